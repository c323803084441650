package com.caltazo.ssp;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import c.b.b_2;
import c.b.c_2;

import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.google.android.material.textfield.TextInputEditText;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Arrays;
import java.util.List;

/**
 * Wires the DCreateNewTeam views and click handlers. unbind() clears every reference that was set
 * here.
 */
public class DCreateNewTeam_ViewBinding implements Unbinder {
    public DCreateNewTeam target;
    public View teamIconView;
    public View selectSportView;
    public View locationView;
    public View genderMaleView;
    public View genderFemaleView;
    public View genderMixView;
    public View maleLlView;
    public View maleView;
    public View femaleLlView;
    public View femaleView;
    public View mixLlView;
    public View mixView;
    public View cameraView;
    public View camView;
    public View nextView;

    /**
     * Each required view is looked up under a message naming the field and method. Several extra
     * views per gender and for the picture call the same handlers, so the whole area of each
     * control responds to a tap.
     */
    public DCreateNewTeam_ViewBinding(DCreateNewTeam dCreateNewTeam, View view) {
        this.target = dCreateNewTeam;
        dCreateNewTeam._toolbar = c_2.d(view, R.id.toolbar, "field '_toolbar'", Toolbar.class);
        View teamIcon = c_2.c(view, R.id.teamIcon, "field 'teamIcon' and method 'selectProfilePic'");
        dCreateNewTeam.teamIcon = c_2.b(teamIcon, R.id.teamIcon, "field 'teamIcon'", CircleImageView.class);
        this.teamIconView = teamIcon;
        teamIcon.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                dCreateNewTeam.selectProfilePic(view);
            }
        });
        View selectSport = c_2.c(view, R.id.selectSport, "field '_selectSport' and method 'onSelectSportClick'");
        dCreateNewTeam._selectSport = c_2.b(selectSport, R.id.selectSport, "field '_selectSport'", TextInputEditText.class);
        this.selectSportView = selectSport;
        selectSport.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                dCreateNewTeam.onSelectSportClick(view);
            }
        });
        dCreateNewTeam._teamName = c_2.d(view, R.id.teamName, "field '_teamName'", TextInputEditText.class);
        View location = c_2.c(view, R.id.location, "field '_location' and method 'onLocationClicked'");
        dCreateNewTeam._location = c_2.b(location, R.id.location, "field '_location'", TextInputEditText.class);
        this.locationView = location;
        location.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                // Opens the place autocomplete; the result arrives in onActivityResult
                if (!Places.isInitialized()) {
                    Places.initialize(dCreateNewTeam.getApplicationContext(), dCreateNewTeam.apiKey);
                }
                // Only ID, NAME, ADDRESS and LAT_LNG are requested. onActivityResult reads just
                // the address and the coordinates.
                List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS,
                        Place.Field.LAT_LNG);
                // 14578 must match the request code checked in DCreateNewTeam.onActivityResult.
                dCreateNewTeam.startActivityForResult(new Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, fields)
                        .build(dCreateNewTeam), 14578);
            }
        });
        View genderMale = c_2.c(view, R.id.gender_male_ll, "field '_gender_male_ll' and method 'clickGenderMale'");
        dCreateNewTeam._gender_male_ll = c_2.b(genderMale, R.id.gender_male_ll, "field '_gender_male_ll'", LinearLayout.class);
        this.genderMaleView = genderMale;
        genderMale.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                dCreateNewTeam.clickGenderMale();
            }
        });
        dCreateNewTeam._imgMale = c_2.d(view, R.id.imgMale, "field '_imgMale'", ImageView.class);
        View genderFemale = c_2.c(view, R.id.gender_female_ll, "field '_gender_female_ll' and method 'clickGenderFemale'");
        dCreateNewTeam._gender_female_ll = c_2.b(genderFemale, R.id.gender_female_ll, "field '_gender_female_ll'", LinearLayout.class);
        this.genderFemaleView = genderFemale;
        genderFemale.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                dCreateNewTeam.clickGenderFemale();
            }
        });
        dCreateNewTeam._imgFemale = c_2.d(view, R.id.imgFemale, "field '_imgFemale'", ImageView.class);
        View genderMix = c_2.c(view, R.id.gender_mix_ll, "field '_gender_mix_ll' and method 'clickGenderMix'");
        dCreateNewTeam._gender_mix_ll = c_2.b(genderMix, R.id.gender_mix_ll, "field '_gender_mix_ll'", LinearLayout.class);
        this.genderMixView = genderMix;
        genderMix.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                dCreateNewTeam.clickGenderMix();
            }
        });
        dCreateNewTeam._imgMix = c_2.d(view, R.id.imgmix, "field '_imgMix'", ImageView.class);
        View maleLl = c_2.c(view, R.id.male_ll, "method 'clickGenderMale'");
        this.maleLlView = maleLl;
        maleLl.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                dCreateNewTeam.clickGenderMale();
            }
        });
        View male = c_2.c(view, R.id.male, "method 'clickGenderMale'");
        this.maleView = male;
        male.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                dCreateNewTeam.clickGenderMale();
            }
        });
        View femaleLl = c_2.c(view, R.id.female_ll, "method 'clickGenderFemale'");
        this.femaleLlView = femaleLl;
        femaleLl.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                dCreateNewTeam.clickGenderFemale();
            }
        });
        View female = c_2.c(view, R.id.female, "method 'clickGenderFemale'");
        this.femaleView = female;
        female.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                dCreateNewTeam.clickGenderFemale();
            }
        });
        View mixLl = c_2.c(view, R.id.mix_ll, "method 'clickGenderMix'");
        this.mixLlView = mixLl;
        mixLl.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                dCreateNewTeam.clickGenderMix();
            }
        });
        View mix = c_2.c(view, R.id.mix, "method 'clickGenderMix'");
        this.mixView = mix;
        mix.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                dCreateNewTeam.clickGenderMix();
            }
        });
        View camera = c_2.c(view, R.id.camera, "method 'selectProfilePic'");
        this.cameraView = camera;
        camera.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                dCreateNewTeam.selectProfilePic(view);
            }
        });
        View cam = c_2.c(view, R.id.cam, "method 'selectProfilePic'");
        this.camView = cam;
        cam.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                dCreateNewTeam.selectProfilePic(view);
            }
        });
        View next = c_2.c(view, R.id.next, "method 'onNextClicked'");
        this.nextView = next;
        next.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                dCreateNewTeam.onNextClicked(view);
            }
        });
        // The apiKey is loaded again from resources after all the views are bound.
        dCreateNewTeam.apiKey = view.getContext().getResources().getString(R.string.apiKey);
    }

    /**
     * A second call throws, because target is cleared on the first call.
     */
    public void unbind() {
        DCreateNewTeam dCreateNewTeam = this.target;
        if (dCreateNewTeam != null) {
            this.target = null;
            dCreateNewTeam._toolbar = null;
            dCreateNewTeam.teamIcon = null;
            dCreateNewTeam._selectSport = null;
            dCreateNewTeam._teamName = null;
            dCreateNewTeam._location = null;
            dCreateNewTeam._gender_male_ll = null;
            dCreateNewTeam._imgMale = null;
            dCreateNewTeam._gender_female_ll = null;
            dCreateNewTeam._imgFemale = null;
            dCreateNewTeam._gender_mix_ll = null;
            dCreateNewTeam._imgMix = null;
            this.teamIconView.setOnClickListener(null);
            this.teamIconView = null;
            this.selectSportView.setOnClickListener(null);
            this.selectSportView = null;
            this.locationView.setOnClickListener(null);
            this.locationView = null;
            this.genderMaleView.setOnClickListener(null);
            this.genderMaleView = null;
            this.genderFemaleView.setOnClickListener(null);
            this.genderFemaleView = null;
            this.genderMixView.setOnClickListener(null);
            this.genderMixView = null;
            this.maleLlView.setOnClickListener(null);
            this.maleLlView = null;
            this.maleView.setOnClickListener(null);
            this.maleView = null;
            this.femaleLlView.setOnClickListener(null);
            this.femaleLlView = null;
            this.femaleView.setOnClickListener(null);
            this.femaleView = null;
            this.mixLlView.setOnClickListener(null);
            this.mixLlView = null;
            this.mixView.setOnClickListener(null);
            this.mixView = null;
            this.cameraView.setOnClickListener(null);
            this.cameraView = null;
            this.camView.setOnClickListener(null);
            this.camView = null;
            this.nextView.setOnClickListener(null);
            this.nextView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
