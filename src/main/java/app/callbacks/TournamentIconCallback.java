/*
 * Continues tournament creation after the icon upload for CreateTournamentActivity. On success the
 * progress is hidden, the uploaded icon string is set on the activity's tournament, and the
 * tournament is saved through SportsApiCalls.saveTournament. A 200/"success" save reply replaces
 * the tournament with the saved one and opens the invite page, chosen by challengeLevelType as at
 * creation. An upload error only hides the progress, and a failed or non-success save does nothing
 * further.
 */
package app.callbacks;

import android.content.Intent;

import com.google.gson.Gson;
import com.caltazo.ssp.CreateTournamentActivity;
import com.caltazo.ssp.PageTournamentInviteTo;
import com.caltazo.ssp.R;
import com.caltazo.ssp.TournamentInviteToActivity;
import com.caltazo.ssp.models.tournaments.Tournaments;

import app.api.upload.StringListener;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import com.google.gson.JsonObject;

public class TournamentIconCallback implements StringListener {
    public final CreateTournamentActivity activity;

    public TournamentIconCallback(CreateTournamentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable throwable) {
        CreateTournamentActivity.hideProgressOnFailure(activity);
    }

    @Override
    public void onSuccess(String icon) {
        // The progress is hidden as soon as the upload succeeds, before the save request is sent.
        CreateTournamentActivity.hideProgressOnFailure(activity);
        activity.tournament.setTournamentIcon(icon);
        SportsApiCalls.saveTournament(activity.tournament, new ResponseListener() {
            @Override
            public void onFailure(Throwable throwable) {
            }

            @Override
            public void onSuccess(JsonObject result) {
                int code = result.getAsJsonObject("statusDetails").get("code").getAsInt();
                String status = result.getAsJsonObject("statusDetails").get("value").getAsString();
                if ((code == 200) && status.equalsIgnoreCase("success")) {
                    final Gson gson = new Gson();
                    // Re-parsing data gives the saved tournament, so the extras below carry the
                    // server's values, including the icon.
                    activity.tournament = gson.fromJson(result.getAsJsonObject("data").toString(), Tournaments.class);
                    // move to invite to page
                    Intent intent;
                    // A null challengeLevelType, or any value other than "intra" in any letter
                    // case, goes to TournamentInviteToActivity; "intra" goes to
                    // PageTournamentInviteTo.
                    if (activity.challengeLevelType == null || !activity.challengeLevelType.equalsIgnoreCase("intra"))
                        intent = new Intent(activity.context, TournamentInviteToActivity.class);
                    else
                        intent = new Intent(activity.context, PageTournamentInviteTo.class);
                    intent.putExtra("tournamentMode", activity.tournament.getTournamentMode());
                    intent.putExtra("tournamentLevel", activity.tournament.getTournamentLevel());
                    intent.putExtra("sportsId", activity.tournament.getSportsId());
                    intent.putExtra("gender", activity.gender);
                    intent.putExtra("pageId", activity.pageId);
                    intent.putExtra("tournamentId", activity.tournament.getTournamentId());
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                    // finish closes the create screen once the invite page has been started.
                    activity.finish();
                }
            }
        });
    }
}
