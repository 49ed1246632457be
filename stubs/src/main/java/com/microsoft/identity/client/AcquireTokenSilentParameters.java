// Stands in for the MSAL Android library (com.microsoft.identity.client, an AAR only): the parameters of a silent token request.
package com.microsoft.identity.client;

import java.util.List;

public final class AcquireTokenSilentParameters {
    public IAccount account;
    public String authority;
    public List<String> scopes;
    public SilentAuthenticationCallback callback;

    public static final class Builder {
        private final AcquireTokenSilentParameters p = new AcquireTokenSilentParameters();

        public Builder forAccount(IAccount account) { p.account = account; return this; }

        public Builder fromAuthority(String authority) { p.authority = authority; return this; }

        public Builder withScopes(List<String> scopes) { p.scopes = scopes; return this; }

        public Builder withCallback(SilentAuthenticationCallback callback) { p.callback = callback; return this; }

        /**
         * Returns the same object on every call, so later setter calls change parameters already
         * built; MSAL's build makes a new one.
         */
        public AcquireTokenSilentParameters build() { return p; }
    }
}
