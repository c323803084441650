/*
 * Binds the team profile screen's views into the matching fields of TeamProfileActivity and gives
 * the clickable ones debounced handlers that act on the activity's state. The constructor looks up
 * each required view in the source hierarchy, casts it into the target's field, keeps the
 * clickable ones in its own fields and sets their listeners. The handlers read target.team,
 * teamId, memberIds, currentUser and sports when a click happens, not when binding runs. unbind
 * undoes this by clearing the target's view fields and detaching every listener, and it works only
 * once per binding.
 */
package com.caltazo.ssp;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.qr.ViewTeamQRActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import app.ui.util.UiHelper;
import com.google.gson.JsonObject;
import app.network.callbacks.ResponseForwarder;
import app.network.callbacks.ApiService;
import app.api.client.ApiClient;
import app.util.AppUtils;
import app.callbacks.TeamApplyCallback;

import java.util.ArrayList;

/**
 * Constructed with the activity and its root view; the activity later calls unbind to release what
 * the constructor set.
 */
public class TeamProfileActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; unbind sets this to null, and a null here is how a
     * second unbind call is detected.
     */
    public TeamProfileActivity target;

    /**
     * Clickable views are kept here so unbind can remove their click listeners after the target's
     * fields are cleared.
     */
    public View viewApply;
    public View viewAddPlayer;
    public View viewTeamIcon;
    public View viewMoreOption;
    public View viewEditTeam;
    public View viewTeamInfo;
    public View viewPlayers;
    public View viewRequest;
    public View viewInviteTeamMemberViaQR;

    public TeamProfileActivity_ViewBinding(TeamProfileActivity target, View source) {
        this.target = target;

        View view;
        // The description string only feeds the error message, which names the field and method
        // when the layout has no view with this id.
        view = Utils.findRequiredView(source, R.id.apply, "field '_apply' and method 'applyClick'");
        target._apply = Utils.castView(view, R.id.apply, "field '_apply'", TextView.class);
        viewApply = view;
        // ButterKnife's debouncing listener drops further clicks until the current one has been
        // handled, so a quick double tap runs doClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Applying needs a loaded team and a button still reading "apply". The text
                // becomes "Applied" before the request goes out, so a later tap fails this check
                // and sends no second request.
                if (target.team != null && UiHelper.textEquals(target._apply, "apply")) {
                    target._apply.setText("Applied");
                    String teamId = target.teamId;
                    String contactNo = target.currentUser.getContactNo();
                    TeamApplyCallback callback = new TeamApplyCallback(target);
                    ApiService apiService = ApiClient.create(ApiService.class);
                    JsonObject data = new JsonObject();
                    // The request pairs the team id with the current user's contact number as
                    // userId, and the data object is added to the returned body under "data".
                    JsonObject body = UiHelper.buildJsonPairs(data, "teamId", teamId, "userId", contactNo);
                    body.add("data", data);
                    // enqueue returns at once; the outcome reaches TeamApplyCallback, which holds
                    // the activity, through ResponseForwarder.
                    apiService.applyToTeam(body).enqueue(new ResponseForwarder(callback));
                }
            }
        });
        view = Utils.findRequiredView(source, R.id.teamIcon, "field '_teamIcon' and method 'photoClicked'");
        target._teamIcon = Utils.castView(view, R.id.teamIcon, "field '_teamIcon'", CircleImageView.class);
        viewTeamIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                Team team = target.team;
                // The viewer opens only for a non-empty icon URL; a null or "" icon makes the tap
                // do nothing.
                if (team != null && team.getTeamIcon() != null && !TextUtils.isEmpty(target.team.getTeamIcon())) {
                    Intent intent = new Intent(target.context, ImageViewActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", target.team.getTeamIcon());
                    // localPath is put as null, so the viewer gets only the remote URL.
                    bundle.putString("localPath", null);
                    intent.putExtras(bundle);
                    target.context.startActivity(intent);
                }
            }
        });
        view = Utils.findRequiredView(source, R.id.moreOption, "field '_moreOption' and method 'moreOptionClick'");
        target._moreOption = Utils.castView(view, R.id.moreOption, "field '_moreOption'", ImageView.class);
        viewMoreOption = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                String[] options;
                // Which option list is shown depends on the team's page id: no page id gives the
                // owner options, any page id gives the deactivate options.
                if (target.team.getPageId() == null) {
                    options = AppUtils.teamOwnerOptions;
                } else {
                    options = AppUtils.teamDeactivateOptions;
                }
                // The list length is captured for the lambda and passed to handleOptionSelected,
                // so the handler knows how many options were offered.
                int length = options.length;
                MaterialDialog.Builder builder = new MaterialDialog.Builder(target);
                builder.title("Select Option");
                builder.items(options);
                // The first option starts checked; the chosen index and text go to the activity's
                // handler.
                builder.itemsCallbackSingleChoice(0, (dialog, itemView, which, text) ->
                        target.handleOptionSelected(length, dialog, itemView, which, text));
                builder.positiveText("Agree");
                builder.negativeText("Disagree");
                builder.show();
            }
        });
        view = Utils.findRequiredView(source, R.id.editTeam, "field '_editTeam' and method 'editTeamClick'");
        target._editTeam = Utils.castView(view, R.id.editTeam, "field '_editTeam'", ImageView.class);
        viewEditTeam = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                Intent intent = new Intent(target.context, EditTeamActivity.class);
                Bundle bundle = new Bundle();
                // The edit screen receives only the team id, so it works from that id alone.
                bundle.putString("teamId", target.team.getTeamId());
                intent.putExtras(bundle);
                target.startActivity(intent);
            }
        });
        view = Utils.findRequiredView(source, R.id.addPlayer, "field '_addPlayer' and method 'addPlayerClick'");
        target._addPlayer = Utils.castView(view, R.id.addPlayer, "field '_addPlayer'", ImageView.class);
        viewAddPlayer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                if (target.team != null) {
                    // A copy of the current member ids; with null or empty memberIds an empty list
                    // is still sent.
                    ArrayList<String> userIds = new ArrayList<>();
                    java.util.List<String> members = target.memberIds;
                    if (members != null && !members.isEmpty()) {
                        for (String memberId : target.memberIds) {
                            userIds.add(memberId);
                        }
                    }
                    Intent intent = new Intent(target.context, AddBuddiesToTeam.class);
                    Bundle bundle = new Bundle();
                    // Owner playing option 1 gives willOwnerPlay false and 2 gives true; any other
                    // value leaves the key out, so the receiving screen falls back to its own
                    // default.
                    if (target.team.getOwnerPlayingOption() == 1) {
                        bundle.putBoolean("willOwnerPlay", false);
                    } else if (target.team.getOwnerPlayingOption() == 2) {
                        bundle.putBoolean("willOwnerPlay", true);
                    }
                    bundle.putStringArrayList("userIds", userIds);
                    bundle.putBoolean("editTeamMembers", true);
                    // team and sports go straight onto the intent, and putExtras then merges the
                    // bundle's keys alongside them.
                    intent.putExtra("team", target.team);
                    intent.putExtra("sports", target.sports);
                    intent.putExtras(bundle);
                    target.startActivity(intent);
                }
            }
        });
        // These views are only bound, with no click handler.
        target._active = Utils.findRequiredViewAsType(source, R.id.active, "field '_active'", TextView.class);
        target._teamName = Utils.findRequiredViewAsType(source, R.id.teamName, "field '_teamName'", TextView.class);
        target._tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field '_tabLayout'", TabLayout.class);
        target._viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field '_viewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.teamInfo, "field '_teamInfo' and method 'teamInfo'");
        target._teamInfo = Utils.castView(view, R.id.teamInfo, "field '_teamInfo'", TextView.class);
        viewTeamInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The three tab labels map to pager pages 0, 1 and 2. Tapping the label of the
                // page already showing does nothing; otherwise the label is highlighted and then
                // the pager moves.
                if (target._viewPager.getCurrentItem() != 0) {
                    target.highlightTab(target._teamInfo);
                    target._viewPager.setCurrentItem(0);
                }
            }
        });
        view = Utils.findRequiredView(source, R.id.players, "field '_players' and method 'playersTab'");
        target._players = Utils.castView(view, R.id.players, "field '_players'", TextView.class);
        viewPlayers = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                if (target._viewPager.getCurrentItem() != 1) {
                    target.highlightTab(target._players);
                    target._viewPager.setCurrentItem(1);
                }
            }
        });
        view = Utils.findRequiredView(source, R.id.request, "field '_request' and method 'requestTab'");
        target._request = Utils.castView(view, R.id.request, "field '_request'", TextView.class);
        viewRequest = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                if (target._viewPager.getCurrentItem() != 2) {
                    target.highlightTab(target._request);
                    target._viewPager.setCurrentItem(2);
                }
            }
        });
        view = Utils.findRequiredView(source, R.id.inviteTeamMemberViaQR, "field 'inviteTeamMemberViaQR' and method 'inviteTeamMemberViaQR'");
        target.inviteTeamMemberViaQR = Utils.castView(view, R.id.inviteTeamMemberViaQR, "field 'inviteTeamMemberViaQR'", ConstraintLayout.class);
        viewInviteTeamMemberViaQR = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The guard checks the loaded team, but the QR screen is handed target.teamId.
                if (target.team != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("teamId", target.teamId);
                    Intent intent = new Intent(target, ViewTeamQRActivity.class);
                    intent.putExtras(bundle);
                    target.startActivity(intent);
                }
            }
        });
        // The back arrow has no field in the activity; it is bound only for its click.
        view = Utils.findRequiredView(source, R.id.backArrow, "method 'backClick'");
        viewBackArrow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.finish();
            }
        });
    }

    /**
     * Declared after the constructor but assigned in it, like the other listener fields.
     */
    public View viewBackArrow;

    @Override
    public void unbind() {
        TeamProfileActivity target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's view fields are cleared so it no longer holds the views.
        target._apply = null;
        target._teamIcon = null;
        target._moreOption = null;
        target._editTeam = null;
        target._addPlayer = null;
        target._active = null;
        target._teamName = null;
        target._tabLayout = null;
        target._viewPager = null;
        target._teamInfo = null;
        target._players = null;
        target._request = null;
        target.inviteTeamMemberViaQR = null;

        // Each clickable view drops its listener before the reference is cleared, the back arrow
        // included.
        viewApply.setOnClickListener(null);
        viewApply = null;
        viewAddPlayer.setOnClickListener(null);
        viewAddPlayer = null;
        viewTeamIcon.setOnClickListener(null);
        viewTeamIcon = null;
        viewMoreOption.setOnClickListener(null);
        viewMoreOption = null;
        viewEditTeam.setOnClickListener(null);
        viewEditTeam = null;
        viewTeamInfo.setOnClickListener(null);
        viewTeamInfo = null;
        viewPlayers.setOnClickListener(null);
        viewPlayers = null;
        viewRequest.setOnClickListener(null);
        viewRequest = null;
        viewInviteTeamMemberViaQR.setOnClickListener(null);
        viewInviteTeamMemberViaQR = null;
        viewBackArrow.setOnClickListener(null);
        viewBackArrow = null;
    }
}
