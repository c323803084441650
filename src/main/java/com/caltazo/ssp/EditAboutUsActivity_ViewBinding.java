/*
 * Connects the views of an EditAboutUsActivity layout to that activity's fields and routes their
 * events to its methods, using Butter Knife's Utils and DebouncingOnClickListener. The constructor
 * looks up each view by id and casts it into a target field. Every view that gets a listener is
 * also kept in a field of its own so that unbind can detach that listener later. Name and email
 * edits, the seven privacy spinners, the gender rows, the photo and camera icons and the done
 * button all forward into target methods, while the date of birth and address views open a date
 * picker and a place search themselves. unbind must come after the constructor and only once: it
 * clears the target's view fields, removes each listener and then drops the target.
 */
package com.caltazo.ssp;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.tsongkha.spinnerdatepicker.DatePicker;
import com.tsongkha.spinnerdatepicker.DatePickerDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Holds the bound activity plus a reference to every view that received a listener; those
 * references exist only so unbind can reach the same views again without searching the layout.
 */
public class EditAboutUsActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared at the end of unbind; a null value is how unbind tells
     * that the bindings were already released.
     */
    public EditAboutUsActivity target;


    /**
     * The watcher objects are kept because removeTextChangedListener matches the exact instance
     * that was added; a freshly built watcher would leave the original attached to the name or
     * email field.
     */
    public TextWatcher nameTextWatcher;
    public TextWatcher emailTextWatcher;
    /**
     * Each of these view fields pairs with one listener attached in the constructor and is set
     * back to null by unbind after that listener is removed.
     */
    public View nameView;
    public View emailPrivacySpinnerView;
    public View emailView;
    public View contactPrivacySpinnerView;
    public View userPhotoView;
    public View genderMaleView;
    public View genderFemaleView;
    public View dobView;
    public View addressPrivacySpinnerView;
    public View addressView;
    public View aboutMePrivacySpinnerView;
    public View quotationPrivacySpinnerView;
    public View websitePrivacySpinnerView;
    public View interestPrivacySpinnerView;

    /**
     * Every id looked up here must exist in source: Utils.findRequiredView throws with the quoted
     * description as soon as one is missing, so a layout edit that drops or renames a view fails
     * when the activity binds rather than on first use. A cast fails the same way when a view's
     * class does not match the requested type.
     */
    public EditAboutUsActivity_ViewBinding(final EditAboutUsActivity target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the click method, so the error message points
        // at everything that depends on this id.
        view = Utils.findRequiredView(source, R.id.userPhoto, "field 'userPhoto' and method 'onUserPhotoOrCameraIconClicked'");
        target.userPhoto = Utils.castView(view, R.id.userPhoto, "field 'userPhoto'", CircleImageView.class);
        userPhotoView = view;
        // DebouncingOnClickListener ignores a click that arrives before the main thread has
        // re-enabled it, so a quick double tap runs onUserPhotoOrCameraIconClicked once; the flag
        // is shared by all such listeners, so a tap on another debounced view in that same window
        // is dropped too.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUserPhotoOrCameraIconClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.name, "field '_name' and method 'onTextChanged'");
        target._name = Utils.castView(view, R.id.name, "field '_name'", EditText.class);
        nameView = view;
        // Only afterTextChanged forwards, once per edit and after the Editable already holds the
        // new text; the other two callbacks stay empty.
        nameTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                // The name and email watchers call the same onTextChanged with nothing but the
                // Editable, so the target has to tell the two fields apart from that object if it
                // needs to.
                target.onTextChanged(p0);
            }
        };
        ((TextView) view).addTextChangedListener(nameTextWatcher);

        // Views bound with findRequiredViewAsType get no listener, so the binding keeps no
        // reference to them and unbind only clears the target field.
        target._nameError = Utils.findRequiredViewAsType(source, R.id.nameError, "field '_nameError'", TextView.class);

        view = Utils.findRequiredView(source, R.id.privacySpinnerForEmail, "field 'privacySpinnerForEmail' and method 'spinnerItemSelected'");
        target.privacySpinnerForEmail = Utils.castView(view, R.id.privacySpinnerForEmail, "field 'privacySpinnerForEmail'", Spinner.class);
        emailPrivacySpinnerView = view;
        ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
                // castParam casts the AdapterView to the Spinner that spinnerItemSelected
                // declares, and p2 is the selected position. All seven privacy spinners call this
                // one method, so the Spinner argument is what identifies which setting changed.
                // Android also reports a spinner's initial selection through onItemSelected, so
                // the target can get calls before any user action.
                target.spinnerItemSelected(Utils.castParam(p0, "onItemSelected", 0, "spinnerItemSelected", 0, Spinner.class), p2);
            }

            @Override
            public void onNothingSelected(AdapterView<?> p0) {
            }
        });

        view = Utils.findRequiredView(source, R.id.email, "field '_email' and method 'onTextChanged'");
        target._email = Utils.castView(view, R.id.email, "field '_email'", EditText.class);
        emailView = view;
        emailTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.onTextChanged(p0);
            }
        };
        ((TextView) view).addTextChangedListener(emailTextWatcher);

        target._emailError = Utils.findRequiredViewAsType(source, R.id.emailError, "field '_emailError'", TextView.class);

        // The contact spinner follows the same pattern as the email one; its listener is detached
        // in unbind through contactPrivacySpinnerView.
        view = Utils.findRequiredView(source, R.id.privacySpinnerForContact, "field 'privacySpinnerForContact' and method 'spinnerItemSelected'");
        target.privacySpinnerForContact = Utils.castView(view, R.id.privacySpinnerForContact, "field 'privacySpinnerForContact'", Spinner.class);
        contactPrivacySpinnerView = view;
        ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
                target.spinnerItemSelected(Utils.castParam(p0, "onItemSelected", 0, "spinnerItemSelected", 0, Spinner.class), p2);
            }

            @Override
            public void onNothingSelected(AdapterView<?> p0) {
            }
        });

        target._contact = Utils.findRequiredViewAsType(source, R.id.contact, "field '_contact'", TextView.class);
        target._gender = Utils.findRequiredViewAsType(source, R.id.gender, "field '_gender'", TextView.class);
        target.gender_selection_ll = Utils.findRequiredViewAsType(source, R.id.gender_selection_ll, "field 'gender_selection_ll'", LinearLayout.class);

        // The male choice is reachable from three views, gender_male_ll here and male_ll and male
        // further down, each calling clickGenderMale through its own listener; the female choice
        // is wired the same way.
        view = Utils.findRequiredView(source, R.id.gender_male_ll, "field 'gender_male_ll' and method 'clickGenderMale'");
        target.gender_male_ll = Utils.castView(view, R.id.gender_male_ll, "field 'gender_male_ll'", LinearLayout.class);
        genderMaleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickGenderMale();
            }
        });

        view = Utils.findRequiredView(source, R.id.gender_female_ll, "field 'gender_female_ll' and method 'clickGenderFemale'");
        target.gender_female_ll = Utils.castView(view, R.id.gender_female_ll, "field 'gender_female_ll'", LinearLayout.class);
        genderFemaleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickGenderFemale();
            }
        });

        target._imgMale = Utils.findRequiredViewAsType(source, R.id.imgMale, "field '_imgMale'", ImageView.class);
        target._imgFemale = Utils.findRequiredViewAsType(source, R.id.imgFemale, "field '_imgFemale'", ImageView.class);

        view = Utils.findRequiredView(source, R.id.dob, "field '_dob' and method 'onDobClicked'");
        target._dob = Utils.castView(view, R.id.dob, "field '_dob'", TextView.class);
        dobView = view;
        // The picker's bounds are rebuilt on every click, so the upper limit follows the current
        // day even if the screen stays open past midnight.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                Calendar today = Calendar.getInstance();
                new GregorianCalendar(1980, 0, 1);
                Calendar minDate = new GregorianCalendar(1900, 0, 1);
                new GregorianCalendar(2100, 0, 1);
                // Calendar months are zero-based, so month 0 puts the lower bound and the opening
                // date on the first day of January of the years given.
                GregorianCalendar defaultDate = new GregorianCalendar(2000, 0, 1);
                // The latest selectable birth date is today
                Calendar maxDate = new GregorianCalendar(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
                // The listener hands the picker and the chosen year, month and day straight to
                // target.setDobFromPicker.
                DatePickerDialog.OnDateSetListener listener =
                        (DatePicker picker, int year, int month, int day) -> target.setDobFromPicker(picker, year, month, day);
                // Comparing epoch milliseconds, this check fails only when the device clock reads
                // a day on or before the lower bound; the exception then escapes the click
                // handler.
                if (maxDate.getTime().getTime() <= minDate.getTime().getTime()) {
                    throw new IllegalArgumentException("Max date is not after Min date");
                }
                // The dialog uses the activity as its context and opens on defaultDate within
                // minDate and maxDate; it is not stored, so nothing here dismisses it.
                new DatePickerDialog(target, -1, R.style.DatePickerStyle, listener, defaultDate, minDate, maxDate, true, true).show();
            }
        });

        target._dobError = Utils.findRequiredViewAsType(source, R.id.dobError, "field '_dobError'", TextView.class);

        view = Utils.findRequiredView(source, R.id.privacySpinnerForAddress, "field 'privacySpinnerForAddress' and method 'spinnerItemSelected'");
        target.privacySpinnerForAddress = Utils.castView(view, R.id.privacySpinnerForAddress, "field 'privacySpinnerForAddress'", Spinner.class);
        addressPrivacySpinnerView = view;
        ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
                target.spinnerItemSelected(Utils.castParam(p0, "onItemSelected", 0, "spinnerItemSelected", 0, Spinner.class), p2);
            }

            @Override
            public void onNothingSelected(AdapterView<?> p0) {
            }
        });

        // The address view acts as a button: tapping it starts the place search below instead of
        // editing text.
        view = Utils.findRequiredView(source, R.id.address, "field '_address' and method 'onCityClicked'");
        target._address = Utils.castView(view, R.id.address, "field '_address'", TextView.class);
        addressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Initialization is skipped once the Places SDK is set up, so only the first tap
                // uses target.apiKey; that key is assigned at the end of the constructor, before
                // any click can run.
                if (!Places.isInitialized()) {
                    Places.initialize(target.getApplicationContext(), target.apiKey);
                }
                // Only the id, name, address and coordinates are requested, so code reading the
                // returned place should stay within these four fields.
                List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS,
                        Place.Field.LAT_LNG);
                // Opens the full screen place search
                target.startActivityForResult(new Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN,
                        fields).build(target), 14578);
            }
        });

        target._addressError = Utils.findRequiredViewAsType(source, R.id.addressError, "field '_addressError'", TextView.class);

        view = Utils.findRequiredView(source, R.id.privacySpinnerForAboutMe, "field 'privacySpinnerForAboutMe' and method 'spinnerItemSelected'");
        target.privacySpinnerForAboutMe = Utils.castView(view, R.id.privacySpinnerForAboutMe, "field 'privacySpinnerForAboutMe'", Spinner.class);
        aboutMePrivacySpinnerView = view;
        ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
                target.spinnerItemSelected(Utils.castParam(p0, "onItemSelected", 0, "spinnerItemSelected", 0, Spinner.class), p2);
            }

            @Override
            public void onNothingSelected(AdapterView<?> p0) {
            }
        });

        target._aboutMe = Utils.findRequiredViewAsType(source, R.id.aboutMe, "field '_aboutMe'", EditText.class);

        view = Utils.findRequiredView(source, R.id.privacySpinnerForQuotation, "field 'privacySpinnerForQuotation' and method 'spinnerItemSelected'");
        target.privacySpinnerForQuotation = Utils.castView(view, R.id.privacySpinnerForQuotation, "field 'privacySpinnerForQuotation'", Spinner.class);
        quotationPrivacySpinnerView = view;
        ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
                target.spinnerItemSelected(Utils.castParam(p0, "onItemSelected", 0, "spinnerItemSelected", 0, Spinner.class), p2);
            }

            @Override
            public void onNothingSelected(AdapterView<?> p0) {
            }
        });

        target._quotation = Utils.findRequiredViewAsType(source, R.id.quotation, "field '_quotation'", EditText.class);

        view = Utils.findRequiredView(source, R.id.privacySpinnerForWebsite, "field 'privacySpinnerForWebsite' and method 'spinnerItemSelected'");
        target.privacySpinnerForWebsite = Utils.castView(view, R.id.privacySpinnerForWebsite, "field 'privacySpinnerForWebsite'", Spinner.class);
        websitePrivacySpinnerView = view;
        ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
                target.spinnerItemSelected(Utils.castParam(p0, "onItemSelected", 0, "spinnerItemSelected", 0, Spinner.class), p2);
            }

            @Override
            public void onNothingSelected(AdapterView<?> p0) {
            }
        });

        target._website = Utils.findRequiredViewAsType(source, R.id.website, "field '_website'", EditText.class);

        view = Utils.findRequiredView(source, R.id.privacySpinnerForInterest, "field 'privacySpinnerForInterest' and method 'spinnerItemSelected'");
        target.privacySpinnerForInterest = Utils.castView(view, R.id.privacySpinnerForInterest, "field 'privacySpinnerForInterest'", Spinner.class);
        interestPrivacySpinnerView = view;
        ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
                target.spinnerItemSelected(Utils.castParam(p0, "onItemSelected", 0, "spinnerItemSelected", 0, Spinner.class), p2);
            }

            @Override
            public void onNothingSelected(AdapterView<?> p0) {
            }
        });

        target._interest = Utils.findRequiredViewAsType(source, R.id.interest, "field '_interest'", EditText.class);

        // This and the following views have no target field, only a listener, so each is kept in a
        // binding field declared after unbind purely so it can be detached later.
        view = Utils.findRequiredView(source, R.id.male_ll, "method 'clickGenderMale'");
        maleLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickGenderMale();
            }
        });

        view = Utils.findRequiredView(source, R.id.male, "method 'clickGenderMale'");
        maleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickGenderMale();
            }
        });

        view = Utils.findRequiredView(source, R.id.female_ll, "method 'clickGenderFemale'");
        femaleLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickGenderFemale();
            }
        });

        view = Utils.findRequiredView(source, R.id.female, "method 'clickGenderFemale'");
        femaleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickGenderFemale();
            }
        });

        // Tapping the row calls performClick on the target's email spinner, which opens its
        // drop-down; the choice then reaches spinnerItemSelected through the spinner's own
        // listener, and the six rows below do the same for their spinners.
        view = Utils.findRequiredView(source, R.id.emailPrivacy_ll, "method 'emailPrivacyClick'");
        emailPrivacyLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The spinner field is read at click time, so it must still be bound; unbind
                // removes this listener in the same pass that clears the field.
                target.privacySpinnerForEmail.performClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.contactPrivacy_ll, "method 'contactPrivacyClick'");
        contactPrivacyLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.privacySpinnerForContact.performClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.addressPrivacy_ll, "method 'locationPrivacyClick'");
        addressPrivacyLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.privacySpinnerForAddress.performClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.aboutMePrivacy_ll, "method 'aboutMePrivacyClick'");
        aboutMePrivacyLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.privacySpinnerForAboutMe.performClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.quotationPrivacy_ll, "method 'quotationPrivacyClick'");
        quotationPrivacyLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.privacySpinnerForQuotation.performClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.websitePrivacy_ll, "method 'websitePrivacyClick'");
        websitePrivacyLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.privacySpinnerForWebsite.performClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.interestPrivacy_ll, "method 'interestPrivacyClick'");
        interestPrivacyLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.privacySpinnerForInterest.performClick();
            }
        });

        // The back arrow finishes the activity directly rather than calling a target method.
        view = Utils.findRequiredView(source, R.id.backArrow, "method 'backClicked'");
        backArrowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.finish();
            }
        });

        // userPhoto, cam and camera all lead to onUserPhotoOrCameraIconClicked, so any of the
        // three starts the same method.
        view = Utils.findRequiredView(source, R.id.cam, "method 'onUserPhotoOrCameraIconClicked'");
        camView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUserPhotoOrCameraIconClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.camera, "method 'onUserPhotoOrCameraIconClicked'");
        cameraView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUserPhotoOrCameraIconClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.done, "method 'updateProfileClicked'");
        doneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Unlike the other click targets, updateProfileClicked receives the clicked view.
                target.updateProfileClicked(p0);
            }
        });

        // apiKey comes from a string resource via the source view's context; setting it last still
        // precedes every click handler that reads it.
        target.apiKey = source.getContext().getResources().getString(R.string.apiKey);
    }


    /**
     * One-time teardown: target fields are nulled first, then each stored view loses its listener
     * and its reference, and last the target is dropped; a second call throws
     * IllegalStateException, and apiKey is left as set.
     */
    @Override
    public void unbind() {
        EditAboutUsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }


        // After these assignments, target code that dereferences one of these view fields throws
        // NullPointerException.
        target.userPhoto = null;
        target._name = null;
        target._nameError = null;
        target.privacySpinnerForEmail = null;
        target._email = null;
        target._emailError = null;
        target.privacySpinnerForContact = null;
        target._contact = null;
        target._gender = null;
        target.gender_selection_ll = null;
        target.gender_male_ll = null;
        target.gender_female_ll = null;
        target._imgMale = null;
        target._imgFemale = null;
        target._dob = null;
        target._dobError = null;
        target.privacySpinnerForAddress = null;
        target._address = null;
        target._addressError = null;
        target.privacySpinnerForAboutMe = null;
        target._aboutMe = null;
        target.privacySpinnerForQuotation = null;
        target._quotation = null;
        target.privacySpinnerForWebsite = null;
        target._website = null;
        target.privacySpinnerForInterest = null;
        target._interest = null;

        // Listeners are detached through the binding's own references, because the target fields
        // that also pointed at these views were cleared above.
        userPhotoView.setOnClickListener(null);
        userPhotoView = null;
        ((TextView) nameView).removeTextChangedListener(nameTextWatcher);
        // The watcher is removed before the references are dropped; nulling nameTextWatcher first
        // would turn the removal into a no-op.
        nameTextWatcher = null;
        nameView = null;
        ((AdapterView<?>) emailPrivacySpinnerView).setOnItemSelectedListener(null);
        // Spinners are detached with setOnItemSelectedListener(null), matching how they were
        // bound.
        emailPrivacySpinnerView = null;
        ((TextView) emailView).removeTextChangedListener(emailTextWatcher);
        emailTextWatcher = null;
        emailView = null;
        ((AdapterView<?>) contactPrivacySpinnerView).setOnItemSelectedListener(null);
        contactPrivacySpinnerView = null;
        genderMaleView.setOnClickListener(null);
        genderMaleView = null;
        genderFemaleView.setOnClickListener(null);
        genderFemaleView = null;
        dobView.setOnClickListener(null);
        dobView = null;
        ((AdapterView<?>) addressPrivacySpinnerView).setOnItemSelectedListener(null);
        addressPrivacySpinnerView = null;
        addressView.setOnClickListener(null);
        addressView = null;
        ((AdapterView<?>) aboutMePrivacySpinnerView).setOnItemSelectedListener(null);
        aboutMePrivacySpinnerView = null;
        ((AdapterView<?>) quotationPrivacySpinnerView).setOnItemSelectedListener(null);
        quotationPrivacySpinnerView = null;
        ((AdapterView<?>) websitePrivacySpinnerView).setOnItemSelectedListener(null);
        websitePrivacySpinnerView = null;
        ((AdapterView<?>) interestPrivacySpinnerView).setOnItemSelectedListener(null);
        interestPrivacySpinnerView = null;
        // The views bound without a target field are released last, in the order their fields are
        // declared below.
        maleLayout.setOnClickListener(null);
        maleLayout = null;
        maleView.setOnClickListener(null);
        maleView = null;
        femaleLayout.setOnClickListener(null);
        femaleLayout = null;
        femaleView.setOnClickListener(null);
        femaleView = null;
        emailPrivacyLayout.setOnClickListener(null);
        emailPrivacyLayout = null;
        contactPrivacyLayout.setOnClickListener(null);
        contactPrivacyLayout = null;
        addressPrivacyLayout.setOnClickListener(null);
        addressPrivacyLayout = null;
        aboutMePrivacyLayout.setOnClickListener(null);
        aboutMePrivacyLayout = null;
        quotationPrivacyLayout.setOnClickListener(null);
        quotationPrivacyLayout = null;
        websitePrivacyLayout.setOnClickListener(null);
        websitePrivacyLayout = null;
        interestPrivacyLayout.setOnClickListener(null);
        interestPrivacyLayout = null;
        backArrowView.setOnClickListener(null);
        backArrowView = null;
        camView.setOnClickListener(null);
        camView = null;
        cameraView.setOnClickListener(null);
        cameraView = null;
        doneView.setOnClickListener(null);
        doneView = null;

        // Clearing target makes a repeated unbind throw instead of dereferencing view fields that
        // are already null.
        this.target = null;
    }

    /**
     * Declared after unbind but used like the fields above: each is assigned in the constructor
     * and nulled in unbind once its click listener is removed.
     */
    public View maleLayout;
    public View maleView;
    public View femaleLayout;
    public View femaleView;
    public View emailPrivacyLayout;
    public View contactPrivacyLayout;
    public View addressPrivacyLayout;
    public View aboutMePrivacyLayout;
    public View quotationPrivacyLayout;
    public View websitePrivacyLayout;
    public View interestPrivacyLayout;
    public View backArrowView;
    public View camView;
    public View cameraView;
    public View doneView;
}
