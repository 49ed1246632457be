/*
 * Mutable holder for one download's times, retry count, byte total, completion flag, error code
 * and url.
 */
package unnamed;

public final class DownloadRecord {
    public long startTime;
    public int retryCount;
    public long endTime;
    public long totalBytes;
    public boolean isComplete;
    public int errorCode;
    public String url;
}
