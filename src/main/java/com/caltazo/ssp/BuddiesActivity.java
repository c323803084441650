/*
 * Hosts BuddiesFragment in the R.id.buddies container, replacing it on every onCreate.
 */
package com.caltazo.ssp;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.caltazo.ssp.fragments.dashboard.buddies.BuddiesFragment;

public class BuddiesActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buddies);

        // ButterKnife binding has to follow setContentView, so that the back arrow exists when the
        // binding looks it up.
        ButterKnife.bind(this);

        Fragment fragment = new BuddiesFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.buddies, fragment).commit();

    }
}
