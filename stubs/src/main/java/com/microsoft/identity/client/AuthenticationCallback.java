// Stands in for the MSAL Android library (com.microsoft.identity.client, an AAR only): the callback of an interactive token request.
package com.microsoft.identity.client;

public interface AuthenticationCallback extends SilentAuthenticationCallback {
    void onCancel();
}
