/*
 * Turns a successful load reply into the kabaddi scoring screen's state, then asks a
 * FixtureResultHandler to find the pair being scored. onSuccess checks statusDetails for code 200
 * and value "success". It then fills the selected tournament, users, selected fixture and teams
 * from the "data" object, and the handler is built from them. When startMatch reports a team pair,
 * the teams, fixture, pair and pool number are stored, team names are shown and both score cards
 * get their team ids before the score is loaded.
 */
package scoring.update.callbacks;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.fixtures.Fixture;
import com.caltazo.ssp.models.tournaments.fixtures.FixturePair;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D107KabaddiScoreActivity;

import app.network.callbacks.ResponseListener;
import app.scoring.fixtures.ResponseException;
import app.scoring.fixtures.save.MatchUpdateListener;
import app.scoring.savers.FixtureResultHandler;
import app.ui.util.UiHelper;

public class KabaddiLoadListener implements ResponseListener {
  /**
   * Target screen shared with the handler callbacks below, which run after this method returns.
   */
  public final DUpdateTT1D107KabaddiScoreActivity activity;

  @Override
  public void onFailure(Throwable t) {
    // A failed request only closes the loading dialog and leaves the screen's data as it was.
    activity.dialogHelper.dismiss();
  }

  @Override
  public void onSuccess(JsonObject response) {
    // Closed before parsing, so a non-success reply still clears the dialog; the callbacks below
    // dismiss it again.
    activity.dialogHelper.dismiss();
    if (response.has("statusDetails")) {
      int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
      String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
      // The value is compared ignoring case; any other code, for example 404, skips all parsing.
      if (code == 200 && value.equalsIgnoreCase("success")) {
        Gson gson = new Gson();
        JsonObject jsonObject = response.getAsJsonObject("data");

        activity.selectedTournament = gson.fromJson(jsonObject.getAsJsonObject("tournament"), Tournaments.class);

        // get the array of users object

        JsonArray userJsonArray = jsonObject.getAsJsonArray("users");
        // Users are appended to whatever the list already holds, and nothing here clears it; an
        // empty array adds nothing.
        if (userJsonArray.size() > 0) {
          for (JsonElement e : userJsonArray) {
            JsonObject newObject = e.getAsJsonObject();
            activity.users.add(gson.fromJson(newObject.toString(), User.class));
          }
        }

        // get the fixture object

        if (jsonObject.has("fixture")) {
          boolean hasOngoingMatch;
          JsonElement type = jsonObject.get("fixture");

          if (type == null) throw new NullPointerException();
          // The flag is true only for an explicit JSON null, which keeps the previous
          // selectedFixture; when the key is absent this block is skipped and the fixture is
          // likewise kept.
          hasOngoingMatch = type instanceof JsonNull;

          if (!(hasOngoingMatch)) {
            activity.selectedFixture = gson.fromJson(jsonObject.getAsJsonObject("fixture").toString(), Fixture.class);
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

        // Without a parsed tournament no handler is created and no team pair is ever delivered.
        if (activity.selectedTournament != null) {
          activity.scoreHelper =
              new FixtureResultHandler(
                  activity.context,
                  activity.selectedTournament,
                  activity.matchId,
                  activity.selectedFixture,
                  activity.users,
                  activity.teams);
          activity.scoreHelper.startMatch(
              activity.poolNo,
              activity.pairId,
              new MatchUpdateListener() {
                @Override
                public void onTeamPairFound(
                    Fixture fixture,
                    FixturePair fixturePair,
                    int poolNo,
                    Team byTeam,
                    Team toTeam) {
                  // The poolNo argument is stored as matchIndex; all fields are set before
                  // loadScore so it reads the new pair.
                  activity.leftTeam = byTeam;
                  activity.rightTeam = toTeam;
                  activity.selectedFixture = fixture;
                  activity.selectedPair = fixturePair;
                  activity.matchIndex = poolNo;
                  // Each team's name is shown before its card gets the team id; unlike the
                  // baseball screen, toTeam is used here without a null check.
                  UiHelper.showTeamName(byTeam, activity._teamNameLeft);
                  activity.byScoreCard.setTeamId(byTeam.getTeamId());
                  UiHelper.showTeamName(toTeam, activity._teamNameRight);
                  activity.toScoreCard.setTeamId(toTeam.getTeamId());
                  activity.loadScore();
                  activity.dialogHelper.dismiss();
                }

                @Override
                public void onMatchUpdated(ResponseException ex) {
                  // An update error only closes the dialog; no message is shown.
                  activity.dialogHelper.dismiss();
                }

                @Override
                public void onUserPairFound(
                    Fixture fixture, FixturePair fixturePair, int i, User user, User user1) {
                  // A user pair is not used by this screen, so the reply only closes the dialog.
                  activity.dialogHelper.dismiss();
                }
              });
        }
      }
    }
  }

  public KabaddiLoadListener(DUpdateTT1D107KabaddiScoreActivity activity) {
    this.activity = activity;
  }
}
