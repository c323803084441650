/*
 * Handles the reply to a comment posted from the user's own profile. On a 200 "success" status it
 * refreshes the activity's post list and then records a "commented" action for the post. The
 * action's reply is dropped, and so is any failure of the first request.
 */
package app.callbacks;

import com.google.gson.JsonObject;
import com.caltazo.ssp.MyProfileActivity;
import com.caltazo.ssp.models.posts.Post;

import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;

/**
 * Callback implementation that is called after posting a comment for checking further processing of
 * the comment post action result.
 */
public class MyProfilePostCommentCallback implements ResponseListener {

  public final MyProfileActivity activity;
  /**
   * The post that was commented on; only its id is read, for the action request.
   */
  public final Post post;

  public MyProfilePostCommentCallback(MyProfileActivity activity, Post post) {
    this.activity = activity;
    this.post = post;
  }

  @Override
  public void onSuccess(JsonObject response) {
    // Returns early when statusDetails is absent, so the field reads below never see null.
    if (response.getAsJsonObject("statusDetails") == null) {
      return;
    }
    int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
    String status = response.getAsJsonObject("statusDetails").get("value").getAsString();
    // A 200 code with any value other than "success", ignoring case, ends here with no refresh.
    if (code == 200 && status.equalsIgnoreCase("success")) {
      // The list is refreshed before the "commented" action is sent; the result of that action is
      // ignored.
      activity.postAdapter.notifyDataSetChanged();
      // The action is attributed to the activity user's contact number.
      SportsApiCalls.sendPostAction(post.getPostId(), activity.user.getContactNo(), "commented", new ResponseListener() {
        @Override public void onSuccess(JsonObject response) {
          // ignore
        }

        @Override public void onFailure(Throwable error) {
          // ignore
        }
      });
    }
  }

  @Override public void onFailure(Throwable error) {
    // ignore
  }
}
