/*
 * Holds one process-wide NativeSharedCounter. The static block loads the datastore_shared_counter
 * native library before creating the counter, so its native code is present first.
 */
package unnamed;

import androidx.datastore.core.NativeSharedCounter;

public final class SharedCounterHolder {
    public static final SharedCounterHolder INSTANCE = new SharedCounterHolder();
    public static final NativeSharedCounter counter;

    static {
        System.loadLibrary("datastore_shared_counter");
        NativeSharedCounter nativeSharedCounter = new NativeSharedCounter();
        counter = nativeSharedCounter;
    }
}
