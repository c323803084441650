/*
 * Handles the reply to saving favourite sports, dismissing the progress dialog first on both
 * paths. A success response's data is parsed into the current user, stored under "user" in the
 * preference store, and the activity closes. A non-success status or a failed request shows a
 * short toast instead.
 */
package app.callbacks;

import android.content.Intent;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.caltazo.ssp.DashboardActivity;
import com.caltazo.ssp.FavouriteSportsActivity;
import com.caltazo.ssp.models.users.User;

import app.network.callbacks.ResponseListener;

public class FavouriteSportsSaveCallback implements ResponseListener {
    
    
    public final FavouriteSportsActivity activity;
    
    public FavouriteSportsSaveCallback(FavouriteSportsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onSuccess(JsonObject result) {
        activity.dialogHelper.dismiss();
        int status = result.getAsJsonObject("statusDetails").get("code").getAsInt();
        String statusValue = result.getAsJsonObject("statusDetails").get("value").getAsString();
        if( status == 200 && statusValue.equalsIgnoreCase("success") ) {
            Gson gson = new Gson();
            // data holds the whole user object, which replaces activity.currentUser before it is
            // saved.
            activity.currentUser = gson.fromJson(result.get("data").toString(),
                                                            User.class);
            activity.preferenceStore.saveObject("user", activity.currentUser);
    
            // fromEditSports is copied before finish, so the branch below uses the value held at
            // this moment. When the screen was not opened for editing sports, the dashboard is
            // started as the next screen.
            boolean fromEditSports = activity.fromEditSports;
            activity.finish();
            if( !fromEditSports ) {
                activity.startActivity(new Intent(activity.context,DashboardActivity.class));
            }
        } else {
            Toast.makeText(activity.context,
                                           "Error in saving favourite sport",
                                           Toast.LENGTH_SHORT).show();
        }
    }
    
    @Override
    public void onFailure(Throwable error) {
        activity.dialogHelper.dismiss();
        Toast.makeText(activity.context,
                                       "Error in saving favourite sport",
                                       Toast.LENGTH_SHORT).show();
    }
}
