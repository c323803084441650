package com.caltazo.ssp;

import com.caltazo.ssp.models.tournaments.matches.tt23.OrganizedMatches;

import app.callbacks.OrganiseTT3MatchesCallback;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;

/**
 * Organising even TT3 pools works the same for real and demo tournaments (same extras:
 * tournament, users, teams, tt23Matches, type), so the real screen is the demo one saving through
 * the real routes.
 */
public class OrganiseTT3MatchesActivity extends DOrganiseTT3MatchesActivity {

    /**
     * Overrides the parent's selection screen so this activity leads to the real buddies-and-teams
     * selection.
     */
    @Override
    public Class<?> selectionScreen() {
        return BuddiesTeamsSelectionForFixtureActivity.class;
    }

    /** Saves the scheduled tournament (tournaments/update-tournament), then the organised matches. */
    @Override
    public void saveOrganisedTournament(OrganizedMatches organizedMatches) {
        // The matches go into the callback rather than being sent here, so they go out only after
        // the tournament save has answered.
        SportsApiCalls.saveTournament(tournament, new OrganiseTT3MatchesCallback(this, organizedMatches));
    }

    /** Then sends its organised matches (tournaments/organize-tt23). */
    @Override
    public void sendOrganisedMatches(OrganizedMatches organizedMatches, ResponseListener listener) {
        // Reads the tournament id when called, after the save has answered.
        SportsApiCalls.organizeTournamentMatches(tournament.getTournamentId(), organizedMatches, listener);
    }
}
