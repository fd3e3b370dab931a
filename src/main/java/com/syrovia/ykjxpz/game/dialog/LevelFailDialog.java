/*
 * Shows the level-failed layout and wires its undo, restart and exit buttons to listeners that
 * each receive this dialog; back presses and outside touches do not close it.
 */
package com.syrovia.ykjxpz.game.dialog;

import android.app.Activity;
import android.widget.Button;

import com.hhsd.tdwcq.R;

public final class LevelFailDialog extends BaseDialog{

	public LevelFailDialog(Activity activity) {
		super(activity);
	}
	
	public final void show() {
		dialog.setContentView(R.layout.level_fail);
		Button undoLastButton = dialog.findViewById(R.id.end_undo_last);
		Button restartButton = dialog.findViewById(R.id.end_restart);
		Button exitButton = dialog.findViewById(R.id.end_exit);
		undoLastButton.setOnClickListener(new LevelFailUndoListener(this));
		restartButton.setOnClickListener(new LevelFailRestartListener(this));
		exitButton.setOnClickListener(new LevelFailExitListener(this));
		centerWindow();
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}
}
