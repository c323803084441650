/*
 * Parses a User from the "data" of a 200 "success" reply and hands it to the new-password screen
 * through its static setUser. Failures and other replies are ignored.
 */
package app.callbacks;

import com.google.gson.Gson;
import com.caltazo.ssp.NewPasswordActivity;
import com.caltazo.ssp.models.users.User;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

public class NewPasswordLoadHandler implements ResponseListener {

    public final NewPasswordActivity activity;

    public NewPasswordLoadHandler(NewPasswordActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable throwable) {

    }

    @Override
    public void onSuccess(JsonObject json) {

        // statusDetails is read without a has check, so the reply has to contain it with both code
        // and value fields.
        int code = json.getAsJsonObject("statusDetails").get("code").getAsInt();
        String status = json.getAsJsonObject("statusDetails").get("value").getAsString();
        if ( code == 200 && status.equalsIgnoreCase("success") ) {
            Gson gson = new Gson();
            NewPasswordActivity.setUser( activity, gson.fromJson( json.get("data").toString(), User.class ) );
        }
    }
}
