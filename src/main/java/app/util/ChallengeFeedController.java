/*
 * Drives one challenge item in a feed list. It binds the cheer and comment counts, opens the
 * comment, reacted-buddies and report sheets, runs the accept-challenge flow, and supplies the
 * RecyclerView adapters for score rows and challenge media. The constructor sets only context,
 * ids, empty lists, preferences and currentUser. The activity, challenge, challengeAction,
 * feedItemHolder, alertDialog, the user and team lists, and reactedBuddies are public fields that
 * callers assign before the matching methods run. New cheers and comments are appended to the
 * shared reactedBuddies list, and the whole challengeAction is then resent to the server.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.upload.FileUploader;
import app.dialog.DialogHelper;
import hani.momanii.supernova_emoji_library.Actions.EmojIconActions;
import app.media.picker.ReactedBuddiesAdapter;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.storage.PreferenceStore;
import app.ui.search.TeamsSearchDialog;
import app.ui.util.UiHelper;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.caltazo.ssp.BuddiesProfileActivity;
import com.caltazo.ssp.ChallengeProfileActivity;
import com.caltazo.ssp.ImageViewActivity;
import com.caltazo.ssp.MyProfileActivity;
import com.caltazo.ssp.R;
import com.caltazo.ssp.ReactedBuddiesActivity;
import com.caltazo.ssp.VideoViewActivity;
import com.caltazo.ssp.fragments.dashboard.home.NewFeedsFragment;
import com.caltazo.ssp.models.Pages;
import com.caltazo.ssp.models.actions.ChallengeAction;
import com.caltazo.ssp.models.challenges.Challenge;
import com.caltazo.ssp.models.challenges.medias.Medias;
import com.caltazo.ssp.models.core.ReactedBuddies;
import com.caltazo.ssp.models.newfeeds.NewFeeds;
import com.caltazo.ssp.models.scores.challenge.d014.ScoreCardD104;
import com.caltazo.ssp.models.scores.challenge.d101.ScoreCardD101;
import com.caltazo.ssp.models.scores.challenge.d103.ScoreCardD103;
import com.caltazo.ssp.models.scores.challenge.d105.ScoreCardD105;
import com.caltazo.ssp.models.scores.tt5.GolfScoreCard;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.JsonObject;

import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Does not extend any view class; it reaches the row's views through feedItemHolder and its own
 * inner adapters, which read the outer challenge and lookup lists.
 */
public class ChallengeFeedController {

    /**
     * Row views written by bindReactions, setCheeredState callers and sendAcceptRequest; must be
     * assigned before any of them run or they throw on null.
     */
    public NewFeedsFragment.FeedAdapter2.ChallengeViewHolder feedItemHolder;
    public Context context;
    public User currentUser;
    /**
     * Filled from challengeAction in bindReactions and then grown in place by cheer and comment
     * clicks; showReactions filters it by reaction type.
     */
    public List<ReactedBuddies> reactedBuddies;
    public NewFeedsFragment.FeedAdapter2 feedViewHolder;
    public String challengeId;
    /**
     * Second lookup source for findUserByContact after users; also the only source that
     * showReactions uses to turn cheer ids into User objects.
     */
    public List<User> contacts;
    public NewFeeds newFeed;
    public PreferenceStore preferences;
    /**
     * Used only by showTeamPicker, to tell the user they have no team for this sport.
     */
    public DialogHelper alertDialog;
    public Pages pages;
    public NewFeeds feedModel;
    /**
     * Reaction record submitted on every cheer and comment; its reacted list is replaced with
     * reactedBuddies before each submit.
     */
    public ChallengeAction challengeAction;
    /**
     * First list searched by findUserByContact; the constructor starts it empty.
     */
    public List<User> users;
    /**
     * Searched by team id in loadTeamOrUserIcon when the challenge is not a buddy or unknown type.
     */
    public List<Team> teams;
    /**
     * Recreated each time the comment sheet opens, so it only reflects the most recently opened
     * sheet.
     */
    public RecyclerView.Adapter commentAdapter;
    /**
     * Teams offered by showTeamPicker; an empty list shows the no-team message instead of the
     * picker.
     */
    public ArrayList<Team> userTeams;
    /**
     * Needed for bottom sheets, inflaters, dialogs and starting activities; the constructor does
     * not set it.
     */
    public AppCompatActivity activity;
    /**
     * Text of the last tapped report reason. Only the reason click handlers and onReasonSelected
     * assign it, and nothing resets it.
     */
    public String selectedReason;
    /**
     * Read by icon loading, the accept flow and every adapter bind; must be non-null before those
     * run.
     */
    public Challenge challenge;

    /**
     * The lists start empty rather than null, so the lookup loops are skipped until callers fill
     * them.
     */
    public ChallengeFeedController(Context context, NewFeeds newFeed, String challengeId) {
        this.context = context;
        this.users = new ArrayList<>();
        this.challengeId = challengeId;
        this.newFeed = newFeed;
        this.teams = new ArrayList<>();
        this.contacts = new ArrayList<>();
        this.userTeams = new ArrayList<>();
        preferences = new app.storage.PreferenceStore(context);
        // The stored "user" preference is cast to User; later code reads its contact number, so a
        // missing entry surfaces as a null failure there.
        currentUser = (User) preferences.get("user");
    }

