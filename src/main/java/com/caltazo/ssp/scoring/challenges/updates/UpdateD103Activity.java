/*
 * Lets a user enter points for each accepted participant of a challenge, then choose and submit a
 * winner. onCreate builds one score card per accepted id from the intent's challenge, then
 * loadScores asks the server for the stored match score and either submits the local score or
 * replaces the local cards with the server's and lists them through PointsAdapter. Each point
 * entered goes through showPointsDialog and updatePoints, which resubmits the whole
 * challengeScore. On end event the cards are sorted by points, the cards sharing the top score
 * form the winner list, and a preview or selection dialog leads to submitResult, where
 * selectedWinnerIndex picks the card.
 */
package com.caltazo.ssp.scoring.challenges.updates;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.refactor.library.SmoothCheckBox;

import com.google.gson.Gson;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.challenges.Challenge;
import com.caltazo.ssp.models.scores.challenge.ChallengeScore;
import com.caltazo.ssp.models.scores.challenge.d103.D103ScoreCard;
import com.caltazo.ssp.models.scores.challenge.d103.ScoreCardD103;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import app.ui.util.UiHelper;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.broadcast.live.BroadcastActivity;
import app.scoring.callbacks3.D103EndMatchCallback;
import app.scoring.callbacks3.D103SaveCallback;
import app.scoring.callbacks3.DismissClickListener;
import app.scoring.callbacks3.PointsTextWatcher;
import app.dialog.DialogHelper;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Extends BroadcastActivity, from which this class takes the context, dialogHelper, challenge and
 * paused fields and the toggle and setStreaming methods it uses.
 */
public class UpdateD103Activity extends BroadcastActivity {

    /**
     * Lists the participants' score cards; loadScores gives it a PointsAdapter when the server
     * returns a stored score.
     */
    @BindView(R.id.d103RecycleView)
    public RecyclerView _d103RecycleView;
    /**
     * The binding class also routes clicks on this button to onEndEventClicked.
     */
    @BindView(R.id.endEvent)
    public Button _endEvent;

    /**
     * Holds the same challenge as the inherited challenge field, since both are set together from
     * the intent; startBroadcast copies it back into challenge before streaming.
     */
    public Challenge challenge20;
    /**
     * The score object sent on every submit; built locally in onCreate and replaced by the
     * server's copy in loadScores when one is stored.
     */
    public ChallengeScore challengeScore;
    public D103ScoreCard d103ScoreCard;
    /**
     * One card per accepted participant, in the challenge's accepted order; onEndEventClicked
     * reads this field, so once loadScores has run it holds the server's cards.
     */
    public List<ScoreCardD103> scoreCards;
    /**
     * Position, within the current winner list, of the card to submit; reset to 0 before each
     * winner dialog, changed by taps in WinnerSelectionAdapter and read by submitResult.
     */
    public int selectedWinnerIndex = 0;

    /**
     * Both lists are parsed from JSON strings in the intent extras and are used in this class only
     * by showParticipantName, to turn a card's id into a display name.
     */
    public List<User> users;
    public List<Team> teams;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Window window = this.getWindow();
        window.setStatusBarColor(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_update_d103);
        // ButterKnife looks up the views of the layout set just above, so it must run after
        // setContentView; a required view that is missing makes binding throw.
        ButterKnife.bind(this);

        // context is the field inherited from the base activity.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        _d103RecycleView.setLayoutManager(linearLayoutManager);
        _d103RecycleView.setHasFixedSize(true);

