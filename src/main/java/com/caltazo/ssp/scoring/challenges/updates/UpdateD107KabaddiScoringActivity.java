/*
 * Runs a live scoring screen for a two-team kabaddi challenge, with an optional broadcast and a
 * match timer. onCreate reads the challenge and team list from the intent, matches the first two
 * accepted ids to the left and right teams, and loads any stored score. Each tap on a team button
 * adds a one-point entry, stamped with the next stroke number, to that side's card. It then
 * rebuilds the combined card inside challengeScore and posts it through saveScore, which locks the
 * buttons until the server replies and reloads the score on success. Undo removes the entry whose
 * stroke number equals the current strokeNo, after the user confirms, and posts again. A
 * Chronometer drives the digital watch display, and pausedOffset carries elapsed time across a
 * pause.
 */
package com.caltazo.ssp.scoring.challenges.updates;

import android.content.Context;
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

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.broadcast.live.BroadcastActivity;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.dialog.DialogHelper;
import app.scoring.callbacks3.KabaddiSaveCallback;
import app.scoring.callbacks3.KabaddiUpdateDialogCallback;
import app.ui.util.UiHelper;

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

public class UpdateD107KabaddiScoringActivity  extends BroadcastActivity {

    @BindView(R.id.teamLeftAction)
    public ImageView _teamLeftAction;

    @BindView(R.id.teamRightAction)
    public ImageView _teamRightAction;

    @BindView(R.id._teamNameLeft)
    public TextView _teamNameLeft;

    @BindView(R.id._teamNameRight)
    public TextView _teamNameRight;

    @BindView(R.id._teamLeftPoint)
    public TextView _teamLeftPoint;

    @BindView(R.id._teamRightPoints)
    public TextView _teamRightPoints;

    @BindView(R.id._timerPlayPause)
    public PlayPauseView _timerPlayPause;

    @BindView(R.id._timerView)
    public DigitalWatchView _timerView;

    @BindView(R.id._resetTimer)
    public TextView _resetTimer;

    @BindView(R.id._undoAction)
    public Button _undoAction;

    @BindView(R.id._chronometer)
    public Chronometer _chronometer;

    /**
     * Running count of scoring taps across both sides, taken from the stored card when one loads.
     * A tap raises it before stamping its entry, and an undo or a failed save lowers it, so it
     * always names the latest tap that can be undone.
     */
    public int strokeNo;

    /**
     * Combined card holding both side cards and the stroke number. It stays null until the server
     * returns one, or until a tap, undo or final submit creates it.
     */
    public D107KabbadiScoreCard scoreCard;

    /**
     * Card for the left team, the first accepted id. Its undo entries are typed "challengedBy".
     */
    public KabaddiScoreCard byScoreCard;

    /**
     * Card for the right team, the second accepted id. Its undo entries are typed "challengedTo".
     */
    public KabaddiScoreCard toScoreCard;

    /**
     * Teams parsed from the "teams" extra. findTeamById searches them both here and in the preview
     * adapter. Gson yields null for a missing extra, which findTeamById allows.
     */
    public List<Team> teams;

    public Team leftTeam;

    public Team rightTeam;

    public Challenge matchChallenge;

    /**
     * Request body sent on every save, undo and final submit. A fresh instance exists before the
     * fetch, so taps made before the server answers still have a body to fill.
     */
    public ChallengeScore challengeScore;

    // Chronometer base minus elapsed time, kept while the timer is paused
    public long pausedOffset=0;

    /**
     * True while the chronometer counts. toggleTimer flips it and picks the pause or resume path
     * from it.
     */
    public boolean timerRunning=false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(ContextCompat.getColor(this,R.color.colorPrimaryDark));
        setContentView(R.layout.activity_update_d107_kabaddi_scoring);
        // Views must be bound before the chronometer and team name views below are touched.
        ButterKnife.bind(this);

        _chronometer.setTextSize(12);
        // Every chronometer tick redraws the digital watch from the chronometer's base.
        _chronometer.setOnChronometerTickListener(this::updateTimerDisplay);

