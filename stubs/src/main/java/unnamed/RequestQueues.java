package unnamed;

import android.content.Context;

// Stands in for Volley's Volley.newRequestQueue.
public final class RequestQueues {
    public static RequestQueue newQueue(Context context) {
        // The context is ignored and no disk cache is made, unlike Volley.newRequestQueue.
        return new RequestQueue();
    }
}
