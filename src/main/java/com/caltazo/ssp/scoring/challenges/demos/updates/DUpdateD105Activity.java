/*
 * Runs a scoring screen, which can also be broadcast, for a distance challenge where each accepted
 * participant gets a row of up to seven measured attempts. onCreate reads the challenge and users
 * from the launching intent, builds one ScoreCardD105 per accepted id and calls loadScores.
 * showAttemptsDialog then fixes the attempt count, attaches TableAdapter and saves the card.
 * Tapping a cell opens showDistancePicker, whose result goes through recordAttempt, which updates
 * the card's points, its maximum distance and its unlocked index, then resends challengeScore.
 * WinnerAdapter sets selectedIndex, which submitResult reads to pick the card that sendResult
 * sends.
 */
package com.caltazo.ssp.scoring.challenges.demos.updates;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.refactor.library.SmoothCheckBox;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.challenges.Challenge;
import com.caltazo.ssp.models.scores.challenge.ChallengeScore;
import com.caltazo.ssp.models.scores.challenge.d105.D105ScoreCard;
import com.caltazo.ssp.models.scores.challenge.d105.Points;
import com.caltazo.ssp.models.scores.challenge.d105.ScoreCardD105;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import app.util.AppUtils;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.broadcast.player.BroadcastActivity;
import app.scoring.callbacks.D105EndMatchCallback;
import app.scoring.callbacks.D105LoadScoresCallback;
import app.ui.util.UiHelper;

import com.afollestad.materialdialogs.MaterialDialog;
import com.amulyakhare.textdrawable.TextDrawable;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The fields are public and shared with the static dialog helpers and the inner adapters.
 * scoreCards is handed to each adapter as the same list object, so the changes recordAttempt makes
 * to its entries show in the rows when they are bound again.
 */
public class DUpdateD105Activity extends BroadcastActivity {

