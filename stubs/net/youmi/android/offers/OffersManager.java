/*
 * Stand-in for Youmi's offers wall (no registry serves the SDK): each call only logs that it was
 * reached and shows nothing.
 */
package net.youmi.android.offers;

import android.content.Context;
import android.util.Log;

public class OffersManager {

	public static final String TAG = "OffersManager";

	public static OffersManager getInstance(Context context) {
		return new OffersManager();
	}

	public void onAppLaunch() {
		Log.i(TAG, "onAppLaunch");
	}

	public void showOffersWall() {
		Log.i(TAG, "showOffersWall");
	}

	public void onAppExit() {
		Log.i(TAG, "onAppExit");
	}
}
