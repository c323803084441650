/*
 * Loads a stored badminton score into the activity. On a 200 "success" reply with a non-null
 * score, it reads the score card, its by and to sides, and the set, stroke and round data, then
 * shows the sorted rounds in the recycler view. When no score is stored yet, or the reply has no
 * status at all, it opens the set-count dialog, but only if no set count is known yet.
 */
package app.scoring.callbacks4;

import com.google.gson.Gson;
import com.caltazo.ssp.models.scores.tournament.TournamentScore;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT23D107BadmintonScoreActivity;

import app.network.callbacks.ResponseListener;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;

public class BadmintonScoreLoadCallback implements ResponseListener{

    public final UpdateTT23D107BadmintonScoreActivity activity;

    public BadmintonScoreLoadCallback(UpdateTT23D107BadmintonScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject response) {
        if(response.has("statusDetails")) {
            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String status = response.getAsJsonObject("statusDetails").get("value").getAsString();
            if(code == 200 && status.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                JsonObject data = response.getAsJsonObject("data");

                // Load match score
                if(!data.get("score").isJsonNull()) {
                    activity.tournamentScore = gson.fromJson(data.getAsJsonObject("score").toString(), TournamentScore.class);
                    if(activity.tournamentScore != null) {
                        activity.d107ScoreCard = activity.tournamentScore.getD107BadmintonScoreCard();
                        if(activity.d107ScoreCard != null) {
                            activity.byScoreCard = activity.d107ScoreCard.getByBadmintonScoreCard();
                            activity.toScoreCard = activity.d107ScoreCard.getToBadmintonScoreCard();

                            // A side with no card gets a scorer assigned, and the lookups below
                            // check the field again, so they run only for a side whose card is set
                            // by then.
                            if(activity.byScoreCard == null)
                                activity.assignByScorer();
                            if(activity.toScoreCard == null)
                                activity.assignToScorer();

                            // In "buddy" mode the card ids are looked up as users, otherwise as
                            // teams; the compare is case-sensitive.
                            if(activity.tournamentData.getTournamentMode().equals("buddy")) {
                                if(activity.byScoreCard != null)
                                    activity.findUserById(activity.byScoreCard.getId());
                                if(activity.toScoreCard != null)
                                    activity.findUserById(activity.toScoreCard.getId());
                            }else {
                                if(activity.byScoreCard != null)
                                    activity.findTeamById(activity.byScoreCard.getId());
                                if(activity.toScoreCard != null)
                                    activity.findTeamById(activity.toScoreCard.getId());
                            }

                            // Load match info
                            activity.setNo = activity.d107ScoreCard.getSetNo();
                            activity.noOfSets = activity.d107ScoreCard.getNoOfSets();
                            activity.rounds = activity.d107ScoreCard.getRounds();
                            activity.strokeNo = activity.d107ScoreCard.getStrokeNo();
                            if(activity.rounds != null) {
                                // Rounds are sorted by their natural order before they go to the
                                // adapter, so the list shows in that order rather than as
                                // received.
                                Collections.sort(activity.rounds);
                                // Create adapter for match
                                UpdateTT23D107BadmintonScoreActivity.RoundsAdapter adapter = activity.new RoundsAdapter(activity.rounds, activity.context);
                                activity._badmintonRecycleView.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                            }else
                                activity.rounds = new ArrayList<>();
                        }
                    }
                }else {
                    // The dialog appears only while the set count is 0; for example, with a null
                    // score and noOfSets already 3, nothing is shown.
                    if (activity.noOfSets == 0) {
                        UpdateTT23D107BadmintonScoreActivity.showSetCountDialog(activity);
                    }
                }
            }
        }else {
            // This branch is for a reply without statusDetails; a reply whose status is not a 200
            // "success" does nothing at all.
            if (activity.noOfSets == 0) {
                UpdateTT23D107BadmintonScoreActivity.showSetCountDialog(activity);
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        // A network failure leaves the stored score as it is: no set-count dialog.
    }
}
