/*
 * Runs on the chooser's thread and handles two kinds of message. A MSG_SELECT_PACK message unlocks
 * the pack in arg1; any other message makes arg1 the current pack and rebuilds the grid adapter
 * from that pack's slice of the unlock flags.
 */
package com.syrovia.ykjxpz.game.view;

import android.os.Handler;
import android.os.Message;

final class LevelChooserHandler extends Handler {
    final LevelChooser chooser;

    LevelChooserHandler(LevelChooser levelChooser) {
        this.chooser = levelChooser;
    }

    @Override
    public final void handleMessage(Message message) {
        boolean[] unlocked;
        int i = 0;
        if (message.what == LevelChooser.MSG_SELECT_PACK) {
            this.chooser.unlockPack(message.arg1);
            return;
        }
        int pack = message.arg1;
        // currentPack changes here, when the message is handled, rather than when the button is
        // clicked.
        LevelChooser.currentPack = pack;
        // The third pack holds only 10 levels
        if (pack == 2) {
            unlocked = new boolean[10];
        } else {
            unlocked = new boolean[20];
        }
        while (i < unlocked.length) {
            unlocked[i] = LevelChooser.levelUnlocked[(LevelChooser.currentPack * 20) + i];
            i++;
        }
        this.chooser.gridView.setAdapter(new LevelAdapter(unlocked, this.chooser.activity));
    }
}