        // Fresh local objects, so that loadScores has a score to submit when the server holds none
        // yet.
        d103ScoreCard = new D103ScoreCard();
        scoreCards = new ArrayList<>();
        challengeScore = new ChallengeScore();
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                // Assigns both the inherited challenge field and challenge20 from the serialized
                // extra.
                challenge = challenge20 = (Challenge) bundle.getSerializable("challenge");
                if (challenge20 != null) {
                    // The challenge id serves as both match id and challenge id, the same pair
                    // loadScores fetches with.
                    challengeScore.setMatchId(challenge20.getChallengeId());
                    challengeScore.setChallengeId(challenge20.getChallengeId());
                }
                Gson gson = new Gson();
                // Anonymous TypeToken subclasses keep the generic element types, so Gson builds
                // typed List<User> and List<Team> instances.
                users = gson.fromJson(bundle.getString("users"), new com.google.gson.reflect.TypeToken<List<User>>() {
                }.getType());
                teams = gson.fromJson(bundle.getString("teams"), new com.google.gson.reflect.TypeToken<List<Team>>() {
                }.getType());
            }
            ScoreCardD103 scoreCardD103;
            // Both branches build the same cards: one ScoreCardD103 per accepted id, with that id
            // as its user id. A null accepted list leaves scoreCards empty, and if it stays empty,
            // ending the event shows the missing-scores dialog.
            if (challenge20.getChallengeType().equalsIgnoreCase("team")) {
                List<String> teamIds = challenge20.getAccepted();
                if (teamIds != null) {
                    for (String accepted : teamIds) {
                        scoreCardD103 = new ScoreCardD103();
                        scoreCardD103.setUserId(accepted);
                        scoreCards.add(scoreCardD103);
                    }
                }
            } else {
                List<String> buddyIds = challenge20.getAccepted();
                if (buddyIds != null) {
                    for (String participant : buddyIds) {
                        scoreCardD103 = new ScoreCardD103();
                        scoreCardD103.setUserId(participant);
                        scoreCards.add(scoreCardD103);
                    }
                }
            }
            // challengeScore now wraps these cards, so a submit from loadScores sends them.
            d103ScoreCard.setScoreCardD103s(scoreCards);
            challengeScore.setD103ScoreCard(d103ScoreCard);

            // Runs only when the activity has an intent, after the local score is in place.
            loadScores();
        }
    }

    /**
     * These static accessors give code outside the activity the inherited context and dialog
     * helper; the two dialog helper accessors return the same field.
     */
    public static Context getActivityContext(UpdateD103Activity activity) {
        return activity.context;
    }

    public static DialogHelper getDialogHelper(UpdateD103Activity activity) {
        return activity.dialogHelper;
    }

    public static DialogHelper dialogHelperOf(UpdateD103Activity activity) {
        return activity.dialogHelper;
    }

    /**
     * Fetches the stored match for this challenge and acts only on status code 200 with value
     * success. A JSON null score means nothing is stored yet, so the local challengeScore is
     * submitted with D103EndMatchCallback. Otherwise the stored score replaces challengeScore,
     * d103ScoreCard and scoreCards and is shown through a new PointsAdapter. A failure or any
     * other status leaves the screen as it is.
     */
    public void loadScores() {


        SportsApiCalls.fetchChallengeMatch(challenge20.getChallengeId(), challenge20.getChallengeId(), new ResponseListener() {

            @Override
            public void onSuccess(JsonObject jsonObject) {

                if (jsonObject.has("statusDetails")) {

                    int code = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String responseValue = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();

                    if (code == 200 && responseValue.equalsIgnoreCase("success")) {

                        Gson gson = new Gson();
                        JsonObject jsonData = jsonObject.getAsJsonObject("data");

                        // Only an explicit JSON null counts as no stored score; any other value is
                        // parsed as a score object.
                        if (jsonData.get("score") instanceof JsonNull) {
                            SportsApiCalls.submitChallengeScore(challengeScore, new D103EndMatchCallback(UpdateD103Activity.this));
                        } else {
                            // From here on, point edits and submits act on the server's score
                            // object rather than the one built in onCreate.
                            challengeScore = gson.fromJson(jsonData.getAsJsonObject("score").toString(), ChallengeScore.class);
                            if (challengeScore != null) {

                                d103ScoreCard = challengeScore.getD103ScoreCard();
                                if (d103ScoreCard != null) {
                                    scoreCards = d103ScoreCard.getScoreCardD103s();
                                    PointsAdapter pointsAdapter = new PointsAdapter(scoreCards);
                                    pointsAdapter.notifyDataSetChanged();
                                    // Turning off nested scrolling lets the list scroll together
                                    // with its surrounding layout.
                                    _d103RecycleView.setNestedScrollingEnabled(false);
                                    _d103RecycleView.setAdapter(pointsAdapter);
                                }

                            } else {

                                SportsApiCalls.submitChallengeScore(challengeScore, new D103EndMatchCallback(UpdateD103Activity.this));
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable) {

            }
        });
    }

    /**
     * toggle runs first, so setStreaming sees the paused state it leaves: streaming is on when not
     * paused and off when paused. challenge is reset to challenge20 so the broadcast uses this
     * screen's challenge.
     */
    @OnClick(R.id.startBroadcast)
    public void startBroadcast(View view) {
        super.toggle(view);
        challenge = challenge20;
        setStreaming(!super.paused);
    }

    /**
     * Stops streaming and submits challengeScore with a D103SaveCallback that carries the winner
     * card at selectedWinnerIndex. The raw list is cast per element; with two tied cards and the
     * second row tapped, index 1 picks the second card.
     */
    public final void submitResult(final List winnerList) {
        dialogHelper.showLoadingDialog("Submitting result...", false);

        super.setStreaming(false);

        ScoreCardD103 selectedScoreCard = (ScoreCardD103) winnerList.get(selectedWinnerIndex);

        SportsApiCalls.submitChallengeScore(challengeScore, new D103SaveCallback(UpdateD103Activity.this, selectedScoreCard));

    }


    /**
     * Writes the points into the given card and resubmits the whole challengeScore, ignoring the
     * response. The change reaches the server only if the card is one that challengeScore holds.
     */
    public void updatePoints(ScoreCardD103 scoreCard, double point) {

        scoreCard.setPoints(point);

        SportsApiCalls.submitChallengeScore(challengeScore, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject jsonObject) {

            }

            @Override
            public void onFailure(Throwable throwable) {

            }
        });
    }


    /**
     * Used by the multi-winner dialog: closes it and submits the card the user picked.
     */
    public void confirmWinnerSelection(MaterialDialog winnerDialog, List winnerList, View view) {
        winnerDialog.dismiss();
        submitResult(winnerList);
    }

    /**
     * Dismisses the winner dialog and submits the result.
     */
    public void confirmWinner(MaterialDialog confirmationDialog, boolean tie, List winnerList, View view) {
        confirmationDialog.dismiss();
        submitResult(winnerList);
    }

    /**
     * The Edit buttons only close their dialog, so the user can change points on the list and end
     * the event again.
     */
    public static void dismissPreviewDialog(MaterialDialog dialog, View view) {
        dialog.dismiss();
    }

    public static void dismissSelectionDialog(MaterialDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Shows AlertBox and asks from user to insert the score first.
     */
    public void showMissingScoresDialog() {

        MaterialDialog.Builder builder = new MaterialDialog.Builder(UpdateD103Activity.this);
        builder.content("Please provide scores of players.");
        builder.positiveText("Ok");
        builder.show();
    }

    /**
     * Shows the participant's name depending on the challenge type.
     */
    public void showParticipantName(TextView textView, String id) {

        // Challenge types unknown and buddy name participants by contact number, looked up in
        // users; every other type uses team ids, looked up in teams. When no match is found,
        // nothing is written to the text view.
        if (challenge20.getChallengeType().equalsIgnoreCase("unknown") || challenge20.getChallengeType().equalsIgnoreCase("buddy")) {

            User user = null;
            if (users != null && !users.isEmpty()) {
                for (User u : users) {
                    if (u.getContactNo().equals(id)) {
                        user = u;
                        break;
                    }
                }
            }
            if (user != null) {
                UiHelper.showTrimmedText(user.getName(), UiHelper.newBuilderWithString(" "), " ", textView);
            }
        } else {

            Team team = null;
            if (teams != null && !teams.isEmpty()) {
                for (Team t : teams) {
                    if (t.getTeamId().equals(id)) {
                        team = t;
                        break;
                    }
                }
            }
            if (team != null) {
                UiHelper.showTrimmedText(team.getTeamName(), UiHelper.newBuilderWithString(" "), " ", textView);
            }
        }
    }


    /**
     * Lists the tied top-scoring cards with position and score and lets the user tap one; the
     * tapped position becomes selectedWinnerIndex, which submitResult later reads.
     */
    public class WinnerSelectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public List<ScoreCardD103> scoreCards;

        public WinnerSelectionAdapter(List<ScoreCardD103> scoreCards) {
            this.scoreCards = scoreCards;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = UiHelper.inflateViewNoAttach(viewGroup, R.layout.tt4_winner_selection, null);
            return new WinnerSelectionViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
            final WinnerSelectionViewHolder winnerSelectionViewHolder = (WinnerSelectionViewHolder) viewHolder;
            final ScoreCardD103 scoreCard = scoreCards.get(i);

            showParticipantName(winnerSelectionViewHolder.playerName, scoreCard.getUserId());

            com.amulyakhare.textdrawable.TextDrawable.IShapeBuilder shapeBuilder = com.amulyakhare.textdrawable.TextDrawable.builder();
            // A round gray badge shows the 1-based row number, so position 0 shows 1.
            winnerSelectionViewHolder.number.setImageDrawable(shapeBuilder.buildRound(String.valueOf(i + 1), Color.GRAY));
            // The text is the Score - label followed by the card's points, for example Score - 9.0
            // for a score of 9.
            winnerSelectionViewHolder.playerScore.setText(UiHelper.newBuilderWithString("Score - ").append(scoreCard.getPoints()).toString());

            // Only the row at selectedWinnerIndex shows a checked box; every other row hides its
            // box.
            if (selectedWinnerIndex == i) {
                winnerSelectionViewHolder.checkBox.setChecked(true, true);
                winnerSelectionViewHolder.checkBox.setVisibility(View.VISIBLE);
            } else {
                winnerSelectionViewHolder.checkBox.setChecked(false, true);
                winnerSelectionViewHolder.checkBox.setVisibility(View.GONE);
            }

            // A tap records this row and rebinds all rows, so the previously checked row loses its
            // box on the next bind.
            winnerSelectionViewHolder.winnerLayout.setOnClickListener(v -> {
                selectedWinnerIndex = i;
                winnerSelectionViewHolder.checkBox.setChecked(true);
                winnerSelectionViewHolder.checkBox.setVisibility(View.VISIBLE);
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return scoreCards.size();
        }

        public class WinnerSelectionViewHolder extends RecyclerView.ViewHolder {
            public ImageView number;
            public TextView playerName, playerScore;
            public SmoothCheckBox checkBox;
            public RelativeLayout winnerLayout;

            public WinnerSelectionViewHolder(@NonNull View itemView) {
                super(itemView);
                number = itemView.findViewById(R.id.number);
                playerName = itemView.findViewById(R.id.playerName);
                playerScore = itemView.findViewById(R.id.playerScore);
                checkBox = itemView.findViewById(R.id.smoothCheckbox);
                winnerLayout = itemView.findViewById(R.id.layout_winner);
            }
        }
    }

    /**
     * Adapter to show players with points and name
     */
    public class PointsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public List<ScoreCardD103> scoreCards;

        public PointsAdapter(List<ScoreCardD103> scoreCards) {
            this.scoreCards = scoreCards;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = UiHelper.inflateViewNoAttach(viewGroup, R.layout.tt4_d103_data_adapter_view, null);
            return new PointsViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

            final PointsViewHolder pointsViewHolder = (PointsViewHolder) viewHolder;
            final ScoreCardD103 scoreCard = scoreCards.get(i);
            // Removing the key listener stops typing into the field directly, so points change
            // only through the dialog opened on click.
            pointsViewHolder.points.setKeyListener(null);
            // Points are written only while the activity holds a d103 score card.
            if (d103ScoreCard != null) {
                pointsViewHolder.points.setText(String.valueOf(scoreCard.getPoints()));
            }

            pointsViewHolder.points.setOnClickListener(view -> {
                showPointsDialog(pointsViewHolder, scoreCard, view);
            });

            showParticipantName(pointsViewHolder.name, scoreCard.getUserId());
        }

        /**
         * Opens a dialog that cannot be cancelled by back or outside touch. Its Ok button parses
         * the entry as a double, shows it in the row, saves it through updatePoints and closes.
         * Empty or unparsable input shows an error and keeps the dialog open; for example 12.5 is
         * saved, while 12,5 fails parsing and shows the valid-points message.
         */
        public void showPointsDialog(PointsViewHolder holder, ScoreCardD103 scoreCard, View view) {

            MaterialDialog.Builder builder = new MaterialDialog.Builder(UpdateD103Activity.this);
            builder.customView(R.layout.d103_edittext, true);
            builder.cancelable(false);
            builder.canceledOnTouchOutside(false);
            //Build dialog final
            MaterialDialog dialog = builder.build();
            // These views come from the built dialog's custom layout, so build() has to come
            // before the lookups.
            EditText editTextPoints = (EditText) dialog.getCustomView().findViewById(R.id.point);
            TextView textViewError = (TextView) dialog.getCustomView().findViewById(R.id.pointError);
            Button _Cancel = (Button) dialog.getCustomView().findViewById(R.id.Cancel);
            Button _Ok = (Button) dialog.getCustomView().findViewById(R.id.Ok);
            TextView header = dialog.getCustomView().findViewById(R.id.header);
            header.setText("Enter Point");
            editTextPoints.addTextChangedListener(new PointsTextWatcher(PointsAdapter.this, textViewError));
            _Cancel.setOnClickListener(new DismissClickListener(dialog));
            _Ok.setOnClickListener(v -> {

                if (editTextPoints == null || editTextPoints.getText().toString().isEmpty()) {
                    textViewError.setText("Please enter points.");
                    textViewError.setVisibility(View.VISIBLE);
                } else {
                    try {
                        Double points = Double.parseDouble(editTextPoints.getText().toString());
                        // The row shows the text as typed, for example 7, while the card stores
                        // the parsed value 7.0.
                        holder.points.setText(editTextPoints.getText().toString());
                        UpdateD103Activity.this.updatePoints(scoreCard, points);
                        dialog.dismiss();
                    } catch (Exception e) {
                        textViewError.setText("Please enter valid points.");
                        textViewError.setVisibility(View.VISIBLE);
                    }
                }
            });
            // Asks the dialog window to keep the soft keyboard visible whenever the points field
            // gains focus.
            editTextPoints.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    dialog.getWindow()
                            .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }
            });

            dialog.show();
        }

        @Override
        public int getItemCount() {
            return scoreCards.size();
        }

        public class PointsViewHolder extends RecyclerView.ViewHolder {
            public EditText points;
            public TextView name, userId;
            public RelativeLayout relativeLayout;

            public PointsViewHolder(@NonNull View itemView) {
                super(itemView);
                relativeLayout = itemView.findViewById(R.id.relativeLayout);
                points = itemView.findViewById(R.id.points);
                name = itemView.findViewById(R.id.name);
                userId = itemView.findViewById(R.id.userId);
            }
        }

    }

    /**
     * Shows the winner with position number and score.
     */
    public class WinnerPreviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public List<ScoreCardD103> scoreCards;

        public WinnerPreviewAdapter(List<ScoreCardD103> scoreCards) {
            this.scoreCards = scoreCards;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // Uses the score preview row layout: a position badge, name and score, with no
            // selection control.
            View view = UiHelper.inflateViewNoAttach(viewGroup, R.layout.score_preview_d101_tt4, null);
            return new WinnerPreviewViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

            WinnerPreviewViewHolder winnerPreviewViewHolder = (WinnerPreviewViewHolder) viewHolder;
            final ScoreCardD103 scoreCard = scoreCards.get(i);

            com.amulyakhare.textdrawable.TextDrawable.IShapeBuilder shapeBuilder = com.amulyakhare.textdrawable.TextDrawable.builder();
            winnerPreviewViewHolder.number.setImageDrawable(shapeBuilder.buildRound(String.valueOf(i + 1), Color.GRAY));
            showParticipantName(winnerPreviewViewHolder.playerName, scoreCard.getUserId());
            winnerPreviewViewHolder.playerScore.setText(UiHelper.newBuilderWithString("Score - ").append(scoreCard.getPoints()).toString());

        }

        @Override
        public int getItemCount() {
            return scoreCards.size();
        }

        public class WinnerPreviewViewHolder extends RecyclerView.ViewHolder {
            public ImageView number;
            public TextView playerName, playerScore;

            public WinnerPreviewViewHolder(@NonNull View itemView) {
                super(itemView);
                playerName = itemView.findViewById(R.id.playerName);
                playerScore = itemView.findViewById(R.id.playerScore);
                number = itemView.findViewById(R.id.number);
            }
        }
    }

    /**
     * Orders cards by points, highest first: with 9 and 4 it returns -1, so the 9 card comes
     * first, and equal points return 0. It matches the comparator lambda in onEndEventClicked.
     */
    public static int compareByPoints(ScoreCardD103 a, ScoreCardD103 b) {
        if (a.getPoints() > b.getPoints()) {
            return -1;
        } else if (a.getPoints() < b.getPoints()) {
            return 1;
        }
        return 0;
    }

    /**
     * Requires a non-empty card list in which every card with a user id has non-zero points;
     * otherwise the missing-scores dialog appears, so a score of exactly 0 also counts as missing.
     * It then collects every card that shares the top score. One winner gets a preview dialog and
     * several get a selection dialog; both submit through submitResult.
     */
    @OnClick(R.id.endEvent)
    protected void onEndEventClicked(final View view) {

        boolean flag = false;
        if (scoreCards != null && !scoreCards.isEmpty()) {
            // Checks if scores for all players have been entered.
            for (ScoreCardD103 scoreCard : scoreCards) {
                if (scoreCard.getUserId() != null && scoreCard.getPoints() == 0.0) {
                    flag = true;
                    break;
                }
            }
            if (!flag) {
                ArrayList<ScoreCardD103> scoreCard;
                // Sorting scoreCards in descending order.
                scoreCard = new ArrayList<>(scoreCards);
                // Collections.sort is stable, so tied cards keep their relative order; points 7,
                // 9, 9, 4 sort to 9, 9, 7, 4, with the two 9 cards in their earlier order.
                Collections.sort(scoreCard, (a, b) -> {

                    if (a.getPoints() > b.getPoints()) {
                        return -1;
                    } else if (a.getPoints() < b.getPoints()) {
                        return 1;
                    }
                    return 0;
                });

                List winnerList = new ArrayList();

                // Appending top Winners in winnerList

                if (scoreCard.size() > 0 && scoreCard.get(0) != null) {
                    double topScore = scoreCard.get(0).getPoints();
                    winnerList.add(scoreCard.get(0));
                    // Compares each later card's exact double against the top score; with 9, 9, 7,
                    // 4 the winner list holds the two 9 cards, which leads to the selection
                    // dialog.
                    for (int x = 1; x < scoreCard.size(); x++) {
                        if (scoreCard.get(x) != null && scoreCard.get(x).getPoints() == topScore) {
                            winnerList.add(scoreCard.get(x));
                        }
                    }

                    // A single winner leaves nothing to choose, so the index is fixed at 0 and a
                    // read-only preview is shown.
                    if (winnerList.size() == 1) {
                        selectedWinnerIndex = 0;

                        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this);
                        dialogBuilder.cancelable(false);
                        dialogBuilder.canceledOnTouchOutside(false);
                        MaterialDialog winnerDialog = UiHelper.buildDialog(dialogBuilder, R.layout.winner_confirmation_dialog_tt4, true, dialogBuilder);
                        View dialogView = winnerDialog.getCustomView();

                        RecyclerView winnerRecyclerView = dialogView.findViewById(R.id.winnerRecyclerView);
                        Button edit = dialogView.findViewById(R.id.edit);
                        Button submit = dialogView.findViewById(R.id.submit);
                        TextView header = dialogView.findViewById(R.id.header);

                        UiHelper.showTextAndLayoutManager(header, "Challenge Winner", 1, false, winnerRecyclerView);

                        winnerRecyclerView.setHasFixedSize(true);
                        WinnerPreviewAdapter winnerPreviewAdapter = new WinnerPreviewAdapter(winnerList);
                        winnerRecyclerView.setAdapter(winnerPreviewAdapter);

                        edit.setOnClickListener(view1 -> dismissPreviewDialog(winnerDialog, view1));
                        submit.setOnClickListener(view12 -> confirmWinner(winnerDialog, true, winnerList, view12));

                        winnerDialog.show();
                    } else {
                        // Reset so that the first tied card starts selected, whatever was chosen
                        // in an earlier dialog.
                        selectedWinnerIndex = 0;
                        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this);
                        dialogBuilder.cancelable(false);
                        dialogBuilder.canceledOnTouchOutside(false);
                        MaterialDialog winnerDialog = UiHelper.buildDialog(dialogBuilder, R.layout.winner_confirmation_dialog_tt4, true, dialogBuilder);

                        View dialogView = winnerDialog.getCustomView();
                        RecyclerView winnerRecyclerView = dialogView.findViewById(R.id.winnerRecyclerView);
                        Button edit = dialogView.findViewById(R.id.edit);
                        Button submit = dialogView.findViewById(R.id.submit);
                        TextView header = dialogView.findViewById(R.id.header);

                        UiHelper.showTextAndLayoutManager(header, "Winner Selection", 1, false, winnerRecyclerView);
                        winnerRecyclerView.setHasFixedSize(true);

                        WinnerSelectionAdapter winnerSelectionAdapter = new WinnerSelectionAdapter(winnerList);
                        winnerRecyclerView.setAdapter(winnerSelectionAdapter);

                        edit.setOnClickListener(view12 -> dismissSelectionDialog(winnerDialog, view12));
                        submit.setOnClickListener(view13 -> confirmWinnerSelection(winnerDialog, winnerList, view13));

                        winnerDialog.show();
                    }
                }
            } else {
                showMissingScoresDialog();
            }
        } else {
            showMissingScoresDialog();
        }
    }
}
