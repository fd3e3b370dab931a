/*
 * Handles the second pack button: it checks the pack's lock or starts a purchase, then posts a
 * switch of the grid to pack 1.
 */
package com.syrovia.ykjxpz.game.view;

import android.view.View;

final class PackTwoClickListener implements View.OnClickListener {
    final LevelChooser chooser;

    PackTwoClickListener(LevelChooser levelChooser) {
        this.chooser = levelChooser;
    }

    @Override
    public final void onClick(View view) {
        this.chooser.onPackSelected(1);
        // The grid is switched whatever onPackSelected decided, so a locked pack's grid is shown
        // with its locked cells.
        this.chooser.postSelection(1);
        this.chooser.view = null;
    }
}
