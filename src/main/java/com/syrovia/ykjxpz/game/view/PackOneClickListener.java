/*
 * Handles the first pack button: it repaints the pack buttons, posts a switch of the grid to pack
 * 0 and drops the chooser's view.
 */
package com.syrovia.ykjxpz.game.view;

import android.view.View;

final class PackOneClickListener implements View.OnClickListener {
    final LevelChooser chooser;

    PackOneClickListener(LevelChooser levelChooser) {
        this.chooser = levelChooser;
    }

    @Override
    public final void onClick(View view) {
        this.chooser.onPackSelected(0);
        // The grid switch is posted even when onPackSelected only started a purchase or showed a
        // message.
        this.chooser.postSelection(0);
        this.chooser.view = null;
    }
}
