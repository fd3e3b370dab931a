package com.syrovia.ykjxpz.game.view;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.hhsd.tdwcq.R;
import com.syrovia.ykjxpz.Activity_YKJXPZ;
import com.syrovia.ykjxpz.base.sound.BaseManager;

/**
 * Main menu with new-game, help and sound buttons. The new-game and help buttons post codes 0 and
 * 2.
 */
public final class MainMenuView {
    public static String websiteUrl = "http://www.play.cn";
    AnimationDrawable animation = null;
    private Handler handler = new MainMenuHandler(this);
    Button soundButton = null;
    private View view = null;

    /**
     * The sound button image follows the sound state at construction. SoundToggleListener keeps it
     * in step after that.
     */
    public MainMenuView(Activity activity) {
        this.view = ((LayoutInflater) activity.getSystemService("layout_inflater")).inflate(R.layout.main_menu, null);
        Button button = (Button) this.view.findViewById(R.id.main_menu_new);
        Button button2 = (Button) this.view.findViewById(R.id.main_menu_help);
        this.soundButton = (Button) this.view.findViewById(R.id.mm_set);
        Activity_YKJXPZ.getBaseManager();
        if (!BaseManager.isSoundOn()) {
            this.soundButton.setBackgroundResource(R.drawable.sound_off);
        } else {
            this.soundButton.setBackgroundResource(R.drawable.sound_on);
        }
        this.soundButton.setOnClickListener(new SoundToggleListener(this));
        button.setOnClickListener(new NewGameListener(this));
        button2.setOnClickListener(new HelpClickListener(this));
    }

    public final View getView() {
        return this.view;
    }
}
