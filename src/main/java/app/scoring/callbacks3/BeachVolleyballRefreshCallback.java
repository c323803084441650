/*
 * Reacts to a server reply for the beach volleyball score screen by reloading the challenge score
 * only when the reply's "statusDetails" carries code 200 and a value of "success" in any letter
 * case.
 */
package app.scoring.callbacks3;

import com.google.gson.JsonObject;
import com.caltazo.ssp.scoring.challenges.updates.UpdateD107BeachVolleyballScoreActivity;

import app.network.callbacks.ResponseListener;

public class BeachVolleyballRefreshCallback implements ResponseListener {
    // Members
    public final UpdateD107BeachVolleyballScoreActivity activity;

    // Constructor
    public BeachVolleyballRefreshCallback(UpdateD107BeachVolleyballScoreActivity arg){
        this.activity=arg;
    }

    // Overridden Methods from Interface ResponseListener
    @Override
    public void onSuccess(JsonObject statusObject){
        if(statusObject.has("statusDetails")){
            int code=statusObject.getAsJsonObject("statusDetails").get("code").getAsInt();
            String status=statusObject.getAsJsonObject("statusDetails").get("value").getAsString();

            // Any other code or value, or a reply without "statusDetails", leaves the screen
            // unchanged; failures are ignored as well.
            if(code==200&&status.equalsIgnoreCase("success")){
                activity.loadChallengeScore();
            }
        }
    }
    @Override
    public void onFailure(Throwable err){

    }
}
