/*
 * Connects AllBuddiesActivity's fields and click handlers to the views under a layout root. The
 * constructor looks each required view up by id, assigns it to the activity's field and installs
 * click listeners for invite, sync and back. unbind reverses this, nulling the fields and removing
 * the listeners, and it may run only once.
 */
package com.caltazo.ssp;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AllBuddiesActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  public AllBuddiesActivity target;

  public View inviteView;

  public View syncBuddiesView;

  /**
   * Kept only so unbind can remove its listener, since the activity has no field for the back
   * arrow.
   */
  public View backArrowView;

  @UiThread
  public AllBuddiesActivity_ViewBinding(final AllBuddiesActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the quoted string names the field
    // in that error.
    target._swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field '_swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    target._errorRl = Utils.findRequiredViewAsType(source, R.id.errorRl, "field '_errorRl'", RelativeLayout.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.invite, "field 'invite' and method 'invite'");
    target.invite = Utils.castView(view, R.id.invite, "field 'invite'", ImageView.class);
    inviteView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.invite();
      }
    });
    view = Utils.findRequiredView(source, R.id.syncBuddies, "field 'syncBuddies' and method 'syncBuddies'");
    target.syncBuddies = Utils.castView(view, R.id.syncBuddies, "field 'syncBuddies'", ImageView.class);
    syncBuddiesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.syncBuddies();
      }
    });
    backArrowView = Utils.findRequiredView(source, R.id.backArrow, "method 'backArrow'");
    backArrowView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // The back arrow just closes the activity.
        target.finish();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AllBuddiesActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._swipeRefreshLayout = null;
    target.recyclerView = null;
    target._errorRl = null;
    target.search = null;
    target.invite = null;
    target.syncBuddies = null;

    // Removing the listeners drops their reference to the activity held by the views.
    inviteView.setOnClickListener(null);
    inviteView = null;
    syncBuddiesView.setOnClickListener(null);
    syncBuddiesView = null;
    backArrowView.setOnClickListener(null);
    backArrowView = null;
  }
}
