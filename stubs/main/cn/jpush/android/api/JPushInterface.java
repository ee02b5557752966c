// Stand-in for JPush's client: logs what it got.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface{
	public static void setDebugMode(boolean debug)
	{
		Log.d("JPush", "setDebugMode " + debug);
	}

	/**
	 * Only logs here; JPush's real init starts its push service.
	 */
	public static void init(Context context)
	{
		Log.d("JPush", "init " + context.getClass().getName());
	}
}
