/*
 * Lists the rinks a match can be played at; Jackson writes each one as its friendly name, e.g.
 * "Botany".
 */
package nz.garnonix.hockey.snapi.model.match;

import com.fasterxml.jackson.annotation.JsonValue;

public enum Rink {
    AVONDALE("Avondale"),
    BOTANY("Botany"),
    UNKNOWN("Unknown");

    private final String name;

    Rink(String name) {
        this.name = name;
    }

    @JsonValue
    public String getFriendlyName() {
        return name;
    }
}
