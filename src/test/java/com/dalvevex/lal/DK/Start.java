/*
 * Runs the whole start-up once, printing instead of asserting. Logs go to standard output and the
 * splash's view tree is printed. After 2.5 s, the intent the splash started is used to launch LaL,
 * whose view tree is printed as well.
 */
package com.dalvevex.lal.DK;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The start: plays the host's part, as Android would, and prints what shows and what the stand-ins log. */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void run() throws Exception
	{
		// From here on every Log call, including the platform and game logs, is echoed to the
		// console.
		ShadowLog.stream = System.out;
		starpicture splash = Robolectric.buildActivity(starpicture.class).setup().get();
		print("starpicture shows", splash.findViewById(android.R.id.content), "");
		Thread.sleep(2500);
		Intent intent = shadowOf(splash).getNextStartedActivity();
		System.out.println("starpicture asked for " + intent.getComponent().getClassName() + ", finishing: " + splash.isFinishing());
		LaL game = Robolectric.buildActivity(LaL.class, intent).setup().get();
		print("LaL shows", game.findViewById(android.R.id.content), "");
	}

	/**
	 * Prints one line per view, then recurses into the children with two more spaces of indent;
	 * only the root has a title, since children get null.
	 */
	private static void print(String title, View view, String indent)
	{
		if (title != null) {
			System.out.println(title + ":");
		}
		// A solid colour prints in hex, for example 0xFF2E5E8C as #ff2e5e8c.
		System.out.println(indent + "  " + view.getClass().getSimpleName() + " " + view.getWidth() + "x" + view.getHeight()
				+ (view.getBackground() instanceof ColorDrawable
					? " #" + Integer.toHexString(((ColorDrawable) view.getBackground()).getColor()) : ""));
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(null, ((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
