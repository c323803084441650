/*
 * Finishes creating a team on DAddBuddiesToTeam and, if an icon was picked, starts its upload. On
 * a success status the returned Team is stored on the screen. With both a team id and an icon URI,
 * the file goes to FileUploader under teams/<teamId>, named IMG_ plus the new modified time, and
 * DAddBuddiesToTeamCallback takes over. Without either, the dialog closes and DTeamProfileActivity
 * opens for the team id. Non-success replies and failures only dismiss the dialog.
 */
package app.callbacks;

import android.content.Intent;
import android.os.Bundle;

import app.network.callbacks.ResponseListener;
import app.api.upload.FileUploader;
import app.util.AppUtils;
import app.ui.util.UiHelper;

import com.google.gson.Gson;
import com.caltazo.ssp.DAddBuddiesToTeam;
import com.caltazo.ssp.DTeamProfileActivity;
import com.caltazo.ssp.models.teams.Team;

import com.google.gson.JsonObject;

import java.io.File;

public class TeamProfileUploadListener implements ResponseListener {
    public final DAddBuddiesToTeam team;

    public TeamProfileUploadListener(DAddBuddiesToTeam createNewTeam) {
        this.team = createNewTeam;
    }

    @Override
    public void onSuccess(JsonObject response) {
        int code = UiHelper.getNestedJsonInt(response, "statusDetails", "code");
        String value = UiHelper.getNestedJsonString(response, "statusDetails", "value");
        if (code == 200 && value.equalsIgnoreCase("success")) {
            Gson gson = new Gson();
            team.team = (Team) UiHelper.parseJsonField(response, "data", gson, Team.class);
            if(team.team.getTeamId()!=null && this.team.teamIconUri!=null) {
                String teamId = team.team.getTeamId();
                // modifiedOn is stamped first so the uploaded file name matches the team's
                // modified time; for example, a time of 1234 yields IMG_1234.
                team.team.setModifiedOn(AppUtils.currentTimeMillis());
                FileUploader.upload(
                        new File(team.teamIconUri.getPath()), UiHelper.appendTwoStrings(UiHelper.newBuilderWithString("teams"), File.separator, teamId), UiHelper.newBuilderWithString("IMG_").append(team.team.getModifiedOn()).toString(), new DAddBuddiesToTeamCallback(team)
                );
            }else{
                // On the upload path the dialog stays open; here it is closed before the profile
                // screen replaces this one.
                team.dialogHelper.dismiss();
                Intent intent  = new Intent(team.context, DTeamProfileActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("teamId", team.team.getTeamId());
                intent.putExtras(bundle);
                team.startActivity(intent);
                team.finish();
            }
        } else {
            team.dialogHelper.dismiss();
        }
    }


    @Override
    public void onFailure(Throwable throwable) {
        team.dialogHelper.dismiss();
    }

}
