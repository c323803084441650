/*
 * Collects a new user's sign-up profile (dial code and contact number, name, email, password,
 * gender, location and an optional photo) and turns it into an account. Fields are checked live as
 * they are typed and again, in a fixed order, when the done button is tapped; that handler copies
 * the values into the shared currentUser and starts a lookup of the full contact number through
 * SportsApiCalls.fetchUserByContact. Later steps arrive through onActivityResult: the image picker
 * sets photoUri, the place result fills address, city, state, country and coordinates, and a
 * result carrying a success flag either uploads the photo first or calls registerUser directly.
 * registerUser posts the account, stores the returned user in preferences, sends a welcome email
 * and opens FavouriteSportsActivity as the root of a new task. The static helpers at the end
 * expose the loader, the user and registration to code that holds only an activity reference.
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
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;

import app.ui.util.UiHelper;
import app.callbacks.ProfileSetCallback;
import app.callbacks.ProfileSetResponseListener;
import app.base.BaseActivity;
import app.api.client.ApiClient;
import app.network.callbacks.ApiService;
import app.network.callbacks.ResponseForwarder;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.api.upload.FileUploader;
import app.util.AppUtils;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.OnTouch;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.gson.Gson;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import e.l.b.d.h.a.PlaceResultHandler;
import com.google.gson.JsonObject;
import com.mukesh.countrypicker.CountryPicker;
import com.mukesh.countrypicker.Country;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * currentUser, preferenceStore, dialogHelper, context and activity are not declared in this class
 * and are used as inherited members of BaseActivity.
 */
public class ProfileSetActivity extends BaseActivity {
    @BindView(R.id.name)
    public EditText _name;
    @BindView(R.id.email)
    public EditText _email;
    @BindView(R.id.countrySelection)
    public EditText _countrySelection;
    @BindView(R.id.contactNo)
    public EditText _contactNo;
    @BindView(R.id.user_photo)
    public CircleImageView _userPhoto;
    @BindView(R.id.location)
    public EditText _location;
    @BindView(R.id.password)
    public EditText _password;
    @BindView(R.id.nameError)
    public TextView _nameError;
    @BindView(R.id.emailError)
    public TextView _emailError;
    @BindView(R.id.contactNoError)
    public TextView _contactNoError;
    @BindView(R.id.locationError)
    public TextView _locationError;
    @BindView(R.id.passwordError)
    public TextView _passwordError;
    /**
     * Set only by the image picker result; it stays null when no photo was chosen or the bitmap
     * failed to load, and that choice decides whether the success result uploads a file or
     * registers directly.
     */
    public Uri photoUri = null;
    @BindView(R.id.back_arrow)
    public ImageView backArrow;
    @BindView(R.id.signin_text)
    public TextView signInPage;
    @BindView(R.id.show_password)
    public ImageView show_password;
    @BindView(R.id.maleCheckbox)
    public AppCompatCheckBox _maleCheckbox;
    @BindView(R.id.femaleCheckbox)
    public AppCompatCheckBox _femaleCheckbox;
    @BindView(R.id.countryFlag)
    public ImageView _countryFlag;


    /**
     * Starts as Male to match the checkbox checked in onCreate; the two gender click handlers
     * switch it, and the done handler copies it into currentUser.
     */
    public String gender = "Male";
    @BindString(R.string.api_key)
    public String apiKey;


    /**
     * The listener writes the chosen dial code both into the visible field and into countryCode,
     * so later phone validation and the stored contact number use the new country; it also swaps
     * the flag image and closes the dialog.
     */
    public final void showCountryPicker() {
        final CountryPicker picker = CountryPicker.newInstance("Select Country");

        picker.setListener((name, code, dialCode, flagDrawableResID) -> {
            _countrySelection.setText(dialCode);
            countryCode = dialCode;
            _countryFlag.setBackgroundResource(flagDrawableResID);
            picker.dismiss();
        });
        picker.show(getSupportFragmentManager(), "COUNTRY_PICKER");
    }

