/*
 * Shows one challenge loaded by id: its sport details, the two sides or a list of participants,
 * action buttons, a winner panel and a media gallery. onCreate reads the id from the launching
 * intent, and onResume clears users and teams, shows a loading dialog and asks fetchChallenge for
 * the challenge through a ChallengeProfileLoadHandler. bindChallengeDetails renders whatever the
 * challenge field holds, looking up names and avatars in users and teams, so those lists must be
 * filled before it runs. Picked images and videos are copied into a per-challenge folder on
 * external storage, uploaded, appended to the shared medias list and saved back with the whole
 * challenge. Accept, reject, delete and course-round choices end in updateChallengeAction or
 * saveChallenge, and a successful reply replaces the challenge field with the parsed server copy.
 */
package com.caltazo.ssp;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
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

import app.callbacks.ChallengeAcceptCallback;
import app.callbacks.ChallengeProfileImageLoadCallback;
import app.callbacks.CourseRoundSaveCallback;
import app.callbacks.ChallengeProfileVideoLoadCallback;
import app.callbacks.ChallengeProfileLoadHandler;
import app.base.BaseActivity;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.api.upload.FileUploader;
import app.api.upload.StringListener;
import app.util.AppUtils;
import app.util.SpacingItemDecoration;
import app.dialog.DialogHelper;
import app.ui.util.UiHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.caltazo.ssp.models.challenges.Challenge;
import com.caltazo.ssp.models.challenges.medias.Medias;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Uses context, currentUser and dialogHelper without declaring them, so these come from
 * BaseActivity. Its public fields and handler methods are also the surface that the callback
 * classes constructed with this activity receive.
 */
public class ChallengeProfileActivity extends BaseActivity {

    /**
     * Set only from the "challengeId" intent extra in onCreate. When the extra is absent it stays
     * null, and onResume passes it to fetchChallenge unchanged.
     */
    public String challengeId;
    /**
     * Null until a load completes. After a successful save or action update it is replaced by a
     * fresh object parsed from the response, so code holding the old reference sees stale data.
     * bindChallengeDetails returns early while it is null.
     */
    public Challenge challenge;

    /**
     * Four-column grid set up in onCreate. Its adapter is created by refreshGallery when media
     * exist, or by uploadMedia on the first upload into an empty gallery.
     */
    @BindView(R.id.galleryRecycleView) public RecyclerView galleryRecycleView;
    /**
     * Horizontal participant strip. It gets a BuddyAdapter only in the participant-list layout of
     * bindChallengeDetails, and stays empty for team and two-player challenges.
     */
    @BindView(R.id.buddiesRecycleView) public RecyclerView buddiesRecycleView;
    /**
     * Shown in place of the grid while medias is empty; hidden again as soon as an upload
     * succeeds.
     */
    @BindView(R.id.noGalleryLabel) public TextView noGalleryLabel;
    /**
     * Upload entry point. bindChallengeDetails makes it visible only when the signed-in user's
     * contact number equals the creator id, and disables it while a challenge is requested or
     * rejected.
     */
    @BindView(R.id.uploadMediaRl) public RelativeLayout uploadMediaRl;
    /**
     * leftAction and rightAction are rewritten on every bind: text, visibility and clickability
     * all depend on challenge type, state and the viewer's role. For example an invitee of a
     * requested challenge sees Reject and Accept, and the creator of an accepted one sees Update
     * Score and View Score.
     */
    @BindView(R.id.leftAction) public TextView leftAction;
    @BindView(R.id.rightAction) public TextView rightAction;
    /**
     * Action row. The participant-list layout gives it new layout params that place it below
     * lineRl.
     */
    @BindView(R.id._actionRl) public RelativeLayout _actionRl;

    /**
     * tChallengeHeader holds the two-sided header and bChallengeHeader the list header. Only the
     * non-team branches switch between them; the team branch leaves both as the layout defines
     * them.
     */
    @BindView(R.id.tChallengeHeader) public RelativeLayout tChallengeHeader;
    @BindView(R.id.bChallengeHeader) public RelativeLayout bChallengeHeader;

    /**
     * leftIcon, leftName, rightIcon and rightName show the two sides. Left is the first accepted
     * entry; right is the first invited entry while requested or rejected, and the second accepted
     * entry once accepted or ended.
     */
    @BindView(R.id.leftIcon) public CircleImageView leftIcon;
    @BindView(R.id.rightIcon) public CircleImageView rightIcon;
    @BindView(R.id.leftName) public TextView leftName;
    @BindView(R.id.sportsName) public TextView sportsName;
    @BindView(R.id.rightName) public TextView rightName;
    @BindView(R.id.sportsValue) public TextView sportsValue;
    @BindView(R.id.matchOnValue) public TextView matchOnValue;
    @BindView(R.id.eventNameValue) public TextView eventNameValue;
    @BindView(R.id.distanceValue) public TextView distanceValue;
    @BindView(R.id._distanceLabel) public TextView _distanceLabel;
    @BindView(R.id.locationValue) public TextView locationValue;
    /**
     * Filled only when the challenge has a winner id, with a team icon or a user avatar depending
     * on the challenge type.
     */
    @BindView(R.id.winnerIcon) public CircleImageView winnerIcon;

    @BindView(R.id.leftRl) public RelativeLayout leftRl;
    @BindView(R.id.rightRl) public RelativeLayout rightRl;
    @BindView(R.id.winnerRl) public RelativeLayout winnerRl;
    /**
     * Receives the winner's name through the same UiHelper name-and-picture helpers used for the
     * sides.
     */
    @BindView(R.id.text) public TextView text;

    /**
     * Created empty in onCreate and cleared in every onResume. findUserByContact searches this
     * list, and BuddyAdapter is handed this same list object, so whatever it holds at bind time is
     * what the strip shows.
     */
    public List<User> users;
    /**
     * Created in onCreate, cleared in onResume, and searched by findTeamById for team challenges
     * and team winners.
     */
    public List<Team> teams;

    /**
     * Null until a gallery with items is shown or the first upload succeeds. deleteMedia calls
     * notifyDataSetChanged on it, which works because deletion is reached from a tapped gallery
     * item.
     */
    public MediaGalleryAdapter galleryAdapter;

    /**
     * Reassigned from challenge.getMedias() on every bind, or to a new empty list when that is
     * null. The same list object is given to the adapter and set back onto the challenge, so an
     * add or remove shows up in the grid and in the next save alike.
     */
    public List<Medias> medias;

    /**
     * Kept so the chat entry's visibility can be set when the menu is built.
     */
    public MenuItem chatMenuItem;

    @BindView(R.id._toolbar) public Toolbar _toolbar;


