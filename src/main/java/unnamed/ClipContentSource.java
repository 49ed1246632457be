/*
 * Accessors for a clip's data, flags, source and platform ContentInfo.
 */
package unnamed;

import android.content.ClipData;
import android.view.ContentInfo;

public interface ClipContentSource {
    ClipData getClipData();

    int getFlags();

    ContentInfo getContentInfo();

    int getSource();

}
