package scoring.update.callbacks;

import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D107TableTennisScoreActivity;

import e.l.e.l_2;
import app.network.callbacks.ResponseListener;

/**
 * Reloads the match state only when the reply's status block holds code 200 and value "success"; a
 * failed request leaves the screen unchanged.
 */
public class TableTennisScoreUpdateCallback2 implements ResponseListener {
    public final DUpdateTT1D107TableTennisScoreActivity activity;

    public TableTennisScoreUpdateCallback2(DUpdateTT1D107TableTennisScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable throwable) {
    }

    @Override
    public void onSuccess(l_2 jsonObject) {
        if (jsonObject.y("statusDetails")) {
            int statusCode = jsonObject.x("statusDetails").u("code").c();
            String status = jsonObject.x("statusDetails").u("value").l();
            if (statusCode == 200 && status.equalsIgnoreCase("success")) {
                activity.loadMatchState();
            }
        }
    }
}
