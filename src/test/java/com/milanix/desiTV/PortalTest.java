/*
 * Checks the portal activity: its start-up settings and home page, the hand-off through the static
 * pendingUrl that the player leaves, the options menu and the back key. Every check reads the
 * static mainWebView through lastUrl or shadowOf.
 */
package com.milanix.desiTV;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.Display;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.JsResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class PortalTest extends AppTestBase {
	static final String HOME = "http://www.tvservice.example/android/index_desiTV.html";

	static String lastUrl() {
		return shadowOf(Milanix_proActivity.mainWebView).getLastLoadedUrl();
	}

	@Test
	public void startSetsUpThePortalAndLoadsHome() {
		Milanix_proActivity activity = portal();
		ShadowWebView web = shadowOf(Milanix_proActivity.mainWebView);
		assertEquals(HOME, web.getLastLoadedUrl());
		// JavaScript is on and the "milanix" bridge is an ActivityHolder; the chrome client
		// confirms alerts at once through their JsResult.
		assertTrue(Milanix_proActivity.mainWebView.getSettings().getJavaScriptEnabled());
		assertTrue(web.getJavascriptInterface("milanix") instanceof ActivityHolder);
		assertTrue(web.getWebViewClient() instanceof ProWebViewClient);
		boolean[] confirmed = {false};
		web.getWebChromeClient().onJsAlert(null, HOME, "hi", new JsResult(result -> confirmed[0] = true));
		assertTrue(confirmed[0]);
		Display display = activity.getWindowManager().getDefaultDisplay();
		// The web view is 110 pixels shorter than the display, so an 800-pixel display gives it
		// 690.
		assertEquals(display.getHeight() - 110, Milanix_proActivity.mainWebView.getLayoutParams().height);
		// Starting the portal sets the default stream type to RTSP.
		assertEquals("RTSP Live Stream", PlayerActivity.streamType);

		// With SDK_INT forced to 16 the bridge is not added at all.
		onOldPlatform();
		portal();
		assertNull(shadowOf(Milanix_proActivity.mainWebView).getJavascriptInterface("milanix"));
	}

	@Test
	public void signupHandOffOpensPaymentPageAndClearsSession() {
		// The "signup" hand-off loads the android root, opens the payment signup page on port 8888
		// through a view intent, shows the warning toast, removes the session cookie and clears
		// pendingUrl.
		CookieManager.getInstance().setCookie("http://www.tvservice.example", "session=1");
		Milanix_proActivity.pendingUrl = "signup";
		Milanix_proActivity activity = portal();
		assertEquals("http://www.tvservice.example/android", lastUrl());
		assertEquals("http://www.tvservice.example:8888/member/signup.php?price_group=-10", startedUrl(activity));
		assertEquals("You are about to request a SECURE PAYPAL OFFICIAL website", ShadowToast.getTextOfLatestToast());
		assertNull(CookieManager.getInstance().getCookie("http://www.tvservice.example"));
		assertNull(Milanix_proActivity.pendingUrl);

		// Any other hand-off URL simply loads in the web view and is cleared.
		Milanix_proActivity.pendingUrl = "http://www.tvservice.example/android/faq.html";
		portal();
		assertEquals("http://www.tvservice.example/android/faq.html", lastUrl());
		assertNull(Milanix_proActivity.pendingUrl);
	}

	@Test
	public void menuLoadsPagesAndTogglesStreamType() {
		Milanix_proActivity activity = portal();
		RoboMenu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		// Menu positions: 1 the refer page, 6 the FAQ, 7 home after clearing cookies, 8 toggles
		// the stream type and retitles the item with the new type.
		activity.onMenuItemSelected(0, menu.getItem(1));
		assertEquals("http://www.tvservice.example/android/refer.html", lastUrl());
		activity.onMenuItemSelected(0, menu.getItem(6));
		assertEquals("http://www.tvservice.example/android/faq.html", lastUrl());
		CookieManager.getInstance().setCookie("http://www.tvservice.example", "session=1");
		activity.onMenuItemSelected(0, menu.getItem(7));
		assertEquals(HOME, lastUrl());
		assertNull(CookieManager.getInstance().getCookie("http://www.tvservice.example"));

		activity.onMenuItemSelected(0, menu.getItem(8));
		assertEquals("HLS Live Stream", PlayerActivity.streamType);
		assertEquals("HLS Live Stream", menu.getItem(8).getTitle());
		assertEquals("Switched to HTTP / HLS LIVE (FAST) STREAMING", ShadowToast.getTextOfLatestToast());
		activity.onMenuItemSelected(0, menu.getItem(8));
		assertEquals("RTSP Live Stream", PlayerActivity.streamType);
		// The layout's Menu button is bound to menuClick.
		((ViewGroup) Milanix_proActivity.mainWebView.getParent()).getChildAt(1).performClick();
	}

	@Test
	public void backGoesBackWhileItCanThenFinishes() {
		Milanix_proActivity activity = portal();
		shadowOf(Milanix_proActivity.mainWebView).setCanGoBack(true);
		activity.onBackPressed();
		assertEquals(1, shadowOf(Milanix_proActivity.mainWebView).getGoBackInvocations());
		assertFalse(activity.isFinishing());
		shadowOf(Milanix_proActivity.mainWebView).setCanGoBack(false);
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}
}
