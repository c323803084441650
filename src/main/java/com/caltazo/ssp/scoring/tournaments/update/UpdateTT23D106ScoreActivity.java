/*
 * Runs the live scoring screen for one tournament match, where two sides, held as the "by" and
 * "to" team score cards and drawn on the left and right, collect goals and yellow or red cards. A
 * tap goes through addScore, which numbers the event with strokeNo, appends it to that side's
 * player list and posts the whole TournamentScore. A success reply then triggers loadMatchScore,
 * which pulls the stored score back and rebuilds both lists, so after each successful save the
 * screen shows the server's copy. Undo, card picking and result submission all edit the shared
 * tournamentScore, d106ScoreCard and the two team cards before posting them. The final result path
 * also stops streaming, records the winner through matchResultUpdater and closes the screen.
 */
package com.caltazo.ssp.scoring.tournaments.update;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.util.UiHelper;
import app.scoring.matches.MatchResultUpdater;
import app.scoring.matches.callbacks.MatchSaveCallback;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.broadcast.live.BroadcastActivity;
import app.scoring.callbacks4.ScoreCardLoadCallback;
import app.scoring.callbacks4.TT23D106SaveCallback;
import app.scoring.callbacks4.Tt23D106ProgressCallback;
import app.scoring.callbacks4.Tt23D106SaveScoreCallback;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.caltazo.ssp.BuddiesProfileActivity;
import com.caltazo.ssp.MyProfileActivity;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.scores.d106.D106ScoreCard;
import com.caltazo.ssp.models.scores.d106.PlayerScores;
import com.caltazo.ssp.models.scores.d106.TeamScoreCard;
import com.caltazo.ssp.models.scores.tournament.TournamentScore;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.matches.tt23.Matches;
import com.caltazo.ssp.models.tournaments.matches.tt23.OrganizedMatches;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Extends BroadcastActivity, so the inherited streaming controls, context, dialogHelper and
 * currentUser are used throughout alongside the scoring state below.
 */
public class UpdateTT23D106ScoreActivity extends BroadcastActivity {

    @BindView(R.id.team1Action)
    public ImageView _teamLeftAction;
    @BindView(R.id.team2Action)
    public ImageView _teamRightAction;
    @BindView(R.id.undo_action)
    public Button _undoAction;
    @BindView(R.id.teamNameLeft)
    public TextView _teamNameLeft;
    @BindView(R.id.teamNameRight)
    public TextView _teamNameRight;
    @BindView(R.id.teamLeftLabel)
    public TextView _teamLeftLabel;
    @BindView(R.id.teamRightLabel)
    public TextView _teamRightLabel;
    @BindView(R.id.card1Action)
    public ImageView _cardLeftAction;
    @BindView(R.id.card2Action)
    public ImageView _cardRightAction;
    @BindView(R.id.teamLeftGoals)
    public TextView _teamLeftGoals;
    @BindView(R.id.teamRightGoals)
    public TextView _teamRightGoals;
    @BindView(R.id.matchTimer)
    public TextView _matchTimer;

    @BindView(R.id.playersScoreListLeft)
    public RecyclerView _leftTeamPlayersScore;

    @BindView(R.id.playersScoreListRight)
    public RecyclerView _rightTeamPlayersScore;

    /**
     * Match whose winner id is passed to matchResultUpdater when the result is submitted without
     * the preview dialog; it is also handed to the broadcast as its match.
     */
    public Matches match;
    public List<Team> teams;

    public Team leftTeam, rightTeam;

    /**
     * Both ids come from the launching intent and are copied into every TournamentScore this
     * screen builds, so the server can tell which match a score belongs to.
     */
    public String matchId, tournamentId;
    /**
     * Running count of recorded events: addScore adds one before tagging the new entry, each undo
     * takes one off, and loadMatchScore resets it to the stored value.
     */
    public int strokeNo;
    /**
     * Read from the intent with 0 as the default when the extra is absent.
     */
    public int poolNo = 0;

    /**
     * Player directory searched by findUserByContact and getUsersByContacts; player rows whose
     * contact is not found here are drawn without a name or picture.
     */
    public List<User> teamUsers;

    /**
     * Pickable players for the card dialog: AssignCardAdapter shows byUsers for the "by" side and
     * toUsers otherwise.
     */
    public ArrayList<User> byUsers, toUsers = null;
    /**
     * Defaults to -1 when the intent has no formatType extra; passed unchanged to
     * matchResultUpdater.
     */
    public int formatType = -1;

    /**
     * Shared score payload: every submit path posts this object, and loadMatchScore replaces it
     * with the parsed server copy.
     */
    public TournamentScore tournamentScore;
    public D106ScoreCard d106ScoreCard;

    /**
     * Running cards for the left ("by") and right ("to") sides; they must stay non-null because
     * addScore and the undo dialog read and write their goals directly, which is why
     * loadMatchScore puts in fresh cards when the server has none.
     */
    public TeamScoreCard byTeamScoreCard, toTeamScoreCard;

    /**
     * Merged one-row-per-player lists that AssignCardAdapter scans for cards already given;
     * loadMatchScore only rebuilds them when the tournament's sport is football.
     */
    public List<PlayerScores> byPlayerScores, toPlayerScores;

    public MatchResultUpdater matchResultUpdater;


    /**
     * Its sport name decides in loadMatchScore whether player entries are merged, so it must be
     * set before a score reply with player entries arrives.
     */
    public Tournaments tournament6;

    public OrganizedMatches organizedMatches;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait, so a rotation does not recreate the activity and lose the
        // in-memory score state.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_update_tt23_d106_score);

        ButterKnife.bind(this);

        tournamentScore = new TournamentScore();
        teamUsers = new ArrayList<>();
        teams = new ArrayList<>();
        byUsers = new ArrayList<>();
        toUsers = new ArrayList<>();
        byTeamScoreCard = new TeamScoreCard();
        toTeamScoreCard = new TeamScoreCard();

