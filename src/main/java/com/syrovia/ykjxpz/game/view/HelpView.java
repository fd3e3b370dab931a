package com.syrovia.ykjxpz.game.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.hhsd.tdwcq.R;

/**
 * Help screen inflated from R.layout.help. Its OK button posts code 4 through HelpOkListener.
 */
public final class HelpView {
    private View view = null;

    public HelpView(Activity activity) {
        this.view = ((LayoutInflater) activity.getSystemService("layout_inflater")).inflate(R.layout.help, null);
        ((Button) this.view.findViewById(R.id.help_ok)).setOnClickListener(new HelpOkListener(this));
    }

    public final View getView() {
        return this.view;
    }
}
