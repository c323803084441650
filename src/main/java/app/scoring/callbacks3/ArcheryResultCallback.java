package app.scoring.callbacks3;

import com.caltazo.ssp.scoring.challenges.updates.UpdateD107ArcheryScoringActivity;

import e.l.e.l_2;
import app.network.callbacks.ResponseListener;

/**
 * Listener whose replies are checked but never acted on.
 */
public class ArcheryResultCallback implements ResponseListener {

    public final UpdateD107ArcheryScoringActivity activity;

    public ArcheryResultCallback(UpdateD107ArcheryScoringActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(l_2 result) {
        if (result.y("statusDetails")) {
            int code = result.x("statusDetails").u("code").c();
            String message = result.x("statusDetails").u("value").l();
            // Both success and failure leave the screen as it is, so callers must not rely on a
            // refresh here.
            if (code == 200 && message.equalsIgnoreCase("success")) {
                // nothing to do on success
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {

    }
}
