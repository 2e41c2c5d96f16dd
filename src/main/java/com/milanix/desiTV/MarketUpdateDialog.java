/*
 * Builds and shows an update prompt on the activity when run. Yes goes to MarketOpenListener and
 * No to MarketUpdateDialogNo. It creates a dialog, so it must run on the UI thread, as
 * VersionCheckThread ensures by posting it to deferredHandler.
 */
package com.milanix.desiTV;

import android.app.AlertDialog;

final class MarketUpdateDialog implements Runnable {
    final Milanix_proActivity activity;

	MarketUpdateDialog(Milanix_proActivity aActivity) {
		activity = aActivity;
	}

	@Override
	public final void run() {
		new AlertDialog.Builder(activity)
				.setIcon(R.drawable.ic_launcher)
				.setTitle("Update Available")
				.setMessage(
						"An updated version is available! Please open Android Market and see the details?")
				.setPositiveButton("Yes", new MarketOpenListener(this))
				.setNegativeButton("No", new MarketUpdateDialogNo(this))
				.show();
	}
}
