package app.scoring.callbacks3;

import com.caltazo.ssp.scoring.challenges.updates.UpdateD107VolleyballScoreActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

/**
 * Closes the dialog on any reply and reloads the volleyball score card after a confirmed update.
 */
public class VolleyballDismissCallback implements ResponseListener {

    public final UpdateD107VolleyballScoreActivity activity;
    public final MaterialDialog dialog;

    public VolleyballDismissCallback(UpdateD107VolleyballScoreActivity activity, MaterialDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(JsonObject result) {
        // The dialog is dismissed whatever the reply; the scorecard reloads only on success.
        dialog.dismiss();
        if (result.has("statusDetails")) {
            int code = result.getAsJsonObject("statusDetails").get("code").getAsInt();
            String message = result.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && message.equalsIgnoreCase("success")) {
                activity.loadScoreCard();
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        dialog.dismiss();
    }
}