    /**
     * Locks the screen to portrait, inflates the layout, binds views, prepares both lists and
     * reads the challenge id. Data loading itself waits for onResume, which runs after this method
     * on every start.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Changing Screen Rotation to Portrait
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        getWindow().setStatusBarColor(ContextCompat.getColor(ChallengeProfileActivity.this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_challenge_profile);

        // Must follow setContentView, because the @BindView lookups search the inflated content;
        // binding earlier would leave every view field null.
        ButterKnife.bind(this);

        // Makes the toolbar the action bar so the chat menu and the up arrow appear in it; the
        // arrow's tap arrives in onOptionsItemSelected as android.R.id.home.
        setSupportActionBar(_toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // These lists have to exist before onResume, which clears them without a null check.
        users = new ArrayList<>();
        teams = new ArrayList<>();

        galleryRecycleView.setHasFixedSize(true);
        // Four images or videos per row.
        galleryRecycleView.setLayoutManager(new GridLayoutManager(context, 4));

        buddiesRecycleView.setHasFixedSize(true);
        // A horizontal list with a spacing decoration of 8 between participants.
        buddiesRecycleView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL, false));
        buddiesRecycleView.addItemDecoration(new SpacingItemDecoration(8));

        // A missing or null extra leaves challengeId untouched, so the later fetch runs with null.
        if (getIntent() != null) {
            if (getIntent().getStringExtra("challengeId") != null) {
                this.challengeId = getIntent().getStringExtra("challengeId");
            }
        }
    }

    /**
     * Adds the chat entry hidden, then shows it only when a challenge is loaded, a user is signed
     * in and that user is not the creator. Because the challenge may still be loading when the
     * menu is first built, the entry starts hidden in that case.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_chat_icon, menu);

        chatMenuItem = menu.findItem(R.id.chat);
        chatMenuItem.setVisible(false);

        if (challenge != null) {
            if (currentUser != null) {
                // The creator is identified by contact number. For example with creator id A and a
                // current user whose contact number is B, the chat entry becomes visible so B can
                // message A.
                if (!challenge.getCreatedBy().equals(currentUser.getContactNo())) {
                    chatMenuItem.setVisible(true);
                } else {
                    chatMenuItem.setVisible(false);
                }
            } else {
                chatMenuItem.setVisible(false);
            }
        }

        return true;
    }

    /**
     * Chat opens BuddyChatView for the creator; the up arrow finishes the activity. Every item,
     * including unknown ones, is reported as handled by returning true.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.chat:
                if (challenge != null) {
                    Intent intent = new Intent(context, BuddyChatView.class);
                    // The creator id goes out as "buddyId", the same contact-number value compared
                    // in the menu and in bindChallengeDetails.
                    intent.putExtra("buddyId", challenge.getCreatedBy());
                    startActivity(intent);
                }
            // The break sits outside the null check, so a chat tap before the challenge has loaded
            // does nothing rather than falling through to finish().
            break;
            case android.R.id.home:
                finish();
                break;
        }

        return true;
    }

    /**
     * Shows a loading dialog, timestamps a new Medias entry, makes sure the challenge folder
     * exists, copies the picked file there, uploads it and on success appends it to medias and
     * saves the challenge. It reads challenge.getChallengeId(), so the challenge must be loaded
     * first. A type other than "image" or "video" returns before any upload, and a null Uri skips
     * everything after the folder step.
     */
    public void uploadMedia(Uri imageUri, String type) {
        dialogHelper.showLoadingDialog("Uploading media...", false);

        Medias media = new Medias();

        // The same timestamp names both copies. With id c1 and timestamp 12345 an image is copied
        // locally as c1/IMG_12345 and uploaded under the remote folder challenges/c1 with a name
        // built from IMG_ and 12345; the gallery later rebuilds the local name from
        // media.getTimestamp().
        long timeStamp = AppUtils.currentTimeMillis();
        media.setTimestamp(timeStamp);

        getApplicationContext();
        // External storage root, then the app folder name, then the challenge id, ending in a
        // separator so a file name can be appended directly. MediaGalleryAdapter builds the
        // identical path, which is how it finds these copies.
        String localPath = Environment.getExternalStorageDirectory().getAbsolutePath() +
                AppUtils.appFolderName + File.separator + challenge.getChallengeId() + File.separator;

        File folderD = new File(localPath);

        // An existing folder only logs a warning; a missing one, including its parents, is created
        // with mkdirs.
        if (folderD.exists()) {
            UiHelper.logWarningConcat("Directory '", localPath, "' already exists", "Storage");
        } else {
            folderD.mkdirs();
        }

        // The local copy is written before the upload starts, so a device that uploaded a file can
        // show it from storage without downloading it again.
        if (imageUri != null) {
            if (type.equals("image")) {
                AppUtils.copyFile(imageUri, new File(localPath + "IMG_" + timeStamp).getPath());
            } else if (type.equals("video")) {
                AppUtils.copyFile(imageUri, new File(localPath + "VID_" + timeStamp).getPath());
            } else {
                return;
            }

            if (type.equals("image")) {

                // The upload reads the path of the picked Uri itself, not the local copy made
                // above.
                final File originalFile = new File(imageUri.getPath());

                FileUploader.uploadFile(originalFile, UiHelper.newBuilderWithString("challenges")
                                .append(File.separator).append(challenge.getChallengeId())
                                .toString(),
                        UiHelper.concatStringLong("IMG_", timeStamp), new StringListener() {
                            @Override
                            public void onSuccess(String result) {
                                // getImageUploadDialog returns the activity's dialogHelper, so
                                // this closes the loading dialog opened at the top of uploadMedia.
                                getImageUploadDialog(ChallengeProfileActivity.this).dismiss();

                                // The URL returned by the upload becomes the media's address;
                                // later deletion and the viewer screens identify the media by this
                                // URL.
                                media.setUrl(result);
                                media.setMediaType("image");

                                // medias is assigned in bindChallengeDetails, so this relies on
                                // the challenge having been bound at least once.
                                medias.add(media);

                                // The shared list goes back onto the challenge so that the save
                                // below carries the new entry.
                                challenge.setMedias(medias);

                                // refreshGallery only creates an adapter when the list is
                                // non-empty. The first upload into an empty gallery therefore has
                                // to create and attach one here, and show the grid in place of the
                                // empty-gallery label.
                                if (galleryAdapter == null) {
                                    galleryAdapter = new MediaGalleryAdapter(medias);
                                    galleryRecycleView.setAdapter(galleryAdapter);
                                }

                                galleryAdapter.notifyDataSetChanged();
                                galleryRecycleView.setVisibility(View.VISIBLE);
                                noGalleryLabel.setVisibility(View.GONE);

                                // Persists the whole challenge. Only a reply whose statusDetails
                                // code is 200 and whose value equals "success" ignoring case
                                // replaces the challenge field; the medias field keeps pointing at
                                // the current list until the next bind. A failed save leaves the
                                // entry in the local list.
                                SportsApiCalls.saveChallenge(challenge, new ResponseListener() {
                                    @Override
                                    public void onSuccess(JsonObject response) {
                                        // statusDetails, code and value are read without checking
                                        // that they exist, unlike updateChallengeAction, which
                                        // tests has("statusDetails") first.
                                        int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                                        String value = response.getAsJsonObject("statusDetails").get("value").getAsString();

                                        if (code == 200 && value.equalsIgnoreCase("success")) {
                                            Gson gson = new Gson();

                                            JsonObject data = response.getAsJsonObject("data");

                                            challenge = gson.fromJson(data.toString(), Challenge.class);
                                        }
                                    }

                                    @Override
                                    public void onFailure(Throwable error) {
                                    }
                                });
                            }

                            @Override
                            public void onError(Throwable exception) {
                                // On an upload error the loading dialog closes and nothing is
                                // added to the gallery or saved.
                                getImageUploadDialog(ChallengeProfileActivity.this).dismiss();
                            }
                        });

            } else if (type.equals("video")) {

                // For videos the Uri was built by Uri.fromFile in onActivityResult, so getPath()
                // gives back the picker's file path.
                final File originalFile = new File(imageUri.getPath());

                FileUploader.uploadFile(originalFile, UiHelper.newBuilderWithString("challenges")
                                .append(File.separator).append(challenge.getChallengeId())
                                .toString(),
                        UiHelper.concatStringLong("VID_", timeStamp), new StringListener() {
                            @Override
                            public void onSuccess(String result) {
                                // getVideoUploadDialog returns the same dialogHelper as the image
                                // branch.
                                getVideoUploadDialog(ChallengeProfileActivity.this).dismiss();

                                media.setUrl(result);
                                media.setMediaType("video");

                                // Same flow as the image branch: append to the shared list, attach
                                // an adapter if none exists yet, show the grid, then persist the
                                // challenge.
                                medias.add(media);

                                challenge.setMedias(medias);

                                if (galleryAdapter == null) {
                                    galleryAdapter = new MediaGalleryAdapter(medias);
                                    galleryRecycleView.setAdapter(galleryAdapter);
                                }

                                galleryAdapter.notifyDataSetChanged();
                                galleryRecycleView.setVisibility(View.VISIBLE);
                                noGalleryLabel.setVisibility(View.GONE);

                                // Same save as the image branch: the parsed reply replaces
                                // challenge only on code 200 with value success.
                                SportsApiCalls.saveChallenge(challenge, new ResponseListener() {
                                    @Override
                                    public void onSuccess(JsonObject response) {
                                        int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                                        String value = response.getAsJsonObject("statusDetails").get("value").getAsString();

                                        if (code == 200 && value.equalsIgnoreCase("success")) {
                                            Gson gson = new Gson();

                                            JsonObject data = response.getAsJsonObject("data");

                                            challenge = gson.fromJson(data.toString(), Challenge.class);
                                        }
                                    }

                                    @Override
                                    public void onFailure(Throwable error) {
                                    }
                                });
                            }

                            @Override
                            public void onError(Throwable exception) {
                                // As for images, an error only closes the dialog.
                                getVideoUploadDialog(ChallengeProfileActivity.this).dismiss();
                            }
                        });
            }
        }
    }

