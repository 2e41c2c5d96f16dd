/*
 * Implements c_2 for Milanix_proActivity. Its callbacks open PlayerActivity, clear the activity's
 * interstitialAd field, or both, depending on which callback fires and on playAfterAd.
 */
package com.milanix.desiTV;

import android.content.Intent;

import com.google.ads.a_2;
import com.google.ads.c_2;

final class ProAdListener implements c_2 {
    final Milanix_proActivity activity;

	ProAdListener(Milanix_proActivity aActivity) {
		activity = aActivity;
	}

	@Override
	public final void a() {
		// a() opens the player only when playAfterAd is set, which DelayedEnableRunnable turns on
		// after 12 seconds; otherwise it does nothing and interstitialAd is kept.
		if (activity.playAfterAd) {
			Intent intent = new Intent(Milanix_proActivity.mainWebView.getContext(),
					PlayerActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
			activity.startActivity(intent);
			activity.interstitialAd = null;
			return;
		}
	}

	@Override
	public final void a(a_2 adSource) {
		// Acts only when the argument is the activity's own interstitialAd, calling a() on it; any
		// other source is ignored.
		if (adSource == activity.interstitialAd) {
			activity.interstitialAd.a();
		}
	}

	@Override
	public final void b() {
		// b() always clears interstitialAd and opens the player, with no playAfterAd check.
		activity.interstitialAd = null;
		Intent intent = new Intent(Milanix_proActivity.mainWebView.getContext(),
				PlayerActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
		activity.startActivity(intent);
	}

	@Override
	public final void c() {
		// c() only clears interstitialAd and opens nothing.
		activity.interstitialAd = null;
	}
}
