/*
 * Background thread that polls the activity until its video view reports playing, then resets
 * retryCount to 0 so the error ladder starts over; the dialog is also dismissed if playing turns
 * false first.
 */
package com.milanix.desiTV;

import android.app.ProgressDialog;

final class PlaybackStartWaiter extends Thread {
	final PlayerActivity activity;

	private final ProgressDialog dialog;

	PlaybackStartWaiter(PlayerActivity playerActivity,
			ProgressDialog pDialog) {
		super();
		this.activity= playerActivity;
		this.dialog = pDialog;
	}

	public void run() {
		try {
			while (this.activity.playing) {
				if (this.activity.customVideoView != null) {
					if (this.activity.customVideoView.isPlaying()) {
						this.activity.retryCount = 0;
						break;
					}
				}
			}
		} catch (Exception e) {

		}
		this.dialog.dismiss();
	}
}
