/*
 * Runs a live scoring screen for one two-team tournament match: it loads the tournament schedule
 * on start, counts one-point taps for the left (byScoreCard) and right (toScoreCard) sides, and
 * sends the combined score to the server after every tap. Each tap raises one shared stroke
 * counter and stores a ToUndo entry tagged with that stroke number, so undo can find the latest
 * tap by matching strokeNo and subtract its points. saveScore greys out the buttons until the
 * server answers; success reloads the stored score through loadScore, and failure takes the stroke
 * back and reloads. A chronometer drives a digital watch view, and pausing keeps an offset so the
 * timer resumes where it stopped.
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
import scoring.update.callbacks.KabaddiSaveCallback;
import scoring.update.callbacks.KabaddiUpdateCallback;
import scoring.update.callbacks.TournamentLoadCallback;
import app.scoring.savers.MatchResultUpdater;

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
import com.caltazo.ssp.models.scores.d107.kabbadi.D107KabbadiScoreCard;
import com.caltazo.ssp.models.scores.d107.kabbadi.KabaddiScoreCard;
import com.caltazo.ssp.models.scores.d107.kabbadi.ToUndo;
import com.caltazo.ssp.models.scores.tournament.TournamentScore;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.matches.tt23.Matches;
import com.caltazo.ssp.models.tournaments.matches.tt23.OrganizedMatches;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import io.github.deweyreed.digitalwatchview.DigitalWatchView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Builds on BroadcastActivity, whose dialogHelper, context, tournaments, matches and idle members
 * and whose toggle and startOrStopBroadcast methods are used here without being declared.
 */
public class DUpdateTT23D107KabaddiScoreActivity extends BroadcastActivity {

    @BindView(com.caltazo.ssp.R.id.chronometer)
    public Chronometer _chronometer;
    @BindView(com.caltazo.ssp.R.id.resetTimer)
    public TextView _resetTimer;
    @BindView(com.caltazo.ssp.R.id.teamLeftAction)
    public ImageView _teamLeftAction;
    @BindView(com.caltazo.ssp.R.id.teamLeftPoint)
    public TextView _teamLeftPoint;
    @BindView(com.caltazo.ssp.R.id.teamNameLeft)
    public TextView _teamNameLeft;
    @BindView(com.caltazo.ssp.R.id.teamNameRight)
    public TextView _teamNameRight;
    @BindView(com.caltazo.ssp.R.id.teamRightAction)
    public ImageView _teamRightAction;
    @BindView(com.caltazo.ssp.R.id.teamRightPoints)
    public TextView _teamRightPoints;
    @BindView(com.caltazo.ssp.R.id.timerPlayPause)
    public PlayPauseView _timerPlayPause;
    @BindView(com.caltazo.ssp.R.id.timerView)
    public DigitalWatchView _timerView;
    @BindView(com.caltazo.ssp.R.id.undoAction)
    public Button _undoAction;

