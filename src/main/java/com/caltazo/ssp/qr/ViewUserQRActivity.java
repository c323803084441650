/*
 * Shows the current user's QR card: name, contact number, address, a profile picture or gender
 * avatar, and the QR image. Everything is filled in once in onCreate from the inherited
 * currentUser. When the user has no QR image URL, a request is sent and its response goes to
 * UserQrGenerateCallback; offline, a one-button dialog is shown instead. The static helpers give
 * code that holds only an activity reference access to its inherited user and dialog helper.
 * Clicks on the close icon and the scanner area are wired up in ViewUserQRActivity_ViewBinding.
 */
package com.caltazo.ssp.qr;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.caltazo.ssp.R;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import e.l.b.d.h.a.PlaceResultHandler;
import app.network.callbacks.ApiService;
import app.network.callbacks.ResponseForwarder;
import app.api.client.ApiClient;
import app.base.BaseActivity;
import app.dialog.DialogHelper;
import com.caltazo.ssp.models.users.User;
import e.t.a.qr.UserQrGenerateCallback;
import e.t.a.qr.UserQrDialogListener;
import app.ui.util.UiHelper;

public class ViewUserQRActivity extends BaseActivity {

    @BindView(R.id.userQRCode)
    public ImageView userQRCode_;

    @BindView(R.id.closeicon)
    public ImageView closeIcon_;

    @BindView(R.id.userProfilePic)
    public CircleImageView userProfileIcon_;

    @BindView(R.id.userName)
    public TextView userName_;

    @BindView(R.id.contactNumber)
    public TextView contactNumber_;

    @BindView(R.id.locationName)
    public TextView locationName_;

    @BindView(R.id.qrCodeScanner)
    public ConstraintLayout qrCodeScanner_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_view_user_q_r);
        // Binding must come after setContentView because the views are looked up in the layout
        // just set; every bound field is null before this call.
        ButterKnife.bind(this);
        // With no current user the layout keeps its default content and no QR request is made.
        if (currentUser != null) {
            UiHelper.showUserName(currentUser, userName_);
            contactNumber_.setText(currentUser.getContactNo());
            locationName_.setText(currentUser.getAddress());
            if (currentUser.getProfilePic() != null && !currentUser.getProfilePic().isEmpty()) {
                // A quarter-size thumbnail shows while the full picture loads. The memory cache is
                // skipped, so each visit decodes again from the disk cache, which keeps the final
                // resource rather than the source data.
                Glide.with(context)
                        .load(currentUser.getProfilePic())
                        .thumbnail(0.25f)
                        .placeholder(R.drawable.male_profile_avator_black_24dp)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(userProfileIcon_);
            } else {
                // With no picture, the avatar follows gender: "male" in any letter case gives the
                // male icon, any other non-null value gives the female one, and a null gender
                // leaves the view unchanged.
                if (currentUser.getGender() != null) {
                    if (currentUser.getGender().equalsIgnoreCase("Male")) {
                        userProfileIcon_.setImageResource(R.drawable.male_profile_avator_black_24dp);
                    } else {
                        userProfileIcon_.setImageResource(R.drawable.female_profile_avator_black_24dp);
                    }
                }
            }
            // A stored QR URL is shown directly; a QR code is requested only when the URL is null
            // or empty.
            if (currentUser.getQrCode() != null && !currentUser.getQrCode().isEmpty()) {
                Glide.with(context)
                        .load(currentUser.getQrCode())
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(userQRCode_);
            } else {
                // Offline, no request is attempted and the dialog in the else branch is shown
                // instead.
                if (PlaceResultHandler.isNetworkAvailable(ViewUserQRActivity.this)) {

                    Log.e("contact", currentUser.getContactNo() + " ::");
                    JsonObject jsonObject = new JsonObject();
                    // The user's contact number is what goes out as the userId value.
                    JsonObject requestBody = UiHelper.createJsonPair(jsonObject, "userId", currentUser.getContactNo());
                    requestBody.add("data", jsonObject);
                    // The call is asynchronous; ResponseForwarder passes its result to
                    // UserQrGenerateCallback, which is given this activity.
                    ApiClient
                            .create(ApiService.class)
                            .getUserQr(requestBody)
                            .enqueue(new ResponseForwarder(new UserQrGenerateCallback(ViewUserQRActivity.this)));
                } else {
                    dialogHelper.showOneButtonDialog(null,
                            "No internet connection available.",
                            "Ok",
                            false,
                            new UserQrDialogListener(ViewUserQRActivity.this));
                }

            }

        }
    }

    @OnClick
    void CloseClick() {
        finish();
    }

    @OnClick
    void scannerClick() {
        // Starts the scanner on top without finishing, so this activity stays on the back stack
        // and is shown again on return.
        startActivity(new Intent(this, QRCodeScanner.class));
    }

    /**
     * These static accessors expose the inherited currentUser and dialogHelper to code outside the
     * activity's class hierarchy.
     */
    public static User getUser(ViewUserQRActivity viewUserQRActivity) {
        return viewUserQRActivity.currentUser;
    }

    public static DialogHelper getDialogHelper(ViewUserQRActivity viewUserQRActivity) {
        return viewUserQRActivity.dialogHelper;
    }

    /**
     * Uses the same Ok dialog and UserQrDialogListener as the offline case, with the caller's
     * message as content.
     */
    public static void showMessageDialog(ViewUserQRActivity viewUserQRActivity, String message) {
        viewUserQRActivity.dialogHelper.showOneButtonDialog(null,
                message,
                "Ok",
                false,
                new UserQrDialogListener(viewUserQRActivity));
    }

}
