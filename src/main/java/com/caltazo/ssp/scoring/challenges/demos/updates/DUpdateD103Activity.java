/*
 * Runs the score-entry screen for a D103 challenge. It reads the challenge and its users or teams
 * from the launching intent and builds one zero-point card per accepted id. It then fetches the
 * stored score: when none exists it saves those blank cards, otherwise it lists the server's cards
 * for editing. Tapping a row's points opens a dialog, and the value entered is written to that
 * card before the whole challengeScore is saved. The end-event flow in the view binding ranks
 * cards with comparePoints and shows WinnerPreviewAdapter or WinnerSelectionAdapter, and
 * selectedIndex, shared by the selection list and submitResult, decides which winner is sent.
 */
package com.caltazo.ssp.scoring.challenges.demos.updates;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.refactor.library.SmoothCheckBox;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.challenges.Challenge;
import com.caltazo.ssp.models.scores.challenge.ChallengeScore;
import com.caltazo.ssp.models.scores.challenge.d103.D103ScoreCard;
import com.caltazo.ssp.models.scores.challenge.d103.ScoreCardD103;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import app.broadcast.player.BroadcastActivity;
import app.dialog.DialogHelper;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.scoring.callbacks.D103CompleteCallback;
import app.scoring.callbacks.D103MatchEndCallback;
import app.scoring.callbacks.DismissDialogListener;
import app.scoring.callbacks.HintVisibilityWatcher;
import app.ui.util.UiHelper;

import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.List;

public class DUpdateD103Activity extends BroadcastActivity {

    @BindView(R.id.d103RecycleView)
    public RecyclerView _d103RecycleView;



    /**
     * The score card, its card list and challengeScore are first built locally in onCreate, then
     * replaced by the server's objects in loadScores when a stored score exists. The end-event
     * check reads scoreCards, so it sees whichever list was assigned last.
     */
    public D103ScoreCard scoreCard;
    public List<ScoreCardD103> scoreCards;
    /**
     * Comes from the intent's challenge extra and is also assigned to the inherited challenge
     * field. Most methods call it without a null check, so they expect the extra to be present.
     */
    public Challenge challenge4;
    public ChallengeScore challengeScore;
    /**
     * Filled by Gson from JSON string extras. showPlayerName searches users by contact number and
     * teams by team id.
     */
    public List<User> users;
    public List<Team> teams;
    @BindView(R.id.endEvent)
    public Button _endEvent;
    /**
     * Index into the winners list that submitResult receives, not into scoreCards. The end-event
     * handler resets it to 0, and a tap in WinnerSelectionAdapter moves it.
     */
    public int selectedIndex = 0;


