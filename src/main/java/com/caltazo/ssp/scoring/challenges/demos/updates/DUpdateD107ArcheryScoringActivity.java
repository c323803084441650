/*
 * Runs the live scoring screen for a two-sided archery challenge, drawn as a horizontal table with
 * a header row, one row per set and a totals row. onCreate reads the challenge, users and teams
 * from the launching intent, gives the two score cards their ids and asks the server for a stored
 * score; when there is none, it builds a five-set table and saves it. Each picked value goes
 * through recordScore, which overwrites one side's points in the current set, stamps an undo entry
 * with a running stroke number and saves the whole ChallengeScore. Saving a set awards 2-0 or 1-1
 * set points, and after the last set the totals decide a winner, or a tie-break dialog lets the
 * scorer choose, before a summary dialog submits the result. Saves send challengeScore after the
 * current state has been copied into archeryScoreCard, so any new piece of state must be copied
 * there too before the call.
 */
package com.caltazo.ssp.scoring.challenges.demos.updates;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.util.UiHelper;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.broadcast.player.BroadcastActivity;
import app.scoring.callbacks.ArcheryDismissCallback;
import app.scoring.callbacks.ArcheryProgressCallback;
import app.scoring.callbacks.ArcheryScoreCallback;
import app.scoring.callbacks.ArcheryStatusCallback;
import app.scoring.callbacks.ArcheryUpdateCallback;
import app.util.AppUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.internal.MDButton;
import com.bumptech.glide.Glide;
import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.challenges.Challenge;
import com.caltazo.ssp.models.scores.challenge.ChallengeScore;
import com.caltazo.ssp.models.scores.d107.archery.ArcheryScoreCard;
import com.caltazo.ssp.models.scores.d107.archery.D107ArcheryScoreCard;
import com.caltazo.ssp.models.scores.d107.archery.Rounds;
import com.caltazo.ssp.models.scores.d107.archery.ToUndo;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps the match state in public fields shared by the activity, its two inner adapters and the
 * dialogs. The adapters read setNo, the cards, users, teams and challenge6 directly while binding,
 * so a change to these fields only shows once an adapter is rebuilt or notified.
 */
public class DUpdateD107ArcheryScoringActivity extends BroadcastActivity {

    @BindView(R.id._archeryRecycleView)
    public RecyclerView _archeryRecycleView;

    /**
     * Despite its id, this button is bound to onUndoClicked below.
     */
    @BindView(R.id._endEvent)
    public Button _endEvent;

    public List<Team> teams;
    public String selectedWinnerName;

    /**
     * Current set, counted from 1. It matches the position of that set's Rounds row, and with the
     * header at index 0 it is also that row's adapter index. It starts at 1, is lowered by the
     * undo dialog and only moves forward when loadChallengeScore copies the stored card's value.
     */
    public int setNo = 1;
    /**
     * Number of sets. It stays 0 until initRounds is given 5 or a stored card supplies a value,
     * and loadChallengeScore treats 0 as meaning that no table has been built yet.
     */
    public int noOfSets;
    /**
     * Running stroke counter over the whole match, not per set. Each recorded score takes the next
     * value and its undo entry carries it, so the entry whose number equals the card's strokeNo is
     * the most recent one.
     */
    public int strokeNo;
    /**
     * Per-side cards. Each id is a user's contact number or a team id, and points holds one set
     * result per saved set, so index k - 1 belongs to set k.
     */
    public ArcheryScoreCard byArcheryScoreCard;
    public ArcheryScoreCard toArcheryScoreCard;
    /**
     * Table rows: a header at position 0, one row per set at positions 1 to noOfSets and a totals
     * row last.
     */
    public List<Rounds> rounds;

    public D107ArcheryScoreCard archeryScoreCard;
    /**
     * Challenge read from the intent. Its type chooses between users and teams throughout, and its
     * winner id is set once a result is decided.
     */
    public Challenge challenge6;
    public List<User> users;
    /**
     * After a lookup by position, both fields point at the same Rounds object: selectedRounds is
     * edited and reinserted, then pendingRounds is removed from the list. selectedRounds is also
     * set by a row's save button, for use by saveSet.
     */
    public Rounds pendingRounds = null;
    public Rounds selectedRounds = null;

    /**
     * Payload sent with every save. Its match id and challenge id are both the challenge id, and
     * loadChallengeScore replaces the whole object with the server's copy.
     */
    public ChallengeScore challengeScore;
    /**
     * onCreate sets only the pair that matches the challenge type, users for non-team challenges
     * and teams otherwise; the other pair stays null.
     */
    public User byUser;
    public User toUser;
    public Team byTeam;
    public Team toTeam;

