// Stand-in for the native media player's video view: it hands on to Android's own VideoView.
package io.vov.vitamio.widget;

import android.content.Context;
import android.util.AttributeSet;

public class VideoView extends android.widget.VideoView {
	public VideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void a(String path) {
		setVideoPath(path);
	}

	// Video quality: Android's player has one.
	public void a(int quality) {
	}

	// Video layout: Android's player keeps its own.
	public void a(int layout, float aspectRatio) {
	}

	public void i() {
		start();
	}

	public boolean e() {
		return isPlaying();
	}

	public void h() {
		stopPlayback();
	}
}
