/*
 * Shows the activity_page_tournament_invite_to layout and nothing else. No views are looked up or
 * wired.
 */
package com.caltazo.ssp;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class PageTournamentInviteTo extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_tournament_invite_to);
    }
}
