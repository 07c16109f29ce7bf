// Stand-in for the biometric authenticator check: which authenticator sets the prompt can serve.
package c.b;

import android.hardware.biometrics.BiometricManager.Authenticators;

/**
 * Authenticator set checks.
 */
public class a {

    /**
     * Whether the prompt supports the given set of authenticators: none named (0), or one biometric class.
     */
    public static boolean g(int authenticators) {
        return authenticators == 0 || authenticators == Authenticators.BIOMETRIC_STRONG
                || authenticators == Authenticators.BIOMETRIC_WEAK;
    }
}
