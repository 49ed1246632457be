package unnamed;

public interface StaticInitHolder {

    DefaultConfig DEFAULT_INSTANCE = new DefaultConfig();

    /**
     * Interface fields initialize in declaration order, so DEFAULT_INSTANCE exists before begin
     * runs.
     */
    boolean begun = StaticInitHolder.begin();

    // Reading the field makes sure its class is initialized first
    public static boolean begin() {
        Object object = StaticDependency.INSTANCE;
        return true;
    }


}
