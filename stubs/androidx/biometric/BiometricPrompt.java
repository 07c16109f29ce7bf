// Stand-in for androidx.biometric.BiometricPrompt: a dialog that listens to the platform fingerprint sensor.
package androidx.biometric;

import android.app.AlertDialog;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

import c.b.c.h;

import java.util.concurrent.Executor;

/**
 * Asks for a fingerprint and reports the outcome to a callback on the given executor.
 */
public class BiometricPrompt {
    private final h activity;
    private final Executor executor;
    private final AuthenticationCallback callback;

    public BiometricPrompt(h activity, Executor executor, AuthenticationCallback callback) {
        this.activity = activity;
        this.executor = executor;
        this.callback = callback;
    }

    /**
     * Shows the prompt and listens for a finger until it is recognised or the negative button is pressed.
     */
    public void a(d_2 info) {
        CancellationSignal signal = new CancellationSignal();
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(info.title)
                .setMessage(info.subtitle)
                .setCancelable(false)
                .setNegativeButton(info.negativeText, (d, which) -> {
                    signal.cancel();
                    executor.execute(() -> callback.onAuthenticationError(13, info.negativeText));
                })
                .show();
        FingerprintManager fingerprints = activity.getSystemService(FingerprintManager.class);
        fingerprints.authenticate(null, signal, 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                dialog.dismiss();
                executor.execute(() -> callback.onAuthenticationSucceeded(new AuthenticationResult()));
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                dialog.dismiss();
                executor.execute(() -> callback.onAuthenticationError(errorCode, errString));
            }

            @Override
            public void onAuthenticationFailed() {
                executor.execute(callback::onAuthenticationFailed);
            }
        }, null);
    }

    /**
     * Receives the prompt's outcome.
     */
    public abstract static class AuthenticationCallback {
        public void onAuthenticationError(int errorCode, CharSequence errString) {
        }

        public void onAuthenticationSucceeded(AuthenticationResult result) {
        }

        public void onAuthenticationFailed() {
        }
    }

    /**
     * The outcome of a successful authentication.
     */
    public static class AuthenticationResult {
    }

    /**
     * The prompt's texts and options.
     */
    public static class d_2 {
        private final CharSequence title;
        private final CharSequence subtitle;
        private final CharSequence negativeText;

        /**
         * This stub keeps only the title, subtitle and negative text and ignores the description,
         * confirmation, device-credential and authenticator arguments, whereas androidx
         * BiometricPrompt shows the description and applies the allowed authenticators.
         */
        public d_2(CharSequence title, CharSequence subtitle, CharSequence description, CharSequence negativeText,
                boolean confirmationRequired, boolean deviceCredentialAllowed, int allowedAuthenticators) {
            this.title = title;
            this.subtitle = subtitle;
            this.negativeText = negativeText;
        }
    }
}
