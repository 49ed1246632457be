/*
 * Callback for a video frame with presentation and release times, sample and format.
 */
package unnamed;

import android.media.MediaFormat;

public interface VideoFrameListener {
    void onVideoFrame(long presentationTime, long releaseTime, MediaSample sample, MediaFormat mediaFormat);
}
