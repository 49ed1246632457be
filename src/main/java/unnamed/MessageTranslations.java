/*
 * Keeps one shared table of message templates for the current language and formats messages from
 * it by number. The table is filled with English when the class loads. reload refills it only when
 * the resolved locale differs from the one last loaded, and getMessage always reads whatever table
 * is current.
 */
package unnamed;

import android.content.Context;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The texts of the user's language. A message number gives its key (EnumHelpers.keyName), the key
 * its template in the table of the current locale (TranslationLoader).
 */
public final class MessageTranslations {
    // English until the first reload.
    public static final HashMap<String, MessageTemplate> TRANSLATIONS = new HashMap<>();
    // The locale whose table TRANSLATIONS holds.
    private static String loadedLocale;

    static {
        new TranslationLoader(0).accept(TRANSLATIONS);
    }

    // Map<Object, Object>, not a raw Map, lets Kotlin callers pass Collections.emptyMap().
    public static String getMessage(int id, Map<Object, Object> args) {
        // A number whose key is not in the table makes get return null, and the format call then
        // throws NullPointerException.
        return TRANSLATIONS.get(EnumHelpers.keyName(id)).format(args, TRANSLATIONS);
    }

    /**
     * Loads the table of AppUtils.getLocale. Forced, the cached locale is dropped first, so a
     * changed "qLocale" pref is read again.
     */
    public static synchronized void reload(Context context, boolean force) {
        if (force) {
            AppUtils.cachedLocale = null;
        }
        String locale = AppUtils.getLocale(context);
        // loadedLocale starts as null, so the first reload always loads a table, even for English.
        if (!locale.equals(loadedLocale)) {
            // Every table writes the same 65 keys, so the map is refilled in place.
            new TranslationLoader(localeIndex(locale)).accept(TRANSLATIONS);
            loadedLocale = locale;
        }
    }

    /**
     * TranslationLoader's index for a locale such as "pt_BR", "zh-Hant" or "zh_HK_#Hant"; 0
     * (English) for a language without a table.
     */
    public static int localeIndex(String locale) {
        // For example, "zh_HK_#Hant" lowercases to "zh_hk_#hant", becomes "zh_hk_hant" and splits
        // into zh, hk and hant, which gives 7.
        List<String> parts = Arrays.asList(locale.toLowerCase(Locale.ROOT).replace('-', '_').replace("#", "").split("_"));
        switch (parts.get(0)) {
            case "it": return 1;
            case "ja": return 2;
            case "tr": return 3;
            case "ru": return 4;
            // hk is checked first, so a Hong Kong locale with the Hant script maps to 7, not 6.
            case "zh": return parts.contains("hk") ? 7 : (parts.contains("tw") || parts.contains("hant")) ? 6 : 5;
            case "ko": return 8;
            case "de": return 9;
            // pt_BR gives 11, and any other Portuguese locale gives 10.
            case "pt": return parts.contains("br") ? 11 : 10;
            case "fr": return 12;
            case "es": return 13;
            default: return 0;
        }
    }
}
