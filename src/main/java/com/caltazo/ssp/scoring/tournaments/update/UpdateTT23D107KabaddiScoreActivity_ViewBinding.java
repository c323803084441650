/*
 * Connects the kabaddi scoring screen's layout to its activity. The constructor looks up each
 * required view by id, stores it in the activity's fields, and attaches debounced click listeners
 * that forward to activity methods such as toggleTimer, teamActionClicked, onUndoClicked,
 * startBroadcast and endBroadcast. The end-event listener holds its own logic: it checks the
 * displayed points, picks the winner from the activity's two score cards, writes the winner id
 * into the loaded match and opens a confirmation dialog whose buttons hand control back to the
 * activity. unbind must run once, after the constructor, and clears the activity's view fields and
 * the eight stored listeners.
 */
package com.caltazo.ssp.scoring.tournaments.update;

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

import com.afollestad.materialdialogs.MaterialDialog;
import com.ohoussein.playpause.PlayPauseView;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.scores.d107.kabbadi.KabaddiScoreCard;
import com.caltazo.ssp.models.tournaments.matches.tt23.Matches;

import app.ui.util.UiHelper;

import io.github.deweyreed.digitalwatchview.DigitalWatchView;

import java.util.ArrayList;

/**
 * Keeps the activity and each clickable view so unbind can detach their listeners later. Views
 * such as endEvent, startBroadcast and endBroadcast have no field on the activity, so these fields
 * are their only references.
 */
public class UpdateTT23D107KabaddiScoreActivity_ViewBinding implements Unbinder {
  public UpdateTT23D107KabaddiScoreActivity target;

  public View viewTimerPlayPause;

  public View viewResetTimer;

  public View viewTeamLeftAction;

  public View viewTeamRightAction;

  public View viewUndoAction;

  public View viewEndEvent;

  public View viewStartBroadcast;

  public View viewEndBroadcast;

