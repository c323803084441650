/*
 * Turns a tournament-details reply into the header of a tournament-winner feed card. It fills the
 * presenter's shared users, teams, tournament and pages fields. Then, only if a tournament was
 * parsed, it binds the sport label, location, name, poster (a page or the creator), post time and
 * the winning user or team, and wires the card's click handlers. Its last step starts a fetch of
 * the tournament's match through TournamentActionFetchCallback, which gets the same presenter
 * already filled in. Network failures and non-success replies leave the card as it was.
 */
package app.feeds.tournament;

import android.os.Build;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;

import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.ui.util.UiHelper;
import app.util.AppUtils;

import com.google.gson.Gson;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.Pages;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.users.User;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.stream.Collectors;

/**
 * Handles the tournament details response: parses the users, teams, tournament and page
 * and binds them to the tournament winner feed item.
 */
public class TournamentDetailsCallback implements ResponseListener {
    /**
     * The same presenter is passed on to TournamentActionFetchCallback at the end of onSuccess.
     */
    public final TournamentFeedPresenter holder;

    /**
     * @param holder the presenter
     */
    public TournamentDetailsCallback(TournamentFeedPresenter holder) {
        this.holder = holder;
    }

    @Override
    public void onFailure(Throwable throwable) {
                      /*
                      do nothing
                      */
    }

