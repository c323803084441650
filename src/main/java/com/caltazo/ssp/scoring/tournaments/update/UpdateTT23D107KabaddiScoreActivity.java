/*
 * Scores a two-team kabaddi match inside a tournament. Each tap on a team's action button adds one
 * point to that side's card, records an undo entry tagged with a rising stroke number, and sends
 * the whole score to the server. The undo button removes the entry whose stroke number equals the
 * current count. On create the activity reads the match and tournament ids from the intent and
 * asks for the tournament through a callback that holds this activity. The two cards, strokeNo,
 * scoreCard and tournamentScore are shared state that taps, undo, failed saves, loadScore and the
 * final submit all change in place. A chronometer drives a pausable digital watch view, and the
 * broadcast buttons hand the loaded tournament and matches to the streaming base class.
 */
package com.caltazo.ssp.scoring.tournaments.update;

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
import com.caltazo.ssp.models.tournaments.matches.tt23.Matches;
import com.caltazo.ssp.models.tournaments.matches.tt23.OrganizedMatches;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import app.scoring.matches.MatchResultUpdater;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.broadcast.live.BroadcastActivity;
import app.scoring.callbacks4.KabaddiDismissCallback;
import app.scoring.callbacks4.KabaddiSaveCallback;
import app.scoring.callbacks4.KabaddiUpdateCallback;
import app.ui.util.UiHelper;

import io.github.deweyreed.digitalwatchview.DigitalWatchView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The left side is tagged "challengedBy" and stored as the "by" card; the right side is tagged
 * "challengedTo" and stored as the "to" card. The tags must match between taps and undo.
 */
public class UpdateTT23D107KabaddiScoreActivity extends BroadcastActivity {

    /**
     * Read only by startBroadcast, which copies it and loadedMatches into the base class before
     * streaming starts.
     */
    public Tournaments loadedTournament;
    public OrganizedMatches organizedMatches;
    public Matches loadedMatches;
    public Team leftTeam, rightTeam;
    /**
     * Both cards start empty in onCreate, so a tap made before loadScore replies still has a card
     * to add to. loadScore then swaps in the server's cards, or a fresh card carrying the team id
     * when the server has none.
     */
    public KabaddiScoreCard leftScoreCard, rightScoreCard;
    public @BindView(R.id.teamLeftPoint) TextView _teamLeftPoint;
    public @BindView(R.id.teamRightPoints) TextView _teamRightPoints;
    public @BindView(R.id.teamNameLeft) TextView _teamNameLeft;
    public @BindView(R.id.teamNameRight) TextView _teamNameRight;

    public @BindView(R.id.timerView) DigitalWatchView _timerView;
    public @BindView(R.id.chronometer) Chronometer _chronometer;
    public @BindView(R.id.timerPlayPause) PlayPauseView _timerPlayPause;
    public @BindView(R.id.resetTimer) TextView _resetTimer;
    public @BindView(R.id.undoAction) Button _undoAction;
    public @BindView(R.id.teamLeftAction) ImageView _teamLeftAction;
    public @BindView(R.id.teamRightAction) ImageView _teamRightAction;

