/*
 * Binds the tournament-creation layout to a CreateTournamentActivity. The constructor looks up
 * each required view under the given source view, stores it on the activity's fields, and attaches
 * click, check-change or text-change listeners that forward user input to activity methods. A few
 * listeners do more than forward: the sport field sorts the activity's sports list and opens a
 * search dialog, the location field starts the Places autocomplete screen, and the three date
 * fields open pickers with a minimum date. The activity's apiKey is read from resources as the
 * constructor's last step. Views that carry listeners are also held here, so unbind can null the
 * activity's view fields and detach every listener; a second unbind throws.
 */
package com.caltazo.ssp;

import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.caltazo.ssp.models.sports.Sports;

import de.hdodenhof.circleimageview.CircleImageView;

import app.ui.search.SportsSearchDialog;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * One instance serves one bound layout. Between construction and unbind it holds the activity and
 * each view that received a listener. After unbind, target is null and any further unbind call
 * throws IllegalStateException.
 */
public class CreateTournamentActivity_ViewBinding implements Unbinder {
    /**
     * This is the activity whose fields receive the views and whose methods the listeners call.
     * unbind sets it to null, and that null is how a repeated unbind is detected.
     */
    public CreateTournamentActivity target;

    /**
     * Each view* field keeps a view that got a listener in the constructor. unbind can then remove
     * the listener from that same instance even after the activity's own field for it has been
     * cleared.
     */
    public View viewTournamentImage;

    public View viewTournamentName;

    /**
     * The watcher is kept because removeTextChangedListener removes only the exact instance that
     * was added. A freshly built TextWatcher would not match, and the original would stay attached
     * to the field.
     */
    public TextWatcher viewTournamentNameTextWatcher;

    public View viewSelectSport;

    public View viewModeTypeBuddy;

    public View viewModeTypeTeam;

    public View viewGenderMaleLl;

    public View viewMaleLl;

    public View viewMale;

    public View viewGenderFemaleLl;

    public View viewGenderMixLl;

    public View viewMixLl;

    public View viewMix;

    public View viewLocation;

    public View viewRegDate;

    public View viewStartDate;

    public View viewEndDate;

    public View viewTournamentLevelLocal;

    public View viewTournamentLevelState;

    public View viewTournamentLevelNational;

    public View viewTournamentType1;

    public View viewTournamentType2;

    public View viewTournamentType3;

    public View viewTournamentType4;

    public View viewTournamentType5;

    public View viewRadioQuaterFinal;

    public View viewRadioSemiFinal;

    public View viewRadioFinal;

    public View viewWinnerPoint;

    public TextWatcher viewWinnerPointTextWatcher;

    public View viewDrawPoint;

    public TextWatcher viewDrawPointTextWatcher;

    public View viewLoosePoint;

    public TextWatcher viewLoosePointTextWatcher;

    public View viewCreateTournament;

    /**
     * This field and the two female fields below hold views that get a click listener but have no
     * field on the activity. The binding keeps them only so that unbind can clear their listeners.
     */
    public View viewBackArrow;

    public View viewFemaleLl;

    public View viewFemale;

