/*
 * Lets an organiser split a tournament's chosen entrants into two or four pools, create every
 * pairing inside each pool, lay out empty knockout slots, and then give each match a date, time
 * and venue before saving. Entrants come back from a selection screen under request 7788, where
 * onActivityResult fills the pool lists, wraps each non-empty pool with a zeroed points table into
 * poolRounds, and builds knockout slots for the current roundType. Each list is shown by a
 * MatchAdapter tagged with a round code from 1 to 7. Tapping a venue records selectedMatch and
 * selectedRound so the place-picker result (request 14578) can update that match and refresh the
 * right adapter. The radio buttons pick the first knockout round and null the lists of skipped
 * rounds, and submit requires a date and venue on every remaining match before anything is sent.
 */
package com.caltazo.ssp;

import app.network.callbacks.SportsApiCalls;
import app.network.callbacks.ResponseListener;
import app.callbacks.OrganiseTT3MatchesCallback;
import app.storage.PreferenceStore;

import app.util.AppUtils;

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

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.google.gson.Gson;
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

import app.callbacks.TT3MatchDateListener;
import app.base.BaseActivity;
import app.dialog.DialogHelper;
import app.ui.util.UiHelper;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.kunzisoft.switchdatetime.SwitchDateTimeDialogFragment;
import e.l.b.d.h.a.PlaceResultHandler;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * All pool and knockout lists are fields shared by onActivityResult, the radio handler, the
 * adapters and submitClicked; they are rebuilt as new objects, not patched, whenever the entrants
 * or the starting round change.
 */
public class DOrganiseTT3MatchesActivity extends BaseActivity {

    /**
     * The one final match built by setupFinalMatches, also held as the only element of
     * finalMatches.
     */
    public Matches finalMatch;
    /**
     * Parsed from the "tournament" extra in onCreate; its mode, dates, id and type are read by the
     * adapters, the pickers and submit.
     */
    public Tournaments tournament;
    @BindView(R.id.radio_quater)
    public RadioButton _radio_quarter;
    @BindView(R.id.tournamentType_rl)
    public RelativeLayout _tournamentType_rl;
    @BindView(R.id.quarterFinal_rl)
    public RelativeLayout _quarterFinalRl;
    @BindView(R.id.quarterRecyclerView)
    public RecyclerView _quarterRecyclerView;
    @BindView(R.id.semiFinal_rl)
    public RelativeLayout _semiFinalRl;
    @BindView(R.id.semiFinalRecyclerView)
    public RecyclerView _semiFinalRecyclerView;
    @BindView(R.id.final_rl)
    public RelativeLayout _finalRl;
    @BindView(R.id.finalRecyclerView)
    public RecyclerView _finalRecyclerView;
    @BindView(R.id.submit)
    public Button submit;
    /**
     * Lookup lists for loadProfileImage: users are matched by contact number in buddy mode, teams
     * by team id otherwise.
     */
    public List<Team> teams;
    public List<User> users;
    /**
     * Used to initialise Places the first time a venue is picked.
     */
    @BindString(R.string.geolocation_api_key)
    public String apiKey;
    /**
     * Entrant ids returned by the selection screen; their order alone decides pool membership,
     * which is why reshuffle shuffles this list in place.
     */
    public ArrayList<String> selectedBuddyIds;
    @BindView(R.id.radio_final)
    public RadioButton _radio_final;
    @BindView(R.id.radio_semiFinal)
    public RadioButton _radio_semiFinal;
    @BindView(R.id.radioGroup_tournamentType)
    public RadioGroup _radioGroupTournamentType;
    @BindView(R.id.selectBuddy)
    public TextView _selectBuddy;
    @BindView(R.id.reShuffle)
    public RelativeLayout _reShuffle;
    @BindView(R.id.poolLabel1)
    public TextView _poolLabel1;
    @BindView(R.id.recyclerViewPool1)
    public RecyclerView _recyclerViewPool1;
    @BindView(R.id.poolLabel2)
    public TextView _poolLabel2;
    @BindView(R.id.recyclerViewPool2)
    public RecyclerView _recyclerViewPool2;
    @BindView(R.id.poolLabel3)
    public TextView _poolLabel3;
    @BindView(R.id.recyclerViewPool3)
    public RecyclerView _recyclerViewPool3;
    @BindView(R.id.poolLabel4)
    public TextView _poolLabel4;
    @BindView(R.id.recyclerViewPool4)
    public RecyclerView _recyclerViewPool4;
    /**
     * acceptedIds comes from tournament.getAccepted() in onCreate and is handed to the selection
     * screen.
     */
    public List<String> acceptedIds, teamIds;
    /**
     * poolCount is 4 for twelve or more entrants and 2 otherwise; teamsPerPool is the entrant
     * count divided by it with integer division.
     */
    public int poolCount, teamsPerPool;
    /**
     * For knockout rounds, null means the round is not played: updateRoundVisibility nulls skipped
     * rounds and submitClicked skips null lists.
     */
    public List<Matches> pool1Matches, pool2Matches, pool3Matches, pool4Matches, quarterMatches, semiFinalMatches, finalMatches;
    /**
     * roundType is 1 for quarter finals, 2 for semi finals, 3 for final only; selectedRound holds
     * the round code of the match whose venue is being picked, -1 before any pick.
     */
    public int roundType, selectedRound = -1;
    /**
     * One TT3Matches per non-empty pool, sent as the tt3Matches part of the organised matches.
     */
    public List<TT3Matches> poolRounds;
    public RecyclerView.Adapter quarterAdapter, semiFinalAdapter, finalAdapter, pool1Adapter, pool2Adapter, pool3Adapter, pool4Adapter;
    /**
     * Set by onVenueClick so the place result, which arrives later in onActivityResult, knows
     * which match to update.
     */
    public Matches selectedMatch;

