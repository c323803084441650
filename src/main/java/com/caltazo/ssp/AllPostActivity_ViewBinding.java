// Generated code from Butter Knife. Do not modify!
package com.caltazo.ssp;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Butter Knife binding for AllPostActivity: the constructor fills seven view fields and apiKey on
 * the target, and unbind clears the view fields again.
 */
public class AllPostActivity_ViewBinding implements Unbinder {
  private AllPostActivity target;

  @UiThread
  public AllPostActivity_ViewBinding(AllPostActivity target) {
    // Searches the whole window's decor view, so it must run after setContentView; before that
    // each required lookup finds nothing and throws IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllPostActivity_ViewBinding(AllPostActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, quoting the field description, when the id is
    // absent under source or the view is not the requested type.
    target.plus = Utils.findRequiredViewAsType(source, R.id.plus, "field 'plus'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.mNestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
    target._progress = Utils.findRequiredViewAsType(source, R.id.progressBar, "field '_progress'", ProgressBar.class);
    target._swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field '_swipeRefreshLayout'", SwipeRefreshLayout.class);
    target._errorRl = Utils.findRequiredViewAsType(source, R.id.error, "field '_errorRl'", RelativeLayout.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // apiKey comes from a string resource, not a view, so unbind leaves it in place.
    target.apiKey = res.getString(R.string.google_player_key);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllPostActivity target = this.target;
    // target doubles as the bound flag: a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.plus = null;
    target.recyclerView = null;
    target.search = null;
    target.mNestedScrollView = null;
    target._progress = null;
    target._swipeRefreshLayout = null;
    target._errorRl = null;
  }
}
