package app.dashboard.home;

import com.google.gson.Gson;
import com.caltazo.ssp.fragments.dashboard.home.NewFeedsFragment;
import com.caltazo.ssp.models.posts.Post;
import com.caltazo.ssp.models.users.User;

import app.network.callbacks.ResponseListener;
import e.l.e.f_2;
import e.l.e.i_2;
import e.l.e.l_2;

/**
 * Replaces posts with the first page and records their users.
 */
public class NewFeedsPostsCallback implements ResponseListener {

    public final NewFeedsFragment fragment;

    public NewFeedsPostsCallback(NewFeedsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(l_2 responseJson) {

        NewFeedsFragment.hideLoader(fragment);

        int code = responseJson.x("statusDetails").u("code").c();
        String value = responseJson.x("statusDetails").u("value").l();

        if (code == 200 && value.equalsIgnoreCase("success")) {

            Gson gson = new Gson();
            l_2 data = responseJson.x("data");

            if (data != null) {

                // Posts are cleared only after a data object arrives.
                NewFeedsFragment.clearPosts(fragment);

                f_2 jsonArray = data.v("posts");

                for (i_2 jsonElement : jsonArray) {

                    Post post = gson.fromJson(jsonElement.h().toString(), Post.class);

                    fragment.posts.add(post);
                }

                jsonArray = data.v("users");

                for (i_2 jsonElement : jsonArray) {

                    User user = gson.fromJson(jsonElement.h().toString(), User.class);

                    // Builds a comma-separated list of numbers, e.g. "123,456,", that later pages
                    // check before adding users.
                    fragment.contactNumbers += user.getContactNo() + ",";

                    fragment.users.add(user);
                }

                // Same full-page rule as feeds: pageLimit + 1 posts means more pages exist.
                if ((fragment.pageLimit) + 1 == fragment.posts.size())
                    fragment.currentPage = 1;
                else fragment.isLastPage = true;
            } else {

                fragment.isLastPage = true;
                NewFeedsFragment.clearPosts(fragment);
            }
        } else {

            fragment.isLastPage = true;
            NewFeedsFragment.clearPosts(fragment);
        }

        NewFeedsFragment.updateViews(fragment);

        fragment.isLoading = false;
    }

    @Override
    public void onFailure(Throwable throwable) {

        // On failure the list is emptied so the view shows the empty state.
        fragment.isLoading = false;
        NewFeedsFragment.hideLoader(fragment);
        NewFeedsFragment.clearPosts(fragment);
        NewFeedsFragment.updateViews(fragment);
    }
}
