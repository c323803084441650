package app.scoring.callbacks3;

import android.widget.ImageView;

import com.caltazo.ssp.scoring.challenges.updates.UpdateD107VolleyballScoreActivity;

import e.l.e.l_2;
import app.network.callbacks.ResponseListener;

/**
 * Controls the two volleyball action images around a score update request.
 */
public class VolleyballBoardCallback implements ResponseListener {

    public final UpdateD107VolleyballScoreActivity activity;
    public final ImageView firstImage;
    public final ImageView secondImage;

    public VolleyballBoardCallback(final UpdateD107VolleyballScoreActivity activity, final ImageView firstImage, final ImageView secondImage) {
        this.activity = activity;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
    }

    @Override
    public void onSuccess(l_2 result) {
        if (result.y("statusDetails")) {
            int code = result.x("statusDetails").u("code").c();
            String message = result.x("statusDetails").u("value").l();
            // The actions are enabled again before the reload, so the user can score as soon as
            // the server accepts.
            if (code == 200 && message.equalsIgnoreCase("success")) {
                activity.enableActions(firstImage, secondImage);
                activity.loadScoreCard();
            }
        }
    }

    /**
     * On a transport failure the actions are disabled, not restored.
     */
    @Override
    public void onFailure(Throwable throwable) {
        activity.disableActions(firstImage, secondImage);
    }
}
