// Stands in for io.flutter.embedding.android.FlutterFragment (Flutter embedding): the fragment that shows the Flutter UI.
package unnamed;

public final class FlutterHostFragment extends UiFragment {
    /** Stands in for FlutterActivityAndFragmentDelegate. */
    public static final class Delegate {
        /** True when the engine came from outside (a cached engine) instead of being created for this fragment. */
        public boolean engineInjected;
    }

    public final Delegate delegate = new Delegate();
}
