/*
 * Runs a live kabaddi scoring screen for a team challenge, built on a broadcast activity. onCreate
 * reads the challenge and team list from the intent, puts the first two accepted teams on the left
 * and right, and loads the saved score with fetchScore. Each tap on a side's button adds a point
 * and a numbered ToUndo entry to that side's card, raises the shared strokeNo, and sends the whole
 * score with submitScore. Undo removes the entry whose number equals strokeNo, after a confirm
 * dialog. A chronometer drives a digital clock that can be paused and resumed without losing
 * elapsed time.
 */
package com.caltazo.ssp.scoring.challenges.demos.updates;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.util.UiHelper;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.broadcast.player.BroadcastActivity;
import app.scoring.callbacks.KabaddiCallback;
import app.scoring.callbacks.KabaddiEndMatchCallback;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ohoussein.playpause.PlayPauseView;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.challenges.Challenge;
import com.caltazo.ssp.models.scores.challenge.ChallengeScore;
import com.caltazo.ssp.models.scores.d107.kabbadi.D107KabbadiScoreCard;
import com.caltazo.ssp.models.scores.d107.kabbadi.KabaddiScoreCard;
import com.caltazo.ssp.models.scores.d107.kabbadi.ToUndo;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import io.github.deweyreed.digitalwatchview.DigitalWatchView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class DUpdateD107KabaddiScoringActivity extends BroadcastActivity {
    public Challenge challenge;

    /**
     * Holds both side cards and strokeNo, and is what challengeScore carries to the server. It is
     * created when still null before each send.
     */
    public D107KabbadiScoreCard d107ScoreCard;

    public List<Team> teams;
    public Team byTeam;
    public Team toTeam;
    /**
     * Card for the team at accepted index 0, shown on the left, whose undo entries are tagged
     * "challengedBy". toScoreCard is the index 1 team on the right, tagged "challengedTo".
     */
    public KabaddiScoreCard byScoreCard;
    public KabaddiScoreCard toScoreCard;
    public ChallengeScore challengeScore;

    /**
     * Running count of scoring taps across both sides, and the number given to the newest ToUndo.
     * Undo can only take back the entry with this exact number. Each undo or failed save lowers it
     * by one.
     */
    public int strokeNo;

    @BindView(R.id.teamNameLeft)
    public TextView _teamNameLeft;
    @BindView(R.id.teamNameRight)
    public TextView _teamNameRight;
    @BindView(R.id.teamLeftAction)
    public ImageView _teamLeftAction;
    @BindView(R.id.teamRightAction)
    public ImageView _teamRightAction;
    @BindView(R.id.teamLeftPoint)
    public TextView _teamLeftPoint;
    @BindView(R.id.teamRightPoints)
    public TextView _teamRightPoints;
    @BindView(R.id.undoAction)
    public Button _undoAction;

    @BindView(R.id.chronometer)
    public Chronometer _chronometer;
    @BindView(R.id.timerPlayPause)
    public PlayPauseView _timerPlayPause;
    @BindView(R.id.timerView)
    public DigitalWatchView _timerView;
    @BindView(R.id.resetTimer)
    public TextView _resetTimer;

    /**
     * Chronometer base minus the clock at the moment of pausing, so it is zero or negative.
     * Resuming adds it back to the clock.
     */
    public long elapsedOffset = 0L;
    public boolean timerRunning = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        
        setContentView(R.layout.activity_update_d107_kabaddi_scoring);
        ButterKnife.bind(this);

        _chronometer.setTextSize(12f);
        _chronometer.setOnChronometerTickListener(this::updateTimerDisplay);

        // Empty cards let scoring work before fetchScore returns, or when the server has no score
        // yet.
        byScoreCard = new KabaddiScoreCard();
        toScoreCard = new KabaddiScoreCard();

        List<KabaddiScoreCard> kabaddiScoreCards = new ArrayList<>();
        teams = new ArrayList<>();

        challengeScore = new ChallengeScore();

        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                challenge = (Challenge) bundle.getSerializable("challenge");

                if (challenge != null) {
                    challengeScore.setMatchId(challenge.getChallengeId());
                    challengeScore.setChallengeId(challenge.getChallengeId());
                }

                String usersArray = UiHelper.readBundleString(bundle, "users");

                Gson gson = new Gson();
                Type usersType = new TypeToken<List<User>>() {
                }.getType();

                List<User> users = gson.fromJson(usersArray, usersType);

                String teamsArray = bundle.getString("teams");

                Gson gson1 = new Gson();
                Type teamsType = new TypeToken<List<Team>>() {
                }.getType();

                // Gson returns null when the "teams" string is null. findTeamById then returns
                // null, and that side keeps no name or team id.
                teams = gson1.fromJson(teamsArray, teamsType);
            }

            // Only team challenges set up the sides and load the score. Other types leave the
            // names blank and the cards without team ids.
            if (challenge.getChallengeType().equalsIgnoreCase("team")) {
                // Index 0 of the accepted list becomes the left, "challengedBy" side, and index 1
                // the right, "challengedTo" side.
                byTeam = findTeamById(challenge.getAccepted().get(0));
                toTeam = findTeamById(challenge.getAccepted().get(1));

                //update the team data
                if (byTeam != null) {
                    UiHelper.showTeamName(byTeam, _teamNameLeft);
                    byScoreCard.setTeamId(byTeam.getTeamId());
                }

                if (toTeam != null) {
                    UiHelper.showTeamName(toTeam, _teamNameRight);
                    toScoreCard.setTeamId(toTeam.getTeamId());
                }

                // fetchScore runs after the team ids are set, because a side the server has no
                // card for gets a fresh card with that id.
                fetchScore();
            }
        }
    }

    /**
     * Called on every chronometer tick. It splits the time since the base into hours, the minutes
     * left after whole hours, and the seconds left after whole minutes. For 3,725,000 ms: hours 1,
     * minutes 62 - 60 = 2, seconds 3725 - 3720 = 5, shown as 1:02:05.
     */
    public void updateTimerDisplay(Chronometer chronometer) {
        this._chronometer = chronometer;

        long elapsedMillis = SystemClock.elapsedRealtime() - chronometer.getBase();

        int hours = (int) TimeUnit.MILLISECONDS.toHours(elapsedMillis);
        int minutes = (int) (TimeUnit.MILLISECONDS.toMinutes(elapsedMillis) -
                TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(elapsedMillis))
        );

        int seconds = (int) (TimeUnit.MILLISECONDS.toSeconds(elapsedMillis) -
                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(elapsedMillis)));

        _timerView.setHours(hours);
        _timerView.setMinutes(minutes);
        _timerView.setSeconds(seconds);
    }

    /**
     * Flips between running and paused, keeping the play/pause icon and the colon blinking in
     * step. Example: base 1,000 and a pause at clock 6,000 give offset -5,000. Resuming at clock
     * 20,000 sets base 15,000, so the display carries on from 5 seconds.
     */
    public final void toggleTimer() {
        boolean shouldBlinkColon;

        if (timerRunning) {
            if (!_timerPlayPause.isPlay()) {
                _timerPlayPause.toggle();
            }
            shouldBlinkColon = false;

            _timerView.setBlinkColons(shouldBlinkColon);

            // Stored before stop so the elapsed time survives the pause.
            elapsedOffset = _chronometer.getBase() - SystemClock.elapsedRealtime();
            _chronometer.stop();
        } else {
            if (_timerPlayPause.isPlay()) {
                _timerPlayPause.toggle();
            }
            shouldBlinkColon = true;

            _timerView.setBlinkColons(shouldBlinkColon);

            _chronometer.setBase(SystemClock.elapsedRealtime() + elapsedOffset);
            _chronometer.start();
        }

        timerRunning = !timerRunning;
    }

    @OnClick(R.id.endButton)
    public void endBroadcast(View v) {
        // Stops the broadcast from the end button. The score is left as it is.
        startOrStopBroadcast(false);
    }

    @OnClick(R.id.usersButton)
    public void startBroadcast(View v) {
        // toggle runs first and idle is read after it, so the state toggle leaves decides whether
        // the broadcast starts or stops. The challenge is handed to the parent before that call.
        toggle(v);

        super.challenge = challenge;
        startOrStopBroadcast(!idle);
    }

    /**
     * Each tap scores exactly one point for the tapped side. The point goes into the card total
     * and into a new ToUndo with the next strokeNo. Then both cards and strokeNo are copied into
     * d107ScoreCard and the whole score is sent.
     */
    @OnClick({R.id.teamLeftAction, R.id.teamRightAction})
    public void teamActionClicked(View view) {
        switch (view.getId()) {
            case R.id.teamLeftAction:
                List<ToUndo> toUndoList = byScoreCard.getToUndos();

                // A fresh card, or one from the server, may have no list yet.
                if (toUndoList == null) toUndoList = new ArrayList<>();

                strokeNo = strokeNo + 1;

                ToUndo toUndo = new ToUndo();
                toUndo.setStrokeNo(strokeNo);
                toUndo.setType("challengedBy");
                toUndo.setPoints(1);

                toUndoList.add(toUndo);

                byScoreCard.setPoints(byScoreCard.getPoints() + 1);
                byScoreCard.setToUndos(toUndoList);

                if (d107ScoreCard == null) d107ScoreCard = new D107KabbadiScoreCard();
                break;

            case R.id.teamRightAction:
                List<ToUndo> toUndos = toScoreCard.getToUndos();

                if (toUndos == null) toUndos = new ArrayList<>();

                strokeNo = strokeNo + 1;

                ToUndo toUndo1 = new ToUndo();
                toUndo1.setStrokeNo(strokeNo);
                toUndo1.setType("challengedTo");
                toUndo1.setPoints(1);

                toUndos.add(toUndo1);

                toScoreCard.setPoints(toScoreCard.getPoints() + 1);
                toScoreCard.setToUndos(toUndos);

                if (d107ScoreCard == null) d107ScoreCard = new D107KabbadiScoreCard();
                break;

            default:
                return;
        }

        // Reached only from the two team buttons; the default case returns before anything is
        // changed or sent.
        d107ScoreCard.setStrokeNo(strokeNo);
        d107ScoreCard.setByKabaddiScoreCard(byScoreCard);
        d107ScoreCard.setToKabaddiScoreCard(toScoreCard);

        challengeScore.setD107KabbadiScoreCard(d107ScoreCard);

        submitScore();
    }

    @OnClick(R.id.undoAction)
    public void onUndoClicked(View v) {

        // There is nothing to take back before the first stroke, or after every stroke has been
        // undone.
        if (strokeNo <= 0) return;

        // The left card is searched first for the entry numbered strokeNo. If it has no points or
        // no such entry, the right card is tried. Example: a left tap gets stroke 1 and a right
        // tap stroke 2. Undo finds 2 only on the right; strokeNo then becomes 1, and the next undo
        // finds that entry on the left.
        if (byScoreCard.getPoints() > 0) {
            List<ToUndo> toUndo = byScoreCard.getToUndos();

            if (toUndo != null && !toUndo.isEmpty()) {
                ToUndo undoAction = toUndo.stream().filter(undo -> undo.getStrokeNo() == strokeNo).findFirst().orElse(null);

                if (undoAction != null) {
                    showUndoDialog(toUndo, undoAction, "challengedBy");
                    return;
                }
            }
        }

        if (toScoreCard.getPoints() > 0) {
            List<ToUndo> toUndo = toScoreCard.getToUndos();

            // An empty right-side list ends the search without a dialog.
            if (toUndo == null || toUndo.isEmpty()) return;

            ToUndo undoAction = toUndo.stream().filter(undo -> undo.getStrokeNo() == strokeNo).findFirst().orElse(null);

            if (undoAction != null) {
                showUndoDialog(toUndo, undoAction, "challengedTo");
            }
        }
    }

    /**
     * Builds a confirm dialog that cannot be cancelled. The change is made only when Ok is
     * pressed, and the dialog is passed to KabaddiCallback along with the request, to receive the
     * reply.
     */
    public void showUndoDialog(List<ToUndo> toUndo, ToUndo undoAction, String team) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);
        builder.customView(R.layout.custom_undo_dialog, true);
        builder.positiveText("Ok"); // which text to show
        builder.negativeText("Cancel"); // which text to show

        final MaterialDialog dialog = builder.build();

        DotProgressBar progressBar = (DotProgressBar) dialog.getCustomView().findViewById(R.id.dotProgress);

        // The buttons get their own click listeners once the dialog is shown. Ok leaves the dialog
        // open with the progress dots while the request runs, and Cancel only dismisses it.
        dialog.setOnShowListener(dialog1 -> {
            View button = dialog.getActionButton(DialogAction.POSITIVE);
            button.setOnClickListener(v -> {
                progressBar.setVisibility(View.VISIBLE);

                // If remove returns false, the entry is no longer in the list, so neither the
                // points nor strokeNo change.
                if (!toUndo.remove(undoAction))
                    return;
                // Lowered only after a successful remove. The removed entry's points are then
                // taken off that side's total.
                strokeNo = strokeNo - 1;

                switch (team) {
                    case "challengedBy":
                        byScoreCard.setPoints(byScoreCard.getPoints() - undoAction.getPoints());
                        byScoreCard.setToUndos(toUndo);
                        break;

                    case "challengedTo":
                        toScoreCard.setPoints(toScoreCard.getPoints() - undoAction.getPoints());
                        toScoreCard.setToUndos(toUndo);
                        break;

                    default:
                        dialog.dismiss();
                        break;
                }

                // The same copy-and-send step as after a scoring tap, using the lowered strokeNo.
                if (d107ScoreCard == null) d107ScoreCard = new D107KabbadiScoreCard();
                d107ScoreCard.setStrokeNo(strokeNo);
                d107ScoreCard.setByKabaddiScoreCard(byScoreCard);
                d107ScoreCard.setToKabaddiScoreCard(toScoreCard);

                challengeScore.setD107KabbadiScoreCard(d107ScoreCard);

                SportsApiCalls.updateChallengeScore(challengeScore,
                        new KabaddiCallback(DUpdateD107KabaddiScoringActivity.this, dialog));
            });
            button = dialog.getActionButton(DialogAction.NEGATIVE);
            button.setOnClickListener(v -> dialog.dismiss());
        });
        dialog.show();
    }

    /**
     * Ends the match. It closes the given dialog, shows progress, stops the broadcast, then sends
     * the current cards, with KabaddiEndMatchCallback receiving the reply.
     */
    public void submitResult(MaterialDialog dialog, View v) {
        dialog.dismiss();
        dialogHelper.showProgress("Submitting result...", false);

        if (d107ScoreCard == null) d107ScoreCard = new D107KabbadiScoreCard();
        d107ScoreCard.setByKabaddiScoreCard(byScoreCard);
        d107ScoreCard.setToKabaddiScoreCard(toScoreCard);

        challengeScore.setD107KabbadiScoreCard(d107ScoreCard);

        super.startOrStopBroadcast(false);

        SportsApiCalls.updateChallengeScore(challengeScore, new KabaddiEndMatchCallback(this));
    }

    /**
     * Clears the winner flag on both cards and closes the dialog without sending anything.
     */
    public void clearWinnerAndDismiss(MaterialDialog dialog, View v) {
        byScoreCard.setWinner(false);
        toScoreCard.setWinner(false);
        dialog.dismiss();
    }

    /**
     * Locks and greys both score buttons and undo while a save is in flight, so no second tap or
     * undo can change strokeNo before the reply. Both success and failure unlock them.
     */
    public void submitScore() {
        _teamLeftAction.setEnabled(false);
        _teamRightAction.setEnabled(false);
        _undoAction.setEnabled(false);

        _teamLeftAction.setBackground(getResources().getDrawable(R.drawable.round_grey_button));
                _teamRightAction.setBackground(getResources().getDrawable(R.drawable.round_grey_button));
                _undoAction.setBackgroundColor(getResources().getColor(R.color.dark_gray));

        SportsApiCalls.updateChallengeScore(challengeScore, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject responseObject) {
                enableScoreButtons();

                if (responseObject.has("statusDetails")) {
                    int code = responseObject.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String value = responseObject.getAsJsonObject("statusDetails").get("value")
                            .getAsString();

                    // Any reply unlocks the buttons; only a 200 "success" status reloads the score.
                    if (code == 200 && value.equalsIgnoreCase("success")) {

                        fetchScore();
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                // The tap was not saved: it is taken back, so the next tap does not save it too.
                byScoreCard.takeBackStroke(strokeNo);
                // Both cards are asked, because the stroke number alone does not say which side
                // got the point.
                toScoreCard.takeBackStroke(strokeNo);
                strokeNo = strokeNo - 1;
                // Keeps the wrapped card's stroke number equal to the lowered count.
                d107ScoreCard.setStrokeNo(strokeNo);

                enableScoreButtons();

                Toast.makeText(DUpdateD107KabaddiScoringActivity.this, "Could not save score. Please try again.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Reverses the locking done in submitScore, restoring the green buttons and the undo colour.
     */
    private void enableScoreButtons() {
        _teamLeftAction.setEnabled(true);
        _teamRightAction.setEnabled(true);
        _undoAction.setEnabled(true);
        _teamLeftAction.setBackground(getResources().getDrawable(R.drawable.round_green_button));
        _teamRightAction.setBackground(getResources().getDrawable(R.drawable.round_green_button));
        _undoAction.setBackgroundColor(getResources().getColor(R.color.undo_color));
    }

    /**
     * Loads the saved score and makes it the local state: challengeScore, d107ScoreCard, strokeNo
     * and both side cards are replaced by the server's copies when present. The request goes
     * through removeChallengeMatch, with the challenge id given as both ids. A failed call, a
     * non-success status or a JSON null score leaves everything unchanged.
     */
    public void fetchScore() {
        SportsApiCalls.removeChallengeMatch(challenge.getChallengeId(), challenge.getChallengeId(), new ResponseListener() {

            @Override
            public void onSuccess(JsonObject json) {
                if (json.has("statusDetails")) {
                    int code = UiHelper.getNestedJsonInt(json, "statusDetails", "code");
                    String value = UiHelper.getNestedJsonString(json, "statusDetails", "value");

                    if (code == 200 && value.equalsIgnoreCase("success")) {

                        JsonObject data = json.getAsJsonObject("data");

                        Gson gson = new Gson();

                        JsonElement scoreCardsElement = data.get("score");
                        if (!scoreCardsElement.isJsonNull()) {
                            challengeScore = (ChallengeScore) UiHelper.parseJsonField(data, "score", gson, ChallengeScore.class);

                            if (challengeScore != null) {
                                d107ScoreCard = challengeScore.getD107KabbadiScoreCard();

                                // If the score has no kabaddi card, the earlier local cards and
                                // strokeNo stay in use.
                                if (d107ScoreCard != null) {
                                    strokeNo = d107ScoreCard.getStrokeNo();
                                    byScoreCard = d107ScoreCard.getByKabaddiScoreCard();
                                    toScoreCard = d107ScoreCard.getToKabaddiScoreCard();

                                    // A side missing on the server gets a fresh card with its team
                                    // id, so later taps still tag it. Its points view is left as
                                    // it was.
                                    if (byScoreCard != null)
                                        UiHelper.showKabaddiPoints(byScoreCard, _teamLeftPoint);
                                    else {
                                        byScoreCard = new KabaddiScoreCard();
                                        if (byTeam != null) byScoreCard.setTeamId(byTeam.getTeamId());
                                    }


                                    if (toScoreCard != null)
                                        UiHelper.showKabaddiPoints(toScoreCard, _teamRightPoints);
                                    else {
                                        toScoreCard = new KabaddiScoreCard();
                                        if (toTeam != null) toScoreCard.setTeamId(toTeam.getTeamId());
                                    }
                                }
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
     * Shows KabaddiScoreCards as rows with the team name, score, team icon and a winner marker.
     */
    public class ScoreAdapter extends RecyclerView.Adapter {

        public List<KabaddiScoreCard> scoreCards;

        public ScoreAdapter(List<KabaddiScoreCard> scoreCards) {
            this.scoreCards = scoreCards;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = UiHelper.inflateViewNoAttach(parent, R.layout.score_preview_d107_kabbadi, null);

            return new ScoreViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ScoreViewHolder scoreViewHolder = (ScoreViewHolder) holder;
            KabaddiScoreCard scoreCard = scoreCards.get(position);

            // The team is looked up by the card's team id in the activity's teams list. With no
            // match, the name view is left untouched.
            Team team = findTeamById(scoreCard.getTeamId());
            if (team != null)
                UiHelper.showTeamName(team, scoreViewHolder.playerName);

            scoreViewHolder.playerScore.setText(new StringBuilder().append("Score : ")
                    .append(scoreCard.getPoints()).toString());

            // findTeamById can return null; such a row gets the default icon.
            if ((team != null && team.getTeamIcon() != null && !TextUtils.isEmpty(team.getTeamIcon()))) {
                RequestBuilder drawableRequest = (RequestBuilder) UiHelper.requestTeamIconSized(team,
                        Glide.with(context), R.drawable.team_icon_black_24dp);

                drawableRequest.into(scoreViewHolder.playerProfile);
            } else scoreViewHolder.playerProfile.setImageResource(R.drawable.team_icon_black_24dp);

            // Rows are recycled, so the winner layout is set to shown or hidden every time, not
            // only shown.
            boolean isWinner = scoreCard.isWinner();
            scoreViewHolder.winnerLayout.setVisibility(isWinner ? View.VISIBLE : View.GONE);
        }

        @Override
        public int getItemCount() {
            return scoreCards.size();
        }

        /**
         * Looks up the row's views once, when the row is created.
         */
        public class ScoreViewHolder extends RecyclerView.ViewHolder {
            public TextView playerName;
            public TextView playerScore;
            public TextView winnerLabel;
            public ImageView winnerMedal;
            public CircleImageView playerProfile;
            public RelativeLayout winnerLayout;

            public ScoreViewHolder(View itemView) {
                super(itemView);

                playerName = (TextView) itemView.findViewById(R.id.playerName);
                playerScore = (TextView) itemView.findViewById(R.id.playerScore);
                winnerLabel = (TextView) itemView.findViewById(R.id.winnerLabel);
                playerProfile = (CircleImageView) itemView.findViewById(R.id.playerProfile);
                winnerMedal = (ImageView) itemView.findViewById(R.id.winnerMedal);
                winnerLayout = (RelativeLayout) itemView.findViewById(R.id.winnerImageLayout);
            }
        }
    }

    /**
     * Returns the first team whose id equals teamId, or null when the list is null, empty or has
     * no match. A null teamId never matches.
     */
    public Team findTeamById(String teamId) {
        if (teams == null || teams.isEmpty()) return null;
        return teams.stream()
                .filter(team -> team.getTeamId().equals(teamId))
                .findFirst()
                .orElse(null);
    }
}
