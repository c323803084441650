/*
 * Turns a successful server reply into a User on the about-us screen. When statusDetails reports
 * code 200 and a "success" value, the "data" object is parsed with Gson into the activity's user
 * field.
 */
package app.callbacks;

import com.google.gson.Gson;
import com.caltazo.ssp.AboutUsActivity;
import com.caltazo.ssp.models.users.User;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

public class AboutUsLoadHandler implements ResponseListener {

    public final AboutUsActivity activity;

    @Override
    public void onFailure(Throwable throwable) {

    }

    @Override
    public void onSuccess(JsonObject json) {

        int code = json.getAsJsonObject("statusDetails").get("code").getAsInt();
        String status = json.getAsJsonObject("statusDetails").get("value").getAsString();
        if ( code == 200 && status.equalsIgnoreCase("success") ) {
            Gson gson = new Gson();
            activity.user = gson.fromJson( json.get("data").toString(), User.class );
            // showUser runs only when Gson produced a non-null user, but the field is overwritten
            // with whatever the parse returned.
            if ( activity.user != null )
                activity.showUser();
        }
    }

    public AboutUsLoadHandler(AboutUsActivity activity) {

        this.activity = activity;
    }
}
