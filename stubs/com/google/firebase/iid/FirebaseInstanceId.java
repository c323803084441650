// Stand-in for com.google.firebase.iid.FirebaseInstanceId (Firebase Instance ID, not served):
// without Google's servers there is no push token; the task completes without success, so the
// app keeps the device id it already stored.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public Task<InstanceIdResult> getInstanceId() {
        return Tasks.forException(new IllegalStateException("No Firebase project: no instance id"));
    }
}
