/*
 * Answers the fail dialog's undo button by spending from RoundController's static undo counter.
 */
package com.syrovia.ykjxpz.game.dialog;

import android.view.View;

import com.syrovia.ykjxpz.Activity_YKJXPZ;
import com.syrovia.ykjxpz.play.round.RoundController;

/**
 * Takes back the last ball for one undo use, as the panel's undo button does; with none left the
 * dialog stays. Either way a toast tells how many remain.
 */
final class LevelFailUndoListener implements View.OnClickListener {
	final LevelFailDialog failDialog;

	LevelFailUndoListener(LevelFailDialog failDialog) {
		this.failDialog = failDialog;
	}

	@Override
	public final void onClick(View view) {
		if (RoundController.undoCount > 0) {
			RoundController.undoCount--;
			// Sets a flag only; RoundController takes the ball back.
			RoundController.undoRequested = true;
			failDialog.dialog.dismiss();
		}
		Activity_YKJXPZ.sendStringMessage("\"上一步\"剩余" + RoundController.undoCount + "次");
	}
}
