/*
 * Runs the live scoring screen for a squash challenge between two players or two teams, and keeps
 * one score card on the server in step with taps on the screen. The screen loads the saved match
 * first. When none exists, it asks for a best of 3 or best of 5 match, builds a header row plus
 * one row per set, and saves that. Each tap on a side's arrow adds a point to the round whose
 * position equals setNo. It then either posts the whole card again or, when the set is decided,
 * asks the user to confirm the set. Confirmed sets go into the winner's sets-won list, and a match
 * win opens a dialog whose submit sends the final card and stops streaming. Undo finds the entry
 * whose stroke number equals the card's last stroke and reverses it, stepping back a set when the
 * current one has none.
 */
package com.caltazo.ssp.scoring.challenges.updates;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.google.gson.reflect.TypeToken;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.challenges.Challenge;
import com.caltazo.ssp.models.scores.challenge.ChallengeScore;
import com.caltazo.ssp.models.scores.d107.squash.D107SquashScoreCard;
import com.caltazo.ssp.models.scores.d107.squash.Rounds;
import com.caltazo.ssp.models.scores.d107.squash.SquashScoreCard;
import com.caltazo.ssp.models.scores.d107.squash.ToUndo;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import app.broadcast.live.BroadcastActivity;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.scoring.callbacks3.SquashImagesCallback;
import app.scoring.callbacks3.SquashSaveCallback;
import app.ui.util.UiHelper;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Uses the inherited context, paused, dialogHelper, toggle and setStreaming from
 * BroadcastActivity. Match state lives in the public fields below and is read and written by the
 * activity, both adapters and the server callbacks.
 */
public class UpdateD107SquashScoreActivity extends BroadcastActivity {
    @BindView(R.id.endEvent)
    public Button _endEvent;

    /**
     * disableScoreButtons and enableScoreButtons grey out and restore this button together with
     * the arrows of the current set.
     */
    @BindView(R.id.undo_action)
    public Button _undoAction;

    /**
     * Horizontal table showing the header row and one row per set, fed by RoundsAdapter.
     */
    @BindView(R.id.squash_recycle_view)
    public RecyclerView _squashRecycleView;

