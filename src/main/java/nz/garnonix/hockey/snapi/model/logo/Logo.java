/*
 * Pairs a team name with a logo URL and orders logos by team name alone. The constructor
 * lower-cases the team, so equals, hashCode and compareTo all work on the lower-cased form. The
 * no-argument constructor leaves both fields null.
 */
package nz.garnonix.hockey.snapi.model.logo;

public class Logo implements Comparable<Logo> {

    private final String team;
    private final String url;

    public Logo() {
        this.team = null;
        this.url = null;
    }

    public Logo(String team, String url) {
        // the team name is always stored in lower case
        if (team != null) {
            this.team = team.toLowerCase();
        } else {
            this.team = null;
        }
        this.url = url;
    }

    public String getTeam() {
        return team;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Logo logo = (Logo) o;

        // Equal when team and url both match, or when the teams match and both urls are null.
        return (team != null && logo.getTeam() != null && team.equals(logo.team)
                && url != null && logo.url != null && url.equals(logo.url)) ||
                logo.url == null && url == null && (team != null ? team.equals(logo.team) : logo.team == null);
    }

    @Override
    public int hashCode() {
        // Combines team then url with the usual 31 multiplier, with null counting as 0. Logos that
        // equals accepts therefore share a hash.
        int result = team != null ? team.hashCode() : 0;
        result = 31 * result + (url != null ? url.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Logo[" + team + " @ " + url + "]";
    }

    @Override
    public int compareTo(Logo that) {
        // Only the team decides the order, so two logos for one team with different URLs compare
        // as 0. The raw String result is clamped to -1, 0 or 1, so "avs" against "bears" gives -1
        // rather than the character difference.
        int compareTo = getTeam().compareTo(that.getTeam());

        if (compareTo < 0) {
            return -1;
        } else if (compareTo > 0) {
            return 1;
        } else {
            return 0;
        }
    }

}
