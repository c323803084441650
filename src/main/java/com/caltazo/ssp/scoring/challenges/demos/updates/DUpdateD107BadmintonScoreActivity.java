/*
 * Runs a live badminton scoring screen for a two-sided challenge, either two players or two teams,
 * keeping a whole score card in memory and saving it after every change. On start it reads the
 * challenge and the user and team lists from the intent, then loads any stored score; if there is
 * none, it asks for 3 or 5 sets and builds one table row per set. Each point tap updates the
 * active set's row and checks the set rules, then either saves the point at once or asks to
 * confirm a set winner, which may decide the match. Each saved point gets a rising stroke number,
 * and undo uses it to find and reverse the latest point, stepping back across sets when needed.
 * Successful saves from set setup, points and undo reload the stored score, so the server copy
 * rebuilds currentSet, rounds and both side cards.
 */
package com.caltazo.ssp.scoring.challenges.demos.updates;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.broadcast.player.BroadcastActivity;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.scoring.callbacks.BadmintonEndMatchCallback;
import app.scoring.callbacks.BadmintonImagesCallback;
import app.ui.util.UiHelper;
import app.util.AppUtils;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.gson.Gson;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.challenges.Challenge;
import com.caltazo.ssp.models.scores.challenge.ChallengeScore;
import com.caltazo.ssp.models.scores.d107.badminton.BadmintonScoreCard;
import com.caltazo.ssp.models.scores.d107.badminton.D107BadmintonScoreCard;
import com.caltazo.ssp.models.scores.d107.badminton.Rounds;
import com.caltazo.ssp.models.scores.d107.badminton.ToUndo;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Extends BroadcastActivity and uses its inherited context, dialogHelper, challenge, idle, toggle
 * and startOrStopBroadcast members. All scoring state lives in the public fields below and is
 * shared by the activity, its two adapters and the callbacks handed to each save.
 */
public class DUpdateD107BadmintonScoreActivity extends BroadcastActivity {

    /**
     * The challenge passed in the intent. Its type and its accepted list, whose first two entries
     * are the two sides, decide how players or teams are looked up.
     */
    public Challenge currentChallenge;
    /**
     * onCreate fills only one pair, user1/user2 or team1/team2: the team pair when the challenge
     * type is team, ignoring case, and the user pair otherwise.
     */
    public User user1;
    public User user2;
    public Team team1;
    public Team team2;
    /**
     * The object every save sends. It carries the challenge id as both match id and challenge id
     * and, after setup, the whole score card; loadScore replaces it with the server copy.
     */
    public ChallengeScore challengeScore;
    /**
     * team1Card is the challengedBy side and team2Card the challengedTo side. Their ids are
     * contact numbers for player challenges and team ids for team challenges, and each round
     * stores the same ids.
     */
    public BadmintonScoreCard team1Card;
    public BadmintonScoreCard team2Card;
    /**
     * Wraps both side cards plus the set count, current set number, stroke counter and rounds; it
     * stays null until a score is loaded or first built.
     */
    public D107BadmintonScoreCard scoreCard;

    /**
     * Running count of recorded points across all sets. Each point or confirmed set winner takes
     * the next number and stores it in an undo entry; undo finds the latest point by matching the
     * card's stroke number, then counts back down by one.
     */
    public int strokeNo;
    /**
     * Holds a header row at position 0 followed by one row per set at positions 1 to noOfSets, so
     * a three-set match has four entries.
     */
    public List<Rounds> rounds;
    public List<User> users;
    public List<Team> teams;

    /**
     * Zero until the set count is picked or loaded, and loadScore opens the set dialog only while
     * it is zero. confirmSetWinner decides a match only for 3 and 5.
     */
    public int noOfSets;
    /**
     * The 1-based set being played. The adapter shows point buttons only on the row whose adapter
     * position equals it, and undo lowers it to step back into an earlier set.
     */
    public int currentSet = 1;
    /**
     * Each lookup by position sets both fields to the same round. The code then adds selectedRound
     * to rounds and removes currentRound, and because List.remove drops only the first equal
     * element, the round ends up once, at the end of the list.
     */
    public Rounds currentRound = null;
    public Rounds selectedRound = null;

    /**
     * ButterKnife binds these in onCreate, so they are usable only after bind runs; the point
     * buttons are not fields here but live in each set row of the RecyclerView.
     */
    @BindView(R.id._badmintonRecycleView)
    public RecyclerView _badmintonRecycleView;
    @BindView(R.id._undoAction)
    public Button _undoAction;
    @BindView(R.id._endEvent)
    public Button _endEvent;

    /**
     * Sets up the view, reads the challenge and both side lists from the intent, resolves both
     * sides and loads the stored score. Without an intent, only view setup runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_update_d107_badminton_score);
        ButterKnife.bind(this);

        // rounds must exist before loadScore or the set dialog adds rows to it.
        rounds = new ArrayList<>();

        // Set rows are laid out side by side and scroll horizontally.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        _badmintonRecycleView.setLayoutManager(layoutManager);
        // This value of users is overwritten below whenever the intent carries extras.
        users = (List<User>) UiHelper.setRecyclerFixedSize(_badmintonRecycleView, true);
        teams = new ArrayList<>();
        // Fresh cards and score give assignTeam1CardId and the first save objects to fill before
        // any stored score arrives.
        team1Card = new BadmintonScoreCard();
        team2Card = new BadmintonScoreCard();
        challengeScore = new ChallengeScore();

        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                // The challenge id is used as both the match id and the challenge id of the score.
                currentChallenge = (Challenge) bundle.getSerializable("challenge");
                if (currentChallenge != null) {
                    challengeScore.setMatchId(currentChallenge.getChallengeId());
                    challengeScore.setChallengeId(currentChallenge.getChallengeId());
                }
                // users and teams arrive as JSON strings; they are decoded with a Gson TypeToken
                // so the generic element type is kept.
                Gson gson = new Gson();
                users = gson.fromJson(bundle.getString("users"), new TypeToken<List<User>>() {
                }.getType());
                teams = gson.fromJson(bundle.getString("teams"), new TypeToken<List<Team>>() {
                }.getType());
            }

            // Precondition: the accepted list holds at least two entries, the challengedBy side
            // first and the challengedTo side second; get(1) throws otherwise.
            if (currentChallenge.getChallengeType().equalsIgnoreCase("team")) {
                team1 = findTeamById(currentChallenge.getAccepted().get(0));
                team2 = findTeamById(currentChallenge.getAccepted().get(1));
            } else {
                user1 = findUserByContact(currentChallenge.getAccepted().get(0));
                user2 = findUserByContact(currentChallenge.getAccepted().get(1));
            }

            // Card ids are assigned before loadScore, so a freshly set up match writes both side
            // ids into every round.
            assignTeam1CardId();
            assignTeam2CardId();
            loadScore();
        }
    }

    /**
     * Gives team1Card its id from whichever side object was resolved, a user's contact number or a
     * team id. If both are set, the team id wins because it is written last; if neither is set,
     * the card keeps its current id.
     */
    public void assignTeam1CardId() {
        if (user1 != null) {
            team1Card.setId(user1.getContactNo());
        }
        if (team1 != null) {
            team1Card.setId(team1.getTeamId());
        }
    }

