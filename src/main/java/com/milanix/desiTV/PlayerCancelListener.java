/*
 * When the progress dialog is cancelled, stops playback, finishes the activity and requests an
 * interstitial; an exception in any step skips the rest.
 */
package com.milanix.desiTV;

import android.content.DialogInterface;

final class PlayerCancelListener implements DialogInterface.OnCancelListener {
	final PlayerActivity activity;

	PlayerCancelListener(PlayerActivity playerActivity) {
		this.activity= playerActivity;
	}

	public void onCancel(DialogInterface pDialog) {
		try {
			this.activity.customVideoView.stopPlayback();
			this.activity.finish();
			PlayerActivity.requestInterstitial(this.activity);
		} catch (Exception e) {

		}
	}
}
