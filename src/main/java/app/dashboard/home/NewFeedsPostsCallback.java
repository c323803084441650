/*
 * Builds the first page of the posts feed. On a 200 "success" status with a data object, onSuccess
 * adds the header post, appends parsed posts to fragment.posts and parsed users to fragment.users,
 * and records each user's contact number in the comma-joined contactNumbers string. Each branch,
 * failure included, hides the loader, adds the header post and calls setupAdapter.
 */
package app.dashboard.home;

import com.google.gson.Gson;
import com.caltazo.ssp.fragments.dashboard.home.NewFeedsFragment;
import com.caltazo.ssp.models.posts.Post;
import com.caltazo.ssp.models.users.User;

import app.network.callbacks.ResponseListener;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class NewFeedsPostsCallback implements ResponseListener {

    public final NewFeedsFragment fragment;

    public NewFeedsPostsCallback(NewFeedsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JsonObject responseJson) {

        NewFeedsFragment.hideLoader(fragment);

        int code = responseJson.getAsJsonObject("statusDetails").get("code").getAsInt();
        String value = responseJson.getAsJsonObject("statusDetails").get("value").getAsString();

        if (code == 200 && value.equalsIgnoreCase("success")) {

            Gson gson = new Gson();
            JsonObject data = responseJson.getAsJsonObject("data");

            if (data != null) {

                // The header goes in before the posts, so it is counted by the page-size check
                // below.
                NewFeedsFragment.addHeaderPost(fragment);

                JsonArray jsonArray = data.getAsJsonArray("posts");

                for (JsonElement jsonElement : jsonArray) {

                    Post post = gson.fromJson(jsonElement.getAsJsonObject().toString(), Post.class);

                    fragment.posts.add(post);
                }

                jsonArray = data.getAsJsonArray("users");

                for (JsonElement jsonElement : jsonArray) {

                    User user = gson.fromJson(jsonElement.getAsJsonObject().toString(), User.class);

                    // contactNumbers keeps a trailing comma, e.g. two users give "111,222,"; the
                    // load-more callback searches this string to skip users it has already added.
                    fragment.contactNumbers += user.getContactNo() + ",";

                    fragment.users.add(user);
                }

                // Starting from an empty posts list, pageSize 10 gives ten posts plus the header,
                // so 11 sets offset to 1 for the next page; fewer posts mark the feed as fully
                // loaded.
                if ((fragment.pageSize) + 1 == fragment.posts.size())
                    fragment.offset = 1;
                else fragment.hasLoaded = true;
            } else {

                fragment.hasLoaded = true;
                NewFeedsFragment.addHeaderPost(fragment);
            }
        } else {

            fragment.hasLoaded = true;
            NewFeedsFragment.addHeaderPost(fragment);
        }

        NewFeedsFragment.setupAdapter(fragment);

        fragment.loadingMore = false;
    }

    @Override
    public void onFailure(Throwable throwable) {

        fragment.loadingMore = false;
        NewFeedsFragment.hideLoader(fragment);
        NewFeedsFragment.addHeaderPost(fragment);
        NewFeedsFragment.setupAdapter(fragment);
    }
}
