/*
 * Builds and submits a sports challenge from a form. When the signed-in user's stored gender is
 * "NA", onCreate only asks for a gender, saves the user through submitChallenge and relaunches the
 * screen. Otherwise it loads sports and wires the pickers, and onSportSelected decides singles or
 * team mode, which fields appear and which genders are allowed. The radio handlers keep
 * opponentType, challengeLevel, privacy and isOpenChallenge current, and onActivityResult fills
 * opponentIds, myTeamIds and the shared challenge from the selection screens. createChallenge
 * copies all of this into a JSON body and posts it, and a "page" extra switches both sides to
 * follower selection with Team1/Team2 or Player1/Player2 labels.
 */
package com.caltazo.ssp;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.text.Editable;
import android.text.method.DigitsKeyListener;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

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
import com.google.gson.Gson;
import com.caltazo.ssp.models.Pages;
import com.caltazo.ssp.models.challenges.Challenge;
import com.caltazo.ssp.models.sports.Sports;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import com.afollestad.materialdialogs.MaterialDialog;
import e.l.b.d.h.a.PlaceResultHandler;
import com.google.gson.JsonObject;
import app.callbacks.CreateChallengeSportsCallback;
import app.callbacks.CreateChallengeClickListener;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import app.base.BaseActivity;
import app.dialog.DialogHelper;
import app.network.callbacks.ResponseListener;
import ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import static app.network.callbacks.SportsApiCalls.fetchGroupSummaries;
import static app.network.callbacks.SportsApiCalls.saveUser;
import static app.util.AppUtils.capitalizeWords;
import static app.util.AppUtils.setAsteriskText;

public class CreateChallengeActivity extends BaseActivity {

	/**
	 * onActivityResult uses these request codes to tell the launched screens apart, so they must
	 * stay distinct. openBuddySelection picks the two codes that follow, and openFollowerSelection
	 * picks the two *_PAGE codes.
	 */
	private static final int PLACE_AUTOCOMPLETE_REQUEST_CODE = 14578;
	private static final int MY_TEAM_REQUEST_CODE = 2525;
	private static final int BUDDY_LIST_REQUEST_CODE = 7789;
	private static final int MY_TEAM_OPPONENT_REQUEST_CODE_PAGE = 2521;
	private static final int MY_TEAM_MY_MEMBER_REQUEST_CODE_PAGE = 2522;

	/**
	 * The sports search dialog receives this list object. onCreate creates it empty, but only
	 * after the gender check has passed.
	 */
	public ArrayList<Sports> sportsList;
	/**
	 * This stays null until a sport is picked. The opponent and own-side click handlers and
	 * createChallenge test it before reading the sport's id, name or category.
	 */
	public Sports selectedSport;
	/**
	 * The challenge is filled in stages: the date, time, location, invited and accepted lists are
	 * written as the user picks them, and createChallenge writes the remaining fields just before
	 * sending.
	 */
	public Challenge challenge;

	/**
	 * These hold the chosen ids for each side: contact numbers when users were picked, team ids
	 * when a team was picked. createChallenge needs opponentIds to be non-empty unless the
	 * challenge is open, and it uses only the first entry of each list.
	 */
	public ArrayList<String> opponentIds, myTeamIds;
	/**
	 * The value is either "buddy" or "team". It is sent as the challenge type and also passed as
	 * the "type" extra to both selection screens.
	 */
	public String opponentType = "buddy";

	@BindView(R.id._teamGenderText)
	public TextView _teamGenderText;
	@BindView(R.id._eventNameText)
	public TextView _eventNameText;
	@BindView(R.id._distanceText)
	public TextView _distanceText;
	@BindView(R.id.unitImage)
	public ImageView unitImage;

	@BindView(R.id._selectSportText)
	public TextView _selectSportText;
	@BindView(R.id._selectSport)
	public EditText _selectSport;
	@BindView(R.id._challengeLevel)
	public TextView _challengeLevel;
	@BindView(R.id._opponentLabel)
	public TextView _opponentLabel;
	@BindView(R.id._myTeamText)
	public TextView _myTeamText;
	@BindView(R.id._myTeam)
	public EditText _myTeam;
	@BindView(R.id._myTeam_rl)
	public RelativeLayout _myTeam_rl;
	@BindView(R.id._opponentVia_ll)
	public LinearLayout _opponentVia_ll;
	@BindView(R.id._opponentInner_rl)
	public RelativeLayout _opponentInner_rl;
	@BindView(R.id._opponentViaQR)
	public TextView _opponentViaQR;
	@BindView(R.id._opponentViaList)
	public TextView _opponentViaList;
	@BindView(R.id._challengeDate)
	public EditText _challengeDate;
	@BindView(R.id.time_tv_ca)
	public TextView _time;
	@BindView(R.id.date_tv)
	public TextView _date;
	@BindView(R.id._challengeTime)
	public EditText _challengeTime;
	@BindView(R.id._challengeTo)
	public TextView _challengeTo;
	@BindView(R.id._eventName)
	public EditText _eventName;
	@BindView(R.id._distance)
	public EditText _distance;
	@BindView(R.id._locationError)
	public TextView _locationError;
	@BindView(R.id._myTeamError)
	public TextView _myTeamError;
	@BindView(R.id._distanceError)
	public TextView _distanceError;
	@BindView(R.id._eventNameError)
	public TextView _eventNameError;

	@BindView(R.id._distance_rl)
	public RelativeLayout _distance_rl;
	@BindView(R.id._distance_unit_ll)
	public LinearLayout _distance_unit_ll;
	@BindView(R.id._challengeTypeTeam)
	public RadioButton _challengeTypeTeam;
	@BindView(R.id._challengeTypeBuddy)
	public RadioButton _challengeTypeBuddy;
	@BindView(R.id._challengeLevelError)
	public TextView _challengeLevelError;
	@BindView(R.id._challengeDateError)
	public TextView _challengeDateError;
	@BindView(R.id._challengeTimeError)
	public TextView _challengeTimeError;
	@BindView(R.id._challengeToError)
	public TextView _challengeToError;
	@BindView(R.id._selectSportError)
	public TextView _selectSportError;
	@BindView(R.id._genderSelectionError)
	public TextView _genderSelectionError;

	@BindView(R.id._unit)
	public Spinner _unit;
	@BindView(R.id._challengeTo_rl)
	public RelativeLayout _challengeToRl;
	@BindView(R.id._opponent_rl)
	public RelativeLayout _opponentRl;
	@BindView(R.id.event_rl)
	public RelativeLayout _event_rl;
	@BindView(R.id.teamGender_rl)
	public RelativeLayout _teamGender_rl;
	@BindView(R.id.teamSize_rl)
	public RelativeLayout _teamSize_rl;
	@BindView(R.id._teamSizeError)
	public TextView _teamSizeError;
	@BindView(R.id._teamSize)
	public EditText _teamSize;
	@BindView(R.id._location)
	public EditText _location;
	@BindView(R.id._opponentError)
	public TextView _opponentError;
	@BindView(R.id._opponent)
	public EditText _opponent;
	@BindView(R.id._challengeAt)
	public TextView _challengeAt;
	@BindView(R.id._unit_layout)
	public RelativeLayout _unit_layout;
	@BindView(R.id.single_double_rl)
	public RelativeLayout _singleDoubleRl;
	@BindView(R.id._double_rd)
	public RadioButton _double_rd;
	@BindView(R.id._single_rd)
	public RadioButton _single_rd;

