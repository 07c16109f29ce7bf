/*
 * Ad and launcher settings with built-in defaults, held in static fields read across the app.
 * loadConfigs overwrites them from remote values: six keys each hold a JSON object string, and two
 * boolean keys are read directly. All reads share one try block, so the first missing key or bad
 * JSON stops the rest while earlier fields keep their new values.
 */
package app.launcher;

import android.util.Log;

import org.json.JSONObject;

import d.c.d.e0.n;

public class RemoteConfig {
    public static boolean openAdEnabled = false;
    /**
     * Frequencies are event counts: callers preload an interstitial once a counter reaches freq -
     * 1, e.g. closeCount 1 with closeAdFreq 2.
     */
    public static int openAdFreq = 2;
    public static boolean closeAdEnabled = false;
    public static int closeAdFreq = 2;
    public static boolean useAdEnabled = false;
    public static int useAdFreq = 10;
    public static boolean actionAdEnabled = false;
    public static int actionAdFreq = 51;
    public static int loaderDuration = 5;
    public static boolean loaderBanner = false;
    public static boolean directLaunchAd = false;
    public static boolean showIcon = false;

    public static boolean launcherBanner = false;
    /**
     * In seconds; FetchCompleteListener multiplies it by 1000 for the banner delay.
     */
    public static int launcherBannerDuration = 5;
    public static boolean launcherExitAd = false;
    public static int launcherFreq = 5;

    public static boolean bannerEnabled = false;
    public static boolean exitAdEnabled = false;

    public static void loadConfigs() {
        try {
            // app open ad
            String config = n.d().e("app_open_ad");
            // A non-JSON string makes the JSONObject constructor throw, ending the load here with
            // every default kept.
            JSONObject jObject = new JSONObject(config);
            openAdEnabled = jObject.getBoolean("enabled");
            openAdFreq = jObject.getInt("freq");

            // app close ad
            config = n.d().e("app_close_ad");
            jObject = new JSONObject(config);
            closeAdEnabled = jObject.getBoolean("enabled");
            closeAdFreq = jObject.getInt("freq");

            // app use ad
            config = n.d().e("lite_app_use_ad");
            jObject = new JSONObject(config);
            useAdEnabled = jObject.getBoolean("enabled");
            useAdFreq = jObject.getInt("freq");

            // app action ad
            config = n.d().e("app_action_ad");
            jObject = new JSONObject(config);
            actionAdEnabled = jObject.getBoolean("enabled");
            actionAdFreq = jObject.getInt("freq");

            // App launcher settings
            config = n.d().e("launcher");
            Log.d("TAG", "loadConfigs: " + config);
            jObject = new JSONObject(config);
            launcherBanner = jObject.getBoolean("banner");
            launcherBannerDuration = jObject.getInt("duration");
            launcherExitAd = jObject.getBoolean("exit_ad");
            launcherFreq = jObject.getInt("freq");

            // App loader settings
            config = n.d().e("loader");
            Log.d("TAG", "loadConfigs: " + config);
            jObject = new JSONObject(config);
            loaderBanner = jObject.getBoolean("banner");
            loaderDuration = jObject.getInt("duration");
            directLaunchAd = jObject.getBoolean("direct_launch_ad");
            // Example: if "loader" lacks "showIcon", the three loader fields before it are already
            // updated, showIcon keeps its old value and the two main flags are never read.
            showIcon = jObject.getBoolean("showIcon");

            // App main settings
            bannerEnabled = n.d().c("banner");
            exitAdEnabled = n.d().c("exit_ad");
        } catch (Exception e) {
            // Failures are only logged, so callers cannot tell a partial load from a full one.
            Log.d("EEEEEEEEEEEEEEEEEEEEEE", e.getLocalizedMessage());
        }
    }
}
