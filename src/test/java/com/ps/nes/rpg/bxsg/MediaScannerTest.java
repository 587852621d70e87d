/*
 * Checks that MediaScanner.scanFile ends in a provider call. A ContentProvider registered under
 * MediaStore.AUTHORITY records each call(method, arg) pair, and the test waits for the entry
 * "scan_file <path>".
 */
package com.ps.nes.rpg.bxsg;

import static org.junit.Assert.assertEquals;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MediaScannerTest {

	/** The media provider's side: records each call it gets. */
	public static class MediaProvider extends ContentProvider {
		/**
		 * Static, so the provider instance Robolectric creates and the test share one queue; a
		 * blocking queue lets the test wait for a call that arrives after scanFile returns.
		 */
		static final BlockingQueue<String> calls = new LinkedBlockingQueue<String>();

		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			calls.add(method + " " + arg);
			return null;
		}

		@Override public boolean onCreate() { return true; }
		@Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public int delete(Uri uri, String s, String[] a) { return 0; }
		@Override public int update(Uri uri, ContentValues values, String s, String[] a) { return 0; }
	}

	@Test
	public void scanRequestReachesTheMediaProvider() throws Exception {
		Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
		String path = "/sdcard/screenshot.png";

		new MediaScanner(RuntimeEnvironment.getApplication()).scanFile(path, "image/png");

		// poll gives null after ten seconds, so a call that is never made fails the comparison
		// instead of hanging the test.
		assertEquals("scan_file " + path, MediaProvider.calls.poll(10, TimeUnit.SECONDS));
	}
}
