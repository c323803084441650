/*
 * Handles the reply to LivePlayerActivity.fetchBroadcast and decides what the activity shows. It
 * checks statusDetails, reads data.broadcast into a Broadcast with Gson and loads its snapshot
 * image. A live broadcast goes to the Wowza stream by id, and a recorded one goes to ExoPlayer
 * with a URL built from the broadcast config. A bad status, a missing config or a failed request
 * shows the error layout. It writes straight into the owner's public view fields, so those views
 * must be bound in onResume before the reply arrives.
 */
package app.broadcast.live;

import android.view.View;

import com.google.gson.Gson;
import com.caltazo.ssp.models.broadcast.Broadcast;

import app.network.callbacks.ResponseListener;
import app.ui.util.UiHelper;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;

public class BroadcastInfoCallback implements ResponseListener {
    public final LivePlayerActivity owner;

    public BroadcastInfoCallback(LivePlayerActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(JsonObject jsonObject) {
        int code = UiHelper.getNestedJsonInt(jsonObject, "statusDetails", "code");
        String value = UiHelper.getNestedJsonString(jsonObject, "statusDetails", "value");
        // The status code and the text must both match; the text comparison ignores case, so
        // "SUCCESS" with code 200 passes, while "success" with code 500 shows the error.
        if (code == 200 && value.equalsIgnoreCase("success")) {
            Gson gson = new Gson();
            JsonObject broadcastJson = jsonObject.getAsJsonObject("data").getAsJsonObject("broadcast");
            Broadcast broadcast = gson.fromJson(broadcastJson.toString(), Broadcast.class);
            // When Gson yields null, no view is touched and the screen stays as it was.
            if (broadcast != null) {
                if (broadcast.getSnapshot() != null) {
                    owner.snapshotView.setVisibility(View.VISIBLE);
                    Glide.with(owner.context).load(broadcast.getSnapshot()).into(owner.snapshotView);
                }

                if (broadcast.isLive()) {
                    owner.errorLayout.setVisibility(View.GONE);
                    owner.videoPlayerLayout.setVisibility(View.GONE);
                    owner.surfaceContainer.setVisibility(View.VISIBLE);
                    // The broadcast id is used as the stream name; the null path selects the live
                    // branch of startPlayback.
                    owner.startPlayback(owner.broadcastId, null);
                } else if (owner.broadcastConfig == null) {
                    owner.showError();
                } else {
                    owner.errorLayout.setVisibility(View.GONE);
                    owner.videoPlayerLayout.setVisibility(View.VISIBLE);
                    owner.surfaceContainer.setVisibility(View.GONE);
                    String dieUrl = owner.broadcastConfig.getDieUrl();
                    // The helper gets the config's base URL in a builder, then the broadcast id
                    // and the ".mp4" suffix; its result is the file path handed to ExoPlayer.
                    String path = UiHelper.appendTwoStrings(new StringBuilder().append(dieUrl), owner.broadcastId, ".mp4");
                    // A null stream name makes startPlayback take the file branch.
                    owner.startPlayback(null, path);
                }
            }
        } else {
            owner.showError();
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        // A failed request looks the same to the user as a non-success status.
        owner.showError();
    }
}
