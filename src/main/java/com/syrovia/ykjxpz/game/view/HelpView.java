/*
 * Inflates the help layout once and wires its OK button to HelpOkListener. The activity gets the
 * resulting view through getView for display.
 */
package com.syrovia.ykjxpz.game.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.hhsd.tdwcq.R;

public final class HelpView {
    private View view = null;

    public HelpView(Activity activity) {
        this.view = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.help, null);
        this.view.findViewById(R.id.help_ok).setOnClickListener(new HelpOkListener(this));
    }

    public final View getView() {
        return this.view;
    }
}
