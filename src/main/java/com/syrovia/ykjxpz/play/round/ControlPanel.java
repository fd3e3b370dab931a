/*
 * Draws and handles the side panel of a round: eight ball slots whose types and counts come from
 * level data, plus four tool buttons. Touches are scaled to an 800x480 design space. A slot or
 * button is marked pressed on down or move, and a release acts only when it lands on that same
 * pressed one. Each ball use is pushed onto a history list so undo can give the last balls back.
 * The static slideOffset is stepped each frame to move the panel in from the right.
 */
package com.syrovia.ykjxpz.play.round;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.Toast;

import com.syrovia.ykjxpz.Activity_YKJXPZ;
import com.syrovia.ykjxpz.GameView;
import com.syrovia.ykjxpz.base.anim.AnimationFrame;
import com.syrovia.ykjxpz.base.anim.AnimationPlayer;
import com.syrovia.ykjxpz.game.level.LevelData;
import com.syrovia.ykjxpz.game.board.Block;
import com.syrovia.ykjxpz.game.board.BoardCleaner;
import com.syrovia.ykjxpz.game.board.Offset;
import com.syrovia.ykjxpz.game.view.LevelChooser;

import java.util.ArrayList;

public final class ControlPanel {
	private RoundController controller = null;

	/**
	 * Both arrays are indexed by slot 0..7, not by ball type, and a slot with count 0 is drawn
	 * empty and cannot stay selected.
	 */
	private int ballTypes[];
	private int ballCounts[];


	private Bitmap ballBackgrounds[];
	private Bitmap ballImages[];
	private Rect ballRects[];
	private Bitmap numberSheet;

	/**
	 * Index 0 holds the slot last pressed and index 1 the slot released on, with -1 meaning none.
	 */
	private int ballSelection[] = new int[2];


	private Bitmap toolImages[];
	private Rect toolRects[];

	/**
	 * Same pressed/released pair as ballSelection, for the four tool buttons.
	 */
	private int toolSelection[] = new int[2];


	private Bitmap background = null;
	private Paint paint = null;

	private int selectedBall;
	private int selectedTool;
	/**
	 * The first four are normal images and the next four their pressed forms at i+4, in the order
	 * tip, undo, restart, quit, which matches toolRects and the switch in onTouch.
	 */
	private static String buttonImages[] = { "ctrl_show_tip.png",
			"ctrl_undo.png", "ctrl_restart.png", "ctrl_quit.png",
			"ctrl_show_tip_down.png", "ctrl_undo_down.png",
			"ctrl_restart_down.png", "ctrl_quit_down.png" };

	private static int reservedA = 0; 

	public ArrayList<Integer> history = null;
	private static int reservedB = 0; 

	private AnimationPlayer selectorAnimation = null;

	public static int panelX = 600;
	public static int panelY = 6;

	public static int slideOffset = 200;
	/**
	 * Built once from the starting panelX and panelY, 175 wide and 468 tall, so later changes to
	 * panelX or panelY do not move the touch area.
	 */
	public static Rect panelBounds = new Rect(panelX,panelY,panelX+175,panelY+468);

	/**
	 * Each call moves the panel 4 px closer, so from 200 it takes 50 calls to reach 0, where it
	 * stays.
	 */
	public static void stepSlide(){

		if (ControlPanel.slideOffset > 0){
			ControlPanel.slideOffset -= 4;
		}
		else{

			ControlPanel.slideOffset = 0;
		}
	}

	public ControlPanel(RoundController c){
		// Each new panel starts fully offset and slides in again.
		slideOffset = 200;
		paint = new Paint();
		history = new ArrayList<Integer>();
		controller = c;
		ballBackgrounds = new Bitmap[2];
		// Nine ball images indexed by ball type (Block.BLOCK_IMAGES), unlike the eight per-slot
		// arrays.
		ballImages = new Bitmap[9];
		ballRects = new Rect[8];
		ballTypes = new int[8];
		ballCounts = new int[8];

		toolImages = new Bitmap[8];
		toolRects = new Rect[4];

		try{
			background = Activity_YKJXPZ.getBaseHelper().loadBitmap("run_ui_bg.png");
			ballBackgrounds[0] = Activity_YKJXPZ.getBaseHelper().loadBitmap("ball_bg.png");
			ballBackgrounds[1] = Activity_YKJXPZ.getBaseHelper().loadBitmap("ball_bg_down.png"); 
			numberSheet = Activity_YKJXPZ.getBaseHelper().loadBitmap("ball_num.png");
			for (int i = 0; i < 8; i++) 
			{
				toolImages[i] = Activity_YKJXPZ.getBaseHelper().loadBitmap(buttonImages[i]);
			}
		}
		catch (Exception e){
			e.printStackTrace();
		}

		// Each ball image has its own try, so one failed load leaves only that entry null.
		for (int i = 0; i < 9; i++){
			try{
				ballImages[i] = Activity_YKJXPZ.getBaseHelper().loadBitmap(Block.BLOCK_IMAGES[i]);
			}
			catch (Exception e){
				e.printStackTrace();
			}
		}

		// Must run after the arrays are allocated, and layout must finish before draw or onTouch
		// read the rects.
		resetState();
		layoutTools();
		layoutBalls();
		loadSelectionFrames();
	}

