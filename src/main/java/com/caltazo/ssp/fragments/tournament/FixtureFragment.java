/*
 * Displays a tournament's fixture from data passed in as fragment arguments. onCreateView reads
 * the tournament, the user and team lists and the fixture, then sets the create-fixture button.
 * For a scheduled tournament it also calls displayFixture. displayFixture either hands the whole
 * fixture to a single child FixtureHomeFragment, or fills the semifinal and final rows itself and
 * adds one child per pool. loadParticipant resolves each participant id against the users or teams
 * list to show a name and picture. onResume, and a result carrying a true "scheduled" extra,
 * request the fixture again through SportsApiCalls.getFixture with a FixtureCallback bound to this
 * fragment.
 */
package com.caltazo.ssp.fragments.tournament;

import app.storage.PreferenceStore;

import com.bumptech.glide.Glide;

import com.afollestad.materialdialogs.DialogAction;

import com.afollestad.materialdialogs.MaterialDialog;

import com.google.gson.reflect.TypeToken;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.base.AccountFragment;
import app.network.callbacks.SportsApiCalls;
import app.tournament.callback.FixtureCallback;
import app.ui.util.UiHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.caltazo.ssp.R;
import com.caltazo.ssp.fragments.tournament.fixture.FixtureHomeFragment;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.fixtures.Fixture;
import com.caltazo.ssp.models.tournaments.fixtures.FixturePair;
import com.caltazo.ssp.models.tournaments.fixtures.FixturePool;
import com.caltazo.ssp.models.tournaments.fixtures.FixtureType2;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Shows a tournament'FragmentTransaction fixture. Type 1 fixtures go to one child FixtureHomeFragment. Any other
 * type shows up to two semifinals and a final in this layout, plus one child FixtureHomeFragment
 * per pool.
 */
public class FixtureFragment extends AccountFragment {

    /**
     * View fields are assigned by ButterKnife.bind in onCreateView and stay null until then, so
     * displayFixture and loadParticipant must only run after the view is created.
     */
    @BindView(R.id.viewDateTimeSemi1) public TextView _viewDateTimeSemi1;
    @BindView(R.id.viewDateTimeSemi2) public TextView _viewDateTimeSemi2;
    @BindView(R.id.viewDateTimeFinal) public TextView _viewDateTimeFinal;
    @BindView(R.id.semi1MatchVenue)   public TextView _semi1MatchVenue;
    @BindView(R.id.semi2MatchVenue)   public TextView _semi2MatchVenue;
    @BindView(R.id.finalMatchVenue)   public TextView _finalMatchVenue;
    @BindView(R.id.semiFinalMatchId1) public TextView _semiFinalMatchId1;
    @BindView(R.id.semiFinalMatchId2) public TextView _semiFinalMatchId2;
    @BindView(R.id.finalMatchId)      public TextView _finalMatchId;
    /**
     * The two semifinal action views get their pair id as a tag in displayFixture. All three get a
     * "View Score" or "Update Score" label there.
     */
    @BindView(R.id.actionChangeSemi1) public TextView _actionChangeSemi1;
    @BindView(R.id.actionChangeSemi2) public TextView _actionChangeSemi2;
    @BindView(R.id.actionChangeFinal) public TextView _actionChangeFinal;

    @BindView(R.id.semiTeam1Name) public TextView _semiTeam1Name;
    @BindView(R.id.semiTeam2Name) public TextView _semiTeam2Name;
    @BindView(R.id.semiTeam3Name) public TextView _semiTeam3Name;
    @BindView(R.id.semiTeam4Name) public TextView _semiTeam4Name;
    @BindView(R.id.finalTeam1Name)public TextView _finalTeam1Name;
    @BindView(R.id.finalTeam2Name)public TextView _finalTeam2Name;

    @BindView(R.id.team1Icon) public CircleImageView _team1Icon;
    @BindView(R.id.team2Icon) public CircleImageView _team2Icon;
    @BindView(R.id.team3Icon) public CircleImageView _team3Icon;
    @BindView(R.id.team4Icon) public CircleImageView _team4Icon;
    @BindView(R.id.finalTeam1Icon) public CircleImageView _finalTeam1Icon;
    @BindView(R.id.finalTeam2Icon) public CircleImageView _finalTeam2Icon;

    @BindView(R.id.semifinal) public TextView _semifinal;
    @BindView(R.id.semifinal_ll) public LinearLayout _semifinal_ll;
    @BindView(R.id.semifinal1_ll) public LinearLayout _semifinal1_ll;
    @BindView(R.id.semifinal2_rl) public LinearLayout _semifinal2_rl;
    @BindView(R.id.finalMatch) public TextView _finalMatch;
    @BindView(R.id.final_rl) public LinearLayout _final_rl;

