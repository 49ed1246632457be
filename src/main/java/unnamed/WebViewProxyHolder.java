/*
 * Holds a mutable proxy-controller boundary object for the ProxyControllerBase it extends.
 */
package unnamed;

import org.chromium.support_lib_boundary.ProxyControllerBoundaryInterface;

public final class WebViewProxyHolder extends ProxyControllerBase {
    public ProxyControllerBoundaryInterface proxyController;
}
