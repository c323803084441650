/*
 * Lets an organiser draw the fixture for a demo tournament, either as a single knockout bracket or
 * as pools that each run a knockout, and then save it. The tournament, users, teams and any
 * existing fixture arrive as intent extras, and the chosen entrants come back from a selection
 * screen under request 7788. From those entrants the activity builds a Fixture tree of rounds and
 * pairs and shows it in one or more DFixtureHomeFragment instances. Semifinal and final dates and
 * venues are written straight into the FixturePair objects, with venues resolved through Places
 * autocomplete under request 14578. Saving stores the fixture first and only then saves the
 * tournament as scheduled.
 */
package com.caltazo.ssp;

import com.google.gson.JsonObject;
import app.callbacks.DCreateFixtureCallback;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.storage.PreferenceStore;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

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
import com.caltazo.ssp.application.PlaydiatorApplication;
import com.caltazo.ssp.fragments.tournament.demos.DFixtureHomeFragment;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.fixtures.Fixture;
import com.caltazo.ssp.models.tournaments.fixtures.FixtureList;
import com.caltazo.ssp.models.tournaments.fixtures.FixturePair;
import com.caltazo.ssp.models.tournaments.fixtures.FixturePool;
import com.caltazo.ssp.models.tournaments.fixtures.FixtureType1;
import com.caltazo.ssp.models.tournaments.fixtures.FixtureType2;
import com.caltazo.ssp.models.users.User;

