/*
 * Drives the screen where a user creates a team, either for themselves or for a page passed in the
 * launch intent. onCreate seeds a Team with the user's saved location, selects Male, and requests
 * the sports list. If the user's gender is "NA", it first forces a gender choice through a dialog.
 * Picking a sport, a gender, an icon, a place and the owner options fills the shared team,
 * selectedSport, teamIconUri and ownerPlays fields. onNextClicked checks the input, asks the
 * server whether the team already exists, and then either opens AddBuddiesToTeam (personal team)
 * or saves the team right away (page team).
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
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.refactor.library.SmoothCheckBox;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.gson.Gson;
import com.caltazo.ssp.models.Pages;
import com.caltazo.ssp.models.sports.Sports;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import e.l.b.d.h.a.PlaceResultHandler;
import com.google.gson.JsonObject;
import app.callbacks.CreateTeamClickListener;
import app.callbacks.TeamSportsCallback;
import app.callbacks.TeamSaveCallback;
import app.base.BaseActivity;
import app.api.client.ApiClient;
import app.network.callbacks.ApiService;
import app.network.callbacks.ResponseForwarder;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.util.AppUtils;
import app.dialog.DialogHelper;
import app.ui.search.SportsSearchDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Every dialog accessor below returns the same inherited dialogHelper, so a dismiss through any of
 * them hides whatever loading or confirm dialog that helper is showing.
 */
public class CreateNewTeam extends BaseActivity {

    @BindString(R.string.api_key)
    public String apiKey;

    @BindView(R.id.backarrow)
    public ImageView backarrow;

    @BindView(R.id.team_icon)
    public CircleImageView teamIcon;

    @BindView(R.id.teamName)
    public EditText _teamName;

    @BindView(R.id.includeOwnerAndMembers)
    public SmoothCheckBox _includeOwner;

    @BindView(R.id.donot_includeOwnerAndMembers)
    public SmoothCheckBox _donotIncludeOwner;

    @BindView(R.id.radio1)
    public LinearLayout _radio1;

    @BindView(R.id.radio2)
    public LinearLayout _radio2;

    /**
     * Team gender sent to the server. Empty only until onCreate calls clickGenderMale, after which
     * it is always "Male", "Female" or "Mix".
     */
    public String gender = "";

    @BindView(R.id.selectSport)
    public EditText _selectSport;

    @BindView(R.id.location)
    public EditText _location;

    @BindView(R.id.gender_male_rl)
    public RelativeLayout _gender_male_rl;

    @BindView(R.id.gender_female_rl)
    public RelativeLayout _gender_female_rl;

    @BindView(R.id.gender_mix_rl)
    public RelativeLayout _gender_mix_rl;

    @BindView(R.id.imgMale)
    public ImageView _imgMale;

    @BindView(R.id.imgFemale)
    public ImageView _imgFemale;

    @BindView(R.id.imgMix)
    public ImageView _imgMix;

    @BindView(R.id.next)
    public Button _next;

    /**
     * Set only after the picked image loads into a bitmap; cleared on a load error, so
     * AddBuddiesToTeam gets an icon only if it actually displayed.
     */
    public Uri teamIconUri;
    /**
     * Set by the sport dialog and read in onNextClicked for the name and the min/max player
     * counts; it stays null until a sport is picked.
     */
    public Sports selectedSport;
    /**
     * Shared draft that the location, sport, gender and submit handlers each fill in part of
     * before it is saved or passed on.
     */
    public Team team;
    public ArrayList<Sports> sports;
    @BindView(R.id.includeMe_rl)
    public RelativeLayout includeMe_rl;
    /**
     * True only after radio2 is tapped. updateOwnerOptions resets it to false whenever the owner
     * may not play in the selected gender.
     */
    public boolean ownerPlays = false;

    /**
     * Gender picked in the forced gender dialog. It stays null until a choice is tapped, and the
     * dialog's Ok does nothing while it is null.
     */
    public String pendingGender = null;

    /**
     * Non-null only when the launch intent carries a "page" extra; pageId == null is what marks
     * the team as the user's own ("user") rather than a page's.
     */
    public Pages page = null;
    public String pageId = null;

