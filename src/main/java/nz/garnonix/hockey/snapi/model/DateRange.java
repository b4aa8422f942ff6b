package nz.garnonix.hockey.snapi.model;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.Month;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

/**
 * One simple Range of dates.
 */
public class DateRange {

    /**
     * Either bound may be null, meaning the range is open on that side; of() never builds a range
     * with both bounds null.
     */
    private final ZonedDateTime from;
    private final ZonedDateTime to;

    private DateRange(ZonedDateTime from, ZonedDateTime to) {
        this.from = from;
        this.to = to;
    }

    public boolean hasLowerBound() {
        return from != null;
    }

    public boolean hasUpperBound() {
        return to != null;
    }

    /**
     * Bounds are read as UTC. An empty or unparseable string becomes an open bound rather than an
     * error, and null is returned when neither bound parses.
     */
    public static DateRange of(String from, String to) {
        ZonedDateTime f = parseDateString(from);
        ZonedDateTime t = parseDateString(to);

        // Epoch seconds are compared, so equal bounds are accepted and only a from later than to
        // is rejected.
        if (f != null && t != null && f.toEpochSecond() > t.toEpochSecond()) {
            throw new IllegalArgumentException("Lower bound (from) must be less than upper bound (to)");
        }

        return of(f, t);
    }

    public static DateRange of(ZonedDateTime from, ZonedDateTime to) {
        if (from == null && to == null) {
            return null;
        }

        return new DateRange(from, to);
    }

    /**
     * Tries a plain date first, taken as midnight UTC ("2017-03-04" gives 2017-03-04T00:00Z), then
     * a local date-time taken as UTC. Anything else, including a string with an offset, yields
     * null.
     */
    private static ZonedDateTime parseDateString(String dateString) {
        ZonedDateTime t;

        if (dateString == null || "".equals(dateString)) {
            t = null;
        } else {
            try {
                t = ZonedDateTime.of(LocalDate.parse(dateString, DateTimeFormatter.ISO_LOCAL_DATE), LocalTime.MIDNIGHT, ZoneOffset.UTC);
            } catch (DateTimeParseException e) {
                try {
                    t = ZonedDateTime.of(LocalDateTime.parse(dateString, DateTimeFormatter.ISO_LOCAL_DATE_TIME), ZoneOffset.UTC);
                } catch (DateTimeParseException e2) {
                    t = null;
                }
            }
        }

        return t;
    }

    public ZonedDateTime getFrom() {
        return from;
    }

    public ZonedDateTime getTo() {
        return to;
    }

    /**
     * A lone bound is inclusive. With both bounds set, from is inclusive and to is exclusive,
     * except that equal bounds match the whole calendar day of from.
     */
    public boolean containsDate(ZonedDateTime date) {
        if (from == null && to == null) {
            return true;
        }

        if (from == null && to != null && to.compareTo(date) >= 0) {
            return true;
        }

        if (from != null && to == null && from.compareTo(date) <= 0) {
            return true;
        }

        // from and to are the same instant and the date falls on that same day
        if (from != null && from.equals(to)
                && from.getYear() == date.getYear() && from.getMonth() == date.getMonth() &&
                from.getDayOfMonth() == date.getDayOfMonth()) {
            return true;
        }

        // date is at or after from and before to
        if (from != null && to != null && from.compareTo(date) <= 0 && to.compareTo(date) > 0) {
            return true;
        }

        return false;
    }

    /**
     * Converts a date range, which may be unbounded, into a date range that is bounded to one year.
     * If the given range is null, a range covering the given year is returned. Any bound that is missing or lies
     * outside the given year is replaced with the start or end of that year; bounds already inside are kept.
     *
     * @param year             the year to bound the date range to
     * @param preAdjustedRange a starting date range, may be null
     * @return the adjusted date range
     */
    public static DateRange adjustToWithinYear(int year, DateRange preAdjustedRange) {
        if (year < 0) {
            throw new IllegalArgumentException("Year cannot be negative");
        }

        if (preAdjustedRange == null) {
            return new DateRange(ZonedDateTime.of(LocalDate.of(year, Month.JANUARY, 1), LocalTime.MIDNIGHT, ZoneOffset.UTC),
                    ZonedDateTime.of(LocalDate.of(year, Month.DECEMBER, 31), LocalTime.MAX, ZoneOffset.UTC));
        }

        // The checks below test the original bounds, while range carries whatever has already been
        // replaced.
        DateRange range = of(preAdjustedRange.getFrom(), preAdjustedRange.getTo());

        // Only a missing from or one in an earlier year is moved to 1 January 00:00 UTC.
        if (preAdjustedRange.getFrom() == null || preAdjustedRange.getFrom().getYear() < year) {
            range = of(ZonedDateTime.of(LocalDate.of(year, Month.JANUARY, 1), LocalTime.MIDNIGHT, ZoneOffset.UTC), range.getTo());
        }

        if (preAdjustedRange.getTo() == null || preAdjustedRange.getTo().getYear() > year) {
            range = of(range.getFrom(), ZonedDateTime.of(LocalDate.of(year, Month.DECEMBER, 31), LocalTime.MAX, ZoneOffset.UTC));
        }

        return range;
    }

    /**
     * ZonedDateTime equality includes the zone, so the same instants in different zones make
     * unequal ranges.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DateRange range = (DateRange) o;

        if (from != null ? !from.equals(range.from) : range.from != null) return false;
        return to != null ? to.equals(range.to) : range.to == null;

    }

    @Override
    public int hashCode() {
        int result = from != null ? from.hashCode() : 0;
        result = 31 * result + (to != null ? to.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return from + " to " + to;
    }

}