import app.base.BaseActivity;
import app.util.AppUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.DialogAction;
import e.l.b.d.h.a.PlaceResultHandler;
import com.google.gson.reflect.TypeToken;
import com.kunzisoft.switchdatetime.SwitchDateTimeDialogFragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DCreateFixtureActivity extends BaseActivity
{
    /**
     * Places API key, used to initialise Places the first time a venue is picked.
     */
    @BindString(R.string.place_api_key)
    public String apiKey;
    public Tournaments tournaments;
    /**
     * 1 means plain knockout and 2 means pool-based knockout; the default of 1 matches the
     * knockout radio button that onCreate checks.
     */
    public int tournamentType = 1;
    /**
     * Raw JSON from the intent, kept so the same strings can be forwarded to the selection screen
     * without re-serialising.
     */
    public List<String> memberIds;
    public List<User> users;
    public List<Team> teams;
    public Fixture fixture;
    public String teamsJson, usersJson;
    /**
     * poolCount and playersPerPool drive buildPoolFixtures; venueIndex (1 = semifinal 1, 2 =
     * semifinal 2, 3 = final) tells the place result which venue label to fill.
     */
    public int poolCount, venueIndex;
    public int playersPerPool;
    /**
     * Entrant ids returned by the selection screen; their order decides who meets whom in the
     * first round.
     */
    public ArrayList<String> selectedBuddies;
    /**
     * Holds the most recently added bracket fragment; after addPoolFragments it is the last pool's
     * fragment.
     */
    public DFixtureHomeFragment df;
    /**
     * Accepted entrant ids from the tournament; fewer than 8 disables the pool option.
     */
    public List<String> accepted;
    /**
     * Pair whose venue is being picked, set in pickVenue and filled in when the autocomplete
     * result returns.
     */
    public FixturePair currentPair;

    ///radio buttons
    @BindView(R.id.radio_group_tournament_type)
    public RadioGroup _radioGroupTournamentType;

    @BindView(R.id.tournament_knockout)
    public RadioButton _tournament_knockout;
    @BindView(R.id.tournament_Pool_based_knockout)
    public RadioButton _tournament_Pool_based_knockout;

    @BindView(R.id.save)
    public CardView _save;
    @BindView(R.id.select_buddies_teams)
    public Button _selectBuddiesTeams;
    @BindView(R.id.re_shuffle)
    public RelativeLayout _reShuffle;
    @BindView(R.id.tournamentType_rl)
    public RelativeLayout _tournamentType_rl;


    /**
     * Both radio buttons share this handler, and it fires on uncheck as well as check, so only the
     * button that became checked changes tournamentType.
     */
    @OnCheckedChanged({R.id.tournament_knockout, R.id.tournament_Pool_based_knockout})
    public void onTournamentTypeChanged(RadioButton radioButton) {
        switch (radioButton.getId())
        {
            case R.id.tournament_knockout:
                if (radioButton.isChecked())
                    tournamentType = 1;
                break;
            case R.id.tournament_Pool_based_knockout:
                if (radioButton.isChecked())
                    tournamentType = 2;
                break;
        }
    }

    //semifinal
    @BindView(R.id.semifinal_ll)
    public LinearLayout _semifinal_ll;
    @BindView(R.id.semifinal1_ll)
    public LinearLayout _semifinal1_ll;
    @BindView(R.id.semifinal2_rl)
    public LinearLayout _semifinal2_rl;
    @BindView(R.id.other_3rd_4th_team1_name)
    public TextView _semiTeam1Name;
    @BindView(R.id.other_3rd_4th_team2_name)
    public TextView _semiTeam2Name;
    @BindView(R.id.other_3rd_4th_team3_name)
    public TextView _semiTeam3Name;
    @BindView(R.id.other_3rd_4th_team4_name)
    public TextView _semiTeam4Name;

    @BindView(R.id.final_rl)
    public LinearLayout _final_rl;
    @BindView(R.id.final_1st_2nd_team1_name)
    public TextView _finalTeam1Name;
    @BindView(R.id.final_1st_2nd_team2_name)
    public TextView _finalTeam2Name;
    @BindView(R.id.final_1st_2nd_team1_icon)
    public CircleImageView _finalTeam1Icon;
    @BindView(R.id.final_1st_2nd_team2_icon)
    public CircleImageView _finalTeam2Icon;
    @BindView(R.id.team1_icon)
    public CircleImageView _team1Icon;
    @BindView(R.id.team2_icon)
    public CircleImageView _team2Icon;
    @BindView(R.id.team3_icon)
    public CircleImageView _team3Icon;
    @BindView(R.id.team4_icon)
    public CircleImageView _team4Icon;
    @BindView(R.id.pool_label_tv1)
    public TextView _poolLabel1;
    @BindView(R.id.pool_label_tv2)
    public TextView _poolLabel2;
    @BindView(R.id.pool_label_tv3)
    public TextView _poolLabel3;
    @BindView(R.id.pool_label_tv4)
    public TextView _poolLabel4;
    @BindView(R.id.semifinal_tv)
    public TextView _semifinal;
    @BindView(R.id.final_tv)
    public TextView _finalMatch;
    @BindView(R.id.semi_1_match_dt_value)
    public EditText _matchDateTimeSemi1;
    @BindView(R.id.semi_2_match_dt_value)
    public EditText _matchDateTimeSemi2;
    @BindView(R.id.final_match_dt_value)
    public EditText _matchDateTimeFinal;
    @BindView(R.id.semi_1_venue_value)
    public TextView _semi1MatchVenue;
    @BindView(R.id.semi_2_venue_value)
    public TextView _semi2MatchVenue;
    @BindView(R.id.final_venue_value)
    public TextView _finalMatchVenue;

    /**
     * Reads the tournament, users, teams and fixture from the extras, then sets up the type radio
     * buttons and the selection button label from the accepted list.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_d_create_fixture);
        ButterKnife.bind(this);
        SharedPreferences prefs = PreferenceStore.getPrefs();
        // The screen closes when there is neither a signed-in user nor a stored device id.
        String deviceId = prefs.getString("deviceId", null);
        if (currentUser != null) {
            currentUser.getContactNo();
        } else if (deviceId == null) {
            finish();
        }
        if (getIntent() != null) {
            Bundle extras = getIntent().getExtras();
            tournaments = (Tournaments) extras.getSerializable("tournament");
            Gson gson = new Gson();
            usersJson = extras.getString("users");
            // The users and teams arrive as JSON lists, so a TypeToken supplies the generic list
            // type Gson needs.
            users = gson.fromJson(usersJson, new TypeToken<List<User>>() {
            }.getType());

            teamsJson = extras.getString("teams");
            teams = gson.fromJson(teamsJson, new TypeToken<List<Team>>() {
            }.getType());

            String fixtureJson = extras.getString("fixture");
            fixture = gson.fromJson(fixtureJson, Fixture.class);

            if (tournaments != null) {
                accepted = tournaments.getAccepted();
                if (accepted != null) {
                    // Knockout is always preselected; pool-based knockout is enabled only when at
                    // least 8 entrants have accepted.
                    if (accepted.size() < 8) {
                        _tournament_knockout.setChecked(true);
                        _tournament_Pool_based_knockout.setEnabled(false);
                    } else {
                        _tournament_knockout.setChecked(true);
                        _tournament_Pool_based_knockout.setEnabled(true);
                    }
                    // Mode "buddy" (case-insensitive) means individual players, and any other mode
                    // means teams. Both labels are set only when an accepted list is present.
                    if (tournaments.getTournamentMode().equalsIgnoreCase("buddy")) {
                        _selectBuddiesTeams.setText("Select players");
                    } else {
                        _selectBuddiesTeams.setText("Select teams");
                    }
                }
            }
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Stores the current screen height in pixels on the application object, refreshed each
        // time the screen resumes.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        PlaydiatorApplication.getInstance().minHeight = height;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Entrants chosen: after a non-empty selection the button is hidden and both type buttons
        // are locked, so the drawn fixture cannot switch between bracket and pools.
        if (requestCode == 7788) {
            if (data != null) {
                selectedBuddies = (ArrayList<String>) data.getSerializableExtra("selectedBuddies");
                if (selectedBuddies != null && selectedBuddies.size() > 0) {
                    ///add generated bracket to fragment
                    _selectBuddiesTeams.setVisibility(View.GONE);
                    _tournament_knockout.setEnabled(false);
                    _tournament_Pool_based_knockout.setEnabled(false);
                    _reShuffle.setVisibility(View.VISIBLE);
                    _save.setVisibility(View.VISIBLE);

                    // Knockout bracket: each pass of the outer loop makes one round with half as
                    // many players as the one before. With 8 entrants the rounds hold 4, 2 and 1
                    // pairs. With 6 entrants they hold 3 pairs, then 1 pair (l = 3, then l = 1
                    // stops).
                    if (tournamentType == 1) {
                        fixture = new Fixture();
                        FixtureType1 fixtureType1 = new FixtureType1();
                        ArrayList<FixtureList> fixtureLists = new ArrayList<>();
                        FixtureList fixtureList;
                        FixturePair fixturePair;
                        ArrayList<FixturePair> fixturePairs;
                        int k = 0;
                        for (int l = selectedBuddies.size(); l > 1; l = l / 2) {
                            fixturePairs = new ArrayList<>();
                            fixtureList = new FixtureList();
                            // pair ids restart at 1 in every round
                            int pc = 0;
                            for (int i = 0; i < (l / 2); i++) {
                                fixturePair = new FixturePair();
                                pc = pc + 1;
                                fixturePair.setPairId(pc);
                                fixturePair.setDate(null);
                                fixturePair.setTime(null);
                                fixturePair.setEnded(false);
                                fixturePair.setWinnerId(null);
                                // Only the first round gets real entrants, and pair i takes
                                // entries 2i and 2i+1, e.g. pair 3 gets indexes 4 and 5. Later
                                // rounds start empty with null ids and match id.
                                if (k == 0) {
                                    fixturePair.setFirstId(selectedBuddies.get(i + (i)));///team id or user id
                                    fixturePair.setSecondId(selectedBuddies.get(i + (i + 1)));///team id or user id
                                    // A match id is the tournament id, first id and second id
                                    // joined by hyphens.
                                    fixturePair.setMatchId(tournaments.getTournamentId() + "-" + fixturePair.getFirstId() + "-" + fixturePair.getSecondId());
                                } else {
                                    fixturePair.setMatchId(null);
                                    fixturePair.setFirstId(null);///team id or user id
                                    fixturePair.setSecondId(null);///team id or user id
                                }
                                fixturePairs.add(fixturePair);
                            }
                            fixtureList.setFixturePairs(fixturePairs);
                            fixtureLists.add(fixtureList);
                            k = 1;
                        }
                        fixtureType1.setFixtureList(fixtureLists);
                        fixture.setParticipant(selectedBuddies.size());
                        fixture.setType(tournamentType);
                        fixture.setFixtureType1(fixtureType1);
                        addBracketFragment();
                    } else {
                        // Pool sizes: 8 entrants give 2 pools of 4 and 64 give 4 pools of 16,
                        // which also needs semifinals. 16 or 32 entrants ask the user for the pool
                        // size, and the fixture is then built later in the dialog callback. No
                        // other size builds a pool fixture.
                        if (selectedBuddies.size() == 8) {
                            playersPerPool = 4;
                            poolCount = 2;
                            buildPoolFixtures();
                        } else if (selectedBuddies.size() == 16 || selectedBuddies.size() == 32) {
                            showPoolSizeDialog();
                        } else if (selectedBuddies.size() == 64) {
                            playersPerPool = 16;
                            poolCount = 4;
                            _semifinal.setVisibility(View.VISIBLE);
                            _semifinal_ll.setVisibility(View.VISIBLE);
                            buildPoolFixtures();
                        }
                        // The final views are shown for every pool-based selection, including
                        // while the pool-size dialog is still open.
                        _finalMatch.setVisibility(View.VISIBLE);
                        _final_rl.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else if (requestCode == 14578) {
            if (resultCode == RESULT_OK) {
                Place place = Autocomplete.getPlaceFromIntent(data);
                Geocoder geocoder = new Geocoder(context, Locale.getDefault());
                LatLng latLng = place.getLatLng();
                String city, state, country;
                try {
                    // Geocoding runs synchronously on the calling thread and asks for at most one
                    // match. An empty result leaves city, state and country null.
                    List<Address> addressList = geocoder.getFromLocationName(place.getAddress(), 1);
                    Address first = addressList == null || addressList.isEmpty() ? null : addressList.get(0);
                    city = first == null ? null : first.getLocality();
                    state = first == null ? null : first.getAdminArea();
                    country = first == null ? null : first.getCountryName();
                    // An I/O failure in geocoding is only logged, leaving currentPair and the
                    // labels unchanged.
                    if (city != null && state != null && country != null) {
                        currentPair.setLocation(place.getAddress());
                        currentPair.setLatitude(latLng.latitude);
                        currentPair.setLongitude(latLng.longitude);
                        currentPair.setCountry(country);
                        currentPair.setState(state);
                        currentPair.setCity(city);
                        // The venue label is chosen by the venueIndex stored in pickVenue.
                        if (venueIndex == 1) {
                            _semi1MatchVenue.setText(place.getAddress());
                        } else if (venueIndex == 2) {
                            _semi2MatchVenue.setText(place.getAddress());
                        } else if (venueIndex == 3) {
                            _finalMatchVenue.setText(place.getAddress());
                        }
                    } else {
                        Toast.makeText(context, "Please provide location with city,state & country.", Toast.LENGTH_SHORT).show();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                // The autocomplete error is passed on together with the returned intent.
                PlaceResultHandler.handleResult(context, data);
            }
        }
        // Passed on for every request code, after the codes handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Offers two pool sizes and derives poolCount from the choice. With 16 entrants, "4" gives 4
     * pools and "8" gives 2. With 32 entrants, "8" gives 4 pools and "16" gives 2.
     */
    public final void showPoolSizeDialog()
    {
        String[] pools = null;
        if (selectedBuddies.size() == 16) {
            pools = new String[]{"4", "8"};
        } else if (selectedBuddies.size() == 32) {
            pools = new String[]{"8", "16"};
        }

        MaterialDialog.Builder dialog = new MaterialDialog.Builder(this);
        dialog.title("Select No. of player per pool.");
        dialog.items(pools);
        // The callback parses the chosen label as players per pool, so the labels must stay
        // numeric. Returning true confirms the choice.
        dialog.itemsCallbackSingleChoice(0, (dialog1, itemView, which, text) -> {
            playersPerPool = Integer.parseInt(text.toString());
            poolCount = (selectedBuddies.size()) / (playersPerPool);
            showSemifinalViews();
            buildPoolFixtures();
            return true;
        });
        dialog.positiveText("Select");
        dialog.show();
    }

    /**
     * Semifinal views are needed only when there are 4 pools; with 2 pools the two pool winners go
     * straight into the final.
     */
    public final void showSemifinalViews()
    {
        if (poolCount == 4) {
            _semifinal.setVisibility(View.VISIBLE);
            _semifinal_ll.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the single knockout bracket in the main container, passing the fixture, tournament,
     * users and teams directly as fields. Only the type and mode go into arguments.
     */
    public final void addBracketFragment() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", tournamentType);
        bundle.putString("fixtureMode", "create");
        df = new DFixtureHomeFragment();
        df.setArguments(bundle);
        df.tournament = tournaments;
        df.fixture = fixture;
        df.users = users;
        df.teams = teams;

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.fixtureContainer, df, "brackets_home_fragment");
        ft.commit();
        // Runs the commit at once, so the fragment is attached before this method returns.
        fm.executePendingTransactions();
    }

    /**
     * Adds one fragment per pool, each with the whole fixture plus a 1-based poolNo to pick its
     * pool, and shows the matching pool label. Only the first four pools have a container; a later
     * pool gets an empty transaction.
     */
    public final void addPoolFragments() {
        for (int i = 0; i < poolCount; i++) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", tournamentType);
            bundle.putInt("poolNo", i + 1);
            bundle.putString("fixtureMode", "create");
            df = new DFixtureHomeFragment();
            df.setArguments(bundle);
            df.tournament = tournaments;
            df.fixture = fixture;
            df.users = users;
            df.teams = teams;

            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            if (i == 0) {
                _poolLabel1.setVisibility(View.VISIBLE);
                ft.replace(R.id.fixtureContainer, df, "brackets_home_fragment1");
            } else if (i == 1) {
                _poolLabel2.setVisibility(View.VISIBLE);
                ft.replace(R.id.fixtureContainer2, df, "brackets_home_fragment2");
            } else if (i == 2) {
                _poolLabel3.setVisibility(View.VISIBLE);
                ft.replace(R.id.fixtureContainer3, df, "brackets_home_fragment3");
            } else if (i == 3) {
                _poolLabel4.setVisibility(View.VISIBLE);
                ft.replace(R.id.fixtureContainer4, df, "brackets_home_fragment4");
            }
            ft.commit();
            fm.executePendingTransactions();
        }
    }

    /**
     * Builds a pool fixture: each pool gets a knockout tree of playersPerPool entrants, then an
     * empty semifinal pair list (4 pools only) and an empty final are added, and the pool
     * fragments are shown. poolCount and playersPerPool must be set first.
     */
    public final void buildPoolFixtures()
    {
        fixture = new Fixture();
        FixtureType2 fixtureType2 = new FixtureType2();
        ArrayList<FixturePool> fixturePools = new ArrayList<>();
        FixturePool fixturePool;
        FixtureList fixtureList;
        ArrayList<FixtureList> fixtureLists;
        FixturePair fixturePair;
        ArrayList<FixturePair> fixturePairs;
        // running index into selectedBuddies across all pools
        int pi = 0;
        for (int i = 0; i < poolCount; i++)
        {
            fixturePool = new FixturePool();
            fixtureLists = new ArrayList<>();
            int k = 0;
            for (int l = playersPerPool; l > 1; l = l / 2)
            {
                fixturePairs = new ArrayList<>();
                fixtureList = new FixtureList();
                int pc = 0;
                for (int j = 0; j < (l / 2); j++)
                {
                    fixturePair = new FixturePair();
                    pc = pc + 1;
                    fixturePair.setPairId(pc);
                    fixturePair.setDate(null);
                    fixturePair.setTime(null);
                    fixturePair.setEnded(false);
                    fixturePair.setWinnerId(null);
                    if (k == 0) {
                        fixturePair.setFirstId(selectedBuddies.get(pi));///team id or user id
                        fixturePair.setSecondId(selectedBuddies.get(pi + 1));///team id or user id
                        fixturePair.setMatchId(tournaments.getTournamentId() + "-" + fixturePair.getFirstId() + "-" + fixturePair.getSecondId());
                        pi = pi + 2;
                    } else {
                        fixturePair.setMatchId(null);
                        fixturePair.setFirstId(null);///team id or user id
                        fixturePair.setSecondId(null);///team id or user id
                    }
                    fixturePairs.add(fixturePair);
                }
                fixtureList.setFixturePairs(fixturePairs);
                fixtureLists.add(fixtureList);
                k = 1;
            }

            fixturePool.setFixtureList(fixtureLists);
            // Pool ids are 1-based, matching the poolNo given to each pool fragment.
            fixturePool.setPoolId(i + 1);
            fixturePools.add(fixturePool);
        }
        fixtureType2.setFixturePoolList(fixturePools);
        fixture.setType(tournamentType);
        fixture.setFixtureType2(fixtureType2);
        fixture.setParticipant(selectedBuddies.size());
        // Two semifinal pairs with pair ids 1 and 2, left empty until pool winners are known.
        if (poolCount == 4) {
            ArrayList<FixturePair> semiFinalList = new ArrayList<>();
            FixturePair fixturePair2;
            for (int i = 0; i < 2; i++) {
                fixturePair2 = new FixturePair();
                fixturePair2.setPairId(i + 1);
                fixturePair2.setDate(null);
                fixturePair2.setTime(null);
                fixturePair2.setEnded(false);
                fixturePair2.setWinnerId(null);

                fixturePair2.setFirstId(null);///team id or user id
                fixturePair2.setSecondId(null);///team id or user id
                fixturePair2.setMatchId(null);
                semiFinalList.add(fixturePair2);
            }
            fixtureType2.setSemifinalList(semiFinalList);
        }
        // The final is always a single empty pair with pair id 1.
        FixturePair fixturePair4 = new FixturePair();
        fixturePair4.setPairId(1);
        fixturePair4.setDate(null);
        fixturePair4.setTime(null);
        fixturePair4.setEnded(false);
        fixturePair4.setWinnerId(null);

        fixturePair4.setFirstId(null);///team id or user id
        fixturePair4.setSecondId(null);///team id or user id
        fixturePair4.setMatchId(null);
        fixtureType2.setFinalMatch(fixturePair4);
        addPoolFragments();
    }


    public static void onSelectionDialog(MaterialDialog dialog, DialogAction which) {
    }

    /**
     * Date and time picker for one match, limited to the tournament's start and end dates and
     * opening on the start date. Cancel leaves the pair unchanged.
     */
    public void showMatchDateTimePicker(TextView _matchDateTime, FixturePair pair) {
        final SwitchDateTimeDialogFragment dialogFragment = SwitchDateTimeDialogFragment.newInstance(
                "Match Date Time", "OK", "Cancel");
        dialogFragment.startAtCalendarView();
        dialogFragment.set24HoursMode(true);
        Date minDate = AppUtils.parseDate(tournaments.getStartDate());
        dialogFragment.setMinimumDateTime(minDate);
        Date maxDate = AppUtils.parseDate(tournaments.getEndDate());
        dialogFragment.setMaximumDateTime(maxDate);
        Date selectedDate = AppUtils.parseDate(tournaments.getStartDate());
        dialogFragment.setDefaultDateTime(selectedDate);

        dialogFragment.setOnButtonClickListener(new SwitchDateTimeDialogFragment.OnButtonClickListener() {
            @Override
            public void onNegativeButtonClick(Date date) {
            }

            @Override
            public void onPositiveButtonClick(Date date) {
                // OK writes the formatted date and time into the pair, then shows them joined by a
                // space in the given field.
                pair.setDate(AppUtils.formatDate(date));
                pair.setTime(AppUtils.formatTime(date));
                _matchDateTime.setText(AppUtils.formatDate(date) + " " + AppUtils.formatTime(date));
            }
        });
        dialogFragment.show(getSupportFragmentManager(), "dialog_time");
    }

    /**
     * Remembers the pair and label index for onActivityResult, then opens full-screen Places
     * autocomplete. Address and LatLng are the fields the result handler reads.
     */
    public void pickVenue(int index, FixturePair pair) {
        this.currentPair = pair;
        this.venueIndex = index;
        // Places is set up once with the bound API key; later calls reuse it.
        if(!Places.isInitialized())
        {
            Places.initialize(this, apiKey);
        }

        // Specify the field data types to return.
        List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME,Place.Field.ADDRESS,
        Place.Field.LAT_LNG);

        // Start the autocomplete intent.
        Intent intent = new Autocomplete.IntentBuilder(
                AutocompleteActivityMode.FULLSCREEN, fields)
                .build(DCreateFixtureActivity.this);
        startActivityForResult(intent, 14578);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Adds the Done item that onOptionsItemSelected maps to submitFixture.
        getMenuInflater().inflate(R.menu.menu_create_fixture_done, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int menuId = item.getItemId();
        // Home closes the screen; Done saves the fixture. Every menu item is reported as consumed.
        if (menuId == android.R.id.home)
        {
            finish();
        }
        else if (menuId == R.id.done)
        {
            submitFixture();
        }
        return true;
    }

    /**
     * Done: stores the fixture (sendFixture), then saves the tournament as scheduled; the
     * callback returns "scheduled" to the fixture tab (result 1007).
     */
    @OnClick(R.id.save)
    public void submitFixture() {
        // Nothing happens until there is a fixture and a tournament to attach it to.
        if (fixture == null || tournaments == null) {
            return;
        }
        dialogHelper.showLoadingDialog("Saving fixture...", false);
        sendFixture(new ResponseListener() {
            @Override
            public void onSuccess(JsonObject result) {
                dialogHelper.dismiss();
                // The tournament is marked scheduled and saved only after the fixture store
                // succeeds; a failure only closes the loading dialog, with no message.
                tournaments.setScheduledTournament(true);
                saveScheduledTournament();
            }

            @Override
            public void onFailure(Throwable error) {
                dialogHelper.dismiss();
            }
        });
    }

    /** "Select players / teams": the accepted entrants to draw, back under 7788 as "selectedBuddies". */
    @OnClick(R.id.select_buddies_teams)
    public void selectEntrants() {
        // Sends the tournament id and mode, the chosen knockout type, the tournament's own type,
        // the accepted ids and the raw users/teams JSON to the selection screen.
        Intent intent = new Intent(this, selectionScreen());
        intent.putExtra("tournamentId", tournaments.getTournamentId());
        intent.putExtra("tournamentMode", tournaments.getTournamentMode());
        intent.putExtra("knockoutType", tournamentType);
        intent.putExtra("tournamentType", tournaments.getTournamentType());
        intent.putStringArrayListExtra("acceptedIds", new ArrayList<>(accepted));
        intent.putExtra("users", usersJson);
        intent.putExtra("teams", teamsJson);
        startActivityForResult(intent, 7788);
    }

    /**
     * The selection activity is returned from an overridable method rather than named inline, so a
     * subclass can open a different screen.
     */
    public Class<?> selectionScreen() {
        return DBuddiesTeamsSelectionForFixtureActivity.class;
    }

    /** Stores the demo fixture (demo-tournaments/update-fixture). */
    public void sendFixture(ResponseListener listener) {
        // Uploads the whole fixture tree under the tournament id; the listener gets the JSON
        // result or the error.
        SportsApiCalls.updateTournamentFixture(tournaments.getTournamentId(), fixture, listener);
    }

    /** Saves the now scheduled demo tournament; DCreateFixtureCallback returns to the caller. */
    public void saveScheduledTournament() {
        // Passes the tournament, now flagged as scheduled, with a DCreateFixtureCallback bound to
        // this activity.
        SportsApiCalls.fetchTournamentList(tournaments, new DCreateFixtureCallback(this));
    }

}
