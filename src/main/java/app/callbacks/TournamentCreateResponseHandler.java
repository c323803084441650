/*
 * Handles the reply to creating a tournament in CreateTournamentActivity. A 200/"success" reply is
 * parsed into the activity's tournament. If it has an id and the user picked an image, the image
 * is uploaded and TournamentIconCallback carries on; otherwise the dialog is hidden and the screen
 * moves straight to the invite page. A failed request or a non-success status hides the progress
 * through hideProgressOnFailure.
 */
package app.callbacks;

import android.content.Intent;

import com.google.gson.Gson;
import com.caltazo.ssp.CreateTournamentActivity;
import com.caltazo.ssp.PageTournamentInviteTo;
import com.caltazo.ssp.R;
import com.caltazo.ssp.TournamentInviteToActivity;
import com.caltazo.ssp.models.tournaments.Tournaments;

import app.api.upload.FileUploader;
import app.network.callbacks.ResponseListener;
import app.ui.util.UiHelper;
import app.util.AppUtils;
import com.google.gson.JsonObject;

import java.io.File;

public class TournamentCreateResponseHandler implements ResponseListener {
    public final CreateTournamentActivity tournamentActivity;

    public TournamentCreateResponseHandler(CreateTournamentActivity tournamentActivity) {
        this.tournamentActivity = tournamentActivity;
    }

    @Override
    public void onFailure(Throwable throwable) {
        CreateTournamentActivity.hideProgressOnFailure(tournamentActivity);
    }

    @Override
    public void onSuccess(JsonObject response) {
        if (response.has("statusDetails")) {
            int code = UiHelper.getNestedJsonInt(response, "statusDetails", "code");
            String status = UiHelper.getNestedJsonString(response, "statusDetails", "value");
            if (code == 200 && status.equalsIgnoreCase("success")) {
                final Gson gson = new Gson();
                // The parsed tournament replaces activity.tournament, so the id, mode, level and
                // sports id used below are the server's values.
                tournamentActivity.tournament = (Tournaments) UiHelper.parseJsonField(response, "data", gson, Tournaments.class);
                if (tournamentActivity.tournament.getTournamentId() != null) {
                    if (tournamentActivity.imageUri != null) {
                        String tournamentId = tournamentActivity.tournament.getTournamentId();
                        // modifiedOn is set before the upload so that the file name built from it
                        // matches the value held on the tournament, which TournamentIconCallback
                        // later saves.
                        tournamentActivity.tournament.setModifiedOn(AppUtils.currentTimeMillis());
                        // The folder is built from "tournaments", the file separator and the
                        // tournament id, and the name is "IMG_" followed by modifiedOn, for
                        // example IMG_12345 when modifiedOn is 12345.
                        FileUploader.uploadFile(new File(tournamentActivity.imageUri.getPath()),
                            UiHelper.appendTwoStrings(UiHelper.newBuilderWithString("tournaments"), File.separator, tournamentId),
                            UiHelper.newBuilderWithString("IMG_").append(tournamentActivity.tournament.getModifiedOn()).toString(),
                            new TournamentIconCallback(tournamentActivity));
                    } else {
                        tournamentActivity.dialogHelper.hide();
                        // move to invite page
                        Intent intent;
                        // A null challengeLevelType, or any value other than "intra" in some
                        // letter case, opens TournamentInviteToActivity; "intra" or "INTRA" opens
                        // PageTournamentInviteTo.
                        if (tournamentActivity.challengeLevelType == null || !tournamentActivity.challengeLevelType.equalsIgnoreCase("intra"))
                            intent = new Intent(tournamentActivity.context, TournamentInviteToActivity.class);
                        else
                            intent = new Intent(tournamentActivity.context, PageTournamentInviteTo.class);
                        // The invite screen receives the mode, level, sports id, gender, page id
                        // and tournament id as extras under these keys.
                        intent.putExtra("tournamentMode", tournamentActivity.tournament.getTournamentMode());
                        intent.putExtra("tournamentLevel", tournamentActivity.tournament.getTournamentLevel());
                        intent.putExtra("sportsId", tournamentActivity.tournament.getSportsId());
                        intent.putExtra("gender", tournamentActivity.gender);
                        intent.putExtra("pageId", tournamentActivity.pageId);
                        intent.putExtra("tournamentId", tournamentActivity.tournament.getTournamentId());
                        tournamentActivity.startActivity(intent);
                        // The slide animation is applied right after startActivity, and finish
                        // removes the create screen so that back does not return to it.
                        tournamentActivity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                        tournamentActivity.finish();
                    }
                }
            } else {
                CreateTournamentActivity.hideProgressOnFailure(tournamentActivity);
            }
        }
    }
}
