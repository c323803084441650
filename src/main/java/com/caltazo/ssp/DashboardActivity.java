/*
 * Runs the main dashboard screen: a five-page tabbed pager, a side drawer menu, a row of shortcut
 * buttons and a notification button. onCreate binds the views, builds the drawer toggle and menu
 * list, fills the pager with five fragments, gives each tab a custom icon-and-label view, opens
 * the page named by the "tabIndex" extra, and may start a background contact fetch or show an
 * update prompt. Selecting a tab first resets all five tab views to their unselected look, then
 * selectTab highlights the chosen one. onResume fills the drawer header from currentUser. Most
 * actions go ahead only when AppUtils.isProfileComplete passes and otherwise route through
 * openProfileStep.
 */
package com.caltazo.ssp;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.andremion.counterfab.CounterFab;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.caltazo.ssp.fragments.dashboard.challenges.ChallengesFragment;
import com.caltazo.ssp.fragments.dashboard.home.HomeFragment;
import com.caltazo.ssp.fragments.dashboard.home.NewFeedsFragment;
import com.caltazo.ssp.fragments.dashboard.team.TeamsFragment;
import com.caltazo.ssp.fragments.tournament.TournamentFragment;
import com.caltazo.ssp.models.configs.Configurations;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import app.callbacks.DashboardNotificationCallback;
import app.base.BaseActivity;
import app.api.client.ApiClient;
import app.network.callbacks.ApiService;
import app.network.callbacks.ResponseForwarder;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.storage.PreferenceStore;
import app.util.AppUtils;
import app.permissions.Permissions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * The fields currentUser, preferenceStore and context are inherited from BaseActivity; every
 * method here reads them and none of them assigns them.
 */
public class DashboardActivity extends BaseActivity {

    @BindView(R.id.edit)
    public RelativeLayout edit;
    @BindView(R.id.drawer_layout)
    public DrawerLayout _drawer;
    @BindView(R.id.user_image)
    public CircleImageView _userPic;
    @BindView(R.id.menu_rv)
    public RecyclerView _menuRecyclerView;
    @BindView(R.id.toolbar)
    public Toolbar _toolbar;
    @BindView(R.id.dashboard_login)
    public TextView _login;
    @BindView(R.id.card_email)
    public TextView _email;
    @BindView(R.id.card_name)
    public TextView _name;

    /**
     * Drawable ids indexed in parallel with the strings of R.array.menuArray, so entry i gives the
     * icon for menu row i; it is obtained in onCreate and handed to MenuAdapter.
     */
    public TypedArray menuImages;

    /**
     * Starting page, 0 by default, replaced by the "tabIndex" intent extra; onCreate passes the
     * same value to selectTab and setCurrentItem so the highlighted tab and the visible page
     * agree.
     */
    public int tabIndex = 0;
    /**
     * If this holds 1 when onResume runs, the contact details are fetched again; onResume then
     * sets it back to 0, so one set value causes at most one refetch.
     */
    public int reloadOnResume = 0;
    /**
     * Read from preferenceStore under "configurations" and may be null, so the update check in
     * onCreate tests it before use.
     */
    public com.caltazo.ssp.models.configs.Configurations configurations;
    /**
     * Loaded in onCreate before the first selectTab call, which starts this animation on the
     * NewFeed tab.
     */
    public Animation blinkAnimation;

    @OnClick(R.id.tab_buddies)
    public void buddyTabClick(){
        if (AppUtils.isProfileComplete(currentUser)) {
            startActivity(new Intent(this, BuddiesActivity.class));
        } else {
            openProfileStep("buddy");
        }
    }

