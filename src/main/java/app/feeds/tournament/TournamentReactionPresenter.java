/*
 * Drives the reaction row of a tournament feed card: it counts cheers and comments from the
 * TournamentAction, draws them into viewHolder, and wires the taps for cheering, commenting,
 * sharing and reporting. Data flows one way. A response callback such as TournamentActionCallback
 * fills tournamentAction and buddyUsers, bindReactions derives counts and labels, and the tap
 * handlers append new ReactedBuddies entries to the same list before sending the whole action with
 * updateTournamentAction. The constructor does not set viewHolder, activity, adapter or
 * tournament, so they must be assigned before the methods that read them run. In the report flow,
 * the reason buttons and the submit button share the chosen reason through a field.
 */
package app.feeds.tournament;

import app.util.DismissOnClickListener;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.caltazo.ssp.BuddiesProfileActivity;
import com.caltazo.ssp.BuddyChatView;
import com.caltazo.ssp.MyProfileActivity;
import com.caltazo.ssp.R;
import com.caltazo.ssp.ReactedBuddiesActivity;
import com.caltazo.ssp.TournamentProfileActivity;
import com.caltazo.ssp.fragments.dashboard.home.NewFeedsFragment;
import com.caltazo.ssp.models.Pages;
import com.caltazo.ssp.models.actions.TournamentAction;
import com.caltazo.ssp.models.core.ReactedBuddies;
import com.caltazo.ssp.models.newfeeds.NewFeeds;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.users.User;

import hani.momanii.supernova_emoji_library.Actions.EmojIconActions;
import app.util.AppUtils;
import app.media.picker.ReactedBuddiesAdapter;
import app.network.callbacks.SportsApiCalls;
import app.storage.PreferenceStore;
import app.ui.util.UiHelper;

