package app.util;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.caltazo.ssp.R;
import com.caltazo.ssp.ReactedBuddiesActivity;
import com.caltazo.ssp.ViewRandomBroadcastActivity;
import com.caltazo.ssp.fragments.dashboard.home.NewFeedsFragment;
import com.caltazo.ssp.models.Pages;
import com.caltazo.ssp.models.broadcast.Broadcast;
import com.caltazo.ssp.models.core.ReactedBuddies;
import com.caltazo.ssp.models.newfeeds.NewFeeds;
import com.caltazo.ssp.models.users.User;

import app.ui.util.UiHelper;
import app.media.picker.ReactedBuddiesAdapter;
import app.network.callbacks.SportsApiCalls;
import app.storage.PreferenceStore;

import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the per-feed state that the click handlers, dialogs and network callbacks share. The
 * constructor sets only context, ids, lists and the stored user. The activity, broadcast and
 * holder fields must be assigned by the caller before the sheets, cheer or open actions are used.
 */
public class FeedActionsHelper {
    public Context context;
    public PreferenceStore prefs;
    public User currentUser;
    public Broadcast broadcast;
    public List<User> users;
    public String broadcastId;
    public RecyclerView.Adapter commentAdapter;
    public Pages pages;
    public AppCompatActivity activity;
    public List<ReactedBuddies> reactedBuddies;
    /**
     * Kept on the helper, so a reason chosen in one report dialog is still set when the dialog is
     * opened again. Submit only checks that it is non-blank.
     */
    public String selectedReason;
    public NewFeeds newFeed;

    public NewFeedsFragment.FeedAdapter2.BroadcastViewHolder holder;
    public NewFeedsFragment.FeedAdapter2 feedAdapter;


    /**
     * Starts both reaction lists empty rather than null, so the loops and the null checks
     * elsewhere see an empty list until something fills them.
     */
    public FeedActionsHelper(Context context, NewFeeds newFeed, String broadcastId) {
        this.context = context;
        this.broadcastId = broadcastId;
        this.newFeed = newFeed;
        this.reactedBuddies = new ArrayList<>();
        this.users = new ArrayList<>();
        prefs = new PreferenceStore(context);

        // Reads the logged-in user from preferences under the key "user" and casts it. Cheer,
        // comment, report and owner checks all identify the user by its contact number.
        currentUser = (User) prefs.get("user");
    }



    /**
     * Passes only the broadcast id to the viewer screen, so the viewer has to load the rest
     * itself. The argument must be non-null.
     */
    public final void openBroadcast(Broadcast broadcast) {
        Intent i = new Intent(context, ViewRandomBroadcastActivity.class);
        i.putExtra("broadcastId", broadcast.getBroadcastId());
        context.startActivity(i);
    }

    /**
     * Switches the cheer label and icon to green. onCheerClick calls it before the save is sent,
     * so the row looks cheered before saveBroadcast is called.
     */
    public void updateCheerIcon(NewFeedsFragment.FeedAdapter2.BroadcastViewHolder holder) {
        UiHelper.setTextColorResource(context, R.color.green,holder.cheerText);
        UiHelper.setImageResource(context, R.drawable.ic_cheer_green_new, holder.cheerIcon);
    }

    /**
     * Green rounded background with white text marks the chosen reason. It must run after
     * resetReasonHighlights, or the reset would grey it out again.
     */
    public void highlightSelected(TextView reason) {
        reason.setBackground(context.getResources().getDrawable(R.drawable.rounded_rectangle_green));
        reason.setTextColor(Color.WHITE);
    }

