/*
 * On a successful tournament response, opens the scoring screen chosen by tt5Scorer(true) and
 * passes the tournament id as the "tournamentId" extra. Other statuses and failures do nothing.
 */
package app.callbacks;

import android.content.Intent;

import com.caltazo.ssp.TournamentProfileActivity;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

public class TournamentScoreCallback implements ResponseListener {
    public final TournamentProfileActivity activity;

    public TournamentScoreCallback(TournamentProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject jsonObject) {
        if (jsonObject.has("statusDetails")) {
            int code = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && value.equalsIgnoreCase("success")) {
                // The target class comes from the activity's tt5Scorer, so the activity, not this
                // callback, decides which scorer screen opens.
                Intent intent = new Intent(TournamentProfileActivity.contextOf(activity), activity.tt5Scorer(true));
                intent.putExtra("tournamentId", activity.tournamentId);
                activity.startActivity(intent);
            }
        }
    }

    @Override
    public void onFailure(Throwable t) {

    }
}
