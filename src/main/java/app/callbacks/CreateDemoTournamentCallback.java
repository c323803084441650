/*
 * Builds the sports list for the demo tournament screen from the response. The loading indicator
 * is hidden first, on success and on failure alike. Then, only when statusDetails reports code 200
 * with value "success" (any letter case), each element of data is mapped with Gson to a Sports
 * model. Each model is appended to the activity's sportsList unless its name equals "Golf",
 * ignoring case.
 */
package app.callbacks;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.caltazo.ssp.DCreateDemoTournamentActivity;
import com.caltazo.ssp.models.sports.Sports;

import app.network.callbacks.ResponseListener;

/**
 * Callback implementation that fills the sports list from the response, skipping golf
 */
public class CreateDemoTournamentCallback implements ResponseListener {

  public final DCreateDemoTournamentActivity activity;

  public CreateDemoTournamentCallback(DCreateDemoTournamentActivity activity) {
    this.activity = activity;
  }

  @Override public void onSuccess(JsonObject response) {
    DCreateDemoTournamentActivity.hideLoadingIndicator(activity);
    // A response without statusDetails, or with any other code or value, adds nothing to the list.
    if (response.has("statusDetails")) {
      int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
      String status = response.getAsJsonObject("statusDetails").get("value").getAsString();
      if (code == 200 && status.equalsIgnoreCase("success")) {
        Gson gson = new Gson();
        JsonArray array = response.getAsJsonArray("data");
        for (JsonElement element : array) {
          Sports sports = gson.fromJson(element.getAsJsonObject().toString(), Sports.class);
          if (!sports.getName().equalsIgnoreCase("Golf")) {
            activity.sportsList.add(sports);
          }
        }
      }
    }
  }

  @Override public void onFailure(Throwable error) {
    DCreateDemoTournamentActivity.hideLoadingIndicator(activity);
  }
}
