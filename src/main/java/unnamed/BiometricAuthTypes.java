/*
 * Reads the authentication type from a BiometricPrompt result through one static helper.
 */
package unnamed;

import android.hardware.biometrics.BiometricPrompt;

public abstract class BiometricAuthTypes {
    public static int getAuthenticationType(
            BiometricPrompt.AuthenticationResult authResult) {
        return authResult.getAuthenticationType();
    }
}
