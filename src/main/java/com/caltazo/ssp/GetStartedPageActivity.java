package com.caltazo.ssp;

import android.os.Bundle;

import b.b.k.j_2;

import butterknife.ButterKnife;

public class GetStartedPageActivity extends j_2 {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_started_page);
        ButterKnife.bind(this);
    }
}
