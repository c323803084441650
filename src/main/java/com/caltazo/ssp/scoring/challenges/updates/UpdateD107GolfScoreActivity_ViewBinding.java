// Generated code from Butter Knife. Do not modify!
package com.caltazo.ssp.scoring.challenges.updates;

import android.view.View;
import android.widget.Button;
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
 * Binds the golf scoring screen. The undo button, the end-event button and two RecyclerViews are
 * looked up as plain fields, and a click listener on the root view passed in forwards clicks to
 * startBroadcast. unbind nulls those fields and removes that listener, and throws if called again.
 */
public class UpdateD107GolfScoreActivity_ViewBinding implements Unbinder {
  private UpdateD107GolfScoreActivity target;

  private View viewSource;

  @UiThread
  public UpdateD107GolfScoreActivity_ViewBinding(UpdateD107GolfScoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateD107GolfScoreActivity_ViewBinding(final UpdateD107GolfScoreActivity target,
      View source) {
    this.target = target;

    // Undo and end-event are bound without listeners in this binding.
    target._actionUndo = Utils.findRequiredViewAsType(source, R.id.actionUndo, "field '_actionUndo'", Button.class);
    target._endEvent = Utils.findRequiredViewAsType(source, R.id.endEvent, "field '_endEvent'", Button.class);
    target._golfRecycleView = Utils.findRequiredViewAsType(source, R.id.golfRecycleView, "field '_golfRecycleView'", RecyclerView.class);
    target._golfScoreBoardRecycleView = Utils.findRequiredViewAsType(source, R.id.golfScoreBoardRecycleView, "field '_golfScoreBoardRecycleView'", RecyclerView.class);
    // The listener goes on source itself. With the one-argument constructor that is the window
    // decor view, so a click reaching it calls startBroadcast. viewSource keeps the view so unbind
    // can detach the listener.
    viewSource = source;
    source.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startBroadcast(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateD107GolfScoreActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._actionUndo = null;
    target._endEvent = null;
    target._golfRecycleView = null;
    target._golfScoreBoardRecycleView = null;

    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
