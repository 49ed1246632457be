package unnamed;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.TemporalAccessor;
import java.time.temporal.TemporalQuery;

public final class DateTimeQuery implements TemporalQuery
{
    public final int kind;
    /**
     * Creates a query for a date and time.
     *
     * @param kind 0 to query a {@code LocalDateTime}, any other value to query a {@code LocalDate}
     */
    public  DateTimeQuery(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object queryFrom(final TemporalAccessor temporalAccessor) {
        switch (kind)
        {
            case 0:
                // from throws DateTimeException when the accessor lacks the fields the target type
                // needs.
                return LocalDateTime.from(temporalAccessor);

            default:
                return LocalDate.from(temporalAccessor);
        }
    }

}
