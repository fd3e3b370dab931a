/*
 * Restarts the main menu's frame animation from its first frame whenever any message arrives,
 * whatever its content.
 */
package com.syrovia.ykjxpz.game.view;

import android.os.Handler;
import android.os.Message;

final class MainMenuHandler extends Handler {
    final MainMenuView menu;

    MainMenuHandler(MainMenuView mainMenuView) {
        this.menu = mainMenuView;
    }

    @Override
    public final void handleMessage(Message message) {
        // Stopping first makes start replay from the beginning instead of continuing the current
        // run.
        this.menu.animation.stop();
        this.menu.animation.start();
    }
}
