/*
 * Streams the device camera and microphone to a Wowza server through the GoCoder SDK and reports
 * the live state of whichever item is being broadcast to the backend. onCreate loads stored
 * configuration and initialises the SDK. onResume builds the views, broadcast config and logo
 * overlay once, then checks camera and audio permissions and starts or resumes the preview.
 * startOrStopBroadcast picks a stream name from the first item field that is set, and SDK status
 * changes drive the UI, the elapsed-time runnable and the sync calls that post the live flag.
 * onPause ends a running broadcast and pauses preview and audio, recording the pause time that
 * later shifts the timer start.
 */
package app.broadcast.player;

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

import com.google.gson.Gson;
import com.google.gson.JsonObject;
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

import app.api.client.ApiClient;
import app.base.BaseActivity;
import app.network.callbacks.ApiService;
import app.network.callbacks.ResponseForwarder;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.storage.PreferenceStore;
import app.ui.util.UiHelper;
import app.util.AppUtils;

public class BroadcastActivity extends BaseActivity {

    public TextView timerText;
    public WOWZCameraView cameraView;
    public FrameLayout cameraFrame;
    public Button endButton;
    public MultiStateButton flashButton, switchCameraButton, startButton;
    public TextView statusText;
    public RelativeLayout cameraLayout;

    public WowzaGoCoder goCoder;
    public WOWZAudioDevice audioDevice;
    public WOWZBroadcast wowzaBroadcast;
    public WOWZBroadcastConfig broadcastConfig;

    /**
     * Recomputed on each onResume on Android 6.0 and later, and it gates starting the preview.
     */
    public boolean permissionsGranted       = true;
    /**
     * Both permissions are checked together in onResume and requested together with request code
     * 1.
     */
    public String[] permissions             = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    /**
     * Set after the views and broadcast config are built, so later onResume calls skip that setup
     * and reuse the same objects.
     */
    public boolean initialized = false;

    // Timer
    public long startTimeMillis = 0;
    /**
     * Cap shown by formatElapsedTime; the -1 default, or any value not above zero, prints elapsed
     * time alone.
     */
    public long maxDurationMillis = -1;

    /**
     * startOrStopBroadcast names the stream from the first non-null of broadcast, challenge,
     * tt5ScoreCard, tt5GolfScoreCard, fixturePair, matches and pool, in that order, while the
     * status callback syncs every item that is set.
     */
    public Broadcast broadcast;

    public Challenge challenge;
    public Tournaments tournaments;
    public TT5ScoreCard tt5ScoreCard;
    public FixturePair fixturePair;
    public Matches matches;
    public Pool pool;
    public TT5GolfScoreCard tt5GolfScoreCard;

    public PreferenceStore storage;
    public Configurations configurations;
    public Wowza wowza;
    public Context context;

    /**
     * Created with the looper of the thread constructing the activity, and used to repeat
     * timerRunnable each second.
     */
    public Handler handler = new Handler();
    //To handle pause and resume
    public long pausedAtMillis = 0;
    /**
     * Follows the SDK state: false once running, true once idle; toggle also flips it.
     */
    public boolean idle = true;

    /**
     * Marks the Broadcast live or not, stamps the current time only when going live, and posts it
     * as {"data":{"broadcast":...}} to updateDemoBroadcast. Nothing is sent when no Broadcast is
     * set. The response reaches BroadcastSyncCallback through ResponseForwarder.
     */
    public static void syncBroadcast(BroadcastActivity broadcastActivity, boolean b) {
        if(broadcastActivity.broadcast != null){
            broadcastActivity.broadcast.setLive(b);
            if(b)
                broadcastActivity.broadcast.setTimestamp(AppUtils.currentTimeMillis());
            BroadcastSyncCallback callback = new BroadcastSyncCallback(broadcastActivity);
            ApiService service = ApiClient.create(ApiService.class);
            JsonObject broadcastData = new JsonObject();
            JsonObject request = new JsonObject();
            broadcastData.add("broadcast", new Gson().toJsonTree(broadcastActivity.broadcast));
            request.add("data", broadcastData);
            service.updateDemoBroadcast(request).enqueue(new ResponseForwarder(callback));
        }
    }

