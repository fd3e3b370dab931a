/*
 * Base class for the Robolectric tests. Before each test it resets the app's static state and
 * launches the launcher activity, which leaves it on the main menu. The helpers then act as a
 * player would: they click views by id and idle the paused main looper, so queued handler messages
 * and the round's 30 ms loop run. They also tap design-pixel points that touch() scales to the
 * view, place balls through the panel and the board, and read the board's last resting snapshot.
 */
package com.syrovia.ykjxpz;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.hhsd.tdwcq.R;
import com.syrovia.ykjxpz.base.sound.BaseManager;
import com.syrovia.ykjxpz.game.board.Block;
import com.syrovia.ykjxpz.game.board.BoardCleaner;
import com.syrovia.ykjxpz.game.board.Offset;
import com.syrovia.ykjxpz.game.map.PathGuide;
import com.syrovia.ykjxpz.game.view.LevelChooser;
import com.syrovia.ykjxpz.play.round.RoundController;

import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowView;

import billing.BillingStandIn;

/**
 * Starts the app as Android does from the manifest's launcher entry and drives it by taps, in
 * 800x480 design pixels on the round's screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class GameTest {
	protected Activity_YKJXPZ activity;

	@Before
	public final void launch() throws Exception {
		// The app's statics outlive one test's activity.
		RoundController.undoCount = 1;
		RoundController.restartCount = 0;
		RoundController.paused = false;
		RoundController.autoSolving = false;
		LevelChooser.currentPack = 0;
		Activity_YKJXPZ.currentLevel = 1;
		BaseManager.setSoundEnabled(true);
		// Payments are refused unless a test turns them on.
		BillingStandIn.setPaidForTest(false);
		// Views are drawn on invalidate() as on a device: the round's explosions advance as they are drawn.
		ShadowView.setUseRealDrawTraversals(true);
		// The host can play the tune.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
		// A device's wall clock is far from zero: the round's timers count from it.
		ShadowSystemClock.advanceBy(Duration.ofDays(1));
		// Resolved through the package manager, so the test starts whatever activity the manifest
		// names as launcher.
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
		// setup() runs create, start and resume, so the main menu is shown and, with sound on, the
		// music has started.
		activity = (Activity_YKJXPZ) Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), intent).setup().get();
	}

	protected static void idle(long millis) {
		// Runs everything due on the main looper within that time, the round's repeated ticks
		// included.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	protected final View screen() {
		// The first child of the content frame is whatever the activity last passed to
		// setContentView.
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	protected final void click(int id) {
		// performClick answers false when the view has no click listener, so a missing listener
		// fails the test; the idle lets the queued screen change happen.
		assertTrue(activity.findViewById(id).performClick());
		idle(50);
	}

	/** Opens the level chooser and starts the level in that slot of the grid. */
	protected final void startLevel(int slot) {
		click(R.id.main_menu_new);
		tapLevel(slot);
	}

	/** Taps the level in that slot of the chooser's grid. */
	protected final void tapLevel(int slot) {
		GridView grid = activity.findViewById(R.id.choose_level_gridview);
		// The click goes to the slot's lv_bg view, whose background also shows whether the level
		// is open.
		grid.getChildAt(slot).findViewById(R.id.lv_bg).performClick();
		idle(50);
	}

	protected final void touch(int action, int x, int y) {
		View view = screen();
		long now = SystemClock.uptimeMillis();
		// The design point (400, 240) becomes the view's centre at any size; the press and the
		// event share one time.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x * view.getWidth() / 800f, y * view.getHeight() / 480f, 0));
	}

	/** Presses and releases a point of the panel. */
	protected final void press(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		idle(50);
	}

	/** Panel tools: 0 tip, 1 undo, 2 restart, 3 quit. */
	protected final void tool(int tool) {
		// The tools sit in one column at x 690, 50 pixels apart: tip 289, undo 339, restart 389,
		// quit 439.
		press(690, 289 + tool * 50);
	}

	/** Chooses the panel slot holding a ball of this type, taps the cell and waits for the board to rest. */
	protected final void place(int type, int col, int row) {
		Offset slot = GameView.getGameSettings().panel.getBallPosition(new Block(type, 0, 0));
		// 23 pixels in from the slot's top-left lands inside the ball.
		press(slot.x + 23, slot.y + 23);
		// Only the release is sent, since the board acts on ACTION_UP alone; col*33 + 134 lands 16
		// pixels into the cell, so column 2 gives floorDiv(200 - 118, 33) = 2, and rows work the
		// same way.
		touch(MotionEvent.ACTION_UP, col * 33 + 134, row * 33 + 22);
		// Waits at most 100 steps of 30 ms, three seconds of looper time, for the board to rest.
		for (int i = 0; i < 100 && !BoardCleaner.board.isIdle(); i++) {
			idle(30);
		}
		idle(50);
	}

	/** Plays the level's solution, as its _s file gives it, through the panel and the board. */
	protected final void solve() {
		PathGuide solution = new PathGuide();
		// Walks the guide until getCurrentPoint answers null.
		for (Block b = solution.getCurrentPoint(); b != null; solution.advance(), b = solution.getCurrentPoint()) {
			// With boardTop 2 a block of row r is built at y = r*33 + 6, so (y - 6) / 33 gives r
			// back.
			place(b.getType(), b.column(), (b.getY() - 6) / 33);
		}
	}

	/** The board at its last rest: pairs of (type, cell index). */
	protected static int[] board() {
		// Snapshots are stored only at rests, so a board in motion reports its previous rest.
		return BoardCleaner.board.moves.get(BoardCleaner.board.moves.size() - 1);
	}

	protected static boolean holds(int type, int col, int row) {
		int[] cells = board();
		for (int i = 0; i < cells.length; i += 2) {
			// The cell index is col + row*12, the same layout undoMove reads.
			if (cells[i] == type && cells[i + 1] == col + row * 12) {
				return true;
			}
		}
		return false;
	}
}
