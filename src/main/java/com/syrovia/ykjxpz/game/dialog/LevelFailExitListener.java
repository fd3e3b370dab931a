/*
 * Holds the dialog it closes. The class is left open so that the win dialog's exit can reuse it,
 * and the menu switch is queued after the dismiss.
 */
package com.syrovia.ykjxpz.game.dialog;

import android.view.View;

import com.syrovia.ykjxpz.Activity_YKJXPZ;

/**
 * Closes a level-end dialog and goes back to the main menu (code 4).
 */
class LevelFailExitListener implements View.OnClickListener {
	final BaseDialog endDialog;

	LevelFailExitListener(BaseDialog endDialog) {
		this.endDialog = endDialog;
	}

	@Override
	public final void onClick(View view) {
		endDialog.dialog.dismiss();
		Activity_YKJXPZ.sendMessageArg(4);
	}
}
