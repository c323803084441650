/*
 * Binds ChallengesFragment's filter icon, list, refresh layout and error views from the inflated
 * layout, and wires three click handlers. The filter icon opens a popup menu whose choices go to
 * onFilterItemClick(). "Create challenge" opens the creator for a complete profile and the
 * step-by-step profile screen otherwise, while the demo button opens its creator directly. The
 * kept view fields serve only unbind(), which detaches each handler.
 */
package com.caltazo.ssp.fragments.dashboard.challenges;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltazo.ssp.CreateChallengeActivity;
import com.caltazo.ssp.DCreateChallengeActivity;
import com.caltazo.ssp.ProfileStepByStepActivity;
import com.caltazo.ssp.R;
import app.util.AppUtils;

public class ChallengesFragment_ViewBinding implements Unbinder {
  public View filterView;

  public View createChallengeView;

  public View createDemoChallengeView;

  public ChallengesFragment_ViewBinding(final ChallengesFragment target, View source) {
    View view;
    // The filter icon is both a fragment field and a click target.
    view = Utils.findRequiredView(source, R.id.filter, "field 'filter' and method 'showFilterPopup'");
    target.filter = Utils.castView(view, R.id.filter, "field 'filter'", ImageView.class);
    filterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The popup is anchored to the filter icon and built anew on each tap from the challenge
        // filter menu.
        PopupMenu popupMenu = new PopupMenu(target.context, target.filter);
        popupMenu.getMenuInflater().inflate(R.menu.menu_challenge_filter, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(item -> target.onFilterItemClick(item));
        popupMenu.show();
      }
    });
    // These lookups run after the filter listener is attached; that order is harmless, since the
    // listener reads fields only when tapped.
    target._swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field '_swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target._errorRl = Utils.findRequiredViewAsType(source, R.id.errorRl, "field '_errorRl'", RelativeLayout.class);
    target._errorIcon = Utils.findRequiredViewAsType(source, R.id.errorIcon, "field '_errorIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.createChallenge, "method 'createChallenge'");
    createChallengeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The same profile check the fragment uses before fetching decides whether creation opens
        // directly.
        if (AppUtils.isProfileComplete(target.currentUser)) {
          target.startActivity(new Intent(target.context, CreateChallengeActivity.class));
        } else {
          // An incomplete profile is completed first, then continues to challenge creation
          Bundle bundle = new Bundle();
          // The "type" extra set to "challenge" is passed along with the profile screen.
          bundle.putString("type", "challenge");
          Intent intent = new Intent(target.context, ProfileStepByStepActivity.class);
          intent.putExtras(bundle);
          target.startActivity(intent);
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.createDemoChallenge, "method 'createDemoChallenge'");
    createDemoChallengeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The demo creator opens with no profile check.
        target.startActivity(new Intent(target.context, DCreateChallengeActivity.class));
      }
    });
  }

  @Override
  public void unbind() {
    // Each listener is removed before its reference is cleared, leaving all three fields null.
    filterView.setOnClickListener(null);
    filterView = null;
    createChallengeView.setOnClickListener(null);
    createChallengeView = null;
    createDemoChallengeView.setOnClickListener(null);
    createDemoChallengeView = null;
  }
}
