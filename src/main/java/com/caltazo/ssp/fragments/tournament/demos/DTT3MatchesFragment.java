/*
 * Shows a tournament's pool matches and its knockout rounds from a schedule passed in as JSON
 * arguments, and sends score taps to update or view activities chosen by category and sport.
 * onCreateView binds the views and decodes the arguments. populateMatches maps pool groups onto
 * four RecyclerViews through MatchListAdapter. Depending on match type and on whether the viewer
 * created the tournament, it then reveals qualification buttons, binds knockout slots or submits
 * the final. onActivityResult adds picker results to selectedBuddies or selectedTeams until a
 * round's size is reached, which switches slots to TeamSpinnerAdapter pickers or submits the
 * final. onResume reloads the schedule unless a picker result has just arrived.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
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

import app.ui.util.UiHelper;
import app.base.AccountFragment;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.tournament.callbacks.Tt3DataCallback;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * State is split between ButterKnife-bound views, which are usable only after onCreateView binds
 * them, and plain public fields. populateMatches derives those fields from organizedMatches, and
 * onActivityResult grows them as qualifiers are picked. The bracket helpers below read these
 * fields directly rather than receiving them as arguments.
 */
public class DTT3MatchesFragment extends AccountFragment {
    /**
     * There are four label-and-list pairs, one per pool number 1 to 4. populateMatches makes a
     * pair visible and gives its list a MatchListAdapter only when the pool with that number has
     * at least one match. A tournament with two pools therefore leaves pairs 3 and 4 untouched.
     */
    @BindView(R.id.pool_label_1)
    public TextView _poolLabel1;
    @BindView(R.id.recyclerViewPool1)
    public RecyclerView _recyclerViewPool1;
    @BindView(R.id.pool_label_2)
    public TextView _poolLabel2;
    @BindView(R.id.recyclerViewPool2)
    public RecyclerView _recyclerViewPool2;
    @BindView(R.id.pool_label_3)
    public TextView _poolLabel3;
    @BindView(R.id.recyclerViewPool3)
    public RecyclerView _recyclerViewPool3;
    @BindView(R.id.pool_label_4)
    public TextView _poolLabel4;
    @BindView(R.id.recyclerViewPool4)
    public RecyclerView _recyclerViewPool4;
    @BindView(R.id.errorLayout)
    public LinearLayout _errorLayout;
    /**
     * Per-pool qualification buttons. populateMatches reveals them for the tournament creator once
     * arePoolsComplete reports that the pools have ended and the next round still has no
     * participants; buttons 3 and 4 are added only when poolCount is 4. onActivityResult hides the
     * button matching selectedPool once that pool's qualifiers come back.
     */
    @BindView(R.id.next_round_qualification_pool1)
    public Button _nextRoundQualificationPool1;
    @BindView(R.id.next_round_qualification_pool2)
    public Button _nextRoundQualificationPool2;
    @BindView(R.id.next_round_qualification_pool3)
    public Button _nextRoundQualificationPool3;
    @BindView(R.id.next_round_qualification_pool4)
    public Button _nextRoundQualificationPool4;
    /**
     * Each knockout slot has three containers: a teamName row showing names and pictures, a
     * teamNameSpinner row for choosing participants, and a viewUpdate row holding the score
     * action. bindQuarterFinals and bindSemiFinals switch between the spinner row and the other
     * two, depending on their argument.
     */
    @BindView(R.id.viewUpdateSemi2_ll)
    public LinearLayout _viewUpdateSemi2_ll;
    @BindView(R.id.viewUpdateSemi1_ll)
    public LinearLayout _viewUpdateSemi1_ll;
    @BindView(R.id.teamName_ll_semi2)
    public LinearLayout _teamName_ll_semi2;
    @BindView(R.id.teamName_ll_semi1)
    public LinearLayout _teamName_ll_semi1;
    @BindView(R.id.viewUpdateQuarter4_ll)
    public LinearLayout _viewUpdateQuarter4_ll;
    @BindView(R.id.viewUpdateQuarter3_ll)
    public LinearLayout _viewUpdateQuarter3_ll;
    @BindView(R.id.viewUpdateQuarter2_ll)
    public LinearLayout _viewUpdateQuarter2_ll;
    @BindView(R.id.viewUpdateQuarter1_ll)
    public LinearLayout _viewUpdateQuarter1_ll;
    @BindView(R.id.teamName_ll_quarter4)
    public LinearLayout _teamName_ll_quarter4;
    @BindView(R.id.teamName_ll_quarter3)
    public LinearLayout _teamName_ll_quarter3;
    @BindView(R.id.teamName_ll_quarter2)
    public LinearLayout _teamName_ll_quarter2;
    @BindView(R.id.teamName_ll_quarter1)
    public LinearLayout _teamName_ll_quarter1;
    /**
     * onCreateView sets this button's visibility once. It is shown when the viewer created the
     * tournament and the tournament is not yet scheduled, and hidden otherwise.
     */
    @BindView(R.id.organisedMatches)
    public Button _organiseMatches;
    @BindView(R.id.teamNameSpinner_ll_semi2)
    public LinearLayout _teamNameSpinner_ll_semi2;
    @BindView(R.id.teamNameSpinner_ll_semi1)
    public LinearLayout _teamNameSpinner_ll_semi1;
    @BindView(R.id.teamNameSpinner_ll_quarter4)
    public LinearLayout _teamNameSpinner_ll_quarter4;
    @BindView(R.id.teamNameSpinner_ll_quarter3)
    public LinearLayout _teamNameSpinner_ll_quarter3;
    @BindView(R.id.teamNameSpinner_ll_quarter2)
    public LinearLayout _teamNameSpinner_ll_quarter2;
    @BindView(R.id.teamNameSpinner_ll_quarter1)
    public LinearLayout _teamNameSpinner_ll_quarter1;
    /**
     * Quarter-final header plus four slot groups; slot N displays quarterFinalMatches index N-1.
     * Each slot's actionChange text also acts as the switch its click listener reads to choose
     * between updating and viewing the score.
     */
    @BindView(R.id.quarterfinalText)
    public TextView _quarterfinal;
    @BindView(R.id.team1Pic_quarter1)
    public CircleImageView _team1PicQuarter1;
    @BindView(R.id.team1Name_quarter1)
    public TextView _team1NameQuarter1;
    @BindView(R.id.team2Pic_quarter1)
    public CircleImageView _team2PicQuarter1;
    @BindView(R.id.team2Name_quarter1)
    public TextView _team2NameQuarter1;
    @BindView(R.id.viewDateTime_quarter1)
    public TextView _viewDateTimeQuarter1;
    @BindView(R.id.actionChange_quarter1)
    public TextView _actionChangeQuarter1;
    @BindView(R.id.quarterFinal1_rl)
    public RelativeLayout _quarterFinal1_rl;
    @BindView(R.id.team1Pic_quarter2)
    public CircleImageView _team1PicQuarter2;
    @BindView(R.id.team1Name_quarter2)
    public TextView _team1NameQuarter2;
    @BindView(R.id.team2Pic_quarter2)
    public CircleImageView _team2PicQuarter2;
    @BindView(R.id.team2Name_quarter2)
    public TextView _team2NameQuarter2;
    @BindView(R.id.viewDateTime_quarter2)
    public TextView _viewDateTimeQuarter2;
    @BindView(R.id.actionChange_quarter2)
    public TextView _actionChangeQuarter2;
    @BindView(R.id.quarterFinal2_rl)
    public RelativeLayout _quarterFinal2_rl;
    @BindView(R.id.team1Pic_quarter3)
    public CircleImageView _team1PicQuarter3;
    @BindView(R.id.team1Name_quarter3)
    public TextView _team1NameQuarter3;
    @BindView(R.id.team2Pic_quarter3)
    public CircleImageView _team2PicQuarter3;
    @BindView(R.id.team2Name_quarter3)
    public TextView _team2NameQuarter3;
    @BindView(R.id.viewDateTime_quarter3)
    public TextView _viewDateTimeQuarter3;
    @BindView(R.id.actionChange_quarter3)
    public TextView _actionChangeQuarter3;
    @BindView(R.id.quarterFinal3_rl)
    public RelativeLayout _quarterFinal3_rl;
    @BindView(R.id.team1Pic_quarter4)
    public CircleImageView _team1PicQuarter4;
    @BindView(R.id.team1Name_quarter4)
    public TextView _team1NameQuarter4;
    @BindView(R.id.team2Pic_quarter4)
    public CircleImageView _team2PicQuarter4;
    @BindView(R.id.team2Name_quarter4)
    public TextView _team2NameQuarter4;
    @BindView(R.id.viewDateTime_quarter4)
    public TextView _viewDateTimeQuarter4;
    @BindView(R.id.actionChange_quarter4)
    public TextView _actionChangeQuarter4;
    @BindView(R.id.quarterFinal4_rl)
    public RelativeLayout _quarterFinal4_rl;
    /**
     * Semi-final header plus two slot groups. bindSemiFinals fills them from semiFinalMatches
     * indexes 0 and 1, the same way the quarter-final slots are filled.
     */
    @BindView(R.id.semifinalText)
    public TextView _semifinal;
    @BindView(R.id.team1Pic_semi1)
    public CircleImageView _team1PicSemi1;
    @BindView(R.id.team1Name_semi1)
    public TextView _team1NameSemi1;
    @BindView(R.id.team2Pic_semi1)
    public CircleImageView _team2PicSemi1;
    @BindView(R.id.team2Name_semi1)
    public TextView _team2NameSemi1;
    @BindView(R.id.viewDateTime_semi1)
    public TextView _viewDateTimeSemi1;
    @BindView(R.id.actionChange_semi1)
    public TextView _actionChangeSemi1;
    @BindView(R.id.semiFinal1_rl)
    public RelativeLayout _semiFinal1_rl;
    @BindView(R.id.team1Pic_semi2)
    public CircleImageView _team1PicSemi2;
    @BindView(R.id.team1Name_semi2)
    public TextView _team1NameSemi2;
    @BindView(R.id.team2Pic_semi2)
    public CircleImageView _team2PicSemi2;
    @BindView(R.id.team2Name_semi2)
    public TextView _team2NameSemi2;
    @BindView(R.id.viewDateTime_semi2)
    public TextView _viewDateTimeSemi2;
    @BindView(R.id.actionChange_semi2)
    public TextView _actionChangeSemi2;
    @BindView(R.id.semiFinal2_rl)
    public RelativeLayout _semiFinal2_rl;
    /**
     * Final header and its single slot group, filled by bindFinalMatch from finalMatch.
     */
    @BindView(R.id.finalMatchText)
    public TextView _finalMatch;
    @BindView(R.id.team1Pic_final)
    public CircleImageView _team1PicFinal;
    @BindView(R.id.team1Name_final)
    public TextView _team1NameFinal;
    @BindView(R.id.team2Pic_final)
    public CircleImageView _team2PicFinal;
    @BindView(R.id.team2Name_final)
    public TextView _team2NameFinal;
    @BindView(R.id.viewDateTime_final)
    public TextView _viewDateTimeFinal;
    @BindView(R.id.actionChange_final)
    public TextView _actionChangeFinal;
    @BindView(R.id.final_rl)
    public RelativeLayout _final_rl;
    /**
     * populateMatches makes this visible for the creator when every quarter final has ended but
     * the semi finals have no participants yet. onActivityResult relabels it Save once exactly
     * four semi-final qualifiers are collected.
     */
    @BindView(R.id.next_round_qualification_semi)
    public Button _nextRoundQualificationSemi;
    /**
     * onActivityResult shows this right after bindQuarterFinals(0) switches the quarter-final
     * slots to pickers, which happens once eight qualifiers have been collected.
     */
    @BindView(R.id.saveQuarterFinal)
    public Button _saveQuarterFinal;
    /**
     * onActivityResult relabels and hides this button just before submitting a final chosen from
     * two selected qualifiers.
     */
    @BindView(R.id.next_round_qualification_final)
    public Button _nextRoundQualificationFinal;
    @BindView(R.id.teamName_ll_Final)
    public LinearLayout _teamName_ll_Final;

