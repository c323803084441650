/*
 * Lets an organiser split a tournament's accepted entrants (buddies or teams) into three or five
 * pools and schedule the matches for each pool and for the knockout rounds after them. For each
 * pool, onActivityResult receives the chosen entrants from a selection screen, removes them from
 * acceptedIds and calls createPoolMatches, which pairs every entrant with every other one and adds
 * a zeroed points table. Once every required pool holds at least three entrants, the submit button
 * and round choice appear, and blank quarter-final, semi-final and final matches are built. Date
 * and venue are chosen per match row, with the row found through selectedMatch and
 * selectedPoolIndex. Submit sends the tournament first and the organized matches after it.
 */
package com.caltazo.ssp;

import app.util.AppUtils;

import com.kunzisoft.switchdatetime.SwitchDateTimeDialogFragment;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import app.callbacks.OddPoolDateListener;
import app.base.BaseActivity;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.dialog.DialogHelper;
import app.ui.util.UiHelper;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import e.l.b.d.h.a.PlaceResultHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Holds one list and one adapter per section, numbered 1 to 5 for the pools and 6, 7 and 8 for
 * quarter-finals, semi-finals and the final; the same numbers identify the section when a place or
 * date result comes back.
 */
public class DOrganiseTT3OddPoolActivity extends BaseActivity {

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

    @BindView(R.id._quarterRecyclerView)
    public RecyclerView _quarterRecyclerView;
    @BindView(R.id._semiFinalRecyclerView)
    public RecyclerView _semiFinalRecyclerView;
    @BindView(R.id._finalRecyclerView)
    public RecyclerView _finalRecyclerView;

    @BindView(R.id._quarterFinalRl)
    public RelativeLayout _quarterFinalRl;
    @BindView(R.id._semiFinalRl)
    public RelativeLayout _semiFinalRl;
    @BindView(R.id._finalRl)
    public RelativeLayout _finalRl;

    @BindView(R.id._selectBuddyPool1)
    public TextView _selectBuddyPool1;
    @BindView(R.id._selectBuddyPool2)
    public TextView _selectBuddyPool2;
    @BindView(R.id._selectBuddyPool3)
    public TextView _selectBuddyPool3;
    @BindView(R.id._selectBuddyPool4)
    public TextView _selectBuddyPool4;
    @BindView(R.id._selectBuddyPool5)
    public TextView _selectBuddyPool5;

    @BindView(R.id._tournamentType_rl)
    public RelativeLayout _tournamentType_rl;
    @BindView(R.id._radioGroupTournamentType)
    public RadioGroup _radioGroupTournamentType;

    @BindView(R.id.radio_quater)
    public RadioButton _radio_quarter;
    @BindView(R.id.radio_semiFinal)
    public RadioButton _radio_semiFinal;
    @BindView(R.id.radio_final)
    public RadioButton _radio_final;

    @BindView(R.id._poolLabel1)
    public TextView _poolLabel1;
    @BindView(R.id._poolLabel2)
    public TextView _poolLabel2;
    @BindView(R.id._poolLabel3)
    public TextView _poolLabel3;
    @BindView(R.id._poolLabel4)
    public TextView _poolLabel4;
    @BindView(R.id._poolLabel5)
    public TextView _poolLabel5;

    @BindString(R.string.google_maps_api_key)
    public String apiKey;

    @BindView(R.id.submit)
    public Button submit;

    public Tournaments tournament;
    /**
     * Round-robin matches of each pool; each list is replaced, not appended to, whenever that
     * pool's entrants are set.
     */
    public List<Matches> pool1Matches, pool2Matches, pool3Matches;
    public List<Matches> pool4Matches, pool5Matches;
    public List<Matches> quarterMatches, semiFinalMatches;
    /**
     * The single final match; onSubmitClicked sends this object, while its adapter only receives a
     * one-element list wrapping it.
     */
    public Matches finalMatch;
    /**
     * Match whose venue is being picked; openPlacePicker sets it before starting the place picker,
     * and the place result writes into it.
     */
    public Matches selectedMatch;
    /**
     * Section number (1 to 8) of selectedMatch, used to find which adapter to refresh after a
     * venue is set; -1 until a venue picker has been opened.
     */
    public int selectedPoolIndex = -1;

    /**
     * Adapters are rebuilt each time their section is rebuilt, so these fields always point at the
     * adapter currently attached to the matching list.
     */
    public RecyclerView.Adapter pool1Adapter, pool2Adapter, pool3Adapter;
    public RecyclerView.Adapter pool4Adapter, pool5Adapter;
    public RecyclerView.Adapter quarterAdapter, semiFinalAdapter, finalAdapter;

