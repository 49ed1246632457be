package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stands in for Volley's RequestQueue, over HttpURLConnection. The request is sent on a background
 * thread; its result or failure is delivered on the main looper, as Volley does. A Robolectric test
 * waits by idling the main looper until the future it holds is done, e.g.
 * {@code while (!f.isDone()) { shadowOf(getMainLooper()).idle(); Thread.sleep(5); }}.
 */
public class RequestQueue {
    private static final String[] METHODS = {"GET", "POST", "PUT", "DELETE"};
    private static final ExecutorService network = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "request-queue");
        thread.setDaemon(true);
        return thread;
    });

    public void add(Request request) {
        // Each request is sent at once on an unbounded thread pool, with no cache, whereas
        // Volley's queue works through a cache thread and four network threads.
        network.execute(() -> {
            Object result = null;
            Exception failure = null;
            try {
                ResponseData response = fetch(request);
                if (response.statusCode < 200 || response.statusCode > 299) {
                    // Any non-2xx status becomes a plain IOException carrying no response, whereas
                    // Volley gives a ClientError, ServerError or AuthFailureError holding the
                    // response and retries 401 and 403 under the retry policy.
                    throw new IOException("HTTP " + response.statusCode);
                }
                ResponseData parsed = request.parseNetworkResponse(response);
                failure = parsed.error;
                result = parsed.data;
            } catch (Exception e) {
                failure = e;
            }
            Object delivered = result;
            Exception error = failure;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (error != null) {
                    request.deliverError(error);
                } else {
                    request.deliverResponse(delivered);
                }
            });
        });
    }

    // Sends the request; a timed-out attempt is tried again as the retry policy says.
    private static ResponseData fetch(Request request) throws IOException {
        int timeout = request.retryPolicy.timeoutMs;
        for (int attempt = 0; ; attempt++) {
            try {
                return send(request, timeout);
            } catch (SocketTimeoutException e) {
                if (attempt >= request.retryPolicy.maxRetries) {
                    throw e;
                }
                timeout += (int) (timeout * request.retryPolicy.backoffMultiplier);
            }
        }
    }

    private static ResponseData send(Request request, int timeout) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(request.url).openConnection();
        try {
            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(timeout);
            // Only codes 0 to 3 are mapped, so Volley's other codes, such as -1 or PATCH 7, throw
            // ArrayIndexOutOfBoundsException, and add() delivers it as the failure.
            conn.setRequestMethod(METHODS[request.method]);
            for (Map.Entry<?, ?> header : ((Map<?, ?>) request.getHeaders()).entrySet()) {
                conn.setRequestProperty((String) header.getKey(), (String) header.getValue());
            }
            byte[] body = request.getBody();
            if (body != null) {
                conn.setDoOutput(true);
                if (conn.getRequestProperty("Content-Type") == null) {
                    conn.setRequestProperty("Content-Type", request.getBodyContentType());
                }
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body);
                }
            }
            int status = conn.getResponseCode();
            InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
            byte[] data = in == null ? new byte[0] : in.readAllBytes();
            Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            for (Map.Entry<String, List<String>> header : conn.getHeaderFields().entrySet()) {
                if (header.getKey() != null) {
                    headers.put(header.getKey(), String.join(", ", header.getValue()));
                }
            }
            return new ResponseData(status, data, headers);
        } finally {
            conn.disconnect();
        }
    }
}
