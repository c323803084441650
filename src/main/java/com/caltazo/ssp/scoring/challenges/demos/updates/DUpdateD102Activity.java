/*
 * Records the winner of a challenge between its first two accepted players, with broadcasting
 * taken from BroadcastActivity. onCreate reads the challenge, users and teams from the intent
 * extras; for a non-team challenge it fills the score card with the two players and saves an
 * initial score. The winner is picked in a search dialog over those two users, and submitting asks
 * for confirmation. declareWinner then stops the broadcast and saves the score with the winner
 * through D102MatchEndCallback. challengeScore and scoreCard live for the whole screen and are
 * shared by these steps.
 */
package com.caltazo.ssp.scoring.challenges.demos.updates;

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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.challenges.Challenge;
import com.caltazo.ssp.models.scores.challenge.ChallengeScore;
import com.caltazo.ssp.models.scores.d102.D102ScoreCard;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import app.network.callbacks.SportsApiCalls;
import app.scoring.callbacks.D102EmptyCallback;
import app.scoring.callbacks.D102MatchEndCallback;
import app.broadcast.player.BroadcastActivity;
import app.ui.search.UsersSearchDialog;
import app.ui.util.UiHelper;
import app.util.AppUtils;
import ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class DUpdateD102Activity extends BroadcastActivity {

    /**
     * Challenge from the intent; it is also copied into the inherited challenge field, and
     * startBroadcast copies it there again before each broadcast call.
     */
    public Challenge challenge3;

    /**
     * Sent to the server at creation and at the end; its match id and challenge id are both set to
     * the challenge id.
     */
    public ChallengeScore challengeScore;

    /**
     * Holds the two player ids and, after a selection, the winner id; it is attached to
     * challengeScore before each save.
     */
    public D102ScoreCard scoreCard;

    public List<User> users;

    /**
     * Only these users are offered in the winner search; the list stays empty for team challenges
     * or when no challenge was passed.
     */
    public ArrayList<User> selectableUsers;

    @BindView(R.id.selectWinner)
    public EditText _selectWinner;

    @BindView(R.id.submitEvent)
    public Button _submitEvent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_update_d102);
        ButterKnife.bind(this);
        // A null key listener stops keyboard input, so the field text changes only through
        // onWinnerSelected; clicks still open the search dialog.
        _selectWinner.setKeyListener(null);
        // The collections start empty so that a missing bundle leaves a screen with nothing to
        // pick rather than null lists.
        users = new ArrayList();
        selectableUsers = new ArrayList<>();
        List<Team> teams = new ArrayList<>();
        challengeScore = new ChallengeScore();
        scoreCard = new D102ScoreCard();
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                challenge = challenge3 = (Challenge) bundle.getSerializable("challenge");
                if (challenge3 != null) {
                    challengeScore.setMatchId(challenge3.getChallengeId());
                    challengeScore.setChallengeId(challenge3.getChallengeId());
                }
                Type userslist = new TypeToken<List<User>>() {
                }.getType();

                String stringUser = UiHelper.readBundleString(bundle, "users");
                // Gson returns null for a null string, so users may be null here;
                // findUserByContactNo treats that as having no users.
                users = new Gson().fromJson(stringUser, userslist);

                Type teamslist = new TypeToken<List<Team>>() {
                }.getType();
                String stringTeams = bundle.getString("teams");
                teams = new Gson().fromJson(stringTeams, teamslist);

            }
            // This runs only when a challenge was passed in. It
            // assumes the accepted list has at least two entries and both numbers match a user in
            // users.
            if (challenge3 != null && !(challenge3.getChallengeType().equalsIgnoreCase("team"))) {
                User user1 = findUserByContactNo(challenge3.getAccepted().get(0));
                User user2 = findUserByContactNo(challenge3.getAccepted().get(1));
                selectableUsers.add(user1);
                selectableUsers.add(user2);
                List<String> challengeMembers = new ArrayList<>();
                challengeMembers.add(user1.getContactNo());
                challengeMembers.add(user2.getContactNo());
                // The ids follow the order of the accepted list, first accepted first.
                scoreCard.setIds(challengeMembers);

                challengeScore.setD102ScoreCard(scoreCard);
                // Saving at this point registers both players before any winner is chosen; the
                // response goes to D102EmptyCallback.
                SportsApiCalls.saveChallengeScore(challengeScore, new D102EmptyCallback(DUpdateD102Activity.this));
            }
        }
    }

    @OnClick
    public void startBroadcast(View view) {
        // The view is toggled first, then challenge is reset from challenge3, and the broadcast
        // call gets the inverse of the inherited idle flag.
        super.toggle(view);
        challenge = challenge3;
        startOrStopBroadcast(!idle);
    }

    /**
     * Linear scan that returns the first user whose contact number matches exactly; returns null
     * when the list is null or empty or nothing matches.
     */
    public User findUserByContactNo(String contactNo) {
        if (users == null || users.isEmpty()) {
            return null;
        }
        for (User user : users) {
            if (user.getContactNo().equals(contactNo)) {
                return user;
            }
        }
        return null;
    }

    public void declareWinner(MaterialDialog dialog, DialogAction which) {

        // The loading dialog goes up before any work starts.
        dialogHelper.showLoadingDialog("Declaring winner...", false);

        // Attaching the card again makes the save carry the winner id set in onWinnerSelected
        // after onCreate's first save.
        challengeScore.setD102ScoreCard(scoreCard);
        // The broadcast is stopped before the asynchronous save, so it ends whatever the save's
        // outcome.
        super.startOrStopBroadcast(false);
        SportsApiCalls.saveChallengeScore(challengeScore, new D102MatchEndCallback(DUpdateD102Activity.this));
    }

    /**
     * Does nothing, so declining just closes the dialog and leaves the event open with the current
     * selection kept.
     */
    public static void onDeclined(MaterialDialog dialog, DialogAction which) {
    }

    @OnClick(R.id.submitEvent)
    void onClickedSubmitEvent(View view) {
        // The literal text "Select Winner" counts as no choice made; any other text is taken as a
        // chosen winner.
        if(_selectWinner.getText().toString().equals("Select Winner")){
            Toast.makeText(context,"Please select winner",Toast.LENGTH_SHORT).show();
        }else{
            // Only the Confirm path calls declareWinner; Decline goes to onDeclined.
            new MaterialDialog.Builder(DUpdateD102Activity.this)
                    .title("End Event")
                    .content("Ending event will declare the winner and you will no longer be available to edit.")
                    .positiveText("Confirm")
                    .negativeText("Decline")
                    .onPositive((dialog, which) -> {
                        declareWinner(dialog, which);
                    })
                    .onNegative(DUpdateD102Activity::onDeclined)
                    .show();
        }
    }


    @OnClick(R.id.selectWinner)
    void onSelectWinnerCLicked(View view) {
        // The search runs over selectableUsers, and the chosen item is forwarded to
        // onWinnerSelected.
        new UsersSearchDialog<User>(DUpdateD102Activity.this, "Winner Selection", "Search winner...", null, selectableUsers,
                (dialog, item, position) -> onWinnerSelected(dialog, item, position)).show();
    }

    /**
     * Shows the capitalized name and stores the contact number as the winner id; a later selection
     * overwrites both.
     */
    public void onWinnerSelected(BaseSearchDialogCompat selectionDialog, User item, int position) {
        _selectWinner.setText(AppUtils.capitalizeWords(item.getName()));
        scoreCard.setWinnerId(item.getContactNo());
        selectionDialog.dismiss();
    }
}
