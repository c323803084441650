/*
 * Runs a phone-number-and-password sign-in screen. The user picks a country dial code and types a
 * contact number and password; signIn validates them and posts them to the authentication
 * endpoint, with SignInResponseHandler receiving the reply. countryCode holds the dial code set in
 * onCreate or by the picker, and it is prefixed to the number to form the username. When the
 * launching intent carries type 1, onCreate starts an Account Kit phone login instead; its result
 * returns through onActivityResult under request code 99 and is resolved via SignInResultCallback.
 * The static helpers at the end let callback classes set the current user and read the context.
 */
package com.caltazo.ssp;

import com.mukesh.countrypicker.Country;
import com.mukesh.countrypicker.CountryPicker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.OnTouch;

import com.facebook.accountkit.AccountKit;
import com.facebook.accountkit.AccountKitLoginResult;
import com.facebook.accountkit.ui.AccountKitActivity;
import com.facebook.accountkit.ui.AccountKitConfiguration;
import com.facebook.accountkit.ui.LoginType;
import e.l.b.d.h.a.PlaceResultHandler;
import com.google.gson.JsonObject;
import com.caltazo.ssp.models.users.User;
import app.callbacks.SignInResponseHandler;
import app.callbacks.SignInResultCallback;
import app.base.BaseActivity;
import app.api.client.ApiClient;
import app.network.callbacks.ApiService;
import app.network.callbacks.ResponseForwarder;
import app.util.AppUtils;

import java.util.LinkedHashSet;

public class SignInActivity extends BaseActivity {

    @BindView(R.id.countryFlag)
    public ImageView _countryFlag;

    @BindView(R.id.countrySelection)
    public EditText _countrySelection;

    @BindView(R.id.contactNo)
    public EditText _contactNo;

    @BindView(R.id.contactNoError)
    public TextView _contactNoError;

    @BindView(R.id.password)
    public EditText _password;

    @BindView(R.id.passwordError)
    public TextView _passwordError;

    /**
     * Its view toggles _password between masked and plain text through showHidePassword.
     */
    @BindView(R.id.show_password)
    public ImageView show_password;

    /**
     * Dial code used as the username prefix. It is set from the device's country in onCreate and
     * replaced whenever the picker reports a choice, always together with _countrySelection's
     * text.
     */
    public String countryCode;

    /**
     * Starts at 0 and is set to 1 when the user goes to sign-up or when the intent asks for phone
     * login.
     */
    public int mode = 0;

    @OnClick(R.id.forgotPassword)
    public void forgotPasswordClicked(View view) {
        Intent intent = new Intent(this, ForgotPasswordActivity.class);
        startActivity(intent);
    }

