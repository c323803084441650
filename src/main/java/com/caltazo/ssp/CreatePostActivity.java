/*
 * Runs the screen where the signed-in user writes a post, picks its privacy, attaches one image,
 * one local video or one YouTube link, tags buddies and adds a place. Each choice opens another
 * screen with startActivityForResult under a fixed request code, and onActivityResult turns the
 * returned data into thumbnails and into values on the shared post object or in fields such as
 * mediaType, mediaUri, imageFile and videoFile. Picking one kind of media hides and resets the
 * others, so only one kind stays shown at a time. onCreate must run before any handler because it
 * creates post and taggedBuddyIds, and the Google API client it builds is connected in onStart and
 * disconnected in onStop.
 */
package com.caltazo.ssp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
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
import androidx.recyclerview.widget.GridLayoutManager;

import app.YoutubeUrlTextWatcher;
import app.base.BaseActivity;
import app.team.grid.TeamAdapter;
import app.util.AppUtils;
import app.ui.util.UiHelper;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemSelected;

import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.google.android.youtube.player.YouTubeThumbnailView;
import com.jackandphantom.circularimageview.CircleImage;
import com.caltazo.ssp.models.core.TaggedBuddies;
import com.caltazo.ssp.models.posts.Post;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.RequestManager;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.youtube.player.YouTubeInitializationResult;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Pattern;

/**
 * Implements OnConnectionFailedListener because enableAutoManage in onCreate takes this activity
 * as the client's failure listener.
 */
public class CreatePostActivity extends BaseActivity implements GoogleApiClient.OnConnectionFailedListener
{
	/**
	 * Contact numbers of the currently tagged buddies; sent to the buddy picker as its
	 * preselection and rebuilt from scratch on each picker result.
	 */
	public ArrayList<String> taggedBuddyIds;
	
	@BindView(R.id.profile_pic)
	public CircleImageView _profilePic;
	@BindView(R.id.user_name)
	public TextView _userName;
	@BindView(R.id.post_privacy)
	public Spinner _postPrivacy;
	@BindView(R.id.done)
	public TextView done;
	@BindView(R.id.post_edit_text)
	public EditText _text;
	@BindView(R.id.media_thumbnail)
	public CircleImageView _imageThumbnail;
	@BindView(R.id.video_thumbnail)
	public ImageView _videoThumbnail;
	@BindView(R.id.youtube_thumbnail)
	public YouTubeThumbnailView _youtubeThumbnail;
	@BindString(R.string.google_maps_key)
	public String apiKey;
	@BindView(R.id.mediaPlay)
	public ImageView _mediaPlay;
	@BindView(R.id.media_rl)
	public RelativeLayout _media_rl;
	@BindView(R.id.cancelImage)
	public ImageView _cancelImage;
	@BindView(R.id.cancelVideo)
	public ImageView _cancelVideo;
	@BindView(R.id.videoMedia_card)
	public CardView _videoMedia_card;
	@BindView(R.id.tagged_with)
	public TextView _taggedWith;
	@BindView(R.id.taggedWith_ll)
	public LinearLayout _taggedWith_ll;
	@BindView(R.id.location)
	public TextView _location;

	public GoogleApiClient googleApiClient;
	/**
	 * Set to "text", "image" or "video" in this class; a YouTube link leaves it at "text" and is
	 * kept as the post's YouTube id instead.
	 */
	public String mediaType = "text";
	public File imageFile, videoFile;
	public Uri mediaUri;
	public Post post;
	/**
	 * 0 for Public, 1 for Buddies, 2 for Only me, as mapped from the spinner's item text.
	 */
	public int privacyType = 0;
	/**
	 * Request code for the place autocomplete screen; the other screens use 8585 (image), 8586
	 * (picked video), 9874 (camera video) and 7788 (buddies), so onActivityResult can tell them
	 * apart.
	 */
	public int placeRequestCode = 1;

	public CreatePostActivity()
	{
		new HashSet<>();
	}
	
