/*
 * Fills a page feed card when the page details reply arrives. On status 200 with "success" it
 * parses the users and reacted buddies into the owner's lists, and it stores the page along with
 * the like and follow flags. Only when a page was parsed does it bind the holder's texts, images
 * and click handlers. Cheer and comment counts, taken from the reacted buddies, decide which
 * summary rows appear and what they say. Non-success replies and failures leave the card
 * untouched.
 */
package app.util;

import android.text.Html;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.Pages;
import com.caltazo.ssp.models.core.ReactedBuddies;
import com.caltazo.ssp.models.users.User;

import app.network.callbacks.ResponseListener;
import app.ui.util.UiHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PageStatusCallback implements ResponseListener {
    public final PageFeedCard owner;

    @Override
    public void onSuccess(JsonObject response) {

        if (response.has("statusDetails")) {
            int code = UiHelper.getNestedJsonInt(response, "statusDetails", "code");
            String value = UiHelper.getNestedJsonString(response, "statusDetails", "value");

            if (code == 200 && value.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                JsonObject data = response.getAsJsonObject("data");
                // data must hold a users array. Each element is appended to owner.users, the list
                // that findUserByContact searches below for the creator and a cheerer.
                JsonArray jsonArray = data.getAsJsonArray("users");

                if (jsonArray.size() > 0) {
                    for (JsonElement element: jsonArray) {
                        UiHelper.parseAndAddToList(element, gson, User.class, this.owner.users);
                    }
                }

                // The page can come back null, and the whole binding block below is skipped in
                // that case.
                this.owner.page = ((Pages) UiHelper.parseJsonField(data, "page", gson, Pages.class));
                // isLiked drives hasReacted and isFollowed drives hasCommented. Both flags set the
                // Liked and Followed labels further down.
                this.owner.hasReacted = data.get("isLiked").getAsBoolean();
                this.owner.hasCommented = data.get("isFollowed").getAsBoolean();
                JsonElement element = data.get("reactedBuddies");
                // An explicit JSON null for reactedBuddies skips parsing, so no cheers or comments
                // are counted.
                if (!(element instanceof JsonNull)) {
                    jsonArray = data.getAsJsonArray("reactedBuddies");

                    if (jsonArray.size() > 0) {
                        for (JsonElement it: jsonArray) {
                            UiHelper.parseAndAddToList(it, gson, ReactedBuddies.class, this.owner.reactedBuddies);
                        }
                    }
                }
                if (this.owner.page != null) {
                    // The card for a feed sent by the current user hides the more-actions button.
                    // INVISIBLE keeps its space, and its click listener is still set at the end.
                    if (this.owner.feed.getSentBy().equalsIgnoreCase(this.owner.currentUser.getContactNo()))
                        this.owner.holder.moreAction.setVisibility(View.INVISIBLE);
                    // The creator is looked up by the page's createdBy contact. If no parsed user
                    // matches, the intro text and picture are left as they were.
                    User user = this.owner.findUserByContact(this.owner.page.getCreatedBy());
                    if (user != null) {
                        // The sentence is built from the creator's name and the page name through
                        // capitalizeWords, and Html.fromHtml then interprets any markup in them.
                        String msg = AppUtils.capitalizeWords(user.getName()) + " has created a new Sport page " + AppUtils.capitalizeWords(owner.page.getName()) + ".";
                        this.owner.holder.detail1.setText(Html.fromHtml(msg));
                        // The profile picture is used only when showUserNameAndPic returns
                        // non-null and a picture path exists. Otherwise a gender of "Male" in any
                        // case gives the male avatar, any other non-null gender gives the female
                        // one, and a null gender leaves the view unchanged.
                        if (UiHelper.showUserNameAndPic(user, this.owner.holder.userName) != null && !TextUtils.isEmpty(user.getProfilePic())) {
                            // 0.25, 120 and 120 go to requestProfilePicSized; the memory cache is
                            // skipped, while resized resources are still cached on disk.
                            RequestBuilder glide = (RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) UiHelper.requestProfilePicSized(user, Glide.with(this.owner.context.getApplicationContext()), 0.25F, 120, 120))
                                    .placeholder(R.drawable.male_profile_avator_black_24dp))
                                    .skipMemoryCache(true))
                                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE);
                            glide.into(this.owner.holder.profilePic);
                        } else if (user.getGender() != null) {
                            if (user.getGender().equalsIgnoreCase("Male")) {
                                Glide.with(this.owner.context.getApplicationContext()).load(R.drawable.male_profile_avator_black_24dp).into(this.owner.holder.profilePic);
                            } else {
                                Glide.with(this.owner.context.getApplicationContext()).load(R.drawable.female_profile_avator_black_24dp).into(this.owner.holder.profilePic);
                            }
                        }
                    }
                    // These two handlers are attached even when the creator was not found.
                    this.owner.holder.userName.setOnClickListener(view -> owner.onCreatorNameClick(view));
                    this.owner.holder.profilePic.setOnClickListener(view -> owner.onCreatorAvatarClick(view));

                    // The label is "Today" if sentOn falls on today, "Yesterday" if on the day
                    // before, and otherwise a medium-style date.
                    String dateTime = (DateUtils.isToday((new Date(this.owner.feed.getSentOn())).getTime())) ? "Today" : (com.github.thunder413.datetimeutils.DateTimeUtils.isYesterday(new Date(this.owner.feed.getSentOn()))) ? "Yesterday" : com.github.thunder413.datetimeutils.DateTimeUtils.formatWithStyle(new Date(this.owner.feed.getSentOn()), com.github.thunder413.datetimeutils.DateTimeStyle.MEDIUM);
                    // The pattern HH:mm aa pairs a 24-hour hour with an AM/PM marker, so a post
                    // sent yesterday at 14:05 gets the prefix "Yesterday " and the time 14:05 PM.
                    UiHelper.showFormattedDate(new SimpleDateFormat("HH:mm aa"), new Date(this.owner.feed.getSentOn()), UiHelper.joinTwoStrings(dateTime, " "), this.owner.holder.createdOn);
                    this.owner.holder.postPrivacy.setText("Page");
                    // This runs after showUserNameAndPic has written to the same view, so this
                    // call is the last write to userName.
                    UiHelper.showPageName(owner.page, this.owner.holder.userName);
                    // With no icon, the shield drawable is loaded instead, so a reused holder does
                    // not keep another page's icon.
                    if (owner.page.getIcon() != null && !TextUtils.isEmpty(owner.page.getIcon())) {
                        RequestBuilder request = Glide.with(this.owner.context)
                                .load(owner.page.getIcon());
                        request.thumbnail(0.25F);
                        RequestBuilder glide = (RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) request.override(120, 120))
                                .placeholder(R.drawable.ic_play_shield))
                                .skipMemoryCache(true))
                                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE);
                        glide.into(this.owner.holder.pageIcon);
                    } else {
                        Glide.with(this.owner.context).load(R.drawable.ic_play_shield).into(this.owner.holder.pageIcon);
                    }
                    // These labels change only when a flag is true. A false flag leaves the rows'
                    // text and enabled state as they were.
                    if (this.owner.hasReacted) {
                        this.owner.holder.like.setText("Liked");
                        this.owner.holder.likeRl.setEnabled(false);
                    }
                    if (this.owner.hasCommented) {
                        this.owner.holder.follow.setText("Followed");
                        this.owner.holder.followRl.setEnabled(false);
                    }
                    // The like row calls onFollowClick and the follow row calls onSubscribeClick.
                    this.owner.holder.likeRl.setOnClickListener(view -> owner.onFollowClick(view));
                    this.owner.holder.followRl.setOnClickListener(view -> owner.onSubscribeClick(view));
                    this.owner.holder.pageContentRl.setOnClickListener(view -> owner.openPageProfile(view));
                    String buddyId = null;
                    int cheers = 0;
                    boolean hasCheered = false;
                    int comments = 0;
                    if (this.owner.reactedBuddies != null && !this.owner.reactedBuddies.isEmpty()) {
                        // Each "cheer" entry adds one to cheers and overwrites buddyId, so buddyId
                        // ends as the last cheerer's id. Each "comment" entry adds one to
                        // comments, and other types are skipped.
                        for (ReactedBuddies feedBuddy: this.owner.reactedBuddies) {
                            switch (feedBuddy.getReactedType()){
                                case "cheer":
                                    buddyId = feedBuddy.getBuddyId();
                                    cheers++;
                                    // hasCheered is set if any cheer in the list comes from the
                                    // current user.
                                    if (feedBuddy.getBuddyId().equals(this.owner.currentUser.getContactNo())) hasCheered = true;
                                    break;
                                case "comment":
                                    comments++;
                                    break;
                            }
                        }
                    }
                    // When the user has cheered, the row is disabled and marked by markCheered.
                    // Otherwise it is re-enabled and its text and icon are reset to gray.
                    if (hasCheered) {
                            this.owner.holder.cheerRl.setEnabled(false);
                            this.owner.markCheered(this.owner.holder);
                    } else {
                        this.owner.holder.cheerRl.setEnabled(true);

                        TextView cheerView = this.owner.holder.cheerText;
                        int resId = R.color.dark_gray;
                        UiHelper.setTextColorResource(this.owner.context, resId, cheerView);
                        resId = R.drawable.ic_cheer_gray_new;
                        UiHelper.setImageResource(this.owner.context, resId, this.owner.holder.cheerIcon);
                    }
                    if (comments > 0) {
                        this.owner.holder.actionDetailsRl.setVisibility(View.VISIBLE);
                        this.owner.holder.lineRl.setVisibility(View.VISIBLE);
                        // One comment reads "1 comment" and three read "3 comments".
                        UiHelper.showAppendedText(UiHelper.newBuilderWithInt(comments), (comments > 1) ? " comments" : " comment", this.owner.holder.commentText);
                        this.owner.holder.commentText.setOnClickListener(view -> owner.onCommentIconClick(view));
                    }
                    if (cheers > 0) {
                        this.owner.holder.actionDetailsRl.setVisibility(View.VISIBLE);
                        this.owner.holder.cheerTextIcon.setVisibility(View.VISIBLE);
                        this.owner.holder.lineRl.setVisibility(View.VISIBLE);
                        // Only the last cheerer is named. With three cheers the text is that
                        // user's first word, then " and 2 others". If that user is not among the
                        // parsed users, the text is left as it was.
                        User cheerUser = this.owner.findUserByContact(buddyId);
                        if (cheers > 1) {
                            if (cheerUser != null){
                                this.owner.holder.cheerText.setText(AppUtils.firstWord(cheerUser.getName()) + " and " + (cheers - 1) + " others");
                            }
                        } else if (cheerUser != null) {
                            this.owner.holder.cheerText.setText(AppUtils.firstWord(cheerUser.getName()));
                        }
                        this.owner.holder.cheerText.setOnClickListener(view -> owner.onCheerIconClick(view));
                    }
                    this.owner.holder.moreAction.setOnClickListener(view -> owner.showBottomSheet(view));
                    this.owner.holder.commentRl.setOnClickListener(view -> owner.onCommentClick(view));
                    this.owner.holder.cheerRl.setOnClickListener(view -> owner.onCheerClick(view));
                    this.owner.holder.shareRl.setOnClickListener(view -> owner.sharePage(view));
                }
            }
        }
    }

    @Override
    public void onFailure(Throwable error) {

    }

    public PageStatusCallback(PageFeedCard owner) {
        this.owner = owner;
    }
}
