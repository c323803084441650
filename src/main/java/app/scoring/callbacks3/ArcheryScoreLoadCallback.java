/*
 * Fills an archery scoring activity from a fetched challenge score. On a success status it reads
 * data.score. A JSON null there means nothing is stored, so a zero set count becomes five and
 * initRounds builds the empty rounds. Otherwise Gson turns the score into a ChallengeScore, whose
 * archery card supplies both players' cards, the set and stroke numbers, the set count and the
 * rounds shown in the list. All results are written straight into the activity's public fields.
 */
package app.scoring.callbacks3;

import com.google.gson.Gson;
import com.caltazo.ssp.models.scores.challenge.ChallengeScore;
import com.caltazo.ssp.scoring.challenges.updates.UpdateD107ArcheryScoringActivity;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Loads the archery score into the activity, falling back to five empty sets when no score is
 * stored yet.
 */
public class ArcheryScoreLoadCallback implements ResponseListener {
    public final UpdateD107ArcheryScoringActivity activity;

    public ArcheryScoreLoadCallback(UpdateD107ArcheryScoringActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject result) {
        if (result.has("statusDetails")) {
            int code = result.getAsJsonObject("statusDetails").get("code")
                    .getAsInt();
            String value = result.getAsJsonObject("statusDetails")
                    .get("value").getAsString();
            if (code == 200 && value.equalsIgnoreCase("success")){
                Gson gson = new Gson();
                JsonObject rootObject = result.getAsJsonObject("data");
                // Only an explicit JSON null value takes this branch.
                if (rootObject.get("score") instanceof JsonNull) {
                    // The zero check keeps a set count the activity already has, so rounds it has
                    // already built are not rebuilt.
                    if (activity.noOfSets == 0) {
                        activity.noOfSets = 5;
                        activity.initRounds(activity.noOfSets);
                    }
                    return;
                }
                // The score object is turned back into a string so Gson can bind it to
                // ChallengeScore.
                String scoreStr = rootObject.getAsJsonObject("score").toString();
                activity.challengeScore = gson.fromJson(scoreStr,
                        ChallengeScore.class);

                if (activity.challengeScore != null) {
                    activity.scoreCard = activity.challengeScore.getD107ArcheryScoreCard();
                    if (activity.scoreCard != null) {
                        activity.challengerCard = activity.scoreCard
                                .getByArcheryScoreCard();
                        activity.challengedCard = activity.scoreCard
                                .getToArcheryScoreCard();
                        // A card missing from the stored score is filled by the activity's own
                        // assign method for that side.
                        if (activity.challengerCard == null)
                            activity.assignChallengerId();
                        if (activity.challengedCard == null)
                            activity.assignChallengedId();
                        // The set number, set count, rounds and stroke number are taken from the
                        // card and replace whatever the activity held.
                        activity.currentSet = activity.scoreCard.getSetNo();
                        activity.noOfSets = activity.scoreCard.getNoOfSets();
                        activity.rounds = activity.scoreCard.getRounds();
                        activity.strokeNo = activity.scoreCard.getStrokeNo();
                        // A null rounds list is replaced by an empty one, so the field holds a
                        // list and not null.
                        if (activity.rounds != null) {
                            // Collections.sort without a comparator uses the rounds' natural
                            // ordering, so the rows appear in that order before a new adapter is
                            // built over the same list.
                            Collections.sort(activity.rounds);
                            UpdateD107ArcheryScoringActivity.ArcheryTableAdapter _archeryRecycleAdapter = activity
                                    .new ArcheryTableAdapter(activity.rounds,
                                    activity.context);
                            activity._archeryRecycleView
                                    .setAdapter(_archeryRecycleAdapter);
                            _archeryRecycleAdapter.notifyDataSetChanged();
                        } else
                            activity.rounds = new ArrayList<>();
                    }
                }
                return;
            }
            // A non-success status leaves the stored score as it is.
            return;
        }
        // Without a status in the response, start with five sets
        if (activity.noOfSets == 0) {
            activity.noOfSets = 5;
            activity.initRounds(activity.noOfSets);
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        // A network failure leaves the stored score as it is.
    }
}
