/*
 * Collects a new team's sport, gender category, name, location and optional icon, checks with the
 * server that the team may be created, and then passes the filled Team on to DAddBuddiesToTeam.
 * onCreate seeds the team's location from the stored user, or takes contactNo from the device id
 * when there is no user. It also selects Male by default and starts a sports fetch through
 * SportsApiCalls with a CreateTeamCallback bound to this screen. The sport picker and the place
 * autocomplete result write directly into the shared team object, and a successful crop sets
 * teamIconUri. onNextClicked validates the form and calls demoTeamExists; only a reply with code
 * 200 and value "success" opens the confirm dialog whose Ok button runs createTeam, which starts
 * the next screen and finishes this one.
 */
package com.caltazo.ssp;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import androidx.core.content.ContextCompat;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.material.textfield.TextInputEditText;
import com.caltazo.ssp.models.sports.Sports;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import e.l.b.d.h.a.PlaceResultHandler;
import com.google.gson.JsonObject;

import app.api.client.ApiClient;
import app.api.upload.FileUploader;
import app.base.BaseActivity;
import app.callbacks.CreateTeamCallback;
import app.dialog.DialogHelper;
import app.network.callbacks.ApiService;
import app.network.callbacks.ResponseForwarder;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.storage.PreferenceStore;
import app.ui.search.SportsSearchDialog;
import app.ui.util.UiHelper;
import app.util.AppUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Screen activity whose view fields are filled by DCreateNewTeam_ViewBinding through
 * ButterKnife.bind in onCreate, so none of them may be touched before that call.
 */
public class DCreateNewTeam extends BaseActivity {
    @BindView(R.id.toolbar)
    public Toolbar _toolbar;
    @BindView(R.id.teamName)
    public TextInputEditText _teamName;
    @BindView(R.id.gender_male_ll)
    public LinearLayout _gender_male_ll;
    @BindView(R.id.gender_female_ll)
    public LinearLayout _gender_female_ll;
    @BindView(R.id.gender_mix_ll)
    public LinearLayout _gender_mix_ll;
    /**
     * Gender label sent with the team. onCreate calls clickGenderMale, so it reads "Male" before
     * the user acts, and each of the three click handlers overwrites it with "Male", "Female" or
     * "Mix".
     */
    public String gender = "--Select Gender--";
    @BindView(R.id.location)
    public TextInputEditText _location;
    @BindView(R.id.selectSport)
    public TextInputEditText _selectSport;
    @BindView(R.id.teamIcon)
    public CircleImageView teamIcon;
    @BindString(R.string.apiKey)
    public String apiKey;
    /**
     * Either the stored user's contact number or, when no user is stored, the device id. It is
     * trimmed for the existence check and used as createdBy in createTeam.
     */
    public String contactNo;
    /**
     * Created once in onCreate and then mutated in place by the location result, the sport picker
     * and createTeam before being sent whole as an intent extra.
     */
    public Team team;
    /**
     * These three drawables are the gender layouts' own backgrounds, mutated in place by the click
     * handlers to show which option is selected.
     */
    public GradientDrawable maleGradient;
    public GradientDrawable femaleGradient;
    public GradientDrawable mixGradient;
    /**
     * Set only in the sport picker callback, in the same step as team.setSportsId, so it is
     * non-null whenever the team has a sports id.
     */
    public Sports selectedSport;
    public ArrayList<Sports> sportsList;
    /**
     * Set only after a crop succeeds and its bitmap loads; createTeam forwards it as a string
     * extra when present.
     */
    public Uri teamIconUri;
    @BindView(R.id.imgMale)
    public ImageView _imgMale;
    @BindView(R.id.imgFemale)
    public ImageView _imgFemale;
    @BindView(R.id.imgmix)
    public ImageView _imgMix;
    /**
     * Set true or false by the server-check reply in onNextClicked.
     */
    public boolean teamCreated;
    /**
     * Not changed by this class, so the bundle in createTeam carries its initial false.
     */
    public boolean willOwnerPlay = false;

