/*
 * retryOnce runs one RetryOwner.attempt and turns any thrown error into a ResumeFailure, while
 * fetchResult pairs a loaded value with its hash. Both take the owner's retry counter as the index
 * when isRetryable is set, otherwise attemptIndex.
 */
package unnamed

suspend fun retryOnce(
    owner: RetryOwner,
    attemptIndex: Int,
    isRetryable: Boolean,
): Outcome {
    val result = try {
        RetryOwner.attempt(owner, isRetryable)
    } catch (t: Throwable) {
        var index = attemptIndex
        if (isRetryable) {
            index = (owner.retryCounter().value() as Number).toInt()
        }
        ResumeFailure(index, t)
    }
    return Outcome(result, isRetryable)
}

suspend fun fetchResult(owner: RetryOwner, attemptIndex: Int, isRetryable: Boolean): ResultPair {
    val value = owner.loadValue()
    val index = if (isRetryable) (owner.retryCounter().value() as Number).toInt() else attemptIndex
    return ResultPair(value, value?.hashCode() ?: 0, index)
}
