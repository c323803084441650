/*
 * Drives the footer of a tournament feed card: it tallies the cheers and comments stored on a
 * TournamentAction, paints the cheer and comment rows of the bound view holder, and wires their
 * clicks. Cheering or sending a comment appends a ReactedBuddies entry to the reactedBuddies list,
 * writes the list back to the action and submits the whole action through SportsApiCalls. The same
 * handler also runs a two-step report flow (options sheet, then reason sheet) and opens tournament
 * and profile screens. Callers must assign action, holder, activity and tournament before the
 * methods that read them, since the constructor sets none of them.
 */
package app.feeds.tournament;

import app.util.DismissOnClickListener;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.google.gson.Gson;
import com.caltazo.ssp.BuddiesProfileActivity;
import com.caltazo.ssp.MyProfileActivity;
import com.caltazo.ssp.R;
import com.caltazo.ssp.ReactedBuddiesActivity;
import com.caltazo.ssp.TournamentProfileActivity;
import com.caltazo.ssp.fragments.dashboard.home.NewFeedsFragment;
import com.caltazo.ssp.models.Pages;
import com.caltazo.ssp.models.actions.TournamentAction;
import com.caltazo.ssp.models.core.ReactedBuddies;
import com.caltazo.ssp.models.newfeeds.NewFeeds;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.users.User;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.media.picker.ReactedBuddiesAdapter;
import app.network.callbacks.SportsApiCalls;
import app.storage.PreferenceStore;
import app.ui.util.UiHelper;
import app.util.AppUtils;

