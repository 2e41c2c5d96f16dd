/*
 * Handles a button on the exit update dialog: it opens the app's market details page through a
 * view intent, then finishes the dialog's activity, so the button also closes that screen.
 */
package com.milanix.desiTV;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class ExitDialogMarketListener implements DialogInterface.OnClickListener {
    final ExitUpdateDialog updateDialog;
	ExitDialogMarketListener(ExitUpdateDialog aExitUpdateDialog) {
		this.updateDialog = aExitUpdateDialog;
	}

	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
		updateDialog.activity.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=com.milanix.desiTV")));
		updateDialog.activity.finish();
	}
}
