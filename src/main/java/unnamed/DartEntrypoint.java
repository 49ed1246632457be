package unnamed;

/** An identifier for the Dart entrypoint to invoke. */
public final class DartEntrypoint {
    /**
     * @param bundlePath the path to the Flutter asset bundle directory
     * @param dartEntrypointFunctionName the name of a top-level Dart function as a string
     */
    public DartEntrypoint(
            String bundlePath, String dartEntrypointFunctionName) {
        // Uses a null library path.
        this(bundlePath, null, dartEntrypointFunctionName);
    }

    /**
     * @param bundlePath the path to the Flutter asset bundle directory
     * @param dartEntrypointFunctionName the name of a top-level Dart function as a string
     */
    public DartEntrypoint(
            String bundlePath,
            String libraryPath,
            String dartEntrypointFunctionName) {
        this.bundlePath = bundlePath;
        this.assetsPath = libraryPath;
        this.function = dartEntrypointFunctionName;
    }

    /** The path to the Flutter asset bundle directory. */
    public final String bundlePath;

    /**
     * Holds the libraryPath argument. It is not part of equals, hashCode or toString.
     */
    public final String assetsPath;

    /** The name of the Dart function which is the entrypoint. */
    public final String function;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DartEntrypoint that = (DartEntrypoint) o;

        // Entrypoints that differ only in library path compare equal. bundlePath and function must
        // be non-null.
        if (!bundlePath.equals(that.bundlePath)) return false;
        return function.equals(that.function);
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal entrypoints hash alike.
        int result = bundlePath.hashCode();
        result = 31 * result + function.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return Strings.concatTail(new StringBuilder("DartEntrypoint( bundle path: ").append(bundlePath).append(", function: "), function, " )");
    }

}
