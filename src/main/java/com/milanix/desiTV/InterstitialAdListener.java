/*
 * Handles interstitial ad callbacks for a PlayerActivity: a failed request shows a short toast
 * with the error code, and a loaded ad is shown at once when it is ready. Dismiss, leave and show
 * events do nothing.
 */
package com.milanix.desiTV;

import android.widget.Toast;

import com.inmobi.androidsdk.IMAdInterstitial;
import com.inmobi.androidsdk.IMAdInterstitialListener;
import com.inmobi.androidsdk.IMAdRequest;

final class InterstitialAdListener implements IMAdInterstitialListener {

	final PlayerActivity activity;


	InterstitialAdListener(PlayerActivity playerActivity) {
		super();
		this.activity= playerActivity;
	}

	@Override
	public void onAdRequestFailed(IMAdInterstitial imAdInterstitial,
			IMAdRequest.ErrorCode errorCode) {
		Toast.makeText(this.activity.getApplicationContext(),
				"Interstitial Ad failed to load. Errorcode: "+errorCode,Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onAdRequestLoaded(IMAdInterstitial interstitialAd) {
		Toast.makeText(this.activity.getApplicationContext(),
				"Interstitial Ad Loaded.",Toast.LENGTH_SHORT).show();
		// Readiness is read from the activity's own interstitialAd field, not from the callback
		// argument, so only that ad is ever shown here.
		if(this.activity.interstitialAd.getState() == IMAdInterstitial.State.READY)
			this.activity.interstitialAd.show();
	}

	@Override
	public void onDismissAdScreen(IMAdInterstitial imAdInterstitial) {

	}

	@Override
	public void onLeaveApplication(IMAdInterstitial imAdInterstitial) {

	}

	@Override
	public void onShowAdScreen(IMAdInterstitial imAdInterstitial) {

	}
}
