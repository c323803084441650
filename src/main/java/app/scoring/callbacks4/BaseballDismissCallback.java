/*
 * Handles the reply to a baseball score update. On a 200 status whose value reads "success",
 * case-insensitively, the screen refetches its match state and then the dialog closes. A failed
 * request only closes the dialog.
 */
package app.scoring.callbacks4;

import com.google.gson.JsonObject;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT23D107BaseballActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import app.network.callbacks.ResponseListener;

public class BaseballDismissCallback implements ResponseListener
{
    private final UpdateTT23D107BaseballActivity activity;

    private final MaterialDialog dialog;

    public BaseballDismissCallback(UpdateTT23D107BaseballActivity activity, MaterialDialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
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

        // Any other status, or a reply without statusDetails, returns without dismissing the
        // dialog.
        if (statusCode == 200 && status.equalsIgnoreCase("success"))
        {
            activity.fetchMatchState();
            dialog.dismiss();
        }
    }

    @Override
    public void onFailure(Throwable err)
    {
        dialog.dismiss();
    }
}
