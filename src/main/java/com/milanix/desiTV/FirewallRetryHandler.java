/*
 * On a message, restarts playback of the player's static streamUrl with its port forced to 554.
 * Five seconds later it checks whether playback has advanced, and if it has, it selects mode F and
 * marks the connection resolved.
 */
package com.milanix.desiTV;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class FirewallRetryHandler extends Handler {
    final PlayerActivity activity;

	FirewallRetryHandler(PlayerActivity aActivity) {
		activity = aActivity;
	}

	@Override
	public final void handleMessage(Message input) {
		Toast.makeText(activity.getApplicationContext(),
				"Resolving connection/Firewall: 554", Toast.LENGTH_SHORT).show();
		if (input != null) {
			// Retry the stream on port 554
			activity.customVideoView.stopPlayback();
			PlayerActivity.streamUrl = PlayerActivity.streamUrl.replaceFirst(
					"//([^/:]+)(:\\d*)?", "//$1:554");
			activity.customVideoView.setVideoURI(Uri
					.parse(PlayerActivity.streamUrl));
			activity.customVideoView.start();

			// The check runs 5 s later and leaves the main looper free meanwhile.
			postDelayed(() -> {
				// A position above 100 counts as the retried stream playing; the isFinishing check
				// skips the update if the player closed during the wait.
				if (!activity.isFinishing() && activity.customVideoView.getCurrentPosition() > 100) {
					Milanix_proActivity.selectModeF();
					PlayerActivity.markConnectionResolved(activity);
				}
			}, 5000);
		}
		super.handleMessage(input);
	}
}
