package unnamed;

// Stands in for Volley's ParseError: a response that could not be parsed.
public class ParseFailure extends Exception {
    public ParseFailure(Throwable cause) {
        super(cause);
    }
}