    /**
     * Records the result of the last existence check: true when the server reported success, false
     * otherwise.
     */
    public boolean teamCreated;

    /**
     * Same helper as the spinner, wait and busy accessors; the different names do not give
     * different dialogs.
     */
    public static DialogHelper getProgressDialog(CreateNewTeam activity) {
        return activity.dialogHelper;
    }

    public static DialogHelper getSpinnerDialog(CreateNewTeam activity) {
        return activity.dialogHelper;
    }

    public static DialogHelper getWaitDialog(CreateNewTeam activity) {
        return activity.dialogHelper;
    }

    /**
     * Used by the refresh failure path to close the "Saving..." spinner, which works because every
     * accessor returns the one dialogHelper.
     */
    public static void hideProgressDialog(CreateNewTeam activity) {
        getProgressDialog(activity).dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run after setContentView so that the @BindView fields resolve
        // against the inflated layout; every view access below depends on it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_new_team);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        ButterKnife.bind(this);

        if (currentUser != null) {
            // A gender of "NA" (in any case) means the profile has none yet. The dialog cannot be
            // cancelled or dismissed by touching outside, so the user must pick a gender or leave
            // via Cancel, which finishes the activity.
            if (currentUser.getGender().equalsIgnoreCase("NA")) {
                MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this);
                dialogBuilder.customView(R.layout.select_gender, true);
                dialogBuilder.cancelable(false);
                dialogBuilder.canceledOnTouchOutside(false);
                final MaterialDialog dialog = dialogBuilder.build();
                View v = dialog.getCustomView();
                final LinearLayout _gender_male_ll_d = (LinearLayout) v.findViewById(R.id.gender_male_ll_d);
                final ImageView _imgMale_d = (ImageView) v.findViewById(R.id.imgMale_d);
                final LinearLayout _gender_female_ll_d = (LinearLayout) v.findViewById(R.id.gender_female_ll_d);
                final ImageView _imgFemale_d = (ImageView) v.findViewById(R.id.imgFemale_d);
                // getCurrent() is cast to GradientDrawable so that the option's fill and stroke
                // can be recoloured in place when it is tapped.
                final GradientDrawable gradientDrawableMale = (GradientDrawable) _gender_male_ll_d.getBackground().getCurrent();
                final GradientDrawable gradientDrawableFemale = (GradientDrawable) _gender_female_ll_d.getBackground().getCurrent();
                Button _cancel = v.findViewById(R.id.Cancel);
                Button _saveGender = v.findViewById(R.id.Ok);
                // The male option's handling is delegated to CreateTeamClickListener, which
                // receives both options' drawables and icons. The female option is handled inline
                // below.
                _gender_male_ll_d.setOnClickListener(new CreateTeamClickListener(this, gradientDrawableMale, gradientDrawableFemale, _imgMale_d, _imgFemale_d));
                // Marks Female as chosen: green fill and stroke on female, white with a dark grey
                // stroke on male, swapped icons, and the choice recorded in pendingGender.
                _gender_female_ll_d.setOnClickListener(view -> {
                    gradientDrawableFemale.setColor(getResources().getColor(R.color.green));
                    gradientDrawableFemale.setStroke(2, getResources().getColor(R.color.green), 0, 0);

                    gradientDrawableMale.setColor(getResources().getColor(R.color.white));
                    gradientDrawableMale.setStroke(2, getResources().getColor(R.color.dark_gray), 0, 0);

                    _imgMale_d.setBackgroundResource(R.drawable.ic_male_gray);
                    _imgFemale_d.setBackgroundResource(R.drawable.ic_female_white);
                    pendingGender = "Female";
                });
                _cancel.setOnClickListener(view -> {
                    dialog.dismiss();
                    finish();
                });
                // Only a dialog choice is saved. The user object is changed locally first, then
                // pushed to the server by refreshUserProfile, which also closes the "Saving..."
                // spinner. Without a connection, the no-internet dialog finishes the activity.
                _saveGender.setOnClickListener(view -> {
                    if (pendingGender == null) {
                        return;
                    }

                    currentUser.setGender(pendingGender);
                    dialog.dismiss();

                    if (PlaceResultHandler.isNetworkAvailable(this)) {
                        getSpinnerDialog(this).showLoadingDialog("Saving...", false);
                        refreshUserProfile();
                    } else {
                        showNoInternetDialog();
                    }
                });
                dialog.show();
            }
        }

