/*
 * Sets up a portrait-only screen with a toolbar, labelled team and buddy lists, and a status bar
 * coloured with the primary dark colour. Both lists get a vertical LinearLayoutManager, fixed size
 * and no nested scrolling, so they do not drive nested scrolling of a parent. The toolbar's home
 * item closes the screen.
 */
package com.caltazo.ssp;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import app.base.BaseActivity;

public class ForwardToActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    public Toolbar _toolbar;

    @BindView(R.id.teamRecycleView)
    public RecyclerView _teamRecycleView;

    @BindView(R.id.buddyRecycleView)
    public RecyclerView _buddyRecycleView;

    @BindView(R.id.teamText)
    public TextView _teamText;

    @BindView(R.id.buddyText)
    public TextView _buddyText;


    public void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Orientation and status-bar colour are set before the layout is inflated.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_forward_to);
        // Must follow setContentView, since binding looks up views in the inflated layout.
        ButterKnife.bind(this);

        new ArrayList<>();
        new ArrayList<>();

        // Fixed size lets RecyclerView skip re-measuring itself when item contents change.
        _teamRecycleView.setHasFixedSize(true);
        _teamRecycleView.setLayoutManager(new LinearLayoutManager(context));
        _teamRecycleView.setNestedScrollingEnabled(false);

        _buddyRecycleView.setNestedScrollingEnabled(false);
        _buddyRecycleView.setHasFixedSize(true);
        _buddyRecycleView.setLayoutManager(new LinearLayoutManager(context));

        currentUser.getContactNo();

        initData();
        // Both checks must pass before the extra is read, so a missing intent or extra skips the
        // block.
        if (getIntent() != null && getIntent().getStringExtra("messageType") != null) {
            String messageType = getIntent().getStringExtra("messageType");
        }


    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Only the home (up) item does anything, and it finishes the activity. Every item still
        // returns true, so every selection counts as handled.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }
}
