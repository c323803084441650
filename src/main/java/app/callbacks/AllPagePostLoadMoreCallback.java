/*
 * Applies one load-more reply to the page-posts screen. It merges the reply's users into the
 * activity's user list, puts the posts in place of the adapter's trailing loading row, and
 * advances pageOffset. Every outcome other than a non-empty page whose statusDetails reports code
 * 200 with value "success" sets isLoading and stops paging. The activity's isLoading, pageOffset,
 * pageSize, searchQuery, users and postAdapter are all read and written here.
 */
package app.callbacks;

import com.google.gson.Gson;
import com.caltazo.ssp.AllPagePostActivity;
import com.caltazo.ssp.models.posts.Post;
import com.caltazo.ssp.models.users.User;

import app.network.callbacks.ResponseListener;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles one page of page posts for endless scrolling; isLoading set to true acts as "stop
 * requesting more".
 */
public class AllPagePostLoadMoreCallback implements ResponseListener {
    public final AllPagePostActivity activity;

    public AllPagePostLoadMoreCallback(AllPagePostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable throwable) {
        // Setting isLoading true on failure stops further paging requests.
        activity.isLoading = true;
        activity.postAdapter.removeLoadingItem();
    }

    @Override
    public void onSuccess(JsonObject result) {
        if (result.has("statusDetails")) {
            int code = result.getAsJsonObject("statusDetails").get("code").getAsInt();
            String status = result.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && status.equalsIgnoreCase("success")) {
                JsonObject billJson = result.getAsJsonObject("data");
                // A missing data object is taken to mean there are no posts at all, so the
                // empty-state view is shown and paging stops.
                if (billJson == null) {
                    activity.isLoading = true;
                    AllPagePostActivity.showNoPosts(activity);
                    return;
                }
                List<Post> postList = new ArrayList<>();
                JsonArray postArray = billJson.getAsJsonArray("posts");
                // Gson is skipped for an empty array, which leaves postList empty so that the else
                // branch below ends paging.
                if (postArray.size() > 0) {
                    postList = new Gson().fromJson(postArray.toString(), new TypeToken<List<Post>>() {
                    }.getType());
                }
                // Users are merged even when the page holds no posts.
                JsonArray userArray = billJson.get("users").getAsJsonArray();
                for (JsonElement item : userArray) {
                    User data = new Gson().fromJson(item.getAsJsonObject().toString(), User.class);
                    // searchQuery is a comma-joined list of contact numbers used to skip users
                    // already added; a substring match can also skip numbers contained in longer
                    // ones.
                    if (!activity.searchQuery.contains(data.getContactNo())) {
                        activity.users.add(data);
                        activity.searchQuery += data.getContactNo() + ",";
                    }
                }

                if (postList.size() > 0) {
                    // pageOffset counts pages, not items, and moves by one only when a page
                    // actually brought posts.
                    activity.pageOffset += 1;
                    // A short page, e.g. 7 posts with pageSize 10, is treated as the last page.
                    if (postList.size() < activity.pageSize) activity.isLoading = true;
                    // Replace the trailing loading item with the new page
                    activity.postAdapter.items.remove(activity.postAdapter.items.size() - 1);
                    // The adapter's list is changed directly and the whole adapter is then
                    // refreshed, so rows already on screen are rebound.
                    activity.postAdapter.items.addAll(postList);
                    activity.postAdapter.notifyDataSetChanged();
                } else {
                    // An empty posts array also counts as the end of the list.
                    activity.isLoading = true;
                    activity.postAdapter.removeLoadingItem();
                }
            } else {
                // A reply with any other status is handled like a failure.
                activity.isLoading = true;
                activity.postAdapter.removeLoadingItem();
            }
        } else {
            activity.isLoading = true;
            activity.postAdapter.removeLoadingItem();
        }
    }
}
