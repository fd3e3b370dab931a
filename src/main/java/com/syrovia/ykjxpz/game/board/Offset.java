/*
 * A mutable x and y pair; the panel reports a ball slot's position as one.
 */
package com.syrovia.ykjxpz.game.board;

/**
 * A point in 800x480 design pixels.
 */
public final class Offset {
	public int x;
	public int y;

	public Offset(int x, int y) {
		this.x = x;
		this.y = y;
	}
}
