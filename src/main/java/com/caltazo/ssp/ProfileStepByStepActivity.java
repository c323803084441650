/*
 * Walks a signed-in user through up to three profile steps (location and gender, then contact
 * number and password, then name and email) and opens the dashboard once nothing is missing.
 * showIncompleteStep reads the shared currentUser, picks the first step that has a missing value,
 * records it in stepIndex and shows that step's views. profileNextStep validates the visible step,
 * copies the inputs into currentUser and calls updateProfile, whose success reply replaces
 * currentUser and runs showIncompleteStep again. Location arrives through the Places autocomplete
 * screen plus a reverse geocode in onActivityResult, and the phone number goes through a
 * verification screen whose result also returns to onActivityResult before anything is saved. The
 * validators both drive the error labels and gate saving.
 */
package com.caltazo.ssp;

import com.mukesh.countrypicker.Country;
import com.mukesh.countrypicker.CountryPicker;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.OnTouch;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.caltazo.ssp.models.users.User;

import app.base.BaseActivity;
import app.dialog.DialogHelper;
import app.api.client.ApiClient;
import app.api.upload.FileUploader;
import app.network.callbacks.ApiService;
import app.network.callbacks.ResponseForwarder;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.callbacks.ProfileStepResponseListener;
import app.util.AppUtils;

import e.l.b.d.h.a.PlaceResultHandler;

