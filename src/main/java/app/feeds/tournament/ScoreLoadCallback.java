/*
 * Handles the match-result response for a tournament feed item by filling the shared
 * TournamentFeedController's user and team lists and its feed holder views. After a 200 "success"
 * status, users and teams are appended. The score object then decides the view: a TT5 marathon
 * card or a TT5 golf card each sets the date and time labels, keeps at most eight cards sorted
 * with the controller's comparator, installs a new adapter on tt4ScoreRv and wires viewScore to
 * open the tournament. The controller's context, feedHolder and lists must be set before the
 * response arrives, since every step writes straight into them.
 */
package app.feeds.tournament;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.Gson;
import com.caltazo.ssp.models.scores.tournament.TournamentScore;
import com.caltazo.ssp.models.scores.tt5.TT5GolfScoreCard;
import com.caltazo.ssp.models.scores.tt5.TT5ScoreCard;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ScoreLoadCallback implements ResponseListener {
    public final TournamentFeedController fragment;

    public ScoreLoadCallback(TournamentFeedController tournamentFeedController) {
        fragment = tournamentFeedController;
    }

    @Override
    public void onSuccess(JsonObject jsonObject) {
        // Only a code of 200 together with the value "success" (case ignored) is processed; any
        // other status, or a body without statusDetails, leaves the feed untouched.
        if (jsonObject.has("statusDetails")) {
            int code = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && value.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                JsonObject data = jsonObject.getAsJsonObject("data");
                JsonArray jsonArray = data.getAsJsonArray("users");

                // Parsed users are appended to the controller's list without clearing it, so
                // entries from an earlier response stay in place.
                if (jsonArray.size() > 0) {
                    for (JsonElement users : jsonArray)
                        fragment.users.add(gson.fromJson(users.getAsJsonObject().toString(), User.class));
                }
                JsonArray teams = data.getAsJsonArray("teams");
                if (teams.size() > 0) {
                    for (JsonElement team : teams)
                        fragment.teams.add(gson.fromJson(team.getAsJsonObject().toString(), Team.class));
                }
                data.get("mode").getAsString();
                // A JSON null score stops here, after the users and teams have already been added.
                if (!data.get("score").isJsonNull()) {
                    TournamentScore score = gson.fromJson(data.getAsJsonObject("score").toString(), TournamentScore.class);
                    if (score != null) {
                        // If both card types are present, the golf branch below runs second and
                        // overwrites the date, time and adapter set here.
                        if (score.getTt5ScoreCard() != null) {
                            TT5ScoreCard tt5ScoreCard = score.getTt5ScoreCard();

                            fragment.feedHolder.dateValue.setText(tt5ScoreCard.getDate() + "");
                            fragment.feedHolder.timeValue.setText(tt5ScoreCard.getTime() + "");

                            List marathonScoreCards = tt5ScoreCard.getMarathonScoreCard();
                            List tempScoreCards = new ArrayList<>();

                            // the feed shows at most the first 8 score cards
                            if (marathonScoreCards != null) {
                                if (marathonScoreCards.size() > 8) {
                                    for (int i = 0; i < 8; i++) {
                                        tempScoreCards.add(marathonScoreCards.get(i));
                                    }

                                } else {
                                    tempScoreCards.addAll(marathonScoreCards);
                                }
                            }
                            // Sorting happens after the cut, so it orders only the first eight
                            // cards as received, not the whole list.
                            Collections.sort(tempScoreCards, TournamentFeedController::compareMarathonCards);

                            // The flag is true only when cards were dropped: 11 cards gives 8
                            // shown and true, while 8 cards gives 8 shown and false.
                            fragment.matchAdapter = fragment.new MarathonScoreAdapter(tempScoreCards, marathonScoreCards!=null && marathonScoreCards.size() > 8, fragment.feedHolder);

                            fragment.feedHolder.tt4ScoreRv.setAdapter(fragment.matchAdapter);
                            fragment.feedHolder.viewScore.setOnClickListener(view -> TournamentFeedController.openTournament(fragment));
                            fragment.feedHolder.viewScore.setOnClickListener(view -> TournamentFeedController.openTournament(fragment));
                        }
                        if (score.getTt5GolfScoreCard() != null) {
                            TT5GolfScoreCard golfScoreCards = score.getTt5GolfScoreCard();

                            fragment.feedHolder.dateValue.setText(golfScoreCards.getDate() + "");
                            fragment.feedHolder.timeValue.setText(golfScoreCards.getTime() + "");

                            List scoreCards = golfScoreCards.getGolfScoreCards();

                            // One to three cards get one column per card, so 3 cards makes 3
                            // columns; with none, or with four or more, the existing layout
                            // manager is kept.
                            if(scoreCards!=null && !scoreCards.isEmpty() && scoreCards.size() < 4 ){
                                fragment.feedHolder.tt4ScoreRv.setLayoutManager(new GridLayoutManager(fragment.context, scoreCards.size() , GridLayoutManager.VERTICAL, false));
                            }

                            List golfCards = new ArrayList<>();

                            if (scoreCards != null) {
                                if (scoreCards.size() > 8) {
                                    for (int i = 0; i < 8; i++) {
                                        golfCards.add(scoreCards.get(i));
                                    }

                                } else {
                                    golfCards.addAll(scoreCards);
                                }
                            }

                            // Same eight-card cut as the marathon path, then sorted with the golf
                            // comparator.
                            Collections.sort(golfCards, TournamentFeedController::compareGolfCards);

                            fragment.matchAdapter = fragment.new GolfScoreAdapter(golfCards, scoreCards != null && scoreCards.size() > 8, fragment.feedHolder);

                            fragment.feedHolder.tt4ScoreRv.setAdapter(fragment.matchAdapter);
                            fragment.feedHolder.viewScore.setOnClickListener(view -> TournamentFeedController.openTournament(fragment));
                            fragment.feedHolder.viewScore.setOnClickListener(view -> TournamentFeedController.openTournament(fragment));
                        }
                    }
                }
            }
        }

    }

    @Override
    public void onFailure(Throwable throwable) {

    }
}