    /*
     * shows either team name or user name
     * as per challengeType
     * */
    public void showPlayerName(TextView txtPlayerName, String playerId) {
        String name = null;
        // A type other than unknown or buddy, compared ignoring case, is looked up as a team by
        // team id; those two types look up a user by contact number. When no entry matches, or the
        // list is null or empty, the method returns and leaves the text view as it was.
        if (!challenge4.getChallengeType().equalsIgnoreCase("unknown") && !challenge4.getChallengeType().equalsIgnoreCase("buddy")) {
            Team selectedTeam = null;
            if (teams != null && !teams.isEmpty()) {
                for (Team team : teams) {
                    if (team.getTeamId().equals(playerId)) {
                        selectedTeam = team;
                        break;
                    }
                }
            }
            if (selectedTeam == null)
                return;
            name = selectedTeam.getTeamName();
            UiHelper.showTrimmedText(name, UiHelper.newBuilderWithString(" "), " ", txtPlayerName);
        } else {
            User selectedUser = null;
            if (users != null && !users.isEmpty()) {
                for (User user : users) {
                    if (user.getContactNo().equals(playerId)) {
                        selectedUser = user;
                        break;
                    }
                }
            }
            if (selectedUser == null)
                return;
            name = selectedUser.getName();
            UiHelper.showTrimmedText(name, UiHelper.newBuilderWithString(" "), " ", txtPlayerName);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //statusbar color
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_update_d103);
        // Binding must run after setContentView so the recycler view and end-event button already
        // exist; the binder also wires the click handlers.
        ButterKnife.bind(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        _d103RecycleView.setLayoutManager(layoutManager);
        _d103RecycleView.setHasFixedSize(true);
        // These local objects form the fallback score that loadScores saves when the server has
        // none stored.
        scoreCard = new D103ScoreCard();
        scoreCards = new ArrayList<>();
        challengeScore = new ChallengeScore();

        if (getIntent() != null) {
            Bundle extras = getIntent().getExtras();

            if (extras != null) {
                // The same challenge also goes into the inherited challenge field, which
                // startBroadcast sets again before broadcasting.
                challenge = challenge4 = (Challenge) extras.getSerializable("challenge");

                if (challenge4 != null) {
                    // Both match id and challenge id take the challenge id, the same pair
                    // loadScores passes to fetchChallengeScore.
                    challengeScore.setMatchId(challenge4.getChallengeId());
                    challengeScore.setChallengeId(challenge4.getChallengeId());
                }

                Gson gson = new Gson();
                // A missing extra gives a null string, and Gson returns null for null input, so
                // users or teams can stay null; showPlayerName checks for that.
                users = gson.fromJson(extras.getString("users"), new TypeToken<List<User>>() {
                }.getType());
                teams = gson.fromJson(extras.getString("teams"), new TypeToken<List<Team>>() {
                }.getType());
            }

            // Each accepted id, a team or user id depending on the type, gets one card with zero
            // points, so three accepted ids give three cards.
            if (challenge4.getChallengeType().equalsIgnoreCase("team")) {
                List<String> teamIds = challenge4.getAccepted();

                if (teamIds != null) {
                    for (String id : teamIds) {
                        ScoreCardD103 scoreCard1 = new ScoreCardD103();
                        scoreCard1.setUserId(id);
                        scoreCards.add(scoreCard1);
                    }
                }
            } else {
                List<String> userIds = challenge4.getAccepted();

                if (userIds != null) {
                    for (String id : userIds) {
                        ScoreCardD103 scoreCard1 = new ScoreCardD103();
                        scoreCard1.setUserId(id);
                        scoreCards.add(scoreCard1);
                    }
                }
            }
            // Cards are attached before loadScores so that the fallback save carries one card per
            // accepted id.
            scoreCard.setScoreCardD103s(scoreCards);
            challengeScore.setD103ScoreCard(scoreCard);

            // Scores load only when an intent exists, and the list has no adapter until the fetch
            // succeeds with a stored score.
            loadScores();

        }
    }

    /**
     * Static accessors expose the inherited context and dialogHelper to callers outside this
     * class. Both dialog-helper getters return the same dialogHelper.
     */
    public static Context getContext(DUpdateD103Activity activity) {
        return activity.context;
    }

    public static DialogHelper getDialogHelper(DUpdateD103Activity activity) {
        return activity.dialogHelper;
    }

    public static DialogHelper getLoadingDialogHelper(DUpdateD103Activity activity) {
        return activity.dialogHelper;
    }


    /**
     * Shown by the end-event handler when the card list is null or empty, or when any card with a
     * user id still has zero points.
     */
    public void showMissingScoresWarning() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.content("Please provide scores of players.");
        builder.positiveText("Ok");
        builder.show();
    }

