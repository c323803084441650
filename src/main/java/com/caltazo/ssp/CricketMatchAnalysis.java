/*
 * Shows a cricket match analysis web page in a WebView, built from the share URL resource and the
 * tournament, match and type values passed in the launch intent. ButterKnife fills shareUrl and
 * the WebView before the URL is built, and JavaScript is switched on before the page loads.
 */
package com.caltazo.ssp;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import app.base.BaseActivity;

import e.l.b.d.h.a.PlaceResultHandler;

public class CricketMatchAnalysis extends BaseActivity {

    /**
     * Filled by the binding from the share_url string resource and used as the base of the
     * analysis URL.
     */
    @BindString(R.string.share_url)
    public String shareUrl;
    @BindView(R.id.matchAnalysisWebView)
    public WebView matchAnalysisWebView;
    /**
     * All three stay null when the intent or its extras are missing.
     */
    public String tournamentId, matchId, matchType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cricket_match_analysis);
        // Binding must come before the WebView and shareUrl are used below, as both are null until
        // then.
        ButterKnife.bind(this);

        if(!PlaceResultHandler.isNetworkAvailable(this)){
            Toast.makeText(this, "No internet connection available.", Toast.LENGTH_SHORT).show();
            finish();
        }

        Intent i = getIntent();
        if (i != null) {
            Bundle extras = i.getExtras();
            if (extras != null) {
                tournamentId = extras.getString("tournamentId");
                matchId = extras.getString("matchId");
                matchType = extras.getString("type");
            }
        }
        matchAnalysisWebView.getSettings().setJavaScriptEnabled(true);
        // Example: matchId "m1", tournamentId "t7", type "ODI" give shareUrl +
        // "tcc/?matchId=m1&tournamentId=t7&type=ODI"; a missing value appears as the text "null".
        String url = shareUrl + "tcc/?matchId=" + matchId + "&tournamentId=" + tournamentId + "&type=" + matchType;
        matchAnalysisWebView.loadUrl(url);
    }
}