import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class TournamentReactionPresenter {
    /**
     * Live list of reactions, taken from tournamentAction by bindReactions. New cheers and
     * comments are appended here and written back with setReactedBuddies.
     */
    public List<ReactedBuddies> reactedBuddies;
    public Tournaments tournament;
    public Pages pages;
    /**
     * Must be non-null before bindReactions runs, since its reacted buddies are the first thing
     * read.
     */
    public TournamentAction tournamentAction;
    /**
     * Users returned with the action, used to turn a buddy id into a name and to filter who
     * cheered. It starts empty and only grows by append.
     */
    public List<User> buddyUsers;
    public List<User> contacts;
    /**
     * Read once from PreferenceStore under "user". Its contact number is the id compared against
     * each reaction's buddy id.
     */
    public User currentUser;
    public PreferenceStore storage;
    /**
     * Feed list adapter that ReactedCallback and CommentedCallback refresh after a successful
     * save.
     */
    public NewFeedsFragment.FeedAdapter2 adapter;
    public Context context;
    /**
     * The comment sheet and the report sheets are built from it, and the constructor does not set
     * it.
     */
    public AppCompatActivity activity;
    /**
     * Card views this presenter draws into; bindReactions dereferences it without a null check.
     */
    public NewFeedsFragment.FeedAdapter2.TournamentCreatedViewHolder viewHolder;
    public NewFeeds newFeed;
    public String feedId;
    /**
     * Adapter of the open comment sheet, replaced each time the sheet is opened.
     */
    public RecyclerView.Adapter commentAdapter;
    /**
     * Report reason set by the latest reason tap. It is not cleared when a new report dialog
     * opens, so an earlier pick carries over.
     */
    public String reason;

    /**
     * Both lists start empty, so later appends and isEmpty checks work before any server reply.
     */
    public TournamentReactionPresenter(Context context, NewFeeds newFeeds, String feedsId) {
        this.context = context;
        this.contacts = new ArrayList();
        this.buddyUsers = new ArrayList();
        this.feedId = feedsId;
        this.newFeed = newFeeds;
        this.storage = new PreferenceStore(context);
        this.currentUser = (User) this.storage.get("user");
    }

    /**
     * Asks the server for the action of this feed id; the reply is handled by
     * TournamentCreatedDetailsCallback, not here.
     */
    public void fetchReactions() {
        SportsApiCalls.fetchTournamentAction(this.feedId, new TournamentCreatedDetailsCallback(this));
    }

    /**
     * Derives the card state in one pass over reactedBuddies. Cheers and comments are counted
     * separately, cheered becomes true if any cheer carries the current user's contact number, and
     * lastCheerBuddyId ends as the buddy of the last cheer in list order.
     */
    public void bindReactions() {
        this.reactedBuddies = this.tournamentAction.getReactedBuddies();
        int cheerCount = 0;
        int commentCount = 0;
        boolean cheered = false;
        String lastCheerBuddyId = null;
        if (this.reactedBuddies != null && !this.reactedBuddies.isEmpty()) {
            Iterator buddyIterator = this.reactedBuddies.iterator();

            while (buddyIterator.hasNext()) {
                ReactedBuddies reactedBuddy = (ReactedBuddies) buddyIterator.next();
                // Reaction types other than "cheer" and "comment" are skipped and counted nowhere.
                if (reactedBuddy.getReactedType().equals("cheer")) {
                    lastCheerBuddyId = reactedBuddy.getBuddyId();
                    ++cheerCount;
                    if (reactedBuddy.getBuddyId().equals(this.currentUser.getContactNo())) {
                        cheered = true;
                    }
                    continue;
                }

                if (reactedBuddy.getReactedType().equals("comment")) {
                    ++commentCount;
                }
            }
        }

        // A user who already cheered gets a disabled green cheer button, so a second cheer can't
        // be sent. Otherwise the button is re-enabled and set back to grey.
        if (cheered) {
            this.viewHolder.cheerRl.setEnabled(false);
            this.highlightCheer(this.viewHolder);
        } else {
            this.viewHolder.cheerRl.setEnabled(true);
            UiHelper.setTextColorResource(this.context, R.color.dark_gray, this.viewHolder.cheerText);
            UiHelper.setImageResource(this.context, R.drawable.ic_cheer_grey_24dp, this.viewHolder.cheerIcon);
        }

        // Visibility is only ever set to VISIBLE here, so with zero comments and zero cheers
        // actionDetailsRl keeps whatever state it had. Example: 2 comments show "2 comments", and
        // 1 shows "1 comment".
        if (commentCount > 0) {
            this.viewHolder.actionDetailsRl.setVisibility(View.VISIBLE);
            StringBuilder countText = new StringBuilder();
            countText.append(commentCount);
            UiHelper.showAppendedText(countText, commentCount > 1 ? " comments" : " comment", this.viewHolder.commentText);
            this.viewHolder.commentText.setOnClickListener((view) -> {
                this.showReactions("comment", this.tournamentAction);
            });
        }

        // The label names the last buddy who cheered. With 3 cheers and that buddy found, it reads
        // the name followed by "and 2 others". If the buddy is not in buddyUsers, the text is left
        // unchanged.
        if (cheerCount > 0) {
            this.viewHolder.actionDetailsRl.setVisibility(View.VISIBLE);
            this.viewHolder.cheerTextIcon.setVisibility(View.VISIBLE);
            User buddy = this.findBuddy(lastCheerBuddyId);
            if (cheerCount > 1) {
                if (buddy != null) {
                    this.viewHolder.cheerText.setText(AppUtils.capitalizeWords(buddy.getName()) + " and " + (cheerCount - 1) + " others");
                }
            } else if (buddy != null) {
                this.viewHolder.cheerText.setText(AppUtils.capitalizeWords(buddy.getName()));
            }
            this.viewHolder.cheerText.setOnClickListener((view) -> {
                this.showReactions("cheer", this.tournamentAction);

            });

        }

        // Tapping the comment button opens the same sheet as tapping the comment count.
        this.viewHolder.commentRl.setOnClickListener((view) -> {
            this.showReactions("comment", this.tournamentAction);
        });
        // The cheer is shown at once: the button is disabled and turned green, the new entry is
        // appended to the shared list, and the whole action is sent. A failed save leaves the
        // local cheer in place.
        this.viewHolder.cheerRl.setOnClickListener((view) -> {
            this.viewHolder.cheerRl.setEnabled(false);
            this.highlightCheer(this.viewHolder);
            ReactedBuddies reactedBuddies = new ReactedBuddies();
            reactedBuddies.setBuddyId(this.currentUser.getContactNo());
            reactedBuddies.setTimestamp(AppUtils.currentTimeMillis());
            reactedBuddies.setReactedType("cheer");
            // reactedBuddies is null when the action had no reactions, so a new list is created
            // and then attached to the action below.
            if (this.reactedBuddies == null) {
                this.reactedBuddies = new ArrayList();
            }

            this.reactedBuddies.add(reactedBuddies);
            this.tournamentAction.setReactedBuddies(this.reactedBuddies);
            SportsApiCalls.updateTournamentAction(this.tournamentAction, new ReactedCallback(this));

        });

        this.viewHolder.shareRl.setOnClickListener((view) -> {
            // Only the sub-module name is URL-encoded; the two ids are appended as they are.
            AppUtils.shareText(this.context, this.context.getResources().getString(R.string.share_url) + "tournament?moduleId=" + this.newFeed.getModuleId() + "&subModuleId=" + this.newFeed.getSubModuleId() + "&moduleName=" + Uri.encode(this.newFeed.getSubModuleName()));
        });
    }

    /**
     * Opens the detail view for one reaction type. For "cheer" it starts ReactedBuddiesActivity
     * with the matching users as JSON. For "comment" it shows a bottom sheet listing the comments,
     * with a box to add one. Any other type does nothing.
     */
    public final void showReactions(String reactedType, TournamentAction tournamentAction) {
        List data;
        // Cheer ids are gathered from this.reactedBuddies, not from the tournamentAction argument.
        if (reactedType.equals("cheer")) {
            data = new ArrayList();
            if (this.reactedBuddies != null && !this.reactedBuddies.isEmpty()) {
                Iterator buddyIterator = this.reactedBuddies.iterator();

                while (buddyIterator.hasNext()) {
                    ReactedBuddies reactedBuddy = (ReactedBuddies) buddyIterator.next();
                    if (reactedBuddy.getReactedType().equals("cheer")) {
                        data.add(reactedBuddy.getBuddyId());
                    }
                }
            }

            // Keeps each known user whose contact number is among the cheer ids. The HashSet drops
            // repeats according to User's equals and hashCode, and cheers by users absent from
            // buddyUsers are not listed.
            Set<User> buddiesSet = new HashSet();
            if (this.buddyUsers != null && !this.buddyUsers.isEmpty()) {
                Iterator userIterator = this.buddyUsers.iterator();

                while (userIterator.hasNext()) {
                    User buddyUser = (User) userIterator.next();
                    if (data.contains(buddyUser.getContactNo())) {
                        buddiesSet.add(buddyUser);
                    }
                }
            }

            // With no matching user the screen is not opened at all, so the tap gives no visible
            // result.
            if (!buddiesSet.isEmpty()) {
                Intent intent = new Intent(this.context, ReactedBuddiesActivity.class);
                Bundle extras = UiHelper.createBundle("title", "Reacted Buddies");
                extras.putString("reactedBuddies", (new Gson()).toJson(buddiesSet));
                intent.putExtras(extras);
                this.context.startActivity(intent);
            }
        } else if (reactedType.equals("comment")) {
            // data holds the comment entries and is handed to ReactedBuddiesAdapter, so adding to
            // it later is what makes a new comment appear in the list.
            data = new ArrayList();
            if (this.reactedBuddies != null && !this.reactedBuddies.isEmpty()) {
                Iterator buddyIterator = this.reactedBuddies.iterator();

                while (buddyIterator.hasNext()) {
                    ReactedBuddies reactedBuddy = (ReactedBuddies) buddyIterator.next();
                    if (reactedBuddy.getReactedType().equals("comment")) {
                        data.add(reactedBuddy);
                    }
                }
            }

            // activity must be set, because the dialog and the inflated sheet are built from it.
            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this.activity, R.style.CommentBottomDialogStyle);
            View sheetView = UiHelper.inflateIntoDialog(this.activity, R.layout.comment_bottom_fragment, (ViewGroup) null, bottomSheetDialog);
            BottomSheetBehavior sheetBehavior = BottomSheetBehavior.from((View) sheetView.getParent());
            // The full screen height in pixels, from the system display metrics, is passed to
            // UiHelper.setPeekAndFindView along with the sheet behavior.
            int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
            LinearLayout chatBoxLayout = (LinearLayout) UiHelper.setPeekAndFindView(sheetBehavior, screenHeight, bottomSheetDialog, sheetView, R.id.chatBoxLayout);
            ImageView emojiIcon = (ImageView) sheetView.findViewById(R.id.emojiIcon);
            RecyclerView commentRecycleView = (RecyclerView) sheetView.findViewById(R.id.commentRecycleView);
            EmojiconEditText commentText = (EmojiconEditText) sheetView.findViewById(R.id.commentText);
            ImageView commentSend = (ImageView) sheetView.findViewById(R.id.commentSend);
            EmojIconActions emojiKeyBoard = new EmojIconActions(this.context, chatBoxLayout, commentText, emojiIcon, "#389336", "#e8e8e8", "#f4f4f4");
            emojiKeyBoard.ShowEmojIcon();
            emojiKeyBoard.setIconsIds(R.drawable.ic_keyboard_green_24dp, R.drawable.ic_emoji_chat);
            TextView commentCount = (TextView) sheetView.findViewById(R.id.commentCount);
            // The count label starts from the comments already in data; an empty list hides it.
            this.updateCommentCount(commentCount, data);
            ImageView backImage = (ImageView) sheetView.findViewById(R.id.backImage);
            backImage.setOnClickListener(new DismissOnClickListener(bottomSheetDialog));
            commentRecycleView.setLayoutManager(new LinearLayoutManager(this.context));
            // A new adapter is built for each opened sheet and stored in commentAdapter, which the
            // send handler refreshes.
            this.commentAdapter = (RecyclerView.Adapter) (new ReactedBuddiesAdapter(this.buddyUsers, data, this.context));
            commentRecycleView.setAdapter(this.commentAdapter);
            this.commentAdapter.notifyDataSetChanged();
            commentSend.setOnClickListener((v) -> {
                // Only an empty box is rejected: text made of spaces passes TextUtils.isEmpty and
                // is sent.
                if (commentText.getText() != null && !TextUtils.isEmpty(commentText.getText().toString())) {
                    ReactedBuddies reactedBuddies = new ReactedBuddies();
                    reactedBuddies.setBuddyId(this.currentUser.getContactNo());
                    reactedBuddies.setReactedType("comment");
                    reactedBuddies.setComment(commentText.getText().toString());
                    reactedBuddies.setTimestamp(AppUtils.currentTimeMillis());
                    // After bindReactions, this.reactedBuddies and the action's list are the same
                    // object, so one append updates both. When it was null, a new list is created
                    // and attached.
                    if (this.reactedBuddies == null) {
                        this.reactedBuddies = new ArrayList();
                    }

                    this.reactedBuddies.add(reactedBuddies);
                    tournamentAction.setReactedBuddies(this.reactedBuddies);
                    // The entry is shown locally before the save is sent: the box is cleared and
                    // the count and list are refreshed. CommentedCallback only refreshes the feed
                    // list and reports the event on success.
                    commentText.setText("");
                    data.add(reactedBuddies);
                    this.updateCommentCount(commentCount, data);
                    this.commentAdapter.notifyDataSetChanged();
                    SportsApiCalls.updateTournamentAction(tournamentAction, new CommentedCallback(this));
                }

            });
        }

    }

    /**
     * Linear scan that returns the first user whose contact number equals contactNo. It returns
     * null when nothing matches, when the list is empty, or when contactNo is null.
     */
    public User findBuddy(String contactNo) {
        if (this.buddyUsers != null && !this.buddyUsers.isEmpty()) {
            Iterator userIterator = this.buddyUsers.iterator();

            User buddyUser;
            do {
                if (!userIterator.hasNext()) {
                    return null;
                }

                buddyUser = (User) userIterator.next();
            } while (!buddyUser.getContactNo().equals(contactNo));

            return buddyUser;
        } else {
            return null;
        }
    }

    /**
     * Writes the count with a singular or plural suffix: 1 gives "1 comment" and 4 gives "4
     * comments". For an empty list the label is made INVISIBLE, so it keeps its space in the
     * layout.
     */
    public void updateCommentCount(TextView commentCount, List<ReactedBuddies> reactedBuddies) {
        if (reactedBuddies.size() > 0) {
            commentCount.setVisibility(View.VISIBLE);
            StringBuilder countText;
            String suffix;
            if (reactedBuddies.size() > 1) {
                countText = new StringBuilder();
                countText.append(reactedBuddies.size());
                suffix = " comments";
            } else {
                countText = new StringBuilder();
                countText.append(reactedBuddies.size());
                suffix = " comment";
            }


            UiHelper.showAppendedText(countText, suffix, commentCount);
        } else {
            commentCount.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Turns the cheer text and icon green; only bindReactions sets them back to grey.
     */
    public void highlightCheer(NewFeedsFragment.FeedAdapter2.TournamentCreatedViewHolder holder) {
        UiHelper.setTextColorResource(this.context, R.color.green, holder.cheerText);
        UiHelper.setImageResource(this.context, R.drawable.ic_cheer_green_24dp, holder.cheerIcon);
    }

    /**
     * Shows the options sheet with its report row made visible. Tapping that row leads to
     * showReportDialog, which closes this sheet and opens the report sheet.
     */
    public void showOptionsSheet(View view) {
        View sheetView = this.activity.getLayoutInflater().inflate(R.layout.bottom_sheet_layout, (ViewGroup) null);
        BottomSheetDialog dialog = new BottomSheetDialog(this.context, 0);
        ConstraintLayout report = (ConstraintLayout) sheetView.findViewById(R.id.report_cl);
        report.setVisibility(View.VISIBLE);
        dialog.setContentView(sheetView);
        dialog.show();
        report.setOnClickListener(v -> {
            showReportDialog(dialog, v);
        });
    }

    /**
     * Builds the report sheet with seven reason labels and a submit button. Each reason tap stores
     * the label's text in reason, resets all seven to grey with black text, then turns the tapped
     * one green with white text, so one label looks picked at a time.
     */
    public void showReportDialog(BottomSheetDialog dialog, View v1) {
        // The options sheet is closed first, so the two sheets are not shown together.
        dialog.dismiss();
        View reportLayout = this.activity.getLayoutInflater().inflate(R.layout.report_feed, (ViewGroup) null);
        BottomSheetDialog reportDialog = new BottomSheetDialog(this.context, 0);
        reportDialog.setContentView(reportLayout);
        reportDialog.show();
        ImageView close = (ImageView) reportLayout.findViewById(R.id.close);
        TextView misleading = (TextView) reportLayout.findViewById(R.id.misleading);
        TextView offensive = (TextView) reportLayout.findViewById(R.id.offensive);
        TextView voilence = (TextView) reportLayout.findViewById(R.id.voilence);
        TextView prohibited = (TextView) reportLayout.findViewById(R.id.prohibited);
        TextView spam = (TextView) reportLayout.findViewById(R.id.spam);
        TextView falseNews = (TextView) reportLayout.findViewById(R.id.falseNews);
        TextView reasonOther = (TextView) reportLayout.findViewById(R.id.reasonOther);
        TextView submission = (TextView) reportLayout.findViewById(R.id.submit);
        close.setOnClickListener(new DismissOnClickListener(reportDialog));

        // The misleading label uses TextViewsClickListener, which receives the presenter and all
        // seven views.
        misleading.setOnClickListener(new TextViewsClickListener(this, misleading, offensive, voilence, prohibited, spam, falseNews, reasonOther));


        offensive.setOnClickListener(view -> {
            reason = offensive.getText().toString();
            resetReasons(misleading, offensive, voilence, prohibited, spam, falseNews, reasonOther);
            highlightReason(offensive);
        });

        voilence.setOnClickListener((v) -> {
            reason = voilence.getText().toString();
            resetReasons(misleading, offensive, voilence, prohibited, spam, falseNews, reasonOther);
            highlightReason(voilence);

        });

        prohibited.setOnClickListener((v) -> {
            reason = prohibited.getText().toString();
            resetReasons(misleading, offensive, voilence, prohibited, spam, falseNews, reasonOther);
            highlightReason(prohibited);

        });

        spam.setOnClickListener((v) -> {
            reason = spam.getText().toString();
            resetReasons(misleading, offensive, voilence, prohibited, spam, falseNews, reasonOther);
            this.highlightReason(spam);
        });

        falseNews.setOnClickListener((v) -> {
            reason = falseNews.getText().toString();
            resetReasons(misleading, offensive, voilence, prohibited, spam, falseNews, reasonOther);
            this.highlightReason(falseNews);

        });

        reasonOther.setOnClickListener((v) -> {
            reason = reasonOther.getText().toString();
            resetReasons(misleading, offensive, voilence, prohibited, spam, falseNews, reasonOther);
            this.highlightReason(reasonOther);

        });

        submission.setOnClickListener((v) -> {
            // No reason has been picked yet when nothing was tapped before submitting
            if (reason == null || reason.trim().isEmpty()) {
                // A blank reason keeps the sheet open and only shows a short toast.
                Toast.makeText(context,"Please select reason",Toast.LENGTH_SHORT).show();
            } else {
                // The sheet closes before the request, which sends the flag true, and the result
                // arrives through TournamentCreatedReportCallback.
                reportDialog.dismiss();
                SportsApiCalls.reportFeed(this.currentUser.getContactNo(), this.newFeed.getNewFeedsId(), reason, true, new TournamentCreatedReportCallback(this));
            }

        });
    }

    /**
     * Marks the chosen reason with a green rounded background and white text.
     */
    public void highlightReason(TextView reasonView) {
        reasonView.setBackground(this.context.getResources().getDrawable(R.drawable.rounded_rectangle_green));
        reasonView.setTextColor(Color.WHITE);
    }

    /**
     * Returns all seven reason labels to the grey background and black text, so the order of the
     * arguments does not matter.
     */
    public void resetReasons(TextView first, TextView second, TextView third, TextView fourth, TextView fifth, TextView sixth, TextView seventh) {
        UiHelper.setBackgroundResource(this.context, R.drawable.rounded_rectangle_grey, first);
        UiHelper.setBackgroundResource(this.context, R.drawable.rounded_rectangle_grey, second);
        UiHelper.setBackgroundResource(this.context, R.drawable.rounded_rectangle_grey, third);
        UiHelper.setBackgroundResource(this.context, R.drawable.rounded_rectangle_grey, fourth);
        UiHelper.setBackgroundResource(this.context, R.drawable.rounded_rectangle_grey, fifth);
        UiHelper.setBackgroundResource(this.context, R.drawable.rounded_rectangle_grey, sixth);
        seventh.setBackground(this.context.getResources().getDrawable(R.drawable.rounded_rectangle_grey));
        first.setTextColor(Color.BLACK);
        second.setTextColor(Color.BLACK);
        third.setTextColor(Color.BLACK);
        fourth.setTextColor(Color.BLACK);
        fifth.setTextColor(Color.BLACK);
        sixth.setTextColor(Color.BLACK);
        seventh.setTextColor(Color.BLACK);
    }

    /**
     * Does the same steps as the inline reason handlers, for the view passed first: its text
     * becomes reason, all seven labels are reset, and it alone is highlighted.
     */
    public void selectReason(TextView selected, TextView second, TextView third, TextView fourth, TextView fifth, TextView sixth, TextView seventh, View clicked) {
        this.reason = selected.getText().toString();
        this.resetReasons(selected, second, third, fourth, fifth, sixth, seventh);
        this.highlightReason(selected);
    }

    /**
     * True when the user's contact number equals the tournament's createdBy value; tournament must
     * be set beforehand.
     */
    public boolean isCreator(User user) {
        return user.getContactNo().equals(this.tournament.getCreatedBy());
    }

    /**
     * Image and name taps both open the creator's profile through openProfile.
     */
    public void onCreatorImageClick(View view) {
        this.openProfile(this.tournament.getCreatedBy());
    }

    public void onCreatorNameClick(View view) {
        this.openProfile(this.tournament.getCreatedBy());
    }

    /**
     * Opens a chat with the creator, passing the createdBy value as buddyId.
     */
    public void openCreatorChat(View view) {
        Intent intent = new Intent(this.context, BuddyChatView.class);
        intent.putExtra("buddyId", this.tournament.getCreatedBy());
        this.context.startActivity(intent);
    }

    /**
     * Opens the same screen as openTournament, with an extra tab value of 3.
     */
    public void openTournamentPlayers(View view) {
        Intent intent = new Intent(this.context, TournamentProfileActivity.class);
        intent.putExtra("tournamentId", this.tournament.getTournamentId());
        intent.putExtra("tab", 3);
        this.context.startActivity(intent);
    }

    public void openTournament(View view) {
        Intent intent = new Intent(this.context, TournamentProfileActivity.class);
        intent.putExtra("tournamentId", this.tournament.getTournamentId());
        this.context.startActivity(intent);
    }

    /**
     * The current user's own contact number leads to MyProfileActivity with no extras. Any other
     * number opens BuddiesProfileActivity carrying that number under contactNo.
     */
    public void openProfile(String contactNo) {
        Intent intent;
        if (contactNo.equals(this.currentUser.getContactNo())) {
            intent = new Intent(this.context, MyProfileActivity.class);
            this.context.startActivity(intent);
        } else {
            intent = new Intent(this.context, BuddiesProfileActivity.class);
            UiHelper.putBundleExtra("contactNo", contactNo, intent);
            this.context.startActivity(intent);
        }

    }
}
