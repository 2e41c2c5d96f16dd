/*
 * Builds and sets up the launcher activity under Robolectric, then prints the URL its static main
 * web view loaded last; nothing is asserted, so it only fails if start-up throws.
 */
package com.milanix.desiTV;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The app's start: its host starts the launcher activity, and this prints what the portal loaded.
@RunWith(RobolectricTestRunner.class)
public class AppStart {
	@Test
	public void start() {
		Robolectric.buildActivity(Milanix_proActivity.class).setup();
		System.out.println("Portal loaded: " + shadowOf(Milanix_proActivity.mainWebView).getLastLoadedUrl());
	}
}
