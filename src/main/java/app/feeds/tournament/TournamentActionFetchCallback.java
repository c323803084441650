/*
 * Loads the tournament action for one match and tournament into the presenter and then asks it to
 * redraw reactions. Every path that reaches refreshReactions first leaves holder.tournamentAction
 * non-null. On success it holds the parsed action. On a failure, a non-success status or an absent
 * action, it holds a blank action carrying the stored match and tournament ids. A reply with no
 * statusDetails key changes nothing and triggers no refresh.
 */
package app.feeds.tournament;

import com.google.gson.Gson;
import com.caltazo.ssp.models.actions.TournamentAction;
import com.caltazo.ssp.models.users.User;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

public class TournamentActionFetchCallback implements ResponseListener {
    public final TournamentFeedPresenter holder;
    public final String matchId;
    public final String tournamentId;

    public TournamentActionFetchCallback(TournamentFeedPresenter h, String m_id, String t_id) {
        holder = h;
        matchId = m_id;
        tournamentId = t_id;
    }

    @Override
    public void onFailure(Throwable throwable) {
        // A failed request still installs a blank action with both ids before refreshing.
        holder.tournamentAction = new TournamentAction();
        holder.tournamentAction.setMatchId(matchId);
        holder.tournamentAction.setTournamentId(tournamentId);
        holder.refreshReactions();
    }

    @Override
    public void onSuccess(JsonObject responseJson) {
        if (responseJson.has("statusDetails")) {
            int code = responseJson.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = responseJson.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && value.equalsIgnoreCase("success")) {
                JsonObject jsonObject = responseJson.getAsJsonObject("data");
                Gson gson = new Gson();
                // fromJson returns null when the data has no tournamentAction key or holds JSON
                // null, and the check below replaces that with a blank action.
                holder.tournamentAction = gson.fromJson(jsonObject.get("tournamentAction")
                        , TournamentAction.class);
                if (holder.tournamentAction == null) {
                    holder.tournamentAction = new TournamentAction();
                    holder.tournamentAction.setMatchId(matchId);
                    holder.tournamentAction.setTournamentId(tournamentId);
                }
                JsonArray buddies = jsonObject.getAsJsonArray("users");
                if (buddies.size() > 0) {
                    // Each user is appended to holder.buddies; the list is not cleared here, so it
                    // keeps any earlier entries.
                    for (JsonElement je : buddies) {
                        User contact = gson
                                .fromJson(je.getAsJsonObject().toString(), User.class);
                        holder.buddies.add(contact);
                    }
                }
            } else {
                holder.tournamentAction = new TournamentAction();
                holder.tournamentAction.setMatchId(matchId);
                holder.tournamentAction.setTournamentId(tournamentId);
            }
            // Runs after either status branch, once holder.tournamentAction has been set.
            holder.refreshReactions();
        }
    }
}
