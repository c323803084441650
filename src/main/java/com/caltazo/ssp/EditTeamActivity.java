/*
 * Shows a team's details in read-only fields and lets the user replace the team icon and choose
 * whether the owner counts as a player. onCreate binds the views, disables the text fields and
 * starts loading members for the teamId extra through EditTeamCallback. Tapping the icon opens
 * ImagePickerActivity under request code 8585; onActivityResult shows the chosen image and, once
 * team is set, uploads it with FileUploader and sends the team through SportsApiCalls.updateTeam,
 * replacing team with the server's copy on success. The two radio rows flip the owner check boxes
 * and send a "remove" or "add" request.
 */
package com.caltazo.ssp;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.refactor.library.SmoothCheckBox;

import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.caltazo.ssp.models.teams.Team;

import de.hdodenhof.circleimageview.CircleImageView;

import app.callbacks.EditTeamCallback;
import app.base.BaseActivity;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.api.upload.FileUploader;
import app.api.upload.StringListener;
import app.util.AppUtils;

import java.io.File;
import java.io.IOException;

public class EditTeamActivity extends BaseActivity {

    @BindView(R.id._toolbar)
    public Toolbar _toolbar;

    @BindView(R.id.teamIcon)
    public CircleImageView teamIcon;

    @BindView(R.id._selectSport)
    public TextInputEditText _selectSport;

    @BindView(R.id._location)
    public TextInputEditText _location;

    @BindView(R.id._teamName)
    public TextInputEditText _teamName;

    @BindView(R.id.genderRl)
    public RelativeLayout genderRl;

    @BindView(R.id._gender_mix_ll)
    public LinearLayout _gender_mix_ll;

    @BindView(R.id._gender_male_ll)
    public LinearLayout _gender_male_ll;

    @BindView(R.id._gender_female_ll)
    public LinearLayout _gender_female_ll;

    @BindView(R.id._imgMix)
    public ImageView _imgMix;

    @BindView(R.id._imgMale)
    public ImageView _imgMale;

    @BindView(R.id._imgFemale)
    public ImageView _imgFemale;

    @BindView(R.id._includeOwner)
    public SmoothCheckBox _includeOwner;

    @BindView(R.id._donotIncludeOwner)
    public SmoothCheckBox _donotIncludeOwner;

    @BindView(R.id._radioGroup)
    public RelativeLayout _radioGroup;

    @BindView(R.id._radio1)
    public LinearLayout _radio1;

    @BindView(R.id._radio2)
    public LinearLayout _radio2;

