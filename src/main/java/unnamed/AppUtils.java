/*
 * Static helpers for an Android app: date conversion and rounding, a cached locale lookup,
 * cause-chain unwrapping, random id generation, a widget refresh broadcast, and an inline markdown
 * parser that renders into a SpannableStringBuilder. toDate converts java.time values into Date
 * and passes them through roundDate. generateRandomId builds its symbols as code points and turns
 * them into a string through toIntArray and codePointsToString. State that lasts across calls
 * lives in static fields: the SecureRandom behind ids and the locale string cached by getLocale.
 * The parser keeps its progress in an InlineParseState and hands the finished node list to a
 * SpannableRenderer.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;

import io.zaldatro.app.activity.MainActivity;
import io.zaldatro.app.util.AppPrefs;
import io.zaldatro.app.widget.MyTaskAppWidgetProvider;

import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.temporal.TemporalAccessor;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;

public abstract class AppUtils {
    /**
     * Shared source of randomness for generateRandomId.
     */
    public static final SecureRandom secureRandom = new SecureRandom();
    /**
     * Set by the first getLocale call and returned unchanged by later calls while it stays
     * non-null.
     */
    public static String cachedLocale;
    public static String pendingTag;
    /**
     * Symbols used for the base-65 digits 62, 63 and 64 in generateRandomId.
     */
    public static final int[] allowedIdChars = {'-', '.', '_'};
    /**
     * Follows getCause recursively until a throwable has no cause and returns that innermost one;
     * an exception without a cause is returned itself.
     */
    public static Throwable getRootCause(Throwable throwable) {
        Throwable cause = throwable.getCause();
        return cause != null ? getRootCause(cause) : throwable;
    }

    /**
     * A stored "qLocale" preference wins over the device default, and the first value found is
     * cached, so a later preference change is not read until cachedLocale is cleared to null.
     */
    public static String getLocale(Context context) {
        if (cachedLocale == null) {
            String string = PrefsUtils.getPrefs(context).getString("qLocale", null);
            if (string == null) {
                string = Locale.getDefault().toString();
            }
            cachedLocale = string;
        }
        return cachedLocale;
    }

    /**
     * Character.toChars yields two chars for a code point above U+FFFF, so the initial capacity is
     * only a starting size.
     */
    public static String codePointsToString(int[] codePoints) {
        StringBuilder sb = new StringBuilder(codePoints.length);
        for (int i : codePoints) {
            sb.append(Character.toChars(i));
        }
        return sb.toString();
    }

    /**
     * True only for a non-null date whose time is not a whole number of seconds; for example 1500
     * gives true, while 2000 or null gives false.
     */
    public static boolean hasMillis(Date date) {
        return (date == null || date.getTime() % 1000 == 0) ? false : true;
    }

    // With roundToCeil the millisecond part is forced to 1, otherwise the date is truncated to the UTC day.
    public static Date roundDate(Date date, boolean roundToCeil) {
        long time = date.getTime();
        long days = time / 86400000L;
        if (roundToCeil) {
            // Example: a time of 12345 has remainder 345 and becomes 12001; a time already ending
            // in 001 returns the same Date object.
            long remainder = time % 1000;
            if (remainder == 1) {
                return date;
            }
            return new Date((time - remainder) + 1);
        }
        // Example: 90000000 ms divides to day 1 and becomes 86400000, midnight UTC of that day.
        return new Date(days * 86400000L);
    }

    /**
     * Formats the date as a calendar day in the local zone and parses that text as GMT, giving
     * midnight GMT of the local day and dropping the time of day; a parse failure returns null.
     * Both formatters use the default locale, so month abbreviations written by one are read by
     * the other.
     */
    public static Date toGmtDate(Date date) {
        SimpleDateFormat localFormat = new SimpleDateFormat("yyyy-MMM-dd");
        SimpleDateFormat gmtFormat = new SimpleDateFormat("yyyy-MMM-dd");
        gmtFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            return gmtFormat.parse(localFormat.format(date));
        } catch (ParseException e) {
            return null;
        }
    }
    /**
     * LocalDateTime is placed in the system zone and LocalDate becomes the start of its day in
     * that zone. Any other accessor must carry an instant for Instant.from, which otherwise throws
     * DateTimeException. The resulting Date then goes through roundDate.
     */
    public static Date toDate(TemporalAccessor temporalAccessor, boolean roundToCeil) {
        return roundDate(temporalAccessor instanceof LocalDateTime ? Date.from(((LocalDateTime) temporalAccessor).atZone(ZoneId.systemDefault()).toInstant()) : temporalAccessor instanceof LocalDate ? Date.from(((LocalDate) temporalAccessor).atStartOfDay(ZoneId.systemDefault()).toInstant()) : Date.from(Instant.from(temporalAccessor)), roundToCeil);
    }

    /**
     * Walks the text once, keeping open ContentFrames in state.frames, with the innermost at index
     * 0 because new frames are inserted there, plus a stack of open pattern delimiters.
     * state.runStart marks where pending plain text begins, and that text is flushed before each
     * element is added. Every handler leaves state.position on the last character it consumed, so
     * the loop resumes one past it.
     */
    public static SpannableStringBuilder parseMarkdown(String text) {
        SpannableRenderer renderer = new SpannableRenderer();
        InlineParseState state = new InlineParseState(text);
        int textStart = state.runStart;
        int charIndex;
        for (charIndex = textStart; charIndex < state.length; charIndex = state.position + 1) {
            state.position = charIndex;
            int contentLen = state.length;
            // An open pattern delimiter is closed first when its closing pattern matches here
            if (!state.patternStack.isEmpty()) {
                PatternDelimiter top = (PatternDelimiter) state.patternStack.peek();
                int patternStart = state.position;
                String substring = state.text.substring(patternStart);
                Matcher matcher = top.closePattern.matcher(substring);
                if (matcher.find()) {
                    PatternDelimiter op = (PatternDelimiter) state.patternStack.pop();
                    // The frame opened with op.opener is located, the frames above it are closed,
                    // and its children become the element built by op.createElement.
                    int frameIndex = state.findFrame(op.opener, null);
                    state.flushText(state.position);
                    state.closeFrames(frameIndex);
                    MarkdownElement closed = op.createElement(state, ((ContentFrame) state.frames.remove(0)).children);
                    state.addElement(closed);
                    int start = state.position;
                    // The close pattern is searched in the rest of the text, and matcher.end() is
                    // relative to that substring, so runStart lands just past the match.
                    int patternEnd = matcher.end();
                    state.runStart = start + patternEnd;
                    state.position = (start + patternEnd) - 1;
                    continue;
                }
            }
            char charAt = state.text.charAt(charIndex);
            if (charAt == '*') {
                // Example: in "**a**" the first star finds no open frame, counts two stars and
                // opens a "**" frame; at the closing pair the count stops at that frame's length
                // of 2, giving "strong".
                int openIndex = state.findFrame(null, null);
                int lookahead = state.position + 1;
                int emphasisLen = 1;
                int delimiterEnd = lookahead;
                // At most three stars form the delimiter; further stars are kept as text
                while (lookahead < contentLen && state.text.charAt(lookahead) == '*'
                        && (openIndex < 0 || emphasisLen < ((ContentFrame) state.frames.get(openIndex)).delimiter.length())) {
                    if (emphasisLen < 3) {
                        delimiterEnd++;
                        emphasisLen++;
                    }
                    lookahead++;
                }
                state.flushText(state.position);
                String sub = state.text.substring(state.position, delimiterEnd);
                if (openIndex >= 0) {
                    state.closeFrames(openIndex);
                    ContentFrame frame = (ContentFrame) state.frames.get(0);
                    MarkdownElement emphasis = new MarkdownElement(emphasisLen == 2 ? "strong" : "em", frame.children);
                    // Three stars give em wrapped in strong.
                    if (emphasisLen > 2) {
                        ArrayList wrapped = new ArrayList();
                        wrapped.add(emphasis);
                        emphasis = new MarkdownElement("strong", wrapped);
                    }
                    // Example: an opening "***" closed by a single star builds em, and 3 - 1 = 2
                    // keeps the frame open with em as its only child and delimiter "**", so a
                    // later "**" wraps it in strong.
                    int length = frame.delimiter.length() - emphasisLen;
                    if (length <= 0) {
                        state.frames.remove(0);
                        state.addElement(emphasis);
                    } else {
                        ArrayList arrayList = new ArrayList();
                        arrayList.add(emphasis);
                        frame.children = arrayList;
                        frame.delimiter = frame.delimiter.substring(0, length);
                    }
                } else {
                    // Stars beyond the delimiter go into the enclosing frame as text before the
                    // new frame opens.
                    if (lookahead > delimiterEnd) {
                        state.addText(state.text.substring(delimiterEnd, lookahead));
                    }
                    state.frames.add(0, new ContentFrame(sub, null));
                }
                state.runStart = lookahead;
                state.position = lookahead - 1;
            } else {
                String tag = (String) InlineParseState.delimiterTags.get(Character.valueOf(charAt));
                if (tag != null) {
                    String single = String.valueOf(charAt);
                    // The doubled form exists only when the next character repeats this one, and
                    // findFrame receives both forms to match against an open frame.
                    String doubled = (state.position + 1 >= contentLen || state.text.charAt(state.position + 1) != charAt) ? null : StringHelpers.concat(single, single);
                    int tagIndex = state.findFrame(single, doubled);
                    if (tagIndex >= 0) {
                        state.flushText(state.position);
                        state.closeFrames(tagIndex);
                        ContentFrame closedFrame = (ContentFrame) state.frames.remove(0);
                        state.addElement(new MarkdownElement(tag, closedFrame.children));
                        String delimiter = closedFrame.delimiter;
                        // Position moves to the last character of the closing delimiter, one
                        // further for a doubled delimiter.
                        int end = state.position + (delimiter.length() - 1);
                        state.runStart = end + 1;
                        state.position = end;
                    } else {
                        // When the preceding character prevents opening, continue leaves this
                        // character in the pending text run.
                        if (state.position != 0 && CharClassifier.preventsOpening(state.text.charAt(state.position - 1))) {
                            continue;
                        }
                        state.flushText(state.position);
                        if (doubled == null) {
                            doubled = single;
                        }
                        // The doubled form is used as the opener whenever it exists.
                        state.frames.add(0, new ContentFrame(doubled, null));
                        String opener = doubled;
                        int end = state.position + (opener.length() - 1);
                        state.runStart = end + 1;
                        state.position = end;
                    }
                } else {
                    DelimiterFactory delimiterFactory = (DelimiterFactory) InlineParseState.delimiterFactories.get(Character.valueOf(charAt));
                    PatternDelimiter opened;
                    // tryCreate returns null when no pattern delimiter starts here; otherwise the
                    // delimiter goes onto both stacks and scanning resumes at its end.
                    if (delimiterFactory != null && (opened = delimiterFactory.tryCreate(state.position, state.text)) != null) {
                        state.patternStack.push(opened);
                        state.flushText(state.position);
                        state.frames.add(0, new ContentFrame(opened.opener, opened));
                        state.runStart = opened.end;
                        state.position = opened.end - 1;
                    } else if (state.position + 1 < contentLen && charAt != '&') {
                        if (charAt == '\\') {
                            char escaped = state.text.charAt(state.position + 1);
                            // A backslash escapes only a character that has a role in this parser,
                            // including those the innermost pattern delimiter accepts; otherwise
                            // the backslash stays as text.
                            if (escaped == '*' || escaped == '\\' || InlineParseState.delimiterTags.containsKey(Character.valueOf(escaped)) || InlineParseState.inlineRules.containsKey(Character.valueOf(escaped)) || InlineParseState.delimiterFactories.containsKey(Character.valueOf(escaped)) || (!state.patternStack.isEmpty() && ((PatternDelimiter) state.patternStack.peek()).isEscapable(escaped))) {
                                int escapeAt = state.position;
                                int pending = state.runStart;
                                // Text before the backslash is copied to the buffer directly, and
                                // runStart moves past the backslash so the escaped character
                                // starts the next run; setting position onto it makes the loop
                                // step over it.
                                if (pending < escapeAt) {
                                    state.textBuffer.append(state.text, pending, escapeAt);
                                }
                                state.runStart = state.position + 1;
                                state.position = state.runStart;
                            }
                        } else {
                            InlineRule rule = (InlineRule) InlineParseState.inlineRules.get(Character.valueOf(charAt));
                            ParseResult result;
                            // A rule returning null leaves the character as text; otherwise its
                            // element is added and scanning resumes at result.end.
                            if (rule != null && (result = rule.parse(state, state.text, state.position)) != null) {
                                state.flushText(state.position);
                                state.addElement((MarkdownElement) result.value);
                                int end = result.end;
                                state.runStart = end;
                                state.position = end - 1;
                            }
                        }
                    }
                }
            }
        }
        state.position = charIndex;
        // Frames still open at the end are closed down to the outermost index, and the remaining
        // frame at index 0 supplies the children.
        state.closeFrames(state.frames.size() - 1);
        ArrayList nodes;
        // When nothing was consumed and no element was built, the whole text becomes one plain
        // node without flushing.
        if (state.runStart == 0 && ((ContentFrame) state.frames.get(0)).children.isEmpty()) {
            nodes = new ArrayList();
            nodes.add(new PlainTextNode(state.text));
        } else {
            state.flushText(state.length);
            nodes = ((ContentFrame) state.frames.get(0)).children;
        }
        // Rendering starts at the renderer's root, and each node renders into the renderer whose
        // builder is returned.
        renderer.current = renderer.root;
        for (Object node : nodes) {
            ((Renderable) node).render(renderer);
        }
        return renderer.builder;
    }

    /**
     * Sets the provider's reloading flag, then broadcasts the standard widget update action to the
     * provider with the ids of every widget bound to it, under the AppWidgetManager ids extra.
     */
    public static void refreshWidgets(MainActivity activity) {
        MyTaskAppWidgetProvider.reloading = true;
        Intent intent = new Intent(activity, MyTaskAppWidgetProvider.class);
        intent.setAction("android.appwidget.action.APPWIDGET_UPDATE");
        intent.putExtra("appWidgetIds", AppWidgetManager.getInstance(activity.getApplication()).getAppWidgetIds(new ComponentName(activity.getApplication(), MyTaskAppWidgetProvider.class)));
        activity.sendBroadcast(intent);
    }

    /**
     * Each element must be a Number; its int value is stored in list order.
     */
    public static int[] toIntArray(ArrayList list) {
        int[] values = new int[list.size()];
        Iterator iterator = list.iterator();
        int i = 0;
        while (iterator.hasNext()) {
            values[i] = ((Number) iterator.next()).intValue();
            i++;
        }
        return values;
    }

    // Builds a 24-character id from digits, letters and allowedIdChars, five symbols per random number.
    public static String generateRandomId() {
        ArrayList codePoints = new ArrayList();
        int[] manipulated = new int[5];
        for (int m = manipulated.length - 1; m >= 0; m--) {
            manipulated[m] = secureRandom.nextInt(Integer.MAX_VALUE);
        }
        int index = manipulated.length - 1;
        if (index >= 0) {
            while (true) {
                int value = manipulated[index];
                if (value < 0) {
                    value = -value;
                }
                for (int i = 4; i >= 0; i--) {
                    int digit = value % 65;
                    int base;
                    // Digits 0-9 map to '0'-'9', 10-35 to 'A'-'Z', 36-61 to 'a'-'z' and 62-64 to
                    // allowedIdChars. Example: 130 gives digit 0, which is '0', then 130 / 65 = 2,
                    // which is '2'.
                    if (digit < 10) {
                        base = 48;
                    } else if (digit - 10 < 26) {
                        base = 65;
                        digit -= 10;
                    } else if (digit - 36 < 26) {
                        base = 97;
                        digit -= 36;
                    } else {
                        base = allowedIdChars[digit - 62];
                        digit = 0;
                    }
                    codePoints.add(Integer.valueOf(base + digit));
                    if (codePoints.size() >= 24) {
                        return codePointsToString(toIntArray(codePoints));
                    }
                    value /= 65;
                }
                if (index == 0) {
                    break;
                }
                index--;
            }
        }
        return codePointsToString(toIntArray(codePoints));
    }
}
