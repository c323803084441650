/*
 * Scans QR codes with the camera and turns each decoded code into a server request: accept a
 * challenge, join a challenge or a tournament with a team, or first fetch the user's teams so one
 * can be picked. The decode callback hands each result to ScanResultTask on the main thread. The
 * static helpers then read the shared fields challenge, challengeId and tournamentId together with
 * the inherited currentUser, so those must be set before a helper runs. Each request helper checks
 * the network, shows a loading dialog and enqueues its call with a callback that receives this
 * activity. The message dialog closes the activity when Ok is tapped, and the camera preview
 * follows the resume and pause lifecycle.
 */
package com.caltazo.ssp.qr;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.budiyev.android.codescanner.CodeScanner;
import com.budiyev.android.codescanner.CodeScannerView;
import com.budiyev.android.codescanner.DecodeCallback;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.Result;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.challenges.Challenge;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;

import app.api.client.ApiClient;
import app.network.callbacks.ApiService;
import app.network.callbacks.ResponseForwarder;
import app.network.callbacks.SportsApiCalls;
import app.base.BaseActivity;
import e.t.a.qr.ChallengeJoinCallback;
import e.t.a.qr.ScanResultTask;
import e.t.a.qr.ChallengeQrCallback;
import e.t.a.qr.TeamPickCallback;
import e.t.a.qr.TournamentQrCallback;
import app.dialog.DialogClickListener;
import app.dialog.DialogHelper;

import e.l.b.d.h.a.PlaceResultHandler;

import java.util.ArrayList;

