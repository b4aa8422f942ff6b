/*
 * Tests DateRange, an optionally bounded span of UTC date-times. One group checks how of() reads
 * its string bounds. Another checks which instants containsDate() accepts when both bounds, one
 * bound or equal bounds are set. The last group checks how adjustToWithinYear() clamps or fills a
 * range so that it lies within one calendar year.
 */
package nz.garnonix.hockey.snapi.model;

import org.junit.jupiter.api.Test;

import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class DateRangeTest {

    private static ZonedDateTime utc(int year, int month, int day, int hour) {
        return ZonedDateTime.of(year, month, day, hour, 0, 0, 0, ZoneOffset.UTC);
    }

    /**
     * LocalTime.MAX is 23:59:59.999999999, so this is the last nanosecond of 2017 in UTC.
     */
    private static final ZonedDateTime END_OF_2017 =
            ZonedDateTime.of(2017, 12, 31, 0, 0, 0, 0, ZoneOffset.UTC).with(LocalTime.MAX);

    @Test
    void ofReadsDatesAndDateTimesAsUtc() {
        // A bare date becomes midnight UTC, and a date-time without an offset keeps its clock time
        // in UTC.
        DateRange range = DateRange.of("2017-03-04", "2017-03-05T10:00");
        assertEquals(utc(2017, 3, 4, 0), range.getFrom());
        assertEquals(utc(2017, 3, 5, 10), range.getTo());
    }

    @Test
    void ofLeavesEmptyOrUnparseableBoundsOpen() {
        DateRange noTo = DateRange.of("2017-03-04", "");
        assertTrue(noTo.hasLowerBound());
        assertFalse(noTo.hasUpperBound());

        // Text that does not parse leaves that bound open rather than throwing. When neither bound
        // survives, of() returns null instead of a range.
        DateRange noFrom = DateRange.of("next week", "2017-03-04");
        assertFalse(noFrom.hasLowerBound());
        assertTrue(noFrom.hasUpperBound());

        // an offset is not read, so neither bound parses
        assertNull(DateRange.of(null, "2017-03-04T10:00Z"));
    }

    @Test
    void ofRefusesFromLaterThanTo() {
        // The from bound, 2017-03-05 00:00, is one minute after the to bound, so the range is
        // refused.
        assertThrows(IllegalArgumentException.class, () -> DateRange.of("2017-03-05", "2017-03-04T23:59"));
    }

    @Test
    void containsDateWithBothBoundsIsFromInclusiveToExclusive() {
        // The 900-nanosecond part shows that the upper bound is compared at full precision, not
        // truncated to the second.
        ZonedDateTime to = ZonedDateTime.of(2017, 1, 1, 12, 0, 0, 900, ZoneOffset.UTC);
        DateRange range = DateRange.of(utc(2017, 1, 1, 0), to);
        assertTrue(range.containsDate(utc(2017, 1, 1, 0)));
        assertFalse(range.containsDate(to));
        assertFalse(range.containsDate(utc(2016, 12, 31, 23)));
        // before to within the same second
        assertTrue(range.containsDate(ZonedDateTime.of(2017, 1, 1, 12, 0, 0, 100, ZoneOffset.UTC)));
    }

    @Test
    void containsDateWithLoneBoundIsInclusive() {
        // With only a lower bound, the bound itself counts as inside.
        DateRange from = DateRange.of("2017-01-01", null);
        assertTrue(from.containsDate(utc(2017, 1, 1, 0)));
        assertFalse(from.containsDate(utc(2016, 12, 31, 23)));

        DateRange to = DateRange.of(null, "2017-01-01");
        assertTrue(to.containsDate(utc(2017, 1, 1, 0)));
        // The lone upper bound "2017-01-01" is midnight and is inclusive, so 00:00 passes but
        // 01:00 is already past it.
        assertFalse(to.containsDate(utc(2017, 1, 1, 1)));
    }

    @Test
    void containsDateWithEqualBoundsMatchesTheWholeDay() {
        // With equal date-only bounds the whole of that day matches: 23:00 is inside and the next
        // midnight is not.
        DateRange day = DateRange.of("2017-03-04", "2017-03-04");
        assertTrue(day.containsDate(utc(2017, 3, 4, 23)));
        assertFalse(day.containsDate(utc(2017, 3, 5, 0)));
    }

    @Test
    void adjustToWithinYearOfNullCoversTheWholeYear() {
        DateRange year = DateRange.adjustToWithinYear(2017, null);
        assertEquals(utc(2017, 1, 1, 0), year.getFrom());
        assertEquals(END_OF_2017, year.getTo());
        assertTrue(year.containsDate(utc(2017, 12, 31, 12)));
    }

    @Test
    void adjustToWithinYearReplacesMissingAndOutsideBounds() {
        // A from before 2017 is replaced by 1 January, and a missing to is filled with
        // END_OF_2017.
        DateRange earlierFromNoTo = DateRange.adjustToWithinYear(2017, DateRange.of("2016-05-01", null));
        assertEquals(DateRange.of(utc(2017, 1, 1, 0), END_OF_2017), earlierFromNoTo);

        DateRange noFromLaterTo = DateRange.adjustToWithinYear(2017, DateRange.of(null, "2018-02-01"));
        assertEquals(DateRange.of(utc(2017, 1, 1, 0), END_OF_2017), noFromLaterTo);

        // A range already inside the year comes back equal to the one given.
        DateRange inside = DateRange.of("2017-03-01", "2017-04-01");
        assertEquals(inside, DateRange.adjustToWithinYear(2017, inside));
    }

    @Test
    void adjustToWithinYearRefusesNegativeYear() {
        assertThrows(IllegalArgumentException.class, () -> DateRange.adjustToWithinYear(-1, null));
    }
}