        // Empty side cards let taps work even when the server holds no score or the fetch fails.
        byScoreCard=new KabaddiScoreCard();
        toScoreCard=new KabaddiScoreCard();
        teams=new ArrayList<>();
        challengeScore=new ChallengeScore();

        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                matchChallenge=(Challenge) bundle.getSerializable("challenge");

                if(matchChallenge!=null){
                    // The challenge id is used as both the match id and the challenge id.
                    challengeScore.setMatchId(matchChallenge.getChallengeId());
                    challengeScore.setChallengeId(matchChallenge.getChallengeId());
                }

                Type listType = new TypeToken<List<User>>(){}.getType();

                String users= UiHelper.readBundleString(bundle,"users");
                List<User> teamUsers= new Gson().fromJson(users, listType );

                Type teamListType = new TypeToken<List<Team>>(){}.getType();
                String usersTeams=bundle.getString("teams");
                teams= new Gson().fromJson(usersTeams, teamListType );
            }

            // Only team challenges resolve the two sides and load the stored score.
            if(matchChallenge.getChallengeType().equalsIgnoreCase("team"))
            {
                // The first two accepted entries are taken as team ids. The left team feeds the
                // "by" card and the right team feeds the "to" card. If an id matches no loaded
                // team, the result is null and that side keeps no name or team id.
                leftTeam=findTeamById(matchChallenge.getAccepted().get(0));
                rightTeam=findTeamById(matchChallenge.getAccepted().get(1));

                if(leftTeam!=null) {
                    UiHelper.showTeamName(leftTeam,_teamNameLeft);
                    byScoreCard.setTeamId(leftTeam.getTeamId());
                }

                if(rightTeam!=null) {
                    UiHelper.showTeamName(rightTeam,_teamNameRight);
                    toScoreCard.setTeamId(rightTeam.getTeamId());
                }

                // The fetch runs after both side cards hold their team ids, so the fallback cards
                // it creates can reuse leftTeam and rightTeam.
                fetchChallengeScore();
            }
        }
    }

    /**
     * Splits the time elapsed since the chronometer base into hours, the minutes left over and the
     * seconds left over. For example, 3,725,000 ms gives 1 hour, then 62 − 60 = 2 minutes, then
     * 3725 − 3720 = 5 seconds, shown as 1:02:05.
     */
    public void updateTimerDisplay(Chronometer chronometer) {
        // Keeps the field pointing at the chronometer that fired the tick.
        _chronometer = chronometer;

        long base =chronometer.getBase();

        long elapsedMillis = SystemClock.elapsedRealtime() - base;

        _timerView.setHours((int)TimeUnit.MILLISECONDS.toHours(elapsedMillis));

        _timerView.setMinutes((int)(TimeUnit.MILLISECONDS.toMinutes(elapsedMillis)-
                TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(elapsedMillis))));

        _timerView.setSeconds((int)(TimeUnit.MILLISECONDS.toSeconds(elapsedMillis)-
                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(elapsedMillis))));
    }


    /**
     * Pauses or resumes the match timer while keeping elapsed time. On pause it stores base minus
     * now, a negative offset. On resume it sets the base to now plus that offset. For example,
     * with a base of 10,000 paused at 70,000, the offset is −60,000. Resuming at 100,000 sets the
     * base to 40,000, so the display goes on from 60 seconds. The first start uses an offset of 0
     * and counts from zero.
     */
    public final void toggleTimer() {
        boolean newState;

        if (timerRunning) {
            // The play/pause icon is forced to match the new state rather than blindly toggled, so
            // it cannot fall out of step with timerRunning.
            if (!_timerPlayPause.isPlay()) _timerPlayPause.toggle();
            _timerView.setBlinkColons(newState = false);
            pausedOffset = _chronometer.getBase() - SystemClock.elapsedRealtime();
            _chronometer.stop();
        }
        else {
            if (_timerPlayPause.isPlay()) _timerPlayPause.toggle();
            _timerView.setBlinkColons(newState = true);
            _chronometer.setBase(SystemClock.elapsedRealtime() + pausedOffset);
            _chronometer.start();
        }
        timerRunning = newState;
    }

    /**
     * Toggles the inherited broadcast state, hands the base class this match's challenge, then
     * streams only when the inherited paused flag is false after the toggle.
     */
    @OnClick(R.id.startBroadcast)
    public void startBroadcast(View view) {
        super.toggle(view);
        challenge=matchChallenge;
        setStreaming(!paused);
    }


    @OnClick(R.id.endBroadcast)
    public void endBroadcast(View view) {
        setStreaming(false);
    }


    /**
     * Loads the stored score for this challenge, passing the challenge id as both match and
     * challenge id. Nothing changes unless statusDetails reports code 200 with value "success" and
     * the score field is not JSON null. On failure the local cards stay as they are.
     */
    public void fetchChallengeScore(){
        SportsApiCalls.fetchChallengeMatch(matchChallenge.getChallengeId(), matchChallenge.getChallengeId(), new ResponseListener() {
            @Override
            public void onSuccess(JsonObject body) {
                if (body.has("statusDetails")) {
                    int code = UiHelper.getNestedJsonInt(body,"statusDetails","code");
                    String value = UiHelper.getNestedJsonString(body,"statusDetails","value");
                    if (code == 200 && value.equalsIgnoreCase("success")) {
                        Gson gson = new Gson();

                        JsonObject data = body.getAsJsonObject("data");

                        JsonElement je = data.get("score");

                        if (!je.isJsonNull()) {
                            challengeScore = (ChallengeScore) UiHelper.parseJsonField(data, "score", gson, ChallengeScore.class);

                            if(challengeScore!=null){
                                // Adopts the server's card and stroke number, so later taps
                                // continue the server's numbering.
                                scoreCard=challengeScore.getD107KabbadiScoreCard();
                                if(scoreCard!=null){
                                    strokeNo=scoreCard.getStrokeNo();
                                    byScoreCard=scoreCard.getByKabaddiScoreCard();
                                    toScoreCard=scoreCard.getToKabaddiScoreCard();

                                    if(byScoreCard!=null)
                                    {
                                        UiHelper.showKabaddiPoints(byScoreCard,_teamLeftPoint);
                                    }else
                                    {
                                        // A side missing from the server card gets a fresh card
                                        // tagged with that team's id, so the next tap on that side
                                        // has somewhere to go.
                                        byScoreCard=new KabaddiScoreCard();
                                        if(leftTeam!=null)
                                            byScoreCard.setTeamId(leftTeam.getTeamId());
                                    }

                                    if(toScoreCard!=null)
                                    {
                                        UiHelper.showKabaddiPoints(toScoreCard,_teamRightPoints);
                                    }else
                                    {
                                        toScoreCard=new KabaddiScoreCard();
                                        if(rightTeam!=null)
                                            toScoreCard.setTeamId(rightTeam.getTeamId());
                                    }
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(java.lang.Throwable throwable) {

            }
        });
    }


    /**
     * Scans the loaded teams in order and returns the first whose id equals teamId. It returns
     * null for a null or empty list, or when nothing matches.
     */
    public Team findTeamById(String teamId)
    {
        if(teams!=null && !teams.isEmpty())
        {

            for(Team team:teams)
            {
                if(team.getTeamId().equals(teamId))
                    return team;
            }
        }
        return null;
    }

    /**
     * Records one point for the tapped side. For example, with strokeNo 4, a left tap makes it 5,
     * adds the entry {stroke 5, "challengedBy", 1 point} and raises left points by 1. It then
     * syncs both cards and the stroke number into challengeScore and saves.
     */
    @OnClick({R.id.teamLeftAction,R.id.teamRightAction})
    public void teamActionClicked(View view)
    {
        // The entry list is taken from the card, or created when the card has none, and then
        // written back after the new entry is added.
        List<ToUndo> toUndos=null;
        switch (view.getId())
        {
            case R.id.teamLeftAction:

                toUndos=byScoreCard.getToUndos();

                if(toUndos==null)
                {
                    toUndos=new ArrayList<>();
                }

                strokeNo++;

                ToUndo stp=new ToUndo();
                stp.setStrokeNo(strokeNo);
                stp.setType("challengedBy");
                stp.setPoints(1);
                toUndos.add(stp);
                byScoreCard.setPoints(byScoreCard.getPoints()+1);

                byScoreCard.setToUndos(toUndos);

                if(scoreCard==null)
                {
                    scoreCard=new D107KabbadiScoreCard();
                }

                break;
            case R.id.teamRightAction:

                toUndos=toScoreCard.getToUndos();

                if(toUndos==null)
                {
                    toUndos=new ArrayList<>();
                }

                strokeNo++;

                ToUndo stpTwo=new ToUndo();
                stpTwo.setStrokeNo(strokeNo);
                stpTwo.setType("challengedTo");
                stpTwo.setPoints(1);
                toUndos.add(stpTwo);
                toScoreCard.setPoints(toScoreCard.getPoints()+1);

                toScoreCard.setToUndos(toUndos);

                if(scoreCard==null)
                {
                    scoreCard=new D107KabbadiScoreCard();
                }

                break;
            default:
                // Any other view id returns before the shared save steps, so nothing is submitted.
                return;
        }

        // Both side cards are written back on every tap, so the submitted body always carries the
        // current state of both teams.
        scoreCard.setStrokeNo(strokeNo);
        scoreCard.setByKabaddiScoreCard(byScoreCard);
        scoreCard.setToKabaddiScoreCard(toScoreCard);

        challengeScore.setD107KabbadiScoreCard(scoreCard);

        saveScore();

    }

    /**
     * All scoring buttons stay disabled and greyed out until the server answers the save. This
     * stops overlapping submits. On a non-success reply they stay disabled.
     */
    public void saveScore(){

        _teamLeftAction.setEnabled(false);
        _teamRightAction.setEnabled(false);
        _undoAction.setEnabled(false);

        _teamLeftAction.setBackground(getResources().getDrawable(R.drawable.round_grey_button));
        _teamRightAction.setBackground(getResources().getDrawable(R.drawable.round_grey_button));

        _undoAction.setBackgroundColor(this.getResources().getColor(R.color.dark_gray));

        SportsApiCalls.submitChallengeScore(challengeScore, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject body) {

                // On success the buttons unlock and the score reloads, so the shown points come
                // from the server's copy.
                if (body.has("statusDetails")) {
                    int code = body.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String value = body.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (code == 200 && value.equalsIgnoreCase("success")) {
                        enableScoreButtons();
                        fetchChallengeScore();
                    }
                }

            }

            @Override
            public void onFailure(java.lang.Throwable throwable) {
                // The tap was not saved: it is taken back, so the next tap does not save it too.
                byScoreCard.takeBackStroke(strokeNo);
                // The failed tap's stroke number is passed to both cards before strokeNo is
                // lowered, so each card can match the entry it holds.
                toScoreCard.takeBackStroke(strokeNo);
                strokeNo--;
                scoreCard.setStrokeNo(strokeNo);

                enableScoreButtons();

                Toast.makeText(UpdateD107KabaddiScoringActivity.this, "Could not save score. Please try again.", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Restores the enabled state and the green and undo colours that saveScore greyed out. It runs
     * on both a successful save and a failed one.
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
     * Offers to undo only the latest tap, the entry stamped with the current strokeNo. The left
     * card is searched first, and a match there returns so the right card is not checked. For
     * example, after taps left(1) and right(2), strokeNo is 2 and only the right card holds stroke
     * 2, so the dialog opens for "challengedTo". If neither card holds the number, nothing
     * happens.
     */
    @OnClick(R.id._undoAction)
    public void onUndoClicked(View view)
    {
        if(strokeNo>0)
        {
            if(byScoreCard.getPoints()>0)
            {
                List<ToUndo> toUndos=byScoreCard.getToUndos();

                if(toUndos!=null && !toUndos.isEmpty())
                {
                    ToUndo last=null;
                    for(ToUndo toUndo:toUndos)
                    {
                        if(toUndo.getStrokeNo()==strokeNo)
                        {
                            last=toUndo;
                            break;
                        }
                    }
                    if(last!=null)
                    {
                        showUndoDialog(toUndos,last,"challengedBy");
                        return;
                    }
                }
            }


            if(toScoreCard.getPoints()>0)
            {
                List<ToUndo> toUndos=toScoreCard.getToUndos();

                if(toUndos!=null && !toUndos.isEmpty())
                {
                    ToUndo last=null;
                    for(ToUndo toUndo:toUndos)
                    {
                        if(toUndo.getStrokeNo()==strokeNo)
                        {
                            last=toUndo;
                            break;
                        }
                    }
                    if(last!=null)
                    {
                        showUndoDialog(toUndos,last,"challengedTo");
                    }
                }
            }
        }
    }


    /**
     * Asks the user to confirm removing one tap. The dialog cannot be cancelled by back or an
     * outside touch. Its buttons get listeners once it is shown, so closing it after the positive
     * action is left to the update callback.
     */
    public void showUndoDialog(final List<ToUndo> toUndos,final ToUndo toUndo, final String during){
        MaterialDialog dialog = new MaterialDialog.Builder(UpdateD107KabaddiScoringActivity.this)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .customView(R.layout.custom_undo_dialog, true)
                .positiveText("Ok")
                .negativeText("Cancel")
                .build();

        DotProgressBar progressBar = (DotProgressBar) dialog.getCustomView().findViewById(R.id.dotProgress);
        dialog.setOnShowListener((d) -> {
            View button = dialog.getActionButton(DialogAction.POSITIVE);
            button.setOnClickListener(submitView ->
            {
                progressBar.setVisibility(View.VISIBLE);

                // A second press after the entry is already gone finds nothing to remove and stops
                // here, so points and strokeNo are not lowered twice.
                if(!toUndos.remove(toUndo)) return;

                strokeNo=strokeNo-1;

                if(during.equals("challengedBy")){
                    // Points drop by the entry's own value, 1 for every entry added by a tap here.
                    byScoreCard.setPoints(byScoreCard.getPoints()-toUndo.getPoints());
                    byScoreCard.setToUndos(toUndos);
                }else if(during.equals("challengedTo"))
                {
                    toScoreCard.setPoints(toScoreCard.getPoints()-toUndo.getPoints());
                    toScoreCard.setToUndos(toUndos);

                }else
                {
                    dialog.dismiss();
                }

                if(scoreCard==null)
                {
                    scoreCard=new D107KabbadiScoreCard();
                }

                scoreCard.setStrokeNo(strokeNo);
                scoreCard.setByKabaddiScoreCard(byScoreCard);
                scoreCard.setToKabaddiScoreCard(toScoreCard);

                challengeScore.setD107KabbadiScoreCard(scoreCard);

                // Inside the lambda, this is the activity, so the callback gets the activity
                // together with the dialog it must close.
                SportsApiCalls.submitChallengeScore(challengeScore, new KabaddiUpdateDialogCallback(this, dialog));

            });

            View negativeButton = dialog.getActionButton(DialogAction.NEGATIVE);
            negativeButton.setOnClickListener(submitView ->
            {
                dialog.dismiss();
            });
        });

        dialog.show();
    }

    /**
     * Lists side cards as preview rows showing the team name, the score, the team icon and a
     * winner badge. As an inner class it uses the activity's findTeamById and context.
     */
    public class ScoreCardAdapter extends RecyclerView.Adapter<ScoreCardAdapter.ScoreCardViewHolder> {

        public List<KabaddiScoreCard> scoreCards;

        public ScoreCardAdapter(List<KabaddiScoreCard> scoreCards) {
            this.scoreCards = scoreCards;
        }

        @NonNull
        @Override
        public ScoreCardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int p2) {

            View view = UiHelper.inflateViewNoAttach(parent, R.layout.score_preview_d107_kabbadi,null);
            ScoreCardViewHolder vh = new ScoreCardViewHolder(view);

            return vh;
        }

        @Override
        public void onBindViewHolder(@NonNull ScoreCardViewHolder holder, int position) {

            KabaddiScoreCard scoreCard = scoreCards.get(position);

            Team team = findTeamById(scoreCard.getTeamId());

            if(team!=null)
                UiHelper.showTeamName(team,holder.nameText);

            // The score line reads "Score : " followed by the card's points, for example "Score :
            // 7".
            holder.scoreText.setText(new StringBuilder().append("Score : ").append(scoreCard.getPoints()).toString());

            // A non-empty icon path is loaded through Glide. Otherwise the default team icon is
            // shown, as it is for a null team from the id lookup.
            if (team != null && team.getTeamIcon() != null && !TextUtils.isEmpty(team.getTeamIcon())) {
                ((RequestBuilder) UiHelper.requestTeamIconSized(team, Glide.with(context), R.drawable.team_icon_black_24dp)).into(holder.profileImage);
            } else {
                holder.profileImage.setImageResource(R.drawable.team_icon_black_24dp);
            }

            boolean showWinner = scoreCard.isWinner();

            // The winner badge area is removed from layout, not just hidden, for cards not marked
            // as winner.
            holder.winnerLayout.setVisibility(showWinner ? View.VISIBLE : View.GONE);
        }

        @Override
        public int getItemCount() {
            return scoreCards.size();
        }

        public class ScoreCardViewHolder extends RecyclerView.ViewHolder {

            public TextView nameText, scoreText, winnerLabel;
            public CircleImageView profileImage;
            public ImageView medalImage;
            public RelativeLayout winnerLayout;

            public ScoreCardViewHolder(@NonNull View iv) {
                super(iv);

                nameText = (TextView) iv.findViewById(R.id.playerName);
                scoreText = (TextView) iv.findViewById(R.id.playerScore);
                winnerLabel = (TextView) iv.findViewById(R.id.winnerLabel);
                profileImage = (CircleImageView) iv.findViewById(R.id.playerProfile);
                medalImage = (ImageView) iv.findViewById(R.id.winnerMedal);
                winnerLayout = (RelativeLayout) iv.findViewById(R.id.winnerImageLayout);

            }
        }
    }

    /**
     * Static accessor that exposes the inherited context, for example to callbacks that hold this
     * activity.
     */
    public static Context getContext(UpdateD107KabaddiScoringActivity activity)
    {
        return activity.context;
    }


    /**
     * Static accessor for the inherited dialog helper.
     */
    public static DialogHelper getPresenter(UpdateD107KabaddiScoringActivity activity) {
        return activity.dialogHelper;
    }

    /**
     * Returns the same dialog helper as getPresenter.
     */
    public static DialogHelper getPresenterSecondary(UpdateD107KabaddiScoringActivity activity) {
        return activity.dialogHelper;
    }

    /**
     * Clears the winner flag on both side cards locally and closes the dialog, without sending
     * anything to the server.
     */
    public void clearWinners(MaterialDialog dialog, View whichButton) {

        byScoreCard.setWinner(false);
        toScoreCard.setWinner(false);

        dialog.dismiss();
    }

    /**
     * Final submit: it closes the dialog, shows a progress message and places both side cards into
     * the combined card, keeping that card's stroke number as it is. Streaming stops before the
     * score is posted, and KabaddiSaveCallback handles the reply.
     */
    public void confirmSubmit(MaterialDialog dialog, View whichButton)
    {
        dialog.dismiss();
        dialogHelper.showProgress("Submitting result...", false);

        if(scoreCard==null)
        {
            scoreCard=new D107KabbadiScoreCard();
        }

        scoreCard.setByKabaddiScoreCard(byScoreCard);
        scoreCard.setToKabaddiScoreCard(toScoreCard);

        challengeScore.setD107KabbadiScoreCard(scoreCard);

        super.setStreaming(false);

        SportsApiCalls.submitChallengeScore(challengeScore, new KabaddiSaveCallback(this));
    }

}
