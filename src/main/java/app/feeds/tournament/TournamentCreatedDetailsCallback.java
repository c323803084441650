/*
 * Binds a "tournament created" feed card from the tournament-details reply, writing everything
 * onto the shared TournamentReactionPresenter. Contacts, tournament and pages are filled first,
 * then the header, creator, dates, description, icons and click actions on presenter.viewHolder.
 * Binding needs a parsed tournament, and the page path needs pages, so parsing has to come before
 * binding. It finishes by building a tournament key and calling fetchMatchInTournament with a
 * TournamentActionCallback, which carries reaction loading on from there.
 */
package app.feeds.tournament;

import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;

import com.google.gson.Gson;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.Pages;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.users.User;

import com.bumptech.glide.Glide;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.ui.util.UiHelper;
import app.util.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.stream.Collectors;

/**
 * Handles the tournament details response. It fills the presenter's contacts, tournament and page
 * fields, binds the card, and then fetches the matches.
 */
public class TournamentCreatedDetailsCallback implements ResponseListener {
    /**
     * Holds the shared state. This callback reads newFeed, currentUser, context and viewHolder,
     * and fills contacts, tournament and pages for the action callback and click handlers.
     */
    public final TournamentReactionPresenter presenter;

    public TournamentCreatedDetailsCallback(TournamentReactionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(JsonObject response) {
        int statusCode;
        String statusValue;

        if(response.has("statusDetails")) {
            statusCode = UiHelper.getNestedJsonInt(response, "statusDetails", "code");
            statusValue = UiHelper.getNestedJsonString(response, "statusDetails", "value");

            // Anything other than code 200 with the value "success" is ignored, and the card stays
            // unbound.
            if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                // Gson returns null for absent members, so a reply without data or users throws on
                // the next dereference.
                JsonObject data = response.getAsJsonObject("data");
                JsonArray users = data.getAsJsonArray("users");
                if (users.size() > 0) {
                    for (JsonElement userJson : users) {
                        // Contacts are appended, not replaced, so a repeated response adds
                        // duplicate entries.
                        UiHelper.parseAndAddToList(userJson, gson, User.class, presenter.contacts);
                    }
                }
                // tournament is replaced on every reply. A null result skips all binding and the
                // match fetch.
                presenter.tournament = (Tournaments) UiHelper.parseJsonField(data, "tournament", gson, Tournaments.class);

                // A JSON null page is skipped. In that case pages keeps any value it already had.
                if (data.get("page") != null && !(data.get("page") instanceof com.google.gson.JsonNull))
                    presenter.pages = (Pages) UiHelper.parseJsonField(data, "page", gson, Pages.class);

                if (presenter.tournament != null) {
                    // moreAction is hidden for the sender's own post and never set visible again
                    // here.
                    if (presenter.newFeed.getSentBy().equalsIgnoreCase(presenter.currentUser.getContactNo()))
                        presenter.viewHolder.moreAction.setVisibility(View.INVISIBLE);

                    User tempUser = null;

                    // Page tournaments show the page name and icon. If pages is null at this
                    // point, the call below throws.
                    if(presenter.tournament.getTournamentFrom() != null && presenter.tournament.getTournamentFrom().equalsIgnoreCase("page")) {
                        UiHelper.showPageName(presenter.pages, presenter.viewHolder.userName);
                        if (presenter.pages.getIcon() != null && !TextUtils.isEmpty(presenter.pages.getIcon())) {
                            // The page icon bypasses the memory cache but may come from disk,
                            // where DiskCacheStrategy.ALL keeps source and resized data. The
                            // shield is the placeholder.
                            com.bumptech.glide.RequestBuilder requestBuilder1 = (com.bumptech.glide.RequestBuilder) Glide.with(presenter.context.getApplicationContext()).load(presenter.pages.getIcon()).skipMemoryCache(true).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).placeholder(R.drawable.ic_play_shield);

                            requestBuilder1.into(presenter.viewHolder.profilePic);
                        } else {
                            com.bumptech.glide.RequestBuilder requestBuilder = Glide.with(presenter.context.getApplicationContext()).load(R.drawable.ic_play_shield);
                            requestBuilder.into(presenter.viewHolder.profilePic);
                        }
                    } else
{

// On API 24 and later, tempUser stays null when no contact matches the creator. The older loop
// leaves tempUser null in that case too.
if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // The stream keeps only the first contact accepted by isCreator. The loop
                        // below instead compares contact numbers with getCreatedBy directly.
                        if (presenter.contacts != null)
                            tempUser = presenter.contacts.stream().filter(presenter::isCreator).findFirst().orElse(null);
                    } else if (presenter.contacts != null && !presenter.contacts.isEmpty()) {
                        for (User user : presenter.contacts) {
                            if (user.getContactNo().equals(presenter.tournament.getCreatedBy())) {
                                tempUser = user;
                                break;
                            }
                        }
                    }

                    // If tempUser is null, no default avatar is loaded by the else-if branch below.
                    if (tempUser != null && UiHelper.showUserNameAndPic(tempUser, presenter.viewHolder.userName) != null && !tempUser.getProfilePic().isEmpty()) {

                        // showUserNameAndPic in the condition has already written the name for any
                        // non-null tempUser. The picture then loads at 120 by 120, with only the
                        // resized result cached on disk.
                        com.bumptech.glide.RequestBuilder requestBuilder = (com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) UiHelper.requestProfilePicSized(tempUser, Glide.with(presenter.context.getApplicationContext()), 0.25f, 120, 120)).placeholder(R.drawable.male_profile_avator_black_24dp).skipMemoryCache(true).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE).placeholder(R.drawable.male_profile_avator_black_24dp);

                        requestBuilder.into(presenter.viewHolder.profilePic);
                    } else if (tempUser != null && tempUser.getGender() != null) {
                        // Gender is compared ignoring case, and any value other than male picks
                        // the female drawable.
                        if (tempUser.getGender().equalsIgnoreCase("Male")) {
                            com.bumptech.glide.RequestBuilder requestBuilder1 = Glide.with(presenter.context.getApplicationContext()).load(R.drawable.male_profile_avator_black_24dp);
                            requestBuilder1.into(presenter.viewHolder.profilePic);
                        } else {
                            com.bumptech.glide.RequestBuilder requestBuilder1 = Glide.with(presenter.context.getApplicationContext()).load(R.drawable.female_profile_avator_black_24dp);
                            requestBuilder1.into(presenter.viewHolder.profilePic);
                        }
                    }

                    // Creator name and picture clicks are attached only outside the page branch.
                    presenter.viewHolder.userName.setOnClickListener(view -> presenter.onCreatorNameClick(view));
                    presenter.viewHolder.profilePic.setOnClickListener(view -> presenter.onCreatorImageClick(view));
                }

