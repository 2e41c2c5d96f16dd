// Stand-in for the ad SDK's ad listener: the ad service is not rebuilt here.
package com.google.ads;

public interface c_2 {
	void a();

	void a(a_2 ad);

	void b();

	void c();
}
