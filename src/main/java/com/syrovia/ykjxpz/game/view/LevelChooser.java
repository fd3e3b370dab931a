/*
 * Runs the level selection screen, holding the unlock state for 60 levels in three packs as static
 * flags loaded from preferences. The constructor fills the grid with the current pack's slice;
 * after that, pack changes arrive as messages to LevelChooserHandler, which replaces the grid
 * adapter. A locked pack is unlocked only through unlockPack, which updates the flags, saves them
 * through SaveData and posts a selection so the grid is rebuilt. Pack buttons show one of three
 * states: locked, unlocked, or unlocked and selected.
 */
package com.syrovia.ykjxpz.game.view;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import com.hhsd.tdwcq.R;
import com.syrovia.ykjxpz.Activity_YKJXPZ;
import com.syrovia.ykjxpz.game.save.SaveData;

public final class LevelChooser {
    /**
     * Message code that makes the handler run unlockPack instead of switching the grid.
     */
    public static int MSG_SELECT_PACK = 20001;
    public static int currentPack = 0;
    /**
     * Twenty slots per pack, with pack p at indexes p*20 to p*20+19; the third pack uses only 40
     * to 49.
     */
    public static boolean[] levelUnlocked = new boolean[60];
    public static boolean[] packUnlocked = new boolean[3];
    private Button[] packButtons = null;
    Activity activity;
    public Handler handler = new LevelChooserHandler(this);
    GridView gridView = null;
    View view = null;

    public LevelChooser(Activity activity) {
        // Flags must be loaded before the current pack's are copied into the initial grid.
        loadUnlocks();
        this.activity = activity;
        this.packButtons = new Button[3];
        this.view = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.choose_level, null);
        this.gridView = this.view.findViewById(R.id.choose_level_gridview);
        // The grid starts on currentPack's levels, the third pack holding only 10. onPackSelected
        // below only repaints buttons or starts a purchase.
        boolean[] unlocked = new boolean[currentPack == 2 ? 10 : 20];
        for (int i = 0; i < unlocked.length; i++) {
            unlocked[i] = levelUnlocked[currentPack * 20 + i];
        }
        this.gridView.setAdapter(new LevelAdapter(unlocked, activity));
        this.view.findViewById(R.id.choose_level_back).setOnClickListener(new BackClickListener(this));
        int[] packButtonIds = {R.id.choose_level_pack1, R.id.choose_level_pack2, R.id.choose_level_pack3};
        for (int i = 0; i < 3; i++) {
            this.packButtons[i] = this.view.findViewById(packButtonIds[i]);
        }
        this.packButtons[0].setOnClickListener(new PackOneClickListener(this));
        this.packButtons[1].setOnClickListener(new PackTwoClickListener(this));
        this.packButtons[2].setOnClickListener(new PackThreeClickListener(this));
        onPackSelected(currentPack);
    }

    /**
     * Resets every flag, reads the stored values, and then forces the first pack and first level
     * on. On a first launch this leaves exactly those two flags true.
     */
    private static void loadUnlocks() {
        int i = 0;
        for (int i2 = 0; i2 < packUnlocked.length; i2++) {
            packUnlocked[i2] = false;
        }
        for (int i3 = 0; i3 < levelUnlocked.length; i3++) {
            levelUnlocked[i3] = false;
        }
        SharedPreferences preferences = Activity_YKJXPZ.getActivity().getSharedPreferences("data", 0);
        for (int i4 = 0; i4 < levelUnlocked.length; i4++) {
            levelUnlocked[i4] = preferences.getBoolean("lv_" + i4, false);
        }
        while (i < packUnlocked.length) {
            packUnlocked[i] = preferences.getBoolean("pack_" + i, false);
            i++;
        }
        packUnlocked[0] = true;
        levelUnlocked[0] = true;
    }

    private void updatePackButtons(int selectedPack) {
        int[] normalBackgrounds = {R.drawable.pack1, R.drawable.pack2, R.drawable.pack3};
        int[] selectedBackgrounds = {R.drawable.pack1_p, R.drawable.pack2_p, R.drawable.pack3_p};
        for (int i = 0; i < 3; i++) {
            // A locked pack always shows the lock image, even when it is the selected one.
            if (packUnlocked[i]) {
                if (selectedPack == i) {
                    this.packButtons[i].setBackgroundResource(selectedBackgrounds[i]);
                } else {
                    this.packButtons[i].setBackgroundResource(normalBackgrounds[i]);
                }
            } else {
                this.packButtons[i].setBackgroundResource(R.drawable.pack_lock);
            }
        }
    }

    /**
     * Pack 0, negative indexes and unlocked packs only repaint the buttons. A locked third pack
     * shows a message while the second is still locked; otherwise the locked pack starts a
     * purchase with its own code.
     */
    public final void onPackSelected(int i) {
        if (i <= 0 || packUnlocked[i]) {
            updatePackButtons(i);
            return;
        }
        if (i == 2 && !packUnlocked[1]) {
            Activity_YKJXPZ.sendStringMessage("请先开启上一个模式");
        } else if (i == 1) {
            Activity_YKJXPZ.purchase("YOUR_PAY_CODE_01");
        } else {
            Activity_YKJXPZ.purchase("YOUR_PAY_CODE_02");
        }
    }

    public final void unlockPack(int i) {
        packUnlocked[i] = true;
        // The loop bound is inclusive; for pack 1 it unlocks levels 0 through 20, which covers all
        // of pack 0 plus the first level of pack 1.
        for (int i2 = 0; i2 <= i * 20; i2++) {
            levelUnlocked[i2] = true;
        }
        Activity_YKJXPZ.sendStringMessage("开启模式" + (i + 1) + "成功");
        SaveData.saveProgress();
        updatePackButtons(i);
        postSelection(i);
        this.view = null;
    }

    public final View getView() {
        return this.view;
    }

    /**
     * A new Message has what 0, not MSG_SELECT_PACK, so the handler takes the branch that switches
     * the grid to this pack.
     */
    public final void postSelection(int pack) {
        Message message = new Message();
        message.arg1 = pack;
        this.handler.sendMessage(message);
    }
}
