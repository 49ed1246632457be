package unnamed;

import java.util.Map;

// Stands in for Volley's Cache.Entry: the body and headers of a response as a cache would keep them.
public class CacheEntry {
    /**
     * There are no etag, serverDate, ttl or softTtl fields, which Volley's Cache.Entry also
     * carries.
     */
    public byte[] data;
    public Map<String, String> headers;
}
