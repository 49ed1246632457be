// Stands in for io.flutter.plugin.common.BinaryMessenger (Flutter embedding). Calls from Dart are routed by channel
// name to the handler set on that channel, and the handler's reply is handed back; calls the app makes to Dart go to
// whoever plays the Dart side (dartSide, set by the tests and the start program).
package unnamed;

import java.util.HashMap;

public final class ChannelMessenger {
    /** Receives the calls the app makes to Dart. */
    public interface DartSide {
        void onCall(String channel, String method, Object arguments);
    }

    public static DartSide dartSide;

    private final HashMap<String, CallHandler> handlers = new HashMap<>();

    public void setHandler(String channel, CallHandler handler) {
        handlers.put(channel, handler);
    }

    /** A call from Dart. With no handler on the channel the reply is notImplemented, as Flutter does. */
    public void send(String channel, String method, Object arguments, ChannelResult reply) {
        CallHandler handler = handlers.get(channel);
        if (handler == null) {
            reply.notImplemented();
            return;
        }
        try {
            handler.onMethodCall(new ParamsHolder(method, arguments), reply);
        } catch (RuntimeException e) {
            // MethodChannel turns an exception thrown by the handler into an error reply
            reply.error("error", e.getMessage(), android.util.Log.getStackTraceString(e));
        }
    }

    /** A call from the app to Dart. */
    public void toDart(String channel, String method, Object arguments) {
        DartSide side = dartSide;
        // With no dartSide set, the call is dropped; Flutter would send it on to the engine's Dart
        // isolate.
        if (side != null) side.onCall(channel, method, arguments);
    }
}
