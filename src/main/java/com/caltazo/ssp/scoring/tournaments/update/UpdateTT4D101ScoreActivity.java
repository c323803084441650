/*
 * Lets the user enter the lifted weight of each attempt for every player in one pool of a TT4
 * tournament, then save the results. onCreate rebuilds the tournament, the users and the organized
 * matches from JSON intent extras and picks the pool by matchType and poolNo. It then either asks
 * for the number of attempts (3 to 7) or uses the count already stored on the pool, and shows
 * ScoreTableAdapter. Tapping an attempt cell opens showWeightPicker, whose choice goes to
 * recordAttempt. recordAttempt rewrites that player's D101ScoreCard, recomputes the max weight,
 * unlocks the next attempt and saves organizedMatches. The preview and winner dialogs lead to
 * submitResult, which marks the pool ended and saves again, declaring a winner when asked;
 * attempts, selectedPool, organizedMatches and selectedIndex are shared by all these steps, so
 * onCreate must fill them first.
 */
package com.caltazo.ssp.scoring.tournaments.update;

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

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.util.UiHelper;
import app.broadcast.live.BroadcastActivity;
import app.tournament.MatchController;
import app.util.AppUtils;
import app.dialog.DialogHelper;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.refactor.library.SmoothCheckBox;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.matches.tt4.Matches;
import com.caltazo.ssp.models.tournaments.matches.tt4.OrganizedMatches;
import com.caltazo.ssp.models.tournaments.matches.tt4.Pool;
import com.caltazo.ssp.models.tournaments.matches.tt4.scores.d101.D101ScoreCard;
import com.caltazo.ssp.models.tournaments.matches.tt4.scores.d101.Points;
import com.caltazo.ssp.models.users.User;

import com.afollestad.materialdialogs.MaterialDialog;
import com.amulyakhare.textdrawable.TextDrawable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Activity for entering the D101 attempt weights of the players in a TT4 tournament pool.
 */
public class UpdateTT4D101ScoreActivity extends BroadcastActivity {

    //Views
    @BindView(R.id._d101_recycle_view)
    public RecyclerView _d101RecycleView;
    /**
     * Bound to the start/stop broadcast button; clicks reach startBroadcast through the OnClick
     * binding, not through this field.
     */
    @BindView(R.id._start_stop_broadcast)
    public Button _endEvent;
    //Data
    public Tournaments currentTournament;
    /**
     * Whole match structure deserialized from the "tt4Matches" extra. Every save in this class
     * sends this object, so edits made to the pool and match objects taken from it travel with it.
     */
    public OrganizedMatches organizedMatches;
    /**
     * Matches of the selected pool, one row per player in the score table; the adapters and
     * recordAttempt work on these same objects.
     */
    public List<Matches> poolMatches;
    public String poolId;
    /**
     * Selects which list of organizedMatches the pool is looked up in: -2 the group pools, 1 the
     * quarter-final list, 2 the semi-final list, -3 the finals.
     */
    public int matchType;
    /**
     * Pool number compared with Pool.getPoolNo() to find the pool inside the list chosen by
     * matchType.
     */
    public int poolNo;
    /**
     * Number of attempt columns (3 to 7). It comes from the pool, or from the selection dialog
     * when the pool has 0. recordAttempt uses it to cap how far a player's index advances.
     */
    public int attempts;
    public MatchController scoreManager;
    /**
     * Pool being scored. It stays null when no list or pool is found, in which case onCreate sets
     * no adapter.
     */
    public Pool selectedPool;

    /**
     * Users deserialized from the "users" extra; bindUserAvatar searches them to put a name on
     * each row.
     */
    public List<User> users;

    //Winner Selection Related
    public int selectedIndex = 0;


    /**
     * Shows the name of the user whose contact number matches the given player id
     *
     * @param nameView    {@link TextView} name view
     * @param playerIdSet {@link String}
     */
    public static void bindUserAvatar(UpdateTT4D101ScoreActivity context, TextView nameView,
                                      String playerIdSet) {
        // Linear search over users: the first user whose contact number equals the player id is
        // used. With no users, or no match, the name view is left unchanged.
        User mUser = null;
        if (context.users != null && !context.users.isEmpty()) {
            for (User user : context.users) {
                if (user.getContactNo().equals(playerIdSet)) {
                    mUser = user;
                    break;
                }
            }
        }
        if (mUser != null)
            UiHelper.showUserName(mUser, nameView);
    }

    /**
     * Returns the inherited dialogHelper. The submit callbacks call dismiss on it to close the
     * loading dialog opened in submitResult.
     */
    public static DialogHelper getWinnerSubmitDialog(UpdateTT4D101ScoreActivity context) {
        return context.dialogHelper;
    }

    public static DialogHelper getWinnerErrorDialog(UpdateTT4D101ScoreActivity context) {
        return context.dialogHelper;
    }

    public static DialogHelper getScoreSubmitDialog(UpdateTT4D101ScoreActivity context) {
        return context.dialogHelper;
    }

    public static DialogHelper getScoreErrorDialog(UpdateTT4D101ScoreActivity context) {
        return context.dialogHelper;
    }

    /**
     * Comparator ordering matches by max weight, highest first: a card with 62.0 against one with
     * 60.5 returns -1, so the 62.0 player sorts ahead. Equal weights return 0 and keep their
     * relative order under a stable sort.
     */
    public static int compareByMaxWeight(Matches match1, Matches match2) {
        if (match1.getD101ScoreCard().getMaxWeightLifted() > match2.getD101ScoreCard().getMaxWeightLifted()) {
            return -1;
        } else if (match1.getD101ScoreCard().getMaxWeightLifted() < match2.getD101ScoreCard().getMaxWeightLifted()) {
            return 1;
        }
        return 0;
    }

