/*
 * Turns the reply to a tournament QR generation request into a QR image or an error message on the
 * bound activity. A reply passes only when statusDetails has code 200 and the value "success", in
 * any case. Its data.qrCode is then stored on activity.tournament and loaded by Glide into
 * teamQRCode_. Every other outcome goes through ViewTournamentQRActivity.showError: a network
 * failure, a null reply or a reply without statusDetails.
 */
package e.t.a.qr;

import android.util.Log;

import com.google.gson.Gson;
import com.caltazo.ssp.qr.ViewTournamentQRActivity;

import app.network.callbacks.ResponseListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.JsonObject;

/**
 * Handles the generate tournament QR reply, storing the url on the loaded tournament and showing
 * it.
 */
public class TournamentQrGenerateCallback implements ResponseListener {
  /**
   * The screen that receives the url or the error text. It is fixed at construction.
   */
  public final ViewTournamentQRActivity activity;

  public TournamentQrGenerateCallback(ViewTournamentQRActivity viewTournamentQRActivity) {
    this.activity = viewTournamentQRActivity;
  }

  @Override
  public void onFailure(Throwable th) {
    ViewTournamentQRActivity.showError(activity, "QR code generation issue.");
  }

  @Override
  public void onSuccess(JsonObject jsonObject) {
    Log.e("tournament QR", jsonObject + " mm");
    if(jsonObject != null && jsonObject.has("statusDetails")) {
      // Once statusDetails exists, it must hold both code and value. Gson's get returns null for
      // an absent member, so the chained call would throw.
      int code = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
      String value = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();

      if (code == 200 && value.equalsIgnoreCase("success")) {
        Gson gson = new Gson();
        String qrCode = jsonObject.getAsJsonObject("data").get("qrCode").getAsString();
        // Storing the url on the tournament makes later renders load it instead of regenerating.
        activity.tournament.setQrCode(qrCode);
        // Skipping the memory cache makes Glide load the image from the url. The decoded resource
        // may still be kept in the disk cache.
        Glide.with(activity.context).load(qrCode).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(activity.teamQRCode_);
        return;
      } else {
        // On a non-success status the data field is shown as the error text, so it must be a
        // string there.
        String message = jsonObject.get("data").getAsString();
        ViewTournamentQRActivity.showError(activity, message);
        return;
      }
    }
    // Reached when the reply is null or has no statusDetails. The same fixed text as onFailure is
    // shown.
    ViewTournamentQRActivity.showError(activity, "QR code generation issue.");
  }
}