	/**
	 * These fields keep the last date chosen in the picker. The month stays zero-based as the
	 * picker reports it, while the displayed text adds one.
	 */
	public int day;
	public int month;
	public int year;

	/**
	 * updateChallengeType sets this to "singles", "doubles" or null. Choosing the open-challenge
	 * option reads it to decide the opponent type.
	 */
	public String participantType;

	/**
	 * These are the tile backgrounds read once in onCreate. They are recoloured in place to show
	 * which gender is selected.
	 */
	public GradientDrawable maleBackground, femaleBackground, mixBackground;

	/**
	 * This is the hint restored whenever an opponent or own-side field is cleared.
	 */
	@BindString(R.string.select)
	public String	defaultSelect;
	/**
	 * onLocationClicked uses this key to initialise Places the first time the location field is
	 * tapped.
	 */
	@BindString(R.string.clientKey)
	public String apiKey;

	/**
	 * The value holds "Select Gender" until a tile is tapped, and "Male", "Female" or "Mix" after
	 * that. createChallenge and the selection screens receive whatever value it holds at that
	 * moment.
	 */
	public String gender = "Select Gender";
	public String challengeLevel = "city";
	/**
	 * Only the gender prompt dialog uses this field. Its Ok button does nothing while the field is
	 * still null.
	 */
	public String selectedGender = null;
	/**
	 * These are non-null only when the screen was started with a "page" extra. A non-null pageId
	 * sends both pickers to follower selection and relabels the sides.
	 */
	public String pageId = null, challengeLevelType = null;
	public Pages page = null;
	/**
	 * When this is true, createChallenge accepts the form with no opponent selected.
	 */
	public boolean isOpenChallenge = false;
	public String privacy = "public";

	@BindView(R.id.gender_male_ll)
	public LinearLayout _gender_male_ll;
	@BindView(R.id.imgMale)
	public ImageView _imgMale;
	@BindView(R.id.gender_female_ll)
	public LinearLayout _gender_female_ll;
	@BindView(R.id.imgFemale)
	public ImageView _imgFemale;
	@BindView(R.id.gender_mix_ll)
	public LinearLayout _gender_mix_ll;
	@BindView(R.id.imgMix)
	public ImageView _imgMix;

	@BindView(R.id.challengeLevelState)
	public RadioButton _challengeLevelState;
	@BindView(R.id.challengeLevelCountry)
	public RadioButton _challengeLevelCountry;
	@BindView(R.id.challengeLevelCity)
	public RadioButton _challengeLevelCity;
	@BindView(R.id.openChallenge)
	public RadioButton _openChallenge;

	@BindView(R.id.publicChallengePrivacy)
	public RadioButton _publicChallengePrivacy;
	@BindView(R.id.privateChallengePrivacy)
	public RadioButton _privateChallengePrivacy;

