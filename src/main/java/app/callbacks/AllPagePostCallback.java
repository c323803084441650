/*
 * Loads a page of posts and their authors for AllPagePostActivity. After a 200/"success" status,
 * onSuccess replaces the activity's posts with the parsed data.posts and appends each user in
 * data.users both to users and to the comma-separated searchQuery. It then advances pageOffset and
 * binds a new PostAdapter. Any path that does not show the list sets isLoading to true and calls
 * showNoPosts.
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

import java.util.List;

public class AllPagePostCallback implements ResponseListener {
    public final AllPagePostActivity activity;

    public AllPagePostCallback(AllPagePostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable throwable) {
        // isLoading is set before showNoPosts, here and at the end of onSuccess.
        activity.isLoading = true;
        AllPagePostActivity.showNoPosts(activity);
    }

    @Override
    public void onSuccess(JsonObject result) {
        if (result.has("statusDetails")) {
            int code = result.getAsJsonObject("statusDetails").get("code").getAsInt();
            String status = result.getAsJsonObject("statusDetails").get("value").getAsString();
            if ((code == 200) && status.equalsIgnoreCase("success")) {
                JsonObject data = result.getAsJsonObject("data");
                if(data != null) {
                    JsonArray postsArray = data.getAsJsonArray("posts");
                    // posts is replaced only when the array has entries; otherwise the activity's
                    // current posts stay and are checked below.
                    if(postsArray.size() > 0) {
                        activity.posts = new Gson().fromJson(
                                postsArray.toString(), new TypeToken<List<Post>>() {
                        }.getType());
                    }
                    JsonArray usersArray = data.get("users").getAsJsonArray();
                    for(JsonElement user : usersArray) {
                        User _user = new Gson().fromJson(user.getAsJsonObject().toString(), User.class);
                        activity.users.add(_user);
                        // Each contact number is followed by a comma, so users with numbers 111
                        // and 222 add "111,222," to whatever searchQuery already held.
                        activity.searchQuery = activity.searchQuery + _user.getContactNo() + ",";
                    }
                    if(activity.posts.size() > 0) {
                        // pageOffset rises by one for each reply whose posts list is not empty.
                        activity.pageOffset += 1;
                        // A page shorter than pageSize sets isLoading: with pageSize 10 and 7
                        // posts it is set, with 10 posts it is left as it was.
                        if(activity.posts.size() < activity.pageSize) {
                            activity.isLoading = true;
                        }
                        activity.postAdapter = activity.new PostAdapter(activity.posts);
                        activity._postRecyclerView.setAdapter(activity.postAdapter);
                        activity.postAdapter.notifyDataSetChanged();
                        activity.showPostList();
                        return;
                    }
                }
            }
        }
        activity.isLoading = true;
        AllPagePostActivity.showNoPosts(activity);
    }
}