    @OnTouch(R.id.countrySelection)
    public boolean onCountryEditTextTouched(MotionEvent motionEvent) {
        // Opens the picker only when the finger lifts and returns true to consume that event.
        // Other actions return false, so the EditText keeps handling down and move events.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            showCountryPicker();
            return true;
        } else {
            return false;
        }
    }

    @OnTextChanged({R.id.contactNo, R.id.password})
    public void onTextChanged(Editable s) {
        // Both fields share this handler, so the Editable is compared by identity with each
        // field's own Editable to tell which one changed. Typing in a field hides only that
        // field's error label.
        if (s == _contactNo.getEditableText()) {
            _contactNoError.setVisibility(View.GONE);
        } else if (s == _password.getEditableText()) {
            _passwordError.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.show_password)
    public void showHidePassword(View view) {
        // Compares against the shared PasswordTransformationMethod instance. If the field is
        // masked, it switches to plain text and the hidden-eye icon; any other transformation
        // counts as visible and is switched back to masking.
        if (_password.getTransformationMethod().equals(PasswordTransformationMethod.getInstance())) {
            ((ImageView) (view)).setImageResource(R.drawable.ic_un_visibility);
            //Show Password
            _password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            ((ImageView) (view)).setImageResource(R.drawable.ic_visibility_password);
            //Hide Password
            _password.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    @OnClick({R.id.signUp_rl, R.id.signInWithPlaydiator, R.id.imgPlay})
    public void singInClicked(View view) {
        // Hides the keyboard, then runs the same validation and request path as the password
        // field's Done action.
        hideKeyboard();
        signIn();
    }

    @OnClick({R.id.dontHaveAccount, R.id.signUp})
    public void singUpClicked(View view) {
        mode = 1;
        Intent intent = new Intent(this, ProfileSetActivity.class);
        startActivity(intent);
    }

    //region -- Helper methods
    public final void showCountryPicker() {
        // The listener copies the chosen dial code into both the read-only field and countryCode,
        // shows the flag, and closes the dialog itself.
        final CountryPicker picker = CountryPicker.newInstance("Select Country");
        picker.setListener((name, code, dialCode, flagDrawableResID) -> {
            _countrySelection.setText(dialCode);
            countryCode = dialCode;
            _countryFlag.setBackgroundResource(flagDrawableResID);
            picker.dismiss();
        });
        picker.show(getSupportFragmentManager(), "COUNTRY_PICKER");
    }

    public final void signIn() {
        // Validation runs in order (country, contact number, password) and stops at the first
        // failure, so at most one error is shown per attempt.
        if (TextUtils.isEmpty(_countrySelection.getText().toString())) {
            Toast.makeText(this, "Please select country", Toast.LENGTH_SHORT).show();
            return;
        }
        final String contactNo = _contactNo.getText().toString();

        if (TextUtils.isEmpty(contactNo)) {
            _contactNoError.setVisibility(View.VISIBLE);
            _contactNoError.setText("Please provide contact number.");
            return;
        } else if (!AppUtils.isValidPhone(countryCode, contactNo)) {
            _contactNoError.setVisibility(View.VISIBLE);
            _contactNoError.setText("Invalid Contact Number.");
            return;
        }
        _contactNoError.setVisibility(View.GONE);

        String password = _password.getText().toString();

        if (TextUtils.isEmpty(password)) {
            _passwordError.setVisibility(View.VISIBLE);
            _passwordError.setText("Please provide login password.");
            return;
        } else if (password.length() < 6) {
            _passwordError.setVisibility(View.VISIBLE);
            _passwordError.setText("Invalid Password.");
            return;
        }
        _passwordError.setVisibility(View.GONE);

        // Without a network, the inputs are left untouched and only an alert is shown.
        if (PlaceResultHandler.isNetworkAvailable(context)) {
            // Both fields are cleared before the request is built. Their values were already
            // copied into contactNo and password, so the request still uses them.
            _contactNo.setText(null);
            _password.setText(null);

            // The dial code and the raw number are joined with no separator, so "+1" and "555"
            // give "+1555".
            final String finalUsername = countryCode + contactNo;

            // The progress dialog is not cancelable, and nothing in this method dismisses it.
            dialogHelper.showProgress("Verifying Credentials...", false);

            final SignInResponseHandler signInResponseHandler = new SignInResponseHandler(this);

            final ApiService apiService = ApiClient.create(ApiService.class);
            final JsonObject user = new JsonObject();
            final JsonObject parent = new JsonObject();
            user.addProperty("contactNo", finalUsername);
            user.addProperty("password", password);
            // The body nests the credentials under one key: {"data":{"contactNo":…,"password":…}}.
            parent.add("data", user);
            // The call runs asynchronously, and its outcome goes through ResponseForwarder to
            // signInResponseHandler, which was built with this activity.
            apiService.authenticateUser(parent).enqueue(new ResponseForwarder(signInResponseHandler));

        } else {
            dialogHelper.showAlert(null, "No internet connection available..", "Okay", null);
        }
    }

    public void hideKeyboard() {
        // getCurrentFocus is null when no view has focus. The window token comes from the focused
        // view, so nothing happens without one.
        if (activity.getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    //endregion

    //region -- overriden activity methods
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the Account Kit request started by phoneLogin uses code 99; other results go only
        // to the superclass.
        if (requestCode == 99) { // confirm that this response matches your request
            final AccountKitLoginResult loginResult = data.getParcelableExtra(AccountKitLoginResult.RESULT_KEY);
            String toastMessage;
            // An error message takes precedence, then cancellation, then success. On success with
            // an access token, the account is fetched asynchronously and the method returns before
            // any toast. Only the authorization-code path shows a "Success" toast.
            if (loginResult.getError() != null) {
                toastMessage = loginResult.getError().getErrorType().getMessage();
            } else if (loginResult.wasCancelled()) {
                toastMessage = "Cancelled";
            } else {
                if (loginResult.getAccessToken() != null) {
                    dialogHelper.showProgress("Verifying Credentials...", false);

                    String phoneNo = loginResult.getAccessToken().getAccountId();

                    final SignInResultCallback callback = new SignInResultCallback(this);
                    // SignInResultCallback receives the Account Kit account; the progress dialog
                    // shown above stays up meanwhile.
                    AccountKit.getCurrentAccount(callback);
                    return;
                }
                // Shows the first 10 characters of the authorization code, such as
                // "Success:abcdefghij...".
                toastMessage = String.format("Success:%s...", loginResult.getAuthorizationCode().substring(0, 10));
            }
            Toast.makeText(this, toastMessage, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        ButterKnife.bind(this);

        // With the key listener removed, the field ignores typing, so the dial code changes only
        // through the picker opened on touch.
        _countrySelection.setKeyListener(null);
        // The default country comes from the device, and its dial code seeds both the visible
        // field and countryCode.
        final Country result = CountryPicker.newInstance("Select Country").getUserCountryInfo(context);
        _countrySelection.setText(result.getDialCode());
        _countryFlag.setBackgroundResource(result.getFlag());
        countryCode = result.getDialCode(); //Setting Default Country Code

        Bundle bundle = getIntent().getExtras();
        //checking wheather data passed in the intent
        if (bundle != null) {
            // Only an int extra "type" equal to 1 triggers phone login. A missing bundle, a
            // missing key or any other value leaves the normal form.
            if (bundle.containsKey("type")) {
                int i = bundle.getInt("type");
                if (i == 1) {
                    mode = 1;
                    phoneLogin();
                }
            }
        }
    }
    //endregion

    private void phoneLogin() {
        // Logs out of Account Kit first so the flow starts without a prior session.
        AccountKit.logOut();
        final Intent intent = new Intent(this, AccountKitActivity.class);

        final LoginType loginType = LoginType.PHONE;
        // The TOKEN response type makes the result carry an access token, which onActivityResult
        // uses to fetch the account. Request code 99 must match the check there.
        final AccountKitActivity.ResponseType responseType = AccountKitActivity.ResponseType.TOKEN;

        intent.putExtra(
                AccountKitActivity.ACCOUNT_KIT_ACTIVITY_CONFIGURATION,
                new AccountKitConfiguration.AccountKitConfigurationBuilder(loginType, responseType).build());
        startActivityForResult(intent, 99);

    }

    // Accessors used by the API callbacks
    public static User setUser(SignInActivity activity, User user) {
        // Lets callback classes store the signed-in user in the activity's currentUser field;
        // returns the same user.
        activity.currentUser = user;
        return user;
    }

    public static Context getActivityContext(SignInActivity activity) {
        // Exposes the base class's context field to callback classes.
        return activity.context;
    }
}
