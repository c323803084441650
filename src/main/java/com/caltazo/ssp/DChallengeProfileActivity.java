/*
 * Shows one challenge and lets the current user act on it and manage its photos and videos. The
 * challenge is fetched by the id from the launching intent on every resume, and bindChallenge then
 * fills the header, the two action buttons, the winner row and the media gallery from the shared
 * challenge field. It uses users and teams as lookup tables, and currentUserId decides which
 * actions appear. A cropped image is copied into a per-challenge local folder and uploaded under
 * the same IMG_ plus timestamp name that the gallery adapter later rebuilds to find it.
 * Long-pressing a gallery item leads through two dialogs to removeMedia, which deletes the remote
 * file, updates the shared list and saves the challenge to the server.
 */
package com.caltazo.ssp;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.caltazo.ssp.models.challenges.Challenge;
import com.caltazo.ssp.models.challenges.medias.Medias;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;
import com.theartofdev.edmodo.cropper.CropImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import app.callbacks.DChallengeProfileVideoLoadCallback;
import app.callbacks.ChallengeMediaUploadHandler;
import app.callbacks.ChallengeProfileCallback;
import app.callbacks.DCourseRoundSaveCallback;
import app.callbacks.ChallengeScoreCallback;
import app.callbacks.DChallengeImageCallback;
import app.base.BaseActivity;
import app.api.client.ApiClient;
import app.network.callbacks.ApiService;
import app.network.callbacks.ResponseForwarder;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.api.upload.FileUploader;
import app.api.upload.StringListener;
import app.util.AppUtils;
import app.util.SpacingItemDecoration;
import app.ui.util.UiHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.theartofdev.edmodo.cropper.CropImage;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Class for viewing Challenge details
 * */
public class DChallengeProfileActivity extends BaseActivity {

	//Declaring variables
	public List<User> users;
	/**
	 * Searched by findTeamById for team challenges and their winner; onResume empties it before
	 * every fetch, so it must be filled again before bindChallenge can find any team.
	 */
	public List<Team> teams;
	/**
	 * currentUserId is compared against the creator, the accepted list and the invited list to
	 * choose the actions. challengeId stays null when the intent carries no "challengeId" extra,
	 * and the fetch is then sent with that null.
	 */
	public String currentUserId, challengeId;
	/**
	 * Replaced by a freshly parsed object after successful server updates; bindChallenge checks it
	 * for null, but the media, response and course-round methods use it directly and assume a
	 * fetch has already filled it.
	 */
	public Challenge challenge;
	/**
	 * The same list object is given to MediaAdapter, so removeMedia's removal followed by
	 * notifyDataSetChanged changes what the grid shows.
	 */
	public List<Medias> medias;
	/**
	 * Created only in bindChallenge, and only when the challenge has at least one media item.
	 */
	public MediaAdapter mediaAdapter;


	//Binding layout elements
	@BindView(R.id.toolbar)
	public Toolbar _toolbar;
	/**
	 * bindChallenge shows this header in the one-to-one branch and hides it in the
	 * multi-participant branch. The team branch leaves both headers as the layout sets them.
	 */
	@BindView(R.id.teamHeader)
	public RelativeLayout tChallengeHeader;
	@BindView(R.id.battleHeader)
	public RelativeLayout bChallengeHeader;
	@BindView(R.id.leftRl)
	public RelativeLayout leftRl;
	/**
	 * Receives the winner's name when the challenge has a winner id.
	 */
	@BindView(R.id.center_text)
	public TextView text;
	@BindView(R.id.leftName)
	public TextView leftName;
	@BindView(R.id.rightName)
	public TextView rightName;
	@BindView(R.id.left_icon)
	public CircleImageView leftIcon;
	@BindView(R.id.rightRl)
	public RelativeLayout rightRl;
	@BindView(R.id.right_icon)
	public CircleImageView rightIcon;
	@BindView(R.id.buddies_recycle_view)
	public RecyclerView buddiesRecycleView;
	@BindView(R.id.winnerRl)
	public RelativeLayout winnerRl;
	@BindView(R.id.winner_icon)
	public CircleImageView winnerIcon;
	@BindView(R.id.locationValue)
	public TextView locationValue;
	@BindView(R.id.sportsValue)
	public TextView sportsValue;
	@BindView(R.id.matchOnValue)
	public TextView matchOnValue;
	@BindView(R.id.sportsName)
	public TextView sportsName;
	@BindView(R.id.eventNameValue)
	public TextView eventNameValue;
	@BindView(R.id.distanceValue)
	public TextView distanceValue;
	@BindView(R.id.uploadMediaRl)
	public RelativeLayout uploadMediaRl;
	/**
	 * Both action labels are set per role in bindChallenge. The texts used are Update Score,
	 * Select Course, Select Rounds, Reject, View Score and Accept.
	 */
	@BindView(R.id.respondLeft)
	public TextView leftAction;
	@BindView(R.id.respondRight)
	public TextView rightAction;
	@BindView(R.id.noGalleryList)
	public TextView noGalleryLabel;
	@BindView(R.id.challenge_images_recycle_view)
	public RecyclerView galleryRecycleView;

