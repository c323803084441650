/*
 * Builds the schedule for a pool-based tournament and sends it to the server. onCreate decodes
 * users, teams and the tournament from JSON intent extras. It deals the tournament's accepted
 * entries round-robin into 2, 4 or 8 pools, shows each pool in a three-column grid, and reveals
 * the knockout sections that fit the pool count. Tapping a date field or a venue field turns that
 * view into a round number from 1 to 15. The same numbering routes the picked date in
 * showDateTimePicker and the picked place in onActivityResult to the matching Pool field. Submit
 * collects the Pool objects that exist, posts them, and only after that post succeeds stores the
 * tournament as scheduled.
 */
package com.caltazo.ssp;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.google.gson.Gson;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.matches.tt4.Matches;
import com.caltazo.ssp.models.tournaments.matches.tt4.OrganizedMatches;
import com.caltazo.ssp.models.tournaments.matches.tt4.Pool;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import app.api.client.ApiClient;
import app.base.BaseActivity;
import app.network.callbacks.ApiService;
import app.network.callbacks.ResponseForwarder;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.ui.util.UiHelper;
import app.util.AppUtils;
import app.util.SpacingItemDecoration;

import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import e.l.b.d.h.a.PlaceResultHandler;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.kunzisoft.switchdatetime.SwitchDateTimeDialogFragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * All screen state lives in public fields. The group-stage Pool objects are made in onCreate, the
 * knockout ones on first use, and onSubmitClicked reads all of them.
 */
public class OrganiseTT4MatchesActivity extends BaseActivity {

    /**
     * Decoded from the "users" extra. bindPlayer searches it by contact number when the tournament
     * mode is "buddy". It stays null if the extra is absent, and bindPlayer checks for that.
     */
    public List<User> users;
    /**
     * Decoded from the "teams" extra. bindPlayer searches it by team id in every mode other than
     * "buddy". It may be null, and bindPlayer checks for that.
     */
    public List<Team> teams;
    /**
     * Read from the int extra "noOfPools". The branches in onCreate, the knockout sections and
     * onSubmitClicked handle only the values 2, 4 and 8.
     */
    public int noOfPools;
    /**
     * Supplies the accepted entry ids, the id used inside every pool id, the date bounds for the
     * picker, the mode for bindPlayer and the type sent on submit. After a successful post its
     * scheduled flag is set and it is saved again.
     */
    public Tournaments tournament;
    public String subType;
    /**
     * Ids of the accepted entries, taken from the tournament. Each id becomes exactly one Matches
     * entry in one pool.
     */
    public List<String> acceptedTeams;
    public List<String> pendingTeamIds;
    /**
     * Divider for pool 2. Like the other seven dividers, it is made visible only when its pool
     * gets at least one entry.
     */
    @BindView(R.id._linePool2)
    public View _linePool2;

    @BindView(R.id._linePool1)
    public View _linePool1;

    @BindView(R.id._linePool4)
    public View _linePool4;

    @BindView(R.id._linePool3)
    public View _linePool3;

    @BindView(R.id._linePool6)
    public View _linePool6;

    @BindView(R.id._linePool5)
    public View _linePool5;

    @BindView(R.id._linePool8)
    public View _linePool8;

    @BindView(R.id._linePool7)
    public View _linePool7;

    /**
     * Quarter-final section, shown only when noOfPools is 8.
     */
    @BindView(R.id._quarterFinalRl)
    public RelativeLayout _quarterFinalRl;

    /**
     * Semi-final section, shown when noOfPools is 4 or 8.
     */
    @BindView(R.id._semiFinalRl)
    public RelativeLayout _semiFinalRl;

    /**
     * Final section, shown for each of the three handled pool counts.
     */
    @BindView(R.id._finalRl)
    public RelativeLayout _finalRl;

    /**
     * Made visible together with submit, once the tournament had a non-null accepted list.
     */
    @BindView(R.id._reShuffle)
    public RelativeLayout _reShuffle;

    /**
     * Made visible at the end of onCreate only when pools were laid out. A click goes to
     * onSubmitClicked.
     */
    @BindView(R.id.submit)
    public Button submit;

    /**
     * Key passed to Places.initialize the first time the venue search is opened.
     */
    @BindString(R.string.map_key)
    public String apiKey;

    /**
     * Grid for pool 1. onCreate configures it, and it becomes visible with an adapter only when
     * pool 1 has entries. The same applies to the seven grids below.
     */
    @BindView(R.id._recyclerViewPool1)
    public RecyclerView _recyclerViewPool1;

    @BindView(R.id._recyclerViewPool2)
    public RecyclerView _recyclerViewPool2;

    @BindView(R.id._recyclerViewPool3)
    public RecyclerView _recyclerViewPool3;

    @BindView(R.id._recyclerViewPool4)
    public RecyclerView _recyclerViewPool4;

    @BindView(R.id._recyclerViewPool5)
    public RecyclerView _recyclerViewPool5;

    @BindView(R.id._recyclerViewPool6)
    public RecyclerView _recyclerViewPool6;

    @BindView(R.id._recyclerViewPool7)
    public RecyclerView _recyclerViewPool7;

    @BindView(R.id._recyclerViewPool8)
    public RecyclerView _recyclerViewPool8;



    /**
     * Label, venue row and date-time row of pool 1. All three are shown together with the grid
     * once the pool has entries, and the same grouping repeats for pools 2 to 8.
     */
    @BindView(R.id._poolLabel1)
    public TextView _poolLabel1;

    @BindView(R.id._pool1Venue_rl)
    public RelativeLayout _pool1Venue_rl;

    @BindView(R.id._pool1_dateTime_rl)
    public RelativeLayout _pool1_dateTime_rl;


    @BindView(R.id._poolLabel2)
    public TextView _poolLabel2;

    @BindView(R.id._pool2Venue_rl)
    public RelativeLayout _pool2Venue_rl;

    @BindView(R.id._pool2_dateTime_rl)
    public RelativeLayout _pool2_dateTime_rl;

    @BindView(R.id._poolLabel3)
    public TextView _poolLabel3;

    @BindView(R.id._pool3Venue_rl)
    public RelativeLayout _pool3Venue_rl;

    @BindView(R.id._pool3_dateTime_rl)
    public RelativeLayout _pool3_dateTime_rl;


    @BindView(R.id._poolLabel4)
    public TextView _poolLabel4;

    @BindView(R.id._pool4Venue_rl)
    public RelativeLayout _pool4Venue_rl;

    @BindView(R.id._pool4_dateTime_rl)
    public RelativeLayout _pool4_dateTime_rl;


    @BindView(R.id._poolLabel5)
    public TextView _poolLabel5;

    @BindView(R.id._pool5Venue_rl)
    public RelativeLayout _pool5Venue_rl;

    @BindView(R.id._pool5_dateTime_rl)
    public RelativeLayout _pool5_dateTime_rl;


    @BindView(R.id._poolLabel6)
    public TextView _poolLabel6;

    @BindView(R.id._pool6Venue_rl)
    public RelativeLayout _pool6Venue_rl;

    @BindView(R.id._pool6_dateTime_rl)
    public RelativeLayout _pool6_dateTime_rl;


    @BindView(R.id._poolLabel7)
    public TextView _poolLabel7;

    @BindView(R.id._pool7Venue_rl)
    public RelativeLayout _pool7Venue_rl;

    @BindView(R.id._pool7_dateTime_rl)
    public RelativeLayout _pool7_dateTime_rl;


    @BindView(R.id._poolLabel8)
    public TextView _poolLabel8;

    @BindView(R.id._pool8Venue_rl)
    public RelativeLayout _pool8Venue_rl;

