/*
 * Binds the activity's views by id into its public fields, failing through Utils when a required
 * view is missing, and attaches debounced click handlers to Done and the back arrow. The Done
 * handler forwards to the current adapter, and the back arrow just finishes. unbind sets those
 * fields to null and removes both listeners; it can run only once.
 */
package com.caltazo.ssp;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FollowerSelectionForChallenge_ViewBinding implements Unbinder {
  public FollowerSelectionForChallenge target;

  public View viewBackArrow;

  public View viewDone;

  public FollowerSelectionForChallenge_ViewBinding(final FollowerSelectionForChallenge target,
      View source) {
    this.target = target;

    View view;
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
    target.selectedCount = Utils.findRequiredViewAsType(source, R.id.selectedCount, "field 'selectedCount'", LinearLayout.class);
    target.searchCount = Utils.findRequiredViewAsType(source, R.id.searchCount, "field 'searchCount'", TextView.class);
    target._swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field '_swipeRefresh'", SwipeRefreshLayout.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    // The Done view is kept in viewDone so unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.done, "field 'done' and method 'done'");
    target.done = Utils.castView(view, R.id.done, "field 'done'", Button.class);
    viewDone = view;
    // Done returns the ticked users while a user list is shown; a team list returns a team on
    // the tap of its row, so Done does nothing there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        if (target.adapter instanceof FollowerSelectionForChallenge.UserAdapter)
          ((FollowerSelectionForChallenge.UserAdapter) target.adapter).done();
      }
    });
    target.errorRl = Utils.findRequiredViewAsType(source, R.id.errorRl, "field 'errorRl'", RelativeLayout.class);
    target.errorIcon = Utils.findRequiredViewAsType(source, R.id.errorIcon, "field 'errorIcon'", ImageView.class);
    target.errorText = Utils.findRequiredViewAsType(source, R.id.errorText, "field 'errorText'", TextView.class);
    // The back arrow has no field in the activity. Its view is kept only so unbind can clear it.
    // Tapping it finishes without setting a result.
    view = Utils.findRequiredView(source, R.id.backArrow, "method 'backArrow'");
    viewBackArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.finish();
      }
    });
  }

  @Override
  public void unbind() {
    FollowerSelectionForChallenge target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind hits the guard above and throws.
    this.target = null;

    target.label = null;
    target.selectedCount = null;
    target.searchCount = null;
    target._swipeRefresh = null;
    target.search = null;
    target.recycleView = null;
    target.done = null;
    target.errorRl = null;
    target.errorIcon = null;
    target.errorText = null;

    viewDone.setOnClickListener(null);
    viewDone = null;
    viewBackArrow.setOnClickListener(null);
    viewBackArrow = null;
  }
}