    /**
     * Returns all seven reason views to a grey background and black text. Every selection handler
     * calls it so that only one reason looks selected at a time.
     */
    public void resetReasonHighlights(TextView misleadingNews, TextView offensiveLanguage, TextView violence, TextView prohibitedUse, TextView spam, TextView falseNews, TextView otherReason) {
        UiHelper.setBackgroundResource(context, R.drawable.rounded_rectangle_grey, misleadingNews);
        UiHelper.setBackgroundResource(context, R.drawable.rounded_rectangle_grey, offensiveLanguage);
        UiHelper.setBackgroundResource(context, R.drawable.rounded_rectangle_grey, violence);
        UiHelper.setBackgroundResource(context, R.drawable.rounded_rectangle_grey, prohibitedUse);
        UiHelper.setBackgroundResource(context, R.drawable.rounded_rectangle_grey, spam);
        UiHelper.setBackgroundResource(context, R.drawable.rounded_rectangle_grey, falseNews);
        otherReason.setBackground(context.getResources().getDrawable(R.drawable.rounded_rectangle_grey));

        misleadingNews.setTextColor(Color.BLACK);
        offensiveLanguage.setTextColor(Color.BLACK);
        violence.setTextColor(Color.BLACK);
        prohibitedUse.setTextColor(Color.BLACK);
        spam.setTextColor(Color.BLACK);
        falseNews.setTextColor(Color.BLACK);
        otherReason.setTextColor(Color.BLACK);
    }

