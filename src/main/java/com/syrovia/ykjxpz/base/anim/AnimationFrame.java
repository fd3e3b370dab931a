/*
 * Wraps one Bitmap and draws it unscaled at a given top-left; only AnimationPlayer in this package
 * calls draw.
 */
package com.syrovia.ykjxpz.base.anim;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * One picture of an animation; a frame whose picture failed to load draws nothing.
 */
public final class AnimationFrame {
	private final Bitmap bitmap;

	public AnimationFrame(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	final void draw(Canvas canvas, int x, int y) {
		if (bitmap != null) {
			canvas.drawBitmap(bitmap, x, y, null);
		}
	}
}
