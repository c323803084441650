/*
 * Shows a knockout tournament's fixtures: the pool matches in a list, then the quarter-final,
 * semi-final and final slots. Each fixture has a label that opens a sport-specific score view or
 * score update screen. onCreateView reads the tournament, its users or teams and the organized
 * matches from the fragment arguments. showMatches then uses the match type, a creator check on
 * the current user's contact number and isRoundEnded to decide which stages to draw and which
 * qualification buttons to show. Qualifiers chosen elsewhere come back through onActivityResult
 * under request code 7788, and saveFinalsMatch fills the final and sends the whole bracket to the
 * server. loadTeamImage turns each side id into a user (buddy mode) or a team for its name and
 * picture.
 */
package com.caltazo.ssp.fragments.tournament;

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

import com.google.gson.Gson;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.matches.tt23.Matches;
import com.caltazo.ssp.models.tournaments.matches.tt23.OrganizedMatches;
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

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import app.base.AccountFragment;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.tournament.callback.OrganisedMatchesCallback;
import app.ui.util.UiHelper;
import app.util.AppUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Extends AccountFragment, from which it uses currentUser and the context field that onAttach
 * assigns. Organizer rights throughout come from comparing tournament.getCreatedBy() with
 * currentUser.getContactNo().
 */
public class TT2MatchesFragment extends AccountFragment {

    /**
     * Read from the "tournament" argument and replaced by the server copy in the 1008 refresh.
     * Almost every method dereferences it, so it must be non-null before onResume or any show
     * method runs.
     */
    public Tournaments tournament;
    /**
     * Parsed from the "users" JSON argument and searched by findUserByContact in buddy mode, where
     * the side ids stored in matches are contact numbers.
     */
    public List<User> users;
    /**
     * Parsed from the "teams" JSON argument and searched by findTeamById when the tournament mode
     * is not buddy, where side ids are team ids.
     */
    public List<Team> teams;
    // The qualifier spinners (TT2MatchesFragment_ViewBinding) keep the picked sides here.
    public String match1Team1Id, match1Team2Id, match2Team1Id, match2Team2Id;
    public String match3Team1Id, match3Team2Id, match4Team1Id, match4Team2Id;
    /**
     * Whole bracket as read from the "tt23Matches" argument or the 1008 refresh. showMatches
     * splits it into the four round fields below, and saveFinalsMatch writes the filled final back
     * into it before sending it.
     */
    public OrganizedMatches organizedMatches;
    /**
     * Pool matches, counted as round 1 by isRoundEnded and listed through MatchesAdapter.
     */
    public List<Matches> tt2Matches;
    /**
     * Quarter-finals, round 2. Only indexes 0 to 3 have slots on screen.
     */
    public List<Matches> quarterFinals;
    /**
     * Semi-finals, round 3. Only indexes 0 and 1 have slots, and saveFinalsMatch("semi") reads the
     * winners of both.
     */
    public List<Matches> semiFinals;
    /**
     * The single final match, round 4. saveFinalsMatch modifies it in place.
     */
    public Matches finals;
    /**
     * Set true after the first successful saveOrganizedMatches in saveFinalsMatch. After that, the
     * final is not sent again through saveTournamentMatches by this fragment instance.
     */
    public boolean finalsSaved = false;
    /**
     * Adapter over tt2Matches, recreated each time showMatches runs with a non-empty pool.
     */
    public RecyclerView.Adapter poolAdapter;

    @BindView(R.id.recyclerViewPool1)
    public RecyclerView _recyclerViewPool1;

    @BindView(R.id.errorLayout)
    public LinearLayout _errorLayout;

    /**
     * Qualification buttons for each stage. showMatches makes them visible to the organizer only
     * once the preceding round has ended, and onActivityResult relabels the quarter and semi ones
     * to "Save".
     */
    @BindView(R.id.nextRoundQualificationQuarter) public Button _nextRoundQualificationQuarter;
    @BindView(R.id.nextRoundQualificationSemi) public Button _nextRoundQualificationSemi;
    @BindView(R.id.nextRoundQualificationFinal) public Button _nextRoundQualificationFinal;

    @BindView(R.id.poolLabel1) public TextView _poolLabel1;
    /**
     * Shown in onCreateView only for the creator of a tournament that is not yet scheduled.
     */
    @BindView(R.id.organiseMatches) public Button _organiseMatches;

    @BindView(R.id.quarterfinal) public TextView _quarterfinal;
    @BindView(R.id.semifinal) public TextView _semifinal;
    @BindView(R.id.final_rl)
    public RelativeLayout _final_rl;
    @BindView(R.id.finalMatch) public TextView _finalMatch;

    /**
     * Each quarter, semi and final slot has two pictures, two names, a date-time line and an
     * action label. The label text, "View Score" or "Update Score", is what the slot's click
     * listener reads to choose the screen.
     */
    @BindView(R.id.team1PicQuarter1) public CircleImageView _team1PicQuarter1;
    @BindView(R.id.team1NameQuarter1) public TextView _team1NameQuarter1;
    @BindView(R.id.team2PicQuarter1) public CircleImageView _team2PicQuarter1;
    @BindView(R.id.team2NameQuarter1) public TextView _team2NameQuarter1;
    @BindView(R.id.viewDateTimeQuarter1) public TextView _viewDateTimeQuarter1;
    @BindView(R.id.actionChangeQuarter1) public TextView _actionChangeQuarter1;

    @BindView(R.id.team1PicQuarter2) public CircleImageView _team1PicQuarter2;
    @BindView(R.id.team1NameQuarter2) public TextView _team1NameQuarter2;
    @BindView(R.id.team2PicQuarter2) public CircleImageView _team2PicQuarter2;
    @BindView(R.id.team2NameQuarter2) public TextView _team2NameQuarter2;
    @BindView(R.id.viewDateTimeQuarter2) public TextView _viewDateTimeQuarter2;
    @BindView(R.id.actionChangeQuarter2) public TextView _actionChangeQuarter2;

    @BindView(R.id.team1PicQuarter3) public CircleImageView _team1PicQuarter3;
    @BindView(R.id.team1NameQuarter3) public TextView _team1NameQuarter3;
    @BindView(R.id.team2PicQuarter3) public CircleImageView _team2PicQuarter3;
    @BindView(R.id.team2NameQuarter3) public TextView _team2NameQuarter3;
    @BindView(R.id.viewDateTimeQuarter3) public TextView _viewDateTimeQuarter3;
    @BindView(R.id.actionChangeQuarter3) public TextView _actionChangeQuarter3;

    @BindView(R.id.team1PicQuarter4) public CircleImageView _team1PicQuarter4;
    @BindView(R.id.team1NameQuarter4) public TextView _team1NameQuarter4;
    @BindView(R.id.team2PicQuarter4) public CircleImageView _team2PicQuarter4;
    @BindView(R.id.team2NameQuarter4) public TextView _team2NameQuarter4;
    @BindView(R.id.viewDateTimeQuarter4) public TextView _viewDateTimeQuarter4;
    @BindView(R.id.actionChangeQuarter4) public TextView _actionChangeQuarter4;

    @BindView(R.id.team1PicSemi1) public CircleImageView _team1PicSemi1;
    @BindView(R.id.team1NameSemi1) public TextView _team1NameSemi1;
    @BindView(R.id.team2PicSemi1) public CircleImageView _team2PicSemi1;
    @BindView(R.id.team2NameSemi1) public TextView _team2NameSemi1;
    @BindView(R.id.viewDateTimeSemi1) public TextView _viewDateTimeSemi1;
    @BindView(R.id.actionChangeSemi1) public TextView _actionChangeSemi1;

    @BindView(R.id.team1PicSemi2) public CircleImageView _team1PicSemi2;
    @BindView(R.id.team1NameSemi2) public TextView _team1NameSemi2;
    @BindView(R.id.team2PicSemi2) public CircleImageView _team2PicSemi2;
    @BindView(R.id.team2NameSemi2) public TextView _team2NameSemi2;
    @BindView(R.id.viewDateTimeSemi2) public TextView _viewDateTimeSemi2;
    @BindView(R.id.actionChangeSemi2) public TextView _actionChangeSemi2;

