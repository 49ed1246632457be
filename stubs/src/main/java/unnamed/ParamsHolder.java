// Stands in for io.flutter.plugin.common.MethodCall (Flutter embedding): a method name and its decoded arguments.
package unnamed;

public final class ParamsHolder {
    public final String method;
    public final Object arguments;

    public ParamsHolder(String method, Object arguments) {
        // A null method is kept here, whereas MethodCall's constructor rejects it with
        // IllegalArgumentException.
        this.method = method;
        this.arguments = arguments;
    }
}