    /**
     * Handles two results: the crop screen's result and request code 14578, the place autocomplete
     * started by the location field's listener in the binding class. super is called last for
     * every request code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // The crop result is read before resultCode is checked because both the success branch
            // and the error branch use it.
            CropImage.ActivityResult result = FileUploader.getCropResult(data);
            if (resultCode == RESULT_OK) {
                Uri resultUri = result.getUri();
                Bitmap bitmap = null;
                try {
                    // The old drawable is cleared before loading. If getBitmap throws, the icon
                    // stays blank and teamIconUri keeps its previous value, because the URI is
                    // assigned only after the bitmap is set.
                    teamIcon.setImageDrawable(null);
                    bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), resultUri);
                    teamIcon.setImageBitmap(bitmap);
                    teamIconUri = resultUri;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception e = result.getError();
            }
        }
        // Result of the place autocomplete opened from the location field
        if (requestCode == 14578) {
            if (resultCode == RESULT_OK) {
                Place place = Autocomplete.getPlaceFromIntent(data);
                // The field shows the chosen address only when the team location is replaced below,
                // so the text matches the location stored in the team.
                Geocoder gcd = new Geocoder(context, Locale.getDefault());
                LatLng latLng = place.getLatLng();
                try {
                    // The place address is geocoded again to get city, state and country. The
                    // place's own coordinates are stored rather than the geocoder's. A reply with
                    // no results leaves city, state and country null.
                    List<Address> capitullo = gcd.getFromLocationName(place.getAddress(), 1);
                    // Guards both a null reply and an empty list, so first is null whenever the
                    // geocoder finds nothing.
                    Address first = capitullo == null || capitullo.isEmpty() ? null : capitullo.get(0);
                    String city = first == null ? null : first.getLocality();
                    String state = first == null ? null : first.getAdminArea();
                    String country = first == null ? null : first.getCountryName();

                    // All three parts are required. For example, a place that geocodes to a
                    // country with no locality leaves city null, so the toast is shown and the
                    // team keeps its earlier location (the user's address or a previous pick)
                    // unchanged.
                    if (city != null && state != null && country != null) {
                        _location.setText(place.getAddress());
                        team.setLocation(place.getAddress());
                        team.setLatitude(latLng.latitude);
                        team.setLongitude(latLng.longitude);
                        team.setCountry(country);
                        team.setState(state);
                        team.setCity(city);
                    } else {
                        Toast.makeText(context, "Please provide location with city,state & country.", Toast.LENGTH_SHORT).show();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                // Autocomplete error results are handed to PlaceResultHandler together with the
                // returned intent.
                PlaceResultHandler.handleResult(this, data);
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters: setContentView must come before ButterKnife.bind so the binding can
        // find the views, and the gradients can only be read after bind has filled the layout
        // fields.
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_d_create_new_team);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        ButterKnife.bind(this);


        setSupportActionBar(_toolbar);
        if (null != getSupportActionBar()) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("");
        }
        // getCurrent resolves the background's current drawable. The casts require each layout
        // background to resolve to a GradientDrawable, and the click handlers recolour these exact
        // instances.
        maleGradient = (GradientDrawable) _gender_male_ll.getBackground().getCurrent();
        femaleGradient = (GradientDrawable) _gender_female_ll.getBackground().getCurrent();
        mixGradient = (GradientDrawable) _gender_mix_ll.getBackground().getCurrent();

        PreferenceStore store = new PreferenceStore(context);
        // The stored user is read back under the "user" key; the device id comes from the same
        // preferences and serves only as the fallback for contactNo.
        currentUser = (User) store.get("user");
        String deviceId = store.getPreferences().getString("deviceId", null);

        // Removing the key listeners stops typing into these fields while their click listeners
        // still fire. As a result, their text comes only from the sport picker and the place
        // autocomplete.
        _selectSport.setKeyListener(null);
        _location.setKeyListener(null);

        sportsList = new ArrayList<>();
        team = new Team();

        // There are three cases: a stored user fills contactNo and the team's location fields; a
        // device id only fills contactNo, leaving the location empty; with neither, the activity
        // finishes.
        if (currentUser != null) {
            contactNo = currentUser.getContactNo();
            _location.setText(currentUser.getAddress());
            team.setLocation(currentUser.getAddress());
            team.setLatitude(currentUser.getLatitude());
            team.setLongitude(currentUser.getLongitude());
            team.setCountry(currentUser.getCountry());
            team.setState(currentUser.getState());
            team.setCity(currentUser.getCity());
        } else if (deviceId != null) {
            contactNo = deviceId;
        } else {
            // finish() does not return early, so the rest of onCreate still runs after it.
            finish();
        }

        // Selecting Male here gives gender and the highlight a defined starting state before any
        // click.
        clickGenderMale();
        // A loading dialog is shown while the sports fetch runs through a CreateTeamCallback that
        // holds this activity.
        dialogHelper.showLoadingDialog("Processing...",false);
        SportsApiCalls.fetchGroupSummaries(false, true, new CreateTeamCallback(this));
    }

    /**
     * Highlights the Male option with a green fill and a green stroke. The other two options get a
     * white fill, a dark-gray stroke and gray icons. setStroke(2, color, 0, 0) draws a solid
     * two-pixel border, since the dash width and gap are both zero.
     */
    @OnClick
    public void clickGenderMale() {
        maleGradient.setColor(getResources().getColor(R.color.green));
        maleGradient.setStroke(2, getResources().getColor(R.color.green), 0, 0);
        femaleGradient.setColor(getResources().getColor(R.color.white));
        femaleGradient.setStroke(2, getResources().getColor(R.color.dark_gray), 0, 0);
        mixGradient.setColor(getResources().getColor(R.color.white));
        mixGradient.setStroke(2, getResources().getColor(R.color.dark_gray), 0, 0);
        _imgMale.setBackgroundResource(R.drawable.ic_male_white);
        _imgFemale.setBackgroundResource(R.drawable.ic_female_gray);
        _imgMix.setBackgroundResource(R.drawable.ic_mix_grey);
        gender = "Male";
    }

