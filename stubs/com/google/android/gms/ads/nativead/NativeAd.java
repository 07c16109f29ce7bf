// Stand-in for the native ad: it holds no content.
package com.google.android.gms.ads.nativead;

/**
 * A loaded native ad.
 */
public class NativeAd {

    /** Releases the ad; an empty ad holds nothing. */
    public void destroy() {
    }

    /**
     * Receives loaded native ads.
     */
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
