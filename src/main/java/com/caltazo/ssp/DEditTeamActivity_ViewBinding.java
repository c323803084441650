/*
 * Wires a DEditTeamActivity to the views inside a source view: each field gets the view with the
 * matching id, and clicks on the teamIcon, camera and cam views call selectProfilePic. unbind
 * reverses this exactly once, nulling the fields and removing the three listeners.
 */
package com.caltazo.ssp;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;

import de.hdodenhof.circleimageview.CircleImageView;

public class DEditTeamActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  public DEditTeamActivity target;

  /**
   * The three clickable views are kept so that unbind can detach their listeners.
   */
  public View teamIconView;

  public View cameraView;

  public View camView;

  public DEditTeamActivity_ViewBinding(final DEditTeamActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target._toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field '_toolbar'", Toolbar.class);
    // teamIcon is both a field and a click source, so it is found once, then cast and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.teamIcon, "field 'teamIcon' and method 'selectProfilePic'");
    target.teamIcon = Utils.castView(view, R.id.teamIcon, "field 'teamIcon'", CircleImageView.class);
    teamIconView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a rapid double
    // tap does not call selectProfilePic twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectProfilePic(v);
      }
    });
    target._selectSport = Utils.findRequiredViewAsType(source, R.id.selectSport, "field '_selectSport'", TextInputEditText.class);
    target._teamName = Utils.findRequiredViewAsType(source, R.id.teamName, "field '_teamName'", TextInputEditText.class);
    target._location = Utils.findRequiredViewAsType(source, R.id.location, "field '_location'", TextInputEditText.class);
    target.genderRl = Utils.findRequiredViewAsType(source, R.id.genderRl, "field 'genderRl'", RelativeLayout.class);
    target._gender_male_ll = Utils.findRequiredViewAsType(source, R.id.gender_male_ll, "field '_gender_male_ll'", LinearLayout.class);
    target._imgMale = Utils.findRequiredViewAsType(source, R.id.imgMale, "field '_imgMale'", ImageView.class);
    target._gender_female_ll = Utils.findRequiredViewAsType(source, R.id.gender_female_ll, "field '_gender_female_ll'", LinearLayout.class);
    target._imgFemale = Utils.findRequiredViewAsType(source, R.id.imgFemale, "field '_imgFemale'", ImageView.class);
    target._gender_mix_ll = Utils.findRequiredViewAsType(source, R.id.gender_mix_ll, "field '_gender_mix_ll'", LinearLayout.class);
    target._imgMix = Utils.findRequiredViewAsType(source, R.id.imgmix, "field '_imgMix'", ImageView.class);
    target.next = Utils.findRequiredViewAsType(source, R.id.next, "field 'next'", Button.class);
    // camera and cam have no field; they are looked up only to attach the same click handler.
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
  }

  @Override
  public void unbind() {
    DEditTeamActivity target = this.target;
    // A second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._toolbar = null;
    target.teamIcon = null;
    target._selectSport = null;
    target._teamName = null;
    target._location = null;
    target.genderRl = null;
    target._gender_male_ll = null;
    target._imgMale = null;
    target._gender_female_ll = null;
    target._imgFemale = null;
    target._gender_mix_ll = null;
    target._imgMix = null;
    target.next = null;

    // Removing the listeners drops their references to the activity.
    teamIconView.setOnClickListener(null);
    teamIconView = null;
    cameraView.setOnClickListener(null);
    cameraView = null;
    camView.setOnClickListener(null);
    camView = null;
  }
}
