package app.callbacks;

import com.caltazo.ssp.TeamProfileActivity;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

/**
 * On failure the apply button reverts to "apply", the text its click handler checks; success leaves the UI unchanged.
 */
public class TeamApplyCallback implements ResponseListener {

    public final TeamProfileActivity activity;

    public TeamApplyCallback(TeamProfileActivity teamProfileActivity) {
        activity = teamProfileActivity;
    }

    @Override
    public void onFailure(Throwable throwable) {
        activity._apply.setText("apply");
    }

    @Override
    public void onSuccess(JsonObject result) {

    }
}
