/*
 * Wires the kabaddi scoring screen's views to its activity. The constructor looks up each required
 * view in the source layout, stores it in the activity's fields, and attaches debouncing click
 * listeners that call back into the activity. Most listeners only forward the click. The reset
 * listener changes the activity's timer fields directly. The end-event listener picks the winner
 * from the two score cards and then shows a confirmation dialog. unbind reverses the constructor,
 * so the activity's bound fields are usable only between the two calls.
 */
package com.caltazo.ssp.scoring.tournaments.demos.update;

import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ohoussein.playpause.PlayPauseView;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.scores.d107.kabbadi.KabaddiScoreCard;

import com.afollestad.materialdialogs.MaterialDialog;
import app.ui.util.UiHelper;

import io.github.deweyreed.digitalwatchview.DigitalWatchView;

import java.util.ArrayList;

/**
 * Keeps the activity and every view that received a listener, so unbind can detach exactly those
 * listeners.
 */
public class DUpdateTT23D107KabaddiScoreActivity_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, and a null value is how a second unbind call is detected.
     */
    public DUpdateTT23D107KabaddiScoreActivity target;

    /**
     * The clicked views are kept apart from the activity's typed fields. endEvent, startBroadcast
     * and endBroadcast have no field on the activity, so these fields are the only references to
     * them.
     */
    public View timerPlayPauseView;

    public View resetTimerView;

    public View teamLeftActionView;

    public View teamRightActionView;

    public View undoActionView;

    public View endEventView;

    public View startBroadcastView;

    public View endBroadcastView;

    public DUpdateTT23D107KabaddiScoreActivity_ViewBinding(final DUpdateTT23D107KabaddiScoreActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type. The quoted text only names the member in that error message.
        target._timerView = Utils.findRequiredViewAsType(source, R.id.timerView, "field '_timerView'", DigitalWatchView.class);
        // The plain view is fetched once and used both as the typed activity field and as the
        // listener host.
        view = Utils.findRequiredView(source, R.id.timerPlayPause, "field '_timerPlayPause' and method 'timerPlayPauseClick'");
        target._timerPlayPause = Utils.castView(view, R.id.timerPlayPause, "field '_timerPlayPause'", PlayPauseView.class);
        timerPlayPauseView = view;
        // ButterKnife's DebouncingOnClickListener ignores a click that arrives before the main
        // thread has finished with the previous one, so a quick double tap toggles the timer once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toggleTimer();
            }
        });
        view = Utils.findRequiredView(source, R.id.resetTimer, "field '_resetTimer' and method 'resetTimer'");
        target._resetTimer = Utils.castView(view, R.id.resetTimer, "field '_resetTimer'", TextView.class);
        resetTimerView = view;
        // Reset clears the running flag and offset before calling toggleTimer, so the toggle
        // always starts from zero instead of pausing a running timer. The second toggle stops it,
        // and the offset is cleared again so the timer rests at zero.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.timerRunning = false;
                target.timerOffset = 0;
                target.toggleTimer();
                target.toggleTimer();
                target.timerOffset = 0;
            }
        });
        target._teamNameLeft = Utils.findRequiredViewAsType(source, R.id.teamNameLeft, "field '_teamNameLeft'", TextView.class);
        target._teamLeftPoint = Utils.findRequiredViewAsType(source, R.id.teamLeftPoint, "field '_teamLeftPoint'", TextView.class);
        // Both team action icons call the same teamActionClicked. The clicked view passed along is
        // the only thing that tells the left side from the right.
        view = Utils.findRequiredView(source, R.id.teamLeftAction, "field '_teamLeftAction' and method 'teamActionClicked'");
        target._teamLeftAction = Utils.castView(view, R.id.teamLeftAction, "field '_teamLeftAction'", ImageView.class);
        teamLeftActionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.teamActionClicked(p0);
            }
        });
        target._teamNameRight = Utils.findRequiredViewAsType(source, R.id.teamNameRight, "field '_teamNameRight'", TextView.class);
        target._teamRightPoints = Utils.findRequiredViewAsType(source, R.id.teamRightPoints, "field '_teamRightPoints'", TextView.class);
        view = Utils.findRequiredView(source, R.id.teamRightAction, "field '_teamRightAction' and method 'teamActionClicked'");
        target._teamRightAction = Utils.castView(view, R.id.teamRightAction, "field '_teamRightAction'", ImageView.class);
        teamRightActionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.teamActionClicked(p0);
            }
        });
        // The chronometer is bound without a listener, and the activity drives it itself.
        target._chronometer = Utils.findRequiredViewAsType(source, R.id.chronometer, "field '_chronometer'", Chronometer.class);
        view = Utils.findRequiredView(source, R.id.undoAction, "field '_undoAction' and method 'onUndoClicked'");
        target._undoAction = Utils.castView(view, R.id.undoAction, "field '_undoAction'", Button.class);
        undoActionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUndoClicked(p0);
            }
        });
        // endEvent is looked up only to host its listener and is not stored on the activity.
        view = Utils.findRequiredView(source, R.id.endEvent, "method 'onEndEventClicked'");
        endEventView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Ending is refused when both displayed point labels read "0". A 0–0 screen shows
                // this alert, while 0–3 goes on to the score-card checks.
                if (UiHelper.textEquals(target._teamLeftPoint, "0") &&
                        UiHelper.textEquals(target._teamRightPoints, "0")) {
                    MaterialDialog.Builder alert = new MaterialDialog.Builder(target);
                    alert.content("Points of both teams must not be zero.");
                    alert.positiveText("Ok");
                    alert.show();
                } else {
                    // Cards are added by first and to second, which becomes the row order of the
                    // confirmation list.
                    ArrayList<KabaddiScoreCard> byList = new ArrayList<>();
                    // If either card is null the click does nothing: no dialog appears and no
                    // winner is set.
                    if (target.byScoreCard != null && target.toScoreCard != null) {
                        if (target.byScoreCard.getPoints() != target.toScoreCard.getPoints()) {
                            // Higher points win. For example, by 12 and to 9 marks the by card as
                            // winner and stores its team id on matches3.
                            if (target.byScoreCard.getPoints() > target.toScoreCard.getPoints()) {
                                target.byScoreCard.setWinner(true);
                                target.toScoreCard.setWinner(false);
                                target.matches3.setWinnerId(target.byScoreCard.getTeamId());
                            } else if (target.byScoreCard.getPoints() < target.toScoreCard.getPoints()) {
                                target.byScoreCard.setWinner(false);
                                target.toScoreCard.setWinner(true);
                                target.matches3.setWinnerId(target.toScoreCard.getTeamId());
                            } else {
                                target.byScoreCard.setWinner(false);
                                target.toScoreCard.setWinner(false);
                            }
                            byList.add(target.byScoreCard);
                            byList.add(target.toScoreCard);
                            MaterialDialog.Builder builder = new MaterialDialog.Builder(target);
                            // Back presses and taps outside cannot dismiss the dialog, so the user
                            // has to use its own buttons.
                            builder.cancelable(false);
                            builder.canceledOnTouchOutside(false);
                            final MaterialDialog dialog = UiHelper.buildDialog(builder, R.layout.winner_confirmation_dialog, true, builder);
                            // The custom view comes from winner_confirmation_dialog. The three ids
                            // below must exist in it, or findViewById returns null and the calls
                            // after it fail.
                            View v = dialog.getCustomView();
                            RecyclerView list = v.findViewById(R.id.winnerRecyclerView);
                            Button edit = v.findViewById(R.id.edit);
                            Button submit = v.findViewById(R.id.submit);

                            list.setLayoutManager(new LinearLayoutManager(target, LinearLayoutManager.VERTICAL, false));
                            list.setHasFixedSize(true);
                            // ScoreCardAdapter is an inner class of the activity, which is why it
                            // is created with target.new.
                            list.setAdapter(target.new ScoreCardAdapter(byList));

                            // Both buttons pass the open dialog to the activity methods, so those
                            // methods can act on it.
                            edit.setOnClickListener(view -> target.resetWinners(dialog, view));
                            submit.setOnClickListener(view -> target.submitResult(dialog, view));

                            dialog.show();
                        } else {
                            // This branch is reached when both cards have equal points, so a tie
                            // cannot be submitted from this screen.
                            MaterialDialog.Builder alert = new MaterialDialog.Builder(target);
                            alert.content("Points of both teams must not be same.");
                            alert.positiveText("Ok");
                            alert.show();
                        }
                    }
                }
            }
        });
        view = Utils.findRequiredView(source, R.id.startBroadcast, "method 'startBroadcast'");
        startBroadcastView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startBroadcast(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.endBroadcast, "method 'endBroadcast'");
        endBroadcastView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.endBroadcast(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local so the field can be cleared before the activity's views
        // are released.
        DUpdateTT23D107KabaddiScoreActivity target = this.target;
        // A second call throws here instead of failing later on the already-null view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target._timerView = null;
        target._timerPlayPause = null;
        target._resetTimer = null;
        target._teamNameLeft = null;
        target._teamLeftPoint = null;
        target._teamLeftAction = null;
        target._teamNameRight = null;
        target._teamRightPoints = null;
        target._teamRightAction = null;
        target._chronometer = null;
        target._undoAction = null;

        // Removing the listeners stops the views from holding the anonymous listeners, which
        // capture the activity.
        timerPlayPauseView.setOnClickListener(null);
        timerPlayPauseView = null;
        resetTimerView.setOnClickListener(null);
        resetTimerView = null;
        teamLeftActionView.setOnClickListener(null);
        teamLeftActionView = null;
        teamRightActionView.setOnClickListener(null);
        teamRightActionView = null;
        undoActionView.setOnClickListener(null);
        undoActionView = null;
        endEventView.setOnClickListener(null);
        endEventView = null;
        startBroadcastView.setOnClickListener(null);
        startBroadcastView = null;
        endBroadcastView.setOnClickListener(null);
        endBroadcastView = null;
    }
}
