/*
 * Lets a user type the OTP for a contact number and sends it off for verification. onCreate binds
 * the views, loads the stored user and reads contactNo from the intent extras. verifyOtpClicked
 * checks the pin, then posts contactNo and the pin to the verify endpoint and hands the response
 * to a VerifyOtpCallback. The verify card stays disabled and a loading dialog stays up while the
 * request runs, until enableVerifyButton undoes both.
 */
package com.caltazo.ssp;

import android.os.Bundle;

import androidx.cardview.widget.CardView;

import app.api.client.ApiClient;
import app.base.BaseActivity;
import app.callbacks.VerifyOtpCallback;
import app.network.callbacks.ApiService;
import app.network.callbacks.ResponseForwarder;
import app.ui.util.UiHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.caltazo.ssp.models.users.User;

import me.philio.pinentry.PinEntryView;

public class VerificationActivity extends BaseActivity {
    @BindView(R.id.pinEntry)
    public PinEntryView pinEntry;

    @BindView(R.id.cardViewVerifyOtp)
    public CardView cardViewVerifyOtp;

    public String contactNo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification);
        ButterKnife.bind(this);
        currentUser = (User) preferenceStore.getObject("user");
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            bundle.getString("from");
            contactNo = bundle.getString("contactNo");
        }
    }

    /**
     * The cardViewVerifyOtp view and the verifyOTP view both run this method. An empty pin asks
     * for the otp, 4 or more trimmed characters are sent, and 1 to 3 characters ask for 4 digits.
     * For example, "12" is rejected while "1234" is sent.
     */
    @OnClick({R.id.cardViewVerifyOtp, R.id.verifyOTP})
    public void verifyOtpClicked() {
        String otp = pinEntry.getText().toString().trim();
        if (otp.isEmpty()) {
            this.dialogHelper.showConfirmDialog(null, "Please provide otp", "Okay", null);
        } else if (otp.length() >= 4) {
            // The card is disabled before the request goes out, so another tap cannot send a
            // second verification while this one is pending.
            cardViewVerifyOtp.setEnabled(false);
            this.dialogHelper.showLoadingDialog("Verifying your otp ...", false);


            String opt = pinEntry.getText().toString().trim();
            VerifyOtpCallback verifyOtpCallback = new VerifyOtpCallback(this);
            ApiService apiService = ApiClient.create(ApiService.class);
            JsonObject data = new JsonObject();
            // contactNo and the trimmed pin are passed to UiHelper.buildJsonPairs together with
            // data. The object it returns also gets data under the "data" key before it is posted.
            JsonObject body = UiHelper.buildJsonPairs(data, "contactNo", contactNo, "otp", opt);
            body.add("data", data);
            apiService.verifyOtp(body).enqueue(new ResponseForwarder(verifyOtpCallback));

        } else
            this.dialogHelper.showConfirmDialog(null, "Please provide 4 digits.", "Okay", null);
    }

    /**
     * Undoes the in-flight state set by verifyOtpClicked: it enables the card again and dismisses
     * the dialog helper's current dialog.
     */
    public static void enableVerifyButton(VerificationActivity verificationActivity) {
        verificationActivity.cardViewVerifyOtp.setEnabled(true);
        verificationActivity.dialogHelper.dismiss();
    }

}
