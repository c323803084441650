/*
 * Fills the current user's profile screen from one response. Follower and following counts come
 * first, then sports, buddies, teams and broadcasts, each given to a new adapter built as an inner
 * class of the activity. Last, posts and users are parsed with Gson. Each list section shows its
 * recycler view and "view all" link when its array is non-empty, or its error layout when empty.
 * Failures are ignored.
 */
package app.callbacks;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.caltazo.ssp.MyProfileActivity;
import com.caltazo.ssp.models.posts.Post;
import com.caltazo.ssp.models.users.User;

import app.network.callbacks.ResponseListener;

import java.util.ArrayList;
import java.util.List;
import com.caltazo.ssp.MyProfileActivity.BroadcastAdapter;
import com.caltazo.ssp.MyProfileActivity.BuddyAdapter;
import com.caltazo.ssp.MyProfileActivity.TeamAdapter;

/**
 * Callback implementation that is called when the current user's profile is loaded
 */
public class MyProfileLoadCallback implements ResponseListener {

  public final MyProfileActivity activity;

  public MyProfileLoadCallback(MyProfileActivity activity) {
    this.activity = activity;
  }

  @Override public void onSuccess(JsonObject response) {
    // Only a 200 code with value "success" (any case) updates the screen; other statuses leave it
    // untouched.
    int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
    String status = response.getAsJsonObject("statusDetails").get("value").getAsString();
    if (code == 200 && status.equalsIgnoreCase("success")) {
      Gson gson = new Gson();
      JsonObject json = response.getAsJsonObject("data");
      // Counts are shown as plain integers, so 12 followers becomes the text "12".
      activity._followersCount.setText("" + json.get("followers").getAsInt());
      activity._followingCount.setText("" + json.get("followings").getAsInt());

      JsonArray arr = json.getAsJsonArray("sports");
      // An empty sports array attaches no adapter and records no ids, yet the edit-favourite
      // control below is still made visible.
      if (arr.size() > 0) {
        RecyclerView.Adapter adapter = activity.new SportAdapter(arr);
        adapter.notifyDataSetChanged();
        activity.sportsRecycleView.setAdapter(adapter);
        for (JsonElement element : arr) {
          JsonObject ob = element.getAsJsonObject();
          // Stores each sport's sportsId value; the list is appended to here and not cleared.
          activity.sportNames.add(ob.get("sportsId").getAsString());
        }
      }
      activity.editFavouriteSport.setVisibility(View.VISIBLE);

      // Buddies, teams and broadcasts follow one pattern. A non-empty array shows the list and its
      // view-all link and hides the error layout; an empty one does the reverse.
      arr = json.getAsJsonArray("buddies");
      if (arr.size() > 0) {
        RecyclerView.Adapter adapter = activity.new BuddyAdapter(arr);
        adapter.notifyDataSetChanged();
        activity.buddiesRecycleView.setAdapter(adapter);
        activity.buddiesRecycleView.setVisibility(View.VISIBLE);
        activity.buddiesErrorRl.setVisibility(View.GONE);
        activity.viewAllBuddies.setVisibility(View.VISIBLE);
      } else {
        activity.buddiesRecycleView.setVisibility(View.GONE);
        activity.buddiesErrorRl.setVisibility(View.VISIBLE);
        activity.viewAllBuddies.setVisibility(View.GONE);
      }

      arr = json.getAsJsonArray("teams");
      if (arr.size() > 0) {
        RecyclerView.Adapter adapter = activity.new TeamAdapter(arr);
        adapter.notifyDataSetChanged();
        activity.teamRecycleView.setAdapter(adapter);
        activity.teamRecycleView.setVisibility(View.VISIBLE);
        activity.teamsErrorRl.setVisibility(View.GONE);
        activity.viewAllTeams.setVisibility(View.VISIBLE);
      } else {
        activity.teamRecycleView.setVisibility(View.GONE);
        activity.teamsErrorRl.setVisibility(View.VISIBLE);
        activity.viewAllTeams.setVisibility(View.GONE);
      }

      arr = json.getAsJsonArray("broadcasts");
      if (arr.size() > 0) {
        RecyclerView.Adapter adapter = activity.new BroadcastAdapter(arr);
        adapter.notifyDataSetChanged();
        activity.broadcastRecycleView.setAdapter(adapter);
        activity.broadcastRecycleView.setVisibility(View.VISIBLE);
        activity.broadcastsErrorRl.setVisibility(View.GONE);
        activity.viewAllBroadcast.setVisibility(View.VISIBLE);
      } else {
        activity.broadcastRecycleView.setVisibility(View.GONE);
        activity.broadcastsErrorRl.setVisibility(View.VISIBLE);
        activity.viewAllBroadcast.setVisibility(View.GONE);
      }

      // The post object holds two arrays. Its posts go into a local list for a new adapter, and
      // its users are appended to the activity's buddies list, separate from the buddies array
      // shown above.
      JsonObject post = json.getAsJsonObject("post");
      JsonArray temp = post.get("posts").getAsJsonArray();
      List<Post> posts = new ArrayList<>();
      for (JsonElement element : temp) {
        posts.add(gson.fromJson(element.getAsJsonObject().toString(), Post.class));
      }

      temp = post.get("users").getAsJsonArray();
      for (JsonElement element : temp) {
        activity.buddies.add(gson.fromJson(element.getAsJsonObject().toString(), User.class));
      }

      // Unlike the section adapters, the post adapter is kept on the activity. Nested scrolling is
      // turned off so the list does not scroll separately from its parent.
      if (posts.size() > 0) {
        activity.postAdapter = activity.new PostAdapter(posts);
        activity.postAdapter.notifyDataSetChanged();
        activity._postRecycleView.setAdapter(activity.postAdapter);
        activity._postRecycleView.setVisibility(View.VISIBLE);
        activity._postRecycleView.setNestedScrollingEnabled(false);
        activity.postErrorRl.setVisibility(View.GONE);
        activity.viewAllPost.setVisibility(View.VISIBLE);
        activity.allPost.setVisibility(View.VISIBLE);
      } else {
        activity._postRecycleView.setVisibility(View.GONE);
        activity.viewAllPost.setVisibility(View.GONE);
        activity.postErrorRl.setVisibility(View.VISIBLE);
        activity.allPost.setVisibility(View.GONE);
      }
    }
  }

  /**
   * A failed request leaves every section in its current state.
   */
  @Override public void onFailure(Throwable error) {
    // ignore
  }
}
