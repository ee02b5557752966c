/*
 * Exercises LaL's device helpers against Robolectric's shadows. Calls that LaL may post to the
 * main thread are followed by idle() before the shadow is read. The key, info, network and folder
 * calls are checked at once.
 */
package com.dalvevex.lal.DK;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

public class DeviceTest extends GameTestBase {
	@Test
	public void webViewLoadsMovesResizesHidesAndIsRemoved()
	{
		lal.seturl("http://localhost/news");
		lal.openAndroidView();
		idle();
		WebView web = lal.m_webView;
		assertEquals("http://localhost/news", shadowOf(web).getLastLoadedUrl());
		// topLayout must sit inside m_webLayout, with LinearLayout params starting at 500 by 400.
		assertSame(lal.m_webLayout, lal.topLayout.getParent());
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lal.topLayout.getLayoutParams();
		assertEquals(500, params.width);
		assertEquals(400, params.height);

		// The position is expected in the left and top margins, and the size in width and height.
		lal.moveposition(10, 20);
		lal.setsize(300, 200);
		idle();
		params = (LinearLayout.LayoutParams) lal.topLayout.getLayoutParams();
		assertEquals(10, params.leftMargin);
		assertEquals(20, params.topMargin);
		assertEquals(300, params.width);
		assertEquals(200, params.height);

		// 0 hides with GONE, so the layer takes no space; 1 makes it visible again.
		lal.setViewvisable(0);
		idle();
		assertEquals(View.GONE, lal.topLayout.getVisibility());
		lal.setViewvisable(1);
		idle();
		assertEquals(View.VISIBLE, lal.topLayout.getVisibility());

		// The client claims every URL: an http link is loaded in the same view, while the tel:
		// link is consumed without loading, so the last URL stays page2.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://localhost/page2"));
		assertEquals("http://localhost/page2", shadowOf(web).getLastLoadedUrl());
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:12345"));
		assertEquals("http://localhost/page2", shadowOf(web).getLastLoadedUrl());

		// Removal must detach topLayout and the web view from their parents.
		lal.removeWebView();
		idle();
		assertNull(lal.topLayout.getParent());
		assertNull(web.getParent());
	}

	@Test
	public void vibratesForSecondsOrAPattern()
	{
		Vibrator vibrator = (Vibrator) lal.getSystemService(Context.VIBRATOR_SERVICE);
		// Seconds become milliseconds: 2 gives 2000.
		lal.vibration(2);
		idle();
		assertEquals(2000, shadowOf(vibrator).getMilliseconds());
		lal.vibrationindirect(new long[] {0, 100, 50, 200});
		idle();
		assertArrayEquals(new long[] {0, 100, 50, 200}, shadowOf(vibrator).getPattern());
		// A repeat index of -1 makes Android play the pattern once.
		assertEquals(-1, shadowOf(vibrator).getRepeat());
	}

	@Test
	public void androidInfo()
	{
		assertEquals(Build.MODEL, lal.getandroidinfo(0));
		assertEquals(Build.VERSION.SDK, lal.getandroidinfo(1));
		assertEquals(Build.VERSION.RELEASE, lal.getandroidinfo(2));
		// Codes above 2 give the string "null", not a null reference.
		assertEquals("null", lal.getandroidinfo(3));
	}

	/**
	 * Sends a down and an up event, as a real key press would.
	 */
	private void press(int keyCode)
	{
		lal.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		lal.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
	}

	@Test
	public void volumeKeyPressStepsOnce()
	{
		AudioManager audio = (AudioManager) lal.getSystemService(Context.AUDIO_SERVICE);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		// One press steps the volume by exactly one, 5 to 6, so only one of its two events may
		// act; two down presses then give 4.
		press(KeyEvent.KEYCODE_VOLUME_UP);
		assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		press(KeyEvent.KEYCODE_VOLUME_DOWN);
		press(KeyEvent.KEYCODE_VOLUME_DOWN);
		assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void updateApkOpensTheInstaller()
	{
		lal.updateapk("/sdcard/lal.apk");
		idle();
		Intent intent = shadowOf(lal).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// The path is expected as a file: URI with the APK type and the NEW_TASK flag set.
		assertEquals("file:///sdcard/lal.apk", intent.getDataString());
		assertEquals("application/vnd.android.package-archive", intent.getType());
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	@Test
	public void networkCheckFollowsTheActiveConnection()
	{
		ConnectivityManager manager = (ConnectivityManager) lal.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Clears Robolectric's default networks so only the info set here counts; with no active
		// network the check must report false.
		shadowOf(manager).clearAllNetworks();
		shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, true));
		assertTrue(lal.checkNetworkConnection());
		shadowOf(manager).setActiveNetworkInfo(null);
		assertFalse(lal.checkNetworkConnection());
	}

	@Test
	public void createsAndDeletesFolders() throws Exception
	{
		String base = lal.getCacheDir().getPath();
		assertTrue(lal.createfolder(base, "save/slot1"));
		// A second call on an existing folder must still return true, and the nested path must be
		// created.
		assertTrue(lal.createfolder(base, "save/slot1"));
		File slot = new File(base, "save/slot1");
		assertTrue(slot.isDirectory());
		// A file inside makes the deletion below recursive.
		assertTrue(new File(slot, "game.dat").createNewFile());

		assertTrue(lal.deletefile(base + "/save"));
		assertFalse(new File(base, "save").exists());
		assertEquals(Environment.getExternalStorageDirectory().getPath(), lal.getexternalstoragedirectory());
	}

	@Test
	public void emptyPlatformHooksDoNothing()
	{
		// None of these calls may show a dialog or a toast.
		lal.setxuanhuchaung(1);
		lal.setxuanhuchaung(0);
		lal.platform.sdkexit();
		lal.setuserinfo("10", "player", "token");
		lal.setteaminfo("1", "server", "2");
		idle();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertNull(ShadowToast.getLatestToast());
	}
}
