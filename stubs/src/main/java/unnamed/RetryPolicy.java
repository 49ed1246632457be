package unnamed;

// Stands in for Volley's DefaultRetryPolicy: the timeout of a request and how often a timed-out request is tried again.
public class RetryPolicy {
    public final float backoffMultiplier;
    public final int timeoutMs;
    public final int maxRetries;

    /**
     * The order is backoff, timeout, retries, unlike DefaultRetryPolicy(initialTimeoutMs,
     * maxNumRetries, backoffMultiplier).
     */
    public RetryPolicy(float backoffMultiplier, int timeoutMs, int maxRetries) {
        this.backoffMultiplier = backoffMultiplier;
        this.timeoutMs = timeoutMs;
        this.maxRetries = maxRetries;
    }
}