	/**
	 * Override method called in onCreate()
	 * Initializes variables, view elements
	 * @param savedInstanceState
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The activity stays in portrait whatever the device rotation is.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
		setContentView(R.layout.activity_d_challenge_profile);
		// The bind call must come before any use of the annotated view fields; until it runs,
		// those fields are null.
		ButterKnife.bind(this);
		setSupportActionBar(_toolbar);
		if(getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setTitle("");
		}
		// A stored device id stands in for the user id when nobody is signed in.
		String u = app.storage.PreferenceStore.getPreferences().getString("deviceId", null);
		// If neither a signed-in user nor a stored device id exists, the activity finishes.
		// finish() only schedules the close, so the setup below still runs.
		if(currentUser != null){
			currentUserId = currentUser.getContactNo();
		} else if(u != null){
			currentUserId = u;
		} else {
			finish();
		}
		// Created here so that onResume, which always follows onCreate, can clear them safely.
		users = new ArrayList<>();
		teams = new ArrayList<>();
		galleryRecycleView.setHasFixedSize(true);
		// The gallery is a four-column grid with 8 units of spacing between cells.
		galleryRecycleView.setLayoutManager(new GridLayoutManager(context, 4));
		UiHelper.addSpacingDecoration(8, galleryRecycleView);
		buddiesRecycleView.setHasFixedSize(true);
		// Buddies scroll horizontally in one row, with the same 8-unit spacing.
		buddiesRecycleView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
		buddiesRecycleView.addItemDecoration(new SpacingItemDecoration(8));
		if(getIntent() != null){
			if(getIntent().getStringExtra("challengeId") != null){
				challengeId = getIntent().getStringExtra("challengeId");
			}
		}
	}

	/**
	 * Override method called in onResume()
	 * Hit api call to get challenge, from its id
	 */
	@Override
	public void onResume() {
		super.onResume();
		// Both lookup lists are emptied before each fetch, so participants from an earlier load
		// cannot be matched against the new challenge.
		users.clear();
		teams.clear();
		// The loading dialog cannot be dismissed by the user while the request runs.
		dialogHelper.showLoadingDialog("Getting challenge details...", false);
		JsonObject data = new JsonObject();
		JsonObject request = UiHelper.createJsonPair(data, "challengeId", challengeId);
		// the object holding the challenge id is sent under "data"
		request.add("data", data);
		// The call is asynchronous. Its response goes through ResponseForwarder to
		// ChallengeProfileCallback, which is given this activity.
		ApiClient
				.create(ApiService.class)
				.getDemoChallenge(request)
				.enqueue(new ResponseForwarder(new ChallengeProfileCallback(this)));
	}

