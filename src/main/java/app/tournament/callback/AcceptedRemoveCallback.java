/*
 * Handles the server's reply to removing one accepted entry from a tournament. On a success status
 * it drops the row at the stored position from the adapter's user list or team list, chosen by the
 * adapter's mode. It then asks for the tournament's group matches again through the profile
 * activity's load handler. Last, it replaces the fragment's tournament with the one in the reply's
 * data. Any other reply, and any failure, leave the list as it was.
 */
package app.tournament.callback;

import android.util.Log;

import com.google.gson.Gson;
import com.caltazo.ssp.TournamentProfileActivity;
import com.caltazo.ssp.fragments.tournament.AcceptedFragment;
import com.caltazo.ssp.models.tournaments.Tournaments;

import app.callbacks.TournamentProfileLoadHandler;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;

import com.google.gson.JsonObject;

public class AcceptedRemoveCallback implements ResponseListener {
    public final AcceptedFragment.AcceptedAdapter adapter;
    /**
     * Index of the row to remove, fixed when the callback is created; it is used unchanged when
     * the reply arrives.
     */
    public final int position;

    public AcceptedRemoveCallback(AcceptedFragment.AcceptedAdapter adapter, int pos) {
        this.adapter = adapter;
        position = pos;
    }

    @Override
    public void onSuccess(JsonObject responseJson) {
        if (responseJson.has("statusDetails")) {
            int status = responseJson.getAsJsonObject("statusDetails").get("code").getAsInt();
            String statusValue = responseJson.getAsJsonObject("statusDetails").get("value").getAsString();
            // Both the numeric code and the text value must match. The text check ignores case, so
            // "SUCCESS" also passes.
            if (status == 200 && statusValue.equalsIgnoreCase("success")) {
                if (adapter.mode.equalsIgnoreCase("buddy")) {
                    adapter.users.remove(position);
                    adapter.notifyItemRemoved(position);
                    // Rows after the removed one move up by one, so the range from the removed
                    // index onward is bound again with the new positions.
                    adapter.notifyItemRangeChanged(position, adapter.users.size());

                } else {
                    adapter.teams.remove(position);
                    adapter.notifyItemRemoved(position);
                    adapter.notifyItemRangeChanged(position, adapter.teams.size());
                }

                TournamentProfileActivity activty = (TournamentProfileActivity) adapter.fragment.getActivity();
                // The id comes from the tournament object that is still in place; the object is
                // replaced from the reply only after the request is sent.
                String tourId = adapter.fragment.tournament.getTournamentId();
                Log.e("message", "calling line 152");
                SportsApiCalls.getGroupMatches(tourId, new TournamentProfileLoadHandler(activty, 2));

                Gson gson = new Gson();
                // The reply's data is taken as the updated tournament and overwrites the
                // fragment's copy.
                adapter.fragment.tournament = gson.fromJson(
                        responseJson.getAsJsonObject("data").toString(), Tournaments.class);

            }
        }
    }

    @Override
    public void onFailure( Throwable t) {

    }
}