    /**
     * Mirrors clickGenderMale with Female highlighted; the sport picker calls it directly for
     * Softball.
     */
    @OnClick
    public void clickGenderFemale() {
        femaleGradient.setColor(getResources().getColor(R.color.green));
        femaleGradient.setStroke(2, getResources().getColor(R.color.green), 0, 0);
        maleGradient.setColor(getResources().getColor(R.color.white));
        maleGradient.setStroke(2, getResources().getColor(R.color.dark_gray), 0, 0);
        mixGradient.setColor(getResources().getColor(R.color.white));
        mixGradient.setStroke(2, getResources().getColor(R.color.dark_gray), 0, 0);
        _imgMale.setBackgroundResource(R.drawable.ic_male_gray);
        _imgFemale.setBackgroundResource(R.drawable.ic_female_white);
        _imgMix.setBackgroundResource(R.drawable.ic_mix_grey);
        gender = "Female";
    }

    /**
     * Mirrors clickGenderMale with Mix highlighted and the other two options reset.
     */
    @OnClick
    public void clickGenderMix() {
        mixGradient.setColor(getResources().getColor(R.color.green));
        mixGradient.setStroke(2, getResources().getColor(R.color.green), 0, 0);
        maleGradient.setColor(getResources().getColor(R.color.white));
        maleGradient.setStroke(2, getResources().getColor(R.color.dark_gray), 0, 0);
        femaleGradient.setColor(getResources().getColor(R.color.white));
        femaleGradient.setStroke(2, getResources().getColor(R.color.dark_gray), 0, 0);
        _imgMale.setBackgroundResource(R.drawable.ic_male_gray);
        _imgMix.setBackgroundResource(R.drawable.ic_mix_white);
        _imgFemale.setBackgroundResource(R.drawable.ic_female_gray);
        gender = "Mix";
    }

    @OnClick
    public void selectProfilePic(View view) {
    }

