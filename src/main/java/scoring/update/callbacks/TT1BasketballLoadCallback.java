/*
 * Consumes the load reply for a basketball score update screen and prepares
 * DUpdateTT1D107BasketballScoreActivity for scoring. On a success status it parses the tournament,
 * the users, an optional fixture and the teams from data into the activity's fields. It then
 * builds a FixtureResultHandler from them and starts the match for poolNo and pairId. Only the
 * team pair callback fills the screen: teams, score cards, member lists, then loadScore. Every
 * ending path calls dialogHelper.dismiss, including failure and the user pair and match update
 * callbacks.
 */
package scoring.update.callbacks;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.caltazo.ssp.models.scores.d107.basketball.BasketballScoreCard;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.fixtures.Fixture;
import com.caltazo.ssp.models.tournaments.fixtures.FixturePair;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D107BasketballScoreActivity;

import app.network.callbacks.ResponseListener;
import app.scoring.fixtures.ResponseException;
import app.scoring.fixtures.save.MatchUpdateListener;
import app.scoring.savers.FixtureResultHandler;
import app.ui.util.UiHelper;

/**
 * Response handler for the basketball load request. It matches the rugby loader, except the pair
 * is chosen by pairId, stored in fixturePair6, and members are filtered by contact number.
 */
public class TT1BasketballLoadCallback implements ResponseListener {
    /**
     * The screen whose fields this reply fills. It is shared with the anonymous listener below.
     */
    public final DUpdateTT1D107BasketballScoreActivity activity;

    public TT1BasketballLoadCallback(DUpdateTT1D107BasketballScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject jsonResponse) {
        // Closed before the status check, so even a rejected response hides this spinner.
        activity.dialogHelper.dismiss();
        if (jsonResponse.has("statusDetails")) {
            int _code = jsonResponse.getAsJsonObject("statusDetails").get("code").getAsInt();
            String _value = jsonResponse.getAsJsonObject("statusDetails").get("value").getAsString();
            // Only code 200 with "success" (any case) continues. Other statuses change nothing and
            // show nothing.
            if (_code == 200 && _value.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                JsonObject _data = jsonResponse.getAsJsonObject("data");
                // If the tournament key is absent, fromJson receives null and returns null. That
                // null later skips the handler.
                activity.tournament = gson.fromJson(_data.getAsJsonObject("tournament"), Tournaments.class);
                // The users and teams arrays must be present. getAsJsonArray returns null for an
                // absent key, and size would then throw.
                JsonArray userArray = _data.getAsJsonArray("users");
                // Users are appended to activity.users, so a repeated load adds duplicates.
                if (userArray.size() > 0) {
                    for (JsonElement _element : userArray) {
                        User _user = gson.fromJson(_element.getAsJsonObject().toString(), User.class);
                        activity.users.add(_user);
                    }
                }
                // The fixture is optional. When it is absent or JSON null, the previous
                // activity.fixture is kept and may be null.
                if (_data.has("fixture") && !(_data.get("fixture") instanceof JsonNull)) {
                    activity.fixture = gson.fromJson(_data.getAsJsonObject("fixture").toString(), Fixture.class);
                }
                JsonArray teamsArray = _data.getAsJsonArray("teams");
                if (teamsArray.size() > 0) {
                    for (JsonElement _element : teamsArray) {
                        Team _team = gson.fromJson(_element.getAsJsonObject().toString(), Team.class);
                        activity.teams.add(_team);
                    }
                }
                // With a null tournament no handler is created, the callbacks never run and
                // progressHelper stays visible.
                if (activity.tournament != null) {
                    // The handler is built from the tournament, fixture, users and teams parsed
                    // above, so they must be assigned first.
                    activity.matchDetailsHelper = new FixtureResultHandler(activity.context,
                            activity.tournament, activity.matchId, activity.fixture,
                            activity.users, activity.teams);
                    // Only onTeamPairFound updates the screen. The other two callbacks just close
                    // the dialog.
                    activity.matchDetailsHelper.startMatch(activity.poolNo, activity.pairId,
                            new MatchUpdateListener() {

                                @Override
                                public void onTeamPairFound(Fixture fixture, FixturePair fixturePair,
                                                            int groupIndex, Team leftTeam, Team rightTeam) {
                                    // The team pair and fixture from the lookup replace any values
                                    // already on the activity.
                                    activity.leftTeam = leftTeam;
                                    activity.rightTeam = rightTeam;
                                    activity.fixture = fixture;
                                    // The pair goes into fixturePair6, which is the field later
                                    // saves of this screen must read.
                                    activity.fixturePair6 = fixturePair;
                                    activity.groupIndex = groupIndex;
                                    UiHelper.showTeamName(leftTeam, activity._teamNameLeft);
                                    // After the assignment above, leftTeam and activity.leftTeam
                                    // are the same object, so the name and the label show the same
                                    // team.
                                    UiHelper.showTeamName(activity.leftTeam, activity._teamLeftLabel);
                                    // Each side gets a new score card with its team id before
                                    // loadScore runs, so loadScore can fill cards that already
                                    // exist.
                                    activity.leftScoreCard = new BasketballScoreCard();
                                    activity.leftScoreCard.setTeamId(activity.leftTeam.getTeamId());
                                    // Team members are added to the lists, not replacing them, so
                                    // repeated callbacks accumulate users.
                                    activity.leftTeamUsers.addAll(activity.getUsersFromContactNos
                                            (activity.leftTeam.getTeamMembers()));
                                    UiHelper.showTeamName(activity.rightTeam, activity._teamNameRight);
                                    UiHelper.showTeamName(activity.rightTeam, activity._teamRightLabel);
                                    activity.rightScoreCard = new BasketballScoreCard();
                                    activity.rightScoreCard.setTeamId(activity.rightTeam.getTeamId());
                                    activity.rightTeamUsers.addAll(activity.getUsersFromContactNos
                                            (activity.rightTeam.getTeamMembers()));
                                    // This must come after both cards and user lists are ready,
                                    // because loadScore fills them.
                                    activity.loadScore();
                                    // The dialog closes only after loadScore has been called.
                                    activity.dialogHelper.dismiss();

                                }

                                @Override
                                public void onUserPairFound(Fixture fixture, FixturePair fixturePair,
                                                            int groupIndex, User leftUser, User rightUser) {
                                    // A user pair is not scored on this screen. The dialog is
                                    // closed and nothing is assigned.
                                    activity.dialogHelper.dismiss();
                                }

                                @Override
                                public void onMatchUpdated(ResponseException e) {
                                    // A match update error only closes the dialog and shows
                                    // nothing.
                                    activity.dialogHelper.dismiss();
                                }
                            });

                }
            }
        }
    }

    /**
     * A network failure only closes the fourth spinner.
     */
    @Override
    public void onFailure(Throwable e) {
        activity.dialogHelper.dismiss();
    }
}
