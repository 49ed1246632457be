// Stands in for the MSAL Android library (com.microsoft.identity.client, an AAR only): the client application and its creation listener.
package com.microsoft.identity.client;

import com.microsoft.identity.client.exception.MsalException;

public interface IPublicClientApplication {
    interface IMultipleAccountApplicationCreatedListener {
        void onCreated(IMultipleAccountPublicClientApplication application);

        void onError(MsalException exception);
    }
}
