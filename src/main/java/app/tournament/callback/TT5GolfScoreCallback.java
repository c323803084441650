/*
 * Loads a golf score card into its fragment and shows it as a list ranked by total score. On a
 * success status with a non-null score, it stores the score card and its per-player cards on the
 * fragment. It then sorts those cards by ascending total and builds a new adapter over the sorted
 * list. Finally it attaches that adapter to the fragment's recycler view and turns nested
 * scrolling off. A missing card or an empty list leaves the recycler view as it was, and failures
 * are ignored.
 */
package app.tournament.callback;

import com.google.gson.Gson;
import com.caltazo.ssp.fragments.tournament.TT5GolfFragment;
import com.caltazo.ssp.models.scores.tournament.TournamentScore;

import app.network.callbacks.ResponseListener;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.Collections;

public class TT5GolfScoreCallback  implements ResponseListener{
    public final TT5GolfFragment fragment;

    public TT5GolfScoreCallback(TT5GolfFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public void onSuccess(JsonObject responseJson) {
        if (responseJson.has("statusDetails")) {
            int status = responseJson.getAsJsonObject("statusDetails").get("code").getAsInt();
            String statusValue = responseJson.getAsJsonObject("statusDetails").get("value").getAsString();
            if (status == 200 && statusValue.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                JsonObject json = responseJson.getAsJsonObject("data");

                // skip when the score is a JSON null
                if (!(json.get("score") instanceof JsonNull)) {
                    TournamentScore score = gson.fromJson(json.getAsJsonObject("score").toString(), TournamentScore.class);
                    if(score != null){
                        // The fragment's field is set before the null check, so a reply without a
                        // golf card still replaces any card stored earlier.
                        fragment.scoreCard = score.getTt5GolfScoreCard();
                        if(fragment.scoreCard != null){
                            fragment.scoreCards =  fragment.scoreCard.getGolfScoreCards();
                            if(fragment.scoreCards != null && !fragment.scoreCards.isEmpty()){
                                // Lowest total comes first; for example, totals 72, 68 and 75
                                // become 68, 72, 75. Equal totals return 0, and because
                                // Collections.sort is stable they keep the order the server sent.
                                Collections.sort(fragment.scoreCards,  (first, secondGolfScore)-> {
                                    if (first.getTotalScore() < secondGolfScore.getTotalScore()) {
                                        return -1;
                                    }
                                    if (first.getTotalScore() > secondGolfScore.getTotalScore()) {
                                        return 1;
                                    }
                                    return 0;
                                });
                                // A new adapter is built from the fragment as its outer instance.
                                // It receives the sorted list itself, so it shows the ranked
                                // order.
                                fragment.adapter = fragment.new ScoreAdapter(fragment.scoreCards);
                                fragment.adapter.notifyDataSetChanged();

                                fragment._tt5GolfRecycleView.setAdapter(fragment.adapter);

                                fragment._tt5GolfRecycleView.setNestedScrollingEnabled(false);
                            }
                        }

                    }




                }
            }
        }
    }

    @Override
    public void onFailure( Throwable t) {
    }
}
