/*
 * Handles the reply to the D106 score screen's load request. On code 200 with "success", it uses
 * Gson to parse the tournament, users, optional fixture and teams from "data" into the activity's
 * fields and lists. It then builds a FixtureResultHandler from them and starts the pair lookup for
 * the activity's pool number and pair id. The lookup answers through a MatchUpdateListener, and
 * only the team-pair answer fills the activity's pair state, score cards and member lists and
 * calls loadScore. dialogHelper is dismissed when the reply arrives and again when the lookup
 * answers, so one load can dismiss it twice.
 */
package scoring.update.callbacks;

import android.view.View;

import com.google.gson.Gson;
import com.caltazo.ssp.models.scores.d106.TeamScoreCard;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.fixtures.Fixture;
import com.caltazo.ssp.models.tournaments.fixtures.FixturePair;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D106ScoreActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import app.ui.util.UiHelper;
import app.scoring.fixtures.ResponseException;
import app.scoring.fixtures.save.MatchUpdateListener;
import app.scoring.savers.FixtureResultHandler;
import app.network.callbacks.ResponseListener;

/**
 * Loads tournament, users, fixture and teams for a D106 goal match, then asks
 * FixtureResultHandler to find the pair to score.
 */
public class TT1D106TournamentLoadCallback implements ResponseListener {
    /**
     * Every result is written straight into this activity's public fields, so the callback keeps
     * no state of its own.
     */
    public final DUpdateTT1D106ScoreActivity activity;

    public TT1D106TournamentLoadCallback(DUpdateTT1D106ScoreActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onSuccess(JsonObject response) {
        // The loading dialog is dismissed before the status check, so it closes even when the
        // reply is not a success.
        activity.dialogHelper.dismiss();

        if (response.has("statusDetails")) {

            // The status is read from statusDetails.code and statusDetails.value. If either key is
            // missing, get returns null and the chained getter throws.
            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
            // Both conditions must hold. The value is compared ignoring case, so "SUCCESS" passes,
            // while code 200 with any other value is ignored silently.
            if (code == 200 && value.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                JsonObject data = response.getAsJsonObject("data");
                // "data" is read without a presence check. A missing "tournament" key gives null
                // here, which later skips the pair lookup.
                activity.tournaments = gson.fromJson(data.getAsJsonObject("tournament"), Tournaments.class);
                // tournaments2 refers to the same object as tournaments, not a copy, so a change
                // made through either name shows in both.
                activity.tournaments2 = activity.tournaments;
                // "users" and "teams" have no presence check. A missing key leaves the array null,
                // and size() then throws.
                JsonArray userJsonArray = data.getAsJsonArray("users");
                // The users and teams lists are appended to and never cleared, so running this
                // callback twice would add duplicates.
                if (userJsonArray.size() > 0) {
                    for (JsonElement el : userJsonArray) {
                        // Each element must be a JSON object. It is turned back into a string and
                        // parsed with the same Gson instance.
                        activity.allUsers.add(gson.fromJson(el.getAsJsonObject().toString(), User.class));
                    }
                }
                if (data.has("fixture")) {
                    JsonElement jsonElement = data.get("fixture");
                    // An explicit null fixture leaves activity.fixture as it was instead of
                    // overwriting it.
                    if (!(jsonElement instanceof JsonNull)) {
                        activity.fixture = gson.fromJson(data.getAsJsonObject("fixture").toString(), Fixture.class);
                    }
                }
                JsonArray teamsJsonArray = data.getAsJsonArray("teams");
                if (teamsJsonArray.size() > 0) {
                    for (JsonElement el1 : teamsJsonArray) {
                        activity.teams.add(gson.fromJson(el1.getAsJsonObject().toString(), Team.class));
                    }
                }
                // Without a tournament the pair lookup never starts, and progressHelper is not
                // dismissed on this path.
                if (activity.tournaments != null) {
                    // The card actions are shown only for football, and the sport name is matched
                    // case-insensitively.
                    if (activity.tournaments.getSportsName() != null && activity.tournaments.getSportsName().equalsIgnoreCase("football")) {
                        activity._cardRightAction.setVisibility(View.VISIBLE);
                        activity._cardLeftAction.setVisibility(View.VISIBLE);
                    }
                    // FixtureResultHandler is built from the lists filled above, so the parsing
                    // has to finish before this point.
                    activity.fixtureResultHandler = new FixtureResultHandler(activity.context, activity.tournaments, activity.matchId, activity.fixture, activity.allUsers, activity.teams);
                    // Each of the three listener methods dismisses dialogHelper, so the dialog
                    // closes whichever way the lookup answers.
                    activity.fixtureResultHandler.startMatch(activity.poolNo, activity.pairId, new MatchUpdateListener() {
                        @Override
                        public void onUserPairFound(Fixture fixture, FixturePair fixturePair, int matchesPerPair, User leftUser, User rightUser) {
                            activity.dialogHelper.dismiss();
                        }

                        @Override
                        public void onTeamPairFound(Fixture fixture, FixturePair fixturePair, int matchesPerPair, Team leftTeam, Team rightTeam) {
                            // The pair state must be set before the score cards and loadScore,
                            // because those read leftTeam and rightTeam.
                            activity.leftTeam = leftTeam;
                            activity.rightTeam = rightTeam;
                            activity.fixture = fixture;
                            activity.fixturePair = fixturePair;
                            // defaultCounter takes the matchesPerPair value reported by the
                            // handler for this pair.
                            activity.defaultCounter = matchesPerPair;
                            UiHelper.showTeamName(leftTeam, activity._teamNameLeft);
                            // The first call uses the parameter and this one the field. Both refer
                            // to the same team after the assignments above.
                            UiHelper.showTeamName(activity.leftTeam, activity._teamLeftLabel);
                            activity.byTeamScoreCard = new TeamScoreCard();
                            // byTeamScoreCard belongs to the left team and toTeamScoreCard to the
                            // right one. Each is created fresh, so any earlier card is replaced.
                            activity.byTeamScoreCard.setTeamId(activity.leftTeam.getTeamId());
                            // Team members are matched against the loaded users by contact, which
                            // relies on allUsers already being filled.
                            activity.byTeamUsers.addAll(activity.filterUsersByContact(activity.leftTeam.getTeamMembers()));
                            UiHelper.showTeamName(activity.rightTeam, activity._teamNameRight);
                            UiHelper.showTeamName(activity.rightTeam, activity._teamRightLabel);
                            activity.toTeamScoreCard = new TeamScoreCard();
                            activity.toTeamScoreCard.setTeamId(activity.rightTeam.getTeamId());
                            // Members are added with addAll, so a second team-pair answer appends
                            // to byTeamUsers and toTeamUsers instead of replacing them.
                            activity.toTeamUsers.addAll(activity.filterUsersByContact(activity.rightTeam.getTeamMembers()));

                            // loadScore runs after both score cards exist. Only then is the
                            // progress indicator dismissed.
                            activity.loadScore();
                            activity.dialogHelper.dismiss();
                        }

                        @Override
                        public void onMatchUpdated(ResponseException e) {
                            // A failed lookup only closes the dialog, and the pair fields keep
                            // their previous values.
                            activity.dialogHelper.dismiss();
                        }
                    });
                }
            }
        }

    }

    @Override
    public void onFailure(Throwable t) {
        // A failed request closes the dialog and leaves all activity state unchanged.
        activity.dialogHelper.dismiss();
    }
}
