/*
 * Stand-in for Youmi's banner view (no registry serves the SDK): an empty view that shows no ad and
 * logs that it was created.
 */
package net.youmi.android.banner;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AdSize size) {
		super(context);
		Log.i("AdView", "AdView");
	}
}
