/*
 * Shows a pool-and-knockout tournament schedule (up to five pools, four quarter finals, two semi
 * finals and a final) and lets its creator move it forward. onCreateView reads the tournament, its
 * people or teams and the organised matches from the arguments. loadMatches fills the pool lists
 * and, from the match type and isStageEnded, picks which bracket stages to draw. Each slot opens a
 * sport-specific score screen, in update mode only for the creator on an unfinished match.
 * Participants picked elsewhere return through onActivityResult and build up in selectedBuddies or
 * selectedTeams. At the right count they open the selection spinners or, for a final, build and
 * send it through saveNextRound.
 */
package com.caltazo.ssp.fragments.tournament.demos;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.matches.tt23.Matches;
import com.caltazo.ssp.models.tournaments.matches.tt23.OrganizedMatches;
import com.caltazo.ssp.models.tournaments.matches.tt23.TT3Matches;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.tournaments.demos.update.DDViewTT1D107CricketScoreActivity;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT23D106ScoreActivity;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT23D107BadmintonScoreActivity;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT23D107BaseballActivity;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT23D107BasketballScoreActivity;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT23D107BeachVolleyballScoreActivity;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT23D107CarromScoreActivity;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT23D107CricketScoreActivity;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT23D107KabaddiScoreActivity;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT23D107RugbyScoreActivity;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT23D107SquashScoreActivity;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT23D107TableTennisScoreActivity;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT23D107VolleyballScoreActivity;
import com.caltazo.ssp.scoring.tournaments.demos.view.DViewTT1D106ScoreActivity;
import com.caltazo.ssp.scoring.tournaments.demos.view.DViewTT1D107ArcheryScoreActivity;
import com.caltazo.ssp.scoring.tournaments.demos.view.DViewTT1D107BadmintonActivity;
import com.caltazo.ssp.scoring.tournaments.demos.view.DViewTT1D107BaseballScoringActivity;
import com.caltazo.ssp.scoring.tournaments.demos.view.DViewTT1D107BasketballScoreActivity;
import com.caltazo.ssp.scoring.tournaments.demos.view.DViewTT1D107BeachVolleyballScoreActivity;
import com.caltazo.ssp.scoring.tournaments.demos.view.DViewTT1D107CarromScoreActivity;
import com.caltazo.ssp.scoring.tournaments.demos.view.DViewTT1D107KabaddiScoreActivity;
import com.caltazo.ssp.scoring.tournaments.demos.view.DViewTT1D107RugbyScoreActivity;
import com.caltazo.ssp.scoring.tournaments.demos.view.DViewTT1D107SquashScoreActivity;
import com.caltazo.ssp.scoring.tournaments.demos.view.DViewTT1D107TableTennisScoreActivity;
import com.caltazo.ssp.scoring.tournaments.demos.view.DViewTT1D107TennisScoreActivity;
import com.caltazo.ssp.scoring.tournaments.demos.view.DViewTT1D107VolleyballScoreActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import app.ui.util.UiHelper;
import com.bumptech.glide.Glide;
import app.base.AccountFragment;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.tournament.callbacks.Tt3OddDataCallback;
import app.util.AppUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Uses the inherited context and currentUser fields throughout. Every choice between Update Score
 * and View Score compares the tournament creator with currentUser's contact number, and every
 * participant lookup depends on the tournament mode string being buddy or something else.
 */
public class DTT3OddMatchesFragment extends AccountFragment {

    /**
     * Name rows of the four quarter finals. showQuarterFinals hides them in selection mode (id 0)
     * and shows them in display mode (any other id), with the spinner rows doing the opposite.
     */
    @BindView(R.id._teamName_ll_quarter1)
    public LinearLayout _teamName_ll_quarter1;
    @BindView(R.id._teamName_ll_quarter2)
    public LinearLayout _teamName_ll_quarter2;
    @BindView(R.id._teamName_ll_quarter3)
    public LinearLayout _teamName_ll_quarter3;
    @BindView(R.id._teamName_ll_quarter4)
    public LinearLayout _teamName_ll_quarter4;
    @BindView(R.id._teamName_ll_semi1)
    public LinearLayout _teamName_ll_semi1;
    @BindView(R.id._teamName_ll_semi2)
    public LinearLayout _teamName_ll_semi2;
    @BindView(R.id._teamName_ll_Final)
    public LinearLayout _teamName_ll_Final;
    /**
     * Stage headings. showQuarterFinals, showSemiFinals and showFinalMatch each make their own
     * heading visible before filling the slots below it.
     */
    @BindView(R.id._labelQuarterFinal)
    public TextView _quarterfinal;
    @BindView(R.id._labelSemiFinal)
    public TextView _semifinal;
    @BindView(R.id._labelFinal)
    public TextView _finalMatch;
    //spinner
    @BindView(R.id._teamNameSpinner_ll_quarter1)
    public LinearLayout _teamNameSpinner_ll_quarter1;
    /**
     * Spinner pairs used while participants are being chosen for a stage. showQuarterFinals(0) and
     * showSemiFinals(0) make these rows visible and hide the name rows.
     */
    @BindView(R.id._spinnerTeam1Name_quarter1)
    public Spinner _spinnerTeam1NameQuarter1;
    @BindView(R.id._spinnerTeam2Name_quarter1)
    public Spinner _spinnerTeam2NameQuarter1;
    @BindView(R.id._teamNameSpinner_ll_quarter2)
    public LinearLayout _teamNameSpinner_ll_quarter2;
    @BindView(R.id._spinnerTeam1Name_quarter2)
    public Spinner _spinnerTeam1NameQuarter2;
    @BindView(R.id._spinnerTeam2Name_quarter2)
    public Spinner _spinnerTeam2NameQuarter2;
    @BindView(R.id._teamNameSpinner_ll_quarter3)
    public LinearLayout _teamNameSpinner_ll_quarter3;
    @BindView(R.id._spinnerTeam1Name_quarter3)
    public Spinner _spinnerTeam1NameQuarter3;
    @BindView(R.id._spinnerTeam2Name_quarter3)
    public Spinner _spinnerTeam2NameQuarter3;
    @BindView(R.id._teamNameSpinner_ll_quarter4)
    public LinearLayout _teamNameSpinner_ll_quarter4;
    @BindView(R.id._spinnerTeam1Name_quarter4)
    public Spinner _spinnerTeam1NameQuarter4;
    @BindView(R.id._spinnerTeam2Name_quarter4)
    public Spinner _spinnerTeam2NameQuarter4;
    @BindView(R.id._teamNameSpinner_ll_semi1)
    public LinearLayout _teamNameSpinner_ll_semi1;
    @BindView(R.id._spinnerTeam1Name_semi1)
    public Spinner _spinnerTeam1NameSemi1;
    @BindView(R.id._spinnerTeam2Name_semi1)
    public Spinner _spinnerTeam2NameSemi1;
    @BindView(R.id._teamNameSpinner_ll_semi2)
    public LinearLayout _teamNameSpinner_ll_semi2;
    @BindView(R.id._spinnerTeam1Name_semi2)
    public Spinner _spinnerTeam1NameSemi2;
    @BindView(R.id._spinnerTeam2Name_semi2)
    public Spinner _spinnerTeam2NameSemi2;
    // DATE AND TIME
    @BindView(R.id._viewDateTime_quarter1)
    public TextView _viewDateTimeQuarter1;
    /**
     * Action labels for each slot. The text is set to Update Score or View Score, and the click
     * handler decides what to open by reading that text back. Any change to either label string
     * must therefore be made in both the setText call and the equals comparison.
     */
    @BindView(R.id._changeDateTime_quarter1)
    public TextView _actionChangeQuarter1;
    @BindView(R.id._quarter1MatchVenue)
    public TextView _quarter1MatchVenue;
    /**
     * Row holding the date and the action label. It is hidden in selection mode and shown in
     * display mode, so a slot being filled through spinners offers no score action.
     */
    @BindView(R.id._viewUpdate_quarter1_ll)
    public LinearLayout _viewUpdateQuarter1_ll;
    @BindView(R.id._viewDateTime_quarter2)
    public TextView _viewDateTimeQuarter2;
    @BindView(R.id._changeDateTime_quarter2)
    public TextView _actionChangeQuarter2;
    @BindView(R.id._quarter2MatchVenue)
    public TextView _quarter2MatchVenue;
    @BindView(R.id._viewUpdate_quarter2_ll)
    public LinearLayout _viewUpdateQuarter2_ll;
    @BindView(R.id._viewDateTime_quarter3)
    public TextView _viewDateTimeQuarter3;
    @BindView(R.id._changeDateTime_quarter3)
    public TextView _actionChangeQuarter3;
    @BindView(R.id._quarter3MatchVenue)
    public TextView _quarter3MatchVenue;
    @BindView(R.id._viewUpdate_quarter3_ll)
    public LinearLayout _viewUpdateQuarter3_ll;
    @BindView(R.id._viewDateTime_quarter4)
    public TextView _viewDateTimeQuarter4;
    @BindView(R.id._changeDateTime_quarter4)
    public TextView _actionChangeQuarter4;
    @BindView(R.id._quarter4MatchVenue)
    public TextView _quarter4MatchVenue;
    @BindView(R.id._viewUpdate_quarter4_ll)
    public LinearLayout _viewUpdateQuarter4_ll;
    @BindView(R.id._viewDateTime_semi1)
    public TextView _viewDateTimeSemi1;
    @BindView(R.id._changeDateTime_semi1)
    public TextView _actionChangeSemi1;
    @BindView(R.id._viewUpdate_semi1_ll)
    public LinearLayout _viewUpdateSemi1_ll;
    @BindView(R.id._semi1MatchVenue)
    public TextView _semi1MatchVenue;
    @BindView(R.id._viewDateTime_semi2)
    public TextView _viewDateTimeSemi2;
    @BindView(R.id._changeDateTime_semi2)
    public TextView _actionChangeSemi2;
    @BindView(R.id._semi2MatchVenue)
    public TextView _semi2MatchVenue;
    @BindView(R.id._viewUpdate_semi2_ll)
    public LinearLayout _viewUpdateSemi2_ll;
    @BindView(R.id._viewDateTime_final)
    public TextView _viewDateTimeFinal;
    @BindView(R.id._changeDateTime_final)
    public TextView _actionChangeFinal;
    @BindView(R.id._finalMatchVenue)
    public TextView _finalMatchVenue;

