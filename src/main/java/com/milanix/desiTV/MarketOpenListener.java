/*
 * Handles a button on the market update dialog by opening the app's market details page through a
 * view intent, while the dialog's activity keeps running, unlike the exit variant.
 */
package com.milanix.desiTV;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class MarketOpenListener implements DialogInterface.OnClickListener {
    final MarketUpdateDialog updateDialog;
	MarketOpenListener(MarketUpdateDialog aMarketUpdateDialog) {
		this.updateDialog = aMarketUpdateDialog;
	}

	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
		updateDialog.activity.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=com.milanix.desiTV")));
	}
}