    /**
     * Routes picker results. Request code 8585 is used by onUploadFromImageClicked and leads to an
     * image upload; 8586 is used by onUploadFromVideoClicked and leads to a video upload. A
     * multiple-selection result reads the list extra but starts no upload.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A null Intent, such as from a cancelled picker, skips the branch, so nothing is
        // uploaded.
        if (requestCode == 8585 && data != null) {
            boolean isMultipleSelection = data.getBooleanExtra("multipleSelection", false);

            if (!isMultipleSelection) {
                // The image picker's "resultUri" string is parsed as a Uri.
                this.uploadMedia(Uri.parse(data.getStringExtra("resultUri")), "image");
            } else {
                data.getStringArrayListExtra("resultUri");
            }
        }

        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // Reads the crop result whenever the crop request code arrives, including when data is
            // null.
            CropImageView.CropResult result = FileUploader.getCropResult(data);
            if (resultCode != RESULT_OK && resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception exception = result.getError();
            }
        }

        // The video picker's "resultUri" is treated as a plain file path rather than a Uri string.
        if (requestCode == 8586 && data != null) {
            boolean isMultipleSelection = data.getBooleanExtra("multipleSelection", false);

            if (!isMultipleSelection) {
                String videoPath = data.getStringExtra("resultUri");

                // Wrapping the path with Uri.fromFile lets uploadMedia recover it through
                // getPath() and copy it like an image.
                this.uploadMedia(Uri.fromFile(new File(videoPath)), "video");
            } else {
                data.getStringArrayListExtra("resultUri");
            }
        }
    }

    /**
     * Reloads on every return to the screen, for example after chat or score screens, so the
     * display reflects server changes. The lists are cleared first so the lookups do not match
     * people from a previous load.
     */
    @Override
    public void onResume() {
        super.onResume();

        users.clear();
        teams.clear();

        // Opened here; the loading handler receives this activity and is where the load result is
        // dealt with.
        dialogHelper.showLoadingDialog("Getting challenge details ...", false);
        SportsApiCalls.fetchChallenge(challengeId, new ChallengeProfileLoadHandler(this));
    }

