/*
 * Handles a page of broadcasts for the same activity fields as the fetch callback. It parses the
 * data array with Gson, appends the items to activity.broadcasts, and either advances skip or sets
 * noMoreData. statusDetails is read directly, so the response must carry it.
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

public class BroadcastPageCallback implements ResponseListener {
    public final AllBroadcastActivity activity;

    public BroadcastPageCallback(AllBroadcastActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable throwable) {
        activity._progress.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(JsonObject jsonResponse) {
        int code = jsonResponse.getAsJsonObject("statusDetails")
                .get("code").getAsInt();
        String value = jsonResponse.getAsJsonObject("statusDetails")
                .get("value").getAsString();
        if (code == 200 && value.equalsIgnoreCase("success")) {

            Gson parser = new Gson();
            // An empty array still passes through: nothing is added, and since its size 0 is
            // compared with pageSize, an empty page sets noMoreData whenever pageSize is not 0.
            JsonArray elements = jsonResponse.getAsJsonArray("data");
            ArrayList<Broadcast> lBroadcasts = new ArrayList<>();
            for (JsonElement element : elements) {
                lBroadcasts.add(parser.fromJson(element.getAsJsonObject().toString(), Broadcast.class));
            }
            // Taken before addAll, so it is the old item count plus one.
            int pos = activity.broadcasts.size() + 1;
            activity.broadcasts.addAll(lBroadcasts);
            activity.recyclerView.scrollToPosition(pos);
            activity.defaultAdapter.notifyDataSetChanged();

            if (elements.size() == activity.pageSize) {
                activity.skip++;
            } else {
                activity.noMoreData = true;
            }
            activity._progress.setVisibility(View.GONE);
        } else {
            // A non-success status leaves skip and noMoreData unchanged and only hides progress.
            activity._progress.setVisibility(View.GONE);
        }

    }
}
