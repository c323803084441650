/*
 * Keeps a live score for one kabaddi fixture of a tournament, with a tap button per team, a
 * stroke-numbered undo, a match timer and broadcast controls. onCreate reads the match and
 * tournament ids and asks a load listener for the schedule. Each tap or confirmed undo edits the
 * left ("challengedBy") and right ("challengedTo") score cards, wraps them in the D107 card inside
 * the shared TournamentScore and sends that whole object to the server. The shown points change
 * only when loadScore reads the saved score back, so the screen follows the server rather than the
 * taps. strokeNo is shared by both sides and ties every recorded point to its undo entry.
 */
package com.caltazo.ssp.scoring.tournaments.demos.update;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.broadcast.player.BroadcastActivity;
import scoring.update.callbacks.KabaddiFixtureSaveCallback;
import scoring.update.callbacks.KabaddiLoadListener;
import scoring.update.callbacks.KabaddiScoreDialogCallback;
import app.scoring.savers.FixtureResultHandler;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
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

import io.github.deweyreed.digitalwatchview.DigitalWatchView;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class DUpdateTT1D107KabaddiScoreActivity extends BroadcastActivity {

    public @BindView(R.id.teamLeftAction) ImageView _teamLeftAction;
    public @BindView(R.id.teamRightAction) ImageView _teamRightAction;
    public @BindView(R.id.teamNameLeft) TextView _teamNameLeft;
    public @BindView(R.id.teamNameRight) TextView _teamNameRight;
    public @BindView(R.id.teamPointsLeft) TextView _teamLeftPoint;
    public @BindView(R.id.teamPointsRight) TextView _teamRightPoints;

    public @BindView(R.id.undoAction) Button _undoAction;
    public @BindView(R.id.timerView) DigitalWatchView _timerView;
    public @BindView(R.id.timerButton) PlayPauseView _timerPlayPause;
    public @BindView(R.id.resetTimer) TextView _resetTimer;
    public @BindView(R.id.chronometer) Chronometer _chronometer;

    public Team leftTeam, rightTeam;
    public String tournamentId, matchId;
    public List<Team> teams;
    public List<User> users;
    /**
     * byScoreCard holds the left team's points and undo entries and toScoreCard the right team's;
     * loadScore replaces both with the server copies, so other code should read them through these
     * fields rather than keep its own references.
     */
    public KabaddiScoreCard byScoreCard ,toScoreCard;
    public D107KabbadiScoreCard d107ScoreCard;
    /**
     * strokeNo counts recorded points across both teams, so each tap gets a number no other entry
     * has. It goes down by one on an undo or a failed save, and loadScore overwrites it with the
     * server's value. poolNo and pairId stay 0 and -1 when the intent lacks them.
     */
    public int matchIndex = 0, poolNo = 0, pairId = -1, strokeNo;
    public TournamentScore tournamentScore;
    public Tournaments selectedTournament;
    public Fixture selectedFixture;
    public FixturePair selectedPair;
    public FixtureResultHandler scoreHelper;

    /**
     * Set at pause time to the chronometer base minus the current clock, so it is zero or
     * negative: minus the milliseconds already run.
     */
    public long pausedElapsed = 0;
    /**
     * Decides which branch toggleTimer takes; the play/pause icon is brought in line with this
     * flag rather than read for state.
     */
    public boolean timerRunning = false;

    /**
     * Fresh empty score cards and lists are made before the intent is read, so taps and the
     * adapter have objects to work on even when no tournament id arrives and nothing is loaded.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(ContextCompat.getColor(DUpdateTT1D107KabaddiScoreActivity.this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_update_tt1_d107_kabaddi_score);
        ButterKnife.bind(this);

        _chronometer.setTextSize(12f);

        _chronometer.setOnChronometerTickListener(this::onChronometerTick);

        byScoreCard = new KabaddiScoreCard();
        toScoreCard = new KabaddiScoreCard();
        users = new ArrayList<>();
        teams = new ArrayList<>();
        tournamentScore = new TournamentScore();

        if (getIntent() != null){
            if(getIntent().getStringExtra("matchId") != null){
                matchId = getIntent().getStringExtra("matchId");
            }
            // The id is stored even when the extra is missing, which leaves it null in the score
            // sent later.
            tournamentScore.setMatchId(matchId);

            poolNo = getIntent().getIntExtra("poolNo", 0);

            pairId = getIntent().getIntExtra("pairId", -1);

            if(getIntent().getStringExtra("tournamentId") != null){
                tournamentId = getIntent().getStringExtra("tournamentId");
            }
            tournamentScore.setTournamentId(tournamentId);

            // Without a tournament id no schedule is fetched and no progress dialog is shown;
            // KabaddiLoadListener gets the reply with this activity as its target.
            if(tournamentId != null){
                dialogHelper.show("Initializing...", false);
                SportsApiCalls.fetchTournamentSchedule(tournamentId, new KabaddiLoadListener(this));
            }
        }

    }

    /**
     * The selected tournament and pair are copied into the inherited fields before starting, so
     * the broadcast is made for this fixture; after the inherited toggle, idle decides whether it
     * starts or stops.
     */
    @OnClick public void startBroadcast(View view){
        super.toggle(view);
        tournaments = selectedTournament;
        fixturePair = selectedPair;
        startOrStopBroadcast(!idle);
    }

    /**
     * Stops the broadcast whatever its current state.
     */
    @OnClick public void endBroadcast(View view){
        startOrStopBroadcast(false);
    }

    /**
     * Final submission: the confirm dialog is closed and a progress dialog shown, then both cards
     * go into the D107 card and the broadcast is stopped before the score is sent, with
     * KabaddiFixtureSaveCallback handling the reply.
     */
    public void confirmSubmitResult(MaterialDialog materialDialog, View view) {
        materialDialog.dismiss();

        dialogHelper.show("Submitting result...", false);

        // The D107 card is made here when no tap, undo or load has made it yet, so a score with
        // zero points can still be submitted.
        if(d107ScoreCard == null){
            d107ScoreCard = new D107KabbadiScoreCard();
        }

        d107ScoreCard.setByKabaddiScoreCard(byScoreCard);
        d107ScoreCard.setToKabaddiScoreCard(toScoreCard);

        tournamentScore.setD107KabbadiScoreCard(d107ScoreCard);

        super.startOrStopBroadcast(false);
        SportsApiCalls.updateTournamentScore(tournamentScore, new KabaddiFixtureSaveCallback(this));
    }

    /**
     * Each tap adds one point to the tapped side and appends an undo entry with the next stroke
     * number, so undo can later find exactly this point. Example: taps left, right, left give
     * entries 1 and 3 on the left card, entry 2 on the right and strokeNo 3. Any other view id
     * returns before anything is sent.
     */
    @OnClick public void teamActionClicked(View view){
        List<ToUndo> toUndos;
        ToUndo toUndo;
        switch (view.getId()){
            case R.id.teamLeftAction:
                // A card from the server or a new card may have no list yet, so one is made here
                // and set back on the card below.
                if(byScoreCard.getToUndos() != null){
                    toUndos = byScoreCard.getToUndos();
                }else {
                    toUndos = new ArrayList<>();
                }

                strokeNo = strokeNo + 1;

                toUndo = new ToUndo();
                toUndo.setStrokeNo(strokeNo);
                toUndo.setType("challengedBy");
                toUndo.setPoints(1);

                toUndos.add(toUndo);

                byScoreCard.setPoints(byScoreCard.getPoints() + 1);
                byScoreCard.setToUndos(toUndos);
                if(d107ScoreCard == null){
                    d107ScoreCard = new D107KabbadiScoreCard();
                }
                break;
            case R.id.teamRightAction:
                if(toScoreCard.getToUndos() != null){
                    toUndos = toScoreCard.getToUndos();
                }else {
                    toUndos = new ArrayList<>();
                }

                strokeNo = strokeNo + 1;

                toUndo = new ToUndo();
                toUndo.setStrokeNo(strokeNo);
                toUndo.setType("challengedTo");
                toUndo.setPoints(1);

                toUndos.add(toUndo);

                toScoreCard.setPoints(toScoreCard.getPoints() + 1);
                toScoreCard.setToUndos(toUndos);
                if(d107ScoreCard == null){
                    d107ScoreCard = new D107KabbadiScoreCard();
                }
                break;
            default:
                return;
        }
        // Both cards are attached again on every tap because loadScore may have swapped in new
        // card objects; the whole score then goes out through submitScore.
        d107ScoreCard.setStrokeNo(strokeNo);
        d107ScoreCard.setByKabaddiScoreCard(byScoreCard);
        d107ScoreCard.setToKabaddiScoreCard(toScoreCard);
        tournamentScore.setD107KabbadiScoreCard(d107ScoreCard);
        submitScore(tournamentScore);
    }

    /**
     * Only the point with the newest stroke number can be undone, and only after the user confirms
     * in the dialog. Example: with left entries 1 and 3 and right entry 2 at strokeNo 3, left
     * entry 3 is offered; once it is removed strokeNo is 2, the left search finds nothing and
     * right entry 2 is offered next.
     */
    @OnClick public void onUndoClicked(View view){

        ToUndo toUndo = null;
        List<ToUndo> toUndos;

        // The latest stroke is undone from whichever side recorded it, challenger first
        if(strokeNo > 0){
            // A side with no points is skipped, so its list is not searched even if it still holds
            // entries.
            if(byScoreCard.getPoints() > 0){
                toUndos = byScoreCard.getToUndos();
                if(toUndos != null && !toUndos.isEmpty()){
                     for(ToUndo u : toUndos){
                        if(u.getStrokeNo() == strokeNo){
                            toUndo = u;
                            break;
                        }
                    }
                    if(toUndo != null){
                        showUndoDialog(toUndos, toUndo, "challengedBy");
                        return;
                    }
                }
            }

            if(toScoreCard.getPoints() > 0){
                toUndos = toScoreCard.getToUndos();
                if(toUndos != null && !toUndos.isEmpty()){
                    for(ToUndo u : toUndos){
                        if(u.getStrokeNo() == strokeNo){
                            toUndo = u;
                            break;
                        }
                    }
                    if(toUndo != null){
                        showUndoDialog(toUndos, toUndo, "challengedTo");
                    }
                }
            }

        }
    }

    /**
     * Only the local flags change; they reach the server with the next score that is sent.
     */
    public void clearWinners(MaterialDialog materialDialog, View view){
        byScoreCard.setWinner(false);
        toScoreCard.setWinner(false);
        materialDialog.dismiss();
    }

    /**
     * Splits the time since the chronometer base into hours, minutes and seconds for the watch
     * view by taking away the whole larger units. Example: 3,725,000 ms gives 1 hour, 62 - 60 = 2
     * minutes and 3725 - 3720 = 5 seconds.
     */
    public void onChronometerTick(Chronometer chronometer) {
        _chronometer = chronometer;
        long current = chronometer.getBase();
        final long elapsed = SystemClock.elapsedRealtime() - current;
        _timerView.setHours((int) TimeUnit.MILLISECONDS.toHours(elapsed));
        _timerView.setMinutes((int) (TimeUnit.MILLISECONDS.toMinutes(elapsed) -
                TimeUnit.HOURS
                        .toMinutes(
                                TimeUnit.MILLISECONDS
                                        .toHours(
                                                elapsed))));
        _timerView.setSeconds((int) (TimeUnit.MILLISECONDS.toSeconds(elapsed) -
                TimeUnit.MINUTES
                        .toSeconds(
                                TimeUnit.MILLISECONDS
                                        .toMinutes(
                                                elapsed))));
    }

    /**
     * Pausing keeps the offset and stops; resuming sets the base that far behind the current clock
     * so counting goes on from the paused value. Example: paused after 90 s, pausedElapsed is
     * -90000; resuming at time T sets the base to T - 90000, so the watch shows 90 s at once. The
     * play/pause icon is toggled only when it disagrees with the new state.
     */
    public final void toggleTimer() {
        if (timerRunning) {
            if (!_timerPlayPause.isPlay()) {
                _timerPlayPause.toggle();
            }
            _timerView.setBlinkColons(false);
            // Keep the offset so the chronometer resumes from where it was paused
            pausedElapsed = _chronometer.getBase() - SystemClock.elapsedRealtime();
            _chronometer.stop();
            timerRunning = false;
        } else {
            if (_timerPlayPause.isPlay()) {
                _timerPlayPause.toggle();
            }
            _timerView.setBlinkColons(true);
            _chronometer.setBase(SystemClock.elapsedRealtime() + pausedElapsed);
            _chronometer.start();
            timerRunning = true;
        }
    }

    /**
     * The score buttons and undo are disabled and greyed until the server answers, so taps cannot
     * stack requests on a score that is not yet saved.
     */
    public void submitScore(TournamentScore tournamentScore) {
        this._teamLeftAction.setEnabled(false);
        this._teamRightAction.setEnabled(false);
        this._undoAction.setEnabled(false);

        this._teamLeftAction.setBackground(getResources().getDrawable(R.drawable.round_grey_button));
        this._teamRightAction.setBackground(getResources().getDrawable(R.drawable.round_grey_button));
        this._undoAction.setBackgroundColor(getResources().getColor(R.color.dark_gray));

        // The anonymous listener reads and changes this activity's fields when the reply arrives,
        // not when the request is made.
        SportsApiCalls.updateTournamentScore(tournamentScore, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject jsonObject) {
                enableScoreButtons();

                // A reply without statusDetails, or with any other code or value, leaves the local
                // cards as they are and loads nothing.
                if(jsonObject.has("statusDetails")){
                    int code = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String value = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
                    // The buttons are turned back on with any reply, or on failure.
                    if(code == HttpURLConnection.HTTP_OK && value.equalsIgnoreCase("success")){
                        loadScore();
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                // The tap was not saved: it is taken back, so the next tap does not save it too.
                byScoreCard.takeBackStroke(strokeNo);
                toScoreCard.takeBackStroke(strokeNo);
                // Decrementing after the take-back lets the next tap reuse the stroke number the
                // failed one had.
                strokeNo--;
                d107ScoreCard.setStrokeNo(strokeNo);
                enableScoreButtons();

                // The stored copy is reloaded so the shown score follows the server.
                loadScore();
            }
        });
    }

    /**
     * Restores the enabled state, the green buttons and the undo colour that submitScore greyed
     * out.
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
     * Back presses and outside touches cannot close the dialog, so it ends only through its
     * buttons or the save callback. The list and entry passed in belong to the card named by type.
     */
    public void showUndoDialog(List<ToUndo> toUndos, ToUndo toUndo, String type) {
        MaterialDialog materialDialog = new MaterialDialog.Builder(DUpdateTT1D107KabaddiScoreActivity.this)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .customView(R.layout.custom_undo_dialog, true)
                .positiveText("Ok")
                .negativeText("Cancel")
                .build();

        DotProgressBar dotProgressBar = (DotProgressBar) materialDialog.getCustomView().findViewById(R.id.dotProgress);

        materialDialog.setOnShowListener((dialog) -> {
            materialDialog.getActionButton(DialogAction.POSITIVE).setOnClickListener(view -> {
                dotProgressBar.setVisibility(View.VISIBLE);

                // If the entry is no longer in the list, nothing further is changed or sent.
                if (!toUndos.remove(toUndo))
                    return;

                // The counter drops so the next tap reuses the undone number. Example: undoing
                // left stroke 3 worth 1 point takes the left points from 2 to 1 and strokeNo to 2.
                strokeNo = strokeNo - 1;

                if(type.equals("challengedBy")){
                    byScoreCard.setPoints(byScoreCard.getPoints() - toUndo.getPoints());
                    byScoreCard.setToUndos(toUndos);
                }else if(type.equals("challengedTo")) {
                    toScoreCard.setPoints(toScoreCard.getPoints() - toUndo.getPoints());
                    toScoreCard.setToUndos(toUndos);
                }else {
                    materialDialog.dismiss();
                }

                if(d107ScoreCard == null){
                    d107ScoreCard = new D107KabbadiScoreCard();
                }

                d107ScoreCard.setStrokeNo(strokeNo);
                d107ScoreCard.setByKabaddiScoreCard(byScoreCard);
                d107ScoreCard.setToKabaddiScoreCard(toScoreCard);

                tournamentScore.setD107KabbadiScoreCard(d107ScoreCard);

                // Unlike a tap, an undo is sent directly, with KabaddiScoreDialogCallback given
                // the dialog, and the score buttons are not greyed.
                SportsApiCalls.updateTournamentScore(tournamentScore, new KabaddiScoreDialogCallback(this, materialDialog));
            });
            materialDialog.getActionButton(DialogAction.NEGATIVE).setOnClickListener(view -> materialDialog.dismiss());
        });

        materialDialog.show();
    }

    /**
     * Reads the saved score for this match and replaces the local TournamentScore, D107 card,
     * stroke count and both team cards with it, then shows the points. submitScore calls it after
     * a successful save and after a failure, so the screen shows the stored copy.
     */
    public void loadScore(){
        SportsApiCalls.fetchDemoMatchResult(matchId, tournamentId, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject jsonObject) {
                if(jsonObject.has("statusDetails")){
                    int code = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String status = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
                    if(code == HttpURLConnection.HTTP_OK && status.equalsIgnoreCase("success")){
                        Gson gson = new Gson();
                        JsonObject data = jsonObject.getAsJsonObject("data");

                        // A null score leaves every local field unchanged.
                        if(!data.get("score").isJsonNull()){
                            // From here on, later taps send this server copy, not the object built
                            // in onCreate.
                            tournamentScore = gson.fromJson(data.get("score"), TournamentScore.class);
                            if(tournamentScore != null){

                                d107ScoreCard = tournamentScore.getD107KabbadiScoreCard();

                                if(d107ScoreCard != null){

                                    // Taking the server's counter keeps new stroke numbers above
                                    // the ones already stored in the entries.
                                    strokeNo = d107ScoreCard.getStrokeNo();

                                    byScoreCard = d107ScoreCard.getByKabaddiScoreCard();
                                    toScoreCard = d107ScoreCard.getToKabaddiScoreCard();

                                    // A missing card is replaced by an empty one tagged with the
                                    // team id when that team is known; its text view keeps what it
                                    // showed before.
                                    if (byScoreCard != null){
                                        _teamLeftPoint.setText(String.valueOf(byScoreCard.getPoints()));
                                    }else {
                                        byScoreCard = new KabaddiScoreCard();
                                        if(leftTeam != null){
                                            byScoreCard.setTeamId(leftTeam.getTeamId());
                                        }
                                    }

                                    if(toScoreCard != null){
                                        _teamRightPoints.setText(String.valueOf(toScoreCard.getPoints()));
                                    }else {
                                        toScoreCard = new KabaddiScoreCard();
                                        if(rightTeam != null){
                                            toScoreCard.setTeamId(rightTeam.getTeamId());
                                        }
                                    }
                                }

                            }
                        }
                    }
                }
            }

            // A failed load leaves the local score and the screen as they were.
            @Override
            public void onFailure(Throwable throwable) {

            }
        });
    }

    /**
     * Inner class, so binding can look up team names and icons in the activity's teams list; the
     * card list is kept by reference as given.
     */
    public class ScoreCardAdapter extends RecyclerView.Adapter{

        public List<KabaddiScoreCard> cards;

        public ScoreCardAdapter(List<KabaddiScoreCard> cards){
            this.cards = cards;
        }

        public class ScoreCardViewHolder extends RecyclerView.ViewHolder{
            public TextView nameView, scoreView, winnerLabel;
            public CircleImageView profileImage;
            public RelativeLayout winnerLayout;
            public ImageView medalImage;
            public ScoreCardViewHolder(View itemView) {
                super(itemView);
                nameView = (TextView) itemView.findViewById(R.id.playerName);
                scoreView = (TextView) itemView.findViewById(R.id.playerScore);
                winnerLabel = (TextView) itemView.findViewById(R.id.winnerLabel);
                profileImage = (CircleImageView) itemView.findViewById(R.id.playerProfile);
                medalImage = (ImageView) itemView.findViewById(R.id.winnerMedal);
                winnerLayout = (RelativeLayout) itemView.findViewById(R.id.winnerImageLayout);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with no parent, so the layout's root layout parameters from XML are not
            // applied.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.score_preview_d107_kabbadi, null);
            return new ScoreCardViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ScoreCardViewHolder viewHolder = (ScoreCardViewHolder) holder;
            // Each card is matched to its team by id with a linear search; a card whose team is
            // not in the list shows an empty name and the default icon.
            KabaddiScoreCard card = cards.get(position);
            String teamId = card.getTeamId();
            Team team = null;
            if(teams != null && !teams.isEmpty()){
                for(Team candidate : teams){
                    if(candidate.getTeamId().equals(teamId)){
                        team = candidate;
                        break;
                    }
                }
            }
            viewHolder.nameView.setText(team != null ? team.getTeamName() : "");
            viewHolder.scoreView.setText("Score : " + card.getPoints());
            // Glide loads the icon only when the team has a non-empty one; otherwise the bundled
            // team icon is set, which also replaces any image left from a recycled row.
            if(team != null && team.getTeamIcon() != null && !TextUtils.isEmpty(team.getTeamIcon())){
                Glide.with(context).load(team.getTeamIcon()).into(viewHolder.profileImage);
            }else {
                viewHolder.profileImage.setImageResource(R.drawable.team_icon_black_24dp);
            }

            // The winner block is shown or hidden on every bind, so a recycled row does not keep a
            // previous card's state.
            boolean isWinner = card.isWinner() ;
            viewHolder.winnerLayout.setVisibility(isWinner ? View.VISIBLE : View.GONE);

        }

        @Override
        public int getItemCount() {
            return cards.size();
        }
    }
}
