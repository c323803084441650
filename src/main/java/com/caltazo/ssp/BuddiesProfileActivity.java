/*
 * Shows another user's profile and that user's posts, buddies, teams, broadcasts and sports.
 * onCreate restores the signed-in user from PreferenceStore and sets up a layout manager for each
 * list. It then either asks the server for the relationship with the profile owner through
 * BuddiesProfileCallback and stays open, or redirects or closes. The inner adapters render Post
 * objects or raw Gson arrays, and their rows open other screens through small launcher methods.
 * Cheers, comments and views change the Post's own lists locally, then send the whole post with
 * SportsApiCalls.updatePost. Shared state: `buddies`, searched by findUser and the reaction lists,
 * and `reactedBuddies`, reassigned from whichever post is being bound, cheered, shown or commented
 * on.
 */
package com.caltazo.ssp;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemSelected;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.youtube.player.YouTubeThumbnailView;
import com.google.gson.Gson;
import com.caltazo.ssp.models.configs.Configurations;
import com.caltazo.ssp.models.core.ReactedBuddies;
import com.caltazo.ssp.models.core.TaggedBuddies;
import com.caltazo.ssp.models.posts.Post;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import app.ui.util.UiHelper;
import app.util.AppUtils;
import app.storage.PreferenceStore;
import app.media.picker.ReactedBuddiesAdapter;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.api.upload.FileUploader;
import app.callbacks.BuddiesPostVideoLoadCallback;
import app.callbacks.BuddiesProfileAcceptHandler;
import app.callbacks.BuddiesProfileCancelHandler;
import app.callbacks.BuddiesProfileCallback;
import app.callbacks.BuddiesPostCommentCallback;
import app.callbacks.BuddiesPostReactionCallback;
import app.callbacks.BuddiesVideoThumbnailListener;
import app.callbacks.BuddiesVideoListener;
import app.callbacks.BuddiesPostImageLoadCallback;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.RequestManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BuddiesProfileActivity extends AppCompatActivity {

  /**
   * Both `context` and `activity` are set to this instance in onCreate, so the static helpers can
   * reach them through the activity passed in; they are null until onCreate has run.
   */
  public Context context;
  public AppCompatActivity activity;
  /**
   * Restored from PreferenceStore under "user"; most binding and reaction code calls getContactNo
   * on it to recognise the signed-in user's own cheers, comments and profile.
   */
  public User currentUser;
  public PreferenceStore userStore;
  /**
   * Users known on this screen; findUser, showReactions and the tagged-buddy text search it by
   * contact number. onCreate starts it empty, so any lookup misses it until it is filled.
   */
  public List<User> buddies;
  public ArrayList<String> contactNos;
  /**
   * Adapter of the comment sheet opened most recently by showReactions; addComment notifies it, so
   * a comment can only be added after a sheet has set this field.
   */
  public RecyclerView.Adapter adapter;
  public PostAdapter postAdapter;

  /**
   * Contact number of the profile's owner, read from the "contactNo" extra. It is passed on as
   * "buddyId" to the followers, following and all-posts screens, and it is the target of the
   * spinner's accept and reject requests.
   */
  public String buddyContactNo;
  public String pendingQuery = null;
  /**
   * Shared reaction list with no fixed owner: each post bind, cheer click, showReactions and
   * addComment points it at the current post's list before using it.
   */
  public List<ReactedBuddies> reactedBuddies;

  /**
   * Resource key handed to YouTubeThumbnailView.initialize for each post that has a YouTube id.
   */
  @BindString(R.string.youtube_key)
  public String apiKey;

  @BindView(R.id.userPhoto)
  public CircleImageView _userPhoto;

  @BindView(R.id.name)
  public TextView _name;

  @BindView(R.id.userType)
  public TextView _userType;

  @BindView(R.id.followersCount)
  public TextView _followersCount;

  @BindView(R.id.followingCount)
  public TextView _followingCount;

  @BindView(R.id.location)
  public TextView _location;

  @BindView(R.id.email)
  public TextView _email;

  @BindView(R.id.contactNo)
  public TextView _contactNo;

  @BindView(R.id.viewAllAboutMe)
  public TextView _viewAllAboutMe;

  @BindView(R.id.postErrorRl)
  public RelativeLayout postErrorRl;

  @BindView(R.id.buddiesErrorRl)
  public RelativeLayout buddiesErrorRl;

  @BindView(R.id.teamsErrorRl)
  public RelativeLayout teamsErrorRl;

  @BindView(R.id.broadcastsErrorRl)
  public RelativeLayout broadcastsErrorRl;

  @BindView(R.id.buddiesError)
  public TextView buddiesError;

  @BindView(R.id.broadcastError)
  public TextView _broadcastError;

  @BindView(R.id.postRecycleView)
  public RecyclerView _postRecycleView;

  @BindView(R.id.viewAllPost)
  public TextView viewAllPost;

  @BindView(R.id.sportsRecycleView)
  public RecyclerView sportsRecycleView;

  @BindView(R.id.buddiesRecycleView)
  public RecyclerView buddiesRecycleView;

  @BindView(R.id.teamRecycleView)
  public RecyclerView teamRecycleView;

  @BindView(R.id.broadcastsRecycleView)
  public RecyclerView broadcastRecycleView;

  @BindView(R.id.viewAllBuddies)
  public TextView viewAllBuddies;

  @BindView(R.id.viewAllTeams)
  public TextView viewAllTeams;

  @BindView(R.id.viewAllBroadcast)
  public TextView viewAllBroadcast;

  @BindView(R.id.buddyErrorIcon)
  public ImageView buddyErrorIcon;

  @BindView(R.id.backArrow)
  public ImageView _backArrow;

  @BindView(R.id.actionSpinner)
  public RelativeLayout actionSpinner;

  /**
   * Selection changes reach spinnerItemSelected; only positions 1 and 2 send a request.
   */
  @BindView(R.id.action)
  public Spinner action;

  @BindView(R.id.sendRequestText)
  public TextView sendRequest;

  @BindView(R.id.allPost)
  public Button allPost;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Locks the screen to portrait, so no rotation recreates the activity and repeats the status
    // request below.
    this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    Window window = getWindow();
    window.setStatusBarColor(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimaryDark));
    setContentView(R.layout.activity_buddies_profile);
    // Must follow setContentView: ButterKnife resolves every @BindView field and the @OnClick and
    // @OnItemSelected handlers against the inflated layout. Any view field touched before this
    // line is null.
    ButterKnife.bind(this);
    this.context = BuddiesProfileActivity.this;
    this.activity = BuddiesProfileActivity.this;
    userStore = new PreferenceStore(this);
    // Read before any comparison with the profile owner; the checks below call
    // currentUser.getContactNo().
    currentUser = (User) userStore.get("user");
    Configurations configurations = (Configurations) userStore.get("configurations");
    buddies = new ArrayList<>();
    contactNos = new ArrayList<>();

    sportsRecycleView.setHasFixedSize(true);
    sportsRecycleView.setLayoutManager(
            new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    UiHelper.addSpacingDecoration(8, sportsRecycleView);

    buddiesRecycleView.setHasFixedSize(true);
    // Buddies grid with four columns; teams below use two and broadcasts three.
    buddiesRecycleView.setLayoutManager(new GridLayoutManager(this, 4));

    teamRecycleView.setHasFixedSize(true);
    teamRecycleView.setLayoutManager(new GridLayoutManager(this, 2));

    broadcastRecycleView.setHasFixedSize(true);
    broadcastRecycleView.setLayoutManager(new GridLayoutManager(this, 3));

    _postRecycleView.setHasFixedSize(true);
    // reverseLayout is true, so the layout starts from the end of the adapter: the last Post in
    // the list sits at the top and index 0 at the bottom.
    _postRecycleView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true));
    // Adds 16 pixels above and 16 below each post, so two neighbouring posts end up 32 pixels
    // apart.
    _postRecycleView.addItemDecoration(new SpacingItemDecoration(16));

    if (getIntent() != null) {
      Bundle bundle = getIntent().getExtras();
      // Without extras the method returns without finish(), and the screen stays open with only
      // the empty lists set up.
      if (bundle == null)
        return;

      buddyContactNo = bundle.getString("contactNo");

      if (buddyContactNo != null) {

        // Case-insensitive match against the signed-in user's number. Any other number means a
        // foreign profile: the status request goes out, and the early return keeps the activity
        // open for BuddiesProfileCallback, which receives this instance.
        if (!buddyContactNo.equalsIgnoreCase(currentUser.getContactNo())) {

          SportsApiCalls.fetchBuddyStatus(
                  buddyContactNo,
                  currentUser.getContactNo(),
                  new BuddiesProfileCallback(BuddiesProfileActivity.this));
          return;

        } else {
          // The signed-in user's own number leads to MyProfileActivity instead, and control then
          // falls through to finish().
          Intent intent = new Intent(this, MyProfileActivity.class);
          startActivity(intent);
        }
      } else {
        // A bundle without "contactNo" gets this toast and is then closed by finish() below.
        Toast.makeText(context, "Some thing went wrong.", Toast.LENGTH_SHORT).show();
      }
      // Reached only on the self-profile redirect or the missing-number toast, so Back does not
      // return to an empty profile.
      finish();
    }
  }

  /**
   * Binds Post objects to post_child_layout rows and owns the menu, delete, view and YouTube
   * actions for them; it reads outer state such as currentUser, buddies and context directly.
   */
  public class PostAdapter extends RecyclerView.Adapter {

    public List<Post> posts;
    public final BuddiesProfileActivity activity = BuddiesProfileActivity.this;

    public PostAdapter(List<Post> posts) {
      this.posts = posts;
    }

    @Override
    public int getItemCount() {
      // The list given to the constructor must not be null, or the first layout pass fails here.
      return posts.size();
    }

    @Override
    public long getItemId(int position) {
      // Delegates to the base adapter, which gives RecyclerView.NO_ID, so rows are tracked by
      // position only.
      return super.getItemId(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

      // Inflated without attaching because RecyclerView attaches the row itself.
      View view = UiHelper.inflateViewNoAttach(parent, R.layout.post_child_layout, null);

      return new PostViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

      // The cast holds because onCreateViewHolder only ever builds a PostViewHolder.
      PostViewHolder holder = (PostViewHolder) viewHolder;

      Post post = posts.get(position);
      // INVISIBLE keeps the menu button's space while hiding it; the viewer count is reset to GONE
      // on each bind because a recycled holder may still show an earlier video's count.
      holder.moreAction.setVisibility(View.INVISIBLE);
      holder.viewers.setVisibility(View.GONE);

      // Looks the author up in buddies first, then falls back to the signed-in user; an unknown
      // author gives null, and the name and avatar steps below are skipped.
      final User user = findUser(post.getCreatedBy());

      // The profile-picture URL is loaded only when UiHelper returns non-null and the user has a
      // non-empty picture. Otherwise a gendered default avatar is used. Name and avatar are skipped
      // when user is null.
      if (user != null && UiHelper.showUserNameAndPic(user, holder.userName) != null
              && !TextUtils.isEmpty(user.getProfilePic())) {
        ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(context.getApplicationContext())
                .load(user.getProfilePic())
                .placeholder(R.drawable.male_profile_avator_black_24dp))
                .into(holder.profilePic);

      } else if (user != null && user.getGender() != null) {

        // Any gender other than "Male" (case ignored), for example "female" or "other", gets the
        // female default avatar.
        if (!user.getGender().equalsIgnoreCase("Male")) {
          com.bumptech.glide.Glide.with(context.getApplicationContext())
                  .load(R.drawable.female_profile_avator_black_24dp)
                  .into(holder.profilePic);

        } else {
          ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(context.getApplicationContext())
                  .load(R.drawable.male_profile_avator_black_24dp)
                  .placeholder(R.drawable.male_profile_avator_black_24dp))
                  .into(holder.profilePic);
        }
      }

      if (post.getText() != null) {

        // Only texts over 150 characters get the toggle: a 200-character post shows its first 150
        // characters plus " See More", while a 150-character post is set as plain text.
        if (post.getText().length() > 150) {

          // Long texts are collapsed with a "See More" / "See Less" toggle
          com.devs.readmoreoption.ReadMoreOption.Builder readMoreBuilder = new com.devs.readmoreoption.ReadMoreOption.Builder(context);
          readMoreBuilder.textLength(150, com.devs.readmoreoption.ReadMoreOption.TYPE_CHARACTER);
          readMoreBuilder.moreLabel(" See More");
          readMoreBuilder.lessLabel(" See Less");
          readMoreBuilder.moreLabelColor(getResources().getColor(R.color.colorPrimaryDark));
          readMoreBuilder.lessLabelColor(getResources().getColor(R.color.colorPrimaryDark));
          readMoreBuilder.labelUnderLine(true);
          readMoreBuilder.expandAnimation(true);
          readMoreBuilder.build().addReadMoreTo(holder.text, post.getText());

        } else {
          holder.text.setText(post.getText());
        }
      }

      // Builds the date label: "Today" for the current day, "Yesterday" for the day before,
      // otherwise the medium date style of DateTimeUtils.
      String date = "";
      if (DateUtils.isToday(new Date(post.getTimestamp()).getTime())) {
        date = "Today";
      } else {

        if (com.github.thunder413.datetimeutils.DateTimeUtils.isYesterday(new Date(post.getTimestamp()))) {
          date = "Yesterday";
        } else {

          date = com.github.thunder413.datetimeutils.DateTimeUtils.formatWithStyle(new Date(post.getTimestamp()), com.github.thunder413.datetimeutils.DateTimeStyle.MEDIUM);
        }
      }
      // "HH" is the 24-hour hour and "aa" the am/pm marker, so a post at 14:05 today reads "Today
      // 14:05 PM"; the format uses the device's default locale.
      SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm aa");
      StringBuilder stringBuilder = UiHelper.joinTwoStrings(date, " ");
      stringBuilder.append(simpleDateFormat.format(new Date(post.getTimestamp())));
      holder.createdOn.setText(stringBuilder.toString());

      // Privacy codes: -1 is "Suggested Post", 0 "Public", 1 "Buddies", and any other value, such
      // as 2 or 7, falls to "Only Me".
      if (post.getPostPrivacy() == -1) {
        holder.postPrivacy.setText("Suggested Post");
      } else {

        if (post.getPostPrivacy() == 0) {
          holder.postPrivacy.setText("Public");
        } else {

          if (post.getPostPrivacy() == 1) {
            holder.postPrivacy.setText("Buddies");
          } else {
            holder.postPrivacy.setText("Only Me");
          }
        }
      }

      // Location phrase: "at " plus the location, or an empty string; used only inside the
      // tagged-with text below.
      String at = "";
      if (post.getLocation() != null) {
        at = UiHelper.newBuilderWithString("at ").append(post.getLocation()).toString();
      }

      // Cleared and hidden on each bind because holders are recycled; the branches below show it
      // again only when there are tags or a location.
      holder.taggedWith.setText("");
      holder.taggedWith.setVisibility(View.GONE);
      List<TaggedBuddies> taggedBuddiesList = post.getTaggedBuddies();

      // Collects the tagged users that are also in buddies; the click listener captures this list,
      // so it may be empty when no tagged number matches a known buddy.
      List<User> finalTaggedBuddies = new ArrayList<>();
      if (taggedBuddiesList != null) {

        if (!taggedBuddiesList.isEmpty()) {

          ArrayList<String> taggedBuddiesContactNoList = new ArrayList<>();

          for (TaggedBuddies buddy : taggedBuddiesList) {
            taggedBuddiesContactNoList.add(buddy.getBuddyId());
          }

          // Shown as soon as the post has tags, even if none of them matches a buddy; in that case
          // the text stays empty.
          holder.taggedWith.setVisibility(View.VISIBLE);

          int taggedBuddiesSize = taggedBuddiesList.size();

          if (buddies != null) {

            if (!buddies.isEmpty()) {

              // Each matching buddy overwrites the text, so the name shown is the last match in
              // buddies order, not in tag order.
              for (User user1 : buddies) {

                if (taggedBuddiesContactNoList.contains(user1.getContactNo())) {
                  finalTaggedBuddies.add(user1);

                  String withText = "";
                  // The "others" count uses the total number of tags, not the number of matches:
                  // with 2 tags the line reads "With <name> and 1 other", with 3 tags "With <name>
                  // and 2 others".
                  if (taggedBuddiesSize > 1) {

                    String ofOthers;

                    if (taggedBuddiesSize == 2) {
                      ofOthers = " other";
                    } else {
                      ofOthers = " others";
                    }
                    // Builds HTML that Html.fromHtml below turns into a green, underlined name and
                    // count.
                    StringBuilder stringBuilder1 =
                            UiHelper.newBuilderWithString("With <font color='#389336'><u>")
                                    .append(AppUtils.capitalizeWords(user1.getName()))
                                    .append("</u></font> and <font color='#389336'><u>")
                                    .append(taggedBuddiesList.size() - 1)
                                    .append(ofOthers);

                    // The helper receives the builder, the closing markup and the location phrase,
                    // and its result becomes the tagged text.
                    withText = UiHelper.appendTwoStrings(stringBuilder1, "</u></font> ", at);
                  } else {

                    String withText1 =
                            UiHelper.newBuilderWithString("With <font color='#389336'><u>")
                                    .append(AppUtils.capitalizeWords(user1.getName()))
                                    .append("</u></font> ")
                                    .append(at)
                                    .toString();

                    withText = withText1;
                  }

                  holder.taggedWith.setText(Html.fromHtml(withText), TextView.BufferType.SPANNABLE);

                  holder.taggedWith.setVisibility(View.VISIBLE);
                }
              }
            }
          }

          // Opens ReactedBuddiesActivity titled "Tagged Buddies" with the matched users as a Gson
          // JSON string under "reactedBuddies".
          holder.taggedWith.setOnClickListener(
                  v -> {
                    Intent intent = new Intent(context, ReactedBuddiesActivity.class);

                    Bundle bundle = new Bundle();
                    bundle.putString("reactedBuddies", new Gson().toJson(finalTaggedBuddies));
                    bundle.putString("title", "Tagged Buddies");
                    intent.putExtras(bundle);

                    BuddiesProfileActivity.this.startActivity(intent);
                  });
        } else {

          // With no tags only the location is shown; with neither, the line stays cleared and
          // hidden.
          if (post.getLocation() != null) {
            holder.taggedWith.setText("at " + post.getLocation());
            holder.taggedWith.setVisibility(View.VISIBLE);
          }
        }
      } else {

        // A null tag list is handled like an empty one: only the location, if there is one, is
        // shown.
        if (post.getLocation() != null) {
          holder.taggedWith.setText("at " + post.getLocation());
          holder.taggedWith.setVisibility(View.VISIBLE);
        }
      }

      // The listener keeps the position from bind time; confirmDelete later removes that index.
      holder.moreAction.setOnClickListener(v -> showMoreMenu(position, post, v));

      // A YouTube id takes priority over any mediaType; each media sub-layout is hidden here and
      // the loader shown, leaving the thumbnail callbacks to reveal the YouTube layout.
      if (post.getYoutubeId() != null) {

        holder.mediaLayout.setVisibility(View.VISIBLE);
        holder.youtubeLayout.setVisibility(View.GONE);
        holder.imageLayout.setVisibility(View.GONE);
        holder.videoLayout.setVisibility(View.GONE);

        holder.progressLoader.setVisibility(View.VISIBLE);

        final BuddiesVideoThumbnailListener youtubeThumbCallback =
                new BuddiesVideoThumbnailListener(this, holder, post);

        // BuddiesVideoListener receives the post and the thumbnail listener, which holds this
        // holder, so loading results land on the row that started them.
        holder.youtubeThumbnail.initialize(
                apiKey, new BuddiesVideoListener(this, post, youtubeThumbCallback));

      } else if (post.getMediaType() != null) {

        holder.mediaLayout.setVisibility(View.VISIBLE);
        holder.youtubeLayout.setVisibility(View.GONE);
        holder.imageLayout.setVisibility(View.GONE);

        // The helper is given the video layout, GONE, the post and "image"; a true result selects
        // the image branch.
        if (UiHelper.setLayoutVisibilityAndMediaType(
                holder.videoLayout, View.GONE, post, "image")) {

          // Local cache path for the picture: the app's files directory plus AppUtils.postsPath,
          // then "IMG_", a name UiHelper.buildPostTimestamp derives from the post, and ".jpg".
          final File photo =
                  new File(
                          UiHelper.buildPostTimestamp(
                                  post,
                                  UiHelper.joinTwoStrings(
                                          context.getFilesDir() + AppUtils.postsPath + File.separator,
                                          "IMG_"),
                                  ".jpg"));

          // A cached file is shown at once. Otherwise the media URL is downloaded into this same
          // path, so a later bind finds the file and needs no new download.
          if (photo.exists()) {
            holder.imageLayout.setVisibility(View.VISIBLE);

            com.bumptech.glide.Glide.with(context.getApplicationContext())
                    .load(Uri.fromFile(photo))
                    .into(holder.imageThumbnail);
          } else {

            if (post.getMediaUrl() != null) {

              holder.progressLoader.setVisibility(View.VISIBLE);

              // BuddiesPostImageLoadCallback receives this adapter, the holder and the target
              // file.
              FileUploader.download(
                      post.getMediaUrl(), photo, new BuddiesPostImageLoadCallback(this, holder, photo));
            }
          }

          // Both the frame and the thumbnail open ImageViewActivity with the local file, even
          // while the download is still running.
          holder.imageLayout.setOnClickListener(
                  v -> BuddiesProfileActivity.openImage(BuddiesProfileActivity.this, photo));

          holder.imageThumbnail.setOnClickListener(
                  v -> BuddiesProfileActivity.openImage(BuddiesProfileActivity.this, photo));
        } else {

          // A mediaType that is neither "image" nor "video" hides the whole media area.
          if (post.getMediaType().equals("video")) {
            holder.mediaLayout.setVisibility(View.VISIBLE);
            holder.youtubeLayout.setVisibility(View.GONE);
            holder.imageLayout.setVisibility(View.GONE);
            holder.videoLayout.setVisibility(View.GONE);

            // Same cache scheme as images, with "VID_" and ".mp4".
            final File video =
                    new File(
                            UiHelper.buildPostTimestamp(
                                    post,
                                    UiHelper.joinTwoStrings(
                                            context.getFilesDir() + AppUtils.postsPath + File.separator,
                                            "VID_"),
                                    ".mp4"));

            if (video.exists()) {
              holder.videoLayout.setVisibility(View.VISIBLE);
              holder.videoPlay.setVisibility(View.VISIBLE);

              // Glide decodes a frame of the local video file as the thumbnail.
              com.bumptech.glide.Glide.with(context.getApplicationContext())
                      .load(Uri.fromFile(video))
                      .into(holder.videoThumbnail);
            } else {

              if (post.getMediaUrl() != null) {

                holder.progressLoader.setVisibility(View.VISIBLE);

                FileUploader.download(
                        post.getMediaUrl(), video, new BuddiesPostVideoLoadCallback(this, holder, video));
              }
            }

            // A zero random count hides the viewer line. Otherwise the count starts from
            // videoRandomCount, UiHelper.addViewerCount adjusts it when the post has viewers, and
            // "  Views" is appended.
            if (post.getVideoRandomCount() != 0) {
              holder.viewers.setVisibility(View.VISIBLE);
              // Draws the count above the video thumbnail in the overlapping layout.
              holder.viewers.bringToFront();

              int count = post.getVideoRandomCount();

              if (post.getViewers() != null) {
                if (!post.getViewers().isEmpty()) {

                  count = UiHelper.addViewerCount(post, count);
                }
              }

              UiHelper.showIntPlusString(count, "  Views", holder.viewers);
            } else {
              holder.viewers.setVisibility(View.GONE);
            }

            // Each of the three video views records the view with markViewed before opening
            // VideoViewActivity on the cached path.
            holder.videoThumbnail.setOnClickListener(
                    v -> {
                      markViewed(post);
                      BuddiesProfileActivity.openVideo(BuddiesProfileActivity.this, video.getPath());
                    });

            holder.videoPlay.setOnClickListener(
                    v -> {
                      markViewed(post);
                      BuddiesProfileActivity.openVideo(BuddiesProfileActivity.this, video.getPath());
                    });

            holder.videoLayout.setOnClickListener(
                    v -> {
                      markViewed(post);
                      BuddiesProfileActivity.openVideo(BuddiesProfileActivity.this, video.getPath());
                    });

          } else {

            holder.mediaLayout.setVisibility(View.GONE);
          }
        }
      } else {

        holder.mediaLayout.setVisibility(View.GONE);
      }

      // Points the shared field at this post's list, so after a scroll it holds the list of
      // whichever post was bound last.
      BuddiesProfileActivity.this.reactedBuddies = post.getReactedBuddies();

      int cheerCount = 0;
      int commentCount = 0;
      boolean isCurrentUserCheered = false;
      String lastCherringId = null;
      // Counts cheers and comments in one pass, and lastCherringId ends as the last cheer in list
      // order. For [cheer A, comment B, cheer C] this gives cheerCount 2, commentCount 1 and
      // lastCherringId C.
      if ((reactedBuddies != null) && (!reactedBuddies.isEmpty())) {

        for (ReactedBuddies reactedBuddy : BuddiesProfileActivity.this.reactedBuddies) {
          if (reactedBuddy.getReactedType().equals("cheer")) {
            lastCherringId = reactedBuddy.getBuddyId();
            cheerCount++;

            // Only an exact match with the signed-in user's number marks the post as already
            // cheered.
            if (reactedBuddy.getBuddyId().equals(currentUser.getContactNo())) {
              isCurrentUserCheered = true;
            }
          } else {

            if (reactedBuddy.getReactedType().equals("comment")) {
              commentCount++;
            }
          }
        }
      }

      // Both states are set on each bind so a recycled holder never keeps another post's disabled,
      // green cheer button.
      if (isCurrentUserCheered) {
        holder.cheerLayout.setEnabled(false);
        markCheered(holder);
      } else {
        holder.cheerLayout.setEnabled(true);
        holder.cheerLabel.setTextColor(
                BuddiesProfileActivity.this.getResources().getColor(R.color.dark_gray));
        holder.cheerIcon.setImageDrawable(
                BuddiesProfileActivity.this.getResources().getDrawable(R.drawable.ic_cheer_grey_24dp));
      }

      if (commentCount > 0) {

        holder.actionDetailsLayout.setVisibility(View.VISIBLE);

        // 1 comment gives "1 comment", 3 give "3 comments"; tapping the label opens the comment
        // sheet.
        if (commentCount > 1) {
          UiHelper.showAppendedText(
                  UiHelper.newBuilderWithInt(commentCount), " comments", holder.commentLabel);

        } else {
          UiHelper.showAppendedText(
                  UiHelper.newBuilderWithInt(commentCount), " comment", holder.commentLabel);
        }

        holder.commentLabel.setOnClickListener(
                (View v) -> {
                  BuddiesProfileActivity.showReactions(BuddiesProfileActivity.this, "comment", post);
                });
      }

      if (cheerCount > 0) {
        holder.actionDetailsLayout.setVisibility(View.VISIBLE);
        holder.cheerTextIcon.setVisibility(View.VISIBLE);

        // With several cheers the last cheerer is named if known: 3 cheers give "<first word of
        // name> and 2 others", or "3 cheers" when findUser returns null. A single cheer shows the
        // name or "1 cheer".
        if (cheerCount > 1) {
          User cheered = findUser(lastCherringId);
          holder.cheerNames.setText(cheered != null
                  ? AppUtils.firstWord(cheered.getName()) + " and " + (cheerCount - 1) + " others"
                  : cheerCount + " cheers");

        } else {
          User cheered = findUser(lastCherringId);
          holder.cheerNames.setText(
                  cheered != null ? AppUtils.firstWord(cheered.getName()) : cheerCount + " cheer");
        }

        holder.cheerNames.setOnClickListener(
                (View v) -> {
                  BuddiesProfileActivity.showReactions(BuddiesProfileActivity.this, "cheer", post);
                });
      }

      // Shares the link built from the share_url resource, "post?id=" and the post id.
      holder.shareLayout.setOnClickListener(
              v -> {
                AppUtils.shareText(
                        context,
                        context.getResources().getString(R.string.share_url)
                                + "post?id="
                                + post.getPostId());
              });

      holder.commentLayout.setOnClickListener(
              v -> {
                BuddiesProfileActivity.showReactions(BuddiesProfileActivity.this, "comment", post);
              });

      holder.cheerLayout.setOnClickListener(
              v -> {
                // Disables the button and turns it green before the server answers, so a second
                // tap cannot add a second cheer.
                holder.cheerLayout.setEnabled(false);
                markCheered(holder);

                // The shared list may belong to whichever post was bound last
                BuddiesProfileActivity.this.reactedBuddies = post.getReactedBuddies();

                // The new cheer uses the signed-in user's number and the current time; a post
                // without reactions gets a fresh list.
                ReactedBuddies reactedBuddy = new ReactedBuddies();
                reactedBuddy.setBuddyId(currentUser.getContactNo());
                reactedBuddy.setTimestamp(AppUtils.currentTimeMillis());
                reactedBuddy.setReactedType("cheer");

                if (BuddiesProfileActivity.this.reactedBuddies != null) {
                  BuddiesProfileActivity.this.reactedBuddies.add(reactedBuddy);
                } else {
                  BuddiesProfileActivity.this.reactedBuddies = new ArrayList<>();
                  BuddiesProfileActivity.this.reactedBuddies.add(reactedBuddy);
                }

                // The list is written back so the post carries it even when it was newly created,
                // then the whole post is sent. BuddiesPostReactionCallback receives this adapter,
                // the bind-time position and the post.
                post.setReactedBuddies(BuddiesProfileActivity.this.reactedBuddies);

                SportsApiCalls.updatePost(
                        post, new BuddiesPostReactionCallback(this, position, post));
              });
    }

    /**
     * Looks up each row view once at creation so binding does not search the layout again; several
     * field names differ from their ids, such as mediaLayout for mediaRl and cheerLabel for cheer.
     */
    public class PostViewHolder extends RecyclerView.ViewHolder {

      public CircleImageView profilePic;

      public TextView userName;

      public TextView postPrivacy;

      public TextView createdOn;

      public TextView text;

      public RelativeLayout mediaLayout;

      public RelativeLayout youtubeLayout;

      public YouTubeThumbnailView youtubeThumbnail;

      public ImageView youtubePlay;

      public RelativeLayout imageLayout;

      public ImageView imageThumbnail;

      public RelativeLayout videoLayout;

      public ImageView videoThumbnail;

      public ImageView videoPlay;

      public RelativeLayout actionDetailsLayout;

      public TextView cheerNames;

      public ImageView cheerTextIcon;

      public TextView commentLabel;

      public TextView shareLabel;

      public TextView viewers;

      public RelativeLayout cheerLayout;

      public RelativeLayout commentLayout;

      public RelativeLayout shareLayout;

      public ImageView cheerIcon;

      public TextView cheerLabel;

      public ImageView shareIcon;

      public CircularProgressIndicator progressLoader;

      public ImageView moreAction;

      public TextView taggedWith;

      public PostViewHolder(View view) {
        super(view);
        userName = (TextView) view.findViewById(R.id.userName);
        mediaLayout = (RelativeLayout) view.findViewById(R.id.mediaRl);
        taggedWith = (TextView) view.findViewById(R.id.taggedWith);
        createdOn = (TextView) view.findViewById(R.id.createdOn);
        postPrivacy = (TextView) view.findViewById(R.id.postPrivacy);
        text = (TextView) view.findViewById(R.id.text);
        profilePic = (CircleImageView) view.findViewById(R.id.profilePic);
        moreAction = (ImageView) view.findViewById(R.id.moreAction);
        cheerLabel = (TextView) view.findViewById(R.id.cheer);
        cheerIcon = (ImageView) view.findViewById(R.id.cheerIcon);
        youtubeThumbnail = (YouTubeThumbnailView) view.findViewById(R.id.youtubeThumbnail);
        youtubeLayout = (RelativeLayout) view.findViewById(R.id.youtubeRl);
        youtubePlay = (ImageView) view.findViewById(R.id.youtubePlay);
        imageLayout = (RelativeLayout) view.findViewById(R.id.imageRl);
        imageThumbnail = (ImageView) view.findViewById(R.id.imageThumbnail);
        viewers = (TextView) view.findViewById(R.id.viewers);
        actionDetailsLayout = (RelativeLayout) view.findViewById(R.id.actionDetailsRl);
        cheerTextIcon = (ImageView) view.findViewById(R.id.cheerTextIcon);
        cheerNames = (TextView) view.findViewById(R.id.cheerText);
        commentLabel = (TextView) view.findViewById(R.id.commentText);
        videoLayout = (RelativeLayout) view.findViewById(R.id.videoRl);
        videoThumbnail = (ImageView) view.findViewById(R.id.videoThumbnail);
        videoPlay = (ImageView) view.findViewById(R.id.videoPlay);
        cheerLayout = (RelativeLayout) view.findViewById(R.id.cheerRl);
        commentLayout = (RelativeLayout) view.findViewById(R.id.commentRl);
        progressLoader =
                (CircularProgressIndicator) view.findViewById(R.id.progressLoader);
        shareLayout = (RelativeLayout) view.findViewById(R.id.shareRl);
        shareLabel = (TextView) view.findViewById(R.id.share);
        shareIcon = (ImageView) view.findViewById(R.id.shareIcon);
      }
    }

    /**
     * Does nothing for a post without a YouTube id; otherwise it records the view and starts
     * YoutubePlayerActivity with the id under "VideoId".
     */
    public void playYoutubeVideo(Post post, View client) {

      if (post.getYoutubeId() != null) {
        markViewed(post);

        Intent intent = new Intent(getContext(BuddiesProfileActivity.this), YoutubePlayerActivity.class);
        intent.putExtra("VideoId", post.getYoutubeId());
        getContext(BuddiesProfileActivity.this).startActivity(intent);
      }
    }

    /**
     * Same steps as playYoutubeVideo: record the view, then open YoutubePlayerActivity with
     * "VideoId".
     */
    public void playYoutube(Post post, View client) {

      if (post.getYoutubeId() != null) {

        markViewed(post);

        Intent intent = new Intent(getContext(BuddiesProfileActivity.this), YoutubePlayerActivity.class);
        intent.putExtra("VideoId", post.getYoutubeId());
        getContext(BuddiesProfileActivity.this).startActivity(intent);
      }
    }

    /**
     * Adds the signed-in user's number to the post's viewers at most once, creating the list when
     * it is null, then sends the whole post.
     */
    public void markViewed(Post post) {

      final List<String> viewers;

      if (post.getViewers() == null) {
        viewers = new ArrayList<>();
        viewers.add(currentUser.getContactNo());
      } else {
        viewers = post.getViewers();

        if (!viewers.contains(currentUser.getContactNo())) {
          viewers.add(currentUser.getContactNo());
        }
      }
      // The local list changes before the request; a failure reaches the empty onFailure, and the
      // change stays in memory.
      post.setViewers(viewers);
      SportsApiCalls.updatePost(
              post,
              new ResponseListener() {
                @Override
                public void onFailure(Throwable error) {
                }

                @Override
                public void onSuccess(JsonObject response) {
                  // Expects a "statusDetails" object with an integer "code" and a string "value".
                  // Only code 200 with "success" (case ignored) redraws every row.
                  if (response.getAsJsonObject("statusDetails") != null) {
                    int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String message = response.getAsJsonObject("statusDetails").get("value").getAsString();

                    if (code == 200) {
                      if (message.equalsIgnoreCase("success")) {
                        PostAdapter.this.notifyDataSetChanged();
                      }
                    }
                  }
                }
              });
    }

    /**
     * Asks for confirmation. On "Delete" the row leaves the local list first and the server
     * request follows, so the row is gone even if the request later fails.
     */
    public void confirmDelete(int position, Post post, View client) {

      MaterialDialog.Builder materialBuilder = new MaterialDialog.Builder(BuddiesProfileActivity.this.activity);
      materialBuilder.title("Delete post");
      materialBuilder.content("Deleting post will no longer be available.");
      materialBuilder.positiveText("Delete");
      materialBuilder.negativeText("Cancel");
      materialBuilder.onPositive(
              (dialog, which) -> {
                posts.remove(position);

                notifyItemRemoved(position);
                // Rebinds the rows after the removed one so their listeners capture their new,
                // shifted positions.
                notifyItemRangeChanged(position, posts.size());

                deletePost(post);
              });
      materialBuilder.show();
    }

    /**
     * Opens a bottom sheet with only its delete row made visible; tapping that row leads to
     * confirmDelete with the same position and post.
     */
    public void showMoreMenu(int position, Post post, View client) {

      View view =
              BuddiesProfileActivity.this
                      .activity
                      .getLayoutInflater()
                      .inflate(R.layout.bottom_sheet_layout, null);
      com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetDialog =
              new com.google.android.material.bottomsheet.BottomSheetDialog(BuddiesProfileActivity.this.context, 0);
      ConstraintLayout deleteCl = (ConstraintLayout) view.findViewById(R.id.delete_cl);

      deleteCl.setVisibility(View.VISIBLE);

      bottomSheetDialog.setContentView(view);
      bottomSheetDialog.show();

      deleteCl.setOnClickListener(
              (View v) -> {
                confirmDelete(position, post, v);
              });
    }

    /**
     * Sends the delete by post id; the toast appears only for code 200 with "success", and
     * failures reach the empty onFailure.
     */
    public final void deletePost(Post post) {

      SportsApiCalls.deletePost(
              post.getPostId(),
              new ResponseListener() {
                @Override
                public void onSuccess(JsonObject response) {
                  if (response.getAsJsonObject("statusDetails") != null) {
                    int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String message = response.getAsJsonObject("statusDetails").get("value").getAsString();

                    if (code == 200) {
                      if (message.equalsIgnoreCase("success")) {
                        Toast.makeText(context, "Post deleted", Toast.LENGTH_SHORT).show();
                      }
                    }
                  }
                }

                @Override
                public void onFailure(Throwable error) {
                }
              });
    }
  }

  /**
   * Renders broadcast JSON objects; each element must be an object, and "broadcastId" is read when
   * a row is tapped.
   */
  public class BroadcastAdapter extends RecyclerView.Adapter {

    public JsonArray broadcasts;

    public BroadcastAdapter(JsonArray broadcasts) {
      this.broadcasts = broadcasts;
    }

    /**
     * Opens ViewRandomBroadcastActivity for one broadcast, with "type" set to "users".
     */
    public void openBroadcast(String broadcastId) {
      Intent intent = new Intent(context, ViewRandomBroadcastActivity.class);
      intent.putExtra("broadcastId", broadcastId);
      intent.putExtra("type", "users");
      BuddiesProfileActivity.this.startActivity(intent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      BroadcastViewHolder holder = (BroadcastViewHolder) viewHolder;
      JsonObject broadcast = broadcasts.get(position).getAsJsonObject();

      // The helper shows "title" in the name view, and its result is used as the "icon" element.
      JsonElement icon = UiHelper.showJsonTextAndGet(broadcast, "title", holder.name, "icon");

      // A JsonNull icon element gets the default background instead of a loaded URL.
      if (!(icon instanceof JsonNull)) {
        UiHelper.loadUrlFromJson(broadcast, "icon", com.bumptech.glide.Glide.with(context)).into(holder.broadcastPic);
      } else {
        com.bumptech.glide.Glide.with(context).load(Integer.valueOf(R.drawable.default_bg)).into(holder.broadcastPic);
      }

      // The whole row and the play button open the same broadcast.
      holder.broadcastLayout.setOnClickListener(
              v -> openBroadcast(broadcast.get("broadcastId").getAsString()));
      holder.play.setOnClickListener(v -> openBroadcast(broadcast.get("broadcastId").getAsString()));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = UiHelper.inflateViewNoAttach(parent, R.layout.broadcast_child_layout, null);
      return new BroadcastViewHolder(view);
    }

    @Override
    public int getItemCount() {
      return broadcasts.size();
    }

    public class BroadcastViewHolder extends RecyclerView.ViewHolder {

      public LinearLayout broadcastLayout;

      public ImageView broadcastPic;

      public ImageView play;

      public TextView name;

      public BroadcastViewHolder(View view) {
        super(view);
        broadcastLayout = (LinearLayout) view.findViewById(R.id.broadcastLayout);
        broadcastPic = (ImageView) view.findViewById(R.id.broadcastPic);
        play = (ImageView) view.findViewById(R.id.play);
        name = (TextView) view.findViewById(R.id.name);
      }
    }
  }

  /**
   * Renders team JSON objects; each must carry "teamName", "sportsName" and "teamId" as strings,
   * because getAsString is called on them directly.
   */
  public class TeamAdapter extends RecyclerView.Adapter {

    public JsonArray teams;

    public TeamAdapter(JsonArray teams) {
      this.teams = teams;
    }

    public void openTeam(String teamId) {
      Intent intent = new Intent(context, TeamProfileActivity.class);
      UiHelper.putBundleExtra("teamId", teamId, intent);
      BuddiesProfileActivity.this.startActivity(intent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      TeamViewHolder holder = (TeamViewHolder) viewHolder;
      JsonObject team = teams.get(position).getAsJsonObject();

      holder.name.setText(AppUtils.capitalizeWords(team.get("teamName").getAsString()));
      holder.sportName.setText(AppUtils.capitalizeWords(team.get("sportsName").getAsString()));

      // The helper puts the team's "type" text into the owner/member label, and its result is
      // treated as the "teamIcon" element.
      JsonElement teamIcon = UiHelper.showJsonTextAndGet(team, "type", holder.ownerMember, "teamIcon");

      // A non-null icon is loaded as a URL with the team placeholder; a JsonNull icon shows the
      // placeholder drawable itself.
      if (!(teamIcon instanceof JsonNull)) {
        ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(context)
                .load(team.get("teamIcon").getAsString())
                .placeholder(R.drawable.team_icon_black_24dp))
                .into(holder.teamPic);
      } else {
        com.bumptech.glide.Glide.with(context)
                .load(Integer.valueOf(R.drawable.team_icon_black_24dp))
                .into(holder.teamPic);
      }

      // The card and the team picture both open TeamProfileActivity with the team's id.
      holder.teamLayout.setOnClickListener(v -> openTeam(team.get("teamId").getAsString()));
      holder.teamPic.setOnClickListener(v -> openTeam(team.get("teamId").getAsString()));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = UiHelper.inflateViewNoAttach(parent, R.layout.teams_child_layout, null);
      return new TeamViewHolder(view);
    }

    @Override
    public int getItemCount() {
      return teams.size();
    }

    public class TeamViewHolder extends RecyclerView.ViewHolder {

      public CardView teamLayout;

      public CircleImageView teamPic;

      public TextView name;

      public TextView sportName;

      public TextView ownerMember;

      public TeamViewHolder(View view) {
        super(view);
        teamLayout = (CardView) view.findViewById(R.id.teamLayout);
        teamPic = (CircleImageView) view.findViewById(R.id.teamPic);
        name = (TextView) view.findViewById(R.id.name);
        sportName = (TextView) view.findViewById(R.id.sportName);
        ownerMember = (TextView) view.findViewById(R.id.ownerMember);
      }
    }
  }

  /**
   * Renders buddy JSON objects; a tap opens that buddy's profile, or the signed-in user's own
   * profile for their own number.
   */
  public class BuddyAdapter extends RecyclerView.Adapter {

    public JsonArray buddyList;

    public BuddyAdapter(JsonArray buddyList) {
      this.buddyList = buddyList;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      BuddyViewHolder holder = (BuddyViewHolder) viewHolder;
      JsonObject buddy = buddyList.get(position).getAsJsonObject();

      // The helper shows "name" in the label, and its result is treated as the "profilePic"
      // element.
      JsonElement profilePic = UiHelper.showJsonTextAndGet(buddy, "name", holder.buddyName, "profilePic");

      if (!(profilePic instanceof JsonNull)) {
        ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(context)
                .load(buddy.get("profilePic").getAsString())
                .placeholder(R.drawable.male_profile_avator_black_24dp))
                .into(holder.buddyPhoto);
      } else {
        JsonElement gender = buddy.get("gender");

        // When both the picture and the gender are JsonNull, no image is set, so a recycled holder
        // keeps its old photo.
        if (!(gender instanceof JsonNull)) {
          RequestManager requestManager;
          Integer avatar;
          // "Male" (case ignored) gets the male avatar; any other non-null gender gets the female
          // one.
          if (buddy.get("gender").getAsString().equalsIgnoreCase("Male")) {
            requestManager = com.bumptech.glide.Glide.with(context);
            avatar = R.drawable.male_profile_avator_black_24dp;
          } else {
            requestManager = com.bumptech.glide.Glide.with(context);
            avatar = R.drawable.female_profile_avator_black_24dp;
          }
          requestManager.load(avatar).into(holder.buddyPhoto);
        }
      }

      holder.buddyLayout.setOnClickListener(
              v -> {
                // Exact, case-sensitive match with the signed-in user's number; a mismatch starts
                // a new BuddiesProfileActivity, whose onCreate checks the number again.
                if (currentUser.getContactNo().equals(buddy.get("contactNo").getAsString())) {
                  Intent intent = new Intent(BuddiesProfileActivity.this, MyProfileActivity.class);
                  BuddiesProfileActivity.this.startActivity(intent);
                } else {
                  Intent intent = new Intent(BuddiesProfileActivity.this, BuddiesProfileActivity.class);
                  Bundle bundle = new Bundle();
                  bundle.putString("contactNo", buddy.get("contactNo").getAsString());
                  intent.putExtras(bundle);
                  BuddiesProfileActivity.this.startActivity(intent);
                }
              });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = UiHelper.inflateViewNoAttach(parent, R.layout.buddy_child_layout, null);
      return new BuddyViewHolder(view);
    }

    @Override
    public int getItemCount() {
      return buddyList.size();
    }

    public class BuddyViewHolder extends RecyclerView.ViewHolder {

      public RelativeLayout buddyLayout;

      public CircleImageView buddyPhoto;

      public TextView buddyName;

      public BuddyViewHolder(View view) {
        super(view);
        buddyLayout = (RelativeLayout) view.findViewById(R.id.buddyLayout);
        buddyPhoto = (CircleImageView) view.findViewById(R.id.buddyPhoto);
        buddyName = (TextView) view.findViewById(R.id.buddyName);
      }
    }
  }

  /**
   * Renders sport JSON objects as a name and an icon; rows without an icon load no image.
   */
  public class SportAdapter extends RecyclerView.Adapter {

    public JsonArray sports;

    public SportAdapter(JsonArray sports) {
      this.sports = sports;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      SportViewHolder holder = (SportViewHolder) viewHolder;
      JsonObject sport = sports.get(position).getAsJsonObject();

      // Text colour is set on each bind so recycled rows show black names.
      holder.sportName.setTextColor(Color.BLACK);

      JsonElement icon = UiHelper.showJsonTextAndGet(sport, "name", holder.sportName, "icon");

      if (!(icon instanceof JsonNull)) {
        UiHelper.loadUrlFromJson(sport, "icon", com.bumptech.glide.Glide.with(context)).into(holder.sportImage);
      }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = UiHelper.inflateViewNoAttach(parent, R.layout.sport_child_layout, null);
      return new SportViewHolder(view);
    }

    @Override
    public int getItemCount() {
      return sports.size();
    }

    public class SportViewHolder extends RecyclerView.ViewHolder {

      public CircleImageView sportImage;

      public TextView sportName;

      public SportViewHolder(View view) {
        super(view);
        sportImage = (CircleImageView) view.findViewById(R.id.sportImage);
        sportName = (TextView) view.findViewById(R.id.sportName);
      }
    }
  }

  /**
   * Adds the given number of pixels above and below each item and leaves the left and right
   * offsets at zero.
   */
  public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    public int spacing;

    public SpacingItemDecoration(int spacing) {
      this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(
            Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      outRect.top = spacing;
      outRect.bottom = spacing;
    }
  }

  /**
   * Static accessor for the activity's context field, which is null until onCreate has set it.
   */
  public static Context getContext(BuddiesProfileActivity BuddiesProfileActivity) {
    return BuddiesProfileActivity.context;
  }

  /**
   * Starts ImageViewActivity with a bundle whose "url" entry is null; the helper adds the photo
   * file's path under "localPath" and puts the bundle on the intent.
   */
  public static void openImage(BuddiesProfileActivity BuddiesProfileActivity, File photo) {

    Intent intent = new Intent(BuddiesProfileActivity.context, ImageViewActivity.class);

    Bundle bundle = UiHelper.createBundle("url", null);

    UiHelper.putFilePathAndExtras(photo, bundle, "localPath", intent, bundle);
    BuddiesProfileActivity.startActivity(intent);
  }

  /**
   * Starts VideoViewActivity; the "uri" extra holds a plain file path, not a URI string.
   */
  public static void openVideo(BuddiesProfileActivity BuddiesProfileActivity, String videoPath) {

    Intent intent = new Intent(BuddiesProfileActivity.context, VideoViewActivity.class);
    Bundle data = new Bundle();
    data.putString("uri", videoPath);
    intent.putExtras(data);
    BuddiesProfileActivity.startActivity(intent);
  }

  /**
   * For "cheer", it lists the cheering users who are also in buddies; for "comment", it opens a
   * full-height comment sheet. Any other type does nothing.
   */
  public static void showReactions(
          BuddiesProfileActivity BuddiesProfileActivity, String type, Post post) {

    // The shared list may belong to whichever post was bound last
    BuddiesProfileActivity.reactedBuddies = post.getReactedBuddies();

    if (type.equals("cheer")) {

      // Collects the numbers of all cheering users, including the signed-in user's own cheer.
      ArrayList<String> cheeredContactNos = new ArrayList<>();

      if ((BuddiesProfileActivity.reactedBuddies != null)
              && (!BuddiesProfileActivity.reactedBuddies.isEmpty())) {

        for (ReactedBuddies reactedBuddy : BuddiesProfileActivity.reactedBuddies) {
          if (reactedBuddy.getReactedType().equals("cheer")) {

            cheeredContactNos.add(reactedBuddy.getBuddyId());
          }
        }
      }

      ArrayList<User> cheeredBuddies = new ArrayList<>();

      // Keeps only cheerers found in buddies, so a cheer from someone outside that list is not
      // shown.
      if ((BuddiesProfileActivity.buddies != null) && (!BuddiesProfileActivity.buddies.isEmpty())) {

        for (User buddy : BuddiesProfileActivity.buddies) {
          if (cheeredContactNos.contains(buddy.getContactNo())) {
            cheeredBuddies.add(buddy);
          }
        }
      }

      // When no cheerer is a known buddy, nothing opens.
      if (!cheeredBuddies.isEmpty()) {

        Intent intent = new Intent(BuddiesProfileActivity.context, ReactedBuddiesActivity.class);

        Bundle bundle = UiHelper.createBundle("title", "Reacted Buddies");
        bundle.putString("reactedBuddies", new Gson().toJson(cheeredBuddies));
        intent.putExtras(bundle);
        BuddiesProfileActivity.startActivity(intent);
      }

    } else {

      if (type.equals("comment")) {

        // Holds only this post's comments; the same list object goes to the sheet's adapter and to
        // addComment, so a new comment appears in the open list.
        ArrayList<ReactedBuddies> commentedBuddies = new ArrayList<>();

        if ((BuddiesProfileActivity.reactedBuddies != null)
                && (!BuddiesProfileActivity.reactedBuddies.isEmpty())) {

          for (ReactedBuddies reactedBuddy : BuddiesProfileActivity.reactedBuddies) {
            if (reactedBuddy.getReactedType().equals("comment")) {

              commentedBuddies.add(reactedBuddy);
            }
          }
        }

        com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetDialog =
                new com.google.android.material.bottomsheet.BottomSheetDialog(BuddiesProfileActivity.activity, R.style.CommentBottomDialogStyle);

        // Inflates the sheet layout through the dialog so the view already has the bottom sheet
        // container as its parent, which BottomSheetBehavior.from needs.
        View view =
                UiHelper.inflateIntoDialog(
                        BuddiesProfileActivity.activity,
                        R.layout.comment_bottom_fragment,
                        null,
                        bottomSheetDialog);

        View bottomSheet = (View) view.getParent();

        // The comment sheet is opened at full screen height
        int height = Resources.getSystem().getDisplayMetrics().heightPixels;

        // The helper receives the sheet's behavior, the screen height, the dialog and the view,
        // and its result is cast to the chat box that hosts the emoji panel.
        LinearLayout chatBoxLayout =
                (LinearLayout) UiHelper.setPeekAndFindView(BottomSheetBehavior.from(bottomSheet),
                        height,
                        bottomSheetDialog,
                        view,
                        R.id.chatBoxLayout);

        ImageView emoji = view.findViewById(R.id.emojiIcon);
        RecyclerView commentRecycleView = view.findViewById(R.id.commentRecycleView);
        EmojiconEditText commentText = view.findViewById(R.id.commentText);
        ImageView commentSendIcon = view.findViewById(R.id.commentSend);
        // Ties the emoji button to the comment field inside the chat box, with the three colour
        // strings given to EmojIconActions.
        hani.momanii.supernova_emoji_library.Actions.EmojIconActions emojIcon =
                new hani.momanii.supernova_emoji_library.Actions.EmojIconActions(
                        BuddiesProfileActivity.context,
                        chatBoxLayout,
                        commentText,
                        emoji,
                        "#389336",
                        "#e8e8e8",
                        "#f4f4f4");

        emojIcon.ShowEmojIcon();

        // Sets the two icons the emoji button switches between: keyboard and emoji.
        emojIcon.setIconsIds(R.drawable.ic_keyboard_green_24dp, R.drawable.ic_emoji_chat);

        TextView commentCount = view.findViewById(R.id.commentCount);

        ImageView backImage = view.findViewById(R.id.backImage);
        // The back arrow only dismisses the sheet; comments already sent stay on the post.
        backImage.setOnClickListener(
                (View v) -> {
                  bottomSheetDialog.dismiss();
                });

        BuddiesProfileActivity.updateCommentCount(commentCount, commentedBuddies);

        commentRecycleView.setLayoutManager(new LinearLayoutManager(BuddiesProfileActivity.context));
        // Stored in the shared adapter field so addComment can notify it when a comment is added.
        BuddiesProfileActivity.adapter =
                new ReactedBuddiesAdapter(
                        BuddiesProfileActivity.buddies, commentedBuddies, BuddiesProfileActivity.context);

        commentRecycleView.setAdapter(BuddiesProfileActivity.adapter);

        BuddiesProfileActivity.adapter.notifyDataSetChanged();

        // Sending passes the field, the sheet's comment list, the count label and this post on to
        // addComment.
        commentSendIcon.setOnClickListener(
                v -> {
                  BuddiesProfileActivity.addComment(commentText, commentedBuddies, commentCount, post, v);
                });
      }
    }
  }

  /**
   * No comments makes the label INVISIBLE and keeps its space; 1 shows "1 comment", 4 show "4
   * comments".
   */
  public void updateCommentCount(TextView commentCount, List<ReactedBuddies> commentedBuddies) {

    if (commentedBuddies.size() > 0) {

      commentCount.setVisibility(View.VISIBLE);
      if (commentedBuddies.size() > 1) {
        UiHelper.showAppendedText(
                new StringBuilder().append(commentedBuddies.size()), " comments", commentCount);

      } else {
        UiHelper.showAppendedText(
                new StringBuilder().append(commentedBuddies.size()), " comment", commentCount);
      }

    } else {
      commentCount.setVisibility(View.INVISIBLE);
    }
  }

  /**
   * Opens the followers list for the profile owner, passed as "buddyId".
   */
  @OnClick(R.id.followersText)
  public void followersText() {

    Intent intent = new Intent(this, AllFollowersActivity.class);

    Bundle bundle = new Bundle();
    bundle.putString("buddyId", buddyContactNo);
    intent.putExtras(bundle);
    this.startActivity(intent);
  }

  /**
   * Opens the following list for the profile owner, passed as "buddyId".
   */
  @OnClick(R.id.followingText)
  public void followingText() {

    Intent intent = new Intent(this, AllFollowingsActivity.class);

    Bundle bundle = new Bundle();
    bundle.putString("buddyId", buddyContactNo);
    intent.putExtras(bundle);
    this.startActivity(intent);
  }

  /**
   * Returns the first user in buddies whose number equals the argument exactly, else the signed-in
   * user when the numbers match, else null. A null argument always gives null, because
   * equals(null) is false for both checks.
   */
  public User findUser(String user) {

    User finduser = null;

    if ((buddies != null) && (!buddies.isEmpty())) {

      for (User usr : buddies) {
        if (usr.getContactNo().equals(user)) {
          finduser = usr;
          break;
        }
      }
    }

    if (finduser == null) {
      if (currentUser.getContactNo().equals(user)) {
        finduser = currentUser;
      }
    }

    return finduser;
  }

  /**
   * This appends to the shared reactedBuddies field, not to the post's list directly. The field
   * is set from this post's own list first, so comments are added to the right post even if
   * another bind replaced the field while the sheet was open.
   */
  public void addComment(
          EmojiconEditText commentText,
          List commentedBuddies,
          TextView commentCount,
          Post post,
          View client) {

    // Blank or empty input is ignored: nothing is added and no request is sent.
    if ((commentText.getText() != null)
            && (!TextUtils.isEmpty(commentText.getText().toString()))) {

      // The comment uses the signed-in user's number, the typed text and the current time.
      ReactedBuddies reactedBuddy = new ReactedBuddies();
      reactedBuddy.setBuddyId(currentUser.getContactNo());
      reactedBuddy.setReactedType("comment");
      reactedBuddy.setComment(commentText.getText().toString());
      reactedBuddy.setTimestamp(AppUtils.currentTimeMillis());

      reactedBuddies = post.getReactedBuddies();
      if (reactedBuddies == null) {
        reactedBuddies = new ArrayList<>();
      }

      reactedBuddies.add(reactedBuddy);

      // Clears the field only after the text has been copied into the reaction.
      commentText.setText("");
      // Appending to the sheet's own list, then notifying the shared adapter, shows the comment at
      // once and updates the header count before the server replies.
      commentedBuddies.add(reactedBuddy);
      updateCommentCount(commentCount, commentedBuddies);
      adapter.notifyDataSetChanged();

      post.setReactedBuddies(reactedBuddies);
      // BuddiesPostCommentCallback receives this activity and the post.
      SportsApiCalls.updatePost(post, new BuddiesPostCommentCallback(this, post));
    }
  }

  /**
   * Marks a cheer button with the green label and green icon; used both on bind and on a cheer
   * tap.
   */
  public void markCheered(PostAdapter.PostViewHolder holder) {
    holder.cheerLabel.setTextColor(getResources().getColor(R.color.green));
    holder.cheerIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_cheer_green_24dp));
  }

  /**
   * Position 1 sends "accept" and position 2 sends "reject", each with the profile owner's and the
   * signed-in user's numbers and its own result handler. Position 0, or any other, sends nothing.
   */
  @OnItemSelected(R.id.action)
  public void spinnerItemSelected(int position) {

    String action = "";

      if (position == 1) {
          action = "accept";
          SportsApiCalls.removeBuddy(
                  action,
                  buddyContactNo,
                  currentUser.getContactNo(),
                  new BuddiesProfileAcceptHandler(BuddiesProfileActivity.this));

      } else if (position == 2) {
          action = "reject";

          SportsApiCalls.removeBuddy(
                  action,
                  buddyContactNo,
                  currentUser.getContactNo(),
                  new BuddiesProfileCancelHandler(BuddiesProfileActivity.this));
      }
  }

  /**
   * Opens AllPostActivity for the profile owner, passed as "buddyId".
   */
  @OnClick(R.id.allPost)
  public void viewAllPost() {
    Intent intent = new Intent(this, AllPostActivity.class);

    Bundle bundle = new Bundle();
    bundle.putString("buddyId", buddyContactNo);
    intent.putExtras(bundle);
    this.startActivity(intent);
  }
}
