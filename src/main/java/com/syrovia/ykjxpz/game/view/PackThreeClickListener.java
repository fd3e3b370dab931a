/*
 * Handles the third pack button: it checks the pack's lock or starts a purchase, then posts a
 * switch of the grid to pack 2.
 */
package com.syrovia.ykjxpz.game.view;

import android.view.View;

final class PackThreeClickListener implements View.OnClickListener {
    final LevelChooser chooser;

    PackThreeClickListener(LevelChooser levelChooser) {
        this.chooser = levelChooser;
    }

    @Override
    public final void onClick(View view) {
        this.chooser.onPackSelected(2);
        // The switch is posted whatever onPackSelected decided, so a locked pack's grid is shown
        // with its locked cells.
        this.chooser.postSelection(2);
        this.chooser.view = null;
    }
}
