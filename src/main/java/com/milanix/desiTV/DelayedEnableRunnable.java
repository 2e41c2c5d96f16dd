/*
 * Sets playAfterAd on the activity after blocking its thread for 12 seconds, so it must not run on
 * the UI thread; an interruption leaves the flag unchanged.
 */
package com.milanix.desiTV;

final class DelayedEnableRunnable implements Runnable {
    final Milanix_proActivity activity;

	DelayedEnableRunnable(Milanix_proActivity aActivity) {
		activity = aActivity;
	}

	@Override
	public final void run() {
		try {
			Thread.sleep(12000);
			activity.playAfterAd = true;
		} catch (InterruptedException e) {
		}
	}
}
