/*
 * Finishes a score refresh on UpdateTT5ScoreActivity by closing its progress dialog and, on code
 * 200 with value success, setting a new ScoreEditAdapter into its recycler view. Nothing in the
 * reply beyond its status is read; the adapter wraps whatever scoreCards already holds.
 */
package app.scoring.callbacks4;

import com.google.gson.JsonObject;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT5ScoreActivity;

import app.network.callbacks.ResponseListener;

public class Tt5RefreshCallback implements ResponseListener {
    public final UpdateTT5ScoreActivity activity;

    public Tt5RefreshCallback(UpdateTT5ScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject response) {
        // The refresh dialog is closed once the request completes, whatever the status.
        activity.dialogHelper.dismiss();
        if (response.has("statusDetails")) {
            int statusCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String statusMessage = response.getAsJsonObject("statusDetails").get("value").getAsString();
            if (statusCode == 200 && statusMessage.equalsIgnoreCase("success")) {
                // Rebuild the adapter so the list shows the current score cards.
                activity.scoreAdapter = activity.new ScoreEditAdapter(activity.scoreCards);
                activity.scoreAdapter.notifyDataSetChanged();
                activity._tt5RecycleView.setAdapter(activity.scoreAdapter);
                // Nested scrolling is turned off again each time a new adapter is set.
                activity._tt5RecycleView.setNestedScrollingEnabled(false);
            }
        }
    }

    @Override
    public void onFailure(Throwable error) {
        // A failure also closes the dialog, as the success path does.
        activity.dialogHelper.dismiss();
    }
}
