/*
 * Runs a phone screen that scores a table tennis challenge between two users or two teams and
 * saves the whole score card to the server after every change. onCreate reads the challenge, users
 * and teams from the intent extras, fixes each side's id on byCard and toCard, then calls
 * loadScore; when the server holds no card, two dialogs ask for the number of sets and the winning
 * score, and initRounds builds and saves the set rows. A point button runs onPointPressed; it
 * either saves the point through addStroke or asks the scorer to confirm a set win, which
 * recordPoint saves and which may end the match in the winner dialog. All paths share the rounds
 * list, the two side cards, setNo and strokeNo, copy them into scoreCard and challengeScore before
 * saving, and rely on loadScore to swap in the server copy. Undo finds the ToUndo entry whose
 * stroke number equals the card's current stroke number, takes that point back and saves again.
 */
package com.caltazo.ssp.scoring.challenges.demos.updates;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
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

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.challenges.Challenge;
import com.caltazo.ssp.models.scores.challenge.ChallengeScore;
import com.caltazo.ssp.models.scores.d107.tabletennis.D107TableTennisScoreCard;
import com.caltazo.ssp.models.scores.d107.tabletennis.Rounds;
import com.caltazo.ssp.models.scores.d107.tabletennis.TableTennisScoreCard;
import com.caltazo.ssp.models.scores.d107.tabletennis.ToUndo;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import app.broadcast.player.BroadcastActivity;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.scoring.callbacks.TableTennisCompleteCallback;
import app.scoring.callbacks.TableTennisImageUpdateCallback;
import app.scoring.callbacks.TableTennisMatchEndCallback;
import app.scoring.callbacks.TableTennisUpdateDialogCallback;
import app.ui.util.UiHelper;
import app.util.AppUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Inherits from BroadcastActivity the context, idle and dialogHelper members and the
 * startOrStopBroadcast and toggle calls used below.
 */
public class DUpdateD107TableTennisScoreActivity extends BroadcastActivity {

    /**
     * Side tags passed as the type of a point and stored in each ToUndo entry; they are compared
     * with equals, so these exact strings must match the ones already saved in undo lists.
     */
    private static final String CHALLENGED_BY = "challengedBy";
    private static final String CHALLENGED_TO = "challengedTo";

    /**
     * Challenge from the intent extras; its id is used for both the match id and the challenge id,
     * and its type picks user or team lookups.
     */
    public Challenge challenge;

    /**
     * Only one pair is filled in onCreate: the team fields for a "team" challenge and the user
     * fields for any other type.
     */
    public Team challengedByTeam;
    public User challengedByUser;

    public Team challengedToTeam;
    public User challengedToUser;

    /**
     * Lists parsed from the intent JSON; findUser and findTeam search them to turn a card id back
     * into a name or picture.
     */
    public List<User> users;
    public List<Team> teams;

    /**
     * One-based number of the set in play; it must equal the position of a set row, and only the
     * adapter row at that index shows point buttons.
     */
    public int setNo = 1;
    /**
     * The object sent on every save; the score card is set into it just before each call.
     */
    public ChallengeScore challengeScore;
    /**
     * Full saved state of the match; loadScore replaces it, and other paths create one when it is
     * still null.
     */
    public D107TableTennisScoreCard scoreCard;
    /**
     * Per-side cards holding the side's id, the list of set numbers won and the match winner flag.
     */
    public TableTennisScoreCard byCard;
    public TableTennisScoreCard toCard;

    public RoundsAdapter roundsAdapter;
    /**
     * Stays 0 until the scorer picks 3 or 5 sets or a saved card is loaded; loadScore opens the
     * setup dialogs only while it is 0.
     */
    public int noOfSets;
    /**
     * Points needed to win a set, 11 or 21, chosen in the second setup dialog or loaded.
     */
    public int winningScore;
    /**
     * Running point counter for the whole match, not reset between sets; each saved point takes
     * the next number. After five points it is 5 and the newest undo entry carries 5, so undo
     * finds it by matching the card's stroke number.
     */
    public int strokeNo;
    /**
     * Header row at index 0 followed by one row per set; the adapter is given this same list
     * object.
     */
    public List<Rounds> rounds;
    /**
     * Both point to the same Rounds object found by position; it is updated in place and then
     * moved within rounds.
     */
    public Rounds currentRound = null;
    public Rounds originalRound = null;

    @BindView(R.id.tableTennisRecycleView)
    public RecyclerView _tableTennisRecycleView;
    @BindView(R.id.endEvent)
    public Button _endEvent;
    @BindView(R.id.undoAction)
    public Button _undoAction;