        // Default owner option is "do not include", which matches ownerPlays starting as false.
        _includeOwner.setChecked(false);
        _donotIncludeOwner.setChecked(true, true);
        // A null key listener makes the sport and location fields non-editable by typing; their
        // text comes only from the sport dialog and the place result.
        _selectSport.setKeyListener(null);
        _location.setKeyListener(null);
        sports = new ArrayList<>();
        team = new Team();
        // The team starts at the user's saved address and coordinates, so a team can be submitted
        // without ever opening the place picker.
        _location.setText(currentUser.getAddress());
        team.setLocation(currentUser.getAddress());
        team.setLatitude(currentUser.getLatitude());
        team.setLongitude(currentUser.getLongitude());
        team.setCountry(currentUser.getCountry());
        team.setState(currentUser.getState());
        team.setCity(currentUser.getCity());

        // Selects Male as the initial team gender and runs updateOwnerOptions against the user's
        // gender.
        clickGenderMale();

        getProgressDialog(this).showLoadingDialog("Getting sports list..", false);
        // The loading dialog opened here is left for TeamSportsCallback, which receives this
        // activity, to handle along with the fetched sports.
        SportsApiCalls.fetchGroupSummaries(false, true, new TeamSportsCallback(this));

        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // A page team gets its page id, and the button reads "Create" because submitting
                // saves the team directly instead of moving on to adding members.
                if (bundle.containsKey("page")) {
                    page = (Pages) bundle.getSerializable("page");
                    pageId = page.getId();
                    _next.setText("Create");
                }
            }
        }

        // The owner-plays row is shown only for personal teams; page teams always save with an
        // owner playing option chosen from ownerPlays.
        if (pageId == null) {
            includeMe_rl.setVisibility(View.VISIBLE);
        }

    }

    @OnClick(R.id.backarrow)
    public void backPressed(View view) {
        finish();
    }

    @OnClick(R.id.teamIconLayout)
    public void selectProfilePic(View view) {
        // Asks the picker for one square image; the result comes back in onActivityResult under
        // request code 8585.
        Intent i = new Intent(context, ImagePickerActivity.class);
        i.putExtra("multipleSelection", false);
        i.putExtra("enableSquareImage", true);
        startActivityForResult(i, 8585);
    }



    /**
     * The three gender handlers each highlight one option with the gradient, reset the other two
     * to white with grey icons, set gender, and recompute the owner options.
     */
    @OnClick(R.id.gender_female_rl)
    public void clickGenderFemale() {
        _gender_male_rl.setBackgroundColor(getResources().getColor(R.color.white));
        _imgMale.setImageResource(R.drawable.ic_team_male_gray_default);
        _gender_female_rl.setBackground(getResources().getDrawable(R.drawable.gradient_home));
        _imgFemale.setImageResource(R.drawable.ic_team_female_white_default);
        _gender_mix_rl.setBackgroundColor(getResources().getColor(R.color.white));
        _imgMix.setImageResource(R.drawable.ic_team_mix_gray_default);
        gender = "Female";
        updateOwnerOptions();
    }

    @OnClick(R.id.gender_male_rl)
    public void clickGenderMale() {
        _gender_male_rl.setBackground(getResources().getDrawable(R.drawable.gradient_home));
        _imgMale.setImageResource(R.drawable.ic_team_male_white_default);
        _gender_female_rl.setBackgroundColor(getResources().getColor(R.color.white));
        _imgFemale.setImageResource(R.drawable.ic_team_female_gray_default);
        _gender_mix_rl.setBackgroundColor(getResources().getColor(R.color.white));
        _imgMix.setImageResource(R.drawable.ic_team_mix_gray_default);
        gender = "Male";
        updateOwnerOptions();
    }

    @OnClick(R.id.gender_mix_rl)
    public void clickGenderMix() {
        _gender_male_rl.setBackgroundColor(getResources().getColor(R.color.white));
        _imgMale.setImageResource(R.drawable.ic_team_male_gray_default);
        _gender_female_rl.setBackgroundColor(getResources().getColor(R.color.white));
        _imgFemale.setImageResource(R.drawable.ic_team_female_gray_default);
        _gender_mix_rl.setBackground(getResources().getDrawable(R.drawable.gradient_home));
        _imgMix.setImageResource(R.drawable.ic_team_mix_white_default);
        gender = "Mix";
        updateOwnerOptions();
    }

    @OnClick(R.id.next)
    public void onNextClicked(View view) {
        // Checks run in a fixed order and only the first failing one shows a toast: sport, then
        // gender, then team name, then location.
        String teamName = _teamName.getText().toString().trim();
        if (team.getSportsId() == null) {
            Toast.makeText(context, "Please select sport.", Toast.LENGTH_SHORT).show();
        } else if (gender.equalsIgnoreCase("Select Gender")) {
            Toast.makeText(context, "Please select gender.", Toast.LENGTH_SHORT).show();
        } else if (teamName == null || TextUtils.isEmpty(teamName)) {
            Toast.makeText(context, "Please provide team name.", Toast.LENGTH_SHORT).show();
        } else if (_location.getText() == null || TextUtils.isEmpty(_location.getText().toString().trim())) {
            Toast.makeText(context, "Please provide team location.", Toast.LENGTH_SHORT).show();
        } else {
            team.setCreatedBy(currentUser.getContactNo());
            team.setCreatedOn(AppUtils.currentTimeMillis());
            // The stored name is trimmed and lowercased, but the existence check below sends the
            // trimmed name with its original case.
            team.setTeamName(_teamName.getText().toString().trim().toLowerCase());
            team.setGender(gender);
            team.setActive(true);
            // createdOn is set twice with separate clock reads; the second value is the one that
            // stays on the team.
            team.setCreatedOn(AppUtils.currentTimeMillis());
            team.setModifiedOn(AppUtils.currentTimeMillis());
            team.setPageId(pageId);

            // applied is cleared so that the created team carries no applied value.
            team.setApplied(null);

            String teamFrom = null;
            if (pageId == null) {
                teamFrom = "user";
                team.setTeamFrom(teamFrom);
            } else {
                teamFrom = "page";
                team.setTeamFrom(teamFrom);
            }

            getProgressDialog(this).showLoadingDialog("Checking...", false);
            /* This will check if same team already exists */
            final ResponseListener simpleCallback = new ResponseListener() {
                @Override
                public void onSuccess(JsonObject object) {
                    hideProgressDialog(CreateNewTeam.this);
                    // Both success conditions must hold. For example, code 200 with value
                    // "SUCCESS" passes because the comparison ignores case, while code 200 with
                    // "failure" drops to the else branch and shows the server's "data" text.
                    final int statusCode = object.getAsJsonObject("statusDetails").get("code").getAsInt();
                    final String statusValue = object.getAsJsonObject("statusDetails").get("value").getAsString();

                    if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {
                        teamCreated = true;
                        // Personal team: the user confirms the min/max player rule, and Ok hands
                        // off to onAddMembersConfirmed; nothing is saved on this screen.
                        if (pageId == null) {
                            MaterialDialog.Builder builder = new MaterialDialog.Builder(CreateNewTeam.this);
                            builder.title("Add members to team");
                            builder.content("Adding players to team requires \nMin Players: " + selectedSport.getMinPlayer()
                                    + "\nIf you don't add minimum number of players in a team then the team will not be created."
                                    + "\nMax Players: " + selectedSport.getMaxPlayer());
                            builder.positiveText("Ok");
                            builder.negativeText("Cancel");
                            builder.cancelable(false);
                            builder.canceledOnTouchOutside(false);
                            builder.onNegative((dialog, which) -> {
                                dialog.dismiss();
                            });
                            builder.onPositive((dialog, which) -> {
                                onAddMembersConfirmed(dialog, which);
                            });
                            builder.show();
                        } else {
                            // Page team: it is marked not eligible and saved immediately;
                            // TeamSaveCallback receives this activity for the save result.
                            team.setEligible(false);
                            // 2 when the owner also plays, 1 when the owner only manages
                            if (ownerPlays) {
                                team.setOwnerPlayingOption(2);
                            } else {
                                team.setOwnerPlayingOption(1);
                            }

                            // The sport and name fields are cleared but the team and selectedSport
                            // keep their values.
                            _selectSport.setText("");
                            _teamName.setText("");

                            getProgressDialog(CreateNewTeam.this).showLoadingDialog("Creating team..", false);
                            SportsApiCalls.saveTeam(team, new TeamSaveCallback(CreateNewTeam.this));
                        }
                    } else {
                        teamCreated = false;
                        getProgressDialog(CreateNewTeam.this).dismiss();
                        getProgressDialog(CreateNewTeam.this).showConfirmDialog(null, object.get("data").getAsString(), "Okay", null);
                    }

                }

                @Override
                public void onFailure(Throwable th) {
                    // Dismisses the same helper that showed "Checking...", since all accessors
                    // share one dialogHelper.
                    getWaitDialog(CreateNewTeam.this).dismiss();
                    Toast.makeText(context, "Error in processing request", Toast.LENGTH_SHORT).show();
                }
            };

            String contactNo = currentUser.getContactNo();
            String teamName1 = _teamName.getText().toString().trim();
            String sportsName = selectedSport.getName();
            // The city comes from the team, so it is the user's saved city unless a place with a
            // full city, state and country was picked.
            String city = team.getCity();

            ApiService apiService = ApiClient.create(ApiService.class);
            final JsonObject dataObject = new JsonObject();
            JsonObject jsonObject = new JsonObject();
            dataObject.addProperty("contactNo", contactNo.trim());
            dataObject.addProperty("sportsName", sportsName);
            dataObject.addProperty("teamName", teamName1);
            dataObject.addProperty("city", city);
            // The request body nests the four lookup fields under a "data" key; ResponseForwarder
            // passes the response to the listener above.
            jsonObject.add("data", dataObject);

            apiService.teamExists(jsonObject).enqueue(new ResponseForwarder(simpleCallback));
        }
    }

    /**
     * Marks the personal team as eligible and forwards it, the selected sport, the optional icon
     * URI string and the owner-plays flag to AddBuddiesToTeam. Finishing afterwards removes this
     * screen from the back stack, so returning from the next screen does not come back to the
     * form.
     */
    public void onAddMembersConfirmed(MaterialDialog dialog, DialogAction which) {
        team.setEligible(true);
        _selectSport.setText("Select sport");
        _teamName.setText("");

        Intent intent = new Intent(context, AddBuddiesToTeam.class);
        intent.putExtra("team", team);
        intent.putExtra("sports", selectedSport);
        if (teamIconUri != null) {
            intent.putExtra("teamIconUri", teamIconUri.toString());
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("willOwnerPlay", ownerPlays);
        intent.putExtras(bundle);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        finish();
    }

    /**
     * Male counterpart of the inline female handler in the gender dialog: it swaps the same
     * colours and icons and records "Male" as the pending choice. The view argument is not read.
     */
    public void applyMaleSelection(GradientDrawable gradientDrawableMale,
                                    GradientDrawable gradientDrawableFemale, ImageView _imgMale,
                                    ImageView _imgFemale, View view) {
        gradientDrawableMale.setColor(getResources().getColor(R.color.green));
        gradientDrawableMale.setStroke(2, getResources().getColor(R.color.green), 0, 0);

        gradientDrawableFemale.setColor(getResources().getColor(R.color.white));
        gradientDrawableFemale.setStroke(2, getResources().getColor(R.color.dark_gray), 0, 0);

        _imgFemale.setBackgroundResource(R.drawable.ic_female_gray);
        _imgMale.setBackgroundResource(R.drawable.ic_male_white);
        pendingGender = "Male";

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // result of the team image picker
        if (requestCode == 8585) {
            if (data != null) {
                boolean multipleSelection = data.getBooleanExtra("multipleSelection", false);
                if (multipleSelection) {
                    // With multiple selection the list of URIs is read but not used; only a single
                    // result updates the icon.
                    data.getStringArrayListExtra("resultUri");
                } else {
                    String singlePath = data.getStringExtra("resultUri");
                    Uri imageUri = Uri.parse(singlePath);
                    try {
                        // The icon is cleared first, so a failed bitmap load leaves it blank
                        // rather than showing the previous picture.
                        teamIcon.setImageDrawable(null);
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), imageUri);
                        teamIcon.setImageBitmap(bitmap);
                        teamIconUri = imageUri;

                    } catch (IOException e) {
                        teamIconUri = null;
                    }
                }
            }
        }
        // result of the place autocomplete
        if (requestCode == 14578) {
            if (resultCode == RESULT_OK) {
                // Only a successful autocomplete result is geocoded; the picked place's own
                // coordinates are used for latitude and longitude.
                Place place = Autocomplete.getPlaceFromIntent(data);
                Geocoder gcd = new Geocoder(context, Locale.getDefault());
                LatLng latLng = place.getLatLng();
                try {
                    // This geocodes only the first match. An empty result list leaves the city,
                    // state and country null.
                    List<Address> addresses = gcd.getFromLocationName(place.getAddress(), 1);
                    Address first = (addresses == null || addresses.isEmpty()) ? null : addresses.get(0);
                    String city = first == null ? null : first.getLocality();
                    String state = first == null ? null : first.getAdminArea();
                    String country = first == null ? null : first.getCountryName();

                    // The team's location and the text field stay as they were when the city,
                    // state or country is missing.
                    if (city == null || state == null || country == null) {
                        Toast.makeText(context, "Please provide location with city,state & country.", Toast.LENGTH_SHORT).show();
                    } else {
                        _location.setText(place.getAddress());
                        team.setLocation(place.getAddress());
                        team.setLatitude(latLng.latitude);
                        team.setLongitude(latLng.longitude);
                        team.setCountry(country);
                        team.setState(state);
                        team.setCity(city);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(context, "Unable to get location details. Please try again.", Toast.LENGTH_SHORT).show();
                }
            } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                // Autocomplete errors are passed to PlaceResultHandler along with the result
                // intent.
                PlaceResultHandler.handleResult(this, data);
            }
        }
        // Called for every request code, including the two handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.selectSport)
    public void onSelectSportClick(View view) {
        // Sorting relies on the Comparable ordering of Sports, then _setDigitSportsToLast reorders
        // the list. The cast assumes that it returns an ArrayList, and the reordered list replaces
        // the field for later opens.
        Collections.sort(sports);
        sports = (ArrayList<Sports>) Sports._setDigitSportsToLast(sports);
        SportsSearchDialog<Sports> sportsSelectionDialog =
                new SportsSearchDialog<>(this, "Sports Selection", "Search sports...", null, sports,
                        (dialog, item, position) -> {
                            selectedSport = item;
                            _selectSport.setText(AppUtils.capitalizeWords(item.getName()));
                            team.setSportsId(item.getSportsId());
                            team.setSportsName(item.getName());
                            // Softball leaves only Female selectable and forces it. Any other
                            // sport re-enables all three options and resets the gender to Male, so
                            // picking a sport always overwrites the earlier gender choice.
                            if (item.getName().equalsIgnoreCase("Softball")) {
                                _gender_male_rl.setEnabled(false);
                                _gender_mix_rl.setEnabled(false);
                                _gender_female_rl.setEnabled(true);
                                clickGenderFemale();
                            } else {
                                _gender_male_rl.setEnabled(true);
                                _gender_mix_rl.setEnabled(true);
                                _gender_female_rl.setEnabled(true);
                                clickGenderMale();
                            }
                            dialog.dismiss();
                        });
        sportsSelectionDialog.show();
    }

    /**
     * Enables the owner-plays choice only when the owner's gender fits the team. For example, a
     * "male" user with team gender "Male" or "Mix" may choose, while the same user with "Female"
     * gets both options disabled, "do not include" checked, and ownerPlays reset to false.
     */
    public void updateOwnerOptions() {
        if (gender.equals("Select Gender")) {
            _includeOwner.setEnabled(false);
            _donotIncludeOwner.setEnabled(false);
            _includeOwner.setChecked(false);
            _donotIncludeOwner.setChecked(true, true);
            _radio1.setEnabled(false);
            _radio2.setEnabled(false);
        } else if (currentUser.getGender().equalsIgnoreCase(gender) || gender.equalsIgnoreCase("Mix")) {
            _radio1.setEnabled(true);
            _radio2.setEnabled(true);
            _includeOwner.setEnabled(true);
            _donotIncludeOwner.setEnabled(true);
            // The early return keeps the owner's existing choice when switching between compatible
            // genders, so ownerPlays is reset only in the branches that lock the options.
            return;
        } else {
            _radio1.setEnabled(false);
            _radio2.setEnabled(false);
            _includeOwner.setEnabled(false);
            _donotIncludeOwner.setEnabled(false);
            _includeOwner.setChecked(false);
            _donotIncludeOwner.setChecked(true, true);
        }
        ownerPlays = false;
    }


    /**
     * Offers only Ok, which closes the screen, so the user cannot go on without a saved gender.
     */
    public final void showNoInternetDialog() {
        final MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this);
        dialogBuilder.content("No Internet Connection");
        dialogBuilder.positiveText("Ok");
        dialogBuilder.cancelable(false);
        dialogBuilder.canceledOnTouchOutside(false);
        dialogBuilder.onPositive((dialog, which) -> {
            dialog.dismiss();
            finish();
        });
        dialogBuilder.show();
    }


    /**
     * Assigns the user on the activity and returns it, letting the refresh callback set and use
     * the new user in one expression.
     */
    public static User setCurrentUser(CreateNewTeam activity, User currentUser) {
        activity.currentUser = currentUser;
        return currentUser;
    }

    /**
     * Pushes the updated gender to the server. On a 200 "success" reply, the returned user
     * replaces currentUser and is saved in the preference store under "user". A reply with any
     * other status, a reply without statusDetails, or a failed call closes the spinner and
     * finishes the activity.
     */
    public final void refreshUserProfile() {
        SportsApiCalls.updateUser(currentUser, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject object) {
                if (object.has("statusDetails")) {
                    int code = object.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String value = object.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (code == 200 && value.equalsIgnoreCase("success")) {
                        Gson gson = new Gson();
                        currentUser = setCurrentUser(CreateNewTeam.this, gson.fromJson(object.get("data").toString(), User.class));
                        CreateNewTeam.this.preferenceStore.putObject("user", CreateNewTeam.this.currentUser);
                        getSpinnerDialog(CreateNewTeam.this).dismiss();
                    } else {
                        getSpinnerDialog(CreateNewTeam.this).dismiss();
                        finish();
                    }
                } else {
                    getSpinnerDialog(CreateNewTeam.this).dismiss();
                    finish();
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                hideProgressDialog(CreateNewTeam.this);
                finish();
            }
        });
    }

    /**
     * Tapping the "only owner" row clears ownerPlays and checks "do not include". Both rows are
     * disabled by updateOwnerOptions when the owner's gender does not fit, so neither handler runs
     * then.
     */
    @OnClick(R.id.radio1)
    public void selectOnlyOwner(View view) {
        ownerPlays = false;
        _includeOwner.setChecked(false);
        _donotIncludeOwner.setChecked(true, true);

    }

    /**
     * Sets ownerPlays and checks "include". For a personal team the flag travels as
     * "willOwnerPlay"; for a page team it selects owner playing option 2.
     */
    @OnClick(R.id.radio2)
    public void selectOwnerAndPlay(View view) {
        ownerPlays = true;
        _includeOwner.setChecked(true, true);
        _donotIncludeOwner.setChecked(false);
    }

    public static DialogHelper getBusyDialog(CreateNewTeam activity) {
        return activity.dialogHelper;
    }

    /**
     * Matches the signature of the dialog button callbacks and only dismisses the given dialog.
     */
    public static void dismissDialog(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
    }
}
