/*
 * Binds a tournament-match feed card from a server response. On a 200 "success" status it parses
 * the users list, the tournament and an optional page into the shared NewFeedActions item. It then
 * fills item.itemHolder: visibility resets, header text, poster name and picture, post time, and a
 * score click handler chosen by category, sport name and tournament type, followed by a scoreboard
 * load. It ends by fetching the match within its tournament through a
 * TournamentMatchActionCallback that receives the same item and ids. All state lives on item,
 * which the lambdas and that follow-up callback read after onSuccess returns.
 */
package app.feeds.tournament;

import android.os.Build;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;

import com.google.gson.Gson;
import com.caltazo.ssp.R;
import com.caltazo.ssp.fragments.dashboard.home.NewFeedsFragment;
import com.caltazo.ssp.models.Pages;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.users.User;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.thunder413.datetimeutils.DateTimeStyle;
import com.github.thunder413.datetimeutils.DateTimeUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.ui.util.UiHelper;
import app.util.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Response listener tied to one NewFeedActions. It writes the parsed data into that item and wires
 * the item's holder views to the item's own methods.
 */
public class MatchDetailsBinder implements ResponseListener {
    /**
     * The item whose users, tournament, page and holder views every step of onSuccess reads and
     * writes.
     */
    public final NewFeedActions item;

    public MatchDetailsBinder(NewFeedActions gFThis) {
        item = gFThis;
    }