	/**
	 * onCreate runs in two separate ways. The gender prompt path returns early, so sportsList,
	 * challenge and the click listeners at the end are never set up in that instance.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Window window = getWindow();
		window.setStatusBarColor(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimaryDark));

		setContentView(R.layout.activity_create_challenge);
		// ButterKnife.bind must come after setContentView. Every @BindView field and @OnClick
		// handler used below exists only once this call has run.
		ButterKnife.bind(this);

		// Both lists are created before the gender check, so they are non-null even on the prompt
		// path.
		opponentIds = new ArrayList<>();
		myTeamIds = new ArrayList<>();

		setAsteriskText(_selectSportText, " Sports  ");
		setAsteriskText(_eventNameText, " Event Name  ");
		setAsteriskText(_distanceText, " Distance  ");
		setAsteriskText(_challengeTo, " Challenge To  ");
		setAsteriskText(_teamGenderText, " Team Gender  ");
		setAsteriskText(_challengeLevel, " Show opponents within my  ");
		setAsteriskText(_opponentLabel, " Select opponent you want to challenge  ");
		setAsteriskText(_myTeamText, "Select your team  ");
		setAsteriskText(_date, " Date  ");
		setAsteriskText(_time, " Time  ");
		setAsteriskText(_challengeAt, " Challenge at  ");

		// getCurrent() returns the drawable for the current state. The cast expects the tile
		// backgrounds to be GradientDrawables, and the instances are kept so later taps can
		// recolour them.
		maleBackground = (GradientDrawable) _gender_male_ll.getBackground().getCurrent();
		femaleBackground = (GradientDrawable) _gender_female_ll.getBackground().getCurrent();
		mixBackground = (GradientDrawable) _gender_mix_ll.getBackground().getCurrent();

		// A user whose stored gender is "NA" must pick a gender before making any challenge. The
		// dialog cannot be dismissed by a back press or an outside tap, so only Cancel or Ok
		// closes it.
		if (currentUser != null && currentUser.getGender().equalsIgnoreCase("NA")) {
			final MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
			builder.customView(R.layout.select_gender, true);
			builder.cancelable(false);
			builder.canceledOnTouchOutside(false);
			final MaterialDialog dialog = builder.build();
			final View view = dialog.getCustomView();
			final LinearLayout genderMaleLayoutDialog = (LinearLayout) view.findViewById(R.id.gender_male_ll_d);
			final ImageView imgMaleDialog = (ImageView) view.findViewById(R.id.imgMale_d);
			final LinearLayout _gender_female_ll_d = (LinearLayout) view.findViewById(R.id.gender_female_ll_d);
			final ImageView _imgFemale_d = (ImageView) view.findViewById(R.id.imgFemale_d);
			final GradientDrawable maleBackgroundDialog = (GradientDrawable) genderMaleLayoutDialog.getBackground().getCurrent();
			final GradientDrawable femaleBackgroundDialog = (GradientDrawable) _gender_female_ll_d.getBackground().getCurrent();
			Button cancelButton = (Button) view.findViewById(R.id.Cancel);
			Button okButton = (Button) view.findViewById(R.id.Ok);
			// The male tile gets the dialog's own drawables and icons through
			// CreateChallengeClickListener. The female tile is handled inline just below.
			genderMaleLayoutDialog.setOnClickListener(new CreateChallengeClickListener(this,
					maleBackgroundDialog, femaleBackgroundDialog, imgMaleDialog, _imgFemale_d));
			_gender_female_ll_d.setOnClickListener(view1 -> {

				// This mirrors clickGenderFemale, but it acts on the dialog's views and sets
				// selectedGender instead of gender.
				femaleBackgroundDialog.setColor(getResources().getColor(R.color.green));
				femaleBackgroundDialog.setStroke(2, getResources().getColor(R.color.green), 0, 0);
				maleBackgroundDialog.setColor(getResources().getColor(R.color.white));
				maleBackgroundDialog.setStroke(2, getResources().getColor(R.color.dark_gray), 0, 0);

				imgMaleDialog.setBackgroundResource(R.drawable.ic_male_gray);
				_imgFemale_d.setBackgroundResource(R.drawable.ic_female_white);
				selectedGender = "Female";
			});
			// Cancel closes the whole screen, because this instance was never set up to create a
			// challenge.
			cancelButton.setOnClickListener(view12 -> {
				dialog.dismiss();
				finish();
			});
			// Once a gender is chosen, Ok writes it into currentUser and either saves through
			// submitChallenge, which relaunches the screen, or shows the no-internet dialog, which
			// also ends the screen.
			okButton.setOnClickListener(view13 -> {
				if (selectedGender == null)
					return;

				currentUser.setGender(selectedGender);
				dialog.dismiss();
				if (PlaceResultHandler.isNetworkAvailable(this)) {
					dialogHelper.showLoadingDialog("Saving...", false);
					submitChallenge();
				} else
					showNoInternetDialog();
			});
			dialog.show();
			return;
		}
		sportsList = new ArrayList<>();
		challenge = new Challenge();

		final Intent intent = getIntent();
		if (intent != null) {
			final Bundle bundle = intent.getExtras();
			// Only a "page" extra enables the page flow. A challengeLevelType of "intra" also
			// disables the open-challenge option.
			if (bundle != null && bundle.containsKey("page")) {
				page = (Pages) bundle.getSerializable("page");
				challengeLevelType = bundle.getString("challengeLevelType");

				if (challengeLevelType.equalsIgnoreCase("intra"))
					_openChallenge.setEnabled(false);

				pageId = page.getId();
			}
		}
		// Removing the key listeners stops typing into these fields, so they get values only from
		// the pickers opened on click. Their click listeners still fire.
		_selectSport.setKeyListener(null);
		_challengeTime.setKeyListener(null);
		_challengeDate.setKeyListener(null);
		_location.setKeyListener(null);
		_opponent.setKeyListener(null);
		_myTeam.setKeyListener(null);

		// The loading dialog goes up before the sports request. The request's result is handed to
		// CreateChallengeSportsCallback together with this activity.
		dialogHelper.showLoadingDialog("Initializing...", false);
		fetchGroupSummaries(false, false, new CreateChallengeSportsCallback(this));
		findViewById(R.id.done).setOnClickListener(v -> createChallenge());
		// The search dialog filters sportsList, and onSportSelected handles the chosen entry.
		_selectSport.setOnClickListener(v -> new app.ui.search.SportsSearchDialog<>(this, "Sports Selection", "Search sports...", null, sportsList, this::onSportSelected).show());
		// Without a sport, a tap only shows the sport error. In the page flow the opponent comes
		// from follower selection with onlyMyTeam true, answered under
		// MY_TEAM_OPPONENT_REQUEST_CODE_PAGE. Otherwise it comes from the buddy list, answered
		// under BUDDY_LIST_REQUEST_CODE.
		_opponent.setOnClickListener(v -> { if (selectedSport == null) _selectSportError.setVisibility(View.VISIBLE); else if (pageId != null) openFollowerSelection(true); else openBuddySelection(challengeLevel, false); });
		// The own-side field mirrors the opponent field. The page flow answers under
		// MY_TEAM_MY_MEMBER_REQUEST_CODE_PAGE, and the buddy list with onlyMyTeam true answers
		// under MY_TEAM_REQUEST_CODE.
		_myTeam.setOnClickListener(v -> { if (selectedSport == null) _selectSportError.setVisibility(View.VISIBLE); else if (pageId != null) openFollowerSelection(false); else openBuddySelection(challengeLevel, true); });

	}

	/**
	 * This resets every part of the form that depends on the sport. The unit spinner is re-enabled
	 * first, and the sport branches further down may disable it again.
	 */
	public void onSportSelected(BaseSearchDialogCompat dialog, final Sports aSport, int position){
		_selectSportError.setVisibility(View.GONE);
		_selectSport.setText(capitalizeWords(aSport.getName()));
		selectedSport = aSport;

		_unit.setEnabled(true);
		unitImage.setEnabled(true);

		_singleDoubleRl.setVisibility(View.VISIBLE);
		// The team option reads "Doubles" for the sports isDoublesSport accepts and "Teams" for
		// the rest.
		if (isDoublesSport(selectedSport.getName()))
			_double_rd.setText("Doubles");
		else
			_double_rd.setText("Teams");
		// A teamMode of 0 allows singles only, 1 allows teams only, and any other value allows
		// both with singles preselected. updateChallengeType is also called directly, because
		// setChecked fires a change only when the state actually flips.
		if (selectedSport.getTeamMode() == 0) {
			_single_rd.setChecked(true);
			_single_rd.setEnabled(true);
			_double_rd.setEnabled(false);
			updateChallengeType(0);
		} else if (selectedSport.getTeamMode() == 1) {
			_single_rd.setEnabled(false);
			_double_rd.setEnabled(true);
			_double_rd.setChecked(true);
			updateChallengeType(1);
		} else {
			_single_rd.setChecked(true);
			_single_rd.setEnabled(true);
			_double_rd.setEnabled(true);
			updateChallengeType(0);
		}

		// The tiles and gender return to the unselected state, so a choice made for the previous
		// sport does not carry over.
		mixBackground.setColor(getResources().getColor(R.color.white));
		mixBackground.setStroke(2, getResources().getColor(R.color.dark_gray), 0, 0);
		maleBackground.setColor(getResources().getColor(R.color.white));
		maleBackground.setStroke(2, getResources().getColor(R.color.dark_gray), 0, 0);
		femaleBackground.setColor(getResources().getColor(R.color.white));
		femaleBackground.setStroke(2, getResources().getColor(R.color.dark_gray), 0, 0);

		_imgMale.setBackgroundResource(R.drawable.ic_male_gray);
		_imgMix.setBackgroundResource(R.drawable.ic_mix_grey);
		_imgFemale.setBackgroundResource(R.drawable.ic_female_gray);
		gender = "Select Gender";

		// Checking the city button may fire onChallengeLevelChanged, which also clears the chosen
		// opponent.
		challengeLevel = "city";
		_challengeLevelCity.setChecked(true);

		// Every sport-specific group is hidden here. Each branch below then shows only what its
		// sport needs.
		_opponentError.setVisibility(View.GONE);
		_myTeamError.setVisibility(View.GONE);
		_event_rl.setVisibility(View.GONE);
		_distance_unit_ll.setVisibility(View.GONE);
		_distance_rl.setVisibility(View.GONE);
		_unit_layout.setVisibility(View.GONE);

		_distance.setText("");
		_eventName.setText("");
		if (selectedSport.getName().equalsIgnoreCase("Archery")) {
			_eventName.setHint("Event Name-Indore Outdore");
			_distance.setHint("Distance (m)");

			showEventFields();

			// This comes after showEventFields, which rebuilds the spinner and selects index 0.
			// Archery is therefore locked to the first distance unit.
			_unit.setSelection(0);
			_unit.setEnabled(false);
			unitImage.setEnabled(false);

		} else if (selectedSport.getName().equalsIgnoreCase("Cycling")) {
			_eventName.setHint("Event Name");
			_distance.setHint("Distance (m/km)");

			showEventFields();

			// Cycling preselects the second distance unit and leaves the spinner enabled. Rowing
			// and the marathons keep index 0 from showEventFields.
			_unit.setSelection(1);

		} else if (selectedSport.getName().equalsIgnoreCase("Swimming") || selectedSport.getName().equalsIgnoreCase("Shooting")) {
			_eventName.setHint("Event Name-Indore Outdore");
			_distance.setHint("Distance (m)");

			showEventFields();

			// Swimming and Shooting are locked to the first unit, the same way as Archery.
			_unit.setSelection(0);
			_unit.setEnabled(false);
			unitImage.setEnabled(false);
		} else if (selectedSport.getName().equalsIgnoreCase("Rowing") ||
				selectedSport.getName().equalsIgnoreCase("Marathon") ||
				selectedSport.getName().equalsIgnoreCase("Cycling Marathon")) {
			_eventName.setHint("Event Name");
			_distance.setHint("Distance (m/km)");

			showEventFields();

		} else if (selectedSport.getName().equalsIgnoreCase("Boxing") ||
				selectedSport.getName().equalsIgnoreCase("Judo") ||
				selectedSport.getName().equalsIgnoreCase("Taekwondo") ||
				selectedSport.getName().equalsIgnoreCase("Weightlifting") ||
				selectedSport.getName().equalsIgnoreCase("Wrestling")) {

			// Boxing, Judo, Taekwondo, Weightlifting and Wrestling reuse the distance field as a
			// weight category.
			showWeightFields();

		} else if (selectedSport.getName().equalsIgnoreCase("Cricket") || selectedSport.getName().equalsIgnoreCase("Gully Cricket")) {

			// Cricket reuses the distance field for a whole number of overs. The event row and
			// unit spinner stay hidden from the reset above.
			_distance.setVisibility(View.VISIBLE);
			_distanceText.setVisibility(View.VISIBLE);
			_distance_rl.setVisibility(View.VISIBLE);
			_distance_unit_ll.setVisibility(View.VISIBLE);
			setAsteriskText(_distanceText, " Overs to be played  ");
			_distance.setHint("overs");
			_distance.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
		}
		// Softball allows only the female tile and selects it at once, so gender becomes "Female".
		if (aSport.getName().equalsIgnoreCase("Softball")) {
			_gender_male_ll.setEnabled(false);
			_gender_mix_ll.setEnabled(false);
			_gender_female_ll.setEnabled(true);
			clickGenderFemale();
		} else {
			_gender_male_ll.setEnabled(true);
			_gender_mix_ll.setEnabled(true);
			_gender_female_ll.setEnabled(true);
		}
		// The team size row appears only for Gully Cricket.
		if (aSport.getName().equalsIgnoreCase("Gully Cricket"))
			_teamSize_rl.setVisibility(View.VISIBLE);
		else
			_teamSize_rl.setVisibility(View.GONE);
		// The search dialog is dismissed last, after the form has been updated.
		dialog.dismiss();
	}

