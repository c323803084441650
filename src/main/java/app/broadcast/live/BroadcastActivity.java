/*
 * Streams the device camera and microphone live through the Wowza GoCoder SDK and reports the
 * stream's live state to the app's server. onCreate loads the stored configurations and user and
 * initializes the SDK. The first onResume finds the views and builds the broadcaster config and
 * watermark; every onResume then checks camera and audio permissions and restarts the preview.
 * setStreaming(true) names the stream after the first non-null context field and starts the
 * broadcast. Status callbacks run on the main thread, where they update the controls, start the
 * timer and send the live or not-live state. startTime, stoppedAt and paused are shared by the
 * lifecycle methods, the status callbacks and the timer, so that paused time is kept out of the
 * elapsed display.
 */
package app.broadcast.live;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.caltazo.ssp.R;
import com.caltazo.ssp.models.broadcast.Broadcast;
import com.caltazo.ssp.models.challenges.Challenge;
import com.caltazo.ssp.models.configs.Configurations;
import com.caltazo.ssp.models.configs.Wowza;
import com.caltazo.ssp.models.scores.tt5.TT5GolfScoreCard;
import com.caltazo.ssp.models.scores.tt5.TT5ScoreCard;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.fixtures.FixturePair;
import com.caltazo.ssp.models.tournaments.matches.tt23.Matches;
import com.caltazo.ssp.models.tournaments.matches.tt4.Pool;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.core.wowza.util.MultiStateButton;
import com.wowza.gocoder.sdk.api.WowzaGoCoder;
import com.wowza.gocoder.sdk.api.android.graphics.WOWZBitmap;
import com.wowza.gocoder.sdk.api.broadcast.WOWZBroadcast;
import com.wowza.gocoder.sdk.api.broadcast.WOWZBroadcastConfig;
import com.wowza.gocoder.sdk.api.configuration.WOWZMediaConfig;
import com.wowza.gocoder.sdk.api.devices.WOWZAudioDevice;
import com.wowza.gocoder.sdk.api.devices.WOWZCamera;
import com.wowza.gocoder.sdk.api.devices.WOWZCameraView;
import com.wowza.gocoder.sdk.api.errors.WOWZError;
import com.wowza.gocoder.sdk.api.status.WOWZStatus;
import com.wowza.gocoder.sdk.api.status.WOWZStatusCallback;

import com.google.gson.JsonObject;

import app.api.client.ApiClient;
import app.base.BaseActivity;
import app.network.callbacks.ApiService;
import app.network.callbacks.ResponseForwarder;
import app.network.callbacks.SportsApiCalls;
import app.storage.PreferenceStore;
import app.ui.util.UiHelper;
import app.util.AppUtils;


public class BroadcastActivity extends BaseActivity {

    /**
     * Holds the application context, which is used for the preference store, SDK initialization
     * and the permission checks.
     */
    public Context context;

    public WowzaGoCoder wowzaGoCoder;

    public WOWZCameraView cameraView;
    public WOWZBroadcast wowzaBroadcast;
    public WOWZBroadcastConfig broadcastConfig;
    public WOWZAudioDevice goCoderAudioDevice;

