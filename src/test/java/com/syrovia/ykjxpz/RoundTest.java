/*
 * Each test starts a level through the GameTest helpers, plays moves or panel tools, and then
 * advances the Robolectric clock with idle so that posted animations and timers run. It then
 * checks the board, the static counters on RoundController, ControlPanel and BoardCleaner, and the
 * dialogs and toasts through the Robolectric shadows. Purchases go through BillingStandIn, which
 * answers unpaid until setPaidForTest(true), so the sales tests check a failed purchase first and
 * then a paid one.
 */
package com.syrovia.ykjxpz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;

import com.hhsd.tdwcq.R;
import com.syrovia.ykjxpz.game.board.BoardCleaner;
import com.syrovia.ykjxpz.game.view.LevelChooser;
import com.syrovia.ykjxpz.play.round.ControlPanel;
import com.syrovia.ykjxpz.play.round.RoundController;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import billing.BillingStandIn;

/** Rounds on the board: placing, clearing, the level-end dialogs, the panel's tools and the trial. */
public class RoundTest extends GameTest {

	/**
	 * Writing lv_1 before starting level index 1 unlocks it, just as winning index 1 writes lv_2
	 * in clearedBoardWinsAndOpensNextLevel.
	 */
	private void openLevel2() {
		activity.getSharedPreferences("data", 0).edit().putBoolean("lv_1", true).commit();
		startLevel(1);
	}

	private static void clickInDialog(Dialog dialog, int id) {
		// performClick returns true only when a click listener ran, so this also checks that the
		// button is wired.
		assertTrue(dialog.findViewById(id).performClick());
		idle(50);
	}

	@Test
	public void levelStartsWithBoardAndSlidingPanel() {
		startLevel(0);
		assertTrue(screen() instanceof GameView);
		assertTrue(holds(0, 0, 5) && holds(0, 1, 5));
		// The panel starts offset and has slid fully in, to 0, within 3000 ms of idle.
		assertTrue(ControlPanel.slideOffset > 0);
		idle(3000);
		assertEquals(0, ControlPanel.slideOffset);
	}

	@Test
	public void ballPushesNeighbourThenFailDialog() {
		startLevel(0);
		place(0, 1, 6);
		assertTrue(holds(0, 1, 4) && holds(0, 0, 5) && holds(0, 1, 6));
		Dialog fail = ShadowDialog.getLatestDialog();
		assertTrue(fail.isShowing());
		// Only the fail dialog has end_exit, while the win dialog uses win_* ids.
		assertNotNull(fail.findViewById(R.id.end_exit));

		clickInDialog(fail, R.id.end_restart);
		// With no restarts left, the button only toasts the remaining count of 0 and leaves the
		// dialog open.
		assertEquals("\"重新开始\"剩余0次", ShadowToast.getTextOfLatestToast());
		assertTrue(fail.isShowing());
		clickInDialog(fail, R.id.end_undo_last);
		// The first undo is free, so it closes the dialog, and after 100 ms the board and the
		// panel selection are back as before the move.
		assertFalse(fail.isShowing());
		idle(100);
		assertEquals(4, board().length);
		assertEquals(0, GameView.getGameSettings().panel.getSelectedBallType());

		place(0, 1, 6);
		fail = ShadowDialog.getLatestDialog();
		clickInDialog(fail, R.id.end_undo_last);
		// The free undo is now spent, so the same button only toasts and the dialog stays open.
		assertEquals("\"上一步\"剩余0次", ShadowToast.getTextOfLatestToast());
		assertTrue(fail.isShowing());
		clickInDialog(fail, R.id.end_exit);
		assertNotNull(activity.findViewById(R.id.main_menu_new));
	}

	@Test
	public void clearedBoardWinsAndOpensNextLevel() {
		startLevel(0);
		place(0, 2, 5);
		Dialog win = ShadowDialog.getLatestDialog();
		assertTrue(win.isShowing());
		assertTrue(BoardCleaner.board.moves.isEmpty());
		clickInDialog(win, R.id.win_restart);
		assertEquals("\"重新开始\"剩余0次", ShadowToast.getTextOfLatestToast());
		assertTrue(win.isShowing());
		// Paying through a purchase code lets the restart go through, leaving restartCount at 1
		// after it uses one.
		BillingStandIn.setPaidForTest(true);
		Activity_YKJXPZ.purchase("YOUR_PAYCODE_05");
		clickInDialog(win, R.id.win_restart);
		assertEquals(1, RoundController.restartCount);
		assertTrue(holds(0, 0, 5) && holds(0, 1, 5));

		place(0, 2, 5);
		clickInDialog(ShadowDialog.getLatestDialog(), R.id.win_next);
		// win_next loads the next level, whose board has length 6 instead of 4.
		assertEquals(6, board().length);
		solve();
		clickInDialog(ShadowDialog.getLatestDialog(), R.id.win_exit);
		assertNotNull(activity.findViewById(R.id.main_menu_new));
		assertTrue(activity.getSharedPreferences("data", 0).getBoolean("lv_2", false));
		startLevel(2);
		// Index 2 gives currentLevel 3, so currentLevel counts from 1.
		assertEquals(3, Activity_YKJXPZ.currentLevel);
	}

