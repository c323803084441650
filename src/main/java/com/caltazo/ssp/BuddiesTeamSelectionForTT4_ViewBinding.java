/*
 * Looks up each required view of the TT4 selection screen, stores it in the activity's fields, and
 * attaches click handlers to the save button and the back arrow. The save handler reads
 * adapter.matches from the MatchesAdapter and collects the playerId of every selected match in
 * list order. It passes a non-empty list to returnSelection, which enforces the min and max range;
 * an empty list shows a toast worded by tournament mode. The constructor must run after the layout
 * is set, and unbind may run only once.
 */
package com.caltazo.ssp;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltazo.ssp.models.tournaments.matches.tt4.Matches;

import java.util.ArrayList;
import java.util.List;

public class BuddiesTeamSelectionForTT4_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind throw.
   */
  public BuddiesTeamSelectionForTT4 target;

  /**
   * Kept so unbind can remove the save listener.
   */
  public View saveView;

  public View backArrowView;

  /**
   * Each required lookup throws, naming the field, if the ID is missing or the view has a
   * different type.
   */
  public BuddiesTeamSelectionForTT4_ViewBinding(final BuddiesTeamSelectionForTT4 target,
      View source) {
    this.target = target;

    View view;
    target._titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field '_titleTextView'", TextView.class);
    target.editSearchBuddy = Utils.findRequiredViewAsType(source, R.id.editSearchBuddy, "field 'editSearchBuddy'", EditText.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", ImageView.class);
    target.clear = Utils.findRequiredViewAsType(source, R.id.clear, "field 'clear'", ImageView.class);
    target.selectedText = Utils.findRequiredViewAsType(source, R.id.selectedText, "field 'selectedText'", TextView.class);
    target.searchCount = Utils.findRequiredViewAsType(source, R.id.searchCount, "field 'searchCount'", TextView.class);
    target._inviteRecycleView = Utils.findRequiredViewAsType(source, R.id.inviteRecycleView, "field '_inviteRecycleView'", RecyclerView.class);
    target._errorLayout = Utils.findRequiredViewAsType(source, R.id.errorLayout, "field '_errorLayout'", LinearLayout.class);
    target._message = Utils.findRequiredViewAsType(source, R.id.message, "field '_message'", TextView.class);
    view = Utils.findRequiredView(source, R.id.save, "field '_save' and method 'saveClicked'");
    target._save = Utils.castView(view, R.id.save, "field '_save'", Button.class);
    saveView = view;
    // The debouncing listener drops an immediate repeat click, so one tap cannot return the
    // selection twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target.adapter must already be a MatchesAdapter, which populateList always installs in
        // onCreate.
        BuddiesTeamSelectionForTT4.MatchesAdapter adapter = (BuddiesTeamSelectionForTT4.MatchesAdapter) target.adapter;
        List<String> list = new ArrayList<>();
        for (Matches value : adapter.matches) {
          if (value.isSelected())
            list.add(value.getPlayerId());
        }
        // An empty selection never reaches returnSelection; the toast says players in "buddy" mode
        // and teams otherwise.
        if (!list.isEmpty()) {
          target.returnSelection(list);
        } else
          Toast.makeText(target,
              ((target.tournament.getTournamentMode().equals("buddy")) ? "Please select players." : "Please select teams."),
              Toast.LENGTH_SHORT).show();
      }
    });
    view = Utils.findRequiredView(source, R.id.backArrow, "method 'backPressed'");
    backArrowView = view;
    // The back arrow only closes the activity, so no result is set.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finish();
      }
    });
  }

  @Override
  public void unbind() {
    // The activity is kept in a local variable before the field is cleared so its view fields can
    // still be nulled.
    BuddiesTeamSelectionForTT4 target = this.target;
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
    target._save = null;

    // Removing the listeners releases the anonymous classes that reference the activity.
    saveView.setOnClickListener(null);
    saveView = null;
    backArrowView.setOnClickListener(null);
    backArrowView = null;
  }
}
