/*
 * Loads one page of posts, with the users who wrote them, into the post activity. onSuccess parses
 * data.posts into Post objects and adds each user from data.users whose contact number is not yet
 * in the activity's comma-joined contactNos string. It then inserts the posts after the existing
 * ones and scrolls to them. A page exactly pageSize long advances pageOffset for the next request,
 * while a shorter page or a non-success status sets endReached.
 */
package app.callbacks;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.caltazo.ssp.AllPostActivity;
import com.caltazo.ssp.models.posts.Post;
import com.caltazo.ssp.models.users.User;

import app.network.callbacks.ResponseListener;

import java.util.ArrayList;
import java.util.List;

public class AllPostCallback implements ResponseListener {
    
    
    public final AllPostActivity activity;
    
    public AllPostCallback(AllPostActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onSuccess(JsonObject result) {
        
        if( result.has("statusDetails") ) {
            
            int status = result.getAsJsonObject("statusDetails").get("code").getAsInt();
            String statusValue = result.getAsJsonObject("statusDetails").get("value").getAsString();
            if( status == 200 && statusValue.equalsIgnoreCase("success") ) {
                JsonObject jsonObject = result.getAsJsonObject("data");
                JsonArray postsData = jsonObject.get("posts").getAsJsonArray();
                List<Post> postList = new ArrayList<>();
                
                Post post;
                for( JsonElement element : postsData ) {
                    // Each element is turned back into text and parsed on its own, with a new Gson
                    // instance for every element.
                    post = new Gson().fromJson(element.getAsJsonObject().toString(),
                                                                   Post.class);
                    postList.add(post);
                }
                
                JsonArray usersData = jsonObject.get("users").getAsJsonArray();
                User user;
                for( JsonElement element : usersData ) {
                    user = new Gson().fromJson(element.getAsJsonObject().toString(),
                                                                   User.class);
                    
                    // Duplicates are filtered by searching the contactNos string, so a user listed
                    // by an earlier page is skipped. For example, with contactNos "111,222," a
                    // user with number 222 is not added again, and a new number is appended
                    // followed by a comma.
                    if( !activity.contactNos.contains(user.getContactNo()) ) {
                        activity.users.add(user);
                        activity.contactNos+=user.getContactNo()+",";
                    }
                    
                }
                // The insert position is the old size, e.g. 10 existing posts scroll to
                // 10.
                int insertPosition = activity.posts.size();
                activity.posts.addAll(postList);
                // The whole page is reported as one inserted range.
                activity.postAdapter.notifyItemRangeInserted(insertPosition, postList.size());
                activity.recyclerView.scrollToPosition(insertPosition);
                // Only an exactly full page moves the offset. With a pageSize of 10, a page of 10
                // posts advances to the next offset, while 9 or 0 posts mark the end.
                if( activity.pageSize == postList.size() ) {
                    activity.pageOffset++;
                } else {
                    activity.endReached = true;
                }
                
            } else {
                activity.endReached = true;
            }
            
            // The spinner is hidden here when statusDetails is present; onFailure also hides
            // it.
            activity._progress.setVisibility(View.GONE);
        }
    }
    
    @Override
    public void onFailure(Throwable error) {
        activity._progress.setVisibility(View.GONE);
    }
}
