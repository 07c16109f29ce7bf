/*
 * Biometric prompt callback that turns the app lock off: a successful authentication writes "lock"
 * as false into the APP_MASTER_PREFS preferences, confirms with a toast and asks the options
 * screen to refresh its biometric label. Errors are ignored and a failed attempt only shows a
 * toast.
 */
package app.launcher;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricPrompt;

import com.rennenex.appmanager.MoreOptionsActivity;

public class BiometricDisableCallback extends BiometricPrompt.AuthenticationCallback {
    public final MoreOptionsActivity activity;

    public BiometricDisableCallback(MoreOptionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
    }

    @Override
    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        SharedPreferences.Editor editor = activity.getSharedPreferences("APP_MASTER_PREFS", Context.MODE_PRIVATE).edit();
        editor.putBoolean("lock", false);
        // commit writes synchronously, so the flag is stored before the label is refreshed.
        editor.commit();
        AppUtils.showToast("Biometrics removed", activity);
        activity.refreshBiometricLabel();
    }

    @Override
    public void onAuthenticationFailed() {
        AppUtils.showToast("", activity);
    }
}
