package app.callbacks;

import com.google.gson.Gson;
import com.caltazo.ssp.NewPasswordActivity;
import com.caltazo.ssp.models.users.User;

import e.l.e.l_2;
import app.network.callbacks.ResponseListener;

/**
 * Hands the user who was loaded to the new-password screen.
 */
public class NewPasswordLoadHandler implements ResponseListener {

    public final NewPasswordActivity activity;

    public NewPasswordLoadHandler(NewPasswordActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable throwable) {

    }

    @Override
    public void onSuccess(l_2 json) {

        // statusDetails is read without an existence check.
        int code = json.x("statusDetails").u("code").c();
        String status = json.x("statusDetails").u("value").l();
        if ( code == 200 && status.equalsIgnoreCase("success") ) {
            Gson gson = new Gson();
            // The user comes from data, which is read with u() rather than x().
            NewPasswordActivity.setUser( activity, gson.d( json.u("data").toString(), User.class ) );
        }
    }
}
