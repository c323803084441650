/*
 * Stores each new push registration token that the platform hands to this service under the
 * "deviceId" key of the app's preference store, so readers of that key get the latest token.
 */
package com.caltazo.ssp.notifications.config;

import android.content.SharedPreferences;

import com.google.firebase.messaging.FirebaseMessagingService;

import app.storage.PreferenceStore;

public class CustomFirebaseInstanceIdService extends FirebaseMessagingService {

    public PreferenceStore preferences;

    @Override
    public void onNewToken(String s) {
        preferences = new PreferenceStore(getApplicationContext());

        SharedPreferences.Editor editor = preferences.getEditor();
        editor.putString("deviceId", s);
        editor.commit();
    }
}
