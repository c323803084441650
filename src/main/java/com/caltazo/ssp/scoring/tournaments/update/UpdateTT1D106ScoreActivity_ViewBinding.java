/*
 * Binds UpdateTT1D106ScoreActivity to its layout: fourteen views go into activity fields and eight
 * views get debounced click listeners that call activity methods. The layout is split into left
 * and right halves, each with team name, label, goals text and an action image, plus a timer, two
 * player lists, undo, card actions, end event and broadcast buttons. Views that are both fields
 * and click targets are found once, cast, and kept here for their listener. unbind nulls every
 * field and listener, and throws if the bindings were already cleared.
 */
package com.caltazo.ssp.scoring.tournaments.update;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltazo.ssp.R;

public class UpdateTT1D106ScoreActivity_ViewBinding implements Unbinder {
  public UpdateTT1D106ScoreActivity target;

  /**
   * Only the eight views with click listeners are held here; views bound purely as fields need no
   * cleanup beyond nulling the activity field.
   */
  public View teamLeftActionView;
  public View teamRightActionView;
  public View undoActionView;
  public View cardRightActionView;
  public View cardLeftActionView;
  public View endEventView;
  public View startBroadcastView;
  public View endBroadcastView;

  @UiThread
  public UpdateTT1D106ScoreActivity_ViewBinding(final UpdateTT1D106ScoreActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType does lookup and cast in one step; it is enough where no listener is
    // needed.
    target._teamNameLeft = Utils.findRequiredViewAsType(source, R.id.teamNameLeft, "field '_teamNameLeft'", TextView.class);
    target._teamLeftLabel = Utils.findRequiredViewAsType(source, R.id.teamLeftLabel, "field '_teamLeftLabel'", TextView.class);
    target._teamLeftGoals = Utils.findRequiredViewAsType(source, R.id.teamLeftGoals, "field '_teamLeftGoals'", TextView.class);
    // Looked up with findRequiredView and cast separately because the uncast view is also kept for
    // its listener.
    view = Utils.findRequiredView(source, R.id.teamLeftAction, "field '_teamLeftAction' and method 'teamLeftActionClicked'");
    target._teamLeftAction = Utils.castView(view, R.id.teamLeftAction, "field '_teamLeftAction'", ImageView.class);
    teamLeftActionView = view;
    // A debouncing listener drops rapid repeat taps instead of calling the handler once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.teamLeftActionClicked();
      }
    });
    target._teamNameRight = Utils.findRequiredViewAsType(source, R.id.teamNameRight, "field '_teamNameRight'", TextView.class);
    target._teamRightLabel = Utils.findRequiredViewAsType(source, R.id.teamRightLabel, "field '_teamRightLabel'", TextView.class);
    target._teamRightGoals = Utils.findRequiredViewAsType(source, R.id.teamRightGoals, "field '_teamRightGoals'", TextView.class);
    view = Utils.findRequiredView(source, R.id.teamRightAction, "field '_teamRightAction' and method 'teamRightActionClicked'");
    target._teamRightAction = Utils.castView(view, R.id.teamRightAction, "field '_teamRightAction'", ImageView.class);
    teamRightActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.teamRightActionClicked();
      }
    });
    // The timer and both player lists are bound as typed fields only, with no click handling.
    target._matchTimer = Utils.findRequiredViewAsType(source, R.id.matchTimer, "field '_matchTimer'", TextView.class);
    target._leftTeamPlayersScore = Utils.findRequiredViewAsType(source, R.id.leftTeamPlayersScore, "field '_leftTeamPlayersScore'", RecyclerView.class);
    target._rightTeamPlayersScore = Utils.findRequiredViewAsType(source, R.id.rightTeamPlayersScore, "field '_rightTeamPlayersScore'", RecyclerView.class);
    // The undo button is a Button, unlike the side actions bound as ImageViews.
    view = Utils.findRequiredView(source, R.id.undoAction, "field '_undoAction' and method 'undoActionClicked'");
    target._undoAction = Utils.castView(view, R.id.undoAction, "field '_undoAction'", Button.class);
    undoActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.undoActionClicked();
      }
    });
    // Right card is bound before left; each lookup stands alone, so the order has no effect.
    view = Utils.findRequiredView(source, R.id.cardRightAction, "field '_cardRightAction' and method 'rightCardClick'");
    target._cardRightAction = Utils.castView(view, R.id.cardRightAction, "field '_cardRightAction'", ImageView.class);
    cardRightActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rightCardClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cardLeftAction, "field '_cardLeftAction' and method 'leftCardClick'");
    target._cardLeftAction = Utils.castView(view, R.id.cardLeftAction, "field '_cardLeftAction'", ImageView.class);
    cardLeftActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.leftCardClick();
      }
    });
    // End event is bound only for its click and gets no activity field.
    view = Utils.findRequiredView(source, R.id.endEvent, "method 'endEventClick'");
    endEventView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.endEventClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.startBroadcast, "method 'startBroadcast'");
    startBroadcastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startBroadcast(v);
      }
    });
    // This binder routes the end-broadcast click to the activity's endBroadcast(v), unlike binders
    // that call setStreaming(false) directly.
    view = Utils.findRequiredView(source, R.id.endBroadcast, "method 'endBroadcast'");
    endBroadcastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.endBroadcast(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateTT1D106ScoreActivity target = this.target;
    // Calling unbind twice throws, since the target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the views be released even while the activity itself lives on.
    target._teamNameLeft = null;
    target._teamLeftLabel = null;
    target._teamLeftGoals = null;
    target._teamLeftAction = null;
    target._teamNameRight = null;
    target._teamRightLabel = null;
    target._teamRightGoals = null;
    target._teamRightAction = null;
    target._matchTimer = null;
    target._leftTeamPlayersScore = null;
    target._rightTeamPlayersScore = null;
    target._undoAction = null;
    target._cardRightAction = null;
    target._cardLeftAction = null;

    // Each listener is removed before its reference is dropped; skipping this would leave the
    // views pointing at the activity.
    teamLeftActionView.setOnClickListener(null);
    teamLeftActionView = null;
    teamRightActionView.setOnClickListener(null);
    teamRightActionView = null;
    undoActionView.setOnClickListener(null);
    undoActionView = null;
    cardRightActionView.setOnClickListener(null);
    cardRightActionView = null;
    cardLeftActionView.setOnClickListener(null);
    cardLeftActionView = null;
    endEventView.setOnClickListener(null);
    endEventView = null;
    startBroadcastView.setOnClickListener(null);
    startBroadcastView = null;
    endBroadcastView.setOnClickListener(null);
    endBroadcastView = null;
  }
}
