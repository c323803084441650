/*
 * Handles the reply to a challenge join request from the QR scanner. After closing the progress
 * dialog it logs the raw reply. It shows "success" when statusDetails reports code 200 with value
 * "success", and otherwise the server's data string. A reply without statusDetails, or a failed
 * call, shows a generic message.
 */
package e.t.a.qr;

import android.util.Log;

import com.caltazo.ssp.qr.QRCodeScanner;

import app.network.callbacks.ResponseListener;
import com.google.gson.JsonObject;

public class ChallengeJoinCallback implements ResponseListener {

    public final QRCodeScanner scanner;

    public ChallengeJoinCallback(QRCodeScanner scanner) {

        this.scanner = scanner;
    }

    @Override
    public void onSuccess(JsonObject jsonObject) {
        scanner.dialogHelper.dismiss();
        Log.e("challenge  QR", jsonObject+" mm");
        if (jsonObject != null && jsonObject.has("statusDetails")) {
            JsonObject statusDetails = jsonObject.getAsJsonObject("statusDetails");
            int code = statusDetails.get("code").getAsInt();
            String value = statusDetails.get("value").getAsString();
            if (code == 200) {
                if (value.equalsIgnoreCase("success")) {
                    QRCodeScanner.showMessage(this.scanner, "success");
                } else {
                    // data is read as a plain string message here and in the non-200 branch below.
                    String data = jsonObject.get("data").getAsString();
                    QRCodeScanner.showMessage(this.scanner, data);
                }
            } else {
                String data = jsonObject.get("data").getAsString();
                QRCodeScanner.showMessage(this.scanner, data);
            }
        } else {
            QRCodeScanner.showMessage(this.scanner, "Some thing went wrong.");
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        scanner.dialogHelper.dismiss();
        QRCodeScanner.showMessage(this.scanner, "Some thing went wrong.");
    }
}