import retrofit2.Call;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class ProfileStepByStepActivity extends BaseActivity {

    /**
     * Gender sent with step 1. The checkbox handlers keep it in step with the two checkboxes,
     * which act as a pair.
     */
    public String gender = "Male";
    public Animation slideInAnimation;
    public Animation fadeInAnimation;
    /**
     * Stays 0 until showIncompleteStep picks 1, 2 or 3. profileNextStep and the save reply branch
     * on it, and while it is 0 Next does nothing.
     */
    public int stepIndex = 0;
    /**
     * Dial code of the chosen country. It is prefixed to the typed number when saving and passed
     * to the phone check.
     */
    public String countryCode;

    @BindView(R.id._profileHeaderImage)
    public ImageView _profileHeaderImage;

    //step 1
    @BindView(R.id._locationHeader)
    public TextView _locationHeader;
    @BindView(R.id._location_rl)
    public RelativeLayout _location_rl;
    @BindView(R.id._location)
    public EditText _location;
    @BindView(R.id._locationError)
    public TextView _locationError;
    @BindView(R.id._genderHeader)
    public TextView _genderHeader;
    @BindView(R.id._genderMain_ll)
    public LinearLayout _genderMain_ll;
    @BindView(R.id._maleCheckBox)
    public AppCompatCheckBox _maleCheckBox;
    @BindView(R.id._femaleCheckBox)
    public AppCompatCheckBox _femaleCheckBox;

    //step 2
    @BindView(R.id._contactHeader)
    public TextView _contactHeader;
    @BindView(R.id._countryFlag)
    public ImageView _countryFlag;
    @BindView(R.id._countrySelection)
    public EditText _countrySelection;
    @BindView(R.id._contactNo_rl)
    public RelativeLayout _contactNo_rl;
    @BindView(R.id._contactNo)
    public EditText _contactNo;
    @BindView(R.id._contactNoError)
    public TextView _contactNoError;
    @BindView(R.id._passwordHeader)
    public TextView _passwordHeader;
    @BindView(R.id._password_rl)
    public RelativeLayout _password_rl;
    @BindView(R.id._password)
    public EditText _password;
    @BindView(R.id._passwordError)
    public TextView _passwordError;

    //step 3
    @BindView(R.id._nameHeader)
    public TextView _nameHeader;
    @BindView(R.id._name_rl)
    public RelativeLayout _name_rl;
    @BindView(R.id._name)
    public EditText _name;
    @BindView(R.id._nameError)
    public TextView _nameError;
    @BindView(R.id._emailHeader)
    public TextView _emailHeader;
    @BindView(R.id._email_rl)
    public RelativeLayout _email_rl;
    @BindView(R.id._email)
    public EditText _email;
    @BindView(R.id._emailError)
    public TextView _emailError;

    /**
     * Key used to initialize Places the first time the autocomplete screen is opened.
     */
    @BindString(R.string.api_key)
    public String apiKey;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_step_by_step);
        // Binding must come before any use of the views below, including the step check.
        ButterKnife.bind(this);

        slideInAnimation = AnimationUtils.loadAnimation(ProfileStepByStepActivity.this, R.anim.slide_from_right);
        fadeInAnimation = AnimationUtils.loadAnimation(ProfileStepByStepActivity.this, R.anim.fade_in);

        // Male is the default. showIncompleteStep may switch it to Female from the stored profile.
        _maleCheckBox.setChecked(true);
        gender = "Male";

        // This may already call openDashboard when the profile is complete, but the lines below
        // still run.
        showIncompleteStep();

        // Removing the key listeners stops typing, so the location is set only from the
        // autocomplete result and the dial code only from the picker.
        _location.setKeyListener(null);
        _countrySelection.setKeyListener(null);

        CountryPicker countryPickerDialog = CountryPicker.newInstance("Select Country");
        // Seeds the dial code and flag from the country the picker reports for this user, so
        // countryCode is set before any phone check runs.
        Country countryPickerResult = countryPickerDialog.getUserCountryInfo(context);
        _countrySelection.setText(countryPickerResult.getDialCode());
        _countryFlag.setBackgroundResource(countryPickerResult.getFlag());
        countryCode = countryPickerResult.getDialCode();
    }

    @OnTouch(R.id._countrySelection)
    public boolean onCountryEditTextTouched(MotionEvent motionEvent) {
        // Opens the picker once, on finger lift, and consumes that event. Other actions return
        // false so normal touch handling goes on.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            showCountryPicker();
            return true;
        }
        return false;
    }

    // country picker dialog
    public final void showCountryPicker() {
        final CountryPicker countryPickerDialog = CountryPicker.newInstance("Select Country");
        // Updates the shown dial code, countryCode and flag together, then closes the dialog.
        countryPickerDialog.setListener((String name, String code, String dialCode, int flagDrawableResID) -> {
            _countrySelection.setText(dialCode);
            countryCode = dialCode;
            _countryFlag.setBackgroundResource(flagDrawableResID);
            countryPickerDialog.dismiss();
        });

        countryPickerDialog.show(getSupportFragmentManager(), "COUNTRY_PICKER");
    }

    public final void showIncompleteStep() {
        // A field counts as missing when it is null, empty or "NA" in any case. Checks run in step
        // order, so the first incomplete step wins: a user with gender "Male" but address "na"
        // gets step 1 even if everything else is missing too.
        if (this.currentUser.getGender() == null || this.currentUser.getGender().isEmpty() || this.currentUser.getGender().equalsIgnoreCase("NA")
                || this.currentUser.getAddress() == null || this.currentUser.getAddress().isEmpty() || this.currentUser.getAddress().equalsIgnoreCase("NA")) {
            stepIndex = 1;
            // Step 1 only animates its views. Unlike steps 2 and 3, it changes no visibility.
            _profileHeaderImage.startAnimation(fadeInAnimation);
            _locationHeader.startAnimation(slideInAnimation);
            _location_rl.startAnimation(slideInAnimation);
            _genderHeader.startAnimation(slideInAnimation);
            _genderMain_ll.startAnimation(slideInAnimation);
            // Restores a stored Male or Female. Any other value keeps the Male default.
            if (this.currentUser.getGender() != null) {
                if (this.currentUser.getGender().equalsIgnoreCase("Male")) {
                    _maleCheckBox.setChecked(true);
                    _femaleCheckBox.setChecked(false);
                    gender = "Male";
                } else if (this.currentUser.getGender().equalsIgnoreCase("Female")) {
                    _maleCheckBox.setChecked(false);
                    _femaleCheckBox.setChecked(true);
                    gender = "Female";
                }
            }
        } else if (this.currentUser.isMobileVerified() == false || this.currentUser.getContactNo() == null || this.currentUser.getContactNo().isEmpty() || this.currentUser.getContactNo().equalsIgnoreCase("NA")
                || this.currentUser.getPassword() == null || this.currentUser.getPassword().isEmpty() || this.currentUser.getPassword().equalsIgnoreCase("NA")) {
            // An unverified mobile forces this step even when a number and password are already
            // stored.
            stepIndex = 2;
            _profileHeaderImage.setBackgroundResource(R.drawable.ic_profile3);
            // Earlier steps' views are hidden so that only this step shows when it follows a save
            // on the same screen.
            _locationHeader.setVisibility(View.GONE);
            _location_rl.setVisibility(View.GONE);
            _genderHeader.setVisibility(View.GONE);
            _genderMain_ll.setVisibility(View.GONE);
            _contactHeader.setVisibility(View.VISIBLE);
            _contactNo_rl.setVisibility(View.VISIBLE);
            _passwordHeader.setVisibility(View.VISIBLE);
            _password_rl.setVisibility(View.VISIBLE);
            _profileHeaderImage.startAnimation(fadeInAnimation);
            _contactHeader.startAnimation(slideInAnimation);
            _contactNo_rl.startAnimation(slideInAnimation);
            _passwordHeader.startAnimation(slideInAnimation);
            _password_rl.startAnimation(slideInAnimation);
            // Prefills the stored password unless it is the "NA" placeholder. The contact number
            // is not prefilled.
            if (this.currentUser.getPassword() != null && !this.currentUser.getPassword().equalsIgnoreCase("NA")) {
                _password.setText(this.currentUser.getPassword());
            }
        } else if (this.currentUser.getName() == null || this.currentUser.getName().isEmpty() || this.currentUser.getName().equalsIgnoreCase("NA") ||
                this.currentUser.getEmail() == null || this.currentUser.getEmail().isEmpty() || this.currentUser.getEmail().equalsIgnoreCase("NA")) {
            stepIndex = 3;
            _profileHeaderImage.setBackgroundResource(R.drawable.ic_profile2);
            // Both earlier steps are hidden here, because step 3 can follow either of them.
            _locationHeader.setVisibility(View.GONE);
            _location_rl.setVisibility(View.GONE);
            _genderHeader.setVisibility(View.GONE);
            _genderMain_ll.setVisibility(View.GONE);
            _contactHeader.setVisibility(View.GONE);
            _contactNo_rl.setVisibility(View.GONE);
            _passwordHeader.setVisibility(View.GONE);
            _password_rl.setVisibility(View.GONE);
            _nameHeader.setVisibility(View.VISIBLE);
            _name_rl.setVisibility(View.VISIBLE);
            _emailHeader.setVisibility(View.VISIBLE);
            _email_rl.setVisibility(View.VISIBLE);
            _profileHeaderImage.startAnimation(fadeInAnimation);
            _nameHeader.startAnimation(slideInAnimation);
            _name_rl.startAnimation(slideInAnimation);
            _emailHeader.startAnimation(slideInAnimation);
            _email_rl.startAnimation(slideInAnimation);
            // Prefills whatever name and email are stored, skipping only null.
            if (this.currentUser.getName() != null) _name.setText(this.currentUser.getName());
            if (this.currentUser.getEmail() != null) _email.setText(this.currentUser.getEmail());
        } else {
            //All the data has been filled by User
            openDashboard();
        }
    }

    /**
     * Sets both boxes explicitly so the two checkboxes behave as a single choice, and keeps gender
     * in step.
     */
    @OnClick(R.id._femaleCheckBox)
    public void clickGenderFemale() {
        _maleCheckBox.setChecked(false);
        _femaleCheckBox.setChecked(true);
        gender = "Female";
    }

    @OnClick(R.id._maleCheckBox)
    public void clickGenderMale() {
        _maleCheckBox.setChecked(true);
        _femaleCheckBox.setChecked(false);
        gender = "Male";
    }

    // Opens the Places autocomplete screen; the place comes back with request code 14578.
    public void onCityClicked() {
        // Places is initialized once per process. The check avoids repeating it on later clicks.
        if (!Places.isInitialized()) {
            Places.initialize(getApplicationContext(), apiKey);
        }
        // LAT_LNG feeds the reverse geocode in onActivityResult. ADDRESS is the text that gets
        // shown and stored.
        List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS,
                Place.Field.LAT_LNG);
        startActivityForResult(new Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN,
                fields).build(this), 14578);
    }

    // Skip saves what is filled in so far and opens the dashboard whatever the reply (mode 0).
    public void profileSkip() {
        // Mode 0 makes updateProfile open the dashboard on every outcome, saving whatever
        // currentUser holds, even a half-done step.
        dialogHelper.showLoadingDialog("Please wait...", false);
        updateProfile(0);
    }

    // Next checks the fields of the current step, saves them and moves on to the next step;
    // the phone number of step 2 is verified by OTP first (request code 230).
    public void profileNextStep() {
        if (stepIndex == 1) {
            // This checks currentUser, not the text field. The address is set there only after a
            // successful geocode in onActivityResult.
            if (currentUser.getAddress() == null || currentUser.getAddress().isEmpty()) {
                _locationError.setText("Please provide location with city,state & country.");
                _locationError.setVisibility(View.VISIBLE);
                return;
            }
            currentUser.setGender(gender);
            dialogHelper.showLoadingDialog("Please wait...", false);
            updateProfile(1);
        } else if (stepIndex == 2) {
            String contactNumber = _contactNo.getText().toString().trim();
            String password = _password.getText().toString().trim();
            // The single | makes both validators run so both error labels update at once. With ||
            // the password check would be skipped whenever the number fails.
            if (!validateContactNumber(contactNumber) | !validatePassword(password)) {
                return;
            }
            // With dial code "+44" and typed "7700900123" this gives "+447700900123".
            final String fullContactNo = countryCode + contactNumber;
            // The number and password go onto currentUser now. They are saved only after the
            // verification screen returns success to onActivityResult.
            currentUser.setContactNo(fullContactNo);
            currentUser.setPassword(password);
            dialogHelper.showLoadingDialog("Sending otp...", false);
            // Nothing is saved here. The listener gets this activity and the full number, and the
            // save happens later in onActivityResult.
            SportsApiCalls.fetchUserByContact(fullContactNo, new ProfileStepResponseListener(this, fullContactNo));
        } else if (stepIndex == 3) {
            String name = _name.getText().toString().trim();
            String email = _email.getText().toString().trim();
            // Single | again, so name and email errors both show in one tap.
            if (!validateName(name) | !validateEmail(email)) {
                return;
            }
            currentUser.setName(name);
            currentUser.setEmail(email);
            dialogHelper.showLoadingDialog("Please wait...", false);
            // At step 3 a successful reply opens the dashboard instead of re-running the step
            // check.
            updateProfile(1);
        }
    }

    /**
     * Sends the whole currentUser, marked active with a fresh modified time, and handles the reply
     * asynchronously. Mode 0 opens the dashboard on every outcome, while mode 1 moves on only
     * after a success. Both callbacks first dismiss the loading dialog that callers show.
     */
    public final void updateProfile(int mode) {
        currentUser.setActive(true);
        currentUser.setModifiedOn(AppUtils.currentTimeMillis());

        ResponseListener response = new ResponseListener() {
            @Override
            public void onSuccess(JsonObject responseReceived) {
                getResponseDialogHost(ProfileStepByStepActivity.this).dismiss();
                try {
                    // A missing statusDetails, code or value throws here and lands in the catch
                    // below, which treats it like an unexpected status.
                    int statusCode = responseReceived.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String statusValue = responseReceived.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {
                        Gson gson = new Gson();
                        // The server's copy replaces currentUser and is stored under "user", so
                        // the next step check uses what the server returned.
                        currentUser = gson.fromJson(responseReceived.get("data").toString(), User.class);
                        ProfileStepByStepActivity.this.preferenceStore.put("user", currentUser);
                        // After step 1 or 2, a success re-runs the step check, which moves to the
                        // next incomplete step or to the dashboard.
                        if (mode == 0 || stepIndex == 3) {
                            openDashboard();
                            return;
                        }
                        showIncompleteStep();
                    } else if (statusCode == 400 && stepIndex == 2) {
                        dialogHelper.showConfirmDialog(null, "This contact no. is already registered.", "Okay", null);
                        if (mode == 0) {
                            openDashboard();
                        }
                    } else {
                        dialogHelper.showConfirmDialog(null, "Something went wrong. please try after some time.", "Okay", null);
                        if (mode == 0) {
                            openDashboard();
                        }
                    }
                } catch (Exception e) {
                    dialogHelper.showConfirmDialog(null, "Something went wrong. please try after some time.", "Okay", null);
                    if (mode == 0) {
                        openDashboard();
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                // Both dialog getters return this activity's dialogHelper, so this dismisses the
                // same loading dialog as onSuccess.
                getErrorDialogHost(ProfileStepByStepActivity.this).dismiss();
                dialogHelper.showConfirmDialog(null, "Something went wrong. please try after some time.", "Okay", null);
                if (mode == 0) {
                    openDashboard();
                }
            }
        };

        ApiService apiService = ApiClient.create(ApiService.class);

        // The request body has the shape {"data":{"user":{...}}}. A null tree is written as JSON
        // null rather than being left out.
        JsonObject dataWrapper = new JsonObject();
        JsonObject userWrapper = new JsonObject();

        JsonElement userElement = new Gson().toJsonTree(currentUser);
        userWrapper.add("user", (userElement == null) ? JsonNull.INSTANCE : userElement);
        dataWrapper.add("data", userWrapper);

        Call<JsonObject> call = apiService.updateProfile(dataWrapper);

        // enqueue runs the request off the main thread, and the reply reaches the listener above
        // through the forwarder.
        call.enqueue(new ResponseForwarder(response));
    }

    /**
     * The flags clear the task so Back cannot return here, and finish closes this screen as well.
     */
    public final void openDashboard() {
        Intent intent = new Intent(ProfileStepByStepActivity.this, DashboardActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // place autocomplete result
        if (requestCode == 14578) {
            if (resultCode == RESULT_OK) {
                // Only reached with RESULT_OK, so the intent carries a place.
                Place place = Autocomplete.getPlaceFromIntent(data);
                _locationError.setVisibility(View.GONE);
                // The address text shows at once, but currentUser's address is set only after the
                // geocode below yields a city, state and country.
                _location.setText(place.getAddress());

                Geocoder geocoder = new Geocoder(context, Locale.getDefault());
                LatLng latLng = place.getLatLng();
                List<Address> addresses;

                try {
                    // Asks for at most one address at the picked coordinates. That single result
                    // supplies the city, state and country.
                    addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);
                    if (addresses == null || addresses.isEmpty()) {
                        _locationError.setText("Please provide location with city,state & country.");
                        _locationError.setVisibility(View.VISIBLE);
                        // Clearing the address stops profileNextStep from saving step 1 until a
                        // fuller place is picked.
                        currentUser.setAddress(null);
                        return;
                    }
                    String city = addresses.get(0).getLocality();
                    String state = addresses.get(0).getAdminArea();
                    String country = addresses.get(0).getCountryName();

                    // All three parts are required. For example, a place whose result has no
                    // locality is rejected even though its address text is shown.
                    if (city == null || state == null || country == null) {
                        _locationError.setText("Please provide location with city,state & country.");
                        _locationError.setVisibility(View.VISIBLE);
                        currentUser.setAddress(null);
                        return;
                    } else {
                        _locationError.setVisibility(View.GONE);
                        currentUser.setAddress(place.getAddress());
                        currentUser.setCity(city);
                        currentUser.setCountry(country);
                        currentUser.setState(state);
                        currentUser.setLatitude(latLng.latitude);
                        currentUser.setLongitude(latLng.longitude);
                    }

                } catch (IOException e) {
                    // On an IOException the user's stored address keeps its earlier value while
                    // the field shows the new text.
                    e.printStackTrace();
                }

            } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                // Passes the error intent to PlaceResultHandler together with the context.
                PlaceResultHandler.handleResult(context, data);
            }
        }
        // phone verification result
        if (requestCode == 230 && data != null) {
            // Only a true "success" extra saves step 2. The save uses the number and password set
            // in profileNextStep plus the verified flag.
            boolean isVerified = data.getExtras().getBoolean("success");
            if (isVerified) {
                dialogHelper.showLoadingDialog("Please wait...", false);
                currentUser.setMobileVerified(true);
                updateProfile(1);
            }
        }
        // The two request-code checks are separate ifs, so every result reaches the superclass
        // call.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Both static getters expose the same dialogHelper. The save listener uses them to dismiss the
     * loading dialog.
     */
    public static DialogHelper getErrorDialogHost(ProfileStepByStepActivity hostActivity) {
        return hostActivity.dialogHelper;
    }

    public static DialogHelper getResponseDialogHost(ProfileStepByStepActivity hostActivity) {
        return hostActivity.dialogHelper;
    }

    /**
     * Live validation: the Editable is matched by identity to find which field changed, and only
     * that field's error label updates.
     */
    @OnTextChanged({R.id._contactNo, R.id._email, R.id._password, R.id._name})
    public void onTextChanged(Editable editable) {
        if (editable == _contactNo.getEditableText()) {
            validateContactNumber(_contactNo.getText().toString().trim());
        } else if (editable == _email.getEditableText()) {
            validateEmail(_email.getText().toString().trim());
        } else if (editable == _password.getEditableText()) {
            validatePassword(_password.getText().toString().trim());
        } else if (editable == _name.getEditableText()) {
            validateName(_name.getText().toString().trim());
        }
    }

    /**
     * Static, so code holding only the activity can dismiss whatever dialogHelper is showing.
     */
    public static void hideProgress(ProfileStepByStepActivity hostActivity) {
        hostActivity.dialogHelper.dismiss();
    }

    /**
     * Empty input and a number that AppUtils.isValidPhone rejects for the current countryCode each
     * get their own message. The label is hidden only when the check passes.
     */
    public boolean validateContactNumber(String contactNumber) {
        if (contactNumber == null || TextUtils.isEmpty(contactNumber)) {
            _contactNoError.setVisibility(View.VISIBLE);
            _contactNoError.setText("Please provide contact number.");
            return false;
        } else {
            if (AppUtils.isValidPhone(countryCode, contactNumber)) {
                _contactNoError.setVisibility(View.GONE);
                return true;
            } else {
                _contactNoError.setVisibility(View.VISIBLE);
                _contactNoError.setText("Invalid Contact Number.");
                return false;
            }
        }
    }

    public boolean validatePassword(String password) {
        if (password == null || TextUtils.isEmpty(password)) {
            _passwordError.setVisibility(View.VISIBLE);
            _passwordError.setText("Please provide password.");
            return false;
        } else {
            // Length is counted after trimming, so "  abc12 " (5 characters after trimming) fails
            // while "abc123" passes.
            if (password.trim().length() >= 6) {
                _passwordError.setVisibility(View.GONE);
                return true;
            } else {
                _passwordError.setVisibility(View.VISIBLE);
                _passwordError.setText("Password must be of at least 6 characters.");
                return false;
            }
        }
    }

    public boolean validateEmail(String email) {
        // TextUtils.isEmpty also covers null, so no separate null check is needed.
        if (TextUtils.isEmpty(email)) {
            _emailError.setVisibility(View.VISIBLE);
            _emailError.setText("Please provide email address.");
            return false;
        } else {
            if (FileUploader.isValidEmail(email.trim())) {
                _emailError.setVisibility(View.GONE);
                return true;
            } else {
                _emailError.setVisibility(View.VISIBLE);
                _emailError.setText("Invalid email address.");
                return false;
            }
        }
    }

    /**
     * Any non-empty name passes. There is no format check.
     */
    public boolean validateName(String textName) {
        if (textName == null || TextUtils.isEmpty(textName)) {
            _nameError.setVisibility(View.VISIBLE);
            _nameError.setText("Please provide name.");
            return false;
        } else {
            _nameError.setVisibility(View.GONE);
            return true;
        }
    }
}
