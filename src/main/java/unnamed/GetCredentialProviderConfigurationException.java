/*
 * Credential exception that passes its message and a fixed type string to CredentialExceptionBase.
 */
package unnamed;

public final class GetCredentialProviderConfigurationException extends CredentialExceptionBase {
    public GetCredentialProviderConfigurationException(CharSequence charSequence) {
        super(charSequence, "androidx.credentials.TYPE_GET_CREDENTIAL_PROVIDER_CONFIGURATION_EXCEPTION");
    }
}
