/*
 * pay calls the callback synchronously, before returning, with the code it was given and the
 * current static paid flag. The flag starts false and keeps its last set value across calls and
 * tests.
 */
package billing;

import android.app.Activity;

/**
 * Stand-in for the carrier billing service that the game's purchases go through: it takes no
 * payment and answers every request unpaid. Only a test's own call of setPaidForTest makes it
 * answer paid.
 */
public final class BillingStandIn {
	/** The answer to a payment request. */
	public interface Callback {
		void onResult(String code, boolean paid);
	}

	private static boolean paid = false;

	private BillingStandIn() {
	}

	/** For tests only: nothing in the game calls this. */
	public static void setPaidForTest(boolean answerPaid) {
		paid = answerPaid;
	}

	public static void pay(Activity activity, String code, Callback callback) {
		callback.onResult(code, paid);
	}
}
