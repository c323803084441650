/*
 * Live scoring screen for a two-team kabaddi tournament match. Each tap on a team's action button
 * adds one point to that side's card, records an undo entry numbered by the shared stroke counter,
 * and submits the whole TournamentScore; a success reply reloads the cards from the server. Undo
 * finds the entry carrying the current stroke number, confirms it in a dialog, subtracts its
 * points and resubmits. A Chronometer drives a digital watch view, with paused time kept in
 * timerOffset. The broadcast buttons hand the tournament and fixture pair to the streaming base
 * class, and a nested adapter shows one preview row per team card.
 */
package com.caltazo.ssp.scoring.tournaments.update;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.gson.Gson;
import com.ohoussein.playpause.PlayPauseView;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.scores.d107.kabbadi.D107KabbadiScoreCard;
import com.caltazo.ssp.models.scores.d107.kabbadi.KabaddiScoreCard;
import com.caltazo.ssp.models.scores.d107.kabbadi.ToUndo;
import com.caltazo.ssp.models.scores.tournament.TournamentScore;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.fixtures.Fixture;
import com.caltazo.ssp.models.tournaments.fixtures.FixturePair;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import app.scoring.fixtures.FixtureEditor;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.broadcast.live.BroadcastActivity;
import app.scoring.callbacks4.KabaddiLoadCallback;
import app.scoring.callbacks4.KabaddiProgressCallback;
import app.scoring.callbacks4.TT1KabaddiMatchSaveCallback;
import app.ui.util.UiHelper;

