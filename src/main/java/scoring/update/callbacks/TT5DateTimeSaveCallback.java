/*
 * Reacts to the reply of a TT5 date-and-time save by rebuilding the score list on the TT5 screen.
 * Only the statusDetails block is read. When it confirms success, a new ScoreCardAdapter wraps the
 * activity's scoreCards and is attached to _tt5RecycleView.
 */
package scoring.update.callbacks;

import com.google.gson.JsonObject;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT5ScoreActivity;

import app.network.callbacks.ResponseListener;

/**
 * Handler for the saved TT5 date and time. On success it rebuilds the score list adapter from the
 * current scoreCards.
 */
public class TT5DateTimeSaveCallback implements ResponseListener {
    /**
     * The activity's scoreAdapter, scoreCards and _tt5RecycleView fields are read and written
     * here, so they must exist before the reply arrives.
     */
    public final DUpdateTT5ScoreActivity activity;

    public TT5DateTimeSaveCallback(DUpdateTT5ScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject jsonResponse) {

        // A reply without statusDetails changes nothing.
        if (jsonResponse.has("statusDetails")) {
            int _code = jsonResponse.getAsJsonObject("statusDetails").get("code").getAsInt();
            String _value = jsonResponse.getAsJsonObject("statusDetails").get("value").getAsString();
            // The value is compared ignoring case, and code 200 with any other value leaves the
            // old adapter in place.
            if (_code == 200 && _value.equalsIgnoreCase("success")) {

                // The adapter is built from scoreCards as they are now. The response body is not
                // read, and only its status decides whether this runs.
                activity.scoreAdapter = activity.new ScoreCardAdapter(activity.scoreCards);
                activity.scoreAdapter.notifyDataSetChanged();
                // setAdapter drops the previous adapter, so the list shows only the new one.
                activity._tt5RecycleView.setAdapter(activity.scoreAdapter);
                // Nested scrolling is turned off so the list scrolls with the page around it.
                activity._tt5RecycleView.setNestedScrollingEnabled(false);
            }

        }

    }

    /**
     * Failures are ignored, and the list keeps its previous adapter.
     */
    @Override
    public void onFailure(Throwable e) {

    }

}
