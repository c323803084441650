/*
 * Appends the next page of news feeds to a feed list that is already shown. onSuccess hides the
 * loader, checks the status, parses the data array into NewFeeds, lets the fragment insert ads,
 * swaps the adapter's last item for the new page and redraws. The page counter advances only on a
 * full page, and loadingMore is cleared after both success and failure.
 */
package app.dashboard.home;

import com.google.gson.Gson;
import com.caltazo.ssp.fragments.dashboard.home.NewFeedsFragment;
import com.caltazo.ssp.models.newfeeds.NewFeeds;

import app.network.callbacks.ResponseListener;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class NewFeedsLoadMoreCallback implements ResponseListener {

    public final NewFeedsFragment fragment;

    public NewFeedsLoadMoreCallback(NewFeedsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JsonObject responseJson) {

        // The loader is hidden before the status is read, so it goes away even when the response
        // is not a success.
        NewFeedsFragment.hideLoader(fragment);

        int code = responseJson.getAsJsonObject("statusDetails").get("code").getAsInt();
        String value = responseJson.getAsJsonObject("statusDetails").get("value").getAsString();

        if (code == 200 && value.equalsIgnoreCase("success")) {

            Gson gson = new Gson();
            JsonArray jsonArray = responseJson.getAsJsonArray("data");
            List<NewFeeds> newFeeds = new ArrayList<>();

            for (JsonElement jsonElement : jsonArray) {

                NewFeeds user = gson.fromJson(jsonElement.getAsJsonObject().toString(), NewFeeds.class);

                newFeeds.add(user);
            }

            // Ads are mixed into the page before it joins the adapter list.
            newFeeds = fragment.insertAdsIntoFeeds(newFeeds);

            // the last adapter item is replaced by the new page
            int pos = fragment.newFeedAdapter.feeds.size() - 1;
            fragment.newFeedAdapter.feeds.remove(pos);
            fragment.newFeedAdapter.feeds.addAll(newFeeds);

            fragment.newFeedAdapter.notifyDataSetChanged();

            // The full-page test counts raw entries from the response, not the list with ads: with
            // pageSize 10, ten entries move offset to the next page, while seven mark the feed as
            // fully loaded.
            if (fragment.pageSize == jsonArray.size())
                fragment.offset++;
            else fragment.hasLoaded = true;
        } else fragment.hasLoaded = true;

        fragment.loadingMore = false;
    }

    @Override
    public void onFailure(Throwable throwable) {

        // Failure only clears loadingMore; offset and hasLoaded keep their values.
        fragment.loadingMore = false;
    }
}