	@OnItemSelected(R.id.post_privacy)
	public void onPostPrivacySelected(AdapterView<?> parent, View view)
	{
		TextView spinnerText = (TextView) view;

		((TextView) parent.getChildAt(0)).setTextColor(Color.WHITE);
		((TextView) parent.getChildAt(0)).setTextSize(14);
		
		// Tagging is re-enabled on each selection and only the Only me branch turns it off again.
		_taggedWith_ll.setEnabled(true);

		String item = spinnerText.getText().toString();

		if(item.equalsIgnoreCase("Public"))
		{
			privacyType = 0;
		}
		else if(item.equalsIgnoreCase("Buddies"))
		{
			privacyType = 1;
		}
		else if(item.equalsIgnoreCase("Only me"))
		{
			privacyType = 2;

			_taggedWith_ll.setEnabled(false);

			// Only me drops any existing tags from the id list, the tag line and the post, since a
			// private post has no one to tag.
			taggedBuddyIds.clear();

			_taggedWith_ll.setVisibility(View.GONE);

			_taggedWith.setText("");

			post.setTaggedBuddies(null);
		}
	}

	@OnClick(R.id.add_check_in)
	public void onAddCheckInClicked()
	{
		// Places needs initializing once per process with the key bound from the string resource
		// before an autocomplete intent can be built.
		if(!Places.isInitialized())
			Places.initialize(getApplicationContext(), apiKey);

		// LAT_LNG is needed for the geocoder lookup in onActivityResult and ADDRESS for the
		// location text and the post.
		List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG);
		Intent intent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, fields).build(CreatePostActivity.this);

		startActivityForResult(intent, placeRequestCode);
	}
	
	@OnClick(R.id.add_image)
	public void onAddImageClicked()
	{
		Intent intent = new Intent(context, ImagePickerActivity.class);

		// Asks the picker for a single image, so the result is read from the single "resultUri"
		// string.
		intent.putExtra("multipleSelection", false);
		intent.putExtra("enableRectangleImage", true);

		startActivityForResult(intent, 8585);
	}
	
	@OnClick(R.id.add_tag)
	public void onAddTagClicked()
	{
		Intent intent = new Intent(this, BuddiesSelectionActivity.class);

		// Passes the current ids so the picker opens with the already tagged buddies selected.
		intent.putStringArrayListExtra("selectedBuddyIds", taggedBuddyIds);

		startActivityForResult(intent, 7788);
	}
	
	@OnClick(R.id.add_video)
	public void onAddVideoClicked()
	{
		// A bottom sheet offers three video sources; each listener dismisses the sheet before
		// opening its source.
		View view = activity.getLayoutInflater().inflate(R.layout.create_post_bottom_sheet, null);

		BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, 0);
		bottomSheetDialog.setContentView(view);

		bottomSheetDialog.show();

		ImageView camera = (CircleImage) view.findViewById(R.id.camera);
		ImageView gallery = (CircleImage) view.findViewById(R.id.gallery);
		ImageView youtube = (CircleImage) view.findViewById(R.id.youtube);

		// Camera capture returns through request code 9874.
		camera.setOnClickListener(v ->
		{
			bottomSheetDialog.dismiss();
			Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
			startActivityForResult(intent, 9874);
		});

		// The gallery picker returns a single file path through request code 8586.
		gallery.setOnClickListener(v ->
		{
			bottomSheetDialog.dismiss();
			Intent intent = new Intent(context, VideoPickerActivity.class);

			intent.putExtra("multipleSelection", false);

			startActivityForResult(intent, 8586);
		});

		youtube.setOnClickListener(v -> showYoutubeUrlDialog(bottomSheetDialog, v));
	}
	
	@OnClick(R.id.displayMediaView)
	public void onDisplayMediaViewClicked()
	{
		// Tapping the media area only opens the player for a local video; images and YouTube links
		// are ignored here.
		if((mediaType == null || mediaType.equals("video") == false)) return; //Just open for videos

		Intent intent = new Intent(context, VideoViewActivity.class);

		Bundle bundle = new Bundle();

		UiHelper.putFilePathAndExtras(videoFile, bundle, "uri", intent, bundle);

		startActivity(intent);
	}

	public void showTaggedBuddies(ArrayList<User> taggedBuddies, View v)
	{
		// Tagged buddies are shown three per row in a list inside a dialog.
		GridLayoutManager mLayoutManager = new GridLayoutManager(getApplicationContext(), 3);

		MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this);
		dialogBuilder.title("Buddies tagged in your post");
		androidx.recyclerview.widget.RecyclerView taggedList = new androidx.recyclerview.widget.RecyclerView(this);
		taggedList.setLayoutManager(mLayoutManager);
		taggedList.setAdapter(new TeamAdapter(taggedBuddies, context));
		dialogBuilder.customView(taggedList, false);
		dialogBuilder.show();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		getWindow().setStatusBarColor(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimaryDark));

		setContentView(R.layout.activity_create_post);

		ButterKnife.bind(this);

		new HashSet<>();

		taggedBuddyIds = new ArrayList<>();

		// Without a signed-in user the name reads Guest and the profile picture stays as laid out.
		if(currentUser != null)
		{
			UiHelper.showUserName(currentUser, _userName);
			// A non-empty picture URL is loaded through Glide; otherwise the gender picks a
			// default icon, where any value other than Male, in any case, gets the female icon.
			if(currentUser.getProfilePic() != null && !TextUtils.isEmpty(currentUser.getProfilePic()))
			{
				RequestManager requestManager = com.bumptech.glide.Glide.with(context);
				((com.bumptech.glide.RequestBuilder) UiHelper.requestProfilePicSizedSmall(currentUser, requestManager, R.drawable.male_profile_avator_black_24dp)).into(_profilePic);
			}
			else if(currentUser.getGender() != null)
			{
				if(currentUser.getGender().equalsIgnoreCase("Male")) _profilePic.setImageResource(R.drawable.male_profile_avator_black_24dp);
				else _profilePic.setImageResource(R.drawable.female_profile_avator_black_24dp);
			}
		}
		else
		{
			_userName.setText("Guest");
		}

		// Created before the spinner selection below, because the privacy handler may write tagged
		// buddies to the post.
		post = new Post();

		// Selects index 1 as the starting privacy, which fires onPostPrivacySelected.
		_postPrivacy.setSelection(1);

		GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
		builder.addApi(location.places.api.Places2.GEO_DATA_API);
		builder.addApi(location.places.api.Places2.PLACE_DETECTION_API);

		// client managed automatically with this activity's lifecycle, client id 0
		builder.enableAutoManage(this, 0, this);
		googleApiClient = builder.build();
	}
	
	@Override
	public void onConnectionFailed(com.google.android.gms.common.ConnectionResult connectionResult)
	{
		
	}
	
	/**
	 * Hides the progress shown through dialogHelper and, when asked, adds a short error toast.
	 */
	public void showProcessingError(boolean showToast)
	{
		dialogHelper.hide();

		if(showToast)
		{
			Toast.makeText(context, "Error in processing request", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Loads the thumbnail for the id already stored on the post and closes the URL dialog once
	 * loading succeeds or fails.
	 */
	public void loadYoutubeThumbnail(final MaterialDialog dialog)
	{
		com.google.android.youtube.player.YouTubeThumbnailLoader.OnThumbnailLoadedListener listener = new com.google.android.youtube.player.YouTubeThumbnailLoader.OnThumbnailLoadedListener()
		{
			@Override
			public void onThumbnailError(YouTubeThumbnailView view, com.google.android.youtube.player.YouTubeThumbnailLoader.ErrorReason errorReason)
			{
				// On a load error the media area is hidden and the id cleared, so the post keeps
				// no YouTube link.
				_media_rl.setVisibility(View.GONE);
				_youtubeThumbnail.setVisibility(View.GONE);
				_videoThumbnail.setVisibility(View.GONE);
				post.setYoutubeId(null);
				dialog.dismiss();
			}

			@Override
			public void onThumbnailLoaded(YouTubeThumbnailView view, String videoId)
			{
				// A loaded YouTube thumbnail replaces any image or local video preview and shows
				// the video cancel button.
				_media_rl.setVisibility(View.VISIBLE);
				_youtubeThumbnail.setVisibility(View.VISIBLE);
				_mediaPlay.setVisibility(View.VISIBLE);
				_videoThumbnail.setVisibility(View.GONE);
				_imageThumbnail.setVisibility(View.GONE);
				_cancelImage.setVisibility(View.GONE);
				_cancelVideo.setVisibility(View.VISIBLE);
				// The id is read again at click time, so once it is cleared the play icon and
				// thumbnail open nothing.
				_mediaPlay.setOnClickListener(v ->
				{
					if(post.getYoutubeId() != null)
					{
						Intent intent = new Intent(context, YoutubePlayerActivity.class);
						intent.putExtra("VideoId", post.getYoutubeId());
						context.startActivity(intent);
					}
				});
				_youtubeThumbnail.setOnClickListener(v ->
				{
					if(post.getYoutubeId() != null)
					{
						Intent intent = new Intent(context, YoutubePlayerActivity.class);
						intent.putExtra("VideoId", post.getYoutubeId());
						context.startActivity(intent);
					}
				});
				dialog.dismiss();
			}
		};

		_youtubeThumbnail.initialize(apiKey, new YouTubeThumbnailView.OnInitializedListener()
		{
			@Override
			public void onInitializationSuccess(YouTubeThumbnailView view, com.google.android.youtube.player.YouTubeThumbnailLoader thumbnailLoader)
			{
				// The id comes from the post, so callers must set it before calling
				// loadYoutubeThumbnail, as showYoutubeUrlDialog does.
				String youtubeId = post.getYoutubeId();
				com.google.android.youtube.player.YouTubeThumbnailLoader loader = thumbnailLoader;
				loader.setVideo(youtubeId);
				loader.setOnThumbnailLoadedListener(listener);
			}

			@Override
			public void onInitializationFailure(YouTubeThumbnailView view, YouTubeInitializationResult errorReason)
			{
				// If the thumbnail view cannot initialize, only the id is cleared; the dialog
				// stays open.
				post.setYoutubeId(null);
			}
		});
	}
	
	/**
	 * The dialog cannot be dismissed by back or outside touch, so it closes only from the code
	 * below.
	 */
	public void showYoutubeUrlDialog(BottomSheetDialog bottomSheetDialog, View v)
	{
		bottomSheetDialog.dismiss();

		MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this);
		dialogBuilder.cancelable(false);
		dialogBuilder.canceledOnTouchOutside(false);
		dialogBuilder.customView(R.layout.youtube_id_view, true);
		dialogBuilder.positiveText("Ok");
		dialogBuilder.negativeText("Cancel");
		MaterialDialog materialDialog = dialogBuilder.build();

		View rootLayout = materialDialog.getCustomView();

		DotProgressBar dotProgressBar = (DotProgressBar) rootLayout.findViewById(R.id.dotProgress);

		EditText youtubeUrl = (EditText) rootLayout.findViewById(R.id.youtubeUrl);

		TextView error = (TextView) rootLayout.findViewById(R.id.error);

		// Validates the URL as it is typed and reports through the error view.
		youtubeUrl.addTextChangedListener(new YoutubeUrlTextWatcher(this, error));

		materialDialog.setOnShowListener(dialog ->
		{
			// Set once the dialog is shown so the buttons exist, and it replaces the button's own
			// click handling, so the dialog stays open while the URL is invalid.
			materialDialog.getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).setOnClickListener(click ->
			{
				String youtubeUrlString = youtubeUrl.getText().toString();
				if(TextUtils.isEmpty(youtubeUrlString))
				{
					error.setVisibility(View.VISIBLE);
					error.setText("Please provide youtube url");
				}
				else
				{
					String pattern = "^(http(s)?:\\/\\/)?((w){3}.)?youtu(be|.be)?(\\.com)?\\/.+";

					if(!Pattern.matches(pattern, youtubeUrlString))
					{
						error.setVisibility(View.VISIBLE);
						error.setText("Please provide valid youtube url");
					}
					else
					{
						dotProgressBar.setVisibility(View.VISIBLE);

						String videoId;

						// A URL can pass the pattern and still yield no id, which shows the same
						// error.
						videoId = AppUtils.extractYoutubeId(youtubeUrlString);

						if(videoId == null)
						{
							error.setVisibility(View.VISIBLE);
							error.setText("Please provide valid youtube url");
						}
						else
						{
							// Choosing a YouTube link drops any local media: the preview bitmap,
							// mediaUri and mediaType are reset to "text".
							_videoThumbnail.setImageBitmap(null);
							_cancelVideo.setVisibility(View.VISIBLE);
							mediaUri = null; mediaType = "text";
							// Each new video, local or YouTube, gets a fresh random count drawn
							// from 1 to 25 by AppUtils.randomInRange.
							int videoCount = AppUtils.randomInRange(1, 25);
							post.setVideoRandomCount(videoCount);
							post.setYoutubeId(videoId);
							loadYoutubeThumbnail(materialDialog);
						}
					}
				}
			});

			materialDialog.getActionButton(com.afollestad.materialdialogs.DialogAction.NEGATIVE).setOnClickListener(click ->
			{
				// Cancel resets the count to 0 and leaves any earlier YouTube id on the post
				// untouched.
				post.setVideoRandomCount(0);
				materialDialog.dismiss();
			});
		});

		materialDialog.show();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// Image results are read only when the picker returned data; the single result is a URI
		// string.
		if(requestCode == 8585 && data != null)
		{
			if(data.getBooleanExtra("multipleSelection", false))
			{
				data.getStringArrayListExtra("resultUri");
			}
			else
			{
				Uri uri = Uri.parse(data.getStringExtra("resultUri"));

				Bitmap bitmap;
				try
				{
					// Decoding the bitmap can throw IOException, which leads to the catch below.
					bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
					_imageThumbnail.setImageBitmap(null);
					_imageThumbnail.setImageBitmap(bitmap);
					mediaType = "image";
					imageFile = new File(uri.getPath());
					mediaUri = uri;

					// An image replaces any video: the YouTube id is cleared and the video count
					// set back to 0.
					post.setYoutubeId(null);
					post.setVideoRandomCount(0);

					_media_rl.setVisibility(View.VISIBLE);
					_videoMedia_card.setVisibility(View.GONE);
					_cancelVideo.setVisibility(View.GONE);
					_cancelImage.setVisibility(View.VISIBLE);
					_imageThumbnail.setVisibility(View.VISIBLE);
				}
				catch(IOException e)
				{
					// On a decode failure the media area is hidden and mediaType keeps its earlier
					// value.
					_media_rl.setVisibility(View.GONE);

					post.setYoutubeId(null);

					e.printStackTrace();
				}
			}
		}

		if(requestCode == 8586 && data != null)
		{
			if(data.getBooleanExtra("multipleSelection", false))
			{
				data.getStringArrayListExtra("resultUri");
			}
			else
			{
				// Unlike the image branch, the video picker's "resultUri" is a plain file path and
				// is turned into a file URI here.
				String videoFilePath = data.getStringExtra("resultUri");
				videoFile = new File(videoFilePath);
				mediaUri = Uri.fromFile(videoFile);

				int videoCount = AppUtils.randomInRange(1, 25);
				post.setVideoRandomCount(videoCount);

				_videoThumbnail.setImageBitmap(null);
				mediaType = "video";
				post.setYoutubeId(null);

				// Glide draws the preview from the video file into the video thumbnail view.
				RequestManager requestManager = com.bumptech.glide.Glide.with(context);
				File file = new File(videoFilePath);
				com.bumptech.glide.RequestBuilder requestBuilder = requestManager.asDrawable();
				requestBuilder.load(file);
				requestBuilder.into(_videoThumbnail);

				_media_rl.setVisibility(View.VISIBLE);
				_videoMedia_card.setVisibility(View.VISIBLE);
				_cancelVideo.setVisibility(View.VISIBLE);
				_youtubeThumbnail.setVisibility(View.GONE);
				_videoThumbnail.setVisibility(View.VISIBLE);
				_cancelImage.setVisibility(View.GONE);
				_imageThumbnail.setVisibility(View.GONE);
			}
		}

		if(requestCode == 9874 && data != null)
		{
			Uri videoUri = data.getData();
			// The capture URI is resolved to a file path; requireNonNull throws a
			// NullPointerException when no path can be found.
			videoFile = new File(Objects.requireNonNull(AppUtils.getPathFromUri(videoUri, context)));
			mediaUri = Uri.fromFile(videoFile);

			int videoCount = AppUtils.randomInRange(1, 25);
			post.setVideoRandomCount(videoCount);

			_videoThumbnail.setImageBitmap(null);
			mediaType = "video";
			post.setYoutubeId(null);

			com.bumptech.glide.Glide.with(context).load(videoFile).into(_videoThumbnail);

			_media_rl.setVisibility(View.VISIBLE);
			_videoMedia_card.setVisibility(View.VISIBLE);
			_cancelVideo.setVisibility(View.VISIBLE);
			_youtubeThumbnail.setVisibility(View.GONE);
			_videoThumbnail.setVisibility(View.VISIBLE);
			_cancelImage.setVisibility(View.GONE);
			_imageThumbnail.setVisibility(View.GONE);
		}

		// Handles the result of the buddy picker. The old ids are cleared first, and an empty or
		// null selection also clears the tag text and the post's earlier list.
		if(requestCode == 7788 && data != null)
		{
			taggedBuddyIds.clear();

			ArrayList<User> taggedBuddies;
			taggedBuddies = (ArrayList<User>)data.getSerializableExtra("selectedBuddies");
			if(taggedBuddies == null || taggedBuddies.isEmpty())
			{
				_taggedWith_ll.setVisibility(View.GONE);
				_taggedWith.setText("");
				post.setTaggedBuddies(null);
				return;
			}

			_taggedWith_ll.setVisibility(View.VISIBLE);

			User buddy = taggedBuddies.get(0);
			String buddyName = buddy.getName();
			int size = taggedBuddies.size();
			String text;
			// With two buddies the text reads "with <first name> and 1 other", with four it reads
			// "with <first name> and 3 others"; only the first buddy is named.
			if(size > 1)
			{
				String creator;
				if(size == 2)
				{
					creator = " other";
				}
				else
				{
					creator = " others";
				}
				String finalText = UiHelper.newBuilderWithString("with <font color='#3F51B5'><u>")
						.append(AppUtils.capitalizeWords(buddyName))
						.append("</u></font> and <font color='#3F51B5'><u>")
						.append(taggedBuddies.size() - 1)
						.append(creator)
						.append("</u></font> ")
						.toString();

				text = finalText;

			}
			else {
				String authorLinkStart = "<font color='#3F51B5'><u>";
				String authorLinkEnd = "</u></font>";
				// A single buddy is shown by name alone, wrapped in the same colored underline
				// markup.
				text = UiHelper.appendUserName( buddy, UiHelper.newBuilderWithString("with "+ authorLinkStart), authorLinkEnd);
			}

			// Html.fromHtml turns the font and underline tags into spans, so the text has to be
			// built as HTML above.
			_taggedWith.setText(Html.fromHtml(text), TextView.BufferType.SPANNABLE);

			// Tapping the tag line lists every tagged buddy in the grid dialog.
			_taggedWith.setOnClickListener(v -> showTaggedBuddies(taggedBuddies, v));

			ArrayList<TaggedBuddies> taggedBuddyList = new ArrayList<>();
			TaggedBuddies taggedBuddy;

			// Buddies are identified by contact number, both in taggedBuddyIds and in each
			// TaggedBuddies entry. Every entry takes the current user's type when there is a
			// current user.
			for(User searchResult: taggedBuddies)
			{
				taggedBuddyIds.add(searchResult.getContactNo());

				taggedBuddy = new TaggedBuddies();
				taggedBuddy.setBuddyId(searchResult.getContactNo());
				if(currentUser != null)
					taggedBuddy.setUserType(currentUser.getUserType());

				taggedBuddyList.add(taggedBuddy);
			}

			post.setTaggedBuddies(taggedBuddyList);
		}

		// Place results are checked by result code rather than by data, so a cancelled search
		// changes nothing.
		if(requestCode == placeRequestCode)
		{
			//Check if request was successful
			if(resultCode == Activity.RESULT_OK)
			{
				//Extract the place information from the API
				Place place = Autocomplete.getPlaceFromIntent(data);

				_location.setVisibility(View.VISIBLE);

				// Only the first address for the coordinates is requested; the text shown and
				// stored comes from the place's own address.
				Geocoder geocoder = new Geocoder(this, Locale.getDefault());
				LatLng latLng = place.getLatLng();

				try
				{
					List<Address> addresses  = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);
					if(addresses != null && addresses.size()>0 )
					{
						addresses.get(0).getLocality();
						addresses.get(0).getAdminArea();
						addresses.get(0).getCountryName();
					}

					_location.setText("at " + place.getAddress());
					post.setLocation(place.getAddress());
				}
				catch(IOException e)
				{
					// If the geocoder throws, the location view is already visible but its text
					// and the post's location keep their earlier values.
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void onStart()
	{
		super.onStart();
		// The client built in onCreate is connected each time the activity starts and disconnected
		// in onStop before the superclass call.
		googleApiClient.connect();
	}
	
	@Override
	public void onStop()
	{
		googleApiClient.disconnect();
		super.onStop();
	}
}
