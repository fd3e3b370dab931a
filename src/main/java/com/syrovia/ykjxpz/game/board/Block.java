/*
 * Models one board piece: a pixel position, a type that picks its bitmap from BLOCK_IMAGES, and a
 * one-cell slide. A move call checks the direction and sets a target one cell away, and update()
 * then steps one pixel per axis until the target is reached. draw() paints the bitmap, or after
 * explode() the explosion frames, then hides the block. Index helpers map the position to a cell
 * on a 12-column grid.
 */
package com.syrovia.ykjxpz.game.board;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;

import com.syrovia.ykjxpz.Activity_YKJXPZ;
import com.syrovia.ykjxpz.base.anim.AnimationFrame;
import com.syrovia.ykjxpz.base.anim.AnimationPlayer;

public final class Block{

	/**
	 * Index into BLOCK_IMAGES; a refused move while a direction is set changes it to 8.
	 */
	private int type;
	private int x;
	private int y;
	private int targetX;
	private int targetY;
	private int stepX;
	private int stepY;
	private int cellWidth;
	private int cellHeight;
	private boolean exploding;
	private boolean visible;
	private boolean active;
	private boolean moving;
	private AnimationPlayer animation = null;
	public static final String BLOCK_IMAGES[] = { "block_id_1.png",
			"block_id_2.png", "block_id_3.png", "block_id_4.png",
			"block_id_5.png", "block_id_6.png", "block_id_7.png",
			"block_id_8.png", "block_bomb.png", "block_no.png", "block_up.png",
			"block_down.png", "block_left.png", "block_right.png" };
	// 0 = left, 1 = right, 2 = up, 3 = down, -1 = none
	private int direction = 0;
	private Bitmap image = null;

