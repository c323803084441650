/*
 * Fills a feed item's view holder with a broadcast once its details arrive. On a success reply it
 * adds the returned users to the presenter's list and stores the broadcast and optional page on
 * the presenter. If a broadcast was parsed, it then sets the author name and avatar, snapshot,
 * live badge, text, date, click handlers and the cheer and comment tallies. Holder, context,
 * current user and the lists read later by the click handlers all live on the shared
 * FeedActionsHelper. Nothing is drawn unless the code is 200 with the value "success".
 */
package app.util;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.Pages;
import com.caltazo.ssp.models.broadcast.Broadcast;
import com.caltazo.ssp.models.core.ReactedBuddies;
import com.caltazo.ssp.models.users.User;

import app.network.callbacks.ResponseListener;
import app.ui.util.UiHelper;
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
import java.util.Iterator;
import java.util.stream.Collectors;

public class BroadcastDetailsCallback implements ResponseListener {
    public final FeedActionsHelper presenter;

    public BroadcastDetailsCallback(FeedActionsHelper presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(JsonObject resObj) {
        if (resObj.has("statusDetails")) {
            int code = UiHelper.getNestedJsonInt(resObj, "statusDetails", "code");
            String status = UiHelper.getNestedJsonString(resObj, "statusDetails", "value");

            if (code == 200 && status.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                JsonObject dataObject = resObj.getAsJsonObject("data");
                // data must hold a users array, or getAsJsonArray returns null and size() throws.
                JsonArray users = dataObject.getAsJsonArray("users");

                if (users.size() > 0) {
                    for (JsonElement item : users) {
                        // Each element goes to UiHelper with presenter.users as the target list.
                        UiHelper.parseAndAddToList(item, gson, User.class, presenter.users);
                    }
                }

                // Replaces the presenter's broadcast on every success reply; the steps below and
                // the click handlers read it from there.
                presenter.broadcast = (Broadcast) UiHelper.parseJsonField(dataObject, "broadcast", gson, Broadcast.class);

                JsonElement pageElement = dataObject.get("page");

                // A JSON null page keeps the earlier presenter.pages, while a missing page key
                // gives a Java null, which is not a JsonNull, so the parse is still attempted.
                if (!(pageElement instanceof JsonNull)) {
                    presenter.pages = (Pages) UiHelper.parseJsonField(dataObject, "page", gson, Pages.class);
                }

                if (presenter.broadcast != null) {
                    User user = null;
                    // This only hides the button; nothing in this method shows it again.
                    if (presenter.newFeed.getSentBy().equalsIgnoreCase(presenter.currentUser.getContactNo())) {
                        presenter.holder.moreAction.setVisibility(View.INVISIBLE);
                    }

                    // Page broadcasts show the page name and icon, falling back to the shield
                    // drawable for a null or empty icon; this branch reads presenter.pages, so a
                    // page must have been parsed.
                    if (presenter.broadcast.getBroadcastFrom().equalsIgnoreCase("page")) {
                        UiHelper.showPageName(presenter.pages, presenter.holder.userName);
                        if (presenter.pages.getIcon() != null && !TextUtils.isEmpty(presenter.pages.getIcon())) {
                            Glide.with(presenter.context.getApplicationContext())
                                    .load(presenter.pages.getIcon())
                                    .placeholder(R.drawable.ic_play_shield)
                                    .into(presenter.holder.profilePic);
                        } else {
                            Glide.with(presenter.context.getApplicationContext()).load(R.drawable.ic_play_shield)
                                    .into(presenter.holder.profilePic);
                        }
                    } else {
                        // Find the user who created the broadcast
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            if (presenter.users != null) {
                                // On API 24+ the owner is the first user accepted by
                                // isBroadcastOwner; user stays null when no user matches, as
                                // with the loop below.
                                user = presenter.users.stream().filter(u ->
                                        presenter.isBroadcastOwner(u)).findFirst().orElse(null);

                            }
                        } else {
                            // Before API 24 a plain loop matches the creator by contact number,
                            // using case-sensitive equals.
                            User tmpUser;
                            if (presenter.users != null && !presenter.users.isEmpty()) {
                                Iterator<User> iterator = presenter.users.iterator();
                                while (iterator.hasNext()) {
                                    tmpUser = iterator.next();
                                    if (tmpUser.getContactNo().equals(presenter.broadcast.getCreatedBy())) {
                                        user = tmpUser;
                                        break;
                                    }
                                }
                            }
                        }

                        // With no owner found, or no gender set, no avatar is loaded at all.
                        if (user == null || UiHelper.showUserNameAndPic(user, presenter.holder.userName) == null || user.getProfilePic().isEmpty()) {
                            // Only a gender of "Male" (any case) gets the male avatar; any other
                            // non-null value gets the female one.
                            if (user != null && user.getGender() != null) {
                                if (user.getGender().equalsIgnoreCase("Male"))
                                    Glide.with(presenter.context.getApplicationContext()).load(R.drawable.male_profile_avator_black_24dp).into(presenter.holder.profilePic);
                                else
                                    Glide.with(presenter.context.getApplicationContext()).load(R.drawable.female_profile_avator_black_24dp).into(presenter.holder.profilePic);
                            }
                        } else {
                            // UiHelper builds the sized request from the user; skipMemoryCache and
                            // DiskCacheStrategy.RESOURCE keep it out of the memory cache and store
                            // only the decoded result on disk.
                            UiHelper.requestProfilePicSized(user, Glide.with(presenter.context.getApplicationContext()), 0.25f, 120, 120)
                                    .placeholder(R.drawable.male_profile_avator_black_24dp)
                                    .skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .into(presenter.holder.profilePic);
                        }
                    }

                    // The play button is shown for every parsed broadcast, with or without a
                    // snapshot.
                    presenter.holder.playVideo.setVisibility(View.VISIBLE);

                    if (presenter.broadcast.getSnapshot() != null && !presenter.broadcast.getSnapshot().isEmpty()) {

                        // ImageLoadListener swaps the snapshot and error views when this load
                        // succeeds or fails, so a reused holder's earlier error state is
                        // corrected.
                        RequestBuilder<Drawable> thumbnailRequest = Glide.with(presenter.holder.snapshotView.getContext())
                                .load(presenter.broadcast.getSnapshot());
                        thumbnailRequest.thumbnail(0.25f);
                        thumbnailRequest
                                .override(120, 120)
                                .placeholder(R.drawable.default_bg)
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .listener(new ImageLoadListener(presenter))
                                .into(presenter.holder.snapshotView);
                    } else {
                        // With no snapshot URL the default background is loaded, but the view is
                        // hidden and the error view shown instead.
                        Glide.with(presenter.context.getApplicationContext()).load(R.drawable.default_bg).into(presenter.holder.snapshotView);
                        presenter.holder.snapshotView.setVisibility(View.GONE);
                        presenter.holder.broadcastError.setVisibility(View.VISIBLE);
                    }

                    if (presenter.broadcast.isLive()) presenter.holder.live.setVisibility(View.VISIBLE);
                    else presenter.holder.live.setVisibility(View.GONE);

                    presenter.holder.title.setText(AppUtils.capitalizeWords(presenter.broadcast.getTitle()));
                    presenter.holder.location.setText(presenter.broadcast.getLocation());

                    // Only a null description hides the view; an empty string still shows it.
                    if (presenter.broadcast.getDescription() != null) {
                        presenter.holder.description.setText(presenter.broadcast.getDescription());
                        presenter.holder.description.setVisibility(View.VISIBLE);
                    } else presenter.holder.description.setVisibility(View.GONE);

                    String dateText;
                    // The timestamp is used as epoch milliseconds; one from earlier today gives
                    // "Today", from the day before "Yesterday", else a medium-style date.
                    if (DateUtils.isToday((new Date(presenter.broadcast.getTimestamp())).getTime()))
                        dateText = "Today";
                    else if (DateTimeUtils.isYesterday(new Date(presenter.broadcast.getTimestamp())))
                        dateText = "Yesterday";
                    else
                        dateText = DateTimeUtils.formatWithStyle(new Date(presenter.broadcast.getTimestamp()),
                                DateTimeStyle.MEDIUM);

                    // The day label with a trailing space is passed along with the time formatted
                    // as 24-hour HH:mm for the createdOn view.
                    UiHelper.showFormattedDate(new SimpleDateFormat("HH:mm"),
                            new Date(presenter.broadcast.getTimestamp()),
                            UiHelper.joinTwoStrings(dateText, " "),
                            presenter.holder.createdOn
                    );

                    // Handlers are set on each bind so every view routes to the presenter holding
                    // this broadcast.
                    presenter.holder.playVideo.setOnClickListener(presenter::onOpenClick);
                    presenter.holder.title.setOnClickListener(presenter::onPreviewClick);
                    presenter.holder.description.setOnClickListener(presenter::onTitleClick);
                    presenter.holder.location.setOnClickListener(presenter::onImageClick);
                    presenter.holder.broadcastRl.setOnClickListener(presenter::onBodyClick);
                    presenter.holder.snapshotView.setOnClickListener(presenter::onFooterClick);

                    int cheerCount = 0;
                    int commentCount = 0;
                    String lastCheerBy = null;
                    boolean isCheered = false;

                    presenter.reactedBuddies = presenter.broadcast.getReactedBuddies();

                    if (presenter.reactedBuddies != null && !presenter.reactedBuddies.isEmpty()) {
                        // Only "cheer" and "comment" are counted, matched case-sensitively.
                        // lastCheerBy ends as the buddy id of the final cheer in list order.
                        // Example: cheer(A), comment(B), cheer(me) gives cheerCount 2,
                        // commentCount 1, lastCheerBy me and isCheered true.
                        for (ReactedBuddies buddy : presenter.reactedBuddies) {
                            if (buddy.getReactedType().equals("cheer")) {
                                cheerCount++;
                                if (buddy.getBuddyId().equals(presenter.currentUser.getContactNo())) {
                                    isCheered = true;
                                }
                                lastCheerBy = buddy.getBuddyId();
                            } else if (buddy.getReactedType().equals("comment")) {
                                commentCount++;
                            }
                        }
                    }

                    RelativeLayout cheer = presenter.holder.cheerRl;

                    // A user who already cheered gets a disabled button with the presenter's
                    // cheered icon; otherwise the button is enabled and reset to gray text and
                    // icon, undoing a reused holder's cheered look.
                    if (isCheered) {
                        cheer.setEnabled(false);
                        presenter.updateCheerIcon(presenter.holder);
                    } else {
                        cheer.setEnabled(true);
                        UiHelper.setTextColorResource(presenter.context, R.color.dark_gray, presenter.holder.cheer);
                        UiHelper.setImageResource(presenter.context, R.drawable.ic_cheer_gray_new, presenter.holder.cheerIcon);
                    }

                    // A reused holder may still show an earlier broadcast's counts, so they are
                    // cleared and hidden first and shown again only for counts above zero.
                    presenter.holder.actionDetailsRl.setVisibility(View.GONE);
                    presenter.holder.lineRl.setVisibility(View.GONE);
                    presenter.holder.commentText.setText("");
                    presenter.holder.cheerTextIcon.setVisibility(View.GONE);
                    presenter.holder.cheerText.setText("");
                    if (commentCount > 0) {
                        presenter.holder.actionDetailsRl.setVisibility(View.VISIBLE);
                        presenter.holder.lineRl.setVisibility(View.VISIBLE);
                        // The suffix is " comments" for more than one and " comment" for exactly
                        // one.
                        UiHelper.showAppendedText(
                                UiHelper.newBuilderWithInt(commentCount),
                                (commentCount > 1 ? " comments" : " comment"),
                                presenter.holder.commentText
                        );

                        presenter.holder.commentText.setOnClickListener(presenter::onCommentIconClick);
                    }

                    if (cheerCount > 0) {
                        presenter.holder.actionDetailsRl.setVisibility(View.VISIBLE);
                        presenter.holder.cheerTextIcon.setVisibility(View.VISIBLE);
                        presenter.holder.lineRl.setVisibility(View.VISIBLE);

                        // user is reused here for the last cheerer, looked up by contact number
                        // through the presenter.
                        user = presenter.findUserByContact(lastCheerBy);

                        // e.g. 4 cheers where the last is by "Sam Lee" shows "Sam and 3 others".
                        // If that user is not found, the text is left empty.
                        if (cheerCount > 1) {
                            if (user != null) {
                                presenter.holder.cheerText.setText(AppUtils.firstWord(user.getName()) + " and " + (cheerCount - 1) + " others");
                            }
                        } else if (user != null) {
                            presenter.holder.cheerText.setText(AppUtils.firstWord(user.getName()));
                        }

                        presenter.holder.cheerText.setOnClickListener(presenter::onCheerIconClick);
                    }

                    // These four handlers are set whatever the counts are.
                    presenter.holder.moreAction.setOnClickListener(presenter::showMoreOptions);
                    presenter.holder.commentRl.setOnClickListener(presenter::onCommentClick);
                    presenter.holder.cheerRl.setOnClickListener(presenter::onCheerClick);
                    presenter.holder.shareRl.setOnClickListener(presenter::onShareClick);
                }
            }
        }
    }

    @Override
    public void onFailure(Throwable error) {

    }
}
