/*
 * Background thread that keeps the Vitamio loading dialog open while the stream starts; it spins
 * on the activity's shared playing flag and videoView without sleeping between checks.
 */
package com.milanix.desiTV;

import android.app.ProgressDialog;

final class VitamioStreamFetcher extends Thread {
	final PlayerActivity activity;

	private final ProgressDialog dialog;

	VitamioStreamFetcher(PlayerActivity playerActivity,
			ProgressDialog pDialog) {
		super();
		this.activity= playerActivity;
		this.dialog = pDialog;
	}

	/**
	 * Polls until the Vitamio view plays or playing turns false, then dismisses the dialog.
	 */
	public void run() {
		try {
			while (this.activity.playing) {
				if (this.activity.videoView != null) {
					if (this.activity.videoView.isPlaying()) {
						break;
					}
				}
			}
		} catch (Exception e) {

		}
		// Also reached after a swallowed exception, so the dialog is dismissed on every way out of
		// the loop.
		this.dialog.dismiss();
	}
}
