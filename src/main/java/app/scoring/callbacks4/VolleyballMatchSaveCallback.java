/*
 * Handles the reply to saving a volleyball score. When statusDetails hold code 200 and value
 * "success", it asks the activity's controller to record the result for the activity's match,
 * format type and organized matches, passing the match's current winner id. The nested
 * MatchSaveCallback hides the progress dialog and finishes the activity, showing a toast only
 * after a successful save. Any other status, or a network failure, just hides the dialog. A reply
 * with no statusDetails returns without touching it.
 */
package app.scoring.callbacks4;

import android.widget.Toast;

import com.google.gson.JsonObject;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT23D107VolleyballScoreActivity;

import app.network.callbacks.ResponseListener;
import app.scoring.matches.callbacks.MatchSaveCallback;

/**
 * After the score is saved, records the volleyball match result; volleyball has no rate margin, so
 * both margins are sent as 0.0.
 */
public class VolleyballMatchSaveCallback implements ResponseListener
{
    /**
     * The activity provides the controller, the match, its winner id and the dialog helper used
     * below.
     */
    private final UpdateTT23D107VolleyballScoreActivity activity;

    public VolleyballMatchSaveCallback(UpdateTT23D107VolleyballScoreActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject response)
    {
        if (!response.has("statusDetails"))
        {
            return;
        }

        int statusCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
        String status = response.getAsJsonObject("statusDetails").get("value").getAsString();

        if (statusCode == 200 && status.equalsIgnoreCase("success"))
        {
            // The winner comes from matches10 as it stands now, so it must already be set before
            // this reply arrives.
            activity.controller.updateMatchResult(activity.formatType,
                    activity.organizedMatches, activity.match, activity.match.getWinnerId(),
                    0.0, 0.0, new MatchSaveCallback() {
                        @Override
                        public void onSaved(String message, int status) {
                            activity.dialogHelper.hide();
                            Toast.makeText(activity.context, "Match score saved",
                                    Toast.LENGTH_SHORT).show();
                            // The screen finishes on both save outcomes, so the user is never left
                            // on a half-saved match.
                            activity.finish();
                        }

                        // The exception is not read and no message is shown, so on error the
                        // screen closes without the toast.
                        @Override
                        public void onError(Exception e) {
                            activity.dialogHelper.hide();
                            activity.finish();
                        }
                    });

        }
        else
        {
            // A status other than 200 "success" hides the dialog but leaves the screen open.
            activity.dialogHelper.hide();
        }

    }

    /**
     * A network failure hides the dialog only; no result is sent to the controller.
     */
    @Override
    public void onFailure(Throwable err)
    {
        activity.dialogHelper.hide();
    }
}
