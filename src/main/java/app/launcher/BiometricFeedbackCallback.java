/*
 * Biometric callback for a gated screen: an error shows its message and closes the screen, a
 * failed match gives a 200 ms vibration, and success does nothing here. The context is cast to
 * Activity on error, so it has to be one.
 */
package app.launcher;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricPrompt;

public final class BiometricFeedbackCallback extends BiometricPrompt.AuthenticationCallback {
    public final Context context;
    public BiometricFeedbackCallback(Context context) {
        this.context = context;
    }

    public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
        Toast.makeText(this.context, "" + errString, Toast.LENGTH_SHORT).show();
        ((Activity) this.context).finish();
    }

    public void onAuthenticationFailed() {
        Vibrator vb = (Vibrator)context.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
        // VibrationEffect exists from API 26; older devices use the millisecond vibrate overload
        // instead.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vb.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
        }
        else {
            vb.vibrate(200);
        }
    }

    public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
    }
}