    /**
     * Same as assignTeam1CardId, for the challengedTo side and team2Card.
     */
    public void assignTeam2CardId() {
        if (user2 != null) {
            team2Card.setId(user2.getContactNo());
        }
        if (team2 != null) {
            team2Card.setId(team2.getTeamId());
        }
    }

    /**
     * Called before each save so the point buttons and undo cannot be tapped again while a request
     * is in flight. enableScoreButtons turns them back on once the save result arrives.
     */
    public void disableScoreButtons(ImageView teamLeftAction, ImageView teamRightAction) {
        teamLeftAction.setEnabled(false);
        teamRightAction.setEnabled(false);
        _undoAction.setEnabled(false);
        // Grey backgrounds mark the locked state; enableScoreButtons restores green and the undo
        // colour.
        teamLeftAction.setBackground(getResources().getDrawable(R.drawable.round_grey_button));
        teamRightAction.setBackground(getResources().getDrawable(R.drawable.round_grey_button));
        _undoAction.setBackgroundColor(getResources().getColor(R.color.dark_gray));
    }

    /**
     * Reverses disableScoreButtons. recordPoint calls it on both success and failure of its save,
     * so a failed request does not leave scoring locked.
     */
    public void enableScoreButtons(ImageView teamLeftAction, ImageView teamRightAction) {
        teamLeftAction.setEnabled(true);
        teamRightAction.setEnabled(true);
        _undoAction.setEnabled(true);
        teamLeftAction.setBackground(getResources().getDrawable(R.drawable.round_green_button));
        teamRightAction.setBackground(getResources().getDrawable(R.drawable.round_green_button));
        _undoAction.setBackgroundColor(getResources().getColor(R.color.undo_color));
    }

    /**
     * Saves the score card of this demo challenge (demo-challenges/score). The real-challenge
     * screen, UpdateD107BadmintonScoreActivity, saves through challenges/score instead.
     */
    public void saveChallengeScore(ChallengeScore score, ResponseListener listener) {
        // Every save on this screen goes through here: set setup, points, set winners, undo and
        // the final submit.
        SportsApiCalls.saveChallengeScore(score, listener);
    }

    /**
     * Reads the stored score of this demo challenge (demo-challenges/get-score); the real-challenge
     * screen reads challenges/get-score.
     */
    public void fetchChallengeScore(String matchId, String challengeId, ResponseListener listener) {
        SportsApiCalls.removeChallengeMatch(matchId, challengeId, listener);
    }

    /** Ends the demo challenge (demo-challenges/update-challenge); UpdateD107BadmintonScoreActivity ends the real one. */
    public void saveChallenge(Challenge challenge, ResponseListener listener) {
        SportsApiCalls.updateDemoChallenge(challenge, listener);
    }

