/*
 * Parses the reply for an archery match score and copies its parts into public fields of the
 * scoring screen. On a success status, Gson reads the score object. Its D107 card is split into
 * challenger and opponent cards, and the card's set number, set count, rounds and stroke number
 * are copied across. Sorted rounds are then bound to a new rounds adapter on the screen's list.
 */
package app.scoring.callbacks4;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.caltazo.ssp.models.scores.tournament.TournamentScore;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT1D107ArcheryScoringActivity;

import app.network.callbacks.ResponseListener;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Loads an archery score card; a reply without status or with a null score falls back to five
 * empty sets when none were set up. A failure or a non-success status changes nothing.
 */
public class ArcheryLoadCallback implements ResponseListener
{
    private final UpdateTT1D107ArcheryScoringActivity activity;

    public ArcheryLoadCallback(UpdateTT1D107ArcheryScoringActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject response)
    {
        if (!response.has("statusDetails"))
        {
            // The default of 5 applies only while the set count is still 0, so a count already set
            // up is kept, and initRounds builds that many rounds.
            if (activity.numberOfSets == 0)
            {
                activity.numberOfSets = 5;
                activity.initRounds(activity.numberOfSets);
            }
            return;
        }

        int statusCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
        String status = response.getAsJsonObject("statusDetails").get("value").getAsString();

        if (statusCode == 200 && status.equalsIgnoreCase("success"))
        {
            Gson gson = new Gson();
            JsonObject dataObj = response.getAsJsonObject("data");
            JsonElement dataChallenger = dataObj.get("score");
            if (dataChallenger == null) throw null;
            if (dataChallenger instanceof JsonNull)
            {
                if (activity.numberOfSets == 0)
                {
                    activity.numberOfSets = 5;
                    activity.initRounds(activity.numberOfSets);
                }
                return;
            }

            activity.tournamentScore = gson.fromJson(dataObj.getAsJsonObject("score").toString(), TournamentScore.class);
            if (activity.tournamentScore != null)
            {
                activity.d107Card = activity.tournamentScore.getD107ArcheryScoreCard();
                if (activity.d107Card != null)
                {
                    activity.challengerCard = activity.d107Card.getByArcheryScoreCard();
                    activity.opponentCard = activity.d107Card.getToArcheryScoreCard();

                    // A side with no card in the reply is handled by the screen's id assignment
                    // for that side. The opponent side gets the same treatment below.
                    if (activity.challengerCard == null)
                    {
                        activity.assignChallengerId();
                    }

                    if (activity.opponentCard == null)
                    {
                        activity.assignOpponentId();
                    }

                    // These overwrite any earlier default; for example, a fallback of 5 sets is
                    // replaced by the card's noOfSets.
                    activity.currentSet = activity.d107Card.getSetNo();
                    activity.numberOfSets = activity.d107Card.getNoOfSets();
                    activity.rounds = activity.d107Card.getRounds();
                    activity.strokeNo = activity.d107Card.getStrokeNo();

                    if (activity.rounds != null)
                    {
                        // Sorting uses the rounds' natural ordering. The adapter is an inner class
                        // of the screen, so it is built through the screen instance.
                        Collections.sort(activity.rounds);
                        RecyclerView.Adapter adapter = activity.new RoundsAdapter(activity.rounds, activity.context);
                        activity._archeryRecycleView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                    else
                    {
                        // With no rounds in the card, the field becomes an empty list rather than
                        // null, and no adapter is set.
                        activity.rounds = new ArrayList<>();
                    }
                }
            }

        }

    }

    /**
     * A failed request leaves every field on the screen as it was.
     */
    @Override
    public void onFailure(Throwable err)
    {
    }
}
