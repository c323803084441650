/*
 * Binds the pin entry and the verify card of a VerificationActivity, and sends clicks on both the
 * card and the verifyOTP view to verifyOtpClicked through debounced listeners. unbind undoes this
 * once: it clears the activity's two fields and both listeners, and a second call throws.
 */
package com.caltazo.ssp;

import android.view.View;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.philio.pinentry.PinEntryView;

public class VerificationActivity_ViewBinding implements Unbinder {
  public VerificationActivity target;

  public View verifyOTPView;

  public View cardViewVerifyOtpView;

  public VerificationActivity_ViewBinding(final VerificationActivity target, View source) {
    this.target = target;

    View view;
    target.pinEntry = Utils.findRequiredViewAsType(source, R.id.pinEntry, "field 'pinEntry'", PinEntryView.class);
    // The card is looked up once and serves both as the cast field and as the target of the
    // listener.
    view = Utils.findRequiredView(source, R.id.cardViewVerifyOtp, "field 'cardViewVerifyOtp' and method 'verifyOtpClicked'");
    target.cardViewVerifyOtp = Utils.castView(view, R.id.cardViewVerifyOtp, "field 'cardViewVerifyOtp'", CardView.class);
    cardViewVerifyOtpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.verifyOtpClicked();
      }
    });
    // verifyOTP is only a click target and has no field. The reference is kept so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.verifyOTP, "method 'verifyOtpClicked'");
    verifyOTPView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.verifyOtpClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // target is set to null before anything is cleared, so any later unbind call hits the
    // IllegalStateException.
    VerificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pinEntry = null;
    target.cardViewVerifyOtp = null;

    cardViewVerifyOtpView.setOnClickListener(null);
    cardViewVerifyOtpView = null;
    verifyOTPView.setOnClickListener(null);
    verifyOTPView = null;
  }
}
