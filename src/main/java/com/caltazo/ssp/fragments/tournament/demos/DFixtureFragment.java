/*
 * Shows a tournament's fixture. It reads the tournament, the participant lists and the fixture
 * from its arguments, works out who the current user is, and, for scheduled tournaments, fills the
 * screen through populateFixture. A type-1 fixture goes whole to one DFixtureHomeFragment child.
 * Any other type is read as a pooled fixture, with one child per pool for up to four pools, plus
 * semifinal and final cards written straight into this fragment's bound views. loadParticipant
 * turns each pair's ids into a user or team name and icon, and onResume and a 1007 activity result
 * both refetch the schedule through a TournamentLoadCallback built on this fragment.
 */
package com.caltazo.ssp.fragments.tournament.demos;

import com.bumptech.glide.Glide;

import com.afollestad.materialdialogs.DialogAction;

import com.afollestad.materialdialogs.MaterialDialog;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.fixtures.Fixture;
import com.caltazo.ssp.models.tournaments.fixtures.FixturePair;
import com.caltazo.ssp.models.tournaments.fixtures.FixturePool;
import com.caltazo.ssp.models.tournaments.fixtures.FixtureType2;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import app.tournament.callbacks.TournamentLoadCallback;
import app.network.callbacks.SportsApiCalls;
import app.ui.util.UiHelper;
import app.base.AccountFragment;

import java.util.List;

@SuppressWarnings("unchecked")
public class DFixtureFragment extends AccountFragment {

    /**
     * The views below are assigned by ButterKnife.bind in onCreateView and are null before it, so
     * populateFixture can only run after binding; onCreateView calls it after bind.
     */
    @BindView(R.id._createFixture)
    public Button _createFixture;
    @BindView(R.id._team1Icon)
    public CircleImageView _team1Icon;
    @BindView(R.id._team2Icon)
    public CircleImageView _team2Icon;
    @BindView(R.id._team3Icon)
    public CircleImageView _team3Icon;
    @BindView(R.id._team4Icon)
    public CircleImageView _team4Icon;
    @BindView(R.id._finalTeam1Icon)
    public CircleImageView _finalTeam1Icon;
    @BindView(R.id._finalTeam2Icon)
    public CircleImageView _finalTeam2Icon;
    @BindView(R.id._final_rl)
    public LinearLayout _final_rl;
    @BindView(R.id._semifinal)
    public TextView _semifinal;
    @BindView(R.id._finalMatch)
    public TextView _finalMatch;
    @BindView(R.id._semiFinalMatchId1)
    public TextView _semiFinalMatchId1;
    @BindView(R.id._semiFinalMatchId2)
    public TextView _semiFinalMatchId2;
    @BindView(R.id._semiTeam1Name)
    public TextView _semiTeam1Name;
    @BindView(R.id._semiTeam2Name)
    public TextView _semiTeam2Name;
    @BindView(R.id._semiTeam3Name)
    public TextView _semiTeam3Name;
    @BindView(R.id._semiTeam4Name)
    public TextView _semiTeam4Name;
    @BindView(R.id._finalTeam1Name)
    public TextView _finalTeam1Name;
    @BindView(R.id._finalTeam2Name)
    public TextView _finalTeam2Name;
    @BindView(R.id._finalMatchId)
    public TextView _finalMatchId;
    @BindView(R.id._actionChangeFinal)
    public TextView _actionChangeFinal;
    @BindView(R.id._viewDateTimeFinal)
    public TextView _viewDateTimeFinal;
    @BindView(R.id._semifinal_ll)
    public LinearLayout _semifinal_ll;
    @BindView(R.id._semifinal1_ll)
    public LinearLayout _semifinal1_ll;
    @BindView(R.id._semifinal2_rl)
    public LinearLayout _semifinal2_rl;
    @BindView(R.id._actionChangeSemi1)
    public TextView _actionChangeSemi1;
    @BindView(R.id._viewDateTimeSemi1)
    public TextView _viewDateTimeSemi1;
    @BindView(R.id._actionChangeSemi2)
    public TextView _actionChangeSemi2;
    @BindView(R.id._viewDateTimeSemi2)
    public TextView _viewDateTimeSemi2;
    /**
     * Pool headings; each becomes visible only when populateFixture attaches a child for the
     * matching pool index, 0 to 3.
     */
    @BindView(R.id._poolLabel1)
    public TextView _poolLabel1;
    @BindView(R.id._poolLabel2)
    public TextView _poolLabel2;
    @BindView(R.id._poolLabel3)
    public TextView _poolLabel3;
    @BindView(R.id._poolLabel4)
    public TextView _poolLabel4;


