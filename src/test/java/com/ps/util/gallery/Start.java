/*
 * main runs the single test through JUnitCore, so that RobolectricTestRunner builds the Android
 * environment, and exits with 0 or 1 according to the result. launch looks up the launcher
 * activity in the package manager instead of naming a class and starts it with that intent. print
 * then walks the visible view tree depth first.
 */
package com.ps.util.gallery;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in its host, Robolectric: the manifest's launcher activity with the launcher
 * intent, and prints what its screen shows. Run by exec:exec (see README), not as a test.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	public static void main(String[] args) {
		boolean ok = JUnitCore.runClasses(Start.class).wasSuccessful();
		// Robolectric leaves a thread running.
		System.exit(ok ? 0 : 1);
	}

	@Test
	public void launch() throws Exception {
		// Null when the manifest declares no launcher activity, which makes the next line throw
		// and fails the run.
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Class<? extends Activity> main = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(main, launcher).setup().get();
		System.out.println("Started " + activity.getComponentName().getClassName());
		print(activity.getWindow().getDecorView());
	}

	private static void print(View view) {
		// A view that is not VISIBLE is skipped together with its whole subtree.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			System.out.println("text: " + ((TextView) view).getText());
		}
		// A Gallery is also a ViewGroup, so its item views are printed after the count.
		if (view instanceof Gallery) {
			System.out.println("gallery: " + ((Gallery) view).getCount() + " games");
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
