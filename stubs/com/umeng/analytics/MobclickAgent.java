/*
 * Stand-in for Umeng's analytics SDK (no registry serves it). Online parameters are what the app
 * last received, kept in SharedPreferences; with no server here, updateOnlineConfig keeps them as
 * they are. The analytics calls only log that they were reached.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

	public static final String TAG = "MobclickAgent";
	/** The SharedPreferences file holding the online parameters last received. */
	public static final String ONLINE_CONFIG = "umeng_online_config";

	public static void updateOnlineConfig(Context context) {
		Log.i(TAG, "updateOnlineConfig");
	}

	/** The kept value of the online parameter, or "" when there is none. */
	public static String getConfigParams(Context context, String key) {
		return context.getSharedPreferences(ONLINE_CONFIG, Context.MODE_PRIVATE).getString(key, "");
	}

	public static void onPageStart(String page) {
		Log.i(TAG, "onPageStart " + page);
	}

	public static void onPause(Context context) {
		Log.i(TAG, "onPause");
	}

	public static void onResume(Context context) {
		Log.i(TAG, "onResume");
	}
}
