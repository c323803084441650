/*
 * Connects the forgot-password layout to ForgotPasswordActivity: the constructor finds each
 * required view, stores it in the activity's field and attaches listeners that call back into the
 * activity, and unbind later undoes all of it. Clicking the flag and touching the country field
 * both open the country picker. After each edit of the number, the number is validated again. Two
 * separate views, a card and a button, both trigger the OTP send. The view and watcher fields are
 * kept only so unbind can detach the same listeners.
 */
package com.caltazo.ssp;

import com.mukesh.countrypicker.Country;
import com.mukesh.countrypicker.CountryPicker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ForgotPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind call finds it null and throws.
   */
  public ForgotPasswordActivity target;

  public View countryFlagView;

  public View countrySelectionView;

  public View contactNoView;

  /**
   * Kept so unbind can remove this exact watcher instance.
   */
  public TextWatcher contactNoWatcher;

  public View sendOtpCardView;

  public View sendOtpView;

  @SuppressLint("ClickableViewAccessibility")
  public ForgotPasswordActivity_ViewBinding(final ForgotPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description when the id is absent from the layout, so
    // a missing view fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.countryFlag, "field '_countryFlag' and method 'countryImageClick'");
    target._countryFlag = Utils.castView(view, R.id.countryFlag, "field '_countryFlag'", ImageView.class);
    countryFlagView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has finished
    // being handled, so one tap opens one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCountryPicker();
      }
    });
    view = Utils.findRequiredView(source, R.id.countrySelection, "field '_countrySelection' and method 'onCountryEditTextTouched'");
    target._countrySelection = Utils.castView(view, R.id.countrySelection, "field '_countrySelection'", EditText.class);
    countrySelectionView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        // Returns the activity's answer, so the event is consumed only for ACTION_UP.
        return target.onCountryEditTextTouched(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.contactNo, "field '_contactNo' and method 'onTextChanged'");
    target._contactNo = Utils.castView(view, R.id.contactNo, "field '_contactNo'", EditText.class);
    contactNoView = view;
    contactNoWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Only text belonging to the current number field triggers validation, and it runs after
        // the change is applied.
        if (s == target._contactNo.getEditableText()) {
          target.validateContactNo();
        }
      }
    };
    ((TextView) view).addTextChangedListener(contactNoWatcher);
    // No listener is attached to this view, so no reference is kept for unbind.
    target._contactNoError = Utils.findRequiredViewAsType(source, R.id.contactNoError, "field '_contactNoError'", TextView.class);
    // The card and the button below both call sendOtpClicked, so a tap on either sends.
    view = Utils.findRequiredView(source, R.id.cardViewSendOtp, "method 'sendOtpClicked'");
    sendOtpCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendOtpClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.sendOtp, "method 'sendOtpClicked'");
    sendOtpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendOtpClicked();
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    String sinch_api_key_api = res.getString(R.string.sinch_api_key);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotPasswordActivity target = this.target;
    // Guards against a double unbind. The target is cleared before any other work, so a failure
    // partway through still counts as unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._countryFlag = null;
    target._countrySelection = null;
    target._contactNo = null;
    target._contactNoError = null;

    countryFlagView.setOnClickListener(null);
    countryFlagView = null;
    countrySelectionView.setOnTouchListener(null);
    countrySelectionView = null;
    ((TextView) contactNoView).removeTextChangedListener(contactNoWatcher);
    // The watcher is nulled only after it has been removed from the view it was added to.
    contactNoWatcher = null;
    contactNoView = null;
    sendOtpCardView.setOnClickListener(null);
    sendOtpCardView = null;
    sendOtpView.setOnClickListener(null);
    sendOtpView = null;
  }
}
