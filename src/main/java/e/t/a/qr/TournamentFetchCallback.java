/*
 * Handles the reply to a tournament lookup started from the QR scanner. A successful reply is
 * decoded into the scanner's tournament field. A team-mode tournament then triggers a second
 * request for the user's teams, answered by TeamListCallback. An individual tournament is joined
 * directly when the user's gender matches or the tournament is "mix". A transport failure only
 * closes the progress dialog and shows no message.
 */
package e.t.a.qr;

import android.util.Log;

import com.google.gson.Gson;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.qr.QRCodeScanner;

import e.l.b.d.h.a.PlaceResultHandler;
import com.google.gson.JsonObject;

import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;

import java.util.ArrayList;

public class TournamentFetchCallback implements ResponseListener {

    public final QRCodeScanner scanner;

    public TournamentFetchCallback(QRCodeScanner scanner) {

        this.scanner = scanner;
    }

    @Override
    public void onSuccess(JsonObject jsonObject) {
        Log.e("tournament", jsonObject+" nnn");
        this.scanner.dialogHelper.dismiss();
        if (jsonObject != null && jsonObject.has("statusDetails")) {
            JsonObject statusDetails = jsonObject.getAsJsonObject("statusDetails");
            int code = statusDetails.get("code").getAsInt();
            String value = statusDetails.get("value").getAsString();
            if (code == 200) {
                if (value.equalsIgnoreCase("success")) {
                    Gson gson = new Gson();
                    JsonObject dataObj = jsonObject.getAsJsonObject("data");
                    // Decodes data.tournament straight from the JSON tree into Tournaments.
                    this.scanner.tournament = gson.fromJson(dataObj.getAsJsonObject("tournament"), Tournaments.class);
                    if (this.scanner.tournament != null) {
                        if (this.scanner.tournament.getTournamentMode().equalsIgnoreCase("team")) {
                            // The follow-up request needs a connection; without one a toast is
                            // shown and nothing is sent.
                            if (PlaceResultHandler.isNetworkAvailable(this.scanner)) {
                                // Opens a fresh progress dialog for the second request, since the
                                // one for this reply was dismissed above.
                                this.scanner.dialogHelper.showProgress("Please wait...", false);
                                ArrayList<Team> teams = new ArrayList<>();
                                // Sends the user's contact number with the tournament's gender and
                                // sport id; TeamListCallback gets the scanner and a new empty
                                // list.
                                SportsApiCalls.fetchUserMatch(this.scanner.currentUser.getContactNo(),
                                        this.scanner.tournament.getGender(), this.scanner.tournament.getSportsId(),
                                        new TeamListCallback(this.scanner, teams));
                                return;
                            }
                            this.scanner.showToast("No internet connection available.");
                        }else {
                            // Example: a user whose gender is "Male" may join a "male" tournament
                            // (case is ignored) or a "mix" one, but not a "female" one. Both
                            // checks read currentUser, so a saved user is required.
                            if (this.scanner.currentUser.getGender().equalsIgnoreCase(this.scanner.tournament.getGender())
                                    || this.scanner.tournament.getGender().equalsIgnoreCase("mix")) {
                                QRCodeScanner.joinTournament(this.scanner, null);
                            } else {
                                this.scanner.showToast("you can not participate this tournament because" +
                                        " tournament and your gender differs");
                            }
                        }
                    } else {
                        this.scanner.showToast("something went wrong3.");
                    }
                } else {
                    // The "4" suffix sets status failures apart from the missing-statusDetails
                    // case below, which uses "5".
                    QRCodeScanner.showMessage(this.scanner, "something went wrong4.");
                }
            } else {
                QRCodeScanner.showMessage(this.scanner, "something went wrong4.");
            }
        } else {
            QRCodeScanner.showMessage(this.scanner, "something went wrong5.");
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        scanner.dialogHelper.dismiss();
    }
}
