/*
 * Displays one pool-based tournament: up to four pools of league matches, then optional quarter
 * finals, semi finals and a final, all read from an OrganizedMatches object passed as JSON in the
 * fragment arguments. populateMatches fills the pool lists. Then, by the tournament's match type
 * and by whether the current user created it, it reveals knockout rounds, shows buttons for
 * picking pool qualifiers, or builds the final itself. Picks return through onActivityResult and
 * collect in selectedBuddies or allSelectedTeams, and the next round opens only when the count is
 * exactly eight, four or two. Each match row offers Update Score or View Score, and its click
 * handler reads that label to choose between openUpdateScoreScreen and openViewScoreScreen.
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

import app.base.AccountFragment;
import app.tournament.callback.TT3MatchesCallback;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.util.AppUtils;
import app.ui.util.UiHelper;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Relies on context, stored in onAttach, and on currentUser from the AccountFragment base. Every
 * creator test compares tournament.getCreatedBy() with currentUser.getContactNo(). The tournament,
 * organizedMatches, the pool and round lists, poolCount and the selection lists are shared state:
 * onCreateView and populateMatches write them, and the display, selection and save methods read or
 * overwrite them afterwards.
 */
public class TT3MatchesFragment extends AccountFragment {

    /**
     * Shown only to the tournament's creator, and only while the tournament is not yet scheduled.
     * onCreateView sets its visibility once from the arguments and nothing else changes it.
     */
    @BindView(R.id._organiseMatches) public Button _organiseMatches;

    /**
     * Binds views, prepares the selection lists and the four pool lists, then reads the arguments.
     * Match data is drawn here only for a scheduled tournament, so an unscheduled one shows its
     * layout with every pool list left untouched.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_matches_tt3, container, false);

        // ButterKnife must bind before any @BindView field is used. The recycler setup just below
        // dereferences those fields and would throw NullPointerException without it.
        ButterKnife.bind(this, view);

        // Both accumulators start empty each time the view is created. onActivityResult calls
        // addAll on them, which would throw on null, and their sizes decide when the next knockout
        // round may be built.
        selectedBuddies = new ArrayList<>();
        allSelectedTeams = new ArrayList<>();

        // All four pool lists get the same setup: fixed size, nested scrolling off, and a vertical
        // LinearLayoutManager built on the context stored in onAttach.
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


        // Without arguments, tournament stays null. onResume dereferences tournament when it
        // reloads, so the fragment expects to be created with arguments.
        if(getArguments() != null) {

            Bundle b = getArguments();

            // The tournament arrives as a Serializable. Users, teams and the match structure
            // arrive as JSON strings under users, teams and tt23Matches.
            tournament = (Tournaments)b.getSerializable("tournament");

            Gson gson = new Gson();

            // TypeToken keeps the generic element type, so Gson builds List<User> and List<Team>
            // rather than lists of maps. A missing key yields null here, and findUserByContact and
            // findTeamById then treat every lookup as no match.
            allUsers = gson.fromJson(b.getString("users"), new TypeToken<List<User>>(){}.getType());
            allTeams = gson.fromJson(b.getString("teams"), new TypeToken<List<Team>>(){}.getType());

            organizedMatches = gson.fromJson(b.getString("tt23Matches"), OrganizedMatches.class);

            if(tournament != null) {

                // The creator is matched by exact contact number, and the button is only offered
                // before scheduling. Any other user, or a scheduled tournament, hides it.
                if (tournament.getCreatedBy().equals(currentUser.getContactNo()) && !tournament.isScheduledTournament()) {
                    _organiseMatches.setVisibility(View.VISIBLE);
                } else {
                    _organiseMatches.setVisibility(View.GONE);
                }

                // Only a scheduled tournament has its pools and rounds drawn at creation time.
                if(tournament.isScheduledTournament()) {

                    populateMatches();
                }
            }
        }

        return view;
    }

    /**
     * When the app returns from the qualifier picker, Android calls onActivityResult before
     * onResume, and onActivityResult clears reloadOnResume. That one resume therefore skips the
     * refetch, so picks just appended to the local lists are not replaced by server data.
     * Resetting the flag afterwards means every other resume, including the first, fetches the
     * groups again through TT3MatchesCallback.
     */
    @Override
    public void onResume() {
        super.onResume();

        if(reloadOnResume) {

            SportsApiCalls.fetchTournamentGroups(tournament.getTournamentId(), new TT3MatchesCallback(this));
        }

        reloadOnResume = true;
    }

