/*
 * Receives the result of a challenge-action request, stores a ChallengeAction on the shared
 * ChallengeFeedController, and then asks the controller to redraw reactions with bindReactions.
 * Three cases leave the controller with an empty ChallengeAction that carries only the match and
 * challenge ids given to the constructor: a failed call, a non-success status, and a response with
 * no challengeAction. So bindReactions always finds a non-null action. A response without
 * statusDetails changes nothing and skips bindReactions.
 */
package app.util;

import com.google.gson.Gson;
import com.caltazo.ssp.models.actions.ChallengeAction;
import com.caltazo.ssp.models.users.User;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

public class ChallengeActionCallback implements ResponseListener {
    public final ChallengeFeedController holder;
    public final String matchId;
    public final String challengeId;

    public ChallengeActionCallback(ChallengeFeedController holder, String matchId, String challengeId) {
        this.holder = holder;
        this.matchId = matchId;
        this.challengeId = challengeId;
    }

    @Override
    public void onFailure(Throwable throwable) {
        holder.challengeAction = new ChallengeAction();
        holder.challengeAction.setMatchId(matchId);
        holder.challengeAction.setChallengeId(challengeId);
        holder.bindReactions();
    }

    @Override
    public void onSuccess(JsonObject jsonResponse) {
        if (jsonResponse.has("statusDetails")) {
            int statusCode = jsonResponse.getAsJsonObject("statusDetails")
                    .get("code").getAsInt();
            String statusValue = jsonResponse.getAsJsonObject("statusDetails")
                    .get("value").getAsString();
            if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {
                JsonObject dataObj = jsonResponse.getAsJsonObject("data");
                Gson gson = new Gson();
                holder.challengeAction = gson.fromJson(dataObj
                        .get("challengeAction"), ChallengeAction.class);
                // Gson yields null when the challengeAction member is absent or JSON null, and
                // this fallback keeps the controller's action non-null.
                if (holder.challengeAction == null) {
                    holder.challengeAction = new ChallengeAction();
                    holder.challengeAction.setMatchId(matchId);
                    holder.challengeAction.setChallengeId(challengeId);
                }
                // The data object is expected to hold a users array. contacts is never cleared
                // here, so each successful response adds to whatever earlier ones left.
                JsonArray userArray = dataObj.getAsJsonArray("users");
                if (userArray.size() > 0) {
                    for (JsonElement userObj : userArray) {
                        User userProfile = gson.fromJson(userObj
                                .getAsJsonObject().toString(), User.class);
                        holder.contacts.add(userProfile);
                    }
                }
            } else {
                holder.challengeAction = new ChallengeAction();
                holder.challengeAction.setMatchId(matchId);
                holder.challengeAction.setChallengeId(challengeId);
            }
            holder.bindReactions();
        }
    }
}