    /**
     * Shared by the upload flow and both radio handlers, each of which needs it non-null; a
     * successful updateTeam response replaces it with a new object.
     */
    public Team team;
    public GradientDrawable maleBackground;
    public GradientDrawable femaleBackground;
    public GradientDrawable mixBackground;
    /**
     * Set only after the picked image has been decoded and reset to null when decoding fails;
     * uploadTeamIcon reads its path.
     */
    public Uri selectedImageUri;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = this.getWindow();
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));

        setContentView(R.layout.activity_edit_team);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Binding must precede setSupportActionBar, since _toolbar stays null until
        // ButterKnife.bind assigns it.
        ButterKnife.bind(this);
        setSupportActionBar(_toolbar);
        // The home button is enabled only when an action bar is present; the home option is handled
        // in onOptionsItemSelected.
        if(getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // teamId stays empty when there are no extras, and no members are fetched in that case.
        // The team field is never set in this method, so the icon upload and the owner options
        // do nothing until EditTeamCallback supplies it.
        String teamId = "";
        // The team's sport, location, name and gender are shown but cannot be edited here.
        _selectSport.setEnabled(false);
        _location.setEnabled(false);
        _teamName.setEnabled(false);
        genderRl.setEnabled(false);

        if ((getIntent() != null) && getIntent().getExtras() != null) {
            final Bundle extra = getIntent().getExtras();
            // Bundle.getString returns null when the key is absent, so teamId can be null even
            // when extras exist.
            teamId = extra.getString("teamId");
            SportsApiCalls.fetchTeamMembers(teamId, new EditTeamCallback(this));
        }
        // getCurrent returns the drawable each row's background currently shows; the cast throws
        // ClassCastException unless that is a GradientDrawable, so these backgrounds must stay
        // shape drawables.
        maleBackground = (GradientDrawable)_gender_male_ll.getBackground().getCurrent();
        femaleBackground = (GradientDrawable) _gender_female_ll.getBackground().getCurrent();
        mixBackground = (GradientDrawable) _gender_mix_ll.getBackground().getCurrent();
    }

    /**
     * Expects team and selectedImageUri to be set and the progress dialog to be showing; each
     * ending, upload error, update failure or update response, dismisses that dialog.
     */
    public void uploadTeamIcon(String teamId){
        // modifiedOn is set first because it also names the file: a team with id t1 and modifiedOn
        // 12345 uploads into teams/t1 as IMG_12345, File.separator being / on Android.
        team.setModifiedOn(AppUtils.currentTimeMillis());
        FileUploader.upload(new File(selectedImageUri.getPath()), "teams" + File.separator + teamId, "IMG_" + team.getModifiedOn(), new StringListener() {
            @Override
            public void onError(Throwable t) {
                dialogHelper.dismiss();
            }

            @Override
            public void onSuccess(final String responseString) {
                // The uploader's returned string becomes the icon before the update is sent, so
                // the local team keeps it even if the update fails.
                team.setTeamIcon(responseString);
                SportsApiCalls.updateTeam(team, new ResponseListener() {
                    @Override
                    public void onFailure(Throwable t) {
                        dialogHelper.dismiss();
                    }

                    @Override
                    public void onSuccess(JsonObject response) {
                        dialogHelper.dismiss();
                        // The team is replaced only when statusDetails reports code 200 and a
                        // value equal to success ignoring case; otherwise the local object keeps
                        // the new icon and modifiedOn.
                        int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                        String status = response.getAsJsonObject("statusDetails").get("value").getAsString();
                        if (code == 200 && status.equalsIgnoreCase("success")) {
                            Gson gson = new Gson();
                            team = gson.fromJson(response.getAsJsonObject("data").toString(), Team.class);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 8585 that carry data are handled; the code must match the
        // one selectProfilePic uses.
        if (requestCode == 8585 && data != null) {

            if (data.getBooleanExtra("multipleSelection", false)) {
                data.getStringArrayListExtra("resultUri");
            } else {
                Uri imageUri = Uri.parse(data.getStringExtra("resultUri"));
                Bitmap bitmap;
                try {
                    // The icon is cleared before decoding, so if getBitmap throws, the view stays
                    // empty and selectedImageUri goes back to null.
                    teamIcon.setImageDrawable(null);
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                    teamIcon.setImageBitmap(bitmap);
                    selectedImageUri = imageUri;
                    // Parsing the resultUri extra could yield null, and the team may not have
                    // loaded yet; this check keeps the upload from running in either case.
                    if(imageUri != null && team != null){
                        dialogHelper.show("Changing team profile pic...", false);
                        uploadTeamIcon(team.getTeamId());
                    }
                } catch (IOException e) {
                    selectedImageUri = null;
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button closes the activity; super is still called afterwards.
        if (item.getItemId()== android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id._radio1)
    public void selectOnlyOwner(View view){
        // Without a loaded team there is no id to send, so the tap does nothing and the check
        // boxes keep their state.
        if (team == null) return;
        // The check boxes change at once, before any reply; the two-argument setChecked is used
        // for the box being turned on.
        _includeOwner.setChecked(false);
        _donotIncludeOwner.setChecked(true, true);
        // Sends the team id with "remove"; selectOwnerAndPlay sends "add" for the opposite choice.
        SportsApiCalls.fetchTeamType(team.getTeamId(), "remove", new ResponseListener() {
            @Override
            public void onFailure(Throwable t) {

            }

            @Override
            public void onSuccess(JsonObject response) {
                int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                String status = response.getAsJsonObject("statusDetails").get("value").getAsString();
                if (code == 200 && status.equalsIgnoreCase("success")) {

                }
            }
        });
    }

    @OnClick(R.id._radio2)
    public void selectOwnerAndPlay(View view){
        if (team == null) return;
        _includeOwner.setChecked(true, true);
        _donotIncludeOwner.setChecked(false);
        SportsApiCalls.fetchTeamType(team.getTeamId(), "add", new ResponseListener() {
            @Override
            public void onFailure(Throwable t) {

            }

            @Override
            public void onSuccess(JsonObject response) {
                // A response without statusDetails is ignored before the code and value are read.
                if(response.has("statusDetails")) {
                    int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String status = response.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (code == 200 && status.equalsIgnoreCase("success")) {

                    }
                }
            }
        });
    }

    @OnClick(R.id.teamIcon)
    public void selectProfilePic(View view){
        Intent intent = new Intent(context, ImagePickerActivity.class);
        // Single selection and square images are requested, so onActivityResult takes the branch
        // that reads one resultUri.
        intent.putExtra("multipleSelection", false);
        intent.putExtra("enableSquareImage", true);
        startActivityForResult(intent, 8585);
    }
}