    @BindView(R.id.createFixture) public Button _createFixture;

    /**
     * A pool label is made visible only when a child fragment is placed in the matching pool
     * container.
     */
    @BindView(R.id.poolLabel1) public TextView _poolLabel1;
    @BindView(R.id.poolLabel2) public TextView _poolLabel2;
    @BindView(R.id.poolLabel3) public TextView _poolLabel3;
    @BindView(R.id.poolLabel4) public TextView _poolLabel4;

    /**
     * These are filled from the arguments in onCreateView and handed by reference to every
     * FixtureHomeFragment child created in displayFixture.
     */
    public Tournaments tournaments;
    public List<User> users;
    public List<Team> teams;
    /**
     * This holds the most recently created child. In the pool loop it is overwritten on each pass,
     * so afterwards it refers to the last pool's fragment.
     */
    public FixtureHomeFragment homeFragment;
    public Fixture fixture;
    /**
     * Copied from the fixture on each displayFixture call and passed to the children under the
     * "type" argument.
     */
    public int type;

    /**
     * Does nothing when fixture is null. Outside type 1, it expects a non-null FixtureType2, and a
     * non-null tournaments once a semifinal or the final is drawn.
     */
    public final void displayFixture() {

        if(fixture != null){

            type = fixture.getType();

            if(type == 1){

                Bundle bundle = new Bundle();
                bundle.putInt("type", type);
                bundle.putString("fixtureMode", "view");
                homeFragment = new FixtureHomeFragment();
                homeFragment.setArguments(bundle);

                homeFragment.teams = teams;
                homeFragment.fixture = fixture;
                homeFragment.users = users;
                homeFragment.tournaments = tournaments;

                // getChildFragmentManager throws IllegalStateException when the fragment is not
                // attached, so the child is only placed while added.
                if(isAdded()){
                    FragmentManager fm = getChildFragmentManager();
                    // start a transaction on the child fragment manager
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.replace(R.id.fixtureContainer, homeFragment, "brackets_home_fragment");
                    ft.commit();
                    // Runs the commit at once, so the child is in the container before this method
                    // returns.
                    fm.executePendingTransactions();
                }

            }else{

                FixtureType2 fixtureType2 = fixture.getFixtureType2();

                List<FixturePool> pools = fixtureType2.getFixturePoolList();

                // With a null pool list nothing is drawn, not even the final or any pool.
                if(pools != null){

                    // Semifinals are drawn only with exactly four pools and exactly two semifinal
                    // pairs. For example, three pools skip this block, but the final and the three
                    // pool children are still processed below.
                    if(pools.size() == 4){

                        List<FixturePair> semifinalList = fixtureType2.getSemifinalList();

                        if(semifinalList != null && semifinalList.size() == 2){

                            for(int i = 0; i < 2; i++){

                                FixturePair pair = semifinalList.get(i);
                                // A pair with id 1 fills the first semifinal slots (team views 1
                                // and 2). Any other id fills the second slots (team views 3 and
                                // 4). If both pairs have id 1, the first slots are written twice
                                // and the second stay empty.
                                if(pair.getPairId() == 1){

                                    _viewDateTimeSemi1.setText(pair.getDate()+"  "+pair.getTime());
                                    if(pair.getLocation() != null)
                                        _semi1MatchVenue.setText(pair.getLocation());
                                    _actionChangeSemi1.setTag(new Integer(pair.getPairId()));
                                    if(pair.getMatchId() != null)  _semiFinalMatchId1.setText(pair.getMatchId().trim());
                                    // Only the tournament creator, matched by contact number, sees
                                    // "Update Score", and only while the match has not ended.
                                    // Everyone else, or any ended match, gets "View Score".
                                    if(pair.isEnded() || !tournaments.getCreatedBy().equals(PreferenceStore.getContactNo()))
                                        _actionChangeSemi1.setText("View Score");
                                    else
                                        _actionChangeSemi1.setText("Update Score");
                                    if(pair.getFirstId() != null) loadParticipant(_semiTeam1Name, _team1Icon, pair.getFirstId(), tournaments.getTournamentMode());
                                    if(pair.getSecondId() != null) loadParticipant(_semiTeam2Name, _team2Icon, pair.getSecondId(), tournaments.getTournamentMode());

                                }else{

                                    _viewDateTimeSemi2.setText(pair.getDate()+"  "+pair.getTime());
                                    if(pair.getLocation() != null)
                                        _semi2MatchVenue.setText(pair.getLocation());
                                    _actionChangeSemi2.setTag(new Integer(pair.getPairId()));
                                    if(pair.getMatchId() != null) _semiFinalMatchId2.setText(pair.getMatchId().trim());
                                    if(pair.isEnded() || !tournaments.getCreatedBy().equals(PreferenceStore.getContactNo()))
                                        _actionChangeSemi2.setText("View Score");
                                    else
                                        _actionChangeSemi2.setText("Update Score");
                                    if(pair.getFirstId() != null) loadParticipant(_semiTeam3Name, _team3Icon, pair.getFirstId(), tournaments.getTournamentMode());
                                    if(pair.getSecondId() != null) loadParticipant(_semiTeam4Name, _team4Icon, pair.getSecondId(), tournaments.getTournamentMode());
                                }
                            }

                            // The semifinal header and row are made visible only after both pairs
                            // have been processed.
                            _semifinal.setVisibility(View.VISIBLE);
                            _semifinal_ll.setVisibility(View.VISIBLE);
                        }
                    }

                    // The final does not depend on the pool count. It is drawn whenever a final
                    // pair exists.
                    FixturePair finalpair = fixtureType2.getFinalMatch();
                    if(finalpair != null){
                        _viewDateTimeFinal.setText(finalpair.getDate()+"  "+finalpair.getTime());
                        if(finalpair.getLocation() != null)
                            _finalMatchVenue.setText(finalpair.getLocation());
                        _finalMatch.setVisibility(View.VISIBLE);
                        _final_rl.setVisibility(View.VISIBLE);

                        if(finalpair.getMatchId() != null)
                            _finalMatchId.setText(finalpair.getMatchId().trim());
                        // Same label rule as the semifinals: "Update Score" only for the creator
                        // while the final has not ended.
                        if(finalpair.isEnded() || !tournaments.getCreatedBy().equals(PreferenceStore.getContactNo()))
                            _actionChangeFinal.setText("View Score");
                        else
                            _actionChangeFinal.setText("Update Score");
                        if(finalpair.getFirstId() != null) loadParticipant(_finalTeam1Name, _finalTeam1Icon, finalpair.getFirstId(), tournaments.getTournamentMode());
                        if(finalpair.getSecondId() != null) loadParticipant(_finalTeam2Name, _finalTeam2Icon, finalpair.getSecondId(), tournaments.getTournamentMode());
                    }
                    // Pools map by index to containers: index 0 to fixtureContainer, 1 to
                    // fixtureContainer2, 2 to fixtureContainer3 and 3 to fixtureContainer4. An
                    // index of 4 or more creates a child, but the transaction places nothing.
                    for(int i = 0; i < pools.size(); i++){

                        Bundle bundle = new Bundle();
                        bundle.putInt("type", type);
                        // Pool numbers passed to the child are 1-based, so the first pool (i = 0)
                        // gets poolNo 1.
                        bundle.putInt("poolNo", i + 1);
                        bundle.putString("fixtureMode", "view");
                        homeFragment = new FixtureHomeFragment();
                        homeFragment.setArguments(bundle);

                        homeFragment.teams = teams;
                        homeFragment.fixture = fixture;
                        homeFragment.users = users;
                        homeFragment.tournaments = tournaments;

                        if(isAdded()){
                            FragmentManager fm = getChildFragmentManager();
                            // start a transaction on the child fragment manager
                            FragmentTransaction ft = fm.beginTransaction();
                            // Pool 1 goes into the same fixtureContainer used by the type 1 path,
                            // but under a different tag.
                            if(i == 0){
                                _poolLabel1.setVisibility(View.VISIBLE);
                                ft.replace(R.id.fixtureContainer, homeFragment, "brackets_home_fragment1");
                            }
                            else if(i == 1) {
                                _poolLabel2.setVisibility(View.VISIBLE);
                                ft.replace(R.id.fixtureContainer2, homeFragment, "brackets_home_fragment2");
                            }
                            else if(i == 2){
                                _poolLabel3.setVisibility(View.VISIBLE);
                                ft.replace(R.id.fixtureContainer3, homeFragment, "brackets_home_fragment3");
                            }
                            else if(i == 3){
                                _poolLabel4.setVisibility(View.VISIBLE);
                                ft.replace(R.id.fixtureContainer4, homeFragment, "brackets_home_fragment4");
                            }
                            ft.commit();
                            fm.executePendingTransactions();
                        }
                    }
                }
            }
        }
    }