    /**
     * Shows one header row plus one row per card. It is made visible only when the attempts dialog
     * is submitted, which is also when TableAdapter is attached.
     */
    @BindView(R.id.d105Records)
    public RecyclerView _d105RecycleView;
    /**
     * Bound by ButterKnife together with the list view; nothing in this class reads it after
     * binding.
     */
    @BindView(R.id.endEvent)
    public Button _endEvent;
    /**
     * Payload for every save. onCreate sets both its match id and its challenge id to the
     * challenge id, and saveScoreCard is the only place that attaches scoreCard to it.
     */
    public ChallengeScore challengeScore;
    /**
     * Parsed from the "users" extra. bindUserImage searches it, and a null or empty list leaves
     * every name view unchanged.
     */
    public List<User> users;
    public Challenge challenge;
    /**
     * Attempts per player, from 3 to 7, chosen in showAttemptsDialog. recordAttempt uses it to cap
     * each card's index at attempts minus one.
     */
    public int attempts;
    /**
     * One card per accepted id, in the order of challenge.getAccepted(). Row n+1 of TableAdapter
     * shows entry n, because row 0 is the header.
     */
    public List<ScoreCardD105> scoreCards;
    /**
     * Aggregate that receives the card list in onCreate and the attempt count in
     * showAttemptsDialog before saveScoreCard sends it.
     */
    public D105ScoreCard scoreCard;
    /**
     * Index into the list that submitResult receives. WinnerAdapter changes it on tap; if no row
     * is tapped, the card at 0 is the one sent.
     */
    public int selectedIndex = 0;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Window window = getWindow();
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_update_d105);
        // Binding has to happen here, before _d105RecycleView is used on the next lines, or the
        // field would still be null.
        ButterKnife.bind(this);


        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        _d105RecycleView.setLayoutManager(layoutManager);
        // The helper both configures the view and returns the list that becomes scoreCards; the
        // cards added below go into that list.
        scoreCards = UiHelper.setRecyclerFixedSize(_d105RecycleView, true);
        scoreCard = new D105ScoreCard();
        challengeScore = new ChallengeScore();
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                challenge = (Challenge) bundle.getSerializable("challenge");
                if (challenge != null) {
                    // Match id and challenge id are deliberately the same value, so any request
                    // keyed on either one targets this challenge.
                    challengeScore.setMatchId(challenge.getChallengeId());
                    challengeScore.setChallengeId(challenge.getChallengeId());
                }
                String userString = bundle.getString("users");
                String teamString = bundle.getString("teams");
                Gson gson = new Gson();
                // The TypeToken carries the generic List<User> type, which Gson needs to build
                // User objects instead of generic maps.
                users = gson.fromJson(userString, new TypeToken<List<User>>() {
                }.getType());
                List<Team> teams = gson.fromJson(teamString, new TypeToken<List<Team>>() {
                }.getType());
            }
            // Without a challenge no cards are built and loadScores never runs, so the screen
            // stays empty.
            if (challenge == null) {
                return;
            }
            // Both branches do the same work: one empty ScoreCardD105 per accepted id, and a null
            // accepted list leaves scoreCards empty. loadScores is called only after the cards
            // exist, so its callback can fill them.
            if (challenge.getChallengeType().equalsIgnoreCase("team")) {
                List<String> accepted = challenge.getAccepted();
                if (accepted != null) {
                    for (String userId : accepted) {
                        ScoreCardD105 scoreCard = new ScoreCardD105();
                        scoreCard.setUserId(userId);
                        scoreCards.add(scoreCard);
                    }
                }
                scoreCard.setScoreCardD105s(scoreCards);
                loadScores();
            } else {
                List<String> accepted = challenge.getAccepted();
                if (accepted != null) {
                    for (String userId : accepted) {
                        ScoreCardD105 scoreCard = new ScoreCardD105();
                        scoreCard.setUserId(userId);
                        scoreCards.add(scoreCard);
                    }
                }
                scoreCard.setScoreCardD105s(scoreCards);
                loadScores();
            }
        }
    }

    @OnClick(R.id.launchStreaming)
    public void startBroadcast(View view) {
        // toggle runs first and idle is read after it, so the state toggle leaves decides whether
        // the next call starts or stops the broadcast. The superclass gets the challenge before
        // that call.
        super.toggle(view);
        super.challenge = challenge;
        startOrStopBroadcast(!idle);
    }

    /**
     * The card's user id is compared with each user's contact number, and the first match wins. If
     * nothing matches, the TextView keeps whatever text it had, which in a recycled row can be an
     * earlier player's name.
     */
    public static void bindUserImage(DUpdateD105Activity activity, final TextView userName, String contactNo) {
        User selectedUser = null;
        if (activity.users != null && !activity.users.isEmpty()) {
            for (User temp : activity.users) {
                if (temp.getContactNo().equals(contactNo)) {
                    selectedUser = temp;
                    break;
                }
            }
        }
        if (selectedUser != null) {
            UiHelper.showUserName(selectedUser, userName);
        }
    }

    /**
     * The dialog is dismissed before submitting, so the loading dialog opened by submitResult is
     * not covered by it. The list must hold ScoreCardD105 entries, because submitResult casts the
     * selected entry.
     */
    public void confirmSubmit(MaterialDialog dialog, List scoreCards, View view) {
        dialog.dismiss();
        submitResult(scoreCards);
    }

    /**
     * Takes the same path as confirmSubmit: dismiss, then submitResult with the given list.
     */
    public void confirmSubmitWithFlag(MaterialDialog dialog, boolean flag, List scoreCards, View view) {
        dialog.dismiss();
        submitResult(scoreCards);
    }

    /**
     * Reads the challenge score from demo-challenges/get-score; UpdateD105Activity reads
     * challenges/get-score.
     */
    public void loadScores() {
        // Passes the challenge id for both id arguments. The reply goes to a
        // D105LoadScoresCallback that holds this activity, so the callback can reach the fields
        // above.
        SportsApiCalls.removeChallengeMatch(challenge.getChallengeId(), challenge.getChallengeId(),new D105LoadScoresCallback(this));
    }

    /**
     * Sends the final score with the winner's card (demo-challenges/score), then ends the challenge.
     */
    public void sendResult(ScoreCardD105 scoreCard) {
        // challengeScore is sent as it stands. The chosen card is not added to the payload here;
        // it travels only in the callback.
        SportsApiCalls.saveChallengeScore(challengeScore, new D105EndMatchCallback(this, scoreCard));
    }

    /**
     * Sends the whole challenge score to demo-challenges/score; UpdateD105Activity sends it to
     * challenges/score.
     */
    public void sendScore(ChallengeScore score, ResponseListener listener) {
        // Every save in this class goes through here: recordAttempt and saveScoreCard call it with
        // listeners that ignore the reply, and sendResult uses the same API call with its own
        // callback.
        SportsApiCalls.saveChallengeScore(score, listener);
    }

    public final void submitResult(List scoreCards) {
        dialogHelper.showLoadingDialog("Submitting result...", false);
        // The broadcast is stopped before the result is sent, whatever the send's outcome.
        super.startOrStopBroadcast(false);
        // selectedIndex has to lie inside the list. An empty list or a stale index makes get throw
        // before anything is sent.
        ScoreCardD105 scoreCard = (ScoreCardD105)scoreCards.get(selectedIndex);

        sendResult(scoreCard);
    }

    public void showMissingScoresWarning() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.content("Please provide scores of all attempts for both players.");
        builder.positiveText("Ok");
        builder.show();
    }

    public void showDistancePicker(final EditText editText, final int attempt, final ScoreCardD105 scoreCard) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.customView(R.layout.distance_picker_view, true);
        // With cancel and outside taps disabled, only Cancel, Ok or Disqualify can close the
        // picker, and each of them dismisses it.
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);
        final MaterialDialog dialog = builder.build();

        View dialogView = dialog.getCustomView();
        final NumberPicker mPicker = dialogView.findViewById(R.id.mPicker);
        final NumberPicker cmPicker = dialogView.findViewById(R.id.cmPicker);
        Button cancel = dialogView.findViewById(R.id.Cancel);
        Button okButton = dialogView.findViewById(R.id.Ok);
        Button disqualified = dialogView.findViewById(R.id.disqualify);
        ((TextView) dialogView.findViewById(R.id.header)).setText("Distance Picker");


        // Whole metres, from 0 to 500. Because no value can be negative, a recorded distance is
        // never below 0.
        mPicker.setMinValue(0);
        mPicker.setMaxValue(500);

        UiHelper.setPickerRange(mPicker, 50, cmPicker, 0, 99);

        // Centimetres start at 0 each time the picker opens, so an earlier entry in the cell is
        // not carried over.
        cmPicker.setValue(0);
        cancel.setOnClickListener((v) -> dismissDistancePicker(dialog, v));
        // The distance is the metres plus the centimetres in hundredths (6 m 5 cm is 6.05); the
        // cell shows it and the same text is parsed back into the double that gets stored.
        okButton.setOnClickListener((v) -> {
            dialog.dismiss();
            // Clearing focus lets a value typed into a picker's text field be committed before
            // getValue is read below.
            mPicker.clearFocus();
            cmPicker.clearFocus();
            editText.setTextColor(getResources().getColor(R.color.black));
            editText.setTextSize(14);
            editText.setText(String.valueOf((mPicker.getValue() * 100 + cmPicker.getValue()) / 100.0));
            recordAttempt(scoreCard, attempt, Double.parseDouble(editText.getText().toString()),false);
        });
        disqualified.setOnClickListener((v) -> {
            dialog.dismiss();
            editText.setText("Disqualify");
            editText.setTextSize(12);
            editText.setTextColor(getResources().getColor(R.color.googleLogoRed));
            // A disqualified attempt is stored as distance 0 with the flag set. It takes part in
            // the maximum but cannot raise it: 5.2 and a disqualification give a maximum of 5.2.
            recordAttempt(scoreCard, attempt, 0,true);
        });
        dialog.show();
    }

    /**
     * Static, and works on the activity passed in. It must be submitted before any attempt can be
     * entered, because that is where TableAdapter gets attached.
     */
    public static void showAttemptsDialog(DUpdateD105Activity activity) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
        builder.customView(R.layout.no_of_set_selection, true);
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);
        final MaterialDialog dialog = builder.build();

        View dialogView = dialog.getCustomView();
        RadioGroup horizontalRadioGroup = dialogView.findViewById(R.id.hRadioGroup);
        RadioGroup verticalRadioGroup = dialogView.findViewById(R.id.vRadioGroup);
        RadioButton radioOption1 = dialogView.findViewById(R.id.vRadioOption1);
        RadioButton radioOption2 = dialogView.findViewById(R.id.vRadioOption2);
        RadioButton radioOption3 = dialogView.findViewById(R.id.vRadioOption3);
        RadioButton radioOption4 = dialogView.findViewById(R.id.vRadioOption4);
        RadioButton radioOption5 = dialogView.findViewById(R.id.vRadioOption5);
        Button cancel = dialogView.findViewById(R.id.Cancel);
        Button submit = dialogView.findViewById(R.id.Ok);
        ((TextView) dialogView.findViewById(R.id.header)).setText("No. of Attempts");

        verticalRadioGroup.setVisibility(View.VISIBLE);
        horizontalRadioGroup.setVisibility(View.GONE);

        radioOption1.setText("3 Attempts");
        radioOption2.setText("4 Attempts");
        radioOption3.setText("5 Attempts");
        radioOption4.setText("6 Attempts");
        radioOption5.setText("7 Attempts");
        // Default for when Ok is pressed without changing the radio selection.
        activity.attempts = 3;
        // Options 1 to 5 map to 3 to 7 attempts. An unchecked button or an unknown id leaves
        // attempts unchanged.
        verticalRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            RadioButton radioButton = group.findViewById(checkedId);
            if (radioButton.isChecked()) {
                if (checkedId == R.id.vRadioOption1) {
                    activity.attempts = 3;
                } else if (checkedId == R.id.vRadioOption2) {
                    activity.attempts = 4;
                } else if (checkedId == R.id.vRadioOption3) {
                    activity.attempts = 5;
                } else if (checkedId == R.id.vRadioOption4) {
                    activity.attempts = 6;
                } else if (checkedId == R.id.vRadioOption5) {
                    activity.attempts = 7;
                } else
                    return;
            } else {
                return;
            }
        });
        cancel.setOnClickListener((v) -> {
            dismissAttemptsDialog(dialog, v);
            // Cancelling the count closes the whole screen, since the table cannot be built
            // without a count.
            activity.finish();
        });
        submit.setOnClickListener((v) -> {
            dismissAttemptsDialog(dialog, v);
            activity._d105RecycleView.setVisibility(View.VISIBLE);
            // The adapter takes its own copy of the count when it is built here, so later changes
            // to activity.attempts do not reach the table's column visibility.
            TableAdapter tableAdapter = activity.new TableAdapter(activity.scoreCards, activity.context, activity.attempts);
            activity._d105RecycleView.setAdapter(tableAdapter);
            // The count is stored on the aggregate before saveScoreCard attaches it to
            // challengeScore and sends it.
            activity.scoreCard.setAttempts(activity.attempts);
            activity.saveScoreCard();
        });
        dialog.show();
    }

    public static void dismissDistancePicker(MaterialDialog dialog, View view) {
        dialog.dismiss();
    }

    public static void dismissAttemptsDialog(MaterialDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Builds a Points entry for the attempt and merges it into the card's list. It then recomputes
     * the card's maximum distance over all entries, raises the card's index so the next cell
     * opens, and resends challengeScore. The card is changed in place, so TableAdapter shows the
     * new values on its next bind.
     */
    public void recordAttempt(final ScoreCardD105 scoreCard, int attempt, double distanceAchieved, boolean flag) {
        Points points = new Points();
        points.setAttempt(attempt);
        points.setDisqualified(flag);
        points.setDistanceAchieved(distanceAchieved);
        List<Points> allPoints = scoreCard.getPoints();

        if (allPoints == null) {
            ArrayList<Points> pointsList = new ArrayList<>();
            pointsList.add(points);
            // When the card had no list yet, the first point's distance becomes the maximum
            // straight away; the recomputation below gives the same value.
            scoreCard.setMaxDistanceAchieved(points.getDistanceAchieved());
            allPoints = pointsList;
        } else if (allPoints.isEmpty()) {
            ArrayList<Points> pointsList = new ArrayList<>();
            pointsList.add(points);
            allPoints = pointsList;
        } else {
            // a new value for an attempt replaces the earlier one
            Points toRemove = null;
            // Only the first entry with the same attempt number is removed, and the new entry is
            // appended at the end. The list is put back in order later by the sort in
            // onBindViewHolder.
            for (Points tempPoint : allPoints) {
                if (tempPoint.getAttempt() == attempt) {
                    toRemove = tempPoint;
                    break;
                }
            }
            if (toRemove != null) {
                allPoints.remove(toRemove);
            }
            allPoints.add(points);
        }
        // Collects every distance, disqualified zeros included, and stores the helper's result as
        // the card's maximum. Example: 6.05, 5.9 and a disqualification give the array {6.05, 5.9,
        // 0.0} and a maximum of 6.05.
        if (allPoints.size() > 0) {
            double[] arrayDouble=new double[allPoints.size()];
            for (int i=0;i<allPoints.size();i++){
                arrayDouble[i]=allPoints.get(i).getDistanceAchieved();
            }
            scoreCard.setMaxDistanceAchieved(AppUtils.sortAndGetMax(arrayDouble,arrayDouble.length));
        }

        scoreCard.setPoints(allPoints);
        // unlocks the next attempt of this player
        if ((scoreCard.getIndex() + 1) < attempts) {
            // With 3 attempts the index goes from 0 to 1 to 2 and then stays at 2. Attempt 3 needs
            // an index above 1, so all three cells are reachable and no index beyond the last
            // attempt is ever set.
            scoreCard.setIndex(scoreCard.getIndex() + 1);
        }
        // The reply is not read; the cell already shows the value set by the picker.
        sendScore(challengeScore, new ResponseListener() {
            @Override
            public void onFailure(Throwable throwable) {

            }

            @Override
            public void onSuccess(JsonObject response) {

            }
        });
    }

    public void saveScoreCard() {

        // Attaching the card here is what makes later sends of challengeScore include the
        // aggregate.
        challengeScore.setD105ScoreCard(scoreCard);
        sendScore(challengeScore, new ResponseListener() {
            @Override
            public void onFailure(Throwable throwable) {

            }

            @Override
            public void onSuccess(JsonObject response) {

            }
        });
    }

    /**
     * Lays out one header row and one row per card. It takes its attempt count at construction and
     * hides the columns past that count in both kinds of row. Cells cannot be typed into; tapping
     * one opens the distance picker, limited by the card's index.
     */
    public class TableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<ScoreCardD105> scoreCards;
        public int attempts;

        public TableAdapter(List<ScoreCardD105> scoreCards, Context context, int attempts) {
            this.scoreCards = scoreCards;
            this.attempts = attempts;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            RecyclerView.ViewHolder viewHolder = null;
            View layoutView;
            // 1: header row, 2: row of a player's attempts
            switch (viewType) {
                case 1:
                    layoutView = UiHelper.inflateViewWithAttach(parent, R.layout.table_header_view, parent, false);
                    viewHolder = new HeaderHolder(layoutView);
                    break;
                case 2:
                    layoutView = UiHelper.inflateViewWithAttach(parent, R.layout.table_view_d105, parent, false);
                    viewHolder = new AttemptHolder(layoutView);
                    break;
            }
            // getItemViewType returns only 1 or 2, so the null holder is never returned in
            // practice.
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (position == 0) {
                HeaderHolder headerHolder = (HeaderHolder) holder;
                if (attempts == 3) {
                    headerHolder.attempt4Layout.setVisibility(View.GONE);
                    headerHolder.attempt5Layout.setVisibility(View.GONE);
                    headerHolder.attempt6Layout.setVisibility(View.GONE);
                    headerHolder.attempt7Layout.setVisibility(View.GONE);
                } else if (attempts == 4) {
                    headerHolder.attempt5Layout.setVisibility(View.GONE);
                    headerHolder.attempt6Layout.setVisibility(View.GONE);
                    headerHolder.attempt7Layout.setVisibility(View.GONE);
                } else if (attempts == 5) {
                    headerHolder.attempt6Layout.setVisibility(View.GONE);
                    headerHolder.attempt7Layout.setVisibility(View.GONE);
                } else if (attempts == 6) {
                    headerHolder.attempt7Layout.setVisibility(View.GONE);
                } else {
                    // Seven attempts keep every column, so the header has nothing to hide.
                    return;
                }
            } else {
                // Card rows are shifted by one for the header: position 2 shows scoreCards.get(1).
                final ScoreCardD105 scoreCard = scoreCards.get(position - 1);
                AttemptHolder attemptHolder = (AttemptHolder) holder;
                // Removing the key listeners stops typing, so a value can only come from the
                // picker opened by a tap.
                attemptHolder.attempt1Input.setKeyListener(null);
                attemptHolder.attempt2Input.setKeyListener(null);
                attemptHolder.attempt3Input.setKeyListener(null);
                attemptHolder.attempt4Input.setKeyListener(null);
                attemptHolder.attempt5Input.setKeyListener(null);
                attemptHolder.attempt6Input.setKeyListener(null);
                attemptHolder.attempt7Input.setKeyListener(null);
                if (attempts == 3) {
                    attemptHolder.attempt4Layout.setVisibility(View.GONE);
                    attemptHolder.attempt5Layout.setVisibility(View.GONE);
                    attemptHolder.attempt6Layout.setVisibility(View.GONE);
                    attemptHolder.attempt7Layout.setVisibility(View.GONE);
                } else if (attempts == 4) {
                    attemptHolder.attempt5Layout.setVisibility(View.GONE);
                    attemptHolder.attempt6Layout.setVisibility(View.GONE);
                    attemptHolder.attempt7Layout.setVisibility(View.GONE);
                } else if (attempts == 5) {
                    attemptHolder.attempt6Layout.setVisibility(View.GONE);
                    attemptHolder.attempt7Layout.setVisibility(View.GONE);
                } else if (attempts == 6) {
                    attemptHolder.attempt7Layout.setVisibility(View.GONE);
                }

                // Listeners are set again on every bind, so a recycled holder opens the picker for
                // the card now in that row, not the card it showed before.
                attemptHolder.attempt1Input.setOnClickListener((v) -> {
                    attemptHolder.onAttempt1Click(scoreCard, v);
                });
                attemptHolder.attempt2Input.setOnClickListener((v) -> {
                    attemptHolder.onAttempt2Click(scoreCard, v);
                });
                attemptHolder.attempt3Input.setOnClickListener((v) -> {
                    attemptHolder.onAttempt3Click(scoreCard, v);
                });
                attemptHolder.attempt4Input.setOnClickListener((v) -> {
                    attemptHolder.onAttempt4Click(scoreCard, v);
                });
                attemptHolder.attempt5Input.setOnClickListener((v) -> {
                    attemptHolder.onAttempt5Click(scoreCard, v);
                });
                attemptHolder.attempt6Input.setOnClickListener((v) -> {
                    attemptHolder.onAttempt6Click(scoreCard, v);
                });
                attemptHolder.attempt7Input.setOnClickListener((v) -> {
                    attemptHolder.onAttempt7Click(scoreCard, v);
                });
                // A card with no user id skips the lookup, and the name view keeps its previous
                // text.
                if (scoreCard.getUserId() != null) {
                    DUpdateD105Activity.bindUserImage(DUpdateD105Activity.this, attemptHolder.playerName, scoreCard.getUserId());
                }
                // Cells are cleared first, because a recycled row can still show an earlier card's
                // values.
                attemptHolder.attempt1Input.setText("");
                attemptHolder.attempt2Input.setText("");
                attemptHolder.attempt3Input.setText("");
                attemptHolder.attempt4Input.setText("");
                attemptHolder.attempt5Input.setText("");
                attemptHolder.attempt6Input.setText("");
                attemptHolder.attempt7Input.setText("");
                List<Points> allPoints = scoreCard.getPoints();
                if (allPoints != null) {
                    // Sorts the card's own list in place using the ordering Points defines.
                    // Afterwards each point writes into the cell for its attempt number, and a
                    // number outside 1 to 7 is shown nowhere.
                    Collections.sort(allPoints);
                    if (!allPoints.isEmpty()) {
                        for (Points tempPoints : allPoints) {
                            if (tempPoints.getAttempt() == 1) {
                                bindAttemptText(attemptHolder.attempt1Input, tempPoints);
                            }
                            if (tempPoints.getAttempt() == 2) {
                                bindAttemptText(attemptHolder.attempt2Input, tempPoints);
                            }
                            if (tempPoints.getAttempt() == 3) {
                                bindAttemptText(attemptHolder.attempt3Input, tempPoints);
                            }
                            if (tempPoints.getAttempt() == 4) {
                                bindAttemptText(attemptHolder.attempt4Input, tempPoints);
                            }
                            if (tempPoints.getAttempt() == 5) {
                                bindAttemptText(attemptHolder.attempt5Input, tempPoints);
                            }
                            if (tempPoints.getAttempt() == 6) {
                                bindAttemptText(attemptHolder.attempt6Input, tempPoints);
                            }
                            if (tempPoints.getAttempt() == 7) {
                                bindAttemptText(attemptHolder.attempt7Input, tempPoints);
                            }
                        }
                    }
                }
            }
        }

        /**
         * Uses the same text, size and colour as the picker's Ok and Disqualify handlers, so a
         * cell looks the same whether it was just picked or rebound. Concatenating a double gives
         * "6.05" for 6.05 and "6.0" for 6.
         */
        public void bindAttemptText(EditText attemptInput, Points points) {
            if (points.isDisqualified()) {
                attemptInput.setText("Disqualify");
                attemptInput.setTextSize(12);
                attemptInput.setTextColor(getResources().getColor(R.color.googleLogoRed));
            } else {
                attemptInput.setTextColor(getResources().getColor(R.color.black));
                attemptInput.setTextSize(14);
                attemptInput.setText(points.getDistanceAchieved() + "");
            }
        }

        @Override
        public int getItemCount() {
            // The extra item is the header, so two players give three rows.
            return scoreCards.size() + 1;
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
         * Uses the same ids as the cells of an attempt row, so hiding attemptNLayout hides the
         * same column in the header and in every player row.
         */
        public class HeaderHolder extends RecyclerView.ViewHolder {
            public TextView headerLabel, attempt1Header, attempt2Header, attempt3Header,
                    attempt4Header,attempt5Header,attempt6Header,attempt7Header;
            public RelativeLayout attempt1Layout;
            public RelativeLayout attempt2Layout;
            public RelativeLayout attempt3Layout;
            public RelativeLayout attempt4Layout;
            public RelativeLayout attempt5Layout;
            public RelativeLayout attempt6Layout;
            public RelativeLayout attempt7Layout;

            public HeaderHolder(View itemView) {
                super(itemView);
                headerLabel = itemView.findViewById(R.id.headerLabel);
                attempt1Header = itemView.findViewById(R.id.attempt1);
                attempt2Header = itemView.findViewById(R.id.attempt2);
                attempt3Header = itemView.findViewById(R.id.attempt3);
                attempt4Header = itemView.findViewById(R.id.attempt4);
                attempt5Header = itemView.findViewById(R.id.attempt5);
                attempt6Header = itemView.findViewById(R.id.attempt6);
                attempt7Header = itemView.findViewById(R.id.attempt7);
                attempt1Layout = itemView.findViewById(R.id.attempt1Rl);
                attempt2Layout = itemView.findViewById(R.id.attempt2Rl);
                attempt3Layout = itemView.findViewById(R.id.attempt3Rl);
                attempt4Layout = itemView.findViewById(R.id.attempt4Rl);
                attempt5Layout = itemView.findViewById(R.id.attempt5Rl);
                attempt6Layout = itemView.findViewById(R.id.attempt6Rl);
                attempt7Layout = itemView.findViewById(R.id.attempt7Rl);
            }

        }

        /**
         * Holds one player's row, with seven cells that are read-only and open the picker on tap.
         * Each click method checks the card's index before opening it.
         */
        public class AttemptHolder extends RecyclerView.ViewHolder {
            public TextView playerName;
            public EditText attempt1Input, attempt2Input, attempt3Input,
                    attempt4Input,attempt5Input,attempt6Input,attempt7Input;
            public RelativeLayout attempt1Layout;
            public RelativeLayout attempt2Layout;
            public RelativeLayout attempt3Layout;
            public RelativeLayout attempt4Layout;
            public RelativeLayout attempt5Layout;
            public RelativeLayout attempt6Layout;
            public RelativeLayout attempt7Layout;

            public AttemptHolder(View itemView) {
                super(itemView);
                playerName = itemView.findViewById(R.id.playerName);
                attempt1Input = itemView.findViewById(R.id.attempt1);
                attempt2Input = itemView.findViewById(R.id.attempt2);
                attempt3Input = itemView.findViewById(R.id.attempt3);
                attempt4Input = itemView.findViewById(R.id.attempt4);
                attempt5Input = itemView.findViewById(R.id.attempt5);
                attempt6Input = itemView.findViewById(R.id.attempt6);
                attempt7Input = itemView.findViewById(R.id.attempt7);
                attempt1Layout = itemView.findViewById(R.id.attempt1Rl);
                attempt2Layout = itemView.findViewById(R.id.attempt2Rl);
                attempt3Layout = itemView.findViewById(R.id.attempt3Rl);
                attempt4Layout = itemView.findViewById(R.id.attempt4Rl);
                attempt5Layout = itemView.findViewById(R.id.attempt5Rl);
                attempt6Layout = itemView.findViewById(R.id.attempt6Rl);
                attempt7Layout = itemView.findViewById(R.id.attempt7Rl);
            }

            // an attempt can be edited only once the previous attempts are recorded
            public void onAttempt1Click(ScoreCardD105 scoreCard, View view) {
                showDistancePicker(attempt1Input, 1, scoreCard);
            }

            public void onAttempt2Click(ScoreCardD105 scoreCard, View view) {
                // Example: a new card has index 0, so only attempt 1 opens. After one record the
                // index is 1 and attempt 2 opens, and so on, one step per record.
                if (scoreCard.getIndex() > 0) {
                    showDistancePicker(attempt2Input, 2, scoreCard);
                }
            }

            public void onAttempt3Click(ScoreCardD105 scoreCard, View view) {
                if (scoreCard.getIndex() > 1) {
                    showDistancePicker(attempt3Input, 3, scoreCard);
                }
            }

            public void onAttempt4Click(ScoreCardD105 scoreCard, View view) {
                if (scoreCard.getIndex() > 2) {
                    showDistancePicker(attempt4Input, 4, scoreCard);
                }
            }

            public void onAttempt5Click(ScoreCardD105 scoreCard, View view) {
                if (scoreCard.getIndex() > 3) {
                    showDistancePicker(attempt5Input, 5, scoreCard);
                }
            }

            public void onAttempt6Click(ScoreCardD105 scoreCard, View view) {
                if (scoreCard.getIndex() > 4) {
                    showDistancePicker(attempt6Input, 6, scoreCard);
                }
            }

            public void onAttempt7Click(ScoreCardD105 scoreCard, View view) {
                if (scoreCard.getIndex() > 5) {
                    showDistancePicker(attempt7Input, 7, scoreCard);
                }
            }
        }
    }

    /**
     * Lists every card with its number, name and best distance. Unlike TableAdapter it has no
     * header row, so position n shows entry n.
     */
    public class PreviewAdapter extends RecyclerView.Adapter {
        public List<ScoreCardD105> scoreCards;

        public PreviewAdapter(List<ScoreCardD105> scoreCards) {
            this.scoreCards = scoreCards;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;
            // Inflated without a parent, so the layout's root parameters are not applied against
            // the list.
            View layoutView = UiHelper.inflateViewNoAttach(parent, R.layout.score_preview_d101_tt4, null);
            viewHolder = new PreviewHolder(layoutView);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PreviewHolder previewHolder = (PreviewHolder) holder;
            ScoreCardD105 player = scoreCards.get(position);
            // The round badge shows position plus one, so the first card is labelled 1.
            previewHolder.numberView.setImageDrawable(TextDrawable.builder().buildRound(String.valueOf(position + 1), Color.GRAY));
            DUpdateD105Activity.bindUserImage(DUpdateD105Activity.this, previewHolder.nameView, player.getUserId());
            // The maximum distance is appended as a double, so 6.05 is shown as "Score - 6.05 ".
            previewHolder.scoreView.setText(UiHelper.newBuilderWithString("Score - ").append(player.getMaxDistanceAchieved()).append(" ").toString());
        }

        @Override
        public int getItemCount() {
            return scoreCards.size();
        }

        public class PreviewHolder extends RecyclerView.ViewHolder {
            public TextView nameView, scoreView;
            public ImageView numberView;

            public PreviewHolder(View itemView) {
                super(itemView);
                nameView = (TextView) itemView.findViewById(R.id.playerName);
                scoreView = (TextView) itemView.findViewById(R.id.playerScore);
                numberView = (ImageView) itemView.findViewById(R.id.number);
            }

        }
    }

    /**
     * Lists the cards as winner candidates. Only the row at selectedIndex shows a checked box, and
     * tapping a row makes it the one submitResult sends.
     */
    public class WinnerAdapter extends RecyclerView.Adapter {
        public List<ScoreCardD105> scoreCards;

        public WinnerAdapter(List<ScoreCardD105> scoreCards) {
            this.scoreCards = scoreCards;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;
            View layoutView = UiHelper.inflateViewNoAttach(parent, R.layout.tt4_winner_selection, null);
            viewHolder = new WinnerHolder(layoutView);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            WinnerHolder winnerHolder = (WinnerHolder) holder;
            ScoreCardD105 players = scoreCards.get(position);
            bindUserImage(DUpdateD105Activity.this, winnerHolder.nameView, players.getUserId());
            winnerHolder.numberView.setImageDrawable(TextDrawable.builder().buildRound(String.valueOf(position + 1), Color.GRAY));
            winnerHolder.scoreView.setText(UiHelper.newBuilderWithString("Score - ").append(players.getMaxDistanceAchieved()).append(" ").toString());
            // Both states are set on every bind, because recycled holders can still carry the
            // checkbox state of another row.
            if (selectedIndex == position) {
                winnerHolder.checkBox.setChecked(true, true);
                winnerHolder.checkBox.setVisibility(View.VISIBLE);
            } else {
                winnerHolder.checkBox.setChecked(false, true);
                winnerHolder.checkBox.setVisibility(View.GONE);
            }
            winnerHolder.winnerLayout.setOnClickListener((v) -> {
                // The position captured at bind time becomes selectedIndex. notifyDataSetChanged
                // rebinds every row, which clears the box on the previously selected one.
                selectedIndex = position;
                winnerHolder.checkBox.setChecked(true);
                winnerHolder.checkBox.setVisibility(View.VISIBLE);
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return scoreCards.size();
        }

        public class WinnerHolder extends RecyclerView.ViewHolder {
            public TextView nameView, scoreView;
            public RelativeLayout winnerLayout;
            public ImageView numberView;
            public SmoothCheckBox checkBox;

            public WinnerHolder(View itemView) {
                super(itemView);
                numberView = itemView.findViewById(R.id.number);
                nameView = (TextView) itemView.findViewById(R.id.playerName);
                scoreView = (TextView) itemView.findViewById(R.id.playerScore);
                checkBox = itemView.findViewById(R.id.smoothCheckbox);
                winnerLayout = itemView.findViewById(R.id.layout_winner);
            }

        }
    }

    /**
     * Orders cards by maximum distance, largest first, in the shape of a Comparator. Example: 6.05
     * against 5.9 returns -1, so the 6.05 card comes first, and equal maxima return 0.
     */
    public static int compareByDistance(final ScoreCardD105 player1, final ScoreCardD105 player2) {
        if(player1.getMaxDistanceAchieved() > player2.getMaxDistanceAchieved()) {
            return -1;
        }
        else if(player1.getMaxDistanceAchieved() < player2.getMaxDistanceAchieved()) {
            return 1;
        }
        return 0;
    }

}
