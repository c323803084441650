/*
 * After a 200 "success" reply, asks the server for the challenge's status by its id and reloads
 * the D104 score card; other replies and every failure change nothing.
 */
package app.scoring.callbacks3;

import com.google.gson.JsonObject;
import com.caltazo.ssp.scoring.challenges.updates.UpdateD104Activity;

import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;

public class D104RefreshCallback implements ResponseListener{
    // Members
    public final UpdateD104Activity activity;

    // Constructor
    public D104RefreshCallback(UpdateD104Activity arg){
        this.activity=arg;
    }

    // Overridden Methods
    @Override
    public void onSuccess(JsonObject statusObject){
        if(statusObject.has("statusDetails")){
            int code=statusObject.getAsJsonObject("statusDetails").get("code").getAsInt();
            String status=statusObject.getAsJsonObject("statusDetails").get("value").getAsString();
            if(code==200&&status.equalsIgnoreCase("success")){
                // Both methods of this listener ignore the outcome, so the status request has no
                // effect on the screen here.
                SportsApiCalls.fetchChallengeStatus(activity.challenge.getChallengeId(), new ResponseListener() {
                    @Override
                    public void onSuccess(JsonObject statusObject) {
                    // Do Nothing
                    }
                    @Override
                    public void onFailure(Throwable err) {
                    // Do Nothing
                    }
                });
                // loadScoreCard is called here rather than from the status listener, so the reload
                // does not depend on the status reply's outcome.
                activity.loadScoreCard();
            }
        }
    }
    @Override
    public void onFailure(Throwable err){
        // Do Nothing
    }
}