    /**
     * Fills one participant's name and picture. In "buddy" mode (case-insensitive), id is matched
     * against each user's contact number. Otherwise it is matched against team ids. The first
     * match wins.
     */
    public final void loadParticipant(TextView nameTv, CircleImageView userPic, String id, String tournamentMode) {

        Object participant = null;

        if("buddy".equalsIgnoreCase(tournamentMode)){

            if(users != null && !users.isEmpty()){

                for(User user : users){

                    if(user.getContactNo().equals(id)){
                        participant = user;
                        break;
                    }
                }
            }

            // An unmatched buddy id returns without touching either view, so any earlier name or
            // picture stays.
            if(participant == null)
                return;

            //show user name
            String tv = UiHelper.showUserNameAndPic((User)participant, nameTv);

            User user = (User)participant;
            // The gender drawable is used when the helper returns null or the profile picture
            // string is empty. "Male" in any case gives the male drawable, and any other gender
            // the female one.
            if(tv == null || user.getProfilePic().isEmpty()){
                int icon_id = user.getGender().equalsIgnoreCase("Male") ? R.drawable.male_profile_avator_black_24dp
                        : R.drawable.female_profile_avator_black_24dp;
                userPic.setImageResource(icon_id);
            }
            else
                Glide.with(context.getApplicationContext())
                        .load(user.getProfilePic())
                        .into(userPic);
        }
        else{

            if(teams != null && !teams.isEmpty()){
                for(Team team : teams){

                    // Team ids are compared with equals, so the team list must not hold a null id
                    // before the match is found.
                    if(team.getTeamId().equals(id)){
                        participant = team;
                        break;
                    }
                }
            }

            // Unlike the buddy path, an unmatched team id still resets the picture to the default
            // team icon, but leaves the name as it was.
            if(participant == null){
                userPic.setImageResource(R.drawable.team_icon_black_24dp);
                return;
            }

            String tv = UiHelper.showTeamNameAndIcon((Team) participant, nameTv);

            Team team = (Team) participant;
            // An empty or null icon string, or a null return from the helper, gives the default
            // team icon. Otherwise Glide loads the icon with the application context.
            if(tv == null || TextUtils.isEmpty(team.getTeamIcon()))
                userPic.setImageResource(R.drawable.team_icon_black_24dp);
            else
                Glide.with(context.getApplicationContext()).load(team.getTeamIcon()).into(userPic);
        }
    }