    @BindView(R.id._pool8_dateTime_rl)
    public RelativeLayout _pool8_dateTime_rl;


    /**
     * Adapters are created only for pools that received entries, so the ones for empty or unused
     * pools stay null.
     */
    public RecyclerView.Adapter adapterPool1;
    public RecyclerView.Adapter adapterPool2;
    public RecyclerView.Adapter adapterPool3;
    public RecyclerView.Adapter adapterPool4;
    public RecyclerView.Adapter adapterPool5;
    public RecyclerView.Adapter adapterPool6;
    public RecyclerView.Adapter adapterPool7;
    public RecyclerView.Adapter adapterPool8;


    /**
     * pool1Matches and pool2Matches are always created when extras exist. Lists 3 and 4 are
     * created for 4 or 8 pools, and lists 5 to 8 for 8 pools only. Each list is the same object
     * given to its Pool and its adapter, so both see the same entries.
     */
    public List<Matches> pool1Matches,pool2Matches, pool3Matches, pool4Matches, pool5Matches, pool6Matches, pool7Matches, pool8Matches;
    /**
     * pool1 to pool8 are built by createPool in onCreate. The quarter-final, semi-final and final
     * objects are created on the first date or venue pick for that round. Any that are still null
     * are left out by present on submit, except finalPool, which is passed as it is.
     */
    public Pool pool1, pool2, pool3, pool4, pool5, pool6, pool7, pool8, quarterFinalPool1, quarterFinalPool2, quarterFinalPool3, quarterFinalPool4, semiFinalPool1, semiFinalPool2, finalPool;




    /**
     * Tapping any of the fifteen date fields goes to onDateTimeClicked. The picker callback then
     * writes "date time" into the field.
     */
    @BindView(R.id._matchDateTimePool1)
    public EditText _matchDateTimePool1;

    @BindView(R.id._matchDateTimePool2)
    public EditText _matchDateTimePool2;

    @BindView(R.id._matchDateTimePool3)
    public EditText _matchDateTimePool3;

    @BindView(R.id._matchDateTimePool4)
    public EditText _matchDateTimePool4;

    @BindView(R.id._matchDateTimePool5)
    public EditText _matchDateTimePool5;

    @BindView(R.id._matchDateTimePool6)
    public EditText _matchDateTimePool6;

    @BindView(R.id._matchDateTimePool7)
    public EditText _matchDateTimePool7;

    @BindView(R.id._matchDateTimePool8)
    public EditText _matchDateTimePool8;

    @BindView(R.id._matchDateTimeQuarter1)
    public EditText _matchDateTimeQuarter1;

    @BindView(R.id._matchDateTimeQuarter2)
    public EditText _matchDateTimeQuarter2;

    @BindView(R.id._matchDateTimeQuarter3)
    public EditText _matchDateTimeQuarter3;

    @BindView(R.id._matchDateTimeQuarter4)
    public EditText _matchDateTimeQuarter4;

    @BindView(R.id._matchDateTimeSemi1)
    public EditText _matchDateTimeSemi1;

    @BindView(R.id._matchDateTimeSemi2)
    public EditText _matchDateTimeSemi2;

    @BindView(R.id._matchDateTimeFinal)
    public EditText _matchDateTimeFinal;



    /**
     * Tapping any of the fifteen venue views goes to onVenueClicked. onActivityResult writes the
     * chosen address here once it has a city, state and country.
     */
    @BindView(R.id._pool1MatchVenue)
    public TextView _pool1MatchVenue;

    @BindView(R.id._pool2MatchVenue)
    public TextView _pool2MatchVenue;

    @BindView(R.id._pool3MatchVenue)
    public TextView _pool3MatchVenue;

    @BindView(R.id._pool4MatchVenue)
    public TextView _pool4MatchVenue;

    @BindView(R.id._pool5MatchVenue)
    public TextView _pool5MatchVenue;

    @BindView(R.id._pool6MatchVenue)
    public TextView _pool6MatchVenue;

    @BindView(R.id._pool7MatchVenue)
    public TextView _pool7MatchVenue;

    @BindView(R.id._pool8MatchVenue)
    public TextView _pool8MatchVenue;

    @BindView(R.id._quarter1MatchVenue)
    public TextView _quarter1MatchVenue;

    @BindView(R.id._quarter2MatchVenue)
    public TextView _quarter2MatchVenue;

    @BindView(R.id._quarter3MatchVenue)
    public TextView _quarter3MatchVenue;

    @BindView(R.id._quarter4MatchVenue)
    public TextView _quarter4MatchVenue;

    @BindView(R.id._semi1MatchVenue)
    public TextView _semi1MatchVenue;

    @BindView(R.id._semi2MatchVenue)
    public TextView _semi2MatchVenue;

    @BindView(R.id._finalMatchVenue)
    public TextView _finalMatchVenue;



    /**
     * Remembers which round (1 to 15) the Places screen was opened for. The result arrives later
     * in onActivityResult, which carries no round number of its own.
     */
    public int selectedPoolNo;