    /**
     * This must run after the activity's layout exists under source. Each findRequiredView throws
     * if its id is missing, and each castView or findRequiredViewAsType throws if the view has an
     * unexpected class; the description string goes into that exception's message. The local
     * variable view is reused for every id that needs both an activity field and a listener.
     */
    public CreateTournamentActivity_ViewBinding(final CreateTournamentActivity target, View source) {
        this.target = target;

        View view;
        // The description names the activity field and the method tied to this id. It matters only
        // for the error text when the lookup or cast fails.
        view = Utils.findRequiredView(source, R.id.tournamentImage, "field '_tournamentImage' and method 'selectProfilePic'");
        target._tournamentImage = Utils.castView(view, R.id.tournamentImage, "field '_tournamentImage'", CircleImageView.class);
        viewTournamentImage = view;
        // DebouncingOnClickListener ignores further taps until the main thread re-enables clicks
        // after the current one. Its enabled flag is shared by all such listeners, so a tap here
        // also briefly blocks taps on the other debounced views. This keeps a double tap from
        // calling selectProfilePic twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on as is, so selectProfilePic receives the tournament
                // image view itself.
                target.selectProfilePic(p0);
            }
        });
        target._tournamentNameText = Utils.findRequiredViewAsType(source, R.id.tournamentNameText, "field '_tournamentNameText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tournamentName, "field '_tournamentName' and method 'onTextChanged'");
        target._tournamentName = Utils.castView(view, R.id.tournamentName, "field '_tournamentName'", EditText.class);
        viewTournamentName = view;
        // Only afterTextChanged forwards anything; the other two callbacks are empty. The activity
        // is therefore called once per edit, after the change is applied, with the field's
        // Editable. The name, winner, draw and loose point fields all call the same
        // target.onTextChanged, so the Editable is the only argument that can tell them apart.
        viewTournamentNameTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                target.onTextChanged(text);
            }
        };
        ((TextView) view).addTextChangedListener(viewTournamentNameTextWatcher);
        // The *Line views are stored as plain View with no cast, so any view class at these ids is
        // accepted.
        target._tournamentNameLine = Utils.findRequiredView(source, R.id.tournamentNameLine, "field '_tournamentNameLine'");
        target._tournamentNameError = Utils.findRequiredViewAsType(source, R.id.tournamentNameError, "field '_tournamentNameError'", TextView.class);
        // Each input group follows the same pattern: a label TextView, the input, a plain line
        // view and an error TextView. The activity works with all four through its fields.
        target._selectSportText = Utils.findRequiredViewAsType(source, R.id.selectSportText, "field '_selectSportText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.selectSport, "field '_selectSport' and method 'onSportNameCLicked'");
        target._selectSport = Utils.castView(view, R.id.selectSport, "field '_selectSport'", EditText.class);
        viewSelectSport = view;
        // Each tap on the sport field reorders the activity's list in place and then builds a new
        // dialog from it. Repeated taps therefore sort the list again, starting from the order
        // left by the previous tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // This sorts by the elements' natural order, so they must be Comparable. A null
                // sportsList throws NullPointerException here, before any dialog opens.
                Collections.sort(target.sportsList);
                // The helper receives the list already sorted, and its result replaces
                // target.sportsList. The cast is checked at runtime: a returned list that is not
                // an ArrayList throws ClassCastException at this assignment.
                target.sportsList = (ArrayList) Sports._setDigitSportsToLast(target.sportsList);
                // The selection lambda passes the dialog, the chosen item and its position to
                // target.onSportSelected unchanged. The dialog gets the reordered list, so the
                // positions it reports refer to that order.
                new SportsSearchDialog<>(target, "Sports Selection", "Search sports...", null, target.sportsList,
                        (dialog, item, position) -> target.onSportSelected(dialog, item, position)).show();
            }
        });
        target._sportLine = Utils.findRequiredView(source, R.id.sportLine, "field '_sportLine'");
        target._selectSportError = Utils.findRequiredViewAsType(source, R.id.selectSportError, "field '_selectSportError'", TextView.class);
        target._modeText = Utils.findRequiredViewAsType(source, R.id.modeText, "field '_modeText'", TextView.class);
        target._radioGroupTournamentMode = Utils.findRequiredViewAsType(source, R.id.radioGroupTournamentMode, "field '_radioGroupTournamentMode'", RadioGroup.class);
        view = Utils.findRequiredView(source, R.id.modeTypeBuddy, "field '_modeTypeBuddy' and method 'onModeChanged'");
        target._modeTypeBuddy = Utils.castView(view, R.id.modeTypeBuddy, "field '_modeTypeBuddy'", RadioButton.class);
        viewModeTypeBuddy = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                // onCheckedChanged fires when a button becomes checked and also when it becomes
                // unchecked, and the new state p1 is dropped. So when checking one button unchecks
                // another, onModeChanged runs once for each. castParam casts p0 to RadioButton and
                // throws with a message naming both methods if it is another class.
                target.onModeChanged(Utils.castParam(p0, "onCheckedChanged", 0, "onModeChanged", 0, RadioButton.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.modeTypeTeam, "field '_modeTypeTeam' and method 'onModeChanged'");
        target._modeTypeTeam = Utils.castView(view, R.id.modeTypeTeam, "field '_modeTypeTeam'", RadioButton.class);
        viewModeTypeTeam = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                // This shares its handler with the Buddy button. onModeChanged can tell the two
                // apart only by the RadioButton it receives and that button's checked state.
                target.onModeChanged(Utils.castParam(p0, "onCheckedChanged", 0, "onModeChanged", 0, RadioButton.class));
            }
        });
        target._modeTypeError = Utils.findRequiredViewAsType(source, R.id.modeTypeError, "field '_modeTypeError'", TextView.class);
        target._tournamentGenderText = Utils.findRequiredViewAsType(source, R.id.tournamentGenderText, "field '_tournamentGenderText'", TextView.class);
        // The row, the inner container and the label for male each get their own listener, so a
        // tap on any of them reaches clickGenderMale. The icon _imgMale is bound without a
        // listener.
        view = Utils.findRequiredView(source, R.id.gender_male_ll, "field '_gender_male_ll' and method 'clickGenderMale'");
        target._gender_male_ll = Utils.castView(view, R.id.gender_male_ll, "field '_gender_male_ll'", LinearLayout.class);
        viewGenderMaleLl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickGenderMale();
            }
        });
        view = Utils.findRequiredView(source, R.id.male_ll, "field '_male_ll' and method 'clickGenderMale'");
        target._male_ll = Utils.castView(view, R.id.male_ll, "field '_male_ll'", LinearLayout.class);
        viewMaleLl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickGenderMale();
            }
        });
        view = Utils.findRequiredView(source, R.id.male, "field '_male' and method 'clickGenderMale'");
        target._male = Utils.castView(view, R.id.male, "field '_male'", TextView.class);
        viewMale = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickGenderMale();
            }
        });
        target._imgMale = Utils.findRequiredViewAsType(source, R.id.imgMale, "field '_imgMale'", ImageView.class);
        // For female, only the outer row is bound here with a field. female_ll and female get
        // their clickGenderFemale listeners near the end of the constructor and have no activity
        // field.
        view = Utils.findRequiredView(source, R.id.gender_female_ll, "field '_gender_female_ll' and method 'clickGenderFemale'");
        target._gender_female_ll = Utils.castView(view, R.id.gender_female_ll, "field '_gender_female_ll'", LinearLayout.class);
        viewGenderFemaleLl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickGenderFemale();
            }
        });
        target._imgFemale = Utils.findRequiredViewAsType(source, R.id.imgFemale, "field '_imgFemale'", ImageView.class);
        // Mix follows the same row, container and label pattern as male, and all three views call
        // clickGenderMix.
        view = Utils.findRequiredView(source, R.id.gender_mix_ll, "field '_gender_mix_ll' and method 'clickGenderMix'");
        target._gender_mix_ll = Utils.castView(view, R.id.gender_mix_ll, "field '_gender_mix_ll'", LinearLayout.class);
        viewGenderMixLl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickGenderMix();
            }
        });
        view = Utils.findRequiredView(source, R.id.mix_ll, "field '_mix_ll' and method 'clickGenderMix'");
        target._mix_ll = Utils.castView(view, R.id.mix_ll, "field '_mix_ll'", LinearLayout.class);
        viewMixLl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickGenderMix();
            }
        });
        view = Utils.findRequiredView(source, R.id.mix, "field '_mix' and method 'clickGenderMix'");
        target._mix = Utils.castView(view, R.id.mix, "field '_mix'", TextView.class);
        viewMix = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickGenderMix();
            }
        });
        // The layout id is lower-case imgmix while the field is _imgMix. The lookup goes by id, so
        // a renamed layout id must be changed here as well.
        target._imgMix = Utils.findRequiredViewAsType(source, R.id.imgmix, "field '_imgMix'", ImageView.class);
        target._locationText = Utils.findRequiredViewAsType(source, R.id.locationText, "field '_locationText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.location, "field '_location' and method 'onLocationClicked'");
        target._location = Utils.castView(view, R.id.location, "field '_location'", EditText.class);
        viewLocation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Places is initialized on the first location tap using target.apiKey, which the
                // constructor sets at its end. Once isInitialized returns true, later taps skip
                // this step.
                if (!Places.isInitialized()) {
                    Places.initialize(target.getApplicationContext(), target.apiKey);
                }
                // Only these four place fields are requested. The Place handed back to the
                // activity therefore carries an id, name, address and LatLng, and Places returns
                // null from getters for fields that were not requested.
                List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS,
                        Place.Field.LAT_LNG);
                // This opens the full-screen autocomplete. Its result comes back through the
                // activity's onActivityResult with the request code
                // CreateTournamentActivity.PLACE_REQUEST, which the activity must match before
                // reading the chosen Place.
                target.startActivityForResult(new Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN,
                        fields).build(target), CreateTournamentActivity.PLACE_REQUEST);
            }
        });
        target._locationLine = Utils.findRequiredView(source, R.id.locationLine, "field '_locationLine'");
        target._locationError = Utils.findRequiredViewAsType(source, R.id.locationError, "field '_locationError'", TextView.class);
        target._reg = Utils.findRequiredViewAsType(source, R.id.reg, "field '_reg'", TextView.class);
        view = Utils.findRequiredView(source, R.id.regDate, "field '_regDate' and method 'registrationDateClicked'");
        target._regDate = Utils.castView(view, R.id.regDate, "field '_regDate'", EditText.class);
        viewRegDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Calendar.getInstance is the current moment in the default time zone. The same
                // object serves as both the picker's initial date and its minimum, so the
                // registration picker opens on today and offers no earlier day.
                Calendar calendar = Calendar.getInstance();
                // The callback passes the picked date to target.onRegistrationDateSet unchanged.
                // monthOfYear there is zero-based like Calendar.MONTH, so January arrives as 0.
                DatePickerDialog dialog = DatePickerDialog.newInstance((picker, year, monthOfYear, dayOfMonth) ->
                        target.onRegistrationDateSet(picker, year, monthOfYear, dayOfMonth),
                        calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                // show only commits a fragment transaction, so setVersion and setMinDate below
                // still run before the dialog builds its view on the main thread. All three date
                // pickers use the same tag, "DatePickerDialog".
                dialog.show(target.getSupportFragmentManager(), "DatePickerDialog");
                dialog.setVersion(DatePickerDialog.Version.VERSION_2);
                dialog.setMinDate(calendar);
            }
        });
        target._regLine = Utils.findRequiredView(source, R.id.regLine, "field '_regLine'");
        target._regDateError = Utils.findRequiredViewAsType(source, R.id.regDateError, "field '_regDateError'", TextView.class);
        target._stDate = Utils.findRequiredViewAsType(source, R.id.stDate, "field '_stDate'", TextView.class);
        view = Utils.findRequiredView(source, R.id.startDate, "field '_startDate' and method 'startDateClicked'");
        target._startDate = Utils.castView(view, R.id.startDate, "field '_startDate'", EditText.class);
        viewStartDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                Calendar calendar = Calendar.getInstance();
                // set(year, month, day, hour, minute) treats month as zero-based and keeps the
                // current seconds and milliseconds. Calendar is lenient by default, so
                // out-of-range values roll over: month 0 with day 32 becomes the 1st of month 1.
                // The minStart values are read on each tap, and the picker opens on that earliest
                // allowed day.
                calendar.set(target.minStartYear, target.minStartMonth, target.minStartDay, 0, 0);
                DatePickerDialog dialog = DatePickerDialog.newInstance((picker, year, monthOfYear, dayOfMonth) ->
                        target.onStartDateSet(picker, year, monthOfYear, dayOfMonth),
                        calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                // This uses the same order as the registration picker: the setters follow show and
                // still apply before the dialog's view exists. setMinDate reuses the calendar
                // built from the minStart values.
                dialog.show(target.getSupportFragmentManager(), "DatePickerDialog");
                dialog.setVersion(DatePickerDialog.Version.VERSION_2);
                dialog.setMinDate(calendar);
            }
        });
        target._startLine = Utils.findRequiredView(source, R.id.startLine, "field '_startLine'");
        target._startDateError = Utils.findRequiredViewAsType(source, R.id.startDateError, "field '_startDateError'", TextView.class);
        target._end = Utils.findRequiredViewAsType(source, R.id.end, "field '_end'", TextView.class);
        view = Utils.findRequiredView(source, R.id.endDate, "field '_endDate' and method 'endDateClicked'");
        target._endDate = Utils.castView(view, R.id.endDate, "field '_endDate'", EditText.class);
        viewEndDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                Calendar calendar = Calendar.getInstance();
                // The end picker reads minEndYear, minEndMonth and minEndDay at tap time. Any
                // change the activity makes to them between taps applies to the next picker, and
                // the same rules apply: zero-based months and lenient rollover.
                calendar.set(target.minEndYear, target.minEndMonth, target.minEndDay, 0, 0);
                DatePickerDialog dialog = DatePickerDialog.newInstance((picker, year, monthOfYear, dayOfMonth) ->
                        target.onEndDateSet(picker, year, monthOfYear, dayOfMonth),
                        calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                dialog.show(target.getSupportFragmentManager(), "DatePickerDialog");
                dialog.setVersion(DatePickerDialog.Version.VERSION_2);
                dialog.setMinDate(calendar);
            }
        });
        target._endLine = Utils.findRequiredView(source, R.id.endLine, "field '_endLine'");
        target._endDateError = Utils.findRequiredViewAsType(source, R.id.endDateError, "field '_endDateError'", TextView.class);
        target._tournamentLevelText = Utils.findRequiredViewAsType(source, R.id.tournamentLevelText, "field '_tournamentLevelText'", TextView.class);
        // The level radio group itself gets no listener; changes reach the activity only through
        // the three buttons below.
        target._radioGroupLocalCityNational = Utils.findRequiredViewAsType(source, R.id.radioGroupLocalCityNational, "field '_radioGroupLocalCityNational'", RadioGroup.class);
        view = Utils.findRequiredView(source, R.id.tournamentLevelLocal, "field '_tournamentLevelLocal' and method 'onLevelChanged'");
        target._tournamentLevelLocal = Utils.castView(view, R.id.tournamentLevelLocal, "field '_tournamentLevelLocal'", RadioButton.class);
        viewTournamentLevelLocal = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                // As with the mode buttons, onLevelChanged runs for both checking and unchecking.
                // It must read the passed button's isChecked to know which level is now selected.
                target.onLevelChanged(Utils.castParam(p0, "onCheckedChanged", 0, "onLevelChanged", 0, RadioButton.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.tournamentLevelState, "field '_tournamentLevelState' and method 'onLevelChanged'");
        target._tournamentLevelState = Utils.castView(view, R.id.tournamentLevelState, "field '_tournamentLevelState'", RadioButton.class);
        viewTournamentLevelState = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onLevelChanged(Utils.castParam(p0, "onCheckedChanged", 0, "onLevelChanged", 0, RadioButton.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.tournamentLevelNational, "field '_tournamentLevelNational' and method 'onLevelChanged'");
        target._tournamentLevelNational = Utils.castView(view, R.id.tournamentLevelNational, "field '_tournamentLevelNational'", RadioButton.class);
        viewTournamentLevelNational = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onLevelChanged(Utils.castParam(p0, "onCheckedChanged", 0, "onLevelChanged", 0, RadioButton.class));
            }
        });
        target._tournamentLevelError = Utils.findRequiredViewAsType(source, R.id.tournamentLevelError, "field '_tournamentLevelError'", TextView.class);
        target._tournamentTypeText = Utils.findRequiredViewAsType(source, R.id.tournamentTypeText, "field '_tournamentTypeText'", TextView.class);
        target._tournamentType_rl = Utils.findRequiredViewAsType(source, R.id.tournamentType_rl, "field '_tournamentType_rl'", RelativeLayout.class);
        // The tournament type group is bound without a listener. Its five buttons each forward to
        // onTournamentTypeChanged.
        target._radioGroupTournamentType = Utils.findRequiredViewAsType(source, R.id.radioGroupTournamentType, "field '_radioGroupTournamentType'", RadioGroup.class);
        view = Utils.findRequiredView(source, R.id.tournamentType1, "field '_tournamentType1' and method 'onTournamentTypeChanged'");
        target._tournamentType1 = Utils.castView(view, R.id.tournamentType1, "field '_tournamentType1'", RadioButton.class);
        viewTournamentType1 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                // All five type buttons share this handler, and it runs on uncheck as well as on
                // check. The RadioButton argument is the only way to tell which type changed.
                target.onTournamentTypeChanged(Utils.castParam(p0, "onCheckedChanged", 0, "onTournamentTypeChanged", 0, RadioButton.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.tournamentType2, "field '_tournamentType2' and method 'onTournamentTypeChanged'");
        target._tournamentType2 = Utils.castView(view, R.id.tournamentType2, "field '_tournamentType2'", RadioButton.class);
        viewTournamentType2 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onTournamentTypeChanged(Utils.castParam(p0, "onCheckedChanged", 0, "onTournamentTypeChanged", 0, RadioButton.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.tournamentType3, "field '_tournamentType3' and method 'onTournamentTypeChanged'");
        target._tournamentType3 = Utils.castView(view, R.id.tournamentType3, "field '_tournamentType3'", RadioButton.class);
        viewTournamentType3 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onTournamentTypeChanged(Utils.castParam(p0, "onCheckedChanged", 0, "onTournamentTypeChanged", 0, RadioButton.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.tournamentType4, "field '_tournamentType4' and method 'onTournamentTypeChanged'");
        target._tournamentType4 = Utils.castView(view, R.id.tournamentType4, "field '_tournamentType4'", RadioButton.class);
        viewTournamentType4 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onTournamentTypeChanged(Utils.castParam(p0, "onCheckedChanged", 0, "onTournamentTypeChanged", 0, RadioButton.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.tournamentType5, "field '_tournamentType5' and method 'onTournamentTypeChanged'");
        target._tournamentType5 = Utils.castView(view, R.id.tournamentType5, "field '_tournamentType5'", RadioButton.class);
        viewTournamentType5 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onTournamentTypeChanged(Utils.castParam(p0, "onCheckedChanged", 0, "onTournamentTypeChanged", 0, RadioButton.class));
            }
        });
        target._tournamentTypeError = Utils.findRequiredViewAsType(source, R.id.tournamentTypeError, "field '_tournamentTypeError'", TextView.class);
        target._matchTypeText = Utils.findRequiredViewAsType(source, R.id.matchTypeText, "field '_matchTypeText'", TextView.class);
        target._matchType_rl = Utils.findRequiredViewAsType(source, R.id.matchType_rl, "field '_matchType_rl'", RelativeLayout.class);
        // The match type group also has no listener of its own. Its three buttons forward to
        // onMatchTypeChanged.
        target._radioGroupMatchType = Utils.findRequiredViewAsType(source, R.id.radioGroupMatchType, "field '_radioGroupMatchType'", RadioGroup.class);
        view = Utils.findRequiredView(source, R.id.radioQuaterFinal, "field '_radioQuaterFinal' and method 'onMatchTypeChanged'");
        target._radioQuaterFinal = Utils.castView(view, R.id.radioQuaterFinal, "field '_radioQuaterFinal'", RadioButton.class);
        viewRadioQuaterFinal = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                // The quarter, semi and final buttons call onMatchTypeChanged with the button that
                // changed. That includes the one being unchecked, so the handler should act only
                // on isChecked.
                target.onMatchTypeChanged(Utils.castParam(p0, "onCheckedChanged", 0, "onMatchTypeChanged", 0, RadioButton.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.radioSemiFinal, "field '_radioSemiFinal' and method 'onMatchTypeChanged'");
        target._radioSemiFinal = Utils.castView(view, R.id.radioSemiFinal, "field '_radioSemiFinal'", RadioButton.class);
        viewRadioSemiFinal = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onMatchTypeChanged(Utils.castParam(p0, "onCheckedChanged", 0, "onMatchTypeChanged", 0, RadioButton.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.radioFinal, "field '_radioFinal' and method 'onMatchTypeChanged'");
        target._radioFinal = Utils.castView(view, R.id.radioFinal, "field '_radioFinal'", RadioButton.class);
        viewRadioFinal = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onMatchTypeChanged(Utils.castParam(p0, "onCheckedChanged", 0, "onMatchTypeChanged", 0, RadioButton.class));
            }
        });
        target._matchTypeError = Utils.findRequiredViewAsType(source, R.id.matchTypeError, "field '_matchTypeError'", TextView.class);
        target._tournamentPoints_rl = Utils.findRequiredViewAsType(source, R.id.tournamentPoints_rl, "field '_tournamentPoints_rl'", LinearLayout.class);
        target._winnerPointText = Utils.findRequiredViewAsType(source, R.id.winnerPointText, "field '_winnerPointText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.winnerPoint, "field '_winnerPoint' and method 'onTextChanged'");
        target._winnerPoint = Utils.castView(view, R.id.winnerPoint, "field '_winnerPoint'", EditText.class);
        viewWinnerPoint = view;
        // The winner point watcher works like the name watcher: only afterTextChanged forwards,
        // and it calls the same onTextChanged.
        viewWinnerPointTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                target.onTextChanged(text);
            }
        };
        ((TextView) view).addTextChangedListener(viewWinnerPointTextWatcher);
        target._winnerLine = Utils.findRequiredView(source, R.id.winnerLine, "field '_winnerLine'");
        target._winnerPointError = Utils.findRequiredViewAsType(source, R.id.winnerPointError, "field '_winnerPointError'", TextView.class);
        target._drawPointText = Utils.findRequiredViewAsType(source, R.id.drawPointText, "field '_drawPointText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.drawPoint, "field '_drawPoint' and method 'onTextChanged'");
        target._drawPoint = Utils.castView(view, R.id.drawPoint, "field '_drawPoint'", EditText.class);
        viewDrawPoint = view;
        // The draw point field forwards through the same shared onTextChanged. The Editable is the
        // handler's only clue to which field was edited.
        viewDrawPointTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                target.onTextChanged(text);
            }
        };
        ((TextView) view).addTextChangedListener(viewDrawPointTextWatcher);
        target._drawLine = Utils.findRequiredView(source, R.id.drawLine, "field '_drawLine'");
        target._drawPointError = Utils.findRequiredViewAsType(source, R.id.drawPointError, "field '_drawPointError'", TextView.class);
        target._loosePointText = Utils.findRequiredViewAsType(source, R.id.loosePointText, "field '_loosePointText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.loosePoint, "field '_loosePoint' and method 'onTextChanged'");
        target._loosePoint = Utils.castView(view, R.id.loosePoint, "field '_loosePoint'", EditText.class);
        viewLoosePoint = view;
        // The loose point field completes the three point watchers. Each is stored in its own
        // field so unbind can remove that exact instance.
        viewLoosePointTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                target.onTextChanged(text);
            }
        };
        ((TextView) view).addTextChangedListener(viewLoosePointTextWatcher);
        target._looseLine = Utils.findRequiredView(source, R.id.looseLine, "field '_looseLine'");
        target._loosePointError = Utils.findRequiredViewAsType(source, R.id.loosePointError, "field '_loosePointError'", TextView.class);
        // Entry fees, prize, rules and description are bound as fields with no listeners. Their
        // contents reach the activity only when it reads these EditTexts itself; editing them does
        // not call onTextChanged.
        target._tournamentEntryFees = Utils.findRequiredViewAsType(source, R.id.tournamentEntryFees, "field '_tournamentEntryFees'", EditText.class);
        target._entryLine = Utils.findRequiredView(source, R.id.entryLine, "field '_entryLine'");
        target._tournamentEntryFeesError = Utils.findRequiredViewAsType(source, R.id.tournamentEntryFeesError, "field '_tournamentEntryFeesError'", TextView.class);
        target._tournamentPrize = Utils.findRequiredViewAsType(source, R.id.tournamentPrize, "field '_tournamentPrize'", EditText.class);
        target._prizeLine = Utils.findRequiredView(source, R.id.prizeLine, "field '_prizeLine'");
        target._tournamentPrizeError = Utils.findRequiredViewAsType(source, R.id.tournamentPrizeError, "field '_tournamentPrizeError'", TextView.class);
        target._tournamentRules = Utils.findRequiredViewAsType(source, R.id.tournamentRules, "field '_tournamentRules'", EditText.class);
        target._rulesLine = Utils.findRequiredView(source, R.id.rulesLine, "field '_rulesLine'");
        target._tournamentRulesError = Utils.findRequiredViewAsType(source, R.id.tournamentRulesError, "field '_tournamentRulesError'", TextView.class);
        target._tournamentDesc = Utils.findRequiredViewAsType(source, R.id.tournamentDesc, "field '_tournamentDesc'", EditText.class);
        target._descLine = Utils.findRequiredView(source, R.id.descLine, "field '_descLine'");
        target._tournamentDescError = Utils.findRequiredViewAsType(source, R.id.tournamentDescError, "field '_tournamentDescError'", TextView.class);
        view = Utils.findRequiredView(source, R.id.createTournament, "field '_createTournament' and method 'onNextClicked'");
        target._createTournament = Utils.castView(view, R.id.createTournament, "field '_createTournament'", Button.class);
        viewCreateTournament = view;
        // The create button is debounced like the other clicks, so a quick double tap calls
        // onNextClicked once. It passes the button view along.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNextClicked(p0);
            }
        });
        // Team size is bound without a watcher, unlike the point fields, so editing it does not
        // trigger onTextChanged.
        target._teamSize = Utils.findRequiredViewAsType(source, R.id.teamSize, "field '_teamSize'", EditText.class);
        target._teamSizeError = Utils.findRequiredViewAsType(source, R.id.teamSizeError, "field '_teamSizeError'", TextView.class);
        target._teamSize_rl = Utils.findRequiredViewAsType(source, R.id.teamSize_rl, "field '_teamSize_rl'", RelativeLayout.class);
        // The back arrow is looked up only for its listener. Its description mentions just the
        // method because there is no activity field for it.
        view = Utils.findRequiredView(source, R.id.backArrow, "method 'onBackPressed'");
        viewBackArrow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The arrow goes through the activity's onBackPressed, so any override there also
                // applies to this arrow.
                target.onBackPressed();
            }
        });
        // female_ll and female complete the female click targets without activity fields. The
        // binding alone holds them, for unbind.
        view = Utils.findRequiredView(source, R.id.female_ll, "method 'clickGenderFemale'");
        viewFemaleLl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickGenderFemale();
            }
        });
        view = Utils.findRequiredView(source, R.id.female, "method 'clickGenderFemale'");
        viewFemale = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickGenderFemale();
            }
        });
        // Resources come from source's context. apiKey is assigned after all views are bound, and
        // because clicks are dispatched on the main thread only after the constructor returns, it
        // is set before any location tap reaches Places.initialize.
        Resources res = source.getContext().getResources();
        target.apiKey = res.getString(R.string.apiKey);
        res.getString(R.string.defaultSelect);
    }

    @Override
    public void unbind() {
        CreateTournamentActivity target = this.target;
        // target was set to null by an earlier unbind, so a second call fails here, before any
        // field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared right away, and the local copy is used for the field resets below.
        this.target = null;

        // These resets drop the activity's references to the views in the released layout. Any
        // activity code that reads these fields afterwards gets null. apiKey and sportsList are
        // not changed here.
        target._tournamentImage = null;
        target._tournamentNameText = null;
        target._tournamentName = null;
        target._tournamentNameLine = null;
        target._tournamentNameError = null;
        target._selectSportText = null;
        target._selectSport = null;
        target._sportLine = null;
        target._selectSportError = null;
        target._modeText = null;
        target._radioGroupTournamentMode = null;
        target._modeTypeBuddy = null;
        target._modeTypeTeam = null;
        target._modeTypeError = null;
        target._tournamentGenderText = null;
        target._gender_male_ll = null;
        target._male_ll = null;
        target._male = null;
        target._imgMale = null;
        target._gender_female_ll = null;
        target._imgFemale = null;
        target._gender_mix_ll = null;
        target._mix_ll = null;
        target._mix = null;
        target._imgMix = null;
        target._locationText = null;
        target._location = null;
        target._locationLine = null;
        target._locationError = null;
        target._reg = null;
        target._regDate = null;
        target._regLine = null;
        target._regDateError = null;
        target._stDate = null;
        target._startDate = null;
        target._startLine = null;
        target._startDateError = null;
        target._end = null;
        target._endDate = null;
        target._endLine = null;
        target._endDateError = null;
        target._tournamentLevelText = null;
        target._radioGroupLocalCityNational = null;
        target._tournamentLevelLocal = null;
        target._tournamentLevelState = null;
        target._tournamentLevelNational = null;
        target._tournamentLevelError = null;
        target._tournamentTypeText = null;
        target._tournamentType_rl = null;
        target._radioGroupTournamentType = null;
        target._tournamentType1 = null;
        target._tournamentType2 = null;
        target._tournamentType3 = null;
        target._tournamentType4 = null;
        target._tournamentType5 = null;
        target._tournamentTypeError = null;
        target._matchTypeText = null;
        target._matchType_rl = null;
        target._radioGroupMatchType = null;
        target._radioQuaterFinal = null;
        target._radioSemiFinal = null;
        target._radioFinal = null;
        target._matchTypeError = null;
        target._tournamentPoints_rl = null;
        target._winnerPointText = null;
        target._winnerPoint = null;
        target._winnerLine = null;
        target._winnerPointError = null;
        target._drawPointText = null;
        target._drawPoint = null;
        target._drawLine = null;
        target._drawPointError = null;
        target._loosePointText = null;
        target._loosePoint = null;
        target._looseLine = null;
        target._loosePointError = null;
        target._tournamentEntryFees = null;
        target._entryLine = null;
        target._tournamentEntryFeesError = null;
        target._tournamentPrize = null;
        target._prizeLine = null;
        target._tournamentPrizeError = null;
        target._tournamentRules = null;
        target._rulesLine = null;
        target._tournamentRulesError = null;
        target._tournamentDesc = null;
        target._descLine = null;
        target._tournamentDescError = null;
        target._createTournament = null;
        target._teamSize = null;
        target._teamSizeError = null;
        target._teamSize_rl = null;

        // Listeners are removed through the views kept in this object, because the activity's
        // fields were already nulled above. Each anonymous listener holds target, so detaching it
        // removes the views' path back to the activity.
        viewTournamentImage.setOnClickListener(null);
        viewTournamentImage = null;
        ((TextView) viewTournamentName).removeTextChangedListener(viewTournamentNameTextWatcher);
        viewTournamentNameTextWatcher = null;
        viewTournamentName = null;
        viewSelectSport.setOnClickListener(null);
        viewSelectSport = null;
        ((CompoundButton) viewModeTypeBuddy).setOnCheckedChangeListener(null);
        viewModeTypeBuddy = null;
        ((CompoundButton) viewModeTypeTeam).setOnCheckedChangeListener(null);
        viewModeTypeTeam = null;
        // The male and mix click targets and the female row each lose their click listener.
        viewGenderMaleLl.setOnClickListener(null);
        viewGenderMaleLl = null;
        viewMaleLl.setOnClickListener(null);
        viewMaleLl = null;
        viewMale.setOnClickListener(null);
        viewMale = null;
        viewGenderFemaleLl.setOnClickListener(null);
        viewGenderFemaleLl = null;
        viewGenderMixLl.setOnClickListener(null);
        viewGenderMixLl = null;
        viewMixLl.setOnClickListener(null);
        viewMixLl = null;
        viewMix.setOnClickListener(null);
        viewMix = null;
        viewLocation.setOnClickListener(null);
        viewLocation = null;
        // Clearing the date fields' click listeners prevents a late tap from opening a picker
        // against the released activity.
        viewRegDate.setOnClickListener(null);
        viewRegDate = null;
        viewStartDate.setOnClickListener(null);
        viewStartDate = null;
        viewEndDate.setOnClickListener(null);
        viewEndDate = null;
        ((CompoundButton) viewTournamentLevelLocal).setOnCheckedChangeListener(null);
        viewTournamentLevelLocal = null;
        ((CompoundButton) viewTournamentLevelState).setOnCheckedChangeListener(null);
        viewTournamentLevelState = null;
        ((CompoundButton) viewTournamentLevelNational).setOnCheckedChangeListener(null);
        viewTournamentLevelNational = null;
        ((CompoundButton) viewTournamentType1).setOnCheckedChangeListener(null);
        viewTournamentType1 = null;
        ((CompoundButton) viewTournamentType2).setOnCheckedChangeListener(null);
        viewTournamentType2 = null;
        ((CompoundButton) viewTournamentType3).setOnCheckedChangeListener(null);
        viewTournamentType3 = null;
        ((CompoundButton) viewTournamentType4).setOnCheckedChangeListener(null);
        viewTournamentType4 = null;
        ((CompoundButton) viewTournamentType5).setOnCheckedChangeListener(null);
        viewTournamentType5 = null;
        ((CompoundButton) viewRadioQuaterFinal).setOnCheckedChangeListener(null);
        viewRadioQuaterFinal = null;
        ((CompoundButton) viewRadioSemiFinal).setOnCheckedChangeListener(null);
        viewRadioSemiFinal = null;
        ((CompoundButton) viewRadioFinal).setOnCheckedChangeListener(null);
        viewRadioFinal = null;
        ((TextView) viewWinnerPoint).removeTextChangedListener(viewWinnerPointTextWatcher);
        viewWinnerPointTextWatcher = null;
        viewWinnerPoint = null;
        ((TextView) viewDrawPoint).removeTextChangedListener(viewDrawPointTextWatcher);
        viewDrawPointTextWatcher = null;
        viewDrawPoint = null;
        ((TextView) viewLoosePoint).removeTextChangedListener(viewLoosePointTextWatcher);
        viewLoosePointTextWatcher = null;
        viewLoosePoint = null;
        // The create button and the back arrow lose their debounced click listeners.
        viewCreateTournament.setOnClickListener(null);
        viewCreateTournament = null;
        viewBackArrow.setOnClickListener(null);
        viewBackArrow = null;
        // The last two female views are reached only through these fields, so this is the only
        // place their listeners are cleared.
        viewFemaleLl.setOnClickListener(null);
        viewFemaleLl = null;
        viewFemale.setOnClickListener(null);
        viewFemale = null;
    }
}