    @Override
    public void onSuccess(JsonObject response) {

        // Nothing is bound unless the response carries statusDetails reporting code 200 and value
        // "success" in any letter case. Any other status leaves the card as it was.
        if (response.has("statusDetails")){
            int code = UiHelper.getNestedJsonInt(response, "statusDetails", "code");
            String value = UiHelper.getNestedJsonString(response, "statusDetails", "value");
            if(code == 200 && value.equalsIgnoreCase("success")){
                // One Gson instance serves every parse in this pass.
                Gson gson = new Gson();
                JsonObject data = response.getAsJsonObject("data");
                JsonArray userItems = data.getAsJsonArray("users");
                // Each element of users is handed to parseAndAddToList with item.users as the
                // target; an empty array skips the loop.
                if(userItems.size()>0){
                    for(JsonElement el : userItems) {
                        UiHelper.parseAndAddToList(el,gson,User.class, item.users);
                    }
                }
                // The tournament is parsed every time. The page is parsed only when its key exists
                // and is not JSON null, so a response without a page leaves item.page holding
                // whatever it held before.
                item.tournament = (Tournaments) UiHelper.parseJsonField(data, "tournament", gson, Tournaments.class);

                if (data.get("page") != null && !(data.get("page") instanceof JsonNull)) {
                    item.page =  (Pages) UiHelper.parseJsonField(data, "page", gson, Pages.class);
                }

                // Everything below needs a parsed tournament. When it is null, no view changes, no
                // listener is set and the follow-up match fetch is never sent.
                if(item.tournament != null){
                    // The more-actions button is hidden when the feed was sent by the current
                    // user, comparing contact numbers without regard to case. INVISIBLE keeps its
                    // space in the layout, and nothing here makes it visible again for other
                    // senders.
                    if (item.newFeed.getSentBy().equalsIgnoreCase(item.currentUser.getContactNo())){
                        item.itemHolder.moreAction.setVisibility(View.INVISIBLE);
                    }
                    // Both hidden views keep their layout space while invisible, whereas GONE
                    // removes the overlays from layout. bringToFront then moves each overlay to
                    // the end of its parent's drawing order, so it draws above its siblings once
                    // shown.
                    item.itemHolder.firstHiddenView.setVisibility(View.INVISIBLE);
                    item.itemHolder.secondHiddenView.setVisibility(View.INVISIBLE);
                    item.itemHolder.firstOverlay.setVisibility(View.GONE);
                    item.itemHolder.secondOverlay.setVisibility(View.GONE);
                    item.itemHolder.firstOverlay.bringToFront();
                    item.itemHolder.secondOverlay.bringToFront();
                    // Both scores start at "0" so the card shows a defined value until
                    // loadScoreboard fills them in.
                    item.itemHolder.leftScore.setText("0");
                    item.itemHolder.rightScore.setText("0");
                    // Builds the header from a fixed prefix and the sport, giving "Tournament
                    // Match - Squash" when getSportsName returns "Squash".
                    item.itemHolder.label.setText(UiHelper.newBuilderWithString("Tournament Match - ").append(item.tournament.getSportsName()).toString());
                    // Location and tournament name both pass through capitalizeWords before they
                    // are displayed.
                    item.itemHolder.location.setText(AppUtils.capitalizeWords(item.tournament.getLocation()));
                    item.itemHolder.tournamentName.setText(AppUtils.capitalizeWords(item.tournament.getTournamentName()));

                    // A tournament whose source equals "page" in any case shows the page name and
                    // icon. Any other source, including null, takes the user branch below. The
                    // page branch reads item.page directly, so it expects a page parsed from this
                    // or an earlier response.
                    if (item.tournament.getTournamentFrom() != null &&
                            item.tournament.getTournamentFrom().equalsIgnoreCase("page")) {
                        UiHelper.showPageName(item.page, item.itemHolder.userName);
                        // A non-empty icon URL loads with the shield as placeholder, bypassing the
                        // memory cache and caching all variants on disk. A null or empty icon
                        // loads the shield itself.
                        if (item.page.getIcon() != null &&
                                !TextUtils.isEmpty(item.page.getIcon())) {
                            Glide.with(item.context.getApplicationContext())
                                    .load(item.page.getIcon())
                                    .skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .placeholder(R.drawable.ic_play_shield)
                                    .into(item.itemHolder.profilePic);
                        } else {
                            Glide.with(item.context.getApplicationContext())
                                    .load(R.drawable.ic_play_shield)
                                    .into(item.itemHolder.profilePic);
                        }
                    } else {
                        // The creator starts null and stays null when the list is null or no user
                        // matches.
                        User creator = null;
                        // Streams need API 24, so newer devices filter with item.isCreator and
                        // keep the first match. Older ones loop and stop at the first user whose
                        // contact number equals the tournament's createdBy. The two paths use
                        // these different tests as written.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            if (item.users != null) {
                                // If no user matches, the creator stays null.
                                List<User> susers = item.users.stream().filter(item::isCreator).collect(Collectors.toList());
                                creator = susers.isEmpty() ? null : susers.get(0);
                            }
                        } else {
                            if (item.users != null && !item.users.isEmpty()) {
                                // The contact-number comparison is exact and case-sensitive, and
                                // the loop breaks at the first match, so a later duplicate never
                                // replaces it.
                                for (User sor : item.users) {
                                    if (sor.getContactNo().equals(item.tournament.getCreatedBy())) {
                                        creator = sor;
                                        break;
                                    }
                                }
                            }
                        }
                        // name is non-null only when a creator was found and showUserNameAndPic
                        // returned a value, which also guards the creator dereference on the next
                        // line.
                        String name = creator == null ? null : UiHelper.showUserNameAndPic(creator, item.itemHolder.userName);
                        // With a name and a non-empty picture, the thumbnail request is built with
                        // 0.25 and 120 by 120 as passed to requestProfilePicSized. It uses the
                        // male avatar as placeholder, skips the memory cache and keeps only the
                        // decoded resource on disk.
                        if (name != null && !creator.getProfilePic().isEmpty()) {
                            //set microthumb
                            UiHelper.requestProfilePicSized(creator,Glide.with(item.context.getApplicationContext()), 0.25f, 120, 120).placeholder(R.drawable.male_profile_avator_black_24dp)
                                    .skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .into(item.itemHolder.profilePic);
                        } else {
                            //show avatar
                            if (creator != null && creator.getGender() != null) {
                                // Gender "Male" in any case gets the male drawable, and every
                                // other non-null gender gets the female one. A missing creator or
                                // a null gender loads nothing, so profilePic keeps its previous
                                // image.
                                if (creator.getGender().equalsIgnoreCase("Male")) {
                                    Glide.with(item.context.getApplicationContext())
                                            .load(R.drawable.male_profile_avator_black_24dp)
                                            .into(item.itemHolder.profilePic);
                                } else {
                                    Glide.with(item.context.getApplicationContext())
                                            .load(R.drawable.female_profile_avator_black_24dp)
                                            .into(item.itemHolder.profilePic);
                                }
                            }
                        }
                        // Click listeners on the name and picture are attached only in the user
                        // branch; the page branch above attaches none.
                        item.itemHolder.userName.setOnClickListener(item::onCreatorClick);
                        item.itemHolder.profilePic.setOnClickListener(item::onCreatorNameClick);
                    }
                    // The day label is "Today", "Yesterday" or the date in medium style, each
                    // computed from getSentOn taken as milliseconds.
                    String pattern;
                    // new Date(x).getTime() gives back x, so isToday receives the raw sent time.
                    if (DateUtils.isToday(new Date(item.newFeed.getSentOn()).getTime())){
                        pattern = "Today";
                    } else if (DateTimeUtils.isYesterday(new Date(item.newFeed.getSentOn()))){
                        pattern = "Yesterday";
                    } else {
                        pattern = DateTimeUtils.formatWithStyle(new Date(item.newFeed.getSentOn()), DateTimeStyle.MEDIUM);
                    }
                    // The label plus a trailing space goes with a 24-hour HH:mm formatter to
                    // showFormattedDate, which writes into createdOn. A post sent yesterday at
                    // 14:05 starts from "Yesterday " and a formatter that yields "14:05".
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
                    StringBuilder dateName = UiHelper.joinTwoStrings(pattern, " ");
                    UiHelper.showFormattedDate(simpleDateFormat, new Date(item.newFeed.getSentOn()), dateName, item.itemHolder.createdOn);

                    // Score wiring depends on the category code, then the tournament type (1, or 2
                    // and 3 together), and under D107 the exact sport name. Each matching branch
                    // replaces the viewScore click listener and calls loadScoreboard once. A
                    // combination with no branch, such as any type other than 1 under D102, sets
                    // no listener, so viewScore keeps whatever listener it already had and no
                    // scoreboard is loaded.
                    if (item.tournament.getCategoryId().equals("D102")) {
                        if (item.tournament.getTournamentType() == 1) {
                            // The tournament, match id and holder are copied into final locals, so
                            // the handler uses this bind's values even if item's fields are
                            // reassigned before the click.
                            final Tournaments tournament = item.tournament;
                            final String matchId = item.subModuleId;
                            final NewFeedsFragment.FeedAdapter2.MatchItemHolder holder = item.itemHolder;
                            item.itemHolder.viewScore.setOnClickListener(view -> item.openTt1D102Score(matchId, tournament, view));
                            item.loadScoreboard(tournament, matchId, holder);
                        }
                    } else if (item.tournament.getCategoryId().equals("D106")) {
                        if (item.tournament.getTournamentType() == 1) {
                            final Tournaments tournament = item.tournament;
                            final String matchId = item.subModuleId;
                            final NewFeedsFragment.FeedAdapter2.MatchItemHolder holder = item.itemHolder;
                            item.itemHolder.viewScore.setOnClickListener(view -> item.openTt1D106Score(matchId, tournament, view));
                            item.loadScoreboard(tournament, matchId, holder);
                        }
                        if (item.tournament.getTournamentType() == 2 || item.tournament.getTournamentType() == 3) {
                            final Tournaments tournament = item.tournament;
                            final String matchId = item.subModuleId;
                            final NewFeedsFragment.FeedAdapter2.MatchItemHolder holder = item.itemHolder;
                            item.itemHolder.viewScore.setOnClickListener(view -> item.openTt1D106ScoreView(matchId, tournament, view));
                            item.loadScoreboard(tournament, matchId, holder);
                        }
                    } else if (item.tournament.getCategoryId().equals("D107")) {
                        // Carrom Board: type 1 opens openCarromScore, types 2 and 3 open
                        // openCarromScoreView.
                        if(item.tournament.getSportsName().equals("Carrom Board")) {
                            if (item.tournament.getTournamentType() == 1) {
                                final Tournaments tournament = item.tournament;
                                final String matchId = item.subModuleId;
                                final NewFeedsFragment.FeedAdapter2.MatchItemHolder holder = item.itemHolder;
                                item.itemHolder.viewScore.setOnClickListener(view -> item.openCarromScore(matchId, tournament, view));
                                item.loadScoreboard(tournament, matchId, holder);
                            }
                            if (item.tournament.getTournamentType() == 2 || item.tournament.getTournamentType() == 3) {
                                final Tournaments tournament = item.tournament;
                                final String matchId = item.subModuleId;
                                final NewFeedsFragment.FeedAdapter2.MatchItemHolder holder = item.itemHolder;
                                item.itemHolder.viewScore.setOnClickListener(view -> item.openCarromScoreView(matchId, tournament, view));
                                item.loadScoreboard(tournament, matchId, holder);
                            }
                        }
                        // Rugby: type 1 opens openRugbyScore, types 2 and 3 open openRugbyMatch.
                        if(item.tournament.getSportsName().equals("Rugby")) {
                            if (item.tournament.getTournamentType() == 1) {
                                final Tournaments tournament = item.tournament;
                                final String matchId = item.subModuleId;
                                final NewFeedsFragment.FeedAdapter2.MatchItemHolder holder = item.itemHolder;
                                item.itemHolder.viewScore.setOnClickListener(view -> item.openRugbyScore(matchId, tournament, view));
                                item.loadScoreboard(tournament, matchId, holder);
                            }
                            if (item.tournament.getTournamentType() == 2 || item.tournament.getTournamentType() == 3) {
                                final Tournaments tournament = item.tournament;
                                final String matchId = item.subModuleId;
                                final NewFeedsFragment.FeedAdapter2.MatchItemHolder holder = item.itemHolder;
                                item.itemHolder.viewScore.setOnClickListener(view -> item.openRugbyMatch(matchId, tournament, view));
                                item.loadScoreboard(tournament, matchId, holder);
                            }
                        }
                        // Squash: type 1 opens openSquashScore, types 2 and 3 open
                        // openSquashMatch.
                        if(item.tournament.getSportsName().equals("Squash")) {
                            if (item.tournament.getTournamentType() == 1) {
                                final Tournaments tournament = item.tournament;
                                final String matchId = item.subModuleId;
                                final NewFeedsFragment.FeedAdapter2.MatchItemHolder holder = item.itemHolder;
                                item.itemHolder.viewScore.setOnClickListener(view -> item.openSquashScore(matchId, tournament, view));
                                item.loadScoreboard(tournament, matchId, holder);
                            }
                            if (item.tournament.getTournamentType() == 2 || item.tournament.getTournamentType() == 3) {
                                final Tournaments tournament = item.tournament;
                                final String matchId = item.subModuleId;
                                final NewFeedsFragment.FeedAdapter2.MatchItemHolder holder = item.itemHolder;
                                item.itemHolder.viewScore.setOnClickListener(view -> item.openSquashMatch(matchId, tournament, view));
                                item.loadScoreboard(tournament, matchId, holder);
                            }
                        }
                        // Table Tennis: type 1 opens openTableTennisScore, types 2 and 3 open
                        // openTableTennisMatch.
                        if(item.tournament.getSportsName().equals("Table Tennis")) {
                            if (item.tournament.getTournamentType() == 1) {
                                final Tournaments tournament = item.tournament;
                                final String matchId = item.subModuleId;
                                final NewFeedsFragment.FeedAdapter2.MatchItemHolder holder = item.itemHolder;
                                item.itemHolder.viewScore.setOnClickListener(view -> item.openTableTennisScore(matchId, tournament, view));
                                item.loadScoreboard(tournament, matchId, holder);
                            }
                            if (item.tournament.getTournamentType() == 2 || item.tournament.getTournamentType() == 3) {
                                final Tournaments tournament = item.tournament;
                                final String matchId = item.subModuleId;
                                final NewFeedsFragment.FeedAdapter2.MatchItemHolder holder = item.itemHolder;
                                item.itemHolder.viewScore.setOnClickListener(view -> item.openTableTennisMatch(matchId, tournament, view));
                                item.loadScoreboard(tournament, matchId, holder);
                            }
                        }
                        // Tennis wires only type 1; types 2 and 3 get neither a handler nor a
                        // scoreboard load.
                        if(item.tournament.getSportsName().equals("Tennis")) {
                            if (item.tournament.getTournamentType() == 1) {
                                final Tournaments tournament = item.tournament;
                                final String matchId = item.subModuleId;
                                final NewFeedsFragment.FeedAdapter2.MatchItemHolder holder = item.itemHolder;
                                item.itemHolder.viewScore.setOnClickListener(view -> item.openTennisScore(matchId, tournament, view));
                                item.loadScoreboard(tournament, matchId, holder);
                            }
                        }
                        // Beach Volleyball: type 1 opens openBeachVolleyballScore, types 2 and 3
                        // open openBeachVolleyballScoreView.
                        if(item.tournament.getSportsName().equals("Beach Volleyball")) {
                            if (item.tournament.getTournamentType() == 1) {
                                final Tournaments tournament = item.tournament;
                                final String matchId = item.subModuleId;
                                final NewFeedsFragment.FeedAdapter2.MatchItemHolder holder = item.itemHolder;
                                item.itemHolder.viewScore.setOnClickListener(view -> item.openBeachVolleyballScore(matchId, tournament, view));
                                item.loadScoreboard(tournament, matchId, holder);
                            }
                            if (item.tournament.getTournamentType() == 2 || item.tournament.getTournamentType() == 3) {
                                final Tournaments tournament = item.tournament;
                                final String matchId = item.subModuleId;
                                final NewFeedsFragment.FeedAdapter2.MatchItemHolder holder = item.itemHolder;
                                item.itemHolder.viewScore.setOnClickListener(view -> item.openBeachVolleyballScoreView(matchId, tournament, view));
                                item.loadScoreboard(tournament, matchId, holder);
                            }
                        }
                        // Volleyball: type 1 opens openVolleyballScore, types 2 and 3 open
                        // openVolleyballMatch.
                        if(item.tournament.getSportsName().equals("Volleyball")) {
                            if (item.tournament.getTournamentType() == 1) {
                                final Tournaments tournament = item.tournament;
                                final String matchId = item.subModuleId;
                                final NewFeedsFragment.FeedAdapter2.MatchItemHolder holder = item.itemHolder;
                                item.itemHolder.viewScore.setOnClickListener(view -> item.openVolleyballScore(matchId, tournament, view));
                                item.loadScoreboard(tournament, matchId, holder);
                            }
                            if (item.tournament.getTournamentType() == 2 || item.tournament.getTournamentType() == 3) {
                                final Tournaments tournament = item.tournament;
                                final String matchId = item.subModuleId;
                                final NewFeedsFragment.FeedAdapter2.MatchItemHolder holder = item.itemHolder;
                                item.itemHolder.viewScore.setOnClickListener(view -> item.openVolleyballMatch(matchId, tournament, view));
                                item.loadScoreboard(tournament, matchId, holder);
                            }
                        }
                        // Basketball: type 1 opens openBasketballScore, types 2 and 3 open
                        // openBasketballScoreView.
                        if(item.tournament.getSportsName().equals("Basketball")) {
                            if (item.tournament.getTournamentType() == 1) {
                                final Tournaments tournament = item.tournament;
                                final String matchId = item.subModuleId;
                                final NewFeedsFragment.FeedAdapter2.MatchItemHolder holder = item.itemHolder;
                                item.itemHolder.viewScore.setOnClickListener(view -> item.openBasketballScore(matchId, tournament, view));
                                item.loadScoreboard(tournament, matchId, holder);
                            }
                            if (item.tournament.getTournamentType() == 2 || item.tournament.getTournamentType() == 3) {
                                final Tournaments tournament = item.tournament;
                                final String matchId = item.subModuleId;
                                final NewFeedsFragment.FeedAdapter2.MatchItemHolder holder = item.itemHolder;
                                item.itemHolder.viewScore.setOnClickListener(view -> item.openBasketballScoreView(matchId, tournament, view));
                                item.loadScoreboard(tournament, matchId, holder);
                            }
                        }
                        // The string "Kabbadi" is matched exactly; type 1 opens openKabaddiScore,
                        // types 2 and 3 open openKabaddiMatch.
                        if(item.tournament.getSportsName().equals("Kabbadi")) {
                            if (item.tournament.getTournamentType() == 1) {
                                final Tournaments tournament = item.tournament;
                                final String matchId = item.subModuleId;
                                final NewFeedsFragment.FeedAdapter2.MatchItemHolder holder = item.itemHolder;
                                item.itemHolder.viewScore.setOnClickListener(view -> item.openKabaddiScore(matchId, tournament, view));
                                item.loadScoreboard(tournament, matchId, holder);
                            }
                            if (item.tournament.getTournamentType() == 2 || item.tournament.getTournamentType() == 3) {
                                final Tournaments tournament = item.tournament;
                                final String matchId = item.subModuleId;
                                final NewFeedsFragment.FeedAdapter2.MatchItemHolder holder = item.itemHolder;
                                item.itemHolder.viewScore.setOnClickListener(view -> item.openKabaddiMatch(matchId, tournament, view));
                                item.loadScoreboard(tournament, matchId, holder);
                            }
                        }
                        // "Cricket" must match exactly, while "Gully Cricket" matches in any case.
                        // Both share the cricket handlers: openCricketScore for type 1 and
                        // openCricketScoreView for types 2 and 3.
                        if (item.tournament.getSportsName().equals("Cricket") ||
                                item.tournament.getSportsName().equalsIgnoreCase("Gully Cricket")) {
                            if (item.tournament.getTournamentType() == 1) {
                                final Tournaments tournament = item.tournament;
                                final String matchId = item.subModuleId;
                                final NewFeedsFragment.FeedAdapter2.MatchItemHolder holder = item.itemHolder;
                                item.itemHolder.viewScore.setOnClickListener(view -> item.openCricketScore(matchId, tournament, view));
                                item.loadScoreboard(tournament, matchId, holder);
                            }
                            if (item.tournament.getTournamentType() == 2 || item.tournament.getTournamentType() == 3) {
                                final Tournaments tournament = item.tournament;
                                final String matchId = item.subModuleId;
                                final NewFeedsFragment.FeedAdapter2.MatchItemHolder holder = item.itemHolder;
                                item.itemHolder.viewScore.setOnClickListener(view -> item.openCricketScoreView(matchId, tournament, view));
                                item.loadScoreboard(tournament, matchId, holder);
                            }
                        }
                        // Softball and Baseball share the baseball handlers: openBaseballScore for
                        // type 1 and openBaseballScoreView for types 2 and 3.
                        if (item.tournament.getSportsName().equals("Softball") ||
                                item.tournament.getSportsName().equals("Baseball")) {
                            if (item.tournament.getTournamentType() == 1) {
                                final Tournaments tournament = item.tournament;
                                final String matchId = item.subModuleId;
                                final NewFeedsFragment.FeedAdapter2.MatchItemHolder holder = item.itemHolder;
                                item.itemHolder.viewScore.setOnClickListener(view -> item.openBaseballScore(matchId, tournament, view));
                                item.loadScoreboard(tournament, matchId, holder);
                            }
                            if (item.tournament.getTournamentType() == 2 || item.tournament.getTournamentType() == 3) {
                                final Tournaments tournament = item.tournament;
                                final String matchId = item.subModuleId;
                                final NewFeedsFragment.FeedAdapter2.MatchItemHolder holder = item.itemHolder;
                                item.itemHolder.viewScore.setOnClickListener(view -> item.openBaseballScoreView(matchId, tournament, view));
                                item.loadScoreboard(tournament, matchId, holder);
                            }
                        }
                        // Badminton: type 1 opens openBadmintonScore, types 2 and 3 open
                        // openBadmintonScoreView.
                        if(item.tournament.getSportsName().equals("Badminton")) {
                            if (item.tournament.getTournamentType() == 1) {
                                final Tournaments tournament = item.tournament;
                                final String matchId = item.subModuleId;
                                final NewFeedsFragment.FeedAdapter2.MatchItemHolder holder = item.itemHolder;
                                item.itemHolder.viewScore.setOnClickListener(view -> item.openBadmintonScore(matchId, tournament, view));
                                item.loadScoreboard(tournament, matchId, holder);
                            }
                            if (item.tournament.getTournamentType() == 2 || item.tournament.getTournamentType() == 3) {
                                final Tournaments tournament = item.tournament;
                                final String matchId = item.subModuleId;
                                final NewFeedsFragment.FeedAdapter2.MatchItemHolder holder = item.itemHolder;
                                item.itemHolder.viewScore.setOnClickListener(view -> item.openBadmintonScoreView(matchId, tournament, view));
                                item.loadScoreboard(tournament, matchId, holder);
                            }
                        }
                        // Archery wires only type 1, to openArcheryScore.
                        if(item.tournament.getSportsName().equals("Archery")) {
                            if (item.tournament.getTournamentType() == 1) {
                                final Tournaments tournament = item.tournament;
                                final String matchId = item.subModuleId;
                                final NewFeedsFragment.FeedAdapter2.MatchItemHolder holder = item.itemHolder;
                                item.itemHolder.viewScore.setOnClickListener(view -> item.openArcheryScore(matchId, tournament, view));
                                item.loadScoreboard(tournament, matchId, holder);
                            }
                        }
                    }

                    // The report-sheet listener is set on every successful bind, including when
                    // moreAction was made invisible above.
                    item.itemHolder.moreAction.setOnClickListener(item::showReportSheet);

                    // The follow-up fetch uses subModuleId as the match id together with the
                    // tournament's id, and passes both, along with item, to
                    // TournamentMatchActionCallback.
                    String matchId = item.subModuleId;
                    String tournamentId = item.tournament.getTournamentId();
                    SportsApiCalls.fetchMatchInTournament(matchId, tournamentId, new TournamentMatchActionCallback(item,
                            matchId,
                            tournamentId));
                }
            }
        }
    }

    /**
     * A failed request leaves the card exactly as it was.
     */
    @Override
    public void onFailure(Throwable e) {

    }

}
