package app.callbacks;

import com.google.gson.Gson;
import com.caltazo.ssp.TeamProfileActivity;
import com.caltazo.ssp.models.users.User;

import app.network.callbacks.ResponseListener;

import e.l.e.f_2;
import e.l.e.i_2;
import e.l.e.l_2;

public class TeamMembersLoadListener implements ResponseListener {
    public final TeamProfileActivity activity;

    public TeamMembersLoadListener(TeamProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(l_2 response) {
        // statusDetails is required; a reply without it throws from this method.
        int code = response.x("statusDetails").u("code").c();
        String value = response.x("statusDetails").u("value").l();
        if (code==200 && value.equalsIgnoreCase("success")) {
            Gson gson = new Gson();
            l_2 data = response.x("data");
            f_2 users = data.v("users");
            for (i_2 item : users) {
                User user = gson.fromJson(item.h().toString(), User.class);
                // Users are appended to activity.players with no clearing or UI refresh here, so
                // repeated loads add duplicates.
                activity.players.add(user);
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {

    }
}
