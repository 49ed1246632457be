package unnamed;

/**
 * Immutable holder for one showTitle flag; equality, hashing and the text form all depend only on
 * that flag.
 */
public final class BrowserOptions {
    public final boolean showTitle;

    public BrowserOptions(boolean showTitle) {
        this.showTitle = showTitle;
    }

    @Override
    public final boolean equals(Object obj) {
        // The exact class must match, unlike an instanceof test, and the null check runs first so
        // getClass is never called on null.
        if (obj == null || !obj.getClass().equals(BrowserOptions.class)) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        return SerialUtils.equal(this.showTitle, ((BrowserOptions) obj).showTitle);
    }

    @Override
    public final int hashCode() {
        // Starts from the class hash and mixes in the flag with multiplier 31, so two instances
        // with the same flag always hash equally.
        int result = BrowserOptions.class.hashCode();
        result = 31 * result + SerialUtils.hash(this.showTitle);
        return result;
    }

    @Override
    public final String toString() {
        return "BrowserOptions(showTitle=" + this.showTitle + ")";
    }
}
