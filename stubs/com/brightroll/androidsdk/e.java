// Stand-in for the video ad SDK's event handler: the ad service is not rebuilt here.
package com.brightroll.androidsdk;

import android.app.Activity;

public interface e {
	void a(a ad);

	void a();

	void b(a ad);

	Activity b();
}
