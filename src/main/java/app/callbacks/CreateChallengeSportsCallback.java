package app.callbacks;

import com.google.gson.Gson;
import com.caltazo.ssp.CreateChallengeActivity;
import com.caltazo.ssp.models.sports.Sports;

import e.l.e.f_2;
import e.l.e.i_2;
import e.l.e.l_2;
import app.network.callbacks.ResponseListener;

/**
 * Appends the sports returned by the server to the activity's sportsList.
 */
public class CreateChallengeSportsCallback implements ResponseListener {
    public final CreateChallengeActivity activity;
    public CreateChallengeSportsCallback(CreateChallengeActivity activity) {this.activity = activity;}
    @Override
    public void onFailure(Throwable throwable) {
        // The failure and success paths dismiss dialogs from different accessors, so each path
        // must keep its own dismiss call.
        CreateChallengeActivity.getActivityDialog(activity).dismiss();
    }

    @Override
    public void onSuccess(l_2 response) {
        CreateChallengeActivity.getProgressDialog(activity).dismiss();
        if(response.y("statusDetails")) {
            int statusCode = response.x("statusDetails").u("code").c();
            String statusValue = response.x("statusDetails").u("value").l();
            if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                // v("data") is read as an array; each element is parsed as an object, and the
                // results are appended without clearing existing entries.
                f_2 data = response.v("data");
                for (i_2 jsonElement : data)
                    activity.sportsList.add(gson.fromJson(jsonElement.h().toString(), Sports.class));
            }
        }
    }
}
