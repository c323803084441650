/*
 * Follows a profile picture upload: on success the uploaded URL is set as the user's profile
 * picture, then the user is sent to the server with an EditAboutUsCallback.
 */
package app.callbacks;

import com.caltazo.ssp.EditAboutUsActivity;

import app.api.upload.StringListener;
import app.network.callbacks.SportsApiCalls;

public class ProfilePicUploadHandler implements StringListener {
    public final EditAboutUsActivity activity;

    public ProfilePicUploadHandler(EditAboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String url) {
        EditAboutUsActivity.getUser(activity).setProfilePic(url);
        SportsApiCalls.updateUser(activity.currentUser, new EditAboutUsCallback(activity));
    }

    @Override
    public void onError(Throwable t) {
        // On upload error the user is still sent, with no new picture URL set.
        SportsApiCalls.updateUser(activity.currentUser, new EditAboutUsCallback(activity));
    }
}
