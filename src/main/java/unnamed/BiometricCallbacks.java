/*
 * Wraps a BiometricListener in an adapter so it can be handed to BiometricPrompt as its
 * authentication callback.
 */
package unnamed;

import android.hardware.biometrics.BiometricPrompt;

public abstract class BiometricCallbacks {
    public static BiometricPrompt.AuthenticationCallback createCallback(BiometricListener listener) {
        return new BiometricCallbackAdapter(listener);
    }
}
