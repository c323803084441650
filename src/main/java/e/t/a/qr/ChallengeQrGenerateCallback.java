/*
 * Turns the reply to a challenge QR generation request into a shown QR image or an error on
 * ViewChallengeQRActivity. Success stores data.qrCode on activity.challenge and loads it with
 * Glide into teamQRCode_. A null reply, one without statusDetails, or a failed call shows a
 * generic message.
 */
package e.t.a.qr;

import android.util.Log;

import com.google.gson.Gson;
import com.caltazo.ssp.qr.ViewChallengeQRActivity;

import app.network.callbacks.ResponseListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.JsonObject;

/**
 * Handles the generate challenge QR reply, storing the new url on the loaded challenge and showing
 * it.
 */
public class ChallengeQrGenerateCallback implements ResponseListener {
  public final ViewChallengeQRActivity activity;

  public ChallengeQrGenerateCallback(ViewChallengeQRActivity viewChallengeQRActivity) {
    this.activity = viewChallengeQRActivity;
  }

  @Override
  public void onFailure(Throwable th) {
    ViewChallengeQRActivity.showError(activity, "QR code generation issue.");
  }

  @Override
  public void onSuccess(JsonObject jsonObject) {
    Log.e("tournament QR", jsonObject + " mm");
    if(jsonObject != null && jsonObject.has("statusDetails")) {
      int code = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
      String value = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();

      // Both must hold: since case is ignored, a 200 with "Success" passes, but a 200 with any
      // other value goes to the error branch.
      if (code == 200 && value.equalsIgnoreCase("success")) {
        Gson gson = new Gson();
        String qrCode = jsonObject.getAsJsonObject("data").get("qrCode").getAsString();
        // Saving the url on the challenge means later renders take the stored url path instead of
        // generating again.
        activity.challenge.setQrCode(qrCode);
        // Skipping the memory cache keeps the image from being served from Glide's in-memory copy
        // of an earlier load; the disk cache keeps only the decoded resource.
        Glide.with(activity.context).load(qrCode).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(activity.teamQRCode_);
        return;
      } else {
        // On a non-success status the server's data field is shown as the error text, so it must
        // be a string there.
        String message = jsonObject.get("data").getAsString();
        ViewChallengeQRActivity.showError(activity, message);
        return;
      }
    }
    ViewChallengeQRActivity.showError(activity, "QR code generation issue.");
  }
}
