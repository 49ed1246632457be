/*
 * Runs as one of two request modes, chosen by the constructor and recorded in kind. Mode 0 posts a
 * JSON string with headers built from a Context. Mode 1 sends raw bytes with a header map the
 * caller supplies. Every override switches on kind to produce the body, content type, headers,
 * response parsing and delivery. The loosely typed fields headers and payload hold different types
 * per mode, so each cast is valid only when kind matches the constructor that set them.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.LinkedHashMap;
import java.util.Map;

public final class JsonPostRequest extends Request {
    /**
     * 0 for the JSON constructor and 1 for the raw-byte one; any value other than 0 takes the
     * default branches.
     */
    public int kind;
    /**
     * Holds a Context in mode 0 and a header map in mode 1, and getHeaders casts it accordingly.
     */
    public final Object headers;
    /**
     * Reads of listener in deliverResponse are synchronized on this object.
     */
    public final Object lock;
    public final Object listener;
    public final Serializable payload;

    // JSON string body sent to the server's endpoint (RemoteApi.baseUrl), headers built from the context
    public JsonPostRequest(String payload, ResponseListener listener, RequestErrorListener errorListener, Context context) {
        // Uses method code 1 and a fixed /qs path under RemoteApi.baseUrl.
        super(1, RemoteApi.baseUrl + "/qs", errorListener);
        this.kind = 0;
        this.lock = new Object();
        this.headers = context;
        this.kind = 0;
        this.listener = listener;
        this.payload = payload;
    }

    // Raw byte body with explicit headers
    public JsonPostRequest(String url, ResponseListener listener, RequestErrorListener errorListener, byte[] payload, Map headers) {
        // Uses method code 2 and the caller's URL exactly as given.
        super(2, url, errorListener);
        this.kind = 1;
        this.lock = new Object();
        this.payload = payload;
        this.headers = headers;
        this.listener = listener;
    }

    @Override
    public final void deliverResponse(Object response) {
        ResponseListener target;
        // Both branches fetch the listener under the lock and drop the response when it is null.
        // The default branch also casts the response to String, so any other type throws
        // ClassCastException there.
        switch(this.kind) {
            case 0: {
                synchronized(this.lock) {
                    target = (ResponseListener) this.listener;
                }

                if(target != null) {
                    target.onResponse(response);
                    return;
                }

                return;
            }
            default: {
                synchronized(this.lock) {
                    target = (ResponseListener) this.listener;
                }

                if(target != null) {
                    target.onResponse(((String)response));
                    return;
                }

                return;
            }
        }
    }

    @Override
    public final byte[] getBody() {
        byte[] body = null;
        switch(this.kind) {
            case 0: {
                String json = (String) this.payload;
                if(json != null) {
                    try {
                        // A null payload yields a null body. An unsupported encoding is logged and
                        // also yields null rather than an exception.
                        body = json.getBytes("utf-8");
                    }
                    catch(UnsupportedEncodingException e) {
                        Log.wtf("Volley", LogFormat.format("Unsupported Encoding while trying to get the bytes of %s using %s", new Object[]{json, "utf-8"}));
                    }
                    return body;
                }

                return body;
            }

            default: {
                // Returns the array passed to the constructor itself, so changes the caller makes
                // to it afterwards change the body.
                return (byte[])this.payload;
            }
        }
    }

    @Override
    public String getBodyContentType() {
        switch(this.kind) {
        case 0: {
            // Only the JSON mode sets its own content type; mode 1 keeps the base class's value.
            return "application/json; charset=utf-8";
        }

        default: {
            return super.getBodyContentType();
        }
        }
    }

    @Override
    public final Map getHeaders() {
        switch(this.kind) {
            case 0: {
                Context context = (Context) this.headers;
                // Headers are rebuilt from the Context on every call rather than stored.
                return HeaderProvider.headersFor(context);
            }

            default: {
                return (LinkedHashMap) this.headers;
            }
        }
    }

    @Override
    public final ResponseData parseNetworkResponse(ResponseData response) {
        ResponseData result;
        switch(this.kind) {
            case 0: {
                try {
                    // The charset is read from the response headers, with utf-8 as the fallback
                    // argument, and cache metadata comes from the same response.
                    String text = new String(((byte[]) response.data), HeaderParser.parseCharset(("utf-8"), (((Map) response.headers))));
                    CacheEntry cacheEntry = HeaderParser.parseCacheHeaders(response);
                    return new ResponseData(text, cacheEntry);
                }
                catch(UnsupportedEncodingException e) {
                    // An unsupported charset becomes a failed ResponseData wrapping the exception
                    // instead of being thrown.
                    result = new ResponseData(new ParseFailure(e));
                }

                break;
            }

            default: {
                byte[] data = (byte[])response.data;
                String text;
                try {
                    // Raw mode falls back to ISO-8859-1. If the resolved charset is unsupported,
                    // it decodes with the platform default rather than failing.
                    text = new String(data, HeaderParser.parseCharset(("ISO-8859-1"), (((Map)response.headers))));
                }
                catch(UnsupportedEncodingException e) {
                    text = new String(data);
                }

                CacheEntry cacheEntry = HeaderParser.parseCacheHeaders(response);
                return new ResponseData(text, cacheEntry);
            }
        }

        return result;
    }
}
