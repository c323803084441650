/*
 * Runs a live volleyball scoring screen for a team challenge, keeping a table of points per set
 * that is sent to the server after each change. On start it reads the challenge, users and teams
 * from the launch extras, resolves the two accepted teams and loads any stored score card; without
 * one it asks for 3 or 5 sets and saves an empty table. A tap on a team's arrow in the current
 * set's row goes through recordPoint, which either saves a plain point with recordStroke or, on a
 * set-winning point, asks for confirmation and closes the set in confirmSet, which can then end
 * the match. Each recorded point is logged as an undo entry numbered by the running stroke count,
 * and both undo paths remove the entry matching the card's stroke number. The rounds list, setNo,
 * strokeCount and the two team cards are shared fields that are copied into one score card before
 * every save.
 */
package com.caltazo.ssp.scoring.challenges.demos.updates;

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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.gson.Gson;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.challenges.Challenge;
import com.caltazo.ssp.models.scores.challenge.ChallengeScore;
import com.caltazo.ssp.models.scores.d107.volleyball.D107VolleyballScoreCard;
import com.caltazo.ssp.models.scores.d107.volleyball.Rounds;
import com.caltazo.ssp.models.scores.d107.volleyball.ToUndo;
import com.caltazo.ssp.models.scores.d107.volleyball.VolleyballScoreCard;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import app.broadcast.player.BroadcastActivity;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.scoring.callbacks.VolleyballEndMatchCallback;
import app.scoring.callbacks.VolleyballRefreshCallback;
import app.scoring.callbacks.VolleyballScoreCallback;
import app.scoring.callbacks.VolleyballStateCallback;
import app.ui.util.UiHelper;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Its fields hold the single copy of the match state that the dialogs, both adapters and the save
 * requests read and change.
 */
public class DUpdateD107VolleyballScoreActivity extends BroadcastActivity {

    /**
     * Horizontal list with one column per set, preceded by a header column with the team names.
     */
    @BindView(R.id._volleyballRecycleView)
    public RecyclerView _volleyballRecycleView;
    /**
     * Undo button; it is disabled together with the scoring arrows while a save is waiting for its
     * reply.
     */
    @BindView(R.id._undoAction)
    public Button _undoAction;
    @BindView(R.id._endEvent)
    public Button _endEvent;

    /**
     * Challenge read from the launch extras; its id is used as both match id and challenge id on
     * the score, and its winner id is set when one side wins enough sets.
     */
    public Challenge challenge;

    /**
     * Payload sent on every save; loadScoreCard replaces it with the stored score whenever the
     * server returns one.
     */
    public ChallengeScore challengeScore;
    /**
     * Card sent inside challengeScore. Its stroke number is what both undo paths match against. It
     * can be null until the first load or save, and each save path creates one when missing.
     */
    public D107VolleyballScoreCard scoreCard;