    /**
     * Has the shape of a MaterialDialog button callback and does nothing, for buttons that only
     * need to close the dialog.
     */
    public static void ignore(MaterialDialog dialog, DialogAction which) {
        //ignore
    }

    /**
     * Runs for both the checked and the unchecked button of a change, so each case acts only when
     * its own button became checked.
     */
    @OnCheckedChanged({R.id.radio_quater, R.id.radio_semiFinal, R.id.radio_final})
    public void onFormatTypeChanged(RadioButton radioButton) {
        boolean checked = radioButton.isChecked();
        switch (radioButton.getId()) {
            case R.id.radio_quater:
                if (checked) {
                    roundType = 1;
                    updateRoundVisibility(roundType);
                    // Quarter setup also rebuilds the semi and final slots, because
                    // setupQuarterFinals chains into setupSemiFinals and that into
                    // setupFinalMatches.
                    setupQuarterFinals();
                }
                break;
            case R.id.radio_semiFinal:
                if (checked) {
                    roundType = 2;
                    updateRoundVisibility(roundType);
                    setupSemiFinals();
                }
                break;
            case R.id.radio_final:
                if (checked) {
                    roundType = 3;
                    // The final list is built first; updateRoundVisibility then nulls the quarter
                    // and semi lists, leaving only the final in play.
                    setupFinalMatches();
                    updateRoundVisibility(roundType);
                }
                break;
        }
    }

    /**
     * Replaces finalMatches with a fresh one-element list and a new adapter with round code 7, so
     * any date or venue set on an earlier final is dropped; both entrant ids stay null, so the row
     * shows no names.
     */
    public final void setupFinalMatches() {
        finalMatches = new ArrayList<>();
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
        finalMatches.add(finalMatch);
        finalAdapter = new MatchAdapter(finalMatches, 7);
        _finalRecyclerView.setAdapter(finalAdapter);
        finalAdapter.notifyDataSetChanged();
    }

    /**
     * Builds one points row per team id in list order, with played, won, lost, drawn and points
     * all 0; an empty id list gives an empty table.
     */
    public final PointsTable buildPointsTable(List<String> teamIds) {
        PointsTable pointsTable = new PointsTable();
        ArrayList<PointsData> pointsDataList = new ArrayList<>();
        for (int i = 0; i < teamIds.size(); i++) {
            PointsData pointsData = new PointsData();
            pointsData.setTeamId(teamIds.get(i));
            pointsData.setMatchesPlayed(0);
            pointsData.setMatchesWon(0);
            pointsData.setMatchesLost(0);
            pointsData.setMatchesDraw(0);
            pointsData.setTotalPoints(0);
            pointsDataList.add(pointsData);
        }
        pointsTable.setPointsList(pointsDataList);
        return pointsTable;
    }

