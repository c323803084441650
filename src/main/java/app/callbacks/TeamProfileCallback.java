/*
 * Populates TeamProfileActivity from a team-profile response and decides what the current user may
 * do. After the progress dialog is dismissed, a 200 "success" response with a data object is
 * parsed with Gson into the activity's summary, team, requests and sports fields, and the header
 * shows the team name, active state and icon. Ownership (createdBy equals the current user's
 * contact number) and membership (that number appears in the team members) decide which controls
 * appear. Owners get more options, edit, add-player and the QR invite, while other users of a page
 * team may see an apply button. A pager is then built with "Team Info", "Players" and, for the
 * owner of a page team, "Request".
 */
package app.callbacks;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.caltazo.ssp.R;
import com.caltazo.ssp.TeamProfileActivity;
import com.caltazo.ssp.fragments.teams.TeamInfoFragment;
import com.caltazo.ssp.fragments.teams.TeamPlayerFragment;
import com.caltazo.ssp.fragments.teams.TeamRequestFragment;
import com.caltazo.ssp.models.sports.Sports;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.teams.TeamSummery;
import com.caltazo.ssp.models.users.User;

import app.media.picker.TabsPagerAdapter;
import app.network.callbacks.ResponseListener;
import app.ui.util.UiHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class TeamProfileCallback implements ResponseListener {

    public final TeamProfileActivity activity;

    public TeamProfileCallback(TeamProfileActivity teamProfileActivity) {
        activity = teamProfileActivity;
    }

    @Override
    public void onFailure(Throwable throwable) {
        activity.dialogHelper.dismiss();
    }

    @Override
    public void onSuccess(JsonObject result) {

        activity.dialogHelper.dismiss();
        int code = result.getAsJsonObject("statusDetails").get("code").getAsInt();
        String status = UiHelper.getNestedJsonString(result, "statusDetails", "value");

        if (code == 200 && status.equalsIgnoreCase("success")) {
            Gson gson = new Gson();

            JsonObject resData = result.getAsJsonObject("data");
            if (resData != null) {
                JsonElement matchSummary = resData.get("matchSummary");
                // An absent key or a JSON null leaves the previous summary in place.
                if (matchSummary != null && !matchSummary.isJsonNull()) {
                    activity.summary = (TeamSummery) UiHelper.parseJsonField(resData, "matchSummary", gson, TeamSummery.class);
                }

                // The team is parsed through UiHelper.parseJsonField; if that yields null, all of
                // the screen setup below is skipped.
                activity.team = (Team) UiHelper.parseJsonField(resData, "team", gson, Team.class);

                if (activity.team != null) {
                    if (activity.team.getCreatedBy().equals(activity.currentUser.getContactNo())) {
                        activity.inviteTeamMemberViaQR.setVisibility(View.VISIBLE);
                    } else {
                        activity.inviteTeamMemberViaQR.setVisibility(View.GONE);
                    }
                    UiHelper.showTeamName(activity.team, activity._teamName);

                    if (activity.team.isActive()) {
                        activity._active.setText("Active");
                    } else {
                        activity._active.setText("Inactive");
                    }

                    if (activity.team.getTeamIcon() != null && !TextUtils.isEmpty(activity.team.getTeamIcon())) {
                        RequestManager requestManager = Glide.with(activity.getApplicationContext());
                        ((RequestBuilder) UiHelper.requestTeamIconSized(activity.team, requestManager, R.drawable.team_icon_black_24dp))
                                .into(activity._teamIcon);
                    }

                    // hasLoadedTeam is true exactly when the current user created the team. It
                    // gates the owner controls below and the Request tab.
                    activity.hasLoadedTeam = (activity.team.getCreatedBy().equals(activity.currentUser.getContactNo()));
                    activity.memberIds = activity.team.getTeamMembers();
                    // hasLoadedMembers is updated only when the team has a member list; otherwise
                    // it keeps its previous value.
                    if (activity.memberIds != null)
                        activity.hasLoadedMembers = (activity.memberIds.contains(activity.currentUser.getContactNo()));

                    if (activity.hasLoadedTeam) {
                        activity._moreOption.setVisibility(View.VISIBLE);
                        activity._editTeam.setVisibility(View.VISIBLE);
                        activity._addPlayer.setVisibility(View.VISIBLE);
                    }

                    // The apply logic runs only for page teams (a page id plus a teamFrom of
                    // "page", ignoring case) and only for a user who is neither the creator nor a
                    // member.
                    if (activity.team.getPageId() != null && activity.team.getTeamFrom().equalsIgnoreCase("page") && !activity.hasLoadedTeam && !activity.hasLoadedMembers) {

                        // There are three cases. A user already in the applied list sees the
                        // button reading "Applied". A user whose gender matches the team's, or any
                        // user when the team is "Mix", sees the button with its current text.
                        // Anyone else gets a toast such as "Only Female user apply.", and the
                        // button's visibility is left unchanged.
                        if (activity.team.getApplied() != null && activity.team.getApplied().contains(activity.currentUser.getContactNo())) {
                            activity._apply.setText("Applied");
                            activity._apply.setVisibility(View.VISIBLE);
                        } else if ((activity.team.getGender().equalsIgnoreCase(activity.currentUser.getGender()) || activity.team.getGender().equalsIgnoreCase("Mix"))) {
                            activity._apply.setVisibility(View.VISIBLE);
                        } else {

                            Toast.makeText(activity.context, UiHelper.newBuilderWithString("Only ").append(activity.team.getGender()).append(" user apply.").toString(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    // The list is cleared before refilling from data.users, so repeated responses
                    // do not duplicate entries.
                    activity.requests.clear();
                    for (JsonElement item : result.getAsJsonObject("data").getAsJsonArray("users")) {
                        User data = gson.fromJson(item.getAsJsonObject().toString(), User.class);
                        activity.requests.add(data);
                    }

                    activity.sports = gson.fromJson(result.getAsJsonObject("data").getAsJsonObject("sports").toString(), Sports.class);

                    // Build the tabs; the "Request" tab is only shown to the owner of a page team
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("team", activity.team);
                    bundle.putSerializable("sports", activity.sports);
                    // players is serialized as it stands; this callback does not fill it.
                    bundle.putString("users", new Gson().toJson(activity.players));
                    bundle.putString("teamUsers", new Gson().toJson(activity.requests));
                    // summary may still hold an earlier value when the response had no usable
                    // matchSummary.
                    bundle.putSerializable("teamSummery", activity.summary);
                    Fragment infoFragment = new TeamInfoFragment();
                    infoFragment.setArguments(bundle);
                    Fragment playerFragment = new TeamPlayerFragment();
                    playerFragment.setArguments(bundle);
                    // The request fragment is always created but is added to the pager only under
                    // the condition below.
                    Fragment requestFragment = new TeamRequestFragment();
                    requestFragment.setArguments(bundle);
                    TabsPagerAdapter pagerAdapter = new TabsPagerAdapter(activity.getSupportFragmentManager());
                    pagerAdapter.fragments.add(infoFragment);
                    pagerAdapter.titles.add("Team Info");
                    pagerAdapter.fragments.add(playerFragment);
                    pagerAdapter.titles.add("Players");
                    // This is the same page-team test as the apply branch but requires ownership.
                    // For example, the owner of a page team gets three tabs at indexes 0 to 2 plus
                    // the visible _request view, while anyone else gets two tabs.
                    if (activity.team.getPageId() != null && activity.team.getTeamFrom().equalsIgnoreCase("page") && activity.hasLoadedTeam) {
                        pagerAdapter.fragments.add(requestFragment);
                        pagerAdapter.titles.add("Request");
                        activity._request.setVisibility(View.VISIBLE);
                    }
                    activity._viewPager.setAdapter(pagerAdapter);
                }
            }
        }
    }
}