    @OnClick(R.id.tab_live_score)
    public void liveScoreTabClick(){
        if (currentUser == null) {
            openGetStarted(this);
            return;
        }
        String contactNo = currentUser.getContactNo();
        // PageOptionActivity opens only when statusDetails.code is 200, statusDetails.value equals
        // "success" ignoring case, and "data" is true; a failed call, a missing statusDetails or
        // any other value falls through to the get-started screen.
        ResponseListener listener = new ResponseListener() {
            @Override
            public void onFailure(Throwable error) {
                openGetStarted(DashboardActivity.this);
            }

            @Override
            public void onSuccess(JsonObject result) {
                if (result.has("statusDetails")) {
                    JsonObject statusDetails = result.getAsJsonObject("statusDetails");
                    int code = statusDetails.get("code").getAsInt();
                    String status = statusDetails.get("value").getAsString();

                    if (code == 200 && status.equalsIgnoreCase("success") &&
                            result.get("data").getAsBoolean()) {
                        startActivity(new Intent(DashboardActivity.this, PageOptionActivity.class));
                        return;
                    }
                }

                openGetStarted(DashboardActivity.this);
            }
        };
        ApiService client = ApiClient.create(ApiService.class);
        // Builds the request body in two layers: the inner object holds contactNo, and the outer
        // object wraps it under "data", giving {"data":{"contactNo":"<number>"}}.
        JsonObject jsonObject = new JsonObject();
        {
            jsonObject.addProperty("contactNo", contactNo);
        }
        JsonObject data = jsonObject;

        // jsonObject is reassigned to a new outer object here; data still refers to the inner one,
        // so the nesting stays as above.
        jsonObject = new JsonObject();
        jsonObject.add("data", data);

        // The call is queued asynchronously and ResponseForwarder hands the outcome to the
        // listener, so navigation happens after this method has already returned.
        client.pageExists(jsonObject).enqueue(new ResponseForwarder(listener));
    }

    /**
     * Static and taking the activity explicitly, so the anonymous listener above can call it with
     * DashboardActivity.this.
     */
    public static void openGetStarted(DashboardActivity activity) {
        Intent intent = new Intent(activity, GetStartedPageActivity.class);
        activity.startActivity(intent);
    }

    @OnClick(R.id.tab_schedule)
    public void scheduleTabClick(){
        if (AppUtils.isProfileComplete(currentUser)) {
            startActivity(new Intent(this, MySchedulesActivity.class));
        } else {
            openProfileStep("schedule");
        }
    }

    @OnClick(R.id.tab_chat)
    public void chatTabClick(){
        if (AppUtils.isProfileComplete(currentUser)) {
            startActivity(new Intent(this, ChatActivity.class));
        } else {
            openProfileStep("chat");
        }
    }

    @OnClick(R.id.tab_broadcast)
    public void broadcastTabClick(){
        startActivity(new Intent(this, BroadcastActivity.class));
    }

    @BindView(R.id.tabLayout)
    public TabLayout dashboardTabsLayout;
    @BindView(R.id.viewPager)
    public ViewPager dashboardViewPager;
    /**
     * Shown on page 0 only, as switched by dashboardPageChangeListener.
     */
    @BindView(R.id.fab_notification)
    public CounterFab _notificationFab;

    /**
     * Only onTabSelected does work. It needs custom views on tabs 0 to 4, which onCreate sets
     * before adding this listener, or getCustomView would return null.
     */
    TabLayout.OnTabSelectedListener dashboardTabListeners = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            //Home tab
            View v = dashboardTabsLayout.getTabAt(0).getCustomView();
            ImageView icon = (ImageView) v.findViewById(R.id.img);
            TextView tabName = (TextView) v.findViewById(R.id.tab);
            tabName.setTextColor(getResources().getColor(R.color.white));
            tabName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            icon.setBackgroundResource(R.drawable.ic_home_unselected);

            //News Feed tab
            v = dashboardTabsLayout.getTabAt(1).getCustomView();
            icon = (ImageView) v.findViewById(R.id.img);
            tabName = (TextView) v.findViewById(R.id.tab);
            tabName.setTextColor(getResources().getColor(R.color.white));
            tabName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            icon.setBackgroundResource(R.drawable.ic_newfeed_unselected);

            //Team tab
            v = dashboardTabsLayout.getTabAt(2).getCustomView();
            icon = (ImageView) v.findViewById(R.id.img);
            tabName = (TextView) v.findViewById(R.id.tab);
            tabName.setTextColor(getResources().getColor(R.color.white));
            tabName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            icon.setBackgroundResource(R.drawable.ic_team_unselected);

            //Challenge tab
            v = dashboardTabsLayout.getTabAt(3).getCustomView();
            icon = (ImageView) v.findViewById(R.id.img);
            tabName = (TextView) v.findViewById(R.id.tab);
            tabName.setTextColor(getResources().getColor(R.color.white));
            tabName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            icon.setBackgroundResource(R.drawable.ic_challenge_unselected);

