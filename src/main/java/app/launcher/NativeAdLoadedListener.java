/*
 * Receives a loaded native ad and keeps it on the main activity: if the activity is already
 * destroyed the ad is destroyed at once, otherwise any earlier ad is destroyed before the new one
 * replaces it, so the activity holds at most one.
 */
package app.launcher;

import com.google.android.gms.ads.nativead.NativeAd;
import com.rennenex.appmanager.MainActivity;

public class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final MainActivity activity;

    public NativeAdLoadedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        if (activity.isDestroyed()) {
            nativeAd.destroy();
            return;
        }
        System.out.println("HHHHHHH - Loaded");
        if (activity.nativeAd != null) {
            activity.nativeAd.destroy();
        }
        activity.nativeAd = nativeAd;
    }
}
