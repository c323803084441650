/*
 * Handles the server reply to a challenge lookup started from the QR scanner. It closes the
 * progress dialog and checks statusDetails for code 200 with value "success". It then decodes
 * data.challenge into the scanner's challenge field and either opens the challenge dialog or joins
 * directly. Every other outcome, including a transport failure, shows the same generic message.
 */
package e.t.a.qr;

import com.google.gson.Gson;
import com.caltazo.ssp.models.challenges.Challenge;
import com.caltazo.ssp.qr.QRCodeScanner;

import app.network.callbacks.ResponseListener;
import com.google.gson.JsonObject;

public class ChallengeFetchCallback implements ResponseListener {

    public final QRCodeScanner scanner;

    public ChallengeFetchCallback(QRCodeScanner scanner) {

        this.scanner = scanner;
    }

    @Override
    public void onSuccess(JsonObject jsonObject) {
        // Dismissed first so the spinner closes on every path, including the early return.
        this.scanner.dialogHelper.dismiss();
        if (jsonObject != null && jsonObject.has("statusDetails")) {
            JsonObject statusDetails = jsonObject.getAsJsonObject("statusDetails");
            int code = statusDetails.get("code").getAsInt();
            String value = statusDetails.get("value").getAsString();
            if (code == 200) {
                if (value.equalsIgnoreCase("success")) {
                    Gson gson = new Gson();
                    JsonObject dataObj = jsonObject.getAsJsonObject("data");
                    // Stored on the shared scanner rather than in a local, so the value outlives
                    // this callback.
                    this.scanner.challenge = gson.fromJson(dataObj.getAsJsonObject("challenge").toString(), Challenge.class);
                    if (this.scanner.challenge != null) {
                        // A type of "team", in any letter case, opens the dialog with 0 and stops;
                        // any other type joins at once with null.
                        if (this.scanner.challenge.getChallengeType().equalsIgnoreCase("team")) {
                            QRCodeScanner.openChallengeDialog(this.scanner, 0);
                            return;
                        }
                        QRCodeScanner.joinChallenge(scanner, null);
                    } else {
                        // A missing challenge is reported by toast, unlike the showMessage used on
                        // the other paths.
                        this.scanner.showToast("something went wrong3.");
                    }
                } else {
                    QRCodeScanner.showMessage(this.scanner, "something went wrong3.");
                }
            } else {
                QRCodeScanner.showMessage(this.scanner, "something went wrong3.");
            }
        } else {
            QRCodeScanner.showMessage(this.scanner, "something went wrong3.");
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        scanner.dialogHelper.dismiss();
        QRCodeScanner.showMessage(this.scanner, "something went wrong3.");
    }
}
