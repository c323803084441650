package app.scoring.callbacks3;

import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.caltazo.ssp.scoring.challenges.updates.UpdateD107SquashScoreActivity;

import app.network.callbacks.ResponseListener;

/**
 * Re-enables the score buttons on any reply or failure, and reloads the score card after a 200
 * "success" reply.
 */
public class SquashImagesCallback implements ResponseListener {
    // Members
    public final UpdateD107SquashScoreActivity activity;
    public final ImageView secondImage;
    public final ImageView firstImage;

    // Constructor
    public SquashImagesCallback(UpdateD107SquashScoreActivity arg1,ImageView arg2,ImageView arg3){
        this.activity=arg1;
        // The second constructor argument becomes the first image and the third becomes the
        // second, so argument order matters.
        this.firstImage=arg2;
        this.secondImage=arg3;
    }

    // Overridden Methods from Interface ResponseListener
    @Override
    public void onSuccess(JsonObject statusObject){
        activity.enableScoreButtons(firstImage,secondImage);
        if(statusObject.has("statusDetails")){
            int code=statusObject.getAsJsonObject("statusDetails").get("code").getAsInt();
            String status=statusObject.getAsJsonObject("statusDetails").get("value").getAsString();
            if(code==200&&status.equalsIgnoreCase("success")){
                activity.loadScoreCard();
            }
        }
    }
    /**
     * Failures re-enable the buttons.
     */
    @Override
    public void onFailure(Throwable err){
        activity.enableScoreButtons(firstImage,secondImage);
    }
}
