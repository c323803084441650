package app.scoring.callbacks4;

import com.caltazo.ssp.scoring.tournaments.update.UpdateTT23D107VolleyballScoreActivity;

import java.net.HttpURLConnection;

import app.network.callbacks.ResponseListener;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;

/**
 * Callback that dismisses the score update progress dialog on any reply and refreshes the score on
 * success
 */
public class VolleyballUpdateDismissCallback implements ResponseListener {
    public final UpdateTT23D107VolleyballScoreActivity activity;
    public final MaterialDialog progressDialog;

    public VolleyballUpdateDismissCallback(UpdateTT23D107VolleyballScoreActivity activity, MaterialDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onSuccess(JsonObject jsonObject) {

        // The dialog is dismissed whatever the reply; the score refreshes only on success.
        progressDialog.dismiss();
        if (jsonObject.has("statusDetails")) {

            int code = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();

            if (code == HttpURLConnection.HTTP_OK && value.equalsIgnoreCase("success")) {

                // Refreshed after the dialog closes, only on a 200 "success" response.
                activity.refreshScore();


            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        // On failure the dialog closes but the score is not refreshed.
        progressDialog.dismiss();
    }

}