    /**
     * Per-team cards holding the team id, the list of set numbers won and the winner flag; "by" is
     * the first accepted team, "to" the second.
     */
    public VolleyballScoreCard byScoreCard, toScoreCard;
    /**
     * Teams decoded from the launch extras; findTeamById searches this list.
     */
    public List<Team> teams;
    public Team byTeam, toTeam;
    /**
     * totalSets is 0 until chosen or loaded, and loadScoreCard only offers the set dialog while it
     * is 0. setNo is the 1-based set being played, matched against Rounds positions, where
     * position 0 is the header row.
     */
    public int totalSets, setNo = 1;
    /**
     * Header round at position 0 plus one round per set; after an update the edited round sits at
     * the end of the list until the list is sorted again.
     */
    public List<Rounds> rounds;
    /**
     * Running count of recorded points across all sets; each new point takes the next number for
     * its undo entry, and each undo takes one off.
     */
    public int strokeCount;
    /**
     * Each lookup by position points both fields at the same round object, so the later
     * add-then-remove steps move that round to the end of the list instead of dropping it.
     */
    public Rounds originalRound = null, currentRound = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Screen is locked to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        Window window = this.getWindow();
        window.setStatusBarColor(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimaryDark));

        setContentView(R.layout.activity_update_d107_volleyball_score);
        ButterKnife.bind(this);

        // The list exists before any load so that initRounds can append to it.
        rounds = new ArrayList<>();

        // Horizontal layout, so the sets run left to right after the header column.
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        _volleyballRecycleView.setLayoutManager(mLinearLayoutManager);
        _volleyballRecycleView.setHasFixedSize(true);

        // An empty score with the challenge ids is kept until a stored score is loaded and
        // replaces it.
        challengeScore = new ChallengeScore();

        // Fresh cards carry only a team id until a stored card replaces them.
        byScoreCard = new VolleyballScoreCard();
        toScoreCard = new VolleyballScoreCard();

        List<User> users = new ArrayList<>();
        teams = new ArrayList<>();

        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                challenge = (Challenge) bundle.getSerializable("challenge");
                if (challenge != null) {
                    challengeScore.setMatchId(challenge.getChallengeId());
                    challengeScore.setChallengeId(challenge.getChallengeId());
                }

                // Both extras hold JSON arrays; a Gson TypeToken is used because a generic List
                // type cannot be named through a plain Class object.
                String jsonUsers = bundle.getString("users");
                Type usersType = new com.google.gson.reflect.TypeToken<List<User>>() {}.getType();
                users = new Gson().fromJson(jsonUsers, usersType);

                String jsonTeams = bundle.getString("teams");
                Type teamsType = new com.google.gson.reflect.TypeToken<List<Team>>() {}.getType();
                teams = new Gson().fromJson(jsonTeams, teamsType);
            }

            // Only team challenges are scored: the first accepted id picks the by team and the
            // second the to team. A team that is not found leaves that card's team id unset, and
            // loadScoreCard only runs in this branch.
            if (challenge.getChallengeType().equalsIgnoreCase("team")) {
                byTeam = findTeamById(challenge.getAccepted().get(0));
                toTeam = findTeamById(challenge.getAccepted().get(1));

                if (byTeam != null) {
                    byScoreCard.setTeamId(byTeam.getTeamId());
                }

                if (toTeam != null) {
                    toScoreCard.setTeamId(toTeam.getTeamId());
                }
                loadScoreCard();
            }
        }
    }

    /**
     * Hands the challenge to the broadcast parent and then starts or stops the broadcast from the
     * inherited idle flag, read after toggle has run.
     */
    @OnClick(R.id._endEvent)
    public void startBroadcast(View view) {
        super.toggle(view);
        super.challenge = challenge;
        super.startOrStopBroadcast(!idle);
    }

    /**
     * Takes back the latest point after an Ok or Cancel dialog. It finds the round whose position
     * equals setNo, then the undo entry whose stroke number equals the card's stroke number, which
     * each save sets to strokeCount. When that round has no undo entries, setNo drops by one and
     * the search repeats, so undo carries on into earlier sets; at set 1 with nothing to undo
     * nothing happens. Example: setNo 3 with an empty list moves to set 2 and searches again.
     */
    @OnClick(R.id._undoAction)
    public void onUndoClicked(View view) {

        currentRound = null;
        originalRound = null;
        if (rounds != null && !rounds.isEmpty()) {
            for (Rounds round : rounds) {
                if (round.getPosition() == setNo) {
                    originalRound = round;
                    currentRound = round;
                    break;
                }
            }
        }

        if (currentRound != null) {
            List<ToUndo> undoList = currentRound.getToUndoList();
            if (undoList != null && !undoList.isEmpty()) {
                ToUndo found = null;
                for (ToUndo undo : undoList) {
                    // No matching entry means no dialog is shown and nothing changes.
                    if (undo.getStrokeNo() == scoreCard.getStrokeNo()) {
                        found = undo;
                        break;
                    }
                }

                if (found != null) {
                    // Effectively final copies so the click lambdas below can use them.
                    ToUndo finalFound = found;
                    Rounds cRound = currentRound;

                    com.afollestad.materialdialogs.MaterialDialog.Builder builder = new com.afollestad.materialdialogs.MaterialDialog.Builder(this);
                    builder.cancelable(false);
                    builder.canceledOnTouchOutside(false);
                    builder.customView(R.layout.custom_undo_dialog, true);
                    builder.positiveText("Ok");
                    builder.negativeText("Cancel");
                    com.afollestad.materialdialogs.MaterialDialog dialog = builder.build();

                    // Progress dots inside the dialog, shown while the save runs.
                    DotProgressBar progress = dialog.getCustomView().findViewById(R.id.dotProgress);

                    dialog.setOnShowListener(d -> {
                        dialog.getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).setOnClickListener((v) -> {
                            // Ok is disabled at once so a second tap cannot send a second save.
                            v.setEnabled(false);
                            progress.setVisibility(View.VISIBLE);
                            List<Integer> setsWon;
                            if (finalFound.getType().equals("challengedBy")) {
                                // Points are only lowered while above 0; the undo entry is removed
                                // further down even when they are not.
                                if (cRound.getChallengedByPoints() > 0) {
                                    // Subtracts the entry's points, which each recorded point sets
                                    // to 1.
                                    cRound.setChallengedByPoints(cRound.getChallengedByPoints() - finalFound.getPoints());
                                    strokeCount = strokeCount - 1;
                                    setsWon = byScoreCard.getSetsWon();
                                    if (setsWon != null) {
                                        if (!setsWon.isEmpty()) {
                                            if (setsWon.contains(setNo)) {
                                                // The Integer cast makes List.remove take a value
                                                // instead of an index: for a list [1, 3] and setNo
                                                // 3, the int overload would index past the end,
                                                // while this leaves [1].
                                                setsWon.remove((Integer) setNo);
                                            }

                                            // An emptied list is stored as null; confirmSet
                                            // creates a new list when it reads null.
                                            if (setsWon.size() == 0) {
                                                setsWon = null;
                                            }
                                        }
                                        byScoreCard.setSetsWon(setsWon);
                                    }
                                }
                            } else {
                                if (cRound.getChallengedToPoints() > 0) {
                                    strokeCount = strokeCount - 1;
                                    cRound.setChallengedToPoints(cRound.getChallengedToPoints() - finalFound.getPoints());
                                    setsWon = toScoreCard.getSetsWon();
                                    if (setsWon != null) {
                                        if (!setsWon.isEmpty()) {
                                            if (setsWon.contains(setNo)) {
                                                setsWon.remove((Integer) setNo);
                                            }

                                            if (setsWon.size() == 0) {
                                                setsWon = null;
                                            }
                                        }
                                        toScoreCard.setSetsWon(setsWon);
                                    }
                                }
                            }

                            // Dropping the entry lets the next undo match the stroke before it.
                            undoList.remove(finalFound);
                            currentRound.setToUndoList(undoList);

                            // Removing and then adding the same round moves it to the end of the
                            // list.
                            if (originalRound != null) {
                                rounds.remove(originalRound);
                            }
                            rounds.add(cRound);

                            if (scoreCard == null) {
                                scoreCard = new D107VolleyballScoreCard();
                            }

                            // The whole card is rebuilt from the local fields; setNo here can be
                            // lower than the card's own value if the search stepped back through
                            // empty sets.
                            scoreCard.setNoOfSets(totalSets);
                            scoreCard.setRounds(rounds);
                            scoreCard.setSetNo(setNo);
                            scoreCard.setStrokeNo(strokeCount);
                            scoreCard.setByVolleyballScoreCard(byScoreCard);
                            scoreCard.setToVolleyballScoreCard(toScoreCard);

                            challengeScore.setD107VolleyballScoreCard(scoreCard);
                            // The state callback receives the dialog so the reply can be handled
                            // against it.
                            SportsApiCalls.updateChallengeScore(challengeScore, new VolleyballStateCallback(DUpdateD107VolleyballScoreActivity.this, dialog));
                        });

                        // Cancel copies setNo back from the card, because the recursive search may
                        // have lowered it before this dialog was shown.
                        dialog.getActionButton(com.afollestad.materialdialogs.DialogAction.NEGATIVE).setOnClickListener((v) -> {
                            setNo = scoreCard.getSetNo();
                            dialog.dismiss();
                        });
                    });


                    dialog.show();
                }
            } else {
                // An empty undo list for this set moves back one set and tries again, stopping at
                // set 1.
                if (setNo > 1) {
                    setNo--;
                    onUndoClicked(view);
                }
            }
        }
    }

    /**
     * Fetches the stored score for this challenge, using the challenge id as both ids. A stored
     * score card replaces all local scoring state. When there is no stored score, the user is
     * asked for the number of sets, but only while totalSets is still 0. A failed request or a
     * non-success status leaves the stored score as it is.
     */
    public void loadScoreCard() {

        // The challenge id is passed as both ids, and the reply is read by the listener below.
        SportsApiCalls.removeChallengeMatch(challenge.getChallengeId(), challenge.getChallengeId(), new ResponseListener() {
            @Override
            public void onSuccess(JsonObject response) {

                // A reply without statusDetails falls through to set selection; one with
                // statusDetails but not code 200 with "success" returns and changes nothing.
                if (response.has("statusDetails")) {
                    int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (code == 200 && value.equalsIgnoreCase("success")) {

                        Gson gson = new Gson();
                        JsonObject jsonObject = response.getAsJsonObject("data");
                        JsonElement score = jsonObject.get("score");
                        // A score value of type JsonNull is handled as no saved score and falls through
                        // to the set selection.
                        if (!(score instanceof JsonNull)) {
                            // A stored score replaces challengeScore and, when it holds a card,
                            // all local state: both team cards, setNo, totalSets, rounds and
                            // strokeCount.
                            challengeScore = gson.fromJson(jsonObject.getAsJsonObject("score").toString(), ChallengeScore.class);
                            if (challengeScore != null) {
                                scoreCard = challengeScore.getD107VolleyballScoreCard();
                                if (scoreCard != null) {
                                    byScoreCard = scoreCard.getByVolleyballScoreCard();
                                    toScoreCard = scoreCard.getToVolleyballScoreCard();
                                    setNo = scoreCard.getSetNo();
                                    totalSets = scoreCard.getNoOfSets();
                                    rounds = scoreCard.getRounds();
                                    strokeCount = scoreCard.getStrokeNo();

                                    if (rounds != null) {
                                        // The list is sorted before binding because the adapter
                                        // shows each row's index as the set number and compares it
                                        // with setNo.
                                        Collections.sort(rounds);
                                        RoundsAdapter mRoundsAdapter = new RoundsAdapter(rounds, context);
                                        _volleyballRecycleView.setAdapter(mRoundsAdapter);
                                        mRoundsAdapter.notifyDataSetChanged();
                                    } else {
                                        // A card without rounds gets an empty list so later
                                        // updates can add to it.
                                        rounds = new ArrayList<>();
                                    }
                                }
                            }
                            // Whenever a stored score is present, this path returns before set
                            // selection, even if the score holds no card.
                            return;
                        }
                    } else {
                        return;
                    }
                }

                // no saved score yet: ask for the number of sets
                if (totalSets == 0) {
                    showSetSelectionDialog(DUpdateD107VolleyballScoreActivity.this);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
            }
        });
    }

    /**
     * Static helper that reads and writes the given activity's fields. Only the horizontal group
     * with the two choices is shown. totalSets is set to 3 as soon as the dialog opens, so Ok
     * without a pick starts a 3-set match. Cancel closes the dialog and finishes the activity, so
     * no match starts without a set count, and Ok passes the count to initRounds.
     */
    public static void showSetSelectionDialog(DUpdateD107VolleyballScoreActivity presenter) {
        com.afollestad.materialdialogs.MaterialDialog.Builder dialogBuilder = new com.afollestad.materialdialogs.MaterialDialog.Builder(presenter);
        dialogBuilder.customView(R.layout.no_of_set_selection, true);
        dialogBuilder.cancelable(false);
        dialogBuilder.canceledOnTouchOutside(false);
        com.afollestad.materialdialogs.MaterialDialog customDialog = dialogBuilder.build();

        View customAlertLayout = customDialog.getCustomView();
        RadioGroup hRadioGroup = customAlertLayout.findViewById(R.id.hRadioGroup);
        RadioButton hOption1 = customAlertLayout.findViewById(R.id.hRadioOption1);
        RadioButton hOption2 = customAlertLayout.findViewById(R.id.hRadioOption2);
        RadioGroup vRadioGroup = customAlertLayout.findViewById(R.id.vRadioGroup);
        RadioButton vOption1 = customAlertLayout.findViewById(R.id.vRadioOption1);
        RadioButton vOption2 = customAlertLayout.findViewById(R.id.vRadioOption2);
        RadioButton vOption3 = customAlertLayout.findViewById(R.id.vRadioOption3);
        RadioButton vOption4 = customAlertLayout.findViewById(R.id.vRadioOption4);
        Button cancel = customAlertLayout.findViewById(R.id.Cancel);
        Button ok = customAlertLayout.findViewById(R.id.Ok);
        TextView header = customAlertLayout.findViewById(R.id.header);
        header.setText("No. of Sets");

        vRadioGroup.setVisibility(View.GONE);
        hRadioGroup.setVisibility(View.VISIBLE);
        hOption1.setText("3 Sets");
        hOption2.setText("5 Sets");
        presenter.totalSets = 3;

        hRadioGroup.setOnCheckedChangeListener((g, checkedId) -> {
            boolean isChecked = ((RadioButton) g.findViewById(checkedId)).isChecked();
            if (isChecked) {
                // Option 1 gives 3 sets and option 2 gives 5; any other id leaves the value
                // unchanged.
                switch (checkedId) {
                    case R.id.hRadioOption1: presenter.totalSets = 3;
                        break;

                    case R.id.hRadioOption2: presenter.totalSets = 5;
                        break;
                }
            }
        });

        cancel.setOnClickListener((v) -> {
            customDialog.dismiss();
            presenter.finish();
        });

        ok.setOnClickListener((v) -> {
            customDialog.dismiss();
            presenter.initRounds(presenter.totalSets);
        });
        customDialog.show();
    }

    /**
     * Builds the table for a new match: a header round at position 0 and one round per set 1 to
     * sets, each naming both team ids with 0 points, then sorts, shows and saves it with set
     * number 1. Example: sets 3 adds positions 0, 1, 2 and 3, four rows in all. It appends to the
     * existing rounds list, so that list must be empty when it is called. On a success reply
     * loadScoreCard runs again, finds the stored score and takes its state from it.
     */
    public void initRounds(int sets) {
        Rounds header = new Rounds();
        header.setTableHeader(true);
        header.setPosition(0);
        rounds.add(header);

        for (int i = 1; i <= sets; i++) {
            Rounds round = new Rounds();
            round.setPosition(i);
            round.setTableHeader(false);

            round.setChallengedById(byScoreCard.getTeamId());
            round.setChallengedByPoints(0);

            round.setChallengedToId(toScoreCard.getTeamId());
            round.setChallengedToPoints(0);

            rounds.add(round);
        }

        Collections.sort(rounds);
        RoundsAdapter mRoundsAdapter = new RoundsAdapter(rounds, context);
        mRoundsAdapter.notifyDataSetChanged();
        _volleyballRecycleView.setAdapter(mRoundsAdapter);

        if (scoreCard == null) {
            scoreCard = new D107VolleyballScoreCard();
        }

        // The card takes totalSets, not sets; showSetSelectionDialog passes totalSets, so both
        // hold the same value on that path.
        scoreCard.setNoOfSets(totalSets);
        scoreCard.setSetNo(1);
        scoreCard.setRounds(rounds);
        scoreCard.setByVolleyballScoreCard(byScoreCard);
        scoreCard.setToVolleyballScoreCard(toScoreCard);

        challengeScore.setD107VolleyballScoreCard(scoreCard);
        // Any reply other than code 200 with "success", or a failure, skips the reload and leaves
        // the local table as built.
        SportsApiCalls.updateChallengeScore(challengeScore, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject response) {
                if (response.has("statusDetails")) {
                    int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (code == 200 && value.equalsIgnoreCase("success")) {
                        loadScoreCard();
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable) {}
        });
    }

    /**
     * Shows the rounds list: a round flagged as table header becomes the team-name column and
     * every other round a set column with both scores. The adapter index is shown as the set
     * number and compared with setNo, so the list must hold the header at index 0 and set i at
     * index i. It keeps the list it was given, so in-place changes to that list appear after
     * notifyDataSetChanged, while loadScoreCard builds a new adapter when the field is replaced.
     */
    public class RoundsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int HEADER = 1;
        private static final int ITEM = 2;
        public List<Rounds> rounds;

        public RoundsAdapter(List<Rounds> rounds, Context context) {
            this.rounds = rounds;
        }

        @Override
        public int getItemViewType(int position) {
            Rounds round = rounds.get(position);
            if (round.isTableHeader()) {
                return HEADER;
            }

            return ITEM;
        }

        @Override
        public int getItemCount() {
            return rounds.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            if (viewType == HEADER) {
                View view = UiHelper.inflateViewWithAttach(parent, R.layout.squash_table_header_view, parent, false);
                return new HeaderViewHolder(view);
            }

            if (viewType == ITEM) {
                View view = UiHelper.inflateViewWithAttach(parent, R.layout.squash_table_data_view, parent, false);
                return new RoundViewHolder(view);
            }

            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Rounds round = rounds.get(position);

            final int viewType = holder.getItemViewType();
            switch (viewType) {
                case HEADER:
                    HeaderViewHolder itemHeader = (HeaderViewHolder) holder;
                    itemHeader.labelView.setText("Teams");

                    // The left column names the by team and the right column the to team, each
                    // looked up from its card's team id.
                    if (byScoreCard != null) {
                        Team byTeam = findTeamById(byScoreCard.getTeamId());
                        UiHelper.showTeamName(byTeam, itemHeader.team1View);
                    }

                    if (toScoreCard != null) {
                        Team toTeam = findTeamById(toScoreCard.getTeamId());
                        if (toTeam != null) UiHelper.showTeamName(toTeam, itemHeader.team2View);
                    }

                    break;

                case ITEM:
                    RoundViewHolder itemHolder = (RoundViewHolder) holder;
                    // The row's adapter position is printed as the set number, e.g. "Set 2" at
                    // index 2.
                    UiHelper.showStringPlusInt("Set ", position, itemHolder.attemptView);
                    UiHelper.showVolleyballChallengedByPoints(round, itemHolder.team1ScoreView);
                    UiHelper.showVolleyballChallengedToPoints(round, itemHolder.team2ScoreView);

                    // Only the row for the current set shows the scoring arrows and green lines;
                    // the other rows hide them and turn grey, so points can only be added to
                    // setNo.
                    if (setNo == position) {
                        itemHolder.leftActionView.setVisibility(View.VISIBLE);
                        itemHolder.rightActionView.setVisibility(View.VISIBLE);

                        itemHolder.linePoint1View.setBackgroundColor(getResources().getColor(R.color.green));
                        itemHolder.linePoint2View.setBackgroundColor(getResources().getColor(R.color.green));
                    } else {
                        itemHolder.leftActionView.setVisibility(View.GONE);
                        itemHolder.rightActionView.setVisibility(View.GONE);

                        itemHolder.linePoint1View.setBackgroundColor(getResources().getColor(R.color.dark_gray));
                        itemHolder.linePoint2View.setBackgroundColor(getResources().getColor(R.color.dark_gray));
                    }

                    // Listeners are set on every bind because holders are reused for other rows.
                    itemHolder.leftActionView.setOnClickListener((v) -> {
                        itemHolder.onLeftActionClicked(v);
                    });

                    itemHolder.rightActionView.setOnClickListener((v) -> {
                        itemHolder.onRightActionClicked(v);
                    });
            }
        }

        public class HeaderViewHolder extends RecyclerView.ViewHolder {
            public TextView labelView, team1View, team2View;
            public HeaderViewHolder(View itemView) {
                super(itemView);

                labelView = itemView.findViewById(R.id.headerLabel);
                team1View = itemView.findViewById(R.id.team1);
                team2View = itemView.findViewById(R.id.team2);

            }
        }

        public class RoundViewHolder extends RecyclerView.ViewHolder {
            public TextView attemptView, team1ScoreView, team2ScoreView;
            public ImageView leftActionView, rightActionView;
            public View linePoint1View, linePoint2View;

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
             * Both arrows score in setNo rather than the row's own position, and the holder's
             * arrows are passed on so they can be greyed during the save.
             */
            public void onLeftActionClicked (View view){
                recordPoint(setNo, "challengedBy", leftActionView, rightActionView);
            }

            public void onRightActionClicked (View view){
                recordPoint(setNo, "challengedTo", leftActionView, rightActionView);
            }

        }
    }

    /**
     * Adds one point for the given side in the set at position and decides whether it wins the
     * set. A side wins on reaching win while the other has at most win - 2, or, once both have win
     * - 1, with a two-point lead. A winning point is not saved here: showSetConfirmation opens,
     * and the point is then saved in confirmSet or taken back by Edit. Other points go to
     * recordStroke. An unknown type or a missing round does nothing.
     */
    public void recordPoint(int position, String type, ImageView leftActionView, ImageView rightActionView) {

        currentRound = null;
        originalRound = null;
        if (rounds != null && !rounds.isEmpty()) {
            for (Rounds round : rounds) {
                if (round.getPosition() == position) {
                    originalRound = round;
                    currentRound = round;
                    break;
                }
            }
        }

        // the last set is played to 15 points, all others to 25
        int win = 25;
        if (totalSets == position) {
            win = 15;
        }

        if (type.equals("challengedBy")) {
            Team byTeam = findTeamById(byScoreCard.getTeamId());
            Team toTeam = findTeamById(toScoreCard.getTeamId());

            if (currentRound != null) {
                currentRound.setChallengedByPoints(currentRound.getChallengedByPoints() + 1);

                // Example in a 25-point set: 24-23, then a by point makes 25-23 and wins at once,
                // while 25-24 fails here because the other side already has 24.
                if (currentRound.getChallengedByPoints() >= win && currentRound.getChallengedToPoints() < win - 1) {
                    currentRound.setWinnerId(currentRound.getChallengedById());
                    showSetConfirmation(byTeam.getTeamName(), type, leftActionView, rightActionView);
                } else if (currentRound.getChallengedByPoints() >= win - 1 && currentRound.getChallengedToPoints() >= win - 1) {

                    // past the deuce a two-point lead wins the set
                    int margin = currentRound.getChallengedByPoints() - currentRound.getChallengedToPoints();

                    // Both sides are at win - 1 or more: 25-24 has margin 1 and is stored as a
                    // plain point, while 26-24 has margin 2 and gives the set to the by side.
                    if (margin >= 2 || margin <= -2) {
                        if (margin > 0) {
                            currentRound.setWinnerId(currentRound.getChallengedById());
                            showSetConfirmation(byTeam.getTeamName(), type, leftActionView, rightActionView);
                        } else {
                            currentRound.setWinnerId(currentRound.getChallengedToId());
                            showSetConfirmation(toTeam.getTeamName(), type, leftActionView, rightActionView);
                        }
                    }else {
                        recordStroke(type,  leftActionView, rightActionView);
                    }
                }else {
                    recordStroke(type,  leftActionView, rightActionView);
                }
            }else {
                return;
            }

        } else if (type.equals("challengedTo")) {
            Team byTeam = findTeamById(byScoreCard.getTeamId());
            Team toTeam = findTeamById(toScoreCard.getTeamId());

            if (currentRound != null) {
                currentRound.setChallengedToPoints(currentRound.getChallengedToPoints() + 1);

                // Mirror of the by branch with the sides swapped. Example in a 15-point last set:
                // 14-15, then a to point makes 14-16, the first test fails because by has 14, and
                // the margin of -2 gives the set to the to side.
                if (currentRound.getChallengedToPoints() >= win && currentRound.getChallengedByPoints() < win - 1) {
                    currentRound.setWinnerId(currentRound.getChallengedToId());
                    showSetConfirmation(toTeam.getTeamName(), type,  leftActionView, rightActionView);
                } else if (currentRound.getChallengedByPoints() >= win - 1 && currentRound.getChallengedToPoints() >= win - 1) {

                    int margin = currentRound.getChallengedByPoints() - currentRound.getChallengedToPoints();

                    if (margin >= 2 || margin <= -2) {
                        if (margin > 0) {
                            currentRound.setWinnerId(currentRound.getChallengedById());
                            showSetConfirmation(byTeam.getTeamName(), type, leftActionView, rightActionView);
                        } else {
                            currentRound.setWinnerId(currentRound.getChallengedToId());
                            showSetConfirmation(toTeam.getTeamName(), type, leftActionView, rightActionView);
                        }
                    }else {
                        recordStroke(type, leftActionView, rightActionView);
                    }
                }else {
                    recordStroke(type, leftActionView, rightActionView);
                }
            }else {
                return;
            }
        }
    }

    /**
     * Saves a set-winning point after Save in showSetConfirmation. The point is logged as an undo
     * entry with the next stroke number, as in recordStroke, so undo can match it, and the round
     * is marked saved and moved to the end of the list. setNo is then added once to the winning
     * card's sets won, and the match result is checked. Finally the card's set number moves on,
     * the buttons are greyed and the card is saved with the refresh callback.
     */
    public void confirmSet(com.afollestad.materialdialogs.MaterialDialog dialog, String type, ImageView leftActionView, ImageView rightActionView, View view) {
        dialog.dismiss();

        List<ToUndo> undoList;
        if (currentRound != null) {
            undoList = currentRound.getToUndoList();
            if (undoList == null) {
                undoList = new ArrayList<>();
            }

            currentRound.setSaved(true);
            strokeCount = strokeCount + 1;
            ToUndo toUndo = new ToUndo();
            toUndo.setPoints(1);
            toUndo.setStrokeNo(strokeCount);
            toUndo.setType(type);
            undoList.add(toUndo);
            currentRound.setToUndoList(undoList);
            rounds.add(currentRound);
        }

        if (originalRound != null) {
            rounds.remove(originalRound);
        }

        // SET WINNING SCORE CARDS
        if (currentRound.getWinnerId().equals(byScoreCard.getTeamId())) {
            List<Integer> setsWon = byScoreCard.getSetsWon();
            if (setsWon == null) {
                setsWon = new ArrayList<>();
            }

            if (!setsWon.contains(setNo)) {
                setsWon.add(setNo);
            }
            byScoreCard.setSetsWon(setsWon);
        }

        if (currentRound.getWinnerId().equals(toScoreCard.getTeamId())) {
            List<Integer> setsWon = toScoreCard.getSetsWon();
            if (setsWon == null) {
                setsWon = new ArrayList<>();
            }

            if (!setsWon.contains(setNo)) {
                setsWon.add(setNo);
            }
            toScoreCard.setSetsWon(setsWon);
        }

        // The match ends at 2 of 3 or 3 of 5 sets won, checking the by side first; other set
        // counts are not checked here. When neither side has enough, both winner flags are
        // cleared.
        switch (totalSets) {
            case 3:
                if (byScoreCard.getSetsWon() != null && byScoreCard.getSetsWon().size() >= 2) {
                    byScoreCard.setWinner(true);
                    challenge.setChallengeWinnerId(byScoreCard.getTeamId());
                    toScoreCard.setWinner(false);

                    // Two pairs, each holding one card: the first has the by card in firstCard and
                    // the second has the to card in secondCard, giving one row per team in the
                    // winner dialog.
                    List<TeamCardPair> teamCards = new ArrayList<>();
                    TeamCardPair teamCard1 = new TeamCardPair();
                    teamCard1.firstCard = byScoreCard;

                    TeamCardPair teamCard2 = new TeamCardPair();
                    teamCard2.secondCard = toScoreCard;

                    teamCards.add(teamCard1);
                    teamCards.add(teamCard2);
                    showWinnerConfirmation(teamCards);
                } else if (toScoreCard.getSetsWon() != null && toScoreCard.getSetsWon().size() >= 2) {
                    byScoreCard.setWinner(false);
                    toScoreCard.setWinner(true);
                    challenge.setChallengeWinnerId(toScoreCard.getTeamId());

                    List<TeamCardPair> teamCards = new ArrayList<>();
                    TeamCardPair teamCard1 = new TeamCardPair();
                    teamCard1.firstCard = byScoreCard;

                    TeamCardPair teamCard2 = new TeamCardPair();
                    teamCard2.secondCard = toScoreCard;

                    teamCards.add(teamCard1);
                    teamCards.add(teamCard2);
                    showWinnerConfirmation(teamCards);
                }else {
                    byScoreCard.setWinner(false);
                    toScoreCard.setWinner(false);
                }

                break;

            case 5:
                if (byScoreCard.getSetsWon() != null && byScoreCard.getSetsWon().size() >= 3) {
                    byScoreCard.setWinner(true);
                    challenge.setChallengeWinnerId(byScoreCard.getTeamId());
                    toScoreCard.setWinner(false);

                    List<TeamCardPair> teamCards = new ArrayList<>();
                    TeamCardPair teamCard1 = new TeamCardPair();
                    teamCard1.firstCard = byScoreCard;

                    TeamCardPair teamCard2 = new TeamCardPair();
                    teamCard2.secondCard = toScoreCard;

                    teamCards.add(teamCard1);
                    teamCards.add(teamCard2);

                    showWinnerConfirmation(teamCards);
                } else if (toScoreCard.getSetsWon() != null && toScoreCard.getSetsWon().size() >= 3) {
                    byScoreCard.setWinner(false);
                    toScoreCard.setWinner(true);
                    challenge.setChallengeWinnerId(toScoreCard.getTeamId());

                    List<TeamCardPair> teamCards = new ArrayList<>();
                    TeamCardPair teamCard1 = new TeamCardPair();
                    teamCard1.firstCard = byScoreCard;

                    TeamCardPair teamCard2 = new TeamCardPair();
                    teamCard2.secondCard = toScoreCard;

                    teamCards.add(teamCard1);
                    teamCards.add(teamCard2);
                    showWinnerConfirmation(teamCards);
                }else {
                    byScoreCard.setWinner(false);
                    toScoreCard.setWinner(false);
                }
                break;
        }

        if (scoreCard == null) {
            scoreCard = new D107VolleyballScoreCard();
        }

        // Only the card's set number advances, and not past totalSets; the setNo field is left as
        // it is. Example: in a 3-set match a card on set 3 stays at 3.
        if (scoreCard.getSetNo() < totalSets) {
            scoreCard.setSetNo(scoreCard.getSetNo() + 1);
        }

        scoreCard.setRounds(rounds);
        scoreCard.setStrokeNo(strokeCount);
        scoreCard.setByVolleyballScoreCard(byScoreCard);
        scoreCard.setToVolleyballScoreCard(toScoreCard);

        // The winner dialog, if any, is already open above while this save is sent.
        disableScoreButtons(leftActionView, rightActionView);

        challengeScore.setD107VolleyballScoreCard(scoreCard);
        SportsApiCalls.updateChallengeScore(challengeScore, new VolleyballRefreshCallback(DUpdateD107VolleyballScoreActivity.this, leftActionView, rightActionView));
    }

    /**
     * Asks the user to confirm the named side as winner of setNo. The dialog cannot be cancelled,
     * so Edit or Save must be chosen; Save hands the point and its side to confirmSet.
     */
    public void showSetConfirmation(String teamName, String type, ImageView leftActionView, ImageView rightActionView) {

        com.afollestad.materialdialogs.MaterialDialog.Builder builder = new com.afollestad.materialdialogs.MaterialDialog.Builder(DUpdateD107VolleyballScoreActivity.this);
        builder.customView(R.layout.set_confirmation_dialog, true);
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);
        com.afollestad.materialdialogs.MaterialDialog dialog = builder.build();

        View dialogView = dialog.getCustomView();
        TextView msg = dialogView.findViewById(R.id.msg);
        Button edit = dialogView.findViewById(R.id.edit);
        Button save = dialogView.findViewById(R.id.saveSet);

        msg.setText("Winner of set " +setNo+" is " +teamName);

        edit.setOnClickListener((v) -> {
            dialog.dismiss();
            currentRound.setWinnerId(null);

            // This reverses the increment made in recordPoint. Nothing has been saved yet at
            // this point.
            if (type.equals("challengedBy")) {
                currentRound.setChallengedByPoints(currentRound.getChallengedByPoints() - 1);
            } else {
                currentRound.setChallengedToPoints(currentRound.getChallengedToPoints() - 1);
            }

        });

        save.setOnClickListener((v) -> {
            confirmSet(dialog, type, leftActionView, rightActionView, v);
        });

        dialog.show();
    }


    /**
     * Linear search by team id; returns the first match, or null when the list is null, empty or
     * has no match.
     */
    public Team findTeamById(String teamId) {
        if (teams != null && !teams.isEmpty()) {
            for(Team team: teams) {
                if (team.getTeamId().equals(teamId)) {
                    return team;
                }
            }
        }

        return null;
    }

    /**
     * Row data for the winner dialog. TeamSetsAdapter fills the row from whichever slot is set; if
     * both were set, the firstCard values would overwrite the secondCard values in the same row.
     */
    public class TeamCardPair {
        public VolleyballScoreCard firstCard;
        public VolleyballScoreCard secondCard;
    }

    /**
     * Lists both teams with their sets won and the winner mark, and cannot be cancelled. Edit runs
     * undoLastStroke, which takes back the match-winning point and its set, and closes the dialog.
     * Submit shows a progress message, stops the broadcast through the parent and saves the score
     * with the end-match callback.
     */
    public void showWinnerConfirmation(List<TeamCardPair> teamCards) {
        com.afollestad.materialdialogs.MaterialDialog.Builder builder = new com.afollestad.materialdialogs.MaterialDialog.Builder(DUpdateD107VolleyballScoreActivity.this);
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);
        builder.customView(R.layout.winner_confirmation_dialog, true);
        com.afollestad.materialdialogs.MaterialDialog dialog = builder.build();

        View dialogView = dialog.getCustomView();
        RecyclerView winnerList = dialogView.findViewById(R.id.winnerRecyclerView);
        Button edit = dialogView.findViewById(R.id.edit);
        Button submit = dialogView.findViewById(R.id.submit);

        winnerList.setLayoutManager(new LinearLayoutManager(DUpdateD107VolleyballScoreActivity.this, RecyclerView.VERTICAL, false));
        winnerList.setHasFixedSize(true);
        TeamSetsAdapter teamSetsAdapter = new TeamSetsAdapter(teamCards);
        winnerList.setAdapter(teamSetsAdapter);

        edit.setOnClickListener((v) -> {
            undoLastStroke();
            dialog.dismiss();
        });

        submit.setOnClickListener((v) -> {
            dialog.dismiss();

            dialogHelper.showProgress("Submitting result...", false);

            // Submit reuses the card built in confirmSet and only reattaches the two team cards
            // before saving.
            if (scoreCard == null) {
                scoreCard = new D107VolleyballScoreCard();
            }

            scoreCard.setByVolleyballScoreCard(byScoreCard);
            scoreCard.setToVolleyballScoreCard(toScoreCard);

            challengeScore.setD107VolleyballScoreCard(scoreCard);

            super.startOrStopBroadcast(false);
            SportsApiCalls.updateChallengeScore(challengeScore, new VolleyballEndMatchCallback(DUpdateD107VolleyballScoreActivity.this));
        });
        dialog.show();
    }

    /**
     * One row per TeamCardPair, using the preview layout for team name, sets won, icon and winner
     * mark.
     */
    public class TeamSetsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<TeamCardPair> items;

        public TeamSetsAdapter(List<TeamCardPair> items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new TeamSetsViewHolder(UiHelper.inflateViewNoAttach(viewGroup, R.layout.score_preview_d107_squash, null));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            TeamSetsViewHolder holder = (TeamSetsViewHolder) viewHolder;
            TeamCardPair teamCardPair = items.get(position);
            VolleyballScoreCard scoreCard = null;
            Team team = null;


            if (teamCardPair.secondCard != null) {
                scoreCard = teamCardPair.secondCard;
                team = findTeamById(scoreCard.getTeamId());

                // When showTeamAndVolleyballSets returns null the row reads "Sets won : 0";
                // otherwise showVolleyballSetsWon writes the sets won after that prefix.
                if (UiHelper.showTeamAndVolleyballSets(team, holder.nameView, scoreCard) == null) {
                    holder.scoreView.setText("Sets won : 0");
                } else {
                    UiHelper.showVolleyballSetsWon(scoreCard, new StringBuilder("Sets won : "), holder.scoreView);
                }

                // A non-empty team icon is loaded with Glide, otherwise a default team icon is
                // shown.
                if (team.getTeamIcon() != null && !TextUtils.isEmpty(team.getTeamIcon())) {
                    com.bumptech.glide.Glide.with(context).load(team.getTeamIcon()).into(holder.profileImage);
                }else {
                    holder.profileImage.setImageResource(R.drawable.team_icon_black_24dp);
                }

                // The winner mark appears only on the card that confirmSet flagged as winner.
                if (scoreCard.isWinner()) {
                    holder.winnerLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.winnerLayout.setVisibility(View.GONE);
                }
            }

            if (teamCardPair.firstCard != null) {
                scoreCard = teamCardPair.firstCard;
                team = findTeamById(scoreCard.getTeamId());

                if (UiHelper.showTeamAndVolleyballSets(team, holder.nameView, scoreCard) == null) {
                    holder.scoreView.setText("Sets won : 0");
                } else {
                    UiHelper.showVolleyballSetsWon(scoreCard, new StringBuilder("Sets won : "), holder.scoreView);
                }

                if (team.getTeamIcon() != null && !TextUtils.isEmpty(team.getTeamIcon())) {
                    com.bumptech.glide.Glide.with(context).load(team.getTeamIcon()).into(holder.profileImage);
                }else {
                    holder.profileImage.setImageResource(R.drawable.team_icon_black_24dp);
                }

                if (scoreCard.isWinner()) {
                    holder.winnerLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.winnerLayout.setVisibility(View.GONE);
                }
            }
        }

        public class TeamSetsViewHolder extends RecyclerView.ViewHolder {
            public TextView nameView, scoreView, winnerLabelView;
            public CircleImageView profileImage;
            public ImageView medalView;
            public RelativeLayout winnerLayout;

            public TeamSetsViewHolder(View view) {
                super(view);

                nameView = (TextView) view.findViewById(R.id.playerName);
                scoreView = (TextView) view.findViewById(R.id.playerScore);
                winnerLabelView = (TextView) view.findViewById(R.id.winnerLabel);
                profileImage = (CircleImageView) view.findViewById(R.id.playerProfile);
                medalView = view.findViewById(R.id.winnerMedal);
                winnerLayout = view.findViewById(R.id.winnerImageLayout);
            }
        }
    }

    /**
     * Same search as onUndoClicked, with no dialog: the round at setNo, then the entry matching
     * the card's stroke number, stepping back through sets that have no entries. Besides lowering
     * points and the stroke count, it clears that side's winner flag; when setNo is in that side's
     * sets won it removes the set and clears both the round's and the challenge's winner id. The
     * result is saved with the score callback. The winner dialog's Edit uses it to reopen a
     * finished match.
     */
    public final void undoLastStroke() {

        currentRound = null;
        originalRound = null;
        if (rounds != null && !rounds.isEmpty()) {
            for (Rounds round : rounds) {
                if (round.getPosition() == setNo) {
                    originalRound = round;
                    currentRound = round;
                    break;
                }
            }
        }

        if (currentRound != null) {
            List<ToUndo> undoList = currentRound.getToUndoList();
            if (undoList != null && !undoList.isEmpty()) {
                ToUndo found = null;
                for (ToUndo undo : undoList) {
                    if (undo.getStrokeNo() == scoreCard.getStrokeNo()) {
                        found = undo;
                        break;
                    }
                }

                if (found != null) {
                    List<Integer> setsWon;
                    if (found.getType().equals("challengedBy")) {
                        if (currentRound.getChallengedByPoints() > 0) {
                            currentRound.setChallengedByPoints(currentRound.getChallengedByPoints() - found.getPoints());
                            strokeCount = strokeCount - 1;
                            setsWon = byScoreCard.getSetsWon();
                            // The winner flag is cleared whether or not this set had been counted.
                            byScoreCard.setWinner(false);
                            if (setsWon != null) {
                                if (!setsWon.isEmpty()) {
                                    if (setsWon.contains(setNo)) {
                                        // Removal by value, as in onUndoClicked; winner ids are
                                        // cleared only when this set had been counted for this
                                        // side.
                                        setsWon.remove((Integer) setNo);
                                        currentRound.setWinnerId(null);
                                        challenge.setChallengeWinnerId(null);
                                    }

                                    if (setsWon.size() == 0) {
                                        setsWon = null;
                                    }
                                }
                                byScoreCard.setSetsWon(setsWon);
                            }
                        }
                    } else {
                        if (currentRound.getChallengedToPoints() > 0) {
                            strokeCount = strokeCount - 1;
                            currentRound.setChallengedToPoints(currentRound.getChallengedToPoints() - found.getPoints());
                            setsWon = toScoreCard.getSetsWon();
                            toScoreCard.setWinner(false);
                            if (setsWon != null) {
                                if (!setsWon.isEmpty()) {
                                    if (setsWon.contains(setNo)) {
                                        setsWon.remove((Integer) setNo);
                                        currentRound.setWinnerId(null);
                                        challenge.setChallengeWinnerId(null);
                                    }

                                    if (setsWon.size() == 0) {
                                        setsWon = null;
                                    }
                                }
                                toScoreCard.setSetsWon(setsWon);
                            }
                        }
                    }

                    // The entry is removed even when the points were already 0, so repeated undos
                    // keep moving back.
                    undoList.remove(found);
                    currentRound.setToUndoList(undoList);

                    if (originalRound != null) {
                        rounds.remove(originalRound);
                    }
                    rounds.add(currentRound);

                    if (scoreCard == null) {
                        scoreCard = new D107VolleyballScoreCard();
                    }

                    scoreCard.setNoOfSets(totalSets);
                    scoreCard.setRounds(rounds);
                    // setNo may be lower than before if the search stepped back through empty
                    // sets.
                    scoreCard.setSetNo(setNo);
                    scoreCard.setStrokeNo(strokeCount);
                    scoreCard.setByVolleyballScoreCard(byScoreCard);
                    scoreCard.setToVolleyballScoreCard(toScoreCard);

                    challengeScore.setD107VolleyballScoreCard(scoreCard);
                    SportsApiCalls.updateChallengeScore(challengeScore, new VolleyballScoreCallback(DUpdateD107VolleyballScoreActivity.this));
                }
            } else {
                // An empty list moves back one set and repeats the search, stopping at set 1.
                if (setNo > 1) {
                    setNo--;
                    undoLastStroke();
                }
            }
        }
    }

    /**
     * Saves one ordinary point that recordPoint has already added to currentRound. strokeCount
     * goes up by one and a 1-point undo entry with that number is logged, the round moves to the
     * end of the list, the full card is rebuilt and the buttons are greyed until the reply.
     */
    public void recordStroke(String type, ImageView leftActionView, ImageView rightActionView) {
        List<ToUndo> undoList;

        if (scoreCard == null ) {
            scoreCard = new D107VolleyballScoreCard();
        }

        if (currentRound != null) {
            undoList = currentRound.getToUndoList();
            if (undoList == null) {
                undoList = new ArrayList<>();
            }
            strokeCount = strokeCount + 1;
            ToUndo toUndo = new ToUndo();
            toUndo.setPoints(1);
            toUndo.setStrokeNo(strokeCount);
            toUndo.setType(type);
            undoList.add(toUndo);
            currentRound.setToUndoList(undoList);
            // Adding and then removing the same round object moves it to the end; the sort in
            // loadScoreCard or revertStroke restores the order.
            rounds.add(currentRound);
        }

        if (originalRound != null) {
            rounds.remove(originalRound);
        }


        scoreCard.setNoOfSets(totalSets);
        scoreCard.setSetNo(setNo);
        scoreCard.setStrokeNo(strokeCount);
        scoreCard.setRounds(rounds);
        scoreCard.setByVolleyballScoreCard(byScoreCard);
        scoreCard.setToVolleyballScoreCard(toScoreCard);

        challengeScore.setD107VolleyballScoreCard(scoreCard);

        // Greying the buttons keeps a second point from being sent while this save is waiting.
        disableScoreButtons(leftActionView, rightActionView);

        // The round is captured now because currentRound is reassigned by the next lookup and the
        // reply arrives later.
        Rounds savedRound = currentRound;
        SportsApiCalls.updateChallengeScore(challengeScore, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject response) {
                if (response.has("statusDetails")) {
                    int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (code == 200 && value.equalsIgnoreCase("success")) {
                        // On code 200 with the value "success" the buttons are re-enabled and the
                        // score card is reloaded from the server, so the view shows the stored
                        // state. Any other reply takes the point back.
                        enableScoreButtons(leftActionView, rightActionView);
                        loadScoreCard();
                        return;
                    }
                }
                revertStroke(savedRound, type, leftActionView, rightActionView);
            }

            @Override
            public void onFailure(Throwable throwable) {
                // A failed save takes back the unsaved point and enables the buttons again.
                revertStroke(savedRound, type, leftActionView, rightActionView);
            }
        });
    }

    /**
     * Takes back a point that recordStroke could not save: it drops the entry numbered
     * strokeCount, takes one point from the side, lowers strokeCount and the card's stroke number,
     * then re-sorts and redraws. With a null round only the buttons are enabled again.
     */
    private void revertStroke(Rounds round, String type, ImageView left, ImageView right) {
        if (round != null) {
            List<ToUndo> undoList = round.getToUndoList();
            if (undoList != null) {
                for (ToUndo undo : undoList) {
                    // The entry with the current strokeCount is the point just added. Breaking
                    // right after the removal ends the for-each before its iterator is used again,
                    // which avoids a ConcurrentModificationException.
                    if (undo.getStrokeNo() == strokeCount) {
                        undoList.remove(undo);
                        break;
                    }
                }
            }
            if (type.equals("challengedBy")) {
                round.setChallengedByPoints(round.getChallengedByPoints() - 1);
            } else {
                round.setChallengedToPoints(round.getChallengedToPoints() - 1);
            }
            strokeCount = strokeCount - 1;
            scoreCard.setStrokeNo(strokeCount);
            // recordStroke moved the round to the end of the list; sorting puts each set back at
            // its row before the list is redrawn.
            Collections.sort(rounds);
            // The adapter can be missing if no table has been set on the list yet.
            if (_volleyballRecycleView.getAdapter() != null) {
                _volleyballRecycleView.getAdapter().notifyDataSetChanged();
            }
        }
        enableScoreButtons(left, right);
    }

    /**
     * Only the given row's arrows are changed; the arrows of other rows are hidden by the adapter
     * anyway.
     */
    public void disableScoreButtons(ImageView left, ImageView right) {
        left.setEnabled(false);
        right.setEnabled(false);
        _undoAction.setEnabled(false);

        left.setBackground(getResources().getDrawable(R.drawable.round_grey_button));
        right.setBackground(getResources().getDrawable(R.drawable.round_grey_button));
        _undoAction.setBackgroundColor(getResources().getColor(R.color.dark_gray));
    }

    /**
     * Restores both scoring buttons and the undo button once a save has answered.
     */
    public void enableScoreButtons(ImageView left, ImageView right) {
        left.setEnabled(true);
        right.setEnabled(true);
        _undoAction.setEnabled(true);

        left.setBackground(getResources().getDrawable(R.drawable.round_green_button));
        right.setBackground(getResources().getDrawable(R.drawable.round_green_button));
        _undoAction.setBackgroundColor(getResources().getColor(R.color.undo_color));
    }
}
