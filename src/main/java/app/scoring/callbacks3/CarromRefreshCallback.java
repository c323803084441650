/*
 * Reloads the carrom score after a server reply whose "statusDetails" holds code 200 and
 * "success", compared without regard to case; every other reply and every failure is ignored.
 */
package app.scoring.callbacks3;

import com.google.gson.JsonObject;
import com.caltazo.ssp.scoring.challenges.updates.UpdateD107CarromScoreActivity;

import app.network.callbacks.ResponseListener;

public class CarromRefreshCallback implements ResponseListener{
    // Members
    public final UpdateD107CarromScoreActivity activity;

    // Constructor
    public CarromRefreshCallback(UpdateD107CarromScoreActivity arg){
        this.activity=arg;
    }

    // Overridden Methods from Interface ResponseListener
    @Override
    public void onSuccess(JsonObject statusObject){
        if(statusObject.has("statusDetails")){
            int code=statusObject.getAsJsonObject("statusDetails").get("code").getAsInt();
            String status=statusObject.getAsJsonObject("statusDetails").get("value").getAsString();
            // Both checks must pass: a code of 200 with a value such as "error" does not trigger a
            // reload.
            if(code==200&&status.equalsIgnoreCase("success")){
                activity.loadScore();
            }
        }
    }
    @Override
    public void onFailure(Throwable err){

    }
}
