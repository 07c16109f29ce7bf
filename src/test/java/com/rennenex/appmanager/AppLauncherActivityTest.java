/*
 * Robolectric tests for AppLauncherActivity, the entry for incoming view links, and for the
 * InterstitialAdManager counters and RemoteConfig fields it relies on. The counters, flags and
 * config are static fields, and the ad manager keeps a static instance and loaded ad. reset puts
 * all of them back before each test; otherwise one test's counts or cached ad would change
 * another's outcome. Each launch runs setup and then idles the main looper, so posted work has run
 * before the assertions.
 */
package com.rennenex.appmanager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static app.launcher.AdCounters.*;
import static app.launcher.RemoteConfig.*;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;

import app.launcher.FetchCompleteListener;
import app.launcher.InterstitialAdManager;
import app.launcher.InterstitialAdManager.AdTrigger;
import com.google.android.gms.tasks.Tasks;

import d.c.d.e0.n;

@RunWith(RobolectricTestRunner.class)
public class AppLauncherActivityTest {

    @Before
    public void reset() {
        // Passes the XML defaults resource to n.d().g before loadConfigs copies config values into
        // the RemoteConfig statics. Each test therefore starts from the defaults, not from fields
        // that a previous test changed.
        n.d().g(R.xml.remote_config_defaults);
        loadConfigs();
        // Zeroing all four counters lets the frequency checks count from a known start.
        openCount = closeCount = useCount = actionCount = 0;
        flagSet = false;
        // Both fields are static and survive between tests, so they are cleared here.
        InterstitialAdManager.loadedAd = null;
        InterstitialAdManager.instance = null;
    }

