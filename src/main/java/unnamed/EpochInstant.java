/*
 * Stores an instant as signed epoch seconds plus a nanosecond part, with a range check on
 * construction, value equality, ordering, and a toString that prints ISO-8601 UTC text. toString
 * floors the seconds into days and a time of day, turns the days into a year, month and day
 * through 400-year eras and a March-based year, then prints zero-padded fields, a fraction trimmed
 * to 3, 6 or 9 digits, and a closing Z.
 */
package unnamed;

import java.io.Serializable;

/**
 * Time point as whole seconds from the epoch plus a nanosecond part, ordered by seconds first and
 * then nanos.
 */
public final class EpochInstant implements Comparable, Serializable
{
    /**
     * Negative before the epoch, and bounded by MIN and MAX.
     */
    public final long seconds;
    /**
     * Expected in 0 to 999999999, the range MAX uses; the constructor does not check it.
     */
    public final int nanos;
    public static final EpochInstant MIN, MAX;
    static {
        // These bounds are exactly the range the constructor accepts, so MIN and MAX pass its own
        // check.
        MIN = new EpochInstant(-31557014167219200L, 0);
        MAX = new EpochInstant(31556889864403199L, 999999999);
    }

    public EpochInstant(final long seconds, final int nanos) {
        super();
        this.seconds = seconds;
        this.nanos = nanos;
        // The fields are assigned before this check. Valid seconds run from MIN.seconds inclusive
        // to MAX.seconds plus one, exclusive. Nanos are not checked here.
        if(-31557014167219200L > seconds || seconds >= 31556889864403200L) {
            CoroutineErrors.fail("Instant exceeds minimum or maximum instant");
            throw null;
        }
    }

    @Override public final int compareTo(final Object o) {
        // Comparing with a non-EpochInstant throws ClassCastException, and comparing with null
        // throws NullPointerException.
        final EpochInstant o2 = (EpochInstant)o;
        int n2;
        if(this.seconds < o2.seconds) n2 = -1;
        else if(this.seconds == o2.seconds) n2 = 0;
        else n2 = 1;
        // Seconds decide first and nanos only break ties, so (5, 1) sorts before (5, 2) and after
        // (4, 999999999).
        return (n2 != 0) ? n2 : Equality.compare(this.nanos, o2.nanos);
    }

    @Override public final boolean equals(final Object o) {
        // True exactly when both fields match, which agrees with compareTo returning 0.
        return this == o || (o instanceof EpochInstant && ((EpochInstant)o).seconds == this.seconds && ((EpochInstant)o).nanos == this.nanos);
    }

