/*
 * On a success reply, stores the returned tournament in DTT5Fragment. When the tournament's status
 * reads "Completed" in any letter case, it hides the updateScore view, which is looked up through
 * the fragment's activity.
 */
package app.tournament.callbacks;

import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.caltazo.ssp.R;
import com.caltazo.ssp.fragments.tournament.demos.DTT5Fragment;
import com.caltazo.ssp.models.tournaments.Tournaments;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

public class Tt5CompletedCallback implements ResponseListener {

    public final DTT5Fragment  fragment;

    public Tt5CompletedCallback(DTT5Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JsonObject response) {
        if ((response.has("statusDetails"))) {
            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
            if ((code == 200) && (value.equalsIgnoreCase("success"))) {
                Gson gson = new Gson();
                JsonObject data = response.getAsJsonObject("data");
                // The tournament is replaced on every success reply; the status check below only
                // runs when parsing gives a non-null tournament.
                fragment.tournament = gson.fromJson(data.getAsJsonObject("tournament"), Tournaments.class);
                if (fragment.tournament != null) {
                    // A null status or any other status leaves the updateScore view untouched;
                    // nothing here ever shows it again.
                    if ((fragment.tournament.getStatus() != null) && (fragment.tournament.getStatus().equalsIgnoreCase("Completed"))){
                        ((TextView)fragment.getActivity().findViewById(R.id.updateScore)).setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(Throwable error) {

    }
}
