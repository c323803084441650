/*
 * An activity that only sets the activity_all_page_broadcast layout on top of BaseActivity's
 * setup.
 */
package com.caltazo.ssp;

import android.os.Bundle;

import app.base.BaseActivity;

public class AllPageBroadcastActivity extends BaseActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_page_broadcast);
    }
}
