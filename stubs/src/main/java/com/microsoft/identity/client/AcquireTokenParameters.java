// Stands in for the MSAL Android library (com.microsoft.identity.client, an AAR only): the parameters of an interactive token request.
package com.microsoft.identity.client;

import android.app.Activity;

import java.util.List;

public final class AcquireTokenParameters {
    public Activity activity;
    public String authority;
    public List<String> scopes;
    public AuthenticationCallback callback;

    public static final class Builder {
        private final AcquireTokenParameters p = new AcquireTokenParameters();

        public Builder startAuthorizationFromActivity(Activity activity) { p.activity = activity; return this; }

        public Builder fromAuthority(String authority) { p.authority = authority; return this; }

        public Builder withScopes(List<String> scopes) { p.scopes = scopes; return this; }

        public Builder withCallback(AuthenticationCallback callback) { p.callback = callback; return this; }

        /**
         * Returns the same object on every call, so later setter calls change parameters already
         * built; MSAL's build makes a new one.
         */
        public AcquireTokenParameters build() { return p; }
    }
}
