/*
 * Chains two asynchronous steps after an image upload for DAddBuddiesToTeam. The string returned
 * by the upload is stored as the team icon, and then the team is sent through
 * SportsApiCalls.updateTeam. The nested listener dismisses the progress dialog on either outcome.
 * On a 200 "success" response it replaces activity.team with the returned data, opens
 * DTeamProfileActivity for that team's id and finishes the current screen. An upload error only
 * dismisses the dialog, so no update request is made.
 */
package app.callbacks;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.caltazo.ssp.DAddBuddiesToTeam;
import com.caltazo.ssp.DTeamProfileActivity;
import com.caltazo.ssp.models.teams.Team;

import app.api.upload.StringListener;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;

import com.google.gson.JsonObject;

public class DAddBuddiesToTeamCallback implements StringListener {

    public final DAddBuddiesToTeam activity;

    public DAddBuddiesToTeamCallback(DAddBuddiesToTeam buddies) {
        activity = buddies;
    }

    @Override
    public void onError(Throwable throwable) {
        activity.dialogHelper.dismiss();
    }

    @Override
    public void onSuccess(String data) {
        // The icon is set on the activity's team object before the update call, so the request
        // carries it.
        activity.team.setTeamIcon(data);
        SportsApiCalls.updateTeam(activity.team, new ResponseListener() {
            @Override
            public void onFailure(Throwable throwable) {
                activity.dialogHelper.dismiss();
            }

            @Override
            public void onSuccess(JsonObject result) {
                activity.dialogHelper.dismiss();

                int code = result.getAsJsonObject("statusDetails").get("code").getAsInt();
                String status = result.getAsJsonObject("statusDetails").get("value").getAsString();
                if (code == 200 && status.equalsIgnoreCase("success")) {
                    Gson gson = new Gson();
                    activity.team = gson.fromJson(result.getAsJsonObject("data").toString(), Team.class);

                    Intent i = new Intent(activity.context, DTeamProfileActivity.class);
                    Bundle bundle = new Bundle();
                    // The id is read after activity.team was replaced, so it comes from the
                    // server's copy of the team.
                    bundle.putString("teamId", activity.team.getTeamId());
                    i.putExtras(bundle);
                    activity.startActivity(i);
                    activity.finish();
                }
            }
        });
    }
}
