/*
 * Keeps a list of frames, the current index and a countdown of draws left on that frame. Each
 * draw() shows the current frame, counts down, and once the count is spent moves to the next
 * frame, wrapping only when looping; reset() rewinds both for a replay.
 */
package com.syrovia.ykjxpz.base.anim;

import android.graphics.Canvas;

import java.util.ArrayList;

/**
 * Plays frames one after another, each frame staying for 1 + hold draws. It loops until told
 * otherwise; a one-pass player is finished once its last frame has been shown.
 */
public final class AnimationPlayer {
	private final ArrayList<AnimationFrame> frames = new ArrayList<AnimationFrame>();
	private final byte hold;
	private boolean looping = true;
	private int frameIndex = 0;
	private int drawsLeft;
	private int x = 0;
	private int y = 0;

	public AnimationPlayer() {
		// Two extra draws, so each frame shows for three draws.
		this((byte) 2);
	}

	public AnimationPlayer(byte hold) {
		this.hold = hold;
		this.drawsLeft = hold;
	}

	public final void addFrame(AnimationFrame frame) {
		frames.add(frame);
	}

	public final void setLooping(boolean looping) {
		this.looping = looping;
	}

	public final void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public final void reset() {
		frameIndex = 0;
		drawsLeft = hold;
	}

	public final boolean isFinished() {
		return !looping && frameIndex >= frames.size();
	}

	public final void draw(Canvas canvas) {
		draw(canvas, x, y);
	}

	/**
	 * Draws the current frame with its top-left at (x, y), then moves the animation on.
	 */
	public final void draw(Canvas canvas, int x, int y) {
		if (isFinished() || frames.isEmpty()) {
			return;
		}
		frames.get(frameIndex).draw(canvas, x, y);
		// With hold 2 this test sees 2, then 1, then 0, so the third draw of a frame falls through
		// and moves on: each frame lasts 1 + hold draws.
		if (drawsLeft-- > 0) {
			return;
		}
		drawsLeft = hold;
		frameIndex++;
		// A one-pass player stops with frameIndex equal to the frame count, which is what
		// isFinished checks.
		if (looping && frameIndex == frames.size()) {
			frameIndex = 0;
		}
	}
}
