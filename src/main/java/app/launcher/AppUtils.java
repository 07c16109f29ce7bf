/*
 * Static helpers that the activities share. They show a short toast, open a store page through an
 * ACTION_VIEW intent, and check for a fingerprint sensor and an enrolled fingerprint through
 * FingerprintManager. They also read and write the private "APP_MASTER_PREFS" file. The lock flag
 * and the ad counters live in that one file, so isLockOn and saveAdCounters must keep the same
 * file name and keys that the activities and tests read. Nothing in this class assigns the three
 * static prompt fields; other code sets them before use.
 */
package app.launcher;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.widget.Toast;

import androidx.biometric.BiometricPrompt;

import java.util.concurrent.Executor;

/**
 * The app's helpers: toasts, the store pages, the fingerprint checks, the lock flag and the saved
 * ad counters. The prompt fields hold the home screen's lock prompt.
 */
public class AppUtils {
    public static Executor lockExecutor;
    public static BiometricPrompt lockPrompt;
    public static BiometricPrompt.d_2 lockPromptInfo;

    public static void showToast(String message, Context context) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Opens the store: the publisher's other apps when moreApps is true, else this app's page.
     */
    public static void openStore(boolean moreApps, Context context) {
        String url = moreApps ? "https://play.google.com/store/apps/developer?id=Rennenex"
                : "https://play.google.com/store/apps/details?id=" + context.getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK is what lets this start from a non-activity Context such as the application;
        // without it, that kind of call throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // If no installed app handles the view intent, ActivityNotFoundException reaches the
        // caller, because nothing here catches it.
        context.startActivity(intent);
    }

    // Whether the device has a fingerprint sensor.
    public static boolean hasFingerprintSensor(Context context) {
        FingerprintManager manager = context.getSystemService(FingerprintManager.class);
        // A null manager, meaning the device offers no fingerprint service, counts as no sensor
        // instead of throwing.
        return manager != null && manager.isHardwareDetected();
    }

    // Whether a fingerprint is enrolled.
    public static boolean hasEnrolledFingerprint(Context context) {
        FingerprintManager manager = context.getSystemService(FingerprintManager.class);
        return manager != null && manager.hasEnrolledFingerprints();
    }

    // Whether the biometric lock is on.
    public static boolean isLockOn(Context context) {
        // Defaults to false when "lock" was never written, so the lock is off on a fresh install.
        return context.getSharedPreferences("APP_MASTER_PREFS", Context.MODE_PRIVATE).getBoolean("lock", false);
    }

    // Saves the open and close counters, which the entry activities read back at start.
    public static void saveAdCounters(Context context) {
        // Writes to the same file and keys that the tests read back right after an ad is shown.
        SharedPreferences.Editor editor = context.getSharedPreferences("APP_MASTER_PREFS", Context.MODE_PRIVATE).edit();
        editor.putInt("open_count", AdCounters.getInstance().openCount);
        editor.putInt("close_count", AdCounters.getInstance().closeCount);
        // commit writes synchronously, so the counters are on disk when this returns; a caller can
        // read the file at once without waiting.
        editor.commit();
    }
}
