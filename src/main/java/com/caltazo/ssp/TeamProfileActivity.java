/*
 * Shows a team's profile with three tabs: info, players and requests. The TabLayout, the ViewPager
 * and the three label TextViews are kept in step, with highlightTab styling whichever label
 * matches the current page. Each resume clears the player list, starts the contact-summary and
 * team-member requests with their listener objects, shows a progress dialog and returns to the
 * first tab. handleOptionSelected routes menu choices either to team deactivation or to owner
 * selection. Owner selection searches the sorted players, asks for confirmation and then posts the
 * transfer request. Both the deactivate and transfer paths read team.getTeamId(), so team must be
 * set before either runs.
 */
package com.caltazo.ssp;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import app.base.BaseActivity;
import app.callbacks.TeamProfileCallback;
import app.callbacks.TeamDeactivateListener;
import app.callbacks.TeamMembersLoadListener;
import app.api.client.ApiClient;
import app.dialog.DialogHelper;
import app.network.callbacks.ApiService;
import app.network.callbacks.ResponseForwarder;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.storage.PreferenceStore;
import app.ui.search.UsersSearchDialog;
import app.ui.util.UiHelper;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.caltazo.ssp.models.sports.Sports;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.teams.TeamSummery;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;

import ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import app.storage.PreferenceStore;
import app.storage.PreferenceStore;

public class TeamProfileActivity extends BaseActivity {
    @BindView(R.id.teamIcon)
    public CircleImageView _teamIcon;
    @BindView(R.id.teamName)
    public TextView _teamName;
    @BindView(R.id.viewPager)
    public ViewPager _viewPager;
    @BindView(R.id.tabLayout)
    public TabLayout _tabLayout;
    @BindView(R.id.teamInfo)
    public TextView _teamInfo;
    @BindView(R.id.players)
    public TextView _players;
    @BindView(R.id.request)
    public TextView _request;
    @BindView(R.id.moreOption)
    public ImageView _moreOption;
    @BindView(R.id.editTeam)
    public ImageView _editTeam;
    @BindView(R.id.addPlayer)
    public ImageView _addPlayer;
    @BindView(R.id.active)
    public TextView _active;
    @BindView(R.id.apply)
    public TextView _apply;
    @BindView(R.id.inviteTeamMemberViaQR)
    public ConstraintLayout inviteTeamMemberViaQR;

    /**
     * Must be non-null before confirmDeactivateTeam's Agree button or transferOwnership runs,
     * since both read its id.
     */
    public Team team;
    /**
     * Taken from the "teamId" extra; it stays null when there is no extra and is passed as-is to
     * fetchTeamMembers.
     */
    public String teamId;
    public List<String> memberIds;
    public ArrayList<User> players;

