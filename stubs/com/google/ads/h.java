// Stand-in for the ad SDK's interstitial: a network with no ad to serve, so every request fails.
package com.google.ads;

import android.app.Activity;

public class h implements a_2 {
	private c_2 listener;

	public h(Activity activity, String adUnitId) {
	}

	public void a(c_2 aListener) {
		listener = aListener;
	}

	// Requests an ad: there is none, so the listener hears of the failure.
	public void a(d request) {
		if (listener != null) {
			listener.b();
		}
	}

	// Shows what was loaded: nothing ever is.
	public void a() {
	}
}
