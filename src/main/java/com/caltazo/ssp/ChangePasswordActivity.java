/*
 * Lets the signed-in user change their password through three fields: old, new and confirmation,
 * each with a label, underline and error text. Text watchers call onTextChanged, which sends the
 * edited field to its validator so its error shows or hides as the user types, and focus listeners
 * recolour the label and underline. On the change-password click the same validators run in the
 * order old, new, confirm, and stop at the first failure. Only when all three pass is the new
 * password set on currentUser and sent with SportsApiCalls.updateUser, with ChangePasswordCallback
 * handling the reply.
 */
package com.caltazo.ssp;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.callbacks.ChangePasswordCallback;
import app.base.BaseActivity;
import app.network.callbacks.SportsApiCalls;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

/**
 * Change password screen to provide user to change the password.
 */
public class ChangePasswordActivity extends BaseActivity {

  @BindView(R.id.oldPasswordLable) public TextView _oldPasswordLable;
  @BindView(R.id.oldPassword) public EditText _oldPassword;
  @BindView(R.id.oldPassLine) public View _oldPassLine;
  @BindView(R.id.oldPasswordError) public TextView _oldPasswordError;
  @BindView(R.id.newPasswordLable) public TextView _newPasswordLable;
  @BindView(R.id.newPassword) public EditText _newPassword;
  @BindView(R.id.newPassLine) public View _newPassLine;
  @BindView(R.id.newPasswordError) public TextView _newPasswordError;
  @BindView(R.id.confirmPasswordLable) public TextView _confirmPasswordLable;
  @BindView(R.id.confirmPassword) public EditText _confirmPassword;
  @BindView(R.id.confirmPassLine) public View _confirmPassLine;
  @BindView(R.id.confirmPasswordError) public TextView _confirmPasswordError;

  /**
   * Holds the result of the last validator run by changePassword; each validator also keeps its
   * own local flag of the same name.
   */
  public boolean valid = true;

  /**
   * Must run after ButterKnife.bind, since it dereferences the bound fields. A focused field turns
   * its label and underline green; losing focus restores a black label and a dark gray underline.
   */
  private void init() {

    // Highlight the label and underline while the field has focus
    _oldPassword.setOnFocusChangeListener((v, hasFocus) -> {
      if (hasFocus) {
        _oldPasswordLable.setTextColor(getResources().getColor(R.color.green));
        _oldPassLine.setBackgroundColor(getResources().getColor(R.color.green));
      } else {
        _oldPasswordLable.setTextColor(getResources().getColor(R.color.black));
        _oldPassLine.setBackgroundColor(getResources().getColor(R.color.dark_gray));
      }
    });

    // Highlight the label and underline while the field has focus
    _newPassword.setOnFocusChangeListener((v, hasFocus) -> {
      if (hasFocus) {
        _newPasswordLable.setTextColor(getResources().getColor(R.color.green));
        _newPassLine.setBackgroundColor(getResources().getColor(R.color.green));
      } else {
        _newPasswordLable.setTextColor(getResources().getColor(R.color.black));
        _newPassLine.setBackgroundColor(getResources().getColor(R.color.dark_gray));
      }
    });

    // Highlight the label and underline while the field has focus
    _confirmPassword.setOnFocusChangeListener((v, hasFocus) -> {
      if (hasFocus) {
        _confirmPasswordLable.setTextColor(getResources().getColor(R.color.green));
        _confirmPassLine.setBackgroundColor(getResources().getColor(R.color.green));
      } else {
        _confirmPasswordLable.setTextColor(getResources().getColor(R.color.black));
        _confirmPassLine.setBackgroundColor(getResources().getColor(R.color.dark_gray));
      }
    });
  }

  /**
   * Method called when text is changed
   *
   * @param editable Edit able value.
   */
  @OnTextChanged({ R.id.oldPassword, R.id.newPassword, R.id.confirmPassword })
  public void onTextChanged(Editable editable) {
    // Routes by identity: each EditText owns one Editable, so comparing the passed object with
    // each field's getEditableText shows which field changed. An Editable from any other view
    // matches none and does nothing.
    if (editable == _oldPassword.getEditableText()) {
      validateOldPassword(_oldPassword.getText().toString());
    } else if (editable == _newPassword.getEditableText()) {
      validateNewPassword(_newPassword.getText().toString());
    } else if (editable == _confirmPassword.getEditableText()) {
      validateConfirmPassword(_confirmPassword.getText().toString());
    }
  }

