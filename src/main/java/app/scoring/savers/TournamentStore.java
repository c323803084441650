/*
 * Pairs one tournament with a PreferenceStore built from the Android context, so that response
 * callbacks such as FixturePairListener can reach the tournament through its public field.
 */
package app.scoring.savers;

import android.content.Context;

import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.users.User;

import app.storage.PreferenceStore;

public class TournamentStore {

    public PreferenceStore prefs;
    public Tournaments tournament ;
    public TournamentStore(Context context, Tournaments tournament, String tournamentStatus){
        this.tournament = tournament ;
        prefs = new PreferenceStore(context);
        User user = (User)prefs.get("user");
    }
}
