/*
 * OAuth2 strategy that reports a constant host as the issuer cache id when its settings ask for a
 * fixed issuer; otherwise it uses the value the base class derives from the token endpoint.
 */
package unnamed;

import com.microsoft.identity.common.java.providers.microsoft.microsoftsts.MicrosoftStsOAuth2Strategy;
import com.microsoft.identity.common.java.providers.oauth2.OAuth2StrategyParameters;

import java.util.Objects;

public final class MicrosoftStsStrategy
        extends MicrosoftStsOAuth2Strategy {
    public final StsStrategyConfiguration mStrategySettings;
    public final String issuerHost;

    public MicrosoftStsStrategy(final OAuth2StrategyParameters parameters,
                                final StsStrategyConfiguration settings,
                                CredentialCache oAuth2AccountCredentialCache,
                                CredentialCache microsoftRefreshTokenCredentialCache,
                                CredentialCache microsoftFamilyRefreshTokenCredentialCache) {
        super(settings, parameters);
        mStrategySettings = settings;
        issuerHost = "login.windows.net";
    }

    @Override
    public String getIssuerCacheIdentifierFromTokenEndpoint() {
        // useFixedIssuer skips the base lookup entirely.
        if (mStrategySettings.useFixedIssuer) {
            return issuerHost;
        }

        final String determinedAuthorityHost = super.getIssuerCacheIdentifierFromTokenEndpoint();
        // A null from the base class becomes a NullPointerException here, so callers never get
        // null.
        Objects.requireNonNull(determinedAuthorityHost);

        return determinedAuthorityHost;
    }
}
