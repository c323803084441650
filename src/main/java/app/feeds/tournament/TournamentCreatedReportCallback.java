/*
 * Report-reply handler for the "tournament created" card, acting through the
 * TournamentReactionPresenter passed in. A confirmed reply sets presenter.newFeed reported and
 * asks presenter.adapter to rebind every row.
 */
package app.feeds.tournament;

import com.google.gson.JsonObject;

import app.network.callbacks.ResponseListener;

public class TournamentCreatedReportCallback implements ResponseListener {

    public final TournamentReactionPresenter presenter;

    public TournamentCreatedReportCallback(TournamentReactionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Throwable t) {
    }

    @Override
    public void onSuccess(JsonObject response) {
        // A reply without statusDetails is ignored, and a failed call is dropped silently too.
        if (response.getAsJsonObject("statusDetails") != null) {
            // If statusDetails exists but lacks code or value, get returns null and the getAs call
            // throws.
            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String status = response.getAsJsonObject("statusDetails").get("value").getAsString();
            // Only a 200 code together with a "success" value (any case) marks the feed reported;
            // any other reply leaves the feed unchanged.
            if (code == 200 && status.equalsIgnoreCase("success")) {
                this.presenter.newFeed.setReported(true);
                this.presenter.adapter.notifyDataSetChanged();
            }
        }

    }
}
