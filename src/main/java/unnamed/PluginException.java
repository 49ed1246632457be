/*
 * Unchecked exception that carries a string error code and an arbitrary details object besides its
 * message.
 */
package unnamed;

public final class PluginException extends RuntimeException {
    public final String code;
    public final Object details;

    public PluginException(String code, String message, Object details) {
        super(message);
        this.code = code;
        this.details = details;
    }
}
