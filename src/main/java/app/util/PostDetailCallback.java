/*
 * Binds a post-detail response into a feed row: it stores the parsed post, page and returned users
 * in the shared NewFeedActions host, then fills the host's FeedViewHolder from them. The steps run
 * in a fixed order: creator name and avatar, text, date, privacy, location, tags, media, then
 * reaction counts and the click listeners that call back into host methods. The host's holder,
 * context, currentUser and newFeeds are read directly, so they must be set before the response
 * arrives. Media loads run off the UI thread through AsyncTask.execute or the file downloader.
 */
package app.util;

import android.net.Uri;
import android.os.AsyncTask;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.caltazo.ssp.R;
import com.caltazo.ssp.fragments.dashboard.home.NewFeedsFragment.FeedAdapter2.FeedViewHolder;
import com.caltazo.ssp.models.Pages;
import com.caltazo.ssp.models.core.ReactedBuddies;
import com.caltazo.ssp.models.core.TaggedBuddies;
import com.caltazo.ssp.models.posts.Post;
import com.caltazo.ssp.models.users.User;

import app.api.upload.FileUploader;
import app.network.callbacks.ResponseListener;
import app.ui.util.UiHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Holds no state of its own beyond the host; every value it reads or writes, including the view
 * holder, lives on that host.
 */
public class PostDetailCallback implements ResponseListener {
    public final NewFeedActions host;

    public PostDetailCallback(NewFeedActions host) {
        this.host = host;
    }