    @BindView(R.id.team1PicFinal) public CircleImageView _team1PicFinal;
    @BindView(R.id.team1NameFinal) public TextView _team1NameFinal;
    @BindView(R.id.team2PicFinal) public CircleImageView _team2PicFinal;
    @BindView(R.id.team2NameFinal) public TextView _team2NameFinal;
    @BindView(R.id.viewDateTimeFinal) public TextView _viewDateTimeFinal;
    @BindView(R.id.actionChangeFinal) public TextView _actionChangeFinal;

    /**
     * Slot containers made visible by showQuarterFinals and showSemiFinals. The final's container
     * is _final_rl.
     */
    @BindView(R.id.quarterFinal1RL)
    public RelativeLayout _quarterFinal1_rl;
    @BindView(R.id.quarterFinal2RL)
    public RelativeLayout _quarterFinal2_rl;
    @BindView(R.id.quarterFinal3RL)
    public RelativeLayout _quarterFinal3_rl;
    @BindView(R.id.quarterFinal4RL)
    public RelativeLayout _quarterFinal4_rl;
    @BindView(R.id.semiFinal1RL)
    public RelativeLayout _semiFinal1_rl;
    @BindView(R.id.semiFinal2RL)
    public RelativeLayout _semiFinal2_rl;

    /**
     * Venue lines, written only from a non-null match location; otherwise they keep whatever text
     * they already had.
     */
    @BindView(R.id.quarter1MatchVenue)
    public TextView _quarter1MatchVenue;
    @BindView(R.id.quarter2MatchVenue)
    public TextView _quarter2MatchVenue;
    @BindView(R.id.quarter3MatchVenue)
    public TextView _quarter3MatchVenue;
    @BindView(R.id.quarter4MatchVenue)
    public TextView _quarter4MatchVenue;
    @BindView(R.id.semi1MatchVenue)    public TextView _semi1MatchVenue;
    @BindView(R.id.semi2MatchVenue)    public TextView _semi2MatchVenue;
    @BindView(R.id.finalMatchVenue)    public TextView _finalMatchVenue;

    /**
     * Rows holding each slot's action label. They are hidden while a stage is in spinner editing
     * mode (buddyFlag 0) and shown otherwise, and showFinalMatch always shows the final's row.
     */
    @BindView(R.id.viewUpdateQuarter1LL)    public LinearLayout _viewUpdateQuarter1_ll;
    @BindView(R.id.viewUpdateQuarter2LL)    public LinearLayout _viewUpdateQuarter2_ll;
    @BindView(R.id.viewUpdateQuarter3LL)    public LinearLayout _viewUpdateQuarter3_ll;
    @BindView(R.id.viewUpdateQuarter4LL)    public LinearLayout _viewUpdateQuarter4_ll;
    @BindView(R.id.viewUpdateSemi1LL)    public LinearLayout _viewUpdateSemi1_ll;
    @BindView(R.id.viewUpdateSemi2LL)    public LinearLayout _viewUpdateSemi2_ll;
    @BindView(R.id.viewUpdateFinalLL)    public LinearLayout _viewUpdateFinal_ll;

    /**
     * qualifiedBuddies holds the users picked in buddy mode and qualifiedTeams the teams picked
     * otherwise, both taken from the 7788 result. They feed TeamSpinnerAdapter and
     * saveFinalsMatch("select").
     */
    public ArrayList<User> qualifiedBuddies, remainingBuddies1, remainingBuddies2, remainingBuddies3;
    public ArrayList<User> remainingBuddies4, remainingBuddies5, remainingBuddies6, remainingBuddies7;
    public ArrayList<Team> remainingTeams1, remainingTeams2, remainingTeams3, remainingTeams4, remainingTeams5;
    public ArrayList<Team> qualifiedTeams;
    public ArrayList<Team> remainingTeams6, remainingTeams7;

    /**
     * Spinners for picking sides while a stage is in editing mode. showQuarterFinals(0) and
     * showSemiFinals(0) set an adapter only on the first spinner of each stage.
     */
    @BindView(R.id.spinnerTeam1NameQuarter1) public Spinner _spinnerTeam1NameQuarter1;
    @BindView(R.id.spinnerTeam2NameQuarte1) public Spinner _spinnerTeam2NameQuarter1;
    @BindView(R.id.spinnerTeam1NameQuarter2) public Spinner _spinnerTeam1NameQuarter2;
    @BindView(R.id.spinnerTeam2NameQuarte2) public Spinner _spinnerTeam2NameQuarter2;
    @BindView(R.id.spinnerTeam1NameQuarter3) public Spinner _spinnerTeam1NameQuarter3;
    @BindView(R.id.spinnerTeam2NameQuarte3) public Spinner _spinnerTeam2NameQuarter3;
    @BindView(R.id.spinnerTeam1NameQuarter4) public Spinner _spinnerTeam1NameQuarter4;
    @BindView(R.id.spinnerTeam2NameQuarte4) public Spinner _spinnerTeam2NameQuarter4;
    @BindView(R.id.spinnerTeam1NameSemi1) public Spinner _spinnerTeam1NameSemi1;
    @BindView(R.id.spinnerTeam2NameSemi1) public Spinner _spinnerTeam2NameSemi1;
    @BindView(R.id.spinnerTeam1NameSemi2) public Spinner _spinnerTeam1NameSemi2;
    @BindView(R.id.spinnerTeam2NameSemi2) public Spinner _spinnerTeam2NameSemi2;

    /**
     * Name rows and the spinner rows below are toggled as a pair. buddyFlag 0 shows the spinners
     * and hides the names, and any other value does the reverse.
     */
    @BindView(R.id.teamNameLL_quarter1)    public LinearLayout _teamName_ll_quarter1;
    @BindView(R.id.teamNameLL_quarter2)    public LinearLayout _teamName_ll_quarter2;
    @BindView(R.id.teamNameLL_quarter3)    public LinearLayout _teamName_ll_quarter3;
    @BindView(R.id.teamNameLL_quarter4)    public LinearLayout _teamName_ll_quarter4;
    @BindView(R.id.teamNameLL_semi1)    public LinearLayout _teamName_ll_semi1;
    @BindView(R.id.teamNameLL_semi2)    public LinearLayout _teamName_ll_semi2;
    @BindView(R.id.teamNameLL_final)    public LinearLayout _teamName_ll_Final;

    @BindView(R.id.teamSpinnerLL_quarter1)    public LinearLayout _teamNameSpinner_ll_quarter1;
    @BindView(R.id.teamSpinnerLL_quarter2)    public LinearLayout _teamNameSpinner_ll_quarter2;
    @BindView(R.id.teamSpinnerLL_quarter3)    public LinearLayout _teamNameSpinner_ll_quarter3;
    @BindView(R.id.teamSpinnerLL_quarter4)    public LinearLayout _teamNameSpinner_ll_quarter4;
    @BindView(R.id.teamSpinnerLL_semi1)    public LinearLayout _teamNameSpinner_ll_semi1;
    @BindView(R.id.teamSpinnerLL_semi2)    public LinearLayout _teamNameSpinner_ll_semi2;

