/*
 * Keeps the blocks of the running round and moves it on from taps and per-frame updates. A tap on
 * an empty cell while input is unlocked places the panel's chosen ball through placeBlock, which
 * pushes the neighbours and locks input. update() then waits until nothing moves or explodes and
 * explodes matching groups, waiting again after each explosion so that chains resolve. Only a rest
 * with no explosion unlocks input, stores a snapshot and checks for a win or a loss. Snapshots
 * feed undoMove, restart reloads the level file, and the newest instance is reachable through the
 * static board field.
 */
package com.syrovia.ykjxpz.game.board;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.syrovia.ykjxpz.Activity_YKJXPZ;
import com.syrovia.ykjxpz.GameView;
import com.syrovia.ykjxpz.base.anim.AnimationFrame;
import com.syrovia.ykjxpz.base.anim.AnimationPlayer;
import com.syrovia.ykjxpz.game.level.LevelData;
import com.syrovia.ykjxpz.game.view.LevelChooser;
import com.syrovia.ykjxpz.play.round.ControlPanel;
import com.syrovia.ykjxpz.play.round.RoundController;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * The 12x12 board of one round. A placed ball pushes each neighbouring block one cell away when
 * that cell is free; once nothing moves, every group of 3 or more joined blocks of one type
 * explodes. Cell (col, row) is at x = col*33 + 123, y = row*33 + boardTop + 4.
 */
public final class BoardCleaner {
	public static int boardTop = 2;
	public static int drawOffsetY = 0;
	/** The running board. */
	public static BoardCleaner board = null;
	/** True from a placement until the board rests again. */
	public static boolean inputLocked = false;
	public static boolean singleBallMode = false;
	public static int singleBallIndex = 0;
	/** The hand over the panel's tip button, played once each time a level loads. */
	public static AnimationPlayer hint = null;

	/**
	 * One snapshot of the board per rest: the loaded board first, then one after each placement.
	 * Each snapshot is pairs of (type, cell index).
	 */
	public ArrayList<int[]> moves = new ArrayList<int[]>();
	private final ArrayList<Block> blocks = new ArrayList<Block>();
	private final RoundController controller;

