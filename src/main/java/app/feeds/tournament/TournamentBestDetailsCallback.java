/*
 * Turns the tournament-details reply for an award card (player of the series, best batsman, best
 * bowler or best fielder) into view state. It checks the status, appends users and teams, and
 * stores tournament and page on the shared FeedActionHandler. It then binds the header, date,
 * award winner and click actions on holder.holder. Every read and write goes through that handler,
 * so its feed, currentUser, context and views must be set before the reply arrives. It ends by
 * calling fetchMatchInTournament with a TournamentActionRefreshCallback, so reaction state loads
 * only after the card is drawn.
 */
package app.feeds.tournament;

import android.os.Build;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.Pages;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.users.User;

import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.ui.util.UiHelper;
import app.util.AppUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.thunder413.datetimeutils.DateTimeStyle;
import com.github.thunder413.datetimeutils.DateTimeUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Handles the tournament-details response for one feed card, filling the handler's users, teams,
 * tournament and page, then drawing the card and starting the match fetch.
 */
public class TournamentBestDetailsCallback implements ResponseListener {
    /**
     * Shared per-card state. This callback reads feed, currentUser, context and feedId from it,
     * and writes users, teams, tournament and page, which the refresh callback and click handlers
     * then use.
     */
    public final FeedActionHandler holder;

    /**
     * Failures are ignored, so the card keeps whatever it showed before the request.
     */
    @Override
    public void onFailure(Throwable throwable) {

    }