    @Override
    public void onSuccess(JsonObject response) {
        // Responses without statusDetails, or with any other code or value, leave both the host
        // and the row untouched.
        if (response.has("statusDetails")) {
            int code = UiHelper.getNestedJsonInt(response, "statusDetails", "code");
            String status = UiHelper.getNestedJsonString(response, "statusDetails", "value");
            if (code == 200 && status.equalsIgnoreCase("success")) {
                Gson gson = (new Gson());
                JsonObject data = response.getAsJsonObject("data");
                JsonArray fetchedUsers = data.getAsJsonArray("users");
                // Each returned user is parsed and appended to host.taggedUsers; the list is not
                // cleared here, so anything already in it stays and takes part in the tag matching
                // below.
                if (fetchedUsers.size() > 0) {
                    for (JsonElement userElement : fetchedUsers) {
                        UiHelper.parseAndAddToList(userElement, gson, User.class, this.host.taggedUsers);
                    }
                }

                // host.post is replaced even when parsing yields null, and in that case all of the
                // view binding below is skipped.
                Post post = (Post) UiHelper.parseJsonField(data, "post", gson, Post.class);
                host.post = post;
                JsonElement pageElement = data.get("page");
                // The page is parsed only when data.page is not JSON null; otherwise host.page
                // keeps whatever value it already had.
                if (!pageElement.isJsonNull()) {
                    host.page = (Pages) UiHelper.parseJsonField(data, "page", gson, Pages.class);
                }

                if (host.post != null) {
                    User user;
                    // The more-actions button is hidden when the feed's sender matches the current
                    // user's contact number, ignoring case; this code never sets it back to
                    // visible.
                    if (host.newFeeds.getSentBy().equalsIgnoreCase(host.currentUser.getContactNo())) {
                        host.holder.moreAction.setVisibility(View.INVISIBLE);
                    }

                    // The view count starts hidden; only the video branch further down can show it
                    // again.
                    host.holder.viewers.setVisibility(View.GONE);

                    // Page posts have no user creator, so the lookup by the createdBy contact
                    // number is made only for other posts.
                    if (host.post.getPostFrom() != null && host.post.getPostFrom().equalsIgnoreCase("page")) {
                        user = null;
                    } else {
                        user = host.findUserByContact(host.post.getCreatedBy());
                    }

                    // This branch reads its name and icon from host.page, as set by this response
                    // or an earlier one.
                    if (host.post.getPostFrom() != null && host.post.getPostFrom().equalsIgnoreCase("page")) {
                        TextView creator = host.holder.userName;
                        UiHelper.showPageName(host.page, creator);
                        // A null or empty icon falls back to the shield drawable, which is also
                        // the placeholder shown while a real icon loads.
                        if (host.page.getIcon() != null && !TextUtils.isEmpty(host.page.getIcon())) {
                            Glide.with(host.context.getApplicationContext())
                                    .load(host.page.getIcon())
                                    .skipMemoryCache(true)
                                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                                    .placeholder(R.drawable.ic_play_shield)
                                    .into(host.holder.profilePic);
                        } else {
                            Glide.with(host.context.getApplicationContext())
                                    .load(R.drawable.ic_play_shield)
                                    .into(host.holder.profilePic);
                        }
                    } else {
                            // The sized picture request is used only when showUserNameAndPic
                            // returns non-null and the user has a picture; otherwise a default
                            // avatar is chosen by gender, and when gender is null the image view
                            // is left as it was.
                            if (user != null) {
                                if (UiHelper.showUserNameAndPic(user, host.holder.userName) != null && !TextUtils.isEmpty(user.getProfilePic())) {
                                    UiHelper.requestProfilePicSized(user, Glide.with(host.context.getApplicationContext()), 0.25F, 120, 120)
                                            .placeholder(R.drawable.male_profile_avator_black_24dp)
                                            .skipMemoryCache(true)
                                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                                            .into(host.holder.profilePic);
                                } else if (user.getGender() != null) {
                                    // Any gender other than Male, compared case-insensitively,
                                    // gets the female avatar.
                                    if (user.getGender().equalsIgnoreCase("Male")) {
                                        Glide.with(host.context.getApplicationContext())
                                                .load(R.drawable.male_profile_avator_black_24dp)
                                                .into(host.holder.profilePic);
                                    } else {
                                        Glide.with(host.context.getApplicationContext())
                                                .load(R.drawable.female_profile_avator_black_24dp)
                                                .into(host.holder.profilePic);
                                    }
                                }
                            }

                        // These creator listeners are wired only for user posts; a page post
                        // leaves any listeners set earlier on these views in place.
                        host.holder.userName.setOnClickListener(v -> host.onAvatarClick(v));
                        host.holder.profilePic.setOnClickListener(v -> host.onCreatorClick(v));
                    }

                    // A null text leaves the text view showing whatever it held before.
                    if (host.post.getText() != null) {
                        // Texts over 150 characters get a collapsible view cut at 150 characters
                        // with See More and See Less labels; a 151-character text is collapsed,
                        // while a 150-character one is shown in full.
                        if (host.post.getText().length() > 150) {
                            com.devs.readmoreoption.ReadMoreOption.Builder readMoreBuilder = new com.devs.readmoreoption.ReadMoreOption.Builder(host.context);
                            readMoreBuilder.textLength(150, com.devs.readmoreoption.ReadMoreOption.TYPE_CHARACTER);
                            readMoreBuilder.moreLabel(" See More");
                            readMoreBuilder.lessLabel(" See Less");
                            readMoreBuilder.moreLabelColor(host.context.getResources().getColor(R.color.colorPrimaryDark));
                            readMoreBuilder.lessLabelColor(host.context.getResources().getColor(R.color.colorPrimaryDark));
                            readMoreBuilder.labelUnderLine(true);
                            readMoreBuilder.expandAnimation(true);

                            readMoreBuilder.build().addReadMoreTo(host.holder.text, host.post.getText());
                        } else {
                            host.holder.text.setText(host.post.getText());
                        }
                    }

                    String date;
                    // Today and Yesterday are judged against the device's current date; older
                    // posts fall back to the medium date style.
                    Date previousDate = (new Date(host.post.getTimestamp()));
                    if (DateUtils.isToday(previousDate.getTime())) {
                        date = "Today";
                    } else if (com.github.thunder413.datetimeutils.DateTimeUtils.isYesterday(new Date(host.post.getTimestamp()))) {
                        date = "Yesterday";
                    } else {
                        date = com.github.thunder413.datetimeutils.DateTimeUtils.formatWithStyle(new Date(host.post.getTimestamp()), com.github.thunder413.datetimeutils.DateTimeStyle.MEDIUM);
                    }

                    TextView time = host.holder.createdOn;
                    // The time of day is appended after the date and a space; the pattern HH:mm aa
                    // gives a 24-hour time with an AM/PM marker, so 14:05 on the current day shows
                    // as Today 14:05 PM.
                    StringBuilder dateWithTime = UiHelper.joinTwoStrings(date, " ");
                    UiHelper.showFormattedDate(new SimpleDateFormat("HH:mm aa"), new Date(host.post.getTimestamp()), dateWithTime, time);
                    // Privacy codes map as -1 to Suggested Post, 0 to Public and 1 to Buddies, and
                    // any other value to Only Me.
                    if (host.post.getPostPrivacy() == -1) {
                        host.holder.postPrivacy.setText("Suggested Post");
                    } else if (host.post.getPostPrivacy() == 0) {
                        host.holder.postPrivacy.setText("Public");
                    } else if (host.post.getPostPrivacy() == 1) {
                        host.holder.postPrivacy.setText("Buddies");
                    } else {
                        host.holder.postPrivacy.setText("Only Me");
                    }

                    // A null location leaves checkIn with its previous text and visibility.
                    if (host.post.getLocation() != null) {
                        host.holder.checkIn.setText(host.post.getLocation());
                        host.holder.checkIn.setVisibility(View.VISIBLE);
                    }
                    final List<TaggedBuddies> taggedUsers = host.post.getTaggedBuddies();

                    if (taggedUsers != null) {
                        List<String> commitsValues;
                        // The buddy ids taken from the post's tags are matched below against
                        // users' contact numbers.
                        if (!taggedUsers.isEmpty()) {
                            commitsValues = new ArrayList<>();

                            for (Iterator<TaggedBuddies> buddyIterator = taggedUsers.iterator(); buddyIterator.hasNext(); ) {
                                TaggedBuddies taggedUsers1 = buddyIterator.next();
                                commitsValues.add(taggedUsers1.getBuddyId());
                            }

                            ArrayList<User> finalTaggedUsers = new ArrayList<>();
                            // The tag label is made visible whenever the post has tags, even when
                            // no returned user matches, in which case it keeps its earlier text.
                            host.holder.taggedWith.setVisibility(View.VISIBLE);
                            int numOfTaggedUser = taggedUsers.size();
                            // Only users in host.taggedUsers whose contact number appears among
                            // the buddy ids count as matches, and each match overwrites the label,
                            // so the label names the last match in list order.
                            if (host.taggedUsers != null && !host.taggedUsers.isEmpty()) {
                                for (User taggedUser : host.taggedUsers) {
                                    if (commitsValues.contains(taggedUser.getContactNo())) {
                                        finalTaggedUsers.add(taggedUser);

                                        String userName;
                                        // The other-count comes from the post's tag list, not from
                                        // the matches: with 3 tags the label reads With Name and 2
                                        // others, and with 2 tags it reads With Name and 1 other.
                                        if (numOfTaggedUser > 1) {
                                            String others;
                                            if (numOfTaggedUser == 2) {
                                                others = " other";
                                            } else {
                                                others = " others";
                                            }

                                            userName = UiHelper.newBuilderWithString("With <font color='#389336'><u>")
                                                    .append(AppUtils.capitalizeWords(taggedUser.getName()))
                                                    .append("</u></font> and <font color='#389336'><u>")
                                                    .append((taggedUsers.size() - 1))
                                                    .append(others)
                                                    .append("</u></font> ")
                                                    .toString();
                                        } else {
                                            userName = UiHelper.appendUserName(taggedUser, UiHelper.newBuilderWithString("With <font color='#389336'><u>"), "</u></font> ");
                                        }

                                        host.holder.taggedWith.setText(Html.fromHtml(userName), TextView.BufferType.SPANNABLE);
                                        host.holder.taggedWith.setVisibility(View.VISIBLE);
                                    }
                                }
                            }

                            // The click opens only the matched users; finalTaggedUsers is fully
                            // built by the loop above before any click can happen.
                            host.holder.taggedWith.setOnClickListener(v -> host.openTaggedBuddies(finalTaggedUsers, v));
                        } else if (host.post.getLocation() != null) {
                            host.holder.taggedWith.setText(UiHelper.newBuilderWithString("at ").append(host.post.getLocation()).toString());
                            host.holder.taggedWith.setVisibility(View.VISIBLE);
                        }
                    }

                    Post post2 = host.post;
                    FeedViewHolder holder = host.holder;
                    // A YouTube post is loaded only while host.active is true, and the flag is
                    // cleared here, so later responses skip this load until the host sets it
                    // again.
                    if (post2.getYoutubeId() != null) {
                        if (host.active) {
                            host.active = false;
                            holder.mediaRl.setVisibility(View.VISIBLE);
                            holder.youtubeRl.setVisibility(View.GONE);
                            holder.imageThumbnail.setVisibility(View.GONE);
                            holder.videoRl.setVisibility(View.GONE);
                            holder.progressLoader.setVisibility(View.VISIBLE);

                            // AsyncTask.execute queues the load on AsyncTask's shared serial
                            // executor, so it runs off the UI thread one task at a time.
                            AsyncTask.execute(() -> host.loadPlayerThumbnail(holder, post2));
                        }
                    } else if (post2.getMediaType() != null) {
                        // All media sub-views are hidden and the loader shown before the branch
                        // below picks which view to reveal.
                        holder.mediaRl.setVisibility(View.VISIBLE);
                        holder.youtubeRl.setVisibility(View.GONE);
                        holder.imageThumbnail.setVisibility(View.GONE);
                        holder.videoRl.setVisibility(View.GONE);
                        holder.progressLoader.setVisibility(View.VISIBLE);

                        if (post2.getMediaType().equals("image")) {
                            AsyncTask.execute(() -> host.loadMediaImage(post2, holder));
                            // A click on the thumbnail and a click on the surrounding container go
                            // to different host handlers.
                            holder.imageThumbnail.setOnClickListener(v -> host.onImageClick(post2, v));
                            holder.imageRl.setOnClickListener(v -> host.onMediaClick(post2, v));
                        } else if (post2.getMediaType().equals("video")) {
                            File video;
                            holder.mediaRl.setVisibility(View.VISIBLE);
                            holder.youtubeRl.setVisibility(View.GONE);
                            holder.imageThumbnail.setVisibility(View.GONE);
                            holder.videoRl.setVisibility(View.GONE);

                            // The cache path is the app's files directory plus AppUtils.postsPath
                            // and a separator, then VID_, a part built from the post by
                            // buildPostTimestamp, and .mp4.
                            StringBuilder videoNameBuilder = UiHelper.joinTwoStrings(host.context.getFilesDir() + AppUtils.postsPath + File.separator, "VID_");
                            String videoName = UiHelper.buildPostTimestamp(post2, videoNameBuilder, ".mp4");
                            video = new File(videoName);

                            // Show the cached video if present, otherwise fetch it into the cache file
                            if (video.exists()) {
                                // The thumbnail is drawn from the local file through Glide,
                                // without any network request.
                                holder.videoRl.setVisibility(View.VISIBLE);
                                holder.videoPlay.setVisibility(View.VISIBLE);
                                Glide.with(host.context.getApplicationContext()).load(Uri.fromFile(video)).into(holder.videoThumbnail);
                            } else if (post2.getMediaUrl() != null) {
                                holder.progressLoader.setVisibility(View.VISIBLE);
                                // The download is written into the same cache file, so a later
                                // bind of this post finds it through video.exists(); the callback
                                // receives the host, holder and target file.
                                FileUploader.downloadFile(post2.getMediaUrl(), video, new PostVideoLoadCallback(host, holder, video));
                            }

                            // A zero random count hides the views label; otherwise the count,
                            // adjusted by addViewerCount when viewers exist, is shown followed by
                            // two spaces and Views.
                            if (post2.getVideoRandomCount() != 0) {
                                holder.viewers.setVisibility(View.VISIBLE);
                                holder.viewers.bringToFront();
                                int viewCount = post2.getVideoRandomCount();

                                if (post2.getViewers() != null && !post2.getViewers().isEmpty()) {
                                    viewCount = UiHelper.addViewerCount(post2, viewCount);
                                }
                                UiHelper.showIntPlusString(viewCount, "  Views", holder.viewers);
                            } else {
                                holder.viewers.setVisibility(View.GONE);
                            }

                            // All three video views pass the same cache file to their handlers,
                            // and that file may not exist yet while a download is still running.
                            holder.videoThumbnail.setOnClickListener(v -> host.onLocalVideoClick(video, v));
                            holder.videoPlay.setOnClickListener(v -> host.onCachedVideoClick(video, v));
                            holder.videoRl.setOnClickListener(v -> host.onRecordedVideoClick(video, v));
                        } else {
                            // Media types other than image and video hide the whole media area.
                            holder.mediaRl.setVisibility(View.GONE);
                        }
                    } else {
                        holder.mediaRl.setVisibility(View.GONE);
                    }


                    // The reaction list is kept on the host, not only read here.
                    host.reactedBuddies = host.post.getReactedBuddies();

                    int cheerCount = 0;
                    int commentCount = 0;
                    boolean alreadyCheered = false;
                    String cheerLastUploaderId = null;

                    // Count cheers and comments, remembering the last buddy who cheered
                    if (host.reactedBuddies != null && !host.reactedBuddies.isEmpty()) {
                        for (ReactedBuddies reacts : host.reactedBuddies) {
                            if (reacts.getReactedType().equals("cheer")) {
                                // Each later cheer overwrites cheerLastUploaderId, so it ends on
                                // the last cheer in list order; cheers by A, B and C leave C.
                                cheerLastUploaderId = reacts.getBuddyId();
                                cheerCount++;
                                // Unlike the sender check above, this comparison with the current
                                // user's contact number is case-sensitive.
                                if (reacts.getBuddyId().equals(host.currentUser.getContactNo())) {
                                    alreadyCheered = true;
                                }
                            } else if (reacts.getReactedType().equals("comment")) {
                                commentCount++;
                            }
                        }
                    }

                    // A user who already cheered gets a disabled cheer button in the host's
                    // cheered style; otherwise the button is enabled and reset to gray text and
                    // icon, which also clears any cheered look set on this holder by an earlier
                    // post.
                    if (alreadyCheered) {
                        host.holder.cheerRl.setEnabled(false);
                        host.markCheered(host.holder);
                    } else {
                        host.holder.cheerRl.setEnabled(true);
                        FeedViewHolder holder2 = host.holder;
                        UiHelper.setTextColorResource(host.context, R.color.dark_gray, holder2.cheerText);
                        UiHelper.setImageResource(host.context, R.drawable.ic_cheer_gray_new, holder2.cheerIcon);
                    }

                    // One comment shows as 1 comment and three as 3 comments; with none the
                    // comment views are left as they were.
                    if (commentCount > 0) {
                        host.holder.actionDetailsRl.setVisibility(View.VISIBLE);
                        host.holder.lineRl.setVisibility(View.VISIBLE);
                        String commentPostFix = commentCount > 1 ? " comments" : " comment";
                        UiHelper.showAppendedText(UiHelper.newBuilderWithInt(commentCount), commentPostFix, host.holder.commentText);
                        host.holder.commentText.setOnClickListener(v -> host.onCommentIconClick(v));
                    }

                    if (cheerCount > 0) {
                        host.holder.actionDetailsRl.setVisibility(View.VISIBLE);
                        host.holder.cheerTextIcon.setVisibility(View.VISIBLE);
                        host.holder.lineRl.setVisibility(View.VISIBLE);
                        // The summary names the last cheerer by the first word of their name, so 4
                        // cheers give that word followed by and 3 others; if the cheerer is not
                        // found among the host's users the text is left unchanged.
                        User lastCheerUser = host.findUserByContact(cheerLastUploaderId);

                        if (cheerCount > 1) {
                            if (lastCheerUser != null) {
                                host.holder.cheerText.setText(AppUtils.firstWord(lastCheerUser.getName()) + " and " + (cheerCount - 1) + " others");
                            }
                        } else {
                            if (lastCheerUser != null) {
                                host.holder.cheerText.setText(AppUtils.firstWord(lastCheerUser.getName()));
                            }
                        }

                        host.holder.cheerText.setOnClickListener(v -> host.onCheerIconClick(v));
                    }

                    // The row's action buttons get their listeners on every bind of a non-null
                    // post, whatever its type.
                    host.holder.moreAction.setOnClickListener(v -> host.showBottomSheet(v));
                    host.holder.commentRl.setOnClickListener(v -> host.onCommentButtonClick(v));
                    host.holder.cheerRl.setOnClickListener(v -> host.onCheerButtonClick(v));
                    host.holder.shareRl.setOnClickListener(v -> host.onShareClick(v));
                }
            }
        }
    }

    @Override
    public void onFailure(Throwable error) {
    }
}
