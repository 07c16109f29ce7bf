/*
 * Robolectric tests for LiteAppActivity, the web view screen opened with "app", "url" and "icon"
 * extras and optionally "shortcut_launch". The tests drive the WebView's chrome and view clients
 * through ShadowWebView to check the progress bar, the loading view, outside schemes and back
 * navigation. They also cover downloads, restore on recreate, icon lookup by name and store urls
 * chosen by country. reset restores the config defaults, the close counter and the flag, because
 * closing the activity writes to those statics.
 */
package com.rennenex.appmanager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import app.launcher.AdCounters;
import app.launcher.RemoteConfig;
import d.c.d.e0.n;

@RunWith(RobolectricTestRunner.class)
public class LiteAppActivityTest {

    @Before
    public void reset() {
        // Same defaults reset as in the launcher test, so showIcon and the other flags start from
        // the XML values.
        n.d().g(R.xml.remote_config_defaults);
        RemoteConfig.loadConfigs();
        AdCounters.closeCount = 0;
        AdCounters.flagSet = false;
    }

    /**
     * The icon extra is a drawable name looked up at run time, so a bad name fails only when the
     * screen is built.
     */
    private static Intent lite(String app, String url, String icon) {
        return new Intent(RuntimeEnvironment.getApplication(), LiteAppActivity.class)
                .putExtra("app", app).putExtra("url", url).putExtra("icon", icon);
    }

    private static ActivityController<LiteAppActivity> open(String app, String url, String icon) {
        return Robolectric.buildActivity(LiteAppActivity.class, lite(app, url, icon)).setup();
    }

