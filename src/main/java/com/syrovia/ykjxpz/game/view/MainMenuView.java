/*
 * Builds the main menu from its layout and wires three buttons to their listeners: the sound
 * toggle, new game (code 0) and help (code 2). The sound button's image is set from the current
 * sound state when the menu is built, and SoundToggleListener keeps it in step afterwards. The
 * animation field is read by MainMenuHandler, which restarts it on each message sent to the
 * handler field.
 */
package com.syrovia.ykjxpz.game.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.hhsd.tdwcq.R;
import com.syrovia.ykjxpz.base.sound.BaseManager;

public final class MainMenuView {
    public static String websiteUrl = "http://www.play.cn";
    AnimationDrawable animation = null;
    private Handler handler = new MainMenuHandler(this);
    /**
     * Package-visible so SoundToggleListener can swap its image when sound is switched.
     */
    Button soundButton = null;
    private View view = null;

    public MainMenuView(Activity activity) {
        this.view = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.main_menu, null);
        Button newGameButton = this.view.findViewById(R.id.main_menu_new);
        Button helpButton = this.view.findViewById(R.id.main_menu_help);
        this.soundButton = this.view.findViewById(R.id.mm_set);
        // The image is chosen only here, at construction, so a sound change made elsewhere is not
        // shown until the listener updates the button or the menu is rebuilt.
        if (!BaseManager.isSoundOn()) {
            this.soundButton.setBackgroundResource(R.drawable.sound_off);
        } else {
            this.soundButton.setBackgroundResource(R.drawable.sound_on);
        }
        this.soundButton.setOnClickListener(new SoundToggleListener(this));
        newGameButton.setOnClickListener(new NewGameListener(this));
        helpButton.setOnClickListener(new HelpClickListener(this));
    }

    public final View getView() {
        return this.view;
    }
}
