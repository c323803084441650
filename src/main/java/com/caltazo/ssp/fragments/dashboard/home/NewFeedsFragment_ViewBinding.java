/*
 * Binds NewFeedsFragment's swipe-refresh layout and recycler view into the fragment's fields, and
 * reads the admob_app_id string resource into addMobId through the root view's context.
 */
package com.caltazo.ssp.fragments.dashboard.home;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltazo.ssp.R;

public class NewFeedsFragment_ViewBinding implements Unbinder {
  public NewFeedsFragment_ViewBinding(NewFeedsFragment target, View source) {
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.addMobId = res.getString(R.string.admob_app_id);
  }

  /**
   * Nothing is released here, so the fragment's view fields keep their references after unbind.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
