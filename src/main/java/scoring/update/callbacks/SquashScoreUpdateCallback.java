package scoring.update.callbacks;

import android.widget.ImageView;

import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT23D107SquashScoreActivity;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

/**
 * After a successful status, reloads the score and re-enables the two action buttons that were
 * passed in; nothing is re-enabled on failure.
 */
public class SquashScoreUpdateCallback implements ResponseListener {
    @Override
    public void onSuccess(JsonObject jsonObject) {
        if (jsonObject.has("statusDetails")) {
            int statusCode = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
            String status = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
            if (statusCode == 200 && status.equalsIgnoreCase("success")) {
                activity.loadScore();
                // Runs after the score reload, so the buttons only come back once a success reply
                // has arrived.
                activity.enableActionButtons(leftView, rightView);

            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {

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