    /**
     * Fetches the stored score and rebuilds all local state from it. If there is no score, the
     * set-count dialog opens, but only while noOfSets is still 0, so a reload after setup never
     * prompts again. A non-success status or a failed request changes nothing.
     */
    public final void loadScore() {
        // The challenge id is passed as both ids, matching how onCreate fills the score's match
        // id.
        fetchChallengeScore(currentChallenge.getChallengeId(), currentChallenge.getChallengeId(),
                new ResponseListener() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        // A reply without statusDetails falls through to the set-dialog check at
                        // the end; a reply with a non-success status returns with nothing changed.
                        if (response.has("statusDetails")) {
                            int statusCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                            String statusValue = response.getAsJsonObject("statusDetails").get("value").getAsString();
                            if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {
                                Gson gson = new Gson();
                                JsonObject data = response.getAsJsonObject("data");
                                JsonElement score = data.get("score");
                                // A score key holding JSON null means nothing is stored yet, which
                                // leads to the set-count prompt while noOfSets is still 0.
                                if (!(score instanceof JsonNull)) {
                                    challengeScore = gson.fromJson(data.getAsJsonObject("score").toString(), ChallengeScore.class);
                                    if (challengeScore != null) {
                                        // From here the server copy replaces local state: the side
                                        // cards first, then set number, set count, rounds and
                                        // stroke counter.
                                        scoreCard = challengeScore.getD107BadmintonScoreCard();
                                        if (scoreCard != null) {
                                            team1Card = scoreCard.getByBadmintonScoreCard();
                                            team2Card = scoreCard.getToBadmintonScoreCard();
                                            if (team1Card == null) {
                                                assignTeam1CardId();
                                            }
                                            if (team2Card == null) {
                                                assignTeam2CardId();
                                            }
                                            if (currentChallenge.getChallengeType().equals("buddy") || currentChallenge.getChallengeType().equals("unknown")) {
                                                if (team1Card != null) {
                                                    findUserByContact(team1Card.getId());
                                                }
                                                if (team2Card != null) {
                                                    findUserByContact(team2Card.getId());
                                                }
                                            } else {
                                                if (team1Card != null) {
                                                    findTeamById(team1Card.getId());
                                                }
                                                if (team2Card != null) {
                                                    findTeamById(team2Card.getId());
                                                }
                                            }
                                            // currentSet comes from the card's set number.
                                            // confirmSetWinner advances that number after a set is
                                            // won, so a reload moves the point buttons to the next
                                            // set row.
                                            currentSet = scoreCard.getSetNo();
                                            noOfSets = scoreCard.getNoOfSets();
                                            rounds = scoreCard.getRounds();
                                            strokeNo = scoreCard.getStrokeNo();
                                            if (rounds != null) {
                                                // RoundsAdapter matches currentSet against adapter
                                                // positions and labels rows by position, so the
                                                // sorted order must put the header first and each
                                                // set at the index equal to its number.
                                                Collections.sort(rounds);
                                                // A new adapter is attached on every reload, so all
                                                // rows are rebound from the fresh list.
                                                RoundsAdapter adapter = new RoundsAdapter(rounds, context);
                                                _badmintonRecycleView.setAdapter(adapter);
                                                adapter.notifyDataSetChanged();
                                            } else {
                                                // An absent rounds list becomes empty, so later add
                                                // and remove calls have a list to work on.
                                                rounds = new ArrayList<>();
                                            }
                                            return;
                                        }
                                    }
                                    return;
                                } else if (noOfSets == 0) {
                                    showSetSelectionDialog(DUpdateD107BadmintonScoreActivity.this);
                                    return;
                                } else {
                                    return;
                                }
                            }
                            return;
                        }
                        // Reached only when the reply has no statusDetails.
                        if (noOfSets == 0) {
                            showSetSelectionDialog(DUpdateD107BadmintonScoreActivity.this);
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                    }
                });
    }

    /**
     * Builds the table for a new match and saves it. With noOfSets 3 it appends the header at
     * position 0 and set rows 1, 2 and 3, each holding both side ids and 0 points. The loop uses
     * the parameter while the card stores the field; the set dialog keeps them equal by passing
     * the field. A successful save reloads the score, and the screen then runs from the server
     * copy.
     */
    public void setupRounds(int noOfSets) {
        Rounds rounds1 = new Rounds();
        rounds1.setTableHeader(true);
        rounds1.setPosition(0);
        rounds.add(rounds1);
        // The loop's local rounds shadows the field, so the field is written through this.rounds.
        for (int i = 1; i <= noOfSets; i++) {
            Rounds rounds = new Rounds();
            rounds.setPosition(i);
            rounds.setTableHeader(false);
            rounds.setChallengedById(team1Card.getId());
            rounds.setChallengedByPoints(0);
            rounds.setChallengedToId(team2Card.getId());
            rounds.setChallengedToPoints(0);
            this.rounds.add(rounds);
        }
        Collections.sort(rounds);
        RoundsAdapter adapter = new RoundsAdapter(this.rounds, context);
        adapter.notifyDataSetChanged();
        _badmintonRecycleView.setAdapter(adapter);
        if (scoreCard == null) {
            scoreCard = new D107BadmintonScoreCard();
        }
        scoreCard.setNoOfSets(this.noOfSets);
        // A new match always starts at set 1.
        scoreCard.setSetNo(1);
        scoreCard.setRounds(this.rounds);
        scoreCard.setByBadmintonScoreCard(team1Card);
        scoreCard.setToBadmintonScoreCard(team2Card);
        challengeScore.setD107BadmintonScoreCard(scoreCard);
        saveChallengeScore(challengeScore, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject response) {
                if (response.has("statusDetails")) {
                    int statusCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String statusValue = response.getAsJsonObject("statusDetails").get("value").getAsString();
                    // Only a success reply triggers loadScore; otherwise the unsaved table stays
                    // on screen.
                    if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {
                        loadScore();
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    /**
     * Adds one point for who, challengedBy or challengedTo, to the round at setPosition and
     * applies the set rules. A set is won at 21 while the opponent is under 20; once both sides
     * have 20 or more, it is won by a two-point lead or by reaching 30. A winning point opens the
     * set winner dialog without saving, and any other point goes to recordPoint. Any other value
     * of who returns with nothing changed.
     */
    public void onTeamPointTapped(int setPosition, String who, ImageView teamLeftAction, ImageView teamRightAction) {
        selectedRound = null;
        currentRound = null;
        // The lookup matches by position, not list index, so it works in any list order; with no
        // match both fields stay null and the tap ends below.
        if (rounds != null && !rounds.isEmpty()) {
            for (Rounds rounds1 : rounds) {
                if (rounds1.getPosition() == setPosition) {
                    currentRound = rounds1;
                    selectedRound = rounds1;
                    break;
                }
            }
        }

        // teamName is the tapping side's name and is used only in the winner dialog message.
        String teamName = "";
        if (who.equals("challengedBy")) {
            if (currentChallenge.getChallengeType().equalsIgnoreCase("team")) {
                Team challengedBy = findTeamById(team1Card.getId());
                Team challengedTo = findTeamById(team2Card.getId());
                teamName = challengedBy.getTeamName();
            } else {
                User challengedBy = findUserByContact(team1Card.getId());
                User challengedTo = findUserByContact(team2Card.getId());
                teamName = challengedBy.getName();
            }

            // With no round for setPosition, the tap is dropped before any points change.
            if (selectedRound == null) {
                return;
            }

            // The point is added in memory first; the winner dialog's Edit button subtracts it
            // again.
            selectedRound.setChallengedByPoints((selectedRound.getChallengedByPoints() + 1));

            // Example: at 20 to 19 a tap makes 21 to 19, which wins here. At 20 to 20 this test
            // fails and the deuce rules below apply.
            if (selectedRound.getChallengedByPoints() >= 21 && selectedRound.getChallengedToPoints() < 20) {
                selectedRound.setWinnerId(selectedRound.getChallengedById());
                showSetWinnerDialog(teamName, who, teamLeftAction, teamRightAction);
                return;
            } else if (selectedRound.getChallengedByPoints() >= 20 && selectedRound.getChallengedToPoints() >= 20) {
                if (selectedRound.getChallengedByPoints() >= 30) {
                    selectedRound.setWinnerId(selectedRound.getChallengedById());
                    showSetWinnerDialog(teamName, who, teamLeftAction, teamRightAction);
                    return;
                } else {
                    // Example: 22 to 20 gives 2 and a challengedBy win; 21 to 20 gives 1, which is
                    // zeroed, so there is no winner and the point is recorded normally.
                    int pointRemaining = (selectedRound.getChallengedByPoints() - selectedRound.getChallengedToPoints());
                    // a lead of less than two points does not decide the set
                    if (pointRemaining < 2 && pointRemaining > -2) {
                        pointRemaining = 0;
                    }
                    if (pointRemaining > 0) {
                        selectedRound.setWinnerId(selectedRound.getChallengedById());
                        showSetWinnerDialog(teamName, who, teamLeftAction, teamRightAction);
                        return;
                    } else if (pointRemaining < 0) {
                        selectedRound.setWinnerId(selectedRound.getChallengedToId());
                        showSetWinnerDialog(teamName, who, teamLeftAction, teamRightAction);
                        return;
                    }
                }
            }

        } else if (who.equals("challengedTo")) {
            if (currentChallenge.getChallengeType().equalsIgnoreCase("team")) {
                Team challengedBy = findTeamById(team1Card.getId());
                Team challengedTo = findTeamById(team2Card.getId());
                teamName = challengedTo.getTeamName();
            } else {
                User challengedBy = findUserByContact(team1Card.getId());
                User challengedTo = findUserByContact(team2Card.getId());
                teamName = challengedTo.getName();
            }

            if (selectedRound == null) {
                return;
            }

            selectedRound.setChallengedToPoints((selectedRound.getChallengedToPoints() + 1));

            // Mirror of the challengedBy rules with the sides swapped; for example 19 to 21 wins
            // for challengedTo.
            if (selectedRound.getChallengedToPoints() >= 21 && selectedRound.getChallengedByPoints() < 20) {
                selectedRound.setWinnerId(selectedRound.getChallengedToId());
                showSetWinnerDialog(teamName, who, teamLeftAction, teamRightAction);
                return;
            } else if (selectedRound.getChallengedByPoints() >= 20 && selectedRound.getChallengedToPoints() >= 20) {
                if (selectedRound.getChallengedToPoints() >= 30) {
                    selectedRound.setWinnerId(selectedRound.getChallengedToId());
                    showSetWinnerDialog(teamName, who, teamLeftAction, teamRightAction);
                    return;
                } else {
                    // The difference is still challengedBy minus challengedTo, so a negative value
                    // means challengedTo leads; 20 to 22 gives -2 and a challengedTo win.
                    int pointRemaining = (selectedRound.getChallengedByPoints() - selectedRound.getChallengedToPoints());
                    // a lead of less than two points does not decide the set
                    if (pointRemaining < 2 && pointRemaining > -2) {
                        pointRemaining = 0;
                    }
                    if (pointRemaining > 0) {
                        selectedRound.setWinnerId(selectedRound.getChallengedById());
                        showSetWinnerDialog(teamName, who, teamLeftAction, teamRightAction);
                        return;
                    } else if (pointRemaining < 0) {
                        selectedRound.setWinnerId(selectedRound.getChallengedToId());
                        showSetWinnerDialog(teamName, who, teamLeftAction, teamRightAction);
                        return;
                    }
                }
            }
        } else {
            return;
        }

        // Reached only when the point did not decide the set.
        recordPoint(who, teamLeftAction, teamRightAction);
    }

    /**
     * Asks the scorer to confirm the set winner. Back and outside taps cannot dismiss the dialog,
     * so one of its two buttons must be used. Edit removes the point just added from the side
     * named by who and closes without saving; Save set hands over to confirmSetWinner.
     */
    public void showSetWinnerDialog(String teamName, String who, ImageView teamLeftAction, ImageView teamRightAction) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(DUpdateD107BadmintonScoreActivity.this);
        builder.customView(R.layout.set_confirmation_dialog, true);
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);
        MaterialDialog alert = builder.build();
        View dialogView = alert.getCustomView();
        TextView msg = dialogView.findViewById(R.id.msg);
        Button edit = dialogView.findViewById(R.id.edit);
        Button saveSet = dialogView.findViewById(R.id.saveSet);
        // Names currentSet. Taps from the rounds table always pass currentSet as the position, so
        // this is the set just won.
        String message = "Winner of set " + (currentSet) + " is " + teamName;
        msg.setText(message);
        edit.setOnClickListener(v -> {
            alert.dismiss();
            if (who.equals("challengedBy")) {
                selectedRound.setChallengedByPoints(selectedRound.getChallengedByPoints() - 1);
            } else {
                selectedRound.setChallengedToPoints(selectedRound.getChallengedToPoints() - 1);
            }
        });
        saveSet.setOnClickListener(v -> {
            confirmSetWinner(alert, who, teamLeftAction, teamRightAction, v);
        });
        alert.show();
    }


    /**
     * Records the winning point, credits the set to the winner, checks whether the match is
     * decided, and saves. Example: in a 3-set match where team1 already won set 1, winning set 2
     * gives setsWon [1, 2], size 2, so team1 is marked winner and the match dialog opens. The save
     * below still runs at once, because showing a dialog does not wait for an answer.
     */
    public void confirmSetWinner(MaterialDialog alert, String who, ImageView teamLeftAction, ImageView teamRightAction, View v) {

        alert.dismiss();

        if (selectedRound != null) {
            // The winning point gets an undo entry like any other point, so undo can reverse it
            // and reopen the set.
            List<ToUndo> toUndoList = selectedRound.getToUndoList();
            if (toUndoList == null) {
                toUndoList = new ArrayList<>();
            }
            selectedRound.setSaved(true);
            ToUndo undo = new ToUndo();
            undo.setPoints(1);
            strokeNo++;
            undo.setStrokeNo(strokeNo);
            undo.setType(who);
            toUndoList.add(undo);
            selectedRound.setToUndoList(toUndoList);
            // Adding and then removing the same round leaves it once, at the end of the list,
            // because remove drops only the first equal element; loadScore re-sorts on the next
            // reload.
            rounds.add(selectedRound);
        }

        if (currentRound != null) {
            rounds.remove(currentRound);
        }

        // The winner id was set in onTeamPointTapped, and the set number is added to setsWon at
        // most once.
        if (selectedRound.getWinnerId().equals(team1Card.getId())) {
            List<Integer> setsWon = team1Card.getSetsWon();
            if (setsWon == null) {
                setsWon = new ArrayList<>();
            }
            if (!setsWon.contains(currentSet)) {
                setsWon.add(currentSet);
            }
            team1Card.setSetsWon(setsWon);
        }

        if (selectedRound.getWinnerId().equals(team2Card.getId())) {
            List<Integer> setsWon = team2Card.getSetsWon();
            if (setsWon == null) {
                setsWon = new ArrayList<>();
            }
            if (!setsWon.contains(currentSet)) {
                setsWon.add(currentSet);
            }
            team2Card.setSetsWon(setsWon);
        }

        // Best of three needs two sets and best of five needs three; any other noOfSets never
        // decides the match here.
        switch (noOfSets) {
            case 3:
                if (team1Card.getSetsWon() != null && team1Card.getSetsWon().size() >= 2) {
                    team1Card.setWinner(true);
                    currentChallenge.setChallengeWinnerId(team1Card.getId());
                    team2Card.setWinner(false);
                    // Each entry fills only one card field. team1 always goes in the first entry
                    // as ownCard and team2 in the second as opponentCard, whoever won, so the
                    // dialog lists team1 first and isWinner marks the winner.
                    List<WinnerEntry> winnerEntries = new ArrayList<>();
                    WinnerEntry winnerEntry = new WinnerEntry();
                    winnerEntry.ownCard = team1Card;
                    WinnerEntry looserEntry = new WinnerEntry();
                    looserEntry.opponentCard = team2Card;
                    winnerEntries.add(winnerEntry);
                    winnerEntries.add(looserEntry);
                    showWinnerConfirmation(winnerEntries);
                } else if (team2Card.getSetsWon() != null && team2Card.getSetsWon().size() >= 2) {
                    team1Card.setWinner(false);
                    team2Card.setWinner(true);
                    currentChallenge.setChallengeWinnerId(team2Card.getId());
                    List<WinnerEntry> winnerEntries = new ArrayList<>();
                    WinnerEntry looserEntry = new WinnerEntry();
                    looserEntry.ownCard = team1Card;
                    WinnerEntry winnerEntry = new WinnerEntry();
                    winnerEntry.opponentCard = team2Card;
                    winnerEntries.add(looserEntry);
                    winnerEntries.add(winnerEntry);
                    showWinnerConfirmation(winnerEntries);
                } else {
                    // Neither side has enough sets yet, so both winner flags are cleared.
                    team1Card.setWinner(false);
                    team2Card.setWinner(false);
                }
                break;
            case 5:
                if (team1Card.getSetsWon() != null && team1Card.getSetsWon().size() >= 3) {
                    team1Card.setWinner(true);
                    currentChallenge.setChallengeWinnerId(team1Card.getId());
                    team2Card.setWinner(false);
                    List<WinnerEntry> winnerEntries = new ArrayList<>();
                    WinnerEntry winnerEntry = new WinnerEntry();
                    winnerEntry.ownCard = team1Card;
                    WinnerEntry looserEntry = new WinnerEntry();
                    looserEntry.opponentCard = team2Card;
                    winnerEntries.add(winnerEntry);
                    winnerEntries.add(looserEntry);
                    showWinnerConfirmation(winnerEntries);
                } else if (team2Card.getSetsWon() != null && team2Card.getSetsWon().size() >= 3) {
                    team1Card.setWinner(false);
                    team2Card.setWinner(true);
                    currentChallenge.setChallengeWinnerId(team2Card.getId());
                    List<WinnerEntry> winnerEntries = new ArrayList<>();
                    WinnerEntry looserEntry = new WinnerEntry();
                    looserEntry.ownCard = team1Card;
                    WinnerEntry winnerEntry = new WinnerEntry();
                    winnerEntry.opponentCard = team2Card;
                    winnerEntries.add(looserEntry);
                    winnerEntries.add(winnerEntry);
                    showWinnerConfirmation(winnerEntries);
                } else {
                    team1Card.setWinner(false);
                    team2Card.setWinner(false);
                }
                break;

        }

        if (scoreCard == null) {
            scoreCard = new D107BadmintonScoreCard();
        }

        // Advances the stored set number but not currentSet, so the buttons move to the next set
        // only once a reload reads the number back. At the last set it stays put, for example at 3
        // of 3.
        if (scoreCard.getSetNo() < noOfSets) {
            scoreCard.setSetNo(scoreCard.getSetNo() + 1);
        }

        scoreCard.setRounds(rounds);
        scoreCard.setStrokeNo(strokeNo);
        scoreCard.setByBadmintonScoreCard(team1Card);
        scoreCard.setToBadmintonScoreCard(team2Card);
        disableScoreButtons(teamLeftAction, teamRightAction);
        challengeScore.setD107BadmintonScoreCard(scoreCard);
        saveChallengeScore(challengeScore, new BadmintonImagesCallback(DUpdateD107BadmintonScoreActivity.this, teamLeftAction, teamRightAction));
    }

    /**
     * Shows both sides with their sets won and the winner marker, and only its buttons close it.
     * Edit reverses the last stroke at once, without the undo prompt, which reopens the deciding
     * set. Submit shows a progress message, stops the broadcast and saves the final card with
     * BadmintonEndMatchCallback.
     */
    public void showWinnerConfirmation(List<WinnerEntry> winnerEntries) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(DUpdateD107BadmintonScoreActivity.this);
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);
        builder.customView(R.layout.winner_confirmation_dialog, true);
        MaterialDialog alert = builder.build();
        View dialogView = alert.getCustomView();
        RecyclerView recyclerView = dialogView.findViewById(R.id.winnerRecyclerView);
        Button edit = dialogView.findViewById(R.id.edit);
        Button submit = dialogView.findViewById(R.id.submit);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        WinnerAdapter adapter = new WinnerAdapter(winnerEntries);
        recyclerView.setAdapter(adapter);
        edit.setOnClickListener(v -> {
            // confirmSetWinner leaves currentSet on the set just won, so unless a reload has moved
            // it, the lookup finds the winning point.
            undoLastStroke();
            alert.dismiss();
        });
        submit.setOnClickListener(v -> {
            alert.dismiss();
            dialogHelper.show("Submitting result...", false);
            if (scoreCard == null) {
                scoreCard = new D107BadmintonScoreCard();
            }
            // Only the side cards are refreshed; rounds, set number and stroke count stay as
            // confirmSetWinner left them on the card.
            scoreCard.setByBadmintonScoreCard(team1Card);
            scoreCard.setToBadmintonScoreCard(team2Card);
            challengeScore.setD107BadmintonScoreCard(scoreCard);
            startOrStopBroadcast(false);
            saveChallengeScore(challengeScore, new BadmintonEndMatchCallback(DUpdateD107BadmintonScoreActivity.this));
        });
        alert.show();
    }

    /**
     * Saves an ordinary point. Example: with strokeNo 7 the point gets undo entry 8, and the card
     * stores stroke 8 and the current set; the buttons stay locked until the reply. A success
     * reply reloads the score, and the buttons are enabled again on success or failure.
     */
    public void recordPoint(String who, ImageView teamLeftAction, ImageView teamRightAction) {

        if (scoreCard == null) {
            scoreCard = new D107BadmintonScoreCard();
        }

        if (selectedRound != null) {
            List<ToUndo> toUndoList = selectedRound.getToUndoList();
            if (toUndoList == null) {
                toUndoList = new ArrayList<>();
            }
            // strokeNo is raised before use, so with the counter at 0 the first point gets 1.
            strokeNo++;
            ToUndo undo = new ToUndo();
            undo.setPoints(1);
            undo.setStrokeNo(strokeNo);
            undo.setType(who);
            toUndoList.add(undo);
            selectedRound.setToUndoList(toUndoList);
            // As in confirmSetWinner, the round ends up once, at the end of rounds.
            rounds.add(selectedRound);
        }

        if (currentRound != null) {
            rounds.remove(currentRound);
        }

        scoreCard.setNoOfSets(noOfSets);
        scoreCard.setSetNo(currentSet);
        scoreCard.setStrokeNo(strokeNo);
        scoreCard.setRounds(rounds);
        scoreCard.setByBadmintonScoreCard(team1Card);
        scoreCard.setToBadmintonScoreCard(team2Card);
        challengeScore.setD107BadmintonScoreCard(scoreCard);
        disableScoreButtons(teamLeftAction, teamRightAction);
        saveChallengeScore(challengeScore, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject response) {
                if (response.has("statusDetails")) {
                    int statusCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String statusValue = response.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {
                        loadScore();
                    }

                }
                // Runs for any reply, including a non-success status.
                enableScoreButtons(teamLeftAction, teamRightAction);
            }

            @Override
            public void onFailure(Throwable t) {
                enableScoreButtons(teamLeftAction, teamRightAction);
            }
        });
    }

    /**
     * Looks in the current set for the undo entry of the last saved point, whose stroke number
     * equals the card's, and asks for confirmation before reversing it. If the current set has no
     * entries, currentSet steps back by one and the search repeats, stopping at set 1. Example: at
     * 0 to 0 in set 2, currentSet becomes 1 and the last point of set 1 is offered. If no entry
     * matches, nothing happens.
     */
    @OnClick(R.id._undoAction)
    public void onUndoClicked(View v) {
        selectedRound = null;
        currentRound = null;
        if (rounds != null && !rounds.isEmpty()) {
            for (Rounds rounds1 : rounds) {
                if (rounds1.getPosition() == currentSet) {
                    currentRound = rounds1;
                    selectedRound = rounds1;
                    break;
                }
            }
        }
        ToUndo undo = null;
        if (selectedRound != null) {
            List<ToUndo> toUndoList = selectedRound.getToUndoList();
            if (toUndoList != null && !toUndoList.isEmpty()) {
                for (ToUndo toUndo : toUndoList) {
                    // Matches the card's stroke number rather than the local counter, so it
                    // targets the last point the card holds.
                    if (toUndo.getStrokeNo() == scoreCard.getStrokeNo()) {
                        undo = toUndo;
                        break;
                    }
                }
                if (undo != null) {
                    showUndoDialog(selectedRound, undo, toUndoList, true);
                }
            } else {
                // Cancel in the undo dialog reverses this step back by reading the set number back
                // from the card.
                if (currentSet > 1) {
                    currentSet = (currentSet - 1);
                    onUndoClicked(v);
                }
            }
        }
    }

    /**
     * With demo true it asks first. OK disables itself, shows the dot progress and calls
     * undoStroke with the dialog, which stays open until the save replies. Cancel restores
     * currentSet from the card, reversing any step back the caller made. With demo false the
     * stroke is undone at once and no dialog is passed.
     */
    public void showUndoDialog(Rounds selectedRound, ToUndo toUndo, List<ToUndo> toUndoList, boolean demo) {
        if (demo) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(DUpdateD107BadmintonScoreActivity.this);
            builder.cancelable(false);
            builder.canceledOnTouchOutside(false);
            builder.customView(R.layout.custom_undo_dialog, true);
            builder.positiveText("Ok");
            builder.negativeText("Cancel");
            MaterialDialog alert = builder.build();
            View dialogView = alert.getCustomView();
            DotProgressBar dotProgressBar = dialogView.findViewById(R.id.dotProgress);
            // The button listeners are attached once the dialog is shown; OK does not dismiss it,
            // and the reply to undoStroke's save does.
            alert.setOnShowListener(dialogInterface -> {
                alert.getActionButton(DialogAction.POSITIVE).setOnClickListener(v -> {
                    //Action for 'OK' Button
                    v.setEnabled(false);
                    dotProgressBar.setVisibility(View.VISIBLE);
                    undoStroke(selectedRound, toUndo, toUndoList, alert);
                });

                alert.getActionButton(DialogAction.NEGATIVE).setOnClickListener(v -> {
                    currentSet = scoreCard.getSetNo();
                    alert.dismiss();
                });
            });
            alert.show();
        } else {
            undoStroke(selectedRound, toUndo, toUndoList, null);
        }
    }

    /**
     * Reverses one stroke in memory and saves. The side named by the entry's type loses the
     * entry's points and strokeNo drops by one, but only when that side has more than 0. The
     * current set is removed from that side's setsWon, and an emptied list becomes null. Example:
     * after team1 wins set 1 at 21 to 15, undo gives 20 to 15 and setsWon goes from [1] to null.
     * Both winner flags are cleared and the entry is removed in every case.
     */
    public final void undoStroke(Rounds selectedRound, ToUndo toUndo, List<ToUndo> toUndoList, MaterialDialog alert) {

        if (toUndo.getType().equals("challengedBy")) {
            if (selectedRound.getChallengedByPoints() > 0) {
                selectedRound.setChallengedByPoints(selectedRound.getChallengedByPoints() - toUndo.getPoints());
                strokeNo--;
                List<Integer> setsWon = team1Card.getSetsWon();
                if (setsWon != null) {
                    if (!setsWon.isEmpty()) {
                        if (setsWon.contains(currentSet)) {
                            setsWon.remove((Integer) currentSet);
                        }
                        if (setsWon.size() == 0) {
                            setsWon = null;
                        }
                    }
                    team1Card.setSetsWon(setsWon);
                }
            }
        } else {
            if (selectedRound.getChallengedToPoints() > 0) {
                strokeNo--;
                selectedRound.setChallengedToPoints(selectedRound.getChallengedToPoints() - toUndo.getPoints());
                List<Integer> setsWon = team2Card.getSetsWon();
                if (setsWon != null) {
                    if (!setsWon.isEmpty()) {
                        if (setsWon.contains(currentSet)) {
                            setsWon.remove((Integer) currentSet);
                        }
                        if (setsWon.size() == 0) {
                            setsWon = null;
                        }
                    }
                    team2Card.setSetsWon(setsWon);
                }
            }
        }
        team1Card.setWinner(false);
        team2Card.setWinner(false);
        toUndoList.remove(toUndo);
        // Both callers pass the selectedRound field itself, so the field and the parameter are the
        // same round.
        this.selectedRound.setToUndoList(toUndoList);
        // Unlike recordPoint, the round is removed first and then re-added at the end.
        if (currentRound != null) {
            rounds.remove(currentRound);
        }
        rounds.add(selectedRound);
        if (scoreCard == null) {
            scoreCard = new D107BadmintonScoreCard();
        }
        scoreCard.setNoOfSets(noOfSets);
        scoreCard.setRounds(rounds);
        // The card's set number follows currentSet, which may have stepped back, so the reopened
        // set becomes active after the reload.
        scoreCard.setSetNo(currentSet);
        scoreCard.setStrokeNo(strokeNo);
        scoreCard.setByBadmintonScoreCard(team1Card);
        scoreCard.setToBadmintonScoreCard(team2Card);
        challengeScore.setD107BadmintonScoreCard(scoreCard);
        saveChallengeScore(challengeScore, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject response) {
                if (response.has("statusDetails")) {
                    int statusCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String statusValue = response.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {
                        if (alert != null) {
                            alert.dismiss();
                        }
                        loadScore();
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // On failure only the dialog closes; the changes above stay in memory and no
                // reload runs.
                if (alert != null) {
                    alert.dismiss();
                }

            }
        });
    }

    /**
     * Same search as onUndoClicked, including the step back to earlier sets, but it reverses the
     * stroke at once through showUndoDialog with demo false; the winner confirmation dialog uses
     * it for Edit.
     */
    public void undoLastStroke() {
        selectedRound = null;
        currentRound = null;
        if (rounds != null && !rounds.isEmpty()) {
            for (Rounds rounds1 : rounds) {
                if (rounds1.getPosition() == currentSet) {
                    currentRound = rounds1;
                    selectedRound = rounds1;
                    break;
                }
            }
        }
        ToUndo undo = null;
        if (selectedRound != null) {
            List<ToUndo> toUndoList = selectedRound.getToUndoList();
            if (toUndoList != null && !toUndoList.isEmpty()) {
                for (ToUndo toUndo : toUndoList) {
                    if (toUndo.getStrokeNo() == scoreCard.getStrokeNo()) {
                        undo = toUndo;
                        break;
                    }
                }
                if (undo != null) {
                    showUndoDialog(selectedRound, undo, toUndoList, false);
                }
            } else {
                if (currentSet > 1) {
                    currentSet = (currentSet - 1);
                    undoLastStroke();
                }
            }
        }
    }

    /**
     * Bound to the end-event button. super.toggle runs first and idle is read afterwards, so the
     * start-or-stop choice follows the state toggle leaves; the inherited challenge field is set
     * to this challenge before broadcasting.
     */
    @OnClick(R.id._endEvent)
    public void startBroadcast(View view) {
        super.toggle(view);
        challenge = currentChallenge;
        startOrStopBroadcast(!idle);
    }

    /**
     * Linear search of teams that returns the first team whose id equals teamId. It returns null
     * when none matches or the list is null or empty, and a null teamId matches nothing.
     */
    public Team findTeamById(String teamId) {
        Team team = null;
        if (teams != null && !teams.isEmpty()) {
            for (Team temp : teams) {
                if (temp.getTeamId().equals(teamId)) {
                    team = temp;
                    break;
                }
            }
        }
        return team;
    }

    /**
     * Same search over users by contact number; it returns null when no user matches.
     */
    public User findUserByContact(String contactNo) {
        User user = null;
        if (users != null && !users.isEmpty()) {
            for (User temp : users) {
                if (temp.getContactNo().equals(contactNo)) {
                    user = temp;
                    break;
                }
            }
        }
        return user;
    }

    /**
     * Asks for 3 or 5 sets in a dialog that only its buttons close. noOfSets is set to 3 as soon
     * as the dialog is built, so OK without a change gives a three-set match, and loadScore opens
     * no second prompt meanwhile because noOfSets is no longer 0. OK builds the table with
     * setupRounds; Cancel closes the activity, so no match is scored without a set count.
     */
    public static void showSetSelectionDialog(DUpdateD107BadmintonScoreActivity context1) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context1);
        builder.customView(R.layout.no_of_set_selection, true);
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);
        MaterialDialog selectionDialog = builder.build();
        View selectionView = selectionDialog.getCustomView();
        RadioGroup hRadioGroup = selectionView.findViewById(R.id.hRadioGroup);
        RadioButton hRadioOption1 = selectionView.findViewById(R.id.hRadioOption1);
        RadioButton hRadioOption2 = selectionView.findViewById(R.id.hRadioOption2);
        RadioGroup vRadioGroup = selectionView.findViewById(R.id.vRadioGroup);
        RadioButton vRadioOption1 = selectionView.findViewById(R.id.vRadioOption1);
        RadioButton vRadioOption2 = selectionView.findViewById(R.id.vRadioOption2);
        RadioButton vRadioOption3 = selectionView.findViewById(R.id.vRadioOption3);
        RadioButton vRadioOption4 = selectionView.findViewById(R.id.vRadioOption4);
        Button cancel = selectionView.findViewById(R.id.Cancel);
        Button ok = selectionView.findViewById(R.id.Ok);
        TextView labelView = selectionView.findViewById(R.id.header);
        labelView.setText("No. of Sets");
        // Only the two-option horizontal group is used; the vertical group stays hidden.
        vRadioGroup.setVisibility(View.GONE);
        hRadioGroup.setVisibility(View.VISIBLE);
        hRadioOption1.setText("3 Sets");
        hRadioOption2.setText("5 Sets");
        context1.noOfSets = 3;
        // Only a checked option changes the count: the first option sets 3 and the second sets 5.
        hRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            RadioButton checkedRadioButton = group.findViewById(checkedId);
            boolean isChecked = checkedRadioButton.isChecked();
            if (isChecked) {
                switch (checkedId) {
                    case R.id.hRadioOption1:
                        context1.noOfSets = 3;
                        break;
                    case R.id.hRadioOption2:
                        context1.noOfSets = 5;
                        break;
                }
            }
        });

        cancel.setOnClickListener(v -> {
            selectionDialog.dismiss();
            context1.finish();
        });

        ok.setOnClickListener(v -> {
            selectionDialog.dismiss();
            context1.setupRounds(context1.noOfSets);
        });
        selectionDialog.show();
    }

    /**
     * Row model for the winner dialog. confirmSetWinner fills exactly one field per entry, with
     * ownCard holding team1 and opponentCard holding team2 whichever side won, so the field names
     * say nothing about the result.
     */
    public class WinnerEntry {
        public BadmintonScoreCard opponentCard;
        public BadmintonScoreCard ownCard;
    }

    /**
     * Shows one row per entry in the winner dialog, rendering whichever card the entry holds with
     * its name, sets won, picture and winner marker.
     */
    public class WinnerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public List<WinnerEntry> entries;

        public WinnerAdapter(List<WinnerEntry> entries) {
            this.entries = entries;
        }

        public class WinnerViewHolder extends RecyclerView.ViewHolder {

            public TextView nameView;
            public TextView scoreView;
            public TextView winnerLabelView;
            public CircleImageView profileImage;
            public ImageView medalImage;
            public RelativeLayout winnerImageLayout;

            public WinnerViewHolder(View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.playerName);
                scoreView = itemView.findViewById(R.id.playerScore);
                winnerLabelView = itemView.findViewById(R.id.winnerLabel);
                profileImage = itemView.findViewById(R.id.playerProfile);
                medalImage = itemView.findViewById(R.id.winnerMedal);
                winnerImageLayout = itemView.findViewById(R.id.winnerImageLayout);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without attaching; the RecyclerView attaches the row itself.
            View v = UiHelper.inflateViewNoAttach(parent, R.layout.score_preview_d107_badminton, null);
            return new WinnerViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            WinnerViewHolder viewHolder = (WinnerViewHolder) holder;
            WinnerEntry winnerEntry = entries.get(position);
            // The player branch is taken only for the exact types buddy and unknown; every other
            // type, including team, renders teams.
            if (currentChallenge.getChallengeType().equals("buddy") || currentChallenge.getChallengeType().equals("unknown")) {
                // Both card fields are checked, but each entry holds one card, so a row shows
                // exactly one side.
                BadmintonScoreCard card = winnerEntry.opponentCard;
                if (card != null) {
                    User user = findUserByContact(card.getId());
                    // When the helper returns null, the row falls back to a sets-won text of 0.
                    if (UiHelper.showUserAndBadmintonSets(user, viewHolder.nameView, card) != null) {
                        UiHelper.showBadmintonSetsWon(card, new StringBuilder().append("Sets won : "), viewHolder.scoreView);
                    } else {
                        viewHolder.scoreView.setText("Sets won : 0");
                    }

                    // Without a picture, the avatar follows gender: Male, ignoring case, gets the
                    // male avatar and any other value the female one. A null gender leaves the
                    // image untouched.
                    if (user.getProfilePic() != null && !TextUtils.isEmpty(user.getProfilePic())) {
                        RequestBuilder requestBuilder = (RequestBuilder) UiHelper.requestProfilePicSizedSmall(user, Glide.with(context),
                                R.drawable.male_profile_avator_black_24dp);
                        requestBuilder.into(viewHolder.profileImage);
                    } else {
                        if (user.getGender() != null) {
                            if (user.getGender().equalsIgnoreCase("Male")) {
                                viewHolder.profileImage.setImageResource(R.drawable.male_profile_avator_black_24dp);
                            } else {
                                viewHolder.profileImage.setImageResource(R.drawable.female_profile_avator_black_24dp);
                            }
                        }
                    }

                    // isWinner was set in confirmSetWinner, so only the match winner's row shows
                    // the medal layout.
                    if (card.isWinner()) {
                        viewHolder.winnerImageLayout.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.winnerImageLayout.setVisibility(View.GONE);
                    }
                }

                card = winnerEntry.ownCard;
                if (card != null) {
                    User user = findUserByContact(card.getId());
                    if (UiHelper.showUserAndBadmintonSets(user, viewHolder.nameView, card) != null) {
                        UiHelper.showBadmintonSetsWon(card, new StringBuilder().append("Sets won : "), viewHolder.scoreView);
                    } else {
                        viewHolder.scoreView.setText("Sets won : 0");
                    }

                    if (user.getProfilePic() != null && !TextUtils.isEmpty(user.getProfilePic())) {
                        RequestBuilder requestBuilder = (RequestBuilder) UiHelper.requestProfilePicSizedSmall(user, Glide.with(context),
                                R.drawable.male_profile_avator_black_24dp);
                        requestBuilder.into(viewHolder.profileImage);
                    } else {
                        if (user.getGender() != null) {
                            if (user.getGender().equalsIgnoreCase("Male")) {
                                viewHolder.profileImage.setImageResource(R.drawable.male_profile_avator_black_24dp);
                            } else {
                                viewHolder.profileImage.setImageResource(R.drawable.female_profile_avator_black_24dp);
                            }
                        }
                    }

                    if (card.isWinner()) {
                        viewHolder.winnerImageLayout.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.winnerImageLayout.setVisibility(View.GONE);
                    }
                }
            } else {
                BadmintonScoreCard card = winnerEntry.opponentCard;
                if (card != null) {
                    Team team = findTeamById(card.getId());
                    if (UiHelper.showTeamAndBadmintonSets(team, viewHolder.nameView, card) != null) {
                        UiHelper.showBadmintonSetsWon(card, new StringBuilder().append("Sets won : "), viewHolder.scoreView);
                    } else {
                        viewHolder.scoreView.setText("Sets won : 0");
                    }

                    // A team without an icon gets the default team icon.
                    if (team.getTeamIcon() != null && !TextUtils.isEmpty(team.getTeamIcon())) {
                        RequestBuilder requestBuilder = (RequestBuilder) UiHelper.requestTeamIconSized(team, Glide.with(context), R.drawable.team_icon_black_24dp);
                        requestBuilder.into(viewHolder.profileImage);
                    } else {
                        viewHolder.profileImage.setImageResource(R.drawable.team_icon_black_24dp);
                    }

                    if (card.isWinner()) {
                        viewHolder.winnerImageLayout.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.winnerImageLayout.setVisibility(View.GONE);
                    }
                }

                card = winnerEntry.ownCard;
                if (card != null) {
                    Team team = findTeamById(card.getId());
                    if (UiHelper.showTeamAndBadmintonSets(team, viewHolder.nameView, card) != null) {
                        UiHelper.showBadmintonSetsWon(card, new StringBuilder().append("Sets won : "), viewHolder.scoreView);
                    } else {
                        viewHolder.scoreView.setText("Sets won : 0");
                    }

                    if (team.getTeamIcon() != null && !TextUtils.isEmpty(team.getTeamIcon())) {
                        RequestBuilder requestBuilder = (RequestBuilder) UiHelper.requestTeamIconSized(team, Glide.with(context), R.drawable.team_icon_black_24dp);
                        requestBuilder.into(viewHolder.profileImage);
                    } else {
                        viewHolder.profileImage.setImageResource(R.drawable.team_icon_black_24dp);
                    }

                    if (card.isWinner()) {
                        viewHolder.winnerImageLayout.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.winnerImageLayout.setVisibility(View.GONE);
                    }
                }
            }
        }

        @Override
        public int getItemCount() {
            return entries.size();
        }
    }

    /**
     * Renders rounds as the scoring table, with view type 1 for the header row and 2 for each set
     * row. It keeps the list it is given, and loadScore and setupRounds attach a new adapter
     * whenever they build the table.
     */
    public class RoundsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public List<Rounds> rounds;

        public RoundsAdapter(List<Rounds> rounds, Context context) {
            this.rounds = rounds;
        }

        /**
         * Header rows give type 1 and all others type 2; onCreateViewHolder handles only these two
         * types.
         */
        @Override
        public int getItemViewType(int position) {
            Rounds round = rounds.get(position);
            if (round.isTableHeader()) {
                return 1;
            } else {
                return 2;
            }
        }

        public class RoundViewHolder extends RecyclerView.ViewHolder {

            public TextView attemptView;
            public TextView team1ScoreView;
            public TextView team2ScoreView;
            public ImageView leftActionView;
            public ImageView rightActionView;
            public View linePoint1View;
            public View linePoint2View;

            public RoundViewHolder(View itemView) {
                super(itemView);
                attemptView = itemView.findViewById(R.id.attempt);
                team1ScoreView = itemView.findViewById(R.id.team1Score);
                team2ScoreView = itemView.findViewById(R.id.team2Score);
                leftActionView = itemView.findViewById(R.id.teamLeftAction);
                rightActionView = itemView.findViewById(R.id.teamRightAction);
                linePoint1View = itemView.findViewById(R.id.linePoint1);
                linePoint2View = itemView.findViewById(R.id.linePoint2);
            }

            /**
             * Both taps score in currentSet rather than in this row's position. The buttons are
             * shown only on the row whose position equals currentSet, so the two agree.
             */
            public void onChallengedByClicked(View v) {
                onTeamPointTapped(currentSet, "challengedBy", leftActionView, rightActionView);
            }

            public void onChallengedToClicked(View v) {
                onTeamPointTapped(currentSet, "challengedTo", leftActionView, rightActionView);
            }
        }

        public class HeaderViewHolder extends RecyclerView.ViewHolder {
            public TextView headerLabelView;
            public TextView team1View;
            public TextView team2View;

            public HeaderViewHolder(View itemView) {
                super(itemView);
                headerLabelView = itemView.findViewById(R.id.headerLabel);
                team1View = itemView.findViewById(R.id.team1);
                team2View = itemView.findViewById(R.id.team2);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 1) {
                View v = UiHelper.inflateViewWithAttach(parent, R.layout.badminton_table_header_view, parent, false);
                return new HeaderViewHolder(v);
            } else if (viewType == 2) {
                View v = UiHelper.inflateViewWithAttach(parent, R.layout.badminton_table_data_view, parent, false);
                return new RoundViewHolder(v);
            } else {
                return null;
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Rounds rounds1 = rounds.get(position);
            switch (holder.getItemViewType()) {
                case 1:
                    HeaderViewHolder viewHolder1 = (HeaderViewHolder) holder;
                    // Header names come from the side cards' ids, looked up as users or teams by
                    // the same type test as the winner dialog; an unknown challengedTo id leaves
                    // an empty label.
                    if (currentChallenge.getChallengeType().equals("buddy") || currentChallenge.getChallengeType().equals("unknown")) {
                        viewHolder1.headerLabelView.setText("Players");
                        if (team1Card != null) {
                            User challengedBy = findUserByContact((team1Card.getId()));
                            UiHelper.showUserName(challengedBy, viewHolder1.team1View);
                        }
                        if (team2Card != null) {
                            User challengedTo = findUserByContact((team2Card.getId()));
                            viewHolder1.team2View.setText(challengedTo != null ? AppUtils.capitalizeWords(challengedTo.getName()) : "");
                        }
                    } else {
                        viewHolder1.headerLabelView.setText("Teams");
                        if (team1Card != null) {
                            Team challengedBy = findTeamById(team1Card.getId());
                            UiHelper.showTeamName(challengedBy, viewHolder1.team1View);
                        }
                        if (team2Card != null) {
                            Team challengedTo = findTeamById(team2Card.getId());
                            viewHolder1.team2View.setText(challengedTo != null ? AppUtils.capitalizeWords(challengedTo.getTeamName()) : "");
                        }
                    }
                    break;
                case 2:
                    RoundViewHolder viewHolder = (RoundViewHolder) holder;
                    // The adapter position serves as the set number: with the header at index 0,
                    // row 1 is set 1.
                    UiHelper.showStringPlusInt("Sets ", position, viewHolder.attemptView);
                    UiHelper.showBadmintonChallengedByPoints(rounds1, viewHolder.team1ScoreView);
                    UiHelper.showBadmintonChallengedToPoints(rounds1, viewHolder.team2ScoreView);

                    // Point buttons and green lines appear only on the active set; all other rows
                    // are grey and have no buttons to tap.
                    if (currentSet == position) {
                        viewHolder.leftActionView.setVisibility(View.VISIBLE);
                        viewHolder.rightActionView.setVisibility(View.VISIBLE);
                        viewHolder.linePoint1View.setBackgroundColor(getResources().getColor(R.color.green));
                        viewHolder.linePoint2View.setBackgroundColor(getResources().getColor(R.color.green));
                    } else {
                        viewHolder.leftActionView.setVisibility(View.GONE);
                        viewHolder.rightActionView.setVisibility(View.GONE);
                        viewHolder.linePoint1View.setBackgroundColor(getResources().getColor(R.color.dark_gray));
                        viewHolder.linePoint2View.setBackgroundColor(getResources().getColor(R.color.dark_gray));
                    }
                    // Listeners are set on every bind because holders are reused across rows.
                    viewHolder.leftActionView.setOnClickListener(view -> {
                        viewHolder.onChallengedByClicked(view);
                    });
                    viewHolder.rightActionView.setOnClickListener(view -> {
                        viewHolder.onChallengedToClicked(view);
                    });
                    break;

            }
        }


        @Override
        public int getItemCount() {
            return rounds.size();
        }

    }
}
