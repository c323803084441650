/*
 * Screen for composing a post on behalf of a page passed in as the "page" intent extra: the user
 * attaches one image, one device video or one YouTube link, tags page followers, and the post is
 * sent through SportsApiCalls.createPost. A single Post built in onCreate collects that state,
 * while mediaType, mediaUri, imageFile and videoFile record which local media was picked. Pickers
 * are started with startActivityForResult, and onActivityResult branches on request codes 8585
 * (image), 7788 (tags), 8586 (gallery video) and 9874 (camera video). Each media branch overrides
 * the previous choice by resetting the YouTube id or mediaType and switches view visibility to
 * match. YouTube links are checked in a dialog, then the thumbnail view loads a preview and closes
 * that dialog.
 */
package com.caltazo.ssp;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.android.youtube.player.YouTubeThumbnailView;
import com.google.gson.JsonObject;
import com.jackandphantom.circularimageview.CircleImage;
import com.caltazo.ssp.models.Pages;
import com.caltazo.ssp.models.core.TaggedBuddies;
import com.caltazo.ssp.models.posts.Post;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import app.YoutubeUrlTextWatcher;
import app.base.BaseActivity;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.team.grid.TeamAdapter;
import app.util.AppUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import app.storage.PreferenceStore;
import app.dialog.DialogHelper;

public class CreatePagePostActivity extends BaseActivity  {

    @BindView(R.id.video_media_card)
    public CardView _videoMedia_card;

    @BindView(R.id.imageThumbnail)
    public CircleImageView _imageThumbnail;


    @BindView(R.id.text)
    public EditText _text;

    @BindView(R.id.done)
    public TextView done;


    @BindView(R.id.videoThumbnail)
    public ImageView _videoThumbnail;

    @BindView(R.id.taggedWith)
    public TextView _taggedWith;

    @BindView(R.id.mediaPlay)
    public ImageView _mediaPlay;

    @BindView(R.id.youtubeThumbnail)
    public YouTubeThumbnailView _youtubeThumbnail;


    /**
     * Key handed to YouTubeThumbnailView.initialize in initYoutubeThumbnail.
     */
    @BindString(R.string.google_maps_api_key)
    public String apiKey;


    @BindView(R.id.taggedWith_ll)
    public LinearLayout _taggedWith_ll;

    @BindView(R.id.media_rl)
    public RelativeLayout _media_rl;

    @BindView(R.id.cancelImage)
    public ImageView _cancelImage;


    @BindView(R.id.cancelVideo)
    public ImageView _cancelVideo;

    @BindView(R.id.userName)
    public TextView _userName;


    @BindView(R.id.profile_pic)
    public CircleImageView _profilePic;


    @BindView(R.id.post_privacy)
    public TextView _postPrivacy;


    /**
     * Created at the end of onCreate and written by every picker result; publishPagePost sends
     * this same instance.
     */
    public Post post;

    /**
     * imageFile comes from the image picker's uri path and videoFile from the gallery path or the
     * camera's resolved path; neither is cleared when the other kind of media is picked, so
     * mediaType is what says which one is current.
     */
    public File imageFile;
    public File videoFile;


    public Pages page;


    /**
     * Contact numbers of the tagged users, rebuilt on each 7788 result and sent back to the
     * selection screen so it can show the current picks.
     */
    public ArrayList<String> selectedBuddyIds;

    /**
     * "text" means no local media: it is the starting value and is also what a YouTube link sets,
     * since that link travels as the post's YouTube id; onActivityResult changes it to "image" or
     * "video".
     */
    public String mediaType = "text";

    public Uri mediaUri;
    public int mediaIndex = 0;



    @OnClick
    public void onAddTagClicked() {
        // Reads page.getId(), so this relies on page having been loaded from the extras in
        // onCreate; the chosen users come back under request code 7788.
        Intent i = new Intent(this, PageFollowerSelection.class);
        i.putStringArrayListExtra("selectedBuddyIds",selectedBuddyIds);
        i.putExtra("pageId",page.getId());
        startActivityForResult(i, 7788);
    }

    public void showTaggedBuddies(final ArrayList<User> friends, View v) {
        // Three columns, so tagged users are shown in rows of three inside the dialog.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3) ;

        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.title("Buddies tagged in your post");
        TeamAdapter adapter = new TeamAdapter(friends,context);
        // The dialog library's adapter() takes the support RecyclerView, so the grid goes in as a
        // custom view.
        RecyclerView taggedList = new RecyclerView(this);
        taggedList.setLayoutManager(gridLayoutManager);
        taggedList.setAdapter(adapter);
        builder.customView(taggedList, false);
        builder.show();

    }

