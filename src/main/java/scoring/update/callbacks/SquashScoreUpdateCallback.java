/*
 * Pairs a squash scoring activity with two image views. Each reply or failure passes those same
 * two views to enableActionButtons before anything else, so they are handled even when the status
 * block is missing or reports an error. The score reloads only for code 200 with the value
 * "success", matched without regard to case.
 */
package scoring.update.callbacks;

import android.widget.ImageView;

import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT23D107SquashScoreActivity;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

/**
 * Re-enables the two action buttons that were passed in on any reply or a failure; after a
 * successful status, reloads the score.
 */
public class SquashScoreUpdateCallback implements ResponseListener {
    @Override
    public void onSuccess(JsonObject jsonObject) {
        // Called first, so an exception thrown while reading the status block below cannot skip
        // it.
        activity.enableActionButtons(leftView, rightView);
        if (jsonObject.has("statusDetails")) {
            int statusCode = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
            String status = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
            if (statusCode == 200 && status.equalsIgnoreCase("success")) {
                activity.loadScore();
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        // A failure leaves the score as it is.
        activity.enableActionButtons(leftView, rightView);
    }

    public final DUpdateTT23D107SquashScoreActivity activity;
    public final ImageView leftView;
    public final ImageView rightView;

    public SquashScoreUpdateCallback(DUpdateTT23D107SquashScoreActivity activity, ImageView leftView, ImageView rightView) {
        this.activity = activity;
        this.leftView = leftView;
        this.rightView = rightView;
    }
}