    /**
     * Builds the label from the list size: 1 gives "1 comment" and 3 gives "3 comments". An empty
     * list hides the view with INVISIBLE, so it still keeps its space in the layout.
     */
    public void updateCommentCount(TextView commentCount, List<ReactedBuddies> postReactedIds) {
        if(postReactedIds.size() > 0) {
            commentCount.setVisibility(View.VISIBLE);
            StringBuilder countBuilder = new StringBuilder();
            countBuilder.append(postReactedIds.size());
            String suffix = (postReactedIds.size() > 1) ? " comments" : " comment";
            UiHelper.showAppendedText(countBuilder, suffix, commentCount);
        } else {
            commentCount.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Linear scan that returns the first user whose contact number equals the argument. It returns
     * null when the list is null or empty, or when nothing matches.
     */
    public User findUserByContact(String contactNo) {
        if (users == null || users.isEmpty())
            return null;

        for (User user : users) {
            if (user.getContactNo().equals(contactNo))
                return user;
        }
        return null;
    }

    /**
     * Only "cheer" and "comment" do anything; any other type string falls through with no effect.
     * Both branches filter the shared reactedBuddies list by reactedType.
     */
    public final void openReactionDialog(String reactionType, final Broadcast broadcast) {
        if(reactionType.equals("cheer")) {

            // Buddy ids are contact numbers (onCheerClick stores getContactNo as the id), so they
            // can be matched against the users' contact numbers below.
            List<String> buddiesReactedCheers = new ArrayList<>();

            if(reactedBuddies != null && !reactedBuddies.isEmpty()) {
                for(ReactedBuddies buddy: reactedBuddies) {
                    if(buddy.getReactedType().equals("cheer")) {
                        buddiesReactedCheers.add(buddy.getBuddyId());
                    }
                }
            }

            // Keeps only the known users who cheered. For example, with a cheer from A, a comment
            // from B and users A, B and C, only A is kept. Cheers from numbers not in users are
            // dropped.
            List<User> buddies = new ArrayList<>();

            if (users != null && !users.isEmpty()) {
                for (User user : users) {
                    if(buddiesReactedCheers.contains(user.getContactNo())) {
                        buddies.add(user);
                    }
                }
            }


            // If no cheering user is known, no screen opens at all. Otherwise the user list goes
            // to the next screen as a JSON string in the bundle.
            if(!buddies.isEmpty()) {
                Intent intent = new Intent(context, ReactedBuddiesActivity.class);
                Bundle bundle = UiHelper.createBundle("title", "Reacted Buddies");
                bundle.putString("reactedBuddies", new Gson().toJson(buddies));
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        } else if(reactionType.equals("comment")) {
            // This list is the same one given to the comment adapter, so appending to it in the
            // send handler is enough to show a new comment.
            final List<ReactedBuddies> comments = new ArrayList<>();

            if(reactedBuddies != null && !reactedBuddies.isEmpty()) {
                for(ReactedBuddies buddy: reactedBuddies) {
                    if(buddy.getReactedType().equals("comment")) {
                        comments.add(buddy);
                    }
                }
            }

            // Uses the activity field, which must be set, because the dialog is built on the
            // activity rather than on context.
            final BottomSheetDialog commentFragment =
                    new BottomSheetDialog(activity, R.style.CommentBottomDialogStyle);
            View view = UiHelper.inflateIntoDialog(
                    activity, R.layout.comment_bottom_fragment, null, commentFragment);
            // The bottom-sheet behaviour is attached to the inflated view's parent container, not
            // to the view itself.
            View parent = (View) view.getParent();
            BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(parent);
            // Takes the full screen height in pixels from the system metrics and passes it as the
            // peek value along with the chat box id.
            DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
            int peakHeight = displayMetrics.heightPixels;
            LinearLayout chatBoxLayout = (LinearLayout) UiHelper.setPeekAndFindView(
                    behavior, peakHeight, commentFragment, view, R.id.chatBoxLayout);
            ImageView emojiImageView = (ImageView) view.findViewById(R.id.emojiIcon);
            RecyclerView comment_recycler = (RecyclerView) view.findViewById(R.id.commentRecycleView);
            EmojiconEditText commentText = (EmojiconEditText) view.findViewById(R.id.commentText);
            ImageView comment_send = (ImageView) view.findViewById(R.id.commentSend);


            /// for emojis
            hani.momanii.supernova_emoji_library.Actions.EmojIconActions popup =
                    new hani.momanii.supernova_emoji_library.Actions.EmojIconActions(
                            context,
                            chatBoxLayout,
                            commentText,
                            emojiImageView,
                            "#389336",
                            "#e8e8e8",
                            "#f4f4f4");
            popup.ShowEmojIcon();
            popup.setIconsIds(R.drawable.ic_keyboard_green_24dp, R.drawable.ic_emoji_chat);

            // The counter starts with the existing comments and is refreshed on each send.
            final TextView commentCount = view.findViewById(R.id.commentCount);
            updateCommentCount(commentCount, comments);

            ImageView backImage = view.findViewById(R.id.backImage);
            comment_recycler.setLayoutManager(new LinearLayoutManager(this.context));
            // The adapter receives the shared users list and the filtered comments list.
            commentAdapter = new ReactedBuddiesAdapter(this.users, comments, this.context);
            comment_recycler.setAdapter(commentAdapter);
            commentAdapter.notifyDataSetChanged();

            backImage.setOnClickListener(new DismissOnClickListener(commentFragment));
            //send comments
            comment_send.setOnClickListener((v1) ->{
                    // Only an empty editor is rejected; whitespace-only text passes
                    // TextUtils.isEmpty and is sent.
                    if(commentText.getText() != null && !TextUtils.isEmpty(commentText.getText().toString())) {
                        ReactedBuddies reactedBuddy = new ReactedBuddies();
                        reactedBuddy.setBuddyId(currentUser.getContactNo());
                        reactedBuddy.setReactedType("comment");
                        reactedBuddy.setComment(commentText.getText().toString());
                        reactedBuddy.setTimestamp(AppUtils.currentTimeMillis());
                        // The shared list can be replaced from outside, so it is recreated here if
                        // it became null.
                        if(reactedBuddies == null) {
                            reactedBuddies = new ArrayList<>();
                        }
                        // The new comment goes into the shared list, which is saved with the
                        // broadcast, and into the local list, which the adapter shows. The text is
                        // read before the field is cleared.
                        reactedBuddies.add(reactedBuddy);
                        commentText.setText("");
                        comments.add(reactedBuddy);

                        updateCommentCount(commentCount, comments);
                        commentAdapter.notifyDataSetChanged();
                        // The whole reaction list, including earlier cheers and comments, is
                        // written back on the broadcast passed in and then saved.
                        broadcast.setReactedBuddies(reactedBuddies);
                        SportsApiCalls.saveBroadcast(broadcast, new BroadcastCommentCallback(this, broadcast));
                    }
            });

        }
    }

    /**
     * Dismisses the options sheet first, so only the report dialog stays on screen.
     */
    public void showReportDialog(BottomSheetDialog moreOptionsSheet, View view) {

        // Report feed dialog
        moreOptionsSheet.dismiss();

        View reportFeedView = activity.getLayoutInflater().inflate(R.layout.report_feed, null);
        BottomSheetDialog reportDialog = new BottomSheetDialog(context, 0);
        reportDialog.setContentView(reportFeedView);
        reportDialog.show();
        ImageView closeImage = (ImageView) reportFeedView.findViewById(R.id.close);
        TextView misleadingNews = (TextView) reportFeedView.findViewById(R.id.misleading);
        TextView offensiveLanguage = (TextView) reportFeedView.findViewById(R.id.offensive);
        TextView violence = (TextView) reportFeedView.findViewById(R.id.voilence);
        TextView prohibitedUse = (TextView) reportFeedView.findViewById(R.id.prohibited);
        TextView spam = (TextView) reportFeedView.findViewById(R.id.spam);
        TextView falseNews = (TextView) reportFeedView.findViewById(R.id.falseNews);
        TextView otherReason = (TextView) reportFeedView.findViewById(R.id.reasonOther);
        TextView submit = (TextView) reportFeedView.findViewById(R.id.submit);

        closeImage.setOnClickListener(new DismissOnClickListener(reportDialog));
        // The first reason uses a separate listener class that receives the helper and all seven
        // views. The remaining reasons use inline lambdas that store the text, reset all seven
        // views, then highlight the chosen one.
        misleadingNews.setOnClickListener(new BroadcastActionClickListener(this,
                misleadingNews,
                offensiveLanguage,
                violence,
                prohibitedUse,
                spam,
                falseNews,
                otherReason));

        offensiveLanguage.setOnClickListener(v -> {
            selectedReason = offensiveLanguage.getText().toString();
            resetReasonHighlights(misleadingNews, offensiveLanguage, violence, prohibitedUse, spam, falseNews, otherReason);
            highlightSelected(offensiveLanguage);
        });

        violence.setOnClickListener(v -> {
            selectedReason = violence.getText().toString();
            resetReasonHighlights(misleadingNews, offensiveLanguage, violence, prohibitedUse, spam, falseNews, otherReason);
            highlightSelected(violence);
        });

        prohibitedUse.setOnClickListener(v -> {
            selectedReason = prohibitedUse.getText().toString();
            resetReasonHighlights(misleadingNews, offensiveLanguage, violence, prohibitedUse, spam, falseNews, otherReason);
            highlightSelected(prohibitedUse);
        });

        spam.setOnClickListener(v -> {
            selectedReason = spam.getText().toString();
            resetReasonHighlights(misleadingNews, offensiveLanguage, violence, prohibitedUse, spam, falseNews, otherReason);
            highlightSelected(spam);
        });

        falseNews.setOnClickListener(v -> {
            selectedReason = falseNews.getText().toString();
            resetReasonHighlights(misleadingNews, offensiveLanguage, violence, prohibitedUse, spam, falseNews, otherReason);
            highlightSelected(falseNews);
        });

        otherReason.setOnClickListener(v -> {
            selectedReason = otherReason.getText().toString();
            resetReasonHighlights(misleadingNews, offensiveLanguage, violence, prohibitedUse, spam, falseNews, otherReason);
            highlightSelected(otherReason);
        });

        // The report is sent with the feed id from newFeed, not broadcastId, and with the current
        // user's contact number and the chosen reason text.
        submit.setOnClickListener(v -> {
            if(selectedReason == null || selectedReason.trim().isEmpty()) {
                Toast.makeText(context, "Please select reason", Toast.LENGTH_SHORT).show();
            } else {
                reportDialog.dismiss();
                SportsApiCalls.reportFeed(currentUser.getContactNo(), newFeed.getNewFeedsId(), selectedReason, true, new BroadcastReportCallback(this));
            }
        });
    }

    /**
     * Forces the report row to be visible. Tapping it hands this sheet to showReportDialog, which
     * dismisses it.
     */
    public void showMoreOptions(View view) {
        View v = this.activity.getLayoutInflater().inflate(R.layout.bottom_sheet_layout, null);
        BottomSheetDialog moreOptionsSheet = new BottomSheetDialog(context, 0);
        ConstraintLayout reportLayout = v.findViewById(R.id.report_cl);
        reportLayout.setVisibility(View.VISIBLE);
        moreOptionsSheet.setContentView(v);
        moreOptionsSheet.show();
        reportLayout.setOnClickListener(clicked -> {
            showReportDialog(moreOptionsSheet, clicked);
        });
    }



    /**
     * Fetches the broadcast by id. The result is handled by BroadcastDetailsCallback, which
     * receives this helper.
     */
    public void loadReactions() {
        SportsApiCalls.fetchBroadcast(broadcastId, new BroadcastDetailsCallback(this));
    }

    // Marks the first view as the chosen report reason and resets the others
    public void selectReason(TextView selected, TextView offensiveLanguage, TextView violence, TextView prohibitedUse, TextView spam, TextView falseNews, TextView otherReason, View clicked) {
        selectedReason = selected.getText().toString();
        // The selected view takes the first slot, so it is greyed along with the others and then
        // turned green.
        resetReasonHighlights(selected, offensiveLanguage, violence, prohibitedUse, spam, falseNews, otherReason);
        highlightSelected(selected);
    }


    /**
     * Owner means the given user's contact number equals the broadcast's createdBy. The broadcast
     * field must already be set.
     */
    public boolean isBroadcastOwner(User currentUser) {
        return currentUser.getContactNo().equals(broadcast.getCreatedBy());
    }

    /**
     * Open, preview, title, image, body and footer taps all go to the same viewer with the
     * broadcast field.
     */
    public void onOpenClick(View view) {
        openBroadcast(broadcast);
    }

    public void onCommentClick(View view) {
        openReactionDialog("comment", broadcast);
    }


    /**
     * Disables the cheer row first, so repeated taps cannot add more cheer entries from this row.
     */
    public void onCheerClick(View view) {
        holder.cheerRl.setEnabled(false);
        updateCheerIcon(holder);

        // Adds the cheer to the same shared list that comments use, then saves the whole list on
        // the broadcast field.
        ReactedBuddies reactedBuddy = new ReactedBuddies();
        reactedBuddy.setBuddyId(currentUser.getContactNo());
        reactedBuddy.setTimestamp(AppUtils.currentTimeMillis());
        reactedBuddy.setReactedType("cheer");
        if(reactedBuddies == null) {
            reactedBuddies = new ArrayList<>();
        }
        reactedBuddies.add(reactedBuddy);
        broadcast.setReactedBuddies(reactedBuddies);
        SportsApiCalls.saveBroadcast(broadcast, new BroadcastReactionCallback(this));
    }

    /**
     * Builds the link as the share_url resource followed by "broadcast?id=" and the id. For id 42
     * that gives "<share_url>broadcast?id=42", so the resource has to supply its own trailing
     * separator.
     */
    public void onShareClick(View view) {
        AppUtils.shareText(activity ,context
                .getResources().getString(R.string.share_url) + "broadcast?id=" +
                broadcastId);
    }


    public void onPreviewClick(View view) {
        openBroadcast(broadcast);
    }

    public void onTitleClick(View view) {
        openBroadcast(broadcast);
    }

    public void onImageClick(View view) {
        openBroadcast(broadcast);
    }

    public void onBodyClick(View view) {
        openBroadcast(broadcast);
    }

    public void onFooterClick(View view) {
        openBroadcast(broadcast);
    }

    /**
     * Both comment taps open the comment sheet. The cheer icon opens the list of cheering users,
     * while onCheerClick adds a cheer.
     */
    public void onCommentIconClick(View view) {
        openReactionDialog("comment", broadcast);
    }

    public void onCheerIconClick(View view) {
        openReactionDialog("cheer", broadcast);
    }
}
