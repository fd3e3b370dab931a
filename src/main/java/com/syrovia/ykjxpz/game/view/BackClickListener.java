/*
 * Leaves the level chooser by sending code 4 to the activity and dropping the chooser's view.
 */
package com.syrovia.ykjxpz.game.view;

import android.view.View;

import com.syrovia.ykjxpz.Activity_YKJXPZ;

final class BackClickListener implements View.OnClickListener {
    final LevelChooser chooser;

    BackClickListener(LevelChooser levelChooser) {
        this.chooser = levelChooser;
    }

    @Override
    public final void onClick(View view) {
        Activity_YKJXPZ.sendMessageArg(4);
        // Once this is cleared, the chooser's getView returns null.
        this.chooser.view = null;
    }
}
