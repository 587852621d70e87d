/*
 * Stand-in for Youmi's spot (interstitial) ads (no registry serves the SDK): each call only logs
 * that it was reached and shows nothing.
 */
package net.youmi.android.spot;

import android.content.Context;
import android.util.Log;

public class SpotManager {

	public static final String TAG = "SpotManager";

	public static SpotManager getInstance(Context context) {
		return new SpotManager();
	}

	public void setSpotOrientation(int orientation) {
		Log.i(TAG, "setSpotOrientation " + orientation);
	}

	public void showSpotAds(Context context) {
		Log.i(TAG, "showSpotAds");
	}

	public void unregisterSceenReceiver() {
		Log.i(TAG, "unregisterSceenReceiver");
	}
}
