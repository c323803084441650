/*
 * Handles the reply to a team request made from TeamRequestFragment for one team id. A successful
 * reply only asks the fragment's adapter to redraw. A failed request moves the team id back from
 * memberIds to appliedIds.
 */
package e.t.a.iq.teams;

import com.google.gson.JsonObject;
import com.caltazo.ssp.fragments.teams.TeamRequestFragment;

import app.network.callbacks.ResponseListener;

public class TeamRequestCallback implements ResponseListener {

    public final TeamRequestFragment fragment;
    public final String teamId;
    public TeamRequestCallback(TeamRequestFragment fragment, String teamId) {
        this.fragment = fragment;
        this.teamId = teamId;
    }

    @Override
    public void onSuccess(JsonObject response) {
        // statusDetails is read unchecked, so the reply must include it.
        int statusCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
        String statusMessage = response.getAsJsonObject("statusDetails").get("value").getAsString();

        if (statusCode == 200 && statusMessage.equalsIgnoreCase("success")) {
            // The success path changes no list and only tells the adapter to refresh.
            fragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(Throwable e) {
        // The id is taken out of memberIds and put back into appliedIds.
        fragment.memberIds.remove(teamId);
        fragment.appliedIds.add(teamId);
    }


}
