/*
 * Drives one page post in a feed: it holds the post, its page, the signed-in user and a local list
 * of reactions, and handles the card's cheer, comment, report, share, follow, subscribe and
 * profile taps. Every server call goes through SportsApiCalls with a callback object that receives
 * this instance, so replies can update the same card. Cheers and comments are added to
 * reactedBuddies before the request is sent, so the sheets built from that list show them at once.
 * The constructor does not set activity, holder or page, so they must be assigned before any
 * handler that reads them runs.
 */
package app.util;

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

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.caltazo.ssp.BuddiesProfileActivity;
import com.caltazo.ssp.MyProfileActivity;
import com.caltazo.ssp.PageProfileActivity;
import com.caltazo.ssp.R;
import com.caltazo.ssp.ReactedBuddiesActivity;
import com.caltazo.ssp.fragments.dashboard.home.NewFeedsFragment;
import com.caltazo.ssp.models.Pages;
import com.caltazo.ssp.models.core.ReactedBuddies;
import com.caltazo.ssp.models.newfeeds.NewFeeds;
import com.caltazo.ssp.models.users.User;

import app.media.picker.ReactedBuddiesAdapter;
import app.storage.PreferenceStore;
import app.network.callbacks.SportsApiCalls;
import app.ui.util.UiHelper;

import hani.momanii.supernova_emoji_library.Actions.EmojIconActions;

import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance per feed item. Most fields are public so that the adapter and the callback classes
 * can read and fill them.
 */
public class PageFeedCard {


    public Context context;
    public String pageId;
    public NewFeeds feed;
    public Pages page;
    public User currentUser;
    /**
     * Cheers and comments share this list and are told apart by reactedType, which is either
     * "cheer" or "comment".
     */
    public List<ReactedBuddies> reactedBuddies;
    /**
     * Profiles that contact numbers are resolved against, both by findUserByContact and by the
     * cheer list in showReactionSheet.
     */
    public List<User> users;
    public boolean hasReacted = false;
    public boolean hasCommented = false;
    public NewFeedsFragment.FeedAdapter2.PageFeedViewHolder holder;
    public AppCompatActivity activity;
    /**
     * Filled by the reason buttons in the report sheet and read when the report is submitted. It
     * is held on the instance, so it keeps its value after the sheet closes.
     */
    public String selectedReason;
    public int feedPosition;
    public NewFeedsFragment.FeedAdapter2 feedsCallback;
    public RecyclerView.Adapter adapter;
    public PreferenceStore session;

    public PageFeedCard(Context context, NewFeeds feed, String pageId, int feedPosition){

        this.context = context;
        users = new ArrayList<>();
        this.pageId = pageId;
        this.feed = feed;
        this.feedPosition = feedPosition;
        reactedBuddies = new ArrayList<>();
        session = new PreferenceStore(context);
        // The signed-in user stored in preferences. Almost every handler calls getContactNo on it,
        // so it must be present before the card is used.
        currentUser = (User)session.get("user");
        String apiKey = context.getResources().getString(R.string.apiKey);
    }


    public void markCheered(NewFeedsFragment.FeedAdapter2.PageFeedViewHolder holder){


        // Turns the cheer label and icon green. onCheerClick calls this before the server replies.
        UiHelper.setTextColorResource(context, R.color.green, holder.cheerText);
        UiHelper.setImageResource(context, R.drawable.ic_cheer_green_new, holder.cheerIcon);


    }

    public void highlightSelected(TextView textView){

        // Gives the chosen reason a green background and white text. It only looks right after
        // resetReasonButtons has cleared the other buttons.
        textView.setBackground(context.getResources().getDrawable(R.drawable.rounded_rectangle_green));
        textView.setTextColor(Color.WHITE);

    }

