/*
 * Handles the server's reply to saving one tournament award. A reply whose statusDetails has code
 * 200 and value "success" closes the fragment's bottom sheet, stores awardValue on the fragment's
 * tournament in the field that awardType selects, and redraws the awards. Failures and any other
 * reply leave the screen as it was.
 */
package app.tournament.callback;

import com.caltazo.ssp.fragments.tournament.InfoFragment;

import app.network.callbacks.ResponseListener;
import com.google.gson.JsonObject;

public class AwardCallback implements ResponseListener {

    public final InfoFragment fragment;
    public final String awardType, awardValue;

    /**
     * The two strings are kept until the reply arrives, because the tournament is only updated
     * after the server confirms the save.
     */
    public AwardCallback(InfoFragment fragment, String awardType, String awardValue) {
        this.fragment = fragment;this.awardType = awardType; this.awardValue = awardValue;
    }

    @Override
    public void onFailure(Throwable t) {
    }

    @Override
    public void onSuccess(JsonObject response) {
        if (response.has("statusDetails")) {
            // statusDetails must hold both a code and a value, because each is read through a
            // chained call with no check for absence.
            int code = response.getAsJsonObject("statusDetails")
                    .get("code")
                    .getAsInt();
            String value = response.getAsJsonObject("statusDetails")
                    .get("value")
                    .getAsString();
            if (code == 200 && value.equalsIgnoreCase("success")) {
                // The sheet is closed only when it exists and is still showing.
                if (fragment.bottomSheetDialog != null)
                    if (fragment.bottomSheetDialog.isShowing())fragment.bottomSheetDialog.dismiss();
                // Matching ignores case, so "MOS" or "Batsman" also work. Any other type falls
                // through to the best-fielder field: "Bowler" sets the bowler, but "keeper" would
                // set the fielder.
                if (awardType.equalsIgnoreCase("mos")) fragment.tournament.setManOfTheSeries(awardValue);
                else if (awardType.equalsIgnoreCase("batsman")) fragment.tournament.setBestBatsman(awardValue);
                else if (awardType.equalsIgnoreCase("bowler")) fragment.tournament.setBestBowler(awardValue);
                else fragment.tournament.setBestFielder(awardValue);
                fragment.showAwards();
            }
        }
    }
}
