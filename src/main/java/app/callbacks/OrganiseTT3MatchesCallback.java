/*
 * Chains two requests for organising TT3 matches. When the first call confirms success, it calls
 * the activity's sendOrganisedMatches with the OrganizedMatches captured at construction. When
 * that second call also succeeds, it dismisses the presenter and finishes the activity. A failed
 * second call dismisses the helper instead and keeps the screen open; a failed or non-success
 * first call does nothing.
 */
package app.callbacks;

import com.google.gson.JsonObject;
import com.caltazo.ssp.DOrganiseTT3MatchesActivity;
import com.caltazo.ssp.models.tournaments.matches.tt23.OrganizedMatches;

import app.network.callbacks.ResponseListener;

public class OrganiseTT3MatchesCallback implements ResponseListener {
    public final OrganizedMatches organizedMatches;
    public final DOrganiseTT3MatchesActivity activity;

    public OrganiseTT3MatchesCallback(DOrganiseTT3MatchesActivity activity,
                                      OrganizedMatches tOrganizedMatch) {
        this.activity = activity;
        organizedMatches = tOrganizedMatch;
    }

    @Override
    public void onSuccess(JsonObject jsonObject) {
        if (jsonObject.has("statusDetails")) {
            int statusCode = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
            String statusMessage = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
            if (statusCode == 200 && statusMessage.equalsIgnoreCase("success")) {
                // The second request is sent only after the first reports code 200 and "success",
                // so the two always reach the server in this order.
                activity.sendOrganisedMatches(organizedMatches, new ResponseListener() {
                    @Override
                    public void onSuccess(JsonObject jsonObject) {
                        if (jsonObject.has("statusDetails")) {
                            int statusCode = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
                            String statusMessage = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
                            if (statusCode == 200 && statusMessage.equalsIgnoreCase("success")) {
                                // A non-success reply to the second request leaves both the
                                // presenter and the activity open.
                                DOrganiseTT3MatchesActivity.getPresenter(activity).dismiss();
                                activity.finish();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        DOrganiseTT3MatchesActivity.getHelper(activity).dismiss();
                    }
                });
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {

    }
}
