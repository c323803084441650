/*
 * Keeps the parent's organise screen and changes only the save: fetchTournamentList is sent the
 * tournament, and the organised matches travel along inside DOrganiseMatchesCallback. setUpdated
 * records the outcome and ends the screen through finishWithScheduled. The two static getters give
 * dialogHelper to callbacks that hold only this activity.
 */
package com.caltazo.ssp;

import com.caltazo.ssp.models.tournaments.matches.tt23.OrganizedMatches;

import app.callbacks.DOrganiseMatchesCallback;
import app.dialog.DialogHelper;
import app.network.callbacks.SportsApiCalls;

/**
 * Organises the league stage of a demo TT2 tournament: the real organise screen (same extras
 * tournament, users, teams; request 1008). The demo save callbacks (DOrganiseMatchesCallback,
 * DOrganiseMatchesHandler) reach the screen through the helpers below.
 */
public class DOrganiseMatchesActivity extends OrganiseMatchesActivity {

    /**
     * False until setUpdated stores a result.
     */
    public boolean updated;

    /** The demo routes: the tournament, then its organised matches (DOrganiseMatchesCallback). */
    @Override
    public void saveOrganisedMatches(OrganizedMatches organizedMatches) {
        SportsApiCalls.fetchTournamentList(tournament, new DOrganiseMatchesCallback(this, organizedMatches));
    }

    /** Marks the matches as saved and returns "scheduled" to the demo matches fragment. */
    public static void setUpdated(DOrganiseMatchesActivity activity, boolean updated) {
        activity.updated = updated;
        finishWithScheduled(activity, updated);
    }

    public static DialogHelper getProgressDialog(DOrganiseMatchesActivity activity) {
        return activity.dialogHelper;
    }

    /**
     * Returns the same helper as getProgressDialog.
     */
    public static DialogHelper getProgressDialogOnFailure(DOrganiseMatchesActivity activity) {
        return activity.dialogHelper;
    }
}
