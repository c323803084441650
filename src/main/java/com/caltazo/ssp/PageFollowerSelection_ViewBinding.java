/*
 * Binds the follower-selection views by id and wires the save and back-arrow clicks. unbind undoes
 * this. Save only acts when followers is non-empty. It gathers the flagged users from the current
 * adapter's buddies, so while a filter is active only flagged users in the filtered list are
 * returned. It hands them back under "selectedBuddies" with result code 7788 and closes. When
 * nothing is selected, it does nothing.
 */
package com.caltazo.ssp;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltazo.ssp.models.users.User;

import java.util.ArrayList;

public class PageFollowerSelection_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the bindings as cleared.
   */
  public PageFollowerSelection target;

  public View saveView;

  public View backArrowView;

  /**
   * Each required lookup throws if its id is absent or has the wrong type, so the layout must
   * contain every bound view.
   */
  public PageFollowerSelection_ViewBinding(final PageFollowerSelection target, View source) {
    this.target = target;

    View view;
    target.editSearchBuddy = Utils.findRequiredViewAsType(source, R.id.editSearchBuddy, "field 'editSearchBuddy'", EditText.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", ImageView.class);
    target.clear = Utils.findRequiredViewAsType(source, R.id.clear, "field 'clear'", ImageView.class);
    target.selectedText = Utils.findRequiredViewAsType(source, R.id.selectedText, "field 'selectedText'", TextView.class);
    target.searchCount = Utils.findRequiredViewAsType(source, R.id.searchCount, "field 'searchCount'", TextView.class);
    target._swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field '_swipeRefreshLayout'", SwipeRefreshLayout.class);
    target._recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field '_recycleView'", RecyclerView.class);
    // One lookup serves both the save field and its click handler.
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'saveClicked'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", Button.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        if (target.followers.size() > 0) {
          PageFollowerSelection.BuddyAdapter adapter = (PageFollowerSelection.BuddyAdapter) target.adapter;
          ArrayList<User> selectedBuddies = new ArrayList<>();
          for (User user : adapter.buddies) {
            if (user.isSelected()) {
              selectedBuddies.add(user);
            }
          }
          if (selectedBuddies.size() > 0) {
            Intent intent = new Intent();
            intent.putExtra("selectedBuddies", new ArrayList<User>(selectedBuddies));
            // The caller reads the chosen users from this result code and extra key.
            target.setResult(7788, intent);
            target.finish();
          }
        }
      }
    });
    target._errorLayout = Utils.findRequiredViewAsType(source, R.id.errorLayout, "field '_errorLayout'", RelativeLayout.class);
    target._message = Utils.findRequiredViewAsType(source, R.id.message, "field '_message'", TextView.class);
    view = Utils.findRequiredView(source, R.id.backArrow, "method 'backPressed'");
    backArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.finish();
      }
    });
  }

  /**
   * A second call throws. Nulling the fields and listeners drops the binding's references to the
   * activity's views.
   */
  @Override
  public void unbind() {
    PageFollowerSelection target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editSearchBuddy = null;
    target.search = null;
    target.clear = null;
    target.selectedText = null;
    target.searchCount = null;
    target._swipeRefreshLayout = null;
    target._recycleView = null;
    target.save = null;
    target._errorLayout = null;
    target._message = null;

    saveView.setOnClickListener(null);
    saveView = null;
    backArrowView.setOnClickListener(null);
    backArrowView = null;
  }
}
