/*
 * Flips the global sound setting, starts or stops the music to match, and swaps the main menu's
 * sound button image to show the new state.
 */
package com.syrovia.ykjxpz.game.view;

import android.view.View;

import com.hhsd.tdwcq.R;
import com.syrovia.ykjxpz.base.sound.BaseManager;

final class SoundToggleListener implements View.OnClickListener {
    final MainMenuView menu;

    SoundToggleListener(MainMenuView mainMenuView) {
        this.menu = mainMenuView;
    }

    @Override
    public final void onClick(View view) {
        // The new state is the inverse of the stored one, so repeated clicks alternate between on
        // and off.
        boolean soundOn = !BaseManager.isSoundOn();
        BaseManager.setSoundEnabled(soundOn);
        if (soundOn) {
            BaseManager.startMusic();
            this.menu.soundButton.setBackgroundResource(R.drawable.sound_on);
            return;
        }
        BaseManager.stopMusic();
        this.menu.soundButton.setBackgroundResource(R.drawable.sound_off);
    }
}
