/*
 * Turns the server's score reply into the activity's TT5 score card and fills the RecyclerView
 * with the card's marathon entries, sorted. The reply's data.score object is parsed by Gson into a
 * TournamentScore. Its TT5 card and marathon list are stored on the activity, which the adapter
 * then draws from. The date and time picker opens when statusDetails is absent, when score is
 * missing or JSON null, when the card is missing, or when the card has neither date nor time.
 */
package scoring.update.callbacks;

import com.google.gson.Gson;
import app.network.callbacks.ResponseListener;
import com.caltazo.ssp.models.scores.tournament.TournamentScore;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT5ScoreActivity;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.Collections;

/**
 * Loads the TT5 score card and lists its marathon entries; every missing result opens the date
 * and time picker, while a failure or a non-success reply changes nothing.
 */
public class TT5ScoreLoadCallback implements ResponseListener {
    public final DUpdateTT5ScoreActivity activity;

    public TT5ScoreLoadCallback(DUpdateTT5ScoreActivity activity) {
        this.activity = activity;
    }

    /**
     * Only code 200 with value "success", compared without case, reads the score. Any other status
     * with statusDetails present leaves the screen as it is.
     */
    @Override
    public void onSuccess(JsonObject response) {
        if (response.has("statusDetails")) {
            int status = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = response.getAsJsonObject("statusDetails").get("value").getAsString();

            if (status == 200) {
                if (value.equalsIgnoreCase("success")) {
                    Gson gson = new Gson();
                    // A success reply must include a data object. Only its score member is checked
                    // for absence or a JSON null.
                    JsonObject data = response.getAsJsonObject("data");
                    if (data.has("score") && !(data.get("score") instanceof JsonNull)) {
                        // The score object is written back out as a string and then parsed by Gson
                        // into TournamentScore.
                        TournamentScore tournamentScore = gson.fromJson(data.getAsJsonObject("score").toString(), TournamentScore.class);
                        if (tournamentScore != null) {
                            activity.scoreCard = tournamentScore.getTt5ScoreCard();

                            if (activity.scoreCard != null) {
                                // The picker opens only when date and time are both null. A card
                                // with just one of them set is not prompted, and its marathon list
                                // is loaded either way.
                                if (activity.scoreCard.getDate() == null && activity.scoreCard.getTime() == null) {
                                    activity.showDateTimePicker();
                                }
                                activity.scoreCards = activity.scoreCard.getMarathonScoreCard();
                                // A missing or empty list leaves whatever adapter the view already
                                // has.
                                if (activity.scoreCards != null && !activity.scoreCards.isEmpty()) {
                                    // Disqualified entries go last, the rest by ascending points
                                    Collections.sort(activity.scoreCards, (score1, score2) -> {
                                        // For example, an entry with 8 points sorts before one
                                        // with 12. A disqualified entry with 3 points sorts after
                                        // both, and two disqualified entries are ordered by points
                                        // between themselves.
                                        if (score1.isDisqualified() && !score2.isDisqualified()) {
                                            return 1;
                                        } else if (!score1.isDisqualified() && score2.isDisqualified()) {
                                            return -1;
                                        } else if (score1.getPoints() < score2.getPoints()) {
                                            return -1;
                                        } else if (score1.getPoints() == score2.getPoints()) {
                                            return 0;
                                        } else {
                                            return 1;
                                        }
                                    });
                                    // ScoreCardAdapter is an inner class of the activity, so it is
                                    // created through the activity instance. It wraps the list
                                    // just sorted and stored on the activity.
                                    activity.scoreAdapter = activity.new ScoreCardAdapter(activity.scoreCards);
                                    activity.scoreAdapter.notifyDataSetChanged();
                                    activity._tt5RecycleView.setAdapter(activity.scoreAdapter);
                                    // With nested scrolling off, the list moves with its scrolling
                                    // parent instead of scrolling separately.
                                    activity._tt5RecycleView.setNestedScrollingEnabled(false);
                                }
                            } else {
                                activity.showDateTimePicker();
                            }
                        }
                    } else {
                        activity.showDateTimePicker();
                    }
                }
            }
        } else {
            activity.showDateTimePicker();
        }
    }

    @Override
    public void onFailure(Throwable t) {
    }
}
