/*
 * Handles the server reply to a team lookup for the team QR screen. After dismissing the progress
 * dialog, it checks statusDetails, parses the team from data and fills the sport, team name,
 * owner, location, icon and QR views. When the team has no stored QR URL and the network is
 * available, it queues a team QR request whose reply goes to TeamQrGenerateCallback; without
 * network it shows a message.
 */
package e.t.a.qr;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.qr.ViewTeamQRActivity;

import app.api.client.ApiClient;
import app.network.callbacks.ApiService;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.ResponseForwarder;
import app.ui.util.UiHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import e.l.b.d.h.a.PlaceResultHandler;
import com.google.gson.JsonObject;

public class TeamLoadCallback implements ResponseListener {
  public final ViewTeamQRActivity activity;

  public TeamLoadCallback(ViewTeamQRActivity viewTeamQRActivity) {
    this.activity = viewTeamQRActivity;
  }

  @Override
  public void onFailure(Throwable th) {
    // Failures only hide the dialog and leave the screen as it was.
    activity.dialogHelper.dismiss();
  }

  @Override
  public void onSuccess(JsonObject jsonObject) {
    activity.dialogHelper.dismiss();

    // A body without a statusDetails object falls through to the generic error.
    if (jsonObject == null || !(jsonObject.get("statusDetails") instanceof JsonObject)) {
      ViewTeamQRActivity.showError(activity, "something went wrong.");
      return;
    }
    // The instanceof check above ensures statusDetails is an object before code is read from it
    // directly.
    int code = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
    String value = UiHelper.getNestedJsonString(jsonObject, "statusDetails", "value");

    // The value compare ignores case; a 200 with any other value skips to the final error call.
    if (code == 200 && value.equalsIgnoreCase("success")) {
      Gson gson = new Gson();
      JsonObject data = jsonObject.getAsJsonObject("data");
      // A success reply without a data object falls through to showError, while a data object with
      // no team gets the milder message below.
      if(data != null) {
        activity.team = (Team) UiHelper.parseJsonField(data, "team", gson, Team.class);
        if(activity.team != null) {
          String gender;
          // Gender compares ignore case, so "MALE" gives " - Men's", and anything else besides
          // female, including an empty string, gives " - Mix".
          if(activity.team.getGender().equalsIgnoreCase("Male")) {
            gender = " - Men's";
          } else if(activity.team.getGender().equalsIgnoreCase("Female")) {
            gender = " - Women's";
          } else {
            gender = " - Mix";
          }
          activity.sportName_.setText(activity.team.getSportsName() + " " + gender);
          UiHelper.showTeamName(activity.team, activity.teamName_);
          UiHelper.showUserName(activity.currentUser, activity.teamOwnerName_);
          activity.locationName_.setText(activity.team.getLocation());
          // The icon is requested only for a non-empty icon string; otherwise profileTeamIcon_ is
          // left untouched.
          if(activity.team.getTeamIcon() != null && !TextUtils.isEmpty(activity.team.getTeamIcon())) {
            RequestManager requestManager = Glide.with(activity.getApplicationContext());
            UiHelper.requestTeamIconSized(activity.team, requestManager, R.drawable.team_icon_black_24dp).into(activity.profileTeamIcon_);
          }
          // A stored QR URL is loaded with the memory cache skipped; without one, a request
          // carrying teamId and the user's contact number as userId is queued if the network is
          // available.
          if(activity.team.getQrCode() != null && !activity.team.getQrCode().isEmpty()) {
            Glide.with(activity.context).load(activity.team.getQrCode()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(activity.teamQRCode_);
          } else if(PlaceResultHandler.isNetworkAvailable(activity)) {
            String teamId = activity.teamId;
            String contactNo = activity.currentUser.getContactNo();
            TeamQrGenerateCallback callback = new TeamQrGenerateCallback(activity);
            ApiService apiService = ApiClient.create(ApiService.class);
            JsonObject requestData = new JsonObject();
            JsonObject request = UiHelper.buildJsonPairs(requestData, "teamId", teamId, "userId", contactNo);
            request.add("data", requestData);
            apiService.getTeamQr(request).enqueue(new ResponseForwarder(callback));
          } else {
            activity.showMessage("No internet connection available.");
          }
        } else {
          activity.showMessage("something went wrong.");
        }
        return;
      }
    }
    ViewTeamQRActivity.showError(activity, "something went wrong.");
  }
}
