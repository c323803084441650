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
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.gson.Gson;
import com.caltazo.ssp.models.users.User;

import e.j.g_2;
import e.j.k_2;
import e.j.m_2;
import e.j.o0.d_2;
import e.j.p0.r;
import e.j.p0.u;
import e.j.t;
import e.l.b.d.b.a.f.c.n_2;
import e.l.b.d.b.a.f.h_2;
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
    public g_2 callbackManager;
    public e.l.b.d.b.a.f.a_2 googleSignInClient;
    //endregion

    @BindView(R.id.login_button)
    public LoginButton loginButton;

    //    region -- Activity Lifecycle Methods
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social_login);
        ButterKnife.bind(this);

        List<String> permissionNeeds = Arrays.asList("email", "public_profile");

        loginButton.setReadPermissions(permissionNeeds);
        callbackManager = new d_2();
        e.j.a_2 accessToken = e.j.a_2.c();
        if (accessToken != null) {
            accessToken.g();
        }
        r.b().e();

        loginButton.getLoginManager().g(callbackManager, new k_2() {
                    @Override
                    public void a(Object loginResult) {
                        fetchFacebookProfile((u) loginResult);
                    }

                    @Override
                    public void b() {
                    }

                    @Override
                    public void c(m_2 exception) {
                    }
                }
        );

        /* callbackManager has been initialized before using it here */
        r.b().g(callbackManager, new k_2() {
            @Override
            public void a(Object loginResult) {
                fetchFacebookProfile((u) loginResult);
            }

            @Override
            public void b() {
            }

            @Override
            public void c(m_2 error) {
                showFacebookAlert();
            }
        });

        //region -- Google Signin
        GoogleSignInOptions defaultOptions = GoogleSignInOptions.p;
        new HashSet<>();
        new HashMap<>();
        e.l.b.a.j.v.b_2.s(defaultOptions);
        Set scopes = new HashSet(defaultOptions.b);
        Account account = defaultOptions.c;
        Map<Integer, e.l.b.d.b.a.f.c.a_2> optionsMap = GoogleSignInOptions.z(defaultOptions.i);
        scopes.add(GoogleSignInOptions.l);
        if (scopes.contains(GoogleSignInOptions.o) && scopes.contains(GoogleSignInOptions.n)) {
            scopes.remove(GoogleSignInOptions.n);
        }
        if (defaultOptions.d && (account == null || !scopes.isEmpty())) {
            scopes.add(GoogleSignInOptions.m);
        }
        GoogleSignInOptions gso = new GoogleSignInOptions(3, new ArrayList(scopes), account,
                defaultOptions.d, defaultOptions.e_4, defaultOptions.f, defaultOptions.g, defaultOptions.h,
                optionsMap, defaultOptions.j);
        e.l.b.a.j.v.b_2.s(gso);
        googleSignInClient = new e.l.b.d.b.a.f.a_2(this, gso);
        //endregion
    }

    @Override
    public void onStart() {
        super.onStart();
        synchronized (n_2.b(this)) {
        }
        handleGoogleAccount(null);
    }

    @OnClick(R.id.dontHaveAccount)
    public void playdiatorClicked() {
        Intent createAccount = new Intent(this, ProfileSetActivity.class);
        startActivity(createAccount);
    }

    @OnClick(R.id.googleButton)
    public void googleSignInClicked() {
        final e.l.b.d.b.a.f.a_2 client = googleSignInClient;
        final Context clientContext = client.a;
        Intent signInIntent;
        switch (h_2.a[client.d() - 1]) {
            case 1: {
                GoogleSignInOptions options = (GoogleSignInOptions) client.d;
                e.l.b.d.b.a.f.c.h_2.a.a("getFallbackSignInIntent()");
                signInIntent = e.l.b.d.b.a.f.c.h_2.b(clientContext, options);
                signInIntent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
                break;
            }
            case 2:
                signInIntent = e.l.b.d.b.a.f.c.h_2.b(clientContext, (GoogleSignInOptions) client.d);
                break;
            default: {
                GoogleSignInOptions options = (GoogleSignInOptions) client.d;
                e.l.b.d.b.a.f.c.h_2.a.a("getNoImplementationSignInIntent()");
                signInIntent = e.l.b.d.b.a.f.c.h_2.b(clientContext, options);
                signInIntent.setAction("com.google.android.gms.auth.NO_IMPL");
                break;
            }
        }

        startActivityForResult(signInIntent, 1);
    }

    private void showFacebookAlert() {
        SocialLoginTokenTracker socialLoginTokenTracker = new SocialLoginTokenTracker(SocialLoginActivity.this);
    }

    private void fetchFacebookProfile(u loginResult) {
        e.j.a_2 accessToken = loginResult.a;
        String userId = accessToken.e_4;

        /* make the API call to fetch user profile information */
        e.j.u request = new e.j.u(
                accessToken,
                "me",
                null,
                null,
                new t((object, response) -> extractFacebookProfile(object))
        );
        Bundle parameters = new Bundle();
        parameters.putString("fields",
                "id,name,link,email,gender,last_name,first_name,locale,timezone,updated_time,verified");
        request.f = parameters;
        request.e();
    }

    public final void socialLogin(final String loginType, final String id, final String name, final String email, final String photoUrl) {
        String deviceId = preferenceStore.getPreferences().getString("deviceId", null);
        final ResponseListener responseListener = new ResponseListener() {

            @Override
            public void onSuccess(JsonObject jsonObject) {
                try {
                    int code = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String value = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (code == 200 && value.equalsIgnoreCase("success")) {
                        Gson gson = new Gson();
                        final User user = gson.fromJson(jsonObject.get("data").toString(), User.class);

                        preferenceStore.put("user", user);
                        Intent intent = new Intent(SocialLoginActivity.this, DashboardActivity.class);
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

            @Override
            public void onFailure(Throwable t) {
                dialogHelper.showAlert(null, "Something went wrong. please try after some time.", "Okay", null);
            }
        };

        final ApiService apiService = ApiClient.create(ApiService.class);

        final JsonObject user = new JsonObject();
        final JsonObject parent = new JsonObject();
        user.addProperty("platformType", loginType);
        user.addProperty("userId", id);
        user.addProperty("name", name);
        user.addProperty("email", email);
        user.addProperty("profilePic", photoUrl);
        user.addProperty("deviceId", deviceId);
        parent.add("data", user);
        apiService.createAccount(parent).enqueue(new ResponseForwarder(responseListener));
    }

    public final Bundle extractFacebookProfile(JSONObject object) {
        Bundle bundle = null;
        try {
            URL profilePicture;
            bundle = new Bundle();
            String id = object.getString("id");

            try {
                profilePicture = new URL("https://graph.facebook.com/" + id + "/picture?type=large");
                Log.i("profile_pic", profilePicture + "");
                bundle.putString("profile_pic", profilePicture.toString());

            } catch (MalformedURLException e) {
                e.printStackTrace();
                return null;
            }

            bundle.putString("idFacebook", id);
            if (object.has("first_name"))
                bundle.putString("first_name", object.getString("first_name"));
            if (object.has("last_name"))
                bundle.putString("last_name", object.getString("last_name"));
            if (object.has("email"))
                bundle.putString("email", object.getString("email"));
            if (object.has("gender"))
                bundle.putString("gender", object.getString("gender"));
            r.b().e();

            socialLogin("facebook", bundle.getString("idFacebook", null), bundle.getString("first_name", null),
                    bundle.getString("email", null), profilePicture.toString());

        } catch (Exception e) {
            Log.d("fbbbb", "BUNDLE Exception : " + e.toString());
            SocialLoginTokenTracker socialLoginTokenTracker = new SocialLoginTokenTracker(SocialLoginActivity.this);
        }

        return bundle;
    }


    public final void handleGoogleAccount(final GoogleSignInAccount googleAccount) {
        if (googleAccount != null) {
            final String userId = googleAccount.b;
            final String displayName = googleAccount.e_4;
            final String email = googleAccount.d;
            final Uri photoUrl = googleAccount.f;
            final String profilePicUrl = photoUrl != null ? photoUrl.toString() : null;

            socialLogin("google", userId, displayName, email, profilePicUrl);
        }
    }
    //endregion

    //    region -- On Activity Result
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            // The Task returned from this call is always completed, no need to attach
            // a listener.
            e.l.b.d.b.a.f.b_2 googleSignInResult = e.l.b.d.b.a.f.c.h_2.a(data);
            GoogleSignInAccount signInAccount = googleSignInResult.b;
            e.l.b.d.n.l_2 task = googleSignInResult.a.s() && signInAccount != null
                    ? l0.J(signInAccount)
                    : l0.I(e.l.b.a.j.v.b_2.N(googleSignInResult.a));
            try {
                GoogleSignInAccount account = (GoogleSignInAccount) task.j(e.l.b.d.e.m.b_2.class);
                handleGoogleAccount(account);
            } catch (e.l.b.d.e.m.b_2 e) {
                handleGoogleAccount(null);
            }
        } else {
            //For Facebook
            d_2.a_2 callback = ((d_2) callbackManager).a.get(requestCode);
            if (callback != null) {
                callback.a(resultCode, data);
            } else {
                d_2.a_2 staticCallback;
                synchronized (d_2.class) {
                    staticCallback = d_2.b.get(requestCode);
                }
                if (staticCallback != null) {
                    staticCallback.a(resultCode, data);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    //endregion

}