    /**
     * Puts all seven reason buttons back to a grey background and black text. Calling it before
     * highlightSelected leaves exactly one reason highlighted.
     */
    public void resetReasonButtons(TextView misleading, TextView offensive, TextView violence, TextView prohibited, TextView spam, TextView falseReason, TextView otherReason){

        UiHelper.setBackgroundResource(context, R.drawable.rounded_rectangle_grey, misleading);
        UiHelper.setBackgroundResource(context, R.drawable.rounded_rectangle_grey, offensive);
        UiHelper.setBackgroundResource(context, R.drawable.rounded_rectangle_grey, violence);
        UiHelper.setBackgroundResource(context, R.drawable.rounded_rectangle_grey, prohibited);
        UiHelper.setBackgroundResource(context, R.drawable.rounded_rectangle_grey, spam);
        UiHelper.setBackgroundResource(context, R.drawable.rounded_rectangle_grey, falseReason);
        otherReason.setBackground(context.getResources().getDrawable(R.drawable.rounded_rectangle_grey));

        misleading.setTextColor(Color.BLACK);
        offensive.setTextColor(Color.BLACK);
        violence.setTextColor(Color.BLACK);
        prohibited.setTextColor(Color.BLACK);
        spam.setTextColor(Color.BLACK);
        falseReason.setTextColor(Color.BLACK);
        otherReason.setTextColor(Color.BLACK);

    }

