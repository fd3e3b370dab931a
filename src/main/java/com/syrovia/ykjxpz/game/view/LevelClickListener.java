/*
 * Starts a level when its grid cell is clicked, but only if its unlock flag is set; otherwise the
 * player sees a message telling them to open the earlier levels first.
 */
package com.syrovia.ykjxpz.game.view;

import android.os.Message;
import android.view.View;

import com.syrovia.ykjxpz.Activity_YKJXPZ;

final class LevelClickListener implements View.OnClickListener {
    final LevelAdapter adapter;
    private final int position;

    LevelClickListener(LevelAdapter levelAdapter, int position) {
        this.adapter = levelAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The pack-relative position maps to the global flag index; for example, pack 1 at
        // position 3 checks levelUnlocked[23].
        if (LevelChooser.levelUnlocked[LevelChooser.currentPack * 20 + this.position]) {
            Message message = new Message();
            message.arg1 = 5;
            // The activity receives code 5 with the position inside the pack, not the global
            // index.
            message.arg2 = this.position;
            Activity_YKJXPZ.sendMessage(message);
            return;
        }
        Activity_YKJXPZ.sendStringMessage("请先开启前面关卡");
    }
}