    /**
     * Does nothing when organizedMatches is null. Pool lists are assigned by pool number and each
     * non-empty pool gets its own adapter. The rest works out how far the knockout bracket has
     * progressed: a round whose first match has a firstId counts as arranged, and isRoundComplete
     * tells whether every match in it has ended. Each round is drawn, offered for selection, or
     * skipped by an early return accordingly.
     */
    public final void populateMatches() {

        if(organizedMatches != null) {

            organizedMatches.getTtType();

            tt3Pools = organizedMatches.getTt3Matches();
            quarterFinalMatches = organizedMatches.getQuarterFinals();
            semiFinalMatches = organizedMatches.getSemiFinals();
            finalMatch = organizedMatches.getFinals();

            // poolCount counts entries in the pool list, not distinct pool numbers.
            // canAdvanceFromPools and getMatchesPerPool depend on it, and the qualifier buttons
            // for pools 3 and 4 only appear when it is exactly 4.
            poolCount = tt3Pools.size();

            // A pool numbered outside one to four is counted in poolCount but never shown. If two
            // entries share a pool number, the later one's list replaces the earlier.
            for(int i = 0 ; i < tt3Pools.size() ; i++) {

                TT3Matches tt3Groups = tt3Pools.get(i);

                if(tt3Groups.getPoolNo() == 1) {

                    pool1Matches = tt3Groups.getMatches();
                } else if(tt3Groups.getPoolNo() == 2) {

                    pool2Matches = tt3Groups.getMatches();
                } else if(tt3Groups.getPoolNo() == 3) {

                    pool3Matches = tt3Groups.getMatches();
                } else if(tt3Groups.getPoolNo() == 4) {

                    pool4Matches = tt3Groups.getMatches();
                }
            }

            // An empty or absent pool is left alone, so its label and list keep whatever
            // visibility they already had.
            if(pool1Matches != null && pool1Matches.size() > 0) {

                _poolLabel1.setVisibility(View.VISIBLE);

                _recyclerViewPool1.setVisibility(View.VISIBLE);
                // The adapter is given pool number 1, which it passes to the score screen when a
                // pool 1 match is updated.
                poolAdapter1 = new PoolMatchesAdapter(pool1Matches, 1);
                _recyclerViewPool1.setAdapter(poolAdapter1);
                poolAdapter1.notifyDataSetChanged();
            }

            if(pool2Matches != null && pool2Matches.size() > 0) {

                _poolLabel2.setVisibility(View.VISIBLE);

                _recyclerViewPool2.setVisibility(View.VISIBLE);
                poolAdapter2 = new PoolMatchesAdapter(pool2Matches, 2);
                _recyclerViewPool2.setAdapter(poolAdapter2);
                poolAdapter2.notifyDataSetChanged();
            }

            if(pool3Matches != null && pool3Matches.size() > 0) {

                _poolLabel3.setVisibility(View.VISIBLE);

                _recyclerViewPool3.setVisibility(View.VISIBLE);
                poolAdapter3 = new PoolMatchesAdapter(pool3Matches, 3);
                _recyclerViewPool3.setAdapter(poolAdapter3);
                poolAdapter3.notifyDataSetChanged();
            }

            if(pool4Matches != null && pool4Matches.size() > 0) {

                _poolLabel4.setVisibility(View.VISIBLE);

                _recyclerViewPool4.setVisibility(View.VISIBLE);
                poolAdapter4 = new PoolMatchesAdapter(pool4Matches, 4);
                _recyclerViewPool4.setAdapter(poolAdapter4);
                poolAdapter4.notifyDataSetChanged();
            }

            // In the creator branch, qualifier buttons can be revealed, arranged rounds shown, and
            // the final built from the semi final winners. The other branch only displays rounds
            // that already have participants. This check ignores case.
            if (tournament.getCreatedBy().equalsIgnoreCase(currentUser.getContactNo())) {

                // With no match type only the pools are drawn, for creator and viewer alike.
                if(tournament.getMatchType() == null) {

                    return;
                }

                // Quarter final bracket: pools, then quarter finals, semi finals and final, each
                // stage handled only once the one before it is complete. For example, if one
                // quarter final has not ended, isRoundComplete(5) is false and the method returns
                // before any semi final is drawn.
                if(tournament.getMatchType().equalsIgnoreCase("Quarter final")) {

                    // No firstId on the first quarter final means the quarter finals are not
                    // arranged yet. This expects quarterFinalMatches to hold at least one entry.
                    // Qualifier buttons appear only after every pool match has ended.
                    if(quarterFinalMatches.get(0).getFirstId() == null) {

                        if(canAdvanceFromPools()) {

                            _nextRoundQualificationPool1.setVisibility(View.VISIBLE);
                            _nextRoundQualificationPool2.setVisibility(View.VISIBLE);

                            if(poolCount == 4) {

                                _nextRoundQualificationPool3.setVisibility(View.VISIBLE);
                                _nextRoundQualificationPool4.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {

                        // Mode 1 shows the arranged quarter finals with names and score buttons
                        // instead of spinners.
                        showQuarterFinals(1);
                    }

                    if(!isRoundComplete(5)) {

                        return;
                    }

                    // Once the quarter finals are done but the semi finals are unfilled, the semi
                    // qualification button is offered. Once they are filled, they are shown
                    // read-only.
                    if(semiFinalMatches.get(0).getFirstId() == null) {

                        _nextRoundQualificationSemi.setVisibility(View.VISIBLE);
                    } else {

                        showSemiFinals(1);
                    }

                    if(!isRoundComplete(6)) {

                        return;
                    }

                    // Semi finals done but final not ended: submitFinalMatch fills the final from
                    // the two semi winners, saves it and returns, and showFinalMatch then runs
                    // from the save's success callback. This repeats on every call while the final
                    // is unfinished, and finalsSubmitted limits the separate Finals save to once.
                    if(!isRoundComplete(7)) {

                        submitFinalMatch("semi");
                        return;
                    }
                } else if(tournament.getMatchType().equalsIgnoreCase("Semi final")) {

                    // Semi final bracket: the same steps without quarter finals. Pool qualifier
                    // buttons are offered while the semi finals are unfilled and all pools have
                    // ended.
                    if(semiFinalMatches.get(0).getFirstId() == null) {

                        if(canAdvanceFromPools()) {

                            _nextRoundQualificationPool1.setVisibility(View.VISIBLE);
                            _nextRoundQualificationPool2.setVisibility(View.VISIBLE);

                            if(poolCount == 4) {

                                _nextRoundQualificationPool3.setVisibility(View.VISIBLE);
                                _nextRoundQualificationPool4.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {

                        showSemiFinals(1);
                    }

                    if(!isRoundComplete(6)) {

                        return;
                    }

                    if(!isRoundComplete(7)) {

                        submitFinalMatch("semi");
                        return;
                    }
                } else if(tournament.getMatchType().equalsIgnoreCase("Final")) {

                    // Final-only bracket: until the final has a firstId, only the pool qualifier
                    // buttons may appear and the final is not drawn. After that, control falls
                    // through to showFinalMatch.
                    if(finalMatch.getFirstId() == null) {

                        if(canAdvanceFromPools()) {

                            _nextRoundQualificationPool1.setVisibility(View.VISIBLE);
                            _nextRoundQualificationPool2.setVisibility(View.VISIBLE);

                            if(poolCount == 4) {

                                _nextRoundQualificationPool3.setVisibility(View.VISIBLE);
                                _nextRoundQualificationPool4.setVisibility(View.VISIBLE);
                            }
                        }

                        return;
                    }
                } else {

                    // An unrecognised match type draws nothing beyond the pools.
                    return;
                }
            } else {

                // Viewers see a round once its first match has a firstId, and the final once its
                // own firstId is set. Round completion plays no part in this branch.
                if(tournament.getMatchType() == null) {

                    return;
                }

                if(tournament.getMatchType().equalsIgnoreCase("Quarter final")) {

                    if(quarterFinalMatches.get(0).getFirstId() != null) {

                        showQuarterFinals(1);
                    }

                    // Semi finals are checked separately from quarter finals, so every arranged
                    // round is drawn whatever the state of the one before it.
                    if(semiFinalMatches.get(0).getFirstId() != null) {

                        showSemiFinals(1);
                    }

                    if(finalMatch.getFirstId() == null) {

                        return;
                    }
                } else if(tournament.getMatchType().equalsIgnoreCase("Semi final")) {

                    if(semiFinalMatches.get(0).getFirstId() != null) {

                        showSemiFinals(1);
                    }

                    if(finalMatch.getFirstId() == null) {

                        return;
                    }
                } else if(tournament.getMatchType().equalsIgnoreCase("Final")) {

                    if(finalMatch.getFirstId() == null) {

                        return;
                    }
                } else {

                    return;
                }
            }

            // Reached only when the final is arranged. For the creator in a quarter or semi final
            // bracket, it is reached only once the final has also ended.
            showFinalMatch();
        }
    }

    /**
     * Positive-button handler for showInfoDialog. It adds nothing beyond the dialog's own handling
     * of the press.
     */
    public static void noOpDialogAction(MaterialDialog dialog, DialogAction which) {
    }

    /**
     * Makes the final's heading and card visible even when finalMatch is null, then fills date,
     * venue, participants and the score button when finalMatch exists. Both participants are bound
     * only when both ids are present, so a half-filled final leaves the name and picture views as
     * they were.
     */
    public final void showFinalMatch() {

        _finalMatch.setVisibility(View.VISIBLE);
        _final_rl.setVisibility(View.VISIBLE);

        if(finalMatch != null) {


            if(finalMatch.getDate() != null) {

                StringBuilder builder = new StringBuilder();
                // The date text is built in a builder with three spaces as separator, then
                // UiHelper.showMatchTime writes the result into the date view. Every match row in
                // this class uses this two-step pattern.
                UiHelper.appendMatchDate(finalMatch, builder, "   ");
                UiHelper.showMatchTime(finalMatch, builder, _viewDateTimeFinal);
            }

            if(finalMatch.getLocation() != null) {

                _finalMatchVenue.setText(finalMatch.getLocation());
            }

            if(finalMatch.getFirstId() != null && finalMatch.getSecondId() != null) {

                bindParticipant(
                        _team1NameFinal,
                        _team1PicFinal,
                        finalMatch.getFirstId(),
                        tournament.getTournamentMode());
                bindParticipant(
                        _team2NameFinal,
                        _team2PicFinal,
                        finalMatch.getSecondId(),
                        tournament.getTournamentMode());
            }

            _actionChangeFinal.setVisibility(View.VISIBLE);

            // A finished match, or any user other than the creator, gets View Score. Only the
            // creator of an unfinished match gets Update Score.
            if(finalMatch.isEnded() || !tournament.getCreatedBy().equals(currentUser.getContactNo())) {

                _actionChangeFinal.setText("View Score");
            } else {

                _actionChangeFinal.setText("Update Score");
            }

            // The listener reads the button label at click time, so the label set above decides
            // which screen opens. The final passes format type -3 with pool 0, and -3 is also the
            // suffix submitFinalMatch appends to the final's match id.
            _actionChangeFinal.setOnClickListener(v -> {
                if (_actionChangeFinal.getText().equals("Update Score")) {
                    openUpdateScoreScreen(tournament, finalMatch.getMatchId(), -3, 0);
                } else {
                    openViewScoreScreen(tournament, finalMatch.getMatchId());
                }
            });
        }
    }

    /**
     * Mode 0 is selection mode, reached from onActivityResult once eight qualifiers exist: name
     * rows and score rows hide and spinner rows show. Any other mode, as used by populateMatches
     * with 1, shows names and score buttons. In both modes up to four quarter finals are then
     * written to the four fixed cards by list index, and entries beyond the fourth are ignored.
     */
    public final void showQuarterFinals(int mode) {

        _quarterfinal.setVisibility(View.VISIBLE);

        _quarterFinal1_rl.setVisibility(View.VISIBLE);
        _quarterFinal2_rl.setVisibility(View.VISIBLE);
        _quarterFinal3_rl.setVisibility(View.VISIBLE);
        _quarterFinal4_rl.setVisibility(View.VISIBLE);

        if(mode == 0) {

            // Only one of the two lists is left non-null, which tells TeamSpinnerAdapter whether
            // to list people or teams. Both now point at the whole accumulated selection, not only
            // the latest pick.
            if(tournament.getTournamentMode().equalsIgnoreCase("buddy")) {

                chosenBuddies = selectedBuddies;
                selectedTeams = null;
            } else {

                selectedTeams = allSelectedTeams;
                chosenBuddies = null;
            }

            TeamSpinnerAdapter adapter = new TeamSpinnerAdapter(context, chosenBuddies, selectedTeams);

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

        // Index 0 to 3 maps to one fixed card each. The local m is effectively final, so each
        // click listener opens its own match even as the loop moves on.
        for(int i = 0 ; i < quarterFinalMatches.size() ; i++) {

            if(i==0) {

                Matches m = quarterFinalMatches.get(i);

                if(quarterFinalMatches.get(i).getDate() != null) {

                    StringBuilder builder = new StringBuilder();
                    UiHelper.appendMatchDate(quarterFinalMatches.get(i), builder, "   ");
                    UiHelper.showMatchTime(quarterFinalMatches.get(i), builder, _viewDateTimeQuarter1);
                }

                if(quarterFinalMatches.get(i).getLocation() != null) {

                    _quarter1MatchVenue.setText(quarterFinalMatches.get(i).getLocation());
                }

                if(quarterFinalMatches.get(i).getFirstId() != null && quarterFinalMatches.get(i).getSecondId() != null) {

                    bindParticipant(
                            _team1NameQuarter1,
                            _team1PicQuarter1,
                            quarterFinalMatches.get(i).getFirstId(),
                            tournament.getTournamentMode());
                    bindParticipant(
                            _team2NameQuarter1,
                            _team2PicQuarter1,
                            quarterFinalMatches.get(i).getSecondId(),
                            tournament.getTournamentMode());
                }

                // Quarter finals follow the same label rule as the final, and pass format type 1
                // with pool 0 to the update screen.
                if(m.isEnded() || !tournament.getCreatedBy().equals(currentUser.getContactNo())) {

                    _actionChangeQuarter1.setText("View Score");
                } else {

                    _actionChangeQuarter1.setText("Update Score");
                }

                _actionChangeQuarter1.setOnClickListener(v -> {
                    if (_actionChangeQuarter1.getText().equals("Update Score")) {
                        openUpdateScoreScreen(tournament, m.getMatchId(), 1, 0);
                    } else {
                        openViewScoreScreen(tournament, m.getMatchId());
                    }
                });
            } else if(i==1) {

                Matches m = quarterFinalMatches.get(i);

                if(quarterFinalMatches.get(i).getDate() != null) {

                    StringBuilder builder = new StringBuilder();
                    UiHelper.appendMatchDate(quarterFinalMatches.get(i), builder, "   ");
                    UiHelper.showMatchTime(quarterFinalMatches.get(i), builder, _viewDateTimeQuarter2);
                }

                if(quarterFinalMatches.get(i).getLocation() != null) {

                    _quarter2MatchVenue.setText(quarterFinalMatches.get(i).getLocation());
                }

                if(quarterFinalMatches.get(i).getFirstId() != null && quarterFinalMatches.get(i).getSecondId() != null) {

                    bindParticipant(
                            _team1NameQuarter2,
                            _team1PicQuarter2,
                            quarterFinalMatches.get(i).getFirstId(),
                            tournament.getTournamentMode());
                    bindParticipant(
                            _team2NameQuarter2,
                            _team2PicQuarter2,
                            quarterFinalMatches.get(i).getSecondId(),
                            tournament.getTournamentMode());
                }

                if(m.isEnded() || !tournament.getCreatedBy().equals(currentUser.getContactNo())) {

                    _actionChangeQuarter2.setText("View Score");
                } else {

                    _actionChangeQuarter2.setText("Update Score");
                }

                _actionChangeQuarter2.setOnClickListener(v -> {
                    if (_actionChangeQuarter2.getText().equals("Update Score")) {
                        openUpdateScoreScreen(tournament, m.getMatchId(), 1, 0);
                    } else {
                        openViewScoreScreen(tournament, m.getMatchId());
                    }
                });
            } else if(i==2) {

                Matches m = quarterFinalMatches.get(i);

                if(quarterFinalMatches.get(i).getDate() != null) {

                    StringBuilder builder = new StringBuilder();
                    UiHelper.appendMatchDate(quarterFinalMatches.get(i), builder, "   ");
                    UiHelper.showMatchTime(quarterFinalMatches.get(i), builder, _viewDateTimeQuarter3);
                }

                if(quarterFinalMatches.get(i).getLocation() != null) {

                    _quarter3MatchVenue.setText(quarterFinalMatches.get(i).getLocation());
                }

                if(quarterFinalMatches.get(i).getFirstId() != null && quarterFinalMatches.get(i).getSecondId() != null) {

                    bindParticipant(
                            _team1NameQuarter3,
                            _team1PicQuarter3,
                            quarterFinalMatches.get(i).getFirstId(),
                            tournament.getTournamentMode());
                    bindParticipant(
                            _team2NameQuarter3,
                            _team2PicQuarter3,
                            quarterFinalMatches.get(i).getSecondId(),
                            tournament.getTournamentMode());
                }

                if(m.isEnded() || !tournament.getCreatedBy().equals(currentUser.getContactNo())) {

                    _actionChangeQuarter3.setText("View Score");
                } else {

                    _actionChangeQuarter3.setText("Update Score");
                }

                _actionChangeQuarter3.setOnClickListener(v -> {
                    if (_actionChangeQuarter3.getText().equals("Update Score")) {
                        openUpdateScoreScreen(tournament, m.getMatchId(), 1, 0);
                    } else {
                        openViewScoreScreen(tournament, m.getMatchId());
                    }
                });
            } else if(i==3) {

                Matches m = quarterFinalMatches.get(i);

                if(quarterFinalMatches.get(i).getDate() != null) {

                    StringBuilder builder = new StringBuilder();
                    UiHelper.appendMatchDate(quarterFinalMatches.get(i), builder, "   ");
                    UiHelper.showMatchTime(quarterFinalMatches.get(i), builder, _viewDateTimeQuarter4);
                }

                if(quarterFinalMatches.get(i).getLocation() != null) {

                    _quarter4MatchVenue.setText(quarterFinalMatches.get(i).getLocation());
                }

                if(quarterFinalMatches.get(i).getFirstId() != null && quarterFinalMatches.get(i).getSecondId() != null) {

                    bindParticipant(
                            _team1NameQuarter4,
                            _team1PicQuarter4,
                            quarterFinalMatches.get(i).getFirstId(),
                            tournament.getTournamentMode());
                    bindParticipant(
                            _team2NameQuarter4,
                            _team2PicQuarter4,
                            quarterFinalMatches.get(i).getSecondId(),
                            tournament.getTournamentMode());
                }

                if(m.isEnded() || !tournament.getCreatedBy().equals(currentUser.getContactNo())) {

                    _actionChangeQuarter4.setText("View Score");
                } else {

                    _actionChangeQuarter4.setText("Update Score");
                }

                _actionChangeQuarter4.setOnClickListener(v -> {
                    if (_actionChangeQuarter4.getText().equals("Update Score")) {
                        openUpdateScoreScreen(tournament, m.getMatchId(), 1, 0);
                    } else {
                        openViewScoreScreen(tournament, m.getMatchId());
                    }
                });
            }
        }
    }

    /**
     * Same scheme as showQuarterFinals for two semi final cards. Mode 0, reached once four
     * qualifiers exist, shows spinners, and other modes show names and score buttons. Semi finals
     * pass format type 2, and list entries beyond the second are ignored.
     */
    public final void showSemiFinals(int mode) {

        _semifinal.setVisibility(View.VISIBLE);

        _semiFinal1_rl.setVisibility(View.VISIBLE);
        _semiFinal2_rl.setVisibility(View.VISIBLE);

        if(mode == 0) {

            if(tournament.getTournamentMode().equalsIgnoreCase("buddy")) {

                chosenBuddies = selectedBuddies;
                selectedTeams = null;
            } else {

                selectedTeams = allSelectedTeams;
                chosenBuddies = null;
            }

            TeamSpinnerAdapter adapter = new TeamSpinnerAdapter(context, chosenBuddies, selectedTeams);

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

        for(int i = 0 ; i < semiFinalMatches.size() ; i++) {

            if(i==0) {

                Matches m = semiFinalMatches.get(i);

                if(semiFinalMatches.get(i).getDate() != null) {

                    StringBuilder builder = new StringBuilder();
                    UiHelper.appendMatchDate(semiFinalMatches.get(i), builder, "   ");
                    UiHelper.showMatchTime(semiFinalMatches.get(i), builder, _viewDateTimeSemi1);
                }

                if(semiFinalMatches.get(i).getLocation() != null) {

                    _semi1MatchVenue.setText(semiFinalMatches.get(i).getLocation());
                }

                // Both ids must be present before either side is bound, so a semi final with one
                // known side shows neither.
                if(semiFinalMatches.get(i).getFirstId() != null && semiFinalMatches.get(i).getSecondId() != null) {

                    bindParticipant(
                            _team1NameSemi1,
                            _team1PicSemi1,
                            semiFinalMatches.get(i).getFirstId(),
                            tournament.getTournamentMode());
                    bindParticipant(_team2NameSemi1,
                            _team2PicSemi1,
                            semiFinalMatches.get(i).getSecondId(),
                            tournament.getTournamentMode());
                }

                if(m.isEnded() || !tournament.getCreatedBy().equals(currentUser.getContactNo())) {

                    _actionChangeSemi1.setText("View Score");
                } else {

                    _actionChangeSemi1.setText("Update Score");
                }

                _actionChangeSemi1.setOnClickListener(v -> {
                    if (_actionChangeSemi1.getText().equals("Update Score")) {
                        openUpdateScoreScreen(tournament, m.getMatchId(), 2, 0);
                    } else {
                        openViewScoreScreen(tournament, m.getMatchId());
                    }
                });
            } else if(i==1) {

                Matches m = semiFinalMatches.get(i);

                if(semiFinalMatches.get(i).getDate() != null) {

                    StringBuilder builder = new StringBuilder();
                    UiHelper.appendMatchDate(semiFinalMatches.get(i), builder, "   ");
                    UiHelper.showMatchTime(semiFinalMatches.get(i), builder, _viewDateTimeSemi2);
                }

                if(semiFinalMatches.get(i).getLocation() != null) {

                    _semi2MatchVenue.setText(semiFinalMatches.get(i).getLocation());
                }

                if(semiFinalMatches.get(i).getFirstId() != null && semiFinalMatches.get(i).getSecondId() != null) {

                    bindParticipant(
                            _team1NameSemi2,
                            _team1PicSemi2,
                            semiFinalMatches.get(i).getFirstId(),
                            tournament.getTournamentMode());
                    bindParticipant(
                            _team2NameSemi2,
                            _team2PicSemi2,
                            semiFinalMatches.get(i).getSecondId(),
                            tournament.getTournamentMode());
                }

                if(m.isEnded() || !tournament.getCreatedBy().equals(currentUser.getContactNo())) {

                    _actionChangeSemi2.setText("View Score");
                } else {

                    _actionChangeSemi2.setText("Update Score");
                }

                _actionChangeSemi2.setOnClickListener(v -> {
                    if (_actionChangeSemi2.getText().equals("Update Score")) {
                        openUpdateScoreScreen(tournament, m.getMatchId(), 2, 0);
                    } else {
                        openViewScoreScreen(tournament, m.getMatchId());
                    }
                });
            }
        }
    }

    /**
     * Opens the score-entry screen for the tournament's category and sport. Category D106 uses one
     * activity whatever the sport, while D107 is dispatched by a case-insensitive sport name. A
     * null tournament or match id, or an unmatched category or name, opens nothing. Every screen
     * also gets formatType and poolNo: -2 with the pool number for pool matches, 1 for quarter
     * finals, 2 for semi finals and -3 for the final, each with pool 0 outside the pools.
     */
    public void openUpdateScoreScreen(Tournaments tournament, String matchId, int formatType, int poolNo) {

        if(tournament != null && matchId != null) {

            if(tournament.getCategoryId().equals("D106")) {

                Intent i = new Intent(context, UpdateTT23D106ScoreActivity.class);

                // UiHelper.putExtrasAndGetTournamentType receives the intent with the matchId and
                // tournamentId keys, and its return value is stored under ttType.
                i.putExtra("ttType", UiHelper.putExtrasAndGetTournamentType(i, "matchId", matchId, tournament, "tournamentId"));
                i.putExtra("formatType", formatType);
                i.putExtra("poolNo", poolNo);
                startActivity(i);
            }

            // The checks are separate ifs rather than else-ifs, but all the category and sport
            // strings differ, so at most one activity starts per call. Tennis and Table Tennis do
            // not collide because equalsIgnoreCase compares whole strings.
            if(tournament.getCategoryId().equals("D107")) {

                if(tournament.getSportsName().equalsIgnoreCase("Carrom Board")) {

                    Intent i = new Intent(context, UpdateTT23D107CarromScoreActivity.class);

                    i.putExtra("ttType", UiHelper.putExtrasAndGetTournamentType(i, "matchId", matchId, tournament, "tournamentId"));
                    i.putExtra("formatType", formatType);
                    i.putExtra("poolNo", poolNo);
                    startActivity(i);
                }

                if(tournament.getSportsName().equalsIgnoreCase("Rugby")) {

                    Intent i = new Intent(context, UpdateTT23D107RugbyScoreActivity.class);

                    i.putExtra("ttType", UiHelper.putExtrasAndGetTournamentType(i, "matchId", matchId, tournament, "tournamentId"));
                    i.putExtra("formatType", formatType);
                    i.putExtra("poolNo", poolNo);
                    startActivity(i);
                }

                if(tournament.getSportsName().equalsIgnoreCase("Squash")) {

                    Intent i = new Intent(context, UpdateTT23D107SquashScoreActivity.class);

                    i.putExtra("ttType", UiHelper.putExtrasAndGetTournamentType(i, "matchId", matchId, tournament, "tournamentId"));
                    i.putExtra("formatType", formatType);
                    i.putExtra("poolNo", poolNo);
                    startActivity(i);
                }

                if(tournament.getSportsName().equalsIgnoreCase("Table Tennis")) {

                    Intent i = new Intent(context, UpdateTT23D107TableTennisScoreActivity.class);

                    i.putExtra("ttType", UiHelper.putExtrasAndGetTournamentType(i, "matchId", matchId, tournament, "tournamentId"));
                    i.putExtra("formatType", formatType);
                    i.putExtra("poolNo", poolNo);
                    startActivity(i);
                }

                if(tournament.getSportsName().equalsIgnoreCase("Tennis")) {

                }

                if(tournament.getSportsName().equalsIgnoreCase("Beach Volleyball")) {

                    Intent i = new Intent(context, UpdateTT23D107BeachVolleyballScoreActivity.class);

                    i.putExtra("ttType", UiHelper.putExtrasAndGetTournamentType(i, "matchId", matchId, tournament, "tournamentId"));
                    i.putExtra("formatType", formatType);
                    i.putExtra("poolNo", poolNo);
                    startActivity(i);
                }

                if(tournament.getSportsName().equalsIgnoreCase("Volleyball")) {

                    Intent i = new Intent(context, UpdateTT23D107VolleyballScoreActivity.class);

                    i.putExtra("ttType", UiHelper.putExtrasAndGetTournamentType(i, "matchId", matchId, tournament, "tournamentId"));
                    i.putExtra("formatType", formatType);
                    i.putExtra("poolNo", poolNo);
                    startActivity(i);
                }

                if(tournament.getSportsName().equalsIgnoreCase("Basketball")) {

                    Intent i = new Intent(context, UpdateTT23D107BasketballScoreActivity.class);

                    i.putExtra("ttType", UiHelper.putExtrasAndGetTournamentType(i, "matchId", matchId, tournament, "tournamentId"));
                    i.putExtra("formatType", formatType);
                    i.putExtra("poolNo", poolNo);
                    startActivity(i);
                }

                if(tournament.getSportsName().equalsIgnoreCase("Kabbadi")) {

                    Intent i = new Intent(context, UpdateTT23D107KabaddiScoreActivity.class);

                    i.putExtra("ttType", UiHelper.putExtrasAndGetTournamentType(i, "matchId", matchId, tournament, "tournamentId"));
                    i.putExtra("formatType", formatType);
                    i.putExtra("poolNo", poolNo);
                    startActivity(i);
                }

                if(tournament.getSportsName().equalsIgnoreCase("Archery")) {

                }

                // Baseball and Softball share one update screen, while Cricket and Gully Cricket
                // have separate ones.
                if(tournament.getSportsName().equalsIgnoreCase("Baseball") ||
                        tournament.getSportsName().equalsIgnoreCase("Softball")) {

                    Intent i = new Intent(context, UpdateTT23D107BaseballActivity.class);

                    i.putExtra("ttType", UiHelper.putExtrasAndGetTournamentType(i, "matchId", matchId, tournament, "tournamentId"));
                    i.putExtra("formatType", formatType);
                    i.putExtra("poolNo", poolNo);
                    startActivity(i);
                }

                if(tournament.getSportsName().equalsIgnoreCase("Badminton")) {

                    Intent i = new Intent(context, UpdateTT23D107BadmintonScoreActivity.class);

                    i.putExtra("ttType", UiHelper.putExtrasAndGetTournamentType(i, "matchId", matchId, tournament, "tournamentId"));
                    i.putExtra("formatType", formatType);
                    i.putExtra("poolNo", poolNo);
                    startActivity(i);
                }

                if(tournament.getSportsName().equalsIgnoreCase("Cricket")) {

                    Intent i = new Intent(context, UpdateTT23D107CricketScoreActivity.class);

                    i.putExtra("ttType", UiHelper.putExtrasAndGetTournamentType(i, "matchId", matchId, tournament, "tournamentId"));
                    i.putExtra("formatType", formatType);
                    i.putExtra("poolNo", poolNo);
                    startActivity(i);
                }

                if(tournament.getSportsName().equalsIgnoreCase("Gully Cricket")) {

                    Intent i = new Intent(context, UpdateTT23D107GullyCricketScoreActivity.class);

                    i.putExtra("ttType", UiHelper.putExtrasAndGetTournamentType(i, "matchId", matchId, tournament, "tournamentId"));
                    i.putExtra("formatType", formatType);
                    i.putExtra("poolNo", poolNo);
                    startActivity(i);
                }
            }
        }
    }

    /**
     * Read-only counterpart with the same routing by category and sport. Only the match and
     * tournament ids are passed, without format type or pool, so a viewer opens the same way for
     * pool and knockout matches.
     */
    public void openViewScoreScreen(Tournaments tournament, String matchId) {

        if(tournament != null && matchId != null) {

            if(tournament.getCategoryId().equals("D106")) {

                Intent i = new Intent(context, ViewTT1D106ScoreActivity.class);

                UiHelper.putStringAndTournamentId(i, "matchId", matchId, tournament, "tournamentId");
                startActivity(i);
            }

            if(tournament.getCategoryId().equals("D107")) {

                if(tournament.getSportsName().equalsIgnoreCase("Carrom Board")) {

                    Intent i = new Intent(context, ViewTT1D107CarromScoreActivity.class);

                    UiHelper.putStringAndTournamentId(i, "matchId", matchId, tournament, "tournamentId");
                    startActivity(i);
                }

                if(tournament.getSportsName().equalsIgnoreCase("Rugby")) {

                    Intent i = new Intent(context, ViewTT1D107RugbyScoreActivity.class);

                    UiHelper.putStringAndTournamentId(i, "matchId", matchId, tournament, "tournamentId");
                    startActivity(i);
                }

                if(tournament.getSportsName().equalsIgnoreCase("Squash")) {

                    Intent i = new Intent(context, ViewTT1D107SquashScoreActivity.class);

                    UiHelper.putStringAndTournamentId(i, "matchId", matchId, tournament, "tournamentId");
                    startActivity(i);
                }

                if(tournament.getSportsName().equalsIgnoreCase("Table Tennis")) {

                    Intent i = new Intent(context, ViewTT1D107TableTennisScoreActivity.class);

                    UiHelper.putStringAndTournamentId(i, "matchId", matchId, tournament, "tournamentId");
                    startActivity(i);
                }

                if(tournament.getSportsName().equalsIgnoreCase("Tennis")) {

                    Intent i = new Intent(context, ViewTT1D107TennisScoreActivity.class);

                    UiHelper.putStringAndTournamentId(i, "matchId", matchId, tournament, "tournamentId");
                    startActivity(i);
                }

                if(tournament.getSportsName().equalsIgnoreCase("Beach Volleyball")) {

                    Intent i = new Intent(context, ViewTT1D107BeachVolleyballScoreActivity.class);

                    UiHelper.putStringAndTournamentId(i, "matchId", matchId, tournament, "tournamentId");
                    startActivity(i);
                }

                if(tournament.getSportsName().equalsIgnoreCase("Volleyball")) {

                    Intent i = new Intent(context, ViewTT1D107VolleyballScoreActivity.class);

                    UiHelper.putStringAndTournamentId(i, "matchId", matchId, tournament, "tournamentId");
                    startActivity(i);
                }

                if(tournament.getSportsName().equalsIgnoreCase("Basketball")) {

                    Intent i = new Intent(context, ViewTT1D107BasketballScoreActivity.class);

                    UiHelper.putStringAndTournamentId(i, "matchId", matchId, tournament, "tournamentId");
                    startActivity(i);
                }

                if(tournament.getSportsName().equalsIgnoreCase("Kabbadi")) {

                    Intent i = new Intent(context, ViewTT1D107KabaddiScoreActivity.class);

                    UiHelper.putStringAndTournamentId(i, "matchId", matchId, tournament, "tournamentId");
                    startActivity(i);
                }

                // Cricket and Gully Cricket share one viewer, as do Softball and Baseball, even
                // though their update screens are chosen differently.
                if(tournament.getSportsName().equalsIgnoreCase("Cricket") ||
                        tournament.getSportsName().equalsIgnoreCase("Gully Cricket")) {

                    Intent i = new Intent(context, ViewTT1D107CricketScoreActivity.class);

                    UiHelper.putStringAndTournamentId(i, "matchId", matchId, tournament, "tournamentId");
                    startActivity(i);
                }

                if(tournament.getSportsName().equalsIgnoreCase("Softball") ||
                        tournament.getSportsName().equalsIgnoreCase("Baseball")) {

                    Intent i = new Intent(context, ViewTT1D107BaseballScoringActivity.class);

                    UiHelper.putStringAndTournamentId(i, "matchId", matchId, tournament, "tournamentId");
                    startActivity(i);
                }

                if(tournament.getSportsName().equalsIgnoreCase("Badminton")) {

                    Intent i = new Intent(context, ViewTT1D107BadmintonActivity.class);

                    UiHelper.putStringAndTournamentId(i, "matchId", matchId, tournament, "tournamentId");
                    startActivity(i);
                }

                if(tournament.getSportsName().equalsIgnoreCase("Archery")) {

                    Intent i = new Intent(context, ViewTT1D107ArcheryScoreActivity.class);

                    UiHelper.putStringAndTournamentId(i, "matchId", matchId, tournament, "tournamentId");
                    startActivity(i);
                }
            }
        }
    }

    /**
     * Views for the semi final cards, plus the buttons that start or save semi final and final
     * qualification. onActivityResult relabels the semi button Save once four qualifiers exist.
     */
    @BindView(R.id._nextRoundQualificationSemi) public Button _nextRoundQualificationSemi;
    @BindView(R.id._spinnerTeam1NameSemi1) public Spinner _spinnerTeam1NameSemi1;
    @BindView(R.id._spinnerTeam2NameSemi1) public Spinner _spinnerTeam2NameSemi1;
    @BindView(R.id._spinnerTeam1NameSemi2) public Spinner _spinnerTeam1NameSemi2;
    @BindView(R.id._spinnerTeam2NameSemi2) public Spinner _spinnerTeam2NameSemi2;
    @BindView(R.id._nextRoundQualificationFinal) public Button _nextRoundQualificationFinal;

    @BindView(R.id._team1PicSemi1) public CircleImageView _team1PicSemi1;
    @BindView(R.id._team2PicSemi1) public CircleImageView _team2PicSemi1;
    @BindView(R.id._team1NameSemi1) public TextView _team1NameSemi1;
    @BindView(R.id._team2NameSemi1) public TextView _team2NameSemi1;
    @BindView(R.id._viewDateTimeSemi1) public TextView _viewDateTimeSemi1;
    @BindView(R.id._semi1MatchVenue) public TextView _semi1MatchVenue;
    @BindView(R.id._actionChangeSemi1) public TextView _actionChangeSemi1;
    @BindView(R.id._semiFinal1_rl) public RelativeLayout _semiFinal1_rl;
    @BindView(R.id._teamName_ll_semi1) public LinearLayout _teamName_ll_semi1;
    @BindView(R.id._teamName_ll_semi2) public LinearLayout _teamName_ll_semi2;
    @BindView(R.id._teamNameSpinner_ll_semi1) public LinearLayout _teamNameSpinner_ll_semi1;
    @BindView(R.id._teamNameSpinner_ll_semi2) public LinearLayout _teamNameSpinner_ll_semi2;
    @BindView(R.id._viewUpdateSemi1_ll) public LinearLayout _viewUpdateSemi1_ll;

    @BindView(R.id._team1PicSemi2) public CircleImageView _team1PicSemi2;
    @BindView(R.id._team2PicSemi2) public CircleImageView _team2PicSemi2;
    @BindView(R.id._team1NameSemi2) public TextView _team1NameSemi2;
    @BindView(R.id._team2NameSemi2) public TextView _team2NameSemi2;
    @BindView(R.id._viewDateTimeSemi2) public TextView _viewDateTimeSemi2;
    @BindView(R.id._semi2MatchVenue) public TextView _semi2MatchVenue;
    @BindView(R.id._actionChangeSemi2) public TextView _actionChangeSemi2;
    @BindView(R.id._semiFinal2_rl) public RelativeLayout _semiFinal2_rl;
    @BindView(R.id._semifinal) public TextView _semifinal;
    @BindView(R.id._viewUpdateSemi2_ll) public LinearLayout _viewUpdateSemi2_ll;

    /**
     * Views of the single final card, filled by showFinalMatch.
     */
    @BindView(R.id._team1PicFinal) public CircleImageView _team1PicFinal;
    @BindView(R.id._team2PicFinal) public CircleImageView _team2PicFinal;
    @BindView(R.id._team1NameFinal) public TextView _team1NameFinal;
    @BindView(R.id._team2NameFinal) public TextView _team2NameFinal;
    @BindView(R.id._viewDateTimeFinal) public TextView _viewDateTimeFinal;
    @BindView(R.id._finalMatchVenue) public TextView _finalMatchVenue;
    @BindView(R.id._actionChangeFinal) public TextView _actionChangeFinal;
    @BindView(R.id._finalMatch) public TextView _finalMatch;
    @BindView(R.id._final_rl) public RelativeLayout _final_rl;

    @BindView(R.id._teamName_ll_Final) public LinearLayout _teamName_ll_Final;

    /**
     * Quarter final card views, four identical sets suffixed 1 to 4. Each card has a name row, a
     * spinner row and a date, venue and score row, and showQuarterFinals switches their visibility
     * by mode.
     */
    @BindView(R.id._team1PicQuarter1) public CircleImageView _team1PicQuarter1;
    @BindView(R.id._team2PicQuarter1) public CircleImageView _team2PicQuarter1;
    @BindView(R.id._team1NameQuarter1) public TextView _team1NameQuarter1;
    @BindView(R.id._team2NameQuarter1) public TextView _team2NameQuarter1;
    @BindView(R.id._viewDateTimeQuarter1) public TextView _viewDateTimeQuarter1;
    @BindView(R.id._quarter1MatchVenue) public TextView _quarter1MatchVenue;
    @BindView(R.id._actionChangeQuarter1) public TextView _actionChangeQuarter1;
    @BindView(R.id._spinnerTeam1NameQuarter1) public Spinner _spinnerTeam1NameQuarter1;
    @BindView(R.id._spinnerTeam2NameQuarter1) public Spinner _spinnerTeam2NameQuarter1;
    @BindView(R.id._quarterFinal1_rl) public RelativeLayout _quarterFinal1_rl;
    @BindView(R.id._teamName_ll_quarter1) public LinearLayout _teamName_ll_quarter1;
    @BindView(R.id._teamNameSpinner_ll_quarter1) public LinearLayout _teamNameSpinner_ll_quarter1;
    @BindView(R.id._viewUpdateQuarter1_ll) public LinearLayout _viewUpdateQuarter1_ll;

    @BindView(R.id._team1PicQuarter2) public CircleImageView _team1PicQuarter2;
    @BindView(R.id._team2PicQuarter2) public CircleImageView _team2PicQuarter2;
    @BindView(R.id._team1NameQuarter2) public TextView _team1NameQuarter2;
    @BindView(R.id._team2NameQuarter2) public TextView _team2NameQuarter2;
    @BindView(R.id._viewDateTimeQuarter2) public TextView _viewDateTimeQuarter2;
    @BindView(R.id._quarter2MatchVenue) public TextView _quarter2MatchVenue;
    @BindView(R.id._actionChangeQuarter2) public TextView _actionChangeQuarter2;
    @BindView(R.id._spinnerTeam1NameQuarter2) public Spinner _spinnerTeam1NameQuarter2;
    @BindView(R.id._spinnerTeam2NameQuarter2) public Spinner _spinnerTeam2NameQuarter2;
    @BindView(R.id._quarterFinal2_rl) public RelativeLayout _quarterFinal2_rl;
    @BindView(R.id._quarterfinal) public TextView _quarterfinal;
    @BindView(R.id._teamName_ll_quarter2) public LinearLayout _teamName_ll_quarter2;
    @BindView(R.id._teamNameSpinner_ll_quarter2) public LinearLayout _teamNameSpinner_ll_quarter2;
    @BindView(R.id._viewUpdateQuarter2_ll) public LinearLayout _viewUpdateQuarter2_ll;

    @BindView(R.id._team1PicQuarter3) public CircleImageView _team1PicQuarter3;
    @BindView(R.id._team2PicQuarter3) public CircleImageView _team2PicQuarter3;
    @BindView(R.id._team1NameQuarter3) public TextView _team1NameQuarter3;
    @BindView(R.id._team2NameQuarter3) public TextView _team2NameQuarter3;
    @BindView(R.id._viewDateTimeQuarter3) public TextView _viewDateTimeQuarter3;
    @BindView(R.id._quarter3MatchVenue) public TextView _quarter3MatchVenue;
    @BindView(R.id._actionChangeQuarter3) public TextView _actionChangeQuarter3;
    @BindView(R.id._spinnerTeam1NameQuarter3) public Spinner _spinnerTeam1NameQuarter3;
    @BindView(R.id._spinnerTeam2NameQuarter3) public Spinner _spinnerTeam2NameQuarter3;
    @BindView(R.id._quarterFinal3_rl) public RelativeLayout _quarterFinal3_rl;
    @BindView(R.id._teamName_ll_quarter3) public LinearLayout _teamName_ll_quarter3;
    @BindView(R.id._teamNameSpinner_ll_quarter3) public LinearLayout _teamNameSpinner_ll_quarter3;
    @BindView(R.id._viewUpdateQuarter3_ll) public LinearLayout _viewUpdateQuarter3_ll;

    @BindView(R.id._team1PicQuarter4) public CircleImageView _team1PicQuarter4;
    @BindView(R.id._team2PicQuarter4) public CircleImageView _team2PicQuarter4;
    @BindView(R.id._team1NameQuarter4) public TextView _team1NameQuarter4;
    @BindView(R.id._team2NameQuarter4) public TextView _team2NameQuarter4;
    @BindView(R.id._viewDateTimeQuarter4) public TextView _viewDateTimeQuarter4;
    @BindView(R.id._quarter4MatchVenue) public TextView _quarter4MatchVenue;
    @BindView(R.id._actionChangeQuarter4) public TextView _actionChangeQuarter4;
    @BindView(R.id._spinnerTeam1NameQuarter4) public Spinner _spinnerTeam1NameQuarter4;
    @BindView(R.id._spinnerTeam2NameQuarter4) public Spinner _spinnerTeam2NameQuarter4;
    @BindView(R.id._quarterFinal4_rl) public RelativeLayout _quarterFinal4_rl;
    @BindView(R.id._teamName_ll_quarter4) public LinearLayout _teamName_ll_quarter4;
    @BindView(R.id._teamNameSpinner_ll_quarter4) public LinearLayout _teamNameSpinner_ll_quarter4;
    @BindView(R.id._viewUpdateQuarter4_ll) public LinearLayout _viewUpdateQuarter4_ll;

    /**
     * Pool headings and lists. populateMatches makes a heading and its list visible only when that
     * pool has matches.
     */
    @BindView(R.id._errorLayout) public LinearLayout _errorLayout;
    @BindView(R.id._poolLabel1) public TextView _poolLabel1;
    @BindView(R.id._poolLabel2) public TextView _poolLabel2;
    @BindView(R.id._poolLabel3) public TextView _poolLabel3;
    @BindView(R.id._poolLabel4) public TextView _poolLabel4;

    @BindView(R.id._recyclerViewPool1) public RecyclerView _recyclerViewPool1;
    @BindView(R.id._recyclerViewPool2) public RecyclerView _recyclerViewPool2;
    @BindView(R.id._recyclerViewPool3) public RecyclerView _recyclerViewPool3;
    @BindView(R.id._recyclerViewPool4) public RecyclerView _recyclerViewPool4;

    /**
     * Set after the first successful save of the whole bracket in submitFinalMatch. The separate
     * Finals save therefore runs once per fragment instance, even though populateMatches can call
     * submitFinalMatch again.
     */
    public boolean finalsSubmitted = false;

    public ArrayList<User> firstBuddyList;
    public ArrayList<User> secondBuddyList;
    public ArrayList<User> thirdBuddyList;

    /**
     * _saveQuarterFinal appears once eight quarter final qualifiers are picked. Each pool button
     * appears when pools may send qualifiers and hides again after that pool's pick returns.
     */
    @BindView(R.id._saveQuarterFinal) public Button _saveQuarterFinal;
    @BindView(R.id._nextRoundQualificationPool1) public Button _nextRoundQualificationPool1;
    @BindView(R.id._nextRoundQualificationPool2) public Button _nextRoundQualificationPool2;
    @BindView(R.id._nextRoundQualificationPool3) public Button _nextRoundQualificationPool3;
    @BindView(R.id._nextRoundQualificationPool4) public Button _nextRoundQualificationPool4;

    /**
     * Lists one pool's matches. poolNo goes with every Update Score click so the score screen
     * receives the pool the match belongs to.
     */
    public class PoolMatchesAdapter extends RecyclerView.Adapter {

        public List<Matches> matches;
        public int poolNo;

        public PoolMatchesAdapter(List<Matches> matches, int poolNo) {

            this.matches = matches;
            this.poolNo = poolNo;
        }

        @Override
        public int getItemCount() {

            // A null list shows as an empty pool rather than throwing.
            if (matches == null)
                return 0;

            return matches.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

            View view = UiHelper.inflateViewNoAttach(viewGroup, R.layout.organise_match_view_list_item, null);

            return new MatchViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

            // Only MatchViewHolder is created by this adapter, so the cast always holds.
            final MatchViewHolder holder = (MatchViewHolder) viewHolder;

            final Matches m = matches.get(position);

            holder.actionChange.setVisibility(View.VISIBLE);

            // Rows are recycled, so the label and listener are set again on every bind. The
            // listener captures this position's match m.
            if(m.isEnded() || !tournament.getCreatedBy().equals(currentUser.getContactNo())) {

                holder.actionChange.setText("View Score");
            } else {

                holder.actionChange.setText("Update Score");
            }

            holder.actionChange.setOnClickListener(v -> {
                if (holder.actionChange.getText().equals("Update Score")) {
                    // Pool matches pass format type -2 together with the adapter's pool number.
                    openUpdateScoreScreen(tournament, m.getMatchId(), -2, poolNo);
                } else {
                    openViewScoreScreen(tournament, m.getMatchId());
                }
            });

            if(matches.get(position).getLocation() != null) {

                holder.matchVenue.setText(matches.get(position).getLocation());
            }

            if(matches.get(position).getDate() != null) {

                StringBuilder builder = new StringBuilder();
                UiHelper.appendMatchDate(matches.get(position), builder, "   ");
                UiHelper.showMatchTime(matches.get(position), builder, holder.viewDateTime);
            }

            // Names and pictures come from allUsers or allTeams, chosen by the tournament mode
            // inside bindParticipant.
            if (matches.get(position).getFirstId() != null && matches.get(position).getSecondId() != null) {

                bindParticipant(
                        holder.team1Name,
                        holder.team1Pic,
                        matches.get(position).getFirstId(),
                        tournament.getTournamentMode());
                bindParticipant(
                        holder.team2Name,
                        holder.team2Pic,
                        matches.get(position).getSecondId(),
                        tournament.getTournamentMode());
            }
        }

        /**
         * Looks up each row's child views once when the row is created, so binding only sets their
         * contents.
         */
        public class MatchViewHolder extends RecyclerView.ViewHolder {

            public CircleImageView team1Pic;
            public TextView team1Name;
            public CircleImageView team2Pic;
            public TextView team2Name;
            public TextView viewDateTime;
            public TextView actionChange;
            public TextView matchVenue;

            public MatchViewHolder(View view) {
                super(view);

                team1Pic = view.findViewById(R.id.team1Pic);
                team1Name = view.findViewById(R.id.team1Name);

                team2Pic = view.findViewById(R.id.team2Pic);
                team2Name = view.findViewById(R.id.team2Name);

                viewDateTime = view.findViewById(R.id.viewDateTime);
                actionChange = view.findViewById(R.id.actionChange);
                matchVenue = view.findViewById(R.id.matchVenue);
            }
        }
    }

    /**
     * Divides 8, 4 or 2, the same counts onActivityResult requires before quarter finals, semi
     * finals or the final, by poolCount with integer division. Quarter final with 4 pools gives
     * 8/4 = 2, Semi final with 2 pools gives 4/2 = 2, and Final with 4 pools gives 2/4 = 0. A null
     * or unknown match type gives 0. poolCount must be non-zero, otherwise the division throws
     * ArithmeticException.
     */
    public final int getMatchesPerPool() {

        int totalMatches = 0;

        if (tournament.getMatchType() != null) {

            if(tournament.getMatchType().equalsIgnoreCase("Quarter final")) {

                totalMatches = 8;
            } else if(tournament.getMatchType().equalsIgnoreCase("Semi final")) {

                totalMatches = 4;
            } else if(tournament.getMatchType().equalsIgnoreCase("Final")) {

                totalMatches = 2;
            }
        }

        return totalMatches/poolCount;
    }

    /**
     * Set by populateMatches from the size of the pool list, and zero until then.
     */
    public int poolCount = 0;

    /**
     * Shows a message with one OK button whose handler does nothing extra. It needs context, so it
     * only works after onAttach.
     */
    public final void showInfoDialog(String message) {

        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.content(message);
        builder.positiveText("OK");
        builder.onPositive(TT3MatchesFragment::noOpDialogAction);
        builder.show();
    }

    /**
     * Pools may send qualifiers only after all their matches have ended. With 2 or 4 pools each
     * one is checked through isRoundComplete. Any other count, including 0 or 3, returns true
     * without checking.
     */
    public final boolean canAdvanceFromPools() {

        if(poolCount == 2) {

            return isRoundComplete(1) && isRoundComplete(2);
        } else if(poolCount == 4) {

            return isRoundComplete(1) && isRoundComplete(2)
                    && isRoundComplete(3) && isRoundComplete(4);
        } else {

            return true;
        }
    }

    // Rounds 1-4 are the pools, 5 the quarter finals, 6 the semi finals and 7 the final.
    public final boolean isRoundComplete(int roundNo) {

        // Starts true and turns false at the first unfinished match, so an empty round and an
        // unknown round number both count as complete. Example: pool 1 with three matches whose
        // second has not ended gives false after two checks. The list for the requested round must
        // not be null, and round 7 needs finalMatch.
        boolean complete = true;

        if(roundNo == 1) {

            for(int i = 0 ; i < pool1Matches.size() ; i++) {

                Matches m = pool1Matches.get(i);

                if(!m.isEnded()) {

                    complete = false;
                    break;
                }
            }
        }

        if(roundNo == 2) {

            for(int i = 0 ; i < pool2Matches.size() ; i++) {

                Matches m = pool2Matches.get(i);

                if(!m.isEnded()) {

                    complete = false;
                    break;
                }
            }
        }

        if(roundNo == 3) {

            for(int i = 0 ; i < pool3Matches.size() ; i++) {

                Matches m = pool3Matches.get(i);

                if(!m.isEnded()) {

                    complete = false;
                    break;
                }
            }
        }

        if(roundNo == 4) {

            for(int i = 0 ; i < pool4Matches.size() ; i++) {

                Matches m = pool4Matches.get(i);

                if(!m.isEnded()) {

                    complete = false;
                    break;
                }
            }
        }

        if(roundNo == 5) {

            for(int i = 0 ; i < quarterFinalMatches.size() ; i++) {

                Matches m = quarterFinalMatches.get(i);

                if(!m.isEnded()) {

                    complete = false;
                    break;
                }
            }
        }

        if(roundNo == 6) {

            for(int i = 0 ; i < semiFinalMatches.size() ; i++) {

                Matches m = semiFinalMatches.get(i);

                if(!m.isEnded()) {

                    complete = false;
                    break;
                }
            }
        }

        if(roundNo == 7) {

            // The final is a single match, so only its own ended flag matters.
            if(!finalMatch.isEnded()) {

                complete = false;
            }
        }

        return complete;
    }

    /**
     * Spinner rows for qualifier choices. Row 0 is always TBD, and the participants follow shifted
     * by one. Users are listed when the users list is non-null, otherwise teams. Example: three
     * teams give a count of 4, and row 2 shows the capitalised name of teams.get(1).
     */
    public class TeamSpinnerAdapter extends BaseAdapter {

        public ArrayList<User> users;
        public ArrayList<Team> teams;
        public LayoutInflater inflater;

        public TeamSpinnerAdapter(Context context, ArrayList<User> users, ArrayList<Team> teams) {

            this.users = users;
            this.teams = teams;
            inflater = (LayoutInflater.from(context));
        }

        @Override
        public int getCount() {
            // One extra row is counted for TBD. When users is null, teams is read, so at least one
            // of the two lists must be non-null.
            return (this.users != null ? this.users.size() : this.teams.size()) + 1;
        }

        @Override
        public Object getItem(int i) {
            // getItem and getItemId carry no data, so anything reading a selection can only work
            // from the position.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewgroup) {

            // A new row is inflated on every call, and the view passed in is not reused.
            view = inflater.inflate(R.layout.spinner_item_for_tournament, null);

            TextView names = view.findViewById(R.id.text1);

            String name;

            if (i == 0) {
                name = "TBD";
            } else {
                // Buddy rows show the user's name and team rows the team name, both passed through
                // AppUtils.capitalizeWords.
                name = AppUtils.capitalizeWords(users != null ? users.get(i - 1).getName() : teams.get(i - 1).getTeamName());
            }

            names.setText(name);

            return view;
        }
    }

    public String quarterLabel;
    public String semiLabel;
    public String finalLabel;

    public String poolLabelR;
    public String poolLabelQ;
    public String poolLabelS;
    public String poolLabelT;

    public String selectedPoolLabel;

    /**
     * Set from the arguments in onCreateView. Score routing, button labels and bracket logic all
     * read it.
     */
    public Tournaments tournament;

    /**
     * The full bracket. submitFinalMatch writes the final back into it before sending it to the
     * server.
     */
    public OrganizedMatches organizedMatches;

    public List<TT3Matches> tt3Pools;

    /**
     * Pool lists are filled by populateMatches by pool number. The knockout lists come from the
     * same object, with the final held as a single match.
     */
    public List<Matches> pool1Matches;
    public List<Matches> pool2Matches;
    public List<Matches> pool3Matches;
    public List<Matches> pool4Matches;
    public List<Matches> quarterFinalMatches;
    public List<Matches> semiFinalMatches;
    public Matches finalMatch;

    public RecyclerView.Adapter poolAdapter1;
    public RecyclerView.Adapter poolAdapter2;
    public RecyclerView.Adapter poolAdapter3;
    public RecyclerView.Adapter poolAdapter4;

    /**
     * Cleared by onActivityResult so that onResume skips exactly one refetch.
     */
    public boolean reloadOnResume = true;

    /**
     * Lookup lists for bindParticipant, deserialised from the arguments, and possibly null.
     */
    public List<User> allUsers;
    public List<Team> allTeams;

    public int selectedPoolNo;

    /**
     * selectedBuddies and allSelectedTeams accumulate qualifiers across all pool picks.
     * chosenBuddies and selectedTeams first hold the latest pick, and showQuarterFinals and
     * showSemiFinals repoint them to the accumulated list.
     */
    public ArrayList<User> selectedBuddies;
    public ArrayList<User> chosenBuddies;
    public ArrayList<User> buddyListW;
    public ArrayList<User> buddyListX;
    public ArrayList<User> buddyListY;
    public ArrayList<User> buddyListZ;

    public ArrayList<Team> selectedTeams;
    public ArrayList<Team> allSelectedTeams;
    public ArrayList<Team> teamChoicesF;
    public ArrayList<Team> teamChoicesG;
    public ArrayList<Team> teamChoicesH;
    public ArrayList<Team> teamChoicesI;
    public ArrayList<Team> teamChoicesK;
    public ArrayList<Team> teamChoicesJ;
    public ArrayList<Team> teamChoicesL;

    // Result of picking the participants that qualify for the next round.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 7788 with data is handled. reloadOnResume is cleared first, so the
        // coming onResume keeps these local picks. In both modes the returned list is read from
        // the selectedBuddies extra, cast to users or teams by tournament mode, and appended to
        // the running total.
        if (requestCode == 7788) {
            if (data != null) {

                reloadOnResume = false;

                if(tournament.getTournamentMode().equalsIgnoreCase("buddy")) {

                    chosenBuddies = (ArrayList<User>)data.getSerializableExtra("selectedBuddies");
                    selectedBuddies.addAll(new ArrayList<>(chosenBuddies));
                } else {

                    selectedTeams = (ArrayList<Team>)data.getSerializableExtra("selectedBuddies");
                    allSelectedTeams.addAll(new ArrayList<>(selectedTeams));
                }

                // Because && binds tighter than ||, this reads as chosenBuddies non-empty, or
                // selectedTeams non-empty. In team mode chosenBuddies keeps whatever it held
                // before.
                if(chosenBuddies != null && chosenBuddies.size() > 0
                        || selectedTeams != null && selectedTeams.size() > 0) {

                    if(tournament.getMatchType() != null) {

                        if(tournament.getMatchType().equalsIgnoreCase("Quarter final")) {

                            // A quarter final bracket with no quarter final entries leaves the
                            // pick recorded but nothing else changes.
                            if(quarterFinalMatches == null || quarterFinalMatches.size() <= 0) {

                                return;
                            }

                            // The pool whose qualifiers just came back loses its button, so no
                            // second pick is offered for it.
                            if(selectedPoolNo == 1) {

                                _nextRoundQualificationPool1.setVisibility(View.GONE);
                            } else if(selectedPoolNo == 2) {

                                _nextRoundQualificationPool2.setVisibility(View.GONE);
                            } else if(selectedPoolNo == 3) {

                                _nextRoundQualificationPool3.setVisibility(View.GONE);
                            } else if(selectedPoolNo == 4) {

                                _nextRoundQualificationPool4.setVisibility(View.GONE);
                            }

                            // The bracket advances only when the total is exactly eight. Example
                            // with four pools sending two each: after the fourth return the total
                            // reaches 8, and the quarter final spinners and the save button
                            // appear. A total that jumps past 8 never matches.
                            int teamsForQuarterFinals = 8;

                            boolean canProceedToQuarterFinals = tournament.getTournamentMode().equalsIgnoreCase("buddy")
                                    ? selectedBuddies.size() == teamsForQuarterFinals : allSelectedTeams.size() == teamsForQuarterFinals;

                            if(!canProceedToQuarterFinals) {

                                return;
                            }

                            showQuarterFinals(0);
                            _saveQuarterFinal.setVisibility(View.VISIBLE);
                        } else if(tournament.getMatchType().equalsIgnoreCase("Semi final")) {

                            if (semiFinalMatches == null || semiFinalMatches.size() <= 0) {

                                return;
                            }

                            if (selectedPoolNo == 1) {

                                _nextRoundQualificationPool1.setVisibility(View.GONE);
                            } else if (selectedPoolNo == 2) {

                                _nextRoundQualificationPool2.setVisibility(View.GONE);
                            } else if (selectedPoolNo == 3) {

                                _nextRoundQualificationPool3.setVisibility(View.GONE);
                            } else if (selectedPoolNo == 4) {

                                _nextRoundQualificationPool4.setVisibility(View.GONE);
                            }

                            // Same rule with four. Two pools sending two each reach 4 on the
                            // second return, the semi final spinners appear, and the semi button
                            // is relabelled Save.
                            int teamsForSemiFinals = 4;

                            boolean canProceedToSemiFinals = tournament.getTournamentMode().equalsIgnoreCase("buddy")
                                    ? selectedBuddies.size() == teamsForSemiFinals : allSelectedTeams.size() == teamsForSemiFinals;

                            if (!canProceedToSemiFinals) {

                                return;
                            }

                            showSemiFinals(0);
                            _nextRoundQualificationSemi.setText("Save");
                            _nextRoundQualificationSemi.setVisibility(View.VISIBLE);
                        } else if(tournament.getMatchType().equalsIgnoreCase("Final")) {

                            if (finalMatch == null) {

                                return;
                            }

                            if (selectedPoolNo == 1) {

                                _nextRoundQualificationPool1.setVisibility(View.GONE);
                            } else if (selectedPoolNo == 2) {

                                _nextRoundQualificationPool2.setVisibility(View.GONE);
                            }

                            // Two qualifiers are needed, and only the buttons of pools 1 and 2 are
                            // hidden here. Once two are chosen, the final is built straight from
                            // the first two picks, without a spinner step.
                            int teamsForFinals = 2;

                            boolean canProceedToFinal = tournament.getTournamentMode().equalsIgnoreCase("buddy")
                                    ? selectedBuddies.size() == teamsForFinals : allSelectedTeams.size() == teamsForFinals;

                            if (!canProceedToFinal) {

                                return;
                            }

                            _nextRoundQualificationFinal.setText("Save");
                            _nextRoundQualificationFinal.setVisibility(View.GONE);

                            submitFinalMatch("select");
                        }
                    }
                }
            }
        }
    }
    /**
     * Stores the host context used for intents, inflaters, dialogs and Glide. Android calls this
     * before onCreateView, so the field is set by the time the views are built.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Fills and saves the final. With select, the first two accumulated qualifiers become its two
     * sides, so at least two must exist. Otherwise the winners of the first two semi finals are
     * used. The whole OrganizedMatches is then saved. Only a 200 status whose value is success,
     * ignoring case, shows the final and, once per instance, saves it alone under Finals.
     */
    public final void submitFinalMatch(String arrangedBy) {

        if(arrangedBy.equalsIgnoreCase("select")) {

            // Putting the constant first means a null tournament mode gives no
            // NullPointerException and is treated as team mode.
            if("buddy".equalsIgnoreCase(tournament.getTournamentMode())) {

                finalMatch.setFirstId(selectedBuddies.get(0).getContactNo());
                finalMatch.setSecondId(selectedBuddies.get(1).getContactNo());
            } else {

                finalMatch.setFirstId(allSelectedTeams.get(0).getTeamId());
                finalMatch.setSecondId(allSelectedTeams.get(1).getTeamId());
            }
        } else {

            // Semi final winners are read by position: index 0 supplies the first side and index 1
            // the second.
            finalMatch.setFirstId(semiFinalMatches.get(0).getWinnerId());
            finalMatch.setSecondId(semiFinalMatches.get(1).getWinnerId());
        }

        StringBuilder builder = new StringBuilder();
        UiHelper.appendTournamentKey(tournament, builder, "-");
        // The id is the tournament key appended by UiHelper, then both ids and -3. With ids a and
        // b, the text a-b--3 follows the key, because append(-3) comes after a dash.
        finalMatch.setMatchId(builder
                .append(finalMatch.getFirstId()).append("-").append(finalMatch.getSecondId()).append("-")
                .append(-3).toString());

        // The final is written back into the shared structure, so the saved object and later
        // redraws see the new participants.
        organizedMatches.setFinals(finalMatch);

        // A one-element list for the Finals save, built before the asynchronous call so the
        // callback sends this same final object.
        List<Matches> submitFinals = new ArrayList<>();
        submitFinals.add(finalMatch);

        SportsApiCalls.saveOrganizedMatches(tournament.getTournamentId(), organizedMatches, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject data) {
                // A response without statusDetails, a non-200 code, or a failure leaves the screen
                // unchanged and finalsSubmitted unset.
                if(data.has("statusDetails")) {

                    int code = data.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String value = data.getAsJsonObject("statusDetails").get("value").getAsString();

                    if(code == 200 && value.equalsIgnoreCase("success")) {

                        showFinalMatch();

                        // The result of the Finals save is ignored either way. finalsSubmitted is
                        // set right after that save starts, not when it succeeds.
                        if(!finalsSubmitted) {

                            SportsApiCalls.saveTournamentMatches(tournament.getTournamentId(), "Finals", submitFinals, new ResponseListener() {
                                @Override
                                public void onFailure(Throwable error) {
                                }
                                @Override
                                public void onSuccess(JsonObject data) {

                                }
                            });
                        }

                        finalsSubmitted = true;
                    }
                }
            }

            @Override
            public void onFailure(Throwable error) {
            }
        });
    }

    /**
     * Sets a participant's name and picture by id. In buddy mode an unknown contact leaves both
     * views as they were. Otherwise UiHelper.showUserNameAndPic always runs first, and a
     * gender-based default avatar is used when it returns null or the profile picture is empty. In
     * team mode, an unknown team, a null helper result or an empty icon all give the team
     * placeholder.
     */
    public final void bindParticipant(TextView participantName, CircleImageView profilePic, String id, String tournamentMode) {

        if("buddy".equalsIgnoreCase(tournamentMode)) {

            User user = findUserByContact(id);

            if(user == null) {

                return;
            }

            // Because || short-circuits, getProfilePic is read only when the helper returned
            // non-null, and it must not be null, since isEmpty is called on it.
            if(UiHelper.showUserNameAndPic(user, participantName) == null || user.getProfilePic().isEmpty()) {

                // Any gender other than Male, ignoring case, gets the female avatar. A null gender
                // would throw here.
                profilePic.setImageResource(user.getGender().equalsIgnoreCase("Male")
                ? R.drawable.male_profile_avator_black_24dp :R.drawable.female_profile_avator_black_24dp);
            } else {

                // Glide is given the application context, so the image request follows the
                // application's lifecycle rather than this fragment's.
                Glide.with(context.getApplicationContext()).load(user.getProfilePic()).into(profilePic);
            }
        } else {

            Team team = findTeamById(id);

            // A missing team short-circuits before the helper runs, so its name view is not
            // written, but the picture still gets the placeholder.
            if(team == null || UiHelper.showTeamNameAndIcon(team, participantName) == null
                    || TextUtils.isEmpty(team.getTeamIcon())) {

                profilePic.setImageResource(R.drawable.team_icon_black_24dp);
            } else {

                Glide.with(context.getApplicationContext()).load(team.getTeamIcon()).into(profilePic);
            }
        }
    }

    /**
     * Linear scan that returns the first team whose id equals teamId. A null or empty list, or no
     * match, gives null. Every stored team needs a non-null id because equals is called on it,
     * while a null teamId simply never matches.
     */
    public Team findTeamById(String teamId) {

        if(allTeams != null && !allTeams.isEmpty()) {

            for(Team team : allTeams) {

                if(team.getTeamId().equals(teamId)) {

                    return team;
                }
            }
        }

        return null;
    }

    /**
     * Same scan over allUsers, keyed by contact number. If two users share a contact number, the
     * one earlier in the list wins.
     */
    public User findUserByContact(String contactNo) {

        if(allUsers != null && !allUsers.isEmpty()) {

            for(User user : allUsers) {

                if(user.getContactNo().equals(contactNo)) {

                    return user;
                }
            }
        }

        return null;
    }
}
