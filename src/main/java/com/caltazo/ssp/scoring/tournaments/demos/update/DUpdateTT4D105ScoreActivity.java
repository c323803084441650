/*
 * Records distance results for one pool of a TT4 tournament, with one row per player and up to
 * seven attempts each, and uploads the whole organized bracket after every change. onCreate reads
 * the tournament, users and organized matches from the launch extras as JSON, picks the pool by
 * matchType and poolNo, and asks for the number of attempts if the pool has none yet. Tapping an
 * attempt cell opens showDistancePicker, which writes the value into the cell and hands it to
 * saveAttemptPoints; that method updates the score card, its maximum and the player's unlock
 * index, then calls sendGroupMatches. showWinnerConfirmation and submitResult end the pool, stop
 * the broadcast and, when there is a winner, also save the winner id on the tournament before
 * closing the screen. The fields pool, matches, attempts and selectedIndex are shared by the
 * adapters, the dialogs and the uploads.
 */
package com.caltazo.ssp.scoring.tournaments.demos.update;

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
import com.caltazo.ssp.models.tournaments.matches.tt4.scores.d105.D105ScoreCard;
import com.caltazo.ssp.models.tournaments.matches.tt4.scores.d105.Points;
import com.caltazo.ssp.models.users.User;

import app.broadcast.player.BroadcastActivity;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.util.AppUtils;
import app.ui.util.UiHelper;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * context, dialogHelper, idle and the broadcast methods used below are not declared in this class,
 * so they come from BroadcastActivity.
 */
public class DUpdateTT4D105ScoreActivity extends BroadcastActivity {


    /**
     * ButterKnife.bind in onCreate fills this. It stays hidden until an attempt count is known and
     * the attempts table adapter is attached.
     */
    @BindView(R.id.d105RecycleView)
    public RecyclerView _d105RecycleView;

    /**
     * ButterKnife.bind in onCreate fills this.
     */
    @BindView(R.id.endEvent)
    public Button _endEvent;

    /**
     * Rows of the selected pool. onCreate first takes the list returned by the recycler helper and
     * clears it, then replaces it with the pool's own matches list when a pool is found.
     */
    public List<Matches> matches;

    /**
     * Parsed from the "tournament" extra. Every upload uses its id, and submitResult sets the
     * winner id on it.
     */
    public Tournaments tournament;

    /**
     * The full bracket parsed from the "tt4Matches" extra. The selected pool is read out of it,
     * and this whole object is what sendGroupMatches sends after each change.
     */
    public OrganizedMatches organizedMatches;

    /**
     * Attempts per player, from 3 to 7 once chosen. 0 means the pool has none yet, so onCreate
     * asks for a count. saveAttemptPoints uses it as the limit for unlocking further attempts.
     */
    public int attempts;

    /**
     * Pool number from the extras. onCreate compares it with each pool's getPoolNo to select the
     * pool.
     */
    public int poolNo;

    /**
     * The pool shown on this screen, taken from organizedMatches in onCreate. It stays null when
     * no list for matchType exists or the list is empty.
     */
    public Pool pool;

    /**
     * Selects which list of organizedMatches holds the pool: -2 group pools, 1 quarter finals, 2
     * semi finals, -3 finals. Any other value selects nothing.
     */
    public int matchType;

    /**
     * Parsed from the "users" extra. bindPlayerByContact searches it to put names on rows.
     */
    public List<User> users;

    /**
     * Row chosen as winner. WinnerAdapter writes it and submitResult reads it as the index into
     * the final match list. It starts at the first row.
     */
    public int selectedIndex = 0;

    /**
     * Shows the name of the user whose contact number matches the given one.
     */
    public static void bindPlayerByContact(DUpdateTT4D105ScoreActivity activity, TextView view, String contactNo) {
        // A match's player id is compared with each user's contact number. The first equal one
        // wins, and the loop stops there.
        User user = null;
        if (activity.users != null && !activity.users.isEmpty()) {
            for (User candidate : activity.users) {
                if (candidate.getContactNo().equals(contactNo)) {
                    user = candidate;
                    break;
                }
            }
        }
        // When no user matches, or the list is null or empty, the view is left unchanged, so a
        // recycled row can keep a previous name.
        if (user != null) {
            UiHelper.showUserName(user, view);
        }
    }

    /**
     * isWinner only changes the header text here and is passed on to submitResult. The dialog
     * cannot be cancelled by back or an outside touch, so the user must choose Edit or Submit.
     */
    public final void showWinnerConfirmation(List<Matches> matchesList, boolean isWinner) {
        String title = "Preview Score";
        if (isWinner) {
            title = "Tournament Winner";
        }
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this);
        dialogBuilder.cancelable(false);
        dialogBuilder.canceledOnTouchOutside(false);
        dialogBuilder.customView(R.layout.winner_confirmation_dialog_tt4, true);
        MaterialDialog dialog = dialogBuilder.build();
        RecyclerView winnerRecyclerView = dialog.getCustomView().findViewById(R.id.winnerRecyclerView);
        Button edit = dialog.getCustomView().findViewById(R.id.edit);
        Button submit = dialog.getCustomView().findViewById(R.id.submit);
        TextView header = dialog.getCustomView().findViewById(R.id.header);
        header.setText(title);
        // The preview list always uses ScorePreviewAdapter, which shows each player's best
        // distance in the order the list is given.
        winnerRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        winnerRecyclerView.setHasFixedSize(true);
        winnerRecyclerView.setAdapter(new ScorePreviewAdapter(matchesList));

