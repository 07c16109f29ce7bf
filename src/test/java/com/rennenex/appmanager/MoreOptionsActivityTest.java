/*
 * Drives MoreOptionsActivity under Robolectric by clicking its cards and checking the texts,
 * started intents, dialogs, toasts and preference values that follow. Each test first seeds the
 * shared preferences or the fingerprint shadow, then calls start, which sets the network country
 * and builds a fresh activity. The click, text and rate helpers always act on the activity that
 * start built last. Every click is followed by idling the main looper, so posted work has run
 * before the latest dialog, toast or intent is read.
 */
package com.rennenex.appmanager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowFingerprintManager;

@RunWith(RobolectricTestRunner.class)
public class MoreOptionsActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("APP_MASTER_PREFS", 0);
    /**
     * Shadow of the platform fingerprint manager, through which the biometric test sets the
     * hardware and enrolled state and makes a scan succeed.
     */
    private final ShadowFingerprintManager fm = Shadow.extract(app.getSystemService(FingerprintManager.class));
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.rennenex.appmanager";
    private MoreOptionsActivity a;

    private void start(String country) {
        // Set before the activity is built so that it already sees the country; the "in" labels
        // are checked right after start, with no click in between.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkCountryIso(country);
        a = Robolectric.buildActivity(MoreOptionsActivity.class).setup().get();
    }

    /**
     * Returns the latest alert dialog shown so far, which is an older dialog or null when this
     * click opened none, so callers use the result only where a dialog is expected.
     */
    private AlertDialog click(int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Opens the rate dialog, presses the given button and returns the next started intent, or null
     * when that button starts nothing.
     */
    private Intent rate(int button) {
        click(R.id.rate).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns, so each started intent is checked
        // once and a later call sees the next one.
        return shadowOf(a).getNextStartedActivity();
    }

    // Version, feedback mail, share, rate dialog (Later, No, YES), more apps, Back; the
    // Swadeshi label and Made In India title for the country "in".
    @Test
    public void settingsCards() {
        prefs.edit().putString("recent", "Amazon,Ola").commit();
        start("us");
        assertEquals("Version : 1.0.30", text(R.id.version));
        click(R.id.request);
        // Uri.decode turns the percent-encoded mailto string back into plain text so the subject
        // and body can be matched.
        String mail = Uri.decode(shadowOf(a).getNextStartedActivity().getDataString());
        assertTrue(mail.startsWith("mailto:") && mail.contains("subject=Mini : 1.0.30 - us") && mail.contains("Amazon,Ola"));
        click(R.id.share);
        Intent share = shadowOf(a).getNextStartedActivity();
        assertTrue(share.getAction().equals(Intent.ACTION_SEND) && share.getStringExtra(Intent.EXTRA_TEXT).contains(STORE));
        // Later starts nothing and leaves rated unset.
        assertNull(rate(AlertDialog.BUTTON_NEUTRAL));
        assertFalse(prefs.getBoolean("rated", false));
        assertNull(rate(AlertDialog.BUTTON_NEGATIVE));
        assertTrue(prefs.getBoolean("rated", false));
        assertEquals("Thanks for your feedback. We will work to improve.", getTextOfLatestToast());
        // Without this reset, rated would already be true from the No case, and the check after
        // YES would prove nothing.
        prefs.edit().putBoolean("rated", false).commit();
        Intent store = rate(AlertDialog.BUTTON_POSITIVE);
        assertTrue(prefs.getBoolean("rated", false));
        // Joining action and data into one string lets a single assertEquals show both values on
        // failure.
        assertEquals(Intent.ACTION_VIEW + " " + STORE, store.getAction() + " " + store.getData());
        click(R.id.moreapps);
        Intent more = shadowOf(a).getNextStartedActivity();
        assertTrue(more.getAction().equals(Intent.ACTION_VIEW) && more.getDataString().startsWith("https://play.google.com/store/"));
        click(R.id.back);
        assertTrue(a.isFinishing());
        // Builds a second activity with the country "in"; a, and with it every helper, now refers
        // to the new activity.
        start("in");
        assertEquals("Rate Swadeshi App", text(R.id.rate_text));
        assertTrue(shadowOf(click(R.id.rate)).getTitle().toString().contains("Made In India"));
    }

    // A recognised finger turns the lock on, then off; label and toast follow. No sensor:
    // the explanatory dialog.
    @Test
    public void biometricToggle() {
        fm.setIsHardwareDetected(true);
        // Hardware is detected and one fingerprint is enrolled, so the click opens the prompt
        // rather than the no-sensor dialog.
        fm.setDefaultFingerprints(1);
        start("us");
        // Each recognised finger flips the lock: the first pass expects it on, the second expects
        // it off again.
        for (boolean on : new boolean[] {true, false}) {
            assertTrue(click(R.id.installedapps).isShowing());
            // Fires the success callback registered with the fingerprint manager; idling the
            // looper then runs the work that callback posted.
            fm.authenticationSucceeds();
            shadowOf(Looper.getMainLooper()).idle();
            // The default !on makes a missing key fail too: on the first pass, an absent lock
            // would read false where true is expected.
            assertEquals(on, prefs.getBoolean("lock", !on));
            assertEquals(on ? "Biometrics enabled - Tap to Disable" : "Enable Biometrics", text(R.id.biometric_text));
            assertEquals(on ? "Biometrics Successfully enabled" : "Biometrics removed", getTextOfLatestToast());
        }
        fm.setIsHardwareDetected(false);
        // With the hardware gone, the same click shows a message dialog instead, which is read
        // through its shadow.
        assertTrue(shadowOf(click(R.id.installedapps)).getMessage().toString().contains("finger-print sensor"));
    }
}
