// Stands in for the MSAL Android library (com.microsoft.identity.client, an AAR only): a signed-in account.
package com.microsoft.identity.client;

public interface IAccount {
    String getId();

    String getTenantId();
}