    /**
     * Shown when a set row is saved before both sides have points. It only informs the scorer and
     * closes on Ok or on a touch outside.
     */
    public static void showPointsRequiredDialog(final DUpdateD107ArcheryScoringActivity handler) {
        new MaterialDialog.Builder(handler)
                .content("Please Select Points.")
                .positiveText("Ok")
                .cancelable(true)
                .canceledOnTouchOutside(true)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                dialog.dismiss();
                            }
                        }
                ).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));

        setContentView(R.layout.activity_update_d107_archery_scoring);
        ButterKnife.bind(this);

        rounds = new ArrayList<>();
        // Horizontal, so the header, set and total rows sit side by side as the columns of the
        // score table.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        _archeryRecycleView.setLayoutManager(layoutManager);
        // users takes the helper's return value here, but it is replaced by the intent's user list
        // below when extras are present.
        users =  UiHelper.setRecyclerFixedSize(_archeryRecycleView, true);
        teams = new ArrayList<>();
        byArcheryScoreCard = new ArcheryScoreCard();
        toArcheryScoreCard = new ArcheryScoreCard();
        challengeScore = new ChallengeScore();

        Intent intent = getIntent();
        // The challenge extra is required, because challenge6 is read after this block even when
        // the intent has no extras.
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // The challenge is stored both in the inherited challenge field and in challenge6;
                // startBroadcast copies it across again before broadcasting.
                challenge = challenge6 = (Challenge) bundle.getSerializable("challenge");
                if (challenge6 != null) {
                    challengeScore.setMatchId(challenge6.getChallengeId());
                    challengeScore.setChallengeId(challenge6.getChallengeId());
                }
                // Users and teams arrive as JSON strings and are parsed into typed lists with
                // Gson. A missing string gives a null list, which findUserByContact and
                // findTeamById treat as empty.
                String us = UiHelper.readBundleString(bundle, "users");
                users = new Gson().fromJson(us, new TypeToken<List<User>>() {
                }.getType());
                String te = bundle.getString("teams");
                teams = new Gson().fromJson(te, new TypeToken<List<Team>>() {
                }.getType());
            }
            // accepted lists the two sides in order: index 0 becomes the challenging (by) side and
            // index 1 the challenged (to) side. Team challenges, found by comparing the type with
            // team while ignoring case, are matched by team id; all others are matched by user
            // contact number.
            if (challenge6.getChallengeType().equalsIgnoreCase("team")) {
                byTeam = findTeamById(challenge6.getAccepted().get(0));
                toTeam = findTeamById(challenge6.getAccepted().get(1));
            } else {
                byUser = findUserByContact(challenge6.getAccepted().get(0));
                toUser = findUserByContact(challenge6.getAccepted().get(1));
            }
            // The cards need their ids before loadChallengeScore can reach initRounds, which
            // copies those ids into every set row.
            initByCard();
            initToCard();
            loadChallengeScore();
        }
    }

    /**
     * Linear search that returns the first team with this id. It returns null when the list is
     * null, empty or has no match, and the header binding checks for that null before using the
     * result.
     */
    public Team findTeamById(String teamId) {
        if (teams != null && !teams.isEmpty()) {
            for (Team team : teams) {
                if (team.getTeamId().equals(teamId)) {
                    return team;
                }
            }
        }
        return null;
    }

    /**
     * Same search over users, matched by contact number, returning null when nothing matches.
     */
    public User findUserByContact(String contactNo) {
        if (users != null && !users.isEmpty()) {
            for (User user : users) {
                if (user.getContactNo().equals(contactNo)) {
                    return user;
                }
            }
        }
        return null;
    }

    /**
     * Sets the by card's id from whichever side object onCreate resolved. If both a user and a
     * team were set, the team id wins because it is applied last; with neither set, the id is left
     * as it was.
     */
    public void initByCard() {
        if (byUser != null) {
            byArcheryScoreCard.setId(byUser.getContactNo());
        }
        if (byTeam != null) {
            byArcheryScoreCard.setId(byTeam.getTeamId());
        }
    }

    /**
     * Same as initByCard, for the to side.
     */
    public void initToCard() {
        if (toUser != null) {
            toArcheryScoreCard.setId(toUser.getContactNo());
        }
        if (toTeam != null) {
            toArcheryScoreCard.setId(toTeam.getTeamId());
        }
    }

    /**
     * Builds a fresh table and stores it on the server. Rows get tableViewType 0, 1 or 2 for
     * header, set and total. With noOfSets 5 the list holds the header at position 0, sets at 1 to
     * 5 and the total, whose position is rounds.size(), which is 6 when it is created. Rows are
     * appended to the existing list, so this is called only while noOfSets is still 0.
     */
    public void initRounds(int noOfSets) {
        Rounds heading = new Rounds();
        heading.setTableViewType(0);
        heading.setPosition(0);
        rounds.add(heading);

        for (int i = 1; i <= noOfSets; i++) {
            Rounds round = new Rounds();
            round.setPosition(i);
            round.setTableViewType(1);
            // Each set row carries both card ids, so initByCard and initToCard have to run first.
            round.setChallengedById(byArcheryScoreCard.getId());
            round.setChallengedByPoints(0);
            round.setChallengedToId(toArcheryScoreCard.getId());
            round.setChallengedToPoints(0);
            rounds.add(round);
        }

        Rounds toatl = new Rounds();
        toatl.setTableViewType(2);
        toatl.setPosition(rounds.size());
        rounds.add(toatl);

        // Sorting uses the ordering defined by Rounds itself, the same call loadChallengeScore
        // makes after a load, so both paths present the rows the same way.
        Collections.sort(rounds);
        RoundsAdapter roundsAdapter = new RoundsAdapter(rounds, context);
        roundsAdapter.notifyDataSetChanged();
        _archeryRecycleView.setAdapter(roundsAdapter);

        // A new table also restarts the card's set number at 1.
        if (archeryScoreCard == null) {
            archeryScoreCard = new D107ArcheryScoreCard();
        }
        archeryScoreCard.setNoOfSets(noOfSets);
        archeryScoreCard.setSetNo(1);
        archeryScoreCard.setRounds(rounds);
        archeryScoreCard.setByArcheryScoreCard(byArcheryScoreCard);
        archeryScoreCard.setToArcheryScoreCard(toArcheryScoreCard);

        challengeScore.setD107ArcheryScoreCard(archeryScoreCard);

        // Failures are ignored. On a 200 reply whose value is success, the score is reloaded;
        // because noOfSets is no longer 0, that reload cannot call initRounds again, even if the
        // server still returns no score.
        SportsApiCalls.saveChallengeScore(challengeScore, new ResponseListener() {
            @Override
            public void onFailure(Throwable throwable) {
            }

            @Override
            public void onSuccess(JsonObject jsonObject) {
                if (jsonObject.has("statusDetails")) {
                    int code = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String message = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (code == 200 && message.equalsIgnoreCase("success")) {
                        loadChallengeScore();
                    }
                }
            }
        });
    }

    /**
     * Writes score as one side's points in the round at position; the point picker calls it with
     * setNo. setTag challengedBy or challengedTo picks the side, ignoring case. Each call raises
     * strokeNo and appends an undo entry holding that side's previous points, so three picks in
     * one set leave three entries with consecutive stroke numbers. If no round has that position,
     * the card's set number, stroke number and rounds are still written and saved.
     */
    public void recordScore(int score, int position, String setTag) {
        // Both references are reset so that a failed lookup cannot reuse the round found by an
        // earlier call.
        selectedRounds = null;
        pendingRounds = null;

        if (rounds != null && !rounds.isEmpty()) {
            for (Rounds round : rounds) {
                if (round.getPosition() == position) {
                    pendingRounds = round;
                    selectedRounds = round;
                    break;
                }
            }
        }

        if (archeryScoreCard == null) {
            archeryScoreCard = new D107ArcheryScoreCard();
        }


        if (selectedRounds != null) {
            List<ToUndo> toUndoList = selectedRounds.getToUndoList();
            // A round with no undo history gets a new list, which is attached to the round below.
            if (toUndoList == null) {
                toUndoList = new ArrayList<ToUndo>();
            }
            strokeNo = strokeNo + 1;
            // Remember the previous points of this side so the stroke can be undone
            ToUndo one = new ToUndo();
            one.setStrokeNo(strokeNo);
            one.setType(setTag);

            // A tag that matches neither side still adds an entry with a stroke number and type,
            // but sets no points on the entry and leaves both sides' points unchanged.
            if ("challengedBy".equalsIgnoreCase(setTag)) {
                one.setPoints(selectedRounds.getChallengedByPoints());
                selectedRounds.setChallengedByPoints(score);
            } else if ("challengedTo".equalsIgnoreCase(setTag)) {
                one.setPoints(selectedRounds.getChallengedToPoints());
                selectedRounds.setChallengedToPoints(score);
            }

            toUndoList.add(one);
            selectedRounds.setToUndoList(toUndoList);
            // Inserting the round at index position and then removing its first occurrence leaves
            // a single copy in place when the round already sat at that index, as it does in a
            // list ordered header, sets, total. For example, [H, R1, R2] becomes [H, R1, R1, R2]
            // and then [H, R1, R2] again.
            rounds.add(position, selectedRounds);
        }

        if (pendingRounds != null) {
            rounds.remove(pendingRounds);
        }

        archeryScoreCard.setNoOfSets(noOfSets);
        // The card's set number follows the position that was just scored.
        archeryScoreCard.setSetNo(position);
        archeryScoreCard.setStrokeNo(strokeNo);
        archeryScoreCard.setRounds(rounds);
        archeryScoreCard.setByArcheryScoreCard(byArcheryScoreCard);
        archeryScoreCard.setToArcheryScoreCard(toArcheryScoreCard);

        challengeScore.setD107ArcheryScoreCard(archeryScoreCard);

        // As in initRounds, only a success reply triggers a reload, and the reload rebuilds the
        // adapter from the server's rounds.
        SportsApiCalls.saveChallengeScore(challengeScore, new ResponseListener() {
            @Override
            public void onFailure(Throwable throwable) {
            }

            @Override
            public void onSuccess(JsonObject jsonObject) {
                if (jsonObject.has("statusDetails")) {
                    int code = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String message = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (code == 200 && message.equalsIgnoreCase("success")) {
                        loadChallengeScore();
                    }
                }
            }
        });
    }

    /**
     * Finds the current set's round and works out what an undo would reverse: the undo entry whose
     * stroke number equals the card's strokeNo or, when the round has no entries and setNo is
     * above 1, the previous set's saved result, passed on as a null toUndo. It returns without a
     * dialog when the round has entries but none carries that stroke number, or when it has none
     * and this is the first set.
     */
    @OnClick(R.id._endEvent)
    public void onUndoClicked(View view) {
        ToUndo toUndo = null;
        selectedRounds = null;
        pendingRounds = null;

        if (rounds != null && !rounds.isEmpty()) {
            for (Rounds round : rounds) {
                if (round.getPosition() == setNo) {
                    pendingRounds = round;
                    selectedRounds = round;
                    break;
                }
            }
        }

        if (selectedRounds != null) {
            List<ToUndo> toUndoList = selectedRounds.getToUndoList();

            if (toUndoList != null && !toUndoList.isEmpty()) {
                for (ToUndo one : toUndoList) {
                    // The comparison uses the strokeNo stored on archeryScoreCard, the value
                    // copied there by the last save or load.
                    if (one.getStrokeNo() == archeryScoreCard.getStrokeNo()) {
                        toUndo = one;
                        break;
                    }
                }

                if (toUndo == null) {
                    return;
                }
            } else if (setNo <= 1) {
                return;
            }
            showUndoDialog(selectedRounds, toUndo, toUndoList);
        }
    }

    /**
     * Confirms one undo step: Ok carries it out and saves, while Cancel only closes the dialog.
     * Both action buttons get their own click listeners once the dialog is shown, and the dialog
     * cannot be cancelled by back or an outside touch.
     */
    public void showUndoDialog(final Rounds selectedRounds, final ToUndo toUndo, final List<ToUndo> toUndoList) {
        final MaterialDialog.Builder dialog = new MaterialDialog.Builder(this)
                .cancelable(false)

                .canceledOnTouchOutside(false)
                .customView(R.layout.custom_undo_dialog, true)
                .positiveText("Ok")
                .negativeText("Cancel");

        final MaterialDialog materialDialog = dialog.build();
        View view = materialDialog.getCustomView();

        final DotProgressBar dotProgressBar = view.findViewById(R.id.dotProgress);
        materialDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                MDButton button = materialDialog.getActionButton(DialogAction.POSITIVE);
                // The Ok listener never dismisses the dialog itself; instead the dialog is handed
                // to ArcheryDismissCallback along with the save.
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Disabling Ok and showing the dots stops a second tap from sending
                        // another undo while the save is in flight.
                        v.setEnabled(false);
                        dotProgressBar.setVisibility(View.VISIBLE);
                        // Steps back a whole set. setNo drops by one, and index setNo - 1 of each
                        // points list, which holds the result of the set that is current again, is
                        // removed. From setNo 3 it becomes 2 and index 1, the second set's result,
                        // is removed. An int argument makes List.remove work by index, and a list
                        // emptied this way is stored as null.
                        if (setNo > 1 && toUndo == null) {
                            setNo = setNo - 1;
                            List<Integer> byPoints = byArcheryScoreCard.getPoints();
                            if (byPoints != null) {
                                if (!byPoints.isEmpty()) {
                                    byPoints.remove(setNo - 1);
                                    if (byPoints.size() == 0) {
                                        byPoints = null;
                                    }
                                }
                                byArcheryScoreCard.setPoints(byPoints);
                            }
                            List<Integer> toPoints = toArcheryScoreCard.getPoints();
                            if (toPoints != null) {
                                if (!toPoints.isEmpty()) {
                                    toPoints.remove(setNo - 1);
                                    if (toPoints.size() == 0) {
                                        toPoints = null;
                                    }
                                }
                                toArcheryScoreCard.setPoints(toPoints);
                            }
                        } else {
                            // A null toUndo only reaches this branch when setNo is 1 or less, a
                            // case onUndoClicked filters out, so an entry is present here. Its
                            // type is compared exactly, so any type other than challengedBy
                            // restores the to side; strokeNo then steps back by one, so the card's
                            // count again names the stroke before this one.
                            if (toUndo.getType().equals("challengedBy")) {
                                selectedRounds.setChallengedByPoints(toUndo.getPoints());
                            } else {
                                selectedRounds.setChallengedToPoints(toUndo.getPoints());
                            }
                            strokeNo--;
                        }
                        // The used entry leaves the round's history, and the round goes back to
                        // index setNo through a remove-then-insert pair that keeps one copy at
                        // that index.
                        if (toUndo != null) {
                            toUndoList.remove(toUndo);
                            DUpdateD107ArcheryScoringActivity.this.selectedRounds.setToUndoList(toUndoList);
                            if (pendingRounds != null) {
                                rounds.remove(pendingRounds);
                            }
                            rounds.add(setNo, selectedRounds);
                        }
                        if (archeryScoreCard == null) {
                            archeryScoreCard = new D107ArcheryScoreCard();
                        }
                        // The card receives the lowered setNo or strokeNo before the save, so the
                        // server stores the undone state.
                        archeryScoreCard.setNoOfSets(noOfSets);
                        archeryScoreCard.setRounds(rounds);
                        archeryScoreCard.setSetNo(setNo);
                        archeryScoreCard.setStrokeNo(strokeNo);
                        archeryScoreCard.setByArcheryScoreCard(byArcheryScoreCard);
                        archeryScoreCard.setToArcheryScoreCard(toArcheryScoreCard);

                        challengeScore.setD107ArcheryScoreCard(archeryScoreCard);
                        SportsApiCalls.saveChallengeScore(challengeScore, new ArcheryDismissCallback(DUpdateD107ArcheryScoringActivity.this, materialDialog));
                    }
                });
                // Cancel only closes the dialog, because no state changes until Ok is tapped.
                MDButton button1 = materialDialog.getActionButton(DialogAction.NEGATIVE);
                button1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        materialDialog.dismiss();
                    }
                });
            }
        });
        materialDialog.show();
    }

    /**
     * Fetches the stored score for this challenge; a null score or a reply without status builds
     * a fresh five-set card, but only while noOfSets is still 0 so an existing card is not
     * rebuilt. A failed fetch or a non-success status changes nothing.
     */
    public final void loadChallengeScore() {
        // Calls the server with the challenge id for both arguments and reads any stored score
        // from data.score in the reply.
        SportsApiCalls.removeChallengeMatch(challenge6.getChallengeId(), challenge6.getChallengeId(), new ResponseListener() {
            @Override
            public void onFailure(Throwable throwable) {
            }

            @Override
            public void onSuccess(JsonObject jsonObject) {
                if (jsonObject.has("statusDetails")) {
                    int code = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String message = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (code == 200 && message.equalsIgnoreCase("success")) {
                        Gson gson = new Gson();
                        JsonObject jsonObjectData = jsonObject.getAsJsonObject("data");
                        JsonElement boxingScoreCard = jsonObjectData.get("score");
                        if (!boxingScoreCard.isJsonNull()) {
                            // The server's copy replaces challengeScore entirely, so later saves
                            // send what was loaded plus any local edits.
                            challengeScore = gson.fromJson(jsonObjectData.getAsJsonObject("score").toString(), ChallengeScore.class);
                            if (challengeScore != null) {
                                archeryScoreCard = challengeScore.getD107ArcheryScoreCard();
                                if (archeryScoreCard != null) {
                                    byArcheryScoreCard = archeryScoreCard.getByArcheryScoreCard();
                                    toArcheryScoreCard = archeryScoreCard.getToArcheryScoreCard();

                                    if (byArcheryScoreCard == null) {
                                        initByCard();
                                    }
                                    if (toArcheryScoreCard == null) {
                                        initToCard();
                                    }

                                    // The counters are taken from the stored card. This is the
                                    // only place the setNo field moves forward, since saveSet
                                    // advances only the card's set number.
                                    setNo = archeryScoreCard.getSetNo();
                                    noOfSets = archeryScoreCard.getNoOfSets();
                                    rounds = archeryScoreCard.getRounds();
                                    strokeNo = archeryScoreCard.getStrokeNo();
                                    // Stored rows are sorted and shown through a new adapter.
                                    // Without stored rows an empty list is kept, so rounds is
                                    // never null afterwards, but the table is not rebuilt.
                                    if (rounds != null) {
                                        Collections.sort(rounds);
                                        RoundsAdapter roundsAdapter = new RoundsAdapter(rounds, context);
                                        _archeryRecycleView.setAdapter(roundsAdapter);
                                        roundsAdapter.notifyDataSetChanged();
                                    } else {
                                        rounds = new ArrayList<Rounds>();
                                    }
                                }
                            }
                        } else {
                            if (noOfSets == 0) {
                                noOfSets = 5;
                                initRounds(noOfSets);
                            }
                        }
                    }
                } else {
                    if (noOfSets == 0) {
                        noOfSets = 5;
                        initRounds(noOfSets);
                    }
                }
            }
        });
    }

    /**
     * Toggles the broadcast control, makes the inherited challenge point at this challenge and
     * then starts or stops broadcasting according to the inverse of idle.
     */
    @OnClick(R.id._broadcastButton)
    public void startBroadcast(View view) {
        super.toggle(view);
        challenge = challenge6;
        startOrStopBroadcast(!idle);
    }

    /**
     * Picks points for one side of the current set. The picker allows 1 to 30 and starts at 5, so
     * a recorded score is never 0, which onSaveClicked relies on to tell a picked side from an
     * empty one. The value always goes to the round at setNo, whichever row opened the picker.
     */
    public void showPointPicker(String setType) {

        MaterialDialog.Builder builder = new MaterialDialog.Builder(this)
                .customView(R.layout.archery_number_picker, true)
                .cancelable(false)
                .cancelable(false);

        MaterialDialog dialog = builder.build();

        View rootView = dialog.getCustomView();
        final NumberPicker numberPicker = rootView.findViewById(R.id.pointsPicker);
        Button cancel = rootView.findViewById(R.id.Cancel);
        Button ok = rootView.findViewById(R.id.Ok);
        TextView heading = rootView.findViewById(R.id.header);
        heading.setText("Archery Point Picker");

        numberPicker.setMinValue(1);
        numberPicker.setMaxValue(30);
        numberPicker.setValue(5);

        cancel.setOnClickListener(view -> dialog.dismiss());
        ok.setOnClickListener(view -> {
            // Clearing focus makes the NumberPicker commit any value typed into its text field
            // before getValue reads it.
            numberPicker.clearFocus();
            recordScore(numberPicker.getValue(), setNo, setType);
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Asks before closing the current set: Edit only closes the dialog, and Save hands the dialog
     * to saveSet, which passes it on to the save callback.
     */
    public void showSetConfirmation() {

        MaterialDialog.Builder builder = new MaterialDialog.Builder(this)
                .customView(R.layout.set_confirmation_dialog, true)
                .cancelable(false)
                .cancelable(false);

        MaterialDialog dialog = builder.build();

        View rootView = dialog.getCustomView();
        final TextView setHeading = rootView.findViewById(R.id.msg);
        Button edit = rootView.findViewById(R.id.edit);
        Button save = rootView.findViewById(R.id.saveSet);
        setHeading.setText(UiHelper.newBuilderWithString("Are you sure want to save set ").append(setNo).append("?").toString());

        edit.setOnClickListener(view -> dialog.dismiss());

        save.setOnClickListener(view -> saveSet(dialog, view));
        dialog.show();
    }

    /**
     * Closes the set held in selectedRounds, which a row's save button set. It appends one set
     * result to each card's points and sums all results; once setNo has reached noOfSets it picks
     * a winner or opens the tie-break. The card's own set number then advances by one, up to
     * noOfSets, and everything is saved through ArcheryProgressCallback together with the
     * confirmation dialog.
     */
    public void saveSet(MaterialDialog dialog, View view) {

        // The set winner gets 2 points, a drawn set gives 1 point to each side
        if (selectedRounds != null) {
            List<Integer> points = null;
            if (selectedRounds.getChallengedByPoints() > selectedRounds.getChallengedToPoints()) {
                points = byArcheryScoreCard.getPoints();
                if (points == null) {
                    points = new ArrayList<>();
                }
                points.add(2);
                byArcheryScoreCard.setPoints(points);

                // From here points refers to the to side's list, which is stored on that card by
                // the single setPoints call after the branches.
                points = toArcheryScoreCard.getPoints();
                if (points == null) {
                    points = new ArrayList<Integer>();
                }
                points.add(0);
            } else if (selectedRounds.getChallengedByPoints() < selectedRounds.getChallengedToPoints()) {
                points = byArcheryScoreCard.getPoints();
                if (points == null) {
                    points = new ArrayList<>();
                }
                points.add(0);
                byArcheryScoreCard.setPoints(points);

                points = toArcheryScoreCard.getPoints();
                if (points == null) {
                    points = new ArrayList<>();
                }
                points.add(2);
            } else {
                points = byArcheryScoreCard.getPoints();
                if (points == null) {
                    points = new ArrayList<>();
                }
                points.add(1);
                byArcheryScoreCard.setPoints(points);

                points = toArcheryScoreCard.getPoints();
                if (points == null) {
                    points = new ArrayList<>();
                }
                points.add(1);
            }
            // This one call stores the to side's list for all three outcomes.
            toArcheryScoreCard.setPoints(points);
        }

        // Totals are sums of set results, not of arrow points: over two sets, a 2-0 win and a 1-1
        // draw give 3 to 1.
        int byPointsAll = 0;
        List<Integer> byPoints = byArcheryScoreCard.getPoints();
        if (byPoints != null) {
            for (Integer byPoint : byPoints) {
                byPointsAll += byPoint;
            }
        }
        int toPointsAll = 0;
        List<Integer> toPoints = toArcheryScoreCard.getPoints();
        if (toPoints != null) {
            for (Integer toPoint : toPoints) {
                toPointsAll += toPoint;
            }
        }
        // A winner is only decided once the last set, noOfSets, is saved; the decision uses the
        // summed set points. Example: results 2,0,2,1,2 against 0,2,0,1,0 give 7 to 3.
        if (setNo >= noOfSets) {
            if (byPointsAll > toPointsAll) {
                byArcheryScoreCard.setWinner(true);
                toArcheryScoreCard.setWinner(false);
                // The winner id is the winning card's id, either a contact number or a team id.
                // Each card's winner flag drives the badge in the summary.
                challenge6.setChallengeWinnerId(byArcheryScoreCard.getId());
                // Two pairs are built, one holding only the by card and one holding only the to
                // card, so the summary shows one row per side.
                List<DUpdateD107ArcheryScoringActivity.ScoreCardPair> cardPairs = new ArrayList<>();
                DUpdateD107ArcheryScoringActivity.ScoreCardPair scoreCardPair = new DUpdateD107ArcheryScoringActivity.ScoreCardPair();
                scoreCardPair.byCard = byArcheryScoreCard;
                DUpdateD107ArcheryScoringActivity.ScoreCardPair scoreCardPair1 = new DUpdateD107ArcheryScoringActivity.ScoreCardPair();
                scoreCardPair1.toCard = toArcheryScoreCard;
                cardPairs.add(scoreCardPair);
                cardPairs.add(scoreCardPair1);

                showWinnerConfirmation(cardPairs);
            } else if (byPointsAll < toPointsAll) {
                // Same as the branch above, with the to side winning.
                byArcheryScoreCard.setWinner(false);
                toArcheryScoreCard.setWinner(true);
                challenge6.setChallengeWinnerId(toArcheryScoreCard.getId());
                List<DUpdateD107ArcheryScoringActivity.ScoreCardPair> cardPairs = new ArrayList<>();
                DUpdateD107ArcheryScoringActivity.ScoreCardPair scoreCardPair = new DUpdateD107ArcheryScoringActivity.ScoreCardPair();
                scoreCardPair.byCard = byArcheryScoreCard;
                DUpdateD107ArcheryScoringActivity.ScoreCardPair scoreCardPair1 = new DUpdateD107ArcheryScoringActivity.ScoreCardPair();
                scoreCardPair1.toCard = toArcheryScoreCard;
                cardPairs.add(scoreCardPair);
                cardPairs.add(scoreCardPair1);

                showWinnerConfirmation(cardPairs);
            } else {
                // Equal totals after the last set need a manual choice, and the decision continues
                // in onTieWinnerSelected.
                showTieBreakDialog();
            }
        }

        if (archeryScoreCard == null) {
            archeryScoreCard = new D107ArcheryScoreCard();
        }

        // The card's set number moves to the next set but stops at noOfSets, while the setNo field
        // keeps its value until a load copies the card's number back. With 5 sets, saving set 3
        // moves the card from 3 to 4, and saving set 5 leaves it at 5.
        if (archeryScoreCard.getSetNo() < noOfSets) {
            archeryScoreCard.setSetNo(archeryScoreCard.getSetNo() + 1);
        }

        archeryScoreCard.setRounds(rounds);
        archeryScoreCard.setStrokeNo(strokeNo);
        archeryScoreCard.setByArcheryScoreCard(byArcheryScoreCard);
        archeryScoreCard.setToArcheryScoreCard(toArcheryScoreCard);

        challengeScore.setD107ArcheryScoreCard(archeryScoreCard);
        SportsApiCalls.saveChallengeScore(challengeScore, new ArcheryProgressCallback(DUpdateD107ArcheryScoringActivity.this, dialog));
    }

    /**
     * Shows one summary row per card with its set-point total and a winner badge. Edit closes the
     * dialog and takes back the last saved set result through undoLastRound. Submit shows a
     * progress message, stops the broadcast and saves the final score through
     * ArcheryScoreCallback.
     */
    public void showWinnerConfirmation(final List<ScoreCardPair> scoreCardPairs) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this)
                .customView(R.layout.winner_confirmation_dialog, true)
                .cancelable(false)
                .cancelable(false);

        MaterialDialog dialog = builder.build();

        View rootView = dialog.getCustomView();
        RecyclerView recyclerView = rootView.findViewById(R.id.winnerRecyclerView);
        Button edit = rootView.findViewById(R.id.edit);
        Button submit = rootView.findViewById(R.id.submit);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        ScoreSummaryAdapter scoreSummaryAdapter = new ScoreSummaryAdapter(scoreCardPairs);
        recyclerView.setAdapter(scoreSummaryAdapter);

        edit.setOnClickListener(view -> {
            dialog.dismiss();
            undoLastRound();
        });

        submit.setOnClickListener(view -> {
            dialog.dismiss();
            dialogHelper.showProgress("Submitting result...", false);
            if (archeryScoreCard == null) {
                archeryScoreCard = new D107ArcheryScoreCard();
            }
            // Only the two cards are refreshed before this final save; rounds, setNo and strokeNo
            // keep whatever values the card already holds.
            archeryScoreCard.setByArcheryScoreCard(byArcheryScoreCard);
            archeryScoreCard.setToArcheryScoreCard(toArcheryScoreCard);
            challengeScore.setD107ArcheryScoreCard(archeryScoreCard);
            startOrStopBroadcast(false);
            SportsApiCalls.saveChallengeScore(challengeScore, new ArcheryScoreCallback(DUpdateD107ArcheryScoringActivity.this));
        });
        dialog.show();
    }

    /**
     * Uses the same lookup and early returns as onUndoClicked, without a dialog. It goes on only
     * when the current set's round exists and either has an entry stamped with the card's strokeNo
     * or has no entries while setNo is above 1. It then calls undoLastScore, which removes set
     * results instead of reversing a stroke.
     */
    public void undoLastRound() {
        ToUndo toUndo = null;
        selectedRounds = null;
        pendingRounds = null;

        if (rounds != null && !rounds.isEmpty()) {
            for (Rounds round : rounds) {
                if (round.getPosition() == setNo) {
                    pendingRounds = round;
                    selectedRounds = round;
                    break;
                }
            }
        }
        if (selectedRounds != null) {
            List<ToUndo> toUndoList = selectedRounds.getToUndoList();

            if (toUndoList != null && !toUndoList.isEmpty()) {
                for (ToUndo one : toUndoList) {
                    if (one.getStrokeNo() == archeryScoreCard.getStrokeNo()) {
                        toUndo = one;
                        break;
                    }
                }
                if (toUndo == null) {
                    return;
                }
            } else if (setNo <= 1) {
                return;
            }
            undoLastScore();
        }
    }

    /**
     * Removes the result at index setNo - 1 from each side's points and clears both winner flags,
     * leaving setNo, strokeNo and the rounds unchanged. With setNo 5 in a five-set match, index 4,
     * the fifth set's result, is removed. Each list needs at least setNo entries for that index to
     * exist, and a list emptied this way is stored as null.
     */
    public void undoLastScore() {
        List<Integer> points = byArcheryScoreCard.getPoints();

        byArcheryScoreCard.setWinner(false);
        if (points != null) {
            if (!points.isEmpty()) {
                // Passing an int selects List.remove by index, not the removal of a matching
                // value.
                points.remove(setNo - 1);
                if (points.size() == 0) {
                    points = null;
                }
            }
            byArcheryScoreCard.setPoints(points);
        }
        points = toArcheryScoreCard.getPoints();
        toArcheryScoreCard.setWinner(false);
        if (points != null) {
            if (!points.isEmpty()) {
                points.remove(setNo - 1);
                if (points.size() == 0) {
                    points = null;
                }
            }
            toArcheryScoreCard.setPoints(points);
        }

        if (archeryScoreCard == null) {
            archeryScoreCard = new D107ArcheryScoreCard();
        }
        archeryScoreCard.setNoOfSets(noOfSets);
        archeryScoreCard.setRounds(rounds);
        archeryScoreCard.setSetNo(setNo);
        archeryScoreCard.setStrokeNo(strokeNo);
        archeryScoreCard.setByArcheryScoreCard(byArcheryScoreCard);
        archeryScoreCard.setToArcheryScoreCard(toArcheryScoreCard);

        challengeScore.setD107ArcheryScoreCard(archeryScoreCard);
        SportsApiCalls.saveChallengeScore(challengeScore, new ArcheryUpdateCallback(this));
    }

    /**
     * Opened by saveSet when both sides end the last set with equal totals. The two names are
     * offered as a single choice with the first preselected, and the dialog can only be left by
     * choosing. The choice goes to onTieWinnerSelected together with the first name.
     */
    public final void showTieBreakDialog() {
        // A team challenge lists the two team names, any other the two players' names.
        boolean team = challenge6.getChallengeType().equalsIgnoreCase("team");
        String player1Name = team ? byTeam.getTeamName() : findUserByContact(byArcheryScoreCard.getId()).getName();
        String player2Name = team ? toTeam.getTeamName() : findUserByContact(toArcheryScoreCard.getId()).getName();
        String[] players = new String[]{player1Name, player2Name};
        new MaterialDialog.Builder(this)
                .canceledOnTouchOutside(false)
                .cancelable(false)
                .content("Both team have same score please select winner.")
                .items(players)
                .itemsCallbackSingleChoice(0, (dialog, itemView, which, text) ->
                        onTieWinnerSelected(player1Name, dialog, itemView, which, text))
                .positiveText("Select")
                .show();

    }

    /**
     * Settles the tie by comparing the chosen text with playerName, the by side's name, ignoring
     * case: a match makes the by side the winner and anything else the to side. It then opens the
     * winner summary, advances the card's set number up to noOfSets as saveSet does, and saves
     * through ArcheryStatusCallback. Returning true lets the dialog accept the selection.
     */
    public boolean onTieWinnerSelected(String playerName, MaterialDialog dialog, View view, int which, CharSequence text) {

        selectedWinnerName = text.toString();
        if (selectedWinnerName.equalsIgnoreCase(playerName)) {
            byArcheryScoreCard.setWinner(true);
            toArcheryScoreCard.setWinner(false);
            challenge6.setChallengeWinnerId(byArcheryScoreCard.getId());
            List<DUpdateD107ArcheryScoringActivity.ScoreCardPair> cardPairs = new ArrayList<>();
            DUpdateD107ArcheryScoringActivity.ScoreCardPair scoreCardPair = new DUpdateD107ArcheryScoringActivity.ScoreCardPair();
            scoreCardPair.byCard = byArcheryScoreCard;
            DUpdateD107ArcheryScoringActivity.ScoreCardPair scoreCardPair1 = new DUpdateD107ArcheryScoringActivity.ScoreCardPair();
            scoreCardPair1.toCard = toArcheryScoreCard;
            cardPairs.add(scoreCardPair);
            cardPairs.add(scoreCardPair1);
            showWinnerConfirmation(cardPairs);
        } else {
            byArcheryScoreCard.setWinner(false);
            toArcheryScoreCard.setWinner(true);
            challenge6.setChallengeWinnerId(toArcheryScoreCard.getId());
            List<DUpdateD107ArcheryScoringActivity.ScoreCardPair> cardPairs = new ArrayList<>();
            DUpdateD107ArcheryScoringActivity.ScoreCardPair scoreCardPair = new DUpdateD107ArcheryScoringActivity.ScoreCardPair();
            scoreCardPair.byCard = byArcheryScoreCard;
            DUpdateD107ArcheryScoringActivity.ScoreCardPair scoreCardPair1 = new DUpdateD107ArcheryScoringActivity.ScoreCardPair();
            scoreCardPair1.toCard = toArcheryScoreCard;
            cardPairs.add(scoreCardPair);
            cardPairs.add(scoreCardPair1);
            showWinnerConfirmation(cardPairs);

        }
        if (archeryScoreCard == null) {
            archeryScoreCard = new D107ArcheryScoreCard();
        }

        if (archeryScoreCard.getSetNo() < noOfSets) {
            archeryScoreCard.setSetNo(archeryScoreCard.getSetNo() + 1);
        }

        archeryScoreCard.setRounds(rounds);
        archeryScoreCard.setStrokeNo(strokeNo);
        archeryScoreCard.setByArcheryScoreCard(byArcheryScoreCard);
        archeryScoreCard.setToArcheryScoreCard(toArcheryScoreCard);

        challengeScore.setD107ArcheryScoreCard(archeryScoreCard);
        SportsApiCalls.saveChallengeScore(challengeScore, new ArcheryStatusCallback(this));
        return true;
    }

    /**
     * Draws the rounds list as the score table, choosing a layout for each row from its
     * tableViewType. Every bind reads the activity's setNo, cards, users, teams and challenge6 at
     * that moment.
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

        /**
         * Maps tableViewType 0, 1 and any other value to view types 1, 2 and 3 for header, set and
         * total rows. onCreateViewHolder handles exactly these three values, so its null return is
         * never reached for them.
         */
        @Override
        public int getItemViewType(int position) {
            Rounds round = rounds.get(position);
            if (round.getTableViewType() == 0) {
                return 1;

            } else if (round.getTableViewType() == 1) {
                return 2;
            } else {
                return 3;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 1) {
                View view = UiHelper.inflateViewWithAttach(parent, R.layout.archery_table_header_view, parent, false);
                return new RoundsAdapter.HeaderViewHolder(view);
            } else if (viewType == 2) {
                View view = UiHelper.inflateViewWithAttach(parent, R.layout.archery_table_data_view, parent, false);
                return new RoundsAdapter.DataViewHolder(view);
            } else if (viewType == 3) {
                View view = UiHelper.inflateViewWithAttach(parent, R.layout.archery_table_total_view, parent, false);
                return new RoundsAdapter.TotalViewHolder(view);
            }
            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
            final Rounds round = rounds.get(position);
            int viewType = viewHolder.getItemViewType();
            switch (viewType) {
                case 1:
                    HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewHolder;
                    // Any challenge type other than buddy or unknown, compared exactly, is drawn
                    // as teams.
                    if (!challenge6.getChallengeType().equals("buddy") && !challenge6.getChallengeType().equals("unknown")) {
                        headerViewHolder.headerLabel.setText("Teams");
                        if (byArcheryScoreCard != null && findTeamById(byArcheryScoreCard.getId()) != null)
                            UiHelper.showTeamName(findTeamById(byArcheryScoreCard.getId()), headerViewHolder.team1Header);
                        // A missing to side ends the bind early; returning here is the same as
                        // breaking, because nothing follows the switch.
                        if (toArcheryScoreCard == null || findTeamById(toArcheryScoreCard.getId()) == null)
                            return;
                        headerViewHolder.team2Header.setText(AppUtils.capitalizeWords(findTeamById(toArcheryScoreCard.getId()).getTeamName()));

                    } else {
                        headerViewHolder.headerLabel.setText("Players");
                        if (byArcheryScoreCard != null && findUserByContact(byArcheryScoreCard.getId()) != null)
                            UiHelper.showUserName(findUserByContact(byArcheryScoreCard.getId()),headerViewHolder.team1Header);
                        if (toArcheryScoreCard == null || findUserByContact(toArcheryScoreCard.getId()) == null)
                            return;

                        headerViewHolder.team2Header.setText(AppUtils.capitalizeWords(findUserByContact(toArcheryScoreCard.getId()).getName()));
                    }
                    break;
                case 2:
                    DataViewHolder dataViewHolder = (DataViewHolder) viewHolder;
                    // With the header at index 0, the adapter position doubles as the set number,
                    // so row 1 shows set 1.
                    dataViewHolder.attemptLabel.setText(Integer.toString(position));
                    dataViewHolder.team1Score.setText(String.valueOf(round.getChallengedByPoints()));
                    dataViewHolder.team2Score.setText(String.valueOf(round.getChallengedToPoints()));
                    // Only the current set's row is turned green and enabled; this bind changes
                    // nothing for other rows.
                    if (setNo == position) {
                        dataViewHolder.saveButton.setBackgroundResource(R.drawable.round_green_button);
                        dataViewHolder.saveButton.setEnabled(true);
                        dataViewHolder.team1Score.setEnabled(true);
                        dataViewHolder.team2Score.setEnabled(true);
                        dataViewHolder.team1Line.setBackgroundColor(getResources().getColor(R.color.green));
                        dataViewHolder.team2Line.setBackgroundColor(getResources().getColor(R.color.green));
                    }
                    // Tapping either score opens the picker for that side, and the picker writes
                    // into the round at setNo, which is not necessarily this row's round.
                    dataViewHolder.team1Score.setOnClickListener(view -> dataViewHolder.onChallengedByClicked(view));
                    dataViewHolder.team2Score.setOnClickListener(view -> dataViewHolder.onChallengedToClicked(view));
                    // The save button passes this row's round, which saveSet then closes.
                    dataViewHolder.saveButton.setOnClickListener(view -> dataViewHolder.onSaveClicked(round, view));
                    break;
                case 3:
                    TotalViewHolder totalViewHolder = (TotalViewHolder) viewHolder;
                    int team1Total = 0;
                    // Totals are sums of the set results in each card's points, not of arrow
                    // scores in the rows; a null list shows 0.
                    List<Integer> byPoints = byArcheryScoreCard.getPoints();
                    if (byPoints != null) {
                        for (Integer byPoint : byPoints) {
                            team1Total += byPoint;
                        }
                    }
                    int team2Total = 0;
                    List<Integer> toPoints = toArcheryScoreCard.getPoints();
                    if (toPoints != null) {
                        for (Integer toPoint : toPoints) {
                            team2Total += toPoint;
                        }
                    }
                    totalViewHolder.team1Total.setText(String.valueOf(team1Total));
                    totalViewHolder.team2Total.setText(String.valueOf(team2Total));
                    break;
            }
        }


        public class HeaderViewHolder extends RecyclerView.ViewHolder {
            public TextView headerLabel;
            public TextView team1Header;
            public TextView team2Header;

            public HeaderViewHolder(View itemView) {
                super(itemView);
                headerLabel = itemView.findViewById(R.id.headerLabel);
                team1Header = itemView.findViewById(R.id.team1);
                team2Header = itemView.findViewById(R.id.team2);
            }
        }


        public class DataViewHolder extends RecyclerView.ViewHolder {
            public TextView attemptLabel;
            public TextView team1Score;
            public TextView team2Score;
            public TextView saveButton;
            public View team1Line;
            public View team2Line;

            public DataViewHolder(View itemView) {
                super(itemView);
                attemptLabel = itemView.findViewById(R.id.attempt);
                team1Score = itemView.findViewById(R.id.team1Score);
                team2Score = itemView.findViewById(R.id.team2Score);
                saveButton = itemView.findViewById(R.id.save);
                team1Line = itemView.findViewById(R.id.team1_line);
                team2Line = itemView.findViewById(R.id.team2_line);
            }

            public void onChallengedByClicked(View view) {
                showPointPicker("challengedBy");
            }

            public void onChallengedToClicked(View view) {
                showPointPicker("challengedTo");
            }

            /**
             * Both sides need nonzero points, which the picker's minimum of 1 guarantees once each
             * side has been picked. The row's round then becomes selectedRounds for saveSet.
             */
            public void onSaveClicked(Rounds round, View view) {

                if (round.getChallengedByPoints() != 0 && round.getChallengedToPoints() != 0) {
                    selectedRounds = round;
                    showSetConfirmation();
                } else {
                    showPointsRequiredDialog(DUpdateD107ArcheryScoringActivity.this);
                }
            }
        }


        public class TotalViewHolder extends RecyclerView.ViewHolder {
            public TextView team1Total;
            public TextView team2Total;

            public TotalViewHolder(View itemView) {
                super(itemView);
                team1Total = itemView.findViewById(R.id.team1Total);
                team2Total = itemView.findViewById(R.id.team2Total);
            }
        }
    }

    /**
     * One entry of the winner summary. saveSet and onTieWinnerSelected fill only one of its two
     * cards in each pair.
     */
    public class ScoreCardPair {
        public ArcheryScoreCard byCard;
        public ArcheryScoreCard toCard;
    }

    /**
     * Lists the winner summary one pair per row, showing a name, the summed set points, a picture
     * and a winner badge.
     */
    public class ScoreSummaryAdapter extends RecyclerView.Adapter {

        public List<ScoreCardPair> items;

        public class SummaryViewHolder extends RecyclerView.ViewHolder {
            public TextView playerName;
            public TextView playerScore;
            public CircleImageView playerAvatar;
            public RelativeLayout winnerBadge;

            public SummaryViewHolder(View itemView) {
                super(itemView);
                playerName = itemView.findViewById(R.id.playerName);
                playerScore = itemView.findViewById(R.id.playerScore);
                playerAvatar = itemView.findViewById(R.id.playerProfile);
                winnerBadge = itemView.findViewById(R.id.winnerImageLayout);
            }
        }

        public ScoreSummaryAdapter(List<ScoreCardPair> items) {
            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = UiHelper.inflateViewNoAttach(parent, R.layout.score_preview_d107_archery, null);
            return new DUpdateD107ArcheryScoringActivity.ScoreSummaryAdapter.SummaryViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
            SummaryViewHolder summaryViewHolder = (SummaryViewHolder) holder;
            DUpdateD107ArcheryScoringActivity.ScoreCardPair pair = items.get(i);
            // buddy and unknown challenges are shown by user and any other type by team, the same
            // rule the table header uses.
            if (challenge6.getChallengeType().equals("buddy") || challenge6.getChallengeType().equals("unknown")) {

                // The to card is drawn when present, and a pair without a by card stops at the
                // return below. A pair that held both cards would have the to values overwritten
                // by the by card.
                if (pair.toCard != null) {
                    User user = findUserByContact(pair.toCard.getId());
                    summaryViewHolder.playerName.setText(AppUtils.capitalizeWords(user.getName()));
                    int total = 0;
                    List<Integer> totals = pair.toCard.getPoints();
                    if (totals != null) {
                        for (Integer toTotal : totals) {
                            total += toTotal;
                        }
                    }
                    summaryViewHolder.playerScore.setText("Points : " + total);
                    // A stored picture is loaded with Glide over a placeholder. Without one, a
                    // gender of Male, ignoring case, gets the male avatar, any other value gets
                    // the female avatar, and no gender leaves the view as it was.
                    if (user.getProfilePic() != null && !TextUtils.isEmpty(user.getProfilePic())) {
                        Glide.with(context)
                                .load(user.getProfilePic())
                                .placeholder(R.drawable.male_profile_avator_black_24dp)
                                .into(summaryViewHolder.playerAvatar);
                    } else {
                        if (user.getGender() != null) {
                            if (user.getGender().equalsIgnoreCase("Male")) {
                                summaryViewHolder.playerAvatar.setImageResource(R.drawable.male_profile_avator_black_24dp);
                            } else {
                                summaryViewHolder.playerAvatar.setImageResource(R.drawable.female_profile_avator_black_24dp);
                            }
                        }
                    }
                    if (pair.toCard.isWinner()) {
                        summaryViewHolder.winnerBadge.setVisibility(View.VISIBLE);
                    } else {
                        summaryViewHolder.winnerBadge.setVisibility(View.GONE);
                    }
                }

                if (pair.byCard == null) {
                    return;
                }

                // The by side is drawn the same way as the to side above.
                User user = findUserByContact(pair.byCard.getId());
                summaryViewHolder.playerName.setText(AppUtils.capitalizeWords(user.getName()));
                int total = 0;
                List<Integer> totals = pair.byCard.getPoints();
                if (totals != null) {
                    for (Integer byTotal : totals) {
                        total += byTotal;
                    }
                }
                summaryViewHolder.playerScore.setText("Points : " + total);
                if (user.getProfilePic() != null && !TextUtils.isEmpty(user.getProfilePic())) {

                    Glide.with(context)
                            .load(user.getProfilePic())
                            .placeholder(R.drawable.male_profile_avator_black_24dp)
                            .into(summaryViewHolder.playerAvatar);
                } else {
                    if (user.getGender() != null) {
                        if (user.getGender().equalsIgnoreCase("Male")) {
                            summaryViewHolder.playerAvatar.setImageResource(R.drawable.male_profile_avator_black_24dp);
                        } else {
                            summaryViewHolder.playerAvatar.setImageResource(R.drawable.female_profile_avator_black_24dp);
                        }
                    }
                }
                if (pair.byCard.isWinner()) {
                    summaryViewHolder.winnerBadge.setVisibility(View.VISIBLE);
                } else {
                    summaryViewHolder.winnerBadge.setVisibility(View.GONE);
                }
            } else {
                if (pair.toCard != null) {
                    // Team rows use the team name and icon, with the default team icon when none
                    // is stored.
                    Team team = findTeamById(pair.toCard.getId());
                    summaryViewHolder.playerName.setText(AppUtils.capitalizeWords(team.getTeamName()));

                    int total = 0;
                    List<Integer> totals = pair.toCard.getPoints();
                    if (totals != null) {
                        for (Integer toTotal : totals) {
                            total += toTotal;
                        }
                    }
                    summaryViewHolder.playerScore.setText("Points : " + total);
                    if (team.getTeamIcon() != null && !TextUtils.isEmpty(team.getTeamIcon())) {
                        Glide.with(context)
                                .load(team.getTeamIcon())
                                .placeholder(R.drawable.team_icon_black_24dp)
                                .into(summaryViewHolder.playerAvatar);
                    } else {
                        summaryViewHolder.playerAvatar.setImageResource(R.drawable.team_icon_black_24dp);
                    }
                    if (pair.toCard.isWinner()) {
                        summaryViewHolder.winnerBadge.setVisibility(View.VISIBLE);
                    } else {
                        summaryViewHolder.winnerBadge.setVisibility(View.GONE);
                    }
                }
                if (pair.byCard == null) {
                    return;
                }
                // The by side's team is drawn the same way as the to side's team above.
                Team team = findTeamById(pair.byCard.getId());
                summaryViewHolder.playerName.setText(AppUtils.capitalizeWords(team.getTeamName()));

                int total = 0;
                List<Integer> totals = pair.byCard.getPoints();
                if (totals != null) {
                    for (Integer byTotal : totals) {
                        total += byTotal;
                    }
                }
                summaryViewHolder.playerScore.setText("Points : " + total);
                if (team.getTeamIcon() != null && !TextUtils.isEmpty(team.getTeamIcon())) {
                    Glide.with(context)
                            .load(team.getTeamIcon())
                            .placeholder(R.drawable.team_icon_black_24dp)
                            .into(summaryViewHolder.playerAvatar);
                } else {
                    summaryViewHolder.playerAvatar.setImageResource(R.drawable.team_icon_black_24dp);
                }
                if (pair.byCard.isWinner()) {
                    summaryViewHolder.winnerBadge.setVisibility(View.VISIBLE);
                } else {
                    summaryViewHolder.winnerBadge.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
