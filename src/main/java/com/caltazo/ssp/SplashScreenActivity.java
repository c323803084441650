/*
 * Shows the launch screen, plays a flip animation on the logo and a glow animation on the layout,
 * and then routes the user onward. During onCreate it may jump straight to a screen named by
 * notification extras. It also starts a background step that stores the messaging token and
 * fetches configuration into the preference store. When the glow animation ends, a VIEW intent is
 * parsed for ids; otherwise openNextScreen runs after a 1200 ms delay and picks login, favourite
 * sports or the dashboard based on currentUser.
 */
package com.caltazo.ssp;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.caltazo.ssp.models.configs.Configurations;

import app.base.BaseActivity;
import app.network.callbacks.ApiService;
import app.network.callbacks.ResponseForwarder;
import app.network.callbacks.ResponseListener;
import app.api.client.ApiClient;
import app.util.AppUtils;

public class SplashScreenActivity extends BaseActivity {

    @BindView(R.id.constraintLayout)
    public ConstraintLayout constraintLayout;
    @BindView(R.id.thumbnail)
    public ImageView thumbnail;
    /**
     * Created in onCreate on the UI thread, so the delayed navigation posted through it runs on
     * that thread.
     */
    public Handler handler;
    /**
     * Set only when the glow animation ends; the branch for ordinary launches checks it before
     * scheduling navigation.
     */
    public boolean animationDone = false;

    /**
     * First filled from the value an earlier launch saved, then replaced when loadConfigurations
     * gets a successful reply.
     */
    public Configurations configurations;

    public SplashScreenActivity() {
        super();
    }

    /**
     * Requests configuration. Only when statusDetails has code 200 and value "success" (in any
     * letter case) does it convert data with Gson and save it under "configurations" for the next
     * launch's onCreate to read. Any other status, and any failure, is ignored, so the stored copy
     * stays as it was.
     */
    public void loadConfigurations() {

        ResponseListener responseListener = new ResponseListener() {
            @Override
            public void onSuccess(JsonObject response) {
                int statusCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                String statusMessage = response.getAsJsonObject("statusDetails").get("value").getAsString();

                if (statusCode == 200 && statusMessage.equalsIgnoreCase("success")) {
                    Gson gson = new Gson();
                    configurations = gson.fromJson(response.getAsJsonObject("data").toString(), Configurations.class);

                    preferenceStore.saveObject("configurations", configurations);
                }
            }

            @Override
            public void onFailure(Throwable error) {

            }
        };

        // The call is queued rather than run in place; ResponseForwarder later hands the reply to
        // the listener above.
        ApiClient
                .create(ApiService.class)
                .getConfigurations()
                .enqueue(new ResponseForwarder(responseListener));


    }

