// Stands in for io.flutter.plugin.common.MethodChannel (Flutter embedding): one named channel on a messenger.
package unnamed;

public final class ChannelBinding {
    public final ChannelMessenger messenger;
    public final String name;

    public ChannelBinding(ChannelMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setHandler(CallHandler handler) {
        messenger.setHandler(name, handler);
    }

    public void invokeMethod(String method, Object arguments) {
        // The arguments reach the Dart side as given, with none of the codec encoding
        // MethodChannel applies.
        messenger.toDart(name, method, arguments);
    }
}
