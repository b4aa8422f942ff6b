/*
 * Runs the library the way a caller would, using only its public API and printing each result. Two
 * matches go through Jackson to JSON and back. The copy read back is sorted and each match is
 * reported as kept or dropped against an October 2017 range. A game-type code is then parsed, and
 * two logos are sorted.
 */
package nz.garnonix.hockey.snapi;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import nz.garnonix.hockey.snapi.model.DateRange;
import nz.garnonix.hockey.snapi.model.logo.Logo;
import nz.garnonix.hockey.snapi.model.match.GameType;
import nz.garnonix.hockey.snapi.model.match.Match;
import nz.garnonix.hockey.snapi.model.match.Rink;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Plays a caller of the library: matches to JSON and back, sorted and filtered by a date range,
 * a game type parsed from its code, and logos sorted by team.
 */
public class Example {

    public static void main(String[] args) throws Exception {
        ObjectMapper mapper = new ObjectMapper();

        // The matches are listed out of order, with the 2018 playoff first, so the sort below has
        // something to reorder.
        List<Match> matches = Arrays.asList(
                new Match(2, GameType.PLAYOFF, 2018, ZonedDateTime.of(2018, 1, 2, 10, 0, 0, 0, ZoneOffset.UTC),
                        "Hawks", "Ducks", -1, -1, Rink.AVONDALE),
                new Match(1, GameType.REGULAR_SEASON, 2017, ZonedDateTime.of(2017, 10, 7, 18, 30, 0, 0, ZoneOffset.UTC),
                        "Ducks", "Hawks", 3, 2, Rink.BOTANY));

        String json = mapper.writeValueAsString(matches);
        System.out.println("JSON: " + json);

        // The anonymous TypeReference keeps the element type, so Jackson builds Match objects and
        // not maps. The copy into an ArrayList lets the sort reorder the list whatever list type
        // the mapper returns.
        List<Match> read = new ArrayList<>(mapper.readValue(json, new TypeReference<List<Match>>() { }));
        // The natural order of Match is by start time, so the 2017 match moves ahead of the 2018
        // one.
        Collections.sort(read);

        // Plain dates are read as midnight UTC, so only the 2017-10-07 match prints as kept.
        DateRange range = DateRange.of("2017-10-01", "2017-11-01");
        System.out.println("Range: " + range);
        for (Match match : read) {
            System.out.println((range.containsDate(match.getMatchStart()) ? "kept:    " : "dropped: ") + match);
        }

        System.out.println("GameType.parse(\"PO\"): " + GameType.parse("PO"));

        List<Logo> logos = new ArrayList<>(Arrays.asList(
                new Logo("Hawks", "https://example.org/hawks.png"),
                new Logo("Ducks", "https://example.org/ducks.png")));
        // Logos sort by their lower-cased team, so the Ducks logo comes before the Hawks logo.
        Collections.sort(logos);
        System.out.println("Logos: " + logos);
    }
}