        byPlayerScores = new ArrayList<>();
        toPlayerScores = new ArrayList<>();

        // The two player lists get separate layout managers; a RecyclerView cannot share one
        // LayoutManager with another.
        LinearLayoutManager leftLayoutManager = new LinearLayoutManager(context);
        _leftTeamPlayersScore.setLayoutManager(leftLayoutManager);
        // Fixed size tells RecyclerView that adapter changes do not resize the list itself, which
        // avoids full relayouts when a new adapter is set on each reload.
        _leftTeamPlayersScore.setHasFixedSize(true);

        LinearLayoutManager rightLayoutManager = new LinearLayoutManager(context);
        _rightTeamPlayersScore.setLayoutManager(rightLayoutManager);
        _rightTeamPlayersScore.setHasFixedSize(true);

        if (getIntent() != null) {
            // matchId stays null if the extra is missing, and that null is still copied into
            // tournamentScore on the next line.
            if (getIntent().getStringExtra("matchId") != null)
                matchId = getIntent().getStringExtra("matchId");

            tournamentScore.setMatchId(matchId);

            // Integer extras fall back to 0 for poolNo and -1 for formatType when they were not
            // put in the intent.
            poolNo = getIntent().getIntExtra("poolNo", 0);
            formatType = getIntent().getIntExtra("formatType", -1);

            // With no tournamentId nothing is fetched, so no progress dialog is shown and the
            // screen keeps its empty state.
            if (getIntent().getStringExtra("tournamentId") != null) {
                tournamentId = getIntent().getStringExtra("tournamentId");
                tournamentScore.setTournamentId(tournamentId);

                if (tournamentId != null) {
                    //Show Loader
                    dialogHelper.showProgress("Initializing...", false);

                    //Get Tournament Details
                    SportsApiCalls.fetchTournamentGroups(tournamentId, new ScoreCardLoadCallback(this));
                }

            }

        }

    }

    /**
     * Asks to confirm removal of one recorded event and, on Ok, takes it out of its side's list
     * and posts the reduced score. The action decides the side: "challengedBy" edits
     * byTeamScoreCard, "challengedTo" edits toTeamScoreCard, and any other value just closes the
     * dialog. teamPlayerScores is modified in place and then stored as that side's list.
     */
    public void showUndoDialog(final List<PlayerScores> teamPlayerScores, final PlayerScores playerScores, final String action) {

        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);

        // Not cancelable by back or outside touch, so the dialog only closes through its buttons
        // or the callbacks it is passed to.
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);
        builder.customView(R.layout.custom_undo_dialog, true);

        builder.positiveText("Ok");
        builder.negativeText("Cancel");

        MaterialDialog dialog = builder.build();
        View view = dialog.getCustomView();

        final DotProgressBar dotProgressBar = (DotProgressBar) view.findViewById(R.id.dotProgress);

        // Listeners are attached once the dialog is showing, when its action buttons exist;
        // replacing the Ok button's click listener stops the dialog from closing on tap, so it
        // stays open with the progress dots while the request runs.
        dialog.setOnShowListener(dialog1 -> {

            View button = dialog.getActionButton(DialogAction.POSITIVE);
            View negativeButton = dialog.getActionButton(DialogAction.NEGATIVE);

            button.setOnClickListener(v -> {

                // Disabling Ok stops a second tap from posting the same undo twice.
                v.setEnabled(false);
                dotProgressBar.setVisibility(View.VISIBLE);

                if (action.equals("challengedBy")) {

                    // Goal points of the removed event come off the side total: with 3 goals,
                    // undoing a goal (1 point) leaves 2, while undoing a card (0 points) leaves 3.
                    byTeamScoreCard.setTeamGoals(byTeamScoreCard.getTeamGoals() - playerScores.getGoalPoints());

                    // List remove drops the first element equal to playerScores, so the object
                    // passed in must match an entry of this list.
                    teamPlayerScores.remove(playerScores);
                    byTeamScoreCard.setPlayerScores(teamPlayerScores);

                    if (d106ScoreCard == null)
                        d106ScoreCard = new D106ScoreCard();

                    // Pre-decrement stores the already lowered count: a strokeNo of 5 becomes 4
                    // both in the field and on the card.
                    d106ScoreCard.setStrokeNo(--strokeNo);
                    d106ScoreCard.setByTeamScoreCard(byTeamScoreCard);

                    tournamentScore.setD106ScoreCard(d106ScoreCard);
                    // The dialog is passed to the callback along with this activity, as nothing
                    // here closes it after the post.
                    Tt23D106ProgressCallback saveScoreCallback = new Tt23D106ProgressCallback(this, dialog);

                    SportsApiCalls.submitTournamentScore(tournamentScore, saveScoreCallback);

                } else if (action.equals("challengedTo")) {

                    toTeamScoreCard.setTeamGoals(toTeamScoreCard.getTeamGoals() - playerScores.getGoalPoints());

                    teamPlayerScores.remove(playerScores);
                    toTeamScoreCard.setPlayerScores(teamPlayerScores);

                    if (d106ScoreCard == null)
                        d106ScoreCard = new D106ScoreCard();

                    // Same decrement as the "by" branch, done as a separate step before it is
                    // stored.
                    strokeNo--;

                    d106ScoreCard.setToTeamScoreCard(toTeamScoreCard);
                    d106ScoreCard.setStrokeNo(strokeNo);

                    tournamentScore.setD106ScoreCard(d106ScoreCard);
                    // The "to" side posts through a different callback class than the "by" side,
                    // again given the dialog.
                    TT23D106SaveCallback saveScoreCallback = new TT23D106SaveCallback(this, dialog);

                    SportsApiCalls.submitTournamentScore(tournamentScore, saveScoreCallback);

                } else
                    dialog.dismiss();

            });

            // Cancel only closes the dialog; nothing has been changed at that point.
            negativeButton.setOnClickListener(v -> dialog.dismiss());

        });

        dialog.show();

    }

    /**
     * Opens a cancelable player picker for giving a card; action selects the side and is passed
     * through AssignCardAdapter to addScore when a card is tapped.
     */
    public final void showAssignCardDialog(final String action) {

        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);

        builder.customView(R.layout.assign_card_layout, true);
        builder.cancelable(true);
        builder.canceledOnTouchOutside(true);

        //Create a New Dialog from Builder
        MaterialDialog dialog = builder.build();

        final RecyclerView playerRecyclerView = dialog.getCustomView().findViewById(R.id.playerRecyclerView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        playerRecyclerView.setLayoutManager(layoutManager);

        // The adapter gets the dialog so a card tap can close it before the score is posted.
        RecyclerView.Adapter adapter = new AssignCardAdapter(action, context, dialog);
        adapter.notifyDataSetChanged();

        playerRecyclerView.setAdapter(adapter);

        dialog.show();

    }

    public static void onDialogAction(MaterialDialog dialog, DialogAction which) {

    }

    /**
     * Returns the teamUsers whose contact number appears in contactNos, in teamUsers order; an
     * empty list comes back when teamUsers is null or empty. Matching is exact, so numbers that
     * differ in case or formatting do not match.
     */
    public List<User> getUsersByContacts(List<String> contactNos) {

        ArrayList<User> users = new ArrayList<>();
        if (teamUsers != null && !teamUsers.isEmpty()) {

            for (User user : teamUsers) {

                if (contactNos.contains(user.getContactNo()))
                    users.add(user);
            }
        }

        return users;
    }

    /**
     * Starts a fresh TournamentScore holding only the ids and the current team cards, with no
     * stroke count set on the scorecard, and posts it; loadMatchScore calls this when the server
     * has no score yet, and a success reply reloads the match.
     */
    public void createAndSubmitScore() {
        tournamentScore = new TournamentScore();
        tournamentScore.setMatchId(matchId);
        tournamentScore.setTournamentId(tournamentId);

        D106ScoreCard scoreCard = new D106ScoreCard();
        scoreCard.setByTeamScoreCard(byTeamScoreCard);
        scoreCard.setToTeamScoreCard(toTeamScoreCard);

        tournamentScore.setD106ScoreCard(scoreCard);
        submitScore(tournamentScore);
    }

    /**
     * Posts the given score and blocks all scoring input until a reply or failure arrives, so taps
     * cannot queue events against a score that is still being saved.
     */
    public void submitScore(TournamentScore tournamentScore) {

        _teamLeftAction.setEnabled(false);
        _teamRightAction.setEnabled(false);
        _cardRightAction.setEnabled(false);
        _cardLeftAction.setEnabled(false);
        _undoAction.setEnabled(false);

        // Only the two goal buttons change look; the card and undo buttons are just disabled.
        _teamRightAction.setBackgroundResource(R.drawable.round_dark_grey_button);
        _teamLeftAction.setBackgroundResource(R.drawable.round_dark_grey_button);

        SportsApiCalls.submitTournamentScore(tournamentScore, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject assetObject) {
                enableScoreButtons();

                if (assetObject.has("statusDetails")) {

                    JsonObject statusDetails = assetObject.getAsJsonObject("statusDetails");

                    // Reads statusDetails code and value directly, so a reply holding
                    // statusDetails without either field would throw here rather than be skipped.
                    int code = statusDetails.get("code").getAsInt();
                    String botResponse = statusDetails.get("value").getAsString();

                    // Every reply brings the buttons back; the screen reloads only on code 200
                    // with value "success".
                    if (code == 200 && botResponse.equalsIgnoreCase("success")) {
                        loadMatchScore();
                    }

                }

            }

            @Override
            public void onFailure(Throwable throwable) {
                enableScoreButtons();
            }
        });

    }

    /**
     * Posts the final result. With hasShowDialog true it first shows the team cards as a preview
     * where Edit backs out and Submit posts through Tt23D106SaveScoreCallback. With false it posts
     * at once, and on success also records the match winner before closing the screen.
     */
    public void submitResult(List<TeamScoreCard> teamScoreCards, boolean hasShowDialog) {

        if (hasShowDialog) {

            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);

            builder.cancelable(false);
            builder.canceledOnTouchOutside(false);
            builder.customView(R.layout.winner_confirmation_dialog, true);

            //Create a New Dialog from Builder
            MaterialDialog dialog = builder.build();
            View dialogView = dialog.getCustomView();

            RecyclerView winnerRecyclerView = dialogView.findViewById(R.id.winnerRecyclerView);
            Button edit = dialogView.findViewById(R.id.edit);
            Button submit = dialogView.findViewById(R.id.submit);

            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            winnerRecyclerView.setLayoutManager(layoutManager);
            // teamScoreCards is the list shown in the preview; the posted payload is built from
            // the by and to cards, not from this list.
            winnerRecyclerView.setHasFixedSize(true);

            winnerRecyclerView.setAdapter(new WinnerPreviewAdapter(teamScoreCards));

            edit.setOnClickListener(v -> {
                dialog.dismiss();
            });

            submit.setOnClickListener(v -> {

                dialog.dismiss();
                // The preview is closed before the progress dialog so the two are not shown
                // together.
                dialogHelper.showProgress("Submitting result...", false);

                if (d106ScoreCard == null)
                    d106ScoreCard = new D106ScoreCard();

                d106ScoreCard.setByTeamScoreCard(byTeamScoreCard);
                d106ScoreCard.setToTeamScoreCard(toTeamScoreCard);
                tournamentScore.setD106ScoreCard(d106ScoreCard);

                // Unlike the direct path below, this branch does not stop streaming or call
                // matchResultUpdater here; what follows the save is left to the callback.
                Tt23D106SaveScoreCallback saveScoreCallback = new Tt23D106SaveScoreCallback(this);

                SportsApiCalls.submitTournamentScore(tournamentScore, saveScoreCallback);
            });

            dialog.show();

        } else {

            // The progress dialog is not cancelable, so every reply branch below must dismiss it.
            dialogHelper.showProgress("Submitting result...", false);

            if (d106ScoreCard == null)
                d106ScoreCard = new D106ScoreCard();

            d106ScoreCard.setByTeamScoreCard(byTeamScoreCard);
            d106ScoreCard.setToTeamScoreCard(toTeamScoreCard);

            tournamentScore.setD106ScoreCard(d106ScoreCard);

            // Streaming stops before the request, whatever its outcome.
            super.setStreaming(false);

            SportsApiCalls.submitTournamentScore(tournamentScore, new ResponseListener() {
                @Override
                public void onSuccess(JsonObject assetObject) {

                    if (assetObject.has("statusDetails")) {

                        JsonObject statusDetails = assetObject.getAsJsonObject("statusDetails");

                        int code = statusDetails.get("code").getAsInt();
                        String botResponse = statusDetails.get("value").getAsString();

                        // Only a 200 with value "success" goes on to record the winner; any other
                        // reply or a failure only dismisses the progress and leaves the screen
                        // open.
                        if (code == 200 && botResponse.equalsIgnoreCase("success")) {

                            // Winner id comes from match, so match and organizedMatches must be
                            // set before this path runs; the two zeros are passed through as
                            // given.
                            matchResultUpdater.updateMatchResult(formatType, organizedMatches, match, match.getWinnerId(), 0, 0, new MatchSaveCallback() {
                                @Override
                                public void onSuccess(String message, int poolNo) {

                                    dialogHelper.dismiss();

                                    Toast.makeText(context, "Match score saved", Toast.LENGTH_SHORT).show();

                                    // The screen closes whether the winner update succeeds or
                                    // fails, after the matching toast.
                                    UpdateTT23D106ScoreActivity.this.finish();
                                }

                                @Override
                                public void onFailure(Exception exception) {

                                    dialogHelper.dismiss();
                                    Toast.makeText(context, "Failed to save match result", Toast.LENGTH_SHORT).show();
                                    UpdateTT23D106ScoreActivity.this.finish();
                                }
                            });


                        } else {
                            dialogHelper.dismiss();
                        }

                    } else {
                        dialogHelper.dismiss();
                    }


                }

                @Override
                public void onFailure(Throwable throwable) {
                    dialogHelper.dismiss();
                }
            });
        }

    }

    /**
     * Toggles the inherited broadcast, points it at this screen's tournament and match, then
     * streams only if the toggle left it unpaused; toggle must run first so paused already holds
     * the new state.
     */
    @OnClick(R.id.start_broadcasting)
    public void startBroadcast(View view) {
        super.toggle(view);
        tournament = tournament6;
        matches = match;
        super.setStreaming(!paused);
    }

    /**
     * Stops streaming without changing paused or the assigned tournament and match.
     */
    @OnClick(R.id.end_live)
    public void endBroadcast(View view) {
        super.setStreaming(false);
    }

    /**
     * Records one event for a side and posts it. action "by" in any case selects the left card,
     * anything else the right one. isScore true makes a goal worth 1 point and raises the team
     * total; false makes a 0-point card entry of cardType. Example: with strokeNo 4, a goal for
     * "By" yields entry stroke 5, goal points 1, and the left total rises by 1.
     */
    public final void addScore(String action, String contactNo, boolean isScore, int cardType) {

        // The counter is raised before use, so the first event after a stored count of 0 gets
        // stroke 1.
        strokeNo++;

        PlayerScores playerScores = new PlayerScores();
        playerScores.setUserId(contactNo);
        playerScores.setStrokeNo(strokeNo);

        if (isScore)
            playerScores.setGoalPoints(1);
        else {
            playerScores.setGoalPoints(0);
            playerScores.setCardType(cardType);
        }

        boolean isBy = action.equalsIgnoreCase("by");

        List<PlayerScores> teamPlayerScores = (isBy) ? byTeamScoreCard.getPlayerScores() : toTeamScoreCard.getPlayerScores();

        // A side with no list yet gets a new one, which is then stored back on its card below.
        if (teamPlayerScores == null)
            teamPlayerScores = new ArrayList<>();

        teamPlayerScores.add(playerScores);

        if (isBy) {
            // Cards never change the team total; only goals add to it.
            if (isScore)
                byTeamScoreCard.setTeamGoals(byTeamScoreCard.getTeamGoals() + 1);

            byTeamScoreCard.setPlayerScores(teamPlayerScores);
        } else {
            if (isScore)
                toTeamScoreCard.setTeamGoals(toTeamScoreCard.getTeamGoals() + 1);

            toTeamScoreCard.setPlayerScores(teamPlayerScores);
        }

        // The scorecard is made on first use and then updated in place, keeping the stroke count
        // alongside both team cards.
        if (d106ScoreCard == null)
            d106ScoreCard = new D106ScoreCard();

        d106ScoreCard.setStrokeNo(strokeNo);
        d106ScoreCard.setByTeamScoreCard(byTeamScoreCard);
        d106ScoreCard.setToTeamScoreCard(toTeamScoreCard);

        tournamentScore.setD106ScoreCard(d106ScoreCard);
        submitScore(tournamentScore);

    }

    /**
     * Undoes the input lock set by submitScore, turning the goal buttons green again.
     */
    public void enableScoreButtons() {
        _teamLeftAction.setEnabled(true);
        _teamRightAction.setEnabled(true);
        _cardRightAction.setEnabled(true);
        _cardLeftAction.setEnabled(true);
        _undoAction.setEnabled(true);

        _teamRightAction.setBackgroundResource(R.drawable.round_green_button);
        _teamLeftAction.setBackgroundResource(R.drawable.round_green_button);
    }

    /**
     * Returns a copy of users without anyone who has an entry with card type above 1, meaning a
     * second yellow (2) or red (3). Contacts match case-insensitively; users with only a first
     * yellow or no card stay. Example: A with types 0 and 3, B with type 1 gives [B]. The input
     * list is not changed.
     */
    public final ArrayList<User> removeCardedUsers(List<User> users, List<PlayerScores> playerScores) {

        ArrayList<User> uniqueUsers = new ArrayList<>(users);

        for (User user : users) {

            for (PlayerScores scores : playerScores) {

                if (user.getContactNo().equalsIgnoreCase(scores.getUserId())) {

                    if (scores.getCardType() > 1) {
                        // Removing from the copy while looping over the original avoids a
                        // ConcurrentModificationException; break stops after the first
                        // disqualifying entry for this user.
                        uniqueUsers.remove(user);
                        break;
                    }

                }
            }
        }

        return uniqueUsers;

    }

    /**
     * Loads the saved score and redraws both sides. A null score falls back to
     * createAndSubmitScore, which saves a new score and then loads again; a failure or a
     * non-success reply leaves the stored score untouched.
     */
    public void loadMatchScore() {

        // The reply's score object replaces tournamentScore, d106ScoreCard, both team cards and
        // strokeNo, so any local edits are dropped in favour of the stored ones.
        SportsApiCalls.fetchMatchResult(matchId, tournamentId, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject jsonObject) {

                if (jsonObject.has("statusDetails")) {

                    int code = UiHelper.getNestedJsonInt(jsonObject, "statusDetails", "code");
                    String response = UiHelper.getNestedJsonString(jsonObject, "statusDetails", "value");

                    if (code == 200 && response.equalsIgnoreCase("success")) {

                        Gson gson = new Gson();
                        JsonObject dataObject = jsonObject.getAsJsonObject("data");

                        JsonElement scoreElement = dataObject.get("score");

                        // A null score means none has been saved, which leads to
                        // createAndSubmitScore below; a success reply from that save then calls
                        // this method again.
                        if (!scoreElement.isJsonNull()) {

                            tournamentScore = (TournamentScore) UiHelper.parseJsonField(dataObject, "score", gson, TournamentScore.class);

                            if (tournamentScore != null) {

                                d106ScoreCard = tournamentScore.getD106ScoreCard();

                                if (d106ScoreCard != null) {

                                    byTeamScoreCard = d106ScoreCard.getByTeamScoreCard();
                                    toTeamScoreCard = d106ScoreCard.getToTeamScoreCard();
                                    strokeNo = d106ScoreCard.getStrokeNo();

                                    // A missing side is replaced by an empty card so later goal
                                    // updates have something to add to; its goal view is then left
                                    // as it was.
                                    if (byTeamScoreCard != null) {

                                        UiHelper.showTeamGoals(byTeamScoreCard, _teamLeftGoals);

                                        List<PlayerScores> teamPlayerScores = byTeamScoreCard.getPlayerScores();

                                        if (teamPlayerScores != null) {

                                            // For football, entries are collapsed to one per
                                            // player (goals summed, highest card kept), and the
                                            // merged list is also kept in byPlayerScores for the
                                            // card picker; other sports show the raw entries and
                                            // leave byPlayerScores as it was.
                                            if (tournament6.getSportsName().equalsIgnoreCase("football")) {
                                                byPlayerScores.clear();
                                                byPlayerScores = mergePlayerScores(teamPlayerScores);
                                                teamPlayerScores = byPlayerScores;
                                            }

                                            // Sorting relies on the ordering PlayerScores defines
                                            // for itself, and is done on the list the adapter will
                                            // show.
                                            Collections.sort(teamPlayerScores);
                                            RecyclerView.Adapter scoresAdapter = new LeftPlayersScoreAdapter(teamPlayerScores, context);
                                            scoresAdapter.notifyDataSetChanged();
                                            _leftTeamPlayersScore.setAdapter(scoresAdapter);

                                            _leftTeamPlayersScore.setNestedScrollingEnabled(false);
                                        }

                                    } else
                                        byTeamScoreCard = new TeamScoreCard();

                                    if (toTeamScoreCard != null) {

                                        UiHelper.showTeamGoals(toTeamScoreCard, _teamRightGoals);

                                        List<PlayerScores> teamPlayerScores = toTeamScoreCard.getPlayerScores();

                                        if (teamPlayerScores != null) {

                                            // Same football merge as the left side, kept in
                                            // toPlayerScores for the card picker.
                                            if (tournament6.getSportsName().equalsIgnoreCase("football")) {
                                                toPlayerScores.clear();
                                                toPlayerScores = mergePlayerScores(teamPlayerScores);
                                                teamPlayerScores = toPlayerScores;
                                            }


                                            Collections.sort(teamPlayerScores);

                                            RecyclerView.Adapter scoresAdapter = new RightPlayersScoreAdapter(teamPlayerScores, context);
                                            scoresAdapter.notifyDataSetChanged();
                                            _rightTeamPlayersScore.setAdapter(scoresAdapter);
                                            _rightTeamPlayersScore.setNestedScrollingEnabled(false);
                                        }

                                    } else
                                        toTeamScoreCard = new TeamScoreCard();
                                }

                            }

                        } else
                            createAndSubmitScore();

                    }

                }

            }

            // A failed fetch is ignored: the screen keeps whatever it last showed.
            @Override
            public void onFailure(Throwable throwable) {
            }
        });

    }

    /**
     * Collapses entries to one per player, in order of first appearance. Goal points are summed
     * and the highest card type is kept. Example: A(goal 1), B(card 1), A(card 2) gives A with 1
     * goal and card 2, then B with 0 goals and card 1. The input list is not changed.
     */
    public List mergePlayerScores(List<PlayerScores> byPlayerScores) {

        List<PlayerScores> playerScores = new ArrayList<>();

        ArrayList<String> userIds = new ArrayList<>();
        // Each id is appended followed by a comma, so after A and B the string is "A,B,".
        String idString = "";

        for (PlayerScores scores : byPlayerScores) {

            // Seen ids are tracked in a comma-joined string and matched as whole entries.
            if (!("," + idString).contains("," + scores.getUserId() + ",")) {
                userIds.add(scores.getUserId());
                idString = idString + scores.getUserId() + ",";
            }

        }

        // Each id is matched against every entry, so the work grows with the number of players
        // times the number of entries.
        for (String userId : userIds) {

            PlayerScores uniqueScores = new PlayerScores();

            for (PlayerScores scores : byPlayerScores) {

                if (scores.getUserId().equalsIgnoreCase(userId)) {
                    uniqueScores.setUserId(scores.getUserId());
                    uniqueScores.setGoalPoints(uniqueScores.getGoalPoints() + scores.getGoalPoints());

                    if (scores.getCardType() > uniqueScores.getCardType())
                        uniqueScores.setCardType(scores.getCardType());
                }
            }

            playerScores.add(uniqueScores);
        }

        return playerScores;
    }

    /**
     * Returns the first teamUsers entry whose contact number equals contactNo exactly, or null
     * when none does or teamUsers is empty.
     */
    public User findUserByContact(String contactNo) {

        if (teamUsers != null && !teamUsers.isEmpty()) {

            for (User user : teamUsers) {

                if (user.getContactNo().equals(contactNo))
                    return user;
            }

        }

        return null;

    }

    /**
     * Appends the by and then the to card to scoreCards and posts the result directly, without the
     * preview dialog.
     */
    public void addTeamCardsAndSubmit(List<TeamScoreCard> scoreCards, MaterialDialog dialog, DialogAction action) {

        scoreCards.add(byTeamScoreCard);
        scoreCards.add(toTeamScoreCard);

        submitResult(scoreCards, false);
    }

    /**
     * Search dialog callback for the left side: closes the dialog and records one goal for the
     * chosen player.
     */
    public void onByPlayerSelected(ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat dialog, User user, int position) {

        dialog.dismiss();
        addScore("By", user.getContactNo(), true, 0);
    }

    /**
     * Right-side counterpart; any action other than "by" selects toTeamScoreCard in addScore.
     */
    public void onToPlayerSelected(ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat dialog, User user, int position) {

        dialog.dismiss();
        addScore("to", user.getContactNo(), true, 0);
    }

    /**
     * Opens the signed-in user's own profile when the contact is theirs, otherwise a buddy profile
     * with contactNo in the extras.
     */
    public void openPlayerProfile(String contactNo) {

        if (contactNo.equals(currentUser.getContactNo())) {
            startActivity(new Intent(context, MyProfileActivity.class));
        } else {
            Intent intent = new Intent(context, BuddiesProfileActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("contactNo", contactNo);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Preview rows for the result dialog, one per team card, showing team name, goal total, icon
     * and a winner marker.
     */
    public class WinnerPreviewAdapter extends RecyclerView.Adapter<WinnerPreviewAdapter.WinnerViewHolder> {

        public List<TeamScoreCard> cards;

        public WinnerPreviewAdapter(List<TeamScoreCard> cards) {
            this.cards = cards;
        }


        @NonNull
        @Override
        public WinnerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View view = UiHelper.inflateViewNoAttach(parent, R.layout.score_preview_d106, null);
            return new WinnerViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull WinnerViewHolder holder, int position) {

            TeamScoreCard teamScoreCard = cards.get(position);

            // A card whose team id is not the left team's is drawn as the right team, so every
            // card must belong to one of the two.
            Team team = (teamScoreCard.getTeamId().equals(leftTeam.getTeamId())) ? leftTeam : rightTeam;
            UiHelper.showTeamName(team, holder.playerName);

            // The label always reads "goal", e.g. "Score : 3 goal".
            holder.playerScore.setText(UiHelper.newBuilderWithString("Score : ").append(teamScoreCard.getTeamGoals()).append(" goal").toString());

            // Teams without an icon value get the default team drawable.
            if (team.getTeamIcon() != null && !TextUtils.isEmpty(team.getTeamIcon())) {
                RequestManager requestManager = Glide.with(context);
                ((RequestBuilder) UiHelper.requestTeamIconSized(team, requestManager, R.drawable.team_icon_black_24dp)).into(holder.playerProfile);
            } else
                holder.playerProfile.setImageResource(R.drawable.team_icon_black_24dp);

            boolean isWinner = teamScoreCard.isWinner();

            // The winner marker follows the card's own winner flag, so the preview shows whatever
            // flag each card carries.
            holder.winnerImageLayout.setVisibility(isWinner ? View.VISIBLE : View.GONE);

        }

        @Override
        public int getItemCount() {
            return cards.size();
        }

        public class WinnerViewHolder extends RecyclerView.ViewHolder {

            public TextView playerName, playerScore, winnerLabel;
            public RelativeLayout winnerImageLayout;
            public CircleImageView playerProfile;
            public ImageView winnerMedal;

            public WinnerViewHolder(View itemView) {
                super(itemView);

                playerName = itemView.findViewById(R.id.playerName);
                playerScore = itemView.findViewById(R.id.playerScore);
                winnerLabel = itemView.findViewById(R.id.winnerLabel);
                playerProfile = itemView.findViewById(R.id.playerProfile);
                winnerMedal = itemView.findViewById(R.id.winnerMedal);
                winnerImageLayout = itemView.findViewById(R.id.winnerImageLayout);

            }
        }
    }

    /**
     * Rows for the left side's player entries: name and picture from teamUsers, goal count, and a
     * card image.
     */
    public class LeftPlayersScoreAdapter extends RecyclerView.Adapter<LeftPlayersScoreAdapter.LeftPlayerViewHolder> {

        public List<PlayerScores> scores;
        public Context context;

        @NonNull
        @Override
        public LeftPlayersScoreAdapter.LeftPlayerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = UiHelper.inflateViewNoAttach(parent, R.layout.players_score_d106, null);
            return new LeftPlayerViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull LeftPlayerViewHolder holder, int position) {

            PlayerScores playerScores = scores.get(position);

            // Players not in teamUsers still show goals and a card, but their name and picture are
            // not set by this method.
            User user = findUserByContact(playerScores.getUserId());

            UiHelper.showTeamScoreGoalPoints(playerScores, UiHelper.newBuilderWithString("Goals : "), holder.goalCount);

            if (user != null) {

                String primaryText = UiHelper.showUserNameAndPic(user, holder.playerName);

                // Uses the profile picture only when a name was shown and a picture value exists;
                // otherwise falls back to a gender placeholder, and with no gender no image is
                // set.
                if (primaryText != null && !TextUtils.isEmpty(user.getProfilePic())) {
                    RequestManager requestManager = Glide.with(context);
                    ((RequestBuilder) UiHelper.requestProfilePicSizedSmall(user, requestManager, R.drawable.male_profile_avator_black_24dp)).into(holder.profile);
                } else {

                    if (user.getGender() != null) {

                        if (user.getGender().equalsIgnoreCase("Male"))
                            holder.profile.setImageResource(R.drawable.male_profile_avator_black_24dp);
                        else
                            holder.profile.setImageResource(R.drawable.female_profile_avator_black_24dp);
                    }

                }

            }

            // Card type 0 hides the image, 1 shows yellow, and every other value shows red, so a
            // second yellow (2) is drawn as red.
            if (playerScores.getCardType() == 0)
                holder.cardImage.setVisibility(View.GONE);
            else {

                RequestManager requestManager;
                int placeholderRes;
                if (playerScores.getCardType() == 1) {
                    requestManager = Glide.with(context);
                    placeholderRes = R.drawable.ic_yellow_card;
                } else {
                    requestManager = Glide.with(context);
                    placeholderRes = R.drawable.ic_red_card;
                }

                ((RequestBuilder) UiHelper.requestImageSized(placeholderRes, requestManager, placeholderRes)).into(holder.cardImage);
                holder.cardImage.setVisibility(View.VISIBLE);
            }

            // The row, name and picture all open the same player's profile.
            holder.playerLayout.setOnClickListener(view -> openPlayerProfile(playerScores.getUserId()));
            holder.playerName.setOnClickListener(view -> openPlayerProfile(playerScores.getUserId()));
            holder.profile.setOnClickListener(view -> openPlayerProfile(playerScores.getUserId()));

        }

        public LeftPlayersScoreAdapter(List<PlayerScores> scores, Context context) {
            this.scores = scores;
            this.context = context;
        }

        @Override
        public int getItemCount() {
            return scores.size();
        }

        public class LeftPlayerViewHolder extends RecyclerView.ViewHolder {

            public TextView playerName, goalCount;
            public RelativeLayout playerLayout;
            public CircleImageView profile;
            public ImageView cardImage;

            public LeftPlayerViewHolder(View itemView) {
                super(itemView);

                playerName = itemView.findViewById(R.id.playerName);
                playerLayout = itemView.findViewById(R.id.playerLayout);
                profile = itemView.findViewById(R.id.profile);
                goalCount = itemView.findViewById(R.id.goalCount);
                cardImage = itemView.findViewById(R.id.imgCard);


            }
        }
    }

    /**
     * Right-side twin of LeftPlayersScoreAdapter with the same binding rules.
     */
    public class RightPlayersScoreAdapter extends RecyclerView.Adapter<RightPlayersScoreAdapter.RightPlayerViewHolder> {

        public List<PlayerScores> scores;
        public Context context;

        @NonNull
        @Override
        public RightPlayersScoreAdapter.RightPlayerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = UiHelper.inflateViewNoAttach(parent, R.layout.players_score_d106, null);
            return new RightPlayerViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RightPlayerViewHolder holder, int position) {

            PlayerScores playerScores = scores.get(position);

            User user = findUserByContact(playerScores.getUserId());

            UiHelper.showTeamScoreGoalPoints(playerScores, UiHelper.newBuilderWithString("Goals : "), holder.goalCount);

            if (user != null) {
                String primaryText = UiHelper.showUserNameAndPic(user, holder.playerName);

                if (primaryText != null && !TextUtils.isEmpty(user.getProfilePic())) {
                    RequestManager requestManager = Glide.with(context);
                    ((RequestBuilder) UiHelper.requestProfilePicSizedSmall(user, requestManager, R.drawable.male_profile_avator_black_24dp)).into(holder.profile);
                } else {
                    if (user.getGender() != null) {

                        if (user.getGender().equalsIgnoreCase("Male"))
                            holder.profile.setImageResource(R.drawable.male_profile_avator_black_24dp);
                        else
                            holder.profile.setImageResource(R.drawable.female_profile_avator_black_24dp);
                    }
                }

            }

            // Same card mapping as the left side: 0 none, 1 yellow, any higher type red.
            if (playerScores.getCardType() == 0)
                holder.cardImage.setVisibility(View.GONE);
            else {

                RequestManager requestManager;
                int placeholderRes;
                if (playerScores.getCardType() == 1) {
                    requestManager = Glide.with(context);
                    placeholderRes = R.drawable.ic_yellow_card;
                } else {
                    requestManager = Glide.with(context);
                    placeholderRes = R.drawable.ic_red_card;
                }

                ((RequestBuilder) UiHelper.requestImageSized(placeholderRes, requestManager, placeholderRes)).into(holder.cardImage);
                holder.cardImage.setVisibility(View.VISIBLE);
            }

            holder.playerLayout.setOnClickListener(view -> openPlayerProfile(playerScores.getUserId()));
            holder.playerName.setOnClickListener(view -> openPlayerProfile(playerScores.getUserId()));
            holder.profile.setOnClickListener(view -> openPlayerProfile(playerScores.getUserId()));

        }

        public RightPlayersScoreAdapter(List<PlayerScores> scores, Context context) {
            this.scores = scores;
            this.context = context;
        }

        @Override
        public int getItemCount() {
            return scores.size();
        }

        public class RightPlayerViewHolder extends RecyclerView.ViewHolder {

            public TextView playerName, goalCount;
            public RelativeLayout playerLayout;
            public CircleImageView profile;
            public ImageView cardImage;

            public RightPlayerViewHolder(View itemView) {
                super(itemView);

                playerName = itemView.findViewById(R.id.playerName);
                playerLayout = itemView.findViewById(R.id.playerLayout);
                profile = itemView.findViewById(R.id.profile);
                goalCount = itemView.findViewById(R.id.goalCount);
                cardImage = itemView.findViewById(R.id.imgCard);

            }
        }
    }

    /**
     * Card picker rows for one side's players. It takes the side's user list and merged score list
     * at construction, so a reload that reassigns byPlayerScores or toPlayerScores does not reach
     * a dialog already open.
     */
    public class AssignCardAdapter extends RecyclerView.Adapter<AssignCardAdapter.CardViewHolder> {

        public Context context;
        public List<User> users;
        public MaterialDialog dialog;
        public String action;
        public List<PlayerScores> playerScores;

        public AssignCardAdapter(String action, Context context, MaterialDialog dialog) {
            this.context = context;
            this.dialog = dialog;
            this.action = action;

            // "by" in any case picks the left side's lists; any other action picks the right side.
            if (action.equalsIgnoreCase("by")) {
                playerScores = byPlayerScores;
                users = byUsers;
            } else {
                playerScores = toPlayerScores;
                users = toUsers;
            }

        }


        @NonNull
        @Override
        public AssignCardAdapter.CardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View view = UiHelper.inflateViewNoAttach(parent, R.layout.football_cards_child, null);
            return new CardViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull CardViewHolder holder, int position) {

            User user = users.get(position);

            if (user != null) {

                String primaryText = UiHelper.showUserNameAndPic(user, holder.playerName);

                int profilePlaceholder = R.drawable.male_profile_avator_black_24dp;
                if (primaryText != null && !TextUtils.isEmpty(user.getProfilePic())) {
                    ((RequestBuilder) UiHelper.requestProfilePicSizedSmall(user, Glide.with(context), R.drawable.male_profile_avator_black_24dp)).into(holder.profilePic);
                } else if (user.getGender() != null) {

                    if (user.getGender().equalsIgnoreCase("Male"))
                        holder.profilePic.setImageResource(profilePlaceholder);
                    else
                        holder.profilePic.setImageResource(R.drawable.female_profile_avator_black_24dp);
                }

            }

            // Every bound row starts with both card buttons visible and no badge, because recycled
            // views may keep settings from another player.
            holder.yellowCardCount.setVisibility(View.GONE);
            holder.yellowCardImage.setVisibility(View.VISIBLE);
            holder.redCardImage.setVisibility(View.VISIBLE);
            holder.yellowCardLayout.setVisibility(View.VISIBLE);
            // Only the first entry for this player is read, which works with the merged lists that
            // hold one entry per player carrying the highest card.
            for (PlayerScores scores : playerScores) {

                // user is used here even when it was null above, so the user list must hold no
                // null entries.
                if (scores.getUserId().equalsIgnoreCase(user.getContactNo())) {

                    if (scores.getCardType() == 0) {
                        holder.yellowCardCount.setVisibility(View.GONE);
                    } else if (scores.getCardType() == 1) {

                        // After one yellow, a small "1" badge is shown; its visibility is what the
                        // yellow click below checks.
                        holder.yellowCardCount.setVisibility(View.VISIBLE);
                        holder.yellowCardCount.setImageDrawable(com.amulyakhare.textdrawable.TextDrawable.builder().buildRound("1", Color.parseColor("#123D4B")));

                    } else {
                        // A second yellow or red hides all card controls, so a player sent off
                        // cannot be given further cards here.
                        holder.yellowCardCount.setVisibility(View.GONE);
                        holder.yellowCardImage.setVisibility(View.GONE);
                        holder.redCardImage.setVisibility(View.GONE);
                        holder.yellowCardLayout.setVisibility(View.GONE);
                    }

                    break;
                }

            }


            // Tapping yellow first closes the picker, then records the card through addScore,
            // which posts the score and, on success, reloads the lists.
            holder.yellowCardImage.setOnClickListener(v -> {

                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();

                // A second yellow card is recorded as card type 2
                if (holder.yellowCardCount.getVisibility() == View.GONE)
                    addScore(action, user.getContactNo(), false, 1);
                else
                    addScore(action, user.getContactNo(), false, 2);

            });

            // Red is always recorded as card type 3, with no check of earlier cards.
            holder.redCardImage.setOnClickListener(v -> {

                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();

                addScore(action, user.getContactNo(), false, 3);
            });

        }

        @Override
        public int getItemCount() {
            // Row count comes from the side's user list, not from its score entries.
            return users.size();
        }

        /**
         * Holds the views of one card picker row; the badge view doubles as the one-yellow marker
         * read by the click handler.
         */
        public class CardViewHolder extends RecyclerView.ViewHolder {

            public ImageView yellowCardImage, yellowCardCount, redCardImage;
            public CircleImageView profilePic;
            public TextView playerName;
            public ConstraintLayout yellowCardLayout;
            public RelativeLayout playerLayout;


            public CardViewHolder(View itemView) {
                super(itemView);

                profilePic = itemView.findViewById(R.id.profilePic);
                playerName = itemView.findViewById(R.id.playerName);
                yellowCardLayout = itemView.findViewById(R.id.yellow_cl);
                yellowCardImage = itemView.findViewById(R.id.imgYellowCard);
                yellowCardCount = itemView.findViewById(R.id.yellowCardCount);
                redCardImage = itemView.findViewById(R.id.imgRedCard);
                playerLayout = itemView.findViewById(R.id.playerLayout);

            }
        }
    }

}
