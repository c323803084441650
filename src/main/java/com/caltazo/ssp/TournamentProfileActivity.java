/*
 * Shows a tournament's profile in a portrait screen with a toolbar, a tab strip tied to a pager
 * and an app bar that recolours the tabs as it collapses. onCreate binds the views, takes the
 * tournament id and an optional starting tab from the intent, starts loading through
 * TournamentProfileLoadHandler, then links tabs and pager. Public fields hold the tournament, its
 * users, teams, fixture and organised matches, and the load and score callbacks are built with
 * this activity. The creator picks course rounds through onRoundSelected, which records the
 * choice, and saveRounds, which writes it into the tournament and saves it. A returned tournament
 * can reveal the Update Score view, and the chat menu item is shown only to users who did not
 * create the tournament.
 */
package com.caltazo.ssp;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.fixtures.Fixture;
import com.caltazo.ssp.models.tournaments.matches.tt23.OrganizedMatches;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT5GolfScoreActivity;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT5ScoreActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import app.base.BaseActivity;
import app.callbacks.TournamentProfileLoadHandler;
import app.callbacks.TournamentScoreCallback;
import app.network.callbacks.SportsApiCalls;

import java.util.ArrayList;
import java.util.List;

/**
 * Also listens to app bar offsets so the tab strip colour follows how far the bar is collapsed.
 */
public class TournamentProfileActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener {

    @BindView(R.id.toolbar)
    public Toolbar _toolbar;

    @BindView(R.id.tabLayout)
    public TabLayout _tabLayout;

    @BindView(R.id.viewPager)
    public ViewPager _viewPager;

    @BindView(R.id.appBarLayout)
    public AppBarLayout _appBarLayout;

    @BindView(R.id.invite_tournament_via_QR)
    public ConstraintLayout inviteTournamentViaQR;

    @BindView(R.id.sportsName)
    public TextView _sportsName;

    @BindView(R.id.tournamentIcon)
    public CircleImageView _tournamentIcon;

    @BindView(R.id.updateScore)
    public TextView _updateScore;

    /**
     * Stays null if the intent carries no id, and is passed to the load as it is.
     */
    public String tournamentId;
    public Tournaments tournament;
    public Fixture fixture;

    public List<User> users;
    public List<Team> teams;
    /**
     * Starting page handed to the load handler; 0 unless the intent has a "tab" extra.
     */
    public int tab = 0;
    public OrganizedMatches organizedMatches;
    public com.caltazo.ssp.models.tournaments.matches.tt4.OrganizedMatches organizedMatchesTt4;

    public MenuItem chatMenuItem;