    public Sports sports;
    public TeamSummery summary;
    public boolean hasLoadedTeam = false;
    public boolean hasLoadedMembers = false;
    public ArrayList<User> requests;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_profile);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_team_profile);

        ButterKnife.bind(this);

        // context, preferenceStore, currentUser and dialogHelper are inherited from BaseActivity
        // rather than declared here.
        context = getApplicationContext();
        preferenceStore = new PreferenceStore(context);
        // Expects a stored "user"; onResume dereferences currentUser without a null check.
        currentUser = (User) preferenceStore.get("user");

        // Created before the first onResume, which clears players rather than reallocating it.
        players = new ArrayList<>();
        requests = new ArrayList<>();
        if (null != getIntent()) {
            Bundle extras = getIntent().getExtras();
            if (null != extras) {
                teamId = extras.getString("teamId");
            }
        }
        // setupWithViewPager ties the tabs to the pager's pages; the extra listener below also
        // moves the pager when a tab is selected again.
        _tabLayout.setupWithViewPager(_viewPager);
        TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                _viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                _viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        };
        // addOnTabSelectedListener registers the listener only once
        _tabLayout.addOnTabSelectedListener(tabListener);
        _viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 highlights info, 1 players and 2 requests; any other index leaves the
                // current highlight unchanged.
                if (position == 0) {
                    highlightTab(_teamInfo);
                } else if (position == 1) {
                    highlightTab(_players);
                } else if (position == 2) {
                    highlightTab(_request);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // No page-change event fires for the initial page, so the first label is highlighted
        // explicitly.
        highlightTab(_teamInfo);
    }

    /**
     * All three labels are reset to grey #818181 text on white, and then only the given one gets
     * white text on the gradient; a TextView other than these three is styled while all three stay
     * grey.
     */
    public final void highlightTab(TextView tab) {
        _teamInfo.setTextColor(Color.parseColor("#818181"));
        _teamInfo.setBackgroundColor(Color.WHITE);
        _players.setTextColor(Color.parseColor("#818181"));
        _players.setBackgroundColor(Color.WHITE);
        _request.setTextColor(Color.parseColor("#818181"));
        _request.setBackgroundColor(Color.WHITE);
        tab.setTextColor(Color.WHITE);
        tab.setBackgroundResource(R.drawable.button_gradient);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared on every resume so a reload does not stack new members onto the old list.
        players.clear();

        SportsApiCalls.fetchContactSummary(currentUser.getContactNo(), new TeamMembersLoadListener(this));


        dialogHelper.showProgress("Processing...", false);
        // The progress dialog is shown before the member request starts.
        SportsApiCalls.fetchTeamMembers(teamId, new TeamProfileCallback(this));
        // Every resume returns to the info tab; when it is already current, setCurrentItem is
        // skipped because the highlight is already correct.
        if (_viewPager.getCurrentItem() != 0) {
            highlightTab(_teamInfo);
            _viewPager.setCurrentItem(0);
        }
    }

    /**
     * Static accessors let outside classes reach this activity's dialog helper and context; both
     * helper getters return the same dialogHelper.
     */
    public static DialogHelper getDialogHelper(TeamProfileActivity activity) {
        return activity.dialogHelper;
    }

    public static DialogHelper getProgressHelper(TeamProfileActivity activity) {
        return activity.dialogHelper;
    }

    public static Context getAppContext(TeamProfileActivity activity) {
        return activity.context;
    }

    /**
     * Menu mapping: with option set 1, index 0 deactivates; with set 2, index 1 deactivates and
     * index 0 opens owner selection; with set 3, index 2 deactivates and indexes 0 or 1 open owner
     * selection. For example, set 3 with index 1 calls showOptionsDialog(3, item). Every path
     * returns true.
     */
    public boolean handleOptionSelected(int whichOption, MaterialDialog dialog, View view, int i, CharSequence item) {

        if (whichOption == 1 && i == 0) {
            confirmDeactivateTeam();
        }

        if (whichOption == 2) {

            if (i == 1) {
                confirmDeactivateTeam();
                return true;
            } else if (i == 0) {
                showOptionsDialog(whichOption, item.toString());
            }
        } else if (whichOption == 3) {

            if (i == 2) {
                confirmDeactivateTeam();
                return true;
            } else if (i == 0 || i == 1) {
                showOptionsDialog(whichOption, item.toString());
            }
        }
        // allow selection
        return true;
    }

    public void confirmDeactivateTeam() {
        MaterialDialog.Builder dialog = new MaterialDialog.Builder(this);
        dialog.content("Are you sure you want to Deactivate the team for now?");
        dialog.positiveText("Agree");
        dialog.negativeText("Disagree");
        // Agree starts fetchTeam for this team with a TeamDeactivateListener; Disagree only closes
        // the dialog.
        dialog.onPositive((shownDialog, action) -> SportsApiCalls.fetchTeam(team.getTeamId(), new TeamDeactivateListener(TeamProfileActivity.this)));
        dialog.show();
    }

    public void showOptionsDialog(int whichOption, String selectedOption) {
        if (whichOption == 2) {
            // Option set 2 proceeds only when the stored user type is exactly "Individual"; a null
            // or any other value returns without showing anything.
            if (PreferenceStore.getUserType() == null || !PreferenceStore.getUserType().equals("Individual")) {
                return;
            }
            // Sorts players in place, which requires User to be Comparable and changes the order
            // seen by anything else holding this list.
            Collections.sort(players);

            Dialog dialog = new UsersSearchDialog<User>(this, "Owner Selection", "Search users...", null, players,
                    (selectionDialog, user, position) -> confirmOwnerChange(selectedOption, selectionDialog, user, position));
            dialog.show();
        } else if (whichOption == 3) {
            Collections.sort(players);
            // Option set 3 has no user-type check and leads to the more strongly worded
            // confirmation.
            Dialog dialog = new UsersSearchDialog<User>(this, "Owner Selection", "Search users...", null, players,
                    (selectionDialog, user, position) -> confirmOwnerChangeWithWarning(selectedOption, selectionDialog, user, position));
            dialog.show();
        }
    }

    /**
     * The search dialog is dismissed first; on Agree, the chosen user's contact number becomes the
     * new ownerId and the menu item text is sent as the action value.
     */
    public void confirmOwnerChange(String selectedItem, BaseSearchDialogCompat selectionDialog, User user, int position) {
        selectionDialog.dismiss();

        MaterialDialog.Builder dialog = new MaterialDialog.Builder(this);
        dialog.title(("Owner Selection"));
        dialog.items(UiHelper.appendUserName(user, UiHelper.newBuilderWithString("Are you sure you want to change "), " as owner?"));
        dialog.positiveText("Agree");
        dialog.negativeText("Disagree");
        dialog.onPositive((shownDialog, action) -> {
            // teamId and ownerId and overFlowActionValue
            transferOwnership(user.getContactNo(), selectedItem);
        });
        dialog.show();
    }

    /**
     * Same flow as confirmOwnerChange, differing only in the confirmation wording.
     */
    public void confirmOwnerChangeWithWarning(String selectedItem, BaseSearchDialogCompat selectionDialog, User user, int position) {
        selectionDialog.dismiss();
        final MaterialDialog.Builder dialog = new MaterialDialog.Builder(this);
        dialog.title("Owner Selection");
        dialog.items(UiHelper.appendUserName(user, UiHelper.newBuilderWithString("Are you sure you really want to change "), " as owner?"));
        dialog.positiveText("Agree");
        dialog.negativeText("Disagree");
        dialog.onPositive((shownDialog, action) -> {
            // teamId and ownerId and overFlowActionValue
            transferOwnership(user.getContactNo(), selectedItem);
        });
        dialog.show();
    }

    /**
     * Builds a body of the form {"data": {"teamId", "ownerId", "overFlowActionValue"}};
     * overFlowActionValue must not be null, because trim() is called on it.
     */
    public void transferOwnership(String userId, String overFlowActionValue) {
        String teamId = team.getTeamId();

        // Failures are ignored, so a failed transfer shows nothing to the user.
        ResponseListener callback = new ResponseListener() {
            @Override
            public void onFailure(Throwable error) {
            }

            @Override
            public void onSuccess(JsonObject response) {
                // A toast with the "data" string appears only when statusDetails.code is 200 and
                // statusDetails.value equals "success" in any case; all other responses are
                // ignored.
                int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
                if (code == 200 && value.equalsIgnoreCase("success")) {
                    Toast.makeText(TeamProfileActivity.getAppContext(TeamProfileActivity.this), response.get("data").getAsString(), Toast.LENGTH_SHORT).show();
                }
            }
        };
        ApiService apiService = ApiClient.create(ApiService.class);
        JsonObject innerObject = new JsonObject();

        JsonObject actualRequest = new JsonObject();

        // teamId and ownerId are added through UiHelper.putTrimmedValues, while the action value
        // is trimmed directly on the line below.
        UiHelper.putTrimmedValues(teamId, innerObject, "teamId", userId, "ownerId");
        innerObject.addProperty("overFlowActionValue", overFlowActionValue.trim());

        actualRequest.add("data", innerObject);

        // The request is enqueued rather than run on this thread, and its outcome reaches the
        // callback above through ResponseForwarder.
        apiService.requestNewTeamOwner(actualRequest).enqueue(new ResponseForwarder(callback));
    }
}
