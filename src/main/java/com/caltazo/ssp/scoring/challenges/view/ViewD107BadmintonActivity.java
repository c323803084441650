package com.caltazo.ssp.scoring.challenges.view;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.caltazo.ssp.R;
import com.caltazo.ssp.scoring.challenges.demos.view.DViewD107BadmintonActivity;

import app.broadcast.player.BroadcastStatusCallback;
import app.network.callbacks.SportsApiCalls;
import app.scoring.challenge.response.BadmintonScoreResponseHandler;

/**
 * Follows the score of a badminton challenge. The screen works as its demo twin,
 * DViewD107BadmintonActivity, with the score read from challenges/get-score and a
 * "match not started" panel shown while no score exists.
 */
public class ViewD107BadmintonActivity extends DViewD107BadmintonActivity {

    /**
     * Looked up in onCreate rather than bound, so these are null until onCreate has run.
     */
    public RelativeLayout _matchNotStarted_rl;
    public CardView _resultCardView;
    public CardView _userCardView;

    /**
     * Shows the "match not started" panel in place of the result and player cards.
     */
    public static void showNotStarted(ViewD107BadmintonActivity activity) {
        // Fails with a NullPointerException if called before onCreate has set these fields.
        activity._matchNotStarted_rl.setVisibility(View.VISIBLE);
        activity._resultCardView.setVisibility(View.GONE);
        activity._userCardView.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The score request started by the twin's onCreate answers later, on the main thread, so
        // these views are in place before BadmintonScoreResponseHandler uses them.
        _matchNotStarted_rl = findViewById(R.id.matchNotStarted_rl);
        _resultCardView = findViewById(R.id.resultCardView);
        _userCardView = findViewById(R.id.userCardView);
    }

    @Override
    public void loadScore() {
        // The handler gets this activity so it can reach the fields above. matchId and challengeId
        // are inherited fields.
        SportsApiCalls.fetchChallengeMatch(matchId, challengeId, new BadmintonScoreResponseHandler(this));
    }

    /** The real broadcast (broadcasts/get-broadcast), not the demo one the demo player base reads. */
    @Override
    public void fetchBroadcast() {
        SportsApiCalls.fetchBroadcast(broadcastId, new BroadcastStatusCallback(this));
    }
}
