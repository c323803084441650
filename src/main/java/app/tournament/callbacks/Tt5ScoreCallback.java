/*
 * Turns a success reply into DTT5Fragment's score list. It parses data.score as a TournamentScore,
 * takes getTt5ScoreCard() and that card's marathon list, and sorts the list in place. It then
 * installs a new ScoreCardAdapter on the fragment's RecyclerView with nested scrolling off. Each
 * result is stored on the fragment before the next null check, so a partial reply can leave
 * scoreCard or marathonScoreCards set without the list being rebuilt.
 */
package app.tournament.callbacks;

import com.google.gson.Gson;
import com.caltazo.ssp.fragments.tournament.demos.DTT5Fragment;
import com.caltazo.ssp.models.scores.tournament.TournamentScore;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

import java.util.Collections;

public class Tt5ScoreCallback implements ResponseListener {

    public final DTT5Fragment  fragment;

    public Tt5ScoreCallback(DTT5Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JsonObject response) {
        if((response.has("statusDetails"))) {
            int code  = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value= response.getAsJsonObject("statusDetails").get("value").getAsString();
            if ((code == 200) && (value.equalsIgnoreCase("success"))) {
                Gson gson = new Gson();
                JsonObject data = response.getAsJsonObject("data");
                // An explicit JSON-null score skips all parsing and leaves the fragment's score
                // fields as they were.
                if ((!(data.get("score") instanceof JsonNull))) {
                    TournamentScore score = gson.fromJson(data.getAsJsonObject("score").toString(), TournamentScore.class);
                    if (score != null) {
                        fragment.scoreCard = score.getTt5ScoreCard();
                        if (fragment.scoreCard != null) {
                            fragment.marathonScoreCards = fragment.scoreCard.getMarathonScoreCard();
                            // A null or empty card list keeps whatever adapter the RecyclerView
                            // already has.
                            if ((fragment.marathonScoreCards != null) && (!(fragment.marathonScoreCards.isEmpty()))) {
                                // Disqualified cards go last, the rest are ordered by points ascending
                                Collections.sort(fragment.marathonScoreCards, (scoreCard1, scoreCard2) -> {
                                    if (scoreCard1.isDisqualified() && (!scoreCard2.isDisqualified())) {
                                        return 1;
                                    }else if ((!scoreCard1.isDisqualified()) && (scoreCard2.isDisqualified())) {
                                        return -1;
                                    }
                                    // Two disqualified cards also reach this point, so they are
                                    // ordered by points among themselves as well. For example,
                                    // qualified 12 and 8 with a disqualified 5 sort as 8, 12, 5.
                                    if (scoreCard1.getPoints() > scoreCard2.getPoints()) {
                                        return 1;
                                    }else if (scoreCard1.getPoints() < scoreCard2.getPoints()) {
                                        return -1;
                                    }
                                    // Equal points compare as 0, and Collections.sort is stable,
                                    // so such cards keep their reply order.
                                    return 0;
                                });
                                // A fresh adapter is built on each reply rather than feeding new
                                // data to the old one.
                                fragment.adapter = fragment.new ScoreCardAdapter(fragment.marathonScoreCards);
                                fragment.adapter.notifyDataSetChanged();
                                fragment._tt5RecycleView.setAdapter(fragment.adapter);
                                fragment._tt5RecycleView.setNestedScrollingEnabled(false);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(Throwable error) {

    }
}
