package unnamed;

// Stands in for Volley's Response.Listener: gets the parsed response of a request.
public interface ResponseListener {
    public void onResponse(Object response);
}
