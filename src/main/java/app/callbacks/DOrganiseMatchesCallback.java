/*
 * Handles the first of two chained requests on the match-organising screen. On a 200 "success"
 * reply it parses the returned tournament onto the activity, then sends the stored
 * OrganizedMatches under that tournament's id, and DOrganiseMatchesHandler takes the second reply.
 * The dialog is dismissed before the status is read, so it closes whatever the reply holds.
 */
package app.callbacks;

import com.google.gson.Gson;
import com.caltazo.ssp.DOrganiseMatchesActivity;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.matches.tt23.OrganizedMatches;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;

/**
 * Saves the tournament, then sends the organized matches under its id.
 */
public class DOrganiseMatchesCallback implements ResponseListener
{
    public final DOrganiseMatchesActivity activity;

    /**
     * Matches captured when the first request was made; they are sent unchanged, and only after
     * the tournament reply succeeds.
     */
    public final OrganizedMatches matches;

    public DOrganiseMatchesCallback(DOrganiseMatchesActivity activity, OrganizedMatches matches)
    {
        this.activity = activity;
        this.matches = matches;
    }

    @Override
    public void onFailure(Throwable error)
    {
        // Failure and success each dismiss a different progress dialog.
        DOrganiseMatchesActivity.getProgressDialogOnFailure(activity).dismiss();
    }

    @Override
    public void onSuccess(JsonObject jsonObject)
    {
        DOrganiseMatchesActivity.getProgressDialog(activity).dismiss();
        if (jsonObject.has("statusDetails"))
        {
            int code = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
            // Any other status stops the chain here, so the matches are never sent.
            if (code == 200 && value.equalsIgnoreCase("success"))
            {
                Gson gson = new Gson();
                // The tournament must be saved first, because its id keys the matches update.
                activity.tournament = gson.fromJson(jsonObject.getAsJsonObject("data").toString(), Tournaments.class);
                // The second request is handled by DOrganiseMatchesHandler.
                SportsApiCalls.updateOrganizedMatches(activity.tournament.getTournamentId(), matches, new DOrganiseMatchesHandler(activity));
            }
        }
    }
}
