/*
 * Fills DTeamProfileActivity from a team-profile response. After the progress dialog is dismissed,
 * a 200 "success" response is parsed with Gson into the activity's team, captain list and sports
 * fields. The header text and icon are then set, and a two-tab pager ("Team Info", "Players") is
 * built whose fragments share one argument bundle. The members list sent to the fragments is
 * activity.teamMembers, which this callback does not fill; TeamMembersCallback adds to that list,
 * so the bundle holds whatever it contains when this response arrives.
 */
package app.callbacks;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.caltazo.ssp.DTeamProfileActivity;
import com.caltazo.ssp.R;
import com.caltazo.ssp.fragments.teams.DTeamInfoFragment;
import com.caltazo.ssp.fragments.teams.DTeamPlayerFragment;
import com.caltazo.ssp.models.sports.Sports;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import app.media.picker.TabsPagerAdapter;
import app.network.callbacks.ResponseListener;

import com.bumptech.glide.Glide;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class DTeamProfileCallback implements ResponseListener {

    public final DTeamProfileActivity activity;

    public DTeamProfileCallback(DTeamProfileActivity dTeamProfileActivity) {
        activity = dTeamProfileActivity;
    }

    @Override
    public void onFailure(Throwable throwable) {
        activity.dialogHelper.dismiss();
    }

    @Override
    public void onSuccess(JsonObject result) {
        activity.dialogHelper.dismiss();
        int code = result.getAsJsonObject("statusDetails").get("code").getAsInt();
        String status = result.getAsJsonObject("statusDetails").get("value").getAsString();

        if (code == 200 && status.equalsIgnoreCase("success")) {
            Gson gson = new Gson();
            activity.team = gson.fromJson(result.getAsJsonObject("data").getAsJsonObject("team").toString(), Team.class);

            if (activity.team != null) {

                // Matching ignores case: "Male" gives " - Men's", "female" gives " - Women's", and
                // any other value, including "Mix", gives " - Mix".
                String genderValue = (activity.team.getGender().equalsIgnoreCase("Male")) ? " - Men's" : ((activity.team.getGender().equalsIgnoreCase("Female")) ? " - Women's" : " - Mix");

                activity.sportsName.setText(activity.team.getSportsName() + " " + genderValue);
                // The icon is loaded only for a non-empty value; otherwise the view keeps whatever
                // it already showed.
                if (activity.team.getTeamIcon() != null && !TextUtils.isEmpty(activity.team.getTeamIcon())) {
                    Glide.with(activity.getApplicationContext()).load(activity.team.getTeamIcon()).placeholder(R.drawable.team_icon_black_24dp).into(activity.teamIcon);
                }
                activity.team.getCreatedBy().equals(activity.contactNo);
                activity.team.getTeamMembers();

                // The list is cleared before refilling from data.users, so a repeated response
                // replaces the captains rather than appending to them.
                activity.teamCaptains.clear();
                for (JsonElement item : result.getAsJsonObject("data").getAsJsonArray("users")) {
                    User data = gson.fromJson(item.getAsJsonObject().toString(), User.class);
                    activity.teamCaptains.add(data);
                }

                activity.sports = gson.fromJson(result.getAsJsonObject("data").getAsJsonObject("sports").toString(), Sports.class);

                // Build the "Team Info" and "Players" tabs
                Bundle bundle = new Bundle();
                // Both fragments receive this same Bundle instance. Team and sports go in as
                // Serializable objects, and the two user lists go in as JSON strings.
                bundle.putSerializable("team", activity.team);
                bundle.putSerializable("sports", activity.sports);
                bundle.putString("users", new Gson().toJson(activity.teamMembers));
                bundle.putString("teamUsers", new Gson().toJson(activity.teamCaptains));
                Fragment infoFragment = new DTeamInfoFragment();
                infoFragment.setArguments(bundle);
                Fragment playerFragment = new DTeamPlayerFragment();
                playerFragment.setArguments(bundle);
                // Fragments and titles are added in pairs so their indexes line up: index 0 is
                // "Team Info" and index 1 is "Players".
                TabsPagerAdapter pagerAdapter = new TabsPagerAdapter(activity.getSupportFragmentManager());
                pagerAdapter.fragments.add(infoFragment);
                pagerAdapter.titles.add("Team Info");
                pagerAdapter.fragments.add(playerFragment);
                pagerAdapter.titles.add("Players");
                activity.viewPager.setAdapter(pagerAdapter);
            }
        }
    }
}
