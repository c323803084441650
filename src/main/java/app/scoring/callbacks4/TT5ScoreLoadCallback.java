/*
 * Takes the reply to a TT5 score request and turns its data.score object into the activity's score
 * card, its marathon score list, and a ScoreEditAdapter set on the activity's recycler view. The
 * picker opens for a reply without statusDetails, a missing or null score, or a score with no TT5
 * card. A card with neither date nor time opens it too, but still goes on to load its entries.
 */
package app.scoring.callbacks4;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.caltazo.ssp.models.scores.tournament.TournamentScore;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT5ScoreActivity;

import app.network.callbacks.ResponseListener;

import java.util.Collections;

/**
 * Loads the TT5 score card, sorts its marathon entries, and falls back to the date-time picker
 * whenever there is no score to show; a failure or a non-success reply changes nothing.
 */
public class TT5ScoreLoadCallback implements ResponseListener {
    public final UpdateTT5ScoreActivity activity;

    public TT5ScoreLoadCallback(UpdateTT5ScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject jsonObject) {
        if (jsonObject.has("statusDetails")) {
            int statusDetailsCode = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
            String statusDetailsValue = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
            // A reply that has statusDetails but is not code 200 with "success" does nothing,
            // unlike one without statusDetails, which opens the picker.
            if (statusDetailsCode == 200 && statusDetailsValue.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                JsonObject data = jsonObject.getAsJsonObject("data");
                JsonElement scoreElement = data.get("score");
                // A missing "score" key and an explicit JSON null both open the picker.
                if (scoreElement == null) {
                    this.activity.showMarathonDateTimePicker();
                } else if (!(scoreElement instanceof JsonNull)) {
                    TournamentScore tournamentScore = gson.fromJson(data.getAsJsonObject("score").toString(), TournamentScore.class);
                    // If Gson yields null, the method returns without opening the picker.
                    if (tournamentScore == null) {
                        return;
                    }
                    this.activity.scoreCard = tournamentScore.getTt5ScoreCard();
                    if (this.activity.scoreCard != null) {
                        // Only when both date and time are null; either value being present skips
                        // the picker.
                        if (this.activity.scoreCard.getDate() == null && this.activity.scoreCard.getTime() == null) {
                            this.activity.showMarathonDateTimePicker();
                        }
                        this.activity.scoreCards = this.activity.scoreCard.getMarathonScoreCard();
                        // A null or empty marathon list gets no new adapter.
                        if (this.activity.scoreCards != null && !this.activity.scoreCards.isEmpty()) {
                            // disqualified entries go last, the rest by ascending points
                            Collections.sort(this.activity.scoreCards, (first, second) -> {
                                if (first.isDisqualified() && !second.isDisqualified()) {
                                    return 1;
                                }
                                if (!first.isDisqualified() && second.isDisqualified()) {
                                    return -1;
                                }
                                // Within each group points ascend: entries with 12, 5 and 9 points
                                // come out 5, 9, 12; equal points give 0, and since
                                // Collections.sort is stable they keep their list order.
                                if (first.getPoints() > second.getPoints()) {
                                    return 1;
                                }
                                return first.getPoints() < second.getPoints() ? -1 : 0;
                            });
                            // ScoreEditAdapter is an inner class of the activity, so it is created
                            // through that activity instance with the sorted list.
                            this.activity.scoreAdapter = this.activity.new ScoreEditAdapter(this.activity.scoreCards);
                            this.activity.scoreAdapter.notifyDataSetChanged();
                            this.activity._tt5RecycleView.setAdapter(this.activity.scoreAdapter);
                            this.activity._tt5RecycleView.setNestedScrollingEnabled(false);
                        }
                    } else {
                        this.activity.showMarathonDateTimePicker();
                    }
                } else {
                    this.activity.showMarathonDateTimePicker();
                }
            }
        } else {
            this.activity.showMarathonDateTimePicker();
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
    }
}
