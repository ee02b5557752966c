// Stand-in for Umeng's update service: nothing is published unless a test's own call publishes an UpdateResponse;
// update() answers 0 with it when it is newer than the installed versionCode, else 1.
package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;

public class UmengUpdateAgent{
	private static boolean autoPopup = true;
	private static UmengUpdateListener listener;
	private static UpdateResponse published;

	public static void publish(UpdateResponse response)
	{
		published = response;
	}

	public static void setUpdateAutoPopup(boolean popup)
	{
		autoPopup = popup;
	}

	public static void setUpdateListener(UmengUpdateListener updateListener)
	{
		listener = updateListener;
	}

	/**
	 * Answers at once from the published response, while Umeng's real agent asks its server in the
	 * background before calling back.
	 */
	public static void update(Context context)
	{
		int installed;
		try {
			installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
		UpdateResponse response = published != null && published.versionCode > installed ? published : null;
		if (autoPopup && response != null) {
			showUpdateDialog(context, response);
		}
		if (listener != null) {
			listener.onUpdateReturned(response != null ? 0 : 1, response);
		}
	}

	public static void showUpdateDialog(Context context, UpdateResponse response)
	{
		new AlertDialog.Builder(context).setTitle("New version " + response.version)
				.setMessage(response.updateLog).show();
	}
}
