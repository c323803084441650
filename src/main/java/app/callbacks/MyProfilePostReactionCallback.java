/*
 * After a reaction request succeeds, refreshes the affected rows in the profile's post adapter. It
 * then reports a "reacted" action for the post, with the user's contact number, through
 * SportsApiCalls and ignores that second call's outcome. A response without statusDetails, with
 * another status, or failing outright changes nothing.
 */
package app.callbacks;

import com.google.gson.JsonObject;
import com.caltazo.ssp.MyProfileActivity;
import com.caltazo.ssp.models.posts.Post;

import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;

/**
 * Callback implementation that is called after a reaction on a post action
 */
public class MyProfilePostReactionCallback implements ResponseListener {

  public final MyProfileActivity.PostAdapter holder;
  public final int position;
  public final Post post;

  public MyProfilePostReactionCallback(MyProfileActivity.PostAdapter holder, int position, Post post) {
    this.holder = holder;
    this.position = position;
    this.post = post;
  }

  @Override
  public void onSuccess(JsonObject response) {
    if (response.getAsJsonObject("statusDetails") == null) {
      return;
    }
    int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
    String status = response.getAsJsonObject("statusDetails").get("value").getAsString();
    if (code == 200 && status.equalsIgnoreCase("success")) {
      // Marks rows from the reacted position onward as changed, so they rebind with the post's
      // updated state.
      holder.notifyItemRangeChanged(position, holder.posts.size());
      SportsApiCalls.sendPostAction(post.getPostId(), holder.activity.user.getContactNo(), "reacted", new ResponseListener() {
        @Override public void onSuccess(JsonObject response) {
          //ignore
        }

        @Override public void onFailure(Throwable error) {
          //ignore
        }
      });
    }
  }

  @Override public void onFailure(Throwable error) {
    // ignore
  }
}
