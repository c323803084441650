/*
 * Report-reply handler tied to one TournamentFeedController. On a confirmed reply it writes to the
 * controller's newFeeds and feedAdapter, so both must be set before the report request returns.
 */
package app.feeds.tournament;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

/**
 * Marks the feed item reported after a successful report call and redraws the whole list.
 */
public class TT4MatchReportCallback implements ResponseListener {
    public final TournamentFeedController fragment;

    public TT4MatchReportCallback(TournamentFeedController tournamentFeedController) {
        fragment = tournamentFeedController;

    }

    @Override
    public void onSuccess(JsonObject jsonObject) {
        // A missing statusDetails skips the update; missing code or value inside it throws.
        if (jsonObject.getAsJsonObject("statusDetails") != null) {
            int code = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
            // The value test ignores case, so "SUCCESS" passes, but any code other than 200 leaves
            // the feed unreported.
            if (code == 200 && value.equalsIgnoreCase("success")) {
                fragment.newFeeds.setReported(true);
                fragment.feedAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * A failed call changes nothing, so the item stays unreported and no error is shown.
     */
    @Override
    public void onFailure(Throwable throwable) {

    }
}
