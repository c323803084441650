/*
 * Applies the server's reply to saving one tournament award. On a 200 "success" status it closes
 * the award dialog if it is still open, stores the player id in the tournament field that matches
 * the role, and then redraws the award winners.
 */
package app.tournament.callbacks;

import com.caltazo.ssp.fragments.tournament.demos.DInfoFragment;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

public class BestPlayerSaveCallback implements ResponseListener {
    public final DInfoFragment fragment;
    /**
     * Award kind, compared ignoring case: "mos", "batsman" or "bowler"; any other value is stored
     * as the best fielder.
     */
    public final String role;
    public final String playerId;

    public BestPlayerSaveCallback(DInfoFragment f, String role,String playerId) {
        fragment = f;
        this.role = role;
        this.playerId = playerId;
    }

    @Override
    public void onSuccess(JsonObject jsonObject) {
        if (jsonObject.has("statusDetails")) {
            int statusCode = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
            String statusMessage = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
            if (statusCode == 200 && statusMessage.equalsIgnoreCase("success")) {
                if(fragment.momDialog!=null && fragment.momDialog.isShowing())
                    fragment.momDialog.dismiss();
                // For example, role "Bowler" sets the best bowler, while "fielder" or an unknown
                // role such as "keeper" both fall to the last branch.
                if(role.equalsIgnoreCase("mos"))
                    fragment.tournament.setManOfTheSeries(playerId);
                else if(role.equalsIgnoreCase("batsman"))
                    fragment.tournament.setBestBatsman(playerId);
                else if(role.equalsIgnoreCase("bowler"))
                    fragment.tournament.setBestBowler(playerId);
                else
                    fragment.tournament.setBestFielder(playerId);
                fragment.showAwardWinners();
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {

    }
}
