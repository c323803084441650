/*
 * Fills the news feed list on first load or refresh. onSuccess hides the loader, adds the header
 * feed, appends each parsed entry of data to fragment.feeds and calls setupAdapter. A bad status
 * or a failure still adds the header and calls setupAdapter, and loadingMore is cleared on every
 * path.
 */
package app.dashboard.home;

import com.google.gson.Gson;
import com.caltazo.ssp.fragments.dashboard.home.NewFeedsFragment;
import com.caltazo.ssp.models.newfeeds.NewFeeds;

import app.network.callbacks.ResponseListener;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class NewFeedsRefreshCallback implements ResponseListener {

    public final NewFeedsFragment fragment;

    public NewFeedsRefreshCallback(NewFeedsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JsonObject responseJson) {

        NewFeedsFragment.hideLoader(fragment);

        int code = responseJson.getAsJsonObject("statusDetails").get("code").getAsInt();
        String value = responseJson.getAsJsonObject("statusDetails").get("value").getAsString();

        if (code == 200 && value.equalsIgnoreCase("success")) {

            Gson gson = new Gson();
            // The header goes in before the entries so the size check below counts it: with
            // pageSize 10, ten entries plus the header make 11 and set offset to 1; any other
            // count marks the feed fully loaded.
            NewFeedsFragment.addHeaderFeed(fragment);

            JsonArray jsonArray = responseJson.getAsJsonArray("data");

            for (JsonElement jsonElement : jsonArray) {

                NewFeeds newFeeds = gson.fromJson(jsonElement.getAsJsonObject().toString(), NewFeeds.class);

                fragment.feeds.add(newFeeds);
            }

            if ((fragment.pageSize) + 1 == fragment.feeds.size())
                fragment.offset = 1;
            else fragment.hasLoaded = true;
        } else {

            fragment.hasLoaded = true;
            NewFeedsFragment.addHeaderFeed(fragment);
        }

        NewFeedsFragment.setupAdapter(fragment);

        fragment.loadingMore = false;
    }

    @Override
    public void onFailure(Throwable throwable) {

        fragment.loadingMore = false;
        NewFeedsFragment.hideLoader(fragment);
        NewFeedsFragment.addHeaderFeed(fragment);
        NewFeedsFragment.setupAdapter(fragment);
    }
}
