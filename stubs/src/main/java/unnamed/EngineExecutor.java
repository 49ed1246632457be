// Stands in for io.flutter.embedding.engine.dart.DartExecutor (Flutter embedding): holds the engine's messenger.
package unnamed;

public final class EngineExecutor {
    public final ChannelMessenger messenger = new ChannelMessenger();
}
