/*
 * Declares the backend's JSON routes as a Retrofit service, so that Retrofit.create can generate
 * an object whose methods each build a request without sending it. A caller fills a Gson
 * JsonObject with the request fields and passes it to a method. It gets back a Call<JsonObject>,
 * runs it once with execute() or enqueue(), and receives the reply as a parsed JsonObject. No
 * route string starts with a slash, so the URL actually hit depends on the base URL given to the
 * Retrofit builder. Apart from two GET methods, each route is a POST whose parameters travel only
 * in the JSON body, including routes whose method names begin with get.
 */
package app.network.callbacks;

import com.google.gson.JsonObject;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Retrofit implements this interface through a dynamic proxy, so no class implements it by hand.
 * Each method's annotations are parsed the first time that method is invoked, unless the builder
 * enables eager validation, so a malformed route or parameter shows up as a runtime exception
 * rather than a compile error. JsonObject bodies and results need a registered converter that can
 * write and read that type; without one Retrofit rejects the method with IllegalArgumentException.
 */
public interface ApiService {
    /**
     * The route has no leading slash, so Retrofit appends it to the base URL's path: with a base
     * path of /api/ this call goes to /api/demo-tournaments/update-organize-tt4, whereas a leading
     * slash would drop /api. The base URL must end in a slash or the Retrofit builder throws.
     */
    @POST("demo-tournaments/update-organize-tt4")
    Call<JsonObject> updateDemoTournamentOrganizeTt4(@Body JsonObject body);

    /**
     * Passing null as the body makes Retrofit throw IllegalArgumentException when the method is
     * called, so a route that needs no fields still needs an empty JsonObject, not null.
     */
    @POST("qr/challenge-qr")
    Call<JsonObject> getChallengeQr(@Body JsonObject body);

    /**
     * The reply is an untyped JsonObject, so every field is read by name, and JsonObject.get
     * returns null for a missing key instead of throwing; a changed response shape therefore
     * surfaces as null values far from this call.
     */
    @POST("pages/page-profile")
    Call<JsonObject> getPageProfile(@Body JsonObject body);

    /**
     * The returned Call sends nothing until execute() or enqueue() runs, and each Call runs at
     * most once. A second execute() throws IllegalStateException, so a retry must use clone() or
     * call this method again.
     */
    @POST("users/authenticate-user")
    Call<JsonObject> authenticateUser(@Body JsonObject body);

    /**
     * A non-2xx status is not an exception. Response.isSuccessful() is false, body() is null and
     * the server's payload is only in errorBody(), so reading body() without that check yields
     * null. With enqueue, onFailure fires only for network or conversion errors, not for error
     * statuses.
     */
    @POST("demo-tournaments/get-tournament")
    Call<JsonObject> getDemoTournament(@Body JsonObject body);

    /**
     * Routes under demo-challenges, demo-tournaments, demo-teams and demo-broadcasts form a set
     * beside challenges, tournaments, teams and broadcasts, often with matching endpoint names,
     * such as this one and challenges/get-challenge further down. Picking the wrong method changes
     * which set is hit even when the body is identical.
     */
    @POST("demo-challenges/get-challenge")
    Call<JsonObject> getDemoChallenge(@Body JsonObject body);

    @POST("notify/unread-counts")
    Call<JsonObject> getUnreadCounts(@Body JsonObject body);

    @POST("tournaments/tt123-match-feeds")
    Call<JsonObject> getTt123MatchFeeds(@Body JsonObject body);

    @POST("teams/get-team")
    Call<JsonObject> getTeam(@Body JsonObject body);

    @POST("global/tournaments")
    Call<JsonObject> getGlobalTournaments(@Body JsonObject body);

    @POST("tournaments/declare-mom")
    Call<JsonObject> declareTournamentMom(@Body JsonObject body);

    @POST("pages/get-challenges")
    Call<JsonObject> getPageChallenges(@Body JsonObject body);

    /**
     * The trailing -2 is part of the path: process-challenge-qr-2 and process-challenge-qr are
     * separate routes, as are challenge-qr and challenge-qr-2. Swapping the two methods sends the
     * same body to a different endpoint.
     */
    @POST("qr/process-challenge-qr-2")
    Call<JsonObject> processChallengeQr2(@Body JsonObject body);

    @POST("demo-broadcasts/create-challenge-broadcast")
    Call<JsonObject> createDemoChallengeBroadcast(@Body JsonObject body);

    @POST("global/get-course")
    Call<JsonObject> getCourse(@Body JsonObject body);

