// Stands in for Sign in with Apple (appleid.apple.com, not reachable here): signs an Apple ID in for a client and
// answers with an ID token (JWT-shaped: iss, aud = the client, sub derived from the Apple ID, email) and an access
// token derived from the same. No real signature: the third JWT part is a SHA-256 of the first two.
package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.UUID;

public final class AppleSignInService {
    /** Returns {idToken, accessToken}; an Apple ID that is not an e-mail address is refused. */
    public static String[] signIn(String clientId, String appleId) throws Exception {
        String email = appleId == null ? "" : appleId.trim();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new IllegalArgumentException("Enter a valid Apple ID.");
        // The sub is a version 3 UUID of the lower-cased address, so the same Apple ID in any
        // letter case always gets the same sub; Apple's sub is an opaque per-team identifier, not
        // derived from the e-mail.
        String sub = UUID.nameUUIDFromBytes(email.toLowerCase().getBytes(StandardCharsets.UTF_8)).toString();
        long now = System.currentTimeMillis() / 1000;
        String body = b64("{\"alg\":\"ES256\"}") + "." + b64("{\"iss\":\"https://appleid.apple.com\",\"aud\":\"" + clientId
                + "\",\"sub\":\"" + sub + "\",\"email\":\"" + email + "\",\"iat\":" + now + ",\"exp\":" + (now + 600) + "}");
        String idToken = body + "." + b64(sha256(body));
        return new String[]{idToken, "a." + b64(sha256(clientId + "|" + sub + "|" + now))};
    }

    private static byte[] sha256(String text) throws Exception {
        return MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
    }

    private static String b64(String text) {
        return b64(text.getBytes(StandardCharsets.UTF_8));
    }

    private static String b64(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
