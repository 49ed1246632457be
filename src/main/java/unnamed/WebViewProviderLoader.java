/*
 * Resolves a single provider factory once, when the class is initialised. It builds a reflective
 * invocation handler, adapts it to the boundary interface and wraps it in BoundaryProviderFactory.
 * If a ClassNotFoundException occurs, MissingProviderFactory is used instead. Reflection errors
 * are passed to Failures.fail, and factory is left null if that call returns.
 */
package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;

import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;

public abstract class WebViewProviderLoader {
    public static final ProviderFactory factory;

    static {
        ProviderFactory loaded;
        try {
            InvocationHandler handler = ProviderReflection.createInvocationHandler();
            loaded = new BoundaryProviderFactory((WebViewProviderFactoryBoundaryInterface) CoroutineBuilders.castTo(WebViewProviderFactoryBoundaryInterface.class, handler));
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
            Failures.fail(e);
            loaded = null;
        } catch (ClassNotFoundException unused) {
            loaded = new MissingProviderFactory(18);
        }
        // The factory is assigned exactly once, after every branch has set loaded, so the final
        // static field is never reassigned.
        factory = loaded;
    }
}
