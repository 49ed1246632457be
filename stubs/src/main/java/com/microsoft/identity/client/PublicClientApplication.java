// Stands in for the MSAL Android library (com.microsoft.identity.client, an AAR only): a multiple-account client
// created from the app's JSON config (client_id, redirect_uri, account_mode, authorities). No Microsoft service is
// reached: a token request is checked as MSAL checks it (scopes, known authority, device network) and answered
// with an account and token derived from the client id, the authority's tenant and the scopes. Callbacks come on
// the main thread, later, as MSAL's do.
package com.microsoft.identity.client;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.microsoft.identity.client.exception.MsalException;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

public class PublicClientApplication implements IMultipleAccountPublicClientApplication {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String clientId;
    private final List<String> authorities = new ArrayList<>();
    /**
     * Held only in memory, so accounts vanish when this object is recreated; MSAL keeps its
     * account cache in persistent storage.
     */
    private final HashSet<IAccount> accounts = new HashSet<>();

    private PublicClientApplication(Context context, JSONObject config) throws Exception {
        this.context = context.getApplicationContext();
        clientId = config.getString("client_id");
        // Only its presence is checked; MSAL also validates the redirect URI against the app's
        // package and signing certificate.
        config.getString("redirect_uri");
        JSONArray list = config.getJSONArray("authorities");
        for (int i = 0; i < list.length(); i++) authorities.add(list.getJSONObject(i).getString("authority_url"));
    }

    public static void createMultipleAccountPublicClientApplication(Context context, int configFileResourceId,
            IPublicClientApplication.IMultipleAccountApplicationCreatedListener listener) {
        try (InputStream in = context.getResources().openRawResource(configFileResourceId)) {
            JSONObject config = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            if (!"MULTIPLE".equals(config.optString("account_mode"))) {
                MAIN.post(() -> listener.onError(new MsalException("invalid_parameter",
                        "AccountMode in configuration is not set to multiple.")));
                return;
            }
            PublicClientApplication app = new PublicClientApplication(context, config);
            MAIN.post(() -> listener.onCreated(app));
        } catch (Exception e) {
            MAIN.post(() -> listener.onError(new MsalException("invalid_parameter", "Invalid configuration: " + e.getMessage())));
        }
    }

    @Override
    public void acquireToken(AcquireTokenParameters p) {
        MsalException error = p.activity == null ? new MsalException("invalid_parameter", "Activity parameter cannot be null.")
                : check(p.authority, p.scopes);
        if (error != null) { MAIN.post(() -> p.callback.onError(error)); return; }
        // No sign-in screen is shown and onCancel is never called, whereas MSAL opens an
        // interactive sign-in that the user can cancel.
        String tenantId = tenantOf(p.authority);
        IAccount account = new Account(UUID.nameUUIDFromBytes((clientId + "|" + tenantId).getBytes()).toString(), tenantId);
        accounts.add(account);
        MAIN.post(() -> p.callback.onSuccess(result(account, p.scopes)));
    }

    @Override
    public void acquireTokenSilentAsync(AcquireTokenSilentParameters p) {
        MsalException error = check(p.authority, p.scopes);
        // Account does not override equals, so only the very object that acquireToken handed out
        // matches; MSAL looks accounts up by identifier.
        if (error == null && !accounts.contains(p.account)) error = new MsalException("no_account_found", "No account found in cache.");
        MsalException e2 = error;
        MAIN.post(() -> { if (e2 != null) p.callback.onError(e2); else p.callback.onSuccess(result(p.account, p.scopes)); });
    }

    private MsalException check(String authority, List<String> scopes) {
        if (scopes == null || scopes.isEmpty()) return new MsalException("invalid_parameter", "scopes cannot be null or empty");
        if (authority != null && !authorities.contains(authority) && !authorities.contains(stripTenant(authority)))
            return new MsalException("unknown_authority", "Provided authority is not known to MSAL: " + authority);
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (network == null || !network.isConnected())
            return new MsalException("device_network_not_available", "Device network connection is not available.");
        return null;
    }

    /** An authority is https://host/<tenant>[/...]; a config entry may name the same host with "common". */
    private static String stripTenant(String authority) {
        Uri uri = Uri.parse(authority);
        return uri.getScheme() + "://" + uri.getHost() + "/common";
    }

    private String tenantOf(String authority) {
        List<String> segments = authority == null ? null : Uri.parse(authority).getPathSegments();
        String tenant = segments == null || segments.isEmpty() ? "common" : segments.get(0);
        return UUID.nameUUIDFromBytes(tenant.getBytes(StandardCharsets.UTF_8)).toString();
    }

    private IAuthenticationResult result(IAccount account, List<String> scopes) {
        String claims = "{\"aud\":\"" + clientId + "\",\"tid\":\"" + account.getTenantId() + "\",\"oid\":\"" + account.getId()
                + "\",\"scp\":\"" + String.join(" ", scopes) + "\",\"iat\":" + System.currentTimeMillis() / 1000 + "}";
        // A single unsigned Base64URL segment, not the header.payload.signature JWT that MSAL
        // returns.
        String token = Base64.encodeToString(claims.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        return new IAuthenticationResult() {
            public String getAccessToken() { return token; }
            public String getTenantId() { return account.getTenantId(); }
            public IAccount getAccount() { return account; }
        };
    }

    private static final class Account implements IAccount {
        private final String id, tenantId;

        Account(String id, String tenantId) {
            this.id = id;
            this.tenantId = tenantId;
        }

        public String getId() { return id; }

        public String getTenantId() { return tenantId; }
    }
}
