/*
 * Lets a scorer record the weight lifted on each attempt by every player in one pool of a
 * tournament stage, and sends the tournament's organizedMatches object to the server after each
 * entry. onCreate reads the tournament, users and organized matches from intent extras and picks
 * the pool from matchType and poolNo. It then either asks for the attempt count, when the pool has
 * none, or builds the score table straight away. Tapping an attempt cell opens a weight picker,
 * whose result goes through recordAttempt to update the player's score card and unlock the next
 * attempt. The fields selectedPool, organizedMatches and attempts are shared by every step, and
 * the pool is ended through showWinnerConfirmation and submitResult.
 */
package com.caltazo.ssp.scoring.tournaments.demos.update;

import android.annotation.SuppressLint;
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.refactor.library.SmoothCheckBox;

import com.google.gson.Gson;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.matches.tt4.Matches;
import com.caltazo.ssp.models.tournaments.matches.tt4.OrganizedMatches;
import com.caltazo.ssp.models.tournaments.matches.tt4.Pool;
import com.caltazo.ssp.models.tournaments.matches.tt4.scores.d101.D101ScoreCard;
import com.caltazo.ssp.models.tournaments.matches.tt4.scores.d101.Points;
import com.caltazo.ssp.models.users.User;

import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.ui.util.UiHelper;
import app.util.AppUtils;
import app.broadcast.player.BroadcastActivity;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Members such as context, dialogHelper, idle, pool, tournaments, toggle and startOrStopBroadcast
 * are not declared here, so they come from BroadcastActivity. The broadcast button and
 * submitResult both drive that inherited broadcast state.
 */
public class DUpdateTT4D101ScoreActivity extends BroadcastActivity {

    /**
     * Holds one header row plus one row per player. It is made visible only at the point where a
     * TableAdapter with a known attempt count is attached to it.
     */
    @BindView(R.id._d101RecycleView)
    public RecyclerView _d101RecycleView;

    /**
     * Starts as the list returned by UiHelper. Once a pool is found it is replaced by that pool's
     * own match list, so each row edits a Matches object of the selected pool.
     */
    public List<Matches> matchList;
    public Tournaments tournament;
    /**
     * Stage code read from the extras. Bundle.getInt returns 0 when the key is absent, and 0
     * matches none of the stage branches, so no pool is selected and no table is built.
     */
    public int matchType;
    /**
     * Number of attempt columns, from 3 to 7 once set. It also caps how far recordAttempt advances
     * a player's index, which is why recordAttempt reads it as this.attempts past its own
     * parameter of the same name.
     */
    public int attempts;
    /**
     * The full stage structure for the tournament. Every save, whether from refreshScores,
     * recordAttempt or submitResult, sends this whole object rather than just the changed pool.
     */
    public OrganizedMatches organizedMatches;
    /**
     * Pool number compared against getPoolNo in the pool, quarter final and semi final lists. It
     * is ignored for the finals, which hold a single pool.
     */
    public int poolNo;
    /**
     * Looked up by setPlayerName, which matches each player id against a user's contact number to
     * show the name.
     */
    public List<User> users;

    /**
     * Pool being scored. The lookup loops assign each entry before comparing it, so when no pool
     * number matches, this holds the last pool of the list. It stays null only when the list is
     * empty or missing, or the stage code is unknown.
     */
    public Pool selectedPool;

    @BindView(R.id._endEvent)
    public Button _endEvent;