    /**
     * Child most recently created by populateFixture; in the pooled case each loop pass overwrites
     * it, so only the last pool's child stays referenced here.
     */
    public DFixtureHomeFragment homeFragment;
    public Fixture fixture;
    /**
     * Copied from fixture.getType(); 1 selects the single-bracket layout, and any other value is
     * read as the pooled FixtureType2 layout.
     */
    public int fixtureType;
    public Tournaments tournament;
    /**
     * Identity compared with tournament.getCreatedBy() for creator-only actions: the signed-in
     * user's contact number, else the stored deviceId, else null, and no equals check against null
     * succeeds.
     */
    public String userContact;
    /**
     * Decoded from JSON arguments; users are matched by contact number in buddy mode, teams by
     * team id otherwise.
     */
    public List<User> users;
    public List<Team> teams;

    /**
     * Does nothing when fixture is null. Teams, fixture, users and tournament go to each child
     * through its public fields, and only type, poolNo and fixtureMode go through the Bundle,
     * because the child reads those fields directly in onActivityCreated.
     */
    public final void populateFixture() {
        if (fixture != null) {

            fixtureType = fixture.getType();
            if (fixtureType == 1) {
                Bundle args = new Bundle();
                args.putInt("type", fixtureType);
                args.putString("fixtureMode", "view");

                homeFragment = new DFixtureHomeFragment();
                homeFragment.setArguments(args);
                homeFragment.teams = teams;
                homeFragment.fixture = fixture;
                homeFragment.users = users;
                homeFragment.tournament = tournament;

                // getChildFragmentManager throws if this fragment is not attached, so the child is
                // installed only while added; executePendingTransactions applies the replace now
                // instead of on a later main-thread pass.
                if (isAdded()) {
                    FragmentManager fragmentManager = getChildFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.replace(R.id.fixtureContainer, homeFragment, "brackets_home_fragment");
                    transaction.commit();
                    fragmentManager.executePendingTransactions();
                }
            } else {
                // A null pool list skips the whole pooled layout, the final card included.
                FixtureType2 fixtureType2 = fixture.getFixtureType2();
                List<FixturePool> poolList = fixtureType2.getFixturePoolList();

                if (poolList != null) {

                    // Semifinal cards appear only for exactly four pools and exactly two semifinal
                    // pairs; otherwise they keep the visibility the layout gave them.
                    if (poolList.size() == 4) {
                        List<FixturePair> semiFinalList = fixtureType2.getSemifinalList();
                        if (semiFinalList != null && semiFinalList.size() == 2) {
                            for (FixturePair pair : semiFinalList) {
                                // Pair id 1 fills the upper card with team slots 1 and 2; any
                                // other id fills the lower card with slots 3 and 4.
                                if (pair.getPairId() == 1) {
                                    _viewDateTimeSemi1.setText(pair.getDate()+"  "+pair.getTime());
                                    _actionChangeSemi1.setTag(new Integer(pair.getPairId()));
                                    if(pair.getMatchId()!=null){
                                        _semiFinalMatchId1.setText(pair.getMatchId().trim());
                                    }
                                    // Only the tournament creator sees Update Score, and only
                                    // until the pair has ended; everyone else, and the creator
                                    // after the end, sees View Score.
                                    if(pair.isEnded() || !tournament.getCreatedBy().equals(userContact)){
                                        _actionChangeSemi1.setText("View Score");
                                    }else{
                                        _actionChangeSemi1.setText("Update Score");
                                    }
                                    // A null id leaves that slot's name and icon as the layout set
                                    // them.
                                    if(pair.getFirstId()!=null){
                                        loadParticipant(_semiTeam1Name,_team1Icon,pair.getFirstId(),tournament.getTournamentMode() );
                                    }
                                    if(pair.getSecondId()!=null){
                                        loadParticipant(_semiTeam2Name,_team2Icon,pair.getSecondId(),tournament.getTournamentMode() );
                                    }
                                } else {
                                    _viewDateTimeSemi2.setText(pair.getDate()+"  "+pair.getTime());
                                    _actionChangeSemi2.setTag(new Integer(pair.getPairId()));
                                    if(pair.getMatchId()!=null){
                                        _semiFinalMatchId2.setText(pair.getMatchId().trim());
                                    }

                                    if(pair.isEnded() || !tournament.getCreatedBy().equals(userContact)){
                                        _actionChangeSemi2.setText("View Score");
                                    }else{
                                        _actionChangeSemi2.setText("Update Score");
                                    }
                                    if(pair.getFirstId()!=null){
                                        loadParticipant(_semiTeam3Name,_team3Icon,pair.getFirstId(),tournament.getTournamentMode() );
                                    }
                                    if(pair.getSecondId()!=null){
                                        loadParticipant(_semiTeam4Name,_team4Icon,pair.getSecondId(),tournament.getTournamentMode() );
                                    }
                                }
                            }
                            _semifinal.setVisibility(View.VISIBLE);
                            _semifinal_ll.setVisibility(View.VISIBLE);

                        }
                    }
                    // The final card depends only on getFinalMatch being non-null, not on how many
                    // pools there are.
                    FixturePair pair = fixtureType2.getFinalMatch();
                    if(pair!=null) {

                        _viewDateTimeFinal.setText(pair.getDate()+"  "+pair.getTime());
                        _finalMatch.setVisibility(View.VISIBLE);
                        _final_rl.setVisibility(View.VISIBLE);
                        if(pair.getMatchId()!=null){
                            _finalMatchId.setText(pair.getMatchId().trim());
                        }

                        if(pair.isEnded() || !tournament.getCreatedBy().equals(userContact)){
                            _actionChangeFinal.setText("View Score");
                        }else{
                            _actionChangeFinal.setText("Update Score");
                        }
                        if(pair.getFirstId()!=null){
                            loadParticipant(_finalTeam1Name,_finalTeam1Icon,pair.getFirstId(),tournament.getTournamentMode() );
                        }
                        if(pair.getSecondId()!=null){
                            loadParticipant(_finalTeam2Name,_finalTeam2Icon,pair.getSecondId(),tournament.getTournamentMode() );
                        }
                    }

                    // One child per pool, with poolNo set to i + 1; the child finds its pool by
                    // comparing getPoolId() with that number. Index 0 goes to fixtureContainer and
                    // indexes 1 to 3 go to fixtureContainer2 to fixtureContainer4, each with its
                    // own tag and label; from index 4 up no replace is added, so those pools are
                    // not shown.
                    for (int i = 0; i < poolList.size(); i++) {
                        Bundle args = new Bundle();
                        args.putInt("type", fixtureType);
                        args.putInt("poolNo", i + 1);
                        args.putString("fixtureMode", "view");

                        homeFragment = new DFixtureHomeFragment();
                        homeFragment.teams = teams;
                        homeFragment.fixture = fixture;
                        homeFragment.users = users;
                        homeFragment.tournament = tournament;
                        homeFragment.setArguments(args);

                        if (isAdded()) {
                            FragmentManager fragmentManager = getChildFragmentManager();
                            FragmentTransaction transaction = fragmentManager.beginTransaction();

                            if (i == 0) {
                                _poolLabel1.setVisibility(View.VISIBLE);
                                transaction.replace(R.id.fixtureContainer, homeFragment, "brackets_home_fragment1");
                            } else if (i == 1) {
                                _poolLabel2.setVisibility(View.VISIBLE);
                                transaction.replace(R.id.fixtureContainer2, homeFragment, "brackets_home_fragment2");
                            } else if (i == 2) {
                                _poolLabel3.setVisibility(View.VISIBLE);
                                transaction.replace(R.id.fixtureContainer3, homeFragment, "brackets_home_fragment3");
                            } else if (i == 3) {
                                _poolLabel4.setVisibility(View.VISIBLE);
                                transaction.replace(R.id.fixtureContainer4, homeFragment, "brackets_home_fragment4");
                            }
                            transaction.commit();
                            // Running pending transactions on each pass applies this pool's
                            // replace before the next pass creates another child.
                            fragmentManager.executePendingTransactions();
                        }
                    }
                }
            }
        }
    }

