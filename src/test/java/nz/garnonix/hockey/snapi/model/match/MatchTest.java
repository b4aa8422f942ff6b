/*
 * Tests the match model and its JSON form. GameType is written as its short code and Rink as its
 * display name. Match start times are written and read as local date-times, and a start with an
 * offset is refused. Matches sort by start, equality ignores the id, and toString changes with
 * what is known about a match.
 */
package nz.garnonix.hockey.snapi.model.match;

import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import org.junit.jupiter.api.Test;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class MatchTest {

    private final ObjectMapper mapper = new ObjectMapper();

    private static final ZonedDateTime START = ZonedDateTime.of(2017, 10, 7, 18, 30, 0, 0, ZoneOffset.UTC);

    /**
     * Builds the same played regular-season match, Ducks 3 at Hawks 2 at Botany, so that only the
     * id and start differ between calls.
     */
    private static Match played(int id, ZonedDateTime start) {
        return new Match(id, GameType.REGULAR_SEASON, 2017, start, "Ducks", "Hawks", 3, 2, Rink.BOTANY);
    }

    @Test
    void gameTypeParsesOnlyExactCodes() {
        assertEquals(GameType.PRACTICE, GameType.parse("PR"));
        assertEquals(GameType.REGULAR_SEASON, GameType.parse("RS"));
        assertEquals(GameType.PLAYOFF, GameType.parse("PO"));
        // Parsing is case-sensitive, so lower-case "pr" falls through to UNKNOWN.
        assertEquals(GameType.UNKNOWN, GameType.parse("pr"));
    }

    @Test
    void gameTypeAndRinkGoThroughJsonAsCodeAndName() throws Exception {
        assertEquals("\"RS\"", mapper.writeValueAsString(GameType.REGULAR_SEASON));
        assertEquals(GameType.REGULAR_SEASON, mapper.readValue("\"RS\"", GameType.class));
        assertEquals("\"Botany\"", mapper.writeValueAsString(Rink.BOTANY));
        assertEquals(Rink.BOTANY, mapper.readValue("\"Botany\"", Rink.class));
    }

    @Test
    void matchGoesThroughJsonAndBack() throws Exception {
        Match match = played(7, START);
        String json = mapper.writeValueAsString(match);
        // The UTC start is written as "2017-10-07T18:30:00" with no offset or zone.
        assertEquals("{\"id\":7,\"gameType\":\"RS\",\"season\":2017,\"matchStart\":\"2017-10-07T18:30:00\","
                + "\"away\":\"Ducks\",\"home\":\"Hawks\",\"awayScore\":3,\"homeScore\":2,\"rink\":\"Botany\"}", json);

        Match read = mapper.readValue(json, Match.class);
        assertEquals(match, read);
        assertEquals(7, read.getId());
        // Comparing instants makes the check hold whatever zone the read start carries.
        assertEquals(START.toInstant(), read.getMatchStart().toInstant());
    }

    @Test
    void matchReadWithoutIdHasUnknownId() throws Exception {
        Match read = mapper.readValue("{\"gameType\":\"PO\",\"season\":2018,\"matchStart\":\"2018-01-02T10:00:00\","
                + "\"away\":\"X\",\"home\":\"Y\",\"awayScore\":-1,\"homeScore\":-1,\"rink\":\"Avondale\"}", Match.class);
        // With no "id" property in the JSON, the id falls back to UNKNOWN_ID.
        assertEquals(Match.UNKNOWN_ID, read.getId());

        Match noScores = mapper.readValue("{\"gameType\":\"PO\",\"season\":2018,\"matchStart\":\"2018-01-02T10:00:00\","
                + "\"away\":\"X\",\"home\":\"Y\",\"rink\":\"Avondale\"}", Match.class);
        // When the scores are missing, they are left out of the text. Times print in 12-hour form
        // with AM/PM and a "(UTC)" tag.
        assertEquals("PO Tue, Jan. 02 10:00AM (UTC) X vs. Y @ Avondale", noScores.toString());
    }

    @Test
    void matchStartWithOffsetIsRefused() {
        // The setter throws directly, and through Jackson the same failure surfaces as a
        // JsonMappingException.
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> new Match().setMatchStart("2017-10-07T18:30:00Z"));
        assertTrue(e.getMessage().contains("should be in the format"), e.getMessage());

        assertThrows(JsonMappingException.class,
                () -> mapper.readValue("{\"matchStart\":\"2017-10-07T18:30:00+01:00\"}", Match.class));
    }

    @Test
    void matchesSortByStartAndEqualityIgnoresId() {
        Match late = played(1, START.plusDays(1));
        Match early = played(2, START);
        List<Match> matches = new ArrayList<>(Arrays.asList(late, early));
        // The later match has the lower id, so the sorted result shows that ordering follows the
        // start time and not the id.
        Collections.sort(matches);
        assertEquals(Arrays.asList(early, late), matches);

        // Ids 8 and 9 differ, yet the matches are equal and share a hash code.
        assertEquals(played(8, START), played(9, START));
        assertEquals(played(8, START).hashCode(), played(9, START).hashCode());
        assertNotEquals(early, late);
    }

    @Test
    void toStringShowsStartAndScoresOnlyOncePlayed() {
        assertEquals("RS Sat, Oct. 07 06:30PM (UTC) Ducks 3 vs. Hawks 2 @ Botany", played(1, START).toString());
        // A null game type prints as "UK". The constructor without scores prints none.
        assertEquals("UK Sat, Oct. 07 06:30PM (UTC) Ducks vs. Hawks @ Unknown",
                new Match(null, 2017, START, "Ducks", "Hawks", Rink.UNKNOWN).toString());
        // A match built from only an id prints just that id.
        assertEquals("Match #5", new Match(5).toString());
    }
}
