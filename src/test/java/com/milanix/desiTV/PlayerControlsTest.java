/*
 * Exercises the player's controls beyond the error ladder: the firewall fallback handlers that
 * reopen the stream on another port and set mode flags, the connection timeout handler, the
 * ads-free offer window and its buttons, the options menu, the back key and the loading dialogs of
 * both video views. Players come from PlayerTest's helper, which waits for the start-up threads,
 * and handler work is drained from the paused main looper with idle() or after().
 */
package com.milanix.desiTV;

import static com.milanix.desiTV.PlayerTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Handler;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class PlayerControlsTest extends AppTestBase {
	// Each fallback reads the playback position 5 s after it restarts the stream, which plays by then.
	String fallBack(PlayerActivity player, Handler handler, int position) {
		// Rewinding before the handler runs means only the position set afterwards counts: 0 reads
		// as not playing and 200 as playing, which decides whether the handler keeps its mode and
		// marks the connection resolved.
		player.customVideoView.seekTo(0);
		handler.sendEmptyMessage(0);
		idle();
		player.customVideoView.seekTo(position);
		after(5);
		// The handler must have rebuilt streamUrl and handed it to the custom view; the caller
		// then checks which port it chose.
		assertEquals(PlayerActivity.streamUrl, video(player).getVideoURIString());
		return PlayerActivity.streamUrl;
	}

	// The three steps in the watchdog's order on one player: each plays the stream on its own port.
	@Test
	public void firewallFallbacksSwapThePortAndKeepTheModeThatPlays() throws Exception {
		// Trace from port 1935: fallbackHandler tries 554 at position 0, so mode F stays off;
		// defaultHandler drops the port and plays, setting mode H and resolving; port80Handler
		// tries 80 and plays, setting live mode and clearing mode H.
		PlayerActivity player = player(SPORTS);
		String path = "/sports1/live" + key() + "SP1." + Milanix_proActivity.appTypeSuffix;
		assertEquals("rtsp://stream.example:554" + path, fallBack(player, player.fallbackHandler, 0));
		assertFalse(Milanix_proActivity.modeF || player.connectionResolved);
		assertEquals("rtsp://stream.example" + path, fallBack(player, player.defaultHandler, 200));
		assertTrue(Milanix_proActivity.modeH && player.connectionResolved);
		assertEquals("rtsp://stream.example:80" + path, fallBack(player, player.port80Handler, 200));
		assertTrue(Milanix_proActivity.modeLive && !Milanix_proActivity.modeH);

		// Second pass from a portless source: 554 plays, so mode F sticks even though the later
		// port 80 attempt does not play.
		Milanix_proActivity.resetModes();
		player = player("rtsp://stream.example/sports1/live?ad=1");
		assertEquals("rtsp://stream.example:554" + path, fallBack(player, player.fallbackHandler, 200));
		assertTrue(Milanix_proActivity.modeF && player.connectionResolved);
		assertEquals("rtsp://stream.example:80" + path, fallBack(player, player.port80Handler, 0));
		// Back is pressed before the default handler's 5 s check, so mode H is never kept.
		player.defaultHandler.sendEmptyMessage(0);
		idle();
		player.onBackPressed();
		after(5);
		assertFalse(Milanix_proActivity.modeH);
	}

	@Test
	public void unresolvedConnectionLeavesThePlayer() throws Exception {
		PlayerActivity player = player(SPORTS);
		// With the connection resolved the timeout handler leaves the player alone; only an
		// unresolved one stops the view, finishes, sets exiting, clears mode H and ends with the
		// interstitial failure toast.
		player.connectionResolved = true;
		player.timeoutHandler.sendEmptyMessage(0);
		idle();
		assertFalse(player.isFinishing());
		Milanix_proActivity.selectModeH();
		player.connectionResolved = false;
		player.timeoutHandler.sendEmptyMessage(0);
		idle();
		assertTrue(player.isFinishing() && PlayerActivity.exiting);
		assertEquals(ShadowVideoView.STOP, video(player).getCurrentVideoState());
		assertFalse(Milanix_proActivity.modeH);
		assertEquals(NO_FILL, ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Runs one check at once instead of waiting 30 s; the MonitorThread only carries the player
	 * and is never started, and its handler field is private, so the null cannot reach the
	 * checker. The idle then runs the MonitorCallback message that shows the window.
	 */
	static void offer(PlayerActivity player) {
		new PlaybackChecker(new MonitorThread(player, null), new MonitorCallback(player)).run();
		idle();
	}

	@Test
	public void adsFreeOfferShowsWhilePlayingAndComesBackAfterCancel() throws Exception {
		portal();
		PlayerActivity player = player(SPORTS);
		// A stopped view gets no offer; after cancel or close, the next check while playing shows
		// the window again.
		player.customVideoView.stopPlayback();
		offer(player);
		assertFalse(player.popupWindow.isShowing());
		player.customVideoView.start();
		offer(player);
		assertTrue(player.popupWindow.isShowing());
		player.popupWindow.getContentView().findViewById(R.id.cancelAdsFree).performClick();
		assertFalse(player.popupWindow.isShowing());
		offer(player);
		assertTrue(player.popupWindow.isShowing());
		player.popupWindow.getContentView().findViewById(R.id.closeOptions).performClick();
		assertFalse(player.popupWindow.isShowing());

		// setBufferSize reopens the current stream, seen by the URI coming back after it was
		// cleared.
		player.customVideoView.setVideoURI(null);
		player.popupWindow.getContentView().findViewById(R.id.setBufferSize).performClick();
		assertEquals(PlayerActivity.streamUrl, video(player).getVideoURIString());

		// Sign-up leaves the "signup" hand-off for the portal, finishes the player and starts the
		// portal, which then opens the payment page as PortalTest shows.
		player.popupWindow.getContentView().findViewById(R.id.adsFreeSignUp).performClick();
		assertEquals("signup", Milanix_proActivity.pendingUrl);
		assertTrue(player.isFinishing());
		assertEquals(Milanix_proActivity.class.getName(), startedUrl(player));
	}

	@Test
	public void playerMenuLeavesForPortalPagesOrSwitchesStream() throws Exception {
		portal();
		// canGoBack is set so the goBack calls made by the Back menu item are counted on the
		// static portal web view.
		shadowOf(Milanix_proActivity.mainWebView).setCanGoBack(true);
		PlayerActivity player = player(SPORTS);
		RoboMenu menu = new RoboMenu(player);
		player.onCreateOptionsMenu(menu);
		ShadowVideoView video = video(player);
		// Item 7 toggles the stream type, rebuilds the URL as an HLS playlist with appType code 1,
		// and reopens behind a new loading dialog titled with channel and type; a second press
		// plays whatever streamUrl it switched to.
		player.onMenuItemSelected(0, menu.getItem(7));
		assertEquals("HLS Live Stream", PlayerActivity.streamType);
		assertEquals("http://stream.example:1935/sports1/live/playlist.m3u8" + key() + "1." + Milanix_proActivity.appTypeSuffix,
				video.getVideoURIString());
		assertEquals("Loading... SPORTS1  (HLS Live Stream)", shadowOf(ShadowDialog.getLatestDialog()).getTitle());
		player.onMenuItemSelected(0, menu.getItem(7));
		assertEquals(PlayerActivity.streamUrl, video.getVideoURIString());

		// Item 1 loads the refer page in the portal's web view, stops playback and finishes the
		// player.
		player.onMenuItemSelected(0, menu.getItem(1));
		assertEquals("http://www.tvprovider.example/android/refer.html", shadowOf(Milanix_proActivity.mainWebView).getLastLoadedUrl());
		assertEquals(ShadowVideoView.STOP, video.getCurrentVideoState());
		assertTrue(player.isFinishing());

		player = player(SPORTS);
		player.onMenuItemSelected(0, menu.getItem(0));
		// Both players act on the one static portal web view, so its goBack count is shared
		// between them.
		assertEquals(2, shadowOf(Milanix_proActivity.mainWebView).getGoBackInvocations());
		assertTrue(player.isFinishing());

		// Starting in HLS mode, item 7 switches back to RTSP and rebuilds the RTSP URL with
		// channel code SP1.
		PlayerActivity.streamType = "HLS Live Stream";
		player = player(SPORTS);
		player.onMenuItemSelected(0, menu.getItem(7));
		assertEquals("RTSP Live Stream", PlayerActivity.streamType);
		assertEquals("rtsp://stream.example:1935/sports1/live" + key() + "SP1." + Milanix_proActivity.appTypeSuffix,
				video(player).getVideoURIString());
	}

	@Test
	public void backOrCancelledLoadingLeavesThePlayer() throws Exception {
		PlayerActivity player = player(SPORTS);
		ShadowVideoView video = video(player);
		player.onBackPressed();
		assertEquals("wait...", ShadowToast.getTextOfLatestToast());
		assertTrue(player.isFinishing() && PlayerActivity.exiting);
		assertEquals(ShadowVideoView.STOP, video.getCurrentVideoState());

		player = player(SPORTS);
		video = video(player);
		// Cancelling the custom view's loading dialog exits like a timeout: once the looper runs,
		// the view is stopped, the player finishes and the interstitial failure toast shows.
		ShadowDialog.getLatestDialog().cancel();
		idle();
		assertTrue(player.isFinishing());
		assertEquals(ShadowVideoView.STOP, video.getCurrentVideoState());
		assertEquals(NO_FILL, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void rtmpAndDhttpSourcesPlayInTheVitamioView() throws Exception {
		portal();
		// A source containing /rtmp/ is played as rtmp in the Vitamio surface view, and
		// VitamioStreamFetcher dismisses the loading dialog once it sees playback; back stops the
		// view and starts the portal.
		PlayerActivity player = player("http://stream.example/rtmp/live");
		ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.surface_view));
		assertEquals("rtmp://stream.example/rtmp/live", video.getVideoPath());
		assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(shadowOf(loading).hasBeenDismissed());
		player.onBackPressed();
		assertEquals(ShadowVideoView.STOP, video.getCurrentVideoState());
		assertEquals(Milanix_proActivity.class.getName(), startedUrl(player));
		assertTrue(player.isFinishing());
		player = player("http://stream.example/rtmp/live");
		RoboMenu menu = new RoboMenu(player);
		player.onCreateOptionsMenu(menu);
		player.onMenuItemSelected(0, menu.getItem(0));
		assertTrue(player.isFinishing());

		// A Dhttp rtsp source plays as http in the Vitamio view; cancelling its dialog goes
		// through VitamioCancelListener, which stops the view and finishes.
		player = player("rtsp://stream.example/Dhttp/live");
		video = shadowOf(player.videoView);
		assertEquals("http://stream.example/Dhttp/live", video.getVideoPath());
		ShadowDialog.getLatestDialog().cancel();
		idle();
		assertEquals(ShadowVideoView.STOP, video.getCurrentVideoState());
		assertTrue(player.isFinishing());
	}
}
