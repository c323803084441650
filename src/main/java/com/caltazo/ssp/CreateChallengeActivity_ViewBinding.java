// Generated code from Butter Knife. Do not modify!
package com.caltazo.ssp;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import java.lang.CharSequence;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Butter Knife binding for CreateChallengeActivity: the constructor looks up every bound view
 * under the root, stores it on the target, attaches click, text and checked-change handlers that
 * call back into the target, and finally reads two string resources; unbind reverses the view
 * part.
 */
public class CreateChallengeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind treats null as the sign that bindings were
   * already cleared.
   */
  private CreateChallengeActivity target;

  /**
   * Each view-prefixed field keeps one view that received a listener, so unbind can detach it
   * later; views bound without a listener get no such field.
   */
  private View view7f0a0b49;

  private View view7f0a0b4d;

  private View view7f0a0b5a;

  /**
   * The watcher is stored because removeTextChangedListener removes only the very instance that
   * was added; a fresh watcher in unbind would leave this one attached.
   */
  private TextWatcher view7f0a0b5aTextWatcher;

  private View view7f0a0b54;

  private TextWatcher view7f0a0b54TextWatcher;

  private View view7f0a0b53;

  private View view7f0a0b52;

  private View view7f0a0b5e;

  private View view7f0a0b59;

  private View view7f0a0b6f;

  private View view7f0a0b7e;

  private View view7f0a0b81;

  private View view7f0a0b7d;

  private View view7f0a0b80;

  private View view7f0a0b7f;

  private View view7f0a0b82;

  private View view7f0a0b77;

  private View view7f0a0b76;

  private View view7f0a0b75;

  private View view7f0a0b83;

  private View view7f0a0b85;

  private View view7f0a0b84;

  @UiThread
  public CreateChallengeActivity_ViewBinding(CreateChallengeActivity target) {
    // Uses the window's decor view as the root, so it has to be called after setContentView;
    // before that no required view is found and the first lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateChallengeActivity_ViewBinding(final CreateChallengeActivity target, View source) {
    // target is set first so unbind can find it; if any lookup below throws, the exception leaves
    // the constructor and no binding object is returned.
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, quoting the field description, when the
    // id is missing under source or the view is not the requested type.
    target._teamGenderText = Utils.findRequiredViewAsType(source, R.id._teamGenderText, "field '_teamGenderText'", TextView.class);
    target._eventNameText = Utils.findRequiredViewAsType(source, R.id._eventNameText, "field '_eventNameText'", TextView.class);
    target._distanceText = Utils.findRequiredViewAsType(source, R.id._distanceText, "field '_distanceText'", TextView.class);
    target.unitImage = Utils.findRequiredViewAsType(source, R.id.unitImage, "field 'unitImage'", ImageView.class);
    target._selectSportText = Utils.findRequiredViewAsType(source, R.id._selectSportText, "field '_selectSportText'", TextView.class);
    target._selectSport = Utils.findRequiredViewAsType(source, R.id._selectSport, "field '_selectSport'", EditText.class);
    target._challengeLevel = Utils.findRequiredViewAsType(source, R.id._challengeLevel, "field '_challengeLevel'", TextView.class);
    target._opponentLabel = Utils.findRequiredViewAsType(source, R.id._opponentLabel, "field '_opponentLabel'", TextView.class);
    target._myTeamText = Utils.findRequiredViewAsType(source, R.id._myTeamText, "field '_myTeamText'", TextView.class);
    target._myTeam = Utils.findRequiredViewAsType(source, R.id._myTeam, "field '_myTeam'", EditText.class);
    target._myTeam_rl = Utils.findRequiredViewAsType(source, R.id._myTeam_rl, "field '_myTeam_rl'", RelativeLayout.class);
    // Containers are bound by their layout type, so a layout that declares _opponentVia_ll as
    // anything other than a LinearLayout throws at this lookup.
    target._opponentVia_ll = Utils.findRequiredViewAsType(source, R.id._opponentVia_ll, "field '_opponentVia_ll'", LinearLayout.class);
    target._opponentInner_rl = Utils.findRequiredViewAsType(source, R.id._opponentInner_rl, "field '_opponentInner_rl'", RelativeLayout.class);
    target._opponentViaQR = Utils.findRequiredViewAsType(source, R.id._opponentViaQR, "field '_opponentViaQR'", TextView.class);
    target._opponentViaList = Utils.findRequiredViewAsType(source, R.id._opponentViaList, "field '_opponentViaList'", TextView.class);
    // Views that also get a handler are fetched uncast first; castView then checks the type, and
    // the uncast reference goes into the matching view field.
    view = Utils.findRequiredView(source, R.id._challengeDate, "field '_challengeDate' and method 'onChallengeDateClicked'");
    target._challengeDate = Utils.castView(view, R.id._challengeDate, "field '_challengeDate'", EditText.class);
    view7f0a0b49 = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable runs on the main
    // thread, so a fast double tap calls onChallengeDateClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChallengeDateClicked();
      }
    });
    // Field names and ids differ here (time_tv_ca, date_tv); the lookup goes by id only, so
    // renaming the field alone does not change which view is bound.
    target._time = Utils.findRequiredViewAsType(source, R.id.time_tv_ca, "field '_time'", TextView.class);
    target._date = Utils.findRequiredViewAsType(source, R.id.date_tv, "field '_date'", TextView.class);
    // Same debounced click pattern as the date field, forwarding to onChallengeTimeClicked.
    view = Utils.findRequiredView(source, R.id._challengeTime, "field '_challengeTime' and method 'onChallengeTimeClicked'");
    target._challengeTime = Utils.castView(view, R.id._challengeTime, "field '_challengeTime'", EditText.class);
    view7f0a0b4d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChallengeTimeClicked();
      }
    });
    target._challengeTo = Utils.findRequiredViewAsType(source, R.id._challengeTo, "field '_challengeTo'", TextView.class);
    view = Utils.findRequiredView(source, R.id._eventName, "field '_eventName' and method 'onTextChanged'");
    // _eventName gets a text watcher rather than a click listener, so it keeps both a view field
    // and a watcher field.
    target._eventName = Utils.castView(view, R.id._eventName, "field '_eventName'", EditText.class);
    view7f0a0b5a = view;
    // Only afterTextChanged forwards; it passes the whole Editable once per edit, so the handler
    // sees the full text rather than the changed range.
    view7f0a0b5aTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // The anonymous watcher captures the final target, so the EditText keeps the activity
        // reachable until unbind removes the watcher.
        target.onTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view7f0a0b5aTextWatcher);
    // _distance feeds the same onTextChanged as _eventName; the Editable passed does not say which
    // input changed, so one handler serves both.
    view = Utils.findRequiredView(source, R.id._distance, "field '_distance' and method 'onTextChanged'");
    target._distance = Utils.castView(view, R.id._distance, "field '_distance'", EditText.class);
    view7f0a0b54 = view;
    view7f0a0b54TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view7f0a0b54TextWatcher);
    // Error labels are bound without handlers, so they have no view field and nothing to detach in
    // unbind.
    target._locationError = Utils.findRequiredViewAsType(source, R.id._locationError, "field '_locationError'", TextView.class);
    target._myTeamError = Utils.findRequiredViewAsType(source, R.id._myTeamError, "field '_myTeamError'", TextView.class);
    target._distanceError = Utils.findRequiredViewAsType(source, R.id._distanceError, "field '_distanceError'", TextView.class);
    target._eventNameError = Utils.findRequiredViewAsType(source, R.id._eventNameError, "field '_eventNameError'", TextView.class);
    target._distance_rl = Utils.findRequiredViewAsType(source, R.id._distance_rl, "field '_distance_rl'", RelativeLayout.class);
    target._distance_unit_ll = Utils.findRequiredViewAsType(source, R.id._distance_unit_ll, "field '_distance_unit_ll'", LinearLayout.class);
    // Team and buddy radio buttons share onRadioButtonsChanged.
    view = Utils.findRequiredView(source, R.id._challengeTypeTeam, "field '_challengeTypeTeam' and method 'onRadioButtonsChanged'");
    target._challengeTypeTeam = Utils.castView(view, R.id._challengeTypeTeam, "field '_challengeTypeTeam'", RadioButton.class);
    view7f0a0b53 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      // onCheckedChanged fires on both check and uncheck, so the handler runs with whichever
      // button changed state; the checked flag p1 is not passed on, so only the button, not its
      // new state, reaches the handler.
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // castParam narrows the CompoundButton to RadioButton and throws IllegalStateException,
        // naming both methods and parameter index 0, if the cast would fail.
        target.onRadioButtonsChanged(Utils.castParam(p0, "onCheckedChanged", 0, "onRadioButtonsChanged", 0, RadioButton.class));
      }
    });
    // The buddy button gets its own listener instance with the same body, so each button is
    // detached on its own in unbind.
    view = Utils.findRequiredView(source, R.id._challengeTypeBuddy, "field '_challengeTypeBuddy' and method 'onRadioButtonsChanged'");
    target._challengeTypeBuddy = Utils.castView(view, R.id._challengeTypeBuddy, "field '_challengeTypeBuddy'", RadioButton.class);
    view7f0a0b52 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioButtonsChanged(Utils.castParam(p0, "onCheckedChanged", 0, "onRadioButtonsChanged", 0, RadioButton.class));
      }
    });
    target._challengeLevelError = Utils.findRequiredViewAsType(source, R.id._challengeLevelError, "field '_challengeLevelError'", TextView.class);
    target._challengeDateError = Utils.findRequiredViewAsType(source, R.id._challengeDateError, "field '_challengeDateError'", TextView.class);
    target._challengeTimeError = Utils.findRequiredViewAsType(source, R.id._challengeTimeError, "field '_challengeTimeError'", TextView.class);
    target._challengeToError = Utils.findRequiredViewAsType(source, R.id._challengeToError, "field '_challengeToError'", TextView.class);
    target._selectSportError = Utils.findRequiredViewAsType(source, R.id._selectSportError, "field '_selectSportError'", TextView.class);
    target._genderSelectionError = Utils.findRequiredViewAsType(source, R.id._genderSelectionError, "field '_genderSelectionError'", TextView.class);
    // The unit Spinner is bound with no listener, so this binding attaches no selection handler to
    // it.
    target._unit = Utils.findRequiredViewAsType(source, R.id._unit, "field '_unit'", Spinner.class);
    // Field and id names differ (_challengeTo_rl, event_rl, teamGender_rl, teamSize_rl); the id
    // decides which view is bound.
    target._challengeToRl = Utils.findRequiredViewAsType(source, R.id._challengeTo_rl, "field '_challengeToRl'", RelativeLayout.class);
    target._opponentRl = Utils.findRequiredViewAsType(source, R.id._opponent_rl, "field '_opponentRl'", RelativeLayout.class);
    target._event_rl = Utils.findRequiredViewAsType(source, R.id.event_rl, "field '_event_rl'", RelativeLayout.class);
    target._teamGender_rl = Utils.findRequiredViewAsType(source, R.id.teamGender_rl, "field '_teamGender_rl'", RelativeLayout.class);
    target._teamSize_rl = Utils.findRequiredViewAsType(source, R.id.teamSize_rl, "field '_teamSize_rl'", RelativeLayout.class);
    target._teamSizeError = Utils.findRequiredViewAsType(source, R.id._teamSizeError, "field '_teamSizeError'", TextView.class);
    // _teamSize is bound as an EditText with no watcher, unlike _eventName and _distance, so edits
    // there do not reach onTextChanged through this binding.
    target._teamSize = Utils.findRequiredViewAsType(source, R.id._teamSize, "field '_teamSize'", EditText.class);
    // Tapping the location field calls onLocationClicked through the same debouncing listener.
    view = Utils.findRequiredView(source, R.id._location, "field '_location' and method 'onLocationClicked'");
    target._location = Utils.castView(view, R.id._location, "field '_location'", EditText.class);
    view7f0a0b5e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocationClicked();
      }
    });
    target._opponentError = Utils.findRequiredViewAsType(source, R.id._opponentError, "field '_opponentError'", TextView.class);
    // _opponent gets no listener from this binding.
    target._opponent = Utils.findRequiredViewAsType(source, R.id._opponent, "field '_opponent'", EditText.class);
    target._challengeAt = Utils.findRequiredViewAsType(source, R.id._challengeAt, "field '_challengeAt'", TextView.class);
    target._unit_layout = Utils.findRequiredViewAsType(source, R.id._unit_layout, "field '_unit_layout'", RelativeLayout.class);
    // single_double_rl is only bound; the double and single radio buttons in the next lookups
    // carry the handler.
    target._singleDoubleRl = Utils.findRequiredViewAsType(source, R.id.single_double_rl, "field '_singleDoubleRl'", RelativeLayout.class);
    // Double and single both call onRadioButtonsChangedSingleDouble, with the same per-button,
    // check-and-uncheck behaviour as the team and buddy pair.
    view = Utils.findRequiredView(source, R.id._double_rd, "field '_double_rd' and method 'onRadioButtonsChangedSingleDouble'");
    target._double_rd = Utils.castView(view, R.id._double_rd, "field '_double_rd'", RadioButton.class);
    view7f0a0b59 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioButtonsChangedSingleDouble(Utils.castParam(p0, "onCheckedChanged", 0, "onRadioButtonsChangedSingleDouble", 0, RadioButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id._single_rd, "field '_single_rd' and method 'onRadioButtonsChangedSingleDouble'");
    target._single_rd = Utils.castView(view, R.id._single_rd, "field '_single_rd'", RadioButton.class);
    view7f0a0b6f = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioButtonsChangedSingleDouble(Utils.castParam(p0, "onCheckedChanged", 0, "onRadioButtonsChangedSingleDouble", 0, RadioButton.class));
      }
    });
    // Each gender has a row and an image, and both call the same click method, so tapping either
    // runs clickGenderMale; each gets its own listener and view field so unbind can clear both.
    view = Utils.findRequiredView(source, R.id.gender_male_ll, "field '_gender_male_ll' and method 'clickGenderMale'");
    target._gender_male_ll = Utils.castView(view, R.id.gender_male_ll, "field '_gender_male_ll'", LinearLayout.class);
    view7f0a0b7e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGenderMale();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgMale, "field '_imgMale' and method 'clickGenderMale'");
    target._imgMale = Utils.castView(view, R.id.imgMale, "field '_imgMale'", ImageView.class);
    view7f0a0b81 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGenderMale();
      }
    });
    // Female pair, same pattern, calling clickGenderFemale.
    view = Utils.findRequiredView(source, R.id.gender_female_ll, "field '_gender_female_ll' and method 'clickGenderFemale'");
    target._gender_female_ll = Utils.castView(view, R.id.gender_female_ll, "field '_gender_female_ll'", LinearLayout.class);
    view7f0a0b7d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGenderFemale();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgFemale, "field '_imgFemale' and method 'clickGenderFemale'");
    target._imgFemale = Utils.castView(view, R.id.imgFemale, "field '_imgFemale'", ImageView.class);
    view7f0a0b80 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGenderFemale();
      }
    });
    // Mix pair, same pattern, calling clickGenderMix.
    view = Utils.findRequiredView(source, R.id.gender_mix_ll, "field '_gender_mix_ll' and method 'clickGenderMix'");
    target._gender_mix_ll = Utils.castView(view, R.id.gender_mix_ll, "field '_gender_mix_ll'", LinearLayout.class);
    view7f0a0b7f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGenderMix();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgMix, "field '_imgMix' and method 'clickGenderMix'");
    target._imgMix = Utils.castView(view, R.id.imgMix, "field '_imgMix'", ImageView.class);
    view7f0a0b82 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGenderMix();
      }
    });
    // State, country and city share onChallengeLevelChanged; each time any of these buttons
    // changes state, checked or unchecked, the handler runs with that button.
    view = Utils.findRequiredView(source, R.id.challengeLevelState, "field '_challengeLevelState' and method 'onChallengeLevelChanged'");
    target._challengeLevelState = Utils.castView(view, R.id.challengeLevelState, "field '_challengeLevelState'", RadioButton.class);
    view7f0a0b77 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onChallengeLevelChanged(Utils.castParam(p0, "onCheckedChanged", 0, "onChallengeLevelChanged", 0, RadioButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.challengeLevelCountry, "field '_challengeLevelCountry' and method 'onChallengeLevelChanged'");
    target._challengeLevelCountry = Utils.castView(view, R.id.challengeLevelCountry, "field '_challengeLevelCountry'", RadioButton.class);
    view7f0a0b76 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onChallengeLevelChanged(Utils.castParam(p0, "onCheckedChanged", 0, "onChallengeLevelChanged", 0, RadioButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.challengeLevelCity, "field '_challengeLevelCity' and method 'onChallengeLevelChanged'");
    target._challengeLevelCity = Utils.castView(view, R.id.challengeLevelCity, "field '_challengeLevelCity'", RadioButton.class);
    view7f0a0b75 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onChallengeLevelChanged(Utils.castParam(p0, "onCheckedChanged", 0, "onChallengeLevelChanged", 0, RadioButton.class));
      }
    });
    // _openChallenge reports to onRadioButtonsChanged, the team and buddy handler, not to the
    // level or privacy handlers.
    view = Utils.findRequiredView(source, R.id.openChallenge, "field '_openChallenge' and method 'onRadioButtonsChanged'");
    target._openChallenge = Utils.castView(view, R.id.openChallenge, "field '_openChallenge'", RadioButton.class);
    view7f0a0b83 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioButtonsChanged(Utils.castParam(p0, "onCheckedChanged", 0, "onRadioButtonsChanged", 0, RadioButton.class));
      }
    });
    // Public and private share onChallengePrivacyChanged, again receiving only the button.
    view = Utils.findRequiredView(source, R.id.publicChallengePrivacy, "field '_publicChallengePrivacy' and method 'onChallengePrivacyChanged'");
    target._publicChallengePrivacy = Utils.castView(view, R.id.publicChallengePrivacy, "field '_publicChallengePrivacy'", RadioButton.class);
    view7f0a0b85 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onChallengePrivacyChanged(Utils.castParam(p0, "onCheckedChanged", 0, "onChallengePrivacyChanged", 0, RadioButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.privateChallengePrivacy, "field '_privateChallengePrivacy' and method 'onChallengePrivacyChanged'");
    target._privateChallengePrivacy = Utils.castView(view, R.id.privateChallengePrivacy, "field '_privateChallengePrivacy'", RadioButton.class);
    view7f0a0b84 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onChallengePrivacyChanged(Utils.castParam(p0, "onCheckedChanged", 0, "onChallengePrivacyChanged", 0, RadioButton.class));
      }
    });

    // Strings are read from the source view's context after all views, so a failed view lookup
    // above leaves defaultSelect and apiKey unset.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.defaultSelect = res.getString(R.string.select);
    target.apiKey = res.getString(R.string.clientKey);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateChallengeActivity target = this.target;
    // A second call throws because the first left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the work below, so even an unbind that stops partway cannot be
    // repeated.
    this.target = null;

    // Only view fields are nulled; defaultSelect and apiKey keep their strings on the activity.
    target._teamGenderText = null;
    target._eventNameText = null;
    target._distanceText = null;
    target.unitImage = null;
    target._selectSportText = null;
    target._selectSport = null;
    target._challengeLevel = null;
    target._opponentLabel = null;
    target._myTeamText = null;
    target._myTeam = null;
    target._myTeam_rl = null;
    target._opponentVia_ll = null;
    target._opponentInner_rl = null;
    target._opponentViaQR = null;
    target._opponentViaList = null;
    target._challengeDate = null;
    target._time = null;
    target._date = null;
    target._challengeTime = null;
    target._challengeTo = null;
    target._eventName = null;
    target._distance = null;
    target._locationError = null;
    target._myTeamError = null;
    target._distanceError = null;
    target._eventNameError = null;
    target._distance_rl = null;
    target._distance_unit_ll = null;
    target._challengeTypeTeam = null;
    target._challengeTypeBuddy = null;
    target._challengeLevelError = null;
    target._challengeDateError = null;
    target._challengeTimeError = null;
    target._challengeToError = null;
    target._selectSportError = null;
    target._genderSelectionError = null;
    target._unit = null;
    target._challengeToRl = null;
    target._opponentRl = null;
    target._event_rl = null;
    target._teamGender_rl = null;
    target._teamSize_rl = null;
    target._teamSizeError = null;
    target._teamSize = null;
    target._location = null;
    target._opponentError = null;
    target._opponent = null;
    target._challengeAt = null;
    target._unit_layout = null;
    target._singleDoubleRl = null;
    target._double_rd = null;
    target._single_rd = null;
    target._gender_male_ll = null;
    target._imgMale = null;
    target._gender_female_ll = null;
    target._imgFemale = null;
    target._gender_mix_ll = null;
    target._imgMix = null;
    target._challengeLevelState = null;
    target._challengeLevelCountry = null;
    target._challengeLevelCity = null;
    target._openChallenge = null;
    target._publicChallengePrivacy = null;
    target._privateChallengePrivacy = null;

    // Listeners are detached because each anonymous listener captures target; left in place, the
    // views would keep the activity reachable through them.
    view7f0a0b49.setOnClickListener(null);
    view7f0a0b49 = null;
    view7f0a0b4d.setOnClickListener(null);
    view7f0a0b4d = null;
    ((TextView) view7f0a0b5a).removeTextChangedListener(view7f0a0b5aTextWatcher);
    // Removal uses the stored watcher instance; only afterwards is that reference dropped.
    view7f0a0b5aTextWatcher = null;
    view7f0a0b5a = null;
    ((TextView) view7f0a0b54).removeTextChangedListener(view7f0a0b54TextWatcher);
    view7f0a0b54TextWatcher = null;
    // The CompoundButton casts that follow are needed because the stored fields are typed View,
    // and setOnCheckedChangeListener is declared on CompoundButton.
    view7f0a0b54 = null;
    ((CompoundButton) view7f0a0b53).setOnCheckedChangeListener(null);
    view7f0a0b53 = null;
    ((CompoundButton) view7f0a0b52).setOnCheckedChangeListener(null);
    view7f0a0b52 = null;
    // Click listeners need no cast, since setOnClickListener is declared on View.
    view7f0a0b5e.setOnClickListener(null);
    view7f0a0b5e = null;
    ((CompoundButton) view7f0a0b59).setOnCheckedChangeListener(null);
    view7f0a0b59 = null;
    ((CompoundButton) view7f0a0b6f).setOnCheckedChangeListener(null);
    view7f0a0b6f = null;
    // Row and image listeners for each gender are cleared separately, since each got its own
    // listener.
    view7f0a0b7e.setOnClickListener(null);
    view7f0a0b7e = null;
    view7f0a0b81.setOnClickListener(null);
    view7f0a0b81 = null;
    view7f0a0b7d.setOnClickListener(null);
    view7f0a0b7d = null;
    view7f0a0b80.setOnClickListener(null);
    view7f0a0b80 = null;
    view7f0a0b7f.setOnClickListener(null);
    view7f0a0b7f = null;
    view7f0a0b82.setOnClickListener(null);
    view7f0a0b82 = null;
    ((CompoundButton) view7f0a0b77).setOnCheckedChangeListener(null);
    view7f0a0b77 = null;
    ((CompoundButton) view7f0a0b76).setOnCheckedChangeListener(null);
    view7f0a0b76 = null;
    ((CompoundButton) view7f0a0b75).setOnCheckedChangeListener(null);
    view7f0a0b75 = null;
    ((CompoundButton) view7f0a0b83).setOnCheckedChangeListener(null);
    view7f0a0b83 = null;
    ((CompoundButton) view7f0a0b85).setOnCheckedChangeListener(null);
    view7f0a0b85 = null;
    ((CompoundButton) view7f0a0b84).setOnCheckedChangeListener(null);
    // After this every stored listener view is null, so the binding holds no views.
    view7f0a0b84 = null;
  }
}