	public BoardCleaner(RoundController controller) {
		this.controller = controller;
		board = this;
		// Each board gets a new hint player; it shows each of its frames for 41 draws and stops
		// after the last.
		hint = new AnimationPlayer((byte) 40);
		hint.setLooping(false);
		// If the first picture fails, the second is not tried; a player with fewer frames just
		// draws less.
		try {
			hint.addFrame(new AnimationFrame(Activity_YKJXPZ.getBaseHelper().loadBitmap("cg_hand_0.png")));
			hint.addFrame(new AnimationFrame(Activity_YKJXPZ.getBaseHelper().loadBitmap("cg_hand_1.png")));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Loads the level before the constructor returns, so a new board is already filled and
		// holds its first snapshot.
		restart();
	}

	/**
	 * Empties the running board, its blocks and its snapshots.
	 */
	public static void clear() {
		// Acts on the newest board only.
		board.blocks.clear();
		board.moves.clear();
		inputLocked = false;
	}

	private static Block cell(int type, int col, int row) {
		// With boardTop 2, column 0 row 1 gives (123, 39).
		return new Block(type, col * 33 + 123, row * 33 + boardTop + 4);
	}

	/**
	 * Loads the current level afresh, pack{currentPack+1}/map_{currentLevel}.bin: a count, then
	 * that many (type, col, row).
	 */
	public final void restart() {
		blocks.clear();
		// The file name uses the 1-based pack and level: currentPack 0 with level 3 reads
		// pack1/map_3.bin.
		String file = "pack" + (LevelChooser.currentPack + 1) + "/map_" + Activity_YKJXPZ.currentLevel + ".bin";
		try (DataInputStream in = new DataInputStream(Activity_YKJXPZ.getActivity().getAssets().open(file))) {
			for (int n = in.readInt(); n > 0; n--) {
				// Java evaluates the three reads left to right, so each entry is type, then
				// column, then row, as big-endian ints.
				blocks.add(cell(in.readInt(), in.readInt(), in.readInt()));
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		moves.clear();
		// The loaded board is snapshot 0, so moves.size() - 1 counts the placements since loading.
		moves.add(snapshot());
		inputLocked = false;
		hint.reset();
	}

	private int[] snapshot() {
		int[] cells = new int[blocks.size() * 2];
		for (int i = 0; i < blocks.size(); i++) {
			cells[i * 2] = blocks.get(i).getType();
			// undoMove reads index() back as column = index % 12 and row = index / 12.
			cells[i * 2 + 1] = blocks.get(i).index();
		}
		return cells;
	}

	/**
	 * Drops the last snapshot and rebuilds the board from the one before; false when there is
	 * nothing to undo.
	 */
	public final boolean undoMove() {
		// Snapshot 0, the loaded board, is never removed.
		if (moves.size() <= 1) {
			return false;
		}
		moves.remove(moves.size() - 1);
		int[] cells = moves.get(moves.size() - 1);
		blocks.clear();
		for (int i = 0; i < cells.length; i += 2) {
			// Index 27, for example, rebuilds the block at column 3, row 2.
			blocks.add(cell(cells[i], cells[i + 1] % 12, cells[i + 1] / 12));
		}
		return true;
	}

	/** Blocks by cell index; only meaningful while nothing moves. */
	private Block[] cells() {
		Block[] cells = new Block[144];
		for (Block b : blocks) {
			// When two blocks share a cell, only the later one in the list is kept.
			cells[b.index()] = b;
		}
		return cells;
	}

	private static int[] sides(Block b) {
		return new int[] { b.leftIndex(), b.rightIndex(), b.upIndex(), b.downIndex() };
	}

	/**
	 * Puts b on its cell and pushes each neighbour one cell straight away from it, when that cell
	 * is on the board and empty. Input stays locked until the board rests.
	 */
	public final void placeBlock(Block b) {
		// Read before b is added, so the lookups below never find b itself.
		Block[] cells = cells();
		blocks.add(b);
		int[] sides = sides(b);
		for (int d = 0; d < 4; d++) {
			// d follows the order of sides() and the direction of the move (0 left, 1 right, 2 up,
			// 3 down), so a neighbour found on side d moves one more cell the same way.
			Block n = sides[d] == -1 ? null : cells[sides[d]];
			if (n == null) {
				continue;
			}
			int target = sides(n)[d];
			// Free means free before this placement; the four targets lie two cells from b on
			// different lines, so no two pushes land on one cell.
			if (target != -1 && cells[target] == null) {
				if (d == 0) {
					n.moveLeft();
				} else if (d == 1) {
					n.moveRight();
				} else if (d == 2) {
					n.moveUp();
				} else {
					n.moveDown();
				}
			}
		}
		// Locking makes onTouch ignore taps and tells update() to look for groups and store a
		// snapshot once all moves end.
		inputLocked = true;
	}

	public final void update() {
		// Blocks that no longer report visible are dropped before the board is examined.
		for (Iterator<Block> it = blocks.iterator(); it.hasNext();) {
			if (!it.next().isVisible()) {
				it.remove();
			}
		}
		boolean busy = false;
		for (Block b : blocks) {
			b.update();
			busy |= b.isMoving() || b.isExploding();
		}
		// Groups are searched only when input is locked and nothing moves or explodes; if any
		// group exploded, input stays locked and the next rest searches again, so a chain resolves
		// before the placement counts.
		if (busy || !inputLocked || explodeGroups()) {
			return;
		}
		inputLocked = false;
		moves.add(snapshot());
		// During auto-solve no level-end message is sent from here.
		if (!RoundController.autoSolving) {
			checkEnd();
		}
	}

	/**
	 * Starts the explosion of every group of 3 or more orthogonally joined blocks of one type.
	 */
	private boolean explodeGroups() {
		Block[] cells = cells();
		// Each cell joins at most one group, because seen is set when a block is first added.
		boolean[] seen = new boolean[144];
		boolean exploded = false;
		for (int i = 0; i < 144; i++) {
			if (cells[i] == null || seen[i]) {
				continue;
			}
			seen[i] = true;
			ArrayList<Block> group = new ArrayList<Block>();
			group.add(cells[i]);
			// The group grows while it is walked, so this is a breadth-first fill over neighbours
			// of the seed's type.
			for (int g = 0; g < group.size(); g++) {
				for (int side : sides(group.get(g))) {
					if (side != -1 && !seen[side] && cells[side] != null && cells[side].getType() == cells[i].getType()) {
						seen[side] = true;
						group.add(cells[side]);
					}
				}
			}
			// For example, three type-2 blocks at cells 0, 1 and 13 form one group of 3 and all
			// explode; a pair stays on the board.
			if (group.size() >= 3) {
				for (Block b : group) {
					b.explode();
				}
				exploded = true;
			}
		}
		return exploded;
	}

	/**
	 * An empty board wins (code 6); a board left once every ball of the level is placed loses
	 * (code 7).
	 */
	private void checkEnd() {
		if (blocks.isEmpty()) {
			Activity_YKJXPZ.sendMessageArg(6);
			return;
		}
		// Levels run 20 per pack, so level 1 with currentPack 1 is entry 20.
		int[] balls = LevelData.levelBalls[Activity_YKJXPZ.currentLevel + LevelChooser.currentPack * 20 - 1];
		int count = 0;
		// Every third entry from index 2 is a ball count: {0, 1, 1, 1, 5, 1} gives 2 balls.
		for (int i = 2; i < balls.length; i += 3) {
			count += balls[i];
		}
		// moves.size() - 1 is the placements still kept after undos; with 2 balls, the loss comes
		// at the second rest that leaves blocks.
		if (moves.size() - 1 >= count) {
			Activity_YKJXPZ.sendMessageArg(7);
		}
	}

	/** Nothing moves, explodes or waits to rest: every placement settles before this is true. */
	public final boolean isIdle() {
		return !inputLocked;
	}

	/**
	 * A tap on an empty cell places the ball chosen on the panel there.
	 */
	public final void onTouch(MotionEvent event) {
		ControlPanel panel = controller.getPanel();
		// Only the release counts, and only while the board rests and a ball is chosen (-1 means
		// none).
		if (event.getAction() != MotionEvent.ACTION_UP || inputLocked || panel.getSelectedBallType() == -1) {
			return;
		}
		Rect screen = GameView.getScreenRect();
		// Touch pixels are scaled back to design pixels by the view's size: on a 1600x960 view a
		// tap at x 300 gives x 150.
		int x = (int) (event.getX() * 800) / (screen.right - screen.left);
		int y = (int) (event.getY() * 480) / (screen.bottom - screen.top);
		// a block is drawn 5 px left of its x
		int col = Math.floorDiv(x - 118, 33);
		int row = Math.floorDiv(y - boardTop - 4, 33);
		// floorDiv keeps taps left of or above the board negative, so the range test rejects them;
		// a tap at x 134 gives column (134 - 118) / 33 = 0.
		if (col < 0 || col > 11 || row < 0 || row > 11 || cells()[col + row * 12] != null) {
			return;
		}
		placeBlock(cell(panel.getSelectedBallType(), col, row));
		panel.commitBallUse();
	}

	public final void drawBoard(Canvas canvas) {
		for (Block b : blocks) {
			b.draw(canvas);
		}
	}

	/** The hint's hand over the panel's tip button. */
	public final void drawEffects(Canvas canvas) {
		// The hand follows the panel as slideOffset moves it.
		hint.draw(canvas, ControlPanel.panelX + 68 + ControlPanel.slideOffset, ControlPanel.panelY + 263);
	}

	public final float getScale() {
		return 1f;
	}

	public final RectF getBounds() {
		return new RectF(0, 0, 800, 480);
	}
}
