/*
 * Gives the user-facing message for a failed upload-policy reply through MessageTranslations.
 */
package unnamed;

import java.util.Collections;

/**
 * The message for an "aws.plcy" reply code other than 200 (-3: the reply had no access key).
 */
public final class UploadErrors {
    public static String forCode(int code) {
        return MessageTranslations.getMessage(12, Collections.emptyMap());
    }
}