import io.github.deweyreed.digitalwatchview.DigitalWatchView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class UpdateTT1D107KabaddiScoreActivity extends BroadcastActivity {

    @BindView(R.id.chronometer)
    public Chronometer _chronometer;

    @BindView(R.id.resetTimer)
    public TextView _resetTimer;

    @BindView(R.id.teamLeftAction)
    public ImageView _teamLeftAction;

    @BindView(R.id.teamLeftPoint)
    public TextView _teamLeftPoint;

    @BindView(R.id.teamNameLeft)
    public TextView _teamNameLeft;

    @BindView(R.id.teamNameRight)
    public TextView _teamNameRight;

    @BindView(R.id.teamRightAction)
    public ImageView _teamRightAction;

    @BindView(R.id.teamRightPoints)
    public TextView _teamRightPoints;

    @BindView(R.id.timerPlayPause)
    public PlayPauseView _timerPlayPause;

    @BindView(R.id.timerView)
    public DigitalWatchView _timerView;

    @BindView(R.id.Undo)
    public Button _undoAction;

    public FixtureEditor scorePresenter;
    /**
     * The left side is the "challengedBy" side; it is sent as the by-card of the D107 score card.
     */
    public KabaddiScoreCard leftCard;
    public Team leftTeam;
    public int leftPoints = 0;
    /**
     * The right side is the "challengedTo" side; it is sent as the to-card of the D107 score card.
     */
    public KabaddiScoreCard rightCard;
    public Team rightTeam;
    /**
     * These keep 0 and -1 when the intent does not carry them.
     */
    public int poolNo = 0;
    public int pairId = -1;
    public String matchId;
    public String tournamentId;
    public List<User> users;
    public List<Team> teams;
    public Tournaments tournament4;
    public Fixture fixture;
    public FixturePair fixturePair20;
    /**
     * Holds chronometer base minus now, taken at pause, which is minus the elapsed time; resuming
     * adds it back so counting continues. Example: pausing after 90 s stores -90000, and resuming
     * at time T sets the base to T - 90000, so the display goes on from 1:30.
     */
    public long timerOffset = 0L;
    public boolean timerRunning = false;
    /**
     * Counts taps across both sides; each ToUndo is stamped with the value after its increment,
     * and undo looks for the entry equal to the current value. It is restored from the server in
     * loadScoreCards.
     */
    public int strokeNo;
    /**
     * The payload of every submit; loadScoreCards replaces it with the copy parsed from the
     * server.
     */
    public TournamentScore tournamentScore;
    public D107KabbadiScoreCard scoreCard;

    /**
     * Flips between running and paused; the icon is toggled only when its state does not already
     * match, so the icon, the blinking colons and timerRunning stay in step.
     */
    public final void toggleTimer() {
        if (timerRunning) {

            if (!_timerPlayPause.isPlay()) {
                _timerPlayPause.toggle();
            }
            _timerView.setBlinkColons(false);
            // Must be read before stop(); the base is unchanged by stop, so this captures elapsed
            // time as a negative offset.
            timerOffset = _chronometer.getBase() - SystemClock.elapsedRealtime();
            _chronometer.stop();
            timerRunning = false;


        } else {

            if (_timerPlayPause.isPlay()) {
                _timerPlayPause.toggle();
            }
            _timerView.setBlinkColons(true);
            // Moving the base back by the stored offset makes the count resume from where it
            // paused instead of from zero.
            _chronometer.setBase(SystemClock.elapsedRealtime() + timerOffset);
            _chronometer.start();
            timerRunning = true;
        }
    }

    /**
     * Asks before removing one stroke; the dialog cannot be cancelled by back or outside touch, so
     * only OK or Cancel closes it. type picks which card loses the points.
     */
    public void showUndoDialog(List<ToUndo> toUndo, ToUndo undo, String type) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(UpdateTT1D107KabaddiScoreActivity.this);
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);
        builder.customView(R.layout.custom_undo_dialog, true);
        builder.positiveText("Ok");
        builder.negativeText("Cancel");
        MaterialDialog materialDialog = builder.build();
        DotProgressBar dotProgressBar = (DotProgressBar) materialDialog.getCustomView().findViewById(R.id.dotProgress);
        // Click listeners are set once the dialog is shown, replacing the dialog's own button
        // handling, so OK does not close it by itself; the progress dots stay up while the submit
        // runs and the dialog goes to KabaddiProgressCallback.
        materialDialog.setOnShowListener(dialogInterface -> {
            materialDialog.getActionButton(DialogAction.POSITIVE).setOnClickListener(l -> {
                // Disabling OK at once keeps a second tap from removing and submitting the same
                // entry twice.
                l.setEnabled(false);
                dotProgressBar.setVisibility(View.VISIBLE);
                toUndo.remove(undo);
                // Lowering the counter makes the next undo target the previous stroke and the next
                // tap reuse this number. Example: strokes 1 to 3, undo of 3 leaves strokeNo 2, and
                // the next tap is stamped 3 again.
                strokeNo = strokeNo - 1;
                if (type.equals("challengedBy")) {
                    leftCard.setPoints(leftCard.getPoints() - undo.getPoints());
                    leftCard.setToUndos(toUndo);
                } else if (type.equals("challengedTo")) {
                    rightCard.setPoints(rightCard.getPoints() - undo.getPoints());
                    rightCard.setToUndos(toUndo);
                } else {
                    materialDialog.dismiss();
                }
                // The whole card state, including the lowered counter, is copied into the payload
                // before it is sent.
                if (scoreCard == null)
                    scoreCard = new D107KabbadiScoreCard();
                scoreCard.setStrokeNo(strokeNo);
                scoreCard.setByKabaddiScoreCard(leftCard);
                scoreCard.setToKabaddiScoreCard(rightCard);

                tournamentScore.setD107KabbadiScoreCard(scoreCard);
                SportsApiCalls.submitTournamentScore(tournamentScore, new KabaddiProgressCallback(UpdateTT1D107KabaddiScoreActivity.this, materialDialog));
            });
            materialDialog.getActionButton(DialogAction.NEGATIVE).setOnClickListener(l -> {
                materialDialog.dismiss();
            });
        });
        materialDialog.show();
    }

    /**
     * Both score buttons and undo stay disabled and grey until the server answers. This keeps a
     * second tap from being sent while one submit is still pending. Any answer or a failure turns
     * them back on so the tap can be repeated; a successful answer also reloads the cards from
     * the server, and a failure takes the unsaved tap back.
     */
    public void saveScore(final TournamentScore tournamentScore) {
        _teamLeftAction.setEnabled(false);
        _teamRightAction.setEnabled(false);
        _undoAction.setEnabled(false);
        _teamLeftAction.setBackground(getResources().getDrawable(R.drawable.round_grey_button));
        _teamRightAction.setBackground(getResources().getDrawable(R.drawable.round_grey_button));
        _undoAction.setBackgroundColor(getResources().getColor(R.color.dark_gray));
        SportsApiCalls.submitTournamentScore(tournamentScore, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject response) {
                // Buttons come back on for any reply, even one whose status is not success.
                enableScoreButtons();
                // A save counts only when statusDetails has code 200 and the value "success" in
                // any case; otherwise the locally tapped points stay shown without a reload.
                if (response.has("statusDetails")) {
                    int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String res = response.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (code == 200 && res.equalsIgnoreCase("success")) {
                        loadScoreCards();
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {
                // The tap was not saved: it is taken back, so the next tap does not save it too.
                leftCard.takeBackStroke(strokeNo);
                rightCard.takeBackStroke(strokeNo);
                strokeNo--;
                // Keeps the counter inside scoreCard equal to strokeNo, so the next submit carries
                // the reduced number.
                scoreCard.setStrokeNo(strokeNo);
                enableScoreButtons();
                Toast.makeText(UpdateTT1D107KabaddiScoreActivity.this, "Could not save score", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Reverses the greying done at the start of saveScore: green score buttons and the undo
     * colour.
     */
    private void enableScoreButtons() {
        _teamLeftAction.setEnabled(true);
        _teamRightAction.setEnabled(true);
        _undoAction.setEnabled(true);
        _teamLeftAction.setBackground(getResources().getDrawable(R.drawable.round_green_button));
        _teamRightAction.setBackground(getResources().getDrawable(R.drawable.round_green_button));
        _undoAction.setBackgroundColor(getResources().getColor(R.color.undo_color));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is fixed for this screen.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Window window = getWindow();
        window.setStatusBarColor(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_update_tt1_d107_kabaddi_score);
        ButterKnife.bind(this);
        _chronometer.setTextSize(12);
        // Each chronometer tick redraws the hours, minutes and seconds of the watch view; while
        // paused no ticks arrive, so the display holds still.
        _chronometer.setOnChronometerTickListener(chronometer -> {
            updateTimerDisplay(chronometer);
        });

        // Empty cards and lists exist from the start, so taps and undo have objects to work on
        // before any server data arrives; loadScoreCards later replaces the cards.
        leftCard = new KabaddiScoreCard();
        rightCard = new KabaddiScoreCard();
        users = new ArrayList<>();
        teams = new ArrayList<>();
        tournamentScore = new TournamentScore();
        if (this.getIntent() != null) {
            if (this.getIntent().getStringExtra("matchId") != null) {
                matchId = this.getIntent().getStringExtra("matchId");
            }
            // The id is set on the payload even when the intent has none, leaving it null.
            tournamentScore.setMatchId(matchId);

            poolNo = this.getIntent().getIntExtra("poolNo", 0);
            pairId = this.getIntent().getIntExtra("pairId", -1);

            if (this.getIntent().getStringExtra("tournamentId") != null) {
                tournamentId = this.getIntent().getStringExtra("tournamentId");
            }
            tournamentScore.setTournamentId(tournamentId);
            // The tournament is fetched only when an id was passed; the "Initializing..." dialog
            // is shown first and the result goes to KabaddiLoadCallback.
            if (tournamentId != null) {
                dialogHelper.show("Initializing...", false);
                SportsApiCalls.fetchTournament(tournamentId, new KabaddiLoadCallback(this));
            }
        }

    }

    /**
     * Elapsed time is now minus the chronometer base, split into whole hours and the minutes and
     * seconds left over. Example: 3,725,000 ms gives 1 hour, 62 - 60 = 2 minutes and 3725 - 3720 =
     * 5 seconds.
     */
    public void updateTimerDisplay(Chronometer chronometer) {
        _chronometer = chronometer;
        long currentTime = SystemClock.elapsedRealtime() - _chronometer.getBase();
        _timerView.setHours((int) (TimeUnit.MILLISECONDS.toHours(currentTime)));
        _timerView.setMinutes((int) (TimeUnit.MILLISECONDS.toMinutes(currentTime) -
                TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(currentTime))));
        _timerView.setSeconds((int) (TimeUnit.MILLISECONDS.toSeconds(currentTime) -
                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(currentTime))));
    }

    /**
     * Final submit of the result: closes the given dialog, shows a progress dialog, copies both
     * cards into the payload, stops streaming and sends it with TT1KabaddiMatchSaveCallback.
     */
    public void confirmSubmit(MaterialDialog materialDialog, View view) {

        materialDialog.dismiss();
        dialogHelper.show("Submitting result...", false);
        if (scoreCard == null)
            scoreCard = new D107KabbadiScoreCard();

        scoreCard.setByKabaddiScoreCard(leftCard);
        scoreCard.setToKabaddiScoreCard(rightCard);

        tournamentScore.setD107KabbadiScoreCard(scoreCard);
        UpdateTT1D107KabaddiScoreActivity.super.setStreaming(false);
        SportsApiCalls.submitTournamentScore(tournamentScore, new TT1KabaddiMatchSaveCallback(UpdateTT1D107KabaddiScoreActivity.this));
    }

    /**
     * Clears both winner flags before closing, so a dismissed result leaves neither side marked as
     * winner.
     */
    public void cancelResult(MaterialDialog materialDialog, View view) {
        leftCard.setWinner(false);
        rightCard.setWinner(false);
        materialDialog.dismiss();
    }


    /**
     * Shows one row per KabaddiScoreCard with the team name, the points and a winner mark.
     */
    public class ScoreCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public List<KabaddiScoreCard> cards;

        public ScoreCardAdapter(List<KabaddiScoreCard> cards) {
            this.cards = cards;
        }

        @Override
        public int getItemCount() {
            return cards.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = UiHelper.inflateViewNoAttach(parent, R.layout.score_preview_d107_kabbadi, null);
            return new ScoreCardViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ScoreCardViewHolder _holder = (ScoreCardViewHolder) holder;
            KabaddiScoreCard card = cards.get(position);

            // The team is found by a linear scan of the activity's teams list, and the first id
            // match wins; with no match the name is not set and the default icon is used.
            String teamId = card.getTeamId();
            Team team = null;
            if (teams != null && !teams.isEmpty()) {
                for (Team candidate : teams) {
                    if (candidate.getTeamId().equals(teamId)) {
                        team = candidate;
                        break;
                    }
                }
            }
            if (team != null)
                UiHelper.showTeamName(team, _holder.playerName);
            _holder.playerScore.setText(UiHelper.newBuilderWithString("Score : ")
                    .append(card.getPoints())
                    .toString());
            // A team icon is loaded through Glide only when it is a non-empty string; otherwise
            // the bundled team icon is shown.
            if (team != null && team.getTeamIcon() != null && !TextUtils.isEmpty(team.getTeamIcon())) {
                com.bumptech.glide.RequestBuilder request = (com.bumptech.glide.RequestBuilder) UiHelper.requestTeamIconSized(team, com.bumptech.glide.Glide.with(context), R.drawable.team_icon_black_24dp);
                request.into(_holder.playerProfile);
            } else {
                _holder.playerProfile.setImageResource(R.drawable.team_icon_black_24dp);
            }

            boolean winner = card.isWinner();
            // The winner layout is shown only on the card flagged as winner and is removed from
            // layout otherwise.
            _holder.winnerImageLayout.setVisibility(winner ? View.VISIBLE : View.GONE);

        }

        /**
         * Holds the views of one score preview row, looked up once when the holder is made.
         */
        public class ScoreCardViewHolder extends RecyclerView.ViewHolder {

            public TextView playerName, playerScore, winnerLabel;
            public CircleImageView playerProfile;
            public ImageView winnerMedal;
            public RelativeLayout winnerImageLayout;

            public ScoreCardViewHolder(View v) {
                super(v);
                playerName = v.findViewById(R.id.playerName);
                playerScore = v.findViewById(R.id.playerScore);
                winnerLabel = v.findViewById(R.id.winnerLabel);
                playerProfile = v.findViewById(R.id.playerProfile);
                winnerMedal = v.findViewById(R.id.winnerMedal);
                winnerImageLayout = v.findViewById(R.id.winnerImageLayout);
            }

        }
    }

    @OnClick
    public void onUndoClicked(View view) {
        // With no strokes recorded nothing can be undone, and the button does nothing.
        if (strokeNo > 0) {
            // The last stroke is undone on the side that scored it; the left side is checked first.
            if (leftCard.getPoints() > 0) {
                List<ToUndo> toUndo = leftCard.getToUndos();
                if (toUndo != null && !toUndo.isEmpty()) {
                    ToUndo undo = null;
                    for (ToUndo undo1 : toUndo) {
                        if (undo1.getStrokeNo() == strokeNo) {
                            undo = undo1;
                            break;
                        }
                    }
                    if (undo != null) {
                        showUndoDialog(toUndo, undo, "challengedBy");
                        // Returning here keeps a second dialog from opening for the right side.
                        return;
                    }
                }
            }
            if (rightCard.getPoints() > 0) {
                List<ToUndo> toUndo = rightCard.getToUndos();
                if (toUndo != null && !toUndo.isEmpty()) {
                    ToUndo undo = null;
                    for (ToUndo undo1 : toUndo) {
                        if (undo1.getStrokeNo() == strokeNo) {
                            undo = undo1;
                            break;
                        }
                    }
                    if (undo != null)
                        showUndoDialog(toUndo, undo, "challengedTo");
                }
            }
        }
    }

    /**
     * Toggles the base broadcast, copies tournament4 and fixturePair20 into the base-class fields,
     * then sets streaming from the paused flag as it stands after the toggle.
     */
    @OnClick
    public void startBroadcast(View view) {
        super.toggle(view);
        tournament = tournament4;
        fixturePair = fixturePair20;
        super.setStreaming(!UpdateTT1D107KabaddiScoreActivity.super.paused);
    }

    /**
     * Stops streaming without changing the score.
     */
    @OnClick
    public void endBroadcast(View view) {
        UpdateTT1D107KabaddiScoreActivity.super.setStreaming(false);
    }

    /**
     * Each button adds exactly one point and one ToUndo, stamped with the raised counter, to its
     * own side. Example: left, left, right gives strokeNo 3, left points 2 with entries 1 and 2,
     * and right points 1 with entry 3.
     */
    @OnClick
    public void teamActionClicked(View view) {
        switch (view.getId()) {
            case R.id.teamLeftAction:
                List<ToUndo> toUndo_1 = leftCard.getToUndos();
                if (toUndo_1 == null) toUndo_1 = new ArrayList<>();
                strokeNo = strokeNo + 1;
                ToUndo undo_1 = new ToUndo();
                undo_1.setStrokeNo(strokeNo);
                undo_1.setType("challengedBy");
                undo_1.setPoints(1);
                toUndo_1.add(undo_1);
                leftCard.setPoints(leftCard.getPoints() + 1);
                leftCard.setToUndos(toUndo_1);
                if (scoreCard == null)
                    scoreCard = new D107KabbadiScoreCard();

                break;

            case R.id.teamRightAction:
                List<ToUndo> toUndo_2 = rightCard.getToUndos();
                if (toUndo_2 == null) toUndo_2 = new ArrayList<>();
                strokeNo = strokeNo + 1;
                ToUndo undo_2 = new ToUndo();
                undo_2.setStrokeNo(strokeNo);
                undo_2.setType("challengedTo");
                undo_2.setPoints(1);
                toUndo_2.add(undo_2);

                rightCard.setPoints(rightCard.getPoints() + 1);
                rightCard.setToUndos(toUndo_2);

                if (scoreCard == null)
                    scoreCard = new D107KabbadiScoreCard();

                break;

            default:
                // Any other view returns before anything is submitted.
                return;
        }

        // Both cards and the counter are copied into the payload after every tap, so the server
        // always receives the full current state, not just the new point.
        scoreCard.setStrokeNo(strokeNo);
        scoreCard.setByKabaddiScoreCard(leftCard);
        scoreCard.setToKabaddiScoreCard(rightCard);
        tournamentScore.setD107KabbadiScoreCard(scoreCard);
        saveScore(tournamentScore);

    }

    /**
     * Fetches the saved result for this match and tournament and, on a success status, rebuilds
     * the local state from it.
     */
    public void loadScoreCards() {
        SportsApiCalls.fetchMatchResult(matchId, tournamentId, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject jsonObject) {
                if (jsonObject.has("statusDetails")) {
                    int code = UiHelper.getNestedJsonInt(jsonObject, "statusDetails", "code");
                    String response = UiHelper.getNestedJsonString(jsonObject, "statusDetails", "value");
                    if (code == 200 && response.equalsIgnoreCase("success")) {
                        Gson gson = new Gson();
                        JsonObject json = jsonObject.getAsJsonObject("data");
                        // A JSON null score leaves the current state untouched; a missing score
                        // key makes requireNonNull throw.
                        if (!(Objects.requireNonNull(json.get("score")) instanceof JsonNull)) {
                            tournamentScore = (TournamentScore) UiHelper.parseJsonField(json, "score", gson, TournamentScore.class);
                            if (tournamentScore != null) {
                                scoreCard = tournamentScore.getD107KabbadiScoreCard();
                                if (scoreCard != null) {
                                    // The counter, both cards and the payload all come from the
                                    // server copy, so later taps and undos go on from the saved
                                    // stroke number.
                                    strokeNo = scoreCard.getStrokeNo();
                                    leftCard = scoreCard.getByKabaddiScoreCard();
                                    rightCard = scoreCard.getToKabaddiScoreCard();
                                    if (leftCard != null) {
                                        UiHelper.showKabaddiPoints(leftCard, _teamLeftPoint);
                                    } else {
                                        // A side missing from the server copy gets a fresh card
                                        // tied to its team when that team is known; its points
                                        // view is not redrawn here.
                                        leftCard = new KabaddiScoreCard();
                                        if (leftTeam != null) {
                                            leftCard.setTeamId(leftTeam.getTeamId());
                                        }
                                    }
                                    if (rightCard != null) {
                                        UiHelper.showKabaddiPoints(rightCard, _teamRightPoints);
                                    } else {
                                        rightCard = new KabaddiScoreCard();
                                        if (rightTeam != null)
                                            rightCard.setTeamId(rightTeam.getTeamId());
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
}
