/*
 * Closes the win dialog and asks RoundController, through a static flag, to reset the round for
 * the level already chosen.
 */
package com.syrovia.ykjxpz.game.dialog;

import android.view.View;

import com.syrovia.ykjxpz.play.round.RoundController;

/**
 * Plays the next level: LevelWinDialog.show() has already moved currentLevel on.
 */
final class LevelWinNextListener implements View.OnClickListener {
	final LevelWinDialog winDialog;

	LevelWinNextListener(LevelWinDialog winDialog) {
		this.winDialog = winDialog;
	}

	@Override
	public final void onClick(View view) {
		winDialog.dialog.dismiss();
		// The round loads the new level itself; this only raises the flag.
		RoundController.resetRequested = true;
	}
}
