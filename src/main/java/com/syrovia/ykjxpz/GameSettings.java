/*
 * One shared instance, kept by GameView, whose board and panel the activity sets at each level
 * start; save() leaves the saving to SaveData.
 */
package com.syrovia.ykjxpz;

import com.syrovia.ykjxpz.game.board.BoardCleaner;
import com.syrovia.ykjxpz.game.save.SaveData;
import com.syrovia.ykjxpz.play.round.ControlPanel;

/**
 * The running round's board and panel, and the saving of the player's progress.
 */
public final class GameSettings {
	public BoardCleaner board = null;
	public ControlPanel panel = null;

	public final void save() {
		SaveData.saveProgress();
	}
}
