/*
 * Shows a tournament bracket: a list of pool matches, then up to four quarter-final slots, two
 * semi-final slots and one final. Each entry shows the venue, time, both sides' names and
 * pictures, and a button that opens a score screen. The tournament, the users and teams used for
 * name lookups, and the organised matches arrive as fragment arguments, and populateMatches copies
 * the stages out of OrganizedMatches. Which stages appear depends on the tournament's match type,
 * whether the current contact created the tournament, and whether the earlier stage has ended.
 * Sides chosen on another screen come back on request code 7788 and either fill spinner rows or
 * are saved straight into the final. Score buttons pick a per-sport update or view activity from
 * the category id and the sport name.
 */
package com.caltazo.ssp.fragments.tournament.demos;

import app.storage.PreferenceStore;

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

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.matches.tt23.Matches;
import com.caltazo.ssp.models.tournaments.matches.tt23.OrganizedMatches;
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

import app.base.AccountFragment;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.tournament.callbacks.Tt2MatchesCallback;
import app.util.AppUtils;
import app.ui.util.UiHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds one set of bound views per bracket slot: four quarter-final slots, two semi-final slots
 * and one final. Each slot has a name row and a spinner row, and setupQuarterFinals and
 * setupSemiFinals switch between them with their flow argument. It also holds the match data
 * shared by every method, so the setup methods only draw what populateMatches or saveFinalMatch
 * left in quarterFinals, semiFinals and finals.
 */
public class DTT2MatchesFragment extends AccountFragment {
    /**
     * Date, time, venue, picture and name views for quarter-final slot 1. setupQuarterFinals fills
     * them from index 0 of quarterFinals, and only when the match has a date, a location or both
     * side ids.
     */
    @BindView(R.id._viewDateTimeQuarter1)
    public TextView _viewDateTimeQuarter1;
    @BindView(R.id._viewDateTimeQuarter2)
    public TextView _viewDateTimeQuarter2;
    @BindView(R.id._viewDateTimeQuarter3)
    public TextView _viewDateTimeQuarter3;
    @BindView(R.id._viewDateTimeQuarter4)
    public TextView _viewDateTimeQuarter4;
    @BindView(R.id._quarter1MatchVenue)
    public TextView _quarter1MatchVenue;
    @BindView(R.id.team1Pic_quarter1)
    public CircleImageView _team1PicQuarter1;
    @BindView(R.id.team1Name_quarter1)
    public TextView _team1NameQuarter1;
    @BindView(R.id.team2Pic_quarter1)
    public CircleImageView _team2PicQuarter1;
    @BindView(R.id.team2Name_quarter1)
    public TextView _team2NameQuarter1;
    @BindView(R.id._actionChangeQuarter1)
    public TextView _actionChangeQuarter1;
    @BindView(R.id._recyclerViewPool1)
    public RecyclerView _recyclerViewPool1;
    @BindView(R.id._poolLabel1)
    public TextView _poolLabel1;
    /**
     * Its visibility is set once in onCreateView. It shows only when the current contact created
     * the tournament and the tournament is not yet scheduled.
     */
    @BindView(R.id._organiseMatches)
    public Button _organiseMatches;
    /**
     * Hidden or shown by populateMatches from the pool-stage result, and relabelled "Save" once
     * chosen sides come back on request code 7788.
     */
    @BindView(R.id._nextRoundQualificationQuarter)
    public Button _nextRoundQualificationQuarter;

    /**
     * The view/update rows hold each slot's score button. The setup methods show them in display
     * mode (any flow other than 0) and hide them while spinners are shown for choosing sides.
     */
    @BindView(R.id._viewUpdateQuarter1_ll)
    public LinearLayout _viewUpdateQuarter1_ll;
    @BindView(R.id._viewUpdateQuarter2_ll)
    public LinearLayout _viewUpdateQuarter2_ll;
    @BindView(R.id._viewUpdateQuarter3_ll)
    public LinearLayout _viewUpdateQuarter3_ll;
    @BindView(R.id._viewUpdateQuarter4_ll)
    public LinearLayout _viewUpdateQuarter4_ll;
    /**
     * Spinner rows and plain name rows for the same quarter-final slot are always shown in
     * opposite states, so only one of the two is visible after a setup call.
     */
    @BindView(R.id._teamNameSpinner_ll_quarter1)
    public LinearLayout _teamNameSpinner_ll_quarter1;
    @BindView(R.id._teamNameSpinner_ll_quarter2)
    public LinearLayout _teamNameSpinner_ll_quarter2;
    @BindView(R.id._teamNameSpinner_ll_quarter3)
    public LinearLayout _teamNameSpinner_ll_quarter3;
    @BindView(R.id._teamNameSpinner_ll_quarter4)
    public LinearLayout _teamNameSpinner_ll_quarter4;
    @BindView(R.id._teamName_ll_quarter1)
    public LinearLayout _teamName_ll_quarter1;
    @BindView(R.id._teamName_ll_quarter2)
    public LinearLayout _teamName_ll_quarter2;
    @BindView(R.id._teamName_ll_quarter3)
    public LinearLayout _teamName_ll_quarter3;
    @BindView(R.id._teamName_ll_quarter4)
    public LinearLayout _teamName_ll_quarter4;

    /**
     * Within this class, only _spinnerTeam1NameQuarter1 and _spinnerTeam1NameSemi1 are given a
     * TeamSpinnerAdapter, in the flow 0 branch of the setup methods.
     */
    @BindView(R.id._spinnerTeam1NameQuarter1)
    public Spinner _spinnerTeam1NameQuarter1;
    @BindView(R.id._spinnerTeam1NameQuarter2)
    public Spinner _spinnerTeam1NameQuarter2;
    @BindView(R.id._spinnerTeam1NameQuarter3)
    public Spinner _spinnerTeam1NameQuarter3;
    @BindView(R.id._spinnerTeam1NameQuarter4)
    public Spinner _spinnerTeam1NameQuarter4;
    @BindView(R.id._spinnerTeam1NameSemi1)
    public Spinner _spinnerTeam1NameSemi1;
    @BindView(R.id._spinnerTeam1NameSemi2)
    public Spinner _spinnerTeam1NameSemi2;
    @BindView(R.id._spinnerTeam2NameQuarter1)
    public Spinner _spinnerTeam2NameQuarter1;
    @BindView(R.id._spinnerTeam2NameQuarter2)
    public Spinner _spinnerTeam2NameQuarter2;
    @BindView(R.id._spinnerTeam2NameQuarter3)
    public Spinner _spinnerTeam2NameQuarter3;
    @BindView(R.id._spinnerTeam2NameQuarter4)
    public Spinner _spinnerTeam2NameQuarter4;
    @BindView(R.id._spinnerTeam2NameSemi1)
    public Spinner _spinnerTeam2NameSemi1;
    @BindView(R.id._spinnerTeam2NameSemi2)
    public Spinner _spinnerTeam2NameSemi2;

    @BindView(R.id._quarter2MatchVenue)
    public TextView _quarter2MatchVenue;
    @BindView(R.id.team1Pic_quarter2)
    public CircleImageView _team1PicQuarter2;
    @BindView(R.id.team1Name_quarter2)
    public TextView _team1NameQuarter2;
    @BindView(R.id.team2Pic_quarter2)
    public CircleImageView _team2PicQuarter2;
    @BindView(R.id.team2Name_quarter2)
    public TextView _team2NameQuarter2;

    @BindView(R.id._quarter3MatchVenue)
    public TextView _quarter3MatchVenue;
    @BindView(R.id.team1Pic_quarter3)
    public CircleImageView _team1PicQuarter3;
    @BindView(R.id.team1Name_quarter3)
    public TextView _team1NameQuarter3;
    @BindView(R.id.team2Pic_quarter3)
    public CircleImageView _team2PicQuarter3;
    @BindView(R.id.team2Name_quarter3)
    public TextView _team2NameQuarter3;

