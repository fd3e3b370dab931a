/*
 * Writes the level and pack unlock flags into the "data" preferences under the same "lv_i" and
 * "pack_i" keys that LevelChooser reads at startup.
 */
package com.syrovia.ykjxpz.game.save;

import android.content.SharedPreferences;

import com.syrovia.ykjxpz.Activity_YKJXPZ;
import com.syrovia.ykjxpz.game.view.LevelChooser;

public final class SaveData {
    public static boolean saveProgress() {
        int i;
        SharedPreferences.Editor editor = Activity_YKJXPZ.getActivity().getSharedPreferences("data", 0).edit();
        for (int i2 = 0; i2 < LevelChooser.levelUnlocked.length; i2++) {
            editor.putBoolean("lv_" + i2, LevelChooser.levelUnlocked[i2]);
        }
        for (i = 0; i < LevelChooser.packUnlocked.length; i++) {
            editor.putBoolean("pack_" + i, LevelChooser.packUnlocked[i]);
        }
        // commit writes synchronously, but its result is ignored and the method always returns
        // true.
        editor.commit();
        return true;
    }
}
