/*
 * Handles one decoded QR scan by parsing its text as a JSON object and branching on its type
 * field. User and team codes post a request built from the scanned ids and the current user's
 * contact number. Tournament and closed challenge codes store the scanned id on the scanner and
 * fetch that record. Open challenge codes carry the whole challenge, which is checked and accepted
 * locally. The scanner reached through the owner supplies the current user, dialogs and toasts,
 * and holds the tournament, challenge and challenge id that later steps read back.
 */
package e.t.a.qr;

import android.util.Log;

import com.google.gson.Gson;
import com.caltazo.ssp.models.challenges.Challenge;
import com.caltazo.ssp.qr.QRCodeScanner;
import com.caltazo.ssp.qr.QRCodeScanner.ScanOwner;

import e.l.b.d.h.a.PlaceResultHandler;
import com.google.gson.JsonObject;
import com.google.zxing.Result;

import app.api.client.ApiClient;
import app.network.callbacks.ResponseForwarder;
import app.network.callbacks.ApiService;
import app.network.callbacks.SportsApiCalls;
import util.json.JsonHelper;

import java.util.ArrayList;
import java.util.List;

public class ScanResultTask implements Runnable {

    public final ScanOwner owner;
    public final Result result;

    public ScanResultTask(
            ScanOwner owner,
            Result scanResult) {
        this.result = scanResult;
        this.owner = owner;
    }