    @BindView(R.id._team1Name_quarter1)
    public TextView _team1NameQuarter1;
    @BindView(R.id._team1Pic_quarter1)
    public CircleImageView _team1PicQuarter1;
    @BindView(R.id._team2Name_quarter1)
    public TextView _team2NameQuarter1;
    @BindView(R.id._team2Pic_quarter1)
    public CircleImageView _team2PicQuarter1;
    /**
     * _organiseMatches is shown only to the creator of a tournament that is not yet scheduled. The
     * qualification buttons and _saveQuarterFinal are switched on by loadMatches and
     * onActivityResult as stages finish or selections arrive.
     */
    @BindView(R.id._organiseMatches)
    public Button _organiseMatches;
    @BindView(R.id._nextRoundQualification)
    public Button _nextRoundQualificationPool;
    @BindView(R.id._nextRoundQualification_semi)
    public Button _nextRoundQualificationSemi;
    @BindView(R.id._nextRoundQualification_final)
    public Button _nextRoundQualificationFinal;
    @BindView(R.id._saveQuarterFinal)
    public Button _saveQuarterFinal;
    /**
     * One RecyclerView and one label per pool, numbered 1 to 5 to match poolNo. loadMatches makes
     * a pair visible only when that pool has at least one match.
     */
    @BindView(R.id._recyclerView_pool1)
    public RecyclerView _recyclerViewPool1;
    @BindView(R.id._teamName_pool1)
    public TextView _poolLabel1;

    @BindView(R.id._team1Name_quarter2)
    public TextView _team1NameQuarter2;
    @BindView(R.id._team1Pic_quarter2)
    public CircleImageView _team1PicQuarter2;
    @BindView(R.id._team2Name_quarter2)
    public TextView _team2NameQuarter2;
    @BindView(R.id._team2Pic_quarter2)
    public CircleImageView _team2PicQuarter2;
    @BindView(R.id._recyclerView_pool2)
    public RecyclerView _recyclerViewPool2;
    @BindView(R.id._teamName_pool2)
    public TextView _poolLabel2;

    @BindView(R.id._team1Name_quarter3)
    public TextView _team1NameQuarter3;
    @BindView(R.id._team1Pic_quarter3)
    public CircleImageView _team1PicQuarter3;
    @BindView(R.id._team2Name_quarter3)
    public TextView _team2NameQuarter3;
    @BindView(R.id._team2Pic_quarter3)
    public CircleImageView _team2PicQuarter3;
    @BindView(R.id._recyclerView_pool3)
    public RecyclerView _recyclerViewPool3;
    @BindView(R.id._teamName_pool3)
    public TextView _poolLabel3;

    @BindView(R.id._team1Name_quarter4)
    public TextView _team1NameQuarter4;
    @BindView(R.id._team1Pic_quarter4)
    public CircleImageView _team1PicQuarter4;
    @BindView(R.id._team2Name_quarter4)
    public TextView _team2NameQuarter4;
    @BindView(R.id._team2Pic_quarter4)
    public CircleImageView _team2PicQuarter4;
    @BindView(R.id._recyclerView_pool4)
    public RecyclerView _recyclerViewPool4;
    @BindView(R.id._teamName_pool4)
    public TextView _poolLabel4;

    @BindView(R.id._team1Name_semi1)
    public TextView _team1NameSemi1;
    @BindView(R.id._team1Pic_semi1)
    public CircleImageView _team1PicSemi1;
    @BindView(R.id._team2Name_semi1)
    public TextView _team2NameSemi1;
    @BindView(R.id._team2Pic_semi1)
    public CircleImageView _team2PicSemi1;
    @BindView(R.id._teamName_pool5)
    public TextView _poolLabel5;
    @BindView(R.id._recyclerView_pool5)
    public RecyclerView _recyclerViewPool5;

    @BindView(R.id._team1Name_semi2)
    public TextView _team1NameSemi2;
    @BindView(R.id._team1Pic_semi2)
    public CircleImageView _team1PicSemi2;
    @BindView(R.id._team2Name_semi2)
    public TextView _team2NameSemi2;
    @BindView(R.id._team2Pic_semi2)
    public CircleImageView _team2PicSemi2;

    @BindView(R.id._team1Name_Final)
    public TextView _team1NameFinal;
    @BindView(R.id._team1Pic_Final)
    public CircleImageView _team1PicFinal;
    @BindView(R.id._team2Name_Final)
    public TextView _team2NameFinal;
    @BindView(R.id._team2Pic_Final)
    public CircleImageView _team2PicFinal;

    /**
     * Outer containers of each bracket slot. Each is made visible by the show method of its stage,
     * whichever mode that method is called in.
     */
    @BindView(R.id._teamNameSpinner_ll_Final)
    public RelativeLayout _final_rl;
    @BindView(R.id._teamNameSpinner_ll_quarter1_main)
    public RelativeLayout _quarterFinal1_rl;
    @BindView(R.id._teamNameSpinner_ll_quarter2_main)
    public RelativeLayout _quarterFinal2_rl;
    @BindView(R.id._teamNameSpinner_ll_quarter3_main)
    public RelativeLayout _quarterFinal3_rl;
    @BindView(R.id._teamNameSpinner_ll_quarter4_main)
    public RelativeLayout _quarterFinal4_rl;
    @BindView(R.id._teamNameSpinner_ll_semi1_main)
    public RelativeLayout _semiFinal1_rl;
    @BindView(R.id._teamNameSpinner_ll_semi2_main)
    public RelativeLayout _semiFinal2_rl;
    @BindView(R.id._errorLayout)
    public LinearLayout _errorLayout;

    /**
     * Deserialised in onCreateView from the fragment arguments. When participants are drawn,
     * userList is searched by contact number and teamList by team id.
     */
    public Tournaments tournament;
    public List<User> userList;
    public List<Team> teamList;

    /**
     * tt3Matches holds one entry per pool and is split by pool number into poolMatches1 to
     * poolMatches5. The knockout lists and finalMatch are taken as they are from organizedMatches.
     * A pool list stays null when no entry carries its number.
     */
    public List<TT3Matches> tt3Matches;
    public OrganizedMatches organizedMatches;
    public List<Matches> poolMatches1;
    public List<Matches> poolMatches2;
    public List<Matches> poolMatches3;
    public List<Matches> poolMatches4;
    public List<Matches> poolMatches5;
    public List<Matches> quarterFinals;
    public List<Matches> semiFinals;
    public Matches finalMatch;

    /**
     * One adapter per pool, replaced with a fresh PoolMatchAdapter on each loadMatches call that
     * finds matches for that pool.
     */
    public RecyclerView.Adapter poolAdapter1, poolAdapter2, poolAdapter3, poolAdapter4, poolAdapter5;
    /**
     * buddyOptions1 and teamOptions1 hold either the list from the latest selection result or the
     * options handed to a spinner. selectedBuddies and selectedTeams are created empty in
     * onCreateView and collect every returned selection.
     */
    public ArrayList<User> buddyOptions1, selectedBuddies, buddyOptions2, buddyOptions3, buddyOptions4, buddyOptions5, buddyOptions6, buddyOptions7,
            buddyOptions8;
    public ArrayList<Team> teamOptions1, selectedTeams, teamOptions2, teamOptions3, teamOptions4, teamOptions5, teamOptions6,
            teamOptions7, teamOptions8;
    // Winners of the quarter finals, offered in the semi final spinners (DTT3OddMatchesFragment_ViewBinding).
    public ArrayList<User> qualifiedBuddies;
    public ArrayList<Team> qualifiedTeams;
    public String selectedId1, selectedId2, selectedId3, selectedId4, selectedId5, selectedId6, selectedId7, selectedId8;
    /**
     * saved becomes true once saveNextRound's request is confirmed. refreshOnResume lets
     * onActivityResult suppress one schedule fetch in onResume.
     */
    public boolean saved = false, refreshOnResume = true;

