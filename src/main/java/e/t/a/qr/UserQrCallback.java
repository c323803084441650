/*
 * Shows the outcome of a user QR request without branching on status. Any reply carrying
 * statusDetails has its data string shown, while a reply without it or a failed call shows a
 * generic message. Both callbacks close the progress dialog first.
 */
package e.t.a.qr;

import android.util.Log;

import com.caltazo.ssp.qr.QRCodeScanner;

import app.network.callbacks.ResponseListener;
import com.google.gson.JsonObject;

public class UserQrCallback implements ResponseListener {

    public final QRCodeScanner scanner;

    public UserQrCallback(QRCodeScanner scanner) {

        this.scanner = scanner;
    }

    @Override
    public void onSuccess(JsonObject jsonObject) {
        scanner.dialogHelper.dismiss();
        Log.e("u QR", jsonObject+" mm");
        if (jsonObject != null && jsonObject.has("statusDetails")) {
            JsonObject statusDetails = jsonObject.getAsJsonObject("statusDetails");
            int code = statusDetails.get("code").getAsInt();
            String value = statusDetails.get("value").getAsString();
            // data must be a JSON string, since it is shown as-is for success and error replies
            // alike.
            String data = jsonObject.get("data").getAsString();
            QRCodeScanner.showMessage(this.scanner, data);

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
