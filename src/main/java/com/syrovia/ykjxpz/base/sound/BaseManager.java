/*
 * Keeps one static MediaPlayer for the looping tune, created on demand by startMusic and stopped
 * and released by stopMusic. The sound flag only records the choice; callers check isSoundOn
 * before starting. The constructor must run first, since startMusic builds the player from the
 * stored context.
 */
package com.syrovia.ykjxpz.base.sound;

import android.content.Context;
import android.media.MediaPlayer;

import com.hhsd.tdwcq.R;

/**
 * The background music: one looping tune, played while sound is on.
 */
public final class BaseManager {
	private static Context context = null;
	private static boolean soundOn = true;
	private static MediaPlayer music = null;

	public BaseManager(Context context) {
		BaseManager.context = context;
	}

	public static boolean isSoundOn() {
		return soundOn;
	}

	public static void setSoundEnabled(boolean on) {
		soundOn = on;
	}

	public static void startMusic() {
		if (music == null) {
			music = MediaPlayer.create(context, R.raw.music);
			// create answers null where the tune cannot be played
			if (music == null) {
				return;
			}
			music.setLooping(true);
		}
		music.start();
	}

	public static void stopMusic() {
		if (music != null) {
			music.stop();
			// Released rather than paused, so the next startMusic creates a new player.
			music.release();
			music = null;
		}
	}
}
