/*
 * Turns a TT5 score reply into a ranked list in TT5Fragment. On code 200 with the value "success",
 * it maps data.score to a TournamentScore and takes its TT5 score card. From that card it takes
 * the marathon score cards. A non-empty list is sorted so that qualified entries come first, then
 * by points. A new ScoreAdapter over the sorted list is then attached to the fragment's
 * RecyclerView.
 */
package app.tournament.callback;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.caltazo.ssp.fragments.tournament.TT5Fragment;
import com.caltazo.ssp.models.scores.tournament.TournamentScore;

import app.network.callbacks.ResponseListener;

import java.util.Collections;

public class TT5ScoreCallback implements ResponseListener {

    public final TT5Fragment fragment;
    public TT5ScoreCallback(TT5Fragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JsonObject response) {

        if(response.has("statusDetails")) {
            int statusCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String statusMessage = response.getAsJsonObject("statusDetails").get("value").getAsString();

            if (statusCode == 200 && statusMessage.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                JsonObject data = response.getAsJsonObject("data");

                // A JSON null score leaves the existing score cards and adapter as they were.
                if(!data.get("score").isJsonNull()) {
                    TournamentScore score = gson.fromJson(data.getAsJsonObject("score").toString(), TournamentScore.class);
                    if(score == null) return;

                    // scoreCard is overwritten even when the score has no TT5 card. In that case
                    // scoreCards and the adapter keep their previous values.
                    fragment.scoreCard = score.getTt5ScoreCard();

                    if(fragment.scoreCard != null) {
                        fragment.scoreCards = fragment.scoreCard.getMarathonScoreCard();

                        // A missing or empty marathon list leaves the previously attached adapter
                        // in place.
                        if (fragment.scoreCards != null && !fragment.scoreCards.isEmpty()) {
                            // Equal points return 0, so ties keep their existing relative order
                            // because the sort is stable.
                            Collections.sort(fragment.scoreCards, (o1, o2) -> {
                                // qualified cards before disqualified ones, then by points ascending
                                return o1.isDisqualified() && !o2.isDisqualified() ? 1 : (!o1.isDisqualified() && o2.isDisqualified()) ? -1 : (o1.getPoints() <= o2.getPoints()) ? (o1.getPoints() < o2.getPoints()? -1 : 0) : 1;
                            });

                            // ScoreAdapter is an inner class of the fragment, hence fragment.new.
                            // A fresh adapter replaces any earlier one on each successful reply.
                            fragment.adapter = fragment.new ScoreAdapter(fragment.scoreCards);
                            fragment.adapter.notifyDataSetChanged();

                            // Example of the sorted order: qualified 5 points, disqualified 1
                            // point and qualified 3 points come out as qualified 3, qualified 5,
                            // then disqualified 1. Two disqualified cards fall through to the
                            // points comparison.
                            fragment._tt5RecycleView.setAdapter(fragment.adapter);
                            fragment._tt5RecycleView.setNestedScrollingEnabled(false);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(Throwable e) {

    }


}
