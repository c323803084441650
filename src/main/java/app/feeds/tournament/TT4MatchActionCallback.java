/*
 * Fills the feed controller's tournamentAction and buddies from the action-state reply, then calls
 * bindActions. A success reply uses the returned action, or a new one keyed by the constructor's
 * ids when it is null, and appends each returned user to buddies; a non-success status or a
 * network failure both fall back to that new action without touching buddies. The controller's
 * fields are the shared state: this callback writes them and leaves the UI to bindActions.
 */
package app.feeds.tournament;

import com.google.gson.Gson;
import com.caltazo.ssp.models.actions.TournamentAction;
import com.caltazo.ssp.models.users.User;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

/**
 * Loads the viewer's action state for the tournament and then binds the action UI. Every path that
 * reaches bindActions leaves tournamentAction non-null.
 */
public class TT4MatchActionCallback implements ResponseListener {
    public final TournamentFeedController fragment;
    public final String matchId;
    /**
     * Both ids are used only to key the fallback action.
     */
    public final String tournamentId;

    public TT4MatchActionCallback(TournamentFeedController tournamentFeedController, String matchId, String tournamentId) {
        fragment = tournamentFeedController;
        this.matchId = matchId;
        this.tournamentId = tournamentId;
    }

    @Override
    public void onSuccess(JsonObject jsonObject) {
        // With no statusDetails, bindActions is never called and tournamentAction keeps its
        // earlier value.
        if (jsonObject.has("statusDetails")) {
            int code = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
            // The status value is compared ignoring case, so "Success" also passes.
            if (code == 200 && value.equalsIgnoreCase("success")) {
                JsonObject data = jsonObject.getAsJsonObject("data");
                Gson gson = new Gson();
                // Gson gives null for a JSON null, so a fresh action keyed by the match and
                // tournament ids replaces it.
                fragment.tournamentAction = gson.fromJson(data.get("tournamentAction"), TournamentAction.class);
                if((fragment.tournamentAction == null)){
                    fragment.tournamentAction = new TournamentAction();
                    fragment.tournamentAction.setMatchId(matchId);
                    fragment.tournamentAction.setTournamentId(tournamentId);
                }
                // getAsJsonArray returns null for a missing key, so a success reply must include
                // "users"; an empty array adds nothing.
                JsonArray jsonArray = data.getAsJsonArray("users");
                if (jsonArray.size() > 0) {
                    for (JsonElement jsonElement : jsonArray) {
                        User user = gson.fromJson(jsonElement.getAsJsonObject().toString(), User.class);
                        // Buddies are appended, so repeated calls on the same controller add the
                        // same users again.
                        fragment.buddies.add(user);
                    }
                }
            }else{
                // Non-success status: the same fallback as onFailure, but buddies stay as they
                // were.
                fragment.tournamentAction = new TournamentAction();
                fragment.tournamentAction.setMatchId(matchId);
                fragment.tournamentAction.setTournamentId(tournamentId);
            }
            // Runs after either branch, so any reply with statusDetails binds the actions.
            fragment.bindActions();
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        // A network failure still binds the actions, using an empty action for this match and
        // tournament.
        fragment.tournamentAction = new TournamentAction();
        fragment.tournamentAction.setMatchId(matchId);
        fragment.tournamentAction.setTournamentId(tournamentId);
        fragment.bindActions();
    }
}
