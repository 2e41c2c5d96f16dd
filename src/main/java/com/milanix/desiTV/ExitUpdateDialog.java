/*
 * Builds and shows an update prompt on the activity when run. Yes goes to ExitDialogMarketListener
 * and No to ExitUpdateDialogNo, and both reach the activity through this object. It creates a
 * dialog, so it must run on the UI thread, which VersionCheckThread ensures by posting it to
 * deferredHandler.
 */
package com.milanix.desiTV;

import android.app.AlertDialog;

final class ExitUpdateDialog implements Runnable {
    final Milanix_proActivity activity;

	ExitUpdateDialog(Milanix_proActivity aActivity) {
		activity = aActivity;
	}

	@Override
	public final void run() {
		new AlertDialog.Builder(activity)
				.setIcon(R.drawable.ic_launcher)
				.setTitle("Update Available")
				.setMessage(
						"An updated version is available! Please open Android Market and see the details?")
				.setPositiveButton("Yes", new ExitDialogMarketListener(this))
				.setNegativeButton("No", new ExitUpdateDialogNo(this))
				.show();
	}
}
