package com.caltazo.ssp;

import android.os.Bundle;

import b.b.k.j_2;

/**
 * Only shows its layout; it holds no other logic.
 */
public class PageTournamentInviteTo extends j_2 {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_tournament_invite_to);
    }
}
