/*
 * Fills a chat screen's header with the other user's details. On a status of code 200 and value
 * "success", it parses the data field into a User stored on the view. It then shows the name, sets
 * either the user's profile picture or a gender-based default, and refreshes the last-seen text.
 * Failures and other statuses leave the header unchanged.
 */
package app.callbacks;

import com.google.gson.Gson;
import com.caltazo.ssp.BuddyChatView;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.users.User;

import app.ui.util.UiHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

public class BuddyInfoCallback implements ResponseListener {
    public final BuddyChatView view;

    public BuddyInfoCallback(BuddyChatView view) {
        this.view = view;
    }

    @Override
    public void onSuccess(JsonObject jsonObject) {
        // Responses with no statusDetails member are ignored.
        if (jsonObject.has("statusDetails")) {
            int code = UiHelper.getNestedJsonInt(jsonObject, "statusDetails", "code");
            String value = UiHelper.getNestedJsonString(jsonObject, "statusDetails", "value");
            if (code == 200 && value.equalsIgnoreCase("success")) {
                view.buddyUser = (User) UiHelper.parseJsonField(jsonObject, "data", new Gson(), User.class);
                // A null parse result skips every header update, including the last-seen refresh.
                if (view.buddyUser != null) {
                    UiHelper.showUserName(view.buddyUser, view._buddyName);
                    //load profile pic
                    if (view.buddyUser.getProfilePic() != null && !view.buddyUser.getProfilePic().isEmpty()) {
                        ((RequestBuilder) UiHelper.requestProfilePicSizedSmall(view.buddyUser, Glide.with(view.context), R.drawable.male_profile_avator_black_24dp)).into(view._buddyProfilePic);
                    } else { //load default profile image by gender
                        // With no gender set, the picture view keeps the image it already had. Any
                        // gender other than "Male" (compared without case) gets the female
                        // default.
                        if (view.buddyUser.getGender() != null)
                            if (view.buddyUser.getGender().equalsIgnoreCase("Male"))
                                view._buddyProfilePic.setImageDrawable(view.getResources().getDrawable(R.drawable.male_profile_avator_white_24dp));
                            else
                                view._buddyProfilePic.setImageDrawable(view.getResources().getDrawable(R.drawable.female_profile_avator_white_24dp));
                    }
                    // Runs only once buddyUser has been assigned and found non-null.
                    view.updateLastSeen();
                }
            }
        }
    }

    @Override
    public void onFailure(Throwable t) {

    }
}
