/*
 * Closes the help screen by sending code 4, the same code the level chooser's back button sends.
 */
package com.syrovia.ykjxpz.game.view;

import android.view.View;

import com.syrovia.ykjxpz.Activity_YKJXPZ;

final class HelpOkListener implements View.OnClickListener {
    final HelpView helpView;

    HelpOkListener(HelpView helpView) {
        this.helpView = helpView;
    }

    @Override
    public final void onClick(View view) {
        Activity_YKJXPZ.sendMessageArg(4);
    }
}