	/**
	 * Slots never overlap (62 px column step, 61 px row step, 47 px size), so the first hit is the
	 * only hit.
	 */
	private int findBallAt (int x, int y){
		for (int i = 0, k = ballRects.length; i < k; i++){
			Rect b = ballRects[i];
			if (b.contains(x, y)) return i;
		}
		return -1;
	}

	/**
	 * All rects are scanned and the last hit wins; button i spans y 263+50i to 313+50i exclusive,
	 * so a touch at y=313 lands on button 1, not 0.
	 */
	private int findToolAt (int x, int y){
		int found = -1;
		for (int i = 0, k = toolRects.length; i < k; i++){
			Rect r = toolRects[i];
			if (r.contains(x, y)) found = i;
		}
		return found;
	}

	/**
	 * A -1 is ignored, so dragging off every slot keeps the last pressed one highlighted.
	 */
	private void setPressedBall(int i){
		if (i != -1) ballSelection[0] = i;
	}

	private void setPressedTool(int i){
		if (i != -1) toolSelection[0] = i;
	}

	/**
	 * Returns the first slot of that type that still has balls, falling back to slot 0 when none
	 * matches.
	 */
	private int findBallOfType (int t){
		for (int i = 0; i < 8; i++){
			if (ballTypes[i] == t && ballCounts[i] > 0) return i;
		}
		return 0;
	}

	private void layoutBalls(){
		for (int i = 0; i < 8; i++){
			// Two columns and four rows; slot 3 gets x=600+33+62=695, y=6+20+61=87, rect 695..742
			// by 87..134.
			int x = panelX + 33 + (i%2) * (46+16);
			int y = panelY + 20 + (i/2) * (46+15);
			ballRects[i] = new Rect(x, y, x + 47, y + 47);
		}
	}

	private void loadSelectionFrames(){
		selectorAnimation = new AnimationPlayer((byte) 0);
		// p runs 1 to 4, loading select_1 to select_4 as the first four of six frames.
		for (int i = 0, p = 1; i < 4; i++, p++){
			try{
				selectorAnimation.addFrame(new AnimationFrame(Activity_YKJXPZ.getBaseHelper().loadBitmap("select_" + p + ".png")));
			} catch (Exception e){
				e.printStackTrace();
			}
		}
		// play frames 3 and 2 again so the selector pulses back
		for (int i = 2; i >= 1; i--) 
		{
			try{
				selectorAnimation.addFrame(new AnimationFrame(Activity_YKJXPZ.getBaseHelper().loadBitmap("select_" + (i + 1) + ".png")));
			} 
			catch (Exception e){
				e.printStackTrace();
			}
		}
	}

	private void layoutTools(){
		int x = panelX + 24;
		// Button i starts at 263 + 50i and is 51 px tall, so neighbours share one row.
		for (int i = 0; i < 4; i++){
			// Button 2, for example, spans y 363 to 414 and x 624 to 751.
			int y = panelY + 257 + i*50;
			toolRects[i] = new Rect(x, y, x+127, y+51);
		}
	}

	/**
	 * Position of the slot that findBallOfType picks, so slot 0 when no slot matches.
	 */
	public final Offset getBallPosition (Block b){
		Rect r = ballRects[findBallOfType(b.getType())];
		return new Offset(r.left, r.top);
	}