    /**
     * Number of tt3Matches entries, set by loadMatches and read by allPoolsEnded, which checks
     * matches only for counts of 3 and 5.
     */
    public int poolCount = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_matches_tt3_odd, container, false);
        // Binding has to happen before any @BindView field is used, and the RecyclerView setup
        // just below depends on it.
        ButterKnife.bind(this, v);
        // Created here, before any result can arrive, because onActivityResult calls addAll on
        // these lists and saveNextRound("select") reads their first two entries.
        selectedBuddies = new ArrayList<>();
        selectedTeams = new ArrayList<>();
        // The five pool lists get identical setup. setHasFixedSize tells RecyclerView that changes
        // to the items do not change its own size, and a LinearLayoutManager stacks the match rows
        // vertically.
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
        // Without arguments every data field stays null. onResume reads tournament without a null
        // check, so arguments carrying a tournament are a precondition for this fragment.
        if (getArguments() != null) {
            Bundle args = getArguments();
            tournament = (Tournaments) args.getSerializable("tournament");
            Gson gson = new Gson();
            // The TypeTokens keep the generic element types, so Gson builds lists of User and Team
            // objects rather than lists of untyped maps.
            Type userlistType = new TypeToken<List<User>>() {
            }.getType();
            Type teamListType = new TypeToken<List<Team>>() {
            }.getType();
            userList = gson.fromJson(args.getString("users"), userlistType);
            teamList = gson.fromJson(args.getString("teams"), teamListType);
            // The organised schedule arrives as JSON under the tt23Matches key and is parsed into
            // a single OrganizedMatches object shared by every method below.
            organizedMatches = gson.fromJson(args.getString("tt23Matches"), OrganizedMatches.class);
            if (tournament != null) {
                // The organise button is shown only when the current user created the tournament
                // and it is not yet scheduled. A scheduled tournament loads its matches instead.
                if (tournament.getCreatedBy().equals(currentUser.getContactNo()) && !tournament.isScheduledTournament())
                    _organiseMatches.setVisibility(View.VISIBLE);
                else
                    _organiseMatches.setVisibility(View.GONE);

                if (tournament.isScheduledTournament())
                    loadMatches();
            }
        }

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // refreshOnResume is reset to true right after the check, so a false value set by
        // onActivityResult skips exactly one fetch. Android delivers onActivityResult before
        // onResume, so the resume right after a selection result does not fetch.
        if (refreshOnResume)
            SportsApiCalls.fetchTournamentSchedule(tournament.getTournamentId(), new Tt3OddDataCallback(DTT3OddMatchesFragment.this));
        refreshOnResume = true;
    }

    /**
     * Rebuilds the pool lists and decides which bracket stages to draw; it does nothing when
     * organizedMatches is null. Once a match type is set, the first entries of quarterFinals and
     * semiFinals and finalMatch itself are read without checks, so the lists needed for that type
     * must be non-empty and finalMatch must be non-null.
     */
    public final void loadMatches() {
        // get the pool details
        if (organizedMatches != null) {
            organizedMatches.getTtType();
            tt3Matches = organizedMatches.getTt3Matches();
            quarterFinals = organizedMatches.getQuarterFinals();
            semiFinals = organizedMatches.getSemiFinals();
            finalMatch = organizedMatches.getFinals();
            // poolCount counts entries, not distinct pool numbers. Pool numbers outside 1 to 5 are
            // skipped, and when two entries carry the same number the later one's matches are
            // kept.
            poolCount = tt3Matches.size();
            for (int i = 0; i < tt3Matches.size(); i++) {
                TT3Matches temp = tt3Matches.get(i);
                // collect the matches of each pool
                if (temp.getPoolNo() == 1) {
                    poolMatches1 = temp.getMatches();
                } else if (temp.getPoolNo() == 2) {
                    poolMatches2 = temp.getMatches();
                } else if (temp.getPoolNo() == 3) {
                    poolMatches3 = temp.getMatches();
                } else if (temp.getPoolNo() == 4) {
                    poolMatches4 = temp.getMatches();
                } else if (temp.getPoolNo() == 5) {
                    poolMatches5 = temp.getMatches();
                }
            }

            // show the match list of each pool
            if (poolMatches1 != null && poolMatches1.size() > 0) {
                // Each non-empty pool gets its label and list made visible and a new adapter
                // carrying its pool number. The adapter later forwards that number as the poolNo
                // extra when a pool score is updated.
                _poolLabel1.setVisibility(View.VISIBLE);
                _recyclerViewPool1.setVisibility(View.VISIBLE);
                poolAdapter1 = new PoolMatchAdapter(poolMatches1, 1);
                _recyclerViewPool1.setAdapter(poolAdapter1);
                poolAdapter1.notifyDataSetChanged();
            }

            if (poolMatches2 != null && poolMatches2.size() > 0) {
                _poolLabel2.setVisibility(View.VISIBLE);
                _recyclerViewPool2.setVisibility(View.VISIBLE);
                poolAdapter2 = new PoolMatchAdapter(poolMatches2, 2);
                _recyclerViewPool2.setAdapter(poolAdapter2);
                poolAdapter2.notifyDataSetChanged();
            }

            if (poolMatches3 != null && poolMatches3.size() > 0) {
                _poolLabel3.setVisibility(View.VISIBLE);
                _recyclerViewPool3.setVisibility(View.VISIBLE);
                poolAdapter3 = new PoolMatchAdapter(poolMatches3, 3);
                _recyclerViewPool3.setAdapter(poolAdapter3);
                poolAdapter3.notifyDataSetChanged();
            }

            if (poolMatches4 != null && poolMatches4.size() > 0) {
                _poolLabel4.setVisibility(View.VISIBLE);
                _recyclerViewPool4.setVisibility(View.VISIBLE);
                poolAdapter4 = new PoolMatchAdapter(poolMatches4, 4);
                _recyclerViewPool4.setAdapter(poolAdapter4);
                poolAdapter4.notifyDataSetChanged();
            }

            if (poolMatches5 != null && poolMatches5.size() > 0) {
                _poolLabel5.setVisibility(View.VISIBLE);
                _recyclerViewPool5.setVisibility(View.VISIBLE);
                poolAdapter5 = new PoolMatchAdapter(poolMatches5, 5);
                _recyclerViewPool5.setAdapter(poolAdapter5);
                poolAdapter5.notifyDataSetChanged();
            }

            // On the organiser path stages are drawn in order. Each later stage is reached only
            // when every match of the stage before it has ended, because the code returns early
            // otherwise.
            if (tournament.getCreatedBy().equalsIgnoreCase(currentUser.getContactNo())) {
                // Without a match type, only the pool lists above are drawn and no bracket stage
                // appears.
                if (tournament.getMatchType() == null)
                    return;
                // organiser. show save qualification buttons
                if (tournament.getMatchType().equalsIgnoreCase("Quarter final")) {
                    // check if any quarter final matches have been saved in organised matches, if yes, then show them
                    if (quarterFinals.get(0).getFirstId() != null)
                        showQuarterFinals(1);
                    else {
                        // When no quarter final has a participant yet, the pool qualification
                        // button appears only after allPoolsEnded reports the pools finished.
                        if (allPoolsEnded())
                            _nextRoundQualificationPool.setVisibility(View.VISIBLE);
                    }

                    // Semi finals are considered only after every quarter final has ended. If any
                    // quarter final is still open, the method stops and nothing further is drawn.
                    if (!isStageEnded(6))
                        return;

                    // if the semi finals are already set,then show the results, else show the save qualification button
                    if (semiFinals.get(0).getFirstId() != null)
                        showSemiFinals(1);
                    else
                        _nextRoundQualificationSemi.setVisibility(View.VISIBLE);

                    // Example: all quarter and semi finals have ended but the final has not.
                    // Stages 6 and 7 pass, isStageEnded(8) is false, and saveNextRound("semi")
                    // fills the final from the two semi final winners. If the final has already
                    // ended, showFinalMatch draws it instead.
                    if (!isStageEnded(7))
                        return;

                    // if the final has ended show it, else set it up from the semi final winners
                    if (isStageEnded(8)) {
                        showFinalMatch();
                    } else {
                        // This request is sent on every loadMatches pass that reaches this point.
                        // Each reload with the semis ended and the final still open therefore
                        // sends the organised matches again.
                        saveNextRound("semi");
                    }
                } else if (tournament.getMatchType().equalsIgnoreCase("Semi final")) {
                    // For a semi-final tournament there is no quarter stage: the pools lead
                    // straight to the semis, and the final follows the same rule as in the
                    // quarter-final branch.
                    if (semiFinals.get(0).getFirstId() != null)
                        showSemiFinals(1);
                    else {
                        if (allPoolsEnded())
                            _nextRoundQualificationPool.setVisibility(View.VISIBLE);
                    }

                    if (!isStageEnded(7))
                        return;
                    // if the final has ended show it, else set it up from the semi final winners
                    if (isStageEnded(8)) {
                        showFinalMatch();
                    } else {
                        saveNextRound("semi");
                    }
                } else if (tournament.getMatchType().equalsIgnoreCase("Final")) {
                    // For a final-only tournament the final is drawn once its first participant is
                    // set. Until then the pool qualification button waits for allPoolsEnded.
                    if (finalMatch.getFirstId() != null) {
                        showFinalMatch();
                    } else {
                        if (allPoolsEnded())
                            _nextRoundQualificationPool.setVisibility(View.VISIBLE);
                    }
                }
            } else { // not organiser. show only the brackets
                // Viewers get no buttons. Each stage is drawn as soon as its first slot has a
                // participant, whether or not earlier stages have ended.
                if (tournament.getMatchType() == null)
                    return;
                if (tournament.getMatchType().equalsIgnoreCase("Quarter final")) {
                    if (quarterFinals.get(0).getFirstId() != null)
                        showQuarterFinals(1);
                    if (semiFinals.get(0).getFirstId() != null)
                        showSemiFinals(1);
                    if (finalMatch.getFirstId() != null)
                        showFinalMatch();
                } else if (tournament.getMatchType().equalsIgnoreCase("Semi final")) {
                    if (semiFinals.get(0).getFirstId() != null)
                        showSemiFinals(1);
                    if (finalMatch.getFirstId() != null)
                        showFinalMatch();
                } else if (tournament.getMatchType().equalsIgnoreCase("Final")) {
                    if (finalMatch.getFirstId() != null)
                        showFinalMatch();
                }
            }
        }
    }

    /**
     * With poolCount 3 the result depends on pools 1 to 3, and with poolCount 5 on pools 1 to 5.
     * Any other count, such as 0, 2 or 4, returns true without looking at a match. The checked
     * pool lists must be non-null, because isStageEnded iterates them directly.
     */
    public final boolean allPoolsEnded() {
        if (poolCount == 3) {
            if (isStageEnded(1) && isStageEnded(2) && isStageEnded(3)) {
                return true;
            } else {
                return false;
            }
        } else if (poolCount == 5) {
            if (isStageEnded(1) && isStageEnded(2) && isStageEnded(3) && isStageEnded(4) && isStageEnded(5)) {
                return true;
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Has the shape of a MaterialDialog button callback and does nothing.
     */
    public static void noOpConfirm(MaterialDialog dialog, DialogAction which) {
    }

    /**
     * id 0 puts the four slots into selection mode and any other id into display mode. In both
     * modes the loop then fills date, venue, participants and the action for quarter finals 0 to
     * 3. Entries past the fourth are ignored, and a shorter list leaves the remaining slots
     * untouched.
     */
    public final void showQuarterFinals(int id) {
        _quarterfinal.setVisibility(View.VISIBLE);
        _quarterFinal1_rl.setVisibility(View.VISIBLE);
        _quarterFinal2_rl.setVisibility(View.VISIBLE);
        _quarterFinal3_rl.setVisibility(View.VISIBLE);
        _quarterFinal4_rl.setVisibility(View.VISIBLE);
        if (id == 0) {
            // The options come from the accumulated selection: buddies in buddy mode, teams
            // otherwise. The unused list is set to null because TeamSpinnerAdapter uses buddies
            // whenever that list is non-null.
            if (tournament.getTournamentMode().equalsIgnoreCase("buddy")) {
                buddyOptions1 = selectedBuddies;
                teamOptions1 = null;
            } else {
                teamOptions1 = selectedTeams;
                buddyOptions1 = null;
            }
            // The options adapter is attached to the first spinner of the first quarter final.
            TeamSpinnerAdapter tournamentSpinnerAdapter = new TeamSpinnerAdapter(context, buddyOptions1, teamOptions1);
            _spinnerTeam1NameQuarter1.setAdapter(tournamentSpinnerAdapter);
            _teamName_ll_quarter1.setVisibility(View.GONE);
            _teamName_ll_quarter2.setVisibility(View.GONE);
            _teamName_ll_quarter3.setVisibility(View.GONE);
            _teamName_ll_quarter4.setVisibility(View.GONE);
            _teamNameSpinner_ll_quarter1.setVisibility(View.VISIBLE);
            _teamNameSpinner_ll_quarter2.setVisibility(View.VISIBLE);
            _teamNameSpinner_ll_quarter3.setVisibility(View.VISIBLE);
            _teamNameSpinner_ll_quarter4.setVisibility(View.VISIBLE);
            _viewUpdateQuarter1_ll.setVisibility(View.GONE);
            _viewUpdateQuarter2_ll.setVisibility(View.GONE);
            _viewUpdateQuarter3_ll.setVisibility(View.GONE);
            _viewUpdateQuarter4_ll.setVisibility(View.GONE);
        } else {
            _teamName_ll_quarter1.setVisibility(View.VISIBLE);
            _teamName_ll_quarter2.setVisibility(View.VISIBLE);
            _teamName_ll_quarter3.setVisibility(View.VISIBLE);
            _teamName_ll_quarter4.setVisibility(View.VISIBLE);
            _teamNameSpinner_ll_quarter1.setVisibility(View.GONE);
            _teamNameSpinner_ll_quarter2.setVisibility(View.GONE);
            _teamNameSpinner_ll_quarter3.setVisibility(View.GONE);
            _teamNameSpinner_ll_quarter4.setVisibility(View.GONE);
            _viewUpdateQuarter1_ll.setVisibility(View.VISIBLE);
            _viewUpdateQuarter2_ll.setVisibility(View.VISIBLE);
            _viewUpdateQuarter3_ll.setVisibility(View.VISIBLE);
            _viewUpdateQuarter4_ll.setVisibility(View.VISIBLE);
        }
        // Every slot repeats the same steps with its own views. Each lambda captures that slot's
        // Matches object, so a click opens that slot's match id even after the loop has moved on.
        for (int i = 0; i < quarterFinals.size(); i++) {
            if (i == 0) {
                Matches matches = quarterFinals.get(i);
                // appendMatchDate writes the date into the builder, and showMatchTime then writes
                // the result into the slot's view. A null date leaves the view as it was.
                if (quarterFinals.get(i).getDate() != null) {
                    StringBuilder sb = new StringBuilder();
                    UiHelper.appendMatchDate(quarterFinals.get(i), sb, "   ");
                    UiHelper.showMatchTime(quarterFinals.get(i), sb, _viewDateTimeQuarter1);
                }
                if (quarterFinals.get(i).getLocation() != null)
                    _quarter1MatchVenue.setText(quarterFinals.get(i).getLocation());
                // Participants are drawn only when both ids are set, so a slot with one
                // participant keeps whatever names and pictures it already shows.
                if (quarterFinals.get(i).getFirstId() != null && quarterFinals.get(i).getSecondId() != null) {
                    loadParticipantImage(_team1NameQuarter1, _team1PicQuarter1, quarterFinals.get(i).getFirstId(), tournament.getTournamentMode());
                    loadParticipantImage(_team2NameQuarter1, _team2PicQuarter1, quarterFinals.get(i).getSecondId(), tournament.getTournamentMode());
                }
                // Update Score appears only when the match has not ended and the current user's
                // contact number equals the tournament creator. Anyone else, and any ended match,
                // gets View Score.
                if (!(matches.isEnded()) && (tournament.getCreatedBy().equals(currentUser.getContactNo()))) {
                    _actionChangeQuarter1.setText("Update Score");
                } else {
                    _actionChangeQuarter1.setText("View Score");
                }
                _actionChangeQuarter1.setOnClickListener(v -> {
                    if (_actionChangeQuarter1.getText().equals("Update Score")) {
                        // Quarter finals pass formatType 1 with poolNo 0. Semi finals pass 2, the
                        // final passes -3, and pool matches pass -2 with their pool number.
                        openUpdateScore(tournament, matches.getMatchId(), 1, 0);
                    } else {
                        openViewScore(tournament, matches.getMatchId());
                    }
                });
            } else if (i == 1) {
                Matches matches = quarterFinals.get(i);
                if (quarterFinals.get(i).getDate() != null) {
                    StringBuilder sb = new StringBuilder();
                    UiHelper.appendMatchDate(quarterFinals.get(i), sb, "   ");
                    UiHelper.showMatchTime(quarterFinals.get(i), sb, _viewDateTimeQuarter2);
                }
                if (quarterFinals.get(i).getLocation() != null)
                    _quarter2MatchVenue.setText(quarterFinals.get(i).getLocation());
                if (quarterFinals.get(i).getFirstId() != null && quarterFinals.get(i).getSecondId() != null) {
                    loadParticipantImage(_team1NameQuarter2, _team1PicQuarter2, quarterFinals.get(i).getFirstId(), tournament.getTournamentMode());
                    loadParticipantImage(_team2NameQuarter2, _team2PicQuarter2, quarterFinals.get(i).getSecondId(), tournament.getTournamentMode());
                }
                if (!(matches.isEnded()) && (tournament.getCreatedBy().equals(currentUser.getContactNo()))) {
                    _actionChangeQuarter2.setText("Update Score");
                } else {
                    _actionChangeQuarter2.setText("View Score");
                }
                _actionChangeQuarter2.setOnClickListener(v -> {
                    if (_actionChangeQuarter2.getText().equals("Update Score")) {
                        openUpdateScore(tournament, matches.getMatchId(), 1, 0);
                    } else {
                        openViewScore(tournament, matches.getMatchId());
                    }
                });
            } else if (i == 2) {
                Matches matches = quarterFinals.get(i);
                if (quarterFinals.get(i).getDate() != null) {
                    StringBuilder sb = new StringBuilder();
                    UiHelper.appendMatchDate(quarterFinals.get(i), sb, "   ");
                    UiHelper.showMatchTime(quarterFinals.get(i), sb, _viewDateTimeQuarter3);
                }
                if (quarterFinals.get(i).getLocation() != null)
                    _quarter3MatchVenue.setText(quarterFinals.get(i).getLocation());
                if (quarterFinals.get(i).getFirstId() != null && quarterFinals.get(i).getSecondId() != null) {
                    loadParticipantImage(_team1NameQuarter3, _team1PicQuarter3, quarterFinals.get(i).getFirstId(), tournament.getTournamentMode());
                    loadParticipantImage(_team2NameQuarter3, _team2PicQuarter3, quarterFinals.get(i).getSecondId(), tournament.getTournamentMode());
                }
                if (!(matches.isEnded()) && (tournament.getCreatedBy().equals(currentUser.getContactNo()))) {
                    _actionChangeQuarter3.setText("Update Score");
                } else {
                    _actionChangeQuarter3.setText("View Score");
                }
                _actionChangeQuarter3.setOnClickListener(v -> {
                    if (_actionChangeQuarter3.getText().equals("Update Score")) {
                        openUpdateScore(tournament, matches.getMatchId(), 1, 0);
                    } else {
                        openViewScore(tournament, matches.getMatchId());
                    }
                });
            } else if (i == 3) {
                Matches matches = quarterFinals.get(i);
                if (quarterFinals.get(i).getDate() != null) {
                    StringBuilder sb = new StringBuilder();
                    UiHelper.appendMatchDate(quarterFinals.get(i), sb, "   ");
                    UiHelper.showMatchTime(quarterFinals.get(i), sb, _viewDateTimeQuarter4);
                }
                if (quarterFinals.get(i).getLocation() != null)
                    _quarter4MatchVenue.setText(quarterFinals.get(i).getLocation());
                if (quarterFinals.get(i).getFirstId() != null && quarterFinals.get(i).getSecondId() != null) {
                    loadParticipantImage(_team1NameQuarter4, _team1PicQuarter4, quarterFinals.get(i).getFirstId(), tournament.getTournamentMode());
                    loadParticipantImage(_team2NameQuarter4, _team2PicQuarter4, quarterFinals.get(i).getSecondId(), tournament.getTournamentMode());
                }
                if (!(matches.isEnded()) && (tournament.getCreatedBy().equals(currentUser.getContactNo()))) {
                    _actionChangeQuarter4.setText("Update Score");
                } else {
                    _actionChangeQuarter4.setText("View Score");
                }
                _actionChangeQuarter4.setOnClickListener(v -> {
                    if (_actionChangeQuarter4.getText().equals("Update Score")) {
                        openUpdateScore(tournament, matches.getMatchId(), 1, 0);
                    } else {
                        openViewScore(tournament, matches.getMatchId());
                    }
                });
            }
        }
    }

    /**
     * Uses the same two-mode layout as showQuarterFinals, for the two semi final slots. Only
     * entries 0 and 1 of semiFinals are drawn; any further entry is ignored.
     */
    public final void showSemiFinals(int id) {
        _semifinal.setVisibility(View.VISIBLE);
        _semiFinal1_rl.setVisibility(View.VISIBLE);
        _semiFinal2_rl.setVisibility(View.VISIBLE);
        if (id == 0) {
            if (tournament.getTournamentMode().equalsIgnoreCase("buddy")) {
                buddyOptions1 = selectedBuddies;
                teamOptions1 = null;
            } else {
                teamOptions1 = selectedTeams;
                buddyOptions1 = null;
            }
            TeamSpinnerAdapter tournamentSpinnerAdapter = new TeamSpinnerAdapter(context, buddyOptions1, teamOptions1);
            // In selection mode the options adapter is attached to the first spinner of the first
            // semi final.
            _spinnerTeam1NameSemi1.setAdapter(tournamentSpinnerAdapter);
            _teamName_ll_semi1.setVisibility(View.GONE);
            _teamName_ll_semi2.setVisibility(View.GONE);
            _teamNameSpinner_ll_semi1.setVisibility(View.VISIBLE);
            _teamNameSpinner_ll_semi2.setVisibility(View.VISIBLE);
            _viewUpdateSemi1_ll.setVisibility(View.GONE);
            _viewUpdateSemi2_ll.setVisibility(View.GONE);
        } else {
            _teamName_ll_semi1.setVisibility(View.VISIBLE);
            _teamName_ll_semi2.setVisibility(View.VISIBLE);
            _teamNameSpinner_ll_semi1.setVisibility(View.GONE);
            _teamNameSpinner_ll_semi2.setVisibility(View.GONE);
            _viewUpdateSemi1_ll.setVisibility(View.VISIBLE);
            _viewUpdateSemi2_ll.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < semiFinals.size(); i++) {
            if (i == 0) {
                Matches matches = semiFinals.get(i);
                if (semiFinals.get(i).getDate() != null) {
                    StringBuilder sb = new StringBuilder();
                    UiHelper.appendMatchDate(semiFinals.get(i), sb, "   ");
                    UiHelper.showMatchTime(semiFinals.get(i), sb, _viewDateTimeSemi1);
                }
                if (semiFinals.get(i).getLocation() != null)
                    _semi1MatchVenue.setText(semiFinals.get(i).getLocation());
                if (semiFinals.get(i).getFirstId() != null && semiFinals.get(i).getSecondId() != null) {
                    loadParticipantImage(_team1NameSemi1, _team1PicSemi1, semiFinals.get(i).getFirstId(), tournament.getTournamentMode());
                    loadParticipantImage(_team2NameSemi1, _team2PicSemi1, semiFinals.get(i).getSecondId(), tournament.getTournamentMode());
                }

                if (!(matches.isEnded()) && (tournament.getCreatedBy().equals(currentUser.getContactNo()))) {
                    //ACTION CHANGE : Update Score
                    _actionChangeSemi1.setText("Update Score");
                } else {
                    _actionChangeSemi1.setText("View Score");
                }
                //ACTIONS For Semi-1
                _actionChangeSemi1.setOnClickListener(v -> {
                    if (_actionChangeSemi1.getText().equals("Update Score")) {
                        // Semi finals open the update screen with formatType 2 and poolNo 0.
                        openUpdateScore(tournament, matches.getMatchId(), 2, 0);
                    } else {
                        openViewScore(tournament, matches.getMatchId());
                    }
                });
            } else if (i == 1) {
                Matches matches = semiFinals.get(i);
                if (semiFinals.get(i).getDate() != null) {
                    StringBuilder sb = new StringBuilder();
                    UiHelper.appendMatchDate(semiFinals.get(i), sb, "   ");
                    UiHelper.showMatchTime(semiFinals.get(i), sb, _viewDateTimeSemi2);
                }

                if (semiFinals.get(i).getLocation() != null)
                    _semi2MatchVenue.setText(semiFinals.get(i).getLocation());
                if (semiFinals.get(i).getFirstId() != null && semiFinals.get(i).getSecondId() != null) {
                    loadParticipantImage(_team1NameSemi2, _team1PicSemi2, semiFinals.get(i).getFirstId(), tournament.getTournamentMode());
                    loadParticipantImage(_team2NameSemi2, _team2PicSemi2, semiFinals.get(i).getSecondId(), tournament.getTournamentMode());
                }

                if (!(matches.isEnded()) && (tournament.getCreatedBy().equals(currentUser.getContactNo()))) {
                    //ACTION CHANGE : Update Score
                    _actionChangeSemi2.setText("Update Score");
                } else {
                    _actionChangeSemi2.setText("View Score");
                }
                //ACTIONS For Semi-2
                _actionChangeSemi2.setOnClickListener(v -> {
                    if (_actionChangeSemi2.getText().equals("Update Score")) {
                        openUpdateScore(tournament, matches.getMatchId(), 2, 0);
                    } else {
                        openViewScore(tournament, matches.getMatchId());
                    }
                });
            }
        }
    }

    /**
     * Chooses an update screen by category id and, for D107, by sport name compared ignoring case.
     * A null tournament or match id, any other category or an unlisted sport starts nothing. Each
     * Intent carries the matchId and tournamentId extras added by putExtrasAndGetTournamentType,
     * its return value as ttType, and isFinal and poolNo as formatType and poolNo.
     */
    public void openUpdateScore(Tournaments tournament, String matchId, int isFinal, int poolNo) {
        if (tournament != null && matchId != null) {
            // The D106 category uses one update screen for every sport. The sport checks further
            // down apply only to D107.
            if (tournament.getCategoryId().equals("D106")) {
                Intent i = new Intent(context, DUpdateTT23D106ScoreActivity.class);
                i.putExtra("ttType", UiHelper.putExtrasAndGetTournamentType(i, "matchId", matchId, tournament, "tournamentId"));
                i.putExtra("formatType", isFinal);
                i.putExtra("poolNo", poolNo);
                startActivity(i);
            }
            if (tournament.getCategoryId().equals("D107")) {
                // The sport checks are independent if statements. Each compares the whole name, so
                // Volleyball and Beach Volleyball never both match and at most one screen starts.
                if (tournament.getSportsName().equalsIgnoreCase("Carrom Board")) {
                    Intent i = new Intent(context, DUpdateTT23D107CarromScoreActivity.class);
                    i.putExtra("ttType", UiHelper.putExtrasAndGetTournamentType(i, "matchId", matchId, tournament, "tournamentId"));
                    i.putExtra("formatType", isFinal);
                    i.putExtra("poolNo", poolNo);
                    startActivity(i);
                }
                if (tournament.getSportsName().equalsIgnoreCase("Rugby")) {
                    Intent i = new Intent(context, DUpdateTT23D107RugbyScoreActivity.class);
                    i.putExtra("ttType", UiHelper.putExtrasAndGetTournamentType(i, "matchId", matchId, tournament, "tournamentId"));
                    i.putExtra("formatType", isFinal);
                    i.putExtra("poolNo", poolNo);
                    startActivity(i);
                }
                if (tournament.getSportsName().equalsIgnoreCase("Squash")) {
                    Intent i = new Intent(context, DUpdateTT23D107SquashScoreActivity.class);
                    i.putExtra("ttType", UiHelper.putExtrasAndGetTournamentType(i, "matchId", matchId, tournament, "tournamentId"));
                    i.putExtra("formatType", isFinal);
                    i.putExtra("poolNo", poolNo);
                    startActivity(i);
                }
                if (tournament.getSportsName().equalsIgnoreCase("Table Tennis")) {
                    Intent i = new Intent(context, DUpdateTT23D107TableTennisScoreActivity.class);
                    i.putExtra("ttType", UiHelper.putExtrasAndGetTournamentType(i, "matchId", matchId, tournament, "tournamentId"));
                    i.putExtra("formatType", isFinal);
                    i.putExtra("poolNo", poolNo);
                    startActivity(i);
                }
                if (tournament.getSportsName().equalsIgnoreCase("Tennis")) {

                }
                if (tournament.getSportsName().equalsIgnoreCase("Beach Volleyball")) {
                    Intent i = new Intent(context, DUpdateTT23D107BeachVolleyballScoreActivity.class);
                    i.putExtra("ttType", UiHelper.putExtrasAndGetTournamentType(i, "matchId", matchId, tournament, "tournamentId"));
                    i.putExtra("formatType", isFinal);
                    i.putExtra("poolNo", poolNo);
                    startActivity(i);
                }
                if (tournament.getSportsName().equalsIgnoreCase("Volleyball")) {
                    Intent i = new Intent(context, DUpdateTT23D107VolleyballScoreActivity.class);
                    i.putExtra("ttType", UiHelper.putExtrasAndGetTournamentType(i, "matchId", matchId, tournament, "tournamentId"));
                    i.putExtra("formatType", isFinal);
                    i.putExtra("poolNo", poolNo);
                    startActivity(i);
                }
                if (tournament.getSportsName().equalsIgnoreCase("Basketball")) {
                    Intent i = new Intent(context, DUpdateTT23D107BasketballScoreActivity.class);
                    i.putExtra("ttType", UiHelper.putExtrasAndGetTournamentType(i, "matchId", matchId, tournament, "tournamentId"));
                    i.putExtra("formatType", isFinal);
                    i.putExtra("poolNo", poolNo);
                    startActivity(i);
                }
                if (tournament.getSportsName().equalsIgnoreCase("Kabbadi")) {
                    Intent i = new Intent(context, DUpdateTT23D107KabaddiScoreActivity.class);
                    i.putExtra("ttType", UiHelper.putExtrasAndGetTournamentType(i, "matchId", matchId, tournament, "tournamentId"));
                    i.putExtra("formatType", isFinal);
                    i.putExtra("poolNo", poolNo);
                    startActivity(i);
                }
                if (tournament.getSportsName().equalsIgnoreCase("Archery")) {

                }
                // Baseball and Softball share one update screen, and Cricket and Gully Cricket
                // share another below.
                if (tournament.getSportsName().equalsIgnoreCase("Baseball") || tournament.getSportsName().equalsIgnoreCase("Softball")) {
                    Intent i = new Intent(context, DUpdateTT23D107BaseballActivity.class);
                    i.putExtra("ttType", UiHelper.putExtrasAndGetTournamentType(i, "matchId", matchId, tournament, "tournamentId"));
                    i.putExtra("formatType", isFinal);
                    i.putExtra("poolNo", poolNo);
                    startActivity(i);
                }
                if (tournament.getSportsName().equalsIgnoreCase("Badminton")) {
                    Intent i = new Intent(context, DUpdateTT23D107BadmintonScoreActivity.class);
                    i.putExtra("ttType", UiHelper.putExtrasAndGetTournamentType(i, "matchId", matchId, tournament, "tournamentId"));
                    i.putExtra("formatType", isFinal);
                    i.putExtra("poolNo", poolNo);
                    startActivity(i);
                }
                if (tournament.getSportsName().equalsIgnoreCase("Cricket") || tournament.getSportsName().equalsIgnoreCase("Gully Cricket")) {
                    Intent i = new Intent(context, DUpdateTT23D107CricketScoreActivity.class);
                    i.putExtra("ttType", UiHelper.putExtrasAndGetTournamentType(i, "matchId", matchId, tournament, "tournamentId"));
                    i.putExtra("formatType", isFinal);
                    i.putExtra("poolNo", poolNo);
                    startActivity(i);
                }
            }
        }
    }

    /**
     * Follows openUpdateScore's routing but opens read-only screens. putStringAndTournamentId adds
     * only the match id and tournament id; no formatType or poolNo is sent.
     */
    public void openViewScore(Tournaments tournament, String matchId) {

        if (tournament != null && matchId != null) {
            if (tournament.getCategoryId().equals("D106")) {
                Intent i = new Intent(context, DViewTT1D106ScoreActivity.class);
                UiHelper.putStringAndTournamentId(i, "matchId", matchId, tournament, "tournamentId");
                startActivity(i);
            }
            if (tournament.getCategoryId().equals("D107")) {
                if (tournament.getSportsName().equalsIgnoreCase("Carrom Board")) {
                    Intent i = new Intent(context, DViewTT1D107CarromScoreActivity.class);
                    UiHelper.putStringAndTournamentId(i, "matchId", matchId, tournament, "tournamentId");
                    startActivity(i);
                }
                if (tournament.getSportsName().equalsIgnoreCase("Rugby")) {
                    Intent i = new Intent(context, DViewTT1D107RugbyScoreActivity.class);
                    UiHelper.putStringAndTournamentId(i, "matchId", matchId, tournament, "tournamentId");
                    startActivity(i);
                }
                if (tournament.getSportsName().equalsIgnoreCase("Squash")) {
                    Intent i = new Intent(context, DViewTT1D107SquashScoreActivity.class);
                    UiHelper.putStringAndTournamentId(i, "matchId", matchId, tournament, "tournamentId");
                    startActivity(i);
                }
                if (tournament.getSportsName().equalsIgnoreCase("Table Tennis")) {
                    Intent i = new Intent(context, DViewTT1D107TableTennisScoreActivity.class);
                    UiHelper.putStringAndTournamentId(i, "matchId", matchId, tournament, "tournamentId");
                    startActivity(i);
                }
                if (tournament.getSportsName().equalsIgnoreCase("Tennis")) {
                    Intent i = new Intent(context, DViewTT1D107TennisScoreActivity.class);
                    UiHelper.putStringAndTournamentId(i, "matchId", matchId, tournament, "tournamentId");
                    startActivity(i);
                }
                if (tournament.getSportsName().equalsIgnoreCase("Beach Volleyball")) {
                    Intent i = new Intent(context, DViewTT1D107BeachVolleyballScoreActivity.class);
                    UiHelper.putStringAndTournamentId(i, "matchId", matchId, tournament, "tournamentId");
                    startActivity(i);
                }
                if (tournament.getSportsName().equalsIgnoreCase("Volleyball")) {
                    Intent i = new Intent(context, DViewTT1D107VolleyballScoreActivity.class);
                    UiHelper.putStringAndTournamentId(i, "matchId", matchId, tournament, "tournamentId");
                    startActivity(i);
                }
                if (tournament.getSportsName().equalsIgnoreCase("Basketball")) {
                    Intent i = new Intent(context, DViewTT1D107BasketballScoreActivity.class);
                    UiHelper.putStringAndTournamentId(i, "matchId", matchId, tournament, "tournamentId");
                    startActivity(i);
                }
                if (tournament.getSportsName().equalsIgnoreCase("Kabbadi")) {
                    Intent i = new Intent(context, DViewTT1D107KabaddiScoreActivity.class);
                    UiHelper.putStringAndTournamentId(i, "matchId", matchId, tournament, "tournamentId");
                    startActivity(i);
                }

                if (tournament.getSportsName().equalsIgnoreCase("Cricket") || tournament.getSportsName().equalsIgnoreCase("Gully Cricket")) {
                    Intent i = new Intent(context, DDViewTT1D107CricketScoreActivity.class);
                    UiHelper.putStringAndTournamentId(i, "matchId", matchId, tournament, "tournamentId");
                    startActivity(i);
                }

                // Softball and Baseball share one view screen, as Cricket and Gully Cricket do
                // above.
                if (tournament.getSportsName().equalsIgnoreCase("Softball") || tournament.getSportsName().equalsIgnoreCase("Baseball")) {
                    Intent i = new Intent(context, DViewTT1D107BaseballScoringActivity.class);
                    UiHelper.putStringAndTournamentId(i, "matchId", matchId, tournament, "tournamentId");
                    startActivity(i);
                }
                if (tournament.getSportsName().equalsIgnoreCase("Badminton")) {
                    Intent i = new Intent(context, DViewTT1D107BadmintonActivity.class);
                    UiHelper.putStringAndTournamentId(i, "matchId", matchId, tournament, "tournamentId");
                    startActivity(i);
                }
                if (tournament.getSportsName().equalsIgnoreCase("Archery")) {
                    Intent i = new Intent(context, DViewTT1D107ArcheryScoreActivity.class);
                    UiHelper.putStringAndTournamentId(i, "matchId", matchId, tournament, "tournamentId");
                    startActivity(i);
                }
            }
        }
    }

    /**
     * Lists one pool's matches. poolNo is passed to openUpdateScore together with formatType -2,
     * so the update screen receives the pool the match belongs to.
     */
    public class PoolMatchAdapter extends RecyclerView.Adapter {
        public int poolNo;
        public List<Matches> matches;

        public PoolMatchAdapter(List<Matches> matches, int poolNo) {
            this.matches = matches;
            this.poolNo = poolNo;
        }

        @Override
        public int getItemCount() {
            // A null match list yields zero rows instead of failing.
            return matches == null ? 0 : matches.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The row is inflated through UiHelper without attaching it to the parent, because
            // RecyclerView adds the row to itself.
            View view = UiHelper.inflateViewNoAttach(parent, R.layout.organise_match_view_list_item, null);
            return new MatchViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Each bind resets the label and replaces the click listener. A recycled holder
            // therefore never keeps the action of the match it showed before.
            MatchViewHolder matchHolder = ((MatchViewHolder) holder);
            Matches match = matches.get(position);
            matchHolder.actionChange.setVisibility(View.VISIBLE);
            if (!(match.isEnded()) && (tournament.getCreatedBy().equals(currentUser.getContactNo()))) {
                //ACTION CHANGE : Update Score
                matchHolder.actionChange.setText("Update Score");
            } else {
                matchHolder.actionChange.setText("View Score");
            }
            // open the score screen of this pool match
            matchHolder.actionChange.setOnClickListener(v -> {
                // Like the bracket slots, the decision is made by reading the label back, so the
                // label set above decides which screen opens.
                if (matchHolder.actionChange.getText().equals("Update Score")) {
                    openUpdateScore(tournament, match.getMatchId(), -2, poolNo);
                } else {
                    openViewScore(tournament, match.getMatchId());
                }
            });

            // setting match venue
            if (matches.get(position).getLocation() != null)
                matchHolder.matchVenue.setText(matches.get(position).getLocation());
            // setting date and time for match
            if (matches.get(position).getDate() != null) {
                StringBuilder sb = new StringBuilder();
                UiHelper.appendMatchDate(matches.get(position), sb, "   ");
                UiHelper.showMatchTime(matches.get(position), sb, matchHolder.viewDateTime);
            }

            // Both ids must be present before either side is drawn, the same rule the bracket
            // slots use.
            if (matches.get(position).getFirstId() != null && matches.get(position).getSecondId() != null) {
                loadParticipantImage(matchHolder.team1Name, matchHolder.team1Pic,
                        matches.get(position).getFirstId(), tournament.getTournamentMode());
                loadParticipantImage(matchHolder.team2Name, matchHolder.team2Pic,
                        matches.get(position).getSecondId(), tournament.getTournamentMode());
            }
        }

        /**
         * Looks up the row's views once per holder, so binding does not call findViewById again.
         */
        public class MatchViewHolder extends RecyclerView.ViewHolder {
            public CircleImageView team1Pic, team2Pic;
            public TextView team1Name, team2Name, viewDateTime,
                    actionChange, matchVenue;

            public MatchViewHolder(View itemView) {
                super(itemView);
                team1Pic = itemView.findViewById(R.id.team1Pic);
                team1Name = itemView.findViewById(R.id.team1Name);
                team2Pic = itemView.findViewById(R.id.team2Pic);
                team2Name = itemView.findViewById(R.id.team2Name);
                viewDateTime = itemView.findViewById(R.id.viewDateTime);
                actionChange = itemView.findViewById(R.id.actionChange);
                matchVenue = itemView.findViewById(R.id.matchVenue);
            }
        }
    }

    /**
     * Provides spinner options for selection mode. Row 0 always shows TBD, and row n shows entry
     * n-1 of buddies when that list is non-null, otherwise entry n-1 of teams. At least one of the
     * two lists must be non-null, or getCount throws.
     */
    public class TeamSpinnerAdapter extends BaseAdapter {

        public ArrayList<User> buddies;
        public ArrayList<Team> teams;
        public LayoutInflater inflater;

        public TeamSpinnerAdapter(Context context, ArrayList<User> buddies, ArrayList<Team> teams) {
            this.buddies = buddies;
            this.teams = teams;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // Example: three teams give four rows, and position 2 shows teams.get(1) with its
            // words capitalised.
            return ((buddies == null ? teams.size() : buddies.size()) + 1);
        }

        @Override
        public Object getItem(int position) {
            // getItem and getItemId return placeholders, so a chosen entry has to be read from the
            // lists at the spinner position minus one.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View v, ViewGroup parent) {
            // A new row is inflated on every call, and the recycled view argument is not reused.
            View view = inflater.inflate(R.layout.spinner_item_for_tournament, null);
            TextView textView = view.findViewById(R.id.text1);
            String team1 = "TBD";

            if (position == 0)
                team1 = "TBD";
            else {
                team1 = buddies != null ? buddies.get(position - 1).getName() :
                        teams.get(position - 1).getTeamName();
                team1 = AppUtils.capitalizeWords(team1);
            }
            textView.setText(team1);
            return view;
        }
    }

    @Override
    public void onAttach(Context context) {
        // Keeps the attaching Context in the inherited context field, which the adapters, Glide
        // and the dialogs use. Android attaches a fragment before creating its view, so context is
        // set before onCreateView runs.
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Fills the final's two participants and match id, stores the whole organised schedule on the
     * server and draws the final once the server confirms. Mode select takes the first two
     * accumulated entries: contact numbers for buddies, team ids otherwise. Any other mode, such
     * as semi, takes the winner ids of semi finals 0 and 1, so both must exist.
     */
    public final void saveNextRound(String mode) {
        if (mode.equalsIgnoreCase("select")) {
            if ("buddy".equalsIgnoreCase(tournament.getTournamentMode())) {
                finalMatch.setFirstId(selectedBuddies.get(0).getContactNo());
                finalMatch.setSecondId(selectedBuddies.get(1).getContactNo());
            } else {
                finalMatch.setFirstId(selectedTeams.get(0).getTeamId());
                finalMatch.setSecondId(selectedTeams.get(1).getTeamId());
            }
        } else {
            finalMatch.setFirstId(semiFinals.get(0).getWinnerId());
            finalMatch.setSecondId(semiFinals.get(1).getWinnerId());
        }
        // The id is the text written by appendTournamentKey with a - separator, then the first id,
        // -, the second id, - and the number -3. With participants A and B the id therefore ends
        // in A-B--3.
        StringBuilder builder = new StringBuilder();
        UiHelper.appendTournamentKey(tournament, builder, "-");
        finalMatch.setMatchId(builder.append(finalMatch.getFirstId()).append("-").append(finalMatch.getSecondId())
                .append("-").append(-3).toString());
        // The final is written back into organizedMatches before sending, so the payload carries
        // the new participants.
        organizedMatches.setFinals(finalMatch);
        List<Matches> finals = new ArrayList<>();
        finals.add(finalMatch);
        SportsApiCalls.createOrganizedMatches(tournament.getTournamentId(), organizedMatches, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject response) {
                // Only a statusDetails object with code 200 and value success, in any letter case,
                // counts as stored. Any other reply leaves the screen unchanged while finalMatch
                // keeps its new participants and id locally.
                if (response.has("statusDetails")) {
                    int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (code == 200 && value.equalsIgnoreCase("success")) {
                        showFinalMatch();
                        saved = true;
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // nothing to do on failure
            }
        });
    }

    /**
     * Draws one participant's name and picture. In buddy mode userId is a contact number looked up
     * in userList, and an unknown one returns with the views untouched. Otherwise userId is a team
     * id looked up in teamList, and an unknown team gets the default team icon with the name view
     * untouched.
     */
    public final void loadParticipantImage(TextView nameView, CircleImageView imageView, String userId, String type) {
        if ("buddy".equalsIgnoreCase(type)) {
            // buddy tournament
            User member = findUser(userId);
            if (member == null)
                return;
            String name = UiHelper.showUserNameAndPic(member, nameView);
            // A remote picture is loaded only when UiHelper returns a non-null name and the
            // profile picture is non-empty. Otherwise the gender picks the avatar: Male in any
            // letter case gives the male drawable, and every other value gives the female one.
            if (name != null && !member.getProfilePic().isEmpty()) {
                // Glide is given the application context, so the load is tied to the application's
                // lifecycle rather than this fragment's.
                Glide.with(context.getApplicationContext()).load(member.getProfilePic()).into(imageView);
            } else {
                if (member.getGender().equalsIgnoreCase("Male")) {
                    imageView.setImageResource(R.drawable.male_profile_avator_black_24dp);
                } else {
                    imageView.setImageResource(R.drawable.female_profile_avator_black_24dp);
                }
            }
        } else {
            Team team = findTeam(userId);
            if (team == null) {
                imageView.setImageResource(R.drawable.team_icon_black_24dp);
                return;
            }
            String name = UiHelper.showTeamNameAndIcon(team, nameView);
            // A team whose name UiHelper did not return, or which has no icon, shows the same
            // default team icon as an unknown team.
            if (name != null) {
                if (!TextUtils.isEmpty(team.getTeamIcon())) {
                    Glide.with(context.getApplicationContext()).load(team.getTeamIcon()).into(imageView);
                } else {
                    imageView.setImageResource(R.drawable.team_icon_black_24dp);
                }
            } else {
                imageView.setImageResource(R.drawable.team_icon_black_24dp);
            }
        }
    }

    /**
     * Makes the final's heading and slot visible and, when finalMatch exists, fills date, venue,
     * participants and action the same way as a bracket slot. The click handler reads the
     * finalMatch field when clicked, so it always opens the current final's match id.
     */
    public final void showFinalMatch() {
        _finalMatch.setVisibility(View.VISIBLE);
        _final_rl.setVisibility(View.VISIBLE);
        if (finalMatch != null) {
            if (finalMatch.getDate() != null) {
                StringBuilder sb = new StringBuilder();
                UiHelper.appendMatchDate(finalMatch, sb, "   ");
                UiHelper.showMatchTime(finalMatch, sb, _viewDateTimeFinal);
            }
            if (finalMatch.getLocation() != null)
                _finalMatchVenue.setText(finalMatch.getLocation());
            if (finalMatch.getFirstId() != null && finalMatch.getSecondId() != null) {
                loadParticipantImage(_team1NameFinal, _team1PicFinal, finalMatch.getFirstId(), tournament.getTournamentMode());
                loadParticipantImage(_team2NameFinal, _team2PicFinal, finalMatch.getSecondId(), tournament.getTournamentMode());
            }
            _actionChangeFinal.setVisibility(View.VISIBLE);
            if (!(finalMatch.isEnded()) && (tournament.getCreatedBy().equals(currentUser.getContactNo()))) {
                //ACTION CHANGE : Update Score
                _actionChangeFinal.setText("Update Score");
            } else {
                _actionChangeFinal.setText("View Score");
            }
            //ACTION FOR FINAL
            _actionChangeFinal.setOnClickListener(v -> {
                if (_actionChangeFinal.getText().equals("Update Score")) {
                    // The final opens the update screen with formatType -3 and poolNo 0.
                    openUpdateScore(tournament, finalMatch.getMatchId(), -3, 0);
                } else {
                    openViewScore(tournament, finalMatch.getMatchId());
                }
            });
        }
    }

    /**
     * Linear search that returns the first user whose contact number equals the argument. A null
     * or empty userList, or a null argument, gives null.
     */
    public User findUser(String contactNo) {
        if (userList == null || userList.isEmpty())
            return null;
        for (User user : userList) {
            if (user.getContactNo().equals(contactNo))
                return user;
        }
        return null;
    }

    /**
     * Linear search that returns the first team whose id equals the argument. A null or empty
     * teamList, or a null argument, gives null.
     */
    public Team findTeam(String teamId) {
        if (teamList == null || teamList.isEmpty())
            return null;
        for (Team team : teamList) {
            if (team.getTeamId().equals(teamId))
                return team;
        }
        return null;
    }

    public final boolean isStageEnded(int stageNo) {  //stageNo- 1.pool 1, 2.pool 2, 3.pool 3, 4.pool 4, 5.pool 5, 6.quarter final, 7.semi final, 8.final
        // A stage counts as ended when none of its matches is unfinished. An empty list therefore
        // counts as ended, and any number outside 1 to 8 returns true. Stage 8 returns
        // finalMatch's own flag. The list for the requested stage must be non-null. Example:
        // quarter finals flagged ended, open, ended, ended stop at index 1 and return false.
        boolean ended = true;
        // check if all matches in the stage have ended ot not
        if (stageNo == 1) {
            for (int i = 0; i < poolMatches1.size(); i++)
                if (!poolMatches1.get(i).isEnded()) {
                    ended = false;
                    break;
                }
        }if (stageNo == 2) {
            for (int i = 0; i < poolMatches2.size(); i++)
                if (!poolMatches2.get(i).isEnded()) {
                    ended = false;
                    break;
                }
        }if (stageNo == 3) {
            for (int i = 0; i < poolMatches3.size(); i++)
                if (!poolMatches3.get(i).isEnded()) {
                    ended = false;
                    break;
                }
        }if (stageNo == 4) {
            for (int i = 0; i < poolMatches4.size(); i++)
                if (!poolMatches4.get(i).isEnded()) {
                    ended = false;
                    break;
                }
        }if (stageNo == 5) {
            for (int i = 0; i < poolMatches5.size(); i++)
                if (!poolMatches5.get(i).isEnded()) {
                    ended = false;
                    break;
                }
        } if (stageNo == 6) {
            for (int i = 0; i < quarterFinals.size(); i++)
                if (!quarterFinals.get(i).isEnded()) {
                    ended = false;
                    break;
                }
        } else if (stageNo == 7) {
            for (int i = 0; i < semiFinals.size(); i++)
                if (!semiFinals.get(i).isEnded()) {
                    ended = false;
                    break;
                }
        } else if (stageNo == 8) {
            ended = finalMatch.isEnded();
        }
        return ended;
    }

    /**
     * Shows msg in a dialog with a single OK button whose handler adds no action of its own.
     */
    public final void showMessage(String msg) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.content(msg);
        builder.positiveText("OK");
        builder.onPositive((dialog, which) -> {
        });
        builder.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only request code 7788 when an Intent came back; every other result is ignored.
        // In both modes the returned list is read from the selectedBuddies extra and appended, so
        // selections build up over several returns.
        if (requestCode == 7788 && data != null) {
            // Cleared first so that the onResume following this result does not fetch the
            // schedule.
            refreshOnResume = false;
            if (tournament.getTournamentMode().equalsIgnoreCase("buddy")) {
                buddyOptions1 = (ArrayList<User>) data.getSerializableExtra("selectedBuddies");
                // A copy is appended, while buddyOptions1 keeps only this return. Example for a
                // quarter-final team tournament: returns of 5 and then 3 teams leave 8 in
                // selectedTeams, and the second return opens the spinners.
                selectedBuddies.addAll(new ArrayList<>(buddyOptions1));
            } else {
                teamOptions1 = (ArrayList<Team>) data.getSerializableExtra("selectedBuddies");
                selectedTeams.addAll(new ArrayList<>(teamOptions1));
            }
            // checking number of buddies or teams selected
            if (buddyOptions1 != null && buddyOptions1.size() > 0 || (teamOptions1 != null && teamOptions1.size() > 0)) {
                if (tournament.getMatchType() != null) {
                    if (tournament.getMatchType().equalsIgnoreCase("Quarter final")) {
                        // A quarter final needs exactly 8 accumulated participants. With fewer,
                        // only the pool button is hidden; with more, the spinners never appear
                        // until the lists are rebuilt.
                        if (quarterFinals == null || quarterFinals.size() <= 0)
                            return;
                        _nextRoundQualificationPool.setVisibility(View.GONE);
                        if (tournament.getTournamentMode().equalsIgnoreCase("buddy")
                                ? selectedBuddies.size() == 8 : selectedTeams.size() == 8) {
                            showQuarterFinals(0);
                            _saveQuarterFinal.setVisibility(View.VISIBLE);
                        }
                    } else if (tournament.getMatchType().equalsIgnoreCase("Semi final")) {
                        // A semi final needs exactly 4 accumulated participants. At 4 the semi
                        // spinners appear and the semi qualification button is relabelled Save and
                        // shown.
                        if (semiFinals == null || semiFinals.size() <= 0)
                            return;
                        _nextRoundQualificationPool.setVisibility(View.GONE);
                        if (tournament.getTournamentMode().equalsIgnoreCase("buddy")
                                ? selectedBuddies.size() == 4 : selectedTeams.size() == 4) {
                            showSemiFinals(0);
                            _nextRoundQualificationSemi.setText("Save");
                            _nextRoundQualificationSemi.setVisibility(View.VISIBLE);
                        }
                    } else if (tournament.getMatchType().equalsIgnoreCase("Final")) {
                        // A final needs exactly 2 accumulated participants. At 2,
                        // saveNextRound("select") builds the final from the first two entries and
                        // sends it without any spinner step.
                        if (finalMatch == null)
                            return;
                        _nextRoundQualificationPool.setVisibility(View.GONE);
                        if (tournament.getTournamentMode().equalsIgnoreCase("buddy")
                                ? selectedBuddies.size() == 2 : selectedTeams.size() == 2) {
                            _nextRoundQualificationFinal.setText("Save");
                            _nextRoundQualificationFinal.setVisibility(View.GONE);
                            saveNextRound("select");
                        }
                    }
                }
            }
        }
    }

}
