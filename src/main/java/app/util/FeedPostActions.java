/*
 * Carries out the clicks and media loads for one post card in the home feed. It opens image,
 * video, YouTube and profile screens through intents on the stored context, and it loads video
 * frames, YouTube thumbnails and post images into a PostViewHolder. Only context is set at
 * construction. post, holder and activity are public fields that callers fill before the methods
 * that read them. The two loaders post all view work through activity.runOnUiThread, so activity
 * must be set first.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.caltazo.ssp.ImageViewActivity;
import com.caltazo.ssp.ProfileStepByStepActivity;
import com.caltazo.ssp.R;
import com.caltazo.ssp.VideoViewActivity;
import com.caltazo.ssp.YoutubePlayerActivity;
import com.caltazo.ssp.fragments.dashboard.home.NewFeedsFragment;
import com.caltazo.ssp.models.core.ReactedBuddies;
import com.caltazo.ssp.models.posts.Post;
import com.caltazo.ssp.models.users.User;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import app.storage.PreferenceStore;
import app.ui.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

import wseemann.media.FFmpegMediaMetadataRetriever;

public class FeedPostActions {
    public Context context;
    public List<User> users;
    public List<ReactedBuddies> reactedBuddies;
    public Post post;
    public PreferenceStore session;

    /**
     * True until the YouTube thumbnail has been requested once (the feed adapter reads and clears it).
     */
    public boolean enabled = true;
    public NewFeedsFragment.FeedAdapter.PostViewHolder holder;
    public AppCompatActivity activity;
    public String apiKey;

    /**
     * The lists start empty, so a lookup made before data arrives returns null rather than
     * failing. The API key read here is what loadAvatar passes to the YouTube thumbnail view.
     */
    public FeedPostActions(Context aContext){
        this.context = aContext;
        this.users = new ArrayList<>();
        this.reactedBuddies = new ArrayList<>();
        this.session = new PreferenceStore(context);
        User user = (User)session.get("user");

        apiKey = context.getResources().getString(R.string.apiKey);
    }

    /**
     * Scans the users in order and returns the first whose contact number equals contactNo
     * exactly. It returns null for an empty list, for no match, or for a null argument.
     */
    public User findUserByContact(String contactNo){
        if (this.users != null && !this.users.isEmpty()){
            for (User current : this.users){
                if (current.getContactNo().equals(contactNo)){
                    return current;
                }
            }
        }
        return null;
    }

    /**
     * Does nothing when the post has no YouTube id; otherwise it opens the player with the id in
     * the VideoId extra. openYoutubeVideo below behaves the same way.
     */
    public void playYoutubeVideo(Post post, View view) {
        if (post.getYoutubeId() != null) {
            Intent youTubeIntent = new Intent(this.context, YoutubePlayerActivity.class);
            youTubeIntent.putExtra("VideoId", post.getYoutubeId());
            this.context.startActivity(youTubeIntent);
        }
    }

    public void openYoutubeVideo(Post post, View view) {
        if (post.getYoutubeId() != null) {
            Intent youTubeIntent = new Intent(this.context, YoutubePlayerActivity.class);
            youTubeIntent.putExtra("VideoId", post.getYoutubeId());
            this.context.startActivity(youTubeIntent);
        }
    }

    /**
     * setDataSource on a URL does network I/O and can block, which is why the view changes are
     * posted to the UI thread. Any exception only hides the loader, so the thumbnail and play
     * button stay hidden.
     */
    public void loadVideoThumbnail(Post post, NewFeedsFragment.FeedAdapter.PostViewHolder holder) {
        try {
            FFmpegMediaMetadataRetriever med = new FFmpegMediaMetadataRetriever();
            med.setDataSource(post.getMediaUrl());
            String album = med.extractMetadata("album");
            String artist = med.extractMetadata("artist");
            // frame at the 2 second mark
            Bitmap bmp = med.getFrameAtTime(2000000L, FFmpegMediaMetadataRetriever.OPTION_CLOSEST);
            med.release();
            activity.runOnUiThread(() -> {
                holder.videoRl.setVisibility(View.VISIBLE);
                holder.videoPlay.setVisibility(View.VISIBLE);
                holder.progressLoader.setVisibility(View.GONE);
                holder.videoThumbnail.setVisibility(View.VISIBLE);
                ((RequestBuilder) Glide.with(context)
                        .load(bmp)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                        .into(holder.videoThumbnail);
            });
        }
        catch (Exception ex)
        {
            activity.runOnUiThread(() -> holder.progressLoader.setVisibility(View.GONE));
        }
    }

    /**
     * The three video handlers differ only in the view they are wired to. Each one opens the
     * player with the post's media URL.
     */
    public void onVideoPlayClick(Post post, View view) {
        openVideoActivity(post.getMediaUrl());
    }

    public void onVideoThumbClick(Post post, View view) {
        openVideoActivity(post.getMediaUrl());
    }

    public void onVideoTitleClick(Post post, View view) {
        openVideoActivity(post.getMediaUrl());
    }

    /**
     * Loads the post's YouTube thumbnail rather than a user picture. It builds the loaded listener
     * first, then initialises the holder's thumbnail view on the UI thread with apiKey.
     */
    public void loadAvatar(NewFeedsFragment.FeedAdapter.PostViewHolder holder, Post post) {
        com.google.android.youtube.player.YouTubeThumbnailLoader.OnThumbnailLoadedListener callback = new FeedPostThumbnailListener(this, holder, post);

        activity.runOnUiThread(() -> holder.youtubeThumbnail.initialize(
                apiKey, new VideoThumbnailInitListener(this, post, callback)));
    }

    public void loadPostImage(Post post, NewFeedsFragment.FeedAdapter.PostViewHolder holder) {
        // Uses resource disk caching and a 5000 ms cross-fade, and leaves placement to
        // FeedImageTarget with 420 and 200 as its size arguments.
        RequestBuilder glide = ((RequestBuilder) Glide.with(this.context)
                .load(post.getMediaUrl())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .transition(DrawableTransitionOptions.withCrossFade(5000));

        glide.into(new FeedImageTarget(this, 420, 200, holder));
    }

    public void onImageClick(Post post, View view) {
        openImageActivity(post.getMediaUrl());
    }

    public void onImageTap(Post post, View view) {
        openImageActivity(post.getMediaUrl());
    }

    /**
     * The profile, avatar, name and stats clicks all lead to openPostProfile.
     */
    public void onProfileClick(View view) {
        openPostProfile();
    }

    public void onAvatarClick(View view) {
        openPostProfile();
    }

    public void onNameClick(View view) {
        openPostProfile();
    }

    public void onStatsClick(View view) {
        openPostProfile();
    }

    /**
     * Requires the post field to be set. For post id 42, the shared text is the share_url resource
     * followed by post?id=42.
     */
    public void sharePost(View view) {
        String postUrl = this.context.getResources().getString(R.string.share_url) + "post?id=" + this.post.getPostId();
        AppUtils.shareText(this.context, postUrl);
    }

    /**
     * The viewers get their source under the key url for images and uri for videos.
     */
    public final void openImageActivity(String url) {
        Intent fullScreen = new Intent(this.context, ImageViewActivity.class);
        UiHelper.putBundleExtra("url", url, fullScreen);
        this.context.startActivity(fullScreen);
    }

    public final void openVideoActivity(String uri) {
        Intent videoPlayer = new Intent(this.context, VideoViewActivity.class);
        UiHelper.putBundleExtra("uri", uri, videoPlayer);
        this.context.startActivity(videoPlayer);
    }

    public final void openPostProfile() {
        // Only type=post is placed in the extras; no post or user identifier is added.
        Bundle bundle = UiHelper.createBundle("type", "post");
        Intent profile = new Intent(this.context, ProfileStepByStepActivity.class);
        profile.putExtras(bundle);
        this.context.startActivity(profile);
    }
}
