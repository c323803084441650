/*
 * Turns a successful load reply into the score screen's tournament, users, organized matches and
 * teams, then asks a MatchResultUpdater which two teams play. onSuccess checks statusDetails for
 * code 200 and value "success" before parsing "data". For a football tournament it also shows both
 * card action views. When processMatch reports the teams, each side gets its names shown, a new
 * TeamScoreCard holding its team id, and its members added by contact number, before the match
 * score is loaded. Failures and error callbacks each close a dialog taken from a different static
 * getter on the activity.
 */
package scoring.update.callbacks;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.caltazo.ssp.models.scores.d106.TeamScoreCard;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.matches.tt23.Matches;
import com.caltazo.ssp.models.tournaments.matches.tt23.OrganizedMatches;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT23D106ScoreActivity;

import app.network.callbacks.ResponseListener;
import app.scoring.matches.MatchException;
import app.scoring.matches.callbacks.MatchSelectionListener;
import app.scoring.savers.MatchResultUpdater;
import app.ui.util.UiHelper;

public class TournamentLoadListener implements ResponseListener {
  /**
   * Screen shared with the selection callback below, which fills its team, match and card fields.
   */
  public final DUpdateTT23D106ScoreActivity activity;

  @Override
  public void onFailure(Throwable t) {
    // A failed request closes only the getPresenterForSubmit dialog and changes no data.
    DUpdateTT23D106ScoreActivity.getPresenterForSubmit(activity).dismiss();
  }

  @Override
  public void onSuccess(JsonObject response) {
    // Closed before the status check, so it is dismissed even for a non-success reply.
    DUpdateTT23D106ScoreActivity.getPresenter(activity).dismiss();
    if (response.has("statusDetails")) {
      int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
      String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
      if (code == 200 && value.equalsIgnoreCase("success")) {
        Gson gson = new Gson();
        JsonObject jsonObject = response.getAsJsonObject("data");

        activity.tournament = gson.fromJson(jsonObject.getAsJsonObject("tournament"), Tournaments.class);

        // get the array of users object

        JsonArray userJsonArray = jsonObject.getAsJsonArray("users");
        if (userJsonArray.size() > 0) {
          for (JsonElement e : userJsonArray) {
            JsonObject newObject = e.getAsJsonObject();
            // Users are appended to allUsers without clearing it; an empty array adds nothing.
            activity.allUsers.add(gson.fromJson(newObject.toString(), User.class));
          }
        }

        // get the matches object

        if (jsonObject.has("tt23Matches")) {
          JsonElement type = jsonObject.get("tt23Matches");
          boolean hasLock;

          if (type == null) throw new NullPointerException();
          // The flag is true only when "tt23Matches" is JSON null, which leaves the previous
          // organizedMatches in place; an absent key is treated the same way.
          hasLock = type instanceof JsonNull;

          if (!hasLock) {
            activity.organizedMatches =
                gson.fromJson(jsonObject.getAsJsonObject("tt23Matches").toString(), OrganizedMatches.class);
          }
        }

        // get the array of teams object

        JsonArray teamJsonArray = jsonObject.getAsJsonArray("teams");
        if (teamJsonArray.size() > 0) {
          for (JsonElement e : teamJsonArray) {
            JsonObject newObject = e.getAsJsonObject();
            activity.teams.add(gson.fromJson(newObject.toString(), Team.class));
          }
        }

        // With no tournament parsed, no updater is created and the team fields stay unset.
        if (activity.tournament != null) {
          // A null sports name is skipped rather than compared; "Football" in any case matches.
          if (activity.tournament.getSportsName() != null) {
            if (activity
                .tournament
                .getSportsName()
                .equalsIgnoreCase("football")) {
              activity._cardRightAction.setVisibility(View.VISIBLE);
              activity._cardLeftAction.setVisibility(View.VISIBLE);
            }
          }

          activity.matchService =
              new MatchResultUpdater(
                  activity.context,
                  activity.tournament,
                  activity.matchId,
                  activity.organizedMatches,
                  activity.allUsers,
                  activity.teams);
          // organizedMatches passed above may still be the earlier value when the reply held null;
          // the callback then replaces it with the one the updater returns.
          activity.matchService.processMatch(
              activity.poolNo,
              activity.formatType,
              new MatchSelectionListener() {
                @Override
                public void onTeamsSelected(
                    OrganizedMatches organizedMatches,
                    Matches match,
                    int poolNo,
                    Team byTeam,
                    Team toTeam) {
                  // The teams and match are stored before any binding, because the lines below
                  // read them back from the activity.
                  activity.byTeam = byTeam;
                  activity.toTeam = toTeam;
                  activity.organizedMatches = organizedMatches;
                  activity.match = match;

                  // bind first team data
                  UiHelper.showTeamName(byTeam, activity._teamNameLeft);
                  UiHelper.showTeamName(activity.byTeam, activity._teamLeftLabel);
                  // A fresh card is made on every selection, so earlier card data is replaced,
                  // while the user lists below are appended to.
                  activity.byTeamScoreCard = new TeamScoreCard();
                  activity.byTeamScoreCard.setTeamId(activity.byTeam.getTeamId());
                  activity.byTeamUsers.addAll(
                      activity.getUsersByContactNumbers(activity.byTeam.getTeamMembers()));

                  // bind second team data
                  UiHelper.showTeamName(activity.toTeam, activity._teamNameRight);
                  UiHelper.showTeamName(activity.toTeam, activity._teamRightLabel);
                  activity.toTeamScoreCard = new TeamScoreCard();
                  activity.toTeamScoreCard.setTeamId(activity.toTeam.getTeamId());
                  activity.toTeamUsers.addAll(
                      activity.getUsersByContactNumbers(activity.toTeam.getTeamMembers()));

                  // Runs only after both cards and user lists are filled.
                  activity.loadMatchScore();

                  activity.dialogHelper.dismiss();
                }

                @Override
                public void onError(MatchException ex) {
                  // A match error closes the getPresenterForUndo dialog without a message.
                  DUpdateTT23D106ScoreActivity.getPresenterForUndo(activity).dismiss();
                }

                @Override
                public void onUsersSelected(
                    OrganizedMatches organizedMatches, Matches match, int poolNo, User byUser, User toUser) {}
              });
        }
      }
    }
  }

  public TournamentLoadListener(DUpdateTT23D106ScoreActivity activity) {
    this.activity = activity;
  }
}
