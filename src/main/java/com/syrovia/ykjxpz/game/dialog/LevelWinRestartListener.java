package com.syrovia.ykjxpz.game.dialog;

import android.view.View;

import com.syrovia.ykjxpz.Activity_YKJXPZ;
import com.syrovia.ykjxpz.game.view.LevelChooser;
import com.syrovia.ykjxpz.play.round.RoundController;

/**
 * Plays the level just won again, for one restart use.
 */
final class LevelWinRestartListener implements View.OnClickListener {
	final LevelWinDialog winDialog;

	LevelWinRestartListener(LevelWinDialog winDialog) {
		this.winDialog = winDialog;
	}

	@Override
	public final void onClick(View view) {
		// Steps back over what LevelWinDialog.show() moved on, the pack rollover included.
		if (RoundController.restartCount > 0 && --Activity_YKJXPZ.currentLevel == 0) {
			--LevelChooser.currentPack;
			Activity_YKJXPZ.currentLevel = 20;
		}
		LevelFailRestartListener.spendRestart(winDialog);
	}
}
