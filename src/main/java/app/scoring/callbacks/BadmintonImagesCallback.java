package app.scoring.callbacks;

import android.widget.ImageView;

import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD107BadmintonScoreActivity;

import app.network.callbacks.ResponseListener;
import com.google.gson.JsonObject;

/**
 * Turns both score buttons back on after any reply, and reloads the badminton score after the
 * server accepts the change.
 */
public class BadmintonImagesCallback implements ResponseListener {

    public final ImageView firstImageView;

    public final ImageView secondImageView;

    public final DUpdateD107BadmintonScoreActivity activity;

    public BadmintonImagesCallback(DUpdateD107BadmintonScoreActivity dUpdateD107BadmintonScoreActivity, ImageView imageView, ImageView imageView2) {
        this.activity = dUpdateD107BadmintonScoreActivity;
        this.firstImageView = imageView;
        this.secondImageView = imageView2;
    }

    /**
     * On failure the buttons are turned back on and the score is reloaded, as on success.
     */
    @Override // app.network.callbacks.ResponseListener
    public void onFailure(Throwable th) {
        this.activity.enableScoreButtons(this.firstImageView, this.secondImageView);
        this.activity.loadScore();
    }

    @Override // app.network.callbacks.ResponseListener
    public void onSuccess(JsonObject jsonObject) {
        this.activity.enableScoreButtons(this.firstImageView, this.secondImageView);
        if (jsonObject.has("statusDetails")) {
            int code = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && value.equalsIgnoreCase("success")) {
                this.activity.loadScore();
            }
        }
    }
}
