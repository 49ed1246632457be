/*
 * Turns user-typed date text into a LocalDate or LocalDateTime and reports success in a ValuePair.
 * parse sends text that starts with a sign to relative offsets from today. Any other text is first
 * checked against the yesterday/today/tomorrow/next week words, then against a list of formatters
 * tried in turn. toInstant2 converts either result type to an Instant in the system zone. Every
 * result is computed from the current date at the moment of the call.
 */
package unnamed;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.format.DateTimeParseException;
import java.time.format.SignStyle;
import java.time.temporal.ChronoField;
import java.time.temporal.TemporalAccessor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DateParser {
    /**
     * Each pattern captures a count before its unit letter, and relative scans the whole text with
     * all three, so "+2w3d" and "+3d2w" give the same date.
     */
    public static final Pattern dayPattern = Pattern.compile("(\\d+)d");
    public static final Pattern weekPattern = Pattern.compile("(\\d+)w");
    public static final Pattern monthPattern = Pattern.compile("(\\d+)m");

    /**
     * Null or empty text counts as success with a null value; any other text succeeds only when a
     * branch returns a non-null temporal.
     */
    public static ValuePair parse(String s) {
        if (s == null || s.isEmpty())
            return new ValuePair(Boolean.TRUE, null);
        boolean isSigned = s.startsWith("+") || s.startsWith("-");
        TemporalAccessor dateTime;
        if (isSigned)
            dateTime = relative(s);
        else {
            dateTime = collocially(s);
            if (dateTime == null)
                dateTime = collocKnownDate(s);
        }
        return new ValuePair(dateTime != null, dateTime);
    }

    /**
     * A LocalDateTime is placed in the system zone as it stands, and a LocalDate becomes midnight
     * of that day there; any other type throws.
     */
    public static Instant toInstant2(TemporalAccessor dateTime) {
        ZoneId id = ZoneId.systemDefault();
        if (dateTime instanceof LocalDateTime)
            return ((LocalDateTime) dateTime).atZone(id).toInstant();
        else if (dateTime instanceof LocalDate)
            return ((LocalDate) dateTime).atStartOfDay(id).toInstant();
        else throw new UnsupportedOperationException("Unknown temporal: " + dateTime);
    }

    /**
     * Days are added first, then weeks, then months, whatever their order in the text, and repeats
     * add up, so "+1d1d" is two days. Month steps clamp to the month's end: from Jan 30, "+1d1m"
     * gives Jan 31 and then the last day of February. A sign followed by a bare integer, such as
     * "-5", is read as days; anything else returns null.
     */
    private static TemporalAccessor relative(String s) {
        boolean matched = false;
        String substring = s.substring(1);
        boolean isPositive = s.startsWith("+");
        LocalDate date = LocalDate.now();
        int mul = isPositive ? 1 : -1;
        Matcher matcher = dayPattern.matcher(substring);
        while (matcher.find()) {
            matched = true;
            date = date.plusDays(Integer.parseInt(matcher.group(1)) * mul);
        }
        matcher = weekPattern.matcher(substring);
        while (matcher.find()) {
            matched = true;
            date = date.plusWeeks(Integer.parseInt(matcher.group(1)) * mul);
        }
        matcher = monthPattern.matcher(substring);
        while (matcher.find()) {
            matched = true;
            date = date.plusMonths(Integer.parseInt(matcher.group(1)) * mul);
        }
        if (!matched) {
            try {
                date = date.plusDays(Integer.parseInt(substring) * mul);
                matched = true;
            } catch (NumberFormatException ignored) {
            }
        }
        return matched ? date : null;
    }

    /**
     * Formatters are tried in a fixed order and the first successful parse wins: a month name in
     * US English, then numeric day and month with '/', '-' or '.', then a bare time. parseBest
     * returns a LocalDateTime when a time was given and a LocalDate otherwise, and a missing year
     * defaults to the current one.
     */
    private static TemporalAccessor collocKnownDate(String s) {
        TemporalAccessor dateTime = null;

        LocalDate date = LocalDate.now();
        String pattern = ((SimpleDateFormat) DateFormat.getDateInstance()).toPattern();
        // 100 is 'd' and 77 is 'M': true when the locale writes the day before the month
        boolean dayFirst = pattern.indexOf(100) < pattern.indexOf(77);

        List<DateTimeFormatter> formatters = new ArrayList<>();
        // Accepts input such as "jan 5", "Jan 5, 24" or "Jan 5 3:30 pm"; case is ignored and
        // parsing is lenient.
        formatters.add((new DateTimeFormatterBuilder()).parseCaseInsensitive().parseLenient().append(DateTimeFormatter.ofPattern("MMM d[,][ ][uu]", Locale.US)).optionalStart().appendLiteral(' ').appendPattern("[h:m[ ]a][H:m]").optionalEnd().parseDefaulting(ChronoField.YEAR, (long) date.getYear()).toFormatter());
        char[] delimiters = new char[]{'/', '-', '.'};
        int count = delimiters.length;

        DateTimeFormatterBuilder b;
        // One numeric formatter per delimiter, e.g. "5/1", "5-1-2024" or "5.1 14:30". Year and
        // time are optional; a two-digit year is in the current century.
        for (int index = 0; index < count; ++index) {
            char delim = delimiters[index];
            b = new DateTimeFormatterBuilder();
            DateTimeFormatterBuilder dtf;
            if (dayFirst) {
                dtf = b.appendValue(ChronoField.DAY_OF_MONTH, 1, 2, SignStyle.NEVER).appendLiteral(delim).appendValue(ChronoField.MONTH_OF_YEAR, 1, 2, SignStyle.NEVER);
            } else {
                dtf = b.appendValue(ChronoField.MONTH_OF_YEAR, 1, 2, SignStyle.NEVER).appendLiteral(delim).appendValue(ChronoField.DAY_OF_MONTH, 1, 2, SignStyle.NEVER);
            }

            // The reduced-year base is 2024/100*100 = 2000 in 2024, so a two-digit year falls in
            // 2000–2099, while a four-digit year is read as written.
            formatters.add(dtf.parseCaseInsensitive().optionalStart().appendLiteral(delim).appendValueReduced(ChronoField.YEAR, 2, 4, date.getYear() / 100 * 100).optionalEnd().optionalStart().appendLiteral(' ').appendPattern("[h:m[ ]a][H:m]").optionalEnd().parseDefaulting(ChronoField.YEAR, (long) date.getYear()).toFormatter());
        }

        // Last resort: a time alone, such as "9:15 am" or "21:15", with the date fields defaulting
        // to today.
        formatters.add(((DateTimeFormatterBuilder) (new DateTimeFormatterBuilder()).parseCaseInsensitive()).appendPattern("[h:m[ ]a][H:m]").parseDefaulting(ChronoField.YEAR, (long) date.getYear()).parseDefaulting(ChronoField.MONTH_OF_YEAR, (long) date.getMonthValue()).parseDefaulting(ChronoField.DAY_OF_MONTH, (long) date.getDayOfMonth()).toFormatter());
        Iterator<DateTimeFormatter> iterator = formatters.iterator();

        while (iterator.hasNext()) {
            DateTimeFormatter formatter = iterator.next();

            try {
                dateTime = formatter.parseBest(s, LocalDateTime::from, LocalDate::from);
            } catch (DateTimeParseException e) {
            }

            if (dateTime != null) {
                break;
            }
        }

        return dateTime;
    }

    /**
     * Matches the whole lowercased text against the word list, and the position modulo 4 picks the
     * meaning, so a localized word and its English twin give the same date.
     */
    private static TemporalAccessor collocially(String s) {
        // the four localized words come first, then the English ones in the same order
        List<String> keywords = List.of(
                MessageTranslations.getMessage(29, Collections.emptyMap()).toLowerCase(),
                MessageTranslations.getMessage(27, Collections.emptyMap()).toLowerCase(),
                MessageTranslations.getMessage(28, Collections.emptyMap()).toLowerCase(),
                MessageTranslations.getMessage(30, Collections.emptyMap()).toLowerCase(),
                "yesterday",
                "today",
                "tomorrow",
                "next week");
        int index = keywords.indexOf(s.toLowerCase());
        if (index < 0) {
            return null;
        }
        // Offsets 0, 1 and 2 become -1, 0 and +1 days from today.
        int offset = index % 4;
        if (offset == 3) {
            LocalDate date = LocalDate.now();
            // forward to the next Monday
            return date.plusDays(7 - date.getDayOfWeek().ordinal());
        }
        return LocalDate.now().plusDays(offset - 1);
    }
}
