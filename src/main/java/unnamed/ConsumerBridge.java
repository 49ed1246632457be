/*
 * Forwards each value unchanged to the wrapped consumer, so a single class serves every kind.
 */
package unnamed;

import java.util.function.Consumer;

/**
 * Hands an Optional's value on to inner. kind is kept as the callers give it (5 priority, 6 start,
 * 7 due); all kinds pass the value through.
 */
public final class ConsumerBridge implements Consumer {
    public final int kind;
    public final Consumer inner;

    /**
     * inner must be non-null, because accept calls it directly.
     */
    public ConsumerBridge(int kind, Consumer inner) {
        this.kind = kind;
        this.inner = inner;
    }

    @Override
    public void accept(Object value) {
        inner.accept(value);
    }
}
