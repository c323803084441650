/*
 * Turns a successful load reply into the baseball scoring screen's state, then asks a
 * FixtureResultHandler to find the pair being scored. onSuccess first checks statusDetails for
 * code 200 and value "success". It then fills the activity's tournament, users, fixture and teams
 * from the "data" object, and the handler is built from all four. The handler's startMatch reply
 * hands back the two teams, the fixture, the pair and a pool number, which are stored on the
 * activity before its score card is loaded.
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
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D107BaseballActivity;

import app.network.callbacks.ResponseListener;
import app.scoring.fixtures.ResponseException;
import app.scoring.fixtures.save.MatchUpdateListener;
import app.scoring.savers.FixtureResultHandler;

public class BaseballLoadListener implements ResponseListener {
  /**
   * The screen whose public fields this listener reads and writes; the handler callbacks below
   * also use it, and they run later.
   */
  public final DUpdateTT1D107BaseballActivity activity;

  @Override
  public void onFailure(Throwable t) {
    // A failed request only closes the loading dialog; no activity field changes.
    activity.dialogHelper.dismiss();
  }

  @Override
  public void onSuccess(JsonObject response) {
    // Dismissed before parsing, so the dialog closes even when the status check below fails; the
    // handler callbacks dismiss it again later.
    activity.dialogHelper.dismiss();
    if (response.has("statusDetails")) {
      int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
      String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
      // The value match ignores case, so "SUCCESS" also passes; any other code, such as 201,
      // leaves the activity unchanged.
      if (code == 200 && value.equalsIgnoreCase("success")) {
        Gson gson = new Gson();
        JsonObject jsonObject = response.getAsJsonObject("data");

        activity.tournament = gson.fromJson(jsonObject.getAsJsonObject("tournament"), Tournaments.class);

        // get the array of users object

        JsonArray userJsonArray = jsonObject.getAsJsonArray("users");
        // Users are appended to the activity's existing list, and nothing here clears it first; an
        // empty array simply skips the loop.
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
          // The flag is true when the server sends "fixture": null, and the activity's fixture is
          // then left as it was; a missing "fixture" key has the same effect.
          hasOngoingMatch = type instanceof JsonNull;

          if (!(hasOngoingMatch)) {
            activity.fixture = gson.fromJson(jsonObject.getAsJsonObject("fixture").toString(), Fixture.class);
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

        // Without a tournament no handler is built, so the screen never receives its teams.
        if (activity.tournament != null) {
          activity.fixtureHelper =
              new FixtureResultHandler(
                  activity.context,
                  activity.tournament,
                  activity.matchId,
                  activity.fixture,
                  activity.users,
                  activity.teams);
          activity.fixtureHelper.startMatch(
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
                  // These are stored before loadScoreCard runs on the same activity, so it sees
                  // them; the poolNo argument goes into pendingCount.
                  activity.team1 = byTeam;
                  activity.team2 = toTeam;
                  activity.fixture = fixture;
                  activity.currentPair = fixturePair;
                  activity.pendingCount = poolNo;
                  activity.team1Card.setTeamId(byTeam.getTeamId());
                  // Only the second team is checked for null; the first team's card is set without
                  // a check.
                  if (activity.team2 != null) {
                    activity.team2Card.setTeamId(activity.team2.getTeamId());
                  }
                  activity.loadScoreCard();
                  activity.dialogHelper.dismiss();
                }

                @Override
                public void onMatchUpdated(ResponseException ex) {
                  // An update error closes the dialog without showing a message.
                  activity.dialogHelper.dismiss();
                }

                @Override
                public void onUserPairFound(
                    Fixture fixture, FixturePair fixturePair, int i, User user, User user1) {
                  // A user pair, rather than a team pair, is not shown on this screen, so the
                  // reply only closes the dialog.
                  activity.dialogHelper.dismiss();
                }
              });
        }
      }
    }
  }

  public BaseballLoadListener(DUpdateTT1D107BaseballActivity activity) {
    this.activity = activity;
  }
}
