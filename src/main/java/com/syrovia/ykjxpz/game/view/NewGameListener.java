/*
 * Starts a new game from the main menu by sending code 0 to the activity.
 */
package com.syrovia.ykjxpz.game.view;

import android.view.View;

import com.syrovia.ykjxpz.Activity_YKJXPZ;

final class NewGameListener implements View.OnClickListener {
    final MainMenuView menu;

    NewGameListener(MainMenuView mainMenuView) {
        this.menu = mainMenuView;
    }

    @Override
    public final void onClick(View view) {
        Activity_YKJXPZ.sendMessageArg(0);
    }
}
