// Stand-in for the video ad SDK's pre-roll ad: a network with no ad to serve, so every request fails.
package com.brightroll.androidsdk;

public class a {
	private e handler;
	private String domain;

	public a() {
	}

	public void a(e aHandler) {
		handler = aHandler;
	}

	public void a(String aDomain) {
		domain = aDomain;
	}

	public void a() {
	}

	// Requests an ad: there is none, so the handler hears of the failure.
	public void d() {
		handler.b(this);
	}

	public String b() {
		return "No ad available from " + domain;
	}

	// Plays the ad, then tells the handler that it finished.
	public void f() {
		handler.a();
	}
}