    @POST("posts/add-chaining")
    Call<JsonObject> addPostChaining(@Body JsonObject body);

    @POST("pages/toggle-follow")
    Call<JsonObject> togglePageFollow(@Body JsonObject body);

    @POST("tournaments/schedule-tt4")
    Call<JsonObject> scheduleTt4(@Body JsonObject body);

    @POST("conversation/block-unblock-user")
    Call<JsonObject> blockUnblockConversationUser(@Body JsonObject body);

    @POST("users/send-buddy-request")
    Call<JsonObject> sendBuddyRequest(@Body JsonObject body);

    @POST("demo-tournaments/get-points-table")
    Call<JsonObject> getDemoTournamentPointsTable(@Body JsonObject body);

    /**
     * This method posts to get-invites, while fetchDemoTournamentInvites posts to
     * tournament-invites. The verbs in the names do not show that difference, so the route string
     * decides the endpoint. The non-demo pair getTournamentInvites and sendTournamentInvites
     * splits the same way.
     */
    @POST("demo-tournaments/get-invites")
    Call<JsonObject> getDemoTournamentInvites(@Body JsonObject body);

    @POST("pages/edit-page")
    Call<JsonObject> editPage(@Body JsonObject body);

    @POST("demo-teams/remove-player")
    Call<JsonObject> removeDemoTeamPlayer(@Body JsonObject body);

    @POST("demo-broadcasts/create-match-broadcast")
    Call<JsonObject> createDemoMatchBroadcast(@Body JsonObject body);

    @POST("demo-teams/remove-captain-assign-new-captain")
    Call<JsonObject> removeDemoTeamCaptainAssignNewCaptain(@Body JsonObject body);

    @POST("schedules/get-schedules")
    Call<JsonObject> getSchedules(@Body JsonObject body);

    @POST("teams/get-teams-for-challenge")
    Call<JsonObject> getTeamsForChallenge(@Body JsonObject body);

    @POST("demo-teams/add-to-team")
    Call<JsonObject> addDemoTeamMember(@Body JsonObject body);

    @POST("challenges/score")
    Call<JsonObject> scoreChallenge(@Body JsonObject body);

    /**
     * Deletion goes out as a POST with a JSON body, not as HTTP DELETE. deletePost,
     * deleteNotification and deleteConversationMessage follow the same pattern.
     */
    @POST("broadcasts/delete-broadcast")
    Call<JsonObject> deleteBroadcast(@Body JsonObject body);

    @POST("teams/get-page-teams")
    Call<JsonObject> getPageTeams(@Body JsonObject body);

    @POST("tournaments/schedule-tt23")
    Call<JsonObject> scheduleTt23(@Body JsonObject body);

    @POST("broadcasts/update-broadcast")
    Call<JsonObject> updateBroadcast(@Body JsonObject body);

    @POST("notify/get-notifications")
    Call<JsonObject> getNotifications(@Body JsonObject body);

    @POST("tournaments/update-points-table")
    Call<JsonObject> updateTournamentPointsTable(@Body JsonObject body);

    @POST("tournaments/get-invites")
    Call<JsonObject> getTournamentInvites(@Body JsonObject body);

    @POST("teams/apply")
    Call<JsonObject> applyToTeam(@Body JsonObject body);

    @POST("pages/page-exists")
    Call<JsonObject> pageExists(@Body JsonObject body);

    @POST("teams/create-team")
    Call<JsonObject> createTeam(@Body JsonObject body);

    /**
     * Method names paraphrase their routes rather than copying them: teams/add-to-team is
     * addTeamMember and teams/apply is applyToTeam. The annotation string is the only thing that
     * reaches the server, so match server logs by route, not by method name.
     */
    @POST("teams/add-to-team")
    Call<JsonObject> addTeamMember(@Body JsonObject body);

    @POST("teams/exit-team")
    Call<JsonObject> exitTeam(@Body JsonObject body);

    @POST("teams/assign-team-captain")
    Call<JsonObject> assignTeamCaptain(@Body JsonObject body);

    @POST("conversation/send-message")
    Call<JsonObject> sendConversationMessage(@Body JsonObject body);

    @POST("tournaments/update-fixture")
    Call<JsonObject> updateTournamentFixture(@Body JsonObject body);

    @POST("challenges/react-on-open-challenge")
    Call<JsonObject> reactOnOpenChallenge(@Body JsonObject body);

    @POST("demo-broadcasts/update-broadcast")
    Call<JsonObject> updateDemoBroadcast(@Body JsonObject body);