    /**
     * Read from the launching intent; kept unchanged when the extra is absent, and also sent as
     * the match key when the stored score is fetched.
     */
    public String matchId;
    public int poolNo = 0;
    /**
     * Stays -1 when the intent carries no "formatType" extra.
     */
    public int formatType = -1;
    /**
     * Counts taps across both teams, so each ToUndo gets a number no other tap has. Undo and
     * failed saves step it back so the next tap reuses the number, and loadScore overwrites it
     * with the server's value.
     */
    public int strokeNo;
    public String tournamentId;
    public Tournaments tournament;
    public MatchResultUpdater matchSelection;
    public OrganizedMatches organizedMatches;
    public Matches matches3;
    public List<User> users;
    public List<Team> teams;
    public Team leftTeam;
    public Team rightTeam;
    /**
     * Left team's card; its ToUndo entries are typed "challengedBy".
     */
    public KabaddiScoreCard byScoreCard;
    /**
     * Right team's card; its ToUndo entries are typed "challengedTo".
     */
    public KabaddiScoreCard toScoreCard;
    public TournamentScore tournamentScore;
    /**
     * Wraps both team cards and the stroke count; created on first use if the server has not
     * supplied one.
     */
    public D107KabbadiScoreCard scoreCard;
    /**
     * Chronometer base minus now, taken at pause, so it is zero or negative. Paused after 90 s,
     * base = now - 90000 gives offset -90000; on resume base = now - 90000 again and the display
     * continues from 1:30.
     */
    public long timerOffset = 0;
    public boolean timerRunning = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, com.caltazo.ssp.R.color.colorPrimaryDark));
        setContentView(com.caltazo.ssp.R.layout.activity_update_tt23_d107_kabaddi_score);
        ButterKnife.bind(this);
        _chronometer.setTextSize(12);
        // Each chronometer tick redraws the digital watch view from the elapsed time.
        _chronometer.setOnChronometerTickListener(this::updateTimerDisplay);
        // Empty cards, lists and score exist before any network reply, so taps or undo before
        // loadScore runs do not meet null fields.
        byScoreCard = new KabaddiScoreCard();
        toScoreCard = new KabaddiScoreCard();
        users = new ArrayList<>();
        teams = new ArrayList<>();
        tournamentScore = new TournamentScore();
        if (getIntent() != null) {
            if (getIntent().getStringExtra("matchId") != null)
                matchId = getIntent().getStringExtra("matchId");
            // Set even when matchId is null, because the score object always needs the field
            // before it is saved.
            tournamentScore.setMatchId(matchId);
            poolNo = getIntent().getIntExtra("poolNo", 0);
            formatType = getIntent().getIntExtra("formatType", -1);
            if (getIntent().getStringExtra("tournamentId") != null)
                tournamentId = getIntent().getStringExtra("tournamentId");
            tournamentScore.setTournamentId(tournamentId);
            // Without a tournament id no schedule is fetched and no progress dialog is shown.
            if (tournamentId != null) {
                dialogHelper.showProgress("Initializing...", false);
                // The callback is given this activity so the schedule reply can be applied to its
                // fields.
                SportsApiCalls.fetchTournamentSchedule(tournamentId, new TournamentLoadCallback(DUpdateTT23D107KabaddiScoreActivity.this));
            }
        }
    }

    // update timer display
    public void updateTimerDisplay(Chronometer chronometer) {
        // Keeps the field pointing at the chronometer that ticked, which toggleTimer then reads.
        this._chronometer = chronometer;
        // Elapsed time is measured from the base, which toggleTimer shifts on resume so paused
        // time is excluded.
        long elapsedMillis = SystemClock.elapsedRealtime() - chronometer.getBase();
        _timerView.setHours((int) TimeUnit.MILLISECONDS.toHours(elapsedMillis));

        // Minutes within the current hour: total minutes minus whole hours times 60. For 3,725,000
        // ms that gives 1 hour, 62 - 60 = 2 minutes, and below 3725 - 3720 = 5 seconds.
        _timerView.setMinutes((int) (TimeUnit.MILLISECONDS.toMinutes(elapsedMillis) -
                TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(elapsedMillis))));
        _timerView.setSeconds((int) (TimeUnit.MILLISECONDS.toSeconds(elapsedMillis) -
                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(elapsedMillis))));
    }

    // toggle the timer display
    public final void toggleTimer() {
        // timer currently running?
        if (timerRunning) {
            // pause timer
            // update pause play pause icon
            if (!_timerPlayPause.isPlay())
                _timerPlayPause.toggle();

            // disable blinking timer
            _timerView.setBlinkColons(false);

            // store the offset from the chronometer base so the timer can resume from here
            timerOffset = (_chronometer.getBase() - SystemClock.elapsedRealtime());

            // Stopping only halts ticks; the base is stored in timerOffset above so elapsed time
            // survives the pause.
            _chronometer.stop();
            timerRunning = false;
        } else {
            // update pause play pause icon
            if (_timerPlayPause.isPlay())
                _timerPlayPause.toggle();

            // enable blinking timer
            _timerView.setBlinkColons(true);

            // Adding the negative offset moves the base back by the time already shown; the first
            // start uses offset 0 and counts from zero.
            _chronometer.setBase(SystemClock.elapsedRealtime() + timerOffset);
            _chronometer.start();
            timerRunning = true;
        }

    }

    /**
     * Asks for confirmation before reverting one tap. The list is the card's own ToUndo list, undo
     * is the entry whose strokeNo equals the current count, and challenged names the side
     * ("challengedBy" or "challengedTo") whose points are reduced.
     */
    public void showUndoDialog(List<ToUndo> listUndo, ToUndo undo, String challenged) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(DUpdateTT23D107KabaddiScoreActivity.this);
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);
        builder.customView(com.caltazo.ssp.R.layout.custom_undo_dialog, true);
        builder.positiveText("Ok");
        builder.negativeText("Cancel");
        MaterialDialog dialog = builder.build();
        // The dot progress bar lives inside the custom layout and is shown once the user confirms.
        DotProgressBar progressBar = dialog.getCustomView().findViewById(com.caltazo.ssp.R.id.dotProgress);
        // Button handlers are attached after the dialog is shown; the positive one does not
        // dismiss the dialog but hands it to KabaddiUpdateCallback along with the server request.
        dialog.setOnShowListener(dialog1 -> {
            View positive = dialog.getActionButton(DialogAction.POSITIVE);
            positive.setOnClickListener(view -> {
                progressBar.setVisibility(View.VISIBLE);
                // If the entry is no longer in the list, counts and stroke number are left
                // unchanged and nothing is sent.
                if (!listUndo.remove(undo))
                    return;
                // Stepping back lets the next tap take the number the removed entry had.
                strokeNo--;
                if (challenged.equals("challengedBy")) {
                    // Subtracts the entry's own points, e.g. 5 points and an entry worth 1 gives
                    // 4; the shortened list is stored back on the card.
                    byScoreCard.setPoints(byScoreCard.getPoints() - undo.getPoints());
                    byScoreCard.setToUndos(listUndo);
                } else if (challenged.equals("challengedTo")) {
                    toScoreCard.setPoints(toScoreCard.getPoints() - undo.getPoints());
                    toScoreCard.setToUndos(listUndo);
                } else {
                    dialog.dismiss();
                }
                if (scoreCard == null)
                    scoreCard = new D107KabbadiScoreCard();
                // Both cards and the reduced stroke count go into the score, so the server gets
                // the full state, not just the changed side.
                scoreCard.setStrokeNo(strokeNo);
                scoreCard.setByKabaddiScoreCard(byScoreCard);
                scoreCard.setToKabaddiScoreCard(toScoreCard);
                tournamentScore.setD107KabbadiScoreCard(scoreCard);
                SportsApiCalls.updateTournamentScore(tournamentScore, new KabaddiUpdateCallback(DUpdateTT23D107KabaddiScoreActivity.this, dialog));
            });
            View negative = dialog.getActionButton(DialogAction.NEGATIVE);
            negative.setOnClickListener(view -> {
                dialog.dismiss();
            });
        });
        dialog.show();
    }

    /**
     * Sends the score built by teamActionClicked and keeps the local state in step with the
     * server's reply.
     */
    public void saveScore(TournamentScore tournamentScore) {
        // Score buttons and undo stay disabled and greyed out until the server answers the save,
        // so strokes are not sent while one is in flight.
        _teamLeftAction.setEnabled(false);
        _teamRightAction.setEnabled(false);
        _undoAction.setEnabled(false);
        _teamLeftAction.setBackground(getResources().getDrawable(com.caltazo.ssp.R.drawable.round_grey_button));
        _teamRightAction.setBackground(getResources().getDrawable(com.caltazo.ssp.R.drawable.round_grey_button));
        _undoAction.setBackgroundColor(getResources().getColor(com.caltazo.ssp.R.color.dark_gray));
        SportsApiCalls.updateTournamentScore(tournamentScore, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject responseBody) {
                enableScoreButtons();
                // A reply without "statusDetails" only re-enables the buttons and leaves local
                // counts as they are.
                if (responseBody.has("statusDetails")) {
                    int statusCode = responseBody.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String statusStr = responseBody.getAsJsonObject("statusDetails").get("value").getAsString();
                    // Any reply re-enables the buttons; only a response with code 200 and value
                    // "success" reloads the score here.
                    if (statusCode == 200 && statusStr.equalsIgnoreCase("success")) {
                        loadScore();
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                // The tap was not saved: it is taken back, so the next tap does not save it too.
                byScoreCard.takeBackStroke(strokeNo);
                toScoreCard.takeBackStroke(strokeNo);
                // The stroke number is stepped back after both cards are told to take it back, so
                // the next tap reuses it.
                strokeNo--;
                scoreCard.setStrokeNo(strokeNo);
                enableScoreButtons();
                // The unsaved local counts are replaced by the stored copy from the server.
                loadScore();
            }
        });

    }

    /**
     * Restores the green score buttons and undo colour that saveScore replaced with grey while a
     * save was pending.
     */
    private void enableScoreButtons() {
        _teamLeftAction.setEnabled(true);
        _teamRightAction.setEnabled(true);
        _undoAction.setEnabled(true);
        _teamLeftAction.setBackground(getResources().getDrawable(com.caltazo.ssp.R.drawable.round_green_button));
        _teamRightAction.setBackground(getResources().getDrawable(com.caltazo.ssp.R.drawable.round_green_button));
        _undoAction.setBackgroundColor(getResources().getColor(com.caltazo.ssp.R.color.undo_color));
    }

    @OnClick(com.caltazo.ssp.R.id.endBroadcast)
    public void endBroadcast(View v) {
        // Passing false stops the inherited broadcast.
        startOrStopBroadcast(false);
    }


    /**
     * Fetches the stored result for this match and tournament and replaces the local score, both
     * cards and strokeNo with it, then updates the point labels.
     */
    public void loadScore() {
        SportsApiCalls.fetchDemoMatchResult(matchId, tournamentId, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject responseBody) {
                if (responseBody.has("statusDetails")) {
                    int statusCode = responseBody.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String statusStr = responseBody.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (statusCode == 200 && statusStr.equalsIgnoreCase("success")) {

                        Gson gson = new Gson();

                        JsonObject jsonObject = responseBody.getAsJsonObject("data");
                        // A null score on the server leaves all local state as it was.
                        if (!jsonObject.get("score").isJsonNull()) {
                            // The local score object is replaced, so later saves send the server's
                            // copy plus new taps.
                            tournamentScore = gson.fromJson(jsonObject.get("score"), TournamentScore.class);
                            if (tournamentScore != null) {
                                scoreCard = tournamentScore.getD107KabbadiScoreCard();
                                if (scoreCard != null) {
                                    strokeNo = scoreCard.getStrokeNo();
                                    byScoreCard = scoreCard.getByKabaddiScoreCard();
                                    toScoreCard = scoreCard.getToKabaddiScoreCard();
                                    // A side missing from the server gets a fresh card tied to the
                                    // known team id; its label is not updated in that case.
                                    if (byScoreCard != null) {
                                        _teamLeftPoint.setText(String.valueOf(byScoreCard.getPoints()));
                                    } else {
                                        byScoreCard = new KabaddiScoreCard();
                                        if (leftTeam != null) {
                                            byScoreCard.setTeamId(leftTeam.getTeamId());
                                        }
                                    }
                                    if (toScoreCard != null) {
                                        _teamRightPoints.setText(String.valueOf(toScoreCard.getPoints()));
                                    } else {
                                        toScoreCard = new KabaddiScoreCard();
                                        if (rightTeam != null) {
                                            toScoreCard.setTeamId(rightTeam.getTeamId());
                                        }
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
     * Looks for the ToUndo whose strokeNo equals the current count, left side first, then right.
     * Left tapped as stroke 1 and right as stroke 2 means the left list holds only 1, so the
     * search moves on and finds 2 on the right.
     */
    @OnClick(com.caltazo.ssp.R.id.undoAction)
    public void onUndoClicked(View view) {
        // Nothing is offered when no taps are counted or the side has no points to take away.
        if (strokeNo > 0 && byScoreCard.getPoints() > 0) {
            List<ToUndo> wholeUndo = byScoreCard.getToUndos();
            if (wholeUndo != null && !wholeUndo.isEmpty()) {
                ToUndo toUndo = null;
                for (ToUndo undo : wholeUndo) {
                    if (undo.getStrokeNo() == strokeNo) {
                        toUndo = undo;
                        break;
                    }
                }
                if (toUndo != null) {
                    showUndoDialog(wholeUndo, toUndo, "challengedBy");
                    // Returning here stops the right side from also being checked once a left
                    // match is found.
                    return;
                }
            }
        }
        // no matching undo on the left team, try the right team
        if (strokeNo > 0 && toScoreCard.getPoints() > 0) {
            List<ToUndo> wholeUndo = toScoreCard.getToUndos();
            if (wholeUndo != null && !wholeUndo.isEmpty()) {
                ToUndo toUndo = null;
                for (ToUndo undo : wholeUndo) {
                    if (undo.getStrokeNo() == strokeNo) {
                        toUndo = undo;
                        break;
                    }
                }
                if (toUndo != null) {
                    showUndoDialog(wholeUndo, toUndo, "challengedTo");
                }
            }
        }
    }

    /**
     * Clears the winner flag on both cards before closing the dialog.
     */
    public void resetWinners(MaterialDialog dialog, View view) {
        byScoreCard.setWinner(false);
        toScoreCard.setWinner(false);
        dialog.dismiss();
    }

    @OnClick(com.caltazo.ssp.R.id.startBroadcast)
    public void startBroadcast(View view) {
        // The inherited toggle runs first; the broadcast is then started or stopped using the
        // negation of the inherited idle flag.
        toggle(view);
        // The inherited broadcast fields are filled from this screen's tournament and match before
        // the broadcast starts.
        super.tournaments = tournament;
        matches = matches3;
        startOrStopBroadcast(!idle);
    }

    /**
     * Sends the final cards, ending the broadcast before the save; the stroke count already on
     * scoreCard is kept as it is.
     */
    public void submitResult(MaterialDialog dialog, View view) {
        dialog.dismiss();
        dialogHelper.showProgress("Submitting result...", false);
        if (scoreCard == null)
            scoreCard = new D107KabbadiScoreCard();
        scoreCard.setByKabaddiScoreCard(byScoreCard);
        scoreCard.setToKabaddiScoreCard(toScoreCard);
        tournamentScore.setD107KabbadiScoreCard(scoreCard);
        startOrStopBroadcast(false); // end the broadcast
        SportsApiCalls.updateTournamentScore(tournamentScore, new KabaddiSaveCallback(DUpdateTT23D107KabaddiScoreActivity.this));
    }

    /**
     * Each tap adds one point to the tapped side and a matching ToUndo entry, then saves at once.
     * With strokeNo 4, a left tap makes it 5 and adds an entry with stroke 5, type "challengedBy"
     * and 1 point.
     */
    @OnClick({com.caltazo.ssp.R.id.teamLeftAction, com.caltazo.ssp.R.id.teamRightAction})
    public void teamActionClicked(View view) {
        switch (view.getId()) {
            case com.caltazo.ssp.R.id.teamLeftAction:
                List<ToUndo> byListUndos = byScoreCard.getToUndos();
                // A card from the server may have no list yet; a new one is made and then set back
                // on the card.
                if (byListUndos == null) {
                    byListUndos = new ArrayList<>();
                }
                // The counter rises before the entry is tagged, so the entry's number matches what
                // onUndoClicked will look for.
                strokeNo++;
                ToUndo byUndo = new ToUndo();
                byUndo.setStrokeNo(strokeNo);
                byUndo.setType("challengedBy");
                byUndo.setPoints(1);
                byListUndos.add(byUndo);
                byScoreCard.setPoints(byScoreCard.getPoints() + 1);
                byScoreCard.setToUndos(byListUndos);
                if (scoreCard == null)
                    scoreCard = new D107KabbadiScoreCard();
                break;
            case com.caltazo.ssp.R.id.teamRightAction:
                List<ToUndo> toListUndos = toScoreCard.getToUndos();
                if (toListUndos == null) {
                    toListUndos = new ArrayList<>();
                }
                strokeNo++;
                ToUndo toUndo = new ToUndo();
                toUndo.setStrokeNo(strokeNo);
                toUndo.setType("challengedTo");
                toUndo.setPoints(1);
                toListUndos.add(toUndo);
                toScoreCard.setPoints(toScoreCard.getPoints() + 1);
                toScoreCard.setToUndos(toListUndos);
                if (scoreCard == null)
                    scoreCard = new D107KabbadiScoreCard();
                break;
            default:
                // Clicks from any other view change nothing and save nothing.
                return;
        }
        // Both cards are set on every tap so each save carries the whole match state.
        scoreCard.setStrokeNo(strokeNo);
        scoreCard.setByKabaddiScoreCard(byScoreCard);
        scoreCard.setToKabaddiScoreCard(toScoreCard);
        tournamentScore.setD107KabbadiScoreCard(scoreCard);
        saveScore(tournamentScore);
    }


    /**
     * Shows one row per KabaddiScoreCard with its team's name, score, icon and a winner marker,
     * finding the team by teamId in the activity's teams list.
     */
    public class ScoreCardAdapter extends RecyclerView.Adapter<ScoreCardAdapter.ScoreCardViewHolder> {
        public List<KabaddiScoreCard> cards;

        public ScoreCardAdapter(List<KabaddiScoreCard> cards) {
            this.cards = cards;
        }

        @Override
        public ScoreCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without a parent, so the row layout's own root layout parameters are not
            // applied from the RecyclerView.
            View view = LayoutInflater.from(parent.getContext()).inflate(com.caltazo.ssp.R.layout.score_preview_d107_kabbadi, null, false);
            return new ScoreCardViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ScoreCardViewHolder holder, int position) {
            KabaddiScoreCard card = cards.get(position);
            // find the team this score card belongs to
            Team team = null;
            // Linear search by teamId; with no match the row shows an empty name and the default
            // icon.
            if (teams != null && !teams.isEmpty()) {
                for (Team candidate : teams) {
                    if (candidate.getTeamId().equals(card.getTeamId())) {
                        team = candidate;
                        break;
                    }
                }
            }
            holder.nameView.setText(team != null ? team.getTeamName() : "");
            holder.scoreView.setText("Score : " + card.getPoints());
            // A missing team or an empty icon string falls back to the bundled icon; otherwise
            // Glide loads the icon using the inherited context.
            if (team == null || team.getTeamIcon() == null || TextUtils.isEmpty(team.getTeamIcon())) {
                holder.profileImageView.setImageResource(com.caltazo.ssp.R.drawable.team_icon_black_24dp);
            } else {
                Glide.with(DUpdateTT23D107KabaddiScoreActivity.this.context)
                        .load(team.getTeamIcon())
                        .into(holder.profileImageView);
            }
            boolean isWinner = card.isWinner();
            // GONE rather than INVISIBLE, so rows of non-winners take no space for the marker.
            holder.winnerLayout.setVisibility(isWinner ? View.VISIBLE : View.GONE);
        }



        @Override
        public int getItemCount() {
            return cards.size();
        }


        /**
         * Looks up each row's views once when the holder is created, so binding reuses them
         * instead of searching the layout again.
         */
        public class ScoreCardViewHolder extends RecyclerView.ViewHolder {
            public TextView nameView;
            public TextView scoreView;
            public TextView winnerLabelView;
            public CircleImageView profileImageView;
            public ImageView medalView;
            public RelativeLayout winnerLayout;

            public ScoreCardViewHolder(View itemView) {
                super(itemView);
                nameView = (TextView)itemView.findViewById(com.caltazo.ssp.R.id.playerName);
                scoreView = (TextView)itemView.findViewById(com.caltazo.ssp.R.id.playerScore);
                winnerLabelView = (TextView)itemView.findViewById(com.caltazo.ssp.R.id.winnerLabel);
                profileImageView = (CircleImageView)itemView.findViewById(com.caltazo.ssp.R.id.playerProfile);
                medalView = (ImageView)itemView.findViewById(com.caltazo.ssp.R.id.winnerMedal);
                winnerLayout = (RelativeLayout)itemView.findViewById(com.caltazo.ssp.R.id.winnerImageLayout);
            }

        }
    }

}
