// Stand-in for the native game library (libgame): LaL's four native callbacks, each logged with its arguments.
package com.dalvevex.lal.natives;

import android.util.Log;

import com.dalvevex.lal.DK.LaL;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(LaL.class)
public class ShadowLaL extends ShadowActivity{
	public static final String TAG = "game";

	@Implementation
	protected static void onLoginResult(String tokenid, String guid, String tokenkey, String account)
	{
		Log.d(TAG, "onLoginResult " + tokenid + " " + guid + " " + tokenkey + " " + account);
	}

	@Implementation
	protected static void onExitResult(boolean exit)
	{
		Log.d(TAG, "onExitResult " + exit);
	}

	@Implementation
	protected static void onPayResult(boolean success, String orderId, String extra)
	{
		Log.d(TAG, "onPayResult " + success + " " + orderId + " " + extra);
	}

	@Implementation
	protected static void onLogout()
	{
		Log.d(TAG, "onLogout");
	}
}