    /**
     * Sorts the list by the natural order of Sports and then reorders it through
     * Sports._setDigitSportsToLast. The cast requires that call to return an ArrayList.
     */
    @OnClick
    public void onSelectSportClick(View view) {
        Collections.sort(sportsList);
        sportsList = (ArrayList<Sports>) Sports._setDigitSportsToLast(sportsList);
        new SportsSearchDialog<Sports>(this
                , "Sports Selection"
                , "Search sports..."
                , null
                , sportsList
                , (dialog, data, position) -> {
            // The picker callback sets selectedSport and the team's sport id and name together,
            // which keeps the two in step for onNextClicked.
            selectedSport = data;
            _selectSport.setText(AppUtils.capitalizeWords(data.getName()));
            team.setSportsId(data.getSportsId());
            team.setSportsName(data.getName());
            // Softball is matched without regard to case; it enables only the Female layout and
            // selects Female. Any other sport re-enables all three and resets the selection to
            // Male, so picking a new sport discards an earlier Female or Mix choice.
            if (data.getName().equalsIgnoreCase("Softball")) {
                _gender_male_ll.setEnabled(false);
                _gender_mix_ll.setEnabled(false);
                _gender_female_ll.setEnabled(true);
                clickGenderFemale();
            } else {
                _gender_male_ll.setEnabled(true);
                _gender_mix_ll.setEnabled(true);
                _gender_female_ll.setEnabled(true);
                clickGenderMale();
            }
            dialog.dismiss();
        }).show();
    }

    /**
     * Checks the sport, the gender, the team name and then the location, in that order. The first
     * failing check shows a toast and nothing is sent; only when all checks pass does the server
     * check start.
     */
    @OnClick
    public void onNextClicked(View view) {
        String teamName = _teamName.getText().toString().trim();
        if (team.getSportsId()==null) {
            Toast.makeText(context, "Please select sport.", Toast.LENGTH_SHORT).show();
        } else if (gender.equalsIgnoreCase("Select Gender")) {
            Toast.makeText(context, "Please select gender.", Toast.LENGTH_SHORT).show();
        }else if(teamName == null || TextUtils.isEmpty(teamName)) {
            Toast.makeText(context, "Please provide team name.", Toast.LENGTH_SHORT).show();
        }else if(_location.getText().toString() == null || TextUtils.isEmpty(_location.getText().toString())) {
            Toast.makeText(context, "Please provide team location.", Toast.LENGTH_SHORT).show();
        } else {
            // The loading dialog stays up until the reply arrives, where onSuccess dismisses it
            // through the same dialogHelper.
            dialogHelper.showLoadingDialog("Checking...",false);
            String requestTeamName = _teamName.getText().toString().trim();
            // selectedSport is non-null here because the sports id check above passed, and both
            // are set in the same picker callback.
            String sportsName = selectedSport.getName();
            // The city comes from whichever source last filled the team: the stored user in
            // onCreate or an accepted autocomplete place.
            String city = team.getCity();
            ResponseListener listener = new ResponseListener() {
                        @Override
                        public void onSuccess(JsonObject json) {
                            DialogHelper getProgressDialog = getProgressDialog(DCreateNewTeam.this);
                            getProgressDialog.dismiss();
                            // Both conditions must hold: the code statusDetails.code must be 200,
                            // and statusDetails.value must equal "success", compared without
                            // regard to case. Any other reply goes to the else branch.
                            int code = json.getAsJsonObject("statusDetails").get("code").getAsInt();
                            String value = UiHelper.getNestedJsonString(json, "statusDetails", "value");
                            if (code == 200 && value.equalsIgnoreCase("success")) {
                                teamCreated = true;
                                MaterialDialog.Builder builder = new MaterialDialog.Builder(DCreateNewTeam.this);
                                builder.title("Add members to team");
                                // The message is built from the sport's limits. For example, a
                                // minimum of 5 and a maximum of 11 yields "...Min Players: 5 ...
                                // Max Players: 11".
                                builder.content(UiHelper.newBuilderWithString("Adding buddies to team requires \nMin Players: ").append(selectedSport.getMinPlayer()).append("\nIf you don't add minimum number of players in a team then the team will not be created.\nMax Players: ").append(selectedSport.getMaxPlayer()).toString());
                                builder.positiveText("Ok");
                                builder.negativeText("Cancel");
                                // Back presses and outside taps cannot close the dialog, so only
                                // Ok (createTeam) or Cancel (dismissDialog) closes it.
                                builder.cancelable(false);
                                builder.canceledOnTouchOutside(false);
                                builder.onNegative(DCreateNewTeam::dismissDialog);
                                builder.onPositive(DCreateNewTeam.this::createTeam);
                                builder.show();

                            } else {
                                teamCreated = false;
                                DialogHelper auxDialog = getAuxDialog(DCreateNewTeam.this);
                                // A rejected request shows the server's own text from the "data"
                                // field in a confirm dialog.
                                auxDialog.showConfirmDialog(null, json.get("data").getAsString(), "Okay", null);
                            }
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            DialogHelper getErrorDialog = getErrorDialog(DCreateNewTeam.this);
                            getErrorDialog.dismiss();
                            Toast.makeText(context, "Error in processing request", Toast.LENGTH_SHORT).show();
                        }
                    };
            // Ask the server whether this team can be created
            ApiService apiService = ApiClient.create(ApiService.class);
            // The request body has the shape
            // {"data":{"contactNo","sportsName","teamName","city"}}, with a trimmed contact number
            // and a trimmed team name.
            JsonObject teamData = new JsonObject();
            JsonObject request = new JsonObject();
            teamData.addProperty("contactNo", contactNo.trim());
            teamData.addProperty("sportsName", sportsName);
            teamData.addProperty("teamName", requestTeamName);
            teamData.addProperty("city", city);
            request.add("data", teamData);
            // The call is asynchronous; ResponseForwarder relays its outcome to the listener's
            // onSuccess or onFailure.
            apiService.demoTeamExists(request).enqueue(new ResponseForwarder(listener));
        }
    }

