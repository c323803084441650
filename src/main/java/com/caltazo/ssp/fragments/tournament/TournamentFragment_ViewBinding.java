/*
 * Connects the tournament list screen's views to its fragment and sets up click handling for its
 * three buttons. The constructor finds each required view in the inflated layout, stores it on the
 * target fragment's fields and keeps the clickable ones in its own fields. The filter button opens
 * a popup menu whose item clicks go back to the fragment's onFilterMenuItem. The two create
 * buttons start other activities through the fragment. The handlers read the fragment's context
 * and currentUser when a click arrives, not at binding, so the fragment must have them set by
 * then.
 */
package com.caltazo.ssp.fragments.tournament;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.appcompat.widget.PopupMenu;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltazo.ssp.CreateTournamentActivity;
import com.caltazo.ssp.DCreateDemoTournamentActivity;
import com.caltazo.ssp.ProfileStepByStepActivity;
import com.caltazo.ssp.R;

import app.ui.util.UiHelper;
import app.util.AppUtils;

public class TournamentFragment_ViewBinding implements Unbinder {
  /**
   * References to the views that this constructor attaches click listeners to.
   */
  public View filterView;
  public View createTournamentView;
  public View createDemoTournamentView;

  public TournamentFragment_ViewBinding(TournamentFragment target, View source) {
    View view;
    // findRequiredView throws if the layout lacks this id, and the message names the field and
    // method, so a renamed id fails at binding rather than on first use.
    view = Utils.findRequiredView(source, R.id.filter, "field 'filter' and method 'showFilterPopup'");
    target.filter = Utils.castView(view, R.id.filter, "field 'filter'", ImageView.class);
    filterView = view;
    // DebouncingOnClickListener drops clicks that follow each other too quickly, so a double tap
    // opens only one popup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // The popup is anchored to the filter image and uses the fragment's context as it is at
        // click time.
        PopupMenu popupMenu = new PopupMenu(target.context, target.filter);
        popupMenu.getMenuInflater().inflate(R.menu.menu_tournament_filter, popupMenu.getMenu());
        // The menu treats the value returned by onFilterMenuItem as its handled flag.
        popupMenu.setOnMenuItemClickListener(item -> target.onFilterMenuItem(item));
        popupMenu.show();
      }
    });
    target._swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field '_swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    target._errorRl = Utils.findRequiredViewAsType(source, R.id.errorRl, "field '_errorRl'", RelativeLayout.class);
    // This button is only clicked and is never stored on the fragment, so only the binding's field
    // refers to it.
    view = Utils.findRequiredView(source, R.id.createTournament, "method 'createTournament'");
    createTournamentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // A user with an incomplete profile goes to the step-by-step profile screen, with type
        // "tournament" in its extras, instead of the create screen.
        if (AppUtils.isProfileComplete(target.currentUser)) {
          target.startActivity(new Intent(target.context, CreateTournamentActivity.class));
        } else {
          Bundle bundle = UiHelper.createBundle("type", "tournament");
          Intent intent = new Intent(target.context, ProfileStepByStepActivity.class);
          intent.putExtras(bundle);
          target.startActivity(intent);
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.createDemoTournament, "method 'createDemoTeam'");
    createDemoTournamentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // Demo creation does not check the profile and always opens the demo screen.
        target.startActivity(new Intent(target.context, DCreateDemoTournamentActivity.class));
      }
    });
  }

  @Override
  public void unbind() {
  }
}
