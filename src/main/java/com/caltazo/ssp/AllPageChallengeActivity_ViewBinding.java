/*
 * ButterKnife binding for AllPageChallengeActivity: the constructor looks up the four view fields
 * in the given root view and makes the back arrow finish the activity, and unbind clears those
 * fields and the click listener.
 */
package com.caltazo.ssp;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AllPageChallengeActivity_ViewBinding implements Unbinder {
  public AllPageChallengeActivity target;

  public View backArrowView;

  public AllPageChallengeActivity_ViewBinding(final AllPageChallengeActivity target, View source) {
    this.target = target;

    View view;
    target._search = Utils.findRequiredViewAsType(source, R.id.search, "field '_search'", EditText.class);
    target._broadcastRecyclerView = Utils.findRequiredViewAsType(source, R.id.broadcastRecyclerView, "field '_broadcastRecyclerView'", RecyclerView.class);
    target._broadcastError_rl = Utils.findRequiredViewAsType(source, R.id.broadcastError_rl, "field '_broadcastError_rl'", RelativeLayout.class);
    target._errorText = Utils.findRequiredViewAsType(source, R.id.errorText, "field '_errorText'", TextView.class);
    // The back arrow view is kept only so unbind can remove its listener; the debouncing listener
    // drops rapid repeat taps.
    view = Utils.findRequiredView(source, R.id.backArrow, "method 'backClicked'");
    backArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
            target.finish();
        }
    });
  }

  @Override
  public void unbind() {
    AllPageChallengeActivity target = this.target;
    // target is set to null on the first call, so a second unbind throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._search = null;
    target._broadcastRecyclerView = null;
    target._broadcastError_rl = null;
    target._errorText = null;

    backArrowView.setOnClickListener(null);
    backArrowView = null;
  }
}
