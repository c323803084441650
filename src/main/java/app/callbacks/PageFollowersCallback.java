/*
 * Loads the followers shown on the follower selection screen. A success response's data.users
 * array is parsed into User objects and appended to the screen's followers list. That list is then
 * sorted and wrapped in a new inner BuddyAdapter. An empty list shows a "no followers" message
 * through showErrorState, while a non-empty one hides the error layout and stops any
 * pull-to-refresh spinner. Non-success statuses and failed requests also call showErrorState.
 */
package app.callbacks;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.caltazo.ssp.PageFollowerSelection;
import com.caltazo.ssp.models.users.User;

import app.network.callbacks.ResponseListener;

import java.util.Collections;

public class PageFollowersCallback implements ResponseListener {
    
    public final PageFollowerSelection selection;
    
    public PageFollowersCallback(PageFollowerSelection selection) {
        this.selection = selection;
    }
    
    @Override
    public void onSuccess(JsonObject result) {
        int status = result.getAsJsonObject("statusDetails").get("code").getAsInt();
        String statusValue = result.getAsJsonObject("statusDetails").get("value").getAsString();
        
        if( status == 200 && statusValue.equalsIgnoreCase("success") ) {
            User user;
            Gson gson = new Gson();
            JsonArray jsonArray = result.getAsJsonObject("data").getAsJsonArray("users");
            
            for( JsonElement obj : jsonArray ) {
                user = gson.fromJson(obj.getAsJsonObject().toString(), User.class);
                // Users are added to the existing list, so anything already in followers stays and
                // is sorted along with them.
                selection.followers.add(user);
            }
            // Shows the empty state when there are no followers, otherwise the sorted list.
            if( selection.followers != null ) {
                
                if( selection.followers.isEmpty() ) {
                    selection._message.setText("You do not have followers.");
                    selection.showErrorState();
                } else {
                    
                    if( selection._swipeRefreshLayout.isRefreshing() )
                    {
                        selection._swipeRefreshLayout.setRefreshing(false);
                    }
                    selection._recycleView.setVisibility(View.VISIBLE);
                    selection._errorLayout.setVisibility(View.GONE);
                    
                }
                
                /* Sorting List */
                Collections.sort(selection.followers);
                // The adapter is rebuilt on every successful response, even for an empty list, and
                // then set on the recycler view.
                selection.adapter = selection.new BuddyAdapter(selection.followers);
                selection.adapter.notifyDataSetChanged();
                selection._recycleView.setAdapter(selection.adapter);
            }
            
        } else {
            selection.showErrorState();
        }
    }
    
    @Override
    public void onFailure(Throwable error) {
        selection.showErrorState();
    }
}
