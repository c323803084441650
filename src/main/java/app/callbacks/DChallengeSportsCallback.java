/*
 * Fills a challenge-creation screen's sports list from a server reply. The activity's dialog is
 * dismissed first on both success and failure. On a 200 "success" status, each element of the
 * "data" array is parsed with Gson into a Sports object and appended to the activity's list. Any
 * other status, or a failure, leaves the list unchanged.
 */
package app.callbacks;

import com.google.gson.Gson;
import com.caltazo.ssp.DCreateChallengeActivity;
import com.caltazo.ssp.models.sports.Sports;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.network.callbacks.ResponseListener;

public class DChallengeSportsCallback implements ResponseListener {
         public final DCreateChallengeActivity activity;
         public DChallengeSportsCallback(final DCreateChallengeActivity activity) {
             this.activity = activity;
         }
         @Override
         public void onFailure(Throwable throwable) {
             activity.dialogHelper.dismiss();
         }
         @Override
         public void onSuccess(JsonObject jsonObject) {
             activity.dialogHelper.dismiss();
             // has() checks for the key, so a reply without "statusDetails" is ignored after the
             // dialog closes.
             if(jsonObject.has("statusDetails")) {
                 int code = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
                 String value = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
                 if (code == 200 && value.equalsIgnoreCase("success")) {
                     Gson gson = new Gson();
                     for (JsonElement jsonElement : jsonObject.getAsJsonArray("data")) {
                         Sports sports = gson.fromJson(jsonElement.getAsJsonObject().toString(), Sports.class);
                         // Items are added to whatever the list already holds; the list is not
                         // cleared first.
                         activity.sportsList.add(sports);
                     }
                 }
             }
         }
     }
