/*
 * Implements one Collector whose emit behaves according to caseIndex. Case 0 forwards each value
 * while a predicate holds and aborts the flow at the first value that fails. Case 1 runs an action
 * on each value and then forwards it downstream. Any other index hands the value and the receiver
 * to a consumer.
 */
package unnamed

class FilteringFlow(
    val caseIndex: Int,
    val function: Any,
    val upstream: Any,
) : Collector {
    /**
     * This constructor always selects case 1.
     */
    constructor(upstream: Collector, function: EachAction) : this(1, function, upstream)

    // caseIndex selects which of the merged collectors runs
    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            0 -> {
                val predicate = function as PredicateFunction
                if (predicate.invoke(value) as Boolean) {
                    (upstream as Collector).emit(value)
                } else {
                    // The abort carries this collector. No later value reaches downstream.
                    throw AbortFlowException(this)
                }
            }
            1 -> {
                val downstream = upstream as Collector
                val action = function as EachAction
                // The action runs first, so if it throws, the value is never emitted.
                action.invoke(value)
                downstream.emit(value)
            }
            else -> {
                val item = value as FlowValue
                (function as ConsumerFunction).accept(upstream as Receiver, item)
            }
        }
    }
}
