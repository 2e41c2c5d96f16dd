/*
 * Answers No on the exit update prompt by finishing the activity that the stored ExitUpdateDialog
 * belongs to, so declining this prompt closes the activity.
 */
package com.milanix.desiTV;

import android.content.DialogInterface;

final class ExitUpdateDialogNo implements DialogInterface.OnClickListener {
    final ExitUpdateDialog updateDialog;
	ExitUpdateDialogNo(ExitUpdateDialog aExitUpdateDialog) {
		this.updateDialog = aExitUpdateDialog;
	}

	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
		updateDialog.activity.finish();
	}
}