    public List<User> users;
    public List<Team> teams;
    /**
     * One TT3Matches entry per pool that produced at least one match, added in the order the pools
     * were filled; sent as the pool part of the submission.
     */
    public List<TT3Matches> poolMatches;
    /**
     * Read from the "noOfPool" extra; only 5 turns on pools 4 and 5, and any other value is
     * handled as three pools.
     */
    public int noOfPools;
    /**
     * Chosen knockout depth: 1 starts at quarter-finals, 2 at semi-finals, 3 at the final; 0 until
     * one is chosen, in which case saveTournament leaves the match type unchanged.
     */
    public int roundType;
    /**
     * Entrants not yet placed in a pool; it shrinks as each pool is filled and is what the next
     * pool's selection screen is given.
     */
    public List<String> acceptedIds;
    /**
     * Entrants chosen for each pool; they start empty and are replaced by the selection result,
     * which may be null if the result carries no list.
     */
    public List<String> pool1Buddies = new ArrayList<>();
    public List<String> pool2Buddies = new ArrayList<>();
    public List<String> pool3Buddies = new ArrayList<>();
    public List<String> pool4Buddies = new ArrayList<>();
    public List<String> pool5Buddies = new ArrayList<>();

    /**
     * Fills a match row side with a name and picture for an id: in buddy mode the id is matched
     * against each user's contact number, otherwise against each team's id.
     */
    public static void showTeamNameAndIcon(DOrganiseTT3OddPoolActivity activity, TextView nameView,
            CircleImageView iconView, String id, String tournamentMode) {
        int iconRes;
        // The mode is compared without regard to case, so "Buddy" and "BUDDY" also take the user
        // branch.
        if ("buddy".equalsIgnoreCase(tournamentMode)) {
            User user = null;
            if (activity.users != null && !activity.users.isEmpty()) {
                for (User candidate : activity.users) {
                    if (candidate.getContactNo().equals(id)) {
                        user = candidate;
                        break;
                    }
                }
            }
            // No matching user means the row keeps whatever name and picture it already had.
            if (user == null)
                return;
            // A remote profile picture is loaded only if the name helper returns non-null and the
            // picture string is non-empty; otherwise a gender avatar is used.
            if (UiHelper.showUserNameAndPic(user, nameView) != null && !user.getProfilePic().isEmpty()) {
                Glide.with(activity.context).load(user.getProfilePic()).into(iconView);
                return;
            }
            // Any gender other than "Male" (case ignored) gets the female avatar.
            iconRes = user.getGender().equalsIgnoreCase("Male") ? R.drawable.male_profile_avator_black_24dp
                    : R.drawable.female_profile_avator_black_24dp;
        } else {
            Team team = null;
            if (activity.teams != null && !activity.teams.isEmpty()) {
                for (Team candidate : activity.teams) {
                    if (candidate.getTeamId().equals(id)) {
                        team = candidate;
                        break;
                    }
                }
            }
            // The team icon is the default; it is replaced by a remote image only when the team
            // exists, the name helper returns non-null and the icon URL is non-empty.
            iconRes = R.drawable.team_icon_black_24dp;
            // The && chain stops at a null team, so UiHelper.showTeamNameAndIcon is called only
            // for a found team.
            if (team != null && UiHelper.showTeamNameAndIcon(team, nameView) != null
                    && !TextUtils.isEmpty(team.getTeamIcon())) {
                Glide.with(activity.context).load(team.getTeamIcon()).into(iconView);
                return;
            }
        }
        iconView.setImageResource(iconRes);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_d_organise_t_t3_odd_pool);
        ButterKnife.bind(this);

        // All eight lists get the same setup; each needs a LinearLayoutManager, since a
        // RecyclerView without a layout manager lays out no items.
        _recyclerViewPool1.setHasFixedSize(true);
        _recyclerViewPool1.setNestedScrollingEnabled(false);
        _recyclerViewPool1.setLayoutManager(new LinearLayoutManager(this));
        _recyclerViewPool2.setHasFixedSize(true);
        _recyclerViewPool2.setNestedScrollingEnabled(false);
        _recyclerViewPool2.setLayoutManager(new LinearLayoutManager(this));
        _recyclerViewPool3.setHasFixedSize(true);
        _recyclerViewPool3.setNestedScrollingEnabled(false);
        _recyclerViewPool3.setLayoutManager(new LinearLayoutManager(this));
        _recyclerViewPool4.setHasFixedSize(true);
        _recyclerViewPool4.setNestedScrollingEnabled(false);
        _recyclerViewPool4.setLayoutManager(new LinearLayoutManager(this));
        _recyclerViewPool5.setHasFixedSize(true);
        _recyclerViewPool5.setNestedScrollingEnabled(false);
        _recyclerViewPool5.setLayoutManager(new LinearLayoutManager(this));