	/**
	 * The dialog's only way out is Ok, and Ok closes this screen as well.
	 */
	public final void showNoInternetDialog() {
		final MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
		builder.content("No Internet Connection");
		builder.positiveText("Ok");
		builder.cancelable(false);
		builder.canceledOnTouchOutside(false);
		builder.onPositive((dialog, which) -> {
			dialog.dismiss();
			finish();
		});
		builder.show();
	}

	/**
	 * These static helpers hand out this activity's dialogHelper and currentUser. The six getters
	 * all return the same dialogHelper instance.
	 */
	public static void dismissProgress(CreateChallengeActivity activity) {
		activity.dialogHelper.dismiss();
	}

	public static void showToast(CreateChallengeActivity activity, String message) {
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}

	public static DialogHelper getProgressDialog(CreateChallengeActivity activity) {
		return activity.dialogHelper;
	}

	public static DialogHelper getLoadingDialog(CreateChallengeActivity activity) {
		return activity.dialogHelper;
	}

	public static DialogHelper getDialog(CreateChallengeActivity activity) {
		return activity.dialogHelper;
	}

	public static DialogHelper getActivityDialog(CreateChallengeActivity activity) {
		return activity.dialogHelper;
	}

	public static DialogHelper getWaitDialog(CreateChallengeActivity activity) {
		return activity.dialogHelper;
	}

	public static DialogHelper getBusyDialog(CreateChallengeActivity activity) {
		return activity.dialogHelper;
	}

	public static User setUser(CreateChallengeActivity activity, User user) {
		// The assignment expression returns the user that was just stored.
		return activity.currentUser = user;
	}

	/**
	 * This clears only the opponent side: the text, the ids and both of the challenge's lists.
	 * myTeamIds is left unchanged.
	 */
	public void resetOpponent() {
		_opponent.setText("");
		_opponent.setHint(defaultSelect);
		opponentIds = new ArrayList<>();
		challenge.setInvited(null);
		challenge.setAccepted(null);
	}

	/**
	 * In the page flow both sides are picked from followers. The opponent field becomes Team1 or
	 * Player1 and the own-side field becomes Team2 or Player2, and both sides plus the challenge's
	 * lists are cleared.
	 */
	public final void setOpponentLabels(boolean isTeam) {
		opponentIds = new ArrayList<>();
		myTeamIds = new ArrayList<>();
		challenge.setAccepted(null);
		challenge.setInvited(null);

		_opponentVia_ll.setVisibility(View.GONE);
		_opponentInner_rl.setVisibility(View.VISIBLE);

		if (isTeam) {
			setAsteriskText(_opponentLabel, " Select Team1  ");
			setAsteriskText(_myTeamText, "Select Team2  ");
			_opponentError.setText("Please select Team1");
			_myTeamError.setText("Please select Team2");
		} else {
			setAsteriskText(_opponentLabel, " Select Player1  ");
			setAsteriskText(_myTeamText, "Select Player2  ");
			_myTeamError.setText("Please select player2");
			_opponentError.setText("Please select player1");
		}
		_opponent.setText("");
		_myTeam.setText("");
		_myTeam_rl.setVisibility(View.VISIBLE);

	}

	/**
	 * Create: sends the filled form to challenges/create-challenge; CreateChallengeCallback opens the new challenge's
	 * profile (unless it is an open challenge).
	 */
	public void createChallenge() {
		// Only the sport, date and time are required here, plus at least one opponent unless the
		// challenge is open. Location, gender, event name and distance are not checked.
		if (selectedSport == null || (opponentIds.isEmpty() && !isOpenChallenge)
				|| _challengeDate.getText().toString().isEmpty() || _challengeTime.getText().toString().isEmpty()) {
			Toast.makeText(context, "Please fill all the details.", Toast.LENGTH_SHORT).show();
			return;
		}
		challenge.setSportsId(selectedSport.getSportsId());
		challenge.setSportsName(selectedSport.getName());
		challenge.setCategoryId(selectedSport.getCategoryId());
		challenge.setChallengeType(opponentType);
		challenge.setChallengeLevel(challengeLevel);
		challenge.setChallengePrivacy(privacy);
		challenge.setOpenChallenge(isOpenChallenge);
		challenge.setGender(gender);
		challenge.setEventName(_eventName.getText().toString());
		challenge.setDistance(_distance.getText().toString());
		// The creator is recorded by the current user's contact number.
		challenge.setCreatedBy(currentUser.getContactNo());
		challenge.setPageId(pageId);
		// The challenging side is the first own-side pick if there is one. For example, myTeamIds
		// ["t1"] with the field showing "Team A" gives ChallengedBy("t1", "Team A", …). An empty
		// list gives the current user's contact number and name instead.
		String by = myTeamIds.isEmpty() ? currentUser.getContactNo() : myTeamIds.get(0);
		String byName = myTeamIds.isEmpty() ? currentUser.getName() : _myTeam.getText().toString();
		challenge.setChallengedBy(new com.caltazo.ssp.models.challenges.ChallengedBy(by, byName, null, opponentType, null, gender));
		// Only the first opponent id goes into ChallengedTo, along with the opponent field's
		// display text, for example "A, B, 3 others".
		if (!opponentIds.isEmpty())
			challenge.setChallengedTo(new com.caltazo.ssp.models.challenges.ChallengedTo(opponentIds.get(0), _opponent.getText().toString(), null, opponentType, null, gender));
		// The body sent is {"data": {"challenge": …}}, with the challenge serialised by Gson.
		JsonObject data = new JsonObject();
		data.add("challenge", new Gson().toJsonTree(challenge));
		JsonObject body = new JsonObject();
		body.add("data", data);
		// The loading dialog is shown before the call is queued. ResponseForwarder passes the
		// response to CreateChallengeCallback.
		dialogHelper.showLoadingDialog("Creating challenge...", false);
		app.api.client.ApiClient.create(app.network.callbacks.ApiService.class).createChallenge(body)
				.enqueue(new app.network.callbacks.ResponseForwarder(new app.callbacks.CreateChallengeCallback(this)));
	}

