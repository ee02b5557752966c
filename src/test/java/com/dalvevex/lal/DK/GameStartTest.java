/*
 * Checks what setting up LaL does before any game call: the JPush and DuoKu init lines, the web
 * layer added as the last child of the content view, and the update prompt driven by what the test
 * publishes to UmengUpdateAgent.
 */
package com.dalvevex.lal.DK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.ViewGroup;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UpdateResponse;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class GameStartTest extends GameTestBase {
	/**
	 * publish is static, so it is cleared after each test to keep a response out of later setups.
	 */
	@After
	public void unpublish()
	{
		UmengUpdateAgent.publish(null);
	}

	@Test
	public void startInitsPushPlatformAndAddsTheWebLayer()
	{
		assertSame(lal, LaL.getInstance());
		assertEquals(Arrays.asList("setDebugMode " + BuildConfig.DEBUG, "init " + LaL.class.getName()), logs("JPush"));
		assertEquals(Arrays.asList("init ONLINE_Game appid=" + Constant.appId_DkDemo + " appkey=" + Constant.appKey_DkDemo
				+ " secret=" + Constant.appSecret_DkDemo, "orientation portrait"), logs("DkPlatform"));
		ViewGroup content = lal.findViewById(android.R.id.content);
		assertSame(lal.m_webLayout, content.getChildAt(content.getChildCount() - 1));
	}

	@Test
	public void updateCheckShowsTheDialogOnlyForANewerVersion()
	{
		// Nothing is published for the base setup, so no update dialog may appear.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// The dialog appears only if version code 2 is higher than the installed versionCode.
		UmengUpdateAgent.publish(new UpdateResponse(2, "1.1", "Faster rounds"));
		Robolectric.buildActivity(LaL.class).setup();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertTrue(shadowOf(dialog).getTitle().toString().contains("1.1"));
	}
}
