/*
 * Wraps the sports backend's remote operations in static methods that each build a JSON request,
 * send it asynchronously through Retrofit and report the outcome to a ResponseListener. A building
 * method gets an ApiService from ApiClient, fills a params JsonObject with plain properties or
 * with a Gson tree of a model, nests that object under the key "data" of an outer body, and
 * enqueues the matching ApiService call. The inline callbacks pass replies through deliver, which
 * separates 2xx statuses from error statuses; transport and conversion failures go straight to the
 * listener's onFailure. Two methods pass a ResponseForwarder instead of an inline callback. The
 * class keeps no state, so calls can be made in any order, and many later methods forward to an
 * earlier one with the same or reordered arguments.
 */
package app.network.callbacks;

import app.api.client.ApiClient;
import com.google.gson.Gson;
import com.caltazo.ssp.models.actions.ChallengeAction;
import com.caltazo.ssp.models.actions.TournamentAction;
import com.caltazo.ssp.models.broadcast.Broadcast;
import com.caltazo.ssp.models.challenges.Challenge;
import com.caltazo.ssp.models.chats.Messages;
import com.caltazo.ssp.models.posts.Post;
import com.caltazo.ssp.models.scores.challenge.ChallengeScore;
import com.caltazo.ssp.models.scores.tournament.TournamentScore;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.fixtures.Fixture;
import com.caltazo.ssp.models.tournaments.matches.tt23.Matches;
import com.caltazo.ssp.models.tournaments.matches.tt23.OrganizedMatches;
import com.caltazo.ssp.models.tournaments.matches.tt4.Pool;
import com.caltazo.ssp.models.users.User;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

/**
 * Declares no fields, and every member is static, so the class works as a namespace of request
 * helpers and is never instantiated by this code.
 */
public class SportsApiCalls {
    /**
     * Hands a reply to the listener. An HTTP error status carries no body, so it goes to onFailure.
     */
    static void deliver(Response<JsonObject> response, ResponseListener responseListener) {
        // isSuccessful is true only for status codes 200 through 299. For example, a 201 reply
        // reaches onSuccess, while a 409 reply goes to the else branch.
        if (response.isSuccessful()) {
            // Retrofit can hand back a null body even for a 2xx status, for example a 204 reply,
            // so a listener's onSuccess must cope with a null JsonObject.
            responseListener.onSuccess(response.body());
        } else {
            // The error body is not read, so the listener receives only the status code and reason
            // phrase. For example, a 404 with reason "Not Found" becomes an Exception whose
            // message is "HTTP 404 Not Found".
            responseListener.onFailure(new Exception("HTTP " + response.code() + " " + response.message()));
        }
    }

