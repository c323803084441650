/*
 * Sets up reaction state for one tournament match on a NewFeedActions item. It fills
 * item.tournamentAction from the reply, or with a blank action tagged with matchId and
 * tournamentId. It appends the reply's users to item.buddies before bindReactions reads both. The
 * two ids are kept only to build that blank action.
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
 * Loads the tournament action and buddies for one match, and always ends in bindReactions when
 * statusDetails is present or the request fails.
 */
public class TournamentMatchActionCallback implements ResponseListener{

    /**
     * The item whose tournamentAction and buddies are filled. Its bindReactions is the last step
     * of every outcome that gets past the status check.
     */
    public final NewFeedActions item;
    public final String matchId;
    public final String tournamentId;

    public TournamentMatchActionCallback(NewFeedActions gFThis, String matchId, String tournamentId) {
        this.item = gFThis;
        this.matchId = matchId;
        this.tournamentId = tournamentId;
    }

    @Override
    public void onSuccess(JsonObject response) {
        if (response.has("statusDetails")){
            // statusDetails without code or value throws here, before bindReactions, so reactions
            // stay unbound.
            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
            if(code == 200 && value.equalsIgnoreCase("success")){
                JsonObject data = response.getAsJsonObject("data");
                Gson gson = new Gson();
                // A missing or JSON-null tournamentAction produces null here, which is replaced
                // below by an empty action keyed by the match and tournament ids.
                item.tournamentAction = gson.fromJson(data.get("tournamentAction"), TournamentAction.class);
                if(item.tournamentAction == null){
                    item.tournamentAction = new TournamentAction();
                    item.tournamentAction.setMatchId(matchId);
                    item.tournamentAction.setTournamentId(tournamentId);
                }
                // A success reply without a users array throws on size, so bindReactions is not
                // reached.
                JsonArray users = data.getAsJsonArray("users");
                if(users.size()>0){
                    for(JsonElement el : users) {
                        // Each element must be a JSON object, since getAsJsonObject throws on
                        // anything else. The object is then reparsed from its string form.
                        User bud = gson.fromJson(el.getAsJsonObject().toString(), User.class);
                        // Buddies are appended each time, so repeated calls accumulate duplicates.
                        item.buddies.add(bud);
                    }
                }
            } else {
                // A non-success status still gets an empty action, so reactions can bind with
                // default state.
                item.tournamentAction = new TournamentAction();
                item.tournamentAction.setMatchId(matchId);
                item.tournamentAction.setTournamentId(tournamentId);
            }
            // A response without statusDetails skips this call, and reactions stay unbound.
            item.bindReactions();
        }
    }

    @Override
    public void onFailure(Throwable e) {
        // A failed request gets the same blank action as a non-success status, so reactions still
        // bind with default state.
        item.tournamentAction = new TournamentAction();
        item.tournamentAction.setMatchId(matchId);
        item.tournamentAction.setTournamentId(tournamentId);
        item.bindReactions();
    }
}