    @Override public final int hashCode() {
        // Depends only on the two fields equals compares, so equal instants hash alike.
        return Long.hashCode(this.seconds) + 51 * this.nanos;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        // Floor division and floor modulo of the epoch seconds by the length of a day
        long n = this.seconds / 86400L;
        // Java's / and % truncate toward zero, so -1 / 86400 is 0 and -1 % 86400 is -1. Both are
        // floored below; the remainder is fixed by a mask whose sign bit is set only for a
        // negative n2, which then adds 86400 and otherwise adds 0.
        final long n2 = this.seconds % 86400L;
        // The XOR is negative only when seconds is negative, so a negative value that is not a
        // whole day is floored. For example, -1 gives day -1, not 0.
        if((this.seconds ^ 0x15180L) < 0L && n * 86400L != this.seconds) --n;
        // Adds 86400 when the remainder is negative, so the time of day is always 0 to 86399. For
        // example, -1 gives 86399.
        final int n3 = (int)(n2 + (0x15180L & ((n2 ^ 0x15180L) & (-n2 | n2)) >> 63));
        // Convert the day count to a proleptic Gregorian year, month and day
        final long n4 = n + 719468L;
        long n5 = 0L;
        long n6;
        // Negative day counts are shifted by whole 400-year eras of 146097 days. n5 keeps the era
        // count so the year can be restored.
        if(n4 < 0L) {
            // Using n + 719469, one more than n4, makes the truncating division floor for negative
            // values, so n6 lands in 0 to 146096.
            n5 = (n + 719469L) / 146097L - 1L;
            n6 = n4 + -n5 * 146097L;
        }
        else {
            n6 = n4;
        }
        // Estimate of the year within the era, from the day within the era.
        long n7 = (400L * n6 + 591L) / 146097L;
        // Days before year n7 of the era: 365 per year, plus a leap day every 4 years, less one
        // every 100, plus one every 400.
        long n8 = n6 - (n7 / 4L + 365L * n7 - n7 / 100L + n7 / 400L);
        // The estimate can be one year too high, so it is stepped back once.
        if(n8 < 0L) {
            // Stepped back at most once; n8 is then the day within that year, 0 to 365.
            --n7;
            n8 = n6 - (n7 / 4L + 365L * n7 - n7 / 100L + n7 / 400L);
        }
        // Adds back the whole eras removed above; n5 is 0 for non-negative day counts.
        final long n9 = n7 + n5 * 400L;
        final int n10 = (int)n8;
        // The month index counts from March: 0 is March and 11 is February. Each 5 months hold 153
        // days.
        final int n11 = (n10 * 5 + 2) / 153;
        // Month index 0 gives month 3, and index 11 gives month 2.
        final int n12 = (n11 + 2) % 12 + 1;
        // Subtracts the days before the month: day 31 of the March-based year gives index 1, month
        // 4 and day 31 - 31 + 1 = 1.
        final int n13 = n10 - (n11 * 306 + 5) / 10 + 1;
        // January and February (index 10 and 11) fall in the next calendar year.
        final int n14 = (int)(n9 + n11 / 10);
        // Hours, minutes and seconds come from n3 in 0 to 86399; for example, 3725 gives 1, 2 and
        // 5.
        final int n15 = n3 / 3600;
        final int n16 = n3 - n15 * 3600;
        final int n17 = n16 / 60;
        final int n18 = n16 - n17 * 60;
        // Pads to four digits by adding 10000 and dropping the extra digit. For example, 5 becomes
        // "10005" and then "0005", and -5 becomes "-10005" and then "-0005".
        if(Math.abs(n14) < 1000) {
            final StringBuilder sb2 = new StringBuilder();
            if(n14 >= 0) {
                sb2.append(n14 + 10000);
                sb2.deleteCharAt(0);
            }
            else {
                sb2.append(n14 - 10000);
                sb2.deleteCharAt(1);
            }
            sb.append(sb2);
        }
        else {
            // Years above four digits take a leading '+'.
            if(n14 >= 10000) sb.append('+');
            // Years from 1000 to 9999 print as they are, and so do years of -1000 and below, with
            // their minus sign.
            sb.append(n14);
        }
        sb.append('-');
        final StringBuilder sb3 = sb;
        // appendTwoDigits receives two builder arguments, and here both are the same sb, because
        // sb3 to sb6 all refer to it.
        Asn1Utils.appendTwoDigits(sb, sb3, n12);
        sb.append('-');
        final StringBuilder sb4 = sb;
        Asn1Utils.appendTwoDigits(sb3, sb4, n13);
        sb.append('T');
        final StringBuilder sb5 = sb;
        Asn1Utils.appendTwoDigits(sb4, sb5, n15);
        sb.append(':');
        final StringBuilder sb6 = sb;
        Asn1Utils.appendTwoDigits(sb5, sb6, n17);
        sb.append(':');
        Asn1Utils.appendTwoDigits(sb6, sb, n18);
        // Only runs for nonzero nanos; a zero fraction would divide evenly by every power and
        // never stop the loop.
        if(this.nanos != 0) {
            // i counts the trailing zero digits of a nonzero nanos below 10^9, so the loop stops
            // by i = 8.
            int i = 0;
            sb.append('.');
            // Drop trailing zeros of the fraction in groups of three digits
            while(this.nanos % Asn1Utils.POWERS_OF_TEN[i + 1] == 0) {
                ++i;
            }
            // With POWERS_OF_TEN[k] as 10^k, nanos 500000000 has 8 trailing zeros, which rounds to
            // 6. 500 + 1000 gives "1500", printed as "500".
            final int n19 = i - i % 3;
            // n19 rounds the zero count down to 0, 3 or 6, so 9, 6 or 3 digits print; nanos
            // 5000000 gives 5 + 1000 = "1005", then "005".
            String substring = String.valueOf(this.nanos / Asn1Utils.POWERS_OF_TEN[n19] + Asn1Utils.POWERS_OF_TEN[9 - n19]);
            substring = substring.substring(1);
            sb.append(substring);
        }
        // Always UTC, so the suffix is a fixed Z with no offset.
        sb.append('Z');
        return sb.toString();
    }

}
