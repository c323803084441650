/*
 * Handles the response to a request for a page of broadcasts. onSuccess turns each element of the
 * data array into a Broadcast with Gson, appends them to activity.broadcasts and refreshes the
 * adapter. It then updates the paging state, skip and noMoreData, that the activity owns. Every
 * outcome, failure included, hides the progress view.
 */
package app.callbacks;

import android.view.View;

import com.google.gson.Gson;
import com.caltazo.ssp.AllBroadcastActivity;
import com.caltazo.ssp.models.broadcast.Broadcast;

import app.network.callbacks.ResponseListener;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;

public class BroadcastFetchCallback implements ResponseListener {
    public final AllBroadcastActivity activity;

    public BroadcastFetchCallback(AllBroadcastActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable throwable) {
        // Failure only hides the spinner; skip and noMoreData stay as they were, so the same page
        // can be asked for again.
        activity._progress.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(JsonObject jsonResponse) {

        if (jsonResponse.has("statusDetails")) {
            int code = jsonResponse.getAsJsonObject("statusDetails")
                    .get("code").getAsInt();
            String value = jsonResponse.getAsJsonObject("statusDetails")
                    .get("value").getAsString();
            if (code == 200 && value.equalsIgnoreCase("success")) {
                Gson parser = new Gson();
                JsonArray elements = jsonResponse.getAsJsonArray("data");
                // An empty data array means the previous page was the last, so noMoreData is set
                // without touching the list.
                if (elements.size() > 0) {
                    ArrayList<Broadcast> lBroadcasts = new ArrayList<>();
                    for (JsonElement element : elements) {
                        lBroadcasts.add(parser.fromJson(element.getAsJsonObject().toString(), Broadcast.class));
                    }
                    // Computed before addAll, so it counts the old items: with 10 loaded, the
                    // scroll target is 11.
                    int pos = activity.broadcasts.size() + 1;
                    activity.broadcasts.addAll(lBroadcasts);
                    activity.recyclerView.scrollToPosition(pos);
                    activity.defaultAdapter.notifyDataSetChanged();
                    // A full page means more may follow: with pageSize 10, ten items advance skip
                    // by one, while seven set noMoreData.
                    if (elements.size() == activity.pageSize)
                        activity.skip++;
                    else
                        activity.noMoreData = true;
                    activity._progress.setVisibility(View.GONE);
                } else {
                    activity.noMoreData = true;
                    activity._progress.setVisibility(View.GONE);
                }
            } else {
                // A non-success status also sets noMoreData, so it is treated like the end of the
                // list.
                activity.noMoreData = true;
                activity._progress.setVisibility(View.GONE);
            }
        } else {
            activity._progress.setVisibility(View.GONE);
        }
    }
}
