/*
 * Holds a grid cell's two child views so LevelAdapter can rebind a recycled cell without looking
 * them up again.
 */
package com.syrovia.ykjxpz.game.view;

import android.widget.Button;
import android.widget.ImageView;

final class ViewHolder {
    public Button background;
    public ImageView numberImage;
}
