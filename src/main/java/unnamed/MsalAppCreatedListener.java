/*
 * Handles MSAL's asynchronous creation of a multiple-account client during a sign-in. On success
 * it stores the client and its authority on the plugin and continues the same request with the
 * original data and reply. On failure it answers the channel at once.
 */
package unnamed;

import com.microsoft.identity.client.IMultipleAccountPublicClientApplication;
import com.microsoft.identity.client.IPublicClientApplication;
import com.microsoft.identity.client.exception.MsalException;

import java.util.Map;

import io.zaldatro.app.util.MethodChannelPlugin;

/**
 * microsoftSignIn with a new client: once MSAL has made it, it is kept for this authority and the
 * token is asked for; if it cannot be made, the reply is [message, null, null].
 */
public final class MsalAppCreatedListener implements IPublicClientApplication.IMultipleAccountApplicationCreatedListener {
    public final MethodChannelPlugin plugin;
    public final String authority;
    public final Map<String, Object> data;
    public final ChannelResult result;

    public MsalAppCreatedListener(MethodChannelPlugin plugin, String authority, Map<String, Object> data, ChannelResult result) {
        this.plugin = plugin;
        this.authority = authority;
        this.data = data;
        this.result = result;
    }

    @Override
    public void onCreated(IMultipleAccountPublicClientApplication application) {
        // Both fields are set before acquireToken, so that call runs with this client in place.
        plugin.b2cApp = application;
        plugin.currentAuthority = authority;
        plugin.acquireToken(data, result);
    }

    @Override
    public void onError(MsalException exception) {
        // The error goes back through success as the first item of the list, not as an error reply
        // on the channel.
        result.success(MethodChannelPlugin.listOfThree(plugin, exception.getMessage(), null, null));
    }
}
