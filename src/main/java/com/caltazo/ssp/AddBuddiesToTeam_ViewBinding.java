// Generated code from Butter Knife. Do not modify!
package com.caltazo.ssp;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds views from AddBuddiesToTeam's layout into its fields and routes back-arrow clicks to its
 * backArrow method. unbind reverses both and may run only once.
 */
public class AddBuddiesToTeam_ViewBinding implements Unbinder {
  private AddBuddiesToTeam target;

  /**
   * Keeps the back-arrow view so unbind can remove the click listener set on it.
   */
  private View view7f0a0a94;

  @UiThread
  public AddBuddiesToTeam_ViewBinding(AddBuddiesToTeam target) {
    // With only the activity given, views are looked up under its window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBuddiesToTeam_ViewBinding(final AddBuddiesToTeam target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent under source or the view is not of the named class.
    // The quoted text names the field in that error.
    target._sportsRecycleView = Utils.findRequiredViewAsType(source, R.id._sportsRecycleView, "field '_sportsRecycleView'", RecyclerView.class);
    target._swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id._swipeRefreshLayout, "field '_swipeRefreshLayout'", SwipeRefreshLayout.class);
    target._errorRl = Utils.findRequiredViewAsType(source, R.id._errorRl, "field '_errorRl'", RelativeLayout.class);
    target.searchCount = Utils.findRequiredViewAsType(source, R.id.searchCount, "field 'searchCount'", TextView.class);
    target.sportsTextView = Utils.findRequiredViewAsType(source, R.id.sportsTextView, "field 'sportsTextView'", TextView.class);
    // The back arrow is both a field and a click target, so it is fetched untyped first, then cast
    // for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.backArrow, "field 'backArrow' and method 'backArrow'");
    target.backArrow = Utils.castView(view, R.id.backArrow, "field 'backArrow'", ImageView.class);
    view7f0a0a94 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap calls backArrow once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backArrow(p0);
      }
    });
    target.editSearchSport = Utils.findRequiredViewAsType(source, R.id.editSearchSport, "field 'editSearchSport'", EditText.class);
    target.clear = Utils.findRequiredViewAsType(source, R.id.clear, "field 'clear'", ImageView.class);
    target.save = Utils.findRequiredViewAsType(source, R.id.save, "field 'save'", CardView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", ImageView.class);
    target.selectedText = Utils.findRequiredViewAsType(source, R.id.selectedText, "field 'selectedText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddBuddiesToTeam target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the activity from holding its views after unbinding.
    target._sportsRecycleView = null;
    target._swipeRefreshLayout = null;
    target._errorRl = null;
    target.searchCount = null;
    target.sportsTextView = null;
    target.backArrow = null;
    target.editSearchSport = null;
    target.clear = null;
    target.save = null;
    target.search = null;
    target.selectedText = null;

    // Removing the listener keeps the view from calling back into the released activity.
    view7f0a0a94.setOnClickListener(null);
    view7f0a0a94 = null;
  }
}