    /**
     * Participant pickers for the knockout slots, visible while the slots are in picking mode.
     * bindQuarterFinals(0) and bindSemiFinals(0) attach a TeamSpinnerAdapter, built from the
     * cumulative selections, to _spinnerTeam1NameQuarter1 and _spinnerTeam1NameSemi1 respectively.
     */
    @BindView(R.id.spinnerTeam1Name_quarter1)
    public Spinner _spinnerTeam1NameQuarter1;
    @BindView(R.id.spinnerTeam1Name_quarter2)
    public Spinner _spinnerTeam1NameQuarter2;
    @BindView(R.id.spinnerTeam1Name_quarter3)
    public Spinner _spinnerTeam1NameQuarter3;
    @BindView(R.id.spinnerTeam1Name_quarter4)
    public Spinner _spinnerTeam1NameQuarter4;
    @BindView(R.id.spinnerTeam2Name_quarter1)
    public Spinner _spinnerTeam2NameQuarter1;
    @BindView(R.id.spinnerTeam2Name_quarter2)
    public Spinner _spinnerTeam2NameQuarter2;
    @BindView(R.id.spinnerTeam2Name_quarter3)
    public Spinner _spinnerTeam2NameQuarter3;
    @BindView(R.id.spinnerTeam2Name_quarter4)
    public Spinner _spinnerTeam2NameQuarter4;

    @BindView(R.id.spinnerTeam1Name_semi1)
    public Spinner _spinnerTeam1NameSemi1;
    @BindView(R.id.spinnerTeam1Name_semi2)
    public Spinner _spinnerTeam1NameSemi2;
    @BindView(R.id.spinnerTeam2Name_semi1)
    public Spinner _spinnerTeam2NameSemi1;
    @BindView(R.id.spinnerTeam2Name_semi2)
    public Spinner _spinnerTeam2NameSemi2;

    /**
     * Venue labels, set from a match's location only when that location is non-null. A null
     * location leaves whatever text the label already had.
     */
    @BindView(R.id.final_match_venue)
    public TextView _finalMatchVenue;
    @BindView(R.id.quarter1_match_venue)
    public TextView _quarter1MatchVenue;
    @BindView(R.id.quarter2_match_venue)
    public TextView _quarter2MatchVenue;
    @BindView(R.id.quarter3_match_venue)
    public TextView _quarter3MatchVenue;
    @BindView(R.id.quarter4_match_venue)
    public TextView _quarter4MatchVenue;
    @BindView(R.id.semi1_match_venue)
    public TextView _semi1MatchVenue;
    @BindView(R.id.semi2_match_venue)
    public TextView _semi2MatchVenue;
    /**
     * Read from the serializable tournament argument. Although it is marked nullable, onResume,
     * populateMatches and the bind methods dereference it, so they must only run after
     * onCreateView has set it.
     */
    @Nullable
    public Tournaments tournament;
    /**
     * users and teams are decoded from JSON argument strings. findUserByContact and findTeamById
     * search them to turn participant ids into names and pictures.
     */
    @Nullable
    public List<User> users;
    @Nullable
    public List<Team> teams;
    /**
     * Compared with tournament.getCreatedBy() to decide creator-only actions. It comes from the
     * logged-in user's contact number, or from the stored deviceId preference when no user is
     * present. While it is null, every creator check fails, because equals and equalsIgnoreCase
     * return false for a null argument.
     */
    public String currentUserContact;
    /**
     * The whole schedule, decoded from the tt23Matches argument. populateMatches reads its pools
     * and knockout rounds. submitFinalMatch writes the final back into it before sending the
     * entire object to the server.
     */
    public OrganizedMatches organizedMatches;
    /**
     * Derived by populateMatches. poolGroups is the raw pool list, and poolMatches1 to 4 hold the
     * matches of the group whose pool number is 1 to 4. The knockout lists and finalMatch are
     * taken straight from organizedMatches. isStageEnded and the bind methods read these fields
     * directly.
     */
    public List<TT3Matches> poolGroups;
    public List<Matches> poolMatches1, poolMatches2, poolMatches3, poolMatches4;
    public List<Matches> quarterFinalMatches;
    public List<Matches> semiFinalMatches;
    public Matches finalMatch;
    /**
     * One adapter per pool list, recreated on each populateMatches call for every non-empty pool.
     */
    public RecyclerView.Adapter poolAdapter1;
    public RecyclerView.Adapter poolAdapter2;
    public RecyclerView.Adapter poolAdapter3;
    public RecyclerView.Adapter poolAdapter4;
    /**
     * Cumulative qualifiers gathered over several picker results. onActivityResult appends each
     * batch and compares the total with 8, 4 or 2 to decide when the next round can be set up.
     * submitFinalMatch uses the first two entries.
     */
    public ArrayList<User> selectedBuddies;
    public ArrayList<Team> selectedTeams;
    /**
     * The pool whose qualifiers are being picked. onActivityResult hides the qualification button
     * for this pool number when the result arrives; values outside 1 to 4 hide nothing.
     */
    public int selectedPool;
    /**
     * finalSaved becomes true after the server confirms the submitted final. onActivityResult
     * clears refreshOnResume so that the next onResume skips the schedule reload, and onResume
     * sets it back to true for later resumes.
     */
    public boolean finalSaved = false, refreshOnResume = true;
    /**
     * These hold the latest picker batch inside onActivityResult. bindQuarterFinals(0) and
     * bindSemiFinals(0) then repoint them: the one for the tournament mode gets the cumulative
     * selection list and the other gets null. This is needed because TeamSpinnerAdapter uses the
     * buddy list whenever it is non-null.
     */
    public ArrayList<User> buddyChoices;
    public ArrayList<Team> teamChoices;
    /**
     * Number of pool groups in the schedule. arePoolsComplete checks pools only when it is 2 or 4,
     * populateMatches reveals buttons 3 and 4 only when it is 4, and getTeamsPerPool divides by
     * it.
     */
    public int poolCount = 0;
    public ArrayList<User> pendingUsers1, pendingUsers2, pendingUsers3, pendingUsers4, pendingUsers5,
            pendingUsers6, pendingUsers7;
    public ArrayList<Team> pendingTeams1, pendingTeams2, pendingTeams3, pendingTeams4, pendingTeams5,
            pendingTeams6, pendingTeams7;
    public String pendingLabel1, pendingLabel2, pendingLabel3, pendingLabel4, pendingLabel5, pendingLabel6,
            pendingLabel7, pendingLabel8;

    /**
     * Android recreates fragments through a public no-argument constructor, so every input arrives
     * through the arguments bundle read in onCreateView.
     */
    public DTT3MatchesFragment() {
    }

