/*
 * Connects ChangePasswordActivity to its layout. Every annotated field is filled from the source
 * view, and each of the three password fields gets a TextWatcher that forwards the edited text to
 * target.onTextChanged. The back arrow and change-password button get debounced click listeners
 * that call finish and changePassword. Views and watchers are kept in fields so unbind can detach
 * exactly the listeners it added, after nulling the target's view fields; a second unbind throws
 * IllegalStateException.
 */
package com.caltazo.ssp;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  public ChangePasswordActivity target;

  /**
   * Kept together with its watcher so unbind can remove this exact listener; removal needs the
   * same instance that was added.
   */
  public View oldPasswordView;

  public TextWatcher oldPasswordWatcher;

  public View newPasswordView;

  public TextWatcher newPasswordWatcher;

  public View confirmPasswordView;

  public TextWatcher confirmPasswordWatcher;

  public View backArrowView;

  public View changePasswordView;

  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    target._oldPasswordLable = Utils.findRequiredViewAsType(source, R.id.oldPasswordLable, "field '_oldPasswordLable'", TextView.class);
    // Looked up as a plain View first so that one instance can be stored, cast to EditText and
    // given a watcher.
    view = Utils.findRequiredView(source, R.id.oldPassword, "field '_oldPassword' and method 'onTextChanged'");
    target._oldPassword = Utils.castView(view, R.id.oldPassword, "field '_oldPassword'", EditText.class);
    oldPasswordView = view;
    // Only afterTextChanged forwards, so the activity validates the field's text after the edit
    // has been applied; the other two callbacks do nothing.
    oldPasswordWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(oldPasswordWatcher);
    // The underline stays a plain View; init recolours its background when focus changes.
    target._oldPassLine = Utils.findRequiredView(source, R.id.oldPassLine, "field '_oldPassLine'");
    target._oldPasswordError = Utils.findRequiredViewAsType(source, R.id.oldPasswordError, "field '_oldPasswordError'", TextView.class);
    target._newPasswordLable = Utils.findRequiredViewAsType(source, R.id.newPasswordLable, "field '_newPasswordLable'", TextView.class);
    view = Utils.findRequiredView(source, R.id.newPassword, "field '_newPassword' and method 'onTextChanged'");
    target._newPassword = Utils.castView(view, R.id.newPassword, "field '_newPassword'", EditText.class);
    newPasswordView = view;
    newPasswordWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(newPasswordWatcher);
    target._newPassLine = Utils.findRequiredView(source, R.id.newPassLine, "field '_newPassLine'");
    target._newPasswordError = Utils.findRequiredViewAsType(source, R.id.newPasswordError, "field '_newPasswordError'", TextView.class);
    target._confirmPasswordLable = Utils.findRequiredViewAsType(source, R.id.confirmPasswordLable, "field '_confirmPasswordLable'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirmPassword, "field '_confirmPassword' and method 'onTextChanged'");
    target._confirmPassword = Utils.castView(view, R.id.confirmPassword, "field '_confirmPassword'", EditText.class);
    confirmPasswordView = view;
    confirmPasswordWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(confirmPasswordWatcher);
    target._confirmPassLine = Utils.findRequiredView(source, R.id.confirmPassLine, "field '_confirmPassLine'");
    target._confirmPasswordError = Utils.findRequiredViewAsType(source, R.id.confirmPasswordError, "field '_confirmPasswordError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.backArrow, "method 'backPressed'");
    backArrowView = view;
    // The debouncing listener drops clicks that come too quickly after a previous one, so a quick
    // double tap does not run the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finish();
      }
    });
    view = Utils.findRequiredView(source, R.id.changePassword, "method 'changePassword'");
    changePasswordView = view;
    // Passes the clicked view through; changePassword itself decides whether anything is sent.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changePassword(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // After the first call target is null, so calling unbind twice fails here before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._confirmPassLine = null;
    target._confirmPassword = null;
    target._confirmPasswordError = null;
    target._confirmPasswordLable = null;
    target._newPassLine = null;
    target._newPassword = null;
    target._newPasswordError = null;
    target._newPasswordLable = null;
    target._oldPassLine = null;
    target._oldPassword = null;
    target._oldPasswordError = null;
    target._oldPasswordLable = null;

    ((TextView) oldPasswordView).removeTextChangedListener(oldPasswordWatcher);
    oldPasswordWatcher = null;
    oldPasswordView = null;
    ((TextView) newPasswordView).removeTextChangedListener(newPasswordWatcher);
    newPasswordWatcher = null;
    newPasswordView = null;
    ((TextView) confirmPasswordView).removeTextChangedListener(confirmPasswordWatcher);
    confirmPasswordWatcher = null;
    confirmPasswordView = null;
    // Clearing the click listeners drops the anonymous classes that captured the activity.
    backArrowView.setOnClickListener(null);
    backArrowView = null;
    changePasswordView.setOnClickListener(null);
    changePasswordView = null;
  }
}
