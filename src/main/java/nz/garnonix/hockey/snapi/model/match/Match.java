/*
 * Holds one scheduled or played game: its type, season, UTC start time, away and home teams,
 * scores and rink. The start is kept as a ZonedDateTime but is written to JSON as a zoneless ISO
 * local date-time string, and setMatchStart reads that form back as UTC. Matches sort by start
 * time, while equals and hashCode compare every field except id. A Match built only with an id
 * prints as "Match #" followed by the id.
 */
package nz.garnonix.hockey.snapi.model.match;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

public class Match implements Comparable<Match> {

    /**
     * Marks a match whose id is not yet known; the no-argument and id-less constructors fall back
     * to it.
     */
    public static final int UNKNOWN_ID = -1;

    public static final DateTimeFormatter DATE_TIME_FORMATTER = DateTimeFormatter.ISO_LOCAL_DATE_TIME;

    private int id;
    private GameType gameType;
    private int season;
    private ZonedDateTime matchStart;
    private String away;
    private String home;
    // in the case of a scheduled match that has not yet been played, the awayScore and homeScore have the value of -1
    private Integer awayScore;
    private Integer homeScore;
    private Rink rink;

    /**
     * Leaves every field but id at its default, which toString reports as "Match #-1".
     */
    public Match() {
        this(UNKNOWN_ID);
    }

    public Match(int id) {
        this.id = id;
    }

    /**
     * Builds a match not yet played: both scores are set to -1 and the id to UNKNOWN_ID.
     */
    Match(GameType gameType, int season,
          ZonedDateTime matchStart, String away, String home,
          Rink rink) {
        this(UNKNOWN_ID, gameType, season, matchStart, away, home, -1, -1, rink);
    }

    public Match(GameType gameType, int season,
                 ZonedDateTime matchStart, String away, String home,
                 Integer awayScore, Integer homeScore, Rink rink) {
        this(UNKNOWN_ID, gameType, season, matchStart, away, home, awayScore, homeScore, rink);
    }

    public Match(int id, GameType gameType, int season,
                 ZonedDateTime matchStart, String away, String home,
                 Integer awayScore, Integer homeScore, Rink rink) {
        this.id = id;
        this.gameType = gameType;
        this.season = season;
        this.matchStart = matchStart;
        this.away = away;
        this.home = home;
        this.awayScore = awayScore;
        this.homeScore = homeScore;
        this.rink = rink;
    }

    public int getId() {
        return id;
    }

    public GameType getGameType() {
        return gameType;
    }

    public int getSeason() {
        return season;
    }

    /**
     * Serialises the start without an offset, e.g. "2023-10-07T19:30:00", so matchStart must
     * already be set.
     */
    @JsonProperty("matchStart")
    public String getMatchStartJson() {
        return matchStart.format(DATE_TIME_FORMATTER);
    }

    public ZonedDateTime getMatchStart() {
        return matchStart;
    }

    public String getAway() {
        return away;
    }

    public String getHome() {
        return home;
    }

    public Integer getAwayScore() {
        return awayScore;
    }

    public Integer getHomeScore() {
        return homeScore;
    }

    public Rink getRink() {
        return rink;
    }

    /**
     * Accepts the string form produced by getMatchStartJson and pins it to UTC, so
     * "2023-10-07T19:30" becomes 19:30Z. A date-only string or one carrying an offset fails to
     * parse and is rethrown as IllegalArgumentException, with the parse error as its cause.
     */
    public void setMatchStart(String matchStart) {
        try {
            this.matchStart = ZonedDateTime.of(LocalDateTime.parse(matchStart, DATE_TIME_FORMATTER), ZoneOffset.UTC);
        } catch (DateTimeParseException e) {
            throw new IllegalArgumentException("Provided match start string was in an invalid format. It should be in" +
                    " the format YYYY-MM-DDTHH:mm:ss", e);
        }
    }

    /**
     * Orders by start time only, so a sorted list runs earliest first, and two matches at the same
     * moment compare as 0 whatever their teams. Both matches need matchStart set.
     */
    @Override
    public int compareTo(Match that) {
        return this.matchStart.compareTo(that.getMatchStart());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Match match = (Match) o;

        // The id is left out, so a stored match and a copy with UNKNOWN_ID compare equal. On this
        // side matchStart, away and home must be non-null, while gameType and rink are compared by
        // identity.
        if (season != match.season) return false;
        if (gameType != match.gameType) return false;
        if (!matchStart.equals(match.matchStart)) return false;
        if (!away.equals(match.away)) return false;
        if (!home.equals(match.home)) return false;
        if (awayScore != null ? !awayScore.equals(match.awayScore) : match.awayScore != null) return false;
        if (homeScore != null ? !homeScore.equals(match.homeScore) : match.homeScore != null) return false;
        return rink == match.rink;

    }

    @Override
    public int hashCode() {
        // Mirrors equals by leaving out id; gameType, matchStart, away, home and rink must all be
        // non-null here.
        int result = gameType.hashCode();
        result = 31 * result + season;
        result = 31 * result + matchStart.hashCode();
        result = 31 * result + away.hashCode();
        result = 31 * result + home.hashCode();
        result = 31 * result + (awayScore != null ? awayScore.hashCode() : 0);
        result = 31 * result + (homeScore != null ? homeScore.hashCode() : 0);
        result = 31 * result + rink.hashCode();
        return result;
    }

    @Override
    public String toString() {
        //noinspection SpellCheckingInspection
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("ccc, MMM. dd hh:mma");

        // An object holding only its id, as the id-only constructors leave it, prints just its
        // number.
        if (gameType == null && season == 0 && matchStart == null &&
                away == null && home == null && awayScore == null && homeScore == null &&
                rink == null) {
            return "Match #" + id;
        }

        // A null gameType prints as "UK", the same code GameType.UNKNOWN uses; matchStart and rink
        // must still be set.
        String s = (gameType != null ? gameType.getCode() : "UK")
                + " " + matchStart.format(formatter) + " (UTC)";

        // A missing score, or -1 marking a match not yet played, leaves the scores out.
        if (awayScore != null && homeScore != null && awayScore != -1 && homeScore != -1) {
            // For example: "RS Sat, Oct. 07 07:30PM (UTC) Bears 3 vs. Hawks 2 @ Botany".
            return s +
                    " " + away + " " + awayScore +
                    " vs. " + home + " " + homeScore +
                    " @ " + rink.getFriendlyName();
        } else {
            return s +
                    " " + away +
                    " vs. " + home +
                    " @ " + rink.getFriendlyName();
        }
    }

}
