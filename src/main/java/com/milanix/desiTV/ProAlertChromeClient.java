/*
 * Confirms every JavaScript alert from the main WebView at once and reports it handled, so no
 * alert dialog is shown and the page's script resumes.
 */
package com.milanix.desiTV;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class ProAlertChromeClient extends WebChromeClient {
    final Milanix_proActivity activity;

	ProAlertChromeClient(Milanix_proActivity milanix_proActivity) {
		activity = milanix_proActivity;
	}

	@Override
	public final boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
	 result.confirm();
	 return true; 
	}
}
