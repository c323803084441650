/*
 * Completes fixture creation. A success response marks the activity's tournament as scheduled and
 * closes the activity with result code 1007 and a "scheduled" extra set to true. Other statuses
 * and failed requests leave the activity open and show nothing.
 */
package app.callbacks;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.caltazo.ssp.CreateFixtureActivity;

import app.network.callbacks.ResponseListener;

public class CreateFixtureCallback implements ResponseListener {
    
    
    public final CreateFixtureActivity activity;
    
    public CreateFixtureCallback(CreateFixtureActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onSuccess(JsonObject result) {
        if( result.has("statusDetails") ) {
            int status = result.getAsJsonObject("statusDetails").get("code").getAsInt();
            String statusValue = result.getAsJsonObject("statusDetails").get("value").getAsString();
            if( status == 200 && statusValue.equalsIgnoreCase("success") ) {
                activity.tournament.setScheduledTournament(true);
                Intent intent = new Intent();
                intent.putExtra("scheduled", true);
                // setResult comes before finish so that the caller receives code 1007 together
                // with the boolean "scheduled" extra.
                activity.setResult(1007, intent);
                activity.finish();
            }
        }
    }
    
    @Override
    public void onFailure(Throwable error) {
    
    }
}