    /**
     * Picks the singular or plural form: 1 shows "1 comment", 3 shows "3 comments". An empty list
     * hides the label with INVISIBLE, so it keeps its space in the layout.
     */
    public void updateCommentCount(TextView commentCount, List<ReactedBuddies> comments){

        if(comments.size() > 0){
            commentCount.setVisibility(View.VISIBLE);
            if(comments.size() > 1){
                UiHelper.showAppendedText(new StringBuilder().append(comments.size()), " comments", commentCount);
            }
            else{
                UiHelper.showAppendedText(new StringBuilder().append(comments.size()), " comment", commentCount);
            }
        }else{
            commentCount.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Returns the first entry in users whose contact number matches. If none matches, it falls
     * back to the signed-in user when the number is theirs, and otherwise returns null.
     */
    public User findUserByContact(String contactNo){

        User user = null;

        if(users != null && !users.isEmpty()){
            for(User u : users){
                if(u.getContactNo().equals(contactNo)){
                    user = u;
                    break;
                }
            }
        }

        if(user == null){
            if(contactNo.equals(currentUser.getContactNo())){
                user = currentUser;
            }
        }

        return user;

    }

    public void loadPage(){

        String contactNo = currentUser.getContactNo();
        // The page details come back through PageStatusCallback, which is handed this card.
        SportsApiCalls.fetchPageDetails(contactNo, pageId, new PageStatusCallback(this));

    }

    /**
     * Always records the text of the misleading button, whichever view was tapped. It then resets
     * all seven buttons and highlights misleading.
     */
    public void selectReason(TextView misleading, TextView offensive, TextView violence, TextView prohibited,TextView spam, TextView falseReason, TextView otherReason, View view){

        selectedReason = misleading.getText().toString();
        resetReasonButtons(misleading, offensive, violence, prohibited, spam, falseReason, otherReason);
        highlightSelected(misleading);

    }

    public void showReportDialog(BottomSheetDialog dialog, View view){

        // Closes the options sheet first, so only the report sheet stays on screen.
        dialog.dismiss();

        View bottomSheetView = activity.getLayoutInflater().inflate(R.layout.report_feed, null);
        BottomSheetDialog reportDialog = new BottomSheetDialog(context, 0);
        reportDialog.setContentView(bottomSheetView);
        reportDialog.show();

        ImageView close = bottomSheetView.findViewById(R.id.close);
        TextView misleading = bottomSheetView.findViewById(R.id.misleading);
        TextView offensive = bottomSheetView.findViewById(R.id.offensive);
        TextView violence = bottomSheetView.findViewById(R.id.voilence);
        TextView prohibited = bottomSheetView.findViewById(R.id.prohibited);
        TextView spam = bottomSheetView.findViewById(R.id.spam);
        TextView falseReason = bottomSheetView.findViewById(R.id.falseNews);
        TextView otherReason = bottomSheetView.findViewById(R.id.reasonOther);
        TextView submit = bottomSheetView.findViewById(R.id.submit);

        close.setOnClickListener(new DismissOnClickListener(reportDialog));

        // The misleading button uses a listener class that receives this card. The other reason
        // buttons below use lambdas that run the same three steps for their own text.
        misleading.setOnClickListener(new PageActionClickListener(this, misleading, offensive, violence, prohibited, spam, falseReason, otherReason));

        // Each reason lambda stores its button's text as the reason, greys all seven buttons, and
        // then highlights only the one tapped.
        offensive.setOnClickListener((v)->{
            selectedReason = offensive.getText().toString();
            resetReasonButtons(misleading, offensive, violence, prohibited, spam, falseReason, otherReason);
            highlightSelected(offensive);
        });

        violence.setOnClickListener((v)->{
            selectedReason = violence.getText().toString();
            resetReasonButtons(misleading, offensive, violence, prohibited, spam, falseReason, otherReason);
            highlightSelected(violence);
        });

        prohibited.setOnClickListener((v)->{
            selectedReason = prohibited.getText().toString();
            resetReasonButtons(misleading, offensive, violence, prohibited, spam, falseReason, otherReason);
            highlightSelected(prohibited);
        });

        spam.setOnClickListener((v)->{
            selectedReason = spam.getText().toString();
            resetReasonButtons(misleading, offensive, violence, prohibited, spam, falseReason, otherReason);
            highlightSelected(spam);
        });

        falseReason.setOnClickListener((v)->{
            selectedReason = falseReason.getText().toString();
            resetReasonButtons(misleading, offensive, violence, prohibited, spam, falseReason, otherReason);
            highlightSelected(falseReason);
        });

        otherReason.setOnClickListener((v)->{
            selectedReason = otherReason.getText().toString();
            resetReasonButtons(misleading, offensive, violence, prohibited, spam, falseReason, otherReason);
            highlightSelected(otherReason);
        });

        submit.setOnClickListener((v)->{

            // Submitting with no reason, or with only whitespace, shows a toast and leaves the
            // sheet open.
            if(selectedReason == null || selectedReason.trim().isEmpty()){
                Toast.makeText(context, "Please select reason", Toast.LENGTH_SHORT).show();
            }else{
                // The sheet is closed before the request is sent. The reply is handled by
                // ReportStatusCallback.
                reportDialog.dismiss();
                SportsApiCalls.reportFeed(currentUser.getContactNo(), feed.getNewFeedsId(), selectedReason, true, new ReportStatusCallback(this));
            }



        });


    }

    public void onCreatorNameClick(View view){
        // Opens the profile of the page's creator, the same as tapping the creator's avatar.
        openProfile(page.getCreatedBy());
    }

    public void onCheerIconClick(View view){

        showReactionSheet("cheer", page);

    }

    public void onCreatorAvatarClick(View view){
        openProfile(page.getCreatedBy());
    }
    public void onCommentIconClick(View view){

        showReactionSheet("comment", page);

    }

    public void onCheerClick(View view){

        // Disables the cheer control right away, so repeated taps cannot add duplicate cheers
        // while the request is in flight.
        holder.cheerRl.setEnabled(false);
        markCheered(holder);
        ReactedBuddies br = new ReactedBuddies();

        br.setBuddyId(currentUser.getContactNo());
        br.setReactedType("cheer");

        // The list is recreated if it is null, because the add below needs a list to exist.
        if(reactedBuddies == null){
            reactedBuddies = new ArrayList<>();
        }

        // Recorded locally before the request, so the cheer sheet lists this cheer even if the
        // server has not answered yet.
        reactedBuddies.add(br);

        // Sent as a "reacted" action with no comment text. RefreshStatusCallback handles the
        // reply.
        SportsApiCalls.submitPageAction(currentUser.getContactNo(), pageId, "reacted", null, new RefreshStatusCallback(this));


    }

    public void onCommentClick(View view){

        showReactionSheet("comment", this.page);

    }

    public void sharePage(View view){

        // Appends the page query to the configured share prefix. With pageId "42" the result is
        // the prefix followed by "page?id=42".
        String url = context.getResources().getString(R.string.share_url) + "page?id="+ pageId;
        AppUtils.shareText(context, url);

    }

    public void onFollowClick(View view){

        // The follow button calls setPageLike. The subscribe button below calls setPageFollow.
        SportsApiCalls.setPageLike(currentUser.getContactNo(), pageId, true, new LikeStatusCallback(this));
    }

    public void onSubscribeClick(View view){

        SportsApiCalls.setPageFollow(currentUser.getContactNo(), pageId, true, new FollowStatusCallback(this));


    }

    public void openPageProfile(View view){
        Bundle bundle = new Bundle();
        // Reads the id from the loaded page object rather than from the pageId field, so page must
        // already be set.
        bundle.putString("pageId", page.getId());
        Intent pageProfile = new Intent(activity, PageProfileActivity.class);
        pageProfile.putExtras(bundle);
        activity.startActivity(pageProfile);
    }

    public void openProfile(String contactNo){

        Intent intent;
        // The signed-in user's own number opens their own profile screen. Any other number opens
        // the buddy profile, with the number passed as the "contactNo" extra.
        if(contactNo.equals(currentUser.getContactNo())){
            intent = new Intent(context, MyProfileActivity.class);
            context.startActivity(intent);
        }else{
            intent = new Intent(context, BuddiesProfileActivity.class);
            UiHelper.putBundleExtra("contactNo", contactNo, intent);
            context.startActivity(intent);
        }

    }

    /**
     * Only "cheer" and "comment" do anything; any other reactionType is ignored.
     */
    public final void showReactionSheet(String reactionType, Pages feed){

        if(reactionType.equals("cheer")){

            //  LAUNCH CHEER DIALOG TO SEE CHEERED BUDDIES
            List<String> cheeredBuddies = new ArrayList<>();

            // First collects the ids of buddies who cheered, then keeps the users whose contact
            // number is among them. A cheer from someone missing from users is therefore left out.
            if(reactedBuddies != null && !reactedBuddies.isEmpty()){
                for(ReactedBuddies brr : reactedBuddies){
                    if(brr.getReactedType().equals("cheer")){
                        cheeredBuddies.add(brr.getBuddyId());
                    }
                }
            }

            List<User> cheered = new ArrayList<>();

            if(users != null && !users.isEmpty()){
                for(User uu :users){
                    if(cheeredBuddies.contains(uu.getContactNo())){
                        cheered.add(uu);
                    }
                }
            }

            // If nobody resolves, no screen opens. Otherwise the matched users are passed to the
            // next screen as a JSON string.
            if(!cheered.isEmpty()){
                Intent reactedBuddiesIntent = new Intent(context, ReactedBuddiesActivity.class);
                String json = new Gson().toJson(cheered);
                Bundle bundle = UiHelper.createBundle("title", "Reacted Buddies");
                bundle.putString("reactedBuddies", json);
                reactedBuddiesIntent.putExtras(bundle);
                context.startActivity(reactedBuddiesIntent);
            }



        }
        else if(reactionType.equals("comment")){

            //  SHOW COMMENT SHEET
            List<ReactedBuddies> comments = new ArrayList<>();
            // Only the comments are shown in this sheet. The list is built fresh each time the
            // sheet opens.
            if(reactedBuddies != null && !reactedBuddies.isEmpty()){
                for(ReactedBuddies brr : reactedBuddies){
                    if(brr.getReactedType().equals("comment")){
                        comments.add(brr);
                    }
                }
            }
            BottomSheetDialog commentDialog = new BottomSheetDialog(activity,R.style.CommentBottomDialogStyle);
            View bottomSheetView = UiHelper.inflateIntoDialog(activity, R.layout.comment_bottom_fragment, null, commentDialog);
            BottomSheetBehavior behavior = BottomSheetBehavior.from((View) bottomSheetView.getParent());
            // Uses the device's full screen height as the peek height, so the sheet opens fully
            // expanded. It also returns the layout that holds the emoji panel.
            LinearLayout emojiconContainer = (LinearLayout) UiHelper.setPeekAndFindView(behavior, Resources.getSystem().getDisplayMetrics().heightPixels, commentDialog, bottomSheetView, R.id.chatBoxLayout);
            ImageView backImage = bottomSheetView.findViewById(R.id.backImage);
            ImageView emojiIcon = bottomSheetView.findViewById(R.id.emojiIcon);
            RecyclerView commentsList = bottomSheetView.findViewById(R.id.commentRecycleView);
            EmojiconEditText commentText = bottomSheetView.findViewById(R.id.commentText);
            ImageView commentSend = bottomSheetView.findViewById(R.id.commentSend);
            // Attaches the emoji picker to the comment box. The icon toggles between the keyboard
            // and the emoji panel.
            EmojIconActions emojIcon = new EmojIconActions(context,emojiconContainer, commentText,emojiIcon,"#389336","#e8e8e8", "#f4f4f4");
            emojIcon.ShowEmojIcon();
            emojIcon.setIconsIds(R.drawable.ic_keyboard_green_24dp, R.drawable.ic_emoji_chat);
            final TextView commentCount = bottomSheetView.findViewById(R.id.commentCount);
            updateCommentCount(commentCount, comments);
            backImage.setOnClickListener(new DismissOnClickListener(commentDialog));
            commentsList.setLayoutManager(new LinearLayoutManager(context));
            // The adapter gets the filtered comments list itself, so comments added later only
            // need notifyDataSetChanged to appear.
            adapter = new ReactedBuddiesAdapter(users, comments, context);
            commentsList.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            commentSend.setOnClickListener((x)->{
                // Blank input is ignored. A new comment is stamped with the current user and the
                // current time.
                if(commentText.getText() != null && !TextUtils.isEmpty(commentText.getText().toString()) ){
                    ReactedBuddies br = new ReactedBuddies();
                    br.setBuddyId(currentUser.getContactNo());
                    br.setReactedType("comment");
                    br.setComment(commentText.getText().toString());
                    br.setTimestamp(AppUtils.currentTimeMillis());

                    if(reactedBuddies == null){
                        reactedBuddies = new ArrayList<>();
                    }
                    // The comment goes into both the shared reaction list and this sheet's own
                    // list, because they are separate lists. Then the input is cleared and the
                    // count is refreshed.
                    reactedBuddies.add(br);
                    commentText.setText("");
                    comments.add(br);
                    adapter.notifyDataSetChanged();
                    updateCommentCount(commentCount, comments);

                    // Sent as a "commented" action with the comment text, after the local update.
                    // DataChangeStatusCallback handles the reply.
                    SportsApiCalls.submitPageAction(currentUser.getContactNo(), pageId, "commented", br.getComment(), new DataChangeStatusCallback(this));

                }
            });


        }

    }

    public void showBottomSheet(View view){

        View bottomSheetView = activity.getLayoutInflater().inflate(R.layout.bottom_sheet_layout, null);
        BottomSheetDialog dialog = new BottomSheetDialog(context, 0);
        // The report row is made visible here so that it appears in this sheet.
        ConstraintLayout layout = bottomSheetView.findViewById(R.id.report_cl);
        layout.setVisibility(View.VISIBLE);
        dialog.setContentView(bottomSheetView);
        dialog.show();

        layout.setOnClickListener((v)->{
            // Passes this sheet on to showReportDialog, which closes it before opening the report
            // sheet.
            showReportDialog(dialog, v);
        });

    }

}