        // Edit only closes the dialog, which leaves the table open for further changes.
        edit.setOnClickListener(view -> dismissDialog(dialog, view));

        // The dialog is dismissed before submitting, so the loading dialog shown by submitResult
        // is the only one left open.
        submit.setOnClickListener(view -> {
            dialog.dismiss();
            submitResult(isWinner, matchesList);
        });
        dialog.show();
    }

    public final void submitResult(boolean isWinner, List<Matches> finalMatchList) {
        // The pool is marked ended before any upload, so the bracket sent below already carries
        // the ended flag for this pool.
        pool.setEnded(true);
        // Not cancellable. Only the network callbacks below dismiss it.
        dialogHelper.showLoadingDialog("Submitting result...", false);
        if (organizedMatches != null) {
            // stop the broadcast first
            super.startOrStopBroadcast(false);
            // With a winner, two requests run in order: first the bracket, then the tournament
            // with its winner id. The screen closes only after the second one succeeds.
            if (isWinner) {
                if (finalMatchList != null) {
                    // Read before the request starts, so a later change to selectedIndex does not
                    // change the winner being saved.
                    Matches winner = finalMatchList.get(selectedIndex);
                    sendGroupMatches(tournament.getTournamentId(), organizedMatches, new ResponseListener() {
                        @Override
                        public void onSuccess(JsonObject r) {
                            // A reply without statusDetails, or with another code or value, only
                            // dismisses the loading dialog and keeps the screen open, so the user
                            // can submit again.
                            if (r.has("statusDetails")) {
                                int code = r.getAsJsonObject("statusDetails").get("code").getAsInt();
                                String value = r.getAsJsonObject("statusDetails").get("value").getAsString();
                                // The screen closes only when the response reports code 200 and
                                // "success". Any other reply closes the loading dialog.
                                if (code == 200 && value.equalsIgnoreCase("success")) {
                                    // The winner is recorded by the player id of the chosen row,
                                    // set on the tournament before it is sent.
                                    tournament.setTournamentWinnerId(winner.getPlayerId());
                                    String s = tournament.getTournamentId();
                                    String playerId = winner.getPlayerId();
                                    // update tournament table with tournament winner id
                                    sendTournament(tournament, new ResponseListener() {
                                        @Override
                                        public void onFailure(Throwable e) {
                                            dialogHelper.dismiss();
                                        }

                                        @Override
                                        public void onSuccess(JsonObject r) {
                                            dialogHelper.dismiss();
                                            finish();
                                        }
                                    });
                                    // Returning here skips the dismiss below. The nested callbacks
                                    // dismiss the loading dialog themselves.
                                    return;
                                }
                            }
                            dialogHelper.dismiss();
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            dialogHelper.dismiss();
                        }
                    });
                }
            } else {
                // Without a winner, one bracket upload is enough, and success closes the screen.
                sendGroupMatches(tournament.getTournamentId(), organizedMatches, new ResponseListener() {
                    @Override
                    public void onFailure(Throwable e) {
                        dialogHelper.dismiss();
                    }

                    @Override
                    public void onSuccess(JsonObject r) {
                        // Same success test as the winner path: code 200 and the value "success"
                        // in any letter case.
                        if (r.has("statusDetails")) {
                            int code = r.getAsJsonObject("statusDetails").get("code").getAsInt();
                            String value = r.getAsJsonObject("statusDetails").get("value").getAsString();
                            if (code == 200 && value.equalsIgnoreCase("success")) {
                                dialogHelper.dismiss();
                                finish();
                                return;
                            }
                        }
                        dialogHelper.dismiss();
                    }
                });
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen is locked to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_update_tt4_d105_score);
        ButterKnife.bind(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        _d105RecycleView.setLayoutManager(linearLayoutManager);
        // Whatever list the helper returns is cleared a few lines below. It stays as the list only
        // when no pool is found.
        matches = UiHelper.setRecyclerFixedSize(_d105RecycleView, true);
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                Gson gson = new Gson();
                // Every payload is a JSON string in the extras. A missing key gives a null string,
                // and Gson turns that into a null object.
                tournament = gson.fromJson(bundle.getString("tournament"), Tournaments.class);
                Type type_players = new com.google.gson.reflect.TypeToken<List<User>>() {
                }.getType();
                // list of players
                users = gson.fromJson(bundle.getString("users"), type_players);
                Type type = new com.google.gson.reflect.TypeToken<List<Team>>() {
                }.getType();
                List<Team> teams = gson.fromJson(bundle.getString("teams"), type);
                organizedMatches = gson.fromJson(bundle.getString("tt4Matches"), OrganizedMatches.class);
                // getInt returns 0 for a missing key, and 0 matches none of the matchType branches
                // below.
                matchType = bundle.getInt("matchType");
                String poolId = bundle.getString("poolId");
                poolNo = bundle.getInt("poolNo");

                matches.clear();
                if (organizedMatches != null) {
                    List<String> players = new ArrayList<>();
                    // In each branch below, pool is set to every element in turn and the loop
                    // stops at the first equal poolNo. If none is equal, pool ends up as the last
                    // element of the list. Example: pools 1, 2 and 3 with poolNo 5 leave pool as
                    // pool 3.
                    if (matchType == -2) {
                        List<Pool> item = organizedMatches.getTt4Matches();
                        if (item != null) {
                            for (int i = 0; i < item.size(); i++) {
                                pool = item.get(i);
                                if (poolNo == pool.getPoolNo()) {
                                    break; // get only specified pool and get out of loop
                                }
                            }
                        }
                    } else if (matchType == 1) {
                        List<Pool> item = organizedMatches.getQuarterFinalList();
                        if (item != null) {
                            for (int i = 0; i < item.size(); i++) {
                                pool = item.get(i);
                                if (poolNo == pool.getPoolNo()) {
                                    break; // get only specified pool and get out of loop
                                }
                            }
                        }
                    } else if (matchType == 2) {
                        List<Pool> item = organizedMatches.getSemiFinalList();
                        if (item != null) {
                            for (int i = 0; i < item.size(); i++) {
                                pool = item.get(i);
                                if (poolNo == pool.getPoolNo()) {
                                    break; // get only specified pool and get out of loop
                                }
                            }
                        }
                    } else if (matchType == -3) {
                        // The finals are a single pool, so poolNo is not checked here.
                        Pool item = organizedMatches.getFinals();
                        pool = item;
                    }
                    if (pool != null) {

                        List<Matches> item = pool.getMatchesList();
                        // From here on, the adapters and saveAttemptPoints work on the pool's own
                        // matches list, not on the list cleared above.
                        matches = item;
                        if (matches != null && !matches.isEmpty()) {
                            for (Matches m : matches) {
                                players.add(m.getPlayerId());
                            }
                        }

                        // A pool that has not started yet stores 0 attempts, so the user picks a
                        // count. Otherwise the stored count is reused and the table is shown
                        // straight away.
                        attempts = pool.getAttempts();
                        if (attempts == 0) {
                            MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this);
                            dialogBuilder.customView(R.layout.no_of_set_selection, true);
                            dialogBuilder.cancelable(false);
                            dialogBuilder.canceledOnTouchOutside(false);
                            MaterialDialog dialog = dialogBuilder.build();
                            RadioGroup hRadioGroup = dialog.getCustomView().findViewById(R.id.hRadioGroup);
                            RadioGroup vRadioGroup = dialog.getCustomView().findViewById(R.id.vRadioGroup);
                            RadioButton radioOption1 = dialog.getCustomView().findViewById(R.id.vRadioOption1);
                            RadioButton radioOption2 = dialog.getCustomView().findViewById(R.id.vRadioOption2);
                            RadioButton radioOption3 = dialog.getCustomView().findViewById(R.id.vRadioOption3);
                            RadioButton radioOption4 = dialog.getCustomView().findViewById(R.id.vRadioOption4);
                            RadioButton radioOption5 = dialog.getCustomView().findViewById(R.id.vRadioOption5);

                            Button cancel = dialog.getCustomView().findViewById(R.id.Cancel);
                            Button ok = dialog.getCustomView().findViewById(R.id.Ok);
                            TextView header = dialog.getCustomView().findViewById(R.id.header);
                            header.setText("No. of Attempts");
                            vRadioGroup.setVisibility(View.VISIBLE);
                            hRadioGroup.setVisibility(View.GONE);
                            radioOption1.setText("3 Attempts");
                            radioOption2.setText("4 Attempts");
                            radioOption3.setText("5 Attempts");
                            radioOption4.setText("6 Attempts");
                            radioOption5.setText("7 Attempts");
                            // The default used when Ok is pressed without touching any option.
                            attempts = 3;
                            // The listener also fires when a button is unchecked, so only the
                            // checked one may change the count. Options 1 to 5 map to 3 to 7
                            // attempts.
                            vRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
                                RadioButton checkedRadioButton = group.findViewById(checkedId);
                                boolean isChecked = checkedRadioButton.isChecked();
                                if (isChecked) {
                                    if (checkedId == R.id.vRadioOption1) {
                                        attempts = 3;
                                    } else if (checkedId == R.id.vRadioOption2) {
                                        attempts = 4;
                                    } else if (checkedId == R.id.vRadioOption3) {
                                        attempts = 5;
                                    } else if (checkedId == R.id.vRadioOption4) {
                                        attempts = 6;
                                    } else if (checkedId == R.id.vRadioOption5) {
                                        attempts = 7;
                                    }
                                }
                            });
                            // With no count chosen the table cannot be drawn, so Cancel closes the
                            // whole screen.
                            cancel.setOnClickListener(view -> {
                                dialog.dismiss();
                                finish();
                            });
                            // The adapter is built with the chosen count, which fixes the visible
                            // columns. The count is then stored on the pool and uploaded at once,
                            // so a later visit takes the other branch.
                            ok.setOnClickListener(view -> {
                                dialog.dismiss();
                                _d105RecycleView.setVisibility(View.VISIBLE);
                                // bind with matches
                                AttemptsTableAdapter attemptsTableAdapter = new AttemptsTableAdapter(matches, context, attempts);
                                _d105RecycleView.setAdapter(attemptsTableAdapter);
                                pool.setAttempts(attempts);
                                uploadScores();

                            });
                            dialog.show();
                        } else {
                            _d105RecycleView.setVisibility(View.VISIBLE);
                            // The adapter is new and not yet attached, so this notify call has no
                            // rows to refresh. The data is drawn once setAdapter runs.
                            AttemptsTableAdapter attemptsTableAdapter = new AttemptsTableAdapter(matches, context, attempts);
                            attemptsTableAdapter.notifyDataSetChanged();
                            _d105RecycleView.setAdapter(attemptsTableAdapter);
                        }
                    }
                }

            }
        }
    }

    /* bind with view from table layout */
    public class AttemptsTableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * The same list object as the activity's matches, so edits made in saveAttemptPoints show
         * up when rows are bound again.
         */
        public List<Matches> matches;
        /**
         * Sets how many of the seven columns stay visible in both the header and the rows.
         */
        public int attemptCount;

        public AttemptsTableAdapter(List<Matches> matches, Context context, int attemptCount) {
            this.matches = matches;
            this.attemptCount = attemptCount;
        }

        /**
         * Row 0 is the header (type 1). Every other row is a player (type 2).
         */
        @Override
        public int getItemViewType(int position) {
            if (position == 0)
                return 1;
            else
                return 2;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Any other view type returns null, but getItemViewType only produces 1 and 2.
            if (i == 1) { // HeaderViewHolder
                View header = UiHelper.inflateViewWithAttach(viewGroup, R.layout.table_header_view, viewGroup, false);
                return new HeaderViewHolder(header);
            } else if (i == 2) { // AttemptViewHolder
                View attempts = UiHelper.inflateViewWithAttach(viewGroup, R.layout.table_view_d105, viewGroup, false);
                return new AttemptViewHolder(attempts);
            }

            return null;
        }


        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
            // Columns above attemptCount are hidden. A count of 7, or any value outside 3 to 6,
            // hides none.
            if (position == 0) {
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewHolder;
                // show hide attempts header view
                if (attemptCount == 3) {
                    headerViewHolder.attemptHeaderLayout4.setVisibility(View.GONE);
                    headerViewHolder.attemptHeaderLayout5.setVisibility(View.GONE);
                    headerViewHolder.attemptHeaderLayout6.setVisibility(View.GONE);
                    headerViewHolder.attemptHeaderLayout7.setVisibility(View.GONE);
                } else if (attemptCount == 4) {
                    headerViewHolder.attemptHeaderLayout5.setVisibility(View.GONE);
                    headerViewHolder.attemptHeaderLayout6.setVisibility(View.GONE);
                    headerViewHolder.attemptHeaderLayout7.setVisibility(View.GONE);
                } else if (attemptCount == 5) {
                    headerViewHolder.attemptHeaderLayout6.setVisibility(View.GONE);
                    headerViewHolder.attemptHeaderLayout7.setVisibility(View.GONE);
                } else if (attemptCount == 6) {
                    headerViewHolder.attemptHeaderLayout7.setVisibility(View.GONE);
                }

            } else {
                // Row positions are shifted by one because of the header. Example: position 3
                // shows matches.get(2).
                Matches match = matches.get(position - 1);
                final AttemptViewHolder attemptViewHolder = (AttemptViewHolder) viewHolder;

                // prevent keyboard from opening
                attemptViewHolder.attemptInput1.setKeyListener(null);
                attemptViewHolder.attemptInput2.setKeyListener(null);
                attemptViewHolder.attemptInput3.setKeyListener(null);
                attemptViewHolder.attemptInput4.setKeyListener(null);
                attemptViewHolder.attemptInput5.setKeyListener(null);
                attemptViewHolder.attemptInput6.setKeyListener(null);
                attemptViewHolder.attemptInput7.setKeyListener(null);

                // show hide attempts view as per the selection

                if (attemptCount == 3) {
                    attemptViewHolder.attemptLayout4.setVisibility(View.GONE);
                    attemptViewHolder.attemptLayout5.setVisibility(View.GONE);
                    attemptViewHolder.attemptLayout6.setVisibility(View.GONE);
                    attemptViewHolder.attemptLayout7.setVisibility(View.GONE);
                } else if (attemptCount == 4) {
                    attemptViewHolder.attemptLayout5.setVisibility(View.GONE);
                    attemptViewHolder.attemptLayout6.setVisibility(View.GONE);
                    attemptViewHolder.attemptLayout7.setVisibility(View.GONE);
                } else if (attemptCount == 5) {
                    attemptViewHolder.attemptLayout6.setVisibility(View.GONE);
                    attemptViewHolder.attemptLayout7.setVisibility(View.GONE);
                } else if (attemptCount == 6) {
                    attemptViewHolder.attemptLayout7.setVisibility(View.GONE);
                }

                // Each cell opens the picker for its own attempt number. The pickAttempt methods
                // decide whether that attempt is unlocked yet.
                attemptViewHolder.attemptInput1.setOnClickListener(view -> attemptViewHolder.pickAttempt1(match, view));
                attemptViewHolder.attemptInput2.setOnClickListener(view -> attemptViewHolder.pickAttempt2(match, view));
                attemptViewHolder.attemptInput3.setOnClickListener(view -> attemptViewHolder.pickAttempt3(match, view));
                attemptViewHolder.attemptInput4.setOnClickListener(view -> attemptViewHolder.pickAttempt4(match, view));
                attemptViewHolder.attemptInput5.setOnClickListener(view -> attemptViewHolder.pickAttempt5(match, view));
                attemptViewHolder.attemptInput6.setOnClickListener(view -> attemptViewHolder.pickAttempt6(match, view));
                attemptViewHolder.attemptInput7.setOnClickListener(view -> attemptViewHolder.pickAttempt7(match, view));

                if (match.getPlayerId() != null) {
                    bindPlayerByContact(DUpdateTT4D105ScoreActivity.this, attemptViewHolder.playerName, match.getPlayerId());
                }

                // Holders are recycled, so every cell is reset to empty and normal style before
                // this player's points are filled in. Without this, a previous player's values or
                // red "Disqualify" text would remain.
                for (EditText input : new EditText[]{attemptViewHolder.attemptInput1, attemptViewHolder.attemptInput2, attemptViewHolder.attemptInput3,
                        attemptViewHolder.attemptInput4, attemptViewHolder.attemptInput5, attemptViewHolder.attemptInput6, attemptViewHolder.attemptInput7}) {
                    input.setText("");
                    input.setTextSize(14.0F);
                    input.setTextColor(getResources().getColor(R.color.black));
                }
                D105ScoreCard scoreCard = match.getD105ScoreCard();
                if (scoreCard != null) {
                    List<Points> points = scoreCard.getPoints();
                    if (points != null) {
                        // sort the points as per the attempts
                        Collections.sort(points);
                        if (!points.isEmpty()) {
                            for (Points p : points) {
                                // Attempt numbers outside 1 to 7 match no cell and are not shown.
                                if (p.getAttempt() == 1) {
                                    showAttemptResult(attemptViewHolder.attemptInput1, p);
                                }
                                if (p.getAttempt() == 2) {
                                    showAttemptResult(attemptViewHolder.attemptInput2, p);
                                }
                                if (p.getAttempt() == 3) {
                                    showAttemptResult(attemptViewHolder.attemptInput3, p);

                                }
                                if (p.getAttempt() == 4) {
                                    showAttemptResult(attemptViewHolder.attemptInput4, p);

                                }
                                if (p.getAttempt() == 5) {
                                    showAttemptResult(attemptViewHolder.attemptInput5, p);

                                }
                                if (p.getAttempt() == 6) {
                                    showAttemptResult(attemptViewHolder.attemptInput6, p);

                                }
                                if (p.getAttempt() == 7) {
                                    showAttemptResult(attemptViewHolder.attemptInput7, p);

                                }


                            }
                        }
                    }
                }
            }
        }


        /**
         * Show attempt result
         */
        public void showAttemptResult(EditText editText, Points points) {
            // Disqualified attempts show text instead of a number. Example: a stored 12.5 is shown
            // as "12.5", while the picker writes "12.50".
            if (points.isDisqualified()) {
                // disqualify the player
                editText.setText("Disqualify");
                editText.setTextSize(12.0F);
                editText.setTextColor(getResources().getColor(R.color.googleLogoRed));
            } else {
                editText.setTextColor(getResources().getColor(R.color.black));
                editText.setTextSize(14.0F);
                editText.setText(points.getDistanceAchieved() + "");
            }
        }

        @Override
        public int getItemCount() {
            // Plus one for the header, so a null or empty list still shows the header row.
            return (matches == null ? 0 : matches.size()) + 1; // 1 for header view
        }

        /**
         * Header labels and their containers use the same ids as the row layout, so the column
         * visibility rules match between header and rows.
         */
        public class HeaderViewHolder extends RecyclerView.ViewHolder {
            public TextView headerLabel, attemptHeader1, attemptHeader2, attemptHeader3, attemptHeader4, attemptHeader5, attemptHeader6
                    , attemptHeader7;

            public RelativeLayout attemptHeaderLayout1, attemptHeaderLayout2, attemptHeaderLayout3, attemptHeaderLayout4, attemptHeaderLayout5,
                    attemptHeaderLayout6, attemptHeaderLayout7;

            public HeaderViewHolder(View v) {
                super(v);
                headerLabel = v.findViewById(R.id.headerLabel);
                attemptHeader1 = v.findViewById(R.id.attempt1);
                attemptHeader2 = v.findViewById(R.id.attempt2);
                attemptHeader3 = v.findViewById(R.id.attempt3);
                attemptHeader4 = v.findViewById(R.id.attempt4);
                attemptHeader5 = v.findViewById(R.id.attempt5);
                attemptHeader6 = v.findViewById(R.id.attempt6);
                attemptHeader7 = v.findViewById(R.id.attempt7);
                attemptHeaderLayout1 = v.findViewById(R.id.attempt1Rl);
                attemptHeaderLayout2 = v.findViewById(R.id.attempt2Rl);
                attemptHeaderLayout3 = v.findViewById(R.id.attempt3Rl);
                attemptHeaderLayout4 = v.findViewById(R.id.attempt4Rl);
                attemptHeaderLayout5 = v.findViewById(R.id.attempt5Rl);
                attemptHeaderLayout6 = v.findViewById(R.id.attempt6Rl);
                attemptHeaderLayout7 = v.findViewById(R.id.attempt7Rl);
            }
        }

        public class AttemptViewHolder extends RecyclerView.ViewHolder {
            public TextView playerName;
            /**
             * Cells are EditText but take no key input, see onBindViewHolder.
             */
            public EditText attemptInput1, attemptInput2, attemptInput3, attemptInput4, attemptInput5, attemptInput6, attemptInput7;
            public RelativeLayout attemptLayout1, attemptLayout2, attemptLayout3, attemptLayout4, attemptLayout5, attemptLayout6, attemptLayout7;

            public AttemptViewHolder(View view) {
                super(view);
                playerName = view.findViewById(R.id.playerName);
                attemptInput1 = view.findViewById(R.id.attempt1);
                attemptInput2 = view.findViewById(R.id.attempt2);
                attemptInput3 = view.findViewById(R.id.attempt3);
                attemptInput4 = view.findViewById(R.id.attempt4);
                attemptInput5 = view.findViewById(R.id.attempt5);
                attemptInput6 = view.findViewById(R.id.attempt6);
                attemptInput7 = view.findViewById(R.id.attempt7);
                attemptLayout1 = view.findViewById(R.id.attempt1Rl);
                attemptLayout2 = view.findViewById(R.id.attempt2Rl);
                attemptLayout3 = view.findViewById(R.id.attempt3Rl);
                attemptLayout4 = view.findViewById(R.id.attempt4Rl);
                attemptLayout5 = view.findViewById(R.id.attempt5Rl);
                attemptLayout6 = view.findViewById(R.id.attempt6Rl);
                attemptLayout7 = view.findViewById(R.id.attempt7Rl);
            }

            /**
             * Attempt 1 is always open. Attempt n opens only when match.getIndex() is at least n -
             * 1.
             */
            public void pickAttempt1(Matches match, View v) {
                showDistancePicker(attemptInput1, 1, match);
            }

            public void pickAttempt2(Matches match, View v) {
                // Example: index 0 opens only attempt 1. After one save the index is 1 and attempt
                // 2 opens.
                if (match.getIndex() > 0)
                    showDistancePicker(attemptInput2, 2, match);
            }

            public void pickAttempt3(Matches match, View v) {
                if (match.getIndex() > 1)
                    showDistancePicker(attemptInput3, 3, match);
            }

            public void pickAttempt4(Matches match, View v) {
                if (match.getIndex() > 2)
                    showDistancePicker(attemptInput4, 4, match);
            }

            public void pickAttempt5(Matches match, View v) {
                if (match.getIndex() > 3)
                    showDistancePicker(attemptInput5, 5, match);
            }

            public void pickAttempt6(Matches match, View v) {
                if (match.getIndex() > 4)
                    showDistancePicker(attemptInput6, 6, match);
            }

            public void pickAttempt7(Matches match, View v) {
                // Attempt 7 needs an index of 6, which saveAttemptPoints only reaches when
                // attempts is 7, because it stops increasing at attempts - 1.
                if (match.getIndex() > 5)
                    showDistancePicker(attemptInput7, 7, match);
            }
        }
    }


    /**
     * Score preview adapter - for score confirmation
     */
    public class ScorePreviewAdapter extends RecyclerView.Adapter {

        /**
         * Rows are shown in the order of the list given to showWinnerConfirmation. Numbering
         * starts at 1.
         */
        public List<Matches> matches;

        public ScorePreviewAdapter(List<Matches> matches) {
            this.matches = matches;

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View inflate = UiHelper.inflateViewNoAttach(viewGroup, R.layout.score_preview_d101_tt4, null);
            return new ScorePreviewViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            ScorePreviewViewHolder scorePreviewViewHolder = (ScorePreviewViewHolder) viewHolder;
            Matches match = matches.get(i);
            // The rank badge is just the row position plus one, drawn as a grey round text image.
            scorePreviewViewHolder.numberImage.setImageDrawable(com.amulyakhare.textdrawable.TextDrawable.builder().buildRound(i + 1 + "", Color.GRAY));
            // set the name of the user
            bindPlayerByContact(DUpdateTT4D105ScoreActivity.this, scorePreviewViewHolder.playerName, match.getPlayerId());
            D105ScoreCard scores = match.getD105ScoreCard();
            if (scores != null) {
                // Only the best distance is shown, as "Score - " followed by the maximum and a
                // space. Rows without a score card keep the layout's default score text.
                scorePreviewViewHolder.scoreText.setText(UiHelper.newBuilderWithString("Score - ").append(scores.getMaxDistanceAchieved()).append(" ").toString());

            }
        }

        @Override
        public int getItemCount() {
            return matches.size();
        }

        public class ScorePreviewViewHolder extends RecyclerView.ViewHolder {


            public TextView playerName;
            public TextView scoreText;

            public ImageView numberImage;

            public ScorePreviewViewHolder(View view) {
                super(view);
                playerName = view.findViewById(R.id.playerName);
                scoreText = view.findViewById(R.id.playerScore);
                numberImage = view.findViewById(R.id.number);
            }
        }
    }

    public class WinnerAdapter extends RecyclerView.Adapter {

        /**
         * Positions here index into this list, and selectedIndex is the position submitResult
         * later uses on the list it is given.
         */
        public List<Matches> matches;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = UiHelper.inflateViewNoAttach(parent, R.layout.tt4_winner_selection, null);
            return new WinnerViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            WinnerViewHolder winnerViewHolder = (WinnerViewHolder) holder;
            Matches match = matches.get(position);
            bindPlayerByContact(DUpdateTT4D105ScoreActivity.this, winnerViewHolder.playerName, match.getPlayerId());
            winnerViewHolder.numberImage.setImageDrawable(com.amulyakhare.textdrawable.TextDrawable.builder().buildRound(position + 1 + "", Color.GRAY));
            D105ScoreCard scores = match.getD105ScoreCard();
            if (scores != null) {
                winnerViewHolder.scoreText.setText(UiHelper.newBuilderWithString("Score - ").append(scores.getMaxDistanceAchieved()).append(" ").toString());

            }
            // set selection as well
            if (selectedIndex == position) {
                winnerViewHolder.selectCheckBox.setChecked(true, true);
                winnerViewHolder.selectCheckBox.setVisibility(View.VISIBLE);
            } else {
                winnerViewHolder.selectCheckBox.setChecked(false, true);
                winnerViewHolder.selectCheckBox.setVisibility(View.GONE);

            }
            winnerViewHolder.winnerLayout.setOnClickListener(v -> {
                // The position is captured when the row is bound. notifyDataSetChanged rebinds
                // every row, so the previous selection loses its check box and new click handlers
                // get current positions.
                selectedIndex = position;
                winnerViewHolder.selectCheckBox.setChecked(true);
                winnerViewHolder.selectCheckBox.setVisibility(View.VISIBLE);
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return matches.size();
        }

        public WinnerAdapter(List<Matches> matches) {
            this.matches = matches;
        }

        public class WinnerViewHolder extends RecyclerView.ViewHolder {
            public TextView playerName, scoreText;
            public ImageView numberImage;
            public RelativeLayout winnerLayout;
            public SmoothCheckBox selectCheckBox;

            public WinnerViewHolder(View view) {
                super(view);
                numberImage = view.findViewById(R.id.number);
                playerName = view.findViewById(R.id.playerName);
                scoreText = view.findViewById(R.id.playerScore);
                selectCheckBox = view.findViewById(R.id.smoothCheckbox);
                winnerLayout = view.findViewById(R.id.layout_winner);
            }
        }
    }

    public void showMissingScoresDialog() {
        MaterialDialog.Builder dialogBuilder1 = new MaterialDialog.Builder(this);
        // Only shows the message and does not change any state.
        dialogBuilder1.content("Please provide scores of all attempts for both players.");
        dialogBuilder1.positiveText("Ok");
        dialogBuilder1.show();
    }

    /**
     * Dismiss the dialog when clicked on a button
     */
    public static void dismissDialog(MaterialDialog dialog, View view) {
        // The view is ignored. The signature exists so it fits a click-listener lambda, as used
        // for the Edit button.
        dialog.dismiss();
    }

    /**
     * Uploads the organized matches to the server.
     */
    public void uploadScores() {
        // Both callbacks are empty, so the result of this upload is not checked and the user is
        // not told about a failure.
        if (organizedMatches != null) {
            sendGroupMatches(tournament.getTournamentId(), organizedMatches, new ResponseListener() {
                @Override
                public void onFailure(Throwable e) {
                }

                @Override
                public void onSuccess(JsonObject r) {
                }
            });
        }
    }

    /**
     * Toggles the tournament broadcast.
     */
    @OnClick(R.id.startBroadcast)
    public void startBroadcast(View view) {
        // tournaments and pool on the base class are set before startOrStopBroadcast, so the
        // broadcast uses this screen's tournament and pool.
        super.toggle(view);
        super.tournaments = tournament;
        super.pool = pool;
        startOrStopBroadcast(!idle);
    }

    /**
     * Event handler for winner confirmation done from dialog.
     */
    public void confirmWinner(MaterialDialog dialog, List finalMatchList, View v) {
        // Does the same as the Submit button of showWinnerConfirmation, always with a winner.
        dialog.dismiss();
        submitResult(true, finalMatchList);
    }

    public void showDistancePicker(EditText d105Input, int attempt, Matches matches) {
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this);
        dialogBuilder.customView(R.layout.distance_picker_view, true);
        dialogBuilder.cancelable(false);
        dialogBuilder.canceledOnTouchOutside(false);
        MaterialDialog dialog = dialogBuilder.build();

        // Two wheels make one distance: whole metres from 0 to 500, and centimetres from a wheel
        // that starts at 0.
        NumberPicker mPicker = dialog.getCustomView().findViewById(R.id.mPicker);
        NumberPicker cmPicker = dialog.getCustomView().findViewById(R.id.cmPicker);
        Button cancel = dialog.getCustomView().findViewById(R.id.Cancel);
        Button ok = dialog.getCustomView().findViewById(R.id.Ok);
        Button disqualify = dialog.getCustomView().findViewById(R.id.disqualify);

        TextView header = dialog.getCustomView().findViewById(R.id.header);
        header.setText("Distance Picker");

        /*Distance*/
        mPicker.setMinValue(0);
        mPicker.setMaxValue(500);
        UiHelper.setPickerRange(mPicker, 50, cmPicker, 0, 99);

        cmPicker.setValue(0);
        // Cancel saves nothing and leaves the cell as it was. The dialog cannot be dismissed any
        // other way.
        cancel.setOnClickListener(view -> {
            dialog.dismiss();
        });
        ok.setOnClickListener(view -> {
            dialog.dismiss();
            mPicker.clearFocus();
            cmPicker.clearFocus();

            d105Input.setTextColor(getResources().getColor(R.color.black));
            d105Input.setTextSize(14.0F);
            // centimeters always take two decimal places
            d105Input.setText(mPicker.getValue() + "." + (cmPicker.getValue() < 10 ? "0" : "") + cmPicker.getValue());
            // The number parsed back from the cell text is what gets stored, so the cell and the
            // saved score always agree.
            saveAttemptPoints(matches, attempt, Double.parseDouble(d105Input.getText().toString()), false);
        });
        disqualify.setOnClickListener(view -> {
            dialog.dismiss();
            d105Input.setText("Disqualify");
            d105Input.setTextSize(12.0F);
            d105Input.setTextColor(getResources().getColor(R.color.googleLogoRed));
            // A disqualified attempt is saved with distance 0.0 and the disqualified flag set.
            saveAttemptPoints(matches, attempt, 0.0, true);

        });
        dialog.show();
    }

    /**
     * Method saves the points for each player and also the match result per attempt basis to server.
     *
     * @param match   - Matches object
     * @param attempt - number of the attempt
     * @param score   - score of the attempt points.
     */
    public void saveAttemptPoints(Matches match, int attempt, double score, boolean isDisqualify) {
        // A fresh Points object is built for each save. Any earlier entry for the same attempt is
        // replaced, not edited.
        Points points = new Points();
        points.setAttempt(attempt);
        points.setDisqualified(isDisqualify);
        points.setDistanceAchieved(score);
        D105ScoreCard scoreCard = match.getD105ScoreCard();
        // A new card is only attached to the match further down, after the points are set.
        if (scoreCard == null) {
            scoreCard = new D105ScoreCard();
        }
        List<Points> pointsList = scoreCard.getPoints();
        // When the card has no points list yet, the first attempt's distance becomes the maximum
        // directly. For the empty-list branch below the recomputation sets it.
        if (pointsList == null) {
            pointsList = new ArrayList<>();
            pointsList.add(points);
            scoreCard.setMaxDistanceAchieved(points.getDistanceAchieved());
        } else if (!pointsList.isEmpty()) {
            // Only the first entry with the same attempt number is removed. Example: saving
            // attempt 2 again over [1, 2] removes the old 2 and appends the new one, giving [1, 2]
            // in a new order.
            Points retPoints = null;
            for (Points point : pointsList) {
                if (point.getAttempt() == attempt) {
                    retPoints = point;
                    break;
                }
            }
            if (retPoints != null) {
                pointsList.remove(retPoints);
            }
            pointsList.add(points);
        } else {
            pointsList = new ArrayList<>();
            pointsList.add(points);
        }
        // The maximum is recomputed from every attempt, so an overwritten
        // attempt can raise or lower it. A disqualified attempt is stored as 0.0 and counts as a
        // distance here.
        if (pointsList.size() > 0) {
            // Example: attempt 1 at 10.5 and attempt 2 at 12.0, then attempt 2 saved again as 9.0,
            // leave distances 10.5 and 9.0, so the maximum falls from 12.0 to 10.5.
            double[] distances = new double[pointsList.size()];
            for (int i = 0; i < pointsList.size(); i++) {
                Points point = pointsList.get(i);
                distances[i] = point.getDistanceAchieved();
            }
            double max = AppUtils.sortAndGetMax(distances, distances.length);
            scoreCard.setMaxDistanceAchieved(max);
        }
        scoreCard.setPoints(pointsList);
        match.setD105ScoreCard(scoreCard);
        if (match.getIndex() + 1 < attempts) { // unlock the next attempt while attempts remain
            // The index grows on every save, whichever attempt was saved. Saving attempt 1 twice
            // therefore opens attempt 3 even if attempt 2 is empty.
            match.setIndex(match.getIndex() + 1);
        }

        // The whole bracket is sent, not only this match. This screen's matches list was read out
        // of organizedMatches in onCreate. Both callbacks are empty, so the result is not checked.
        sendGroupMatches(tournament.getTournamentId(), organizedMatches, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject r) {
            }

            @Override
            public void onFailure(Throwable e) {

            }
        });

    }

    /**
     * Sorts in descending order of best distance, with ties keeping 0. Both matches must have a
     * score card. Example: 12.3 against 10.0 returns -1, so 12.3 comes first. Its signature fits a
     * method reference used as a Comparator.
     */
    public static int compareByDistance(Matches o1, Matches o2) {
        if (o1.getD105ScoreCard().getMaxDistanceAchieved() > o2.getD105ScoreCard().getMaxDistanceAchieved()) {
            return -1;       // highest value first
        }
        if (o1.getD105ScoreCard().getMaxDistanceAchieved() < o2.getD105ScoreCard().getMaxDistanceAchieved()) {
            return 1;
        }
        return 0;
    }

    /**
     * Saves the pool matches (demo-tournaments/update-organize-tt4); the real screen saves them to
     * tournaments/update-organize-tt4.
     */
    public void sendGroupMatches(String tournamentId, OrganizedMatches matches, ResponseListener listener) {
        // Every bracket upload on this screen goes through here: the attempts count, each saved
        // attempt and the final submit.
        SportsApiCalls.createGroupMatches(tournamentId, matches, listener);
    }

    /**
     * Saves the tournament (demo-tournaments/update-tournament); the real screen saves it to
     * tournaments/update-tournament.
     */
    public void sendTournament(Tournaments tournament, ResponseListener listener) {
        // Called only from the winner path of submitResult, after the bracket upload reported
        // success. The listener gets the outcome.
        SportsApiCalls.fetchTournamentList(tournament, listener);
    }
}
