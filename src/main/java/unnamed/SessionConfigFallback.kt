package unnamed

import android.util.Log
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Any?>.recoverConfig(t: Throwable) {
    // A failed read is logged and replaced by the fallback config, so the flow keeps going.
    Log.w("FirebaseSessions", "Failed to read config values: $t")
    emit(ConfigKeys.fallback)
}

internal suspend fun FlowCollector<Any?>.recoverConfigValues(v: Array<ConfigValue>) {
    // Emits the first value that is not the empty one, or the empty one if all are.
    emit(v.firstOrNull { it != EmptyValue } ?: EmptyValue)
}
