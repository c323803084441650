package scoring.update.callbacks;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.caltazo.ssp.models.scores.tournament.TournamentScore;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D107ArcheryScoringActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Reads the archery score card into the activity, or falls back to five sets when none is set up
 * yet.
 */
public class ArcheryScoreCardCallback implements ResponseListener {

    public ArcheryScoreCardCallback(DUpdateTT1D107ArcheryScoringActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject jsonObject) {
        if (jsonObject.has("statusDetails")) {
            int statusCode = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
            String status = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
            if (statusCode == 200 && status.equalsIgnoreCase("success")) {

                Gson gson = new Gson();
                JsonObject data = jsonObject.getAsJsonObject("data");

                JsonElement score = data.get("score");

                // When a score object is present, return without the default even when no card or
                // rounds were read.
                if (!(score instanceof JsonNull)) {
                    activity.tournamentScore = gson.fromJson(data.getAsJsonObject("score").toString(), TournamentScore.class);

                    if (activity.tournamentScore != null) {
                        activity.scoreCard = activity.tournamentScore.getD107ArcheryScoreCard();

                        if (activity.scoreCard != null) {

                            // A side without a card gets a competitor id assigned.
                            activity.firstCard = activity.scoreCard.getByArcheryScoreCard();
                            activity.secondCard = activity.scoreCard.getToArcheryScoreCard();

                            if (activity.firstCard == null) {
                                activity.assignFirstCompetitorId();

                            }
                            if (activity.secondCard == null) {
                                activity.assignSecondCompetitorId();
                            }

                            activity.currentSet = activity.scoreCard.getSetNo();
                            activity.numberOfSets = activity.scoreCard.getNoOfSets();
                            activity.rounds = activity.scoreCard.getRounds();

                            activity.strokeNo = activity.scoreCard.getStrokeNo();
                            if (activity.rounds != null) {
                                // The rounds are sorted before the adapter is built, so they are
                                // listed in their natural order.
                                Collections.sort(activity.rounds);
                                RecyclerView.Adapter adapter = activity.new RoundsAdapter(activity.rounds, activity.context);
                                activity._archeryRecycleView.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                            } else {
                                // A missing rounds list becomes an empty list so later code never
                                // meets null.
                                activity.rounds = new ArrayList<>();
                            }
                        }
                    }
                    return;
                }
                // A success reply with a null score falls through to the five-set default unless a
                // set count was already in place.
                if (activity.numberOfSets != 0) {
                    return;
                }


            } else {
                // A non-success status leaves the stored score as it is.
                return;
            }
        }

        // An existing set count is kept; the default only fills a count of zero.
        if (activity.numberOfSets != 0) {
            return;
        }
        // No score card could be read: start with five sets.
        activity.numberOfSets = 5;
        activity.setupRounds(activity.numberOfSets);
    }

    @Override
    public void onFailure(Throwable throwable) {
        // A failed request leaves the stored score as it is.
    }

    public final DUpdateTT1D107ArcheryScoringActivity activity;
}
