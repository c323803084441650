/*
 * Completes a D106 score update: on success it dismisses the given MaterialDialog and then has the
 * activity reload its scores, without inspecting the reply body; on failure it only dismisses the
 * dialog.
 */
package app.scoring.callbacks;

import com.google.gson.JsonObject;
import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD106Activity;

import app.network.callbacks.ResponseListener;
import com.afollestad.materialdialogs.MaterialDialog;

public class UpdateD106Callback implements ResponseListener {
    public final MaterialDialog dialog;
    public final DUpdateD106Activity activity;

    public UpdateD106Callback(DUpdateD106Activity activity, final MaterialDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(JsonObject response) {
        this.dialog.dismiss();
        this.activity.loadScores();
    }

    @Override
    public void onFailure(Throwable t) {
        this.dialog.dismiss();
    }

}