    /**
     * Inflates and binds the view, works out who the viewer is, sets up the four pool lists and
     * decodes the arguments. Scheduled tournaments are populated right away; unscheduled ones only
     * get the organise button state here, and onResume also requests a fresh schedule.
     */
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_dmatches_tt3, container, false);
        // Binding must come before any field access below, because the @BindView fields stay null
        // until ButterKnife fills them from this inflated view.
        ButterKnife.bind(this, v);
        // The logged-in user's contact takes precedence over the stored deviceId. With neither
        // present, currentUserContact keeps its earlier value.
        String contact = prefs.getPreferences().getString("deviceId", null);
        if (currentUser != null) {
            this.currentUserContact = contact = currentUser.getContactNo();
        } else if (contact != null) {
            this.currentUserContact = contact;
        }
        // Created before any picker result can arrive, because onActivityResult appends to these
        // lists with addAll.
        selectedBuddies = new ArrayList<>();
        selectedTeams = new ArrayList<>();
        // Each pool list gets a vertical LinearLayoutManager. Nested scrolling is turned off so
        // the lists do not handle nested scroll gestures themselves.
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
        if (getArguments() != null) {
            Bundle arguments = getArguments();
            tournament = (Tournaments) arguments.getSerializable("tournament");
            final Gson gson = new Gson();
            // The lists arrive as JSON strings, so a TypeToken supplies the generic List type that
            // a plain class literal cannot express.
            final String userStr = arguments.getString("users");
            users = gson.fromJson(userStr, new TypeToken<List<User>>() {
            }.getType());
            final String teamStr = arguments.getString("teams");
            teams = gson.fromJson(teamStr, new TypeToken<List<Team>>() {
            }.getType());
            final String organizedMatchesJson = arguments.getString("tt23Matches");
            organizedMatches = gson.fromJson(organizedMatchesJson, OrganizedMatches.class);
            // Creator status here uses case-sensitive equals. Matches are populated immediately
            // only for scheduled tournaments.
            if (tournament != null) {
                _organiseMatches.setVisibility(tournament.getCreatedBy().equals(currentUserContact) && !tournament.isScheduledTournament() ? View.VISIBLE : View.GONE);
                if (tournament.isScheduledTournament()) {
                    populateMatches();
                }
            }
        }
        return v;
    }

    /**
     * Reloads the tournament schedule each time the fragment resumes, except on the one resume
     * straight after a picker result. On that resume refreshOnResume is false, so the freshly
     * collected selections stay on screen. The flag is then reset so the next resume reloads
     * again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (refreshOnResume) {
            // The Tt3DataCallback wraps this fragment. tournament must already be set here,
            // because its id is read without a null check.
            SportsApiCalls.fetchTournamentSchedule(tournament.getTournamentId(), new Tt3DataCallback(this));
        }
        refreshOnResume = true;
    }

    /**
     * Splits organizedMatches into pool lists and shows the non-empty pools, then walks the rounds
     * in order for the tournament's match type. The creator sees qualification buttons when a
     * round has no participants yet and the stage before it is complete; the walk stops at the
     * first round still in progress. Other viewers see every round that already has participants.
     * Nothing happens when organizedMatches is null.
     */
    public final void populateMatches() {
        if (organizedMatches != null) {
            organizedMatches.getTtType();
            poolGroups = organizedMatches.getTt3Matches();
            quarterFinalMatches = organizedMatches.getQuarterFinals();
            semiFinalMatches = organizedMatches.getSemiFinals();
            finalMatch = organizedMatches.getFinals();
            // Pools are placed by poolNo, not by list position. A group numbered 3 fills
            // poolMatches3 even if it comes first, numbers outside 1 to 4 are ignored, and a later
            // group with the same number overwrites an earlier one.
            poolCount = poolGroups.size();
            for (int j = 0; j < poolGroups.size(); j++) {
                TT3Matches tt3Matches = poolGroups.get(j);
                if (tt3Matches.getPoolNo() == 1) {
                    poolMatches1 = tt3Matches.getMatches();
                } else if (tt3Matches.getPoolNo() == 2) {
                    poolMatches2 = tt3Matches.getMatches();
                } else if (tt3Matches.getPoolNo() == 3) {
                    poolMatches3 = tt3Matches.getMatches();
                } else if (tt3Matches.getPoolNo() == 4) {
                    poolMatches4 = tt3Matches.getMatches();
                }
            }
            // The pool number given to the adapter is forwarded as poolNo on score updates for
            // matches in that pool.
            if (poolMatches1 != null && poolMatches1.size() > 0) {
                _poolLabel1.setVisibility(View.VISIBLE);
                _recyclerViewPool1.setVisibility(View.VISIBLE);
                poolAdapter1 = new MatchListAdapter(poolMatches1, 1);
                _recyclerViewPool1.setAdapter(poolAdapter1);
                poolAdapter1.notifyDataSetChanged();
            }
            if (poolMatches2 != null && poolMatches2.size() > 0) {
                _poolLabel2.setVisibility(View.VISIBLE);
                _recyclerViewPool2.setVisibility(View.VISIBLE);
                poolAdapter2 = new MatchListAdapter(poolMatches2, 2);
                _recyclerViewPool2.setAdapter(poolAdapter2);
                poolAdapter2.notifyDataSetChanged();
            }
            if (poolMatches3 != null && poolMatches3.size() > 0) {
                _poolLabel3.setVisibility(View.VISIBLE);
                _recyclerViewPool3.setVisibility(View.VISIBLE);
                poolAdapter3 = new MatchListAdapter(poolMatches3, 3);
                _recyclerViewPool3.setAdapter(poolAdapter3);
                poolAdapter3.notifyDataSetChanged();
            }
            if (poolMatches4 != null && poolMatches4.size() > 0) {
                _poolLabel4.setVisibility(View.VISIBLE);
                _recyclerViewPool4.setVisibility(View.VISIBLE);
                poolAdapter4 = new MatchListAdapter(poolMatches4, 4);
                _recyclerViewPool4.setAdapter(poolAdapter4);
                poolAdapter4.notifyDataSetChanged();
            }
            // Creator path. Rounds are revealed one at a time, each gated by isStageEnded on the
            // round before it.
            if (tournament.getCreatedBy().equalsIgnoreCase(currentUserContact)) {
                // Without a match type there is no knockout round to show, so only the pools
                // remain.
                if (tournament.getMatchType() == null) {
                    return;
                }
                // Quarter-final tournaments. A null first id on quarter 1 means the quarter finals
                // have not been filled, so qualification buttons appear once the pools have ended.
                // quarterFinalMatches must hold at least one entry, since index 0 is read
                // directly.
                if (tournament.getMatchType().equalsIgnoreCase("Quarter final")) {
                    if (quarterFinalMatches.get(0).getFirstId() == null) {
                        if (arePoolsComplete()) {
                            _nextRoundQualificationPool1.setVisibility(View.VISIBLE);
                            _nextRoundQualificationPool2.setVisibility(View.VISIBLE);
                            if (poolCount == 4) {
                                _nextRoundQualificationPool3.setVisibility(View.VISIBLE);
                                _nextRoundQualificationPool4.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        bindQuarterFinals(1);
                    }
                    // Example: the quarters have all ended (stage 5), the semis are filled and
                    // both have ended (stage 6), and the final has not ended (stage 7). This calls
                    // submitFinalMatch with semi, which builds the final from the two semi winners
                    // and binds it once the server accepts. If the final has already ended,
                    // control falls through to bindFinalMatch instead.
                    if (!isStageEnded(5)) {
                        return;
                    }
                    // When the semi finals have no participants, only the semi qualification
                    // button is shown and the semi slots are not bound.
                    if (semiFinalMatches.get(0).getFirstId() == null) {
                        _nextRoundQualificationSemi.setVisibility(View.VISIBLE);
                    } else {
                        bindSemiFinals(1);
                    }
                    if (!isStageEnded(6)) {
                        return;
                    }
                    if (!isStageEnded(7)) {
                        submitFinalMatch("semi");
                        return;
                    }
                } else if (tournament.getMatchType().equalsIgnoreCase("Semi final")) {
                    // Semi-final tournaments follow the same pattern one round later: the pool
                    // buttons lead straight to semi-final selection, and semiFinalMatches must
                    // hold at least one entry.
                    if (semiFinalMatches.get(0).getFirstId() == null) {
                        if (arePoolsComplete()) {
                            _nextRoundQualificationPool1.setVisibility(View.VISIBLE);
                            _nextRoundQualificationPool2.setVisibility(View.VISIBLE);
                            if (poolCount == 4) {
                                _nextRoundQualificationPool3.setVisibility(View.VISIBLE);
                                _nextRoundQualificationPool4.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        bindSemiFinals(1);
                    }
                    if (!isStageEnded(6)) {
                        return;
                    }
                    if (!isStageEnded(7)) {
                        submitFinalMatch("semi");
                        return;
                    }
                } else if (tournament.getMatchType().equalsIgnoreCase("Final")) {
                    // Final-only tournaments. With no final participants, the creator gets pool
                    // buttons once the pools are done, and the method stops. With participants,
                    // control falls through to bindFinalMatch whether or not the final has ended.
                    if (finalMatch.getFirstId() == null) {
                        if (arePoolsComplete()) {
                            _nextRoundQualificationPool1.setVisibility(View.VISIBLE);
                            _nextRoundQualificationPool2.setVisibility(View.VISIBLE);
                            if (poolCount == 4) {
                                _nextRoundQualificationPool3.setVisibility(View.VISIBLE);
                                _nextRoundQualificationPool4.setVisibility(View.VISIBLE);
                            }
                        }
                        return;
                    }
                } else {
                    // Any other match type leaves only the pools on screen.
                    return;
                }
            } else {
                // Non-creator path. It is read-only, so no buttons are revealed. Each knockout
                // round whose first match already has a first participant is bound, and the final
                // is bound once it has one.
                if (tournament.getMatchType() == null) {
                    return;
                }
                if (tournament.getMatchType().equalsIgnoreCase("Quarter final")) {
                    if (quarterFinalMatches.get(0).getFirstId() != null) {
                        bindQuarterFinals(1);
                    }
                    if (semiFinalMatches.get(0).getFirstId() != null) {
                        bindSemiFinals(1);
                    }
                    if (finalMatch.getFirstId() == null) {
                        return;
                    }
                } else if (tournament.getMatchType().equalsIgnoreCase("Semi final")) {
                    if (semiFinalMatches.get(0).getFirstId() != null) {
                        bindSemiFinals(1);
                    }
                    if (finalMatch.getFirstId() == null) {
                        return;
                    }
                } else if (!tournament.getMatchType().equalsIgnoreCase("Final") ||
                        finalMatch.getFirstId() == null) {
                    // Reached for any unrecognised match type, or for a Final tournament whose
                    // final still has no first participant.
                    return;
                }
            }
            // The creator reaches this only after a quarter- or semi-final tournament's final has
            // ended, or in a Final tournament once the final has participants. Other viewers reach
            // it whenever the final has a first participant.
            bindFinalMatch();
        }
    }

    /**
     * Reports whether the group stage is finished: pools 1 and 2 for two pools, pools 1 to 4 for
     * four. Any other poolCount, such as 0, 1 or 3, returns true without checking anything. The
     * and-chain stops at the first pool that still has an unfinished match.
     */
    public final boolean arePoolsComplete() {
        if (poolCount == 2) {
            return isStageEnded(1) && isStageEnded(2);
        } else if (poolCount == 4) {
            return isStageEnded(1) && isStageEnded(2) && isStageEnded(3) && isStageEnded(4);
        }
        return true;
    }

    // Stages 1-4 are the pools, 5 the quarter finals, 6 the semi finals and 7 the final.
    public final boolean isStageEnded(final int stage) {
        // Starts as true, so an empty list counts as finished and a stage number outside 1 to 7
        // returns true. Each loop stops at the first match that has not ended. For example, a pool
        // of three whose second match is still running returns false after two checks. The list
        // for the requested stage must be non-null.
        boolean isStageComplete = true;
        if (stage == 1) {
            for (int i = 0; i < poolMatches1.size(); i++) {
                if (!poolMatches1.get(i).isEnded()) {
                    isStageComplete = false;
                    break;
                }
            }
        }
        if (stage == 2) {
            for (int i = 0; i < poolMatches2.size(); i++) {
                if (!poolMatches2.get(i).isEnded()) {
                    isStageComplete = false;
                    break;
                }
            }
        }
        if (stage == 3) {
            for (int i = 0; i < poolMatches3.size(); i++) {
                if (!poolMatches3.get(i).isEnded()) {
                    isStageComplete = false;
                    break;
                }
            }
        }
        if (stage == 4) {
            for (int i = 0; i < poolMatches4.size(); i++) {
                if (!poolMatches4.get(i).isEnded()) {
                    isStageComplete = false;
                    break;
                }
            }
        }
        if (stage == 5) {
            for (int i = 0; i < quarterFinalMatches.size(); i++) {
                if (!quarterFinalMatches.get(i).isEnded()) {
                    isStageComplete = false;
                    break;
                }
            }
        }
        if (stage == 6) {
            for (int i = 0; i < semiFinalMatches.size(); i++) {
                if (!semiFinalMatches.get(i).isEnded()) {
                    isStageComplete = false;
                    break;
                }
            }
        }
        // The final uses its own ended flag, so finalMatch must be non-null whenever stage 7 is
        // asked for.
        if (stage == 7) {
            isStageComplete = finalMatch.isEnded();
        }
        return isStageComplete;
    }

    /**
     * Number of qualifiers each pool sends on: 8 for quarter finals, 4 for semi finals, 2 for a
     * final, divided by poolCount with integer division. Quarter finals with 4 pools give 2, semi
     * finals with 4 pools give 1, and a final with 4 pools gives 0. A missing or unknown match
     * type gives 0. poolCount must be non-zero, since integer division by zero throws
     * ArithmeticException.
     */
    public final int getTeamsPerPool() {
        int teamCount = 0;
        if (tournament.getMatchType() != null) {
            if (tournament.getMatchType().equalsIgnoreCase("Quarter final")) {
                teamCount = 8;
            } else if (tournament.getMatchType().equalsIgnoreCase("Semi final")) {
                teamCount = 4;
            } else if (tournament.getMatchType().equalsIgnoreCase("Final")) {
                teamCount = 2;
            }
        }
        return teamCount / poolCount;
    }

    /**
     * Linear search that returns the first team whose id equals teamId exactly, or null when teams
     * is null, empty or has no match.
     */
    @Nullable
    public Team findTeamById(final String teamId) {
        if (teams != null && !teams.isEmpty()) {
            for (Team team : teams) {
                if (team.getTeamId().equals(teamId)) {
                    return team;
                }
            }
        }
        return null;
    }

    /**
     * The same search over users, keyed by exact contact number; used for participant ids in buddy
     * mode.
     */
    @Nullable
    public User findUserByContact(final String contactNo) {
        if (users != null && !users.isEmpty()) {
            for (User user : users) {
                if (user.getContactNo().equals(contactNo)) {
                    return user;
                }
            }
        }
        return null;
    }

    /**
     * Fills in a participant's name and picture. In buddy mode, matched ignoring case, the id is a
     * contact number looked up in users; otherwise it is a team id looked up in teams. An unknown
     * buddy leaves both views as they were, while an unknown team still gets the default team
     * icon.
     */
    public final void loadParticipantImage(TextView participantName, CircleImageView participantImage, String participantId,
                                           String mode) {
        if ("buddy".equalsIgnoreCase(mode)) {
            final User user = findUserByContact(participantId);
            if (user == null) {
                return;
            }
            // The gender drawable is used when the name helper returns null or the profile picture
            // string is empty. Gender is compared with Male ignoring case, and any other value
            // gets the female drawable. Glide loads with the application context, so the request
            // follows the application's lifecycle rather than this fragment's.
            if (UiHelper.showUserNameAndPic(user, participantName) == null || user.getProfilePic().isEmpty()) {
                participantImage.setImageResource(user.getGender().equalsIgnoreCase("Male") ?
                        R.drawable.male_profile_avator_black_24dp : R.drawable.female_profile_avator_black_24dp);
            } else {
                Glide.with(context.getApplicationContext()).load(user.getProfilePic()).into(participantImage);
            }
        } else {
            final Team team = findTeamById(participantId);
            // Evaluation order matters here. A missing team skips the helper call entirely, and
            // the icon is loaded only when the helper returned non-null and the icon string is not
            // empty.
            if (team == null || UiHelper.showTeamNameAndIcon(team, participantName) == null
                    || TextUtils.isEmpty(team.getTeamIcon())) {
                participantImage.setImageResource(R.drawable.team_icon_black_24dp);
            } else {
                Glide.with(context.getApplicationContext()).load(team.getTeamIcon()).into(participantImage);
            }
        }
    }

    /**
     * Shows the final header and row, then fills in date, venue and participants from finalMatch
     * where they are present. The header and row become visible even when finalMatch is null.
     */
    public final void bindFinalMatch() {
        _finalMatch.setVisibility(View.VISIBLE);
        _final_rl.setVisibility(View.VISIBLE);
        if (finalMatch != null) {
            if (finalMatch.getDate() != null) {
                // appendMatchDate writes the date into the builder using a three-space separator;
                // showMatchTime then receives that builder and the target view. The same pair is
                // used for every knockout slot and pool row.
                StringBuilder builder = new StringBuilder();
                UiHelper.appendMatchDate(finalMatch, builder, "   ");
                UiHelper.showMatchTime(finalMatch, builder, _viewDateTimeFinal);
            }
            if (finalMatch.getLocation() != null) {
                _finalMatchVenue.setText(finalMatch.getLocation());
            }
            // Participants are drawn only when both ids are set, so a half-filled final keeps the
            // names and pictures already in its views.
            if (finalMatch.getFirstId() != null && finalMatch.getSecondId() != null) {
                loadParticipantImage(_team1NameFinal, _team1PicFinal, finalMatch.getFirstId(),
                        tournament.getTournamentMode()
                );
                loadParticipantImage(_team2NameFinal, _team2PicFinal, finalMatch.getSecondId(),
                        tournament.getTournamentMode()
                );
            }
            _actionChangeFinal.setVisibility(View.VISIBLE);
            // Finished matches and non-creators get View Score. The click listener reads this
            // label back, so the label alone decides between the update and view screens. Final
            // updates pass stage type -3 and pool 0.
            if (finalMatch.isEnded() || !tournament.getCreatedBy().equals(currentUserContact)) {
                _actionChangeFinal.setText("View Score");
            } else {
                _actionChangeFinal.setText("Update Score");
            }
            _actionChangeFinal.setOnClickListener(v -> {
                if (_actionChangeFinal.getText().equals("Update Score")) {
                    startUpdateScoreActivity(tournament, finalMatch.getMatchId(), -3, 0);
                } else {
                    startViewScoreActivity(tournament, finalMatch.getMatchId());
                }
            });
        }
    }

    // 0 shows team pickers for new matches, any other value shows the existing matches.
    public final void bindQuarterFinals(final int matchStage) {
        // The section is shown in both modes. The branch below chooses picker mode, which
        // onActivityResult uses after eight qualifiers arrive, or display mode, which
        // populateMatches uses once the quarter finals have participants.
        _quarterfinal.setVisibility(View.VISIBLE);
        _quarterFinal1_rl.setVisibility(View.VISIBLE);
        _quarterFinal2_rl.setVisibility(View.VISIBLE);
        _quarterFinal3_rl.setVisibility(View.VISIBLE);
        _quarterFinal4_rl.setVisibility(View.VISIBLE);
        if (matchStage == 0) {
            // Only the list for the tournament's mode is kept and the other is set to null,
            // because TeamSpinnerAdapter takes the buddy list whenever it is non-null. Both
            // assignments use the cumulative selection lists, not the last picker batch.
            if (tournament.getTournamentMode().equalsIgnoreCase("buddy")) {
                buddyChoices = selectedBuddies;
                teamChoices = null;
            } else {
                teamChoices = selectedTeams;
                buddyChoices = null;
            }
            final TeamSpinnerAdapter teamAdapter = new TeamSpinnerAdapter(context, buddyChoices, teamChoices);
            _spinnerTeam1NameQuarter1.setAdapter(teamAdapter);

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
        // List index i feeds slot i+1. Entries past index 3 are ignored, and a slot with no entry
        // keeps whatever it showed before. The four branches differ only in the views they write
        // to.
        for (int i = 0; i < quarterFinalMatches.size(); i++) {
            if (i == 0) {
                // Each slot's click listener captures its own Matches object, so a listener keeps
                // pointing at the match it was bound with. Quarter-final updates pass stage type 1
                // and pool 0.
                Matches qf1Matches = quarterFinalMatches.get(i);

                if (quarterFinalMatches.get(i).getDate() != null) {
                    StringBuilder builder = new StringBuilder();
                    UiHelper.appendMatchDate(quarterFinalMatches.get(i), builder, "   ");
                    UiHelper.showMatchTime(quarterFinalMatches.get(i), builder, _viewDateTimeQuarter1);
                }
                if (quarterFinalMatches.get(i).getLocation() != null) {
                    _quarter1MatchVenue.setText(quarterFinalMatches.get(i).getLocation());
                }
                if (quarterFinalMatches.get(i).getFirstId() != null &&
                        quarterFinalMatches.get(i).getSecondId() != null) {
                    loadParticipantImage(_team1NameQuarter1, _team1PicQuarter1, quarterFinalMatches.get(i).getFirstId(),
                            tournament.getTournamentMode()
                    );
                    loadParticipantImage(_team2NameQuarter1, _team2PicQuarter1, quarterFinalMatches.get(i).getSecondId(),
                            tournament.getTournamentMode()
                    );
                }
                // Same rule as for the final: ended matches and non-creators see View Score, and
                // the click handler branches on that text.
                if (qf1Matches.isEnded() || !tournament.getCreatedBy().equals(currentUserContact)) {
                    _actionChangeQuarter1.setText("View Score");
                } else {
                    _actionChangeQuarter1.setText("Update Score");
                }
                _actionChangeQuarter1.setOnClickListener(v -> {
                    if (_actionChangeQuarter1.getText().equals("Update Score")) {
                        startUpdateScoreActivity(tournament, qf1Matches.getMatchId(), 1, 0);
                    } else {
                        startViewScoreActivity(tournament, qf1Matches.getMatchId());
                    }
                });
            } else if (i == 1) {
                // Second slot; it repeats the first slot's steps on the quarter-2 views.
                Matches qf1Matches = quarterFinalMatches.get(i);

                if (quarterFinalMatches.get(i).getDate() != null) {
                    StringBuilder builder = new StringBuilder();
                    UiHelper.appendMatchDate(quarterFinalMatches.get(i), builder, "   ");
                    UiHelper.showMatchTime(quarterFinalMatches.get(i), builder, _viewDateTimeQuarter2);
                }
                if (quarterFinalMatches.get(i).getLocation() != null) {
                    _quarter2MatchVenue.setText(quarterFinalMatches.get(i).getLocation());
                }
                if (quarterFinalMatches.get(i).getFirstId() != null &&
                        quarterFinalMatches.get(i).getSecondId() != null) {
                    loadParticipantImage(_team1NameQuarter2, _team1PicQuarter2, quarterFinalMatches.get(i).getFirstId(),
                            tournament.getTournamentMode()
                    );
                    loadParticipantImage(_team2NameQuarter2, _team2PicQuarter2, quarterFinalMatches.get(i).getSecondId(),
                            tournament.getTournamentMode()
                    );
                }
                if (qf1Matches.isEnded() || !tournament.getCreatedBy().equals(currentUserContact)) {
                    _actionChangeQuarter2.setText("View Score");
                } else {
                    _actionChangeQuarter2.setText("Update Score");
                }
                _actionChangeQuarter2.setOnClickListener(v -> {
                    if (_actionChangeQuarter2.getText().equals("Update Score")) {
                        startUpdateScoreActivity(tournament, qf1Matches.getMatchId(), 1, 0);
                    } else {
                        startViewScoreActivity(tournament, qf1Matches.getMatchId());
                    }
                });
            } else if (i == 2) {
                Matches qf1Matches = quarterFinalMatches.get(i);

                if (quarterFinalMatches.get(i).getDate() != null) {
                    StringBuilder builder = new StringBuilder();
                    UiHelper.appendMatchDate(quarterFinalMatches.get(i), builder, "   ");
                    UiHelper.showMatchTime(quarterFinalMatches.get(i), builder, _viewDateTimeQuarter3);
                }
                if (quarterFinalMatches.get(i).getLocation() != null) {
                    _quarter3MatchVenue.setText(quarterFinalMatches.get(i).getLocation());
                }
                if (quarterFinalMatches.get(i).getFirstId() != null &&
                        quarterFinalMatches.get(i).getSecondId() != null) {
                    loadParticipantImage(_team1NameQuarter3, _team1PicQuarter3, quarterFinalMatches.get(i).getFirstId(),
                            tournament.getTournamentMode()
                    );
                    loadParticipantImage(_team2NameQuarter3, _team2PicQuarter3, quarterFinalMatches.get(i).getSecondId(),
                            tournament.getTournamentMode()
                    );
                }
                if (qf1Matches.isEnded() || !tournament.getCreatedBy().equals(currentUserContact)) {
                    _actionChangeQuarter3.setText("View Score");
                } else {
                    _actionChangeQuarter3.setText("Update Score");
                }
                _actionChangeQuarter3.setOnClickListener(v -> {
                    if (_actionChangeQuarter3.getText().equals("Update Score")) {
                        startUpdateScoreActivity(tournament, qf1Matches.getMatchId(), 1, 0);
                    } else {
                        startViewScoreActivity(tournament, qf1Matches.getMatchId());
                    }
                });
            } else if (i == 3) {
                Matches qf1Matches = quarterFinalMatches.get(i);

                if (quarterFinalMatches.get(i).getDate() != null) {
                    StringBuilder builder = new StringBuilder();
                    UiHelper.appendMatchDate(quarterFinalMatches.get(i), builder, "   ");
                    UiHelper.showMatchTime(quarterFinalMatches.get(i), builder, _viewDateTimeQuarter4);
                }
                if (quarterFinalMatches.get(i).getLocation() != null) {
                    _quarter4MatchVenue.setText(quarterFinalMatches.get(i).getLocation());
                }
                if (quarterFinalMatches.get(i).getFirstId() != null &&
                        quarterFinalMatches.get(i).getSecondId() != null) {
                    loadParticipantImage(_team1NameQuarter4, _team1PicQuarter4, quarterFinalMatches.get(i).getFirstId(),
                            tournament.getTournamentMode()
                    );
                    loadParticipantImage(_team2NameQuarter4, _team2PicQuarter4, quarterFinalMatches.get(i).getSecondId(),
                            tournament.getTournamentMode()
                    );
                }
                if (qf1Matches.isEnded() || !tournament.getCreatedBy().equals(currentUserContact)) {
                    _actionChangeQuarter4.setText("View Score");
                } else {
                    _actionChangeQuarter4.setText("Update Score");
                }
                _actionChangeQuarter4.setOnClickListener(v -> {
                    if (_actionChangeQuarter4.getText().equals("Update Score")) {
                        startUpdateScoreActivity(tournament, qf1Matches.getMatchId(), 1, 0);
                    } else {
                        startViewScoreActivity(tournament, qf1Matches.getMatchId());
                    }
                });
            }
        }
    }

    // 0 shows team pickers for new matches, any other value shows the existing matches.
    public final void bindSemiFinals(final int matchState) {
        // Mirrors bindQuarterFinals for the two semi-final slots. The argument chooses between
        // picker rows and display rows, and semiFinalMatches indexes 0 and 1 fill slots 1 and 2.
        _semifinal.setVisibility(View.VISIBLE);
        _semiFinal1_rl.setVisibility(View.VISIBLE);
        _semiFinal2_rl.setVisibility(View.VISIBLE);
        if (matchState == 0) {
            // Same mode selection as for the quarter finals, so the spinner lists the cumulative
            // qualifiers.
            if (tournament.getTournamentMode().equalsIgnoreCase("buddy")) {
                buddyChoices = selectedBuddies;
                teamChoices = null;
            } else {
                teamChoices = selectedTeams;
                buddyChoices = null;
            }
            final TeamSpinnerAdapter spinnerAdapter = new TeamSpinnerAdapter(context, buddyChoices, teamChoices);
            _spinnerTeam1NameSemi1.setAdapter(spinnerAdapter);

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
            if (i == 0) {
                // Semi-final updates pass stage type 2 and pool 0. Entries past index 1 are
                // ignored.
                Matches qf1Matches = semiFinalMatches.get(i);
                if (semiFinalMatches.get(i).getDate() != null) {
                    StringBuilder builder = new StringBuilder();
                    UiHelper.appendMatchDate(semiFinalMatches.get(i), builder, "   ");
                    UiHelper.showMatchTime(semiFinalMatches.get(i), builder, _viewDateTimeSemi1);
                }
                if (semiFinalMatches.get(i).getLocation() != null) {
                    _semi1MatchVenue.setText(semiFinalMatches.get(i).getLocation());
                }
                if (semiFinalMatches.get(i).getFirstId() != null && semiFinalMatches.get(i).getSecondId() != null) {
                    loadParticipantImage(_team1NameSemi1, _team1PicSemi1, semiFinalMatches.get(i).getFirstId(),
                            tournament.getTournamentMode()
                    );
                    loadParticipantImage(_team2NameSemi1, _team2PicSemi1, semiFinalMatches.get(i).getSecondId(),
                            tournament.getTournamentMode()
                    );
                }
                if (qf1Matches.isEnded() || !tournament.getCreatedBy().equals(currentUserContact)) {
                    _actionChangeSemi1.setText("View Score");
                } else {
                    _actionChangeSemi1.setText("Update Score");
                }
                _actionChangeSemi1.setOnClickListener(v -> {
                    if (_actionChangeSemi1.getText().equals("Update Score")) {
                        startUpdateScoreActivity(tournament, qf1Matches.getMatchId(), 2, 0);
                    } else {
                        startViewScoreActivity(tournament, qf1Matches.getMatchId());
                    }
                });
            } else if (i == 1) {
                Matches qf1Matches = semiFinalMatches.get(i);
                if (semiFinalMatches.get(i).getDate() != null) {
                    StringBuilder builder = new StringBuilder();
                    UiHelper.appendMatchDate(semiFinalMatches.get(i), builder, "   ");
                    UiHelper.showMatchTime(semiFinalMatches.get(i), builder, _viewDateTimeSemi2);
                }
                if (semiFinalMatches.get(i).getLocation() != null) {
                    _semi2MatchVenue.setText(semiFinalMatches.get(i).getLocation());
                }
                if (semiFinalMatches.get(i).getFirstId() != null && semiFinalMatches.get(i).getSecondId() != null) {
                    loadParticipantImage(_team1NameSemi2, _team1PicSemi2, semiFinalMatches.get(i).getFirstId(),
                            tournament.getTournamentMode()
                    );
                    loadParticipantImage(_team2NameSemi2, _team2PicSemi2, semiFinalMatches.get(i).getSecondId(),
                            tournament.getTournamentMode()
                    );
                }
                if (qf1Matches.isEnded() || !tournament.getCreatedBy().equals(currentUserContact)) {
                    _actionChangeSemi2.setText("View Score");
                } else {
                    _actionChangeSemi2.setText("Update Score");
                }
                _actionChangeSemi2.setOnClickListener(v -> {
                    if (_actionChangeSemi2.getText().equals("Update Score")) {
                        startUpdateScoreActivity(tournament, qf1Matches.getMatchId(), 2, 0);
                    } else {
                        startViewScoreActivity(tournament, qf1Matches.getMatchId());
                    }
                });
            }
        }
    }

    // stageType: -2 pool match, 1 quarter final, 2 semi final, -3 final.
    public void startUpdateScoreActivity(final Tournaments tournament, final String matchId,
                                         final int stageType, final int pool) {
        // Does nothing when the tournament or match id is null. Category D106 uses one scoring
        // screen for every sport. D107 picks a screen by sport name, compared ignoring case, and a
        // sport name that matches no branch starts nothing.
        if (tournament != null && matchId != null) {
            if (tournament.getCategoryId().equals("D106")) {
                Intent intent = new Intent(context, DUpdateTT23D106ScoreActivity.class);
                // The helper receives the intent along with the matchId and tournamentId keys, and
                // its return value is stored as ttType. formatType carries the stage type and
                // poolNo carries the pool; for example, a match in pool 3 sends -2 and 3.
                intent.putExtra("ttType", UiHelper.putExtrasAndGetTournamentType(intent, "matchId", matchId, tournament, "tournamentId"));
                intent.putExtra("formatType", stageType);
                intent.putExtra("poolNo", pool);
                startActivity(intent);
            }
            if (tournament.getCategoryId().equals("D107")) {
                // The sport checks are separate ifs, but at most one of them matches, because
                // equalsIgnoreCase compares whole strings. Volleyball and Beach Volleyball, for
                // instance, never both match.
                if (tournament.getSportsName().equalsIgnoreCase("Carrom Board")) {
                    Intent intent = new Intent(context, DUpdateTT23D107CarromScoreActivity.class);
                    intent.putExtra("ttType", UiHelper.putExtrasAndGetTournamentType(intent, "matchId", matchId, tournament, "tournamentId"));
                    intent.putExtra("formatType", stageType);
                    intent.putExtra("poolNo", pool);
                    startActivity(intent);
                }
                if (tournament.getSportsName().equalsIgnoreCase("Rugby")) {
                    Intent intent = new Intent(context, DUpdateTT23D107RugbyScoreActivity.class);
                    intent.putExtra("ttType", UiHelper.putExtrasAndGetTournamentType(intent, "matchId", matchId, tournament, "tournamentId"));
                    intent.putExtra("formatType", stageType);
                    intent.putExtra("poolNo", pool);
                    startActivity(intent);
                }
                if (tournament.getSportsName().equalsIgnoreCase("Squash")) {
                    Intent intent = new Intent(context, DUpdateTT23D107SquashScoreActivity.class);
                    intent.putExtra("ttType", UiHelper.putExtrasAndGetTournamentType(intent, "matchId", matchId, tournament, "tournamentId"));
                    intent.putExtra("formatType", stageType);
                    intent.putExtra("poolNo", pool);
                    startActivity(intent);
                }
                if (tournament.getSportsName().equalsIgnoreCase("Table Tennis")) {
                    Intent intent = new Intent(context, DUpdateTT23D107TableTennisScoreActivity.class);
                    intent.putExtra("ttType", UiHelper.putExtrasAndGetTournamentType(intent, "matchId", matchId, tournament, "tournamentId"));
                    intent.putExtra("formatType", stageType);
                    intent.putExtra("poolNo", pool);
                    startActivity(intent);
                }
                if (tournament.getSportsName().equalsIgnoreCase("Tennis")) {
                }
                if (tournament.getSportsName().equalsIgnoreCase("Beach Volleyball")) {
                    Intent intent = new Intent(context, DUpdateTT23D107BeachVolleyballScoreActivity.class);
                    intent.putExtra("ttType", UiHelper.putExtrasAndGetTournamentType(intent, "matchId", matchId, tournament, "tournamentId"));
                    intent.putExtra("formatType", stageType);
                    intent.putExtra("poolNo", pool);
                    startActivity(intent);
                }
                if (tournament.getSportsName().equalsIgnoreCase("Volleyball")) {
                    Intent intent = new Intent(context, DUpdateTT23D107VolleyballScoreActivity.class);
                    intent.putExtra("ttType", UiHelper.putExtrasAndGetTournamentType(intent, "matchId", matchId, tournament, "tournamentId"));
                    intent.putExtra("formatType", stageType);
                    intent.putExtra("poolNo", pool);
                    startActivity(intent);
                }
                if (tournament.getSportsName().equalsIgnoreCase("Basketball")) {
                    Intent intent = new Intent(context, DUpdateTT23D107BasketballScoreActivity.class);
                    intent.putExtra("ttType", UiHelper.putExtrasAndGetTournamentType(intent, "matchId", matchId, tournament, "tournamentId"));
                    intent.putExtra("formatType", stageType);
                    intent.putExtra("poolNo", pool);
                    startActivity(intent);
                }
                if (tournament.getSportsName().equalsIgnoreCase("Kabbadi")) {
                    Intent intent = new Intent(context, DUpdateTT23D107KabaddiScoreActivity.class);
                    intent.putExtra("ttType", UiHelper.putExtrasAndGetTournamentType(intent, "matchId", matchId, tournament, "tournamentId"));
                    intent.putExtra("formatType", stageType);
                    intent.putExtra("poolNo", pool);
                    startActivity(intent);
                }
                if (tournament.getSportsName().equalsIgnoreCase("Archery")) {
                }
                // Baseball and Softball share one update screen, and Cricket and Gully Cricket
                // share another below.
                if (tournament.getSportsName().equalsIgnoreCase("Baseball") ||
                        tournament.getSportsName().equalsIgnoreCase("Softball")) {
                    Intent intent = new Intent(context, DUpdateTT23D107BaseballActivity.class);
                    intent.putExtra("ttType", UiHelper.putExtrasAndGetTournamentType(intent, "matchId", matchId, tournament, "tournamentId"));
                    intent.putExtra("formatType", stageType);
                    intent.putExtra("poolNo", pool);
                    startActivity(intent);
                }
                if (tournament.getSportsName().equalsIgnoreCase("Badminton")) {
                    Intent intent = new Intent(context, DUpdateTT23D107BadmintonScoreActivity.class);
                    intent.putExtra("ttType", UiHelper.putExtrasAndGetTournamentType(intent, "matchId", matchId, tournament, "tournamentId"));
                    intent.putExtra("formatType", stageType);
                    intent.putExtra("poolNo", pool);
                    startActivity(intent);
                }
                if (tournament.getSportsName().equalsIgnoreCase("Cricket") || tournament.getSportsName().equalsIgnoreCase("Gully Cricket")) {
                    Intent intent = new Intent(context, DUpdateTT23D107CricketScoreActivity.class);
                    intent.putExtra("ttType", UiHelper.putExtrasAndGetTournamentType(intent, "matchId", matchId, tournament, "tournamentId"));
                    intent.putExtra("formatType", stageType);
                    intent.putExtra("poolNo", pool);
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * View-only counterpart of startUpdateScoreActivity. Each screen receives only the match id
     * and tournament id through the helper, with no stage type or pool, and the screen is chosen
     * by the same category and sport tests.
     */
    public void startViewScoreActivity(Tournaments tournament, final String matchId) {
        if (tournament != null && matchId != null) {
            if (tournament.getCategoryId().equals("D106")) {
                Intent intent = new Intent(context, DViewTT1D106ScoreActivity.class);
                UiHelper.putStringAndTournamentId(intent, "matchId", matchId, tournament, "tournamentId");
                startActivity(intent);
            }
            if (tournament.getCategoryId().equals("D107")) {
                if (tournament.getSportsName().equalsIgnoreCase("Carrom Board")) {
                    Intent intent = new Intent(context, DViewTT1D107CarromScoreActivity.class);
                    UiHelper.putStringAndTournamentId(intent, "matchId", matchId, tournament, "tournamentId");
                    startActivity(intent);
                }
                if (tournament.getSportsName().equalsIgnoreCase("Rugby")) {
                    Intent intent = new Intent(context, DViewTT1D107RugbyScoreActivity.class);
                    UiHelper.putStringAndTournamentId(intent, "matchId", matchId, tournament, "tournamentId");
                    startActivity(intent);
                }
                if (tournament.getSportsName().equalsIgnoreCase("Squash")) {
                    Intent intent = new Intent(context, DViewTT1D107SquashScoreActivity.class);
                    UiHelper.putStringAndTournamentId(intent, "matchId", matchId, tournament, "tournamentId");
                    startActivity(intent);
                }
                if (tournament.getSportsName().equalsIgnoreCase("Table Tennis")) {
                    Intent intent = new Intent(context, DViewTT1D107TableTennisScoreActivity.class);
                    UiHelper.putStringAndTournamentId(intent, "matchId", matchId, tournament, "tournamentId");
                    startActivity(intent);
                }
                if (tournament.getSportsName().equalsIgnoreCase("Tennis")) {
                    Intent intent = new Intent(context, DViewTT1D107TennisScoreActivity.class);
                    UiHelper.putStringAndTournamentId(intent, "matchId", matchId, tournament, "tournamentId");
                    startActivity(intent);
                }
                if (tournament.getSportsName().equalsIgnoreCase("Beach Volleyball")) {
                    Intent intent = new Intent(context, DViewTT1D107BeachVolleyballScoreActivity.class);
                    UiHelper.putStringAndTournamentId(intent, "matchId", matchId, tournament, "tournamentId");
                    startActivity(intent);
                }
                if (tournament.getSportsName().equalsIgnoreCase("Volleyball")) {
                    Intent intent = new Intent(context, DViewTT1D107VolleyballScoreActivity.class);
                    UiHelper.putStringAndTournamentId(intent, "matchId", matchId, tournament, "tournamentId");
                    startActivity(intent);
                }
                if (tournament.getSportsName().equalsIgnoreCase("Basketball")) {
                    Intent intent = new Intent(context, DViewTT1D107BasketballScoreActivity.class);
                    UiHelper.putStringAndTournamentId(intent, "matchId", matchId, tournament, "tournamentId");
                    startActivity(intent);
                }
                if (tournament.getSportsName().equalsIgnoreCase("Kabbadi")) {
                    Intent intent = new Intent(context, DViewTT1D107KabaddiScoreActivity.class);
                    UiHelper.putStringAndTournamentId(intent, "matchId", matchId, tournament, "tournamentId");
                    startActivity(intent);
                }
                // Cricket and Gully Cricket share a view screen, as do Softball and Baseball.
                if (tournament.getSportsName().equalsIgnoreCase("Cricket") ||
                        tournament.getSportsName().equalsIgnoreCase("Gully Cricket")) {
                    Intent intent = new Intent(context, DDViewTT1D107CricketScoreActivity.class);
                    UiHelper.putStringAndTournamentId(intent, "matchId", matchId, tournament, "tournamentId");
                    startActivity(intent);
                }
                if (tournament.getSportsName().equalsIgnoreCase("Softball") ||
                        tournament.getSportsName().equalsIgnoreCase("Baseball")) {
                    Intent intent = new Intent(context, DViewTT1D107BaseballScoringActivity.class);
                    UiHelper.putStringAndTournamentId(intent, "matchId", matchId, tournament, "tournamentId");
                    startActivity(intent);
                }
                if (tournament.getSportsName().equalsIgnoreCase("Badminton")) {
                    Intent intent = new Intent(context, DViewTT1D107BadmintonActivity.class);
                    UiHelper.putStringAndTournamentId(intent, "matchId", matchId, tournament, "tournamentId");
                    startActivity(intent);
                }
                if (tournament.getSportsName().equalsIgnoreCase("Archery")) {
                    Intent intent = new Intent(context, DViewTT1D107ArcheryScoreActivity.class);
                    UiHelper.putStringAndTournamentId(intent, "matchId", matchId, tournament, "tournamentId");
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Keeps the attached context for intents, adapters, Glide and dialogs. onAttach runs before
     * onCreateView, so the view setup can already use it.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Fills in the final's participants, builds its match id, stores it in organizedMatches and
     * sends the whole schedule to the server. With state select, the first two picked qualifiers
     * for the tournament mode are used, so at least two must be selected. Any other state takes
     * the winners of semi finals 1 and 2, so semiFinalMatches needs two entries.
     */
    public final void submitFinalMatch(@NonNull final String state) {
        if (state.equalsIgnoreCase("select")) {
            if ("buddy".equalsIgnoreCase(tournament.getTournamentMode())) {
                finalMatch.setFirstId(selectedBuddies.get(0).getContactNo());
                finalMatch.setSecondId(selectedBuddies.get(1).getContactNo());
            } else {
                finalMatch.setFirstId(selectedTeams.get(0).getTeamId());
                finalMatch.setSecondId(selectedTeams.get(1).getTeamId());
            }
        } else {
            finalMatch.setFirstId(semiFinalMatches.get(0).getWinnerId());
            finalMatch.setSecondId(semiFinalMatches.get(1).getWinnerId());
        }
        // The match id is the tournament key written by the helper with a dash separator, then
        // firstId, a dash, secondId, a dash and -3. For participants A and B it ends in A-B--3;
        // the double dash comes from appending -3 after the separator. The -3 matches the stage
        // type used for final updates.
        StringBuilder builder = new StringBuilder();
        UiHelper.appendTournamentKey(tournament, builder, "-");
        finalMatch.setMatchId(
                builder.append(finalMatch.getFirstId())
                        .append("-").append(finalMatch.getSecondId()).append("-").
                        append(-3).toString()
        );
        organizedMatches.setFinals(finalMatch);
        List<Matches> updatedMatchList = new ArrayList<>();
        updatedMatchList.add(finalMatch);
        // The request carries the full organizedMatches object, not just the final.
        SportsApiCalls.createOrganizedMatches(tournament.getTournamentId(), organizedMatches, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject result) {
                // The final is bound and finalSaved is set only when statusDetails has code 200
                // and the value success, in any case. Any other response, or a failure, leaves the
                // screen unchanged.
                if (result.has("statusDetails")) {
                    int code = result.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String status = result.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (code == 200 && status.equalsIgnoreCase("success")) {
                        bindFinalMatch();
                        finalSaved = true;
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
            }
        });
    }

    /**
     * Static no-op handler used as the dialog's positive action, so pressing OK adds nothing
     * beyond the dialog's own behaviour.
     */
    public static void noOpDialogCallback(MaterialDialog dialog, DialogAction which) {
    }

    /**
     * Shows a one-button message dialog on the attached context, which onAttach must already have
     * set.
     */
    public final void showMessageDialog(@NonNull final String message) {
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(context)
                .content(message)
                .positiveText("OK");
        dialogBuilder.onPositive(DTT3MatchesFragment::noOpDialogCallback);
        dialogBuilder
                .show();
    }

    /**
     * Handles picker results with request code 7788 that carry data. Each batch is added to the
     * cumulative selections and the pool's qualification button is hidden. When the total reaches
     * the round's size exactly, the next round is set up: pickers and a save button for quarter
     * finals at 8, pickers and a Save button for semi finals at 4, and immediate submission of the
     * final at 2.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == 7788 && data != null) {
            // Cleared so that the onResume which follows the return from the picker does not
            // reload the schedule over these selections.
            refreshOnResume = false;
            if (tournament.getTournamentMode().equalsIgnoreCase("buddy")) {
                // Team mode reads the same selectedBuddies extra key, cast to a team list. The
                // batch is copied before it is appended, so the cumulative lists do not share
                // storage with the returned list.
                buddyChoices = (ArrayList<User>) data.getSerializableExtra("selectedBuddies");
                selectedBuddies.addAll(new ArrayList<>(buddyChoices));
            } else {
                teamChoices = (ArrayList<Team>) data.getSerializableExtra("selectedBuddies");
                selectedTeams.addAll(new ArrayList<>(teamChoices));
            }
            // Only a non-empty batch moves anything forward; an empty one still leaves
            // refreshOnResume false.
            if ((buddyChoices != null && buddyChoices.size() > 0) || (teamChoices != null && teamChoices.size() > 0)) {
                if (tournament.getMatchType() != null) {
                    if (tournament.getMatchType().equalsIgnoreCase("Quarter final")) {
                        // A schedule with no quarter-final entries stops here, and the pool button
                        // stays visible.
                        if (quarterFinalMatches == null || quarterFinalMatches.size() <= 0) {
                            return;
                        }
                        if (selectedPool == 1) {
                            _nextRoundQualificationPool1.setVisibility(View.GONE);
                        } else if (selectedPool == 2) {
                            _nextRoundQualificationPool2.setVisibility(View.GONE);
                        } else if (selectedPool == 3) {
                            _nextRoundQualificationPool3.setVisibility(View.GONE);
                        } else if (selectedPool == 4) {
                            _nextRoundQualificationPool4.setVisibility(View.GONE);
                        }
                        // The count is tested for equality. With 4 pools sending 2 each, the total
                        // reads 2, 4, 6 and then 8, and only the fourth result switches the slots
                        // to pickers.
                        if (tournament.getTournamentMode().equalsIgnoreCase("buddy") ?
                                selectedBuddies.size() != 8 : selectedTeams.size() != 8) {
                            return;
                        }
                        bindQuarterFinals(0);
                        _saveQuarterFinal.setVisibility(View.VISIBLE);
                    } else if (tournament.getMatchType().equalsIgnoreCase("Semi final")) {
                        if (semiFinalMatches == null || semiFinalMatches.size() <= 0) {
                            return;
                        }
                        if (selectedPool == 1) {
                            _nextRoundQualificationPool1.setVisibility(View.GONE);
                        } else if (selectedPool == 2) {
                            _nextRoundQualificationPool2.setVisibility(View.GONE);
                        } else if (selectedPool == 3) {
                            _nextRoundQualificationPool3.setVisibility(View.GONE);
                        } else if (selectedPool == 4) {
                            _nextRoundQualificationPool4.setVisibility(View.GONE);
                        }
                        // Semi finals need exactly 4 qualifiers, for example two pools sending 2
                        // each.
                        if (tournament.getTournamentMode().equalsIgnoreCase("buddy") ?
                                selectedBuddies.size() != 4 : selectedTeams.size() != 4) {
                            return;
                        }
                        bindSemiFinals(0);
                        _nextRoundQualificationSemi.setText("Save");
                        _nextRoundQualificationSemi.setVisibility(View.VISIBLE);
                    } else if (tournament.getMatchType().equalsIgnoreCase("Final")) {
                        // Final tournaments handle only the buttons of pools 1 and 2 here. Once
                        // exactly two qualifiers are held, the final button is hidden and the
                        // final is submitted straight away with state select.
                        if (finalMatch != null) {
                            if (selectedPool == 1) {
                                _nextRoundQualificationPool1.setVisibility(View.GONE);
                            } else if (selectedPool == 2) {
                                _nextRoundQualificationPool2.setVisibility(View.GONE);
                            }
                            if (tournament.getTournamentMode().equalsIgnoreCase("buddy") ?
                                    selectedBuddies.size() == 2 : selectedTeams.size() == 2) {
                                _nextRoundQualificationFinal.setText("Save");
                                _nextRoundQualificationFinal.setVisibility(View.GONE);
                                submitFinalMatch("select");
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Adapter for one pool's matches. poolNo is sent with each update request, so the scoring
     * screen receives the pool number.
     */
    public class MatchListAdapter extends RecyclerView.Adapter {
        public List<Matches> matches;
        public int poolNo;

        /**
         * Holds the given list itself rather than a copy; getItemCount and binding read it on each
         * call.
         */
        public MatchListAdapter(final List<Matches> matches, final int poolNo) {
            this.matches = matches;
            this.poolNo = poolNo;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Rows are inflated from organise_match_view_list_item and wrapped in a
            // MatchViewHolder that caches their child views.
            final View v = UiHelper.inflateViewNoAttach(parent, R.layout.organise_match_view_list_item, null);
            return new MatchViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder creates only MatchViewHolder instances.
            final MatchViewHolder matchViewHolder = (MatchViewHolder) holder;
            final Matches currentMatch = matches.get(position);
            matchViewHolder.actionView.setVisibility(View.VISIBLE);
            // Pool matches use the same label rule as the knockout slots. Updates pass stage type
            // -2 together with this adapter's pool number.
            if (currentMatch.isEnded() || !tournament.getCreatedBy().equals(currentUserContact)) {
                matchViewHolder.actionView.setText("View Score");
            } else {
                matchViewHolder.actionView.setText("Update Score");
            }
            matchViewHolder.actionView.setOnClickListener(v -> {
                if (matchViewHolder.actionView.getText().equals("Update Score")) {
                    startUpdateScoreActivity(tournament, currentMatch.getMatchId(), -2, poolNo);
                } else {
                    startViewScoreActivity(tournament, currentMatch.getMatchId());
                }
            });
            // Date, venue and participants are written only when present; a null field leaves the
            // text the row view already had.
            if (matches.get(position).getDate() != null) {
                StringBuilder builder = new StringBuilder();
                UiHelper.appendMatchDate(matches.get(position), builder, "   ");
                UiHelper.showMatchTime(matches.get(position), builder, matchViewHolder.dateTimeView);
            }
            if (matches.get(position).getLocation() != null) {
                matchViewHolder.venueView.setText(matches.get(position).getLocation());
            }
            if (matches.get(position).getFirstId() != null && matches.get(position).getSecondId() != null) {
                loadParticipantImage(matchViewHolder.team1NameView, matchViewHolder.team1PicView,
                        matches.get(position).getFirstId(), tournament.getTournamentMode()
                );
                loadParticipantImage(matchViewHolder.team2NameView, matchViewHolder.team2PicView,
                        matches.get(position).getSecondId(), tournament.getTournamentMode()
                );
            }
        }

        @Override
        public int getItemCount() {
            // A null list gives an empty pool rather than an exception.
            return matches == null ? 0 : matches.size();
        }

        /**
         * Looks up the row's child views once, when the row is created, so binding does not search
         * the view hierarchy again.
         */
        public class MatchViewHolder extends RecyclerView.ViewHolder {
            public CircleImageView team1PicView, team2PicView;
            public TextView team1NameView, team2NameView;
            public TextView dateTimeView, actionView, venueView;

            public MatchViewHolder(View itemView) {
                super(itemView);
                team1PicView = (CircleImageView) itemView.findViewById(R.id.team1Pic);
                team1NameView = (TextView) itemView.findViewById(R.id.team1Name);
                team2PicView = (CircleImageView) itemView.findViewById(R.id.team2Pic);
                team2NameView = (TextView) itemView.findViewById(R.id.team2Name);
                dateTimeView = (TextView) itemView.findViewById(R.id.viewDateTime);
                actionView = (TextView) itemView.findViewById(R.id.actionChange);
                venueView = (TextView) itemView.findViewById(R.id.matchVenue);

            }
        }
    }

    /**
     * Spinner adapter that lists qualifiers after a leading TBD entry. One of the two lists must
     * be non-null: the buddy list wins when both are set, and with both null getCount throws a
     * NullPointerException.
     */
    public class TeamSpinnerAdapter extends BaseAdapter {

        public ArrayList<User> buddyItems;
        public ArrayList<Team> teamItems;
        public LayoutInflater inflater;

        public TeamSpinnerAdapter(final Context context, final ArrayList<User> buddies, final ArrayList<Team> teams) {
            buddyItems = buddies;
            teamItems = teams;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // The count is the list size plus one for the TBD row; for example, 8 selected teams
            // give 9 rows.
            ArrayList items = buddyItems != null ? buddyItems : teamItems;
            return items.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = inflater.inflate(R.layout.spinner_item_for_tournament, null);
            TextView tv = (TextView) v.findViewById(R.id.text1);
            String name;
            // Position 0 is the TBD placeholder, so every other position maps to list index
            // position - 1. Position 3, for example, shows the third selected entry, with its name
            // capitalised by AppUtils.capitalizeWords.
            if (position == 0) {
                name = "TBD";
            } else {
                name = AppUtils.capitalizeWords(buddyItems != null ? buddyItems.get(position - 1).getName() :
                        teamItems.get(position - 1).getTeamName());
            }
            tv.setText(name);
            return v;
        }
    }

}