    public List<User> users;
    public List<Team> teams;
    public String matchId, tournamentId;
    public TournamentScore tournamentScore;
    /**
     * strokeNo counts recorded taps. A tap raises it before tagging its undo entry, while an undo
     * or a failed save lowers it. It stays 0 until loadScore reads the saved count. poolNo and
     * formatType default to 0 and -1 when the intent lacks them.
     */
    public int poolNo = 0, formatType = -1, strokeNo;
    public D107KabbadiScoreCard scoreCard;
    public MatchResultUpdater scoreStatus;
    /**
     * Holds the chronometer base minus the current time at pause, which is a negative count of
     * elapsed ms. For example, pausing after 90 s stores -90000, and resuming then sets the base
     * 90 s in the past, so the display continues from 1:30.
     */
    public long elapsedOffset = 0;
    public boolean timerRunning = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        getWindow().setStatusBarColor(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimaryDark));

        setContentView(R.layout.activity_update_tt23_d107_kabaddi_score);
        ButterKnife.bind(this);

        _chronometer.setTextSize(12);
        // Each tick copies the chronometer's elapsed time into the digital watch view.
        _chronometer.setOnChronometerTickListener(this::onChronometerTick);
        leftScoreCard = new KabaddiScoreCard();
        rightScoreCard = new KabaddiScoreCard();
        users = new ArrayList<>();
        teams = new ArrayList<>();
        tournamentScore = new TournamentScore();
        if (getIntent() != null) {

            // If the extra is absent, matchId stays null and is still put on tournamentScore.
            if (getIntent().getStringExtra("matchId") != null) {
                matchId = getIntent().getStringExtra("matchId");
            }

            tournamentScore.setMatchId(matchId);

            poolNo = getIntent().getIntExtra("poolNo", 0); //Get pool number from previous activity

            formatType = getIntent().getIntExtra("formatType", -1);

            if (getIntent().getStringExtra("tournamentId") != null) {
                tournamentId = getIntent().getStringExtra("tournamentId");
            }

            tournamentScore.setTournamentId(tournamentId);

            // The progress dialog and the tournament fetch happen only when a tournament id
            // arrived. The callback receives this activity to carry on from there.
            if (tournamentId != null) {
                String binTxt = "Initializing...";
                dialogHelper.showProgress(binTxt, false);

                SportsApiCalls.fetchTournament(tournamentId, new KabaddiUpdateCallback(UpdateTT23D107KabaddiScoreActivity.this));
            }


        }
    }

    public void onChronometerTick(Chronometer chronometer) {
        // Keeps the field pointing at the chronometer that is ticking.
        _chronometer = chronometer;
        // Gives the milliseconds since the base, and the base already includes any earlier paused
        // time.
        long time = SystemClock.elapsedRealtime() - chronometer.getBase();
        int h = (int) TimeUnit.MILLISECONDS.toHours(time);
        // Gives the minutes within the current hour, found by subtracting whole hours. For
        // example, 3,725,000 ms is 1 h and 62 - 60 = 2 min, and the seconds line below gives 3725
        // - 3720 = 5 s.
        int m = (int) (TimeUnit.MILLISECONDS.toMinutes(time) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(time)));


        _timerView.setHours(h);
        _timerView.setMinutes(m);
        _timerView.setSeconds((int) (TimeUnit.MILLISECONDS.toSeconds(time) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(time))));

    }

    public final void toggleTimer() {
        if (timerRunning) {
            // The play/pause view is set to match the new timer state rather than toggled blindly,
            // so its icon cannot drift out of step with timerRunning.
            if (!_timerPlayPause.isPlay()) {
                _timerPlayPause.toggle();
            }
            _timerView.setBlinkColons(false);
            // Has to be read before stop() so that the resume branch can rebuild the base from it.
            elapsedOffset = _chronometer.getBase() - SystemClock.elapsedRealtime();
            _chronometer.stop();
            timerRunning = false;
        } else {
            if (_timerPlayPause.isPlay()) {
                _timerPlayPause.toggle();
            }
            _timerView.setBlinkColons(true);
            // Offset corresponds to the time between Chronometer.base and Chronometer.getText (what you actually see)
            _chronometer.setBase(SystemClock.elapsedRealtime() + elapsedOffset);
            _chronometer.start();
            timerRunning = true;
        }
    }

    // Adapter previewing each team's score
    public class ScoreAdapter extends RecyclerView.Adapter<ScoreAdapter.ScoreViewHolder> {

        /**
         * The list is held by reference, so the count and rows follow whatever list the caller
         * passes in.
         */
        public List<KabaddiScoreCard> cards;

        public ScoreAdapter(List<KabaddiScoreCard> cards) {
            this.cards = cards;
        }


        @Override
        public int getItemCount() {
            return cards.size();
        }

        public class ScoreViewHolder extends RecyclerView.ViewHolder {

            public TextView playerName, playerScore, winnerLabel;
            public CircleImageView playerProfile;
            public ImageView winnerMedal;
            public RelativeLayout winnerImageLayout;

            public ScoreViewHolder(View itemView) {
                super(itemView);
                playerName = (TextView) itemView.findViewById(R.id.playerName);
                playerScore = (TextView) itemView.findViewById(R.id.playerScore);
                winnerLabel = (TextView) itemView.findViewById(R.id.winnerLabel);
                playerProfile = (CircleImageView) itemView.findViewById(R.id.playerProfile);
                winnerMedal = (ImageView) itemView.findViewById(R.id.winnerMedal);
                winnerImageLayout = (RelativeLayout) itemView.findViewById(R.id.winnerImageLayout);
            }
        }

        @Override
        public void onBindViewHolder(ScoreViewHolder holder, int position) {


            // The card's team is looked up in the activity's teams list to find the name and icon.
            KabaddiScoreCard scoreCard = cards.get(position);

            Team team = null;
            String teamId = scoreCard.getTeamId();
            //Find the team of this score card by its team ID
            if (teams != null && !teams.isEmpty())
                for (Team each : teams) {
                    // Team IDs are compared as strings. When nothing matches, team stays null, and
                    // the name and icon below are skipped.
                    if (each.getTeamId().equals(teamId)) {
                        team = each;
                        break;
                    }

                }

            if (team != null)
                UiHelper.showTeamName(team, holder.playerName);
            // The points show even when no team matched.
            holder.playerScore.setText("Score : " + scoreCard.getPoints());

            // A team with an icon has it loaded through Glide with the default drawable as
            // fallback. Otherwise the default is set outright, which also clears an icon left on a
            // recycled row.
            if (team != null && team.getTeamIcon() != null && !TextUtils.isEmpty(team.getTeamIcon())) {
                ((com.bumptech.glide.RequestBuilder) UiHelper.requestTeamIconSized(team, com.bumptech.glide.Glide.with(context), R.drawable.team_icon_black_24dp)).into(holder.playerProfile);
            } else {
                holder.playerProfile.setImageResource(R.drawable.team_icon_black_24dp);
            }

            boolean winner = scoreCard.isWinner();
            // Uses GONE rather than INVISIBLE, so rows for non-winners take no space for the
            // medal.
            holder.winnerImageLayout.setVisibility(winner ? View.VISIBLE : View.GONE);

        }

        @Override
        public UpdateTT23D107KabaddiScoreActivity.ScoreAdapter.ScoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // The layout is inflated without attaching it, because the RecyclerView attaches rows
            // itself.
            View view = UiHelper.inflateViewNoAttach(parent, R.layout.score_preview_d107_kabbadi, null);

            return new ScoreViewHolder(view);
        }
    }


    public void loadScore() {
        // The reply is applied only when statusDetails reports code 200 and value "success". Any
        // other reply, or a failure, leaves the current cards and strokeNo as they are.
        SportsApiCalls.fetchMatchResult(matchId, tournamentId, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject data) {

                if (data.has("statusDetails")) {
                    int statusCode = UiHelper.getNestedJsonInt(data, "statusDetails", "code");
                    String status = UiHelper.getNestedJsonString(data, "statusDetails", "value");

                    if (statusCode == 200 && status.equalsIgnoreCase("success")) {
                        Gson gson = new Gson();
                        JsonObject dataObject = data.getAsJsonObject("data");
                        // A JSON null score keeps the local state, such as the empty cards from
                        // onCreate.
                        if (!(dataObject.get("score") instanceof JsonNull)) {
                            tournamentScore = (TournamentScore) UiHelper.parseJsonField(dataObject, "score", gson, TournamentScore.class);
                            if (tournamentScore !=null) {
                                scoreCard = tournamentScore.getD107KabbadiScoreCard();
                                if (scoreCard !=null) {
                                    // The saved stroke count is restored so that later taps and
                                    // undos keep numbering from it.
                                    strokeNo = scoreCard.getStrokeNo();
                                    leftScoreCard = scoreCard.getByKabaddiScoreCard();
                                    rightScoreCard = scoreCard.getToKabaddiScoreCard();

                                    // A missing card is replaced by a new one carrying the team's
                                    // id, but its points view is not changed.
                                    if (leftScoreCard !=null) {
                                        UiHelper.showKabaddiPoints(leftScoreCard, _teamLeftPoint);
                                    } else {
                                        leftScoreCard = new KabaddiScoreCard();
                                        if (leftTeam!=null) {
                                            leftScoreCard.setTeamId(leftTeam.getTeamId());
                                        }
                                    }

                                    if (rightScoreCard !=null) {
                                        UiHelper.showKabaddiPoints(rightScoreCard, _teamRightPoints);
                                    } else {
                                        rightScoreCard = new KabaddiScoreCard();
                                        if (rightTeam!=null) {
                                            rightScoreCard.setTeamId(rightTeam.getTeamId());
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
     * Undo works only when strokeNo > 0. It looks first on the left card, then on the right, for
     * the entry tagged with the current strokeNo. For example, taps left, right, left give strokes
     * 1, 2 and 3, and undo removes 3 from the left. The next undo finds no 2 on the left, so it
     * takes 2 from the right.
     */
    @OnClick(R.id.undoAction) public void onUndoClicked(View view) {
        ToUndo undo = null;
        List<ToUndo> toUndos;

        if (strokeNo > 0) {
            // A card with no points is skipped even if it still holds entries.
            if (leftScoreCard.getPoints() > 0) {
                toUndos = leftScoreCard.getToUndos();
                if (toUndos != null && !toUndos.isEmpty()) {
                    for (ToUndo tT: toUndos) {
                        if (tT.getStrokeNo() == strokeNo) {
                            undo = tT;
                            break;
                        }
                    }

                    // Returning here keeps the right card from also being searched and a second
                    // dialog from opening.
                    if (undo != null) {
                        showUndoDialog(toUndos, undo, "challengedBy");
                        return;
                    }
                }
            }
            if (rightScoreCard.getPoints() > 0) {
                toUndos = rightScoreCard.getToUndos();
                if (toUndos != null && !toUndos.isEmpty()) {
                    for (ToUndo tT: toUndos) {
                        if (tT.getStrokeNo() == strokeNo) {
                            undo = tT;
                            break;
                        }
                    }

                    if (undo != null) showUndoDialog(toUndos, undo, "challengedTo");
                }
            }

        }
    }

    /**
     * win selects the card to reduce. Removing the entry, lowering the count and saving happen
     * only when the user presses Ok.
     */
    public void showUndoDialog(List<ToUndo> toUndos, ToUndo undo, String win) {

        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);
        builder.customView(R.layout.custom_undo_dialog, true);
        builder.positiveText("Ok");
        builder.negativeText("Cancel");

        MaterialDialog dialog = builder.build();

        DotProgressBar _dotProgress = (DotProgressBar) dialog.getCustomView().findViewById(R.id.dotProgress);

        // The action buttons are wired once the dialog is shown. Pressing Ok does not close the
        // dialog here; it is handed to KabaddiDismissCallback along with the save.
        dialog.setOnShowListener(dialogInterface -> {
            dialog.getActionButton(DialogAction.POSITIVE).setOnClickListener(view -> {
                _dotProgress.setVisibility(View.VISIBLE);
                // If the entry is already gone, for example after a second press of Ok, nothing
                // more happens. This stops the points from being subtracted twice.
                if (!toUndos.remove(undo))
                    return;
                // Lowering the count lets the next tap reuse the freed stroke number, so stroke
                // numbers stay contiguous.
                strokeNo--;
                if (win.equals("challengedBy")) {
                    // The entry's own points are subtracted, which is 1 for every entry that taps
                    // create.
                    leftScoreCard.setPoints(leftScoreCard.getPoints() - undo.getPoints());
                    leftScoreCard.setToUndos(toUndos);
                } else if (win.equals("challengedTo")) {
                    rightScoreCard.setPoints(rightScoreCard.getPoints() - undo.getPoints());
                    rightScoreCard.setToUndos(toUndos);
                } else {
                    dialog.dismiss();
                }


                if (scoreCard == null) {
                    scoreCard = new D107KabbadiScoreCard();
                }

                // The whole score is rebuilt from both cards, so the server receives the full
                // state after the undo rather than a change.
                scoreCard.setStrokeNo(strokeNo);
                scoreCard.setByKabaddiScoreCard(leftScoreCard);
                scoreCard.setToKabaddiScoreCard(rightScoreCard);
                tournamentScore.setD107KabbadiScoreCard(scoreCard);


                SportsApiCalls.submitTournamentScore(tournamentScore, new KabaddiDismissCallback(UpdateTT23D107KabaddiScoreActivity.this, dialog));

            });


            dialog.getActionButton(DialogAction.NEGATIVE).setOnClickListener(view -> dialog.dismiss());
        });

        dialog.show();
    }


    /**
     * The action and undo buttons stay disabled until a response comes back, which stops taps
     * from overlapping. Any reply or a failure turns them back on; a failure also takes the
     * unsaved tap back.
     */
    public void submitScore(TournamentScore tournamentScore) {
        // Greying the buttons as well as disabling them shows that a save is pending.
        _teamLeftAction.setEnabled(false);
        _teamRightAction.setEnabled(false);
        _undoAction.setEnabled(false);

        _teamLeftAction.setBackground(getResources().getDrawable(R.drawable.round_grey_button));
        _teamRightAction.setBackground(getResources().getDrawable(R.drawable.round_grey_button));
        _undoAction.setBackgroundColor(getResources().getColor(R.color.dark_gray));

        SportsApiCalls.submitTournamentScore(tournamentScore, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject successResult) {
                // The buttons are turned back on for any reply, even one that is not a success.
                enableScoreButtons();
                if (successResult.has("statusDetails")) {
                    int statusCode = successResult.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String status = successResult.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (statusCode == 200 && status.equalsIgnoreCase("success")) {
                        // After a confirmed save, the score is fetched again so local cards and
                        // strokeNo match what the server stored.
                        loadScore();

                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                // The tap was not saved: it is taken back, so the next tap does not save it too.
                leftScoreCard.takeBackStroke(strokeNo);
                // Both cards are given the stroke because this listener does not track which side
                // was tapped.
                rightScoreCard.takeBackStroke(strokeNo);
                strokeNo--;
                scoreCard.setStrokeNo(strokeNo);
                enableScoreButtons();
                Toast.makeText(UpdateTT23D107KabaddiScoreActivity.this, "Could not save score", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Restores the enabled state and colours that submitScore removed.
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
     * A tap on either team button adds one point to that side and then saves the full score. The
     * button ids decide which card is changed.
     */
    @OnClick({R.id.teamLeftAction, R.id.teamRightAction}) public void teamActionClicked(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.teamLeftAction:
                List<ToUndo> byCard = leftScoreCard.getToUndos();

                // A card with no entries yet gets a new list, so the first tap still records an
                // undo entry.
                if (byCard == null) {
                    byCard = new ArrayList<>();
                }


                // Raising the count before tagging makes the new entry carry the current strokeNo,
                // which is the number undo looks for.
                strokeNo++;

                ToUndo undoer = new ToUndo();

                undoer.setStrokeNo(strokeNo);
                // This tag is the same string that onUndoClicked passes to showUndoDialog for this
                // side.
                undoer.setType("challengedBy");
                undoer.setPoints(1);

                byCard.add(undoer);
                leftScoreCard.setPoints(leftScoreCard.getPoints() + 1);
                leftScoreCard.setToUndos(byCard);

                if (scoreCard == null) {
                    scoreCard = new D107KabbadiScoreCard();
                }

                break;

            case R.id.teamRightAction:
                List<ToUndo> toCard = rightScoreCard.getToUndos();

                if (toCard == null) {
                    toCard = new ArrayList<>();
                }


                strokeNo++;

                ToUndo undo = new ToUndo();

                undo.setStrokeNo(strokeNo);
                undo.setType("challengedTo");
                undo.setPoints(1);

                toCard.add(undo);
                rightScoreCard.setPoints(rightScoreCard.getPoints() + 1);
                rightScoreCard.setToUndos(toCard);

                if (scoreCard == null) {
                    scoreCard = new D107KabbadiScoreCard();
                }

                break;

            // Other views return here without touching the count or submitting.
            default:
                return;
        }

        // Both cards are attached on every tap, so each save carries the complete score.
        scoreCard.setStrokeNo(strokeNo);
        scoreCard.setByKabaddiScoreCard(leftScoreCard);
        scoreCard.setToKabaddiScoreCard(rightScoreCard);
        tournamentScore.setD107KabbadiScoreCard(scoreCard);

        submitScore(tournamentScore);
    }

    @OnClick(R.id.startBroadcast)
    public void startBroadcast(View view) {
        // The base toggle runs first, and its paused flag then decides whether streaming is turned
        // on.
        super.toggle(view);
        // The loaded tournament and matches are copied into the base class before streaming
        // starts, so the stream uses them.
        tournament = loadedTournament;
        matches = loadedMatches;
        super.setStreaming(!super.paused);
    }

    @OnClick(R.id.endBroadcast)
    public void endBroadcast(View view) {
        super.setStreaming(false);
    }

    /**
     * Clears the winner flag on both cards, so neither side is left marked as winner, and closes
     * the dialog.
     */
    public void onWinnerCancelled(MaterialDialog dialog, View v) {
        leftScoreCard.setWinner(false);
        rightScoreCard.setWinner(false);
        dialog.dismiss();
    }

    /**
     * Saves the final result with the current cards. Streaming is stopped before the submit, and
     * KabaddiSaveCallback handles the reply with this activity.
     */
    public void onSubmitConfirmed(MaterialDialog dialog, View v) {
        dialog.dismiss();

        dialogHelper.showProgress("Submitting result...", false);

        // A match with no taps and no loaded score has no scoreCard yet, so one is created here to
        // carry the two cards.
        if (scoreCard == null) {
            scoreCard = new D107KabbadiScoreCard();
        }
        scoreCard.setByKabaddiScoreCard(leftScoreCard);
        scoreCard.setToKabaddiScoreCard(rightScoreCard);

        tournamentScore.setD107KabbadiScoreCard(scoreCard);

        super.setStreaming(false);

        SportsApiCalls.submitTournamentScore(tournamentScore, new KabaddiSaveCallback(UpdateTT23D107KabaddiScoreActivity.this));
    }

}
