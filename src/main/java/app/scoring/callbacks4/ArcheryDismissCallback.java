/*
 * Handles the reply to an archery score update sent from the scoring screen, keeping that screen
 * and its dialog until the reply arrives. The reload is a static method on the screen class, given
 * the screen instance, and runs only when the status code is 200 and its value reads "success",
 * compared case-insensitively.
 */
package app.scoring.callbacks4;

import com.google.gson.JsonObject;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT1D107ArcheryScoringActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import app.network.callbacks.ResponseListener;

/**
 * After any archery update reply, closes the progress dialog; on success it also reloads the match scores.
 */
public class ArcheryDismissCallback implements ResponseListener
{
    private final UpdateTT1D107ArcheryScoringActivity activity;

    private final MaterialDialog progressDialog;

    public ArcheryDismissCallback(UpdateTT1D107ArcheryScoringActivity activity,
                                  MaterialDialog progressDialog)
    {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onSuccess(JsonObject response)
    {
        // Dismissed before any check, so the dialog closes whether the reply has a status block or
        // not.
        progressDialog.dismiss();
        // A reply without statusDetails gives nothing to act on.
        if (!response.has("statusDetails"))
        {
            return;
        }

        int statusCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
        String status = response.getAsJsonObject("statusDetails").get("value").getAsString();

        if (statusCode == 200 && status.equalsIgnoreCase("success"))
        {
            UpdateTT1D107ArcheryScoringActivity.reloadMatchScores(activity);
        }
    }

    @Override
    public void onFailure(Throwable err)
    {
        progressDialog.dismiss();
    }
}
