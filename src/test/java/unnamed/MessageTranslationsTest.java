/*
 * Checks under Robolectric that MessageTranslations picks its message table from the locale string
 * stored as qLocale, fills named arguments into messages, and maps locale spellings to table
 * indices. Each test writes qLocale first. It then either forces a reload or creates a widget and
 * reads the title the provider drew. Reading before that step would still see the previous locale.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.widget.TextView;

import io.zaldatro.app.R;
import io.zaldatro.app.widget.MyTaskAppWidgetProvider;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class MessageTranslationsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    // What Dart's setLocale stores.
    private void setLocale(String locale) {
        PrefsUtils.edit(context).putString("qLocale", locale).commit();
    }

    // The tables and the cached locale are static: leave the device's (English) ones to later tests.
    @After
    public void backToTheDeviceLocale() {
        PrefsUtils.edit(context).remove("qLocale").commit();
        // Forced, because a plain reload keeps the cached locale, as
        // onlyAForcedReloadSeesAChangedLocale shows.
        MessageTranslations.reload(context, true);
    }

    // setLocale, then the widget update AppUtils.refreshWidgets sends (it sets reloading first).
    private String widgetTitleAfterSetLocale(String locale) {
        setLocale(locale);
        // The test never reloads translations itself here, so the title changes only if the widget
        // update handles the new locale on its own.
        MyTaskAppWidgetProvider.reloading = true;
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));
        // Robolectric's createWidget inflates the layout and calls the provider's onUpdate for the
        // new id. Each call makes a fresh widget, so the second locale in a test is not read from
        // the first widget's views.
        int id = widgets.createWidget(MyTaskAppWidgetProvider.class, R.layout.widget_my_task);
        return ((TextView) widgets.getViewFor(id).findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void widgetTitleFollowsTheStoredLocale() {
        assertEquals("Mes t\u00e2ches", widgetTitleAfterSetLocale("fr"));
        // Run after fr in the same test, this shows that a second locale change is seen, not only
        // the first.
        assertEquals("\u6211\u7684\u4efb\u52d9", widgetTitleAfterSetLocale("zh_TW"));
    }

    @Test
    public void argumentsAreFilledAndOtherKeysTakeTheirText() {
        setLocale("en_US");
        MessageTranslations.reload(context, true);
        Map<Object, Object> args = new HashMap<>();
        args.put("n", 5);
        // Message 35 with n = 5 gives "5 minutes ago": the placeholder is replaced by the text of
        // the Integer.
        assertEquals("5 minutes ago", MessageTranslations.getMessage(35, args));
        // NAllw names the key CtFrPms.
        assertEquals("Sorry, you do not have permission to perform this action.<br>"
                + "Please contact your administrator for further help with managing permissions.",
                MessageTranslations.getMessage(22, Collections.EMPTY_MAP));
        // FlQta fills "link" from the args and UpdOrCtUs from its key, whose own names come from the same args.
        args.put("link", "https://tasks.example/plans");
        args.put("hrefStart", "<a href='/billing'>");
        args.put("hrefEnd", "</a>");
        // The mailto link is in none of the args, so it comes from the table text; n, still in the
        // map, is ignored by this message.
        assertEquals("Unable to complete this action because of the organization's "
                + "<a href='https://tasks.example/plans'>total file upload limit</a>. "
                + "Please <a href='/billing'>upgrade your subscription</a> or "
                + "<a href=\"mailto:info@vendor.example\">contact us</a> for more details.",
                MessageTranslations.getMessage(49, args));
    }

    @Test
    public void localesMapToTheirTablesAndOthersToEnglish() {
        assertEquals(11, MessageTranslations.localeIndex("pt_BR"));
        assertEquals(10, MessageTranslations.localeIndex("pt_PT"));
        // Both the Locale.toString form with a script suffix and the hyphenated tag are accepted,
        // each to the index asserted.
        assertEquals(7, MessageTranslations.localeIndex("zh_HK_#Hant"));
        assertEquals(6, MessageTranslations.localeIndex("zh-Hant"));
        assertEquals(5, MessageTranslations.localeIndex("zh_CN"));

        setLocale("nl_NL");
        MessageTranslations.reload(context, true);
        // nl_NL is a well-formed locale but gets the English text of message 50.
        assertEquals("My tasks", MessageTranslations.getMessage(50, Collections.EMPTY_MAP));
    }

    @Test
    public void onlyAForcedReloadSeesAChangedLocale() {
        setLocale("de_DE");
        MessageTranslations.reload(context, true);
        setLocale("it_IT");
        // Unforced, so the cached de_DE stays although it_IT is now stored.
        MessageTranslations.reload(context, false);
        assertEquals("Meine Aufgaben", MessageTranslations.getMessage(50, Collections.EMPTY_MAP));
        MessageTranslations.reload(context, true);
        assertEquals("Mie attivit\u00e0", MessageTranslations.getMessage(50, Collections.EMPTY_MAP));
    }
}