    @Override
    public void run() {
        Log.e("scan result", this.result.getText());
        String scannedText = this.result.getText();
        Gson gson = new Gson();
        JsonObject jsonObject;
        String type;
        // Text that is not JSON makes fromJson throw, and a missing type key makes get return null
        // so getAsString throws; both end here with the scanner reset and nothing shown.
        try {
            jsonObject = gson.fromJson(scannedText, JsonObject.class);
            type = jsonObject.get("type").getAsString();
        } catch (Exception e) {
            QRCodeScanner.resetScan();
            return;
        }

        // Reset comes before any branch runs, so scanning is re-armed whether the branch below
        // succeeds, shows a message or throws.
        QRCodeScanner.resetScan();

        // Types are matched case-insensitively, and a type other than these four is ignored after
        // the reset.
        if (type.equalsIgnoreCase("users")) {
            // A missing userId key here throws out of run, since only the parse step and the
            // challenge branch are inside a try.
            String userId = jsonObject.get("userId").getAsString();
            // Scanned user ids are compared with the current user's contact number, so scanning
            // your own code ends with a toast and no request.
            if (owner.scanner.currentUser.getContactNo().equalsIgnoreCase(userId)) {
                owner.scanner.showToast("This is your QR code.");
            } else {
                QRCodeScanner scanner = owner.scanner;
                if (PlaceResultHandler.isNetworkAvailable(scanner)) {
                    scanner.dialogHelper.showProgress("Please wait...", false);
                    String contactNo = scanner.currentUser.getContactNo();
                    UserQrCallback callback = new UserQrCallback(scanner);
                    ApiService service = ApiClient.create(ApiService.class);
                    JsonObject data = new JsonObject();
                    // userId carries the scanning user's own number and buddyId the scanned id.
                    JsonObject body = JsonHelper.addProperties(data, "userId", contactNo, "buddyId", userId);
                    body.add("data", data);
                    // The call is enqueued asynchronously, and its result reaches UserQrCallback
                    // through ResponseForwarder.
                    service.processUserQr(body).enqueue(new ResponseForwarder(callback));
                } else {
                    scanner.showToast("No internet connection available.");
                }
            }
        } else if (type.equalsIgnoreCase("teams")) {
            String teamId = jsonObject.get("teamId").getAsString();
            String userId = jsonObject.get("userId").getAsString();

            QRCodeScanner scanner = owner.scanner;
            if (PlaceResultHandler.isNetworkAvailable(scanner)) {
                scanner.dialogHelper.showProgress("Please wait...", false);
                String contactNo = scanner.currentUser.getContactNo();
                TeamQrCallback callback = new TeamQrCallback(scanner);
                ApiService service = ApiClient.create(ApiService.class);
                JsonObject data = new JsonObject();
                // Unlike the user branch, userId here is the scanning user's number, not the one
                // read from the code.
                JsonObject body = JsonHelper.addProperties(data, "teamId", teamId, "userId", contactNo);
                body.add("data", data);
                service.addTeamMember(body).enqueue(new ResponseForwarder(callback));
            } else {
                scanner.showToast("No internet connection available.");
            }

        } else if (type.equalsIgnoreCase("tournaments")) {
            // The id is stored before the network check, so it stays on the scanner even when the
            // device is offline.
            owner.scanner.tournamentId = jsonObject.get("tournamentId").getAsString();
            String userId = jsonObject.get("userId").getAsString();

            QRCodeScanner scanner = owner.scanner;
            if (PlaceResultHandler.isNetworkAvailable(scanner)) {
                scanner.dialogHelper.showProgress("Please wait...", false);
                SportsApiCalls.fetchTournament(scanner.tournamentId, new TournamentFetchCallback(scanner));
            } else {
                scanner.showToast("No internet connection available.");
            }
        } else if (type.equalsIgnoreCase("challenges")) {
            // Every exception in this branch is caught and dropped, so a challenge code with
            // missing fields ends with no message.
            try {
                // Only the presence of the key is tested, so a code with "openChallenge": false
                // still takes the open path.
                Boolean openChallenge = jsonObject.has("openChallenge");
                if (openChallenge) {
                    // The embedded challenge object is turned back into text and parsed into a
                    // Challenge that replaces the scanner's current one.
                    String gsonBillingAddress = jsonObject.getAsJsonObject("challenge").toString();
                    owner.scanner.challenge = gson.fromJson(gsonBillingAddress, Challenge.class);
                    if (owner.scanner.challenge != null) {
                        // The creator cannot join their own challenge.
                        if(owner.scanner.challenge.getCreatedBy().equalsIgnoreCase(owner.scanner.currentUser.getContactNo())){
                            owner.scanner.showToast("you are the creator of the challenge.");
                            return;
                        }
                        // Team challenges are handed to the dialog with mode 1 rather than being
                        // accepted directly.
                        if(owner.scanner.challenge.getChallengeType().equalsIgnoreCase("team")){
                            QRCodeScanner.openChallengeDialog(owner.scanner, 1);
                            return;
                        }
                        // Null lists are replaced with empty ones, and the user's number is
                        // appended to both accepted and invited with no duplicate check, so the
                        // same code scanned twice adds the number twice.
                        List<String> list = owner.scanner.challenge.getAccepted();
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        list.add(owner.scanner.currentUser.getContactNo());
                        owner.scanner.challenge.setAccepted(list);
                        List<String> invited = owner.scanner.challenge.getInvited();
                        if (invited == null) {
                            invited = new ArrayList<>();
                        }
                        invited.add(owner.scanner.currentUser.getContactNo());
                        owner.scanner.challenge.setInvited(invited);
                        // acceptChallenge reads the challenge changed above from the scanner.
                        QRCodeScanner.acceptChallenge(owner.scanner);
                        return;

                    } else {
                        owner.scanner.showToast("something went wrong3.");
                    }
                } else {
                    // Closed challenges carry only ids, so the full record is fetched using the id
                    // stored here.
                    owner.scanner.challengeId = jsonObject.get("challengeId").getAsString();
                    String userId = jsonObject.get("userId").getAsString();

                    QRCodeScanner scanner = owner.scanner;
                    if (PlaceResultHandler.isNetworkAvailable(scanner)) {
                        scanner.dialogHelper.showProgress("Please wait...", false);
                        SportsApiCalls.fetchChallenge(scanner.challengeId, new ChallengeFetchCallback(scanner));
                    } else {
                        scanner.showToast("No internet connection available.");
                    }
                }
            } catch (Exception e) {

            }
        }
    }
}
