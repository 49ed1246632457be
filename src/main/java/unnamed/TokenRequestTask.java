/*
 * Runs a token request on an AsyncTask background thread, using the client id, request, redirect
 * URI and config fixed at construction.
 */
package unnamed;

import android.os.AsyncTask;
import android.util.Log;

public final class TokenRequestTask extends AsyncTask {
    public final String clientId;
    public final TokenService tokenService;
    public final TokenRequest request;
    public final String redirectUri;
    public final AuthConfig config;

    public TokenRequestTask(String clientId, TokenService tokenService, TokenRequest request, String redirectUri,
            AuthConfig config) {
        this.clientId = clientId;
        this.tokenService = tokenService;
        this.request = request;
        this.redirectUri = redirectUri;
        this.config = config;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        try {
            return this.tokenService.requestToken(this.request, this.clientId, this.redirectUri, this.config);
        } catch (TokenException exception) {
            Log.e("dy3", "Token Request Failed: " + exception.getMessage());
            return null;
        }
    }
}
