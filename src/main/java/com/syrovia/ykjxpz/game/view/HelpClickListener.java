/*
 * Opens the help screen by sending code 2 to the activity when the main menu's help button is
 * pressed.
 */
package com.syrovia.ykjxpz.game.view;

import android.view.View;

import com.syrovia.ykjxpz.Activity_YKJXPZ;

final class HelpClickListener implements View.OnClickListener {
    final MainMenuView menu;

    HelpClickListener(MainMenuView mainMenuView) {
        this.menu = mainMenuView;
    }

    @Override
    public final void onClick(View view) {
        Activity_YKJXPZ.sendMessageArg(2);
    }
}
