// Stand-in for the native media player's video view: it hands on to Android's own VideoView.
package io.vov.vitamio.widget;

import android.content.Context;
import android.util.AttributeSet;

public class VideoView extends android.widget.VideoView {
	public VideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// Android's player has one video quality.
	public void setVideoQuality(int quality) {
	}

	// Android's player keeps its own video layout.
	public void setVideoLayout(int layout, float aspectRatio) {
	}
}
