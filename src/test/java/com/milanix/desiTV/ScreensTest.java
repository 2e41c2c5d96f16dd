/*
 * Smoke tests for the other screens: the camera web viewer, the preroll screen, the
 * MediaPlayer-based player and the Vitamio sample screen. Each builds its activity with
 * Robolectric and checks the first thing it loads, starts or routes.
 */
package com.milanix.desiTV;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.webkit.WebView;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest extends AppTestBase {
	@Test
	public void cameraViewerLoadsItsPageAndRoutesLinks() {
		// The camera screen loads whatever the static url holds when it is built.
		Milanix_camera.url = "http://www.tvstream.example/member/cams.html";
		Milanix_camera camera = Robolectric.buildActivity(Milanix_camera.class).setup().get();
		WebView web = camera.webView;
		assertEquals(Milanix_camera.url, shadowOf(web).getLastLoadedUrl());
		assertTrue(shadowOf(web).getJavascriptInterface("milanix") instanceof CameraHolder);

		// m.php links reload the camera's own page, stream links go back once, set the player's
		// source and start it, and other links load directly.
		camera.webViewClient.shouldOverrideUrlLoading(web, "http://tv.example/m.php?x=1");
		assertEquals(Milanix_camera.url, shadowOf(web).getLastLoadedUrl());
		shadowOf(web).setCanGoBack(true);
		camera.webViewClient.shouldOverrideUrlLoading(web, "rtsp://tv.example:1935/cam1/live");
		assertEquals(1, shadowOf(web).getGoBackInvocations());
		assertEquals("rtsp://tv.example:1935/cam1/live", PlayerActivity.sourceUrl);
		assertEquals(PlayerActivity.class.getName(), startedUrl(camera));
		camera.webViewClient.shouldOverrideUrlLoading(web, "http://tv.example/cam2.html");
		assertEquals("http://tv.example/cam2.html", shadowOf(web).getLastLoadedUrl());

		// Back follows web history like the portal, finishing only when there is none.
		camera.onBackPressed();
		assertFalse(camera.isFinishing());
		shadowOf(web).setCanGoBack(false);
		camera.onBackPressed();
		assertTrue(camera.isFinishing());

		onOldPlatform();
		camera = Robolectric.buildActivity(Milanix_camera.class).setup().get();
		assertNull(shadowOf(camera.webView).getJavascriptInterface("milanix"));
	}

	@Test
	public void prerollScreenWithoutAdGoesToThePlayer() {
		// Without an ad the screen sets adFinished, starts the player and finishes.
		BrightRollActivity screen = Robolectric.buildActivity(BrightRollActivity.class).setup().get();
		assertTrue(BrightRollActivity.adFinished);
		assertEquals(screen.brightRollAd.b(), ShadowToast.getTextOfLatestToast());
		assertEquals(PlayerActivity.class.getName(), startedUrl(screen));
		assertTrue(screen.isFinishing());

		// With the ad field cleared, the button still starts the player.
		screen.brightRollAd = null;
		screen.button.performClick();
		assertEquals(PlayerActivity.class.getName(), startedUrl(screen));

		// While the player is exiting, the screen clears the flag and finishes without starting
		// anything.
		PlayerActivity.exiting = true;
		screen = Robolectric.buildActivity(BrightRollActivity.class).setup().get();
		assertFalse(PlayerActivity.exiting);
		assertTrue(screen.isFinishing());
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void mediaPlayerScreenPlaysOnceSizeAndPreparationAreKnown() {
		PlayerActivity2.videoUrl = "rtsp://tv.example/vod/clip.mp4";
		// Registers 60 s of media for the URL so the shadow MediaPlayer can prepare it, and the
		// create listener captures the player the screen makes.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(PlayerActivity2.videoUrl), new ShadowMediaPlayer.MediaInfo(60000, 0));
		MediaPlayer[] created = new MediaPlayer[1];
		ShadowMediaPlayer.setCreateListener((player, shadow) -> created[0] = player);
		PlayerActivity2 screen = Robolectric.buildActivity(PlayerActivity2.class).setup().get();
		VideoView view = screen.findViewById(R.id.videoView1);
		// Surfaces are created by hand; the screen prepares once the surface exists and starts
		// only after the video size arrives.
		for (SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(view.getHolder());
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(ShadowMediaPlayer.State.PREPARED, shadowOf(created[0]).getState());
		screen.onVideoSizeChanged(created[0], 320, 240);
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(created[0]).getState());
	}

	@Test
	public void vitamioSampleScreenStartsTheSampleStream() {
		VideoViewRTHT screen = Robolectric.buildActivity(VideoViewRTHT.class).setup().get();
		ShadowVideoView view = shadowOf((VideoView) screen.findViewById(R.id.surface_view));
		// The sample screen's path is fixed, and it starts playing without any user action.
		assertEquals("http://devimages.apple.com/iphone/samples/bipbop/gear1/prog_index.m3u8", view.getVideoPath());
		assertEquals(ShadowVideoView.START, view.getCurrentVideoState());
	}
}
