/*
 * Zero-argument function that builds a window-layout adapter from the platform's window
 * extensions. It makes a provider from WindowExtensionsHolder's class loader, asks it for a
 * WindowLayoutComponent and chooses the adapter by ExtensionVersion. Without a class loader or
 * component, or on any Throwable, it returns null.
 */
package unnamed;

import androidx.window.extensions.layout.WindowLayoutComponent;

import java.util.Objects;

public final class WindowExtensionsLoader extends LambdaBase implements ZeroArgFunction {

    public static final WindowExtensionsLoader INSTANCE = new WindowExtensionsLoader(0);

    @Override // unnamed.ZeroArgFunction
    public final Object invoke() {
        try {
            ClassLoader classLoader = WindowExtensionsHolder.class.getClassLoader();
            WindowExtensionsProvider provider;
            if (classLoader != null) {
                provider = new WindowExtensionsProvider(classLoader, new ClassLoaderAdapter(7, classLoader));
            } else {
                provider = null;
            }
            if (provider != null) {
                WindowLayoutComponent component = provider.getWindowLayoutComponent();
                if (component != null) {
                    ClassLoaderAdapter adapter = new ClassLoaderAdapter(7, Objects.requireNonNull(classLoader));
                    int version = ExtensionVersion.getVersion();
                    // Version 2 or above wraps the component alone, version 1 also gets a
                    // class-loader adapter, and lower values such as 0 get an adapter with no
                    // component.
                    if (version >= 2) {
                        return new ExtensionV2Adapter(component);
                    }
                    if (version == 1) {
                        return new ExtensionV1Adapter(component, adapter);
                    }
                    return new ExtensionV0Adapter();
                }
            }
            return null;
        } catch (Throwable unused) {
            ExtensionLogger logger = ExtensionLogger.INSTANCE;
            return null;
        }
    }

    public WindowExtensionsLoader(int arity) {
        super(arity);
    }
}
