/*
 * One shared interstitial ad is kept ready and shown when an ad trigger fires. showAd shows the
 * held ad, resets the counter for its trigger, persists the open or close counts, then starts
 * loading the next; with no ad held it starts a load unless one is running. loadAd's callback
 * fills loadedAd and clears isLoading. Callers go through the getInstance singleton.
 */
package app.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class InterstitialAdManager {
    /**
     * Static, so one loaded ad is shared by every instance; null means none is ready.
     */
    public static InterstitialAd loadedAd;

    public enum AdTrigger {
        AD_OPEN_APP,
        ADD_CLOSE_APP,
        ADD_USE_APP,
        AD_ACTION_APP
    }

    /**
     * Guards showAd against starting a second load; loadAd itself only checks loadedAd.
     */
    public boolean isLoading =false;

    public void showAd(Context context, AdTrigger trigger) {
        if (loadedAd != null) {
            loadedAd.show((Activity) context);
            // Cleared right after show so the same ad is never shown twice.
            loadedAd = null;
            // makes sure the counters singleton exists
            AdCounters.getInstance();

            if (trigger == AdTrigger.AD_OPEN_APP) {
                // The open count is written straight to APP_MASTER_PREFS as "open_count"; the
                // close counters go through AppUtils.saveAdCounters, and action and use counts are
                // reset in memory only here.
                AdCounters.openCount = 0;
                SharedPreferences.Editor editor = context.getSharedPreferences("APP_MASTER_PREFS", Context.MODE_PRIVATE).edit();
                editor.putInt("open_count", AdCounters.getInstance().openCount);
                editor.commit();
            } else if (trigger == AdTrigger.ADD_CLOSE_APP) {
                AdCounters.closeCount = 0;
                AppUtils.saveAdCounters(context);
            }else if (trigger == AdTrigger.AD_ACTION_APP){
                AdCounters.actionCount = 0;
            }
            else {
                // Reached by ADD_USE_APP, the only remaining enum value.
                AdCounters.useCount = 0;
            }
            loadAd(context);
        } else {
            if(!isLoading){
                loadAd(context);
            }

            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }

    public static InterstitialAdManager instance;

    public static InterstitialAdManager getInstance() {
        if (instance == null) {
            instance = new InterstitialAdManager();
        }
        return instance;
    }

    public void loadAd(Context context) {
        // Returns at once when an ad is already held, so repeated calls while an ad is ready do
        // nothing.
        if (loadedAd!=null) return;
        isLoading = true;
        String ad_id = "YOUR_INTERSTITIAL_AD_UNIT_ID";
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(context, ad_id, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        loadedAd = interstitialAd;
                        isLoading = false;
                        Log.i("FULL", "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {

                        Toast.makeText(context, loadAdError.getMessage(), Toast.LENGTH_LONG).show();
                        Log.i("FULL", loadAdError.getMessage());
                        loadedAd = null;
                        isLoading = false;
                    }
                });
    }
}
