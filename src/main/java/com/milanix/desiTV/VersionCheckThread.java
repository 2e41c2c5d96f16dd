/*
 * Runs off the UI thread to fetch a version number as text and compare it with the installed
 * versionCode. When the fetched number is newer, one of two prompts is posted to the activity's
 * deferredHandler so its dialog is built on that handler's thread. Values above 1000 choose the
 * exit prompt, and other values choose the market prompt. Any failure, from network to number
 * parsing, ends the thread with no prompt.
 */
package com.milanix.desiTV;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.URL;

import org.apache.http.util.ByteArrayBuffer;

final class VersionCheckThread extends Thread {
    final Milanix_proActivity activity;

	VersionCheckThread(Milanix_proActivity aActivity) {
		activity = aActivity;
	}

	@Override
	public final void run() {
		try {
		    InputStream inputStream = new URL(
					"http://www.tvstream.example/imode/AppUpdateVersion/versionDesi")
					.openConnection().getInputStream();
			BufferedInputStream bufferedInputStream = new BufferedInputStream(
					inputStream);

			// The buffer starts at 50 bytes and grows as the body is read one byte at a time until
			// end of stream returns -1.
			ByteArrayBuffer baf = new ByteArrayBuffer(50);
			while (true) {
				int current = bufferedInputStream.read();
				if (current == -1)
					break;
				else {
					baf.append((byte) current);
				}
			}
			bufferedInputStream.close();

			// Decoded with the default charset; any extra character such as a trailing newline
			// makes Integer.valueOf throw, and the catch then ends the thread with no prompt.
			String match = new String(baf.toByteArray());
			// The installed versionCode is also stored in a static field on Milanix_proActivity.
			Milanix_proActivity.currentVersionCode = activity
					.getPackageManager().getPackageInfo(
							"com.milanix.desiTV", 0).versionCode;
			int latest = Integer.valueOf(match);
			// A published value above 1000 carries a 1000 offset and selects the other update prompt
			if (latest > 1000) {
				// e.g. a fetched 1012 becomes 12: with versionCode 11 the exit prompt is posted,
				// with 12 nothing is shown, and the market check below is skipped in both cases.
				latest -= 1000;
				if (latest > Milanix_proActivity.currentVersionCode) {
					activity.deferredHandler
							.post(activity.exitUpdateDialog);
				}
				return;
			}
			// e.g. a fetched 12 with versionCode 11 posts the market prompt; a fetched value of
			// exactly 1000 never prompts.
			if ((latest > Milanix_proActivity.currentVersionCode)
					&& (latest != 1000)) {
				activity.deferredHandler
						.post(activity.marketUpdateDialog);
			}
			return;
		} catch (Exception e) {
			return;
		}
	}
}
