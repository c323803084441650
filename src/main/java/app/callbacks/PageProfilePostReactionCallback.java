/*
 * Handles the reply to a reaction on a page profile post. On a 200 "success" status it refreshes
 * the adapter rows from the reacted post's position and records a "reacted" action for the post
 * under the current user's contact number.
 */
package app.callbacks;

import com.google.gson.JsonObject;
import com.caltazo.ssp.PageProfileActivity;
import com.caltazo.ssp.models.posts.Post;

import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;

/**
 * Callback implementation that is called after a reaction on a post action
 */
public class PageProfilePostReactionCallback implements ResponseListener {

  /**
   * The post adapter; its posts list sets the refresh count and its activity supplies currentUser.
   */
  public final PageProfileActivity.PostAdapter holder;
  /**
   * Adapter position of the reacted post, where the refresh starts.
   */
  public final int position;
  public final Post post;

  public PageProfilePostReactionCallback(PageProfileActivity.PostAdapter holder, int position, Post post) {
    this.holder = holder;
    this.position = position;
    this.post = post;
  }

  /**
   * A failed reaction request changes nothing on screen and sends no action.
   */
  @Override
  public void onFailure(Throwable error) {
    // ignore
  }

  @Override
  public void onSuccess(JsonObject response) {
    // Returns early when statusDetails is absent, so the reads below never see null.
    if (response.getAsJsonObject("statusDetails") == null) {
      return;
    }
    int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
    String status = response.getAsJsonObject("statusDetails").get("value").getAsString();
    if (code == 200 && status.equalsIgnoreCase("success")) {
      // Refreshes every item from position to the end of the list, not only the post that was
      // reacted to.
      holder.notifyItemRangeChanged(position, holder.posts.size());
      // The "reacted" action is sent without waiting on its outcome, and any failure is dropped.
      SportsApiCalls.sendPostAction(post.getPostId(), holder.activity.currentUser.getContactNo(), "reacted", new ResponseListener() {
        @Override public void onSuccess(JsonObject response) {
          //ignore
        }

        @Override public void onFailure(Throwable error) {
          //ignore
        }
      });
    }
  }
}
