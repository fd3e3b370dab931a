/*
 * Spends a restart through LevelFailRestartListener.spendRestart and, only when one was spent,
 * moves the level back by one.
 */
package com.syrovia.ykjxpz.game.dialog;

import android.view.View;

import com.syrovia.ykjxpz.Activity_YKJXPZ;
import com.syrovia.ykjxpz.game.view.LevelChooser;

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
		// Steps back over what LevelWinDialog.show() moved on, the pack rollover included; the
		// round reloads on its next update.
		if (LevelFailRestartListener.spendRestart(winDialog) && --Activity_YKJXPZ.currentLevel == 0) {
			--LevelChooser.currentPack;
			Activity_YKJXPZ.currentLevel = 20;
		}
	}
}
