/*
 * Handles the reply to a request that removes the user from a team shown in DTeamInfoFragment. On
 * code 200 with the value "success", it shows a short toast using the fragment's context2 field.
 * It then finishes the host activity.
 */
package e.t.a.iq.teams;

import android.widget.Toast;

import com.google.gson.JsonObject;
import com.caltazo.ssp.fragments.teams.DTeamInfoFragment;

import app.network.callbacks.ResponseListener;

public class DTeamRemovalCallback implements ResponseListener {

    public final DTeamInfoFragment fragment;
    public DTeamRemovalCallback(DTeamInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JsonObject response) {

        // statusDetails is read without a presence check, so the reply must contain it with both
        // code and value.
        int statusCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
        String statusMessage = response.getAsJsonObject("statusDetails").get("value").getAsString();

        if (statusCode == 200 && statusMessage.equalsIgnoreCase("success")) {

            Toast.makeText(fragment.context2, "You are removed from team.", Toast.LENGTH_SHORT).show();
            // The toast is shown before finish, and the fragment must still be attached for
            // getActivity to return the activity.
            fragment.getActivity().finish();
        }
    }

    @Override
    public void onFailure(Throwable e) {

    }
}