    // The url loads, progress and page end drive the views, other schemes go out, Back walks then closes
    @Test
    public void liteAppScreen() {
        LiteAppActivity a = open("Facebook", "https://m.facebook.com", "app_Facebook").get();
        WebView web = a.findViewById(R.id.webview);
        ShadowWebView sw = shadowOf(web);
        assertEquals("https://m.facebook.com", sw.getLastLoadedUrl());
        ProgressBar bar = a.findViewById(R.id.progress_bar);
        // At 50 the bar is visible and shows the value; at 100 it turns GONE.
        sw.getWebChromeClient().onProgressChanged(web, 50);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(50, bar.getProgress());
        sw.getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, bar.getVisibility());
        // The separate loading view stays up until onPageFinished, not until progress reaches 100.
        assertEquals(View.VISIBLE, a.progressView.getVisibility());
        sw.getWebViewClient().onPageFinished(web, "https://m.facebook.com");
        assertEquals(View.INVISIBLE, a.progressView.getVisibility());
        // Returning true keeps the WebView from loading the link; the activity sends it out as an
        // ACTION_VIEW intent.
        assertTrue(sw.getWebViewClient().shouldOverrideUrlLoading(web, "tel:123"));
        Intent tel = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tel.getAction());
        assertEquals("tel:123", tel.getDataString());
        // The share button is hidden for a named app and, as the last lines check, visible for
        // "Browser".
        assertEquals(View.INVISIBLE, a.findViewById(R.id.share).getVisibility());
        // With two history entries, the first Back goes back a page and the second finds none and
        // finishes.
        sw.pushEntryToHistory("https://m.facebook.com");
        sw.pushEntryToHistory("https://m.facebook.com/home");
        a.onBackPressed();
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
        // Closing sets flagSet and raises close_count in the prefs file from 0 to 1.
        assertTrue(AdCounters.flagSet);
        assertEquals(1, a.getSharedPreferences("APP_MASTER_PREFS", 0).getInt("close_count", 0));
        LiteAppActivity browser = open("Browser", "https://example.com", null).get();
        assertEquals(View.VISIBLE, browser.findViewById(R.id.share).getVisibility());
    }

    // A download asks for storage permission, and once granted goes to the DownloadManager
    @Test
    public void downloadNeedsStoragePermission() {
        LiteAppActivity a = open("Browser", "https://example.com", null).get();
        DownloadListener dl = shadowOf((WebView) a.findViewById(R.id.webview)).getDownloadListener();
        // Without the storage permission, the download only requests it and shows a toast; nothing
        // is queued.
        dl.onDownloadStart("https://example.com/f.pdf", "", "", "application/pdf", 10);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals("Storage Permission Missing.", ShadowToast.getTextOfLatestToast());
        // Once the permission is granted, the same call reaches DownloadManager as exactly one
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        dl.onDownloadStart("https://example.com/f.pdf", "", "", "application/pdf", 10);
        assertEquals(1, shadowOf(a.getSystemService(DownloadManager.class)).getRequestCount());
        assertEquals("Downloading File", ShadowToast.getTextOfLatestToast());
    }

    // The url in view survives rotation
    @Test
    public void urlSurvivesRotation() {
        ActivityController<LiteAppActivity> c = open("Facebook", "https://m.facebook.com", null);
        ((WebView) c.get().findViewById(R.id.webview)).loadUrl("https://m.facebook.com/home");
        // recreate saves and restores instance state; the new activity must load the last url in
        // view, not the original extra.
        c.recreate();
        assertEquals("https://m.facebook.com/home", shadowOf((WebView) c.get().findViewById(R.id.webview)).getLastLoadedUrl());
    }

    // With showIcon on the loading view shows the app's icon; a missing icon goes to the crash log
    @Test
    public void iconShownOrReported() throws Exception {
        // Turned on after reset. In the defaults showIcon is false, so the restored path is what
        // keeps this value.
        RemoteConfig.showIcon = true;
        Bundle saved = new Bundle(); // a restored screen keeps the config in effect
        saved.putString("url", "https://m.facebook.com");
        for (String icon : new String[] {"app_Facebook", "app_nothing"}) {
            // Only create runs, not the full setup, which is enough to build the loading view.
            ImageView v = Robolectric.buildActivity(LiteAppActivity.class, lite("Facebook", "https://m.facebook.com", icon))
                    .create(saved).get().findViewById(R.id.icon);
            // A known name yields a drawable; an unknown one leaves the image empty.
            assertEquals(icon.equals("app_Facebook"), v.getDrawable() != null);
        }
        // Polls the "CrashLog" tag up to 100 times at 50 ms, since the entry may not exist as soon
        // as create returns.
        for (int i = 0; i < 100 && ShadowLog.getLogsForTag("CrashLog").isEmpty(); i++) {
            Thread.sleep(50);
        }
        // Only the end of the message is checked, with the missing name appended.
        assertTrue(ShadowLog.getLogsForTag("CrashLog").get(0).msg.endsWith("Resource Missing : app_nothing"));
    }

    // An Amazon url opens the network country's store, unless it came from a shortcut
    @Test
    public void amazonStoreByCountry() {
        TelephonyManager tm = RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class);
        // Each row pairs a network country code with the store root that the url must become. Note
        // that the path of the given url is dropped.
        String[][] cases = {{"in", "https://www.amazon.co.in"}, {"gb", "https://www.amazon.co.uk"}, {"us", "https://www.amazon.com"}};
        for (String[] c : cases) {
            shadowOf(tm).setNetworkCountryIso(c[0]);
            WebView web = open("Amazon", "https://www.amazon.com/dp/1", "app_Amazon").get().findViewById(R.id.webview);
            assertEquals(c[1], shadowOf(web).getLastLoadedUrl());
        }
        shadowOf(tm).setNetworkCountryIso("in");
        // With shortcut_launch true, the url loads as given, path kept, even with the country set
        // to "in".
        Intent i = lite("Amazon", "https://www.amazon.com/dp/1", null).putExtra("shortcut_launch", true);
        WebView web = Robolectric.buildActivity(LiteAppActivity.class, i).setup().get().findViewById(R.id.webview);
        assertEquals("https://www.amazon.com/dp/1", shadowOf(web).getLastLoadedUrl());
    }
}
