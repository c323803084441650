/*
 * Continues profile setup after a profile-picture upload. On success the returned string becomes
 * the user's profile picture before registerUser runs. On error,
 * ProfileSetActivity.startRegistration is called with the activity instead.
 */
package app.callbacks;

import com.caltazo.ssp.ProfileSetActivity;

import app.api.upload.StringListener;

public class ProfileSetCallback implements StringListener {

    public final ProfileSetActivity activity;

    public ProfileSetCallback(ProfileSetActivity setActivity) {
        activity = setActivity;
    }

    @Override
    public void onError(Throwable throwable) {
        ProfileSetActivity.startRegistration(activity);
    }

    @Override
    public void onSuccess(String data) {
        ProfileSetActivity.getUser(activity).setProfilePic(data);
        activity.registerUser();
    }
}