    @POST("posts/delete-post")
    Call<JsonObject> deletePost(@Body JsonObject body);

    @POST("teams/get-page-teams-for-challenge")
    Call<JsonObject> getPageTeamsForChallenge(@Body JsonObject body);

    @POST("tournaments/get-score")
    Call<JsonObject> getTournamentScore(@Body JsonObject body);

    @POST("tournaments/get-tournaments")
    Call<JsonObject> getTournaments(@Body JsonObject body);

    @POST("users/update-user")
    Call<JsonObject> updateUser(@Body JsonObject body);

    @POST("users/default-feeds")
    Call<JsonObject> getDefaultFeeds(@Body JsonObject body);

    @POST("demo-tournaments/create-tournament")
    Call<JsonObject> createDemoTournament(@Body JsonObject body);

    @POST("demo-tournaments/declare-mom")
    Call<JsonObject> declareDemoTournamentMom(@Body JsonObject body);

    @GET("dummy/get-users")
    Call<JsonObject> getDummyUsers();

    @POST("demo-tournaments/tournament-invites")
    Call<JsonObject> fetchDemoTournamentInvites(@Body JsonObject body);

    @POST("conversation/recent")
    Call<JsonObject> getRecentConversations(@Body JsonObject body);

    @POST("teams/update-team")
    Call<JsonObject> updateTeam(@Body JsonObject body);

    @POST("challenges/action")
    Call<JsonObject> challengeAction(@Body JsonObject body);

    @POST("global/verify-otp")
    Call<JsonObject> verifyOtp(@Body JsonObject body);

    @POST("qr/process-team-qr")
    Call<JsonObject> processTeamQr(@Body JsonObject body);

    @POST("tournaments/create-fixture")
    Call<JsonObject> createTournamentFixture(@Body JsonObject body);

    @POST("tournaments/create-tournament")
    Call<JsonObject> createTournament(@Body JsonObject body);

    @POST("challenges/react-on-challenge")
    Call<JsonObject> reactOnChallenge(@Body JsonObject body);

    @POST("teams/remove-player")
    Call<JsonObject> removeTeamPlayer(@Body JsonObject body);

    /**
     * Posts to tournaments/tournament-invites, a different route from getTournamentInvites'
     * tournaments/get-invites, even though both names concern invites.
     */
    @POST("tournaments/tournament-invites")
    Call<JsonObject> sendTournamentInvites(@Body JsonObject body);

    @POST("demo-tournaments/organize-tt23")
    Call<JsonObject> organizeDemoTournamentTt23(@Body JsonObject body);

    @POST("broadcasts/get-broadcasts")
    Call<JsonObject> getBroadcasts(@Body JsonObject body);

    @POST("tournaments/update-organize-tt23")
    Call<JsonObject> updateTournamentOrganizeTt23(@Body JsonObject body);

    @POST("broadcasts/get-user-broadcasts")
    Call<JsonObject> getUserBroadcasts(@Body JsonObject body);

    @POST("challenges/get-actions")
    Call<JsonObject> getChallengeActions(@Body JsonObject body);

    @POST("tournaments/winner-feeds")
    Call<JsonObject> getTournamentWinnerFeeds(@Body JsonObject body);

    @POST("demo-challenges/create-direct-scoring")
    Call<JsonObject> createDemoChallengeDirectScoring(@Body JsonObject body);

    @POST("teams/remove-captain-assign-new-captain")
    Call<JsonObject> removeTeamCaptainAssignNewCaptain(@Body JsonObject body);

    @POST("tournaments/get-actions")
    Call<JsonObject> getTournamentActions(@Body JsonObject body);

    @POST("tournaments/get-tournament")
    Call<JsonObject> getTournament(@Body JsonObject body);

    @POST("qr/process-user-qr")
    Call<JsonObject> processUserQr(@Body JsonObject body);

    /**
     * Counterpart of updateDemoTournamentOrganizeTt4 at the start of the interface. The paths
     * differ only in the demo- prefix, so an edit to one route string does not carry over to the
     * other.
     */
    @POST("tournaments/update-organize-tt4")
    Call<JsonObject> updateTournamentOrganizeTt4(@Body JsonObject body);

    @POST("teams/owner-playing-action")
    Call<JsonObject> ownerPlayingAction(@Body JsonObject body);

    @POST("demo-challenges/score")
    Call<JsonObject> scoreDemoChallenge(@Body JsonObject body);

