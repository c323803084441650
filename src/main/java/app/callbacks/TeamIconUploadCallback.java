/*
 * Continues team creation once the icon upload returns its URL. The URL is set as the team's icon
 * and the team is updated on the server. On a 200 "success" status, the returned team replaces the
 * local one, the team profile screen opens with its "teamId", and the creation screen closes.
 * Upload errors, update failures and other statuses only hide the progress dialog.
 */
package app.callbacks;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.caltazo.ssp.CreateNewTeam;
import com.caltazo.ssp.TeamProfileActivity;
import com.caltazo.ssp.models.teams.Team;

import com.google.gson.JsonObject;

import app.api.upload.StringListener;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;

public class TeamIconUploadCallback implements StringListener{
        /**
         * Despite its name, this field holds the creation activity; team.team is that activity's
         * Team model.
         */
        public final CreateNewTeam team;
        public TeamIconUploadCallback(final CreateNewTeam team) {
            this.team = team;
        }
        @Override
        public void onSuccess(final String images) {
            // The icon is set on the local team before the update, so the update request carries
            // the new URL.
            team.team.setTeamIcon(images);
            SportsApiCalls.updateTeam(team.team, new ResponseListener() {
                @Override
                public void onFailure(Throwable throwable) {
                    CreateNewTeam.hideProgressDialog(team);
                }
                @Override
                public void onSuccess(JsonObject jsonObject) {
                    // Progress is hidden before the status check, so it goes away whatever the
                    // reply says.
                    CreateNewTeam.hideProgressDialog(team);
                    int code = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String value = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
                    if(code==200&&value.equalsIgnoreCase("success")) {
                        Gson gson = new Gson();
                        // The server's copy replaces the local team, so the id passed on below
                        // comes from the reply.
                        team.team = gson.fromJson(jsonObject.getAsJsonObject("data").toString(), Team.class);
                        Intent intent = new Intent(team.context, TeamProfileActivity.class);
                        Bundle b = new Bundle();
                        b.putString("teamId", team.team.getTeamId());
                        intent.putExtras(b);
                        team.startActivity(intent);
                        // finish() removes the creation screen, so Back from the profile does not
                        // return to it.
                        team.finish();
                    }
                }
            });
        }
        @Override
        public void onError(Throwable throwable) {
            CreateNewTeam.hideProgressDialog(team);
        }
    }
