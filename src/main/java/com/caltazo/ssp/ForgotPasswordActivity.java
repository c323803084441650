package com.caltazo.ssp;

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


    public String countryCode = null;
    public final void showCountryPicker(){
        final e.p.a.f.a_2 picker = e.p.a.f.a_2.o("Select Country");
        picker.q = (name, code, dialCode, flagDrawableResID) -> {
            _countrySelection.setText(dialCode);
            countryCode = dialCode ;
            _countryFlag.setBackgroundResource(flagDrawableResID);
            picker.h();
        };
        picker.l(this.getSupportFragmentManager(), "COUNTRY_PICKER");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 230: result of the OTP verification screen
        if(requestCode == 230 && data != null){
            if(data.getExtras().getBoolean("success")){
                String mobile = countryCode + _contactNo.getText().toString().trim();
                SportsApiCalls.forgotPassword(mobile,new ForgotPasswordCallback(ForgotPasswordActivity.this,mobile));

            }
            else{
                Toast.makeText(context, "Invalid otp.", Toast.LENGTH_SHORT).show();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick
    public void sendOtpClicked(){
        if( !validateContactNo())
            return ;

        String mobileNo = countryCode + _contactNo.getText().toString().trim();
        progressDialog.show("Sending otp...",false);
        SportsApiCalls.sendOtp(mobileNo,new OtpSendCallback(ForgotPasswordActivity.this,mobileNo));
    }

    public static void hideProgress(ForgotPasswordActivity ec) {
        ec.progressDialog.hide();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        ButterKnife.bind(this);
        _countrySelection.setKeyListener(null);
        e.p.a.h.a_2 countryDialog = e.p.a.f.a_2.o("Select Country").n(context);
        _countrySelection.setText(countryDialog.c);
        _countryFlag.setBackgroundResource(countryDialog.d);
        countryCode = countryDialog.c ;
    }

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
        if( event.getAction() == MotionEvent.ACTION_UP){
            showCountryPicker();
            return true;
        }
        return false;
    }

}
