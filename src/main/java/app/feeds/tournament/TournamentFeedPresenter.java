/*
 * Presents one tournament entry in the news feed. It keeps the feed and tournament data, the
 * viewer read from preferences and the viewer's buddy list, and it attaches click handlers to a
 * reaction bar and to report sheets. refreshReactions reads the reacted buddies from
 * tournamentAction, counts cheers and comments, styles the bar and installs its listeners. New
 * cheers and comments are added to the same shared reactedBuddies list and sent with
 * SportsApiCalls.submitTournamentAction. The report flow runs from showReportSheet to
 * showReportDialog, where a tapped reason is kept in selectedReason until submit. The constructor
 * does not set activity, reactionBar, tournamentAction or tournament, so they must be assigned
 * before any method that reads them runs.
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

import app.media.picker.ReactedBuddiesAdapter;
import app.network.callbacks.SportsApiCalls;
import app.storage.PreferenceStore;
import app.util.AppUtils;
import app.ui.util.UiHelper;

import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TournamentFeedPresenter {

	public Context			context;

	public User				currentUser;

	public String			feedId;

	public String			moduleId;

	/**
	 * Text of the last tapped report reason, or null until one is tapped. Opening a new report
	 * dialog does not clear it, so an earlier choice still counts at submit.
	 */
	public String			selectedReason;

	public List<User>		users;

	public List<Team>		teams;

	/**
	 * Starts empty. Both findBuddyByContact and openReactions match people against this list by
	 * contact number, so anyone missing from it is neither named nor listed.
	 */
	public List<User>		buddies;

	public PreferenceStore	prefs;

	public AppCompatActivity				activity;

	public NewFeedsFragment.FeedAdapter2		feedHolder;

	public Pages			pages;

	public RecyclerView.Adapter	commentAdapter;

	/**
	 * Shared list of cheers and comments. refreshReactions takes it from tournamentAction, and the
	 * cheer and comment handlers add to it and write it back before submitting.
	 */
	public List<ReactedBuddies>	reactedBuddies;

	public Tournaments		tournament;

	public NewFeeds			newFeeds;

	public TournamentAction	tournamentAction;

	public NewFeedsFragment.FeedAdapter2.ReactionBarHolder reactionBar;

	/**
	 * The lists start empty, and the viewer is cast from the preference entry stored under "user".
	 */
	public TournamentFeedPresenter(Context c, NewFeeds newFeed, String feedId, String moduleId) {
		context = c;
		users = new ArrayList<User>();
		teams = new ArrayList<Team>();
		buddies = new ArrayList<User>();
		this.feedId = feedId;
		this.moduleId = moduleId;
		this.newFeeds = newFeed;
		prefs = new PreferenceStore(context);
		currentUser = (User) prefs.get("user");
	}

	/**
	 * The green background with white text marks the chosen reason. Callers run resetOptions first
	 * so that only this view stays highlighted.
	 */
	public void selectOption(TextView spamTextView) {
		spamTextView.setBackground(context.getResources().getDrawable(R.drawable.rounded_rectangle_green));
		spamTextView.setTextColor(Color.WHITE);
	}

	/**
	 * Returns all seven reason views to a grey background with black text, clearing whichever one
	 * was highlighted.
	 */
	public void resetOptions(TextView misleading, TextView offensive, TextView violence, TextView prohibited, TextView spam, TextView falseNews,
							 TextView reasonOther) {
		UiHelper.setBackgroundResource(context, R.drawable.rounded_rectangle_grey, misleading);
		UiHelper.setBackgroundResource(context, R.drawable.rounded_rectangle_grey, offensive);
		UiHelper.setBackgroundResource(context, R.drawable.rounded_rectangle_grey, violence);
		UiHelper.setBackgroundResource(context, R.drawable.rounded_rectangle_grey, prohibited);
		UiHelper.setBackgroundResource(context, R.drawable.rounded_rectangle_grey, spam);
		UiHelper.setBackgroundResource(context, R.drawable.rounded_rectangle_grey, falseNews);
		reasonOther.setBackground(context.getResources().getDrawable(R.drawable.rounded_rectangle_grey));
		misleading.setTextColor(Color.BLACK);
		offensive.setTextColor(Color.BLACK);
		violence.setTextColor(Color.BLACK);
		prohibited.setTextColor(Color.BLACK);
		spam.setTextColor(Color.BLACK);
		falseNews.setTextColor(Color.BLACK);
		reasonOther.setTextColor(Color.BLACK);
	}

	/**
	 * The builder holds the list size, and the suffix is singular only for exactly one item, so 1
	 * gives "1 comment" and 3 gives "3 comments". An empty list makes the view INVISIBLE, which
	 * keeps its layout space.
	 */
	public void updateCommentCount(TextView comment, List<ReactedBuddies> newReactList) {
		if (newReactList.size() > 0) {
			comment.setVisibility(View.VISIBLE);
			StringBuilder builder = new StringBuilder();
			builder.append(newReactList.size());
			UiHelper.showAppendedText(builder, newReactList.size() > 1 ? " comments" : " comment", comment);
		} else {
			comment.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Linear scan that returns the first buddy whose contact number matches. It returns null when
	 * the list is null, empty or has no match.
	 */
	public User findBuddyByContact(String contactNo) {
		if (buddies != null && !buddies.isEmpty()) {
			for (User b : buddies) {
				if (b.getContactNo().equals(contactNo)) {
					return b;
				}
			}
		}
		return null;
	}

	/**
	 * Sends the feed id with a callback that holds this presenter, so the callback handles the
	 * fetched pool data.
	 */
	public void loadTournamentFeed() {
		TournamentDetailsCallback tournamentDetailsCallback = new TournamentDetailsCallback(this);
		SportsApiCalls.fetchTournamentPools(feedId, tournamentDetailsCallback);
	}

	/**
	 * Inflates the options sheet and reveals its report row. Tapping that row closes this sheet
	 * and opens the reason picker.
	 */
	public void showReportSheet(View view) {
		View sheetView = activity.getLayoutInflater().inflate(R.layout.bottom_sheet_layout, null);
		BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(context, 0);
		ConstraintLayout reportLayout = (ConstraintLayout) sheetView.findViewById(R.id.report_cl);
		reportLayout.setVisibility(View.VISIBLE);
		mBottomSheetDialog.setContentView(sheetView);
		mBottomSheetDialog.show();

		reportLayout.setOnClickListener(v -> showReportDialog(mBottomSheetDialog, v));
	}

	public void showReportDialog(BottomSheetDialog mBottomSheetDialog, View view) {
		mBottomSheetDialog.dismiss();
		View reportSheetView = activity.getLayoutInflater().inflate(R.layout.report_feed, null);
		BottomSheetDialog reportMBottomSheetDialog = new BottomSheetDialog(context, 0);
		reportMBottomSheetDialog.setContentView(reportSheetView);
		reportMBottomSheetDialog.show();
		ImageView close = (ImageView) reportSheetView.findViewById(R.id.close);
		TextView misleading = (TextView) reportSheetView.findViewById(R.id.misleading);
		TextView offensive = (TextView) reportSheetView.findViewById(R.id.offensive);
		TextView violence = (TextView) reportSheetView.findViewById(R.id.voilence);
		TextView prohibited = (TextView) reportSheetView.findViewById(R.id.prohibited);
		TextView spam = (TextView) reportSheetView.findViewById(R.id.spam);
		TextView falseNews = (TextView) reportSheetView.findViewById(R.id.falseNews);
		TextView reasonOther = (TextView) reportSheetView.findViewById(R.id.reasonOther);
		TextView submitButton = (TextView) reportSheetView.findViewById(R.id.submit);
		// Close only dismisses the picker. It sends nothing and leaves selectedReason unchanged.
		close.setOnClickListener(new DismissOnClickListener(reportMBottomSheetDialog));

		// Misleading goes through selectReason, and every other reason repeats the same three
		// steps inline: record the text, reset all views, highlight this one. The reset must come
		// before the highlight, or the new highlight would be wiped.
		misleading.setOnClickListener(v -> {
			selectReason(misleading, offensive, violence, prohibited, spam, falseNews, reasonOther, v);
		});
		offensive.setOnClickListener(v -> {
			selectedReason = offensive.getText().toString();
			resetOptions(misleading, offensive, violence, prohibited, spam, falseNews, reasonOther);
			selectOption(offensive);
		});
		violence.setOnClickListener(v -> {
			selectedReason = violence.getText().toString();
			resetOptions(misleading, offensive, violence, prohibited, spam, falseNews, reasonOther);
			selectOption(violence);
		});
		prohibited.setOnClickListener(v -> {
			selectedReason = prohibited.getText().toString();
			resetOptions(misleading, offensive, violence, prohibited, spam, falseNews, reasonOther);
			selectOption(prohibited);
		});
		spam.setOnClickListener(v -> {
			selectedReason = spam.getText().toString();
			resetOptions(misleading, offensive, violence, prohibited, spam, falseNews, reasonOther);
			selectOption(spam);
		});
		falseNews.setOnClickListener(v -> {
			selectedReason = falseNews.getText().toString();
			resetOptions(misleading, offensive, violence, prohibited, spam, falseNews, reasonOther);
			selectOption(falseNews);
		});
		reasonOther.setOnClickListener(v -> {
			selectedReason = reasonOther.getText().toString();
			resetOptions(misleading, offensive, violence, prohibited, spam, falseNews, reasonOther);
			selectOption(reasonOther);
		});

		// A null or whitespace-only reason shows a toast and keeps the picker open. Otherwise the
		// picker closes, and the viewer's contact number, the feed id and the reason are sent with
		// ReportMessageCallback.
		submitButton.setOnClickListener(v -> {
			if (selectedReason == null || selectedReason.trim().isEmpty()) {
				Toast.makeText(context, "Please select reason", Toast.LENGTH_SHORT).show();
			} else {
				reportMBottomSheetDialog.dismiss();
				SportsApiCalls.reportFeed(currentUser.getContactNo(), newFeeds.getNewFeedsId(), selectedReason, true, new ReportMessageCallback(this));
			}
		});
	}

	public void selectReason(TextView misleading, TextView offensive, TextView violence, TextView prohibited, TextView spam, TextView falseNews,
							  TextView reasonOther, View view) {
		selectedReason = misleading.getText().toString();
		resetOptions(misleading, offensive, violence, prohibited, spam, falseNews, reasonOther);
		selectOption(misleading);
	}

	/**
	 * Example: for [cheer A, cheer B, comment C] the loop counts reactions = 2 and comments = 1,
	 * and lastReactionBuddyId ends as B. The label then reads firstWord of B's name plus " and 1
	 * others", but only if B is in buddies. myReacts is only ever 0 or 1, set when any cheer
	 * belongs to the viewer.
	 */
	public void refreshReactions() {
		reactedBuddies = tournamentAction.getReactedBuddies();
		int myReacts = 0;
		int comments = 0;
		int reactions = 0;
		String lastReactionBuddyId = null;

		if (reactedBuddies != null && !reactedBuddies.isEmpty()) {
			for (ReactedBuddies reaction : reactedBuddies) {
				if (reaction.getReactedType().equals("cheer")) {
					lastReactionBuddyId = reaction.getBuddyId();
					reactions++;
					if (reaction.getBuddyId().equals(currentUser.getContactNo())) {
						myReacts = 1;
					}
				} else if (reaction.getReactedType().equals("comment")) {
					comments++;
				}
			}
		}

		// Once the viewer has cheered, the cheer button is disabled, so the button cannot add a
		// second cheer. Otherwise it is re-enabled with grey styling.
		if (myReacts != 0) {
			reactionBar.cheerRl.setEnabled(false);
			setCheerIconGreen(reactionBar);
		} else {
			reactionBar.cheerRl.setEnabled(true);
			UiHelper.setTextColorResource(context, R.color.dark_gray, reactionBar.cheerText);
			UiHelper.setImageResource(context, R.drawable.ic_cheer_grey_24dp, reactionBar.cheerIcon);
		}

		// At zero comments or zero reactions, these blocks change nothing. The views keep whatever
		// visibility and listeners they already had.
		if (comments > 0) {
			reactionBar.actionDetailsRl.setVisibility(View.VISIBLE);
			UiHelper.showAppendedText(new StringBuilder().append(comments), comments > 1 ? " comments" : " comment", reactionBar.commentText);
			reactionBar.commentText.setOnClickListener(v -> {
				openReactions("comment", tournamentAction);
			});
		}
		if (reactions > 0) {
			reactionBar.actionDetailsRl.setVisibility(View.VISIBLE);
			reactionBar.cheerTextIcon.setVisibility(View.VISIBLE);
			// When the last cheerer is not in buddies, the label text is not set here and keeps
			// its previous content.
			User buddy = findBuddyByContact(lastReactionBuddyId);
			if (reactions > 1) {
				if (buddy != null) {
					reactionBar.cheerText.setText(AppUtils.firstWord(buddy.getName()) + " and " + (reactions - 1) + " others");
				}
			} else {
				if (buddy != null) {
					reactionBar.cheerText.setText(AppUtils.firstWord(buddy.getName()));
				}
			}
			reactionBar.cheerText.setOnClickListener(v -> {
				openReactions("cheer", tournamentAction);
			});
		}

		// The comment row always opens the comment sheet, even when there are no comments yet.
		reactionBar.commentRl.setOnClickListener(v -> {
			openReactions("comment", tournamentAction);
		});

		// The button is disabled and turned green at once, before the server call. The cheer goes
		// into the shared list and back onto the action, and the whole action is submitted. The
		// counts and label are not recalculated here.
		reactionBar.cheerRl.setOnClickListener(v -> {
			reactionBar.cheerRl.setEnabled(false);
			setCheerIconGreen(reactionBar);
			ReactedBuddies cheer = new ReactedBuddies();
			cheer.setBuddyId(currentUser.getContactNo());
			cheer.setTimestamp(AppUtils.currentTimeMillis());
			cheer.setReactedType("cheer");

			// A feed with no reactions yet gets a new list, so the submitted action carries this
			// first cheer.
			if (reactedBuddies == null) {
				reactedBuddies = new ArrayList<>();
			}
			reactedBuddies.add(cheer);
			tournamentAction.setReactedBuddies(reactedBuddies);

			TournamentReactedCallback tournamentReactedCallback = new TournamentReactedCallback(this);
			SportsApiCalls.submitTournamentAction(tournamentAction, tournamentReactedCallback);

		});

		// The link is the share_url string resource followed by tournament query parameters. Only
		// the sub-module name is Uri-encoded.
		reactionBar.shareRl.setOnClickListener(v -> {
			AppUtils.shareText(context,
				context.getResources().getString(R.string.share_url) + "tournament?moduleId=" + newFeeds.getModuleId() + "&subModuleId="
					+ newFeeds.getSubModuleId() + "&moduleName=" + Uri.encode(newFeeds.getSubModuleName()));
		});
	}

	/**
	 * Compares the buddy's contact number with the tournament's creator field, so tournament must
	 * already be set.
	 */
	public boolean isCreator(User buddy) {
		return buddy.getContactNo().equals(tournament.getCreatedBy());
	}

	/**
	 * This handler and openCreatorFromName both open the creator's profile, whichever view was
	 * tapped.
	 */
	public void openCreatorFromHeader(View view) {
		openUserProfile(tournament.getCreatedBy());
	}

	public void openCreatorFromName(View view) {
		openUserProfile(tournament.getCreatedBy());
	}

	public void openTournamentProfile(View view) {
		Intent i = new Intent(context, TournamentProfileActivity.class);
		i.putExtra("tournamentId", tournament.getTournamentId());
		context.startActivity(i);
	}

	/**
	 * The viewer's own number opens MyProfileActivity. Any other number is passed as "contactNo"
	 * to BuddiesProfileActivity. contactNo must not be null.
	 */
	public void openUserProfile(String contactNo) {
		if (contactNo.equals(currentUser.getContactNo())) {
			Intent intent = new Intent(context, MyProfileActivity.class);
			context.startActivity(intent);
		} else {
			Intent intent = new Intent(context, BuddiesProfileActivity.class);
			UiHelper.putBundleExtra("contactNo", contactNo, intent);
			context.startActivity(intent);
		}
	}

	public void setCheerIconGreen(NewFeedsFragment.FeedAdapter2.ReactionBarHolder h) {
		UiHelper.setTextColorResource(context, R.color.green, h.cheerText);
		UiHelper.setImageResource(context, R.drawable.ic_cheer_green_24dp, h.cheerIcon);
	}

	/**
	 * "cheer" opens a list of people who cheered, and "comment" opens the comment sheet. Any other
	 * type does nothing.
	 */
	public final void openReactions(String type, TournamentAction action) {
		if (type.equals("cheer")) {
			ArrayList<String> likesId = new ArrayList<>();
			if (reactedBuddies != null && !reactedBuddies.isEmpty()) {
				for (ReactedBuddies l : reactedBuddies) {
					if (l.getReactedType().equals("cheer")) {
						likesId.add(l.getBuddyId());
					}
				}
			}
			// Holds only buddies whose contact number appears among the cheer ids. A cheerer
			// missing from buddies is left out, and if none match, no screen opens.
			Set<User> listOfLikes = new HashSet<>();
			if (buddies != null && !buddies.isEmpty()) {
				for (User buddy : buddies) {
					if (likesId.contains(buddy.getContactNo())) {
						listOfLikes.add(buddy);
					}
				}
			}
			if (!listOfLikes.isEmpty()) {
				Intent t = new Intent(context, ReactedBuddiesActivity.class);
				Bundle b = UiHelper.createBundle("title", "Reacted Buddies");
				Gson gson = new Gson();
				// The matched users are passed as a JSON string through Gson under
				// "reactedBuddies", with a fixed title.
				String json = gson.toJson(listOfLikes);
				b.putString("reactedBuddies", json);
				t.putExtras(b);
				context.startActivity(t);
			}
		} else if (type.equals("comment")) {
			// Local list of comments only. It feeds the header count and the adapter, and the send
			// handler keeps adding to it.
			List<ReactedBuddies> comments = new ArrayList<>();
			if (reactedBuddies != null && !reactedBuddies.isEmpty()) {
				for (ReactedBuddies l : reactedBuddies) {
					if (l.getReactedType().equals("comment")) {
						comments.add(l);
					}
				}
			}

			BottomSheetDialog dialog = new BottomSheetDialog(activity, R.style.CommentBottomDialogStyle);

			View sheetView = UiHelper.inflateIntoDialog(activity, R.layout.comment_bottom_fragment, null, dialog);
			// Passes the sheet's BottomSheetBehavior and the screen height from system display
			// metrics, and gets back the chat box layout that the emoji popup attaches to.
			LinearLayout chatBoxLayout
				= (LinearLayout) UiHelper.setPeekAndFindView(BottomSheetBehavior.from((View) sheetView.getParent()), Resources.getSystem().getDisplayMetrics().heightPixels, dialog, sheetView, R.id.chatBoxLayout);
			ImageView emojiIcon = (ImageView) sheetView.findViewById(R.id.emojiIcon);
			RecyclerView commentRecycleView = (RecyclerView) sheetView.findViewById(R.id.commentRecycleView);
			EmojiconEditText commentText = (EmojiconEditText) sheetView.findViewById(R.id.commentText);
			ImageView commentSend = (ImageView) sheetView.findViewById(R.id.commentSend);
			final hani.momanii.supernova_emoji_library.Actions.EmojIconActions popup = new hani.momanii.supernova_emoji_library.Actions.EmojIconActions(context, chatBoxLayout, commentText, emojiIcon, "#389336", "#e8e8e8", "#f4f4f4");
			popup.ShowEmojIcon();
			popup.setIconsIds(R.drawable.ic_keyboard_green_24dp, R.drawable.ic_emoji_chat);

			TextView commentCount = (TextView) sheetView.findViewById(R.id.commentCount);
			updateCommentCount(commentCount, comments);

			ImageView back = (ImageView) sheetView.findViewById(R.id.backImage);
			back.setOnClickListener(new DismissOnClickListener(dialog));
			commentRecycleView.setLayoutManager(new LinearLayoutManager(context));
			// A new adapter built from buddies and the local comments list replaces commentAdapter
			// each time the sheet opens.
			commentAdapter = new ReactedBuddiesAdapter(buddies, comments, context);
			commentRecycleView.setAdapter(commentAdapter);
			commentAdapter.notifyDataSetChanged();

			// Only empty text is rejected. Text made only of spaces is sent, because
			// TextUtils.isEmpty does not trim.
			commentSend.setOnClickListener(v -> {
				if (commentText.getText() != null && !TextUtils.isEmpty(commentText.getText().toString())) {
					ReactedBuddies comment = new ReactedBuddies();
					comment.setBuddyId(currentUser.getContactNo());
					comment.setReactedType("comment");
					comment.setComment(commentText.getText().toString());
					comment.setTimestamp(AppUtils.currentTimeMillis());

					if (reactedBuddies == null) {
						reactedBuddies = new ArrayList<>();
					}
					// The comment goes into both lists: the shared one is written back onto the
					// action for the server, and the local one refreshes the count and the
					// adapter. The field is cleared after its text has been read.
					reactedBuddies.add(comment);
					action.setReactedBuddies(reactedBuddies);
					commentText.setText("");
					comments.add(comment);
					updateCommentCount(commentCount, comments);
					commentAdapter.notifyDataSetChanged();

					// Submits the whole action, including every earlier reaction, with a callback
					// that holds this presenter.
					TournamentWinnerCommentedCallback callback = new TournamentWinnerCommentedCallback(this);
					SportsApiCalls.submitTournamentAction(action, callback);
				}
			});
		}
	}

}
