// Stand-in for DuoKu's sign-in and billing SDK: login succeeds at once with a fresh uid and session;
// pay answers unpaid unless a test's own call to setPaid(true) says otherwise; init starts logged out and unpaid.
package com.duoku.platform;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.duoku.platform.entry.DkBaseUserInfo;

import java.util.UUID;

public class DkPlatform{
	public static final int LOGIN_SUCCESS = 1021;
	public static final int LOGIN_PRE_API = 1101;
	private static final String TAG = "DkPlatform";
	private static final DkPlatform instance = new DkPlatform();
	private DkProCallbackListener.OnUserLogoutLister logoutListener;
	private String uid;
	private String sessionId;
	private boolean paid;

	public static DkPlatform getInstance()
	{
		return instance;
	}

	public void init(Context context, DkPlatformSettings settings)
	{
		uid = null;
		sessionId = null;
		paid = false;
		Log.d(TAG, "init " + settings.category + " appid=" + settings.appid + " appkey=" + settings.appkey
				+ " secret=" + settings.appSecret);
	}

	public void dkSetScreenOrientation(int orientation)
	{
		Log.d(TAG, "orientation " + (orientation == DkPlatformSettings.SCREEN_ORIENTATION_PORTRAIT ? "portrait" : orientation));
	}

	public void dkLoginSupportPreApi(Context context, DkProCallbackListener.OnLoginProcessListener listener,
			String user, String password, boolean autoLogin)
	{
		Log.d(TAG, "pre-API login " + user);
		listener.onLoginProcess(LOGIN_PRE_API);
	}

	public void dkLogin(Context context, DkProCallbackListener.OnLoginProcessListener listener)
	{
		uid = UUID.randomUUID().toString();
		sessionId = UUID.randomUUID().toString();
		Log.d(TAG, "login " + uid);
		listener.onLoginProcess(LOGIN_SUCCESS);
	}

	public boolean dkIsLogined()
	{
		return uid != null;
	}

	public String dkGetLoginUid()
	{
		return uid;
	}

	public String dkGetSessionId()
	{
		return sessionId;
	}

	public DkBaseUserInfo dkGetMyBaseInfo(Context context)
	{
		return new DkBaseUserInfo(uid, sessionId);
	}

	public void dkSetOnUserLogoutListener(DkProCallbackListener.OnUserLogoutLister listener)
	{
		logoutListener = listener;
	}

	public void dkLogout(Context context)
	{
		Log.d(TAG, "logout " + uid);
		uid = null;
		sessionId = null;
		if (logoutListener != null) {
			logoutListener.onUserLogout();
		}
	}

	public void dkAccountManager(Context context)
	{
		Toast.makeText(context, "Account " + uid, Toast.LENGTH_LONG).show();
	}

	/** Only a test calls this. */
	public void setPaid(boolean paid)
	{
		this.paid = paid;
	}

	public void dkUniPayForCoin(Context context, int exchangeRatio, String productName, String orderId, int money,
			String extern, DkProCallbackListener.OnExitChargeCenterListener listener)
	{
		Log.d(TAG, "pay ratio=" + exchangeRatio + " product=" + productName + " order=" + orderId + " money=" + money
				+ " extern=" + extern);
		listener.doOrderCheck(paid, orderId);
	}
}
