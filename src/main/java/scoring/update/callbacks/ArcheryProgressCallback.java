package scoring.update.callbacks;

import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D107ArcheryScoringActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import app.network.callbacks.ResponseListener;
import com.google.gson.JsonObject;

/**
 * Dismisses the archery progress dialog on any reply and reloads scores after a confirmed save.
 */
public class ArcheryProgressCallback implements ResponseListener {
    public final DUpdateTT1D107ArcheryScoringActivity activity;
    public final MaterialDialog progressDialog;

    public ArcheryProgressCallback(DUpdateTT1D107ArcheryScoringActivity activity, MaterialDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onSuccess(JsonObject object) {
        // The dialog is dismissed whatever the reply; the scores reload only on success.
        progressDialog.dismiss();
        if (object.has("statusDetails")) {
            int code = object.getAsJsonObject("statusDetails").get("code").getAsInt();
            String status = object.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && status.equalsIgnoreCase("success")){
                DUpdateTT1D107ArcheryScoringActivity.loadScores(activity);
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        progressDialog.dismiss();
    }
}
