/*
 * Connects a GlobalSearchActivity to its inflated view tree. The constructor looks up each
 * required child by id and stores it in the activity's fields. It also attaches debounced click
 * listeners that call the activity's handler methods, and loads colors and drawables from the
 * source view's context into the activity. unbind undoes the view wiring and can run only once,
 * after construction; a second call throws IllegalStateException.
 */
package com.caltazo.ssp;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GlobalSearchActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so a null value marks that the bindings are
   * already released.
   */
  public GlobalSearchActivity target;

  /**
   * Each clickable view is kept here as well as on the activity, so unbind can detach its listener
   * after the activity's fields are nulled.
   */
  public View viewBuddiesRl;

  public View viewTeamRl;

  public View viewTournamentRl;

  public View viewBroadcastRl;

  public View viewSearchIcon;

  public View viewBackArrow;

  public GlobalSearchActivity_ViewBinding(final GlobalSearchActivity target, View source) {
    this.target = target;

    View view;
    // If the id is absent from the layout, the lookup fails, and the description string names the
    // field and handler that needed it.
    view = Utils.findRequiredView(source, R.id.buddiesRl, "field 'buddiesRl' and method 'buddiesRl'");
    target.buddiesRl = Utils.castView(view, R.id.buddiesRl, "field 'buddiesRl'", RelativeLayout.class);
    viewBuddiesRl = view;
    // A DebouncingOnClickListener collapses rapid repeated clicks, so buddiesRl() runs once per
    // burst of taps rather than once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buddiesRl();
      }
    });
    // Label views are bound as plain fields with no listener, so unbind has nothing to detach for
    // them.
    target.buddiesLabel = Utils.findRequiredViewAsType(source, R.id.buddiesLabel, "field 'buddiesLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.teamRl, "field 'teamRl' and method 'teamRl'");
    target.teamRl = Utils.castView(view, R.id.teamRl, "field 'teamRl'", RelativeLayout.class);
    viewTeamRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.teamRl();
      }
    });
    target.teamLabel = Utils.findRequiredViewAsType(source, R.id.teamLabel, "field 'teamLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tournamentRl, "field 'tournamentRl' and method 'tournamentRl'");
    target.tournamentRl = Utils.castView(view, R.id.tournamentRl, "field 'tournamentRl'", RelativeLayout.class);
    viewTournamentRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tournamentRl();
      }
    });
    target.tournamentLabel = Utils.findRequiredViewAsType(source, R.id.tournamentLabel, "field 'tournamentLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.broadcastRl, "field 'broadcastRl' and method 'broadcastRl'");
    target.broadcastRl = Utils.castView(view, R.id.broadcastRl, "field 'broadcastRl'", RelativeLayout.class);
    viewBroadcastRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.broadcastRl();
      }
    });
    target.broadcastLabel = Utils.findRequiredViewAsType(source, R.id.broadcastLabel, "field 'broadcastLabel'", TextView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search_title, "field 'search'", EditText.class);
    target._errorRl = Utils.findRequiredViewAsType(source, R.id.errorRl, "field '_errorRl'", RelativeLayout.class);
    target._errorIcon = Utils.findRequiredViewAsType(source, R.id.errorIcon, "field '_errorIcon'", ImageView.class);
    target._errorText = Utils.findRequiredViewAsType(source, R.id.errorText, "field '_errorText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.searchIcon, "field 'searchIcon' and method 'searchIcon'");
    target.searchIcon = Utils.castView(view, R.id.searchIcon, "field 'searchIcon'", ImageView.class);
    viewSearchIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.searchIcon();
      }
    });
    // The back arrow is bound only for its click handler, so it is not cast and not stored on the
    // activity; viewBackArrow is the only reference unbind can use to detach it.
    view = Utils.findRequiredView(source, R.id.backArrow, "method 'backArrow'");
    viewBackArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backArrow();
      }
    });
    // Resources are read through the source view's context, so colors resolve to plain ints and
    // each drawable is created once and stored on the activity.
    Context context = source.getContext();
    target.white = ContextCompat.getColor(context, R.color.white);
    target.black = ContextCompat.getColor(context, R.color.black);
    target.solidGreen = context.getDrawable(R.drawable.rounded_rectangle_green);
    target.transGreen = context.getDrawable(R.drawable.rounded_rectangle_transparent_with_green_border);
    target.defaultBuddy = context.getDrawable(R.drawable.ic_message_24dp);
    target.defaultBroadcast = context.getDrawable(R.drawable.ic_broadcast_search_24dp);
    target.defaultTeam = context.getDrawable(R.drawable.ic_team_search_24dp);
    target.defaultTournament = context.getDrawable(R.drawable.ic_tournament_search_24dp);
    target.noSearch = context.getDrawable(R.drawable.ic_search_error);
    target.ic_search_grey = context.getDrawable(R.drawable.ic_search_grey);
    target.ic_clear_grey_24dp = context.getDrawable(R.drawable.ic_clear_grey_24dp);
  }

  @Override
  public void unbind() {
    GlobalSearchActivity target = this.target;
    // Guards against a second unbind; the target is nulled next, so any later call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // Only view references are cleared; the color ints and drawables set in the constructor remain
    // on the activity.
    target.buddiesRl = null;
    target.buddiesLabel = null;
    target.teamRl = null;
    target.teamLabel = null;
    target.tournamentRl = null;
    target.tournamentLabel = null;
    target.broadcastRl = null;
    target.broadcastLabel = null;
    target.recycleView = null;
    target.search = null;
    target._errorRl = null;
    target._errorIcon = null;
    target._errorText = null;
    target.searchIcon = null;
    // Removing each listener drops the anonymous classes' hold on the activity, since each one
    // captured target.
    viewBuddiesRl.setOnClickListener(null);
    viewBuddiesRl = null;
    viewTeamRl.setOnClickListener(null);
    viewTeamRl = null;
    viewTournamentRl.setOnClickListener(null);
    viewTournamentRl = null;
    viewBroadcastRl.setOnClickListener(null);
    viewBroadcastRl = null;
    viewSearchIcon.setOnClickListener(null);
    viewSearchIcon = null;
    viewBackArrow.setOnClickListener(null);
    viewBackArrow = null;
  }
}