    /**
     * Serializes the whole ChallengeScore with Gson under "challengeScore" and sends it to
     * ApiService.scoreChallenge. updateChallengeScore builds an identical body but calls
     * scoreDemoChallenge, so choose between the two by the endpoint wanted, not by the body.
     */
    public static void submitChallengeScore(ChallengeScore challengeScore, final ResponseListener responseListener)
    {
        // A new service proxy is requested on each call and held only in this local, so concurrent
        // calls share no request objects.
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = new JsonObject();
        // A Gson with default settings names fields as declared in the model, leaves null model
        // fields out of the tree, and skips transient and static fields. Renaming a model field
        // therefore changes the JSON key the server receives.
        Gson gson = new Gson();
        JsonElement json = gson.toJsonTree(challengeScore);
        // If no tree comes back, JsonNull is stored instead, so the params object still carries
        // the "challengeScore" key with a JSON null value.
        if (json==null){
            json = JsonNull.INSTANCE;
        }
        requestParams.add("challengeScore", json);
        // The outer wrapper has the single key "data". A filled request therefore looks like
        // {"data":{"challengeScore":{...}}}, and the params must be complete before this point,
        // because later additions would also show up through the shared reference.
        body.add("data", requestParams);
        // enqueue returns at once. Retrofit later calls exactly one of the two methods below, so
        // the listener hears back once per request.
        reportsService.scoreChallenge(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Status handling is delegated to deliver, so this method treats 2xx and non-2xx
                // replies the same way as its siblings.
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Reached when the request cannot be made or completed, for example on a network
                // error or cancellation, or when the reply cannot be converted to a JsonObject.
                // The Throwable is forwarded unchanged.
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends the tournament id, the title and the pool list to ApiService.scheduleTt4. The pools go
     * under "pools" as a JSON array, next to the two plain string fields.
     */
    public static void saveTournamentPools(String tournamentId, String title, List<Pool> pool, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("tournamentId", tournamentId);
        requestParams.addProperty("title", title);
        JsonObject body = new JsonObject();
        Gson gson = new Gson();
        // A List serializes to a JSON array in list order. For example, two pools give a
        // two-element array and an empty list gives [].
        JsonElement json = gson.toJsonTree(pool);
        if (json==null){
            json = JsonNull.INSTANCE;
        }
        requestParams.add("pools", json);
        body.add("data", requestParams);
        reportsService.scheduleTt4(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Builds a flat body of nine fields (type, broadcastId, date, firstId, secondId, time, isLive,
     * tournamentId, title) for ApiService.createMatchBroadcast. saveBroadcast sends the same nine
     * fields to updateBroadcast, and createBroadcast posts a serialized Broadcast to this same
     * endpoint instead.
     */
    public static void scheduleBroadcast(String type, String broadcastId, String date, String aTime, boolean isLive, String firstId, String secondId,
                                         String tournamentId, String matchTitle, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        // None of the strings here is trimmed, so a null argument does not throw. Gson's
        // addProperty stores JsonNull for a null String.
        requestParams.addProperty("type", type);
        requestParams.addProperty("broadcastId", broadcastId);
        // Creating body in the middle of the property calls has no effect on the result, because
        // the params object is attached to it only after every field is set.
        JsonObject body = new JsonObject();
        requestParams.addProperty("date", date);
        requestParams.addProperty("firstId", firstId);
        requestParams.addProperty("secondId", secondId);
        // The aTime argument is stored under the key "time".
        requestParams.addProperty("time", aTime);
        // isLive becomes a JSON boolean, true or false, not the string "true".
        requestParams.addProperty("isLive", isLive);
        requestParams.addProperty("tournamentId", tournamentId);
        // matchTitle is stored under the key "title".
        requestParams.addProperty("title", matchTitle);
        body.add("data", requestParams);
        reportsService.createMatchBroadcast(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Serializes the Post under "post" for ApiService.createPost. updatePost builds the same shape
     * for the updatePost endpoint, so a model change affects both requests.
     */
    public static void createPost(Post post, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = new JsonObject();
        Gson gson = new Gson();
        JsonElement json = gson.toJsonTree(post);
        if (json==null){
            json = JsonNull.INSTANCE;
        }
        requestParams.add("post", json);
        body.add("data", requestParams);
        reportsService.createPost(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends tournamentId, title, date and time to ApiService.scheduleTt5. scheduleTournamentMatch
     * and updateMatchSchedule forward here without changes.
     */
    public static void saveTournamentMatch(String tournamentId, String title, String date, String time, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        // the title is always sent empty here
        requestParams.addProperty("tournamentId", tournamentId);
        // The cast picks the String overload of addProperty, which stores JsonNull for null. The
        // params object therefore holds "title" as JsonNull whatever title was passed in.
        requestParams.addProperty("title", (String) null);
        JsonObject body = new JsonObject();
        requestParams.addProperty("date", date);
        requestParams.addProperty("time", time);
        body.add("data", requestParams);
        reportsService.scheduleTt5(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Serializes the Team under "team" for ApiService.createTeam. updateTeam uses the same key for
     * the updateTeam endpoint.
     */
    public static void saveTeam(Team team, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = new JsonObject();
        Gson gson = new Gson();
        JsonElement json = gson.toJsonTree(team);
        if (json==null){
            json = JsonNull.INSTANCE;
        }
        requestParams.add("team", json);
        body.add("data", requestParams);
        reportsService.createTeam(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends type, teamId, senderId and receiverId plus the serialized Messages under "message" to
     * ApiService.sendConversationMessage.
     */
    public static void sendMessage(String type,  String teamId, String senderId, String receiverId, Messages messages, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = new JsonObject();
        // Only type is trimmed, so a null type throws NullPointerException here, before anything
        // is enqueued and without any listener callback. Null team, sender or receiver ids are
        // stored as JsonNull.
        requestParams.addProperty("type", type.trim());
        requestParams.addProperty("teamId", teamId);
        requestParams.addProperty("senderId", senderId);
        requestParams.addProperty("receiverId", receiverId);
        Gson gson = new Gson();
        // The Messages object becomes a nested JSON object under "message", with its null fields
        // left out by the default Gson.
        JsonElement json = gson.toJsonTree(messages);
        if (json==null){
            json = JsonNull.INSTANCE;
        }
        requestParams.add("message", json);
        body.add("data", requestParams);
        reportsService.sendConversationMessage(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Writes the same nine flat fields as scheduleBroadcast but calls ApiService.updateBroadcast.
     * A second overload, saveBroadcast(Broadcast, ResponseListener), sends a serialized Broadcast
     * instead, and Java picks between the two from the argument types.
     */
    public static void saveBroadcast(String type, String broadcastId, String date, String time, boolean isLive, String firstId, String secondId,
            String tournamentId, String title, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("type", type);
        requestParams.addProperty("broadcastId", broadcastId);
        JsonObject body = new JsonObject();
        requestParams.addProperty("date", date);
        requestParams.addProperty("firstId", firstId);
        requestParams.addProperty("secondId", secondId);
        requestParams.addProperty("time", time);
        // isLive is stored as a JSON boolean. The other eight values are strings, stored as given
        // or as JsonNull when null.
        requestParams.addProperty("isLive", isLive);
        requestParams.addProperty("tournamentId", tournamentId);
        requestParams.addProperty("title", title);
        body.add("data", requestParams);
        reportsService.updateBroadcast(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends only the contact number, untrimmed, to ApiService.sendOtp. For example, "9000" gives
     * {"data":{"contactNo":"9000"}}.
     */
    public static void fetchUserByContact(String contactNo, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("contactNo", contactNo);
        JsonObject body = new JsonObject();
        body.add("data", requestParams);
        reportsService.sendOtp(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends the team id, untrimmed, to ApiService.deactivateTeam, and nothing else.
     */
    public static void fetchTeam(String teamId, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("teamId", teamId);
        JsonObject body = new JsonObject();
        body.add("data", requestParams);
        reportsService.deactivateTeam(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends only userId to ApiService.getDefaultFeeds, with no paging keys. fetchUserFeeds calls
     * the same endpoint but trims userId and adds index and itemsPerIndex.
     */
    public static void fetchUserProfile(String userId, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("userId", userId);
        JsonObject body = new JsonObject();
        body.add("data", requestParams);
        reportsService.getDefaultFeeds(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends contactNo, pageId, action and comment to ApiService.addPageAction. sendUserAction
     * posts to the same endpoint with only contactNo and action, so pageId and comment are absent
     * from that body.
     */
    public static void submitPageAction(String contactNo, String pageId, String action, String comment, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("contactNo", contactNo);
        requestParams.addProperty("pageId", pageId);
        JsonObject body = new JsonObject();
        requestParams.addProperty("action", action);
        // A null comment is still written, as JsonNull, so the comment key is present in the
        // params object even when no comment is given.
        requestParams.addProperty("comment", comment);
        body.add("data", requestParams);

        reportsService.addPageAction(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends contactNo, pageId and a boolean "like" to ApiService.togglePageLikes. likePage
     * forwards here.
     */
    public static void setPageLike(String contactNo, String pageId, boolean isLike, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("contactNo", contactNo);
        requestParams.addProperty("pageId", pageId);
        JsonObject body = new JsonObject();
        // The parameter isLike is stored under the key "like" as a JSON boolean, so the request
        // states the wanted value, true or false.
        requestParams.addProperty("like", isLike);
        body.add("data", requestParams);

        reportsService.togglePageLikes(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends teamId and memberId, neither trimmed, to ApiService.exitTeam.
     */
    public static void addTeamMember(String teamId, String memberId, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("teamId", teamId);
        requestParams.addProperty("memberId", memberId);
        JsonObject body = new JsonObject();
        body.add("data", requestParams);

        reportsService.exitTeam(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends a trimmed broadcastId to ApiService.getBroadcast. fetchDemoBroadcast builds the same
     * body for getDemoBroadcast.
     */
    public static void fetchBroadcast(String broadcastId, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        // trim turns " b7 " into "b7". A null id throws NullPointerException synchronously, so no
        // request is made and the listener is not called.
        requestParams.addProperty("broadcastId", broadcastId.trim());
        JsonObject body = new JsonObject();
        body.add("data", requestParams);

        reportsService.getBroadcast(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * The demo twin of fetchBroadcast (demo-broadcasts/get-broadcast): the demo player base's fetch,
     * and the demo viewers on the live player base.
     */
    public static void fetchDemoBroadcast(String broadcastId, final ResponseListener responseListener)
    {
        // Builds the same trimmed body as fetchBroadcast, so a null broadcastId also throws here
        // before anything is sent.
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("broadcastId", broadcastId.trim());
        JsonObject body = new JsonObject();
        body.add("data", requestParams);
        // The listener is wrapped in a ResponseForwarder rather than the inline Callback used
        // elsewhere, so how statuses reach the listener for this request is decided by that class
        // and not by deliver.
        ApiClient.create(ApiService.class).getDemoBroadcast(body).enqueue(new ResponseForwarder(responseListener));
    }
    /**
     * Sends sportsId, gender and contactNo, none trimmed, to ApiService.getTeamsForChallenge.
     * fetchSportsContacts, fetchUserTeams and getTeams forward here with their arguments in the
     * same order.
     */
    public static void fetchUserMatch(String contactNo, String gender, String sportsId, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("sportsId", sportsId);
        requestParams.addProperty("gender", gender);
        JsonObject body = new JsonObject();
        requestParams.addProperty("contactNo", contactNo);
        body.add("data", requestParams);

        reportsService.getTeamsForChallenge(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * The notification id comes first and the action second; both are trimmed.
     */
    public static void deleteNotification(String notificationId, String action, final ResponseListener responseListener)
    {
        // Sends the two trimmed values to ApiService.reactOnTournamentInvitation.
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = new JsonObject();
        // A null notificationId or action makes trim throw NullPointerException before the request
        // is enqueued, so the listener receives no callback.
        requestParams.addProperty("notificationId", notificationId.trim());
        requestParams.addProperty("action", action.trim());
        body.add("data", requestParams);

        reportsService.reactOnTournamentInvitation(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends notificationId and type, untrimmed, to ApiService.reactOnTeamOwnership. Null values
     * are stored as JsonNull rather than throwing.
     */
    public static void updateNotification(String notificationId, String type, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("notificationId", notificationId);
        requestParams.addProperty("type", type);
        JsonObject body = new JsonObject();
        body.add("data", requestParams);

        reportsService.reactOnTeamOwnership(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends the challenge id alone, untrimmed, to ApiService.getChallenge.
     */
    public static void fetchChallenge(String challengeId, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("challengeId", challengeId);
        JsonObject body = new JsonObject();
        body.add("data", requestParams);

        reportsService.getChallenge(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends matchId and tournamentId to ApiService.getDemoTournamentMomStats. fetchMatchForUser
     * sends the same two ids plus userId to getTournamentMomStats.
     */
    public static void fetchMatchDetails(String matchId, String tournamentId, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("matchId", matchId);
        requestParams.addProperty("tournamentId", tournamentId);
        JsonObject body = new JsonObject();
        body.add("data", requestParams);

        reportsService.getDemoTournamentMomStats(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * The parameter order (userId, value, conversationId) differs from the key order written
     * below. Callers must pass the conversation id last, even though it is the first key in the
     * body.
     */
    public static void updateConversationValue(String userId, String value, String conversationId, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = new JsonObject();
        // All three strings are trimmed, so any one of them being null throws before
        // ApiService.updateConversationStatus is called. For example, " open " is sent as "open".
        requestParams.addProperty("conversationId", conversationId.trim());
        requestParams.addProperty("userId", userId.trim());
        requestParams.addProperty("value", value.trim());
        body.add("data", requestParams);

        reportsService.updateConversationStatus(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends tournamentId and the Fixture tree under "fixture" to
     * ApiService.updateTournamentFixture. updateFixture forwards here, while the method
     * updateTournamentFixture builds the same body for updateDemoTournamentFixture.
     */
    public static void saveFixture(String tournamentId, Fixture fixture, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("tournamentId", tournamentId);
        JsonObject body = new JsonObject();
        Gson gson = new Gson();
        JsonElement json = gson.toJsonTree(fixture);
        if (json==null){
            json = JsonNull.INSTANCE;
        }
        requestParams.add("fixture", json);
        body.add("data", requestParams);
        reportsService.updateTournamentFixture(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends the course id to ApiService.getCourse. LoadCourse forwards here.
     */
    public static void fetchCourse(String courseId, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("courseId", courseId);
        JsonObject body = new JsonObject();
        body.add("data", requestParams);

        reportsService.getCourse(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * The minimal flag is sent as a boolean next to the contact number and type.
     */
    public static void fetchContactByType(String contactNo, String type, boolean minimal, final ResponseListener responseListener)
    {
        // Sends contactNo, type and the minimal flag to ApiService.getTeams. fetchUserItemsByType
        // reaches the same endpoint without trimming and without the minimal key.
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = new JsonObject();
        // Both strings are trimmed, so a null contactNo throws before type is read, and a null
        // type throws after contactNo is written but still before sending.
        requestParams.addProperty("contactNo", contactNo.trim());
        requestParams.addProperty("type", type.trim());
        requestParams.addProperty("minimal", minimal);
        body.add("data", requestParams);

        reportsService.getTeams(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends the untrimmed contact number to ApiService.getSchedules.
     */
    public static void fetchContactProfile(String contactNo, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("contactNo", contactNo);
        JsonObject body = new JsonObject();
        body.add("data", requestParams);

        reportsService.getSchedules(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends challengeId, contactNo and action, none trimmed, to ApiService.addChallengeChaining.
     */
    public static void updateChallengeStatus(String challengeId, String contactNo, String action, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("challengeId", challengeId);
        requestParams.addProperty("contactNo", contactNo);
        JsonObject body = new JsonObject();
        requestParams.addProperty("action", action);
        body.add("data", requestParams);

        reportsService.addChallengeChaining(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }

    /**
     * Sends broadcastId, contactNo and action to ApiService.addBroadcastChaining. Each value is
     * trimmed, so a null in any of them throws before the request is enqueued.
     */
    public static void sendBroadcastAction(String broadcastId, String contactNo, String action, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = new JsonObject();
        requestParams.addProperty("broadcastId", broadcastId.trim());
        requestParams.addProperty("contactNo", contactNo.trim());
        requestParams.addProperty("action", action.trim());
        body.add("data", requestParams);

        reportsService.addBroadcastChaining(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends trimmed postId, contactNo and action to ApiService.addPostChaining. This is the same
     * shape as sendBroadcastAction, except for the id key and the endpoint.
     */
    public static void sendPostAction(String postId, String contactNo, String action, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = new JsonObject();
        requestParams.addProperty("postId", postId.trim());
        requestParams.addProperty("contactNo", contactNo.trim());
        requestParams.addProperty("action", action.trim());
        body.add("data", requestParams);
        reportsService.addPostChaining(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Serializes the TournamentScore under "tournamentScore" for ApiService.scoreTournament.
     * submitTournamentScore builds an identical request.
     */
    public static void updateTournamentScore(TournamentScore tournamentScore, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = new JsonObject();
        Gson gson = new Gson();
        JsonElement json = gson.toJsonTree(tournamentScore);
        if (json==null){
            json = JsonNull.INSTANCE;
        }
        requestParams.add("tournamentScore", json);
        body.add("data", requestParams);
        reportsService.scoreTournament(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends the trimmed contact number to ApiService.userExists. A null number throws before
     * sending.
     */
    public static void fetchContactStatus(String contactNo, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("contactNo", contactNo.trim());
        JsonObject body = new JsonObject();
        body.add("data", requestParams);
        reportsService.userExists(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends tournamentId, title and the match list as a JSON array under "matches" to
     * ApiService.scheduleTt23. createRoundMatches forwards here.
     */
    public static void saveTournamentMatches(String tournamentId, String title, List<Matches> match, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("tournamentId", tournamentId);
        requestParams.addProperty("title", title);
        JsonObject body = new JsonObject();
        Gson gson = new Gson();
        // List order is kept in the array. An empty list yields [] rather than dropping the key.
        JsonElement json = gson.toJsonTree(match);
        if (json==null){
            json = JsonNull.INSTANCE;
        }
        requestParams.add("matches", json);
        body.add("data", requestParams);
        reportsService.scheduleTt23(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends only the page id to ApiService.getPageFollowers.
     */
    public static void fetchPage(String pageId, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("pageId", pageId);
        JsonObject body = new JsonObject();
        body.add("data", requestParams);
        reportsService.getPageFollowers(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * The type is trimmed after the two ids, so a null type fails only after they are written
     * but still before sending.
     */
    public static void removeBuddy(String type, String buddyId, String userId, final ResponseListener responseListener)
    {
        // Sends buddyId, userId and type to ApiService.reactBuddyRequest, after all three are
        // trimmed.
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = new JsonObject();
        requestParams.addProperty("buddyId", buddyId.trim());
        requestParams.addProperty("userId", userId.trim());
        requestParams.addProperty("type", type.trim());
        body.add("data", requestParams);
        reportsService.reactBuddyRequest(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends the trimmed contact number to ApiService.getUserBuddies.
     */
    public static void fetchContactSummary(String contactNo, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("contactNo", contactNo.trim());
        JsonObject body = new JsonObject();
        body.add("data", requestParams);
        reportsService.getUserBuddies(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends userId, buddyId, type and teamId to ApiService.getConversation. sendBuddyInvite writes
     * the same four keys for markConversationAsRead.
     */
    public static void updateBuddyRelation(String type, String userId, String buddyId, String teamId, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("userId", userId);
        requestParams.addProperty("buddyId", buddyId);
        JsonObject body = new JsonObject();
        // Only type is trimmed here, so only a null type throws. The three ids are stored as
        // given, including as JsonNull.
        requestParams.addProperty("type", type.trim());
        requestParams.addProperty("teamId", teamId);
        body.add("data", requestParams);
        reportsService.getConversation(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends tournamentId then matchId to ApiService.getTournamentActions. The parameter order is
     * matchId first, opposite to the key order.
     */
    public static void fetchMatchInTournament(String matchId, String tournamentId, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("tournamentId", tournamentId);
        requestParams.addProperty("matchId", matchId);
        JsonObject body = new JsonObject();
        body.add("data", requestParams);

        reportsService.getTournamentActions(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends tournamentId and idToRemove to ApiService.removeTournamentAccepted.
     * removeTournamentMember builds the same body for removeDemoTournamentAccepted.
     */
    public static void removeTournamentEntry(String tournamentId, String idToRemove, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("tournamentId", tournamentId);
        requestParams.addProperty("idToRemove", idToRemove);
        JsonObject body = new JsonObject();
        body.add("data", requestParams);

        reportsService.removeTournamentAccepted(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends the tournament id to ApiService.getTournamentOrganizeTt23. getTournamentMatches
     * forwards here.
     */
    public static void fetchTournamentDetails(String tournamentId, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("tournamentId", tournamentId);
        JsonObject body = new JsonObject();
        body.add("data", requestParams);

        reportsService.getTournamentOrganizeTt23(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends the imported tt23 OrganizedMatches under "organizeMatch" to
     * ApiService.updateTournamentOrganizeTt23. Eight methods in this class use the "organizeMatch"
     * key and differ only in model package and endpoint.
     */
    public static void saveOrganizedMatches(String tournamentId, OrganizedMatches organizedMatches, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("tournamentId", tournamentId);
        JsonObject body = new JsonObject();
        Gson gson = new Gson();
        JsonElement json = gson.toJsonTree(organizedMatches);
        if (json==null){
            json = JsonNull.INSTANCE;
        }
        requestParams.add("organizeMatch", json);
        body.add("data", requestParams);
        reportsService.updateTournamentOrganizeTt23(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends the tournament id to ApiService.getDemoTournament. readScheduleDetails and
     * loadTournament forward here.
     */
    public static void fetchTournamentSchedule(String tournamentId, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("tournamentId", tournamentId);
        JsonObject body = new JsonObject();
        body.add("data", requestParams);

        reportsService.getDemoTournament(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }

    /**
     * Takes matchId first but writes challengeId first, then sends both to
     * ApiService.getDemoChallengeScore. fetchChallengeScore and getChallengeScore swap their
     * arguments to call this method.
     */
    public static void removeChallengeMatch(String matchId, String challengeId, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("challengeId", challengeId);
        requestParams.addProperty("matchId", matchId);
        JsonObject body = new JsonObject();
        body.add("data", requestParams);

        reportsService.getDemoChallengeScore(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends challengeId, id and action, none trimmed, to ApiService.reactOnOpenChallenge.
     */
    public static void updateChallengeEntry(String challengeId, String id, String action, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("challengeId", challengeId);
        requestParams.addProperty("id", id);
        JsonObject body = new JsonObject();
        requestParams.addProperty("action", action);
        body.add("data", requestParams);
        reportsService.reactOnOpenChallenge(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends only the two paging numbers to ApiService.getExposedSp. For example, index 2 with
     * itemsPerIndex 10 gives {"data":{"index":2,"itemsPerIndex":10}}.
     */
    public static void fetchPagedFeed(int index, int itemsPerIndex, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        // The ints are stored as JSON numbers and are not checked, so zero or negative values are
        // sent as given.
        requestParams.addProperty("index", index);
        requestParams.addProperty("itemsPerIndex", itemsPerIndex);
        JsonObject body = new JsonObject();
        body.add("data", requestParams);
        reportsService.getExposedSp(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends pageId with index and itemsPerIndex to ApiService.getPagePosts. getPagePosts forwards
     * here.
     */
    public static void fetchPagePosts(String pageId, int index, int itemsPerIndex, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("pageId", pageId);
        JsonObject body = new JsonObject();
        requestParams.addProperty("index", index);
        requestParams.addProperty("itemsPerIndex", itemsPerIndex);
        body.add("data", requestParams);

        reportsService.getPagePosts(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Serializes the Challenge under "challenge" for ApiService.updateChallenge.
     * sendChallengeInvites builds an identical request, and saveChallenge forwards here.
     */
    public static void updateChallenge(Challenge challenge, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = new JsonObject();
        Gson gson = new Gson();
        JsonElement json = gson.toJsonTree(challenge);
        if (json==null){
            json = JsonNull.INSTANCE;
        }
        requestParams.add("challenge", json);
        body.add("data", requestParams);
        reportsService.updateChallenge(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }


    /**
     * Serializes the User under "user" for ApiService.updateUser. saveUser forwards here.
     */
    public static void updateUser(User user, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = new JsonObject();
        Gson gson = new Gson();
        JsonElement json = gson.toJsonTree(user);
        if (json==null){
            json = JsonNull.INSTANCE;
        }
        requestParams.add("user", json);
        body.add("data", requestParams);
        reportsService.updateUser(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Serializes the Tournaments object under "tournament" for ApiService.updateTournament.
     * saveTournament calls this method when the tournament already has a non-empty id.
     */
    public static void updateTournament(Tournaments tournament, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = new JsonObject();
        Gson gson = new Gson();
        JsonElement json = gson.toJsonTree(tournament);
        if (json==null){
            json = JsonNull.INSTANCE;
        }
        requestParams.add("tournament", json);
        body.add("data", requestParams);
        reportsService.updateTournament(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends type, teamId, userId and buddyId to ApiService.markConversationAsRead. Only type is
     * trimmed, so only a null type throws.
     */
    public static void sendBuddyInvite(String type, String teamId, String userId, String buddyId, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = new JsonObject();
        requestParams.addProperty("type", type.trim());
        requestParams.addProperty("teamId", teamId);
        requestParams.addProperty("userId", userId);
        requestParams.addProperty("buddyId", buddyId);
        body.add("data", requestParams);
        reportsService.markConversationAsRead(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * The tt4 OrganizedMatches is written with its full package because the simple name is already
     * imported for the tt23 type. This body goes to ApiService.updateTournamentOrganizeTt4.
     */
    public static void saveGroupMatches(String tournamentId, com.caltazo.ssp.models.tournaments.matches.tt4.OrganizedMatches organizedMatches, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("tournamentId", tournamentId);
        JsonObject body = new JsonObject();
        Gson gson = new Gson();
        JsonElement json = gson.toJsonTree(organizedMatches);
        if (json==null){
            json = JsonNull.INSTANCE;
        }
        requestParams.add("organizeMatch", json);
        body.add("data", requestParams);
        reportsService.updateTournamentOrganizeTt4(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Trims userId and sends contactNos as a JSON array to ApiService.syncContacts.
     */
    public static void syncContacts(String userId, List<String> contactNos, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = new JsonObject();
        requestParams.addProperty("userId", userId.trim());
        Gson gson = new Gson();
        // List entries keep their order and are not trimmed or deduplicated. For example,
        // ["1","1"] is sent with both entries.
        JsonElement json = gson.toJsonTree(contactNos);
        if (json==null){
            json = JsonNull.INSTANCE;
        }
        requestParams.add("contactNos", json);
        body.add("data", requestParams);
        reportsService.syncContacts(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }

    /**
     * Sends reportedBy, newFeedsId, cause and the reported boolean to ApiService.toggleReportFeed.
     * The boolean states the wanted report state explicitly.
     */
    public static void reportFeed(String reportedBy, String newFeedsId, String cause, boolean reported, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("reportedBy", reportedBy);
        requestParams.addProperty("newFeedsId", newFeedsId);
        JsonObject body = new JsonObject();
        requestParams.addProperty("cause", cause);
        requestParams.addProperty("reported", reported);
        body.add("data", requestParams);

        reportsService.toggleReportFeed(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Same body and endpoint as updateChallenge: the Challenge under "challenge", sent to
     * ApiService.updateChallenge.
     */
    public static void sendChallengeInvites(Challenge challenge, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = new JsonObject();
        Gson gson = new Gson();
        JsonElement json = gson.toJsonTree(challenge);
        if (json==null){
            json = JsonNull.INSTANCE;
        }
        requestParams.add("challenge", json);
        body.add("data", requestParams);
        reportsService.updateChallenge(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends only the challenge id to ApiService.getChallengeInvites. searchChallenges sends its
     * filter set to the same endpoint.
     */
    public static void sendInvites(String challengeId, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("challengeId", challengeId);
        JsonObject body = new JsonObject();
        body.add("data", requestParams);
        reportsService.getChallengeInvites(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Serializes the TournamentAction under "tournamentAction" for ApiService.tournamentAction.
     * updateTournamentAction forwards here.
     */
    public static void submitTournamentAction(TournamentAction tournamentAction, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = new JsonObject();
        Gson gson = new Gson();
        JsonElement json = gson.toJsonTree(tournamentAction);
        if (json==null){
            json = JsonNull.INSTANCE;
        }
        requestParams.add("tournamentAction", json);
        body.add("data", requestParams);
        reportsService.tournamentAction(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends challengeId, action, teamId and userId, none trimmed, to ApiService.reactOnChallenge.
     */
    public static void updateChallengeAction(String challengeId, String action, String teamId, String userId, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("challengeId", challengeId);
        requestParams.addProperty("action", action);
        JsonObject body = new JsonObject();
        requestParams.addProperty("teamId", teamId);
        requestParams.addProperty("userId", userId);
        body.add("data", requestParams);

        reportsService.reactOnChallenge(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Same body as removeTournamentEntry, tournamentId and idToRemove, but sent to
     * ApiService.removeDemoTournamentAccepted.
     */
    public static void removeTournamentMember(String tournamentId, String idToRemove, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("tournamentId", tournamentId);
        requestParams.addProperty("idToRemove", idToRemove);
        JsonObject body = new JsonObject();
        body.add("data", requestParams);

        reportsService.removeDemoTournamentAccepted(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends five untrimmed fields (matchId, tournamentId, subModuleName, contactNo, action) to
     * ApiService.addTournamentChaining.
     */
    public static void reportMatchEvent(String matchId, String tournamentId, String subModuleName, String contactNo, String action, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("matchId", matchId);
        requestParams.addProperty("tournamentId", tournamentId);
        JsonObject body = new JsonObject();
        requestParams.addProperty("subModuleName", subModuleName);
        requestParams.addProperty("contactNo", contactNo);
        requestParams.addProperty("action", action);
        body.add("data", requestParams);

        reportsService.addTournamentChaining(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * The invite ids are serialized to a JSON array under "inviteIds". inviteToTournament builds
     * an identical body for the real tournament (tournaments/tournament-invites); this one invites
     * to a demo tournament (demo-tournaments/tournament-invites).
     */
    public static void sendTournamentInvites(String tournamentId, List<String> inviteIds, String type, final ResponseListener responseListener)
    {
        // The ApiService method called here is fetchDemoTournamentInvites, while
        // inviteToTournament calls ApiService.sendTournamentInvites. Keep the two bodies in step
        // when changing either one.
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("tournamentId", tournamentId);
        requestParams.addProperty("type", type);
        JsonObject body = new JsonObject();
        Gson gson = new Gson();
        JsonElement json = gson.toJsonTree(inviteIds);
        if (json==null){
            json = JsonNull.INSTANCE;
        }
        requestParams.add("inviteIds", json);
        body.add("data", requestParams);
        reportsService.fetchDemoTournamentInvites(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends type, plus paging only for the list type, to ApiService.getBroadcasts.
     */
    public static void fetchPagedItems(String type, int index, int itemsPerIndex, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        // type is stored first and then read by equalsIgnoreCase, so a null type throws there,
        // before sending. "List" and "LIST" also match, while a type such as "live" yields just
        // {"data":{"type":"live"}} and the paging arguments are dropped.
        requestParams.addProperty("type", type);
        JsonObject body = new JsonObject();
        // paging is only sent for the list type
        if (type.equalsIgnoreCase("list")) {
            requestParams.addProperty("index", index);
            requestParams.addProperty("itemsPerIndex", itemsPerIndex);
        }
        body.add("data", requestParams);

        reportsService.getBroadcasts(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends a trimmed postId to ApiService.getPost. fetchPostDetails builds the identical request.
     */
    public static void fetchPostComments(String postId, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("postId", postId.trim());
        JsonObject body = new JsonObject();
        body.add("data", requestParams);
        reportsService.getPost(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Serializes the Post under "post" for ApiService.updatePost.
     */
    public static void updatePost(Post post, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = new JsonObject();
        Gson gson = new Gson();
        JsonElement json = gson.toJsonTree(post);
        if (json==null){
            json = JsonNull.INSTANCE;
        }
        requestParams.add("post", json);
        body.add("data", requestParams);
        reportsService.updatePost(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends a trimmed contactNo with index and itemsPerIndex to ApiService.getNotifications.
     */
    public static void fetchContactPage(String contactNo, int index, int itemsPerIndex, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = new JsonObject();
        requestParams.addProperty("contactNo", contactNo.trim());
        requestParams.addProperty("index", index);
        requestParams.addProperty("itemsPerIndex", itemsPerIndex);
        body.add("data", requestParams);
        reportsService.getNotifications(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends a trimmed tournament id to ApiService.getDemoTournamentPointsTable.
     * fetchTournamentPointsTable calls the non-demo endpoint without trimming.
     */
    public static void fetchTournamentInfo(String tournamentId, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("tournamentId", tournamentId.trim());
        JsonObject body = new JsonObject();
        body.add("data", requestParams);
        reportsService.getDemoTournamentPointsTable(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Trims conversationId and sends it with the serialized Messages under "message" to
     * ApiService.deleteConversationMessage.
     */
    public static void sendConversationMessage(String conversationId, Messages message, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = new JsonObject();
        requestParams.addProperty("conversationId", conversationId.trim());
        Gson gson = new Gson();
        JsonElement json = gson.toJsonTree(message);
        if (json==null){
            json = JsonNull.INSTANCE;
        }
        requestParams.add("message", json);
        body.add("data", requestParams);
        reportsService.deleteConversationMessage(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends a trimmed team id to ApiService.getDemoTeam.
     */
    public static void fetchTeamInfo(String teamId, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("teamId", teamId.trim());
        JsonObject body = new JsonObject();
        body.add("data", requestParams);
        reportsService.getDemoTeam(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends tournamentId then matchId to ApiService.getTournamentScore. fetchTournamentScore,
     * fetchMinimalMatchResult, fetchPagedFeedPlaceholder and fetchMatchScore forward here
     * unchanged.
     */
    public static void fetchMatchResult(String matchId, String tournamentId, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("tournamentId", tournamentId);
        requestParams.addProperty("matchId", matchId);
        JsonObject body = new JsonObject();
        body.add("data", requestParams);

        reportsService.getTournamentScore(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * The buddy's id comes first and the user's id second.
     */
    public static void fetchBuddyStatus(String buddyId, String userId, final ResponseListener responseListener)
    {
        // Sends both trimmed ids to ApiService.getBuddyProfile. A null in either throws before the
        // request, with no callback.
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = new JsonObject();
        requestParams.addProperty("buddyId", buddyId.trim());
        requestParams.addProperty("userId", userId.trim());
        body.add("data", requestParams);

        reportsService.getBuddyProfile(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends the tt23 OrganizedMatches under "organizeMatch" to
     * ApiService.updateDemoTournamentOrganizeTt23. saveTt23Matches forwards here.
     */
    public static void createOrganizedMatches(String tournamentId, OrganizedMatches organizedMatches, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("tournamentId", tournamentId);
        JsonObject body = new JsonObject();
        Gson gson = new Gson();
        JsonElement json = gson.toJsonTree(organizedMatches);
        if (json==null){
            json = JsonNull.INSTANCE;
        }
        requestParams.add("organizeMatch", json);
        body.add("data", requestParams);
        reportsService.updateDemoTournamentOrganizeTt23(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Serializes the Team under "team" for ApiService.updateTeam. sendUpdateTeam forwards here.
     */
    public static void updateTeam(Team team, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = new JsonObject();
        Gson gson = new Gson();
        JsonElement json = gson.toJsonTree(team);
        if (json==null){
            json = JsonNull.INSTANCE;
        }
        requestParams.add("team", json);
        body.add("data", requestParams);
        reportsService.updateTeam(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends challengeId and matchId to ApiService.getChallengeScore. removeChallengeMatch builds
     * the same body for getDemoChallengeScore.
     */
    public static void fetchChallengeMatch(String matchId, String challengeId, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("challengeId", challengeId);
        requestParams.addProperty("matchId", matchId);
        JsonObject body = new JsonObject();
        body.add("data", requestParams);

        reportsService.getChallengeScore(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends only a trimmed contactNo to ApiService.getChallenges. fetchChallenges calls the same
     * endpoint with paging and filters instead.
     */
    public static void fetchChallengeMatches(String contactNo, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("contactNo", contactNo.trim());
        JsonObject body = new JsonObject();
        body.add("data", requestParams);
        reportsService.getChallenges(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Same body as saveFixture, tournamentId plus "fixture", but sent to
     * ApiService.updateDemoTournamentFixture.
     */
    public static void updateTournamentFixture(String tournamentId, Fixture fixtures, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("tournamentId", tournamentId);
        JsonObject body = new JsonObject();
        Gson gson = new Gson();
        JsonElement json = gson.toJsonTree(fixtures);
        if (json==null){
            json = JsonNull.INSTANCE;
        }
        requestParams.add("fixture", json);
        body.add("data", requestParams);
        reportsService.updateDemoTournamentFixture(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * The paging numbers come first in the parameters but the trimmed contactNo is written first.
     * The request goes to ApiService.getPosts, which fetchPosts also calls without contactNo.
     */
    public static void fetchContactItems(int index, int itemsPerIndex, String contactNo, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = new JsonObject();
        requestParams.addProperty("contactNo", contactNo.trim());
        requestParams.addProperty("index", index);
        requestParams.addProperty("itemsPerIndex", itemsPerIndex);
        body.add("data", requestParams);
        reportsService.getPosts(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends only the minimal flag to ApiService.getSports. getSportsList forwards here.
     */
    public static void fetchMinimalList(boolean minimal, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("minimal", minimal);
        JsonObject body = new JsonObject();
        body.add("data", requestParams);

        reportsService.getSports(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Calls the same getSports endpoint as fetchMinimalList but adds "isGroupGame".
     * fetchMinimalList leaves that key out entirely rather than sending false.
     */
    public static void fetchGroupSummaries(boolean minimal, boolean withGroupGame, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("minimal", minimal);
        // The parameter withGroupGame is stored under the key "isGroupGame" as a JSON boolean.
        requestParams.addProperty("isGroupGame", withGroupGame);
        JsonObject body = new JsonObject();
        body.add("data", requestParams);

        reportsService.getSports(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends the tt23 OrganizedMatches under "organizeMatch" to
     * ApiService.organizeDemoTournamentTt23.
     */
    public static void updateOrganizedMatches(String tournamentId, OrganizedMatches organizedMatches, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("tournamentId", tournamentId);
        JsonObject body = new JsonObject();
        Gson gson = new Gson();
        JsonElement json = gson.toJsonTree(organizedMatches);
        if (json==null){
            json = JsonNull.INSTANCE;
        }
        requestParams.add("organizeMatch", json);
        body.add("data", requestParams);
        reportsService.organizeDemoTournamentTt23(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends the trimmed contact number to ApiService.getUser.
     */
    public static void fetchContactFeed(String contactNo, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("contactNo", contactNo.trim());
        JsonObject body = new JsonObject();
        body.add("data", requestParams);
        reportsService.getUser(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends a trimmed teamId to ApiService.getTeam. fetchTeamByType calls the same endpoint with
     * an untrimmed id plus a type.
     */
    public static void fetchTeamMembers(String teamId, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("teamId", teamId.trim());
        JsonObject body = new JsonObject();
        body.add("data", requestParams);
        reportsService.getTeam(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends contactNo, pageId and a boolean "follow" to ApiService.togglePageFollow. followPage
     * forwards here.
     */
    public static void setPageFollow(String contactNo, String pageId, boolean follow, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("contactNo", contactNo);
        requestParams.addProperty("pageId", pageId);
        JsonObject body = new JsonObject();
        requestParams.addProperty("follow", follow);
        body.add("data", requestParams);

        reportsService.togglePageFollow(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends eight fields, the five strings as given and the paging numbers and onlyMyTeam as JSON
     * values, to ApiService.getChallenges. searchChallenges writes the same eight keys for
     * getChallengeInvites.
     */
    public static void fetchChallenges(int index, int itemsPerIndex, String userId, String type, String challengeLevel, String gender,
            String sportsId, boolean onlyMyTeam, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("type", type);
        requestParams.addProperty("userId", userId);
        JsonObject body = new JsonObject();
        requestParams.addProperty("challengeLevel", challengeLevel);
        requestParams.addProperty("gender", gender);
        requestParams.addProperty("sportsId", sportsId);
        requestParams.addProperty("index", index);
        requestParams.addProperty("itemsPerIndex", itemsPerIndex);
        // onlyMyTeam is stored as a JSON boolean. The string filters are not checked, so null
        // filters are stored as JsonNull.
        requestParams.addProperty("onlyMyTeam", onlyMyTeam);
        body.add("data", requestParams);

        reportsService.getChallenges(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Serializes the Broadcast under "broadcast" for ApiService.updateBroadcast. submitBroadcast
     * and the Broadcast overload of saveBroadcast forward here.
     */
    public static void editBroadcast(Broadcast broadcast, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = new JsonObject();
        Gson gson = new Gson();
        JsonElement json = gson.toJsonTree(broadcast);
        if (json==null){
            json = JsonNull.INSTANCE;
        }
        requestParams.add("broadcast", json);
        body.add("data", requestParams);
        reportsService.updateBroadcast(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends only contactNo and action to ApiService.addPageAction, with no pageId or comment keys.
     */
    public static void sendUserAction(String contactNo, String action, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("contactNo", contactNo);
        requestParams.addProperty("action", action);
        JsonObject body = new JsonObject();
        body.add("data", requestParams);

        reportsService.addPageAction(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends a trimmed userId with the paging numbers to ApiService.getDefaultFeeds.
     */
    public static void fetchUserFeeds(String userId, int index, int itemsPerIndex, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = new JsonObject();
        requestParams.addProperty("userId", userId.trim());
        requestParams.addProperty("index", index);
        requestParams.addProperty("itemsPerIndex", itemsPerIndex);
        body.add("data", requestParams);
        reportsService.getDefaultFeeds(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends contactNo and pageId, untrimmed, to ApiService.getPageProfile. fetchPageDetails
     * forwards here.
     */
    public static void fetchPageForContact(String contactNo, String pageId, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("contactNo", contactNo);
        requestParams.addProperty("pageId", pageId);
        JsonObject body = new JsonObject();
        body.add("data", requestParams);

        reportsService.getPageProfile(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends pageId with index and itemsPerIndex to ApiService.getPageFeed. This is the same shape
     * as fetchPagePosts, with a different endpoint.
     */
    public static void fetchPageItems(String pageId, int index, int itemsPerIndex, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("pageId", pageId);
        JsonObject body = new JsonObject();
        requestParams.addProperty("index", index);
        requestParams.addProperty("itemsPerIndex", itemsPerIndex);
        body.add("data", requestParams);

        reportsService.getPageFeed(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Serializes the ChallengeScore under "challengeScore" for ApiService.scoreDemoChallenge.
     * saveChallengeScore forwards here.
     */
    public static void updateChallengeScore(ChallengeScore challengeScore, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = new JsonObject();
        Gson gson = new Gson();
        JsonElement json = gson.toJsonTree(challengeScore);
        if (json==null){
            json = JsonNull.INSTANCE;
        }
        requestParams.add("challengeScore", json);
        body.add("data", requestParams);
        reportsService.scoreDemoChallenge(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends a trimmed postId to ApiService.getPost. getPostById forwards here.
     */
    public static void fetchPostDetails(String postId, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("postId", postId.trim());
        JsonObject body = new JsonObject();
        body.add("data", requestParams);
        reportsService.getPost(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends a trimmed tournament id to ApiService.getTournament. Six alias methods below forward
     * here, so a change here affects all of them.
     */
    public static void fetchTournament(String tournamentId, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("tournamentId", tournamentId.trim());
        JsonObject body = new JsonObject();
        body.add("data", requestParams);
        reportsService.getTournament(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends the untrimmed tournament id to ApiService.getTournamentPointsTable.
     * fetchTournamentMatches builds the identical request.
     */
    public static void fetchTournamentPointsTable(String tournamentId, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("tournamentId", tournamentId);
        JsonObject body = new JsonObject();
        body.add("data", requestParams);

        reportsService.getTournamentPointsTable(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends matchId, tournamentId and userId to ApiService.getTournamentMomStats.
     */
    public static void fetchMatchForUser(String matchId, String tournamentId, String userId, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("matchId", matchId);
        requestParams.addProperty("tournamentId", tournamentId);
        JsonObject body = new JsonObject();
        requestParams.addProperty("userId", userId);
        body.add("data", requestParams);

        reportsService.getTournamentMomStats(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Same body and endpoint as fetchTournamentPointsTable.
     */
    public static void fetchTournamentMatches(String tournamentId, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("tournamentId", tournamentId);
        JsonObject body = new JsonObject();
        body.add("data", requestParams);

        reportsService.getTournamentPointsTable(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends tournamentId, type and the invite ids as a JSON array under "inviteIds" to
     * ApiService.sendTournamentInvites.
     */
    public static void inviteToTournament(String tournamentId, List<String> inviteIds, String type, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("tournamentId", tournamentId);
        requestParams.addProperty("type", type);
        JsonObject body = new JsonObject();
        Gson gson = new Gson();
        JsonElement json = gson.toJsonTree(inviteIds);
        if (json==null){
            json = JsonNull.INSTANCE;
        }
        requestParams.add("inviteIds", json);
        body.add("data", requestParams);
        reportsService.sendTournamentInvites(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends tournamentId then matchId to ApiService.getDemoTournamentScore. fetchTournamentMatch,
     * loadMatchScore and getMatchResult forward here.
     */
    public static void fetchDemoMatchResult(String matchId, String tournamentId, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("tournamentId", tournamentId);
        requestParams.addProperty("matchId", matchId);
        JsonObject body = new JsonObject();
        body.add("data", requestParams);

        reportsService.getDemoTournamentScore(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Same request as updateTournamentScore: the TournamentScore under "tournamentScore", sent to
     * ApiService.scoreTournament.
     */
    public static void submitTournamentScore(TournamentScore tournamentScore, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = new JsonObject();
        Gson gson = new Gson();
        JsonElement json = gson.toJsonTree(tournamentScore);
        if (json==null){
            json = JsonNull.INSTANCE;
        }
        requestParams.add("tournamentScore", json);
        body.add("data", requestParams);
        reportsService.scoreTournament(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends type and contactNo, untrimmed, to ApiService.getTeams, with no minimal key.
     */
    public static void fetchUserItemsByType(String contactNo, String type, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("type", type);
        requestParams.addProperty("contactNo", contactNo);
        JsonObject body = new JsonObject();
        body.add("data", requestParams);

        reportsService.getTeams(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends a trimmed contactNo with the paging numbers to ApiService.getNewFeeds.
     * fetchNewFeedsPage forwards here.
     */
    public static void fetchContactActivities(String contactNo, int index, int itemsPerIndex, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = new JsonObject();
        requestParams.addProperty("contactNo", contactNo.trim());
        requestParams.addProperty("index", index);
        requestParams.addProperty("itemsPerIndex", itemsPerIndex);
        body.add("data", requestParams);
        reportsService.getNewFeeds(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends the tt4 OrganizedMatches under "organizeMatch" to ApiService.organizeTournamentTt4.
     */
    public static void organizeGroupMatches(String tournamentId, com.caltazo.ssp.models.tournaments.matches.tt4.OrganizedMatches organizedMatches, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("tournamentId", tournamentId);
        JsonObject body = new JsonObject();
        Gson gson = new Gson();
        JsonElement json = gson.toJsonTree(organizedMatches);
        if (json==null){
            json = JsonNull.INSTANCE;
        }
        requestParams.add("organizeMatch", json);
        body.add("data", requestParams);
        reportsService.organizeTournamentTt4(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Serializes the Tournaments object under "tournament" for ApiService.createTournament.
     * saveTournament calls this method while the id is null or empty.
     */
    public static void createTournament(Tournaments tournament, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = new JsonObject();
        Gson gson = new Gson();
        JsonElement json = gson.toJsonTree(tournament);
        if (json==null){
            json = JsonNull.INSTANCE;
        }
        requestParams.add("tournament", json);
        body.add("data", requestParams);
        reportsService.createTournament(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends the tt23 OrganizedMatches under "organizeMatch" to ApiService.organizeTournamentTt23.
     * createMatches forwards here.
     */
    public static void organizeTournamentMatches(String tournamentId, OrganizedMatches organizedMatches, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("tournamentId", tournamentId);
        JsonObject body = new JsonObject();
        Gson gson = new Gson();
        JsonElement json = gson.toJsonTree(organizedMatches);
        if (json==null){
            json = JsonNull.INSTANCE;
        }
        requestParams.add("organizeMatch", json);
        body.add("data", requestParams);
        reportsService.organizeTournamentTt23(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends teamId and type, untrimmed, to ApiService.getTeam.
     */
    public static void fetchTeamByType(String teamId, String type, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("teamId", teamId);
        requestParams.addProperty("type", type);
        JsonObject body = new JsonObject();
        body.add("data", requestParams);

        reportsService.getTeam(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Serializes the Broadcast under "broadcast" for ApiService.createMatchBroadcast.
     * scheduleBroadcast posts flat fields to the same endpoint.
     */
    public static void createBroadcast(Broadcast broadcast, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = new JsonObject();
        Gson gson = new Gson();
        JsonElement json = gson.toJsonTree(broadcast);
        if (json==null){
            json = JsonNull.INSTANCE;
        }
        requestParams.add("broadcast", json);
        body.add("data", requestParams);
        reportsService.createMatchBroadcast(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Serializes the ChallengeAction under "challengeAction" for ApiService.challengeAction.
     */
    public static void submitChallengeAction(ChallengeAction challengeAction, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = new JsonObject();
        Gson gson = new Gson();
        JsonElement json = gson.toJsonTree(challengeAction);
        if (json==null){
            json = JsonNull.INSTANCE;
        }
        requestParams.add("challengeAction", json);
        body.add("data", requestParams);
        reportsService.challengeAction(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends the demo TT4 pools under "organizeMatch" with the tournament id, to the demo organize endpoint.
     */
    public static void createGroupMatches(String tournamentId, com.caltazo.ssp.models.tournaments.matches.tt4.OrganizedMatches organizedMatches, final ResponseListener responseListener)
    {
        // The tt4 type is written with its full package to avoid the imported tt23 name. The body
        // goes to ApiService.organizeDemoTournamentTt4.
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = new JsonObject();
        requestParams.addProperty("tournamentId", tournamentId);
        Gson gson = new Gson();
        JsonElement json = gson.toJsonTree(organizedMatches);
        if (json==null){
            json = JsonNull.INSTANCE;
        }
        requestParams.add("organizeMatch", json);
        body.add("data", requestParams);
        reportsService.organizeDemoTournamentTt4(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends the whole demo tournament under "tournament": to the demo create endpoint while it has no
     * id yet, to the demo update endpoint after that.
     */
    public static void fetchTournamentList(Tournaments tournament, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = new JsonObject();
        Gson gson = new Gson();
        JsonElement json = gson.toJsonTree(tournament);
        if (json==null){
            json = JsonNull.INSTANCE;
        }
        requestParams.add("tournament", json);
        // Serialization happens before the id check, so both branches send this same body. The ||
        // short-circuits, so isEmpty is called only on a non-null id. An id of " " is not empty
        // and goes to updateDemoTournament, and a null tournament throws at getTournamentId before
        // anything is enqueued.
        body.add("data", requestParams);
        (tournament.getTournamentId() == null || tournament.getTournamentId().isEmpty()
                ? reportsService.createDemoTournament(body) : reportsService.updateDemoTournament(body)).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends the challenge id once a challenge has new media or a result, so that its feeds are made; callers ignore the reply.
     */
    public static void fetchChallengeStatus(String challengeId, final ResponseListener responseListener)
    {
        // Sends the untrimmed challenge id to ApiService.getMultipleChallengeFeeds, with the usual
        // deliver and onFailure routing.
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = new JsonObject();
        requestParams.addProperty("challengeId", challengeId);
        body.add("data", requestParams);
        reportsService.getMultipleChallengeFeeds(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends the id of the post to delete.
     */
    public static void deletePost(String postId, final ResponseListener responseListener)
    {
        // The postId is stored untrimmed and sent to ApiService.deletePost. fetchPost forwards
        // here.
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = new JsonObject();
        requestParams.addProperty("postId", postId);
        body.add("data", requestParams);
        reportsService.deletePost(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Asks for the unread notification count of a contact; the reply's data is the count.
     */
    public static void fetchContactDetails(String contactNo, final ResponseListener responseListener)
    {
        // Sends the untrimmed contact number to ApiService.getUnreadCounts.
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = new JsonObject();
        requestParams.addProperty("contactNo", contactNo);
        body.add("data", requestParams);
        reportsService.getUnreadCounts(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends the paging numbers and the filters of the challenge search, the contact number under "userId".
     */
    public static void searchChallenges(int index, int itemsPerIndex, String userId, String type, String challengeLevel, String gender, String sportsId, boolean onlyMyTeam, final ResponseListener responseListener)
    {
        // Writes the same eight keys as fetchChallenges but calls ApiService.getChallengeInvites.
        // None of the strings is trimmed, so null filters are stored as JsonNull instead of
        // throwing.
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = new JsonObject();
        requestParams.addProperty("type", type);
        requestParams.addProperty("userId", userId);
        requestParams.addProperty("challengeLevel", challengeLevel);
        requestParams.addProperty("gender", gender);
        requestParams.addProperty("sportsId", sportsId);
        requestParams.addProperty("index", index);
        requestParams.addProperty("itemsPerIndex", itemsPerIndex);
        requestParams.addProperty("onlyMyTeam", onlyMyTeam);
        body.add("data", requestParams);
        reportsService.getChallengeInvites(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends the team id and whether the owner is added to or removed from the playing side ("add" or "remove").
     */
    public static void fetchTeamType(String teamId, String type, final ResponseListener responseListener)
    {
        // Sends teamId and type, both untrimmed, to ApiService.ownerPlayingAction. type is not
        // checked against any set of values before sending.
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = new JsonObject();
        requestParams.addProperty("teamId", teamId);
        requestParams.addProperty("type", type);
        body.add("data", requestParams);
        reportsService.ownerPlayingAction(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends the contact number and the kind of tournaments wanted (for example "both").
     */
    public static void fetchContactsByType(String contactNo, String type, final ResponseListener responseListener)
    {
        // Sends contactNo and type, both untrimmed, to ApiService.getTournaments.
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = new JsonObject();
        requestParams.addProperty("contactNo", contactNo);
        requestParams.addProperty("type", type);
        body.add("data", requestParams);
        reportsService.getTournaments(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends only the paging numbers.
     */
    public static void fetchPosts(int index, int itemsPerIndex, final ResponseListener responseListener)
    {
        // Sends only index and itemsPerIndex to ApiService.getPosts. For example, 0 and 20 give
        // {"data":{"index":0,"itemsPerIndex":20}}.
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = new JsonObject();
        requestParams.addProperty("index", index);
        requestParams.addProperty("itemsPerIndex", itemsPerIndex);
        body.add("data", requestParams);
        reportsService.getPosts(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * The same request as updateChallengeScore (demo-challenges/score).
     */
    public static void saveChallengeScore(ChallengeScore challengeScore, final ResponseListener responseListener)
    {
        // Builds nothing itself, so any change to updateChallengeScore's body or endpoint applies
        // here too.
        updateChallengeScore(challengeScore, responseListener);
    }
    /**
     * The same request as fetchDemoMatchResult (demo-tournaments/get-score).
     */
    public static void fetchTournamentMatch(String matchId, String tournamentId, final ResponseListener responseListener)
    {
        // Arguments pass through in the same matchId, tournamentId order that fetchDemoMatchResult
        // expects.
        fetchDemoMatchResult(matchId, tournamentId, responseListener);
    }
    /**
     * The same request as fetchDemoMatchResult (demo-tournaments/get-score).
     */
    public static void loadMatchScore(String matchId, String tournamentId, final ResponseListener responseListener)
    {
        fetchDemoMatchResult(matchId, tournamentId, responseListener);
    }
    /**
     * The same request as fetchDemoMatchResult (demo-tournaments/get-score).
     */
    public static void getMatchResult(String matchId, String tournamentId, final ResponseListener responseListener)
    {
        fetchDemoMatchResult(matchId, tournamentId, responseListener);
    }
    /**
     * The same request as fetchMatchResult (tournaments/get-score).
     */
    public static void fetchTournamentScore(String matchId, String tournamentId, final ResponseListener responseListener)
    {
        // Arguments pass through in the same matchId, tournamentId order, so the ids land under
        // the same keys as in fetchMatchResult.
        fetchMatchResult(matchId, tournamentId, responseListener);
    }
    /**
     * The same request as fetchMatchResult (tournaments/get-score).
     */
    public static void fetchMinimalMatchResult(String matchId, String tournamentId, final ResponseListener responseListener)
    {
        fetchMatchResult(matchId, tournamentId, responseListener);
    }
    /**
     * The same request as fetchMatchResult (tournaments/get-score).
     */
    public static void fetchPagedFeedPlaceholder(String matchId, String tournamentId, final ResponseListener responseListener)
    {
        fetchMatchResult(matchId, tournamentId, responseListener);
    }
    /**
     * The same request as fetchMatchResult (tournaments/get-score).
     */
    public static void fetchMatchScore(String matchId, String tournamentId, final ResponseListener responseListener)
    {
        fetchMatchResult(matchId, tournamentId, responseListener);
    }
    /**
     * The same request as fetchTournament (tournaments/get-tournament).
     */
    public static void fetchTournamentGroups(String tournamentId, final ResponseListener responseListener)
    {
        // The trimming of tournamentId happens in fetchTournament, so a null id throws there
        // before sending.
        fetchTournament(tournamentId, responseListener);
    }
    /**
     * The same request as fetchTournament (tournaments/get-tournament).
     */
    public static void getFixture(String tournamentId, final ResponseListener responseListener)
    {
        fetchTournament(tournamentId, responseListener);
    }
    /**
     * The same request as fetchTournament (tournaments/get-tournament).
     */
    public static void getGroupMatches(String tournamentId, final ResponseListener responseListener)
    {
        fetchTournament(tournamentId, responseListener);
    }
    /**
     * The same request as fetchTournament (tournaments/get-tournament).
     */
    public static void fetchTournamentPools(String tournamentId, final ResponseListener responseListener)
    {
        fetchTournament(tournamentId, responseListener);
    }
    /**
     * The same request as fetchTournament (tournaments/get-tournament).
     */
    public static void fetchNewFeed(String tournamentId, final ResponseListener responseListener)
    {
        fetchTournament(tournamentId, responseListener);
    }
    /**
     * The same request as fetchTournament (tournaments/get-tournament).
     */
    public static void fetchTournamentAction(String tournamentId, final ResponseListener responseListener)
    {
        fetchTournament(tournamentId, responseListener);
    }
    /**
     * The same request as fetchTournamentSchedule (demo-tournaments/get-tournament).
     */
    public static void readScheduleDetails(String tournamentId, final ResponseListener responseListener)
    {
        // The id is sent untrimmed by fetchTournamentSchedule.
        fetchTournamentSchedule(tournamentId, responseListener);
    }
    /**
     * The same request as fetchTournamentSchedule (demo-tournaments/get-tournament).
     */
    public static void loadTournament(String tournamentId, final ResponseListener responseListener)
    {
        fetchTournamentSchedule(tournamentId, responseListener);
    }
    /**
     * The same request as fetchTournamentDetails (tournaments/get-organize-tt23).
     */
    public static void getTournamentMatches(String tournamentId, final ResponseListener responseListener)
    {
        // The id is sent untrimmed by fetchTournamentDetails.
        fetchTournamentDetails(tournamentId, responseListener);
    }
    /**
     * The same request as updateChallenge, for a demo challenge (demo-challenges/update-challenge).
     */
    public static void updateDemoChallenge(Challenge challenge, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = new JsonObject();
        // The Challenge tree is added under "challenge" as Gson returns it, without the local
        // JsonNull step used by the other serializing methods.
        requestParams.add("challenge", new Gson().toJsonTree(challenge));
        body.add("data", requestParams);
        // The listener is wrapped in a ResponseForwarder instead of the inline Callback, so status
        // handling for this request is decided by that class and not by deliver.
        reportsService.updateDemoChallenge(body).enqueue(new ResponseForwarder(responseListener));
    }
    /**
     * The same request as updateChallenge (challenges/update-challenge).
     */
    public static void saveChallenge(Challenge challenge, final ResponseListener responseListener)
    {
        updateChallenge(challenge, responseListener);
    }
    /**
     * Creates the tournament while it has no id yet (tournaments/create-tournament), updates it after
     * that (tournaments/update-tournament).
     */
    public static void saveTournament(Tournaments tournament, final ResponseListener responseListener)
    {
        // For example, an id of null or "" calls createTournament, and "t9" calls
        // updateTournament. A whitespace id such as " " counts as present. The tournament must not
        // be null, since its id is read before anything else.
        if (tournament.getTournamentId() == null || tournament.getTournamentId().isEmpty()) {
            createTournament(tournament, responseListener);
        } else {
            updateTournament(tournament, responseListener);
        }
    }
    /**
     * The same request as submitTournamentAction (tournaments/action).
     */
    public static void updateTournamentAction(TournamentAction tournamentAction, final ResponseListener responseListener)
    {
        submitTournamentAction(tournamentAction, responseListener);
    }
    /**
     * The same request as saveTournamentMatches (tournaments/schedule-tt23).
     */
    public static void createRoundMatches(String tournamentId, String title, List<Matches> matches, final ResponseListener responseListener)
    {
        // The title and match list pass through unchanged, so the matches still go under "matches"
        // for scheduleTt23.
        saveTournamentMatches(tournamentId, title, matches, responseListener);
    }
    /**
     * The same request as saveFixture (tournaments/update-fixture).
     */
    public static void updateFixture(String tournamentId, Fixture fixture, final ResponseListener responseListener)
    {
        saveFixture(tournamentId, fixture, responseListener);
    }
    /**
     * The same request as saveBroadcast (broadcasts/update-broadcast).
     */
    public static void updateBroadcast(String type, String broadcastId, String date, String time, boolean isLive, String firstId, String secondId, String tournamentId, String title, final ResponseListener responseListener)
    {
        // Forwards to the flat-field saveBroadcast overload, because the argument list matches the
        // String-based signature.
        saveBroadcast(type, broadcastId, date, time, isLive, firstId, secondId, tournamentId, title, responseListener);
    }
    /**
     * The same request as editBroadcast (broadcasts/update-broadcast).
     */
    public static void submitBroadcast(Broadcast broadcast, final ResponseListener responseListener)
    {
        editBroadcast(broadcast, responseListener);
    }
    /**
     * The same request as editBroadcast (broadcasts/update-broadcast {broadcast}): the whole broadcast is saved.
     */
    public static void saveBroadcast(Broadcast broadcast, final ResponseListener responseListener)
    {
        // Calls editBroadcast directly, so this Broadcast overload and the flat-field
        // saveBroadcast overload reach the same endpoint with differently shaped bodies.
        editBroadcast(broadcast, responseListener);
    }
    /**
     * The same request as updateUser (users/update-user).
     */
    public static void saveUser(User user, final ResponseListener responseListener)
    {
        updateUser(user, responseListener);
    }
    /**
     * The same request as updateTeam (teams/update-team).
     */
    public static void sendUpdateTeam(Team team, final ResponseListener responseListener)
    {
        updateTeam(team, responseListener);
    }
    /**
     * The same request as deletePost (posts/delete-post; every caller deletes the post).
     */
    public static void fetchPost(String postId, final ResponseListener responseListener)
    {
        // Any call to this method results in a deletePost request for the given id.
        deletePost(postId, responseListener);
    }
    /**
     * The same request as fetchUserMatch (teams/get-teams-for-challenge).
     */
    public static void fetchSportsContacts(String contactNo, String gender, String sportsId, final ResponseListener responseListener)
    {
        // Arguments pass through in the same contactNo, gender, sportsId order.
        fetchUserMatch(contactNo, gender, sportsId, responseListener);
    }
    /**
     * The same request as fetchUserMatch (teams/get-teams-for-challenge).
     */
    public static void fetchUserTeams(String contactNo, String gender, String sportsId, final ResponseListener responseListener)
    {
        fetchUserMatch(contactNo, gender, sportsId, responseListener);
    }
    /**
     * The same request as fetchUserMatch (teams/get-teams-for-challenge).
     */
    public static void getTeams(String contactNo, String gender, String sportsId, final ResponseListener responseListener)
    {
        fetchUserMatch(contactNo, gender, sportsId, responseListener);
    }
    /**
     * The same request as organizeTournamentMatches (tournaments/organize-tt23).
     */
    public static void createMatches(String tournamentId, OrganizedMatches matches, final ResponseListener responseListener)
    {
        organizeTournamentMatches(tournamentId, matches, responseListener);
    }
    /**
     * The same request as saveOrganizedMatches (tournaments/update-organize-tt23).
     */
    public static void updateTt23Matches(String tournamentId, OrganizedMatches matches, final ResponseListener responseListener)
    {
        // Passes the tt23 model through, so it reaches updateTournamentOrganizeTt23.
        saveOrganizedMatches(tournamentId, matches, responseListener);
    }
    /**
     * The same request as createOrganizedMatches (demo-tournaments/update-organize-tt23).
     */
    public static void saveTt23Matches(String tournamentId, OrganizedMatches matches, final ResponseListener responseListener)
    {
        createOrganizedMatches(tournamentId, matches, responseListener);
    }
    /**
     * Sends the demo TT4 pools under "organizeMatch" with the tournament id, to the demo update endpoint.
     */
    public static void updateTt4Matches(String tournamentId, com.caltazo.ssp.models.tournaments.matches.tt4.OrganizedMatches organizedMatches, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = new JsonObject();
        // tournamentId is stored next to the tt4 tree, the same shape as saveGroupMatches, but the
        // body goes to ApiService.updateDemoTournamentOrganizeTt4.
        requestParams.addProperty("tournamentId", tournamentId);
        Gson gson = new Gson();
        JsonElement json = gson.toJsonTree(organizedMatches);
        if (json==null){
            json = JsonNull.INSTANCE;
        }
        requestParams.add("organizeMatch", json);
        body.add("data", requestParams);
        reportsService.updateDemoTournamentOrganizeTt4(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deliver(response, responseListener);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * The same request as fetchPagePosts (posts/get-page-posts).
     */
    public static void getPagePosts(String pageId, int index, int itemsPerIndex, final ResponseListener responseListener)
    {
        // Arguments keep their pageId, index, itemsPerIndex order.
        fetchPagePosts(pageId, index, itemsPerIndex, responseListener);
    }
    /**
     * The same request as fetchContactActivities (newfeeds/get-feeds).
     */
    public static void fetchNewFeedsPage(String contactNo, int index, int itemsPerIndex, final ResponseListener responseListener)
    {
        fetchContactActivities(contactNo, index, itemsPerIndex, responseListener);
    }
    /**
     * The same request as fetchPageForContact (pages/page-profile).
     */
    public static void fetchPageDetails(String contactNo, String pageId, final ResponseListener responseListener)
    {
        fetchPageForContact(contactNo, pageId, responseListener);
    }
    /**
     * The same request as fetchCourse (global/get-course).
     */
    public static void LoadCourse(String courseId, final ResponseListener responseListener)
    {
        fetchCourse(courseId, responseListener);
    }
    /**
     * The same request as fetchPostDetails (posts/get-post).
     */
    public static void getPostById(String postId, final ResponseListener responseListener)
    {
        fetchPostDetails(postId, responseListener);
    }
    /**
     * The same request as setPageLike (pages/toggle-likes).
     */
    public static void likePage(String contactNo, String pageId, boolean like, final ResponseListener responseListener)
    {
        setPageLike(contactNo, pageId, like, responseListener);
    }
    /**
     * The same request as setPageFollow (pages/toggle-follow).
     */
    public static void followPage(String contactNo, String pageId, boolean follow, final ResponseListener responseListener)
    {
        setPageFollow(contactNo, pageId, follow, responseListener);
    }
    /**
     * The same request as fetchMinimalList (sports/get-sports).
     */
    public static void getSportsList(boolean minimal, final ResponseListener responseListener)
    {
        fetchMinimalList(minimal, responseListener);
    }
    /**
     * The same request as saveTournamentMatch (tournaments/schedule-tt5).
     */
    public static void scheduleTournamentMatch(String tournamentId, String title, String date, String time, final ResponseListener responseListener)
    {
        // The title passed here does not change the request, since saveTournamentMatch stores
        // JsonNull under "title".
        saveTournamentMatch(tournamentId, title, date, time, responseListener);
    }
    /**
     * The same request as saveTournamentMatch (tournaments/schedule-tt5).
     */
    public static void updateMatchSchedule(String tournamentId, String title, String date, String time, final ResponseListener responseListener)
    {
        saveTournamentMatch(tournamentId, title, date, time, responseListener);
    }
    /**
     * The same request as removeChallengeMatch (demo-challenges/get-score).
     */
    public static void fetchChallengeScore(String challengeId, String matchId, final ResponseListener responseListener)
    {
        // The parameters arrive challengeId first, but removeChallengeMatch takes matchId first,
        // so they are swapped to land under the right keys.
        removeChallengeMatch(matchId, challengeId, responseListener);
    }
    /**
     * The same request as removeChallengeMatch (demo-challenges/get-score).
     */
    public static void getChallengeScore(String challengeId, String matchId, final ResponseListener responseListener)
    {
        // Same swap as fetchChallengeScore: matchId is passed first so that removeChallengeMatch
        // writes each id under its own key.
        removeChallengeMatch(matchId, challengeId, responseListener);
    }
}
