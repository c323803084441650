/*
 * Fills a challenge feed card once the challenge-load request returns. On a 200/success response
 * it parses the users, teams, challenge and page from the data object into the shared
 * ChallengeFeedController. It then drives the controller's feedItemHolder views: open versus
 * regular layout, creator header, media strip, timestamp and versus panel. It finishes by starting
 * follow-up requests whose callbacks write back into the same controller: team contacts through
 * TeamListCallback or match scores through ChallengeScoreCallback, and in every case the challenge
 * actions through ChallengeActionCallback. Nothing happens unless the response and its parsed
 * challenge are non-null.
 */
package app.util;

import android.os.Build;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.Pages;
import com.caltazo.ssp.models.challenges.Challenge;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import app.api.client.ApiClient;
import app.network.callbacks.ApiService;
import app.network.callbacks.ResponseForwarder;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.ui.util.UiHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.stream.Collectors;

public class ChallengeLoadCallback implements ResponseListener {
    public final ChallengeFeedController controller;

    public ChallengeLoadCallback(ChallengeFeedController controller) {
        this.controller = controller;
    }

    /**
     * Each guard returns without touching the card. A null response, a missing statusDetails, or
     * any status other than code 200 with value success (compared ignoring case) leaves the views
     * as they were.
     */
    @Override
    public void onSuccess(JsonObject response) {
        if (response != null) {
            if (response.has("statusDetails")) {
                int code = UiHelper.getNestedJsonInt(response, "statusDetails","code");
                String status = UiHelper.getNestedJsonString(response, "statusDetails","value");
                if (code == 200 && status.equalsIgnoreCase("success")) {
                    Gson gson = new Gson();
                    JsonObject adapter = response.getAsJsonObject("data");
                    // The data object must carry users and teams arrays, since getAsJsonArray
                    // gives null for a missing member. Each element goes to parseAndAddToList with
                    // the controller's list as target, and neither list is cleared first.
                    JsonArray userArray = adapter.getAsJsonArray("users");
                    if (userArray.size() > 0) {
                        for (JsonElement element : userArray) {
                            UiHelper.parseAndAddToList(element, gson, User.class, controller.users);
                        }
                    }
                    JsonArray teamArray = adapter.getAsJsonArray("teams");
                    if (teamArray.size() > 0) {
                        for (JsonElement element : teamArray) {
                            UiHelper.parseAndAddToList(element, gson, Team.class, controller.teams);
                        }
                    }
                    controller.challenge = (Challenge) UiHelper.parseJsonField(adapter, "challenge",gson,Challenge.class);
                    // Only an explicit JSON null page is skipped. When page is absent, get returns
                    // Java null, which is not an instance of JsonNull, so parseJsonField is still
                    // called. On a skip, controller.pages keeps its previous value.
                    if (!(adapter.get("page") instanceof JsonNull)) {
                        controller.pages = (Pages) UiHelper.parseJsonField(adapter, "page",gson,Pages.class);
                    }
                    final Challenge challenge = controller.challenge;
                    // With no parsed challenge the card is left unfilled, and none of the
                    // follow-up requests below are sent.
                    if (challenge != null) {
                        // An open challenge still in the requested state swaps the regular content
                        // for the open layout. For example, action REQUESTED with isOpenChallenge
                        // true shows contentRl_open and hides contentRl.
                        if (challenge.getChallengeAction().equalsIgnoreCase("requested") && controller.challenge.isOpenChallenge()) {
                            controller.feedItemHolder.contentRl.setVisibility(View.GONE);
                            controller.feedItemHolder.contentRl_open.setVisibility(View.VISIBLE);
                            // The accept button is hidden when the creator is the current user,
                            // with contact numbers compared ignoring case. INVISIBLE keeps the
                            // button's space in the layout.
                            if (controller.challenge.getCreatedBy().equalsIgnoreCase(controller.currentUser.getContactNo())) {
                                controller.feedItemHolder.apply.setVisibility(View.INVISIBLE);
                            }
                            // The label reads Accepted only for a buddy challenge whose
                            // oppositions list includes the current user's contact number. Every
                            // other case, team challenges included, reads Accept Now.
                            if (controller.challenge.getChallengeType().equalsIgnoreCase("buddy") && controller.challenge.getOppositions() != null && controller.challenge.getOppositions().contains(controller.currentUser.getContactNo())) {
                                controller.feedItemHolder.apply.setText("Accepted");
                            } else {
                                controller.feedItemHolder.apply.setText("Accept Now");
                            }
                        } else {
                            controller.feedItemHolder.contentRl.setVisibility(View.VISIBLE);
                            controller.feedItemHolder.contentRl_open.setVisibility(View.GONE);
                        }
                        // The more-actions button is hidden on cards the current user sent.
                        if (controller.newFeed.getSentBy().equalsIgnoreCase(controller.currentUser.getContactNo())) {
                            controller.feedItemHolder.moreAction.setVisibility(View.INVISIBLE);
                        }
                        // The cheer icons end up GONE, and both counters are reset to 0 before the
                        // challenge-action request below is sent.
                        controller.feedItemHolder.cheerIcon.setVisibility(View.INVISIBLE);
                        controller.feedItemHolder.cheerTextIcon.setVisibility(View.INVISIBLE);
                        controller.feedItemHolder.cheerIcon.setVisibility(View.GONE);
                        controller.feedItemHolder.cheerTextIcon.setVisibility(View.GONE);
                        controller.feedItemHolder.cheerIcon.bringToFront();
                        controller.feedItemHolder.cheerTextIcon.bringToFront();
                        controller.feedItemHolder.cheer.setText("0");
                        controller.feedItemHolder.commentText.setText("0");
                        controller.feedItemHolder.label.setText(UiHelper.newBuilderWithString("Challenge - ").append(controller.challenge.getSportsName()).toString());
                        controller.feedItemHolder.location.setText(AppUtils.capitalizeWords(controller.challenge.getLocation()));
                        controller.feedItemHolder.dateTimeValue.setText(controller.challenge.getChallengeDate() + ", " + controller.challenge.getChallengeTime());
                        controller.feedItemHolder.sportsName.setText(UiHelper.newBuilderWithString("Sports - ").append(controller.challenge.getSportsName()).toString());
                        controller.feedItemHolder.date.setText(controller.challenge.getChallengeDate());
                        controller.feedItemHolder.time.setText(controller.challenge.getChallengeTime());
                        controller.feedItemHolder.location_open.setText(controller.challenge.getLocation());
                        controller.feedItemHolder.tt4ScoreRv.setHasFixedSize(true);
                        controller.feedItemHolder.tt4ScoreRv.setNestedScrollingEnabled(false);
                        // Scores are laid out four per row, with a spacing decoration of 8 applied
                        // through UiHelper.
                        controller.feedItemHolder.tt4ScoreRv.setLayoutManager(new GridLayoutManager(controller.context, 4));
                        UiHelper.addSpacingDecoration(8, controller.feedItemHolder.tt4ScoreRv);
                        // Finds the user who created the challenge
                        User user = null;
                        // Streams need API 24 (Android N). Older devices use the loop below, which
                        // matches a user whose contact number equals createdBy exactly,
                        // case-sensitive.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            if (controller.users != null) {
                                // user stays null when no user matches the creator, including when
                                // the list is empty.
                                user = controller.users.stream().filter(controller::isCreator)
                                        .findFirst().orElse(null);
                            }
                        } else if (controller.users != null && !controller.users.isEmpty()) {
                            for (final User candidate : controller.users) {
                                if (candidate.getContactNo().equals(controller.challenge.getCreatedBy())) {
                                    user = candidate;
                                    break;
                                }
                            }
                        }
                        // The horizontal media strip is shown only when the challenge has at least
                        // one media item. A null or empty list hides its container.
                        if (controller.challenge.getMedias() != null && controller.challenge.getMedias().size() > 0) {
                            controller.feedItemHolder.mediaViewRl.setVisibility(View.VISIBLE);
                            controller.feedItemHolder.mediaRecyclerView.setHasFixedSize(true);
                            controller.feedItemHolder.mediaRecyclerView.setNestedScrollingEnabled(false);
                            controller.feedItemHolder.mediaRecyclerView.setLayoutManager(new LinearLayoutManager(controller.context, LinearLayoutManager.HORIZONTAL, false));
                            final ChallengeFeedController.MediaAdapter mediaAdapter = controller.new MediaAdapter(controller.challenge.getMedias());
                            controller.feedItemHolder.mediaRecyclerView.setAdapter(mediaAdapter);
                        } else {
                            controller.feedItemHolder.mediaViewRl.setVisibility(View.GONE);
                        }
                        // The creator text is set only when a creator was found above; user is
                        // still null here when none matched or the list was null.
                        if (user != null) {
                            controller.feedItemHolder.text.setText(AppUtils.capitalizeWords(user.getName()) + " has created an open challenge");
                        }
                        // A challenge posted from a page shows the page name and icon in the
                        // header, falling back to the shield drawable when the icon is null or
                        // empty. Any other source shows the creator found above.
                        if (controller.challenge.getChallengeFrom() != null && controller.challenge.getChallengeFrom().equalsIgnoreCase("page")) {
                            UiHelper.showPageName(controller.pages,controller.feedItemHolder.userName);
                            if (controller.pages.getIcon() == null || TextUtils.isEmpty(controller.pages.getIcon())) {
                                Glide.with(controller.context.getApplicationContext()).load(R.drawable.ic_play_shield).into(controller.feedItemHolder.profilePic);
                            } else {
                                Glide.with(controller.context.getApplicationContext()).load(controller.pages.getIcon()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.ic_play_shield).into(controller.feedItemHolder.profilePic);
                            }
                        } else {
                            final String displayName = user == null ? null : UiHelper.showUserNameAndPic(user, controller.feedItemHolder.userName);
                            // A sized profile picture is loaded only when a creator was found,
                            // showUserNameAndPic returned a name, and the picture is non-empty.
                            // Failing that, a creator with a known gender gets the male or female
                            // placeholder avatar. Otherwise the picture is left as it was.
                            if (displayName != null && !user.getProfilePic().isEmpty()) {
                                UiHelper.requestProfilePicSized(user, Glide.with(controller.context.getApplicationContext()), 0.25f,120,120).placeholder(R.drawable.male_profile_avator_black_24dp).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(controller.feedItemHolder.profilePic);
                            } else if (user != null && user.getGender() != null) {
                                (user.getGender().equalsIgnoreCase("Male") ? Glide.with(controller.context.getApplicationContext()) : Glide.with(controller.context.getApplicationContext())).load(user.getGender().equalsIgnoreCase("Male") ? R.drawable.male_profile_avator_black_24dp : R.drawable.female_profile_avator_black_24dp).into(controller.feedItemHolder.profilePic);
                            }
                            controller.feedItemHolder.userName.setOnClickListener((v) -> controller.onCreatorAvatarClick(v));
                            controller.feedItemHolder.profilePic.setOnClickListener((v) -> controller.onCreatorNameClick(v));
                        }
                        String dayLabel;
                        // The sent time is labelled Today, Yesterday or a medium-style date. That
                        // label plus a space is passed with an HH:mm format to showFormattedDate,
                        // which writes createdOn.
                        if (DateUtils.isToday(new Date(controller.feedModel.getSentOn()).getTime())) {
                            dayLabel = "Today";
                        } else if (com.github.thunder413.datetimeutils.DateTimeUtils.isYesterday(new Date(controller.feedModel.getSentOn()))) {
                            dayLabel = "Yesterday";
                        } else {
                            dayLabel = com.github.thunder413.datetimeutils.DateTimeUtils.formatWithStyle(new Date(controller.feedModel.getSentOn()), com.github.thunder413.datetimeutils.DateTimeStyle.MEDIUM);
                        }
                        UiHelper.showFormattedDate(new SimpleDateFormat("HH:mm"), new Date(controller.feedModel.getSentOn()), UiHelper.joinTwoStrings(dayLabel, " "), controller.feedItemHolder.createdOn);
                        // Outside the open-requested state the card shows either the two-sided
                        // versus panel or the multi-participant view. Categories D101, D103, D104,
                        // D105 and the sport Golf take the multiple view, and any other challenge
                        // gets the versus panel. When an accepted list exists, that panel needs at
                        // least two entries: the first is drawn on the left and the second on the
                        // right.
                        if (!controller.challenge.isOpenChallenge() || !controller.challenge.getChallengeAction().equalsIgnoreCase("requested")) {
                            if (!controller.challenge.getCategoryId().equalsIgnoreCase("D101") && !controller.challenge.getCategoryId().equalsIgnoreCase("D103") && !controller.challenge.getCategoryId().equalsIgnoreCase("D104") && !controller.challenge.getCategoryId().equalsIgnoreCase("D105") && !controller.challenge.getSportsName().equalsIgnoreCase("Golf")) {
                                controller.feedItemHolder.onlyVsRl.setVisibility(View.VISIBLE);
                                controller.feedItemHolder.multipleViewRl.setVisibility(View.GONE);
                                if (controller.challenge.getAccepted() != null) {
                                    controller.loadTeamOrUserIcon(controller.feedItemHolder.nameLeft, controller.feedItemHolder.iconLeft, controller.challenge.getAccepted().get(0));
                                    controller.loadTeamOrUserIcon(controller.feedItemHolder.nameRight, controller.feedItemHolder.iconRight, controller.challenge.getAccepted().get(1));
                                }
                            } else {
                                controller.feedItemHolder.onlyVsRl.setVisibility(View.GONE);
                                controller.feedItemHolder.multipleViewRl.setVisibility(View.VISIBLE);
                            }
                        }
                        controller.feedItemHolder.moreAction.setOnClickListener((v) -> controller.showReportSheet(v));
                        // An open requested challenge prepares for acceptance. For a team
                        // challenge, userTeams is emptied before the contacts request so
                        // TeamListCallback rebuilds it from scratch. Any other challenge instead
                        // requests match scores for ChallengeScoreCallback.
                        if (controller.challenge.isOpenChallenge() && controller.challenge.getChallengeAction().equalsIgnoreCase("requested")) {
                            if (controller.challenge.getChallengeType().equalsIgnoreCase("team")) {
                                controller.userTeams.clear();
                                SportsApiCalls.fetchSportsContacts(controller.currentUser.getContactNo(), controller.challenge.getGender(), controller.challenge.getSportsId(), new TeamListCallback(controller));
                            }
                            controller.feedItemHolder.apply.setOnClickListener((v) -> controller.onAcceptClick(v));
                        } else {
                            final ChallengeScoreCallback matchCallback = new ChallengeScoreCallback(controller);
                            final String challengeId = controller.challengeId;
                            SportsApiCalls.fetchChallengeMatch(challengeId, challengeId, matchCallback);
                        }
                        final String value = controller.challengeId;
                        // The controller's challengeId serves as both the match id and the
                        // challenge id, so a fallback action built by ChallengeActionCallback
                        // carries it in both fields.
                        final ChallengeActionCallback challengeAction = new ChallengeActionCallback(controller, value, value);
                        final ApiService apiInterface = ApiClient.create(ApiService.class);
                        final JsonObject jsonObject = new JsonObject();
                        // The object returned by buildJsonPairs gets jsonObject added under the
                        // data key. The request is then enqueued, with ResponseForwarder handing
                        // the outcome to ChallengeActionCallback.
                        final JsonObject data = UiHelper.buildJsonPairs(jsonObject,"challengeId",value,"matchId", value);
                        data.add("data", jsonObject);
                        apiInterface.getChallengeActions(data).enqueue(new ResponseForwarder(challengeAction));
                        controller.feedItemHolder.cardView.setOnClickListener((v) -> controller.openChallengeProfile(v));
                    }
                }
            }
        }
    }

    /**
     * Failures are ignored, leaving the card as it was.
     */
    @Override
    public void onFailure(Throwable throwable) {
    }
}
