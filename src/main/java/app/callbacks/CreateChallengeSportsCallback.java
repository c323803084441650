/*
 * Fills the create-challenge screen's sports list from the server. The dialog is dismissed on both
 * outcomes. On a 200/"success" status, each element of the data array is parsed into a Sports
 * object and appended to activity.sportsList.
 */
package app.callbacks;

import com.google.gson.Gson;
import com.caltazo.ssp.CreateChallengeActivity;
import com.caltazo.ssp.models.sports.Sports;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

public class CreateChallengeSportsCallback implements ResponseListener {
    public final CreateChallengeActivity activity;
    public CreateChallengeSportsCallback(CreateChallengeActivity activity) {this.activity = activity;}
    @Override
    public void onFailure(Throwable throwable) {
        CreateChallengeActivity.getActivityDialog(activity).dismiss();
    }

    @Override
    public void onSuccess(JsonObject response) {
        CreateChallengeActivity.getProgressDialog(activity).dismiss();
        if(response.has("statusDetails")) {
            int statusCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String statusValue = response.getAsJsonObject("statusDetails").get("value").getAsString();
            if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                // Here data is a JSON array of sport objects, not an object as in the sibling
                // callbacks; a non-object element makes getAsJsonObject throw.
                JsonArray data = response.getAsJsonArray("data");
                // Entries are appended in server order, and entries already in the list are kept.
                for (JsonElement jsonElement : data)
                    activity.sportsList.add(gson.fromJson(jsonElement.getAsJsonObject().toString(), Sports.class));
            }
        }
    }
}
