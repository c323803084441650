/*
 * Runs the form for creating a challenge: the user picks a sport, a challenge type, a level,
 * privacy, a date, a time, a location and both sides, and the filled Challenge is sent to the
 * server. onCreate binds the views, works out the user's contact number and starts the sports
 * fetch, and choosing a sport in onSportSelected sets up the type buttons and the extra fields.
 * The date, time and place pickers and the player or team pickers report back through listeners or
 * onActivityResult, where results are matched by request code. Picked ids collect in teamIds and
 * opponentIds, and the shared challenge object gathers date, time and location as they arrive.
 * Changing the type or the level clears both sides, and createChallenge checks the required picks
 * before it fills the rest of challenge and sends it.
 */
package com.caltazo.ssp;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.text.Editable;
import android.text.method.DigitsKeyListener;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.caltazo.ssp.models.challenges.Challenge;
import com.caltazo.ssp.models.sports.Sports;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import app.callbacks.DChallengeSportsCallback;
import app.base.BaseActivity;
import app.util.AppUtils;
import app.network.callbacks.SportsApiCalls;

import e.l.b.d.h.a.PlaceResultHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

public class DCreateChallengeActivity extends BaseActivity {
    /**
     * ButterKnife fills these in bind(), which needs them to be non-private. Each *Error text view
     * is shown when its field is missing or invalid and hidden again once the field gets a value.
     */
    @BindView(R.id.selectSport) public EditText _selectSport;
    @BindView(R.id.eventName) public EditText _eventName;
    @BindView(R.id.distance) public EditText _distance;
    @BindView(R.id.location) public EditText _location;
    @BindView(R.id.opponent) public EditText _opponent;
    @BindView(R.id.myTeam) public EditText _myTeam;
    @BindView(R.id.unit_layout) public RelativeLayout _unit_layout;
    @BindView(R.id.distance_unit_ll) public LinearLayout _distance_unit_ll;
    @BindView(R.id.event_rl) public RelativeLayout _event_rl;
    @BindView(R.id.distance_rl) public RelativeLayout _distance_rl;
    @BindView(R.id.challengeTo_rl) public RelativeLayout _challengeToRl;
    @BindView(R.id.opponent_rl) public RelativeLayout _opponentRl;
    @BindView(R.id.myTeam_rl) public RelativeLayout _myTeam_rl;
    @BindView(R.id.challengeDate) public EditText _challengeDate;
    @BindView(R.id.challengeTime) public EditText _challengeTime;
    @BindView(R.id.teamGender_rl) public RelativeLayout _teamGender_rl;
    @BindView(R.id.teamSize_rl) public RelativeLayout _teamSize_rl;
    @BindView(R.id.teamSize) public EditText _teamSize;
    @BindView(R.id.selectSportText) public TextView _selectSportText;
    @BindView(R.id.eventNameText) public TextView _eventNameText;
    @BindView(R.id.distanceText) public TextView _distanceText;
    @BindView(R.id.challengeLevel) public TextView _challengeLevel;
    @BindView(R.id.challengeTo) public TextView _challengeTo;
    @BindView(R.id.teamGenderText) public TextView _teamGenderText;
    @BindView(R.id.myTeamText) public TextView _myTeamText;
    @BindView(R.id.opponentLabel) public TextView _opponentLabel;
    @BindView(R.id.date) public TextView _date;
    @BindView(R.id.time) public TextView _time;
    @BindView(R.id.challengeAt) public TextView _challengeAt;
    @BindView(R.id.unit) public Spinner _unit;
    @BindView(R.id.genderSelection) public Spinner _genderSelection;
    @BindView(R.id.challengeTypeBuddy) public RadioButton _challengeTypeBuddy;
    @BindView(R.id.challengeTypeBuddyUnknown) public RadioButton _challengeTypeBuddyUnknown;
    @BindView(R.id.challengeTypeTeam) public RadioButton _challengeTypeTeam;
    @BindView(R.id.challengeLevelCity) public RadioButton _challengeLevelCity;
    @BindView(R.id.challengeLevelCountry) public RadioButton _challengeLevelCountry;
    @BindView(R.id.challengeLevelState) public RadioButton _challengeLevelState;
    @BindView(R.id.selectSportError) public TextView _selectSportError;
    @BindView(R.id.eventNameError) public TextView _eventNameError;
    @BindView(R.id.distanceError) public TextView _distanceError;
    @BindView(R.id.locationError) public TextView _locationError;
    @BindView(R.id.opponentError) public TextView _opponentError;
    @BindView(R.id.myTeamError) public TextView _myTeamError;
    @BindView(R.id.challengeDateError) public TextView _challengeDateError;
    @BindView(R.id.challengeTimeError) public TextView _challengeTimeError;
    @BindView(R.id.challengeLevelError) public TextView _challengeLevelError;
    @BindView(R.id.publicChallengePrivacy) public RadioButton _publicChallengePrivacy;
    @BindView(R.id.privateChallengePrivacy) public RadioButton _privateChallengePrivacy;
    @BindView(R.id.challengeToError) public TextView _challengeToError;
    @BindView(R.id.genderSelectionError) public TextView _genderSelectionError;
    @BindView(R.id.teamSizeError) public TextView _teamSizeError;