    @POST("teams/request-new-owner")
    Call<JsonObject> requestNewTeamOwner(@Body JsonObject body);

    @POST("tournaments/get-mom-stats")
    Call<JsonObject> getTournamentMomStats(@Body JsonObject body);

    @POST("broadcasts/capture-snapshot")
    Call<JsonObject> captureBroadcastSnapshot(@Body JsonObject body);

    @POST("challenges/get-challenges")
    Call<JsonObject> getChallenges(@Body JsonObject body);

    @POST("broadcasts/create-match-broadcast")
    Call<JsonObject> createMatchBroadcast(@Body JsonObject body);

    @POST("tournaments/remove-accepted")
    Call<JsonObject> removeTournamentAccepted(@Body JsonObject body);

    @POST("global/users")
    Call<JsonObject> getGlobalUsers(@Body JsonObject body);

    @POST("tournaments/score")
    Call<JsonObject> scoreTournament(@Body JsonObject body);

    @POST("pages/add-action")
    Call<JsonObject> addPageAction(@Body JsonObject body);

    @POST("users/get-user")
    Call<JsonObject> getUser(@Body JsonObject body);

    @POST("tournaments/action")
    Call<JsonObject> tournamentAction(@Body JsonObject body);

    @POST("demo-tournaments/update-points-table")
    Call<JsonObject> updateDemoTournamentPointsTable(@Body JsonObject body);

    @POST("qr/user-qr")
    Call<JsonObject> getUserQr(@Body JsonObject body);

    @POST("pages/toggle-likes")
    Call<JsonObject> togglePageLikes(@Body JsonObject body);

    @POST("users/user-buddies")
    Call<JsonObject> getUserBuddies(@Body JsonObject body);

    @POST("qr/tournament-qr")
    Call<JsonObject> getTournamentQr(@Body JsonObject body);

    @POST("demo-tournaments/update-fixture")
    Call<JsonObject> updateDemoTournamentFixture(@Body JsonObject body);

    /**
     * The second GET method. Like getDummyUsers it has no inputs, so every call builds the same
     * request and any difference in the reply comes from the server side.
     */
    @GET("global/configurations")
    Call<JsonObject> getConfigurations();

    @POST("conversation/mark-as-read")
    Call<JsonObject> markConversationAsRead(@Body JsonObject body);

    @POST("challenges/create-challenge")
    Call<JsonObject> createChallenge(@Body JsonObject body);

    @POST("demo-broadcasts/get-broadcast")
    Call<JsonObject> getDemoBroadcast(@Body JsonObject body);

    @POST("pages/create-page")
    Call<JsonObject> createPage(@Body JsonObject body);

    @POST("demo-tournaments/update-organize-tt23")
    Call<JsonObject> updateDemoTournamentOrganizeTt23(@Body JsonObject body);

    @POST("demo-challenges/create-challenge")
    Call<JsonObject> createDemoChallenge(@Body JsonObject body);

    @POST("tournaments/tt45-match-feeds")
    Call<JsonObject> getTt45MatchFeeds(@Body JsonObject body);

    /**
     * get-mos-stats and get-mom-stats differ by one letter and exist in both the demo and non-demo
     * tournament sets. A typo in either string reaches the other route instead of failing at
     * compile time.
     */
    @POST("demo-tournaments/get-mos-stats")
    Call<JsonObject> getDemoTournamentMosStats(@Body JsonObject body);

    @POST("tournaments/schedule-tt5")
    Call<JsonObject> scheduleTt5(@Body JsonObject body);

    @POST("global/create-course")
    Call<JsonObject> createCourse(@Body JsonObject body);

    @POST("qr/process-tournament-qr")
    Call<JsonObject> processTournamentQr(@Body JsonObject body);

    @POST("global/contact-admin")
    Call<JsonObject> contactAdmin(@Body JsonObject body);

    @POST("demo-teams/assign-team-captain")
    Call<JsonObject> assignDemoTeamCaptain(@Body JsonObject body);

    @POST("global/welcome")
    Call<JsonObject> getWelcome(@Body JsonObject body);

    @POST("challenges/get-challenge")
    Call<JsonObject> getChallenge(@Body JsonObject body);

    @POST("demo-teams/get-team")
    Call<JsonObject> getDemoTeam(@Body JsonObject body);

    @POST("global/broadcasts")
    Call<JsonObject> getGlobalBroadcasts(@Body JsonObject body);

    @POST("tournaments/declare-best")
    Call<JsonObject> declareTournamentBest(@Body JsonObject body);

