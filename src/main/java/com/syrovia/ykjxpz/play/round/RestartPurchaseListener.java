/*
 * Dialog callback for the restart purchase list: row index 0 to 3 picks a product code passed to
 * Activity_YKJXPZ.purchase, and any other index keeps the row-0 code.
 */
package com.syrovia.ykjxpz.play.round;

import android.content.DialogInterface;

import com.syrovia.ykjxpz.Activity_YKJXPZ;

final class RestartPurchaseListener implements DialogInterface.OnClickListener{

	final ControlPanel panel; 
	RestartPurchaseListener(ControlPanel panel){
		this.panel = panel;
	}

	public final void onClick(DialogInterface dialog, int n){
		String pid = "YOUR_PAYCODE_05";
		switch(n){
		case 0: pid = "YOUR_PAYCODE_05"; break;
		case 1: pid = "YOUR_PAYCODE_07"; break;
		case 2: pid = "YOUR_PAYCODE_09"; break;
		case 3: pid = "YOUR_PAYCODE_11"; break;
		}

		Activity_YKJXPZ.purchase(pid);
	}
}
