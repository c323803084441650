package app.network.callbacks;

import app.api.client.ApiClient;
import app.ui.util.UiHelper;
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
import e.l.e.JsonElement;
import e.l.e.JsonNull;
import e.l.e.JsonObject;
import p.Call;
import p.Callback;
import p.Response;

import java.util.List;

/**
 * Every call here follows one shape: build a request object, put it under the key "data" of the
 * outer body, send it, and hand the outcome to the listener. The listener is the only way a caller
 * learns the result, because each method returns before the response arrives.
 */
public class SportsApiCalls {
    /**
     * Sends the serialized score under "challengeScore". The score object is converted as it
     * stands at call time, so later edits to it do not reach this request.
     */
    public static void submitChallengeScore(ChallengeScore challengeScore, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = new JsonObject();
        Gson gson = new Gson();
        JsonElement json = gson.l(challengeScore);
        // If the object serializes to nothing, a JSON null is used instead, so the
        // "challengeScore" key is still sent.
        if (json==null){
            json = JsonNull.a;
        }
        // The key must be filled before the request object is stored under "data", so that the
        // object sent already holds it.
        requestParams.a.put("challengeScore", json);
        body.a.put("data", requestParams);
        // Each call creates a new service instance, and nothing is cached between calls.
        reportsService.scoreChallenge(body).F(new Callback<JsonObject>() {
            @Override
            public void b(Call<JsonObject> call, Response<JsonObject> response) {
                responseListener.onSuccess(response.b);
            }

            @Override
            public void a(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends the tournament id, the title and the serialized pool list. An empty list still
     * serializes to an empty array rather than null.
     */
    public static void saveTournamentPools(String tournamentId, String title, List<Pool> pool, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        // The helper is given the request object, and its result becomes the outer body. The keys
        // added later go into the request object, not into the body.
        JsonObject body = UiHelper.createJsonPairs(requestParams, "tournamentId", tournamentId, "title", title);
        Gson gson = new Gson();
        JsonElement json = gson.l(pool);
        // A null pool list falls back to a JSON null, so "pools" is always present.
        if (json==null){
            json = JsonNull.a;
        }
        requestParams.a.put("pools", json);
        body.a.put("data", requestParams);
        reportsService.scheduleTt4(body).F(new Callback<JsonObject>() {
            @Override
            public void b(Call<JsonObject> call, Response<JsonObject> response) {
                responseListener.onSuccess(response.b);
            }

            @Override
            public void a(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Writes the same keys as saveBroadcast, but uses a different endpoint. The time value is sent
     * under "time", not under "aTime".
     */
    public static void scheduleBroadcast(String type, String broadcastId, String date, String aTime, boolean isLive, String firstId, String secondId,
                                         String tournamentId, String matchTitle, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = UiHelper.createJsonPairs(requestParams, "type", type, "broadcastId", broadcastId);
        // These fields go in one by one after the helper has set "type" and "broadcastId".
        requestParams.s("date", date);
        requestParams.s("firstId", firstId);
        requestParams.s("secondId", secondId);
        requestParams.s("time", aTime);
        // The flag is sent as a JSON boolean, not as a string.
        requestParams.p("isLive", isLive);
        requestParams.s("tournamentId", tournamentId);
        requestParams.s("title", matchTitle);
        body.a.put("data", requestParams);
        reportsService.createMatchBroadcast(body).F(new Callback<JsonObject>() {
            @Override
            public void b(Call<JsonObject> call, Response<JsonObject> response) {
                responseListener.onSuccess(response.b);
            }

            @Override
            public void a(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends the whole post under "post". All fields that serialize go along with it.
     */
    public static void createPost(Post post, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = new JsonObject();
        Gson gson = new Gson();
        JsonElement json = gson.l(post);
        // A null post still produces a body in which "post" is a JSON null.
        if (json==null){
            json = JsonNull.a;
        }
        requestParams.a.put("post", json);
        body.a.put("data", requestParams);
        reportsService.createPost(body).F(new Callback<JsonObject>() {
            @Override
            public void b(Call<JsonObject> call, Response<JsonObject> response) {
                responseListener.onSuccess(response.b);
            }

            @Override
            public void a(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends only the tournament id, date and time. The title argument is not used.
     */
    public static void saveTournamentMatch(String tournamentId, String title, String date, String time, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        // the title is always sent empty here
        JsonObject body = UiHelper.createJsonPairs(requestParams, "tournamentId", tournamentId, "title", null);
        requestParams.s("date", date);
        requestParams.s("time", time);
        body.a.put("data", requestParams);
        reportsService.scheduleTt5(body).F(new Callback<JsonObject>() {
            @Override
            public void b(Call<JsonObject> call, Response<JsonObject> response) {
                responseListener.onSuccess(response.b);
            }

            @Override
            public void a(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends the whole team under "team" to the create endpoint. updateTeam sends the same shape to
     * a different endpoint.
     */
    public static void saveTeam(Team team, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = new JsonObject();
        Gson gson = new Gson();
        JsonElement json = gson.l(team);
        if (json==null){
            json = JsonNull.a;
        }
        requestParams.a.put("team", json);
        body.a.put("data", requestParams);
        reportsService.createTeam(body).F(new Callback<JsonObject>() {
            @Override
            public void b(Call<JsonObject> call, Response<JsonObject> response) {
                responseListener.onSuccess(response.b);
            }

            @Override
            public void a(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * The type is trimmed before it is sent, so a null type throws a NullPointerException before
     * any request is made. The ids are sent untrimmed.
     */
    public static void sendMessage(String type,  String teamId, String senderId, String receiverId, Messages messages, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = new JsonObject();
        requestParams.s("type", type.trim());
        requestParams.s("teamId", teamId);
        requestParams.s("senderId", senderId);
        requestParams.s("receiverId", receiverId);
        Gson gson = new Gson();
        // The message object is nested under "message", next to the plain string ids.
        JsonElement json = gson.l(messages);
        if (json==null){
            json = JsonNull.a;
        }
        requestParams.a.put("message", json);
        body.a.put("data", requestParams);
        reportsService.sendConversationMessage(body).F(new Callback<JsonObject>() {
            @Override
            public void b(Call<JsonObject> call, Response<JsonObject> response) {
                responseListener.onSuccess(response.b);
            }

            @Override
            public void a(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Uses the same fields as scheduleBroadcast, but goes to the update endpoint. The two are kept
     * separate because only the endpoint differs.
     */
    public static void saveBroadcast(String type, String broadcastId, String date, String time, boolean isLive, String firstId, String secondId,
            String tournamentId, String title, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = UiHelper.createJsonPairs(requestParams, "type", type, "broadcastId", broadcastId);
        requestParams.s("date", date);
        requestParams.s("firstId", firstId);
        requestParams.s("secondId", secondId);
        requestParams.s("time", time);
        requestParams.p("isLive", isLive);
        requestParams.s("tournamentId", tournamentId);
        requestParams.s("title", title);
        body.a.put("data", requestParams);
        reportsService.updateBroadcast(body).F(new Callback<JsonObject>() {
            @Override
            public void b(Call<JsonObject> call, Response<JsonObject> response) {
                responseListener.onSuccess(response.b);
            }

            @Override
            public void a(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends one key, "contactNo", in the form the helper writes it.
     */
    public static void fetchUserByContact(String contactNo, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        // createJsonPair takes a single key and value. It returns the body, and that body then
        // gets the request object under "data".
        JsonObject body = UiHelper.createJsonPair(requestParams, "contactNo", contactNo);
        body.a.put("data", requestParams);
        reportsService.sendOtp(body).F(new Callback<JsonObject>() {
            @Override
            public void b(Call<JsonObject> call, Response<JsonObject> response) {
                responseListener.onSuccess(response.b);
            }

            @Override
            public void a(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends one key, "teamId", to the endpoint that is called below.
     */
    public static void fetchTeam(String teamId, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = UiHelper.createJsonPair(requestParams, "teamId", teamId);
        body.a.put("data", requestParams);
        reportsService.deactivateTeam(body).F(new Callback<JsonObject>() {
            @Override
            public void b(Call<JsonObject> call, Response<JsonObject> response) {
                responseListener.onSuccess(response.b);
            }

            @Override
            public void a(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends one key, "userId".
     */
    public static void fetchUserProfile(String userId, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = UiHelper.createJsonPair(requestParams, "userId", userId);
        body.a.put("data", requestParams);
        reportsService.getDefaultFeeds(body).F(new Callback<JsonObject>() {
            @Override
            public void b(Call<JsonObject> call, Response<JsonObject> response) {
                responseListener.onSuccess(response.b);
            }

            @Override
            public void a(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends contactNo and pageId through the helper, and then the action and comment exactly as
     * given.
     */
    public static void submitPageAction(String contactNo, String pageId, String action, String comment, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = UiHelper.createJsonPairs(requestParams, "contactNo", contactNo, "pageId", pageId);
        requestParams.s("action", action);
        // A null comment is passed straight to the request object. The code here does not trim or
        // check it.
        requestParams.s("comment", comment);
        body.a.put("data", requestParams);

        reportsService.addPageAction(body).F(new Callback<JsonObject>() {
            @Override
            public void b(Call<JsonObject> call, Response<JsonObject> response) {
                responseListener.onSuccess(response.b);
            }

            @Override
            public void a(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * The like flag is sent as a boolean under "like". The server receives both true and false.
     */
    public static void setPageLike(String contactNo, String pageId, boolean isLike, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = UiHelper.createJsonPairs(requestParams, "contactNo", contactNo, "pageId", pageId);
        requestParams.p("like", isLike);
        body.a.put("data", requestParams);

        reportsService.togglePageLikes(body).F(new Callback<JsonObject>() {
            @Override
            public void b(Call<JsonObject> call, Response<JsonObject> response) {
                responseListener.onSuccess(response.b);
            }

            @Override
            public void a(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends teamId and memberId to the endpoint that is called below.
     */
    public static void addTeamMember(String teamId, String memberId, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = UiHelper.createJsonPairs(requestParams, "teamId", teamId, "memberId", memberId);
        body.a.put("data", requestParams);

        reportsService.exitTeam(body).F(new Callback<JsonObject>() {
            @Override
            public void b(Call<JsonObject> call, Response<JsonObject> response) {
                responseListener.onSuccess(response.b);
            }

            @Override
            public void a(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * The id is trimmed, so a null broadcastId throws a NullPointerException here and no request
     * is sent.
     */
    public static void fetchBroadcast(String broadcastId, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        // The key is written before the request object is nested, which is the same order the
        // helper-based methods use.
        requestParams.s("broadcastId", broadcastId.trim());
        JsonObject body = new JsonObject();
        body.a.put("data", requestParams);

        reportsService.getBroadcast(body).F(new Callback<JsonObject>() {
            @Override
            public void b(Call<JsonObject> call, Response<JsonObject> response) {
                responseListener.onSuccess(response.b);
            }

            @Override
            public void a(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * The helper writes sportsId and gender, and contactNo is added afterwards. The order of the
     * keys does not change their meaning in JSON.
     */
    public static void fetchUserMatch(String contactNo, String gender, String sportsId, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = UiHelper.createJsonPairs(requestParams, "sportsId", sportsId, "gender", gender);
        requestParams.s("contactNo", contactNo);
        body.a.put("data", requestParams);

        reportsService.getTeamsForChallenge(body).F(new Callback<JsonObject>() {
            @Override
            public void b(Call<JsonObject> call, Response<JsonObject> response) {
                responseListener.onSuccess(response.b);
            }

            @Override
            public void a(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * The helper is given the action value first and then the key names. The exact argument order
     * it expects is set by the helper's signature, so swapping arguments would change which value
     * lands under which key.
     */
    public static void deleteNotification(String action, String notificationId, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = new JsonObject();
        // Which of these values the helper trims depends on the helper. Only its name suggests
        // trimming.
        UiHelper.putTrimmedValues(action, requestParams, "notificationId", notificationId, "action");
        body.a.put("data", requestParams);

        reportsService.reactOnTournamentInvitation(body).F(new Callback<JsonObject>() {
            @Override
            public void b(Call<JsonObject> call, Response<JsonObject> response) {
                responseListener.onSuccess(response.b);
            }

            @Override
            public void a(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends notificationId and type together through the helper.
     */
    public static void updateNotification(String notificationId, String type, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = UiHelper.createJsonPairs(requestParams, "notificationId", notificationId, "type", type);
        body.a.put("data", requestParams);

        reportsService.reactOnTeamOwnership(body).F(new Callback<JsonObject>() {
            @Override
            public void b(Call<JsonObject> call, Response<JsonObject> response) {
                responseListener.onSuccess(response.b);
            }

            @Override
            public void a(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends the single key "challengeId".
     */
    public static void fetchChallenge(String challengeId, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = UiHelper.createJsonPair(requestParams, "challengeId", challengeId);
        body.a.put("data", requestParams);

        reportsService.getChallenge(body).F(new Callback<JsonObject>() {
            @Override
            public void b(Call<JsonObject> call, Response<JsonObject> response) {
                responseListener.onSuccess(response.b);
            }

            @Override
            public void a(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends matchId and tournamentId. Other methods pass the same two ids to the helper in the
     * opposite order.
     */
    public static void fetchMatchDetails(String matchId, String tournamentId, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = UiHelper.createJsonPairs(requestParams, "matchId", matchId, "tournamentId", tournamentId);
        body.a.put("data", requestParams);

        reportsService.getUserMatch(body).F(new Callback<JsonObject>() {
            @Override
            public void b(Call<JsonObject> call, Response<JsonObject> response) {
                responseListener.onSuccess(response.b);
            }

            @Override
            public void a(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * The value is trimmed here, so a null value throws a NullPointerException before any request
     * is made.
     */
    public static void updateConversationValue(String conversationId, String value, String userId, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = new JsonObject();
        // Here the helper receives userId as its leading value, which matches the trailing key
        // name "userId".
        UiHelper.putTrimmedValues(userId, requestParams, "conversationId", conversationId, "userId");
        requestParams.s("value", value.trim());
        body.a.put("data", requestParams);

        reportsService.updateConversationStatus(body).F(new Callback<JsonObject>() {
            @Override
            public void b(Call<JsonObject> call, Response<JsonObject> response) {
                responseListener.onSuccess(response.b);
            }

            @Override
            public void a(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends the tournament id together with the serialized fixture under "fixture".
     */
    public static void saveFixture(String tournamentId, Fixture fixture, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = UiHelper.createJsonPair(requestParams, "tournamentId", tournamentId);
        Gson gson = new Gson();
        JsonElement json = gson.l(fixture);
        // A null fixture is still sent as an explicit null under "fixture".
        if (json==null){
            json = JsonNull.a;
        }
        requestParams.a.put("fixture", json);
        body.a.put("data", requestParams);
        reportsService.updateTournamentFixture(body).F(new Callback<JsonObject>() {
            @Override
            public void b(Call<JsonObject> call, Response<JsonObject> response) {
                responseListener.onSuccess(response.b);
            }

            @Override
            public void a(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends the single key "courseId".
     */
    public static void fetchCourse(String courseId, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = UiHelper.createJsonPair(requestParams, "courseId", courseId);
        body.a.put("data", requestParams);

        reportsService.getCourse(body).F(new Callback<JsonObject>() {
            @Override
            public void b(Call<JsonObject> call, Response<JsonObject> response) {
                responseListener.onSuccess(response.b);
            }

            @Override
            public void a(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * The minimal flag is sent as a boolean next to the values the helper writes.
     */
    public static void fetchContactByType(String type, String contactNo, boolean minimal, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = new JsonObject();
        UiHelper.putTrimmedValues(type, requestParams, "contactNo", contactNo, "type");
        requestParams.p("minimal", minimal);
        body.a.put("data", requestParams);

        reportsService.getTeams(body).F(new Callback<JsonObject>() {
            @Override
            public void b(Call<JsonObject> call, Response<JsonObject> response) {
                responseListener.onSuccess(response.b);
            }

            @Override
            public void a(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends the single key "contactNo".
     */
    public static void fetchContactProfile(String contactNo, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = UiHelper.createJsonPair(requestParams, "contactNo", contactNo);
        body.a.put("data", requestParams);

        reportsService.getSchedules(body).F(new Callback<JsonObject>() {
            @Override
            public void b(Call<JsonObject> call, Response<JsonObject> response) {
                responseListener.onSuccess(response.b);
            }

            @Override
            public void a(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends challengeId and contactNo through the helper. The action is added afterwards without
     * trimming.
     */
    public static void updateChallengeStatus(String challengeId, String contactNo, String action, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = UiHelper.createJsonPairs(requestParams, "challengeId", challengeId, "contactNo", contactNo);
        requestParams.s("action", action);
        body.a.put("data", requestParams);

        reportsService.addChallengeChaining(body).F(new Callback<JsonObject>() {
            @Override
            public void b(Call<JsonObject> call, Response<JsonObject> response) {
                responseListener.onSuccess(response.b);
            }

            @Override
            public void a(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }

    /**
     * The action is trimmed, so it must not be null. Surrounding spaces are removed before
     * sending.
     */
    public static void sendBroadcastAction(String contactNo, String broadcastId, String action, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = new JsonObject();
        UiHelper.putTrimmedValues(contactNo, requestParams, "broadcastId", broadcastId, "contactNo");
        requestParams.s("action", action.trim());
        body.a.put("data", requestParams);

        reportsService.addBroadcastChaining(body).F(new Callback<JsonObject>() {
            @Override
            public void b(Call<JsonObject> call, Response<JsonObject> response) {
                responseListener.onSuccess(response.b);
            }

            @Override
            public void a(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Uses the same layout as sendBroadcastAction, with postId in place of broadcastId.
     */
    public static void sendPostAction(String contactNo, String postId, String action, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = new JsonObject();
        // The helper receives contactNo as the value that pairs with the trailing key name
        // "contactNo".
        UiHelper.putTrimmedValues(contactNo, requestParams,"postId", postId, "contactNo");
        requestParams.s("action", action.trim());
        body.a.put("data", requestParams);
        reportsService.addPostChaining(body).F(new Callback<JsonObject>() {
            @Override
            public void b(Call<JsonObject> call, Response<JsonObject> response) {
                responseListener.onSuccess(response.b);
            }

            @Override
            public void a(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends the serialized score under "tournamentScore". submitTournamentScore sends the same
     * body to the same endpoint.
     */
    public static void updateTournamentScore(TournamentScore tournamentScore, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = new JsonObject();
        Gson gson = new Gson();
        JsonElement json = gson.l(tournamentScore);
        if (json==null){
            json = JsonNull.a;
        }
        requestParams.a.put("tournamentScore", json);
        body.a.put("data", requestParams);
        reportsService.scoreTournament(body).F(new Callback<JsonObject>() {
            @Override
            public void b(Call<JsonObject> call, Response<JsonObject> response) {
                responseListener.onSuccess(response.b);
            }

            @Override
            public void a(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * The contact number is trimmed, so a null value throws a NullPointerException before the
     * call.
     */
    public static void fetchContactStatus(String contactNo, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        requestParams.s("contactNo", contactNo.trim());
        JsonObject body = new JsonObject();
        body.a.put("data", requestParams);
        reportsService.userExists(body).F(new Callback<JsonObject>() {
            @Override
            public void b(Call<JsonObject> call, Response<JsonObject> response) {
                responseListener.onSuccess(response.b);
            }

            @Override
            public void a(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends tournamentId, title and the serialized match list under "matches".
     */
    public static void saveTournamentMatches(String tournamentId, String title, List<Matches> match, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = UiHelper.createJsonPairs(requestParams, "tournamentId", tournamentId, "title", title);
        Gson gson = new Gson();
        JsonElement json = gson.l(match);
        // A null list becomes a JSON null. An empty list becomes an empty array.
        if (json==null){
            json = JsonNull.a;
        }
        requestParams.a.put("matches", json);
        body.a.put("data", requestParams);
        reportsService.scheduleTt23(body).F(new Callback<JsonObject>() {
            @Override
            public void b(Call<JsonObject> call, Response<JsonObject> response) {
                responseListener.onSuccess(response.b);
            }

            @Override
            public void a(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends the single key "pageId".
     */
    public static void fetchPage(String pageId, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = UiHelper.createJsonPair(requestParams, "pageId", pageId);
        body.a.put("data", requestParams);
        reportsService.getPageFollowers(body).F(new Callback<JsonObject>() {
            @Override
            public void b(Call<JsonObject> call, Response<JsonObject> response) {
                responseListener.onSuccess(response.b);
            }

            @Override
            public void a(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * The type is trimmed after the helper runs, so a null type fails only after the helper's work
     * but still before sending.
     */
    public static void removeBuddy(String type, String userId, String buddyId, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = new JsonObject();
        UiHelper.putTrimmedValues(userId, requestParams, "buddyId", buddyId, "userId");
        requestParams.s("type", type.trim());
        body.a.put("data", requestParams);
        reportsService.reactBuddyRequest(body).F(new Callback<JsonObject>() {
            @Override
            public void b(Call<JsonObject> call, Response<JsonObject> response) {
                responseListener.onSuccess(response.b);
            }

            @Override
            public void a(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * The contact number is trimmed before sending, and a null value throws a
     * NullPointerException.
     */
    public static void fetchContactSummary(String contactNo, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        requestParams.s("contactNo", contactNo.trim());
        JsonObject body = new JsonObject();
        body.a.put("data", requestParams);
        reportsService.getUserBuddies(body).F(new Callback<JsonObject>() {
            @Override
            public void b(Call<JsonObject> call, Response<JsonObject> response) {
                responseListener.onSuccess(response.b);
            }

            @Override
            public void a(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * userId and buddyId go through the helper. The type is trimmed, and teamId is sent as given,
     * which may include a null.
     */
    public static void updateBuddyRelation(String type, String userId, String buddyId, String teamId, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = UiHelper.createJsonPairs(requestParams, "userId", userId, "buddyId", buddyId);
        requestParams.s("type", type.trim());
        requestParams.s("teamId", teamId);
        body.a.put("data", requestParams);
        reportsService.getConversation(body).F(new Callback<JsonObject>() {
            @Override
            public void b(Call<JsonObject> call, Response<JsonObject> response) {
                responseListener.onSuccess(response.b);
            }

            @Override
            public void a(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends the same two ids as fetchMatchDetails, but to the endpoint that is called below.
     */
    public static void fetchMatchInTournament(String matchId, String tournamentId, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = UiHelper.createJsonPairs(requestParams, "tournamentId", tournamentId, "matchId", matchId);
        body.a.put("data", requestParams);

        reportsService.getTournamentActions(body).F(new Callback<JsonObject>() {
            @Override
            public void b(Call<JsonObject> call, Response<JsonObject> response) {
                responseListener.onSuccess(response.b);
            }

            @Override
            public void a(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends tournamentId and idToRemove. removeTournamentMember writes the same keys for a
     * different endpoint.
     */
    public static void removeTournamentEntry(String tournamentId, String idToRemove, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = UiHelper.createJsonPairs(requestParams, "tournamentId", tournamentId, "idToRemove", idToRemove);
        body.a.put("data", requestParams);

        reportsService.removeTournamentAccepted(body).F(new Callback<JsonObject>() {
            @Override
            public void b(Call<JsonObject> call, Response<JsonObject> response) {
                responseListener.onSuccess(response.b);
            }

            @Override
            public void a(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends the single key "tournamentId".
     */
    public static void fetchTournamentDetails(String tournamentId, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = UiHelper.createJsonPair(requestParams, "tournamentId", tournamentId);
        body.a.put("data", requestParams);

        reportsService.getTournamentOrganizeTt23(body).F(new Callback<JsonObject>() {
            @Override
            public void b(Call<JsonObject> call, Response<JsonObject> response) {
                responseListener.onSuccess(response.b);
            }

            @Override
            public void a(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * The organized matches are nested under "organizeMatch". That key name is shared by every
     * organize and update call in this class.
     */
    public static void saveOrganizedMatches(String tournamentId, OrganizedMatches organizedMatches, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = UiHelper.createJsonPair(requestParams, "tournamentId", tournamentId);
        Gson gson = new Gson();
        JsonElement json = gson.l(organizedMatches);
        // A null argument is sent as an explicit null under "organizeMatch".
        if (json==null){
            json = JsonNull.a;
        }
        requestParams.a.put("organizeMatch", json);
        body.a.put("data", requestParams);
        reportsService.updateTournamentOrganizeTt23(body).F(new Callback<JsonObject>() {
            @Override
            public void b(Call<JsonObject> call, Response<JsonObject> response) {
                responseListener.onSuccess(response.b);
            }

            @Override
            public void a(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends the single key "tournamentId".
     */
    public static void fetchTournamentSchedule(String tournamentId, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = UiHelper.createJsonPair(requestParams, "tournamentId", tournamentId);
        body.a.put("data", requestParams);

        reportsService.getDemoTournament(body).F(new Callback<JsonObject>() {
            @Override
            public void b(Call<JsonObject> call, Response<JsonObject> response) {
                responseListener.onSuccess(response.b);
            }

            @Override
            public void a(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }

    /**
     * Sends challengeId and matchId to the endpoint that is called below.
     */
    public static void removeChallengeMatch(String matchId, String challengeId, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = UiHelper.createJsonPairs(requestParams, "challengeId", challengeId, "matchId", matchId);
        body.a.put("data", requestParams);

        reportsService.getDemoChallengeScore(body).F(new Callback<JsonObject>() {
            @Override
            public void b(Call<JsonObject> call, Response<JsonObject> response) {
                responseListener.onSuccess(response.b);
            }

            @Override
            public void a(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends challengeId and the entry id under the plain key "id", followed by the action as
     * given.
     */
    public static void updateChallengeEntry(String challengeId, String id, String action, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = UiHelper.createJsonPairs(requestParams, "challengeId", challengeId, "id", id);
        requestParams.s("action", action);
        body.a.put("data", requestParams);
        reportsService.reactOnOpenChallenge(body).F(new Callback<JsonObject>() {
            @Override
            public void b(Call<JsonObject> call, Response<JsonObject> response) {
                responseListener.onSuccess(response.b);
            }

            @Override
            public void a(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * The paging values are sent as numbers. The request carries no other key.
     */
    public static void fetchPagedFeed(int index, int itemsPerIndex, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        // The index and page size go out unchanged, with no check for negative or zero values.
        requestParams.q("index", index);
        requestParams.q("itemsPerIndex", itemsPerIndex);
        JsonObject body = new JsonObject();
        body.a.put("data", requestParams);
        reportsService.getExposedSp(body).F(new Callback<JsonObject>() {
            @Override
            public void b(Call<JsonObject> call, Response<JsonObject> response) {
                responseListener.onSuccess(response.b);
            }

            @Override
            public void a(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends the page id plus the two paging numbers.
     */
    public static void fetchPagePosts(String pageId, int index, int itemsPerIndex, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = UiHelper.createJsonPair(requestParams, "pageId", pageId);
        requestParams.q("index", index);
        requestParams.q("itemsPerIndex", itemsPerIndex);
        body.a.put("data", requestParams);

        reportsService.getPagePosts(body).F(new Callback<JsonObject>() {
            @Override
            public void b(Call<JsonObject> call, Response<JsonObject> response) {
                responseListener.onSuccess(response.b);
            }

            @Override
            public void a(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends the whole challenge under "challenge". sendChallengeInvites uses the same key for a
     * different endpoint.
     */
    public static void updateChallenge(Challenge challenge, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = new JsonObject();
        Gson gson = new Gson();
        JsonElement json = gson.l(challenge);
        if (json==null){
            json = JsonNull.a;
        }
        requestParams.a.put("challenge", json);
        body.a.put("data", requestParams);
        reportsService.updateChallenge(body).F(new Callback<JsonObject>() {
            @Override
            public void b(Call<JsonObject> call, Response<JsonObject> response) {
                responseListener.onSuccess(response.b);
            }

            @Override
            public void a(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }


    /**
     * Sends the whole user under "user". Every field that serializes is included.
     */
    public static void updateUser(User user, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = new JsonObject();
        Gson gson = new Gson();
        JsonElement json = gson.l(user);
        if (json==null){
            json = JsonNull.a;
        }
        requestParams.a.put("user", json);
        body.a.put("data", requestParams);
        reportsService.updateUser(body).F(new Callback<JsonObject>() {
            @Override
            public void b(Call<JsonObject> call, Response<JsonObject> response) {
                responseListener.onSuccess(response.b);
            }

            @Override
            public void a(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends the whole tournament under "tournament" to the update endpoint. createTournament uses
     * the same key.
     */
    public static void updateTournament(Tournaments tournament, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = new JsonObject();
        Gson gson = new Gson();
        JsonElement json = gson.l(tournament);
        if (json==null){
            json = JsonNull.a;
        }
        requestParams.a.put("tournament", json);
        body.a.put("data", requestParams);
        reportsService.updateTournament(body).F(new Callback<JsonObject>() {
            @Override
            public void b(Call<JsonObject> call, Response<JsonObject> response) {
                responseListener.onSuccess(response.b);
            }

            @Override
            public void a(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * The type is trimmed, so it must not be null. teamId, userId and buddyId are sent untrimmed.
     */
    public static void sendBuddyInvite(String type, String teamId, String userId, String buddyId, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = new JsonObject();
        requestParams.s("type", type.trim());
        requestParams.s("teamId", teamId);
        requestParams.s("userId", userId);
        requestParams.s("buddyId", buddyId);
        body.a.put("data", requestParams);
        reportsService.markConversationAsRead(body).F(new Callback<JsonObject>() {
            @Override
            public void b(Call<JsonObject> call, Response<JsonObject> response) {
                responseListener.onSuccess(response.b);
            }

            @Override
            public void a(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Takes the OrganizedMatches type from the tt4 package, which is a different class from the
     * tt23 type imported at the top of the file.
     */
    public static void saveGroupMatches(String tournamentId, com.caltazo.ssp.models.tournaments.matches.tt4.OrganizedMatches organizedMatches, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = UiHelper.createJsonPair(requestParams, "tournamentId", tournamentId);
        Gson gson = new Gson();
        JsonElement json = gson.l(organizedMatches);
        if (json==null){
            json = JsonNull.a;
        }
        requestParams.a.put("organizeMatch", json);
        body.a.put("data", requestParams);
        reportsService.updateTournamentOrganizeTt4(body).F(new Callback<JsonObject>() {
            @Override
            public void b(Call<JsonObject> call, Response<JsonObject> response) {
                responseListener.onSuccess(response.b);
            }

            @Override
            public void a(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * The user id is trimmed, so a null value throws a NullPointerException before the list is
     * serialized.
     */
    public static void syncContacts(String userId, List<String> contactNos, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = new JsonObject();
        requestParams.s("userId", userId.trim());
        Gson gson = new Gson();
        // The list of numbers is serialized as a JSON array. A null list is replaced by a JSON
        // null below.
        JsonElement json = gson.l(contactNos);
        if (json==null){
            json = JsonNull.a;
        }
        requestParams.a.put("contactNos", json);
        body.a.put("data", requestParams);
        reportsService.syncContacts(body).F(new Callback<JsonObject>() {
            @Override
            public void b(Call<JsonObject> call, Response<JsonObject> response) {
                responseListener.onSuccess(response.b);
            }

            @Override
            public void a(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }

    /**
     * The reported flag is sent as a boolean, so the same endpoint receives both true and false.
     */
    public static void reportFeed(String reportedBy, String newFeedsId, String cause, boolean reported, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = UiHelper.createJsonPairs(requestParams, "reportedBy", reportedBy, "newFeedsId", newFeedsId);
        requestParams.s("cause", cause);
        requestParams.p("reported", reported);
        body.a.put("data", requestParams);

        reportsService.toggleReportFeed(body).F(new Callback<JsonObject>() {
            @Override
            public void b(Call<JsonObject> call, Response<JsonObject> response) {
                responseListener.onSuccess(response.b);
            }

            @Override
            public void a(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends the whole challenge under "challenge" to the invitation endpoint.
     */
    public static void sendChallengeInvites(Challenge challenge, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = new JsonObject();
        Gson gson = new Gson();
        JsonElement json = gson.l(challenge);
        if (json==null){
            json = JsonNull.a;
        }
        requestParams.a.put("challenge", json);
        body.a.put("data", requestParams);
        reportsService.sendChallengeInvitation(body).F(new Callback<JsonObject>() {
            @Override
            public void b(Call<JsonObject> call, Response<JsonObject> response) {
                responseListener.onSuccess(response.b);
            }

            @Override
            public void a(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends only the challenge id and no invitee list.
     */
    public static void sendInvites(String challengeId, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = UiHelper.createJsonPair(requestParams, "challengeId", challengeId);
        body.a.put("data", requestParams);
        reportsService.inviteToChallenge(body).F(new Callback<JsonObject>() {
            @Override
            public void b(Call<JsonObject> call, Response<JsonObject> response) {
                responseListener.onSuccess(response.b);
            }

            @Override
            public void a(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends the whole action object under "tournamentAction".
     */
    public static void submitTournamentAction(TournamentAction tournamentAction, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = new JsonObject();
        Gson gson = new Gson();
        JsonElement json = gson.l(tournamentAction);
        if (json==null){
            json = JsonNull.a;
        }
        requestParams.a.put("tournamentAction", json);
        body.a.put("data", requestParams);
        reportsService.tournamentAction(body).F(new Callback<JsonObject>() {
            @Override
            public void b(Call<JsonObject> call, Response<JsonObject> response) {
                responseListener.onSuccess(response.b);
            }

            @Override
            public void a(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends challengeId and action through the helper, then teamId and userId as given.
     */
    public static void updateChallengeAction(String challengeId, String action, String teamId, String userId, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = UiHelper.createJsonPairs(requestParams, "challengeId", challengeId, "action", action);
        requestParams.s("teamId", teamId);
        requestParams.s("userId", userId);
        body.a.put("data", requestParams);

        reportsService.reactOnChallenge(body).F(new Callback<JsonObject>() {
            @Override
            public void b(Call<JsonObject> call, Response<JsonObject> response) {
                responseListener.onSuccess(response.b);
            }

            @Override
            public void a(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Uses the same keys as removeTournamentEntry, but sends them to the endpoint that is called
     * below.
     */
    public static void removeTournamentMember(String tournamentId, String idToRemove, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = UiHelper.createJsonPairs(requestParams, "tournamentId", tournamentId, "idToRemove", idToRemove);
        body.a.put("data", requestParams);

        reportsService.removeDemoTournamentAccepted(body).F(new Callback<JsonObject>() {
            @Override
            public void b(Call<JsonObject> call, Response<JsonObject> response) {
                responseListener.onSuccess(response.b);
            }

            @Override
            public void a(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * The match and tournament ids go through the helper. The three remaining strings are sent
     * untrimmed.
     */
    public static void reportMatchEvent(String matchId, String tournamentId, String subModuleName, String contactNo, String action, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = UiHelper.createJsonPairs(requestParams, "matchId", matchId, "tournamentId", tournamentId);
        requestParams.s("subModuleName", subModuleName);
        requestParams.s("contactNo", contactNo);
        requestParams.s("action", action);
        body.a.put("data", requestParams);

        reportsService.addTournamentChaining(body).F(new Callback<JsonObject>() {
            @Override
            public void b(Call<JsonObject> call, Response<JsonObject> response) {
                responseListener.onSuccess(response.b);
            }

            @Override
            public void a(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * The invite ids are serialized to a JSON array under "inviteIds". inviteToTournament builds
     * an identical body for a different endpoint.
     */
    public static void sendTournamentInvites(String tournamentId, List<String> inviteIds, String type, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = UiHelper.createJsonPairs(requestParams, "tournamentId", tournamentId, "type", type);
        Gson gson = new Gson();
        JsonElement json = gson.l(inviteIds);
        if (json==null){
            json = JsonNull.a;
        }
        requestParams.a.put("inviteIds", json);
        body.a.put("data", requestParams);
        reportsService.sendTournamentInvites(body).F(new Callback<JsonObject>() {
            @Override
            public void b(Call<JsonObject> call, Response<JsonObject> response) {
                responseListener.onSuccess(response.b);
            }

            @Override
            public void a(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * The type comparison below calls a method on type, so a null type throws a
     * NullPointerException.
     */
    public static void fetchPagedItems(String type, int index, int itemsPerIndex, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = UiHelper.createJsonPair(requestParams, "type", type);
        // paging is only sent for the list type
        if (type.equalsIgnoreCase("list")) {
            requestParams.q("index", index);
            requestParams.q("itemsPerIndex", itemsPerIndex);
        }
        body.a.put("data", requestParams);

        reportsService.getBroadcasts(body).F(new Callback<JsonObject>() {
            @Override
            public void b(Call<JsonObject> call, Response<JsonObject> response) {
                responseListener.onSuccess(response.b);
            }

            @Override
            public void a(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * The post id is trimmed before sending and must not be null.
     */
    public static void fetchPostComments(String postId, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        requestParams.s("postId", postId.trim());
        JsonObject body = new JsonObject();
        body.a.put("data", requestParams);
        reportsService.getPost(body).F(new Callback<JsonObject>() {
            @Override
            public void b(Call<JsonObject> call, Response<JsonObject> response) {
                responseListener.onSuccess(response.b);
            }

            @Override
            public void a(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends the whole post under "post" to the update endpoint. createPost uses the same key.
     */
    public static void updatePost(Post post, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = new JsonObject();
        Gson gson = new Gson();
        JsonElement json = gson.l(post);
        if (json==null){
            json = JsonNull.a;
        }
        requestParams.a.put("post", json);
        body.a.put("data", requestParams);
        reportsService.updatePost(body).F(new Callback<JsonObject>() {
            @Override
            public void b(Call<JsonObject> call, Response<JsonObject> response) {
                responseListener.onSuccess(response.b);
            }

            @Override
            public void a(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * The contact number is trimmed, and the two paging numbers are sent unchanged.
     */
    public static void fetchContactPage(String contactNo, int index, int itemsPerIndex, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = new JsonObject();
        requestParams.s("contactNo", contactNo.trim());
        requestParams.q("index", index);
        requestParams.q("itemsPerIndex", itemsPerIndex);
        body.a.put("data", requestParams);
        reportsService.getNotifications(body).F(new Callback<JsonObject>() {
            @Override
            public void b(Call<JsonObject> call, Response<JsonObject> response) {
                responseListener.onSuccess(response.b);
            }

            @Override
            public void a(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * The tournament id is trimmed and must not be null.
     */
    public static void fetchTournamentInfo(String tournamentId, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        requestParams.s("tournamentId", tournamentId.trim());
        JsonObject body = new JsonObject();
        body.a.put("data", requestParams);
        reportsService.getDemoTournamentPointsTable(body).F(new Callback<JsonObject>() {
            @Override
            public void b(Call<JsonObject> call, Response<JsonObject> response) {
                responseListener.onSuccess(response.b);
            }

            @Override
            public void a(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * The conversation id is trimmed, and the message object is nested under "message".
     */
    public static void sendConversationMessage(String conversationId, Messages message, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = new JsonObject();
        requestParams.s("conversationId", conversationId.trim());
        Gson gson = new Gson();
        JsonElement json = gson.l(message);
        if (json==null){
            json = JsonNull.a;
        }
        requestParams.a.put("message", json);
        body.a.put("data", requestParams);
        reportsService.deleteConversationMessage(body).F(new Callback<JsonObject>() {
            @Override
            public void b(Call<JsonObject> call, Response<JsonObject> response) {
                responseListener.onSuccess(response.b);
            }

            @Override
            public void a(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * The team id is trimmed and must not be null.
     */
    public static void fetchTeamInfo(String teamId, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        requestParams.s("teamId", teamId.trim());
        JsonObject body = new JsonObject();
        body.a.put("data", requestParams);
        reportsService.getDemoTeam(body).F(new Callback<JsonObject>() {
            @Override
            public void b(Call<JsonObject> call, Response<JsonObject> response) {
                responseListener.onSuccess(response.b);
            }

            @Override
            public void a(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends tournamentId and matchId to the score endpoint that is called below.
     */
    public static void fetchMatchResult(String matchId, String tournamentId, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = UiHelper.createJsonPairs(requestParams, "tournamentId", tournamentId, "matchId", matchId);
        body.a.put("data", requestParams);

        reportsService.getTournamentScore(body).F(new Callback<JsonObject>() {
            @Override
            public void b(Call<JsonObject> call, Response<JsonObject> response) {
                responseListener.onSuccess(response.b);
            }

            @Override
            public void a(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * The helper receives userId as the value for the trailing key "userId", with buddyId paired
     * directly.
     */
    public static void fetchBuddyStatus(String userId, String buddyId, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = new JsonObject();
        UiHelper.putTrimmedValues(userId, requestParams, "buddyId", buddyId, "userId");
        body.a.put("data", requestParams);

        reportsService.getBuddyProfile(body).F(new Callback<JsonObject>() {
            @Override
            public void b(Call<JsonObject> call, Response<JsonObject> response) {
                responseListener.onSuccess(response.b);
            }

            @Override
            public void a(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends the tt23 organized matches under "organizeMatch" to the endpoint that is called below.
     */
    public static void createOrganizedMatches(String tournamentId, OrganizedMatches organizedMatches, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = UiHelper.createJsonPair(requestParams, "tournamentId", tournamentId);
        Gson gson = new Gson();
        JsonElement json = gson.l(organizedMatches);
        if (json==null){
            json = JsonNull.a;
        }
        requestParams.a.put("organizeMatch", json);
        body.a.put("data", requestParams);
        reportsService.updateDemoTournamentOrganizeTt23(body).F(new Callback<JsonObject>() {
            @Override
            public void b(Call<JsonObject> call, Response<JsonObject> response) {
                responseListener.onSuccess(response.b);
            }

            @Override
            public void a(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends the whole team under "team" to the update endpoint.
     */
    public static void updateTeam(Team team, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = new JsonObject();
        Gson gson = new Gson();
        JsonElement json = gson.l(team);
        if (json==null){
            json = JsonNull.a;
        }
        requestParams.a.put("team", json);
        body.a.put("data", requestParams);
        reportsService.updateTeam(body).F(new Callback<JsonObject>() {
            @Override
            public void b(Call<JsonObject> call, Response<JsonObject> response) {
                responseListener.onSuccess(response.b);
            }

            @Override
            public void a(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends challengeId and matchId to the score endpoint that is called below.
     */
    public static void fetchChallengeMatch(String matchId, String challengeId, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = UiHelper.createJsonPairs(requestParams, "challengeId", challengeId, "matchId", matchId);
        body.a.put("data", requestParams);

        reportsService.getChallengeScore(body).F(new Callback<JsonObject>() {
            @Override
            public void b(Call<JsonObject> call, Response<JsonObject> response) {
                responseListener.onSuccess(response.b);
            }

            @Override
            public void a(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * The contact number is trimmed and must not be null.
     */
    public static void fetchChallengeMatches(String contactNo, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        requestParams.s("contactNo", contactNo.trim());
        JsonObject body = new JsonObject();
        body.a.put("data", requestParams);
        reportsService.getUserChallenges(body).F(new Callback<JsonObject>() {
            @Override
            public void b(Call<JsonObject> call, Response<JsonObject> response) {
                responseListener.onSuccess(response.b);
            }

            @Override
            public void a(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Uses the same body as saveFixture, but sends it to a different endpoint.
     */
    public static void updateTournamentFixture(String tournamentId, Fixture fixtures, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = UiHelper.createJsonPair(requestParams, "tournamentId", tournamentId);
        Gson gson = new Gson();
        JsonElement json = gson.l(fixtures);
        if (json==null){
            json = JsonNull.a;
        }
        requestParams.a.put("fixture", json);
        body.a.put("data", requestParams);
        reportsService.updateDemoTournamentFixture(body).F(new Callback<JsonObject>() {
            @Override
            public void b(Call<JsonObject> call, Response<JsonObject> response) {
                responseListener.onSuccess(response.b);
            }

            @Override
            public void a(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * The contact number is trimmed. The paging values are sent as given, for example index 0 and
     * itemsPerIndex 20.
     */
    public static void fetchContactItems(int index, int itemsPerIndex, String contactNo, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = new JsonObject();
        requestParams.s("contactNo", contactNo.trim());
        requestParams.q("index", index);
        requestParams.q("itemsPerIndex", itemsPerIndex);
        body.a.put("data", requestParams);
        reportsService.getPosts(body).F(new Callback<JsonObject>() {
            @Override
            public void b(Call<JsonObject> call, Response<JsonObject> response) {
                responseListener.onSuccess(response.b);
            }

            @Override
            public void a(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends only the minimal flag. fetchGroupSummaries reaches the same endpoint with an extra
     * flag.
     */
    public static void fetchMinimalList(boolean minimal, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        requestParams.p("minimal", minimal);
        JsonObject body = new JsonObject();
        body.a.put("data", requestParams);

        reportsService.getSports(body).F(new Callback<JsonObject>() {
            @Override
            public void b(Call<JsonObject> call, Response<JsonObject> response) {
                responseListener.onSuccess(response.b);
            }

            @Override
            public void a(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * The second argument is sent under the key "isGroupGame", not under the parameter's own name.
     */
    public static void fetchGroupSummaries(boolean minimal, boolean withGroupGame, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        requestParams.p("minimal", minimal);
        requestParams.p("isGroupGame", withGroupGame);
        JsonObject body = new JsonObject();
        body.a.put("data", requestParams);

        reportsService.getSports(body).F(new Callback<JsonObject>() {
            @Override
            public void b(Call<JsonObject> call, Response<JsonObject> response) {
                responseListener.onSuccess(response.b);
            }

            @Override
            public void a(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends the tt23 organized matches under "organizeMatch" to the endpoint that is called below.
     */
    public static void updateOrganizedMatches(String tournamentId, OrganizedMatches organizedMatches, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = UiHelper.createJsonPair(requestParams, "tournamentId", tournamentId);
        Gson gson = new Gson();
        JsonElement json = gson.l(organizedMatches);
        if (json==null){
            json = JsonNull.a;
        }
        requestParams.a.put("organizeMatch", json);
        body.a.put("data", requestParams);
        reportsService.organizeDemoTournamentTt23(body).F(new Callback<JsonObject>() {
            @Override
            public void b(Call<JsonObject> call, Response<JsonObject> response) {
                responseListener.onSuccess(response.b);
            }

            @Override
            public void a(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * The contact number is trimmed and must not be null.
     */
    public static void fetchContactFeed(String contactNo, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        requestParams.s("contactNo", contactNo.trim());
        JsonObject body = new JsonObject();
        body.a.put("data", requestParams);
        reportsService.getUser(body).F(new Callback<JsonObject>() {
            @Override
            public void b(Call<JsonObject> call, Response<JsonObject> response) {
                responseListener.onSuccess(response.b);
            }

            @Override
            public void a(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * The team id is trimmed and must not be null.
     */
    public static void fetchTeamMembers(String teamId, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        requestParams.s("teamId", teamId.trim());
        JsonObject body = new JsonObject();
        body.a.put("data", requestParams);
        reportsService.getTeam(body).F(new Callback<JsonObject>() {
            @Override
            public void b(Call<JsonObject> call, Response<JsonObject> response) {
                responseListener.onSuccess(response.b);
            }

            @Override
            public void a(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * The follow flag is sent as a boolean, so one endpoint both follows and unfollows.
     */
    public static void setPageFollow(String contactNo, String pageId, boolean follow, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = UiHelper.createJsonPairs(requestParams, "contactNo", contactNo, "pageId", pageId);
        requestParams.p("follow", follow);
        body.a.put("data", requestParams);

        reportsService.togglePageFollow(body).F(new Callback<JsonObject>() {
            @Override
            public void b(Call<JsonObject> call, Response<JsonObject> response) {
                responseListener.onSuccess(response.b);
            }

            @Override
            public void a(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * This is the widest filter request. Every string filter is sent even when it is null, and
     * paging is always included.
     */
    public static void fetchChallenges(int index, int itemsPerIndex, String userId, String type, String challengeLevel, String gender,
            String sportsId, boolean onlyMyTeam, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = UiHelper.createJsonPairs(requestParams, "type", type, "userId", userId);
        requestParams.s("challengeLevel", challengeLevel);
        requestParams.s("gender", gender);
        requestParams.s("sportsId", sportsId);
        requestParams.q("index", index);
        requestParams.q("itemsPerIndex", itemsPerIndex);
        // onlyMyTeam is always sent, and false is written out explicitly rather than left out.
        requestParams.p("onlyMyTeam", onlyMyTeam);
        body.a.put("data", requestParams);

        reportsService.getChallenges(body).F(new Callback<JsonObject>() {
            @Override
            public void b(Call<JsonObject> call, Response<JsonObject> response) {
                responseListener.onSuccess(response.b);
            }

            @Override
            public void a(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends the whole broadcast under "broadcast" to the edit endpoint. createBroadcast uses the
     * same key.
     */
    public static void editBroadcast(Broadcast broadcast, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = new JsonObject();
        Gson gson = new Gson();
        JsonElement json = gson.l(broadcast);
        if (json==null){
            json = JsonNull.a;
        }
        requestParams.a.put("broadcast", json);
        body.a.put("data", requestParams);
        reportsService.editBroadcast(body).F(new Callback<JsonObject>() {
            @Override
            public void b(Call<JsonObject> call, Response<JsonObject> response) {
                responseListener.onSuccess(response.b);
            }

            @Override
            public void a(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends contactNo and action through the helper, with no other fields.
     */
    public static void sendUserAction(String contactNo, String action, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = UiHelper.createJsonPairs(requestParams, "contactNo", contactNo, "action", action);
        body.a.put("data", requestParams);

        reportsService.addUserAction(body).F(new Callback<JsonObject>() {
            @Override
            public void b(Call<JsonObject> call, Response<JsonObject> response) {
                responseListener.onSuccess(response.b);
            }

            @Override
            public void a(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * The user id is trimmed and must not be null. The paging numbers are sent unchanged.
     */
    public static void fetchUserFeeds(String userId, int index, int itemsPerIndex, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = new JsonObject();
        requestParams.s("userId", userId.trim());
        requestParams.q("index", index);
        requestParams.q("itemsPerIndex", itemsPerIndex);
        body.a.put("data", requestParams);
        reportsService.getUserFeeds(body).F(new Callback<JsonObject>() {
            @Override
            public void b(Call<JsonObject> call, Response<JsonObject> response) {
                responseListener.onSuccess(response.b);
            }

            @Override
            public void a(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends contactNo and pageId to fetch the page as seen by that contact.
     */
    public static void fetchPageForContact(String contactNo, String pageId, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = UiHelper.createJsonPairs(requestParams, "contactNo", contactNo, "pageId", pageId);
        body.a.put("data", requestParams);

        reportsService.getPage(body).F(new Callback<JsonObject>() {
            @Override
            public void b(Call<JsonObject> call, Response<JsonObject> response) {
                responseListener.onSuccess(response.b);
            }

            @Override
            public void a(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends the page id plus the paging numbers. This matches fetchPagePosts apart from the
     * endpoint.
     */
    public static void fetchPageItems(String pageId, int index, int itemsPerIndex, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = UiHelper.createJsonPair(requestParams, "pageId", pageId);
        requestParams.q("index", index);
        requestParams.q("itemsPerIndex", itemsPerIndex);
        body.a.put("data", requestParams);

        reportsService.getPageItems(body).F(new Callback<JsonObject>() {
            @Override
            public void b(Call<JsonObject> call, Response<JsonObject> response) {
                responseListener.onSuccess(response.b);
            }

            @Override
            public void a(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Uses the same body as submitChallengeScore, but sends it to the update endpoint.
     */
    public static void updateChallengeScore(ChallengeScore challengeScore, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = new JsonObject();
        Gson gson = new Gson();
        JsonElement json = gson.l(challengeScore);
        if (json==null){
            json = JsonNull.a;
        }
        requestParams.a.put("challengeScore", json);
        body.a.put("data", requestParams);
        reportsService.updateChallengeScore(body).F(new Callback<JsonObject>() {
            @Override
            public void b(Call<JsonObject> call, Response<JsonObject> response) {
                responseListener.onSuccess(response.b);
            }

            @Override
            public void a(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * The post id is trimmed and must not be null.
     */
    public static void fetchPostDetails(String postId, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        requestParams.s("postId", postId.trim());
        JsonObject body = new JsonObject();
        body.a.put("data", requestParams);
        reportsService.getPostDetails(body).F(new Callback<JsonObject>() {
            @Override
            public void b(Call<JsonObject> call, Response<JsonObject> response) {
                responseListener.onSuccess(response.b);
            }

            @Override
            public void a(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * The tournament id is trimmed and must not be null.
     */
    public static void fetchTournament(String tournamentId, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        requestParams.s("tournamentId", tournamentId.trim());
        JsonObject body = new JsonObject();
        body.a.put("data", requestParams);
        reportsService.getTournament(body).F(new Callback<JsonObject>() {
            @Override
            public void b(Call<JsonObject> call, Response<JsonObject> response) {
                responseListener.onSuccess(response.b);
            }

            @Override
            public void a(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends the tournament id through the helper without trimming it here.
     */
    public static void fetchTournamentPointsTable(String tournamentId, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = UiHelper.createJsonPair(requestParams, "tournamentId", tournamentId);
        body.a.put("data", requestParams);

        reportsService.getTournamentPointsTable(body).F(new Callback<JsonObject>() {
            @Override
            public void b(Call<JsonObject> call, Response<JsonObject> response) {
                responseListener.onSuccess(response.b);
            }

            @Override
            public void a(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Adds userId after the helper, so the same match can be requested for different users.
     */
    public static void fetchMatchForUser(String matchId, String tournamentId, String userId, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = UiHelper.createJsonPairs(requestParams, "matchId", matchId, "tournamentId", tournamentId);
        requestParams.s("userId", userId);
        body.a.put("data", requestParams);

        reportsService.getUserMatchDetails(body).F(new Callback<JsonObject>() {
            @Override
            public void b(Call<JsonObject> call, Response<JsonObject> response) {
                responseListener.onSuccess(response.b);
            }

            @Override
            public void a(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends the single key "tournamentId".
     */
    public static void fetchTournamentMatches(String tournamentId, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = UiHelper.createJsonPair(requestParams, "tournamentId", tournamentId);
        body.a.put("data", requestParams);

        reportsService.getTournamentMatches(body).F(new Callback<JsonObject>() {
            @Override
            public void b(Call<JsonObject> call, Response<JsonObject> response) {
                responseListener.onSuccess(response.b);
            }

            @Override
            public void a(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends the invite ids as a JSON array, and a null list becomes a JSON null.
     */
    public static void inviteToTournament(String tournamentId, List<String> inviteIds, String type, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = UiHelper.createJsonPairs(requestParams, "tournamentId", tournamentId, "type", type);
        Gson gson = new Gson();
        JsonElement json = gson.l(inviteIds);
        if (json==null){
            json = JsonNull.a;
        }
        requestParams.a.put("inviteIds", json);
        body.a.put("data", requestParams);
        reportsService.inviteToTournament(body).F(new Callback<JsonObject>() {
            @Override
            public void b(Call<JsonObject> call, Response<JsonObject> response) {
                responseListener.onSuccess(response.b);
            }

            @Override
            public void a(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Uses the same body as fetchMatchResult, but sends it to the endpoint that is called below.
     */
    public static void fetchDemoMatchResult(String matchId, String tournamentId, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = UiHelper.createJsonPairs(requestParams, "tournamentId", tournamentId, "matchId", matchId);
        body.a.put("data", requestParams);

        reportsService.getDemoTournamentScore(body).F(new Callback<JsonObject>() {
            @Override
            public void b(Call<JsonObject> call, Response<JsonObject> response) {
                responseListener.onSuccess(response.b);
            }

            @Override
            public void a(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Uses the same body and endpoint as updateTournamentScore.
     */
    public static void submitTournamentScore(TournamentScore tournamentScore, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = new JsonObject();
        Gson gson = new Gson();
        JsonElement json = gson.l(tournamentScore);
        if (json==null){
            json = JsonNull.a;
        }
        requestParams.a.put("tournamentScore", json);
        body.a.put("data", requestParams);
        reportsService.scoreTournament(body).F(new Callback<JsonObject>() {
            @Override
            public void b(Call<JsonObject> call, Response<JsonObject> response) {
                responseListener.onSuccess(response.b);
            }

            @Override
            public void a(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends type and contactNo through the helper.
     */
    public static void fetchUserItemsByType(String contactNo, String type, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = UiHelper.createJsonPairs(requestParams, "type", type, "contactNo", contactNo);
        body.a.put("data", requestParams);

        reportsService.getUserItemsByType(body).F(new Callback<JsonObject>() {
            @Override
            public void b(Call<JsonObject> call, Response<JsonObject> response) {
                responseListener.onSuccess(response.b);
            }

            @Override
            public void a(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * The contact number is trimmed, and the paging numbers go along unchanged.
     */
    public static void fetchContactActivities(String contactNo, int index, int itemsPerIndex, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = new JsonObject();
        requestParams.s("contactNo", contactNo.trim());
        requestParams.q("index", index);
        requestParams.q("itemsPerIndex", itemsPerIndex);
        body.a.put("data", requestParams);
        reportsService.getUserActivities(body).F(new Callback<JsonObject>() {
            @Override
            public void b(Call<JsonObject> call, Response<JsonObject> response) {
                responseListener.onSuccess(response.b);
            }

            @Override
            public void a(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Takes the tt4 OrganizedMatches type, sent under the same "organizeMatch" key as the tt23
     * calls.
     */
    public static void organizeGroupMatches(String tournamentId, com.caltazo.ssp.models.tournaments.matches.tt4.OrganizedMatches organizedMatches, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = UiHelper.createJsonPair(requestParams, "tournamentId", tournamentId);
        Gson gson = new Gson();
        JsonElement json = gson.l(organizedMatches);
        if (json==null){
            json = JsonNull.a;
        }
        requestParams.a.put("organizeMatch", json);
        body.a.put("data", requestParams);
        reportsService.organizeTournamentTt4(body).F(new Callback<JsonObject>() {
            @Override
            public void b(Call<JsonObject> call, Response<JsonObject> response) {
                responseListener.onSuccess(response.b);
            }

            @Override
            public void a(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends the whole tournament under "tournament" to the create endpoint.
     */
    public static void createTournament(Tournaments tournament, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = new JsonObject();
        Gson gson = new Gson();
        JsonElement json = gson.l(tournament);
        if (json==null){
            json = JsonNull.a;
        }
        requestParams.a.put("tournament", json);
        body.a.put("data", requestParams);
        reportsService.createTournament(body).F(new Callback<JsonObject>() {
            @Override
            public void b(Call<JsonObject> call, Response<JsonObject> response) {
                responseListener.onSuccess(response.b);
            }

            @Override
            public void a(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends the tt23 organized matches under "organizeMatch".
     */
    public static void organizeTournamentMatches(String tournamentId, OrganizedMatches organizedMatches, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = UiHelper.createJsonPair(requestParams, "tournamentId", tournamentId);
        Gson gson = new Gson();
        JsonElement json = gson.l(organizedMatches);
        if (json==null){
            json = JsonNull.a;
        }
        requestParams.a.put("organizeMatch", json);
        body.a.put("data", requestParams);
        reportsService.organizeTournamentTt23(body).F(new Callback<JsonObject>() {
            @Override
            public void b(Call<JsonObject> call, Response<JsonObject> response) {
                responseListener.onSuccess(response.b);
            }

            @Override
            public void a(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends teamId and type through the helper.
     */
    public static void fetchTeamByType(String teamId, String type, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = UiHelper.createJsonPairs(requestParams, "teamId", teamId, "type", type);
        body.a.put("data", requestParams);

        reportsService.getTeamByType(body).F(new Callback<JsonObject>() {
            @Override
            public void b(Call<JsonObject> call, Response<JsonObject> response) {
                responseListener.onSuccess(response.b);
            }

            @Override
            public void a(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends the whole broadcast under "broadcast" to the create endpoint.
     */
    public static void createBroadcast(Broadcast broadcast, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = new JsonObject();
        Gson gson = new Gson();
        JsonElement json = gson.l(broadcast);
        if (json==null){
            json = JsonNull.a;
        }
        requestParams.a.put("broadcast", json);
        body.a.put("data", requestParams);
        reportsService.createBroadcast(body).F(new Callback<JsonObject>() {
            @Override
            public void b(Call<JsonObject> call, Response<JsonObject> response) {
                responseListener.onSuccess(response.b);
            }

            @Override
            public void a(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
    /**
     * Sends the whole action object under "challengeAction".
     */
    public static void submitChallengeAction(ChallengeAction challengeAction, final ResponseListener responseListener)
    {
        ApiService reportsService = ApiClient.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        JsonObject body = new JsonObject();
        Gson gson = new Gson();
        JsonElement json = gson.l(challengeAction);
        if (json==null){
            json = JsonNull.a;
        }
        requestParams.a.put("challengeAction", json);
        body.a.put("data", requestParams);
        reportsService.challengeAction(body).F(new Callback<JsonObject>() {
            @Override
            public void b(Call<JsonObject> call, Response<JsonObject> response) {
                responseListener.onSuccess(response.b);
            }

            @Override
            public void a(Call<JsonObject> call, Throwable t) {
                responseListener.onFailure(t);
            }
        });
    }
}
