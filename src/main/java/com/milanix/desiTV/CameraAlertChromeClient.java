/*
 * Confirms every JavaScript alert from the camera WebView at once and reports it handled, so no
 * alert dialog appears and the page's script carries on.
 */
package com.milanix.desiTV;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class CameraAlertChromeClient extends WebChromeClient {
    final Milanix_camera activity;

	CameraAlertChromeClient(Milanix_camera milanix_camera) {
		activity = milanix_camera;
	}

	@Override
	public final boolean onJsAlert(WebView view, String url, String message,
			final JsResult result) {
		result.confirm();
		return true;
	}
}
