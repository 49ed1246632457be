/*
 * Turns the outcome of an MSAL token request into the list reply the channel expects, and records
 * the signed-in account on the plugin. Each callback answers result exactly once, so the caller
 * always gets a three-item list whatever happened.
 */
package unnamed;

import com.microsoft.identity.client.AuthenticationCallback;
import com.microsoft.identity.client.IAuthenticationResult;
import com.microsoft.identity.client.exception.MsalException;

import io.zaldatro.app.util.MethodChannelPlugin;

/**
 * The reply to microsoftSignIn, always [error, accessToken, tenantId] through success. A
 * cancel or "access_denied" gives three nulls, no network the app's network error text, any
 * other error MSAL's message. A success keeps the account, so the next sign-in is silent.
 */
public final class MsalTokenCallback implements AuthenticationCallback {
    public final MethodChannelPlugin plugin;
    public final ChannelResult result;

    public MsalTokenCallback(MethodChannelPlugin plugin, ChannelResult result) {
        this.plugin = plugin;
        this.result = result;
    }

    @Override
    public void onCancel() {
        result.success(MethodChannelPlugin.listOfThree(plugin, null, null, null));
    }

    @Override
    public void onSuccess(IAuthenticationResult authenticationResult) {
        // The account is stored on the plugin before the reply is sent.
        plugin.account = authenticationResult.getAccount();
        result.success(MethodChannelPlugin.listOfThree(plugin, null, authenticationResult.getAccessToken(), authenticationResult.getTenantId()));
    }

    @Override
    public void onError(MsalException exception) {
        // The error code may be null; each check tests for null first, and a null code falls
        // through to MSAL's message.
        String code = exception.getErrorCode();
        // Codes are compared without regard to case, so "ACCESS_DENIED" counts the same as
        // "access_denied".
        if (code != null && code.equalsIgnoreCase("access_denied")) {
            result.success(MethodChannelPlugin.listOfThree(plugin, null, null, null));
        } else if (code != null && code.equalsIgnoreCase("device_network_not_available")) {
            // 21 is mNetworkError
            result.success(MethodChannelPlugin.listOfThree(plugin, MessageTranslations.getMessage(21, null), null, null));
        } else {
            // Any other code, or none at all, returns MSAL's own message as the error text.
            result.success(MethodChannelPlugin.listOfThree(plugin, exception.getMessage(), null, null));
        }
    }
}
