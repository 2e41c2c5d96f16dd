/*
 * Main-thread handler given to PlaybackChecker; any message it receives pops the player's popup
 * window centred over the custom video view, whatever the message holds.
 */
package com.milanix.desiTV;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;

final class MonitorCallback extends Handler {
    final PlayerActivity activity;

	MonitorCallback(PlayerActivity aActivity) {
		activity = aActivity;
	}

	// Shows the ads-free offer over the player.
	@Override
	public final void handleMessage(Message input) {
		activity.popupWindow.showAtLocation(activity.customVideoView, Gravity.CENTER, 0, 0);
		super.handleMessage(input);
	}
}
