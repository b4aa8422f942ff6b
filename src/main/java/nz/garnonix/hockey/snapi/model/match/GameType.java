package nz.garnonix.hockey.snapi.model.match;

import com.fasterxml.jackson.annotation.JsonValue;

/**
 * The type of a given game, identified by a two-character code. For example "PR" or "PO"
 */
public enum GameType {
    PRACTICE("PR"),
    REGULAR_SEASON("RS"),
    PLAYOFF("PO"),
    UNKNOWN("UK");

    private final String code;

    GameType(String code) {
        this.code = code;
    }

    /**
     * Jackson writes a game type as its two-character code, such as "RS".
     */
    @JsonValue
    public String getCode() {
        return code;
    }

    /**
     * @param code a string of PR, PO, RS
     * @return a GameType, if PR, PO or RS. Otherwise, GameType.UNKNOWN will be returned
     */
    public static GameType parse(String code) {
        // Matching is case-sensitive, so "pr" gives UNKNOWN. A null code throws
        // NullPointerException from the switch.
        switch (code) {
            case "PR":
                return PRACTICE;
            case "RS":
                return REGULAR_SEASON;
            case "PO":
                return PLAYOFF;
            default:
                return UNKNOWN;
        }
    }
}