    /**
     * Fills the shared details, then chooses one of three layouts: team challenges, two-player
     * challenges, and a participant list for the listed categories and Golf. Within each, the
     * state checks for requested, rejected, accepted and ended are separate ifs, so an unknown
     * state leaves the buttons as the previous bind set them. Winner display and gallery refresh
     * follow for every layout. updateChallengeAction calls it again after a successful change.
     */
    public void bindChallengeDetails() {
        if (challenge == null)
            return;

        // The same capitalized sport name appears in the header and in the details row.
        sportsName.setText(AppUtils.capitalizeWords(challenge.getSportsName()));
        sportsValue.setText(AppUtils.capitalizeWords(challenge.getSportsName()));

        // Date and time joined by a comma: date D and time T display as "D, T".
        matchOnValue.setText(challenge.getChallengeDate() + ", " + challenge.getChallengeTime());

        // TextUtils.isEmpty also treats null as empty; either way the row reads "Not Applicable".
        if (challenge.getEventName() == null || TextUtils.isEmpty(challenge.getEventName()))
            eventNameValue.setText("Not Applicable");
        else
            eventNameValue.setText(challenge.getEventName());

        // The unit follows the sport: Cricket and Gully Cricket use Overs, Boxing and
        // Weightlifting use Kg, and every other sport uses KM when the unit string contains
        // "kilometer", else M. Distance 5 with unit "kilometers" shows "5 KM"; distance 400 with
        // unit "meter" shows "400 M".
        if (challenge.getDistance() == null || TextUtils.isEmpty(challenge.getDistance()))
        {
            distanceValue.setText("Not Applicable");
        }
        else {
            if (!challenge.getSportsName().equalsIgnoreCase("Cricket") && !challenge.getSportsName().equalsIgnoreCase("Gully Cricket")) {
                if (challenge.getSportsName().equalsIgnoreCase("Boxing"))
                    distanceValue.setText(challenge.getDistance() + " Kg");
                else if (challenge.getSportsName().equalsIgnoreCase("Weightlifting")) {
                    distanceValue.setText(challenge.getDistance() + " Kg");
                } else
                    distanceValue.setText(challenge.getDistance() + (challenge.getUnit().contains("kilometer") ? " KM" : " M"));
            }
            else {
                distanceValue.setText(challenge.getDistance() + " Overs");
            }
        }

        locationValue.setText(challenge.getLocation());

        // The upload area is for the creator alone; without a signed-in user it stays hidden.
        if (currentUser != null) {
            if (challenge.getCreatedBy().equals(currentUser.getContactNo())) {
                uploadMediaRl.setVisibility(View.VISIBLE);
            } else {
                uploadMediaRl.setVisibility(View.GONE);
            }
        } else {
            uploadMediaRl.setVisibility(View.GONE);
        }

        // In team challenges the accepted list holds team ids, resolved through findTeamById,
        // while the invited list holds contact numbers, resolved through findUserByContact.
        if (challenge.getChallengeType().equalsIgnoreCase("team")) {

            // The creator sees a non-clickable "Requested" and cannot upload. A signed-in user
            // listed in invited gets Reject and Accept, anyone else sees no buttons, and a null
            // invited list leaves the buttons untouched.
            if (challenge.getChallengeAction().equalsIgnoreCase("requested")) {
                if (currentUser != null && challenge.getCreatedBy().equals(currentUser.getContactNo())) {
                    leftAction.setText("Requested");
                    leftAction.setClickable(false);

                    leftAction.setVisibility(View.VISIBLE);
                    uploadMediaRl.setEnabled(false);
                } else {
                    if (challenge.getInvited() != null) {
                        if (currentUser != null && challenge.getInvited().contains(currentUser.getContactNo())) {
                            leftAction.setVisibility(View.VISIBLE);
                            rightAction.setVisibility(View.VISIBLE);

                            rightAction.setText("Accept");
                            leftAction.setText("Reject");

                            leftAction.setClickable(true);
                            rightAction.setClickable(true);
                        } else {
                            leftAction.setVisibility(View.GONE);
                            rightAction.setVisibility(View.GONE);
                        }
                    }
                }

                // The first accepted entry is the left team. A sized team-icon request is used
                // when the name helper returns non-null and the team name is non-empty; otherwise
                // the default team drawable is loaded.
                if (challenge.getAccepted() != null && !(challenge.getAccepted().isEmpty())) {
                    Team user = findTeamById(challenge.getAccepted().get(0));
                    if (user != null) {
                        RequestBuilder glide = null;

                        if (UiHelper.showTeamNameAndIcon(user, leftName) != null && !TextUtils.isEmpty(user.getTeamName())) {
                            glide = (RequestBuilder) UiHelper.requestTeamIconSized(user, Glide.with(context), R.drawable.team_icon_black_24dp);
                        } else {
                            glide = Glide.with(context).load(R.drawable.team_icon_black_24dp);
                        }

                        glide.into(leftIcon);
                    }
                }

                // The first invited user is shown on the right. With no usable profile picture the
                // avatar falls back by gender; with a null gender nothing is loaded, so the view
                // keeps its previous image.
                if (challenge.getInvited() != null && !(challenge.getInvited().isEmpty())) {
                    User user = findUserByContact(challenge.getInvited().get(0));
                    if (user != null) {
                        RequestBuilder glide = null;

                        if (UiHelper.showUserNameAndPic(user, rightName) != null && !TextUtils.isEmpty(user.getProfilePic())) {
                            glide = (RequestBuilder) UiHelper.requestProfilePicSizedSmall(user, Glide.with(context), R.drawable.male_profile_avator_black_24dp);
                        } else if (user.getGender() != null) {
                            if (user.getGender().equalsIgnoreCase("Male")) {
                                glide = Glide.with(context).load(R.drawable.male_profile_avator_black_24dp);
                            } else {
                                glide = Glide.with(context).load(R.drawable.female_profile_avator_black_24dp);
                            }
                        }

                        if (glide != null)
                            glide.into(rightIcon);
                    }
                }
            }

            // A rejected challenge shows a non-clickable "Rejected" and disables uploads; both
            // sides are drawn as in the requested state.
            if (challenge.getChallengeAction().equalsIgnoreCase("rejected")) {
                leftAction.setText("Rejected");
                leftAction.setClickable(false);

                leftAction.setVisibility(View.VISIBLE);

                uploadMediaRl.setEnabled(false);

                if (challenge.getAccepted() != null && !(challenge.getAccepted().isEmpty())) {
                    Team user = findTeamById(challenge.getAccepted().get(0));
                    if (user != null) {
                        RequestBuilder glide =  null;

                        if (UiHelper.showTeamNameAndIcon(user, leftName) != null && !TextUtils.isEmpty(user.getTeamName())) {
                            glide = (RequestBuilder) UiHelper.requestTeamIconSized(user, Glide.with(context), R.drawable.team_icon_black_24dp);
                        } else {
                            glide = Glide.with(context).load(R.drawable.team_icon_black_24dp);
                        }

                        glide.into(leftIcon);
                    }
                }

                if (challenge.getInvited() != null && !(challenge.getInvited().isEmpty())) {
                    User user = findUserByContact(challenge.getInvited().get(0));
                    if (user != null) {
                        RequestBuilder glide =  null;

                        if (UiHelper.showUserNameAndPic(user, rightName) != null && !TextUtils.isEmpty(user.getProfilePic())) {
                            glide = (RequestBuilder) UiHelper.requestProfilePicSizedSmall(user, Glide.with(context), R.drawable.male_profile_avator_black_24dp);
                        } else if (user.getGender() != null) {
                            if (user.getGender().equalsIgnoreCase("Male")) {
                                glide = Glide.with(context).load(R.drawable.male_profile_avator_black_24dp);
                            } else {
                                glide = Glide.with(context).load(R.drawable.female_profile_avator_black_24dp);
                            }
                        }

                        if (glide != null)
                            glide.into(rightIcon);
                    }
                }
            }

            // Both sides now come from the accepted list: its first entry on the left and its
            // second on the right.
            if (challenge.getChallengeAction().equalsIgnoreCase("accepted")) {
                if (challenge.getAccepted() != null && !(challenge.getAccepted().isEmpty())) {
                    Team user = findTeamById(challenge.getAccepted().get(0));
                    if (user != null) {
                        RequestBuilder glide = null;

                        if (UiHelper.showTeamNameAndIcon(user, leftName) != null && !TextUtils.isEmpty(user.getTeamName())) {
                            glide = (RequestBuilder) UiHelper.requestTeamIconSized(user, Glide.with(context), R.drawable.team_icon_black_24dp);
                        } else {
                            glide = Glide.with(context).load(R.drawable.team_icon_black_24dp);
                        }

                        glide.into(leftIcon);
                    }
                }

                if (challenge.getAccepted() != null && !(challenge.getAccepted().isEmpty())) {
                    Team user = findTeamById(challenge.getAccepted().get(1));
                    if (user != null) {
                        RequestBuilder glide = null;

                        // The right side tests the team icon for emptiness where the left side
                        // tests the team name, so a named team without an icon gets the default
                        // drawable.
                        if (UiHelper.showTeamNameAndIcon(user, rightName) != null && !TextUtils.isEmpty(user.getTeamIcon())) {
                            glide = (RequestBuilder) UiHelper.requestTeamIconSized(user, Glide.with(context), R.drawable.team_icon_black_24dp);
                        } else {
                            glide = Glide.with(context).load(R.drawable.team_icon_black_24dp);
                        }

                        glide.into(rightIcon);
                    }
                }

                // Only the creator can update the score; everyone sees View Score.
                if (currentUser != null && challenge.getCreatedBy().equals(currentUser.getContactNo())) {
                    leftAction.setText("Update Score");
                    leftAction.setClickable(true);

                    leftAction.setVisibility(View.VISIBLE);
                } else {
                    leftAction.setVisibility(View.GONE);
                }

                rightAction.setText("View Score");
                rightAction.setClickable(true);

                rightAction.setVisibility(View.VISIBLE);
            }

            // Ended team challenges draw the same two sides but offer only View Score.
            if (challenge.getChallengeAction().equalsIgnoreCase("ended")) {
                if (challenge.getAccepted() != null && !(challenge.getAccepted().isEmpty())) {
                    Team user = findTeamById(challenge.getAccepted().get(0));
                    if (user != null) {
                        RequestBuilder glide = null;

                        if (UiHelper.showTeamNameAndIcon(user, leftName) != null && !TextUtils.isEmpty(user.getTeamName())) {
                            glide = (RequestBuilder) UiHelper.requestTeamIconSized(user, Glide.with(context), R.drawable.team_icon_black_24dp);
                        } else {
                            glide = Glide.with(context).load(R.drawable.team_icon_black_24dp);
                        }

                        glide.into(leftIcon);
                    }
                }

                if (challenge.getAccepted() != null && !(challenge.getAccepted().isEmpty())) {
                    Team user = findTeamById(challenge.getAccepted().get(1));
                    if (user != null) {
                        RequestBuilder glide = null;

                        if (UiHelper.showTeamNameAndIcon(user, rightName) != null && !TextUtils.isEmpty(user.getTeamIcon())) {
                            glide = (RequestBuilder) UiHelper.requestTeamIconSized(user, Glide.with(context), R.drawable.team_icon_black_24dp);
                        } else {
                            glide = Glide.with(context).load(R.drawable.team_icon_black_24dp);
                        }

                        glide.into(rightIcon);
                    }
                }

                leftAction.setVisibility(View.GONE);
                rightAction.setText("View Score");
                rightAction.setClickable(true);

                rightAction.setVisibility(View.VISIBLE);
            }
        } else if (!challenge.getCategoryId().equalsIgnoreCase("D101") && !challenge.getCategoryId().equalsIgnoreCase("D103")
                && !challenge.getCategoryId().equalsIgnoreCase("D104")
                && !challenge.getCategoryId().equalsIgnoreCase("D105")
                && !challenge.getSportsName().equalsIgnoreCase("Golf")) {
            // One player against one opponent
            tChallengeHeader.setVisibility(View.VISIBLE);
            bChallengeHeader.setVisibility(View.GONE);

            // Same role rules as the team branch, but both sides are users looked up by contact
            // number: the left is the first accepted entry, the right the first invited one.
            if (challenge.getChallengeAction().equalsIgnoreCase("requested")) {
                if (currentUser != null && challenge.getCreatedBy().equals(currentUser.getContactNo())) {
                    leftAction.setText("Requested");
                    leftAction.setClickable(false);

                    leftAction.setVisibility(View.VISIBLE);
                    uploadMediaRl.setEnabled(false);
                } else {
                    if (challenge.getInvited() != null) {
                        if (currentUser != null && challenge.getInvited().contains(currentUser.getContactNo())) {
                            leftAction.setVisibility(View.VISIBLE);
                            rightAction.setVisibility(View.VISIBLE);

                            rightAction.setText("Accept");
                            leftAction.setText("Reject");

                            leftAction.setClickable(true);
                            rightAction.setClickable(true);
                        } else {
                            leftAction.setVisibility(View.GONE);
                            rightAction.setVisibility(View.GONE);
                        }
                    }
                }

                // Avatar selection here and in the blocks below: a sized picture request when the
                // name helper returns non-null and a profile picture exists, else the male or
                // female default by gender, else no load.
                if (challenge.getAccepted() != null && !(challenge.getAccepted().isEmpty())) {
                    User user = findUserByContact(challenge.getAccepted().get(0));
                    if (user != null) {
                        RequestBuilder glide = null;

                        if (UiHelper.showUserNameAndPic(user, leftName) != null && !TextUtils.isEmpty(user.getProfilePic())) {
                            glide = (RequestBuilder) UiHelper.requestProfilePicSizedSmall(user, Glide.with(context), R.drawable.male_profile_avator_black_24dp);
                        } else if (user.getGender() != null) {
                            if (user.getGender().equalsIgnoreCase("Male")) {
                                glide = Glide.with(context).load(R.drawable.male_profile_avator_black_24dp);
                            } else {
                                glide = Glide.with(context).load(R.drawable.female_profile_avator_black_24dp);
                            }
                        }

                        if (glide != null)
                            glide.into(leftIcon);
                    }
                }

                if (challenge.getInvited() != null && !(challenge.getInvited().isEmpty())) {
                    User user = findUserByContact(challenge.getInvited().get(0));
                    if (user != null) {
                        RequestBuilder glide = null;

                        if (UiHelper.showUserNameAndPic(user, rightName) != null && !TextUtils.isEmpty(user.getProfilePic())) {
                            glide = (RequestBuilder) UiHelper.requestProfilePicSizedSmall(user, Glide.with(context), R.drawable.male_profile_avator_black_24dp);
                        } else if (user.getGender() != null) {
                            if (user.getGender().equalsIgnoreCase("Male")) {
                                glide = Glide.with(context).load(R.drawable.male_profile_avator_black_24dp);
                            } else {
                                glide = Glide.with(context).load(R.drawable.female_profile_avator_black_24dp);
                            }
                        }

                        if (glide != null)
                            glide.into(rightIcon);
                    }
                }
            }

            // Unlike the team branch, the rejected state also swaps in the reject background and
            // makes rightAction INVISIBLE, which keeps its space in the row where GONE would
            // collapse it.
            if (challenge.getChallengeAction().equalsIgnoreCase("rejected")) {
                leftAction.setText("Rejected");
                leftAction.setClickable(false);
                leftAction.setBackground(getResources().getDrawable(R.drawable.reject_button_background));

                leftAction.setVisibility(View.VISIBLE);
                rightAction.setVisibility(View.INVISIBLE);

                uploadMediaRl.setEnabled(false);

                if (challenge.getAccepted() != null && !(challenge.getAccepted().isEmpty())) {
                    User user = findUserByContact(challenge.getAccepted().get(0));
                    if (user != null) {
                        RequestBuilder glide = null;

                        if (UiHelper.showUserNameAndPic(user, leftName) != null && !TextUtils.isEmpty(user.getProfilePic())) {
                            glide = (RequestBuilder) UiHelper.requestProfilePicSizedSmall(user, Glide.with(context), R.drawable.male_profile_avator_black_24dp);
                        } else if (user.getGender() != null) {
                            if (user.getGender().equalsIgnoreCase("Male")) {
                                glide = Glide.with(context).load(R.drawable.male_profile_avator_black_24dp);
                            } else {
                                glide = Glide.with(context).load(R.drawable.female_profile_avator_black_24dp);
                            }
                        }

                        if (glide != null)
                            glide.into(leftIcon);
                    }
                }

                if (challenge.getInvited() != null && !(challenge.getInvited().isEmpty())) {
                    User user = findUserByContact(challenge.getInvited().get(0));
                    if (user != null) {
                        RequestBuilder glide = null;

                        if (UiHelper.showUserNameAndPic(user, rightName) != null && !TextUtils.isEmpty(user.getProfilePic())) {
                            glide = (RequestBuilder) UiHelper.requestProfilePicSizedSmall(user, Glide.with(context), R.drawable.male_profile_avator_black_24dp);
                        } else if (user.getGender() != null) {
                            if (user.getGender().equalsIgnoreCase("Male")) {
                                glide = Glide.with(context).load(R.drawable.male_profile_avator_black_24dp);
                            } else {
                                glide = Glide.with(context).load(R.drawable.female_profile_avator_black_24dp);
                            }
                        }

                        if (glide != null)
                            glide.into(rightIcon);
                    }
                }
            }

            // Once accepted, both players come from the accepted list by contact number: index 0
            // on the left, index 1 on the right.
            if (challenge.getChallengeAction().equalsIgnoreCase("accepted")) {
                if (challenge.getAccepted() != null && !(challenge.getAccepted().isEmpty())) {
                    User user = findUserByContact(challenge.getAccepted().get(0));
                    if (user != null) {
                        RequestBuilder glide = null;

                        if (UiHelper.showUserNameAndPic(user, leftName) != null && !TextUtils.isEmpty(user.getProfilePic())) {
                            glide = (RequestBuilder) UiHelper.requestProfilePicSizedSmall(user, Glide.with(context), R.drawable.male_profile_avator_black_24dp);
                        } else if (user.getGender() != null) {
                            if (user.getGender().equalsIgnoreCase("Male")) {
                                glide = Glide.with(context).load(R.drawable.male_profile_avator_black_24dp);
                            } else {
                                glide = Glide.with(context).load(R.drawable.female_profile_avator_black_24dp);
                            }
                        }

                        if (glide != null)
                            glide.into(leftIcon);
                    }
                }

                if (challenge.getAccepted() != null && !(challenge.getAccepted().isEmpty())) {
                    User user = findUserByContact(challenge.getAccepted().get(1));
                    if (user != null) {
                        RequestBuilder glide = null;

                        if (UiHelper.showUserNameAndPic(user, rightName) != null && !TextUtils.isEmpty(user.getProfilePic())) {
                            glide = (RequestBuilder) UiHelper.requestProfilePicSizedSmall(user, Glide.with(context), R.drawable.male_profile_avator_black_24dp);
                        } else if (user.getGender() != null) {
                            if (user.getGender().equalsIgnoreCase("Male")) {
                                glide = Glide.with(context).load(R.drawable.male_profile_avator_black_24dp);
                            } else {
                                glide = Glide.with(context).load(R.drawable.female_profile_avator_black_24dp);
                            }
                        }

                        if (glide != null)
                            glide.into(rightIcon);
                    }
                }

                // The creator alone gets Update Score; View Score is offered to every viewer.
                if (currentUser != null && challenge.getCreatedBy().equals(currentUser.getContactNo())) {
                    leftAction.setText("Update Score");
                    leftAction.setClickable(true);

                    leftAction.setVisibility(View.VISIBLE);
                } else {
                    leftAction.setVisibility(View.GONE);
                }

                rightAction.setText("View Score");
                rightAction.setClickable(true);

                rightAction.setVisibility(View.VISIBLE);
            }

            // An ended two-player challenge shows the same players with only View Score.
            if (challenge.getChallengeAction().equalsIgnoreCase("ended")) {
                if (challenge.getAccepted() != null && !(challenge.getAccepted().isEmpty())) {
                    User user = findUserByContact(challenge.getAccepted().get(0));
                    if (user != null) {
                        RequestBuilder glide = null;

                        if (UiHelper.showUserNameAndPic(user, leftName) != null && !TextUtils.isEmpty(user.getProfilePic())) {
                            glide = (RequestBuilder) UiHelper.requestProfilePicSizedSmall(user, Glide.with(context), R.drawable.male_profile_avator_black_24dp);
                        } else if (user.getGender() != null) {
                            if (user.getGender().equalsIgnoreCase("Male")) {
                                glide = Glide.with(context).load(R.drawable.male_profile_avator_black_24dp);
                            } else {
                                glide = Glide.with(context).load(R.drawable.female_profile_avator_black_24dp);
                            }
                        }

                        if (glide != null)
                            glide.into(leftIcon);
                    }
                }

                if (challenge.getAccepted() != null && !(challenge.getAccepted().isEmpty())) {
                    User user = findUserByContact(challenge.getAccepted().get(1));
                    if (user != null) {
                        RequestBuilder glide = null;

                        if (UiHelper.showUserNameAndPic(user, rightName) != null && !TextUtils.isEmpty(user.getProfilePic())) {
                            glide = (RequestBuilder) UiHelper.requestProfilePicSizedSmall(user, Glide.with(context), R.drawable.male_profile_avator_black_24dp);
                        } else if (user.getGender() != null) {
                            if (user.getGender().equalsIgnoreCase("Male")) {
                                glide = Glide.with(context).load(R.drawable.male_profile_avator_black_24dp);
                            } else {
                                glide = Glide.with(context).load(R.drawable.female_profile_avator_black_24dp);
                            }
                        }

                        if (glide != null)
                            glide.into(rightIcon);
                    }
                }

                leftAction.setVisibility(View.GONE);
                rightAction.setText("View Score");
                rightAction.setClickable(true);

                rightAction.setVisibility(View.VISIBLE);
            }
        } else {
            // Participant layout for the listed category ids and for Golf: the list header
            // replaces the two-sided one and the action row moves below lineRl.
            tChallengeHeader.setVisibility(View.GONE);
            bChallengeHeader.setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // LayoutParams margins are in pixels, so these 18 and 10 values are not scaled by
            // screen density.
            rlp.setMargins(18, 10, 18, 0);
            rlp.addRule(RelativeLayout.BELOW, R.id.lineRl);

            _actionRl.setLayoutParams(rlp);

            // A new adapter is made on every bind over the users list itself, so it shows whatever
            // users contains at that moment.
            BuddyAdapter adapter = new BuddyAdapter(users);
            adapter.notifyDataSetChanged();
            buddiesRecycleView.setAdapter(adapter);

            // Golf adds course and round steps. Ended shows only View Score; otherwise both
            // buttons default to Update Score and View Score before the viewer's role narrows
            // them.
            if (challenge.getSportsName().equalsIgnoreCase("Golf")) {
                if (challenge.getChallengeAction().equalsIgnoreCase("ended")) {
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

                    if (currentUser != null) {
                        if (challenge.getCreatedBy().equals(currentUser.getContactNo())) {
                            // The creator is led step by step: with no course selected only
                            // "Select Course" shows, with a course but round 0 only "Select
                            // Rounds", and after both the two score buttons appear.
                            if (!challenge.isCourseSelected()) {
                                leftAction.setText("Select Course");
                                leftAction.setVisibility(View.VISIBLE);
                                rightAction.setVisibility(View.GONE);
                            } else if (challenge.getCourseRound() == 0) {
                                leftAction.setText("Select Rounds");
                                leftAction.setVisibility(View.VISIBLE);
                                rightAction.setVisibility(View.GONE);
                            } else {
                                leftAction.setVisibility(View.VISIBLE);
                                rightAction.setVisibility(View.VISIBLE);
                            }
                        } else if (challenge.getAccepted() != null && challenge.getAccepted().contains(currentUser.getContactNo())) {
                            if (challenge.getCourseId() == null) {
                                leftAction.setVisibility(View.VISIBLE);
                                rightAction.setVisibility(View.GONE);
                            } else if (challenge.getCourseRound() == 0) {
                                leftAction.setVisibility(View.VISIBLE);
                                rightAction.setVisibility(View.GONE);
                            } else {
                                leftAction.setVisibility(View.VISIBLE);
                                rightAction.setVisibility(View.VISIBLE);
                            }
                        } else if (challenge.getInvited().contains(currentUser.getContactNo())) {
                            leftAction.setVisibility(View.VISIBLE);
                            rightAction.setVisibility(View.VISIBLE);

                            leftAction.setText("Reject");
                            leftAction.setClickable(true);

                            rightAction.setText("Accept");
                        } else {
                            leftAction.setVisibility(View.GONE);
                            rightAction.setVisibility(View.VISIBLE);
                            rightAction.setText("View Score");
                        }
                    }
                    else
                    {
                        leftAction.setVisibility(View.GONE);
                        rightAction.setVisibility(View.VISIBLE);
                        rightAction.setText("View Score");
                    }

                    rightAction.setClickable(true);
                }
            } else {
                // Other list sports have no course step: ended shows View Score; otherwise the
                // creator gets both buttons, accepted participants only View Score, invitees
                // Reject and Accept, and everyone else View Score.
                if (challenge.getChallengeAction().equalsIgnoreCase("ended")) {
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

                    if (currentUser != null && challenge.getCreatedBy().equals(currentUser.getContactNo())) {
                        leftAction.setVisibility(View.VISIBLE);
                        rightAction.setVisibility(View.VISIBLE);
                    } else if (currentUser != null && challenge.getAccepted() != null && challenge.getAccepted().contains(currentUser.getContactNo())) {
                        leftAction.setVisibility(View.GONE);
                        rightAction.setVisibility(View.VISIBLE);
                    } else {
                        if (currentUser != null && challenge.getInvited().contains(currentUser.getContactNo())) {
                            leftAction.setVisibility(View.VISIBLE);
                            rightAction.setVisibility(View.VISIBLE);

                            leftAction.setText("Reject");
                            leftAction.setClickable(true);

                            rightAction.setText("Accept");
                        } else {
                            leftAction.setVisibility(View.GONE);
                            rightAction.setVisibility(View.VISIBLE);
                            rightAction.setText("View Score");
                        }
                    }

                    rightAction.setClickable(true);
                }
            }
        }

        // A winner id hides leftAction in every layout and state, overriding whatever the branches
        // above chose, and shows the winner panel.
        if (challenge.getChallengeWinnerId() != null) {
            leftAction.setVisibility(View.GONE);

            winnerRl.setVisibility(View.VISIBLE);

            RequestBuilder glide = null;

            // Team winners are looked up by team id and their icon URL is loaded directly with the
            // team drawable as placeholder; without a match or an icon the default team drawable
            // is used.
            if (challenge.getChallengeType().equalsIgnoreCase("team")) {
                Team team = findTeamById(challenge.getChallengeWinnerId());

                if (team != null && UiHelper.showTeamNameAndIcon(team, text) != null && !TextUtils.isEmpty(team.getTeamIcon())) {
                    glide = Glide.with(context).load(team.getTeamIcon()).placeholder(R.drawable.team_icon_black_24dp);
                } else {
                    glide = Glide.with(context).load(R.drawable.team_icon_black_24dp);
                }
            } else {
                // User winners are looked up by contact number. A winner not found in users, or
                // one whose gender is not Male and who has no picture, gets the female drawable.
                User user = findUserByContact(challenge.getChallengeWinnerId());

                if (user != null && UiHelper.showUserNameAndPic(user, text) != null && !TextUtils.isEmpty(user.getProfilePic())) {
                    glide = Glide.with(context).load(user.getProfilePic()).placeholder(R.drawable.male_profile_avator_black_24dp);
                } else if (user != null && "Male".equalsIgnoreCase(user.getGender())) {
                    glide = Glide.with(context).load(R.drawable.male_profile_avator_black_24dp);
                } else {
                    glide = Glide.with(context).load(R.drawable.female_profile_avator_black_24dp);
                }
            }

            glide.into(winnerIcon);
        }

        // Taking the list from the freshly bound challenge keeps medias, the adapter and the
        // challenge pointing at one list; a null becomes an empty list so later uploads can add to
        // it.
        this.medias = challenge.getMedias();

        if (this.medias == null) {
            this.medias = new ArrayList<>();
        }

        refreshGallery();
    }

