/*
 * Handles the server reply to a challenge lookup for the challenge QR screen. It dismisses the
 * progress dialog and parses the challenge and its user and team lists into the activity's fields.
 * It then fills the screen's text and image views. A team challenge shows the first accepted team
 * found among the loaded teams, and any other type shows the current user. The QR image comes from
 * the challenge's own URL when it has one; otherwise, if the network is up, a second request is
 * queued and its reply goes to ChallengeQrGenerateCallback.
 */
package e.t.a.qr;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.challenges.Challenge;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.qr.ViewChallengeQRActivity;

import app.api.client.ApiClient;
import app.network.callbacks.ApiService;
import app.network.callbacks.ResponseForwarder;
import app.network.callbacks.ResponseListener;
import app.ui.util.UiHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import e.l.b.d.h.a.PlaceResultHandler;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collections;

public class ChallengeLoadCallback implements ResponseListener {
  public final ViewChallengeQRActivity activity;

  public ChallengeLoadCallback(ViewChallengeQRActivity viewChallengeQRActivity) {
    this.activity = viewChallengeQRActivity;
  }

  @Override
  public void onFailure(Throwable th) {
    // A transport failure only hides the progress dialog; this method shows no message to the
    // user.
    activity.dialogHelper.dismiss();
  }

  @Override
  public void onSuccess(JsonObject jsonObject) {
    // The dialog is dismissed before any parsing, so it is gone whichever branch follows.
    activity.dialogHelper.dismiss();
    if(jsonObject.has("statusDetails")) {
      int code = UiHelper.getNestedJsonInt(jsonObject, "statusDetails", "code");
      String value = UiHelper.getNestedJsonString(jsonObject, "statusDetails", "value");

      // Both checks must pass, and the value compare ignores case, so code 200 with "SUCCESS"
      // passes while code 200 with any other value falls to the error call at the end.
      if (code == 200 && value.equalsIgnoreCase("success")) {
        Gson gson = new Gson();
        activity.challenge = gson.fromJson(jsonObject.getAsJsonObject("data").getAsJsonObject("challenge").toString(), Challenge.class);

        // Users are appended to the activity's existing list rather than replacing it, then sorted
        // by User's natural ordering.
        JsonArray members = jsonObject.getAsJsonObject("data").getAsJsonArray("users");
        if(members.size() > 0) {
          for (JsonElement member : members) {
            UiHelper.parseAndAddToList(member, gson, User.class, activity.users);
          }
          Collections.sort(activity.users);
        }
        // Teams are appended unsorted, so the accepted-team lookup below takes the first match in
        // list order.
        JsonArray teams = jsonObject.getAsJsonObject("data").getAsJsonArray("teams");
        if(teams.size() > 0) {
          for (JsonElement team : teams) {
            UiHelper.parseAndAddToList(team, gson, Team.class, activity.teams);

          }
        }

        if(activity.challenge != null) {
          String gender;
          // The suffix already starts with a space and another is added when joining, so sport
          // "Cricket" with gender "female" shows "Cricket  - Women's"; any gender other than male
          // or female, in any case, maps to Mix.
          if(activity.challenge.getGender().equalsIgnoreCase("Male")) {
            gender = " - Men's";
          } else if(activity.challenge.getGender().equalsIgnoreCase("Female")) {
            gender = " - Women's";
          } else {
            gender = " - Mix";
          }
          activity.sportName_.setText(activity.challenge.getSportsName() + " " + gender);
          UiHelper.showUserName(activity.currentUser, activity.teamOwnerName_);
          activity.locationName_.setText(activity.challenge.getLocation());
          // Only a challenge type of "team", in any case, takes the team branch; every other type
          // is shown as an individual challenge with the current user's picture and name.
          if(activity.challenge.getChallengeType().equalsIgnoreCase("team")) {
            if(activity.challenge.getAccepted() != null && activity.challenge.getAccepted().size() > 0) {
              // Only the first entry of the accepted list is used as the team id to look up.
              String teamId = activity.challenge.getAccepted().get(0);
              // first loaded team whose id matches the accepted one
              Team team = null;
              if(activity.teams != null && !activity.teams.isEmpty()) {
                for (Team candidate : activity.teams) {
                  if(candidate.getTeamId().equals(teamId)) {
                    team = candidate;
                    break;
                  }
                }
              }
              if(team != null) {
                // The icon loads only when the name helper returns non-null and the team has a
                // non-empty icon; otherwise profileTeamIcon_ keeps what it held.
                if(UiHelper.showTeamNameAndIcon(team, activity.teamName_) != null && !TextUtils.isEmpty(team.getTeamIcon())) {
                  RequestManager requestManager = Glide.with(activity.getApplicationContext());
                  UiHelper.requestTeamIconSized(team, requestManager, R.drawable.team_icon_black_24dp).into(activity.profileTeamIcon_);
                }
              }
            }

          } else {
            if(activity.currentUser.getProfilePic() != null && !TextUtils.isEmpty(activity.currentUser.getProfilePic())) {
              RequestManager requestManager = Glide.with(activity.getApplicationContext());
              UiHelper.requestProfilePicSizedSmall(activity.currentUser, requestManager, R.drawable.team_icon_black_24dp).into(activity.profileTeamIcon_);
            }
            UiHelper.showUserName(activity.currentUser, activity.teamName_);
          }
          // A stored QR URL is loaded with the memory cache skipped and only the decoded resource
          // kept in the disk cache.
          if(activity.challenge.getQrCode() != null && !activity.challenge.getQrCode().isEmpty()) {
            Glide.with(activity.context).load(activity.challenge.getQrCode()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(activity.teamQRCode_);
          } else if(PlaceResultHandler.isNetworkAvailable(activity)) {
            String challengeId = activity.challengeId;
            String contactNo = activity.currentUser.getContactNo();
            ChallengeQrGenerateCallback callback = new ChallengeQrGenerateCallback(activity);
            ApiService apiService = ApiClient.create(ApiService.class);
            JsonObject requestData = new JsonObject();
            JsonObject request = UiHelper.buildJsonPairs(requestData, "challengeId", challengeId, "userId", contactNo);
            request.add("data", requestData);
            apiService.getChallengeQr(request).enqueue(new ResponseForwarder(callback));
          } else {
            activity.showMessage("No internet connection available.");
          }
        } else {
          activity.showMessage("something went wrong3.");
        }
        // A success status returns here, so the shared error call below runs only for a missing
        // statusDetails or a non-success status.
        return;
      }
    }
    ViewChallengeQRActivity.showError(activity, "something went wrong3.");
  }
}