    @OnClick
    public void onDisplayMediaViewClicked() {
        // Only device videos open a player here; videoFile's absolute path is sent under the key
        // "uri", so one of the video results must have set videoFile first.
        if (mediaType != null && mediaType.equals("video")) {
            Intent intent = new Intent(context, VideoViewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("uri", videoFile.getAbsolutePath());
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @OnClick
    public void onAddVideoClicked() {
        // Each choice closes the sheet before starting its own flow; a camera recording comes back
        // as 9874 and a gallery pick as 8586.
        View dialogView = activity.getLayoutInflater().inflate(R.layout.create_post_bottom_sheet, null);
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, 0);
        bottomSheetDialog.setContentView(dialogView);
        bottomSheetDialog.show();
        CircleImage cameraBtn = dialogView.findViewById(R.id.camera);
        CircleImage galleryBtn = dialogView.findViewById(R.id.gallery);
        CircleImage youtubeBtn = dialogView.findViewById(R.id.youtube);

        cameraBtn.setOnClickListener(v -> {
            bottomSheetDialog.dismiss();
            Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            startActivityForResult(takeVideoIntent, 9874);
        });

        galleryBtn.setOnClickListener(v -> {
            bottomSheetDialog.dismiss();
            Intent intent = new Intent(context, VideoPickerActivity.class);
            intent.putExtra("multipleSelection", false);
            startActivityForResult(intent, 8586);
        });

        // The sheet is passed along so the URL dialog can close it before showing itself.
        youtubeBtn.setOnClickListener(v -> showYoutubeUrlDialog(bottomSheetDialog, v));
    }

    public void showYoutubeUrlDialog(BottomSheetDialog bottomSheetDialog, View view) {
        bottomSheetDialog.dismiss();

        MaterialDialog.Builder dialog = new MaterialDialog.Builder(this);
        // Back presses and outside taps cannot close this dialog; only Cancel or a finished
        // thumbnail load or error closes it.
        dialog.cancelable(false);
        dialog.canceledOnTouchOutside(false);
        dialog.customView(R.layout.youtube_id_view, true);
        dialog.positiveText("Ok");
        dialog.negativeText("Cancel");


        MaterialDialog dialog1 = dialog.build();


        View root = dialog1.getCustomView();
        DotProgressBar dotLoader = root.findViewById(R.id.dotProgress);
        EditText et_url = root.findViewById(R.id.youtubeUrl);
        TextView tv_error = root.findViewById(R.id.error);


        et_url.addTextChangedListener(new YoutubeUrlTextWatcher(this, tv_error));


        // Button handlers are attached once shown so invalid input keeps the dialog open
        dialog1.setOnShowListener(dialog2 -> {

            View b = dialog1.getActionButton(DialogAction.POSITIVE);
            b.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = et_url.getText().toString();

                    if (TextUtils.isEmpty(url)) {
                        tv_error.setVisibility(View.VISIBLE);
                        tv_error.setText("Please provide youtube url");
                        return;
                    }


                    String regex = "^(http(s)?:\\/\\/)?((w){3}.)?youtu(be|.be)?(\\.com)?\\/.+";
                    Pattern pattern = Pattern.compile(regex);
                    Matcher matcher = pattern.matcher(url);
                    if (!matcher.matches()) {
                        tv_error.setVisibility(View.VISIBLE);
                        tv_error.setText("Please provide valid youtube url");
                        return;
                    }

                    // The loader stays visible; the dialog is closed from initYoutubeThumbnail's
                    // callbacks, not here.
                    dotLoader.setVisibility(View.VISIBLE);

                    // The pattern only screens the shape of the URL; a null id from the extraction
                    // shows the same error and keeps the dialog open.
                    String extractedId = AppUtils.extractYoutubeId(url);
                    if (extractedId != null) {
                        _videoThumbnail.setImageBitmap(null);
                        _cancelVideo.setVisibility(View.VISIBLE);

                        // Setting mediaUri to null and mediaType to "text" drops any picked image
                        // or device video, so the post carries only the YouTube id.
                        mediaUri = null;
                        mediaType = "text";

                        // Every video choice (YouTube, gallery, camera) gives the post a count
                        // from AppUtils.randomInRange(1, 25); an image pick and this dialog's
                        // Cancel set it back to 0.
                        post.setVideoRandomCount(AppUtils.randomInRange(1, 25));
                        post.setYoutubeId(extractedId);

                            // The dialog is handed over so the thumbnail callbacks can close it
                            // once the preview loads or fails.
                            initYoutubeThumbnail(dialog1);

                    } else {
                        tv_error.setVisibility(View.VISIBLE);
                        tv_error.setText("Please provide valid youtube url");
                        return;
                    }
                }
            });

            View close_btn = dialog1.getActionButton(DialogAction.NEGATIVE);
            close_btn.setOnClickListener(view1 -> {
                // Cancel resets only the video count; the YouTube id already on the post is left
                // as it is.
                post.setVideoRandomCount(0);
                dialog1.dismiss();
            });
        });

