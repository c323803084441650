package app.callbacks;

import com.google.gson.Gson;
import com.caltazo.ssp.DOrganiseMatchesActivity;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.matches.tt23.OrganizedMatches;

import e.l.e.l_2;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;

/**
 * Saves the tournament, then sends the organized matches under its id.
 */
public class OrganiseMatchesLoadHandler implements ResponseListener
{
    public final DOrganiseMatchesActivity activity;

    public final OrganizedMatches matches;

    public OrganiseMatchesLoadHandler(DOrganiseMatchesActivity activity, OrganizedMatches matches)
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
    public void onSuccess(l_2 jsonObject)
    {
        DOrganiseMatchesActivity.getProgressDialog(activity).dismiss();
        if (jsonObject.y("statusDetails"))
        {
            int code = jsonObject.x("statusDetails").u("code").c();
            String value = jsonObject.x("statusDetails").u("value").l();
            if (code == 200 && value.equalsIgnoreCase("success"))
            {
                Gson gson = new Gson();
                // The tournament must be saved first, because its id keys the matches update.
                activity.tournament = gson.d(jsonObject.x("data").toString(), Tournaments.class);
                // The second request is handled by OrganiseMatchesCallback2.
                SportsApiCalls.updateOrganizedMatches(activity.tournament.getTournamentId(), matches, new OrganiseMatchesCallback2(activity));
            }
        }
    }
}
