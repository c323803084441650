package app.callbacks;

import com.google.gson.Gson;
import com.caltazo.ssp.BuddyChatView;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.users.User;

import app.ui.util.UiHelper;
import e.g.a.b_2;
import e.g.a.g_2;
import e.l.e.l_2;
import app.network.callbacks.ResponseListener;

/**
 * Fills the buddy header of the chat view from the fetched user.
 */
public class BuddyInfoCallback implements ResponseListener {
    public final BuddyChatView view;

    public BuddyInfoCallback(BuddyChatView view) {
        this.view = view;
    }

    @Override
    public void onSuccess(l_2 jsonObject) {
        if (jsonObject.y("statusDetails")) {
            int code = UiHelper.getNestedJsonInt(jsonObject, "statusDetails", "code");
            String value = UiHelper.getNestedJsonString(jsonObject, "statusDetails", "value");
            if (code == 200 && value.equalsIgnoreCase("success")) {
                // The parsed user replaces view.buddyUser, and a null result leaves the header
                // untouched.
                view.buddyUser = (User) UiHelper.parseJsonField(jsonObject, "data", new Gson(), User.class);
                if (view.buddyUser != null) {
                    UiHelper.showUserName(view.buddyUser, view._buddyName);
                    //load profile pic
                    if (view.buddyUser.getProfilePic() != null && !view.buddyUser.getProfilePic().isEmpty()) {
                        ((g_2) UiHelper.requestProfilePicSizedSmall(view.buddyUser, b_2.e(view.context), R.drawable.male_profile_avator_black_24dp)).x(view._buddyProfilePic);
                    } else { //load default profile image by gender
                        // With no profile picture and a null gender, no image is set at all; any
                        // gender other than "Male" gets the female image.
                        if (view.buddyUser.getGender() != null)
                            if (view.buddyUser.getGender().equalsIgnoreCase("Male"))
                                view._buddyProfilePic.setImageDrawable(view.getResources().getDrawable(R.drawable.male_profile_avator_white_24dp));
                            else
                                view._buddyProfilePic.setImageDrawable(view.getResources().getDrawable(R.drawable.female_profile_avator_white_24dp));
                    }
                    // Runs only when a user was parsed.
                    view.updateLastSeen();
                }
            }
        }
    }

    @Override
    public void onFailure(Throwable t) {

    }
}
