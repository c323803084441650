/*
 * Connects the kabaddi scoring screen's views to fields of the activity and sends each button's
 * click to the activity's timer, scoring, undo, end-of-event and broadcast handlers. The
 * constructor looks up every view by id in the given root, stores it in the activity, and also
 * keeps each clickable view in a field here so that unbind() can detach its listener later. The
 * end-event click checks the two point totals, marks the winner on both score cards and on the
 * challenge, and then opens a confirmation dialog. In that dialog, edit undoes the marking and
 * submit passes control to submitResult. unbind() may run only once after construction, because a
 * second call throws.
 */
package com.caltazo.ssp.scoring.challenges.demos.updates;

import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ohoussein.playpause.PlayPauseView;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.scores.d107.kabbadi.KabaddiScoreCard;

import io.github.deweyreed.digitalwatchview.DigitalWatchView;

import java.util.ArrayList;

/**
 * Fills the activity's view fields when it is constructed and clears them again in unbind(), so
 * the activity must not use those fields after unbind.
 */
public class DUpdateD107KabaddiScoringActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity being bound; unbind() sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  public DUpdateD107KabaddiScoringActivity target;

  /**
   * This field and the seven view fields below it keep only the clickable views, because unbind()
   * needs them to remove each listener.
   */
  public View timerPlayPauseView;

  public View resetTimerView;

  public View teamLeftActionView;

  public View teamRightActionView;

  public View undoActionView;

  public View endEventView;

  public View startBroadcastView;

  public View endBroadcastView;

  /**
   * Every lookup here is required, so if any id is absent from source, or a view has the wrong
   * type, construction throws before the screen can be used.
   */
  public DUpdateD107KabaddiScoringActivity_ViewBinding(final DUpdateD107KabaddiScoringActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message when the view is missing or has
    // the wrong type.
    target._timerView = Utils.findRequiredViewAsType(source, R.id.timerView, "field '_timerView'", DigitalWatchView.class);
    view = Utils.findRequiredView(source, R.id.timerPlayPause, "field '_timerPlayPause' and method 'timerPlayPauseClick'");
    target._timerPlayPause = Utils.castView(view, R.id.timerPlayPause, "field '_timerPlayPause'", PlayPauseView.class);
    timerPlayPauseView = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier click is still
    // being handled, so a quick double tap fires the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleTimer();
      }
    });
    view = Utils.findRequiredView(source, R.id.resetTimer, "field '_resetTimer' and method 'resetTimer'");
    target._resetTimer = Utils.castView(view, R.id.resetTimer, "field '_resetTimer'", TextView.class);
    resetTimerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Setting timerRunning to false and zeroing elapsedOffset before toggleTimer() makes the
        // toggle start again from zero instead of pausing a running timer. The second toggle stops
        // it, and the offset is cleared again so the timer rests at zero.
        target.timerRunning = false;
        target.elapsedOffset = 0;
        target.toggleTimer();
        target.toggleTimer();
        target.elapsedOffset = 0;
      }
    });
    target._teamNameLeft = Utils.findRequiredViewAsType(source, R.id.teamNameLeft, "field '_teamNameLeft'", TextView.class);
    target._teamLeftPoint = Utils.findRequiredViewAsType(source, R.id.teamLeftPoint, "field '_teamLeftPoint'", TextView.class);
    // The left and right action views share teamActionClicked, and the handler receives the
    // clicked view, which is how it tells the two sides apart.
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
    // The end-event button is bound only for its click and has no field in the activity.
    view = Utils.findRequiredView(source, R.id.endEvent, "method 'onEndEventClicked'");
    endEventView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The check compares the displayed text and not the score cards; for example, "0" and "0"
        // shows the message, while "0" and "3" goes on to the checks below.
        if (target._teamLeftPoint.getText().toString().equals("0")
            && target._teamRightPoints.getText().toString().equals("0")) {
          new MaterialDialog.Builder(target)
              .content("Points of both teams must not be zero.")
              .positiveText("Ok")
              .show();
          return;
        }
        // The list is filled only in the branch with unequal points, where it feeds the dialog's
        // adapter.
        final ArrayList<KabaddiScoreCard> scoreCardsList = new ArrayList<>();
        // If either score card is missing, the click ends quietly and no dialog appears.
        if (target.byScoreCard == null || target.toScoreCard == null) return;
        // Equal card points, for example 7 and 7, show a message and leave the winner flags and
        // the winner id unchanged.
        if (target.byScoreCard.getPoints() == target.toScoreCard.getPoints()) {
          new MaterialDialog.Builder(target)
              .content("Points of both teams must not be same.")
              .positiveText("Ok")
              .show();
        } else {
          // For example, with "by" at 12 and "to" at 9, the "by" card is marked as winner and its
          // team id becomes the challenge winner.
          if (target.byScoreCard.getPoints() > target.toScoreCard.getPoints()) {
            target.byScoreCard.setWinner(true);
            target.toScoreCard.setWinner(false);
            target.challenge.setChallengeWinnerId(target.byScoreCard.getTeamId());
          } else if (target.byScoreCard.getPoints() >= target.toScoreCard.getPoints()) {
            target.byScoreCard.setWinner(false);
            target.toScoreCard.setWinner(false);
          } else {
            // This branch is reached when "by" has fewer points, for example 9 against 12, so the
            // "to" team wins.
            target.byScoreCard.setWinner(false);
            target.toScoreCard.setWinner(true);
            target.challenge.setChallengeWinnerId(target.toScoreCard.getTeamId());
          }
          // The "by" card is always added first, so the adapter lists it above the "to" card.
          scoreCardsList.add(target.byScoreCard);
          scoreCardsList.add(target.toScoreCard);
          // Because the dialog cannot be cancelled by back press or by an outside touch, the user
          // has to choose edit or submit.
          final MaterialDialog dialog = new MaterialDialog.Builder(target)
              .cancelable(false)
              .canceledOnTouchOutside(false)
              .customView(R.layout.winner_confirmation_dialog, true)
              .build();
          View dialogView = dialog.getCustomView();
          RecyclerView winnerRecyclerView = dialogView.findViewById(R.id.winnerRecyclerView);
          Button edit = dialogView.findViewById(R.id.edit);
          Button submit = dialogView.findViewById(R.id.submit);
          RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(target, RecyclerView.VERTICAL, false);
          winnerRecyclerView.setLayoutManager(layoutManager);
          winnerRecyclerView.setHasFixedSize(true);
          // ScoreAdapter is an inner class of the activity, so it is created through the target
          // instance.
          winnerRecyclerView.setAdapter(target.new ScoreAdapter(scoreCardsList));
          // Edit clears both flags and the winner id, and the dialog closes, so scoring can go on
          // and end event can be pressed again.
          edit.setOnClickListener(v -> {
            target.byScoreCard.setWinner(false);
            target.toScoreCard.setWinner(false);
            target.challenge.setChallengeWinnerId(null);
            dialog.dismiss();
          });
          // submitResult runs with the dialog still open, and the dialog is dismissed only after
          // it returns.
          submit.setOnClickListener(v -> {
            target.submitResult(dialog, v);
            dialog.dismiss();
          });
          dialog.show();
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

  /**
   * Fields are cleared first and listeners second, and both rely on the constructor having set
   * every stored view.
   */
  @Override
  @CallSuper
  public void unbind() {
    DUpdateD107KabaddiScoringActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before any other work, so a second call fails at the null check above
    // rather than part way through.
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

    // Each listener is removed so the view no longer holds a handler that refers to the activity.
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
