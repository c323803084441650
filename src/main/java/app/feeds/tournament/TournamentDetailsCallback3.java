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

import e.g.a.b_2;
import e.l.e.f_2;
import e.l.e.i_2;
import e.l.e.l_2;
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
public class TournamentDetailsCallback3 implements ResponseListener {
    public final TournamentReactionPresenter presenter;

    public TournamentDetailsCallback3(TournamentReactionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(l_2 response) {
        int statusCode;
        String statusValue;

        if(response.y("statusDetails")) {
            statusCode = UiHelper.getNestedJsonInt(response, "statusDetails", "code");
            statusValue = UiHelper.getNestedJsonString(response, "statusDetails", "value");

            // Anything other than code 200 with the value "success" is ignored, and the card stays
            // unbound.
            if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                l_2 data = response.x("data");
                f_2 users = data.v("users");
                if (users.size() > 0) {
                    for (i_2 userJson : users) {
                        // Contacts are appended, not replaced, so a repeated response adds
                        // duplicate entries.
                        UiHelper.parseAndAddToList(userJson, gson, User.class, presenter.contacts);
                    }
                }
                presenter.tournament = (Tournaments) UiHelper.parseJsonField(data, "tournament", gson, Tournaments.class);

                // A JSON null page is skipped. In that case pages keeps any value it already had.
                if (data.u("page") != null && !(data.u("page") instanceof e.l.e.k_2))
                    presenter.pages = (Pages) UiHelper.parseJsonField(data, "page", gson, Pages.class);

                if (presenter.tournament != null) {
                    if (presenter.newFeed.getSentBy().equalsIgnoreCase(presenter.currentUser.getContactNo()))
                        presenter.viewHolder.optionsButton.setVisibility(View.INVISIBLE);

                    User tempUser = null;

                    // Page tournaments show the page name and icon. If pages is null at this
                    // point, the call below throws.
                    if(presenter.tournament.getTournamentFrom() != null && presenter.tournament.getTournamentFrom().equalsIgnoreCase("page")) {
                        UiHelper.showPageName(presenter.pages, presenter.viewHolder.creatorName);
                        if (presenter.pages.getIcon() != null && !TextUtils.isEmpty(presenter.pages.getIcon())) {
                            e.g.a.g_2 requestBuilder1 = (e.g.a.g_2) b_2.e(presenter.context.getApplicationContext()).o(presenter.pages.getIcon()).n(true).d(e.g.a.l.m.k_2.a).h(R.drawable.ic_play_shield);

                            requestBuilder1.x(presenter.viewHolder.creatorAvatar);
                        } else {
                            e.g.a.g_2 requestBuilder = b_2.e(presenter.context.getApplicationContext()).n(R.drawable.ic_play_shield);
                            requestBuilder.x(presenter.viewHolder.creatorAvatar);
                        }
                    } else
{

// On API 24 and later, get(0) throws when no contact matches the creator. The older loop leaves
// tempUser null in that case instead.
if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        if (presenter.contacts != null)
                            tempUser = presenter.contacts.stream().filter(presenter::isCreator).collect(Collectors.toList()).get(0);
                    } else if (presenter.contacts != null && !presenter.contacts.isEmpty()) {
                        for (User user : presenter.contacts) {
                            if (user.getContactNo().equals(presenter.tournament.getCreatedBy())) {
                                tempUser = user;
                                break;
                            }
                        }
                    }

                    // If tempUser is null, the else-if branch below dereferences it.
                    if (UiHelper.showUserNameAndPic(tempUser, presenter.viewHolder.creatorName) != null && !tempUser.getProfilePic().isEmpty()) {

                        e.g.a.g_2 requestBuilder = (e.g.a.g_2) ((e.g.a.g_2) UiHelper.requestProfilePicSized(tempUser, b_2.e(presenter.context.getApplicationContext()), 0.25f, 120, 120)).h(R.drawable.male_profile_avator_black_24dp).n(true).d(e.g.a.l.m.k_2.d).h(R.drawable.male_profile_avator_black_24dp);

                        requestBuilder.x(presenter.viewHolder.creatorAvatar);
                    } else if (tempUser.getGender() != null) {
                        if (tempUser.getGender().equalsIgnoreCase("Male")) {
                            e.g.a.g_2 requestBuilder1 = b_2.e(presenter.context.getApplicationContext()).n(R.drawable.male_profile_avator_black_24dp);
                            requestBuilder1.x(presenter.viewHolder.creatorAvatar);
                        } else {
                            e.g.a.g_2 requestBuilder1 = b_2.e(presenter.context.getApplicationContext()).n(R.drawable.female_profile_avator_black_24dp);
                            requestBuilder1.x(presenter.viewHolder.creatorAvatar);
                        }
                    }

                    presenter.viewHolder.creatorName.setOnClickListener(view -> presenter.onCreatorClick(view));
                    presenter.viewHolder.creatorAvatar.setOnClickListener(view -> presenter.onCreatorAvatarClick(view));
                }

                    // Produces a label of "Today", "Yesterday", or a medium-style date, followed
                    // by the HH:mm time.
                    String formattedDate = DateUtils.isToday(new Date(presenter.tournament.getCreatedOn()).getTime()) ? "Today"
                            : e.k.b.a.b_2.b(new Date(presenter.tournament.getCreatedOn())) ? "Yesterday"
                            : e.k.b.a.b_2.a(new Date(presenter.tournament.getCreatedOn()), e.k.b.a.a_2.MEDIUM);

                    UiHelper.showFormattedDate(new SimpleDateFormat("HH:mm"), new Date(presenter.tournament.getCreatedOn()), UiHelper.joinTwoStrings(formattedDate, " "), presenter.viewHolder.dateText);

                    presenter.viewHolder.regDate.setText(presenter.tournament.getRegDate());
                    presenter.viewHolder.startDate.setText(presenter.tournament.getStartDate());
                    presenter.viewHolder.endDate.setText(presenter.tournament.getEndDate());

                    if (presenter.tournament.getTournamentIcon() != null && !TextUtils.isEmpty(presenter.tournament.getTournamentIcon())) {
                        b_2.e(presenter.context.getApplicationContext())
                                .o(presenter.tournament.getTournamentIcon())
                                .x(presenter.viewHolder.tournamentIcon);
                    }

                    String text = AppUtils.capitalizeWords(presenter.tournament.getCreatorName())
                            + " has created a " + presenter.tournament.getTournamentLevel()
                            + " level tournament for "
                            + "<font color=#F57F17>"
                            + presenter.tournament.getSportsName() + "</font>";
                    presenter.viewHolder.description.setText(Html.fromHtml(text));

                    if(presenter.tournament.isScheduledTournament()) presenter.viewHolder.tabButton.setVisibility(View.VISIBLE);
                    else presenter.viewHolder.tabButton.setVisibility(View.GONE);

                    // Hides chat only for the creator. Nothing here makes it visible again for
                    // other users on a recycled holder.
                    if (presenter.tournament.getCreatedBy().equals(presenter.currentUser.getContactNo())) presenter.viewHolder.chatButton.setVisibility(View.GONE);

                    presenter.viewHolder.chatButton.setOnClickListener(view -> {
                        presenter.openCreatorChat(view);
                    });

                    presenter.viewHolder.tabButton.setOnClickListener(view -> {
                        presenter.openTournamentTab(view);
                    });

                    presenter.viewHolder.profileButton.setOnClickListener(view -> {
                        presenter.openTournamentProfile(view);
                    });

                    presenter.viewHolder.optionsButton.setOnClickListener(view -> {
                        presenter.showOptionsSheet(view);
                    });

                    // The match lookup key is the tournament key with "-" separators, followed by
                    // the creator's contact number.
                    StringBuilder key = new StringBuilder();
                    UiHelper.appendTournamentKey(presenter.tournament, key, "-");
                    String tournamentKey = key.append(presenter.tournament.getCreatedBy()).toString();
                    String tournamentId = presenter.tournament.getTournamentId();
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
