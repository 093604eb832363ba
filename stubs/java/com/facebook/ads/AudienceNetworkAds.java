/* Stand-in for Facebook Audience Network's AudienceNetworkAds: there is no SDK to start. */
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

    public static void initialize(Context context) {
    }

    // The stand-in has no ads process of its own.
    public static boolean isInAdsProcess(Context context) {
        return false;
    }
}
