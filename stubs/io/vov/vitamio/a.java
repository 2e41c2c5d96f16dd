// Stand-in for the native media player's library check: it hands on to Android's own player, which is always there.
package io.vov.vitamio;

import android.content.Context;

public class a {
	public static boolean a(Context context) {
		return true;
	}
}
