/*
 * Collects the details of a new sports page (name, address, category, page photo, banner and a
 * picked place) and sends them to the server as a create-page request. The category handlers set
 * `category` and restyle the three category tiles. Image picker results are stored as URIs, routed
 * by `pickerTarget`. Place results fill the location text, city, state, country and coordinates.
 * `uploadImage` chains the photo upload, then the banner upload, then `createPage`, and
 * `createPage` reads all fields at call time, so URLs are only included once their uploads have
 * finished.
 */
package com.caltazo.ssp;

import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import e.l.b.d.h.a.PlaceResultHandler;
import app.resources.SportItem;
import app.api.client.ApiClient;
import app.network.callbacks.ApiService;
import app.network.callbacks.ResponseForwarder;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.api.upload.FileUploader;
import app.api.upload.StringListener;
import app.base.BaseActivity;
import com.caltazo.ssp.models.Pages;
import app.util.AppUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import app.callbacks.SportsListCallback;

public class
CreateSportPageActivity extends BaseActivity {

    public String apiKey;
    public EditText _pageName, _address;
    public CircleImageView _pagePhoto;
    public ImageView _timeLineImage;
    public ImageView _imgClub,_imgCorporate,_imgEducational;
    public TextView _sportsName,_club,_corporate,_educational;
    public RelativeLayout _club_rl,_corporate_rl,_educational_rl;
    public LinearLayout _club_ll,_corporate_ll,_educational_ll;
    /**
     * Error labels are switched between VISIBLE and GONE by the validators and by the place-result
     * handling.
     */
    public TextView _location, _pageNameError, _addressError, _locationError, _sportsError;

    /**
     * `category` defaults to "club" to match the tile styling applied in onCreate; city, state and
     * country come from the geocoded place and are cleared together when any one is missing.
     */
    public String category="club", city, state, country;
    /**
     * Both stay 0.0 until a place is picked, and createPage sends them either way.
     */
    public double latitude, longitude;
    /**
     * Stay null until an upload succeeds; Gson's addProperty writes a null string as JSON null in
     * the request.
     */
    public String iconUrl = null, timelineUrl = null;
    /**
     * Set only when the picker returns an image for the matching target; uploadImage builds its
     * File from the path of these.
     */
    public Uri photoUri, timelineUri;
    public ArrayList<SportItem> sportList;
    /**
     * Serialized into the request as a JSON array under "sportIds", so an empty list is sent as
     * [].
     */
    public List<String> sportIds;
    // 1 = page photo, 2 = timeline banner
    public int pickerTarget = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_create_sport_page);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        ButterKnife.bind(this);
        ButterKnife.bind(this, getWindow().getDecorView());

        sportList = new ArrayList<SportItem>();
        sportIds = new ArrayList<>();
        // Applies the selected-tile styling at startup, so the screen matches the default "club"
        // category.
        clubCategoryClick();

        SportsApiCalls.fetchMinimalList(true,new SportsListCallback(this));
    }

    @OnClick
    public void profilePic(View v) {
        // Set before launching so onActivityResult knows which view gets the image, because both
        // pickers share request code 8585.
        pickerTarget = 1;
        Intent intent = new Intent(context, ImagePickerActivity.class);
        intent.putExtra("multipleSelection", false);
        // The photo picker asks for a square image, while the banner picker asks for a rectangular
        // one.
        intent.putExtra("enableSquareImage", true);
        startActivityForResult(intent, 8585);
    }

    @OnClick
    public void bannerPic(View v) {
        pickerTarget = 2;
        Intent intent = new Intent(context, ImagePickerActivity.class);
        intent.putExtra("multipleSelection", false);
        intent.putExtra("enableRectangleImage", true);
        startActivityForResult(intent, 8585);
    }

    @OnClick public void clubCategoryClick()
    {
        // Each category handler writes all three tiles: the gradient and white icon go to the
        // chosen tile, and a white background with a gray icon goes to the others. Any click order
        // therefore ends with exactly one tile highlighted.
        _club_rl.setBackground(getResources().getDrawable(R.drawable.gradient_home));
        _imgClub.setImageResource(R.drawable.ic_club_white_new);

        _corporate_rl.setBackgroundColor(getResources().getColor(R.color.white));
        _imgCorporate.setImageResource(R.drawable.ic_corporate_gray);

        _educational_rl.setBackgroundColor(getResources().getColor(R.color.white));
        _imgEducational.setImageResource(R.drawable.ic_educational_gray);

        category="club";
    }

    @OnClick public void corporateCategoryClick()
    {
        _club_rl.setBackgroundColor(getResources().getColor(R.color.white));
        _imgClub.setImageResource(R.drawable.ic_club_gray);

        _corporate_rl.setBackground(getResources().getDrawable(R.drawable.gradient_home));
        _imgCorporate.setImageResource(R.drawable.ic_corporate_white_new);

        _educational_rl.setBackgroundColor(getResources().getColor(R.color.white));
        _imgEducational.setImageResource(R.drawable.ic_educational_gray);

        category="corporate";
    }

    @OnClick public void educationalCategoryClick()
    {
        _club_rl.setBackgroundColor(getResources().getColor(R.color.white));
        _imgClub.setImageResource(R.drawable.ic_club_gray);

        _corporate_rl.setBackgroundColor(getResources().getColor(R.color.white));
        _imgCorporate.setImageResource(R.drawable.ic_corporate_gray);

        _educational_rl.setBackground(getResources().getDrawable(R.drawable.gradient_home));
        _imgEducational.setImageResource(R.drawable.ic_educational_white_new);

        category="educational";
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 8585) {

            // A null intent skips image handling, but pickerTarget is still reset below.
            if (data != null) {

                if (data.getBooleanExtra("multipleSelection", false)) {

                    data.getStringArrayListExtra("resultUri");

                } else {

                    // In single-selection mode the picked image comes back as a URI string under
                    // "resultUri".
                    Uri uri = Uri.parse(data.getStringExtra("resultUri"));
                    try {

                        if (pickerTarget == 1) {
                            // If decoding throws IOException, the view is left cleared and the URI
                            // field keeps its old value.
                            _pagePhoto.setImageDrawable(null);
                            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                            _pagePhoto.setImageBitmap(bitmap);
                            photoUri = uri;

                        } else if (pickerTarget == 2) {

                            _timeLineImage.setImageDrawable(null);
                            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                            _timeLineImage.setImageBitmap(bitmap);
                            timelineUri = uri;
                        }

                    } catch (IOException e) {

                        e.printStackTrace();
                    }

                }
            }
            // Resetting to 0 means a later result without a fresh click updates neither view.
            pickerTarget = 0;
        }

        if (requestCode == 14578) {

            if (resultCode == RESULT_OK) {
                // Request code 14578 carries a Places Autocomplete result; the place's address
                // becomes the visible location text.
                Place place = Autocomplete.getPlaceFromIntent(data);
                _location.setText(place.getAddress());

                Geocoder coder = new Geocoder(context, Locale.getDefault());
                List<Address> address = null;

                LatLng latLng = place.getLatLng();

                try {

                    // Asks the geocoder for at most one match and reads locality, admin area and
                    // country name from the first one.
                    address = coder.getFromLocationName(place.getAddress(), 1);
                    if (address != null && !address.isEmpty()) {
                        city = address.get(0).getLocality();
                        state = address.get(0).getAdminArea();
                        country = address.get(0).getCountryName();
                    } else {
                        city = null;
                        state = null;
                        country = null;
                    }

                    // All three parts are required. For example, a match with no locality gives
                    // city null, so all three are cleared and the error is shown, while the
                    // coordinates are still kept.
                    if (city != null && state != null && country != null) {
                        _locationError.setVisibility(View.GONE);
                        latitude = latLng.latitude;
                        longitude = latLng.longitude;
                    } else {
                        _locationError.setText("Please provide location with city,state & country.");
                        _locationError.setVisibility(View.VISIBLE);
                        city = null;
                        state = null;
                        country = null;
                        latitude = latLng.latitude;
                        longitude = latLng.longitude;
                    }
                } catch (IOException e) {

                    // On a geocoder IOException only city is cleared; state, country and the
                    // coordinates keep their earlier values.
                    city = null;
                    e.printStackTrace();
                }

            } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {

                // An autocomplete error result is passed on to PlaceResultHandler with this
                // activity.
                PlaceResultHandler.handleResult(this, data);
            }
        }


    }

    /**
     * Target 1 uploads the page photo and target 2 the banner; any other target leaves imgFile
     * null and goes straight to createPage. Target 1 needs photoUri set, and target 2 needs
     * timelineUri set.
     */
    public void uploadImage(final int target) {
        //Upload
        File imgFile = null;
        if (target == 1) {
            imgFile = new File(photoUri.getPath());
        } else if (target == 2) {

            imgFile = new File(timelineUri.getPath());
        }

        if (imgFile != null) {
            // Files go under "page/<contact number>" and are named "IMG_" followed by the current
            // time in milliseconds.
            String path = "page" + File.separator + currentUser.getContactNo();
            String fileName = "IMG_" + AppUtils.currentTimeMillis();

            FileUploader.upload(imgFile, path, fileName, new StringListener() {
                @Override
                public void onSuccess(String responseString) {
                    // Chain example: uploadImage(1) with both URIs set stores iconUrl, calls
                    // uploadImage(2), stores timelineUrl and then calls createPage. Without a
                    // banner, the photo upload goes straight to createPage.
                    if (target == 1) {
                        iconUrl = responseString;
                        if (timelineUri != null) {
                            uploadImage(2);
                        } else {
                            createPage();
                        }
                    } else if (target == 2) {
                        timelineUrl = responseString;
                        createPage();
                    } else {
                        retryCreatePage(CreateSportPageActivity.this);
                    }
                }

                @Override
                public void onError(Throwable t) {
                    // A failed upload still creates the page, using whichever URLs were stored
                    // before the failure.
                    retryCreatePage(CreateSportPageActivity.this);
                }
            });
        } else {
            createPage();
        }
    }

    /**
     * Calls createPage on the given activity, so the request is built from that activity's current
     * fields.
     */
    public static void retryCreatePage(final CreateSportPageActivity module) {
        module.createPage();
    }

    /**
     * The text is trimmed first, so a name of only spaces counts as empty, shows the error and
     * returns false.
     */
    public boolean validatePageName() {
        String pageName = _pageName.getText().toString().trim();
        if (pageName == null || TextUtils.isEmpty(pageName)) {
            _pageNameError.setVisibility(View.VISIBLE);
            _pageNameError.setText("Please provide page name");
            return false;
        } else {
            _pageNameError.setVisibility(View.GONE);
            return true;
        }
    }

    /**
     * Same rule as validatePageName, applied to the address field and its error label.
     */
    public boolean validateAddress() {
        String address = _address.getText().toString().trim();
        if (address == null || TextUtils.isEmpty(address)) {
            _addressError.setVisibility(View.VISIBLE);
            _addressError.setText("Please provide address");
            return false;
        } else {
            _addressError.setVisibility(View.GONE);
            return true;
        }
    }

    /**
     * Picks the validator by comparing the Editable instance with each field's own Editable; edits
     * to any other field are ignored.
     */
    @OnTextChanged
    public void onTextChanged(Editable editable) {
        if(editable == _pageName.getEditableText()) {
            validatePageName();
        } else if(editable == _address.getEditableText()){
            validateAddress();
        }
    }
    
    public final void createPage() {

        String name = _pageName.getText().toString().trim();
        String location = _location.getText().toString().trim();
        String address = _address.getText().toString().trim();

        // Coordinates are copied at call time; if no place was picked they are still 0.0.
        double lat = this.latitude;
        double lon = this.longitude;
        // The same contact number is used here as the creator and as the upload folder in
        // uploadImage.
        String author = currentUser.getContactNo();

        ResponseListener listener = new ResponseListener()
        {
            @Override
            public void onSuccess(JsonObject response)
            {
                // The outcome is read from statusDetails.code and statusDetails.value; success
                // needs code 200 and value "success" in any letter case.
                int statusCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                String message = response.getAsJsonObject("statusDetails").get("value").getAsString();

                //Getting new page created.
                if(statusCode == 200 && message.equalsIgnoreCase("success"))
                {
                    Gson gson = new Gson();

                    JsonObject dataObject = response.getAsJsonObject("data");
                    // The "data" object is parsed into Pages, and its id is passed to
                    // PageProfileActivity as the "pageId" extra.
                    Pages page = gson.fromJson(dataObject, Pages.class);

                    Toast.makeText(CreateSportPageActivity.this, "Page Created.", Toast.LENGTH_SHORT).show();

                    Bundle bundle = new Bundle();
                    bundle.putString("pageId", page.getId());

                    Intent intent = new Intent(CreateSportPageActivity.this, PageProfileActivity.class);
                    intent.putExtras(bundle);

                    startActivity(intent);
                    // Finishing removes the form, so Back from the new page does not return to it.
                    finish();
                }
                //Request rejected by the server.
                else if(statusCode == 400)
                {
                    // For code 400 the "data" member holds the server's message as a plain string
                    // and is shown as a toast; other codes show nothing.
                    String errorMsg = response.get("data").getAsString();
                    Toast.makeText(CreateSportPageActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                }

                // The progress dialog is hidden on every response, and also on failure below.
                dialogHelper.hide();
            }

            @Override
            public void onFailure(Throwable t)
            {
                dialogHelper.hide();
            }
        };


        // The request body has the shape {"data": {name, icon, timeline, category, city, state,
        // country, latitude, longitude, location, address, createdBy, sportIds}}.
        ApiService apiService = ApiClient.create(ApiService.class);
        JsonObject obj = new JsonObject();
        obj.addProperty("name", name);
        obj.addProperty("icon", iconUrl);
        JsonObject params = new JsonObject();
        obj.addProperty("timeline", timelineUrl);
        obj.addProperty("category", category);

        obj.addProperty("city", city);
        obj.addProperty("state", state);
        obj.addProperty("country", country);

        obj.addProperty("latitude", lat);
        obj.addProperty("longitude", lon);

        obj.addProperty("location", location);
        obj.addProperty("address", address);
        obj.addProperty("createdBy", author);

        obj.add("sportIds", new Gson().toJsonTree(sportIds));

        params.add("data", obj);
        apiService.createPage(params).enqueue(new ResponseForwarder(listener));
    }

    /** A picked place must carry the state and country as well as the city. */
    public boolean canCreatePage() {
        // Returns false and shows the location error when state or country is null; city is not
        // checked here.
        if (state == null || country == null) {
            _locationError.setVisibility(View.VISIBLE);
            _locationError.setText("Please provide page address with city,state & country.");
            return false;
        }
        return true;
    }

    /**
     * Dismisses the dialog first, then closes the activity.
     */
    public void onDialogOk(MaterialDialog d, DialogAction w) {
        d.dismiss();
        finish();
    }

}
