/*
 * Handles a message that a stream connection failed. A toast is always shown. When a message is
 * given and the player has not set connectionResolved, it gives up the stream, stops playback,
 * resets the modes, closes the player and requests an interstitial.
 */
package com.milanix.desiTV;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class ConnectionFailureHandler extends Handler {
    final PlayerActivity activity;

	ConnectionFailureHandler(PlayerActivity aActivity) {
		activity = aActivity;
	}

	@Override
	public final void handleMessage(Message input) {
		Toast.makeText(activity.getApplicationContext(),
				"Connection Unresolved: ISP Firewall", Toast.LENGTH_SHORT).show();
		if (input != null) {
			// Skipped once connectionResolved is set, so a stream that came up in the meantime
			// keeps playing.
			if (!activity.connectionResolved) {
				PlayerActivity.giveUpStream(activity);
				activity.customVideoView.stopPlayback();
				Milanix_proActivity.resetModes();
				activity.finish();
				PlayerActivity.requestInterstitial(activity);
			}
		}
		super.handleMessage(input);
	}
}