    /**
     * An empty list shows the label and leaves any existing adapter in place, which may be null. A
     * non-empty list gets a new adapter over the same list, replacing the old one.
     */
    public void refreshGallery() {
        if (medias.isEmpty()) {
            galleryRecycleView.setVisibility(View.GONE);
            noGalleryLabel.setVisibility(View.VISIBLE);
        } else {
            galleryAdapter = new MediaGalleryAdapter(medias);
            galleryAdapter.notifyDataSetChanged();

            galleryRecycleView.setAdapter(galleryAdapter);

            galleryRecycleView.setVisibility(View.VISIBLE);
            noGalleryLabel.setVisibility(View.GONE);
        }
    }

    /**
     * Closes the bottom sheet and opens the single-selection, square image picker with request
     * code 8585, which onActivityResult turns into an image upload.
     */
    public void onUploadFromImageClicked(BottomSheetDialog dialog, View view) {
        dialog.dismiss();

        Intent intent = new Intent(context, ImagePickerActivity.class);
        intent.putExtra("multipleSelection", false);
        intent.putExtra("enableSquareImage", true);
        startActivityForResult(intent, 8585);
    }

    /**
     * Closes the bottom sheet and opens the single-selection video picker with request code 8586,
     * which onActivityResult turns into a video upload.
     */
    public void onUploadFromVideoClicked(BottomSheetDialog dialog, View view) {
        dialog.dismiss();

        Intent intent = new Intent(context, VideoPickerActivity.class);
        intent.putExtra("multipleSelection", false);
        startActivityForResult(intent, 8586);
    }

