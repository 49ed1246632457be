// Stands in for io.flutter.embedding.engine.FlutterEngine (Flutter embedding): no Dart VM runs here, the engine only
// carries the executor whose messenger connects the channels to the Dart side.
package unnamed;

public final class EngineHandle {
    public final EngineExecutor executor = new EngineExecutor();
}