	@Test
	public void pairAgainstEdgeStaysAndUndoKeepsPanelInStep() {
		openLevel2();
		place(1, 1, 3);
		assertTrue(holds(1, 0, 3) && holds(1, 1, 3));
		place(1, 6, 10);
		assertFalse(holds(1, 6, 9));
		assertEquals(2, GameView.getGameSettings().panel.history.size());

		tool(1);
		assertEquals("\"上一步\"剩余0次", ShadowToast.getTextOfLatestToast());
		idle(100);
		assertTrue(holds(1, 6, 9) && holds(1, 1, 3));
		assertEquals(1, GameView.getGameSettings().panel.history.size());
		// The panel history drops from 2 to 1, while the board's move list still holds 2 entries.
		assertEquals(2, BoardCleaner.board.moves.size());

		tool(1);
		AlertDialog prices = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(5, prices.getListView().getCount());
		shadowOf(prices).clickOnItem(1);
		idle(50);
		// An unpaid answer toasts a failure and grants nothing, and the same price list can be
		// clicked again.
		assertEquals("购买失败", ShadowToast.getTextOfLatestToast());
		assertEquals(0, RoundController.undoCount);
		BillingStandIn.setPaidForTest(true);
		shadowOf(prices).clickOnItem(1);
		// The same item paid raises undoCount from 0 to 3.
		assertEquals(3, RoundController.undoCount);
	}

	@Test
	public void restartToolSellsThenReloads() {
		openLevel2();
		place(1, 1, 3);
		tool(2);
		AlertDialog prices = ShadowAlertDialog.getLatestAlertDialog();
		// The restart tool offers 4 prices, whereas the undo tool offers 5.
		assertEquals(4, prices.getListView().getCount());
		shadowOf(prices).clickOnItem(0);
		assertEquals(0, RoundController.restartCount);
		BillingStandIn.setPaidForTest(true);
		shadowOf(prices).clickOnItem(0);
		assertEquals(2, RoundController.restartCount);

		tool(2);
		idle(100);
		// The restart spends one of the 2 bought restarts and reloads the level: the placed ball
		// is gone, the panel history is empty and one move remains.
		assertEquals(1, RoundController.restartCount);
		assertFalse(holds(1, 1, 3));
		assertEquals(1, BoardCleaner.board.moves.size());
		assertEquals(0, GameView.getGameSettings().panel.history.size());
	}

	@Test
	public void tipReplaysSolutionThenHandsLevelBack() {
		startLevel(0);
		tool(0);
		// AdStandIn reports the ad closed at once, so the replay starts within the tool call.
		assertTrue(RoundController.autoSolving);
		idle(3000);
		assertEquals(0, board().length);
		assertTrue(RoundController.autoSolving);
		// The board is empty after the replay, yet no win dialog appears while autoSolving is
		// still set.
		assertFalse(Activity_YKJXPZ.isDialogShowing());
		idle(1200);
		assertFalse(RoundController.autoSolving);
		// About 1200 ms later the replay ends and the level is back at its start length of 4.
		assertEquals(4, board().length);
		press(656, 49);
		assertEquals(0, GameView.getGameSettings().panel.getSelectedBallType());
	}

	@Test
	public void quitToolShowsMainMenu() {
		startLevel(0);
		tool(3);
		assertNotNull(activity.findViewById(R.id.main_menu_new));
	}

	@Test
	public void trialEndsEveryRoundAfterFiveSeconds() {
		startLevel(0);
		idle(4800);
		assertTrue(screen() instanceof GameView);
		idle(300);
		// The round is still running at 4800 ms but ended by 5100 ms.
		assertTrue(RoundController.paused);
		assertEquals("试玩已结束", ShadowToast.getTextOfLatestToast());
		assertNotNull(activity.findViewById(R.id.main_menu_new));
		startLevel(0);
		// Starting a level again after the trial has ended goes straight back to the main menu.
		assertNotNull(activity.findViewById(R.id.main_menu_new));
	}

	@Test
	public void lastLevelWonGoesToMainMenu() {
		activity.getSharedPreferences("data", 0).edit().putBoolean("pack_2", true).putBoolean("lv_49", true).commit();
		click(R.id.main_menu_new);
		click(R.id.choose_level_pack3);
		assertEquals(2, LevelChooser.currentPack);
		tapLevel(9);
		solve();
		// Winning the last unlocked level shows no win dialog and returns directly to the main
		// menu.
		assertFalse(Activity_YKJXPZ.isDialogShowing());
		assertNotNull(activity.findViewById(R.id.main_menu_new));
	}
}
