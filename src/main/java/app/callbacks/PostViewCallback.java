/*
 * Loads a single post for the post view screen. The users listed in the response are appended to
 * activity.users, and the post itself is parsed into activity.post. A one-item list holding that
 * post is given to a new PostAdapter set on the recycler view. Failures and non-success statuses
 * change nothing.
 */
package app.callbacks;

import com.google.gson.Gson;
import com.caltazo.ssp.PostViewActivity;
import com.caltazo.ssp.models.posts.Post;
import com.caltazo.ssp.models.users.User;

import app.network.callbacks.ResponseListener;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;

public class PostViewCallback implements ResponseListener {
        public final PostViewActivity activity;

        public PostViewCallback(PostViewActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onFailure(Throwable throwable) {

        }

        @Override
        public void onSuccess(JsonObject jsonResponse) {

            // getAsJsonObject yields null when the key is missing, so this acts as a presence
            // check.
            if (jsonResponse.getAsJsonObject("statusDetails") != null) {
                int code = jsonResponse.getAsJsonObject("statusDetails")
                        .get("code")
                        .getAsInt();
                String value = jsonResponse.getAsJsonObject("statusDetails")
                        .get("value")
                        .getAsString();
                if (code == 200 && value.equalsIgnoreCase("success")) {
                    Gson parser = new Gson();
                    // Users are added before the post is bound, so they are already in
                    // activity.users when the adapter is created.
                    for (JsonElement element : jsonResponse.getAsJsonObject("data").getAsJsonArray("users")) {
                        User user = parser.fromJson(element.getAsJsonObject().toString(), User.class);
                        activity.users.add(user);
                    }
                    activity.post =
                            parser.fromJson(jsonResponse.getAsJsonObject("data").getAsJsonObject("post").toString(), Post.class);
                    // The adapter takes a list, so the single post is wrapped in one.
                    ArrayList<Post> posts = new ArrayList<>();
                    posts.add(activity.post);
                    activity.postAdapter = activity.new PostAdapter(posts);
                    activity.postAdapter.notifyDataSetChanged();
                    activity.recyclerView.setAdapter(activity.postAdapter);
                }
            }
        }
    }
