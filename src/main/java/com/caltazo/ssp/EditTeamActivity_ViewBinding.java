/*
 * Connects the team-editing screen's layout to its EditTeamActivity. The constructor looks up each
 * view by id in the source view, stores it in the activity's field, and hooks click handlers that
 * forward to the activity's methods. Several views share one handler: radio1 and the includeOwner
 * checkbox both call selectOwnerAndPlay, radio2 and donotIncludeOwner both call selectOnlyOwner,
 * and teamIcon, camera and cam all call selectProfilePic. The binding keeps every clicked view so
 * that unbind, which may run only once, can detach the listeners and null the activity's fields.
 */
package com.caltazo.ssp;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.refactor.library.SmoothCheckBox;

import com.google.android.material.textfield.TextInputEditText;

import de.hdodenhof.circleimageview.CircleImageView;

public class EditTeamActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the views; unbind sets it to null, and a null value here marks the
     * bindings as already cleared.
     */
    public EditTeamActivity target;

    /**
     * Each of these view fields holds a view that got a click listener, kept only so unbind can
     * remove that listener without looking the view up again.
     */
    public View viewRadio1;

    public View viewRadio2;

    public View viewTeamIcon;

    public View viewIncludeOwner;

    public View viewDonotIncludeOwner;

    public View viewCamera;

    public View viewCam;

    /**
     * Each findRequired call throws if the id is absent from source, and the quoted description
     * names the field or method in the error, so a layout missing any of these views fails here
     * rather than at first use.
     */
    public EditTeamActivity_ViewBinding(final EditTeamActivity activity, View source) {
        this.target = activity;

        activity._radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field '_radioGroup'", RelativeLayout.class);
        View view;
        // The view is looked up once and used for both things: castView gives the field its
        // declared type, and the same view receives the click listener.
        view = Utils.findRequiredView(source, R.id.radio1, "field '_radio1' and method 'selectOwnerAndPlay'");
        activity._radio1 = Utils.castView(view, R.id.radio1, "field '_radio1'", LinearLayout.class);
        this.viewRadio1 = view;
        // ButterKnife's debouncing listener drops further taps that arrive before the previous one
        // has been handled, so a double tap calls selectOwnerAndPlay once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.selectOwnerAndPlay(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.radio2, "field '_radio2' and method 'selectOnlyOwner'");
        activity._radio2 = Utils.castView(view, R.id.radio2, "field '_radio2'", LinearLayout.class);
        this.viewRadio2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.selectOnlyOwner(v);
            }
        });
        activity._toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field '_toolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.teamIcon, "field 'teamIcon' and method 'selectProfilePic'");
        activity.teamIcon = Utils.castView(view, R.id.teamIcon, "field 'teamIcon'", CircleImageView.class);
        this.viewTeamIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.selectProfilePic(v);
            }
        });
        activity._selectSport = Utils.findRequiredViewAsType(source, R.id.selectSport, "field '_selectSport'", TextInputEditText.class);
        activity._teamName = Utils.findRequiredViewAsType(source, R.id.teamName, "field '_teamName'", TextInputEditText.class);
        activity._location = Utils.findRequiredViewAsType(source, R.id.location, "field '_location'", TextInputEditText.class);
        // Same handler as radio1, so tapping either the row or its checkbox takes the same path in
        // the activity.
        view = Utils.findRequiredView(source, R.id.includeOwner, "field '_includeOwner' and method 'selectOwnerAndPlay'");
        activity._includeOwner = Utils.castView(view, R.id.includeOwner, "field '_includeOwner'", SmoothCheckBox.class);
        this.viewIncludeOwner = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.selectOwnerAndPlay(v);
            }
        });
        activity.genderRl = Utils.findRequiredViewAsType(source, R.id.genderRl, "field 'genderRl'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.donotIncludeOwner, "field '_donotIncludeOwner' and method 'selectOnlyOwner'");
        activity._donotIncludeOwner = Utils.castView(view, R.id.donotIncludeOwner, "field '_donotIncludeOwner'", SmoothCheckBox.class);
        this.viewDonotIncludeOwner = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.selectOnlyOwner(v);
            }
        });
        activity._gender_male_ll = Utils.findRequiredViewAsType(source, R.id.gender_male_ll, "field '_gender_male_ll'", LinearLayout.class);
        activity._imgMale = Utils.findRequiredViewAsType(source, R.id.imgMale, "field '_imgMale'", ImageView.class);
        activity._gender_female_ll = Utils.findRequiredViewAsType(source, R.id.gender_female_ll, "field '_gender_female_ll'", LinearLayout.class);
        activity._imgFemale = Utils.findRequiredViewAsType(source, R.id.imgFemale, "field '_imgFemale'", ImageView.class);
        activity._gender_mix_ll = Utils.findRequiredViewAsType(source, R.id.gender_mix_ll, "field '_gender_mix_ll'", LinearLayout.class);
        activity._imgMix = Utils.findRequiredViewAsType(source, R.id.imgmix, "field '_imgMix'", ImageView.class);
        // camera and cam have no activity field; they are bound only for their click listener,
        // which opens the same picture selection as teamIcon.
        view = Utils.findRequiredView(source, R.id.camera, "method 'selectProfilePic'");
        this.viewCamera = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.selectProfilePic(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cam, "method 'selectProfilePic'");
        this.viewCam = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.selectProfilePic(v);
            }
        });

    }

    @Override
    public void unbind() {
        EditTeamActivity target = this.target;
        // Guards against a second unbind; the local copy lets the activity's fields be cleared
        // after this.target has been nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target._radioGroup = null;
        target._radio1 = null;
        target._radio2 = null;
        target._toolbar = null;
        target.teamIcon = null;
        target._selectSport = null;
        target._teamName = null;
        target._location = null;
        target._includeOwner = null;
        target.genderRl = null;
        target._donotIncludeOwner = null;
        target._gender_male_ll = null;
        target._imgMale = null;
        target._gender_female_ll = null;
        target._imgFemale = null;
        target._gender_mix_ll = null;
        target._imgMix = null;

        // Listeners are removed before the references are dropped, so these views no longer call
        // into the activity after unbinding.
        this.viewRadio1.setOnClickListener(null);

        this.viewRadio1 = null;
        this.viewRadio2.setOnClickListener(null);

        this.viewRadio2 = null;
        this.viewTeamIcon.setOnClickListener(null);

        this.viewTeamIcon = null;
        this.viewIncludeOwner.setOnClickListener(null);

        this.viewIncludeOwner = null;
        this.viewDonotIncludeOwner.setOnClickListener(null);

        this.viewDonotIncludeOwner = null;
        this.viewCamera.setOnClickListener(null);

        this.viewCamera = null;
        this.viewCam.setOnClickListener(null);

        this.viewCam = null;
    }
}
