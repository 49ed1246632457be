package unnamed;

import java.util.Map;

// Stands in for Volley's HttpHeaderParser (arguments of parseCharset in the order the app passes them).
public final class HeaderParser {
    // The charset named in the Content-Type header, else the default.
    public static String parseCharset(String defaultCharset, Map<String, String> headers) {
        String contentType = headers == null ? null : headers.get("Content-Type");
        if (contentType != null) {
            for (String param : contentType.split(";")) {
                String[] pair = param.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equalsIgnoreCase("charset")) {
                    return pair[1].trim();
                }
            }
        }
        return defaultCharset;
    }

    public static CacheEntry parseCacheHeaders(ResponseData response) {
        // Cache-Control is ignored; Volley's version sets expiry times and gives null for no-cache
        // or no-store.
        CacheEntry entry = new CacheEntry();
        entry.data = (byte[]) response.data;
        entry.headers = response.headers;
        return entry;
    }
}