    @Override
    public void onSuccess(JsonObject responseJson) {
        // Nothing is drawn unless the response carries statusDetails with code 200 and value
        // "success" (any case).
        if (responseJson.has("statusDetails")) {
            // If getNestedJsonString yields null for the value, equalsIgnoreCase below throws.
            int statusCode = UiHelper.getNestedJsonInt(responseJson
                    , "statusDetails", "code");
            String statusValue = UiHelper.getNestedJsonString(responseJson
                    , "statusDetails", "value");
            if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                // Gson's getAsJsonObject and getAsJsonArray return null for absent members. A
                // reply without data, users or teams therefore throws on the next dereference, and
                // nothing is drawn.
                JsonObject json1 = responseJson.getAsJsonObject("data");
                JsonArray jsonArray1 = json1.getAsJsonArray("users");
                // Parsed users and teams are appended to the handler's lists, not swapped in, so a
                // repeated response adds the same entries again.
                if (jsonArray1.size() > 0) {
                    for (JsonElement jsonElement : jsonArray1) {
                        UiHelper.parseAndAddToList(jsonElement, gson, User.class, holder.users);
                    }
                }
                JsonArray jsonArray2 = json1.getAsJsonArray("teams");

                if (jsonArray2.size() > 0) {
                    for (JsonElement jsonElement : jsonArray2) {
                        UiHelper.parseAndAddToList(jsonElement, gson, Team.class, holder.teams);
                    }
                }
                // The tournament is overwritten on every reply. If the parsed result is null, the
                // whole binding block below is skipped.
                holder.tournament = (Tournaments) UiHelper.parseJsonField(json1, "tournament", gson, Tournaments.class);
                JsonElement je = json1.get("page");
                // An explicit JSON null for "page" leaves holder.page as it was instead of
                // overwriting it.
                if (!(je instanceof JsonNull)) {
                    holder.page = (Pages) UiHelper.parseJsonField(json1, "page", gson, Pages.class);
                }

                // Everything below needs a parsed tournament; without one the card is left
                // untouched and no match fetch is started.
                if (holder.tournament != null) {
                    // Set on every successful bind, so this card never shows the left medal,
                    // whatever state the view had before.
                    holder.holder.winnerMedalLeft.setVisibility(View.INVISIBLE);
                    User user = null;

                    // The report icon is hidden when the current user sent the message, so nobody
                    // can report their own post.
                    if (holder.feed.getSentBy().equalsIgnoreCase(holder.currentUser.getContactNo())) {
                        // Nothing in this callback sets moreAction visible again for posts by
                        // other users.
                        holder.holder.moreAction.setVisibility(View.INVISIBLE);
                    }
                    // The heading joins tournament and sport: "City Cup" and "cricket" give "City
                    // Cup - cricket". A null name appears as "null" through string concatenation.
                    holder.holder.text.setText(holder.tournament.getTournamentName()
                            + " - " + holder.tournament.getSportsName());
                    holder.holder.sportsName.setText(AppUtils.capitalizeWords(holder.tournament.getSportsName()));
                    holder.holder.cardView.bringToFront();
                    // Tournaments created from a page show the page name and icon; all others show
                    // the creating user found by contact number.
                    if (holder.tournament.getTournamentFrom() != null && holder.tournament.getTournamentFrom().equalsIgnoreCase("page")) {
                        TextView tv = holder.holder.userName;
                        // holder.page must be non-null here. A page tournament whose reply had no
                        // page, and which had no earlier page, throws on getIcon below.
                        UiHelper.showPageName(holder.page, tv);
                        // With no page icon the shield drawable is loaded into the avatar, so the
                        // view is always replaced.
                        if (holder.page.getIcon() != null && !TextUtils.isEmpty(holder.page.getIcon())) {
                            // The icon skips Glide's memory cache but can still come from disk,
                            // since DiskCacheStrategy.ALL keeps both source and resized data. The
                            // shield shows while it loads.
                            RequestBuilder req = Glide
                                    .with(holder.context.getApplicationContext())
                                    .load(holder.page.getIcon())
                                    .skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .placeholder(R.drawable.ic_play_shield);
                            req.into(holder.holder.profilePic);
                        } else {
                            Glide.with(holder.context.getApplicationContext()).load(R.drawable.ic_play_shield)
                                    .into(holder.holder.profilePic);
                        }
                    } else {
                        // On API 24+ the creator is looked up with a stream; older devices use the
                        // loop below, which keeps the first match.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            // A null users list leaves user null; an empty list gives an empty
                            // searchList and the same result.
                            if (holder.users != null) {
                                List<User> searchList = holder.users.stream().filter(
                                        (candidate) -> candidate.getContactNo().equals(holder
                                                .tournament.getCreatedBy())
                                ).collect(Collectors.toList());
                                // Like the loop, this leaves user null when no user has the
                                // creator's contact number.
                                user = searchList.isEmpty() ? null : searchList.get(0);
                            }
                        } else {
                            if (holder.users != null && !holder.users.isEmpty()) {
                                for (User u : holder.users) {
                                    if (u.getContactNo().equals(holder.tournament.getCreatedBy())) {
                                        user = u;
                                        break;
                                    }
                                }
                            }
                        }
                        // The profile picture is used only when showUserNameAndPic returns
                        // non-null and the picture string is non-empty; otherwise a drawable is
                        // chosen by gender.
                        if (user != null && UiHelper.showUserNameAndPic(user, holder.holder.userName) != null
                                && !user.getProfilePic().isEmpty()) {
                            // showUserNameAndPic in the condition has already written the name for
                            // any non-null user, even when this branch is not taken. The picture
                            // is requested at 120 by 120, bypasses the memory cache, and only the
                            // resized resource is kept on disk.
                            UiHelper.requestProfilePicSized(user, Glide
                                            .with(holder.context.getApplicationContext()), .25f, 120, 120)
                                    .placeholder(R.drawable.male_profile_avator_black_24dp)
                                    .skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .into(holder.holder.profilePic);
                        } else {
                            // A null user leaves both the name and the avatar unchanged from
                            // before this reply.
                            if (user != null && user.getGender() != null) {
                                // Any gender other than "Male", compared case-insensitively, gets
                                // the female avatar; a null gender leaves the avatar unchanged.
                                if (user.getGender().equalsIgnoreCase("Male")) {
                                    Glide.with(holder.context.getApplicationContext()).load(R.drawable.male_profile_avator_black_24dp)
                                            .into(holder.holder.profilePic);
                                } else {
                                    Glide.with(holder.context.getApplicationContext()).load(R.drawable.female_profile_avator_black_24dp)
                                            .into(holder.holder.profilePic);
                                }
                            }
                        }
                        // Name and avatar clicks are wired only for user-created tournaments. Page
                        // tournaments keep whatever listeners these views already had.
                        holder.holder.userName.setOnClickListener((view -> {
                            holder.onNameClick(view);
                        }));

                        holder.holder.profilePic.setOnClickListener(view -> {
                            holder.onAvatarClick(view);
                        });
                    }
                    // The date label is "Today", "Yesterday" or a medium-style date, followed by a
                    // space and the 24-hour time, e.g. "Yesterday 18:05".
                    String st;

                    // new Date(long) reads getSentOn as epoch milliseconds. Each branch builds its
                    // own Date from that same value.
                    if (DateUtils.isToday(new Date(holder.feed.getSentOn()).getTime())) {
                        st = "Today";
                    } else if (DateTimeUtils.isYesterday(new Date(holder.feed.getSentOn()))) {
                        st = "Yesterday";
                    } else {
                        st = DateTimeUtils.formatWithStyle
                                (new Date(holder.feed.getSentOn()),
                                        DateTimeStyle.MEDIUM);
                    }

                    // SimpleDateFormat built this way uses the device's default locale and time
                    // zone, so the time follows the phone's zone.
                    UiHelper.showFormattedDate(new SimpleDateFormat("HH:mm")
                            , new Date(holder.feed.getSentOn()), UiHelper.joinTwoStrings(st, " ")
                            , holder.holder.createdOn);

                    // The submodule name chooses which award this card shows; any name not matched
                    // below falls through to Best Fielder.
                    String awardType = "Player of the series";
                    // A null submodule name throws on the first equalsIgnoreCase. Matching ignores
                    // case, so "TOURNAMENTMOS" counts as player of the series.
                    boolean isManOfTheSeries = holder.feed.getSubModuleName().equalsIgnoreCase("tournamentMos");
                    boolean isBestBatsman = holder.feed.getSubModuleName().equalsIgnoreCase("tournamentBestBatsman");
                    boolean isBestBowler = holder.feed.getSubModuleName().equalsIgnoreCase("tournamentBestBowler");
                    // Stays null when the chosen award field is null or findUser returns null.
                    User awardWinner = null;
                    if (isManOfTheSeries) {
                        awardType = "Player of the series";
                        if (holder.tournament.getManOfTheSeries() != null) {
                            awardWinner = holder.findUser(holder.tournament.getManOfTheSeries());
                        }
                    } else if (isBestBatsman) {
                        awardType = "Best Batsman";
                        if (holder.tournament.getBestBatsman() != null) {
                            awardWinner = holder.findUser(holder.tournament.getBestBatsman());
                        }
                    } else if (isBestBowler) {
                        awardType = "Best Bowler";
                        if (holder.tournament.getBestBowler() != null) {
                            awardWinner = holder.findUser(holder.tournament.getBestBowler());
                        }
                    } else {
                        awardType = "Best Fielder";
                        if (holder.tournament.getBestFielder() != null) {
                            awardWinner = holder.findUser(holder.tournament.getBestFielder());
                        }
                    }

                    // With no winner found, the name and avatar keep their earlier contents while
                    // the award label is still set.
                    if (awardWinner != null) {
                        // The winner's name goes into nameLeft. The picture below falls back to a
                        // drawable by gender only when the profile picture is null or empty.
                        holder.holder.nameLeft.setText
                                (AppUtils.capitalizeWords(awardWinner.getName()));
                        if (awardWinner.getProfilePic() != null
                                && !TextUtils.isEmpty(awardWinner.getProfilePic())) {
                            UiHelper.requestProfilePicSized(awardWinner, Glide
                                            .with(holder.context.getApplicationContext()),
                                    .25f, 120, 120)
                                    .placeholder(R.drawable.male_profile_avator_black_24dp)
                                    .skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .placeholder(R.drawable.male_profile_avator_black_24dp)
                                    .into(holder.holder.iconLeft);
                        } else if (awardWinner.getGender() != null) {
                            // This gender check is case-sensitive, unlike the creator's, so "male"
                            // gets the female drawable here.
                            if (awardWinner.getGender().equals("Male")) {
                                holder.holder.iconLeft.setImageResource(R.drawable.male_profile_avator_black_24dp);
                            } else {
                                holder.holder.iconLeft.setImageResource(R.drawable.female_profile_avator_black_24dp);
                            }
                        }
                    }
                    // The label is always set, even with no winner, and unrecognised submodule
                    // names get Best Fielder.
                    holder.holder.label.setText(awardType);
                    // Both listeners are attached on every successful bind; moreAction gets one
                    // even when it was hidden above for the sender.
                    holder.holder.winnerLabelLeft.setOnClickListener(view -> {
                        holder.openTournament(view);
                    });
                    holder.holder.moreAction.setOnClickListener(view -> {
                        holder.showReportOptions(view);
                    });

                    // Reactions are loaded only after the tournament id is known; the refresh
                    // callback fills holder.action and refreshes the reactions.
                    String matchId = holder.feedId;
                    String tournamentId = holder.tournament.getTournamentId();
                    // The feed id is passed as the match id here, and the refresh callback
                    // receives both ids.
                    SportsApiCalls.fetchMatchInTournament(matchId, tournamentId, new TournamentActionRefreshCallback(holder, matchId, tournamentId));
                }
            }
        }
    }

    /**
     * The handler must already hold feed, currentUser, context and view references, because
     * onSuccess reads them without null checks.
     */
    public TournamentBestDetailsCallback(FeedActionHandler h) {
        holder = h;
    }
}