        _quarterRecyclerView.setHasFixedSize(true);
        _quarterRecyclerView.setNestedScrollingEnabled(false);
        _quarterRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        _semiFinalRecyclerView.setHasFixedSize(true);
        _semiFinalRecyclerView.setNestedScrollingEnabled(false);
        _semiFinalRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        _finalRecyclerView.setHasFixedSize(true);
        _finalRecyclerView.setNestedScrollingEnabled(false);
        _finalRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Everything below needs the extras; without them tournament and acceptedIds stay null and
        // later pool selection cannot work.
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                Gson gson = new Gson();
                tournament = gson.fromJson(bundle.getString("tournament"), Tournaments.class);
                OrganizedMatches organizedMatches = gson.fromJson(bundle.getString("tt23Matches"), OrganizedMatches.class);
                users = gson.fromJson(bundle.getString("users"), new TypeToken<List<User>>() {}.getType());
                teams = gson.fromJson(bundle.getString("teams"), new TypeToken<List<Team>>() {}.getType());
                noOfPools = bundle.getInt("noOfPool");
                // acceptedIds is a copy, so the entries pooled later stay accepted in the tournament.
                acceptedIds = new ArrayList<>(tournament.getAccepted());
                // The button text follows the tournament mode, the same test showTeamNameAndIcon
                // uses to pick users or teams.
                if (tournament.getTournamentMode().equalsIgnoreCase("buddy")) {
                    _selectBuddyPool1.setText("Select Buddies");
                    _selectBuddyPool2.setText("Select Buddies");
                    _selectBuddyPool3.setText("Select Buddies");
                    _selectBuddyPool4.setText("Select Buddies");
                    _selectBuddyPool5.setText("Select Buddies");
                } else {
                    _selectBuddyPool1.setText("Select Teams");
                    _selectBuddyPool2.setText("Select Teams");
                    _selectBuddyPool3.setText("Select Teams");
                    _selectBuddyPool4.setText("Select Teams");
                    _selectBuddyPool5.setText("Select Teams");
                }
                // Pools 4 and 5 are shown only for a five-pool tournament; with any other count
                // the screen offers three pools.
                if (noOfPools == 5) {
                    _selectBuddyPool4.setVisibility(View.VISIBLE);
                    _selectBuddyPool5.setVisibility(View.VISIBLE);
                    _poolLabel4.setVisibility(View.VISIBLE);
                    _poolLabel5.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request codes 7700, 7701, 7703, 7704 and 7705 belong to pools 1 to 5 in that order,
        // matching the array in selectPoolEntrants; only data is checked, not the result code.
        if (requestCode == 7700) {
            if (data != null) {
                // The returned list replaces the pool's entrants outright; a missing extra leaves
                // the pool null, which the completeness check in createPoolMatches treats as not
                // filled.
                pool1Buddies = (ArrayList<String>) data.getSerializableExtra("selectedBuddies");
                if (pool1Buddies != null && pool1Buddies.size() > 0) {
                    // Removing the pooled entrants here keeps them out of the list offered for
                    // later pools; the picker button is then hidden so the pool is filled once.
                    acceptedIds.removeAll(pool1Buddies);
                    _selectBuddyPool1.setVisibility(View.GONE);
                    createPoolMatches(pool1Buddies, 1);
                }
            }
        } else if (requestCode == 7701) {
            if (data != null) {
                pool2Buddies = (ArrayList<String>) data.getSerializableExtra("selectedBuddies");
                if (pool2Buddies != null && pool2Buddies.size() > 0) {
                    acceptedIds.removeAll(pool2Buddies);
                    _selectBuddyPool2.setVisibility(View.GONE);
                    createPoolMatches(pool2Buddies, 2);
                }
            }
        } else if (requestCode == 7703) {
            if (data != null) {
                pool3Buddies = (ArrayList<String>) data.getSerializableExtra("selectedBuddies");
                if (pool3Buddies != null && pool3Buddies.size() > 0) {
                    acceptedIds.removeAll(pool3Buddies);
                    _selectBuddyPool3.setVisibility(View.GONE);
                    createPoolMatches(pool3Buddies, 3);
                }
            }
        } else if (requestCode == 7704) {
            if (data != null) {
                pool4Buddies = (ArrayList<String>) data.getSerializableExtra("selectedBuddies");
                if (pool4Buddies != null && pool4Buddies.size() > 0) {
                    acceptedIds.removeAll(pool4Buddies);
                    _selectBuddyPool4.setVisibility(View.GONE);
                    createPoolMatches(pool4Buddies, 4);
                }
            }
        } else if (requestCode == 7705) {
            if (data != null) {
                pool5Buddies = (ArrayList<String>) data.getSerializableExtra("selectedBuddies");
                if (pool5Buddies != null && pool5Buddies.size() > 0) {
                    acceptedIds.removeAll(pool5Buddies);
                    _selectBuddyPool5.setVisibility(View.GONE);
                    createPoolMatches(pool5Buddies, 5);
                }
            }
        } else if (requestCode == 14578) {
            // Only a successful autocomplete result is used; a cancelled picker leaves the match
            // unchanged.
            if (resultCode == RESULT_OK) {
                Place place = Autocomplete.getPlaceFromIntent(data);
                Geocoder geocoder = new Geocoder(this, Locale.getDefault());
                LatLng latLng = place.getLatLng();
                try {
                    // The chosen address is geocoded to one result so that city, state and country
                    // can be read from it. An empty result list leaves all three null.
                    List<Address> addresses = geocoder.getFromLocationName(place.getAddress(), 1);
                    Address first = addresses == null || addresses.isEmpty() ? null : addresses.get(0);
                    String city = first == null ? null : first.getLocality();
                    String state = first == null ? null : first.getAdminArea();
                    String country = first == null ? null : first.getCountryName();
                    // A venue is accepted only when the geocoded address yields a city, state and
                    // country; otherwise the match keeps its old venue and a toast asks for a
                    // fuller location.
                    if (city != null && state != null && country != null) {
                        selectedMatch.setLocation(place.getAddress());
                        selectedMatch.setLatitude(latLng.latitude);
                        selectedMatch.setLongitude(latLng.longitude);
                        selectedMatch.setCountry(country);
                        selectedMatch.setState(state);
                        selectedMatch.setCity(city);
                        // The section number stored by openPlacePicker selects the adapter to
                        // redraw, e.g. 7 refreshes the semi-final list; an unknown number
                        // refreshes nothing, though the match was already updated.
                        RecyclerView.Adapter adapter = null;
                        if (selectedPoolIndex == 1)
                            adapter = pool1Adapter;
                        else if (selectedPoolIndex == 2)
                            adapter = pool2Adapter;
                        else if (selectedPoolIndex == 3)
                            adapter = pool3Adapter;
                        else if (selectedPoolIndex == 4)
                            adapter = pool4Adapter;
                        else if (selectedPoolIndex == 5)
                            adapter = pool5Adapter;
                        else if (selectedPoolIndex == 6)
                            adapter = quarterAdapter;
                        else if (selectedPoolIndex == 7)
                            adapter = semiFinalAdapter;
                        else if (selectedPoolIndex == 8)
                            adapter = finalAdapter;
                        if (adapter != null)
                            adapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(this, "Please provide location with city,state & country.", Toast.LENGTH_SHORT).show();
                    }
                } catch (IOException e) {
                    // A geocoder failure is only logged; the match is left as it was and no
                    // message is shown.
                    e.printStackTrace();
                }
            } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                // An autocomplete error hands the intent to PlaceResultHandler.handleResult with a
                // null first argument.
                PlaceResultHandler.handleResult(null, data);
            }
        }

