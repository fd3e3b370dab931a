/*
 * Runs one round: owns the board and control panel, routes drawing and touch to them, and in
 * update applies requests raised elsewhere through static flags. The panel and other classes set
 * restartRequested, undoRequested, resetRequested or autoSolveRequested. update handles each one
 * once and clears it, so a request takes effect on the next frame, not at the call. Auto-solve
 * replays a PathGuide's steps on a 2 s timer, and a play timer marks the trial as over.
 */
package com.syrovia.ykjxpz.play.round;

import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.syrovia.ykjxpz.Activity_YKJXPZ;
import com.syrovia.ykjxpz.GameView;
import com.syrovia.ykjxpz.game.board.Block;
import com.syrovia.ykjxpz.game.board.BoardCleaner;
import com.syrovia.ykjxpz.game.map.PathGuide;

public final class RoundController {
	private BoardCleaner board = null;
	private ControlPanel panel = null;
	public static boolean restartRequested = false;
	public static boolean undoRequested = false;
	public static boolean resetRequested = false;
	public static boolean trialExpired = false;
	public static boolean trialNotified = false;
	public static boolean paused = false;
	/**
	 * Static, so these counters persist across rounds; the panel decrements them when undo or
	 * restart is used.
	 */
	public static int undoCount = 1;
	public static int restartCount = 0;
	public static boolean autoSolving = false;
	public static PathGuide autoSolver = null;
	public static boolean autoSolveRequested = false;
	private long startTime = 0;
	private long currentTime;
	public long lastHintTime = 0;

	public RoundController() {
	}

	public static void idle() {
	}

	public static void showTipAd() {
		Activity_YKJXPZ.sendMessageArg(9);
	}

	public static void showQuitPrompt() {
		Activity_YKJXPZ.sendMessageArg(4);
	}

	public static void requestAutoSolve() {
		autoSolveRequested = true;
	}

	/**
	 * startTime is set only the first time, so calling initialize again keeps the play timer
	 * running.
	 */
	public final void initialize() {
		panel = new ControlPanel(this);
		board = new BoardCleaner(this);
		if (startTime == 0) {
			startTime = System.currentTimeMillis();
		}
	}

	/**
	 * Board first, then panel, then effects over both; nothing is drawn while a dialog shows.
	 */
	public final void draw(Canvas canvas) {
		if (!Activity_YKJXPZ.isDialogShowing()) {
			board.drawBoard(canvas);
			panel.draw(canvas);
			board.drawEffects(canvas);
			if (autoSolving) {
				autoSolver.draw(canvas);
			}
		}
	}

	/**
	 * The board sees an event only when the panel declines it; during auto-solve all touches are
	 * refused.
	 */
	public final boolean onTouch(MotionEvent event) {
		if (autoSolving) {
			return false;
		}
		if (panel.onTouch(event)) {
			return true;
		}
		board.onTouch(event);
		return true;
	}

	public final void update() {
		board.update();
		panel.stepSlide();
		if (restartRequested) {
			reset();
			restartRequested = false;
		}

		if (undoRequested) {
			int moveCountBefore = board.moves.size();
			if (board.undoMove()) {
				// Gives balls back until history is one shorter than the old move count: with 5
				// moves and 5 entries, it pops to 3; it stops early if history empties.
				while (panel.history.size() + 1 >= moveCountBefore) {
					if (!panel.undoLastBall()) {
						break;
					}
				}
			}
			undoRequested = false;
		}

		if (resetRequested) {
			BoardCleaner.hint.reset();
			GameView.getGameSettings().board.restart();
			GameView.getGameSettings().panel.reset();
			resetRequested = false;
		}

		if (autoSolveRequested) {
			autoSolver = new PathGuide();
			autoSolving = true;
			reset();
			autoSolveRequested = false;
		}

		if (autoSolving) {
			long t = System.currentTimeMillis();
			// Each step takes two 2 s ticks while the board is idle: the first points a fixed hand
			// at the ball's slot, the second places the block and uses the ball.
			if (t - lastHintTime >= 2000) {
				if (!autoSolver.isFinished()) {

					Block current = autoSolver.getCurrentPoint();
					if (board.isIdle()) { 
						
						if (!autoSolver.useFixedHand) {
							autoSolver.useFixedHand = true;
							autoSolver.active = false;
							autoSolver.fixedPoint = panel
									.getBallPosition(current);
						} else {
							autoSolver.active = true;
							autoSolver.useFixedHand = false;
							autoSolver.advance();
							board.placeBlock(current);
							panel.consumeBall(current.getType());
						}
						lastHintTime = t;
					}
				} else {
					// Once every step is done and the board is idle, auto-solve ends and both
					// board and panel restart.
					if (board.isIdle()) { 
						autoSolving = false;
						autoSolver = null;
						lastHintTime = 0;
						board.restart();
						panel.resetState();
					}
				}
			}
		}
		if (!paused) {
			currentTime = System.currentTimeMillis();
			// the trial ends after five seconds of play
			if (currentTime - startTime > 5 * 1000) {
				// After expiry this runs on every unpaused update, storing the "play" preference
				// and sending message 88 each time.
				trialExpired = true;
				trialNotified = true;
				SharedPreferences t = Activity_YKJXPZ.activity
						.getSharedPreferences("play", 0);
				t.edit().putBoolean("play", true).commit();
				Activity_YKJXPZ.sendMessageArg(88);
			}
		}
	}

	/**
	 * Board restarts before the panel reloads its ball counts.
	 */
	public final void reset() {
		board.restart();
		panel.reset();
	}

	public final ControlPanel getPanel() {
		return panel;
	}

	public final BoardCleaner getBoard() {
		return board;
	}
}
