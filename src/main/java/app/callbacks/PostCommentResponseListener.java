package app.callbacks;

import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;

import com.caltazo.ssp.AllPagePostActivity;
import com.caltazo.ssp.models.posts.Post;

import e.l.e.l_2;

public class PostCommentResponseListener implements ResponseListener {

    public final AllPagePostActivity activity;
    public final Post post;

    @Override
    public void onSuccess(l_2 response) {
        // The status is checked only when statusDetails is present; otherwise the response is
        // ignored.
        if(response.x("statusDetails")!=null){
            int code = response.x("statusDetails").u("code").c();
            String value = response.x("statusDetails").u("value").l();
            if (code==200 && value.equalsIgnoreCase("success")) {
                // The list is refreshed before the "commented" action is sent, without waiting for
                // that second call to finish.
                activity.postAdapter.notifyDataSetChanged();
                // The result of the action call is ignored whether it succeeds or fails.
                SportsApiCalls.sendPostAction(post.getPostId(), activity.userStore.getContactNo(), "commented", new ResponseListener() {
                    @Override
                    public void onSuccess(l_2 response) {
                    }

                    @Override
                    public void onFailure(Throwable throwable) {

                    }
                });
            }
        }

    }

    @Override
    public void onFailure(Throwable throwable) {

    }

    public PostCommentResponseListener(AllPagePostActivity activity, Post post){
        this.activity = activity;
        this.post = post;
    }
}