    @BindView(R.id._quarter4MatchVenue)
    public TextView _quarter4MatchVenue;
    @BindView(R.id.team1Pic_quarter4)
    public CircleImageView _team1PicQuarter4;
    @BindView(R.id.team1Name_quarter4)
    public TextView _team1NameQuarter4;
    @BindView(R.id.team2Pic_quarter4)
    public CircleImageView _team2PicQuarter4;
    @BindView(R.id.team2Name_quarter4)
    public TextView _team2NameQuarter4;

    @BindView(R.id._actionChangeQuarter2)
    public TextView _actionChangeQuarter2;
    @BindView(R.id._actionChangeQuarter3)
    public TextView _actionChangeQuarter3;
    @BindView(R.id._actionChangeQuarter4)
    public TextView _actionChangeQuarter4;

    @BindView(R.id._semi1MatchVenue)
    public TextView _semi1MatchVenue;
    @BindView(R.id.team1Pic_semi1)
    public CircleImageView _team1PicSemi1;
    @BindView(R.id.team1Name_semi1)
    public TextView _team1NameSemi1;
    @BindView(R.id.team2Pic_semi1)
    public CircleImageView _team2PicSemi1;
    @BindView(R.id.team2Name_semi1)
    public TextView _team2NameSemi1;
    /**
     * Shown by populateMatches once the quarter-finals have all ended and the first semi-final
     * slot has no first side yet, or, for a semi-final tournament, once the pool stage has ended.
     */
    @BindView(R.id._nextRoundQualificationSemi)
    public Button _nextRoundQualificationSemi;

    @BindView(R.id._viewUpdateSemi1_ll)
    public LinearLayout _viewUpdateSemi1_ll;
    @BindView(R.id._viewUpdateSemi2_ll)
    public LinearLayout _viewUpdateSemi2_ll;
    @BindView(R.id._teamNameSpinner_ll_semi1)
    public LinearLayout _teamNameSpinner_ll_semi1;
    @BindView(R.id._teamNameSpinner_ll_semi2)
    public LinearLayout _teamNameSpinner_ll_semi2;
    @BindView(R.id._teamName_ll_semi1)
    public LinearLayout _teamName_ll_semi1;
    @BindView(R.id._teamName_ll_semi2)
    public LinearLayout _teamName_ll_semi2;
    @BindView(R.id._teamName_ll_Final)
    public LinearLayout _teamName_ll_Final;
    @BindView(R.id._team1NameFinal)
    public TextView _team1NameFinal;
    @BindView(R.id.team1Pic_final)
    public CircleImageView _team1PicFinal;
    @BindView(R.id._team2NameFinal)
    public TextView _team2NameFinal;
    @BindView(R.id.team2Pic_final)
    public CircleImageView _team2PicFinal;
    @BindView(R.id._viewDateTimeFinal)
    public TextView _viewDateTimeFinal;
    /**
     * The final's container. Only setupFinalMatch makes it visible, together with the _finalMatch
     * heading and the final's view/update row.
     */
    @BindView(R.id._final_rl)
    public RelativeLayout _final_rl;

    @BindView(R.id._finalMatchVenue)
    public TextView _finalMatchVenue;
    @BindView(R.id._actionChangeFinal)
    public TextView _actionChangeFinal;
    @BindView(R.id._finalMatch)
    public TextView _finalMatch;
    @BindView(R.id._semi2MatchVenue)
    public TextView _semi2MatchVenue;
    @BindView(R.id._team1PicSemi2)
    public CircleImageView _team1PicSemi2;
    @BindView(R.id._team1NameSemi2)
    public TextView _team1NameSemi2;
    @BindView(R.id._team2PicSemi2)
    public CircleImageView _team2PicSemi2;
    @BindView(R.id._team2NameSemi2)
    public TextView _team2NameSemi2;
    @BindView(R.id._viewDateTimeSemi1)
    public TextView _viewDateTimeSemi1;
    @BindView(R.id._viewDateTimeSemi2)
    public TextView _viewDateTimeSemi2;
    /**
     * Shown only for a tournament of match type "Final", and only when the pool stage has ended
     * and the final has no first side yet. It is hidden again as soon as chosen sides arrive and
     * the final is saved.
     */
    @BindView(R.id._nextRoundQualificationFinal)
    public Button _nextRoundQualificationFinal;
    @BindView(R.id._actionChangeSemi1)
    public TextView _actionChangeSemi1;
    @BindView(R.id._actionChangeSemi2)
    public TextView _actionChangeSemi2;
    @BindView(R.id._viewUpdateFinal_ll)
    public LinearLayout _viewUpdateFinal_ll;

    /**
     * Stage containers. The setup methods make all slots of a stage visible at once, even when
     * quarterFinals or semiFinals holds fewer entries than there are slots.
     */
    @BindView(R.id._quarterFinal1_rl)
    public RelativeLayout _quarterFinal1_rl;

    @BindView(R.id._quarterFinal2_rl)
    public RelativeLayout _quarterFinal2_rl;

    @BindView(R.id._quarterFinal3_rl)
    public RelativeLayout _quarterFinal3_rl;

    @BindView(R.id._quarterFinal4_rl)
    public RelativeLayout _quarterFinal4_rl;

    @BindView(R.id._semiFinal1_rl)
    public RelativeLayout _semiFinal1_rl;

    @BindView(R.id._semiFinal2_rl)
    public RelativeLayout _semiFinal2_rl;
    @BindView(R.id._errorLayout)
    public LinearLayout _errorLayout;
    @BindView(R.id._semifinal)
    public TextView _semifinal;
    @BindView(R.id._quarterfinal)
    public TextView _quarterfinal;

    // The qualifier spinners (DTT2MatchesFragment_ViewBinding) keep the picked sides here.
    public String stageKeyC;
    public String stageKeyD;
    public String stageKeyE;
    public String stageKeyF;
    public String stageKeyG;
    public String stageKeyH;
    public String stageKeyI;
    public String stageKeyJ;

    /**
     * Identity compared with the tournament's creator to decide who may update scores. It is the
     * signed-in user's contact number, otherwise the stored deviceId, and stays null when neither
     * exists.
     */
    public String currentUserContact;
    /**
     * Read from the arguments in onCreateView and replaced by the schedule fetched after request
     * code 1008. Most methods read it without a null check.
     */
    public Tournaments tournament;
    /**
     * Lookup tables for findUserByContact and findTeamById. loadTeamAvatar resolves the ids stored
     * in matches against them: contact numbers in buddy mode and team ids otherwise.
     */
    public List<User> users;
    public List<Team> teams;

    public RecyclerView.Adapter poolAdapter;
    /**
     * Server-side bracket. populateMatches reads the stages from it, and saveFinalMatch writes the
     * final back into it before uploading the whole object.
     */
    public OrganizedMatches organizedMatches;
    public ArrayList<Team> teamsPoolA, teamsPoolB;