    private static ActivityController<AppLauncherActivity> launch(String link) {
        // A null link gives a bare intent with no action or data, which is the invalid case.
        Intent i = link == null ? new Intent() : new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        ActivityController<AppLauncherActivity> c = Robolectric.buildActivity(AppLauncherActivity.class, i).setup();
        idle();
        return c;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // A link opens the lite app after the config fetch, also when the fetch fails; back from the closed lite app it closes after 500 ms
    @Test
    public void linkOpensLiteAppThenCloses() {
        ActivityController<AppLauncherActivity> c = launch("https://m.facebook.com");
        Intent started = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(LiteAppActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://m.facebook.com", started.getStringExtra("url"));
        assertTrue(started.getBooleanExtra("shortcut_launch", false));
        // Hands the listener a task that failed with an IOException. The lite app must still
        // start, so a failed fetch does not block opening.
        new FetchCompleteListener(c.get(), n.d()).onComplete(Tasks.<Void>call(Runnable::run, () -> {
            throw new IOException("offline");
        }));
        // The listener starts the lite app again, so the queue holds a second start after the one
        // from launch.
        assertEquals(LiteAppActivity.class.getName(), shadowOf(c.get()).getNextStartedActivity().getComponent().getClassName());
        // flagSet marks that the lite app has closed. With it set, the pause/resume cycle
        // schedules the finish instead of finishing at once.
        flagSet = true;
        c.pause().resume();
        assertFalse(c.get().isFinishing());
        // Only advancing the main looper by 500 ms runs the delayed finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(c.get().isFinishing());
    }

    // A YouTube watch link, with or without a parameter, goes to the browser; no link, or an empty url, gives "Invalid Action" and closes
    @Test
    public void youtubeToBrowserAndNoLinkInvalid() {
        // The browser intent's data keeps the full watch link, query string included.
        AppLauncherActivity a = launch("https://www.youtube.com/watch?v=abc").get();
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertTrue(started.getDataString().endsWith("https://www.youtube.com/watch?v=abc"));
        // Exactly one start: the link must not also open a lite app.
        assertNull(shadowOf(a).getNextStartedActivity());
        a = launch("https://www.youtube.com/watch?v=abc&t=42").get();
        // A second query parameter after v must pass through unchanged as well.
        assertTrue(shadowOf(a).getNextStartedActivity().getDataString().endsWith("https://www.youtube.com/watch?v=abc&t=42"));
        assertNull(shadowOf(a).getNextStartedActivity());
        a = launch(null).get();
        assertEquals("Invalid Action", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        // Clears the earlier toast, so the next check sees only a new one.
        ShadowToast.reset();
        // An empty "url" extra with no view data must also be rejected and start nothing.
        a = Robolectric.buildActivity(AppLauncherActivity.class, new Intent().putExtra("url", new String())).setup().get();
        idle();
        assertEquals("Invalid Action", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    // Coming back with the exit ad due shows it, resets the close count and closes after its dismissal
    @Test
    public void exitAdShownWhenDue() {
        ActivityController<AppLauncherActivity> c = launch("https://m.facebook.com");
        // Exit ad on, frequency 3, and the close count already at 3: the due case.
        launcherExitAd = true;
        launcherFreq = 3;
        closeCount = 3;
        // Loads an ad first, so that one is waiting when the activity resumes.
        InterstitialAdManager.getInstance().loadAd(c.get());
        idle();
        assertNotNull(InterstitialAdManager.loadedAd);
        flagSet = true;
        c.pause().resume();
        // Showing uses up the loaded ad, and the close count resets both in the static field and
        // in the prefs file.
        assertNull(InterstitialAdManager.loadedAd);
        assertEquals(0, closeCount);
        assertEquals(0, c.get().getSharedPreferences("APP_MASTER_PREFS", 0).getInt("close_count", -1));
        // Still open right after the ad is shown; the finish arrives only once the looper advances
        // 500 ms.
        assertFalse(c.get().isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(c.get().isFinishing());
    }

    // A shown interstitial resets its trigger's counter and loads the next; none loaded only loads;
    // the config in effect is the XML defaults
    @Test
    public void interstitialCountersAndConfig() {
        AppLauncherActivity a = launch("https://m.facebook.com").get();
        InterstitialAdManager m = InterstitialAdManager.getInstance();
        openCount = closeCount = actionCount = useCount = 3;
        // With no ad loaded, showAd leaves openCount at 3 and only starts a load, which completes
        // on the next idle.
        m.showAd(a, AdTrigger.AD_OPEN_APP);
        assertEquals(3, openCount);
        idle();
        assertNotNull(InterstitialAdManager.loadedAd);
        // An ad is now loaded. Showing it consumes it, so loadedAd stays null until the follow-up
        // load runs.
        m.showAd(a, AdTrigger.AD_OPEN_APP);
        assertNull(InterstitialAdManager.loadedAd);
        SharedPreferences prefs = a.getSharedPreferences("APP_MASTER_PREFS", 0);
        assertEquals(0, openCount);
        assertEquals(0, prefs.getInt("open_count", -1));
        // Only the trigger's own counter resets; closeCount is still 3.
        assertEquals(3, closeCount);
        // Each idle lets the next load finish, so the following showAd has an ad to show.
        idle();
        // Each trigger resets only its own counter. Only open and close are checked in prefs, the
        // two keys that saveAdCounters writes.
        m.showAd(a, AdTrigger.ADD_CLOSE_APP);
        assertEquals(0, closeCount);
        assertEquals(0, prefs.getInt("close_count", -1));
        idle();
        m.showAd(a, AdTrigger.AD_ACTION_APP);
        assertEquals(0, actionCount);
        idle();
        m.showAd(a, AdTrigger.ADD_USE_APP);
        assertEquals(0, useCount);
        idle();
        // After the last show and idle, an ad is loaded again, so one is kept ready.
        assertNotNull(InterstitialAdManager.loadedAd);

        // Every flag is set true and every number 0, the opposite of the defaults, so loadConfigs
        // must visibly overwrite each field.
        openAdEnabled = closeAdEnabled = useAdEnabled = actionAdEnabled = true;
        loaderBanner = directLaunchAd = showIcon = launcherBanner = true;
        launcherExitAd = bannerEnabled = exitAdEnabled = true;
        openAdFreq = closeAdFreq = useAdFreq = actionAdFreq = 0;
        loaderDuration = launcherBannerDuration = launcherFreq = 0;
        loadConfigs();
        assertFalse(openAdEnabled || closeAdEnabled || useAdEnabled || actionAdEnabled);
        assertFalse(loaderBanner || directLaunchAd || showIcon || launcherBanner);
        assertFalse(launcherExitAd || bannerEnabled || exitAdEnabled);
        // All seven fields were 0 before loadConfigs, so these nonzero values can only come from
        // the XML defaults.
        assertArrayEquals(new int[] {2, 2, 10, 51, 5, 5, 5}, new int[] {openAdFreq, closeAdFreq, useAdFreq,
                actionAdFreq, loaderDuration, launcherBannerDuration, launcherFreq});
    }
}