    /**
     * Fills the team's remaining fields, clears the inputs and starts DAddBuddiesToTeam. The team
     * name is trimmed and lowercased, so " Red Hawks " is stored as "red hawks". finish() removes
     * this screen, so going back does not return to the form.
     */
    public void createTeam(MaterialDialog materialDialog, DialogAction dialogAction) {
        team.setCreatedBy(contactNo);
        team.setCreatedOn(AppUtils.currentTimeMillis());
        team.setTeamName(_teamName.getText().toString().trim().toLowerCase());
        team.setGender(gender);
        team.setActive(true);
        team.setEligible(true);
        team.setCreatedOn(AppUtils.currentTimeMillis());
        team.setModifiedOn(AppUtils.currentTimeMillis());

        _selectSport.setText("Select sport");
        _teamName.setText("");

        Intent intent = new Intent(context, DAddBuddiesToTeam.class);
        intent.putExtra("team", team);
        intent.putExtra("sports", selectedSport);
        // The icon URI travels as a string extra and is added only when a crop succeeded.
        if (teamIconUri != null) {
            intent.putExtra("teamIconUri", teamIconUri.toString());
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("willOwnerPlay", willOwnerPlay);
        intent.putExtras(bundle);

        startActivity(intent);

        // The slide transition is set right after startActivity so it applies to this screen
        // change.
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        finish();
    }

    /**
     * These static accessors all return the same dialogHelper instance, so dismissing through any
     * of them affects the one shared dialog.
     */
    public static DialogHelper getTeamDialog(DCreateNewTeam dCreateNewTeam) {
        return dCreateNewTeam.dialogHelper;
    }

    /**
     * Its signature matches MaterialDialog's button callback, which lets it be passed as a method
     * reference to onNegative.
     */
    public static void dismissDialog(MaterialDialog materialDialog, DialogAction dialogAction) {
        materialDialog.dismiss();
    }

    public static DialogHelper getAuxDialog(DCreateNewTeam dCreateNewTeam) {
        return dCreateNewTeam.dialogHelper;
    }

    public static DialogHelper getErrorDialog(DCreateNewTeam dCreateNewTeam) {
        return dCreateNewTeam.dialogHelper;
    }

    public static DialogHelper getProgressDialog(DCreateNewTeam dCreateNewTeam) {
        return dCreateNewTeam.dialogHelper;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's up arrow closes the screen without creating anything.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);

    }
}