    // No-op dialog button callback.
    public static void placeholder(MaterialDialog dialog, DialogAction which) {

    }


    /**
     * Reacts only to request code 1007 with a non-null result whose "scheduled" extra is true. Any
     * other result is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 1007) {
            if (data != null) {
                boolean scheduled = data.getBooleanExtra("scheduled", false);
                if (scheduled) {
                    // Fetches the fixture again for this tournament, with the callback bound to
                    // this fragment.
                    SportsApiCalls.getFixture(tournaments.getTournamentId(), new FixtureCallback(this));
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without attaching to the container, because the fragment framework adds the
        // returned view itself.
        View view = inflater.inflate(R.layout.fragment_tournament_fixture, container, false);
        // Must run before displayFixture below, which writes to the bound views.
        ButterKnife.bind(this, view);

        if (getArguments() != null) {

            Bundle bundle = getArguments();
            // Gson returns null for a missing JSON string. So without "users", "teams" or
            // "fixture" entries the matching field is null: loadParticipant skips a null list, and
            // displayFixture does nothing without a fixture.
            tournaments = (Tournaments) bundle.getSerializable("tournament");
            Gson gson = new Gson();
            users = gson.fromJson(bundle.getString("users"), new TypeToken<List<User>>() {
            }.getType());
            teams = gson.fromJson(bundle.getString("teams"), new TypeToken<List<Team>>() {
            }.getType());
            fixture = gson.fromJson(bundle.getString("fixture"), Fixture.class);

            if (tournaments != null) {

                // The create-fixture button stays visible only for the creator of a tournament
                // that is not yet scheduled. It is hidden for anyone else, and for everyone once
                // the tournament is scheduled.
                if (!tournaments.getCreatedBy().equals(PreferenceStore.getContactNo()) || tournaments.isScheduledTournament())
                    _createFixture.setVisibility(View.GONE);
                else
                    _createFixture.setVisibility(View.VISIBLE);

                // Only a scheduled tournament is drawn straight from the arguments. The fetch in
                // onResume runs in every case.
                if (tournaments.isScheduledTournament())
                    displayFixture();
            }
        }
        return view;
    }

    @Override
    public void onResume() {
        // Android requires the super call in lifecycle overrides, and throws if it is skipped.
        super.onResume();
        // Runs on every resume. Skipped when tournaments is null, which happens if no arguments or
        // no "tournament" entry were given.
        if (tournaments != null)
            SportsApiCalls.getFixture(tournaments.getTournamentId(), new FixtureCallback(this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stores the context in the inherited field that loadParticipant passes to Glide. onAttach
        // runs before onCreateView, so it is set by the time loadParticipant can run.
        this.context = context;
    }
}