    /**
     * defaultSelect is the hint put back whenever a side's selection is cleared, and apiKey is
     * only used to initialize the Places SDK before autocomplete is launched.
     */
    @BindString(R.string.defaultSelect) public String defaultSelect;
    @BindString(R.string.api_key) public String apiKey;

    /**
     * Starts empty in onCreate and is the list offered by the sports search dialog each time the
     * sport field is clicked.
     */
    public ArrayList<Sports> sportsList;
    /**
     * Stays null until onSportSelected runs. The opponent click, myTeamClicked and createChallenge
     * all check it before reading the sport's id, name or category.
     */
    public Sports selectedSport;
    /**
     * Built once in onCreate and filled piece by piece: date and time in the picker listeners,
     * location fields in onActivityResult, and everything else in createChallenge just before
     * sending.
     */
    public Challenge challenge;

    /**
     * challengeType is one of "buddy", "unknown" or "team" and is set only by
     * onRadioButtonsChanged. challengeLevel is "city", "state" or "country", and privacy is
     * "public" or "private".
     */
    public String challengeType = "buddy";
    public String challengeLevel = "city";
    public String privacy = "public";
    /**
     * "Select Gender" acts as the unset value: myTeamClicked refuses to open team selection while
     * gender still equals it.
     */
    public String gender = "Select Gender";
    /**
     * The user's own identifier. createChallenge stores it as the creator and, for the unknown
     * type, uses it as the user's own side.
     */
    public String contactNo ;

    /**
     * Hold the last picked date with the month zero-based, as the picker delivers it; only the
     * dd-m-yyyy text goes into challenge.
     */
    public int year;
    public int month;
    public int day;

