/*
 * Connects DCreateNewTeam's views and click handlers to a given root view, and releases them
 * again. The constructor looks up each id, stores the typed view in the activity's field and wraps
 * each click in a DebouncingOnClickListener that calls the matching activity method. Several ids
 * share one handler, so inner views such as male_ll and male also select Male. The location
 * field's listener opens place autocomplete under request code 14578, the code
 * DCreateNewTeam.onActivityResult handles. unbind reverses all of this once and throws if called
 * again.
 */
package com.caltazo.ssp;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.google.android.material.textfield.TextInputEditText;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Arrays;
import java.util.List;

/**
 * Keeps a reference to every view that received a listener so that unbind can detach each one.
 */
public class DCreateNewTeam_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind; that null is how a second unbind call is detected.
     */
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
     * Each Utils.findRequiredView call throws when its id is missing from the layout. The
     * description string, such as "field 'teamIcon' and method 'selectProfilePic'", is used only
     * in that error message.
     */
    public DCreateNewTeam_ViewBinding(DCreateNewTeam dCreateNewTeam, View view) {
        this.target = dCreateNewTeam;
        dCreateNewTeam._toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field '_toolbar'", Toolbar.class);
        View teamIcon = Utils.findRequiredView(view, R.id.teamIcon, "field 'teamIcon' and method 'selectProfilePic'");
        dCreateNewTeam.teamIcon = Utils.castView(teamIcon, R.id.teamIcon, "field 'teamIcon'", CircleImageView.class);
        this.teamIconView = teamIcon;
        // The debouncing listener drops repeated clicks that arrive before it re-enables itself,
        // so a double tap triggers its handler only once.
        teamIcon.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                dCreateNewTeam.selectProfilePic(view);
            }
        });
        // The sport field is read-only (onCreate removes its key listener), so this click is the
        // only way to fill it.
        View selectSport = Utils.findRequiredView(view, R.id.selectSport, "field '_selectSport' and method 'onSelectSportClick'");
        dCreateNewTeam._selectSport = Utils.castView(selectSport, R.id.selectSport, "field '_selectSport'", TextInputEditText.class);
        this.selectSportView = selectSport;
        selectSport.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                dCreateNewTeam.onSelectSportClick(view);
            }
        });
        dCreateNewTeam._teamName = Utils.findRequiredViewAsType(view, R.id.teamName, "field '_teamName'", TextInputEditText.class);
        View location = Utils.findRequiredView(view, R.id.location, "field '_location' and method 'onLocationClicked'");
        dCreateNewTeam._location = Utils.castView(location, R.id.location, "field '_location'", TextInputEditText.class);
        this.locationView = location;
        location.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Opens the place autocomplete; the result arrives in onActivityResult
                if (!Places.isInitialized()) {
                    Places.initialize(dCreateNewTeam.getApplicationContext(), dCreateNewTeam.apiKey);
                }
                // onActivityResult reads the returned place's address and coordinates, so ADDRESS
                // and LAT_LNG must stay in this list; the Places SDK leaves fields that were not
                // requested unset.
                List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS,
                        Place.Field.LAT_LNG);
                // Request code 14578 must match the code checked in
                // DCreateNewTeam.onActivityResult, or the chosen place is ignored.
                dCreateNewTeam.startActivityForResult(new Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, fields)
                        .build(dCreateNewTeam), 14578);
            }
        });
        // The three gender layouts are both stored on the activity and made clickable; their inner
        // image views are stored as fields for the icon swaps.
        View genderMale = Utils.findRequiredView(view, R.id.gender_male_ll, "field '_gender_male_ll' and method 'clickGenderMale'");
        dCreateNewTeam._gender_male_ll = Utils.castView(genderMale, R.id.gender_male_ll, "field '_gender_male_ll'", LinearLayout.class);
        this.genderMaleView = genderMale;
        genderMale.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                dCreateNewTeam.clickGenderMale();
            }
        });
        dCreateNewTeam._imgMale = Utils.findRequiredViewAsType(view, R.id.imgMale, "field '_imgMale'", ImageView.class);
        View genderFemale = Utils.findRequiredView(view, R.id.gender_female_ll, "field '_gender_female_ll' and method 'clickGenderFemale'");
        dCreateNewTeam._gender_female_ll = Utils.castView(genderFemale, R.id.gender_female_ll, "field '_gender_female_ll'", LinearLayout.class);
        this.genderFemaleView = genderFemale;
        genderFemale.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                dCreateNewTeam.clickGenderFemale();
            }
        });
        dCreateNewTeam._imgFemale = Utils.findRequiredViewAsType(view, R.id.imgFemale, "field '_imgFemale'", ImageView.class);
        View genderMix = Utils.findRequiredView(view, R.id.gender_mix_ll, "field '_gender_mix_ll' and method 'clickGenderMix'");
        dCreateNewTeam._gender_mix_ll = Utils.castView(genderMix, R.id.gender_mix_ll, "field '_gender_mix_ll'", LinearLayout.class);
        this.genderMixView = genderMix;
        genderMix.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                dCreateNewTeam.clickGenderMix();
            }
        });
        dCreateNewTeam._imgMix = Utils.findRequiredViewAsType(view, R.id.imgmix, "field '_imgMix'", ImageView.class);
        // The extra ids male_ll, male, female_ll, female, mix_ll and mix are not stored on the
        // activity. They only route their clicks to the same three gender handlers.
        View maleLl = Utils.findRequiredView(view, R.id.male_ll, "method 'clickGenderMale'");
        this.maleLlView = maleLl;
        maleLl.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                dCreateNewTeam.clickGenderMale();
            }
        });
        View male = Utils.findRequiredView(view, R.id.male, "method 'clickGenderMale'");
        this.maleView = male;
        male.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                dCreateNewTeam.clickGenderMale();
            }
        });
        View femaleLl = Utils.findRequiredView(view, R.id.female_ll, "method 'clickGenderFemale'");
        this.femaleLlView = femaleLl;
        femaleLl.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                dCreateNewTeam.clickGenderFemale();
            }
        });
        View female = Utils.findRequiredView(view, R.id.female, "method 'clickGenderFemale'");
        this.femaleView = female;
        female.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                dCreateNewTeam.clickGenderFemale();
            }
        });
        View mixLl = Utils.findRequiredView(view, R.id.mix_ll, "method 'clickGenderMix'");
        this.mixLlView = mixLl;
        mixLl.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                dCreateNewTeam.clickGenderMix();
            }
        });
        View mix = Utils.findRequiredView(view, R.id.mix, "method 'clickGenderMix'");
        this.mixView = mix;
        mix.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                dCreateNewTeam.clickGenderMix();
            }
        });
        // The camera and cam views, together with teamIcon, all route their clicks to
        // selectProfilePic.
        View camera = Utils.findRequiredView(view, R.id.camera, "method 'selectProfilePic'");
        this.cameraView = camera;
        camera.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                dCreateNewTeam.selectProfilePic(view);
            }
        });
        View cam = Utils.findRequiredView(view, R.id.cam, "method 'selectProfilePic'");
        this.camView = cam;
        cam.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                dCreateNewTeam.selectProfilePic(view);
            }
        });
        // The Next button starts validation and the server check in onNextClicked.
        View next = Utils.findRequiredView(view, R.id.next, "method 'onNextClicked'");
        this.nextView = next;
        next.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                dCreateNewTeam.onNextClicked(view);
            }
        });
        // Reads the same string resource that the @BindString annotation names, through the root
        // view's context.
        dCreateNewTeam.apiKey = view.getContext().getResources().getString(R.string.apiKey);
    }

    /**
     * Clears every bound field on the activity, removes each listener this constructor added and
     * drops the stored views, so neither side keeps the other alive.
     */
    public void unbind() {
        DCreateNewTeam dCreateNewTeam = this.target;
        if (dCreateNewTeam != null) {
            // target is cleared first, so any later call skips this branch and throws.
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
        // Reached only when unbind runs a second time on the same binding.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