    /**
     * 0 until a round radio button is checked; saveRounds saves whatever value it holds.
     */
    public int selectedRound;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_tournament_profile);
        // Binding runs after setContentView so the annotated views exist in the inflated layout.
        ButterKnife.bind(this);

        // Both lists start empty rather than null.
        users = new ArrayList<>();
        teams = new ArrayList<>();

        setSupportActionBar(_toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();

            if (bundle != null) {
                // Only a non-null id replaces the field, and containsKey keeps tab at 0 when the
                // extra is missing.
                if (bundle.getString("tournamentId") != null) {
                    tournamentId = bundle.getString("tournamentId");
                }
                if (bundle.containsKey("tab")) {
                    tab = bundle.getInt("tab");
                }
            }
        }
        Log.e("message", "calling line 152");
        loadTournament();

        // setupWithViewPager makes the tabs follow the pager's pages and titles.
        _tabLayout.setupWithViewPager(_viewPager);
        // Same colour onOffsetChanged sets for a fully expanded bar.
        _tabLayout.setBackgroundColor(getResources().getColor(R.color.black_trans80));
        _appBarLayout.addOnOffsetChangedListener(this);
        TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                _viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        };
        // register the listener only once
        _tabLayout.removeOnTabSelectedListener(tabSelectedListener);
        _tabLayout.addOnTabSelectedListener(tabSelectedListener);

    }

    /**
     * Reads the tournament with its users, teams, fixture and organised matches; the handler
     * builds the tabs. tab is handed on so the screen can open on the requested page.
     */
    public void loadTournament() {
        SportsApiCalls.fetchTournamentGroups(tournamentId, new TournamentProfileLoadHandler(this, tab));
    }

    /** The TT5 scorer that Update Score opens, the golf or the marathon one. */
    public Class<?> tt5Scorer(boolean golf) {
        return golf ? UpdateTT5GolfScoreActivity.class : UpdateTT5ScoreActivity.class;
    }

    /**
     * Static access to the context field that TournamentProfileActivity inherits from
     * BaseActivity.
     */
    public static Context contextOf(TournamentProfileActivity activity) {
        return activity.context;
    }

    /**
     * Only dismisses the dialog; the view argument is not used.
     */
    public static void dismissDialog(MaterialDialog dialog, View view) {
        dialog.dismiss();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Offset 0 (bar fully expanded) gives the translucent black tabs; below -500, for example
        // -600, gives the primary colour; anything from -1 to -500, for example -300, keeps the
        // last colour set.
        if(verticalOffset== 0)
            _tabLayout.setBackgroundColor(getResources().getColor(R.color.black_trans80));
        else if(verticalOffset< -500)
        _tabLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

    }

    public final void showMessage(String error) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.content(error);
        builder.positiveText("OK");
        // The OK action does nothing beyond the dialog closing.
        builder.onPositive((dialog, which) -> { });
        builder.show();
    }

    public void onRoundSelected(RadioGroup radioGroup, int checkedId) {
        RadioButton radioButton = radioGroup.findViewById(checkedId);
        boolean isChecked = radioButton.isChecked();
        if (isChecked) {
            int round = 0;
            // The four radio buttons map to rounds 1 to 4; any other id returns without touching
            // selectedRound.
            if (checkedId == R.id.vRadioOption1) {
                round = 1;
            } else if (checkedId == R.id.vRadioOption2) {
                round = 2;
            } else if (checkedId == R.id.vRadioOption3) {
                round = 3;
            } else if (checkedId == R.id.vRadioOption4) {
                round = 4;
            } else {
                return;
            }
            selectedRound = round;

        }
    }

    public void saveRounds(MaterialDialog dialog, View which) {
        dialog.dismiss();
        // The round is written into the loaded tournament before saving, so tournament must
        // already be set.
        tournament.setCourseRound(selectedRound);
        SportsApiCalls.saveTournament(tournament, new TournamentScoreCallback(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 7899 with non-null data is handled, whatever the result code.
        if (requestCode == 7899 && data != null) {
            // The returned tournament replaces the one held, so later saves use it.
            tournament = (Tournaments) data.getSerializableExtra("tournament");
            // The creator is matched by contact number; with no current user the view is not
            // shown.
            boolean createdByUser =
                    currentUser != null && tournament.getCreatedBy().equals(currentUser.getContactNo());
            if (createdByUser) {
                // A course round of 0 relabels the view "Select Rounds"; any other value keeps its
                // existing text.
                if (tournament.getCourseRound() == 0) {
                    _updateScore.setText("Select Rounds");
                }
                _updateScore.setVisibility(View.VISIBLE);
            }
        }
        // super runs after the local handling, so the base class also sees every result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_chat_icon, menu);
        // Chat starts hidden and is shown only when a tournament is loaded, a user is signed in
        // and that user is not the creator.
        chatMenuItem = menu.findItem(R.id.chat);
        chatMenuItem.setVisible(false);
        if (tournament != null) {
            if (currentUser != null) {
                if (!tournament.getCreatedBy().equals(currentUser.getContactNo())) {
                    chatMenuItem.setVisible(true);
                }
            } else {
                chatMenuItem.setVisible(false);
            }
        }
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consume = true;

        // Home closes the screen and chat opens a conversation with the creator; every item, even
        // an unknown one, is reported as handled.
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                finish();
                break;

            case R.id.chat:
                if (tournament != null) {
                    // With no tournament loaded the chat item does nothing.
                    Intent team = new Intent(this.context, BuddyChatView.class);
                    team.putExtra("buddyId", tournament.getCreatedBy());
                    startActivity(team);
                }
                break;

            default:
                break;
        }

        return consume;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("message", "on resume calling line 148");
    }
}
