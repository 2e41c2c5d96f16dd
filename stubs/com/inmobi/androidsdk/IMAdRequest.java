// Stand-in for the interstitial ad SDK's request: the ad service is not rebuilt here.
package com.inmobi.androidsdk;

public class IMAdRequest {
	public enum ErrorCode {
		/**
		 * The SDK has more error codes than NO_FILL.
		 */
		NO_FILL
	}
}