        // The superclass is called for every request code, after the handling above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnCheckedChanged({R.id.radio_quater, R.id.radio_semiFinal, R.id.radio_final})
    public void onFormatTypeChanged(RadioButton radioButton) {
        // The listener fires for the button being unchecked as well as the one being checked, so
        // only the checked button rebuilds rounds.
        boolean isChecked = radioButton.isChecked();
        switch (radioButton.getId()) {
            case R.id.radio_quater:
                if (isChecked) {
                    roundType = 1;
                    updateRoundVisibility(roundType);
                    setupQuarterFinals();
                }
                break;
            case R.id.radio_semiFinal:
                if (isChecked) {
                    roundType = 2;
                    updateRoundVisibility(roundType);
                    setupSemiFinals();
                }
                break;
            case R.id.radio_final:
                if (isChecked) {
                    roundType = 3;
                    // Choosing the final only rebuilds the final; updateRoundVisibility then drops
                    // the quarter- and semi-final lists so they are not submitted.
                    setupFinalMatch();
                    updateRoundVisibility(roundType);
                }
                break;
        }
    }

    /**
     * Builds a round robin for one pool: every unordered pair of entrants plays once, so n
     * entrants give n(n-1)/2 matches, e.g. 4 entrants give 6 (0-1, 0-2, 0-3, 1-2, 1-3, 2-3).
     */
    public final void createPoolMatches(List<String> poolBuddies, int poolNo) {
        int pairId = 0, i, j;
        // The pool's list is recreated first so a repeated call replaces its matches instead of
        // adding to them; a poolNo outside 1 to 5 creates no list.
        if (poolNo == 1)
            pool1Matches = new ArrayList<>();
        else if (poolNo == 2)
            pool2Matches = new ArrayList<>();
        else if (poolNo == 3)
            pool3Matches = new ArrayList<>();
        else if (poolNo == 4)
            pool4Matches = new ArrayList<>();
        else if (poolNo == 5)
            pool5Matches = new ArrayList<>();
        // The inner loop starts at i + 1, so no entrant is paired with itself and no pair appears
        // twice in reverse order.
        for (i = 0; i < poolBuddies.size(); i++) {
            for (j = i + 1; j < poolBuddies.size(); j++) {
                Matches matches = new Matches();
                // The running pairId is passed in and replaced by what setMatchPairDateTime
                // returns, so each pair's call sees the value left by the previous one.
                pairId = UiHelper.setMatchPairDateTime(pairId, 1, matches, null, null);
                matches.setFirstId(poolBuddies.get(i));
                StringBuilder matchId = UiHelper.setSecondIdAndNewBuilder(matches, poolBuddies.get(j));
                // The match id is built from the tournament, the two ids already set on the match
                // and "-" separators.
                UiHelper.appendMatchKeyAndSetId(tournament, matchId, "-", matches, "-");
                UiHelper.setMatchResult(matches, false, false, null, 0);
                // The new match goes into the pool's own list; for an unknown pool number it is
                // dropped.
                if (poolNo == 1)
                    pool1Matches.add(matches);
                else if (poolNo == 2)
                    pool2Matches.add(matches);
                else if (poolNo == 3)
                    pool3Matches.add(matches);
                else if (poolNo == 4)
                    pool4Matches.add(matches);
                else if (poolNo == 5)
                    pool5Matches.add(matches);
                else
                    continue;
            }
        }
        if (poolMatches == null)
            poolMatches = new ArrayList<>();
        // A pool with one entrant produces no pairs, so it adds no TT3Matches entry and its label
        // and list stay hidden, though an empty adapter is still attached.
        if (poolNo == 1) {
            // The points table lists the same entrants as the matches, in the order they came from
            // the selection screen.
            if (pool1Matches.size() > 0) {
                TT3Matches tt3Matches = UiHelper.createTt3Matches(1);
                tt3Matches.setMatches(pool1Matches);
                tt3Matches.setPointsTable(buildPointsTable(poolBuddies));
                poolMatches.add(tt3Matches);
                _poolLabel1.setVisibility(View.VISIBLE);
                _recyclerViewPool1.setVisibility(View.VISIBLE);
            }
            // A new adapter is attached every time, so the list shows exactly the matches just
            // built.
            pool1Adapter = new MatchAdapter(pool1Matches, 1);
            _recyclerViewPool1.setAdapter(pool1Adapter);
            pool1Adapter.notifyDataSetChanged();
        } else if (poolNo == 2) {
            if (pool2Matches.size() > 0) {
                TT3Matches tt3Matches = UiHelper.createTt3Matches(2);
                tt3Matches.setMatches(pool2Matches);
                tt3Matches.setPointsTable(buildPointsTable(poolBuddies));
                poolMatches.add(tt3Matches);
                _poolLabel2.setVisibility(View.VISIBLE);
                _recyclerViewPool2.setVisibility(View.VISIBLE);
            }
            pool2Adapter = new MatchAdapter(pool2Matches, 2);
            _recyclerViewPool2.setAdapter(pool2Adapter);
            pool2Adapter.notifyDataSetChanged();
        } else if (poolNo == 3) {
            if (pool3Matches.size() > 0) {
                TT3Matches tt3Matches = UiHelper.createTt3Matches(3);
                tt3Matches.setMatches(pool3Matches);
                tt3Matches.setPointsTable(buildPointsTable(poolBuddies));
                poolMatches.add(tt3Matches);
                _poolLabel3.setVisibility(View.VISIBLE);
                _recyclerViewPool3.setVisibility(View.VISIBLE);
            }
            pool3Adapter = new MatchAdapter(pool3Matches, 3);
            _recyclerViewPool3.setAdapter(pool3Adapter);
            pool3Adapter.notifyDataSetChanged();
        } else if (poolNo == 4) {
            if (pool4Matches.size() > 0) {
                TT3Matches tt3Matches = UiHelper.createTt3Matches(4);
                tt3Matches.setMatches(pool4Matches);
                tt3Matches.setPointsTable(buildPointsTable(poolBuddies));
                poolMatches.add(tt3Matches);
                _poolLabel4.setVisibility(View.VISIBLE);
                _recyclerViewPool4.setVisibility(View.VISIBLE);
            }
            pool4Adapter = new MatchAdapter(pool4Matches, 4);
            _recyclerViewPool4.setAdapter(pool4Adapter);
            pool4Adapter.notifyDataSetChanged();
        } else if (poolNo == 5) {
            if (pool5Matches.size() > 0) {
                TT3Matches tt3Matches = UiHelper.createTt3Matches(5);
                tt3Matches.setMatches(pool5Matches);
                tt3Matches.setPointsTable(buildPointsTable(poolBuddies));
                poolMatches.add(tt3Matches);
                _poolLabel5.setVisibility(View.VISIBLE);
                _recyclerViewPool5.setVisibility(View.VISIBLE);
            }
            pool5Adapter = new MatchAdapter(pool5Matches, 5);
            _recyclerViewPool5.setAdapter(pool5Adapter);
            pool5Adapter.notifyDataSetChanged();
        }
        // Pools 1 to 3 must each hold at least three entrants, and pools 4 and 5 too when there
        // are five pools; until then no knockout rounds or submit button are offered.
        boolean isPoolsCreated = false;
        // This check runs after every pool selection, so the knockout setup appears on the call
        // that fills the last required pool.
        if (pool1Buddies != null && pool2Buddies != null && pool3Buddies != null
                && pool1Buddies.size() > 2 && pool2Buddies.size() > 2 && pool3Buddies.size() > 2) {
            isPoolsCreated = true;
            // With five pools, pools 4 and 5 are held to the same three-entrant minimum.
            if (noOfPools == 5) {
                if (pool4Buddies == null || pool5Buddies == null ||
                        pool4Buddies.size() <= 2 || pool5Buddies.size() <= 2) {
                    isPoolsCreated = false;
                }
            }
        }
        if (isPoolsCreated) {
            submit.setVisibility(View.VISIBLE);
            // Five pools always start at quarter-finals, and the final-only option is hidden.
            if (noOfPools == 5) {
                _radio_quarter.setVisibility(View.VISIBLE);
                // setChecked can also fire onFormatTypeChanged, which rebuilds the same rounds;
                // each rebuild creates fresh lists, so a second run leaves one set, not two.
                _radio_quarter.setChecked(true);
                _radio_final.setVisibility(View.GONE);
                roundType = 1;
                updateRoundVisibility(roundType);
                setupQuarterFinals();
            } else if (((pool1Buddies.size() + pool2Buddies.size() + pool3Buddies.size()) < 12)) {
                _radio_quarter.setVisibility(View.GONE);
                _radio_semiFinal.setChecked(true);
                roundType = 2;
                updateRoundVisibility(roundType);
                setupSemiFinals();
            } else {
                _radio_quarter.setVisibility(View.VISIBLE);
                _radio_quarter.setChecked(true);
                _radio_final.setVisibility(View.GONE);
                roundType = 1;
                updateRoundVisibility(roundType);
                setupQuarterFinals();
            }
            _tournamentType_rl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * One row per entrant with played, won, lost, drawn and points all at zero; an empty list
     * gives a table with no rows.
     */
    public final PointsTable buildPointsTable(List<String> buddies) {
        PointsTable pointsTable = new PointsTable();
        ArrayList<PointsData> oddPoolPointsData = new ArrayList<>();
        for (int i = 0; i < buddies.size(); i++) {
            PointsData data = new PointsData();
            data.setTeamId(buddies.get(i));
            data.setMatchesPlayed(0);
            data.setMatchesWon(0);
            data.setMatchesLost(0);
            data.setMatchesDraw(0);
            data.setTotalPoints(0);
            oddPoolPointsData.add(data);
        }
        pointsTable.setPointsList(oddPoolPointsData);
        return pointsTable;
    }

    /**
     * Builds two blank semi-final slots with pair ids 1 and 2; entrants, date, time and venue stay
     * unset until chosen, which is why the row binder skips null fields.
     */
    public final void setupSemiFinals() {
        int pairId = 0;
        semiFinalMatches = new ArrayList<>();
        // Two semi-finals are needed to produce the two finalists for the single final.
        for (int i = 0; i < 2; i++) {
            Matches matches = new Matches();
            ++pairId;
            matches.setPairId(pairId);
            matches.setDate(null);
            matches.setTime(null);
            matches.setFirstId(null);
            matches.setSecondId(null);
            matches.setMatchId(null);
            matches.setEnded(false);
            matches.setDraw(false);
            matches.setWinnerId(null);
            matches.setRankId(0);
            semiFinalMatches.add(matches);
        }
        // Section number 7 ties this list to the semi-final branch of the place-result refresh.
        semiFinalAdapter = new MatchAdapter(semiFinalMatches, 7);
        _semiFinalRecyclerView.setAdapter(semiFinalAdapter);
        semiFinalAdapter.notifyDataSetChanged();
        // Each setup rebuilds every later round too, so starting at semi-finals always yields
        // semi-finals and a final.
        setupFinalMatch();
    }

    /**
     * Builds four blank quarter-final slots with pair ids 1 to 4 under section number 6, then
     * chains into the semi-finals and final.
     */
    public final void setupQuarterFinals() {
        int pairId = 0;
        quarterMatches = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            Matches matches = new Matches();
            ++pairId;
            matches.setPairId(pairId);
            matches.setDate(null);
            matches.setTime(null);
            matches.setFirstId(null);
            matches.setSecondId(null);
            matches.setMatchId(null);
            matches.setEnded(false);
            matches.setDraw(false);
            matches.setWinnerId(null);
            matches.setRankId(0);
            quarterMatches.add(matches);
        }
        quarterAdapter = new MatchAdapter(quarterMatches, 6);
        _quarterRecyclerView.setAdapter(quarterAdapter);
        quarterAdapter.notifyDataSetChanged();
        // The chain quarter-finals, semi-finals, final means choosing quarter-finals rebuilds all
        // three rounds from blank.
        setupSemiFinals();
    }

    /**
     * Builds one blank final with pair id 1 under section number 8; it replaces any earlier final,
     * discarding its date and venue.
     */
    public final void setupFinalMatch() {
        List<Matches> matches = new ArrayList<>();
        // finalMatch is what onSubmitClicked sends, so the date and venue set through the adapter
        // must land on this same object.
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
        // The adapter only needs a list, so the lone final is wrapped in a one-element list.
        finalAdapter = new MatchAdapter(matches, 8);
        _finalRecyclerView.setAdapter(finalAdapter);
        finalAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the matches of one section; the section number is kept so date and venue pickers can
     * report which section the edited match belongs to.
     */
    public class MatchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public MatchAdapter(List<Matches> matches, int poolNumber) {
            this.matches = matches;
            this.poolNumber = poolNumber;
        }

        /**
         * 1 to 5 for pools, 6 for quarter-finals, 7 for semi-finals, 8 for the final.
         */
        public int poolNumber;
        public List<Matches> matches;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = UiHelper.inflateViewNoAttach(parent, R.layout.organise_match_list_item, null);
            return new MatchViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            MatchViewHolder viewHolder = (MatchViewHolder) holder;
            // Date, venue and both sides are filled only when set, so blank knockout slots show
            // the layout's own placeholders.
            if (matches.get(position).getDate() != null) {
                StringBuilder date = new StringBuilder();
                UiHelper.appendMatchDate(matches.get(position), date, " ");
                viewHolder.matchDateTime.setText(date.append(matches.get(position).getTime()).toString());
            }
            if (matches.get(position).getLocation() != null) {
                viewHolder.matchVenue.setText(matches.get(position).getLocation());
            }
            // Both sides are resolved through showTeamNameAndIcon using the tournament's mode, so
            // buddy ids and team ids each find their own record.
            if (matches.get(position).getFirstId() != null) {
                showTeamNameAndIcon(DOrganiseTT3OddPoolActivity.this, viewHolder.team1Name,
                        viewHolder.team1Icon, matches.get(position).getFirstId(), tournament.getTournamentMode());
            }
            if (matches.get(position).getSecondId() != null) {
                showTeamNameAndIcon(DOrganiseTT3OddPoolActivity.this, viewHolder.team2Name,
                        viewHolder.team2Icon, matches.get(position).getSecondId(), tournament.getTournamentMode());
            }
            // Listeners are set again on every bind with the current position, so a recycled row
            // always opens the picker for the match it now shows.
            viewHolder.matchDateTime.setOnClickListener(view -> showMatchTimePicker(position, view));
            viewHolder.matchVenue.setOnClickListener(view -> openPlacePicker(position, view));
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty, which keeps a section with no matches from failing to
            // draw.
            if (matches == null)
                return 0;
            return matches.size();
        }

        /**
         * Looks up the row's views once when created so binding does not search for them again.
         */
        public class MatchViewHolder extends RecyclerView.ViewHolder {
            public CircleImageView team1Icon, team2Icon;
            public TextView team1Name, team2Name, matchVenue;
            public EditText matchDateTime;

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

        /**
         * Opens a 24-hour date-time dialog for one match, starting in the calendar view.
         */
        public void showMatchTimePicker(int position, View view) {
            DOrganiseTT3OddPoolActivity activity = DOrganiseTT3OddPoolActivity.this;
            Matches match = matches.get(position);
            SwitchDateTimeDialogFragment dateTimeDialog = SwitchDateTimeDialogFragment.newInstance("Match Date Time", "OK", "Cancel");
            dateTimeDialog.startAtCalendarView();
            dateTimeDialog.set24HoursMode(true);
            // The choice is bounded by the tournament's start and end dates and opens on the start
            // date.
            Date startDate = AppUtils.parseDate(tournament.getStartDate());
            dateTimeDialog.setMinimumDateTime(startDate);
            Date endDate = AppUtils.parseDate(tournament.getEndDate());
            dateTimeDialog.setMaximumDateTime(endDate);
            Date selectedDate = AppUtils.parseDate(tournament.getStartDate());
            dateTimeDialog.setDefaultDateTime(selectedDate);
            // The chosen time is handled by OddPoolDateListener, which is given the match and this
            // adapter's section number.
            dateTimeDialog.setOnButtonClickListener(new OddPoolDateListener(activity, match, poolNumber));
            dateTimeDialog.show(activity.getSupportFragmentManager(), "dialog_time");
        }

        /**
         * Records the match and section before launching, because onActivityResult has only the
         * request code 14578 to go on and reads them from these fields.
         */
        public void openPlacePicker(int position, View view) {
            selectedMatch = matches.get(position);
            selectedPoolIndex = poolNumber;
            // The Places client is set up with the map API key the first time it is needed and
            // reused after that.
            if (!Places.isInitialized()) {
                Places.initialize(DOrganiseTT3OddPoolActivity.this, apiKey);
            }
            // Address and coordinates are the fields the result handler reads; ID and name are
            // requested as well.
            List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG);
            Intent intent = new Autocomplete.IntentBuilder(
					AutocompleteActivityMode.FULLSCREEN, fields).build(DOrganiseTT3OddPoolActivity.this);
            startActivityForResult(intent, 14578);
        }
    }