	/**
	 * Clears both selections and the history, zeroes every count, then refills counts; slots not
	 * listed keep their old types but are hidden by count 0.
	 */
	public final void resetState(){
		selectedBall = -1;
		ballSelection[1] = -1;
		ballSelection[0] = -1;
		selectedTool = -1;
		toolSelection[1] = -1;
		toolSelection[0] = -1;
		history.clear();
		for(int i=0; i < ballCounts.length; i++){
			ballCounts[i] = 0;
		}

		if(BoardCleaner.singleBallMode){
			// Single-ball mode has one ball, in slot 0, of the type chosen by singleBallIndex.
			ballCounts[0] = 1;
			ballTypes[0] = LevelData.singleBallTypes[BoardCleaner.singleBallIndex];
		}else {
			// Row index is currentLevel + currentPack*20 - 1, so level 1 of pack 0 reads row 0 and
			// level 3 of pack 1 reads row 22; each row is a run of (slot, type, count) triples.
			int[] balls = LevelData.levelBalls[Activity_YKJXPZ.currentLevel+LevelChooser.currentPack*20-1];
			for (int i = 0; i < balls.length; i+=3) 
			{
				int ball = balls[i];
				int type = balls[i+1];

				int count = balls[i+2];
				ballCounts[ball] = count;
				ballTypes[ball] = type;
			}
		}
	}

	/**
	 * Decrements without touching history, so undoLastBall never returns balls taken this way.
	 */
	public final void consumeBall(int type){

		int ball = findBallOfType(type);
		ballCounts[ball]--;
	}

	/**
	 * slideOffset is added to every x coordinate only, moving the whole panel horizontally.
	 */
	public final void draw(Canvas canvas){
		canvas.drawBitmap(background, panelX + slideOffset, panelY, paint);
		for (int i = 0; i < 8; i++){
			int xx = ballRects[i].left + slideOffset;
			int yy = ballRects[i].top;
			if (i == ballSelection[0]){
				canvas.drawBitmap(ballBackgrounds[1], xx, yy, paint);
				// Centre comes from the fixed 46 px slot size, not the bitmap width.
				int centerX = xx + 46 / 2;
				int centerY = yy + 46 / 2;
				if (selectorAnimation != null){
					selectorAnimation.draw(canvas, centerX, centerY);
				}
			}else {
				canvas.drawBitmap(ballBackgrounds[0], xx, yy, paint);
			}

			// While a dialog is up only the slot backgrounds are drawn, not balls or counts.
			if (!Activity_YKJXPZ.isDialogShowing()){
				if (ballCounts[i] > 0){
					canvas.drawBitmap(ballImages[ballTypes[i]], xx+2, yy+2, paint);
					// The number sheet is cut into ten equal cells and the count picks one: a
					// count of 3 on a 200 px sheet takes x 60..80. The cell is drawn in the slot's
					// bottom-right corner.
					Bitmap digit = Bitmap.createBitmap(numberSheet,
							ballCounts[i] * numberSheet.getWidth()/10,
							0,
							numberSheet.getWidth()/10,
							numberSheet.getHeight() );
					canvas.drawBitmap(digit,
							xx + ballBackgrounds[0].getWidth() - digit.getWidth(),
							yy + ballBackgrounds[0].getHeight() - digit.getHeight(),
							paint);
				}
			}
		}

		for (int i = 0; i < 4; i++){
			int x = toolRects[i].left + slideOffset;
			if (i == toolSelection[0]){
				canvas.drawBitmap(toolImages[i+4], x, toolRects[i].top, paint);
			}else {
				canvas.drawBitmap(toolImages[i], x, toolRects[i].top, paint);
			}
		}
		// A translucent black 127x200 box covers the tool column from the first button down,
		// matching onTouch ignoring all input in this mode.
		if(BoardCleaner.singleBallMode){
			int x = panelX + 24 + slideOffset;
			int y = panelY + 257;
			Rect r = new Rect(x,y, x+127, y+200);
			Paint lp = new Paint();
			lp.setColor(0x88000000);
			canvas.drawRect(r, lp);
		}
	}

