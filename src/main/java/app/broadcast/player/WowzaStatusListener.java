/*
 * Receives GoCoder playback status for BroadcastPlayerActivity and keeps the screen awake while
 * the stream is in one state. Each callback is reposted to the main looper, so the window is
 * changed on the main thread.
 */
package app.broadcast.player;

import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;

import com.wowza.gocoder.sdk.api.status.WOWZStatus;
import com.wowza.gocoder.sdk.api.status.WOWZStatusCallback;

public class WowzaStatusListener implements WOWZStatusCallback {

    public final BroadcastPlayerActivity player;

    public WowzaStatusListener(BroadcastPlayerActivity player) {
        this.player = player;
    }

    @Override
    public void onWZStatus(final WOWZStatus goCoderStatus) {
        new android.os.Handler(Looper.getMainLooper()).post(() -> {
            int state = goCoderStatus.getState();
            // State 3 adds the keep-screen-on flag and state 0 clears it; any other state leaves
            // the flag as it was.
            if (state == 3) {
                player.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else if (state == 0) {
                player.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        });
    }

    @Override
    public void onWZError(WOWZStatus goCoderStatus) {
    }
}