    /**
     * Dial code prefix, first set in onCreate from the device's country and then by the picker; it
     * is used for phone validation, prefixed to the contact number and sent as countryCode in the
     * account request.
     */
    public String countryCode;

    /**
     * Reads every value from currentUser, so it must run only after the done handler and the
     * location result have filled that object; the request is sent asynchronously and the listener
     * below handles the reply on the activity.
     */
    public final void registerUser() {
        currentUser.setProfileSet(true);
        // May be null when no device id was stored; Gson's addProperty then writes a JSON null for
        // deviceId rather than failing.
        String device_id = preferenceStore.getPreferences().getString("deviceId", null);

        String platformType = "matchhub";
        // The contact number doubles as the user id; it already carries the dial code prefix added
        // by the done handler.
        String userId = currentUser.getContactNo();
        String name = currentUser.getName();
        String email = currentUser.getEmail();
        String password = currentUser.getPassword();
        String gender = currentUser.getGender();
        String city = currentUser.getCity();
        String state = currentUser.getState();
        String country = currentUser.getCountry();
        String address = currentUser.getAddress();
        double latitude = currentUser.getLatitude();
        double longitude = currentUser.getLongitude();
        String profilePic = currentUser.getProfilePic();

        ResponseListener listener = new ResponseListener() {
            public void onSuccess(JsonObject jsonObject) {
                Log.e("register", jsonObject + " mm");

                // A missing statusDetails, code or value, or a value of the wrong type, throws
                // inside the try and falls to the catch, which shows the generic error alert.
                int statusCode = 0;
                try {
                    statusCode = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String value = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();

                    // Success needs both parts: code 200 with value SUCCESS in any case passes,
                    // while code 200 with any other value goes to the final else and shows the
                    // generic error.
                    if (statusCode == 200 && value.equalsIgnoreCase("success")) {


                        Gson gson = new Gson();
                        // Replaces currentUser with the server's data object, so the stored user,
                        // the welcome email and the profile fetch all use the server's copy rather
                        // than the local one.
                        setUser(ProfileSetActivity.this, gson.fromJson(jsonObject.get("data").toString(), User.class));
                        preferenceStore.put("user", currentUser);
                        sendWelcomeEmail();

                        // The profile fetch result is not used; both callbacks are empty, so it
                        // does not delay or block the navigation that follows.
                        SportsApiCalls.fetchUserProfile(currentUser.getContactNo(), new ResponseListener() {
                            @Override
                            public void onFailure(Throwable throwable) {

                            }

                            @Override
                            public void onSuccess(JsonObject jsonObject) {

                            }
                        });


                        // CLEAR_TASK together with NEW_TASK makes FavouriteSportsActivity the root
                        // of a fresh task, so back does not return to this sign-up screen.
                        dialogHelper.hide();
                        Intent intent = new Intent(context, FavouriteSportsActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        activity.finish();

                        Toast.makeText(activity, "Register Successfully", Toast.LENGTH_SHORT).show();


                    } else if (statusCode == 400) {
                        hideLoader(ProfileSetActivity.this);


                        dialogHelper.showAlert(null, "This contact no. is already registered.", "Okay", null);
                    } else {
                        hideLoader(ProfileSetActivity.this);
                        dialogHelper.showAlert(null, "Something went wrong. please try after some time.", "Okay", null);

                    }


                } catch (Exception exception) {
                    hideLoader(ProfileSetActivity.this);
                    dialogHelper.showAlert(null, "Something went wrong. please try after some time.", "Okay", null);
                }
            }

            // A transport failure only hides the loader; no message is shown to the user.
            @Override
            public void onFailure(Throwable throwable) {
                hideLoader(ProfileSetActivity.this);

            }
        };

        ApiService apiService = ApiClient.create(ApiService.class);
        JsonObject jsonObject = new JsonObject();

        // The wrapper returned by buildJsonPairs receives the filled profile object under data at
        // the end, giving a body with the profile nested one level down.
        JsonObject createUserJsonWrapper = UiHelper.buildJsonPairs(jsonObject, "platformType", platformType, "userId", userId);

        jsonObject.addProperty("name", name);
        jsonObject.addProperty("email", email);
        jsonObject.addProperty("password", password);
        jsonObject.addProperty("gender", gender);
        jsonObject.addProperty("city", city);
        jsonObject.addProperty("state", state);
        jsonObject.addProperty("country", country);
        jsonObject.addProperty("address", address);
        jsonObject.addProperty("latitude", latitude);
        jsonObject.addProperty("longitude", longitude);
        jsonObject.addProperty("profilePic", profilePic);
        jsonObject.addProperty("countryCode", countryCode);
        jsonObject.addProperty("deviceId", device_id);
        jsonObject.addProperty("mobileVerified", true);

        createUserJsonWrapper.add("data", jsonObject);

        // ResponseForwarder hands the network reply to the listener above, so all success and
        // error handling happens there.
        apiService.createAccount(createUserJsonWrapper).enqueue(new ResponseForwarder(listener));

    }

    /**
     * Fire-and-forget request with the body {data:{email}}; both callbacks are empty, so a failure
     * here never affects registration or navigation.
     */
    public void sendWelcomeEmail() {

        String email = currentUser.getEmail();
        ResponseListener listener = new ResponseListener() {
            @Override
            public void onSuccess(JsonObject jsonObject) {
            }

            @Override
            public void onFailure(Throwable throwable) {
            }
        };
        ApiService apiService = ApiClient.create(ApiService.class);
        JsonObject jsonObject = new JsonObject();

        JsonObject jsonObjectWrapper = new JsonObject();

        // The email comes from the server's user set just before this is called, and is trimmed
        // before being sent.
        jsonObject.addProperty("email", email.trim());
        jsonObjectWrapper.add("data", jsonObject);
        apiService.getWelcome(jsonObjectWrapper).enqueue(new ResponseForwarder(listener));

    }

    /**
     * One handler serves several fields and tells them apart by comparing the Editable's identity
     * with each field's editable text; location and country are not checked here because they are
     * set only by pickers.
     */
    @SuppressWarnings("ConstantConditions")
    @OnTextChanged
    public void onTextChanged(Editable editable) {

        if (editable == _contactNo.getEditableText()) {
            String contact = UiHelper.readTrimmedText(_contactNo);

            if (contact == null || TextUtils.isEmpty(contact)) {

                _contactNoError.setVisibility(View.VISIBLE);
                _contactNoError.setText("Please provide contact number.");
            } else {

                // Uses the countryCode field as it is now, so choosing a different country does
                // not recheck the number until the number itself is edited again.
                if (!AppUtils.isValidPhone(countryCode, contact)) {
                    _contactNoError.setVisibility(View.VISIBLE);
                    _contactNoError.setText("Invalid Contact Number.");
                } else {
                    _contactNoError.setVisibility(View.GONE);
                }
            }
        } else if (editable == _email.getEditableText()) {
            String email = UiHelper.readTrimmedText(_email);
            if (TextUtils.isEmpty(email)) {

                _emailError.setVisibility(View.VISIBLE);
                _emailError.setText("Please provide email address.");
            } else {

                if (!FileUploader.isValidEmail(email.trim())) {
                    _emailError.setVisibility(View.VISIBLE);
                    _emailError.setText("Invalid email address.");
                } else {
                    _emailError.setVisibility(View.GONE);
                }
            }

        } else if (editable == _password.getEditableText()) {
            String password = UiHelper.readTrimmedText(_password);
            if (password == null || TextUtils.isEmpty(password)) {

                _passwordError.setVisibility(View.VISIBLE);
                _passwordError.setText("Please provide password.");
            } else {

                // Length is counted after trimming, so a password typed as a space, five letters
                // and a space has length 5 and shows the error.
                if (password.trim().length() < 6) {
                    _passwordError.setVisibility(View.VISIBLE);
                    _passwordError.setText("Password must be of at least 6 characters.");
                } else {
                    _passwordError.setVisibility(View.GONE);
                }
            }
        } else if (editable == _name.getEditableText()) {
            String name = UiHelper.readTrimmedText(_name);
            if (name == null || TextUtils.isEmpty(name)) {
                _nameError.setVisibility(View.VISIBLE);
                _nameError.setText("Please provide name.");
            } else {
                _nameError.setVisibility(View.GONE);
            }

        }


    }

    /**
     * Binds the views, guarantees currentUser is not null, selects Male, and removes the key
     * listeners from location and country so those fields can be changed only through pickers and
     * not by typing.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_set);
        ButterKnife.bind(this);


        if (currentUser == null) {
            currentUser = new User();
        }

        _maleCheckbox.setChecked(true);
        gender = "Male";

        _location.setKeyListener(null);
        _countrySelection.setKeyListener(null);

        final CountryPicker picker = CountryPicker.newInstance("Select Country");

        // The dial code of the device's country is preset in both the field and countryCode, so
        // validation works before the picker is ever opened.
        Country country = picker.getUserCountryInfo(context);

        _countrySelection.setText(country.getDialCode());
        _countryFlag.setBackgroundResource(country.getFlag());
        countryCode = country.getDialCode();

    }

    /**
     * Checks country, contact, name, email, password and location in that order and returns at the
     * first failure, so each tap shows at most one newly found error.
     */
    @OnClick
    public void profileScreenDoneClicked(View view) {

        // This local countryCode only checks that the field is not empty; validation and the
        // stored number use the countryCode field instead.
        String countryCode = _countrySelection.getText().toString();
        if (countryCode == null || TextUtils.isEmpty(countryCode)) {
            Toast.makeText(ProfileSetActivity.this, "Please select country", Toast.LENGTH_SHORT).show();
            return;
        }
        // The contact text is used untrimmed for validation and for the stored number, while the
        // lookup key built later trims it.
        String contact = _contactNo.getText().toString();
        if (contact == null || TextUtils.isEmpty(contact)) {
            _contactNoError.setVisibility(View.VISIBLE);
            _contactNoError.setText("Please provide contact number.");
            return;
        } else {
            if (!AppUtils.isValidPhone(this.countryCode, contact)) {
                _contactNoError.setVisibility(View.VISIBLE);
                _contactNoError.setText("Invalid Contact Number.");
                return;
            } else {

                _contactNoError.setVisibility(View.GONE);
            }
        }

        String name = UiHelper.readTrimmedText(_name);
        if (TextUtils.isEmpty(name)) {
            _nameError.setText("Please provide name.");
            _nameError.setVisibility(View.VISIBLE);
            return;
        } else {
            _nameError.setVisibility(View.GONE);
        }

        String email = UiHelper.readTrimmedText(_email);
        if (TextUtils.isEmpty(email)) {
            _emailError.setText("Please provide email address.");
            _emailError.setVisibility(View.VISIBLE);
            return;
        } else {
            if (!FileUploader.isValidEmail(email)) {
                _emailError.setText("Invalid email address.");
                _emailError.setVisibility(View.VISIBLE);
                return;
            } else {
                _emailError.setVisibility(View.GONE);
            }
        }

        String password = UiHelper.readTrimmedText(_password);
        if (TextUtils.isEmpty(password)) {
            _passwordError.setVisibility(View.VISIBLE);
            _passwordError.setText("Please provide password.");
            return;
        } else if (password.length() < 6) {
            _passwordError.setVisibility(View.VISIBLE);
            _passwordError.setText("Password must be of at least 6 characters.");
            return;
        } else {
            _passwordError.setVisibility(View.GONE);

        }

        String location = _location.getText().toString().trim();
        if (TextUtils.isEmpty(location)) {
            _locationError.setVisibility(View.VISIBLE);
            _locationError.setText("Please provide city.");
            return;
        }
        // Typed text in the location field is not enough; an address must have been stored by the
        // place result, which resets it to null when geocoding cannot supply city, state and
        // country.
        if (this.currentUser.getAddress() == null) {
            _locationError.setVisibility(View.VISIBLE);
            _locationError.setText("Please provide location with city,state & country.");
            return;
        } else {
            _locationError.setVisibility(View.GONE);

        }

        // The dial code and number are joined with no separator, for example +44 and 7700900123
        // give +447700900123.
        currentUser.setContactNo(this.countryCode + contact);
        currentUser.setName(name);
        currentUser.setEmail(email);
        currentUser.setPassword(password);
        currentUser.setContactNoPrivacy(2);
        currentUser.setActive(true);
        currentUser.setGender(gender);
        currentUser.setModifiedOn(AppUtils.currentTimeMillis());
        currentUser.setProfileSet(true);

        // Without a network only an alert is shown and currentUser keeps the values set above, so
        // a later tap repeats the checks and sets them again.
        if (PlaceResultHandler.isNetworkAvailable(context)) {

            String countryCodeContact = this.countryCode + _contactNo.getText().toString().trim();
            // The loader is left visible here; it is hidden later through dialogHelper.hide or
            // hideLoader on the registration result.
            dialogHelper.show("Sending otp...", false);

            SportsApiCalls.fetchUserByContact(countryCodeContact, new ProfileSetResponseListener(this, countryCodeContact));

        } else {

            dialogHelper.showAlert(null, "No internet connection available.", "Okay", null);
        }


    }

    /**
     * Opens the picker for a single square-cropped image; request code 8585 is the one matched in
     * onActivityResult.
     */
    @OnClick(R.id.user_photo)
    public void onUserPhotoOrCameraIconClicked() {

        Intent intent = new Intent(context, ImagePickerActivity.class);
        intent.putExtra("multipleSelection", false);
        // to crop image
        intent.putExtra("enableSquareImage", true);
        startActivityForResult(intent, 8585);
    }

    /**
     * Results are routed by request code: 8585 is the image picker, 14578 the place autocomplete
     * and 230 a result carrying a success flag; super is called afterwards for every code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 8585) {
            if (data != null) {
                boolean isMultipleImagesSelected = data.getBooleanExtra("multipleSelection", false);
                if (isMultipleImagesSelected) {
                    // Get List of URIS
                    data.getStringArrayListExtra("resultUri");
                } else {
                    // The picked image is decoded from the content resolver and shown at full
                    // opacity with a white border; if decoding throws, photoUri is reset to null
                    // so registration continues without an upload.
                    photoUri = Uri.parse(data.getStringExtra("resultUri"));
                    // single image selected
                    try {
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), photoUri);
                        _userPhoto.setImageBitmap(bitmap);
                        _userPhoto.setAlpha(1f);
                        _userPhoto.setBorderColor(getResources().getColor(R.color.white));

                    } catch (IOException exception) {
                        photoUri = null;
                    }
                }
            }
        } else if (requestCode == 14578) {
            // The chosen place's coordinates are reverse-geocoded to one address, which must give
            // a locality, an admin area and a country name; otherwise an error shows and the
            // stored address is cleared so the done handler blocks.
            if (resultCode == RESULT_OK) {
                Place place = Autocomplete.getPlaceFromIntent(data);
                _locationError.setVisibility(View.GONE);
                _location.setText(place.getAddress());
                Geocoder gcd = new Geocoder(context, Locale.getDefault());
                List<Address> addresses;
                LatLng latLng = place.getLatLng();
                try {
                    addresses = gcd.getFromLocation(latLng.latitude, latLng.longitude, 1);
                    if (addresses == null || addresses.isEmpty()) {
                        _locationError.setText("Please provide location with city,state & country.");
                        _locationError.setVisibility(View.VISIBLE);
                        currentUser.setAddress(null);
                        return;
                    }

                    String city = addresses.get(0).getLocality();
                    String state = addresses.get(0).getAdminArea();
                    String country = addresses.get(0).getCountryName();

                    if (city == null || state == null || country == null) {
                        _locationError.setText("Please provide location with city,state & country.");
                        _locationError.setVisibility(View.VISIBLE);
                        currentUser.setAddress(null);
                        return;
                    } else {
                        _locationError.setVisibility(View.GONE);
                        // Stores the place's address together with the geocoded parts and
                        // coordinates that registerUser later sends.
                        currentUser.setAddress(place.getAddress());
                        currentUser.setCity(city);
                        currentUser.setCountry(country);
                        currentUser.setState(state);
                        currentUser.setLatitude(latLng.latitude);
                        currentUser.setLongitude(latLng.longitude);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }


            } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {

                // Autocomplete errors are passed to PlaceResultHandler, and the location fields
                // are left unchanged.
                PlaceResultHandler.handleResult(context, data);

            }
        } else if (requestCode == 230) {

            if (data != null) {

                Bundle bundle = data.getExtras();
                // Only an explicit true success extra continues; on it the user is marked
                // mobile-verified and profileScreen is set to 1 before registering.
                if (bundle.getBoolean("success")) {


                    dialogHelper.show("Please wait...", false);
                    currentUser.setMobileVerified(true);
                    currentUser.setProfileScreen(1);
                    if (photoUri != null) {
                        File myFile = new File(photoUri.getPath());
                        // The upload folder starts with users and a separator, and appendContactNo
                        // extends it from currentUser's contact number.
                        StringBuilder filePath = new StringBuilder("users").append(File.separator);
                        String folderPath = UiHelper.appendContactNo(currentUser, filePath);
                        // The file name reuses the modifiedOn value set in the done handler, for
                        // example 12345 gives IMG_12345.
                        String fileName = new StringBuilder("IMG_").append(currentUser.getModifiedOn()).toString();

                        // With a photo, registration is left to ProfileSetCallback after the
                        // upload; without one, registerUser is called at once.
                        FileUploader.uploadFile(myFile, folderPath, fileName, new ProfileSetCallback(this));
                    } else {
                        registerUser();
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick
    public void showPassword(View view) {
        // The password mask is detected by comparing against the shared
        // PasswordTransformationMethod instance; a match switches to plain text and changes the
        // icon, anything else masks it again.
        if (view.getId() == R.id.show_password) {
            if (_password.getTransformationMethod().equals(PasswordTransformationMethod.getInstance())) {
                ((ImageView) (view)).setImageResource(R.drawable.ic_un_visibility);
                //Show Password
                _password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                ((ImageView) (view)).setImageResource(R.drawable.ic_visibility_password);
                //Hide Password
                _password.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        }
    }

    /**
     * The two checkboxes are kept mutually exclusive by hand, and gender always holds the label of
     * the one left checked.
     */
    @OnClick
    public void clickGenderMale(){
        _maleCheckbox.setChecked(true);
        _femaleCheckbox.setChecked(false);
        gender="Male";
    }
    @OnClick
    public void clickGenderFemale(){
        _maleCheckbox.setChecked(false);
        _femaleCheckbox.setChecked(true);
        gender="Female";
    }
    /**
     * The sign-in link just finishes this activity, returning to whatever screen opened it.
     */
    @OnClick
    public void clickButton(View view){

        if(view.getId()==R.id.signin_text){
             finish();
        }

}


    /**
     * Opens the picker only when the touch is released and consumes that event; other touch
     * actions return false and are handled normally.
     */
    @OnTouch
    public boolean onCountryEditTextTouched(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            showCountryPicker();
            return true;
        }
        return false;
    }


    /**
     * Static so callers holding only the activity can hide the loader started by the done or
     * success handlers.
     */
    public static void hideLoader(ProfileSetActivity profileSetActivity) {
        profileSetActivity.dialogHelper.hide();
    }

    /**
     * Returns the live currentUser object, so changes made through it are seen by registerUser.
     */
    public static User getUser(ProfileSetActivity profileSetActivity) {

        return profileSetActivity.currentUser;
    }

    /**
     * Runs registerUser on the given activity; its currentUser must already hold the profile and
     * location data.
     */
    public static void startRegistration(ProfileSetActivity callback) {
        callback.registerUser();
    }

    /**
     * Replaces the activity's currentUser and returns the same object; registerUser uses it to
     * store the server's copy after a successful create.
     */
    public static User setUser(ProfileSetActivity profileSetActivity, User user) {
        profileSetActivity.currentUser = user;
        return user;
    }
}
