/*
 * Base for the Robolectric tests: besides the reset and cleanup, helpers build the portal, wait
 * for app thread classes to end, advance the paused main looper's clock, force an old platform
 * level and read the next started activity.
 */
package com.milanix.desiTV;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

// Resets the app's static state before each test and stops the app's own threads after it.
abstract class AppTestBase {
	@Before
	public void resetState() {
		Milanix_proActivity.pendingUrl = null;
		Milanix_proActivity.resetModes();
		PlayerActivity.exiting = false;
		PlayerActivity.streamType = null;
		// The default source matches the SPORTS constant: port 1935, channel sports1 and ad=1.
		PlayerActivity.sourceUrl = "rtsp://stream.example:1935/sports1/live?ad=1";
	}

	@After
	public void stopAppThreads() {
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			// The prefix catches the app's own Thread subclasses; an interrupt in MonitorThread's
			// sleep ends its loop through the caught InterruptedException.
			if (thread.getClass().getName().startsWith("com.milanix")) {
				thread.interrupt();
			}
		}
	}

	static void join(Class<?> type) throws InterruptedException {
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (type.isInstance(thread)) {
				// Waits at most 10 s per thread, then idles the main looper so whatever the thread
				// posted runs before the caller asserts.
				thread.join(10000);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	// Runs what the main looper holds for the next given seconds.
	static void after(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(seconds));
	}

	// Platforms before Android 4.2 let page script reach any Java object through a bridged one.
	static void onOldPlatform() {
		org.robolectric.util.ReflectionHelpers.setStaticField(android.os.Build.VERSION.class, "SDK_INT", 16);
	}

	static Milanix_proActivity portal() {
		return Robolectric.buildActivity(Milanix_proActivity.class).setup().get();
	}

	/**
	 * Returns the data URI of a view intent, else the class name of an explicit one; each call
	 * takes the next queued intent, and with none queued it throws.
	 */
	static String startedUrl(android.app.Activity activity) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return intent.getDataString() != null ? intent.getDataString() : intent.getComponent().getClassName();
	}
}
