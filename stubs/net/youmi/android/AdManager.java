/*
 * Stand-in for Youmi's ad SDK (no registry serves it): init only logs that it was reached.
 */
package net.youmi.android;

import android.content.Context;
import android.util.Log;

public class AdManager {

	public static AdManager getInstance(Context context) {
		return new AdManager();
	}

	public void init(String appId, String appSecret, boolean isTestModel) {
		Log.i("AdManager", "init");
	}
}