    /**
     * Every later step reads the fields set here: pool selection, the attempt-count dialog and
     * creation of the table adapter.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_update_tt4_d101_score);
        ButterKnife.bind(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        _d101RecycleView.setLayoutManager(layoutManager);
        // The list assigned here is cleared just below. It stays the table's list only if no pool
        // is selected.
        matchList = UiHelper.setRecyclerFixedSize(_d101RecycleView, true);

        if (getIntent() != null) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                Gson gson = new Gson();
                String tournamentString = extras.getString("tournament");
                tournament = gson.fromJson(tournamentString, Tournaments.class);

                String usersList = extras.getString("users");
                // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
                // User objects rather than untyped maps.
                Type userListType = new com.google.gson.reflect.TypeToken<List<User>>() {
                }.getType();
                users = gson.fromJson(usersList, userListType);

                String teamList = extras.getString("teams");
                Type teamListType = new com.google.gson.reflect.TypeToken<List<Team>>() {
                }.getType();
                List<Team> teams = gson.fromJson(teamList, teamListType);

                String orgMatchJson = extras.getString("tt4Matches");
                organizedMatches = gson.fromJson(orgMatchJson, OrganizedMatches.class);
                matchType = extras.getInt("matchType");
                String poolUUID = extras.getString("poolId");
                poolNo = extras.getInt("poolNo");


                matchList.clear();
                if (organizedMatches != null) {
                    ArrayList<String> playerIds = new ArrayList<>();
                    // -2: pool matches, 1: quarter finals, 2: semi finals, -3: finals
                    if (matchType == -2) {
                        // Stops at the first pool whose number equals poolNo. The same scan is
                        // repeated for quarter and semi finals.
                        List<Pool> tt4Matches = organizedMatches.getTt4Matches();
                        if (tt4Matches != null) {
                            for (int i = 0; i < tt4Matches.size(); i++) {
                                selectedPool = tt4Matches.get(i);
                                if (poolNo == (selectedPool.getPoolNo())) {
                                    break;
                                }
                            }
                        }
                    } else if (matchType == 1) {
                        List<Pool> quarterFinals = organizedMatches.getQuarterFinalList();
                        if (quarterFinals != null) {
                            for (int i = 0; i < quarterFinals.size(); i++) {
                                selectedPool = quarterFinals.get(i);
                                if (poolNo == (selectedPool.getPoolNo())) {
                                    break;
                                }
                            }
                        }
                    } else if (matchType == 2) {
                        List<Pool> semiFinals = organizedMatches.getSemiFinalList();
                        if (semiFinals != null) {
                            for (int i = 0; i < semiFinals.size(); i++) {
                                selectedPool = semiFinals.get(i);
                                if (poolNo == (selectedPool.getPoolNo())) {
                                    break;
                                }
                            }
                        }
                    } else if (matchType == -3) {
                        // Finals are a single pool, so poolNo plays no part here.
                        selectedPool = organizedMatches.getFinals();
                    }

                    // Without a pool nothing is shown and the recycler keeps the visibility set in
                    // its layout.
                    if (selectedPool != null) {
                        matchList = selectedPool.getMatchesList();
                        if (matchList != null && !matchList.isEmpty()) {
                            for (Matches matches : matchList) {
                                playerIds.add(matches.getPlayerId());
                            }
                        }

                        // A stored count skips the dialog and goes straight to building the
                        // adapter in the else branch.
                        attempts = selectedPool.getAttempts();
                        if (attempts == 0) {
                            // No attempt count stored yet: ask the scorer for it
                            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
                            builder.customView(R.layout.no_of_set_selection, true);
                            builder.cancelable(false);
                            builder.canceledOnTouchOutside(false);
                            MaterialDialog dialog = builder.build();

                            View root = dialog.getCustomView();
                            RadioGroup hGroup = root.findViewById(R.id.hRadioGroup);
                            RadioGroup vGroup = root.findViewById(R.id.vRadioGroup);
                            RadioButton vButton1 = root.findViewById(R.id.vRadioOption1);
                            RadioButton vButton2 = root.findViewById(R.id.vRadioOption2);
                            RadioButton vButton3 = root.findViewById(R.id.vRadioOption3);
                            RadioButton vButton4 = root.findViewById(R.id.vRadioOption4);
                            RadioButton vButton5 = root.findViewById(R.id.vRadioOption5);
                            Button cancel = root.findViewById(R.id.Cancel);
                            Button submit = root.findViewById(R.id.Ok);
                            TextView sHeader = root.findViewById(R.id.header);
                            sHeader.setText("No. of Attempts");

                            // The shared chooser layout has a horizontal and a vertical group.
                            // Only the vertical group with five options is used here.
                            vGroup.setVisibility(View.VISIBLE);
                            hGroup.setVisibility(View.GONE);

                            vButton1.setText("3 Attempts");
                            vButton2.setText("4 Attempts");
                            vButton3.setText("5 Attempts");
                            vButton4.setText("6 Attempts");
                            vButton5.setText("7 Attempts");

                            // Preset to the first option's value, so pressing OK without touching
                            // the group gives 3 attempts.
                            attempts = 3;

                            // Option n maps to n + 2 attempts; for example option 3 gives 5. The
                            // count is read from the group's checked id rather than from the
                            // button text.
                            vGroup.setOnCheckedChangeListener((radioGroup, i) -> {
                                RadioButton radioButton = radioGroup.findViewById(i);

                                boolean isChecked = radioButton.isChecked();

                                if (isChecked) {
                                    if (i == R.id.vRadioOption1) {
                                        attempts = 3;
                                    } else if (i == R.id.vRadioOption2) {
                                        attempts = 4;
                                    } else if (i == R.id.vRadioOption3) {
                                        attempts = 5;
                                    } else if (i == R.id.vRadioOption4) {
                                        attempts = 6;
                                    } else if (i == R.id.vRadioOption5) {
                                        attempts = 7;
                                    }
                                }

                            });

                            // Without an attempt count the table cannot be laid out, so cancelling
                            // ends the activity.
                            cancel.setOnClickListener(v -> {
                                dialog.dismiss();
                                finish();
                            });

                            // The adapter is created only after a count is chosen, because both
                            // the header and the row cells hide the columns beyond it.
                            submit.setOnClickListener(v -> {
                                dialog.dismiss();
                                _d101RecycleView.setVisibility(View.VISIBLE);
                                RecyclerView.Adapter adapter = new TableAdapter(matchList, context, attempts);
                                _d101RecycleView.setAdapter(adapter);

                                // The count is stored on the pool before the upload, so the upload
                                // carries it. A later open that reads a non-zero count then skips
                                // this dialog.
                                selectedPool.setAttempts(attempts);
                                refreshScores();
                            });

                            dialog.show();
                        } else {
                            // Here the stored count is used directly. Nested scrolling is disabled
                            // only on this path.
                            _d101RecycleView.setVisibility(View.VISIBLE);
                            RecyclerView.Adapter adapter = new TableAdapter(matchList, context, attempts);
                            adapter.notifyDataSetChanged();
                            _d101RecycleView.setNestedScrollingEnabled(false);
                            _d101RecycleView.setAdapter(adapter);
                        }
                    }
                }
            }
        }
    }

    /**
     * Uploads organizedMatches under the tournament id. The reply's statusDetails is read, but
     * neither reply changes the screen. It needs tournament to be non-null whenever
     * organizedMatches is.
     */
    public void refreshScores() {
        if (organizedMatches != null) {
            SportsApiCalls.createGroupMatches(tournament.getTournamentId(), organizedMatches, new ResponseListener() {
                @Override
                public void onSuccess(JsonObject jsonObject) {
                    if (jsonObject.has("statusDetails")) {
                        int code = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
                        String value = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
                        if (code == 200) {
                            if (value.equalsIgnoreCase("success")) {
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Throwable throwable) {

                }
            });
        }
    }

    /**
     * Opens a kilogram and gram picker for one attempt cell of one player. OK writes the weight
     * into the cell and records it. Disqualify writes the label and records a zero weight with the
     * flag set. Cancel closes the dialog and records nothing.
     */
    public void showWeightPicker(EditText editText, int attempt, Matches matches) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.customView(R.layout.weight_picker_view, true);
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);
        MaterialDialog dialog = builder.build();

        View root = dialog.getCustomView();

        NumberPicker kgPicker = root.findViewById(R.id.kgPicker);
        NumberPicker gramPicker = root.findViewById(R.id.gramPicker);

        Button cancel = root.findViewById(R.id.Cancel);
        Button submit = root.findViewById(R.id.Ok);
        Button disqualify = root.findViewById(R.id.disqualify);
        TextView sHeader = root.findViewById(R.id.header);

        sHeader.setText("Weight Picker");

        kgPicker.setMinValue(0);
        // Whole kilograms run from 0 to 200.
        kgPicker.setMaxValue(200);

        UiHelper.setPickerRange(kgPicker, 50, gramPicker, 0, 999);

        // Grams start at zero, so picking only kilograms gives a whole number such as 60.0.
        gramPicker.setValue(0);

        cancel.setOnClickListener(v -> dialog.dismiss());

        submit.setOnClickListener(v -> {
            dialog.dismiss();
            // Clearing focus commits a value typed into a picker's field before getValue is read.
            kgPicker.clearFocus();
            gramPicker.clearFocus();
            editText.setTextColor(getResources().getColor(R.color.black));
            editText.setTextSize(14);
            // The weight is the kilograms plus the grams in thousandths: 60 kg and 5 g is 60.005.
            // The label shows the same weight.
            double weight = (kgPicker.getValue() * 1000 + gramPicker.getValue()) / 1000.0;
            editText.setText(weight + " Kg");

            recordAttempt(matches, attempt, weight, false);
        });

        // The cell text and color are set here, directly, with the same look that bindAttemptText
        // gives a disqualified point when the row is redrawn.
        disqualify.setOnClickListener(v -> {
            dialog.dismiss();
            editText.setText("Disqualify");
            editText.setTextSize(12);
            editText.setTextColor(getResources().getColor(R.color.googleLogoRed));

            // A disqualified attempt is stored with weight 0. In the best-weight calculation of
            // recordAttempt it therefore never beats a real lift.
            recordAttempt(matches, attempt, 0, true);
        });

        dialog.show();
    }

    /**
     * Builds a Points entry for the attempt number and puts it into the player's score card,
     * replacing any entry for the same number. It then recomputes the best weight, advances the
     * player's unlocked index and uploads organizedMatches. The attempts parameter is the attempt
     * number (1 to 7) and hides the field of the same name.
     */
    public void recordAttempt(Matches matches, int attempts, double weight, boolean disqualified) {

        Points point = new Points();
        point.setAttempt(attempts);
        point.setDisqualified(disqualified);
        point.setWeightLifted(weight);


        D101ScoreCard scoreCard;
        // Reusing the existing card keeps the earlier attempts, so only the entry for this attempt
        // number changes.
        if (matches.getD101ScoreCard() != null) {
            scoreCard = matches.getD101ScoreCard();
        } else {
            scoreCard = new D101ScoreCard();
        }
        List<Points> scorePointsList = scoreCard.getPoints();
        if (scorePointsList != null) {
            if (!scorePointsList.isEmpty()) {
                // Replace an earlier entry for the same attempt
                Points pointToRemove = null;
                for (Points points : scorePointsList) {
                    if (points.getAttempt() == attempts) {
                        pointToRemove = points;
                        break;
                    }
                }

                if (pointToRemove != null) {
                    scorePointsList.remove(pointToRemove);
                }
                // The new entry goes to the end, so the list is in entry order. The table sorts it
                // before display.
                scorePointsList.add(point);
            } else {
                // An empty list is replaced with a fresh one. setPoints below stores it on the
                // card either way.
                scorePointsList = new ArrayList<>();
                scorePointsList.add(point);
            }
        } else {
            scorePointsList = new ArrayList<>();
            scorePointsList.add(point);
            scoreCard.setMaxWeightLifted(point.getWeightLifted());
        }

        // Best weight is the largest weight over all entries. For example, 60.0, 62.5 and a
        // disqualified 0 give 62.5. The array is a local copy, so whatever the helper does to it
        // leaves the Points list unchanged.
        if (scorePointsList.size() > 1) {
            double[] scores = new double[scorePointsList.size()];
            for (int i = 0; i < scorePointsList.size(); i++) {
                scores[i] = scorePointsList.get(i).getWeightLifted();
            }
            double maxScore = AppUtils.sortAndGetMax(scores, scores.length);
            scoreCard.setMaxWeightLifted(maxScore);
        } else {
            // With a single entry, including one that was just replaced, that entry's weight is
            // the best.
            scoreCard.setMaxWeightLifted(point.getWeightLifted());
        }

        // Needed because the list may be a new instance that the card does not yet hold.
        scoreCard.setPoints(scorePointsList);
        matches.setD101ScoreCard(scoreCard);

        // Unlock the next attempt for this player
        if ((matches.getIndex() + 1) < this.attempts) {
            matches.setIndex(matches.getIndex() + 1);
        }

        // The whole organizedMatches is sent after every entry. Neither callback changes state, so
        // the cell keeps what was entered whatever the reply.
        SportsApiCalls.createGroupMatches(tournament.getTournamentId(), organizedMatches, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject jsonObject) {

            }

            @Override
            public void onFailure(Throwable throwable) {

            }
        });
    }

    /**
     * Table of one header row and one row per player. The attempt count decides which of the seven
     * attempt columns are visible in both row types.
     */
    public class TableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public List<Matches> items;
        public int attempts;


        public TableAdapter(List<Matches> items, Context ctx, int attempts) {
            this.items = items;
            this.attempts = attempts;
        }

        // One header row followed by one row per player
        @Override
        public int getItemCount() {
            // The extra row is the header, so player rows are offset by one; a pool without a
            // match list shows the header alone.
            return (items == null ? 0 : items.size()) + 1;
        }

        /**
         * Type 1 is the header at position 0 and type 2 is every player row. onCreateViewHolder
         * depends on these two values.
         */
        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return 1;
            } else {
                return 2;
            }
        }

        /**
         * getItemViewType returns only 1 or 2, so the null return is never reached.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 1) {
                View v = UiHelper.inflateViewWithAttach(parent, R.layout.table_header_view_tt4, parent, false);
                return new HeaderViewHolder(v);
            } else if (viewType == 2) {
                View v = UiHelper.inflateViewWithAttach(parent, R.layout.table_view_d101_tt4, parent, false);
                return new AttemptViewHolder(v);
            }
            return null;
        }

        /**
         * The header and rows hide the same columns. For example, attempts 5 hides columns 6 and
         * 7, and 7 hides none.
         */
        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            if (position == 0) {
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                if (attempts == 3) {
                    headerViewHolder.attempt4Layout.setVisibility(View.GONE);
                    headerViewHolder.attempt5Layout.setVisibility(View.GONE);
                    headerViewHolder.attempt6Layout.setVisibility(View.GONE);
                    headerViewHolder.attempt7Layout.setVisibility(View.GONE);
                } else if (attempts == 4) {
                    headerViewHolder.attempt5Layout.setVisibility(View.GONE);
                    headerViewHolder.attempt6Layout.setVisibility(View.GONE);
                    headerViewHolder.attempt7Layout.setVisibility(View.GONE);
                } else if (attempts == 5) {
                    headerViewHolder.attempt6Layout.setVisibility(View.GONE);
                    headerViewHolder.attempt7Layout.setVisibility(View.GONE);
                } else if (attempts == 6) {
                    headerViewHolder.attempt7Layout.setVisibility(View.GONE);
                }
            } else {
                // Position 0 is the header, so player rows are shifted by one: position 1 is the
                // first match.
                Matches matches = items.get(position - 1);

                AttemptViewHolder attemptViewHolder = (AttemptViewHolder) holder;

                // Removing the key listener stops typing into the cells, so a value can come only
                // from the weight picker opened on click.
                attemptViewHolder.attempt1.setKeyListener(null);
                attemptViewHolder.attempt2.setKeyListener(null);
                attemptViewHolder.attempt3.setKeyListener(null);
                attemptViewHolder.attempt4.setKeyListener(null);
                attemptViewHolder.attempt5.setKeyListener(null);
                attemptViewHolder.attempt6.setKeyListener(null);
                attemptViewHolder.attempt7.setKeyListener(null);

                // Holders are recycled, so every cell is cleared first. Otherwise a row would keep
                // the previous player's weights for attempts the current player has not made.
                attemptViewHolder.attempt1.setText("");
                attemptViewHolder.attempt2.setText("");
                attemptViewHolder.attempt3.setText("");
                attemptViewHolder.attempt4.setText("");
                attemptViewHolder.attempt5.setText("");
                attemptViewHolder.attempt6.setText("");
                attemptViewHolder.attempt7.setText("");

                if (attempts == 3) {
                    attemptViewHolder.attempt4Layout.setVisibility(View.GONE);
                    attemptViewHolder.attempt5Layout.setVisibility(View.GONE);
                    attemptViewHolder.attempt6Layout.setVisibility(View.GONE);
                    attemptViewHolder.attempt7Layout.setVisibility(View.GONE);
                } else if (attempts == 4) {
                    attemptViewHolder.attempt5Layout.setVisibility(View.GONE);
                    attemptViewHolder.attempt6Layout.setVisibility(View.GONE);
                    attemptViewHolder.attempt7Layout.setVisibility(View.GONE);
                } else if (attempts == 5) {
                    attemptViewHolder.attempt6Layout.setVisibility(View.GONE);
                    attemptViewHolder.attempt7Layout.setVisibility(View.GONE);
                } else if (attempts == 6) {
                    attemptViewHolder.attempt7Layout.setVisibility(View.GONE);
                }

                // Listeners are set again on every bind so each lambda captures the match of the
                // row now shown, not the one the holder showed before.
                attemptViewHolder.attempt1.setOnClickListener(view -> attemptViewHolder.clickAttempt1(matches, view));

                attemptViewHolder.attempt2.setOnClickListener(view -> attemptViewHolder.clickAttempt2(matches, view));

                attemptViewHolder.attempt3.setOnClickListener(view -> attemptViewHolder.clickAttempt3(matches, view));

                attemptViewHolder.attempt4.setOnClickListener(view -> attemptViewHolder.clickAttempt4(matches, view));

                attemptViewHolder.attempt5.setOnClickListener(view -> attemptViewHolder.clickAttempt5(matches, view));

                attemptViewHolder.attempt6.setOnClickListener(view -> attemptViewHolder.clickAttempt6(matches, view));

                attemptViewHolder.attempt7.setOnClickListener(view -> attemptViewHolder.clickAttempt7(matches, view));


                // Player ids are compared with users' contact numbers in setPlayerName. A missing
                // id leaves the name view unchanged.
                if (matches.getPlayerId() != null) {
                    setPlayerName(attemptViewHolder.playerName, matches.getPlayerId());
                }

                if (matches.getD101ScoreCard() != null) {

                    List<Points> scorePointsList = matches.getD101ScoreCard().getPoints();

                    if (scorePointsList != null) {
                        // Sorts the match's stored list in place by the natural order of Points.
                        // Each entry is then routed to a cell by its attempt number, so cells 1 to
                        // 7 get the entries numbered 1 to 7.
                        Collections.sort(scorePointsList);
                        if (!scorePointsList.isEmpty()) {
                            for (Points point : scorePointsList) {
                                if (point.getAttempt() == 1) {
                                    bindAttemptText(attemptViewHolder.attempt1, point);
                                }
                                if (point.getAttempt() == 2) {
                                    bindAttemptText(attemptViewHolder.attempt2, point);
                                }
                                if (point.getAttempt() == 3) {
                                    bindAttemptText(attemptViewHolder.attempt3, point);
                                }
                                if (point.getAttempt() == 4) {
                                    bindAttemptText(attemptViewHolder.attempt4, point);
                                }
                                if (point.getAttempt() == 5) {
                                    bindAttemptText(attemptViewHolder.attempt5, point);
                                }
                                if (point.getAttempt() == 6) {
                                    bindAttemptText(attemptViewHolder.attempt6, point);
                                }
                                if (point.getAttempt() == 7) {
                                    bindAttemptText(attemptViewHolder.attempt7, point);
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * Uses the same text, size and color as the weight picker writes, so a redrawn row looks
         * the same as a freshly entered cell. A normal weight shows as, for example, 62.5 Kg.
         */
        public void bindAttemptText(EditText score, Points point) {
            if (point.isDisqualified()) {
                score.setText("Disqualify");
                score.setTextSize(12);
                score.setTextColor(getResources().getColor(R.color.googleLogoRed));
            } else {
                score.setTextColor(getResources().getColor(R.color.black));
                score.setTextSize(14);
                score.setText(point.getWeightLifted() + " Kg");
            }
        }

        /**
         * Header cells share the attemptNRl container ids with the player rows, so hiding a
         * container removes the same column in both.
         */
        public class HeaderViewHolder extends RecyclerView.ViewHolder {


            public TextView headerLabel;
            public TextView attempt1;
            public TextView attempt2;
            public TextView attempt3;
            public TextView attempt4;
            public TextView attempt5;
            public TextView attempt6;
            public TextView attempt7;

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
                attempt1 = itemView.findViewById(R.id.attempt1);
                attempt2 = itemView.findViewById(R.id.attempt2);
                attempt3 = itemView.findViewById(R.id.attempt3);
                attempt4 = itemView.findViewById(R.id.attempt4);
                attempt5 = itemView.findViewById(R.id.attempt5);
                attempt6 = itemView.findViewById(R.id.attempt6);
                attempt7 = itemView.findViewById(R.id.attempt7);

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
         * Holds the name and seven attempt cells for one player. The clickAttemptN methods decide
         * whether a cell may open the picker.
         */
        public class AttemptViewHolder extends RecyclerView.ViewHolder {

            public TextView playerName;
            public EditText attempt1;
            public EditText attempt2;
            public EditText attempt3;
            public EditText attempt4;
            public EditText attempt5;
            public EditText attempt6;
            public EditText attempt7;

            public RelativeLayout attempt1Layout;
            public RelativeLayout attempt2Layout;
            public RelativeLayout attempt3Layout;
            public RelativeLayout attempt4Layout;
            public RelativeLayout attempt5Layout;
            public RelativeLayout attempt6Layout;
            public RelativeLayout attempt7Layout;


            public AttemptViewHolder(View itemView) {
                super(itemView);
                playerName = itemView.findViewById(R.id.playerName);
                attempt1 = itemView.findViewById(R.id.attempt1);
                attempt2 = itemView.findViewById(R.id.attempt2);
                attempt3 = itemView.findViewById(R.id.attempt3);
                attempt4 = itemView.findViewById(R.id.attempt4);
                attempt5 = itemView.findViewById(R.id.attempt5);
                attempt6 = itemView.findViewById(R.id.attempt6);
                attempt7 = itemView.findViewById(R.id.attempt7);

                attempt1Layout = itemView.findViewById(R.id.attempt1Rl);
                attempt2Layout = itemView.findViewById(R.id.attempt2Rl);
                attempt3Layout = itemView.findViewById(R.id.attempt3Rl);
                attempt4Layout = itemView.findViewById(R.id.attempt4Rl);
                attempt5Layout = itemView.findViewById(R.id.attempt5Rl);
                attempt6Layout = itemView.findViewById(R.id.attempt6Rl);
                attempt7Layout = itemView.findViewById(R.id.attempt7Rl);
            }

            // An attempt can only be entered once the previous ones are recorded
            public void clickAttempt1(Matches matches, View type) {
                showWeightPicker(attempt1, 1, matches);
            }

            /**
             * Attempt n opens only when the match index is above n - 2, that is, at least n - 1.
             * With index 1, attempts 1 and 2 open and attempt 3 does nothing.
             */
            public void clickAttempt2(Matches matches, View type) {
                if ((matches.getIndex()) > 0) {
                    showWeightPicker(attempt2, 2, matches);
                }
            }

            public void clickAttempt3(Matches matches, View type) {
                if ((matches.getIndex()) > 1) {
                    showWeightPicker(attempt3, 3, matches);
                }
            }

            public void clickAttempt4(Matches matches, View type) {
                if ((matches.getIndex()) > 2) {
                    showWeightPicker(attempt4, 4, matches);
                }
            }

            public void clickAttempt5(Matches matches, View type) {
                if ((matches.getIndex()) > 3) {
                    showWeightPicker(attempt5, 5, matches);
                }
            }

            public void clickAttempt6(Matches matches, View type) {
                if ((matches.getIndex()) > 4) {
                    showWeightPicker(attempt6, 6, matches);
                }
            }

            public void clickAttempt7(Matches matches, View type) {
                if ((matches.getIndex()) > 5) {
                    showWeightPicker(attempt7, 7, matches);
                }
            }
        }
    }

    /**
     * Orders matches by best weight, highest first. For example, 70.0 comes before 62.5, and equal
     * weights compare as 0. Every match compared must have a score card, and its best weight is
     * unboxed from Double.
     */
    public static Comparator<Matches> scoreComparatorByMaxWeight = (s1, s2) -> {

        Double score1 = s1.getD101ScoreCard().getMaxWeightLifted();
        Double score2 = s2.getD101ScoreCard().getMaxWeightLifted();

        if (score1 > score2) {
            return -1;
        } else if (score1 < score2) {
            return 1;
        } else {
            return 0;
        }
    };

    /**
     * Plain message dialog with only an OK button; pressing it takes no further action.
     */
    public void showScoreWarning() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.content("Please provide scores of all attempts for all players.");
        builder.positiveText("Ok");
        builder.show();
    }

    /**
     * Shows the given matches, in the order passed, in a numbered preview. The flag picks the
     * title and is passed on to submitResult. Edit only closes the dialog, so scores stay
     * editable. Submit closes it and submits.
     */
    public final void showWinnerConfirmation(List<Matches> matchList, boolean showWinnerTitle) {
        String winner = "Tournament Winner";
        if (!showWinnerTitle) {
            winner = "Preview Score";
        }
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);
        builder.customView(R.layout.winner_confirmation_dialog_tt4, true);
        MaterialDialog dialog = builder.build();

        View root = dialog.getCustomView();

        RecyclerView winnerRecyclerView = root.findViewById(R.id.winnerRecyclerView);
        Button edit = root.findViewById(R.id.edit);
        Button submit = root.findViewById(R.id.submit);
        TextView header = root.findViewById(R.id.header);
        header.setText(winner);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        winnerRecyclerView.setLayoutManager(layoutManager);
        winnerRecyclerView.setHasFixedSize(true);
        RecyclerView.Adapter winnerSelectionAdapter = new PreviewAdapter(matchList);
        winnerRecyclerView.setAdapter(winnerSelectionAdapter);

        edit.setOnClickListener(v -> dialog.dismiss());

        submit.setOnClickListener(v -> {
            dialog.dismiss();
            submitResult(showWinnerTitle, matchList);
        });

        dialog.show();
    }

    /**
     * Marks the pool ended before uploading, so the upload carries the ended state. It also shows
     * a loading dialog and stops the broadcast. With the winner flag, the winner is the entry at
     * selectedIndex, and the screen closes only after the extra tournament request; without it,
     * the screen closes once the upload succeeds.
     */
    public final void submitResult(boolean showWinnerTitle, List<Matches> matchList) {

        selectedPool.setEnded(true);
        dialogHelper.showLoadingDialog("Submitting result...", false);
        if (organizedMatches != null) {
            startOrStopBroadcast(false);
            if (showWinnerTitle) {
                if (matchList != null) {
                    // selectedIndex starts at 0, so with no row tapped the first entry of the list
                    // is the winner. The list must therefore not be empty.
                    Matches winner = matchList.get(selectedIndex);
                    SportsApiCalls.createGroupMatches(tournament.getTournamentId(), organizedMatches, new ResponseListener() {
                        @Override
                        public void onSuccess(JsonObject jsonObject) {
                            if (jsonObject.has("statusDetails")) {
                                int code = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
                                String value = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
                                if (code == 200) {
                                    if (value.equalsIgnoreCase("success")) {

                                        // The winner id is set on the local tournament only after
                                        // the upload reports code 200 with a success value.
                                        // fetchTournamentList then receives the updated
                                        // tournament.
                                        tournament.setTournamentWinnerId(winner.getPlayerId());

                                        String tournamentId = tournament.getTournamentId();
                                        String playerId = winner.getPlayerId();

                                        // The screen closes only after this follow-up request
                                        // succeeds. Its failure closes the loading dialog.
                                        SportsApiCalls.fetchTournamentList(tournament, new ResponseListener() {
                                            @Override
                                            public void onSuccess(JsonObject jsonObject) {
                                                dialogHelper.dismiss();
                                                finish();
                                            }

                                            @Override
                                            public void onFailure(Throwable throwable) {
                                                dialogHelper.dismiss();
                                            }
                                        });
                                        // Returning keeps the loading dialog open while the
                                        // follow-up request runs. The dismiss below is for every
                                        // other reply.
                                        return;
                                    }
                                }
                            }
                            // Reached on a reply without statusDetails, with a code other than 200
                            // or with another value. The loading dialog closes and the screen
                            // stays open.
                            dialogHelper.dismiss();
                        }

                        @Override
                        public void onFailure(Throwable throwable) {
                            dialogHelper.dismiss();
                        }
                    });
                }
            } else {
                // Without a winner, the result is only the upload. A successful reply closes the
                // loading dialog and the screen.
                SportsApiCalls.createGroupMatches(tournament.getTournamentId(), organizedMatches, new ResponseListener() {
                    @Override
                    public void onSuccess(JsonObject jsonObject) {
                        if (jsonObject.has("statusDetails")) {
                            int code = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
                            String value = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
                            if (code == 200) {
                                if (value.equalsIgnoreCase("success")) {
                                    dialogHelper.dismiss();
                                    finish();
                                    return;
                                }
                            }
                        }
                        dialogHelper.dismiss();
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        dialogHelper.dismiss();
                    }
                });
            }
        }
    }

    /**
     * Position of the row tapped in WinnerSelectionAdapter. submitResult uses it as an index into
     * the list it is given, so both lists must be in the same order.
     */
    public int selectedIndex = 0;

    /**
     * Read-only ranking for the confirmation dialog. Each row shows position + 1 in a round gray
     * badge, the player name and the best weight, for example Score - 62.5 KG.
     */
    public class PreviewAdapter extends RecyclerView.Adapter<PreviewAdapter.PreviewViewHolder> {

        public List<Matches> items;


        public PreviewAdapter(List<Matches> items) {
            this.items = items;
        }

        @Override
        public PreviewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = UiHelper.inflateViewNoAttach(parent, R.layout.score_preview_d101_tt4, null);
            PreviewViewHolder rcv = new PreviewViewHolder(v);

            return rcv;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(PreviewViewHolder holder, final int position) {
            Matches matches = items.get(position);

            com.amulyakhare.textdrawable.TextDrawable.IShapeBuilder drawableBuilder = com.amulyakhare.textdrawable.TextDrawable.builder();
            holder.number.setImageDrawable(drawableBuilder.buildRound(String.valueOf(position + 1), Color.GRAY));

            setPlayerName(holder.playerName, matches.getPlayerId());

            D101ScoreCard scoreCard = matches.getD101ScoreCard();
            if (scoreCard != null) {
                // A match without a score card leaves the score text as the layout defines it.
                holder.playerScore.setText("Score - " + scoreCard.getMaxWeightLifted() + " KG");
            }
        }

        @Override
        public int getItemCount() {
            // The list must be non-null, because its size is read directly.
            return items.size();
        }

        public class PreviewViewHolder extends RecyclerView.ViewHolder {

            public TextView playerName;
            public TextView playerScore;
            public ImageView number;

            public PreviewViewHolder(View itemView) {
                super(itemView);
                playerName = itemView.findViewById(R.id.playerName);
                playerScore = itemView.findViewById(R.id.playerScore);
                number = itemView.findViewById(R.id.number);
            }
        }
    }

    /**
     * Always submits with the winner flag, so selectedIndex picks the winner from the given list.
     */
    public void onConfirmWinner(MaterialDialog dialog, List matchList, View v) {
        dialog.dismiss();
        submitResult(true, matchList);

    }


    /**
     * List for choosing the winner by tapping a row. A tap stores the row position in
     * selectedIndex, and every row is redrawn so that only that row shows its check mark.
     */
    public class WinnerSelectionAdapter extends RecyclerView.Adapter<WinnerSelectionAdapter.WinnerViewHolder> {

        public List<Matches> items;


        public WinnerSelectionAdapter(List<Matches> items) {
            this.items = items;
        }

        @Override
        public WinnerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = UiHelper.inflateViewNoAttach(parent, R.layout.tt4_winner_selection, null);
            WinnerViewHolder rcv = new WinnerViewHolder(v);

            return rcv;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(WinnerViewHolder holder, final int position) {
            Matches matches = items.get(position);

            com.amulyakhare.textdrawable.TextDrawable.IShapeBuilder drawableBuilder = com.amulyakhare.textdrawable.TextDrawable.builder();
            holder.number.setImageDrawable(drawableBuilder.buildRound(String.valueOf(position + 1), Color.GRAY));

            setPlayerName(holder.playerName, matches.getPlayerId());

            D101ScoreCard scoreCard = matches.getD101ScoreCard();
            if (scoreCard != null) {
                // Same score text as the preview, but without a unit.
                holder.playerScore.setText("Score - " + scoreCard.getMaxWeightLifted() + " ");
            }

            // Only the selected winner shows its check mark
            if (selectedIndex == position) {
                holder.checkbox.setChecked(true, true);
                holder.checkbox.setVisibility(View.VISIBLE);
            } else {
                holder.checkbox.setChecked(false, true);
                holder.checkbox.setVisibility(View.GONE);
            }

            // The position is captured when the row is bound. notifyDataSetChanged rebinds every
            // row, which refreshes both the check marks and these captured positions.
            holder.layoutWinner.setOnClickListener(v -> {
                selectedIndex = position;
                holder.checkbox.setChecked(true);
                holder.checkbox.setVisibility(View.VISIBLE);
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class WinnerViewHolder extends RecyclerView.ViewHolder {

            public RelativeLayout layoutWinner;
            public TextView playerName;
            public TextView playerScore;
            public ImageView number;
            public SmoothCheckBox checkbox;

            public WinnerViewHolder(View itemView) {
                super(itemView);
                number = itemView.findViewById(R.id.number);
                playerName = itemView.findViewById(R.id.playerName);
                playerScore = itemView.findViewById(R.id.playerScore);
                checkbox = itemView.findViewById(R.id.smoothCheckbox);
                layoutWinner = itemView.findViewById(R.id.layout_winner);
            }
        }
    }

    /**
     * Closes the given dialog; the view argument is not read.
     */
    public static void dismissDialog(MaterialDialog dialog, View view) {
        dialog.dismiss();
    }

    // Players are matched by contact number
    private void setPlayerName(TextView textView, String contactNo) {
        // The first user whose contact number equals the id is used. Every user must have a
        // contact number, since equals is called on it. With no match the text view is left
        // unchanged.
        User user = null;

        if (users != null && !users.isEmpty()) {
            for (User playerBean : users) {
                if ((playerBean.getContactNo()).equals(contactNo)) {
                    user = playerBean;
                    break;
                }
            }
        }

        if (user != null) {
            UiHelper.showUserName(user, textView);
        }
    }

    /**
     * ButterKnife binds this to the startBroadcast button. The inherited tournament and pool
     * fields are set before the call so the broadcast uses the current tournament and the selected
     * pool. The call passes the negation of the inherited idle flag as it stands after toggle;
     * submitResult passes false to stop the broadcast.
     */
    @OnClick(R.id.startBroadcast)
    public void startBroadcast(View startBroadcast) {
        toggle(startBroadcast);
        super.tournaments = tournament;
        pool = selectedPool;
        startOrStopBroadcast(!idle);
    }
}
