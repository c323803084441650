/*
 * Binds the tournament invite screen's views into TournamentInviteToActivity and attaches click
 * handlers for sending invites, sharing an invite text, syncing contacts and going back. The
 * invite handler reads inviteType, adapter, invitedIds and tournamentId from the activity at click
 * time. In buddy mode it treats the adapter as a user list and sends selected contact numbers; in
 * any other mode it treats it as a team list and sends selected team ids. Each mode answers
 * through its own callback class, and an empty selection only shows a toast.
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

import com.caltazo.ssp.models.configs.Configurations;
import com.caltazo.ssp.models.configs.Invite;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import app.ui.util.UiHelper;
import app.callbacks.TournamentInviteCallback;
import app.callbacks.TournamentInviteResponseHandler;
import app.network.callbacks.SportsApiCalls;
import app.util.AppUtils;

import java.util.ArrayList;

/**
 * Constructed with the activity and its root view; every listed view must exist in that layout.
 */
public class TournamentInviteToActivity_ViewBinding implements Unbinder {
    public TournamentInviteToActivity target;

    /**
     * Clickable views kept by the binding, each given its listener in the constructor.
     */
    public View viewInviteBuddies;
    public View viewInvite;
    public View viewSyncContacts;
    public View viewBackArrow;

    public TournamentInviteToActivity_ViewBinding(TournamentInviteToActivity target, View source) {
        this.target = target;

        // Display-only views looked up and cast straight into the activity's fields.
        target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
        target.selectedCount = Utils.findRequiredViewAsType(source, R.id.selectedCount, "field 'selectedCount'", LinearLayout.class);
        target.searchCount = Utils.findRequiredViewAsType(source, R.id.searchCount, "field 'searchCount'", TextView.class);
        target._swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field '_swipeRefresh'", SwipeRefreshLayout.class);
        target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.invite, "field 'invite' and method 'saveClicked'");
        target.invite = Utils.castView(view, R.id.invite, "field 'invite'", Button.class);
        viewInvite = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                String message;
                // Only "buddy" selects the user branch; any other inviteType, for example "team",
                // takes the team branch.
                if (target.inviteType.equals("buddy")) {
                    // The cast expects the adapter to match the mode; a team adapter here would
                    // throw ClassCastException.
                    TournamentInviteToActivity.UserAdapter adapter =
                            (TournamentInviteToActivity.UserAdapter) target.adapter;
                    ArrayList<String> selected = new ArrayList<>();
                    for (User user : adapter.users) {
                        if (user.isSelected()) {
                            selected.add(user.getContactNo());
                        }
                    }
                    // Example: selected ["a","b"] with invitedIds ["b"] sends ["a"], since ids
                    // already invited are removed before the call.
                    if (selected.size() > 0) {
                        ArrayList<String> invitedIds = target.invitedIds;
                        if (invitedIds != null && !invitedIds.isEmpty()) {
                            selected.removeAll(target.invitedIds);
                        }
                        // The loading dialog is shown before the request starts; the callback is
                        // built with the activity.
                        target.dialogHelper.showLoadingDialog("Inviting buddies..", false);
                        SportsApiCalls.inviteToTournament(target.tournamentId, selected, "buddy",
                                new TournamentInviteCallback(target));
                        // Returning here skips the toast, which is only for an empty selection.
                        return;
                    }
                    message = "Please select players.";
                } else {
                    TournamentInviteToActivity.TeamAdapter adapter =
                            (TournamentInviteToActivity.TeamAdapter) target.adapter;
                    ArrayList<String> selected = new ArrayList<>();
                    // Same steps as the buddy branch, collecting team ids and using
                    // TournamentInviteResponseHandler instead.
                    for (Team team : adapter.teams) {
                        if (team.isSelected()) {
                            selected.add(team.getTeamId());
                        }
                    }
                    if (selected.size() > 0) {
                        ArrayList<String> invitedIds = target.invitedIds;
                        if (invitedIds != null && !invitedIds.isEmpty()) {
                            selected.removeAll(target.invitedIds);
                        }
                        target.dialogHelper.showLoadingDialog("Inviting teams..", false);
                        SportsApiCalls.inviteToTournament(target.tournamentId, selected, "team",
                                new TournamentInviteResponseHandler(target));
                        return;
                    }
                    message = "Please select teams.";
                }
                // Reached only when nothing was selected, with the message of the branch that ran.
                Toast.makeText(target, message, Toast.LENGTH_SHORT).show();
            }
        });
        target._errorLayout = Utils.findRequiredViewAsType(source, R.id.errorLayout, "field '_errorLayout'", RelativeLayout.class);
        target._errorIcon = Utils.findRequiredViewAsType(source, R.id.errorIcon, "field '_errorIcon'", ImageView.class);
        target._message = Utils.findRequiredViewAsType(source, R.id.message, "field '_message'", TextView.class);
        target.sync_ll = Utils.findRequiredViewAsType(source, R.id.sync_ll, "field 'sync_ll'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.inviteBuddies, "field 'inviteBuddies' and method 'inviteBuddies'");
        target.inviteBuddies = Utils.castView(view, R.id.inviteBuddies, "field 'inviteBuddies'", TextView.class);
        viewInviteBuddies = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Sharing needs both the configurations and their invite entry; if either is null
                // the tap does nothing.
                Configurations configurations = target.configurations;
                if (configurations != null) {
                    Invite invite = configurations.getInvite();
                    if (invite != null) {
                        // The shared text adds the invite content, a blank line, the store link
                        // and a closing share line to a builder seeded through UiHelper with a
                        // newline.
                        AppUtils.shareText(target,
                                UiHelper.newBuilderWithString("\n").append(invite.getContent()).append("\n\n")
                                        .append(invite.getPlayStoreLink()).append("\n\nShare from Courtlane App").toString());
                    }
                }
            }
        });
        view = Utils.findRequiredView(source, R.id.syncContacts, "field 'syncContacts' and method 'syncContacts'");
        target.syncContacts = Utils.castView(view, R.id.syncContacts, "field 'syncContacts'", TextView.class);
        viewSyncContacts = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Contact syncing is left entirely to the activity.
                target.syncContacts();
            }
        });
        // The back arrow has no field in the activity and only closes the screen.
        view = Utils.findRequiredView(source, R.id.backArrow, "method 'backArrow'");
        viewBackArrow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.finish();
            }
        });
    }

  @Override
  public void unbind() {
  }
}
