/*
 * Receives the URL of an uploaded team icon, stores it on the activity's team, and sends that team
 * to the server with updateTeam. The nested listener dismisses the activity's progress dialog on
 * both failure and success. Only a 200 "success" reply replaces the team with the server's copy,
 * then opens the team profile for its id and finishes this screen. An upload error just dismisses
 * the dialog.
 */
package app.callbacks;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.caltazo.ssp.AddBuddiesToTeam;
import com.caltazo.ssp.TeamProfileActivity;
import com.caltazo.ssp.models.teams.Team;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.api.upload.StringListener;

public class AddBuddiesTeamIconHandler implements StringListener {

    public final AddBuddiesToTeam activity;

    public AddBuddiesTeamIconHandler(AddBuddiesToTeam activity) {

        this.activity = activity;
    }

    @Override
    public void onSuccess(String url) {

        // The icon URL has to be on the team before updateTeam runs, so that the update carries
        // it.
        activity.team.setTeamIcon(url);
        SportsApiCalls.updateTeam(activity.team, new ResponseListener() {

            @Override
            public void onFailure(Throwable throwable) {

                activity.dialogHelper.dismiss();
            }

            @Override
            public void onSuccess(JsonObject json) {

                activity.dialogHelper.dismiss();
                int code = json.getAsJsonObject("statusDetails").get("code").getAsInt();
                String status = json.getAsJsonObject("statusDetails").get("value").getAsString();
                if ( code == 200 && status.equalsIgnoreCase("success") ) {
                    Gson gson = new Gson();
                    // The team is replaced by the server's version, so getTeamId below reads the
                    // id the server returned.
                    activity.team = gson.fromJson(json.getAsJsonObject("data").toString(), Team.class);
                    Intent intent = new Intent(activity.context, TeamProfileActivity.class);
                    Bundle b = new Bundle();
                    b.putString("teamId", activity.team.getTeamId());
                    intent.putExtras(b);
                    activity.startActivity(intent);
                    activity.finish();
                }
            }
        });
    }

    @Override
    public void onError(Throwable throwable) {

        activity.dialogHelper.dismiss();
    }
}
