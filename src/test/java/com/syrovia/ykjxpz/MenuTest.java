/*
 * Checks the screens a player meets before a round, each test starting from GameTest's fresh
 * launch on the main menu. It covers the menu buttons, the sound toggle and its music player,
 * help, the about dialog from the options menu, the level chooser's locks, and pack purchases with
 * their saved progress. Results are read from the resource ids of view backgrounds, the latest
 * toast or dialog, static fields and the SharedPreferences file named data.
 */
package com.syrovia.ykjxpz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.GridView;

import com.hhsd.tdwcq.R;
import com.syrovia.ykjxpz.base.sound.BaseManager;
import com.syrovia.ykjxpz.game.view.LevelChooser;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import billing.BillingStandIn;

/** The screens around a round: main menu, help, about and the level chooser. */
public class MenuTest extends GameTest {

	/** The README's start command runs this: it leaves a picture of the screen at target/screen.png. */
	@Test
	public void launchShowsMainMenu() throws Exception {
		assertNotNull(activity.findViewById(R.id.main_menu_new));
		assertNotNull(activity.findViewById(R.id.main_menu_help));
		View root = activity.getWindow().getDecorView();
		// The decor view is drawn into a bitmap of its own size, rendered by the native graphics
		// mode.
		Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(picture));
		// The path is relative to the test's working directory.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	@Test
	public void soundButtonFlipsPictureAndMusic() {
		MediaPlayer[] music = new MediaPlayer[1];
		// The listener is set after launch, so the player created at resume is not caught;
		// music[0] is the one built when sound comes back on.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> music[0] = player);
		View sound = activity.findViewById(R.id.mm_set);
		// Sound starts on, so the first click turns it off.
		click(R.id.mm_set);
		assertFalse(BaseManager.isSoundOn());
		assertEquals(R.drawable.sound_off, shadowOf(sound.getBackground()).getCreatedFromResId());
		click(R.id.mm_set);
		assertTrue(BaseManager.isSoundOn());
		assertEquals(R.drawable.sound_on, shadowOf(sound.getBackground()).getCreatedFromResId());
		assertTrue(music[0].isPlaying() && music[0].isLooping());
		click(R.id.mm_set);
		// The third click turns sound off again, and a released player is in the END state.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(music[0]).getState());
	}

	@Test
	public void helpOkReturnsToMenu() {
		click(R.id.main_menu_help);
		// The help screen replaces the menu, so the menu's button is gone.
		assertNull(activity.findViewById(R.id.main_menu_new));
		click(R.id.help_ok);
		assertNotNull(activity.findViewById(R.id.main_menu_new));
	}

	@Test
	public void menuKeyShowsAbout() {
		assertFalse(Activity_YKJXPZ.isDialogShowing());
		// Item 0 is the only item, the about entry.
		shadowOf(activity).clickMenuItem(0);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(Activity_YKJXPZ.isDialogShowing());
	}

	@Test
	public void chooserOpensFirstLevelOnly() {
		click(R.id.main_menu_new);
		GridView grid = activity.findViewById(R.id.choose_level_gridview);
		// One pack holds 20 levels.
		assertEquals(20, grid.getAdapter().getCount());
		View second = grid.getChildAt(1).findViewById(R.id.lv_bg);
		// Fresh data opens only level 1: its background is d_lv_item, the next one's lv_bg_not.
		assertEquals(R.drawable.d_lv_item, shadowOf(grid.getChildAt(0).findViewById(R.id.lv_bg).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.lv_bg_not, shadowOf(second.getBackground()).getCreatedFromResId());
		second.performClick();
		idle(50);
		// A locked level answers with a toast, and no level starts.
		assertEquals("请先开启前面关卡", ShadowToast.getTextOfLatestToast());
		click(R.id.choose_level_back);
		assertNotNull(activity.findViewById(R.id.main_menu_new));
	}

	@Test
	public void lockedPacksRefusedWhileUnpaid() {
		click(R.id.main_menu_new);
		click(R.id.choose_level_pack2);
		// While payments are refused, pack 2 asks for one and gets the refusal toast that
		// Activity_YKJXPZ.purchase sends.
		assertEquals("购买失败", ShadowToast.getTextOfLatestToast());
		click(R.id.choose_level_pack3);
		// While pack 2 is locked, pack 3 is refused with a different toast.
		assertEquals("请先开启上一个模式", ShadowToast.getTextOfLatestToast());
		// Indexes 1 and 2 are packs 2 and 3.
		assertFalse(LevelChooser.packUnlocked[1] || LevelChooser.packUnlocked[2]);
	}

	@Test
	public void paidPackOpensAndIsReadBackAtNextStart() throws Exception {
		BillingStandIn.setPaidForTest(true);
		click(R.id.main_menu_new);
		// Paid, the purchase selects pack 2 through the chooser's handler.
		click(R.id.choose_level_pack2);
		assertEquals("开启模式2成功", ShadowToast.getTextOfLatestToast());
		GridView grid = activity.findViewById(R.id.choose_level_gridview);
		assertEquals(R.drawable.d_lv_item, shadowOf(grid.getChildAt(0).findViewById(R.id.lv_bg).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.pack2_p, shadowOf(activity.findViewById(R.id.choose_level_pack2).getBackground()).getCreatedFromResId());
		SharedPreferences data = activity.getSharedPreferences("data", 0);
		// Both keys land in the preferences that the next launch reads.
		assertTrue(data.getBoolean("pack_1", false) && data.getBoolean("lv_20", false));
		// Reopened, the chooser shows the pack it was left on: only its first level is open.
		click(R.id.choose_level_back);
		click(R.id.main_menu_new);
		grid = activity.findViewById(R.id.choose_level_gridview);
		assertEquals(R.drawable.lv_bg_not, shadowOf(grid.getChildAt(1).findViewById(R.id.lv_bg).getBackground()).getCreatedFromResId());

		BillingStandIn.setPaidForTest(false);
		// Cleared so that only the saved preferences can set it again; launch() is called by hand
		// to start a second activity in the same application.
		LevelChooser.packUnlocked[1] = false;
		launch();
		click(R.id.main_menu_new);
		assertTrue(LevelChooser.packUnlocked[1]);
	}
}
