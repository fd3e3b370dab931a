/*
 * Opens a named file from the app's assets and decodes it into a Bitmap, turning a failed decode
 * into an IOException so callers handle one kind of failure.
 */
package com.syrovia.ykjxpz.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Loads the game's pictures from the assets.
 */
public final class BaseHelper {
	private final Context context;

	public BaseHelper(Context context) {
		this.context = context;
	}

	/**
	 * Throws when the asset is missing or is no picture.
	 */
	public final Bitmap loadBitmap(String name) throws IOException {
		InputStream in = context.getAssets().open(name);
		try {
			// decodeStream answers null rather than throwing when the bytes hold no picture.
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			if (bitmap == null) {
				throw new IOException("not a picture: " + name);
			}
			return bitmap;
		} finally {
			// Runs on success and on either failure.
			in.close();
		}
	}
}
