package app.scoring.callbacks3;

import com.caltazo.ssp.scoring.challenges.updates.UpdateD107ArcheryScoringActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

/**
 * Closes the given dialog on any reply and reloads archery scores after a confirmed server update.
 */
public class ArcheryDismissCallback implements ResponseListener {

    public final UpdateD107ArcheryScoringActivity activity;
    public final MaterialDialog dialog;

    public ArcheryDismissCallback(UpdateD107ArcheryScoringActivity activity, MaterialDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(JsonObject result) {
        // The dialog is dismissed whatever the reply; the scores reload only on success.
        dialog.dismiss();
        if (result.has("statusDetails")) {
            int code = result.getAsJsonObject("statusDetails").get("code").getAsInt();
            String message = result.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && message.equalsIgnoreCase("success")) {
                UpdateD107ArcheryScoringActivity.reloadChallengeScore(activity);
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        dialog.dismiss();
    }
}