                    // Produces a label of "Today", "Yesterday", or a medium-style date, followed
                    // by the HH:mm time.
                    String formattedDate = DateUtils.isToday(new Date(presenter.tournament.getCreatedOn()).getTime()) ? "Today"
                            : com.github.thunder413.datetimeutils.DateTimeUtils.isYesterday(new Date(presenter.tournament.getCreatedOn())) ? "Yesterday"
                            : com.github.thunder413.datetimeutils.DateTimeUtils.formatWithStyle(new Date(presenter.tournament.getCreatedOn()), com.github.thunder413.datetimeutils.DateTimeStyle.MEDIUM);

                    // Unlike the award card, the time shown is the tournament's createdOn, read as
                    // epoch milliseconds and formatted in the device's default zone.
                    UiHelper.showFormattedDate(new SimpleDateFormat("HH:mm"), new Date(presenter.tournament.getCreatedOn()), UiHelper.joinTwoStrings(formattedDate, " "), presenter.viewHolder.createdOn);

                    // Registration, start and end dates are shown exactly as the tournament stores
                    // them, with no formatting.
                    presenter.viewHolder.regDate.setText(presenter.tournament.getRegDate());
                    presenter.viewHolder.startDate.setText(presenter.tournament.getStartDate());
                    presenter.viewHolder.endDate.setText(presenter.tournament.getEndDate());

                    // Without an icon the view is left as it was, so an earlier image can remain.
                    if (presenter.tournament.getTournamentIcon() != null && !TextUtils.isEmpty(presenter.tournament.getTournamentIcon())) {
                        Glide.with(presenter.context.getApplicationContext())
                                .load(presenter.tournament.getTournamentIcon())
                                .into(presenter.viewHolder.icon);
                    }

                    // Only the sport name is wrapped in a font tag, so Html.fromHtml colours just
                    // that part #F57F17. For example, level "district" and sport "cricket" end
                    // with "has created a district level tournament for cricket".
                    String text = AppUtils.capitalizeWords(presenter.tournament.getCreatorName())
                            + " has created a " + presenter.tournament.getTournamentLevel()
                            + " level tournament for "
                            + "<font color=#F57F17>"
                            + presenter.tournament.getSportsName() + "</font>";
                    presenter.viewHolder.text.setText(Html.fromHtml(text));

                    // Unlike chatNow, the schedule button's visibility is set both ways on every
                    // bind.
                    if(presenter.tournament.isScheduledTournament()) presenter.viewHolder.viewSchedule.setVisibility(View.VISIBLE);
                    else presenter.viewHolder.viewSchedule.setVisibility(View.GONE);

                    // Hides chat only for the creator. Nothing here makes it visible again for
                    // other users on a recycled holder.
                    if (presenter.tournament.getCreatedBy().equals(presenter.currentUser.getContactNo())) presenter.viewHolder.chatNow.setVisibility(View.GONE);

                    presenter.viewHolder.chatNow.setOnClickListener(view -> {
                        presenter.openCreatorChat(view);
                    });

                    presenter.viewHolder.viewSchedule.setOnClickListener(view -> {
                        presenter.openTournamentPlayers(view);
                    });

                    // A tap anywhere on the card opens the tournament, while the schedule button
                    // opens the players view.
                    presenter.viewHolder.cardView.setOnClickListener(view -> {
                        presenter.openTournament(view);
                    });

                    presenter.viewHolder.moreAction.setOnClickListener(view -> {
                        presenter.showOptionsSheet(view);
                    });

                    // The match lookup key is the tournament key with "-" separators, followed by
                    // the creator's contact number.
                    StringBuilder key = new StringBuilder();
                    UiHelper.appendTournamentKey(presenter.tournament, key, "-");
                    // The creator's contact number is appended directly after whatever
                    // appendTournamentKey wrote, with no extra separator.
                    String tournamentKey = key.append(presenter.tournament.getCreatedBy()).toString();
                    String tournamentId = presenter.tournament.getTournamentId();
                    // This built key, not the feed id, is passed as the match id, and
                    // TournamentActionCallback receives both values.
                    SportsApiCalls.fetchMatchInTournament(tournamentKey, tournamentId, new TournamentActionCallback(presenter, tournamentKey, tournamentId));
                }

            }
        }
    }

    /**
     * Failures are ignored, so the card stays in its unbound state.
     */
    @Override
    public void onFailure(Throwable e) {
    }
}
