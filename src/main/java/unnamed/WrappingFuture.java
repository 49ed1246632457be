/*
 * Passes its target to ForwardingBase and adds no behavior of its own.
 */
package unnamed;

public final class WrappingFuture extends ForwardingBase {
    public WrappingFuture(ForwardingTarget target) {
        super(target);
    }
}