  /**
   * Click listener for action change password
   */
  @OnClick(R.id.changePassword) public void changePassword(View view) {
    String textOldPass = _oldPassword.getText().toString();
    // Validation stops at the first failing field, so with a wrong old password the new and
    // confirm errors are not refreshed on this click.
    valid = validateOldPassword(textOldPass);
    if (!valid) {
      return;
    }

    String textNewPass = _newPassword.getText().toString();
    valid = validateNewPassword(textNewPass);
    if (!valid) {
      return;
    }

    String textConfirmPass = _confirmPassword.getText().toString();
    valid = validateConfirmPassword(textConfirmPass);
    if (!valid) {
      return;
    }

    // The new password is stored as typed, without trimming, while the validators compared trimmed
    // values.
    currentUser.setPassword(textNewPass);
    dialogHelper.showProgress("Resetting your password...", false);
    SportsApiCalls.updateUser(currentUser, new ChangePasswordCallback(this));
  }

  /**
   * Compares currentUser's stored password with the typed text after trimming only the typed side,
   * so " abc123 " matches a stored "abc123". Empty input gets the "provide" message instead.
   * Returns true and hides the error only on a match.
   */
  public boolean validateOldPassword(String textOldPass) {
    boolean valid = true;
    if (textOldPass == null || TextUtils.isEmpty(textOldPass)) {
      _oldPasswordError.setText("Please provide old password");
      _oldPasswordError.setVisibility(View.VISIBLE);
      valid = false;
    } else {
      String password = currentUser.getPassword();
      if (!password.equals(textOldPass.trim())) {
        _oldPasswordError.setText("Invalid old password");
        _oldPasswordError.setVisibility(View.VISIBLE);
        valid = false;
      } else {
        _oldPasswordError.setVisibility(View.GONE);
      }
    }
    return valid;
  }

  public boolean validateNewPassword(String textNewPass) {
    boolean valid = true;
    if (textNewPass == null || TextUtils.isEmpty(textNewPass)) {
      _newPasswordError.setText("Please provide new password");
      _newPasswordError.setVisibility(View.VISIBLE);
      valid = false;
    } else {
      // Length is measured after trimming: "  ab12  " counts as 4 and fails, while "abc123" counts
      // as 6 and goes on to the next check.
      if (textNewPass.trim().length() < 6) {
        _newPasswordError.setText("Password must be of at least 6 characters");
        _newPasswordError.setVisibility(View.VISIBLE);
        valid = false;
      } else {
        // This check reads both fields directly rather than the argument, trimming each, so
        // "pass12" and " pass12" count as the same and are rejected.
        String textOldPass = _oldPassword.getText().toString();
        if (_newPassword.getText().toString().trim().equals(textOldPass.trim())) {
          _newPasswordError.setText("New password must be different with old password");
          _newPasswordError.setVisibility(View.VISIBLE);
          valid = false;
        } else {
          _newPasswordError.setVisibility(View.GONE);
        }
      }
    }
    return valid;
  }

  /**
   * Applies the same empty and 6-character checks as the new password, then a trimmed match
   * against the new-password field, so "abc123 " confirms "abc123".
   */
  public boolean validateConfirmPassword(String textConfirmPass) {
    boolean valid = true;
    if (textConfirmPass == null || TextUtils.isEmpty(textConfirmPass)) {
      _confirmPasswordError.setText("Please provide confirm password.");
      _confirmPasswordError.setVisibility(View.VISIBLE);
      valid = false;
    } else {
      if (textConfirmPass.trim().length() < 6) {
        _confirmPasswordError.setText("Confirm password must be of at least 6 characters.");
        _confirmPasswordError.setVisibility(View.VISIBLE);
        valid = false;
      } else {
        String textNewPass = _newPassword.getText().toString().trim();
        if (!textNewPass.equals(textConfirmPass.trim())) {
          _confirmPasswordError.setText("Confirm password do not match new password. ");
          _confirmPasswordError.setVisibility(View.VISIBLE);
          valid = false;
        } else {
          _confirmPasswordError.setVisibility(View.GONE);
        }
      }
    }
    return valid;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Portrait orientation and status bar color.
    this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    this.getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));

    // setContentView must come before ButterKnife.bind so that every required view can be found.
    setContentView(R.layout.activity_change_password);
    ButterKnife.bind(this);
    init();
  }

  /**
   * Treats the toolbar up action as back and returns true to report it handled.
   */
  @Override public boolean onSupportNavigateUp() {
    onBackPressed();
    return true;
  }
}
