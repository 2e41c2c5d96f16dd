/*
 * Background loop that, every 30 seconds until the player is finishing, posts a new
 * PlaybackChecker to the given handler, so the check itself runs on that handler's thread; an
 * interrupt during the sleep ends the loop without error.
 */
package com.milanix.desiTV;

import android.os.Handler;

final class MonitorThread extends Thread {
    final PlayerActivity activity;
    private final Handler handler;

	MonitorThread(PlayerActivity aActivity, Handler aHandler) {
		activity = aActivity;
		handler = aHandler;
	}

	/**
	 * While the player is open, asks every 30 s whether to offer the ads-free service, so an
	 * offer that was turned down comes back.
	 */
	@Override
	public final void run() {
		try {
			while (true) {
				Thread.sleep(30000);
				if (activity.isFinishing()) {
					break;
				}
				handler.post(new PlaybackChecker(this, handler));
			}
		} catch (InterruptedException e) {
		}
	}
}
