/*
 * Shows the about layout in the shared styled dialog, centered; touching outside does not close
 * it, though back still can.
 */
package com.syrovia.ykjxpz.game.dialog;

import android.app.Activity;

import com.hhsd.tdwcq.R;

public final class AboutDialog extends BaseDialog{

	public AboutDialog(Activity activity) {
		super(activity);
	}
	
	public final void show() {
		dialog.setContentView(R.layout.about);
		centerWindow();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}
}
