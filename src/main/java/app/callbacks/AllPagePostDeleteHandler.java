package app.callbacks;

import android.widget.Toast;

import com.caltazo.ssp.AllPagePostActivity;

import app.network.callbacks.ResponseListener;
import e.l.e.l_2;

/**
 * Handles the reply to a post delete. The only feedback is a toast on success; failure is silent.
 */
public class AllPagePostDeleteHandler implements ResponseListener {
    public final AllPagePostActivity activity;

    public AllPagePostDeleteHandler(AllPagePostActivity allPagePostDetailActivity) {
        activity = allPagePostDetailActivity;
    }

    @Override
    public void onFailure(Throwable t) {

    }

    @Override
    public void onSuccess(l_2 response) {
        // A missing statusDetails gives null here, so such a reply is skipped without an error.
        if (response.x("statusDetails") != null) {
            int code = response.x("statusDetails").u("code").c();
            String msg = response.x("statusDetails").u("value").l();

            if (code == 200 && msg.equalsIgnoreCase("success")) {
                Toast.makeText(AllPagePostActivity.getDeleteContext(activity), "Post deleted", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
