/*
 * Handles the reply to a beach volleyball score save on
 * DUpdateTT23D107BeachVolleyballScoreActivity. Both outcomes hand the same two image views back to
 * enableButtons. A reply with code 200 and "success" also makes the activity reload its score
 * through loadScore.
 */
package scoring.update.callbacks;

import android.widget.ImageView;

import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT23D107BeachVolleyballScoreActivity;

import app.network.callbacks.ResponseListener;
import com.google.gson.JsonObject;

/**
 * Handles a beach volleyball score save that was sent with two scoring buttons. It re-enables
 * those buttons when the save returns.
 */
public class BeachVolleyballSetSaveCallback implements ResponseListener {
    public final DUpdateTT23D107BeachVolleyballScoreActivity activity;
    /**
     * The two views given at construction. They are returned to enableButtons unchanged on every
     * path.
     */
    public final ImageView firstView, secondView;

    public BeachVolleyballSetSaveCallback(DUpdateTT23D107BeachVolleyballScoreActivity activity, ImageView firstView, ImageView secondView) {
        this.activity = activity;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    @Override
    public void onSuccess(JsonObject object) {
        // This runs before the status check, so the buttons come back even when the reply has no
        // statusDetails.
        activity.enableButtons(firstView, secondView);
        if (object.has("statusDetails")) {
            int code = object.getAsJsonObject("statusDetails").get("code").getAsInt();
            String status = object.getAsJsonObject("statusDetails").get("value").getAsString();
            // The buttons are re-enabled on any reply or failure; the score is reloaded on success.
            if (code == 200 && status.equalsIgnoreCase("success")){
                activity.loadScore();
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        activity.enableButtons(firstView, secondView);
    }
}
