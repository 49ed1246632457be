package unnamed;

// Stands in for Volley's Response.ErrorListener: gets the failure of a request.
public interface RequestErrorListener {
    /**
     * Takes any Exception, whereas Volley passes a VolleyError, so raw IOExceptions and runtime
     * exceptions reach the listener.
     */
    public void onErrorResponse(Exception error);
}
