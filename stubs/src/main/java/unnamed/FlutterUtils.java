// Stands in for io.flutter.embedding.engine.plugins.util.GeneratedPluginRegister (Flutter embedding) and Kotlin's
// listOf(element).
package unnamed;

import android.util.Log;

import java.util.Collections;
import java.util.List;

public final class FlutterUtils {
    /** Calls GeneratedPluginRegistrant.registerWith(engine) when the app has one, as Flutter does. */
    public static void registerPlugins(EngineHandle engine) {
        try {
            // This looks up registerWith(EngineHandle), so a registrant that takes a FlutterEngine
            // is not found.
            Class.forName("io.flutter.plugins.GeneratedPluginRegistrant")
                    .getDeclaredMethod("registerWith", EngineHandle.class).invoke(null, engine);
        } catch (Exception e) {
            Log.w("GeneratedPluginsRegister", "No GeneratedPluginRegistrant found, no plugins registered.");
        }
    }

    public static List listOf(Object element) {
        return Collections.singletonList(element);
    }
}
