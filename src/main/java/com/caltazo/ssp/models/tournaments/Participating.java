/*
 * Holds one entry of ids (its own, a user's, a team's and a tournament's) with an active flag and
 * a timestamp, and makes lists of such entries sort newest first. compareTo turns each timestamp
 * into a Calendar, drops the millisecond part, and compares the two whole-second instants in
 * reverse.
 */
package com.caltazo.ssp.models.tournaments;

import java.io.Serializable;
import java.util.Calendar;

@SuppressWarnings("WeakerAccess")
public class Participating implements Serializable, Comparable<Participating> {

    public String id;
    public String userId;
    public String teamId;
    public String tournamentId;
    public boolean active;
    public long timestamp;

    public Participating() {}

    public Participating(String id, String userId, String teamId, String tournamentId, boolean active, long timestamp) {
        this.id = id;
        this.userId = userId;
        this.teamId = teamId;
        this.tournamentId = tournamentId;
        this.active = active;
        this.timestamp = timestamp;
    }

    @Override
    public int compareTo(Participating p) {
        // Fresh Calendar instances are built on every call, so comparisons share no state; p must
        // be non-null, or p.getTimestamp() throws NullPointerException.
        Calendar current = Calendar.getInstance();
        Calendar other = Calendar.getInstance();

        current.clear();
        other.clear();

        current.setTimeInMillis(timestamp);
        // Zeroing MILLISECOND makes timestamps within the same second equal: 10500 and 10900 both
        // become 10000 and compare as 0.
        current.set(Calendar.MILLISECOND, 0);

        other.setTimeInMillis(p.getTimestamp());
        other.set(Calendar.MILLISECOND, 0);

        // Returns 1 when this entry is earlier, which places it after the other; so 9000 against
        // 10000 gives 1, and sorting puts the later entry first.
        if (current.before(other)) return 1; // Descending order
        else if (other.before(current)) return -1;
        // both are equal in order
        else return 0;
    }

    public String getId() {
        return this.id;
    }

    public String getTeamId() {
        return this.teamId;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public String getTournamentId() {
        return this.tournamentId;
    }

    public String getUserId() {
        return this.userId;
    }

    public boolean isActive() {
        return this.active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTournamentId(String tournamentId) {
        this.tournamentId = tournamentId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "Participating(id=" + this.getId() + ", userId=" + this.getUserId() + ", teamId=" + this.getTeamId() + ", tournamentId=" + this.getTournamentId() + ", active=" + this.isActive() + ", timestamp=" + this.getTimestamp() + ")";
    }
}
