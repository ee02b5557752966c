// Replacement for Umeng analytics: logs sessions and events with their attributes, and a begin/end pair's duration.
package com.umeng.analytics;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Every call here only writes to the log, while Umeng's real agent records sessions and events and
 * uploads them to its servers.
 */
public class MobclickAgent{
	private static final String TAG = "MobclickAgent";
	private static final Map<String,Long> begun = new HashMap<String,Long>();

	public static void onResume(Context context)
	{
		Log.d(TAG, "session start " + context.getClass().getSimpleName());
	}

	public static void onPause(Context context)
	{
		Log.d(TAG, "session end " + context.getClass().getSimpleName());
	}

	public static void onEvent(Context context, String eventId)
	{
		Log.d(TAG, "event " + eventId);
	}

	public static void onEvent(Context context, String eventId, Map<String,String> attributes)
	{
		Log.d(TAG, "event " + eventId + " " + new TreeMap<String,String>(attributes));
	}

	public static void onEventBegin(Context context, String eventId)
	{
		onEventBegin(context, eventId, null);
	}

	public static void onEventBegin(Context context, String eventId, String label)
	{
		begun.put(eventId + "/" + label, SystemClock.elapsedRealtime());
		Log.d(TAG, "begin " + eventId + (label == null ? "" : " " + label));
	}

	public static void onEventEnd(Context context, String eventId)
	{
		onEventEnd(context, eventId, null);
	}

	public static void onEventEnd(Context context, String eventId, String label)
	{
		Long start = begun.remove(eventId + "/" + label);
		Log.d(TAG, "end " + eventId + (label == null ? "" : " " + label)
				+ (start == null ? " without begin" : " after " + (SystemClock.elapsedRealtime() - start) + " ms"));
	}
}
