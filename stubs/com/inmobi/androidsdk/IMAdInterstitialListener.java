// Stand-in for the interstitial ad SDK's listener: the ad service is not rebuilt here.
package com.inmobi.androidsdk;

public interface IMAdInterstitialListener {
	void onAdRequestFailed(IMAdInterstitial ad, IMAdRequest.ErrorCode errorCode);

	void onAdRequestLoaded(IMAdInterstitial ad);

	void onDismissAdScreen(IMAdInterstitial ad);

	void onLeaveApplication(IMAdInterstitial ad);

	void onShowAdScreen(IMAdInterstitial ad);
}
