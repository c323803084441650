/*
 * Shows one user's profile details read-only. onCreate reads the contact number from the intent
 * and fetches that contact's data behind a loading dialog. On a 200 reply whose data is an object,
 * it parses the data into user and fills the text views. Each field goes through show, which hides
 * the view when the value is missing or is withheld from viewers other than the owner.
 */
package com.caltazo.ssp;

import android.os.Bundle;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.caltazo.ssp.models.users.User;

import app.base.BaseActivity;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;

/**
 * Read-only "About" of a user, opened from a profile with the user's number under "contactNo".
 * The fields are those EditAboutUsActivity edits; on someone else's profile a field set to
 * "Only me" (privacy 2) is left out.
 */
public class AboutUsActivity extends BaseActivity {

    public String contactNo;
    public User user;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        findViewById(R.id.backArrow).setOnClickListener(v -> finish());
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            contactNo = extras.getString("contactNo");
        }
        // Without a contact number nothing is fetched, and the layout stays as inflated.
        if (contactNo == null) {
            return;
        }
        dialogHelper.showLoadingDialog("Please wait...", false);
        SportsApiCalls.fetchContactFeed(contactNo, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject result) {
                // The dialog is dismissed first on both paths, so a rejected or malformed reply
                // does not leave it on screen.
                dialogHelper.dismiss();
                if (result != null && result.has("statusDetails")
                        && result.getAsJsonObject("statusDetails").get("code").getAsInt() == 200
                        && result.has("data") && result.get("data").isJsonObject()) {
                    user = new Gson().fromJson(result.get("data"), User.class);
                    showUser();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                dialogHelper.dismiss();
            }
        });
    }

    public void showUser() {
        // own is true only when the shown number equals currentUser's. The owner therefore sees
        // their own private fields, and with no currentUser every field is treated as someone
        // else's.
        boolean own = currentUser != null && contactNo.equals(currentUser.getContactNo());
        // Name and gender pass privacy 0, so they are shown whenever they are non-empty.
        show(R.id.textName, user.getName(), 0, own);
        show(R.id.textEmail, user.getEmail(), user.getEmailPrivacy(), own);
        show(R.id.textContact, user.getContactNo(), user.getContactNoPrivacy(), own);
        show(R.id.textGender, user.getGender(), 0, own);
        show(R.id.textDob, user.getDateOfBirth(), user.getDateOfBirthPrivacy(), own);
        show(R.id.textAddress, user.getAddress(), user.getAddressPrivacy(), own);
        show(R.id.aboutMe, user.getAboutMe(), user.getAboutMePrivacy(), own);
        show(R.id.textQuotation, user.getQuotation(), user.getQuotationPrivacy(), own);
        show(R.id.textWebsite, user.getWebsite(), user.getWebsitePrivacy(), own);
        show(R.id.textInterest, user.getInterests(), user.getInterestsPrivacy(), own);
    }

    public void show(int id, String value, int privacy, boolean own) {
        TextView view = findViewById(id);
        // Example: an email with privacy 2 hides the row on another user's profile, while the same
        // value on one's own profile is set and shown.
        if (value == null || value.isEmpty() || (!own && privacy == 2)) {
            view.setVisibility(android.view.View.GONE);
        } else {
            view.setText(value);
            view.setVisibility(android.view.View.VISIBLE);
        }
    }
}