	/**
	 * This saves currentUser after the gender prompt. A reply whose statusDetails has code 200 and
	 * value "success" replaces currentUser with the returned "data", stores it under "user" and
	 * starts a fresh instance so onCreate runs again. Every path then finishes this instance.
	 */
	public final void submitChallenge() {
		saveUser(currentUser, new ResponseListener() {
			@Override
			public void onSuccess(JsonObject jsonObject) {
				if ((jsonObject.has("statusDetails"))) {
					int code = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
					String status = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();

					if (code == 200 && status.equalsIgnoreCase("success")) {
						Gson gson = new Gson();
						setUser(CreateChallengeActivity.this, gson.fromJson(jsonObject.get("data").toString(), User.class));
						preferenceStore.put("user", CreateChallengeActivity.this.currentUser);
						Intent intent = new Intent(CreateChallengeActivity.this, CreateChallengeActivity.class);
						startActivity(intent);
					}
					else {
						dismissProgress(CreateChallengeActivity.this);
					}
				}
				else {
					dismissProgress(CreateChallengeActivity.this);
				}
				finish();
			}

			@Override
			public void onFailure(Throwable throwable) {
				dismissProgress(CreateChallengeActivity.this);
				finish();
			}
		});
	}

	@OnClick({R.id.gender_female_ll, R.id.imgFemale})
	public void clickGenderFemale() {
		femaleBackground.setColor(getResources().getColor(R.color.green));
		femaleBackground.setStroke(2, getResources().getColor(R.color.green), 0, 0);
		maleBackground.setColor(getResources().getColor(R.color.white));
		maleBackground.setStroke(2, getResources().getColor(R.color.dark_gray), 0, 0);
		mixBackground.setColor(getResources().getColor(R.color.white));
		mixBackground.setStroke(2, getResources().getColor(R.color.dark_gray), 0, 0);

		_imgMale.setBackgroundResource(R.drawable.ic_male_gray);
		_imgFemale.setBackgroundResource(R.drawable.ic_female_white);
		_imgMix.setBackgroundResource(R.drawable.ic_mix_grey);
		gender = "Female";
		_genderSelectionError.setVisibility(View.GONE);
	}

	@OnClick({R.id.gender_male_ll, R.id.imgMale})
	public void clickGenderMale() {
		maleBackground.setColor(getResources().getColor(R.color.green));
		maleBackground.setStroke(2, getResources().getColor(R.color.green), 0, 0);
		femaleBackground.setColor(getResources().getColor(R.color.white));
		femaleBackground.setStroke(2, getResources().getColor(R.color.dark_gray), 0, 0);
		mixBackground.setColor(getResources().getColor(R.color.white));
		mixBackground.setStroke(2, getResources().getColor(R.color.dark_gray), 0, 0);

		_imgMale.setBackgroundResource(R.drawable.ic_male_white);
		_imgFemale.setBackgroundResource(R.drawable.ic_female_gray);
		_imgMix.setBackgroundResource(R.drawable.ic_mix_grey);
		gender = "Male";
		_genderSelectionError.setVisibility(View.GONE);

	}

	@OnClick({R.id.gender_mix_ll, R.id.imgMix})
	public void clickGenderMix() {
		mixBackground.setColor(getResources().getColor(R.color.green));
		mixBackground.setStroke(2, getResources().getColor(R.color.green), 0, 0);
		maleBackground.setColor(getResources().getColor(R.color.white));
		maleBackground.setStroke(2, getResources().getColor(R.color.dark_gray), 0, 0);
		femaleBackground.setColor(getResources().getColor(R.color.white));
		femaleBackground.setStroke(2, getResources().getColor(R.color.dark_gray), 0, 0);

		_imgMale.setBackgroundResource(R.drawable.ic_male_gray);
		_imgMix.setBackgroundResource(R.drawable.ic_mix_white);
		_imgFemale.setBackgroundResource(R.drawable.ic_female_gray);
		gender = "Mix";
		_genderSelectionError.setVisibility(View.GONE);
	}

	/**
	 * Mode 0 shows only the buddy option and checks it, and any other mode shows only the team
	 * option. Checking an option can fire onRadioButtonsChanged, which sets opponentType. Non-zero
	 * modes read selectedSport, so a sport must already be chosen.
	 */
	public final void updateChallengeType(int teamMode) {
		if (teamMode == 0) {
			_opponentRl.setVisibility(View.VISIBLE);
			participantType = "singles";
			_challengeToRl.setVisibility(View.VISIBLE);
			_challengeTypeBuddy.setEnabled(true);
			_challengeTypeBuddy.setChecked(true);
			_challengeTypeTeam.setVisibility(View.GONE);
			_challengeTypeBuddy.setVisibility(View.VISIBLE);
			if (pageId != null)
				setOpponentLabels(false);
		} else {
			_opponentRl.setVisibility(View.VISIBLE);
			// Team mode gives "doubles" for the sports isDoublesSport accepts and null for the
			// others. The open-challenge handler treats null the same as doubles.
			if (isDoublesSport(selectedSport.getName()))
				participantType = "doubles";
			else
				participantType = null;
			_challengeToRl.setVisibility(View.VISIBLE);
			_challengeTypeTeam.setEnabled(true);
			_challengeTypeTeam.setChecked(true);
			_challengeTypeTeam.setVisibility(View.VISIBLE);
			_challengeTypeBuddy.setVisibility(View.GONE);
			if (pageId != null)
				setOpponentLabels(true);
		}
	}

	/**
	 * The distance field accepts digits and a dot. The spinner is rebuilt from distanceUnits with
	 * index 0 selected, so any caller wanting another unit must select it after this call.
	 */
	public void showEventFields() {
		setAsteriskText(_eventNameText, " Event Name  ");
		setAsteriskText(_distanceText, " Distance  ");
		_distance.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
		_eventName.setVisibility(View.VISIBLE);
		_eventNameText.setVisibility(View.VISIBLE);
		_event_rl.setVisibility(View.VISIBLE);
		_distance.setVisibility(View.VISIBLE);
		_distanceText.setVisibility(View.VISIBLE);
		_distance_rl.setVisibility(View.VISIBLE);
		_distance_unit_ll.setVisibility(View.VISIBLE);

		ArrayAdapter<String> spnAdapt = new ArrayAdapter<>(this,
				android.R.layout.simple_spinner_dropdown_item,
				getResources().getStringArray(R.array.distanceUnits));
		_unit.setAdapter(spnAdapt);
		_unit.setSelection(0);

		_unit_layout.setVisibility(View.VISIBLE);
	}

