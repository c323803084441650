/*
 * Connects DashboardActivity's view fields and click handlers to a layout, and undoes that again.
 * The constructor looks up each required view under source and casts it into a field of target.
 * Clickable views get a debounced listener that calls a no-argument method on target. unbind nulls
 * those fields and detaches each listener through the views kept in this object, so build it only
 * after the layout exists and call unbind once.
 */
package com.caltazo.ssp;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andremion.counterfab.CounterFab;
import com.google.android.material.tabs.TabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class DashboardActivity_ViewBinding implements Unbinder {
  /**
   * target stays non-null from construction until unbind, which uses the null value to reject a
   * second call.
   */
  public DashboardActivity target;

  /**
   * editView through tabBroadcastView keep the clicked views only so unbind can remove their
   * listeners; the five tab views have no field on target, so these are their only references.
   */
  public View editView;

  public View cardNameView;

  public View tabBuddiesView;

  public View tabLiveScoreView;

  public View tabScheduleView;

  public View tabChatView;

  public View tabBroadcastView;

  /**
   * source is the root searched for every id; a missing view or a view of the wrong class makes
   * Utils throw IllegalStateException naming the field or method, and the fields set before it
   * stay set.
   */
  public DashboardActivity_ViewBinding(final DashboardActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.edit, "field 'edit' and method 'editProfile'");
    target.edit = Utils.castView(view, R.id.edit, "field 'edit'", RelativeLayout.class);
    editView = view;
    // The anonymous listener captures target, so the view keeps the activity reachable until
    // unbind clears it; debouncing drops a tap arriving before clicks are re-enabled, so a quick
    // double tap runs editProfile once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editProfile();
      }
    });
    target._drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field '_drawer'", DrawerLayout.class);
    target._userPic = Utils.findRequiredViewAsType(source, R.id.user_image, "field '_userPic'", CircleImageView.class);
    target._menuRecyclerView = Utils.findRequiredViewAsType(source, R.id.menu_rv, "field '_menuRecyclerView'", RecyclerView.class);
    target._toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field '_toolbar'", Toolbar.class);
    target._login = Utils.findRequiredViewAsType(source, R.id.dashboard_login, "field '_login'", TextView.class);
    target._email = Utils.findRequiredViewAsType(source, R.id.card_email, "field '_email'", TextView.class);
    // card_name is both a field (_name) and the click target for openMyProfile, so it goes through
    // findRequiredView plus castView rather than findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.card_name, "field '_name' and method 'openMyProfile'");
    target._name = Utils.castView(view, R.id.card_name, "field '_name'", TextView.class);
    cardNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openMyProfile();
      }
    });
    target.dashboardTabsLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'dashboardTabsLayout'", TabLayout.class);
    target.dashboardViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'dashboardViewPager'", ViewPager.class);
    target._notificationFab = Utils.findRequiredViewAsType(source, R.id.fab_notification, "field '_notificationFab'", CounterFab.class);
    // The tab views are looked up only for their click handlers; their descriptions name a method
    // and no field.
    view = Utils.findRequiredView(source, R.id.tab_buddies, "method 'buddyTabClick'");
    tabBuddiesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buddyTabClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_live_score, "method 'liveScoreTabClick'");
    tabLiveScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.liveScoreTabClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_schedule, "method 'scheduleTabClick'");
    tabScheduleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scheduleTabClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_chat, "method 'chatTabClick'");
    tabChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chatTabClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_broadcast, "method 'broadcastTabClick'");
    tabBroadcastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.broadcastTabClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DashboardActivity target = this.target;
    // A second unbind throws instead of passing silently, because the first one left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit = null;
    target._drawer = null;
    target._userPic = null;
    target._menuRecyclerView = null;
    target._toolbar = null;
    target._login = null;
    target._email = null;
    target._name = null;
    target.dashboardTabsLayout = null;
    target.dashboardViewPager = null;
    target._notificationFab = null;

    // Listeners are detached through this object's own view fields, since the matching target
    // fields were nulled just above and the tab views never had one.
    editView.setOnClickListener(null);
    editView = null;
    cardNameView.setOnClickListener(null);
    cardNameView = null;
    tabBuddiesView.setOnClickListener(null);
    tabBuddiesView = null;
    tabLiveScoreView.setOnClickListener(null);
    tabLiveScoreView = null;
    tabScheduleView.setOnClickListener(null);
    tabScheduleView = null;
    tabChatView.setOnClickListener(null);
    tabChatView = null;
    tabBroadcastView.setOnClickListener(null);
    tabBroadcastView = null;
  }
}
