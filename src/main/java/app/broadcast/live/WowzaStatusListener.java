/*
 * Receives GoCoder status updates for the live stream started in startPlayback and keeps the
 * activity's window awake while that stream plays.
 */
package app.broadcast.live;

import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;

import com.wowza.gocoder.sdk.api.status.WOWZStatus;
import com.wowza.gocoder.sdk.api.status.WOWZStatusCallback;

public class WowzaStatusListener implements WOWZStatusCallback {
    public final LivePlayerActivity player;
    public WowzaStatusListener(LivePlayerActivity player) {

        this.player = player;
    }
    @Override
    public void onWZStatus(final WOWZStatus wzStatus) {
        // Status may be reported off the main thread, so the window flags are changed in a task
        // posted to the main looper, and the state is read when that task runs.
        new Handler(Looper.getMainLooper()).post(() -> {
            int state = wzStatus.getState();
            // Keep the screen on while the player runs (state 3); clear it once idle (state 0).
            if (state == 3) {
                player.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else if (state == 0) {
                player.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        });
    }

    @Override
    public void onWZError(WOWZStatus wzStatus) {

    }
}
