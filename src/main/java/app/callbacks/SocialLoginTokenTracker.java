/*
 * Watches the Facebook access token for the social login screen and logs out through LoginManager
 * when the current token becomes null. All other token changes are ignored.
 */
package app.callbacks;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.login.LoginManager;
import com.caltazo.ssp.SocialLoginActivity;

public class SocialLoginTokenTracker extends AccessTokenTracker {
    public final SocialLoginActivity activity;

    public SocialLoginTokenTracker(SocialLoginActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {
        if(currentAccessToken == null){
            LoginManager.getInstance().logOut();
        }
    }
}
