/*
 * Shows the page options screen and binds its views with ButterKnife, which attaches the generated
 * click handlers.
 */
package com.caltazo.ssp;

import android.os.Bundle;

import app.base.BaseActivity;

import butterknife.ButterKnife;

public class PageOptionActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_option);
        ButterKnife.bind(this);
    }


}
