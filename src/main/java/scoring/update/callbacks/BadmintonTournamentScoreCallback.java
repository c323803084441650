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
                    if (activity.noOfSets == 0) {
                        DUpdateTT23D107BadmintonScoreActivity.handleLoadFailure(activity);
                    }
                    return;
                }

                // The score object is read a second time from the response and turned back into a
                // string for Gson, so "data" and "score" must both still be present here.
                activity.tournamentScore = gson.fromJson(response.getAsJsonObject("data").getAsJsonObject("score").toString(), TournamentScore.class); // parse the latest score
                if (activity.tournamentScore != null) {
                    activity.d107BadmintonScoreCard = activity.tournamentScore.getD107BadmintonScoreCard();
                    if (activity.d107BadmintonScoreCard != null) {
                        activity.byBadmintonScoreCard = activity.d107BadmintonScoreCard.getByBadmintonScoreCard();
                        activity.toBadmintonScoreCard = activity.d107BadmintonScoreCard.getToBadmintonScoreCard();

                        // Missing by and to cards are created before they are loaded, so the load
                        // calls below see any card the create methods set on the activity.
                        if (activity.byBadmintonScoreCard == null) activity.createByScoreCard(); // if score card is not already created, create new score card
                        if (activity.toBadmintonScoreCard == null) activity.createToScoreCard(); // if score card is not already created, create new score card

                        // The tournament mode selects the load method; any mode other than
                        // "buddy", compared case-sensitively, uses loadScoreCardById.
                        if (activity.tournament.getTournamentMode().equals("buddy")) {
                            if (activity.byBadmintonScoreCard != null) activity.loadBuddyScoreCardById(activity.byBadmintonScoreCard.getId()); // loading by score card using id
                            if (activity.toBadmintonScoreCard != null) activity.loadBuddyScoreCardById(activity.toBadmintonScoreCard.getId()); // loading to score card using id
                        } else {
                            if (activity.byBadmintonScoreCard != null) activity.loadScoreCardById(activity.byBadmintonScoreCard.getId()); // loading by score card using id
                            if (activity.toBadmintonScoreCard != null) activity.loadScoreCardById(activity.toBadmintonScoreCard.getId()); // loading to score card using id
                        }

                        // setting data to views and variables
                        activity.setNo = activity.d107BadmintonScoreCard.getSetNo();

                        // noOfSets is assigned only after the load calls are started, and from
                        // then on it decides whether later failures call handleLoadFailure.
                        activity.noOfSets = activity.d107BadmintonScoreCard.getNoOfSets();
                        activity.rounds = activity.d107BadmintonScoreCard.getRounds();
                        activity.strokeNo = activity.d107BadmintonScoreCard.getStrokeNo();
                        if (activity.rounds != null) {
                            // Rounds are sorted in place by their natural ordering before the
                            // adapter gets the list, so the list shows them in that order.
                            Collections.sort(activity.rounds);

                            RecyclerView.Adapter mAdapter =
                                    activity.new RoundAdapter(activity.rounds, activity.context);
                            activity._badmintonRecycleView.setAdapter(mAdapter);
                            mAdapter.notifyDataSetChanged();
                        } else
                            activity.rounds = new ArrayList<>();


                    }
                }
            } else {
                // The failure handler runs only on the first load, while noOfSets is 0; once a
                // score has loaded, failed refreshes are ignored.
                if (activity.noOfSets == 0) {
                    DUpdateTT23D107BadmintonScoreActivity.handleLoadFailure(activity);
                }
            }
        } else {
            if (activity.noOfSets == 0) {
                DUpdateTT23D107BadmintonScoreActivity.handleLoadFailure(activity);
            }
        }

    }

    @Override
    public void onFailure(Throwable error) {
        // A network failure follows the same rule: handleLoadFailure runs only when no set count
        // has been loaded yet.
        if (activity.noOfSets == 0) {
            DUpdateTT23D107BadmintonScoreActivity.handleLoadFailure(activity);
        }
    }
}
