/*
 * Answers No on the market update prompt by doing nothing, so the dialog closes and the activity
 * stays open, unlike the exit prompt.
 */
package com.milanix.desiTV;

import android.content.DialogInterface;

final class MarketUpdateDialogNo implements DialogInterface.OnClickListener {
    final MarketUpdateDialog updateDialog;
	MarketUpdateDialogNo(MarketUpdateDialog aMarketUpdateDialog) {
		this.updateDialog = aMarketUpdateDialog;
	}

	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
	}
}