	/**
	 * The distance field is reused as a weight category that accepts digits and a dot. The event
	 * row stays hidden and the spinner lists unitsOfWeight.
	 */
	public void showWeightFields() {
		_event_rl.setVisibility(View.GONE);
		_distance_rl.setVisibility(View.VISIBLE);
		_distance_unit_ll.setVisibility(View.VISIBLE);
		_distance.setVisibility(View.VISIBLE);
		_distance.setHint("Weight (kg/lbs)");
		_distance.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
		_distanceText.setVisibility(View.VISIBLE);
		setAsteriskText(_distanceText, " Weight category  ");

		ArrayAdapter<String> spnAdapt = new ArrayAdapter<>(this,
				android.R.layout.simple_spinner_dropdown_item,
				getResources().getStringArray(R.array.unitsOfWeight));
		_unit.setAdapter(spnAdapt);
		_unit.setSelection(0);

		_unit_layout.setVisibility(View.VISIBLE);

	}

	/**
	 * The match ignores case, so "table tennis" returns true. Any name outside these five returns
	 * false.
	 */
	public final boolean isDoublesSport(final String aName) {
		return aName.equalsIgnoreCase("Badminton") || aName.equalsIgnoreCase("Carrom Board") ||
				aName.equalsIgnoreCase("Squash") || aName.equalsIgnoreCase("Tennis") ||
				aName.equalsIgnoreCase("Table Tennis");
	}

	@OnClick(R.id._challengeDate)
	public void onChallengeDateClicked() {
		DatePickerDialog.newInstance(this::onDateSet).show(getSupportFragmentManager(), "DatePickerDialog");
	}

	@OnClick(R.id._challengeTime)
	public void onChallengeTimeClicked() {
		// The true argument opens the time picker in 24-hour mode.
		TimePickerDialog.newInstance(this::onTimeSet, true).show(getSupportFragmentManager(), "TimePickerDialog");
	}