    /**
     * Fills one participant slot. In buddy mode, matched case-insensitively, id is a contact
     * number looked up in users; in any other mode it is a team id looked up in teams. The first
     * match wins, and Glide loads through the application context of the context field that
     * onAttach sets.
     */
    public final void loadParticipant(TextView participantName, CircleImageView participantIcon,String id,String mode) {
        if("buddy".equalsIgnoreCase(mode)){
            User partner = null;
            if(users != null && !users.isEmpty()){
                for(User u:users){
                    if(u.getContactNo().equals(id)) {
                        partner = u;
                        break;
                    }
                }
            }
            // With no user match, the name and icon stay untouched. A null return from
            // UiHelper.showUserNameAndPic or an empty profile pic falls back to a gender drawable:
            // "Male" in any letter case gets the male one, and any other value gets the female
            // one.
            if(partner != null) {
                if (UiHelper.showUserNameAndPic(partner, participantName) == null || partner.getProfilePic().isEmpty()) { //show default icons
                    participantIcon.setImageResource(partner.getGender().equalsIgnoreCase("Male") ? (R.drawable.male_profile_avator_black_24dp) : R.drawable.female_profile_avator_black_24dp);
                } else {
                    Glide.with(context.getApplicationContext()).load(partner.getProfilePic()).into(participantIcon);
                }
            }

        }else{
            Team team = null;
            if(teams != null && !teams.isEmpty()){
                for(Team t:teams){
                    if(t.getTeamId().equals(id)) {
                        team = t;
                        break;
                    }
                }
            }
            // The order of the checks matters: with no matching team the helper is never called,
            // so the name stays as it was and only the default team icon is set; the same icon is
            // used when the helper returns null or the team icon is empty.
            if (team == null || UiHelper.showTeamNameAndIcon(team, participantName) == null || TextUtils.isEmpty(team.getTeamIcon())) {
                participantIcon.setImageResource(R.drawable.team_icon_black_24dp);
            } else {
                Glide.with(context.getApplicationContext()).load(team.getTeamIcon()).into(participantIcon);
            }
        }
    }

