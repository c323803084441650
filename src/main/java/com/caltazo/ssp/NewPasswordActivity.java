/*
 * Lets a user set a new password. onCreate fetches the account for the contact number passed in
 * the intent, and submitPassword validates both fields and sends the updated user. The fetched
 * account is stored on the activity through the static setUser accessor, and submitPassword sends
 * nothing while currentUser is null. Validation also runs live on each text change through
 * onTextChanged, showing or hiding an error label under each field.
 */
package com.caltazo.ssp;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import app.base.BaseActivity;
import app.callbacks.NewPasswordLoadHandler;
import app.callbacks.PasswordChangeCallback;
import app.dialog.DialogHelper;
import app.network.callbacks.SportsApiCalls;

import com.caltazo.ssp.models.users.User;

import com.afollestad.materialdialogs.MaterialDialog;
import e.l.b.d.h.a.PlaceResultHandler;

public class NewPasswordActivity extends BaseActivity {
    @BindView(R.id.newPassword)
    public EditText _newPassword;

    @BindView(R.id.newPasswordError)
    public TextView _newPasswordError;

    @BindView(R.id.confirmPassword)
    public EditText _confirmPassword;

    @BindView(R.id.confirmPasswordError)
    public TextView _confirmPasswordError;

    /**
     * Read from the contactNo intent extra; onCreate dereferences getExtras, so the launching
     * intent must carry extras.
     */
    public String contactNo;

    /**
     * Holds the result of the most recent submit validation; live validation in onTextChanged does
     * not update it.
     */
    public boolean valid = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_new_password);
        ButterKnife.bind(this);

        // context is set to the application context before the network check and the fetch use it.
        context = getApplicationContext();

        contactNo = getIntent().getExtras().getString("contactNo");

        // Without a network no fetch is made, and an Ok-only dialog that back presses and outside
        // touches cannot cancel reports this.
        if (PlaceResultHandler.isNetworkAvailable(context)) {
            SportsApiCalls.fetchContactFeed(contactNo, new NewPasswordLoadHandler(this));
        } else {
            final MaterialDialog.Builder mBuilder = new MaterialDialog.Builder(NewPasswordActivity.this);
            mBuilder.content("No Internet Connection");
            mBuilder.positiveText("Ok");
            mBuilder.cancelable(false);
            mBuilder.canceledOnTouchOutside(false);
            mBuilder.onPositive((dialog, action) -> dialog.dismiss());
            mBuilder.show();
        }
    }

    public void submitPassword() {
        // Validation stops at the first failing field, so the confirm error is not refreshed while
        // the new password is invalid.
        String password = _newPassword.getText().toString();

        valid = validateNewPassword(password);
        if (!valid) {
            return;
        }

        String confirmPassword = _confirmPassword.getText().toString();

        valid = validateConfirmPassword(confirmPassword);
        if (valid) {
            if (PlaceResultHandler.isNetworkAvailable(context)) {
                // The untrimmed password is set on the loaded user, and the whole user object is
                // sent through updateUser. A null currentUser skips the request without any
                // message.
                if (currentUser != null) {
                    currentUser.setPassword(password);

                    dialogHelper.showLoadingDialog("Updating new password...", false);
                    SportsApiCalls.updateUser(currentUser, new PasswordChangeCallback(this));
                }
            } else {
                final MaterialDialog.Builder mBuilder = new MaterialDialog.Builder(NewPasswordActivity.this);
                mBuilder.content("No Internet Connection");
                mBuilder.positiveText("Ok");
                mBuilder.cancelable(false);
                mBuilder.canceledOnTouchOutside(false);
                mBuilder.onPositive((dialog, action) -> dialog.dismiss());
                mBuilder.show();
            }
        }
    }

    // Accessors used by the API callbacks
    public static User setUser(NewPasswordActivity activity, User user) {
        // Returns the user it was given, so a caller can assign and use it in one expression.
        activity.currentUser = user;
        return user;
    }

    /**
     * Returns the same dialogHelper as dialogHelperOf.
     */
    public static DialogHelper getDialogHelper(NewPasswordActivity activity) {
        return activity.dialogHelper;
    }

    public static DialogHelper dialogHelperOf(NewPasswordActivity activity) {
        return activity.dialogHelper;
    }

    public void hideKeyboard() {
        // Hides the keyboard only when some view has focus, because the window token comes from
        // that view.
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(NewPasswordActivity.this.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    // Validate the confirm password text view
    public boolean validateConfirmPassword(String confirmPassword) {
        boolean isValid = true;

        // The empty check comes first, so a blank confirmation shows the provide message rather
        // than a mismatch. The comparison trims both sides, so abc123 followed by a space matches
        // abc123. A whitespace-only value is not empty to TextUtils.isEmpty and falls through to
        // the comparison.
        if (confirmPassword == null || TextUtils.isEmpty(confirmPassword)) {
            isValid = false;

            _confirmPasswordError.setVisibility(View.VISIBLE);
            _confirmPasswordError.setText("Please provide confirm password.");
        } else if (!_newPassword.getText().toString().trim().equals(confirmPassword.trim())) {
            isValid = false;

            _confirmPasswordError.setVisibility(View.VISIBLE);
            _confirmPasswordError.setText("Confirm password do not match new password. ");
        } else {
            _confirmPasswordError.setVisibility(View.GONE);
        }

        return isValid;
    }

    // Validate the new password text view
    public boolean validateNewPassword(String password) {
        boolean isValid = true;

        if (password == null || TextUtils.isEmpty(password)) {
            isValid = false;

            _newPasswordError.setVisibility(View.VISIBLE);
            _newPasswordError.setText("Please provide new password.");
        } else if (password.trim().length() < 6) {
            isValid = false;

            _newPasswordError.setVisibility(View.VISIBLE);
            _newPasswordError.setText("Password must be of at least 6 characters.");
        } else {
            _newPasswordError.setVisibility(View.GONE);
        }

        return isValid;
    }

    @OnTextChanged(value = {R.id.newPassword, R.id.confirmPassword},
            callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onTextChanged(Editable editable) {
        // One handler serves both watchers, so it identifies the field by comparing the Editable
        // instance with each EditText's own. Editing the new password does not re-check the
        // confirm field.
        if (editable == _newPassword.getEditableText()) {
            String newPassword = _newPassword.getText().toString();

            validateNewPassword(newPassword);
        } else if (editable == _confirmPassword.getEditableText()) {
            String confirmPassword = _confirmPassword.getText().toString();

            validateConfirmPassword(confirmPassword);
        }
    }
}
