/*
 * Dismisses the MaterialDialog it was built with once a D106 update call returns; when the call
 * succeeds it also asks the activity to reload its scores, whatever the reply contains, while a
 * failure just closes the dialog.
 */
package app.scoring.callbacks;

import com.google.gson.JsonObject;
import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD106Activity;

import app.network.callbacks.ResponseListener;
import com.afollestad.materialdialogs.MaterialDialog;

public class UpdateD106DismissCallback implements ResponseListener {
    public final MaterialDialog dialog;
    public final DUpdateD106Activity activity;

    public UpdateD106DismissCallback(DUpdateD106Activity updateD106Activity, MaterialDialog dialog) {
        this.activity = updateD106Activity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(JsonObject jsonObject) {
        this.dialog.dismiss();
        this.activity.loadScores();
    }

    @Override
    public void onFailure(Throwable th) {
        this.dialog.dismiss();
    }
}
