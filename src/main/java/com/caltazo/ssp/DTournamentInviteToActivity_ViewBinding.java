/*
 * Connects the activity's fields to views in its layout and wires the invite and back arrow
 * clicks. The invite click collects the ids of selected entries from the attached adapter, drops
 * those already invited, shows a progress dialog and sends the rest through SportsApiCalls with a
 * listener for the mode. With nothing selected it shows a toast instead. unbind clears the fields
 * and click listeners and may run only once.
 */
package com.caltazo.ssp;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import app.callbacks.TournamentInviteAcceptListener;
import app.callbacks.TournamentInviteResponseListener;
import app.network.callbacks.SportsApiCalls;

import java.util.ArrayList;

public class DTournamentInviteToActivity_ViewBinding implements Unbinder {

    public DTournamentInviteToActivity target;

    public View inviteView;

    public View backArrowView;

    /**
     * Each required lookup throws if the id is not in the inflated layout, naming the field in the
     * message.
     */
    public DTournamentInviteToActivity_ViewBinding(DTournamentInviteToActivity target, View source) {
        this.target = target;

        target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
        target.selectedCount = Utils.findRequiredViewAsType(source, R.id.selectedCount, "field 'selectedCount'", LinearLayout.class);
        target.searchCount = Utils.findRequiredViewAsType(source, R.id.searchCount, "field 'searchCount'", TextView.class);
        target._swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field '_swipeRefresh'", SwipeRefreshLayout.class);
        target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
        View invite = Utils.findRequiredView(source, R.id.invite, "field 'invite' and method 'saveClicked'");
        target.invite = Utils.castView(invite, R.id.invite, "field 'invite'", Button.class);
        inviteView = invite;
        // DebouncingOnClickListener drops rapid repeat taps, so one press starts one send.
        invite.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                String message;
                // The mode picks both the adapter cast and the kind sent to the server.
                if (target.tournamentMode.equals("buddy")) {
                    DTournamentInviteToActivity.BuddyAdapter adapter = (DTournamentInviteToActivity.BuddyAdapter) target.adapter;
                    ArrayList<String> selectedIds = new ArrayList<>();
                    // Only the list of the attached adapter is scanned; after a search, that is
                    // the filtered list.
                    for (User user : adapter.users) {
                        if (user.isSelected()) {
                            selectedIds.add(user.getContactNo());
                        }
                    }
                    if (selectedIds.size() > 0) {
                        // Already invited ids are not sent again
                        ArrayList<String> invitedIds = target.invitedIds;
                        if (invitedIds != null && !invitedIds.isEmpty()) {
                            // Example: invitedIds [a] with a and b selected gives [a, b], and
                            // removeAll leaves [b].
                            selectedIds.removeAll(target.invitedIds);
                        }
                        // The progress dialog is shown before the call, and the listener is given
                        // the activity.
                        target.dialogHelper.showProgressDialog("Inviting buddies..", false);
                        SportsApiCalls.sendTournamentInvites(target.tournamentId, selectedIds, "buddy", new TournamentInviteAcceptListener(target));
                        return;
                    }
                    message = "Please select buddies.";
                } else {
                    DTournamentInviteToActivity.TeamAdapter adapter = (DTournamentInviteToActivity.TeamAdapter) target.adapter;
                    ArrayList<String> selectedIds = new ArrayList<>();
                    for (Team team : adapter.teams) {
                        if (team.isSelected()) {
                            selectedIds.add(team.getTeamId());
                        }
                    }
                    if (selectedIds.size() > 0) {
                        ArrayList<String> invitedIds = target.invitedIds;
                        if (invitedIds != null && !invitedIds.isEmpty()) {
                            selectedIds.removeAll(target.invitedIds);
                        }
                        target.dialogHelper.showProgressDialog("Inviting teams...", false);
                        // Teams are sent with the kind "team" and
                        // TournamentInviteResponseListener.
                        SportsApiCalls.sendTournamentInvites(target.tournamentId, selectedIds, "team", new TournamentInviteResponseListener(target));
                        return;
                    }
                    message = "Please select teams.";
                }
                // Reached only when nothing is selected, since both sending branches return first.
                Toast.makeText(target, message, Toast.LENGTH_SHORT).show();
            }
        });
        View backArrow = Utils.findRequiredView(source, R.id.backArrow, "method 'backArrow'");
        backArrowView = backArrow;
        backArrow.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Closes the activity without sending anything.
                target.finish();
            }
        });
    }

    @Override
    public void unbind() {
        DTournamentInviteToActivity target = this.target;
        // The first call clears target, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.label = null;
        target.selectedCount = null;
        target.searchCount = null;
        target._swipeRefresh = null;
        target.search = null;
        target.recycleView = null;
        target.invite = null;

        // The click listeners are removed before the stored views are dropped.
        inviteView.setOnClickListener(null);
        inviteView = null;

        backArrowView.setOnClickListener(null);
        backArrowView = null;
    }
}
