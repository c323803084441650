/*
 * Handles the reply to a request that removes the user from a team shown in TeamInfoFragment. On
 * code 200 with the value "success", it shows a short toast using the fragment's context field. It
 * then finishes the host activity.
 */
package e.t.a.iq.teams;

import android.widget.Toast;

import com.google.gson.JsonObject;
import com.caltazo.ssp.fragments.teams.TeamInfoFragment;

import app.network.callbacks.ResponseListener;

public class TeamRemovalCallback implements ResponseListener {

    public final TeamInfoFragment fragment;
    public TeamRemovalCallback(TeamInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JsonObject response) {

        // There is no presence check here, so the reply must carry statusDetails with both code
        // and value.
        int statusCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
        String statusMessage = response.getAsJsonObject("statusDetails").get("value").getAsString();

        if (statusCode == 200 && statusMessage.equalsIgnoreCase("success")) {

            Toast.makeText(fragment.context, "You are removed from team.", Toast.LENGTH_SHORT).show();
            // The toast is queued before the activity finishes, and getActivity needs the fragment
            // to still be attached.
            fragment.getActivity().finish();
        }
    }

    @Override
    public void onFailure(Throwable e) {

    }
}
