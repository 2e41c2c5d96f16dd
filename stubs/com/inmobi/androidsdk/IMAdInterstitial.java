// Stand-in for the interstitial ad SDK: a network with no ad to serve, so every request fails.
package com.inmobi.androidsdk;

import android.app.Activity;

public class IMAdInterstitial {
	public enum State {
		INIT, READY
	}

	private IMAdInterstitialListener listener;

	/**
	 * Ignores activity and appId, which the SDK needs for its requests.
	 */
	public IMAdInterstitial(Activity activity, String appId) {
	}

	public void setIMAdInterstitialListener(IMAdInterstitialListener aListener) {
		listener = aListener;
	}

	public void loadNewAd() {
		if (listener != null) {
			listener.onAdRequestFailed(this, IMAdRequest.ErrorCode.NO_FILL);
		}
	}

	// Nothing ever loads, so the ad is never ready.
	public State getState() {
		return State.INIT;
	}

	public void show() {
	}
}