    @POST("broadcasts/get-broadcast")
    Call<JsonObject> getBroadcast(@Body JsonObject body);

    @POST("qr/team-qr")
    Call<JsonObject> getTeamQr(@Body JsonObject body);

    @POST("demo-tournaments/declare-best")
    Call<JsonObject> declareDemoTournamentBest(@Body JsonObject body);

    @POST("teams/team-exists")
    Call<JsonObject> teamExists(@Body JsonObject body);

    @POST("notify/mark-as-read")
    Call<JsonObject> markNotificationAsRead(@Body JsonObject body);

    @POST("users/react-buddy-request")
    Call<JsonObject> reactBuddyRequest(@Body JsonObject body);

    @POST("notify/react-on-tournament-invitation")
    Call<JsonObject> reactOnTournamentInvitation(@Body JsonObject body);

    @POST("users/create-account")
    Call<JsonObject> createAccount(@Body JsonObject body);

    @POST("demo-challenges/update-challenge")
    Call<JsonObject> updateDemoChallenge(@Body JsonObject body);

    @POST("sports/get-sports")
    Call<JsonObject> getSports(@Body JsonObject body);

    @POST("tournaments/get-mos-stats")
    Call<JsonObject> getTournamentMosStats(@Body JsonObject body);

    @POST("posts/update-post")
    Call<JsonObject> updatePost(@Body JsonObject body);

    /**
     * get-organize-tt23, organize-tt23 and update-organize-tt23 are three separate routes sharing
     * one suffix, each present under both tournaments and demo-tournaments. The prefix before
     * organize picks the endpoint.
     */
    @POST("demo-tournaments/get-organize-tt23")
    Call<JsonObject> getDemoTournamentOrganizeTt23(@Body JsonObject body);

    @POST("tournaments/organize-tt23")
    Call<JsonObject> organizeTournamentTt23(@Body JsonObject body);

    @POST("demo-teams/team-exists")
    Call<JsonObject> demoTeamExists(@Body JsonObject body);

    @POST("demo-tournaments/organize-tt4")
    Call<JsonObject> organizeDemoTournamentTt4(@Body JsonObject body);

    @POST("demo-tournaments/get-mom-stats")
    Call<JsonObject> getDemoTournamentMomStats(@Body JsonObject body);

    @POST("newfeeds/get-feeds")
    Call<JsonObject> getNewFeeds(@Body JsonObject body);

    @POST("broadcasts/add-chaining")
    Call<JsonObject> addBroadcastChaining(@Body JsonObject body);

    /**
     * get-tournament-only and tournaments/get-tournament are distinct routes, so getTournament and
     * getTournamentOnly may return different reply shapes for the same body.
     */
    @POST("tournaments/get-tournament-only")
    Call<JsonObject> getTournamentOnly(@Body JsonObject body);

    @POST("posts/get-page-posts")
    Call<JsonObject> getPagePosts(@Body JsonObject body);

    @POST("newfeeds/toggle-report-feed")
    Call<JsonObject> toggleReportFeed(@Body JsonObject body);

    @POST("conversation/update-conversation-status")
    Call<JsonObject> updateConversationStatus(@Body JsonObject body);

    @POST("demo-challenges/get-score")
    Call<JsonObject> getDemoChallengeScore(@Body JsonObject body);

    @POST("notify/delete-notification")
    Call<JsonObject> deleteNotification(@Body JsonObject body);

    @POST("demo-tournaments/remove-accepted")
    Call<JsonObject> removeDemoTournamentAccepted(@Body JsonObject body);

    @POST("challenges/update-challenge")
    Call<JsonObject> updateChallenge(@Body JsonObject body);

    @POST("conversation/get-conversation")
    Call<JsonObject> getConversation(@Body JsonObject body);

    @POST("challenges/add-chaining")
    Call<JsonObject> addChallengeChaining(@Body JsonObject body);

    @POST("conversation/delete-message")
    Call<JsonObject> deleteConversationMessage(@Body JsonObject body);

    @POST("teams/deactivate-team")
    Call<JsonObject> deactivateTeam(@Body JsonObject body);

    @POST("qr/process-challenge-qr")
    Call<JsonObject> processChallengeQr(@Body JsonObject body);

    @POST("conversation/toggle-typing")
    Call<JsonObject> toggleTyping(@Body JsonObject body);

    @POST("posts/create-post")
    Call<JsonObject> createPost(@Body JsonObject body);

    @POST("global/get-courses")
    Call<JsonObject> getCourses(@Body JsonObject body);