    /**
     * Four empty slots with pair ids 1 to 4 under round code 5, then the semi and final slots via
     * the chain at the end.
     */
    public final void setupQuarterFinals() {
        quarterMatches = new ArrayList<>();
        int pairCount = 0;
        for (int i = 0; i < 4; i++) {
            Matches matches = new Matches();
            pairCount++;
            matches.setPairId(pairCount);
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
        quarterAdapter = new MatchAdapter(quarterMatches, 5);
        _quarterRecyclerView.setAdapter(quarterAdapter);
        quarterAdapter.notifyDataSetChanged();
        setupSemiFinals();
    }

    /**
     * Two empty slots with pair ids 1 and 2 under round code 6, followed by a fresh final.
     */
    public final void setupSemiFinals() {
        semiFinalMatches = new ArrayList<>();
        int pairCount = 0;
        for (int i = 0; i < 2; i++) {
            Matches matches = new Matches();
            pairCount++;
            matches.setPairId(pairCount);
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
        semiFinalAdapter = new MatchAdapter(semiFinalMatches, 6);
        _semiFinalRecyclerView.setAdapter(semiFinalAdapter);
        semiFinalAdapter.notifyDataSetChanged();
        setupFinalMatches();
    }

    /**
     * Shows the starting round and each later one; for 2 and 3 it also nulls the lists of skipped
     * rounds so submitClicked neither checks nor sends them. roundType 1 changes no list, and any
     * other value changes nothing.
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
            quarterMatches = null;
        }
        if (roundType == 3) {
            _quarterFinalRl.setVisibility(View.GONE);
            _semiFinalRl.setVisibility(View.GONE);
            _finalRl.setVisibility(View.VISIBLE);
            quarterMatches = null;
            semiFinalMatches = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Entrant selection result, also replayed by reshuffle. resultCode is not checked; only a
        // non-null intent carrying a non-empty list goes on.
        if (requestCode == 7788) {
            if (data != null) {
                selectedBuddyIds = (ArrayList<String>) data.getSerializableExtra("selectedBuddies");
                if (selectedBuddyIds != null && selectedBuddyIds.size() > 0) {
                    _selectBuddy.setVisibility(View.GONE);
                    _reShuffle.setVisibility(View.VISIBLE);
                    submit.setVisibility(View.VISIBLE);

                    // Twelve or more entrants use four pools and start at quarter finals; fewer
                    // use two pools and start at semi finals. setChecked also runs
                    // onFormatTypeChanged when it changes the button's state.
                    if (selectedBuddyIds.size() >= 12) {
                        poolCount = 4;
                        _radio_quarter.setVisibility(View.VISIBLE);
                        _radio_quarter.setChecked(true);
                        _radio_final.setVisibility(View.GONE);
                        roundType = 1;
                        updateRoundVisibility(roundType);
                    } else {
                        poolCount = 2;
                        _radio_quarter.setVisibility(View.GONE);
                        _radio_semiFinal.setChecked(true);
                        roundType = 2;
                        updateRoundVisibility(roundType);
                    }

                    _tournamentType_rl.setVisibility(View.VISIBLE);
                    submit.setVisibility(View.VISIBLE);

                    // Examples: 12 entrants give 3 per pool across 4 pools, 16 give 4, and 8
                    // entrants give 4 per pool across 2 pools.
                    teamsPerPool = (selectedBuddyIds.size() / poolCount);

                    List<String> pool1Teams = new ArrayList<>();
                    List<String> pool2Teams = new ArrayList<>();
                    List<String> pool3Teams = new ArrayList<>();
                    List<String> pool4Teams = new ArrayList<>();

                    // Fills pools in order: counter resets after every teamsPerPool entries and
                    // pool moves on. With 8 entrants and teamsPerPool 4, indices 0 to 3 go to pool
                    // 1 and 4 to 7 to pool 2.
                    int counter = 0;
                    int pool = 1;
                    for (int i = 0; i < selectedBuddyIds.size(); i++) {
                        counter++;
                        if (pool == 1) {
                            pool1Teams.add(selectedBuddyIds.get(i));
                        } else if (pool == 2) {
                            pool2Teams.add(selectedBuddyIds.get(i));
                        } else if (pool == 3) {
                            pool3Teams.add(selectedBuddyIds.get(i));
                        } else if (pool == 4) {
                            pool4Teams.add(selectedBuddyIds.get(i));
                        }
                        if (teamsPerPool == counter) {
                            pool++;
                            counter = 0;
                        }
                    }

                    /*POOL 1 MATCH GENERATION*/
                    if (poolCount > 0) {
                        // Round robin inside pool 1: each pair (i, j) with i < j plays once, so n
                        // teams give n(n-1)/2 matches, 3 for three teams (0-1, 0-2, 1-2) and 6 for
                        // four.
                        pool1Matches = new ArrayList<>();
                        int pairCount = 0;
                        for (int i = 0; i < teamsPerPool; i++) {
                            int nextIndex = i + 1;
                            for (int j = nextIndex; j < teamsPerPool; j++) {
                                Matches matches = new Matches();
                                // The value returned by setMatchPairDateTime becomes the running
                                // pairCount for the next match in this pool.
                                pairCount = UiHelper.setMatchPairDateTime(pairCount, 1, matches, null, null);
                                matches.setFirstId(pool1Teams.get(i));
                                StringBuilder matchKeyBuilder = UiHelper.setSecondIdAndNewBuilder(matches, pool1Teams.get(j));
                                // The builder returned by setSecondIdAndNewBuilder is passed on
                                // here together with the tournament, so these two calls must stay
                                // in this order.
                                UiHelper.appendMatchKeyAndSetId(tournament, matchKeyBuilder, "-", matches, "-");
                                UiHelper.setMatchResult(matches, false, false, null, 0);
                                pool1Matches.add(matches);
                            }
                        }

                        // poolRounds is reset only here; pools 2 to 4 append to it, so the pool 1
                        // block has to run first.
                        poolRounds = new ArrayList<>();
                        // A pool with fewer than two teams yields no pairs, adds no round and
                        // keeps its label and list hidden.
                        if (pool1Matches.size() > 0) {
                            TT3Matches matches = UiHelper.createTt3Matches(1);
                            matches.setMatches(pool1Matches);
                            matches.setPointsTable(buildPointsTable(pool1Teams));
                            poolRounds.add(matches);
                            _poolLabel1.setVisibility(View.VISIBLE);
                            _recyclerViewPool1.setVisibility(View.VISIBLE);
                        }

                        // The adapter is attached even to an empty list, for which getItemCount
                        // reports 0.
                        pool1Adapter = new MatchAdapter(pool1Matches, 1);
                        _recyclerViewPool1.setAdapter(pool1Adapter);
                        pool1Adapter.notifyDataSetChanged();
                    }

                    /*POOL 2 MATCH GENERATION*/
                    if (poolCount > 1) {
                        // Same round robin as pool 1 over pool 2's entrants, appended to
                        // poolRounds as pool 2; runs for both two and four pools.
                        pool2Matches = new ArrayList<>();
                        int pairCount = 0;
                        for (int i = 0; i < teamsPerPool; i++) {
                            int nextIndex = i + 1;
                            for (int j = nextIndex; j < teamsPerPool; j++) {
                                Matches matches = new Matches();
                                pairCount = UiHelper.setMatchPairDateTime(pairCount, 1, matches, null, null);
                                matches.setFirstId(pool2Teams.get(i));
                                StringBuilder matchKeyBuilder = UiHelper.setSecondIdAndNewBuilder(matches, pool2Teams.get(j));
                                UiHelper.appendMatchKeyAndSetId(tournament, matchKeyBuilder, "-", matches, "-");
                                UiHelper.setMatchResult(matches, false, false, null, 0);
                                pool2Matches.add(matches);
                            }
                        }
                        if (pool2Matches.size() > 0) {
                            TT3Matches matches = UiHelper.createTt3Matches(2);
                            matches.setMatches(pool2Matches);
                            matches.setPointsTable(buildPointsTable(pool2Teams));
                            poolRounds.add(matches);
                            _poolLabel2.setVisibility(View.VISIBLE);
                            _recyclerViewPool2.setVisibility(View.VISIBLE);
                        }

                        pool2Adapter = new MatchAdapter(pool2Matches, 2);
                        _recyclerViewPool2.setAdapter(pool2Adapter);
                        pool2Adapter.notifyDataSetChanged();
                    }

                    /*POOL 3 MATCH GENERATION*/
                    if (poolCount > 2) {
                        // Pool 3 exists only when poolCount is 4, which takes twelve or more
                        // entrants.
                        pool3Matches = new ArrayList<>();
                        int pairCount = 0;
                        for (int i = 0; i < teamsPerPool; i++) {
                            int nextIndex = i + 1;
                            for (int j = nextIndex; j < teamsPerPool; j++) {
                                Matches matches = new Matches();
                                pairCount = UiHelper.setMatchPairDateTime(pairCount, 1, matches, null, null);
                                matches.setFirstId(pool3Teams.get(i));
                                StringBuilder matchKeyBuilder = UiHelper.setSecondIdAndNewBuilder(matches, pool3Teams.get(j));
                                UiHelper.appendMatchKeyAndSetId(tournament, matchKeyBuilder, "-", matches, "-");
                                UiHelper.setMatchResult(matches, false, false, null, 0);
                                pool3Matches.add(matches);
                            }
                        }
                        if (pool3Matches.size() > 0) {
                            TT3Matches matches = UiHelper.createTt3Matches(3);
                            matches.setMatches(pool3Matches);
                            matches.setPointsTable(buildPointsTable(pool3Teams));
                            poolRounds.add(matches);
                            _poolLabel3.setVisibility(View.VISIBLE);
                            _recyclerViewPool3.setVisibility(View.VISIBLE);
                        }

                        pool3Adapter = new MatchAdapter(pool3Matches, 3);
                        _recyclerViewPool3.setAdapter(pool3Adapter);
                        pool3Adapter.notifyDataSetChanged();
                    }

                    /*POOL 4 MATCH GENERATION*/
                    if (poolCount > 3) {
                        // Pool 4 likewise exists only with four pools; its round is appended last.
                        pool4Matches = new ArrayList<>();
                        int pairCount = 0;
                        for (int i = 0; i < teamsPerPool; i++) {
                            int nextIndex = i + 1;
                            for (int j = nextIndex; j < teamsPerPool; j++) {
                                Matches matches = new Matches();
                                pairCount = UiHelper.setMatchPairDateTime(pairCount, 1, matches, null, null);
                                matches.setFirstId(pool4Teams.get(i));
                                StringBuilder matchKeyBuilder = UiHelper.setSecondIdAndNewBuilder(matches, pool4Teams.get(j));
                                UiHelper.appendMatchKeyAndSetId(tournament, matchKeyBuilder, "-", matches, "-");
                                UiHelper.setMatchResult(matches, false, false, null, 0);
                                pool4Matches.add(matches);
                            }
                        }
                        if (pool4Matches.size() > 0) {
                            TT3Matches matches = UiHelper.createTt3Matches(4);
                            matches.setMatches(pool4Matches);
                            matches.setPointsTable(buildPointsTable(pool4Teams));
                            poolRounds.add(matches);
                            _poolLabel4.setVisibility(View.VISIBLE);
                            _recyclerViewPool4.setVisibility(View.VISIBLE);
                        }

                        pool4Adapter = new MatchAdapter(pool4Matches, 4);
                        _recyclerViewPool4.setAdapter(pool4Adapter);
                        pool4Adapter.notifyDataSetChanged();
                    }

                    // The knockout slots are rebuilt here as well because setChecked fires no
                    // change event when the button is already checked, as happens on a reshuffle.
                    if (roundType == 1) {
                        setupQuarterFinals();
                    } else if (roundType == 2) {
                        setupSemiFinals();
                    }
                }
            }
        }

        // Place picker result for the match stored in selectedMatch by onVenueClick.
        if (requestCode == 14578) {
            if (resultCode == RESULT_OK) {
                Place place = Autocomplete.getPlaceFromIntent(data);
                // The geocoder is used only to split the picked address into city, state and
                // country in the device's locale.
                Geocoder geocoder = new Geocoder(context, Locale.getDefault());
                LatLng latLng = place.getLatLng();
                try {
                    // Only the first geocoder match is used. If the list is empty, city, state
                    // and country stay null.
                    List<Address> addressList = geocoder.getFromLocationName(place.getAddress(), 1);
                    Address first = addressList == null || addressList.isEmpty() ? null : addressList.get(0);
                    String city = first == null ? null : first.getLocality();
                    String state = first == null ? null : first.getAdminArea();
                    String country = first == null ? null : first.getCountryName();
                    // All three parts are required; otherwise the match is left as it was and a
                    // toast asks for a fuller location.
                    if (city != null && state != null && country != null) {
                        selectedMatch.setLocation(place.getAddress());
                        // Coordinates come from the picked place itself, not from the geocoder's
                        // address.
                        selectedMatch.setLatitude(latLng.latitude);
                        selectedMatch.setLongitude(latLng.longitude);
                        selectedMatch.setCountry(country);
                        selectedMatch.setState(state);
                        selectedMatch.setCity(city);

                        // Refreshes only the adapter whose round code was stored: 1 to 4 for
                        // pools, 5 quarter, 6 semi, 7 final.
                        if (selectedRound == 1) pool1Adapter.notifyDataSetChanged();
                        else if (selectedRound == 2) pool2Adapter.notifyDataSetChanged();
                        else if (selectedRound == 3) pool3Adapter.notifyDataSetChanged();
                        else if (selectedRound == 4) pool4Adapter.notifyDataSetChanged();
                        else if (selectedRound == 5) quarterAdapter.notifyDataSetChanged();
                        else if (selectedRound == 6) semiFinalAdapter.notifyDataSetChanged();
                        else if (selectedRound == 7) finalAdapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(context, "Please provide location with city,state & country.", Toast.LENGTH_SHORT).show();
                    }

                } catch (IOException e) {
                    // A geocoder failure leaves the match unchanged; the trace is only logged.
                    e.printStackTrace();
                }

            } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                // A picker error hands the result intent to PlaceResultHandler with the context.
                PlaceResultHandler.handleResult(context, data);
            }
        }

        // Passed up for every request code, including the two handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_d_organise_t_t3_matches);
        // Binding has to come before any use of the annotated views, starting with the submit
        // listener on the next line.
        ButterKnife.bind(this);
        submit.setOnClickListener(v -> submitClicked());
        // The stored device id stands in when no user is signed in; with neither, finish() is
        // called.
        String pref_user_cno = PreferenceStore.getInstance().getString("deviceId", null);
        if (currentUser != null)
            pref_user_cno = currentUser.getContactNo();
        else if (pref_user_cno == null) finish();

        // All seven lists get the same setup: fixed size, no nested scrolling, and a vertical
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

        _quarterRecyclerView.setHasFixedSize(true);
        _quarterRecyclerView.setNestedScrollingEnabled(false);
        _quarterRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        _semiFinalRecyclerView.setHasFixedSize(true);
        _semiFinalRecyclerView.setNestedScrollingEnabled(false);
        _semiFinalRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        _finalRecyclerView.setHasFixedSize(true);
        _finalRecyclerView.setNestedScrollingEnabled(false);
        _finalRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                Gson gson = new Gson();
                // Each extra is a JSON string decoded with Gson; a missing extra gives a null
                // string and so a null object.
                tournament = gson.fromJson(bundle.getString("tournament"), Tournaments.class);
                // Parsed but not used on this screen
                OrganizedMatches organizedMatches = gson.fromJson(bundle.getString("tt23Matches"), OrganizedMatches.class);
                // The anonymous TypeToken subclass keeps the generic List<User> type that Gson
                // needs to build list elements.
                Type userListType = new TypeToken<List<User>>() {
                }.getType();
                users = gson.fromJson(bundle.getString("users"), userListType);
                Type teamListType = new TypeToken<List<Team>>() {
                }.getType();
                teams = gson.fromJson(bundle.getString("teams"), teamListType);

                // acceptedIds is assigned inside the condition; the select button appears only
                // when both the tournament and its accepted list exist, which selectEntrants
                // relies on.
                if (tournament != null && (acceptedIds = tournament.getAccepted()) != null) {
                    if (tournament.getTournamentMode().equalsIgnoreCase("buddy")) {
                        _selectBuddy.setText("Select Buddies");
                    } else {
                        _selectBuddy.setText("Select Teams");
                    }
                    _selectBuddy.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Fills one side of a match row: cno is a contact number in buddy mode and a team id in any
     * other mode.
     */
    public static void loadProfileImage(DOrganiseTT3MatchesActivity activity, TextView textView, CircleImageView imageView, String cno, String mode) {
        String icon = null;

        if ("buddy".equalsIgnoreCase(mode)) {
            User user = null;
            if (activity.users != null && !activity.users.isEmpty()) {
                for (User user1 : activity.users) {
                    // The first user with an equal contact number wins.
                    if (user1.getContactNo().equals(cno)) {
                        user = user1;
                        break;
                    }
                }

            }

            // An unknown contact number leaves both views as they were.
            if (user == null) return;
            // When showUserNameAndPic returns null or the picture string is empty, a gender-based
            // default avatar is used instead of loading a picture.
            if (UiHelper.showUserNameAndPic(user, textView) == null || user.getProfilePic().isEmpty()) {
                imageView.setImageResource(user.getGender().equalsIgnoreCase("Male") ? R.drawable.male_profile_avator_black_24dp : R.drawable.female_profile_avator_black_24dp);
                return;
            }

            icon = user.getProfilePic();
        } else {
            Team team = null;
            if (activity.teams != null && !activity.teams.isEmpty()) {
                for (Team team1 : activity.teams) {
                    if (team1.getTeamId().equals(cno)) {
                        team = team1;
                        break;
                    }
                }
            }

            // A missing team, a null result from showTeamNameAndIcon, or an empty icon all fall
            // back to the default team icon.
            if (team == null || UiHelper.showTeamNameAndIcon(team, textView) == null || TextUtils.isEmpty(team.getTeamIcon())) {
                imageView.setImageResource(R.drawable.team_icon_black_24dp);
                return;
            }
            icon = team.getTeamIcon();
        }

        // Glide gets the application context, so the load follows the application's lifecycle
        // rather than this activity's.
        Glide.with(activity.context.getApplicationContext())
                .load(icon)
                .into(imageView);
    }

    /**
     * Submit: every pool and knockout match needs a date and a venue. The tournament is then
     * saved as scheduled, and OrganiseTT3MatchesCallback sends the organised matches.
     */
    public void submitClicked() {
        // Lists that were nulled or never built are skipped, so only matches in play are checked
        // and a missing round cannot cause a failure here.
        List<Matches> all = new ArrayList<>();
        for (List<Matches> list : Arrays.asList(pool1Matches, pool2Matches, pool3Matches, pool4Matches,
                quarterMatches, semiFinalMatches, finalMatches)) {
            if (list != null) {
                all.addAll(list);
            }
        }
        for (Matches match : all) {
            // The first match without a date or a location stops the submit with a toast; time is
            // not checked on its own.
            if (match.getDate() == null || match.getLocation() == null) {
                Toast.makeText(this, "Please select date time and venue for all matches.", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        OrganizedMatches organizedMatches = new OrganizedMatches();
        // Nulled knockout lists are sent as null, so the request carries only the rounds actually
        // played.
        organizedMatches.setTtType(tournament.getTournamentType());
        organizedMatches.setTt3Matches(poolRounds);
        organizedMatches.setQuarterFinals(quarterMatches);
        organizedMatches.setSemiFinals(semiFinalMatches);
        // The final goes out as one object, the first element of finalMatches.
        if (finalMatches != null && !finalMatches.isEmpty()) {
            organizedMatches.setFinals(finalMatches.get(0));
        }
        // The tournament's match type names the first knockout round chosen on this screen.
        if (roundType == 1) {
            tournament.setMatchType("Quarter final");
        } else if (roundType == 2) {
            tournament.setMatchType("Semi final");
        } else if (roundType == 3) {
            tournament.setMatchType("Final");
        }
        tournament.setScheduledTournament(true);
        tournament.setPoolType("even");
        // The loading dialog is shown before the request starts.
        dialogHelper.showLoadingDialog("Saving...", false);
        saveOrganisedTournament(organizedMatches);
    }

    /** Saves the scheduled demo tournament (demo-tournaments/update-tournament). */
    public void saveOrganisedTournament(OrganizedMatches organizedMatches) {
        // The tournament, already marked scheduled with even pools by submitClicked, is the
        // request body; the callback is built with this activity and the organised matches.
        SportsApiCalls.fetchTournamentList(tournament, new OrganiseTT3MatchesCallback(this, organizedMatches));
    }

    /** Then sends its organised matches (demo-tournaments/organize-tt23). */
    public void sendOrganisedMatches(OrganizedMatches organizedMatches, ResponseListener listener) {
        // The matches are sent under the tournament's id, so the tournament must still be set when
        // the callback calls this.
        SportsApiCalls.updateOrganizedMatches(tournament.getTournamentId(), organizedMatches, listener);
    }

    /** "Select Buddies / Teams": the accepted entrants to split into pools, back under 7788 as "selectedBuddies". */
    @OnClick(R.id.selectBuddy)
    public void selectEntrants() {
        // acceptedIds is copied into an ArrayList because putStringArrayListExtra takes only that
        // type; users and teams travel as JSON strings, as they arrived.
        Intent intent = new Intent(this, selectionScreen());
        intent.putExtra("tournamentId", tournament.getTournamentId());
        intent.putExtra("tournamentMode", tournament.getTournamentMode());
        intent.putExtra("tournamentType", tournament.getTournamentType());
        intent.putStringArrayListExtra("acceptedIds", new ArrayList<>(acceptedIds));
        intent.putExtra("users", new Gson().toJson(users));
        intent.putExtra("teams", new Gson().toJson(teams));
        startActivityForResult(intent, 7788);
    }

    /**
     * Returns the selection screen's class, separate so the target of selectEntrants can be
     * changed in one place.
     */
    public Class<?> selectionScreen() {
        return DBuddiesTeamsSelectionForFixtureActivity.class;
    }

    /** Reshuffle: the same entrants in a new random order fill the pools again. */
    @OnClick(R.id.reShuffle)
    public void reshuffle() {
        // Shuffles in place and replays the selection result, which rebuilds every pool match, its
        // key and the knockout slots, so dates and venues set before are lost. The button appears
        // only after a non-empty selection, so the list exists here.
        Collections.shuffle(selectedBuddyIds);
        onActivityResult(7788, RESULT_OK, new Intent().putExtra("selectedBuddies", selectedBuddyIds));
    }

    /**
     * Static accessor for the inherited dialogHelper; getHelper below returns the same object.
     */
    public static DialogHelper getPresenter(DOrganiseTT3MatchesActivity activity) {
        return activity.dialogHelper;
    }

    public static DialogHelper getHelper(DOrganiseTT3MatchesActivity activity) {
        return activity.dialogHelper;
    }

    /**
     * Shows one list of matches; round is 1 to 4 for pools, 5 quarter, 6 semi, 7 final, and is
     * copied into selectedRound or handed to the date listener so results can find the right list.
     */
    public class MatchAdapter extends RecyclerView.Adapter {

        public List<Matches> matches;
        public int round;

        public MatchAdapter(List<Matches> matches, int round) {
            this.matches = matches;
            this.round = round;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // Inflates the row without attaching it, leaving that to RecyclerView.
            View view = UiHelper.inflateViewNoAttach(viewGroup, R.layout.organise_match_list_item, null);
            return new MatchViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            // Every holder comes from onCreateViewHolder, so the cast always sees a
            // MatchViewHolder.
            MatchViewHolder viewHolder = (MatchViewHolder) holder;

            // The date is written by appendMatchDate with a space, then the time is appended,
            // giving date then time.
            if (matches.get(position).getDate() != null) {
                StringBuilder builder = new StringBuilder();
                UiHelper.appendMatchDate(matches.get(position), builder, " ");
                viewHolder.matchDateTime.setText(builder.append(matches.get(position).getTime()).toString());
            }

            if (matches.get(position).getLocation() != null) {
                viewHolder.matchVenue.setText(matches.get(position).getLocation());
            }

            // Entrant names and pictures appear only once an id is set, so knockout slots show
            // empty sides.
            if (matches.get(position).getFirstId() != null) {
                DOrganiseTT3MatchesActivity.loadProfileImage(DOrganiseTT3MatchesActivity.this, viewHolder.team1Name, viewHolder.team1Icon, matches.get(position).getFirstId(), tournament.getTournamentMode());
            }

            if (matches.get(position).getSecondId() != null) {
                DOrganiseTT3MatchesActivity.loadProfileImage(DOrganiseTT3MatchesActivity.this, viewHolder.team2Name, viewHolder.team2Icon, matches.get(position).getSecondId(), tournament.getTournamentMode());
            }

            // The listeners capture the position at bind time; notifyDataSetChanged rebinds them
            // after each change.
            viewHolder.matchDateTime.setOnClickListener(view -> onDateTimeClick(position, view));

            viewHolder.matchVenue.setOnClickListener(view -> onVenueClick(position, view));
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty.
            if (matches == null) {
                return 0;
            } else {
                return matches.size();
            }
        }

        /**
         * Stores the match and this adapter's round code before the picker opens, because the
         * result returns in onActivityResult without that context.
         */
        public void onVenueClick(int position, View view) {
            Matches match = matches.get(position);
            selectedMatch = match;
            selectedRound = round;
            // Places is set up once per process, on the first venue pick.
            if (!Places.isInitialized()) {
                Places.initialize(DOrganiseTT3MatchesActivity.this, apiKey);
            }
            // ADDRESS and LAT_LNG are what onActivityResult reads from the returned place.
            List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG);

            Intent intent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, fields).build(DOrganiseTT3MatchesActivity.this);
            startActivityForResult(intent, 14578);
        }

        /**
         * Opens a 24-hour date-time picker for one match; the chosen value is handled by
         * TT3MatchDateListener.
         */
        public void onDateTimeClick(int position, View view) {
            final Matches match = matches.get(position);
            // Date and time are limited to the tournament's start and end dates
            SwitchDateTimeDialogFragment dateTimeDialog = SwitchDateTimeDialogFragment.newInstance("Match Date Time", "OK", "Cancel");
            dateTimeDialog.startAtCalendarView();
            dateTimeDialog.set24HoursMode(true);
            // The tournament's start and end dates, parsed by AppUtils.parseDate, bound the
            // picker, and it opens on the start date.
            dateTimeDialog.setMinimumDateTime(AppUtils.parseDate(tournament.getStartDate()));
            dateTimeDialog.setMaximumDateTime(AppUtils.parseDate(tournament.getEndDate()));
            dateTimeDialog.setDefaultDateTime(AppUtils.parseDate(tournament.getStartDate()));
            // The listener gets this activity, the match object itself and the round code, so it
            // can update that match and refresh its list.
            dateTimeDialog.setOnButtonClickListener(new TT3MatchDateListener(DOrganiseTT3MatchesActivity.this, match, round));
            dateTimeDialog.show(getSupportFragmentManager(), "dialog_time");
        }

        /**
         * Holds the row's views, looked up once when the holder is created so binding does not
         * search the view tree again.
         */
        public class MatchViewHolder extends RecyclerView.ViewHolder {
            public CircleImageView team1Icon;
            public TextView team1Name;
            public CircleImageView team2Icon;
            public TextView team2Name;
            public EditText matchDateTime;
            public TextView matchVenue;

            public MatchViewHolder(@NonNull View itemView) {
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
}