	/**
	 * Returns true only for events inside panelBounds; false when input is locked or in
	 * single-ball mode, so the caller passes the event to the board.
	 */
	public final boolean onTouch(MotionEvent event){
		if(BoardCleaner.inputLocked) return false;
		if(BoardCleaner.singleBallMode){
			return false;
		}
		Rect screen = GameView.getScreenRect();
		int screenWidth = screen.right - screen.left;
		int screenHeight = screen.bottom - screen.top;
		// scale the touch point to the 800x480 design resolution
		int x1 = (int)(event.getX() * 800) / screenWidth;
		int y1 = (int)(event.getY() * 480) / screenHeight;

		boolean retval = false;
		if (panelBounds.contains(x1, y1)){
			if (event.getAction() == MotionEvent.ACTION_UP){
				int ballNumber = findBallAt(x1, y1);
				if (ballNumber != -1){
					ballSelection[1] = ballNumber;
					// Picking an empty slot clears the selection instead of selecting it.
					if(ballSelection[0] == ballSelection[1]  && ballSelection[1] != -1){
						selectedBall = ballSelection[0];
						if(ballCounts[selectedBall] <= 0){
							ballSelection[1] = -1;
							ballSelection[0] = -1;
							selectedBall = -1;
						}
					}
				}

				// Balls end at y 256 and tools start at 263, so one release never hits both.
				int toolNumber = findToolAt(x1, y1);
				if (toolNumber != -1){
					toolSelection[1] = toolNumber;
					if(toolSelection[0] == toolSelection[1] && toolSelection[1] != -1){
						selectedTool = toolSelection[0];
						switch(selectedTool){
						case 0:
							controller.showTipAd();
							controller.getBoard().hint.reset(); 
							break;
						case 1:
							// Only a flag is set here; RoundController.update performs the undo on
							// its next frame and clears the flag.
							if(RoundController.undoCount > 0){
								RoundController.undoRequested = true;
								RoundController.undoCount --;
								Toast t = Toast.makeText(Activity_YKJXPZ.activity, "\"上一步\"剩余"+RoundController.undoCount+"次", Toast.LENGTH_SHORT);
								t.setGravity(Gravity.BOTTOM,t.getXOffset()-100,t.getYOffset()-120);
								t.show();
							} else{
								// With no undos left, a purchase list opens; the tapped row index
								// goes to UndoPurchaseListener.
								new AlertDialog.Builder(Activity_YKJXPZ.activity).setTitle("\"上一步\"使用已经超过限制，立即购买")
								.setItems(new String[]{"1元购买1次","2元购买3次","6元购买10次","10元购买18次","20元购买40次"}, 
										new UndoPurchaseListener(this))
										.setPositiveButton("取消", null).show();
							}
							break;
						case 2:
							if(RoundController.restartCount > 0){
								RoundController.restartRequested = true;
								RoundController.restartCount --;
								Toast t = Toast.makeText(Activity_YKJXPZ.activity, "\"重新开始\"剩余"+RoundController.restartCount+"次", Toast.LENGTH_SHORT);
								t.setGravity(Gravity.BOTTOM,t.getXOffset()-100,t.getYOffset()-120);
								t.show();
							} else{
								new AlertDialog.Builder(Activity_YKJXPZ.activity).setTitle("\"重新开始\"使用已经超过限制，立即购买")
								.setItems(new String[]{"4元购买2次","8元购买5次","16元购买12次","30元购买20次"}, 
										new RestartPurchaseListener(this))
										.setPositiveButton("取消", null).show();
							}

							break;
						case 3:
							controller.showQuitPrompt();
							break;
						}
					}
					// Cleared after any release on a button, so each action needs a fresh press.
					toolSelection[1] = -1;
					toolSelection[0] = -1;
					selectedTool = -1;
				}
				// Any release inside the panel is consumed, even one on a gap between slots.
				retval = true;
			}else if (event.getAction() == MotionEvent.ACTION_MOVE){
				setPressedBall(findBallAt(x1, y1));
				setPressedTool(findToolAt(x1, y1));
				retval = true;
			}else if (event.getAction() == MotionEvent.ACTION_DOWN){
				setPressedBall(findBallAt(x1, y1));
				setPressedTool(findToolAt(x1, y1));
				retval = true;
			}
		}
		return retval;
	}

	public final void refresh(){
		resetState();
	}

	public final void reset(){
		resetState();
	}

	/**
	 * Returns -1 when nothing is selected or the selected slot has run out.
	 */
	public final int getSelectedBallType(){
		if(selectedBall == -1){ return -1;}

		if (ballCounts[selectedBall] > 0){
			return ballTypes[selectedBall];
		}
		return -1;
	}

	/**
	 * The selection stays after use, so later uses keep drawing from the same slot until it
	 * empties.
	 */
	public final void commitBallUse(){
		if (selectedBall != -1){
			ballCounts[selectedBall]--;
			history.add(selectedBall);
		}
	}

	/**
	 * Takes from slot 0 without a history entry.
	 */
	public final void consumeTipBall(){

		ballCounts[0]--;
	}

	/**
	 * Pops the most recent slot and gives it one ball back; returns false when the history is
	 * empty.
	 */
	public final boolean undoLastBall(){

		if (history.size() > 0){
			int ball = history.get(history.size()-1);
			history.remove(history.size()-1);
			ballCounts[ball]++;
			return true;
		}
		return false;
	}
}