  public UpdateTT23D107KabaddiScoreActivity_ViewBinding(
      final UpdateTT23D107KabaddiScoreActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, when the id is
    // missing from source or the view has a different type. A layout without any of these ids
    // therefore fails at bind time rather than later with a null.
    target._timerView = Utils.findRequiredViewAsType(source, R.id.timerView, "field '_timerView'", DigitalWatchView.class);
    view = Utils.findRequiredView(source, R.id.timerPlayPause, "field '_timerPlayPause' and method 'timerPlayPauseClick'");
    target._timerPlayPause = Utils.castView(view, R.id.timerPlayPause, "field '_timerPlayPause'", PlayPauseView.class);
    viewTimerPlayPause = view;
    // DebouncingOnClickListener drops a tap that arrives before it has re-enabled after an earlier
    // debounced click, so a quick double tap runs toggleTimer only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toggleTimer();
      }
    });
    view = Utils.findRequiredView(source, R.id.resetTimer, "field '_resetTimer' and method 'resetTimer'");
    target._resetTimer = Utils.castView(view, R.id.resetTimer, "field '_resetTimer'", TextView.class);
    viewResetTimer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Clearing timerRunning and elapsedTime before toggleTimer makes the toggle start again
        // from zero rather than pause the running timer. The second toggle stops it, and the
        // offset is cleared again so the timer rests at zero.
        target.timerRunning = false;
        target.elapsedOffset = 0L;
        target.toggleTimer();
        target.toggleTimer();
        target.elapsedOffset = 0L;
      }
    });
    target._teamNameLeft = Utils.findRequiredViewAsType(source, R.id.teamNameLeft, "field '_teamNameLeft'", TextView.class);
    target._teamLeftPoint = Utils.findRequiredViewAsType(source, R.id.teamLeftPoint, "field '_teamLeftPoint'", TextView.class);
    // Both team action buttons call the same teamActionClicked with the tapped view, so the side
    // that was pressed can only be told from v.
    view = Utils.findRequiredView(source, R.id.teamLeftAction, "field '_teamLeftAction' and method 'teamActionClicked'");
    target._teamLeftAction = Utils.castView(view, R.id.teamLeftAction, "field '_teamLeftAction'", ImageView.class);
    viewTeamLeftAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.teamActionClicked(v);
      }
    });
    target._teamNameRight = Utils.findRequiredViewAsType(source, R.id.teamNameRight, "field '_teamNameRight'", TextView.class);
    target._teamRightPoints = Utils.findRequiredViewAsType(source, R.id.teamRightPoints, "field '_teamRightPoints'", TextView.class);
    view = Utils.findRequiredView(source, R.id.teamRightAction, "field '_teamRightAction' and method 'teamActionClicked'");
    target._teamRightAction = Utils.castView(view, R.id.teamRightAction, "field '_teamRightAction'", ImageView.class);
    viewTeamRightAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.teamActionClicked(v);
      }
    });
    target._chronometer = Utils.findRequiredViewAsType(source, R.id.chronometer, "field '_chronometer'", Chronometer.class);
    view = Utils.findRequiredView(source, R.id.undoAction, "field '_undoAction' and method 'onUndoClicked'");
    target._undoAction = Utils.castView(view, R.id.undoAction, "field '_undoAction'", Button.class);
    viewUndoAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUndoClicked(v);
      }
    });
    // endEvent has no activity field; the view is kept only in viewEndEvent so unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.endEvent, "method 'onEndEventClicked'");
    viewEndEvent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        MaterialDialog.Builder builder;
        String message;
        // The zero check reads the text shown in the two point views, not the score cards, and
        // compares it ignoring case. Both must show exactly 0 for this warning; for example, 0 and
        // 3 passes on to the card comparison.
        if (UiHelper.textEqualsIgnoreCase(target._teamLeftPoint, "0") && UiHelper.textEqualsIgnoreCase(target._teamRightPoints, "0")) {
          builder = new MaterialDialog.Builder(target);
          message = "Points of both teams must not be zero.";
        } else {
          ArrayList<KabaddiScoreCard> list = new ArrayList<>();
          KabaddiScoreCard leftScoreCard = target.leftScoreCard;
          // Without both score cards the tap does nothing and no dialog appears.
          if (leftScoreCard == null || target.rightScoreCard == null) {
            return;
          }
          // Only unequal card points reach the winner dialog. Equal points, such as 7 and 7, fall
          // through to the "must not be same" message.
          if (leftScoreCard.getPoints() != target.rightScoreCard.getPoints()) {
            Matches match;
            KabaddiScoreCard winner;
            // The higher total wins. Left 12 against right 9 marks left as winner, clears right's
            // flag and sets the loaded match's winner id to left's team id; the final else handles
            // right being higher.
            if (target.leftScoreCard.getPoints() > target.rightScoreCard.getPoints()) {
              target.leftScoreCard.setWinner(true);
              target.rightScoreCard.setWinner(false);
              match = target.loadedMatches;
              winner = target.leftScoreCard;
              match.setWinnerId(winner.getTeamId());
            } else if (target.leftScoreCard.getPoints() >= target.rightScoreCard.getPoints()) {
              target.leftScoreCard.setWinner(false);
              target.rightScoreCard.setWinner(false);
            } else {
              target.leftScoreCard.setWinner(false);
              target.rightScoreCard.setWinner(true);
              match = target.loadedMatches;
              winner = target.rightScoreCard;
              match.setWinnerId(winner.getTeamId());
            }
            list.add(target.leftScoreCard);
            list.add(target.rightScoreCard);
            // Back presses and outside taps are disabled, so the user has to answer through the
            // edit or submit button.
            MaterialDialog.Builder confirmBuilder = new MaterialDialog.Builder(target);
            confirmBuilder.cancelable(false);
            confirmBuilder.canceledOnTouchOutside(false);
            final MaterialDialog dialog = UiHelper.buildDialog(confirmBuilder,
                R.layout.winner_confirmation_dialog, true, confirmBuilder);
            View customView = dialog.getCustomView();
            RecyclerView winnerRecyclerView = (RecyclerView) customView.findViewById(R.id.winnerRecyclerView);
            Button edit = (Button) customView.findViewById(R.id.edit);
            Button submit = (Button) customView.findViewById(R.id.submit);
            // The recycler shows the list built above, left card first and right card second,
            // through the activity's inner ScoreAdapter.
            winnerRecyclerView.setLayoutManager(new LinearLayoutManager(target, LinearLayoutManager.VERTICAL, false));
            winnerRecyclerView.setHasFixedSize(true);
            winnerRecyclerView.setAdapter(target.new ScoreAdapter(list));
            // Each button passes the dialog along with the clicked view. The winner flags and the
            // match winner id are already set before either handler runs.
            edit.setOnClickListener(clicked -> target.onWinnerCancelled(dialog, clicked));
            submit.setOnClickListener(clicked -> target.onSubmitConfirmed(dialog, clicked));
            dialog.show();
            // Returning here skips the single-message dialog built below for the two error cases.
            return;
          }
          builder = new MaterialDialog.Builder(target);
          message = "Points of both teams must not be same.";
        }
        // Reached only by the both-zero and equal-points cases; shows the chosen message with a
        // single Ok button.
        builder.content(message);
        builder.positiveText("Ok");
        builder.show();
      }
    });
    view = Utils.findRequiredView(source, R.id.startBroadcast, "method 'startBroadcast'");
    viewStartBroadcast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startBroadcast(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.endBroadcast, "method 'endBroadcast'");
    viewEndBroadcast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.endBroadcast(v);
      }
    });
  }

  @Override
  public void unbind() {
    // this.target is cleared before the fields, so a second unbind call finds null and throws
    // instead of clearing twice.
    UpdateTT23D107KabaddiScoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to the bound views. Only the fields
    // this constructor set are cleared.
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

    // Each stored view loses its listener, so the anonymous listener, which captures target, no
    // longer keeps the activity reachable from the view.
    viewTimerPlayPause.setOnClickListener(null);
    viewTimerPlayPause = null;
    viewResetTimer.setOnClickListener(null);
    viewResetTimer = null;
    viewTeamLeftAction.setOnClickListener(null);
    viewTeamLeftAction = null;
    viewTeamRightAction.setOnClickListener(null);
    viewTeamRightAction = null;
    viewUndoAction.setOnClickListener(null);
    viewUndoAction = null;
    viewEndEvent.setOnClickListener(null);
    viewEndEvent = null;
    viewStartBroadcast.setOnClickListener(null);
    viewStartBroadcast = null;
    viewEndBroadcast.setOnClickListener(null);
    viewEndBroadcast = null;
  }
}
