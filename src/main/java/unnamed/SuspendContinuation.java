package unnamed;

import java.io.Serializable;

/**
 * Continuation frame for a suspend function run by SuspendOwner. Each resume stores the result,
 * sets the top bit of suspendFlags, and re-enters owner.handle with two null arguments and this
 * frame. The frame's fields keep label and other values between calls.
 */
public final class SuspendContinuation extends SuspendFrame {
    public Object previousResult;
    public Serializable serializedState;
    public int label;
    public Object result;
    public int suspendFlags;
    public final SuspendOwner owner;

    public SuspendContinuation(SuspendOwner owner, SuspendFrame continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // 0x80000000 is the int sign bit; OR-ing it in leaves every other flag bit unchanged.
        this.suspendFlags |= 0x80000000;
        SuspendOwner suspendOwner = this.owner;
        return suspendOwner.handle(null, null, this);
    }
}
