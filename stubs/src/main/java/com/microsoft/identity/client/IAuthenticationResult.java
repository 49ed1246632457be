// Stands in for the MSAL Android library (com.microsoft.identity.client, an AAR only): the result of a token request.
package com.microsoft.identity.client;

public interface IAuthenticationResult {
    String getAccessToken();

    String getTenantId();

    IAccount getAccount();
}