    public static void dismissDialog(MaterialDialog dialog, View view) {
        dialog.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen is locked to portrait, and the status bar takes the primary dark colour.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_update_tt4_d101_score);
        // Binds the annotated fields; it must run after setContentView so the views exist.
        ButterKnife.bind(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        _d101RecycleView.setLayoutManager(linearLayoutManager);
        poolMatches = UiHelper.setRecyclerFixedSize(_d101RecycleView, true);
        // All data arrives as extras: JSON strings under "tournament", "users", "teams" and
        // "tt4Matches", plus the ints "matchType" and "poolNo" and the string "poolId". Without
        // extras the screen stays empty.
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                //collect all values
                Gson gson = new Gson();
                currentTournament = gson.fromJson(bundle.getString("tournament"),
                        Tournaments.class);
                // Gson needs a TypeToken to deserialize a generic List, because the element type
                // is erased at runtime.
                Type userList = new TypeToken<List<User>>() {
                }.getType();
                Type teamList = new TypeToken<List<Team>>() {
                }.getType();
                users = gson.fromJson(bundle.getString("users"), userList);
                List<Team> teams = gson.fromJson(bundle.getString("teams"), teamList);
                organizedMatches = gson.fromJson(bundle.getString("tt4Matches"), OrganizedMatches.class);
                matchType = bundle.getInt("matchType");
                poolId = bundle.getString("poolId");
                poolNo = bundle.getInt("poolNo");
                // The controller is built from the tournament and poolId before the pool is looked
                // up; it is later used for requestMatch and declareWinner.
                scoreManager = new MatchController(context, currentTournament, poolId);
                poolMatches.clear();
                if (organizedMatches != null) {
                    List<String> playerIds = new ArrayList<>();
                    // Each list branch walks the pools in order and stops at the first whose
                    // number equals poolNo. Finals are a single pool and need no search.
                    if (matchType == -2) {
                        List<Pool> groupPool = organizedMatches.getTt4Matches();
                        if (groupPool != null)
                            for (int i = 0; i < groupPool.size(); i++) {
                                selectedPool = groupPool.get(i);
                                if (poolNo == (selectedPool.getPoolNo()))
                                    break;
                            }
                    } else if (matchType == 1) {
                        List<Pool> quarterPool = organizedMatches.getQuarterFinalList();
                        if (quarterPool != null)
                            for (int i = 0; i < quarterPool.size(); i++) {
                                selectedPool = quarterPool.get(i);
                                if (poolNo == (selectedPool.getPoolNo()))
                                    break;
                            }
                    } else if (matchType == 2) {
                        List<Pool> quarterPool = organizedMatches.getSemiFinalList();
                        if (quarterPool != null)
                            for (int i = 0; i < quarterPool.size(); i++) {
                                selectedPool = quarterPool.get(i);
                                if (poolNo == (selectedPool.getPoolNo()))
                                    break;
                            }
                    } else if (matchType == -3)
                        selectedPool = organizedMatches.getFinals();
                    // Once a pool is found, its match list becomes the table data, and the attempt
                    // count decides whether the user must pick one first.
                    if (selectedPool != null) {
                        poolMatches = selectedPool.getMatchesList();
                        if (poolMatches != null && !poolMatches.isEmpty()) {
                            for (Matches matches : poolMatches)
                                playerIds.add(matches.getPlayerId());
                        }

                        // The controller's match request is issued once per pool, before the
                        // attempt count is settled.
                        scoreManager.requestMatch();

                        attempts = selectedPool.getAttempts();
                        // A stored count of 0 means the pool has no attempt count yet. A modal,
                        // non-cancelable dialog asks for one before the table appears.
                        if (attempts == 0) {
                            // The dialog reuses a generic set-selection layout: the vertical group
                            // holds the five choices and the horizontal group is hidden.
                            MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this);
                            dialogBuilder.customView(R.layout.no_of_set_selection, true);
                            dialogBuilder.cancelable(false);
                            dialogBuilder.canceledOnTouchOutside(false);
                            MaterialDialog dialog = dialogBuilder.build();
                            View view = dialog.getCustomView();
                            RadioGroup hRadioGroup = view.findViewById(R.id.hRadioGroup);
                            RadioGroup vRadioGroup = view.findViewById(R.id.vRadioGroup);
                            RadioButton vRadioButton1 = view.findViewById(R.id.vRadioOption1);
                            RadioButton vRadioButton2 = view.findViewById(R.id.vRadioOption2);
                            RadioButton vRadioButton3 = view.findViewById(R.id.vRadioOption3);
                            RadioButton vRadioButton4 = view.findViewById(R.id.vRadioOption4);
                            RadioButton vRadioButton5 = view.findViewById(R.id.vRadioOption5);
                            Button cancelButton = view.findViewById(R.id.Cancel);
                            Button okButton = view.findViewById(R.id.Ok);
                            TextView header = view.findViewById(R.id.header);
                            header.setText("No. of Attempts");
                            vRadioGroup.setVisibility(View.VISIBLE);
                            hRadioGroup.setVisibility(View.GONE);
                            vRadioButton1.setText("3 Attempts");
                            vRadioButton2.setText("4 Attempts");
                            vRadioButton3.setText("5 Attempts");
                            vRadioButton4.setText("6 Attempts");
                            vRadioButton5.setText("7 Attempts");
                            // Default before any radio change, so pressing Ok without touching the
                            // group gives 3 attempts.
                            attempts = 3;
                            // Each radio id maps to a count, option 1 to 3 through option 5 to 7.
                            // Only the button now checked updates attempts.
                            vRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
                                // This will get the radiobutton that has changed in its check state
                                RadioButton checkedRadioButton = group.findViewById(checkedId);
                                // This puts the value (true/false) into the variable
                                boolean isChecked = checkedRadioButton.isChecked();
                                // If the radiobutton that has changed in check state is now checked...
                                if (isChecked) {
                                    if (checkedId == (R.id.vRadioOption1)) {
                                        attempts = 3;
                                    } else if (checkedId == (R.id.vRadioOption2)) {
                                        attempts = 4;
                                    } else if (checkedId == (R.id.vRadioOption3)) {
                                        attempts = 5;
                                    } else if (checkedId == (R.id.vRadioOption4)) {
                                        attempts = 6;
                                    } else if (checkedId == (R.id.vRadioOption5)) {
                                        attempts = 7;
                                    }
                                }
                            });
                            // Cancelling leaves the pool without an attempt count, so the activity
                            // closes instead of showing a table.
                            cancelButton.setOnClickListener(v -> {
                                dialog.dismiss();
                                finish();
                            });

                            // The table is built only after the choice, so its column count
                            // matches. The count is then written to the pool, and verifySubmission
                            // saves organizedMatches, the object the pool was taken from.
                            okButton.setOnClickListener(v -> {
                                dialog.dismiss();
                                _d101RecycleView.setVisibility(View.VISIBLE);
                                ScoreTableAdapter adapter1 = new ScoreTableAdapter(poolMatches, context, attempts);
                                _d101RecycleView.setAdapter(adapter1);
                                selectedPool.setAttempts(attempts);
                                verifySubmission();
                            });
                            dialog.show();
                        } else {
                            // The pool already has a count, so the table is shown at once with
                            // that many columns.
                            _d101RecycleView.setVisibility(View.VISIBLE);
                            ScoreTableAdapter adapter1 = new ScoreTableAdapter(poolMatches, context, attempts);
                            adapter1.notifyDataSetChanged();
                            _d101RecycleView.setNestedScrollingEnabled(false);
                            _d101RecycleView.setAdapter(adapter1);
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows a one-button notice asking for every attempt of every player.
     */
    public void showMissingScoresDialog() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.content("Please provide scores of all attempts for all players.");
        builder.positiveText("Ok");
        builder.show();
    }