    /**
     * Has two modes chosen by type, and any other value does nothing. "cheer" opens a list of
     * cheering contacts. "comment" opens a bottom sheet that lists comments and posts new ones.
     */
    public final void showReactions(String type, ChallengeAction challengeAction) {
        if (type.equals("cheer")) {
            // Collects the buddy ids of cheer entries only; these ids are compared with contact
            // numbers below.
            List<String> reactors = new ArrayList<>();

            if (reactedBuddies != null && !reactedBuddies.isEmpty()) {
                for (ReactedBuddies buddies : reactedBuddies) {
                    if (buddies.getReactedType().equals("cheer"))
                        reactors.add(buddies.getBuddyId());
                }
            }

            // Each contact is visited once, so a contact is added at most once however many times
            // their id appears. Cheerers who are not in contacts are left out.
            Set<User> users = new HashSet<>();

            if (contacts != null && !contacts.isEmpty()) {
                for (User user : contacts) {
                    if (reactors.contains(user.getContactNo()))
                        users.add(user);
                }
            }

            // If no cheerer matches a contact, no screen opens and nothing is shown.
            if (!users.isEmpty()) {
                Intent i = new Intent(context, ReactedBuddiesActivity.class);
                Bundle extras = UiHelper.createBundle("title", "Reacted Buddies");
                // The matched users travel to ReactedBuddiesActivity as a Gson JSON string under
                // "reactedBuddies".
                extras.putString("reactedBuddies", new Gson().toJson(users));
                i.putExtras(extras);
                context.startActivity(i);
            }
        } else if (type.equals("comment")) {
            // Local list that shadows the field and holds only comment entries; it feeds the
            // adapter and the count, while the field keeps every reaction type for submission.
            List<ReactedBuddies> reactedBuddies = new ArrayList<>();

            if (this.reactedBuddies != null && !this.reactedBuddies.isEmpty()) {
                for (ReactedBuddies buddies : this.reactedBuddies) {
                    if (buddies.getReactedType().equals("comment"))
                        reactedBuddies.add(buddies);
                }
            }
            BottomSheetDialog dialog = new BottomSheetDialog(activity, R.style.CommentBottomDialogStyle);
            View dialogView = UiHelper.inflateIntoDialog(activity, R.layout.comment_bottom_fragment, null, dialog);
            // Passes the sheet's BottomSheetBehavior, the full display height in pixels from
            // Resources.getSystem(), the dialog and the inflated view to the helper, which hands
            // back the chat box layout.
            LinearLayout chatBoxLayout = (LinearLayout) UiHelper.setPeekAndFindView(BottomSheetBehavior.from((View) dialogView.getParent()), Resources.getSystem().getDisplayMetrics().heightPixels, dialog, dialogView, R.id.chatBoxLayout);

            ImageView emojiImageView = (ImageView) dialogView.findViewById(R.id.emojiIcon);
            RecyclerView commentsView = (RecyclerView) dialogView.findViewById(R.id.commentRecycleView);
            EmojiconEditText commentText = (EmojiconEditText) dialogView.findViewById(R.id.commentText);
            ImageView send = (ImageView) dialogView.findViewById(R.id.commentSend);
            // Wires an emoji popup into the chat box and the comment field, with the emoji button
            // as its toggle; setIconsIds supplies the keyboard and emoji icons it switches
            // between.
            EmojIconActions emojiPopup = new EmojIconActions(context, chatBoxLayout, commentText, emojiImageView, "#389336", "#e8e8e8", "#f4f4f4");
            emojiPopup.ShowEmojIcon();
            emojiPopup.setIconsIds(R.drawable.ic_keyboard_green_24dp, R.drawable.ic_emoji_chat);
            TextView commentsCount = (TextView) dialogView.findViewById(R.id.commentCount);

            // Counts only comment entries, because the local filtered list is passed.
            updateCommentCount(commentsCount, reactedBuddies);

            ImageView backButton = (ImageView) dialogView.findViewById(R.id.backImage);
            backButton.setOnClickListener(new DismissOnClickListener(dialog));
            commentsView.setLayoutManager(new LinearLayoutManager(context));
            // The adapter holds the same local list that the send handler appends to, so
            // notifyDataSetChanged shows a new comment without rebuilding the adapter.
            commentAdapter = new ReactedBuddiesAdapter(contacts, reactedBuddies, context);
            commentsView.setAdapter(commentAdapter);
            commentAdapter.notifyDataSetChanged();

            // Blank text is ignored. For example, with a field list of 3 cheers and 1 comment,
            // sending adds one entry to each list: the field grows to 5 and is submitted, the
            // local list grows to 2, and the count reads "2 comments".
            send.setOnClickListener(v1 -> {
                if (commentText.getText() != null && !TextUtils.isEmpty(commentText.getText().toString())) {
                    ReactedBuddies buddy = new ReactedBuddies();
                    buddy.setBuddyId(currentUser.getContactNo());
                    buddy.setReactedType("comment");
                    buddy.setComment(commentText.getText().toString());
                    buddy.setTimestamp(AppUtils.currentTimeMillis());

                    // The field is null when challengeAction carried no reactions, so it is
                    // created before the append.
                    if (this.reactedBuddies == null)
                        this.reactedBuddies = new ArrayList<>();

                    this.reactedBuddies.add(buddy);
                    challengeAction.setReactedBuddies(this.reactedBuddies);
                    // The input is cleared before the request is sent; the UI does not wait for
                    // the server response.
                    commentText.setText("");
                    reactedBuddies.add(buddy);
                    updateCommentCount(commentsCount, reactedBuddies);
                    commentAdapter.notifyDataSetChanged();

                    // The full action, with all cheers and comments, is sent on each comment;
                    // CommentStatusCallback receives this controller for the result.
                    SportsApiCalls.submitChallengeAction(challengeAction, new CommentStatusCallback(this));
                }
            });
        }
    }

