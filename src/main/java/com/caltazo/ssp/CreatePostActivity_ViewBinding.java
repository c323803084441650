/*
 * Binds the post-creation screen's views to fields of CreatePostActivity and attaches its
 * listeners, several of which hold screen logic inline instead of forwarding to the activity. The
 * constructor finds each required view in source, stores it on the target, keeps each listened-to
 * view in a field here, and sets listeners that read and write state on the target such as
 * mediaUri, mediaType, post, taggedBuddyIds and imageFile. The done listener fills in the post,
 * then either uploads an image or video through FileUploader with a result handler, or sends a
 * text post straight to SportsApiCalls. unbind runs once after construction; it clears the
 * target's view fields and detaches every listener set here.
 */
package com.caltazo.ssp;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.youtube.player.YouTubeThumbnailView;

import de.hdodenhof.circleimageview.CircleImageView;

import app.ui.util.UiHelper;
import app.callbacks.CreatePostCallback;
import app.callbacks.CreatePostImageHandler;
import app.callbacks.CreatePostVideoHandler;
import app.network.callbacks.SportsApiCalls;
import app.api.upload.StringListener;
import app.api.upload.FileUploader;
import app.util.AppUtils;

import java.io.File;

public class CreatePostActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views and whose state the listeners change; unbind sets it to
   * null, which is how a second unbind is detected.
   */
  public CreatePostActivity target;

  /**
   * This field and the View fields after it exist only so unbind can detach each listener; the
   * constructor sets each one and unbind nulls it.
   */
  public View postPrivacyView;

  public View videoThumbnailView;

  public View mediaPlayView;

  public View cancelVideoView;

  public View imageThumbnailView;

  public View cancelImageView;

  public View doneView;

  public View backArrowView;

  public View imgImageView;

  public View imageCardView;

  public View videoCardView;

  public View imgVideoView;

  public View imgTagBuddiesView;

  public View tagBuddiesSelectionView;

  public View tagBuddiesCardView;

  public View checkInCardView;

  public View imgCheckInView;

  public View spinnerLayoutView;

  public View spinnerImageView;

  public View removeTaggedBuddiesView;

  /**
   * source must contain every id looked up below; with Butter Knife's Utils, a missing id or a
   * view of the wrong type throws during construction, so the target ends up only partly bound.
   */
  public CreatePostActivity_ViewBinding(CreatePostActivity target, View source) {
    this.target = target;

    View view;
    target._profilePic = Utils.findRequiredViewAsType(source, R.id.profilePic, "field '_profilePic'", CircleImageView.class);
    target._userName = Utils.findRequiredViewAsType(source, R.id.userName, "field '_userName'", TextView.class);
    target._taggedWith = Utils.findRequiredViewAsType(source, R.id.taggedWith, "field '_taggedWith'", TextView.class);
    target._taggedWith_ll = Utils.findRequiredViewAsType(source, R.id.taggedWith_ll, "field '_taggedWith_ll'", LinearLayout.class);
    target._location = Utils.findRequiredViewAsType(source, R.id.location, "field '_location'", TextView.class);
    target._text = Utils.findRequiredViewAsType(source, R.id.text, "field '_text'", EditText.class);
    // Views that need both a typed field and a listener are found once with findRequiredView, then
    // cast, so the same View object gets the field and the listener.
    view = Utils.findRequiredView(source, R.id.postPrivacy, "field '_postPrivacy' and method 'onPostPrivacySelected'");
    target._postPrivacy = Utils.castView(view, R.id.postPrivacy, "field '_postPrivacy'", Spinner.class);
    postPrivacyView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      // Only the parent and the selected view are forwarded; position and row id are dropped, so
      // onPostPrivacySelected must work out the choice from the views alone.
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onPostPrivacySelected(p0, p1);
      }

      // A cleared selection does nothing, so the privacy value already on the activity stays in
      // effect.
      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    target._media_rl = Utils.findRequiredViewAsType(source, R.id.media_rl, "field '_media_rl'", RelativeLayout.class);
    target._videoMedia_card = Utils.findRequiredViewAsType(source, R.id.videoMedia_card, "field '_videoMedia_card'", CardView.class);
    target._youtubeThumbnail = Utils.findRequiredViewAsType(source, R.id.youtubeThumbnail, "field '_youtubeThumbnail'", YouTubeThumbnailView.class);
    view = Utils.findRequiredView(source, R.id.videoThumbnail, "field '_videoThumbnail' and method 'onDisplayMediaViewClicked'");
    target._videoThumbnail = Utils.castView(view, R.id.videoThumbnail, "field '_videoThumbnail'", ImageView.class);
    videoThumbnailView = view;
    // The video thumbnail and the play icon below both call onDisplayMediaViewClicked, so either
    // opens the same media display.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDisplayMediaViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.mediaPlay, "field '_mediaPlay' and method 'onDisplayMediaViewClicked'");
    target._mediaPlay = Utils.castView(view, R.id.mediaPlay, "field '_mediaPlay'", ImageView.class);
    mediaPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDisplayMediaViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelVideo, "field '_cancelVideo' and method 'onCancelVideoClicked'");
    target._cancelVideo = Utils.castView(view, R.id.cancelVideo, "field '_cancelVideo'", ImageView.class);
    cancelVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Resetting mediaType to "text" and mediaUri to null makes the done listener take the
        // text-only path; the YouTube id and random count on post are cleared too, so a later text
        // post carries no leftover video data.
        target.mediaUri = null;
        target.mediaType = "text";
        target.post.setYoutubeId(null);
        target._videoThumbnail.setImageBitmap(null);
        target.post.setVideoRandomCount(0);
        target._media_rl.setVisibility(View.GONE);
        target._youtubeThumbnail.setVisibility(View.GONE);
        target._cancelVideo.setVisibility(View.GONE);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageThumbnail, "field '_imageThumbnail' and method 'onDisplayImageViewClicked'");
    target._imageThumbnail = Utils.castView(view, R.id.imageThumbnail, "field '_imageThumbnail'", CircleImageView.class);
    imageThumbnailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The image viewer opens only while the current media is an image; in any other state the
        // click does nothing.
        if (target.mediaType != null && target.mediaType.equals("image")) {
          Intent intent = new Intent(target.context, ImageViewActivity.class);
          // The bundle starts with "url" set to null, and the helper then adds imageFile's path
          // under "localPath", so the viewer gets the local file, not a remote one.
          Bundle bundle = UiHelper.createBundle("url", null);
          UiHelper.putFilePathAndExtras(target.imageFile, bundle, "localPath", intent, bundle);
          target.startActivity(intent);
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelImage, "field '_cancelImage' and method 'onCancelClicked'");
    target._cancelImage = Utils.castView(view, R.id.cancelImage, "field '_cancelImage'", ImageView.class);
    cancelImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Removing an image clears the same post fields as removing a video, so both cancel paths
        // leave the post with no media, and the image thumbnail is hidden instead of the YouTube
        // one.
        target.mediaUri = null;
        target.mediaType = "text";
        target.post.setYoutubeId(null);
        target.post.setVideoRandomCount(0);
        target._imageThumbnail.setImageBitmap(null);
        target._media_rl.setVisibility(View.GONE);
        target._imageThumbnail.setVisibility(View.GONE);
        target._cancelImage.setVisibility(View.GONE);
      }
    });
    view = Utils.findRequiredView(source, R.id.done, "field 'done' and method 'saveClick'");
    target.done = Utils.castView(view, R.id.done, "field 'done'", TextView.class);
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // With an incomplete profile, nothing is posted; the user is sent to
        // ProfileStepByStepActivity with type "post" instead.
        if (AppUtils.isProfileComplete(target.currentUser)) {
          // Text that is empty after trimming blocks posting, while the text stored below keeps
          // its untrimmed form.
          if (target._text.getText().toString().trim().isEmpty()) {
            Toast.makeText(target, "Please enter post title.", Toast.LENGTH_SHORT).show();
            return;
          }
          // The timestamp must be set before the media branches, since the local copy name and the
          // upload name are both built from it; a timestamp of 12345 gives the upload name
          // "IMG_12345" or "VID_12345".
          target.post.setTimestamp(AppUtils.currentTimeMillis());
          target.post.setCreatedBy(target.currentUser.getContactNo());
          target.post.setPostPrivacy(target.privacyType);
          target.post.setStatus(true);
          target.post.setText(target._text.getText().toString());
          target.post.setMediaType(target.mediaType);
          // The upload path runs only when both a media type and a URI are set; after either
          // cancel button the URI is null, so the post is sent as text below.
          if (target.mediaType != null && target.mediaUri != null) {
            File file;
            String folder, child;
            StringListener fileUploadCallback;
            target.dialogHelper.show("Updating post...", false);
            if (target.mediaType.equals("image")) {
              // the local copy is the one that gets uploaded
              file = new File(UiHelper.buildPostTimestamp(target.post, UiHelper.joinTwoStrings(target.context.getFilesDir() + AppUtils.postsPath + File.separator, "IMG_"), ".jpg"));
              // The picked media is copied into the app's posts directory under the timestamped
              // IMG_ name built on the line above.
              AppUtils.copyFile(target.mediaUri, file.getPath());
              // sourceFile is used only in the log lines below.
              File sourceFile = new File(target.mediaUri.getPath());
              // The remote folder starts as "posts" plus a path separator, and the helper then
              // appends the current user's contact number.
              folder = UiHelper.appendContactNo(target.currentUser, UiHelper.newBuilderWithString("posts").append(File.separator));
              child = UiHelper.newBuilderWithString("IMG_").append(target.post.getTimestamp()).toString();
              Log.e("localFile", file.getPath());
              Log.e("file", sourceFile.getPath());
              // The image handler receives the activity, so its upload result can act on the
              // activity's state.
              fileUploadCallback = new CreatePostImageHandler(target);
            } else if (target.mediaType.equals("video")) {
              // the video is copied locally, but the original file is uploaded
              AppUtils.copyFile(target.mediaUri, new File(UiHelper.buildPostTimestamp(target.post, UiHelper.joinTwoStrings(target.context.getFilesDir() + AppUtils.postsPath + File.separator, "VID_"), ".mp4")).getPath());
              file = new File(target.mediaUri.getPath());
              folder = UiHelper.appendContactNo(target.currentUser, UiHelper.newBuilderWithString("posts").append(File.separator));
              child = UiHelper.newBuilderWithString("VID_").append(target.post.getTimestamp()).toString();
              fileUploadCallback = new CreatePostVideoHandler(target);
            } else {
              return;
            }
            // One upload call serves both branches with the file, folder, name and handler they
            // chose; the return that follows keeps this click from also calling createPost below.
            FileUploader.upload(file, folder, child, fileUploadCallback);
            return;
          }
          target.dialogHelper.show("Updating post..", false);
          // postFrom is set to "user" only on this text path, not on the media path.
          target.post.setPostFrom("user");
          SportsApiCalls.createPost(target.post, new CreatePostCallback(target));
          return;
        }
        Bundle bundle1 = UiHelper.createBundle("type", "post");
        Intent intent1 = new Intent(target.context, ProfileStepByStepActivity.class);
        intent1.putExtras(bundle1);
        target.startActivity(intent1);
      }
    });
    // The back arrow finishes the activity at once, with no confirmation and with the text typed
    // so far discarded.
    view = Utils.findRequiredView(source, R.id.backArrow, "method 'backPressed'");
    backArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finish();
      }
    });
    // The add-image icon and the image card below both call onAddImageClicked; the video, tag and
    // check-in controls are paired the same way.
    view = Utils.findRequiredView(source, R.id.imgImage, "method 'onAddImageClicked'");
    imgImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddImageClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_card, "method 'onAddImageClicked'");
    imageCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddImageClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.video_card, "method 'onAddVideoClicked'");
    videoCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddVideoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgVideo, "method 'onAddVideoClicked'");
    imgVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddVideoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgTagBuddies, "method 'onAddTagClicked'");
    imgTagBuddiesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddTagClicked();
      }
    });
    // Three views, the icon, the selection row and the card, all lead to onAddTagClicked.
    view = Utils.findRequiredView(source, R.id.tagBuddiesSelection_rl, "method 'onAddTagClicked'");
    tagBuddiesSelectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddTagClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tagBuddies_card, "method 'onAddTagClicked'");
    tagBuddiesCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddTagClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.checkIn_card, "method 'onAddCheckInClicked'");
    checkInCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddCheckInClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgCheckIn, "method 'onAddCheckInClicked'");
    imgCheckInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddCheckInClicked();
      }
    });
    // The spinner's surrounding layout and its icon both open the privacy dropdown by clicking the
    // spinner itself, so a choice made there comes back through onItemSelected above.
    view = Utils.findRequiredView(source, R.id.spinner_rl, "method 'spinnerClick'");
    spinnerLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target._postPrivacy.performClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.spinnerImage, "method 'spinnerClick'");
    spinnerImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target._postPrivacy.performClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.removeTaggedBuddies, "method 'onRemovedClicked'");
    removeTaggedBuddiesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Clearing the id list, hiding the row, emptying the label and nulling the post's buddies
        // together keeps all four in agreement.
        target.taggedBuddyIds.clear();
        target._taggedWith_ll.setVisibility(View.GONE);
        target._taggedWith.setText("");
        target.post.setTaggedBuddies(null);
      }
    });
    // The API key comes from string resources through the source view's context and is stored on
    // the activity after all views are bound.
    target.apiKey = source.getContext().getResources().getString(R.string.apiKey);
  }

  /**
   * Must run only once; a second call finds target null and throws.
   */
  @Override
  public void unbind() {
    CreatePostActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so any later unbind fails fast even though the clearing below still
    // uses the local copy.
    this.target = null;

    // Only view fields are cleared; non-view state on the activity such as post, mediaType and
    // apiKey is left as it is.
    target._profilePic = null;
    target._userName = null;
    target._taggedWith = null;
    target._taggedWith_ll = null;
    target._location = null;
    target._text = null;
    target._postPrivacy = null;
    target._media_rl = null;
    target._videoMedia_card = null;
    target._youtubeThumbnail = null;
    target._videoThumbnail = null;
    target._mediaPlay = null;
    target._cancelVideo = null;
    target._imageThumbnail = null;
    target._cancelImage = null;
    target.done = null;

    ((AdapterView<?>) postPrivacyView).setOnItemSelectedListener(null);
    postPrivacyView = null;
    videoThumbnailView.setOnClickListener(null);
    videoThumbnailView = null;
    mediaPlayView.setOnClickListener(null);
    mediaPlayView = null;
    cancelVideoView.setOnClickListener(null);
    cancelVideoView = null;
    imageThumbnailView.setOnClickListener(null);
    imageThumbnailView = null;
    cancelImageView.setOnClickListener(null);
    cancelImageView = null;
    doneView.setOnClickListener(null);
    doneView = null;
    backArrowView.setOnClickListener(null);
    backArrowView = null;
    imgImageView.setOnClickListener(null);
    imgImageView = null;
    imageCardView.setOnClickListener(null);
    imageCardView = null;
    videoCardView.setOnClickListener(null);
    videoCardView = null;
    imgVideoView.setOnClickListener(null);
    imgVideoView = null;
    imgTagBuddiesView.setOnClickListener(null);
    imgTagBuddiesView = null;
    tagBuddiesSelectionView.setOnClickListener(null);
    tagBuddiesSelectionView = null;
    tagBuddiesCardView.setOnClickListener(null);
    tagBuddiesCardView = null;
    checkInCardView.setOnClickListener(null);
    checkInCardView = null;
    imgCheckInView.setOnClickListener(null);
    imgCheckInView = null;
    spinnerLayoutView.setOnClickListener(null);
    spinnerLayoutView = null;
    spinnerImageView.setOnClickListener(null);
    spinnerImageView = null;
    removeTaggedBuddiesView.setOnClickListener(null);
    removeTaggedBuddiesView = null;
  }
}
