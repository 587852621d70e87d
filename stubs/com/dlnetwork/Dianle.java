/*
 * Stand-in for Dianle's offers wall SDK (no registry serves it). The balance is kept in the app's
 * SharedPreferences and starts at 0; the listeners are answered at once, as there is no server to
 * wait for. Money is earned on Dianle's servers, which are not here: addMoney is for a test's own
 * use only. The other calls only log that they were reached and show nothing.
 */
package com.dlnetwork;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class Dianle {

	public static final String TAG = "Dianle";
	private static final String KEY = "money";

	private static SharedPreferences store(Context context) {
		return context.getSharedPreferences("dianle_money", Context.MODE_PRIVATE);
	}

	public static void initDianleContext(Activity activity, String appKey) {
		Log.i(TAG, "initDianleContext");
	}

	public static void setCustomActivity(String activityName) {
		Log.i(TAG, "setCustomActivity " + activityName);
	}

	public static void setCustomService(String serviceName) {
		Log.i(TAG, "setCustomService " + serviceName);
	}

	public static void getTotalMoney(Context context, GetTotalMoneyListener listener) {
		listener.getTotalMoneySuccessed("", store(context).getInt(KEY, 0));
	}

	/** Takes the amount off only when the balance covers it. */
	public static void spendMoney(Context context, int amount, SpendMoneyListener listener) {
		int balance = store(context).getInt(KEY, 0);
		if (amount < 0 || amount > balance) {
			listener.spendMoneyFailed("balance " + balance + " is less than " + amount);
			return;
		}
		store(context).edit().putInt(KEY, balance - amount).commit();
		listener.spendMoneySuccess(amount);
	}

	public static void showOffers(Context context) {
		Log.i(TAG, "showOffers");
	}

	/** For tests only: what an offer completed on Dianle's servers would add. */
	public static void addMoney(Context context, int amount) {
		store(context).edit().putInt(KEY, store(context).getInt(KEY, 0) + amount).commit();
	}
}
