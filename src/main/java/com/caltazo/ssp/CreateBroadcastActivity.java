/*
 * Collects a broadcast form, checks only that the title is present, builds a Broadcast marked
 * random, from a user, started and active, and posts it through SportsApiCalls.createBroadcast. A
 * loading dialog covers the request and both callbacks dismiss it before reporting; only a reply
 * whose statusDetails code is 200 closes the screen with RESULT_OK. currentUser, dialogHelper and
 * context are inherited from BaseActivity.
 */
package com.caltazo.ssp;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.caltazo.ssp.models.broadcast.Broadcast;
import com.google.gson.JsonObject;

import app.base.BaseActivity;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;

/**
 * Creates or schedules a random (free) broadcast: title, description, date, time and place are
 * sent with broadcasts/create-match-broadcast; the screen closes once the server keeps it.
 * Going live happens later from the broadcast itself.
 */
public class CreateBroadcastActivity extends BaseActivity {

    /**
     * Filled in onCreate, so createBroadcast depends on onCreate having run first.
     */
    public EditText titleText, descriptionText, dateText, timeText, locationText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_broadcast);

        titleText = findViewById(R.id.broadcastTitle);
        descriptionText = findViewById(R.id.broadcastDescription);
        dateText = findViewById(R.id.broadcastDate);
        timeText = findViewById(R.id.broadcastTime);
        locationText = findViewById(R.id.broadcastLocation);
        findViewById(R.id.backArrow).setOnClickListener(v -> finish());
        findViewById(R.id.createBroadcast).setOnClickListener(v -> createBroadcast());
    }

    public void createBroadcast() {
        // Trimmed before the check, so a title of only spaces, such as "   ", becomes empty and
        // shows the error without any request.
        String title = titleText.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            titleText.setError("Enter a title");
            return;
        }
        // No other field is checked; an empty description, date, time or place is sent as an empty
        // string, trimmed but otherwise as typed.
        Broadcast broadcast = new Broadcast();
        broadcast.setTitle(title);
        broadcast.setDescription(descriptionText.getText().toString().trim());
        broadcast.setDate(dateText.getText().toString().trim());
        broadcast.setTime(timeText.getText().toString().trim());
        broadcast.setLocation(locationText.getText().toString().trim());
        broadcast.setType(Broadcast.BROADCAST_TYPE_RANDOM);
        broadcast.setBroadcastFrom(Broadcast.BROADCAST_FROM_USER);
        broadcast.setBroadcastStatus(Broadcast.BROADCAST_STATUS_START);
        broadcast.setActive(true);
        // With currentUser null, createdBy is left unset.
        if (currentUser != null) broadcast.setCreatedBy(currentUser.getContactNo());
        // Timestamp is the device clock in milliseconds at submit time.
        broadcast.setTimestamp(System.currentTimeMillis());

        dialogHelper.showLoadingDialog("Creating broadcast...", false);
        SportsApiCalls.createBroadcast(broadcast, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject response) {
                dialogHelper.dismiss();
                // Success needs all three: a non-null reply, a statusDetails member, and its code
                // equal to 200; a code such as 400 falls to the failure toast and leaves the form
                // filled for another try.
                if (response != null && response.has("statusDetails")
                        && response.getAsJsonObject("statusDetails").get("code").getAsInt() == 200) {
                    Toast.makeText(context, "Broadcast created", Toast.LENGTH_SHORT).show();
                    setResult(RESULT_OK);
                    finish();
                } else {
                    Toast.makeText(context, "Unable to create the broadcast", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // On transport failure the dialog is dismissed and the form stays as entered.
                dialogHelper.dismiss();
                Toast.makeText(context, "Unable to create the broadcast", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
