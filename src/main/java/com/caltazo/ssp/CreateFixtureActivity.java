package com.caltazo.ssp;

import android.os.Bundle;

import com.caltazo.ssp.models.tournaments.Tournaments;

import app.callbacks.CreateFixtureCallback;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;

/**
 * Sets up the knockout fixture of a real tournament: the same screen as the demo one (extras
 * tournament, users, teams; result code 1007 with "scheduled"). CreateFixtureCallback knows the
 * tournament as tournament, the demo screen as tournaments: both name the same object.
 */
public class CreateFixtureActivity extends DCreateFixtureActivity {

    public Tournaments tournament;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so tournament refers to whatever tournaments holds at that
        // point. If tournaments is later assigned another object, tournament still refers to the
        // old one.
        tournament = tournaments;
    }

    @Override
    public Class<?> selectionScreen() {
        return BuddiesTeamsSelectionForFixtureActivity.class;
    }

    /** Stores the fixture (tournaments/update-fixture). */
    @Override
    public void sendFixture(ResponseListener listener) {
        // fixture is the parent's field, sent together with the tournament's id.
        SportsApiCalls.updateFixture(tournaments.getTournamentId(), fixture, listener);
    }

    /** Saves the now scheduled tournament; CreateFixtureCallback returns to FixtureFragment. */
    @Override
    public void saveScheduledTournament() {
        SportsApiCalls.saveTournament(tournaments, new CreateFixtureCallback(this));
    }
}
