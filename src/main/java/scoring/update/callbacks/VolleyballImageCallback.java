package scoring.update.callbacks;

import android.widget.ImageView;

import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D107VolleyballScoreActivity;

import app.network.callbacks.ResponseListener;
import e.l.e.l_2;

/**
 * Response handler that switches the two score buttons on or off depending on the outcome of the
 * request.
 */
public class VolleyballImageCallback implements ResponseListener {

    public final DUpdateTT1D107VolleyballScoreActivity activity;
    public final ImageView firstView;
    public final ImageView secondView;

    public VolleyballImageCallback(DUpdateTT1D107VolleyballScoreActivity activity, ImageView firstView, ImageView secondView) {
        this.activity = activity;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    @Override
    public void onFailure(Throwable t) {
        // On failure both buttons are disabled and stay so until a later success enables them.
        activity.disableScoreButtons(firstView, secondView);
    }

    @Override
    public void onSuccess(l_2 object) {
        if (object.y("statusDetails")) {
            int code = object.x("statusDetails").u("code").c();

            String value = object.x("statusDetails").u("value").l();

            if (code == 200 && value.equalsIgnoreCase("success")) {
                // Buttons are re-enabled before reloading the score card.
                activity.enableScoreButtons(firstView, secondView);
                activity.loadScoreCard();
            }
        }
    }
}
