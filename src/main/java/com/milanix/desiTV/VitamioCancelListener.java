/*
 * Cancel listener for the Vitamio loading dialog; if stopPlayback throws, including when videoView
 * is null, finish is skipped and the exception is swallowed.
 */
package com.milanix.desiTV;

import android.content.DialogInterface;

final class VitamioCancelListener implements DialogInterface.OnCancelListener {
	final PlayerActivity activity;

	VitamioCancelListener(PlayerActivity playerActivity) {
		this.activity= playerActivity;
	}

	/**
	 * Cancelling the dialog stops the Vitamio view and closes the activity.
	 */
	public void onCancel(DialogInterface pDialog) {
		try {
			this.activity.videoView.stopPlayback();
			this.activity.finish();
		} catch (Exception e) {

		}
	}
}
