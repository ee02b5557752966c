/*
 * Gives each test a freshly set-up LaL and two helpers. idle() runs the main looper's queued work
 * so posted actions finish before asserting. logs(tag) reads back the messages logged under one
 * tag; Robolectric clears these between tests.
 */
package com.dalvevex.lal.DK;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Starts LaL as the host does; the stand-ins' logs are what the game and the services received. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
	ActivityController<LaL> controller;
	LaL lal;

	@Before
	public void startGame()
	{
		controller = Robolectric.buildActivity(LaL.class).setup();
		lal = controller.get();
	}

	static void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Keeps only the message text, in the order it was logged.
	 */
	static List<String> logs(String tag)
	{
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}
}
