/*
 * Handles the server reply to a tournament lookup for the tournament QR screen. It logs the raw
 * reply, dismisses the progress dialog, parses the tournament from data and fills the sport,
 * capitalized name, owner, location, icon and QR views. A missing QR URL triggers a tournament QR
 * request answered by TournamentQrGenerateCallback when the network is available. A non-success
 * status and a reply without statusDetails each reach the error display with a different message.
 */
package e.t.a.qr;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.qr.ViewTournamentQRActivity;

import app.api.client.ApiClient;
import app.network.callbacks.ApiService;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.ResponseForwarder;
import app.ui.util.UiHelper;
import app.util.AppUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import e.l.b.d.h.a.PlaceResultHandler;
import com.google.gson.JsonObject;

public class TournamentLoadCallback implements ResponseListener {
  public final ViewTournamentQRActivity activity;

  public TournamentLoadCallback(ViewTournamentQRActivity viewTournamentQRActivity) {
    this.activity = viewTournamentQRActivity;
  }

  @Override
  public void onFailure(Throwable th) {
    // A transport failure only hides the progress dialog.
    activity.dialogHelper.dismiss();
  }

  @Override
  public void onSuccess(JsonObject jsonObject) {
    // The whole reply body is written to the error log before anything else is done.
    Log.e("tournament", jsonObject + " nnn");
    activity.dialogHelper.dismiss();
    if(jsonObject.has("statusDetails")) {
      int code = UiHelper.getNestedJsonInt(jsonObject, "statusDetails", "code");
      String value = UiHelper.getNestedJsonString(jsonObject, "statusDetails", "value");

      if (code == 200 && value.equalsIgnoreCase("success")) {
        Gson gson = new Gson();
        JsonObject data = jsonObject.getAsJsonObject("data");
        // Gson parses the tournament straight from the JSON tree; a missing tournament key yields
        // null and takes the message branch below.
        activity.tournament = gson.fromJson(data.getAsJsonObject("tournament"), Tournaments.class);

        if(activity.tournament != null) {
          String gender;
          if(activity.tournament.getGender().equalsIgnoreCase("Male")) {
            gender = " - Men's";
          } else if(activity.tournament.getGender().equalsIgnoreCase("Female")) {
            gender = " - Women's";
          } else {
            gender = " - Mix";
          }
          activity.sportName_.setText(activity.tournament.getSportsName() + " " + gender);
          // The tournament name goes into teamName_ with each word capitalized by AppUtils.
          activity.teamName_.setText(AppUtils.capitalizeWords(activity.tournament.getTournamentName()));
          UiHelper.showUserName(activity.currentUser, activity.teamOwnerName_);
          activity.locationName_.setText(activity.tournament.getLocation());
          if(activity.tournament.getTournamentIcon() != null && !TextUtils.isEmpty(activity.tournament.getTournamentIcon())) {
            // The icon URL is loaded directly, and the team placeholder shows until it arrives.
            Glide.with(activity.getApplicationContext()).load(activity.tournament.getTournamentIcon()).placeholder(R.drawable.team_icon_black_24dp).into(activity.profileTeamIcon_);
          }
          if(activity.tournament.getQrCode() != null && !activity.tournament.getQrCode().isEmpty()) {
            Glide.with(activity.context).load(activity.tournament.getQrCode()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(activity.teamQRCode_);
          } else if(PlaceResultHandler.isNetworkAvailable(activity)) {
            String tournamentId = activity.tournamentId;
            String contactNo = activity.currentUser.getContactNo();
            TournamentQrGenerateCallback callback = new TournamentQrGenerateCallback(activity);
            ApiService apiService = ApiClient.create(ApiService.class);
            JsonObject requestData = new JsonObject();
            // The request pairs tournamentId with the user's contact number as userId, and
            // requestData is attached under data.
            JsonObject request = UiHelper.buildJsonPairs(requestData, "tournamentId", tournamentId, "userId", contactNo);
            request.add("data", requestData);
            apiService.getTournamentQr(request).enqueue(new ResponseForwarder(callback));
          } else {
            activity.showMessage("No internet connection available.");
          }

        } else {
          activity.showMessage("something went wrong3.");
        }
        // Success returns here, so neither error call below runs.
        return;
      }
      // A present but unsuccessful status gets a message that differs from the
      // missing-statusDetails case, so the two can be told apart.
      ViewTournamentQRActivity.showError(activity, "something went wrong4.");
      return;
    }
    ViewTournamentQRActivity.showError(activity, "something went wrong5.");
  }
}
