/*
 * Fills the badminton activity's score state from a score-load response and then resolves the two
 * sides, through fields the activity reads afterwards. On a 200 "success" status with a non-null
 * data.score, it parses that object into a TournamentScore and takes its badminton score card. It
 * copies both side cards, the set number, set count, rounds and stroke number onto the activity,
 * then looks each side up as a user or a team. A success with any other code or value changes
 * nothing and opens no dialog.
 */
package scoring.update.callbacks;

import com.caltazo.ssp.models.scores.tournament.TournamentScore;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D107BadmintonScoreActivity;

import app.network.callbacks.ResponseListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Fills the badminton activity's score state from a load response; when no score is stored yet and
 * no set count is known yet, it asks the user for the number of sets.
 */
public class TT1BadmintonScoreLoadHandler implements ResponseListener {

    /**
     * The activity whose public fields this handler writes. Its other methods read those fields
     * once this handler returns.
     */
    public final DUpdateTT1D107BadmintonScoreActivity activity;

    public TT1BadmintonScoreLoadHandler(final DUpdateTT1D107BadmintonScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject json) {
        if (json.has("statusDetails")) {
            int code = json.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = json.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && value.equalsIgnoreCase("success")) {

                Gson gson = new Gson();
                JsonObject dataJson = json.getAsJsonObject("data");
                // A JSON null score means nothing has been stored yet for this match, so control
                // goes to the sets-dialog branch below.
                if (!dataJson.get("score").isJsonNull()) {
                    activity.tournamentScore = gson.fromJson(dataJson.getAsJsonObject("score").toString(), TournamentScore.class);

                    if (activity.tournamentScore != null) {
                        activity.scoreCard = activity.tournamentScore.getD107BadmintonScoreCard();
                        if (activity.scoreCard != null) {
                            activity.firstScoreCard = activity.scoreCard.getByBadmintonScoreCard();
                            activity.secondScoreCard = activity.scoreCard.getToBadmintonScoreCard();

                            // When a side's card is absent, an id is assigned to that side. The
                            // null checks further down still skip a side whose card stays null
                            // afterwards.
                            if (activity.firstScoreCard == null)
                                activity.assignFirstId();

                            if (activity.secondScoreCard == null)
                                activity.assignSecondId();

                            // Buddy tournaments are played by users, the others by teams
                            if (activity.tournament.getTournamentMode().equals("buddy")) {
                                if (activity.firstScoreCard != null)
                                    activity.findUserByContact(activity.firstScoreCard.getId());

                                if (activity.secondScoreCard != null)
                                    activity.findUserByContact(activity.secondScoreCard.getId());
                            } else {
                                if (activity.firstScoreCard != null)
                                    activity.findTeamById(activity.firstScoreCard.getId());

                                if (activity.secondScoreCard != null)
                                    activity.findTeamById(activity.secondScoreCard.getId());
                            }

                            // These counters come from the score card even when a side card was
                            // missing.
                            activity.currentSet = activity.scoreCard.getSetNo();
                            activity.numberOfSets = activity.scoreCard.getNoOfSets();
                            activity.rounds = activity.scoreCard.getRounds();
                            activity.strokeCount = activity.scoreCard.getStrokeNo();

                            if (activity.rounds != null) {
                                // Sorts the rounds list in place by the elements' natural order,
                                // so the adapter lists them in that order.
                                Collections.sort(activity.rounds);
                                // RoundsAdapter is an inner class, so it is created through the
                                // activity instance.
                                DUpdateTT1D107BadmintonScoreActivity.RoundsAdapter scoreAdapter = activity.new RoundsAdapter(activity.rounds, activity.context);
                                activity._badmintonRecycleView.setAdapter(scoreAdapter);
                                scoreAdapter.notifyDataSetChanged();
                            } else {
                                // With no stored rounds, an empty list is set so that later code
                                // finds a list rather than null.
                                activity.rounds = new ArrayList<>();
                            }
                        }
                    }
                } else if (activity.numberOfSets == 0)
                    activity.showSetsDialog();
            }
        } else if (activity.numberOfSets == 0)
            activity.showSetsDialog();
    }

    /**
     * A network failure leaves the stored score as it is: no sets dialog.
     */
    @Override
    public void onFailure(Throwable t) {
    }
}