	/**
	 * t must be 0 to 13 to index BLOCK_IMAGES; if loading throws, the trace is printed and image
	 * stays null.
	 */
	public Block(int t, int x, int y) {
		this.type = t;
		this.x = x;
		this.y = y;
		this.cellWidth = 33;
		this.cellHeight = 33;
		this.exploding = false;
		this.visible = true;
		this.active = true;
		this.direction = -1;
		try {
			this.image = Activity_YKJXPZ.getBaseHelper().loadBitmap(BLOCK_IMAGES[t]);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setTarget(int tx, int ty) {
		this.targetX = tx;
		this.targetY = ty;
		// Steps are -1, 0 or 1: a left move from x 189 targets 156, giving stepX -1 and stepY 0.
		this.stepX = this.targetX == this.x ? 0 : (this.targetX > this.x ? 1
				: -1);
		this.stepY = this.targetY == this.y ? 0 : (this.targetY > this.y ? 1
				: -1);
		this.moving = true;
	}

	private static AnimationPlayer createExplodeAnimation() {
		AnimationPlayer player = new AnimationPlayer();
		try {
			player.addFrame(new AnimationFrame(Activity_YKJXPZ.getBaseHelper().loadBitmap("ball_anim_01.png")));
			player.addFrame(new AnimationFrame(Activity_YKJXPZ.getBaseHelper().loadBitmap("ball_anim_02.png")));
			player.addFrame(new AnimationFrame(Activity_YKJXPZ.getBaseHelper().loadBitmap("ball_anim_03.png")));
			player.addFrame(new AnimationFrame(Activity_YKJXPZ.getBaseHelper().loadBitmap("ball_anim_04.png")));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return player;
	}

	public final void update() {
		if (this.moving) {
			this.x += this.stepX;
			this.y += this.stepY;
			// Exact equality ends the slide after 33 one-pixel updates; resetting direction to -1
			// lets the next move go any way.
			if (this.targetX == this.x && this.targetY == this.y) {
				this.direction = -1;
				this.moving = false;
			}
		}
	}

	public final void draw(Canvas canvas) {
		Paint paint = new Paint();
		if(this.exploding){
			if(this.animation != null){
				this.animation.draw(canvas);
				// When the non-looping explosion finishes it is dropped and the block hidden, so
				// later draws paint nothing.
				if(this.animation.isFinished()){
					this.animation = null;
					this.visible = false;
				}
			}
		}else{
			// Drawn 5 pixels left of x and shifted down by BoardCleaner.drawOffsetY.
			canvas.drawBitmap(image, (float)this.x - 5, (float)(this.y + BoardCleaner.drawOffsetY), paint);
		}
	}

	public final boolean moveLeft() {
		// Accepted only if active and either without a direction or keeping the current one; the
		// target is one cell from the present x, so repeat calls chain cells.
		if (this.active && (this.direction == 0 || this.direction == -1)) {
			this.direction = 0;
			this.setTarget(this.x - this.cellWidth, this.y);
			Log.i("Block-moveToLeft", "location:" + this.index());
			return true;
		}
		this.moving = false;
		// A refused move stops the slide; only a block already heading another way becomes type 8.
		if (this.direction != -1) {
			this.type = 8;
		}
		return false;
	}

	public final boolean moveRight() {
		if (this.active && (this.direction == 1 || this.direction == -1)) {
			this.direction = 1;
			this.setTarget(this.x + this.cellWidth, this.y);
			Log.i("Block-moveToRight", "location:" + this.index());
			return true;
		}
		this.moving = false;
		if (this.direction != -1) {
			this.type = 8;
		}
		return false;
	}

	public final boolean moveUp() {
		if (this.active && (this.direction == 2 || this.direction == -1)) {
			this.direction = 2;
			this.setTarget(this.x, this.y - this.cellHeight);
			Log.i("Block-moveUp", "location:" + this.index());
			return true;
		}
		this.moving = false;
		if (this.direction != -1) {
			this.type = 8;
		}
		return false;
	}

	public final boolean moveDown() {
		if (this.active && (this.direction == 3 || this.direction == -1)) {
			this.direction = 3;
			this.setTarget(this.x, this.y + this.cellHeight);
			Log.i("Block-moveToDown", "location:" + this.index());
			return true;
		}
		this.moving = false;
		if (this.direction != -1) {
			this.type = 8;
		}
		return false;
	}

	@Override
	public final boolean equals(Object other) {
		// Equality depends only on pixel position.
		Block block = (Block) other;
		return this.x == block.x && this.y == block.y;
	}

	public final int leftIndex() {
		// By index(), x 123 is column 0 and 486 is column 11, so edge cells get -1; the row checks
		// work the same way.
		if (this.x == 123)
			return -1;
		else
			return this.index() - 1;
	}

	public final int rightIndex() {
		if (this.x == 486)
			return -1;
		else
			return this.index() + 1;
	}

	public final int upIndex() {
		if (this.y == 4 + BoardCleaner.boardTop)
			return -1;
		else
			return this.index() - 12;
	}

	public final int downIndex() {
		if (this.y == 4 + BoardCleaner.boardTop + 363)
			return -1;
		else
			return this.index() + 12;
	}

	// Cell index on a board of 12 columns with 33px cells
	public final int index() {
		// Example: x 189 and y boardTop + 37 give 66 / 33 + (33 / 33) * 12 = 2 + 12 = 14.
		return (this.x - 20 - 103) / 33 + (this.y - BoardCleaner.boardTop - 4) / 33 * 12;
	}

	public final int column() {
		return (this.x - 20 - 103) / 33;
	}

	public final int getType() {
		return this.type;
	}

	public final boolean isMoving() {
		return moving;
	}

	public final void explode() {
		this.exploding = true;
		this.animation = createExplodeAnimation();
		this.animation.setLooping(false);
		this.animation.setPosition(this.x, this.y);
	}

	public final int getX() {
		return x;
	}

	public final int getY() {
		return y;
	}

	public final boolean isExploding() {
		return exploding;
	}

	public final boolean isVisible() {
		return visible;
	}

	public final boolean isActive() {
		return active;
	}

}