    /**
     * Sets up the eight grids, then decodes the extras and lays out the pools. Nothing is shown
     * unless there are extras, a tournament and an accepted list.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));

        // The layout has to be set before ButterKnife.bind, because binding looks the annotated
        // views up in it.
        setContentView(R.layout.activity_organise_t_t4_matches);

        // Fills every @BindView, @BindString and @OnClick member. Every field access below depends
        // on this call.
        ButterKnife.bind(this);

        // The same setup repeats for all eight grids, including grids whose pool will stay empty.
        // Each has a fixed size, nested scrolling off, three entries per row, and a
        // SpacingItemDecoration built with 12.
        _recyclerViewPool1.setHasFixedSize(true);
        _recyclerViewPool1.setNestedScrollingEnabled(false);
        _recyclerViewPool1.setLayoutManager(new GridLayoutManager(context, 3));
        _recyclerViewPool1.addItemDecoration(new SpacingItemDecoration(12));

        _recyclerViewPool2.setHasFixedSize(true);
        _recyclerViewPool2.setNestedScrollingEnabled(false);
        _recyclerViewPool2.setLayoutManager(new GridLayoutManager(context, 3));
        _recyclerViewPool2.addItemDecoration(new SpacingItemDecoration(12));

        _recyclerViewPool3.setHasFixedSize(true);
        _recyclerViewPool3.setNestedScrollingEnabled(false);
        _recyclerViewPool3.setLayoutManager(new GridLayoutManager(context, 3));
        _recyclerViewPool3.addItemDecoration(new SpacingItemDecoration(12));

        _recyclerViewPool4.setHasFixedSize(true);
        _recyclerViewPool4.setNestedScrollingEnabled(false);
        _recyclerViewPool4.setLayoutManager(new GridLayoutManager(context, 3));
        _recyclerViewPool4.addItemDecoration(new SpacingItemDecoration(12));

        _recyclerViewPool5.setHasFixedSize(true);
        _recyclerViewPool5.setNestedScrollingEnabled(false);
        _recyclerViewPool5.setLayoutManager(new GridLayoutManager(context, 3));
        _recyclerViewPool5.addItemDecoration(new SpacingItemDecoration(12));

        _recyclerViewPool6.setHasFixedSize(true);
        _recyclerViewPool6.setNestedScrollingEnabled(false);
        _recyclerViewPool6.setLayoutManager(new GridLayoutManager(context, 3));
        _recyclerViewPool6.addItemDecoration(new SpacingItemDecoration(12));

        _recyclerViewPool7.setHasFixedSize(true);
        _recyclerViewPool7.setNestedScrollingEnabled(false);
        _recyclerViewPool7.setLayoutManager(new GridLayoutManager(context, 3));
        _recyclerViewPool7.addItemDecoration(new SpacingItemDecoration(12));

        _recyclerViewPool8.setHasFixedSize(true);
        _recyclerViewPool8.setNestedScrollingEnabled(false);
        _recyclerViewPool8.setLayoutManager(new GridLayoutManager(context, 3));
        _recyclerViewPool8.addItemDecoration(new SpacingItemDecoration(12));


        if (getIntent().getExtras() != null) {

            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                // Gson returns null for a missing extra, because getString gives null. So users,
                // teams or tournament can each be null here.
                Gson gson = new Gson();
                users = gson.fromJson(extras.getString("users"), new TypeToken<List<User>>() {
                }.getType());
                teams = gson.fromJson(extras.getString("teams"), new TypeToken<List<Team>>() {
                }.getType());
                tournament = gson.fromJson(extras.getString("tournament"), Tournaments.class);
                // getInt returns 0 when the extra is absent.
                noOfPools = extras.getInt("noOfPools");
                subType = extras.getString("subType");

                // Only the lists that the chosen pool count can fill are created. Lists 3 to 8
                // stay null for 2 pools, so the code further down guards each use by noOfPools.
                pool1Matches = new ArrayList<>();
                pool2Matches = new ArrayList<>();
                if(noOfPools == 4){
                    pool3Matches = new ArrayList<>();
                    pool4Matches = new ArrayList<>();
                }
                else   if(noOfPools == 8){
                    pool3Matches = new ArrayList<>();
                    pool4Matches = new ArrayList<>();
                    pool5Matches = new ArrayList<>();
                    pool6Matches = new ArrayList<>();
                    pool7Matches = new ArrayList<>();
                    pool8Matches = new ArrayList<>();
                }

                // With no tournament, no pool is built and the screen keeps its inflated state.
                if (tournament != null) {


                    acceptedTeams = tournament.getAccepted();



                    // With no accepted list, no pool, knockout section, reshuffle or submit is
                    // made visible.
                    if (acceptedTeams != null) {


                        int balancedTeams = acceptedTeams.size() / noOfPools;


                        // Accepted entries are spread round-robin over the pools.
                        for (int i = 0; i < acceptedTeams.size(); i++) {

                            // Entry i goes to pool (i % noOfPools) + 1. For example, with 4 pools
                            // and 10 entries, indexes 0, 4 and 8 go to pool 1; 1, 5 and 9 to pool
                            // 2; 2 and 6 to pool 3; and 3 and 7 to pool 4. Pool sizes therefore
                            // differ by at most one, and the earlier pools are the larger.
                            if (noOfPools == 2) {
                                if (i % 2 == 0) {

                                    // Every branch builds its entry the same way. setMatchPlayerId
                                    // returns a StringBuilder, appendTournamentKey adds to it with
                                    // "-" as separator, and setMatchIdAndPool receives that
                                    // builder and the pool number. The calls must run in this
                                    // order because the later ones work on the builder the first
                                    // returns.
                                    Matches matches = new Matches();
                                    StringBuilder builder = UiHelper.setMatchPlayerId(matches, acceptedTeams.get(i));
                                    UiHelper.appendTournamentKey(tournament, builder, "-");
                                    UiHelper.setMatchIdAndPool(builder, acceptedTeams.get(i), matches, 1);
                                    pool1Matches.add(matches);


                                } else {
                                    Matches matches = new Matches();
                                    StringBuilder builder = UiHelper.setMatchPlayerId(matches, acceptedTeams.get(i));
                                    UiHelper.appendTournamentKey(tournament, builder, "-");
                                    UiHelper.setMatchIdAndPool(builder, acceptedTeams.get(i), matches, 2);
                                    pool2Matches.add(matches);


                                }
                            } else if (noOfPools == 4) {
                                if (i % 4 == 0) {

                                    Matches matches = new Matches();
                                    StringBuilder builder = UiHelper.setMatchPlayerId(matches, acceptedTeams.get(i));
                                    UiHelper.appendTournamentKey(tournament, builder, "-");
                                    UiHelper.setMatchIdAndPool(builder, acceptedTeams.get(i), matches, 1);
                                    pool1Matches.add(matches);


                                } else if (i % 4 == 1) {
                                    Matches matches = new Matches();
                                    StringBuilder builder = UiHelper.setMatchPlayerId(matches, acceptedTeams.get(i));
                                    UiHelper.appendTournamentKey(tournament, builder, "-");
                                    UiHelper.setMatchIdAndPool(builder, acceptedTeams.get(i), matches, 2);
                                    pool2Matches.add(matches);


                                } else if (i % 4 == 2) {

                                    Matches matches = new Matches();
                                    StringBuilder builder = UiHelper.setMatchPlayerId(matches, acceptedTeams.get(i));
                                    UiHelper.appendTournamentKey(tournament, builder, "-");
                                    UiHelper.setMatchIdAndPool(builder, acceptedTeams.get(i), matches, 3);
                                    pool3Matches.add(matches);

                                } else if (i % 4 == 3) {
                                    Matches matches = new Matches();
                                    StringBuilder builder = UiHelper.setMatchPlayerId(matches, acceptedTeams.get(i));
                                    UiHelper.appendTournamentKey(tournament, builder, "-");
                                    UiHelper.setMatchIdAndPool(builder, acceptedTeams.get(i), matches, 4);
                                    pool4Matches.add(matches);
                                }
                            } else if (noOfPools == 8) {
                                if (i % 8 == 0) {


                                    Matches matches = new Matches();
                                    StringBuilder builder = UiHelper.setMatchPlayerId(matches, acceptedTeams.get(i));
                                    UiHelper.appendTournamentKey(tournament, builder, "-");
                                    UiHelper.setMatchIdAndPool(builder, acceptedTeams.get(i), matches, 1);
                                    pool1Matches.add(matches);

                                } else if (i % 8 == 1) {
                                    Matches matches = new Matches();
                                    StringBuilder builder = UiHelper.setMatchPlayerId(matches, acceptedTeams.get(i));
                                    UiHelper.appendTournamentKey(tournament, builder, "-");
                                    UiHelper.setMatchIdAndPool(builder, acceptedTeams.get(i), matches, 2);
                                    pool2Matches.add(matches);


                                } else if (i % 8 == 2) {

                                    Matches matches = new Matches();
                                    StringBuilder builder = UiHelper.setMatchPlayerId(matches, acceptedTeams.get(i));
                                    UiHelper.appendTournamentKey(tournament, builder, "-");
                                    UiHelper.setMatchIdAndPool(builder, acceptedTeams.get(i), matches, 3);
                                    pool3Matches.add(matches);

                                } else if (i % 8 == 3) {
                                    Matches matches = new Matches();
                                    StringBuilder builder = UiHelper.setMatchPlayerId(matches, acceptedTeams.get(i));
                                    UiHelper.appendTournamentKey(tournament, builder, "-");
                                    UiHelper.setMatchIdAndPool(builder, acceptedTeams.get(i), matches, 4);
                                    pool4Matches.add(matches);


                                } else if (i % 8 == 4) {

                                    Matches matches = new Matches();
                                    StringBuilder builder = UiHelper.setMatchPlayerId(matches, acceptedTeams.get(i));
                                    UiHelper.appendTournamentKey(tournament, builder, "-");
                                    UiHelper.setMatchIdAndPool(builder, acceptedTeams.get(i), matches, 5);
                                    pool5Matches.add(matches);

                                } else if (i % 8 == 5) {
                                    Matches matches = new Matches();
                                    StringBuilder builder = UiHelper.setMatchPlayerId(matches, acceptedTeams.get(i));
                                    UiHelper.appendTournamentKey(tournament, builder, "-");
                                    UiHelper.setMatchIdAndPool(builder, acceptedTeams.get(i), matches, 6);
                                    pool6Matches.add(matches);


                                } else if (i % 8 == 6) {

                                    Matches matches = new Matches();
                                    StringBuilder builder = UiHelper.setMatchPlayerId(matches, acceptedTeams.get(i));
                                    UiHelper.appendTournamentKey(tournament, builder, "-");
                                    UiHelper.setMatchIdAndPool(builder, acceptedTeams.get(i), matches, 7);
                                    pool7Matches.add(matches);

                                } else if (i % 8 == 7) {
                                    Matches matches = new Matches();
                                    StringBuilder builder = UiHelper.setMatchPlayerId(matches, acceptedTeams.get(i));
                                    UiHelper.appendTournamentKey(tournament, builder, "-");
                                    UiHelper.setMatchIdAndPool(builder, acceptedTeams.get(i), matches, 8);
                                    pool8Matches.add(matches);
                                }
                            }


                        }


                        // A pool with no entries keeps a null Pool and adapter, and its views are
                        // left untouched. This happens, for example, with fewer entries than
                        // pools.
                        if(pool1Matches.size()>0){

                            // The Pool holds the same list that the adapter below displays.
                            pool1 = createPool(1,pool1Matches);

                            _poolLabel1.setVisibility(View.VISIBLE);
                            _pool1_dateTime_rl.setVisibility(View.VISIBLE);
                            _pool1Venue_rl.setVisibility(View.VISIBLE);
                            _linePool1.setVisibility(View.VISIBLE);

                            _recyclerViewPool1.setVisibility(View.VISIBLE);
                            adapterPool1 = new MatchesAdapter(pool1Matches,1);
                            _recyclerViewPool1.setAdapter(adapterPool1);

                            adapterPool1.notifyDataSetChanged();
                        }

                        if(pool2Matches.size()>0){

                            pool2 = createPool(2,pool2Matches);

                            _poolLabel2.setVisibility(View.VISIBLE);
                            _pool2_dateTime_rl.setVisibility(View.VISIBLE);
                            _pool2Venue_rl.setVisibility(View.VISIBLE);
                            _linePool2.setVisibility(View.VISIBLE);

                            _recyclerViewPool2.setVisibility(View.VISIBLE);
                            adapterPool2 = new MatchesAdapter(pool2Matches,2);
                            _recyclerViewPool2.setAdapter(adapterPool2);

                            adapterPool2.notifyDataSetChanged();
                        }
                        // Pools 3 and 4 are checked only for 4 or 8 pools. With 2 pools their
                        // lists are null, and calling size on them would throw.
                        if(noOfPools == 4){

                            if(pool3Matches.size()>0){

                                pool3 = createPool(3,pool3Matches);

                                _poolLabel3.setVisibility(View.VISIBLE);
                                _pool3_dateTime_rl.setVisibility(View.VISIBLE);
                                _pool3Venue_rl.setVisibility(View.VISIBLE);
                                _linePool3.setVisibility(View.VISIBLE);

                                _recyclerViewPool3.setVisibility(View.VISIBLE);
                                adapterPool3 = new MatchesAdapter(pool3Matches,3);
                                _recyclerViewPool3.setAdapter(adapterPool3);

                                adapterPool3.notifyDataSetChanged();
                            }

                            if(pool4Matches.size()>0){

                                pool4 = createPool(4,pool4Matches);

                                _poolLabel4.setVisibility(View.VISIBLE);
                                _pool4_dateTime_rl.setVisibility(View.VISIBLE);
                                _pool4Venue_rl.setVisibility(View.VISIBLE);
                                _linePool4.setVisibility(View.VISIBLE);

                                _recyclerViewPool4.setVisibility(View.VISIBLE);
                                adapterPool4 = new MatchesAdapter(pool4Matches,4);
                                _recyclerViewPool4.setAdapter(adapterPool4);

                                adapterPool4.notifyDataSetChanged();
                            }
                        }else if(noOfPools ==8){
                            if(pool3Matches.size()>0){

                                pool3 = createPool(3,pool3Matches);

                                _poolLabel3.setVisibility(View.VISIBLE);
                                _pool3_dateTime_rl.setVisibility(View.VISIBLE);
                                _pool3Venue_rl.setVisibility(View.VISIBLE);
                                _linePool3.setVisibility(View.VISIBLE);

                                _recyclerViewPool3.setVisibility(View.VISIBLE);
                                adapterPool3 = new MatchesAdapter(pool3Matches,3);
                                _recyclerViewPool3.setAdapter(adapterPool3);

                                adapterPool3.notifyDataSetChanged();
                            }

                            if(pool4Matches.size()>0){

                                pool4 = createPool(4,pool4Matches);

                                _poolLabel4.setVisibility(View.VISIBLE);
                                _pool4_dateTime_rl.setVisibility(View.VISIBLE);
                                _pool4Venue_rl.setVisibility(View.VISIBLE);
                                _linePool4.setVisibility(View.VISIBLE);

                                _recyclerViewPool4.setVisibility(View.VISIBLE);
                                adapterPool4 = new MatchesAdapter(pool4Matches,4);
                                _recyclerViewPool4.setAdapter(adapterPool4);

                                adapterPool4.notifyDataSetChanged();
                            }

                            if(pool5Matches.size()>0){

                                pool5 = createPool(5,pool5Matches);

                                _poolLabel5.setVisibility(View.VISIBLE);
                                _pool5_dateTime_rl.setVisibility(View.VISIBLE);
                                _pool5Venue_rl.setVisibility(View.VISIBLE);
                                _linePool5.setVisibility(View.VISIBLE);

                                _recyclerViewPool5.setVisibility(View.VISIBLE);
                                adapterPool5 = new MatchesAdapter(pool5Matches,5);
                                _recyclerViewPool5.setAdapter(adapterPool5);

                                adapterPool5.notifyDataSetChanged();
                            }

                            if(pool6Matches.size()>0){

                                pool6 = createPool(6,pool6Matches);

                                _poolLabel6.setVisibility(View.VISIBLE);
                                _pool6_dateTime_rl.setVisibility(View.VISIBLE);
                                _pool6Venue_rl.setVisibility(View.VISIBLE);
                                _linePool6.setVisibility(View.VISIBLE);

                                _recyclerViewPool6.setVisibility(View.VISIBLE);
                                adapterPool6 = new MatchesAdapter(pool6Matches,6);
                                _recyclerViewPool6.setAdapter(adapterPool6);

                                adapterPool6.notifyDataSetChanged();
                            }

                            if(pool7Matches.size()>0){

                                pool7 = createPool(7,pool7Matches);

                                _poolLabel7.setVisibility(View.VISIBLE);
                                _pool7_dateTime_rl.setVisibility(View.VISIBLE);
                                _pool7Venue_rl.setVisibility(View.VISIBLE);
                                _linePool7.setVisibility(View.VISIBLE);

                                _recyclerViewPool7.setVisibility(View.VISIBLE);
                                adapterPool7 = new MatchesAdapter(pool7Matches,7);
                                _recyclerViewPool7.setAdapter(adapterPool7);

                                adapterPool7.notifyDataSetChanged();
                            }

                            if(pool8Matches.size()>0){

                                pool8 = createPool(8,pool8Matches);

                                _poolLabel8.setVisibility(View.VISIBLE);
                                _pool8_dateTime_rl.setVisibility(View.VISIBLE);
                                _pool8Venue_rl.setVisibility(View.VISIBLE);
                                _linePool8.setVisibility(View.VISIBLE);

                                _recyclerViewPool8.setVisibility(View.VISIBLE);
                                adapterPool8 = new MatchesAdapter(pool8Matches,8);
                                _recyclerViewPool8.setAdapter(adapterPool8);

                                adapterPool8.notifyDataSetChanged();
                            }
                        }
                        // The knockout sections grow with the pool count. 2 pools get only the
                        // final, 4 add the semi-finals, and 8 add the quarter-finals. Any other
                        // count shows none.
                        switch (noOfPools){

                            case 2:
                                _finalRl.setVisibility(View.VISIBLE);
                                break;
                            case 4:
                                _semiFinalRl.setVisibility(View.VISIBLE);
                                _finalRl.setVisibility(View.VISIBLE);
                                break;
                            case 8:
                                _quarterFinalRl.setVisibility(View.VISIBLE);
                                _semiFinalRl.setVisibility(View.VISIBLE);
                                _finalRl.setVisibility(View.VISIBLE);
                                break;
                        }

                        _reShuffle.setVisibility(View.VISIBLE);
                        submit.setVisibility(View.VISIBLE);
                    }
                }

            }

        }
    }

    // Dialog button callback that does nothing.
    public static void ignoreDialogAction(MaterialDialog dialog, DialogAction action) {
    }

    /**
     * Builds a group-stage pool with no date, time or venue yet and not ended. The id is the
     * tournament id, "-", the pool number and "--2". For example, tournament "T9" and pool 3 give
     * "T9-3--2". The caller must already hold a non-null tournament.
     */
    public final Pool createPool(int poolNo,List<Matches> matches){
        Pool newPool = new Pool();
        newPool.setPoolNo(poolNo);
        newPool.setPoolId(tournament.getTournamentId() +"-"+poolNo + "--2");
        newPool.setDate(null);
        newPool.setTime(null);
        newPool.setEnded(false);
        // The list is stored as given, so later changes to it are seen by both the Pool and the
        // grid.
        newPool.setMatchesList(matches);
        return newPool;
    }

