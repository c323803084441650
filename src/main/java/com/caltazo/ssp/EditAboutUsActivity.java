/*
 * Lets the signed-in user edit their profile and save it. onCreate fills the form from the
 * inherited currentUser, and later handlers write into that same object: the gender buttons, the
 * date picker, the image picker and place results, and the privacy spinners. updateProfileClicked
 * then checks the fields in a fixed order and sends the user either directly or after a photo
 * upload. Three values are shared between handlers: currentUser, selectedGender ("NA" until a
 * gender is known) and selectedPhotoUri (null unless a new photo was picked). Saving only passes
 * once currentUser holds city, state and country, whether they were stored earlier or set from a
 * place result.
 */
package com.caltazo.ssp;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemSelected;
import butterknife.OnTextChanged;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.caltazo.ssp.models.users.User;
import com.tsongkha.spinnerdatepicker.DatePicker;

import de.hdodenhof.circleimageview.CircleImageView;

import app.callbacks.EditAboutUsCallback;
import app.callbacks.ProfilePicUploadHandler;
import app.base.BaseActivity;
import app.network.callbacks.SportsApiCalls;
import app.api.upload.FileUploader;
import app.util.AppUtils;
import app.ui.util.UiHelper;

import com.bumptech.glide.Glide;
import e.l.b.d.h.a.PlaceResultHandler;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class EditAboutUsActivity extends BaseActivity {

    @BindView(R.id.picture)
    public CircleImageView userPhoto;
    @BindView(R.id.textName)
    public EditText _name;
    @BindView(R.id.textNameError)
    public TextView _nameError;
    @BindView(R.id.textEmail)
    public EditText _email;
    @BindView(R.id.textEmailError)
    public TextView _emailError;
    @BindView(R.id.textContact)
    public TextView _contact;
    @BindView(R.id.textGender)
    public TextView _gender;
    @BindView(R.id.textDob)
    public TextView _dob;
    @BindView(R.id.textDobError)
    public TextView _dobError;
    @BindView(R.id.textAddress)
    public TextView _address;
    @BindView(R.id.textAddressError)
    public TextView _addressError;
    @BindView(R.id.aboutMe)
    public EditText _aboutMe;
    @BindView(R.id.textQuotation)
    public EditText _quotation;
    @BindView(R.id.textWebsite)
    public EditText _website;
    @BindView(R.id.textInterest)
    public EditText _interest;
    @BindView(R.id.privacySpinnerForEmail)
    public Spinner privacySpinnerForEmail;
    @BindView(R.id.privacySpinnerForContact)
    public Spinner privacySpinnerForContact;
    @BindView(R.id.privacySpinnerForAddress)
    public Spinner privacySpinnerForAddress;
    @BindView(R.id.privacySpinnerForAboutMe)
    public Spinner privacySpinnerForAboutMe;
    @BindView(R.id.privacySpinnerForQuotation)
    public Spinner privacySpinnerForQuotation;
    @BindView(R.id.privacySpinnerForWebsite)
    public Spinner privacySpinnerForWebsite;
    @BindView(R.id.privacySpinnerForInterest)
    public Spinner privacySpinnerForInterest;
    @BindView(R.id.gender_selection)
    public LinearLayout gender_selection_ll;
    @BindView(R.id.gender_male)
    public LinearLayout gender_male_ll;
    @BindView(R.id.gender_female)
    public LinearLayout gender_female_ll;
    /**
     * Backgrounds of the two gender buttons, taken in onCreate; the click handlers recolour them
     * in place to show which gender is selected.
     */
    public GradientDrawable femaleGenderBackground;
    public GradientDrawable maleGenderBackground;
    @BindView(R.id.imgMale)
    public ImageView _imgMale;
    @BindView(R.id.imgFemale)
    public ImageView _imgFemale;

    /**
     * Set only by a successful single-image pick result; while it is null, saving skips the upload
     * and sends the user directly.
     */
    public Uri selectedPhotoUri = null;

    /**
     * Gender chosen on this screen. The value "NA" means none has been chosen, and saving is
     * refused while it holds that value.
     */
    public String selectedGender;

    @BindString(R.string.google_maps_key)
    public String apiKey;

    /**
     * Static accessors that take the activity as a parameter. They let code holding an activity
     * reference reach its current user, progress dialog and update request.
     */
    public static void updateUser(EditAboutUsActivity activity) {
        // Sends the user through the same call and callback type that updateProfileClicked uses
        // when no photo was picked.
        SportsApiCalls.updateUser(activity.currentUser, new EditAboutUsCallback(activity));
    }

    public static void dismissProgress(EditAboutUsActivity activity) {
        activity.dialogHelper.dismiss();
    }

    public static User getUser(EditAboutUsActivity activity) {
        return activity.currentUser;
    }

    public static User setUser(EditAboutUsActivity activity, User user) {
        activity.currentUser = user;
        return user;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_about_us);
        ButterKnife.bind(this);

        // getCurrent() takes the drawable currently shown by the layout background; the cast needs
        // it to be a GradientDrawable.
        maleGenderBackground = (GradientDrawable) gender_male_ll.getBackground().getCurrent();
        femaleGenderBackground = (GradientDrawable) gender_female_ll.getBackground().getCurrent();

        String[] privacyArray = getResources().getStringArray(R.array.postPrivacy);
        List<String> privacyList = new LinkedList<>(Arrays.asList(privacyArray));

        // When there is no current user, nothing is filled and the spinners get no adapter.
        if (currentUser != null) {

            // A non-empty picture URL is loaded with a placeholder. Otherwise the avatar follows
            // gender: "Male" in any case gives the male image, and any other non-null gender gives
            // the female one. With no picture and no gender, the layout's default image stays.
            if (currentUser.getProfilePic() != null && !currentUser.getProfilePic().isEmpty())
                Glide.with(context).load(currentUser.getProfilePic()).placeholder(R.drawable.male_profile_avator_black_24dp)
                        .into(userPhoto);
            else if (currentUser.getGender() != null) {
                if (currentUser.getGender().equalsIgnoreCase("Male")) {
                    userPhoto.setImageResource(R.drawable.male_profile_avator_black_24dp);
                } else {
                    userPhoto.setImageResource(R.drawable.female_profile_avator_black_24dp);
                }
            }
            _name.setText(AppUtils.capitalizeWords(currentUser.getName()));
            _contact.setText(currentUser.getContactNo());
            _gender.setText(AppUtils.capitalizeWords(currentUser.getGender()));
            // Saving compares selectedGender against "NA", so null is replaced here to keep that
            // comparison from failing.
            selectedGender = currentUser.getGender() != null ? currentUser.getGender() : "NA";

            // A user with no stored gender is treated like "NA". "NA" means no gender has been
            // chosen yet, so the male and female
            // selectors are shown in place of the read-only text.
            if (selectedGender.equalsIgnoreCase("NA")) {
                gender_selection_ll.setVisibility(View.VISIBLE);
                _gender.setVisibility(View.GONE);
            } else {
                gender_selection_ll.setVisibility(View.GONE);
                _gender.setVisibility(View.VISIBLE);
            }

            // Email, about-me, quotation and interests are shown through capitalizeWords; website,
            // date of birth and address are shown as stored.
            if (currentUser.getEmail() != null) {
                _email.setText(AppUtils.capitalizeWords(currentUser.getEmail()));
            }
            if (currentUser.getDateOfBirth() != null) {
                _dob.setText(currentUser.getDateOfBirth());
            }
            if (currentUser.getAddress() != null) {
                _address.setText(currentUser.getAddress());
            }
            if (currentUser.getAboutMe() != null) {
                _aboutMe.setText(AppUtils.capitalizeWords(currentUser.getAboutMe()));
            }
            if (currentUser.getQuotation() != null) {
                _quotation.setText(AppUtils.capitalizeWords(currentUser.getQuotation()));
            }

            if (currentUser.getWebsite() != null) {
                _website.setText(currentUser.getWebsite());
            }

            if (currentUser.getInterests() != null) {
                _interest.setText(AppUtils.capitalizeWords(currentUser.getInterests()));
            }

            // One adapter serves all seven spinners, so they list the same entries in the same
            // order.
            ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.spinner_item, privacyList);
            privacySpinnerForEmail.setAdapter(adapter);
            privacySpinnerForContact.setAdapter(adapter);
            privacySpinnerForAddress.setAdapter(adapter);
            privacySpinnerForAboutMe.setAdapter(adapter);
            privacySpinnerForQuotation.setAdapter(adapter);
            privacySpinnerForWebsite.setAdapter(adapter);
            privacySpinnerForInterest.setAdapter(adapter);

            // Stored privacy numbers are used directly as spinner positions. spinnerItemSelected
            // maps "Public" to 0, "Buddies" to 1 and anything else to 2, so the postPrivacy array
            // must list its labels in that order for the two to agree.
            privacySpinnerForEmail.setSelection(currentUser.getEmailPrivacy());
            privacySpinnerForContact.setSelection(currentUser.getContactNoPrivacy());
            privacySpinnerForAddress.setSelection(currentUser.getAddressPrivacy());
            privacySpinnerForAboutMe.setSelection(currentUser.getAboutMePrivacy());
            privacySpinnerForQuotation.setSelection(currentUser.getQuotationPrivacy());
            privacySpinnerForWebsite.setSelection(currentUser.getWebsitePrivacy());
            privacySpinnerForInterest.setSelection(currentUser.getInterestsPrivacy());
        }
    }

    @OnClick
    public void updateProfileClicked(View view) {
        currentUser.getEmail();

        // Text is trimmed before checking, so a name of three spaces counts as empty.
        String name = UiHelper.readTrimmedText(_name);
        String email = UiHelper.readTrimmedText(_email);
        String dob = _dob.getText().toString().trim();
        _address.getText().toString();
        String aboutMe = UiHelper.readTrimmedText(_aboutMe);
        String quotation = UiHelper.readTrimmedText(_quotation);
        String website = UiHelper.readTrimmedText(_website);
        String interest = UiHelper.readTrimmedText(_interest);

        // Checks run in order: name, email, gender, date of birth, location. The first failure
        // shows its error and stops. Values already written to currentUser, such as the name, stay
        // set on it even when a later check fails.
        boolean isNameValid = validateName(name);
        if (isNameValid) {
            boolean isEmailValid = false;
            currentUser.setName(name);
            isEmailValid = validateEmail(email);
            if (isEmailValid) {
                currentUser.setEmail(email);

                if (selectedGender.equalsIgnoreCase("NA")) {
                    Toast.makeText(this, "Please select gender.", Toast.LENGTH_SHORT).show();
                    return;
                }

                currentUser.setGender(selectedGender);

                if (TextUtils.isEmpty(dob)) {
                    _dobError.setText("Please select date of birth.");
                    _dobError.setVisibility(View.VISIBLE);
                    return;
                } else {
                    _dobError.setVisibility(View.GONE);
                    currentUser.setDateOfBirth(dob);
                }

                // Location is read from currentUser rather than from the address text, so a place
                // result must have stored city, state and country. A null or "NA" value in any of
                // the three blocks saving.
                if (currentUser.getCity() == null || currentUser.getState() == null || currentUser.getCountry() == null
                        || currentUser.getCity().equalsIgnoreCase("NA") || currentUser.getState().equalsIgnoreCase("NA") || currentUser.getCountry().equalsIgnoreCase("NA")) {
                    _addressError.setText("Please provide Location with city,state,country.");
                    _addressError.setVisibility(View.VISIBLE);
                    return;
                } else {
                    _addressError.setVisibility(View.GONE);
                }

                // Optional fields are copied even when empty, which replaces the stored values
                // with empty strings.
                currentUser.setAboutMe(aboutMe);
                currentUser.setQuotation(quotation);
                currentUser.setWebsite(website);
                currentUser.setInterests(interest);

                // The modified time is set before the upload branch because the image name is
                // built from it: "IMG_" followed by the millisecond value.
                currentUser.setModifiedOn(AppUtils.currentTimeMillis());
                if (PlaceResultHandler.isNetworkAvailable(this)) {
                    dialogHelper.show("Updating your profile...", false);
                    // With a new photo, the file is uploaded first under a path beginning "users/"
                    // and extended by appendContactNo; ProfilePicUploadHandler takes over from
                    // there. Without one, the user is sent at once.
                    if (selectedPhotoUri != null) {
                        File fileToUpload = new File(selectedPhotoUri.getPath());

                        StringBuilder imagePath = new StringBuilder("users").append(File.separator);

                        String photoPath = UiHelper.appendContactNo(currentUser, imagePath);

                        String imageName = new StringBuilder("IMG_").append(currentUser.getModifiedOn()).toString();

                        FileUploader.uploadFile(fileToUpload, photoPath, imageName, new ProfilePicUploadHandler(this));
                    } else {
                        SportsApiCalls.updateUser(currentUser, new EditAboutUsCallback(this));
                    }
                } else {
                    // With no connection, a dialog that cannot be dismissed by back or by touching
                    // outside is shown, and nothing is sent; only "Ok" closes it.
                    com.afollestad.materialdialogs.MaterialDialog.Builder dialogBuilder = new com.afollestad.materialdialogs.MaterialDialog.Builder(this);
                    dialogBuilder.content("No Internet Connection");
                    dialogBuilder.positiveText("Ok");
                    dialogBuilder.cancelable(false);
                    dialogBuilder.canceledOnTouchOutside(false);
                    dialogBuilder.onPositive((dialog, which) -> dialog.dismiss());
                    dialogBuilder.show();
                }
            }
        }
    }

    @OnClick
    public void clickGenderFemale() {
        // Female is drawn selected (green fill and green 2-pixel solid stroke) and male unselected
        // (white fill, dark gray stroke), then the stored gender is set.
        femaleGenderBackground.setColor(getResources().getColor(R.color.green));
        femaleGenderBackground.setStroke(2, getResources().getColor(R.color.green), 0f, 0f);

        maleGenderBackground.setColor(getResources().getColor(R.color.white));
        maleGenderBackground.setStroke(2, getResources().getColor(R.color.dark_gray), 0f, 0f);

        _imgMale.setBackgroundResource(R.drawable.ic_male_gray);
        _imgFemale.setBackgroundResource(R.drawable.ic_female_white);
        selectedGender = "Female";
    }

    @OnClick
    public void clickGenderMale() {

        // Mirror of clickGenderFemale: male is drawn selected, female unselected, and "Male" is
        // stored.
        maleGenderBackground.setColor(getResources().getColor(R.color.green));
        maleGenderBackground.setStroke(2, getResources().getColor(R.color.green), 0f, 0f);

        femaleGenderBackground.setColor(getResources().getColor(R.color.white));
        femaleGenderBackground.setStroke(2, getResources().getColor(R.color.dark_gray), 0f, 0f);

        _imgMale.setBackgroundResource(R.drawable.ic_male_white);
        _imgFemale.setBackgroundResource(R.drawable.ic_female_gray);
        selectedGender = "Male";
    }


    /**
     * Picker months start at zero and are shifted by one. The text is day-month-year with no zero
     * padding, so year 1990, month 0, day 5 becomes "5-1-1990". updateProfileClicked stores this
     * string as the date of birth.
     */
    public void setDobFromPicker(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
        selectedMonth++;
        _dob.setText(new StringBuilder().append(selectedDay)
                .append("-")
                .append(selectedMonth)
                .append("-")
                .append(selectedYear).toString());
    }

    /**
     * Shows or hides the email error as a side effect. Empty input gets "Please provide email
     * address."; otherwise FileUploader.isValidEmail decides the result.
     */
    public boolean validateEmail(String email) {
        if (email == null || TextUtils.isEmpty(email)) {
            _emailError.setVisibility(View.VISIBLE);
            _emailError.setText("Please provide email address.");
            return false;
        } else if (FileUploader.isValidEmail(email.trim())) {
            _emailError.setVisibility(View.GONE);
            return true;
        } else {
            _emailError.setVisibility(View.VISIBLE);
            _emailError.setText("Invalid email address.");
            return false;
        }
    }

    /**
     * Names shorter than three characters are rejected: "Al" fails and "Ali" passes. The error
     * text is shown or hidden to match the result.
     */
    public boolean validateName(String name) {
        if (name == null || TextUtils.isEmpty(name)) {
            _nameError.setVisibility(View.VISIBLE);
            _nameError.setText("Please provide name");
            return false;
        } else if (name.length() < 3) {
            _nameError.setVisibility(View.VISIBLE);
            _nameError.setText("Invalid name.");
            return false;
        } else {
            _nameError.setVisibility(View.GONE);
            return true;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result of the image picker started in onUserPhotoOrCameraIconClicked. The picker is
        // started with multipleSelection false, so the single-URI branch is the one that sets the
        // photo.
        if (requestCode == 8585) {
            if (data != null) {
                boolean isMultipleSelection = data.getBooleanExtra("multipleSelection", false);
                if (isMultipleSelection) {
                    data.getStringArrayListExtra("resultUri");
                } else {
                    // The picked image is decoded for an immediate preview. If decoding throws,
                    // selectedPhotoUri is cleared so that saving does not try to upload an
                    // unreadable file.
                    selectedPhotoUri = Uri.parse(data.getStringExtra("resultUri"));
                    try {
                        Bitmap photoFromGallery = MediaStore.Images.Media.getBitmap(context.getContentResolver(), selectedPhotoUri);
                        userPhoto.setImageBitmap(photoFromGallery);
                        userPhoto.setAlpha(1.0f);
                        userPhoto.setBorderColor(getResources().getColor(R.color.white));
                    } catch (IOException e) {
                        selectedPhotoUri = null;
                    }
                }

            }
        } else if (requestCode == 14578) {
            if (resultCode == RESULT_OK) {
                // Place autocomplete result. The address text is shown at once, before geocoding
                // decides whether currentUser accepts it.
                Place place = Autocomplete.getPlaceFromIntent(data);
                _addressError.setVisibility(View.GONE);
                _address.setText(place.getAddress());
                Geocoder geocoder = new Geocoder(context, Locale.getDefault());
                LatLng latLong = place.getLatLng();
                try {
                    // Only the first geocoder match is used. An empty result list leaves city,
                    // state and country null.
                    List<Address> listOfAddress = geocoder.getFromLocationName(place.getAddress(), 1);
                    Address first = listOfAddress == null || listOfAddress.isEmpty() ? null : listOfAddress.get(0);
                    String city = first == null ? null : first.getLocality();
                    String state = first == null ? null : first.getAdminArea();
                    String country = first == null ? null : first.getCountryName();

                    // When geocoding gives no complete city, state and country, the user's address
                    // fields are cleared. The location check in updateProfileClicked then blocks
                    // saving until another place is picked.
                    if (city == null || state == null || country == null ||
                            city.equalsIgnoreCase("NA") || state.equalsIgnoreCase("NA") ||
                            country.equalsIgnoreCase("NA")) {
                        _addressError.setText("Please provide location with city,state & country.");
                        _addressError.setVisibility(View.VISIBLE);
                        currentUser.setAddress(null);
                        currentUser.setCity(null);
                        currentUser.setState(null);
                        currentUser.setCountry(null);
                        return;
                    } else {
                        _addressError.setVisibility(View.GONE);
                        // Address, city, state and country are stored together, along with the
                        // place's coordinates, so all of them come from the same place.
                        currentUser.setAddress(place.getAddress());
                        currentUser.setCity(city);
                        currentUser.setCountry(country);
                        currentUser.setState(state);
                        currentUser.setLatitude(latLong.latitude);
                        currentUser.setLongitude(latLong.longitude);
                    }
                } catch (IOException e) {
                    // On a geocoder I/O failure the stack trace is printed and currentUser's
                    // location fields are left unchanged.
                    e.printStackTrace();
                }
            } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                // autocomplete returned an error
                PlaceResultHandler.handleResult(context, data);
            }
        }
        // Called for every request code after the handling above, so the superclass also sees
        // these results.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnTextChanged
    public void onTextChanged(Editable s) {
        // One handler serves several fields; comparing Editable identity tells which field
        // changed, and that field is re-validated as the user types.
        if (s == _name.getEditableText()) {
            validateName(_name.getText().toString().trim());
        } else if (s == _email.getEditableText()) {
            validateEmail(_email.getText().toString().trim());
        }
    }

    @OnClick
    public void onUserPhotoOrCameraIconClicked() {
        // The picker is asked for one image, with square images enabled; the result comes back to
        // onActivityResult under request code 8585.
        Intent intent = new Intent(context, ImagePickerActivity.class);
        intent.putExtra("multipleSelection", false);
        intent.putExtra("enableSquareImage", true);
        startActivityForResult(intent, 8585);
    }

    @SuppressWarnings("unused")
    @OnItemSelected(value = {
            R.id.privacySpinnerForEmail,
            R.id.privacySpinnerForContact,
            R.id.privacySpinnerForAddress,
            R.id.privacySpinnerForAboutMe,
            R.id.privacySpinnerForWebsite,
            R.id.privacySpinnerForQuotation,
            R.id.privacySpinnerForInterest
    }, callback = OnItemSelected.Callback.ITEM_SELECTED)
    public void spinnerItemSelected(Spinner spinner, int position) {
        // Privacy is chosen by the selected item's label text, not its position: "Public" gives 0,
        // "Buddies" gives 1, and any other label gives 2. Each case writes only its own field's
        // privacy on currentUser.
        String itemSelected = spinner.getItemAtPosition(position).toString();
        switch (spinner.getId()) {
            case R.id.privacySpinnerForEmail:
                if (itemSelected.equalsIgnoreCase("Public")) {
                    currentUser.setEmailPrivacy(0);
                } else if (itemSelected.equalsIgnoreCase("Buddies")) {
                    currentUser.setEmailPrivacy(1);
                } else {
                    currentUser.setEmailPrivacy(2);
                }
                break;
            case R.id.privacySpinnerForContact:
                if (itemSelected.equalsIgnoreCase("Public")) {
                    currentUser.setContactNoPrivacy(0);
                } else if (itemSelected.equalsIgnoreCase("Buddies")) {
                    currentUser.setContactNoPrivacy(1);
                } else {
                    currentUser.setContactNoPrivacy(2);
                }
                break;
            case R.id.privacySpinnerForAddress:
                if (itemSelected.equalsIgnoreCase("Public")) {
                    currentUser.setAddressPrivacy(0);
                } else if (itemSelected.equalsIgnoreCase("Buddies")) {
                    currentUser.setAddressPrivacy(1);
                } else {
                    currentUser.setAddressPrivacy(2);
                }
                break;
            case R.id.privacySpinnerForAboutMe:
                if (itemSelected.equalsIgnoreCase("Public")) {
                    currentUser.setAboutMePrivacy(0);
                } else if (itemSelected.equalsIgnoreCase("Buddies")) {
                    currentUser.setAboutMePrivacy(1);
                } else {
                    currentUser.setAboutMePrivacy(2);
                }
                break;
            case R.id.privacySpinnerForQuotation:
                if (itemSelected.equalsIgnoreCase("Public")) {
                    currentUser.setQuotationPrivacy(0);
                } else if (itemSelected.equalsIgnoreCase("Buddies")) {
                    currentUser.setQuotationPrivacy(1);
                } else {
                    currentUser.setQuotationPrivacy(2);
                }
                break;
            case R.id.privacySpinnerForWebsite:
                if (itemSelected.equalsIgnoreCase("Public")) {
                    currentUser.setWebsitePrivacy(0);
                } else if (itemSelected.equalsIgnoreCase("Buddies")) {
                    currentUser.setWebsitePrivacy(1);
                } else {
                    currentUser.setWebsitePrivacy(2);
                }
                break;
            // Last case: interests privacy uses the same label mapping. A spinner id not listed
            // here changes nothing.
            case R.id.privacySpinnerForInterest:
                if (itemSelected.equalsIgnoreCase("Public")) {
                    currentUser.setInterestsPrivacy(0);
                } else if (itemSelected.equalsIgnoreCase("Buddies")) {
                    currentUser.setInterestsPrivacy(1);
                } else {
                    currentUser.setInterestsPrivacy(2);
                }
                break;
        }
    }

}
