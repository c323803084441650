/*
 * Connects the views of a page-post composer layout to fields of CreatePagePostActivity and
 * attaches debounced click handlers that edit the activity's post state directly. Several handlers
 * only forward to activity methods. Others do the work themselves: clearing an attached image or
 * video, dropping tagged buddies, and, from the done button, validating the text, filling the post
 * object and then either uploading media through FileUploader or publishing straight away. Each
 * clickable view is kept in a field so that unbind can detach its listener. unbind must run at
 * most once, because a second call throws.
 */
package com.caltazo.ssp;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.youtube.player.YouTubeThumbnailView;

import de.hdodenhof.circleimageview.CircleImageView;

import app.api.upload.FileUploader;
import app.api.upload.StringListener;
import app.callbacks.CreatePagePostCallback;
import app.callbacks.CreatePagePostMediaCallback;
import app.ui.util.UiHelper;
import app.util.AppUtils;

import java.io.File;

public class CreatePagePostActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first in unbind; a null value means the bindings have
   * already been cleared.
   */
  public CreatePagePostActivity target;
  /**
   * Each of these fields holds a view that has a click listener, so unbind can reset that listener
   * and drop the reference.
   */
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
  public View removeTaggedBuddiesView;

  public CreatePagePostActivity_ViewBinding(CreatePagePostActivity target, View source) {
    this.target = target;
    View view;

    target._profilePic = Utils.findRequiredViewAsType(source, R.id.profilePic, "field '_profilePic'", CircleImageView.class);
    target._userName = Utils.findRequiredViewAsType(source, R.id.userName, "field '_userName'", TextView.class);
    target._taggedWith = Utils.findRequiredViewAsType(source, R.id.taggedWith, "field '_taggedWith'", TextView.class);
    target._taggedWith_ll = Utils.findRequiredViewAsType(source, R.id.taggedWith_ll, "field '_taggedWith_ll'", LinearLayout.class);
    target._text = Utils.findRequiredViewAsType(source, R.id.text, "field '_text'", EditText.class);
    target._postPrivacy = Utils.findRequiredViewAsType(source, R.id.postPrivacy, "field '_postPrivacy'", TextView.class);
    target._media_rl = Utils.findRequiredViewAsType(source, R.id.media_rl, "field '_media_rl'", RelativeLayout.class);
    target._videoMedia_card = Utils.findRequiredViewAsType(source, R.id.videoMedia_card, "field '_videoMedia_card'", CardView.class);
    target._youtubeThumbnail = Utils.findRequiredViewAsType(source, R.id.youtubeThumbnail, "field '_youtubeThumbnail'", YouTubeThumbnailView.class);
    // The lookup message names both the field and the handler, so a missing view reports both
    // bindings.
    view = Utils.findRequiredView(source, R.id.videoThumbnail, "field '_videoThumbnail' and method 'onDisplayMediaViewClicked'");
    target._videoThumbnail = Utils.castView(view, R.id.videoThumbnail, "field '_videoThumbnail'", ImageView.class);
    videoThumbnailView = view;
    // The video thumbnail and the play icon both lead to the same activity method, so tapping
    // either one behaves the same.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDisplayMediaViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.mediaPlay, "field '_mediaPlay' and method 'onDisplayMediaViewClicked'");
    target._mediaPlay = Utils.castView(view, R.id.mediaPlay, "field '_mediaPlay'", ImageView.class);
    mediaPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDisplayMediaViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelVideo, "field '_cancelVideo' and method 'onCancelVideoClicked'");
    target._cancelVideo = Utils.castView(view, R.id.cancelVideo, "field '_cancelVideo'", ImageView.class);
    cancelVideoView = view;
    // Returns the composer to a text-only post. It resets the URI, the type, the YouTube id and
    // the random count, then hides the video preview and its cancel button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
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
      public void doClick(View v) {
        // The thumbnail is only opened when an image is attached; the null check keeps equals from
        // throwing when no media type has been set.
        if(target.mediaType!= null && target.mediaType.equals("image")) {
          Intent i1 = new Intent(target.context, ImageViewActivity.class);
          // The bundle has a null "url" entry, and the local path of imageFile is added under
          // "localPath", so the viewer shows the on-device file.
          Bundle b1 = UiHelper.createBundle("url", null);
          UiHelper.putFilePathAndExtras(target.imageFile, b1, "localPath", i1, b1);
          // Start activity
          target.startActivity(i1);
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelImage, "field '_cancelImage' and method 'onCancelClicked'");
    target._cancelImage = Utils.castView(view, R.id.cancelImage, "field '_cancelImage'", ImageView.class);
    cancelImageView = view;
    // Mirrors the video cancel, but clears and hides the image thumbnail and its cancel button
    // instead of the video views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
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
      public void doClick(View v) {
        // Without a signed-in user, nothing is saved and the else branch sends the user to profile
        // setup.
        if( target.currentUser != null ) {
          if( target._text.getText().toString().trim().isEmpty() ) {
            Toast.makeText( target, "Please enter post title.", Toast.LENGTH_SHORT ).show();
          } else {
            // Add data time stamp
            target.post.setTimestamp( AppUtils.currentTimeMillis() );

            target.post.setCreatedBy( target.currentUser.getContactNo() );
            // The selected privacy index is stored as the post's privacy value.
            target.post.setPostPrivacy( target.mediaIndex );
            target.post.setStatus( true );
            target.post.setText( target._text.getText().toString() );
            target.post.setMediaType( target.mediaType );
            // Media is uploaded only when both a type and a URI are present; otherwise the post is
            // published right away with no upload.
            if( target.mediaType != null && target.mediaUri != null ) {
              target.dialogHelper.showProgress( "Updating post...", false );
              File mediaFile = null;
              String filePath;
              String mediaUpload;
              String profileImageName;
              if(target.mediaType.equals("image")) {
                // The local copy goes under the app's files directory, in AppUtils.postsPath, with
                // an "IMG_" prefix and a name built from the post's timestamp.
                StringBuilder pathBuilder = UiHelper.joinTwoStrings(target.context.getFilesDir() + AppUtils.postsPath + File.separator, "IMG_");
                filePath = UiHelper.buildPostTimestamp(target.post, pathBuilder, ".jpg");
                AppUtils.copyFile(target.mediaUri, new File(filePath).getPath());
                // Create file so that its easy to upload
                mediaFile = new File( target.mediaUri.getPath() );
                // The remote folder is "posts/" plus the page id, and the remote name is "IMG_"
                // plus the timestamp. For example, page id p1 and timestamp 12345 give "posts/p1"
                // and "IMG_12345".
                mediaUpload = "posts" + File.separator + target.page.getId();
                profileImageName = UiHelper.newBuilderWithString("IMG_").append(target.post.getTimestamp()).toString();
                // For images, CreatePagePostMediaCallback receives the upload result, holding the
                // activity so that it can continue the post.
                StringListener listener1 = new CreatePagePostMediaCallback( target );
                FileUploader.uploadFile(mediaFile, mediaUpload, profileImageName, listener1);
              }else if(target.mediaType.equals("video")){
                // Same steps as the image branch, but with the "VID_" prefix, an ".mp4" extension
                // for the local copy, and CreatePagePostCallback as the listener.
                StringBuilder pathBuilder = UiHelper.joinTwoStrings(target.context.getFilesDir() + AppUtils.postsPath + File.separator, "VID_");
                filePath = UiHelper.buildPostTimestamp(target.post, pathBuilder, ".mp4");
                AppUtils.copyFile(target.mediaUri, new File(filePath).getPath());
                // Create file so that its easy to upload
                mediaFile = new File( target.mediaUri.getPath() );
                mediaUpload = "posts" + File.separator + target.page.getId();
                profileImageName = UiHelper.newBuilderWithString("VID_").append(target.post.getTimestamp()).toString();
                StringListener listener1 = new CreatePagePostCallback( target );
                FileUploader.uploadFile(mediaFile, mediaUpload, profileImageName, listener1);
              }
            } else {
              target.dialogHelper.showProgress( "Updating post...", false );
              target.publishPagePost();
            }
          }
        } else {
          // The "type" extra set to "post" is passed to the profile setup screen.
          Bundle bundle = UiHelper.createBundle("type", "post");
          Intent intent = new Intent( target.context, ProfileStepByStepActivity.class );
          intent.putExtras(bundle);
          target.startActivity( intent );
        }
      }
    });
    // These bindings have no matching field on the activity. Only the view is kept, for its
    // listener.
    view = Utils.findRequiredView(source, R.id.backArrow, "method 'backPressed'");
    backArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finish();
      }
    });
    // The image icon and the image card both call onAddImageClicked, so either one starts image
    // selection.
    view = Utils.findRequiredView(source, R.id.imgImage, "method 'onAddImageClicked'");
    imgImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddImageClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_card, "method 'onAddImageClicked'");
    imageCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddImageClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.video_card, "method 'onAddVideoClicked'");
    videoCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddVideoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgVideo, "method 'onAddVideoClicked'");
    imgVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddVideoClicked();
      }
    });
    // Three views call onAddTagClicked: the icon, the selection row and the card.
    view = Utils.findRequiredView(source, R.id.imgTagBuddies, "method 'onAddTagClicked'");
    imgTagBuddiesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddTagClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tagBuddiesSelection_rl, "method 'onAddTagClicked'");
    tagBuddiesSelectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddTagClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tagBuddies_card, "method 'onAddTagClicked'");
    tagBuddiesCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddTagClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.removeTaggedBuddies, "method 'onRemovedClicked'");
    removeTaggedBuddiesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Removing tags clears the selected ids, hides the tagged row, blanks its label and nulls
        // the post's tagged buddies, so nothing tagged earlier is saved.
        target.selectedBuddyIds.clear();
        target._taggedWith_ll.setVisibility( View.GONE );
        target._taggedWith.setText( "" );
        target.post.setTaggedBuddies( null );
      }
    });

    // The API key comes from string resources through the root view's context and is stored on the
    // activity after all views are bound.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.apiKey = res.getString(R.string.apiKey);
  }

  @Override
  public void unbind() {
    CreatePagePostActivity target = this.target;
    // Calling unbind a second time fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field on the activity so that it keeps no references into the layout after
    // unbinding.
    target._profilePic = null;
    target._userName = null;
    target._taggedWith = null;
    target._taggedWith_ll = null;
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

    // Each listener is reset to null before its view reference is dropped, so a view that stays
    // alive can no longer call into the activity.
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
    removeTaggedBuddiesView.setOnClickListener(null);
    removeTaggedBuddiesView = null;
  }
}