    /**
     * Shows one cell per entry of the list it is given. It keeps a reference to that list, not a
     * copy.
     */
    public class MatchesAdapter extends RecyclerView.Adapter {


        public List<Matches> matches;


        public MatchesAdapter(List<Matches> matches,int adapterPoolNo) {


            this.matches = matches;


        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Each cell uses the layout organise_match_tt4_list_item.
            View view = UiHelper.inflateViewNoAttach(parent, R.layout.organise_match_tt4_list_item, null);

            // This is the only holder type the adapter creates, which is what the cast in
            // onBindViewHolder relies on.
            return new MatchViewHolder(view);
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {



                // The cast holds because onCreateViewHolder always returns a MatchViewHolder.
                MatchViewHolder holder = (MatchViewHolder) holder1;
            // Entries without a player id are not bound.
            if(matches.get(position).getPlayerId()!=null)

                bindPlayer(holder.teamName,holder.teamPic, matches.get(position).getPlayerId());

        }


        @Override
        public int getItemCount() {
            // A null list reads as an empty grid instead of throwing.
            return matches == null ? 0 : matches.size();
        }

        /**
         * Caches the cell's name text and round picture, found by the ids team1Name and team1Pic.
         */
        public class MatchViewHolder extends RecyclerView.ViewHolder {


            public TextView teamName;


            public CircleImageView teamPic;

            public MatchViewHolder(View view) {
                super(view);

                teamPic = view.findViewById(R.id.team1Pic);
                teamName = view.findViewById(R.id.team1Name);

            }
        }

        /**
         * Resolves an entry id to a person or a team and fills the cell. In "buddy" mode the id is
         * compared with each user's contact number; otherwise it is compared with each team's id.
         * The first match wins.
         */
        void bindPlayer(TextView desc, CircleImageView pic, String playerId) {


            // The mode check ignores case. A null mode is not "buddy", so it takes the team
            // branch.
            if ("buddy".equalsIgnoreCase(tournament.getTournamentMode())) {
                User value = null;
                if (users != null && !users.isEmpty()) {

                    // A linear scan that stops at the first user whose contact number equals the
                    // id.
                    for (Iterator<User> iterator = users.iterator(); iterator.hasNext(); ) {
                        User candidate = iterator.next();
                        if (candidate.getContactNo().equals(playerId)) {
                            value = candidate;
                            break;
                        }
                    }
                }


                // In "buddy" mode an id with no matching user leaves the cell as it is. The team
                // branch instead sets the default team icon.
                if (value != null) {

                    // The remote profile picture is loaded only when showUserNameAndPic returns
                    // non-null and the user has a non-empty picture. The male avatar shows while
                    // Glide loads it.
                    if (UiHelper.showUserNameAndPic(value, desc) != null && !TextUtils.isEmpty(value.getProfilePic())) {
                        ((RequestBuilder) Glide.with(context).load(value.getProfilePic()).placeholder(R.drawable.male_profile_avator_black_24dp)).into(pic);

                    } else {

                        // The gender check ignores case, and any value other than "Male" gives the
                        // female avatar.
                        if (value.getGender().equalsIgnoreCase("Male"))
                            pic.setImageResource(R.drawable.male_profile_avator_black_24dp);
                        else
                            pic.setImageResource(R.drawable.female_profile_avator_black_24dp);
                    }
                }
            } else {

                // Same first-match search as above, but on team ids.
                Team teamValue = null;
                if (teams != null && !teams.isEmpty()) {

                    for (Iterator<Team> iterator = teams.iterator(); iterator.hasNext(); ) {
                        Team candidate = iterator.next();
                        if (candidate.getTeamId().equals(playerId)) {
                            teamValue = candidate;
                            break;
                        }
                    }
                }


                if (teamValue != null) {

                    // The team icon is loaded only when showTeamNameAndIcon returns non-null and
                    // the icon is non-empty. Otherwise the default team icon is used.
                    if (UiHelper.showTeamNameAndIcon(teamValue, desc) != null && !TextUtils.isEmpty(teamValue.getTeamIcon())) {
                        ((RequestBuilder) Glide.with(context).load(teamValue.getTeamIcon()).placeholder(R.drawable.team_icon_black_24dp)).into(pic);
                    } else {
                        pic.setImageResource(R.drawable.team_icon_black_24dp);

                    }
                } else {

                    // Ids with no matching team still get the default team icon, so the cell is
                    // never left without a picture.
                    pic.setImageResource(R.drawable.team_icon_black_24dp);
                }

            }


        }


    }