	/**
	 * Places is initialised only once per process. The autocomplete screen asks for id, name,
	 * address and coordinates, and its result arrives under PLACE_AUTOCOMPLETE_REQUEST_CODE.
	 */
	@OnClick(R.id._location)
	public void onLocationClicked() {
		if (!Places.isInitialized())
			Places.initialize(getApplicationContext(), apiKey);
		List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG);
		startActivityForResult(new Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, fields).build(this), PLACE_AUTOCOMPLETE_REQUEST_CODE);
	}

	/**
	 * The picker's month is zero-based, so the text adds one: day 5 with month index 2 shows
	 * "5-3-" followed by the year. No zero padding is added.
	 */
	public void onDateSet(com.wdullaer.materialdatetimepicker.date.DatePickerDialog datePickerDialog, int year, int month, int day) {
		_challengeDate.setText(day + "-" + (month + 1) + "-" + year);
		challenge.setChallengeDate(_challengeDate.getText().toString());
		_challengeDateError.setVisibility(View.GONE);

		this.year = year;
		this.month = month;
		this.day = day;
	}

	/**
	 * Each request code is checked in its own block, and super is called at the end for every
	 * result. Apart from the place result, the blocks act on any returned data whatever the result
	 * code.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == PLACE_AUTOCOMPLETE_REQUEST_CODE) {
			if (resultCode == RESULT_OK) {
				Place place = Autocomplete.getPlaceFromIntent(data);

				_locationError.setVisibility(View.GONE);
				// The address is shown right away. The challenge's location fields are written
				// only after geocoding finds a city, state and country.
				_location.setText(place.getAddress());
				Geocoder geocoder = new Geocoder(context, Locale.getDefault());
				LatLng latLng = place.getLatLng();

				try {

					// The address text is geocoded again, keeping at most one match, because city,
					// state and country are read from an Address rather than from the Place.
					List<Address> addresses = geocoder.getFromLocationName(place.getAddress(), 1);

					// Only the first geocoder match is read. An empty result list is refused like a
					// place without a city, state or country.
					if (addresses == null || addresses.isEmpty()) {
						_locationError.setText("Please provide location with city,state & country.");
						_locationError.setVisibility(View.VISIBLE);
						challenge.setLocation(null);
						return;
					}
					String cityName = addresses.get(0).getLocality();
					String stateName = addresses.get(0).getAdminArea();
					String countryName = addresses.get(0).getCountryName();
					if (cityName == null || stateName == null || countryName == null) {
						_locationError.setText("Please provide location with city,state & country.");
						_locationError.setVisibility(View.VISIBLE);
						challenge.setLocation(null);
						return;
					}
					_locationError.setVisibility(View.GONE);
					// The address, coordinates, city, state and country are written together, so
					// they always describe the same pick.
					challenge.setLocation(place.getAddress());
					challenge.setLatitude(latLng.latitude);
					challenge.setLongitude(latLng.longitude);
					challenge.setCity(cityName);
					challenge.setState(stateName);
					challenge.setCountry(countryName);

				} catch (IOException e) {
					e.printStackTrace();
				}

			} else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
				// autocomplete reported an error
				PlaceResultHandler.handleResult(this, data);
			}

		}

		// The own-side result from the buddy list is used only when "onlyMyTeam" is set. The team
		// id goes into both the accepted list and myTeamIds, and a null team clears the side and
		// shows its error.
		if (requestCode == MY_TEAM_REQUEST_CODE) {
			if (data != null) {
				Bundle bundle = data.getExtras();
				if (bundle.getBoolean("onlyMyTeam")) {
					final Team aTeam = (Team) bundle.getSerializable("myTeam");
					if (aTeam != null) {
						_myTeam.setText(aTeam.getTeamName());
						_myTeamError.setVisibility(View.GONE);
						ArrayList<String> opponentList = new ArrayList<>();
						opponentList.add(aTeam.getTeamId());
						challenge.setAccepted(opponentList);

						myTeamIds = new ArrayList<>();
						myTeamIds.add(aTeam.getTeamId());

					} else {
						_myTeam.setText("");
						myTeamIds = new ArrayList<>();
						_myTeam.setHint(defaultSelect);
						_myTeam_rl.setVisibility(View.VISIBLE);
						_myTeamError.setVisibility(View.VISIBLE);
					}
				}
			}
		}
		if (requestCode == BUDDY_LIST_REQUEST_CODE) {
			if (data != null) {

				final Bundle bundle = data.getExtras();
				final List<User> aList = (List<User>) bundle.getSerializable("selectedUsers");
				if (aList != null && !aList.isEmpty()) {

					_opponentError.setVisibility(View.GONE);

					// The display text names at most two people: one pick gives "A", two give "A,
					// B", and five give "A, B, 3 others".
					String invitedCSV = "";
					if (aList.size() == 1) {
						invitedCSV += capitalizeWords(aList.get(0).getName());

					} else if (aList.size() == 2) {
						invitedCSV += capitalizeWords(aList.get(0).getName()) + ", ";
						invitedCSV += capitalizeWords(aList.get(1).getName());
					} else {
						invitedCSV += capitalizeWords(aList.get(0).getName()) + ", ";
						invitedCSV += capitalizeWords(aList.get(1).getName()) + ", ";
						invitedCSV += (aList.size() - 2) + " others";
					}
					_opponent.setText(invitedCSV);

					// The HashSet removes duplicate contact numbers but loses the pick order.
					// opponentIds.get(0) in createChallenge may therefore not be the first person
					// shown.
					final Set<String> uniqueIds = new HashSet<>();
					for (final User aUser : aList)
						uniqueIds.add(aUser.getContactNo());

					challenge.setInvited(new ArrayList<>(uniqueIds));

					// In buddy mode the creator's own contact number becomes the accepted list.
					if (!opponentType.equalsIgnoreCase("team")) {
						final Set<String> acceptedIds = new HashSet<>();
						acceptedIds.add(currentUser.getContactNo());
						challenge.setAccepted(new ArrayList<>(acceptedIds));
					}

					// Here the ids replace any earlier picks, as in the page branches below, so
					// repeated buddy picks do not add up.
					opponentIds = new ArrayList<>(uniqueIds);
				} else {
					_opponent.setText("");
					_opponent.setHint(defaultSelect);
					_opponentRl.setVisibility(View.VISIBLE);
					_opponentError.setVisibility(View.VISIBLE);

					opponentIds = new ArrayList<>();
				}
			}
		}

		// The page opponent result is read as a team in team mode and as a user list otherwise. On
		// success only the field and opponentIds change; the challenge's invited list is written
		// only on an empty pick, where it becomes the new empty list.
		if (requestCode == MY_TEAM_OPPONENT_REQUEST_CODE_PAGE) {
			if (data != null) {
				Bundle bundle = data.getExtras();

				if (opponentType.equalsIgnoreCase("team")) {
					Team aTeam = (Team) bundle.getSerializable("myTeam");

					if (aTeam != null) {
						_opponent.setText(aTeam.getTeamName());
						_opponentError.setVisibility(View.GONE);

						opponentIds = new ArrayList<>();
						opponentIds.add(aTeam.getTeamId());

					} else {

						_opponent.setText("");
						_opponent.setHint(defaultSelect);
						_opponentRl.setVisibility(View.VISIBLE);
						_opponentError.setVisibility(View.VISIBLE);
						opponentIds = new ArrayList<>();
						challenge.setInvited(opponentIds);
					}
				} else {

					final List<User> aList = (List<User>) bundle.getSerializable("selectedUsers");
					if (aList != null && !aList.isEmpty()) {

						_opponentError.setVisibility(View.GONE);

						String invitedCSV = "";
						if (aList.size() == 1) {
							invitedCSV += capitalizeWords(aList.get(0).getName());

						} else if (aList.size() == 2) {
							invitedCSV += capitalizeWords(aList.get(0).getName()) + ", ";
							invitedCSV += capitalizeWords(aList.get(1).getName());
						} else {
							invitedCSV += capitalizeWords(aList.get(0).getName()) + ", ";
							invitedCSV += capitalizeWords(aList.get(1).getName()) + ", ";
							invitedCSV += (aList.size() - 2) + " others";
						}
						_opponent.setText(invitedCSV);

						// The ids are deduplicated the same way as in the buddy branch, and they
						// replace the earlier opponentIds.
						final Set<String> uniqueIds = new HashSet<>();
						opponentIds = new ArrayList<>();
						for (final User aUser : aList)
							uniqueIds.add(aUser.getContactNo());

						opponentIds.addAll(uniqueIds);
					} else {
						_opponent.setText("");
						_opponent.setHint(defaultSelect);
						_opponentRl.setVisibility(View.VISIBLE);
						_opponentError.setVisibility(View.VISIBLE);

						opponentIds = new ArrayList<>();
						challenge.setInvited(opponentIds);
					}
				}

			}
		}
		// The page own-side result stores a team's id in both accepted and myTeamIds. For users it
		// shows only the first picked name and writes every deduplicated id into both invited and
		// myTeamIds.
		if (requestCode == MY_TEAM_MY_MEMBER_REQUEST_CODE_PAGE) {
			if (data != null) {
				Bundle bundle = data.getExtras();

				if (opponentType.equalsIgnoreCase("team")) {
					Team aTeam = (Team) bundle.getSerializable("myTeam");
					if (aTeam != null) {
						_myTeam.setText(aTeam.getTeamName());
						_myTeamError.setVisibility(View.GONE);


						ArrayList<String> opponentList = new ArrayList<>();
						opponentList.add(aTeam.getTeamId());
						challenge.setAccepted(opponentList);

						myTeamIds = new ArrayList<>();
						myTeamIds.add(aTeam.getTeamId());

					} else {
						_myTeam.setText("");
						_myTeam.setHint(defaultSelect);
						_myTeam_rl.setVisibility(View.VISIBLE);
						_myTeamError.setVisibility(View.VISIBLE);
						myTeamIds = new ArrayList<>();
					}
				} else {

					final List<User> aList = (List<User>) bundle.getSerializable("selectedUsers");
					if (aList != null && !aList.isEmpty()) {

						_myTeamError.setVisibility(View.GONE);
						_myTeam.setText(aList.get(0).getName());
						final Set<String> uniqueIds = new HashSet<>();
						myTeamIds = new ArrayList<>();
						for (final User aUser : aList)
							uniqueIds.add(aUser.getContactNo());

						challenge.setInvited(new ArrayList<>(uniqueIds));

						myTeamIds.addAll(uniqueIds);
					} else {
						_myTeam.setText("");
						_myTeam.setHint(defaultSelect);
						_myTeam_rl.setVisibility(View.VISIBLE);
						_myTeamError.setVisibility(View.VISIBLE);
						myTeamIds = new ArrayList<>();
					}
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Both the button being unchecked and the one being checked fire this handler. Only the
	 * checked button acts, so the opponent is reset once per switch, because the opponents offered
	 * depend on the level.
	 */
	@OnCheckedChanged({R.id.challengeLevelState, R.id.challengeLevelCountry, R.id.challengeLevelCity})
	public void onChallengeLevelChanged(RadioButton button) {
		switch (button.getId()) {
			case R.id.challengeLevelState:
				if (button.isChecked())
					challengeLevel = "state";
				else
					return;
				break;
			case R.id.challengeLevelCountry:
				if (button.isChecked())
					challengeLevel = "country";
				else
					return;
				break;
			case R.id.challengeLevelCity:
				if (button.isChecked())
					challengeLevel = "city";
				else
					return;
				break;
			default:
				return;
		}
		resetOpponent();
	}

	@OnCheckedChanged({R.id.publicChallengePrivacy, R.id.privateChallengePrivacy})
	public void onChallengePrivacyChanged(RadioButton button) {
		switch (button.getId()) {
			case R.id.publicChallengePrivacy:
				if (button.isChecked())
					privacy = "public";
				break;
			case R.id.privateChallengePrivacy:
				if (button.isChecked())
					privacy = "private";
				break;
			default:
				return;
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
			default:
		}
		return true;
	}
	@OnCheckedChanged({R.id._challengeTypeBuddy, R.id._challengeTypeTeam, R.id.openChallenge})
	public void onRadioButtonsChanged(RadioButton button) {
		boolean isTeam = true;
		switch (button.getId()) {
			case R.id._challengeTypeBuddy:
				if (button.isChecked()) {
					isOpenChallenge = false;
					_opponentRl.setVisibility(View.VISIBLE);
					isTeam = false;
					opponentType = "buddy";
					_myTeamError.setVisibility(View.GONE);
					_teamGender_rl.setVisibility(View.GONE);
					if (pageId != null)
						setOpponentLabels(isTeam);
					else
						_myTeam_rl.setVisibility(View.GONE);
				} else
					return;
				break;
			case R.id._challengeTypeTeam:
				if (button.isChecked()) {
					isOpenChallenge = false;
					_opponentRl.setVisibility(View.VISIBLE);
					// Buddy mode sets opponentType back to "buddy", so "team" holds only while
					// team mode is chosen.
					opponentType = "team";
					_myTeam_rl.setVisibility(View.VISIBLE);
					_myTeamError.setVisibility(View.GONE);
					_teamGender_rl.setVisibility(View.VISIBLE);
					_myTeam.setText("");
					if (pageId != null)
						setOpponentLabels(isTeam);
				} else
					return;
				break;
			case R.id.openChallenge:
				if (button.isChecked()) {
					isOpenChallenge = true;
					// An open challenge takes its type from participantType: "singles" gives
					// "buddy", while "doubles" or null gives "team" and shows the gender and
					// own-side rows. Both sides are cleared and the opponent row is hidden.
					if (participantType != null && participantType.equalsIgnoreCase("singles"))
						opponentType = "buddy";
					else if (participantType != null && participantType.equalsIgnoreCase("doubles")) {
						opponentType = "team";
						_teamGender_rl.setVisibility(View.VISIBLE);
						_myTeam_rl.setVisibility(View.VISIBLE);
					} else {
						opponentType = "team";
						_teamGender_rl.setVisibility(View.VISIBLE);
						_myTeam_rl.setVisibility(View.VISIBLE);
					}
					opponentIds = new ArrayList<>();
					myTeamIds = new ArrayList<>();
					_opponent.setText("");
					challenge.setInvited(null);
					challenge.setAccepted(null);
					_myTeam.setText("");
					_opponentRl.setVisibility(View.GONE);
					_myTeamError.setVisibility(View.GONE);
				} else
					return;
				break;
			default:
				return;
		}
		resetOpponent();
	}

	@OnCheckedChanged({R.id._double_rd, R.id._single_rd})
	public void onRadioButtonsChangedSingleDouble(RadioButton button) {
		int critertia = 0;
		switch (button.getId()) {
			case R.id._single_rd:
				if (!button.isChecked())
					return;
				break;
			case R.id._double_rd:
				if (button.isChecked())
					critertia = 1;
				else
					return;
				break;
			default:
				return;
		}
		updateChallengeType(critertia);
	}

	@OnTextChanged(value = {R.id._eventName, R.id._distance}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
	public void onTextChanged(Editable editable) {
		// Comparing the editables tells which of the two fields changed, and only that field's
		// error is hidden.
		if (editable == _eventName.getEditableText())
			_eventNameError.setVisibility(View.GONE);
		else if (editable == _distance.getEditableText())
			_distanceError.setVisibility(View.GONE);
	}

	/**
	 * Hours and minutes are zero-padded, so 9 and 5 become "09:05". The seconds are ignored.
	 */
	public void onTimeSet(final TimePickerDialog dialog, final int hourOfDay, final int minute, final int second) {
		String timeMin = minute + "";
		String timeHr = hourOfDay + "";
		if (minute < 10)
			timeMin = "0" + minute;

		if (hourOfDay < 10)
			timeHr = "0" + timeHr;

		_challengeTime.setText(timeHr + ":" + timeMin);
		_challengeTimeError.setVisibility(View.GONE);
		challenge.setChallengeTime(_challengeTime.getText().toString());
	}

	/**
	 * This is the prompt dialog's counterpart to clickGenderMale. It recolours the drawables and
	 * images passed in and sets selectedGender instead of gender.
	 */
	public void selectMale(final GradientDrawable maleBackground, final GradientDrawable femaleBackground, final ImageView imgMale, final ImageView imgFemale, final View view) {
		maleBackground.setColor(getResources().getColor(R.color.green));
		maleBackground.setStroke(2, getResources().getColor(R.color.green), 0, 0);
		femaleBackground.setColor(getResources().getColor(R.color.white));
		femaleBackground.setStroke(2, getResources().getColor(R.color.dark_gray), 0, 0);

		imgMale.setBackgroundResource(R.drawable.ic_male_white);
		imgFemale.setBackgroundResource(R.drawable.ic_female_gray);
		selectedGender = "Male";
	}

	/**
	 * This does the same as the prompt's Cancel button: it closes the dialog and the screen.
	 */
	public void onCancelClicked(final MaterialDialog dialog, final View v) {
		dialog.dismiss();
		finish();
	}

	/**
	 * The extras describe the current sport, gender, level and opponent type. onlyMyTeam selects
	 * the request code, so the result reaches the matching block in onActivityResult.
	 */
	public void openBuddySelection(String challengeLevel, boolean onlyMyTeam) {
		final Bundle bundle = new Bundle();
		bundle.putString("type", opponentType);
		bundle.putBoolean("onlyMyTeam", onlyMyTeam);
		bundle.putString("challengeLevel", challengeLevel);
		bundle.putString("gender", gender);
		bundle.putString("sportsId", selectedSport.getSportsId());
		bundle.putString("sportsName", selectedSport.getName());
		bundle.putString("categoryId", selectedSport.getCategoryId());

		final Intent buddyListIntent = new Intent(this, BuddySelectionActivity.class);
		buddyListIntent.putExtras(bundle);
		startActivityForResult(buddyListIntent, onlyMyTeam ? MY_TEAM_REQUEST_CODE : BUDDY_LIST_REQUEST_CODE);
	}

	/**
	 * Besides the buddy-list extras, this passes the page id and the current picks: opponentIds
	 * under "inviteListBy" and myTeamIds under "inviteListTo".
	 */
	public void openFollowerSelection(boolean onlyMyTeam) {
		final Bundle bundle = new Bundle();
		bundle.putString("type", opponentType);
		bundle.putBoolean("onlyMyTeam", onlyMyTeam);
		bundle.putString("challengeLevel", challengeLevel);
		bundle.putString("gender", gender);
		bundle.putString("sportsId", selectedSport.getSportsId());
		bundle.putString("sportsName", selectedSport.getName());
		bundle.putString("categoryId", selectedSport.getCategoryId());
		bundle.putString("pageId", pageId);
		bundle.putStringArrayList("inviteListBy", opponentIds);
		bundle.putStringArrayList("inviteListTo", myTeamIds);

		final Intent buddyListIntent = new Intent(this, FollowerSelectionForChallenge
				.class);
		buddyListIntent.putExtras(bundle);
		startActivityForResult(buddyListIntent, onlyMyTeam ? MY_TEAM_OPPONENT_REQUEST_CODE_PAGE : MY_TEAM_MY_MEMBER_REQUEST_CODE_PAGE);
	}
}
