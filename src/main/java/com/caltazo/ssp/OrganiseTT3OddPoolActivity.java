/*
 * Builds the match schedule for an odd-pool tournament from the accepted entrants passed in the
 * launching intent. The organiser fills three pools, or five when the intent says five, by opening
 * a selection screen per pool; each result removes those entrants from the remaining pool and
 * turns the pool into a round-robin list of matches with a zeroed points table. Once every
 * required pool holds at least three entrants, empty knockout slots are laid out, starting at
 * quarter finals, semi finals or the final. Every pool and round list is shown through
 * MatchAdapter, whose rows open a date-time picker or a place search. selectedMatch and
 * pendingAdapterIndex carry the tapped row over to the place result. Submit saves the tournament
 * and then, if that save succeeds, creates its matches.
 */
package com.caltazo.ssp;

import e.l.b.d.h.a.PlaceResultHandler;

import com.kunzisoft.switchdatetime.SwitchDateTimeDialogFragment;

import com.afollestad.materialdialogs.DialogAction;

import com.afollestad.materialdialogs.MaterialDialog;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.matches.tt23.Matches;
import com.caltazo.ssp.models.tournaments.matches.tt23.OrganizedMatches;
import com.caltazo.ssp.models.tournaments.matches.tt23.PointsData;
import com.caltazo.ssp.models.tournaments.matches.tt23.PointsTable;
import com.caltazo.ssp.models.tournaments.matches.tt23.TT3Matches;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import app.callbacks.MatchDateListener;
import app.base.BaseActivity;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.util.AppUtils;
import app.dialog.DialogHelper;
import app.ui.util.UiHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class OrganiseTT3OddPoolActivity extends BaseActivity {

    /**
     * Pool lists 1 to 3 are filled by createPoolMatches, and each is made visible once its pool
     * produces at least one match.
     */
    @BindView(R.id.recyclerViewPool1)
    public RecyclerView _recyclerViewPool1;
    @BindView(R.id.recyclerViewPool2)
    public RecyclerView _recyclerViewPool2;
    @BindView(R.id.recyclerViewPool3)
    public RecyclerView _recyclerViewPool3;
    @BindView(R.id.submit)
    public Button submit;
    /**
     * Made visible in createPoolMatches once all required pools are valid, letting the organiser
     * pick the first knockout round.
     */
    @BindView(R.id.tournamentType_rl)
    public RelativeLayout _tournamentType_rl;
    @BindView(R.id.radioGroupTournamentType)
    public RadioGroup _radioGroupTournamentType;
    /**
     * Hidden when a three-pool tournament has 11 or fewer entrants across pools 1 to 3; the rule
     * is in createPoolMatches.
     */
    @BindView(R.id.radio_quater)
    public RadioButton _radio_quarter;
    /**
     * Shown only for tournamentType 1 by updateRoundVisibility.
     */
    @BindView(R.id.quaterFinal_rl)
    public RelativeLayout _quarterFinalRl;
    @BindView(R.id.quarterRecyclerView)
    public RecyclerView _quarterRecyclerView;
    @BindView(R.id.semiFinal_rl)
    public RelativeLayout _semiFinalRl;
    @BindView(R.id.semiRecyclerView)
    public RecyclerView _semiFinalRecyclerView;
    @BindView(R.id.final_rl)
    public RelativeLayout _finalRl;
    @BindView(R.id.radio_semiFinal)
    public RadioButton _radio_semiFinal;
    @BindView(R.id.radio_final)
    public RadioButton _radio_final;
    @BindView(R.id.finalRecyclerView)
    public RecyclerView _finalRecyclerView;
    /**
     * Pools 4 and 5 take part only when poolCount is 5.
     */
    @BindView(R.id.recyclerViewPool4)
    public RecyclerView _recyclerViewPool4;
    @BindView(R.id.recyclerViewPool5)
    public RecyclerView _recyclerViewPool5;
    /**
     * Labels and selectors for pools 4 and 5 are made visible in onCreate only when poolCount is
     * 5.
     */
    @BindView(R.id.poolLabel1)
    public TextView _poolLabel1;
    @BindView(R.id.poolLabel2)
    public TextView _poolLabel2;
    @BindView(R.id.poolLabel3)
    public TextView _poolLabel3;
    @BindView(R.id.poolLabel4)
    public TextView _poolLabel4;
    @BindView(R.id.poolLabel5)
    public TextView _poolLabel5;
    /**
     * Each selector reads "Select Buddies" or "Select Teams" by tournament mode, and is hidden
     * after its pool receives a non-empty selection.
     */
    @BindView(R.id.selectBuddyPool1)
    public TextView _selectBuddyPool1;
    @BindView(R.id.selectBuddyPool2)
    public TextView _selectBuddyPool2;
    @BindView(R.id.selectBuddyPool3)
    public TextView _selectBuddyPool3;
    @BindView(R.id.selectBuddyPool4)
    public TextView _selectBuddyPool4;
    @BindView(R.id.selectBuddyPool5)
    public TextView _selectBuddyPool5;

    /**
     * Parsed from the "tournament" extra. Its accepted ids seed acceptedIds, its mode picks users
     * or teams, and submitTournament changes it before saving.
     */
    public Tournaments tournament;
    /**
     * 0 until a knockout start is chosen; then 1 is quarter final, 2 semi final, 3 final.
     * submitTournament turns it into the match type text.
     */
    public int tournamentType;
    /**
     * Read from "noOfPool". The code only tests for 5; any other value, including the 0 that
     * getInt returns for a missing key, is handled as three pools.
     */
    public int  poolCount;
    /**
     * Searched by contact number in buddy mode by loadParticipantIcon.
     */
    public List<User> users;
    /**
     * Searched by team id when the mode is anything other than buddy.
     */
    public List<Team> teams;
    /**
     * Entrants not yet put in a pool. Each pool's selection is removed, so the next selector
     * launch is only offered who is left.
     */
    public List<String> acceptedIds;

    /**
     * The match whose venue is being searched; set by openPlaceSearch and written when the place
     * result returns.
     */
    public Matches selectedMatch;

    /**
     * These start as empty lists, not null, so the size checks in createPoolMatches read 0 for
     * pools not yet chosen and validation fails.
     */
    public List<String> selectedBuddies1 = new ArrayList<>();
    public List<String> selectedBuddies2 = new ArrayList<>();
    public List<String> selectedBuddies3 = new ArrayList<>();
    public List<String> selectedBuddies4 = new ArrayList<>();
    public List<String> selectedBuddies5 = new ArrayList<>();

    /**
     * Round-robin matches per pool, replaced with a new list each time that pool is created.
     */
    public List<Matches> pool1Matches;
    public List<Matches> pool2Matches;
    public List<Matches> pool3Matches;
    public List<Matches> pool4Matches;
    public List<Matches> pool5Matches;
    /**
     * Empty knockout slots. They are set to null by updateRoundVisibility when the chosen start
     * round skips them, and onSubmitClicked sends them in that state.
     */
    public List<Matches> quarterMatches;
    public List<Matches> semiMatches;

    /**
     * One TT3Matches entry per pool that has matches. The list is created on the first pool and
     * appended to after that.
     */
    public List<TT3Matches> poolMatches;
    /**
     * The single final slot, kept in a field because onSubmitClicked sends it as one object, not
     * as a list.
     */
    public Matches finalMatch;

    /**
     * Used to initialise the Places SDK the first time a venue search is opened.
     */
    @BindString(R.string.GOOGLE_MAP_API_KEY)
    public String apiKey;

    /**
     * Kept so the place result can refresh the list that holds the edited match.
     */
    public RecyclerView.Adapter pool1Adapter, pool2Adapter, pool3Adapter, pool4Adapter, pool5Adapter, quarterAdapter, semiAdapter, finalAdapter;

    /**
     * Index of the adapter to refresh after a place search: 1 to 5 are pools, 6 quarter, 7 semi, 8
     * final. -1 until a search starts, and no branch in onActivityResult matches it.
     */
    public int pendingAdapterIndex = -1;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Window window = this.getWindow();
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_organise_t_t3_odd_pool);
        // Must come before any bound view is used below.
        ButterKnife.bind(this);

        // All eight lists get the same setup: fixed size, nested scrolling off, and a vertical
        // LinearLayoutManager.
        _recyclerViewPool1.setHasFixedSize(true);
        _recyclerViewPool1.setNestedScrollingEnabled(false);
        _recyclerViewPool1.setLayoutManager(new LinearLayoutManager(context));

        _recyclerViewPool2.setHasFixedSize(true);
        _recyclerViewPool2.setNestedScrollingEnabled(false);
        _recyclerViewPool2.setLayoutManager(new LinearLayoutManager(context));

        _recyclerViewPool3.setHasFixedSize(true);
        _recyclerViewPool3.setNestedScrollingEnabled(false);
        _recyclerViewPool3.setLayoutManager(new LinearLayoutManager(context));

        _recyclerViewPool4.setHasFixedSize(true);
        _recyclerViewPool4.setNestedScrollingEnabled(false);
        _recyclerViewPool4.setLayoutManager(new LinearLayoutManager(context));

        _recyclerViewPool5.setHasFixedSize(true);
        _recyclerViewPool5.setNestedScrollingEnabled(false);
        _recyclerViewPool5.setLayoutManager(new LinearLayoutManager(context));

        _quarterRecyclerView.setHasFixedSize(true);
        _quarterRecyclerView.setNestedScrollingEnabled(false);
        _quarterRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        _semiFinalRecyclerView.setHasFixedSize(true);
        _semiFinalRecyclerView.setNestedScrollingEnabled(false);
        _semiFinalRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        _finalRecyclerView.setHasFixedSize(true);
        _finalRecyclerView.setNestedScrollingEnabled(false);
        _finalRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        // The screen depends on these extras. Later handlers read tournament, users and teams
        // without checking them again.
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                Gson gson = new Gson();
                tournament = gson.fromJson(bundle.getString("tournament"), Tournaments.class);
                OrganizedMatches matches1 = gson.fromJson(bundle.getString("tt23Matches"), OrganizedMatches.class);
                users = gson.fromJson(bundle.getString("users"),
                        new TypeToken<List<User>>() {
                        }.getType());
                teams = gson.fromJson(bundle.getString("teams"),
                        new TypeToken<List<Team>>() {
                        }.getType());
                poolCount = bundle.getInt("noOfPool");


                // Copied into a new list, so removing pooled ids later leaves the tournament's own
                // accepted collection unchanged.
                acceptedIds = new ArrayList<>(tournament.getAccepted());

                // The match ignores case. Any mode other than "buddy" labels the selectors for
                // teams.
                if(tournament.getTournamentMode().equalsIgnoreCase("buddy")) {
                    _selectBuddyPool1.setText("Select Buddies");
                    _selectBuddyPool2.setText("Select Buddies");
                    _selectBuddyPool3.setText("Select Buddies");
                    _selectBuddyPool4.setText("Select Buddies");
                    _selectBuddyPool5.setText("Select Buddies");
                }
                else{
                    _selectBuddyPool1.setText("Select Teams");
                    _selectBuddyPool2.setText("Select Teams");
                    _selectBuddyPool3.setText("Select Teams");
                    _selectBuddyPool4.setText("Select Teams");
                    _selectBuddyPool5.setText("Select Teams");
                }

                // With any other count, pools 4 and 5 keep their layout state and are not asked
                // for.
                if(poolCount == 5){
                    _selectBuddyPool4.setVisibility(View.VISIBLE);
                    _selectBuddyPool5.setVisibility(View.VISIBLE);

                    _poolLabel4.setVisibility(View.VISIBLE);
                    _poolLabel5.setVisibility(View.VISIBLE);

                }


            }
        }

    }

    /**
     * Called after each pool selection with that pool's ids and its number, 1 to 5. It rebuilds
     * that pool's matches and list, then checks whether all pools are complete and, if so, lays
     * out the knockout rounds.
     */
    public final void createPoolMatches(List<String> pooledIds,int index) {

        // A fresh list drops any matches made earlier for the same pool number.
        if(index == 1) {
            pool1Matches = new ArrayList<>();
        }else if(index == 2) {
            pool2Matches = new ArrayList<>();
        }else if(index == 3) {
            pool3Matches = new ArrayList<>();
        }else if(index == 4) {
            pool4Matches = new ArrayList<>();
        }else if(index == 5) {
            pool5Matches = new ArrayList<>();
        }

        int pairId = 0;

        // one match for every pair of ids in the pool
        for (int fI = 0; fI < pooledIds.size(); fI++) {
            // Each id is paired only with the ids after it, so no pair appears twice. For ids A,
            // B, C this gives A-B, A-C, B-C. n ids give n(n-1)/2 matches, so 4 ids give 6.
            int fJ = fI + 1;
            for (int sI = fJ; sI < pooledIds.size(); sI++) {
                Matches m = new Matches();
                // The helper's returned pairId is fed into the next match, so numbering runs on
                // within this pool and starts again from 0 on each call.
                pairId = UiHelper.setMatchPairDateTime(pairId, 1, m, null, null);
                m.setFirstId(pooledIds.get(fI));
                // The second id is set together with a new builder, which the next helper extends
                // with the tournament-based key to set the match id.
                StringBuilder builder = UiHelper.setSecondIdAndNewBuilder(m, pooledIds.get(sI));
                UiHelper.appendMatchKeyAndSetId(tournament, builder, "-", m, "-");
                UiHelper.setMatchResult(m, false, false, null, 0);
                if(index == 1) {
                    pool1Matches.add(m);
                }else if(index == 2) {
                    pool2Matches.add(m);
                }else if(index == 3) {
                    pool3Matches.add(m);
                }else if(index == 4) {
                    pool4Matches.add(m);
                }else if(index == 5) {
                    pool5Matches.add(m);
                }
            }
        }

        // Created on the first pool, so entries from earlier pools are kept as later pools are
        // added.
        if(poolMatches == null){
            poolMatches = new ArrayList<>();
        }
        // A non-empty pool adds a TT3Matches entry tagged with its pool number, holding its
        // matches and a zeroed table for the same ids. A single-id pool has no pairs, so it adds
        // no entry and its list stays hidden; its adapter is still set.
        if(index == 1) {
            if (pool1Matches.size() > 0) {
                TT3Matches tt3Matches = UiHelper.createTt3Matches(1);
                tt3Matches.setMatches(pool1Matches);
                tt3Matches.setPointsTable(buildPointsTable(pooledIds));
                poolMatches.add(tt3Matches);
                _poolLabel1.setVisibility(View.VISIBLE);
                _recyclerViewPool1.setVisibility(View.VISIBLE);
            }
            // The adapter index equals the pool number, which openPlaceSearch later stores as
            // pendingAdapterIndex.
            pool1Adapter = new MatchAdapter(pool1Matches,1);
            _recyclerViewPool1.setAdapter(pool1Adapter);
            pool1Adapter.notifyDataSetChanged();
        }else if(index == 2) {
            if (pool2Matches.size() > 0) {
                TT3Matches tt3Matches = UiHelper.createTt3Matches(2);
                tt3Matches.setMatches(pool2Matches);
                tt3Matches.setPointsTable(buildPointsTable(pooledIds));
                poolMatches.add(tt3Matches);
                _poolLabel2.setVisibility(View.VISIBLE);
                _recyclerViewPool2.setVisibility(View.VISIBLE);
            }
            pool2Adapter = new MatchAdapter(pool2Matches,2);
            _recyclerViewPool2.setAdapter(pool2Adapter);
            pool2Adapter.notifyDataSetChanged();
        }else if(index == 3) {
            if (pool3Matches.size() > 0) {
                TT3Matches tt3Matches = UiHelper.createTt3Matches(3);
                tt3Matches.setMatches(pool3Matches);
                tt3Matches.setPointsTable(buildPointsTable(pooledIds));
                poolMatches.add(tt3Matches);
                _poolLabel3.setVisibility(View.VISIBLE);
                _recyclerViewPool3.setVisibility(View.VISIBLE);
            }
            pool3Adapter = new MatchAdapter(pool3Matches,3);
            _recyclerViewPool3.setAdapter(pool3Adapter);
            pool3Adapter.notifyDataSetChanged();
        }else if(index == 4) {
            if (pool4Matches.size() > 0) {
                TT3Matches tt3Matches = UiHelper.createTt3Matches(4);
                tt3Matches.setMatches(pool4Matches);
                tt3Matches.setPointsTable(buildPointsTable(pooledIds));
                poolMatches.add(tt3Matches);
                _poolLabel4.setVisibility(View.VISIBLE);
                _recyclerViewPool4.setVisibility(View.VISIBLE);
            }
            pool4Adapter = new MatchAdapter(pool4Matches,4);
            _recyclerViewPool4.setAdapter(pool4Adapter);
            pool4Adapter.notifyDataSetChanged();
        }else if(index == 5) {
            if (pool5Matches.size() > 0) {
                TT3Matches tt3Matches = UiHelper.createTt3Matches(5);
                tt3Matches.setMatches(pool5Matches);
                tt3Matches.setPointsTable(buildPointsTable(pooledIds));
                poolMatches.add(tt3Matches);
                _poolLabel5.setVisibility(View.VISIBLE);
                _recyclerViewPool5.setVisibility(View.VISIBLE);
            }
            pool5Adapter = new MatchAdapter(pool5Matches,5);
            _recyclerViewPool5.setAdapter(pool5Adapter);
            pool5Adapter.notifyDataSetChanged();
        }



        // Pools 1 to 3 each need more than two entrants, so at least three. For example, sizes 3,
        // 4, 3 pass and 3, 2, 4 fail.
        boolean isValid = true;
        if(selectedBuddies1 != null && selectedBuddies2 != null && selectedBuddies3 != null && selectedBuddies1.size() > 2 && selectedBuddies2.size() > 2 && selectedBuddies3.size() > 2) {
            isValid = true;
        }else{
            isValid = false;
        }

        // Five pools also need pools 4 and 5 to hold three or more entrants each.
        if(isValid && poolCount == 5){
            if( selectedBuddies4 != null && selectedBuddies5 != null && selectedBuddies4.size() > 2 && selectedBuddies5.size() > 2) {
                isValid = true;
            }else{
                isValid = false;
            }
        }


        // This check runs after every pool selection, so once the pools are valid, each later
        // selection rebuilds the knockout slots and drops their dates and venues.
        if (isValid) {
            submit.setVisibility(View.VISIBLE);
            // Five pools always start at quarter finals. With three pools, 4+4+4 = 12 is over 11
            // and gives quarters, while 4+4+3 = 11 starts at semi finals.
            if(poolCount == 5 || (selectedBuddies1.size()+selectedBuddies2.size()+selectedBuddies3.size()) > 11){
                _radio_quarter.setVisibility(View.VISIBLE);
                // If this changes the check state, the bound onFormatTypeChanged runs as well and
                // builds the same rounds. Each build replaces the lists with fresh empty slots, so
                // the repeat gives the same result.
                _radio_quarter.setChecked(true);
                _radio_final.setVisibility(View.GONE);
                tournamentType = 1;
                updateRoundVisibility(tournamentType);
                // createQuarterRound goes on to build the semi and final slots too.
                createQuarterRound();
            }else{
                _radio_quarter.setVisibility(View.GONE);
                _radio_semiFinal.setChecked(true);
                tournamentType = 2;
                updateRoundVisibility(tournamentType);
                createSemiRound();
            }
            _tournamentType_rl.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Handles two kinds of result. Pool request codes bring back a selection of entrants, and code
     * 14578 brings back the venue for the match tapped in openPlaceSearch. super is called after
     * either kind.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request codes 7700, 7701, 7703, 7704 and 7705 belong to pools 1 to 5, as mapped in
        // selectPoolEntrants.
        if (requestCode == 7700) {
            if (data != null) {
                // The extra is cast to ArrayList<String>. An empty or missing selection leaves the
                // selector visible and creates no matches.
                selectedBuddies1 = (ArrayList<String>) data.getSerializableExtra("selectedBuddies");
                if(selectedBuddies1 != null && selectedBuddies1.size() > 0) {
                    // Removed before the matches are created, so later selector launches no longer
                    // offer these entrants.
                    acceptedIds.removeAll(selectedBuddies1);
                    _selectBuddyPool1.setVisibility(View.GONE);
                    createPoolMatches(selectedBuddies1,1);
                }
            }
        }else if (requestCode == 7701) {
            if (data != null) {
                selectedBuddies2 = (ArrayList<String>) data.getSerializableExtra("selectedBuddies");
                if(selectedBuddies2 != null && selectedBuddies2.size() > 0) {
                    acceptedIds.removeAll(selectedBuddies2);
                    _selectBuddyPool2.setVisibility(View.GONE);
                    createPoolMatches(selectedBuddies2,2);
                }
            }
        }else if (requestCode == 7703) {
            if (data != null) {
                selectedBuddies3 = (ArrayList<String>) data.getSerializableExtra("selectedBuddies");
                if(selectedBuddies3 != null && selectedBuddies3.size() > 0) {
                    acceptedIds.removeAll(selectedBuddies3);
                    _selectBuddyPool3.setVisibility(View.GONE);
                    createPoolMatches(selectedBuddies3,3);

                }
            }
        }else if (requestCode == 7704) {
            if (data != null) {
                selectedBuddies4 = (ArrayList<String>) data.getSerializableExtra("selectedBuddies");
                if(selectedBuddies4 != null && selectedBuddies4.size() > 0) {
                    acceptedIds.removeAll(selectedBuddies4);
                    _selectBuddyPool4.setVisibility(View.GONE);
                    createPoolMatches(selectedBuddies4,4);
                }
            }
        }else if (requestCode == 7705) {
            if (data != null) {
                selectedBuddies5 = (ArrayList<String>) data.getSerializableExtra("selectedBuddies");
                if(selectedBuddies5 != null && selectedBuddies5.size() > 0) {
                    acceptedIds.removeAll(selectedBuddies5);
                    _selectBuddyPool5.setVisibility(View.GONE);
                    createPoolMatches(selectedBuddies5,5);
                }
            }
        }
        else if (requestCode == 14578) {
            // The Place carries only the ID, NAME, ADDRESS and LAT_LNG fields asked for in
            // openPlaceSearch. City, state and country are found by geocoding the address text.
            if (resultCode == Activity.RESULT_OK) {
                Place place = Autocomplete.getPlaceFromIntent(data);
                LatLng latLng = null;
                Geocoder geocoder = new Geocoder(context, Locale.getDefault());
                latLng = place.getLatLng();

                try {
                    // Asks for at most one match. An IOException is printed and leaves the match
                    // unchanged.
                    List<Address> addresses = geocoder.getFromLocationName(place.getAddress(), 1);

                    Address first = addresses == null || addresses.isEmpty() ? null : addresses.get(0);
                    String cityName = first == null ? null : first.getLocality();
                    String state = first == null ? null : first.getAdminArea();
                    String country = first == null ? null : first.getCountryName();

                    // The venue is stored only when the geocoded address gives all three of city,
                    // state and country. Otherwise a toast asks for a fuller location and nothing
                    // is written.
                    if(cityName != null && state != null && country != null) {
                        selectedMatch.setLocation(place.getAddress());
                        selectedMatch.setLatitude(latLng.latitude);
                        selectedMatch.setLongitude(latLng.longitude);
                        selectedMatch.setCountry(country);
                        selectedMatch.setState(state);
                        selectedMatch.setCity(cityName);
                        // Refreshes the list that holds selectedMatch, using the index that
                        // openPlaceSearch stored.
                        if(pendingAdapterIndex == 1){
                            pool1Adapter.notifyDataSetChanged();
                        }
                        else if(pendingAdapterIndex == 2){
                            pool2Adapter.notifyDataSetChanged();
                        }
                        else if(pendingAdapterIndex == 3){
                            pool3Adapter.notifyDataSetChanged();
                        }else if(pendingAdapterIndex == 4){
                            pool4Adapter.notifyDataSetChanged();
                        }
                        else if(pendingAdapterIndex == 5){
                            pool5Adapter.notifyDataSetChanged();
                        }
                        else if(pendingAdapterIndex == 6){
                            quarterAdapter.notifyDataSetChanged();
                        }
                        else if(pendingAdapterIndex == 7){
                            semiAdapter.notifyDataSetChanged();
                        }
                        else if(pendingAdapterIndex == 8){
                            finalAdapter.notifyDataSetChanged();
                        }
                    }
                    else{
                        Toast.makeText(context,"Please provide location with city,state & country.",Toast.LENGTH_SHORT).show();
                    }


                } catch (IOException e) {
                    e.printStackTrace();
                }


            } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                // Error results go to PlaceResultHandler. Any other result code, such as a cancel,
                // changes nothing.
                PlaceResultHandler.handleResult(context, data);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns one points row per id, in the same order, with played, won, lost, draw and points
     * all 0. An empty list gives an empty table.
     */
    public final PointsTable buildPointsTable(List<String> pooledIds) {
        PointsTable table = new PointsTable();
        List<PointsData> list = new ArrayList<>();
        for (int j = 0; j < pooledIds.size(); j++) {
            PointsData pd = new PointsData();
            pd.setTeamId(pooledIds.get(j));
            pd.setMatchesPlayed(0);
            pd.setMatchesWon(0);
            pd.setMatchesLost(0);
            pd.setMatchesDraw(0);
            pd.setTotalPoints(0);
            list.add(pd);
        }
        table.setPointsList(list);
        return table;
    }

    /**
     * Creates four empty quarter-final slots with pairId 1 to 4 and no entrants, date, time or
     * venue, and shows them under adapter index 6. Calling it again discards anything set on the
     * previous slots. It ends by calling createSemiRound, which calls createFinalRound, so
     * choosing quarters builds all three rounds.
     */
    public final void createQuarterRound() {
        int i;
        int n;
        quarterMatches = new ArrayList<>();

        n = 0;
        for (i = 0; i < 4; i++) {
            Matches match = new Matches();
            n = n + 1;
            match.setPairId(n);
            match.setDate(null);
            match.setTime(null);
            match.setFirstId(null);
            match.setSecondId(null);
            match.setMatchId(null);
            match.setEnded(false);
            match.setDraw(false);
            match.setWinnerId(null);
            match.setRankId(0);
            quarterMatches.add(match);
        }

        quarterAdapter = new MatchAdapter(quarterMatches, 6);
        _quarterRecyclerView.setAdapter(quarterAdapter);
        quarterAdapter.notifyDataSetChanged();

        createSemiRound();
    }

    /**
     * Creates two empty semi-final slots with pairId 1 and 2 under adapter index 7, then builds
     * the final slot.
     */
    public final void createSemiRound() {
        int i;
        int n;
        semiMatches = new ArrayList<>();

        n = 0;
        for (i = 0; i < 2; i++) {
            Matches match = new Matches();
            n = n + 1;
            match.setPairId(n);
            match.setDate(null);
            match.setTime(null);
            match.setFirstId(null);
            match.setSecondId(null);
            match.setMatchId(null);
            match.setEnded(false);
            match.setDraw(false);
            match.setWinnerId(null);
            match.setRankId(0);
            semiMatches.add(match);
        }

        semiAdapter = new MatchAdapter(semiMatches, 7);
        _semiFinalRecyclerView.setAdapter(semiAdapter);
        semiAdapter.notifyDataSetChanged();

        createFinalRound();
    }

    /**
     * Creates the single final slot with pairId 1. Only finalMatch is kept in a field; the
     * one-item list exists just for the adapter, whose index is 8.
     */
    public final void createFinalRound() {
        List<Matches> matches = new ArrayList<>();

        finalMatch = new Matches();
        finalMatch.setPairId(1);
        finalMatch.setDate(null);
        finalMatch.setTime(null);
        finalMatch.setFirstId(null);
        finalMatch.setSecondId(null);
        finalMatch.setMatchId(null);
        finalMatch.setEnded(false);
        finalMatch.setDraw(false);
        finalMatch.setWinnerId(null);
        finalMatch.setRankId(0);
        matches.add(finalMatch);

        finalAdapter = new MatchAdapter(matches, 8);
        _finalRecyclerView.setAdapter(finalAdapter);
        finalAdapter.notifyDataSetChanged();
    }

    /**
     * Runs for both checking and unchecking in the group, and only the checked button acts. For
     * the final, updateRoundVisibility(3) sets semiMatches to null and nothing rebuilds it, so the
     * semis are submitted as null.
     */
    @OnCheckedChanged(value = {R.id.radio_quater, R.id.radio_semiFinal, R.id.radio_final})
    public void onFormatTypeChanged(RadioButton button) {
        switch (button.getId()) {
            case R.id.radio_quater:
                if (button.isChecked()) {
                    tournamentType = 1;
                    updateRoundVisibility(tournamentType);
                    createQuarterRound();
                }
                break;
            case R.id.radio_semiFinal:
                if (button.isChecked()) {
                    tournamentType = 2;
                    updateRoundVisibility(tournamentType);
                    createSemiRound();
                }
                break;
            case R.id.radio_final:
                if (button.isChecked()) {
                    tournamentType = 3;
                    createFinalRound();
                    updateRoundVisibility(tournamentType);
                }
                break;

        }
    }


    /**
     * One adapter class serves the pools and every knockout round. poolNumber is 1 to 5 for pools
     * and 6 to 8 for quarter, semi and final, and identifies which list a tapped row belongs to.
     * It holds the caller's list itself, so changes to its Matches appear after
     * notifyDataSetChanged.
     */
    public class MatchAdapter extends RecyclerView.Adapter {
        public List<Matches> matches;
        public int poolNumber;

        public MatchAdapter(List<Matches> matches,int poolNumber) {
            this.matches = matches;
            this.poolNumber = poolNumber;
        }

        @Override
        public int getItemCount() {
            // A null list is shown as zero rows.
            return matches == null ? 0 : matches.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            MatchViewHolder viewHolder = (MatchViewHolder) holder;
            if(matches.get(position).getDate() != null){
                StringBuilder builder = new StringBuilder();
                // The text is the date from UiHelper, a space, and then the time.
                UiHelper.appendMatchDate(matches.get(position), builder, " ");
                viewHolder.matchDateTime.setText(builder.append(matches.get(position).getTime()).toString());
            }
            if(matches.get(position).getLocation() != null){
                viewHolder.matchVenue.setText(matches.get(position).getLocation());
            }

            if(matches.get(position).getFirstId() != null){
                // The tournament mode decides whether the id is looked up among users or teams.
                loadParticipantIcon(OrganiseTT3OddPoolActivity.this,viewHolder.team1Name,viewHolder.team1Icon,matches.get(position).getFirstId(),tournament.getTournamentMode());
            }
            if(matches.get(position).getSecondId() != null){
                loadParticipantIcon(OrganiseTT3OddPoolActivity.this,viewHolder.team2Name,viewHolder.team2Icon,matches.get(position).getSecondId(),tournament.getTournamentMode());
            }

            // Both listeners capture this bind's position and use it to fetch the match when
            // clicked.
            viewHolder.matchDateTime.setOnClickListener(view -> {
                openDateTimePicker(position,view);
            });
            viewHolder.matchVenue.setOnClickListener(view -> {
                openPlaceSearch(position,view);
            });
        }

        /**
         * Opens a 24-hour date-time picker limited to the tournament's start and end dates and
         * starting at the start date.
         */
        public void openDateTimePicker(int matchPosition,View view){
            Matches currentMatch = matches.get(matchPosition);
            final SwitchDateTimeDialogFragment dateTimePickerDialog = SwitchDateTimeDialogFragment.newInstance("Match Date Time", "OK", "Cancel");
            dateTimePickerDialog.startAtCalendarView();
            dateTimePickerDialog.set24HoursMode(true);

            Date tournamentStartDate = AppUtils.parseDate(tournament.getStartDate());
            dateTimePickerDialog.setMinimumDateTime(tournamentStartDate);
            Date tournamentEndDate = AppUtils.parseDate(tournament.getEndDate());
            dateTimePickerDialog.setMaximumDateTime(tournamentEndDate);
            Date defaultSet = AppUtils.parseDate(tournament.getStartDate());
            dateTimePickerDialog.setDefaultDateTime(defaultSet);

            // The listener is given this match object and the adapter's index, not a copy.
            dateTimePickerDialog.setOnButtonClickListener(new MatchDateListener(OrganiseTT3OddPoolActivity.this,currentMatch,poolNumber));
            dateTimePickerDialog.show(getSupportFragmentManager(), "dialog_time");
        }

        /**
         * Records the tapped match and this adapter's index in activity fields, because the result
         * arrives later in onActivityResult, away from this row.
         */
        public void openPlaceSearch(int matchPosition,View view){
            selectedMatch = matches.get(matchPosition);
            pendingAdapterIndex = poolNumber;
            if (!Places.isInitialized()) {
                // Initialised only once; later searches reuse the SDK.
                Places.initialize(OrganiseTT3OddPoolActivity.this, apiKey);
            }
            // ADDRESS is geocoded and LAT_LNG gives the stored coordinates when the result
            // returns.
            List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG);
            Intent intent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, fields).build(OrganiseTT3OddPoolActivity.this);
            startActivityForResult(intent, 14578);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = UiHelper.inflateViewNoAttach(parent, R.layout.organise_match_list_item, null);
            return new MatchViewHolder(view);
        }

        /**
         * Looks up the row's views once, when the holder is created. matchDateTime is an EditText
         * that works as a click target for the picker.
         */
        public class MatchViewHolder extends RecyclerView.ViewHolder {
            public CircleImageView team1Icon;
            public TextView team1Name;
            public CircleImageView team2Icon;
            public TextView team2Name;
            public EditText matchDateTime;
            public TextView matchVenue;

            public MatchViewHolder(View itemView) {
                super(itemView);
                team1Icon = itemView.findViewById(R.id.team1Icon);
                team1Name = itemView.findViewById(R.id.team1Name);
                team2Icon = itemView.findViewById(R.id.team2Icon);
                team2Name = itemView.findViewById(R.id.team2Name);

                matchDateTime = itemView.findViewById(R.id.matchDateTime);
                matchVenue = itemView.findViewById(R.id.matchVenue);

            }
        }

    }

    /**
     * Fills a name and avatar for one entrant id. It reaches into the activity for users, teams
     * and a context, and chooses between users and teams by mode.
     */
    public static void loadParticipantIcon(OrganiseTT3OddPoolActivity activity, TextView textView, CircleImageView imageView, String id, String mode) {
        if ("buddy".equalsIgnoreCase(mode)) {
            User selectedUser = null;
            if(activity.users != null && !activity.users.isEmpty()){
                for (User u : activity.users) {
                    // Matched by contact number; the first match wins.
                    if (u.getContactNo().equals(id)) {
                        selectedUser = u;
                        break;
                    }
                }
            }
            // With no matching user, the views are left as they were.
            if (selectedUser == null) {
                return;
            }
            String name = UiHelper.showUserNameAndPic(selectedUser, textView);
            // A null name or an empty profile picture gives a gender placeholder. Gender "Male",
            // ignoring case, gets the male icon and any other value the female one.
            if (name == null || selectedUser.getProfilePic().isEmpty()) {
                if (selectedUser.getGender().equalsIgnoreCase("Male")) {
                    imageView.setImageResource(R.drawable.male_profile_avator_black_24dp);
                } else {
                    imageView.setImageResource(R.drawable.female_profile_avator_black_24dp);
                }

            } else {
                // Uses the application context, so the image request is not tied to this activity.
                RequestManager requestManager = Glide.with(activity.context.getApplicationContext());
                RequestBuilder<?> request = (RequestBuilder<?>) UiHelper.requestProfilePicSizedSmall(selectedUser, requestManager, R.drawable.male_profile_avator_black_24dp);
                request.into(imageView);
            }

        } else {
            Team selectedTeam = null;
            if(activity.teams != null && !activity.teams.isEmpty()){
                for (Team t : activity.teams) {
                    if (t.getTeamId().equals(id)) {
                        selectedTeam = t;
                        break;
                    }
                }
            }
            // An unknown team gives a null name and so the default team icon. TextUtils.isEmpty
            // also treats a null icon as empty.
            String name = selectedTeam == null ? null : UiHelper.showTeamNameAndIcon(selectedTeam, textView);
            if (name == null || TextUtils.isEmpty(selectedTeam.getTeamIcon())) {
                imageView.setImageResource(R.drawable.team_icon_black_24dp);
            } else {
                Glide.with(activity.context.getApplicationContext())
                        .load(selectedTeam.getTeamIcon())
                        .into(imageView);
            }
        }
    }

    /**
     * Saves the tournament and, on success, creates its matches. The status of each step is read
     * from statusDetails. A tournamentType of 0 leaves the match type as it was, and pool type
     * "odd" is set every time.
     */
    public final void submitTournament(OrganizedMatches matches) {
        if (tournamentType == 1) {
            tournament.setMatchType("Quarter final");
        } else if (tournamentType == 2) {
            tournament.setMatchType("Semi final");
        } else if (tournamentType == 3) {
            tournament.setMatchType("Final");
        }

        tournament.setPoolType("odd");
        SportsApiCalls.saveTournament(tournament, new ResponseListener() {
            @Override
            public void onFailure(Throwable t) {
                getLoadingHelper(OrganiseTT3OddPoolActivity.this).dismiss();
            }

            @Override
            public void onSuccess(JsonObject result) {
                // Success means code 200 together with the value "success", ignoring case.
                if (result.has("statusDetails")) {
                    int code = result.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String value = result.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (code == 200 && value.equalsIgnoreCase("success")) {
                        // Matches are created only after the tournament save reports code 200 and
                        // "success". A save failure or any other status dismisses the progress and
                        // leaves the screen open with no match request made.
                        SportsApiCalls.createMatches(tournament.getTournamentId(), matches, new ResponseListener() {
                            @Override
                            public void onFailure(Throwable t) {
                                getLoadingHelper(OrganiseTT3OddPoolActivity.this).dismiss();
                            }

                            @Override
                            public void onSuccess(JsonObject result) {
                                if (result.has("statusDetails")) {
                                    int code = result.getAsJsonObject("statusDetails").get("code").getAsInt();
                                    String value = result.getAsJsonObject("statusDetails").get("value").getAsString();
                                    if (code == 200 && value.equalsIgnoreCase("success")) {
                                        // Both steps succeeded, so the loading dialog is closed
                                        // and the screen finishes.
                                        getLoadingView(OrganiseTT3OddPoolActivity.this).dismiss();
                                        OrganiseTT3OddPoolActivity.this.finish();

                                    } else {
                                        // Match creation reported another status. The dialog
                                        // closes and the screen stays open.
                                        getLoadingView(OrganiseTT3OddPoolActivity.this).dismiss();
                                    }
                                }
                            }
                        });
                    } else {
                        getLoadingHelper(OrganiseTT3OddPoolActivity.this).dismiss();
                    }
                }
            }
        });
    }

    /** "Select Buddies / Teams" of pool 1 to 5: the entrants not yet pooled, back as "selectedBuddies" under the pool's request code. */
    @OnClick({R.id.selectBuddyPool1, R.id.selectBuddyPool2, R.id.selectBuddyPool3, R.id.selectBuddyPool4, R.id.selectBuddyPool5})
    public void selectPoolEntrants(View view) {
        // The tapped view's position among the five selectors, 0 to 4, picks the request code that
        // onActivityResult uses to route the result to that pool.
        int pool = Arrays.asList(_selectBuddyPool1, _selectBuddyPool2, _selectBuddyPool3, _selectBuddyPool4, _selectBuddyPool5).indexOf(view);
        Intent intent = new Intent(this, BuddiesTeamSelectionForTT3OddPool.class);
        intent.putExtra("tournament", new Gson().toJson(tournament));
        intent.putExtra("users", new Gson().toJson(users));
        intent.putExtra("teams", new Gson().toJson(teams));
        // A copy is sent, so the selection screen gets the entrants not yet pooled without sharing
        // this list.
        intent.putStringArrayListExtra("acceptedIds", new ArrayList<>(acceptedIds));
        startActivityForResult(intent, new int[]{7700, 7701, 7703, 7704, 7705}[pool]);
    }

    /** Submit: the pools and the knockout rounds that follow them. */
    @OnClick(R.id.submit)
    public void onSubmitClicked() {
        // Quarter and semi lists may be null here, depending on the start round chosen in
        // updateRoundVisibility.
        OrganizedMatches matches = new OrganizedMatches();
        matches.setTtType(tournament.getTournamentType());
        matches.setTt3Matches(poolMatches);
        matches.setQuarterFinals(quarterMatches);
        matches.setSemiFinals(semiMatches);
        matches.setFinals(finalMatch);
        // Set before submitTournament, so the saved tournament carries the flag.
        tournament.setScheduledTournament(true);
        // The dialog opened here is dismissed by the callbacks in submitTournament.
        dialogHelper.showLoadingDialog("Organising matches...", false);
        submitTournament(matches);
    }

    /**
     * Accepts a dialog and its action and does nothing with either.
     */
    public static void ignoreResult(MaterialDialog dialog, DialogAction which) {
        // Ignore
    }

    /**
     * This and getLoadingView return the same dialogHelper, so both dismiss the same loading
     * dialog.
     */
    public static DialogHelper getLoadingHelper(OrganiseTT3OddPoolActivity self) {
        return self.dialogHelper;
    }

    public static DialogHelper getLoadingView(OrganiseTT3OddPoolActivity self) {
        return self.dialogHelper;
    }

    /**
     * Shows the sections for the chosen start round and sets the skipped rounds' lists to null, so
     * they are submitted as null. For example, 2 hides quarters and sets quarterMatches to null
     * but keeps the semis and final visible.
     */
    public void updateRoundVisibility(int tournamentType) {
        if (tournamentType == 1) {
            _quarterFinalRl.setVisibility(View.VISIBLE);
            _semiFinalRl.setVisibility(View.VISIBLE);
            _finalRl.setVisibility(View.VISIBLE);
        }
        if (tournamentType == 2) {
            _quarterFinalRl.setVisibility(View.GONE);
            _semiFinalRl.setVisibility(View.VISIBLE);
            _finalRl.setVisibility(View.VISIBLE);
            quarterMatches = null;
        }
        if (tournamentType == 3) {
            _quarterFinalRl.setVisibility(View.GONE);
            _semiFinalRl.setVisibility(View.GONE);
            quarterMatches = null;
            semiMatches = null;
            _finalRl.setVisibility(View.VISIBLE);
        }
    }


}
