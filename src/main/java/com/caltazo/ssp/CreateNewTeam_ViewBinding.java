/*
 * Connects a screen's layout to the CreateNewTeam target by finding views in the source view,
 * storing typed references in the target's fields and routing clicks to its handler methods. The
 * constructor does all the wiring in one pass and finally reads the apiKey string resource into
 * the target, which the location click handler needs later to set up the Places SDK. Each
 * clickable view is also kept in a field here so that unbind can detach its listener. After unbind
 * the instance is spent: a second call throws, and the fields of both objects are left null.
 */
package com.caltazo.ssp;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.refactor.library.SmoothCheckBox;

import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Arrays;
import java.util.List;

/**
 * Holds both the target and each view that has a click listener, because unbind must reach all of
 * them again after construction.
 */
public class CreateNewTeam_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  public CreateNewTeam target;

  /**
   * Each of these references the view found for one layout id and is used only so unbind can clear
   * its listener. Several ids have no matching target field, such as male_ll or camera, so this
   * class holds the only reference to them.
   */
  public View teamIconView;
  public View nextView;
  public View backArrowView;
  public View selectSportView;
  public View locationView;
  public View radio1View;
  public View radio2View;
  public View includeOwnerView;
  public View donotIncludeOwnerView;
  public View genderMaleRlView;
  public View imgMaleView;
  public View genderFemaleRlView;
  public View imgFemaleView;
  public View genderMixRlView;
  public View imgMixView;
  public View maleLlView;
  public View maleView;
  public View femaleLlView;
  public View femaleView;
  public View mixLlView;
  public View mixView;
  public View cameraView;
  public View camView;

  /**
   * Must run after the layout holding every listed id has been inflated into source, because each
   * lookup is required. A missing id or a view of the wrong type makes the Butter Knife helpers
   * throw, and the description string names the field or method in that error.
   */
  public CreateNewTeam_ViewBinding(CreateNewTeam target, View source) {
    this.target = target;

    View view;
    // The team icon, camera and cam views all call selectProfilePic, so a change to that handler
    // affects all three.
    view = Utils.findRequiredView(source, R.id.teamIcon, "field 'teamIcon' and method 'selectProfilePic'");
    target.teamIcon = Utils.castView(view, R.id.teamIcon, "field 'teamIcon'", CircleImageView.class);
    teamIconView = view;
    // A debouncing listener drops a second tap that arrives before the first one has been handled,
    // which keeps handlers such as onNextClicked from running twice on a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectProfilePic(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "field '_next' and method 'onNextClicked'");
    target._next = Utils.castView(view, R.id.next, "field '_next'", Button.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNextClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.backArrow, "field 'backarrow' and method 'backPressed'");
    target.backarrow = Utils.castView(view, R.id.backArrow, "field 'backarrow'", ImageView.class);
    backArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backPressed(v);
      }
    });
    // The sport field is an EditText, but taps are sent to onSelectSportClick.
    view = Utils.findRequiredView(source, R.id.selectSport, "field '_selectSport' and method 'onSelectSportClick'");
    target._selectSport = Utils.castView(view, R.id.selectSport, "field '_selectSport'", EditText.class);
    selectSportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectSportClick(v);
      }
    });
    // Only the team name is bound without a click handler; it is used purely as a field reference.
    target._teamName = Utils.findRequiredViewAsType(source, R.id.teamName, "field '_teamName'", EditText.class);
    // Unlike the other clickable views, location has its handler written inline here instead of
    // calling a method on the target.
    view = Utils.findRequiredView(source, R.id.location, "field '_location' and method 'onLocationClicked'");
    target._location = Utils.castView(view, R.id.location, "field '_location'", EditText.class);
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Opens the place autocomplete screen
        if (!Places.isInitialized()) {
          // Places is set up lazily on the first location tap using target.apiKey. That key is
          // assigned at the end of this constructor, so it is in place before any click can be
          // delivered. The isInitialized check means later taps reuse the existing setup.
          Places.initialize(target.getApplicationContext(), target.apiKey);
        }
        // Only these four place attributes are requested, so the Place returned by the
        // autocomplete screen will contain just the id, name, address and coordinates.
        List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS,
            Place.Field.LAT_LNG);
        // The autocomplete screen opens full screen from the target activity, and its result comes
        // back to the target's onActivityResult with request code 14578. Whatever reads that
        // result must check for the same number.
        target.startActivityForResult(new Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, fields)
            .build(target), 14578);
      }
    });
    // includeMe_rl is bound as a plain field with no listener, unlike the two options inside it.
    target.includeMe_rl = Utils.findRequiredViewAsType(source, R.id.includeMe_rl, "field 'includeMe_rl'", RelativeLayout.class);
    // The radio1 row and the includeOwner checkbox both call selectOwnerAndPlay, and radio2 and
    // donotIncludeOwner both call selectOnlyOwner. A tap on either the row or its checkbox
    // therefore runs the same handler, which receives whichever view was tapped.
    view = Utils.findRequiredView(source, R.id.radio1, "field '_radio1' and method 'selectOwnerAndPlay'");
    target._radio1 = Utils.castView(view, R.id.radio1, "field '_radio1'", LinearLayout.class);
    radio1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectOwnerAndPlay(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio2, "field '_radio2' and method 'selectOnlyOwner'");
    target._radio2 = Utils.castView(view, R.id.radio2, "field '_radio2'", LinearLayout.class);
    radio2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectOnlyOwner(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.includeOwner, "field '_includeOwner' and method 'selectOwnerAndPlay'");
    target._includeOwner = Utils.castView(view, R.id.includeOwner, "field '_includeOwner'", SmoothCheckBox.class);
    includeOwnerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectOwnerAndPlay(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.donotIncludeOwner, "field '_donotIncludeOwner' and method 'selectOnlyOwner'");
    target._donotIncludeOwner = Utils.castView(view, R.id.donotIncludeOwner, "field '_donotIncludeOwner'", SmoothCheckBox.class);
    donotIncludeOwnerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectOnlyOwner(v);
      }
    });
    // For each gender, the container, image, outer layout and label all call the same method. That
    // is four views for each of clickGenderMale, clickGenderFemale and clickGenderMix.
    view = Utils.findRequiredView(source, R.id.gender_male_rl, "field '_gender_male_rl' and method 'clickGenderMale'");
    target._gender_male_rl = Utils.castView(view, R.id.gender_male_rl, "field '_gender_male_rl'", RelativeLayout.class);
    genderMaleRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The gender handlers take no arguments, so they cannot tell which of their four views was
        // tapped.
        target.clickGenderMale();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgMale, "field '_imgMale' and method 'clickGenderMale'");
    target._imgMale = Utils.castView(view, R.id.imgMale, "field '_imgMale'", ImageView.class);
    imgMaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickGenderMale();
      }
    });
    view = Utils.findRequiredView(source, R.id.gender_female_rl, "field '_gender_female_rl' and method 'clickGenderFemale'");
    target._gender_female_rl = Utils.castView(view, R.id.gender_female_rl, "field '_gender_female_rl'", RelativeLayout.class);
    genderFemaleRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickGenderFemale();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgFemale, "field '_imgFemale' and method 'clickGenderFemale'");
    target._imgFemale = Utils.castView(view, R.id.imgFemale, "field '_imgFemale'", ImageView.class);
    imgFemaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickGenderFemale();
      }
    });
    view = Utils.findRequiredView(source, R.id.gender_mix_rl, "field '_gender_mix_rl' and method 'clickGenderMix'");
    target._gender_mix_rl = Utils.castView(view, R.id.gender_mix_rl, "field '_gender_mix_rl'", RelativeLayout.class);
    genderMixRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickGenderMix();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgMix, "field '_imgMix' and method 'clickGenderMix'");
    target._imgMix = Utils.castView(view, R.id.imgMix, "field '_imgMix'", ImageView.class);
    imgMixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickGenderMix();
      }
    });
    // The views from here on are looked up only to attach a handler. Their descriptions mention a
    // method and no field, and the target keeps no reference to them.
    view = Utils.findRequiredView(source, R.id.male_ll, "method 'clickGenderMale'");
    maleLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickGenderMale();
      }
    });
    view = Utils.findRequiredView(source, R.id.male, "method 'clickGenderMale'");
    maleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickGenderMale();
      }
    });
    view = Utils.findRequiredView(source, R.id.female_ll, "method 'clickGenderFemale'");
    femaleLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickGenderFemale();
      }
    });
    view = Utils.findRequiredView(source, R.id.female, "method 'clickGenderFemale'");
    femaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickGenderFemale();
      }
    });
    view = Utils.findRequiredView(source, R.id.mix_ll, "method 'clickGenderMix'");
    mixLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickGenderMix();
      }
    });
    view = Utils.findRequiredView(source, R.id.mix, "method 'clickGenderMix'");
    mixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickGenderMix();
      }
    });
    // camera and cam are extra tap targets for selectProfilePic alongside teamIcon, with no field
    // on the target.
    view = Utils.findRequiredView(source, R.id.camera, "method 'selectProfilePic'");
    cameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectProfilePic(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cam, "method 'selectProfilePic'");
    camView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectProfilePic(v);
      }
    });

    // The key is read through the source view's context, and this happens after all the listeners
    // are attached. It completes during construction, so no click can arrive before it is set.
    Context context = source.getContext();
    // unbind never clears apiKey, so the target keeps it after unbinding.
    target.apiKey = context.getResources().getString(R.string.apiKey);
  }

  /**
   * Releases the bindings in a fixed order: first the target reference is taken and cleared, then
   * the target's view fields are nulled, and then every stored view loses its listener.
   */
  @Override
  public void unbind() {
    CreateNewTeam target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the other fields, so the instance counts as unbound even if a
    // later step throws.
    this.target = null;

    // Only views that were assigned to target fields are nulled here. Listener-only views such as
    // male_ll were never stored on the target.
    target.teamIcon = null;
    target._next = null;
    target.backarrow = null;
    target._selectSport = null;
    target._teamName = null;
    target._location = null;
    target.includeMe_rl = null;
    target._radio1 = null;
    target._radio2 = null;
    target._includeOwner = null;
    target._donotIncludeOwner = null;
    target._gender_male_rl = null;
    target._imgMale = null;
    target._gender_female_rl = null;
    target._imgFemale = null;
    target._gender_mix_rl = null;
    target._imgMix = null;

    // Removing each listener breaks the link from the view back to the target through its
    // anonymous listener, so the views can no longer call into an unbound target. Every view
    // stored in the constructor is listed here, so a new binding needs a matching pair of lines.
    teamIconView.setOnClickListener(null);
    teamIconView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    backArrowView.setOnClickListener(null);
    backArrowView = null;
    selectSportView.setOnClickListener(null);
    selectSportView = null;
    locationView.setOnClickListener(null);
    locationView = null;
    radio1View.setOnClickListener(null);
    radio1View = null;
    radio2View.setOnClickListener(null);
    radio2View = null;
    includeOwnerView.setOnClickListener(null);
    includeOwnerView = null;
    donotIncludeOwnerView.setOnClickListener(null);
    donotIncludeOwnerView = null;
    genderMaleRlView.setOnClickListener(null);
    genderMaleRlView = null;
    imgMaleView.setOnClickListener(null);
    imgMaleView = null;
    genderFemaleRlView.setOnClickListener(null);
    genderFemaleRlView = null;
    imgFemaleView.setOnClickListener(null);
    imgFemaleView = null;
    genderMixRlView.setOnClickListener(null);
    genderMixRlView = null;
    imgMixView.setOnClickListener(null);
    imgMixView = null;
    maleLlView.setOnClickListener(null);
    maleLlView = null;
    maleView.setOnClickListener(null);
    maleView = null;
    femaleLlView.setOnClickListener(null);
    femaleLlView = null;
    femaleView.setOnClickListener(null);
    femaleView = null;
    mixLlView.setOnClickListener(null);
    mixLlView = null;
    mixView.setOnClickListener(null);
    mixView = null;
    cameraView.setOnClickListener(null);
    cameraView = null;
    camView.setOnClickListener(null);
    camView = null;
  }
}