	/**
	 * Override method called on click of back menu item
	 * Goes back to previous activity
	 * @param item
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only the toolbar's up arrow closes the screen. Every item is still reported as handled,
		// because the method returns true for all of them.
		int id = item.getItemId();
		if (id == android.R.id.home) {
			finish();
		}
		return true;
	}

	/**
	 * Method that fills data to UI views
	 * initializes variables, sets visibility to view elements
	 * binds recycleView to its adapters
	 * to binds team view for team challenge
	 * to binds user view for user to user challenge
	 * binds to user view for one to many, many to many challenges
	 */
	public void bindChallenge(){
		// Nothing is bound until a challenge has been loaded.
		if(challenge != null) {
			sportsName.setText(AppUtils.capitalizeWords(challenge.getSportsName()));
			sportsValue.setText(AppUtils.capitalizeWords(challenge.getSportsName()));
			// Date and time are joined with a comma and a space.
			matchOnValue.setText(challenge.getChallengeDate() + ", " + challenge.getChallengeTime());
			// Event name and distance are written only when non-empty. Otherwise the text view
			// keeps whatever it showed before.
			if(challenge.getEventName() != null && !TextUtils.isEmpty(challenge.getEventName())){
				eventNameValue.setText(challenge.getEventName());
			}
			if(challenge.getDistance() != null && !TextUtils.isEmpty(challenge.getDistance())){
				distanceValue.setText(challenge.getDistance());
			}
			locationValue.setText(challenge.getLocation());
			// Only the challenge creator sees the media upload area.
			if (challenge.getCreatedBy().equals(currentUserId)){
				uploadMediaRl.setVisibility(View.VISIBLE);
			} else {
				uploadMediaRl.setVisibility(View.GONE);
			}
			// These defaults cover the team and one-to-one branches. The multi-participant branch
			// below overrides them by role, and a winner id later hides the left action.
			if(challenge.getChallengeAction().equalsIgnoreCase("ended")){
				leftAction.setVisibility(View.GONE);
			} else {
				leftAction.setVisibility(View.VISIBLE);
				leftAction.setClickable(true);
				leftAction.setText("Update Score");
			}
			rightAction.setVisibility(View.VISIBLE);
			rightAction.setText("View Score");
			rightAction.setClickable(true);
			// Three layouts are chosen. Team type uses team slots. Any of the four listed category
			// ids, or the Golf sport, uses the buddy row. Everything else uses two user slots.
			if (challenge.getChallengeType().equalsIgnoreCase("team")) {
				// Only the first two accepted ids fill the left and right slots; any later ids are
				// not shown.
				List<String> accepted = challenge.getAccepted();
				if(accepted != null && !accepted.isEmpty()){
					// A null result, meaning the id is not in teams, leaves the left slot as it
					// was.
					Team team = findTeamById(accepted.get(0));
					// The team-specific icon is requested only when showTeamNameAndIcon returns
					// non-null and the team has a name; otherwise the bundled team drawable is
					// loaded into the left icon.
					if(team != null){
						(UiHelper.showTeamNameAndIcon(team, leftName) != null
								&& !TextUtils.isEmpty(team.getTeamName()) ? (RequestBuilder) UiHelper.requestTeamIconSized(team, Glide.with(context), R.drawable.team_icon_black_24dp) :
								Glide.with(context).load(R.drawable.team_icon_black_24dp))
								.into(leftIcon);
					}
				}
				// The right slot needs at least two accepted entries; with exactly one, only the
				// left slot changes.
				if(accepted != null && accepted.size() > 1){
					Team team = findTeamById(accepted.get(1));
					// On this side the team-specific icon depends on a non-empty team icon rather
					// than on the team name.
					if(team != null){
						(UiHelper.showTeamNameAndIcon(team, rightName) != null
								&& !TextUtils.isEmpty(team.getTeamIcon()) ? (RequestBuilder) UiHelper.requestTeamIconSized(team, Glide.with(context), R.drawable.team_icon_black_24dp) :
								Glide.with(context).load(R.drawable.team_icon_black_24dp))
								.into(rightIcon);
					}
				}
			} else if(challenge.getCategoryId().equalsIgnoreCase("D101")
						|| challenge.getCategoryId().equalsIgnoreCase("D103")
						|| challenge.getCategoryId().equalsIgnoreCase("D104")
						|| challenge.getCategoryId().equalsIgnoreCase("D105")
						|| challenge.getSportsName().equalsIgnoreCase("Golf")){
				// The two-sided header is swapped for the buddy row listing every participant in
				// users.
				tChallengeHeader.setVisibility(View.GONE);
				bChallengeHeader.setVisibility(View.VISIBLE);
				// The adapter shares the users list itself, so later changes to users appear once
				// the adapter is notified.
				RecyclerView.Adapter buddiesAdapter = new BuddiesAdapter(users);
				buddiesAdapter.notifyDataSetChanged();
				buddiesRecycleView.setAdapter(buddiesAdapter);
				// Golf adds course setup steps before scoring, so it gets its own role table.
				if(challenge.getSportsName().equalsIgnoreCase("Golf")){
					// After the challenge has ended, everyone sees only View Score.
					if(challenge.getChallengeAction().equalsIgnoreCase("ended")){
						leftAction.setVisibility(View.GONE);
						leftAction.setClickable(true);
						rightAction.setVisibility(View.VISIBLE);
						rightAction.setText("View Score");
						rightAction.setClickable(true);
					} else {
						// These labels are defaults that the role checks below may override.
						leftAction.setText("Update Score");
						leftAction.setClickable(true);
						rightAction.setText("View Score");
						rightAction.setClickable(true);
						// For the creator, setup comes before scoring. With no course selected,
						// only Select Course shows. With a course but a round count of 0, only
						// Select Rounds shows. Once both are set, Update Score and View Score both
						// appear.
						if(challenge.getCreatedBy().equals(currentUserId)){
							if(!challenge.isCourseSelected()){
								leftAction.setText("Select Course");
								leftAction.setVisibility(View.VISIBLE);
								rightAction.setVisibility(View.GONE);
							} else if(challenge.getCourseRound() == 0){
								leftAction.setText("Select Rounds");
								leftAction.setVisibility(View.VISIBLE);
								rightAction.setVisibility(View.GONE);
							} else {
								leftAction.setVisibility(View.VISIBLE);
								rightAction.setVisibility(View.VISIBLE);
							}
						} else if(challenge.getAccepted() != null && challenge.getAccepted().contains(currentUserId)){
							// An accepted participant sees only Update Score until both a course
							// id and a non-zero round count exist.
							if(challenge.getCourseId() == null || challenge.getCourseRound() == 0){
								leftAction.setVisibility(View.VISIBLE);
								rightAction.setVisibility(View.GONE);
							} else {
								leftAction.setVisibility(View.VISIBLE);
								rightAction.setVisibility(View.VISIBLE);
							}
						} else if(challenge.getInvited().contains(currentUserId)){
							leftAction.setVisibility(View.VISIBLE);
							rightAction.setVisibility(View.VISIBLE);
							leftAction.setText("Reject");
							leftAction.setClickable(true);
							rightAction.setText("Accept");
							rightAction.setClickable(true);
						} else {
							// Anyone else can only view the score.
							leftAction.setVisibility(View.GONE);
							rightAction.setVisibility(View.VISIBLE);
							rightAction.setText("View Score");
							rightAction.setClickable(true);
						}
					}
				} else {
					// Outside Golf, the creator gets both buttons, an accepted participant only
					// View Score, and an invitee Reject and Accept.
					if(challenge.getChallengeAction().equalsIgnoreCase("ended")){
						leftAction.setVisibility(View.GONE);
						leftAction.setClickable(true);
						rightAction.setVisibility(View.VISIBLE);
						rightAction.setText("View Score");
						rightAction.setClickable(true);
					} else {
						leftAction.setText("Update Score");
						leftAction.setClickable(true);
						rightAction.setText("View Score");
						rightAction.setClickable(true);
						if(challenge.getCreatedBy().equals(currentUserId)){
							leftAction.setVisibility(View.VISIBLE);
							rightAction.setVisibility(View.VISIBLE);
						} else if(challenge.getAccepted() != null && challenge.getAccepted().contains(currentUserId)){
							leftAction.setVisibility(View.GONE);
							rightAction.setVisibility(View.VISIBLE);
						} else if(challenge.getInvited().contains(currentUserId)){
							leftAction.setVisibility(View.VISIBLE);
							rightAction.setVisibility(View.VISIBLE);
							leftAction.setText("Reject");
							leftAction.setClickable(true);
							rightAction.setText("Accept");
							rightAction.setClickable(true);
						} else {
							leftAction.setVisibility(View.GONE);
							rightAction.setVisibility(View.VISIBLE);
							rightAction.setText("View Score");
							rightAction.setClickable(true);
						}
					}
				}
			} else {
					// The one-to-one layout shows the first two accepted users side by side.
					tChallengeHeader.setVisibility(View.VISIBLE);
					bChallengeHeader.setVisibility(View.GONE);
				List<String> accepted = challenge.getAccepted();
				if(accepted != null && !accepted.isEmpty()){
					// Users are matched by contact number, which is the id stored in the accepted
					// list.
					User user = findUserByContact(accepted.get(0));
					if(user != null){
						// The sized profile picture is used when a name was shown and a picture
						// exists. Otherwise a gender avatar is used, and with no gender the icon
						// is left untouched.
						if (UiHelper.showUserNameAndPic(user, leftName) != null
								&& !TextUtils.isEmpty(user.getProfilePic())) {
							((RequestBuilder) UiHelper.requestProfilePicSizedSmall(user, Glide.with(context), R.drawable.male_profile_avator_black_24dp))
									.into(leftIcon);
						} else if (user.getGender() != null) {
							String gender = user.getGender();
							Glide.with(context)
									.load(gender.equalsIgnoreCase("Male") ? R.drawable.male_profile_avator_black_24dp
											: R.drawable.female_profile_avator_black_24dp)
									.into(leftIcon);
						}
					}
				}
				if(accepted != null && accepted.size() > 1){
					User user = findUserByContact(accepted.get(1));
					if(user != null){
						if (UiHelper.showUserNameAndPic(user, rightName) != null
								&& !TextUtils.isEmpty(user.getProfilePic())) {
							((RequestBuilder) UiHelper.requestProfilePicSizedSmall(user, Glide.with(context), R.drawable.male_profile_avator_black_24dp))
									.into(rightIcon);
						} else {
							if (user.getGender() != null) {
								String gender = user.getGender();
								Glide.with(context)
										.load(gender.equalsIgnoreCase("Male") ? R.drawable.male_profile_avator_black_24dp
												: R.drawable.female_profile_avator_black_24dp)
										.into(rightIcon);
							}
						}
					}
				}
			}

			// A winner id overrides the branches above: the left action is hidden for everyone and
			// the winner row appears.
			if(challenge.getChallengeWinnerId() != null){
                leftAction.setVisibility(View.GONE);
                winnerRl.setVisibility(View.VISIBLE);
				if(challenge.getChallengeType().equalsIgnoreCase("team")){
					// An unknown team id still shows the default team icon, but the winner name is
					// not set.
					Team team = findTeamById(challenge.getChallengeWinnerId());
					(team != null && UiHelper.showTeamNameAndIcon(team, text) != null
							&& !TextUtils.isEmpty(team.getTeamIcon()) ? (RequestBuilder) UiHelper.requestTeamIconSized(team, Glide.with(context), R.drawable.team_icon_black_24dp) :
							Glide.with(context).load(R.drawable.team_icon_black_24dp))
							.into(winnerIcon);
				} else {
					// If the winner is not found, the fallback drawable is the female avatar,
					// because the gender test needs a non-null user.
					User user = findUserByContact(challenge.getChallengeWinnerId());
					(user != null && UiHelper.showUserNameAndPic(user, text) != null
							&& !TextUtils.isEmpty(user.getProfilePic()) ?
							(RequestBuilder) UiHelper.requestProfilePicSizedSmall(user, Glide.with(context), R.drawable.male_profile_avator_black_24dp)
							: Glide.with(context).load(user != null && "Male".equalsIgnoreCase(user.getGender()) ? R.drawable.male_profile_avator_black_24dp
							: R.drawable.female_profile_avator_black_24dp))
							.into(winnerIcon);
				}
			}

			// A null media list is replaced by an empty one, so the size checks below and in
			// removeMedia never see null.
			medias = challenge.getMedias();
			if(medias == null) {
				medias = new ArrayList<>();
			}
			// With no media the grid is hidden and the empty-gallery label is shown instead.
			if(!medias.isEmpty()){
				mediaAdapter = new MediaAdapter(medias);
				mediaAdapter.notifyDataSetChanged();
				galleryRecycleView.setAdapter(mediaAdapter);
				galleryRecycleView.setVisibility(View.VISIBLE);
				noGalleryLabel.setVisibility(View.GONE);
			} else {
				galleryRecycleView.setVisibility(View.GONE);
				noGalleryLabel.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * @Override method for onActivityResult()
	 * executed after user activity results
	 * stores the cropped image locally and uploads it
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the cropper's result is handled here; other codes go straight to the superclass.
		if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
			// The result is read before the result code is checked, so the error branch can use it
			// too.
			CropImageView.CropResult result = FileUploader.getCropResult(data);
			if (resultCode == RESULT_OK) {
				// send the data for upload
				if(result.getUri() != null){
					dialogHelper.showLoadingDialog("Uploading media...", false);
					final Medias medias = new Medias();
					// One timestamp names both the local copy and the remote file, and it is
					// stored in the Medias object. For example, 12345 gives IMG_12345 in both
					// places.
					long timestamp = AppUtils.currentTimeMillis();
					medias.setTimestamp(timestamp);
					getApplicationContext();
					// The path is the external storage root, then AppUtils.challengesPath, then
					// the challenge id, ending with a separator. The gallery builds this same path
					// when binding.
					String journalsPath = Environment.getExternalStorageDirectory().getAbsolutePath() + AppUtils.challengesPath +
							File.separator + challenge.getChallengeId() + File.separator;
					File directory = new File(journalsPath);
					// An existing folder is only logged; a missing one is created with all its
					// parents.
					if (directory.exists()) {
						UiHelper.logWarningConcat("Directory '", journalsPath, "' already exists", "Storage");
					} else {
						directory.mkdirs();
					}
					File file = new File(journalsPath + "IMG_" + timestamp);
					String file_path = file.getPath();
					// The local copy lets the gallery show the image without downloading it again.
					AppUtils.copyFile(result.getUri(), file_path);
					// The cropped source file, not the local copy, is uploaded into the remote
					// folder "challenges/<challengeId>". ChallengeMediaUploadHandler receives this
					// activity and the new Medias holding the timestamp.
					FileUploader.uploadFile(new File(result.getUri().getPath()), "challenges" + File.separator +
									challenge.getChallengeId(), "IMG_" + timestamp,
							new ChallengeMediaUploadHandler(this, medias));
				}
			} else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
				Exception error = result.getError();
			}
		}
		// The superclass always receives the result, whatever the request code.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Method to fetch user details from user id
	 * @param contactNo
	 */
	public User findUserByContact(String contactNo){
		// Returns the first user whose contact number equals the argument, or null when nothing
		// matches or the list is empty. Every stored user must have a non-null contact number,
		// because equals is called on it.
		User user = null;
		if(users != null && !users.isEmpty()){
			for(User u : users){
				if(u.getContactNo().equals(contactNo)){
					user = u;
					break;
				}
			}
		}
		return user;
	}

	/**
	 * Method to fetch team details from team id
	 * @param teamId
	 */
	public Team findTeamById(String teamId){
		// Returns the first team with an equal id, or null. Each stored team must have a non-null
		// id for the comparison to work.
		Team team = null;
		if(teams != null && !teams.isEmpty()){
			for(Team t : teams){
				if(t.getTeamId().equals(teamId)){
					team = t;
					break;
				}
			}
		}
		return team;
	}

	/**
	 * These static empty handlers have MaterialDialog's button-callback shape and can be passed
	 * where a dialog button needs no action.
	 */
	public static void onPositiveIgnored(MaterialDialog dialog, DialogAction which) { }

	public static void onNegativeIgnored(MaterialDialog dialog, DialogAction which) { }

	public static void onCancelIgnored(MaterialDialog dialog, DialogAction which) { }

	public static void onNeutralIgnored(MaterialDialog dialog, DialogAction which) { }

	public static void onDismissIgnored(MaterialDialog dialog, DialogAction which) { }

	/**
	 * Method to remove media from challenge
	 * @param position
	 * @param filePath
	 */
	public final void removeMedia(int position, String filePath){
		// The remover takes a list, so the single path is wrapped in one.
		List<String> list = new ArrayList<>();
		list.add(filePath);
		// Remote deletion is not awaited; the local list and the server record are updated right
		// away, whatever the outcome.
		FileUploader.removeMediaFiles(list, new StringListener() {
			@Override
			public void onSuccess(String response) {

			}

			@Override
			public void onError(Throwable th) {

			}
		});
		// The size check only stops a removal from an empty list.
		if(medias.size() > 0){
			medias.remove(position);
		}
		// The shortened list is put back on the challenge before saving, and the adapter redraws
		// from that same list.
		challenge.setMedias(medias);
		mediaAdapter.notifyDataSetChanged();
		// On success the challenge is re-parsed from the response's data. The medias field and the
		// adapter keep the list they already hold, and the screen is not rebound here.
		SportsApiCalls.updateDemoChallenge(challenge, new ResponseListener() {
			@Override
			public void onSuccess(JsonObject responseBody) {
				// The saved copy is accepted only when the status code is 200 and the status value
				// is "success", ignoring case.
				int code = responseBody.getAsJsonObject("statusDetails").get("code").getAsInt();
				String reason = responseBody.getAsJsonObject("statusDetails").get("value").getAsString();
				if(code == 200 && reason.equalsIgnoreCase("success")){
					Gson gson = new Gson();
					challenge = gson.fromJson(responseBody.getAsJsonObject("data").toString(), Challenge.class);
				}
			}

			@Override
			public void onFailure(Throwable th) {

			}
		});
	}

	/**
	 * Each item is shown as an image or a video cell. Its content comes from the local
	 * per-challenge folder when the file is already there; otherwise it is downloaded into that
	 * folder. Long-pressing a cell starts the delete confirmation.
	 */
	public class MediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

		public List<Medias> medias;
		public final DChallengeProfileActivity activity = DChallengeProfileActivity.this;
		public Vibrator vibrator;

		public MediaAdapter(List<Medias> medias) {
			this.medias = medias;
			// The vibrator gives a short buzz on long-press before a delete dialog appears.
			vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view;
			RecyclerView.ViewHolder viewHolder;
			// getItemViewType only ever returns 1 or 2, so these two branches cover every item.
			if(viewType == 1){
				view = UiHelper.inflateViewWithAttach(parent, R.layout.image_view, parent, false);
				viewHolder = new ImageViewHolder(view);
			} else if(viewType == 2){
				view = UiHelper.inflateViewWithAttach(parent, R.layout.video_view, parent, false);
				viewHolder = new VideoViewHolder(view);
			} else viewHolder = null;
			return viewHolder;
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			Medias medias1 = medias.get(position);
			switch (holder.getItemViewType()){
				case 1: {
					ImageViewHolder imageViewHolder = (ImageViewHolder) holder;

					getApplicationContext();
					// The folder is rebuilt the same way as in onActivityResult, so a file
					// uploaded on this device is found here.
					String filesPath = Environment.getExternalStorageDirectory().getAbsolutePath() + AppUtils.challengesPath +
							File.separator + challenge.getChallengeId() + File.separator;
					File directory = new File(filesPath);
					if (directory.exists()) {
						UiHelper.logWarningConcat("Directory '", filesPath, "' already exists", "Storage");
					} else {
						directory.mkdirs();
					}
					// The IMG_ prefix plus the stored timestamp must match the name written at
					// upload time.
					File file = new File(filesPath + "IMG_" + medias1.getTimestamp());

					// A cached file is loaded straight from disk. Otherwise it is downloaded into
					// that exact path, and DChallengeImageCallback gets the holder and the file.
					if(file.exists()) {
						Glide.with(getApplicationContext())
								.load(Uri.fromFile(file))
								.into(imageViewHolder.image);
					} else {
						File downloadDirectory = new File(filesPath);
						if (downloadDirectory.exists()) {
							UiHelper.logWarningConcat("Directory '", filesPath, "' already exists", "Storage");
						} else {
							downloadDirectory.mkdirs();
						}
						// With no URL nothing is downloaded, and the cell stays empty.
						if(medias1.getUrl() != null){
							FileUploader.downloadFile(medias1.getUrl(), file, new DChallengeImageCallback(imageViewHolder, file));
						}
					}
					// The viewer receives both the remote URL and the local path.
					imageViewHolder.image.setOnClickListener(view -> {
						imageViewHolder.openImage(medias1, file, view);
					});
					// Deletion is keyed by URL; confirmDeleteMedia looks up the position again
					// when the dialog is used.
					imageViewHolder.image.setOnLongClickListener(view -> {
						return imageViewHolder.onImageLongClick(position, medias1, view);
					});
					break;
				} case 2: {
					VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
					getApplicationContext();
					String filesPath = Environment.getExternalStorageDirectory().getAbsolutePath() + AppUtils.challengesPath +
							File.separator + challenge.getChallengeId() + File.separator;
					// Videos use the VID_ prefix in the same folder.
					File file = new File(filesPath + "VID_" + medias1.getTimestamp());
					if(file.exists()) {
						RequestBuilder<Drawable> thumbnailRequest = Glide.with(getApplicationContext())
								.load(Uri.fromFile(file));
						thumbnailRequest.thumbnail(0.1f);
						thumbnailRequest.into(videoViewHolder.thumbnail);
					} else {
						File directory = new File(filesPath);
						if (directory.exists()) {
							UiHelper.logWarningConcat("Directory '", filesPath, "' already exists", "Storage");
						} else {
							directory.mkdirs();
						}
						if(medias1.getUrl() != null){
							FileUploader.downloadFile(medias1.getUrl(), file, new DChallengeProfileVideoLoadCallback(videoViewHolder, file));
						}
					}

					// Long-pressing either the thumbnail or the play button starts the same delete
					// flow.
					videoViewHolder.thumbnail.setOnLongClickListener(view -> {
						return videoViewHolder.onThumbnailLongClick(position, medias1, view);
					});

					videoViewHolder.playButton.setOnLongClickListener(view -> {
						return videoViewHolder.onPlayLongClick(position, medias1, view);
					});

					// Tapping either the thumbnail or the play button opens the same video viewer
					// with the local file.
					videoViewHolder.thumbnail.setOnClickListener(view -> {
						videoViewHolder.onThumbnailClick(file, view);
					});

					videoViewHolder.playButton.setOnClickListener(view -> {
						videoViewHolder.onPlayClick(file, view);
					});
					break;
				}
			}
		}

		@Override
		public int getItemCount() {
			return medias.size();
		}

		@Override
		public int getItemViewType(int position) {
			int viewType;
			Medias medias1 = medias.get(position);
			// Only the exact lowercase mediaType "image" gives type 1; every other value is shown
			// as a video.
			if(medias1.getMediaType().equals("image")){
				viewType = 1;
			} else viewType = 2;
			return viewType;
		}

		public class ImageViewHolder extends RecyclerView.ViewHolder{

			public ImageView image;
			public final MediaAdapter adapter = MediaAdapter.this;

			public ImageViewHolder(View itemView) {
				super(itemView);
				image = itemView.findViewById(R.id.imageView);
			}

			/**
			 * The image viewer is opened as a new task, with the URL under "url" and the absolute
			 * cache path under "localPath".
			 */
			public void openImage(Medias medias, File file, View v){
				Intent intent = new Intent(context, ImageViewActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				Bundle bundle = new Bundle();
				bundle.putString("url", medias.getUrl());
				bundle.putString("localPath", file.getAbsolutePath());
				intent.putExtras(bundle);
				startActivity(intent);
			}

			/**
			 * A 50 ms vibration confirms the long-press, and then the image delete dialog opens
			 * for this item's URL.
			 */
			public boolean onImageLongClick(int position, Medias medias, View v){
				vibrator.vibrate(50);
				DChallengeProfileActivity.this.confirmDeleteMedia("image", medias.getUrl());
				return true;
			}
		}

		public class VideoViewHolder extends RecyclerView.ViewHolder{

			public ImageView thumbnail;
			public final MediaAdapter adapter = MediaAdapter.this;
			public CircleImageView playButton;

			public VideoViewHolder(View itemView) {
				super(itemView);
				thumbnail = itemView.findViewById(R.id.imageView);
				playButton = itemView.findViewById(R.id.playVideo);

			}

			/**
			 * onThumbnailClick and onPlayClick do the same thing: they pass the file to
			 * UiHelper.putFilePathAndExtras under the key "uri" and start the video viewer.
			 */
			public void onThumbnailClick(File file, View v){
				Intent intent = new Intent(context, VideoViewActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				Bundle bundle = new Bundle();
				UiHelper.putFilePathAndExtras(file, bundle, "uri", intent, bundle);
				startActivity(intent);
			}
			public void onPlayClick(File file, View v){
				Intent intent = new Intent(context, VideoViewActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				Bundle bundle = new Bundle();
				UiHelper.putFilePathAndExtras(file, bundle, "uri", intent, bundle);
				startActivity(intent);
			}

			/**
			 * Both long-press handlers buzz for 50 ms and ask to delete the video by its URL.
			 */
			public boolean onThumbnailLongClick(int position, Medias medias, View v){
				vibrator.vibrate(50);
				DChallengeProfileActivity.this.confirmDeleteMedia("video", medias.getUrl());
				return true;
			}

			public boolean onPlayLongClick(int position, Medias medias, View v){
				vibrator.vibrate(50);
				DChallengeProfileActivity.this.confirmDeleteMedia("video", medias.getUrl());
				return true;
			}
		}

	}

	/**
	 * Shows each user in the list it was given, with an avatar and a name, in the horizontal buddy
	 * row.
	 */
	public class BuddiesAdapter extends RecyclerView.Adapter{

		public List<User> buddies;

		public BuddiesAdapter(List<User> buddies) {
			this.buddies = buddies;
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view = UiHelper.inflateViewNoAttach(parent, R.layout.sport_child_layout, null);
			return new BuddyViewHolder(view);
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			BuddyViewHolder buddyViewHolder = (BuddyViewHolder) holder;
			User user = buddies.get(position);
			// The name is drawn in black. The sized picture is used when a name was shown and a
			// picture exists; otherwise a gender avatar is used, and any gender other than "Male",
			// including null, gets the female one.
			buddyViewHolder.nameText.setTextColor(Color.BLACK);
			(UiHelper.showUserNameAndPic(user, buddyViewHolder.nameText) != null
					&& !TextUtils.isEmpty(user.getProfilePic()) ?
					(RequestBuilder) UiHelper.requestProfilePicSizedSmall(user, Glide.with(context), R.drawable.male_profile_avator_black_24dp)
					: Glide.with(context).load("Male".equalsIgnoreCase(user.getGender()) ? R.drawable.male_profile_avator_black_24dp
					: R.drawable.female_profile_avator_black_24dp))
					.into(buddyViewHolder.avatar);
		}

		@Override
		public int getItemCount() {
			return buddies.size();
		}

		public class BuddyViewHolder extends RecyclerView.ViewHolder{
			public CircleImageView avatar;
			public TextView nameText;

			public BuddyViewHolder(View itemView) {
				super(itemView);
				avatar = itemView.findViewById(R.id.sportImage);
				nameText = itemView.findViewById(R.id.sportName);
			}
		}

	}

	/**
	 * Asks for confirmation before removing the chosen media
	 */
	public void showRemoveMediaDialog(String title, String url, MaterialDialog dialog, View itemView, int position, CharSequence text){
		// Outside taps and the back key cannot close the dialog, so only Ok or Cancel ends it. The
		// title argument is shown as the message body, and only Ok calls removeMedia with the
		// given position and URL.
		MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
		builder.cancelable(false);
		builder.canceledOnTouchOutside(false);
		builder.content(title);
		builder.positiveText("Ok");
		builder.negativeText("Cancel");
		builder.onPositive((v, action) -> removeMedia(position, url));
		builder.build().show();
	}

	/**
	 * Shows the delete option for an image or a video
	 */
	public final void confirmDeleteMedia(String mediaType, String path){
		// Any mediaType other than "image", ignoring case, gets the video wording.
		String title;
		String message;
		if(mediaType.equalsIgnoreCase("image")){
			title = "Delete Image";
			message = "Are you sure want to delete image?";
		} else {
			title = "Delete Video";
			message = "Are you sure want to delete video?";
		}
		String[] stringList = {title};
		MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
		builder.items(stringList);
		// Picking the single list entry opens the confirmation, with the position looked up by URL
		// at that moment. This lets the index follow earlier removals.
		builder.itemsCallback((dialog, view, position, text) -> DChallengeProfileActivity.this.showRemoveMediaDialog(message, path, dialog, view, findMediaPosition(path), text));
		builder.show();
	}

	/**
	 * Returns the index of the first item whose URL equals the argument, with two nulls counting
	 * as equal, or -1 if none matches. For example, with URLs [a, b, a] and a, the result is 0.
	 */
	private int findMediaPosition(String url){
		for(int i = 0; i < medias.size(); i++){
			if(TextUtils.equals(medias.get(i).getUrl(), url)){
				return i;
			}
		}
		return -1;
	}

	/**
	 * A plain message dialog whose OK button only closes it.
	 */
	public final void showMessage(String message){
		MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
		builder.title("SportsHub");
		builder.content(message);
		builder.positiveText("OK");
		builder.onPositive((dialog, which) -> {});
		builder.show();
	}

	public static void onOkIgnored(MaterialDialog dialog, DialogAction which) {
	}

	/**
	 * Accept and reject handlers from the invite, challenge and request dialogs all pass a null
	 * reason to respondToChallenge; the paired handlers behave the same.
	 */
	public void onAcceptInvite(MaterialDialog dialog, DialogAction which) {
		respondToChallenge("accepted", null);
	}

	public void onRejectInvite(MaterialDialog dialog, DialogAction which) {
		respondToChallenge("rejected", null);
	}

	public void onAcceptChallenge(MaterialDialog dialog, DialogAction which) {
		respondToChallenge("accepted", null);
	}

	public void onRejectChallenge(MaterialDialog dialog, DialogAction which) {
		respondToChallenge("rejected", null);
	}

	public void onRejectRequest( MaterialDialog dialog, DialogAction which ) {
		respondToChallenge("rejected", null);
	}

	public void respondToChallenge(String action, String reason){
		// The action is sent for the current user. On a success status the challenge is re-parsed
		// and the whole screen rebound, and a response without statusDetails is ignored. The local
		// reason inside the callback is the server's status text, not the parameter.
		SportsApiCalls.updateChallengeAction(challenge.getChallengeId(), action, reason, currentUserId, new ResponseListener() {
			@Override
			public void onSuccess(JsonObject responseBody) {
				if(responseBody.has("statusDetails")){
					int code = responseBody.getAsJsonObject("statusDetails").get("code").getAsInt();
					String reason = responseBody.getAsJsonObject("statusDetails").get("value").getAsString();
					if(code == 200 && reason.equalsIgnoreCase("success")){
						Gson gson = new Gson();
						challenge = gson.fromJson(responseBody.getAsJsonObject("data").toString(), Challenge.class);
						bindChallenge();
					}
				}
			}

			@Override
			public void onFailure(Throwable th) {
			}
		});
	}

	public boolean onCourseRoundChosen(MaterialDialog dialog, View view, int which, CharSequence text){
		// The selected list text must be an integer string; for example, "18" stores 18 rounds.
		// Any other text throws NumberFormatException before anything is saved.
		challenge.setCourseRound(Integer.parseInt(text.toString()));
		SportsApiCalls.updateDemoChallenge(challenge, new ChallengeScoreCallback(this));
		return true;
	}

	public boolean onCourseRoundPicked(Bundle bundle, MaterialDialog dialog, View view, int which, CharSequence text){
		challenge.setCourseRound(Integer.parseInt(text.toString()));
		// This does the same as onCourseRoundChosen but saves through DCourseRoundSaveCallback,
		// which also gets the bundle.
		SportsApiCalls.updateDemoChallenge(challenge, new DCourseRoundSaveCallback(this, bundle));
		return true;
	}

	public static void dismissDialog(BottomSheetDialog dialog, View view){
		dialog.dismiss();
	}

	/**
	 * The bottom sheet is closed before the cropper opens with guidelines shown. Its result comes
	 * back to onActivityResult under the cropper's request code.
	 */
	public void openCropper(BottomSheetDialog dialog, View view){
		dialog.dismiss();
		CropImage.ActivityBuilder cropBuilder = FileUploader.newCropBuilder();
		cropBuilder.options.guidelines = CropImageView.Guidelines.ON;
		cropBuilder.start(this);
	}

}