    /**
     * Opens a 24-hour date-time picker limited to the tournament's start and end dates and
     * starting at the start date. On OK it stores the choice in the round named by selection: 1 to
     * 8 are pools, 9 to 12 quarter-finals, 13 and 14 semi-finals, and 15 the final. Cancel changes
     * nothing.
     */
    public void showDateTimePicker(int selection){
        SwitchDateTimeDialogFragment _dateTimePickerDialog = SwitchDateTimeDialogFragment.newInstance("Match Date Time", "OK", "Cancel");
        _dateTimePickerDialog.startAtCalendarView();
        _dateTimePickerDialog.set24HoursMode(true);

        // The start date is parsed twice: once for the lower bound and once for the default shown
        // value.
        Date minDate = AppUtils.parseDate(tournament.getStartDate());
        _dateTimePickerDialog.setMinimumDateTime(minDate);

        Date maxDate = AppUtils.parseDate(tournament.getEndDate());
        _dateTimePickerDialog.setMaximumDateTime(maxDate);
        Date date = AppUtils.parseDate(tournament.getStartDate());
        _dateTimePickerDialog.setDefaultDateTime(date);

        _dateTimePickerDialog.setOnButtonClickListener(new SwitchDateTimeDialogFragment.OnButtonClickListener() {
            @Override
            public void onNegativeButtonClick(Date date) {

            }

            @Override
            public void onPositiveButtonClick(Date date) {



                // For pools 1 to 8 the Pool must already exist from onCreate. The field then shows
                // formatDate and formatTime joined by one space.
                if(selection == 1){
                    pool1.setDate(AppUtils.formatDate(date));
                    pool1.setTime(AppUtils.formatTime(date));
                    _matchDateTimePool1.setText(pool1.getDate() + " " + pool1.getTime());
                } else  if(selection == 2){
                    pool2.setDate(AppUtils.formatDate(date));
                    pool2.setTime(AppUtils.formatTime(date));
                    _matchDateTimePool2.setText(pool2.getDate() + " " + pool2.getTime());
                }else  if(selection == 3){
                    pool3.setDate(AppUtils.formatDate(date));
                    pool3.setTime(AppUtils.formatTime(date));
                    _matchDateTimePool3.setText(pool3.getDate() + " " + pool3.getTime());
                }else  if(selection == 4){
                    pool4.setDate(AppUtils.formatDate(date));
                    pool4.setTime(AppUtils.formatTime(date));
                    _matchDateTimePool4.setText(pool4.getDate() + " " + pool4.getTime());
                }else  if(selection == 5){
                    pool5.setDate(AppUtils.formatDate(date));
                    pool5.setTime(AppUtils.formatTime(date));
                    _matchDateTimePool5.setText(pool5.getDate() + " " + pool5.getTime());
                }else  if(selection == 6){
                    pool6.setDate(AppUtils.formatDate(date));
                    pool6.setTime(AppUtils.formatTime(date));
                    _matchDateTimePool6.setText(pool6.getDate() + " " + pool6.getTime());
                }else  if(selection == 7){
                    pool7.setDate(AppUtils.formatDate(date));
                    pool7.setTime(AppUtils.formatTime(date));
                    _matchDateTimePool7.setText(pool7.getDate() + " " + pool7.getTime());
                }else  if(selection == 8){
                    pool8.setDate(AppUtils.formatDate(date));
                    pool8.setTime(AppUtils.formatTime(date));
                    _matchDateTimePool8.setText(pool8.getDate() + " " + pool8.getTime());
                }else if(selection == 9){
                    // A knockout object is created on first use. Its number and id are set again
                    // on every pick with the same values, so a repeat pick only replaces the date
                    // and time.
                    if(quarterFinalPool1 == null)
                        quarterFinalPool1 = new Pool();
                    quarterFinalPool1.setPoolNo(1);
                    // Quarter-final ids are the tournament id, "-", the quarter number and "-1".
                    // For example, tournament "T9" gives "T9-1-1" for the first quarter-final.
                    quarterFinalPool1.setPoolId(tournament.getTournamentId() + "-1-1");
                    quarterFinalPool1.setDate(AppUtils.formatDate(date));
                    quarterFinalPool1.setTime(AppUtils.formatTime(date));
                    _matchDateTimeQuarter1.setText(quarterFinalPool1.getDate() + " " + quarterFinalPool1.getTime());
                }else if(selection == 10){
                    if(quarterFinalPool2 == null)
                        quarterFinalPool2 = new Pool();
                    quarterFinalPool2.setPoolNo(2);
                    quarterFinalPool2.setPoolId(tournament.getTournamentId() + "-2-1");
                    quarterFinalPool2.setDate(AppUtils.formatDate(date));
                    quarterFinalPool2.setTime(AppUtils.formatTime(date));
                    _matchDateTimeQuarter2.setText(quarterFinalPool2.getDate() + " " + quarterFinalPool2.getTime());
                }else if(selection == 11){
                    if(quarterFinalPool3 == null)
                        quarterFinalPool3 = new Pool();
                    quarterFinalPool3.setPoolNo(3);
                    quarterFinalPool3.setPoolId(tournament.getTournamentId() + "-3-1");
                    quarterFinalPool3.setDate(AppUtils.formatDate(date));
                    quarterFinalPool3.setTime(AppUtils.formatTime(date));
                    _matchDateTimeQuarter3.setText(quarterFinalPool3.getDate() + " " + quarterFinalPool3.getTime());
                }else if(selection == 12){
                    if(quarterFinalPool4 == null)
                        quarterFinalPool4 = new Pool();
                    quarterFinalPool4.setPoolNo(4);
                    quarterFinalPool4.setPoolId(tournament.getTournamentId() + "-4-1");
                    quarterFinalPool4.setDate(AppUtils.formatDate(date));
                    quarterFinalPool4.setTime(AppUtils.formatTime(date));
                    _matchDateTimeQuarter4.setText(quarterFinalPool4.getDate() + " " + quarterFinalPool4.getTime());
                }else if(selection == 13){
                    if(semiFinalPool1 == null)
                        semiFinalPool1 = new Pool();
                    semiFinalPool1.setPoolNo(1);
                    // Semi-final ids end in "-2" after the semi number. For example, tournament
                    // "T9" gives "T9-1-2" here.
                    semiFinalPool1.setPoolId(tournament.getTournamentId() + "-1-2");
                    semiFinalPool1.setDate(AppUtils.formatDate(date));
                    semiFinalPool1.setTime(AppUtils.formatTime(date));
                    _matchDateTimeSemi1.setText(semiFinalPool1.getDate() + " " + semiFinalPool1.getTime());
                }else if(selection == 14){
                    if(semiFinalPool2 == null)
                        semiFinalPool2 = new Pool();
                    semiFinalPool2.setPoolNo(2);
                    semiFinalPool2.setPoolId(tournament.getTournamentId() + "-2-2");
                    semiFinalPool2.setDate(AppUtils.formatDate(date));
                    semiFinalPool2.setTime(AppUtils.formatTime(date));
                    _matchDateTimeSemi2.setText(semiFinalPool2.getDate() + " " + semiFinalPool2.getTime());
                }else if(selection == 15){
                    if(finalPool == null)
                        finalPool = new Pool();
                    finalPool.setPoolNo(1);
                    // The final uses pool number 1 and an id ending in "-1--3". For example,
                    // tournament "T9" gives "T9-1--3".
                    finalPool.setPoolId(tournament.getTournamentId() + "-1--3");
                    finalPool.setDate(AppUtils.formatDate(date));
                    finalPool.setTime(AppUtils.formatTime(date));
                    _matchDateTimeFinal.setText(finalPool.getDate() + " " + finalPool.getTime());
                }

            }
        });
        // Shown with the fragment tag "dialog_time".
        _dateTimePickerDialog.show(getSupportFragmentManager(), "dialog_time");
    }