    /**
     * Empty body whose parameters follow MaterialDialog's button callback shape, dialog then
     * action.
     */
    public static void doNothing(MaterialDialog dialog, DialogAction button) {

    }

    /**
     * Only request code 1007 with a true "scheduled" extra triggers a schedule refetch; a missing
     * intent or extra does nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if(requestCode == 1007){
            if(data != null) {
                if (data.getBooleanExtra("scheduled", false)) {
                    //update fixture
                    SportsApiCalls.fetchTournamentSchedule(tournament.getTournamentId(), new TournamentLoadCallback(DFixtureFragment.this));
                }
            }
        }
    }

    /**
     * Views are inflated and bound first because the visibility changes and populateFixture below
     * write to the bound fields.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dtournament_fixture, container, false);
        ButterKnife.bind(this, view);

        // deviceId is read even when a user is signed in, but it is used only as the fallback
        // identity.
        String deviceId = prefs.getPreferences().getString("deviceId", null);
        if (currentUser != null) {
            userContact = currentUser.getContactNo();
        } else if (deviceId != null) {
            userContact = deviceId;
        }

        Bundle bundle = getArguments();
        if (bundle != null) {
            tournament = (Tournaments) bundle.getSerializable("tournament");

            // Users, teams and fixture arrive as JSON strings; a missing key gives a null string,
            // which Gson decodes to null, leaving that list or the fixture null.
            Gson gson = new Gson();
            String jsonUsers = bundle.getString("users");
            users = gson.fromJson(jsonUsers,
                    new TypeToken<List<User>>() {
                    }.getType());

            jsonUsers = bundle.getString("teams");
            teams = gson.fromJson(jsonUsers,
                    new TypeToken<List<Team>>() {
                    }.getType());
            jsonUsers = bundle.getString("fixture");
            fixture = gson.fromJson(jsonUsers, Fixture.class);

            if (tournament != null) {
                // Example: the creator of a tournament whose isScheduledTournament is false sees
                // the create button and no fixture; with it true, no one sees the button and the
                // fixture is populated.
                if (tournament.getCreatedBy().equals(userContact) && !tournament.isScheduledTournament()) {
                    _createFixture.setVisibility(View.VISIBLE);
                } else {
                    _createFixture.setVisibility(View.GONE);
                }
                if (tournament.isScheduledTournament()) {
                    populateFixture();
                }
            }
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume so the fixture reflects changes made elsewhere; skipped when
        // tournament is null, which happens if no arguments or no "tournament" entry were given.
        if (tournament != null)
            SportsApiCalls.fetchTournamentSchedule(tournament.getTournamentId(), new TournamentLoadCallback(this));
    }

    /**
     * Keeps the host context in the inherited context field that loadParticipant passes to Glide.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

}
