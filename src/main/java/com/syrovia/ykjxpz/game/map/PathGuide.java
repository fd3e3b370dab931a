/*
 * Loads a level's guide points from an asset file and draws a looping two-frame hand sprite over
 * the board to lead the player along them. The constructor builds the sprite first and then reads
 * the points for the pack and level that are current at that moment. Callers step through the
 * points with advance, read the next one with getCurrentPoint and stop when isFinished is true.
 * While active, draw puts the hand on the point one behind the index, scaled into screen pixels;
 * otherwise, when useFixedHand is set, it draws at fixedPoint in screen coordinates.
 */
package com.syrovia.ykjxpz.game.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.syrovia.ykjxpz.Activity_YKJXPZ;
import com.syrovia.ykjxpz.base.anim.AnimationFrame;
import com.syrovia.ykjxpz.base.anim.AnimationPlayer;
import com.syrovia.ykjxpz.game.board.Block;
import com.syrovia.ykjxpz.game.board.BoardCleaner;
import com.syrovia.ykjxpz.game.board.Offset;
import com.syrovia.ykjxpz.game.view.LevelChooser;

import java.io.DataInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

public final class PathGuide {
    public boolean active;
    private ArrayList<Block> points;
    private Block currentPoint;
    /**
     * Position of the next point to reach, from 0 up to points.size(); reaching the size means the
     * guide is finished.
     */
    private int index;
    public Offset fixedPoint;
    private AnimationPlayer handSprite;
    public boolean useFixedHand;

    public PathGuide() {
        this.points = new ArrayList<Block>();
        this.useFixedHand = false;
        this.active = false;
        this.fixedPoint = null;
        this.currentPoint = null;
        this.index = 0;
        this.handSprite = null;
        Bitmap bitmap = null;
        Bitmap bitmap2 = null;
        // If a bitmap fails to load, the exception is only printed and its frame is still added,
        // holding a null bitmap.
        try {
            bitmap = Activity_YKJXPZ.getBaseHelper().loadBitmap("cg_hand_0.png");
            bitmap2 = Activity_YKJXPZ.getBaseHelper().loadBitmap("cg_hand_1.png");
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.handSprite = new AnimationPlayer();
        this.handSprite.setLooping(true);
        this.handSprite.addFrame(new AnimationFrame(bitmap));
        this.handSprite.addFrame(new AnimationFrame(bitmap2));
        loadPoints();
    }

    private void loadPoints() {
        DataInputStream dataInputStream = null;
        try {
            // The path comes from the static current pack and level; for example, pack 0 and level
            // 3 open "pack1/map_3_s.bin". A missing file leaves points empty, so isFinished is
            // true at once.
            dataInputStream = new DataInputStream(Activity_YKJXPZ.getActivity().getResources().getAssets().open("pack" + (LevelChooser.currentPack + 1) + "/map_" + Activity_YKJXPZ.currentLevel + "_s" + ".bin"));
            // The file holds a point count followed by three ints per point.
            int count = dataInputStream.readInt();
            // Arguments are read left to right: the first int is passed unchanged, the second
            // becomes x as value*33+123 and the third becomes y as value*33+6. A stored 2
            // therefore gives x 189 and y 72.
            for (int i = 0; i < count; i++) {
                // Stored coordinates are converted to pixel positions on the board
                this.points.add(new Block(dataInputStream.readInt(), ((dataInputStream.readInt() * 33) + 20) + 103, ((dataInputStream.readInt() * 33) + 2) + 4));
            }
            dataInputStream.close();
        } catch (FileNotFoundException e2) {
            e2.printStackTrace();
            if (dataInputStream != null) {
                try {
                    dataInputStream.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
        } catch (IOException e4) {
            e4.printStackTrace();
            if (dataInputStream != null) {
                try {
                    dataInputStream.close();
                } catch (IOException e5) {
                    e5.printStackTrace();
                }
            }
        } catch (Throwable th) {
            if (dataInputStream != null) {
                try {
                    dataInputStream.close();
                } catch (IOException e6) {
                    e6.printStackTrace();
                }
            }
            // The stream is closed before the error is rethrown unchanged.
            throw th;
        }
    }

    public final Block getCurrentPoint() {
        if (isFinished()) {
            return null;
        }
        return this.points.get(this.index);
    }

    public final void draw(Canvas canvas) {
        if (this.active) {
            // The hand sits on the point just advanced past, so index must be at least 1 whenever
            // active is set.
            this.currentPoint = this.points.get(this.index - 1);
            // Example: x 189 at board scale 1.5 with a left bound of 10 gives (int)283.5 + 10 =
            // 293, and the sprite is drawn at 288 after the 5-pixel shift.
            int handX = ((int) (this.currentPoint.getX() * BoardCleaner.board.getScale())) + ((int) BoardCleaner.board.getBounds().left);
            int handY = ((int) (this.currentPoint.getY() * BoardCleaner.board.getScale())) + ((int) BoardCleaner.board.getBounds().top);
            this.handSprite.draw(canvas, handX - 5, handY - 5);
        } else if (this.useFixedHand) {
            // fixedPoint starts null, so it has to be assigned before useFixedHand is switched on.
            this.handSprite.draw(canvas, this.fixedPoint.x, this.fixedPoint.y);
        }
    }

    public final void advance() {
        if (!isFinished()) {
            this.index++;
        }
    }

    public final boolean isFinished() {
        // An equality test is enough because advance never lets index pass the size.
        return this.points.size() == this.index;
    }
}
