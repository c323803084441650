package app.dashboard.home;

import com.google.gson.Gson;
import com.caltazo.ssp.fragments.dashboard.home.NewFeedsFragment;
import com.caltazo.ssp.models.newfeeds.NewFeeds;

import app.network.callbacks.ResponseListener;
import e.l.e.f_2;
import e.l.e.i_2;
import e.l.e.l_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Appends the next feed page to the adapter.
 */
public class NewFeedsLoadMoreCallback implements ResponseListener {

    public final NewFeedsFragment fragment;

    public NewFeedsLoadMoreCallback(NewFeedsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(l_2 responseJson) {

        // The loader is hidden first, whatever the result.
        NewFeedsFragment.hideLoader(fragment);

        int code = responseJson.x("statusDetails").u("code").c();
        String value = responseJson.x("statusDetails").u("value").l();

        if (code == 200 && value.equalsIgnoreCase("success")) {

            Gson gson = new Gson();
            f_2 jsonArray = responseJson.v("data");
            List<NewFeeds> newFeeds = new ArrayList<>();

            for (i_2 jsonElement : jsonArray) {

                NewFeeds user = gson.fromJson(jsonElement.h().toString(), NewFeeds.class);

                newFeeds.add(user);
            }

            // Page items pass through prepareFeeds before they reach the adapter.
            newFeeds = fragment.prepareFeeds(newFeeds);

            // the last adapter item is replaced by the new page
            int pos = fragment.feedsAdapter.items.size() - 1;
            // Needs at least one item, or an index of -1 throws.
            fragment.feedsAdapter.items.remove(pos);
            fragment.feedsAdapter.items.addAll(newFeeds);

            fragment.feedsAdapter.notifyDataSetChanged();

            // Compares the raw page size, before preparation, against pageLimit.
            if (fragment.pageLimit == jsonArray.size())
                fragment.currentPage++;
            else fragment.isLastPage = true;
        } else fragment.isLastPage = true;

        fragment.isLoading = false;
    }

    @Override
    public void onFailure(Throwable throwable) {

        // Only the loading flag resets, so the list and the last item stay.
        fragment.isLoading = false;
    }
}
