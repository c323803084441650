/*
 * Hosts BroadcastFragmentNew in the R.id.broadcast container; the screen's own content comes from
 * that fragment.
 */
package com.caltazo.ssp;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.base.BaseActivity;

import butterknife.ButterKnife;

import com.caltazo.ssp.fragments.dashboard.broadcasts.BroadcastFragmentNew;

public class BroadcastActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_broadcast);

        ButterKnife.bind(this);

        // replace runs on every onCreate, so after recreation it swaps any restored fragment for a
        // fresh one.
        Fragment broadcastFragment = new BroadcastFragmentNew();
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.broadcast, broadcastFragment)
                .commit();

    }
}
