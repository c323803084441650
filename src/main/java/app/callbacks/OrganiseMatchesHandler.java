package app.callbacks;

import com.caltazo.ssp.OrganiseMatchesActivity;

import app.network.callbacks.ResponseListener;
import e.l.e.l_2;

/**
 * Handles the reply to saving organised matches. Only a 200 "success" reply closes the screen.
 */
public class OrganiseMatchesHandler implements ResponseListener {
    public final OrganiseMatchesActivity activity;

    public OrganiseMatchesHandler(OrganiseMatchesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(l_2 response) {
        if (response.y("statusDetails")) {

            int status = response.x("statusDetails").u("code").c();
            String msg = response.x("statusDetails").u("value").l();

            if (status == 200 && msg.equalsIgnoreCase("success")) {
                // The true flag is passed to finishWithScheduled on success, and it is the only
                // call that closes this screen.
                OrganiseMatchesActivity.finishWithScheduled(activity, true);
            }
        }
    }

    @Override
    public void onFailure(Throwable t) {
    }
}
