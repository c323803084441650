/*
 * Connects the views of a step-by-step profile form to fields on the activity and sends their
 * clicks, touches and text edits to the activity's methods. The constructor looks up each view by
 * id in the source view, casts it, and assigns it to the activity. It also keeps its own reference
 * to every view that gets a listener. unbind uses those references to detach the listeners and
 * clears the activity's fields. It must follow construction, and a second call throws.
 */
package com.caltazo.ssp;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ProfileStepByStepActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind. unbind checks it to tell whether the bindings were already cleared.
     */
    public ProfileStepByStepActivity target;
    /**
     * Each view field below holds a view that received a listener, so unbind can detach it after
     * the activity's own fields are nulled. The TextWatcher fields keep the exact watcher
     * instances, because removeTextChangedListener only removes the object that was added.
     */
    public View viewLocation;
    public View viewMaleCheckBox;
    public View viewFemaleCheckBox;
    public View viewCountryFlag;
    public View viewCountrySelection;
    public View viewContactNo;
    public TextWatcher viewContactNoTextWatcher;
    public View viewPassword;
    public TextWatcher viewPasswordTextWatcher;
    public View viewName;
    public TextWatcher viewNameTextWatcher;
    public View viewEmail;
    public TextWatcher viewEmailTextWatcher;
    public View viewMaleLayout;
    public View viewMale;
    public View viewFemaleLayout;
    public View viewFemale;
    public View viewSkip;
    public View viewNext;

    /**
     * Suppresses the lint warning about a touch listener that never calls performClick. The
     * warning applies to the listener set on countrySelection below.
     */
    @SuppressLint({"ClickableViewAccessibility"})
    public ProfileStepByStepActivity_ViewBinding(final ProfileStepByStepActivity target2, View source) {
        this.target = target2;
        target2._profileHeaderImage = Utils.findRequiredViewAsType(source, R.id.profileHeaderImage, "field '_profileHeaderImage'", ImageView.class);
        target2._locationHeader = Utils.findRequiredViewAsType(source, R.id.locationHeader, "field '_locationHeader'", TextView.class);
        target2._location_rl = Utils.findRequiredViewAsType(source, R.id.location_rl, "field '_location_rl'", RelativeLayout.class);
        View view = Utils.findRequiredView(source, R.id.location, "field '_location' and method 'onCityClicked'");
        target2._location = Utils.castView(view, R.id.location, "field '_location'", EditText.class);
        this.viewLocation = view;
        // ButterKnife's debouncing listener ignores further clicks until the main thread runs its
        // pending reset. A fast double tap therefore reaches onCityClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target2.onCityClicked();
            }
        });
        target2._locationError = Utils.findRequiredViewAsType(source, R.id.locationError, "field '_locationError'", TextView.class);
        target2._genderHeader = Utils.findRequiredViewAsType(source, R.id.genderHeader, "field '_genderHeader'", TextView.class);
        target2._genderMain_ll = Utils.findRequiredViewAsType(source, R.id.genderMain_ll, "field '_genderMain_ll'", LinearLayout.class);
        // The male checkbox, the male_rl layout and the male view all call clickGenderMale, so
        // each of the three triggers the same handler. The female views work the same way.
        View view2 = Utils.findRequiredView(source, R.id.maleCheckBox, "field '_maleCheckBox' and method 'clickGenderMale'");
        target2._maleCheckBox = Utils.castView(view2, R.id.maleCheckBox, "field '_maleCheckBox'", AppCompatCheckBox.class);
        this.viewMaleCheckBox = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target2.clickGenderMale();
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.femaleCheckBox, "field '_femaleCheckBox' and method 'clickGenderFemale'");
        target2._femaleCheckBox = Utils.castView(view3, R.id.femaleCheckBox, "field '_femaleCheckBox'", AppCompatCheckBox.class);
        this.viewFemaleCheckBox = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target2.clickGenderFemale();
            }
        });
        target2._contactHeader = Utils.findRequiredViewAsType(source, R.id.contactHeader, "field '_contactHeader'", TextView.class);
        target2._contactNo_rl = Utils.findRequiredViewAsType(source, R.id.contactNo_rl, "field '_contactNo_rl'", RelativeLayout.class);
        View view4 = Utils.findRequiredView(source, R.id.countryFlag, "field '_countryFlag' and method 'countryImageClick'");
        target2._countryFlag = Utils.castView(view4, R.id.countryFlag, "field '_countryFlag'", ImageView.class);
        this.viewCountryFlag = view4;
        // A tap on the flag opens the country picker through showCountryPicker.
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target2.showCountryPicker();
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.countrySelection, "field '_countrySelection' and method 'onCountryEditTextTouched'");
        target2._countrySelection = Utils.castView(view5, R.id.countrySelection, "field '_countrySelection'", EditText.class);
        this.viewCountrySelection = view5;
        // The activity's return value is passed straight back. Returning true consumes the touch,
        // so the EditText's own touch handling does not run for that event.
        view5.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                return target2.onCountryEditTextTouched(p1);
            }
        });
        View view6 = Utils.findRequiredView(source, R.id.contactNo, "field '_contactNo' and method 'onTextChanged'");
        target2._contactNo = Utils.castView(view6, R.id.contactNo, "field '_contactNo'", EditText.class);
        this.viewContactNo = view6;
        // Only afterTextChanged forwards, and the other two callbacks do nothing. The contact,
        // password, name and email watchers all call the same onTextChanged(Editable), which
        // receives the edited text but no field id.
        this.viewContactNoTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                target2.onTextChanged(editable);
            }
        };
        ((TextView) view6).addTextChangedListener(this.viewContactNoTextWatcher);
        // The error, header and layout views are plain fields with no listeners, so unbind only
        // nulls them.
        target2._contactNoError = Utils.findRequiredViewAsType(source, R.id.contactNoError, "field '_contactNoError'", TextView.class);
        // Wired like the contact number field: its watcher sends the password's Editable to the
        // shared onTextChanged.
        View view7 = Utils.findRequiredView(source, R.id.password, "field '_password' and method 'onTextChanged'");
        target2._password = Utils.castView(view7, R.id.password, "field '_password'", EditText.class);
        this.viewPassword = view7;
        this.viewPasswordTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                target2.onTextChanged(editable);
            }
        };
        ((TextView) view7).addTextChangedListener(this.viewPasswordTextWatcher);
        target2._passwordError = Utils.findRequiredViewAsType(source, R.id.passwordError, "field '_passwordError'", TextView.class);
        target2._passwordHeader = Utils.findRequiredViewAsType(source, R.id.passwordHeader, "field '_passwordHeader'", TextView.class);
        target2._password_rl = Utils.findRequiredViewAsType(source, R.id.password_rl, "field '_password_rl'", RelativeLayout.class);
        // Wired like the contact number field, with its own watcher that forwards to the shared
        // onTextChanged.
        View view8 = Utils.findRequiredView(source, R.id.name, "field '_name' and method 'onTextChanged'");
        target2._name = Utils.castView(view8, R.id.name, "field '_name'", EditText.class);
        this.viewName = view8;
        this.viewNameTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                target2.onTextChanged(editable);
            }
        };
        ((TextView) view8).addTextChangedListener(this.viewNameTextWatcher);
        target2._nameError = Utils.findRequiredViewAsType(source, R.id.nameError, "field '_nameError'", TextView.class);
        target2._nameHeader = Utils.findRequiredViewAsType(source, R.id.nameHeader, "field '_nameHeader'", TextView.class);
        target2._name_rl = Utils.findRequiredViewAsType(source, R.id.name_rl, "field '_name_rl'", RelativeLayout.class);
        // Wired like the contact number field, with its own watcher that forwards to the shared
        // onTextChanged.
        View view9 = Utils.findRequiredView(source, R.id.email, "field '_email' and method 'onTextChanged'");
        target2._email = Utils.castView(view9, R.id.email, "field '_email'", EditText.class);
        this.viewEmail = view9;
        this.viewEmailTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                target2.onTextChanged(editable);
            }
        };
        ((TextView) view9).addTextChangedListener(this.viewEmailTextWatcher);
        target2._emailError = Utils.findRequiredViewAsType(source, R.id.emailError, "field '_emailError'", TextView.class);
        target2._emailHeader = Utils.findRequiredViewAsType(source, R.id.emailHeader, "field '_emailHeader'", TextView.class);
        target2._email_rl = Utils.findRequiredViewAsType(source, R.id.email_rl, "field '_email_rl'", RelativeLayout.class);
        // These views get click handlers but no field on the activity, so this class is the only
        // holder of their references.
        View view10 = Utils.findRequiredView(source, R.id.male_rl, "method 'clickGenderMale'");
        this.viewMaleLayout = view10;
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target2.clickGenderMale();
            }
        });
        View view11 = Utils.findRequiredView(source, R.id.male, "method 'clickGenderMale'");
        this.viewMale = view11;
        view11.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target2.clickGenderMale();
            }
        });
        View view12 = Utils.findRequiredView(source, R.id.female_rl, "method 'clickGenderFemale'");
        this.viewFemaleLayout = view12;
        view12.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target2.clickGenderFemale();
            }
        });
        View view13 = Utils.findRequiredView(source, R.id.female, "method 'clickGenderFemale'");
        this.viewFemale = view13;
        view13.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target2.clickGenderFemale();
            }
        });
        // Skip and next route to profileSkip and profileNextStep through the same debouncing
        // listener as the other clicks.
        View view14 = Utils.findRequiredView(source, R.id.skip, "method 'profileSkip'");
        this.viewSkip = view14;
        view14.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target2.profileSkip();
            }
        });
        View view15 = Utils.findRequiredView(source, R.id.next, "method 'profileNextStep'");
        this.viewNext = view15;
        view15.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target2.profileNextStep();
            }
        });
        // Resources come from the source view's context. The apiKey string is copied into the
        // activity during binding.
        Resources res = source.getContext().getResources();
        target2.apiKey = res.getString(R.string.apiKey);
        res.getString(R.string.sinch_api_key);
    }

    @Override
    public void unbind() {
        ProfileStepByStepActivity target2 = this.target;
        if (target2 != null) {
            this.target = null;
            target2._profileHeaderImage = null;
            target2._locationHeader = null;
            target2._location_rl = null;
            target2._location = null;
            target2._locationError = null;
            target2._genderHeader = null;
            target2._genderMain_ll = null;
            target2._maleCheckBox = null;
            target2._femaleCheckBox = null;
            target2._contactHeader = null;
            target2._contactNo_rl = null;
            target2._countryFlag = null;
            target2._countrySelection = null;
            target2._contactNo = null;
            target2._contactNoError = null;
            target2._password = null;
            target2._passwordError = null;
            target2._passwordHeader = null;
            target2._password_rl = null;
            target2._name = null;
            target2._nameError = null;
            target2._nameHeader = null;
            target2._name_rl = null;
            target2._email = null;
            target2._emailError = null;
            target2._emailHeader = null;
            target2._email_rl = null;
            // Each view's listener is removed before its reference is dropped. Once the reference
            // is null, the listener could no longer be removed.
            this.viewLocation.setOnClickListener(null);
            this.viewLocation = null;
            this.viewMaleCheckBox.setOnClickListener(null);
            this.viewMaleCheckBox = null;
            this.viewFemaleCheckBox.setOnClickListener(null);
            this.viewFemaleCheckBox = null;
            this.viewCountryFlag.setOnClickListener(null);
            this.viewCountryFlag = null;
            this.viewCountrySelection.setOnTouchListener(null);
            this.viewCountrySelection = null;
            ((TextView) this.viewContactNo).removeTextChangedListener(this.viewContactNoTextWatcher);
            this.viewContactNoTextWatcher = null;
            this.viewContactNo = null;
            ((TextView) this.viewPassword).removeTextChangedListener(this.viewPasswordTextWatcher);
            this.viewPasswordTextWatcher = null;
            this.viewPassword = null;
            ((TextView) this.viewName).removeTextChangedListener(this.viewNameTextWatcher);
            this.viewNameTextWatcher = null;
            this.viewName = null;
            ((TextView) this.viewEmail).removeTextChangedListener(this.viewEmailTextWatcher);
            this.viewEmailTextWatcher = null;
            this.viewEmail = null;
            this.viewMaleLayout.setOnClickListener(null);
            this.viewMaleLayout = null;
            this.viewMale.setOnClickListener(null);
            this.viewMale = null;
            this.viewFemaleLayout.setOnClickListener(null);
            this.viewFemaleLayout = null;
            this.viewFemale.setOnClickListener(null);
            this.viewFemale = null;
            this.viewSkip.setOnClickListener(null);
            this.viewSkip = null;
            this.viewNext.setOnClickListener(null);
            this.viewNext = null;
            return;
        }
        // Reached when target is already null, so a repeated unbind fails instead of dereferencing
        // the cleared view references.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