    /**
     * Fills a name view and a round icon for a score row. For "buddy" or "unknown" challenges
     * (case-insensitive) the id is treated as a contact number, and for other types as a team id.
     * When no match is found it returns and leaves both views as they are.
     */
    public final void loadTeamOrUserIcon(TextView nameView, CircleImageView icon, String teamOrUser) {
        if (challenge.getChallengeType().equalsIgnoreCase("buddy") ||
                challenge.getChallengeType().equalsIgnoreCase("unknown")) {
            // Looks in users first, then in contacts.
            User user = findUserByContact(teamOrUser);

            if (user == null)
                return;

            // Falls back to a drawable avatar when the name helper returns null or the user has no
            // picture. Any gender value other than "Male" (ignoring case) gets the female avatar.
            if (UiHelper.showUserNameAndPic(user, nameView) == null || TextUtils.isEmpty(user.getProfilePic())) {
                if (user.getGender().equalsIgnoreCase("Male")) {
                    icon.setImageResource(R.drawable.male_profile_avator_black_24dp);
                } else {
                    icon.setImageResource(R.drawable.female_profile_avator_black_24dp);
                }
            } else {
                // Uses the application context, so the load is not tied to the activity lifecycle.
                // The image is requested at 120x120 px with a quarter-size thumbnail first, skips
                // the memory cache, and stores only the transformed resource on disk.
                RequestBuilder request = Glide.with(context.getApplicationContext()).load(user.getProfilePic());
                request.thumbnail(0.25f);
                ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) request.override(120, 120))
                        .placeholder(R.drawable.male_profile_avator_black_24dp))
                        .skipMemoryCache(true))
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                        .into(icon);
            }
        } else {
            // Linear scan that keeps the first team whose id equals the given value exactly.
            Team team = null;

            if (teams != null && !teams.isEmpty()) {
                for (Team aTeam : teams) {
                    if (aTeam.getTeamId().equals(teamOrUser)) {
                        team = aTeam;
                        break;
                    }
                }
            }

            if (team == null)
                return;

            // Uses the same fallback rule as users, but with a single team drawable.
            if (UiHelper.showTeamNameAndIcon(team, nameView) == null || TextUtils.isEmpty(team.getTeamIcon())) {
                icon.setImageResource(R.drawable.team_icon_black_24dp);
            } else {
                // Same Glide settings as the user branch, including the male avatar placeholder.
                RequestBuilder request = Glide.with(context.getApplicationContext()).load(team.getTeamIcon());
                request.thumbnail(0.25f);
                ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) request.override(120, 120))
                        .placeholder(R.drawable.male_profile_avator_black_24dp))
                        .skipMemoryCache(true))
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                        .into(icon);
            }
        }
    }

    /**
     * Reads reactions from challengeAction, counts cheers and comments, paints the cheer state and
     * labels, and installs the click listeners for comment, cheer and share. challengeAction,
     * feedItemHolder and currentUser must be set first.
     */
    public void bindReactions() {
        reactedBuddies = challengeAction.getReactedBuddies();
        boolean didIReact = false;
        int cheerCount = 0;
        int commentsCount = 0;
        // Overwritten on every cheer, so it ends as the buddy id of the last cheer in list order.
        // For cheers by A, B and C the label names C.
        String firstReactor = null;

        if (reactedBuddies != null && !reactedBuddies.isEmpty()) {
            for (ReactedBuddies buddies : reactedBuddies) {
                // Reaction types are compared case-sensitively; entries that are neither "cheer"
                // nor "comment" are not counted.
                if (buddies.getReactedType().equals("cheer")) {
                    cheerCount++;
                    firstReactor = buddies.getBuddyId();
                    if (buddies.getBuddyId().equals(currentUser.getContactNo()))
                        didIReact = true;
                } else if (buddies.getReactedType().equals("comment")) {
                    commentsCount++;
                }
            }
        }

        // A disabled cheer control keeps the current user from cheering again from this row.
        if (didIReact) {
            feedItemHolder.cheerRl.setEnabled(false);
            setCheeredState(feedItemHolder);
        } else {
            feedItemHolder.cheerRl.setEnabled(true);
            UiHelper.setTextColorResource(context,R.color.dark_gray, feedItemHolder.cheerText);
            UiHelper.setImageResource(context,R.drawable.ic_cheer_grey_24dp, feedItemHolder.cheerIcon);
        }

        // Example: 1 gives "1 comment" and 3 gives "3 comments"; tapping the label opens the
        // comment sheet.
        if (commentsCount > 0) {
            feedItemHolder.actionDetailsRl.setVisibility(View.VISIBLE);
            UiHelper.showAppendedText(new StringBuilder().append(commentsCount), commentsCount > 1 ? " comments" : " comment", feedItemHolder.commentText);
            feedItemHolder.commentText.setOnClickListener(v -> {
                showReactions("comment", challengeAction);
            });
        }

        if (cheerCount > 0) {
            feedItemHolder.actionDetailsRl.setVisibility(View.VISIBLE);
            feedItemHolder.cheerTextIcon.setVisibility(View.VISIBLE);
            // Looked up through users then contacts; if the reactor is unknown, the cheer text
            // keeps its previous value.
            User reactor = findUserByContact(firstReactor);

            if (cheerCount > 1) {
                if (reactor != null)
                    feedItemHolder.cheerText.setText(AppUtils.firstWord(reactor.getName()) + " and " + (cheerCount - 1) + " others");
            } else {
                if (reactor != null)
                    feedItemHolder.cheerText.setText(AppUtils.firstWord(reactor.getName()));
            }

            feedItemHolder.cheerText.setOnClickListener(v -> {
                showReactions("cheer", challengeAction);
            });
        }

        feedItemHolder.commentRl.setOnClickListener(v -> {
            showReactions("comment", challengeAction);
        });

        // Disables and paints the control before the request, appends the current user's cheer to
        // the shared list, and submits the whole action. ReactionStatusCallback receives this
        // controller for the result.
        feedItemHolder.cheerRl.setOnClickListener(v -> {
            feedItemHolder.cheerRl.setEnabled(false);
            setCheeredState(feedItemHolder);

            ReactedBuddies buddy = new ReactedBuddies();
            buddy.setBuddyId(currentUser.getContactNo());
            buddy.setTimestamp(AppUtils.currentTimeMillis());
            buddy.setReactedType("cheer");

            // The list is still null here when the action had no reactions at bind time.
            if (reactedBuddies == null) {
                reactedBuddies = new ArrayList<>();
            }

            reactedBuddies.add(buddy);
            challengeAction.setReactedBuddies(reactedBuddies);

            SportsApiCalls.submitChallengeAction(challengeAction, new ReactionStatusCallback(this));
        });

        feedItemHolder.shareRl.setOnClickListener(view -> {
            // The shared text is the share_url string resource followed by "challenge?id=" and the
            // challenge id.
            AppUtils.shareText(context, context.getResources().getString(R.string.share_url)
                    + "challenge?id=" + challengeId);
        });
    }

    /**
     * Shows a sheet with the report option made visible; tapping that option moves on to the
     * reason sheet.
     */
    public void showReportSheet(View view) {
        LayoutInflater inflater = activity.getLayoutInflater();
        final View dialogSheet = inflater.inflate(R.layout.bottom_sheet_layout, null);

        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, 0);
        ConstraintLayout layout = (ConstraintLayout) dialogSheet.findViewById(R.id.report_cl);
        layout.setVisibility(View.VISIBLE);

        bottomSheetDialog.setContentView(dialogSheet);
        bottomSheetDialog.show();

        layout.setOnClickListener(v1 -> {
            showReportReasons(bottomSheetDialog, v1);
        });
    }

    /**
     * Dismisses the first sheet and opens the reason sheet. Each reason tap stores that view's
     * text in selectedReason, resets all seven views to grey, then highlights the tapped one. The
     * reset must come first, or it would undo the highlight.
     */
    public void showReportReasons(BottomSheetDialog report, View view) {
        report.dismiss();

        LayoutInflater inflater = activity.getLayoutInflater();
        View dialogSheet = inflater.inflate(R.layout.report_feed, null);

        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, 0);
        bottomSheetDialog.setContentView(dialogSheet);
        bottomSheetDialog.show();

        ImageView close = (ImageView) dialogSheet.findViewById(R.id.close);
        TextView misleading = (TextView) dialogSheet.findViewById(R.id.misleading);
        TextView offensive = (TextView) dialogSheet.findViewById(R.id.offensive);
        TextView voilence = (TextView) dialogSheet.findViewById(R.id.voilence);
        TextView prohibited = (TextView) dialogSheet.findViewById(R.id.prohibited);
        TextView spam = (TextView) dialogSheet.findViewById(R.id.spam);
        TextView falseNews = (TextView) dialogSheet.findViewById(R.id.falseNews);
        TextView reasonOther = (TextView) dialogSheet.findViewById(R.id.reasonOther);
        TextView submit = (TextView) dialogSheet.findViewById(R.id.submit);

        close.setOnClickListener(new DismissOnClickListener(bottomSheetDialog));

        // Misleading uses a separate listener object that is given this controller and all seven
        // reason views.
        misleading.setOnClickListener(new ChallengeActionClickListener(this, misleading, offensive, voilence, prohibited, spam, falseNews, reasonOther));

        offensive.setOnClickListener(view12 -> {
            selectedReason = offensive.getText().toString();
            resetReasonHighlights(misleading, offensive, voilence, prohibited, spam, falseNews, reasonOther);
            highlightReason(offensive);
        });

        voilence.setOnClickListener(view13 -> {
            selectedReason = voilence.getText().toString();
            resetReasonHighlights(misleading, offensive, voilence, prohibited, spam, falseNews, reasonOther);
            highlightReason(voilence);
        });

        prohibited.setOnClickListener(view14 -> {
            selectedReason = prohibited.getText().toString();
            resetReasonHighlights(misleading, offensive, voilence, prohibited, spam, falseNews, reasonOther);
            highlightReason(prohibited);
        });

        spam.setOnClickListener(view15 -> {
            selectedReason = spam.getText().toString();
            resetReasonHighlights(misleading, offensive, voilence, prohibited, spam, falseNews, reasonOther);
            highlightReason(spam);
        });

        falseNews.setOnClickListener(view15 -> {
            selectedReason = falseNews.getText().toString();
            resetReasonHighlights(misleading, offensive, voilence, prohibited, spam, falseNews, reasonOther);
            highlightReason(falseNews);
        });

        reasonOther.setOnClickListener(view16 -> {
            selectedReason = reasonOther.getText().toString();
            resetReasonHighlights(misleading, offensive, voilence, prohibited, spam, falseNews, reasonOther);
            highlightReason(reasonOther);
        });

        // A null or whitespace-only reason shows a toast and keeps the sheet open. Otherwise the
        // sheet closes and the report is sent with the user's contact number, the feed id, the
        // reason and a true flag.
        submit.setOnClickListener(view1 -> {
            if (selectedReason == null || selectedReason.trim().isEmpty()) {
                Toast.makeText(context, "Please select reason", Toast.LENGTH_SHORT).show();
            } else {
                bottomSheetDialog.dismiss();
                SportsApiCalls.reportFeed(currentUser.getContactNo(), newFeed.getNewFeedsId(), selectedReason, true, new ReportCallback(this));
            }
        });
    }

    /**
     * The avatar and name clicks both open the creator's profile.
     */
    public void onCreatorAvatarClick(View view) {
        openProfile(challenge.getCreatedBy());
    }

    public void onCreatorNameClick(View view) {
        openProfile(challenge.getCreatedBy());
    }

    /**
     * Opens MyProfileActivity when the contact number is the current user's; otherwise opens
     * BuddiesProfileActivity with a "contactNo" extra. A null contactNo throws on equals.
     */
    public void openProfile(String contactNo) {
        Intent intent;
        if (contactNo.equals(currentUser.getContactNo())) {
            intent = new Intent(context, MyProfileActivity.class);
        } else {
            intent = new Intent(context, BuddiesProfileActivity.class);
            UiHelper.putBundleExtra("contactNo", contactNo, intent);
        }
        context.startActivity(intent);
    }

    /**
     * Changes only the text colour and icon; callers decide whether the control is enabled.
     */
    public void setCheeredState(NewFeedsFragment.FeedAdapter2.ChallengeViewHolder holder) {
        UiHelper.setTextColorResource(context,R.color.green, holder.cheerText);
        UiHelper.setImageResource(context,R.drawable.ic_cheer_green_24dp, holder.cheerIcon);
    }

    /**
     * Sends an "applied" entry for this challenge with teamId, which is a contact number for buddy
     * challenges. Only a response whose statusDetails has code 200 and value "success" (ignoring
     * case) updates the UI. Other responses and failures leave it unchanged.
     */
    public final void sendAcceptRequest(String teamId) {
        SportsApiCalls.updateChallengeEntry(challengeId, teamId, "applied", new ResponseListener() {
            @Override
            public void onSuccess(JsonObject response) {
                if (response.has("statusDetails")) {
                    JsonObject statusDetails = response.getAsJsonObject("statusDetails");
                    int statusCode = statusDetails.get("code").getAsInt();
                    String statusMsg = statusDetails.get("value").getAsString();

                    if (statusCode == 200 && statusMsg.equalsIgnoreCase("success")) {
                        feedItemHolder.apply.setText("Accepted");
                        // The id is recorded locally, so later accept attempts from onAcceptClick
                        // or showAcceptConfirm see it as already accepted.
                        List<String> opposition = challenge.getOppositions();

                        // A challenge without oppositions gets a new list, which is written back
                        // with setOppositions.
                        if (opposition == null) {
                            opposition = new ArrayList<>();
                        }

                        opposition.add(teamId);
                        challenge.setOppositions(opposition);
                    }
                }
            }

            @Override
            public void onFailure(Throwable error) {

            }
        });
    }

    /**
     * Green rounded background with white text marks the selected reason.
     */
    public void highlightReason(TextView reason) {
        reason.setBackground(context.getResources().getDrawable(R.drawable.rounded_rectangle_green));
        reason.setTextColor(Color.WHITE);
    }

    /**
     * Returns all seven reason views to a grey background and black text; six use the helper and
     * the last sets the drawable directly.
     */
    public void resetReasonHighlights(TextView misleading, TextView offensive, TextView voilence, TextView prohibited, TextView spam, TextView falseNews, TextView reasonOther) {
        UiHelper.setBackgroundResource(context,R.drawable.rounded_rectangle_grey, misleading);
        UiHelper.setBackgroundResource(context,R.drawable.rounded_rectangle_grey, offensive);
        UiHelper.setBackgroundResource(context,R.drawable.rounded_rectangle_grey, voilence);
        UiHelper.setBackgroundResource(context,R.drawable.rounded_rectangle_grey, prohibited);
        UiHelper.setBackgroundResource(context,R.drawable.rounded_rectangle_grey, spam);
        UiHelper.setBackgroundResource(context,R.drawable.rounded_rectangle_grey, falseNews);
        reasonOther.setBackground(context.getResources().getDrawable(R.drawable.rounded_rectangle_grey));
        misleading.setTextColor(Color.BLACK);
        offensive.setTextColor(Color.BLACK);
        voilence.setTextColor(Color.BLACK);
        prohibited.setTextColor(Color.BLACK);
        spam.setTextColor(Color.BLACK);
        falseNews.setTextColor(Color.BLACK);
        reasonOther.setTextColor(Color.BLACK);
    }

    /**
     * Opens a searchable team picker over userTeams, and a pick leads to showAcceptConfirm. With
     * no teams it shows an alert that names the challenge's sport.
     */
    public final void showTeamPicker() {
        if(userTeams.size()>0) {
            new TeamsSearchDialog<>(activity, "Select Your team", "Search teams...", null, userTeams, (dialog, item, position) -> {
                showAcceptConfirm(dialog,item,position);
            }).show();
        }
        else
        {
            alertDialog.showConfirmDialog(null,"You cannot accept this challenge, seems you don't have "+challenge.getSportsName()+" team","Okay",null);
        }
    }

    /**
     * Closes the picker first. If the picked team id is already in oppositions it shows a toast;
     * otherwise a confirmation dialog sends the request only on Confirm.
     */
    public void showAcceptConfirm(ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat simpleSearchDialogCompat, Team item, int position) {
        simpleSearchDialogCompat.dismiss();


        if(challenge.getOppositions()!=null&&challenge.getOppositions().contains(item.getTeamId()))
            Toast.makeText(activity,"You have already accept challenge.",Toast.LENGTH_SHORT).show();
        else
        {
            final com.afollestad.materialdialogs.MaterialDialog.Builder builder = new com.afollestad.materialdialogs.MaterialDialog.Builder(activity);

            builder.title("Accept Challenge");
            builder.content("On accept, challenge will create for given date,time and location.");
            builder.positiveText("Confirm");
            builder.negativeText("Cancel");
            builder.onPositive((dialog, which) -> {
                sendAcceptRequest(item.getTeamId());
            });
            // Cancel uses a shared no-op listener, so the dialog just closes.
            builder.onNegative(NoOpResponseListener.INSTANCE);
            builder.show();
        }
    }

    /**
     * Shows the size of the given list, which callers pass as comments only. An empty list sets
     * INVISIBLE, which hides the text but keeps its space in the layout.
     */
    public void updateCommentCount(TextView commentsCount, List<ReactedBuddies> reactedBuddies) {
        if (reactedBuddies.size() > 0){
            commentsCount.setVisibility(View.VISIBLE);
            UiHelper.showAppendedText(new StringBuilder().append(reactedBuddies.size()),reactedBuddies.size() > 1 ? " comments" : " comment",commentsCount);}
        else
            commentsCount.setVisibility(View.INVISIBLE);
    }

    /**
     * Buddy challenges (ignoring case) apply with the user's own contact number, and nothing
     * happens if that number is already an opposition. All other types go through the team picker.
     */
    public void onAcceptClick(View view) {
        if (challenge.getChallengeType().equalsIgnoreCase("buddy")) {
            if (challenge.getOppositions() == null || !challenge.getOppositions().contains(currentUser.getContactNo()))
                sendAcceptRequest(currentUser.getContactNo());
        } else {
            showTeamPicker();
        }
    }

    /**
     * Keeps the first eight cards in input order, not the eight best, then sorts them by ascending
     * total score. Example: with 10 cards, cards 9 and 10 are dropped whatever their scores. A
     * null input gives an empty list.
     */
    public List<GolfScoreCard> topEightScores(List<GolfScoreCard> cards) {
        List<GolfScoreCard> scores = new ArrayList<>();

        if (cards != null) {
            if (cards.size() > 8) {
                for (int i = 0; i < 8; i++) {
                    scores.add(cards.get(i));
                }
            } else {
                scores.addAll(cards);
            }
        }

        // Returns -1, 1 or 0 by comparison, so lower totals come first; Collections.sort is
        // stable, so equal totals keep their input order.
        Collections.sort(scores, (score1, score2) -> {
            if (score1.getTotalScore() < score2.getTotalScore()) {
                return -1;
            } else if (score1.getTotalScore() > score2.getTotalScore()) {
                return 1;
            }
            return 0;
        });

        return scores;
    }

    /**
     * Uses the same cutoff of eight as topEightScores, so it reports exactly when cards were
     * dropped there.
     */
    public boolean hasMoreThanEight(List<GolfScoreCard> cards) {
        return cards != null && cards.size() > 8;
    }

    /**
     * Returns the first exact contact-number match from users, then from contacts, or null. A null
     * argument matches nothing, because equals(null) is false.
     */
    public User findUserByContact(String contactNo) {
        User me = null;

        if (users != null && !users.isEmpty()) {
            for (User user : users) {
                if (user.getContactNo().equals(contactNo)) {
                    me = user;
                    break;
                }
            }
        }

        if (me == null && contacts != null && !contacts.isEmpty()) {
            for (User friend : contacts) {
                if (friend.getContactNo().equals(contactNo)) {
                    me = friend;
                    break;
                }
            }
        }

        return me;
    }

    /**
     * Compares the user's contact number with the challenge creator id exactly; challenge must
     * already be set.
     */
    public boolean isCreator(User user) {
        return user.getContactNo().equals(challenge.getCreatedBy());
    }

    /**
     * Starts an asynchronous fetch of the challenge by id; the result goes to
     * ChallengeLoadCallback with this controller.
     */
    public void loadChallenge() {
        SportsApiCalls.fetchChallenge(challengeId, new ChallengeLoadCallback(this));
    }

    /**
     * Applies the same select, reset and highlight steps as the other reason handlers, for the
     * misleading option.
     */
    public void onReasonSelected(TextView misleading, TextView offensive, TextView voilence, TextView prohibited, TextView spam, TextView falseNews, TextView reasonOther, View view) {
        selectedReason = misleading.getText().toString();
        resetReasonHighlights(misleading, offensive, voilence, prohibited, spam, falseNews, reasonOther);
        highlightReason(misleading);
    }

    /**
     * Passes the challenge id as the "challengeId" extra.
     */
    public void openChallengeProfile(View view) {
        Intent intent = new Intent(activity, ChallengeProfileActivity.class);
        intent.putExtra("challengeId", challengeId);
        activity.startActivity(intent);
    }

    /**
     * Lists weight score cards with the value followed by " Kg". The winner row is the one whose
     * user id equals the challenge winner id, ignoring case.
     */
    public class WeightScoreAdapter extends RecyclerView.Adapter {
        public List<ScoreCardD101> scoreCards;

        public WeightScoreAdapter(List<ScoreCardD101> scoreCards) {
            this.scoreCards = scoreCards;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The row is inflated without attaching to the parent; RecyclerView attaches it
            // itself.
            View view = UiHelper.inflateViewNoAttach(parent, R.layout.challenge_multiple_feeds_view, null);
            return new WeightScoreViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            WeightScoreViewHolder viewHolder = (WeightScoreViewHolder) holder;
            ScoreCardD101 scoreCard = scoreCards.get(position);
            viewHolder.scoreText.setText(scoreCard.getMaxWeightLifted() + " Kg");
            // Winner views are reset on every bind because holders are recycled, so a row that
            // once showed a medal must be cleared. GONE also frees the medal's space.
            viewHolder.winnerLabel.setVisibility(View.INVISIBLE);
            viewHolder.winnerMedal.setVisibility(View.GONE);
            // Draws the medal above its sibling views in the row.
            viewHolder.winnerMedal.bringToFront();

            if (challenge.getChallengeWinnerId() != null && challenge.getChallengeWinnerId().equalsIgnoreCase(scoreCard.getUserId())) {
                viewHolder.winnerLabel.setVisibility(View.VISIBLE);
                viewHolder.winnerMedal.setVisibility(View.VISIBLE);
            }

            if (scoreCard.getUserId() != null) {
                // Cards without a user id leave the name and icon views unchanged.
                loadTeamOrUserIcon(viewHolder.nameText, viewHolder.iconView, scoreCard.getUserId());
            }
        }

        @Override
        public int getItemCount() {
            // A null list gives zero rows instead of an exception.
            if (scoreCards == null) {
                return 0;
            } else {
                return scoreCards.size();
            }
        }

        public class WeightScoreViewHolder extends RecyclerView.ViewHolder {
            public TextView nameText;
            public CircleImageView iconView;
            public TextView scoreText;
            public TextView winnerLabel;
            public ImageView winnerMedal;

            public WeightScoreViewHolder(View itemView) {
                super(itemView);
                nameText = (TextView) itemView.findViewById(R.id.name);
                // The icon id comes from butterknife.R rather than the app's R class.
                iconView = (CircleImageView) itemView.findViewById(butterknife.R.id.icon);
                scoreText = (TextView) itemView.findViewById(R.id.score);
                winnerLabel = (TextView) itemView.findViewById(R.id.winnerLabel);
                winnerMedal = (ImageView) itemView.findViewById(R.id.winnerMedal);
            }
        }
    }

    /**
     * Lists point score cards with the value followed by " Pts.", using the same row layout and
     * winner rules as the weight list.
     */
    public class PointsAdapter extends RecyclerView.Adapter {
        public List<ScoreCardD103> scoreCards;

        public PointsAdapter(List<ScoreCardD103> scoreCards) {
            this.scoreCards = scoreCards;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = UiHelper.inflateViewNoAttach(parent, R.layout.challenge_multiple_feeds_view, null);
            return new PointsViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PointsViewHolder viewHolder = (PointsViewHolder) holder;
            ScoreCardD103 scoreCard = scoreCards.get(position);
            // Clears the winner views first, as recycled rows may carry a previous medal.
            viewHolder.scoreText.setText(scoreCard.getPoints() + " Pts.");
            viewHolder.winnerLabel.setVisibility(View.INVISIBLE);
            viewHolder.winnerMedal.setVisibility(View.GONE);
            viewHolder.winnerMedal.bringToFront();

            if (challenge.getChallengeWinnerId() != null && challenge.getChallengeWinnerId().equalsIgnoreCase(scoreCard.getUserId())) {
                viewHolder.winnerLabel.setVisibility(View.VISIBLE);
                viewHolder.winnerMedal.setVisibility(View.VISIBLE);
            }

            if (scoreCard.getUserId() != null) {
                loadTeamOrUserIcon(viewHolder.nameText, viewHolder.iconView, scoreCard.getUserId());
            }
        }

        @Override
        public int getItemCount() {
            if (scoreCards == null) {
                return 0;
            } else {
                return scoreCards.size();
            }
        }

        public class PointsViewHolder extends RecyclerView.ViewHolder {
            public TextView nameText;
            public CircleImageView iconView;
            public TextView scoreText;
            public TextView winnerLabel;
            public ImageView winnerMedal;

            public PointsViewHolder(View itemView) {
                super(itemView);
                nameText = (TextView) itemView.findViewById(R.id.name);
                iconView = (CircleImageView) itemView.findViewById(butterknife.R.id.icon);
                scoreText = (TextView) itemView.findViewById(R.id.score);
                winnerLabel = (TextView) itemView.findViewById(R.id.winnerLabel);
                winnerMedal = (ImageView) itemView.findViewById(R.id.winnerMedal);
            }
        }
    }

    /**
     * Lists score cards whose points are shown as text from AppUtils.formatDuration; the layout
     * and winner rules match the other score lists.
     */
    public class FormattedPointsAdapter extends RecyclerView.Adapter {
        public List<ScoreCardD104> scoreCards;

        public FormattedPointsAdapter(List<ScoreCardD104> scoreCards) {
            this.scoreCards = scoreCards;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = UiHelper.inflateViewNoAttach(parent, R.layout.challenge_multiple_feeds_view, null);
            return new FormattedPointsViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            FormattedPointsViewHolder viewHolder = (FormattedPointsViewHolder) holder;
            ScoreCardD104 scoreCard = scoreCards.get(position);
            // The raw points value is passed unchanged to the formatter.
            viewHolder.scoreText.setText(AppUtils.formatDuration(scoreCard.getPoints()));
            viewHolder.winnerLabel.setVisibility(View.INVISIBLE);
            viewHolder.winnerMedal.setVisibility(View.GONE);
            viewHolder.winnerMedal.bringToFront();

            if (challenge.getChallengeWinnerId() != null && challenge.getChallengeWinnerId().equalsIgnoreCase(scoreCard.getUserId())) {
                viewHolder.winnerLabel.setVisibility(View.VISIBLE);
                viewHolder.winnerMedal.setVisibility(View.VISIBLE);
            }

            if (scoreCard.getUserId() != null) {
                loadTeamOrUserIcon(viewHolder.nameText, viewHolder.iconView, scoreCard.getUserId());
            }
        }

        @Override
        public int getItemCount() {
            if (scoreCards == null) {
                return 0;
            } else {
                return scoreCards.size();
            }
        }

        public class FormattedPointsViewHolder extends RecyclerView.ViewHolder {
            public TextView nameText;
            public CircleImageView iconView;
            public TextView scoreText;
            public TextView winnerLabel;
            public ImageView winnerMedal;

            public FormattedPointsViewHolder(View itemView) {
                super(itemView);
                nameText = (TextView) itemView.findViewById(R.id.name);
                iconView = (CircleImageView) itemView.findViewById(butterknife.R.id.icon);
                scoreText = (TextView) itemView.findViewById(R.id.score);
                winnerLabel = (TextView) itemView.findViewById(R.id.winnerLabel);
                winnerMedal = (ImageView) itemView.findViewById(R.id.winnerMedal);
            }
        }
    }

    /**
     * Lists distance score cards with the value followed by " Mtr."; otherwise it behaves like the
     * other score adapters.
     */
    public class DistanceScoreAdapter extends RecyclerView.Adapter {
        public List<ScoreCardD105> scoreCards;

        public DistanceScoreAdapter(List<ScoreCardD105> scoreCards) {
            this.scoreCards = scoreCards;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = UiHelper.inflateViewNoAttach(parent, R.layout.challenge_multiple_feeds_view, null);
            return new DistanceScoreViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            DistanceScoreViewHolder viewHolder = (DistanceScoreViewHolder) holder;
            ScoreCardD105 scoreCard = scoreCards.get(position);
            // Appends the unit to the maximum distance achieved.
            viewHolder.scoreText.setText(scoreCard.getMaxDistanceAchieved() + " Mtr.");
            viewHolder.winnerLabel.setVisibility(View.INVISIBLE);
            viewHolder.winnerMedal.setVisibility(View.GONE);
            viewHolder.winnerMedal.bringToFront();

            if (challenge.getChallengeWinnerId() != null && challenge.getChallengeWinnerId().equalsIgnoreCase(scoreCard.getUserId())) {
                viewHolder.winnerLabel.setVisibility(View.VISIBLE);
                viewHolder.winnerMedal.setVisibility(View.VISIBLE);
            }

            if (scoreCard.getUserId() != null) {
                loadTeamOrUserIcon(viewHolder.nameText, viewHolder.iconView, scoreCard.getUserId());
            }
        }

        @Override
        public int getItemCount() {
            if (scoreCards == null) {
                return 0;
            } else {
                return scoreCards.size();
            }
        }

        public class DistanceScoreViewHolder extends RecyclerView.ViewHolder {
            public TextView nameText;
            public CircleImageView iconView;
            public TextView scoreText;
            public TextView winnerLabel;
            public ImageView winnerMedal;

            public DistanceScoreViewHolder(View itemView) {
                super(itemView);
                nameText = (TextView) itemView.findViewById(R.id.name);
                iconView = (CircleImageView) itemView.findViewById(butterknife.R.id.icon);
                scoreText = (TextView) itemView.findViewById(R.id.score);
                winnerLabel = (TextView) itemView.findViewById(R.id.winnerLabel);
                winnerMedal = (ImageView) itemView.findViewById(R.id.winnerMedal);
            }
        }
    }

    /**
     * Lists golf cards in their own row layout, showing the total score followed by " Pts"; winner
     * marking and name loading match the other score adapters.
     */
    public class GolfScoreAdapter extends RecyclerView.Adapter {
        public List<GolfScoreCard> scoreCards;

        public GolfScoreAdapter(List<GolfScoreCard> scoreCards, boolean hasMoreThanEight) {
            this.scoreCards = scoreCards;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = UiHelper.inflateViewNoAttach(parent, R.layout.challenge_golf_feeds, null);
            return new GolfScoreViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            GolfScoreViewHolder viewHolder = (GolfScoreViewHolder) holder;
            GolfScoreCard scoreCard = scoreCards.get(position);
            // Uses the same total that topEightScores sorts on.
            viewHolder.scoreText.setText(scoreCard.getTotalScore() + " Pts");
            viewHolder.winnerLabel.setVisibility(View.INVISIBLE);
            viewHolder.winnerMedal.setVisibility(View.GONE);
            viewHolder.winnerMedal.bringToFront();

            if (challenge.getChallengeWinnerId() != null && challenge.getChallengeWinnerId().equalsIgnoreCase(scoreCard.getUserId())) {
                viewHolder.winnerLabel.setVisibility(View.VISIBLE);
                viewHolder.winnerMedal.setVisibility(View.VISIBLE);
            }

            if (scoreCard.getUserId() != null) {
                loadTeamOrUserIcon(viewHolder.nameText, viewHolder.iconView, scoreCard.getUserId());
            }
        }

        @Override
        public int getItemCount() {
            if (scoreCards != null) {
                return scoreCards.size();
            } else {
                return 0;
            }
        }

        public class GolfScoreViewHolder extends RecyclerView.ViewHolder {
            public TextView nameText;
            public CircleImageView iconView;
            public TextView scoreText;
            public TextView winnerLabel;
            public ImageView winnerMedal;

            public GolfScoreViewHolder(View itemView) {
                super(itemView);
                nameText = (TextView) itemView.findViewById(R.id.name);
                iconView = (CircleImageView) itemView.findViewById(butterknife.R.id.icon);
                scoreText = (TextView) itemView.findViewById(R.id.score);
                winnerLabel = (TextView) itemView.findViewById(R.id.winnerLabel);
                winnerMedal = (ImageView) itemView.findViewById(R.id.winnerMedal);
            }
        }
    }

    /**
     * Shows challenge media as image or video rows. Files are cached under external storage at
     * AppUtils.challengesPath plus the challenge id, named "IMG_" or "VID_" plus the media
     * timestamp. An existing file is loaded directly, and a missing one is downloaded first.
     */
    public class MediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<Medias> mediaList;
        /**
         * Reference to the enclosing controller.
         */
        public final ChallengeFeedController owner = ChallengeFeedController.this;

        public MediaAdapter(List<Medias> mediaList) {
            this.mediaList = mediaList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // getItemViewType returns only 1 or 2, so the null return is never reached.
            if (viewType == 1) {
                View view = UiHelper.inflateViewWithAttach(parent, R.layout.image_view, parent, false);
                return new ImageViewHolder(view);
            } else if (viewType == 2) {
                View view = UiHelper.inflateViewWithAttach(parent, R.layout.video_view, parent, false);
                return new VideoViewHolder(view);
            }

            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Medias media = mediaList.get(position);

            switch (holder.getItemViewType()) {
                case 1: {
                    ImageViewHolder viewHolder = (ImageViewHolder) holder;
                    // Example: timestamp 42 gives the file
                    // "<storage><challengesPath>/<challengeId>/IMG_42".
                    String path = Environment.getExternalStorageDirectory().getAbsolutePath()
                            + AppUtils.challengesPath + File.separator + challenge.getChallengeId() + File.separator;
                    File dir = new File(path);

                    // The challenge folder is created when missing; when it exists, a warning is
                    // logged on every bind.
                    if (dir.exists()) {
                        UiHelper.logWarningConcat("Directory '", path, "' already exists","Storage");
                    } else
                        dir.mkdirs();

                    File localFile = new File(UiHelper.joinTwoStrings(path, "IMG_")
                            .append(media.getTimestamp()).toString());

                    if (localFile.exists()) {
                        Glide.with(activity).load(Uri.fromFile(localFile)).into(viewHolder.imageView);
                    } else {
                        File mDir = new File(path);

                        if (mDir.exists()) {
                            UiHelper.logWarningConcat("Directory '", path, "' already exists","Storage");
                        } else
                            mDir.mkdirs();

                        // Without a URL nothing is downloaded and the image view stays empty.
                        // Otherwise ImageLoadCallback receives the holder and target file.
                        if (media.getUrl() != null) {
                            FileUploader.downloadFile(media.getUrl(), localFile, new ImageLoadCallback(viewHolder, localFile));
                        }
                    }

                    // The viewer gets both the remote URL and the local path, whether or not the
                    // file has been downloaded yet.
                    viewHolder.imageView.setOnClickListener(v -> viewHolder.openImageViewer(media, localFile, v));
                    break;
                }
                case 2: {
                    VideoViewHolder viewHolder = (VideoViewHolder) holder;
                    String path = Environment.getExternalStorageDirectory().getAbsolutePath()
                            + AppUtils.challengesPath + File.separator + challenge.getChallengeId() + File.separator;
                    // Videos share the image folder but use the "VID_" prefix, so image and video
                    // files with the same timestamp do not collide.
                    File localFile = new File(UiHelper.joinTwoStrings(path, "VID_")
                            .append(media.getTimestamp()).toString());

                    if (localFile.exists()) {
                        // Glide builds the thumbnail from the local video file at a tenth of its
                        // size.
                        RequestBuilder<Drawable> thumbnail = Glide.with(activity).load(Uri.fromFile(localFile));
                        thumbnail.thumbnail(0.1f);
                        thumbnail.into(viewHolder.thumbnail);
                    } else {
                        File mDir = new File(path);

                        if (mDir.exists()) {
                            UiHelper.logWarningConcat("Directory '", path, "' already exists","Storage");
                        } else {
                            mDir.mkdirs();
                        }

                        if (media.getUrl() != null) {
                            // The download target is the same local file, so once it completes,
                            // later binds take the local branch.
                            FileUploader.downloadFile(media.getUrl(), localFile, new ThumbnailLoadCallback(viewHolder, localFile));
                        }
                    }

                    // The thumbnail and the play button both open the player with the local file.
                    viewHolder.thumbnail.setOnClickListener(v -> viewHolder.onThumbnailClick(localFile, v));
                    viewHolder.playButton.setOnClickListener(v -> viewHolder.onPlayClick(localFile, v));
                }
            }
        }

        @Override
        public int getItemCount() {
            // mediaList must be non-null, or counting throws.
            return mediaList.size();
        }

        // View type 1 shows an image, 2 a video.
        @Override
        public int getItemViewType(int position) {
            Medias media = mediaList.get(position);

            // The match is case-sensitive, so any media type other than exactly "image", including
            // null-safe values like "Image", is shown as a video; a null type throws.
            if (media.getMediaType().equals("image"))
                return 1;

            return 2;
        }

        public class ImageViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;
            public final MediaAdapter mediaAdapter = MediaAdapter.this;

            public ImageViewHolder(View itemView) {
                super(itemView);
                imageView = (ImageView) itemView.findViewById(R.id.imageView);
            }

            /**
             * Adds FLAG_ACTIVITY_NEW_TASK and passes "url" and "localPath" extras; the activity
             * starts it.
             */
            public void openImageViewer(Medias media, File localFile, View view) {
                Intent i = new Intent(context, ImageViewActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Bundle extras = new Bundle();
                extras.putString("url", media.getUrl());
                extras.putString("localPath", localFile.getAbsolutePath());
                i.putExtras(extras);

                activity.startActivity(i);
            }
        }

        public class VideoViewHolder extends RecyclerView.ViewHolder {
            public ImageView thumbnail;
            public final MediaAdapter mediaAdapter = MediaAdapter.this;
            public CircleImageView playButton;

            public VideoViewHolder(View itemView) {
                super(itemView);

                thumbnail = (ImageView) itemView.findViewById(R.id.imageView);
                playButton = (CircleImageView) itemView.findViewById(R.id.playVideo);
            }

            /**
             * Hands the local file, bundle, "uri" key and intent to the helper, which fills the
             * extras before the player starts.
             */
            public void onThumbnailClick(File localFile, View view) {
                Intent i = new Intent(context, VideoViewActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Bundle extras = new Bundle();
                UiHelper.putFilePathAndExtras(localFile, extras, "uri", i, extras);
                activity.startActivity(i);
            }

            /**
             * Builds the same player intent as a thumbnail tap.
             */
            public void onPlayClick(File localFile, View view) {
                Intent i = new Intent(context, VideoViewActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Bundle extras = new Bundle();
                UiHelper.putFilePathAndExtras(localFile, extras, "uri", i, extras);
                activity.startActivity(i);
            }
        }
    }
}
