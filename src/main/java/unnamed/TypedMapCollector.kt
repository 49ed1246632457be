package unnamed

import kotlinx.coroutines.flow.FlowCollector

internal class TypedMapCollector(
    private val collector: FlowCollector<Any?>, private val key: PreferenceKey<*>, private val type: Int
) : FlowCollector<Any?> {
    // Reads the value for key from each snapshot; type selects the expected value type.
    override suspend fun emit(value: Any?) {
        // Codes 0, 1 and 2 read the key as Boolean, Long and String; any other code reads it
        // untyped.
        when (type) {
            0 -> collector.emit((value as DataSnapshot).get(key as PreferenceKey<Boolean>))
            1 -> collector.emit((value as DataSnapshot).get(key as PreferenceKey<Long>))
            2 -> collector.emit((value as DataSnapshot).get(key as PreferenceKey<String>))
            else -> collector.emit((value as DataSnapshot).get(key))
        }
    }
}
