// Stand-in for the full screen ad callback.
package com.google.android.gms.ads;

/**
 * Hears about a full screen ad; subclasses override what they need.
 */
public abstract class FullScreenContentCallback {

    /** Called when the ad has been closed. */
    public void onAdDismissedFullScreenContent() {
    }
}
