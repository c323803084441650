// Stand-in for com.google.firebase.messaging.RemoteMessage (Firebase Messaging, not served):
// the data payload of a push message.
package com.google.firebase.messaging;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final Map<String, String> data;

    public RemoteMessage(Map<String, String> data) {
        this.data = data != null ? data : new HashMap<>();
    }

    public Map<String, String> getData() {
        return data;
    }
}
