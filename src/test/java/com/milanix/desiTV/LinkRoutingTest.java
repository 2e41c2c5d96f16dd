/*
 * Checks how the portal's web view client routes a URL: outside links leave through view intents,
 * rtmp, Dhttp and stream links start the player with a rewritten source, and portal pages load in
 * the web view with query additions and mode flags. Each test starts from a fresh portal and takes
 * the client from the static main web view.
 */
package com.milanix.desiTV;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LinkRoutingTest extends AppTestBase {
	Milanix_proActivity activity;
	WebView web;
	WebViewClient client;

	@Before
	public void openPortal() {
		activity = portal();
		web = Milanix_proActivity.mainWebView;
		client = shadowOf(web).getWebViewClient();
	}

	/**
	 * The client must claim every URL; the returned value is whatever the web view loaded last,
	 * which stays unchanged for links handed to another activity.
	 */
	String route(String url) {
		assertTrue(client.shouldOverrideUrlLoading(web, url));
		return shadowOf(web).getLastLoadedUrl();
	}

	@Test
	public void outsideLinksOpenInAViewIntent() {
		String[] links = {"http://tv.example/dawn1", "http://tv.example/voip.apk",
				"http://203.0.113.10/onlineshop/ivoip_newuser.html", "http://203.0.113.10/vsportal/ivoip_vsportal.html",
				"http://www.tvstream.example/member/signup.php?price_group=-10", "http://www.google.example/x",
				"http://tv.example/adsense"};
		for (String link : links) {
			route(link);
			assertEquals(link, startedUrl(activity));
		}
		// After all seven links the latest toast must still be the payment warning raised by the
		// signup link.
		assertEquals("You are about to request a SECURE PAYPAL OFFICIAL website", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void rtmpAndDhttpLinksStartThePlayer() {
		route("http://tv.example/rtmp/live");
		assertEquals(PlayerActivity.class.getName(), startedUrl(activity));
		assertEquals("http://tv.example/rtmp/live", PlayerActivity.sourceUrl);
		route("rtsp://tv.example/Dhttp/live");
		assertEquals("rtsp://tv.example/Dhttp/live", PlayerActivity.sourceUrl);
	}

	@Test
	public void streamLinksTakeTheConnectionModesPort() {
		// Port 1935 stays with no mode set; live mode swaps it to 80 and mode F to 554, keeping
		// the rest of the link.
		String link = "rtsp://tv.example:1935/geo/live?ad=2";
		route(link);
		assertEquals(link, PlayerActivity.sourceUrl);
		assertEquals(PlayerActivity.class.getName(), startedUrl(activity));
		Milanix_proActivity.selectLiveMode();
		route(link);
		assertEquals("rtsp://tv.example:80/geo/live?ad=2", PlayerActivity.sourceUrl);
		Milanix_proActivity.selectModeF();
		route(link);
		assertEquals("rtsp://tv.example:554/geo/live?ad=2", PlayerActivity.sourceUrl);
		Milanix_proActivity.selectModeH();
		// In mode H the ala.php wrapper is dropped and the inner link loses its port, leaving the
		// bare host with /geo/playlist.
		route("http://www.tvstream.example/imode/ala.php?tv=http://tv.example:1935/geo/playlist");
		assertEquals("http://tv.example/geo/playlist", PlayerActivity.sourceUrl);
	}

	@Test
	public void linksWithoutAdParameterTwoShowTheAdFirst() {
		// Only links whose ad parameter is not 2 go through the interstitial first; this one has
		// ad=1.
		Milanix_proActivity.playOrShowAd(activity, "rtsp://tv.example:1935/geo/live?ad=1");
		// The stand-in network has no ad, so the ad listener starts the player.
		assertEquals(PlayerActivity.class.getName(), startedUrl(activity));
		assertNull(activity.interstitialAd);
		assertFalse(activity.playAfterAd);
	}

	@Test
	public void portalPagesLoadInTheWebViewAndSetTheirFlags() {
		// ala.php pages load with &hasKey=yes appended, while logout loads the portal's android
		// root instead of the logout page.
		assertEquals("http://www.tvstream.example/imode/ala.php?tv=1&hasKey=yes",
				route("http://www.tvstream.example/imode/ala.php?tv=1"));
		assertEquals("http://www.tvstream.example/android",
				route("http://www.tvstream.example/member/logout.php"));
		// The camera, stream and demo flags exclude one another: setting one clears the one
		// before, and any other page clears demo mode.
		route("http://www.tvstream.example/member/m.php?camera=camera");
		assertTrue(Milanix_proActivity.cameraMode);
		route("http://www.tvstream.example/member/m.php?stream=stream");
		assertTrue(Milanix_proActivity.streamMode && !Milanix_proActivity.cameraMode);
		route("http://www.tvstream.example/android/tv/demo.html");
		assertTrue(Milanix_proActivity.demoMode && !Milanix_proActivity.streamMode);
		assertEquals("http://tv.example/other", route("http://tv.example/other"));
		assertFalse(Milanix_proActivity.demoMode);

		// Both phone link shapes show a download toast, each with its own wording.
		route("http://www.tvstream.example/android/phone/index.html?phone=phone");
		assertEquals("Please download Portal Phone to use this service", ShadowToast.getTextOfLatestToast());
		route("http://tv.example/EboundPhone");
		assertEquals("Please first download 'Portal' Phone to use this service", ShadowToast.getTextOfLatestToast());

		// Error code -2 replaces the page with loaded HTML data telling the user the site is down
		// for maintenance.
		client.onReceivedError(web, -2, "down", "http://tv.example/");
		assertTrue(shadowOf(web).getLastLoadData().data.contains("down for maintenance"));
	}
}
