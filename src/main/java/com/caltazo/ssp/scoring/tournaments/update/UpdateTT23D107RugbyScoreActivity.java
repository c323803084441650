/*
 * Runs live scoring of one rugby match in a tournament. The left side's RugbyScoreCard is sent as
 * the "by" card and the right side's as the "to" card, both inside a D107RugbyScoreCard held by a
 * TournamentScore. A point button picks 2, 3 or 5 points and a player search picks the scorer. The
 * goal is then added to that side's card and the whole score is sent by saveScore; a success reply
 * triggers loadScore, which rebuilds cards, totals and player lists from the stored score.
 * onCreate must run first, since it creates the cards and lists and starts the tournament fetch.
 * Undo and the final submit rewrite the same shared fields (strokeNo, the positions and the
 * cards).
 */
package com.caltazo.ssp.scoring.tournaments.update;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.gson.Gson;
import com.caltazo.ssp.BuddiesProfileActivity;
import com.caltazo.ssp.MyProfileActivity;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.scores.d107.rugby.D107RugbyScoreCard;
import com.caltazo.ssp.models.scores.d107.rugby.PlayerScores;
import com.caltazo.ssp.models.scores.d107.rugby.RugbyScoreCard;
import com.caltazo.ssp.models.scores.tournament.TournamentScore;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.matches.tt23.Matches;
import com.caltazo.ssp.models.tournaments.matches.tt23.OrganizedMatches;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.core.content.ContextCompat;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import app.broadcast.live.BroadcastActivity;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.scoring.callbacks4.RugbyDismissCallback;
import app.scoring.callbacks4.RugbyScoreLoadCallback;
import app.scoring.callbacks4.RugbyScoreSubmitCallback;
import app.scoring.matches.MatchResultUpdater;
import app.scoring.matches.callbacks.MatchSaveCallback;
import app.ui.search.UsersSearchDialog;
import app.ui.util.UiHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Fields and methods used here but not declared, such as context, currentUser, dialogHelper,
 * paused, tournament, matches, setStreaming and toggle, come from BroadcastActivity or its
 * ancestors.
 */
public class UpdateTT23D107RugbyScoreActivity extends BroadcastActivity {


    /**
     * Every view field is null until ButterKnife.bind runs in onCreate, so nothing may touch these
     * views before that call.
     */
    @BindView(R.id.teamLeftLabel)
    public TextView _teamLeftLabel;
    @BindView(R.id.teamRightLabel)
    public TextView _teamRightLabel;
    @BindView(R.id.teamNameLeft)
    public TextView _teamNameLeft;
    @BindView(R.id.teamNameRight)
    public TextView _teamNameRight;
    @BindView(R.id.teamLeftScore)
    public TextView _teamLeftScore;
    /**
     * The left point views stand for 2, 3 and 5 points in onTeamLeftPointsClicked, and saveScore
     * disables them while a request is pending.
     */
    @BindView(R.id.teamLeftPoint2)
    public TextView _teamLeftPoint2;
    @BindView(R.id.teamLeftPoint3)
    public TextView _teamLeftPoint3;
    @BindView(R.id.teamLeftPoint5)
    public TextView _teamLeftPoint5;
    @BindView(R.id.teamRightScore)
    public TextView _teamRightScore;
    /**
     * The right point views give 2, 3 and 5 points through onTeamLRightPointsClicked, and
     * saveScore disables and re-enables them together with the left ones.
     */
    @BindView(R.id.teamRightPoint2)
    public TextView _teamRightPoint2;
    @BindView(R.id.teamRightPoint3)
    public TextView _teamRightPoint3;
    @BindView(R.id.teamRightPoint5)
    public TextView _teamRightPoint5;
    /**
     * Each list gets its own layout manager in onCreate; its adapter is set only in loadScore,
     * once a stored card has a player list.
     */
    @BindView(R.id.leftTeamPlayersScore)
    public RecyclerView _leftTeamPlayersScore;
    @BindView(R.id.rightTeamPlayersScore)
    public RecyclerView _rightTeamPlayersScore;
    /**
     * The undo button is disabled and re-enabled together with the six point buttons around each
     * save.
     */
    @BindView(R.id.undoAction)
    public Button _undoAction;

    /**
     * Used only on submitResult's path without confirmation, to record the match result after the
     * score is accepted.
     */
    public MatchResultUpdater matchResultSaver;

