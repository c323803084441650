package scoring.update.callbacks;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.caltazo.ssp.models.scores.tournament.TournamentScore;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT23D107BadmintonScoreActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.network.callbacks.ResponseListener;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Handles the response to a badminton score load and copies the parsed score card, its sets,
 * rounds and stroke number onto the activity.
 */
public class BadmintonTournamentScoreCallback implements ResponseListener {

    public final DUpdateTT23D107BadmintonScoreActivity activity;

    public BadmintonTournamentScoreCallback(DUpdateTT23D107BadmintonScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject response) {
        if (response.has("statusDetails")) { // checking if key is present or not
            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String status = response.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && status.equalsIgnoreCase("success")) { // checking status of the request
                Gson gson = new Gson();

                JsonElement scoreElement = response.getAsJsonObject("data").get("score");
                // A null score ends the handling here; the failure handler runs only while
                // noOfSets is still 0, so a screen that has already loaded a score keeps its
                // current data.
                if (scoreElement.isJsonNull()) {
                    if (activity.totalSets == 0) {
                        DUpdateTT23D107BadmintonScoreActivity.showSetSelectionDialog(activity);
                    }
                    return;
                }

                // The score object is read a second time from the response and turned back into a
                // string for Gson, so "data" and "score" must both still be present here.
                activity.tournamentScore = gson.fromJson(response.getAsJsonObject("data").getAsJsonObject("score").toString(), TournamentScore.class); // parse the latest score
                if (activity.tournamentScore != null) {
                    activity.d107ScoreCard = activity.tournamentScore.getD107BadmintonScoreCard();
                    if (activity.d107ScoreCard != null) {
                        activity.byScoreCard = activity.d107ScoreCard.getByBadmintonScoreCard();
                        activity.toScoreCard = activity.d107ScoreCard.getToBadmintonScoreCard();

                        // Missing by and to cards are created before they are loaded, so the load
                        // calls below see any card the create methods set on the activity.
                        if (activity.byScoreCard == null) activity.updateByScoreCardId(); // if score card is not already created, create new score card
                        if (activity.toScoreCard == null) activity.updateToScoreCardId(); // if score card is not already created, create new score card

                        // The tournament mode selects the load method; any mode other than
                        // "buddy", compared case-sensitively, uses loadScoreCardById.
                        if (activity.tournament.getTournamentMode().equals("buddy")) {
                            if (activity.byScoreCard != null) activity.findUser(activity.byScoreCard.getId()); // loading by score card using id
                            if (activity.toScoreCard != null) activity.findUser(activity.toScoreCard.getId()); // loading to score card using id
                        } else {
                            if (activity.byScoreCard != null) activity.findTeam(activity.byScoreCard.getId()); // loading by score card using id
                            if (activity.toScoreCard != null) activity.findTeam(activity.toScoreCard.getId()); // loading to score card using id
                        }

                        // setting data to views and variables
                        activity.currentSet = activity.d107ScoreCard.getSetNo();

                        // noOfSets is assigned only after the load calls are started, and from
                        // then on it decides whether a later missing score opens set selection.
                        activity.totalSets = activity.d107ScoreCard.getNoOfSets();
                        activity.roundList = activity.d107ScoreCard.getRounds();
                        activity.strokeNo = activity.d107ScoreCard.getStrokeNo();
                        if (activity.roundList != null) {
                            // Rounds are sorted in place by their natural ordering before the
                            // adapter gets the list, so the list shows them in that order.
                            Collections.sort(activity.roundList);

                            RecyclerView.Adapter mAdapter =
                                    activity.new RoundsAdapter(activity.roundList, activity.context);
                            activity._badmintonRecycleView.setAdapter(mAdapter);
                            mAdapter.notifyDataSetChanged();
                        } else
                            activity.roundList = new ArrayList<>();


                    }
                }
            }
        } else {
            if (activity.totalSets == 0) {
                DUpdateTT23D107BadmintonScoreActivity.showSetSelectionDialog(activity);
            }
        }

    }

    @Override
    public void onFailure(Throwable error) {
        // A network failure leaves the stored score as it is: no set selection.
    }
}
