/*
 * Handles the reply to editing a volleyball result. Only a reply whose statusDetails hold code 200
 * and value "success" calls refreshScore on the activity.
 */
package app.scoring.callbacks4;

import com.google.gson.JsonObject;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT23D107VolleyballScoreActivity;

import app.network.callbacks.ResponseListener;

/**
 * Refreshes the volleyball score once the server confirms success.
 */
public class VolleyballResultEditCallback implements ResponseListener
{
    private final UpdateTT23D107VolleyballScoreActivity activity;

    public VolleyballResultEditCallback(UpdateTT23D107VolleyballScoreActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject response)
    {
        // A reply without statusDetails returns quietly, with nothing refreshed.
        if (!response.has("statusDetails"))
        {
            return;
        }

        int statusCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
        String status = response.getAsJsonObject("statusDetails").get("value").getAsString();

        if (statusCode == 200 && status.equalsIgnoreCase("success"))
        {
            // Only a 200 "success" reply refreshes; other replies and failures leave the displayed
            // score unchanged.
            activity.refreshScore();
        }
    }

    /**
     * Failures are ignored: no message is shown and the activity is left as it was.
     */
    @Override
    public void onFailure(Throwable err)
    {

    }
}
