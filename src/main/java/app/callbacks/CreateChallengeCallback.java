/*
 * Ends the create-challenge flow once the server answers. A 200/"success" reply shows a short
 * "Challenge created." toast, opens the new challenge's profile unless it is an open challenge,
 * and closes the form. Any other reply only dismisses a dialog and leaves the form open for
 * another try.
 */
package app.callbacks;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.caltazo.ssp.ChallengeProfileActivity;
import com.caltazo.ssp.CreateChallengeActivity;
import com.caltazo.ssp.models.challenges.Challenge;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

public class CreateChallengeCallback implements ResponseListener {
    public final CreateChallengeActivity activity;
    public CreateChallengeCallback(CreateChallengeActivity activity) {this.activity = activity;}
    @Override
    public void onFailure(Throwable throwable) {
        CreateChallengeActivity.getBusyDialog(activity).dismiss();
    }

    @Override
    public void onSuccess(JsonObject response) {
        CreateChallengeActivity.getWaitDialog(activity).dismiss();
        // Logs the raw response at error level under the "challenge" tag.
        Log.e("challenge",response +" nn");
        if (response.has("statusDetails")) {
            int statusCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String statusValue = response.getAsJsonObject("statusDetails").get("value").getAsString();
            if(statusCode==200 && statusValue.equalsIgnoreCase("success")){
                Challenge challenge = new Gson().fromJson(response.getAsJsonObject("data").toString(), Challenge.class);
                String text = "Challenge created.";
                Toast.makeText(activity.context, text, Toast.LENGTH_SHORT).show();
                // An open challenge, or a data block that parsed to null, skips the profile
                // screen. finish still runs in both cases, so the form closes either way.
                if(!activity.isOpenChallenge && challenge!=null){
                    Intent intent=new Intent(activity, ChallengeProfileActivity.class);
                    // The profile is told which challenge to show by the id from the parsed reply.
                    intent.putExtra("challengeId",challenge.getChallengeId());
                    activity.startActivity(intent);
                }
                activity.finish();
            }
        }
    }
}
