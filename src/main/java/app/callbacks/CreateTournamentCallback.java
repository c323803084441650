/*
 * Handles the create-tournament response. On success the parsed tournament is stored on the
 * activity. If an image was chosen, it is uploaded under a per-tournament folder and
 * DTournamentIconCallback takes over. Otherwise the dialog is hidden, the invite screen opens with
 * the tournament's mode, level and id, and this activity finishes. A non-success status or a
 * network failure only hides the progress indicator.
 */
package app.callbacks;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.caltazo.ssp.DCreateDemoTournamentActivity;
import com.caltazo.ssp.DTournamentInviteToActivity;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.tournaments.Tournaments;

import app.api.upload.FileUploader;
import app.network.callbacks.ResponseListener;
import app.ui.util.UiHelper;
import app.util.AppUtils;

import java.io.File;

/**
 * Callback implementation that is called when a tournament is successfully created
 */
public class CreateTournamentCallback implements ResponseListener {

  public final DCreateDemoTournamentActivity activity;

  public CreateTournamentCallback(DCreateDemoTournamentActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(JsonObject response) {
    // When statusDetails is absent nothing happens, not even hiding the progress indicator.
    if (response.has("statusDetails")) {
      int code = UiHelper.getNestedJsonInt(response, "statusDetails", "code");
      String status = UiHelper.getNestedJsonString(response, "statusDetails", "value");
      if (code == 200 && status.equalsIgnoreCase("success")) {
        Gson gson = new Gson();
        activity.tournament = (Tournaments)UiHelper.parseJsonField(response, "data", gson, Tournaments.class);
        // A parsed tournament without an id stays stored on the activity but triggers neither the
        // upload nor the navigation.
        if (activity.tournament.getTournamentId() != null) {
          if (activity.imageUri != null) {
            String tournamentId = activity.tournament.getTournamentId();
            // The modification time is stamped before the upload because it becomes part of the
            // image file name.
            activity.tournament.setModifiedOn(AppUtils.currentTimeMillis());
            // The folder is assembled from "tournaments", the file separator and the tournament
            // id, and the file name from "IMG_" and the modification time in milliseconds.
            String baseName = UiHelper.appendTwoStrings(UiHelper.newBuilderWithString(
                "tournaments"), File.separator, tournamentId);
            String fileName = UiHelper.newBuilderWithString("IMG_").append(
                activity.tournament.getModifiedOn()).toString();
            FileUploader.upload(new File(activity.imageUri.getPath()),
                baseName, fileName, new DTournamentIconCallback(activity));
          } else {
            activity.dialogHelper.hide();
            Intent intent = new Intent(activity.context, DTournamentInviteToActivity.class);
            intent.putExtra("tournamentMode", activity.tournament.getTournamentMode());
            intent.putExtra("tournamentLevel", activity.tournament.getTournamentLevel());
            intent.putExtra("tournamentId", activity.tournament.getTournamentId());
            activity.startActivity(intent);
            // Applies the slide animation to the transition just started. Finishing then removes
            // this screen from the back stack, so Back does not return to the creation form.
            activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
            activity.finish();
          }
        }
      } else {
        DCreateDemoTournamentActivity.hideProgressIndicator(activity);
      }
    }
  }

  @Override public void onFailure(Throwable error) {
    DCreateDemoTournamentActivity.hideProgressIndicator(activity);
  }
}
