/*
 * Lets a user end a demo tournament match by choosing a winner and submitting the score, and can
 * start or stop a live broadcast of that match through the base broadcast activity. onCreate reads
 * the match and tournament ids from the intent, then requests the tournament schedule with a load
 * callback that is given this activity. A winner picked in the search dialog is written into the
 * scorecard, and confirming the end-event dialog sends the scorecard to the server through a save
 * callback. The activity relies on the base class for the context, the loading dialog, the idle
 * flag and the broadcast controls.
 */
package com.caltazo.ssp.scoring.tournaments.demos.update;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.scores.d102.D102ScoreCard;
import com.caltazo.ssp.models.scores.tournament.TournamentScore;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.fixtures.Fixture;
import com.caltazo.ssp.models.tournaments.fixtures.FixturePair;
import com.caltazo.ssp.models.users.User;
import app.network.callbacks.SportsApiCalls;
import app.broadcast.player.BroadcastActivity;
import scoring.update.callbacks.TT1D102MatchSaveCallback;
import scoring.update.callbacks.TT1D102TournamentLoadCallback;
import app.scoring.savers.FixtureResultHandler;
import app.ui.search.UsersSearchDialog;
import app.util.AppUtils;

import ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat;

import java.util.ArrayList;
import java.util.List;

/*
 * page that allows user to update the score of the demo match
 */

public class DUpdateTT1D102ScoreActivity extends BroadcastActivity {

    //variables for storing data
    public List<User> users;
    /**
     * This list is created empty in onCreate and is not otherwise read or written in this class.
     */
    public List<Team> teams;
    /**
     * The tournament is not assigned in this class; startBroadcast hands it to the base class as
     * the tournament to broadcast.
     */
    public Tournaments tournament;

    @BindView(R.id.selectWinner)
    public EditText _selectWinner;
    @BindView(R.id.submitEvent)
    public Button _submitEvent;

    /**
     * Source list for the winner search dialog; onCreate creates it empty and this class never
     * adds to it.
     */
    public ArrayList<User> winnerCandidates;

    public String matchId;

    /**
     * Collects the chosen winner's id, and is attached to tournamentScore only when the winner is
     * declared.
     */
    public D102ScoreCard scoreCard;

    public Fixture fixture;

    public TournamentScore tournamentScore;

    public FixtureResultHandler tournamentState;
    /**
     * Handed to the base class's fixturePair in startBroadcast; nothing in this class assigns it.
     */
    public FixturePair fixturePair2;

    public int matchIndex = 0;

    public int poolNo = 0;

    /**
     * Defaults to -1 when the intent carries no pairId extra; poolNo defaults to 0.
     */
    public int pairId = -1;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        //layout
        setContentView(R.layout.activity_update_tt1_d102_score);
        //butterknife library for view injection
        ButterKnife.bind(this);
        //prevent keyboard pop-up if clicked by user
        _selectWinner.setKeyListener(null);
        //initializing instance variables
        users = new ArrayList<>();
        winnerCandidates = new ArrayList<>();
        teams = new ArrayList<>();
        tournamentScore = new TournamentScore();
        scoreCard = new D102ScoreCard();
        //collect data from intent
        if (getIntent() != null) {
            if (getIntent().getStringExtra("matchId") != null) {
                matchId = getIntent().getStringExtra("matchId");
            }
            // If the intent has no matchId extra, matchId stays null and a null id is stored.
            tournamentScore.setMatchId(matchId);
            poolNo = getIntent().getIntExtra("poolNo", 0);
            pairId = getIntent().getIntExtra("pairId", -1);
            // The loading dialog and the schedule request happen only when a tournamentId extra is
            // present; without one, nothing is fetched.
            if (getIntent().getStringExtra("tournamentId") != null) {
                String tournamentId = getIntent().getStringExtra("tournamentId");
                tournamentScore.setTournamentId(tournamentId);
                //Show a loading screen
                dialogHelper.show("Initializing...", false);
                //get list of fixtures
                SportsApiCalls.fetchTournamentSchedule(tournamentId, new TT1D102TournamentLoadCallback(this));
            }
        }

    }

    @OnClick(R.id.startBroadcast)
    public void startBroadcast(View v) {
        // The base class's tournament and pair are set before starting or stopping, so the
        // broadcast carries this match's data. The flag passed is the negation of idle as it
        // stands after toggle has run.
        super.toggle(v);
        //Set the tournament to broadcast
        super.tournaments = tournament;
        fixturePair = fixturePair2;
        startOrStopBroadcast(!idle);
    }

    public void showSaveResult(String status) {
        // The status must not be null. Only "error", ignoring case, counts as failure; any other
        // value shows the success message and closes the screen.
        if (status.equalsIgnoreCase("error")) {
            Toast.makeText(context, "Unable to save record.\n Please try again", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, "Match score saved", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @OnClick(R.id.submitEvent)
    public void onClickedSubmitEvent() {
        // The literal text "Select Winner" means no winner has been picked yet. onWinnerSelected
        // replaces it with the winner's name, which unblocks the confirmation dialog.
        if (_selectWinner.getText().toString().equals("Select Winner")) {
            Toast.makeText(context, "Please select winner", Toast.LENGTH_SHORT).show();
        } else {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.title("End Event").content("Ending event will declare the winner and you will no longer be available to edit.")
                    .positiveText("Confirm")
                    .negativeText("Decline")
                    .onPositive((dialog, which) -> declareWinner(dialog, which))
                    .onNegative(DUpdateTT1D102ScoreActivity::onDeclineSelected)
                    .show();
        }
    }

    @OnClick(R.id.selectWinner)
    public void onSelectWinnerCLicked() {
        UsersSearchDialog<User> dialog = new UsersSearchDialog<>(this, "Winner Selection", "Search winner...", null, winnerCandidates, (dialog1, item, position) -> {
            onWinnerSelected(dialog1, item, position);
        });
        dialog.show();
    }

    public static void onDeclineSelected(MaterialDialog dialog, DialogAction dialogAction) {
        //nothing to do when the user declines
    }

    /**
     * The scorecard, now holding the winner id, is attached first, then broadcasting is stopped,
     * and only then is the update request sent. The save callback receives this activity.
     */
    public void declareWinner(MaterialDialog dialog, DialogAction dialogAction) {
        dialogHelper.show("Declaring winner...", false);
        tournamentScore.setD102ScoreCard(scoreCard);
        super.startOrStopBroadcast(false);
        //Make request to end the event
        SportsApiCalls.updateTournamentScore(tournamentScore, new TT1D102MatchSaveCallback(this));
    }

    public void onWinnerSelected(BaseSearchDialogCompat dialog, User item, int position) {
        _selectWinner.setText(AppUtils.capitalizeWords(item.getName()));
        // The winner is identified by contact number, while the field shows the user's name with
        // each word capitalized.
        scoreCard.setWinnerId(item.getContactNo());
        dialog.dismiss();
    }


}
