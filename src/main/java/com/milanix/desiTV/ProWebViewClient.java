/*
 * Routes every navigation in the main WebView through a chain of URL tests. Stream links reach
 * PlayerActivity through its static sourceUrl, some links go to outside apps by ACTION_VIEW, and
 * the rest load in mainWebView while the static demoMode, cameraMode and streamMode flags on
 * Milanix_proActivity are updated. Tests run in order and the first match wins, so a URL fitting
 * several is handled by the earliest branch. Any page load error is replaced by a fixed
 * maintenance page.
 */
package com.milanix.desiTV;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

public final class ProWebViewClient extends WebViewClient {
    final Milanix_proActivity activity;

	public ProWebViewClient(Milanix_proActivity aActivity) {
		activity = aActivity;
	}

	@Override
	public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
		// Shows inline HTML with a refresh link whatever the error code or failing URL.
		webView.loadData("<html><p><p><p><p><p><p><br><br><br><br><center><b><i>Pak TV is currently down for maintenance. Please check back soon.</i></b><p><a href='http://www.tvstream.example/android/index_desiTV.html'>REFRESH</a><br><br><br><br><i>Note: If your account expired, please renew.</i></center></html>", "text/html", "UTF-8");
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// demoMode is cleared on every navigation and set again only by the demo branch below.
		Milanix_proActivity.demoMode = false;
		Intent intent = null;
		// Each indexOf(...) > 0 test needs the text to appear after the first character, so a URL
		// that starts with it does not match that branch.
		if ((url != null) && (url.indexOf("dawn1") > 0)) {
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			view.getContext().startActivity(intent);
		} else 	if ((url != null) && ((url.indexOf("rtmp") > 0) || (url.indexOf("Dhttp") > 0))) {
			// rtmp and Dhttp links go straight to the player, with no port rewrite and no ad step.
			PlayerActivity.sourceUrl = url;
			intent = new Intent(Milanix_proActivity.mainWebView.getContext(), PlayerActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
			activity.startActivity(intent);

		} else if ((url != null) && ((url.startsWith("rtsp")) || (url.indexOf("playlist") > 0))) {
			// Strips the fixed ala.php prefix so only the stream address is left; a URL without
			// that prefix passes through unchanged.
			String temp = url.replace("http://www.tvstream.example/imode/ala.php?tv=", "");
			// Rewrite the stream port according to the selected connection mode
			if (Milanix_proActivity.modeLive )
			{
				// modeLive is tested first, so it wins when several mode flags are set; e.g.
				// host:1935/live becomes host:80/live. replace changes every "1935" in the string,
				// not only the port.
				PlayerActivity.sourceUrl= (temp.replace("1935", "80"));
			}
			else 	if (Milanix_proActivity.modeF)
			{
				// e.g. host:1935/live becomes host:554/live.
				PlayerActivity.sourceUrl= (temp.replace("1935", "554"));
			}
			else if ( Milanix_proActivity.modeH) {
				// Drops the port entirely, e.g. host:1935/live becomes host/live.
				PlayerActivity.sourceUrl = temp.replace(":1935", "");
			}
			else{
				PlayerActivity.sourceUrl = temp;
			}
			// Hands playOrShowAd the unrewritten temp, while sourceUrl already holds the address
			// rewritten for the current mode.
			Milanix_proActivity.playOrShowAd(activity, temp);
		} else if ((url != null) && (url.indexOf("ala.php") > 0)) {
			// Other ala.php pages reload with &hasKey=yes appended; stream links under ala.php
			// were already taken by the branch above.
			Milanix_proActivity.mainWebView.loadUrl(url + "&hasKey=yes");
		} else if ((url != null) && (url.indexOf("voip.apk") > 0)) {
			// The installer link opens in the system viewer, and a toast tells the user where to
			// find the download.
			intent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
			activity.startActivity(intent);
			Toast.makeText(activity.getApplicationContext(), "Download from 'Android Market' OR check your 'download' directory for 'Portal' Phone", Toast.LENGTH_LONG).show();
		} else if ((url != null) && (url.startsWith("http://www.tvstream.example/users/package/channel_"))) {
			Milanix_proActivity.mainWebView.loadUrl(url);
		} else if ((url != null) && (url.startsWith("http://203.0.113.10/onlineshop/ivoip_newuser.html"))) {
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			activity.startActivity(intent);
		} else if ((url != null) && (url.startsWith("http://203.0.113.10/vsportal/ivoip_vsportal.html"))) {
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			activity.startActivity(intent);
		} else if ((url != null) && (url.startsWith("http://www.tvstream.example/android/phone/index.html?phone=phone"))) {
			// The phone page loads either way; the package lookup only decides whether the install
			// toast appears.
			try {
				activity.getPackageManager().getApplicationInfo("com.webkul.voip", 0);
			} catch (PackageManager.NameNotFoundException e) {
				Toast.makeText(activity.getApplicationContext(), "Please download Portal Phone to use this service", Toast.LENGTH_LONG).show();
			}
			Milanix_proActivity.mainWebView.loadUrl(url);
		} else if ((url != null) && (url.equals("http://www.tvstream.example/member/logout.php"))) {
			// Logging out clears all WebView cookies before the start page is loaded, so the
			// session ends on the device.
			CookieManager.getInstance().removeAllCookie();
			Milanix_proActivity.mainWebView.loadUrl("http://www.tvstream.example/android");
		} else if ((url != null) && (url.equals("http://www.tvstream.example/member/m.php?camera=camera"))) {
			// cameraMode and streamMode are set as a pair, so at most one of them is true after
			// these branches.
			Milanix_proActivity.cameraMode = true;
			Milanix_proActivity.streamMode = false;
			Milanix_proActivity.mainWebView.loadUrl(url);
		} else 	if ((url != null) && (url.indexOf("stream=stream") > 0)) {
			Milanix_proActivity.streamMode = true;
			Milanix_proActivity.cameraMode = false;
			Milanix_proActivity.mainWebView.loadUrl(url);
		} else 	if ((url != null) && (url.indexOf("EboundPhone") > 0)) {
			try {
				activity.getPackageManager().getApplicationInfo("com.webkul.voip", 0);
				// Launches the phone app's dialer by explicit class name only when the package
				// lookup succeeds; otherwise a toast is shown and nothing loads.
				Intent launchIntent = new Intent(Intent.ACTION_MAIN);
				launchIntent.setClassName("com.webkul.voip",
						"com.webkul.voip.dialer.Launcher");
				activity.startActivity(launchIntent);
			} catch (PackageManager.NameNotFoundException e) {
				Toast.makeText(activity.getApplicationContext(),
						"Please first download 'Portal' Phone to use this service", Toast.LENGTH_LONG).show();
			}
		} else 	if ((url != null) && (url.indexOf("signup.php?price_group=-10") > 0 ) ) {
			Toast.makeText(activity.getApplicationContext(),
					"You are about to request a SECURE PAYPAL OFFICIAL website", Toast.LENGTH_LONG).show();
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			view.getContext().startActivity(intent);
		} else if (((url != null) && (url.equals("http://www.tvstream.example/member/m_channel.php?tv=tv")))
				|| ((url != null) && (url.indexOf("android/tv/demo") >= 0))) {
			// Both the exact channel URL and any demo path clear camera and stream modes; only the
			// demo path sets demoMode back to true.
			if (url.indexOf("android/tv/demo")>=0) {
				Milanix_proActivity.demoMode = true; }
			Milanix_proActivity.cameraMode = false;
			Milanix_proActivity.streamMode = false;
			Milanix_proActivity.mainWebView.loadUrl(url);

		} else if ((url != null) && ( ((url.indexOf("google")>0) || (url.indexOf("adsense")>0)) )) {
			// Ad links open outside the app by ACTION_VIEW instead of loading in mainWebView.
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			Milanix_proActivity.mainWebView.getContext().startActivity(intent);

		} else {
			// Any URL left unmatched loads in mainWebView and clears camera and stream modes.
			Milanix_proActivity.cameraMode = false;
			Milanix_proActivity.streamMode = false;
			Milanix_proActivity.mainWebView.loadUrl(url);
		}
		// Returning true for every URL means the WebView never follows a link on its own; every
		// load above is explicit.
		return true;
	}
}
