// Stands in for io.flutter.plugin.common.MethodChannel.MethodCallHandler (Flutter embedding).
package unnamed;

public interface CallHandler {
    void onMethodCall(ParamsHolder call, ChannelResult result);
}
