/*
 * Collects a phone number and its country dial code, checks it, and asks the server to look up the
 * user behind it while a progress dialog is shown. When the OTP screen returns with request code
 * 230, a true "success" extra leads to a contact-status request for the same number; anything else
 * shows a toast. The field countryCode is shared state: onCreate seeds it from the user's detected
 * country, and the picker replaces it. Every request sends countryCode joined directly to the
 * trimmed number text.
 */
package com.caltazo.ssp;

import com.mukesh.countrypicker.Country;
import com.mukesh.countrypicker.CountryPicker;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import app.callbacks.ForgotPasswordCallback;
import app.callbacks.OtpSendCallback;
import app.network.callbacks.SportsApiCalls;
import app.ui.util.UiHelper;
import app.util.AppUtils;
import app.base.BaseActivity;

public class ForgotPasswordActivity extends BaseActivity {

    @BindView(R.id.contactNo)
    public EditText _contactNo;

    @BindView(R.id.contactNoError)
    public TextView _contactNoError;

    @BindView(R.id.countryFlag)
    public ImageView _countryFlag;

    @BindView(R.id.countrySelection)
    public EditText _countrySelection;


    /**
     * Dial-code prefix. With dial code D and trimmed entry N, the number sent is D immediately
     * followed by N, with no separator.
     */
    public String countryCode = null;
    /**
     * Opened both by clicks on the flag and by touches on the country field. A pick overwrites the
     * field text, countryCode and the flag, then closes the dialog.
     */
    public final void showCountryPicker(){
        final CountryPicker picker = CountryPicker.newInstance("Select Country");
        picker.setListener((name, code, dialCode, flagDrawableResID) -> {
            _countrySelection.setText(dialCode);
            countryCode = dialCode ;
            _countryFlag.setBackgroundResource(flagDrawableResID);
            picker.dismiss();
        });
        picker.show(this.getSupportFragmentManager(), "COUNTRY_PICKER");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 230: result of the OTP verification screen
        if(requestCode == 230 && data != null){
            // Bundle.getBoolean returns false when the key is absent, so a missing "success" extra
            // takes the toast branch.
            if(data.getExtras().getBoolean("success")){
                // The number is read again from the field at this point rather than kept from the
                // send step.
                String mobile = countryCode + _contactNo.getText().toString().trim();
                SportsApiCalls.fetchContactStatus(mobile,new ForgotPasswordCallback(ForgotPasswordActivity.this,mobile));

            }
            else{
                Toast.makeText(context, "Invalid otp.", Toast.LENGTH_SHORT).show();
            }
        }

        // The superclass handles every request code, after this screen's own handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick
    public void sendOtpClicked(){
        // On failure validateContactNo has already shown the error text, so nothing more is needed
        // here.
        if( !validateContactNo())
            return ;

        String mobileNo = countryCode + _contactNo.getText().toString().trim();
        dialogHelper.show("Sending otp...",false);
        SportsApiCalls.fetchUserByContact(mobileNo,new OtpSendCallback(ForgotPasswordActivity.this,mobileNo));
    }

    /**
     * Static, so that code holding only the activity reference can close the dialog opened in
     * sendOtpClicked.
     */
    public static void hideProgress(ForgotPasswordActivity ec) {
        ec.dialogHelper.hide();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        ButterKnife.bind(this);
        // With no key listener the keyboard cannot edit the field, so only the picker changes the
        // dial code.
        _countrySelection.setKeyListener(null);
        // Seeds the dial code and flag from the country detected for the user, so countryCode is
        // set before any send.
        Country countryDialog = CountryPicker.newInstance("Select Country").getUserCountryInfo(context);
        _countrySelection.setText(countryDialog.getDialCode());
        _countryFlag.setBackgroundResource(countryDialog.getFlag());
        countryCode = countryDialog.getDialCode() ;
    }

    /**
     * Called on send and after every edit of the number field. An empty entry gives "Please
     * provide contact number.", an entry AppUtils accepts for the current dial code hides the
     * error and returns true, and anything else gives "Invalid Contact Number."
     */
    public boolean validateContactNo(){
        String contact = UiHelper.readTrimmedText(_contactNo);
        if( contact == null || TextUtils.isEmpty(contact)){
            _contactNoError.setVisibility(View.VISIBLE);
            _contactNoError.setText("Please provide contact number.");
            return false;
        }

        if(AppUtils.isValidPhone(countryCode,contact)){
            _contactNoError.setVisibility(View.GONE);
            return true;
        }

        _contactNoError.setVisibility(View.VISIBLE);
        _contactNoError.setText("Invalid Contact Number.");
        return false;
    }

    @OnTouch(R.id.countrySelection)
    public boolean onCountryEditTextTouched(MotionEvent event) {
        // Only ACTION_UP opens the picker and consumes the event. Other actions return false so
        // the EditText's own touch handling still runs.
        if( event.getAction() == MotionEvent.ACTION_UP){
            showCountryPicker();
            return true;
        }
        return false;
    }

}
