/*
 * Lets a scorer enter times for each participant of a demo timed challenge, keeps them in one
 * shared challenge score, and ends the challenge by picking the entrant with the lowest points.
 * onCreate builds one score card per accepted participant id and calls loadScoreCard.
 * loadScoreCard either saves those cards as the first score or replaces them with the stored ones
 * and shows them through ScoreAdapter. Tapping a row opens showTimePicker, whose result goes
 * through updatePoints, which writes the card and resends the whole challengeScore. The end-event
 * button sorts the cards by points and gathers those tied for lowest. It then shows them through
 * PreviewAdapter or WinnerSelectionAdapter in a dialog, before submitResult sends the final score
 * with the chosen card.
 */
package com.caltazo.ssp.scoring.challenges.demos.updates;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.refactor.library.SmoothCheckBox;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.challenges.Challenge;
import com.caltazo.ssp.models.scores.challenge.ChallengeScore;
import com.caltazo.ssp.models.scores.challenge.d014.D104ScoreCard;
import com.caltazo.ssp.models.scores.challenge.d014.ScoreCardD104;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import app.broadcast.player.BroadcastActivity;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.scoring.callbacks.D104EndMatchCallback;
import app.scoring.callbacks.D104RefreshCallback;
import com.amulyakhare.textdrawable.TextDrawable;
import app.ui.util.UiHelper;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class DUpdateD104Activity extends BroadcastActivity {
    /**
     * Index into the winner-candidate list shown in the end dialog, not into scoreCards; it is
     * reset to 0 each time a dialog is built and is read by submitResult.
     */
    public int selectedIndex = 0;
    /**
     * Cards shown in the main list; first filled from the challenge's accepted ids, then replaced
     * by the server's stored cards when loadScoreCard finds any.
     */
    public List<ScoreCardD104> scoreCards;
    @BindView(R.id.d104RecycleView)
    public RecyclerView _d104RecycleView;
    @BindView(R.id.endEvent)
    public Button _endEvent;
    /**
     * Card holder that is attached to challengeScore when the server has no score yet.
     */
    public D104ScoreCard scoreCard;
    /**
     * Whole score object that sendScore posts on every time edit and again at the end; its match
     * id and challenge id are both set to the challenge id.
     */
    public ChallengeScore challengeScore;
    /**
     * Participants decoded from the JSON strings in the intent extras, used only to resolve
     * display names.
     */
    public List<User> users;
    public List<Team> teams;
    public Challenge currentChallenge;

    /**
     * Finds the display name for a card's id and writes it into the view through
     * UiHelper.showTrimmedText. For challenge types unknown or buddy the id is matched against
     * each user's contact number, otherwise against each team's id. If no match is found, or the
     * list is null or empty, the view is left as it was.
     */
    public void showParticipantName(TextView view, String participantId) {
        Object participant = null;
        StringBuilder sb;
        String name;

        if (currentChallenge.getChallengeType().equalsIgnoreCase("unknown")
                || currentChallenge.getChallengeType().equalsIgnoreCase("buddy")) {
            if (this.users != null && !this.users.isEmpty()) {
                Iterator it = this.users.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    User user = (User) it.next();
                    if (user.getContactNo().equals(participantId)) {
                        participant = user;
                        break;
                    }
                }
            }
            if (participant == null) {
                return;
            }
            sb = UiHelper.newBuilderWithString(" ");
            name = ((User) participant).getName();
        } else {
            if (this.teams != null && !this.teams.isEmpty()) {
                Iterator it = this.teams.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    Team team = (Team) it.next();
                    if (team.getTeamId().equals(participantId)) {
                        participant = team;
                        break;
                    }
                }
            }
            if (participant == null) {
                return;
            }
            sb = UiHelper.newBuilderWithString(" ");
            name = ((Team) participant).getTeamName();
        }
        UiHelper.showTrimmedText(name, sb, " ", view);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_update_d104);
        ButterKnife.bind(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.context);
        _d104RecycleView.setLayoutManager(linearLayoutManager);
        // The list returned here is the one the accepted ids are appended to below.
        scoreCards = UiHelper.setRecyclerFixedSize(_d104RecycleView, true);
        scoreCard = new D104ScoreCard();
        challengeScore = new ChallengeScore();
        if (getIntent() != null) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                // The challenge is stored both in the inherited challenge field and in
                // currentChallenge.
                challenge = currentChallenge = (Challenge) extras.getSerializable("challenge");
                if (currentChallenge != null) {
                    // The challenge id doubles as the match id, matching the two ids loadScoreCard
                    // passes to readScore.
                    this.challengeScore.setMatchId(currentChallenge.getChallengeId());
                    this.challengeScore.setChallengeId(currentChallenge.getChallengeId());
                }
                Gson gson = new Gson();
                // users and teams arrive as JSON strings and are decoded with a TypeToken so Gson
                // builds typed lists; a missing extra leaves the field null, which
                // showParticipantName tolerates.
                this.users = (List) gson.fromJson(extras.getString("users"), new TypeToken<List<User>>() {
                }.getType());
                this.teams = (List) gson.fromJson(extras.getString("teams"), new TypeToken<List<Team>>() {
                }.getType());
            }
            // Each accepted id becomes a card with no time entered yet; for team challenges the
            // ids are later resolved as team ids.
            if (currentChallenge.getChallengeType().equalsIgnoreCase("team")) {
                List<String> accepted = currentChallenge.getAccepted();
                if (accepted != null) {
                    for (String str : accepted) {
                        ScoreCardD104 scoreCardD104 = new ScoreCardD104();
                        scoreCardD104.setUserId(str);
                        this.scoreCards.add(scoreCardD104);
                    }
                }
            } else {
                // Here the ids are resolved as contact numbers when the type is unknown or buddy,
                // and as team ids for any other type.
                List<String> accepted2 = currentChallenge.getAccepted();
                if (accepted2 != null) {
                    for (String str2 : accepted2) {
                        ScoreCardD104 scoreCardD1042 = new ScoreCardD104();
                        scoreCardD1042.setUserId(str2);
                        this.scoreCards.add(scoreCardD1042);
                    }
                }
            }
            // The cards must be on scoreCard before loadScoreCard runs, because an empty server
            // score makes it send scoreCard as the initial score.
            this.scoreCard.setScoreCardD104s(this.scoreCards);
            loadScoreCard();
        }
    }

    @OnClick
    public void startBroadcast(View view) {
        super.toggle(view);
        challenge = this.currentChallenge;
        startOrStopBroadcast(!super.idle);
    }

    /**
     * Submit handler of the single-winner dialog: it closes the dialog, then submits with the
     * one-element candidate list, where selectedIndex is 0.
     */
    public void confirmAndSubmitWinner(MaterialDialog materialDialog, boolean z, List list, View view) {
        materialDialog.dismiss();
        submitResult(list);
    }

    /**
     * Shows a non-cancelable dialog with hour, minute, second and millisecond pickers for one row.
     * Ok formats the picked values into the row's text and sends them through updatePoints.
     * Disqualify marks the card disqualified, and Cancel just closes without touching the card.
     */
    public void showTimePicker(final EditText editText, final ScoreCardD104 d) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.customView(R.layout.time_picker_dialog, true);
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);
        final MaterialDialog build = builder.build();
        View view = build.getCustomView();
        final NumberPicker numberPicker = (NumberPicker) view.findViewById(R.id.hrPicker);
        final NumberPicker numberPicker2 = (NumberPicker) view.findViewById(R.id.minPicker);
        final NumberPicker numberPicker3 = (NumberPicker) view.findViewById(R.id.secPicker);
        final NumberPicker numberPicker4 = (NumberPicker) view.findViewById(R.id.msPicker);
        Button button = (Button) view.findViewById(R.id.Cancel);
        Button button2 = (Button) view.findViewById(R.id.Ok);
        Button button3 = (Button) view.findViewById(R.id.disqualify);
        ((TextView) view.findViewById(R.id.header)).setText("Time Picker");
        // Hours may go up to 200, so the hour part of the text can have three digits.
        numberPicker.setMinValue(0);
        numberPicker.setMaxValue(200);
        UiHelper.setPickerRange(numberPicker, 0, numberPicker2, 0, 59);
        UiHelper.setPickerRange(numberPicker2, 0, numberPicker3, 0, 59);
        UiHelper.setPickerRange(numberPicker3, 0, numberPicker4, 0, 999);
        numberPicker4.setValue(0);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                build.dismiss();
            }
        });
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String str;
                // Focus is cleared on each picker so that a value typed into a picker's field is
                // committed before getValue is read.
                build.dismiss();
                numberPicker.clearFocus();
                numberPicker2.clearFocus();
                numberPicker3.clearFocus();
                numberPicker4.clearFocus();
                // Restores the normal text styling in case the row previously showed the red
                // Disqualify text.
                editText.setTextColor(DUpdateD104Activity.this.getResources().getColor(R.color.black));
                editText.setTextSize(14.0f);
                // Hours are zero-padded to two digits, so 5 becomes 05, while 10 through 200 are
                // written as they are.
                if (numberPicker.getValue() < 10) {
                    StringBuilder joinTwoStrings = UiHelper.joinTwoStrings("", "0");
                    joinTwoStrings.append(numberPicker.getValue());
                    str = joinTwoStrings.toString();
                } else {
                    StringBuilder sb = UiHelper.newBuilderWithString("");
                    sb.append(numberPicker.getValue());
                    str = sb.toString();
                }
                StringBuilder hoursPart = UiHelper.newBuilderWithString(str);
                hoursPart.append(":");
                String sb2 = hoursPart.toString();
                // Minutes and then seconds get the same two-digit padding, each followed by its
                // separator.
                if (numberPicker2.getValue() < 10) {
                    StringBuilder joinTwoStrings2 = UiHelper.joinTwoStrings(sb2, "0");
                    joinTwoStrings2.append(numberPicker2.getValue());
                    str = joinTwoStrings2.toString();
                } else {
                    StringBuilder sb3 = UiHelper.newBuilderWithString(sb2);
                    sb3.append(numberPicker2.getValue());
                    str = sb3.toString();
                }
                StringBuilder minutesPart = UiHelper.newBuilderWithString(str);
                minutesPart.append(":");
                String sb4 = minutesPart.toString();
                if (numberPicker3.getValue() < 10) {
                    StringBuilder joinTwoStrings3 = UiHelper.joinTwoStrings(sb4, "0");
                    joinTwoStrings3.append(numberPicker3.getValue());
                    str = joinTwoStrings3.toString();
                } else {
                    StringBuilder sb5 = UiHelper.newBuilderWithString(sb4);
                    sb5.append(numberPicker3.getValue());
                    str = sb5.toString();
                }
                StringBuilder secondsPart = UiHelper.newBuilderWithString(str);
                secondsPart.append(".");
                String sb6 = secondsPart.toString();
                // Milliseconds are padded to three digits: 7 becomes 007, 42 becomes 042, and 350
                // stays 350. Picking 1 h, 5 min, 7 s and 42 ms therefore yields 01:05:07.042.
                if (numberPicker4.getValue() < 10) {
                    StringBuilder millisPart = UiHelper.newBuilderWithString(sb6);
                    millisPart.append("00");
                    millisPart.append(numberPicker4.getValue());
                    str = millisPart.toString();
                } else {
                    if (numberPicker4.getValue() < 100) {
                        StringBuilder joinTwoStrings4 = UiHelper.joinTwoStrings(sb6, "0");
                        joinTwoStrings4.append(numberPicker4.getValue());
                        str = joinTwoStrings4.toString();
                    } else {
                        StringBuilder sb7 = new StringBuilder();
                        sb7.append(sb6);
                        sb7.append(numberPicker4.getValue());
                        str = sb7.toString();
                    }
                }
                editText.setText(str);
                // The text shown in the row is also the string that is parsed into points.
                updatePoints(d, str, false);
            }
        });
        button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                build.dismiss();
                // The row shows Disqualify here, while the adapters show Disqualified when they
                // rebind.
                editText.setText("Disqualify");
                editText.setTextSize(12.0f);
                editText.setTextColor(DUpdateD104Activity.this.getResources().getColor(R.color.googleLogoRed));
                // The time string passed here is not used, because the disqualified flag makes
                // updatePoints take Long.MAX_VALUE directly.
                updatePoints(d, String.valueOf(Long.MAX_VALUE), true);
            }
        });
        build.show();
    }

    /**
     * Shows a progress dialog, stops the broadcast, then sends the final challengeScore. The
     * candidate at selectedIndex goes to D104EndMatchCallback, so list must be the same candidate
     * list the dialog displayed.
     */
    public final void submitResult(List list) {
        dialogHelper.showProgress("Submitting result...", false);
        super.startOrStopBroadcast(false);
        sendScore(this.challengeScore, new D104EndMatchCallback(this, (ScoreCardD104) list.get(this.selectedIndex)));
    }

    /**
     * Stores the entry on the card and immediately resends the whole challengeScore. A
     * disqualified card gets Long.MAX_VALUE so that compareByPoints sorts it after every timed
     * card. Otherwise the text is converted by AppUtils.parseTimeToMillis, and the flag is cleared
     * so that a later valid time undoes a disqualification.
     */
    public void updatePoints(ScoreCardD104 scoreCardD104, String timeText, boolean isDisqualified) {
        long points;
        if (isDisqualified) {
            scoreCardD104.setDisqualified(true);
            points = Long.MAX_VALUE;
        } else {
            points = AppUtils.parseTimeToMillis(timeText);
            scoreCardD104.setDisqualified(false);
        }
        scoreCardD104.setPoints(points);
        // Both callbacks are empty, so neither success nor failure changes the screen; each later
        // save sends the full score again.
        sendScore(this.challengeScore, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject jsonObject) {
            }

            @Override
            public void onFailure(Throwable th) {
            }
        });
    }

    /**
     * Shown when there are no cards, or when a card with a participant id still has zero points.
     */
    public void showMissingScoresWarning() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.content("Please provide scores of players.");
        builder.positiveText("Ok");
        builder.show();
    }

    /**
     * Row holder for the editable score list; ScoreAdapter writes only pointsInput and nameText.
     */
    public class ScoreViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout relativeLayout;
        public EditText pointsInput;
        public TextView nameText;
        public TextView userIdText;

        public ScoreViewHolder(View view) {
            super(view);
            this.relativeLayout = (RelativeLayout) view.findViewById(R.id.relativeLayout);
            this.pointsInput = (EditText) view.findViewById(R.id.points);
            this.nameText = (TextView) view.findViewById(R.id.name);
            this.userIdText = (TextView) view.findViewById(R.id.userId);
        }
    }

    /**
     * Lists every card with its time and participant name; tapping a row's time field opens
     * showTimePicker for that card.
     */
    public class ScoreAdapter extends RecyclerView.Adapter<ScoreViewHolder> {
        public List<ScoreCardD104> scoreCards;

        public ScoreAdapter(List<ScoreCardD104> list) {
            this.scoreCards = list;
        }

        @Override
        public ScoreViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new ScoreViewHolder(UiHelper.inflateViewNoAttach(viewGroup, R.layout.tt4_d104_data_adapter_view, null));
        }

        @Override
        public void onBindViewHolder(ScoreViewHolder scoreViewHolder, int i) {
            final ScoreCardD104 scoreCardD104 = this.scoreCards.get(i);
            // Removing the key listener blocks typing, so times can only be entered through the
            // picker dialog.
            scoreViewHolder.pointsInput.setKeyListener(null);
            // Disqualified cards show a red Disqualified; the others show their points formatted
            // by AppUtils.formatDuration.
            if (scoreCardD104.isDisqualified()) {
                scoreViewHolder.pointsInput.setText("Disqualified");
                scoreViewHolder.pointsInput.setTextColor(DUpdateD104Activity.this.getResources().getColor(R.color.googleLogoRed));
            } else {
                scoreViewHolder.pointsInput.setText(String.valueOf(AppUtils.formatDuration(scoreCardD104.getPoints())));
            }
            // The listener captures this position's card, so the picker result updates the
            // matching card.
            scoreViewHolder.pointsInput.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showTimePicker(scoreViewHolder.pointsInput, scoreCardD104);
                }
            });
            DUpdateD104Activity.this.showParticipantName(scoreViewHolder.nameText, scoreCardD104.getUserId());
        }

        @Override
        public int getItemCount() {
            return this.scoreCards.size();
        }
    }

    /**
     * Edit handler of the single-winner dialog: closing it returns to the list so times can be
     * changed before ending again.
     */
    public static void dismissWinnerDialog(MaterialDialog materialDialog, View view) {
        materialDialog.dismiss();
    }

    public class PreviewViewHolder extends RecyclerView.ViewHolder {
        public TextView playerName;
        public TextView playerScore;
        public ImageView numberImage;

        public PreviewViewHolder(View view) {
            super(view);
            this.playerName = (TextView) view.findViewById(R.id.playerName);
            this.playerScore = (TextView) view.findViewById(R.id.playerScore);
            this.numberImage = (ImageView) view.findViewById(R.id.number);
        }
    }

    /**
     * Read-only list for the single-winner confirmation dialog, numbering each row from 1 with a
     * grey round badge.
     */
    public class PreviewAdapter extends RecyclerView.Adapter<PreviewViewHolder> {
        public List<ScoreCardD104> scoreCards;

        public PreviewAdapter(List<ScoreCardD104> d104s) {
            scoreCards = d104s;
        }

        @Override
        public PreviewViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View itemView = UiHelper.inflateViewNoAttach(viewGroup, R.layout.score_preview_d101_tt4, null);
            return new PreviewViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(PreviewViewHolder previewViewHolder, int i) {
            ScoreCardD104 scoreCardD104 = scoreCards.get(i);
            previewViewHolder.numberImage.setImageDrawable(TextDrawable.builder().buildRound(String.valueOf(i + 1), Color.GRAY));
            showParticipantName(previewViewHolder.playerName, scoreCardD104.getUserId());
            if (scoreCardD104.isDisqualified()) {
                previewViewHolder.playerScore.setText("Disqualified");
                previewViewHolder.playerScore.setTextColor(getResources().getColor(R.color.googleLogoRed));
                // Returning early keeps the Disqualified text from being overwritten by the score
                // line.
                return;
            }
            StringBuilder scoreText = UiHelper.newBuilderWithString("Score - ");
            scoreText.append(AppUtils.formatDuration(scoreCardD104.getPoints()));
            previewViewHolder.playerScore.setText(scoreText.toString());
        }

        @Override
        public int getItemCount() {
            return scoreCards.size();
        }
    }

    /**
     * Edit handler of the tie dialog; it only closes the dialog, and the next end-event press
     * resets selectedIndex to 0.
     */
    public static void dismissPreviewDialog(MaterialDialog materialDialog, View view) {
        materialDialog.dismiss();
    }

    /**
     * Sorts ascending by points with comparisons instead of subtraction, so the Long.MAX_VALUE of
     * disqualified cards cannot overflow. For example, comparing it with 62000 gives 1, which
     * places the disqualified card last.
     */
    public static int compareByPoints(ScoreCardD104 d, ScoreCardD104 d2) {
        return d.getPoints() < d2.getPoints() ? -1 : (d.getPoints() > d2.getPoints() ? 1 : 0);
    }

    /**
     * Lists the tied candidates and lets the scorer pick one; only the row at selectedIndex shows
     * a ticked check box.
     */
    public class WinnerSelectionAdapter extends RecyclerView.Adapter<WinnerSelectionAdapter.WinnerViewHolder> {
        public List<ScoreCardD104> scoreCards;

        public WinnerSelectionAdapter(List<ScoreCardD104> list) {
            this.scoreCards = list;
        }

        @Override
        public WinnerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new WinnerViewHolder(UiHelper.inflateViewNoAttach(viewGroup, R.layout.tt4_winner_selection, null));
        }

        @Override
        public void onBindViewHolder(final WinnerViewHolder winnerViewHolder, final int i) {
            final ScoreCardD104 scoreCardD104 = this.scoreCards.get(i);
            showParticipantName(winnerViewHolder.playerName, scoreCardD104.getUserId());
            winnerViewHolder.numberImage.setImageDrawable(TextDrawable.builder().buildRound(String.valueOf(i + 1), Color.GRAY));
            if (scoreCardD104.isDisqualified()) {
                winnerViewHolder.playerScore.setText("Disqualified");
                winnerViewHolder.playerScore.setTextColor(DUpdateD104Activity.this.getResources().getColor(R.color.googleLogoRed));
            } else {
                StringBuilder scoreText = UiHelper.newBuilderWithString("Score - ");
                scoreText.append(AppUtils.formatDuration(scoreCardD104.getPoints()));
                winnerViewHolder.playerScore.setText(scoreText.toString());
            }
            // Each rebind unticks and hides the box of every row other than the selected one, so
            // exactly one row is marked.
            if (selectedIndex == i) {
                winnerViewHolder.checkBox.setChecked(true, true);
                winnerViewHolder.checkBox.setVisibility(View.VISIBLE);
            } else {
                winnerViewHolder.checkBox.setChecked(false, true);
                winnerViewHolder.checkBox.setVisibility(View.GONE);
            }
            winnerViewHolder.layoutWinner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Stores the pick in the activity field that submitResult reads, then redraws
                    // all rows so the previous pick is cleared.
                    selectedIndex = i;
                    winnerViewHolder.checkBox.setChecked(true);
                    winnerViewHolder.checkBox.setVisibility(View.VISIBLE);
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return scoreCards.size();
        }

        public class WinnerViewHolder extends RecyclerView.ViewHolder {
            public ImageView numberImage;
            public TextView playerName;
            public TextView playerScore;
            public SmoothCheckBox checkBox;
            public RelativeLayout layoutWinner;

            public WinnerViewHolder(View view) {
                super(view);
                this.numberImage = (ImageView) view.findViewById(R.id.number);
                this.playerName = (TextView) view.findViewById(R.id.playerName);
                this.playerScore = (TextView) view.findViewById(R.id.playerScore);
                this.checkBox = (SmoothCheckBox) view.findViewById(R.id.smoothCheckbox);
                this.layoutWinner = (RelativeLayout) view.findViewById(R.id.layout_winner);
            }
        }
    }

    /**
     * Submit handler of the tie dialog: submitResult reads selectedIndex from the same candidate
     * list the dialog showed.
     */
    public void submitSelectedWinner(MaterialDialog materialDialog, List list, View view) {
        materialDialog.dismiss();
        submitResult(list);
    }

    /**
     * Sends the whole challenge score to demo-challenges/score; UpdateD104Activity sends it to
     * challenges/score.
     */
    public void sendScore(ChallengeScore score, ResponseListener listener) {
        SportsApiCalls.updateChallengeScore(score, listener);
    }

    /**
     * Reads the challenge score from demo-challenges/get-score; UpdateD104Activity reads
     * challenges/get-score.
     */
    public void readScore(String challengeId, String matchId, ResponseListener listener) {
        SportsApiCalls.getChallengeScore(challengeId, matchId, listener);
    }

    /** Ends the demo challenge (demo-challenges/update-challenge); UpdateD104Activity ends the real one. */
    public void saveChallenge(Challenge challenge, ResponseListener listener) {
        SportsApiCalls.updateDemoChallenge(challenge, listener);
    }

    /**
     * Fetches the stored score for this challenge, using the challenge id as both ids. A response
     * counts only if its statusDetails code is 200 and its value is success. In that case a null
     * score makes it send challengeScore holding the locally built cards with D104RefreshCallback.
     * A stored score instead replaces challengeScore, scoreCard and scoreCards and is shown
     * through a new ScoreAdapter. Other responses and failures change nothing.
     */
    public void loadScoreCard() {
        readScore(this.currentChallenge.getChallengeId(), this.currentChallenge.getChallengeId(), new ResponseListener() {
            @Override
            public void onFailure(Throwable th) {
            }

            @Override
            public void onSuccess(JsonObject jsonObject) {
                if (jsonObject.has("statusDetails")) {
                    int code = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String value = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (code == 200 && value.equalsIgnoreCase("success")) {
                        Gson gson = new Gson();
                        JsonObject data = jsonObject.getAsJsonObject("data");
                        JsonElement score = data.get("score");
                        D104RefreshCallback refreshCallback;
                        // JsonNull means the server has no score yet, so the cards built in
                        // onCreate become the first saved score.
                        if (score instanceof JsonNull) {
                            challengeScore.setD104ScoreCard(scoreCard);
                            refreshCallback = new D104RefreshCallback(DUpdateD104Activity.this);
                        } else {
                            // From here on challengeScore is the server copy, and later sendScore
                            // calls post that object.
                            challengeScore = gson.fromJson(data.getAsJsonObject("score").toString(), ChallengeScore.class);
                            if (challengeScore != null) {
                                scoreCard = challengeScore.getD104ScoreCard();
                                if (scoreCard != null) {
                                    scoreCards = scoreCard.getScoreCardD104s();
                                    _d104RecycleView.setVisibility(View.VISIBLE);
                                    // A new adapter over the server's cards replaces any previous
                                    // one.
                                    RecyclerView.Adapter adapter = new ScoreAdapter(scoreCards);
                                    adapter.notifyDataSetChanged();
                                    _d104RecycleView.setNestedScrollingEnabled(false);
                                    _d104RecycleView.setAdapter(adapter);
                                    return;
                                }
                                return;
                            }
                            challengeScore.setD104ScoreCard(scoreCard);
                            refreshCallback = new D104RefreshCallback(DUpdateD104Activity.this);
                        }
                        sendScore(challengeScore, refreshCallback);
                    }
                }
            }
        });
    }

    @OnClick
    public void onEndEventClicked() {
        if (this.scoreCards == null || this.scoreCards.isEmpty()) {
            showMissingScoresWarning();
            return;
        }
        Iterator<ScoreCardD104> it = this.scoreCards.iterator();
        while (true) {
            if (!it.hasNext()) {
                // Sorting a copy leaves scoreCards, and so the order of the main list, unchanged.
                ArrayList sortedCards = new ArrayList(this.scoreCards);
                Collections.sort(sortedCards, DUpdateD104Activity::compareByPoints);

                // Every card tied with the lowest points is a winner candidate
                List<ScoreCardD104> scoreCards = new ArrayList<>();
                if (sortedCards.size() > 0 && sortedCards.get(0) != null) {
                    double points = ((ScoreCardD104) sortedCards.get(0)).getPoints();
                    scoreCards.add((ScoreCardD104) sortedCards.get(0));
                    // All disqualified cards share Long.MAX_VALUE, so if every card is
                    // disqualified they all become candidates.
                    for (int i = 1; i < sortedCards.size(); i++) {
                        ScoreCardD104 card = (ScoreCardD104) sortedCards.get(i);
                        if (card != null && card.getPoints() == points) {
                            scoreCards.add(card);
                        }
                    }
                    // A single candidate needs no choice, so selectedIndex is fixed at 0 and the
                    // dialog only previews that card.
                    if (scoreCards.size()==1){
                        selectedIndex = 0;
                        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
                        builder.cancelable(false);
                        builder.canceledOnTouchOutside(false);
                        MaterialDialog materialDialog = UiHelper.buildDialog(builder, R.layout.winner_confirmation_dialog_tt4, true, builder);
                        View view = materialDialog.getCustomView();
                        RecyclerView recyclerView = view.findViewById(R.id.winnerRecyclerView);
                        Button btnEdit = view.findViewById(R.id.edit);
                        Button btnSubmit = view.findViewById(R.id.submit);
                        TextView textView = view.findViewById(R.id.header);

                        UiHelper.showTextAndLayoutManager(textView, "Challenge Winner", 1, false, recyclerView);
                        recyclerView.setHasFixedSize(true);
                        recyclerView.setAdapter(new DUpdateD104Activity.PreviewAdapter(scoreCards));

                        btnEdit.setOnClickListener(view1 -> DUpdateD104Activity.dismissWinnerDialog(materialDialog,view1));
                        btnSubmit.setOnClickListener(view12 -> confirmAndSubmitWinner(materialDialog,true,scoreCards,view12));
                        materialDialog.show();
                    }
                    else {
                        // The first tied card starts selected; WinnerSelectionAdapter changes
                        // selectedIndex as rows are tapped.
                        selectedIndex = 0;
                        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
                        builder.cancelable(false);
                        builder.canceledOnTouchOutside(false);
                        MaterialDialog materialDialog = UiHelper.buildDialog(builder, R.layout.winner_confirmation_dialog_tt4, true, builder);
                        View view = materialDialog.getCustomView();
                        RecyclerView recyclerView = view.findViewById(R.id.winnerRecyclerView);
                        Button btnEdit = view.findViewById(R.id.edit);
                        Button btnSubmit = view.findViewById(R.id.submit);
                        TextView textView = view.findViewById(R.id.header);

                        UiHelper.showTextAndLayoutManager(textView, "Winner Selection", 1, false, recyclerView);
                        recyclerView.setHasFixedSize(true);
                        recyclerView.setAdapter(new DUpdateD104Activity.WinnerSelectionAdapter(scoreCards));
                        btnEdit.setOnClickListener(view1 -> dismissPreviewDialog(materialDialog, view1));
                        btnSubmit.setOnClickListener(view12 -> submitSelectedWinner(materialDialog, scoreCards, view12));
                        materialDialog.show();
                    }
                }

                return;
            }
            ScoreCardD104 scoreCardD104 = it.next();
            // Zero points is treated as no time entered yet; cards without a participant id are
            // not checked.
            if (scoreCardD104.getUserId() != null && scoreCardD104.getPoints() == 0) {
                showMissingScoresWarning();
                return;
            }
        }
    }
}
