/*
 * Handles the tournament-details response for one feed item and fills the shared
 * TournamentFeedController. It parses the tournament, users, teams, organized matches and page
 * from the data object, then binds the header, author, date and tournament labels in feedHolder.
 * For page tournaments the author shown is the page; otherwise it is the creator found among the
 * parsed users. The tournament type then picks the score view: type 5 starts a second request
 * answered by ScoreLoadCallback, while type 4 binds the organized matches already parsed. A final
 * request for the tournament's matches is sent with a TT4MatchActionCallback whenever a tournament
 * was parsed.
 */
package app.feeds.tournament;

import android.os.Build;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.Gson;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.Pages;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.matches.tt4.OrganizedMatches;
import com.caltazo.ssp.models.users.User;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.thunder413.datetimeutils.DateTimeStyle;
import com.github.thunder413.datetimeutils.DateTimeUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.util.AppUtils;
import app.ui.util.UiHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

public class TT4MatchDetailsCallback implements ResponseListener {
    public final TournamentFeedController fragment;

    public TT4MatchDetailsCallback(TournamentFeedController tournamentFeedController) {
        fragment = tournamentFeedController;
    }

    @Override
    public void onSuccess(JsonObject jsonObject) {
        // Only a 200 status whose value is "success", compared without case, is processed;
        // anything else, or a missing statusDetails, binds nothing.
        if (jsonObject.has("statusDetails")) {
            int code = UiHelper.getNestedJsonInt(jsonObject, "statusDetails", "code");
            String value = UiHelper.getNestedJsonString(jsonObject, "statusDetails", "value");
            if (code == 200 && value.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                JsonObject data = jsonObject.getAsJsonObject("data");
                // The tournament is replaced on each successful response, while users and teams
                // below are appended to the existing lists.
                fragment.tournaments = gson.fromJson(data.getAsJsonObject("tournament"), Tournaments.class);

                // Each users element is parsed by UiHelper into the controller's users list; an
                // empty array adds nothing.
                JsonArray jsonArray = data.getAsJsonArray("users");
                if (jsonArray.size() > 0) {
                    for (JsonElement jsonElement : jsonArray) {
                        UiHelper.parseAndAddToList(jsonElement, gson, User.class, fragment.users);
                    }
                }
                JsonArray teams = data.getAsJsonArray("teams");
                if (teams.size() > 0) {
                    for (JsonElement jsonElement : teams) {
                        UiHelper.parseAndAddToList(jsonElement, gson, Team.class, fragment.teams);
                    }
                }
                // organizedMatches keeps its earlier value when tt4Matches is missing or JSON
                // null.
                if (data.has("tt4Matches")) {
                    if (!data.get("tt4Matches").isJsonNull()) {
                        fragment.organizedMatches = (OrganizedMatches) UiHelper.parseJsonField(data, "tt4Matches", gson, OrganizedMatches.class);
                    }
                }
                // Like tt4Matches, a missing or JSON null "page" is skipped.
                if(data.has("page") && !data.get("page").isJsonNull()){
                    fragment.pages = (Pages) UiHelper.parseJsonField(data, "page", gson, Pages.class);
                }
                // Everything below needs the parsed tournament; a response without one only
                // updates the parsed fields above.
                if (fragment.tournaments != null) {

                    // The more-actions button is hidden when the feed's sender matches the current
                    // user's contact number, ignoring case.
                    if (fragment.newFeeds.getSentBy().equalsIgnoreCase(fragment.currentUser.getContactNo())) {
                        fragment.feedHolder.moreAction.setVisibility(View.INVISIBLE);
                    }
                    // Page tournaments show the page name and its icon, using the shield drawable
                    // as placeholder and as the image when the icon is null or empty.
                    if (fragment.tournaments.getTournamentFrom()!=null && fragment.tournaments.getTournamentFrom().equalsIgnoreCase("page")) {
                        UiHelper.showPageName(fragment.pages, fragment.feedHolder.userName);
                        if(fragment.pages.getIcon()!=null && !TextUtils.isEmpty(fragment.pages.getIcon())) {
                            Glide.with(fragment.context.getApplicationContext()).load(fragment.pages.getIcon()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.ic_play_shield).into(fragment.feedHolder.profilePic);
                        }else{
                            Glide.with(fragment.context.getApplicationContext()).load(R.drawable.ic_play_shield).into(fragment.feedHolder.profilePic);
                        }
                    }else{
                        User tempUser = null;
                        // On API 24+ the creator is matched with isCreator; older devices compare
                        // contact numbers with createdBy. With no match, tempUser stays null.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            if (fragment.users != null) {
                                // The first user in list order for which isCreator holds becomes
                                // the author.
                                List<User> selectedUser = fragment.users.stream()
                                        .filter(user -> fragment.isCreator(user))
                                        .collect(Collectors.toList());
                                tempUser = selectedUser.isEmpty() ? null : selectedUser.get(0);
                            }
                        } else {
                            if (fragment.users != null && !fragment.users.isEmpty()) {
                                for (User user : fragment.users) {
                                    if (user.getContactNo().equals(fragment.tournaments.getCreatedBy())) {
                                        tempUser = user;
                                        break;
                                    }
                                }
                            }
                        }
                        // When no profile-pic request is made, the else branch falls back to a
                        // gender avatar for a known user.
                        if (tempUser != null && UiHelper.showUserNameAndPic(tempUser, fragment.feedHolder.userName) != null && !tempUser.getProfilePic().isEmpty())
                            UiHelper.requestProfilePicSized(tempUser, Glide.with(fragment.context.getApplicationContext()), 0.25f, 120, 120).placeholder(R.drawable.male_profile_avator_black_24dp).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(fragment.feedHolder.profilePic);
                        else {
                            // With a null user or gender nothing is loaded here; any gender other
                            // than "Male", in any letter case, gets the female avatar.
                            if (tempUser != null && tempUser.getGender() != null) {
                                if (tempUser.getGender().equalsIgnoreCase("Male")) {
                                    Glide.with(fragment.context.getApplicationContext()).load(R.drawable.male_profile_avator_black_24dp).into(fragment.feedHolder.profilePic);
                                } else {
                                    Glide.with(fragment.context.getApplicationContext()).load(R.drawable.female_profile_avator_black_24dp).into(fragment.feedHolder.profilePic);
                                }
                            }
                        }
                        // The author views get these click handlers only in this non-page branch.
                        fragment.feedHolder.userName.setOnClickListener(fragment::onAuthorClick);
                        fragment.feedHolder.profilePic.setOnClickListener(fragment::onAuthorNameClick);
                    }



                    // The day part is "Today", "Yesterday" or a medium-style date, and it is
                    // joined with a space through UiHelper alongside a 24-hour HH:mm pattern; for
                    // example, a sentOn of today at 9:05 pm gives "Today" and "21:05".
                    String sentDate;
                    if (DateUtils.isToday(new Date(fragment.newFeeds.getSentOn()).getTime()))
                        sentDate = "Today";
                    else if (DateTimeUtils.isYesterday(new Date(fragment.newFeeds.getSentOn())))
                        sentDate = "Yesterday";
                    else
                        sentDate= DateTimeUtils.formatWithStyle(new Date(fragment.newFeeds.getSentOn()), DateTimeStyle.MEDIUM);

                    UiHelper.showFormattedDate(new SimpleDateFormat("HH:mm"), new Date(fragment.newFeeds.getSentOn()), UiHelper.joinTwoStrings(sentDate," "), fragment.feedHolder.createdOn);


                    fragment.feedHolder.dateTimeRl.setVisibility(View.VISIBLE);
                    // The date-time and location rows are made visible for every tournament, since
                    // the values below fill them.
                    fragment.feedHolder.locationRl.setVisibility(View.VISIBLE);

                    fragment.feedHolder.sportsName.setText(fragment.tournaments.getSportsName());
                    fragment.feedHolder.location.setText(fragment.tournaments.getLocation());
                    fragment.feedHolder.tournamentName.setText(AppUtils.capitalizeWords(fragment.tournaments.getTournamentName()));

                    // A fixed four-column grid is set on every bind; ScoreLoadCallback may later
                    // narrow it to one to three columns for golf cards.
                    fragment.feedHolder.tt4ScoreRv.setHasFixedSize(true);
                    fragment.feedHolder.tt4ScoreRv.setNestedScrollingEnabled(false);
                    fragment.feedHolder.tt4ScoreRv.setLayoutManager(new GridLayoutManager(fragment.context, 4));

                    // Type 5 shows the finals label and fills the list only once the match-result
                    // request answers. Type 4 binds at once for the four listed category ids, and
                    // other types or categories leave the list without a new adapter here.
                    if (fragment.tournaments.getTournamentType() == 5) {
                        fragment.feedHolder.label.setText("Tournament Match -");
                        fragment.feedHolder.labelValue.setText("Finals");
                        // The pool and tournament ids select the result, and the new
                        // ScoreLoadCallback writes into this same controller when the response
                        // arrives.
                        SportsApiCalls.fetchMatchResult(fragment.poolId, fragment.tournaments.getTournamentId(), new ScoreLoadCallback(fragment));
                    } else if (fragment.tournaments.getTournamentType() == 4) {
                        if (fragment.tournaments.getCategoryId().equals("D101")) {
                            fragment.bindOrganizedMatches();
                        }
                        if (fragment.tournaments.getCategoryId().equals("D105")) {
                            fragment.bindOrganizedMatches();
                        }
                        if (fragment.tournaments.getCategoryId().equals("D104")) {
                            fragment.bindOrganizedMatches();
                        }
                        if (fragment.tournaments.getCategoryId().equals("D103")) {
                            fragment.bindOrganizedMatches();
                        }


                    }
                    // The action sheet is wired for every tournament, even though the button may
                    // already be invisible from the sender check above.
                    fragment.feedHolder.moreAction.setOnClickListener(fragment::showActionSheet);
                    // This request is sent for every tournament, whatever its type, and is tagged
                    // with the pool id and the tournament id.
                    SportsApiCalls.fetchMatchInTournament(fragment.poolId, fragment.tournaments.getTournamentId(), new TT4MatchActionCallback(fragment, fragment.poolId, fragment.tournaments.getTournamentId()));

                }
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {

    }
}