    /**
     * Created empty in onCreate, then replaced by the parsed score when loadScore succeeds, or by
     * a freshly built one in loadScore's failure path.
     */
    public TournamentScore tournamentScore;
    /**
     * Stays null until a goal, an undo, a submit or a load sets it; each of those paths creates it
     * on demand before use.
     */
    public D107RugbyScoreCard d107ScoreCard;
    /**
     * Both side cards start empty in onCreate and are replaced by the stored cards in loadScore; a
     * side with no stored card gets a new empty card.
     */
    public RugbyScoreCard leftScoreCard;
    public RugbyScoreCard rightScoreCard;
    /**
     * Read only by loadScore, to fill a side's player search list from team members when that side
     * has no stored card yet.
     */
    public Team leftTeam;
    public Team rightTeam;
    /**
     * Copied into the inherited tournament field when the broadcast starts.
     */
    public Tournaments tournaments;
    public Matches match;
    public OrganizedMatches organizedMatches;
    /**
     * Read from the intent, defaulting to 0 when the extra is absent.
     */
    public int poolNo = 0;
    /**
     * Read from the intent with -1 as default and passed unchanged to updateMatchResult.
     */
    public int formatType = -1;
    /**
     * Stamped onto each new left entry. It changes only when loadScore reads the card's position,
     * not when addLeftGoal bumps that position. rightPosition does the same for the right side and
     * starts at 0.
     */
    public int leftPosition = 0;
    public int rightPosition;
    public String matchId;
    public String tournamentId;
    /**
     * teams is searched by team id in WinnerAdapter and users by contact number in the player
     * lookups; both stay empty in the shown code until filled elsewhere.
     */
    public List<Team> teams;
    public List<User> users;
    /**
     * The candidates offered in each side's goal search dialog; loadScore appends team members to
     * them.
     */
    public ArrayList<User> leftTeamUsers, rightTeamUsers;
    /**
     * Running count of goal entries across both sides. It goes up by one per added goal and down
     * by one per undo, and is reloaded from the stored card in loadScore. For example, two goals
     * give 2 and one undo then gives 1.
     */
    public int strokeNo;

    /**
     * Does nothing; its parameters match a dialog button callback's, so it can serve where such a
     * handler is required.
     */
    public static void ignoreDialogClick(MaterialDialog dialog, DialogAction which) {

    }

