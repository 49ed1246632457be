// Stands in for io.flutter.plugin.common.MethodChannel.Result (Flutter embedding): the reply to one call.
package unnamed;

public interface ChannelResult {
    void success(Object result);

    void error(String errorCode, String errorMessage, Object errorDetails);

    void notImplemented();
}
