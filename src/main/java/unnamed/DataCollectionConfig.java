/*
 * Works out whether data collection starts enabled for one persistence key. It reads
 * device-protected shared preferences first, then the app manifest's meta-data, and uses true when
 * neither has a value. Only the constructor does work; the result lands in enabled.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class DataCollectionConfig {
    public final SharedPreferences prefs;
    public final EventPublisher logger;
    public boolean enabled;

    public DataCollectionConfig(Context context, String persistenceKey, EventPublisher publisher) {
        super();

        // Device-protected storage can be read before the user unlocks the device, and this
        // replaced context is used for every later lookup, including the package manager.
        context = context.createDeviceProtectedStorageContext();
        this.prefs = context.getSharedPreferences("com.google.firebase.common.prefs:".concat(persistenceKey), 0);
        this.logger = publisher;
        boolean defaultEnabled = true;

        // A stored preference takes precedence, and the manifest is consulted only when that key
        // is absent.
        if(this.prefs.contains("firebase_data_collection_default_enabled")) {
            defaultEnabled = this.prefs.getBoolean("firebase_data_collection_default_enabled", true);
        }
        else {
            // A missing package manager, package, meta-data bundle or key leaves the default of
            // true in place.
            try {
                PackageManager packageManager = context.getPackageManager();
                if(packageManager != null) {
                    // Flag 128 is PackageManager.GET_META_DATA, without which metaData would not
                    // be filled in.
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 128);

                    if(applicationInfo != null) {
                        if(applicationInfo.metaData != null && applicationInfo.metaData.containsKey("firebase_data_collection_default_enabled")) {
                            defaultEnabled = applicationInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
                        }
                    }
                }
            }
            catch(PackageManager.NameNotFoundException ignored) {
            }
        }

        this.enabled = defaultEnabled;
    }
}