    @Override
    public void onSuccess(JsonObject response) {


        // Nothing is parsed or bound unless statusDetails exists and reports code 200 with value
        // "success" in any case.
        if (response.has("statusDetails")) {
            int statusCode = UiHelper.getNestedJsonInt(response, "statusDetails", "code");
            String status = UiHelper.getNestedJsonString(response, "statusDetails", "value");

            if (statusCode == 200 && status.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                JsonObject data = response.getAsJsonObject("data");
                // users is null-checked, like teams, so a response without "users" adds no users.
                JsonArray users = data.getAsJsonArray("users");


                //Get Users
                if (users != null && users.size() > 0) {
                    // Each element is handed to parseAndAddToList with holder.users as the target
                    // list. Nothing in this method clears that list first.
                    for (JsonElement user : users) {
                        UiHelper.parseAndAddToList(user, gson, User.class, holder.users);
                    }


                }

                //Get Teams
                JsonArray teams = data.getAsJsonArray("teams");
                if (teams != null && teams.size() > 0) {
                    for (JsonElement team : teams) {
                        UiHelper.parseAndAddToList(team, gson, Team.class, holder.teams);
                    }


                }

                //Get Tournaments
                holder.tournament = (Tournaments) UiHelper.parseJsonField(data, "tournament", gson, Tournaments.class);


                JsonElement page = data.get("page");
                // A missing "page" key or an explicit JSON null leaves pages unchanged.
                if (page != null && !(page instanceof com.google.gson.JsonNull)) {
                    holder.pages = (Pages) UiHelper.parseJsonField(data, "page", gson, Pages.class);
                }
                if (holder.tournament != null) {

                    // Contact numbers are compared ignoring case. INVISIBLE keeps the button's
                    // space in the layout, and nothing in this method sets it visible again.
                    if (holder.newFeeds.getSentBy().equalsIgnoreCase(holder.currentUser.getContactNo()))
                        holder.reactionBar.moreAction.setVisibility(View.INVISIBLE);

                    // For example, a sports name of "Cricket" gives the label "Tournament Winner -
                    // Cricket".
                    holder.reactionBar.label.setText(UiHelper.newBuilderWithString("Tournament Winner - ").append(holder.tournament.getSportsName()).toString());
                    holder.reactionBar.location.setText(AppUtils.capitalizeWords(holder.tournament.getLocation()));
                    holder.reactionBar.tournamentName.setText(AppUtils.capitalizeWords(holder.tournament.getTournamentName()));
                    // Raises viewScore above its siblings in the parent's drawing order.
                    holder.reactionBar.viewScore.bringToFront();

                    // Only a tournamentFrom of "page" (any case) picks the page poster; a null
                    // value goes to the creator branch.
                    if (holder.tournament.getTournamentFrom() != null && holder.tournament.getTournamentFrom().equalsIgnoreCase("page")) {
                        UiHelper.showPageName(holder.pages, holder.reactionBar.userName);
                        RequestBuilder request;
                        // A non-empty icon URL is loaded with the shield as placeholder, skipping
                        // the memory cache and caching both source and result on disk; otherwise
                        // the shield drawable itself is shown.
                        if (holder.pages.getIcon() != null && !TextUtils.isEmpty(holder.pages.getIcon())) {
                            request = Glide.with(holder.context.getApplicationContext())
                                    .load(holder.pages.getIcon())
                                    .skipMemoryCache(true)
                                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                                    .placeholder(R.drawable.ic_play_shield);
                        } else {
                            request = Glide.with(holder.context.getApplicationContext())
                                    .load(R.drawable.ic_play_shield);
                        }
                        request.into(holder.reactionBar.profilePic);
                    } else {
                        User user = null;
                        // On API 24 and up the stream takes the first creator match. Both paths
                        // leave user null when no user matches.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            if (holder.users!=null)
                                user = holder.users.stream().filter(holder::isCreator).findFirst().orElse(null);
                        } else {
                            if (holder.users != null && !holder.users.isEmpty()) {
                                for (User u : holder.users) {
                                    // The pre-24 path matches a user when the contact number
                                    // equals createdBy exactly.
                                    if (u.getContactNo().equals(holder.tournament.getCreatedBy())) {
                                        user = u;
                                        break;
                                    }
                                }
                            }
                        }

                        RequestBuilder glideRequest;
                        // A null user skips the helper, which would throw on it. Otherwise
                        // getProfilePic must be non-null. The else branch skips a null user.
                        if (user != null && UiHelper.showUserNameAndPic(user, holder.reactionBar.userName) != null && !user.getProfilePic().isEmpty()) {

                            // Passes a 0.25 thumbnail factor and a 120 by 120 size to the helper,
                            // and caches only the decoded, transformed resource on disk.
                            glideRequest = UiHelper.requestProfilePicSized(user, Glide.with(holder.
                                    context.getApplicationContext()), 1f / 4, 120, 120)
                                    .placeholder(R.drawable.male_profile_avator_black_24dp)
                                    .skipMemoryCache(true)
                                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE);
                            glideRequest.into(holder.reactionBar.profilePic);
                        } else {

                            // Without a picture, a gender of "Male" in any case gets the male
                            // avatar and any other non-null gender gets the female one; a null
                            // user or gender leaves profilePic as it was.
                            if (user != null && user.getGender() != null) {
                                if (user.getGender().equalsIgnoreCase("Male"))
                                    glideRequest = Glide.with(holder.context.getApplicationContext())
                                            .load(R.drawable.male_profile_avator_black_24dp);
                                else
                                    glideRequest = Glide.with(holder.context.getApplicationContext())
                                            .load(R.drawable.female_profile_avator_black_24dp);
                                glideRequest.into(holder.reactionBar.profilePic);
                            }


                        }
                        // These two listeners are set only in the creator branch, so a page-posted
                        // card keeps whatever listeners its views already had.
                        holder.reactionBar.userName.setOnClickListener(holder::openCreatorFromHeader);
                        holder.reactionBar.profilePic.setOnClickListener(holder::openCreatorFromName);

                    }
                    String date;
                    // For example, a post sent two days ago is neither today nor yesterday, so it
                    // gets the medium-style formatted date.
                    if (DateUtils.isToday(new Date(holder.newFeeds.getSentOn()).getTime())) {
                        date = "Today";
                    } else if (com.github.thunder413.datetimeutils.DateTimeUtils.isYesterday(new Date(holder.newFeeds.getSentOn()))) {
                        date = "Yesterday";
                    } else
                        date = com.github.thunder413.datetimeutils.DateTimeUtils.formatWithStyle(new Date(holder.newFeeds.getSentOn()), com.github.thunder413.datetimeutils.DateTimeStyle.MEDIUM);

                    // HH:mm gives a 24-hour time such as 14:05. The day label plus a trailing
                    // space, such as "Today ", is passed along for the helper to show with it.
                    UiHelper.showFormattedDate(new SimpleDateFormat("HH:mm"),
                            new Date(holder.newFeeds.getSentOn()),
                            UiHelper.joinTwoStrings(date, " "),
                            holder.reactionBar.createdOn);


                    // This replaces the location set earlier with the raw, uncapitalized value, so
                    // the raw value is what stays shown.
                    holder.reactionBar.location.setText(holder.tournament.getLocation());
                    holder.reactionBar.tournamentName.setText(AppUtils.capitalizeWords(holder.tournament.getTournamentName()));

                    // With no winner id the winner row stays unbound, but the click handlers and
                    // match fetch below still run.
                    if (holder.tournament.getTournamentWinnerId() != null) {


                        // Mode "buddy" (exact case) means a user won, found by contact number; any
                        // other mode looks up a team by id. Both lookups stop at the first match
                        // and bind nothing when none is found.
                        if (holder.tournament.getTournamentMode().equals("buddy")) {
                            //SHOW WINNER NAME
                            String winnerId = holder.tournament.getTournamentWinnerId();
                            User winner = null;

                            if (holder.users != null && !holder.users.isEmpty()) {
                                for (User u : holder.users) {
                                    if (u.getContactNo().equals(winnerId)) {
                                        winner = u;
                                        break;
                                    }
                                }
                            }

                            if (winner != null) {
                                String winnerName = AppUtils.capitalizeWords(winner.getName());
                                // For example, a winner named "red lions" becomes "Red Lions" if
                                // capitalizeWords does as its name says. The text is then built
                                // from that name and " for winning ".
                                final String winnerText = UiHelper.concatTwoStrings(winnerName, " for winning ");

                                holder.reactionBar.nameLeft.setText(winnerName);
                                holder.reactionBar.text.setText(winnerText);
                                // Uses the same 0.25 thumbnail, 120 by 120 size and disk caching
                                // as the creator picture, with the male avatar as placeholder.
                                if (winner.getProfilePic() != null && !TextUtils.isEmpty(winner.getProfilePic())) {
                                    Glide.with(holder.context.getApplicationContext())
                                            .load(winner.getProfilePic())
                                            .thumbnail(1f / 4)
                                            .override(120, 120)
                                            .placeholder(R.drawable.male_profile_avator_black_24dp)
                                            .skipMemoryCache(true)
                                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                                            .into(holder.reactionBar.iconLeft);

                                } else {

                                    if (winner.getGender() != null) {
                                        // Unlike the creator fallback, this check is
                                        // case-sensitive, so "male" gets the female avatar; a null
                                        // gender leaves iconLeft unchanged.
                                        if (winner.getGender().equals("Male")) {
                                            holder.reactionBar.iconLeft.setImageResource(R.drawable.male_profile_avator_black_24dp);
                                        } else {
                                            holder.reactionBar.iconLeft.setImageResource(R.drawable.female_profile_avator_black_24dp);
                                        }
                                    }
                                }

                            }
                        } else {
                            String winnerId = holder.tournament.getTournamentWinnerId();
                            Team winnerTeam = null;

                            if (holder.teams != null && !holder.teams.isEmpty()) {
                                for (Team team : holder.teams) {
                                    if (team.getTeamId().equals(winnerId)) {
                                        winnerTeam = team;
                                        break;
                                    }
                                }
                            }

                            if (winnerTeam != null) {
                                String winnerName = AppUtils.capitalizeWords(winnerTeam.getTeamName());
                                final String winnerText = UiHelper.concatTwoStrings(winnerName, " for winning ");

                                holder.reactionBar.nameLeft.setText(winnerName);
                                holder.reactionBar.text.setText(winnerText);
                                if (winnerTeam.getTeamIcon() != null && !TextUtils.isEmpty(winnerTeam.getTeamIcon())) {
                                    Glide.with(holder.context.getApplicationContext())
                                            .load(winnerTeam.getTeamIcon())
                                            .thumbnail(1f / 4)
                                            .override(120, 120)
                                            .placeholder(R.drawable.male_profile_avator_black_24dp)
                                            .skipMemoryCache(true)
                                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                                            .into(holder.reactionBar.iconLeft);

                                } else {

                                    // A team with no icon URL shows the generic team drawable
                                    // instead of a person avatar.
                                    holder.reactionBar.iconLeft.setImageResource(R.drawable.team_icon_black_24dp);
                                }
                            }


                        }
                    }
                    // Bound on every card that has a parsed tournament, whichever poster branch
                    // ran.
                    holder.reactionBar.winnerLabelLeft.setOnClickListener(holder::openTournamentProfile);
                    holder.reactionBar.moreAction.setOnClickListener(holder::showReportSheet);
                    // The ids are read once and given both to the request and to its callback, so
                    // the callback knows which module and tournament this fetch was for.
                    final String moduleId = holder.moduleId;
                    final String tid = holder.tournament.getTournamentId();


                    SportsApiCalls
                            .fetchMatchInTournament(moduleId, tid, new TournamentActionFetchCallback(holder, moduleId, tid));


                }
            }
        }
    }
}
