/*
 * Runs the app's single activity: it builds the shared helpers, one RoundController and one
 * GameView, then changes screens only through a main-looper Handler whose handleMessage passes
 * each message to onGameMessage, keyed by arg1. Other classes reach the activity through static
 * fields and getters, so onCreate must have run before any of them is called. A paid purchase
 * either asks the live LevelChooser's handler to select a pack or adds undo or restart uses to
 * RoundController's static counters. Toasts are posted to the same handler, so they show on the
 * main thread after messages already queued.
 */
package com.syrovia.ykjxpz;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.hhsd.tdwcq.R;
import com.syrovia.ykjxpz.base.BaseHelper;
import com.syrovia.ykjxpz.base.sound.BaseManager;
import com.syrovia.ykjxpz.game.dialog.AboutDialog;
import com.syrovia.ykjxpz.game.dialog.BaseDialog;
import com.syrovia.ykjxpz.game.dialog.LevelFailDialog;
import com.syrovia.ykjxpz.game.dialog.LevelWinDialog;
import com.syrovia.ykjxpz.game.view.HelpView;
import com.syrovia.ykjxpz.game.view.LevelChooser;
import com.syrovia.ykjxpz.game.view.MainMenuView;
import com.syrovia.ykjxpz.play.round.RoundController;

import ads.AdStandIn;
import billing.BillingStandIn;

/**
 * The launcher activity. Every screen change goes through one Handler on the main thread, keyed
 * by Message.arg1.
 */
public class Activity_YKJXPZ extends Activity {
	public static Activity_YKJXPZ activity = null;
	/** 1 to 20 within LevelChooser.currentPack. */
	public static int currentLevel = 1;
	private static BaseHelper baseHelper = null;
	private static BaseManager baseManager = null;
	private static Handler handler = null;
	/**
	 * Uses bought by purchase codes 03 to 11: undo for 03, 04, 06, 08, 10 and restart for the odd
	 * codes from 05, as ControlPanel's price lists name them.
	 */
	private static final int[] PURCHASED_USES = { 0, 0, 0, 1, 3, 2, 10, 5, 18, 12, 40, 20 };

	/**
	 * One controller for the activity's whole life; GameView updates and draws this same instance
	 * for every level.
	 */
	private final RoundController controller = new RoundController();
	private GameView gameView = null;
	private LevelChooser chooser = null;
	private BaseDialog dialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before anything else, because static getters such as getActivity() and
		// getAppPackageName() read this field.
		activity = this;
		baseHelper = new BaseHelper(this);
		baseManager = new BaseManager(this);
		// Replaced on every onCreate, so sendMessageArg and the other static senders reach the
		// newest activity.
		handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message message) {
				onGameMessage(message);
			}
		};
		// Built once and reused: case 5 sets this same view as the content again for each level.
		gameView = new GameView(this, controller);
		showMainMenu();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Music is restarted only when sound is on; onPause stops and releases the player, so each
		// resume creates a new one.
		if (BaseManager.isSoundOn()) {
			BaseManager.startMusic();
		}
	}

	@Override
	protected void onPause() {
		BaseManager.stopMusic();
		super.onPause();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The only item, so onOptionsItemSelected opens the about dialog whatever item arrives.
		menu.add(R.string.about);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		dialog = new AboutDialog(this);
		((AboutDialog) dialog).show();
		return true;
	}

	private void onGameMessage(Message message) {
		// Codes without a case are ignored, and only case 5 reads arg2.
		switch (message.arg1) {
		case 0:
			// Kept in a field because purchase() posts pack selections to this chooser's handler.
			chooser = new LevelChooser(this);
			setContentView(chooser.getView());
			break;
		case 2:
			setContentView(new HelpView(this).getView());
			break;
		case 5:
			// arg2 is the zero-based grid slot, so slot 0 starts level 1; sendMessageArg leaves
			// arg2 at 0, so a level start needs sendMessage with arg2 set.
			currentLevel = message.arg2 + 1;
			RoundController.paused = false;
			controller.initialize();
			// Read after initialize, so the shared GameSettings holds this round's board and panel
			// rather than the previous round's.
			GameView.getGameSettings().board = controller.getBoard();
			GameView.getGameSettings().panel = controller.getPanel();
			setContentView(gameView);
			break;
		case 6:
			dialog = new LevelWinDialog(this);
			((LevelWinDialog) dialog).show();
			break;
		case 7:
			dialog = new LevelFailDialog(this);
			((LevelFailDialog) dialog).show();
			break;
		case 9:
			// The auto-solve is requested only when AdStandIn.show runs this callback.
			AdStandIn.show(this, new Runnable() {
				@Override
				public void run() {
					RoundController.requestAutoSolve();
				}
			});
			break;
		case 88:
			// The round is paused before the toast and the main menu replace it.
			RoundController.paused = true;
			Toast.makeText(this, "试玩已结束", Toast.LENGTH_SHORT).show();
			showMainMenu();
			break;
		case 4:
			showMainMenu();
			break;
		}
	}

	private void showMainMenu() {
		setContentView(new MainMenuView(this).getView());
	}

	/**
	 * Asks the billing stand-in; only a paid answer grants the pack or the uses.
	 */
	public static void purchase(String code) {
		BillingStandIn.pay(activity, code, new BillingStandIn.Callback() {
			@Override
			public void onResult(String paidCode, boolean paid) {
				// A refused payment only shows a toast; nothing is granted.
				if (!paid) {
					sendStringMessage("购买失败");
					return;
				}
				// The last two characters pick the grant: a code ending in 05 gives n = 5, odd and
				// above 3, so restartCount grows by PURCHASED_USES[5] = 2; one ending in 04 adds 3
				// undo uses.
				int n = Integer.parseInt(paidCode.substring(paidCode.length() - 2));
				// Codes 00 to 02 select pack n through the chooser's handler, so the chooser must
				// have been opened before.
				if (n < 3) {
					activity.chooser.handler.obtainMessage(LevelChooser.MSG_SELECT_PACK, n, 0).sendToTarget();
				} else if (n % 2 == 1 && n > 3) {
					RoundController.restartCount += PURCHASED_USES[n];
				} else {
					RoundController.undoCount += PURCHASED_USES[n];
				}
			}
		});
	}

	public static Activity_YKJXPZ getActivity() {
		return activity;
	}

	public static String getAppPackageName() {
		return activity.getPackageName();
	}

	public static BaseHelper getBaseHelper() {
		return baseHelper;
	}

	public static BaseManager getBaseManager() {
		return baseManager;
	}

	/** The level-end and about dialogs. */
	public static boolean isDialogShowing() {
		// The field keeps the last dialog created, so only that dialog is checked.
		return activity.dialog != null && activity.dialog.isShowing();
	}

	public static void sendMessageArg(int arg) {
		// Only arg1 is set; arg2 stays 0.
		Message message = handler.obtainMessage();
		message.arg1 = arg;
		handler.sendMessage(message);
	}

	public static void sendMessage(Message message) {
		handler.sendMessage(message);
	}

	public static void sendStringMessage(final String text) {
		// Posted rather than shown at once, so the toast is made on the main thread after any
		// messages already queued.
		handler.post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
