// Stand-in for the Mobile Ads SDK: ad services are not rebuilt, so nothing is initialised.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    /**
     * Does nothing, unlike the SDK, which sets up ad services.
     */
    public static void initialize(Context context, String applicationId) {
    }
}
