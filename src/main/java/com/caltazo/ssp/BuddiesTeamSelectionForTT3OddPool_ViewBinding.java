/*
 * Looks up each required view of the TT3 odd-pool selection screen in the source view and stores
 * it in the activity's fields, then attaches click handlers to the save button and the back arrow.
 * The save handler branches on the tournament mode. In "buddy" mode it reads the users of the
 * BuddySelectionAdapter and in any other mode the teams of the TeamSelectionAdapter, then gathers
 * the selected entries both as IDs and as objects and hands them to submitSelection. The
 * constructor must run after the layout is set and before the fields are used, and unbind may run
 * only once, since a second call throws.
 */
package com.caltazo.ssp;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import java.util.ArrayList;
import java.util.List;

public class BuddiesTeamSelectionForTT3OddPool_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled here; unbind sets this to null to mark the bindings as
   * cleared.
   */
  public BuddiesTeamSelectionForTT3OddPool target;

  /**
   * Kept so unbind can detach the save listener.
   */
  public View saveView;

  /**
   * Kept so unbind can detach the back-arrow listener.
   */
  public View backArrowView;

  public BuddiesTeamSelectionForTT3OddPool_ViewBinding(final BuddiesTeamSelectionForTT3OddPool target,
      View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType fails with an exception naming the field if the ID is missing
    // from the layout or the view has another type.
    target._titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field '_titleTextView'", TextView.class);
    target.editSearchBuddy = Utils.findRequiredViewAsType(source, R.id.editSearchBuddy, "field 'editSearchBuddy'", EditText.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", ImageView.class);
    target.clear = Utils.findRequiredViewAsType(source, R.id.clear, "field 'clear'", ImageView.class);
    target.selectedText = Utils.findRequiredViewAsType(source, R.id.selectedText, "field 'selectedText'", TextView.class);
    target.searchCount = Utils.findRequiredViewAsType(source, R.id.searchCount, "field 'searchCount'", TextView.class);
    target._inviteRecycleView = Utils.findRequiredViewAsType(source, R.id.inviteRecycleView, "field '_inviteRecycleView'", RecyclerView.class);
    target._errorLayout = Utils.findRequiredViewAsType(source, R.id.errorLayout, "field '_errorLayout'", RelativeLayout.class);
    target._message = Utils.findRequiredViewAsType(source, R.id.message, "field '_message'", TextView.class);
    // The save view is fetched once and then used three ways: cast into the Button field, stored
    // for unbind, and given the click listener below.
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'saveClicked'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", Button.class);
    saveView = view;
    // The debouncing listener drops a repeat click that arrives right after the first one, so a
    // double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // In this mode target.adapter must be a BuddySelectionAdapter, or the cast throws
        // ClassCastException.
        if (target.tournament.getTournamentMode().equals("buddy")) {
          BuddiesTeamSelectionForTT3OddPool.BuddySelectionAdapter adapter =
              (BuddiesTeamSelectionForTT3OddPool.BuddySelectionAdapter) target.adapter;
          // Contact numbers of the selected users, in adapter order; these are the IDs passed to
          // submitSelection.
          List<String> list = new ArrayList<>();
          for (User value : adapter.users) {
            if (value.isSelected())
              list.add(value.getContactNo());
          }

          // A second pass over the same adapter keeps the selected User objects, in the same order
          // as the contact numbers.
          BuddiesTeamSelectionForTT3OddPool.BuddySelectionAdapter selectionAdapter =
              (BuddiesTeamSelectionForTT3OddPool.BuddySelectionAdapter) target.adapter;
          List<User> selectedUserList = new ArrayList<>();
          for (User value : selectionAdapter.users) {
            if (value.isSelected())
              selectedUserList.add(value);
          }
          // With nothing selected both lists are empty, so a toast is shown instead of calling
          // submitSelection.
          if (selectedUserList.size()>0) {
            target.submitSelection(list, selectedUserList, null);
          } else
            Toast.makeText(target, "Please select players.", Toast.LENGTH_SHORT).show();
        } else {
          // In any mode other than "buddy", target.adapter must be a TeamSelectionAdapter.
          BuddiesTeamSelectionForTT3OddPool.TeamSelectionAdapter adapter =
              (BuddiesTeamSelectionForTT3OddPool.TeamSelectionAdapter) target.adapter;
          List<String> list = new ArrayList<>();
          for (Team value : adapter.teams) {
            if (value.isSelected())
              list.add(value.getTeamId());
          }
          BuddiesTeamSelectionForTT3OddPool.TeamSelectionAdapter teamSelectionAdapter =
              (BuddiesTeamSelectionForTT3OddPool.TeamSelectionAdapter) target.adapter;
          List<Team> selectedTeamList = new ArrayList<>();
          for (Team value : teamSelectionAdapter.teams) {
            if (value.isSelected())
              selectedTeamList.add(value);
          }
          // Tests the ID list, which is empty exactly when selectedTeamList is empty, since both
          // lists come from the same isSelected filter.
          if (!list.isEmpty()) {
            target.submitSelection(list, null, selectedTeamList);
          } else
            Toast.makeText(target, "Please select teams.", Toast.LENGTH_SHORT).show();

        }
      }
    });
    // The back arrow has no field of its own; only its listener is attached.
    view = Utils.findRequiredView(source, R.id.backArrow, "method 'backPressed'");
    backArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Closes the activity without setting a result.
        target.finish();
      }
    });
  }

  @Override
  public void unbind() {
    BuddiesTeamSelectionForTT3OddPool target = this.target;
    // Reading target into a local variable before it is nulled lets the rest of the method clear
    // the activity's fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._titleTextView = null;
    target.editSearchBuddy = null;
    target.search = null;
    target.clear = null;
    target.selectedText = null;
    target.searchCount = null;
    target._inviteRecycleView = null;
    target._errorLayout = null;
    target._message = null;
    target.save = null;

    // Detaching the listeners drops the anonymous classes that hold the activity.
    saveView.setOnClickListener(null);
    saveView = null;
    backArrowView.setOnClickListener(null);
    backArrowView = null;
  }
}
