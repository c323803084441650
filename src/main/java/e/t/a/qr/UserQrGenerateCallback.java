/*
 * Handles the reply to a user QR generation request on a ViewUserQRActivity. The reply passes only
 * when statusDetails has code 200 and "success" in its value. Its data.qrCode is then set on the
 * user, saved with preferenceStore, and loaded into userQRCode_ by Glide. A reply with any other
 * status shows its data string in a message dialog. A null reply, a missing statusDetails or a
 * network failure shows a fixed message instead.
 */
package e.t.a.qr;

import android.util.Log;

import com.google.gson.Gson;
import com.caltazo.ssp.qr.ViewUserQRActivity;

import app.network.callbacks.ResponseListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.JsonObject;

/**
 * Handles the generate user QR reply; unlike the other QR callbacks it also persists the user with
 * the new code.
 */
public class UserQrGenerateCallback implements ResponseListener {
  /**
   * The screen whose user, preference store and image view this reply updates.
   */
  public final ViewUserQRActivity activity;

  public UserQrGenerateCallback(ViewUserQRActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFailure(Throwable th) {
    ViewUserQRActivity.showMessageDialog(activity, "QR code generation issue.");
  }

  @Override
  public void onSuccess(JsonObject jsonObject) {
    Log.e("u QR", jsonObject + " mm");
    if(jsonObject != null && jsonObject.has("statusDetails")) {
      // Both code and value must exist under statusDetails. Gson's get returns null for an absent
      // member, and the chained call would then throw.
      int code = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
      String value = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();

      if (code == 200 && value.equalsIgnoreCase("success")) {
        Gson gson = new Gson();
        String qrCode = jsonObject.getAsJsonObject("data").get("qrCode").getAsString();
        // The url is set on the user returned by getUser, and activity.user is then saved under
        // "user".
        ViewUserQRActivity.getUser(activity).setQrCode(qrCode);
        // Saving right after setting keeps the stored user's QR code in step with the one
        // displayed.
        activity.preferenceStore.saveObject("user", activity.currentUser);
        // The image is loaded only after the save. Memory caching is skipped so the image comes
        // from the url, while Glide's disk cache may keep the decoded resource.
        Glide.with(activity.context).load(qrCode).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(activity.userQRCode_);
        return;
      } else {
        // On a non-success status the data field becomes the dialog message, so it must be a
        // string there.
        String message = jsonObject.get("data").getAsString();
        ViewUserQRActivity.showMessageDialog(activity, message);
        return;
      }
    }
    // Reached on a null reply or one without statusDetails, and shows the same text as onFailure.
    ViewUserQRActivity.showMessageDialog(activity, "QR code generation issue.");
  }
}
