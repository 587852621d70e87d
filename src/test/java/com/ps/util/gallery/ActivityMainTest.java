/*
 * Drives ActivityMain from a fresh install under Robolectric. Each test starts with the app data
 * directory wiped, then sets the network state and online parameters and launches the activity. It
 * then checks the views, the local config ini, the activities started and the ad calls logged. The
 * tap and OK helpers idle the main looper so that posted work runs before the assertions. The two
 * unlock tests share one script, run once for each ad wall.
 */
package com.ps.util.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Gallery;
import android.widget.TextView;

import com.dlnetwork.Dianle;
import com.ps.nes.rpg.bxsg.EmulatorActivity;
import com.ps.nes.rpg.bxsg.R;
import com.ps.util.IniReader;
import com.ps.util.advertisement.DianjoyAdWall;
import com.ps.util.advertisement.YMAdWall;
import com.umeng.analytics.MobclickAgent;

import net.youmi.android.offers.PointsManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ActivityMainTest {

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Where ActivityMain keeps its config ini and copied ROMs, as the assertions on m_config and
	 * 1.nes show.
	 */
	private final File dataDir = new File(Environment.getDataDirectory() + "/data/" + app.getPackageName());

	@Before
	public void freshInstall() {
		// listFiles is null when the directory is absent; the files are deleted first because
		// delete removes only an empty directory.
		File[] files = dataDir.listFiles();
		for (int i = 0; files != null && i < files.length; i++) {
			files[i].delete();
		}
		dataDir.delete();
	}

	private ActivityMain launch() {
		return Robolectric.buildActivity(ActivityMain.class).setup().get();
	}

	/** Connected wifi, with the online parameters as Umeng last sent them. */
	private void goOnline(String key, String value) {
		shadowOf(app.getSystemService(ConnectivityManager.class)).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
				ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
						true, NetworkInfo.State.CONNECTED));
		// The parameter lands in the SharedPreferences file that MobclickAgent.getConfigParams
		// reads.
		app.getSharedPreferences(MobclickAgent.ONLINE_CONFIG, 0).edit().putString(key, value).commit();
	}

	private String text(ActivityMain activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private boolean logged(String tag, String message) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			// Matches the exact message of any log line under the tag; the ad and analytics
			// classes used here log each call they get.
			if (item.msg.equals(message)) {
				return true;
			}
		}
		return false;
	}

	private void tap(ActivityMain activity) {
		Gallery gallery = activity.findViewById(R.id.Gallery01);
		gallery.performItemClick(gallery.getChildAt(0), 0, 0);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Clicks the positive button of the most recent dialog, then idles so that whatever the click
	 * posts has run.
	 */
	private void pressOk() {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String localConfig(String section, String key) {
		IniReader reader = new IniReader();
		// A fresh reader shows what ActivityMain wrote to disk, not what it holds in memory.
		reader.read(new File(dataDir, ActivityMain.m_config).getPath());
		return reader.getValue(section, key);
	}

	@Test
	public void launchOfflineShowsPointsGalleryAndSpotAd() {
		app.getSharedPreferences("MainActivity", 0).edit().putInt("currentPoint", 25).commit();
		ActivityMain activity = launch();

		assertEquals("25", text(activity, R.id.textView1));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.textView1).getVisibility());
		assertEquals(app.getString(R.string.msg_current_point), text(activity, R.id.textView2));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.textView2).getVisibility());
		assertEquals(4, ((Gallery) activity.findViewById(R.id.Gallery01)).getCount());
		assertTrue(new File(dataDir, ActivityMain.m_config).isFile());
		assertTrue(activity.ad instanceof YMAdWall);
		assertTrue(logged("SpotManager", "showSpotAds"));
	}

	@Test
	public void launchOnAuditHidesPointsAndSpotAdAndPrice() {
		// The online parameter isOnAudit_QQ set to True puts the launch on audit: the points views
		// and the spot ad are hidden, and the description leaves out state and price.
		goOnline("isOnAudit_QQ", "True");
		ActivityMain activity = launch();

		assertEquals(View.INVISIBLE, activity.findViewById(R.id.textView1).getVisibility());
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.textView2).getVisibility());
		assertFalse(logged("SpotManager", "showSpotAds"));
		assertEquals(app.getString(R.string.msg_game_desc_name) + "Adventure  ", text(activity, R.id.textView3));
	}

	@Test
	public void launchOnlineTakesTheAdWallFromOnlineConfig() {
		// When online, the ADWall parameter dianle picks DianjoyAdWall instead of the offline
		// YMAdWall.
		goOnline("ADWall", "dianle");
		ActivityMain activity = launch();

		assertTrue(activity.ad instanceof DianjoyAdWall);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.textView1).getVisibility());
	}

	@Test
	public void selectedGameShowsNameStateAndPrice() {
		ActivityMain activity = launch();
		((Gallery) activity.findViewById(R.id.Gallery01)).setSelection(1);
		// Idling lets the selection of position 1 reach ActivityMain before textView3 is read.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(app.getString(R.string.msg_game_desc_name) + "Adventure  "
				+ app.getString(R.string.msg_game_desc_state) + app.getString(R.string.msg_game_desc_Locked) + "  "
				+ app.getString(R.string.msg_game_desc_price) + "100", text(activity, R.id.textView3));
	}

	@Test
	public void tapInFirstSessionStartsTheEmulatorOnTheCopiedRom() {
		ActivityMain activity = launch();
		tap(activity);

		Intent started = shadowOf(activity).getNextStartedActivity();
		// The first game's ROM is copied into the data directory as 1.nes, started through the
		// intent's data URI and remembered under lastGame.
		String rom = new File(dataDir, "1.nes").getPath();
		assertEquals(EmulatorActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(rom, started.getData().getPath());
		assertTrue(new File(rom).isFile());
		assertEquals(rom, activity.getSharedPreferences("MainActivity", 0).getString("lastGame", null));
	}

	@Test
	public void emulatorLoadsTheRomAndClosesOnAMissingOne() {
		ActivityMain activity = launch();
		tap(activity);
		Intent started = shadowOf(activity).getNextStartedActivity();
		// The copied file passes Emulator.loadROM, so the emulator stays open.
		assertFalse(Robolectric.buildActivity(EmulatorActivity.class, started).setup().get().isFinishing());

		// A path with no file makes loadROM fail, so the activity finishes and shows
		// load_rom_failed.
		started.setData(android.net.Uri.parse(dataDir + "/missing.nes"));
		assertTrue(Robolectric.buildActivity(EmulatorActivity.class, started).setup().get().isFinishing());
		assertEquals(app.getString(R.string.load_rom_failed), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backKeyCountsTheRunAndFinishesEveryActivity() {
		// Two launches: the back key on the second must also finish the first, and the run count
		// saved in the ini reads 1.
		ActivityMain earlier = launch();
		ActivityMain activity = launch();
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

		assertEquals("1", localConfig("run", "times"));
		assertTrue(activity.isFinishing());
		assertTrue(earlier.isFinishing());
		assertTrue(logged("OffersManager", "onAppExit"));
	}

	/** Locked after a counted run: too few points leads to the offers wall, enough unlocks. */
	private void unlockWithPoints(Runnable award, String offersTag, String offersCall) {
		// Exiting the first launch with back makes the run count 1 before the launch under test.
		ActivityMain first = launch();
		first.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ActivityMain activity = launch();

		tap(activity);
		assertEquals(app.getString(R.string.msg_game_locked),
				shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
		// Two dialogs come in turn: the first OK leads to a second, and only the second OK opens
		// the offers wall, with the game still locked.
		pressOk();
		assertFalse(logged(offersTag, offersCall));
		pressOk();
		assertTrue(logged(offersTag, offersCall));
		assertEquals("true", localConfig("state", "islocked_game1"));

		// The 150 points awarded pay for the unlock and 50 are left, so 100 are spent; after that,
		// a tap starts the emulator.
		award.run();
		tap(activity);
		pressOk();
		assertEquals("false", localConfig("state", "islocked_game1"));
		assertEquals(50, activity.ad.getPoints());

		tap(activity);
		assertEquals(EmulatorActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void unlockThroughYoumi() {
		unlockWithPoints(() -> PointsManager.getInstance(app).awardPoints(150), "OffersManager", "showOffersWall");
	}

	@Test
	public void unlockThroughDianle() {
		// Online with ADWall set to dianle, the Dianle wall and its balance are used instead of
		// Youmi's.
		goOnline("ADWall", "dianle");
		unlockWithPoints(() -> Dianle.addMoney(app, 150), "Dianle", "showOffers");
	}
}
