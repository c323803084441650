/*
 * Shows the get-started layout and binds it; the only action, opening page creation, is wired in
 * its binding class.
 */
package com.caltazo.ssp;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

public class GetStartedPageActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_started_page);
        ButterKnife.bind(this);
    }
}