    /**
     * Starts the full-screen Places search for one round and remembers the round for
     * onActivityResult. Places is initialised only when it is not initialised yet.
     */
    public void openPlacesAutocomplete(int selectedPool) {

        this.selectedPoolNo = selectedPool;

        if (!Places.isInitialized())
            Places.initialize(OrganiseTT4MatchesActivity.this, apiKey);

        // The place's address is geocoded later, and its LatLng supplies the coordinates stored on
        // the pool.
        List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG);

        Intent intent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, fields).build(OrganiseTT4MatchesActivity.this);
        // onActivityResult recognises the search's result by this request code.
        startActivityForResult(intent, 14578);

    }

    /**
     * Handles the Places result. The address is geocoded to find a city, state and country, and
     * the venue is stored only when all three are known. The coordinates still come from the place
     * itself.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 14578) {
            if (resultCode == RESULT_OK) {
                Place place = Autocomplete.getPlaceFromIntent(data);


                // Geocoder names come back in the device's default locale, so city, state and
                // country are stored in that language.
                Geocoder geocoder = new Geocoder(context, Locale.getDefault());

                LatLng mLatLng = place.getLatLng();


                try {
                    // At most one address is asked for. Only the first result is used, so only its
                    // locality, admin area and country name are read.
                    List<Address> addressList = geocoder.getFromLocationName(place.getAddress(), 1);

                    // A null or empty list leaves all three names null, which leads to the toast
                    // below.
                    Address first = addressList == null || addressList.isEmpty() ? null : addressList.get(0);
                    String city = first == null ? null : first.getLocality();
                    String state = first == null ? null : first.getAdminArea();
                    String country = first == null ? null : first.getCountryName();

                    // If any of the three names is missing, nothing is saved and the venue text is
                    // not changed.
                    if (city != null && state != null && country != null) {


                        // Routed with the same 1 to 15 numbering as showDateTimePicker. A round
                        // number of 0 matches no branch, so the place is dropped.
                        if(selectedPoolNo == 1){

                            // Address and coordinates come from the place, while country, state
                            // and city come from the geocoder's first result.
                            pool1.setLocation(place.getAddress());
                            pool1.setLatitude(mLatLng.latitude);
                            pool1.setLongitude(mLatLng.longitude);
                            pool1.setCountry(country);
                            pool1.setState(state);
                            pool1.setCity(city);

                            _pool1MatchVenue.setText(place.getAddress());

                        } else if(selectedPoolNo == 2){

                            pool2.setLocation(place.getAddress());
                            pool2.setLatitude(mLatLng.latitude);
                            pool2.setLongitude(mLatLng.longitude);
                            pool2.setCountry(country);
                            pool2.setState(state);
                            pool2.setCity(city);

                            _pool2MatchVenue.setText(place.getAddress());

                        }else if(selectedPoolNo == 3){

                            pool3.setLocation(place.getAddress());
                            pool3.setLatitude(mLatLng.latitude);
                            pool3.setLongitude(mLatLng.longitude);
                            pool3.setCountry(country);
                            pool3.setState(state);
                            pool3.setCity(city);

                            _pool3MatchVenue.setText(place.getAddress());

                        }else if(selectedPoolNo == 4){

                            pool4.setLocation(place.getAddress());
                            pool4.setLatitude(mLatLng.latitude);
                            pool4.setLongitude(mLatLng.longitude);
                            pool4.setCountry(country);
                            pool4.setState(state);
                            pool4.setCity(city);

                            _pool4MatchVenue.setText(place.getAddress());

                        }else if(selectedPoolNo == 5){

                            pool5.setLocation(place.getAddress());
                            pool5.setLatitude(mLatLng.latitude);
                            pool5.setLongitude(mLatLng.longitude);
                            pool5.setCountry(country);
                            pool5.setState(state);
                            pool5.setCity(city);

                            _pool5MatchVenue.setText(place.getAddress());

                        }else if(selectedPoolNo == 6){

                            pool6.setLocation(place.getAddress());
                            pool6.setLatitude(mLatLng.latitude);
                            pool6.setLongitude(mLatLng.longitude);
                            pool6.setCountry(country);
                            pool6.setState(state);
                            pool6.setCity(city);

                            _pool6MatchVenue.setText(place.getAddress());

                        }else if(selectedPoolNo == 7){

                            pool7.setLocation(place.getAddress());
                            pool7.setLatitude(mLatLng.latitude);
                            pool7.setLongitude(mLatLng.longitude);
                            pool7.setCountry(country);
                            pool7.setState(state);
                            pool7.setCity(city);

                            _pool7MatchVenue.setText(place.getAddress());

                        }else if(selectedPoolNo == 8){

                            pool8.setLocation(place.getAddress());
                            pool8.setLatitude(mLatLng.latitude);
                            pool8.setLongitude(mLatLng.longitude);
                            pool8.setCountry(country);
                            pool8.setState(state);
                            pool8.setCity(city);

                            _pool8MatchVenue.setText(place.getAddress());

                        }else if(selectedPoolNo == 9){
                            // A knockout object created here has no pool number or id.
                            // showDateTimePicker sets those when a date is picked for the same
                            // round.
                            if(quarterFinalPool1 == null)
                                quarterFinalPool1 = new Pool();
                            quarterFinalPool1.setLocation(place.getAddress());
                            quarterFinalPool1.setLatitude(mLatLng.latitude);
                            quarterFinalPool1.setLongitude(mLatLng.longitude);
                            quarterFinalPool1.setCountry(country);
                            quarterFinalPool1.setState(state);
                            quarterFinalPool1.setCity(city);

                            _quarter1MatchVenue.setText(place.getAddress());

                        }else if(selectedPoolNo == 10){
                            if(quarterFinalPool2 == null)
                                quarterFinalPool2 = new Pool();
                            quarterFinalPool2.setLocation(place.getAddress());
                            quarterFinalPool2.setLatitude(mLatLng.latitude);
                            quarterFinalPool2.setLongitude(mLatLng.longitude);
                            quarterFinalPool2.setCountry(country);
                            quarterFinalPool2.setState(state);
                            quarterFinalPool2.setCity(city);

                            _quarter2MatchVenue.setText(place.getAddress());

                        }else if(selectedPoolNo == 11){
                            if(quarterFinalPool3 == null)
                                quarterFinalPool3 = new Pool();
                            quarterFinalPool3.setLocation(place.getAddress());
                            quarterFinalPool3.setLatitude(mLatLng.latitude);
                            quarterFinalPool3.setLongitude(mLatLng.longitude);
                            quarterFinalPool3.setCountry(country);
                            quarterFinalPool3.setState(state);
                            quarterFinalPool3.setCity(city);

                            _quarter3MatchVenue.setText(place.getAddress());

                        }else if(selectedPoolNo == 12){
                            if(quarterFinalPool4 == null)
                                quarterFinalPool4 = new Pool();
                            quarterFinalPool4.setLocation(place.getAddress());
                            quarterFinalPool4.setLatitude(mLatLng.latitude);
                            quarterFinalPool4.setLongitude(mLatLng.longitude);
                            quarterFinalPool4.setCountry(country);
                            quarterFinalPool4.setState(state);
                            quarterFinalPool4.setCity(city);

                            _quarter4MatchVenue.setText(place.getAddress());

                        }else if(selectedPoolNo == 13){
                            if(semiFinalPool1 == null)
                                semiFinalPool1 = new Pool();
                            semiFinalPool1.setLocation(place.getAddress());
                            semiFinalPool1.setLatitude(mLatLng.latitude);
                            semiFinalPool1.setLongitude(mLatLng.longitude);
                            semiFinalPool1.setCountry(country);
                            semiFinalPool1.setState(state);
                            semiFinalPool1.setCity(city);

                            _semi1MatchVenue.setText(place.getAddress());

                        }else if(selectedPoolNo == 14){
                            if(semiFinalPool2 == null)
                                semiFinalPool2 = new Pool();
                            semiFinalPool2.setLocation(place.getAddress());
                            semiFinalPool2.setLatitude(mLatLng.latitude);
                            semiFinalPool2.setLongitude(mLatLng.longitude);
                            semiFinalPool2.setCountry(country);
                            semiFinalPool2.setState(state);
                            semiFinalPool2.setCity(city);

                            _semi2MatchVenue.setText(place.getAddress());

                        }else if(selectedPoolNo == 15){
                            if(finalPool == null)
                                finalPool = new Pool();
                            finalPool.setLocation(place.getAddress());
                            finalPool.setLatitude(mLatLng.latitude);
                            finalPool.setLongitude(mLatLng.longitude);
                            finalPool.setCountry(country);
                            finalPool.setState(state);
                            finalPool.setCity(city);

                            _finalMatchVenue.setText(place.getAddress());

                        }


                    } else {

                        Toast.makeText(context, "Please provide location with city,state & country.", Toast.LENGTH_SHORT).show();
                    }
                } catch (IOException e) {
                    // A geocoder failure only prints the stack trace. No venue is stored and no
                    // message is shown.
                    e.printStackTrace();

                }

            } else {
                // Other non-OK codes, such as a cancelled search, are ignored.
                if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                    // Hand the autocomplete error result over for handling.
                    PlaceResultHandler.handleResult(context, data);
                }
            }
        }

        // The super call runs for every request code, including this one.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /** Date and time of a pool or knockout round, numbered as showDateTimePicker numbers them. */
    @OnClick({R.id._matchDateTimePool1, R.id._matchDateTimePool2, R.id._matchDateTimePool3, R.id._matchDateTimePool4,
            R.id._matchDateTimePool5, R.id._matchDateTimePool6, R.id._matchDateTimePool7, R.id._matchDateTimePool8,
            R.id._matchDateTimeQuarter1, R.id._matchDateTimeQuarter2, R.id._matchDateTimeQuarter3, R.id._matchDateTimeQuarter4,
            R.id._matchDateTimeSemi1, R.id._matchDateTimeSemi2, R.id._matchDateTimeFinal})
    public void onDateTimeClicked(View view) {
        // The round number is the field's position in this argument list plus one. For example,
        // _matchDateTimeQuarter2 is tenth, so it gives 10. The order must match the branches in
        // showDateTimePicker.
        showDateTimePicker(roundOf(view, _matchDateTimePool1, _matchDateTimePool2, _matchDateTimePool3, _matchDateTimePool4,
                _matchDateTimePool5, _matchDateTimePool6, _matchDateTimePool7, _matchDateTimePool8, _matchDateTimeQuarter1,
                _matchDateTimeQuarter2, _matchDateTimeQuarter3, _matchDateTimeQuarter4, _matchDateTimeSemi1, _matchDateTimeSemi2,
                _matchDateTimeFinal));
    }

    /** Venue of a pool or knockout round, numbered as openPlacesAutocomplete numbers them. */
    @OnClick({R.id._pool1MatchVenue, R.id._pool2MatchVenue, R.id._pool3MatchVenue, R.id._pool4MatchVenue,
            R.id._pool5MatchVenue, R.id._pool6MatchVenue, R.id._pool7MatchVenue, R.id._pool8MatchVenue,
            R.id._quarter1MatchVenue, R.id._quarter2MatchVenue, R.id._quarter3MatchVenue, R.id._quarter4MatchVenue,
            R.id._semi1MatchVenue, R.id._semi2MatchVenue, R.id._finalMatchVenue})
    public void onVenueClicked(View view) {
        // Same numbering as the date fields. For example, _semi1MatchVenue is thirteenth and gives
        // 13, which onActivityResult routes to semiFinalPool1.
        openPlacesAutocomplete(roundOf(view, _pool1MatchVenue, _pool2MatchVenue, _pool3MatchVenue, _pool4MatchVenue,
                _pool5MatchVenue, _pool6MatchVenue, _pool7MatchVenue, _pool8MatchVenue, _quarter1MatchVenue,
                _quarter2MatchVenue, _quarter3MatchVenue, _quarter4MatchVenue, _semi1MatchVenue, _semi2MatchVenue,
                _finalMatchVenue));
    }

    /**
     * indexOf compares the views with equals, which for views is identity. A view not in the list
     * gives -1 + 1 = 0.
     */
    public static int roundOf(View view, View... rounds) {
        return Arrays.asList(rounds).indexOf(view) + 1;
    }

    /** Submit: the pools and the knockout rounds that lead to the final. */
    @OnClick(R.id.submit)
    public void onSubmitClicked() {
        // Builds the request from whatever rounds have been filled in. For example, with 4 pools
        // and a date picked only for semi-final 1, the semi-final list holds that one Pool and the
        // quarter-final list is not set.
        OrganizedMatches matches = new OrganizedMatches();
        matches.setTtType(tournament.getTournamentType());
        matches.setTt4Matches(present(pool1, pool2, pool3, pool4, pool5, pool6, pool7, pool8));
        // Quarter-finals exist only with 8 pools.
        if (noOfPools == 8) {
            matches.setQuarterFinalList(present(quarterFinalPool1, quarterFinalPool2, quarterFinalPool3, quarterFinalPool4));
        }
        // Semi-finals exist for 4 and 8 pools.
        if (noOfPools >= 4) {
            matches.setSemiFinalList(present(semiFinalPool1, semiFinalPool2));
        }
        // The final is set even when it is still null.
        matches.setFinals(finalPool);
        // The loading dialog is dismissed on every path through the listeners in submitMatches.
        dialogHelper.showLoadingDialog("Organising matches...", false);
        submitMatches(matches);
    }

    /**
     * Keeps the non-null pools in argument order. It returns an empty list, never null, when all
     * are null.
     */
    public static List<Pool> present(Pool... pools) {
        List<Pool> list = new ArrayList<>();
        for (Pool pool : pools) {
            if (pool != null) list.add(pool);
        }
        return list;
    }

    /**
     * Posts the organised matches. The post counts as a success only with a "statusDetails" object
     * whose code is 200 and whose value is "success", ignoring case. The tournament is then marked
     * scheduled and saved, and the screen closes only when that save also succeeds.
     */
    public final void submitMatches(OrganizedMatches matches){
        String tournamentId = tournament.getTournamentId();

        ResponseListener listener = new ResponseListener() {
            @Override
            public void onSuccess(JsonObject response) {

                if(response.has("statusDetails")){
                    int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
                    if(code == 200 && value.equalsIgnoreCase("success")){

                        // The flag is set in memory before the save, so it stays set on this
                        // object even if the save fails.
                        tournament.setScheduledTournament(true);
                        saveTournament(new ResponseListener() {
                            @Override
                            public void onSuccess(JsonObject response) {

                                dialogHelper.dismiss();
                                finish();
                            }

                            @Override
                            public void onFailure(Throwable t) {

                                dialogHelper.dismiss();
                            }
                        });
                        // Returning here keeps the dialog open until saveTournament's own listener
                        // dismisses it.
                        return;
                    }
                }
                // Any other response, including one without "statusDetails", just closes the
                // dialog and keeps the screen open.
                dialogHelper.dismiss();
            }

            @Override
            public void onFailure(Throwable t) {
                dialogHelper.dismiss();
            }
        };
        sendOrganisedMatches(tournamentId, matches, listener);
    }

    /** Sends the pools (tournaments/organize-tt4); the demo screen sends them to its own route. */
    public void sendOrganisedMatches(String tournamentId, OrganizedMatches matches, ResponseListener listener) {
        // The body is the object returned by UiHelper.createJsonPair, which is given requestJson
        // and the tournament id under "tournamentId". That object gets a "data" member holding
        // requestJson, and requestJson carries the Gson tree of the matches under "organizeMatch".
        // By default Gson leaves null fields out of the tree.
        ApiService apiService = ApiClient.create(ApiService.class);
        JsonObject requestJson = new JsonObject();
        JsonObject requestJsonData = UiHelper.createJsonPair(requestJson, "tournamentId", tournamentId);
        Gson gson = new Gson();
        requestJson.add("organizeMatch", gson.toJsonTree(matches));
        requestJsonData.add("data", requestJson);
        // The call runs asynchronously, and its outcome reaches listener through
        // ResponseForwarder.
        apiService.organizeTournamentTt4(requestJsonData).enqueue(new ResponseForwarder(listener));
    }

    /** Then stores the tournament, now scheduled (tournaments/update-tournament). */
    public void saveTournament(ResponseListener listener) {
        // Sends the whole tournament object, including the scheduled flag set just before.
        SportsApiCalls.updateTournament(tournament, listener);
    }

    /**
     * The home button closes the screen. True is returned for every item, so no item reaches the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

}
