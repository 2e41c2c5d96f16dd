/*
 * Covers the player's start-up and its error ladder. The player helper sets the static source, and
 * the stream type if unset, builds the activity and waits for the PlaybackStartWaiter and
 * VitamioStreamFetcher threads, so start-up has settled before assertions. Errors go straight into
 * the custom view's error listener, and retryCount is set by hand to jump to a rung: reloads from
 * 0, yesterday's recordings from 3, other channels at 8 and 9, giving up at 10.
 */
package com.milanix.desiTV;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest extends AppTestBase {
	static final String SPORTS = "rtsp://stream.example:1935/sports1/live?ad=1";
	/**
	 * The latest toast an exit leaves behind when its interstitial fails to load.
	 */
	static final String NO_FILL = "Interstitial Ad failed to load. Errorcode: NO_FILL";

	static PlayerActivity player(String source) throws InterruptedException {
		// Only fills in a default, so tests that set HLS beforehand keep it.
		if (PlayerActivity.streamType == null) {
			PlayerActivity.streamType = "RTSP Live Stream";
		}
		PlayerActivity.sourceUrl = source;
		PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class).setup().get();
		join(PlaybackStartWaiter.class);
		join(VitamioStreamFetcher.class);
		return player;
	}

	/**
	 * Matches the query the player appends; tests complete it with a channel code and the suffix,
	 * so the SPORTS stream ends in appType=SP1. followed by appTypeSuffix.
	 */
	static String key() {
		return "?hashAESkey=" + PlayerActivity.buildHashAESkey() + "&appType=";
	}

	static ShadowVideoView video(PlayerActivity player) {
		return shadowOf(player.customVideoView);
	}

	/**
	 * Fires the listener directly with what 1 and extra 0 and no MediaPlayer.
	 */
	static void error(PlayerActivity player) {
		video(player).getOnErrorListener().onError(null, 1, 0);
	}

	// The give-up step waits 15 s on the main looper, which stays free meanwhile.
	static void lastError(PlayerActivity player) {
		error(player);
		// Right after the error the player is still open; only the 15 s wait lets the give-up step
		// finish it.
		assertFalse(player.isFinishing());
		after(15);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void rtspStartBuildsTheKeyedStreamAndWatchesIt() throws Exception {
		PlayerActivity player = player(SPORTS);
		// The source is split into host, a space-padded upper-case channel name and a port suffix,
		// and the stream URL is rebuilt from them with the key and channel code SP1.
		assertEquals("stream.example", player.host);
		assertEquals(" SPORTS1 ", player.channelName);
		assertEquals(":1935", player.portSuffix);
		String expected = "rtsp://stream.example:1935/sports1/live" + key() + "SP1." + Milanix_proActivity.appTypeSuffix;
		assertEquals(expected, PlayerActivity.streamUrl);
		assertEquals(expected, video(player).getVideoURIString());
		assertEquals(ShadowVideoView.START, video(player).getCurrentVideoState());
		assertEquals("Loading... SPORTS1  (RTSP Live Stream)", shadowOf(ShadowDialog.getLatestDialog()).getTitle());
		assertTrue(shadowOf(ShadowDialog.getLatestDialog()).hasBeenDismissed());
		// The handler and listener types are pinned because other tests fire these fields
		// directly.
		assertTrue(player.fallbackHandler instanceof FirewallRetryHandler);
		assertTrue(player.defaultHandler instanceof DefaultFallbackHandler);
		assertTrue(player.port80Handler instanceof Port80FallbackHandler);
		assertTrue(player.timeoutHandler instanceof ConnectionFailureHandler);
		assertTrue(video(player).getOnErrorListener() instanceof PlayerErrorListener);
		// The PlaybackWatchdog is found among live threads by its activity field, so only a
		// watchdog for this player counts.
		boolean watching = false;
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			watching |= thread instanceof PlaybackWatchdog && ((PlaybackWatchdog) thread).activity == player;
		}
		assertTrue(watching);
		// Destroying the surface pauses playback instead of stopping it.
		player.surfaceCallback.surfaceDestroyed(null);
		assertEquals(ShadowVideoView.PAUSE, video(player).getCurrentVideoState());
	}

	@Test
	public void hlsAndPortsShapeTheStream() throws Exception {
		// HLS turns the rtsp source into http on the same port with /playlist.m3u8 appended, using
		// appType code 1 instead of the channel code.
		PlayerActivity.streamType = "HLS Live Stream";
		player("rtsp://stream.example:1935/geo/live?ad=1");
		assertEquals("http://stream.example:1935/geo/live/playlist.m3u8" + key() + "1." + Milanix_proActivity.appTypeSuffix,
				PlayerActivity.streamUrl);
		assertEquals(":554", player("rtsp://stream.example:554/geo/live").portSuffix);
		assertEquals(":80", player("rtsp://stream.example:80/geo/live").portSuffix);
		PlayerActivity player = player("rtsp://stream.example/geo/live");
		// With no port in the source the suffix is a bare colon, and the channel name comes from
		// the first path segment.
		assertEquals(":", player.portSuffix);
		assertEquals(" GEO ", player.channelName);
	}

	@Test
	public void preparedStreamShowsBannersUnlessAdFreeOrLive() throws Exception {
		PlayerActivity player = player(SPORTS);
		// Once prepared, the player toasts and shows both banners; ad=2 hides the first banner and
		// live mode hides the second.
		video(player).getOnPreparedListener().onPrepared(null);
		assertEquals("now playing live stream ...", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, player.findViewById(R.id.adView).getVisibility());
		assertEquals(View.VISIBLE, player.findViewById(R.id.adView_1).getVisibility());

		player = player("rtsp://stream.example:1935/sports1/live?ad=2");
		video(player).getOnPreparedListener().onPrepared(null);
		assertEquals(View.GONE, player.findViewById(R.id.adView).getVisibility());

		Milanix_proActivity.selectLiveMode();
		player = player(SPORTS);
		video(player).getOnPreparedListener().onPrepared(null);
		assertEquals(View.GONE, player.findViewById(R.id.adView_1).getVisibility());
	}

	@Test
	public void firstThreeErrorsReloadTheStream() throws Exception {
		PlayerActivity player = player(SPORTS);
		// From retryCount 0 the first error toasts the HLS attempt, the second the RTSP attempt
		// and the third reloads without a toast; each one sets streamUrl again and starts it.
		String[] toasts = {"Resolving connection...Trying HLS...", "Resolving connection...Trying RTSP...", null};
		for (String toast : toasts) {
			int shown = ShadowToast.shownToastCount();
			player.customVideoView.setVideoURI(null);
			error(player);
			assertEquals(PlayerActivity.streamUrl, video(player).getVideoURIString());
			assertEquals(ShadowVideoView.START, video(player).getCurrentVideoState());
			if (toast == null) {
				assertEquals(shown, ShadowToast.shownToastCount());
			} else {
				assertEquals(toast, ShadowToast.getTextOfLatestToast());
			}
		}
		assertTrue(player.fallbackTried);
	}

	@Test
	public void laterErrorsTryYesterdaysRecordingsOnTheModesPort() throws Exception {
		PlayerActivity player = player(SPORTS);
		// Recording paths use yesterday's day of the month, so the test computes it the same way
		// to hold across month boundaries.
		Calendar yesterday = Calendar.getInstance();
		yesterday.add(Calendar.DATE, -1);
		String day = new SimpleDateFormat("dd").format(yesterday.getTime());
		// The port follows the mode: live 80, F 554, H none and no mode 1935; from retryCount 3
		// five errors walk the files _00, _06, _12, _18 and _22 in order.
		String[] ports = {":80", ":554", "", ":1935"};
		String[] files = {"_00", "_06", "_12", "_18", "_22"};
		for (int mode = 0; mode < ports.length; mode++) {
			Milanix_proActivity.resetModes();
			Milanix_proActivity.modeLive = mode == 0;
			Milanix_proActivity.modeF = mode == 1;
			Milanix_proActivity.modeH = mode == 2;
			player.retryCount = 3;
			for (String file : files) {
				error(player);
				assertEquals("rtsp://stream.example" + ports[mode] + "/vod/_definst_/sports1/vod/" + day + "/sports1" + file
						+ ".mp4" + key() + "1." + Milanix_proActivity.appTypeSuffix, video(player).getVideoURIString());
			}
		}
	}

	@Test
	public void lastStepsTryOtherChannels() throws Exception {
		PlayerActivity player = player(SPORTS);
		// At rung 8 SPORTS1 moves to dawn and rung 9 to aplus; a channel already named DAWN skips
		// to aplus at rung 8, and APLUS moves to apna on a second host at rung 9.
		error(withRetry(player, 8));
		assertEquals("rtsp://203.0.113.1:1935/dawn/dawn" + key() + "1." + Milanix_proActivity.appTypeSuffix, PlayerActivity.streamUrl);
		error(player);
		assertEquals("rtsp://203.0.113.1:1935/aplus/aplus" + key() + "1." + Milanix_proActivity.appTypeSuffix, PlayerActivity.streamUrl);
		player.channelName = "DAWN";
		error(withRetry(player, 8));
		assertTrue(PlayerActivity.streamUrl.startsWith("rtsp://203.0.113.1:1935/aplus/aplus"));
		player.channelName = "APLUS";
		error(player);
		assertTrue(PlayerActivity.streamUrl.startsWith("rtsp://203.0.113.2:1935/apna/apna"));
	}

	static PlayerActivity withRetry(PlayerActivity player, int retryCount) {
		player.retryCount = retryCount;
		return player;
	}

	@Test
	public void ladderGivesUpAndLeavesThePlayer() throws Exception {
		// The portal is built with canGoBack so the give-up step's goBack on its static web view
		// is counted.
		portal();
		shadowOf(Milanix_proActivity.mainWebView).setCanGoBack(true);
		PlayerActivity player = player(SPORTS);
		ShadowVideoView video = video(player);
		// retryCount 10 is the last rung: after the 15 s wait the player shows the stop toast,
		// goes back once, stops, finishes, sets exiting, clears playing and ends with the
		// interstitial failure toast.
		lastError(withRetry(player, 10));
		assertTrue(ShadowToast.showedToast("Stopped  SPORTS1  - try switching WIFI, 3G or 4G"));
		assertEquals(1, shadowOf(Milanix_proActivity.mainWebView).getGoBackInvocations());
		assertEquals(ShadowVideoView.STOP, video.getCurrentVideoState());
		assertTrue(player.isFinishing() && PlayerActivity.exiting && !player.playing);
		assertEquals(NO_FILL, ShadowToast.getTextOfLatestToast());

		// Back pressed during the 15 s wait leaves the count at one, so the give-up step does not
		// go back again once the player has left.
		player = player(SPORTS);
		error(withRetry(player, 10));
		player.onBackPressed();
		after(15);
		assertEquals(1, shadowOf(Milanix_proActivity.mainWebView).getGoBackInvocations());
	}

	@Test
	public void liveModeGivesUpOnTheSecondError() throws Exception {
		portal();
		Milanix_proActivity.selectLiveMode();
		PlayerActivity player = player(SPORTS);
		error(player);
		lastError(player);
		assertTrue(player.isFinishing());
		assertEquals("http://www.tvservice.example/android", shadowOf(Milanix_proActivity.mainWebView).getLastLoadedUrl());
		assertFalse(Milanix_proActivity.modeLive);
	}

	@Test
	public void errorsWhileTheWatchdogRestartsChangeNothing() throws Exception {
		PlayerActivity player = player(SPORTS);
		player.hasRestarted = true;
		player.customVideoView.setVideoURI(null);
		error(player);
		assertNull(video(player).getVideoURIString());
		assertEquals(0, player.retryCount);
		assertTrue(player.fallbackTried);
	}
}
