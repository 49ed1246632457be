// Stands in for io.flutter.embedding.android.FlutterFragmentActivity (Flutter embedding): creates the engine and the
// Flutter fragment (tag "flutter_fragment") and lets the subclass bind its channels in configureFlutterEngine.
// No Dart UI runs: the screen is an empty frame and the Dart side is played through ChannelMessenger.dartSide.
package unnamed;

import android.os.Bundle;
import android.widget.FrameLayout;

public class FlutterHostActivity extends BaseActivity {
    public FlutterHostFragment flutterFragment;
    public EngineHandle engine;
    private UiFragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
        engine = new EngineHandle();
        FlutterHostFragment fragment = new FlutterHostFragment();
        getSupportFragmentManager().add(fragment, "flutter_fragment");
        configureFlutterEngine(engine);
        flutterFragment = fragment;
    }

    /**
     * Empty here; FlutterFragmentActivity's default registers the generated plugins unless the
     * engine was injected.
     */
    public void configureFlutterEngine(EngineHandle flutterEngine) {
    }

    public UiFragmentManager getSupportFragmentManager() {
        if (fragmentManager == null) fragmentManager = new UiFragmentManager(this);
        return fragmentManager;
    }
}
