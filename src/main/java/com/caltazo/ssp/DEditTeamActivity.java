/*
 * Shows one team's details in disabled fields and lets the user replace the team icon. onCreate
 * binds the views, disables the form, and requests the team by the "teamId" extra, passing this
 * activity to DEditTeamLoadHandler. A crop result that reaches onActivityResult is shown in
 * teamIcon and handed to uploadTeamIcon. That method uploads the file, stores the returned string
 * as the icon and sends the team to updateTeam, replacing team with the server's copy on success.
 * The team field must hold a value before a crop result arrives, because both of those methods
 * read it.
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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import app.callbacks.DEditTeamLoadHandler;
import app.base.BaseActivity;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.api.upload.FileUploader;
import app.api.upload.StringListener;
import app.util.AppUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.caltazo.ssp.models.teams.Team;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import app.storage.PreferenceStore;

public class DEditTeamActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    public Toolbar _toolbar;

    @BindView(R.id.teamIcon)
    public CircleImageView teamIcon;

    @BindView(R.id.selectSport)
    public TextInputEditText _selectSport;

    @BindView(R.id.teamName)
    public TextInputEditText _teamName;

    @BindView(R.id.location)
    public TextInputEditText _location;

    @BindView(R.id.genderRl)
    public RelativeLayout genderRl;

    @BindView(R.id.gender_male_ll)
    public LinearLayout _gender_male_ll;
    /**
     * Current-state background of the male option, read once in onCreate; the female and mix
     * backgrounds below follow the same pattern.
     */
    public GradientDrawable maleBackground;

    @BindView(R.id.imgMale)
    public ImageView _imgMale;

    @BindView(R.id.gender_female_ll)
    public LinearLayout _gender_female_ll;
    public GradientDrawable femaleBackground;

    @BindView(R.id.imgFemale)
    public ImageView _imgFemale;

    @BindView(R.id.gender_mix_ll)
    public LinearLayout _gender_mix_ll;
    public GradientDrawable mixBackground;

    @BindView(R.id.imgmix)
    public ImageView _imgMix;

    @BindView(R.id.next)
    public Button next;

    /**
     * Team being edited; onActivityResult and uploadTeamIcon dereference it, and a successful
     * update replaces it with the server's copy.
     */
    public Team team;
    /**
     * Local crop output; uploadTeamIcon reads its path, so it is set before the upload starts.
     */
    public Uri photoUri;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));

        setContentView(R.layout.activity_d_edit_team);
        ButterKnife.bind(this);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // With no signed-in user and no stored device id, the activity closes; finish() does not
        // return from onCreate, so the steps below still run.
        String deviceId = PreferenceStore.getPreferences().getString("deviceId",null);
        if(currentUser != null){
            currentUser.getContactNo();
        }else if(deviceId == null){
            finish();
        }

        // All four inputs are disabled, so the icon is the only thing this screen changes.
        _selectSport.setEnabled(false);
        _location.setEnabled(false);
        _teamName.setEnabled(false);
        genderRl.setEnabled(false);

        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();

            if (bundle != null) {
                String teamId = bundle.getString("teamId");
                // The lookup only happens when the launching intent has extras; teamId is null if
                // the "teamId" key is absent.
                SportsApiCalls.fetchTeamInfo(teamId, new DEditTeamLoadHandler(this));
            }
        }

        // Each cast requires the layout's current background drawable to be a GradientDrawable, or
        // onCreate throws ClassCastException.
        maleBackground = (GradientDrawable) _gender_male_ll.getBackground().getCurrent();
        femaleBackground = (GradientDrawable) _gender_female_ll.getBackground().getCurrent();
        mixBackground = (GradientDrawable) _gender_mix_ll.getBackground().getCurrent();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow closes the activity; super is still called and its result
        // returned.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.teamIcon,R.id.camera,R.id.cam})
    public void selectProfilePic(View v){
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // The crop result is unpacked before resultCode is checked, so it is also available in
            // the error branch.
            CropImage.ActivityResult result = FileUploader.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Uri resultUri = result.getUri();
                try {
                    // The old image is cleared first, so a failed decode leaves the icon empty
                    // rather than showing the previous picture.
                    teamIcon.setImageDrawable(null);
                    Bitmap mBitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), resultUri);
                    teamIcon.setImageBitmap(mBitmap);
                    photoUri = resultUri;
                    // The progress dialog opened here is dismissed by whichever upload or update
                    // callback ends the chain.
                    if(photoUri != null){
                        dialogHelper.show("Changing team profile pic...",false);
                        uploadTeamIcon(team.getTeamId());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = result.getError();
            }
        }
        // Every result, crop or not, is still passed to the superclass.
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void uploadTeamIcon(String teamId){
        // The new modification time also names the file: modifiedOn 1234 and teamId "t1" give key
        // "teams/t1" and file "IMG_1234", so each upload gets a fresh name.
        team.setModifiedOn(AppUtils.currentTimeMillis());
        String uploadKey = "teams"+ File.separator+teamId;
        String fileName = "IMG_"+team.getModifiedOn();
        // photoUri.getPath() is used as a filesystem path, so photoUri must be a file URI.
        FileUploader.uploadFile(new File(photoUri.getPath()), uploadKey, fileName, new StringListener() {
            @Override
            public void onSuccess(final String s) {

                // The string returned by the upload becomes the icon value sent with the team
                // update.
                team.setTeamIcon(s);
                SportsApiCalls.updateTeam(team, new ResponseListener() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        dialogHelper.dismiss();
                        // Success needs code 200 and a value equal to "success" ignoring case; any
                        // other response leaves team unchanged.
                        int status = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                        String message = response.getAsJsonObject("statusDetails").get("value").getAsString();
                        if (status == 200 && message.equalsIgnoreCase("success")) {

                            Gson gson = new Gson();
                            // team is replaced by the server's "data" object, so later uploads
                            // start from the saved state.
                            team = gson.fromJson(response.getAsJsonObject("data").toString(), Team.class);
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // On failure only the dialog is dismissed; the new image stays shown
                        // although the team was not updated.
                        dialogHelper.dismiss();
                    }
                });
            }

            @Override
            public void onError(Throwable throwable) {
                // An upload error likewise only dismisses the dialog; updateTeam is never called.
                dialogHelper.dismiss();
            }
        });
    }
}
