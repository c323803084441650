/*
 * Lays out a pool-then-knockout tournament: up to five pool match lists, then four quarter finals,
 * two semi finals and a final in fixed rows, all read from an OrganizedMatches object passed as
 * JSON in the arguments. onCreateView parses the arguments and, for a scheduled tournament, calls
 * setupMatches. setupMatches fills the pools and then, by match type and by whether the current
 * user is the creator, shows finished rounds, reveals an advance button, or builds the final.
 * isRoundEnded and arePoolsComplete gate each step. onActivityResult turns a returned selection
 * into spinner rows or a saved final, and score buttons open per-sport screens.
 */
package com.caltazo.ssp.fragments.tournament;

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
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT23D106ScoreActivity;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT23D107BadmintonScoreActivity;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT23D107BaseballActivity;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT23D107BasketballScoreActivity;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT23D107BeachVolleyballScoreActivity;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT23D107CarromScoreActivity;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT23D107CricketScoreActivity;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT23D107GullyCricketScoreActivity;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT23D107KabaddiScoreActivity;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT23D107RugbyScoreActivity;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT23D107SquashScoreActivity;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT23D107TableTennisScoreActivity;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT23D107VolleyballScoreActivity;
import com.caltazo.ssp.scoring.tournaments.view.ViewTT1D106ScoreActivity;
import com.caltazo.ssp.scoring.tournaments.view.ViewTT1D107ArcheryScoreActivity;
import com.caltazo.ssp.scoring.tournaments.view.ViewTT1D107BadmintonActivity;
import com.caltazo.ssp.scoring.tournaments.view.ViewTT1D107BaseballScoringActivity;
import com.caltazo.ssp.scoring.tournaments.view.ViewTT1D107BasketballScoreActivity;
import com.caltazo.ssp.scoring.tournaments.view.ViewTT1D107BeachVolleyballScoreActivity;
import com.caltazo.ssp.scoring.tournaments.view.ViewTT1D107CarromScoreActivity;
import com.caltazo.ssp.scoring.tournaments.view.ViewTT1D107CricketScoreActivity;
import com.caltazo.ssp.scoring.tournaments.view.ViewTT1D107KabaddiScoreActivity;
import com.caltazo.ssp.scoring.tournaments.view.ViewTT1D107RugbyScoreActivity;
import com.caltazo.ssp.scoring.tournaments.view.ViewTT1D107SquashScoreActivity;
import com.caltazo.ssp.scoring.tournaments.view.ViewTT1D107TableTennisScoreActivity;
import com.caltazo.ssp.scoring.tournaments.view.ViewTT1D107TennisScoreActivity;
import com.caltazo.ssp.scoring.tournaments.view.ViewTT1D107VolleyballScoreActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import app.ui.util.UiHelper;
import app.base.AccountFragment;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.tournament.callback.TT3OddMatchesCallback;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class TT3OddMatchesFragment extends AccountFragment {

    /**
     * Adapters for the five pool lists. setupMatches creates one only for a pool whose match list
     * is non-empty, so the adapter for an absent pool stays null. Each adapter is also given its
     * pool number, so the score update it opens knows which pool the match belongs to.
     */
    public RecyclerView.Adapter poolAdapter1;
    public RecyclerView.Adapter poolAdapter2;
    public RecyclerView.Adapter poolAdapter3;
    public RecyclerView.Adapter poolAdapter4;
    public RecyclerView.Adapter poolAdapter5;

    /**
     * Pool headings. setupMatches makes a heading visible together with its list, and only when
     * that pool has at least one match.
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
     * Round headings. setupQuarterFinals, setupSemiFinals and setupFinalMatch each make their own
     * heading visible before filling their rows.
     */
    @BindView(R.id.quarterfinal)
    public TextView _quarterfinal;

    @BindView(R.id.semifinal)
    public TextView _semifinal;

    @BindView(R.id.finalMatch)
    public TextView _finalMatch;

    /**
     * Containers for the four quarter final rows, made visible as a group by setupQuarterFinals.
     * Row n is filled from quarterFinalMatches index n-1.
     */
    @BindView(R.id.quarterFinal1_rl)
    public RelativeLayout _quarterFinal1_rl;
    @BindView(R.id.quarterFinal2_rl)
    public RelativeLayout _quarterFinal2_rl;
    @BindView(R.id.quarterFinal3_rl)
    public RelativeLayout _quarterFinal3_rl;
    @BindView(R.id.quarterFinal4_rl)
    public RelativeLayout _quarterFinal4_rl;

    @BindView(R.id.final_rl)
    public RelativeLayout _final_rl;

    @BindView(R.id.semiFinal1_rl)
    public RelativeLayout _semiFinal1_rl;
    @BindView(R.id.semiFinal2_rl)
    public RelativeLayout _semiFinal2_rl;

    /**
     * Views of the first quarter final row; rows two to four repeat the same set.
     * setupQuarterFinals switches each row between two modes. With updateType 0 the spinner
     * container is shown and the name and view/update containers are hidden; any other value shows
     * the names and the score action instead.
     */
    @BindView(R.id.team1NameQuarter1)
    public TextView _team1NameQuarter1;
    @BindView(R.id.viewDateTimeQuarter1)
    public TextView _viewDateTimeQuarter1;
    @BindView(R.id.quarter1MatchVenue)
    public TextView _quarter1MatchVenue;
    @BindView(R.id.team1PicQuarter1)
    public CircleImageView _team1PicQuarter1;
    @BindView(R.id.team1NameSpinner_LL_quarter1)
    public LinearLayout _teamNameSpinner_ll_quarter1;
    @BindView(R.id.team1Name_LL_quarter1)
    public LinearLayout _teamName_ll_quarter1;
    @BindView(R.id.team2PicQuarter1)
    public CircleImageView _team2PicQuarter1;
    @BindView(R.id.team2NameQuarter1)
    public TextView _team2NameQuarter1;
    @BindView(R.id.actionChangeQuarter1)
    public TextView _actionChangeQuarter1;
    @BindView(R.id.viewUpdateQuarter1_ll)
    public LinearLayout _viewUpdateQuarter1_ll;

    @BindView(R.id.team1NameQuarter2)
    public TextView _team1NameQuarter2;
    @BindView(R.id.viewDateTimeQuarter2)
    public TextView _viewDateTimeQuarter2;
    @BindView(R.id.quarter2MatchVenue)
    public TextView _quarter2MatchVenue;
    @BindView(R.id.team1PicQuarter2)
    public CircleImageView _team1PicQuarter2;
    @BindView(R.id.team1NameSpinner_LL_quarter2)
    public LinearLayout _teamNameSpinner_ll_quarter2;
    @BindView(R.id.team1Name_LL_quarter2)
    public LinearLayout _teamName_ll_quarter2;
    @BindView(R.id.team2PicQuarter2)
    public CircleImageView _team2PicQuarter2;
    @BindView(R.id.team2NameQuarter2)
    public TextView _team2NameQuarter2;
    @BindView(R.id.actionChangeQuarter2)
    public TextView _actionChangeQuarter2;
    @BindView(R.id.viewUpdateQuarter2_ll)
    public LinearLayout _viewUpdateQuarter2_ll;

    @BindView(R.id.team1NameQuarter3)
    public TextView _team1NameQuarter3;
    @BindView(R.id.viewDateTimeQuarter3)
    public TextView _viewDateTimeQuarter3;
    @BindView(R.id.quarter3MatchVenue)
    public TextView _quarter3MatchVenue;
    @BindView(R.id.team1PicQuarter3)
    public CircleImageView _team1PicQuarter3;
    @BindView(R.id.team1NameSpinner_LL_quarter3)
    public LinearLayout _teamNameSpinner_ll_quarter3;
    @BindView(R.id.team1Name_LL_quarter3)
    public LinearLayout _teamName_ll_quarter3;
    @BindView(R.id.team2PicQuarter3)
    public CircleImageView _team2PicQuarter3;
    @BindView(R.id.team2NameQuarter3)
    public TextView _team2NameQuarter3;
    @BindView(R.id.actionChangeQuarter3)
    public TextView _actionChangeQuarter3;
    @BindView(R.id.viewUpdateQuarter3_ll)
    public LinearLayout _viewUpdateQuarter3_ll;

    @BindView(R.id.team1NameQuarter4)
    public TextView _team1NameQuarter4;
    @BindView(R.id.viewDateTimeQuarter4)
    public TextView _viewDateTimeQuarter4;
    @BindView(R.id.quarter4MatchVenue)
    public TextView _quarter4MatchVenue;
    @BindView(R.id.team1PicQuarter4)
    public CircleImageView _team1PicQuarter4;
    @BindView(R.id.team1NameSpinner_LL_quarter4)
    public LinearLayout _teamNameSpinner_ll_quarter4;
    @BindView(R.id.team1Name_LL_quarter4)
    public LinearLayout _teamName_ll_quarter4;
    @BindView(R.id.team2PicQuarter4)
    public CircleImageView _team2PicQuarter4;
    @BindView(R.id.team2NameQuarter4)
    public TextView _team2NameQuarter4;
    @BindView(R.id.actionChangeQuarter4)
    public TextView _actionChangeQuarter4;
    @BindView(R.id.viewUpdateQuarter4_ll)
    public LinearLayout _viewUpdateQuarter4_ll;

    /**
     * Views of the two semi final rows, with the same layout and modes as the quarter final rows.
     * setupSemiFinals fills row 1 from semiFinalMatches index 0 and row 2 from index 1.
     */
    @BindView(R.id.team1NameSemi1)
    public TextView _team1NameSemi1;
    @BindView(R.id.viewDateTimeSemi1)
    public TextView _viewDateTimeSemi1;
    @BindView(R.id.semi1MatchVenue)
    public TextView _semi1MatchVenue;
    @BindView(R.id.team1PicSemi1)
    public CircleImageView _team1PicSemi1;
    @BindView(R.id.team1NameSpinner_LL_semi1)
    public LinearLayout _teamNameSpinner_ll_semi1;
    @BindView(R.id.team1Name_LL_semi1)
    public LinearLayout _teamName_ll_semi1;
    @BindView(R.id.team2PicSemi1)
    public CircleImageView _team2PicSemi1;
    @BindView(R.id.team2NameSemi1)
    public TextView _team2NameSemi1;
    @BindView(R.id.actionChangeSemi1)
    public TextView _actionChangeSemi1;
    @BindView(R.id.viewUpdateSemi1_ll)
    public LinearLayout _viewUpdateSemi1_ll;

    @BindView(R.id.team1NameSemi2)
    public TextView _team1NameSemi2;
    @BindView(R.id.viewDateTimeSemi2)
    public TextView _viewDateTimeSemi2;
    @BindView(R.id.semi2MatchVenue)
    public TextView _semi2MatchVenue;
    @BindView(R.id.team1PicSemi2)
    public CircleImageView _team1PicSemi2;
    @BindView(R.id.team1NameSpinner_LL_Semi2)
    public LinearLayout _teamNameSpinner_ll_semi2;
    @BindView(R.id.team1Name_LL_semi2)
    public LinearLayout _teamName_ll_semi2;
    @BindView(R.id.team2PicSemi2)
    public CircleImageView _team2PicSemi2;
    @BindView(R.id.team2NameSemi2)
    public TextView _team2NameSemi2;
    @BindView(R.id.actionChangeSemi2)
    public TextView _actionChangeSemi2;
    @BindView(R.id.viewUpdateSemi2_ll)
    public LinearLayout _viewUpdateSemi2_ll;

    @BindView(R.id.teamNameSpinner_LL_Final)
    public LinearLayout _teamName_ll_Final;

    /**
     * Final row views, filled by setupFinalMatch. The final has no spinner mode, because a
     * selected pair is saved straight into the final by onActivityResult.
     */
    @BindView(R.id.team1NameFinal)
    public TextView _team1NameFinal;
    @BindView(R.id.team2NameFinal)
    public TextView _team2NameFinal;
    @BindView(R.id.viewDateTimeFinal)
    public TextView _viewDateTimeFinal;
    @BindView(R.id.actionChangeFinal)
    public TextView _actionChangeFinal;
    @BindView(R.id.finalMatchVenue)
    public TextView _finalMatchVenue;

    @BindView(R.id.team1PicFinal)
    public CircleImageView _team1PicFinal;

    @BindView(R.id.team2PicFinal)
    public CircleImageView _team2PicFinal;

    /**
     * Team pickers for the selection mode of the quarter and semi final rows.
     * setupQuarterFinals(0) and setupSemiFinals(0) give the first spinner of their first row a
     * TeamSpinnerAdapter over the selected pool, whose first entry reads TBD.
     */
    @BindView(R.id.spinnerTeam1NameQuarter1)
    public Spinner _spinnerTeam1NameQuarter1;
    @BindView(R.id.spinnerTeam2NameQuarter1)
    public Spinner _spinnerTeam2NameQuarter1;

    @BindView(R.id.spinnerTeam1NameQuarter2)
    public Spinner _spinnerTeam1NameQuarter2;
    @BindView(R.id.spinnerTeam2NameQuarter2)
    public Spinner _spinnerTeam2NameQuarter2;

    @BindView(R.id.spinnerTeam1NameQuarter3)
    public Spinner _spinnerTeam1NameQuarter3;
    @BindView(R.id.spinnerTeam2NameQuarter3)
    public Spinner _spinnerTeam2NameQuarter3;

    @BindView(R.id.spinnerTeam1NameQuarter4)
    public Spinner _spinnerTeam1NameQuarter4;
    @BindView(R.id.spinnerTeam2NameQuarter4)
    public Spinner _spinnerTeam2NameQuarter4;

    @BindView(R.id.spinnerTeam1NameSemi1)
    public Spinner _spinnerTeam1NameSemi1;
    @BindView(R.id.spinnerTeam2NameSemi1)
    public Spinner _spinnerTeam2NameSemi1;

    @BindView(R.id.spinnerTeam1NameSemi2)
    public Spinner _spinnerTeam1NameSemi2;
    @BindView(R.id.spinnerTeam2NameSemi2)
    public Spinner _spinnerTeam2NameSemi2;

    /**
     * Pool lists, configured in onCreateView and given adapters by setupMatches.
     */
    @BindView(R.id.recyclerViewPool1)
    public RecyclerView _recyclerViewPool1;
    @BindView(R.id.recyclerViewPool2)
    public RecyclerView _recyclerViewPool2;
    @BindView(R.id.recyclerViewPool3)
    public RecyclerView _recyclerViewPool3;
    @BindView(R.id.recyclerViewPool4)
    public RecyclerView _recyclerViewPool4;
    @BindView(R.id.recyclerViewPool5)
    public RecyclerView _recyclerViewPool5;

    /**
     * Round buttons. _organiseMatches appears only for the creator of a tournament that is not yet
     * scheduled. _nextRoundQualificationPool appears, for the creator, once the pools are complete
     * and the first knockout round has no teams. _nextRoundQualificationSemi appears when all
     * quarter finals have ended and the semi finals have no teams; it is relabelled Save once four
     * entries are picked. _saveQuarterFinal appears once eight entries are picked for the quarter
     * finals.
     */
    @BindView(R.id.organiseMatches)
    public Button _organiseMatches;
    @BindView(R.id.nextRoundQualificationFinal)
    public Button _nextRoundQualificationFinal;
    @BindView(R.id.saveQuarterFinal)
    public Button _saveQuarterFinal;
    @BindView(R.id.nextRoundQualificationPool)
    public Button _nextRoundQualificationPool;
    @BindView(R.id.nextRoundQualificationSemi)
    public Button _nextRoundQualificationSemi;

    @BindView(R.id.errorLayout)
    public LinearLayout _errorLayout;

    public String selectedId1;
    public String selectedId2;
    public String selectedId3;
    public String selectedId4;
    public String selectedId5;
    public String selectedId6;
    public String selectedId7;
    public String selectedId8;

    /**
     * Tournament from the "tournament" argument. setupMatches, the round setup methods, onResume
     * and onActivityResult read it without a null check; onCreateView calls setupMatches only when
     * it is non-null.
     */
    public Tournaments tournament;
    /**
     * Every user and team that matches can refer to, parsed from the "users" and "teams" JSON
     * arguments. loadTeamPic resolves match ids against them: contact numbers in buddy mode, team
     * ids otherwise.
     */
    public List<User> allUsers;
    public List<Team> allTeams;

    /**
     * Whole match plan, parsed from the "tt23Matches" argument. setupMatches splits it into the
     * lists below. saveFinalMatch writes the final back into it and then sends the whole object to
     * the server.
     */
    public OrganizedMatches organizedMatches;
    /**
     * Pools as delivered, plus the knockout rounds. For the tournament's match type, setupMatches
     * reads the first match of each round it covers, so those rounds must be present and
     * non-empty. A match without teams is recognised by a null first id.
     */
    public List<TT3Matches> pools;
    public List<Matches> quarterFinalMatches;
    public List<Matches> semiFinalMatches;
    public Matches finalMatch;

    /**
     * Match list per pool number, filled by setupMatches. Pools numbered outside 1 to 5 are
     * ignored. These fields are not cleared first, so a pool absent from a later plan keeps its
     * earlier list.
     */
    public List<Matches> poolMatches1;
    public List<Matches> poolMatches2;
    public List<Matches> poolMatches3;
    public List<Matches> poolMatches4;
    public List<Matches> poolMatches5;

    /**
     * Inflates and binds the layout, prepares the pool lists, then reads the arguments. The
     * organise button and the match layout depend on the tournament's creator and on its scheduled
     * flag. With no arguments or no tournament, the view is returned with nothing filled.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_matches_tt3_odd, container, false);
        ButterKnife.bind(this, view);

        // The selection pools start empty for each new view. onActivityResult clears and refills
        // them, so they must exist before any result arrives.
        selectedBuddies = new ArrayList<>();
        selectedTeamsPool = new ArrayList<>();

        // Nested scrolling is turned off so the pool list scrolls with its parent rather than on
        // its own; the five lists get the same setup.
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

        if (getArguments() != null) {
            Bundle bundle = getArguments();
            tournament = (Tournaments) bundle.getSerializable("tournament");
            // A TypeToken carries the generic List<User> type, which Gson needs to build typed
            // list elements. A missing string yields null.
            allUsers = new Gson().fromJson(bundle.getString("users"), new TypeToken<List<User>>() {
            }.getType());
            allTeams = new Gson().fromJson(bundle.getString("teams"), new TypeToken<List<Team>>() {
            }.getType());

            organizedMatches = new Gson().fromJson(bundle.getString("tt23Matches"), OrganizedMatches.class);
            if (tournament != null) {
                // The creator is found by comparing the creator field with the current user's
                // contact number. The creator sees the organise button only until the tournament
                // is scheduled; after that, setupMatches builds the layout instead.
                if (tournament.getCreatedBy().equals(currentUser.getContactNo()) && !tournament.isScheduledTournament()) {
                    _organiseMatches.setVisibility(View.VISIBLE);
                } else {
                    _organiseMatches.setVisibility(View.GONE);
                }

                // Only a scheduled tournament has a plan to lay out; for any other, the screen
                // shows at most the organise button.
                if(tournament.isScheduledTournament()) {
                    setupMatches();
                }
            }
        }
        return view;
    }

    /**
     * Builds the whole screen from organizedMatches and does nothing when it is null. It first
     * splits the plan into pool lists and shows each non-empty pool, then walks the knockout
     * rounds in order for the tournament's match type. For the creator, each round is shown only
     * after the one before it has ended, and a round without teams reveals the button that
     * advances into it. Other users see every round whose first match already has teams.
     */
    public final void setupMatches() {
        if(organizedMatches != null) {
            organizedMatches.getTtType();

            pools = organizedMatches.getTt3Matches();
            quarterFinalMatches = organizedMatches.getQuarterFinals();
            semiFinalMatches = organizedMatches.getSemiFinals();
            finalMatch = organizedMatches.getFinals();

            // poolCount feeds arePoolsComplete, which checks pools 1 to 3 when the count is 3 and
            // pools 1 to 5 when it is 5.
            poolCount = pools.size();
            // Routes each pool by its own pool number rather than its list position. For example,
            // pools delivered in the order 3, 1, 2 still land in poolMatches3, poolMatches1 and
            // poolMatches2.
            for(int i=0;i<pools.size();i++) {
                TT3Matches matches1 = pools.get(i);

                if(matches1.getPoolNo() == 1) {
                    poolMatches1 = matches1.getMatches();
                } else if(matches1.getPoolNo() == 2) {
                    poolMatches2 = matches1.getMatches();
                } else if(matches1.getPoolNo() == 3) {
                    poolMatches3 = matches1.getMatches();
                } else if(matches1.getPoolNo() == 4) {
                    poolMatches4 = matches1.getMatches();
                } else if(matches1.getPoolNo() == 5) {
                    poolMatches5 = matches1.getMatches();
                }
            }

            // An empty or missing pool stays hidden. The adapter is built with its pool number
            // because the update screen is opened with that number.
            if(poolMatches1 != null && poolMatches1.size() > 0) {
                _poolLabel1.setVisibility(View.VISIBLE);
                _recyclerViewPool1.setVisibility(View.VISIBLE);
                poolAdapter1 = new MatchesAdapter(poolMatches1, 1);
                _recyclerViewPool1.setAdapter(poolAdapter1);
                poolAdapter1.notifyDataSetChanged();
            }

            if(poolMatches2 != null && poolMatches2.size() > 0) {
                _poolLabel2.setVisibility(View.VISIBLE);
                _recyclerViewPool2.setVisibility(View.VISIBLE);
                poolAdapter2 = new MatchesAdapter(poolMatches2, 2);
                _recyclerViewPool2.setAdapter(poolAdapter2);
                poolAdapter2.notifyDataSetChanged();
            }

            if(poolMatches3 != null && poolMatches3.size() > 0) {
                _poolLabel3.setVisibility(View.VISIBLE);
                _recyclerViewPool3.setVisibility(View.VISIBLE);
                poolAdapter3 = new MatchesAdapter(poolMatches3, 3);
                _recyclerViewPool3.setAdapter(poolAdapter3);
                poolAdapter3.notifyDataSetChanged();
            }

            if(poolMatches4 != null && poolMatches4.size() > 0) {
                _poolLabel4.setVisibility(View.VISIBLE);
                _recyclerViewPool4.setVisibility(View.VISIBLE);
                poolAdapter4 = new MatchesAdapter(poolMatches4, 4);
                _recyclerViewPool4.setAdapter(poolAdapter4);
                poolAdapter4.notifyDataSetChanged();
            }

            if(poolMatches5 != null && poolMatches5.size() > 0) {
                _poolLabel5.setVisibility(View.VISIBLE);
                _recyclerViewPool5.setVisibility(View.VISIBLE);
                poolAdapter5 = new MatchesAdapter(poolMatches5, 5);
                _recyclerViewPool5.setAdapter(poolAdapter5);
                poolAdapter5.notifyDataSetChanged();
            }

            // Creator branch: rounds are revealed one after another, each waiting on the previous
            // one through isRoundEnded.
            if(tournament.getCreatedBy().equalsIgnoreCase(currentUser.getContactNo())) {
                // Without a match type there is no knockout stage to lay out, so only the pools
                // are shown.
                if(tournament.getMatchType() == null)
                    return;
                if(tournament.getMatchType().equalsIgnoreCase("Quarter final")) {
                    // A null first id on the first quarter final means the quarter finals have no
                    // teams yet. The advance button then appears only once every pool has ended.
                    // Otherwise the quarter final rows are shown in display mode (updateType 1).
                    if(quarterFinalMatches.get(0).getFirstId() == null) {
                        if(arePoolsComplete()) {
                            _nextRoundQualificationPool.setVisibility(View.VISIBLE);
                        }
                    } else {
                        setupQuarterFinals(1);
                    }

                    // The semi final step waits until every quarter final has ended; returning
                    // here leaves the later rounds untouched.
                    if(!isRoundEnded(6))
                        return;

                    // Same pattern one round on. With all quarter finals ended, a semi final round
                    // without teams brings up the semi advance button, and one with teams is
                    // displayed.
                    if(semiFinalMatches.get(0).getFirstId() == null) {
                        _nextRoundQualificationSemi.setVisibility(View.VISIBLE);
                    } else {
                        setupSemiFinals(1);
                    }

                    if(!isRoundEnded(7))
                        return;

                    // Once both semi finals have ended, an unfinished final is rebuilt from the
                    // two semi final winners by saveFinalMatch("semi"), which shows it after the
                    // server confirms; an ended final is only displayed. This runs on every
                    // setupMatches call while the final is unfinished, so the plan is resent each
                    // time. finalsSaved keeps the separate finals list from being resent by this
                    // fragment instance.
                    if(!isRoundEnded(8)) {
                        saveFinalMatch("semi");
                    } else {
                        setupFinalMatch();
                    }

                } else if(tournament.getMatchType().equalsIgnoreCase("Semi final")) {
                    if(semiFinalMatches.get(0).getFirstId() == null) {
                        if(arePoolsComplete()) {
                            _nextRoundQualificationPool.setVisibility(View.VISIBLE);
                        }
                    } else {
                        setupSemiFinals(1);
                    }

                    if(!isRoundEnded(7))
                        return;

                    if(!isRoundEnded(8)) {
                        saveFinalMatch("semi");
                    } else {
                        setupFinalMatch();
                    }

                } else if(tournament.getMatchType().equalsIgnoreCase("Final")) {
                    if(finalMatch.getFirstId() == null ) {
                        if(arePoolsComplete()) {
                            _nextRoundQualificationPool.setVisibility(View.VISIBLE);
                        }
                    } else {
                        setupFinalMatch();
                    }
                }
            } else {
                if(tournament.getMatchType() == null)
                    return;

                if(tournament.getMatchType().equalsIgnoreCase("Quarter final")) {
                    if(quarterFinalMatches.get(0).getFirstId() != null) {
                        setupQuarterFinals(1);
                    }

                    if(semiFinalMatches.get(0).getFirstId() != null) {
                        setupSemiFinals(1);
                    }

                    if(finalMatch.getFirstId() != null) {
                        setupFinalMatch();
                    }
                } else if(tournament.getMatchType().equalsIgnoreCase("Semi final")) {
                    if(semiFinalMatches.get(0).getFirstId() != null) {
                        setupSemiFinals(1);
                    }

                    if(finalMatch.getFirstId() != null) {
                        setupFinalMatch();
                    }
                } else if(tournament.getMatchType().equalsIgnoreCase("Final")) {
                    if(finalMatch.getFirstId() != null) {
                        setupFinalMatch();
                    }
                }
            }
        }
    }

    /**
     * Binds one pool's matches to organise_match_view_list_item rows. Each row shows venue, date
     * and time, both sides' names and pictures, and a score action. The action opens either the
     * update screen, with format type -2 and this adapter's pool number, or the view screen.
     */
    public class MatchesAdapter extends RecyclerView.Adapter<MatchesAdapter.MatchViewHolder> {

        public List<Matches> matches;
        public int poolNo;

        public MatchesAdapter(List<Matches> matches, int poolNo) {
            this.matches = matches;
            this.poolNo = poolNo;
        }

        @NonNull
        @Override
        public MatchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            final View view = UiHelper.inflateViewNoAttach(parent, R.layout.organise_match_view_list_item, null);
            return new MatchViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MatchViewHolder holder, int position) {
            final Matches match = matches.get(position);

            // The label doubles as state: the click listener reads it back to choose the action,
            // so the label set here and the string compared there must stay identical. Ended
            // matches, and any user other than the creator, get View Score. For example, the
            // creator tapping an unfinished pool 2 match calls openUpdateScore with format type -2
            // and pool 2.
            holder.actionChange.setVisibility(View.VISIBLE);
            if (match.isEnded() || !tournament.getCreatedBy().equals(currentUser.getContactNo())) {
                holder.actionChange.setText("View Score");
            } else {
                holder.actionChange.setText("Update Score");
            }
            holder.actionChange.setOnClickListener(v -> {
                if (holder.actionChange.getText().equals("Update Score")) {
                    openUpdateScore(tournament, match.getMatchId(), -2, poolNo);
                } else {
                    openViewScore(tournament, match.getMatchId());
                }
            });

            if(matches.get(position).getLocation() != null) {
                holder.matchVenue.setText(matches.get(position).getLocation());
            }

            // Date and time are written only when the match has a date; otherwise the row's date
            // text is left as it was.
            if(matches.get(position).getDate() != null) {
                StringBuilder builder = new StringBuilder();
                UiHelper.appendMatchDate(matches.get(position), builder, "   ");
                UiHelper.showMatchTime(matches.get(position), builder, holder.viewDateTime);
            }

            // Names and pictures are loaded only when both sides are known, so a pool match with
            // one side missing shows neither.
            if (matches.get(position).getFirstId() != null && matches.get(position).getSecondId() != null) {
                loadTeamPic(holder.team1Name, holder.team1Pic, matches.get(position).getFirstId(), tournament.getTournamentMode());
                loadTeamPic(holder.team2Name, holder.team2Pic, matches.get(position).getSecondId(), tournament.getTournamentMode());
            }
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty, so an adapter built without matches shows no rows.
            if (matches == null) {
                return 0;
            }
            return matches.size();
        }

        /**
         * Holds the row views, found once per inflated row, so binding does not look them up
         * again.
         */
        public class MatchViewHolder extends RecyclerView.ViewHolder {
            public CircleImageView team1Pic;
            public CircleImageView team2Pic;

            public TextView team1Name;
            public TextView team2Name;
            public TextView viewDateTime;
            public TextView actionChange;
            public TextView matchVenue;

            public MatchViewHolder(@NonNull View itemView) {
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
     * Number of pools in the plan, set by setupMatches. arePoolsComplete only distinguishes the
     * counts 3 and 5.
     */
    public int poolCount = 0;
    /**
     * On resume, asks the server for the tournament's groups and hands this fragment to
     * TT3OddMatchesCallback. The first resume after creation also fetches, because the flag starts
     * true. When returning from another activity, onActivityResult runs before onResume. Clearing
     * refreshOnResume there keeps the fresh picks from being replaced by reloaded data, and the
     * flag is set back to true here so later resumes refresh again.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (refreshOnResume) {
            SportsApiCalls.fetchTournamentGroups(tournament.getTournamentId(), new TT3OddMatchesCallback(this));
        }
        refreshOnResume = true;
    }

    // pool counts other than 3 or 5 count as complete
    public final boolean arePoolsComplete() {
        // Every check goes through isRoundEnded, which reads the pool lists directly. So with a
        // count of 3, pools 1 to 3 must all have been filled by setupMatches, and with 5, all
        // five. Example: three pools where pool 2 still has an unfinished match gives false, so
        // the advance button stays hidden.
        if(poolCount == 3) {
            return isRoundEnded(1) && isRoundEnded(2) && isRoundEnded(3);
        } else if(poolCount == 5) {
            return isRoundEnded(1) && isRoundEnded(2) && isRoundEnded(3) && isRoundEnded(4) && isRoundEnded(5);
        }
        return true;
    }

    // 1-5: pools, 6: quarter finals, 7: semi finals, 8: final
    public final boolean isRoundEnded(int matchType) {
        // Starts from true, and only the branch for matchType runs, so an unknown type and an
        // empty round both count as ended. The first unfinished match stops the scan. Example:
        // quarter finals ended, ended, not ended, ended stops at index 2 and returns false. Type 8
        // checks the single final match. The list for the requested type must be non-null.
        boolean roundFinished = true;
        if(matchType == 1) {
            for(int i=0;i<poolMatches1.size();i++) {
                if(!poolMatches1.get(i).isEnded()) {
                    roundFinished = false;
                    break;
                }
            }
        }

        if(matchType == 2) {
            for(int i=0;i<poolMatches2.size();i++) {
                if(!poolMatches2.get(i).isEnded()) {
                    roundFinished = false;
                    break;
                }
            }
        }

        if(matchType == 3) {
            for(int i=0;i<poolMatches3.size();i++) {
                if(!poolMatches3.get(i).isEnded()) {
                    roundFinished = false;
                    break;
                }
            }
        }

        if(matchType == 4) {
            for(int i=0;i<poolMatches4.size();i++) {
                if(!poolMatches4.get(i).isEnded()) {
                    roundFinished = false;
                    break;
                }
            }
        }

        if(matchType == 5) {
            for(int i=0;i<poolMatches5.size();i++) {
                if(!poolMatches5.get(i).isEnded()) {
                    roundFinished = false;
                    break;
                }
            }
        }

        if(matchType == 6) {
            for(int i=0;i<quarterFinalMatches.size();i++) {
                if(!quarterFinalMatches.get(i).isEnded()) {
                    roundFinished = false;
                    break;
                }
            }
        }

        if(matchType == 7) {
            for(int i=0;i<semiFinalMatches.size();i++) {
                if(!semiFinalMatches.get(i).isEnded()) {
                    roundFinished = false;
                    break;
                }
            }
        }

        if(matchType == 8) {
            if(!finalMatch.isEnded()) {
                roundFinished = false;
            }
        }
        return roundFinished;
    }

    /**
     * Set after the first confirmed save of the final. Only that first save sends the separate
     * finals list, even though saveFinalMatch can run again.
     */
    public boolean finalsSaved = false;

    /**
     * Fills the final's two sides, gives it a match id, stores it in the plan, then sends the
     * whole plan to the server; the final is shown once the server reports success. With "select",
     * the sides are the first two entries of the selected buddies or teams, so that list needs at
     * least two entries. Any other type takes the winners of semi finals 1 and 2, so
     * semiFinalMatches needs two matches.
     */
    public final void saveFinalMatch(String type) {

        if(type.equalsIgnoreCase("select")) {
            if("buddy".equalsIgnoreCase(tournament.getTournamentMode())) {
                finalMatch.setFirstId(selectedBuddies.get(0).getContactNo());
                finalMatch.setSecondId(selectedBuddies.get(1).getContactNo());
            } else {
                finalMatch.setFirstId(selectedTeamsPool.get(0).getTeamId());
                finalMatch.setSecondId(selectedTeamsPool.get(1).getTeamId());
            }
        } else {
            finalMatch.setFirstId(semiFinalMatches.get(0).getWinnerId());
            finalMatch.setSecondId(semiFinalMatches.get(1).getWinnerId());
        }
        // The match id is the text written by UiHelper.appendTournamentKey with separator "-",
        // followed by first id, second id and the final's format type -3. Example: sides A and B
        // give that key text followed by A-B--3; the double dash is the separator plus the minus
        // sign.
        StringBuilder builder = new StringBuilder();
        UiHelper.appendTournamentKey(tournament, builder, "-");
        // -3 is the format type of the final
        finalMatch.setMatchId(builder.append(finalMatch.getFirstId()).append("-").append(finalMatch.getSecondId()).append("-").append(-3).toString());
        organizedMatches.setFinals(finalMatch);
        // A one-element list, because saveTournamentMatches takes the round as a list under the
        // name Finals.
        List<Matches> finalsList = new ArrayList<>();
        finalsList.add(finalMatch);

        SportsApiCalls.saveOrganizedMatches(tournament.getTournamentId(), organizedMatches, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject node) {
                // Success means a statusDetails object with code 200 and the value success in any
                // letter case. Any other response, and any failure, leaves the screen unchanged.
                if (node.has("statusDetails")) {
                    int code = node.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String message = node.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (code == 200 && message.equalsIgnoreCase("success")) {
                        setupFinalMatch();
                        // Only the first confirmed save also sends the final as a tournament
                        // match. The flag is set right after starting that call, without waiting
                        // for its result.
                        if(!finalsSaved) {
                            SportsApiCalls.saveTournamentMatches(tournament.getTournamentId(), "Finals", finalsList, new ResponseListener() {
                                @Override
                                public void onSuccess(JsonObject node) {

                                }

                                @Override
                                public void onFailure(Throwable e) {

                                }
                            });
                        }
                        finalsSaved = true;
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    /**
     * Shows the final heading and row and fills them from finalMatch; with a null final, only the
     * empty row appears. The score action follows the same label rule as the pool rows and opens
     * the update screen with format type -3 and pool 0.
     */
    public final void setupFinalMatch() {
        _finalMatch.setVisibility(View.VISIBLE);
        _final_rl.setVisibility(View.VISIBLE);

        if (finalMatch != null) {
            if (finalMatch.getDate() != null) {
                StringBuilder builder = new StringBuilder();
                UiHelper.appendMatchDate(finalMatch, builder, "   ");
                UiHelper.showMatchTime(finalMatch, builder, _viewDateTimeFinal);
            }

            if(finalMatch.getLocation() != null) {
                _finalMatchVenue.setText(finalMatch.getLocation());
            }

            if (finalMatch.getFirstId() != null && finalMatch.getSecondId() != null) {
                loadTeamPic(_team1NameFinal, _team1PicFinal, finalMatch.getFirstId(), tournament.getTournamentMode());
                loadTeamPic(_team2NameFinal, _team2PicFinal, finalMatch.getSecondId(), tournament.getTournamentMode());
            }

            _actionChangeFinal.setVisibility(View.VISIBLE);
            if (finalMatch.isEnded() || !tournament.getCreatedBy().equals(currentUser.getContactNo())) {
                _actionChangeFinal.setText("View Score");
            } else {
                _actionChangeFinal.setText("Update Score");
            }

            _actionChangeFinal.setOnClickListener(v -> {
                if (_actionChangeFinal.getText().equals("Update Score")) {
                    openUpdateScore(tournament, finalMatch.getMatchId(), -3, 0);
                } else {
                    openViewScore(tournament, finalMatch.getMatchId());
                }
            });
        }
    }

    /**
     * Shows the four quarter final rows in one of two modes, then fills each row from
     * quarterFinalMatches. updateType 0 is selection mode: the name rows and score actions are
     * hidden and the first spinner gets the selected buddies or teams. Any other value is display
     * mode. Only indices 0 to 3 map to rows, so extra matches are skipped and missing ones leave
     * their rows as they were.
     */
    public final void setupQuarterFinals(int updateType) {
        _quarterfinal.setVisibility(View.VISIBLE);
        _quarterFinal1_rl.setVisibility(View.VISIBLE);
        _quarterFinal2_rl.setVisibility(View.VISIBLE);
        _quarterFinal3_rl.setVisibility(View.VISIBLE);
        _quarterFinal4_rl.setVisibility(View.VISIBLE);

        if(updateType == 0) {
            // After this, exactly one of usersForSlot1 and teamsForSlot1 is non-null, and
            // TeamSpinnerAdapter relies on that to choose its list. Example: 8 buddies picked give
            // a spinner of 9 entries, TBD followed by the 8 names.
            if(tournament.getTournamentMode().equalsIgnoreCase("buddy")) {
                usersForSlot1 = selectedBuddies;
                teamsForSlot1 = null;
            } else {
                teamsForSlot1 = selectedTeamsPool;
                usersForSlot1 = null;
            }
            TeamSpinnerAdapter adapter = new TeamSpinnerAdapter(context, usersForSlot1, teamsForSlot1);

            _spinnerTeam1NameQuarter1.setAdapter(adapter);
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

        // matchIterator is a final copy of i. The four branches repeat the same steps for their
        // own row's views, and each score action opens the update screen with format type 1 and
        // pool 0.
        for (int i = 0; i < quarterFinalMatches.size(); i++) {
            final int matchIterator = i;
            if (i == 0) {
                final Matches match = quarterFinalMatches.get(i);
                if (quarterFinalMatches.get(i).getDate() != null) {
                    StringBuilder builder = new StringBuilder();
                    UiHelper.appendMatchDate(quarterFinalMatches.get(matchIterator), builder, "   ");
                    UiHelper.showMatchTime(quarterFinalMatches.get(matchIterator), builder, _viewDateTimeQuarter1);
                }

                if(quarterFinalMatches.get(matchIterator).getLocation() != null) {
                    _quarter1MatchVenue.setText(quarterFinalMatches.get(matchIterator).getLocation());
                }

                if (quarterFinalMatches.get(i).getFirstId() != null && quarterFinalMatches.get(i).getSecondId() != null) {
                    loadTeamPic(_team1NameQuarter1, _team1PicQuarter1, quarterFinalMatches.get(i).getFirstId(), tournament.getTournamentMode());
                    loadTeamPic(_team2NameQuarter1, _team2PicQuarter1, quarterFinalMatches.get(i).getSecondId(), tournament.getTournamentMode());
                }

                // Same label rule as the pool rows: an ended match, or a viewer who is not the
                // creator, gets View Score, and the listener reads the label back to decide.
                if (match.isEnded() || !tournament.getCreatedBy().equals(currentUser.getContactNo())) {
                    _actionChangeQuarter1.setText("View Score");
                } else {
                    _actionChangeQuarter1.setText("Update Score");
                }

                _actionChangeQuarter1.setOnClickListener(v -> {
                    if (_actionChangeQuarter1.getText().equals("Update Score")) {
                        openUpdateScore(tournament, match.getMatchId(), 1, 0);
                    } else {
                        openViewScore(tournament, match.getMatchId());
                    }
                });
            } else if (i == 1) {
                final Matches match = quarterFinalMatches.get(i);
                if (quarterFinalMatches.get(i).getDate() != null) {
                    StringBuilder builder = new StringBuilder();
                    UiHelper.appendMatchDate(quarterFinalMatches.get(matchIterator), builder, "   ");
                    UiHelper.showMatchTime(quarterFinalMatches.get(matchIterator), builder, _viewDateTimeQuarter2);
                }

                if(quarterFinalMatches.get(matchIterator).getLocation() != null) {
                    _quarter2MatchVenue.setText(quarterFinalMatches.get(matchIterator).getLocation());
                }

                if (quarterFinalMatches.get(i).getFirstId() != null && quarterFinalMatches.get(i).getSecondId() != null) {
                    loadTeamPic(_team1NameQuarter2, _team1PicQuarter2, quarterFinalMatches.get(i).getFirstId(), tournament.getTournamentMode());
                    loadTeamPic(_team2NameQuarter2, _team2PicQuarter2, quarterFinalMatches.get(i).getSecondId(), tournament.getTournamentMode());
                }

                if (match.isEnded() || !tournament.getCreatedBy().equals(currentUser.getContactNo())) {
                    _actionChangeQuarter2.setText("View Score");
                } else {
                    _actionChangeQuarter2.setText("Update Score");
                }

                _actionChangeQuarter2.setOnClickListener(v -> {
                    if (_actionChangeQuarter2.getText().equals("Update Score")) {
                        openUpdateScore(tournament, match.getMatchId(), 1, 0);
                    } else {
                        openViewScore(tournament, match.getMatchId());
                    }
                });
            } else if (i == 2) {
                final Matches match = quarterFinalMatches.get(i);
                if (quarterFinalMatches.get(i).getDate() != null) {
                    StringBuilder builder = new StringBuilder();
                    UiHelper.appendMatchDate(quarterFinalMatches.get(matchIterator), builder, "   ");
                    UiHelper.showMatchTime(quarterFinalMatches.get(matchIterator), builder, _viewDateTimeQuarter3);
                }

                if(quarterFinalMatches.get(matchIterator).getLocation() != null) {
                    _quarter3MatchVenue.setText(quarterFinalMatches.get(matchIterator).getLocation());
                }

                if (quarterFinalMatches.get(i).getFirstId() != null && quarterFinalMatches.get(i).getSecondId() != null) {
                    loadTeamPic(_team1NameQuarter3, _team1PicQuarter3, quarterFinalMatches.get(i).getFirstId(), tournament.getTournamentMode());
                    loadTeamPic(_team2NameQuarter3, _team2PicQuarter3, quarterFinalMatches.get(i).getSecondId(), tournament.getTournamentMode());
                }

                if (match.isEnded() || !tournament.getCreatedBy().equals(currentUser.getContactNo())) {
                    _actionChangeQuarter3.setText("View Score");
                } else {
                    _actionChangeQuarter3.setText("Update Score");
                }

                _actionChangeQuarter3.setOnClickListener(v -> {
                    if (_actionChangeQuarter3.getText().equals("Update Score")) {
                        openUpdateScore(tournament, match.getMatchId(), 1, 0);
                    } else {
                        openViewScore(tournament, match.getMatchId());
                    }
                });
            } else if (i == 3) {
                final Matches match = quarterFinalMatches.get(i);
                if (quarterFinalMatches.get(i).getDate() != null) {
                    StringBuilder builder = new StringBuilder();
                    UiHelper.appendMatchDate(quarterFinalMatches.get(matchIterator), builder, "   ");
                    UiHelper.showMatchTime(quarterFinalMatches.get(matchIterator), builder, _viewDateTimeQuarter4);
                }

                if(quarterFinalMatches.get(matchIterator).getLocation() != null) {
                    _quarter4MatchVenue.setText(quarterFinalMatches.get(matchIterator).getLocation());
                }

                if (quarterFinalMatches.get(i).getFirstId() != null && quarterFinalMatches.get(i).getSecondId() != null) {
                    loadTeamPic(_team1NameQuarter4, _team1PicQuarter4, quarterFinalMatches.get(i).getFirstId(), tournament.getTournamentMode());
                    loadTeamPic(_team2NameQuarter4, _team2PicQuarter4, quarterFinalMatches.get(i).getSecondId(), tournament.getTournamentMode());
                }

                if (match.isEnded() || !tournament.getCreatedBy().equals(currentUser.getContactNo())) {
                    _actionChangeQuarter4.setText("View Score");
                } else {
                    _actionChangeQuarter4.setText("Update Score");
                }

                _actionChangeQuarter4.setOnClickListener(v -> {
                    if (_actionChangeQuarter4.getText().equals("Update Score")) {
                        openUpdateScore(tournament, match.getMatchId(), 1, 0);
                    } else {
                        openViewScore(tournament, match.getMatchId());
                    }
                });
            }
        }
    }

    /**
     * Semi final counterpart of setupQuarterFinals: two rows, the same two modes and the same
     * spinner setup. The rows are filled from semiFinalMatches indices 0 and 1, with format type 2
     * for score updates.
     */
    public final void setupSemiFinals(int updateType) {
        _semifinal.setVisibility(View.VISIBLE);
        _semiFinal1_rl.setVisibility(View.VISIBLE);
        _semiFinal2_rl.setVisibility(View.VISIBLE);

        if(updateType == 0) {
            if(tournament.getTournamentMode().equalsIgnoreCase("buddy")) {
                usersForSlot1 = selectedBuddies;
                teamsForSlot1 = null;
            } else {
                teamsForSlot1 = selectedTeamsPool;
                usersForSlot1 = null;
            }
            TeamSpinnerAdapter adapter = new TeamSpinnerAdapter(context, usersForSlot1, teamsForSlot1);
            _spinnerTeam1NameSemi1.setAdapter(adapter);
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

        for (int i = 0; i < semiFinalMatches.size(); i++) {
            final int matchIterator = i;
            if (i == 0) {
                final Matches match = semiFinalMatches.get(i);
                if (semiFinalMatches.get(i).getDate() != null) {
                    StringBuilder builder = new StringBuilder();
                    UiHelper.appendMatchDate(semiFinalMatches.get(matchIterator), builder, "   ");
                    UiHelper.showMatchTime(semiFinalMatches.get(matchIterator), builder, _viewDateTimeSemi1);
                }

                if(semiFinalMatches.get(matchIterator).getLocation() != null) {
                    _semi1MatchVenue.setText(semiFinalMatches.get(matchIterator).getLocation());
                }

                if (semiFinalMatches.get(i).getFirstId() != null && semiFinalMatches.get(i).getSecondId() != null) {
                    loadTeamPic(_team1NameSemi1, _team1PicSemi1, semiFinalMatches.get(i).getFirstId(), tournament.getTournamentMode());
                    loadTeamPic(_team2NameSemi1, _team2PicSemi1, semiFinalMatches.get(i).getSecondId(), tournament.getTournamentMode());
                }

                if (match.isEnded() || !tournament.getCreatedBy().equals(currentUser.getContactNo())) {
                    _actionChangeSemi1.setText("View Score");
                } else {
                    _actionChangeSemi1.setText("Update Score");
                }

                _actionChangeSemi1.setOnClickListener(v -> {
                    if (_actionChangeSemi1.getText().equals("Update Score")) {
                        openUpdateScore(tournament, match.getMatchId(), 2, 0);
                    } else {
                        openViewScore(tournament, match.getMatchId());
                    }
                });
            } else if (i == 1) {
                final Matches match = semiFinalMatches.get(i);
                if (semiFinalMatches.get(i).getDate() != null) {
                    StringBuilder builder = new StringBuilder();
                    UiHelper.appendMatchDate(semiFinalMatches.get(matchIterator), builder, "   ");
                    UiHelper.showMatchTime(semiFinalMatches.get(matchIterator), builder, _viewDateTimeSemi2);
                }

                if(semiFinalMatches.get(matchIterator).getLocation() != null) {
                    _semi2MatchVenue.setText(semiFinalMatches.get(matchIterator).getLocation());
                }

                if (semiFinalMatches.get(i).getFirstId() != null && semiFinalMatches.get(i).getSecondId() != null) {
                    loadTeamPic(_team1NameSemi2, _team1PicSemi2, semiFinalMatches.get(i).getFirstId(), tournament.getTournamentMode());
                    loadTeamPic(_team2NameSemi2, _team2PicSemi2, semiFinalMatches.get(i).getSecondId(), tournament.getTournamentMode());
                }

                if (match.isEnded() || !tournament.getCreatedBy().equals(currentUser.getContactNo())) {
                    _actionChangeSemi2.setText("View Score");
                } else {
                    _actionChangeSemi2.setText("Update Score");
                }

                _actionChangeSemi2.setOnClickListener(v -> {
                    if (_actionChangeSemi2.getText().equals("Update Score")) {
                        openUpdateScore(tournament, match.getMatchId(), 2, 0);
                    } else {
                        openViewScore(tournament, match.getMatchId());
                    }
                });
            }
        }
    }

    /**
     * Opens the score entry screen for one match; a null tournament or match id does nothing.
     * Category D106 uses one activity for every sport. For D107, the sport name, compared ignoring
     * case, picks the activity, and a sport without a branch opens nothing. Every screen gets
     * formatType and poolNo. Format types here are -2 for pools, 1 for quarter finals, 2 for semi
     * finals and -3 for the final; poolNo is the pool number for pool matches and 0 otherwise.
     */
    public void openUpdateScore(Tournaments tournament, String matchId, int matchType, int poolNo) {
        if (tournament == null || matchId == null) {
            return;
        }

        if (tournament.getCategoryId().equals("D106")) {
            Intent intent = new Intent(context, UpdateTT23D106ScoreActivity.class);
            // The helper receives the intent with the match id, the tournament and the key names,
            // and its return value becomes the ttType extra.
            intent.putExtra("ttType", UiHelper.putExtrasAndGetTournamentType(intent, "matchId", matchId, tournament, "tournamentId"));
            intent.putExtra("formatType", matchType);
            intent.putExtra("poolNo", poolNo);
            startActivity(intent);
        }

        if (tournament.getCategoryId().equals("D107")) {
            if (tournament.getSportsName().equalsIgnoreCase("Carrom Board")) {
                Intent intent = new Intent(context, UpdateTT23D107CarromScoreActivity.class);
                intent.putExtra("ttType", UiHelper.putExtrasAndGetTournamentType(intent, "matchId", matchId, tournament, "tournamentId"));
                intent.putExtra("formatType", matchType);
                intent.putExtra("poolNo", poolNo);
                startActivity(intent);
            }

            if (tournament.getSportsName().equalsIgnoreCase("Rugby")) {
                Intent intent = new Intent(context, UpdateTT23D107RugbyScoreActivity.class);
                intent.putExtra("ttType", UiHelper.putExtrasAndGetTournamentType(intent, "matchId", matchId, tournament, "tournamentId"));
                intent.putExtra("formatType", matchType);
                intent.putExtra("poolNo", poolNo);
                startActivity(intent);
            }

            if (tournament.getSportsName().equalsIgnoreCase("Squash")) {
                Intent intent = new Intent(context, UpdateTT23D107SquashScoreActivity.class);
                intent.putExtra("ttType", UiHelper.putExtrasAndGetTournamentType(intent, "matchId", matchId, tournament, "tournamentId"));
                intent.putExtra("formatType", matchType);
                intent.putExtra("poolNo", poolNo);
                startActivity(intent);
            }

            if (tournament.getSportsName().equalsIgnoreCase("Table Tennis")) {
                Intent intent = new Intent(context, UpdateTT23D107TableTennisScoreActivity.class);
                intent.putExtra("ttType", UiHelper.putExtrasAndGetTournamentType(intent, "matchId", matchId, tournament, "tournamentId"));
                intent.putExtra("formatType", matchType);
                intent.putExtra("poolNo", poolNo);
                startActivity(intent);
            }

            tournament.getSportsName().equalsIgnoreCase("Tennis");

            if (tournament.getSportsName().equalsIgnoreCase("Beach Volleyball")) {
                Intent intent = new Intent(context, UpdateTT23D107BeachVolleyballScoreActivity.class);
                intent.putExtra("ttType", UiHelper.putExtrasAndGetTournamentType(intent, "matchId", matchId, tournament, "tournamentId"));
                intent.putExtra("formatType", matchType);
                intent.putExtra("poolNo", poolNo);
                startActivity(intent);
            }

            if (tournament.getSportsName().equalsIgnoreCase("Volleyball")) {
                Intent intent = new Intent(context, UpdateTT23D107VolleyballScoreActivity.class);
                intent.putExtra("ttType", UiHelper.putExtrasAndGetTournamentType(intent, "matchId", matchId, tournament, "tournamentId"));
                intent.putExtra("formatType", matchType);
                intent.putExtra("poolNo", poolNo);
                startActivity(intent);
            }

            if (tournament.getSportsName().equalsIgnoreCase("Basketball")) {
                Intent intent = new Intent(context, UpdateTT23D107BasketballScoreActivity.class);
                intent.putExtra("ttType", UiHelper.putExtrasAndGetTournamentType(intent, "matchId", matchId, tournament, "tournamentId"));
                intent.putExtra("formatType", matchType);
                intent.putExtra("poolNo", poolNo);
                startActivity(intent);
            }

            if (tournament.getSportsName().equalsIgnoreCase("Kabbadi")) {
                Intent intent = new Intent(context, UpdateTT23D107KabaddiScoreActivity.class);
                intent.putExtra("ttType", UiHelper.putExtrasAndGetTournamentType(intent, "matchId", matchId, tournament, "tournamentId"));
                intent.putExtra("formatType", matchType);
                intent.putExtra("poolNo", poolNo);
                startActivity(intent);
            }

            tournament.getSportsName().equalsIgnoreCase("Archery");

            // Baseball and Softball share one update activity.
            if (tournament.getSportsName().equalsIgnoreCase("Baseball") || tournament.getSportsName().equalsIgnoreCase("Softball")) {
                Intent intent = new Intent(context, UpdateTT23D107BaseballActivity.class);
                intent.putExtra("ttType", UiHelper.putExtrasAndGetTournamentType(intent, "matchId", matchId, tournament, "tournamentId"));
                intent.putExtra("formatType", matchType);
                intent.putExtra("poolNo", poolNo);
                startActivity(intent);
            }

            if (tournament.getSportsName().equalsIgnoreCase("Badminton")) {
                Intent intent = new Intent(context, UpdateTT23D107BadmintonScoreActivity.class);
                intent.putExtra("ttType", UiHelper.putExtrasAndGetTournamentType(intent, "matchId", matchId, tournament, "tournamentId"));
                intent.putExtra("formatType", matchType);
                intent.putExtra("poolNo", poolNo);
                startActivity(intent);
            }

            if (tournament.getSportsName().equalsIgnoreCase("Cricket")) {
                Intent intent = new Intent(context, UpdateTT23D107CricketScoreActivity.class);
                intent.putExtra("ttType", UiHelper.putExtrasAndGetTournamentType(intent, "matchId", matchId, tournament, "tournamentId"));
                intent.putExtra("formatType", matchType);
                intent.putExtra("poolNo", poolNo);
                startActivity(intent);
            }

            // Gully Cricket has its own update screen, while openViewScore sends it to the cricket
            // view screen.
            if (tournament.getSportsName().equalsIgnoreCase("Gully Cricket")) {
                Intent intent = new Intent(context, UpdateTT23D107GullyCricketScoreActivity.class);
                intent.putExtra("ttType", UiHelper.putExtrasAndGetTournamentType(intent, "matchId", matchId, tournament, "tournamentId"));
                intent.putExtra("formatType", matchType);
                intent.putExtra("poolNo", poolNo);
                startActivity(intent);
            }
        }
    }

    /**
     * Read-only counterpart of openUpdateScore, with the same category and sport dispatch. The
     * intent is filled by UiHelper.putStringAndTournamentId with the match id and tournament, and
     * gets no format type or pool number.
     */
    public void openViewScore(Tournaments tournament, String matchId) {
        if (tournament == null || matchId == null) {
            return;
        }

        if (tournament.getCategoryId().equals("D106")) {
            Intent intent = new Intent(context, ViewTT1D106ScoreActivity.class);
            UiHelper.putStringAndTournamentId(intent, "matchId", matchId, tournament, "tournamentId");
            startActivity(intent);
        }

        if (tournament.getCategoryId().equals("D107")) {
            if (tournament.getSportsName().equalsIgnoreCase("Carrom Board")) {
                Intent intent = new Intent(context, ViewTT1D107CarromScoreActivity.class);
                UiHelper.putStringAndTournamentId(intent, "matchId", matchId, tournament, "tournamentId");
                startActivity(intent);
            }

            if (tournament.getSportsName().equalsIgnoreCase("Rugby")) {
                Intent intent = new Intent(context, ViewTT1D107RugbyScoreActivity.class);
                UiHelper.putStringAndTournamentId(intent, "matchId", matchId, tournament, "tournamentId");
                startActivity(intent);
            }

            if (tournament.getSportsName().equalsIgnoreCase("Squash")) {
                Intent intent = new Intent(context, ViewTT1D107SquashScoreActivity.class);
                UiHelper.putStringAndTournamentId(intent, "matchId", matchId, tournament, "tournamentId");
                startActivity(intent);
            }

            if (tournament.getSportsName().equalsIgnoreCase("Table Tennis")) {
                Intent intent = new Intent(context, ViewTT1D107TableTennisScoreActivity.class);
                UiHelper.putStringAndTournamentId(intent, "matchId", matchId, tournament, "tournamentId");
                startActivity(intent);
            }

            if (tournament.getSportsName().equalsIgnoreCase("Tennis")) {
                Intent intent = new Intent(context, ViewTT1D107TennisScoreActivity.class);
                UiHelper.putStringAndTournamentId(intent, "matchId", matchId, tournament, "tournamentId");
                startActivity(intent);
            }

            if (tournament.getSportsName().equalsIgnoreCase("Beach Volleyball")) {
                Intent intent = new Intent(context, ViewTT1D107BeachVolleyballScoreActivity.class);
                UiHelper.putStringAndTournamentId(intent, "matchId", matchId, tournament, "tournamentId");
                startActivity(intent);
            }

            if (tournament.getSportsName().equalsIgnoreCase("Volleyball")) {
                Intent intent = new Intent(context, ViewTT1D107VolleyballScoreActivity.class);
                UiHelper.putStringAndTournamentId(intent, "matchId", matchId, tournament, "tournamentId");
                startActivity(intent);
            }

            if (tournament.getSportsName().equalsIgnoreCase("Basketball")) {
                Intent intent = new Intent(context, ViewTT1D107BasketballScoreActivity.class);
                UiHelper.putStringAndTournamentId(intent, "matchId", matchId, tournament, "tournamentId");
                startActivity(intent);
            }

            if (tournament.getSportsName().equalsIgnoreCase("Kabbadi")) {
                Intent intent = new Intent(context, ViewTT1D107KabaddiScoreActivity.class);
                UiHelper.putStringAndTournamentId(intent, "matchId", matchId, tournament, "tournamentId");
                startActivity(intent);
            }

            // Cricket and Gully Cricket share one view screen, as do Softball and Baseball below.
            if (tournament.getSportsName().equalsIgnoreCase("Cricket") || tournament.getSportsName().equalsIgnoreCase("Gully Cricket")) {
                Intent intent = new Intent(context, ViewTT1D107CricketScoreActivity.class);
                UiHelper.putStringAndTournamentId(intent, "matchId", matchId, tournament, "tournamentId");
                startActivity(intent);
            }

            if (tournament.getSportsName().equalsIgnoreCase("Softball") || tournament.getSportsName().equalsIgnoreCase("Baseball")) {
                Intent intent = new Intent(context, ViewTT1D107BaseballScoringActivity.class);
                UiHelper.putStringAndTournamentId(intent, "matchId", matchId, tournament, "tournamentId");
                startActivity(intent);
            }

            if (tournament.getSportsName().equalsIgnoreCase("Badminton")) {
                Intent intent = new Intent(context, ViewTT1D107BadmintonActivity.class);
                UiHelper.putStringAndTournamentId(intent, "matchId", matchId, tournament, "tournamentId");
                startActivity(intent);
            }

            if (tournament.getSportsName().equalsIgnoreCase("Archery")) {
                Intent intent = new Intent(context, ViewTT1D107ArcheryScoreActivity.class);
                UiHelper.putStringAndTournamentId(intent, "matchId", matchId, tournament, "tournamentId");
                startActivity(intent);
            }
        }
    }

    /**
     * Shows a dialog with the given message and an OK button whose handler is empty.
     */
    public final void showMessage(String message) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.content(message);
        builder.positiveText("OK");
        builder.onPositive((dialog, which) -> {});
        builder.show();
    }

    /**
     * Empty handler with the signature of a MaterialDialog button callback.
     */
    public static void onNoAction(MaterialDialog dialog, DialogAction which) {

    }

    /**
     * Decides whether the next onResume reloads the groups. onActivityResult clears it and
     * onResume sets it back.
     */
    public boolean refreshOnResume = true;

    /**
     * Receives the buddies or teams picked on the selection screen and moves the round forward
     * when the count fits the match type: 8 for quarter finals, 4 for semi finals and 2 for the
     * final. Quarter and semi finals switch their rows into spinner mode, while the final is saved
     * straight away by saveFinalMatch("select"). With no data nothing changes, and refreshOnResume
     * stays true, so the next resume reloads.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // result of the buddy / team selection screen
        if (requestCode == 7788) {

            if (data == null)
                return;

            // Cleared before anything else, so the onResume that follows keeps the new selection
            // instead of reloading the groups.
            refreshOnResume = false;
            if(tournament.getTournamentMode().equalsIgnoreCase("buddy")) {
                // The list arrives under the "selectedBuddies" key in both modes; in team mode it
                // is read as teams. Its contents are copied into the running pool, which stays a
                // separate list.
                usersForSlot1 = (ArrayList<User>) data.getSerializableExtra("selectedBuddies");
                // Each result replaces the running pool, so a later trip to the selection screen
                // redoes the picks for the round.
                selectedBuddies.clear();
                selectedBuddies.addAll(new ArrayList<>(usersForSlot1));
            } else {
                teamsForSlot1 = (ArrayList<Team>) data.getSerializableExtra("selectedBuddies");
                selectedTeamsPool.clear();
                selectedTeamsPool.addAll(new ArrayList<>(teamsForSlot1));
            }

            // && binds tighter than ||, so this reads as: a non-empty user list or a non-empty
            // team list.
            if(usersForSlot1 != null && usersForSlot1.size() > 0 || teamsForSlot1 != null && teamsForSlot1.size() > 0) {
                if(tournament.getMatchType() != null) {
                    // Example: match type Quarter final in team mode with 8 teams returned. The
                    // pool button is hidden, the quarter final rows switch to spinners and the
                    // save button appears. With 6 teams, the method returns right after hiding the
                    // pool button.
                    if(tournament.getMatchType().equalsIgnoreCase("Quarter final")) {
                        if(quarterFinalMatches != null && quarterFinalMatches.size() > 0) {
                            _nextRoundQualificationPool.setVisibility(View.GONE);

                            if(tournament.getTournamentMode().equalsIgnoreCase("buddy")) {
                                // The quarter finals need exactly 8 entries. With any other count,
                                // the method returns and waits for a new selection, which
                                // replaces the pool.
                                if(selectedBuddies.size() != 8)
                                    return;
                            } else {
                                if(selectedTeamsPool.size() != 8)
                                    return;
                            }
                            setupQuarterFinals(0);
                            _saveQuarterFinal.setVisibility(View.VISIBLE);
                        } else {
                            return;
                        }
                    } else if(tournament.getMatchType().equalsIgnoreCase("Semi final")) {
                        if(semiFinalMatches  != null && semiFinalMatches.size() > 0) {
                            _nextRoundQualificationPool.setVisibility(View.GONE);

                            if(tournament.getTournamentMode().equalsIgnoreCase("buddy")) {
                                if(selectedBuddies.size() != 4)
                                    return;
                            } else {
                                if(selectedTeamsPool.size() != 4)
                                    return;
                            }

                            // Four entries switch the semi final rows into spinner mode and turn
                            // the semi advance button into a Save button.
                            setupSemiFinals(0);
                            _nextRoundQualificationSemi.setText("Save");
                            _nextRoundQualificationSemi.setVisibility(View.VISIBLE);
                        } else {
                            return;
                        }
                    } else if(tournament.getMatchType().equalsIgnoreCase("Final")) {
                        if(finalMatch != null) {
                            _nextRoundQualificationPool.setVisibility(View.GONE);

                            if(tournament.getTournamentMode().equalsIgnoreCase("buddy")) {
                                if(selectedBuddies.size() != 2)
                                    return;
                            } else {
                                if(selectedTeamsPool.size() != 2)
                                    return;
                            }

                            // Two entries fill the final directly, in selection order, and save
                            // it. The final button is relabelled and hidden.
                            _nextRoundQualificationFinal.setText("Save");
                            _nextRoundQualificationFinal.setVisibility(View.GONE);
                            saveFinalMatch("select");
                        } else {
                            return;
                        }
                    }
                }
            } else {
                return;
            }
        }
    }

    /**
     * Linear search of allUsers for the first user whose contact number equals the given one.
     * Returns null when the list is missing or empty or has no match. Each stored user needs a
     * non-null contact number, because equals is called on it.
     */
    public User findUserByContact(String contactNo) {
        if(allUsers != null && !allUsers.isEmpty()) {
            for(User user: allUsers) {
                if(user.getContactNo().equals(contactNo))
                    return user;
            }
        }
        return null;
    }

    /**
     * Same search over allTeams by team id. It returns the first match, or null when the list is
     * missing or empty or has no match, and each stored team needs a non-null id.
     */
    public Team findTeamById(String teamId) {
        if(allTeams != null && !allTeams.isEmpty()) {
            for(Team team: allTeams) {
                if(team.getTeamId().equals(teamId))
                    return team;
            }
        }
        return null;
    }

    /**
     * Selection pool currently given to the spinners. onActivityResult points it at the returned
     * list, and the round setup methods point it at the running pool in selection mode.
     */
    public ArrayList<User> usersForSlot1;
    public ArrayList<User> usersForSlot2;
    public ArrayList<User> usersForSlot3;
    public ArrayList<User> usersForSlot4;
    public ArrayList<User> usersForSlot5;
    public ArrayList<User> usersForSlot6;
    public ArrayList<User> usersForSlot7;
    public ArrayList<User> usersForSlot8;
    /**
     * Running selection pool for buddy mode, created in onCreateView and replaced on each
     * selection result. saveFinalMatch("select") takes the finalists from its first two entries.
     */
    public ArrayList<User> selectedBuddies;

    public ArrayList<Team> teamsForSlot1;
    public ArrayList<Team> teamsForSlot2;
    public ArrayList<Team> teamsForSlot3;
    public ArrayList<Team> teamsForSlot4;
    public ArrayList<Team> teamsForSlot5;
    public ArrayList<Team> teamsForSlot6;
    public ArrayList<Team> teamsForSlot7;
    public ArrayList<Team> teamsForSlot8;
    // Winners of the quarter finals, offered in the semi final spinners (TT3OddMatchesFragment_ViewBinding).
    public ArrayList<User> quarterWinnerUsers;
    public ArrayList<Team> quarterWinnerTeams;

    /**
     * Team mode counterpart of selectedBuddies, with the same lifecycle and the same use by
     * saveFinalMatch("select").
     */
    public ArrayList<Team> selectedTeamsPool;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Shows the name and picture of one match side. In buddy mode the id is a contact number
     * looked up in allUsers, and an unknown user leaves both views unchanged. A user with a null
     * UiHelper result or an empty picture field gets a placeholder chosen by gender; any gender
     * other than Male gets the female one. In team mode, a missing team, a null UiHelper result or
     * an empty icon gives the team placeholder. When the team is missing, the name is not touched.
     */
    public final void loadTeamPic(TextView teamTextView, CircleImageView teamPic, String teamId, String tournamentMode) {
        if("buddy".equalsIgnoreCase(tournamentMode)) {
            User user = findUserByContact(teamId);
            if(user == null) {
                return;
            }
            if (UiHelper.showUserNameAndPic(user, teamTextView) == null || user.getProfilePic().isEmpty()) {
                if (user.getGender().equalsIgnoreCase("Male")) {
                    teamPic.setImageResource(R.drawable.male_profile_avator_black_24dp);
                } else {
                    teamPic.setImageResource(R.drawable.female_profile_avator_black_24dp);
                }
            } else {
                // Glide is given the application context, so the load is tied to the application's
                // lifecycle rather than this fragment's.
                Glide.with(context.getApplicationContext()).load(user.getProfilePic()).into(teamPic);
            }
        } else {
            Team team = findTeamById(teamId);
            if (team == null || UiHelper.showTeamNameAndIcon(team, teamTextView) == null || TextUtils.isEmpty(team.getTeamIcon())) {
                teamPic.setImageResource(R.drawable.team_icon_black_24dp);
            } else {
                Glide.with(context.getApplicationContext()).load(team.getTeamIcon()).into(teamPic);
            }
        }
    }

    /**
     * Spinner entries for selection mode. Position 0 is TBD, and position i shows entry i-1 of the
     * users, or of the teams when users is null, with its words capitalised. At least one of the
     * two lists must be non-null. getItem and getItemId carry no data, so a chosen entry can only
     * be mapped back through its position.
     */
    public class TeamSpinnerAdapter extends BaseAdapter {
        public ArrayList<User> users;
        public ArrayList<Team> teams;
        public LayoutInflater inflter;

        public TeamSpinnerAdapter(Context applicationContext, ArrayList<User> users, ArrayList<Team> teams) {
            this.users = users;
            this.teams = teams;
            inflter = (LayoutInflater.from(applicationContext));
        }

        @Override
        public int getCount() {
            // The extra entry is the TBD row; for example, 4 teams give a count of 5.
            if(users == null) {
                return teams.size() + 1;
            }
            return users.size() + 1;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A new row is inflated for every position. The drop-down list shows the same view,
            // because BaseAdapter's default drop-down view comes from getView.
            view = inflter.inflate(R.layout.spinner_item_for_tournament, null);
            TextView names = (TextView) view.findViewById(R.id.text1);
            String teamName;
            if (i == 0) {
                teamName = "TBD";
            } else if(users != null) {
                teamName = AppUtils.capitalizeWords(users.get(i - 1).getName());
            } else {
                teamName = AppUtils.capitalizeWords(teams.get(i - 1).getTeamName());
            }
            names.setText(teamName);
            return view;
        }
    }
}
