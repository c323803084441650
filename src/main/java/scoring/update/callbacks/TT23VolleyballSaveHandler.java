/*
 * Finishes saving a tournament volleyball match once the score save succeeds. On a 200 "success"
 * status it hands the stored match, its winner id and the organized matches to the activity's
 * MatchResultUpdater. On both the updater's success and its error it closes the dialog and
 * finishes the activity. Any other response only closes the dialog.
 */
package scoring.update.callbacks;

import android.widget.Toast;

import com.caltazo.ssp.models.tournaments.matches.tt23.Matches;
import com.caltazo.ssp.models.tournaments.matches.tt23.OrganizedMatches;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT23D107VolleyballScoreActivity;

import app.network.callbacks.ResponseListener;
import app.scoring.matches.callbacks.MatchSaveCallback;
import app.scoring.savers.MatchResultUpdater;
import com.google.gson.JsonObject;

public class TT23VolleyballSaveHandler implements ResponseListener {

    public final DUpdateTT23D107VolleyballScoreActivity activity;

    public TT23VolleyballSaveHandler(final DUpdateTT23D107VolleyballScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject json) {
        if (json.has("statusDetails")) {
            int code = json.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = json.getAsJsonObject("statusDetails").get("value").getAsString();

            if (code == 200 && value.equalsIgnoreCase("success")) {
                // The activity holds its MatchResultUpdater in the field named pendingRequest.
                MatchResultUpdater matchResultUpdater = activity.pendingRequest;
                int formatType = activity.formatType;
                OrganizedMatches organizedMatches = activity.organizedMatches;
                Matches match = activity.matches6;
                String winnerId = match.getWinnerId();
                // Volleyball sends 0 as both net rates, because no run rate is computed here.
                matchResultUpdater.updateMatchResult(formatType, organizedMatches, match, winnerId, 0, 0, new MatchSaveCallback() {
                    @Override
                    public void onSuccess(String message, int matchStatus) {
                        activity.dialogHelper.dismiss();
                        Toast.makeText(activity.context, "Match score saved", Toast.LENGTH_SHORT).show();
                        activity.finish();
                    }

                    @Override
                    public void onError(Exception error) {
                        activity.dialogHelper.dismiss();
                        activity.finish();
                    }
                });
                // The return keeps the dismiss below from running while the result upload is in
                // flight. That dismiss is reached only when statusDetails is missing or the status
                // is not a success.
                return;
            }
        }
        activity.dialogHelper.dismiss();
    }

    @Override
    public void onFailure(Throwable t) {
        activity.dialogHelper.dismiss();
    }
}
