/*
 * Supplies one FeatureFlags object, created with the singleton and held in a ValueHolder; get
 * returns the holder's value cast to FeatureFlags.
 */
package unnamed;

public final class SingletonSupplier implements ValueSupplier
{
    public static final SingletonSupplier INSTANCE;
    public final ValueHolder holder;

    static {
        INSTANCE = new SingletonSupplier();
    }

    public SingletonSupplier() {
        super();
        final FeatureFlags flags = new FeatureFlags();
        this.holder = new ValueHolder(flags);
    }

    @Override
    public final Object get() {
        return (FeatureFlags) this.holder.value;
    }

}
