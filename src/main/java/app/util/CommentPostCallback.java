package app.util;

import com.caltazo.ssp.models.posts.Post;

import e.l.e.JsonObject;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;

/**
 * After a comment is posted successfully, refreshes the feed and records a "commented" action for
 * the post.
 */
public class CommentPostCallback implements ResponseListener {
    public final CommentsController holder;
    public final Post post;

    public CommentPostCallback(CommentsController holder, Post post) {
        this.holder = holder;
        this.post = post;
    }

    @Override
    public void onSuccess(JsonObject response) {
        // A missing statusDetails object skips all work; the follow-up action's result is ignored
        // either way.
        if (response.x("statusDetails") != null) {
            final int code = response.x("statusDetails").u("code").c();
            final String v = response.x("statusDetails").u("value").l();
            if (code == 200 && v.equalsIgnoreCase("success")) {
                holder.feedAdapter.notifyDataSetChanged();
                SportsApiCalls.sendPostAction(post.getPostId(), holder.currentUser.getContactNo(), "commented", new ResponseListener() {
                    @Override
                    public void onSuccess(JsonObject success) {}

                    @Override
                    public void onFailure(Throwable throwable) {}
                });
            }
        }
    }

    @Override
    public void onFailure(Throwable t) {}
}
