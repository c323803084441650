/*
 * ButterKnife binding for AllPageFollowersActivity: it sets the search, grid, error panel and
 * error text fields, passes every text change in the search box to onTextChanged, and makes the
 * back arrow finish the activity. unbind sets the fields to null and detaches both listeners, and
 * it throws if called twice.
 */
package com.caltazo.ssp;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AllPageFollowersActivity_ViewBinding implements Unbinder {
  public AllPageFollowersActivity target;

  public View searchView;

  public TextWatcher searchTextWatcher;

  public View backArrowView;

  public AllPageFollowersActivity_ViewBinding(final AllPageFollowersActivity target, View source) {
    this.target = target;

    View view;
    // The search view is found once and serves both as the field and as the view the text watcher
    // is attached to; it is kept so unbind can detach the watcher.
    view = Utils.findRequiredView(source, R.id.search, "field '_search' and method 'onTextChanged'");
    target._search = Utils.castView(view, R.id.search, "field '_search'", EditText.class);
    searchView = view;
    searchTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        // Checks that the changed text is an Editable before calling the handler, which reads the
        // text from the field itself rather than from this argument.
        Utils.castParam(text, "onTextChanged", 0, "onTextChanged", 0, Editable.class);
        target.onTextChanged();
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(searchTextWatcher);
    target._followerRecyclerView = Utils.findRequiredViewAsType(source, R.id.followerRecyclerView, "field '_followerRecyclerView'", RecyclerView.class);
    target._followerError_rl = Utils.findRequiredViewAsType(source, R.id.followerError_rl, "field '_followerError_rl'", RelativeLayout.class);
    target._errorText = Utils.findRequiredViewAsType(source, R.id.errorText, "field '_errorText'", TextView.class);
    // The debouncing listener ignores taps that follow each other too quickly.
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
    AllPageFollowersActivity target = this.target;
    // target is set to null on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._search = null;
    target._followerRecyclerView = null;
    target._followerError_rl = null;
    target._errorText = null;

    ((TextView) searchView).removeTextChangedListener(searchTextWatcher);
    searchTextWatcher = null;
    searchView = null;
    backArrowView.setOnClickListener(null);
    backArrowView = null;
  }
}
