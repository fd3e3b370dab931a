/*
 * Adds nothing to LevelFailExitListener but the win dialog's type.
 */
package com.syrovia.ykjxpz.game.dialog;

/**
 * The win dialog's exit: the same act as the fail dialog's.
 */
final class LevelWinExitListener extends LevelFailExitListener {
	LevelWinExitListener(LevelWinDialog winDialog) {
		super(winDialog);
	}
}