            //Tournament tab
            v = dashboardTabsLayout.getTabAt(4).getCustomView();
            icon = (ImageView) v.findViewById(R.id.img);
            tabName = (TextView) v.findViewById(R.id.tab);
            tabName.setTextColor(getResources().getColor(R.color.white));
            tabName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            icon.setBackgroundResource(R.drawable.ic_tournament_unselected);

            //SYNC other values
            selectTab(tab.getPosition());
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            // Unused
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            // Unused
        }
    };
    /**
     * Ties the notification button to the page: it is shown on page 0 (Home) and hidden on every
     * other page.
     */
    ViewPager.OnPageChangeListener dashboardPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Unused
        }

        @Override
        public void onPageSelected(int pos) {
            if (pos == 0) {
                _notificationFab.show();
            } else {
                _notificationFab.hide();
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Unused
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_dashboard);
        // Must come after setContentView, because binding looks the views up in the inflated
        // layout; every bound field and @OnClick method depends on it.
        ButterKnife.bind(this);

        configurations = (com.caltazo.ssp.models.configs.Configurations) preferenceStore.get("configurations");
        blinkAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);

        _notificationFab.show();

        //Set Tab Number If Exist
        Bundle extras = getIntent().getExtras();
        // containsKey keeps the default of 0 when the extra is absent.
        if (extras != null && extras.containsKey("tabIndex")) {
            tabIndex = extras.getInt("tabIndex", 0);
        }

        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, _drawer, _toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // With the toggle's own indicator disabled the hamburger drawable is shown instead, and
        // the toggle no longer opens the drawer itself, so the listener set below opens it from
        // the start edge.
        drawerToggle.setDrawerIndicatorEnabled(false);
        drawerToggle.setHomeAsUpIndicator(R.drawable.ic_hamburg);
        _drawer.addDrawerListener(drawerToggle);

        drawerToggle.syncState();

        drawerToggle.setToolbarNavigationClickListener((View v) -> _drawer.openDrawer(Gravity.START));

        // Row order matters: MenuAdapter maps click positions 0 to 9 to fixed actions, so this
        // array's order has to match that mapping.
        LinkedList<String> menuitems = new LinkedList<String>(Arrays.asList(getResources().getStringArray(R.array.menuArray)));
        menuImages = getResources().obtainTypedArray(R.array.menuImage);


        _menuRecyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        _menuRecyclerView.setLayoutManager(mLayoutManager);
        MenuAdapter mAdapter = new MenuAdapter(menuitems, menuImages);
        _menuRecyclerView.setAdapter(mAdapter);

        //HERE Adding fragments
        TabsPagerAdapter dashboardPagerAdapter = new TabsPagerAdapter(getSupportFragmentManager());
        dashboardPagerAdapter.addFragment(new HomeFragment(), "Home");
        dashboardPagerAdapter.addFragment(new NewFeedsFragment(), "FewFeed");
        dashboardPagerAdapter.addFragment(new TeamsFragment(), "Team");
        dashboardPagerAdapter.addFragment(new ChallengesFragment(), "Challenge");
        dashboardPagerAdapter.addFragment(new TournamentFragment(), "Tournament");
        dashboardViewPager.setAdapter(dashboardPagerAdapter);

        // Creates one tab per adapter page, so getTabAt(0) to getTabAt(4) exist only after this
        // call; the labels come from the custom views below because getPageTitle returns null.
        dashboardTabsLayout.setupWithViewPager(dashboardViewPager);

        // Each tab gets its own inflated tab_item with a label, an unselected icon, white text at
        // 10sp and a dot view that selectTab uses; the same block repeats for tabs 1 to 4.
        View tabView = LayoutInflater.from(this).inflate(R.layout.tab_item, null);
        ImageView tabIcon = tabView.findViewById(R.id.img);
        TextView tabName = tabView.findViewById(R.id.tab);
        tabName.setText("Home");
        tabIcon.setBackgroundResource(R.drawable.ic_home_unselected);
        tabName.setTextColor(getResources().getColor(R.color.white));
        tabName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        TabLayout.Tab tab = dashboardTabsLayout.getTabAt(0);
        tab.setCustomView(tabView);

        tabView = LayoutInflater.from(this).inflate(R.layout.tab_item, null);
        tabIcon = tabView.findViewById(R.id.img);
        tabName = tabView.findViewById(R.id.tab);
        tabName.setText("NewFeed");
        tabIcon.setBackgroundResource(R.drawable.ic_newfeed_unselected);
        tabName.setTextColor(getResources().getColor(R.color.white));
        tabName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        tab = dashboardTabsLayout.getTabAt(1);
        tab.setCustomView(tabView);


        tabView = LayoutInflater.from(this).inflate(R.layout.tab_item, null);
        tabIcon = tabView.findViewById(R.id.img);
        tabName = tabView.findViewById(R.id.tab);
        tabName.setText("Teams");
        tabIcon.setBackgroundResource(R.drawable.ic_team_unselected);
        tabName.setTextColor(getResources().getColor(R.color.white));
        tabName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        tab = dashboardTabsLayout.getTabAt(2);
        tab.setCustomView(tabView);

        tabView = LayoutInflater.from(this).inflate(R.layout.tab_item, null);
        tabIcon = tabView.findViewById(R.id.img);
        tabName = tabView.findViewById(R.id.tab);
        tabName.setText("Challenge");
        tabIcon.setBackgroundResource(R.drawable.ic_challenge_unselected);
        tabName.setTextColor(getResources().getColor(R.color.white));
        tabName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        tab = dashboardTabsLayout.getTabAt(3);
        tab.setCustomView(tabView);

        tabView = LayoutInflater.from(this).inflate(R.layout.tab_item, null);
        tabIcon = tabView.findViewById(R.id.img);
        tabName = tabView.findViewById(R.id.tab);
        tabName.setText("Tournament");
        tabIcon.setBackgroundResource(R.drawable.ic_tournament_unselected);
        tabName.setTextColor(getResources().getColor(R.color.white));
        tabName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        tab = dashboardTabsLayout.getTabAt(4);
        tab.setCustomView(tabView);

        // Both calls come before the listeners are added below, so this first selection is styled
        // directly and the page listener does not see it.
        selectTab(tabIndex);
        dashboardViewPager.setCurrentItem(tabIndex);

        dashboardTabsLayout.addOnTabSelectedListener(dashboardTabListeners);
        dashboardViewPager.addOnPageChangeListener(dashboardPageChangeListener);

        //Check Permissions
        Permissions.requestPermissions(DashboardActivity.this, Permissions.permissions);

        // The contact details are fetched only for a complete profile, on a background thread,
        // with the result handled by a DashboardNotificationCallback bound to this activity.
        if (AppUtils.isProfileComplete(currentUser)) {
            if(AppUtils.isProfileComplete(currentUser)){
                AsyncTask.execute(()->{
                    SportsApiCalls.fetchContactDetails(currentUser.getContactNo(), new DashboardNotificationCallback(this));
                });
            }
        }

        // Shows the update prompt when the stored invite configuration carries an app version code
        // above this fixed threshold; it assumes getInvite() is non-null whenever configurations
        // is.
        if (configurations != null && configurations.getInvite().getAppVersionCode() > 202104063) {
            MaterialDialog dialog = new MaterialDialog.Builder(this)
                    .title("Matchpoint Update")
                    .content("Matchpoint new version is available on play store. Update app for new features.")
                    .positiveText("Update")
                    .negativeText("Not Now")
                    .cancelable(false)
                    .canceledOnTouchOutside(false)
                    .onPositive((MaterialDialog dlg, DialogAction which) -> {
                        dlg.dismiss();

                        // Tries the store app's market: link first; if no app can handle it,
                        // ActivityNotFoundException is caught and the same package id is opened as
                        // a web page.
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                            startActivity(intent);
                        } catch (ActivityNotFoundException anfe) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(new StringBuilder("https://play.google.com/store/apps/details?id=").append(getPackageName()).toString()));
                            startActivity(intent);
                        }
                    })
                    .onNegative((MaterialDialog dlg, DialogAction which) -> {
                        dlg.dismiss();
                    })
                    .build();
            dialog.show();
        }
    }

    /**
     * Always starts the NewFeed tab blinking with its dot visible, then highlights the chosen tab
     * with the tab_selected colour and its selected icon. Index 1 also stops the blink and hides
     * the dot. Example: selectTab(3) leaves tab 1 blinking and turns tab 3 highlighted;
     * selectTab(1) turns tab 1 highlighted and still. An index outside 0 to 4 changes only the
     * blink and the dot.
     */
    public final void selectTab(int tabIndex) {
        View tabView = dashboardTabsLayout.getTabAt(1).getCustomView();
        ImageView dotView = tabView.findViewById(R.id.dot);
        tabView.startAnimation(blinkAnimation);
        dotView.setVisibility(View.VISIBLE);
        if (tabIndex == 0) {
            tabView = dashboardTabsLayout.getTabAt(0).getCustomView();
            ImageView icon = (ImageView) tabView.findViewById(R.id.img);
            TextView tabName = (TextView) tabView.findViewById(R.id.tab);
            tabName.setText("Home");
            tabName.setTextColor(getResources().getColor(R.color.tab_selected));
            icon.setBackgroundResource(R.drawable.ic_home_selected);
        } else if (tabIndex == 1) {
            // tabView already holds tab 1's view from the start of the method, so no new lookup is
            // needed here.
            ImageView icon = (ImageView) tabView.findViewById(R.id.img);
            TextView tabName = (TextView) tabView.findViewById(R.id.tab);
            tabName.setText("NewFeed");
            tabName.setTextColor(getResources().getColor(R.color.tab_selected));
            icon.setBackgroundResource(R.drawable.ic_newfeed_selected);
            tabView.clearAnimation();
            dotView.setVisibility(View.GONE);
        } else if (tabIndex == 2) {
            tabView = dashboardTabsLayout.getTabAt(2).getCustomView();
            ImageView icon = (ImageView) tabView.findViewById(R.id.img);
            TextView tabName = (TextView) tabView.findViewById(R.id.tab);
            tabName.setTextColor(getResources().getColor(R.color.tab_selected));
            icon.setBackgroundResource(R.drawable.ic_team_selected);
        } else if (tabIndex == 3) {
            tabView = dashboardTabsLayout.getTabAt(3).getCustomView();
            ImageView icon = (ImageView) tabView.findViewById(R.id.img);
            TextView tabName = (TextView) tabView.findViewById(R.id.tab);
            tabName.setTextColor(getResources().getColor(R.color.tab_selected));
            icon.setBackgroundResource(R.drawable.ic_challenge_selected);
        } else if (tabIndex == 4) {
            tabView = dashboardTabsLayout.getTabAt(4).getCustomView();
            ImageView icon = tabView.findViewById(R.id.img);
            TextView tabName = tabView.findViewById(R.id.tab);
            tabName.setTextColor(getResources().getColor(R.color.tab_selected));
            icon.setBackgroundResource(R.drawable.ic_tournament_selected);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // With a user the drawer header shows name and email; with none it shows the login link
        // and a guest greeting. An email of null leaves the previous text in place.
        if (currentUser != null) {
            _login.setVisibility(View.GONE);
            _email.setVisibility(View.VISIBLE);
            _name.setText(currentUser.getName());

            if (currentUser.getEmail() != null) {
                _email.setText(currentUser.getEmail());
            }

            if (currentUser.getProfilePic() != null && !currentUser.getProfilePic().isEmpty()) {
                // Memory and disk caching are both off, so the picture loads again on every resume
                // and a changed image at the same URL shows up; the 0.25 thumbnail shows first and
                // the image is sized to 120 by 120.
                Glide.with(context).load(currentUser.getProfilePic()).thumbnail(0.25f).override(120, 120)
                        .placeholder(R.drawable.male_profile_avator_black_24dp)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE).into(_userPic);

            } else {
                // A null gender leaves whatever image is already in _userPic; any gender other
                // than "Male", ignoring case, gets the female avatar.
                if (currentUser.getGender() != null) {
                    if (currentUser.getGender().equalsIgnoreCase("Male")) {
                        _userPic.setImageResource(R.drawable.male_profile_avator_black_24dp);
                    } else {
                        _userPic.setImageResource(R.drawable.female_profile_avator_black_24dp);
                    }
                }
            }

        } else {
            _login.setVisibility(View.VISIBLE);
            _email.setVisibility(View.GONE);
            _name.setText("Welcome Guest User");
            _email.setText("");
        }

        // Same background fetch as in onCreate, repeated only when reloadOnResume was set and the
        // profile is complete.
        if (reloadOnResume == 1) {
            if (AppUtils.isProfileComplete(currentUser)) {
                AsyncTask.execute(() -> {
                    SportsApiCalls.fetchContactDetails(currentUser.getContactNo(), new DashboardNotificationCallback(this));
                });
            }
        }

        reloadOnResume = 0;
    }

    // Static accessors used by the menu adapter.
    public static Context getContext(DashboardActivity activity) {
        return activity.context;
    }

    /**
     * getUser, getCurrentUser and getLoggedUser all return the same currentUser field.
     */
    public static User getUser(DashboardActivity activity) {
        return activity.currentUser;
    }

    public static User getCurrentUser(DashboardActivity activity) {
        return activity.currentUser;
    }

    public static PreferenceStore getPrefs(DashboardActivity activity) {
        return activity.preferenceStore;
    }

    public static User getLoggedUser(DashboardActivity activity) {
        return activity.currentUser;
    }

    /**
     * Static wrapper so the menu's click lambda can start the profile steps through a given
     * activity.
     */
    public static void openProfileStepOf(DashboardActivity activity, String type) {
        activity.openProfileStep(type);
    }

    @OnClick(R.id.edit)
    public void editProfile() {
        if (AppUtils.isProfileComplete(currentUser)) {
            startActivity(new Intent(getApplicationContext(), EditAboutUsActivity.class));
        } else {
            openProfileStep("schedule");
        }

        if (_drawer.isDrawerOpen(GravityCompat.START)) {
            _drawer.closeDrawer(GravityCompat.START);
        }
    }

    /**
     * Passes type as the "type" extra to ProfileStepByStepActivity; the callers here use "buddy",
     * "schedule" and "chat".
     */
    public final void openProfileStep(String type) {
        Bundle extras = new Bundle();
        extras.putString("type", type);
        Intent intent = new Intent(DashboardActivity.this, ProfileStepByStepActivity.class);
        intent.putExtras(extras);
        startActivity(intent);
    }

    @OnClick(R.id.card_name)
    public void openMyProfile() {
        if (AppUtils.isProfileComplete(currentUser)) {
            startActivity(new Intent(getApplicationContext(), MyProfileActivity.class));
        }

        if (_drawer.isDrawerOpen(GravityCompat.START)) {
            _drawer.closeDrawer(GravityCompat.START);
        }
    }

    /**
     * Holds prebuilt fragments in addFragment order. fragments and titles are parallel lists that
     * grow together, and getItem returns the stored instance for a position.
     */
    public class TabsPagerAdapter extends FragmentPagerAdapter {

        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        public TabsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // Five after onCreate's addFragment calls, which matches the five tabs given custom
            // views.
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Returning null leaves the tabs without text of their own; the custom views set in
            // onCreate supply the labels.
            return null;
        }

        void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }
    }

    /**
     * An inner class, so row clicks can call startActivity, switch dashboardViewPager and close
     * _drawer on the outer activity directly.
     */
    public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuViewHolder> {
        public List<String> menuItems;
        public TypedArray menuImages;

        public MenuAdapter(List<String> menuItems, TypedArray menuImages) {
            this.menuItems = menuItems;
            this.menuImages = menuImages;
        }

        @Override
        public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_drawer_item, null);
            return new MenuViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MenuViewHolder holder, int position) {
            // The title is passed through AppUtils.capitalizeWords, and the icon is the resource
            // id at the same index in menuImages, with -1 as the default when the entry has none.
            holder.titleView.setText(AppUtils.capitalizeWords(menuItems.get(position)));
            holder.iconView.setImageResource(menuImages.getResourceId(position, -1));
            // The last row is red only while a user is logged in; with n items that is position n
            // - 1, and every other row is black.
            if (menuItems.size() == position + 1 && DashboardActivity.getCurrentUser(DashboardActivity.this) != null) {
                holder.titleView.setTextColor(Color.RED);
            } else {
                holder.titleView.setTextColor(Color.BLACK);
            }

            // The lambda captures the position given at bind time. Positions 0 to 9 map to fixed
            // actions: 2 and 3 switch the pager to the Team page (2) and the Tournament page (4)
            // rather than opening a screen, and 4 and 6 need a complete profile. Any other
            // position only closes the drawer.
            holder.itemLayout.setOnClickListener((View itemView) -> {
                if (position == 0) {
                    startActivity(new Intent(getApplicationContext(), DCreateChallengeActivity.class));
                } else if (position == 1) {
                    startActivity(new Intent(getApplicationContext(), DCreateDemoTournamentActivity.class));
                } else if (position == 2) {
                    dashboardViewPager.setCurrentItem(2);
                } else if (position == 3) {
                    dashboardViewPager.setCurrentItem(4);
                } else if (position == 4) {
                    if (AppUtils.isProfileComplete(getLoggedUser(DashboardActivity.this))) {
                        startActivity(new Intent(getApplicationContext(), MySchedulesActivity.class));
                    } else {
                        openProfileStepOf(DashboardActivity.this, "schedule");
                    }
                } else if (position == 5) {
                    Intent in = new Intent(getContext(DashboardActivity.this), InviteBuddiesActivity.class);
                    startActivity(in);
                } else if (position == 6) {
                    if (AppUtils.isProfileComplete(getUser(DashboardActivity.this))) {
                        startActivity(new Intent(getApplicationContext(), ContactAdminActivity.class));
                    } else {
                        openProfileStepOf(DashboardActivity.this, "schedule");
                    }
                } else if (position == 7) {
                    startActivity(new Intent(getApplicationContext(), AboutPlaydiator.class));
                } else if (position == 8) {
                    Intent i = new Intent(getApplicationContext(), ChangePasswordActivity.class);
                    startActivity(i);
                } else if (position == 9) {
                    showLogoutDialog();
                }

                // Runs after every row's action, so the drawer closes whichever row was tapped.
                if (_drawer.isDrawerOpen(GravityCompat.START)) {
                    _drawer.closeDrawer(GravityCompat.START);
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows instead of throwing.
            if (menuItems == null) {
                return 0;
            }
            return menuItems.size();
        }

        /**
         * Not cancelable by back press or outside touch; only "Yes" has a handler, which is
         * onLogoutConfirmed.
         */
        public final void showLogoutDialog() {
            MaterialDialog dialog = new MaterialDialog.Builder(DashboardActivity.this)
                    .cancelable(false)
                    .canceledOnTouchOutside(false)
                    .content("Are you sure want to logout from this app?")
                    .positiveText("Yes")
                    .negativeText("No")
                    .onPositive(this::onLogoutConfirmed)
                    .build();
            dialog.show();
        }

        public void onLogoutConfirmed(MaterialDialog dialog, DialogAction which) {
            // Reads deviceId before the clear below, because the clear erases it too; it is
            // written back straight after, so only deviceId survives logout.
            String deviceId = getPrefs(DashboardActivity.this).getPreferences().getString("deviceId", null);
            // commit writes synchronously, so the cleared store, with only deviceId restored, is
            // in place before the splash screen starts.
            preferenceStore.getEditor().clear().commit();
            SharedPreferences.Editor editor = preferenceStore.getEditor();
            editor.putString("deviceId",deviceId);
            editor.commit();
            Intent in = new Intent(context, SplashScreenActivity.class);
            // CLEAR_TASK with NEW_TASK drops the whole back stack, so back cannot return to the
            // logged-in screens; finish also ends this activity.
            in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(in);
            finish();
        }

        /**
         * Finds the icon, text and row container once per holder, so binding a row reuses them
         * instead of searching the view again.
         */
        public class MenuViewHolder extends RecyclerView.ViewHolder {
            public TextView titleView;
            public ImageView iconView;
            public RelativeLayout itemLayout;


            public MenuViewHolder(View itemView) {
                super(itemView);

                iconView = (ImageView) itemView.findViewById(R.id.icon);
                titleView = (TextView) itemView.findViewById(R.id.text);
                itemLayout = (RelativeLayout) itemView.findViewById(R.id.menu_rl);
            }
        }
    }
}
