/*
 * Shows one RoundController: onDraw scales the canvas from 800x480 design pixels to the view's
 * size before the controller draws, and touches go straight to the controller. Attaching to a
 * window starts a main-looper loop that updates the controller and redraws every 30 ms, and
 * detaching removes it, so the round advances only while this view is on screen. The last view
 * built is kept statically for getScreenRect(), and one GameSettings is shared by all.
 */
package com.syrovia.ykjxpz;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.syrovia.ykjxpz.play.round.RoundController;

/**
 * Draws the round at the 800x480 design size scaled to the view, and while it is shown runs the
 * round's update loop about every 30 ms.
 */
public class GameView extends View {
	private static final GameSettings gameSettings = new GameSettings();
	private static GameView current = null;
	private final RoundController controller;
	private final Handler loop = new Handler(Looper.getMainLooper());
	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			controller.update();
			invalidate();
			// Reposts itself, so a single post keeps the loop going until onDetachedFromWindow
			// removes it.
			loop.postDelayed(this, 30);
		}
	};

	public GameView(Context context, RoundController controller) {
		super(context);
		this.controller = controller;
		current = this;
	}

	public static GameSettings getGameSettings() {
		return gameSettings;
	}

	/** The view's rectangle on screen. */
	public static Rect getScreenRect() {
		int[] location = new int[2];
		current.getLocationOnScreen(location);
		// BoardCleaner takes only its width and height, to turn touch pixels into design pixels.
		return new Rect(location[0], location[1], location[0] + current.getWidth(), location[1] + current.getHeight());
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		loop.post(tick);
	}

	@Override
	protected void onDetachedFromWindow() {
		loop.removeCallbacks(tick);
		super.onDetachedFromWindow();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.save();
		// A 1600x960 view scales by 2 on both axes; a view of another aspect ratio is stretched
		// unevenly.
		canvas.scale(getWidth() / 800f, getHeight() / 480f);
		controller.draw(canvas);
		canvas.restore();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return controller.onTouch(event);
	}
}
