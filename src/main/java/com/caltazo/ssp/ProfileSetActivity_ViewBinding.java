/*
 * Connects the views of the profile setup layout to a ProfileSetActivity. The constructor finds
 * each required view under the given root and stores the typed ones in the activity's fields. It
 * then attaches click, touch and text listeners that forward to methods on the activity. It also
 * reads the places API key string into the activity, and the location click handler uses that key
 * to initialize the Places SDK before opening the autocomplete screen. Every view that gets a
 * listener, and every watcher, is kept in a field here so that unbind can detach them and clear
 * the activity's view fields. The constructor runs once, and unbind may then run only once.
 */
package com.caltazo.ssp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Arrays;
import java.util.List;

/**
 * Holds the activity and the views that carry listeners; unbind relies on these being the same
 * objects that the constructor registered.
 */
public class ProfileSetActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, where a null value marks the bindings as already cleared.
   */
  public ProfileSetActivity target;

  public View backArrowView;
  public View userPhotoView;
  public View nameView;
  /**
   * Watchers are kept as fields because removeTextChangedListener needs the same instance that was
   * added.
   */
  public TextWatcher nameWatcher;
  public View emailView;
  public TextWatcher emailWatcher;
  public View passwordView;
  public TextWatcher passwordWatcher;
  public View showPasswordView;
  public View signInTextView;
  public View locationView;
  public View countryFlagView;
  public View countrySelectionView;
  public View contactNoView;
  public TextWatcher contactNoWatcher;
  public View maleCheckboxView;
  public View femaleCheckboxView;
  public View maleRlView;
  public View maleView;
  public View femaleRlView;
  public View femaleView;
  public View camView;
  public View cameraView;
  public View signInView;

  /**
   * Suppresses the lint check triggered by attaching a raw touch listener to the country field
   * below.
   */
  @SuppressLint("ClickableViewAccessibility")
  public ProfileSetActivity_ViewBinding(final ProfileSetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming this description when the id is not under
    // source, so a layout missing any of these ids fails here instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.backArrow, "field 'backArrow' and method 'backPressed'");
    // castView checks that the found view is an ImageView; a different widget type in the layout
    // fails at this point.
    target.backArrow = Utils.castView(view, R.id.backArrow, "field 'backArrow'", ImageView.class);
    backArrowView = view;
    // The back arrow only closes the activity through finish.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.finish();
      }
    });
    view = Utils.findRequiredView(source, R.id.userPhoto, "field '_userPhoto' and method 'onUserPhotoOrCameraIconClicked'");
    target._userPhoto = Utils.castView(view, R.id.userPhoto, "field '_userPhoto'", CircleImageView.class);
    userPhotoView = view;
    // This photo view and the cam and camera icons further down all call the same handler, so
    // photo-picking behaviour changes in that one method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onUserPhotoOrCameraIconClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.name, "field '_name' and method 'onTextChanged'");
    target._name = Utils.castView(view, R.id.name, "field '_name'", EditText.class);
    nameView = view;
    // Only afterTextChanged forwards, passing the whole Editable. The name, email, password and
    // contact number watchers all call the same onTextChanged, so that method can tell the fields
    // apart, if at all, only from the Editable it receives.
    nameWatcher = new TextWatcher() {
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void afterTextChanged(Editable s) {
        target.onTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(nameWatcher);
    // Error labels get no listeners, so they are only looked up, cast and stored; unbind clears
    // them with the other fields.
    target._nameError = Utils.findRequiredViewAsType(source, R.id.nameError, "field '_nameError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.email, "field '_email' and method 'onTextChanged'");
    target._email = Utils.castView(view, R.id.email, "field '_email'", EditText.class);
    emailView = view;
    emailWatcher = new TextWatcher() {
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void afterTextChanged(Editable s) {
        target.onTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(emailWatcher);
    target._emailError = Utils.findRequiredViewAsType(source, R.id.emailError, "field '_emailError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.password, "field '_password' and method 'onTextChanged'");
    target._password = Utils.castView(view, R.id.password, "field '_password'", EditText.class);
    passwordView = view;
    passwordWatcher = new TextWatcher() {
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void afterTextChanged(Editable s) {
        target.onTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(passwordWatcher);
    // The eye icon passes itself to showPassword.
    view = Utils.findRequiredView(source, R.id.show_password, "field 'show_password' and method 'showPassword'");
    target.show_password = Utils.castView(view, R.id.show_password, "field 'show_password'", ImageView.class);
    showPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.showPassword(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.signin_text, "field 'signInPage' and method 'clickButton'");
    target.signInPage = Utils.castView(view, R.id.signin_text, "field 'signInPage'", TextView.class);
    signInTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickButton(v);
      }
    });
    target._passwordError = Utils.findRequiredViewAsType(source, R.id.passwordError, "field '_passwordError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.location, "field '_location' and method 'onCityClicked'");
    target._location = Utils.castView(view, R.id.location, "field '_location'", EditText.class);
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        // Opens the Places autocomplete screen to pick a city
        if (!Places.isInitialized()) {
          Places.initialize(target.getApplicationContext(), target.apiKey);
        }
        // Only id, name, address and coordinates are requested, so the Place returned from the
        // autocomplete screen leaves its other fields unset.
        List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS,
            Place.Field.LAT_LNG);
        // The picked place comes back to the activity's onActivityResult under request code 14578,
        // which that handler must match.
        target.startActivityForResult(new Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN,
            fields).build(target), 14578);
      }
    });
    target._locationError = Utils.findRequiredViewAsType(source, R.id.locationError, "field '_locationError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.countryFlag, "field '_countryFlag' and method 'countryImageClick'");
    target._countryFlag = Utils.castView(view, R.id.countryFlag, "field '_countryFlag'", ImageView.class);
    countryFlagView = view;
    // Tapping the flag opens the country picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.showCountryPicker();
      }
    });
    view = Utils.findRequiredView(source, R.id.countrySelection, "field '_countrySelection' and method 'onCountryEditTextTouched'");
    target._countrySelection = Utils.castView(view, R.id.countrySelection, "field '_countrySelection'", EditText.class);
    countrySelectionView = view;
    // Raw touches, not clicks, are forwarded. The boolean the activity returns decides whether the
    // event is consumed, and returning true keeps the EditText's own touch handling, such as
    // focus, from running.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View v, MotionEvent event) {
        return target.onCountryEditTextTouched(event);
      }
    });
    view = Utils.findRequiredView(source, R.id.contactNo, "field '_contactNo' and method 'onTextChanged'");
    target._contactNo = Utils.castView(view, R.id.contactNo, "field '_contactNo'", EditText.class);
    contactNoView = view;
    contactNoWatcher = new TextWatcher() {
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void afterTextChanged(Editable s) {
        target.onTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(contactNoWatcher);
    target._contactNoError = Utils.findRequiredViewAsType(source, R.id.contactNoError, "field '_contactNoError'", TextView.class);
    // Each gender has three click targets: its checkbox plus the male_rl and male views, or the
    // female_rl and female views. All three call the same handler, so keeping the two checkboxes
    // consistent is left to clickGenderMale and clickGenderFemale.
    view = Utils.findRequiredView(source, R.id.maleCheckbox, "field '_maleCheckbox' and method 'clickGenderMale'");
    target._maleCheckbox = Utils.castView(view, R.id.maleCheckbox, "field '_maleCheckbox'", AppCompatCheckBox.class);
    maleCheckboxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickGenderMale();
      }
    });
    view = Utils.findRequiredView(source, R.id.femaleCheckbox, "field '_femaleCheckbox' and method 'clickGenderFemale'");
    target._femaleCheckbox = Utils.castView(view, R.id.femaleCheckbox, "field '_femaleCheckbox'", AppCompatCheckBox.class);
    femaleCheckboxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickGenderFemale();
      }
    });
    view = Utils.findRequiredView(source, R.id.male_rl, "method 'clickGenderMale'");
    maleRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickGenderMale();
      }
    });
    view = Utils.findRequiredView(source, R.id.male, "method 'clickGenderMale'");
    maleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickGenderMale();
      }
    });
    view = Utils.findRequiredView(source, R.id.female_rl, "method 'clickGenderFemale'");
    femaleRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickGenderFemale();
      }
    });
    view = Utils.findRequiredView(source, R.id.female, "method 'clickGenderFemale'");
    femaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickGenderFemale();
      }
    });
    view = Utils.findRequiredView(source, R.id.cam, "method 'onUserPhotoOrCameraIconClicked'");
    camView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onUserPhotoOrCameraIconClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.camera, "method 'onUserPhotoOrCameraIconClicked'");
    cameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onUserPhotoOrCameraIconClicked();
      }
    });
    // The signIn view is stored as signInView and passes itself to profileScreenDoneClicked.
    view = Utils.findRequiredView(source, R.id.signIn, "method 'profileScreenDoneClicked'");
    signInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.profileScreenDoneClicked(v);
      }
    });

    // Resources are taken from the root view's context rather than from the activity argument.
    Context context = source.getContext();
    Resources res = context.getResources();
    // The key is assigned after every listener is set; this order is harmless because none of the
    // listeners can run before the constructor returns.
    target.apiKey = res.getString(R.string.apiKey);
    res.getString(R.string.sinch_api_key);
  }

  @Override
  public void unbind() {
    // target is copied locally and the field is nulled before anything is cleared, so a second
    // unbind call hits the null check and throws IllegalStateException.
    ProfileSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the activity from holding views of this layout; activity code
    // that reads them after unbind gets null.
    target.backArrow = null;
    target._userPhoto = null;
    target._name = null;
    target._nameError = null;
    target._email = null;
    target._emailError = null;
    target._password = null;
    target.show_password = null;
    target.signInPage = null;
    target._passwordError = null;
    target._location = null;
    target._locationError = null;
    target._countryFlag = null;
    target._countrySelection = null;
    target._contactNo = null;
    target._contactNoError = null;
    target._maleCheckbox = null;
    target._femaleCheckbox = null;

    // Each listener is detached before its view field is nulled, because the view reference is
    // needed to remove it.
    backArrowView.setOnClickListener(null);
    backArrowView = null;
    userPhotoView.setOnClickListener(null);
    userPhotoView = null;
    ((TextView) nameView).removeTextChangedListener(nameWatcher);
    nameWatcher = null;
    nameView = null;
    ((TextView) emailView).removeTextChangedListener(emailWatcher);
    emailWatcher = null;
    emailView = null;
    ((TextView) passwordView).removeTextChangedListener(passwordWatcher);
    passwordWatcher = null;
    passwordView = null;
    showPasswordView.setOnClickListener(null);
    showPasswordView = null;
    signInTextView.setOnClickListener(null);
    signInTextView = null;
    locationView.setOnClickListener(null);
    locationView = null;
    countryFlagView.setOnClickListener(null);
    countryFlagView = null;
    // The country field carries a touch listener rather than a click listener, so it is cleared
    // with setOnTouchListener.
    countrySelectionView.setOnTouchListener(null);
    countrySelectionView = null;
    ((TextView) contactNoView).removeTextChangedListener(contactNoWatcher);
    contactNoWatcher = null;
    contactNoView = null;
    maleCheckboxView.setOnClickListener(null);
    maleCheckboxView = null;
    femaleCheckboxView.setOnClickListener(null);
    femaleCheckboxView = null;
    maleRlView.setOnClickListener(null);
    maleRlView = null;
    maleView.setOnClickListener(null);
    maleView = null;
    femaleRlView.setOnClickListener(null);
    femaleRlView = null;
    femaleView.setOnClickListener(null);
    femaleView = null;
    camView.setOnClickListener(null);
    camView = null;
    cameraView.setOnClickListener(null);
    cameraView = null;
    // After this line every view and watcher field here is null, along with target, so the binding
    // keeps no references to the layout or the activity.
    signInView.setOnClickListener(null);
    signInView = null;
  }
}
