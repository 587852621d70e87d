/*
 * Stand-in for Youmi's points account (no registry serves the SDK). The balance is kept in the
 * app's SharedPreferences and starts at 0. Points are earned on Youmi's servers, which are not
 * here: awardPoints is for a test's own use only.
 */
package net.youmi.android.offers;

import android.content.Context;
import android.content.SharedPreferences;

public class PointsManager {

	private static final String KEY = "points";
	private SharedPreferences store;

	private PointsManager(Context context) {
		store = context.getSharedPreferences("youmi_points", Context.MODE_PRIVATE);
	}

	public static PointsManager getInstance(Context context) {
		return new PointsManager(context);
	}

	public int queryPoints() {
		return store.getInt(KEY, 0);
	}

	/** Takes the amount off only when the balance covers it. */
	public boolean spendPoints(int amount) {
		if (amount < 0 || amount > queryPoints()) {
			return false;
		}
		store.edit().putInt(KEY, queryPoints() - amount).commit();
		return true;
	}

	/** For tests only: what an offer completed on Youmi's servers would add. */
	public void awardPoints(int amount) {
		store.edit().putInt(KEY, queryPoints() + amount).commit();
	}
}
