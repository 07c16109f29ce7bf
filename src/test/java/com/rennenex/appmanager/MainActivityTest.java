/*
 * Robolectric tests for MainActivity, the home screen. start sets the network country on the
 * TelephonyManager before setup, then waits until the other grid has an adapter. waitFor
 * alternates sleeps with main looper idles, so work posted from elsewhere can land before the
 * assertions. Several tests write to APP_MASTER_PREFS and to RemoteConfig statics, and reset
 * clears FirebaseAuth's f so the sign-in check starts from null.
 */
package com.rennenex.appmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.os.Vibrator;
import android.speech.RecognizerIntent;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import app.launcher.AppItem;
import app.launcher.LiteAppAdapter;
import app.launcher.NativeAdLoadedListener;
import app.launcher.RemoteConfig;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void reset() {
        // Cleared before each test, so signsInAnonymously checks only a value produced by its own
        // start.
        FirebaseAuth.getInstance().f = null;
    }

    private static void waitFor(BooleanSupplier done) {
        // Up to 100 rounds of 50 ms, about 5 seconds; the final assert fails the test if done
        // never turned true.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // Rethrown as an AssertionError, so an interrupt fails the test instead of letting
                // the polling go on silently.
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static MainActivity start(String country) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        // Set before setup runs onCreate, so the very first fill of the grids already sees the
        // country.
        shadowOf((TelephonyManager) controller.get().getSystemService(Context.TELEPHONY_SERVICE)).setNetworkCountryIso(country);
        MainActivity activity = controller.setup().get();
        // The other grid's adapter serves as the sign that the grids have been filled.
        waitFor(() -> ((GridView) activity.findViewById(R.id.other)).getAdapter() != null);
        return activity;
    }

    // The home screen fills the six grids from apps.json with names and icons (a reused cell with no icon shows none); onlyIndia entries show only for "in".
    @Test
    public void homeScreenFillsGrids() {
        MainActivity activity = start("us");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lite_apps).getVisibility());
        GridView social = activity.findViewById(R.id.social);
        View item = social.getAdapter().getView(0, null, social);
        assertEquals("Facebook", ((TextView) item.findViewById(R.id.idTVCourse)).getText().toString());
        assertNotNull(((ImageView) item.findViewById(R.id.idIVcourse)).getDrawable());
        // Rebinding the same cell through a new adapter, with an item whose icon is 0, must clear
        // the old drawable; otherwise a reused cell would keep the previous app's icon.
        new LiteAppAdapter(activity, new ArrayList<>(Arrays.asList(new AppItem("No Icon", 0, "https://example.org")))).getView(0, item, social);
        assertNull(((ImageView) item.findViewById(R.id.idIVcourse)).getDrawable());
        for (int id : new int[] {R.id.social, R.id.shopping, R.id.dating, R.id.food, R.id.entertainment, R.id.other}) {
            assertTrue(((GridView) activity.findViewById(id)).getAdapter().getCount() > 0);
        }
        GridView shopping = activity.findViewById(R.id.shopping);
        // For "us", shopping has two entries; for "in", the onlyIndia entry shows up third, at
        // index 2.
        assertEquals(2, shopping.getAdapter().getCount());
        shopping = start("in").findViewById(R.id.shopping);
        assertEquals("Flipkart", ((AppItem) shopping.getAdapter().getItem(2)).name);
    }

    // Tapping a grid item opens LiteAppActivity with app, url and icon and puts it first in "recent".
    @Test
    public void tapOpensLiteApp() {
        MainActivity activity = start("us");
        ((GridView) activity.findViewById(R.id.social)).performItemClick(null, 0, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiteAppActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Facebook", intent.getStringExtra("app"));
        assertEquals("https://m.facebook.com", intent.getStringExtra("url"));
        assertEquals("app_Facebook", intent.getStringExtra("icon"));
        String recent = activity.getSharedPreferences("APP_MASTER_PREFS", 0).getString("recent", "");
        // Each entry is name_url followed by a comma, newest first, so the tapped app begins the
        // string.
        assertTrue(recent.startsWith("Facebook_https://m.facebook.com,"));
    }

    // The recent list holds no repeat and never "Browser", and keeps the 12 newest, newest first.
    @Test
    public void recentListRules() {
        MainActivity activity = start("us");
        activity.openApp(new AppItem("A0", 0, "https://a0.org"));
        // Opening A0 twice and then Browser still leaves a single A0 entry.
        activity.openApp(new AppItem("A0", 0, "https://a0.org"));
        activity.openApp(new AppItem("Browser", 0, "https://b.org"));
        assertEquals("A0_https://a0.org,", activity.getSharedPreferences("APP_MASTER_PREFS", 0).getString("recent", ""));
        // A1 to A12 on top of A0 make 13 distinct apps; the cap of 12 drops A0, the oldest,
        // leaving A12 first and A1 last.
        for (int i = 1; i <= 12; i++) {
            activity.openApp(new AppItem("A" + i, 0, "https://a" + i + ".org"));
        }
        String[] recent = activity.getSharedPreferences("APP_MASTER_PREFS", 0).getString("recent", "").split(",");
        assertEquals(12, recent.length);
        assertEquals("A12_https://a12.org", recent[0]);
        assertEquals("A1_https://a1.org", recent[11]);
    }

    // Enter in the search box opens "Browser": https as typed, ".com" gets https://, else a Google search.
    @Test
    public void searchOpensBrowser() {
        MainActivity activity = start("us");
        EditText edit = activity.findViewById(R.id.searchText);
        String[][] cases = {{"https://x.org", "https://x.org"}, {"example.com", "https://example.com"},
                {"hello world", "https://www.google.com/search?q=hello+world"}};
        for (String[] c : cases) {
            edit.setText(c[0]);
            // A single Enter key-down is enough to trigger the search.
            edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(LiteAppActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals("Browser", intent.getStringExtra("app"));
            assertEquals(c[1], intent.getStringExtra("url"));
        }
    }

    // The mic starts speech recognition (request 1); its first result opens a Google search as "Browser".
    @Test
    public void voiceSearch() {
        MainActivity activity = start("us");
        activity.findViewById(R.id.mic).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.intent.getAction());
        assertEquals(1, asked.requestCode);
        // Only the first result string is used to build the query.
        Intent data = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList("hello world")));
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, data);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiteAppActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Browser", intent.getStringExtra("app"));
        // Voice search encodes the space as %20, unlike the + of typed search, so the two paths
        // build their queries differently.
        assertEquals("https://www.google.com/search?q=hello%20world", intent.getStringExtra("url"));
    }

    // With the lock on, the home screen asks for a fingerprint; a wrong finger vibrates, Cancel toasts and closes.
    @Test
    public void biometricLockPrompt() {
        Application app = RuntimeEnvironment.getApplication();
        // The lock flag is written before start, so that the home screen finds it on launch.
        app.getSharedPreferences("APP_MASTER_PREFS", 0).edit().putBoolean("lock", true).commit();
        ShadowFingerprintManager sensor = Shadow.extract(app.getSystemService(FingerprintManager.class));
        // Both a detected sensor and one enrolled fingerprint are set, the two conditions that
        // hasFingerprintSensor and hasEnrolledFingerprint check.
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        MainActivity activity = start("us");
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        // The vibration shows only after the failure callback posted to the main looper has run.
        sensor.authenticationFails();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(app.getSystemService(Vibrator.class)).isVibrating());
        // The negative button cancels: its toast reads "Cancel" and the activity finishes.
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Cancel", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    // The XML defaults take effect (banner and exit ad off); with a native ad, Back shows the exit popup: Cancel stays, Exit closes.
    @Test
    public void remoteConfigAndExitPopup() {
        // All three are set true first, so seeing them false afterwards proves that start applied
        // the XML defaults.
        RemoteConfig.bannerEnabled = true;
        RemoteConfig.exitAdEnabled = true;
        RemoteConfig.showIcon = true;
        MainActivity activity = start("us");
        // Waits until adView becomes null, which follows from the banner being off in the
        // defaults.
        waitFor(() -> activity.adView == null);
        assertFalse(RemoteConfig.bannerEnabled || RemoteConfig.exitAdEnabled || RemoteConfig.showIcon);
        // No native ad is held yet, so Back would show no popup without the load below.
        assertNull(activity.nativeAd);
        for (int button : new int[] {R.id.cancel, R.id.exit_button}) {
            // Each round loads a native ad through a NativeAdLoadedListener built with this
            // activity, so that Back then shows the popup.
            new AdLoader.Builder(activity, "unit").forNativeAd(new NativeAdLoadedListener(activity)).build()
                    .loadAd(new AdRequest.Builder().build());
            shadowOf(Looper.getMainLooper()).idle();
            activity.onBackPressed();
            Dialog popup = ShadowDialog.getLatestDialog();
            assertTrue(popup.isShowing());
            popup.findViewById(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(popup.isShowing());
            // Cancel leaves the activity running and only Exit finishes it; Cancel goes first, so
            // the second round still has a live activity.
            assertEquals(button == R.id.exit_button, activity.isFinishing());
        }
    }

    // The first start signs in anonymously.
    @Test
    public void signsInAnonymously() {
        start("us");
        // f was cleared in reset, so a non-null f with r() true can only come from this start.
        assertTrue(FirebaseAuth.getInstance().f.r());
    }
}
