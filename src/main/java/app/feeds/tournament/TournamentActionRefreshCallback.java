/*
 * Fills the handler's action for one match and tournament from the server and then calls
 * updateReactions. On a failure, on any status other than 200 with value "success", or when the
 * data carries no tournamentAction, holder.action becomes a blank action holding the stored ids.
 * As a result it is non-null whenever updateReactions runs. Without a statusDetails key nothing is
 * set and updateReactions is not called.
 */
package app.feeds.tournament;

import com.google.gson.Gson;
import com.caltazo.ssp.models.actions.TournamentAction;
import com.caltazo.ssp.models.users.User;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

public class TournamentActionRefreshCallback implements ResponseListener {
    public final FeedActionHandler holder;
    public final String matchId;
    public final String tournamentId;

    public TournamentActionRefreshCallback(FeedActionHandler h, String m_id, String t_id) {
        holder = h;
        matchId = m_id;
        tournamentId = t_id;
    }

    @Override
    public void onFailure(Throwable throwable) {
        holder.action = new TournamentAction();
        holder.action.setMatchId(matchId);
        holder.action.setTournamentId(tournamentId);
        holder.updateReactions();
    }

    @Override
    public void onSuccess(JsonObject responseJson) {
        if (responseJson.has("statusDetails")) {
            int code = responseJson.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = responseJson.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && value.equalsIgnoreCase("success")) {
                JsonObject jsonObject = responseJson.getAsJsonObject("data");
                Gson gson = new Gson();
                // A missing or JSON-null tournamentAction makes fromJson return null, which is
                // handled just below.
                holder.action = gson.fromJson(jsonObject.get("tournamentAction")
                        , TournamentAction.class);
                if (holder.action == null) {
                    holder.action = new TournamentAction();
                    holder.action.setMatchId(matchId);
                    holder.action.setTournamentId(tournamentId);
                }
                JsonArray buddies = jsonObject.getAsJsonArray("users");
                // Users are added after any already in holder.buddies; an empty array adds
                // nothing.
                if (buddies.size() > 0) {
                    for (JsonElement je : buddies) {
                        User contact = gson
                                .fromJson(je.getAsJsonObject().toString()
                                        , User.class);
                        holder.buddies.add(contact);
                    }
                }
            } else {
                holder.action = new TournamentAction();
                holder.action.setMatchId(matchId);
                holder.action.setTournamentId(tournamentId);
            }
            // Runs for both the success and the non-success status branch, after holder.action has
            // been set.
            holder.updateReactions();
        }
    }
}