public class QRCodeScanner extends BaseActivity
{
    /**
     * Filled by ButterKnife.bind in onCreate and must be set before the CodeScanner is built from
     * it.
     */
    @BindView(R.id.scannerView)
    public CodeScannerView scannerView;
    /**
     * Created in onCreate and used by onResume, onPause and the scanner view's click handler, so
     * each of those relies on onCreate having run first.
     */
    public CodeScanner codeScanner;
    /**
     * Read by joinTournament as the tournament to send.
     */
    public String tournamentId;
    /**
     * Read by acceptChallenge, which marks it accepted and sends the whole object, and by pickTeam
     * for its gender and sports id.
     */
    public Challenge challenge;
    /**
     * Read by joinChallenge as the challenge to send.
     */
    public String challengeId;
    public Tournaments tournament;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout has to be in place before binding so that ButterKnife can find
        // R.id.scannerView.
        setContentView(R.layout.activity_q_r_code_scanner);
        ButterKnife.bind(this);
        // The scanner is built only after binding because it needs the bound view.
        codeScanner = new CodeScanner(this, scannerView);
        // A decoded code is handled on the main thread by ScanResultTask, which sets challenge,
        // challengeId or tournamentId before the join or accept helpers run.
        codeScanner.setDecodeCallback(new ScanOwner(this));

    }

    /** The decode callback: hands each scanned code to ScanResultTask on the main thread. */
    public static class ScanOwner implements DecodeCallback
    {
        public final QRCodeScanner scanner;

        public ScanOwner(QRCodeScanner scanner)
        {
            this.scanner = scanner;
        }

        @Override
        public void onDecoded(Result result)
        {
            // The callback may run off the main thread, so the result is posted to the UI thread
            // before any field or dialog is touched. ScanResultTask gets this ScanOwner and
            // reaches the activity through its scanner field.
            scanner.runOnUiThread(new ScanResultTask(this, result));
        }
    }

    public static String getUsersPath()
    {
        return "users";
    }

    /**
     * Sends the scanned challenge back to the server as accepted, in a body shaped
     * {"data":{"challenge":{...}}}. ChallengeJoinCallback receives the reply through
     * ResponseForwarder.
     */
    public static void acceptChallenge(final QRCodeScanner qrCodeScanner)
    {
        // PlaceResultHandler.isNetworkAvailable gates every network call here; when it returns false, only the message dialog is
        // shown.
        if (PlaceResultHandler.isNetworkAvailable(qrCodeScanner))
        {
            qrCodeScanner.dialogHelper.showLoadingDialog("Please wait...", false);
            // The action is set on the shared object itself, before toJsonTree reads its fields,
            // so the serialized copy carries it. It also stays "accepted" on this activity if the
            // request fails.
            qrCodeScanner.challenge.setChallengeAction("accepted");
            Challenge challenge = qrCodeScanner.challenge;
            ChallengeJoinCallback callback = new ChallengeJoinCallback(qrCodeScanner);
            ApiService apiService = ApiClient.create(ApiService.class);
            JsonObject data = new JsonObject();
            JsonObject body = new JsonObject();
            JsonElement challengeJson = new Gson().toJsonTree(challenge);
            data.add("challenge", challengeJson);
            body.add("data", data);
            apiService.updateChallenge(body).enqueue(new ResponseForwarder(callback));
        } else
        {
            showMessage(qrCodeScanner, "No internet connection available.");
        }
    }

    /**
     * Starts a lookup of the user's teams for the scanned challenge's gender and sport, keyed by
     * the user's contact number. flag goes unchanged to TeamPickCallback, which handles the reply.
     * Unlike the other helpers, it builds no JSON body and goes through SportsApiCalls rather than
     * ApiService.
     */
    public static void pickTeam(final QRCodeScanner qrCodeScanner, final int flag)
    {

        if (PlaceResultHandler.isNetworkAvailable(qrCodeScanner))
        {
            qrCodeScanner.dialogHelper.showLoadingDialog("Please wait...", false);
            // Starts empty and is handed to the callback; this method does not read it again.
            final ArrayList<Team> _teams = new ArrayList<>();
            // Reads currentUser and challenge, so both must be set before this is called.
            SportsApiCalls.fetchUserMatch(qrCodeScanner.currentUser.getContactNo(), qrCodeScanner.challenge.getGender(), qrCodeScanner.challenge.getSportsId(), new TeamPickCallback(qrCodeScanner, _teams, flag));
        } else
        {
            showMessage(qrCodeScanner, "No internet connection available.");
        }
    }

    /**
     * Asks the server to add the given team to the scanned tournament for the current user, with
     * the contact number filling the userId key. For example, tournamentId "t1", contact number
     * "555" and teamId "k9" give {"data":{"tournamentId":"t1","userId":"555","teamId":"k9"}}.
     * TournamentQrCallback handles the reply.
     */
    public static void joinTournament(final QRCodeScanner qrCodeScanner, final String teamId)
    {
        if (PlaceResultHandler.isNetworkAvailable(qrCodeScanner))
        {
            qrCodeScanner.dialogHelper.showLoadingDialog("Please wait...", false);
            String tournamentId = qrCodeScanner.tournamentId;
            String contactNo = qrCodeScanner.currentUser.getContactNo();
            TournamentQrCallback callback = new TournamentQrCallback(qrCodeScanner);
            ApiService apiService = ApiClient.create(ApiService.class);
            JsonObject data = new JsonObject();
            data.addProperty("tournamentId", tournamentId);
            data.addProperty("userId", contactNo);
            JsonObject body = new JsonObject();
            // Gson's addProperty stores a null String as a JSON null, so a null teamId is still
            // sent under its key rather than left out.
            data.addProperty("teamId", teamId);
            body.add("data", data);
            apiService.processTournamentQr(body).enqueue(new ResponseForwarder(callback));
        } else
        {
            showMessage(qrCodeScanner, "No internet connection available.");
        }
    }

    /**
     * Same shape as joinTournament but for the scanned challenge. teamId "k9", contact number
     * "555" and challengeId "c1" give {"data":{"teamId":"k9","userId":"555","challengeId":"c1"}},
     * sent with processChallengeQr and answered through ChallengeQrCallback.
     */
    public static void joinChallenge(final QRCodeScanner qrCodeScanner, final String teamId)
    {
        if (PlaceResultHandler.isNetworkAvailable(qrCodeScanner))
        {
            qrCodeScanner.dialogHelper.showLoadingDialog("Please wait...", false);
            String challengeId = qrCodeScanner.challengeId;
            String contactNo = qrCodeScanner.currentUser.getContactNo();
            ChallengeQrCallback callback = new ChallengeQrCallback(qrCodeScanner);
            ApiService apiService = ApiClient.create(ApiService.class);
            JsonObject data = new JsonObject();
            data.addProperty("teamId", teamId);
            data.addProperty("userId", contactNo);
            JsonObject body = new JsonObject();
            data.addProperty("challengeId", challengeId);
            body.add("data", data);
            apiService.processChallengeQr(body).enqueue(new ResponseForwarder(callback));
        } else
        {
            showMessage(qrCodeScanner, "No internet connection available.");
        }
    }

    /**
     * Static route to the instance dialog, so a message shown this way also closes the scanner
     * once Ok is tapped.
     */
    public static void showMessage(final QRCodeScanner qrCodeScanner, String message)
    {
        qrCodeScanner.showMessage(message);
    }

    public final void showToast(String message)
    {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /** A team challenge is joined or accepted with one of the user's teams: the picker opens first. */
    public static void openChallengeDialog(final QRCodeScanner qrCodeScanner, final int flag)
    {
        pickTeam(qrCodeScanner, flag);
    }

    /** The team picked for a scanned (not open) challenge joins it. */
    public static void selectTeam(final QRCodeScanner qrCodeScanner, final String teamId)
    {
        joinChallenge(qrCodeScanner, teamId);
    }

    /** The open challenge, its accepted and invited lists updated, is sent as accepted. */
    public static void submitAcceptance(final QRCodeScanner qrCodeScanner)
    {
        acceptChallenge(qrCodeScanner);
    }

    /** Called before each scanned code is handled; the scanner keeps no state between codes. */
    public static void resetScan()
    {
    }

    /**
     * Lets the anonymous dialog listener in showMessage reach the activity's inherited
     * dialogHelper.
     */
    public static DialogHelper getDialogHelper(final QRCodeScanner qrCodeScanner)
    {
        return qrCodeScanner.dialogHelper;
    }

    /**
     * Shows a dialog with no title and an "Ok" button. Tapping Ok dismisses the dialog and
     * finishes the activity, so any message shown here ends the scan screen. The negative and
     * neutral handlers do nothing.
     */
    public final void showMessage(String message)
    {
        dialogHelper.showOneButtonDialog(null, message, "Ok", false, new DialogClickListener()
        {
            @Override
            public void onPositiveClick(DialogInterface dialog, int which)
            {
                getDialogHelper(QRCodeScanner.this).dismiss();
                finish();
            }

            @Override
            public void onNegativeClick(DialogInterface dialog, int which)
            {

            }

            @Override
            public void onNeutralClick(DialogInterface dialog, int which)
            {

            }
        });
    }

    @Override
    public void onPause()
    {
        // The camera is released before the base class pauses, so it is free while the activity is
        // in the background.
        codeScanner.releaseResources();
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The preview restarts only after the base class has resumed, pairing each resume with the
        // release done in onPause.
        codeScanner.startPreview();
    }
}
