/*
 * Runs a channel-backed flow block through the parent builder and then requires that the block has
 * closed its send channel, raising an error otherwise. copy rebuilds the builder with new settings
 * and the same block, so every copy keeps this check.
 */
package unnamed

class CallbackFlowBuilder(
    val block: ScopeBlock,
    context: FlowContext,
    capacity: Int,
    onBufferOverflow: OverflowPolicy,
) : ChannelFlowBuilder(block, context, capacity, onBufferOverflow, 0) {

    override suspend fun collect(scope: SendScope) {
        super.collect(scope)
        // A closed channel means the block ended properly. If it is still open, the block returned
        // without closing it, so the error below is raised.
        if (scope.channel.isClosedForSend()) {
            return // normal completion
        }
        CoroutineErrors.illegalState("'awaitClose { yourCallbackOrListener.cancel() }' should be used in the end of callbackFlow block.\nOtherwise, a callback/listener may leak in case of external cancellation.\nSee callbackFlow API documentation for the details.")
    }

    /**
     * The new instance gets the given context, capacity and overflow policy but reuses the same
     * block.
     */
    override fun copy(context: FlowContext, capacity: Int, onBufferOverflow: OverflowPolicy): ChannelFlowBuilder {
        return CallbackFlowBuilder(block, context, capacity, onBufferOverflow)
    }
}
