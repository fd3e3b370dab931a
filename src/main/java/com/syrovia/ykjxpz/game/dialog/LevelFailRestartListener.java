/*
 * Handles the fail dialog's restart button. Its static spendRestart is shared with the win
 * dialog's restart, which then adds its own step back of the level.
 */
package com.syrovia.ykjxpz.game.dialog;

import android.view.View;

import com.syrovia.ykjxpz.Activity_YKJXPZ;
import com.syrovia.ykjxpz.play.round.RoundController;

final class LevelFailRestartListener implements View.OnClickListener {
	final LevelFailDialog failDialog;

	LevelFailRestartListener(LevelFailDialog failDialog) {
		this.failDialog = failDialog;
	}

	@Override
	public final void onClick(View view) {
		spendRestart(failDialog);
	}

	/**
	 * Spends one restart use as the panel's restart button does and closes the dialog; with none
	 * left the dialog stays. Either way a toast tells how many remain. True when one was spent.
	 */
	static boolean spendRestart(BaseDialog dialog) {
		boolean spent = RoundController.restartCount > 0;
		if (spent) {
			RoundController.restartCount--;
			// Sets a flag only; the reload itself happens in RoundController.
			RoundController.restartRequested = true;
			dialog.dialog.dismiss();
		}
		Activity_YKJXPZ.sendStringMessage("\"重新开始\"剩余" + RoundController.restartCount + "次");
		return spent;
	}
}
