/*
 * Checks that LaL's lifecycle and its sendeventmessage calls reach MobclickAgent, read back from
 * its log, where entry 0 is the session start from setup.
 */
package com.dalvevex.lal.DK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class AnalyticsTest extends GameTestBase {
	@Test
	public void resumeAndPauseReachTheSessionCalls()
	{
		controller.pause();
		assertEquals(Arrays.asList("session start LaL", "session end LaL"), logs("MobclickAgent"));
	}

	@Test
	public void eventMessagesReachTheMatchingCall()
	{
		// Trailing "none" arguments are dropped and each remaining value becomes Param1 to Param3;
		// for begin and end, the third argument becomes the label.
		lal.sendeventmessage("record", "win", "none", "none", "none");
		lal.sendeventmessage("record", "win", "a", "none", "none");
		lal.sendeventmessage("record", "win", "a", "b", "none");
		lal.sendeventmessage("record", "win", "a", "b", "c");
		lal.sendeventmessage("begin", "round", "none", "none", "none");
		lal.sendeventmessage("end", "round", "none", "none", "none");
		lal.sendeventmessage("begin", "round", "east", "none", "none");
		lal.sendeventmessage("end", "round", "east", "none", "none");
		List<String> events = logs("MobclickAgent").subList(1, 9);
		assertEquals(Arrays.asList("event win", "event win {Param1=a}", "event win {Param1=a, Param2=b}",
				"event win {Param1=a, Param2=b, Param3=c}", "begin round"), events.subList(0, 5));
		// The measured duration varies, so only the prefix is compared.
		assertTrue(events.get(5).startsWith("end round after "));
		assertEquals("begin round east", events.get(6));
		assertTrue(events.get(7).startsWith("end round east after "));
	}
}