    /**
     * Stays 0 until a set count is chosen or loaded, then holds 3 or 5. loadScoreCard uses 0 to
     * decide whether to show the set count dialog, and whether to close the screen on a failed
     * load.
     */
    public int noOfSets;
    public Challenge challenge;
    /**
     * Root object sent to and received from the server. Its match and challenge ids are both the
     * challenge id, and every save attaches scoreCard to it.
     */
    public ChallengeScore challengeScore;
    /**
     * Squash card of the match, null until loaded or created. It carries the set count, current
     * set, stroke count, rounds and both side cards.
     */
    public D107SquashScoreCard scoreCard;
    /**
     * byCard is the side at accepted index 0 and toCard the side at index 1. Each card's id is a
     * contact number for players or a team id for teams.
     */
    public SquashScoreCard byCard, toCard;
    /**
     * setNo is the 1-based set being played and equals the position of its round. strokeCount
     * counts recorded points across the whole match and numbers each undo entry.
     */
    public int setNo = 1, strokeCount;
    /**
     * Both point at the same round, found by position before a change. The round is removed from
     * the list through staleRounds and re-added through currentRounds.
     */
    public Rounds staleRounds = null, currentRounds = null;
    /**
     * Holds every round, including the header entry at position 0.
     */
    public List<Rounds> rounds;
    /**
     * Participants from the launching intent, searched by findTeamById and findUserByContact.
     */
    public List<Team> teams;
    public List<User> users;
    /**
     * Only one pair is filled, depending on whether the challenge type is team.
     */
    public Team byTeam, toTeam;
    public User byUser, toUser;
    public RoundsAdapter roundsAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Window window = getWindow();
        window.setStatusBarColor(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimaryDark));

        setContentView(R.layout.activity_update_d107_squash_score);
        // Binding has to follow setContentView so the annotated views exist before the adapter
        // set-up below uses _squashRecycleView.
        ButterKnife.bind(this);

        // The list starts empty so the RecyclerView has an adapter before the server answers.
        // loadScoreCard or createRounds later shows real rows.
        rounds = new ArrayList<>();
        LinearLayoutManager layoutManagerTableHeader = new LinearLayoutManager(context,
                RecyclerView.HORIZONTAL, false);
        _squashRecycleView.setLayoutManager(layoutManagerTableHeader);
        _squashRecycleView.setHasFixedSize(true);
        roundsAdapter = new RoundsAdapter(rounds, context);
        _squashRecycleView.setAdapter(roundsAdapter);
        roundsAdapter.notifyDataSetChanged();

        // Defaults used when no saved score exists. A loaded score replaces the score and both
        // side cards.
        challengeScore = new ChallengeScore();
        byCard = new SquashScoreCard();
        toCard = new SquashScoreCard();
        users = new ArrayList<>();
        teams = new ArrayList<>();

        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                challenge = (Challenge) bundle.getSerializable("challenge");
                if (challenge != null) {
                    // The challenge id serves as both match id and challenge id, the same pair
                    // loadScoreCard passes to fetchChallengeMatch.
                    challengeScore.setMatchId(challenge.getChallengeId());
                    challengeScore.setChallengeId(challenge.getChallengeId());
                }
                // Users and teams arrive as JSON strings and are each parsed into a list with
                // Gson.
                String usersString = UiHelper.readBundleString(bundle, "users");
                users = new Gson().fromJson(usersString, new TypeToken<List<User>>() {
                }.getType());

                String teamsString = bundle.getString("teams");
                teams = new Gson().fromJson(teamsString, new TypeToken<List<Team>>() {
                }.getType());
            }

            // Accepted entry 0 becomes the by side and entry 1 the to side. Team challenges look
            // up teams by id, and any other type looks up users by contact number.
            if (challenge.getChallengeType().equalsIgnoreCase("team")) {
                byTeam = findTeamById(challenge.getAccepted().get(0));
                toTeam = findTeamById(challenge.getAccepted().get(1));

            } else {
                byUser = findUserByContact(challenge.getAccepted().get(0));
                toUser = findUserByContact(challenge.getAccepted().get(1));
            }
            // Card ids must be set before loadScoreCard, because createRounds copies them into
            // every set row when the match is new.
            applyByCardIds();
            applyToCardIds();
            loadScoreCard();
        }
    }

    /**
     * Linear search that returns the first team with the given id. It returns null when the list
     * is null, empty or has no match.
     */
    public Team findTeamById(String id) {
        if (teams != null && !teams.isEmpty()) {
            for (Team team : teams) {
                if (team.getTeamId().equals(id)) {
                    return team;
                }
            }
        }
        return null;
    }

    /**
     * Linear search that returns the first user with the given contact number. It returns null
     * when the list is null, empty or has no match.
     */
    public User findUserByContact(String contact) {
        if (users != null && !users.isEmpty()) {
            for (User user : users) {
                if (user.getContactNo().equals(contact)) {
                    return user;
                }
            }
        }
        return null;
    }

    @OnClick(R.id.broadcast_button)
    public void startBroadcast(View view) {
        // Toggles the button state through the superclass and hands it the challenge. It then
        // streams when the inherited paused flag is false.
        super.toggle(view);
        super.challenge = challenge;
        setStreaming(!paused);
    }

    /**
     * Sets byCard's id from whichever of byUser or byTeam was found. If both were set, the team id
     * would win because it is applied second. Nothing changes when neither was found.
     */
    public void applyByCardIds() {
        if (byUser != null) {
            byCard.setId(byUser.getContactNo());
        }
        if (byTeam != null) {
            byCard.setId(byTeam.getTeamId());
        }
    }

    /**
     * Same as applyByCardIds, for the to side.
     */
    public void applyToCardIds() {
        if (toUser != null) {
            toCard.setId(toUser.getContactNo());
        }
        if (toTeam != null) {
            toCard.setId(toTeam.getTeamId());
        }
    }

    /**
     * Static helper that asks for best of 3 or best of 5 before a new match is built. It writes
     * the choice straight into the given activity's noOfSets.
     */
    public static void showSetCountDialog(UpdateD107SquashScoreActivity updateD107SquashScoreActivity) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(updateD107SquashScoreActivity);
        builder.customView(R.layout.no_of_set_selection, true);
        // Back and outside touches cannot close the dialog, so the user has to pick Ok or Cancel.
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);
        MaterialDialog dialog = builder.build();
        View v = dialog.getCustomView();
        RadioGroup hRadioGroup = (RadioGroup) v.findViewById(R.id.hRadioGroup);
        RadioButton hRadioOption1 = (RadioButton) v.findViewById(R.id.hRadioOption1);
        RadioButton hRadioOption2 = (RadioButton) v.findViewById(R.id.hRadioOption2);
        RadioGroup vRadioGroup = (RadioGroup) v.findViewById(R.id.vRadioGroup);
        RadioButton vRadioOption1 = (RadioButton) v.findViewById(R.id.vRadioOption1);
        RadioButton vRadioOption2 = (RadioButton) v.findViewById(R.id.vRadioOption2);
        RadioButton vRadioOption3 = (RadioButton) v.findViewById(R.id.vRadioOption3);
        RadioButton vRadioOption4 = (RadioButton) v.findViewById(R.id.vRadioOption4);
        Button Cancel = (Button) v.findViewById(R.id.Cancel);
        Button Ok = (Button) v.findViewById(R.id.Ok);
        TextView header = (TextView) v.findViewById(R.id.header);
        header.setText("No. of Sets");

        // The layout holds a horizontal and a vertical group; only the two-option horizontal group
        // is used here.
        vRadioGroup.setVisibility(View.GONE);
        hRadioGroup.setVisibility(View.VISIBLE);
        hRadioOption1.setText("3 Sets");
        hRadioOption2.setText("5 Sets");
        // This default matches the first option, so pressing Ok without touching the group gives a
        // 3-set match.
        updateD107SquashScoreActivity.noOfSets = 3;

        hRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            RadioButton rb = (RadioButton) group.findViewById(checkedId);
            // Only the newly checked button counts. Any id other than the two options leaves
            // noOfSets as it was.
            if (rb.isChecked()) {
                switch (checkedId) {
                    case R.id.hRadioOption1:
                        updateD107SquashScoreActivity.noOfSets = 3;
                        break;
                    case R.id.hRadioOption2:
                        updateD107SquashScoreActivity.noOfSets = 5;
                        break;
                }
            }
        });

        // Cancel closes the whole screen, since there is no match to score without a set count.
        Cancel.setOnClickListener(v1 -> {
            dialog.dismiss();
            updateD107SquashScoreActivity.finish();
        });

        Ok.setOnClickListener(v1 -> {
            dialog.dismiss();
            // Builds the rounds for the chosen count. noOfSets is now non-zero, so later loads
            // will not reopen this dialog and a failed reload will not close the screen.
            updateD107SquashScoreActivity.createRounds(updateD107SquashScoreActivity.noOfSets);
        });

        dialog.show();
    }

    /**
     * Loads the saved match. A missing score opens the set count dialog, but only while noOfSets
     * is still 0, so an existing match is not set up again. An error status changes nothing, and
     * a failed request closes the activity instead.
     */
    public void loadScoreCard() {
        SportsApiCalls.fetchChallengeMatch(challenge.getChallengeId(), challenge.getChallengeId(), new ResponseListener() {
            @Override
            public void onFailure(Throwable e) {
                // Only a first load, with no set count yet, closes the screen. Once a match is set
                // up, a failed reload leaves the current state on screen.
                if (noOfSets == 0) {
                    Toast.makeText(UpdateD107SquashScoreActivity.this, "Could not load the match", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void onSuccess(JsonObject response) {
                // The payload is wrapped in statusDetails with a numeric code and a text value.
                // The code must be 200 and the value "success" (any case) before data is read.
                if (response.has("statusDetails")) {
                    int status = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (status == 200 && value.equalsIgnoreCase("success")) {
                        Gson gson = new Gson();
                        JsonObject dataObject = response.getAsJsonObject("data");
                        JsonElement score = dataObject.get("score");

                        // A JSON null score means no match has been saved for this challenge yet.
                        if (!(score instanceof JsonNull)) {
                            challengeScore = gson.fromJson(dataObject.getAsJsonObject("score").toString(), ChallengeScore.class);
                            if (challengeScore != null) {
                                scoreCard = challengeScore.getD107SquashScoreCard();
                                if (scoreCard != null) {
                                    // Every field is replaced from the server copy, so any local
                                    // change made since the last save is overwritten.
                                    byCard = scoreCard.getBySquashScoreCard();
                                    toCard = scoreCard.getToSquashScoreCard();
                                    setNo = scoreCard.getSetNo();
                                    noOfSets = scoreCard.getNoOfSets();
                                    rounds = scoreCard.getRounds();
                                    strokeCount = scoreCard.getStrokeNo();
                                    if (rounds != null) {
                                        // Rounds are sorted into their natural order and shown
                                        // through a new adapter bound to the new list, because the
                                        // old adapter still holds the earlier list.
                                        Collections.sort(rounds);
                                        roundsAdapter = new RoundsAdapter(rounds, context);
                                        _squashRecycleView.setAdapter(roundsAdapter);
                                        roundsAdapter.notifyDataSetChanged();
                                    } else {
                                        // Keeps rounds non-null for later adds; the adapter keeps
                                        // showing whatever list it already had.
                                        rounds = new ArrayList<>();
                                    }
                                }
                            }
                        } else {
                            if (noOfSets == 0) {
                                showSetCountDialog(UpdateD107SquashScoreActivity.this);
                            }
                        }
                    }
                } else {
                    // A reply without statusDetails is treated like a missing score.
                    if (noOfSets == 0) {
                        showSetCountDialog(UpdateD107SquashScoreActivity.this);
                    }
                }
            }
        });
    }

    /**
     * Builds the rows of a new match and saves them. Position 0 is the header row, and positions 1
     * to noOfSets hold one set each at 0–0 with both side ids. For 3 sets the list holds positions
     * 0, 1, 2 and 3, so each set's position equals its set number and its adapter position.
     */
    public void createRounds(int noOfSets) {
        Rounds rounds0 = new Rounds();
        rounds0.setTableHeader(true);
        rounds0.setPosition(0);
        rounds.add(rounds0);

        for (int i = 1; i <= noOfSets; i++) {
            // Inside the loop this local shadows the field, which is why the add below goes
            // through this.rounds.
            Rounds rounds = new Rounds();
            rounds.setPosition(i);
            rounds.setTableHeader(false);
            rounds.setChallengedById(byCard.getId());
            rounds.setChallengedByPoints(0);
            rounds.setChallengedToId(toCard.getId());
            rounds.setChallengedToPoints(0);
            this.rounds.add(rounds);
        }
        // Sorted into Rounds' natural order, then shown through a new adapter.
        Collections.sort(rounds);
        RoundsAdapter adapter = new RoundsAdapter(rounds, context);
        adapter.notifyDataSetChanged();
        _squashRecycleView.setAdapter(adapter);

        // The card is created if needed and starts at set 1, matching the setNo field's starting
        // value.
        if (scoreCard == null) {
            scoreCard = new D107SquashScoreCard();
        }
        scoreCard.setNoOfSets(this.noOfSets);
        scoreCard.setSetNo(1);
        scoreCard.setRounds(rounds);
        scoreCard.setBySquashScoreCard(byCard);
        scoreCard.setToSquashScoreCard(toCard);
        challengeScore.setD107SquashScoreCard(scoreCard);
        // A failure is ignored here. A success status reloads the card so the screen shows the
        // server copy.
        SportsApiCalls.submitChallengeScore(challengeScore, new ResponseListener() {
            @Override
            public void onFailure(Throwable e) {
            }

            @Override
            public void onSuccess(JsonObject response) {
                if (response.has("statusDetails")) {
                    int status = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (status == 200 && value.equalsIgnoreCase("success")) {
                        loadScoreCard();
                    }
                }
            }
        });
    }

    /**
     * Shows the rounds list as a table, with view type 1 for the header row and 2 for set rows,
     * chosen by isTableHeader. A set row gets the score arrows only while it is the current set.
     */
    public class RoundsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<Rounds> rounds;

        public RoundsAdapter(List<Rounds> rounds, Context context) {
            this.rounds = rounds;
        }

        @Override
        public int getItemCount() {
            return rounds.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v;
            // Types other than 1 and 2 return null; getItemViewType only produces these two.
            if (viewType == 1) {
                v = UiHelper.inflateViewWithAttach(parent, R.layout.squash_table_header_view, parent, false);
                return new HeaderViewHolder(v);
            }
            if (viewType == 2) {
                v = UiHelper.inflateViewWithAttach(parent, R.layout.squash_table_data_view, parent, false);
                return new RoundViewHolder(v);
            }
            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Rounds round = rounds.get(position);
            switch (holder.getItemViewType()) {
                case 1:
                    HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                    // Player challenges label the header with user names and other types with team
                    // names. Each name is looked up from a card's id.
                    if (challenge.getChallengeType().equals("buddy") || challenge.getChallengeType().equals("unknown")) {
                        headerViewHolder.headerLabel.setText("Players");
                        if (byCard != null) {
                            User user = findUserByContact(byCard.getId());
                            UiHelper.showUserName(user, headerViewHolder.teamOne);
                        }
                        // Without toCard the second header name is left as it was.
                        if (toCard == null) {
                            return;
                        }
                        User user = findUserByContact(toCard.getId());
                        // An unknown contact leaves the second name blank.
                        headerViewHolder.teamTwo.setText(user != null ? AppUtils.capitalizeWords(user.getName()) : "");
                    } else {
                        headerViewHolder.headerLabel.setText("Teams");
                        if (byCard != null) {
                            Team team = findTeamById(byCard.getId());
                            UiHelper.showTeamName(team, headerViewHolder.teamOne);
                        }
                        if (toCard == null) {
                            return;
                        }
                        Team team = findTeamById(toCard.getId());
                        headerViewHolder.teamTwo.setText(team != null ? AppUtils.capitalizeWords(team.getTeamName()) : "");
                    }
                    break;
                case 2:
                    RoundViewHolder roundViewHolder = (RoundViewHolder) holder;
                    String set = "Set ";
                    // The label uses the adapter position, which equals the set number because the
                    // header sits at position 0.
                    UiHelper.showStringPlusInt(set, position, roundViewHolder.attempt);
                    UiHelper.showSquashChallengedByPoints(round, roundViewHolder.team1Score);
                    UiHelper.showSquashChallengedToPoints(round, roundViewHolder.team2Score);

                    // Only the current set's row is active. For setNo 2, the row at position 2
                    // shows its arrows with green lines, while rows 1 and 3 are grey with the
                    // arrows hidden.
                    if (setNo == position) {
                        roundViewHolder.leftAction.setVisibility(View.VISIBLE);
                        roundViewHolder.rightAction.setVisibility(View.VISIBLE);
                        roundViewHolder.linePoint1.setBackgroundColor(getResources().getColor(R.color.green));
                        roundViewHolder.linePoint2.setBackgroundColor(getResources().getColor(R.color.green));
                    } else {
                        roundViewHolder.leftAction.setVisibility(View.GONE);
                        roundViewHolder.rightAction.setVisibility(View.GONE);
                        roundViewHolder.linePoint1.setBackgroundColor(getResources().getColor(R.color.dark_gray));
                        roundViewHolder.linePoint2.setBackgroundColor(getResources().getColor(R.color.dark_gray));
                    }

                    // Listeners are set on every bind because holders are reused across rows.
                    roundViewHolder.leftAction.setOnClickListener(roundViewHolder::onLeftActionClicked);
                    roundViewHolder.rightAction.setOnClickListener(roundViewHolder::onRightActionClicked);
                    break;
            }

        }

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
            public TextView attempt, team1Score, team2Score;
            public ImageView leftAction, rightAction;
            public View linePoint1, linePoint2;

            public RoundViewHolder(View itemView) {
                super(itemView);
                attempt = itemView.findViewById(R.id.attempt);
                team1Score = itemView.findViewById(R.id.team1Score);
                team2Score = itemView.findViewById(R.id.team2Score);
                leftAction = itemView.findViewById(R.id.teamLeftAction);
                rightAction = itemView.findViewById(R.id.teamRightAction);
                linePoint1 = itemView.findViewById(R.id.linePoint1);
                linePoint2 = itemView.findViewById(R.id.linePoint2);

            }

            /**
             * Both arrows score for the current set number, not for this row's position. Only the
             * current row shows them, so the two agree.
             */
            public void onLeftActionClicked(View view) {
                onScoreTapped(setNo, "challengedBy", leftAction, rightAction);
            }

            public void onRightActionClicked(View view) {
                onScoreTapped(setNo, "challengedTo", leftAction, rightAction);
            }
        }

        public class HeaderViewHolder extends RecyclerView.ViewHolder {
            public TextView headerLabel, teamOne, teamTwo;

            public HeaderViewHolder(View itemView) {
                super(itemView);
                headerLabel = itemView.findViewById(R.id.headerLabel);
                teamOne = itemView.findViewById(R.id.team1);
                teamTwo = itemView.findViewById(R.id.team2);
            }
        }
    }

    /**
     * Adds one point to the given side in the round whose position equals the given set number. It
     * then either asks the user to confirm a won set or records and saves the point. When the set
     * is decided the point is not saved here, because the save or edit button of
     * showSetWinnerDialog decides what happens to it. Unknown action types and a missing round
     * change nothing.
     */
    public void onScoreTapped(int position, String actionType, ImageView leftAction, ImageView rightAction) {
        // Both references are cleared first so a round from an earlier tap is never reused when no
        // round matches.
        currentRounds = null;
        staleRounds = null;
        if (rounds != null && !rounds.isEmpty()) {
            for (Rounds rounds : rounds) {
                if (rounds.getPosition() == position) {
                    staleRounds = rounds;
                    currentRounds = rounds;
                    break;
                }
            }
        }

        // A set goes to 11, or to a two-point lead once both sides have reached 10
        if (actionType.equals("challengedBy")) {
            if (currentRounds == null) {
                return;
            }
            currentRounds.setChallengedByPoints(currentRounds.getChallengedByPoints() + 1);
            // Worked case: at 10–9 a tap for the by side makes 11–9, and 9 is below 10, so the by
            // side takes the set at once.
            if (currentRounds.getChallengedByPoints() >= 11 && currentRounds.getChallengedToPoints() < 10) {
                currentRounds.setWinnerId(currentRounds.getChallengedById());
                String winner;
                if (challenge.getChallengeType().equals("buddy") || challenge.getChallengeType().equals("unknown")) {
                    // The winner's display name comes from the by card: a user name for buddy and
                    // unknown challenges, a team name otherwise.
                    winner = findUserByContact(byCard.getId()).getName();
                } else {
                    winner = findTeamById(byCard.getId()).getTeamName();
                }
                showSetWinnerDialog(winner, actionType, leftAction, rightAction);
                return;
            }
            // At 10–10 a tap makes 11–10, a one-point lead, so the point is only recorded. A later
            // tap to 12–10 gives a difference of 2, and the by side wins.
            if (currentRounds.getChallengedByPoints() >= 10 && currentRounds.getChallengedToPoints() >= 10) {
                int difference = currentRounds.getChallengedByPoints() - currentRounds.getChallengedToPoints();
                // The sign of the difference picks the winner, so either side can be named in this
                // branch.
                if (difference >= 2 || difference <= -2) {
                    if (difference > 0) {
                        currentRounds.setWinnerId(currentRounds.getChallengedById());
                        String winner;
                        if (challenge.getChallengeType().equals("buddy") || challenge.getChallengeType().equals("unknown")) {
                            winner = findUserByContact(byCard.getId()).getName();
                        } else {
                            winner = findTeamById(byCard.getId()).getTeamName();
                        }
                        showSetWinnerDialog(winner, actionType, leftAction, rightAction);
                        return;
                    } else if (difference < 0) {
                        currentRounds.setWinnerId(currentRounds.getChallengedToId());
                        String winner;
                        if (challenge.getChallengeType().equals("buddy") || challenge.getChallengeType().equals("unknown")) {
                            winner = findUserByContact(toCard.getId()).getName();
                        } else {
                            winner = findTeamById(toCard.getId()).getTeamName();
                        }
                        showSetWinnerDialog(winner, actionType, leftAction, rightAction);
                        return;
                    }
                }
            }
        } else if (actionType.equals("challengedTo")) {
            if (currentRounds == null) {
                return;
            }
            currentRounds.setChallengedToPoints(currentRounds.getChallengedToPoints() + 1);
            // Mirror of the by side: at 3–10 a tap makes 3–11, and the to side wins because the by
            // side is below 10.
            if (currentRounds.getChallengedToPoints() >= 11 && currentRounds.getChallengedByPoints() < 10) {
                currentRounds.setWinnerId(currentRounds.getChallengedToId());
                String winner;
                if (challenge.getChallengeType().equals("buddy") || challenge.getChallengeType().equals("unknown")) {
                    winner = findUserByContact(toCard.getId()).getName();
                } else {
                    winner = findTeamById(toCard.getId()).getTeamName();
                }
                showSetWinnerDialog(winner, actionType, leftAction, rightAction);
                return;
            }
            // At 11–10 a tap for the to side makes 11–11, so there is no winner yet. From 10–11 a
            // tap to 10–12 gives a difference of −2 and hands the set to the to side.
            if (currentRounds.getChallengedByPoints() >= 10 && currentRounds.getChallengedToPoints() >= 10) {
                int difference = currentRounds.getChallengedByPoints() - currentRounds.getChallengedToPoints();
                if (difference >= 2 || difference <= -2) {
                    if (difference > 0) {
                        currentRounds.setWinnerId(currentRounds.getChallengedById());
                        String winner;
                        if (challenge.getChallengeType().equals("buddy") || challenge.getChallengeType().equals("unknown")) {
                            winner = findUserByContact(byCard.getId()).getName();
                        } else {
                            winner = findTeamById(byCard.getId()).getTeamName();
                        }
                        showSetWinnerDialog(winner, actionType, leftAction, rightAction);
                        return;
                    } else if (difference < 0) {
                        currentRounds.setWinnerId(currentRounds.getChallengedToId());
                        String winner;
                        if (challenge.getChallengeType().equals("buddy") || challenge.getChallengeType().equals("unknown")) {
                            winner = findUserByContact(toCard.getId()).getName();
                        } else {
                            winner = findTeamById(toCard.getId()).getTeamName();
                        }
                        showSetWinnerDialog(winner, actionType, leftAction, rightAction);
                        return;
                    }
                }
            }
        } else {
            return;
        }

        // Reached only when the chosen branch found no set winner.
        recordStroke(actionType, leftAction, rightAction);
    }

    /**
     * Saves one ordinary point. It appends an undo entry to the current round and bumps
     * strokeCount. It then copies the match state into scoreCard and posts the whole challenge
     * score; a success reloads the card from the server.
     */
    public void recordStroke(String challengerType, ImageView leftAction, ImageView rightAction) {
        if (scoreCard == null) {
            scoreCard = new D107SquashScoreCard();
        }

        if (currentRounds != null) {
            List<ToUndo> toUndoList = currentRounds.getToUndoList();
            if (toUndoList == null) {
                toUndoList = new ArrayList<>();
            }

            // Undo later matches this stroke number against the card's stroke count. After 14
            // recorded points, this entry gets 15.
            strokeCount = strokeCount + 1;

            final ToUndo toUndo = new ToUndo();
            toUndo.setPoints(1);
            toUndo.setStrokeNo(strokeCount);
            toUndo.setType(challengerType);
            toUndoList.add(toUndo);
            currentRounds.setToUndoList(toUndoList);

            // currentRounds and staleRounds are the same round, so adding it and then removing the
            // first equal entry leaves it at the end of the list. The sort after a reload puts the
            // rounds back in order.
            rounds.add(currentRounds);
        }

        if (staleRounds != null) {
            rounds.remove(staleRounds);
        }
        // The card mirrors the fields before sending, since the server copy is what the next load
        // brings back.
        scoreCard.setNoOfSets(noOfSets);
        scoreCard.setSetNo(setNo);
        scoreCard.setStrokeNo(strokeCount);
        scoreCard.setRounds(rounds);
        scoreCard.setBySquashScoreCard(byCard);
        scoreCard.setToSquashScoreCard(toCard);
        challengeScore.setD107SquashScoreCard(scoreCard);
        // The score buttons stay disabled until the server answers. A failed or non-success
        // response re-enables them and tells the user.
        disableScoreButtons(leftAction, rightAction);
        SportsApiCalls.submitChallengeScore(challengeScore, new ResponseListener() {
            @Override
            public void onFailure(Throwable e) {
                enableScoreButtons(leftAction, rightAction);
                Toast.makeText(UpdateD107SquashScoreActivity.this, "Could not save the point", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(JsonObject response) {
                if (response.has("statusDetails")) {
                    int status = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (status == 200 && value.equalsIgnoreCase("success")) {
                        // The reload is only started here and answers later, so the buttons come
                        // back before the reloaded card arrives.
                        loadScoreCard();
                        enableScoreButtons(leftAction, rightAction);
                        return;
                    }
                }
                enableScoreButtons(leftAction, rightAction);
                Toast.makeText(UpdateD107SquashScoreActivity.this, "Could not save the point", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Runs when the user confirms a set winner. It records the deciding point as an undo entry and
     * marks the round saved. It adds the set to the winner's sets-won list and checks whether that
     * ends the match. It then advances the card to the next set and saves through
     * SquashImagesCallback. challengedWinner holds the action type of the deciding tap, which
     * becomes the undo entry's type.
     */
    public void saveSetResult(MaterialDialog dialog, String challengedWinner, ImageView leftAction, ImageView rightAction, View v) {
        dialog.dismiss();
        if (currentRounds != null) {
            List<ToUndo> toUndoList = currentRounds.getToUndoList();
            if (toUndoList == null) {
                toUndoList = new ArrayList<>();
            }

            currentRounds.setSaved(true);
            strokeCount = strokeCount + 1;

            final ToUndo toUndo = new ToUndo();
            toUndo.setPoints(1);
            toUndo.setStrokeNo(strokeCount);
            toUndo.setType(challengedWinner);
            toUndoList.add(toUndo);
            currentRounds.setToUndoList(toUndoList);

            // Same move-to-end step as in recordStroke.
            rounds.add(currentRounds);
        }

        if (staleRounds != null) {
            rounds.remove(staleRounds);
        }

        // The round's winner id is compared with each card id, so the set goes to whichever side
        // onScoreTapped chose.
        if (currentRounds.getWinnerId().equals(byCard.getId())) {
            List<Integer> setsWon = byCard.getSetsWon();
            if (setsWon == null) {
                setsWon = new ArrayList<>();
            }

            // Each set number is added only once, so confirming the same set twice cannot count it
            // twice.
            if (!setsWon.contains(setNo)) {
                setsWon.add(setNo);
            }
            byCard.setSetsWon(setsWon);
        }

        if (currentRounds.getWinnerId().equals(toCard.getId())) {
            List<Integer> setsWon = toCard.getSetsWon();
            if (setsWon == null) {
                setsWon = new ArrayList<>();
            }

            if (!setsWon.contains(setNo)) {
                setsWon.add(setNo);
            }

            toCard.setSetsWon(setsWon);
        }

        // Best of 3 ends at two sets won and best of 5 at three. In a 5-set match, by sets [1, 3,
        // 4] make the by side the match winner. With [1, 3] against [2], nobody has won and both
        // winner flags end up false.
        switch (noOfSets) {
            case 3:
                if (byCard.getSetsWon() != null && byCard.getSetsWon().size() >= 2) {
                    byCard.setWinner(true);
                    challenge.setChallengeWinnerId(byCard.getId());
                    // The entry list starts from UiHelper.setSquashWinner for the to card. It then
                    // gets one entry per side, each carrying a single card.
                    List<WinnerEntry> winnerEntries = UiHelper.setSquashWinner(toCard, false);
                    WinnerEntry byWinnerEntry = new WinnerEntry();
                    byWinnerEntry.byCard = byCard;
                    winnerEntries.add(byWinnerEntry);

                    WinnerEntry toWinnerEntry = new WinnerEntry();
                    toWinnerEntry.toCard = toCard;
                    winnerEntries.add(toWinnerEntry);

                    showWinnerDialog(winnerEntries);
                    // A match winner leaves the switch early. The card is still advanced and saved
                    // below while the winner dialog is open.
                    break;
                } else if (toCard.getSetsWon() != null && toCard.getSetsWon().size() >= 2) {
                    byCard.setWinner(false);
                    List<WinnerEntry> winnerEntries = UiHelper.setSquashWinner(toCard, true);
                    challenge.setChallengeWinnerId(toCard.getId());
                    WinnerEntry byWinnerEntry = new WinnerEntry();
                    byWinnerEntry.byCard = byCard;
                    winnerEntries.add(byWinnerEntry);

                    WinnerEntry toWinnerEntry = new WinnerEntry();
                    toWinnerEntry.toCard = toCard;
                    winnerEntries.add(toWinnerEntry);

                    showWinnerDialog(winnerEntries);
                    break;
                }

                byCard.setWinner(false);
                toCard.setWinner(false);
                break;
            case 5:
                if (byCard.getSetsWon() != null && byCard.getSetsWon().size() >= 3) {
                    byCard.setWinner(true);
                    challenge.setChallengeWinnerId(byCard.getId());
                    List<WinnerEntry> winnerEntries = UiHelper.setSquashWinner(toCard, false);
                    WinnerEntry byWinnerEntry = new WinnerEntry();
                    byWinnerEntry.byCard = byCard;
                    winnerEntries.add(byWinnerEntry);

                    WinnerEntry toWinnerEntry = new WinnerEntry();
                    toWinnerEntry.toCard = toCard;
                    winnerEntries.add(toWinnerEntry);

                    showWinnerDialog(winnerEntries);
                    break;
                } else if (toCard.getSetsWon() != null && toCard.getSetsWon().size() >= 3) {
                    byCard.setWinner(false);
                    List<WinnerEntry> winnerEntries = UiHelper.setSquashWinner(toCard, true);
                    challenge.setChallengeWinnerId(toCard.getId());
                    WinnerEntry byWinnerEntry = new WinnerEntry();
                    byWinnerEntry.byCard = byCard;
                    winnerEntries.add(byWinnerEntry);

                    WinnerEntry toWinnerEntry = new WinnerEntry();
                    toWinnerEntry.toCard = toCard;
                    winnerEntries.add(toWinnerEntry);

                    showWinnerDialog(winnerEntries);
                    break;
                }
                byCard.setWinner(false);
                toCard.setWinner(false);
        }

        if (scoreCard == null) {
            scoreCard = new D107SquashScoreCard();
        }

        // The card's set number moves on but never past the last set, so in a 3-set match it stays
        // 3 once set 3 is decided. The setNo field itself is not changed here.
        if (scoreCard.getSetNo() < noOfSets) {
            scoreCard.setSetNo(scoreCard.getSetNo() + 1);
        }
        scoreCard.setRounds(rounds);
        scoreCard.setStrokeNo(strokeCount);
        scoreCard.setBySquashScoreCard(byCard);
        scoreCard.setToSquashScoreCard(toCard);

        // The buttons are disabled before the post, and the callback is handed the activity and
        // both arrows.
        disableScoreButtons(leftAction, rightAction);
        challengeScore.setD107SquashScoreCard(scoreCard);
        SportsApiCalls.submitChallengeScore(challengeScore, new SquashImagesCallback(UpdateD107SquashScoreActivity.this, leftAction, rightAction));
    }

    /**
     * One row of the winner dialog. Entries built in saveSetResult set exactly one of the two
     * cards.
     */
    public class WinnerEntry {
        public SquashScoreCard byCard;
        public SquashScoreCard toCard;
    }

    /**
     * Shows the final standings and lets the user submit the result or go back. Edit undoes the
     * last stroke without asking, which reverses the deciding point and its set. Submit stops
     * streaming and sends the final card through SquashSaveCallback.
     */
    public void showWinnerDialog(List<WinnerEntry> list) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(UpdateD107SquashScoreActivity.this);
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);
        builder.customView(R.layout.winner_confirmation_dialog, true);
        MaterialDialog dialog = builder.build();
        View v = dialog.getCustomView();
        RecyclerView winnerRecyclerView = (RecyclerView) v.findViewById(R.id.winnerRecyclerView);
        Button edit = (Button) v.findViewById(R.id.edit);
        Button submit = (Button) v.findViewById(R.id.submit);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context,
                RecyclerView.VERTICAL, false);
        winnerRecyclerView.setLayoutManager(layoutManager);
        winnerRecyclerView.setHasFixedSize(true);
        WinnerAdapter adapter = new WinnerAdapter(list);
        winnerRecyclerView.setAdapter(adapter);

        edit.setOnClickListener(v1 -> {
            // Goes through undoLastStroke, which passes checkPreviousRound false, so no
            // confirmation dialog appears.
            undoLastStroke();
            dialog.dismiss();
        });

        submit.setOnClickListener(v1 -> {
            dialog.dismiss();
            dialogHelper.show("Submitting result...", false);
            // The card is re-attached with the current side cards, which now carry the winner
            // flags and sets-won lists.
            if (scoreCard == null) {
                scoreCard = new D107SquashScoreCard();
            }
            scoreCard.setBySquashScoreCard(byCard);
            scoreCard.setToSquashScoreCard(toCard);
            challengeScore.setD107SquashScoreCard(scoreCard);

            // Streaming is turned off before the final save is sent.
            super.setStreaming(false);
            SportsApiCalls.submitChallengeScore(challengeScore, new SquashSaveCallback(UpdateD107SquashScoreActivity.this));
        });

        dialog.show();
    }

    /**
     * Lists winner entries in the confirmation dialog. Each row fills the name, sets won, picture
     * and medal visibility from the card it holds. It looks up users for buddy and unknown
     * challenges and teams otherwise.
     */
    public class WinnerAdapter extends RecyclerView.Adapter {
        public List<WinnerEntry> items;

        public WinnerAdapter(List<WinnerEntry> items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = UiHelper.inflateViewNoAttach(parent, R.layout.score_preview_d107_squash, null);
            return new WinnerViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            WinnerViewHolder winnerViewHolder = (WinnerViewHolder) holder;
            WinnerEntry winnerEntry = items.get(position);
            if (challenge.getChallengeType().equals("buddy") || challenge.getChallengeType().equals("unknown")) {
                // The to card is drawn first. If an entry also had a by card, that card's values
                // would overwrite the same views.
                if (winnerEntry.toCard != null) {
                    User toUser = findUserByContact(winnerEntry.toCard.getId());
                    // A non-null result from showUserAndSquashSets leads to the sets-won text;
                    // null shows a fixed count of 0.
                    if (UiHelper.showUserAndSquashSets(toUser, winnerViewHolder.name, winnerEntry.toCard) != null) {
                        UiHelper.showSquashSetsWon(winnerEntry.toCard, new StringBuilder().append("Sets won : "), winnerViewHolder.score);
                    } else {
                        winnerViewHolder.score.setText("Sets won : 0");
                    }
                    // A stored picture is loaded through Glide with the male avatar as
                    // placeholder. Without a picture, the gender picks a built-in avatar, and a
                    // null gender leaves the view as it was.
                    if (toUser.getProfilePic() != null && !TextUtils.isEmpty(toUser.getProfilePic())) {
                        ((com.bumptech.glide.RequestBuilder) UiHelper.requestProfilePicSizedSmall(toUser, com.bumptech.glide.Glide.with(context),
                                R.drawable.male_profile_avator_black_24dp)).into(winnerViewHolder.profile);
                    } else if (toUser.getGender() != null) {
                        if (toUser.getGender().equalsIgnoreCase("Male")) {
                            winnerViewHolder.profile.setImageResource(R.drawable.male_profile_avator_black_24dp);
                        } else {
                            winnerViewHolder.profile.setImageResource(R.drawable.female_profile_avator_black_24dp);
                        }
                    }
                    // The medal area shows only for the card flagged as winner.
                    if (winnerEntry.toCard.isWinner()) {
                        winnerViewHolder.imageLayout.setVisibility(View.VISIBLE);
                    } else {
                        winnerViewHolder.imageLayout.setVisibility(View.GONE);
                    }
                }

                // Entries that hold only a to card stop here.
                if (winnerEntry.byCard == null) {
                    return;
                }

                User byUser = findUserByContact(winnerEntry.byCard.getId());
                if (UiHelper.showUserAndSquashSets(byUser, winnerViewHolder.name, winnerEntry.byCard) != null) {
                    UiHelper.showSquashSetsWon(winnerEntry.byCard, new StringBuilder().append("Sets won : "), winnerViewHolder.score);
                } else {
                    winnerViewHolder.score.setText("Sets won : 0");
                }
                if (byUser.getProfilePic() != null && !TextUtils.isEmpty(byUser.getProfilePic())) {
                    ((com.bumptech.glide.RequestBuilder) UiHelper.requestProfilePicSizedSmall(byUser, com.bumptech.glide.Glide.with(context),
                            R.drawable.male_profile_avator_black_24dp)).into(winnerViewHolder.profile);
                } else if (byUser.getGender() != null) {
                    if (byUser.getGender().equalsIgnoreCase("Male")) {
                        winnerViewHolder.profile.setImageResource(R.drawable.male_profile_avator_black_24dp);
                    } else {
                        winnerViewHolder.profile.setImageResource(R.drawable.female_profile_avator_black_24dp);
                    }
                }

                if (winnerEntry.byCard.isWinner()) {
                    winnerViewHolder.imageLayout.setVisibility(View.VISIBLE);
                } else {
                    winnerViewHolder.imageLayout.setVisibility(View.GONE);
                }
            } else {
                if (winnerEntry.toCard != null) {
                    Team toTeam = findTeamById(winnerEntry.toCard.getId());
                    if (UiHelper.showTeamAndSquashSets(toTeam, winnerViewHolder.name, winnerEntry.toCard) != null) {
                        UiHelper.showSquashSetsWon(winnerEntry.toCard, new StringBuilder().append("Sets won : "), winnerViewHolder.score);
                    } else {
                        winnerViewHolder.score.setText("Sets won : 0");
                    }
                    // A team uses its icon when it has one and the team drawable otherwise.
                    if (toTeam.getTeamIcon() != null && !TextUtils.isEmpty(toTeam.getTeamIcon())) {
                        ((com.bumptech.glide.RequestBuilder) UiHelper.requestTeamIconSized(toTeam, com.bumptech.glide.Glide.with(context),
                                R.drawable.male_profile_avator_black_24dp)).into(winnerViewHolder.profile);
                    } else {
                        winnerViewHolder.profile.setImageResource(R.drawable.team_icon_black_24dp);
                    }
                    if (winnerEntry.toCard.isWinner()) {
                        winnerViewHolder.imageLayout.setVisibility(View.VISIBLE);
                    } else {
                        winnerViewHolder.imageLayout.setVisibility(View.GONE);
                    }
                }

                if (winnerEntry.byCard == null) {
                    return;
                }

                Team byTeam = findTeamById(winnerEntry.byCard.getId());
                if (UiHelper.showTeamAndSquashSets(byTeam, winnerViewHolder.name, winnerEntry.byCard) != null) {
                    UiHelper.showSquashSetsWon(winnerEntry.byCard, new StringBuilder().append("Sets won : "), winnerViewHolder.score);
                } else {
                    winnerViewHolder.score.setText("Sets won : 0");
                }
                if (byTeam.getTeamIcon() != null && !TextUtils.isEmpty(byTeam.getTeamIcon())) {
                    ((com.bumptech.glide.RequestBuilder) UiHelper.requestTeamIconSized(byTeam, com.bumptech.glide.Glide.with(context),
                            R.drawable.team_icon_black_24dp)).into(winnerViewHolder.profile);
                } else {
                    winnerViewHolder.profile.setImageResource(R.drawable.team_icon_black_24dp);
                }

                if (winnerEntry.byCard.isWinner()) {
                    winnerViewHolder.imageLayout.setVisibility(View.VISIBLE);
                } else {
                    winnerViewHolder.imageLayout.setVisibility(View.GONE);
                }
            }
        }

        public class WinnerViewHolder extends RecyclerView.ViewHolder {
            public TextView name, score, label;
            public CircleImageView profile;
            public ImageView medal;
            public RelativeLayout imageLayout;

            public WinnerViewHolder(View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.playerName);
                score = itemView.findViewById(R.id.playerScore);
                label = itemView.findViewById(R.id.winnerLabel);
                profile = itemView.findViewById(R.id.playerProfile);
                medal = itemView.findViewById(R.id.winnerMedal);
                imageLayout = itemView.findViewById(R.id.winnerImageLayout);
            }
        }
    }

    /**
     * Reverses the most recent stroke without a confirmation dialog. It finds the round at setNo
     * and picks its undo entry whose stroke number equals the card's stroke count. That entry goes
     * to confirmUndo with checkPreviousRound false. If the round has no entries, setNo steps back
     * one set and the search repeats, stopping at set 1.
     */
    public final void undoLastStroke() {
        currentRounds = null;
        staleRounds = null;
        if (rounds != null && !rounds.isEmpty()) {
            for (Rounds rounds : rounds) {
                if (rounds.getPosition() == setNo) {
                    staleRounds = rounds;
                    currentRounds = rounds;
                    break;
                }
            }
        }

        if (currentRounds != null) {
            List<ToUndo> toUndoList = currentRounds.getToUndoList();
            if (toUndoList != null && !toUndoList.isEmpty()) {
                ToUndo undo = null;
                for (ToUndo toUndo : toUndoList) {
                    // Only the entry matching the card's last saved stroke qualifies; if none
                    // matches, nothing is undone.
                    if (toUndo.getStrokeNo() == scoreCard.getStrokeNo()) {
                        undo = toUndo;
                        break;
                    }
                }
                if (undo != null) {
                    confirmUndo(currentRounds, undo, toUndoList, false);
                }
            } else {
                // Example: with setNo 3 and an empty list for set 3, setNo becomes 2 and set 2's
                // entries are searched. A missing round does not step back.
                if (setNo > 1) {
                    setNo = setNo - 1;
                    undoLastStroke();
                }
            }
        }
    }

    /**
     * Removes one undo entry and the points it added, then saves. Points come off only while the
     * side's score is above 0, and in that case the stroke count drops too. If the current set is
     * in that side's sets-won list, it is removed, and the side, the round and the challenge lose
     * their winner. An emptied list is stored as null: by sets [1, 2] at setNo 2 become [1], while
     * [2] becomes null.
     */
    public final void applyUndo(Rounds rounds, ToUndo toUndo, List<ToUndo> toUndoList, MaterialDialog dialog) {
        if (toUndo.getType().equals("challengedBy")) {
            if (rounds.getChallengedByPoints() > 0) {
                rounds.setChallengedByPoints(rounds.getChallengedByPoints() - toUndo.getPoints());
                strokeCount = strokeCount - 1;
                List<Integer> list = byCard.getSetsWon();
                if (list != null) {
                    List<Integer> setsWon = null;
                    if (!list.isEmpty()) {
                        if (list.contains(setNo)) {
                            list.remove(Integer.valueOf(setNo));
                            byCard.setWinner(false);
                            rounds.setWinnerId(null);
                            challenge.setChallengeWinnerId(null);
                        }
                        if (list.size() != 0) {
                            setsWon = list;
                        }
                    } else {
                        setsWon = list;
                    }
                    byCard.setSetsWon(setsWon);
                }
            }
        } else {
            if (rounds.getChallengedToPoints() > 0) {
                strokeCount = strokeCount - 1;
                rounds.setChallengedToPoints(rounds.getChallengedToPoints() - toUndo.getPoints());
                List<Integer> list = toCard.getSetsWon();
                if (list != null) {
                    List<Integer> setsWon = null;
                    if (!list.isEmpty()) {
                        if (list.contains(setNo)) {
                            list.remove(Integer.valueOf(setNo));
                            toCard.setWinner(false);
                            rounds.setWinnerId(null);
                            challenge.setChallengeWinnerId(null);
                        }
                        if (list.size() != 0) {
                            setsWon = list;
                        }
                    } else {
                        setsWon = list;
                    }
                    toCard.setSetsWon(setsWon);
                }
            }
        }
        // The entry is removed even when no points were taken off.
        toUndoList.remove(toUndo);
        // Written through currentRounds, which both callers set to the same round that is passed
        // in.
        currentRounds.setToUndoList(toUndoList);

        // Moves the round to the end of the list, as in recordStroke.
        if (staleRounds != null) {
            this.rounds.remove(staleRounds);
        }
        this.rounds.add(rounds);

        if (scoreCard == null) {
            scoreCard = new D107SquashScoreCard();
        }
        scoreCard.setNoOfSets(noOfSets);
        scoreCard.setRounds(this.rounds);
        // The card takes the possibly stepped-back setNo, so undoing past a set boundary moves the
        // match back to that set.
        scoreCard.setSetNo(setNo);
        scoreCard.setStrokeNo(strokeCount);
        scoreCard.setBySquashScoreCard(byCard);
        scoreCard.setToSquashScoreCard(toCard);

        challengeScore.setD107SquashScoreCard(scoreCard);
        SportsApiCalls.submitChallengeScore(challengeScore, new ResponseListener() {
            @Override
            public void onFailure(Throwable e) {
                // The undo dialog, when there is one, closes on failure and on a success status. A
                // success also reloads the card.
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onSuccess(JsonObject response) {
                if (response.has("statusDetails")) {
                    int status = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (status == 200 && value.equalsIgnoreCase("success")) {
                        loadScoreCard();
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                }
            }
        });
    }

    /**
     * With checkPreviousRound true, it asks first. Ok disables itself, shows the dot progress and
     * applies the undo, and the dialog stays open until the save answers. Cancel restores setNo
     * from the card, since the undo search may have stepped it back a set. With false, the undo is
     * applied at once and no dialog is passed on.
     */
    public void confirmUndo(Rounds rounds, ToUndo toUndo, List<ToUndo> toUndoList, boolean checkPreviousRound) {
        if (checkPreviousRound) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(UpdateD107SquashScoreActivity.this);
            builder.cancelable(false);
            builder.canceledOnTouchOutside(false);
            builder.customView(R.layout.custom_undo_dialog, true);
            builder.positiveText("Ok");
            builder.negativeText("Cancel");
            MaterialDialog dialog = builder.build();
            View v = dialog.getCustomView();
            DotProgressBar progress = (DotProgressBar) v.findViewById(R.id.dotProgress);

            // Ok does not dismiss the dialog; applyUndo closes it once the save answers.
            dialog.setOnShowListener(dialog1 -> {
                dialog.getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).setOnClickListener(v2 -> {
                    v2.setEnabled(false);
                    progress.setVisibility(View.VISIBLE);
                    applyUndo(rounds, toUndo, toUndoList, dialog);
                });

                dialog.getActionButton(com.afollestad.materialdialogs.DialogAction.NEGATIVE).setOnClickListener(view -> {
                    setNo = scoreCard.getSetNo();
                    dialog.dismiss();
                });
            });
            dialog.show();
        } else {
            applyUndo(rounds, toUndo, toUndoList, null);
        }
    }

    /**
     * Asks the user to confirm that the named side won set setNo. Edit takes back the point that
     * ended the set by subtracting one from the side that was tapped. Save passes the tap's action
     * type on to saveSetResult. Back and outside touches cannot close the dialog, so one of the
     * two buttons has to be used.
     */
    public void showSetWinnerDialog(String challengeWinner, String actionType, ImageView leftAction, ImageView rightAction) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.customView(R.layout.set_confirmation_dialog, true);
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);
        MaterialDialog dialog = builder.build();
        View v = dialog.getCustomView();
        TextView msg = (TextView) v.findViewById(R.id.msg);
        Button edit = (Button) v.findViewById(R.id.edit);
        Button saveSet = (Button) v.findViewById(R.id.saveSet);

        msg.setText(new StringBuilder().append("Winner of set ")
                .append(setNo)
                .append(" is ")
                .append(challengeWinner)
                .toString());

        edit.setOnClickListener(v1 -> {
            dialog.dismiss();
            if (actionType.equals("challengedBy")) {
                // Only the point is taken back; nothing was saved for it, since onScoreTapped
                // returned before recordStroke.
                currentRounds
                        .setChallengedByPoints(currentRounds
                                .getChallengedByPoints() - 1);
            } else {
                currentRounds
                        .setChallengedToPoints(currentRounds
                                .getChallengedToPoints() - 1);
            }
        });

        saveSet.setOnClickListener(view -> saveSetResult(dialog, actionType, leftAction, rightAction, view));
        dialog.show();
    }

    /**
     * Disables the two arrows passed in and the undo button, and greys them; enableScoreButtons
     * reverses both steps.
     */
    public void disableScoreButtons(ImageView leftAction, ImageView rightAction) {
        leftAction.setEnabled(false);
        rightAction.setEnabled(false);
        _undoAction.setEnabled(false);
        leftAction.setBackground(getResources().getDrawable(R.drawable.round_grey_button));
        rightAction.setBackground(getResources().getDrawable(R.drawable.round_grey_button));
        _undoAction.setBackgroundColor(getResources().getColor(R.color.dark_gray));
    }

    /**
     * Undo button handler. It searches like undoLastStroke but passes checkPreviousRound true, so
     * a confirmation dialog appears before anything changes. When the current set has no undo
     * entries, setNo steps back one set and the handler calls itself, stopping at set 1. Cancel in
     * that dialog restores setNo from the card.
     */
    @OnClick(R.id.undo_action)
    public void onUndoClicked(View view) {
        currentRounds = null;
        staleRounds = null;
        if (rounds != null && !rounds.isEmpty()) {
            for (Rounds rounds : rounds) {
                if (rounds.getPosition() == setNo) {
                    staleRounds = rounds;
                    currentRounds = rounds;
                    break;
                }
            }
        }

        if (currentRounds != null) {
            List<ToUndo> toUndoList = currentRounds.getToUndoList();
            if (toUndoList != null && !toUndoList.isEmpty()) {
                ToUndo undo = null;
                for (ToUndo toUndo : toUndoList) {
                    // The card's stroke count is the number of the last saved stroke, so only that
                    // entry can be undone. Each applied undo lowers the count, so repeated undos
                    // reach older strokes one at a time.
                    if (toUndo.getStrokeNo() == scoreCard.getStrokeNo()) {
                        undo = toUndo;
                        break;
                    }
                }
                if (undo != null) {
                    confirmUndo(currentRounds, undo, toUndoList, true);
                }
            } else {
                if (setNo > 1) {
                    setNo = setNo - 1;
                    onUndoClicked(view);
                }
            }
        }
    }

    /**
     * Counterpart of disableScoreButtons. It runs once a save response or failure arrives.
     */
    public void enableScoreButtons(ImageView leftAction, ImageView rightAction) {
        leftAction.setEnabled(true);
        rightAction.setEnabled(true);
        _undoAction.setEnabled(true);
        leftAction.setBackground(getResources().getDrawable(R.drawable.round_green_button));
        rightAction.setBackground(getResources().getDrawable(R.drawable.round_green_button));
        _undoAction.setBackgroundColor(getResources().getColor(R.color.undo_color));
    }
}
