/*
 * Collects a new tournament's details into one Tournaments object as the user picks values, then
 * checks and submits it. onCreate reads the optional pageId and challengeLevelType extras, stops
 * typing in the picker-backed fields, hides the sections that depend on other choices and starts
 * loading sports behind a loading dialog. Each picker or radio handler writes its value straight
 * into tournament and hides that field's error. That leaves onNextClicked only to check what is
 * still missing and copy the free-text fields. loadSports and submitTournament are the two network
 * hooks; subclasses override them to use other callbacks and keep the rest of the form.
 */
package com.caltazo.ssp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caltazo.ssp.models.sports.Sports;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import app.base.BaseActivity;
import app.callbacks.CreateTournamentSportsCallback;
import app.callbacks.TournamentCreateResponseHandler;
import app.network.callbacks.SportsApiCalls;

import ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * The form that creates a tournament (started from the Tournament tab and the Home tab; from a
 * page with the extras page id and challengeLevelType). The views and their listeners are bound
 * by CreateTournamentActivity_ViewBinding; this screen keeps the choices in {@link #tournament},
 * checks the form on "next" and saves it (tournaments/create-tournament). The reply goes to
 * TournamentCreateResponseHandler, which uploads the icon if one was picked and then opens the
 * invite screen.
 */
public class CreateTournamentActivity extends BaseActivity {

    /**
     * Request codes matched in onActivityResult; ICON_REQUEST is the one selectProfilePic starts
     * the image chooser with.
     */
    public static final int PLACE_REQUEST = 14578;
    public static final int ICON_REQUEST = 14579;

    public CircleImageView _tournamentImage;
    public TextView _tournamentNameText;
    public EditText _tournamentName;
    public View _tournamentNameLine;
    public TextView _tournamentNameError;
    public TextView _selectSportText;
    public EditText _selectSport;
    public View _sportLine;
    public TextView _selectSportError;
    public TextView _tournamentTypeText;
    public RelativeLayout _tournamentType_rl;
    public RadioGroup _radioGroupTournamentType;
    public RadioButton _tournamentType1;
    public RadioButton _tournamentType2;
    public RadioButton _tournamentType3;
    public RadioButton _tournamentType4;
    public RadioButton _tournamentType5;
    public TextView _tournamentTypeError;
    public TextView _matchTypeText;
    public RelativeLayout _matchType_rl;
    public RadioGroup _radioGroupMatchType;
    public RadioButton _radioQuaterFinal;
    public RadioButton _radioSemiFinal;
    public RadioButton _radioFinal;
    public TextView _matchTypeError;
    public TextView _modeText;
    public RadioGroup _radioGroupTournamentMode;
    public RadioButton _modeTypeBuddy;
    public RadioButton _modeTypeTeam;
    public TextView _modeTypeError;
    public RelativeLayout _teamSize_rl;
    public EditText _teamSize;
    public TextView _teamSizeError;
    public TextView _tournamentGenderText;
    public LinearLayout _male_ll;
    public LinearLayout _gender_male_ll;
    public ImageView _imgMale;
    public TextView _male;
    public LinearLayout _gender_female_ll;
    public ImageView _imgFemale;
    public LinearLayout _mix_ll;
    public LinearLayout _gender_mix_ll;
    public ImageView _imgMix;
    public TextView _mix;
    public TextView _locationText;
    public EditText _location;
    public View _locationLine;
    public TextView _locationError;
    public TextView _reg;
    public EditText _regDate;
    public View _regLine;
    public TextView _regDateError;
    public TextView _stDate;
    public EditText _startDate;
    public View _startLine;
    public TextView _startDateError;
    public TextView _end;
    public EditText _endDate;
    public View _endLine;
    public TextView _endDateError;
    public TextView _tournamentLevelText;
    public RadioGroup _radioGroupLocalCityNational;
    public RadioButton _tournamentLevelLocal;
    public RadioButton _tournamentLevelState;
    public RadioButton _tournamentLevelNational;
    public TextView _tournamentLevelError;
    public EditText _tournamentEntryFees;
    public View _entryLine;
    public TextView _tournamentEntryFeesError;
    public EditText _tournamentPrize;
    public View _prizeLine;
    public TextView _tournamentPrizeError;
    public LinearLayout _tournamentPoints_rl;
    public TextView _winnerPointText;
    public EditText _winnerPoint;
    public View _winnerLine;
    public TextView _winnerPointError;
    public TextView _drawPointText;
    public EditText _drawPoint;
    public View _drawLine;
    public TextView _drawPointError;
    public TextView _loosePointText;
    public EditText _loosePoint;
    public View _looseLine;
    public TextView _loosePointError;
    public EditText _tournamentRules;
    public View _rulesLine;
    public TextView _tournamentRulesError;
    public EditText _tournamentDesc;
    public View _descLine;
    public TextView _tournamentDescError;
    public Button _createTournament;
    public String apiKey;

    /**
     * The object being built; its zero or null values mark choices not made yet (type 0, mode
     * null, level null), and onNextClicked reports those as errors.
     */
    public Tournaments tournament;
    public ArrayList<Sports> sportsList;
    public Sports selectedSport;
    public Uri imageUri;
    /**
     * Mirrors the gender stored in tournament; selectGender sets both together.
     */
    public String gender;
    public String pageId;
    public String challengeLevelType;
    /**
     * Start at today's date; minStart follows the picked registration date and minEnd follows the
     * picked start date.
     */
    public int minStartYear, minStartMonth, minStartDay;
    public int minEndYear, minEndMonth, minEndDay;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_tournament);
        ButterKnife.bind(this);

        tournament = new Tournaments();
        sportsList = new ArrayList<>();
        // Both extras stay null when the screen is opened without them, which later makes
        // tournamentFrom "user".
        Bundle bundle = getIntent() != null ? getIntent().getExtras() : null;
        if (bundle != null) {
            pageId = bundle.getString("pageId");
            challengeLevelType = bundle.getString("challengeLevelType");
        }
        Calendar today = Calendar.getInstance();
        minStartYear = minEndYear = today.get(Calendar.YEAR);
        minStartMonth = minEndMonth = today.get(Calendar.MONTH);
        minStartDay = minEndDay = today.get(Calendar.DAY_OF_MONTH);

        // With no key listener these fields cannot be typed into but can still be clicked; their
        // text comes only from the sport dialog, the place picker and the date pickers.
        _selectSport.setKeyListener(null);
        _location.setKeyListener(null);
        _regDate.setKeyListener(null);
        _startDate.setKeyListener(null);
        _endDate.setKeyListener(null);
        // Hidden until a choice needs them: match type and points for tournament types 2 and 3,
        // team size for team mode.
        _matchType_rl.setVisibility(View.GONE);
        _tournamentPoints_rl.setVisibility(View.GONE);
        _teamSize_rl.setVisibility(View.GONE);

        // Places is initialised at most once per process, so opening the screen again leaves the
        // existing setup alone.
        if (!Places.isInitialized()) {
            Places.initialize(getApplicationContext(), apiKey);
        }
        // The dialog cannot be cancelled by the user, so it stays until dialogHelper.dismiss is
        // called, as the static hideProgress helpers do.
        dialogHelper.showLoadingDialog("Initializing...", false);
        loadSports();
    }

    /** Fills sportsList (CreateTournamentSportsCallback). */
    public void loadSports() {
        // Overridable hook; a subclass swaps the callback that receives the sports list.
        SportsApiCalls.fetchGroupSummaries(false, false, new CreateTournamentSportsCallback(this));
    }

    /** Sends the filled tournament (tournaments/create-tournament). */
    public void submitTournament() {
        // Reached only from onNextClicked after every check passed and with the loading dialog
        // already showing.
        SportsApiCalls.saveTournament(tournament, new TournamentCreateResponseHandler(this));
    }

    /**
     * Static so a response callback holding only the activity can close the dialog; this and
     * hideProgressOnFailure both just dismiss it.
     */
    public static void hideProgress(CreateTournamentActivity activity) {
        activity.dialogHelper.dismiss();
    }

    public static void hideProgressOnFailure(CreateTournamentActivity activity) {
        activity.dialogHelper.dismiss();
    }

    public void selectProfilePic(View view) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, ICON_REQUEST);
    }

    public void onTextChanged(Editable text) {
        // Hides the name error and all three point errors on any change, whichever field the text
        // came from.
        _tournamentNameError.setVisibility(View.GONE);
        _winnerPointError.setVisibility(View.GONE);
        _drawPointError.setVisibility(View.GONE);
        _loosePointError.setVisibility(View.GONE);
    }

    public void onSportSelected(BaseSearchDialogCompat dialog, Sports sport, int position) {
        // The sport's id, name and category are copied into tournament here, so submitting does
        // not depend on selectedSport; the dialog is closed only when one is passed.
        selectedSport = sport;
        _selectSport.setText(sport.getName());
        _selectSportError.setVisibility(View.GONE);
        tournament.setSportsId(sport.getSportsId());
        tournament.setSportsName(sport.getName());
        tournament.setCategoryId(sport.getCategoryId());
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void onModeChanged(RadioButton radioButton) {
        // The handler can be called for a button that is now unchecked; those calls are ignored so
        // only the checked button sets the value.
        if (!radioButton.isChecked()) {
            return;
        }
        _modeTypeError.setVisibility(View.GONE);
        // Any checked button other than modeTypeBuddy counts as team: checking modeTypeTeam stores
        // "team" and shows the team size row.
        boolean buddy = radioButton.getId() == R.id.modeTypeBuddy;
        tournament.setTournamentMode(buddy ? "buddy" : "team");
        _teamSize_rl.setVisibility(buddy ? View.GONE : View.VISIBLE);
    }

    public void clickGenderMale() {
        selectGender("Male");
    }

    public void clickGenderFemale() {
        selectGender("Female");
    }

    public void clickGenderMix() {
        selectGender("Mix");
    }

    public void selectGender(String value) {
        // Keeps the field, the tournament and the three icons in step; a known value selects
        // exactly one icon, any other string selects none.
        gender = value;
        tournament.setGender(value);
        _imgMale.setSelected("Male".equals(value));
        _imgFemale.setSelected("Female".equals(value));
        _imgMix.setSelected("Mix".equals(value));
    }

    /** Marks the first image as chosen and the second as not (ActionClickListener). */
    public void highlightMaleGender(GradientDrawable selected, GradientDrawable unselected,
                                    ImageView imageOne, ImageView imageTwo, View view) {
        // The first image always gets the selected background and the second the unselected one,
        // and the gender is always set to Male; view is not read.
        imageOne.setBackground(selected);
        imageTwo.setBackground(unselected);
        selectGender("Male");
    }

    public static String formatDate(int year, int monthOfYear, int dayOfMonth) {
        // Day-month-year with zero padding; the month is shifted by one because the picker's
        // monthOfYear counts from 0, so dayOfMonth 3 with monthOfYear 0 begins the text with
        // 03-01-. Locale.US keeps the digits ASCII whatever the device locale.
        return String.format(Locale.US, "%02d-%02d-%04d", dayOfMonth, monthOfYear + 1, year);
    }

    public void onRegistrationDateSet(DatePickerDialog picker, int year, int monthOfYear, int dayOfMonth) {
        String date = formatDate(year, monthOfYear, dayOfMonth);
        _regDate.setText(date);
        _regDateError.setVisibility(View.GONE);
        tournament.setRegDate(date);
        // The registration date becomes the start-date minimum; changing it later does not clear a
        // start date already chosen.
        minStartYear = year;
        minStartMonth = monthOfYear;
        minStartDay = dayOfMonth;
    }

    public void onStartDateSet(DatePickerDialog picker, int year, int monthOfYear, int dayOfMonth) {
        String date = formatDate(year, monthOfYear, dayOfMonth);
        _startDate.setText(date);
        _startDateError.setVisibility(View.GONE);
        tournament.setStartDate(date);
        // The start date becomes the end-date minimum, in the same way as the registration date
        // above.
        minEndYear = year;
        minEndMonth = monthOfYear;
        minEndDay = dayOfMonth;
    }

    public void onEndDateSet(DatePickerDialog picker, int year, int monthOfYear, int dayOfMonth) {
        String date = formatDate(year, monthOfYear, dayOfMonth);
        _endDate.setText(date);
        _endDateError.setVisibility(View.GONE);
        tournament.setEndDate(date);
    }

    public void onLevelChanged(RadioButton radioButton) {
        if (!radioButton.isChecked()) {
            return;
        }
        _tournamentLevelError.setVisibility(View.GONE);
        // An id matching none of the three leaves the earlier level in place.
        int id = radioButton.getId();
        if (id == R.id.tournamentLevelLocal) {
            tournament.setTournamentLevel("Local");
        } else if (id == R.id.tournamentLevelState) {
            tournament.setTournamentLevel("State");
        } else if (id == R.id.tournamentLevelNational) {
            tournament.setTournamentLevel("National");
        }
    }

    /** TT1 knockout, TT2 league, TT3 pools, TT4 measured pools, TT5 marathon / golf. */
    public void onTournamentTypeChanged(RadioButton radioButton) {
        if (!radioButton.isChecked()) {
            return;
        }
        _tournamentTypeError.setVisibility(View.GONE);
        int id = radioButton.getId();
        // Stays 0 when the id matches no known button, which onNextClicked treats as no type
        // chosen.
        int type = 0;
        if (id == R.id.tournamentType1) type = 1;
        else if (id == R.id.tournamentType2) type = 2;
        else if (id == R.id.tournamentType3) type = 3;
        else if (id == R.id.tournamentType4) type = 4;
        else if (id == R.id.tournamentType5) type = 5;
        tournament.setTournamentType(type);
        // Only types 2 and 3 show match type and points; hiding them keeps values already stored,
        // and onNextClicked still reads the point fields whether shown or not.
        _matchType_rl.setVisibility(type == 2 || type == 3 ? View.VISIBLE : View.GONE);
        _tournamentPoints_rl.setVisibility(type == 2 || type == 3 ? View.VISIBLE : View.GONE);
    }

    public void onMatchTypeChanged(RadioButton radioButton) {
        if (!radioButton.isChecked()) {
            return;
        }
        _matchTypeError.setVisibility(View.GONE);
        int id = radioButton.getId();
        // The three stored labels are fixed strings; any other id leaves the earlier match type in
        // place.
        if (id == R.id.radioQuaterFinal) {
            tournament.setMatchType("Quarter final");
        } else if (id == R.id.radioSemiFinal) {
            tournament.setMatchType("Semi final");
        } else if (id == R.id.radioFinal) {
            tournament.setMatchType("Final");
        }
    }

    /**
     * Whitespace-only text counts as empty; the error view is shown or hidden to match, so a later
     * call after a correction clears the message.
     */
    public boolean require(EditText field, TextView error) {
        if (TextUtils.isEmpty(field.getText().toString().trim())) {
            error.setVisibility(View.VISIBLE);
            return false;
        }
        error.setVisibility(View.GONE);
        return true;
    }

    /**
     * Empty or blank text gives 0, so optional number fields may be left blank; text that is not a
     * plain integer makes Integer.parseInt throw NumberFormatException.
     */
    public static int intOf(EditText field) {
        String text = field.getText().toString().trim();
        return TextUtils.isEmpty(text) ? 0 : Integer.parseInt(text);
    }

    /** Checks the form, fills the tournament and saves it. */
    public void onNextClicked(View view) {
        // The non-short-circuit &= runs every check, so all missing fields show their errors at
        // once rather than only the first.
        boolean ok = require(_tournamentName, _tournamentNameError);
        ok &= require(_selectSport, _selectSportError);
        ok &= require(_location, _locationError);
        ok &= require(_regDate, _regDateError);
        ok &= require(_startDate, _startDateError);
        ok &= require(_endDate, _endDateError);
        // Type, mode and level have no text field; they are judged from what the radio handlers
        // stored.
        if (tournament.getTournamentType() == 0) {
            _tournamentTypeError.setVisibility(View.VISIBLE);
            ok = false;
        }
        if (tournament.getTournamentMode() == null) {
            _modeTypeError.setVisibility(View.VISIBLE);
            ok = false;
        }
        if (tournament.getTournamentLevel() == null) {
            _tournamentLevelError.setVisibility(View.VISIBLE);
            ok = false;
        }
        // Team size is required only in team mode, the only mode in which its row is visible.
        if ("team".equals(tournament.getTournamentMode())) {
            ok &= require(_teamSize, _teamSizeError);
        }
        if (!ok) {
            return;
        }
        // Free-text fields are copied once here, trimmed, rather than on each keystroke.
        tournament.setTournamentName(_tournamentName.getText().toString().trim());
        tournament.setEntryFees(_tournamentEntryFees.getText().toString().trim());
        tournament.setPrize(_tournamentPrize.getText().toString().trim());
        tournament.setRules(_tournamentRules.getText().toString().trim());
        tournament.setDescription(_tournamentDesc.getText().toString().trim());
        tournament.setWinnerPoints(intOf(_winnerPoint));
        tournament.setDrawPoints(intOf(_drawPoint));
        tournament.setLooserPoints(intOf(_loosePoint));
        // Mode is non-null by now, so this means team mode; buddy tournaments never get a team
        // size.
        if (!"buddy".equals(tournament.getTournamentMode())) {
            tournament.setTeamSize(intOf(_teamSize));
        }
        // Creator fields are left unset when no user is signed in.
        if (currentUser != null) {
            tournament.setCreatedBy(currentUser.getContactNo());
            tournament.setCreatorName(currentUser.getName());
        }
        tournament.setPageId(pageId);
        tournament.setLevelType(challengeLevelType);
        // A pageId extra marks the tournament as created from a page; without one it is created by
        // the user.
        tournament.setTournamentFrom(pageId != null ? "page" : "user");
        tournament.setCreatedOn(System.currentTimeMillis());
        // Shown before the request so the result callback can dismiss it.
        dialogHelper.showLoadingDialog("Creating tournament...", false);
        submitTournament();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or an empty result changes nothing.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == PLACE_REQUEST) {
            Place place = Autocomplete.getPlaceFromIntent(data);
            // The address fills both the read-only field and the tournament; coordinates are
            // stored only when the place carries them.
            _location.setText(place.getAddress());
            _locationError.setVisibility(View.GONE);
            tournament.setLocation(place.getAddress());
            if (place.getLatLng() != null) {
                tournament.setLatitude(place.getLatLng().latitude);
                tournament.setLongitude(place.getLatLng().longitude);
            }
        } else if (requestCode == ICON_REQUEST && data.getData() != null) {
            // Kept in imageUri for use after the save and previewed at once; a result with no data
            // URI is ignored.
            imageUri = data.getData();
            _tournamentImage.setImageURI(imageUri);
        }
    }
}
