/*
 * On a win, unlocks the finished level, advances the current level into the next pack when needed,
 * saves settings, clears the board and shows the level-won layout with next, restart and exit
 * buttons. Past the level table it calls Activity_YKJXPZ.sendMessageArg(4) instead.
 */
package com.syrovia.ykjxpz.game.dialog;

import android.app.Activity;
import android.widget.Button;

import com.hhsd.tdwcq.R;
import com.syrovia.ykjxpz.Activity_YKJXPZ;
import com.syrovia.ykjxpz.GameView;
import com.syrovia.ykjxpz.game.board.BoardCleaner;
import com.syrovia.ykjxpz.game.save.SaveData;
import com.syrovia.ykjxpz.game.view.LevelChooser;

public final class LevelWinDialog extends BaseDialog{

	public LevelWinDialog(Activity activity) {
		super(activity);
	}
	
	public final void show() {
		// Flat level number: pack 1, level 5 gives 25; values of 50 or more skip the dialog.
		int levelIndex = Activity_YKJXPZ.currentLevel + LevelChooser.currentPack * 20;
		if (levelIndex < 50) {
			LevelChooser.levelUnlocked[levelIndex] = true;
			// Past level 20 it rolls over to level 1 of the next pack and unlocks it.
			if(++Activity_YKJXPZ.currentLevel == 21){
				++LevelChooser.currentPack;
				LevelChooser.packUnlocked[LevelChooser.currentPack] = true;
				SaveData.saveProgress();
				Activity_YKJXPZ.currentLevel = 1;
			}
			GameView.getGameSettings().save();
			BoardCleaner.clear();
			dialog.setContentView(R.layout.level_win);
			Button nextButton = dialog.findViewById(R.id.win_next);
			Button restartButton = dialog.findViewById(R.id.win_restart);
			Button exitButton = dialog.findViewById(R.id.win_exit);
			nextButton.setOnClickListener(new LevelWinNextListener(this));
			restartButton.setOnClickListener(new LevelWinRestartListener(this));
			exitButton.setOnClickListener(new LevelWinExitListener(this));
			centerWindow();
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
		}else {
			Activity_YKJXPZ.sendMessageArg(4);
		}
	}
	
}
