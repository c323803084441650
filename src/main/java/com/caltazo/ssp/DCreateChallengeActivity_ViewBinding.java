// Generated code from Butter Knife. Do not modify!
package com.caltazo.ssp;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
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
 * Binds the views of a DCreateChallengeActivity into its underscore fields and routes text, click
 * and checked events to the activity's handler methods. It also copies two string resources into
 * it. unbind undoes all of this, and works only once per instance.
 */
public class DCreateChallengeActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind sets it to null; a null value marks the bindings as already
   * cleared.
   */
  private DCreateChallengeActivity target;

  /**
   * These view fields are kept only so that unbind can detach the listeners set on them.
   */
  private View view7f0a0c55;

  /**
   * The watcher instance itself is kept because removeTextChangedListener only removes the exact
   * object that was added.
   */
  private TextWatcher view7f0a0c55TextWatcher;

  private View view7f0a0c50;

  private TextWatcher view7f0a0c50TextWatcher;

  private View view7f0a0ad5;

  private View view7f0a0c5a;

  private View view7f0a0c45;

  private View view7f0a0c49;

  private View view7f0a0b78;

  private View view7f0a0c4e;

  private View view7f0a0b79;

  private View view7f0a0b75;

  private View view7f0a0b76;

  private View view7f0a0b77;

  private View view7f0a0b85;

  private View view7f0a0b84;

  @UiThread
  public DCreateChallengeActivity_ViewBinding(DCreateChallengeActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must be set first;
    // otherwise the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DCreateChallengeActivity_ViewBinding(final DCreateChallengeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type. The quoted text names the field in that error.
    target._selectSport = Utils.findRequiredViewAsType(source, R.id.selectSport, "field '_selectSport'", EditText.class);
    // The lookup and the cast are split here because the raw view is also needed to attach the
    // text listener.
    view = Utils.findRequiredView(source, R.id.eventName, "field '_eventName' and method 'onTextChanged'");
    target._eventName = Utils.castView(view, R.id.eventName, "field '_eventName'", EditText.class);
    view7f0a0c55 = view;
    // Only onTextChanged is forwarded. The changed text is cast to Editable, and the start, before
    // and count arguments are dropped.
    view7f0a0c55TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(Utils.castParam(p0, "onTextChanged", 0, "onTextChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0a0c55TextWatcher);
    // eventName and distance call the same target.onTextChanged with only the text, so the handler
    // gets no separate argument telling which field changed.
    view = Utils.findRequiredView(source, R.id.distance, "field '_distance' and method 'onTextChanged'");
    target._distance = Utils.castView(view, R.id.distance, "field '_distance'", EditText.class);
    view7f0a0c50 = view;
    view7f0a0c50TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(Utils.castParam(p0, "onTextChanged", 0, "onTextChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0a0c50TextWatcher);
    view = Utils.findRequiredView(source, R.id.location, "field '_location' and method 'locationClicked'");
    target._location = Utils.castView(view, R.id.location, "field '_location'", EditText.class);
    view7f0a0ad5 = view;
    // The debouncing listener ignores a repeated click that arrives before the earlier one has
    // finished being handled, so a quick double tap calls locationClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.locationClicked();
      }
    });
    // The opponent field is bound without any listener; only the activity's own code reacts to it.
    target._opponent = Utils.findRequiredViewAsType(source, R.id.opponent, "field '_opponent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.myTeam, "field '_myTeam' and method 'myTeamClicked'");
    target._myTeam = Utils.castView(view, R.id.myTeam, "field '_myTeam'", EditText.class);
    view7f0a0c5a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myTeamClicked();
      }
    });
    // These containers are bound without listeners, for the activity to show, hide or change them.
    target._unit_layout = Utils.findRequiredViewAsType(source, R.id.unit_layout, "field '_unit_layout'", RelativeLayout.class);
    target._distance_unit_ll = Utils.findRequiredViewAsType(source, R.id.distance_unit_ll, "field '_distance_unit_ll'", LinearLayout.class);
    target._event_rl = Utils.findRequiredViewAsType(source, R.id.event_rl, "field '_event_rl'", RelativeLayout.class);
    target._distance_rl = Utils.findRequiredViewAsType(source, R.id.distance_rl, "field '_distance_rl'", RelativeLayout.class);
    target._challengeToRl = Utils.findRequiredViewAsType(source, R.id.challengeTo_rl, "field '_challengeToRl'", RelativeLayout.class);
    target._opponentRl = Utils.findRequiredViewAsType(source, R.id.opponent_rl, "field '_opponentRl'", RelativeLayout.class);
    target._myTeam_rl = Utils.findRequiredViewAsType(source, R.id.myTeam_rl, "field '_myTeam_rl'", RelativeLayout.class);
    // The date field opens the activity's date handler on click instead of being typed into.
    view = Utils.findRequiredView(source, R.id.challengeDate, "field '_challengeDate' and method 'challengeDateClicked'");
    target._challengeDate = Utils.castView(view, R.id.challengeDate, "field '_challengeDate'", EditText.class);
    view7f0a0c45 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.challengeDateClicked();
      }
    });
    // The time field works like the date field, calling challengeTimeClicked on a debounced click.
    view = Utils.findRequiredView(source, R.id.challengeTime, "field '_challengeTime' and method 'challengeTimeClicked'");
    target._challengeTime = Utils.castView(view, R.id.challengeTime, "field '_challengeTime'", EditText.class);
    view7f0a0c49 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.challengeTimeClicked();
      }
    });
    target._teamGender_rl = Utils.findRequiredViewAsType(source, R.id.teamGender_rl, "field '_teamGender_rl'", RelativeLayout.class);
    target._teamSize_rl = Utils.findRequiredViewAsType(source, R.id.teamSize_rl, "field '_teamSize_rl'", RelativeLayout.class);
    target._teamSize = Utils.findRequiredViewAsType(source, R.id.teamSize, "field '_teamSize'", EditText.class);
    target._selectSportText = Utils.findRequiredViewAsType(source, R.id.selectSportText, "field '_selectSportText'", TextView.class);
    target._eventNameText = Utils.findRequiredViewAsType(source, R.id.eventNameText, "field '_eventNameText'", TextView.class);
    target._distanceText = Utils.findRequiredViewAsType(source, R.id.distanceText, "field '_distanceText'", TextView.class);
    target._challengeLevel = Utils.findRequiredViewAsType(source, R.id.challengeLevel, "field '_challengeLevel'", TextView.class);
    target._challengeTo = Utils.findRequiredViewAsType(source, R.id.challengeTo, "field '_challengeTo'", TextView.class);
    target._teamGenderText = Utils.findRequiredViewAsType(source, R.id.teamGenderText, "field '_teamGenderText'", TextView.class);
    target._myTeamText = Utils.findRequiredViewAsType(source, R.id.myTeamText, "field '_myTeamText'", TextView.class);
    target._opponentLabel = Utils.findRequiredViewAsType(source, R.id.opponentLabel, "field '_opponentLabel'", TextView.class);
    target._date = Utils.findRequiredViewAsType(source, R.id.date, "field '_date'", TextView.class);
    target._time = Utils.findRequiredViewAsType(source, R.id.time, "field '_time'", TextView.class);
    target._challengeAt = Utils.findRequiredViewAsType(source, R.id.challengeAt, "field '_challengeAt'", TextView.class);
    // Neither spinner gets a listener here, so the activity reads or wires their selections
    // itself.
    target._unit = Utils.findRequiredViewAsType(source, R.id.unit, "field '_unit'", Spinner.class);
    target._genderSelection = Utils.findRequiredViewAsType(source, R.id.genderSelection, "field '_genderSelection'", Spinner.class);
    // The three challenge-type buttons share onRadioButtonsChanged. The checked flag is not passed
    // on, and the callback runs on unchecking as well as checking. So the handler must read
    // isChecked from the button it receives.
    view = Utils.findRequiredView(source, R.id.challengeTypeBuddy, "field '_challengeTypeBuddy' and method 'onRadioButtonsChanged'");
    target._challengeTypeBuddy = Utils.castView(view, R.id.challengeTypeBuddy, "field '_challengeTypeBuddy'", RadioButton.class);
    view7f0a0b78 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioButtonsChanged(Utils.castParam(p0, "onCheckedChanged", 0, "onRadioButtonsChanged", 0, RadioButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.challengeTypeBuddyUnknown, "field '_challengeTypeBuddyUnknown' and method 'onRadioButtonsChanged'");
    target._challengeTypeBuddyUnknown = Utils.castView(view, R.id.challengeTypeBuddyUnknown, "field '_challengeTypeBuddyUnknown'", RadioButton.class);
    view7f0a0c4e = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioButtonsChanged(Utils.castParam(p0, "onCheckedChanged", 0, "onRadioButtonsChanged", 0, RadioButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.challengeTypeTeam, "field '_challengeTypeTeam' and method 'onRadioButtonsChanged'");
    target._challengeTypeTeam = Utils.castView(view, R.id.challengeTypeTeam, "field '_challengeTypeTeam'", RadioButton.class);
    view7f0a0b79 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioButtonsChanged(Utils.castParam(p0, "onCheckedChanged", 0, "onRadioButtonsChanged", 0, RadioButton.class));
      }
    });
    // The three level buttons share onChallengeLevelChanged in the same way, with the same need to
    // check which button is now checked.
    view = Utils.findRequiredView(source, R.id.challengeLevelCity, "field '_challengeLevelCity' and method 'onChallengeLevelChanged'");
    target._challengeLevelCity = Utils.castView(view, R.id.challengeLevelCity, "field '_challengeLevelCity'", RadioButton.class);
    view7f0a0b75 = view;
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
    view = Utils.findRequiredView(source, R.id.challengeLevelState, "field '_challengeLevelState' and method 'onChallengeLevelChanged'");
    target._challengeLevelState = Utils.castView(view, R.id.challengeLevelState, "field '_challengeLevelState'", RadioButton.class);
    view7f0a0b77 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onChallengeLevelChanged(Utils.castParam(p0, "onCheckedChanged", 0, "onChallengeLevelChanged", 0, RadioButton.class));
      }
    });
    // Error labels are only looked up here; nothing in this class changes their text or
    // visibility.
    target._selectSportError = Utils.findRequiredViewAsType(source, R.id.selectSportError, "field '_selectSportError'", TextView.class);
    target._eventNameError = Utils.findRequiredViewAsType(source, R.id.eventNameError, "field '_eventNameError'", TextView.class);
    target._distanceError = Utils.findRequiredViewAsType(source, R.id.distanceError, "field '_distanceError'", TextView.class);
    target._locationError = Utils.findRequiredViewAsType(source, R.id.locationError, "field '_locationError'", TextView.class);
    target._opponentError = Utils.findRequiredViewAsType(source, R.id.opponentError, "field '_opponentError'", TextView.class);
    target._myTeamError = Utils.findRequiredViewAsType(source, R.id.myTeamError, "field '_myTeamError'", TextView.class);
    target._challengeDateError = Utils.findRequiredViewAsType(source, R.id.challengeDateError, "field '_challengeDateError'", TextView.class);
    target._challengeTimeError = Utils.findRequiredViewAsType(source, R.id.challengeTimeError, "field '_challengeTimeError'", TextView.class);
    target._challengeLevelError = Utils.findRequiredViewAsType(source, R.id.challengeLevelError, "field '_challengeLevelError'", TextView.class);
    // The public and private buttons both call onChallengePrivacyChanged, again without the
    // checked flag.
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
    // The last error labels are bound the same way, with no listener.
    target._challengeToError = Utils.findRequiredViewAsType(source, R.id.challengeToError, "field '_challengeToError'", TextView.class);
    target._genderSelectionError = Utils.findRequiredViewAsType(source, R.id.genderSelectionError, "field '_genderSelectionError'", TextView.class);
    target._teamSizeError = Utils.findRequiredViewAsType(source, R.id.teamSizeError, "field '_teamSizeError'", TextView.class);

    // The resources come from the root view's context and are read once, at bind time.
    Context context = source.getContext();
    Resources res = context.getResources();
    // These two strings are copied into plain fields on the activity, so unbind does not clear
    // them.
    target.defaultSelect = res.getString(R.string.defaultSelect);
    target.apiKey = res.getString(R.string.api_key);
  }

  @Override
  @CallSuper
  public void unbind() {
    DCreateChallengeActivity target = this.target;
    // A second unbind throws this exception instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so any later unbind call fails the check above.
    this.target = null;

    // After this block, every bound field on the activity is null, so code that runs after unbind
    // must not touch them.
    target._selectSport = null;
    target._eventName = null;
    target._distance = null;
    target._location = null;
    target._opponent = null;
    target._myTeam = null;
    target._unit_layout = null;
    target._distance_unit_ll = null;
    target._event_rl = null;
    target._distance_rl = null;
    target._challengeToRl = null;
    target._opponentRl = null;
    target._myTeam_rl = null;
    target._challengeDate = null;
    target._challengeTime = null;
    target._teamGender_rl = null;
    target._teamSize_rl = null;
    target._teamSize = null;
    target._selectSportText = null;
    target._eventNameText = null;
    target._distanceText = null;
    target._challengeLevel = null;
    target._challengeTo = null;
    target._teamGenderText = null;
    target._myTeamText = null;
    target._opponentLabel = null;
    target._date = null;
    target._time = null;
    target._challengeAt = null;
    target._unit = null;
    target._genderSelection = null;
    target._challengeTypeBuddy = null;
    target._challengeTypeBuddyUnknown = null;
    target._challengeTypeTeam = null;
    target._challengeLevelCity = null;
    target._challengeLevelCountry = null;
    target._challengeLevelState = null;
    target._selectSportError = null;
    target._eventNameError = null;
    target._distanceError = null;
    target._locationError = null;
    target._opponentError = null;
    target._myTeamError = null;
    target._challengeDateError = null;
    target._challengeTimeError = null;
    target._challengeLevelError = null;
    target._publicChallengePrivacy = null;
    target._privateChallengePrivacy = null;
    target._challengeToError = null;
    target._genderSelectionError = null;
    target._teamSizeError = null;

    ((TextView) view7f0a0c55).removeTextChangedListener(view7f0a0c55TextWatcher);
    // The watcher was removed from its view just before, so dropping these references leaves no
    // path from the view back to the activity.
    view7f0a0c55TextWatcher = null;
    view7f0a0c55 = null;
    ((TextView) view7f0a0c50).removeTextChangedListener(view7f0a0c50TextWatcher);
    view7f0a0c50TextWatcher = null;
    view7f0a0c50 = null;
    // Setting the click listener to null drops the debouncing listener and its reference to the
    // target.
    view7f0a0ad5.setOnClickListener(null);
    view7f0a0ad5 = null;
    view7f0a0c5a.setOnClickListener(null);
    view7f0a0c5a = null;
    view7f0a0c45.setOnClickListener(null);
    view7f0a0c45 = null;
    view7f0a0c49.setOnClickListener(null);
    view7f0a0c49 = null;
    ((CompoundButton) view7f0a0b78).setOnCheckedChangeListener(null);
    // Each checked listener is set to null before its view reference is dropped, for the same
    // reason as the click listeners.
    view7f0a0b78 = null;
    ((CompoundButton) view7f0a0c4e).setOnCheckedChangeListener(null);
    view7f0a0c4e = null;
    ((CompoundButton) view7f0a0b79).setOnCheckedChangeListener(null);
    view7f0a0b79 = null;
    ((CompoundButton) view7f0a0b75).setOnCheckedChangeListener(null);
    view7f0a0b75 = null;
    ((CompoundButton) view7f0a0b76).setOnCheckedChangeListener(null);
    view7f0a0b76 = null;
    ((CompoundButton) view7f0a0b77).setOnCheckedChangeListener(null);
    view7f0a0b77 = null;
    ((CompoundButton) view7f0a0b85).setOnCheckedChangeListener(null);
    view7f0a0b85 = null;
    ((CompoundButton) view7f0a0b84).setOnCheckedChangeListener(null);
    // This is the last listener detached; after it the binding holds no views.
    view7f0a0b84 = null;
  }
}
