/*
 * Dialog callback for the undo purchase list: row index 0 to 4, one per row of the five-item list
 * in ControlPanel, picks a product code passed to Activity_YKJXPZ.purchase, and any other index
 * keeps the row-0 code.
 */
package com.syrovia.ykjxpz.play.round;

import android.content.DialogInterface;

import com.syrovia.ykjxpz.Activity_YKJXPZ;

final class UndoPurchaseListener implements DialogInterface.OnClickListener{

	final ControlPanel panel; 
	UndoPurchaseListener(ControlPanel panel){
		this.panel = panel;
	}

	public final void onClick(DialogInterface dialog, int n){
		String pid = "YOUR_PAYCODE_03";
		switch(n){
		case 0: pid = "YOUR_PAYCODE_03"; break;
		case 1: pid = "YOUR_PAYCODE_04"; break;
		case 2: pid = "YOUR_PAYCODE_06"; break;
		case 3: pid = "YOUR_PAYCODE_08"; break;
		case 4: pid = "YOUR_PAYCODE_10"; break;
		}

		Activity_YKJXPZ.purchase(pid);
	}
}
