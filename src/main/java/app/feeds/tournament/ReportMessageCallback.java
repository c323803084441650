package app.feeds.tournament;

import e.l.e.JsonObject;
import app.network.callbacks.ResponseListener;

/**
 * Marks the message as reported once the server confirms, and redraws the list.
 */
public class ReportMessageCallback implements ResponseListener {
    public final TournamentFeedPresenter holder;

    public ReportMessageCallback(TournamentFeedPresenter h) {
        holder = h;
    }

    /**
     * A failed report changes nothing, so the message stays unreported.
     */
    @Override
    public void onFailure(Throwable throwable) {
    }

    @Override
    public void onSuccess(JsonObject responseJson) {
        // Checks only that statusDetails is present; code and value are read without null checks.
        if (responseJson.x("statusDetails") != null) {

            int code = responseJson.x("statusDetails").u("code").c();
            String value = responseJson.x("statusDetails").u("value").l();
            if (code == 200 && value.equalsIgnoreCase("success")) {
                holder.message.setReported(true);
                holder.adapter.notifyDataSetChanged();
            }
        }
    }
}
