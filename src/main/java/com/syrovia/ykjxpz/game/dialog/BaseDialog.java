/*
 * Base for the game's dialogs: it builds one styled Dialog for the given activity and keeps its
 * window and layout params, which subclasses fill and show.
 */
package com.syrovia.ykjxpz.game.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.view.WindowManager;

import com.hhsd.tdwcq.R;

public class BaseDialog {

	protected Window window = null;
	protected WindowManager.LayoutParams layoutParams = null;
	protected Activity activity;
	protected Dialog dialog;

	public BaseDialog(Activity activity) {
		this.activity = activity;
		this.dialog = new Dialog(activity, R.style.createroom);
		this.window = this.dialog.getWindow();
		this.layoutParams = this.window.getAttributes();
	}

	public final boolean isShowing() {
		return this.dialog.isShowing();
	}

	public final void centerWindow() {
		// Zero offsets place the window at its gravity position.
		this.layoutParams.x = 0;
		this.layoutParams.y = 0;
		this.window.setAttributes(this.layoutParams);
	}

}
