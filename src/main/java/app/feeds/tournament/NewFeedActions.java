/*
 * Drives one tournament feed card and the sheets it opens. It loads match results and tournament
 * details through SportsApiCalls, then fills the card's left and right sides with names, avatars,
 * scores and winner badges. It also handles cheers, comments, sharing and reporting. The
 * constructor sets the context, module ids, preference store and signed-in user, but callers must
 * assign the public fields (tournamentAction, itemHolder, activity, buddies, tournament) before
 * calling bindReactions, openReactionSheet or the report sheets, because those methods read them
 * without checks. loadScoreboard fills the users and teams lists, and findUser and loadAvatar
 * search those lists to turn ids into names and pictures. New cheers and comments are appended to
 * the shared reactedBuddies list, written back into tournamentAction and submitted to the server.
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
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.caltazo.ssp.BuddiesProfileActivity;
import com.caltazo.ssp.MyProfileActivity;
import com.caltazo.ssp.R;
import com.caltazo.ssp.ReactedBuddiesActivity;
import com.caltazo.ssp.fragments.dashboard.home.NewFeedsFragment.FeedAdapter2;
import com.caltazo.ssp.fragments.dashboard.home.NewFeedsFragment.FeedAdapter2.MatchItemHolder;
import com.caltazo.ssp.models.Pages;
import com.caltazo.ssp.models.actions.TournamentAction;
import com.caltazo.ssp.models.core.ReactedBuddies;
import com.caltazo.ssp.models.newfeeds.NewFeeds;
import com.caltazo.ssp.models.scores.d102.D102ScoreCard;
import com.caltazo.ssp.models.scores.d106.D106ScoreCard;
import com.caltazo.ssp.models.scores.d106.TeamScoreCard;
import com.caltazo.ssp.models.scores.d107.archery.ArcheryScoreCard;
import com.caltazo.ssp.models.scores.d107.archery.D107ArcheryScoreCard;
import com.caltazo.ssp.models.scores.d107.badminton.BadmintonScoreCard;
import com.caltazo.ssp.models.scores.d107.badminton.D107BadmintonScoreCard;
import com.caltazo.ssp.models.scores.d107.baseball.BaseballScoreCard;
import com.caltazo.ssp.models.scores.d107.baseball.D107BaseBallScoreCard;
import com.caltazo.ssp.models.scores.d107.basketball.BasketballScoreCard;
import com.caltazo.ssp.models.scores.d107.basketball.D107BasketballScoreCard;
import com.caltazo.ssp.models.scores.d107.beachvolleyball.BeachVolleyballScoreCard;
import com.caltazo.ssp.models.scores.d107.beachvolleyball.D107BeachVolleyballScoreCard;
import com.caltazo.ssp.models.scores.d107.carrom.CarromScoreCard;
import com.caltazo.ssp.models.scores.d107.carrom.D107CarromScoreCard;
import com.caltazo.ssp.models.scores.d107.cricket.CricketScoreCard;
import com.caltazo.ssp.models.scores.d107.cricket.D107CricketScoreCard;
import com.caltazo.ssp.models.scores.d107.cricket.FirstInningScoreCard;
import com.caltazo.ssp.models.scores.d107.cricket.SecondInningScoreCard;
import com.caltazo.ssp.models.scores.d107.kabbadi.D107KabbadiScoreCard;
import com.caltazo.ssp.models.scores.d107.kabbadi.KabaddiScoreCard;
import com.caltazo.ssp.models.scores.d107.rugby.D107RugbyScoreCard;
import com.caltazo.ssp.models.scores.d107.rugby.RugbyScoreCard;
import com.caltazo.ssp.models.scores.d107.squash.D107SquashScoreCard;
import com.caltazo.ssp.models.scores.d107.squash.SquashScoreCard;
import com.caltazo.ssp.models.scores.d107.tabletennis.D107TableTennisScoreCard;
import com.caltazo.ssp.models.scores.d107.tabletennis.TableTennisScoreCard;
import com.caltazo.ssp.models.scores.d107.tennis.D107TennisScoreCard;
import com.caltazo.ssp.models.scores.d107.tennis.TennisScoreCard;
import com.caltazo.ssp.models.scores.d107.volleyball.D107VolleyballScoreCard;
import com.caltazo.ssp.models.scores.d107.volleyball.VolleyballScoreCard;
import com.caltazo.ssp.models.scores.tournament.TournamentScore;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.matches.tt23.Matches;
import com.caltazo.ssp.models.tournaments.matches.tt23.OrganizedMatches;
import com.caltazo.ssp.models.tournaments.matches.tt23.TT3Matches;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.tournaments.view.ViewTT1D102ScoreActivity;
import com.caltazo.ssp.scoring.tournaments.view.ViewTT1D106ScoreActivity;
import com.caltazo.ssp.scoring.tournaments.view.ViewTT1D107ArcheryScoreActivity;
import com.caltazo.ssp.scoring.tournaments.view.ViewTT1D107BadmintonActivity;
import com.caltazo.ssp.scoring.tournaments.view.ViewTT1D107BaseballScoringActivity;
import com.caltazo.ssp.scoring.tournaments.view.ViewTT1D107BasketballScoreActivity;
import com.caltazo.ssp.scoring.tournaments.view.ViewTT1D107BeachVolleyballScoreActivity;
import com.caltazo.ssp.scoring.tournaments.view.ViewTT1D107CarromScoreActivity;
import com.caltazo.ssp.scoring.tournaments.view.ViewTT1D107CricketScoreActivity;
import com.caltazo.ssp.scoring.tournaments.view.ViewTT1D107KabaddiScoreActivity;
import com.caltazo.ssp.scoring.tournaments.view.ViewTT1D107RugbyScoreActivity;
import com.caltazo.ssp.scoring.tournaments.view.ViewTT1D107SquashScoreActivity;
import com.caltazo.ssp.scoring.tournaments.view.ViewTT1D107TableTennisScoreActivity;
import com.caltazo.ssp.scoring.tournaments.view.ViewTT1D107TennisScoreActivity;
import com.caltazo.ssp.scoring.tournaments.view.ViewTT1D107VolleyballScoreActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import hani.momanii.supernova_emoji_library.Actions.EmojIconActions;
import app.media.picker.ReactedBuddiesAdapter;
import app.util.AppUtils;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.storage.PreferenceStore;
import app.ui.util.UiHelper;

import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * State for one feed card lives in public fields that every method reads directly, so a single
 * instance serves a single feed entry and its fields must be filled in before the binding methods
 * run.
 */
public class NewFeedActions {

        /**
         * Built in the constructor from the context. Its only read in this class fetches the
         * signed-in user stored under the key "user".
         */
        public PreferenceStore session;
        public Context context;
        /**
         * Users parsed from match result replies. findUser searches this list before buddies. Each
         * successful loadScoreboard reply appends to it without clearing it, so an entry can
         * appear more than once, and findUser then returns the first one.
         */
        public List<User> users;
        /**
         * Signed-in user. Its contact number is stamped on every new cheer and comment, marks
         * whether the user has already cheered, and makes openProfile choose MyProfileActivity.
         */
        public User currentUser;
        /**
         * Module id that refreshFeed sends to fetchTournamentPools.
         */
        public String moduleId;
        public String subModuleId;
        public Tournaments tournament;
        public NewFeeds newFeed;
        /**
         * Teams parsed from match result replies. loadAvatar searches this list by team id
         * whenever the mode is not "buddy". Like users, it is appended to and never cleared here.
         */
        public List<Team> teams;
        /**
         * Text of the last tapped report reason. It is not cleared after a report is sent, so it
         * carries the last choice across sheets opened from this instance.
         */
        public String selectedReason;
        /**
         * Shared list of cheer and comment entries, taken from tournamentAction in bindReactions.
         * New cheers and comments are appended to this same list, which is then set back on
         * tournamentAction before each submit.
         */
        public List<ReactedBuddies> reactedBuddies;
        /**
         * The user's buddies. findUser falls back to this list, openReactionSheet picks the
         * cheerers to list from it, and the comment adapter receives it.
         */
        public List<User> buddies;
        public Pages page;
        /**
         * Action whose reaction list bindReactions reads and which every cheer and comment submit
         * sends to the server. It must be set before bindReactions.
         */
        public TournamentAction tournamentAction;
        public FeedAdapter2 feedHolder;
        /**
         * Card view holder that bindReactions writes to. It must be set before bindReactions runs.
         */
        public MatchItemHolder itemHolder;
        /**
         * Kept as a field so the comment send handler can refresh the list after appending a new
         * entry.
         */
        public RecyclerView.Adapter commentAdapter;
        /**
         * Host activity. The comment sheet and both report sheets use it for their dialog and
         * inflater, so it must be set before any of them opens.
         */
        public AppCompatActivity activity;