    public void registerDeviceId() {
        // The completion listener runs on the main thread. An unsuccessful task returns early and
        // leaves any token stored earlier untouched.
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(TaskExecutors.MAIN_THREAD, task -> {

            if (!task.isSuccessful()) {
                return;
            }

            String mToken = task.getResult().getToken();

            SharedPreferences.Editor editor = preferenceStore.getEditor();
            editor.putString("deviceId", mToken);
            // commit writes synchronously, so the token is on disk by the time the listener
            // returns.
            editor.commit();
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before content is set, so this call comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash_screen);

        // Binding needs the inflated layout, so it must follow setContentView.
        ButterKnife.bind(this);

        AppUtils.createAppDirectories(context);

        handler = new Handler();


        // Holds what an earlier launch saved; the fresh copy from loadConfigurations only arrives
        // later.
        configurations = (Configurations) preferenceStore.getObject("configurations");
        Bundle extras = getIntent().getExtras();
        if (extras != null) {

            if (extras.containsKey("afterLogout")) {
            }

        }


        // Routes from notification extras for a signed-in user. Only the key "notificationModule"
        // is acted on. Its value, compared without regard to case, picks the screen, and the
        // "moduleId" extra is passed under the key that screen reads. For example,
        // notificationModule=posts with moduleId=42 starts PostViewActivity with postId 42, while
        // teams and tournaments open NotificationActivity with no id.
        if (currentUser != null && getIntent().getExtras() != null) {
            for (String key : getIntent().getExtras().keySet()) {
                if (key.equalsIgnoreCase("notificationModule")) {
                    String value = getIntent().getExtras().getString(key);
                    if (value.equalsIgnoreCase("Buddies")) {
                        Intent intent = null;
                        if (currentUser != null) {
                            intent = new Intent(SplashScreenActivity.this, BuddiesProfileActivity.class);
                            Bundle bundle = new Bundle();
                            String buddyContactNo = getIntent().getExtras().getString("moduleId");
                            bundle.putString("contactNo", buddyContactNo);
                            intent.putExtras(bundle);
                        } else {
                            intent = new Intent(SplashScreenActivity.this, SplashScreenActivity.class);

                        }

                        startActivity(intent);
                    }

                    if (value.equalsIgnoreCase("page")) {
                        Intent intent = null;
                        if (currentUser != null) {
                            intent = new Intent(SplashScreenActivity.this, PageProfileActivity.class);
                            Bundle bundle = new Bundle();
                            String buddyContactNo = getIntent().getExtras().getString("moduleId");
                            bundle.putString("pageId", buddyContactNo);
                            intent.putExtras(bundle);
                        } else {
                            intent = new Intent(SplashScreenActivity.this, SplashScreenActivity.class);

                        }

                        startActivity(intent);
                    }

                    if (value.equalsIgnoreCase("teams")) {
                        Intent intent = null;
                        if (currentUser != null) {
                            intent = new Intent(SplashScreenActivity.this, NotificationActivity.class);
                        } else {
                            intent = new Intent(SplashScreenActivity.this, SplashScreenActivity.class);
                        }
                        startActivity(intent);
                    }

                    if (value.equalsIgnoreCase("posts")) {
                        Intent intent = null;
                        if (currentUser != null) {
                            intent = new Intent(SplashScreenActivity.this, PostViewActivity.class);
                            intent.putExtra("postId", getIntent().getExtras().getString("moduleId"));

                        } else {
                            intent = new Intent(SplashScreenActivity.this, SplashScreenActivity.class);
                        }

                        startActivity(intent);
                    }

                    if (value.equalsIgnoreCase("challenges")) {
                        Intent intent = null;
                        if (currentUser != null) {
                            intent = new Intent(SplashScreenActivity.this, ChallengeProfileActivity.class);
                            Bundle bundle = new Bundle();
                            String buddyContactNo = getIntent().getExtras().getString("moduleId");
                            bundle.putString("challengeId", buddyContactNo);
                            intent.putExtras(bundle);
                        } else {
                            intent = new Intent(SplashScreenActivity.this, SplashScreenActivity.class);
                        }
                        startActivity(intent);
                    }

                    if (value.equalsIgnoreCase("tournaments")) {
                        Intent intent = null;
                        if (currentUser != null) {
                            intent = new Intent(SplashScreenActivity.this, NotificationActivity.class);

                        } else {
                            intent = new Intent(SplashScreenActivity.this, SplashScreenActivity.class);
                        }

                        startActivity(intent);
                    }


                    if (value.equalsIgnoreCase("suggestedPost")) {

                        Intent intent = null;

                        if (currentUser != null) {
                            intent = new Intent(SplashScreenActivity.this, PostViewActivity.class);
                            intent.putExtra("postId", getIntent().getExtras().getString("moduleId"));
                        } else {
                            intent = new Intent(SplashScreenActivity.this, SplashScreenActivity.class);
                        }

                        startActivity(intent);
                    }


                    if (value.equalsIgnoreCase("broadcast")) {
                        Intent intent = null;

                        if (currentUser != null) {

                            intent = new Intent(SplashScreenActivity.this, ViewRandomBroadcastActivity.class);

                            intent.putExtra("broadcastId", getIntent().getExtras().getString("moduleId"));
                        } else {
                            intent = new Intent(SplashScreenActivity.this, SplashScreenActivity.class);

                        }


                        startActivity(intent);
                    }

                    // Conversations branch on the "chatType" extra: team opens the team chat,
                    // buddy opens the buddy chat.
                    if (value.equalsIgnoreCase("conversations")) {
                        String chatType = getIntent().getExtras().getString("chatType");
                        if (chatType != null) {
                            Intent intent = null;

                            if (chatType.equalsIgnoreCase("team")) {


                                if (currentUser != null) {
                                    intent = new Intent(SplashScreenActivity.this, TeamChatView.class);
                                    intent.putExtra("teamId", getIntent().getExtras().getString("teamId"));

                                } else {
                                    intent = new Intent(SplashScreenActivity.this, SplashScreenActivity.class);

                                }


                            } else if (chatType.equalsIgnoreCase("buddy")) {
                                // For a buddy chat, the "teamId" extra supplies the buddy id, and
                                // the intent action is also set to "buddyId".
                                if (currentUser != null) {
                                    intent = new Intent(SplashScreenActivity.this, BuddyChatView.class);

                                    intent.putExtra("buddyId", getIntent().getExtras().getString("teamId"));
                                    intent.setAction("buddyId");
                                } else {
                                    intent = new Intent(SplashScreenActivity.this, SplashScreenActivity.class);

                                }
                            } else {
                                // An unknown chat type moves on to the next key before
                                // startActivity, which would otherwise receive a null intent.
                                continue;
                            }
                            startActivity(intent);
                        } else {
                            continue;
                        }

                    }

                }
            }
        }


        // Both steps run off the UI thread. Each only registers a callback or queues a request, so
        // the splash animation is not held up.
        AsyncTask.execute(() -> {
            registerDeviceId();
            loadConfigurations();
        });

        // A card flip: the logo's width scales from 1 to 0, the image is swapped, then the width
        // scales back from 0 to 1.
        ObjectAnimator anim = ObjectAnimator.ofFloat(thumbnail, "scaleX", 1f, 0f);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(thumbnail, "scaleX", 0f, 1f);
        anim.setInterpolator(new DecelerateInterpolator());
        anim2.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The swap happens while the width is zero, so the change of picture is not seen.
                thumbnail.setImageResource(R.drawable.ic_play_shield);
                anim2.start();
            }
        });
        anim.start();

        // The glow animation on the whole layout, not the logo flip, decides when the screen moves
        // on.
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.glow);
        constraintLayout.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animationDone = true;
                Intent intent = getIntent();

                if (intent != null) {
                    String action = intent.getAction();
                    // A VIEW action means the activity was opened from a link; its data is parsed
                    // for a module id, a module name and a sub-module id.
                    if (action != null && action.equalsIgnoreCase("android.intent.action.VIEW")) {
                        Uri data = intent.getData();
                        String moduleId = null,
                                moduleName = null,
                                subModuleId = null;

                        String link = data.toString();
                        // The link is split on "=". For data p?a=11&b=22&c=team the parts are p?a,
                        // 11&b, 22&c and team, so a length of 4 passes the check. Parts 1 and 2
                        // split on "&" give moduleId 11 and subModuleId 22, and part 3 gives
                        // moduleName team. With three or fewer parts, all three stay null.
                        String[] dataArray = link.split("=");

                        if (dataArray.length > 3) {
                            String[] idData = dataArray[1].split("&");
                            if (idData.length > 1) {
                                moduleId = idData[0];
                            }

                            moduleName = dataArray[3];

                            String[] subModuleData = dataArray[2].split("&");
                            if (subModuleData.length > 1) {
                                subModuleId = subModuleData[0];
                            }

                        }

                        // Only when all three ids are present does it start a new
                        // SplashScreenActivity and finish this instance; otherwise it falls back
                        // to the normal delayed navigation.
                        if (moduleId != null && moduleName != null && subModuleId != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("moduleId", moduleId);
                            bundle.putString("moduleName", moduleName);
                            bundle.putString("subModuleId", subModuleId);

                            Intent intentSplash = new Intent(getApplicationContext(), SplashScreenActivity.class);
                            startActivity(intentSplash);
                            finish();
                        } else {
                            handler.postDelayed(() -> {
                                openNextScreen();
                            }, 1200);
                        }
                    } else if (animationDone) {
                        // Ordinary launches wait 1200 ms after the glow ends before moving on.
                        handler.postDelayed(() -> {
                            openNextScreen();
                        }, 1200);
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

        });
    }


    /**
     * Chooses the next screen. With no signed-in user it goes to social login. A user whose
     * profile AppUtils reports complete but who has no favourite sport set goes to
     * FavouriteSportsActivity. Every other signed-in user goes to the dashboard.
     */
    public void openNextScreen() {
        Intent intent;
        if (currentUser != null) {
            if (AppUtils.isProfileComplete(currentUser)) {

                if (!currentUser.isFavSportSet()) {
                    intent = new Intent(getApplicationContext(), FavouriteSportsActivity.class);
                } else
                    intent = new Intent(getApplicationContext(), DashboardActivity.class);

            } else {

                intent = new Intent(getApplicationContext(), DashboardActivity.class);
            }
        } else {

            intent = new Intent(getApplicationContext(), SocialLoginActivity.class);
        }

        startActivity(intent);
        // finish removes the splash from the back stack, so Back on the next screen does not
        // return here.
        finish();
    }

}
