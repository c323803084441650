/*
 * Opens a live broadcast player screen, locked to portrait, for the broadcast id given in the
 * intent, and leaves playback to LivePlayerActivity. If the intent or its "broadcastId" extra is
 * missing, showError runs instead of setting broadcastId. Pressing back returns result code 1 with
 * openFrom set to "list" and then finishes.
 */
package com.caltazo.ssp;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import app.broadcast.live.LivePlayerActivity;

import butterknife.ButterKnife;

public class ViewRandomBroadcastActivity extends LivePlayerActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_view_random_broadcast);
        ButterKnife.bind(this);

        if (getIntent() != null && getIntent().getStringExtra("broadcastId") != null) {
            String broadcastId = getIntent().getStringExtra("broadcastId");
            if (broadcastId != null) {
                // The id is stored in the broadcastId field inherited from LivePlayerActivity.
                this.broadcastId = broadcastId;
            } else {
                showError();
            }
        } else {
            showError();
        }
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed starts finishing, and tells the caller the
        // screen was opened from a list.
        Intent intent = new Intent();
        intent.putExtra("openFrom", "list");
        this.setResult(1, intent);
        super.onBackPressed();
        this.finish();
    }
}
