package com.caltazo.ssp;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * First step of organising TT3 pools: the organiser chooses even pools, three odd pools or five
 * odd pools, and the extras the matches fragment sent (tournament, users, teams, tt23Matches,
 * type) are handed on to the organise screen of that kind; the odd screens also get the pool
 * count as "noOfPool". type "demo" opens the demo screens, anything else the real ones.
 */
public class OddEvenSelectionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_odd_even_selection);
        // Anything other than exactly "demo", including missing extras, opens the real screens.
        boolean demo = getIntent() != null && getIntent().getExtras() != null
                && "demo".equals(getIntent().getExtras().getString("type"));
        findViewById(R.id.evenPools).setOnClickListener(v ->
                open(demo ? DOrganiseTT3MatchesActivity.class : OrganiseTT3MatchesActivity.class, 0));
        findViewById(R.id.oddPools).setOnClickListener(v ->
                open(demo ? DOrganiseTT3OddPoolActivity.class : OrganiseTT3OddPoolActivity.class, 3));
        findViewById(R.id.fiveOddPools).setOnClickListener(v ->
                open(demo ? DOrganiseTT3OddPoolActivity.class : OrganiseTT3OddPoolActivity.class, 5));
    }

    private void open(Class<?> screen, int noOfPool) {
        Intent intent = new Intent(this, screen);
        if (getIntent() != null && getIntent().getExtras() != null) {
            // Every extra received is passed on unchanged, so the organise screen reads the same
            // keys the matches fragment sent.
            intent.putExtras(getIntent().getExtras());
        }
        // Even pools pass 0, so no "noOfPool" extra is added; the odd screens get 3 or 5.
        if (noOfPool > 0) {
            intent.putExtra("noOfPool", noOfPool);
        }
        startActivity(intent);
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        // This screen closes once a choice is made, so Back from the organise screen does not
        // return here.
        finish();
    }
}
