/*
 * Opens a YouTube watch link handed in as intent data through the googlechrome: scheme, or through
 * any viewer, and then leaves onCreate. For other data it restores the ad counters from
 * preferences, starts Mobile Ads and begins a remote config fetch handled by
 * FetchCompleteListener. In onResume, a set flagSet either shows the loaded interstitial, when
 * allowed, and posts FinishActivityTask after dismissal, or posts it after 500 ms. openLiteApp
 * forwards the app, url and icon to LiteAppActivity as a shortcut launch.
 */
package com.rennenex.appmanager;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import c.b.c.h;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.Tasks;

import d.c.d.e0.n;
import d.c.d.e0.s;

import app.launcher.AdCounters;
import app.launcher.AppUtils;
import app.launcher.FetchCompleteListener;
import app.launcher.FinishActivityTask;
import app.launcher.InterstitialAdManager;
import app.launcher.RemoteConfig;

public class AppLauncherActivity extends h  {

    public AdView bannerAd = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_launcher);
        String dataString = getIntent().getDataString();
        if(dataString != null && dataString != "") {
            try {
                if(!dataString.isEmpty() && dataString.matches("http(?:s?):\\/\\/(?:www\\.)?youtu(?:be\\.com\\/watch\\?v=|\\.be\\/)([\\w\\-\\_]*)(&(amp;)?[\\w\\?=]*)?")) {
                    try {
                        Uri uri = Uri.parse("googlechrome://navigate?url=" + dataString);
                        Intent i = new Intent(Intent.ACTION_VIEW, uri);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);
                    } catch (ActivityNotFoundException e) {
                        // Falls back to a plain VIEW intent when no app handles the googlechrome:
                        // scheme.
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(dataString));
                        startActivity(browserIntent);
                    }
                    // Returning here skips the counter, ad and config setup for link launches.
                    return;
                }
            } catch (Exception e) {

            }
        }
        SharedPreferences sharedPref = getSharedPreferences("APP_MASTER_PREFS", MODE_PRIVATE);
        // Counters not yet saved read as 0. flagSet is cleared so onResume does nothing until
        // something sets it again.
        AdCounters.getInstance().closeCount = sharedPref.getInt("close_count", 0);
        AdCounters.getInstance().openCount = sharedPref.getInt("open_count", 0);
        AdCounters.getInstance().flagSet = false;
        MobileAds.initialize(this);
        n remoteConfig = n.d();
        s.b_2 settingsBuilder = new s.b_2();
        settingsBuilder.a(3600L); // 1 hour in seconds.
        s configSettings = new s(settingsBuilder, null);
        Tasks.call(remoteConfig.c, new d.c.d.e0.a(remoteConfig, configSettings));
        remoteConfig.g(R.xml.remote_config_defaults);
        // The listener is tied to this activity, so it is dropped when the activity stops.
        remoteConfig.b()
                .addOnCompleteListener(this, new FetchCompleteListener(this, remoteConfig));
    }

    @Override
    public void onResume() {
        super.onResume();
        if(AdCounters.getInstance().flagSet) {
            // The flag is cleared before it is acted on, so a later resume does not repeat the
            // exit handling.
            AdCounters.getInstance().flagSet = false;
            // All three must hold: an ad is loaded, exit ads are enabled, and closeCount has
            // reached launcherFreq. With launcherFreq 3, a closeCount of 3 shows the ad and 2 does
            // not.
            if(InterstitialAdManager.getInstance().loadedAd != null && RemoteConfig.launcherExitAd && RemoteConfig.launcherFreq <= AdCounters.getInstance().closeCount) {
                InterstitialAdManager.getInstance().loadedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        new android.os.Handler().postDelayed(new FinishActivityTask(AppLauncherActivity.this), 500);
                    }
                });
                InterstitialAdManager.getInstance().loadedAd.show(this);
                // The reference is cleared after show so the same ad is never shown twice.
                // closeCount restarts at 0 and is saved at once.
                InterstitialAdManager.getInstance().loadedAd = null;
                AdCounters.getInstance().closeCount = 0;
                AppUtils.saveAdCounters(this);
            } else {
                new android.os.Handler().postDelayed(new FinishActivityTask(this), 500);
            }
        }
    }

    public void openLiteApp() {
        String app = getIntent().getStringExtra("app");
        String url = getIntent().getStringExtra("url");
        String icon = getIntent().getStringExtra("icon");
        String dataString = getIntent().getDataString();
        // A data URI takes priority over the "url" extra.
        if(dataString != null && !dataString.isEmpty()) {
            url = dataString;
        }
        if(url != null && !url.isEmpty()) {
            // Cleared so that returning from LiteAppActivity does not trigger the exit handling in
            // onResume.
            AdCounters.getInstance().flagSet = false;
            Intent myIntent = new Intent(AppLauncherActivity.this, LiteAppActivity.class);
            myIntent.putExtra("app", app);
            myIntent.putExtra("url", url);
            myIntent.putExtra("icon", icon);
            myIntent.putExtra("shortcut_launch", true);
            startActivity(myIntent);
        } else {
            Toast.makeText(this, "Invalid Action", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(bannerAd != null) {
            bannerAd.pause();
            bannerAd.destroy();
            bannerAd.setVisibility(View.INVISIBLE);
        }
    }
}
