/*
 * Tests Logo's team handling. The team is kept in lower case, equality and hashing use the
 * lower-cased team together with the URL, and the natural order sorts by team.
 */
package nz.garnonix.hockey.snapi.model.logo;

import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

class LogoTest {

    @Test
    void logosKeepTheTeamInLowerCaseAndSortByTeam() {
        // The teams are in mixed, upper and lower case, and the sort must order them and report
        // them all in lower case.
        List<Logo> logos = new ArrayList<>(Arrays.asList(
                new Logo("Hawks", "h.png"), new Logo("DUCKS", "d.png"), new Logo("bears", "b.png")));
        Collections.sort(logos);
        assertEquals(Arrays.asList("bears", "ducks", "hawks"),
                Arrays.asList(logos.get(0).getTeam(), logos.get(1).getTeam(), logos.get(2).getTeam()));
    }

    @Test
    void equalLogosShareTeamAndUrl() {
        // Teams that differ only in case are equal. A different URL breaks equality even when the
        // team is the same.
        assertEquals(new Logo("Ducks", "d.png"), new Logo("ducks", "d.png"));
        assertNotEquals(new Logo("Ducks", "d.png"), new Logo("Ducks", "other.png"));
        assertEquals(new Logo("Ducks", null), new Logo("DUCKS", null));
        assertNotEquals(new Logo("Ducks", null), new Logo("Hawks", null));
        // a logo without team or url can be hashed, as in a set
        assertEquals(2, new HashSet<>(Arrays.asList(new Logo(), new Logo("Ducks", null), new Logo("DUCKS", null))).size());
    }
}