    /**
     * opponentIds collects the challenged side and teamIds the user's own side. createChallenge
     * uses the first element of each as the ChallengedTo and ChallengedBy ids, and sends all of
     * them as the accepted list.
     */
    public ArrayList<String> opponentIds;
    public ArrayList<String> teamIds;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, because bind looks up every @BindView
        // id in the inflated layout.
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Window window = this.getWindow();
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_d_create_challenge);
        ButterKnife.bind(this);

        opponentIds = new ArrayList<>();
        teamIds = new ArrayList<>();

        // Each required field's label gets an asterisk. showDistanceFields, showWeightFields and
        // the cricket branch later rewrite the distance label for the chosen sport.
        AppUtils.setAsteriskText(_selectSportText," Sports  ");
        AppUtils.setAsteriskText(_eventNameText," Event Name  ");
        AppUtils.setAsteriskText(_distanceText," Distance  ");
        AppUtils.setAsteriskText(_challengeTo," Challenge To  ");
        AppUtils.setAsteriskText(_teamGenderText," Team Gender  ");
        AppUtils.setAsteriskText(_challengeLevel," Show opponents within my  ");
        AppUtils.setAsteriskText(_opponentLabel," Select opponent you want to challenge  ");
        AppUtils.setAsteriskText(_myTeamText,"Select your team  ");
        AppUtils.setAsteriskText(_date," Date  ");
        AppUtils.setAsteriskText(_time," Time  ");
        AppUtils.setAsteriskText(_challengeAt," Challenge at  ");



        // A logged-in user's contact number takes priority over the stored deviceId preference.
        // With neither available, finish() is called.
        String deviceId = app.storage.PreferenceStore.getPreferences().getString("deviceId", null);
        if(currentUser!=null){
            deviceId = currentUser.getContactNo();
            contactNo  = deviceId;
        }else if(deviceId==null){
            finish();
        }else contactNo = deviceId;

        sportsList = new ArrayList<>();
        challenge = new Challenge();
        // Removing the key listener stops typing in these fields, so their values come only from
        // the dialogs and pickers opened by their click handlers.
        _selectSport.setKeyListener(null);
        _challengeTime.setKeyListener(null);
        _challengeDate.setKeyListener(null);
        _location.setKeyListener(null);
        _opponent.setKeyListener(null);
        _myTeam.setKeyListener(null);

        dialogHelper.show("Initializing ...",false);
        // The callback receives this activity. The sports list offered by the search dialog
        // depends on what this fetch delivers.
        SportsApiCalls.fetchGroupSummaries(false,false,new DChallengeSportsCallback(this));
        findViewById(R.id.done).setOnClickListener(v -> createChallenge());
        // Each click opens a fresh search dialog over sportsList, and the chosen item is handed to
        // onSportSelected together with the dialog so it can be dismissed there.
        _selectSport.setOnClickListener(v -> new app.ui.search.SportsSearchDialog<>(this, "Sports Selection", "Search sports...", null, sportsList, this::onSportSelected).show());
        // Opponent picking needs a sport. Old opponent ids are cleared before the picker opens,
        // because the result handlers only append. Team challenges go to team selection with
        // onlyMyTeam false. Other types go to buddy selection at position 0, whose result code
        // 7789 fills opponentIds.
        _opponent.setOnClickListener(v -> { if (selectedSport == null) _selectSportError.setVisibility(View.VISIBLE); else { opponentIds.clear(); _opponent.setText(""); if (challengeType.equals("team")) startTeamSelection(challengeLevel, false, gender, selectedSport.getSportsId()); else startBuddySelection(challengeLevel, 0); } });
    }

    /**
     * Create: sends the filled form to demo-challenges/create-challenge (both sides are the user's demo players;
     * the unknown type hides the own-side row, so the user plays that side, as on the real form's buddy type);
     * DCreateChallengeCallback opens the new challenge's profile.
     */
    public void createChallenge() {
        // The unknown type hides the own-side row, so nothing fills teamIds. The user's own
        // contact number becomes that side here, so the check below can pass.
        if (challengeType.equals("unknown") && teamIds.isEmpty()) {
            teamIds.add(contactNo);
            _myTeam.setText(currentUser != null ? currentUser.getName() : "");
        }
        // Only sport, both sides, date and time are checked here. Event name, distance and
        // location are sent as they stand, and location stays null when geocoding failed or was
        // never run.
        if (selectedSport == null || opponentIds.isEmpty() || teamIds.isEmpty()
                || _challengeDate.getText().toString().isEmpty() || _challengeTime.getText().toString().isEmpty()) {
            android.widget.Toast.makeText(context, "Please fill all the details.", android.widget.Toast.LENGTH_SHORT).show();
            return;
        }
        challenge.setSportsId(selectedSport.getSportsId());
        challenge.setSportsName(selectedSport.getName());
        challenge.setCategoryId(selectedSport.getCategoryId());
        challenge.setChallengeType(challengeType);
        challenge.setChallengeLevel(challengeLevel);
        challenge.setChallengePrivacy(privacy);
        challenge.setGender(gender);
        challenge.setEventName(_eventName.getText().toString());
        challenge.setDistance(_distance.getText().toString());
        challenge.setCreatedBy(contactNo);
        challenge.setChallengeFrom("demo");
        // Own-side ids come first, then opponents. With teamIds [a] and opponentIds [b, c],
        // accepted becomes [a, b, c] and the invited list is sent empty.
        List<String> sides = new ArrayList<>(teamIds);
        sides.addAll(opponentIds);
        challenge.setAccepted(sides);
        challenge.setInvited(new ArrayList<>());
        // Only the first id of each side and the text shown in the side's field are used here, so
        // for multi-player picks the name may read like "A, B, 3 others".
        challenge.setChallengedBy(new com.caltazo.ssp.models.challenges.ChallengedBy(teamIds.get(0), _myTeam.getText().toString(), null, challengeType, null, gender));
        challenge.setChallengedTo(new com.caltazo.ssp.models.challenges.ChallengedTo(opponentIds.get(0), _opponent.getText().toString(), null, challengeType, null, gender));
        // Gson serializes challenge as it is, and the request body takes the shape {"data":
        // {"challenge": {...}}}.
        com.google.gson.JsonObject data = new com.google.gson.JsonObject();
        data.add("challenge", new com.google.gson.Gson().toJsonTree(challenge));
        com.google.gson.JsonObject body = new com.google.gson.JsonObject();
        body.add("data", data);
        dialogHelper.show("Creating challenge...", false);
        // The response goes through ResponseForwarder to DCreateChallengeCallback, which holds
        // this activity.
        app.api.client.ApiClient.create(app.network.callbacks.ApiService.class).createDemoChallenge(body)
                .enqueue(new app.network.callbacks.ResponseForwarder(new app.callbacks.DCreateChallengeCallback(this)));
    }

    /**
     * Called by the search dialog. Picking a sport clears both side fields, resets the type
     * buttons by the sport's team mode, puts gender and level back, and shows only the fields that
     * sport needs.
     */
    public void onSportSelected(ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat dialog, Sports sport, int position) {
        _selectSportError.setVisibility(View.GONE);
        _selectSport.setText(AppUtils.capitalizeWords(sport.getName()));
        selectedSport = sport;
        _myTeam.setText("");
        _opponent.setText("");
        _myTeam_rl.setVisibility(View.VISIBLE);
        _opponentRl.setVisibility(View.VISIBLE);

        // Team mode 0 allows only the buddy and unknown types, mode 1 only the team type, and any
        // other value all three. setChecked fires onRadioButtonsChanged only when the button's
        // state actually changes, and that handler clears both sides.
        if(sport.getTeamMode()==0){
            _challengeTypeBuddy.setEnabled(true);
            _challengeTypeBuddy.setChecked(true);
            _challengeTypeBuddyUnknown.setEnabled(true);
            _challengeTypeTeam.setEnabled(false);
            _myTeam.setHint(defaultSelect);
            _myTeamText.setText("My Player");
            _myTeamError.setText("Please select player");
        }else if(sport.getTeamMode()==1){
            _challengeTypeTeam.setEnabled(true);
            _challengeTypeTeam.setChecked(true);
            _challengeTypeBuddy.setEnabled(false);
            _challengeTypeBuddyUnknown.setEnabled(false);
            // This runs after setChecked above, so gender ends as the spinner's first item even if
            // the team branch of onRadioButtonsChanged just chose item 1.
            gender = _genderSelection.getItemAtPosition(0).toString();
            _myTeamText.setText("My Team");
            _myTeamError.setText("Please select team");
        }else{
            _challengeTypeBuddy.setChecked(true);
            _challengeTypeTeam.setEnabled(true);
            _challengeTypeBuddy.setEnabled(true);
            _challengeTypeBuddyUnknown.setEnabled(true);
            _myTeam.setHint(defaultSelect);
            _myTeamText.setText("My Player");
            _myTeamError.setText("Please select player");

        }
        // Level goes back to city. If the city button was not already checked, its listener also
        // runs resetPlayerSelection.
        _genderSelection.setSelection(0);
        challengeLevel = "city";
        _challengeLevelCity.setChecked(true);
        _event_rl.setVisibility(View.GONE);
        _distance_unit_ll.setVisibility(View.GONE);
        _distance_rl.setVisibility(View.GONE);
        _unit_layout.setVisibility(View.GONE);
        _distance.setText("");
        _eventName.setText("");

        // Extra fields are chosen by case-insensitive sport name, after every optional row was
        // hidden and cleared above. Names that match no branch leave the event, distance and unit
        // rows hidden.
        if(selectedSport.getName().equalsIgnoreCase("Archery")){
            showDistanceFields();
        } else if(selectedSport.getName().equalsIgnoreCase("Cycling")) {
            showDistanceFields();
            // showDistanceFields resets the unit spinner to index 0, so Cycling's index 1 has to
            // be set after that call.
            _unit.setSelection(1);
        } else if(selectedSport.getName().equalsIgnoreCase("Swimming") || selectedSport.getName().equalsIgnoreCase("Shooting")
                || selectedSport.getName().equalsIgnoreCase("Rowing") || selectedSport.getName().equalsIgnoreCase("Marathon")
                || selectedSport.getName().equalsIgnoreCase("Cycling Marathon")){
            showDistanceFields();
        } else if(selectedSport.getName().equalsIgnoreCase("Boxing") || selectedSport.getName().equalsIgnoreCase("Judo")
                || selectedSport.getName().equalsIgnoreCase("Taekwondo") || selectedSport.getName().equalsIgnoreCase("Weightlifting")
                || selectedSport.getName().equalsIgnoreCase("Wrestling")){
            showWeightFields();
        } else if(selectedSport.getName().equalsIgnoreCase("Cricket") || selectedSport.getName().equalsIgnoreCase("Gully Cricket")){
            // Cricket reuses the distance field as an overs count that accepts only the digits 0
            // to 9, with no decimal point.
            _distance.setVisibility(View.VISIBLE);
            _distanceText.setVisibility(View.VISIBLE);
            _distance_rl.setVisibility(View.VISIBLE);
            _distance_unit_ll.setVisibility(View.VISIBLE);
            AppUtils.setAsteriskText(_distanceText," Overs to be played  ");
            _distance.setHint("overs");
            _distance.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        }


        // Softball fixes gender to the spinner's third item and disables the spinner. Every other
        // sport enables it again, undoing an earlier Softball pick.
        if(sport.getName().equalsIgnoreCase("Softball")){
            gender = _genderSelection.getItemAtPosition(2).toString();
            _genderSelection.setSelection(2);
            _genderSelection.setEnabled(false);
        }else {
            _genderSelection.setEnabled(true);
        }
        if(sport.getName().equalsIgnoreCase("Gully Cricket")){
            _teamSize_rl.setVisibility(View.VISIBLE);
        }else {
            _teamSize_rl.setVisibility(View.GONE);
        }
        // The dialog is passed in by the search dialog callback and closed only after the form is
        // set up.
        dialog.dismiss();
    }

    /**
     * Both the newly checked and the unchecked button fire this. Unchecked calls return early, so
     * one type switch clears the sides only once.
     */
    @OnCheckedChanged({R.id.challengeTypeBuddy, R.id.challengeTypeBuddyUnknown, R.id.challengeTypeTeam})
    public void onRadioButtonsChanged(RadioButton button){
        int id = button.getId();
        boolean isChecked = button.isChecked();

        switch (id){
            case R.id.challengeTypeBuddy:
                if(isChecked){
                    challengeType = "buddy";
                    _teamGender_rl.setVisibility(View.GONE);
                    _myTeam_rl.setVisibility(View.VISIBLE);
                    _myTeamError.setVisibility(View.GONE);
                    _myTeam.setText("");
                    _myTeamText.setText("My Player");
                    _myTeamError.setText("Please select player");
                    _opponent.setText("");
                }else {
                    return;
                }
                break;
            case R.id.challengeTypeBuddyUnknown:
                if(isChecked){
                    // The unknown type hides the own-side row. createChallenge then puts the
                    // user's contact number on that side.
                    challengeType = "unknown";
                    _myTeam_rl.setVisibility(View.GONE);
                    _myTeamError.setVisibility(View.GONE);
                    _teamGender_rl.setVisibility(View.GONE);
                }else {
                    return;
                }
                break;
            case R.id.challengeTypeTeam:

                if(isChecked){
                    challengeType = "team";
                    _myTeam_rl.setVisibility(View.VISIBLE);
                    _myTeamError.setVisibility(View.GONE);
                    _teamGender_rl.setVisibility(View.VISIBLE);
                    _myTeam.setText("");
                    _opponent.setText("");
                    _myTeamText.setText("My Team");
                    _myTeamError.setText("Please select team");
                    // Outside Softball, whose gender onSportSelected locks, switching to team
                    // preselects the spinner's second item and copies it into gender.
                    if(selectedSport!=null) {
                        if (!selectedSport.getName().equalsIgnoreCase("Softball")) {
                            _genderSelection.setSelection(1);
                            gender = _genderSelection.getItemAtPosition(1).toString();
                        }
                    }
                }else {
                    return;
                }
                break;
            default:
                return;
        }
        // resetPlayerSelection clears both sides whenever a type becomes checked, because picks
        // made for one type are not valid for another.
        resetPlayerSelection();
    }

    /**
     * challengeLevel is sent to both pickers, so a new level clears picks made under the old one
     * through resetPlayerSelection. As with the type buttons, unchecked events return early.
     */
    @OnCheckedChanged({R.id.challengeLevelCity, R.id.challengeLevelCountry, R.id.challengeLevelState})
    public void onChallengeLevelChanged(RadioButton button){
        int id = button.getId();
        boolean isChecked = button.isChecked();

        switch (id){
            case R.id.challengeLevelCity:
                if(isChecked){
                    challengeLevel = "city";
                }else {
                    return;
                }
                break;
            case R.id.challengeLevelCountry:
                if(isChecked){
                    challengeLevel = "country";
                }else {
                    return;
                }
                break;
            case R.id.challengeLevelState:
                if(isChecked){
                    challengeLevel = "state";
                }else {
                    return;
                }
                break;
            default:
                return;
        }
        resetPlayerSelection();
    }


    /**
     * Sets up event name and distance, with digits and a dot allowed. The unit spinner gets a new
     * adapter over the distanceUnits array and starts at index 0.
     */
    public void showDistanceFields(){
        AppUtils.setAsteriskText(_eventNameText," Event Name  ");
        _eventName.setHint("Event Name");
        AppUtils.setAsteriskText(_distanceText," Distance  ");
        _distance.setHint("Distance (m/km)");
        _distance.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
        _eventName.setVisibility(View.VISIBLE);
        _eventNameText.setVisibility(View.VISIBLE);
        _event_rl.setVisibility(View.VISIBLE);
        _distance.setVisibility(View.VISIBLE);
        _distanceText.setVisibility(View.VISIBLE);
        _distance_rl.setVisibility(View.VISIBLE);
        _distance_unit_ll.setVisibility(View.VISIBLE);
        ArrayAdapter adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.distanceUnits));

        // attaching data adapter to spinner
        _unit.setAdapter(adapter);
        _unit.setSelection(0);
        _unit_layout.setVisibility(View.VISIBLE);
    }
    /**
     * Reuses the distance field for a weight category, hides the event row, and swaps the unit
     * spinner to the unitsOfWeight array at index 0.
     */
    public void showWeightFields(){
        _event_rl.setVisibility(View.GONE);
        _distance_rl.setVisibility(View.VISIBLE);
        _distance_unit_ll.setVisibility(View.VISIBLE);
        _distance.setVisibility(View.VISIBLE);
        _distance.setHint("Weight (kg/lbs)");
        _distance.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
        _distanceText.setVisibility(View.VISIBLE);
        AppUtils.setAsteriskText(_distanceText," Weight category  ");
        ArrayAdapter adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.unitsOfWeight));

        // attaching data adapter to spinner
        _unit.setAdapter(adapter);
        _unit.setSelection(0);
        _unit_layout.setVisibility(View.VISIBLE);
    }


    /**
     * Own-side picking clears teamIds and the shown name first. Buddy and unknown types open buddy
     * selection at position 1, whose result code 7799 fills teamIds. The team type needs a gender
     * other than "Select Gender" and opens team selection with onlyMyTeam true.
     */
    @OnClick(R.id.myTeam)
    public void myTeamClicked(){
       if(selectedSport!=null){
           _selectSportError.setVisibility(View.GONE);
           teamIds.clear();
           _myTeam.setText("");
           if(!challengeType.equalsIgnoreCase("team")) {
               startBuddySelection(challengeLevel,1);
           }else{
               if(!gender.equals("Select Gender")) {
                   _genderSelectionError.setVisibility(View.GONE);
                   startTeamSelection(challengeLevel,true,gender,selectedSport.getSportsId());
               }else {
                   _genderSelectionError.setVisibility(View.VISIBLE);
               }
           }
       }else {
           _selectSportError.setVisibility(View.VISIBLE);
       }
    }

    /**
     * Only updates privacy; unlike the type and level handlers, it leaves the picked sides
     * untouched.
     */
    @OnCheckedChanged({R.id.publicChallengePrivacy, R.id.privateChallengePrivacy})
    public void onChallengePrivacyChanged(RadioButton button){
        int id = button.getId();
        boolean isChecked = button.isChecked();

        switch (id){
            case R.id.publicChallengePrivacy:
                if(isChecked){
                    privacy = "public";
                }else {
                    return;
                }
                break;
            case R.id.privateChallengePrivacy:
                if(isChecked){
                    privacy = "private";
                }else {
                    return;
                }
                break;
        }
    }

    @OnClick(R.id.challengeDate)
    public void challengeDateClicked(){
        DatePickerDialog.newInstance(this::onDateSet).show(getSupportFragmentManager(), "DatePickerDialog");
    }

    @OnClick(R.id.challengeTime)
    public void challengeTimeClicked(){
        // The true argument asks for 24-hour mode, which matches the zero-padded HH:mm text built
        // in onTimeSet.
        TimePickerDialog.newInstance(this::onTimeSet, true).show(getSupportFragmentManager(), "TimePickerDialog");
    }

    @OnClick(R.id.location)
    public void locationClicked(){
        // The Places SDK is initialized on first use only, with the bound api key.
        if(!Places.isInitialized())
            Places.initialize(getApplicationContext(), apiKey);
        // LAT_LNG must be among the requested fields, because onActivityResult reads the place's
        // coordinates into challenge.
        List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG);
        startActivityForResult(new Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, fields).build(this), 14578);
    }

    /**
     * monthOfYear is zero-based, so the text adds one with no padding: dayOfMonth 7 with
     * monthOfYear 0 shows as 7-1 followed by the year.
     */
    public void onDateSet(com.wdullaer.materialdatetimepicker.date.DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        this.year = year;
        this.month = monthOfYear;
        this.day = dayOfMonth;

        _challengeDate.setText(dayOfMonth + "-" + (monthOfYear+1) + "-" + year);
        challenge.setChallengeDate(_challengeDate.getText().toString());
        _challengeDateError.setVisibility(View.GONE);
    }
    public void onTimeSet(com.wdullaer.materialdatetimepicker.time.TimePickerDialog view, int hourOfDay, int minute, int second) {
        // Hour and minute are padded to two digits, so hour 9 and minute 5 give "09:05". The
        // seconds argument is ignored.
        String minutes = ""+minute, hrs=""+hourOfDay;
        if(minute < 10){
            minutes = "0" + minute;
        }
        if(hourOfDay < 10){
            hrs = "0" + hrs;
        }
        _challengeTime.setText(hrs + ":" + minutes);
        _challengeTimeError.setVisibility(View.GONE);
        challenge.setChallengeTime(_challengeTime.getText().toString());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 14578) {
            if (resultCode == RESULT_OK) {
                Place place = Autocomplete.getPlaceFromIntent(data);
                _locationError.setVisibility(View.GONE);
                _location.setText(place.getAddress());
                // The picked address is geocoded again to get its locality, admin area and
                // country, and only the first match is used.
                Geocoder geocoder = new Geocoder(context, Locale.getDefault());
                LatLng latLng = place.getLatLng();
                try {
                    List<Address> addressList = geocoder.getFromLocationName(place.getAddress(), 1);
                    // an unresolved address is treated like one without city, state and country
                    Address address = addressList == null || addressList.isEmpty() ? null : addressList.get(0);
                    String city = address != null ? address.getLocality() : null;
                    String state = address != null ? address.getAdminArea() : null;
                    String country = address != null ? address.getCountryName() : null;
                    // A location counts only with a city, state and country all resolved.
                    // Otherwise the error is shown, challenge's location is nulled, and the early
                    // return skips the rest of this method including super.onActivityResult.
                    if(city==null || state==null || country==null){
                        _locationError.setText("Please provide location with city,state & country.");
                        _locationError.setVisibility(View.VISIBLE);
                        challenge.setLocation(null);
                        return;
                    }else {
                        _locationError.setVisibility(View.GONE);
                        challenge.setLocation(place.getAddress());
                        challenge.setLatitude(latLng.latitude);
                        challenge.setLongitude(latLng.longitude);
                        challenge.setCity(city);
                        challenge.setState(state);
                        challenge.setCountry(country);
                    }
                } catch (IOException e) {
                    // When geocoding throws, the stack trace is printed and challenge keeps
                    // whatever location it held before.
                    e.printStackTrace();
                }
            } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                // Autocomplete errors are passed to PlaceResultHandler together with the result
                // intent.
                PlaceResultHandler.handleResult(this, data);
            }
        }
        // The side is chosen by the onlyMyTeam extra in the returned intent, not by which field
        // was clicked. A null team shows the side's error, and a team appends its id to teamIds or
        // opponentIds.
        if(requestCode == 2525 && data!=null){
            Bundle bundle = data.getExtras();
            boolean onlyMyTeams = bundle.getBoolean("onlyMyTeam");
            final Team myTeam = (Team) bundle.getSerializable("myTeam");
            if(onlyMyTeams){
                if(myTeam==null){
                    _myTeam.setText("");
                    _myTeam.setHint(defaultSelect);
                    _myTeam_rl.setVisibility(View.VISIBLE);
                    _myTeamError.setVisibility(View.VISIBLE);
                }else {

                    _myTeam.setText(myTeam.getTeamName());
                    _myTeamError.setVisibility(View.GONE);
                    teamIds.add(myTeam.getTeamId());
                }
            }else {
                if(myTeam==null){
                    _opponent.setText("");
                    _opponent.setHint(defaultSelect);
                    _opponentRl.setVisibility(View.VISIBLE);
                    _opponentError.setVisibility(View.VISIBLE);
                }else {
                    _opponent.setText(myTeam.getTeamName());
                    _opponentError.setVisibility(View.GONE);
                    opponentIds.add(myTeam.getTeamId());
                }
            }
        }


        // players picked as opponents
        if(requestCode==7789) {
            // Picked users become one display string. One user gives the capitalized name, two
            // give "A, B" with only the second name capitalized, and five give "A, B, 3 others".
            if (data != null) {
                Bundle bundle = data.getExtras();
                List<User> selectedUsers = (List<User>) bundle.getSerializable("selectedUsers");
                if (selectedUsers != null && !selectedUsers.isEmpty()) {
                    String nameString = null;
                    _opponentError.setVisibility(View.GONE);
                    if (selectedUsers.size() == 1) {
                        nameString = AppUtils.capitalizeWords(selectedUsers.get(0).getName());
                    }else if (selectedUsers.size() == 2) {
                        nameString = new StringBuilder("").append(selectedUsers.get(0).getName()).append(", ").toString();
                        nameString =new StringBuilder(nameString).append(AppUtils.capitalizeWords(selectedUsers.get(1).getName())).toString();
                    } else if (selectedUsers.size() > 2) {
                        nameString = new StringBuilder("").append(selectedUsers.get(0).getName()).append(", ").toString();
                        nameString = new StringBuilder(nameString).append(selectedUsers.get(1).getName()).append(", ").toString();
                        nameString = new StringBuilder(nameString).append(selectedUsers.size() - 2).append(" others").toString();
                    }
                    _opponent.setText(nameString);
                    // The HashSet merges any ids already in challenge's accepted list with each
                    // picked user's contact number, so repeats collapse and the order is lost.
                    // After resetPlayerSelection, accepted is null and only the picks are added.
                    HashSet<String> set = new HashSet<String>();
                    if(challenge.getAccepted()!=null){
                        set.addAll(challenge.getAccepted());
                    }
                    for (final User user : selectedUsers) {
                        set.add(user.getContactNo());
                    }
                    opponentIds.addAll(set);
                }else {
                    _opponent.setText("");
                    _opponent.setHint(defaultSelect);
                    _opponentRl.setVisibility(View.VISIBLE);
                    _opponentError.setVisibility(View.VISIBLE);
                }
            }
        // players picked for the own side
        } else if(requestCode==7799){
            // Same handling as the opponent branch, but the display text goes to the own-side
            // field and the merged ids go to teamIds.
            if (data != null) {
                Bundle bundle = data.getExtras();
                List<User> selectedUsers = (List<User>) bundle.getSerializable("selectedUsers");
                if (selectedUsers != null && !selectedUsers.isEmpty()) {
                    String nameString = null;
                    _myTeamError.setVisibility(View.GONE);
                    if (selectedUsers.size() == 1) {
                        nameString = AppUtils.capitalizeWords(selectedUsers.get(0).getName());
                    } else if (selectedUsers.size() == 2) {
                        nameString = new StringBuilder("").append(selectedUsers.get(0).getName()).append(", ").toString();
                        nameString =new StringBuilder(nameString).append(AppUtils.capitalizeWords(selectedUsers.get(1).getName())).toString();
                    } else if (selectedUsers.size() > 2) {
                        nameString = new StringBuilder("").append(selectedUsers.get(0).getName()).append(", ").toString();
                        nameString = new StringBuilder(nameString).append(selectedUsers.get(1).getName()).append(", ").toString();
                        nameString = new StringBuilder(nameString).append(selectedUsers.size() - 2).append(" others").toString();
                    }
                    _myTeam.setText(nameString);
                    HashSet<String> set = new HashSet<String>();
                    if(challenge.getAccepted()!=null){
                        set.addAll(challenge.getAccepted());
                    }
                    for (final User user : selectedUsers) {
                        set.add(user.getContactNo());
                    }
                    teamIds.addAll(set);
                }else {
                    _myTeam.setText("");
                    _myTeam.setHint(defaultSelect);
                    _myTeam_rl.setVisibility(View.VISIBLE);
                    _myTeamError.setVisibility(View.VISIBLE);
                }
            }
        }
        // Reached for every request code except a location result that failed the city, state and
        // country check.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button closes the form, and every menu item is reported as handled.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    /**
     * Position 0 picks opponents: it sends index 0 and the own-side ids as inviteList, and its
     * result code 7789 fills opponentIds. Any other position picks the own side: it sends index 1
     * and the opponent ids, and code 7799 fills teamIds.
     */
    public void startBuddySelection(String challengeLevel,int position){
        Bundle bundle = new Bundle();
        bundle.putString("type", challengeType);
        bundle.putBoolean("onlyMyTeam",false);
        bundle.putString("challengeLevel",challengeLevel);
        bundle.putString("gender",gender);
        bundle.putString("sportsId",selectedSport.getSportsId());
        bundle.putString("sportsName",selectedSport.getName());
        bundle.putString("categoryId",selectedSport.getCategoryId());
        ArrayList<String> inviteList;
        if(position==0) {
            bundle.putInt("index", 0);
            inviteList = teamIds;
        }else{
            bundle.putInt("index",1);
            inviteList = opponentIds;
        }
        bundle.putStringArrayList("inviteList",inviteList);
        Intent intent = new Intent(DCreateChallengeActivity.this,DBuddySelectionActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent,position==0 ? 7789 : 7799);
    }
    /**
     * The picked side is sent as onlyMyTeam, and the other side's ids go as inviteList. Index is
     * always 0, and the result comes back under 2525.
     */
    public void startTeamSelection(String challengeLevel,boolean isMyTeam,String gender,String sportsId){
        Bundle bundle = new Bundle();
        bundle.putString("type", challengeType);
        bundle.putBoolean("onlyMyTeam",isMyTeam);
        bundle.putString("challengeLevel",challengeLevel);
        bundle.putString("gender",gender);
        bundle.putString("sportsName",selectedSport.getName());
        bundle.putString("sportsId",sportsId);
        bundle.putString("categoryId",selectedSport.getCategoryId());
        bundle.putInt("index",0);
        bundle.putStringArrayList("inviteList",isMyTeam ? opponentIds : teamIds);
        Intent intent = new Intent(DCreateChallengeActivity.this,DBuddySelectionActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent,2525);
    }

    /**
     * Clears both sides' text and ids and nulls challenge's invited and accepted lists, so the
     * merge in onActivityResult does not carry ids over from a discarded pick.
     */
    public void resetPlayerSelection(){
        _opponent.setText("");
        _opponent.setHint(defaultSelect);
        _myTeam.setText("");
        _myTeam.setHint(defaultSelect);
        challenge.setInvited(null);
        challenge.setAccepted(null);
        teamIds.clear();
        opponentIds.clear();
    }

    @OnTextChanged({R.id.eventName, R.id.distance})
    public void onTextChanged(Editable editable) {

        if(editable == _eventName.getEditableText()){
            _eventNameError.setVisibility(View.GONE);
        } else if (editable == _distance.getEditableText()){
            _distanceError.setVisibility(View.GONE);
        }
    }

}
