/*
 * Turns the reply to a team QR generation request into a shown QR image or an error on
 * ViewTeamQRActivity. Success stores data.qrCode on activity.team and loads it with Glide into
 * teamQRCode_. A null reply, a missing statusDetails, or a failed call shows a generic message.
 */
package e.t.a.qr;

import android.util.Log;

import com.google.gson.Gson;
import com.caltazo.ssp.qr.ViewTeamQRActivity;

import app.network.callbacks.ResponseListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.JsonObject;

/**
 * Handles the generate team QR reply, storing the url on the loaded team and displaying it.
 */
public class TeamQrGenerateCallback implements ResponseListener {
  public final ViewTeamQRActivity activity;

  public TeamQrGenerateCallback(ViewTeamQRActivity viewTeamQRActivity) {
    this.activity = viewTeamQRActivity;
  }

  @Override
  public void onFailure(Throwable th) {
    ViewTeamQRActivity.showError(activity, "QR code generation issue.");
  }

  @Override
  public void onSuccess(JsonObject jsonObject) {
    Log.e("team QR", jsonObject + " mm");
    if(jsonObject != null && jsonObject.has("statusDetails")) {
      int code = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
      String value = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();

      // A 200 passes only with a value of success in any letter case, e.g. "SUCCESS"; any other
      // value takes the error branch.
      if (code == 200 && value.equalsIgnoreCase("success")) {
        Gson gson = new Gson();
        String qrCode = jsonObject.getAsJsonObject("data").get("qrCode").getAsString();
        // Storing the url on activity.team keeps later renders from requesting generation again.
        activity.team.setQrCode(qrCode);
        // Glide skips its memory cache here, so an earlier in-memory copy of this url is not
        // reused; the disk cache holds only the decoded resource.
        Glide.with(activity.context).load(qrCode).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(activity.teamQRCode_);
        return;
      } else {
        // On a non-success status the data field is shown as the message, so it must be a string
        // there.
        String message = jsonObject.get("data").getAsString();
        ViewTeamQRActivity.showError(activity, message);
        return;
      }
    }
    ViewTeamQRActivity.showError(activity, "QR code generation issue.");
  }
}
