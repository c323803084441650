/*
 * Handles the reply to saving a new team. On a 200 "success" status, the returned team replaces
 * the local one. If an icon was picked, the file is uploaded and TeamIconUploadCallback finishes
 * the flow; otherwise the dialog closes and the team profile opens in place of this screen. Any
 * other status, or a failure, hides the progress dialog.
 */
package app.callbacks;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.caltazo.ssp.CreateNewTeam;
import com.caltazo.ssp.TeamProfileActivity;
import com.caltazo.ssp.models.teams.Team;

import com.google.gson.JsonObject;

import app.api.upload.FileUploader;
import app.network.callbacks.ResponseListener;
import app.ui.util.UiHelper;
import app.util.AppUtils;

import java.io.File;

public class TeamSaveCallback implements ResponseListener{

        public final CreateNewTeam team;
        public TeamSaveCallback(final CreateNewTeam team) {
            this.team = team;
        }
        @Override
        public void onFailure(Throwable throwable) {
            CreateNewTeam.hideProgressDialog(team);
        }
        @Override
        public void onSuccess(JsonObject jsonObject) {
            int code = UiHelper.getNestedJsonInt(jsonObject,"statusDetails","code");
            String value = UiHelper.getNestedJsonString(jsonObject, "statusDetails","value");
            if(code==200&&value.equalsIgnoreCase("success")){
                Gson gson = new Gson();
                // parseJsonField is cast to Team, and the id and other fields used below come from
                // this parsed team.
                team.team = (Team) UiHelper.parseJsonField(jsonObject,"data",gson,Team.class);
                if(team.teamIconUri!=null) {
                    String teamId = team.team.getTeamId();
                    // modifiedOn is set to the current time and reused as the file-name suffix;
                    // for example, a value of 123 gives the name "IMG_123".
                    team.team.setModifiedOn(AppUtils.currentTimeMillis());
                    // The folder is "teams", then File.separator, then the team id, for example
                    // "teams/42" where the separator is "/". Progress stays on screen here, and
                    // the upload callback hides it later.
                    FileUploader.upload(new File(team.teamIconUri.getPath()), UiHelper.appendTwoStrings(UiHelper.newBuilderWithString("teams"), File.separator, teamId), UiHelper.newBuilderWithString("IMG_").append(team.team.getModifiedOn()).toString(), new TeamIconUploadCallback(team));
                }
                else {
                    // This path closes the dialog through dialogHelper.dismiss(), while the other
                    // paths call hideProgressDialog.
                    team.dialogHelper.dismiss();
                    Intent intent = new Intent(team.context, TeamProfileActivity.class);
                    Bundle b = new Bundle();
                    b.putString("teamId", team.team.getTeamId());
                    intent.putExtras(b);
                    team.startActivity(intent);
                    team.finish();
                }
            }
            else {
                CreateNewTeam.hideProgressDialog(team);
            }
        }
    }
