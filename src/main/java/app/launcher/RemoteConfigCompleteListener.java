/*
 * Runs when the main screen's remote config task completes; a failed task changes nothing. On
 * success it loads the values into RemoteConfig, requests a native exit ad if enabled and none is
 * held, removes the banner when banners are off, and preloads one interstitial for the first
 * trigger close to its frequency.
 */
package app.launcher;

import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.rennenex.appmanager.MainActivity;

public class RemoteConfigCompleteListener implements OnCompleteListener<Boolean> {
    public final MainActivity activity;

    public RemoteConfigCompleteListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(@NonNull Task<Boolean> task) {
        if (task.isSuccessful()) {
            System.out.println("HHHHHHH - Remote done");
            RemoteConfig.loadConfigs();
            if (RemoteConfig.exitAdEnabled) {
                // Skips the request when an ad is already held; NativeAdLoadedListener stores the
                // result on the activity.
                if (activity.nativeAd == null) {
                    System.out.println("HHHHHHH - Loading ad");
                    AdLoader adLoader = new AdLoader.Builder(activity, "YOUR_NATIVE_AD_UNIT_ID")
                            .forNativeAd(new NativeAdLoadedListener(activity))
                            .build();
                    adLoader.loadAd(new AdRequest.Builder().build());
                }
            }

            // Remove the banner when it is disabled remotely
            if (!RemoteConfig.bannerEnabled) {
                // Paused, hidden and destroyed, then nulled so the activity no longer refers to
                // the removed banner.
                BaseAdView bannerView = activity.adView;
                if (bannerView != null) {
                    bannerView.pause();
                    activity.adView.setVisibility(View.GONE);
                    activity.adView.destroy();
                    activity.adView = null;
                }
            }

            // Preload an interstitial when a trigger is about to reach its frequency
            if (RemoteConfig.closeAdEnabled
                    && AdCounters.getInstance().closeCount >= RemoteConfig.closeAdFreq - 1) {
                // Checks run close, then action, then open, and the else chain starts at most one
                // load; e.g. closeAdFreq 2 with closeCount 1 gives 1 >= 1, so it loads here.
                InterstitialAdManager.getInstance().loadAd(activity.getApplicationContext());
            } else if (RemoteConfig.actionAdEnabled
                    && AdCounters.getInstance().actionCount >= RemoteConfig.actionAdFreq - 1) {
                InterstitialAdManager.getInstance().loadAd(activity.getApplicationContext());
            } else if (RemoteConfig.openAdEnabled
                    && AdCounters.getInstance().openCount >= RemoteConfig.openAdFreq - 1) {
                InterstitialAdManager.getInstance().loadAd(activity.getApplicationContext());
            }

            Log.d("CFG", "Config params updated: updated");
        }
    }
}
