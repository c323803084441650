// Generated code from Butter Knife. Do not modify!
package com.caltazo.ssp.scoring.tournaments.update;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.caltazo.ssp.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the carrom scoring screen's nine views to fields of UpdateTT1D107CarromScoreActivity and
 * sends taps on four controls (add board, end event, undo, start broadcast) to the activity's
 * handlers. The constructor searches the given root for each id and stores the found view on the
 * target. For each tapped control it also keeps that View in a private field, so that unbind can
 * detach the listener later. unbind works only once per binding: it clears target first, so a
 * second call throws.
 */
public class UpdateTT1D107CarromScoreActivity_ViewBinding implements Unbinder {
  private UpdateTT1D107CarromScoreActivity target;

  /**
   * Each of the four View fields keeps one tapped control so unbind can remove its listener; three
   * of them are also stored on the target, but view7f0a0e50 exists only here.
   */
  private View view7f0a0e3e;

  private View view7f0a0e40;

  private View view7f0a0e46;

  private View view7f0a0e50;

  @UiThread
  public UpdateTT1D107CarromScoreActivity_ViewBinding(UpdateTT1D107CarromScoreActivity target) {
    // The activity window's decor view is the search root, so every id below must already be in
    // the activity's view tree when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateTT1D107CarromScoreActivity_ViewBinding(final UpdateTT1D107CarromScoreActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another class, so a layout
    // change fails here at bind time rather than later as a null field.
    target._headerLabel = Utils.findRequiredViewAsType(source, R.id._headerLabel, "field '_headerLabel'", TextView.class);
    target._teamNameLeft = Utils.findRequiredViewAsType(source, R.id._teamNameLeft, "field '_teamNameLeft'", TextView.class);
    target._teamLeftTotal = Utils.findRequiredViewAsType(source, R.id._teamLeftTotal, "field '_teamLeftTotal'", TextView.class);
    target._teamNameRight = Utils.findRequiredViewAsType(source, R.id._teamNameRight, "field '_teamNameRight'", TextView.class);
    target._teamRightTotal = Utils.findRequiredViewAsType(source, R.id._teamRightTotal, "field '_teamRightTotal'", TextView.class);
    target._carromRecycleView = Utils.findRequiredViewAsType(source, R.id._carromRecycleView, "field '_carromRecycleView'", RecyclerView.class);
    // Finding and casting are separate steps so the same View can go into both _addBoard and
    // view7f0a0e3e.
    view = Utils.findRequiredView(source, R.id._addBoard, "field '_addBoard' and method 'addNewBoard'");
    target._addBoard = Utils.castView(view, R.id._addBoard, "field '_addBoard'", Button.class);
    view7f0a0e3e = view;
    // A DebouncingOnClickListener ignores further clicks until the current one has been handled,
    // so a quick double tap calls addNewBoard once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addNewBoard(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id._endEvent, "field '_endEvent' and method 'onEndEventClicked'");
    target._endEvent = Utils.castView(view, R.id._endEvent, "field '_endEvent'", Button.class);
    view7f0a0e40 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEndEventClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id._undoAction, "field '_undoAction' and method 'onUndoClicked'");
    target._undoAction = Utils.castView(view, R.id._undoAction, "field '_undoAction'", Button.class);
    view7f0a0e46 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUndoClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.startBroadcast, "method 'startBroadcast'");
    view7f0a0e50 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startBroadcast(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateTT1D107CarromScoreActivity target = this.target;
    // After this check, target is set to null before any field is cleared, so a second unbind
    // always fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._headerLabel = null;
    target._teamNameLeft = null;
    target._teamLeftTotal = null;
    target._teamNameRight = null;
    target._teamRightTotal = null;
    target._carromRecycleView = null;
    target._addBoard = null;
    target._endEvent = null;
    target._undoAction = null;

    // Clearing the listeners drops the anonymous classes that hold the final target, so the views
    // no longer reach back to the activity.
    view7f0a0e3e.setOnClickListener(null);
    view7f0a0e3e = null;
    view7f0a0e40.setOnClickListener(null);
    view7f0a0e40 = null;
    view7f0a0e46.setOnClickListener(null);
    view7f0a0e46 = null;
    view7f0a0e50.setOnClickListener(null);
    view7f0a0e50 = null;
  }
}
