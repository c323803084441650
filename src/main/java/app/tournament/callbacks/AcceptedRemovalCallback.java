/*
 * Handles the server reply to removing an accepted invite. On a success status it drops the row at
 * the stored position from the adapter's users or teams list, and passes the tournament id to
 * readScheduleDetails with a TournamentProfileCallback for the fragment's activity. It then
 * replaces the fragment's tournament with the one in the response data.
 */
package app.tournament.callbacks;

import com.google.gson.Gson;
import com.caltazo.ssp.DTournamentProfileActivity;
import com.caltazo.ssp.fragments.tournament.demos.DAcceptedFragment;
import com.caltazo.ssp.models.tournaments.Tournaments;

import com.google.gson.JsonObject;
import app.callbacks.TournamentProfileCallback;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;

public class AcceptedRemovalCallback implements ResponseListener {

    public final DAcceptedFragment.AcceptedInvitesAdapter adapter;
    /**
     * Index into users or teams as captured when the callback was built; it is used unchanged at
     * removal time.
     */
    public final int                                      position;

    public AcceptedRemovalCallback(DAcceptedFragment.AcceptedInvitesAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onSuccess(JsonObject response) {
        if (response.has("statusDetails")) {
            int code     = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
            if ((code == 200) && (value.equalsIgnoreCase("success"))) {
                // A mode of "buddy", in any letter case, means the rows are users; every other
                // mode uses teams.
                if (adapter.tournamentMode.equalsIgnoreCase("buddy")) {
                    adapter.users.remove(position);
                    adapter.notifyItemRemoved(position);
                    // The count is the size after removal: with five rows and position 1 removed,
                    // rows from 1 onward (count 4) rebind.
                    adapter.notifyItemRangeChanged(position, adapter.users.size());
                }else {
                    adapter.teams.remove(position);
                    adapter.notifyItemRemoved(position);
                    adapter.notifyItemRangeChanged(position, adapter.teams.size());
                }
                // Any exception while getting the activity or id is swallowed, so the list change
                // above and the tournament update below still happen.
                try {
                    DTournamentProfileActivity activity = (DTournamentProfileActivity) adapter.fragment.getActivity();
                    // The id comes from the old tournament, which is replaced from the response
                    // only afterwards.
                    String tournamentId = adapter.fragment.tournament.getTournamentId();
                    if (activity != null) {
                        SportsApiCalls.readScheduleDetails(tournamentId, new TournamentProfileCallback(activity, 2));
                    }
                } catch (Exception ignored) {
                }
                Gson gson = new Gson();
                JsonObject data = response.getAsJsonObject("data");
                Tournaments tournament = gson.fromJson(data.toString(), Tournaments.class);
                adapter.fragment.tournament = tournament;
            }
        }
    }

    @Override
    public void onFailure(Throwable error) {

    }
}
