/*
 * Handles the broadcast lookup response for BroadcastPlayerActivity and decides how the broadcast
 * is shown. A response succeeds only with statusDetails code 200 and value "success" in any letter
 * case; anything else, or a network failure, shows the activity's error layout. On success the
 * data.broadcast object is parsed into a Broadcast, its snapshot is loaded into the image view,
 * and either the live stream or the recorded MP4 is started through startPlayback.
 */
package app.broadcast.player;

import android.view.View;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.caltazo.ssp.models.broadcast.Broadcast;

import app.network.callbacks.ResponseListener;
import app.ui.util.UiHelper;

public class BroadcastStatusCallback implements ResponseListener {

    public final BroadcastPlayerActivity player;

    public BroadcastStatusCallback(BroadcastPlayerActivity player) {
        this.player = player;
    }

    @Override
    public void onSuccess(JsonObject responseJSON) {
        int code = UiHelper.getNestedJsonInt(responseJSON, "statusDetails", "code");
        String value = UiHelper.getNestedJsonString(responseJSON, "statusDetails", "value");
        // For example, code 200 with "SUCCESS" passes, while code 200 with any other value, or
        // code 404, goes to showError.
        if (code == 200 && value.equalsIgnoreCase("success")) {
            Broadcast broadcast = new Gson().fromJson(responseJSON.getAsJsonObject("data").getAsJsonObject("broadcast").toString(), Broadcast.class);
            if (broadcast != null) {
                if (broadcast.getSnapshot() != null) {
                    player.snapshotView.setVisibility(View.VISIBLE);
                    Glide.with(player.context).load(broadcast.getSnapshot()).into(player.snapshotView);
                }
                // A live broadcast streams by broadcast id through Wowza. A broadcast that is not
                // live needs broadcastConfig to build its file URL, otherwise the error is shown.
                if (broadcast.isLive()) {
                    player.errorLayout.setVisibility(View.GONE);
                    player.videoPlayerLayout.setVisibility(View.GONE);
                    player.playerContainer.setVisibility(View.VISIBLE);
                    player.startPlayback(player.broadcastId, null);
                } else if (player.broadcastConfig == null) {
                    player.showError();
                } else {
                    player.errorLayout.setVisibility(View.GONE);
                    player.videoPlayerLayout.setVisibility(View.VISIBLE);
                    player.playerContainer.setVisibility(View.GONE);
                    // The die URL, the broadcast id and ".mp4" are joined into the URL that
                    // ExoPlayer plays.
                    String videoURL = UiHelper.appendTwoStrings(new StringBuilder().append(player.broadcastConfig.getDieUrl()), player.broadcastId, ".mp4");
                    player.startPlayback(null, videoURL);
                }
            }
        } else {
            player.showError();
        }
    }

    @Override
    public void onFailure(Throwable t) {
        player.showError();
    }
}
