/*
 * Static helpers for the SDK's private preference file, for checking the network and for showing
 * short toasts.
 */
package com.vellalin.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

public class Util {
	private static final String PREFS_NAME = "mg_prefix_save";

	/**
	 * Returns the empty string, not null, when the key was never saved or has been removed.
	 */
	public static String getValueFromSharedPreferencesSave(String key, Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(key, "");
	}

	/** 保存到SDK的配置，value为null时删除 **/
	public static void saveValueToSharedPreferencesSave(String key, String value, Context context) {
		// commit() writes synchronously before it returns, so a read straight afterwards sees the
		// new value.
		context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}

	public static boolean checkNet(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// With no active network the info is null, which counts as offline.
		return info != null && info.isConnected();
	}

	public static void alert(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}
}
