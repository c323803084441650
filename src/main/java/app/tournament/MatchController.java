/*
 * Sends tournament match requests to the API. Each method creates an ApiService through ApiClient
 * and fills a JsonObject with fields. It then attaches that object under "data" of the object
 * returned by a UiHelper call and enqueues the call with a ResponseForwarder wrapping a listener.
 * The listeners in requestMatch, createFixture and addFixture do nothing on either outcome, and
 * declareWinner uses EmptyResponseCallback. The tournaments and matchId fields are shared across
 * methods, and WinnerResponseCallback reads tournaments and calls declareWinner.
 */
package app.tournament;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.fixtures.FixturePair;
import com.caltazo.ssp.models.users.User;

import app.api.client.ApiClient;
import app.network.callbacks.ApiService;

import app.network.callbacks.ResponseForwarder;


import app.network.callbacks.ResponseListener;
import app.storage.PreferenceStore;
import app.ui.util.UiHelper;

public class MatchController {
	public Tournaments tournaments;
	public String matchId;
	public PreferenceStore storage;

	public MatchController(Context context, Tournaments tournaments, String matchId) {
		this.tournaments = tournaments;
		this.matchId = matchId;
		storage = new PreferenceStore(context);
		User user = (User) storage.get("user");
	}

	public void requestMatch() {
		// Throws NullPointerException if the tournaments field is null; addFixture is the only
		// method that checks its tournament for null.
		String tournamentId = tournaments.getTournamentId();

		ResponseListener responseListener = new ResponseListener() {

			@Override
			public void onSuccess(JsonObject result) {

			}

			@Override
			public void onFailure(Throwable error) {

			}
		};

		ApiService service = ApiClient.create(ApiService.class);
		// the request body carries its fields nested under "data"
		JsonObject jsonObject = new JsonObject();
		// jsonObject is handed to the helper and later attached to the returned body under "data",
		// so fields added to it after this call still reach the request.
		JsonObject body = UiHelper.createJsonPair(jsonObject, "tournamentId", tournamentId);
		// Only this request trims matchId, and a null matchId throws here before anything is sent.
		jsonObject.addProperty("matchId", matchId.trim());
		body.add("data", jsonObject);
		service.getTt45MatchFeeds(body).enqueue(new ResponseForwarder(responseListener));
	}

	public void createFixture(String creatorId, String leftOpponent, String rightOpponent) {
		String tournamentId = tournaments.getTournamentId();
		String type = tournaments.getTournamentMode();

		ResponseListener responseListener = new ResponseListener() {
			@Override
			public void onSuccess(JsonObject result) {
			}
			@Override
			public void onFailure(Throwable error) {
			}
		};

		ApiService service = ApiClient.create(ApiService.class);
		JsonObject jsonObject = new JsonObject();
		JsonObject body = UiHelper.buildJsonPairs(jsonObject, "tournamentId", tournamentId, "matchId", matchId);
		jsonObject.addProperty("type", type);
		jsonObject.addProperty("firstId", leftOpponent);
		jsonObject.addProperty("secondId", rightOpponent);
		jsonObject.addProperty("creatorId", creatorId);
		body.add("data", jsonObject);

		service.getTt123MatchFeeds(body).enqueue(new ResponseForwarder(responseListener));
	}

	/**
	 * The tournaments parameter shadows the field; when it is null the method returns without
	 * sending a request or invoking any callback.
	 */
	public void addFixture(Tournaments tournaments, FixturePair fixturePair, String title) {
		if (tournaments != null) {
			String tournamentId = tournaments.getTournamentId();

			ResponseListener responseListener = new ResponseListener() {
				@Override
				public void onSuccess(JsonObject result) {
				}

				@Override
				public void onFailure(Throwable error) {
				}
			};

			ApiService service = ApiClient.create(ApiService.class);
			JsonObject jsonObject = new JsonObject();
			JsonObject body = UiHelper.buildJsonPairs(jsonObject, "tournamentId", tournamentId, "title", title);
			// Gson turns the pair into a JSON tree, so it nests as an object rather than as a
			// string.
			jsonObject.add("fixturePair", new Gson().toJsonTree(fixturePair));
			body.add("data", jsonObject);

			service.scheduleTt1(body).enqueue(new ResponseForwarder(responseListener));
		}
	}

	/**
	 * csid is sent as matchId; WinnerResponseCallback passes a key built from the tournament and
	 * the winner id.
	 */
	public void declareWinner(String winnerId, String csid) {
		String tid = tournaments.getTournamentId();

		ResponseListener responseListener = new EmptyResponseCallback(this);

		ApiService service = ApiClient.create(ApiService.class);
		JsonObject jsonObject = new JsonObject();
		JsonObject body = UiHelper.buildJsonPairs(jsonObject, "tournamentId", tid, "matchId", csid);
		jsonObject.addProperty("winnerId", winnerId);
		body.add("data", jsonObject);
		service.getTournamentWinnerFeeds(body).enqueue(new ResponseForwarder(responseListener));
	}

}