    /**
     * Recomputed on every onResume; the preview is restarted only while this is true.
     */
    public boolean permissionsGranted = true;
    public String[] requiredPermissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
    };

    /**
     * Guards the one-time view lookup and broadcaster setup in onResume, so a resume after onPause
     * reuses the same broadcaster, config and watermark instead of building them again.
     */
    public boolean setupDone = false;
    public RelativeLayout cameraLayout;
    public FrameLayout cameraFrame;
    public TextView timerText,statusText;
    public Button endButton;
    public MultiStateButton startButton,flashButton,switchCameraButton;

    /**
     * startTime is the wall-clock millisecond the timer counts from. A durationLimit of zero or
     * less, such as the default -1, means formatElapsedTime shows no limit.
     */
    public long startTime = 0, durationLimit = -1;
    /**
     * Created while the activity is constructed, so it is bound to the main looper; timerTask
     * reposts itself here every second.
     */
    public Handler uiHandler = new Handler();
    /**
     * Set when the preview is stopped in onPause or a broadcast is ended, and used to move
     * startTime forward by the gap.
     */
    public long stoppedAt = 0;
    /**
     * True while not live; flipped by toggle and set by the idle and running status callbacks.
     */
    public boolean paused = true;

    public Wowza wowza;
    public Configurations configurations;
    public PreferenceStore preferences;
    public Tournaments tournament;
    public Challenge challenge;
    public FixturePair fixturePair;
    public Matches matches;
    public Pool pool;
    /**
     * setStreaming and sendTournamentStatus test these context fields in fixed orders, and the
     * first non-null one decides the stream name or report; tournament reports need tournament
     * plus one match object.
     */
    public Broadcast broadcast;
    public TT5GolfScoreCard golfScoreCard;
    public TT5ScoreCard ttScoreCard;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Configurations and user come from PreferenceStore. wowza stays null when no
        // configurations are stored, and the broadcaster then gets no host details.
        super.onCreate(savedInstanceState);

        this.context = getApplicationContext();
        preferences = new PreferenceStore(context);
        configurations = (Configurations) preferences.get("configurations");
        currentUser=(User)preferences.get("user");
        if(configurations != null){
            wowza = configurations.getWowza();
        }

        // Initialize the Wowza GoCoder SDK
        wowzaGoCoder = WowzaGoCoder.init(context, "YOUR_GOCODER_LICENSE_KEY");
        // If initialization returns null, the last SDK error is shown as a long toast and the
        // activity keeps running with wowzaGoCoder null.
        if (wowzaGoCoder == null) {
            // If initialization failed, retrieve the last error and display it
            WOWZError goCoderInitError = WowzaGoCoder.getLastError();
            Toast.makeText(context,
                    "GoCoder SDK error: " + goCoderInitError.getErrorDescription(),
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBackPressed() {
        // The torch is switched off and the flash button reset only once onResume has found the
        // camera view; a flash state of true is the torch-off state, as onFlash shows.
        super.onBackPressed();
        if (cameraView != null) {
            cameraView.getCamera().setTorchOn(false);
            flashButton.setState(true);
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends any running broadcast first, then stops the preview. The audio pause, the stoppedAt
        // stamp and turning off the torch happen only when the view's config has an audio
        // broadcaster.
        setStreaming(false);
        if (cameraView != null && cameraView.isPreviewing()) {
            cameraView.stopPreview();
            if (cameraView.getBroadcastConfig() != null && cameraView.getBroadcastConfig().getAudioBroadcaster() != null) {
                cameraView.getBroadcastConfig().getAudioBroadcaster().setAudioPaused(true);
                stoppedAt = System.currentTimeMillis();
                cameraView.getCamera().setTorchOn(false);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs only on the first resume. The views are looked up, and the broadcaster is
        // built with a 1280x720 config that takes its video from the camera view and its audio
        // from a new audio device.
        if (!setupDone) {
            timerText = findViewById(R.id.txtTimer);
            startButton = findViewById(R.id.startBroadcast);
            cameraView = findViewById(R.id.cameraPreview);
            cameraFrame = findViewById(R.id.cameraFl);
            endButton  = findViewById(R.id.endBroadcast);
            flashButton = findViewById(R.id.flash);
            switchCameraButton = findViewById(R.id.switchCamera);
            statusText =  findViewById(R.id.broadcastStatus);
            cameraLayout = findViewById(R.id.cameraRl);
                // Configurations are read again here, so the broadcaster takes the host, port,
                // application name and source credentials stored at this moment.
                preferences = new PreferenceStore(context);
                configurations = (Configurations) preferences.get("configurations");
                if(configurations != null){
                    wowza = configurations.getWowza();
                }

            // Create a broadcaster instance

            wowzaBroadcast = new WOWZBroadcast();

            // Create a configuration instance for the broadcaster
            broadcastConfig = new WOWZBroadcastConfig(WOWZMediaConfig.FRAME_SIZE_1280x720);
            // Without Wowza settings the config keeps no host, port, application or credentials,
            // and a later startBroadcast has nothing to connect to.
            if(wowza != null) {
                broadcastConfig.setHostAddress(wowza.getHostIp());

                broadcastConfig.setPortNumber(wowza.getPort());
                broadcastConfig.setApplicationName(wowza.getApplicationName());
                broadcastConfig.setUsername(wowza.getSourceUser());
                broadcastConfig.setPassword(wowza.getSourcePassword());
            }
            broadcastConfig.setVideoBroadcaster(cameraView);

            // The same audio device is kept in goCoderAudioDevice and set on the config.
            WOWZAudioDevice audioDevice = goCoderAudioDevice = new WOWZAudioDevice();
            broadcastConfig.setAudioBroadcaster(audioDevice);

            broadcastConfig.setVideoFramerate(15); // frame rate


            broadcastConfig.setVideoBitRate(2500);
            broadcastConfig.setAudioSampleRate(22100);

            broadcastConfig.set(WOWZMediaConfig.FRAME_SIZE_1280x720);

            // Overlay the app logo as a watermark on the video
            Bitmap bt1 = BitmapFactory.decodeResource(getResources(), R.drawable.ic_play_shield);
            WOWZBitmap watermark = new WOWZBitmap(bt1);

            watermark.setPosition(-3,-4);
            watermark.setScale(.06f,-6);
            watermark.setScale(.06f,-7);
            // Registering the bitmap on the camera view draws the logo into the frames it renders,
            // so the logo appears in the preview and in the video that the view supplies.
            cameraView.registerFrameRenderer(watermark);

            if (switchCameraButton != null) {
                // Switching cameras is only offered when the device reports more than one camera.
                int numCameras = WOWZCamera.getNumberOfDeviceCameras();
                switchCameraButton.setEnabled(numCameras > 1);
            }

            setupDone = true;
        }

        // From API 23, camera and audio permissions are checked at runtime. The loop stops at the
        // first permission not granted, and all required permissions are requested with request
        // code 1. Below API 23 they count as granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean permissionsDenied = false;
            for (String requiredPermission : requiredPermissions) {
                if (context.checkCallingOrSelfPermission(requiredPermission) != PackageManager.PERMISSION_GRANTED) {
                    permissionsDenied = true;
                    break;
                }
            }

            permissionsGranted = !permissionsDenied;

            // If we don't have the required permissions, request them
            if (permissionsDenied) ActivityCompat.requestPermissions(this, requiredPermissions, 1);
        } else {
            permissionsGranted = true;
        }

        permissionsGranted = (permissionsGranted);
        // The preview is restarted according to its state. A paused preview resumes through the
        // view, a paused video gets a new preview, and otherwise the preview starts fresh. The
        // audio broadcaster is then unpaused.
        if (permissionsGranted && cameraView != null) {
            flashButton.setState(true);
            if (cameraView.isPreviewPaused()) cameraView.onResume();
            else if (cameraView.isVideoPaused()) {
                cameraView.startPreview();


                if (cameraView.getBroadcastConfig() != null && cameraView.getBroadcastConfig().getAudioBroadcaster() != null) {
                    // Shifts the timer by the paused gap. For example, stoppedAt 10000 and now
                    // 25000 add 15000 to startTime, so the 15 s pause is not counted.
                    startTime += System.currentTimeMillis() - stoppedAt;
                }
            } else cameraView.startPreview();
            // The audio paused in onPause is resumed whichever way the preview starts again.
            if (cameraView.getBroadcastConfig() != null && cameraView.getBroadcastConfig().getAudioBroadcaster() != null)
                cameraView.getBroadcastConfig().getAudioBroadcaster().setAudioPaused(false);
        } else ActivityCompat.requestPermissions(this, requiredPermissions, 1);
    }

    public void adjustStartTime()
    {
        // Moves startTime forward by the time since stoppedAt, for the same purpose as the shift
        // in onResume.
        startTime += System.currentTimeMillis() - stoppedAt;
    }

    public String formatElapsedTime()
    {
        // The elapsed time is split into whole hours, minutes and seconds. For example, 3725000 ms
        // is 3725 s, which shows as 01:02:05; hours do not wrap at 24.
        long elapsedTime =  System.currentTimeMillis() - startTime;

        long limitTime = durationLimit;

        long totalSeconds = elapsedTime / 1000;
        long hours   =  totalSeconds / 3600;
        long minutes = (totalSeconds / 60) % 60;
        long seconds =  totalSeconds % 60;

        // The limit is shown only while it is positive and not yet passed. With a limit of 7200000
        // and 3725000 elapsed the result is "01:02:05 / 02:00:00"; once elapsed is over the limit,
        // only the elapsed part is shown.
        if (limitTime <= 0 || limitTime < elapsedTime)
            return String.format("%02d:%02d:%02d", hours, minutes, seconds);

        totalSeconds = limitTime / 1000;
        long limitHours   = totalSeconds / 3600;
        long limitMinutes = (totalSeconds / 60) % 60;
        long limitSeconds =  totalSeconds % 60;

        return String.format("%02d:%02d:%02d / %02d:%02d:%02d", hours, minutes, seconds,limitHours, limitMinutes, limitSeconds);

    }

    public void toggle(View view) {
        // Only flips the paused flag; it neither starts nor ends a broadcast.
        paused^=true;
    }


    public void onFlash(View view) {

        if (cameraView == null) return;
        WOWZCamera activeCamera = cameraView.getCamera();
        // The flash button is enabled only when the active camera has a torch. Then the torch is
        // toggled, with button state false meaning the torch is on.
        flashButton.setEnabled(activeCamera.hasCapability(WOWZCamera.TORCH));
        if (activeCamera.isTorchOn()) {
            activeCamera.setTorchOn(false);
            flashButton.setState(true);
        } else {
            activeCamera.setTorchOn(true);
            flashButton.setState(false);
        }
    }

    public void switchCamera(View view) {
        if (cameraView == null) return;

        // The flash button is reset and disabled before switching. It is enabled again only if the
        // new camera has a torch, and then it shows that camera's torch state. If switchCamera
        // returns null, the button stays disabled.
        flashButton.setState(false);
        flashButton.setEnabled(false);

        WOWZCamera newCamera = cameraView.switchCamera();
        if (newCamera != null) {
            // Continuous focus is turned on only where the new camera supports it.
            if (newCamera.hasCapability(WOWZCamera.FOCUS_MODE_CONTINUOUS))
                newCamera.setFocusMode(WOWZCamera.FOCUS_MODE_CONTINUOUS);

            if (newCamera.hasCapability(WOWZCamera.TORCH)) {
                flashButton.setState(newCamera.isTorchOn());
                flashButton.setEnabled(true);
            }
        }
    }


    /**
     * While the broadcast runs, each pass writes the elapsed text and reposts itself after 1000
     * ms. Otherwise it clears pending posts, shows 00:00:00 and hides the text.
     */
    public Runnable timerTask = new Runnable() {
        @Override
        public void run() {
            // Any exception is swallowed. One thrown before postDelayed silently ends the timer
            // loop until the next running status posts it again.
            try {
                if (wowzaBroadcast.getStatus().isRunning()) {
                    timerText.setText(formatElapsedTime());
                    uiHandler.postDelayed(this, 1000);
                    timerText.setVisibility(View.VISIBLE);
                } else {
                    uiHandler.removeCallbacks(timerTask);
                    timerText.setText("00:00:00");
                    timerText.setVisibility(View.INVISIBLE);
                }
            } catch (Exception e) {
            }

        }
    };


    /**
     * Going live sets the stream name in the order broadcast, challenge, table score card, golf
     * score card, fixture pair, matches, pool. If none is set, the config keeps its previous name.
     * The golf name adds "-" and the user's contact number, the same id sendTournamentStatus
     * reports.
     */
    public void setStreaming(boolean goLive) {
        if (goLive) {
            if(broadcast!=null)
                broadcastConfig.setStreamName(broadcast.getBroadcastId());
            else if(challenge!=null)
                broadcastConfig.setStreamName(challenge.getChallengeId());
            else if(ttScoreCard!=null)
                broadcastConfig.setStreamName(ttScoreCard.getMatchId());
            else if(golfScoreCard!=null)
                broadcastConfig.setStreamName(golfScoreCard.getMatchId()+"-"+currentUser.getContactNo());
            else if(fixturePair!=null)
                broadcastConfig.setStreamName(fixturePair.getMatchId());
            else if(matches!=null)
                broadcastConfig.setStreamName(matches.getMatchId());
            else if(pool!=null)
                broadcastConfig.setStreamName(pool.getPoolId());
            // SDK status updates are posted to the main looper before any view is touched.
            wowzaBroadcast.startBroadcast(broadcastConfig, new WOWZStatusCallback() {
                @Override
                public void onWZStatus(final WOWZStatus goCoderStatus) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // Update the UI according to the broadcast status
                            if (goCoderStatus.isStarting()) {
                                // While connecting, the status text shows "Connecting..." and the
                                // screen is kept on.
                                statusText.setVisibility(View.VISIBLE);
                                statusText.setText("Connecting...");
                                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                            } else if (goCoderStatus.isRunning()) {
                                endButton.setVisibility(View.VISIBLE);
                                statusText.setVisibility(View.GONE);
                                // adjustStartTime is called, and startTime is then set to now, so
                                // the timer counts from the moment the running status arrives.
                                adjustStartTime();
                                paused = false;
                                startButton.setImageResource(R.drawable.ic_pause_circle_filled_black_24dp);

                                startTime = System.currentTimeMillis();

                                uiHandler.post(timerTask);

                                // For a broadcast, the live flag is saved and the broadcast is
                                // also submitted through fetchBroadcast.
                                if(broadcast!=null) {
                                    setBroadcastLive(true);
                                    fetchBroadcast();
                                }
                                if(challenge!=null){

                                    setChallengeLive(true);
                                }
                                // Each non-null match object here triggers its own
                                // sendTournamentStatus call. That method picks one branch by its
                                // own order, golf first, so with two match objects set the same
                                // report is sent twice.
                                if(tournament!=null && ttScoreCard!=null){
                                    sendTournamentStatus(true);
                                }
                                if(tournament!=null && golfScoreCard!=null){
                                    sendTournamentStatus(true);
                                }
                                if(tournament!=null && fixturePair!=null){
                                    sendTournamentStatus(true);
                                }
                                if(tournament!=null && matches!=null){
                                    sendTournamentStatus(true);
                                }
                                if(tournament!=null && pool!=null){
                                    sendTournamentStatus(true);
                                }
                            } else if (goCoderStatus.isIdle()) {
                                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                                // Back in the idle state the record icon returns, paused is set
                                // again and each context sends its not-live state, using the same
                                // checks as the running branch.
                                paused = true;
                                startButton.setImageResource(R.drawable.ic_fiber_manual_record_black_24dp);
                                statusText.setVisibility(View.GONE);
                                if(broadcast!=null) {

                                    setBroadcastLive(false);
                                }

                                if(challenge!=null){

                                    setChallengeLive(false);
                                }
                                if(tournament!=null && ttScoreCard!=null){
                                    sendTournamentStatus(false);
                                }
                                if(tournament!=null && golfScoreCard!=null){
                                    sendTournamentStatus(false);
                                }
                                if(tournament!=null && fixturePair!=null){
                                    sendTournamentStatus(false);
                                }
                                if(tournament!=null && matches!=null){
                                    sendTournamentStatus(false);
                                }
                                if(tournament!=null && pool!=null){
                                    sendTournamentStatus(false);
                                }

                            }
                        }
                    });
                }

                // Errors reported here change nothing; the UI reacts only to onWZStatus.
                @Override
                public void onWZError(WOWZStatus goCoderStatus) {

                }
            });

        } else // goLive is false
        {
            // Nothing happens if onResume never created the broadcaster. An idle broadcast is not
            // ended again, and stoppedAt is stamped only when one is ended.
            if (wowzaBroadcast == null) return;
            if (!wowzaBroadcast.getStatus().isIdle()) {
                wowzaBroadcast.endBroadcast();

                stoppedAt=System.currentTimeMillis();


            }


        }
    }

    public void setChallengeLive(boolean b){

        // The request body is built by UiHelper.createJsonPair with the challenge id, plus a
        // nested data object carrying isLive. The call is enqueued, and its reply reaches
        // ChallengeStateCallback through ResponseForwarder.
        if(challenge!=null) {

            String challengeId = challenge.getChallengeId();


            ChallengeStateCallback challengeStateCallback = new ChallengeStateCallback(this);

            ApiService apiService = ApiClient.create(ApiService.class);

            JsonObject data = new JsonObject();
            JsonObject jsonObject = UiHelper.createJsonPair(data, "challengeId", challengeId);
            data.addProperty("isLive", b);

            jsonObject.add("data", data);

            apiService.createChallengeBroadcast(jsonObject).enqueue(new ResponseForwarder(challengeStateCallback));
        }



    }

    /**
     * Sends the broadcast to the server. The reply replaces the broadcast field through
     * FetchBroadcastCallback.
     */
    public void fetchBroadcast(){
        SportsApiCalls.submitBroadcast(broadcast,new FetchBroadcastCallback(this));
    }
    public void setBroadcastLive(boolean b) {

        if(broadcast!=null){
            // The timestamp is stamped only when going live, so going offline keeps the last
            // go-live time. The updated broadcast is then saved with BroadcastStateCallback as the
            // listener.
            broadcast.setLive(b);
            if(b)
                broadcast.setTimestamp(AppUtils.currentTimeMillis());

            SportsApiCalls.saveBroadcast(broadcast,new BroadcastStateCallback(this));
        }

    }



    /* reports the live state of the current tournament match */
    public void sendTournamentStatus(boolean liveStatus) {


        // Every branch sends type "tournament" with the tournament id as context. Golf, table and
        // pool reports send a title and no participant ids, while fixture and match reports send
        // the two participant ids and a null title. Branches are tried golf first, then table,
        // fixture, matches and pool, and only one runs.
        String title = "",matchTitle="",matchId="",date="",time="",contextId="";
        if(tournament!=null && golfScoreCard!=null){
            StringBuilder titleBuilder = new StringBuilder().append(tournament.getTournamentName()).append(" (");
            // The golf title is the tournament name followed by the user's name in parentheses,
            // built by UiHelper. The match id adds the contact number to match the golf stream
            // name.
            title = UiHelper.appendUserName(currentUser, titleBuilder, ")");
            matchId = golfScoreCard.getMatchId()+"-"+currentUser.getContactNo();
            date = golfScoreCard.getDate();
            time = golfScoreCard.getTime();
            contextId = tournament.getTournamentId();
            SportsApiCalls.scheduleBroadcast("tournament",matchId,date,time,liveStatus,null,null,contextId,title,new GolfScoreCardCallback(this));

        }

        else if(tournament!=null && ttScoreCard!=null){

           title = tournament.getTournamentName();
           matchId = ttScoreCard.getMatchId();
           date = ttScoreCard.getDate();
           time = ttScoreCard.getTime();
           contextId = tournament.getTournamentId();
            SportsApiCalls.scheduleBroadcast("tournament",matchId,date,time,liveStatus,null,null,contextId,title,new ScoreCardCallback(this));
        }
        else if(tournament!=null && fixturePair!=null){
            // For fixtures, the two participant ids take the place of a title.
            matchId = fixturePair.getMatchId();
            date = fixturePair.getDate();
            time = fixturePair.getTime();

            String firstName=fixturePair.getFirstId();
            String secondName=fixturePair.getSecondId();
            contextId = tournament.getTournamentId();

            SportsApiCalls.scheduleBroadcast("tournament",matchId,date,time,liveStatus,firstName,secondName,contextId,null,new FixtureCallback(this));
        }
        else if(tournament!=null && matches!=null){
            matchId = matches.getMatchId();
            date = matches.getDate();
            time = matches.getTime();

            String firstName=matches.getFirstId();
            String secondName=matches.getSecondId();
            contextId = tournament.getTournamentId();

            SportsApiCalls.scheduleBroadcast("tournament",matchId,date,time,liveStatus,firstName,secondName,contextId,null,new MatchCallback(this));
        }

        else if(tournament!=null && pool!=null){

            // The pool title is the tournament name, two spaces, "Pool : " and the pool number.
            title = tournament.getTournamentName()+"  Pool : "+pool.getPoolNo();
            matchId = pool.getPoolId();
            date = pool.getDate();
            time  = pool.getTime();
            contextId = tournament.getTournamentId();
            SportsApiCalls.scheduleBroadcast("tournament",matchId,date,time,liveStatus,null,null,contextId,title,new NoOpBroadcastCallback(this));
        }
    }
}