    @POST("users/get-followings")
    Call<JsonObject> getUserFollowings(@Body JsonObject body);

    /**
     * Pairs with getChallengeQr. Only the -2 suffix separates the routes, and both take an untyped
     * JsonObject, so nothing at compile time shows which fields each one expects.
     */
    @POST("qr/challenge-qr-2")
    Call<JsonObject> getChallengeQr2(@Body JsonObject body);

    @POST("posts/get-post")
    Call<JsonObject> getPost(@Body JsonObject body);

    @POST("posts/get-posts")
    Call<JsonObject> getPosts(@Body JsonObject body);

    @POST("tournaments/get-points-table")
    Call<JsonObject> getTournamentPointsTable(@Body JsonObject body);

    @POST("pages/get-followers")
    Call<JsonObject> getPageFollowers(@Body JsonObject body);

    @POST("challenges/multiple-challenge-feeds")
    Call<JsonObject> getMultipleChallengeFeeds(@Body JsonObject body);

    @POST("demo-tournaments/update-tournament")
    Call<JsonObject> updateDemoTournament(@Body JsonObject body);

    @POST("demo-challenges/get-invites")
    Call<JsonObject> getDemoChallengeInvites(@Body JsonObject body);

    @POST("demo-tournaments/create-fixture")
    Call<JsonObject> createDemoTournamentFixture(@Body JsonObject body);

    @POST("tournaments/get-organize-tt23")
    Call<JsonObject> getTournamentOrganizeTt23(@Body JsonObject body);

    @POST("users/sync-contacts")
    Call<JsonObject> syncContacts(@Body JsonObject body);

    @POST("challenges/get-score")
    Call<JsonObject> getChallengeScore(@Body JsonObject body);

    @POST("tournaments/update-tournament")
    Call<JsonObject> updateTournament(@Body JsonObject body);

    @POST("users/get-buddies")
    Call<JsonObject> getBuddies(@Body JsonObject body);

    @POST("users/user-exists")
    Call<JsonObject> userExists(@Body JsonObject body);

    @POST("users/update-profile")
    Call<JsonObject> updateProfile(@Body JsonObject body);

    @POST("users/get-followers")
    Call<JsonObject> getUserFollowers(@Body JsonObject body);

    @POST("broadcasts/create-challenge-broadcast")
    Call<JsonObject> createChallengeBroadcast(@Body JsonObject body);

    @POST("tournaments/organize-tt4")
    Call<JsonObject> organizeTournamentTt4(@Body JsonObject body);

    @POST("users/buddy-profile")
    Call<JsonObject> getBuddyProfile(@Body JsonObject body);

    @POST("demo-teams/create-team")
    Call<JsonObject> createDemoTeam(@Body JsonObject body);

    @POST("pages/get-pages")
    Call<JsonObject> getPages(@Body JsonObject body);

    @POST("pages/page-feed")
    Call<JsonObject> getPageFeed(@Body JsonObject body);

    @POST("tournaments/add-chaining")
    Call<JsonObject> addTournamentChaining(@Body JsonObject body);

    @POST("teams/react-on-ownership")
    Call<JsonObject> reactOnTeamOwnership(@Body JsonObject body);

    @POST("teams/get-teams")
    Call<JsonObject> getTeams(@Body JsonObject body);

    @POST("pages/get-tournaments")
    Call<JsonObject> getPageTournaments(@Body JsonObject body);

    @POST("tournaments/schedule-tt1")
    Call<JsonObject> scheduleTt1(@Body JsonObject body);

    @POST("challenges/get-invites")
    Call<JsonObject> getChallengeInvites(@Body JsonObject body);

    @POST("demo-tournaments/get-tournaments")
    Call<JsonObject> getDemoTournaments(@Body JsonObject body);

    /**
     * Sent like every route under global, as a POST whose request fields all travel in the JSON
     * body, with nothing carried in the URL.
     */
    @POST("global/exposed-sp")
    Call<JsonObject> getExposedSp(@Body JsonObject body);

    @POST("demo-tournaments/get-score")
    Call<JsonObject> getDemoTournamentScore(@Body JsonObject body);

    @POST("global/send-otp")
    Call<JsonObject> sendOtp(@Body JsonObject body);

    /**
     * A new route is added as one more method of this shape. Renaming a method changes nothing on
     * the wire, while editing an annotation string changes the endpoint for every caller of that
     * method.
     */
    @POST("global/teams")
    Call<JsonObject> getGlobalTeams(@Body JsonObject body);
}