    /**
     * Removes one player entry from a side after the user confirms. "challengedBy" edits the left
     * card and "challengedTo" the right; any other teamType only closes the dialog. scores is
     * changed in place, so it must be a mutable list, and it becomes that card's list.
     */
    public void showUndoDialog(List<PlayerScores> scores, PlayerScores userScores, String teamType) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        // The dialog cannot be closed by back or an outside tap, so it ends only through its
        // buttons or the callback that receives it.
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);
        builder.customView(R.layout.custom_undo_dialog, true);
        builder.positiveText("Ok");
        builder.negativeText("Cancel");
        MaterialDialog dialog = builder.build();
        View dialogRootView = dialog.getCustomView();

        // Progress dots from the custom layout, shown as soon as Ok is tapped.
        DotProgressBar _dotProgress = dialogRootView.findViewById(R.id.dotProgress);

        // the buttons are wired up once the dialog is shown
        dialog.setOnShowListener(dialogInterface -> {
            dialog.getActionButton(DialogAction.POSITIVE).setOnClickListener(view -> {
                _dotProgress.setVisibility(View.VISIBLE);

                if(teamType.equals("challengedBy")) {
                    // List.remove(Object) removes the first element equal to userScores and
                    // returns false when none matches, in which case no total changes and no
                    // request is sent.
                    if (!scores.remove(userScores))
                        return;
                    // The left branch stores the shortened list before the total while the right
                    // branch does it after; both only assign values, so the order gives the same
                    // card.
                    leftScoreCard.setPlayerScores(scores);
                    int teamGoal = leftScoreCard.getTeamGoals();

                    // The team total drops by the removed entry's own points. For example, 12
                    // minus a 5-point entry leaves 7. An entry no longer in this card's list
                    // changes nothing.
                    teamGoal = teamGoal - userScores.getGoalPoint();
                    leftScoreCard.setTeamGoals(teamGoal);
                    if(d107ScoreCard == null) {
                        d107ScoreCard = new D107RugbyScoreCard();
                    }
                    // Pre-decrement lowers the count before it is stored, so a count of 4 is saved
                    // as 3.
                    d107ScoreCard.setStrokeNo(--strokeNo);
                    // Only the "by" card is replaced here; if d107ScoreCard was created just
                    // above, its "to" card stays unset in this branch.
                    d107ScoreCard.setByRugbyScoreCard(leftScoreCard);
                    tournamentScore.setD107RugbyScoreCard(d107ScoreCard);
                } else if (teamType.equals("challengedTo")) {
                    if (!scores.remove(userScores))
                        return;
                    int teamGoal = rightScoreCard.getTeamGoals();

                    teamGoal = teamGoal - userScores.getGoalPoint();
                    rightScoreCard.setTeamGoals(teamGoal);
                    rightScoreCard.setPlayerScores(scores);
                    if(d107ScoreCard == null) {
                        d107ScoreCard = new D107RugbyScoreCard();
                    }
                    // Same one-step decrement as the left branch, done before the value is stored.
                    --strokeNo ;
                    d107ScoreCard.setToRugbyScoreCard(rightScoreCard);
                    d107ScoreCard.setStrokeNo(strokeNo);
                    tournamentScore.setD107RugbyScoreCard(d107ScoreCard);
                } else {
                    // Unknown side label: the dialog closes and nothing is changed or sent.
                    dialog.dismiss();
                    return;
                }

                // Either undo is answered by RugbyDismissCallback. It gets the dialog, because the Ok
                // button does not close it by itself.
                SportsApiCalls.submitTournamentScore(tournamentScore,
                        new RugbyDismissCallback(UpdateTT23D107RugbyScoreActivity.this, dialog));
            });

            // Cancel only closes; the list, totals and count are untouched.
            dialog.getActionButton(DialogAction.NEGATIVE).setOnClickListener(view -> dialog.dismiss());
        });

        dialog.show();
    }

    /**
     * With won set, a confirmation listing the cards is shown first. Edit clears the winner flags
     * and winner id and closes it, and Submit sends the score. Without won, the score is sent at
     * once and the match result is updated.
     */
    public void submitResult(List<RugbyScoreCard> scoreCards, boolean won) {
        if (won) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.cancelable(false);
            builder.canceledOnTouchOutside(false);
            builder.customView(R.layout.winner_confirmation_dialog, true);
            MaterialDialog dialog = builder.build();
            View dialogRootView = dialog.getCustomView();
            RecyclerView _winnerRecyclerView = dialogRootView.findViewById(R.id.winnerRecyclerView);
            Button _edit = dialogRootView.findViewById(R.id.edit);
            Button _submit = dialogRootView.findViewById(R.id.submit);
            // A vertical list of the given cards, one row each, built by WinnerAdapter.
            _winnerRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            _winnerRecyclerView.setHasFixedSize(true);
            final WinnerAdapter winnerAdapter = new WinnerAdapter(scoreCards);
            _winnerRecyclerView.setAdapter(winnerAdapter);

            // Clears the winner on both cards and the match, so the confirmation can be reopened
            // with a different result.
            _edit.setOnClickListener(view -> {
                leftScoreCard.setWinner(false);
                rightScoreCard.setWinner(false);
                match.setWinnerId(null);
                dialog.dismiss();
            });
            // The confirmation closes before the loading dialog opens. Streaming stops before
            // sending, and RugbyScoreSubmitCallback, given this activity, handles the reply; this
            // branch does not call updateMatchResult itself.
            _submit.setOnClickListener((view) -> {
                dialog.dismiss();
                dialogHelper.showLoadingDialog("Submitting result...", false);
                if(d107ScoreCard == null) {
                    d107ScoreCard = new D107RugbyScoreCard();
                }
                // Both side cards are packed in, so the submitted score always carries the two
                // sides as they are now.
                d107ScoreCard.setByRugbyScoreCard(leftScoreCard);
                d107ScoreCard.setToRugbyScoreCard(rightScoreCard);
                tournamentScore.setD107RugbyScoreCard(d107ScoreCard);
                setStreaming(false);
                SportsApiCalls.submitTournamentScore(tournamentScore, new RugbyScoreSubmitCallback(this));
            });
            dialog.show();
        } else {
            // Without confirmation the same packing is done at once and the reply is handled
            // inline below.
            dialogHelper.showLoadingDialog("Submitting result...", false);
            if(d107ScoreCard == null) {
                d107ScoreCard = new D107RugbyScoreCard();
            }
            d107ScoreCard.setByRugbyScoreCard(leftScoreCard);
            d107ScoreCard.setToRugbyScoreCard(rightScoreCard);
            tournamentScore.setD107RugbyScoreCard(d107ScoreCard);
            SportsApiCalls.submitTournamentScore(tournamentScore, new ResponseListener() {
                @Override
                public void onSuccess(JsonObject result) {
                    if (result.has("statusDetails")) {
                        int statusCode = result.getAsJsonObject("statusDetails").get("code").getAsInt();
                        String value = result.getAsJsonObject("statusDetails").get("value").getAsString();
                        // The match result is updated only on a 200 "success" reply, and both
                        // ranks are passed as 0.0. The screen closes whether that update succeeds
                        // or fails. A rejected submission closes the loading dialog.
                        if (statusCode == 200 && value.equalsIgnoreCase("success")) {
                            double p1Rank = 0.0, p2Rank = 0.0;

                            // The winner id is read from match at reply time, so whatever the
                            // confirmation's Edit or other code last set is what gets recorded.
                            matchResultSaver.updateMatchResult(formatType, organizedMatches, match, match.getWinnerId(),
                                    p1Rank, p2Rank, new MatchSaveCallback() {
                                        @Override
                                        public void onSuccess(String message, int updates) {
                                            dialogHelper.dismiss();
                                            Toast.makeText(context, "Match score saved", Toast.LENGTH_SHORT).show();
                                            finish();
                                        }

                                        @Override
                                        public void onFailure(Exception e) {
                                            dialogHelper.dismiss();
                                            finish();
                                        }
                                    });
                        } else {
                            dialogHelper.dismiss();
                        }
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    // A network failure only closes the loading dialog; the screen stays open with
                    // the score unchanged.
                    dialogHelper.dismiss();
                }
            });
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Locked to portrait before the layout is set.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_update_tt23_d107_rugby_score);
        // Binding must come before any view field is used, including the layout managers set just
        // below.
        ButterKnife.bind(this);

        // The four lists start empty and non-null. loadScore calls addAll on the team user lists,
        // and the lookups treat empty as "not found".
        users = new ArrayList<>();
        teams = new ArrayList<>();

        leftTeamUsers = new ArrayList<>();
        rightTeamUsers = new ArrayList<>();

        // Fresh cards let goals be added before any stored score is loaded; loadScore replaces
        // them.
        leftScoreCard = new RugbyScoreCard();
        rightScoreCard = new RugbyScoreCard();
        tournamentScore = new TournamentScore();

        // A new LinearLayoutManager is made for the second list because RecyclerView refuses a
        // layout manager already attached to another list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        _leftTeamPlayersScore.setLayoutManager(layoutManager);
        _leftTeamPlayersScore.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(context);
        _rightTeamPlayersScore.setLayoutManager(layoutManager);
        _rightTeamPlayersScore.setHasFixedSize(true);

        if (getIntent() != null) {
            // matchId stays null when the extra is absent, and that null is still set on the
            // score.
            if (getIntent().getStringExtra("matchId") != null)
                matchId = getIntent().getStringExtra("matchId");
            tournamentScore.setMatchId(matchId);
            poolNo = getIntent().getIntExtra("poolNo", 0);
            formatType = getIntent().getIntExtra("formatType", -1);
            if (getIntent().getStringExtra("tournamentId") != null)
                tournamentId = getIntent().getStringExtra("tournamentId");
            tournamentScore.setTournamentId(tournamentId);
            // With no tournament id no fetch starts and no loading dialog is shown, so the screen
            // stays without data.
            if (tournamentId != null) {
                dialogHelper.showLoadingDialog("Initializing...", false);
                // RugbyScoreLoadCallback receives this activity and handles the tournament reply.
                SportsApiCalls.fetchTournament(tournamentId, new RugbyScoreLoadCallback(this));
            }
        }

    }

    /**
     * Opens the current user's own profile screen when the number matches theirs, otherwise a
     * buddy profile with the number passed as "contactNo". contactNo must be non-null, since
     * equals is called on it.
     */
    public void openProfile(String contactNo) {
        if (contactNo.equals(currentUser.getContactNo())) {
            Intent m = new Intent(this.context, MyProfileActivity.class);
            startActivity(m);
        } else {
            Intent intent = new Intent(this.context, BuddiesProfileActivity.class);
            Bundle b = new Bundle();
            b.putString("contactNo", contactNo);
            intent.putExtras(b);
            startActivity(intent);
        }
    }

    /**
     * Shows a search over leftTeamUsers; picking a player adds one entry, updates the left card
     * and sends the score. For example, with a total of 7, card position 2 and count 4, a 5-point
     * goal gives total 12, position 3, count 5.
     */
    public void addLeftGoal(int points) {
        UsersSearchDialog<User> search = new UsersSearchDialog<>(this, "Goal by", "Search players...",
                null, leftTeamUsers, (dialog, data, position) -> {
            dialog.dismiss();
            // The count goes up before the entry is built, so the entry carries the new number,
            // the same one stored on d107ScoreCard below.
            ++strokeNo;
            PlayerScores playerScores = new PlayerScores();
            playerScores.setGoalPoint(points);
            playerScores.setUserId(data.getContactNo());
            // Uses the leftPosition field, which loadScore sets from the card; the card's own
            // position is bumped afterwards.
            playerScores.setPosition(leftPosition);
            playerScores.setStrokeNo(strokeNo);
            List<PlayerScores> allScores = leftScoreCard.getPlayerScores();
            // A card with no list yet gets a new one, which setPlayerScores below stores.
            if (allScores == null) allScores = new ArrayList<>();
            allScores.add(playerScores);
            int teamGoal = leftScoreCard.getTeamGoals();
            teamGoal = teamGoal + points;
            leftScoreCard.setTeamGoals(teamGoal);
            leftScoreCard.setPlayerScores(allScores);
            // change current position
            int pos = leftScoreCard.getPosition();
            // Pre-increment stores the next position, so 2 becomes 3.
            leftScoreCard.setPosition(++pos);
            if(d107ScoreCard == null) {
                d107ScoreCard = new D107RugbyScoreCard();
            }
            d107ScoreCard.setStrokeNo(strokeNo);
            d107ScoreCard.setByRugbyScoreCard(leftScoreCard);
            // Both cards are set on every goal, so the payload always carries both sides.
            d107ScoreCard.setToRugbyScoreCard(rightScoreCard);
            tournamentScore.setD107RugbyScoreCard(d107ScoreCard);
            // saveScore blocks further scoring until the server answers.
            saveScore(tournamentScore);
        });
        search.show();
    }

    /**
     * Mirror of addLeftGoal for the right card, with rightTeamUsers as candidates and
     * rightPosition stamped on the entry. For example, a total of 3 and a 2-point goal give 5.
     */
    public void addRightGoal(int points) {
        UsersSearchDialog<User> search = new UsersSearchDialog<>(this, "Goal by", "Search players...",
                null, rightTeamUsers, (dialog, data, position) -> {
            dialog.dismiss();
            ++strokeNo;
            PlayerScores playerScores = new PlayerScores();
            playerScores.setGoalPoint(points);
            playerScores.setUserId(data.getContactNo());
            playerScores.setPosition(rightPosition);
            playerScores.setStrokeNo(strokeNo);
            List<PlayerScores> allScores = rightScoreCard.getPlayerScores();
            if (allScores == null) allScores = new ArrayList<>();
            allScores.add(playerScores);
            int teamGoal = rightScoreCard.getTeamGoals();
            teamGoal = teamGoal + points;
            rightScoreCard.setTeamGoals(teamGoal);
            rightScoreCard.setPlayerScores(allScores);
            // change current position
            int pos = rightScoreCard.getPosition();
            rightScoreCard.setPosition(++pos);
            if(d107ScoreCard == null) {
                d107ScoreCard = new D107RugbyScoreCard();
            }
            d107ScoreCard.setStrokeNo(strokeNo);
            d107ScoreCard.setByRugbyScoreCard(leftScoreCard);
            d107ScoreCard.setToRugbyScoreCard(rightScoreCard);
            tournamentScore.setD107RugbyScoreCard(d107ScoreCard);
            saveScore(tournamentScore);
        });
        search.show();
    }


    /**
     * Every scoring button and undo stay disabled while the request is in flight, so a second goal
     * cannot be built on stale totals. They come back on a network failure or on any reply.
     */
    public void saveScore(TournamentScore tournamentScore) {
        _teamLeftPoint2.setEnabled(false);
        _teamLeftPoint3.setEnabled(false);
        _teamLeftPoint5.setEnabled(false);
        _teamRightPoint2.setEnabled(false);
        _teamRightPoint3.setEnabled(false);
        _teamRightPoint5.setEnabled(false);
        _undoAction.setEnabled(false);

        // Only a reply whose statusDetails has code 200 and value "success" (case ignored) reloads
        // the score from the server; other replies just re-enable the buttons.
        SportsApiCalls.submitTournamentScore(tournamentScore, new ResponseListener() {

            @Override
            public void onFailure(Throwable t) {
                enableScoreButtons();
            }

            @Override
            public void onSuccess(JsonObject result) {
                // Buttons come back before the status check, so a rejected reply still unlocks
                // scoring.
                enableScoreButtons();
                if (result.has("statusDetails")) {
                    int statusCode = result.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String value = result.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (statusCode == 200 && value.equalsIgnoreCase("success")) {
                        loadScore();
                    }
                }
            }
        });
    }

    /**
     * Reverses saveScore's disabling and must list the same seven views to keep the two in step.
     */
    private void enableScoreButtons() {
        _teamLeftPoint2.setEnabled(true);
        _teamLeftPoint3.setEnabled(true);
        _teamLeftPoint5.setEnabled(true);
        _teamRightPoint2.setEnabled(true);
        _teamRightPoint3.setEnabled(true);
        _teamRightPoint5.setEnabled(true);
        _undoAction.setEnabled(true);
    }

    /**
     * Stops streaming only; the score and the screen stay as they are.
     */
    @OnClick(R.id.end_btn)
    public void endBroadcast(View view) {
        setStreaming(false);
    }

    /**
     * Turns the tapped right point button into 2, 3 or 5 points; any other id returns without
     * opening the search.
     */
    @OnClick({R.id.teamRightPoint2, R.id.teamRightPoint3, R.id.teamRightPoint5})
    public void onTeamLRightPointsClicked(View view) {
        int points;
        switch (view.getId()) {
            case R.id.teamRightPoint2:
                points = 2;
                break;
            case R.id.teamRightPoint3:
                points = 3;
                break;
            case R.id.teamRightPoint5:
                points = 5;
                break;
            default:
                return;
        }
        addRightGoal(points);
    }

    /**
     * Turns the tapped left point button into 2, 3 or 5 points before opening the left side's
     * search.
     */
    @OnClick({R.id.teamLeftPoint2, R.id.teamLeftPoint3, R.id.teamLeftPoint5})
    public void onTeamLeftPointsClicked(View view) {
        int points;
        switch (view.getId()) {
            case R.id.teamLeftPoint2:
                points = 2;
                break;
            case R.id.teamLeftPoint3:
                points = 3;
                break;
            case R.id.teamLeftPoint5:
                points = 5;
                break;
            default:
                return;
        }
        addLeftGoal(points);
    }

    /**
     * Fetches the stored result for matchId and tournamentId. On a 200 "success" reply with a
     * score holding a D107 card, it replaces the shared score, count, cards and positions and
     * redraws totals and player lists. A null score or missing D107 card leaves the current state
     * unchanged.
     */
    public void loadScore() {
        SportsApiCalls.fetchMatchResult(matchId, tournamentId, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject result) {
                if (result.has("statusDetails")) {
                    // The status is read through UiHelper's nested getters here, while saveScore
                    // reads the same two fields directly.
                    int statusCode = UiHelper.getNestedJsonInt(result, "statusDetails", "code");
                    String value = UiHelper.getNestedJsonString(result, "statusDetails", "value");
                    if (statusCode == 200 && value.equalsIgnoreCase("success")) {
                        Gson gson = new Gson();
                        JsonObject data = result.getAsJsonObject("data");
                        JsonElement tournamentScoreElement = data.get("score");

                        // A JSON null score means nothing is stored yet, so state is kept. A
                        // missing "score" key gives Java null from JsonObject.get, which passes
                        // this check and goes to parseJsonField.
                        if (!(tournamentScoreElement instanceof JsonNull)) {
                            tournamentScore = (TournamentScore) UiHelper.parseJsonField(data, "score", gson, TournamentScore.class);
                            if (tournamentScore != null) {
                                d107ScoreCard = tournamentScore.getD107RugbyScoreCard();
                                if(d107ScoreCard != null) {
                                    // Taking the stored count lets the next goal continue
                                    // numbering from the server's value.
                                    strokeNo =d107ScoreCard.getStrokeNo();
                                    leftScoreCard = d107ScoreCard.getByRugbyScoreCard();
                                    rightScoreCard = d107ScoreCard.getToRugbyScoreCard();
                                    if (leftScoreCard != null) {
                                        UiHelper.showRugbyTeamGoals(leftScoreCard, _teamLeftScore);
                                        // Reloading the position means the next left entry is
                                        // stamped with the stored value.
                                        leftPosition = leftScoreCard.getPosition();
                                        List<PlayerScores> scores = leftScoreCard.getPlayerScores();
                                        if (scores != null) {
                                            // Sorts in place by PlayerScores' natural order. The
                                            // sorted list is the card's own list, so later adds
                                            // and undos see this order.
                                            Collections.sort(scores);
                                            // A new adapter is built each load over the card's
                                            // list; the reference is shared, not copied.
                                            RecyclerView.Adapter leftAdapter = new LeftPlayersAdapter(scores, context);
                                            leftAdapter.notifyDataSetChanged();
                                            _leftTeamPlayersScore.setAdapter(leftAdapter);
                                            // The player list does not scroll on its own, so it
                                            // moves with its parent.
                                            _leftTeamPlayersScore.setNestedScrollingEnabled(false);
                                        }
                                    } else {
                                        // With no stored left card, an empty one is used and the
                                        // left search gets the users whose numbers appear among
                                        // leftTeam's members. When the card exists, the candidates
                                        // are not refilled here.
                                        leftScoreCard = new RugbyScoreCard();
                                        if(leftTeam != null) {
                                            leftTeamUsers.addAll(findUsersByContactNos(leftTeam.getTeamMembers()));
                                        }
                                    }
                                    // Same handling as the left side, using the right card, the
                                    // right list view and rightTeam's members.
                                    if (rightScoreCard != null) {
                                        UiHelper.showRugbyTeamGoals(rightScoreCard, _teamRightScore);
                                        rightPosition = rightScoreCard.getPosition();
                                        List<PlayerScores> scores = rightScoreCard.getPlayerScores();
                                        if (scores != null) {
                                            Collections.sort(scores);
                                            RecyclerView.Adapter rightAdapter = new RightPlayersAdapter(scores, context);
                                            rightAdapter.notifyDataSetChanged();
                                            _rightTeamPlayersScore.setAdapter(rightAdapter);
                                            _rightTeamPlayersScore.setNestedScrollingEnabled(false);
                                        }
                                    } else {
                                        rightScoreCard = new RugbyScoreCard();
                                        if(rightTeam != null) {
                                            rightTeamUsers.addAll(findUsersByContactNos(rightTeam.getTeamMembers()));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // When the fetch fails, a fresh score is built from the current side cards and
                // saved. A successful save calls loadScore again, so the two calls repeat until
                // one of them fails. With no score card held yet, the stored score is left as it is.
                if (d107ScoreCard == null)
                    return;
                tournamentScore = new TournamentScore();
                tournamentScore.setMatchId(matchId);
                tournamentScore.setTournamentId(tournamentId);
                d107ScoreCard = new D107RugbyScoreCard();
                d107ScoreCard.setStrokeNo(strokeNo);
                d107ScoreCard.setByRugbyScoreCard(leftScoreCard);
                d107ScoreCard.setToRugbyScoreCard(rightScoreCard);
                tournamentScore.setD107RugbyScoreCard(d107ScoreCard);
                saveScore(tournamentScore);
            }
        });
    }

    /**
     * paused is read only after toggle(view) has run. The tournament and match are copied into the
     * inherited fields first, so streaming starts with them set.
     */
    @OnClick(R.id.startBtn)
    public void startBroadcast(View view) {
        toggle(view);
        tournament = tournaments;
        matches = match;
        setStreaming(!paused);
    }

    /**
     * Linear scan of users returning the first contact-number match, or null when the list is
     * empty or nothing matches. Each user's contact number must be non-null.
     */
    public User findUserByContactNo(String contactNo) {
        if(users == null || users.isEmpty()) return null;
        for(User user : users) {
            if(user.getContactNo().equals(contactNo))
                return user;
        }
        return null;
    }

    /**
     * Keeps users' order and never returns null; an empty users list gives an empty result.
     * contactNos must be non-null whenever users is non-empty.
     */
    public List<User> findUsersByContactNos(List<String> contactNos) {
        List<User> foundUsers = new ArrayList<>();
        if(users == null || users.isEmpty()) return foundUsers;
        for(User user : users) {
            if(contactNos.contains(user.getContactNo()))
                foundUsers.add(user);
        }
        return foundUsers;
    }

    /**
     * Binds each left entry to a row with the player's name, picture and points; tapping the row,
     * name or picture opens that player's profile.
     */
    public class LeftPlayersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<PlayerScores> scores;
        public Context context;

        public LeftPlayersAdapter(List<PlayerScores> scores, Context context) {
            this.scores = scores;
            this.context = context;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            LeftPlayerViewHolder viewHolder = (LeftPlayerViewHolder) holder;
            PlayerScores playerScores = scores.get(position);
            // An entry whose number is not in users gets no name or picture from this method, but
            // its points are still shown.
            User user = findUserByContactNo(playerScores.getUserId());
            if (user != null) {
                String tv_playerName = UiHelper.showUserNameAndPic(user, viewHolder.playerName);
                // A picture is loaded only when the helper returned a name and the user has a
                // non-empty profilePic. Otherwise a male or female avatar is chosen by gender, and
                // a null gender leaves the image as it was.
                if (tv_playerName != null && !TextUtils.isEmpty(user.getProfilePic())) {
                    RequestBuilder userDp = (RequestBuilder) UiHelper.requestProfilePicSizedSmall(user, Glide.with(context), R.drawable.male_profile_avator_black_24dp);
                    userDp.into(viewHolder.profile);
                } else {
                    if (user.getGender() != null) {
                        if (user.getGender().equalsIgnoreCase("Male"))
                            viewHolder.profile.setImageResource(R.drawable.male_profile_avator_black_24dp);
                        else viewHolder.profile.setImageResource(R.drawable.female_profile_avator_black_24dp);
                    }
                }
            }

            UiHelper.showRugbyGoalPoints(
                    playerScores,
                    new StringBuilder("Points: "),
                    viewHolder.points
            );

            // All three views open the same profile, so any part of the row works as a link.
            viewHolder.teamLayout.setOnClickListener((view) -> openProfile(playerScores.getUserId()));
            viewHolder.playerName.setOnClickListener((view) -> openProfile(playerScores.getUserId()));
            viewHolder.profile.setOnClickListener((view) -> openProfile(playerScores.getUserId()));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without attaching, since RecyclerView adds the row to the list itself.
            View view = UiHelper.inflateViewNoAttach(parent, R.layout.players_score_d107_rugby, null);
            return new LeftPlayerViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return scores.size();
        }

        public class LeftPlayerViewHolder extends RecyclerView.ViewHolder {
            public TextView playerName;
            public RelativeLayout teamLayout;
            public CircleImageView profile;
            public TextView points;

            public LeftPlayerViewHolder(View itemView) {
                super(itemView);
                playerName = itemView.findViewById(R.id.playerName);
                teamLayout = itemView.findViewById(R.id.teamLayout);
                profile = itemView.findViewById(R.id.profile);
                points = itemView.findViewById(R.id.points);
            }
        }
    }

    /**
     * Same binding as LeftPlayersAdapter for the right side's entries, using the same row layout
     * and profile links.
     */
    public class RightPlayersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<PlayerScores> scores;
        public Context context;

        public RightPlayersAdapter(List<PlayerScores> scores, Context context) {
            this.scores = scores;
            this.context = context;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            RightPlayerViewHolder viewHolder = (RightPlayerViewHolder) holder;
            PlayerScores playerScores = scores.get(position);
            // Looked up in the shared users list, the same lookup the left adapter uses.
            User user = findUserByContactNo(playerScores.getUserId());
            if (user != null) {
                String tv_playerName = UiHelper.showUserNameAndPic(user, viewHolder.playerName);
                if (tv_playerName != null && !TextUtils.isEmpty(user.getProfilePic())) {
                    RequestBuilder userDp = (RequestBuilder) UiHelper.requestProfilePicSizedSmall(user, Glide.with(context), R.drawable.male_profile_avator_black_24dp);
                    userDp.into(viewHolder.profile);
                } else {
                    if (user.getGender() != null) {
                        if (user.getGender().equalsIgnoreCase("Male"))
                            viewHolder.profile.setImageResource(R.drawable.male_profile_avator_black_24dp);
                        else viewHolder.profile.setImageResource(R.drawable.female_profile_avator_black_24dp);
                    }
                }
            }
            UiHelper.showRugbyGoalPoints(
                    playerScores,
                    new StringBuilder("Points: "),
                    viewHolder.points);

            viewHolder.teamLayout.setOnClickListener(view -> openProfile(playerScores.getUserId()));
            viewHolder.playerName.setOnClickListener(view -> openProfile(playerScores.getUserId()));
            viewHolder.profile.setOnClickListener(view -> openProfile(playerScores.getUserId()));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = UiHelper.inflateViewNoAttach(parent, R.layout.players_score_d107_rugby, null);
            return new RightPlayerViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return scores.size();
        }

        public class RightPlayerViewHolder extends RecyclerView.ViewHolder {

            public TextView playerName;
            public RelativeLayout teamLayout;
            public CircleImageView profile;
            public TextView points;

            public RightPlayerViewHolder(View itemView) {
                super(itemView);
                playerName = itemView.findViewById(R.id.playerName);
                teamLayout = itemView.findViewById(R.id.teamLayout);
                profile = itemView.findViewById(R.id.profile);
                points = itemView.findViewById(R.id.points);
            }
        }
    }

    /**
     * One row per card in the winner confirmation. The team is found by teamId in teams, and the
     * row shows its name, icon and goal total, plus the medal only for a card marked as winner.
     */
    public class WinnerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<RugbyScoreCard> cards;

        public WinnerAdapter(List<RugbyScoreCard> scoreCards) {
            super();
            this.cards = scoreCards;
        }

        @Override
        public WinnerViewHolder onCreateViewHolder(ViewGroup viewGroup, int n) {
            View inflate = UiHelper.inflateViewNoAttach(viewGroup, R.layout.score_preview_d107_rugby, null);
            return new WinnerViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder RecyclerViewHolder, int n) {
            WinnerViewHolder winnerViewHolder = (WinnerViewHolder) RecyclerViewHolder;
            RugbyScoreCard rugbyScoreCard = this.cards.get(n);
            String teamId = rugbyScoreCard.getTeamId();
            Team team = null;
            if (teams != null && !teams.isEmpty()) {
                for (Team candidate : teams) {
                    // The first team with an equal id wins; each team's id must be non-null.
                    if (candidate.getTeamId().equals(teamId)) {
                        team = candidate;
                        break;
                    }
                }
            }
            // When no team matches, the name and icon are not set by this method.
            if (team != null) {
                String tv_teamName = UiHelper.showTeamNameAndIcon(team, winnerViewHolder.playerName);
                if(tv_teamName != null && !TextUtils.isEmpty(team.getTeamIcon())) {
                    RequestBuilder teamIcon = (RequestBuilder) UiHelper.requestTeamIconSized(team,
                            Glide.with(context),
                            R.drawable.team_icon_black_24dp);
                    teamIcon.into(winnerViewHolder.profilePic);
                } else winnerViewHolder.profilePic.setImageResource(R.drawable.team_icon_black_24dp);
            }

            // A card with 12 team goals shows "Score : 12 goal".
            winnerViewHolder.playerScore.setText(
                    new StringBuilder("Score : ")
                    .append(rugbyScoreCard.getTeamGoals()).append(" goal").toString());
            boolean won = rugbyScoreCard.isWinner();
            // GONE rather than INVISIBLE, so a non-winning row takes no space for the medal.
            winnerViewHolder.winnerImageLayout.setVisibility(won ? View.VISIBLE : View.GONE);
        }

        @Override
        public int getItemCount() {
            return this.cards.size();
        }

        public class WinnerViewHolder extends RecyclerView.ViewHolder {
            public TextView playerName;
            public TextView playerScore;
            public TextView winnerLabel;
            public CircleImageView profilePic;
            public ImageView winnerMedal;
            public RelativeLayout winnerImageLayout;

            public WinnerViewHolder(View itemView) {
                super(itemView);
                playerName = itemView.findViewById(R.id.playerName);
                playerScore = itemView.findViewById(R.id.playerScore);
                winnerLabel = itemView.findViewById(R.id.winnerLabel);
                // The picture view is the layout's playerProfile id, used for the team icon.
                profilePic = itemView.findViewById(R.id.playerProfile);
                winnerMedal = itemView.findViewById(R.id.winnerMedal);
                winnerImageLayout = itemView.findViewById(R.id.winnerImageLayout);
            }
        }
    }

    /**
     * Appends the left card, then the right card, to the given list, which must accept adds. It
     * then submits without confirmation, so the score is sent at once and the match result is
     * updated on success. The dialog and button arguments are not used.
     */
    public void submitScoreCards(List cards, MaterialDialog dialog, DialogAction which) {
        cards.add(leftScoreCard);
        cards.add(rightScoreCard);
        submitResult(cards, false);
    }

}