        dialog1.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = this.getWindow();
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));

        setContentView(R.layout.activity_create_page_post);
        ButterKnife.bind(this);

        // Created before any intent can carry it, since onAddTagClicked and the 7788 result both
        // use it.
        selectedBuddyIds = new ArrayList<>();

        Bundle extras = getIntent().getExtras();
        if(extras != null) {
            // page stays null when the extras are absent; the "Guest" branch below covers the
            // header, but tagging and publishing still read the page id.
            page = (Pages) extras.getSerializable("page");
        }

        if(page != null) {
            _userName.setText(page.getName());




            com.bumptech.glide.RequestBuilder load;
            // Both branches load page.getIcon(); only the placeholder differs, so a missing or
            // empty icon leaves ic_play_shield on screen, while a present one shows the avatar
            // placeholder until the image arrives.
            if(page.getIcon() != null && !TextUtils.isEmpty(page.getIcon())) {
                load = com.bumptech.glide.Glide.with(context).load(page.getIcon());
                ((com.bumptech.glide.RequestBuilder) load.placeholder(R.drawable.male_profile_avator_black_24dp))
                        .into(_profilePic);
            }else {
                load =  com.bumptech.glide.Glide.with(context).load(page.getIcon());
                ((com.bumptech.glide.RequestBuilder) load.placeholder(R.drawable.ic_play_shield))
                        .into(_profilePic);
            }


        }else {
            _userName.setText("Guest");
        }



        // Built last; the picker results and publishPagePost all write to it, so they assume
        // onCreate has finished.
        post = new Post();
    }

    @OnClick
    public void onAddImageClicked() {
        // Single selection with the rectangle option on; the chosen image comes back under request
        // code 8585.
        Intent intent = new Intent(context, ImagePickerActivity.class);
        intent.putExtra("multipleSelection", false);
        intent.putExtra("enableRectangleImage", true);
        startActivityForResult(intent, 8585);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch keys on its request code and a non-null data intent; the pickers return
        // their choice under "resultUri".
        if (requestCode == 8585 && data != null) {
            boolean multiple = data.getBooleanExtra("multipleSelection", false);
            if (multiple) {
                ArrayList<String> uriList = data.getStringArrayListExtra("resultUri");
            } else {
                // resultUri holds a uri string here; the bitmap is decoded through the content
                // resolver, and a read failure goes to the catch block, which hides the media
                // area.
                Uri singleUri = Uri.parse(data.getStringExtra("resultUri"));
                try {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), singleUri);


                    _imageThumbnail.setImageBitmap(null);
                    _imageThumbnail.setImageBitmap(bitmap);
                    // An image replaces any video: mediaType becomes "image", the YouTube id is
                    // cleared, the video count goes to 0 and the video card and its cancel icon
                    // are hidden.
                    mediaType = "image";
                    imageFile = new File(singleUri.getPath());
                    mediaUri = singleUri;



                    post.setYoutubeId(null);
                    post.setVideoRandomCount(0);

                    _media_rl.setVisibility(View.VISIBLE);
                    _videoMedia_card.setVisibility(View.GONE);
                    _cancelVideo.setVisibility(View.GONE);
                    _cancelImage.setVisibility(View.VISIBLE);
                    _imageThumbnail.setVisibility(View.VISIBLE);
                } catch (IOException e) {
                    _media_rl.setVisibility(View.GONE);
                    post.setYoutubeId(null);
                    e.printStackTrace();
                }
            }
        }

        if (requestCode == 7788 && data != null) {

            // The ids are cleared before the result is read, so an empty or missing list leaves no
            // ids selected but returns before the label and the post's tagged list are changed.
            selectedBuddyIds.clear();
            ArrayList<User> buddies = (ArrayList<User>) data.getSerializableExtra("selectedBuddies");
            if (buddies == null || buddies.isEmpty())
                return;


            _taggedWith_ll.setVisibility(View.VISIBLE);
            User user = buddies.get(0);
            int count = buddies.size();
            String text;
            if (count > 1) {
                // Example: three buddies whose first name is "ann lee" give "with Ann Lee and 2
                // others", and two buddies give "and 1 other"; the single-buddy branch uses the
                // name without capitalizeWords.
                String txt = count == 2 ? " other" : " others";
                text = new StringBuilder("with <font color='#3F51B5'><u>")
                        .append(AppUtils.capitalizeWords(user.getName()))
                        .append("</u></font> and <font color='#3F51B5'><u>")
                        .append(buddies.size() - 1)
                        .append(txt)
                        .append("</u></font> ").toString();
            } else {
                text = new StringBuilder("with <font color='#3F51B5'><u>")
                        .append(user.getName())
                        .append("</u></font>").toString();
            }

            // Html.fromHtml turns the font and u tags into coloured, underlined spans; tapping the
            // label shows the full tagged list in the grid dialog.
            _taggedWith.setText(Html.fromHtml(text), TextView.BufferType.SPANNABLE);
            _taggedWith.setOnClickListener((View view) -> showTaggedBuddies(buddies, view));


            ArrayList<TaggedBuddies> taggedBuddies = new ArrayList<>();
            for (User friend : buddies) {
                // The contact number serves as the buddy id both for reselection and in each
                // TaggedBuddies entry, and each entry takes its user type from PreferenceStore.
                selectedBuddyIds.add(friend.getContactNo());
                TaggedBuddies tags = new TaggedBuddies();
                tags.setBuddyId(friend.getContactNo());
                tags.setUserType(PreferenceStore.getUserType());
                taggedBuddies.add(tags);
            }

            // Replaces whatever tagged list the post held before.
            post.setTaggedBuddies(taggedBuddies);

        }


        if (requestCode == 8586 && data != null) {
            boolean multiple = data.getBooleanExtra("multipleSelection", false);
            if (multiple) {
                ArrayList<String> uriList = data.getStringArrayListExtra("resultUri");
            } else {
                // The gallery picker returns a plain file path, and mediaUri is derived from it
                // with Uri.fromFile.
                String filePath = data.getStringExtra("resultUri");
                videoFile = new File(filePath);
                mediaUri = Uri.fromFile(videoFile);

                post.setVideoRandomCount(AppUtils.randomInRange(1, 25));

                _videoThumbnail.setImageBitmap(null);
                // A device video replaces an image or YouTube link: mediaType becomes "video" and
                // the YouTube id is cleared.
                mediaType = "video";
                post.setYoutubeId(null);
                com.bumptech.glide.RequestBuilder thumbnailRequest = com.bumptech.glide.Glide.with(context).asDrawable();
                // sets the file as the request's model
                thumbnailRequest.load(new File(filePath));
                thumbnailRequest.into(_videoThumbnail);

                // The video card and its cancel icon are shown, while the YouTube preview, the
                // image and its cancel icon are hidden.
                _media_rl.setVisibility(View.VISIBLE);
                _videoMedia_card.setVisibility(View.VISIBLE);
                _cancelVideo.setVisibility(View.VISIBLE);

                _youtubeThumbnail.setVisibility(View.GONE);
                _videoThumbnail.setVisibility(View.VISIBLE);
                _cancelImage.setVisibility(View.GONE);
                _imageThumbnail.setVisibility(View.GONE);


            }
        }

        if (requestCode == 9874 && data != null) {

            Uri videoUri = data.getData();

            // The camera returns a content uri, which AppUtils.getPathFromUri turns into a file
            // path; requireNonNull throws at this point if that path is null.
            videoFile = new File(Objects.requireNonNull(AppUtils.getPathFromUri(videoUri, context)));
            mediaUri = Uri.fromFile(videoFile);

            post.setVideoRandomCount(AppUtils.randomInRange(1, 25));


            _videoThumbnail.setImageBitmap(null);

            mediaType = "video";
            post.setYoutubeId(null);

            // Glide renders a preview frame straight from the video file.
            com.bumptech.glide.Glide.with(context).load(videoFile).into(_videoThumbnail);

            _media_rl.setVisibility(View.VISIBLE);
            _videoMedia_card.setVisibility(View.VISIBLE);
            _cancelVideo.setVisibility(View.VISIBLE);

            _youtubeThumbnail.setVisibility(View.GONE);
            _videoThumbnail.setVisibility(View.VISIBLE);
            _cancelImage.setVisibility(View.GONE);
            _imageThumbnail.setVisibility(View.GONE);
        }
    }


    public final void publishPagePost() {


        // Marks the post as coming from a page and attaches the page id before sending.
        post.setPostFrom("page");
        post.setPageId(page.getId());

        SportsApiCalls.createPost(post, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject response) {
                // The loader is dismissed first on every response; only code 200 with the value
                // "success" (case ignored) shows the toast and closes the screen. A response
                // without statusDetails takes the error path, and one with statusDetails but any
                // other code ends with no message.
                onPublishFinished(false);

                if (response.has("statusDetails")) {
                    int responseCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String status = response.getAsJsonObject("statusDetails").get("value").getAsString();

                    if (responseCode == 200 && status.equalsIgnoreCase("success")) {
                        // successfully posted
                        Toast.makeText(getApplicationContext(), "Post updated.", Toast.LENGTH_SHORT).show();
                        finish();
                    }

                } else {
                    onPublishFinished(true);
                }


            }

            @Override
            public void onFailure(Throwable err) {
                // A network or parsing failure also shows the generic error toast.
                onPublishFinished(true);
            }
        });
    }

    /**
     * Dismisses the dialogHelper loader; when isFailed is true it also shows the generic error
     * toast.
     */
    public void onPublishFinished(boolean isFailed) {
        dialogHelper.dismiss();

        if (isFailed) {
            Toast.makeText(context, "Error in processing request", Toast.LENGTH_SHORT).show();
        }


    }

    public void initYoutubeThumbnail(MaterialDialog laoder) {
        YouTubeThumbnailLoader.OnThumbnailLoadedListener callback = new YouTubeThumbnailLoader.OnThumbnailLoadedListener() {
            @Override
            public void onThumbnailLoaded(YouTubeThumbnailView view, String url) {
                // Shows the YouTube preview and play icon, hides the image and device-video views,
                // and keeps the video cancel icon visible.
                _media_rl.setVisibility(View.VISIBLE);
                _youtubeThumbnail.setVisibility(View.VISIBLE);
                _mediaPlay.setVisibility(View.VISIBLE);
                _videoThumbnail.setVisibility(View.GONE);
                _imageThumbnail.setVisibility(View.GONE);
                _cancelImage.setVisibility(View.GONE);
                _cancelVideo.setVisibility(View.VISIBLE);


                // Both the play icon and the thumbnail open YoutubePlayerActivity with the id
                // under "VideoId"; the id is read at click time, so a cleared id opens nothing.
                _mediaPlay.setOnClickListener(v -> {
                    if (post.getYoutubeId() != null) {
                        Intent intent = new Intent(context, YoutubePlayerActivity.class);
                        intent.putExtra("VideoId", post.getYoutubeId());
                        context.startActivity(intent);
                    }
                });

                _youtubeThumbnail.setOnClickListener(v -> {
                    if (post.getYoutubeId() != null) {
                        Intent intent = new Intent(context, YoutubePlayerActivity.class);
                        intent.putExtra("VideoId", post.getYoutubeId());
                        context.startActivity(intent);
                    }
                });

                laoder.dismiss();
            }

            @Override
            public void onThumbnailError(YouTubeThumbnailView view, YouTubeThumbnailLoader.ErrorReason errorReason) {
                // On a load error the preview area is hidden and the id cleared, so the post
                // carries no YouTube link, and the URL dialog is closed.
                _media_rl.setVisibility(View.GONE);
                _youtubeThumbnail.setVisibility(View.GONE);
                _videoThumbnail.setVisibility(View.GONE);
                post.setYoutubeId(null);
                laoder.dismiss();
            }
        };

        _youtubeThumbnail.initialize(apiKey, new YouTubeThumbnailView.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubeThumbnailView view, YouTubeThumbnailLoader youTubeThumbnailLoader) {
                // A successful init asks the loader for the post's current YouTube id, and the
                // callback above handles the loaded or failed thumbnail.
                youTubeThumbnailLoader.setVideo(post.getYoutubeId());
                youTubeThumbnailLoader.setOnThumbnailLoadedListener(callback);
            }

            @Override
            public void onInitializationFailure(YouTubeThumbnailView view, YouTubeInitializationResult errorReason) {
                // On init failure the id is cleared so the post carries no YouTube link.
                post.setYoutubeId(null);
            }
        });
    }
}