        /**
         * Lists start empty rather than null, so findUser and loadAvatar can loop over them
         * straight away. currentUser comes from a cast of the stored "user" value, so that value
         * must be a User; any other type throws ClassCastException.
         */
        public NewFeedActions(Context context, NewFeeds newFeed, String moduleId, String subModuleId) {
            this.context = context;
            users = new ArrayList<>();
            this.moduleId = moduleId;
            this.subModuleId = subModuleId;
            this.newFeed = newFeed;
            teams = new ArrayList<>();
            buddies = new ArrayList<>();

            session = new PreferenceStore(context);

            currentUser = (User) session.get("user");


        }


        /**
         * Requests the tournament pools for moduleId. The reply goes to a MatchDetailsBinder given
         * this instance.
         */
        public void refreshFeed() {
            SportsApiCalls.fetchTournamentPools(moduleId, new MatchDetailsBinder(this));
        }



        /**
         * Handles the two reaction types. "cheer" starts ReactedBuddiesActivity listing the
         * buddies who cheered, and "comment" opens a bottom sheet with the comment list and an
         * input box. Any other value does nothing. reactionType must not be null because equals is
         * called on it. The tournamentAction argument is the object the send button updates and
         * submits.
         */
        public final void openReactionSheet(final String reactionType, final TournamentAction tournamentAction) {
            if (reactionType.equals("cheer")) {

                // Collects the buddy id of every cheer. These ids are compared with each buddy's
                // contact number below, so ids and contact numbers must use the same form.
                List<String> cheers = new ArrayList<>();
                if (this.reactedBuddies != null && !this.reactedBuddies.isEmpty()) {
                    for (ReactedBuddies reactedBuddies : this.reactedBuddies) {
                        if (reactedBuddies.getReactedType().equals("cheer")) {
                            cheers.add(reactedBuddies.getBuddyId());
                        }
                    }
                }
                // Only cheerers found in buddies are kept. For example, cheers from three ids
                // where only two of them belong to buddies produce a set of two users, and the
                // third cheer is left out of the list.
                Set<User> cheers1 = new HashSet<>();
                if (this.buddies != null && !this.buddies.isEmpty()) {
                    for (User buddy : this.buddies) {

                        if (cheers.contains(buddy.getContactNo())) {
                            cheers1.add(buddy);
                        }
                    }
                }

                // If none of the cheerers are buddies, no activity starts and the tap has no
                // visible effect. Otherwise the set is serialized to JSON with Gson and passed
                // under "reactedBuddies", next to the "title" extra.
                if (!cheers1.isEmpty()) {
                    Intent intent = new Intent(context, ReactedBuddiesActivity.class);
                    Bundle bundle = UiHelper.createBundle("title", "Reacted Buddies");
                    String json = new Gson().toJson(cheers1);
                    bundle.putString("reactedBuddies", json);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            } else if (reactionType.equals("comment")) {
                // Snapshot of the existing comments for this sheet. It is final so the send
                // listener can append to it; the adapter and the count text both use this list.
                final List<ReactedBuddies> comments = new ArrayList<>();
                if (this.reactedBuddies != null && !this.reactedBuddies.isEmpty()) {
                    for (ReactedBuddies reactedBuddies : this.reactedBuddies) {
                        if (reactedBuddies.getReactedType().equals("comment"))
                            comments.add(reactedBuddies);
                    }
                }
                // Inflates the comment layout into the dialog, then reaches the sheet container
                // through the view's parent to get its BottomSheetBehavior. setPeekAndFindView
                // receives the full screen height from the system display metrics and returns the
                // chat box layout.
                BottomSheetDialog dialog = new BottomSheetDialog(activity, R.style.CommentBottomDialogStyle);
                View view1 = UiHelper.inflateIntoDialog(activity, R.layout.comment_bottom_fragment, null, dialog);
                View bottomSheet = (View) view1.getParent();
                BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
                LinearLayout chatBoxLayout = (LinearLayout) UiHelper.setPeekAndFindView(bottomSheetBehavior, Resources.getSystem().getDisplayMetrics().heightPixels, dialog, view1, R.id.chatBoxLayout);
                ImageView emojiIcon = view1.findViewById(R.id.emojiIcon);
                RecyclerView commentRecycler = view1.findViewById(R.id.commentRecycleView);
                EmojiconEditText commentText = view1.findViewById(R.id.commentText);
                ImageView sendButton = view1.findViewById(R.id.commentSend);
                // Binds the emoji panel to the chat box, the text field and the emoji icon. The
                // three hex strings are colours handed to the library. setIconsIds sets the two
                // icons the toggle switches between.
                EmojIconActions emojiKeyboard = new EmojIconActions(context, chatBoxLayout, commentText, emojiIcon, "#389336", "#e8e8e8", "#f4f4f4");
                emojiKeyboard.ShowEmojIcon();
                emojiKeyboard.setIconsIds(R.drawable.ic_keyboard_green_24dp, R.drawable.ic_emoji_chat);
                TextView commentCount = view1.findViewById(R.id.commentCount);
                // Shows the count of existing comments. The send handler calls this again after
                // each new comment so the number stays in step with the list.
                this.showCommentCount(commentCount, comments);
                ImageView backImage = view1.findViewById(R.id.backImage);
                backImage.setOnClickListener(new DismissOnClickListener(dialog));
                commentRecycler.setLayoutManager(new LinearLayoutManager(context));
                // The adapter holds the same comments list that the send handler appends to, so
                // notifyDataSetChanged is enough to show a new row without creating a new adapter.
                commentAdapter = new ReactedBuddiesAdapter(buddies, comments, context);
                commentRecycler.setAdapter(commentAdapter);
                commentAdapter.notifyDataSetChanged();
                sendButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Null or empty input returns early, so no blank comment is stored or
                        // sent. Whitespace-only text is not empty, so it still passes this check.
                        if (commentText.getText() == null || TextUtils.isEmpty(commentText.getText().toString()))
                            return;
                        // The new comment carries the current user's contact number as buddy id,
                        // the text and the current time from AppUtils.
                        ReactedBuddies reactedBuddies1 = new ReactedBuddies();
                        reactedBuddies1.setBuddyId(currentUser.getContactNo());
                        reactedBuddies1.setReactedType("comment");
                        reactedBuddies1.setComment(commentText.getText().toString());
                        reactedBuddies1.setTimestamp(AppUtils.currentTimeMillis());

                        // The for-loop variables that share this name are out of scope here, so
                        // reactedBuddies refers to the field. It is created when the action had no
                        // reactions, and the same list object is then set on the action.
                        if (reactedBuddies == null)
                            reactedBuddies = new ArrayList<>();

                        reactedBuddies.add(reactedBuddies1);
                        tournamentAction.setReactedBuddies(reactedBuddies);
                        // The input is cleared and the local list and count are updated before the
                        // request, so the comment shows at once. Nothing in this method removes it
                        // again if the request fails.
                        commentText.setText("");
                        comments.add(reactedBuddies1);
                        showCommentCount(commentCount, comments);
                        commentAdapter.notifyDataSetChanged();


                        // The action, now holding the full reaction list including the new
                        // comment, is sent. CommentCallback is given this instance for the reply.
                        SportsApiCalls.submitTournamentAction(tournamentAction, new CommentCallback(NewFeedActions

                                .this));

                    }
                });


            }


        }



        /**
         * Reads the reactions from tournamentAction into the shared field, counts cheers and
         * comments, and then sets the cheer button state, the summary texts and the click handlers
         * for comment, cheer and share. tournamentAction, itemHolder and currentUser must be set
         * first. The counts are worked out once per call, so later taps update the list but not
         * these texts.
         */
        public void bindReactions() {
            reactedBuddies = tournamentAction.getReactedBuddies();
            int cheerCount = 0, commentCount = 0, userCheered = 0;
            // Ends up holding the buddy id of the last cheer in list order. The cheer summary
            // below names that person.
            String makeStringFrom = null;
            if (this.reactedBuddies != null && !this.reactedBuddies.isEmpty()) {
                for (ReactedBuddies reactedBuddies : this.reactedBuddies) {
                    if (reactedBuddies.getReactedType().equals("cheer")) {
                        makeStringFrom = reactedBuddies.getBuddyId();
                        ++cheerCount;
                        // userCheered works as a flag. Any cheer whose buddy id equals the current
                        // user's contact number sets it to 1, wherever that cheer is in the list.
                        if (reactedBuddies.getBuddyId().equals(currentUser.getContactNo())) {
                            userCheered = 1;
                        }
                    } else if (reactedBuddies.getReactedType().equals("comment")) {
                        ++commentCount;
                    }
                }
            }
            // Once the user has cheered, the button is disabled and drawn green, so no second
            // cheer can be sent from this card. Otherwise it is enabled and reset to grey, which
            // matters when a recycled holder last showed a cheered card.
            if (userCheered != 0) {
                itemHolder.cheerRl.setEnabled(false);
                bindCheerButton(itemHolder);
            } else {
                itemHolder.cheerRl.setEnabled(true);
                UiHelper.setTextColorResource(context, R.color.dark_gray, itemHolder.cheerText);
                UiHelper.setImageResource(context, R.drawable.ic_cheer_grey_24dp, itemHolder.cheerIcon);
            }

            // For example, 3 comments show "3 comments" and 1 shows "1 comment". With no comments,
            // actionDetailsRl and the comment text are not touched, so they keep whatever state
            // the holder already had.
            if (commentCount > 0) {
                itemHolder.actionDetailsRl.setVisibility(View.VISIBLE);
                UiHelper.showAppendedText(new StringBuilder().append(commentCount), commentCount > 1 ? " comments" : " comment", itemHolder.commentText);
                itemHolder.commentText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openReactionSheet("comment", tournamentAction);
                    }
                });
            }
            // With cheerCount 4, the text reads the first word of the last cheerer's name followed
            // by " and 3 others". With a single cheer, only that first word is shown. If the
            // cheerer is in neither users nor buddies, the text is left as it was.
            if (cheerCount > 0) {
                itemHolder.actionDetailsRl.setVisibility(View.VISIBLE);
                itemHolder.cheerTextIcon.setVisibility(View.VISIBLE);
                User user = this.findUser(makeStringFrom);
                if (cheerCount > 1) {
                    if (user != null) {
                        itemHolder.cheerText.setText(AppUtils.firstWord(user.getName()) + " and " + (cheerCount - 1) + " others");
                    }
                } else {
                    if (user != null) {
                        itemHolder.cheerText.setText(AppUtils.firstWord(user.getName()));
                    }
                }
                // Tapping the cheer summary opens the list of cheering buddies.
                itemHolder.cheerText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openReactionSheet("cheer", tournamentAction);
                    }
                });
            }
            // The comment button always opens the comment sheet, whether or not any comments exist
            // yet.
            itemHolder.commentRl.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    openReactionSheet("comment", tournamentAction);
                }
            });
            // The button is disabled and turned green before the request, so a second tap cannot
            // add another cheer. The new cheer is appended to the shared list and set on
            // tournamentAction, then submitted, and ReactionCallback receives this instance. The
            // cheer summary text is not recomputed here.
            itemHolder.cheerRl.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    itemHolder.cheerRl.setEnabled(false);
                    bindCheerButton(itemHolder);

                    ReactedBuddies reactedBuddies1 = new ReactedBuddies();
                    reactedBuddies1.setBuddyId(currentUser.getContactNo());
                    reactedBuddies1.setTimestamp(AppUtils.currentTimeMillis());
                    reactedBuddies1.setReactedType("cheer");


                    if (reactedBuddies == null) {
                        reactedBuddies = new ArrayList<>();
                    }
                    reactedBuddies.add(reactedBuddies1);
                    tournamentAction.setReactedBuddies(reactedBuddies);

                    SportsApiCalls.submitTournamentAction(tournamentAction,new ReactionCallback(NewFeedActions.this));
                }
            });

            // The share link is the share_url string resource followed by the tournament path and
            // query. Only the sub-module name is URI-encoded: a name such as "Summer Cup" becomes
            // "Summer%20Cup". The two ids are appended exactly as they are.
            itemHolder.shareRl.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    String url = context.getResources().getString(R.string.share_url) + "tournament?moduleId=" + newFeed.getModuleId() + "&subModuleId=" + newFeed.getSubModuleId() + "&moduleName=" + Uri.encode(newFeed.getSubModuleName());
                    AppUtils.shareText(context, url);
                }
            });
        }

        /**
         * Marks the user's own cheer with green text and a green icon. It does not change whether
         * the button is enabled; callers do that themselves.
         */
        public void bindCheerButton(MatchItemHolder itemHolder) {
            UiHelper.setTextColorResource(context, R.color.green, itemHolder.cheerText);
            UiHelper.setImageResource(context, R.drawable.ic_cheer_green_24dp, itemHolder.cheerIcon);
        }

        /**
         * INVISIBLE, rather than GONE, keeps the count view's space in the layout when there are
         * no comments. With 2 comments the text reads "2 comments".
         */
        public void showCommentCount(TextView commentCount, List<ReactedBuddies> comments) {
            if (comments.size() > 0) {
                commentCount.setVisibility(View.VISIBLE);
                UiHelper.showAppendedText(new StringBuilder().append(comments.size()), comments.size() > 1 ? " comments" : " comment", commentCount);
            } else {
                commentCount.setVisibility(View.INVISIBLE);
            }
        }
        /**
         * Stores the text of the first view as the reason, greys all seven views and then
         * highlights that first view. The reset has to come first, or it would undo the highlight.
         */
        public void onReasonSelected(TextView violence, TextView spam, TextView fake, TextView spread, TextView arms, TextView other, TextView illegal, View view) {
            selectedReason = violence.getText().toString();
            resetReasonStyles(violence, spam, fake, spread, arms, other, illegal);
            highlightSelectedReason(violence);

        }
        /**
         * True when the user's contact number equals the tournament creator's id. Both tournament
         * and the user's contact number must be non-null.
         */
        public boolean isCreator(User user) {
            return user.getContactNo().equals(tournament.getCreatedBy());
        }

        /**
         * Both creator taps open the creator's profile, which is the user's own profile screen
         * when the current user created the tournament.
         */
        public void onCreatorClick(View view) {
            openProfile(tournament.getCreatedBy());
        }

        public void onCreatorNameClick(View view) {
            openProfile(tournament.getCreatedBy());
        }


    /**
     * Fetches one match's result and fills the holder. It adds the reply's users and teams to the
     * instance lists, shows the date and time, then reads the TournamentScore and draws every
     * score card type it contains. For tournament type 3 it also fetches the tournament details
     * and finds the match among its stages. The two requests are independent, so their replies can
     * arrive in either order, and the later one overwrites the date, names and avatars.
     */
    public void loadScoreboard(final Tournaments tournament, final String matchId, final MatchItemHolder holder) {
        SportsApiCalls.fetchMatchResult(matchId, tournament.getTournamentId(), new ResponseListener() {
            @Override
            public void onSuccess(JsonObject result) {
                // Only a reply whose statusDetails has code 200 and value "success" (in any case)
                // is used. Any other reply, and onFailure, leave the holder as it was.
                if (result.has("statusDetails")) {
                    int code = UiHelper.getNestedJsonInt(result, "statusDetails", "code");
                    String value = UiHelper.getNestedJsonString(result, "statusDetails", "value");
                    if (code == 200 && value.equalsIgnoreCase("success")) {
                        Gson gson = new Gson();
                        JsonObject res = result.getAsJsonObject("data");
                        // Users and teams are parsed before any avatar is drawn, because
                        // loadAvatar resolves ids only against these lists. They are appended to
                        // whatever earlier loads left there.
                        JsonArray jsonUsers = res.getAsJsonArray("users");
                        if (jsonUsers.size() > 0) {
                            for (JsonElement object : jsonUsers) {
                                UiHelper.parseAndAddToList(object, gson, User.class, users);
                            }
                        }
                        JsonArray jsonTeams = res.getAsJsonArray("teams");
                        if (jsonTeams.size() > 0) {
                            for (JsonElement object : jsonTeams) {
                                UiHelper.parseAndAddToList(object, gson, Team.class, teams);
                            }
                        }

                        // mode is passed to every loadAvatar call below, so it decides whether ids
                        // are looked up as users or as teams.
                        holder.dateTimeValue.setText(res.get("dateTime").getAsString());
                        String mode = res.get("mode").getAsString();
                        JsonElement score = res.get("score");
                        // A JSON null score ends handling after the date, time and lists are set,
                        // so the score views stay as they were.
                        if (score instanceof JsonNull)
                            return;
                        // Each score card type is checked in turn, and every non-null one is
                        // drawn. If a reply carried more than one, the later blocks overwrite the
                        // texts and avatars set by earlier ones, while winner badges already shown
                        // stay visible.
                        TournamentScore score2 = (TournamentScore) UiHelper.parseJsonField(res, "score", gson, TournamentScore.class);
                        if (score2 != null) {
                            D102ScoreCard dk = score2.getD102ScoreCard();
                            D106ScoreCard dd = score2.getD106ScoreCard();
                            D107ArcheryScoreCard d1 = score2.getD107ArcheryScoreCard();
                            // This card hides both score texts and the hyphen, shows the first two
                            // ids from getIds on the left and right, and marks whichever id equals
                            // the winner id, ignoring case. Both checks run, so an id that matches
                            // on both sides lights both badges.
                            if (dk != null) {
                                holder.leftScore.setVisibility(View.INVISIBLE);
                                holder.rightScore.setVisibility(View.INVISIBLE);
                                holder.hyphon.setVisibility(View.INVISIBLE);
                                List<String> ids = dk.getIds();
                                if (ids != null && !ids.isEmpty()) {
                                    String firstId = ids.get(0);
                                    loadAvatar(NewFeedActions.this, holder.nameLeft, holder.iconLeft, firstId, mode);
                                    String secondId = ids.get(1);
                                    loadAvatar(NewFeedActions.this, holder.nameRight, holder.iconRight, secondId, mode);
                                    if (dk.getWinnerId() != null) {
                                        if (dk.getWinnerId().equalsIgnoreCase(firstId)) {
                                            holder.winnerMedalLeft.setVisibility(View.VISIBLE);
                                            holder.winnerLabelLeft.setVisibility(View.VISIBLE);
                                        }
                                        if (dk.getWinnerId().equalsIgnoreCase(secondId)) {
                                            holder.winnerMedalRight.setVisibility(View.VISIBLE);
                                            holder.winnerLabelRight.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }

                            }
                            if (dd != null) {
                                TeamScoreCard by = dd.getByTeamScoreCard();
                                TeamScoreCard to = dd.getToTeamScoreCard();
                                if (by != null) {
                                    loadAvatar(NewFeedActions.this, holder.nameLeft, holder.iconLeft, by.getTeamId(), mode);
                                    // Goals are shown as plain numbers by concatenating with an
                                    // empty string. isWinner alone decides each side's medal and
                                    // label, so both sides can show them.
                                    holder.leftScore.setText("" + by.getTeamGoals());
                                    if (by.isWinner()) {
                                        holder.winnerMedalLeft.setVisibility(View.VISIBLE);
                                        holder.winnerLabelLeft.setVisibility(View.VISIBLE);
                                    }
                                }
                                if (to != null) {
                                    loadAvatar(NewFeedActions.this, holder.nameRight, holder.iconRight, to.getTeamId(), mode);
                                    holder.rightScore.setText("" + to.getTeamGoals());
                                    if (to.isWinner()) {
                                        holder.winnerMedalRight.setVisibility(View.VISIBLE);
                                        holder.winnerLabelRight.setVisibility(View.VISIBLE);
                                    }
                                }


                            }

                            if (d1 != null) {
                                ArcheryScoreCard by = d1.getByArcheryScoreCard();
                                ArcheryScoreCard to = d1.getToArcheryScoreCard();
                                if (by != null) {
                                    loadAvatar(NewFeedActions.this, holder.nameLeft, holder.iconLeft, by.getId(), mode);

                                    // The displayed archery score is the sum of all entries in the
                                    // points list: points [9, 10, 8] give 27. A null or empty list
                                    // leaves the score text unchanged instead of showing 0.
                                    List<Integer> points = by.getPoints();
                                    if (points != null && points.size() > 0) {
                                        int point = 0;
                                        for (Integer p : points) {
                                            point = point + p;
                                        }
                                        UiHelper.showIntPlusString(point, "", holder.leftScore);
                                    }
                                    if (by.isWinner()) {
                                        holder.winnerMedalLeft.setVisibility(View.VISIBLE);
                                        holder.winnerLabelLeft.setVisibility(View.VISIBLE);
                                    }
                                }
                                if (to != null) {


                                    loadAvatar(NewFeedActions.this, holder.nameRight, holder.iconRight, to.getId(), mode);
                                    List<Integer> points = to.getPoints();
                                    if (points != null && points.size() > 0) {
                                        int point = 0;
                                        for (Integer p : points) {
                                            point = point + p;
                                        }
                                        UiHelper.showIntPlusString(point, "", holder.rightScore);
                                    }
                                    if (to.isWinner()) {
                                        holder.winnerMedalRight.setVisibility(View.VISIBLE);
                                        holder.winnerLabelRight.setVisibility(View.VISIBLE);
                                    }
                                }


                            }
                            // Badminton shows the number of entries in each side's sets-won list:
                            // a list of three entries gives "3". A null list leaves the text
                            // unchanged, unlike the volleyball and racket blocks below, which
                            // write "0".
                            D107BadmintonScoreCard badminton = score2.getD107BadmintonScoreCard();
                            if (badminton != null) {
                                BadmintonScoreCard by = badminton.getByBadmintonScoreCard();
                                BadmintonScoreCard to = badminton.getToBadmintonScoreCard();
                                if (by != null) {
                                    loadAvatar(NewFeedActions.this, holder.nameLeft, holder.iconLeft, by.getId(), mode);

                                    if (by.getSetsWon() != null) {
                                        holder.leftScore.setText("" + by.getSetsWon().size());
                                    }
                                    if (by.isWinner()) {
                                        holder.winnerMedalLeft.setVisibility(View.VISIBLE);
                                        holder.winnerLabelLeft.setVisibility(View.VISIBLE);
                                    }
                                }
                                if (to != null) {
                                    loadAvatar(NewFeedActions.this, holder.nameRight, holder.iconRight, to.getId(), mode);
                                    if (to.getSetsWon() != null) {
                                        holder.rightScore.setText("" + to.getSetsWon().size());
                                    }
                                    if (to.isWinner()) {
                                        holder.winnerMedalRight.setVisibility(View.VISIBLE);
                                        holder.winnerLabelRight.setVisibility(View.VISIBLE);
                                    }
                                }


                            }

                            // Baseball runs are shown only when above zero, so a side with 0 runs
                            // keeps whatever text the view already had.
                            D107BaseBallScoreCard d107BaseBall = score2.getD107BaseBallScoreCard();
                            if (d107BaseBall != null) {
                                BaseballScoreCard by = d107BaseBall.getByBaseballScoreCard();
                                BaseballScoreCard to = d107BaseBall.getToBaseballScoreCard();
                                if (by != null) {
                                    loadAvatar(NewFeedActions.this, holder.nameLeft, holder.iconLeft, by.getTeamId(), mode);

                                    if (by.getTotalRuns() > 0) {
                                        holder.leftScore.setText("" + by.getTotalRuns());
                                    }
                                    if (by.isWinner()) {
                                        holder.winnerMedalLeft.setVisibility(View.VISIBLE);
                                        holder.winnerLabelLeft.setVisibility(View.VISIBLE);
                                    }
                                }
                                if (to != null) {
                                    loadAvatar(NewFeedActions.this, holder.nameRight, holder.iconRight, to.getTeamId(), mode);
                                    if (to.getTotalRuns() > 0) {
                                        holder.rightScore.setText("" + to.getTotalRuns());
                                    }
                                    if (to.isWinner()) {
                                        holder.winnerMedalRight.setVisibility(View.VISIBLE);
                                        holder.winnerLabelRight.setVisibility(View.VISIBLE);
                                    }
                                }


                            }


                            // Cricket scores are longer strings, so the two score texts and the
                            // hyphen are shrunk to size 13. This size is not restored for other
                            // sports, so a recycled holder keeps it.
                            D107CricketScoreCard cricket = score2.getD107CricketScoreCard();
                            if (cricket != null) {
                                CricketScoreCard by = cricket.getByCricketScoreCard();
                                CricketScoreCard to = cricket.getToCricketScoreCard();
                                holder.leftScore.setTextSize(13.0f);
                                holder.rightScore.setTextSize(13.0f);
                                holder.hyphon.setTextSize(13.0f);

                                FirstInningScoreCard firstInningScoreCard = cricket.getFirstInningScoreCard();
                                SecondInningScoreCard secondInningScoreCard = cricket.getSecondInningScoreCard();

                                if (firstInningScoreCard != null) {
                                   // Built as runs-wickets (overs.balls), with one taken off the
                                   // current over. For example, 145 runs, 6 wickets, current over
                                   // 18 and ball 3 give "145-6 (17.3)".
                                   String runInfo = firstInningScoreCard.getTotalRun() + "-" + firstInningScoreCard.getWicketFall() + " (" + (firstInningScoreCard.getCurrentOver()-1) +"."+firstInningScoreCard.getBallNo()+")" ;
                                    // The text goes to the side whose team id equals the batting
                                    // team. Both team cards must be present; otherwise the innings
                                    // text is not shown at all.
                                    if(by!=null && to !=null){
                                        if(by.getTeamId().equals(firstInningScoreCard.getBattingTeamId())){
                                            holder.leftScore.setText(runInfo);
                                        }else if(to.getTeamId().equals(firstInningScoreCard.getBattingTeamId())){
                                            holder.rightScore.setText(runInfo);
                                        }
                                    }

                                }

                                // The second innings is handled after the first, so if the same
                                // team id bats in both, the second innings text replaces the first
                                // on that side.
                                if (secondInningScoreCard != null) {
                                   String runInfo2 = secondInningScoreCard.getTotalRun() + "-" + secondInningScoreCard.getWicketFall() + " (" + (secondInningScoreCard.getCurrentOver()-1) +"."+secondInningScoreCard.getBallNo()+")" ;

                                    if(by!=null && to !=null){
                                        if(by.getTeamId().equals(secondInningScoreCard.getBattingTeamId())){
                                            holder.leftScore.setText(runInfo2);
                                        }else if(to.getTeamId().equals(secondInningScoreCard.getBattingTeamId())){
                                            holder.rightScore.setText(runInfo2);
                                        }
                                    }
                                }

                                // Avatars and winner badges come from the team cards, independent
                                // of which innings texts were placed.
                                if (by != null) {
                                    loadAvatar(NewFeedActions.this, holder.nameLeft, holder.iconLeft, by.getTeamId(), mode);

                                    if (by.isWinner()) {
                                        holder.winnerMedalLeft.setVisibility(View.VISIBLE);
                                        holder.winnerLabelLeft.setVisibility(View.VISIBLE);
                                    }
                                }
                                if (to != null) {
                                    loadAvatar(NewFeedActions.this, holder.nameRight, holder.iconRight, to.getTeamId(), mode);
                                    if (to.isWinner()) {
                                        holder.winnerMedalRight.setVisibility(View.VISIBLE);
                                        holder.winnerLabelRight.setVisibility(View.VISIBLE);
                                    }
                                }



                            }




                            D107KabbadiScoreCard kabaddi = score2.getD107KabbadiScoreCard();
                            if (kabaddi != null) {
                                KabaddiScoreCard by = kabaddi.getByKabaddiScoreCard();
                                KabaddiScoreCard to = kabaddi.getToKabaddiScoreCard();
                                if (by != null) {
                                    loadAvatar(NewFeedActions.this, holder.nameLeft, holder.iconLeft, by.getTeamId(), mode);

                                    // Kabaddi shows each side's points directly, including 0.
                                    holder.leftScore.setText("" + by.getPoints());
                                    if (by.isWinner()) {
                                        holder.winnerMedalLeft.setVisibility(View.VISIBLE);
                                        holder.winnerLabelLeft.setVisibility(View.VISIBLE);
                                    }
                                }
                                if (to != null) {
                                    loadAvatar(NewFeedActions.this, holder.nameRight, holder.iconRight, to.getTeamId(), mode);
                                    holder.rightScore.setText("" + to.getPoints());
                                    if (to.isWinner()) {
                                        holder.winnerMedalRight.setVisibility(View.VISIBLE);
                                        holder.winnerLabelRight.setVisibility(View.VISIBLE);
                                    }
                                }


                            }

                            D107BasketballScoreCard basketball = score2.getD107BasketballScoreCard();
                            if (basketball != null) {
                                BasketballScoreCard by = basketball.getByBasketballScoreCard();
                                BasketballScoreCard to = basketball.getToBasketballScoreCard();
                                if (by != null) {
                                    // Basketball uses team ids for avatars and shows team goals,
                                    // including 0.
                                    loadAvatar(NewFeedActions.this, holder.nameLeft, holder.iconLeft, by.getTeamId(), mode);

                                    holder.leftScore.setText("" + by.getTeamGoals());
                                    if (by.isWinner()) {
                                        holder.winnerMedalLeft.setVisibility(View.VISIBLE);
                                        holder.winnerLabelLeft.setVisibility(View.VISIBLE);
                                    }
                                }
                                if (to != null) {
                                    loadAvatar(NewFeedActions.this, holder.nameRight, holder.iconRight, to.getTeamId(), mode);
                                    holder.rightScore.setText("" + to.getTeamGoals());
                                    if (to.isWinner()) {
                                        holder.winnerMedalRight.setVisibility(View.VISIBLE);
                                        holder.winnerLabelRight.setVisibility(View.VISIBLE);
                                    }
                                }


                            }

                            D107BeachVolleyballScoreCard beachVolleyball = score2.getD107BeachVolleyballScoreCard();
                            if (beachVolleyball != null) {
                                BeachVolleyballScoreCard by = beachVolleyball.getByBeachVolleyballScoreCard();
                                BeachVolleyballScoreCard to = beachVolleyball.getToBeachVolleyballScoreCard();
                                if (by != null) {
                                    loadAvatar(NewFeedActions.this, holder.nameLeft, holder.iconLeft, by.getTeamId(), mode);

                                    // Beach volleyball shows the size of the sets-won list, or "0"
                                    // when the list is null, so a recycled view never keeps an old
                                    // score here.
                                    if (by.getSetsWon() != null) {
                                        holder.leftScore.setText("" + by.getSetsWon().size());
                                    } else {
                                        holder.leftScore.setText("0");
                                    }
                                    if (by.isWinner()) {
                                        holder.winnerMedalLeft.setVisibility(View.VISIBLE);
                                        holder.winnerLabelLeft.setVisibility(View.VISIBLE);
                                    }
                                }
                                if (to != null) {
                                    loadAvatar(NewFeedActions.this, holder.nameRight, holder.iconRight, to.getTeamId(), mode);
                                    if (to.getSetsWon() != null) {
                                        holder.rightScore.setText("" + to.getSetsWon().size());
                                    } else {
                                        holder.rightScore.setText("0");
                                    }
                                    if (to.isWinner()) {
                                        holder.winnerMedalRight.setVisibility(View.VISIBLE);
                                        holder.winnerLabelRight.setVisibility(View.VISIBLE);
                                    }
                                }


                            }

                            // Volleyball follows the same rule as beach volleyball: sets-won count
                            // or "0", with team ids for avatars.
                            D107VolleyballScoreCard volleyball = score2.getD107VolleyballScoreCard();
                            if (volleyball != null) {
                                VolleyballScoreCard by = volleyball.getByVolleyballScoreCard();
                                VolleyballScoreCard to = volleyball.getToVolleyballScoreCard();
                                if (by != null) {
                                    loadAvatar(NewFeedActions.this, holder.nameLeft, holder.iconLeft, by.getTeamId(), mode);

                                    if (by.getSetsWon() != null) {
                                        holder.leftScore.setText("" + by.getSetsWon().size());
                                    } else {
                                        holder.leftScore.setText("0");
                                    }
                                    if (by.isWinner()) {
                                        holder.winnerMedalLeft.setVisibility(View.VISIBLE);
                                        holder.winnerLabelLeft.setVisibility(View.VISIBLE);
                                    }
                                }
                                if (to != null) {
                                    loadAvatar(NewFeedActions.this, holder.nameRight, holder.iconRight, to.getTeamId(), mode);
                                    if (to.getSetsWon() != null) {
                                        holder.rightScore.setText("" + to.getSetsWon().size());
                                    } else {
                                        holder.rightScore.setText("0");
                                    }
                                    if (to.isWinner()) {
                                        holder.winnerMedalRight.setVisibility(View.VISIBLE);
                                        holder.winnerLabelRight.setVisibility(View.VISIBLE);
                                    }
                                }


                            }

                            // Tennis cards carry a player id from getId rather than a team id, so
                            // with "buddy" mode the avatar comes from users or buddies. The score
                            // is the sets-won count or "0".
                            D107TennisScoreCard tennis = score2.getD107TennisScoreCard();
                            if (tennis != null) {
                                TennisScoreCard by = tennis.getByTennisScoreCard();
                                TennisScoreCard to = tennis.getToTennisScoreCard();
                                if (by != null) {
                                    loadAvatar(NewFeedActions.this, holder.nameLeft, holder.iconLeft, by.getId(), mode);

                                    if (by.getSetsWon() != null) {
                                        holder.leftScore.setText("" + by.getSetsWon().size());
                                    } else {
                                        holder.leftScore.setText("0");
                                    }
                                    if (by.isWinner()) {
                                        holder.winnerMedalLeft.setVisibility(View.VISIBLE);
                                        holder.winnerLabelLeft.setVisibility(View.VISIBLE);
                                    }
                                }
                                if (to != null) {
                                    loadAvatar(NewFeedActions.this, holder.nameRight, holder.iconRight, to.getId(), mode);
                                    if (to.getSetsWon() != null) {
                                        holder.rightScore.setText("" + to.getSetsWon().size());
                                    } else {
                                        holder.rightScore.setText("0");
                                    }
                                    if (to.isWinner()) {
                                        holder.winnerMedalRight.setVisibility(View.VISIBLE);
                                        holder.winnerLabelRight.setVisibility(View.VISIBLE);
                                    }
                                }


                            }

                            // Table tennis uses the same player-id and sets-won rules as tennis.
                            D107TableTennisScoreCard tennis2 = score2.getD107TableTennisScoreCard();
                            if (tennis2 != null) {
                                TableTennisScoreCard by = tennis2.getByTableTennisScoreCard();
                                TableTennisScoreCard to = tennis2.getToTableTennisScoreCard();
                                if (by != null) {
                                    loadAvatar(NewFeedActions.this, holder.nameLeft, holder.iconLeft, by.getId(), mode);

                                    if (by.getSetsWon() != null) {
                                        holder.leftScore.setText("" + by.getSetsWon().size());
                                    } else {
                                        holder.leftScore.setText("0");
                                    }
                                    if (by.isWinner()) {
                                        holder.winnerMedalLeft.setVisibility(View.VISIBLE);
                                        holder.winnerLabelLeft.setVisibility(View.VISIBLE);
                                    }
                                }
                                if (to != null) {
                                    loadAvatar(NewFeedActions.this, holder.nameRight, holder.iconRight, to.getId(), mode);
                                    if (to.getSetsWon() != null) {
                                        holder.rightScore.setText("" + to.getSetsWon().size());
                                    } else {
                                        holder.rightScore.setText("0");
                                    }
                                    if (to.isWinner()) {
                                        holder.winnerMedalRight.setVisibility(View.VISIBLE);
                                        holder.winnerLabelRight.setVisibility(View.VISIBLE);
                                    }
                                }


                            }

                            // Squash also uses player ids and sets-won counts, falling back to "0"
                            // when the list is null.
                            D107SquashScoreCard squash = score2.getD107SquashScoreCard();
                            if (squash != null) {
                                SquashScoreCard by = squash.getBySquashScoreCard();
                                SquashScoreCard to = squash.getToSquashScoreCard();
                                if (by != null) {
                                    loadAvatar(NewFeedActions.this, holder.nameLeft, holder.iconLeft, by.getId(), mode);

                                    if (by.getSetsWon() != null) {
                                        holder.leftScore.setText("" + by.getSetsWon().size());
                                    } else {
                                        holder.leftScore.setText("0");
                                    }
                                    if (by.isWinner()) {
                                        holder.winnerMedalLeft.setVisibility(View.VISIBLE);
                                        holder.winnerLabelLeft.setVisibility(View.VISIBLE);
                                    }
                                }
                                if (to != null) {
                                    loadAvatar(NewFeedActions.this, holder.nameRight, holder.iconRight, to.getId(), mode);
                                    if (to.getSetsWon() != null) {
                                        holder.rightScore.setText("" + to.getSetsWon().size());
                                    } else {
                                        holder.rightScore.setText("0");
                                    }
                                    if (to.isWinner()) {
                                        holder.winnerMedalRight.setVisibility(View.VISIBLE);
                                        holder.winnerLabelRight.setVisibility(View.VISIBLE);
                                    }
                                }


                            }

                            D107RugbyScoreCard rugby = score2.getD107RugbyScoreCard();
                            if (rugby != null) {
                                RugbyScoreCard by = rugby.getByRugbyScoreCard();
                                RugbyScoreCard to = rugby.getToRugbyScoreCard();
                                if (by != null) {
                                    // Rugby uses team ids and shows team goals, including 0.
                                    loadAvatar(NewFeedActions.this, holder.nameLeft, holder.iconLeft, by.getTeamId(), mode);

                                    holder.leftScore.setText("" + by.getTeamGoals());
                                    if (by.isWinner()) {
                                        holder.winnerMedalLeft.setVisibility(View.VISIBLE);
                                        holder.winnerLabelLeft.setVisibility(View.VISIBLE);
                                    }
                                }
                                if (to != null) {
                                    loadAvatar(NewFeedActions.this, holder.nameRight, holder.iconRight, to.getTeamId(), mode);
                                    holder.rightScore.setText("" + to.getTeamGoals());
                                    if (to.isWinner()) {
                                        holder.winnerMedalRight.setVisibility(View.VISIBLE);
                                        holder.winnerLabelRight.setVisibility(View.VISIBLE);
                                    }
                                }


                            }

                            D107CarromScoreCard carrom = score2.getD107CarromScoreCard();
                            if (carrom != null) {
                                CarromScoreCard by = carrom.getByCarromScoreCard();
                                CarromScoreCard to = carrom.getToCarromScoreCard();
                                if (by != null) {
                                    loadAvatar(NewFeedActions.this, holder.nameLeft, holder.iconLeft, by.getId(), mode);

                                    // Carrom shows total points whenever they are zero or more, so
                                    // 0 is displayed, unlike baseball. Only a negative total
                                    // leaves the text unchanged.
                                    if (by.getTotalPoints() >= 0) {
                                        holder.leftScore.setText("" + by.getTotalPoints());
                                    }
                                    if (by.isWinner()) {
                                        holder.winnerMedalLeft.setVisibility(View.VISIBLE);
                                        holder.winnerLabelLeft.setVisibility(View.VISIBLE);
                                    }
                                }
                                if (to != null) {
                                    loadAvatar(NewFeedActions.this, holder.nameRight, holder.iconRight, to.getId(), mode);
                                    if (to.getTotalPoints() >= 0) {
                                        holder.rightScore.setText("" + to.getTotalPoints());
                                    }
                                    if (to.isWinner()) {
                                        holder.winnerMedalRight.setVisibility(View.VISIBLE);
                                        holder.winnerLabelRight.setVisibility(View.VISIBLE);
                                    }
                                }


                            }
                        }
                    }
                }
            }

            // Failures are silent: the card keeps what it showed, and no message reaches the user.
            @Override
            public void onFailure(Throwable err) {

            }
        });
        // Only tournaments of type 3 trigger the second request for the organized match list.
        if(tournament.getTournamentType() == 3) {
            SportsApiCalls.fetchTournamentDetails(tournament.getTournamentId(), new ResponseListener() {
                @Override
                public void onSuccess(JsonObject jsonObject) {
                    if (jsonObject.has("statusDetails")) {
                        // Reads the status fields directly rather than through UiHelper. The same
                        // code 200 and "success" rule as above decides whether the data is used.
                        int statusCode = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
                        String value = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
                        if (statusCode == 200 && value.equalsIgnoreCase("success")) {
                            String data = jsonObject.getAsJsonObject("data").toString();

                            Gson gson = new Gson();

                            // The data object is turned back into a string and parsed with Gson
                            // into OrganizedMatches.
                            OrganizedMatches o = gson.fromJson(data, OrganizedMatches.class);
                            if (o != null) {
                                // the first stage that contains the match wins
                                Matches match = null;
                                // mid holds the tournament type. Type 2 searches the flat tt2
                                // list, and type 3 searches each round's matches. Either way, the
                                // quarter-finals, semi-finals and finals are tried afterwards, but
                                // only while no match has been found.
                                int mid = tournament.getTournamentType();
                                if (mid == 2) {
                                    List<Matches> matches = o.getTt2Matches();
                                    if (matches != null && !matches.isEmpty()) {
                                        for (Matches matches1 : matches) {
                                            if (matches1.getMatchId() == null)
                                                continue;
                                            if (matches1.getMatchId().equals(matchId)) {
                                                match = matches1;
                                                break;
                                            }
                                        }
                                    }
                                }
                                if (match == null && mid == 3) {
                                    List<TT3Matches> matches = o.getTt3Matches();
                                    if (matches != null && !matches.isEmpty()) {
                                        // The labelled break leaves both loops at the first match
                                        // whose id equals matchId, in round order. Entries with a
                                        // null id are skipped, so equals is never called on null.
                                        rounds:
                                        for (TT3Matches matches1 : matches) {
                                            List<Matches> rMatches = matches1.getMatches();
                                            if (rMatches != null && !rMatches.isEmpty()) {
                                                for (Matches matches2 : rMatches) {
                                                    if (matches2.getMatchId() == null)
                                                        continue;
                                                    if (matches2.getMatchId().equals(matchId)) {
                                                        match = matches2;
                                                        break rounds;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // Quarter-finals are searched only when the earlier lists gave
                                // nothing. The same null-id skip applies.
                                if (match == null) {
                                    List<Matches> matches = o.getQuarterFinals();
                                    if (matches != null && !matches.isEmpty()) {
                                        for (Matches matches1 : matches) {
                                            if (matches1.getMatchId() == null)
                                                continue;
                                            if (matches1.getMatchId().equals(matchId)) {
                                                match = matches1;
                                                break;
                                            }
                                        }
                                    }
                                }
                                if (match == null) {
                                    List<Matches> matches = o.getSemiFinals();
                                    if (matches != null && !matches.isEmpty()) {
                                        for (Matches matches1 : matches) {
                                            if (matches1.getMatchId() == null)
                                                continue;
                                            if (matches1.getMatchId().equals(matchId)) {
                                                match = matches1;
                                                break;
                                            }
                                        }
                                    }
                                }
                                // Finals is a single match rather than a list. It is null-checked
                                // at both levels before its id is compared.
                                if (match == null) {
                                    Matches finals = o.getFinals();
                                    if (finals != null && finals.getMatchId() != null && finals.getMatchId().equals(matchId)) {
                                        match = finals;
                                    }
                                }

                                // When a match is found, the date and time are joined with ", "
                                // and both avatars are drawn using the tournament's own mode
                                // rather than the mode from the match result. When none is found,
                                // the holder is left unchanged.
                                if (match != null) {
                                    holder.dateTimeValue.setText(match.getDate() + ", " + match.getTime());
                                    loadAvatar(NewFeedActions.this, holder.nameLeft, holder.iconLeft, match.getFirstId(), tournament.getTournamentMode());
                                    loadAvatar(NewFeedActions.this, holder.nameRight, holder.iconRight, match.getSecondId(), tournament.getTournamentMode());
                                }

                            }
                        }
                    }
                }

                // Failures here are also silent, leaving whatever the first request drew.
                @Override
                public void onFailure(Throwable err) {

                }
            });
        }

    }


    /**
     * Closes the first sheet, then opens the reason sheet. Each reason tap stores that view's text
     * and restyles all seven, and submit sends the stored reason. activity must be set, since its
     * inflater builds the layout.
     */
    public void showReportReasons(BottomSheetDialog userWiseActionDailog,  View topParent) {
        userWiseActionDailog.dismiss();
        LayoutInflater inflated = activity.getLayoutInflater();
        View popUpView = inflated.inflate(R.layout.report_feed, null);
        BottomSheetDialog dialogBuilder2 = new BottomSheetDialog(context, 0);
        dialogBuilder2.setContentView(popUpView);
        dialogBuilder2.show();
        ImageView cancel = popUpView.findViewById(R.id.close);
        // The local names do not match the view ids (violence reads R.id.misleading, fake reads
        // R.id.voilence, arms reads R.id.spam). What is stored as the reason is the text shown on
        // each view, never the variable name.
        TextView violence = popUpView.findViewById(R.id.misleading);
        TextView spam = popUpView.findViewById(R.id.offensive);
        TextView fake = popUpView.findViewById(R.id.voilence);
        TextView spread = popUpView.findViewById(R.id.prohibited);
        TextView arms = popUpView.findViewById(R.id.spam);
        TextView falseNews = popUpView.findViewById(R.id.falseNews);
        TextView other = popUpView.findViewById(R.id.reasonOther);
        TextView submit = popUpView.findViewById(R.id.submit);
        cancel.setOnClickListener(new DismissOnClickListener(dialogBuilder2));
        // The first reason uses MatchItemClickListener, built with this instance and all seven
        // views. Each of the other six sets selectedReason from its own text, greys all seven
        // views, then highlights itself.
        violence.setOnClickListener(new MatchItemClickListener(this, violence, spam, fake, spread, arms, falseNews, other));
        spam.setOnClickListener((View view) -> {
            selectedReason = spam.getText().toString();
            resetReasonStyles(violence, spam, fake, spread, arms, falseNews, other);
            highlightSelectedReason(spam);
        });
        fake.setOnClickListener((View view) -> {
            selectedReason = fake.getText().toString();
            resetReasonStyles(violence, spam, fake, spread, arms, falseNews, other);
            highlightSelectedReason(fake);
        });
        spread.setOnClickListener((View view) -> {
            selectedReason = spread.getText().toString();
            resetReasonStyles(violence, spam, fake, spread, arms, falseNews, other);
            highlightSelectedReason(spread);
        });
        arms.setOnClickListener((View view) -> {
            selectedReason = arms.getText().toString();
            resetReasonStyles(violence, spam, fake, spread, arms, falseNews, other);
            highlightSelectedReason(arms);
        });
        falseNews.setOnClickListener((View view) -> {
            selectedReason = falseNews.getText().toString();
            resetReasonStyles(violence, spam, fake, spread, arms, falseNews, other);
            highlightSelectedReason(falseNews);
        });
        other.setOnClickListener((View view) -> {
            selectedReason = other.getText().toString();
            resetReasonStyles(violence, spam, fake, spread, arms, falseNews, other);
            highlightSelectedReason(other);
        });
        submit.setOnClickListener((View view) -> {
            // A null or whitespace-only reason shows a toast and keeps the sheet open. Because
            // selectedReason lives on the instance, a reason chosen in an earlier sheet also
            // passes this check.
            if (selectedReason == null || selectedReason.trim().isEmpty()) {
                Toast.makeText(context, "Please select reason", Toast.LENGTH_SHORT).show();
            } else {
                dialogBuilder2.dismiss();
                // The sheet closes before the request. The report carries the current user's
                // contact number, the feed id, the reason text and a true flag, and
                // TournamentMatchReportCallback receives this instance.
                SportsApiCalls.reportFeed(currentUser.getContactNo(), newFeed.getNewFeedsId(), selectedReason, true, new TournamentMatchReportCallback(this));
            }
        });
    }

    /**
     * Shows the bottom sheet with only the report row made visible. Tapping that row passes this
     * dialog on, and showReportReasons dismisses it before showing the reasons.
     */
    public void showReportSheet( View topParent) {
        LayoutInflater inflated = activity.getLayoutInflater();
        View popUpView = inflated.inflate(R.layout.bottom_sheet_layout, null);
        BottomSheetDialog dialogBuilder1 = new BottomSheetDialog(context, 0);
        ConstraintLayout constraintLayout1 = (ConstraintLayout) popUpView.findViewById(R.id.report_cl);
        constraintLayout1.setVisibility(View.VISIBLE);
        dialogBuilder1.setContentView(popUpView);
        dialogBuilder1.show();
        constraintLayout1.setOnClickListener((View v) -> {

            showReportReasons(dialogBuilder1, v);

        });
    }





    /**
     * Puts all seven reason views back to a grey background and black text, so that exactly one
     * view looks selected after highlightSelectedReason runs.
     */
    public void resetReasonStyles(TextView violence, TextView spam, TextView fake, TextView spread, TextView arms, TextView other, TextView illegal) {
        UiHelper.setBackgroundResource(context, R.drawable.rounded_rectangle_grey, violence);
        UiHelper.setBackgroundResource(context, R.drawable.rounded_rectangle_grey, spam);
        UiHelper.setBackgroundResource(context, R.drawable.rounded_rectangle_grey, fake);
        UiHelper.setBackgroundResource(context, R.drawable.rounded_rectangle_grey, spread);
        UiHelper.setBackgroundResource(context, R.drawable.rounded_rectangle_grey, arms);
        UiHelper.setBackgroundResource(context, R.drawable.rounded_rectangle_grey, other);
        illegal.setBackground(context.getResources().getDrawable(R.drawable.rounded_rectangle_grey));
        violence.setTextColor(Color.BLACK);
        spam.setTextColor(Color.BLACK);
        fake.setTextColor(Color.BLACK);
        spread.setTextColor(Color.BLACK);
        arms.setTextColor(Color.BLACK);
        other.setTextColor(Color.BLACK);
        illegal.setTextColor(Color.BLACK);

    }
    /**
     * Green background with white text marks the chosen reason. Call it after resetReasonStyles,
     * which would otherwise undo it.
     */
    public void highlightSelectedReason(TextView textView) {
        textView.setBackground(context.getResources().getDrawable(R.drawable.rounded_rectangle_green));
        textView.setTextColor(Color.WHITE);
    }


        /**
         * Returns the first user in users whose contact number equals the argument, then searches
         * buddies only when users had no match, and returns null when neither list matches. A null
         * argument never matches, because equals is called on the stored numbers.
         */
        public User findUser(String contactNo) {
            User u = null;
            if (users != null && !users.isEmpty()) {
                for (User u1 : users) {
                    if (u1.getContactNo().equals(contactNo)) {
                        u = u1;
                        break;
                    }
                }
            }

            if (u == null && buddies != null && !buddies.isEmpty()) {
                for (User u1 : buddies) {
                    if (u1.getContactNo().equals(contactNo)) {
                        u = u1;
                        break;
                    }
                }
            }

            return u;
        }

        /**
         * Opens the user's own profile screen with no extras when the number is the current
         * user's. Any other number goes to BuddiesProfileActivity under "contactNo". contactNo
         * must not be null.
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
         * Each of these launchers stores the match id under "matchId" and the tournament's id
         * under "tournamentId" through UiHelper, then starts one score viewer activity from the
         * context.
         */
        public void openTt1D102Score(String id, Tournaments tournament, View view) {
            Intent intent = new Intent(context, ViewTT1D102ScoreActivity.class);
            UiHelper.putStringAndTournamentId(intent, "matchId", id, tournament, "tournamentId");
            context.startActivity(intent);
        }

        /**
         * The D106 viewer is also started by openTt1D106ScoreView, with the same extras.
         */
        public void openTt1D106Score(String id, Tournaments tournament, View view) {
            Intent intent = new Intent(context, ViewTT1D106ScoreActivity.class);
            UiHelper.putStringAndTournamentId(intent, "matchId", id, tournament, "tournamentId");
            context.startActivity(intent);
        }

        public void openArcheryScore(String id, Tournaments tournament, View view) {
            Intent intent = new Intent(context, ViewTT1D107ArcheryScoreActivity.class);
            UiHelper.putStringAndTournamentId(intent, "matchId", id, tournament, "tournamentId");
            context.startActivity(intent);
        }

        public void openBadmintonScore(String id, Tournaments tournament, View view) {
            Intent intent = new Intent(context, ViewTT1D107BadmintonActivity.class);
            UiHelper.putStringAndTournamentId(intent, "matchId", id, tournament, "tournamentId");
            context.startActivity(intent);
        }

        public void openBaseballScore(String id, Tournaments tournament, View view) {
            Intent intent = new Intent(context, ViewTT1D107BaseballScoringActivity.class);
            UiHelper.putStringAndTournamentId(intent, "matchId", id, tournament, "tournamentId");
            context.startActivity(intent);
        }

        public void openBasketballScore(String id, Tournaments tournament, View view) {
            Intent intent = new Intent(context, ViewTT1D107BasketballScoreActivity.class);
            UiHelper.putStringAndTournamentId(intent, "matchId", id, tournament, "tournamentId");
            context.startActivity(intent);
        }

        public void openBeachVolleyballScore(String id, Tournaments tournament, View view) {
            Intent intent = new Intent(context, ViewTT1D107BeachVolleyballScoreActivity.class);
            UiHelper.putStringAndTournamentId(intent, "matchId", id, tournament, "tournamentId");
            context.startActivity(intent);
        }

        public void openCarromScore(String id, Tournaments tournament, View view) {
            Intent intent = new Intent(context, ViewTT1D107CarromScoreActivity.class);
            UiHelper.putStringAndTournamentId(intent, "matchId", id, tournament, "tournamentId");
            context.startActivity(intent);
        }

        /**
         * Opens the cricket viewer. openCricketScoreView starts the same activity with the same
         * extras.
         */
        public void openCricketScore(String id, Tournaments tournament, View view) {
            Intent intent = new Intent(context, ViewTT1D107CricketScoreActivity.class);
            UiHelper.putStringAndTournamentId(intent, "matchId", id, tournament, "tournamentId");
            context.startActivity(intent);
        }

        public void openKabaddiScore(String id, Tournaments tournament, View view) {
            Intent intent = new Intent(context, ViewTT1D107KabaddiScoreActivity.class);
            UiHelper.putStringAndTournamentId(intent, "matchId", id, tournament, "tournamentId");
            context.startActivity(intent);
        }

        public void openRugbyScore(String id, Tournaments tournament, View view) {
            Intent intent = new Intent(context, ViewTT1D107RugbyScoreActivity.class);
            UiHelper.putStringAndTournamentId(intent, "matchId", id, tournament, "tournamentId");
            context.startActivity(intent);
        }

        public void openSquashScore(String id, Tournaments tournament, View view) {
            Intent intent = new Intent(context, ViewTT1D107SquashScoreActivity.class);
            UiHelper.putStringAndTournamentId(intent, "matchId", id, tournament, "tournamentId");
            context.startActivity(intent);
        }

        public void openTableTennisScore(String id, Tournaments tournament, View view) {
            Intent intent = new Intent(context, ViewTT1D107TableTennisScoreActivity.class);
            UiHelper.putStringAndTournamentId(intent, "matchId", id, tournament, "tournamentId");
            context.startActivity(intent);
        }

        public void openTennisScore(String id, Tournaments tournament, View view) {
            Intent intent = new Intent(context, ViewTT1D107TennisScoreActivity.class);
            UiHelper.putStringAndTournamentId(intent, "matchId", id, tournament, "tournamentId");
            context.startActivity(intent);
        }

        public void openVolleyballScore(String id, Tournaments tournament, View view) {
            Intent intent = new Intent(context, ViewTT1D107VolleyballScoreActivity.class);
            UiHelper.putStringAndTournamentId(intent, "matchId", id, tournament, "tournamentId");
            context.startActivity(intent);
        }

        /**
         * This one and the "ScoreView" and "Match" launchers after it repeat earlier ones: each
         * starts the same activity, with the same two extras, as its counterpart above.
         */
        public void openTt1D106ScoreView(String id, Tournaments tournament, View view) {
            Intent intent = new Intent(context, ViewTT1D106ScoreActivity.class);
            UiHelper.putStringAndTournamentId(intent, "matchId", id, tournament, "tournamentId");
            context.startActivity(intent);
        }

        public void openBadmintonScoreView(String id, Tournaments tournament, View view) {
            Intent intent = new Intent(context, ViewTT1D107BadmintonActivity.class);
            UiHelper.putStringAndTournamentId(intent, "matchId", id, tournament, "tournamentId");
            context.startActivity(intent);
        }

        public void openBaseballScoreView(String id, Tournaments tournament, View view) {
            Intent intent = new Intent(context, ViewTT1D107BaseballScoringActivity.class);
            UiHelper.putStringAndTournamentId(intent, "matchId", id, tournament, "tournamentId");
            context.startActivity(intent);
        }

        public void openBasketballScoreView(String id, Tournaments tournament, View view) {
            Intent intent = new Intent(context, ViewTT1D107BasketballScoreActivity.class);
            UiHelper.putStringAndTournamentId(intent, "matchId", id, tournament, "tournamentId");
            context.startActivity(intent);
        }

        public void openBeachVolleyballScoreView(String id, Tournaments tournament, View view) {
            Intent intent = new Intent(context, ViewTT1D107BeachVolleyballScoreActivity.class);
            UiHelper.putStringAndTournamentId(intent, "matchId", id, tournament, "tournamentId");
            context.startActivity(intent);
        }

        public void openCarromScoreView(String id, Tournaments tournament, View view) {
            Intent intent = new Intent(context, ViewTT1D107CarromScoreActivity.class);
            UiHelper.putStringAndTournamentId(intent, "matchId", id, tournament, "tournamentId");
            context.startActivity(intent);
        }

        public void openCricketScoreView(String id, Tournaments tournament, View view) {
            Intent intent = new Intent(context, ViewTT1D107CricketScoreActivity.class);
            UiHelper.putStringAndTournamentId(intent, "matchId", id, tournament, "tournamentId");
            context.startActivity(intent);
        }

        /**
         * Same activity and extras as openKabaddiScore.
         */
        public void openKabaddiMatch(String id, Tournaments tournament, View view) {
            Intent intent = new Intent(context, ViewTT1D107KabaddiScoreActivity.class);
            UiHelper.putStringAndTournamentId(intent, "matchId", id, tournament, "tournamentId");
            context.startActivity(intent);
        }

        public void openRugbyMatch(String id, Tournaments tournament, View view) {
            Intent intent = new Intent(context, ViewTT1D107RugbyScoreActivity.class);
            UiHelper.putStringAndTournamentId(intent, "matchId", id, tournament, "tournamentId");
            context.startActivity(intent);
        }

        public void openSquashMatch(String id, Tournaments tournament, View view) {
            Intent intent = new Intent(context, ViewTT1D107SquashScoreActivity.class);
            UiHelper.putStringAndTournamentId(intent, "matchId", id, tournament, "tournamentId");
            context.startActivity(intent);
        }

        public void openTableTennisMatch(String id, Tournaments tournament, View view) {
            Intent intent = new Intent(context, ViewTT1D107TableTennisScoreActivity.class);
            UiHelper.putStringAndTournamentId(intent, "matchId", id, tournament, "tournamentId");
            context.startActivity(intent);
        }

        /**
         * Same activity and extras as openVolleyballScore.
         */
        public void openVolleyballMatch(String id, Tournaments tournament, View view) {
            Intent intent = new Intent(context, ViewTT1D107VolleyballScoreActivity.class);
            UiHelper.putStringAndTournamentId(intent, "matchId", id, tournament, "tournamentId");
            context.startActivity(intent);
        }

        /**
         * Fills a name and a picture for an id. In "buddy" mode (any case) the id is looked up as
         * a user through findUser; every other mode looks it up in s.teams by team id. When no
         * match is found, both views are left as they were. It is static and takes the instance,
         * so the anonymous listeners pass NewFeedActions.this.
         */
        public static void  loadAvatar(NewFeedActions s, TextView name,  CircleImageView avatar, String contactNo, String type) {

            if (type.equalsIgnoreCase("buddy")) {
                User u = s.findUser(contactNo);
                if (u == null) {
                    return;
                }
                // The picture is loaded only when showUserNameAndPic returns non-null and the
                // profile picture is not empty. Glide requests a quarter-size thumbnail first,
                // resizes to 120 by 120, skips the memory cache and caches only the transformed
                // resource on disk.
                if(UiHelper.showUserNameAndPic(u, name) !=null && !TextUtils.isEmpty(u.getProfilePic())){
                    Glide.with(s.context.getApplicationContext())
                            .load(u.getProfilePic())
                            .thumbnail(0.25f)
                            .override(120, 120)
                            .placeholder(R.drawable.male_profile_avator_black_24dp)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(avatar);
                }else{
                    // Any gender other than "Male", ignoring case, gets the female placeholder. A
                    // null gender also gets the female placeholder.
                    if ("Male".equalsIgnoreCase(u.getGender())) {
                        avatar.setImageResource(R.drawable.male_profile_avator_black_24dp);
                    } else {
                        avatar.setImageResource(R.drawable.female_profile_avator_black_24dp);
                    }
                }
            } else {
                // Picks the first team whose id equals the given id. Teams appear only after a
                // loadScoreboard reply has added them.
                List<Team> teams = s.teams;
                Team u = null;
                if (teams != null && !teams.isEmpty()) {
                    for (Team u1 : teams) {
                        if (u1.getTeamId().equals(contactNo)) {
                            u = u1;
                            break;
                        }
                    }
                }
                if (u == null) {
                    return;
                }

                // Same Glide settings as for users. When there is no icon or the helper returns
                // null, the team placeholder is shown, while the placeholder during loading is the
                // male profile drawable.
                if (UiHelper.showTeamNameAndIcon(u, name) != null && !TextUtils.isEmpty(u.getTeamIcon())) {
                    Glide.with(s.context.getApplicationContext())
                            .load(u.getTeamIcon())
                            .thumbnail(0.25f)
                            .override(120, 120)
                            .placeholder(R.drawable.male_profile_avator_black_24dp)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(avatar);
                } else {
                    avatar.setImageResource(R.drawable.team_icon_black_24dp);
                }

            }

        }

}
