package app.dashboard.home;

import com.google.gson.Gson;
import com.caltazo.ssp.fragments.dashboard.home.NewFeedsFragment;
import com.caltazo.ssp.models.newfeeds.NewFeeds;

import app.network.callbacks.ResponseListener;
import e.l.e.f_2;
import e.l.e.i_2;
import e.l.e.l_2;

/**
 * Replaces the feed list with the first page.
 */
public class NewFeedsRefreshCallback implements ResponseListener {

    public final NewFeedsFragment fragment;

    public NewFeedsRefreshCallback(NewFeedsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(l_2 responseJson) {

        // The loader is hidden before parsing, whatever the outcome.
        NewFeedsFragment.hideLoader(fragment);

        int code = responseJson.x("statusDetails").u("code").c();
        String value = responseJson.x("statusDetails").u("value").l();

        if (code == 200 && value.equalsIgnoreCase("success")) {

            Gson gson = new Gson();
            NewFeedsFragment.clearFeeds(fragment);

            f_2 jsonArray = responseJson.v("data");

            for (i_2 jsonElement : jsonArray) {

                NewFeeds newFeeds = gson.fromJson(jsonElement.h().toString(), NewFeeds.class);

                fragment.feeds.add(newFeeds);
            }

            // A full first page holds pageLimit + 1 items; with pageLimit 10, 11 items means more
            // pages follow.
            if ((fragment.pageLimit) + 1 == fragment.feeds.size())
                fragment.currentPage = 1;
            else fragment.isLastPage = true;
        } else {

            // On a failed status nothing more is loaded and the list is emptied.
            fragment.isLastPage = true;
            NewFeedsFragment.clearFeeds(fragment);
        }

        NewFeedsFragment.updateViews(fragment);

        // Cleared last so another load cannot start while views update.
        fragment.isLoading = false;
    }

    @Override
    public void onFailure(Throwable throwable) {

        fragment.isLoading = false;
        NewFeedsFragment.hideLoader(fragment);
        NewFeedsFragment.clearFeeds(fragment);
        NewFeedsFragment.updateViews(fragment);
    }
}
