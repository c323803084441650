package com.caltazo.ssp.scoring.tournaments.demos.view;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caltazo.ssp.R;

import app.broadcast.player.BroadcastPlayerActivity;

import java.util.ArrayList;

/**
 * Screen holding one vertical list; no adapter is set in this method, so the list stays empty
 * until one is given.
 */
public class DViewTT5ScoreActivity extends BroadcastPlayerActivity {


    @BindView(R.id.tt5RecycleView)
    public RecyclerView _tt5RecycleView;


    public String tournamentId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_view_tt5_score);

        // Must follow setContentView so the list view exists to bind.
        ButterKnife.bind(this);

        // The list is created and dropped without being kept.
        new ArrayList<>();
        // Fixed size means the list's own size does not change when its items change.
        _tt5RecycleView.setHasFixedSize(true);
        // set a LinearLayoutManager with default orientation
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, 
                RecyclerView.VERTICAL, false); // create LayoutManager
        _tt5RecycleView.setLayoutManager(layoutManager); // set LayoutManager
        // to RecyclerView


        if (getIntent() != null) {
            if (getIntent().getStringExtra("tournamentId") != null) {
                tournamentId = getIntent().getStringExtra("tournamentId");
                if (tournamentId != null) {
                    // Here the tournament id serves as the broadcast id, unlike the golf screen,
                    // which reads a separate extra.
                    broadcastId = tournamentId;
                }
            }
        }
    }
}