    /**
     * Without arguments, the views are bound but nothing is read, so tournament stays null and no
     * fixture is drawn.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_matches, container, false);
        // Must run before any bound field is touched, because every bound view is null until then.
        ButterKnife.bind(this, rootView);
        _recyclerViewPool1.setHasFixedSize(true);
        _recyclerViewPool1.setNestedScrollingEnabled(false);
        // Uses the context field set in onAttach, which runs before onCreateView in the fragment
        // lifecycle.
        _recyclerViewPool1.setLayoutManager(new LinearLayoutManager(context));
        if(getArguments() != null){
            Bundle bundle = getArguments();
            tournament = (Tournaments) bundle.getSerializable("tournament");
            Gson gson = new Gson();
            // The TypeToken keeps the generic element type, so Gson builds User objects rather
            // than generic maps; the same holds for the team list below.
            Type userList = new TypeToken<List<User>>(){}.getType();
            users = gson.fromJson(bundle.getString("users"), userList);

            Type teamList = new TypeToken<List<Team>>(){}.getType();
            teams = gson.fromJson(bundle.getString("teams"), teamList);

            // A missing "tt23Matches" key gives a null organizedMatches, and showMatches then
            // draws nothing.
            organizedMatches = gson.fromJson(bundle.getString("tt23Matches"), OrganizedMatches.class);

            if(tournament != null) {
                if(tournament.getCreatedBy().equals(currentUser.getContactNo()) && !tournament.isScheduledTournament()){

                    _organiseMatches.setVisibility(View.VISIBLE);
                } else {

                    _organiseMatches.setVisibility(View.GONE);
                }

                // Fixtures are drawn on create only for scheduled tournaments; for others only the
                // organise button can appear.
                if(tournament.isScheduledTournament()){

                    showMatches();
                }
            }
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Fetches the bracket again on every resume, including on return from a score screen, and
        // hands this fragment to OrganisedMatchesCallback. It needs tournament to be non-null, so
        // the arguments must have carried it.
        SportsApiCalls.fetchTournamentGroups(tournament.getTournamentId(), new OrganisedMatchesCallback(this));
    }

    /**
     * Splits organizedMatches into the round fields and draws what the viewer may see. For the
     * organizer, a stage whose first slot has no firstId is replaced by its qualification button
     * once the preceding round ends, and the final is saved automatically from the semi winners.
     * For other viewers, any stage whose first slot has a firstId is shown. A null bracket, an
     * empty pool or a null match type stops early.
     */
    public final void showMatches() {
        if (organizedMatches != null) {

            organizedMatches.getTtType();
            tt2Matches = organizedMatches.getTt2Matches();
            quarterFinals = organizedMatches.getQuarterFinals();
            semiFinals = organizedMatches.getSemiFinals();
            finals = organizedMatches.getFinals();

            // An empty or missing pool also suppresses every knockout stage, since all stage logic
            // sits inside this block.
            if (tt2Matches != null && tt2Matches.size() > 0) {
                // Sorted in place by the natural order of Matches before the adapter sees it, so
                // pool rows appear in that order.
                Collections.sort(tt2Matches);
                _recyclerViewPool1.setVisibility(View.VISIBLE);
                poolAdapter = new MatchesAdapter(tt2Matches, 1);
                _recyclerViewPool1.setAdapter(poolAdapter);
                poolAdapter.notifyDataSetChanged();

                // Creator check, ignoring case. Only the creator gets qualification buttons and
                // the automatic final save.
                if(tournament.getCreatedBy().equalsIgnoreCase(currentUser.getContactNo())) {

                    if (tournament.getMatchType() == null)
                        return;

                    // Quarter-final tournaments pass through four rounds: pool (1), quarters (2),
                    // semis (3) and final (4). A null firstId in the first quarter slot means no
                    // qualifiers have been set, and the button appears only after every pool match
                    // has ended. This step needs quarterFinals to hold at least one entry.
                    if (tournament.getMatchType().equalsIgnoreCase("Quarter final")) {

                        if(quarterFinals.get(0).getFirstId() == null) {
                            if (isRoundEnded(1)) { //if round 1 is ended than show playoffs button
                                _nextRoundQualificationQuarter.setVisibility(View.VISIBLE);
                            } else {
                                _nextRoundQualificationQuarter.setVisibility(View.GONE);
                            }
                        } else {
                            showQuarterFinals(1);
                        }

                        // Stops until every quarter-final has ended, so the semis and the final
                        // stay hidden until then.
                        if (isRoundEnded(2) == false) {
                            return;
                        } else {

                            // With all quarters ended, the semi button is offered while the semis
                            // are still unset; otherwise the semis are drawn with their names and
                            // score links.
                            if(semiFinals.get(0).getFirstId() == null) {
                                _nextRoundQualificationSemi.setVisibility(View.VISIBLE);
                            } else {
                                showSemiFinals(1);
                            }

                            // With all semis ended, an open final is filled from the two semi
                            // winners by saveFinalsMatch("semi"), which shows it in its success
                            // callback. A final that has ended is only shown. So while the final
                            // is open, every showMatches call saves it again.
                            if (!isRoundEnded(3)) { //if round 3 is ended than show Finals match
                                return;
                            } else {
                                if (isRoundEnded(4) == false) {

                                    saveFinalsMatch("semi");
                                } else {

                                    showFinalMatch();
                                }
                            }
                        }

                    }
                    // Semi-final tournaments skip the quarter round: the pool (round 1) leads
                    // straight to the semis (round 3), and the final follows as in the
                    // quarter-final path.
                    if (tournament.getMatchType().equalsIgnoreCase("Semi final")) {

                        if(semiFinals.get(0).getFirstId() == null) {
                            if (isRoundEnded(1)) { //if round 1 is ended than show playoffs button
                                _nextRoundQualificationSemi.setVisibility(View.VISIBLE);
                            } else {
                                _nextRoundQualificationSemi.setVisibility(View.GONE);
                            }
                        } else {
                            showSemiFinals(1);
                        }

                        if (!isRoundEnded(3)) { //if round 3 is ended than show Finals match
                            return;
                        } else {
                            if (isRoundEnded(4) == false) {

                                saveFinalsMatch("semi");
                            } else {

                                showFinalMatch();
                            }
                        }
                    }
                    // Final-only tournaments: once the pool has ended, the button lets the
                    // organizer pick both finalists. The 7788 result then calls
                    // saveFinalsMatch("select"). A final that already has a first side is simply
                    // shown.
                    if (tournament.getMatchType().equalsIgnoreCase("Final")) {

                        if (finals.getFirstId() == null) {
                            if (isRoundEnded(1)) { //if round 1 is ended than show playoffs button
                                _nextRoundQualificationFinal.setVisibility(View.VISIBLE);
                            } else {
                                _nextRoundQualificationFinal.setVisibility(View.GONE);
                            }
                        } else {
                            showFinalMatch();
                        }
                    }
                } else {

                    // Viewers who are not the creator get no buttons. Each stage appears as soon
                    // as its first slot has a side, and a stage is never saved from here.
                    if (tournament.getMatchType() == null)
                        return;

                    if (tournament.getMatchType().equalsIgnoreCase("Quarter final")) {

                        if(quarterFinals.get(0).getFirstId() != null) {
                            showQuarterFinals(1);
                        }

                        if(semiFinals.get(0).getFirstId() != null) {
                            showSemiFinals(1);
                        }
                        if(finals.getFirstId() != null) {
                            showFinalMatch();
                        }
                    }
                    if (tournament.getMatchType().equalsIgnoreCase("Semi final")) {

                        if(semiFinals.get(0).getFirstId() != null) {
                            showSemiFinals(1);
                        }
                        if(finals.getFirstId() != null) {
                            showFinalMatch();
                        }
                    }
                    if (tournament.getMatchType().equalsIgnoreCase("Final")) {

                        if (finals.getFirstId() != null) {
                            showFinalMatch();
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows a one-button dialog with the given text. Its OK action is routed to
     * handleDialogAction.
     */
    public final void showMessage(String message){
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(context);
        dialogBuilder.content(message);
        dialogBuilder.positiveText("OK");
        dialogBuilder.onPositive((dialog, which) -> TT2MatchesFragment.handleDialogAction(dialog, which));
        dialogBuilder.show();
    }

    public static void handleDialogAction(MaterialDialog dialog, DialogAction action) {
    }

    /**
     * Shows the four quarter-final slots. A buddyFlag of 0 is the editing mode: spinners replace
     * the names and the view/update links are hidden. In that mode only the first spinner receives
     * an adapter built from qualifiedBuddies and qualifiedTeams. Any other value shows names and score
     * links. Only indexes 0 to 3 are drawn; extra entries are ignored.
     */
    public final void showQuarterFinals(int buddyFlag) {
        // All four slot containers become visible, however many entries quarterFinals holds.
        _quarterfinal.setVisibility(View.VISIBLE);
        _quarterFinal1_rl.setVisibility(View.VISIBLE);
        _quarterFinal2_rl.setVisibility(View.VISIBLE);
        _quarterFinal3_rl.setVisibility(View.VISIBLE);
        _quarterFinal4_rl.setVisibility(View.VISIBLE);

        if(buddyFlag == 0){
            TeamSpinnerAdapter teamAdapter = new TeamSpinnerAdapter(context, qualifiedBuddies, qualifiedTeams);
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


        // The loop index chooses the slot's views, and each branch repeats the same steps with its
        // own widgets. Entries past index 3 match no branch.
        for (int i = 0; i < quarterFinals.size(); i++) {

            if (i == 0) {
                final Matches matches = quarterFinals.get(i);

                // Date and time are written only when a date exists. appendMatchDate writes into
                // the builder with a three-space separator, and showMatchTime gets that builder
                // and the target view.
                if(quarterFinals.get(i).getDate()!=null) {
                    StringBuilder dateTime = new StringBuilder();
                    UiHelper.appendMatchDate(quarterFinals.get(i), dateTime, "   ");
                    UiHelper.showMatchTime(quarterFinals.get(i), dateTime, _viewDateTimeQuarter1);
                }

                if(quarterFinals.get(i).getLocation()!= null) {
                    _quarter1MatchVenue.setText(quarterFinals.get(i).getLocation());
                }

                // Names and pictures are filled only when both sides are set, so a slot with an
                // unset side keeps its previous content.
                if(quarterFinals.get(i).getFirstId()!=null && quarterFinals.get(i).getSecondId()!=null) {

                    loadTeamImage(_team1NameQuarter1, _team1PicQuarter1, quarterFinals.get(i).getFirstId(), tournament.getTournamentMode());
                    loadTeamImage(_team2NameQuarter1, _team2PicQuarter1, quarterFinals.get(i).getSecondId(), tournament.getTournamentMode());
                }
                // Ended matches and non-creators get "View Score". Only the creator looking at an
                // unfinished match gets "Update Score".
                if(matches.isEnded() || !tournament.getCreatedBy().equals(currentUser.getContactNo())) {

                    _actionChangeQuarter1.setText("View Score");
                } else {

                    _actionChangeQuarter1.setText("Update Score");
                }

                // The label is read at click time, so it alone decides the screen. formatType 1
                // tells the update screen this is a quarter-final.
                _actionChangeQuarter1.setOnClickListener(v -> {
                    if (_actionChangeQuarter1.getText().equals("Update Score")) {
                        openUpdateScore(tournament, matches.getMatchId(), 1);
                    } else {
                        openViewScore(tournament, matches.getMatchId());
                    }
                });
            }
            if (i == 1) {
                final Matches matches = quarterFinals.get(i);

                if(quarterFinals.get(i).getDate()!=null) {
                    StringBuilder dateTime = new StringBuilder();
                    UiHelper.appendMatchDate(quarterFinals.get(i), dateTime, "   ");
                    UiHelper.showMatchTime(quarterFinals.get(i), dateTime, _viewDateTimeQuarter2);
                }

                if(quarterFinals.get(i).getLocation()!= null) {
                    _quarter2MatchVenue.setText(quarterFinals.get(i).getLocation());
                }

                if(quarterFinals.get(i).getFirstId()!=null && quarterFinals.get(i).getSecondId()!=null) {

                    loadTeamImage(_team1NameQuarter2, _team1PicQuarter2, quarterFinals.get(i).getFirstId(), tournament.getTournamentMode());
                    loadTeamImage(_team2NameQuarter2, _team2PicQuarter2, quarterFinals.get(i).getSecondId(), tournament.getTournamentMode());
                }
                if(matches.isEnded() || !tournament.getCreatedBy().equals(currentUser.getContactNo())) {

                    _actionChangeQuarter2.setText("View Score");
                } else {

                    _actionChangeQuarter2.setText("Update Score");
                }

                _actionChangeQuarter2.setOnClickListener(v -> {
                    if (_actionChangeQuarter2.getText().equals("Update Score")) {
                        openUpdateScore(tournament, matches.getMatchId(), 1);
                    } else {
                        openViewScore(tournament, matches.getMatchId());
                    }
                });
            }
            if (i == 2) {
                final Matches matches = quarterFinals.get(i);

                if(quarterFinals.get(i).getDate()!=null) {
                    StringBuilder dateTime = new StringBuilder();
                    UiHelper.appendMatchDate(quarterFinals.get(i), dateTime, "   ");
                    UiHelper.showMatchTime(quarterFinals.get(i), dateTime, _viewDateTimeQuarter3);
                }

                if(quarterFinals.get(i).getLocation()!= null) {
                    _quarter3MatchVenue.setText(quarterFinals.get(i).getLocation());
                }

                if (quarterFinals.get(i).getFirstId() != null && quarterFinals.get(i).getSecondId() != null) {

                    loadTeamImage(_team1NameQuarter3, _team1PicQuarter3, quarterFinals.get(i).getFirstId(), tournament.getTournamentMode());
                    loadTeamImage(_team2NameQuarter3, _team2PicQuarter3, quarterFinals.get(i).getSecondId(), tournament.getTournamentMode());
                }
                if(matches.isEnded() || !tournament.getCreatedBy().equals(currentUser.getContactNo())) {

                    _actionChangeQuarter3.setText("View Score");
                } else {

                    _actionChangeQuarter3.setText("Update Score");
                }

                _actionChangeQuarter3.setOnClickListener(v -> {
                    if (_actionChangeQuarter3.getText().equals("Update Score")) {
                        openUpdateScore(tournament, matches.getMatchId(), 1);
                    } else {
                        openViewScore(tournament, matches.getMatchId());
                    }
                });
            }
            if (i == 3) {
                final Matches matches = quarterFinals.get(i);

                if(quarterFinals.get(i).getDate()!=null) {
                    StringBuilder dateTime = new StringBuilder();
                    UiHelper.appendMatchDate(quarterFinals.get(i), dateTime, "   ");
                    UiHelper.showMatchTime(quarterFinals.get(i), dateTime, _viewDateTimeQuarter4);
                }

                if(quarterFinals.get(i).getLocation()!= null) {
                    _quarter4MatchVenue.setText(quarterFinals.get(i).getLocation());
                }

                if(quarterFinals.get(i).getFirstId()!=null && quarterFinals.get(i).getSecondId()!= null) {

                    loadTeamImage(_team1NameQuarter4, _team1PicQuarter4, quarterFinals.get(i).getFirstId(), tournament.getTournamentMode());
                    loadTeamImage(_team2NameQuarter4, _team2PicQuarter4, quarterFinals.get(i).getSecondId(), tournament.getTournamentMode());
                }
                if(matches.isEnded() || !tournament.getCreatedBy().equals(currentUser.getContactNo())) {

                    _actionChangeQuarter4.setText("View Score");
                } else {

                    _actionChangeQuarter4.setText("Update Score");
                }

                _actionChangeQuarter4.setOnClickListener(v -> {
                    if (_actionChangeQuarter4.getText().equals("Update Score")) {
                        openUpdateScore(tournament, matches.getMatchId(), 1);
                    } else {
                        openViewScore(tournament, matches.getMatchId());
                    }
                });
            }
        }
    }

    /**
     * Works like showQuarterFinals for the two semi-final slots. buddyFlag 0 gives spinner editing
     * with an adapter on _spinnerTeam1NameSemi1 only, and any other value gives names and score
     * links. Entries past index 1 are ignored, and update screens receive formatType 2.
     */
    public final void showSemiFinals(int buddyFlag) {
        _semifinal.setVisibility(View.VISIBLE);
        _semiFinal1_rl.setVisibility(View.VISIBLE);
        _semiFinal2_rl.setVisibility(View.VISIBLE);

        if(buddyFlag == 0){
            TeamSpinnerAdapter teamAdapter = new TeamSpinnerAdapter(context, qualifiedBuddies, qualifiedTeams);
            _spinnerTeam1NameSemi1.setAdapter(teamAdapter);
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
                final Matches matches = semiFinals.get(i);
                if(semiFinals.get(i).getDate()!=null) {
                    StringBuilder dateTime = new StringBuilder();
                    UiHelper.appendMatchDate(semiFinals.get(i), dateTime, "   ");
                    UiHelper.showMatchTime(semiFinals.get(i), dateTime, _viewDateTimeSemi1);
                }

                if(semiFinals.get(i).getLocation()!= null) {
                    _semi1MatchVenue.setText(semiFinals.get(i).getLocation());
                }

                if(semiFinals.get(i).getFirstId()!=null && semiFinals.get(i).getSecondId()!=null) {

                    loadTeamImage(_team1NameSemi1, _team1PicSemi1, semiFinals.get(i).getFirstId(), tournament.getTournamentMode());
                    loadTeamImage(_team2NameSemi1, _team2PicSemi1, semiFinals.get(i).getSecondId(), tournament.getTournamentMode());
                }

                // Same label rule as the quarter-final slots: ended or not the creator means view
                // only.
                if(matches.isEnded() || !tournament.getCreatedBy().equals(currentUser.getContactNo())) {

                    _actionChangeSemi1.setText("View Score");
                } else {

                    _actionChangeSemi1.setText("Update Score");
                }

                _actionChangeSemi1.setOnClickListener(v -> {
                    if (_actionChangeSemi1.getText().equals("Update Score")) {
                        openUpdateScore(tournament, matches.getMatchId(), 2);
                    } else {
                        openViewScore(tournament, matches.getMatchId());
                    }
                });
            }
            if (i == 1) {
                final Matches matches = semiFinals.get(i);
                if(semiFinals.get(i).getDate()!=null) {
                    StringBuilder dateTime = new StringBuilder();
                    UiHelper.appendMatchDate(semiFinals.get(i), dateTime, "   ");
                    UiHelper.showMatchTime(semiFinals.get(i), dateTime, _viewDateTimeSemi2);
                }

                if(semiFinals.get(i).getLocation()!= null) {
                    _semi2MatchVenue.setText(semiFinals.get(i).getLocation());
                }

                if(semiFinals.get(i).getFirstId()!=null && semiFinals.get(i).getSecondId()!=null) {

                    loadTeamImage(_team1NameSemi2, _team1PicSemi2, semiFinals.get(i).getFirstId(), tournament.getTournamentMode());
                    loadTeamImage(_team2NameSemi2, _team2PicSemi2, semiFinals.get(i).getSecondId(), tournament.getTournamentMode());
                }

                if(matches.isEnded() || !tournament.getCreatedBy().equals(currentUser.getContactNo())) {

                    _actionChangeSemi2.setText("View Score");
                } else {

                    _actionChangeSemi2.setText("Update Score");
                }

                _actionChangeSemi2.setOnClickListener(v -> {
                    if (_actionChangeSemi2.getText().equals("Update Score")) {
                        openUpdateScore(tournament, matches.getMatchId(), 2);
                    } else {
                        openViewScore(tournament, matches.getMatchId());
                    }
                });
            }
        }
    }

    /**
     * Starts the score-entry activity for matchId. Category D106 uses one screen for every sport,
     * and D107 picks one by sport name with equalsIgnoreCase on the whole string, so "Volleyball"
     * never opens the beach volleyball screen. The checks are separate ifs, but one name can match
     * at most one of them. A null tournament or matchId, or an unmatched category or sport, starts
     * nothing. In this class formatType is 1 for quarters, 2 for semis, -3 for the final and -1
     * for pool matches.
     */
    public void openUpdateScore(Tournaments tournament, String matchId, int formatType) {

        if (tournament != null && matchId != null) {

            if(tournament.getCategoryId().equals("D106")) {

                Intent updateScoreIntent = new Intent(context, UpdateTT23D106ScoreActivity.class);
                // UiHelper.putExtrasAndGetTournamentType receives the intent, the "matchId" and
                // "tournamentId" keys and their values, and its return value is stored under
                // "ttType".
                updateScoreIntent.putExtra("ttType", UiHelper.putExtrasAndGetTournamentType(updateScoreIntent, "matchId", matchId, tournament, "tournamentId"));
                updateScoreIntent.putExtra("formatType", formatType);
                startActivity(updateScoreIntent);
            }

            if(tournament.getCategoryId().equals("D107")) {

                if (tournament.getSportsName().equalsIgnoreCase("Carrom Board")) {

                    Intent updateScoreIntent = new Intent(context, UpdateTT23D107CarromScoreActivity.class);
                    updateScoreIntent.putExtra("ttType", UiHelper.putExtrasAndGetTournamentType(updateScoreIntent, "matchId", matchId, tournament, "tournamentId"));
                    updateScoreIntent.putExtra("formatType", formatType);
                    startActivity(updateScoreIntent);
                }

                if (tournament.getSportsName().equalsIgnoreCase("Rugby")) {

                    Intent updateScoreIntent = new Intent(context, UpdateTT23D107RugbyScoreActivity.class);
                    updateScoreIntent.putExtra("ttType", UiHelper.putExtrasAndGetTournamentType(updateScoreIntent, "matchId", matchId, tournament, "tournamentId"));
                    updateScoreIntent.putExtra("formatType", formatType);
                    startActivity(updateScoreIntent);
                }

                if (tournament.getSportsName().equalsIgnoreCase("Squash")) {

                    Intent updateScoreIntent = new Intent(context, UpdateTT23D107SquashScoreActivity.class);
                    updateScoreIntent.putExtra("ttType", UiHelper.putExtrasAndGetTournamentType(updateScoreIntent, "matchId", matchId, tournament, "tournamentId"));
                    updateScoreIntent.putExtra("formatType", formatType);
                    startActivity(updateScoreIntent);
                }

                if (tournament.getSportsName().equalsIgnoreCase("Table Tennis")) {

                    Intent updateScoreIntent = new Intent(context, UpdateTT23D107TableTennisScoreActivity.class);
                    updateScoreIntent.putExtra("ttType", UiHelper.putExtrasAndGetTournamentType(updateScoreIntent, "matchId", matchId, tournament, "tournamentId"));
                    updateScoreIntent.putExtra("formatType", formatType);
                    startActivity(updateScoreIntent);
                }

                if (tournament.getSportsName().equalsIgnoreCase("Tennis")) {
                }

                if (tournament.getSportsName().equalsIgnoreCase("Beach Volleyball")) {

                    Intent updateScoreIntent = new Intent(context, UpdateTT23D107BeachVolleyballScoreActivity.class);
                    updateScoreIntent.putExtra("ttType", UiHelper.putExtrasAndGetTournamentType(updateScoreIntent, "matchId", matchId, tournament, "tournamentId"));
                    updateScoreIntent.putExtra("formatType", formatType);
                    startActivity(updateScoreIntent);
                }

                if (tournament.getSportsName().equalsIgnoreCase("Volleyball")) {

                    Intent updateScoreIntent = new Intent(context, UpdateTT23D107VolleyballScoreActivity.class);
                    updateScoreIntent.putExtra("ttType", UiHelper.putExtrasAndGetTournamentType(updateScoreIntent, "matchId", matchId, tournament, "tournamentId"));
                    updateScoreIntent.putExtra("formatType", formatType);
                    startActivity(updateScoreIntent);
                }

                if (tournament.getSportsName().equalsIgnoreCase("Basketball")) {

                    Intent updateScoreIntent = new Intent(context, UpdateTT23D107BasketballScoreActivity.class);
                    updateScoreIntent.putExtra("ttType", UiHelper.putExtrasAndGetTournamentType(updateScoreIntent, "matchId", matchId, tournament, "tournamentId"));
                    updateScoreIntent.putExtra("formatType", formatType);
                    startActivity(updateScoreIntent);
                }

                if (tournament.getSportsName().equalsIgnoreCase("Kabbadi")) {

                    Intent updateScoreIntent = new Intent(context, UpdateTT23D107KabaddiScoreActivity.class);
                    updateScoreIntent.putExtra("ttType", UiHelper.putExtrasAndGetTournamentType(updateScoreIntent, "matchId", matchId, tournament, "tournamentId"));
                    updateScoreIntent.putExtra("formatType", formatType);
                    startActivity(updateScoreIntent);
                }

                if (tournament.getSportsName().equalsIgnoreCase("Archery")) {
                }

                // Baseball and Softball share one scoring screen.
                if (tournament.getSportsName().equalsIgnoreCase("Baseball") || tournament.getSportsName().equalsIgnoreCase("Softball")) {

                    Intent updateScoreIntent = new Intent(context, UpdateTT23D107BaseballActivity.class);
                    updateScoreIntent.putExtra("ttType", UiHelper.putExtrasAndGetTournamentType(updateScoreIntent, "matchId", matchId, tournament, "tournamentId"));
                    updateScoreIntent.putExtra("formatType", formatType);
                    startActivity(updateScoreIntent);
                }

                if (tournament.getSportsName().equalsIgnoreCase("Badminton")) {

                    Intent updateScoreIntent = new Intent(context, UpdateTT23D107BadmintonScoreActivity.class);
                    updateScoreIntent.putExtra("ttType", UiHelper.putExtrasAndGetTournamentType(updateScoreIntent, "matchId", matchId, tournament, "tournamentId"));
                    updateScoreIntent.putExtra("formatType", formatType);
                    startActivity(updateScoreIntent);
                }

                if (tournament.getSportsName().equalsIgnoreCase("Cricket")) {

                    Intent updateScoreIntent = new Intent(context, UpdateTT23D107CricketScoreActivity.class);
                    updateScoreIntent.putExtra("ttType", UiHelper.putExtrasAndGetTournamentType(updateScoreIntent, "matchId", matchId, tournament, "tournamentId"));
                    updateScoreIntent.putExtra("formatType", formatType);
                    startActivity(updateScoreIntent);
                }

                if (tournament.getSportsName().equalsIgnoreCase("Gully Cricket")) {

                    Intent updateScoreIntent = new Intent(context, UpdateTT23D107GullyCricketScoreActivity.class);
                    updateScoreIntent.putExtra("ttType", UiHelper.putExtrasAndGetTournamentType(updateScoreIntent, "matchId", matchId, tournament, "tournamentId"));
                    updateScoreIntent.putExtra("formatType", formatType);
                    startActivity(updateScoreIntent);
                }
            }
        }
    }

    /**
     * Starts the read-only score screen for matchId. Unlike openUpdateScore, it passes no
     * formatType. The null and no-match rules are the same, and in D107 Softball shares Baseball's
     * screen and Gully Cricket shares Cricket's.
     */
    public void openViewScore(Tournaments tournament, String matchId) {

        if (tournament != null && matchId != null) {

            if(tournament.getCategoryId().equals("D106")) {

                Intent viewScoreIntent = new Intent(context, ViewTT1D106ScoreActivity.class);
                // The helper receives the intent with the key names and values for the match id
                // and the tournament.
                UiHelper.putStringAndTournamentId(viewScoreIntent, "matchId", matchId, tournament, "tournamentId");
                startActivity(viewScoreIntent);
            }

            if(tournament.getCategoryId().equals("D107")) {

                if (tournament.getSportsName().equalsIgnoreCase("Carrom Board")) {

                    Intent viewScoreIntent = new Intent(context, ViewTT1D107CarromScoreActivity.class);
                    UiHelper.putStringAndTournamentId(viewScoreIntent, "matchId", matchId, tournament, "tournamentId");
                    startActivity(viewScoreIntent);
                }

                if (tournament.getSportsName().equalsIgnoreCase("Rugby")) {

                    Intent viewScoreIntent = new Intent(context, ViewTT1D107RugbyScoreActivity.class);
                    UiHelper.putStringAndTournamentId(viewScoreIntent, "matchId", matchId, tournament, "tournamentId");
                    startActivity(viewScoreIntent);
                }

                if (tournament.getSportsName().equalsIgnoreCase("Squash")) {

                    Intent viewScoreIntent = new Intent(context, ViewTT1D107SquashScoreActivity.class);
                    UiHelper.putStringAndTournamentId(viewScoreIntent, "matchId", matchId, tournament, "tournamentId");
                    startActivity(viewScoreIntent);
                }

                if (tournament.getSportsName().equalsIgnoreCase("Table Tennis")) {

                    Intent viewScoreIntent = new Intent(context, ViewTT1D107TableTennisScoreActivity.class);
                    UiHelper.putStringAndTournamentId(viewScoreIntent, "matchId", matchId, tournament, "tournamentId");
                    startActivity(viewScoreIntent);
                }

                if (tournament.getSportsName().equalsIgnoreCase("Tennis")) {

                    Intent viewScoreIntent = new Intent(context, ViewTT1D107TennisScoreActivity.class);
                    UiHelper.putStringAndTournamentId(viewScoreIntent, "matchId", matchId, tournament, "tournamentId");
                    startActivity(viewScoreIntent);
                }

                if (tournament.getSportsName().equalsIgnoreCase("Beach Volleyball")) {

                    Intent viewScoreIntent = new Intent(context, ViewTT1D107BeachVolleyballScoreActivity.class);
                    UiHelper.putStringAndTournamentId(viewScoreIntent, "matchId", matchId, tournament, "tournamentId");
                    startActivity(viewScoreIntent);
                }

                if (tournament.getSportsName().equalsIgnoreCase("Volleyball")) {

                    Intent viewScoreIntent = new Intent(context, ViewTT1D107VolleyballScoreActivity.class);
                    UiHelper.putStringAndTournamentId(viewScoreIntent, "matchId", matchId, tournament, "tournamentId");
                    startActivity(viewScoreIntent);
                }

                if (tournament.getSportsName().equalsIgnoreCase("Basketball")) {

                    Intent viewScoreIntent = new Intent(context, ViewTT1D107BasketballScoreActivity.class);
                    UiHelper.putStringAndTournamentId(viewScoreIntent, "matchId", matchId, tournament, "tournamentId");
                    startActivity(viewScoreIntent);
                }

                if (tournament.getSportsName().equalsIgnoreCase("Kabbadi")) {

                    Intent viewScoreIntent = new Intent(context, ViewTT1D107KabaddiScoreActivity.class);
                    UiHelper.putStringAndTournamentId(viewScoreIntent, "matchId", matchId, tournament, "tournamentId");
                    startActivity(viewScoreIntent);
                }

                if (tournament.getSportsName().equalsIgnoreCase("Archery")) {

                    Intent viewScoreIntent = new Intent(context, ViewTT1D107ArcheryScoreActivity.class);
                    UiHelper.putStringAndTournamentId(viewScoreIntent, "matchId", matchId, tournament, "tournamentId");
                    startActivity(viewScoreIntent);
                }

                if (tournament.getSportsName().equalsIgnoreCase("Softball") || tournament.getSportsName().equalsIgnoreCase("Baseball")) {

                    Intent viewScoreIntent = new Intent(context, ViewTT1D107BaseballScoringActivity.class);
                    UiHelper.putStringAndTournamentId(viewScoreIntent, "matchId", matchId, tournament, "tournamentId");
                    startActivity(viewScoreIntent);
                }

                if (tournament.getSportsName().equalsIgnoreCase("Badminton")) {

                    Intent viewScoreIntent = new Intent(context, ViewTT1D107BadmintonActivity.class);
                    UiHelper.putStringAndTournamentId(viewScoreIntent, "matchId", matchId, tournament, "tournamentId");
                    startActivity(viewScoreIntent);
                }

                if (tournament.getSportsName().equalsIgnoreCase("Cricket") || tournament.getSportsName().equalsIgnoreCase("Gully Cricket")) {

                    Intent viewScoreIntent = new Intent(context, ViewTT1D107CricketScoreActivity.class);
                    UiHelper.putStringAndTournamentId(viewScoreIntent, "matchId", matchId, tournament, "tournamentId");
                    startActivity(viewScoreIntent);
                }

            }
        }
    }

    /**
     * Rounds 1, 2 and 3 check the pool, quarter and semi lists. Each returns true only when every
     * match has ended, so an empty list counts as ended. Round 4 mirrors finals.isEnded(), and any
     * other number returns true. For example, quarters marked ended, ended, open and ended stop
     * the loop at index 2, and the method returns false. The list for the chosen round must be
     * non-null.
     */
    public final boolean isRoundEnded(int round) {

        boolean isRoundEnded = true;

        if (round == 1) {
            // Breaks at the first unfinished match, so later entries are not checked.
            for (int i = 0; i < tt2Matches.size(); i++) {
                if (tt2Matches.get(i).isEnded()) {
                    continue;
                }
                isRoundEnded = false;
                break;
            }
        }

        if (round == 2) {
            for (int i = 0; i < quarterFinals.size(); i++) {
                if (quarterFinals.get(i).isEnded()) {
                    continue;
                }
                isRoundEnded = false;
                break;
            }
        }

        if (round == 3) {
            for (int i = 0; i < semiFinals.size(); i++) {
                if (semiFinals.get(i).isEnded()) {
                    continue;
                }
                isRoundEnded = false;
                break;
            }
        }

        if (round == 4) {
            if (finals.isEnded()) {
                isRoundEnded = true;
            } else {
                isRoundEnded = false;
            }
        }

        return isRoundEnded;
    }

    /**
     * Spinner rows for picking sides: row 0 is "TBD", and the rest mirror userItems when it is
     * non-null, otherwise teamItems. getItem returns null and getItemId returns 0, so a caller can
     * only use the position. Position p above 0 stands for list entry p - 1.
     */
    public class TeamSpinnerAdapter extends BaseAdapter {
        public ArrayList<User> userItems;
        public ArrayList<Team> teamItems;
        public LayoutInflater inflater;

        public TeamSpinnerAdapter(Context context, ArrayList<User> buddyItems, ArrayList<Team> teamItems) {
            userItems = buddyItems;
            this.teamItems = teamItems;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // userItems wins when both lists are given. For example, three buddies give four rows.
            // When userItems is null, teamItems must be non-null.
            int size = userItems == null ? teamItems.size() : userItems.size();
            //Adding 1 for the leading "TBD" item
            return (size + 1);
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
            // A new row is inflated on every call, without a parent.
            View convertView = inflater.inflate(R.layout.spinner_item_for_tournament, null);
            final TextView text = convertView.findViewById(R.id.text1);
            // For example, i = 2 shows the name of the second list entry, passed through
            // AppUtils.capitalizeWords. A user's name is used in buddy lists and a team's name
            // otherwise.
            String label = i == 0 ? "TBD" : AppUtils.capitalizeWords(userItems != null ? userItems.get(i - 1).getName() : teamItems.get(i - 1).getTeamName());
            text.setText(label);
            return convertView;
        }
    }

    /**
     * Linear scan that returns the first user whose contact number equals contactNo. It returns
     * null when users is null, empty or has no match. Each user's contact number must be non-null
     * for equals to be called on it.
     */
    public User findUserByContact(String contactNo) {
        if (users == null || users.isEmpty()) {
            return null;
        }

        for (User user : users) {
            if (user.getContactNo().equals(contactNo)) {
                return user;
            }
        }

        return null; // User not found
    }



    /**
     * Handles two results: 7788 carries the picked qualifiers, and 1008 reports whether the
     * matches were scheduled. Results without data are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 7788 && data != null) {

            // The same "selectedBuddies" extra holds users in buddy mode and teams in any other
            // mode.
            if (tournament.getTournamentMode().equalsIgnoreCase("buddy")) {

                qualifiedBuddies = (ArrayList<User>) data.getSerializableExtra("selectedBuddies");
            } else {

                qualifiedTeams = (ArrayList<Team>) data.getSerializableExtra("selectedBuddies");
            }


            // Either list being non-empty is enough to continue.
            if ((qualifiedBuddies != null && qualifiedBuddies.size() > 0) || (qualifiedTeams != null && qualifiedTeams.size() > 0)) {

                if (tournament.getMatchType() == null)
                    return;

                // Quarter and semi stages switch to spinner editing, and their qualification
                // button becomes "Save". A final-only tournament needs no editing, so its button
                // is hidden and the final is saved at once from the first two picks.
                if (tournament.getMatchType().equalsIgnoreCase("Quarter final")) {

                    if(quarterFinals != null && quarterFinals.size() > 0) {

                        _nextRoundQualificationQuarter.setText("Save");
                        showQuarterFinals(0);
                    }
                } else if (tournament.getMatchType().equalsIgnoreCase("Semi final")) {

                    if(semiFinals != null && semiFinals.size() > 0) {

                        _nextRoundQualificationSemi.setText("Save");
                        showSemiFinals(0);
                    }
                } else if (tournament.getMatchType().equalsIgnoreCase("Final")) {

                    if(finals != null) {

                        _nextRoundQualificationFinal.setVisibility(View.GONE);
                        saveFinalsMatch("select");
                    }
                }
            }

        }

        if (requestCode == 1008 && data != null) {

            // Only a true "scheduled" extra triggers a fetch; a missing extra counts as false.
            boolean scheduled = data.getBooleanExtra("scheduled", false);
            if(scheduled){

                SportsApiCalls.fetchTournamentGroups(tournament.getTournamentId(), new ResponseListener() {
                    @Override
                    public void onSuccess(JsonObject result) {
                        if (result.has("statusDetails")) {
                            int code = result.getAsJsonObject("statusDetails").get("code").getAsInt();
                            String value = result.getAsJsonObject("statusDetails").get("value").getAsString();
                            // Fields are replaced only on a 200 "success" response. Any other
                            // response, or a failure, leaves tournament and organizedMatches
                            // unchanged.
                            if (code == 200 && value.equalsIgnoreCase("success")) {
                                Gson gson = new Gson();
                                JsonObject resultData = result.getAsJsonObject("data");
                                // Replaces the tournament with the server copy, including the
                                // fields that decide organizer rights and match type.
                                tournament = gson.fromJson(resultData.getAsJsonObject("tournament"), Tournaments.class);

                                if (resultData.has("tt23Matches")) {
                                    JsonElement jsonTT23MatchesObject = resultData.get("tt23Matches");
                                    // A missing "tt23Matches" value throws here. Only a value that
                                    // is not a JsonNull is parsed into organizedMatches.
                                    if (jsonTT23MatchesObject == null){
                                        throw new NullPointerException();
                                    } else if (!(jsonTT23MatchesObject instanceof JsonNull)){
                                        organizedMatches = gson.fromJson(resultData.getAsJsonObject("tt23Matches").toString(), OrganizedMatches.class);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                    }
                });
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps the context for the intents, dialogs, adapters and Glide calls in this class.
        this.context = context;
    }

    /**
     * Fills in the final's two sides, gives it a match id and sends the whole organizedMatches to
     * the server. With "select", the two sides are the first two entries of qualifiedBuddies in buddy mode
     * or of qualifiedTeams otherwise, so that list needs at least two entries. Any other type takes
     * the winners of the first two semi-finals, so semiFinals needs at least two entries. The
     * method also needs finals to be non-null.
     */
    public final void saveFinalsMatch(String type) {

        // Case-insensitive check. "semi", as passed by showMatches, and any value other than
        // "select" take the else branch.
        if(type.equalsIgnoreCase("select")){

            // Buddy mode stores contact numbers as side ids, and any other mode stores team ids.
            if ("buddy".equalsIgnoreCase(tournament.getTournamentMode())) {

                finals.setFirstId(qualifiedBuddies.get(0).getContactNo());
                finals.setSecondId(qualifiedBuddies.get(1).getContactNo());
            } else {

                finals.setFirstId(qualifiedTeams.get(0).getTeamId());
                finals.setSecondId(qualifiedTeams.get(1).getTeamId());
            }
        } else {

            // Takes the winner ids of the first two semi-finals, whatever their order in the list.
            finals.setFirstId(semiFinals.get(0).getWinnerId());
            finals.setSecondId(semiFinals.get(1).getWinnerId());
        }
        // The id is the key UiHelper.appendTournamentKey writes with "-", then firstId, "-",
        // secondId, "-" and -3. For example, sides A and B give an id ending in "A-B--3", because
        // appending -3 adds its own minus sign.
        StringBuilder finalsMatchId = new StringBuilder();
        UiHelper.appendTournamentKey(tournament, finalsMatchId, "-");
        finals.setMatchId(finalsMatchId.append(finals.getFirstId()).append("-").append(finals.getSecondId()).append("-").append(-3).toString());

        // The finals object changed above is stored back into the bracket, and the whole bracket
        // is what gets sent.
        organizedMatches.setFinals(finals);
        // Single-entry list for the later saveTournamentMatches call under "Finals".
        ArrayList<Matches> matchList = new ArrayList<>();
        matchList.add(finals);

        SportsApiCalls.saveOrganizedMatches(tournament.getTournamentId(), organizedMatches, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject result) {
                if (result.has("statusDetails")) {
                    int code = result.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String value = result.getAsJsonObject("statusDetails").get("value").getAsString();
                    // Only a 200 "success" response shows the final. Other responses and failures
                    // leave the screen as it was.
                    if (code == 200 && value.equalsIgnoreCase("success")) {
                        showFinalMatch();

                        // The finals list is sent only after the first successful bracket save in
                        // this fragment instance. finalsSaved is set whatever that second call
                        // returns, since its callbacks are empty.
                        if (finalsSaved == false) {

                            SportsApiCalls.saveTournamentMatches(tournament.getTournamentId(), "Finals", matchList, new ResponseListener() {
                                @Override
                                public void onSuccess(JsonObject result) {
                                }

                                @Override
                                public void onFailure(Throwable error) {
                                }
                            });
                        }
                        finalsSaved = true;
                    }
                }
            }

            @Override
            public void onFailure(Throwable error) {
            }
        });
    }

    /**
     * Fills one side's name and picture. In buddy mode teamId is a contact number: an unknown one
     * returns with both views untouched, and a null from showUserNameAndPic or an empty profile
     * picture gives a gender avatar. "Male", ignoring case, gets the male avatar and any other
     * value the female one. Otherwise Glide loads the picture. In team mode, an unknown team, a
     * null from showTeamNameAndIcon or an empty icon gives the default team icon.
     */
    public final void loadTeamImage(TextView teamName, CircleImageView teamPic, String teamId, String tournamentMode) {

        if("buddy".equalsIgnoreCase(tournamentMode)) {

            final User user = findUserByContact(teamId);
            if (user == null) {
                return;
            }
            // The helper is called first, with the name view, so it runs even when the picture
            // then falls back.
            if (UiHelper.showUserNameAndPic(user, teamName) == null || user.getProfilePic().isEmpty()) {
                teamPic.setImageResource(user.getGender().equalsIgnoreCase("Male") ? R.drawable.male_profile_avator_black_24dp : R.drawable.female_profile_avator_black_24dp);
                return;
            }
            // Using the application context ties the Glide request to the application rather than
            // to this fragment's lifecycle.
            Glide.with(context.getApplicationContext()).load(user.getProfilePic()).into(teamPic);
        } else {

            final Team team = findTeamById(teamId);
            // Short-circuit order: a null team skips the helper call, and TextUtils.isEmpty also
            // treats a null icon as empty.
            if (team == null || UiHelper.showTeamNameAndIcon(team, teamName) == null || TextUtils.isEmpty(team.getTeamIcon())) {
                teamPic.setImageResource(R.drawable.team_icon_black_24dp);
                return;
            }
            Glide.with(context.getApplicationContext()).load(team.getTeamIcon()).into(teamPic);
        }
    }

    /**
     * Linear scan that returns the first team whose id equals teamId. It returns null when teams
     * is null, empty or has no match.
     */
    public Team findTeamById(String teamId) {
        if (teams == null || teams.isEmpty()) {
            return null;
        }

        for (Team team : teams) {
            if (team.getTeamId().equals(teamId)) {
                return team;
            }
        }

        return null; // Team not found
    }

    /**
     * Shows the final slot and its action row even when finals is null; in that case only the
     * empty slot appears. Otherwise it fills the date, venue and sides as the other stages do, and
     * update screens receive formatType -3.
     */
    public final void showFinalMatch() {
        _finalMatch.setVisibility(View.VISIBLE);
        _final_rl.setVisibility(View.VISIBLE);
        _viewUpdateFinal_ll.setVisibility(View.VISIBLE);

        if(finals != null){
            if(finals.getDate()!=null) {
                StringBuilder dateTime = new StringBuilder();
                UiHelper.appendMatchDate(finals, dateTime, "   ");
                UiHelper.showMatchTime(finals, dateTime, _viewDateTimeFinal);
            }

            if(finals.getLocation()!= null) {
                _finalMatchVenue.setText(finals.getLocation());
            }

            if(finals.getFirstId()!=null && finals.getSecondId()!=null) {
                loadTeamImage(_team1NameFinal, _team1PicFinal, finals.getFirstId(), tournament.getTournamentMode());
                loadTeamImage(_team2NameFinal, _team2PicFinal,  finals.getSecondId(), tournament.getTournamentMode());
            }

            // Same rule as the other slots: an ended final or a viewer who is not the creator gets
            // "View Score".
            if(finals.isEnded() || !tournament.getCreatedBy().equals(currentUser.getContactNo())) {

                _actionChangeFinal.setText("View Score");
            } else {

                _actionChangeFinal.setText("Update Score");
            }

            // The listener reads finals when clicked, so a match id set later by saveFinalsMatch
            // is the one used.
            _actionChangeFinal.setOnClickListener(v -> {
                if (_actionChangeFinal.getText().equals("Update Score")) {
                    openUpdateScore(tournament, finals.getMatchId(), -3);
                } else {
                    openViewScore(tournament, finals.getMatchId());
                }
            });
        }
    }

    /**
     * Lists the pool matches. Each row uses the same view/update label rule as the stage slots,
     * and update screens receive formatType -1.
     */
    public class MatchesAdapter extends RecyclerView.Adapter {
        public List<Matches> matches;

        public MatchesAdapter(List<Matches> _matches, final int TAG) {
            this.matches = _matches;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = UiHelper.inflateViewNoAttach(viewGroup, R.layout.organise_match_view_list_item, null);
            return new MatchViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
            final MatchViewHolder holder = (MatchViewHolder) viewHolder;
            // This is the row's own match; the lambda below captures it for the click.
            final Matches matches = this.matches.get(i);

            if(matches.isEnded() || !tournament.getCreatedBy().equals(currentUser.getContactNo())) {

                holder.actionButton.setText("View Score");
            } else {

                holder.actionButton.setText("Update Score");
            }
            // Pool rows always show their action label, unlike stage slots in editing mode.
            holder.actionButton.setVisibility(View.VISIBLE);

            if(this.matches.get(i).getLocation()!= null) {
                holder.venueView.setText(this.matches.get(i).getLocation());
            }

            if(this.matches.get(i).getDate()!=null) {
                StringBuilder dateTime = new StringBuilder();
                UiHelper.appendMatchDate(this.matches.get(i), dateTime, "   ");
                UiHelper.showMatchTime(this.matches.get(i), dateTime, holder.dateTimeView);
            }

            // Sides are drawn only when both ids are set; otherwise the recycled row keeps its
            // previous content.
            if(this.matches.get(i).getFirstId()!=null && this.matches.get(i).getSecondId()!=null) {
                loadTeamImage(holder.team1Name, holder.team1Pic, this.matches.get(i).getFirstId(), tournament.getTournamentMode());
                loadTeamImage(holder.team2Name, holder.team2Pic,  this.matches.get(i).getSecondId(), tournament.getTournamentMode());
            }

            holder.actionButton.setOnClickListener(v -> {
                if (holder.actionButton.getText().equals("Update Score")) {
                    openUpdateScore(tournament, matches.getMatchId(), -1);
                } else {
                    openViewScore(tournament, matches.getMatchId());
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list shows no rows.
            return matches == null ? 0 : matches.size();
        }

        /**
         * Looks up each row's views once, when the holder is created, so binding only sets values.
         */
        public class MatchViewHolder extends RecyclerView.ViewHolder {
            public CircleImageView team1Pic;

            public TextView team1Name;

            public CircleImageView team2Pic;

            public TextView team2Name;

            public TextView dateTimeView;

            public TextView actionButton;

            public TextView venueView;

            public MatchViewHolder(@NonNull View itemView) {
                super(itemView);
                team1Pic = itemView.findViewById(R.id.team1Pic);
                team1Name = itemView.findViewById(R.id.team1Name);
                team2Pic = itemView.findViewById(R.id.team2Pic);
                team2Name = itemView.findViewById(R.id.team2Name);
                dateTimeView = itemView.findViewById(R.id.viewDateTime);
                actionButton = itemView.findViewById(R.id.actionChange);
                venueView = itemView.findViewById(R.id.matchVenue);
            }
        }
    }
}
