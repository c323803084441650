/*
 * Signs a user in through Facebook or Google and registers the result with the backend. A Facebook
 * login fires a Graph "me" request, and extractFacebookProfile copies the returned JSON into a
 * Bundle. A Google login returns through onActivityResult under request code 1 and is read by
 * handleGoogleAccount. Both paths end in socialLogin, which posts the platform name, id, name,
 * email, picture URL and stored device id to the account endpoint. On a success status,
 * socialLogin saves the returned User and opens the dashboard as a fresh task; every result code
 * other than 1 is handed to callbackManager.
 */
package com.caltazo.ssp;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.caltazo.ssp.models.users.User;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import e.l.b.d.h.a.PlaceResultHandler;
import com.google.gson.JsonObject;
import app.callbacks.SocialLoginTokenTracker;
import app.base.BaseActivity;
import app.api.client.ApiClient;
import app.network.callbacks.ApiService;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.ResponseForwarder;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class SocialLoginActivity extends BaseActivity {
    //    region -- Class Variables
    public CallbackManager callbackManager;
    /**
     * Built in onCreate with email requested; it supplies the Google sign-in intent.
     */
    public GoogleSignInClient googleSignInClient;
    //endregion

    @BindView(R.id.login_button)
    public LoginButton loginButton;

    //    region -- Activity Lifecycle Methods
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social_login);
        ButterKnife.bind(this);

        // Facebook read permissions. The email permission lets the Graph response include the
        // email that is later sent to the backend.
        List<String> permissionNeeds = Arrays.asList("email", "public_profile");

        loginButton.setReadPermissions(permissionNeeds);
        callbackManager = CallbackManager.Factory.create();
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (accessToken != null) {
            accessToken.isExpired();
        }
        // Any existing Facebook session is logged out on each creation, so every visit starts a
        // new Facebook login.
        LoginManager.getInstance().logOut();

        // Two callbacks share one callbackManager, one on the button and one on LoginManager. Both
        // send a success into fetchFacebookProfile, but only the LoginManager one reacts to
        // errors, by creating a SocialLoginTokenTracker.
        loginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        fetchFacebookProfile(loginResult);
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onError(FacebookException exception) {
                    }
                }
        );

        /* callbackManager has been initialized before using it here */
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                fetchFacebookProfile(loginResult);
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
                showFacebookAlert();
            }
        });

        //region -- Google Signin
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail().build();
        // DEFAULT_SIGN_IN with requestEmail yields the id, basic profile and email that
        // handleGoogleAccount reads.
        googleSignInClient = GoogleSignIn.getClient(this, gso);
        //endregion
    }

    @Override
    public void onStart() {
        super.onStart();
        GoogleSignIn.getLastSignedInAccount(this);
        handleGoogleAccount(null);
    }

    @OnClick(R.id.dontHaveAccount)
    public void playdiatorClicked() {
        Intent createAccount = new Intent(this, ProfileSetActivity.class);
        startActivity(createAccount);
    }

    @OnClick(R.id.googleButton)
    public void googleSignInClicked() {
        // Request code 1 routes the result to the Google branch of onActivityResult.
        Intent signInIntent = googleSignInClient.getSignInIntent();

        startActivityForResult(signInIntent, 1);
    }

    private void showFacebookAlert() {
        // Constructs a SocialLoginTokenTracker for this activity; nothing else happens here.
        SocialLoginTokenTracker socialLoginTokenTracker = new SocialLoginTokenTracker(SocialLoginActivity.this);
    }

    private void fetchFacebookProfile(LoginResult loginResult) {
        AccessToken accessToken = loginResult.getAccessToken();
        String userId = accessToken.getToken();

        /* make the API call to fetch user profile information */
        GraphRequest request = GraphRequest.newMeRequest(accessToken, (object, response) -> extractFacebookProfile(object));
        Bundle parameters = new Bundle();
        // Limits the response to these keys; extractFacebookProfile reads id, first_name,
        // last_name, email and gender.
        parameters.putString("fields",
                "id,name,link,email,gender,last_name,first_name,locale,timezone,updated_time,verified");
        request.setParameters(parameters);
        // Returns at once; the profile arrives later on the callback.
        request.executeAsync();
    }

    public final void socialLogin(final String loginType, final String id, final String name, final String email, final String photoUrl) {
        // Comes from stored preferences and is null if it was never saved; it is sent as-is.
        String deviceId = preferenceStore.getPreferences().getString("deviceId", null);
        final ResponseListener responseListener = new ResponseListener() {

            @Override
            public void onSuccess(JsonObject jsonObject) {
                try {
                    // Success needs statusDetails.code 200 and statusDetails.value equal to
                    // "success" in any case. A missing key or wrong type throws into the catch, so
                    // a malformed response shows the same alert as a failed status.
                    int code = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String value = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (code == 200 && value.equalsIgnoreCase("success")) {
                        Gson gson = new Gson();
                        // The "data" object is serialized back to a string, parsed into User with
                        // Gson, and saved under "user" in preferenceStore.
                        final User user = gson.fromJson(jsonObject.get("data").toString(), User.class);

                        preferenceStore.put("user", user);
                        Intent intent = new Intent(SocialLoginActivity.this, DashboardActivity.class);
                        // CLEAR_TASK with NEW_TASK starts the dashboard in a new task with the
                        // earlier screens removed, and finish closes this one as well.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();
                    } else {
                        dialogHelper.showAlert(null, "Something went wrong. please try after some time.", "Okay", null);
                    }
                } catch (Exception e) {
                    dialogHelper.showAlert(null, "Something went wrong. please try after some time.", "Okay", null);
                }
            }

            // Network and transport failures show the same generic alert.
            @Override
            public void onFailure(Throwable t) {
                dialogHelper.showAlert(null, "Something went wrong. please try after some time.", "Okay", null);
            }
        };

        final ApiService apiService = ApiClient.create(ApiService.class);

        final JsonObject user = new JsonObject();
        final JsonObject parent = new JsonObject();
        // Builds {"data":{"platformType","userId","name","email","profilePic","deviceId"}}. Gson's
        // addProperty stores a null string, such as a missing email, as JSON null.
        user.addProperty("platformType", loginType);
        user.addProperty("userId", id);
        user.addProperty("name", name);
        user.addProperty("email", email);
        user.addProperty("profilePic", photoUrl);
        user.addProperty("deviceId", deviceId);
        parent.add("data", user);
        // Runs asynchronously; responseListener above handles the reply through ResponseForwarder.
        apiService.createAccount(parent).enqueue(new ResponseForwarder(responseListener));
    }

    /**
     * Copies the Graph profile into a Bundle and calls socialLogin with the Facebook id, first
     * name, email and a large-picture URL built from the id. Returns null if the URL cannot be
     * built. If reading the id, a present field or the login call throws, the exception is logged,
     * a SocialLoginTokenTracker is created, and the partly filled bundle is returned.
     */
    public final Bundle extractFacebookProfile(JSONObject object) {
        Bundle bundle = null;
        try {
            URL profilePicture;
            bundle = new Bundle();
            String id = object.getString("id");

            try {
                // The picture URL is the Graph picture endpoint for this id with type=large, built
                // from the id alone.
                profilePicture = new URL("https://graph.facebook.com/" + id + "/picture?type=large");
                Log.i("profile_pic", profilePicture + "");
                bundle.putString("profile_pic", profilePicture.toString());

            } catch (MalformedURLException e) {
                e.printStackTrace();
                return null;
            }

            bundle.putString("idFacebook", id);
            // Optional fields are copied only when present, so absent ones read back as null in
            // the socialLogin call below.
            if (object.has("first_name"))
                bundle.putString("first_name", object.getString("first_name"));
            if (object.has("last_name"))
                bundle.putString("last_name", object.getString("last_name"));
            if (object.has("email"))
                bundle.putString("email", object.getString("email"));
            if (object.has("gender"))
                bundle.putString("gender", object.getString("gender"));
            // The Facebook session is logged out once the profile is read, before the backend
            // call.
            LoginManager.getInstance().logOut();

            // Only first_name is sent as the name; last_name and gender stay in the returned
            // bundle.
            socialLogin("facebook", bundle.getString("idFacebook", null), bundle.getString("first_name", null),
                    bundle.getString("email", null), profilePicture.toString());

        } catch (Exception e) {
            Log.d("fbbbb", "BUNDLE Exception : " + e.toString());
            SocialLoginTokenTracker socialLoginTokenTracker = new SocialLoginTokenTracker(SocialLoginActivity.this);
        }

        return bundle;
    }


    public final void handleGoogleAccount(final GoogleSignInAccount googleAccount) {
        // A null account, such as one from a failed Google result, leads to no backend call.
        if (googleAccount != null) {
            final String userId = googleAccount.getId();
            final String displayName = googleAccount.getDisplayName();
            final String email = googleAccount.getEmail();
            final Uri photoUrl = googleAccount.getPhotoUrl();
            // A missing photo becomes a null profilePic rather than the string "null".
            final String profilePicUrl = photoUrl != null ? photoUrl.toString() : null;

            socialLogin("google", userId, displayName, email, profilePicUrl);
        }
    }
    //endregion

    //    region -- On Activity Result
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 1 marks the Google request from googleSignInClicked; every other code goes to
        // Facebook's callbackManager.
        if (requestCode == 1) {
            // The Task returned from this call is always completed, no need to attach
            // a listener.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // getResult throws ApiException when sign-in failed or was cancelled. That becomes
                // a null account, so no backend call is made.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                handleGoogleAccount(account);
            } catch (ApiException e) {
                handleGoogleAccount(null);
            }
        } else {
            //For Facebook
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
        // The superclass runs after the result is handled, in both branches.
        super.onActivityResult(requestCode, resultCode, data);
    }
    //endregion

}
