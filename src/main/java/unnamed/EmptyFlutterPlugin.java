/*
 * Implements EnginePlugin with empty attach and detach callbacks, so registering it does nothing.
 */
package unnamed;

public class EmptyFlutterPlugin
implements EnginePlugin {
    @Override
    public final void onAttachedToEngine(EngineBinding binding) {
    }

    @Override
    public final void onDetachedFromEngine(EngineBinding binding) {
    }
}
