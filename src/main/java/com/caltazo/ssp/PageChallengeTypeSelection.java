package com.caltazo.ssp;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.caltazo.ssp.models.Pages;

import app.base.BaseActivity;

/**
 * Opened from a sports page with the page under "page" and "type" = "challenge" or "tournament":
 * the user picks the level, "intra" (between the page's own teams) or "inter", and the matching
 * create screen opens with the page and that level under "challengeLevelType".
 */
public class PageChallengeTypeSelection extends BaseActivity {

    public Pages page;
    public String type;

    /**
     * Without extras both fields stay null, and the screen is then set up as a challenge.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_challenge_type_selection);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            page = (Pages) bundle.getSerializable("page");
            type = bundle.getString("type");
        }
        ((TextView) findViewById(R.id.headerLabel)).setText("tournament".equalsIgnoreCase(type) ? "Create Tournament" : "Create Challenge");
        findViewById(R.id.backArrow).setOnClickListener(v -> finish());
        findViewById(R.id.intraLevel).setOnClickListener(v -> openCreation("intra"));
        findViewById(R.id.interLevel).setOnClickListener(v -> openCreation("inter"));
    }

    /**
     * Opens the create screen for the chosen level and closes this picker. The page goes along
     * both whole and as its id.
     */
    public void openCreation(String levelType) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("page", page);
        bundle.putString("pageId", page.getId());
        bundle.putString("challengeLevelType", levelType);
        // This uses the same test as the header, so the screen opened always matches the title the
        // user saw.
        Intent intent = new Intent(this, "tournament".equalsIgnoreCase(type) ? CreateTournamentActivity.class : CreateChallengeActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
        // Finishing here means Back from the create screen returns to the page, not to this
        // picker.
        finish();
    }
}
