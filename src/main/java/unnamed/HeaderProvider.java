/*
 * Builds the header map for a server request from the cookies stored in preferences, joining them
 * as name=value pairs. An empty map comes back when no named cookie is stored, so an empty Cookie
 * header is never sent.
 */
package unnamed;

import android.content.Context;

import io.zaldatro.app.util.AppPrefs;

import java.net.HttpCookie;
import java.util.HashMap;
import java.util.Map;

/**
 * Headers of a server call: the cookies the app stored (pref "qCookies") as one Cookie header.
 */
public final class HeaderProvider {
    public static Map headersFor(Context context) {
        StringBuilder cookies = new StringBuilder();
        for (Object item : AppPrefs.loadCookies(context)) {
            // a stored cookie without a name reads back as null
            if (item != null) {
                HttpCookie cookie = (HttpCookie) item;
                // The separator goes only before the second and later cookies. For example,
                // cookies a=1 and b=2 give "a=1; b=2".
                cookies.append(cookies.length() == 0 ? "" : "; ").append(cookie.getName()).append('=').append(cookie.getValue());
            }
        }
        HashMap headers = new HashMap();
        if (cookies.length() > 0) {
            headers.put("Cookie", cookies.toString());
        }
        return headers;
    }
}
