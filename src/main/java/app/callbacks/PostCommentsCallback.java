/*
 * Builds the comments screen from the server reply. The data's users array is parsed into the
 * activity's users list, the chat box is shown, and the post is parsed and stored on the activity.
 * The post's reacted buddies of type comment are gathered into pendingReactions. A new
 * ReactedBuddiesAdapter, built from the users, those comments and the activity context, is then
 * set on the comments RecyclerView.
 */
package app.callbacks;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.caltazo.ssp.PostCommentsActivity;
import com.caltazo.ssp.models.core.ReactedBuddies;
import com.caltazo.ssp.models.posts.Post;
import com.caltazo.ssp.models.users.User;

import app.media.picker.ReactedBuddiesAdapter;
import app.network.callbacks.ResponseListener;

public class PostCommentsCallback implements ResponseListener {
    public final PostCommentsActivity activity;
    public PostCommentsCallback(PostCommentsActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject jsonObject) {
        if (jsonObject.getAsJsonObject("statusDetails") != null) {
            int statusCode = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
            String statusString = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
            if (statusCode == 200 && statusString.equalsIgnoreCase("success")) {
                Gson gson = new Gson();


                JsonArray usersArray = jsonObject.getAsJsonObject("data").getAsJsonArray("users");
                // Users are appended to whatever the list already holds; earlier entries are not
                // replaced.
                for (JsonElement object : usersArray) {
                    User user = gson.fromJson(object.getAsJsonObject().toString(), User.class);
                    activity.users.add(user);
                }
                // The chat box is shown as soon as the users are parsed, before the post is read.
                activity._chatBoxLayout.setVisibility(View.VISIBLE);

                activity.post = gson.fromJson(jsonObject.getAsJsonObject("data").getAsJsonObject("post").toString(), Post.class);
                if (activity.post != null ) {
                    activity.reactedBuddies = activity.post.getReactedBuddies();

                    if (activity.reactedBuddies != null && !activity.reactedBuddies.isEmpty()) {
                        for (ReactedBuddies buddies : activity.reactedBuddies) {
                            // Only reactions whose type equals comment exactly, case included,
                            // become list entries; all other reaction types are skipped.
                            if (buddies.getReactedType().equals("comment")) {
                                activity.pendingReactions.add(buddies);
                            }
                        }
                    }

                    // Each successful reply creates a new adapter, which replaces any earlier one
                    // on the RecyclerView.
                    activity.adapter = new ReactedBuddiesAdapter(activity.users, activity.pendingReactions, activity.context);
                    activity._commentRecycleView.setAdapter(activity.adapter);
                    activity.adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {

    }
}
