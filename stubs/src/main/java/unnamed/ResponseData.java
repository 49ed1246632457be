package unnamed;

import java.util.Map;

// Stands in for Volley's NetworkResponse (status, raw body, headers) and Response (the parsed result
// or the failure); JsonPostRequest uses one type for both.
public class ResponseData {
    public int statusCode;
    // the raw body (byte[]) of a network response, or the parsed result
    public Object data;
    public Map<String, String> headers;
    public CacheEntry cacheEntry;
    public ParseFailure error;

    public ResponseData(int statusCode, byte[] data, Map<String, String> headers) {
        this.statusCode = statusCode;
        this.data = data;
        this.headers = headers;
    }

    public ResponseData(Object result, CacheEntry cacheEntry) {
        this.data = result;
        this.cacheEntry = cacheEntry;
    }

    public ResponseData(ParseFailure error) {
        this.error = error;
    }
}