import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class FeedActionHandler {
    /**
     * Tournament action whose reactions are read and rewritten; updateReactions and the cheer
     * click both submit this object.
     */
    public TournamentAction action;
    public NewFeedsFragment.FeedAdapter2 feedHolder;
    /**
     * Signed-in user read from preferences in the constructor; its contact number identifies this
     * user in reactions, reports and profile routing.
     */
    public User currentUser;
    public PreferenceStore preferences;
    public Context context;
    /**
     * Searched only by findUser; starts empty.
     */
    public List<User> users;
    public List<Team> teams;
    /**
     * View holder whose cheer and comment views updateReactions paints; must be set before that
     * call.
     */
    public NewFeedsFragment.FeedAdapter2.TournamentBestViewHolder holder;
    public String feedId;
    public Tournaments tournament;
    public Pages page;
    public NewFeeds feed;
    public String feedType;
    /**
     * Text of the last tapped report reason; being a field, it survives between report sheets
     * opened by the same handler.
     */
    public String selectedReason;
    /**
     * Reactions taken from action in updateReactions; new cheers and comments are appended here
     * and then written back with setReactedBuddies.
     */
    public List<ReactedBuddies> reactedBuddies;
    /**
     * Users matched by contact number when naming the cheerer and when building the cheer list;
     * starts empty.
     */
    public List<User> buddies;
    /**
     * Adapter of the open comment sheet, kept so the send handler can refresh it after adding a
     * comment.
     */
    public RecyclerView.Adapter reactionAdapter;
    /**
     * Used to inflate every sheet; not set by the constructor, so it must be assigned before any
     * sheet is shown.
     */
    public AppCompatActivity activity;
    /**
     * Starts the lookup lists empty and reads the current user from preferences under the key
     * user; the cast assumes that key holds a User.
     */
    public FeedActionHandler(Context context, NewFeeds feed, String feedId, String feedType) {
        this.context = context;
        this.users = new ArrayList<>();
        this.teams = new ArrayList<>();
        this.buddies = new ArrayList<>();
        this.feedId = feedId;
        this.feedType = feedType;
        this.feed = feed;
        this.preferences = new PreferenceStore(context);
        this.currentUser = (User) preferences.get("user");

    }
    /**
     * Tallies reactions in one pass: cheers and comments are counted, cheerer ends as the buddy id
     * of the last cheer in list order, and cheeredByMe is set when any cheer carries the current
     * user's contact number.
     */
    public void updateReactions() {
        this.reactedBuddies = action.getReactedBuddies();
        String cheerer = null;
        boolean cheeredByMe = false;
        int comments = 0;
        int cheers = 0;
        // A null or empty list leaves both counts at zero, so only the uncheered styling and the
        // click handlers below are applied.
        if (reactedBuddies != null && !reactedBuddies.isEmpty()) {
            for (ReactedBuddies reacted : reactedBuddies) {
                if (reacted.getReactedType().equals("cheer")) {
                    cheerer = reacted.getBuddyId();
                    ++cheers;
                    if (reacted.getBuddyId().equals(currentUser.getContactNo())) cheeredByMe = true;
                } else if (reacted.getReactedType().equals("comment")) {
                    ++comments;
                }
            }
        }
        // A user who has already cheered gets a disabled, green cheer button, so a second cheer
        // can't be added from this card.
        if (cheeredByMe) {
            holder.cheerRl.setEnabled(false);
            setCheerActive(holder);
        } else {
            holder.cheerRl.setEnabled(true);
            UiHelper.setTextColorResource(context, R.color.dark_gray, holder.cheer);
            UiHelper.setImageResource(context, R.drawable.ic_cheer_grey_24dp, holder.cheerIcon);
        }
        // Rows are only made visible here; with zero counts their visibility is left as it was.
        // One comment reads 1 comment, three read 3 comments.
        if (comments > 0) {
            holder.actionDetailsRl.setVisibility(View.VISIBLE);
            UiHelper.showAppendedText(new StringBuilder().append(comments), comments > 1 ? " comments" : " comment", holder.commentText);

            holder.commentText.setOnClickListener(view -> openReactions("comment", action));
        }
        if (cheers > 0) {
            holder.actionDetailsRl.setVisibility(View.VISIBLE);
            holder.cheerTextIcon.setVisibility(View.VISIBLE);

            // The name comes from buddies; if the last cheerer isn't found there, cheerText keeps
            // whatever it showed before.
            User user = findBuddy(cheerer);
            // With three cheers and the last cheerer found, the text is the first word of that
            // name followed by and 2 others.
            if (cheers > 1) {
                if (user != null) {
                    holder.cheerText.setText(AppUtils.firstWord(user.getName()) + " and " + (cheers - 1) + " others");
                }
            } else {
                if (user != null) {
                    holder.cheerText.setText(AppUtils.firstWord(user.getName()));
                }
            }

            holder.cheerText.setOnClickListener(view -> openReactions("cheer", action));
        }

        holder.commentRl.setOnClickListener(view -> openReactions("comment", action));

        // Disabling the button first keeps a double tap from adding two cheers.
        holder.cheerRl.setOnClickListener(view -> {
            holder.cheerRl.setEnabled(false);
            setCheerActive(holder);

            ReactedBuddies reacted = new ReactedBuddies();
            reacted.setBuddyId(currentUser.getContactNo());
            reacted.setTimestamp(AppUtils.currentTimeMillis());
            reacted.setReactedType("cheer");

            // Creates the list when the action had no reactions, so the first cheer can still be
            // stored.
            if (reactedBuddies == null) {
                reactedBuddies = new ArrayList<>();
            }

            reactedBuddies.add(reacted);
            action.setReactedBuddies(reactedBuddies);

            // The whole action is sent, and the local list already holds the new cheer before any
            // reply arrives.
            SportsApiCalls.submitTournamentAction(action, new TournamentWinnerReactedCallback(this));
        });

        // An empty listener makes the card take its own taps without doing anything.
        holder.cardView.setOnClickListener(view -> {});
    }
    /**
     * Replaces the options sheet with the reason sheet. Each reason view follows one pattern:
     * store its text in selectedReason, grey out all seven, then highlight the tapped one.
     */
    public void showReportDialog(BottomSheetDialog sheetDialog, View view) {
        // Closing the options sheet first leaves only the reason sheet open.
        sheetDialog.dismiss();

        View bottomSheetView = activity.getLayoutInflater().inflate(R.layout.report_feed, null);
        BottomSheetDialog dialog = new BottomSheetDialog(context, 0);
        dialog.setContentView(bottomSheetView);
        dialog.show();
        ImageView close = bottomSheetView.findViewById(R.id.close);
        TextView misleading = bottomSheetView.findViewById(R.id.misleading);
        TextView offensive = bottomSheetView.findViewById(R.id.offensive);
        TextView voilence = bottomSheetView.findViewById(R.id.voilence);
        TextView prohibited = bottomSheetView.findViewById(R.id.prohibited);
        TextView spam = bottomSheetView.findViewById(R.id.spam);
        TextView falseNews = bottomSheetView.findViewById(R.id.falseNews);
        TextView reasonOther = bottomSheetView.findViewById(R.id.reasonOther);
        TextView submit = bottomSheetView.findViewById(R.id.submit);

        close.setOnClickListener(new DismissOnClickListener(dialog));


        // The misleading reason is wired through a separate listener class given this handler and
        // all seven reason views.
        misleading.setOnClickListener(new TournamentClickListener(this, misleading, offensive, voilence, prohibited, spam, falseNews, reasonOther));

        offensive.setOnClickListener(view1 -> {
            selectedReason = offensive.getText().toString();
            resetReasonStyles(misleading, offensive, voilence, prohibited, spam, falseNews, reasonOther);
            selectReason(offensive);
        });

       voilence.setOnClickListener(view1 -> {
            selectedReason = voilence.getText().toString();
            resetReasonStyles(misleading, offensive, voilence, prohibited, spam, falseNews, reasonOther);
            selectReason(voilence);
        });

       prohibited.setOnClickListener(view1 -> {
            selectedReason = prohibited.getText().toString();
            resetReasonStyles(misleading, offensive, voilence, prohibited, spam, falseNews, reasonOther);
            selectReason(prohibited);
        });

      spam.setOnClickListener(view1 -> {
            selectedReason = spam.getText().toString();
            resetReasonStyles(misleading, offensive, voilence, prohibited, spam, falseNews, reasonOther);
            selectReason(spam);
        });

      falseNews.setOnClickListener(view1 -> {
            selectedReason = falseNews.getText().toString();
            resetReasonStyles(misleading, offensive, voilence, prohibited, spam, falseNews, reasonOther);
            selectReason(falseNews);
        });

    reasonOther.setOnClickListener(view1 -> {
            selectedReason = reasonOther.getText().toString();
            resetReasonStyles(misleading, offensive, voilence, prohibited, spam, falseNews, reasonOther);
            selectReason(reasonOther);
        });


       // Submitting needs a non-blank reason; otherwise a toast asks for one and the sheet stays
       // open. With a reason, the sheet closes before the report request starts.
       submit.setOnClickListener(view1 -> {
            if (selectedReason == null || selectedReason.trim().isEmpty())
                Toast.makeText(context, "Please select reason", Toast.LENGTH_SHORT).show();
            else {
                dialog.dismiss();
                SportsApiCalls.reportFeed(currentUser.getContactNo(), feed.getNewFeedsId(), selectedReason, true, new TournamentBestReportCallback(this));
            }
        });
    }

    /**
     * First step of reporting: shows the options sheet with its report row made visible; tapping
     * that row hands this sheet to showReportDialog, which closes it.
     */
    public void showReportOptions(View view) {
        View bottomSheetView = activity.getLayoutInflater().inflate(R.layout.bottom_sheet_layout, null);
        BottomSheetDialog dialog = new BottomSheetDialog(context, 0);

        ConstraintLayout reportLayout = bottomSheetView.findViewById(R.id.report_cl);

        reportLayout.setVisibility(View.VISIBLE);
        dialog.setContentView(bottomSheetView);
        dialog.show();

        reportLayout.setOnClickListener(view1 -> {
            showReportDialog(dialog, view1);
        });
    }

    /**
     * Cheer mode lists the buddies who cheered in a separate screen; comment mode opens a sheet to
     * read and add comments; any other type does nothing. Only the comment branch uses
     * tournamentAction, while the cheer branch reads the reactedBuddies field.
     */
    public final void openReactions(String type, TournamentAction tournamentAction) {
        if (type.equals("cheer")) {
            // Collects the buddy ids of every cheer, repeats included.
            List<String> eligibles = new ArrayList();
            if (this.reactedBuddies != null && !this.reactedBuddies.isEmpty()) {
                Iterator reactedIterator = this.reactedBuddies.iterator();

                while(reactedIterator.hasNext()) {
                    ReactedBuddies reacted = (ReactedBuddies)reactedIterator.next();
                    if (reacted.getReactedType().equals("cheer")) {
                        eligibles.add(reacted.getBuddyId());
                    }
                }
            }

            // Only users present in buddies can be listed; cheerers missing from that list are
            // dropped.
            Set<User> usersReacted = new HashSet();
            if (this.buddies != null && !this.buddies.isEmpty()) {
                Iterator buddyIterator = this.buddies.iterator();

                while(buddyIterator.hasNext()) {
                    User user = (User)buddyIterator.next();
                    if (eligibles.contains(user.getContactNo())) {
                        usersReacted.add(user);
                    }
                }
            }

            // When nobody matches, no screen opens. Matched users travel as a Gson JSON string
            // under reactedBuddies, with the title Reacted Buddies.
            if (!usersReacted.isEmpty()) {
                Intent intent = new Intent(this.context, ReactedBuddiesActivity.class);
                Bundle bundle = UiHelper.createBundle("title", "Reacted Buddies");
                Gson gson = new Gson();
                bundle.putString("reactedBuddies", gson.toJson(usersReacted));
                intent.putExtras(bundle);
                this.context.startActivity(intent);
            }
        } else if (type.equals("comment")) {
            // A separate list holding only comments; it backs the adapter and the counter, apart
            // from reactedBuddies.
            List<ReactedBuddies> comments = new ArrayList();
            if (this.reactedBuddies != null && !this.reactedBuddies.isEmpty()) {
                Iterator commentIterator = this.reactedBuddies.iterator();

                while(commentIterator.hasNext()) {
                    ReactedBuddies reacted = (ReactedBuddies)commentIterator.next();
                    if (reacted.getReactedType().equals("comment")) {
                        comments.add(reacted);
                    }
                }
            }

            BottomSheetDialog bottomDialog = new BottomSheetDialog(this.activity, R.style.CommentBottomDialogStyle);
            View view = UiHelper.inflateIntoDialog(this.activity, R.layout.comment_bottom_fragment, null, bottomDialog);

            BottomSheetBehavior behavior = BottomSheetBehavior.from((View) view.getParent());

            // The full device screen height in pixels, taken from the system resources, is the
            // height value handed to the helper.
            int maxHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
            LinearLayout containerView = (LinearLayout) UiHelper.setPeekAndFindView(behavior, maxHeight, bottomDialog, view, R.id.chatBoxLayout);

            ImageView emojiButton = (ImageView) view.findViewById(R.id.emojiIcon);
            RecyclerView comment_rv = view.findViewById(R.id.commentRecycleView);
            EmojiconEditText chatText = view.findViewById(R.id.commentText);
            ImageView send = view.findViewById(R.id.commentSend);
            // Emoji keyboard tied to the chat box container, the edit text and the emoji button,
            // with its colours given as hex strings.
            hani.momanii.supernova_emoji_library.Actions.EmojIconActions keyboard = new hani.momanii.supernova_emoji_library.Actions.EmojIconActions(this.context, containerView, chatText, emojiButton, "#389336", "#e8e8e8", "#f4f4f4");
            keyboard.ShowEmojIcon();
            keyboard.setIconsIds(R.drawable.ic_keyboard_green_24dp, R.drawable.ic_emoji_chat);
            TextView comment_count = (TextView) view.findViewById(R.id.commentCount);
            this.updateCommentCount(comment_count, comments);

            ImageView dismissIcon = view.findViewById(R.id.backImage);
            dismissIcon.setOnClickListener(new DismissOnClickListener(bottomDialog));
            comment_rv.setLayoutManager(new LinearLayoutManager(this.context));
            // The adapter gets buddies and the filtered comments; it is stored in reactionAdapter
            // so the send handler can refresh it.
            this.reactionAdapter = new ReactedBuddiesAdapter(this.buddies, comments, this.context);
            comment_rv.setAdapter(this.reactionAdapter);
            this.reactionAdapter.notifyDataSetChanged();
            send.setOnClickListener(view1 -> {
                // Empty input is skipped, but TextUtils.isEmpty doesn't trim, so text of only
                // spaces is still sent.
                if (chatText.getText() != null && !TextUtils.isEmpty(chatText.getText().toString())) {
                    ReactedBuddies reactedComment = new ReactedBuddies();
                    reactedComment.setBuddyId(this.currentUser.getContactNo());
                    reactedComment.setReactedType("comment");
                    reactedComment.setComment(chatText.getText().toString());
                    reactedComment.setTimestamp(AppUtils.currentTimeMillis());
                    if (this.reactedBuddies == null) {
                        this.reactedBuddies = new ArrayList();
                    }
                    // The comment goes into both lists: reactedBuddies feeds the action sent out,
                    // comments feeds the sheet's adapter and counter. Clearing the box and
                    // refreshing happen before the request, so the comment shows at once.
                    this.reactedBuddies.add(reactedComment);
                    tournamentAction.setReactedBuddies(this.reactedBuddies);
                    chatText.setText("");
                    comments.add(reactedComment);
                    this.updateCommentCount(comment_count, comments);
                    this.reactionAdapter.notifyDataSetChanged();
                    SportsApiCalls.submitTournamentAction(tournamentAction, new TournamentWinnerCommentedNotifyCallback(this));
                }
            });
        }
    }
    /**
     * Marks a reason as chosen with the green rounded background and white text; resetReasonStyles
     * undoes it.
     */
    public void selectReason(TextView reasonOther) {
        reasonOther.setBackground(context.getResources().getDrawable(R.drawable.rounded_rectangle_green));
        reasonOther.setTextColor(Color.WHITE);
    }

    /**
     * Returns all seven reason views to the grey background and black text, so only the view
     * highlighted next stands out.
     */
    public void resetReasonStyles(TextView misleading, TextView offensive, TextView voilence, TextView prohibited, TextView spam, TextView falseNews, TextView reasonOther) {
        UiHelper.setBackgroundResource(context, R.drawable.rounded_rectangle_grey, misleading);
        UiHelper.setBackgroundResource(context, R.drawable.rounded_rectangle_grey, offensive);
        UiHelper.setBackgroundResource(context, R.drawable.rounded_rectangle_grey, voilence);
        UiHelper.setBackgroundResource(context, R.drawable.rounded_rectangle_grey, prohibited);
        UiHelper.setBackgroundResource(context, R.drawable.rounded_rectangle_grey, spam);
        UiHelper.setBackgroundResource(context, R.drawable.rounded_rectangle_grey, falseNews);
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
     * Shows N comment or N comments, e.g. 1 comment or 4 comments; with none the counter becomes
     * INVISIBLE, which keeps its layout space, unlike GONE.
     */
    public void updateCommentCount(TextView comment_count, List<ReactedBuddies> results) {
        if (results.size() > 0) {
            comment_count.setVisibility(View.VISIBLE);
            UiHelper.showAppendedText(new StringBuilder().append(results.size()), results.size() > 1 ? " comments" : " comment", comment_count);
        } else {
            comment_count.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Linear search of buddies by contact number, returning the first match, or null for a null or
     * empty list or no match. The do-while exits only on a match, and returns null once the
     * iterator runs out.
     */
    public User findBuddy(String cheerId) {
        if (this.buddies != null && !this.buddies.isEmpty()) {
            Iterator iterator = this.buddies.iterator();

            User buddy;
            do {
                if (!iterator.hasNext()) {
                    return null;
                }

                buddy = (User)iterator.next();
            } while(!buddy.getContactNo().equals(cheerId));

            return buddy;
        } else {
            return null;
        }
    }
    /**
     * Same search as findBuddy, run over users instead of buddies.
     */
    public User findUser(String userId) {
        if (this.users != null && !this.users.isEmpty()) {
            Iterator iterator = this.users.iterator();

            User tempUser;
            do {
                if (!iterator.hasNext()) {
                    return null;
                }

                tempUser = (User)iterator.next();
            } while(!tempUser.getContactNo().equals(userId));

            return tempUser;
        } else {
            return null;
        }
    }

    /**
     * Requests tournament pools for this feed id; the reply goes to a callback given this handler.
     */
    public void fetchFeedDetails() {
        SportsApiCalls.fetchTournamentPools(feedId, new TournamentBestDetailsCallback(this));
    }

    /**
     * Applies the misleading reason: stores its text as selectedReason and highlights it after
     * resetting all seven; the view argument is not read.
     */
    public void onReasonSelected(TextView misleading, TextView offensive, TextView voilence, TextView prohibited, TextView spam, TextView falseNews, TextView reasonOther, View view) {
        selectedReason = misleading.getText().toString();
        resetReasonStyles(misleading, offensive, voilence, prohibited, spam, falseNews, reasonOther);
        selectReason(misleading);
    }

    /**
     * True when the user's contact number equals the tournament's createdBy; tournament must
     * already be set.
     */
    public boolean isCreator(User user) {
        return user.getContactNo().equals(tournament.getCreatedBy());
    }

    /**
     * Name and avatar taps both open the tournament creator's profile.
     */
    public void onNameClick(View view) {
        openProfile(tournament.getCreatedBy());
    }

    public void onAvatarClick(View view) {
        openProfile(tournament.getCreatedBy());
    }

    /**
     * Opens the tournament screen, passing the tournament's id under tournamentId.
     */
    public void openTournament(View view) {
        Intent intent = new Intent(context, TournamentProfileActivity.class);
        intent.putExtra("tournamentId", tournament.getTournamentId());
        context.startActivity(intent);
    }

    /**
     * The user's own contact number opens their own profile with no extras; any other number opens
     * the buddy profile with contactNo in a bundle.
     */
    public void openProfile(String contactNo) {
        Intent intent;
        if (contactNo.equals(currentUser.getContactNo())) {
            intent = new Intent(context, MyProfileActivity.class);
            context.startActivity(intent);
        } else {
            intent = new Intent(context, BuddiesProfileActivity.class);
            UiHelper.putBundleExtra("contactNo", contactNo, intent);
            context.startActivity(intent);
        }
    }


    /**
     * Green text and icon mark the cheer as given; updateReactions uses grey ones for the
     * not-yet-cheered state.
     */
    public void setCheerActive(NewFeedsFragment.FeedAdapter2.TournamentBestViewHolder holder) {
        UiHelper.setTextColorResource(context, R.color.green, holder.cheer);
        UiHelper.setImageResource(context, R.drawable.ic_cheer_green_24dp, holder.cheerIcon);
    }
}
