/*
 * Loads a tournament's reaction state into the presenter and then draws it. On success the
 * server's tournamentAction replaces the presenter's, and each user in the reply is appended to
 * presenter.buddyUsers so cheers can be shown with names. On a network failure or a non-success
 * status, a blank action carrying only the match and tournament ids is used instead. Every path
 * that calls bindReactions first makes sure the action is non-null.
 */
package app.feeds.tournament;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.caltazo.ssp.models.actions.TournamentAction;
import com.caltazo.ssp.models.users.User;

import app.network.callbacks.ResponseListener;

public class TournamentActionCallback implements ResponseListener {
    /**
     * matchId and tournamentId are only used to seed the blank action when the server gives none.
     */
    public final String tournamentId;

    public final TournamentReactionPresenter presenter;
    public final String matchId;

    public TournamentActionCallback(TournamentReactionPresenter presenter, String matchId, String tournamentId) {
        this.presenter = presenter;
        this.matchId = matchId;
        this.tournamentId = tournamentId;
    }

    @Override
    public void onFailure(Throwable t) {
        this.presenter.tournamentAction = new TournamentAction();
        this.presenter.tournamentAction.setMatchId(matchId);
        this.presenter.tournamentAction.setTournamentId(tournamentId);
        presenter.bindReactions();
    }

    @Override
    public void onSuccess(JsonObject response) {
        // A reply without statusDetails ends here without calling bindReactions, so the card keeps
        // whatever it showed before.
        if (response.has("statusDetails")) {
            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String status = response.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && status.equalsIgnoreCase("success")) {
                JsonObject data = response.getAsJsonObject("data");
                Gson gson = new Gson();
                // The server action replaces whatever the presenter held; if the reply has no
                // tournamentAction or a JSON null, Gson yields null and a blank one is built below.
                presenter.tournamentAction = gson.fromJson(data.get("tournamentAction"),
                        TournamentAction.class);
                if (presenter.tournamentAction == null) {
                    presenter.tournamentAction = new TournamentAction();
                    presenter.tournamentAction.setMatchId(matchId);
                    presenter.tournamentAction.setTournamentId(tournamentId);
                }
                // Users are appended, not replaced, so a second successful reply adds its users
                // after those already held.
                JsonArray jsonArray = data.getAsJsonArray("users");
                if (jsonArray.size() > 0) {
                    User currentUser;
                    for (JsonElement jsonObject : jsonArray) {
                        currentUser = gson.fromJson(jsonObject.getAsJsonObject()
                                .toString(), User.class);
                        this.presenter.buddyUsers.add(currentUser);
                    }
                }
            } else {
                // A non-success status is handled like a failure: the blank action keeps the card
                // drawable with zero counts.
                presenter.tournamentAction = new TournamentAction();
                presenter.tournamentAction.setMatchId(matchId);
                presenter.tournamentAction.setTournamentId(tournamentId);
            }
            this.presenter.bindReactions();
        }
    }
}
