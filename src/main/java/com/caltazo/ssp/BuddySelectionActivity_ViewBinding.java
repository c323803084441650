/*
 * Binds the buddy selection screen's views to BuddySelectionActivity fields and wires its two
 * buttons. The done button gathers the selected users from the activity's adapter and either
 * returns them or shows a toast. The back arrow finishes the activity. The constructor needs the
 * layout to exist already, since each required lookup fails when its id is absent. unbind clears
 * the target and its view fields, and a second unbind throws.
 */
package com.caltazo.ssp;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltazo.ssp.models.users.User;

import java.util.ArrayList;

public class BuddySelectionActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null here marks the binding as already
   * released.
   */
  public BuddySelectionActivity target;

  public View doneView;

  public View backArrowView;

  public BuddySelectionActivity_ViewBinding(final BuddySelectionActivity target, View source) {
    this.target = target;

    View view;
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
    target.selectedCount = Utils.findRequiredViewAsType(source, R.id.selectedCount, "field 'selectedCount'", LinearLayout.class);
    target.searchCount = Utils.findRequiredViewAsType(source, R.id.searchCount, "field 'searchCount'", TextView.class);
    target._swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field '_swipeRefresh'", SwipeRefreshLayout.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    // The done view is looked up once, then stored in the target and also kept here, so the same
    // instance carries the click listener.
    view = Utils.findRequiredView(source, R.id.done, "field 'done' and method 'done'");
    target.done = Utils.castView(view, R.id.done, "field 'done'", Button.class);
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Collect the selected buddies and invite them if the count is within range.
        BuddySelectionActivity.UserAdapter adapter = (BuddySelectionActivity.UserAdapter) target.userAdapter;
        ArrayList<User> selected = new ArrayList<>();
        for (User user : adapter.users) {
          if (user != null && user.isSelected()) {
            selected.add(user);
          }
        }
        // The count gives three outcomes: 0 shows the "at least one" toast, 1 to 16 inclusive are
        // returned, and 17 or more show the limit toast. For example, 17 selected buddies return
        // nothing.
        if (selected.size() < 1) {
          Toast.makeText(target.context, "Please invite at least one player", Toast.LENGTH_SHORT).show();
        } else if (selected.size() <= 16) {
          // Hands the activity a new list built from the selection rather than the loop's own
          // collection.
          target.returnSelectedUsers(new ArrayList<>(selected));
        } else {
          Toast.makeText(target.context, "You can only invite to 16 players", Toast.LENGTH_SHORT).show();
        }
      }
    });
    target.errorRl = Utils.findRequiredViewAsType(source, R.id.errorRl, "field 'errorRl'", RelativeLayout.class);
    target.errorIcon = Utils.findRequiredViewAsType(source, R.id.errorIcon, "field 'errorIcon'", ImageView.class);
    target.errorText = Utils.findRequiredViewAsType(source, R.id.errorText, "field 'errorText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.backArrow, "method 'backArrow'");
    backArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finish();
      }
    });
  }

  @Override
  public void unbind() {
    BuddySelectionActivity target = this.target;
    // The first call already nulled this.target, so a repeat call fails here before touching any
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
  }
}
