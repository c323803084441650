/*
 * Shows the winner of one D102 challenge match, refreshed every five seconds, on top of the
 * inherited live player screen. onCreate hides the winner card, reads the match and challenge ids
 * from the intent and sets the inherited broadcastId to the match id. It then sends a fetch with a
 * D102ScoreResponseHandler bound to this activity and starts refreshTask, which repeats the fetch
 * every 5000 ms. onDestroy removes the pending repeat. showMatchNotStarted shows the not-started
 * notice and hides the winner card.
 */
package com.caltazo.ssp.scoring.challenges.view;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caltazo.ssp.R;
import com.caltazo.ssp.models.configs.Configurations;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import app.network.callbacks.SportsApiCalls;
import app.scoring.challenge.response.D102ScoreResponseHandler;
import app.broadcast.live.LivePlayerActivity;
import app.storage.PreferenceStore;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class ViewD102Activity extends LivePlayerActivity {

    public Context context;

    public String matchId,challengeId;
    public List<User> users;
    public List<Team> teams;

    /**
     * These five views are filled by ViewD102Activity_ViewBinding when ButterKnife.bind runs in
     * onCreate.
     */
    @BindView(R.id.winnerCardView) public CardView _winnerCardView;
    @BindView(R.id.winnerProfile) public CircleImageView _winnerProfile;
    @BindView(R.id.winnerName) public TextView _winnerName;
    @BindView(R.id.winnerLabel) public TextView _winnerLabel;
    @BindView(R.id.matchNotStarted_rl) public RelativeLayout _matchNotStarted_rl;



    public Handler handler = new Handler();

    // Reloads the result every five seconds until the activity is destroyed.
    public Runnable refreshTask = new Runnable() {
        public void run() {
            try {
                SportsApiCalls.fetchChallengeMatch(matchId,challengeId, new D102ScoreResponseHandler(ViewD102Activity.this));
                // The re-post comes after the fetch, so an exception from the fetch is swallowed
                // and the polling chain stops there.
                handler.postDelayed(refreshTask,5000);

            }catch (Exception e){

            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));

        setContentView(R.layout.activity_view_d102);
        ButterKnife.bind(this);
        // The winner card starts hidden; the bound views are non-null only because
        // ButterKnife.bind ran on the line before.
        _winnerCardView.setVisibility(View.GONE);
        context = getApplicationContext();

        users = new ArrayList<>();
        teams = new ArrayList<>();

        PreferenceStore session = new PreferenceStore(context);
        User user = (User) session.get("user");
        Configurations configurations = (Configurations) session.get("configurations");

        if (getIntent() != null) {

            if(getIntent().getStringExtra("matchId") != null ){

                matchId =  getIntent().getStringExtra("matchId");
                // broadcastId is inherited from LivePlayerActivity and mirrors the match id.
                broadcastId = matchId;
            }
            if(getIntent().getStringExtra("challengeId") != null ){

                challengeId =  getIntent().getStringExtra("challengeId");
            }

            // No challenge id check here: whenever the intent exists, the fetch and the polling
            // start, even with null ids. handler.post also runs refreshTask right away, so two
            // fetches go out at start.
            SportsApiCalls.fetchChallengeMatch(matchId,challengeId, new D102ScoreResponseHandler(this));
            handler.post(refreshTask);


        }
        }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the pending post ends the five-second polling chain.
        handler.removeCallbacks(refreshTask);
    }

    /**
     * Needs the bound views, so it only works after onCreate has run ButterKnife.bind.
     */
    public static void showMatchNotStarted(ViewD102Activity d103) {
        d103._matchNotStarted_rl.setVisibility(View.VISIBLE);
        d103._winnerCardView.setVisibility(View.GONE);
    }
}
