// Stand-in for the mobile ads service: there is no ad network here, so there is nothing to start.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Entry point of the ad service.
 */
public class MobileAds {

    /** Starts the service; the stand-in has no network to connect to. */
    public static void initialize(Context context) {
    }
}
