/*
 * Records a multi-attempt weight-lifting score for each accepted player of a non-team challenge,
 * saves the score as entries are made, and finally marks the challenge ended with a chosen winner.
 * onCreate reads the challenge and users from the intent, builds one ScoreCardD101 per accepted
 * user id and starts a load through SportsApiCalls. showAttemptsDialog fixes the number of
 * attempts (3 to 7), installs AttemptTableAdapter and saves the still-empty cards. Tapping an
 * attempt cell opens showWeightPicker, whose result goes to recordAttempt; that method updates the
 * card's points, max weight and unlock index and then saves challengeScore. WinnerAdapter stores
 * the tapped row in selectedWinnerIndex, which submitResult reads to name the winner after a
 * successful save and a challenge update, and all three adapters read and write the activity's
 * fields directly.
 */
package com.caltazo.ssp.scoring.challenges.demos.updates;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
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

import cn.refactor.library.SmoothCheckBox;

import com.google.gson.Gson;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.challenges.Challenge;
import com.caltazo.ssp.models.scores.challenge.ChallengeScore;
import com.caltazo.ssp.models.scores.challenge.d101.D101ScoreCard;
import com.caltazo.ssp.models.scores.challenge.d101.Points;
import com.caltazo.ssp.models.scores.challenge.d101.ScoreCardD101;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import app.broadcast.player.BroadcastActivity;
import app.dialog.DialogHelper;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.scoring.callbacks.D101ScoreLoadCallback;
import app.ui.util.UiHelper;
import app.util.AppUtils;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Extends BroadcastActivity, whose challenge, context, dialogHelper and idle members are used
 * here, along with its toggle and startOrStopBroadcast methods.
 */
public class DUpdateD101Activity extends BroadcastActivity {

