/*
 * Appends the next page of posts, and any users not seen before, to the posts feed. onSuccess
 * parses data.posts into a local list, adds only users whose contact number is not yet in
 * contactNumbers, lets the fragment insert ads, swaps the adapter's last item for the result and
 * redraws. A full page advances offset, any other outcome sets hasLoaded, and loadingMore is
 * cleared after both success and failure.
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

import java.util.ArrayList;
import java.util.List;

public class NewFeedsPostsLoadMoreCallback implements ResponseListener {

    public final NewFeedsFragment fragment;

    public NewFeedsPostsLoadMoreCallback(NewFeedsFragment fragment) {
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

                JsonArray jsonArray = data.getAsJsonArray("posts");

                List<Post> posts = new ArrayList<>();

                for (JsonElement jsonElement : jsonArray) {

                    Post post = gson.fromJson(jsonElement.getAsJsonObject().toString(), Post.class);

                    posts.add(post);
                }

                jsonArray = data.getAsJsonArray("users");

                for (JsonElement jsonElement : jsonArray) {

                    User user = gson.fromJson(jsonElement.getAsJsonObject().toString(), User.class);

                    // The check runs against every number recorded so far, including those from
                    // the first page, and each added user's number is appended to the same string.
                    if (!fragment.contactNumbers.contains(user.getContactNo())) {

                        fragment.users.add(user);

                        fragment.contactNumbers += user.getContactNo() + ",";
                    }
                }

                // The page-size check below uses posts, the list before ads, so the ads inserted
                // here do not change whether another page is requested.
                List<Post> newPosts = fragment.insertAdsIntoPosts(posts);

                // the last adapter item is replaced by the new page
                int pos = fragment.postAdapter.posts.size() - 1;
                fragment.postAdapter.posts.remove(pos);
                fragment.postAdapter.posts.addAll(newPosts);

                fragment.postAdapter.notifyDataSetChanged();

                // No header is counted here: with pageSize 10, ten parsed posts advance offset,
                // while four mark the end of the feed.
                if (fragment.pageSize == posts.size()) fragment.offset++;
                else fragment.hasLoaded = true;
            } else fragment.hasLoaded = true;
        } else fragment.hasLoaded = true;

        fragment.loadingMore = false;
    }

    @Override
    public void onFailure(Throwable throwable) {

        // Failure only clears loadingMore; the loader is not hidden here, and offset and hasLoaded
        // keep their values.
        fragment.loadingMore = false;
    }
}