    /**
     * Shows the score preview, or the tournament winner confirmation when isWinner is set
     */
    public final void showWinnerConfirmation(List<Matches> matches, boolean isWinner) {
        // The same dialog serves both cases. isWinner changes only the header text and the path
        // taken in submitResult.
        String headerText = "Preview Score";
        if (isWinner)
            headerText = "Tournament Winner";
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        // The dialog cannot be dismissed by back or outside touches; the user must choose Edit or
        // Submit.
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);
        builder.customView(R.layout.winner_confirmation_dialog_tt4, true);
        MaterialDialog dialog = builder.build();
        View dialogView = dialog.getCustomView();
        RecyclerView recyclerView = dialogView.findViewById(R.id.winnerRecyclerView);
        Button edit = dialogView.findViewById(R.id.edit);
        Button submit = dialogView.findViewById(R.id.submit);
        TextView header = dialogView.findViewById(R.id.header);
        header.setText(headerText);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        // The preview lists the given matches in the order passed in, each with its max weight.
        recyclerView.setAdapter(new ScorePreviewAdapter(matches));
        // Edit only closes the dialog, returning to the score table with no changes.
        edit.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            dialog.dismiss();
            // Submit closes the preview first, then starts the save with the same flag and list.
            submitResult(isWinner, matches);
        });
        dialog.show();

    }

    public final void submitResult(boolean isWinner, List<Matches> matches) {
        // The pool is marked ended before any network call. A failed save therefore leaves it
        // ended in memory, and it goes to the server with the next organizedMatches save.
        selectedPool.setEnded(true);
        // The loading dialog stays open until a callback below dismisses it through the dialog
        // getters.
        dialogHelper.showLoadingDialog("Submitting result...", false);
        if (organizedMatches != null) {
            // Streaming is turned off before the result is saved. It happens only when
            // organizedMatches exists.
            super.setStreaming(false);
            if (isWinner) {
                if (matches != null) {
                    // The winner is the row at selectedIndex. With the default 0 and no selection
                    // made, the first match in the list wins.
                    Matches winnerMatch = matches.get(selectedIndex);
                    SportsApiCalls.saveGroupMatches(currentTournament.getTournamentId(),
                            organizedMatches, new ResponseListener() {
                                @Override
                                public void onSuccess(JsonObject response) {
                                    if (response.has("statusDetails")) {
                                        int code = UiHelper.getNestedJsonInt(response, "statusDetails", "code");
                                        String value = UiHelper.getNestedJsonString(response,
                                                "statusDetails", "value");
                                        // The winner is recorded only when the status code is 200
                                        // and the value equals "success", ignoring case. Any other
                                        // reply closes the loading dialog.
                                        if (code == 200 && value.equalsIgnoreCase("success")) {
                                            // On success the winner's player id is set on the
                                            // tournament, and a key is built from the tournament
                                            // key, a "-" separator and the player id.
                                            currentTournament.setTournamentWinnerId(winnerMatch.getPlayerId());
                                            StringBuilder stringBuilder = new StringBuilder();
                                            UiHelper.appendTournamentKey(currentTournament, stringBuilder, "-");
                                            stringBuilder.append(winnerMatch.getPlayerId());
                                            currentTournament.getCreatedBy();
                                            // The winner is declared through the controller with
                                            // the player id and the key just built.
                                            scoreManager.declareWinner(winnerMatch.getPlayerId(),
                                                    stringBuilder.toString()
                                            );
                                            // The tournament is saved only after the group matches
                                            // were saved successfully. The activity closes only
                                            // once this second save succeeds; its failure closes
                                            // the loading dialog.
                                            SportsApiCalls.saveTournament(currentTournament, new ResponseListener() {
                                                @Override
                                                public void onSuccess(JsonObject response) {
                                                    // The loading dialog closes and the screen finishes
                                                    // only after both saves succeed.
                                                    getWinnerSubmitDialog(UpdateTT4D101ScoreActivity.this).dismiss();
                                                    finish();
                                                }

                                                @Override
                                                public void onFailure(Throwable e) {
                                                    // The save failed: the loading dialog closes and the
                                                    // screen stays open so the submit can be retried.
                                                    getWinnerErrorDialog(UpdateTT4D101ScoreActivity.this).dismiss();
                                                }
                                            });
                                            return;
                                        }
                                    }
                                    // Reached when statusDetails is missing or does not report 200
                                    // with "success"; the loading dialog closes and the screen
                                    // stays.
                                    getWinnerErrorDialog(UpdateTT4D101ScoreActivity.this).dismiss();
                                }

                                @Override
                                public void onFailure(Throwable e) {
                                    getWinnerErrorDialog(UpdateTT4D101ScoreActivity.this).dismiss();
                                }
                            });
                }

            } else {
                // For a plain score submit only organizedMatches is saved. Here statusDetails is
                // read directly from the response rather than through UiHelper.
                SportsApiCalls.saveGroupMatches(currentTournament.getTournamentId(),
                        organizedMatches, new ResponseListener() {
                            @Override
                            public void onSuccess(JsonObject response) {
                                if (response.has("statusDetails")) {
                                    int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                                    String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
                                    // Only code 200 with value "success", in any letter case,
                                    // closes the screen. Any other reply just closes the loading
                                    // dialog.
                                    if (code == 200 && value.equalsIgnoreCase("success")) {
                                        getScoreSubmitDialog(UpdateTT4D101ScoreActivity.this).dismiss();
                                        finish();
                                        return;
                                    }
                                }
                                getScoreErrorDialog(UpdateTT4D101ScoreActivity.this).dismiss();
                            }

                            @Override
                            public void onFailure(Throwable e) {
                                getScoreErrorDialog(UpdateTT4D101ScoreActivity.this).dismiss();
                            }
                        });
            }
        }
    }

    /**
     * Start/Stop Broad Cast
     *
     * @param view
     */
    @OnClick(R.id._start_stop_broadcast)
    public void startBroadcast(View view) {
        // The inherited toggle runs first. The tournament and pool are then handed to the
        // inherited broadcast fields, and streaming is set to the opposite of the inherited paused
        // flag.
        super.toggle(view);
        tournament = currentTournament;
        pool = selectedPool;
        setStreaming(!paused);
    }

    /**
     * Closes the given dialog and submits the matches as a winner result.
     */
    public void onWinnerConfirmed(MaterialDialog dialog, List<Matches> matches, View view) {
        dialog.dismiss();
        submitResult(true, matches);
    }

    /**
     * Saves organizedMatches with the attempt count just set on the pool. Reached from the attempt
     * dialog's Ok button.
     */
    public void verifySubmission() {
        if (organizedMatches != null) {
            SportsApiCalls.saveGroupMatches(currentTournament.getTournamentId(),
                    organizedMatches, new ResponseListener() {
                        @Override
                        public void onSuccess(JsonObject response) {
                            if (response.has("statusDetails")) {
                                int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                                String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
                                if (code == 200) {
                                    value.equalsIgnoreCase("success");
                                }
                            }
                        }

                        @Override
                        public void onFailure(Throwable e) {
                        }
                    });
        }
    }

    /**
     * d101 each attempt click handling
     *
     * @param attemptEdit
     * @param attempt
     * @param matches
     */
    public void showWeightPicker(EditText attemptEdit, int attempt, Matches matches) {
        // Modal picker for one attempt of one player: Ok records a weight, Disqualify records a
        // disqualified attempt, Cancel records nothing.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.customView(R.layout.weight_picker_view, true);
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);

        MaterialDialog dialog = builder.build();
        View view = dialog.getCustomView();
        NumberPicker kgNumberPicker = view.findViewById(R.id.kgPicker);
        NumberPicker gramNumberPicker = view.findViewById(R.id.gramPicker);
        Button cancelButton = view.findViewById(R.id.Cancel);
        Button okButton = view.findViewById(R.id.Ok);
        Button disqualifyButton = view.findViewById(R.id.disqualify);
        TextView header = view.findViewById(R.id.header);
        header.setText("Weight Picker");
        // Kilograms range from 0 to 200. The gram picker range and the starting kilogram value are
        // set through UiHelper.
        kgNumberPicker.setMinValue(0);
        kgNumberPicker.setMaxValue(200);
        UiHelper.setPickerRange(kgNumberPicker, 50, gramNumberPicker, 0, 999);
        // Grams start at 0, so a plain kilogram choice gives a whole weight such as 60.0.
        gramNumberPicker.setValue(0);
        cancelButton.setOnClickListener(v -> {
            dialog.dismiss();
        });

        okButton.setOnClickListener(v -> {
            dialog.dismiss();
            // Focus is cleared before the values are read, so a number being typed into a picker
            // is committed first.
            kgNumberPicker.clearFocus();
            gramNumberPicker.clearFocus();
            // Restores normal styling, in case the cell showed the red Disqualify style before.
            attemptEdit.setTextColor(getResources().getColor(R.color.black));
            attemptEdit.setTextSize(14f);
            // The weight is the kilograms plus the grams in thousandths: 60 kg and 5 g is 60.005.
            double weight = (kgNumberPicker.getValue() * 1000 + gramNumberPicker.getValue()) / 1000.0;
            attemptEdit.setText(weight + " Kg");
            // Passes weight with isDisqualified false; the same attempt number replaces any
            // earlier entry for that attempt.
            recordAttempt(matches, attempt, weight, false);
        });

        // A disqualification is stored as weight 0.0, so it never raises the max above a valid
        // lift; if every attempt is disqualified the max is 0.0.
        disqualifyButton.setOnClickListener(v -> {
            dialog.dismiss();
            attemptEdit.setText("Disqualify");
            attemptEdit.setTextSize(12f);
            attemptEdit.setTextColor(getResources().getColor(R.color.googleLogoRed));
            recordAttempt(matches, attempt, 0.0, true);
        });
        dialog.show();
    }

    /**
     * Stores one attempt result on the player's card, recomputes the max weight, advances the
     * player's unlock index and saves organizedMatches. Called from both the Ok and Disqualify
     * buttons of showWeightPicker.
     */
    public void recordAttempt(Matches matches, int attempt, double weight, boolean isDisqualified) {
        Points points = new Points();
        points.setAttempt(attempt);
        points.setDisqualified(isDisqualified);
        points.setWeightLifted(weight);
        // A match with no card gets a new one here, attached to the match at the end.
        D101ScoreCard d101ScoreCard = matches.getD101ScoreCard();
        if (matches.getD101ScoreCard() == null)
            d101ScoreCard = new D101ScoreCard();
        List<Points> pointsList = d101ScoreCard.getPoints();
        if (pointsList != null) {
            if (!pointsList.isEmpty()) {
                // An existing entry with the same attempt number is removed and the new one
                // appended, so re-entering attempt 2 replaces it instead of adding a duplicate.
                // New entries go to the end; the table sorts them when it shows them.
                Points existingPoints = null;
                for (Points mPoints : pointsList) {
                    if (mPoints.getAttempt() == attempt) {
                        existingPoints = mPoints;
                        break;
                    }
                }
                if (existingPoints != null) {
                    pointsList.remove(existingPoints);
                }
                pointsList.add(points);
            } else {
                // When the stored list is empty, a new list is used, and the max weight is set by
                // the recompute below.
                pointsList = new ArrayList<>();
                pointsList.add(points);
            }
        } else {
            pointsList = new ArrayList<>();
            pointsList.add(points);
            // The first ever entry sets the max directly; the recompute below gives the same
            // value.
            d101ScoreCard.setMaxWeightLifted(points.getWeightLifted());
        }
        // The max covers every entry on the card, so replacing an earlier higher weight with a
        // lower one can lower the max.
        if (pointsList.size() > 0) {
            double[] weightArray = new double[pointsList.size()];
            for (int i = 0; i < pointsList.size(); i++) {
                weightArray[i] = pointsList.get(i).getWeightLifted();
            }
            // The max is the highest weight over all entries. For
            // example, entries of 60.5, 0.0 (disqualified) and 62.0 give 62.0.
            d101ScoreCard.setMaxWeightLifted(AppUtils.sortAndGetMax(weightArray, weightArray.length));
        }
        // The rebuilt list is set back on the card, because it may be a new list when the card had
        // none or an empty one.
        d101ScoreCard.setPoints(pointsList);
        matches.setD101ScoreCard(d101ScoreCard);

        // Each recording moves the index up by one, stopping at attempts - 1. With 3 attempts,
        // index 0 becomes 1 and then 2, unlocking cells 2 and 3; re-entering attempt 1 also moves
        // it up.
        if ((matches.getIndex() + 1) < attempts)
            matches.setIndex(matches.getIndex() + 1);
        // Every single attempt is saved at once by sending the whole organizedMatches. The reply
        // is ignored, so a failure leaves the value only in memory until the next save.
        SportsApiCalls.saveGroupMatches(currentTournament.getTournamentId(),
                organizedMatches, new ResponseListener() {
                    @Override
                    public void onSuccess(JsonObject response) {
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                });
    }

    /*Score table: a header row followed by one row of attempts per player*/
    public class ScoreTableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Player matches shown below the header row; row n maps to matches.get(n - 1).
         */
        public List<Matches> matches;
        /**
         * Number of attempt columns. It is fixed for the adapter's lifetime, so a recycled holder
         * never has to make a hidden column visible again.
         */
        public int attemptCount;

        public ScoreTableAdapter(List<Matches> matches, Context context, int attemptCount) {
            this.matches = matches;
            this.attemptCount = attemptCount;
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // View type 1 is the header, from getItemViewType for position 0; type 2 is a player
            // row.
            if (viewType == 1) {
                View headerView = UiHelper.inflateViewWithAttach(parent, R.layout.table_header_view_tt4, parent, false);
                return new HeaderViewHolder(headerView);
            } else if (viewType == 2) {
                View attemptView = UiHelper.inflateViewWithAttach(parent, R.layout.table_view_d101_tt4, parent, false);
                return new AttemptViewHolder(attemptView);
            }
            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Position 0 is always the header. Columns above attemptCount are hidden, so 4 hides
            // columns 5 to 7 and 7 hides none.
            if (position == 0) {
                HeaderViewHolder viewHolder_fab = (HeaderViewHolder) holder;
                if (attemptCount == 3) {
                    viewHolder_fab.attempt4Layout.setVisibility(View.GONE);
                    viewHolder_fab.attempt5Layout.setVisibility(View.GONE);
                    viewHolder_fab.attempt6Layout.setVisibility(View.GONE);
                    viewHolder_fab.attempt7Layout.setVisibility(View.GONE);

                } else if (attemptCount == 4) {
                    viewHolder_fab.attempt5Layout.setVisibility(View.GONE);
                    viewHolder_fab.attempt6Layout.setVisibility(View.GONE);
                    viewHolder_fab.attempt7Layout.setVisibility(View.GONE);

                } else if (attemptCount == 5) {
                    viewHolder_fab.attempt6Layout.setVisibility(View.GONE);
                    viewHolder_fab.attempt7Layout.setVisibility(View.GONE);

                } else if (attemptCount == 6) {
                    viewHolder_fab.attempt7Layout.setVisibility(View.GONE);

                }
            } else {
                Matches match = matches.get(position - 1);
                AttemptViewHolder attemptViewHolder = (AttemptViewHolder) holder;
                // Key listeners are removed so no text can be typed; values change only through
                // the weight picker.
                attemptViewHolder.attempt1Edit.setKeyListener(null);
                attemptViewHolder.attempt2Edit.setKeyListener(null);
                attemptViewHolder.attempt3Edit.setKeyListener(null);
                attemptViewHolder.attempt4Edit.setKeyListener(null);
                attemptViewHolder.attempt5Edit.setKeyListener(null);
                attemptViewHolder.attempt6Edit.setKeyListener(null);
                attemptViewHolder.attempt7Edit.setKeyListener(null);

                if (attemptCount == 3) {
                    attemptViewHolder.attempt4Layout.setVisibility(View.GONE);
                    attemptViewHolder.attempt5Layout.setVisibility(View.GONE);
                    attemptViewHolder.attempt6Layout.setVisibility(View.GONE);
                    attemptViewHolder.attempt7Layout.setVisibility(View.GONE);


                } else if (attemptCount == 4) {
                    attemptViewHolder.attempt5Layout.setVisibility(View.GONE);
                    attemptViewHolder.attempt6Layout.setVisibility(View.GONE);
                    attemptViewHolder.attempt7Layout.setVisibility(View.GONE);


                } else if (attemptCount == 5) {
                    attemptViewHolder.attempt6Layout.setVisibility(View.GONE);
                    attemptViewHolder.attempt7Layout.setVisibility(View.GONE);

                } else if (attemptCount == 6) {
                    attemptViewHolder.attempt7Layout.setVisibility(View.GONE);

                }

                // Each cell opens the picker for its own attempt number, but only once the match's
                // index has unlocked it.
                attemptViewHolder.attempt1Edit.setOnClickListener(v -> {
                    attemptViewHolder.onAttempt1Click(match, v);
                });
                attemptViewHolder.attempt2Edit.setOnClickListener(v -> {
                    attemptViewHolder.onAttempt2Click(match, v);
                });
                attemptViewHolder.attempt3Edit.setOnClickListener(v -> {
                    attemptViewHolder.onAttempt3Click(match, v);
                });
                attemptViewHolder.attempt4Edit.setOnClickListener(v -> {
                    attemptViewHolder.onAttempt4Click(match, v);
                });
                attemptViewHolder.attempt5Edit.setOnClickListener(v -> {
                    attemptViewHolder.onAttempt5Click(match, v);
                });
                attemptViewHolder.attempt6Edit.setOnClickListener(v -> {
                    attemptViewHolder.onAttempt6Click(match, v);
                });
                attemptViewHolder.attempt7Edit.setOnClickListener(v -> {
                    attemptViewHolder.onAttempt7Click(match, v);
                });

                if (match.getPlayerId() != null) {
                    bindUserAvatar(getActivity(), attemptViewHolder.nameView, match.getPlayerId());
                }
                // All cells are cleared before filling, because a recycled holder may still show
                // the previous player's weights.
                attemptViewHolder.attempt1Edit.setText("");
                attemptViewHolder.attempt2Edit.setText("");
                attemptViewHolder.attempt3Edit.setText("");
                attemptViewHolder.attempt4Edit.setText("");
                attemptViewHolder.attempt5Edit.setText("");
                attemptViewHolder.attempt6Edit.setText("");
                attemptViewHolder.attempt7Edit.setText("");
                if (match.getD101ScoreCard() != null) {
                    List<Points> points = match.getD101ScoreCard().getPoints();
                    if (points != null) {
                        // Points are sorted in place on the stored card, and each entry fills the
                        // cell of its attempt number; numbers outside 1 to 7 fill nothing.
                        Collections.sort(points);
                        if (!points.isEmpty()) {
                            for (Points mPoints : points) {
                                if (mPoints.getAttempt() == 1) {
                                    displayAttempt(attemptViewHolder.attempt1Edit, mPoints);
                                }
                                if (mPoints.getAttempt() == 2) {
                                    displayAttempt(attemptViewHolder.attempt2Edit, mPoints);
                                }
                                if (mPoints.getAttempt() == 3) {
                                    displayAttempt(attemptViewHolder.attempt3Edit, mPoints);
                                }
                                if (mPoints.getAttempt() == 4) {
                                    displayAttempt(attemptViewHolder.attempt4Edit, mPoints);
                                }
                                if (mPoints.getAttempt() == 5) {
                                    displayAttempt(attemptViewHolder.attempt5Edit, mPoints);
                                }
                                if (mPoints.getAttempt() == 6) {
                                    displayAttempt(attemptViewHolder.attempt6Edit, mPoints);
                                }
                                if (mPoints.getAttempt() == 7) {
                                    displayAttempt(attemptViewHolder.attempt7Edit, mPoints);
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * Uses the same styles as the picker buttons, so stored and freshly entered values look
         * alike: red, 12sp "Disqualify", or black 14sp "60.5 Kg".
         */
        public void displayAttempt(EditText attemptView, Points points) {
            if (points.isDisqualified()) {
                attemptView.setText("Disqualify");
                attemptView.setTextSize(12f);
                attemptView.setTextColor(getResources().getColor(R.color.googleLogoRed));
            } else {
                attemptView.setTextColor(getResources().getColor(R.color.black));
                attemptView.setTextSize(14f);
                attemptView.setText(points.getWeightLifted() + " Kg");
            }
        }

        @Override
        public int getItemCount() {
            // One extra row for the header; a pool without a match list shows the header alone.
            return (matches == null ? 0 : matches.size()) + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // Only the first row is the header; all others are attempt rows.
            if (position == 0) {
                return 1;
            }
            return 2;

        }

        /**
         * Gives the inner adapter the enclosing activity for the static bindUserAvatar call.
         */
        private UpdateTT4D101ScoreActivity getActivity() {
            return UpdateTT4D101ScoreActivity.this;
        }

        /**
         * Holds the header labels and the attempt column containers, whose visibility follows
         * attemptCount.
         */
        public class HeaderViewHolder extends RecyclerView.ViewHolder {
            public TextView headerLabel;
            public TextView attempt1Label;
            public TextView attempt2Label;
            public TextView attempt3Label;
            public TextView attempt4Label;
            public TextView attempt5Label;
            public TextView attempt6Label;
            public TextView attempt7Label;
            public RelativeLayout attempt1Layout;
            public RelativeLayout attempt2Layout;
            public RelativeLayout attempt3Layout;
            public RelativeLayout attempt4Layout;
            public RelativeLayout attempt5Layout;
            public RelativeLayout attempt6Layout;
            public RelativeLayout attempt7Layout;


            public HeaderViewHolder(View itemView) {
                super(itemView);
                headerLabel = itemView.findViewById(R.id.headerLabel);
                attempt1Label = itemView.findViewById(R.id.attempt1);
                attempt2Label = itemView.findViewById(R.id.attempt2);
                attempt3Label = itemView.findViewById(R.id.attempt3);
                attempt4Label = itemView.findViewById(R.id.attempt4);
                attempt5Label = itemView.findViewById(R.id.attempt5);
                attempt6Label = itemView.findViewById(R.id.attempt6);
                attempt7Label = itemView.findViewById(R.id.attempt7);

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
         * Holds the name, the seven attempt cells and their containers. The click handlers below
         * open the picker only for unlocked attempts.
         */
        public class AttemptViewHolder extends RecyclerView.ViewHolder {
            public TextView nameView;
            public EditText attempt1Edit;
            public EditText attempt2Edit;
            public EditText attempt3Edit;
            public EditText attempt4Edit;
            public EditText attempt5Edit;
            public EditText attempt6Edit;
            public EditText attempt7Edit;
            public RelativeLayout attempt1Layout;
            public RelativeLayout attempt2Layout;
            public RelativeLayout attempt3Layout;
            public RelativeLayout attempt4Layout;
            public RelativeLayout attempt5Layout;
            public RelativeLayout attempt6Layout;
            public RelativeLayout attempt7Layout;

            public AttemptViewHolder(View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.playerName);
                attempt1Edit = itemView.findViewById(R.id.attempt1);
                attempt2Edit = itemView.findViewById(R.id.attempt2);
                attempt3Edit = itemView.findViewById(R.id.attempt3);
                attempt4Edit = itemView.findViewById(R.id.attempt4);
                attempt5Edit = itemView.findViewById(R.id.attempt5);
                attempt6Edit = itemView.findViewById(R.id.attempt6);
                attempt7Edit = itemView.findViewById(R.id.attempt7);
                attempt1Layout = itemView.findViewById(R.id.attempt1Rl);
                attempt2Layout = itemView.findViewById(R.id.attempt2Rl);
                attempt3Layout = itemView.findViewById(R.id.attempt3Rl);
                attempt4Layout = itemView.findViewById(R.id.attempt4Rl);
                attempt5Layout = itemView.findViewById(R.id.attempt5Rl);
                attempt6Layout = itemView.findViewById(R.id.attempt6Rl);
                attempt7Layout = itemView.findViewById(R.id.attempt7Rl);
            }

            /**
             * The first attempt is always open for entry.
             */
            public void onAttempt1Click(Matches match, View view) {
                showWeightPicker(attempt1Edit, 1, match);
            }

            public void onAttempt2Click(Matches match, View view) {
                // Attempt 2 opens only after at least one entry has raised the index above 0; in
                // general attempt n needs an index above n - 2.
                if (match.getIndex() > 0)
                    showWeightPicker(attempt2Edit, 2, match);
            }

            public void onAttempt3Click(Matches match, View view) {
                if (match.getIndex() > 1)
                    showWeightPicker(attempt3Edit, 3, match);

            }

            public void onAttempt4Click(Matches match, View view) {
                if (match.getIndex() > 2)
                    showWeightPicker(attempt4Edit, 4, match);
            }

            public void onAttempt5Click(Matches match, View view) {
                if (match.getIndex() > 3)
                    showWeightPicker(attempt5Edit, 5, match);
            }

            public void onAttempt6Click(Matches match, View view) {
                if (match.getIndex() > 4)
                    showWeightPicker(attempt6Edit, 6, match);
            }

            public void onAttempt7Click(Matches match, View view) {
                if (match.getIndex() > 5)
                    showWeightPicker(attempt7Edit, 7, match);
            }


        }
    }

    /**
     * Rows for the preview and winner dialog: a numbered badge, the player name and the max
     * weight.
     */
    public class ScorePreviewAdapter extends RecyclerView.Adapter {
        public List<Matches> matches;

        public ScorePreviewAdapter(List<Matches> matches) {
            this.matches = matches;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates the row without attaching it to the parent; the RecyclerView attaches it
            // itself.
            View view = UiHelper.inflateViewNoAttach(parent, R.layout.score_preview_d101_tt4, null);
            return new PreviewViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PreviewViewHolder viewHolder_fab = (PreviewViewHolder) holder;
            Matches match = matches.get(position);
            // numbered grey badge for the row
            TextDrawable.IShapeBuilder shapeBuilder = TextDrawable.builder();
            viewHolder_fab.numberView.setImageDrawable(
                    shapeBuilder.buildRound(String.valueOf(position + 1), Color.GRAY));
            bindUserAvatar(UpdateTT4D101ScoreActivity.this, viewHolder_fab.nameView, match.getPlayerId());
            D101ScoreCard d101ScoreCard = match.getD101ScoreCard();
            // The score line is written only when the match has a card, e.g. "Score - 62.0 KG".
            if (d101ScoreCard != null) {
                viewHolder_fab.scoreView.setText(UiHelper.newBuilderWithString("Score - ")
                        .append(d101ScoreCard.getMaxWeightLifted()).append(" KG").toString());
            }
        }

        @Override
        public int getItemCount() {
            return matches.size();
        }

        public class PreviewViewHolder extends RecyclerView.ViewHolder {
            public TextView nameView;
            public TextView scoreView;
            public ImageView numberView;

            public PreviewViewHolder(View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.playerName);
                scoreView = itemView.findViewById(R.id.playerScore);
                numberView = itemView.findViewById(R.id.number);

            }
        }
    }

    /**
     * Single-choice winner list. Tapping a row stores its position in the activity's
     * selectedIndex, which submitResult later reads.
     */
    public class WinnerSelectionAdapter extends RecyclerView.Adapter {
        public List<Matches> matches;

        public WinnerSelectionAdapter(List<Matches> matches) {
            this.matches = matches;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = UiHelper.inflateViewNoAttach(parent, R.layout.tt4_winner_selection, null);
            return new WinnerViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            WinnerViewHolder mViewHolder = (WinnerViewHolder) holder;
            Matches matches = this.matches.get(position);
            bindUserAvatar(UpdateTT4D101ScoreActivity.this, mViewHolder.nameView, matches.getPlayerId());
            // numbered grey badge for the row
            TextDrawable.IShapeBuilder shapeBuilder = TextDrawable.builder();
            mViewHolder.numberView.setImageDrawable(
                    shapeBuilder.buildRound(String.valueOf(position + 1), Color.GRAY));
            D101ScoreCard d101ScoreCard = matches.getD101ScoreCard();
            if (d101ScoreCard != null) {
                mViewHolder.scoreView.setText(UiHelper.newBuilderWithString("Score - ")
                        .append(d101ScoreCard.getMaxWeightLifted()).append(" ").toString());
            }
            // Only the row at selectedIndex shows a checked box; every other row hides its box.
            if (selectedIndex == position) {
                mViewHolder.checkBox.setChecked(true, true);
                mViewHolder.checkBox.setVisibility(View.VISIBLE);
            } else {
                mViewHolder.checkBox.setChecked(false, true);
                mViewHolder.checkBox.setVisibility(View.GONE);
            }
            // The tapped position is saved, and the whole list is rebound so the earlier selection
            // loses its check.
            mViewHolder.winnerLayout.setOnClickListener(v -> {
                selectedIndex = position;
                mViewHolder.checkBox.setChecked(true);
                mViewHolder.checkBox.setVisibility(View.VISIBLE);
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return matches.size();
        }

        /**
         * Holds the badge, name, score, check box and the tappable row layout.
         */
        public class WinnerViewHolder extends RecyclerView.ViewHolder {
            public TextView nameView;
            public TextView scoreView;
            public ImageView numberView;
            public SmoothCheckBox checkBox;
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

}
