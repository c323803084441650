/*
 * Loads a match for UpdateTT23D106ScoreActivity from the server reply and prepares both sides'
 * scoring state. onSuccess parses the tournament, the users (into teamUsers), the optional
 * tt23Matches and the teams onto the activity. For football tournaments it shows the two card
 * action views. It then builds matchResultUpdater and calls findMatch with the activity's pool
 * number and format type. The team-pair listener shows each team's name, creates a fresh
 * TeamScoreCard per side, appends each side's members as users, and finally calls loadMatchScore.
 */
package app.scoring.callbacks4;

import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.caltazo.ssp.models.scores.d106.TeamScoreCard;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.matches.tt23.Matches;
import com.caltazo.ssp.models.tournaments.matches.tt23.OrganizedMatches;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT23D106ScoreActivity;

import app.network.callbacks.ResponseListener;
import app.scoring.matches.MatchException;
import app.scoring.matches.MatchResultUpdater;
import app.scoring.matches.callbacks.MatchSelectionListener;
import app.ui.util.UiHelper;

public class ScoreCardLoadCallback implements ResponseListener {

    public final UpdateTT23D106ScoreActivity activity;
    public ScoreCardLoadCallback(UpdateTT23D106ScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable t) {
        // A transport failure only closes the dialog.
        this.activity.dialogHelper.dismiss();
    }

    @Override
    public void onSuccess(JsonObject response) {

        // Closed before the status check, so any reply ends the indicator.
        this.activity.dialogHelper.dismiss();

        if (response.has("statusDetails")) {
            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = response.getAsJsonObject("statusDetails").get("value").getAsString();

            if (code == 200 && value.equalsIgnoreCase("success")) {

                Gson gson = new Gson();
                JsonObject dataNode = response.getAsJsonObject("data");

                // Null when the tournament key is absent, which skips all match setup below.
                activity.tournament6 = gson.fromJson(dataNode.getAsJsonObject("tournament"), Tournaments.class);

                JsonArray jsonUsers = dataNode.getAsJsonArray("users");
                // Users are appended to teamUsers; an empty array adds none.
                if (jsonUsers.size() > 0) {
                    for (JsonElement jsonElement : jsonUsers) {
                        activity.teamUsers.add(gson.fromJson(jsonElement.getAsJsonObject().toString(), User.class));
                    }
                }

                // An absent or JSON null tt23Matches leaves organizedMatches as it was, and that
                // value goes to MatchResultUpdater.
                if (dataNode.has("tt23Matches")) {
                    JsonElement tt23MatchesNode = dataNode.get("tt23Matches");
                    if (!tt23MatchesNode.isJsonNull()) {
                        activity.organizedMatches = gson.fromJson(dataNode.getAsJsonObject("tt23Matches").toString(), OrganizedMatches.class);
                    }
                }

                JsonArray jsonTeams = dataNode.getAsJsonArray("teams");
                if (jsonTeams.size() > 0) {
                    for (JsonElement jsonElement : jsonTeams) {
                        activity.teams.add(gson.fromJson(jsonElement.getAsJsonObject().toString(), Team.class));
                    }

                }

                if (this.activity.tournament6 != null) {

                    // The sport name check is null-safe and case-insensitive, so "Football" also
                    // matches. Other sports leave both action views at their current visibility.
                    if (this.activity.tournament6.getSportsName() != null && this.activity.tournament6.getSportsName().equalsIgnoreCase("football")) {
                        this.activity._cardRightAction.setVisibility(View.VISIBLE);
                        this.activity._cardLeftAction.setVisibility(View.VISIBLE);
                    }

                    // Built only after the teams and users are loaded, since it receives those
                    // lists.
                    this.activity.matchResultUpdater = new MatchResultUpdater(this.activity.context, this.activity.tournament6, this.activity.matchId, this.activity.organizedMatches, this.activity.teamUsers, this.activity.teams);
                    this.activity.matchResultUpdater.findMatch(this.activity.poolNo, this.activity.formatType, true, new MatchSelectionListener() {
                        @Override
                        public void onTeamPairSelected(OrganizedMatches organizedMatches, Matches match, int matchIndex, Team leftTeamValue, Team rightTeamValue) {
                            // Both teams, organizedMatches and match are assigned first because
                            // the calls below and loadMatchScore read them.
                            ScoreCardLoadCallback.this.activity.leftTeam = leftTeamValue;
                            ScoreCardLoadCallback.this.activity.rightTeam = rightTeamValue;
                            ScoreCardLoadCallback.this.activity.organizedMatches = organizedMatches;
                            ScoreCardLoadCallback.this.activity.match = match;
                            // Each team name goes to two views: the left team to _teamNameLeft and
                            // _teamLeftLabel, and the right team to _teamNameRight and
                            // _teamRightLabel.
                            UiHelper.showTeamName(leftTeamValue, ScoreCardLoadCallback.this.activity._teamNameLeft);
                            TextView leftLabel = ScoreCardLoadCallback.this.activity._teamLeftLabel;
                            UiHelper.showTeamName(ScoreCardLoadCallback.this.activity.leftTeam, leftLabel);
                            // A new TeamScoreCard replaces any previous one and carries only the
                            // left team's id. The right side gets its own below.
                            ScoreCardLoadCallback.this.activity.byTeamScoreCard = new TeamScoreCard();
                            ScoreCardLoadCallback.this.activity.byTeamScoreCard.setTeamId(ScoreCardLoadCallback.this.activity.leftTeam.getTeamId());
                            // Members are resolved through getUsersByContacts and appended to
                            // byUsers. The right team's members go to toUsers the same way.
                            ScoreCardLoadCallback.this.activity.byUsers.addAll(ScoreCardLoadCallback.this.activity.getUsersByContacts(ScoreCardLoadCallback.this.activity.leftTeam.getTeamMembers()));

                            UiHelper.showTeamName(ScoreCardLoadCallback.this.activity.rightTeam, ScoreCardLoadCallback.this.activity._teamNameRight);
                            UiHelper.showTeamName(ScoreCardLoadCallback.this.activity.rightTeam, ScoreCardLoadCallback.this.activity._teamRightLabel);
                            ScoreCardLoadCallback.this.activity.toTeamScoreCard = new TeamScoreCard();
                            ScoreCardLoadCallback.this.activity.toTeamScoreCard.setTeamId(ScoreCardLoadCallback.this.activity.rightTeam.getTeamId());
                            ScoreCardLoadCallback.this.activity.toUsers.addAll(ScoreCardLoadCallback.this.activity.getUsersByContacts(ScoreCardLoadCallback.this.activity.rightTeam.getTeamMembers()));

                            // Called last, once both sides' cards and user lists are filled.
                            ScoreCardLoadCallback.this.activity.loadMatchScore();
                            ScoreCardLoadCallback.this.activity.dialogHelper.hide();
                        }

                        @Override
                        public void onUserPairSelected(OrganizedMatches organizedMatches, Matches match, int matchIndex, User leftUserValue, User rightUserValue) {
                        }

                        @Override
                        public void onSelectionError(MatchException exception) {
                            // A selection error only closes the dialog; the parsed tournament,
                            // users and teams stay on the activity.
                            ScoreCardLoadCallback.this.activity.dialogHelper.dismiss();
                        }
                    });
                }

            }
        }
    }
}