    /**
     * Submits the current Broadcast through SportsApiCalls; on a successful response
     * FetchBroadcastCallback replaces the activity's Broadcast with the returned one.
     */
    public static void fetchBroadcast(BroadcastActivity broadcastActivity) {
        SportsApiCalls.submitBroadcast(broadcastActivity.broadcast,new FetchBroadcastCallback(broadcastActivity));
    }

    /**
     * Posts {"data":{"challengeId":..., "isLive":b}} to createDemoChallengeBroadcast; skipped when
     * no Challenge is set.
     */
    public static void syncChallenge(BroadcastActivity broadcastActivity, boolean b) {
        if(broadcastActivity.challenge != null){
            String challengeId = broadcastActivity.challenge.getChallengeId();
            ChallengeSyncCallback callback = new ChallengeSyncCallback(broadcastActivity);
            ApiService service = ApiClient.create(ApiService.class);
            JsonObject challengeData = new JsonObject();
            challengeData.addProperty("challengeId", challengeId);
            JsonObject request = new JsonObject();
            challengeData.addProperty("isLive", b);
            request.add("data", challengeData);
            service.createDemoChallengeBroadcast(request).enqueue(new ResponseForwarder(callback));
        }
    }

    /**
     * Takes the first branch whose item is paired with a tournament and calls updateBroadcast with
     * type "tournament" and live flag b. Returns without a request when tournaments is null or
     * none of the items is set. The fixture and match branches send both team ids and no name; the
     * golf, score card and pool branches send a match name and null team ids.
     */
    public static void syncTournament(BroadcastActivity broadcastActivity, final boolean b) {

        String matchName, matchId, matchDate, matchTime, matchTournamentId ;
        ResponseListener callback;
        if(broadcastActivity.tournaments != null && broadcastActivity.tt5GolfScoreCard != null) {
            // The golf branch passes the current user to UiHelper to extend the tournament name
            // and the "<matchId>-" prefix; startOrStopBroadcast likewise names a golf stream from
            // the match id, "-" and the user's contact number.
            matchName = UiHelper.appendUserName(broadcastActivity.currentUser, new StringBuilder().append(broadcastActivity.tournaments.getTournamentName()).append(" ("), ")");
            matchId = UiHelper.appendContactNo(broadcastActivity.currentUser, new StringBuilder().append(broadcastActivity.tt5GolfScoreCard.getMatchId()).append("-"));
            matchDate = broadcastActivity.tt5GolfScoreCard.getDate();
            matchTime = broadcastActivity.tt5GolfScoreCard.getTime();
            matchTournamentId = broadcastActivity.tournaments.getTournamentId();
            callback = new TournamentSyncCallback(broadcastActivity);
        } else if(broadcastActivity.tournaments != null && broadcastActivity.tt5ScoreCard != null) {
            matchName = broadcastActivity.tournaments.getTournamentName();
            matchId = broadcastActivity.tt5ScoreCard.getMatchId();
            matchDate = broadcastActivity.tt5ScoreCard.getDate();
            matchTime = broadcastActivity.tt5ScoreCard.getTime();
            matchTournamentId = broadcastActivity.tournaments.getTournamentId();
            callback = new TT5SyncCallback(broadcastActivity);
        } else if(broadcastActivity.tournaments != null && broadcastActivity.fixturePair != null) {
            matchId = broadcastActivity.fixturePair.getMatchId();
            matchDate = broadcastActivity.fixturePair.getDate();
            matchTime = broadcastActivity.fixturePair.getTime();
            String matchTeam1 = broadcastActivity.fixturePair.getFirstId();
            String matchTeam2 = broadcastActivity.fixturePair.getSecondId();
            matchTournamentId = broadcastActivity.tournaments.getTournamentId();
            callback = new FixtureSyncCallback( broadcastActivity);
            // Returns here because this call carries team ids, unlike the shared call at the end.
            SportsApiCalls.updateBroadcast("tournament", matchId, matchDate, matchTime, b, matchTeam1, matchTeam2, matchTournamentId, null, callback);
            return;
        }else if(broadcastActivity.tournaments != null && broadcastActivity.matches != null) {
            matchId = broadcastActivity.matches.getMatchId();
            matchDate = broadcastActivity.matches.getDate();
            matchTime = broadcastActivity.matches.getTime();
            String matchTeam1 = broadcastActivity.matches.getFirstId();
            String matchTeam2 = broadcastActivity.matches.getSecondId();
            matchTournamentId = broadcastActivity.tournaments.getTournamentId();
            callback = new MatchSyncCallback(broadcastActivity);
            SportsApiCalls.updateBroadcast("tournament", matchId, matchDate, matchTime, b, matchTeam1, matchTeam2, matchTournamentId, null, callback);
            return ;
        } else if(broadcastActivity.tournaments != null && broadcastActivity.pool != null) {
            // For example, tournament "Open" with pool number 3 gives "Open  Pool : 3", with two
            // spaces before "Pool".
            matchName = broadcastActivity.tournaments.getTournamentName() + "  Pool : " + broadcastActivity.pool.getPoolNo();
            matchId = broadcastActivity.pool.getPoolId();
            matchDate = broadcastActivity.pool.getDate();
            matchTime = broadcastActivity.pool.getTime();
            matchTournamentId = broadcastActivity.tournaments.getTournamentId();
            callback = new EmptyBroadcastCallback(broadcastActivity);
        }else return;


        SportsApiCalls.updateBroadcast("tournament", matchId, matchDate, matchTime, b, null, null, matchTournamentId, matchName, callback);
    }

