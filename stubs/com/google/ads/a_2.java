// Stand-in for the ad SDK's ad type: the ad service is not rebuilt here.
package com.google.ads;

public interface a_2 {
}
