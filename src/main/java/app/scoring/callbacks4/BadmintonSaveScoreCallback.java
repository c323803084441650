/*
 * Handles the server reply to a badminton score save. A confirmed reply passes the activity's
 * format type, organized matches, match record and winner id to the match result updater. The
 * updater's callback closes the dialog, shows a toast on success and finishes the activity either
 * way. A received but unconfirmed reply closes the dialog with a "not saved" toast, while a
 * transport failure only closes it.
 */
package app.scoring.callbacks4;

import android.widget.Toast;

import com.caltazo.ssp.scoring.tournaments.update.UpdateTT23D107BadmintonScoreActivity;

import java.net.HttpURLConnection;

import app.network.callbacks.ResponseListener;
import app.scoring.matches.callbacks.MatchSaveCallback;
import com.google.gson.JsonObject;

/**
 * Response listener for saving Badminton score
 */
public class BadmintonSaveScoreCallback implements ResponseListener {
    public final UpdateTT23D107BadmintonScoreActivity activity;

    public BadmintonSaveScoreCallback(UpdateTT23D107BadmintonScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable throwable) {

        // Unlike an unconfirmed reply, a transport failure shows no message and leaves the
        // activity open.
        activity.dialogHelper.dismiss();

    }

    @Override
    public void onSuccess(JsonObject jsonObject) {

        // Without "statusDetails", or with a code other than 200 or a value other than "success",
        // the dialog is dismissed and a short message is shown.
        if (jsonObject.has("statusDetails")) {

            int code = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();

            if (code == HttpURLConnection.HTTP_OK &&
                    value.equalsIgnoreCase("success")) {

                activity.matchResultUpdater
                        .updateMatchResult(activity.formatType,
                                activity.organizedMatches,
                                activity.matchRecord,
                                activity.matchRecord.getWinnerId(),
                                0.0, 0.0,
                                new MatchSaveCallback() {
                                    @Override
                                    public void onSuccess(String response, int totalServerSavedMatches) {

                                        activity.dialogHelper.dismiss();
                                        Toast.makeText(activity.context, "Match score saved", Toast.LENGTH_SHORT).show();
                                        activity.finish();
                                    }

                                    @Override
                                    public void onError(Exception exception) {

                                        // An updater error finishes the activity without a toast,
                                        // so neither the saved nor the not-saved message appears.
                                        activity.dialogHelper.dismiss();
                                        activity.finish();
                                    }
                                }
                        );
                // Returning here keeps the "not saved" message below from running after a
                // confirmed save; the dialog is then closed only by the updater callback.
                return;
            }
        }

        activity.dialogHelper.dismiss();
        Toast.makeText(activity.context, "Match score not saved", Toast.LENGTH_SHORT).show();
    }
}