    /**
     * Static, but it writes to and calls back into the passed activity; OK chains to the winning
     * score dialog, so the two dialogs always run as a pair.
     */
    public static void showNoOfSetsDialog(final DUpdateD107TableTennisScoreActivity presenter){

        MaterialDialog.Builder materialBuilder = new MaterialDialog.Builder(presenter);
        // The same custom layout serves both setup dialogs; here the vertical group with its four
        // buttons is hidden and only the two horizontal options are used.
        materialBuilder.customView(R.layout.no_of_set_selection,true);
        materialBuilder.canceledOnTouchOutside(false);
        materialBuilder.cancelable(false);

        final MaterialDialog materialDialog = materialBuilder.build();
        View view = materialDialog.getCustomView();

        RadioGroup hRadioGroup = (RadioGroup) view.findViewById(R.id.hRadioGroup);
        RadioButton radioButton1 = (RadioButton) view.findViewById(R.id.hRadioOption1);
        RadioButton radioButton3 = (RadioButton) view.findViewById(R.id.hRadioOption2);
        RadioGroup vRadioGroup = (RadioGroup) view.findViewById(R.id.vRadioGroup);
        RadioButton radioButton5 = (RadioButton) view.findViewById(R.id.vRadioOption1);
        RadioButton radioButton6 = (RadioButton) view.findViewById(R.id.vRadioOption2);
        RadioButton radioButton7 = (RadioButton) view.findViewById(R.id.vRadioOption3);
        RadioButton radioButton8 = (RadioButton) view.findViewById(R.id.vRadioOption4);
        Button cancel = (Button) view.findViewById(R.id.Cancel);
        Button ok = (Button) view.findViewById(R.id.Ok);
        TextView header = (TextView) view.findViewById(R.id.header);

        header.setText("No. of Sets");
        vRadioGroup.setVisibility(View.GONE);
        hRadioGroup.setVisibility(View.VISIBLE);

        radioButton1.setText("3 Sets");
        radioButton3.setText("5 Sets");

        // Set before any click, so pressing OK without touching a radio button gives 3 sets.
        presenter.noOfSets = 3;

        hRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            RadioButton radBtn = (RadioButton)group.findViewById(checkedId);
            boolean isChecked = radBtn.isChecked();
            // Acts only on a button that is now checked; option one maps to 3 sets and option two
            // to 5.
            if(isChecked) {
                switch (checkedId) {
                    case R.id.hRadioOption1:
                        presenter.noOfSets = 3;
                        break;
                    case R.id.hRadioOption2:
                        presenter.noOfSets = 5;
                        break;
                }
            }
        });

        // Cancel closes the whole screen, because a match cannot be scored without a number of
        // sets.
        cancel.setOnClickListener(v->{
            materialDialog.dismiss();
            presenter.finish();
        });
        ok.setOnClickListener(v->{
            materialDialog.dismiss();
            presenter.showWinningScoreDialog(presenter.noOfSets);
        });

        materialDialog.show();

    }


    /**
     * Sets up the list view and the empty state, reads the extras, then resolves the two sides
     * before loading the score.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The screen is locked to portrait.
        setRequestedOrientation(
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(ContextCompat.getColor(this,R.color.colorPrimaryDark));

        setContentView(R.layout.activity_update_d107_table_tennis_score);
        ButterKnife.bind(this);

        // The adapter gets this list now, but it is attached to the view only once rounds exist,
        // in loadScore or initRounds.
        rounds = new ArrayList<Rounds>();
        LinearLayoutManager llm1 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        _tableTennisRecycleView.setLayoutManager(llm1);
        _tableTennisRecycleView.setHasFixedSize(true);
        roundsAdapter = new RoundsAdapter(rounds, context);

        // Empty cards exist first so assignChallengedById and assignChallengedToId have objects to
        // write ids into before any server card arrives.
        byCard = new TableTennisScoreCard();
        toCard = new TableTennisScoreCard();
        users = new ArrayList<User>();
        teams = new ArrayList<Team>();

        challengeScore = new ChallengeScore();

        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {

                challenge = (Challenge)bundle.getSerializable("challenge");
                if(challenge != null) {
                    challengeScore.setMatchId(challenge.getChallengeId());
                    challengeScore.setChallengeId(challenge.getChallengeId());
                }

                // Users are read through a helper and teams straight from the bundle; Gson needs
                // the TypeToken to keep the List element type when parsing each JSON array.
                String jsonString = UiHelper.readBundleString(bundle, "users");
                Type listType = new TypeToken<List<User>>(){}.getType();
                users = new Gson().fromJson(jsonString, listType);

                String jsonTeamString = bundle.getString("teams");
                Type teamListType = new TypeToken<List<Team>>(){}.getType();
                teams = new Gson().fromJson(jsonTeamString, teamListType);

            }

            // The type check ignores case; the first accepted id becomes the challenged-by side
            // and the second the challenged-to side.
            if(challenge.getChallengeType().equalsIgnoreCase("team")) {
                challengedByTeam = findTeam(challenge.getAccepted().get(0));
                challengedToTeam = findTeam(challenge.getAccepted().get(1));
            }else {
                challengedByUser = findUser(challenge.getAccepted().get(0));
                challengedToUser = findUser(challenge.getAccepted().get(1));
            }

            // Ids are assigned before loading, because initRounds copies byCard and toCard ids
            // into each new set row; a loaded card later replaces both cards.
            assignChallengedById();
            assignChallengedToId();
            loadScore();
        }
    }

    /**
     * Hands the challenge to the superclass, then starts or stops broadcasting based on the
     * inherited idle flag after the toggle.
     */
    @OnClick(R.id.startBroadcastView)
    public void startBroadcast(View view){
        super.toggle(view);
        super.challenge = challenge;
        startOrStopBroadcast(!idle);
    }

    /**
     * Calls SportsApiCalls.removeChallengeMatch with the challenge id twice and reads data.score
     * from a success reply as the saved score; it runs on start, after setup and after saves, and
     * each time it replaces the local state with the server copy.
     */
    public void loadScore() {

        SportsApiCalls.removeChallengeMatch(challenge.getChallengeId(), challenge.getChallengeId(), new ResponseListener() {

            @Override
            public void onSuccess(JsonObject response) {

                // A reply without statusDetails is treated like an unset match and can open the
                // setup dialogs.
                if (response.has("statusDetails")) {
                    int statusCode = UiHelper.getNestedJsonInt(response, "statusDetails", "code");
                    String statusValue = UiHelper.getNestedJsonString(response, "statusDetails", "value");

                    // Replies with any other code or value leave the screen as it is.
                    if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {

                        Gson gson = new Gson();
                        JsonObject data = response.getAsJsonObject("data");
                        JsonElement challengeScoreImpl = data.get("score");

                        // A JSON null score means the match was never set up.
                        if (challengeScoreImpl.isJsonNull()) {
                            // The zero check stops the dialogs from opening again when the reload
                            // after initRounds still finds no card, because the chosen number of
                            // sets is already stored.
                            if (noOfSets == 0) {
                                showNoOfSetsDialog(DUpdateD107TableTennisScoreActivity.this);
                            }
                            return;
                        }

                        // If the score cannot be parsed into a ChallengeScore, nothing is replaced
                        // and the previous challengeScore object is lost.
                        challengeScore = (ChallengeScore) UiHelper.parseJsonField(data, "score", gson, ChallengeScore.class);

                        if (challengeScore == null) {
                            return;
                        }

                        scoreCard = challengeScore.getD107TableTennisScoreCard();

                        if (scoreCard == null) {
                            if (noOfSets == 0) {
                                showNoOfSetsDialog(DUpdateD107TableTennisScoreActivity.this);
                            }
                            return;
                        }

                        // Every field comes from the server card, so setNo, strokeNo and the side
                        // cards follow what was last saved rather than any local change.
                        byCard = scoreCard.getByTableTennisScoreCard();
                        toCard = scoreCard.getToTableTennisScoreCard();
                        setNo = scoreCard.getSetNo();
                        noOfSets = scoreCard.getNoOfSets();
                        rounds = scoreCard.getRounds();
                        winningScore = scoreCard.getWinningScore();
                        strokeNo = scoreCard.getStrokeNo();

                        // With no rounds saved, the old adapter and view are left untouched.
                        if (rounds == null) {
                            rounds = new ArrayList<Rounds>();
                        } else {
                            // Rounds are sorted by their own ordering; the adapter labels each row
                            // with its index and compares that index with setNo, so the header
                            // must come first and set n must sit at index n.
                            Collections.sort(rounds);
                            // A new adapter is needed because rounds now refers to the list from
                            // the server, not the one the old adapter holds.
                            roundsAdapter = new RoundsAdapter(rounds, context);
                            _tableTennisRecycleView.setAdapter(roundsAdapter);
                            UiHelper.setRecyclerItemCount(rounds, -1, _tableTennisRecycleView);
                            roundsAdapter.notifyDataSetChanged();
                        }

                    }
                } else {
                    if (noOfSets == 0) {
                        showNoOfSetsDialog(DUpdateD107TableTennisScoreActivity.this);
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
            }
        });

    }

    /**
     * Second setup dialog; its parameter comes from the first dialog and is passed on unchanged to
     * initRounds.
     */
    public final void showWinningScoreDialog(int noOfSets) {

        MaterialDialog.Builder materialBuilder = new MaterialDialog.Builder(this);
        materialBuilder.customView(R.layout.no_of_set_selection,true);
        materialBuilder.canceledOnTouchOutside(false);
        materialBuilder.cancelable(false);

        final MaterialDialog materialDialog = materialBuilder.build();
        View view = materialDialog.getCustomView();

        RadioGroup hRadioGroup = (RadioGroup) view.findViewById(R.id.hRadioGroup);
        RadioButton radioButton1 = (RadioButton) view.findViewById(R.id.hRadioOption1);
        RadioButton radioButton3 = (RadioButton) view.findViewById(R.id.hRadioOption2);
        RadioGroup vRadioGroup = (RadioGroup) view.findViewById(R.id.vRadioGroup);
        RadioButton radioButton5 = (RadioButton) view.findViewById(R.id.vRadioOption1);
        RadioButton radioButton6 = (RadioButton) view.findViewById(R.id.vRadioOption2);
        RadioButton radioButton7 = (RadioButton) view.findViewById(R.id.vRadioOption3);
        RadioButton radioButton8 = (RadioButton) view.findViewById(R.id.vRadioOption4);
        Button cancel = (Button) view.findViewById(R.id.Cancel);
        Button ok = (Button) view.findViewById(R.id.Ok);
        TextView header = (TextView) view.findViewById(R.id.header);

        header.setText("Set Winning score");
        vRadioGroup.setVisibility(View.GONE);
        hRadioGroup.setVisibility(View.VISIBLE);

        radioButton1.setText("11 Sets");
        radioButton3.setText("21 Sets");

        // Default before any click, so OK without a selection gives 11 points.
        winningScore = 11;

        hRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            RadioButton radBtn = (RadioButton)group.findViewById(checkedId);
            boolean isChecked = radBtn.isChecked();
            if(isChecked) {
                switch (checkedId) {
                    case R.id.hRadioOption1:
                        winningScore = 11;
                        break;
                    case R.id.hRadioOption2:
                        winningScore = 21;
                        break;
                }
            }
        });

        // Cancel here also closes the screen, dropping the set count chosen before.
        cancel.setOnClickListener(v->{
            materialDialog.dismiss();
            finish();
        });

        ok.setOnClickListener(v->{
            materialDialog.dismiss();
            initRounds(noOfSets);
        });

        materialDialog.show();
    }

    /**
     * Adds a header row at position 0 and one zero-score row per set to rounds, for example four
     * rows for 3 sets. It appends, so it expects rounds to be empty; then it saves the new card.
     */
    public void initRounds(int noOfSets) {

        Rounds rounds0 = new Rounds();
        rounds0.setTableHeader(true);
        rounds0.setPosition(0);
        rounds.add(rounds0);

        for(int i = 1; i <= noOfSets; i++) {
            Rounds r = new Rounds();
            r.setPosition(i);
            r.setTableHeader(false);
            // Each set row records both side ids from the cards filled in onCreate.
            r.setChallengedById(byCard.getId());
            r.setChallengedByPoints(0);
            r.setChallengedToId(toCard.getId());
            r.setChallengedToPoints(0);
            rounds.add(r);
        }

        Collections.sort(rounds);
        // The list is shown through a new adapter after sorting.
        roundsAdapter = new RoundsAdapter(rounds, context);
        roundsAdapter.notifyDataSetChanged();
        _tableTennisRecycleView.setAdapter(roundsAdapter);

        // The card starts at set 1; strokeNo is written only if a card already held one, so a
        // fresh card starts without a count.
        if(scoreCard == null){
            scoreCard = new D107TableTennisScoreCard();
        }
        // Reads the field rather than the parameter; both hold the same value when reached from
        // the setup dialogs.
        scoreCard.setNoOfSets(this.noOfSets);
        scoreCard.setSetNo(1);
        scoreCard.setRounds(rounds);
        scoreCard.setWinningScore(winningScore);
        scoreCard.setByTableTennisScoreCard(byCard);
        scoreCard.setToTableTennisScoreCard(toCard);

        challengeScore.setD107TableTennisScoreCard(scoreCard);

        SportsApiCalls.saveChallengeScore(challengeScore, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject response) {
                if (response.has("statusDetails")) {
                    int statusCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String statusValue = response.getAsJsonObject("statusDetails").get("value").getAsString();

                    // Only a confirmed save reloads the score; any other reply or a failure leaves
                    // the local rows shown and unsaved.
                    if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {
                        loadScore();
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    /**
     * Takes back the last point of the current set after the scorer confirms in a dialog; it
     * searches the row at setNo, then the undo entry matching the card's stroke number.
     */
    @OnClick(R.id.undoAction)
    public void onUndoClicked(View view){

        currentRound = null;
        originalRound = null;

        // The row is found by its position field, not its index in the list.
        if (rounds != null && !rounds.isEmpty()) {

            for (Rounds data : rounds) {

                if ( data.getPosition() == setNo) {
                    originalRound = data;
                    currentRound = data;
                    break;
                }
            }
        }

        if(currentRound != null) {

            ToUndo toUndo = null;
            List<ToUndo> toUndoList = currentRound.getToUndoList();

            // Because each saved point adds an entry numbered with the new stroke count, the entry
            // equal to the card's stroke number is the newest one.
            if (toUndoList != null && !toUndoList.isEmpty()) {

                for (ToUndo data : toUndoList) {

                    if (data.getStrokeNo() == scoreCard.getStrokeNo()) {
                        toUndo = data;
                        break;
                    }
                }

            }else{
                // Nothing left to undo in this set, step back to the previous one
                if(setNo > 1) {
                    setNo--;
                    onUndoClicked(view);
                }
                return;
            }

            // If no entry matches the card's stroke number, nothing happens and no dialog opens.
            if(toUndo == null) return;

            // Copies into locals for capture by the dialog lambdas; the local named rounds hides
            // the field, so the list is reached as this.rounds below.
            Rounds rounds = currentRound;
            ToUndo undo = toUndo;

            MaterialDialog.Builder materialBuilder = new MaterialDialog.Builder(this);
            materialBuilder.canceledOnTouchOutside(false);
            materialBuilder.cancelable(false);
            materialBuilder.customView(R.layout.custom_undo_dialog, true);
            materialBuilder.positiveText("Ok");
            materialBuilder.negativeText("Cancel");

            final MaterialDialog materialDialog = materialBuilder.build();
            View dialogView = materialDialog.getCustomView();
            DotProgressBar progressBar = (DotProgressBar)dialogView.findViewById(R.id.dotProgress);

            // Button handlers are attached once the dialog is shown; the OK handler does not
            // dismiss, and the dialog is handed to TableTennisUpdateDialogCallback with the save.
            materialDialog.setOnShowListener(dialog1->{

                materialDialog.getActionButton(DialogAction.POSITIVE).setOnClickListener(view11 -> {

                    // The OK button is disabled and the progress dots shown while the save runs,
                    // so a second tap cannot send a second undo.
                    view11.setEnabled(false);
                    progressBar.setVisibility(View.VISIBLE);

                    if(undo.getType().equals(CHALLENGED_BY)){
                        // Points and strokeNo change only when the side has points, so a score
                        // never goes below 0; the entry is still removed below either way.
                        if(rounds.getChallengedByPoints() > 0) {
                            rounds.setChallengedByPoints(rounds.getChallengedByPoints() - undo.getPoints());
                            strokeNo--;
                            // The current set leaves the side's won list, and a list left empty
                            // becomes null, which recordPoint treats as no sets won and replaces
                            // with a new list.
                            List<Integer> intList = byCard.getSetsWon();

                            if(intList != null) {
                                if (!intList.isEmpty()) {
                                    if (intList.contains(setNo)) {
                                        intList.remove(Integer.valueOf(setNo));
                                    }
                                    if(intList.size() == 0) intList = null;
                                }
                                byCard.setSetsWon(intList);
                            }

                        }
                    }else {
                        if(rounds.getChallengedToPoints() > 0) {
                            strokeNo--;
                            rounds.setChallengedToPoints(rounds.getChallengedToPoints() - undo.getPoints());
                            List<Integer> intList = toCard.getSetsWon();

                            if(intList != null) {
                                if (!intList.isEmpty()) {
                                    if (intList.contains(setNo)) {
                                        intList.remove(Integer.valueOf(setNo));
                                    }

                                    if(intList.size() == 0) intList = null;
                                }
                                toCard.setSetsWon(intList);
                            }

                        }
                    }

                    // Both winner flags are cleared on every undo, whichever side the point
                    // belonged to.
                    byCard.setWinner(false);
                    toCard.setWinner(false);
                    toUndoList.remove(undo);
                    currentRound.setToUndoList(toUndoList);

                    // originalRound and the local round are the same object, so removing and
                    // adding moves that row to the end of the list; only loadScore and initRounds
                    // sort it back.
                    if(originalRound != null) {
                        this.rounds.remove(originalRound);
                    }
                    this.rounds.add(rounds);

                    if(scoreCard == null){
                        scoreCard = new D107TableTennisScoreCard();
                    }
                    // The whole card is rewritten from the fields, including the set number that
                    // may have been stepped back during the search.
                    scoreCard.setNoOfSets(noOfSets);
                    scoreCard.setRounds(this.rounds);
                    scoreCard.setSetNo(setNo);
                    scoreCard.setStrokeNo(strokeNo);
                    scoreCard.setWinningScore(winningScore);
                    scoreCard.setByTableTennisScoreCard(byCard);
                    scoreCard.setToTableTennisScoreCard(toCard);

                    challengeScore.setD107TableTennisScoreCard(scoreCard);

                    SportsApiCalls.saveChallengeScore(challengeScore, new TableTennisUpdateDialogCallback(this,materialDialog));
                });

                // Cancel restores setNo from the card, undoing any step back the search made; if
                // set 2 had no entries and setNo dropped to 1, Cancel brings it back to 2.
                materialDialog.getActionButton(DialogAction.NEGATIVE).setOnClickListener(v -> {
                    setNo = scoreCard.getSetNo();
                    materialDialog.dismiss();
                });
            });

            materialDialog.show();

        }
    }

    /**
     * Adds one point to a side in the set at position, then decides whether that point ends the
     * set. A set-ending point waits for confirmation in showSetConfirmation; any other point is
     * saved by addStroke.
     */
    public void onPointPressed(int position, String type, ImageView imageView1, ImageView imageView2){

        currentRound = null;
        originalRound = null;

        if (rounds != null && !rounds.isEmpty()) {

            for (Rounds data : rounds) {

                // The point buttons pass setNo, so this finds the row of the set in play.
                if ( data.getPosition() == position) {
                    originalRound = data;
                    currentRound = data;
                    break;
                }
            }
        }

        // Each branch returns early when the set row is missing, so no point is added.
        if(type.equals(CHALLENGED_BY)) {

            if(currentRound == null) return;

            currentRound.setChallengedByPoints(currentRound.getChallengedByPoints() + 1);

            // The side needs winningScore points while the other has fewer than winningScore - 1.
            // With 11 points, 11 against 9 wins the set at once, while 11 against 10 falls to the
            // tie rule below.
            if(currentRound.getChallengedByPoints() >= winningScore && currentRound.getChallengedToPoints() < winningScore - 1){

                currentRound.setWinnerId(currentRound.getChallengedById());

                String winnerName = "";
                // Challenges of type buddy or unknown look up player names by contact number;
                // every other type looks up team names.
                if(challenge.getChallengeType().equals("buddy") || challenge.getChallengeType().equals("unknown")){
                    winnerName = findUser(byCard.getId()).getName();
                }else{
                    winnerName = findTeam(byCard.getId()).getTeamName();
                }

                // Returning skips addStroke; the point is saved only if the scorer presses save in
                // the confirmation.
                showSetConfirmation(winnerName, type, imageView1, imageView2);
                return;

            }else if(currentRound.getChallengedByPoints() >= winningScore - 1
                    && currentRound.getChallengedToPoints() >= winningScore - 1){

                // Once both sides reach winningScore - 1, a set needs a two-point lead
                int diff = currentRound.getChallengedByPoints() - currentRound.getChallengedToPoints();
                // The empty branch keeps a lead of two or more, and any smaller lead becomes 0,
                // meaning no winner yet. With 11 points, 12 against 11 gives 0 and the point is
                // saved normally, while 13 against 11 gives 2 and the challenged-by side wins the
                // set.
                if(diff >= 2 || diff <= -2){

                }else{
                    diff = 0;
                }

                if(diff > 0){

                    currentRound.setWinnerId(currentRound.getChallengedById());

                    String winnerName = "";
                    if(challenge.getChallengeType().equals("buddy") || challenge.getChallengeType().equals("unknown")){
                        winnerName = findUser(byCard.getId()).getName();
                    }else{
                        winnerName = findTeam(byCard.getId()).getTeamName();
                    }

                    showSetConfirmation(winnerName, type, imageView1, imageView2);
                    return;

                }else if (diff < 0){

                    currentRound.setWinnerId(currentRound.getChallengedToId());

                    String winnerName = "";
                    if(challenge.getChallengeType().equals("buddy") || challenge.getChallengeType().equals("unknown")){
                        winnerName = findUser(toCard.getId()).getName();
                    }else{
                        winnerName = findTeam(toCard.getId()).getTeamName();
                    }

                    showSetConfirmation(winnerName, type, imageView1, imageView2);
                    return;

                }

            }

        }else if(type.equals(CHALLENGED_TO)){

            if(currentRound == null) return;

            currentRound.setChallengedToPoints(currentRound.getChallengedToPoints() + 1);

            // Same test with the sides swapped; with 11 points, 9 against 11 for the challenged-to
            // side ends the set.
            if(currentRound.getChallengedToPoints() >= winningScore && currentRound.getChallengedByPoints() < winningScore - 1){

                currentRound.setWinnerId(currentRound.getChallengedToId());

                String winnerName = "";
                if(challenge.getChallengeType().equals("buddy") || challenge.getChallengeType().equals("unknown")){
                    winnerName = findUser(toCard.getId()).getName();
                }else{
                    winnerName = findTeam(toCard.getId()).getTeamName();
                }

                showSetConfirmation(winnerName, type, imageView1, imageView2);
                return;

            }else if(currentRound.getChallengedByPoints() >= winningScore - 1
                    && currentRound.getChallengedToPoints() >= winningScore - 1){

                // Once both sides reach winningScore - 1, a set needs a two-point lead
                int diff = currentRound.getChallengedByPoints() - currentRound.getChallengedToPoints();
                // The difference is still challenged-by minus challenged-to, so a positive value
                // names the challenged-by side and a negative one the challenged-to side.
                if(diff >= 2 || diff <= -2){

                }else{
                    diff = 0;
                }

                if(diff > 0){

                    currentRound.setWinnerId(currentRound.getChallengedById());

                    String winnerName = "";
                    if(challenge.getChallengeType().equals("buddy") || challenge.getChallengeType().equals("unknown")){
                        winnerName = findUser(byCard.getId()).getName();
                    }else{
                        winnerName = findTeam(byCard.getId()).getTeamName();
                    }

                    showSetConfirmation(winnerName, type, imageView1, imageView2);
                    return;

                }else if (diff < 0){

                    currentRound.setWinnerId(currentRound.getChallengedToId());

                    String winnerName = "";
                    if(challenge.getChallengeType().equals("buddy") || challenge.getChallengeType().equals("unknown")){
                        winnerName = findUser(toCard.getId()).getName();
                    }else{
                        winnerName = findTeam(toCard.getId()).getTeamName();
                    }

                    showSetConfirmation(winnerName, type, imageView1, imageView2);
                    return;

                }

            }

        }else {
            // An unknown type adds no point and saves nothing.
            return;
        }

        // Reached only when the point does not end the set.
        addStroke(type, imageView1, imageView2);
    }


    /**
     * Gives the point a new undo entry with the next stroke number, writes the whole card and
     * saves it, reloading the server score afterwards. For example, with strokeNo at 7 the entry
     * gets 8 and the card is saved with 8.
     */
    public void addStroke(String type, ImageView imageView1, ImageView imageView2) {

        if(scoreCard == null){
            scoreCard = new D107TableTennisScoreCard();
        }

        if(currentRound != null) {

            // A row with no undo list gets a new one, so the first point of a set still gets an
            // entry.
            List<ToUndo> undos = currentRound.getToUndoList();
            if (undos == null) {
                undos = new ArrayList<ToUndo>();
            }

            strokeNo++;

            ToUndo undo = new ToUndo();
            undo.setPoints(1);
            undo.setStrokeNo(strokeNo);
            undo.setType(type);
            undos.add(undo);

            currentRound.setToUndoList(undos);
            // List.remove(Object) drops the first occurrence, so adding the same object and then
            // removing it leaves it once, at the end of the list.
            rounds.add(currentRound);
        }

        if(originalRound != null) {
            this.rounds.remove(originalRound);
        }

        // The set number is written unchanged, since an ordinary point never moves play to the
        // next set.
        scoreCard.setNoOfSets(noOfSets);
        scoreCard.setSetNo(setNo);
        scoreCard.setStrokeNo(strokeNo);
        scoreCard.setRounds(this.rounds);
        scoreCard.setWinningScore(winningScore);
        scoreCard.setByTableTennisScoreCard(byCard);
        scoreCard.setToTableTennisScoreCard(toCard);

        challengeScore.setD107TableTennisScoreCard(scoreCard);
        // Point and undo buttons stay disabled until the save returns, which prevents a
        // second point from being sent while one is still in flight.
        disableButtons(imageView1, imageView2);

        SportsApiCalls.saveChallengeScore(challengeScore, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject response) {
                // Any reply, saved or refused, reloads the server score.
                loadScore();
                enableButtons(imageView1, imageView2);
            }

            @Override
            public void onFailure(Throwable t) {
                loadScore();
                enableButtons(imageView1, imageView2);
            }
        });

    }

    /**
     * Turns the two point buttons green and the undo button back to its color after a save
     * returns.
     */
    public void enableButtons(ImageView imageView1, ImageView imageView2) {
        imageView1.setEnabled(true);
        imageView2.setEnabled(true);
        _undoAction.setEnabled(true);

        imageView1.setBackground(getResources().getDrawable(R.drawable.round_green_button));
        imageView2.setBackground(getResources().getDrawable(R.drawable.round_green_button));
        _undoAction.setBackgroundColor(getResources().getColor(R.color.undo_color));
    }

    /**
     * Greys out and disables both point buttons and the undo button until the save returns.
     */
    public void disableButtons(ImageView imageView1, ImageView imageView2) {
        imageView1.setEnabled(false);
        imageView2.setEnabled(false);
        _undoAction.setEnabled(false);

        imageView1.setBackground(getResources().getDrawable(R.drawable.round_grey_button));
        imageView2.setBackground(getResources().getDrawable(R.drawable.round_grey_button));
        _undoAction.setBackgroundColor(getResources().getColor(R.color.dark_gray));
    }

    /**
     * Asks the scorer to confirm the set winner; the message uses setNo. Edit takes back the point
     * just added, in memory only and without saving; save hands over to recordPoint.
     */
    public void showSetConfirmation(String winnerName, String type, ImageView imageView1, ImageView imageView2) {

        MaterialDialog.Builder materialBuilder = new MaterialDialog.Builder(this);
        materialBuilder.canceledOnTouchOutside(false);
        materialBuilder.cancelable(false);
        materialBuilder.customView(R.layout.set_confirmation_dialog, true);

        MaterialDialog materialDialog = materialBuilder.build();
        View view = materialDialog.getCustomView();
        TextView msg = (TextView)view.findViewById(R.id.msg);
        Button edit = (Button)view.findViewById(R.id.edit);
        Button saveSet = (Button)view.findViewById(R.id.saveSet);

        msg.setText("Winner of set "+ setNo + " is "+ winnerName);
        // Only the points are reduced here; the winner id set in onPointPressed stays on the row
        // until a later save or reload.
        edit.setOnClickListener(v->{
            materialDialog.dismiss();
            if(type.equals(CHALLENGED_BY)) {
                currentRound.setChallengedByPoints(currentRound.getChallengedByPoints() - 1);
            }else{
                currentRound.setChallengedToPoints(currentRound.getChallengedToPoints() - 1);
            }
        });
        saveSet.setOnClickListener(v->{
            recordPoint(materialDialog, type, imageView1, imageView2, v);
        });

        materialDialog.show();
    }

    /**
     * Saves a confirmed set-ending point: it records the undo entry, adds the set to the winner's
     * won list, checks whether the match is over, moves the card on to the next set and saves with
     * TableTennisImageUpdateCallback.
     */
    public void recordPoint(MaterialDialog materialDialog, String type, ImageView imageView1, ImageView imageView2, View view) {

        materialDialog.dismiss();

        if(currentRound != null) {

            List<ToUndo> undos = currentRound.getToUndoList();
            if (undos == null) {
                undos = new ArrayList<ToUndo>();
            }

            // The row is marked saved and given the next stroke number, like addStroke.
            currentRound.setSaved(true);
            strokeNo++;

            ToUndo undo = new ToUndo();
            undo.setPoints(1);
            undo.setStrokeNo(strokeNo);
            undo.setType(type);
            undos.add(undo);

            currentRound.setToUndoList(undos);
            rounds.add(currentRound);
        }

        if(originalRound != null) {
            this.rounds.remove(originalRound);
        }

        // The winner id set in onPointPressed is matched against each card id; the set number is
        // added once, so a repeated confirmation does not count a set twice.
        if(currentRound.getWinnerId().equals(byCard.getId())) {
            List<Integer> intList = byCard.getSetsWon();
            if(intList == null){
                intList = new ArrayList<Integer>();
            }
            if(!intList.contains(setNo)) {
                intList.add(setNo);
            }
            byCard.setSetsWon(intList);
        }

        if(currentRound.getWinnerId().equals(toCard.getId())) {
            List<Integer> intList = toCard.getSetsWon();
            if(intList == null){
                intList = new ArrayList<Integer>();
            }
            if(!intList.contains(setNo)) {
                intList.add(setNo);
            }
            toCard.setSetsWon(intList);
        }

        // The winner dialog shows one row per side: the first holds byCard, the second toCard
        switch (noOfSets){
            // A 3 set match needs 2 sets, for example sets won 1 and 3; a 5 set match needs 3. Any
            // other number of sets skips the match check.
            case 3:

                if(byCard.getSetsWon() != null && byCard.getSetsWon().size() >= 2){

                    // The match winner is stored on the challenge as well as on the card; the
                    // break leaves the switch and skips clearing the flags.
                    byCard.setWinner(true);
                    challenge.setChallengeWinnerId(byCard.getId());
                    toCard.setWinner(false);

                    // Two pairs, each holding just one card, give the winner dialog one row per
                    // side.
                    List<WinnerCardPair> winnerCardPairList = new ArrayList<WinnerCardPair>();
                    WinnerCardPair byCardPair = new WinnerCardPair();
                    byCardPair.byCard = byCard;
                    WinnerCardPair toCardPair = new WinnerCardPair();
                    toCardPair.toCard = toCard;
                    winnerCardPairList.add(byCardPair);
                    winnerCardPairList.add(toCardPair);
                    // The dialog opens before the save below is sent, and the save goes out
                    // whatever the scorer later chooses.
                    showWinnerDialog(winnerCardPairList);
                    break;
                }

                if(toCard.getSetsWon() != null && toCard.getSetsWon().size() >= 2){

                    byCard.setWinner(false);
                    toCard.setWinner(true);
                    challenge.setChallengeWinnerId(toCard.getId());

                    List<WinnerCardPair> winnerCardPairList = new ArrayList<WinnerCardPair>();
                    WinnerCardPair byCardPair = new WinnerCardPair();
                    byCardPair.byCard = byCard;
                    WinnerCardPair toCardPair = new WinnerCardPair();
                    toCardPair.toCard = toCard;
                    winnerCardPairList.add(byCardPair);
                    winnerCardPairList.add(toCardPair);
                    showWinnerDialog(winnerCardPairList);
                    break;
                 }

                // With no match winner yet, both flags are cleared.
                byCard.setWinner(false);
                toCard.setWinner(false);

                break;

            case 5:

                if(byCard.getSetsWon() != null && byCard.getSetsWon().size() >= 3){

                    byCard.setWinner(true);
                    challenge.setChallengeWinnerId(byCard.getId());
                    toCard.setWinner(false);

                    List<WinnerCardPair> winnerCardPairList = new ArrayList<WinnerCardPair>();
                    WinnerCardPair byCardPair = new WinnerCardPair();
                    byCardPair.byCard = byCard;
                    WinnerCardPair toCardPair = new WinnerCardPair();
                    toCardPair.toCard = toCard;
                    winnerCardPairList.add(byCardPair);
                    winnerCardPairList.add(toCardPair);
                    showWinnerDialog(winnerCardPairList);
                    break;
                }

                if(toCard.getSetsWon() != null && toCard.getSetsWon().size() >= 3){

                    byCard.setWinner(false);
                    toCard.setWinner(true);
                    challenge.setChallengeWinnerId(toCard.getId());

                    List<WinnerCardPair> winnerCardPairList = new ArrayList<WinnerCardPair>();
                    WinnerCardPair byCardPair = new WinnerCardPair();
                    byCardPair.byCard = byCard;
                    WinnerCardPair toCardPair = new WinnerCardPair();
                    toCardPair.toCard = toCard;
                    winnerCardPairList.add(byCardPair);
                    winnerCardPairList.add(toCardPair);
                    showWinnerDialog(winnerCardPairList);
                    break;
                 }

                byCard.setWinner(false);
                toCard.setWinner(false);
                break;
        }

        if(scoreCard == null){
            scoreCard = new D107TableTennisScoreCard();
        }

        // Only the card's set number moves on, and not past the last set; with 3 sets a card at
        // set 3 stays at 3. The setNo field is not changed here.
        if(scoreCard.getSetNo() < noOfSets){
            scoreCard.setSetNo(scoreCard.getSetNo()+1);
        }

        // noOfSets is not written here; the card keeps the value set earlier.
        scoreCard.setRounds(rounds);
        scoreCard.setStrokeNo(strokeNo);
        scoreCard.setWinningScore(winningScore);
        scoreCard.setByTableTennisScoreCard(byCard);
        scoreCard.setToTableTennisScoreCard(toCard);

        challengeScore.setD107TableTennisScoreCard(scoreCard);
        // Buttons stay disabled until TableTennisImageUpdateCallback receives the buttons with the
        // save reply.
        disableButtons(imageView1, imageView2);

        SportsApiCalls.saveChallengeScore(challengeScore,new TableTennisImageUpdateCallback(this,imageView1, imageView2));

    }

    /**
     * Shows each side's sets won and the winner badge. Edit takes back the winning point through
     * undoStroke; submit saves the final card and ends the match.
     */
    public void showWinnerDialog(List<WinnerCardPair> winnerCardPairList) {

        MaterialDialog.Builder materialBuilder = new MaterialDialog.Builder(this);
        materialBuilder.canceledOnTouchOutside(false);
        materialBuilder.cancelable(false);
        materialBuilder.customView(R.layout.winner_confirmation_dialog, true);

        final MaterialDialog materialDialog = materialBuilder.build();
        View view = materialDialog.getCustomView();

        RecyclerView winnerList = (RecyclerView) view.findViewById(R.id.winnerRecyclerView);
        Button edit = (Button)view.findViewById(R.id.edit);
        Button submitResult = (Button)view.findViewById(R.id.submit);

        // Rows are laid out top to bottom in the order of the pair list.
        WinnerListAdapter winnerListAdapter = new WinnerListAdapter(winnerCardPairList);
        LinearLayoutManager llm1 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false);
        winnerList.setLayoutManager(llm1);
        winnerList.setHasFixedSize(true);
        winnerList.setAdapter(winnerListAdapter);

        // Edit saves again straight away, because undoStroke saves the reduced score.
        edit.setOnClickListener(v->{
            undoStroke();
            materialDialog.dismiss();
        });

        submitResult.setOnClickListener(v->{
            materialDialog.dismiss();

            // The progress message stays until TableTennisMatchEndCallback handles the reply.
            dialogHelper.showProgress("Submitting result...", false);
            if(scoreCard == null){
                scoreCard = new D107TableTennisScoreCard();
            }

            scoreCard.setByTableTennisScoreCard(byCard);
            scoreCard.setToTableTennisScoreCard(toCard);

            challengeScore.setD107TableTennisScoreCard(scoreCard);
            // Broadcasting is stopped before the final save is sent.
            super.startOrStopBroadcast(false);

            SportsApiCalls.saveChallengeScore(challengeScore,new TableTennisMatchEndCallback(this));
        });

        materialDialog.show();
    }

    /**
     * Same search and reversal as onUndoClicked, but without asking the scorer; it also clears the
     * row's winner id when the set leaves a won list, and it saves with
     * TableTennisCompleteCallback.
     */
    public final void undoStroke() {

        currentRound = null;
        originalRound = null;

        if (rounds != null && !rounds.isEmpty()) {

            for (Rounds data : rounds) {

                if ( data.getPosition() == setNo) {
                    originalRound = data;
                    currentRound = data;
                    break;
                }
            }
        }

        if(currentRound != null) {

            ToUndo toUndo = null;
            List<ToUndo> toUndoList = currentRound.getToUndoList();

            if (toUndoList != null && !toUndoList.isEmpty()) {

                for (ToUndo data : toUndoList) {

                    if (data.getStrokeNo() == scoreCard.getStrokeNo()) {
                        toUndo = data;
                        break;
                    }
                }

            }else{
                // Nothing left to undo in this set, step back to the previous one
                if(setNo > 1) {
                    // Steps back one set and searches again; recursion stops at set 1 or at the
                    // first set that still has entries.
                    setNo--;
                    undoStroke();
                }
                return;
            }

            // No entry for the card's stroke number means nothing is reversed or saved.
            if(toUndo == null) return;

            if(toUndo.getType().equals(CHALLENGED_BY)){
                if(currentRound.getChallengedByPoints() > 0) {
                    currentRound.setChallengedByPoints(currentRound.getChallengedByPoints() - toUndo.getPoints());
                    strokeNo--;
                    List<Integer> intList = byCard.getSetsWon();
                    // The side's winner flag is cleared only when the point is really taken back.
                    byCard.setWinner(false);
                    if(intList != null) {
                        if (!intList.isEmpty()) {
                            if (intList.contains(setNo)) {
                                intList.remove(Integer.valueOf(setNo));
                                // The row's winner is cleared only if this side had the set in its
                                // won list, so a point undone in an unfinished set keeps any
                                // winner id.
                                currentRound.setWinnerId(null);
                            }
                            if(intList.size() == 0) intList = null;
                        }
                        byCard.setSetsWon(intList);
                    }
                }
            }else {
                if(currentRound.getChallengedToPoints() > 0) {
                    strokeNo--;
                    currentRound.setChallengedToPoints(currentRound.getChallengedToPoints() - toUndo.getPoints());
                    List<Integer> intList = toCard.getSetsWon();
                    toCard.setWinner(false);
                    if(intList != null) {
                        if (!intList.isEmpty()) {
                            if (intList.contains(setNo)) {
                                intList.remove(Integer.valueOf(setNo));
                                currentRound.setWinnerId(null);
                            }

                            if(intList.size() == 0) intList = null;
                        }
                        toCard.setSetsWon(intList);
                    }
                }
            }

            // The entry is dropped even when the side had no points to take back.
            toUndoList.remove(toUndo);
            currentRound.setToUndoList(toUndoList);

            if(originalRound != null) {
                this.rounds.remove(originalRound);
            }
            // Same remove then add as in onUndoClicked, moving the row to the end of the list.
            this.rounds.add(currentRound);

            if(scoreCard == null){
                scoreCard = new D107TableTennisScoreCard();
            }
            scoreCard.setNoOfSets(noOfSets);
            scoreCard.setRounds(this.rounds);
            scoreCard.setSetNo(setNo);
            scoreCard.setStrokeNo(strokeNo);
            scoreCard.setWinningScore(winningScore);
            scoreCard.setByTableTennisScoreCard(byCard);
            scoreCard.setToTableTennisScoreCard(toCard);

            challengeScore.setD107TableTennisScoreCard(scoreCard);

            SportsApiCalls.saveChallengeScore(challengeScore,new TableTennisCompleteCallback(this));
        }
    }

    /**
     * Returns the first user whose contact number equals the given id, or null when none matches
     * or the list is null or empty; card ids for players are contact numbers.
     */
    public User findUser(String mobileNo) {
        if(users != null && !users.isEmpty()) {
            for(User user: users) {
                if(user.getContactNo().equals(mobileNo))
                    return user;
            }
        }
        return null;
    }

    /**
     * Returns the first team with an equal id, or null for no match or a null or empty list.
     */
    public Team findTeam(String teamId) {
        if(teams != null && !teams.isEmpty()) {
            for(Team team: teams) {
                if(team.getTeamId().equals(teamId))
                    return team;
            }
        }
        return null;
    }


    /**
     * When both a user and a team are set, the team id wins because it is written last; onCreate
     * sets only one of them.
     */
    public void assignChallengedById() {
        if(challengedByUser != null) {
            byCard.setId(challengedByUser.getContactNo());
        }

        if(challengedByTeam != null) {
            byCard.setId(challengedByTeam.getTeamId());
        }
    }

    public void assignChallengedToId() {
        if(challengedToUser != null) {
            toCard.setId(challengedToUser.getContactNo());
        }

        if(challengedToTeam != null) {
            toCard.setId(challengedToTeam.getTeamId());
        }
    }

    /**
     * Shows the header row and one row per set across the screen; each row's index in the list is
     * used as its set number.
     */
    public class RoundsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public List<Rounds> rounds;

        @Override
        public int getItemViewType(int position) {
            // Type 1 is the header row and type 2 a set row; these two are the only values
            // returned.
            Rounds data = rounds.get(position);
            if(data.isTableHeader()) {
                return 1;
            }else {
                return 2;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            if (viewType == 1) {
                return new HeaderViewHolder(UiHelper.inflateViewWithAttach(parent, R.layout.squash_table_header_view, parent, false));
            } else if (viewType == 2) {
                return new RoundViewHolder(UiHelper.inflateViewWithAttach(parent, R.layout.squash_table_data_view, parent, false));
            }
            return null;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

            Rounds data = rounds.get(position);

            switch (holder.getItemViewType()) {

                case 1:

                    HeaderViewHolder viewHolder1 = (HeaderViewHolder)holder;

                    // Player names are used for buddy or unknown challenges, team names for every
                    // other type; the left label goes through a UiHelper call and the right one is
                    // capitalized here.
                    if(challenge.getChallengeType().equals("buddy") || challenge.getChallengeType().equals("unknown")) {

                        viewHolder1.headerLabel.setText("Players");

                        if(byCard != null){
                            User user = findUser(byCard.getId());
                            if (user != null)
                                UiHelper.showUserName(user, viewHolder1.team1Label);
                        }

                        // Returning leaves the right label as it was, which still ends binding for
                        // this row.
                        if(toCard == null) return;

                        User user = findUser(toCard.getId());
                        if (user != null)
                            viewHolder1.team2Label.setText(AppUtils.capitalizeWords(user.getName()));

                    }else{

                        viewHolder1.headerLabel.setText("Teams");

                        if(byCard != null){
                            Team team = findTeam(byCard.getId());
                            if (team != null)
                                UiHelper.showTeamName(team, viewHolder1.team1Label);
                        }

                        if(toCard == null) return;

                        Team team = findTeam(toCard.getId());
                        if (team != null)
                            viewHolder1.team2Label.setText(AppUtils.capitalizeWords(team.getTeamName()));
                    }
                    break;

                case 2:
                    RoundViewHolder viewHolder = (RoundViewHolder)holder;
                    // The header sits at index 0, so the first set row reads "Set 1".
                    UiHelper.showStringPlusInt("Set ",position,viewHolder.attemptView);
                    UiHelper.showTableTennisChallengedByPoints(data,viewHolder.team1ScoreView);
                    UiHelper.showTableTennisChallengedToPoints(data,viewHolder.team2ScoreView);

                    // Only the set currently being played gets the point buttons
                    if(setNo == position){
                        viewHolder.leftActionView.setVisibility(View.VISIBLE);
                        viewHolder.rightActionView.setVisibility(View.VISIBLE);
                        viewHolder.linePoint1View.setBackgroundColor(getResources().getColor(R.color.green));
                        viewHolder.linePoint2View.setBackgroundColor(getResources().getColor(R.color.green));
                    }else {
                        viewHolder.leftActionView.setVisibility(View.GONE);
                        viewHolder.rightActionView.setVisibility(View.GONE);
                        viewHolder.linePoint1View.setBackgroundColor(getResources().getColor(R.color.dark_gray));
                        viewHolder.linePoint2View.setBackgroundColor(getResources().getColor(R.color.dark_gray));
                    }

                    // Listeners are set again on every bind, because recycled holders may have
                    // been bound to another set.
                    viewHolder.leftActionView.setOnClickListener(v -> viewHolder.onLeftActionClicked(v));

                    viewHolder.rightActionView.setOnClickListener(v -> viewHolder.onRightActionClicked(v));

                    break;
            }
        }

        @Override
        public int getItemCount() {
            return rounds.size();
        }

        /**
         * Holds one set row's score views, its two point buttons and its two line views.
         */
        public class RoundViewHolder extends RecyclerView.ViewHolder {

            public TextView attemptView;
            public TextView team1ScoreView;
            public TextView team2ScoreView;
            public ImageView leftActionView;
            public ImageView rightActionView;
            public View linePoint1View;
            public View linePoint2View;

            public RoundViewHolder(View view) {
                super(view);
                attemptView = (TextView)view.findViewById(R.id.attempt);
                team1ScoreView = (TextView)view.findViewById(R.id.team1Score);
                team2ScoreView = (TextView)view.findViewById(R.id.team2Score);
                leftActionView = (ImageView)view.findViewById(R.id.teamLeftAction);
                rightActionView = (ImageView)view.findViewById(R.id.teamRightAction);
                linePoint1View = view.findViewById(R.id.linePoint1);
                linePoint2View = view.findViewById(R.id.linePoint2);
            }

            /**
             * Passes setNo rather than this row's index; only the row at setNo shows its buttons,
             * so the two agree. Left scores for the challenged-by side.
             */
            public void onLeftActionClicked(View view) {
                onPointPressed(setNo, CHALLENGED_BY, leftActionView, rightActionView);
            }

            /**
             * Right scores for the challenged-to side; both handlers pass this row's two buttons
             * so they can be disabled during the save.
             */
            public void onRightActionClicked(View view){
                onPointPressed(setNo, CHALLENGED_TO, leftActionView, rightActionView);
            }

        }


        /**
         * Holds the header row's title and the two side labels.
         */
        public class HeaderViewHolder extends RecyclerView.ViewHolder {

            public TextView headerLabel;
            public TextView team1Label;
            public TextView team2Label;

            public HeaderViewHolder(View view) {
                super(view);
                headerLabel = (TextView) view.findViewById(R.id.headerLabel);
                team1Label = (TextView) view.findViewById(R.id.team1);
                team2Label = (TextView) view.findViewById(R.id.team2);
            }
        }

        /**
         * Keeps the given list itself, so rows the activity adds to or removes from that list
         * appear after a notify; the context argument is not stored.
         */
        public RoundsAdapter(List<Rounds> rounds, Context context){
            this.rounds = rounds;
        }
    }

    /**
     * Each row binds pair.toCard and then pair.byCard into the same views; recordPoint fills only
     * one card per pair, so each row shows just one side.
     */
    public class WinnerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public List<WinnerCardPair> cardPairs;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The row is inflated through a UiHelper call with a null root.
            View v = UiHelper.inflateViewNoAttach(parent, R.layout.score_preview_d107_table_tennis, null);
            WinnerViewHolder vh = new WinnerViewHolder(v);
            return vh;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

            WinnerViewHolder holder = (WinnerViewHolder) viewHolder;
            WinnerCardPair pair = cardPairs.get(position);

            if(challenge.getChallengeType().equals("buddy") || challenge.getChallengeType().equals("unknown")){

                TableTennisScoreCard data = pair.toCard;

                if(data != null) {
                    User user = findUser(data.getId());

                    // For a known user, the result of the UiHelper call decides the score text;
                    // for an unknown user, the card's won list does. A null result shows "Sets won
                    // : 0".
                    if ((user != null ? UiHelper.showUserAndTableTennisSets(user, holder.nameView, data) : data.getSetsWon()) != null) {
                        UiHelper.showTableTennisSetsWon(data, new StringBuilder().append("Sets won : "), holder.scoreView);
                    }else{
                        holder.scoreView.setText("Sets won : 0");
                    }

                    // A non-empty picture address is loaded with Glide; otherwise a gender of
                    // "Male", in any case, gives the male icon and any other non-null gender the
                    // female icon, while a null user or gender leaves the image unchanged.
                    if (user != null && user.getProfilePic() != null && !TextUtils.isEmpty(user.getProfilePic())) {
                        Glide.with(context)
                                .load(user.getProfilePic())
                                .into(holder.profileView);
                    } else if (user != null && user.getGender() != null) {
                        if (user.getGender().equalsIgnoreCase("Male")) {
                            holder.profileView.setImageResource(R.drawable.male_profile_avator_black_24dp);
                        } else {
                            holder.profileView.setImageResource(R.drawable.female_profile_avator_black_24dp);
                        }
                    }

                    // The badge layout appears only on the card marked winner by recordPoint.
                    if (data.isWinner())
                        holder.winnerLayout.setVisibility(View.VISIBLE);
                    else
                        holder.winnerLayout.setVisibility(View.GONE);
                }

                // A null byCard ends binding here; in the second row the toCard has already been
                // bound above.
                data = pair.byCard;

                if(data == null) return;

                User user = findUser(data.getId());

                if ((user != null ? UiHelper.showUserAndTableTennisSets(user, holder.nameView, data) : data.getSetsWon()) != null) {
                    UiHelper.showTableTennisSetsWon(data, new StringBuilder().append("Sets won : "), holder.scoreView);
                }else{
                    holder.scoreView.setText("Sets won : 0");
                }

                if (user != null && user.getProfilePic() != null && !TextUtils.isEmpty(user.getProfilePic())) {
                    Glide.with(context)
                            .load(user.getProfilePic())
                            .into(holder.profileView);
                } else if (user != null && user.getGender() != null) {
                    if (user.getGender().equalsIgnoreCase("Male")) {
                        holder.profileView.setImageResource(R.drawable.male_profile_avator_black_24dp);
                    } else {
                        holder.profileView.setImageResource(R.drawable.female_profile_avator_black_24dp);
                    }
                }

                if (data.isWinner())
                    holder.winnerLayout.setVisibility(View.VISIBLE);
                else
                    holder.winnerLayout.setVisibility(View.GONE);


            }else{

                // Team rows follow the same order, with the team icon loaded by Glide or the
                // default team icon.
                TableTennisScoreCard data = pair.toCard;

                if(data != null) {
                    Team team = findTeam(data.getId());

                    if ((team != null ? UiHelper.showTeamAndTableTennisSets(team, holder.nameView, data) : data.getSetsWon()) != null) {
                        UiHelper.showTableTennisSetsWon(data, new StringBuilder().append("Sets won : "), holder.scoreView);
                    }else{
                        holder.scoreView.setText("Sets won : 0");
                    }

                    if (team != null && team.getTeamIcon() != null && !TextUtils.isEmpty(team.getTeamIcon())) {
                        Glide.with(context)
                                .load(team.getTeamIcon())
                                .into(holder.profileView);
                    } else {
                        holder.profileView.setImageResource(R.drawable.team_icon_black_24dp);
                    }

                    if (data.isWinner())
                        holder.winnerLayout.setVisibility(View.VISIBLE);
                    else
                        holder.winnerLayout.setVisibility(View.GONE);
                }

                data = pair.byCard;

                if(data == null) return;

                Team team = findTeam(data.getId());

                if ((team != null ? UiHelper.showTeamAndTableTennisSets(team, holder.nameView, data) : data.getSetsWon()) != null) {
                    UiHelper.showTableTennisSetsWon(data, new StringBuilder().append("Sets won : "), holder.scoreView);
                }else{
                    holder.scoreView.setText("Sets won : 0");
                }

                if (team != null && team.getTeamIcon() != null && !TextUtils.isEmpty(team.getTeamIcon())) {
                    Glide.with(context)
                            .load(team.getTeamIcon())
                            .into(holder.profileView);
                } else {
                    holder.profileView.setImageResource(R.drawable.team_icon_black_24dp);
                }
                if (data.isWinner())
                    holder.winnerLayout.setVisibility(View.VISIBLE);
                else
                    holder.winnerLayout.setVisibility(View.GONE);

            }
        }

        @Override
        public int getItemCount() {
            return cardPairs.size();
        }

        /**
         * Holds the views of one winner dialog row; binding writes the name, score, picture and
         * badge layout.
         */
        public class WinnerViewHolder extends RecyclerView.ViewHolder {

            public CircleImageView profileView;
            public TextView winnerLabel;
            public TextView nameView;
            public TextView scoreView;
            public ImageView medalView;
            public RelativeLayout winnerLayout;

            public WinnerViewHolder(View v) {
                super(v);

                nameView = (TextView)v.findViewById(R.id.playerName);
                scoreView = (TextView)v.findViewById(R.id.playerScore);
                winnerLabel = (TextView)v.findViewById(R.id.winnerLabel);
                profileView = (CircleImageView)v.findViewById(R.id.playerProfile);
                medalView = (ImageView)v.findViewById(R.id.winnerMedal);
                winnerLayout = (RelativeLayout)v.findViewById(R.id.winnerImageLayout);
            }
        }

        public WinnerListAdapter(List<WinnerCardPair> cardPairList) {
            this.cardPairs = cardPairList;
        }
    }

    /**
     * One row of the winner dialog; recordPoint sets byCard in the first pair and toCard in the
     * second.
     */
    public class WinnerCardPair {

        public TableTennisScoreCard byCard;
        public TableTennisScoreCard toCard;
    }

}
