package unnamed;

import java.util.Collections;
import java.util.Map;

// Stands in for Volley's Request: method (0 GET, 1 POST, 2 PUT, 3 DELETE), URL, body, headers, parsing
// of the network response and delivery of the result or the failure.
public abstract class Request {
    public final int method;
    public final String url;
    public final RequestErrorListener errorListener;
    public RetryPolicy retryPolicy = new RetryPolicy(1.0F, 2500, 1);

    public Request(int method, String url, RequestErrorListener errorListener) {
        this.method = method;
        this.url = url;
        this.errorListener = errorListener;
    }

    public byte[] getBody() {
        return null;
    }

    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    public Map getHeaders() {
        return Collections.emptyMap();
    }

    public abstract ResponseData parseNetworkResponse(ResponseData response);

    public abstract void deliverResponse(Object response);

    public void deliverError(Exception error) {
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
    }
}
