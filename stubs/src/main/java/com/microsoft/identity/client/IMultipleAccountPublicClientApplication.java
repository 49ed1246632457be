// Stands in for the MSAL Android library (com.microsoft.identity.client, an AAR only): a client application in multiple-account mode.
package com.microsoft.identity.client;

public interface IMultipleAccountPublicClientApplication extends IPublicClientApplication {
    void acquireToken(AcquireTokenParameters parameters);

    void acquireTokenSilentAsync(AcquireTokenSilentParameters parameters);
}
