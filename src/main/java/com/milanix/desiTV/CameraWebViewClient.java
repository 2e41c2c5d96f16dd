/*
 * Decides what each navigation in the camera activity's WebView does: some links are dropped,
 * stream links open PlayerActivity, and everything else loads in the same WebView. The stream
 * address reaches PlayerActivity only through its static sourceUrl field, which is set before the
 * activity starts.
 */
package com.milanix.desiTV;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class CameraWebViewClient extends WebViewClient {
    final Milanix_camera activity;

	public CameraWebViewClient(Milanix_camera aActivity) {
		activity = aActivity;
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		activity.webView.clearFocus();
		Intent intent = null;
		// Links containing "phone" or "m.php" are swallowed: returning true without loading leaves
		// the WebView on its current page.
		if ((url != null)
				&& ((url.indexOf("phone") > 0) || (url.indexOf("m.php") > 0))) {
			return true;
		}

		if ((url != null) && ((url.startsWith("rtsp"))
				|| (url.indexOf("playlist") > 0))) {
			// Steps the WebView back one history entry, then launches the player without keeping
			// it in history or recents.
			activity.webView.goBack();
			PlayerActivity.sourceUrl = url;
			intent = new Intent(view.getContext(), PlayerActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
			activity.startActivity(intent);

		} else {
			// Loading the URL here and returning true keeps all other navigation inside this
			// WebView.
			activity.webView.loadUrl(url);
		}
		return true;
	}
}
