/*
 * Checks the starpicture splash: its root view has a solid colour, it opens LaL about two seconds
 * after creation and then finishes, and leaving early starts nothing.
 */
package com.dalvevex.lal.DK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
	@Test
	public void showsItsLayoutThenOpensLaLAfterTwoSecondsAndFinishes() throws Exception
	{
		starpicture splash = Robolectric.buildActivity(starpicture.class).create().get();
		ViewGroup content = splash.findViewById(android.R.id.content);
		assertEquals(0xFF2E5E8C, ((ColorDrawable) content.getChildAt(0).getBackground()).getColor());
		assertNull(shadowOf(splash).peekNextStartedActivity());
		assertFalse(splash.isFinishing());

		// Waits in real time, polling every 100 ms for at most ten seconds, instead of idling the
		// looper.
		for (int i = 0; i < 100 && shadowOf(splash).peekNextStartedActivity() == null; i++)
			Thread.sleep(100);
		Intent intent = shadowOf(splash).getNextStartedActivity();
		assertEquals(LaL.class.getName(), intent.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void backWithinTwoSecondsOpensNothing() throws Exception
	{
		ActivityController<starpicture> controller = Robolectric.buildActivity(starpicture.class).create();
		starpicture splash = controller.get();
		// Back and destroy come within the two seconds, so after 2.5 s no activity may have been
		// started.
		splash.onBackPressed();
		controller.destroy();
		Thread.sleep(2500);
		assertNull(shadowOf(splash).getNextStartedActivity());
	}
}
