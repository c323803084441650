/*
 * Fills the edit-team form from a fetched team. On a 200 "success" status it parses data.team into
 * the activity, writes name, sport and location, loads the team icon, highlights one of three
 * gender toggles and sets the two owner-playing options. Whether those options can be edited
 * depends on whether the current user's gender matches the team's or the team is mixed. Failures
 * and other statuses leave the form as it was.
 */
package app.callbacks;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.caltazo.ssp.EditTeamActivity;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.teams.Team;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;
import app.util.AppUtils;

public class EditTeamCallback implements ResponseListener {
    public final EditTeamActivity activity;

    public EditTeamCallback(EditTeamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject jsonObject) {
        if (jsonObject.has("statusDetails")) {
            int code = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && value.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                // Reads the nested data.team object, so the team's fields come from there rather
                // than from data itself.
                activity.team = gson.fromJson(jsonObject.getAsJsonObject("data").getAsJsonObject("team").toString(), Team.class);
                if (activity.team != null) {
                    // The team name is shown with each word capitalized by AppUtils.
                    activity._teamName.setText(AppUtils.capitalizeWords(activity.team.getTeamName()));
                    activity._selectSport.setText(activity.team.getSportsName());
                    activity._location.setText(activity.team.getLocation());
                    // The icon is loaded only when the team has a non-empty one; otherwise the
                    // image view keeps its current image. The placeholder shows only while a load
                    // is running.
                    if (activity.team.getTeamIcon() != null && !TextUtils.isEmpty(activity.team.getTeamIcon())) {
                        Glide.with(activity.getApplicationContext()).load(activity.team.getTeamIcon()).placeholder(R.drawable.team_icon_black_24dp).into(activity.teamIcon);
                    }
                    // Exactly one of the three gender toggles is highlighted: dark gray fill,
                    // black 2-pixel stroke and a white icon. The other two get a white fill, a
                    // dark gray stroke and gray icons. The gender comparison ignores case.
                    if (activity.team.getGender().equalsIgnoreCase("Male")) {
                        activity.maleBackground.setColor(activity.getResources().getColor(R.color.dark_gray));
                        // A dash width and gap of 0 give a solid outline.
                        activity.maleBackground.setStroke(2, activity.getResources().getColor(R.color.black), 0, 0);

                        activity.femaleBackground.setColor(activity.getResources().getColor(R.color.white));
                        activity.femaleBackground.setStroke(2, activity.getResources().getColor(R.color.dark_gray), 0, 0);

                        activity.mixBackground.setColor(activity.getResources().getColor(R.color.white));
                        activity.mixBackground.setStroke(2, activity.getResources().getColor(R.color.dark_gray), 0, 0);

                        activity._imgMale.setBackgroundResource(R.drawable.ic_male_white);
                        activity._imgFemale.setBackgroundResource(R.drawable.ic_female_gray);
                        activity._imgMix.setBackgroundResource(R.drawable.ic_mix_grey);

                    } else if (activity.team.getGender().equalsIgnoreCase("Female")) {
                        // Female mirrors the male branch, with the highlight moved to the female
                        // toggle.
                        activity.femaleBackground.setColor(activity.getResources().getColor(R.color.dark_gray));
                        activity.femaleBackground.setStroke(2, activity.getResources().getColor(R.color.black), 0, 0);

                        activity.maleBackground.setColor(activity.getResources().getColor(R.color.white));
                        activity.maleBackground.setStroke(2, activity.getResources().getColor(R.color.dark_gray), 0, 0);

                        activity.mixBackground.setColor(activity.getResources().getColor(R.color.white));
                        activity.mixBackground.setStroke(2, activity.getResources().getColor(R.color.dark_gray), 0, 0);

                        activity._imgMale.setBackgroundResource(R.drawable.ic_male_gray);
                        activity._imgFemale.setBackgroundResource(R.drawable.ic_female_white);
                        activity._imgMix.setBackgroundResource(R.drawable.ic_mix_grey);
                    } else {
                        // Any gender other than "Male" or "Female", such as "Mix", highlights the
                        // mixed toggle.
                        activity.mixBackground.setColor(activity.getResources().getColor(R.color.dark_gray));
                        activity.mixBackground.setStroke(2, activity.getResources().getColor(R.color.black), 0, 0);

                        activity.maleBackground.setColor(activity.getResources().getColor(R.color.white));
                        activity.maleBackground.setStroke(2, activity.getResources().getColor(R.color.dark_gray), 0, 0);

                        activity.femaleBackground.setColor(activity.getResources().getColor(R.color.white));
                        activity.femaleBackground.setStroke(2, activity.getResources().getColor(R.color.dark_gray), 0, 0);

                        activity._imgMale.setBackgroundResource(R.drawable.ic_male_gray);
                        activity._imgMix.setBackgroundResource(R.drawable.ic_mix_white);
                        activity._imgFemale.setBackgroundResource(R.drawable.ic_female_gray);
                    }
                    // Owner options stay editable when the current user's gender equals the
                    // team's, compared without case; for example "male" matches "Male".
                    if (activity.currentUser.getGender().equalsIgnoreCase(activity.team.getGender())) {
                        //enable both
                        activity._radio1.setEnabled(true);
                        activity._radio2.setEnabled(true);
                        activity._includeOwner.setEnabled(true);
                        activity._donotIncludeOwner.setEnabled(true);
                        //selected option
                        if (activity.team.getOwnerPlayingOption() == 2) {
                            // Option 2 checks include-owner and option 1 checks do-not-include.
                            // Any other value leaves both radios as they were.
                            activity._includeOwner.setChecked(true, true);
                            activity._donotIncludeOwner.setChecked(false);
                        } else if (activity.team.getOwnerPlayingOption() == 1) {
                            activity._donotIncludeOwner.setChecked(true, true);
                            activity._includeOwner.setChecked(false);
                        }
                    } else if (activity.team.getGender().equalsIgnoreCase("Mix")) { //mix-gender team
                        //enable both
                        activity._radio1.setEnabled(true);
                        // A mixed team enables all four controls for an owner of either gender,
                        // with the same option-to-radio mapping as the branch above.
                        activity._radio2.setEnabled(true);
                        activity._includeOwner.setEnabled(true);
                        activity._donotIncludeOwner.setEnabled(true);
                        //selected option
                        if (activity.team.getOwnerPlayingOption() == 2) {
                            activity._includeOwner.setChecked(true, true);
                            activity._donotIncludeOwner.setChecked(false);
                        } else if (activity.team.getOwnerPlayingOption() == 1) {
                            activity._donotIncludeOwner.setChecked(true, true);
                            activity._includeOwner.setChecked(false);
                        }
                    } else { //other players team
                        //disable both
                        activity._radio1.setEnabled(false);
                        // A team of the other gender disables the controls and defaults to
                        // do-not-include. A stored option of 2 or 1 still overrides that default
                        // below.
                        activity._radio2.setEnabled(false);
                        activity._includeOwner.setEnabled(false);
                        activity._donotIncludeOwner.setEnabled(false);
                        activity._includeOwner.setChecked(false);
                        activity._donotIncludeOwner.setChecked(true, true);
                        // Only the checked state changes here; the controls stay disabled, so the
                        // user cannot alter the stored choice.
                        if (activity.team.getOwnerPlayingOption() == 2) {
                            activity._includeOwner.setChecked(true, true);
                            activity._donotIncludeOwner.setChecked(false);
                        } else if (activity.team.getOwnerPlayingOption() == 1) {
                            activity._donotIncludeOwner.setChecked(true, true);
                            activity._includeOwner.setChecked(false);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(Throwable t) {

    }
}