    public void loadScores() {
        SportsApiCalls
                .fetchChallengeScore(challenge4.getChallengeId(),
                        challenge4.getChallengeId(), new ResponseListener() {
            @Override
            public void onSuccess(JsonObject completeDataJson) {
                // The response is acted on only when statusDetails holds code 200 and the value
                // success, compared ignoring case. Any other response, and any failure, leaves the
                // screen as it is.
                if (completeDataJson.has("statusDetails")) {
                    int code = completeDataJson.getAsJsonObject("statusDetails")
                            .get("code").getAsInt();

                    String value = completeDataJson.getAsJsonObject("statusDetails")
                            .get("value").getAsString();

                    if (code == 200
                            && value.equalsIgnoreCase("success")) {
                        Gson gson = new Gson();
                        JsonObject dataJson = completeDataJson.getAsJsonObject("data");

                        JsonElement scoreJson = dataJson.get("score");

                        // A JSON null score means nothing is stored yet. The locally built cards
                        // are saved, D103CompleteCallback handles the reply, and no adapter is set
                        // here.
                        if (scoreJson.isJsonNull()) {
                            SportsApiCalls
                                    .saveChallengeScore(challengeScore,
                                            new D103CompleteCallback(DUpdateD103Activity.this));
                            return;
                        }

                        //getting challengeScore d103 json and converting into challengeScore.
                        challengeScore
                                = gson.fromJson(dataJson.getAsJsonObject("score").toString(),
                                ChallengeScore.class);

                        // The server copy replaces the local challengeScore, card and list, so
                        // later saves and the end-event check work on the fetched cards.
                        if (challengeScore != null) {
                            scoreCard = challengeScore.getD103ScoreCard();

                            if (scoreCard != null) {
                                scoreCards = scoreCard.getScoreCardD103s();

                                //displaying scores
                                PointsAdapter adapter = new PointsAdapter(scoreCards);
                                // The adapter is built over the same list object held in
                                // scoreCards, so points edited through it are what the end-event
                                // check reads.
                                adapter.notifyDataSetChanged();
                                _d103RecycleView.setNestedScrollingEnabled(false);
                                _d103RecycleView.setAdapter(adapter);
                            }
                        } else {
                            SportsApiCalls
                                    .saveChallengeScore(challengeScore,
                                            new D103CompleteCallback(DUpdateD103Activity.this));
                            return;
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
     * Expects the winners list built by the end-event handler, with selectedIndex inside its
     * range. For winners [A, B] and selectedIndex 1, card B goes to D103MatchEndCallback. The
     * loading dialog shows and the broadcast stops before the save starts.
     */
    public final void submitResult(List<ScoreCardD103> scoreCards) {
        dialogHelper.showLoadingDialog("Submitting result...", false);
        //stopping broadcast
        super.startOrStopBroadcast(false);

        ScoreCardD103 scoreCard = scoreCards.get(selectedIndex);
        SportsApiCalls
                .saveChallengeScore(challengeScore, new D103MatchEndCallback(this, scoreCard));
    }

    /*
     * saving scores on changed
     * */
    public void setPlayerPoints(ScoreCardD103 scoreCard, double points) {
        // Points are set on the card first, then the whole challengeScore is saved, so every edit
        // sends the full score rather than a single card. The listener takes no action on success
        // or failure.
        scoreCard.setPoints(points);

        SportsApiCalls
                .saveChallengeScore(challengeScore, new ResponseListener() {
                    @Override
                    public void onSuccess(JsonObject completeDataJson) {
                    }

                    @Override
                    public void onFailure(Throwable t) {

                    }
                });
    }


    @OnClick(R.id.startBroadcast)
    public void startBroadcast(View view) {
        // toggle runs first, then the inherited idle flag decides: when not idle,
        // startOrStopBroadcast(true) starts the broadcast, otherwise it stops. The challenge is
        // assigned before that call so it is in place when the broadcast starts.
        super.toggle(view);
        // challenge shown in the broadcast
        challenge = challenge4;
        startOrStopBroadcast(!idle);
    }

    /**
     * Closing the dialog returns the user to the points list with nothing submitted; the selection
     * variant below does the same.
     */
    public static void dismissEditDialog(MaterialDialog dialog, View view) {
        dialog.dismiss();
    }

    public static void dismissSelectionDialog(MaterialDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Dismisses the selection dialog and submits whichever tied card selectedIndex points to.
     */
    public void submitSelectedWinner(MaterialDialog dialog,
                                     List<ScoreCardD103> scoreCards, View view) {
        dialog.dismiss();
        submitResult(scoreCards);
    }

    /**
     * Orders cards by descending points: 7 against 3 gives -1, so 7 comes first, and equal points
     * give 0. When either value is NaN, both comparisons are false, so NaN compares equal to every
     * value.
     */
    public static int comparePoints(ScoreCardD103 o1, ScoreCardD103 o2) {
        if (o1.getPoints() > o2.getPoints()) {
            return -1;
        } else if (o1.getPoints() < o2.getPoints()) {
            return 1;
        }
        return 0;
    }

    /**
     * Dismisses the confirmation dialog and submits the only winner, which submitResult reads at
     * index 0.
     */
    public void submitConfirmedWinner(MaterialDialog dialog,
                                      boolean confirmed, List<ScoreCardD103> scoreCards, View view) {
        dialog.dismiss();
        submitResult(scoreCards);
    }

    /*
     * recycler view adapter
     * for displaying and entering scores
     * */
    public class PointsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public List<ScoreCardD103> items;

        public PointsAdapter(List<ScoreCardD103> items) {
            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = UiHelper.inflateViewNoAttach(parent, R.layout.tt4_d103_data_adapter_view, null);
            return new PointsViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PointsViewHolder pointsViewHolder = (PointsViewHolder) holder;
            ScoreCardD103 scoreCard = items.get(position);
            //setting points
            pointsViewHolder.pointsInput.setKeyListener(null);
            //setting points in input after clicking on it

            if (DUpdateD103Activity.this.scoreCard != null) {
                // The field's key listener is removed just above, so it takes no typed input and
                // only the dialog changes points. Values appear in double form, so 5 shows as 5.0.
                pointsViewHolder.pointsInput.setText(String.valueOf(scoreCard.getPoints()));
            }

            // Clicking the points field opens the entry dialog for this row's card, which the
            // lambda captured at bind time.
            pointsViewHolder.pointsInput.setOnClickListener(v -> {
                //opening dialog to take input from user
                showPointsDialog(pointsViewHolder, scoreCard, v);
            });

            showPlayerName(pointsViewHolder.nameView, scoreCard.getUserId());
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Builds a dialog that can't be cancelled by back or outside touch, so it closes only
         * through Cancel or a valid Ok.
         */
        public void showPointsDialog(PointsViewHolder pointsViewHolder, ScoreCardD103 scoreCard, View view) {
            MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(DUpdateD103Activity.this);
            dialogBuilder.customView(R.layout.d103_edittext, true);
            dialogBuilder.cancelable(false);
            dialogBuilder.canceledOnTouchOutside(false);
            MaterialDialog dialog = dialogBuilder.build();
            View dialogView = dialog.getCustomView();
            EditText enterPoints = dialogView.findViewById(R.id.point);
            TextView txtInputError = dialogView.findViewById(R.id.pointError);
            Button cancel = dialogView.findViewById(R.id.Cancel);
            Button positive = dialogView.findViewById(R.id.Ok);
            TextView txtDialogHeader = dialogView.findViewById(R.id.header);
            txtDialogHeader.setText("Enter Point");

            enterPoints.addTextChangedListener(new HintVisibilityWatcher(this, txtInputError));

            //dismiss dialog
            cancel.setOnClickListener(new DismissDialogListener(dialog));

            //set point button
            positive.setOnClickListener(v -> {
                // The error message changes with the input. An empty field keeps "Please enter
                // points.", and non-empty text that Double.parseDouble rejects, such as abc, gives
                // "Please enter valid points.". Input 12.5 becomes 12.5, while 1e3 becomes 1000.0
                // even though the row shows the typed 1e3 until it is bound again.
                boolean error = true;
                String errMsg = "Please enter points.";

                if (enterPoints != null && !enterPoints.getText().toString().isEmpty()) {
                    errMsg = "Please enter valid points.";

                    try {
                        double points = Double.parseDouble(enterPoints.getText().toString());
                        //saving points
                        pointsViewHolder.pointsInput.setText(enterPoints.getText().toString());
                        // Any exception from parsing, saving or dismissing is caught, which leaves
                        // error true, so the message shows and the dialog stays open.
                        setPlayerPoints(scoreCard, points);
                        dialog.dismiss();
                        error = false;
                    } catch (Exception ignore) {
                    }
                }

                if (error) {
                    txtInputError.setText(errMsg);
                    txtInputError.setVisibility(View.VISIBLE);
                }
            });

            // When the field gains focus, the dialog window asks for the soft keyboard to stay
            // visible.
            enterPoints.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    dialog.getWindow()
                            .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }
            });

            dialog.show();
        }

        /**
         * Caches the row views from tt4_d103_data_adapter_view once per holder so binding needs no
         * lookups.
         */
        public class PointsViewHolder extends RecyclerView.ViewHolder {
            public EditText pointsInput;
            public TextView nameView, userIdView;
            public RelativeLayout layout;

            public PointsViewHolder(View v) {
                super(v);
                layout = v.findViewById(R.id.relativeLayout);
                pointsInput = v.findViewById(R.id.points);
                nameView = v.findViewById(R.id.name);
                userIdView = v.findViewById(R.id.userId);
            }
        }
    }

    /**
     * Read-only list that the end-event handler uses when exactly one card has the top score,
     * showing rank, name and score for each card.
     */
    public class WinnerPreviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public List<ScoreCardD103> items;

        public WinnerPreviewAdapter(List<ScoreCardD103> items) {
            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = UiHelper
                    .inflateViewNoAttach(parent, R.layout.score_preview_d101_tt4,
                            null);
            return new WinnerPreviewViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            WinnerPreviewViewHolder winnerPreviewViewHolder
                    = (WinnerPreviewViewHolder) holder;
            // The rank badge is a gray round drawable showing position + 1, so the first card
            // shows 1, and the score text reads like Score - 9.0.
            ScoreCardD103 winner = items.get(position);

            //setting position
            winnerPreviewViewHolder
                    .numberView
                    .setImageDrawable(com.amulyakhare.textdrawable.TextDrawable.builder()
                            .buildRound(String.valueOf(position + 1),
                                    Color.GRAY));

            showPlayerName(winnerPreviewViewHolder.playerNameView, winner.getUserId());
            //setting score
            winnerPreviewViewHolder.playerScoreView
                    .setText(UiHelper
                            .newBuilderWithString("Score - ")
                            .append(winner.getPoints()).toString());
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class WinnerPreviewViewHolder extends RecyclerView.ViewHolder {
            public ImageView numberView;
            public TextView playerNameView, playerScoreView;

            public WinnerPreviewViewHolder(View v) {
                super(v);
                playerNameView = v.findViewById(R.id.playerName);
                playerScoreView = v.findViewById(R.id.playerScore);
                numberView = v.findViewById(R.id.number);
            }
        }
    }

    /**
     * Lists the cards tied on the top score and lets the user pick one. The pick is stored in the
     * activity's selectedIndex, which submitResult then reads.
     */
    public class WinnerSelectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public List<ScoreCardD103> items;

        public WinnerSelectionAdapter(List<ScoreCardD103> items) {
            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = UiHelper
                    .inflateViewNoAttach(parent, R.layout.tt4_winner_selection, null);
            return new WinnerSelectionViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            WinnerSelectionViewHolder winnerInfo
                    = (WinnerSelectionViewHolder) holder;
            ScoreCardD103 scoreCard = items.get(position);

            //showing player name
            showPlayerName(winnerInfo.playerNameView, scoreCard.getUserId());

            //position
            winnerInfo.numberView
                    .setImageDrawable(com.amulyakhare.textdrawable.TextDrawable.builder()
                            .buildRound(String.valueOf(position + 1),
                                    Color.GRAY));
            //score
            winnerInfo.playerScoreView
                    .setText(UiHelper
                            .newBuilderWithString("Score - ")
                            .append(scoreCard.getPoints()).toString());

            //choice
            if (selectedIndex == position) {
                // Only the row at selectedIndex shows its checkbox, checked with animation. Every
                // other row hides and unchecks it, so one row is marked while selectedIndex is in
                // range.
                winnerInfo.checkBox.setChecked(true, true);
                winnerInfo.checkBox.setVisibility(View.VISIBLE);
            } else {
                winnerInfo.checkBox.setChecked(false, true);
                winnerInfo.checkBox.setVisibility(View.GONE);
            }

            //for toggling checkbox
            winnerInfo.winnerLayout.setOnClickListener(view -> {
                // A tap records the bound position and rebinds every row so the previously marked
                // row clears. Tapping the second of three tied cards sets selectedIndex to 1.
                selectedIndex = position;
                winnerInfo.checkBox.setChecked(true);
                winnerInfo.checkBox.setVisibility(View.VISIBLE);
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class WinnerSelectionViewHolder extends RecyclerView.ViewHolder {
            public TextView playerNameView, playerScoreView;
            public ImageView numberView;
            public SmoothCheckBox checkBox;
            public RelativeLayout winnerLayout;

            public WinnerSelectionViewHolder(View v) {
                super(v);
                numberView = v.findViewById(R.id.number);
                playerNameView = v.findViewById(R.id.playerName);
                playerScoreView = v.findViewById(R.id.playerScore);
                checkBox = v.findViewById(R.id.smoothCheckbox);
                winnerLayout = v.findViewById(R.id.layout_winner);
            }
        }
    }

}
