/*
 * Plays the static videoUrl with a plain MediaPlayer drawn on the videoView1 surface.
 * surfaceCreated builds the player and prepares it asynchronously; playback starts only once both
 * onPrepared and a non-zero onVideoSizeChanged have arrived, in either order. onPause and
 * onDestroy release the player and reset both readiness flags, and each newly created surface
 * builds a fresh player.
 */
package com.milanix.desiTV;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

public class PlayerActivity2 extends Activity implements
        MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnVideoSizeChangedListener, SurfaceHolder.Callback {
    /**
     * Must be set before the activity starts, because surfaceCreated reads it.
     */
    public static String videoUrl;
    private MediaPlayer mediaPlayer;
    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    private boolean sizeReady = false, prepared = false;
    private int videoWidth, videoHeight;


    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void resetState() {
        videoWidth = videoHeight = 0;
        prepared = sizeReady = false;
    }

	/**
	 * Sizes the surface to the reported video size, then starts; both callers check the two flags
	 * first.
	 */
	private void startPlayback() {
        surfaceHolder.setFixedSize(videoWidth, videoHeight);
        mediaPlayer.start();
    }

    public void onBufferingUpdate(MediaPlayer mediaPlayer, int i) {
    }

    public void onCompletion(MediaPlayer mediaPlayer) {
        this.mediaPlayer.release();
    }

    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.media_player);
        // videoView1 in media_player is a VideoView subclass, which is a SurfaceView, so its
        // holder can be used directly.
        surfaceView = findViewById(R.id.videoView1);
        surfaceHolder = surfaceView.getHolder();
		surfaceHolder.addCallback(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releasePlayer();
        resetState();
    }

    @Override
    protected void onPause() {
        super.onPause();
        releasePlayer();
        resetState();
    }

    public void onPrepared(MediaPlayer mediaPlayer) {
        prepared = true;
        // Start also waits for the size report; if that report has already arrived, this call
        // starts playback.
        if (prepared && sizeReady) {
            startPlayback();
        }
    }

    public void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
        // A zero dimension means the size is not known yet, so sizeReady stays false and playback
        // waits for a later report.
        if (width == 0 || height == 0) {
            return;
        }
        sizeReady = true;
        videoWidth = width;
        videoHeight = height;
        if (prepared && sizeReady) {
            startPlayback();
        }
    }

    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int j, int k) {
    }

    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // Clears the flags left by any previous player before a new one is built.
        resetState();
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(videoUrl);
            mediaPlayer.setDisplay(this.surfaceHolder);
            mediaPlayer.prepareAsync();
            mediaPlayer.setScreenOnWhilePlaying(true);
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnVideoSizeChangedListener(this);
        } catch (Exception e) {
            // Any setup failure is only shown as a toast with the exception message; nothing is
            // retried.
            String message = "error: " + e.getMessage();
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        }
    }

    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

    }
}
