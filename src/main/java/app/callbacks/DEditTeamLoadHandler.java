/*
 * Loads an existing team into the team edit form. A 200 "success" reply has its data.team parsed
 * into the activity's team. The word-capitalised name, the sport and the location fields are
 * filled, and the icon is loaded with Glide when a URL is present. The three gender selectors are
 * styled so that only the team's gender looks selected. Failures and other replies leave the form
 * as it is.
 */
package app.callbacks;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.caltazo.ssp.DEditTeamActivity;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.teams.Team;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;
import app.util.AppUtils;

public class DEditTeamLoadHandler implements ResponseListener {

    public final DEditTeamActivity activity;

    @Override
    public void onFailure(Throwable throwable) {

    }

    @Override
    public void onSuccess(JsonObject json) {

        if ( json.has("statusDetails") ) {
            int code = json.getAsJsonObject("statusDetails").get("code").getAsInt();
            String status = json.getAsJsonObject("statusDetails").get("value").getAsString();
            if ( code == 200 && status.equalsIgnoreCase("success") ) {
                Gson gson = new Gson();
                JsonObject data = json.getAsJsonObject("data");
                activity.team = gson.fromJson(data.getAsJsonObject("team").toString(), Team.class);
                // The form is filled only when Gson produced a team.
                if (activity.team != null) {
                    activity._teamName.setText(AppUtils.capitalizeWords(activity.team.getTeamName()));
                    activity._selectSport.setText(activity.team.getSportsName());
                    activity._location.setText(activity.team.getLocation());
                    // The null test comes first, and TextUtils.isEmpty also rejects the empty
                    // string. So only a non-empty URL starts a Glide load, with the black team
                    // icon as placeholder. Otherwise the icon view keeps its current image.
                    if ( activity.team.getTeamIcon() != null
                            && !TextUtils.isEmpty(activity.team.getTeamIcon()) ) {
                        ((RequestBuilder) Glide.with(activity.getApplicationContext())
                                .load(activity.team.getTeamIcon())
                                .placeholder(R.drawable.team_icon_black_24dp)).into(activity.teamIcon);
                    }
                    // A three-way choice: "Male" and "Female" are matched case-insensitively, and
                    // any other value selects the mixed option. getGender is called on directly,
                    // so the team needs a non-null gender here.
                    if (activity.team.getGender().equalsIgnoreCase("Male")) {
                        // The selected style is a dark gray fill, a black 2-pixel stroke and the
                        // white icon. Unselected options get a white fill, a dark gray stroke and
                        // the gray icon. The two trailing zeros are dash width and dash gap, which
                        // gives a solid stroke.
                        activity.maleBackground.setColor(activity.getResources().getColor(R.color.dark_gray));
                        activity.maleBackground.setStroke(2, activity.getResources().getColor(R.color.black), 0, 0);
                        activity.femaleBackground.setColor(activity.getResources().getColor(R.color.white));
                        activity.femaleBackground.setStroke(2, activity.getResources().getColor(R.color.dark_gray), 0, 0);
                        activity.mixBackground.setColor(activity.getResources().getColor(R.color.white));
                        activity.mixBackground.setStroke(2, activity.getResources().getColor(R.color.dark_gray), 0, 0);
                        activity._imgMale.setBackgroundResource(R.drawable.ic_male_white);
                        activity._imgFemale.setBackgroundResource(R.drawable.ic_female_gray);
                        activity._imgMix.setBackgroundResource(R.drawable.ic_mix_grey);
                    } else {
                        // Female branch: the same pattern, with the female selector highlighted
                        // and male and mix reset.
                        if (activity.team.getGender().equalsIgnoreCase("Female")) {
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
                            // The fallback branch highlights the mixed selector. Each branch
                            // restyles the other two as well, so a previously highlighted option
                            // does not stay highlighted.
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
                    }
                }
            }
        }
    }

    public DEditTeamLoadHandler(DEditTeamActivity activity) {

        this.activity = activity;
    }
}
