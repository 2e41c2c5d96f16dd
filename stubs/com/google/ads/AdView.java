// Stand-in for the ad SDK's banner: a plain view with no ad in it.
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	/**
	 * Reads no ad unit or size from attrs, where the SDK's banner takes them from the layout.
	 */
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
