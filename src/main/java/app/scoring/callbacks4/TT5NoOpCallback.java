/*
 * Ignores both outcomes of a request made for the TT5 score activity: neither a success reply nor
 * a failure reads the reply or changes the activity.
 */
package app.scoring.callbacks4;

import com.google.gson.JsonObject;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT5ScoreActivity;

import app.network.callbacks.ResponseListener;

public class TT5NoOpCallback implements ResponseListener {
    public final UpdateTT5ScoreActivity activity;

    public TT5NoOpCallback(UpdateTT5ScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable throwable) {
    }

    @Override
    public void onSuccess(JsonObject jsonObject) {
    }
}