    @BindView(R.id.d101RecyclerView)
    public RecyclerView _d101RecycleView;
    @BindView(R.id.endEvent)
    public Button _endEvent;
    /**
     * Holds the per-player cards and the chosen attempt count; it is attached to challengeScore
     * when the attempt count is confirmed, so every later save sends it.
     */
    public D101ScoreCard d101ScoreCard;
    /**
     * One card per accepted user id, in the order getAccepted returned them; AttemptTableAdapter
     * shows card i at row i + 1 because row 0 is the header.
     */
    public List<ScoreCardD101> scoreCards;
    /**
     * Same Challenge object as the inherited challenge field; onCreate sets both, and
     * startBroadcast copies it back before broadcasting.
     */
    public Challenge challenge2;
    /**
     * The payload sent by every saveChallengeScore call in this class.
     */
    public ChallengeScore challengeScore;
    public List<User> users;
    /**
     * Position in the list shown by WinnerAdapter; it starts at 0, so submitResult picks the first
     * card when no row was tapped.
     */
    public int selectedWinnerIndex = 0;
    /**
     * Number of attempt columns, 3 to 7, set by the attempts dialog; it also caps the unlock index
     * in recordAttempt.
     */
    public int attemptCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_update_d101);
        ButterKnife.bind(this);

        // The RecyclerView gets its layout manager here but no adapter; the adapter is only set
        // once the attempts dialog is confirmed.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        _d101RecycleView.setLayoutManager(mLayoutManager);
        scoreCards = UiHelper.setRecyclerFixedSize(_d101RecycleView, true);
        // Both score objects start empty; ids and cards are filled in from the intent below.
        d101ScoreCard = new D101ScoreCard();
        challengeScore = new ChallengeScore();

        if (getIntent() != null) {

            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                // The challenge arrives as a Serializable extra under the key "challenge".
                Challenge challenge = (Challenge) bundle.getSerializable("challenge");

                // Assigns the same Challenge to the inherited field and to challenge2.
                this.challenge = challenge2 = challenge;
                if (challenge2 != null) {
                    // Both the match id and the challenge id take the challenge id.
                    challengeScore.setMatchId(challenge2.getChallengeId());
                    challengeScore.setChallengeId(challenge2.getChallengeId());
                }

                // Users arrive as a JSON array string and are parsed with a Gson TypeToken into a
                // List<User>; showUserName later searches this list.
                String usersStr = UiHelper.readBundleString(bundle, "users");
                users = new Gson().fromJson(usersStr, new com.google.gson.reflect.TypeToken<List<User>>() {
                }.getType());

                String teamsStr = bundle.getString("teams");
                List<Team> teams = new Gson().fromJson(teamsStr, new com.google.gson.reflect.TypeToken<List<Team>>() {
                }.getType());
            }

            // Only a challenge whose type is not "team" (compared ignoring case) gets score cards
            // and the load request; for a team challenge scoreCards stays as the helper returned
            // it.
            if (!challenge2.getChallengeType().equalsIgnoreCase("team")) {
                List<String> challengeUserIds = challenge2.getAccepted();
                // A null accepted list adds no cards.
                if (challengeUserIds != null) {
                    for (String userId : challengeUserIds) {
                        ScoreCardD101 scoreCard = new ScoreCardD101();
                        scoreCard.setUserId(userId);
                        scoreCards.add(scoreCard);
                    }
                }
                // The card list is handed to d101ScoreCard before the load call below.
                d101ScoreCard.setScoreCardD101s(scoreCards);
                // Passes the challenge id as both arguments, with a D101ScoreLoadCallback holding
                // this activity.
                SportsApiCalls.removeChallengeMatch(challenge2.getChallengeId(), challenge2.getChallengeId(), new D101ScoreLoadCallback(DUpdateD101Activity.this));
            }
        }
    }

    /**
     * Static, so it acts on the activity passed in and writes that activity's attemptCount,
     * scoreCards and d101ScoreCard fields directly.
     */
    public static void showAttemptsDialog(DUpdateD101Activity activity) {
        com.afollestad.materialdialogs.MaterialDialog.Builder dialogBuilder = new com.afollestad.materialdialogs.MaterialDialog.Builder(activity);
        dialogBuilder.customView(R.layout.no_of_set_selection, true);
        // neither cancelable nor dismissable by touching outside
        dialogBuilder.cancelable(false);
        dialogBuilder.canceledOnTouchOutside(false);
        final com.afollestad.materialdialogs.MaterialDialog mMaterialDialog = dialogBuilder.build();
        View dialogView = mMaterialDialog.getCustomView();

        RadioGroup hRadioGroup = dialogView.findViewById(R.id.hRadioGroup);
        RadioGroup vRadioGroup = dialogView.findViewById(R.id.vRadioGroup);
        RadioButton vRadioOption1 = dialogView.findViewById(R.id.vRadioOption1);
        RadioButton vRadioOption2 = dialogView.findViewById(R.id.vRadioOption2);
        RadioButton vRadioOption3 = dialogView.findViewById(R.id.vRadioOption3);
        RadioButton vRadioOption4 = dialogView.findViewById(R.id.vRadioOption4);
        RadioButton vRadioOption5 = dialogView.findViewById(R.id.vRadioOption5);
        Button Cancel = dialogView.findViewById(R.id.Cancel);
        Button Ok = dialogView.findViewById(R.id.Ok);
        TextView header = dialogView.findViewById(R.id.header);
        header.setText("No. of Attempts");
        // Only the vertical group of five options is used; the horizontal group is hidden.
        vRadioGroup.setVisibility(View.VISIBLE);
        hRadioGroup.setVisibility(View.GONE);
        vRadioOption1.setText("3 Attempts");
        vRadioOption2.setText("4 Attempts");
        vRadioOption3.setText("5 Attempts");
        vRadioOption4.setText("6 Attempts");
        vRadioOption5.setText("7 Attempts");
        // Default before any selection, so pressing Ok without touching the radio group gives 3
        // attempts.
        activity.attemptCount = 3;
        vRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            RadioButton radioButton = group.findViewById(checkedId);
            // Option n sets n + 2 attempts, so the third option gives 5; an id that matches no
            // option leaves the count as it was.
            if (radioButton.isChecked()) {
                if (checkedId == R.id.vRadioOption1) {
                    activity.attemptCount = 3;
                } else if (checkedId == R.id.vRadioOption2) {
                    activity.attemptCount = 4;
                } else if (checkedId == R.id.vRadioOption3) {
                    activity.attemptCount = 5;
                } else if (checkedId == R.id.vRadioOption4) {
                    activity.attemptCount = 6;
                } else if (checkedId == R.id.vRadioOption5) {
                    activity.attemptCount = 7;
                }
            }
        });
        // Cancel closes the whole screen, since no table is built without an attempt count.
        Cancel.setOnClickListener(v -> {
            mMaterialDialog.dismiss();
            activity.finish();
        });
        // Ok builds the table with the count chosen at this moment; the adapter keeps its own copy
        // of that count.
        Ok.setOnClickListener(view -> {
            mMaterialDialog.dismiss();
            activity._d101RecycleView.setVisibility(View.VISIBLE);
            AttemptTableAdapter attemptTableAdapter = activity.new AttemptTableAdapter(activity.scoreCards, activity.context, activity.attemptCount);
            activity._d101RecycleView.setAdapter(attemptTableAdapter);
            // The count is stored on d101ScoreCard, and that card is attached to challengeScore
            // before saveScoreCard, so the first save already carries the attempt count and the
            // cards.
            activity.d101ScoreCard.setAttempts(activity.attemptCount);
            activity.challengeScore.setD101ScoreCard(activity.d101ScoreCard);
            activity.saveScoreCard();
        });
        //Show

        mMaterialDialog.show();
    }

    /**
     * Stores one attempt for one card, keeping one Points entry per attempt number, refreshes the
     * card's max weight, advances its unlock index and saves challengeScore. Called by both the Ok
     * and the Disqualify buttons of the weight picker.
     */
    public void recordAttempt(ScoreCardD101 scoreCard, int attempt, double weightLifted, boolean isDisqualify) {
        Points points = new Points();
        points.setAttempt(attempt);
        points.setDisqualified(isDisqualify);
        points.setWeightLifted(weightLifted);
        List<Points> attempts = scoreCard.getPoints();
        if (attempts != null) {
            if (!attempts.isEmpty()) {
                // An earlier entry with the same attempt number is found and replaced, so
                // re-picking attempt 2 leaves a single attempt-2 entry holding the new weight.
                Points toBeRemoved = null;
                for (Points a : attempts) {
                    if (a.getAttempt() == attempt) {
                        toBeRemoved = a;
                        break;
                    }
                }
                if (toBeRemoved != null) {
                    attempts.remove(toBeRemoved);
                }
                attempts.add(points);
            } else {
                // An empty list is swapped for a new one, which reaches the card through setPoints
                // below.
                attempts = new ArrayList<>();
                attempts.add(points);
            }
        } else {
            attempts = new ArrayList<>();
            attempts.add(points);
            // The first attempt for a card whose points list is null sets the max directly. For a
            // card with an existing empty list, the max is set by the recompute below.
            scoreCard.setMaxWeightLifted(points.getWeightLifted());
        }
        // The max is recomputed from every stored weight, so it can
        // drop if a heavier attempt is overwritten with a lighter one. A disqualified attempt
        // counts as 0 kg here.
        if (attempts.size() > 0) {
            // Copies every stored weight into an array for AppUtils.sortAndGetMax; for example,
            // weights 80.0, 0 (disqualified) and 85.5 give a max of 85.5.
            double[] points1 = new double[attempts.size()];
            for (int j = 0; j < attempts.size(); j++) {
                points1[j] = attempts.get(j).getWeightLifted();
            }
            int n2 = points1.length;
            double greatest = AppUtils.sortAndGetMax(points1,n2);
            scoreCard.setMaxWeightLifted(greatest);
        }
        // setPoints is always called, because attempts may be a newly created list at this point.
        scoreCard.setPoints(attempts);
        // The index counts recordAttempt calls, capped at attemptCount - 1, and decides which
        // attempt cells open. With 3 attempts it goes from 0 to 1 to 2 and then stays at 2;
        // re-recording an earlier attempt also moves it on.
        if (scoreCard.getIndex() + 1 < attemptCount) {
            scoreCard.setIndex(scoreCard.getIndex() + 1);
        }
        // The whole challengeScore is saved after each attempt; only a response whose
        // statusDetails has code 200 and value "success" leads to the follow-up call.
        SportsApiCalls.saveChallengeScore(challengeScore, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject response) {
                if (response.has("statusDetails")) {
                    int statusCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (statusCode == 200 && value.equalsIgnoreCase("success")) {
                        // Repeats the call made in onCreate, with a new D101ScoreLoadCallback for
                        // this activity.
                        SportsApiCalls.removeChallengeMatch(challenge2.getChallengeId(), challenge2.getChallengeId(), new D101ScoreLoadCallback(DUpdateD101Activity.this));
                    }
                }
            }

            // A failed save is ignored; the card already holds the new attempt locally.
            @Override
            public void onFailure(Throwable throwable) {

            }
        });
    }

    /**
     * Saves challengeScore and ignores both success and failure; the attempts dialog's Ok button
     * calls it once the count is set.
     */
    public void saveScoreCard() {
        SportsApiCalls.saveChallengeScore(challengeScore, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject response) {
            }

            @Override
            public void onFailure(Throwable throwable) {
            }
        });
    }

    /**
     * Ends the challenge in two server steps: it saves challengeScore and then, on success, sends
     * challenge2 marked as ended with the winner's user id. selectedWinnerIndex is used as an
     * index into finalScoreCards.
     */
    public final void submitResult(List<ScoreCardD101> finalScoreCards) {
        dialogHelper.showProgress("Submitting result...", false);
        // Broadcasting is stopped through the superclass before the save starts.
        super.startOrStopBroadcast(false);
        // The winner is taken now, before the asynchronous save, so a later change of
        // selectedWinnerIndex does not affect this submission.
        ScoreCardD101 winner = finalScoreCards.get(selectedWinnerIndex);
        SportsApiCalls.saveChallengeScore(challengeScore, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject response) {
                if (response.has("statusDetails")) {
                    int statusCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
                    // The challenge is marked ended, with a winner, only after the score save
                    // reports code 200 with value "success". Any other response only dismisses
                    // the progress dialog.
                    if (statusCode == 200 && value.equalsIgnoreCase("success")) {
                        challenge2.setChallengeAction("ended");
                        // The modified time comes from AppUtils.currentTimeMillis and is set
                        // together with the action and the winner id before the update call.
                        challenge2.setModifiedOn(AppUtils.currentTimeMillis());
                        challenge2.setChallengeWinnerId(winner.getUserId());
                        // The loading dialog is dismissed before updateDemoChallenge runs. The screen
                        // only closes after that second call reports success.
                        dialogHelper.dismiss();
                        SportsApiCalls.updateDemoChallenge(challenge2, new ResponseListener() {
                            @Override
                            public void onFailure(Throwable throwable) {
                                // getLoadingDialog returns the same dialogHelper that was
                                // dismissed above.
                                getLoadingDialog(DUpdateD101Activity.this).dismiss();
                            }

                            @Override
                            public void onSuccess(JsonObject response) {
                                if (response.has("statusDetails")) {
                                    int statusCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                                    String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
                                    // Only this path shows the toast and closes the screen; any
                                    // other update response leaves it open.
                                    if (statusCode == 200 && value.equalsIgnoreCase("success")) {
                                        Toast.makeText(getActivityContext(DUpdateD101Activity.this),
                                                "Match score saved", Toast.LENGTH_SHORT).show();
                                        finish();
                                    }
                                }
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
                // getProgressDialog also returns dialogHelper, so a failed save only hides the
                // progress.
                getProgressDialog(DUpdateD101Activity.this).dismiss();
            }
        });
    }

    /**
     * Bound to the startBroadcast view. The superclass toggle runs first, and then
     * startOrStopBroadcast receives the negation of the inherited idle flag.
     */
    @OnClick(R.id.startBroadcast)
    public void startBroadcast(View v) {
        super.toggle(v);
        // Points the inherited challenge at challenge2 before broadcasting starts or stops.
        challenge = challenge2;
        startOrStopBroadcast(!idle);
    }

    /**
     * Shows a plain message dialog with a single Ok button and no action attached to it.
     */
    public void showMissingScoresDialog() {
        com.afollestad.materialdialogs.MaterialDialog.Builder dialogBuilder = new com.afollestad.materialdialogs.MaterialDialog.Builder(this);
        dialogBuilder.content("Please provide scores of all attempts for all players.");
        dialogBuilder.positiveText("Ok");
        dialogBuilder.show();
    }

    /**
     * Comparator that orders cards by max weight, heaviest first: 100.0 against 90.0 returns -1,
     * so the 100.0 card comes first; equal maxima return 0 and keep their relative order in a
     * stable sort.
     */
    public static int compareByMaxWeight(ScoreCardD101 a, ScoreCardD101 b) {
        if (a.getMaxWeightLifted() > b.getMaxWeightLifted()) {
            return -1;
        } else if (a.getMaxWeightLifted() < b.getMaxWeightLifted()) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Opens a non-cancelable kilogram and gram picker for one attempt cell. Ok records the weight,
     * Disqualify records 0 kg with the disqualified flag, and Cancel records nothing.
     */
    public void showWeightPicker(EditText keyScore, int attempt, ScoreCardD101 scoreCard) {
        com.afollestad.materialdialogs.MaterialDialog.Builder dialogBuilder = new com.afollestad.materialdialogs.MaterialDialog.Builder(DUpdateD101Activity.this);
        dialogBuilder.customView(R.layout.weight_picker_view, true);
        // neither cancelable nor dismissable by touching outside
        dialogBuilder.cancelable(false);
        dialogBuilder.canceledOnTouchOutside(false);
        final com.afollestad.materialdialogs.MaterialDialog mMaterialDialog = dialogBuilder.build();
        View dialogView = mMaterialDialog.getCustomView();

        NumberPicker kgPicker = dialogView.findViewById(R.id.kgPicker);
        NumberPicker gramPicker = dialogView.findViewById(R.id.gramPicker);
        Button Cancel = dialogView.findViewById(R.id.Cancel);
        Button Ok = dialogView.findViewById(R.id.Ok);
        Button disqualify = dialogView.findViewById(R.id.disqualify);
        TextView header = dialogView.findViewById(R.id.header);
        header.setText("Weight Picker");

        // Kilograms range from 0 to 200, and the gram picker starts at 0.
        kgPicker.setMinValue(0);
        kgPicker.setMaxValue(200);
        UiHelper.setPickerRange(kgPicker, 50, gramPicker, 0, 999);
        gramPicker.setValue(0);

        Cancel.setOnClickListener(v -> dismissWeightDialog(mMaterialDialog, v));

        Ok.setOnClickListener(view -> {
            mMaterialDialog.dismiss();
            // Focus is cleared on both pickers so that a value typed into a NumberPicker is
            // committed before getValue reads it.
            kgPicker.clearFocus();
            gramPicker.clearFocus();
            keyScore.setTextColor(getResources().getColor(R.color.black));
            keyScore.setTextSize(14);
            // The weight is the kilograms plus the grams in thousandths (kg 82 with grams 5 is
            // 82.005), and the label shows the same weight.
            double weight = (kgPicker.getValue() * 1000 + gramPicker.getValue()) / 1000.0;
            // The label uses Java's double formatting, so 82 kg with 0 grams shows "82.0 Kg".
            keyScore.setText(weight + " Kg");
            recordAttempt(scoreCard, attempt, weight, false);
        });
        // Disqualify changes the cell's text and colour and records weight 0 with the disqualified
        // flag set.
        disqualify.setOnClickListener(view -> {
            mMaterialDialog.dismiss();
            keyScore.setText("Disqualify");
            keyScore.setTextSize(12);
            keyScore.setTextColor(getResources().getColor(R.color.googleLogoRed));
            recordAttempt(scoreCard, attempt, 0, true);
        });
        //Show
        mMaterialDialog.show();
    }

    // Looks up the user whose contact number matches the given id and shows their name
    public static void showUserName(DUpdateD101Activity activity, TextView viewToSet, String userId) {
        List<User> users = activity.users;
        User userTemp = null;
        if (users != null && !users.isEmpty()) {
            for (User user : activity.users) {
                if (user.getContactNo().equals(userId)) {
                    userTemp = user;
                    break;
                }
            }
        }

        // With no users or no matching contact number, the view is left as it was.
        if (userTemp != null) {
            UiHelper.showUserName(userTemp, viewToSet);
        }
    }

    /**
     * Closes the confirmation dialog first and then starts submitResult with the given cards.
     */
    public void confirmSubmitResult(com.afollestad.materialdialogs.MaterialDialog dialog, List<ScoreCardD101> finalScoreCards, View view) {
        dialog.dismiss();
        submitResult(finalScoreCards);
    }

    /**
     * Behaves like confirmSubmitResult: dismisses the dialog, then submits.
     */
    public void confirmSubmitScores(com.afollestad.materialdialogs.MaterialDialog dialog, List<ScoreCardD101> scoreCards, View view) {
        dialog.dismiss();
        submitResult(scoreCards);
    }

    /**
     * Only dismisses the dialog; attemptCount keeps whatever value it already had.
     */
    public static void dismissAttemptsDialog(com.afollestad.materialdialogs.MaterialDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Used as the weight picker's Cancel handler, so cancelling leaves both the cell and the card
     * unchanged.
     */
    public static void dismissWeightDialog(com.afollestad.materialdialogs.MaterialDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Returns the activity's dialogHelper, the same object that getLoadingDialog returns.
     */
    public static DialogHelper getProgressDialog(DUpdateD101Activity activity) {
        return activity.dialogHelper;
    }

    /**
     * Supplies the Toast context in submitResult from the inherited context field.
     */
    public static Context getActivityContext(DUpdateD101Activity activity) {
        return activity.context;
    }

    public static DialogHelper getLoadingDialog(DUpdateD101Activity activity) {
        return activity.dialogHelper;
    }

    /**
     * Table with a header row at position 0 and one row per card after it, showing attemptCount
     * columns. Clicking a cell opens the weight picker only once the card's index has reached the
     * attempt before it.
     */
    public class AttemptTableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public List<ScoreCardD101> scoreCards;
        /**
         * Fixed when the adapter is built; columns above this count are hidden.
         */
        public int attemptCount;

        public AttemptTableAdapter(List<ScoreCardD101> scoreCards, Context context, int attemptCount) {
            this.scoreCards = scoreCards;
            this.attemptCount = attemptCount;
        }

        /**
         * Header row holding seven column labels and their containers; columns beyond the count
         * are hidden in onBindViewHolder.
         */
        public class HeaderViewHolder extends RecyclerView.ViewHolder {

            public TextView headerLabel, attempt1Label, attempt2Label, attempt3Label, attempt4Label, attempt5Label, attempt6Label, attempt7Label;
            public RelativeLayout attempt1Layout, attempt2Layout, attempt3Layout, attempt4Layout, attempt5Layout, attempt6Layout, attempt7Layout;

            public HeaderViewHolder(View view) {
                super(view);

                headerLabel = view.findViewById(R.id.headerLabel);
                attempt1Label = view.findViewById(R.id.attempt1);
                attempt2Label = view.findViewById(R.id.attempt2);
                attempt3Label = view.findViewById(R.id.attempt3);
                attempt4Label = view.findViewById(R.id.attempt4);
                attempt5Label = view.findViewById(R.id.attempt5);
                attempt6Label = view.findViewById(R.id.attempt6);
                attempt7Label = view.findViewById(R.id.attempt7);

                attempt1Layout = view.findViewById(R.id.attempt1Rl);
                attempt2Layout = view.findViewById(R.id.attempt2Rl);
                attempt3Layout = view.findViewById(R.id.attempt3Rl);
                attempt4Layout = view.findViewById(R.id.attempt4Rl);
                attempt5Layout = view.findViewById(R.id.attempt5Rl);
                attempt6Layout = view.findViewById(R.id.attempt6Rl);
                attempt7Layout = view.findViewById(R.id.attempt7Rl);
            }
        }

        /**
         * One player row: a name label and seven attempt cells, each inside its own container so
         * that a whole column can be hidden.
         */
        public class AttemptViewHolder extends RecyclerView.ViewHolder {

            public TextView playerNameView;
            public EditText attempt1Input, attempt2Input, attempt3Input, attempt4Input, attempt5Input, attempt6Input, attempt7Input;

            public RelativeLayout attempt1Layout, attempt2Layout, attempt3Layout, attempt4Layout, attempt5Layout, attempt6Layout, attempt7Layout;

            public AttemptViewHolder(View view) {
                super(view);
                playerNameView = view.findViewById(R.id.playerName);
                attempt1Input = view.findViewById(R.id.attempt1);
                attempt2Input = view.findViewById(R.id.attempt2);
                attempt3Input = view.findViewById(R.id.attempt3);
                attempt4Input = view.findViewById(R.id.attempt4);
                attempt5Input = view.findViewById(R.id.attempt5);
                attempt6Input = view.findViewById(R.id.attempt6);
                attempt7Input = view.findViewById(R.id.attempt7);

                attempt1Layout = view.findViewById(R.id.attempt1Rl);
                attempt2Layout = view.findViewById(R.id.attempt2Rl);
                attempt3Layout = view.findViewById(R.id.attempt3Rl);
                attempt4Layout = view.findViewById(R.id.attempt4Rl);
                attempt5Layout = view.findViewById(R.id.attempt5Rl);
                attempt6Layout = view.findViewById(R.id.attempt6Rl);
                attempt7Layout = view.findViewById(R.id.attempt7Rl);
            }

            /**
             * The first attempt cell always opens the picker.
             */
            public void onAttempt1Clicked(ScoreCardD101 scoreCard, View view) {
                showWeightPicker(attempt1Input, 1, scoreCard);
            }

            /**
             * Attempt n opens only when the index is at least n - 1; attempt 2 therefore needs
             * index 1, which the first recordAttempt call sets.
             */
            public void onAttempt2Clicked(ScoreCardD101 scoreCard, View view) {
                if (scoreCard.getIndex() > 0) {
                    showWeightPicker(attempt2Input, 2, scoreCard);
                }
            }

            public void onAttempt3Clicked(ScoreCardD101 scoreCard, View view) {
                if (scoreCard.getIndex() > 1) {
                    showWeightPicker(attempt3Input, 3, scoreCard);
                }
            }

            public void onAttempt4Clicked(ScoreCardD101 scoreCard, View view) {
                if (scoreCard.getIndex() > 2) {
                    showWeightPicker(attempt4Input, 4, scoreCard);
                }
            }

            public void onAttempt5Clicked(ScoreCardD101 scoreCard, View view) {
                if (scoreCard.getIndex() > 3) {
                    showWeightPicker(attempt5Input, 5, scoreCard);
                }
            }

            public void onAttempt6Clicked(ScoreCardD101 scoreCard, View view) {
                if (scoreCard.getIndex() > 4) {
                    showWeightPicker(attempt6Input, 6, scoreCard);
                }
            }

            /**
             * With 7 attempts the index reaches 6 after six recordings, which opens this last
             * cell.
             */
            public void onAttempt7Clicked(ScoreCardD101 scoreCard, View view) {
                if (scoreCard.getIndex() > 5) {
                    showWeightPicker(attempt7Input, 7, scoreCard);
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Type 1 is the header and type 2 a player row, matching getItemViewType, which
            // returns only these two values.
            if (viewType == 1) {
                View view = UiHelper.inflateViewWithAttach(parent, R.layout.table_header_view_tt4, parent, false);
                return new HeaderViewHolder(view);
            } else if (viewType == 2) {
                View view = UiHelper.inflateViewWithAttach(parent, R.layout.table_view_d101_tt4, parent, false);
                return new AttemptViewHolder(view);
            }
            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Row 0 is always the header; the switch hides the columns above attemptCount, so a
            // count of 4 hides columns 5 to 7 and a count of 7 hides none.
            if (position == 0) {
                HeaderViewHolder attemptViewHolder = (HeaderViewHolder) holder;
                switch (attemptCount) {
                    case 7:
                        break;
                    case 6:
                        attemptViewHolder.attempt7Layout.setVisibility(View.GONE);
                        break;
                    case 5:
                        attemptViewHolder.attempt6Layout.setVisibility(View.GONE);
                        attemptViewHolder.attempt7Layout.setVisibility(View.GONE);
                        break;
                    case 4:
                        attemptViewHolder.attempt5Layout.setVisibility(View.GONE);
                        attemptViewHolder.attempt6Layout.setVisibility(View.GONE);
                        attemptViewHolder.attempt7Layout.setVisibility(View.GONE);
                        break;
                    case 3:
                        attemptViewHolder.attempt4Layout.setVisibility(View.GONE);
                        attemptViewHolder.attempt5Layout.setVisibility(View.GONE);
                        attemptViewHolder.attempt6Layout.setVisibility(View.GONE);
                        attemptViewHolder.attempt7Layout.setVisibility(View.GONE);
                        break;
                }
            } else {
                // Card rows are shifted by one because of the header, so row 1 shows
                // scoreCards[0].
                ScoreCardD101 scoreCard = scoreCards.get(position - 1);
                AttemptViewHolder attemptViewHolder = (AttemptViewHolder) holder;
                // Key listeners are removed so the cells accept no keyboard input; values come
                // only from the weight picker.
                attemptViewHolder.attempt1Input.setKeyListener(null);
                attemptViewHolder.attempt2Input.setKeyListener(null);
                attemptViewHolder.attempt3Input.setKeyListener(null);
                attemptViewHolder.attempt4Input.setKeyListener(null);
                attemptViewHolder.attempt5Input.setKeyListener(null);
                attemptViewHolder.attempt6Input.setKeyListener(null);
                attemptViewHolder.attempt7Input.setKeyListener(null);

                // The same column hiding as in the header keeps the cells aligned with their
                // labels.
                switch (attemptCount) {
                    case 7:
                        break;
                    case 6:
                        attemptViewHolder.attempt7Layout.setVisibility(View.GONE);
                        break;
                    case 5:
                        attemptViewHolder.attempt6Layout.setVisibility(View.GONE);
                        attemptViewHolder.attempt7Layout.setVisibility(View.GONE);
                        break;
                    case 4:
                        attemptViewHolder.attempt5Layout.setVisibility(View.GONE);
                        attemptViewHolder.attempt6Layout.setVisibility(View.GONE);
                        attemptViewHolder.attempt7Layout.setVisibility(View.GONE);
                        break;
                    case 3:
                        attemptViewHolder.attempt4Layout.setVisibility(View.GONE);
                        attemptViewHolder.attempt5Layout.setVisibility(View.GONE);
                        attemptViewHolder.attempt6Layout.setVisibility(View.GONE);
                        attemptViewHolder.attempt7Layout.setVisibility(View.GONE);
                        break;
                }

                // Listeners are rebound on every bind, so a recycled row acts on the card it now
                // shows.
                attemptViewHolder.attempt1Input.setOnClickListener(view -> attemptViewHolder.onAttempt1Clicked(scoreCard, view));
                attemptViewHolder.attempt2Input.setOnClickListener(view -> attemptViewHolder.onAttempt2Clicked(scoreCard, view));
                attemptViewHolder.attempt3Input.setOnClickListener(view -> attemptViewHolder.onAttempt3Clicked(scoreCard, view));
                attemptViewHolder.attempt4Input.setOnClickListener(view -> attemptViewHolder.onAttempt4Clicked(scoreCard, view));
                attemptViewHolder.attempt5Input.setOnClickListener(view -> attemptViewHolder.onAttempt5Clicked(scoreCard, view));
                attemptViewHolder.attempt6Input.setOnClickListener(view -> attemptViewHolder.onAttempt6Clicked(scoreCard, view));
                attemptViewHolder.attempt7Input.setOnClickListener(view -> attemptViewHolder.onAttempt7Clicked(scoreCard, view));

                if (scoreCard.getUserId() != null) {
                    showUserName(AttemptTableAdapter.this.getOuterActivity(), attemptViewHolder.playerNameView, scoreCard.getUserId());
                }
                // All cells are cleared first, so a recycled row does not keep another card's
                // values and unrecorded attempts stay blank.
                attemptViewHolder.attempt1Input.setText("");
                attemptViewHolder.attempt2Input.setText("");
                attemptViewHolder.attempt3Input.setText("");
                attemptViewHolder.attempt4Input.setText("");
                attemptViewHolder.attempt5Input.setText("");
                attemptViewHolder.attempt6Input.setText("");
                attemptViewHolder.attempt7Input.setText("");
                List<Points> pointsList = scoreCard.getPoints();
                if (pointsList != null) {
                    // Sorts the card's own list in place by the natural order of Points; each
                    // entry is still placed by its attempt number, so the order does not change
                    // which column it lands in.
                    Collections.sort(pointsList);
                    if (!pointsList.isEmpty()) {
                        for (Points point : pointsList) {
                            if (point.getAttempt() == 1) {
                                showAttemptText(attemptViewHolder.attempt1Input, point);
                            }
                            if (point.getAttempt() == 2) {
                                showAttemptText(attemptViewHolder.attempt2Input, point);
                            }
                            if (point.getAttempt() == 3) {
                                showAttemptText(attemptViewHolder.attempt3Input, point);
                            }
                            if (point.getAttempt() == 4) {
                                showAttemptText(attemptViewHolder.attempt4Input, point);
                            }
                            if (point.getAttempt() == 5) {
                                showAttemptText(attemptViewHolder.attempt5Input, point);
                            }
                            if (point.getAttempt() == 6) {
                                showAttemptText(attemptViewHolder.attempt6Input, point);
                            }
                            if (point.getAttempt() == 7) {
                                showAttemptText(attemptViewHolder.attempt7Input, point);
                            }
                        }
                    }
                }
            }
        }

        /**
         * Disqualified entries show a red "Disqualify" at size 12; the others show the weight in
         * black at size 14 followed by " Kg", matching the text the weight picker sets.
         */
        public void showAttemptText(EditText editText, Points point) {
            if (point.isDisqualified()) {
                editText.setText("Disqualify");
                editText.setTextSize(12);
                editText.setTextColor(getResources().getColor(R.color.googleLogoRed));
            } else {
                editText.setTextColor(getResources().getColor(R.color.black));
                editText.setTextSize(14);
                editText.setText(point.getWeightLifted() + " Kg");
            }
        }

        @Override
        public int getItemCount() {
            // One extra item for the header row.
            return this.scoreCards.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return 1;
            } else {
                return 2;
            }
        }

        /**
         * Gives the static showUserName the enclosing activity.
         */
        private DUpdateD101Activity getOuterActivity() {
            return DUpdateD101Activity.this;
        }
    }

    /**
     * Winner selection list: one row per card with a numbered gray badge, the card's max weight,
     * and a check box shown only on the selected row.
     */
    public class WinnerAdapter extends RecyclerView.Adapter {

        public List<ScoreCardD101> scoreCards;

        public WinnerAdapter(List<ScoreCardD101> scoreCards) {
            this.scoreCards = scoreCards;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = UiHelper.inflateViewNoAttach(parent, R.layout.tt4_winner_selection, null);
            return new WinnerViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            WinnerViewHolder winnerViewHolder = (WinnerViewHolder) holder;
            ScoreCardD101 scoreCard = scoreCards.get(position);
            showUserName(DUpdateD101Activity.this, winnerViewHolder.nameView, scoreCard.getUserId());

            com.amulyakhare.textdrawable.TextDrawable.IShapeBuilder drawableBuilder = com.amulyakhare.textdrawable.TextDrawable.builder();
            // Badges count from 1, so position 0 shows "1".
            winnerViewHolder.numberView.setImageDrawable(drawableBuilder.buildRound(String.valueOf(position + 1), Color.GRAY));
            winnerViewHolder.scoreView.setText("Score - " + scoreCard.getMaxWeightLifted() + " ");
            // Only the row at selectedWinnerIndex shows its check box; every other row is
            // unchecked and hidden.
            if (selectedWinnerIndex == position) {
                winnerViewHolder.checkBox.setChecked(true, true);
                winnerViewHolder.checkBox.setVisibility(View.VISIBLE);
            } else {
                winnerViewHolder.checkBox.setChecked(false, true);
                winnerViewHolder.checkBox.setVisibility(View.GONE);
            }
            // A tap stores the position and rebinds every row, so the previously selected row
            // hides its check box.
            winnerViewHolder.winnerLayout.setOnClickListener(view -> {
                selectedWinnerIndex = position;
                winnerViewHolder.checkBox.setChecked(true);
                winnerViewHolder.checkBox.setVisibility(View.VISIBLE);
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return this.scoreCards.size();
        }

        public class WinnerViewHolder extends RecyclerView.ViewHolder {
            public SmoothCheckBox checkBox;
            public TextView nameView;
            public TextView scoreView;
            public ImageView numberView;
            public RelativeLayout winnerLayout;

            public WinnerViewHolder(View itemView) {
                super(itemView);
                numberView = itemView.findViewById(R.id.number);
                nameView = itemView.findViewById(R.id.playerName);
                scoreView = itemView.findViewById(R.id.playerScore);
                checkBox = itemView.findViewById(R.id.smoothCheckbox);
                winnerLayout = itemView.findViewById(R.id.layout_winner);
            }
        }
    }

    /**
     * Read-only list that numbers the cards from 1 and shows each player's name and max weight in
     * KG.
     */
    public class ScorePreviewAdapter extends RecyclerView.Adapter {

        public List<ScoreCardD101> scoreCards;

        public ScorePreviewAdapter(List<ScoreCardD101> scoreCards) {
            this.scoreCards = scoreCards;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = UiHelper.inflateViewNoAttach(parent, R.layout.score_preview_d101_tt4, null);
            return new ScorePreviewViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ScorePreviewViewHolder scorePreviewViewHolder = (ScorePreviewViewHolder) holder;
            ScoreCardD101 scoreCard = scoreCards.get(position);
            com.amulyakhare.textdrawable.TextDrawable.IShapeBuilder drawableBuilder = com.amulyakhare.textdrawable.TextDrawable.builder();
            scorePreviewViewHolder.numberView.setImageDrawable(drawableBuilder.buildRound(String.valueOf(position + 1), Color.GRAY));
            showUserName(DUpdateD101Activity.this, scorePreviewViewHolder.nameView, scoreCard.getUserId());
            scorePreviewViewHolder.scoreView.setText("Score - " + scoreCard.getMaxWeightLifted() + " KG");
        }

        @Override
        public int getItemCount() {
            return this.scoreCards.size();
        }

        public class ScorePreviewViewHolder extends RecyclerView.ViewHolder {
            public TextView nameView;
            public TextView scoreView;
            public ImageView numberView;

            public ScorePreviewViewHolder(View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.playerName);
                scoreView = itemView.findViewById(R.id.playerScore);
                numberView = itemView.findViewById(R.id.number);
            }
        }
    }

}
