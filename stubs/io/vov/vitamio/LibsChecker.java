// Stand-in for the native media player's library check: it hands on to Android's own player, which is always there.
package io.vov.vitamio;

import android.app.Activity;

public class LibsChecker {
	public static boolean checkVitamioLibs(Activity activity) {
		// Always true, where Vitamio's check returns false while its native libraries still need
		// setting up.
		return true;
	}
}
