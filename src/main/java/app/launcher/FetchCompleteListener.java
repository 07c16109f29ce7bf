/*
 * Carries the launcher's startup past the config fetch: on success it applies the fetched values
 * to RemoteConfig, may preload an interstitial and may show a banner before handing control to
 * openLiteApp.
 */
package app.launcher;

import android.os.Handler;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.rennenex.appmanager.AppLauncherActivity;
import com.rennenex.appmanager.R;

import d.c.d.e0.n;

/**
 * Runs after the remote config fetch. If the fetch fails, the app is opened at once with the config
 * defaults.
 */
public class FetchCompleteListener implements OnCompleteListener<Void> {
    public final AppLauncherActivity activity;
    public final n remoteConfig;

    public FetchCompleteListener(AppLauncherActivity activity, n remoteConfig) {
        this.activity = activity;
        this.remoteConfig = remoteConfig;
    }

    @Override
    public void onComplete(@NonNull Task<Void> task) {
        if (task.isSuccessful()) {
            remoteConfig.a();
            RemoteConfig.loadConfigs();
            if (RemoteConfig.launcherExitAd) {
                // Uses the close counter against launcherFreq - 1: with launcherFreq 5 the ad is
                // loaded once closeCount reaches 4, one short of the frequency.
                if (AdCounters.getInstance().closeCount >= RemoteConfig.launcherFreq - 1) {
                    InterstitialAdManager.getInstance().loadAd(activity.getApplicationContext());
                }
            }

            // Show the banner for the configured time before opening the app
            if (RemoteConfig.launcherBanner) {
                activity.bannerAd = activity.findViewById(R.id.adView);
                AdRequest adRequest = new AdRequest.Builder().build();
                activity.bannerAd.loadAd(adRequest);
                // The duration is in seconds: the default of 5 waits 5000 ms before
                // DelayedLaunchTask opens the app.
                new Handler().postDelayed(new DelayedLaunchTask(activity), RemoteConfig.launcherBannerDuration * 1000);
            } else {
                activity.openLiteApp();
            }
        } else {
            activity.openLiteApp();
        }
    }
}
