package app.scoring.callbacks3;

import com.caltazo.ssp.scoring.challenges.updates.UpdateD107TableTennisScoreActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

/**
 * Table tennis callback that closes the given progress dialog on any reply and refetches the score
 * after a confirmed update.
 */
public class TableTennisDismissCallback implements ResponseListener {
    public final UpdateD107TableTennisScoreActivity activity;
    public final MaterialDialog progressDialog;

    public TableTennisDismissCallback(UpdateD107TableTennisScoreActivity activity, MaterialDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onSuccess(JsonObject result) {
        // The dialog is dismissed whatever the reply; the score is refetched only on success.
        progressDialog.dismiss();
        if (result.has("statusDetails")) {
            int code = result.getAsJsonObject("statusDetails").get("code")
                    .getAsInt();
            String value = result.getAsJsonObject("statusDetails")
                    .get("value").getAsString();
            if (code == 200 && value.equalsIgnoreCase("success")){
                activity.fetchScore();
            }
        }
    }

    /**
     * A failure only closes the dialog.
     */
    @Override
    public void onFailure(Throwable throwable) {
        progressDialog.dismiss();
    }


}
