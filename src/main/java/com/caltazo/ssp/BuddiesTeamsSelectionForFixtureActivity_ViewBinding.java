/*
 * Binds the fixture selection screen's views into fields of the activity and wires its back and
 * save buttons. The save button collects every selected buddy or team from the active adapter and
 * hands them to submitSelection. The constructor must run after the layout is set, because every
 * lookup is required and throws when its id is missing. unbind undoes the bindings by nulling the
 * same fields and detaching both click listeners, and it may run only once.
 */
package com.caltazo.ssp;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import java.util.ArrayList;

public class BuddiesTeamsSelectionForFixtureActivity_ViewBinding implements Unbinder {
    public BuddiesTeamsSelectionForFixtureActivity target;
    /**
     * Held only so that unbind can remove the listeners attached below; the activity has no field
     * for these two views.
     */
    public View backArrowView;
    public View saveView;

    /**
     * The view argument is the root that is searched. Fields are filled in the order written, so
     * if a lookup fails partway, the fields before it stay assigned and construction ends with the
     * exception.
     */
    public BuddiesTeamsSelectionForFixtureActivity_ViewBinding(final BuddiesTeamsSelectionForFixtureActivity buddiesTeamsSelectionForFixtureActivity, View view) {
        this.target = buddiesTeamsSelectionForFixtureActivity;
        buddiesTeamsSelectionForFixtureActivity._inviteRecycleView = Utils.findRequiredViewAsType(view, R.id.inviteRecycleView, "field '_inviteRecycleView'", RecyclerView.class);
        buddiesTeamsSelectionForFixtureActivity._errorLayout = Utils.findRequiredViewAsType(view, R.id.errorLayout, "field '_errorLayout'", LinearLayout.class);
        buddiesTeamsSelectionForFixtureActivity._message = Utils.findRequiredViewAsType(view, R.id.message, "field '_message'", TextView.class);
        buddiesTeamsSelectionForFixtureActivity.editSearchSport = Utils.findRequiredViewAsType(view, R.id.editSearchSport, "field 'editSearchSport'", EditText.class);
        buddiesTeamsSelectionForFixtureActivity.search = Utils.findRequiredViewAsType(view, R.id.search, "field 'search'", ImageView.class);
        buddiesTeamsSelectionForFixtureActivity.clear = Utils.findRequiredViewAsType(view, R.id.clear, "field 'clear'", ImageView.class);
        buddiesTeamsSelectionForFixtureActivity.selectedText = Utils.findRequiredViewAsType(view, R.id.selectedText, "field 'selectedText'", TextView.class);
        buddiesTeamsSelectionForFixtureActivity.searchCount = Utils.findRequiredViewAsType(view, R.id.searchCount, "field 'searchCount'", TextView.class);
        buddiesTeamsSelectionForFixtureActivity.fixtureBuddyTextView = Utils.findRequiredViewAsType(view, R.id.fixtureBuddyTextView, "field 'fixtureBuddyTextView'", TextView.class);
        buddiesTeamsSelectionForFixtureActivity._save_rl = Utils.findRequiredViewAsType(view, R.id.save_rl, "field '_save_rl'", RelativeLayout.class);
        View backArrowButton = Utils.findRequiredView(view, R.id.backArrow, "method 'backArrow'");
        this.backArrowView = backArrowButton;
        // DebouncingOnClickListener routes clicks to doClick and drops rapid repeat taps. Here it
        // closes the screen without passing back any selection.
        backArrowButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                buddiesTeamsSelectionForFixtureActivity.finish();
            }
        });
        View saveButton = Utils.findRequiredView(view, R.id.save, "method 'saveClicked'");
        this.saveView = saveButton;
        saveButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                String message;
                // tournamentMode chooses the adapter cast: "buddy" needs activeAdapter to be a
                // UserAdapter, and any other value needs a TeamAdapter. A null tournamentMode
                // throws on equals before anything is collected.
                if (buddiesTeamsSelectionForFixtureActivity.tournamentMode.equals("buddy")) {
                    // contact numbers of the selected buddies
                    ArrayList<String> contactNumbers = new ArrayList<>();
                    // Both loops walk the same list with the same test, so contactNumbers and
                    // selectedUsers stay in step. For example, users A (selected), B and C
                    // (selected) give [A's number, C's number] and [A, C].
                    for (User user : ((BuddiesTeamsSelectionForFixtureActivity.UserAdapter) buddiesTeamsSelectionForFixtureActivity.activeAdapter).users) {
                        if (user.isSelected()) {
                            contactNumbers.add(user.getContactNo());
                        }
                    }
                    ArrayList<User> selectedUsers = new ArrayList<>();
                    for (User user : ((BuddiesTeamsSelectionForFixtureActivity.UserAdapter) buddiesTeamsSelectionForFixtureActivity.activeAdapter).users) {
                        if (user.isSelected()) {
                            selectedUsers.add(user);
                        }
                    }
                    // A successful submit returns early, so the toast at the end appears only when
                    // no user was selected.
                    if (selectedUsers.size() > 0) {
                        // In buddy mode the team list is passed as null; submitSelection receives
                        // either users or teams, never both.
                        buddiesTeamsSelectionForFixtureActivity.submitSelection(contactNumbers, selectedUsers, null);
                        return;
                    }
                    message = "Please select players.";
                } else {
                    // ids of the selected teams
                    ArrayList<String> teamIds = new ArrayList<>();
                    // As in buddy mode, ids and Team objects are gathered in two matching passes,
                    // so index i of teamIds is the id of selectedTeams at index i.
                    for (Team team : ((BuddiesTeamsSelectionForFixtureActivity.TeamAdapter) buddiesTeamsSelectionForFixtureActivity.activeAdapter).teams) {
                        if (team.isSelected()) {
                            teamIds.add(team.getTeamId());
                        }
                    }
                    ArrayList<Team> selectedTeams = new ArrayList<>();
                    for (Team team : ((BuddiesTeamsSelectionForFixtureActivity.TeamAdapter) buddiesTeamsSelectionForFixtureActivity.activeAdapter).teams) {
                        if (team.isSelected()) {
                            selectedTeams.add(team);
                        }
                    }
                    // The test is on teamIds, but both lists come from the same filter, so their
                    // sizes are always equal.
                    if (teamIds.size() > 0) {
                        // In team mode the user list is passed as null, mirroring the buddy
                        // branch.
                        buddiesTeamsSelectionForFixtureActivity.submitSelection(teamIds, null, selectedTeams);
                        return;
                    }
                    message = "Please select teams.";
                }
                // Reached only when the chosen mode had nothing selected; message holds the
                // wording for that mode.
                Toast.makeText(buddiesTeamsSelectionForFixtureActivity, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        BuddiesTeamsSelectionForFixtureActivity buddiesTeamsSelectionForFixtureActivity = this.target;
        if (buddiesTeamsSelectionForFixtureActivity != null) {
            this.target = null;
            buddiesTeamsSelectionForFixtureActivity._inviteRecycleView = null;
            buddiesTeamsSelectionForFixtureActivity._errorLayout = null;
            buddiesTeamsSelectionForFixtureActivity._message = null;
            buddiesTeamsSelectionForFixtureActivity.editSearchSport = null;
            buddiesTeamsSelectionForFixtureActivity.search = null;
            buddiesTeamsSelectionForFixtureActivity.clear = null;
            buddiesTeamsSelectionForFixtureActivity.selectedText = null;
            buddiesTeamsSelectionForFixtureActivity.searchCount = null;
            buddiesTeamsSelectionForFixtureActivity.fixtureBuddyTextView = null;
            buddiesTeamsSelectionForFixtureActivity._save_rl = null;
            this.backArrowView.setOnClickListener(null);
            this.backArrowView = null;
            this.saveView.setOnClickListener(null);
            this.saveView = null;
            return;
        }
        // Reached on any call after the first successful unbind.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
