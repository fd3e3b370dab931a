/*
 * show calls onClosed synchronously on the caller's thread, before it returns.
 */
package ads;

import android.app.Activity;

/**
 * Stand-in for the advertising service that shows an ad before the tip: it shows nothing and
 * reports the ad closed at once.
 */
public final class AdStandIn {
	private AdStandIn() {
	}

	public static void show(Activity activity, Runnable onClosed) {
		onClosed.run();
	}
}