    /**
     * tt2Matches is the pool stage, and the three others are the knockout stages. All are set by
     * populateMatches and are null until it has run past its first guard.
     */
    public List<Matches> tt2Matches,quarterFinals,semiFinals;
    public Matches finals;
    /**
     * Sides chosen on the screen that returns request code 7788. Only one of the two lists is
     * filled per result, depending on the tournament mode.
     */
    public ArrayList<Team> selectedTeams;
    public ArrayList<User> selectedBuddies;
    /**
     * Set to true only after the server confirms the final saved by saveFinalMatch.
     */
    public boolean finalSaved = false;
    public ArrayList<User> userListN,userListO,userListP,userListQ,userListR,userListS,userListT;
    public ArrayList<Team> teamListV,teamListW,teamListX,teamListY,teamListZ;
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dmatches, container, false);
        ButterKnife.bind(this, view);

        // The signed-in user's contact number wins. The stored deviceId is used only when no user
        // is signed in, so a guest device can still be matched against tournament.getCreatedBy().
        String deviceId = PreferenceStore.getPreferences().getString("deviceId", null);
        if(this.currentUser!=null){
            this.currentUserContact = currentUser.getContactNo();
        }else if(deviceId!=null){
            this.currentUserContact = deviceId;
        }
        // A fixed size lets RecyclerView skip re-measuring itself when item contents change.
        // Turning nested scrolling off stops the list from running its own nested scroll inside
        // the page.
        _recyclerViewPool1.setHasFixedSize(true);
        _recyclerViewPool1.setNestedScrollingEnabled(false);
        _recyclerViewPool1.setLayoutManager(new LinearLayoutManager(this.context));
        Bundle bundle = getArguments();
        if (bundle != null) {
            tournament = (Tournaments) bundle.getSerializable("tournament");
            Gson gson = new Gson();
            // A TypeToken is needed because List<User> loses its element type at runtime. Without
            // it Gson would not know to build User objects. A missing "users" string leaves the
            // list null.
            Type listOfBuddy = new TypeToken<List<User>>() {
            }.getType();
            this.users = gson.fromJson(bundle.getString("users"), listOfBuddy);
            Type listOfTeam = new TypeToken<List<Team>>() {
            }.getType();
            this.teams = gson.fromJson(bundle.getString("teams"), listOfTeam);
            // The organised matches travel as JSON under the key "tt23Matches" and are parsed into
            // one OrganizedMatches holding every stage.
            this.organizedMatches = gson.fromJson(bundle.getString("tt23Matches"), OrganizedMatches.class);

            if (tournament != null) {
                // The creator check uses equals and needs getCreatedBy() to be non-null. For a
                // guest with no deviceId, currentUserContact is null, so the comparison is false
                // and the button stays hidden.
                if (tournament.getCreatedBy().equals(currentUserContact) && !tournament.isScheduledTournament()) {
                    _organiseMatches.setVisibility(View.VISIBLE);
                } else {
                    _organiseMatches.setVisibility(View.GONE);
                }
                // An unscheduled tournament has no bracket to draw yet, so only the organise
                // button is set up.
                if (tournament.isScheduledTournament()) {
                    populateMatches();
                }
            }
        }

        return view;
    }

    /**
     * Asks the server for the schedule again each time the fragment resumes, for example after
     * returning from a score screen. The fragment itself is handed to Tt2MatchesCallback. It
     * requires tournament to have been read from the arguments.
     */
    @Override
    public void onResume() {
        super.onResume();
        SportsApiCalls.fetchTournamentSchedule(tournament.getTournamentId(), new Tt2MatchesCallback(this));
    }

    /**
     * Copies the stages out of organizedMatches and always fills the pool list first. It then
     * walks the knockout stages in order, stopping at the first one that has not ended. For the
     * creator it also decides which qualify button shows and may save the final from the
     * semi-final winners. Other viewers only see stages whose first slot already has a side. A
     * null organizedMatches, an empty pool stage or a null match type stops it early.
     */
    public final void populateMatches() {
        if (organizedMatches == null)
            return;
        organizedMatches.getTtType();
        tt2Matches = organizedMatches.getTt2Matches();
        quarterFinals = organizedMatches.getQuarterFinals();
        semiFinals = organizedMatches.getSemiFinals();
        finals = organizedMatches.getFinals();
        // With no pool matches nothing else is drawn, including any knockout stage already stored
        // in organizedMatches.
        if (tt2Matches == null || tt2Matches.size() <= 0)
            return;
        // Sorts the pool list in place, so the order the adapter shows follows the Matches
        // ordering and not the server's order.
        Collections.sort(tt2Matches);
        _recyclerViewPool1.setVisibility(View.VISIBLE);

        poolAdapter = new MatchAdapter(tt2Matches, 1);
        _recyclerViewPool1.setAdapter(poolAdapter);
        poolAdapter.notifyDataSetChanged();

        // The creator check here ignores case, while the score button labels in the adapter and
        // setup methods compare with equals.
        if (tournament.getCreatedBy().equalsIgnoreCase(currentUserContact)) {
            if (tournament.getMatchType() == null)
                return;
            // Example trace: the creator opens a "Quarter final" tournament, every pool match has
            // ended and quarterFinals[0] has no first id. The Qualify button shows, then
            // isStageEnded(2) finds an open quarter-final and the method returns before touching
            // the semi-finals.
            if (tournament.getMatchType().equalsIgnoreCase("Quarter final")) {
                // A null first id in the first slot means the quarter-final sides have not been
                // chosen yet. The slots are only drawn once they have been filled.
                if (quarterFinals.get(0).getFirstId() == null) {
                    if (isStageEnded(1))
                        _nextRoundQualificationQuarter.setVisibility(View.VISIBLE);
                    else
                        _nextRoundQualificationQuarter.setVisibility(View.GONE);
                }else{
                    setupQuarterFinals(1);
                }

                // The semi-finals are considered only after every quarter-final has ended. An
                // empty quarterFinals list counts as ended.
                if(!isStageEnded(2)){
                    return;
                }
                // The semi-final Qualify button appears without a further check because reaching
                // here already means the quarter-finals are over.
                if (semiFinals.get(0).getFirstId() == null) {
                    _nextRoundQualificationSemi.setVisibility(View.VISIBLE);
                }else{
                    setupSemiFinals(1);
                }
                if(!isStageEnded(3)){
                    return;
                }
                // The semi-finals have ended but the final has not, so the final's sides are taken
                // from the two semi-final winners and uploaded. This runs on every pass that
                // reaches this point while the final is still open, and setupFinalMatch follows
                // only after the server confirms.
                if(!isStageEnded(4)){
                    saveFinalMatch("semi");
                    return;
                }
                // The final has ended, so it is only drawn, with its button reading "View Score".
                setupFinalMatch();
            }else if(tournament.getMatchType().equalsIgnoreCase("Semi final")){

                if (semiFinals.get(0).getFirstId() == null) {
                    if (isStageEnded(1))
                        _nextRoundQualificationSemi.setVisibility(View.VISIBLE);
                    else
                        _nextRoundQualificationSemi.setVisibility(View.GONE);
                }else{
                    setupSemiFinals(1);
                }
                if (!isStageEnded(3)) {
                    return;
                }
                if(!isStageEnded(4)){
                    saveFinalMatch("semi");
                    return;
                }
                setupFinalMatch();

            }else if(tournament.getMatchType().equalsIgnoreCase("Final")){
                if(finals.getFirstId() != null){
                    //show as usual
                    setupFinalMatch();
                }else{
                    if(isStageEnded(1)){
                        _nextRoundQualificationFinal.setVisibility(View.VISIBLE);

                    }else{
                        _nextRoundQualificationFinal.setVisibility(View.GONE);

                    }


                }
            }

        }else{
            if (tournament.getMatchType() == null)
                return;
            if (tournament.getMatchType().equalsIgnoreCase("Quarter final")) {
                if (quarterFinals.get(0).getFirstId() != null) {
                    setupQuarterFinals(1);
                }

                if (semiFinals.get(0).getFirstId() != null) {
                    setupSemiFinals(1);
                }
                if(finals.getFirstId() != null){
                    setupFinalMatch();
                }
            }else if (tournament.getMatchType().equalsIgnoreCase("Semi final")) {
                if (semiFinals.get(0).getFirstId() != null) {
                    setupSemiFinals(1);
                }
                if(finals.getFirstId() != null){
                    setupFinalMatch();
                }

            }else if(tournament.getMatchType().equalsIgnoreCase("Final")){
                if(finals.getFirstId() != null){
                    //show as usual
                    setupFinalMatch();
                }
            }
        }

    }


    /**
     * Shows a one-button dialog with the given text. The OK handler is onDialogButtonClick, which
     * does nothing itself.
     */
    public final void showMessage(String msg) {
        MaterialDialog.Builder d = new MaterialDialog.Builder(this.context);
        d.content(msg);
        d.positiveText("OK");
        d.onPositive(DTT2MatchesFragment::onDialogButtonClick);
        d.show();
    }

    public static void onDialogButtonClick(MaterialDialog dialog, DialogAction which) {

    }
    /**
     * Adapter for the pool-stage list. It binds each match's date, venue, both sides and a score
     * button whose label decides which screen a tap opens.
     */
    public class MatchAdapter extends RecyclerView.Adapter {

        public List<Matches> matches;

        public MatchAdapter(List<Matches> matches, int view) {
            this.matches = matches;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // The row is inflated without attaching it to the parent, as RecyclerView requires, so
            // the list can attach it itself.
            View itemView = UiHelper.inflateViewNoAttach(parent, (R.layout.organise_match_view_list_item), null);
            return new MatchViewHolder(itemView);
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int pos) {
            final MatchViewHolder matchViewHolder = (MatchViewHolder) holder;

            // An update is offered only to the creator and only while the match is open. Everyone
            // else, and the creator after the match ends, gets the read-only view.
            final Matches match = this.matches.get(pos);
            if (!match.isEnded() && tournament.getCreatedBy().equals(currentUserContact))
                matchViewHolder.actionChange.setText("Update Score");
            else
                matchViewHolder.actionChange.setText("View Score");
            matchViewHolder.actionChange.setVisibility(View.VISIBLE);

            // The date and time text is built with UiHelper and shown only when the match has a
            // date. A recycled row keeps the text of its previous match when the new one has none.
            if (matches.get(pos).getDate() != null) {
                StringBuilder builder = new StringBuilder();
                UiHelper.appendMatchDate(this.matches.get(pos), builder, "   ");
                UiHelper.showMatchTime(this.matches.get(pos), builder, matchViewHolder.viewDateTime);
            }
            if (matches.get(pos).getLocation() != null) {
                matchViewHolder.matchVenue.setText(this.matches.get(pos).getLocation());
            }
            // Avatars are loaded only when both sides are set, so a half-filled match shows
            // neither side.
            if (this.matches.get(pos).getFirstId() != null &&
                    this.matches.get(pos).getSecondId() != null) {
                loadTeamAvatar(matchViewHolder.team1Name, matchViewHolder.team1Pic, this.matches.get(pos).getFirstId(), tournament.getTournamentMode());
                loadTeamAvatar(matchViewHolder.team2Name, matchViewHolder.team2Pic, this.matches.get(pos).getSecondId(), tournament.getTournamentMode());
            }

            // The listener reads the label at tap time instead of re-checking the match, so the
            // text set above is the only state deciding the action. Pool matches pass -1 as the
            // format type.
            matchViewHolder.actionChange.setOnClickListener(v -> {
                if (matchViewHolder.actionChange.getText().equals("Update Score")){
                    openUpdateScore(tournament, match.getMatchId(), -1);
                }else{
                    openViewScore(tournament, match.getMatchId());
                }

            });

        }

        @Override
        public int getItemCount() {
            // A null list counts as empty, so a null pool list shows no rows instead of failing.
            if (this.matches == null)
                return 0;
            return this.matches.size();
        }

        /**
         * Caches the row's views once, so binding does not repeat findViewById on every scroll.
         */
        public class MatchViewHolder extends RecyclerView.ViewHolder {
            public CircleImageView team1Pic, team2Pic;
            public TextView team1Name, team2Name, viewDateTime, matchVenue, actionChange;

            public MatchViewHolder(View itemView) {
                super(itemView);

                this.team1Pic = itemView.findViewById(R.id.team1Pic);
                this.team1Name = itemView.findViewById(R.id.team1Name);
                this.team2Pic = itemView.findViewById(R.id.team2Pic);
                this.team2Name = itemView.findViewById(R.id.team2Name);
                this.viewDateTime = itemView.findViewById(R.id.viewDateTime);
                this.actionChange = itemView.findViewById(R.id.actionChange);
                this.matchVenue = itemView.findViewById(R.id.matchVenue);
            }

        }
    }

    /**
     * Draws the four quarter-final slots. Flow 0 is the side-choosing mode: spinner rows show, and
     * name rows and score buttons hide. Any other flow shows names and score buttons. Then indexes
     * 0 to 3 of quarterFinals are copied into slots 1 to 4, and entries past index 3 are ignored.
     */
    public final void setupQuarterFinals(int flow) {

        _quarterfinal.setVisibility(View.VISIBLE);
        _quarterFinal1_rl.setVisibility(View.VISIBLE);
        _quarterFinal2_rl.setVisibility(View.VISIBLE);
        _quarterFinal3_rl.setVisibility(View.VISIBLE);
        _quarterFinal4_rl.setVisibility(View.VISIBLE);

        if(flow == 0){
            // The adapter lists selectedBuddies when it is non-null and selectedTeams otherwise,
            // each behind a leading "TBD" entry.
            TeamSpinnerAdapter spinnerAdapter = new TeamSpinnerAdapter(this.context, this.selectedBuddies,this.selectedTeams);
            _spinnerTeam1NameQuarter1.setAdapter(spinnerAdapter); // Set the custom adapter to the spinner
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
        }else{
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
        // Index i fills slot i+1. With only two quarter-finals, slots 3 and 4 stay visible but
        // keep whatever their views held before.
        for(int i =0;i<quarterFinals.size();i++){
            if(i == 0){
                final Matches match = quarterFinals.get(i);
                if (quarterFinals.get(i).getDate() != null) {
                    StringBuilder builder = new StringBuilder();
                    UiHelper.appendMatchDate(this.quarterFinals.get(i), builder, "   ");
                    UiHelper.showMatchTime(this.quarterFinals.get(i), builder, _viewDateTimeQuarter1);
                }
                if (this.quarterFinals.get(i).getLocation() != null) {
                    this._quarter1MatchVenue.setText(this.quarterFinals.get(i).getLocation());
                }
                if (quarterFinals.get(i).getFirstId() != null &&
                        quarterFinals.get(i).getSecondId() != null) {

                    loadTeamAvatar(_team1NameQuarter1, _team1PicQuarter1, quarterFinals.get(i).getFirstId(), tournament.getTournamentMode());
                    loadTeamAvatar(_team2NameQuarter1, _team2PicQuarter1, quarterFinals.get(i).getSecondId(), tournament.getTournamentMode());
                }
                // Same rule as in the pool list: the creator updates an open match, and anyone
                // else, or a finished match, gets "View Score".
                if (!match.isEnded() && tournament.getCreatedBy().equals(currentUserContact))
                    _actionChangeQuarter1.setText("Update Score");
                else
                    _actionChangeQuarter1.setText("View Score");
                // The Matches object is captured for the listener, so a later change to
                // quarterFinals does not change which match a tap opens. Quarter-finals pass 1 as
                // the format type.
                _actionChangeQuarter1.setOnClickListener(v -> {
                    if (_actionChangeQuarter1.getText().equals("Update Score")){
                        openUpdateScore(tournament, match.getMatchId(), 1);
                    }else{
                        openViewScore(tournament, match.getMatchId());
                    }
                });
            }else if(i == 1){
                // Slot 2, built the same way from index 1 with the quarter-final 2 views.
                final Matches match = quarterFinals.get(i);
                if (quarterFinals.get(i).getDate() != null) {
                    StringBuilder builder = new StringBuilder();
                    UiHelper.appendMatchDate(this.quarterFinals.get(i), builder, "   ");
                    UiHelper.showMatchTime(this.quarterFinals.get(i), builder, _viewDateTimeQuarter2);
                }
                if (this.quarterFinals.get(i).getLocation() != null) {
                    this._quarter2MatchVenue.setText(this.quarterFinals.get(i).getLocation());
                }
                if (quarterFinals.get(i).getFirstId() != null &&
                        quarterFinals.get(i).getSecondId() != null) {

                    loadTeamAvatar(_team1NameQuarter2, _team1PicQuarter2, quarterFinals.get(i).getFirstId(), tournament.getTournamentMode());
                    loadTeamAvatar(_team2NameQuarter2, _team2PicQuarter2, quarterFinals.get(i).getSecondId(), tournament.getTournamentMode());
                }
                if (!match.isEnded() && tournament.getCreatedBy().equals(currentUserContact))
                    _actionChangeQuarter2.setText("Update Score");
                else
                    _actionChangeQuarter2.setText("View Score");
                _actionChangeQuarter2.setOnClickListener(v -> {
                    if (_actionChangeQuarter2.getText().equals("Update Score")){
                        openUpdateScore(tournament, match.getMatchId(), 1);
                    }else{
                        openViewScore(tournament, match.getMatchId());
                    }
                });

            }else if(i == 2){
                // Slot 3, built from index 2.
                final Matches match = quarterFinals.get(i);
                if (quarterFinals.get(i).getDate() != null) {
                    StringBuilder builder = new StringBuilder();
                    UiHelper.appendMatchDate(this.quarterFinals.get(i), builder, "   ");
                    UiHelper.showMatchTime(this.quarterFinals.get(i), builder, _viewDateTimeQuarter3);
                }
                if (this.quarterFinals.get(i).getLocation() != null) {
                    this._quarter3MatchVenue.setText(this.quarterFinals.get(i).getLocation());
                }
                if (quarterFinals.get(i).getFirstId() != null &&
                        quarterFinals.get(i).getSecondId() != null) {

                    loadTeamAvatar(_team1NameQuarter3, _team1PicQuarter3, quarterFinals.get(i).getFirstId(), tournament.getTournamentMode());
                    loadTeamAvatar(_team2NameQuarter3, _team2PicQuarter3, quarterFinals.get(i).getSecondId(), tournament.getTournamentMode());
                }
                if (!match.isEnded() && tournament.getCreatedBy().equals(currentUserContact))
                    _actionChangeQuarter3.setText("Update Score");
                else
                    _actionChangeQuarter3.setText("View Score");
                _actionChangeQuarter3.setOnClickListener(v -> {
                    if (_actionChangeQuarter3.getText().equals("Update Score")){
                        openUpdateScore(tournament, match.getMatchId(), 1);
                    }else{
                        openViewScore(tournament, match.getMatchId());
                    }
                });
            }else if(i == 3){
                // Slot 4, built from index 3, the last index this method reads.
                final Matches match = quarterFinals.get(i);
                if (quarterFinals.get(i).getDate() != null) {
                    StringBuilder builder = new StringBuilder();
                    UiHelper.appendMatchDate(this.quarterFinals.get(i), builder, "   ");
                    UiHelper.showMatchTime(this.quarterFinals.get(i), builder, _viewDateTimeQuarter4);
                }
                if (this.quarterFinals.get(i).getLocation() != null) {
                    this._quarter4MatchVenue.setText(this.quarterFinals.get(i).getLocation());
                }
                if (quarterFinals.get(i).getFirstId() != null &&
                        quarterFinals.get(i).getSecondId() != null) {

                    loadTeamAvatar(_team1NameQuarter4, _team1PicQuarter4, quarterFinals.get(i).getFirstId(), tournament.getTournamentMode());
                    loadTeamAvatar(_team2NameQuarter4, _team2PicQuarter4, quarterFinals.get(i).getSecondId(), tournament.getTournamentMode());
                }
                if (!match.isEnded() && tournament.getCreatedBy().equals(currentUserContact))
                    _actionChangeQuarter4.setText("Update Score");
                else
                    _actionChangeQuarter4.setText("View Score");
                _actionChangeQuarter4.setOnClickListener(v -> {
                    if (_actionChangeQuarter4.getText().equals("Update Score")){
                        openUpdateScore(tournament, match.getMatchId(), 1);
                    }else{
                        openViewScore(tournament, match.getMatchId());
                    }
                });
            }
        }
    }

    /**
     * Draws the two semi-final slots, following the same flow rule as setupQuarterFinals. Indexes
     * 0 and 1 of semiFinals fill slots 1 and 2, and any later entries are ignored.
     */
    public final void setupSemiFinals(int flow) {
        _semifinal.setVisibility(View.VISIBLE);
        _semiFinal1_rl.setVisibility(View.VISIBLE);
        _semiFinal2_rl.setVisibility(View.VISIBLE);

        if(flow == 0){
            TeamSpinnerAdapter spinnerAdapter = new TeamSpinnerAdapter(this.context, this.selectedBuddies,this.selectedTeams);
            _spinnerTeam1NameSemi1.setAdapter(spinnerAdapter); // Set the custom adapter to the spinner
            _teamName_ll_semi1.setVisibility(View.GONE);
            _teamName_ll_semi2.setVisibility(View.GONE);

            _teamNameSpinner_ll_semi1.setVisibility(View.VISIBLE);
            _teamNameSpinner_ll_semi2.setVisibility(View.VISIBLE);

            _viewUpdateSemi1_ll.setVisibility(View.GONE);
            _viewUpdateSemi2_ll.setVisibility(View.GONE);
        }else{
            _teamName_ll_semi1.setVisibility(View.VISIBLE);
            _teamName_ll_semi2.setVisibility(View.VISIBLE);

            _teamNameSpinner_ll_semi1.setVisibility(View.GONE);
            _teamNameSpinner_ll_semi2.setVisibility(View.GONE);

            _viewUpdateSemi1_ll.setVisibility(View.VISIBLE);
            _viewUpdateSemi2_ll.setVisibility(View.VISIBLE);
        }

        for(int i =0;i<semiFinals.size();i++){
            if(i == 0){
                final Matches match = semiFinals.get(i);

                if (semiFinals.get(i).getDate() != null) {
                    StringBuilder builder = new StringBuilder();
                    UiHelper.appendMatchDate(this.semiFinals.get(i), builder, "   ");
                    UiHelper.showMatchTime(this.semiFinals.get(i), builder, _viewDateTimeSemi1);
                }
                if (this.semiFinals.get(i).getLocation() != null) {
                    this._semi1MatchVenue.setText(this.semiFinals.get(i).getLocation());
                }
                if (semiFinals.get(i).getFirstId() != null &&
                        semiFinals.get(i).getSecondId() != null) {

                    loadTeamAvatar(_team1NameSemi1, _team1PicSemi1, semiFinals.get(i).getFirstId(), tournament.getTournamentMode());
                    loadTeamAvatar(_team2NameSemi1, _team2PicSemi1, semiFinals.get(i).getSecondId(), tournament.getTournamentMode());
                }
                if (!match.isEnded() && tournament.getCreatedBy().equals(currentUserContact))
                    _actionChangeSemi1.setText("Update Score");
                else
                    _actionChangeSemi1.setText("View Score");
                _actionChangeSemi1.setOnClickListener(v -> {
                    if (_actionChangeSemi1.getText().equals("Update Score")){
                        // Semi-finals pass 2 as the format type, so the score screen can tell the
                        // stage apart from quarter-finals (1), the final (-3) and pool matches
                        // (-1).
                        openUpdateScore(tournament, match.getMatchId(), 2);
                    }else{
                        openViewScore(tournament, match.getMatchId());
                    }
                });
            }else if(i == 1){
                // Slot 2, built from index 1 with the semi-final 2 views.
                final Matches match = semiFinals.get(i);
                if (semiFinals.get(i).getDate() != null) {
                    StringBuilder builder = new StringBuilder();
                    UiHelper.appendMatchDate(this.semiFinals.get(i), builder, "   ");
                    UiHelper.showMatchTime(this.semiFinals.get(i), builder, _viewDateTimeSemi2);
                }
                if (this.semiFinals.get(i).getLocation() != null) {
                    this._semi2MatchVenue.setText(this.semiFinals.get(i).getLocation());
                }
                if (semiFinals.get(i).getFirstId() != null &&
                        semiFinals.get(i).getSecondId() != null) {

                    loadTeamAvatar(_team1NameSemi2, _team1PicSemi2, semiFinals.get(i).getFirstId(), tournament.getTournamentMode());
                    loadTeamAvatar(_team2NameSemi2, _team2PicSemi2, semiFinals.get(i).getSecondId(), tournament.getTournamentMode());
                }
                if (!match.isEnded() && tournament.getCreatedBy().equals(currentUserContact))
                    _actionChangeSemi2.setText("Update Score");
                else
                    _actionChangeSemi2.setText("View Score");
                _actionChangeSemi2.setOnClickListener(v -> {
                    if (_actionChangeSemi2.getText().equals("Update Score")){
                        openUpdateScore(tournament, match.getMatchId(), 2);
                    }else{
                        openViewScore(tournament, match.getMatchId());
                    }
                });
            }
        }
    }

    /**
     * Opens the score-update screen for a match. The activity is chosen first by the category id
     * and, for "D107", by the sport name. Each check is a separate if with an exact, case-ignoring
     * compare, so "Tennis" does not also match "Table Tennis", nor "Volleyball" match "Beach
     * Volleyball". A sport with no matching branch opens nothing. A null tournament or match id
     * also does nothing.
     */
    public void openUpdateScore(Tournaments tournament, String matchId_np, int formatType) {
        if (tournament == null || matchId_np == null)
            return;

        if (tournament.getCategoryId().equals("D106")) {
            Intent intent = new Intent(this.context, DUpdateTT23D106ScoreActivity.class);
            // The helper is given the intent, the match id, the tournament and the key names. It
            // returns the value then sent as ttType, alongside the caller's formatType.
            int ttType = UiHelper.putExtrasAndGetTournamentType(intent, "matchId", matchId_np,
                    tournament, "tournamentId");
            intent.putExtra("ttType", ttType);
            intent.putExtra("formatType", formatType);
            startActivity(intent);
        }
        if (tournament.getCategoryId().equals("D107")) {
            if (tournament.getSportsName().equalsIgnoreCase("Carrom Board")) {
                Intent intent = new Intent(this.context, DUpdateTT23D107CarromScoreActivity.class);
                int ttType = UiHelper.putExtrasAndGetTournamentType(intent, "matchId", matchId_np,
                        tournament, "tournamentId");
                intent.putExtra("ttType", ttType);
                intent.putExtra("formatType", formatType);
                startActivity(intent);
            }
            if (tournament.getSportsName().equalsIgnoreCase("Rugby")) {
                Intent intent = new Intent(this.context, DUpdateTT23D107RugbyScoreActivity.class);
                int ttType = UiHelper.putExtrasAndGetTournamentType(intent, "matchId", matchId_np,
                        tournament, "tournamentId");
                intent.putExtra("ttType", ttType);
                intent.putExtra("formatType", formatType);
                startActivity(intent);
            }
            if (tournament.getSportsName().equalsIgnoreCase("Squash")) {
                Intent intent = new Intent(this.context, DUpdateTT23D107SquashScoreActivity.class);
                int ttType = UiHelper.putExtrasAndGetTournamentType(intent, "matchId", matchId_np,
                        tournament, "tournamentId");
                intent.putExtra("ttType", ttType);
                intent.putExtra("formatType", formatType);
                startActivity(intent);
            }
            if (tournament.getSportsName().equalsIgnoreCase("Table Tennis")) {
                Intent intent = new Intent(this.context, DUpdateTT23D107TableTennisScoreActivity.class);
                int ttType = UiHelper.putExtrasAndGetTournamentType(intent, "matchId", matchId_np,
                        tournament, "tournamentId");
                intent.putExtra("ttType", ttType);
                intent.putExtra("formatType", formatType);
                startActivity(intent);
            }
            if (tournament.getSportsName().equalsIgnoreCase("Tennis")) {

            }

            if (tournament.getSportsName().equalsIgnoreCase("Beach Volleyball")) {
                Intent intent = new Intent(this.context, DUpdateTT23D107BeachVolleyballScoreActivity.class);
                int ttType = UiHelper.putExtrasAndGetTournamentType(intent, "matchId", matchId_np,
                        tournament, "tournamentId");
                intent.putExtra("ttType", ttType);
                intent.putExtra("formatType", formatType);
                startActivity(intent);
            }
            if (tournament.getSportsName().equalsIgnoreCase("Volleyball")) {
                Intent intent = new Intent(this.context, DUpdateTT23D107VolleyballScoreActivity.class);
                int ttType = UiHelper.putExtrasAndGetTournamentType(intent, "matchId", matchId_np,
                        tournament, "tournamentId");
                intent.putExtra("ttType", ttType);
                intent.putExtra("formatType", formatType);
                startActivity(intent);
            }
            if (tournament.getSportsName().equalsIgnoreCase("Basketball")) {
                Intent intent = new Intent(this.context, DUpdateTT23D107BasketballScoreActivity.class);
                int ttType = UiHelper.putExtrasAndGetTournamentType(intent, "matchId", matchId_np,
                        tournament, "tournamentId");
                intent.putExtra("ttType", ttType);
                intent.putExtra("formatType", formatType);
                startActivity(intent);
            }
            // The sport name is compared with "Kabbadi" exactly as written here, so the stored
            // sport name must use the same spelling to reach this screen.
            if (tournament.getSportsName().equalsIgnoreCase("Kabbadi")) {
                Intent intent = new Intent(this.context, DUpdateTT23D107KabaddiScoreActivity.class);
                int ttType = UiHelper.putExtrasAndGetTournamentType(intent, "matchId", matchId_np,
                        tournament, "tournamentId");
                intent.putExtra("ttType", ttType);
                intent.putExtra("formatType", formatType);
                startActivity(intent);
            }
            if (tournament.getSportsName().equalsIgnoreCase("Archery")) {
            }
            // Baseball and Softball share one update screen.
            if (tournament.getSportsName().equalsIgnoreCase("Baseball") ||
                    tournament.getSportsName().equalsIgnoreCase("Softball")) {
                Intent intent = new Intent(this.context, DUpdateTT23D107BaseballActivity.class);
                int ttType = UiHelper.putExtrasAndGetTournamentType(intent, "matchId", matchId_np,
                        tournament, "tournamentId");
                intent.putExtra("ttType", ttType);
                intent.putExtra("formatType", formatType);
                startActivity(intent);
            }
            if (tournament.getSportsName().equalsIgnoreCase("Badminton")) {
                Intent intent = new Intent(this.context, DUpdateTT23D107BadmintonScoreActivity.class);
                int ttType = UiHelper.putExtrasAndGetTournamentType(intent, "matchId", matchId_np,
                        tournament, "tournamentId");
                intent.putExtra("ttType", ttType);
                intent.putExtra("formatType", formatType);
                startActivity(intent);
            }
            // Cricket and Gully Cricket share one update screen.
            if (tournament.getSportsName().equalsIgnoreCase("Cricket") ||
                    tournament.getSportsName().equalsIgnoreCase("Gully Cricket")) {
                Intent intent = new Intent(this.context, DUpdateTT23D107CricketScoreActivity.class);
                int ttType = UiHelper.putExtrasAndGetTournamentType(intent, "matchId", matchId_np,
                        tournament, "tournamentId");
                intent.putExtra("ttType", ttType);
                intent.putExtra("formatType", formatType);
                startActivity(intent);
            }
        }
    }

    /**
     * Opens the read-only score screen for a match, routed the same way as openUpdateScore. It
     * sends only the match id and tournament id through UiHelper, with no ttType or formatType.
     */
    public void openViewScore(Tournaments tournament, String matchId_np) {
        if (tournament == null || matchId_np == null)
            return;

        if (tournament.getCategoryId().equals("D106")) {
            Intent intent = new Intent(this.context, DViewTT1D106ScoreActivity.class);
            UiHelper.putStringAndTournamentId(intent, "matchId", matchId_np, tournament, "tournamentId");
            startActivity(intent);
        }
        if (tournament.getCategoryId().equals("D107")) {
            if (tournament.getSportsName().equalsIgnoreCase("Carrom Board")) {
                Intent intent = new Intent(this.context, DViewTT1D107CarromScoreActivity.class);
                UiHelper.putStringAndTournamentId(intent, "matchId", matchId_np, tournament, "tournamentId");
                startActivity(intent);
            }
            if (tournament.getSportsName().equalsIgnoreCase("Rugby")) {
                Intent intent = new Intent(this.context, DViewTT1D107RugbyScoreActivity.class);
                UiHelper.putStringAndTournamentId(intent, "matchId", matchId_np, tournament, "tournamentId");
                startActivity(intent);
            }
            if (tournament.getSportsName().equalsIgnoreCase("Squash")) {
                Intent intent = new Intent(this.context, DViewTT1D107SquashScoreActivity.class);
                UiHelper.putStringAndTournamentId(intent, "matchId", matchId_np, tournament, "tournamentId");
                startActivity(intent);
            }
            if (tournament.getSportsName().equalsIgnoreCase("Table Tennis")) {
                Intent intent = new Intent(this.context, DViewTT1D107TableTennisScoreActivity.class);
                UiHelper.putStringAndTournamentId(intent, "matchId", matchId_np, tournament, "tournamentId");
                startActivity(intent);
            }
            if (tournament.getSportsName().equalsIgnoreCase("Tennis")) {
                Intent intent = new Intent(this.context, DViewTT1D107TennisScoreActivity.class);
                UiHelper.putStringAndTournamentId(intent, "matchId", matchId_np, tournament, "tournamentId");
                startActivity(intent);
            }
            if (tournament.getSportsName().equalsIgnoreCase("Beach Volleyball")) {

                Intent intent = new Intent(this.context, DViewTT1D107BeachVolleyballScoreActivity.class);
                UiHelper.putStringAndTournamentId(intent, "matchId", matchId_np, tournament, "tournamentId");
                startActivity(intent);
            }
            if (tournament.getSportsName().equalsIgnoreCase("Volleyball")) {
                Intent intent = new Intent(this.context, DViewTT1D107VolleyballScoreActivity.class);
                UiHelper.putStringAndTournamentId(intent, "matchId", matchId_np, tournament, "tournamentId");
                startActivity(intent);
            }
            if (tournament.getSportsName().equalsIgnoreCase("Basketball")) {
                Intent intent = new Intent(this.context, DViewTT1D107BasketballScoreActivity.class);
                UiHelper.putStringAndTournamentId(intent, "matchId", matchId_np, tournament, "tournamentId");
                startActivity(intent);
            }
            if (tournament.getSportsName().equalsIgnoreCase("Kabbadi")) {
                Intent intent = new Intent(this.context, DViewTT1D107KabaddiScoreActivity.class);
                UiHelper.putStringAndTournamentId(intent, "matchId", matchId_np, tournament, "tournamentId");
                startActivity(intent);
            }
            if (tournament.getSportsName().equalsIgnoreCase("Archery")) {
                Intent intent = new Intent(this.context, DViewTT1D107ArcheryScoreActivity.class);
                UiHelper.putStringAndTournamentId(intent, "matchId", matchId_np, tournament, "tournamentId");
                startActivity(intent);
            }
            // Baseball and Softball share one view screen, as they do for updates.
            if (tournament.getSportsName().equalsIgnoreCase("Baseball") ||
                    tournament.getSportsName().equalsIgnoreCase("Softball")) {
                Intent intent = new Intent(this.context, DViewTT1D107BaseballScoringActivity.class);
                UiHelper.putStringAndTournamentId(intent, "matchId", matchId_np, tournament, "tournamentId");
                startActivity(intent);
            }
            if (tournament.getSportsName().equalsIgnoreCase("Badminton")) {
                Intent intent = new Intent(this.context, DViewTT1D107BadmintonActivity.class);
                UiHelper.putStringAndTournamentId(intent, "matchId", matchId_np, tournament, "tournamentId");
                startActivity(intent);
            }

            // Cricket and Gully Cricket share one view screen.
            if (tournament.getSportsName().equalsIgnoreCase("Cricket") ||
                    tournament.getSportsName().equalsIgnoreCase("Gully Cricket")) {
                Intent intent = new Intent(this.context, DDViewTT1D107CricketScoreActivity.class);
                UiHelper.putStringAndTournamentId(intent, "matchId", matchId_np, tournament, "tournamentId");
                startActivity(intent);
            }
        }
    }




    /**
     * Reports whether every match of a stage has ended: 1 is the pool stage, 2 the quarter-finals,
     * 3 the semi-finals and 4 the single final. The flag starts true, so an empty stage list, or
     * any number other than 1 to 4, returns true. Example: a pool of [ended, open, ended] sets the
     * flag to false at index 1 and stops.
     */
    public final boolean isStageEnded(int i) {
        boolean flag = true;
        if(i == 1){
            for(int j = 0;j<tt2Matches.size();j++){
                if(!tt2Matches.get(j).isEnded()){
                    flag = false;
                    break;
                }else{
                    flag = true;
                }
            }
        }
        if(i == 2){
            for(int j = 0;j<quarterFinals.size();j++){
                if(!quarterFinals.get(j).isEnded()){
                    flag = false;
                    break;
                }else{
                    flag = true;
                }
            }
        }
        if(i == 3){
            for(int j = 0;j<semiFinals.size();j++){
                if(!semiFinals.get(j).isEnded()){
                    flag = false;
                    break;
                }else{
                    flag = true;
                }
            }
        }
        if(i == 4){
            // The final is one match, not a list, so its ended flag is the whole answer.
            flag = false;
            if(finals.isEnded()){
                flag = true;
            }
        }
        return flag;
    }


    /**
     * Linear scan that returns the first team whose id equals the given one. It returns null when
     * the list is null, empty or has no match, and callers such as loadTeamAvatar treat that null
     * as "unknown side".
     */
    public Team findTeamById(String teamId){
        if(teams==null || teams.isEmpty())
            return null;
        Team team = null ;
        for(Team t : this.teams){
            if(t.getTeamId().equals(teamId)){
                team = t;
                break;
            }
        }
        return team;
    }
    /**
     * Same scan over users, keyed by contact number. Buddy-mode matches store contact numbers as
     * their side ids, so this turns a side id back into a person.
     */
    public User findUserByContact(String contactNo){
        if(users==null || users.isEmpty())
            return null;
        User user = null ;
        for(User u : this.users){
            if(u.getContactNo().equals(contactNo)){
                user = u;
                break;
            }
        }
        return user;
    }

    /**
     * Handles two results. Request code 7788 brings back chosen sides and switches the current
     * stage into choosing mode, or saves the final directly. Request code 1008 with "scheduled"
     * true fetches the schedule again and replaces tournament and organizedMatches. Results
     * without data are ignored.
     */
    @Override
    public void onActivityResult(final int requestCode, int resultCode, final Intent data) {

        if (requestCode == 7788 && data != null) {
            if(tournament.getTournamentMode().equalsIgnoreCase("buddy")){
                // Both modes read the same "selectedBuddies" extra and cast it to the list type
                // the mode expects. The other list keeps its previous value.
                this.selectedBuddies = (ArrayList<User>) data.getSerializableExtra( "selectedBuddies");
            }else{
                this.selectedTeams = (ArrayList<Team>) data.getSerializableExtra( "selectedBuddies");
            }

            // At least one side must have come back. For a "Final" tournament,
            // saveFinalMatch("select") reads indexes 0 and 1, so that path needs two entries.
            if((this.selectedBuddies!=null && this.selectedBuddies.size() >0) || (this.selectedTeams!=null && this.selectedTeams.size() >0)){
                if(tournament.getMatchType()!=null) {
                    if (tournament.getMatchType().equalsIgnoreCase("Quarter final")) {
                        if(quarterFinals!=null && quarterFinals.size()>0){
                            // The Qualify button's text becomes "Save" while the spinners are
                            // showing, and setupQuarterFinals(0) fills the first spinner with the
                            // chosen sides.
                            _nextRoundQualificationQuarter.setText("Save");
                            setupQuarterFinals(0);
                        }
                    } else if (tournament.getMatchType().equalsIgnoreCase("Semi final")) {
                        if(semiFinals!=null && semiFinals.size()>0) {
                            _nextRoundQualificationSemi.setText("Save");
                            setupSemiFinals(0);
                        }
                    } else if(tournament.getMatchType().equalsIgnoreCase("Final")){
                        if(finals!=null) {
                            // A final needs no spinners: the first two chosen sides become the
                            // final's pair and are uploaded at once.
                            this._nextRoundQualificationFinal.setVisibility(View.GONE);
                            saveFinalMatch("select");
                        }
                    }
                }
            }
        }
        if (requestCode == 1008 && data != null &&
                data.getBooleanExtra("scheduled", false)) {
            SportsApiCalls.fetchTournamentSchedule(tournament.getTournamentId(),
                    new ResponseListener() {
                        @Override
                        public void onSuccess(JsonObject response) {
                            // The response counts as success only when statusDetails carries code
                            // 200 and the value "success", ignoring case. Any other response
                            // leaves tournament and organizedMatches as they were.
                            if (response.has("statusDetails")) {
                                int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                                String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
                                if (code == 200 && value.equalsIgnoreCase("success")) {

                                    Gson g = new Gson();
                                    JsonObject jsonObject = response.getAsJsonObject("data");
                                    Tournaments t2 = g.fromJson(jsonObject.getAsJsonObject("tournament"),
                                            Tournaments.class);
                                    tournament = t2;

                                    if (jsonObject.has("tt23Matches")) {
                                        JsonElement jsonElement = jsonObject.get("tt23Matches");
                                        // A JSON null under "tt23Matches" is skipped, because
                                        // getAsJsonObject throws on a JsonNull. The previous
                                        // organizedMatches is kept in that case.
                                        if ( !(jsonElement instanceof JsonNull)) {
                                            organizedMatches = g.fromJson(jsonObject.getAsJsonObject("tt23Matches").toString(), OrganizedMatches.class);
                                        }
                                    }
                                }
                            }
                        }

                        // A failed request leaves tournament and organizedMatches unchanged.
                        @Override
                        public void onFailure(Throwable t) {

                        }
                    });
        }
    }
    /**
     * Keeps the attaching context in the inherited field before onCreateView runs. The layout
     * manager, dialogs, intents, spinner adapters and Glide calls all read it.
     */
    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        this.context=context;
    }
    /**
     * Spinner adapter for choosing a side. Position 0 is "TBD", and position n shows entry n-1 of
     * the users list, or of teams when users is null. Example: three buddies give a count of 4,
     * and position 2 shows the second buddy. getItem returns null and getItemId returns 0, so a
     * selection can only be read by its position. BaseAdapter's dropdown rows come from the same
     * getView.
     */
    public class TeamSpinnerAdapter extends BaseAdapter
    {
        public ArrayList<User> users;
        public ArrayList<Team> teams;
        public LayoutInflater inflater ;

        public TeamSpinnerAdapter(Context context, ArrayList<User> u,ArrayList<Team> t) {

            users        = u;
            teams = t;

            inflater  = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {

            // The users list wins whenever it is non-null, even if it is empty, in which case the
            // spinner only offers "TBD".
            if(users!=null){
                return users.size()+1;
            }
            return teams.size()+1;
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
        public View getView(int pos, View view, ViewGroup viewgroup) {

            view = inflater.inflate(R.layout.spinner_item_for_tournament, null);

            TextView names = view.findViewById(R.id.text1);
            if(pos==0){
                names.setText("TBD");
            }else{
                // Names go through AppUtils.capitalizeWords, so the spinner shows them capitalised
                // whatever case they were stored in.
                if(users!=null)
                    names.setText(AppUtils.capitalizeWords(users.get(pos-1).getName()));
                else
                    names.setText(AppUtils.capitalizeWords(teams.get(pos-1).getTeamName()));
            }

            return view;
        }

    }

    /**
     * Fills the final's two sides and uploads the whole bracket. With "select" it takes the first
     * two chosen buddies' contact numbers or the first two chosen teams' ids. Any other argument
     * takes the two semi-final winners. The final is changed in place before the request, so it
     * keeps the new sides even if the upload fails. Only a confirmed save redraws the final and
     * sets finalSaved.
     */
    public final void saveFinalMatch(String select){
        if(select.equalsIgnoreCase("select")){
            if("buddy".equalsIgnoreCase(tournament.getTournamentMode())){
                finals.setFirstId(selectedBuddies.get(0).getContactNo());
                finals.setSecondId(selectedBuddies.get(1).getContactNo());
            }else{
                finals.setFirstId(selectedTeams.get(0).getTeamId());
                finals.setSecondId(selectedTeams.get(1).getTeamId());
            }

        }else{
            // Requires at least two semi-finals. Index 0's winner becomes the first side and index
            // 1's winner the second.
            finals.setFirstId(semiFinals.get(0).getWinnerId());
            finals.setSecondId(semiFinals.get(1).getWinnerId());
        }
        StringBuilder builder = new StringBuilder();
        // The match id starts with the tournament key written by UiHelper with "-" as separator.
        // Then come both side ids and -3, the same value the final's score button sends as its
        // format type. Example: sides t1 and t7 give the key followed by "t1-t7--3", the doubled
        // dash coming from the separator plus the minus sign.
        UiHelper.appendTournamentKey(tournament, builder, "-");
        finals.setMatchId(builder
                .append(this.finals.getFirstId()).append("-")
                .append(this.finals.getSecondId()).append("-")
                .append(-3).toString());

        // The final is put back into organizedMatches so the upload carries every stage, not just
        // the final.
        organizedMatches.setFinals(finals);
        SportsApiCalls.createOrganizedMatches(tournament.getTournamentId(), organizedMatches, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject response) {
                if (response.has("statusDetails")) {
                    int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
                    // Success again means code 200 and the value "success". setupFinalMatch then
                    // draws the new final, and any other reply or a failure leaves the screen as
                    // it was.
                    if (code == 200 && value.equalsIgnoreCase("success")) {
                        setupFinalMatch();
                        finalSaved = true;
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });

    }
    /**
     * Sets a side's name and picture. In buddy mode it finds the user by contact number, and an
     * unknown contact leaves both views untouched. A user whose helper call returns null or whose
     * picture is empty gets a gendered default: male for "Male" in any case, female otherwise. In
     * team mode an unknown team, a null helper result or an empty icon all get the default team
     * icon.
     */
    public final void loadTeamAvatar(TextView nameText, CircleImageView pic, String id, String tournamentMode) {
        if ("buddy".equalsIgnoreCase(tournamentMode)) {
            User user = findUserByContact(id);
            if (user == null)
                return;
            if (UiHelper.showUserNameAndPic(user, nameText) == null || user.getProfilePic().isEmpty()) {
                pic.setImageResource(user.getGender().equalsIgnoreCase("Male") ?
                        R.drawable.male_profile_avator_black_24dp :
                        R.drawable.female_profile_avator_black_24dp);
            } else {
                // Glide is tied to the application context, so the request is not bound to this
                // fragment's lifecycle. A fragment that has detached before this call has no
                // context to read.
                Glide.with(this.context.getApplicationContext())
                        .load(user.getProfilePic())
                        .into(pic);
            }
        } else {
            Team team = findTeamById(id);
            if (team == null || UiHelper.showTeamNameAndIcon(team, nameText) == null ||
                    TextUtils.isEmpty(team.getTeamIcon())) {
                pic.setImageResource(R.drawable.team_icon_black_24dp);
            } else {
                Glide.with(this.context.getApplicationContext())
                        .load(team.getTeamIcon())
                        .into(pic);
            }
        }
    }
    /**
     * Shows the final's heading, container and score row, then fills them from finals when it is
     * present. The score button sends -3 as the format type. The listener reads the finals field
     * at tap time, so a final replaced later by saveFinalMatch opens with its new match id.
     */
    public final void setupFinalMatch() {
        _finalMatch.setVisibility(View.VISIBLE);
        _final_rl.setVisibility(View.VISIBLE);
        _viewUpdateFinal_ll.setVisibility(View.VISIBLE);
        if(finals!=null) {

            if (finals.getDate() != null) {
                StringBuilder builder = new StringBuilder();
                UiHelper.appendMatchDate(finals, builder, "   ");
                UiHelper.showMatchTime(finals, builder, _viewDateTimeFinal);

            }
            if (finals.getLocation() != null) {
                this._finalMatchVenue.setText(finals.getLocation());
            }

            // Both sides must be set before either avatar loads, as in the other stages.
            if (finals.getFirstId() != null && finals.getSecondId() != null) {


                loadTeamAvatar(_team1NameFinal, _team1PicFinal, finals.getFirstId(),
                        tournament.getTournamentMode());

                loadTeamAvatar(_team2NameFinal, _team2PicFinal, finals.getSecondId(),
                        tournament.getTournamentMode());
            }

            if (!finals.isEnded() && tournament.getCreatedBy().equals(currentUserContact))
                _actionChangeFinal.setText("Update Score");
            else
                _actionChangeFinal.setText("View Score");
            _actionChangeFinal.setOnClickListener(v -> {
                if (_actionChangeFinal.getText().equals("Update Score")){
                    openUpdateScore(tournament, finals.getMatchId(), -3);
                }else{
                    openViewScore(tournament, finals.getMatchId());

                }
            });
        }
    }

}
