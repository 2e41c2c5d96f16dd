/*
 * Ties video playback to the player surface. Playback starts when the surface is created or its
 * size or format changes, and pauses when the surface is destroyed, so the video never draws to a
 * missing surface.
 */
package com.milanix.desiTV;

import android.view.SurfaceHolder;

final class PlayerSurfaceCallback implements SurfaceHolder.Callback {
    final PlayerActivity activity;

	PlayerSurfaceCallback(PlayerActivity aActivity) {
		activity = aActivity;
	}

	@Override
	public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		activity.customVideoView.start();
	}

	@Override
	public final void surfaceCreated(SurfaceHolder holder) {
		activity.customVideoView.start();
	}

	@Override
	public final void surfaceDestroyed(SurfaceHolder holder) {
		activity.customVideoView.pause();
	}
}