    public final void fetchChallengeMedia() {
        SportsApiCalls.fetchChallengeStatus(challengeId, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject response) {
            }

            @Override
            public void onFailure(Throwable error) {
            }
        });
    }

    /**
     * Sends the challenge id, the new action, an optional comment and the current user's contact
     * number. currentUser is dereferenced, so a signed-in user is required. A reply with
     * statusDetails code 200 and value success replaces the challenge and re-runs
     * bindChallengeDetails; other replies and failures leave the screen as it is.
     */
    public void updateChallengeAction(String action, String comment) {
        Log.e("reactOnChallenge", "this line code is running line number 1782");
        SportsApiCalls.updateChallengeAction(challenge.getChallengeId(), action, comment, currentUser.getContactNo(), new ResponseListener() {
            @Override
            public void onSuccess(JsonObject response) {
                Log.e("onSuccess", "this line code is running line number 1786");
                // The has check lets a reply without statusDetails pass silently instead of
                // failing on a missing member.
                if (response.has("statusDetails")) {
                    int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String value = response.getAsJsonObject("statusDetails").get("value").getAsString();

                    if (code == 200 && value.equalsIgnoreCase("success")) {
                        Gson gson = new Gson();

                        JsonObject data = response.getAsJsonObject("data");

                        challenge = gson.fromJson(data.toString(), Challenge.class);

                        bindChallengeDetails();
                    }
                }
            }

            @Override
            public void onFailure(Throwable error) {
            }
        });
    }

    /**
     * Matches the dialog button callback signature, so a confirmation dialog can call it directly;
     * it sends "accepted" with no comment.
     */
    public void onAcceptClicked(MaterialDialog dialog, DialogAction which) {
        updateChallengeAction("accepted", null);
    }

    /**
     * These ignore handlers have the button callback signature and do nothing, so a dialog given
     * one takes no action of its own on that button.
     */
    public static void ignoreAlertClick(MaterialDialog dialog, DialogAction which) {

    }

    public static void ignoreConfirmClick(MaterialDialog dialog, DialogAction which) {

    }

    public static void ignoreNoticeClick(MaterialDialog dialog, DialogAction which) {

    }

    public static void ignorePromptClick(MaterialDialog dialog, DialogAction which) {

    }

    public static void ignoreMessageClick(MaterialDialog dialog, DialogAction which) {

    }

    public static void ignoreInfoClick(MaterialDialog dialog, DialogAction which) {

    }

    /**
     * Sends "rejected" with no comment; onRejectClickedAlt and onRejectClickedSimple have the same
     * effect.
     */
    public void onRejectClicked(MaterialDialog dialog, DialogAction which) {
        Log.e("Reject message", "this line code is running line number 1575");
        updateChallengeAction("rejected", null);
    }

    /**
     * Same request as onAcceptClicked, for a second dialog that needs its own callback.
     */
    public void onAcceptClickedAlt(MaterialDialog dialog, DialogAction which) {
        updateChallengeAction("accepted", null);
    }

    public void onRejectClickedAlt(MaterialDialog dialog, DialogAction which) {
        Log.e("Reject message", "this line code is running line number 1596");
        updateChallengeAction("rejected", null);
    }

    public void onRejectClickedSimple(MaterialDialog dialog, DialogAction which) {
        updateChallengeAction("rejected", null);
    }

    /**
     * Shows each participant's name and avatar in sport_child_layout. It reads the list it was
     * given on every call, so changes made to that list later are seen after a notify.
     */
    public class BuddyAdapter extends RecyclerView.Adapter {

        public List<User> users;

        public BuddyAdapter(List<User> users) {
            this.users = users;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without attaching to the parent, since the RecyclerView attaches item views
            // itself.
            View view = UiHelper.inflateViewNoAttach(parent, R.layout.sport_child_layout, null);
            return new BuddyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            BuddyViewHolder viewHolder = (BuddyViewHolder) holder;
            User user = users.get(position);

            // Black text for the name.
            viewHolder.nameText.setTextColor(Color.BLACK);

            RequestBuilder glide = null;

            // The profile picture is used when the name helper returns non-null and the picture is
            // non-empty. Otherwise "Male".equalsIgnoreCase tolerates a null gender, and anything
            // other than Male, null included, gets the female drawable.
            if (UiHelper.showUserNameAndPic(user, viewHolder.nameText) != null && !TextUtils.isEmpty(user.getProfilePic())) {
                glide = (RequestBuilder) UiHelper.requestProfilePicSizedSmall(user, Glide.with(getContextForAvatar(ChallengeProfileActivity.this)), R.drawable.male_profile_avator_black_24dp);
            } else if ("Male".equalsIgnoreCase(user.getGender())) {
                glide = Glide.with(getContextForMaleAvatar(ChallengeProfileActivity.this)).load(R.drawable.male_profile_avator_black_24dp);
            } else {
                glide = Glide.with(getContextForFemaleAvatar(ChallengeProfileActivity.this)).load(R.drawable.female_profile_avator_black_24dp);
            }

            glide.into(viewHolder.avatar);
        }

        @Override
        public int getItemCount() {
            return users.size();
        }

        /**
         * Reuses the sportImage and sportName views of sport_child_layout for the avatar and the
         * name.
         */
        public class BuddyViewHolder extends RecyclerView.ViewHolder {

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
     * Shows images as view type 1 and videos as type 2. Each item is looked up in the challenge
     * folder under a name built from its timestamp and downloaded there when missing, so later
     * binds load from storage.
     */
    public class MediaGalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public List<Medias> medias;
        public final ChallengeProfileActivity activity = ChallengeProfileActivity.this;
        public Vibrator vibrator;

        public MediaGalleryAdapter(List<Medias> medias) {
            this.medias = medias;
            // Used for the 50 ms buzz on long press.
            this.vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        }

        @Override
        public int getItemCount() {
            return medias.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Only the exact, case-sensitive "image" maps to type 1; any other value maps to type
            // 2, and a null type throws from equals.
            String mediaType = medias.get(position).getMediaType();

            if (mediaType.equals("image"))
                return 1;
            else
                return 2;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // getItemViewType returns only 1 or 2, so one of these branches handles every item.
            if (viewType == 1) {
                View view = UiHelper.inflateViewWithAttach(parent, R.layout.image_view, parent, false);

                return new MediaGalleryAdapter.ImageViewHolder(view);
            } else if (viewType == 2) {
                View view = UiHelper.inflateViewWithAttach(parent, R.layout.video_view, parent, false);

                return new MediaGalleryAdapter.VideoViewHolder(view);
            }

            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Medias media = medias.get(position);

            if (holder.getItemViewType() == 1) {
                ImageViewHolder imageViewHolder = (ImageViewHolder) holder;

                getApplicationContext();
                // Built exactly as in uploadMedia, so files copied there during upload are found
                // here.
                String localPath = Environment.getExternalStorageDirectory().getAbsolutePath() +
                        AppUtils.appFolderName + File.separator + challenge.getChallengeId() + File.separator;

                File folderD = new File(localPath);

                if (folderD.exists()) {
                    UiHelper.logWarningConcat("Directory '", localPath, "' already exists", "Storage");
                } else {
                    folderD.mkdirs();
                }

                // Timestamp 12345 gives the local file IMG_12345 in the challenge folder, the name
                // uploadMedia copied the picked image to.
                final File profileFile = new File(UiHelper.joinTwoStrings(localPath, "IMG_").append(media.getTimestamp()).toString());

                // A present local file is loaded directly; otherwise the media URL is downloaded
                // into that file, with the holder and target file handed to
                // ChallengeProfileImageLoadCallback.
                if (profileFile.exists()) {
                    Glide.with(getApplicationContext())
                            .load(Uri.fromFile(profileFile))
                            .into(imageViewHolder.imageView);
                } else {
                    File folderD2 = new File(localPath);

                    if (folderD2.exists()) {
                        UiHelper.logWarningConcat("Directory '", localPath, "' already exists", "Storage");
                    } else {
                        folderD2.mkdirs();
                    }

                    // Without a URL nothing is downloaded and the cell stays empty.
                    if (media.getUrl() != null) {
                        FileUploader.downloadFile(media.getUrl(), profileFile, new ChallengeProfileImageLoadCallback(imageViewHolder, profileFile));
                    }
                }

                // The listeners capture position and media as they are at bind time; deletion
                // re-finds the index by URL rather than trusting this position.
                imageViewHolder.imageView.setOnClickListener(v -> imageViewHolder.onImageClick(media, profileFile, v));
                imageViewHolder.imageView.setOnLongClickListener(v -> imageViewHolder.onImageLongClick(position, media, v));

            } else if (holder.getItemViewType() == 2) {
                VideoViewHolder videoViewHolder = (VideoViewHolder) holder;

                getApplicationContext();
                String localPath = Environment.getExternalStorageDirectory().getAbsolutePath() +
                        AppUtils.appFolderName + File.separator + challenge.getChallengeId() + File.separator;

                // Videos use the VID_ prefix with the same timestamp scheme, matching the
                // uploadMedia copy name.
                final File videoFile = new File(UiHelper.joinTwoStrings(localPath, "VID_").append(media.getTimestamp()).toString());

                if (videoFile.exists()) {
                    // Glide loads a frame from the local video, with a 0.1 size-multiplier
                    // thumbnail request.
                    RequestBuilder<Drawable> glide = Glide.with(getApplicationContext()).load(Uri.fromFile(videoFile));
                    glide.thumbnail(0.1f);
                    glide.into(videoViewHolder.imageView);
                } else {
                    File folderD2 = new File(localPath);

                    if (folderD2.exists()) {
                        UiHelper.logWarningConcat("Directory '", localPath, "' already exists", "Storage");
                    } else {
                        folderD2.mkdirs();
                    }

                    if (media.getUrl() != null) {
                        FileUploader.downloadFile(media.getUrl(), videoFile, new ChallengeProfileVideoLoadCallback(videoViewHolder, videoFile));
                    }
                }

                // Long press on either the frame or the play button opens the delete options; a
                // tap on either opens the local video file in VideoViewActivity.
                videoViewHolder.imageView.setOnLongClickListener(v -> videoViewHolder.onVideoLongClick(position, media, v));
                videoViewHolder.playButton.setOnLongClickListener(v -> videoViewHolder.onVideoPlayLongClick(position, media, v));
                videoViewHolder.imageView.setOnClickListener(v -> videoViewHolder.onVideoClick(videoFile, v));
                videoViewHolder.playButton.setOnClickListener(v -> videoViewHolder.onVideoPlayClick(videoFile, v));
            }
        }

        public class ImageViewHolder extends RecyclerView.ViewHolder {

            public ImageView imageView;
            public final MediaGalleryAdapter adapter = MediaGalleryAdapter.this;

            public ImageViewHolder(View itemView) {
                super(itemView);

                imageView = (ImageView) itemView.findViewById(R.id.imageView);
            }

            /**
             * Opens ImageViewActivity with both the remote URL and the local file path.
             */
            public void onImageClick(Medias media, File file, View view) {
                Intent intent = new Intent(ChallengeProfileActivity.getContextForImageView(ChallengeProfileActivity.this), ImageViewActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                Bundle mBundle = new Bundle();
                mBundle.putString("url", media.getUrl());
                mBundle.putString("localPath", file.getAbsolutePath());
                intent.putExtras(mBundle);

                startActivity(intent);
            }

            /**
             * Returning true consumes the long press, so the tap handler does not also fire.
             */
            public boolean onImageLongClick(int position, Medias media, View view) {
                vibrator.vibrate(50L);

                ChallengeProfileActivity.showMediaOptionsFor(ChallengeProfileActivity.this, "image", position, media.getUrl());
                return true;
            }
        }

        public class VideoViewHolder extends RecyclerView.ViewHolder {

            public ImageView imageView;
            public final MediaGalleryAdapter adapter = MediaGalleryAdapter.this;
            public CircleImageView playButton;

            public VideoViewHolder(View itemView) {
                super(itemView);

                imageView = (ImageView) itemView.findViewById(R.id.imageView);
                playButton = (CircleImageView) itemView.findViewById(R.id.playVideo);
            }

            /**
             * UiHelper.putFilePathAndExtras builds the extras from the local file under the key
             * "uri" before the viewer starts.
             */
            public void onVideoClick(File file, View view) {
                Intent intent = new Intent(ChallengeProfileActivity.getContextForVideoView(ChallengeProfileActivity.this), VideoViewActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                Bundle mBundle = new Bundle();
                UiHelper.putFilePathAndExtras(file, mBundle, "uri", intent, mBundle);

                startActivity(intent);
            }

            /**
             * Same launch as onVideoClick, for taps on the play button.
             */
            public void onVideoPlayClick(File file, View view) {
                Intent intent = new Intent(ChallengeProfileActivity.getContextForVideoCapture(ChallengeProfileActivity.this), VideoViewActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                Bundle mBundle = new Bundle();
                UiHelper.putFilePathAndExtras(file, mBundle, "uri", intent, mBundle);

                startActivity(intent);
            }

            /**
             * Same feedback and delete options as for images, labeled as video.
             */
            public boolean onVideoLongClick(int position, Medias media, View view) {
                vibrator.vibrate(50L);

                ChallengeProfileActivity.showMediaOptionsFor(ChallengeProfileActivity.this, "video", position, media.getUrl());
                return true;
            }

            public boolean onVideoPlayLongClick(int position, Medias media, View view) {
                vibrator.vibrate(50L);

                ChallengeProfileActivity.showMediaOptionsFor(ChallengeProfileActivity.this, "video", position, media.getUrl());
                return true;
            }
        }
    }

    /**
     * Matches the list-selection callback of MaterialDialog. The chosen item text is parsed as the
     * round count, so "3" sets 3 rounds and a non-numeric item would throw NumberFormatException.
     * The challenge is saved with a ChallengeAcceptCallback, and returning true reports the choice
     * as handled.
     */
    public boolean onCourseRoundSelected(MaterialDialog dialog, View view, int which, CharSequence text) {
        challenge.setCourseRound(Integer.parseInt(text.toString()));

        SportsApiCalls.saveChallenge(challenge, new ChallengeAcceptCallback(ChallengeProfileActivity.this));
        return true;
    }

    /**
     * Same round parsing and save, but the callback also receives the given course data Bundle.
     */
    public boolean onCourseRoundWithBundleSelected(Bundle courseData, MaterialDialog dialog, View view, int which, CharSequence text) {
        challenge.setCourseRound(Integer.parseInt(text.toString()));

        SportsApiCalls.saveChallenge(challenge, new CourseRoundSaveCallback(ChallengeProfileActivity.this, courseData));
        return true;
    }

    /**
     * Linear scan returning the first team whose id equals teamId. An empty list or no match gives
     * null, and a null teamId never matches.
     */
    public Team findTeamById(String teamId) {
        if (teams == null || teams.isEmpty())
            return null;

        for (Team team : teams) {
            if (team.getTeamId().equals(teamId)) {
                return team;
            }
        }

        return null;
    }

    /**
     * Linear scan by contact number, with the same null results as findTeamById.
     */
    public User findUserByContact(String contactNo) {
        if (users == null || users.isEmpty())
            return null;

        for (User user : users) {
            if (user.getContactNo().equals(contactNo)) {
                return user;
            }
        }

        return null;
    }

    /**
     * The upload, delete and gallery dialog getters all return the activity's single dialogHelper,
     * so dismissing through any of them closes the loading dialog opened in uploadMedia.
     */
    public static DialogHelper getVideoUploadDialog(ChallengeProfileActivity activity) {
        return activity.dialogHelper;
    }

    public static DialogHelper getVideoDeleteDialog(ChallengeProfileActivity activity) {
        return activity.dialogHelper;
    }

    public static DialogHelper getImageUploadDialog(ChallengeProfileActivity activity) {
        return activity.dialogHelper;
    }

    public static DialogHelper getGalleryDialog(ChallengeProfileActivity activity) {
        return activity.dialogHelper;
    }

    /**
     * All six context getters return the same activity context.
     */
    public static Context getContextForAvatar(ChallengeProfileActivity activity){
        return activity.context;
    }

    public static Context getContextForMaleAvatar(ChallengeProfileActivity activity){
        return activity.context;
    }

    public static Context getContextForFemaleAvatar(ChallengeProfileActivity activity){
        return activity.context;
    }

    public static Context getContextForImageView(ChallengeProfileActivity activity){
        return activity.context;
    }

    public static Context getContextForVideoCapture(ChallengeProfileActivity activity){
        return activity.context;
    }

    public static Context getContextForVideoView(ChallengeProfileActivity activity){
        return activity.context;
    }

    /**
     * The position argument is not passed on; showMediaOptions works from the URL, and the index
     * is recomputed from it when an option is chosen.
     */
    public static void showMediaOptionsFor(ChallengeProfileActivity activity, String mediaType, int position, String url){
        activity.showMediaOptions(mediaType, url);
    }

    /**
     * Shows a one-entry list dialog for deleting the media. A case-insensitive "image" selects the
     * image wording; anything else gets the video wording.
     */
    public final void showMediaOptions(final String mediaType, final String url) {
        String message = (mediaType.equalsIgnoreCase("image")) ? "Are you sure want to delete image?" : "Are you sure want to delete video?";
        String title = (mediaType.equalsIgnoreCase("image")) ? "Delete Image" : "Delete Video";

        String[] items = {title};

        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);

        builder.items(items);
        // Choosing the entry opens a confirmation that carries the message, the URL and the index
        // of the media with that URL.
        builder.itemsCallback((dialog, itemView, which, text) -> showDeleteMediaConfirm(message, url, dialog, itemView, findMediaPosition(url), text));
        builder.show();
    }

    /**
     * Returns the index of the first media whose URL equals url, using TextUtils.equals so two
     * null URLs compare equal. For URLs [a, b, c] and url b it returns 1; with no match it returns
     * -1.
     */
    private int findMediaPosition(String url) {
        for (int i = 0; i < medias.size(); i++) {
            if (TextUtils.equals(medias.get(i).getUrl(), url)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The confirmation cannot be dismissed by the back button or an outside tap, so the user has
     * to choose Ok or Cancel. Only Ok has a handler.
     */
    public void showDeleteMediaConfirm(final String message, final String url, MaterialDialog dialog, View itemView, final int which, CharSequence text) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(ChallengeProfileActivity.this);
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);

        builder.content(message);
        builder.positiveText("Ok");
        builder.negativeText("Cancel");

        builder.onPositive((dialogInterface, action) -> {
            // Deletion uses the media's index in the list together with its URL.
            deleteMedia(which, url);
        });

        MaterialDialog mDialog = builder.build();
        mDialog.show();
    }

    /**
     * Asks the uploader to delete the remote file, then removes the entry at which without waiting
     * for that result, sets the list on the challenge, refreshes the grid and saves. which is the
     * index findMediaPosition found for url.
     */
    public final void deleteMedia(int which, String url) {
        ArrayList<String> urls = new ArrayList<>();
        urls.add(url);

        // Both callbacks are empty, so the remote deletion result does not affect the local
        // removal.
        FileUploader.deleteFiles(urls, new StringListener() {
            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onError(Throwable exception) {
            }
        });

        // The check guards only against an empty list.
        if (medias.size() > 0) {
            medias.remove(which);
        }

        challenge.setMedias(medias);

        // The adapter exists here because deletion is reached from a tapped gallery item.
        galleryAdapter.notifyDataSetChanged();

        // As with uploads, the saved challenge replaces the field only on code 200 with value
        // success.
        SportsApiCalls.saveChallenge(challenge, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject response) {
                int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                String value = response.getAsJsonObject("statusDetails").get("value").getAsString();

                if (code == 200 && value.equalsIgnoreCase("success")) {
                    Gson gson = new Gson();

                    JsonObject data = response.getAsJsonObject("data");

                    challenge = gson.fromJson(data.toString(), Challenge.class);
                }
            }

            @Override
            public void onFailure(Throwable error) {
            }
        });
    }

    /**
     * A plain message dialog with a fixed title and a single OK button whose handler adds no
     * action.
     */
    public final void showAppMessage(String message) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(ChallengeProfileActivity.this);
        builder.title("Matchpoint");
        builder.content(message);

        builder.positiveText("OK");

        builder.onPositive((dialogInterface, action) -> {

        });

        builder.show();
    }
}
