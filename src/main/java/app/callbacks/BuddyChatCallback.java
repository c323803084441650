package app.callbacks;

import android.content.Intent;

import com.caltazo.ssp.BuddyChatView;

import e.l.e.l_2;
import app.network.callbacks.ResponseListener;

/**
 * On success, broadcasts an intent so that listeners refresh unread conversation counts.
 */
public class BuddyChatCallback implements ResponseListener {
    public final BuddyChatView view;

    public BuddyChatCallback(BuddyChatView view) {
        this.view = view;
    }
    @Override
    public void onFailure(Throwable throwable) {

    }

    @Override
    public void onSuccess(l_2 response) {
        // Unlike the other callbacks this tests x(...) against null instead of y(...); the inner
        // reads still assume code and value exist.
        if(response.x("statusDetails") != null) {
            int statusCode = response.x("statusDetails").u("code").c();
            String statusValue = response.x("statusDetails").u("value").l();
            if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {
                view
                        .sendBroadcast(new Intent("unread-conversation-counts"));
            }
        }
    }
}