    /**
     * Reschedules itself every 1000 ms while the SDK reports running, writing formatElapsedTime
     * into timerText. Once the broadcast is not running it resets the text to 00:00:00, hides it
     * and stops rescheduling. Any exception, for example from a null broadcast or view, is
     * swallowed and also ends the loop.
     */
    public Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            try {
            if (wowzaBroadcast.getStatus().isRunning()){
                timerText.setText(formatElapsedTime());
                handler.postDelayed(this, 1000);
                timerText.setVisibility(View.VISIBLE);
            } else {
                handler.removeCallbacks(timerRunnable);
                timerText.setText("00:00:00");
                timerText.setVisibility(View.INVISIBLE);
            }}catch (Exception e){
            }
        }
    };

    /**
     * With true, sets the stream name and starts the broadcast, and the later SDK status updates
     * are handled in the callback. With false, ends a broadcast that is not idle and records
     * pausedAtMillis; a null wowzaBroadcast returns early.
     */
    public void startOrStopBroadcast(boolean started) {
        if (started) {
            // When none of the item fields is set, the stream name set earlier on the config, if
            // any, is kept.
            if(broadcast != null ){ broadcastConfig.setStreamName(broadcast.getBroadcastId());}
            else if(challenge != null){broadcastConfig.setStreamName(challenge.getChallengeId());}
            else if(tt5ScoreCard != null){broadcastConfig.setStreamName(tt5ScoreCard.getMatchId());}
            else if(tt5GolfScoreCard != null) {broadcastConfig.setStreamName(tt5GolfScoreCard.getMatchId()+"-"+currentUser.getContactNo());}
            else if(fixturePair != null){broadcastConfig.setStreamName(fixturePair.getMatchId());}
            else if(matches != null){broadcastConfig.setStreamName(matches.getMatchId());}
            else if(pool != null){broadcastConfig.setStreamName(pool.getPoolId());}

            wowzaBroadcast.startBroadcast(broadcastConfig, new WOWZStatusCallback() {
                @Override
                public void onWZStatus(final WOWZStatus goCoderStatus) {
                    // Status callbacks are moved to the main looper because they change views and
                    // window flags.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        if (goCoderStatus.isStarting()) {
                            statusText.setVisibility(View.VISIBLE);
                            statusText.setText("Connecting...");
                            // Keeps the screen on from the moment the connection starts.
                            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        } else if (goCoderStatus.isRunning()) {
                            endButton.setVisibility(View.VISIBLE);
                            statusText.setVisibility(View.GONE);
                            adjustStartTime();
                            idle = false;
                            startButton.setImageResource(R.drawable.ic_pause_circle_filled_black_24dp);
                            // Elapsed time shown in timerText is measured from this value.
                            startTimeMillis = System.currentTimeMillis();
                            handler.post(timerRunnable);
                            // For a Broadcast, the live flag is posted and the record is submitted
                            // again, so FetchBroadcastCallback can replace it with the server
                            // copy.
                            if(broadcast != null){syncBroadcast(BroadcastActivity.this, true);fetchBroadcast(BroadcastActivity.this);}
                            if(challenge != null){syncChallenge(BroadcastActivity.this, true);}
                            // Each line needs only its pair to be present, since syncTournament
                            // picks its own branch; when several pairs are set, syncTournament
                            // runs once per matching line.
                            if(tournaments != null && tt5ScoreCard != null){syncTournament(BroadcastActivity.this, true);}
                            if(tournaments != null && tt5GolfScoreCard != null){syncTournament(BroadcastActivity.this, true);}
                            if(tournaments != null && fixturePair != null){syncTournament(BroadcastActivity.this, true);}
                            if(tournaments != null && matches != null){syncTournament(BroadcastActivity.this, true);}
                            if(tournaments != null && pool != null){syncTournament(BroadcastActivity.this, true);}
                        } else if (goCoderStatus.isIdle()) {
                            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                            idle = true;
                            startButton.setImageResource(R.drawable.ic_fiber_manual_record_black_24dp);
                            statusText.setVisibility(View.GONE);
                            if(broadcast != null){syncBroadcast(BroadcastActivity.this, false);}
                            if(challenge != null){syncChallenge(BroadcastActivity.this, false);}
                            if(tournaments != null && tt5ScoreCard != null){syncTournament(BroadcastActivity.this, false);}
                            if(tournaments != null && tt5GolfScoreCard != null){syncTournament(BroadcastActivity.this, false);}
                            if(tournaments != null && fixturePair != null){syncTournament(BroadcastActivity.this, false);}
                            if(tournaments != null && matches != null){syncTournament(BroadcastActivity.this, false);}
                            if(tournaments != null && pool != null){syncTournament(BroadcastActivity.this, false);}
                        }
                    });
                }

                @Override
                public void onWZError(WOWZStatus goCoderStatus) {

                }
            });
        } else {
            if (wowzaBroadcast == null)
                return;

            // endBroadcast is only called when the SDK is not already idle, and the stop time is
            // kept for the timer.
            if (!wowzaBroadcast.getStatus().isIdle()) {
                wowzaBroadcast.endBroadcast();
                pausedAtMillis = System.currentTimeMillis();
            }
        }
    }



    /**
     * super.onBackPressed runs first; then the torch is turned off and the flash button reset
     * before finishing.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (cameraView != null) {
            cameraView.getCamera().setTorchOn(false);
            flashButton.setState(true);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getApplicationContext();
        storage = new PreferenceStore(context);
        configurations = (Configurations) storage.get("configurations");
        currentUser = (User) storage.get("user");
        // Without stored configuration, wowza stays null and the host settings are left unset.
        if (configurations != null) {
            wowza = configurations.getWowza();
        }
        String appKey = "GOSK-XXXX-XXXX-XXXX-XXXX-XXXX";
        goCoder = WowzaGoCoder.init(context, appKey);
        if (goCoder == null) {
            // If initialization failed, retrieve the last error and display it
            WOWZError goCoderInitError = WowzaGoCoder.getLastError();
            Toast.makeText(context,
                    "GoCoder SDK error: " + goCoderInitError.getErrorDescription(),
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Ends any live broadcast first, then stops a running preview. Pausing the audio, recording
     * the pause time and turning off the torch happen only when the camera view's config has an
     * audio broadcaster.
     */
    @Override
    public void onPause() {
        super.onPause();
        startOrStopBroadcast(false);
        if (cameraView != null && cameraView.isPreviewing()) {
            // stop the capture device preview
            cameraView.stopPreview();

            if (cameraView.getBroadcastConfig() != null && cameraView.getBroadcastConfig().getAudioBroadcaster() != null) {
                cameraView.getBroadcastConfig().getAudioBroadcaster().setAudioPaused(true);
                pausedAtMillis = System.currentTimeMillis();
                cameraView.getCamera().setTorchOn(false);
            }
        }
    }

    /**
     * The first call binds views and builds the broadcast config. Every call then checks
     * permissions and starts or resumes the preview.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!initialized) {
            timerText = (TextView) findViewById(R.id.txtTimer);
            startButton = (MultiStateButton) findViewById(R.id.startBroadcast);
            cameraView = (WOWZCameraView) findViewById(R.id.cameraPreview);
            cameraFrame = (FrameLayout) findViewById(R.id.cameraFl);
            endButton = (Button) findViewById(R.id.endBroadcast);
            flashButton = (MultiStateButton) findViewById(R.id.flash);
            switchCameraButton = (MultiStateButton) findViewById(R.id.switchCamera);
            statusText = (TextView) findViewById(R.id.broadcastStatus);
            cameraLayout = (RelativeLayout) findViewById(R.id.cameraRl);

            // Reloads configuration so the Wowza settings in storage at this point are used.
            storage = new PreferenceStore(context);
            configurations = (Configurations) storage.get("configurations");
            if (configurations != null) {
                wowza = configurations.getWowza();
            }

            wowzaBroadcast = new WOWZBroadcast();
            // 1280x720 frames at 15 fps and a bitrate of 2500, with the camera view as video
            // source and a new audio device as audio source.
            broadcastConfig = new WOWZBroadcastConfig(WOWZMediaConfig.FRAME_SIZE_1280x720);
            // Host, port, application and source credentials are applied only when Wowza settings
            // exist.
            if (wowza != null) {
                broadcastConfig.setHostAddress(wowza.getHostIp());
                broadcastConfig.setPortNumber(wowza.getPort());
                broadcastConfig.setApplicationName(wowza.getApplicationName());
                broadcastConfig.setUsername(wowza.getSourceUser());
                broadcastConfig.setPassword(wowza.getSourcePassword());
            }
            broadcastConfig.setVideoBroadcaster(cameraView);
            audioDevice = new WOWZAudioDevice();
            broadcastConfig.setAudioBroadcaster(audioDevice);
            broadcastConfig.setVideoFramerate(15);
            broadcastConfig.setVideoBitRate(2500);
            broadcastConfig.setAudioSampleRate(22100);
            broadcastConfig.set(WOWZMediaConfig.FRAME_SIZE_1280x720);

            // Logo overlay rendered onto the outgoing video
            Bitmap playImage = BitmapFactory.decodeResource(getResources(), R.drawable.ic_play_shield);
            WOWZBitmap wowzaLogo = new WOWZBitmap(playImage);

            wowzaLogo.setPosition(-3, -4);
            wowzaLogo.setScale(0.06f, -6);
            wowzaLogo.setScale(0.06f, -7);
            cameraView.registerFrameRenderer(wowzaLogo);

            // Camera switching is enabled only on devices with more than one camera.
            if (null != switchCameraButton) {
                int nCameras = WOWZCamera.getNumberOfDeviceCameras();
                switchCameraButton.setEnabled(nCameras > 1);
            }

            initialized = true;
        }


        // On Android 6.0 and later the flag is recomputed from both permissions, and a request is
        // made as soon as one is missing; earlier versions grant them at install time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            permissionsGranted = true;
            for (String permission : permissions) {
                if (context.checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    permissionsGranted = false;
                    break;
                }
            }
            if (!permissionsGranted)
                ActivityCompat.requestPermissions(this, permissions, 1);
        } else {
            permissionsGranted = true;
        }

        // The preview starts only when both permissions are granted and the camera view was found.
        if (permissionsGranted && cameraView != null) {

            // Resets the flash button to state true, which onFlash uses for torch off.
            flashButton.setState(true);

            // A paused preview is resumed in place. Paused video restarts the preview and, if
            // audio is configured, moves startTimeMillis later by the pause length: paused at
            // 10000 ms and resumed at 13000 ms moves the start 3000 ms later, so the gap is not
            // counted.
            if (cameraView.isPreviewPaused()) {
                cameraView.onResume();
            } else if (cameraView.isVideoPaused()) {
                cameraView.startPreview();
                if (cameraView.getBroadcastConfig() != null && cameraView.getBroadcastConfig().getAudioBroadcaster() != null) {
                    startTimeMillis += (System.currentTimeMillis() - pausedAtMillis);
                }
            } else {
                cameraView.startPreview();
            }
            // The audio paused in onPause is resumed whichever way the preview starts again.
            if (cameraView.getBroadcastConfig() != null && cameraView.getBroadcastConfig().getAudioBroadcaster() != null) {
                cameraView.getBroadcastConfig().getAudioBroadcaster().setAudioPaused(false);
            }
        } else {
            ActivityCompat.requestPermissions(this, permissions, 1);
        }

    }

    /**
     * Shifts startTimeMillis forward by the time since pausedAtMillis, leaving the pause out of
     * the elapsed count.
     */
    public void adjustStartTime(){
        startTimeMillis = startTimeMillis + (System.currentTimeMillis() - pausedAtMillis);
    }

    /**
     * Formats the time since startTimeMillis as HH:MM:SS. When maxDurationMillis is positive and
     * not yet exceeded, " / " and the cap are appended. Example: an elapsed 3725000 ms is 1 h, 2
     * min and 5 s, giving 01:02:05, and with a cap of 5400000 ms the text is 01:02:05 / 01:30:00.
     * Once elapsed passes the cap, only the elapsed part is shown. Hours are not wrapped, so 100
     * hours or more prints three digits.
     */
    public String formatElapsedTime(){
        long elapsed = System.currentTimeMillis() - startTimeMillis;

        if (maxDurationMillis > 0 && maxDurationMillis >= elapsed) {
            long maxSeconds = maxDurationMillis / 1000;
            long maxHours = maxSeconds / 3600;
            long maxMinutes = maxSeconds / 60 % 60;
            maxSeconds = maxSeconds % 60;

            long hours = elapsed / 3600000;
            long minutes = (elapsed / 60000) % 60;
            long seconds = (elapsed / 1000) % 60;

            return String.format("%02d:%02d:%02d / %02d:%02d:%02d", hours, minutes, seconds,
                    maxHours, maxMinutes, maxSeconds);
        } else {
            long hours = elapsed / 3600000;
            long minutes = (elapsed / 60000) % 60;
            long seconds = (elapsed / 1000) % 60;

            return String.format("%02d:%02d:%02d", hours, minutes, seconds);
        }
    }

    /**
     * Enables the flash button only when the active camera has a torch, then flips the torch;
     * button state true means torch off.
     */
    public void onFlash(View view) {
        if (null == cameraView) return;

        WOWZCamera activeCamera = cameraView.getCamera();
        flashButton.setEnabled(activeCamera.hasCapability(WOWZCamera.TORCH));
        if (activeCamera.isTorchOn()) {
            activeCamera.setTorchOn(false);
            flashButton.setState(true);
        } else {
            activeCamera.setTorchOn(true);
            flashButton.setState(false);
        }
    }

    /**
     * Disables the flash button before switching. For the new camera, it turns on continuous focus
     * when supported and re-enables the button with the torch state when a torch exists. A null
     * result leaves the button disabled.
     */
    public void switchCamera(View view) {
        if (null == cameraView) return;

        flashButton.setState(false);
        flashButton.setEnabled(false);

        WOWZCamera newCamera = cameraView.switchCamera();
        if (null != newCamera) {
            if (newCamera.hasCapability(WOWZCamera.FOCUS_MODE_CONTINUOUS)) {
                newCamera.setFocusMode(WOWZCamera.FOCUS_MODE_CONTINUOUS);
            }
            if (newCamera.hasCapability(WOWZCamera.TORCH)) {
                flashButton.setState(newCamera.isTorchOn());
                flashButton.setEnabled(true);
            }
        }
    }

    /**
     * Flips only the idle flag; the stream is neither started nor stopped.
     */
    public void toggle(View view) {
        idle = !idle;
    }
}