    /**
     * Shows the sections for the chosen starting round and clears the lists of rounds that are
     * skipped, so onSubmitClicked sends null for them.
     */
    public void updateRoundVisibility(int roundType) {
        if (roundType == 1) {
            _quarterFinalRl.setVisibility(View.VISIBLE);
            _semiFinalRl.setVisibility(View.VISIBLE);
            _finalRl.setVisibility(View.VISIBLE);
        }
        if (roundType == 2) {
            _quarterFinalRl.setVisibility(View.GONE);
            _semiFinalRl.setVisibility(View.VISIBLE);
            _finalRl.setVisibility(View.VISIBLE);
            // Dropping the quarter-finals here matters because setupSemiFinals does not touch
            // them; a leftover list would otherwise be submitted.
            quarterMatches = null;
        }
        if (roundType == 3) {
            _quarterFinalRl.setVisibility(View.GONE);
            _semiFinalRl.setVisibility(View.GONE);
            quarterMatches = null;
            semiFinalMatches = null;
            _finalRl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both helpers return the activity's single dialogHelper, so either one dismisses the same
     * loading dialog.
     */
    public static DialogHelper getSubmitHelper(DOrganiseTT3OddPoolActivity activity) {
        return activity.dialogHelper;
    }

    public static DialogHelper getLoadingHelper(DOrganiseTT3OddPoolActivity activity) {
        return activity.dialogHelper;
    }

    /**
     * Sends the tournament with its round type and odd-pool marker, then the organized matches;
     * onSubmitClicked has already shown the loading dialog this flow dismisses.
     */
    public final void saveTournament(OrganizedMatches organizedMatches) {
        // roundType 1, 2 and 3 become "Quarter final", "Semi final" and "Final"; any other value
        // leaves the match type as it was.
        if (roundType == 1) {
            tournament.setMatchType("Quarter final");
        } else if (roundType == 2) {
            tournament.setMatchType("Semi final");
        } else if (roundType == 3) {
            tournament.setMatchType("Final");
        }
        // Marks the tournament as using odd pools before it is sent.
        tournament.setPoolType("odd");
        // The organized matches are sent only after the tournament call reports code 200 with
        // value "success". If that first step fails, nothing more is sent; a failed call dismisses
        // the progress helper.
        SportsApiCalls.fetchTournamentList(tournament, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject response) {
                if (response.has("statusDetails")) {
                    int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String statusDetails = response.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (code == 200 && statusDetails.equalsIgnoreCase("success")) {
                        // The matches are stored under the tournament's id, after the tournament
                        // itself was accepted.
                        SportsApiCalls.updateOrganizedMatches(tournament.getTournamentId(), organizedMatches, new ResponseListener() {
                            @Override
                            public void onSuccess(JsonObject response) {
                                if (response.has("statusDetails")) {
                                    int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                                    String statusDetails = response.getAsJsonObject("statusDetails").get("value").getAsString();
                                    if (code == 200 && statusDetails.equalsIgnoreCase("success")) {
                                        // Only a second success closes the dialog and the screen;
                                        // finish() returns the organiser to the previous screen.
                                        getLoadingHelper(DOrganiseTT3OddPoolActivity.this).dismiss();
                                        finish();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Throwable e) {
                                getSubmitHelper(DOrganiseTT3OddPoolActivity.this).dismiss();
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {
                getLoadingHelper(DOrganiseTT3OddPoolActivity.this).dismiss();
            }
        });
    }

    /** "Select Buddies / Teams" of pool 1 to 5: the entrants not yet pooled, back as "selectedBuddies" under the pool's request code. */
    @OnClick({R.id._selectBuddyPool1, R.id._selectBuddyPool2, R.id._selectBuddyPool3, R.id._selectBuddyPool4, R.id._selectBuddyPool5})
    public void selectPoolEntrants(View view) {
        // The clicked view's index (0 to 4) gives the pool number minus one and picks that pool's
        // request code below.
        int pool = Arrays.asList(_selectBuddyPool1, _selectBuddyPool2, _selectBuddyPool3, _selectBuddyPool4, _selectBuddyPool5).indexOf(view);
        Intent intent = new Intent(this, BuddiesTeamSelectionForTT3OddPool.class);
        intent.putExtra("tournament", new Gson().toJson(tournament));
        intent.putExtra("users", new Gson().toJson(users));
        intent.putExtra("teams", new Gson().toJson(teams));
        // A fresh copy of acceptedIds is sent, so the selection screen sees only entrants not yet
        // placed in any pool.
        intent.putStringArrayListExtra("acceptedIds", new ArrayList<>(acceptedIds));
        // The code picked here is the one onActivityResult uses to know which pool the returned
        // entrants belong to.
        startActivityForResult(intent, new int[]{7700, 7701, 7703, 7704, 7705}[pool]);
    }

    /** Submit: the pools and the knockout rounds that follow them. */
    @OnClick(R.id.submit)
    public void onSubmitClicked() {
        OrganizedMatches matches = new OrganizedMatches();
        matches.setTtType(tournament.getTournamentType());
        // Rounds skipped by the chosen starting round are null here because updateRoundVisibility
        // cleared them.
        matches.setTt3Matches(poolMatches);
        matches.setQuarterFinals(quarterMatches);
        matches.setSemiFinals(semiFinalMatches);
        matches.setFinals(finalMatch);
        // The scheduled flag is set before saving so it is part of the tournament sent in the
        // first call.
        tournament.setScheduledTournament(true);
        dialogHelper.showLoadingDialog("Organising matches...", false);
        saveTournament(matches);
    }

    /**
     * Takes a MaterialDialog and a DialogAction and does nothing with them.
     */
    public static void doNothing(MaterialDialog dialog, DialogAction which) {

    }
}
