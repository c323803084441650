/*
 * Reuses the whole tournament form and changes only where data comes from and goes to: loadSports
 * uses CreateDemoTournamentCallback, and submitTournament passes the tournament to
 * fetchTournamentList with CreateTournamentCallback.
 */
package com.caltazo.ssp;

import app.callbacks.CreateDemoTournamentCallback;
import app.callbacks.CreateTournamentCallback;
import app.network.callbacks.SportsApiCalls;

/**
 * Creates a demo (practice) tournament: the same form as CreateTournamentActivity, with the
 * demo sports list (no golf) and the demo tournament routes; success opens
 * DTournamentInviteToActivity (CreateTournamentCallback / DTournamentIconCallback).
 */
public class DCreateDemoTournamentActivity extends CreateTournamentActivity {

    @Override
    public void loadSports() {
        SportsApiCalls.fetchGroupSummaries(false, false, new CreateDemoTournamentCallback(this));
    }

    @Override
    public void submitTournament() {
        SportsApiCalls.fetchTournamentList(tournament, new CreateTournamentCallback(this));
    }

    /**
     * Static so callbacks holding only this activity can close the dialog; both helpers just
     * dismiss it.
     */
    public static void hideProgressIndicator(DCreateDemoTournamentActivity activity) {
        activity.dialogHelper.dismiss();
    }

    public static void hideLoadingIndicator(DCreateDemoTournamentActivity activity) {
        activity.dialogHelper.dismiss();
    }
}
