/*
 * Restores a badminton match from a score reply by copying the stored D107 card into the
 * activity's fields, resolving both sides and rebuilding the rounds list. A reply with a null
 * score, or with no statusDetails, opens the number-of-sets dialog while noOfSets is still 0. Any
 * other status changes nothing, and onFailure does nothing.
 */
package app.scoring.callbacks4;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.caltazo.ssp.models.scores.tournament.TournamentScore;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT1D107BadmintonScoreActivity;

import app.network.callbacks.ResponseListener;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Loads a badminton score card and restores the set, round and stroke state; when there is no
 * stored score, it asks for the number of sets.
 */
public class BadmintonScoreCallback implements ResponseListener {
    /**
     * Screen whose public fields this callback overwrites; results land there rather than being
     * returned.
     */
    public final UpdateTT1D107BadmintonScoreActivity activity;

    public BadmintonScoreCallback(UpdateTT1D107BadmintonScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject result) {
        if (result.has("statusDetails")) {
            int code = result.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = result.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && value.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                JsonObject dataObj = result.getAsJsonObject("data");
                // A present but JSON-null score means no score is stored yet, and the dialog only
                // opens while noOfSets is 0, meaning the set count is still unchosen.
                if (dataObj.get("score").isJsonNull()) {
                    // NO score found
                    if (activity.noOfSets == 0) {
                        UpdateTT1D107BadmintonScoreActivity.showNoOfSetsDialog(activity);
                    }
                } else {
                    // The score is re-serialised to a string and parsed into TournamentScore; only
                    // its D107 badminton card is read below.
                    activity.tournamentScore = gson.fromJson(dataObj.getAsJsonObject("score").toString(), TournamentScore.class);
                    if (activity.tournamentScore != null) {
                        activity.d107Card = activity.tournamentScore.getD107BadmintonScoreCard();
                        if (activity.d107Card != null) {
                            activity.challengedByCard = activity.d107Card.getByBadmintonScoreCard();
                            activity.challengedToCard = activity.d107Card.getToBadmintonScoreCard();
                            // A missing side card is filled in by the activity; the null checks
                            // below still guard in case it stays null.
                            if (activity.challengedByCard == null) activity.assignChallengedById();
                            if (activity.challengedToCard == null) activity.assignChallengedToId();
                            // In "buddy" mode each card id is looked up as a user contact number,
                            // and in any other mode as a team id.
                            if (activity.tournament.getTournamentMode().equals("buddy")) {
                                if (activity.challengedByCard != null)
                                    activity.findUserByContactNo(activity.challengedByCard.getId());
                                if (activity.challengedToCard != null)
                                    activity.findUserByContactNo(activity.challengedToCard.getId());
                            } else {
                                if (activity.challengedByCard != null)
                                    activity.findTeamById(activity.challengedByCard.getId());
                                if (activity.challengedToCard != null)
                                    activity.findTeamById(activity.challengedToCard.getId());
                            }
                            // Stored set number, set count, rounds and stroke number are copied so
                            // the screen resumes from the card.
                            activity.setNo = activity.d107Card.getSetNo();
                            activity.noOfSets = activity.d107Card.getNoOfSets();
                            activity.rounds = activity.d107Card.getRounds();
                            activity.strokeNo = activity.d107Card.getStrokeNo();
                            if (activity.rounds != null) {
                                // Rounds are sorted by their natural order before the adapter is
                                // built, so rows appear in that order.
                                Collections.sort(activity.rounds);
                                RecyclerView.Adapter adapter = activity.new RoundsAdapter(activity.rounds, activity.context);
                                activity._badmintonRecycleView.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                            } else {
                                // An empty list instead of null lets later code add rounds to it
                                // without a null check.
                                activity.rounds = new ArrayList<>();
                            }
                        }
                    }
                }
            }
        } else {
            // Without statusDetails the reply is treated like one with no stored score.
            if (activity.noOfSets == 0) {
                UpdateTT1D107BadmintonScoreActivity.showNoOfSetsDialog(activity);
            }
        }
    }

    @Override
    public void onFailure(Throwable t) {
    }
}
