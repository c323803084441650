/*
 * Finishes a squash set save. Both images passed in are re-enabled on every reply and on failure.
 * Only a reply whose statusDetails has code 200 and the value "success", in any case, reloads the
 * tournament score.
 */
package app.scoring.callbacks4;

import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT1D107SquashScoreActivity;

import app.network.callbacks.ResponseListener;

/**
 * Re-enables the two score buttons passed in once the save answers or fails; on a successful save,
 * reloads the squash score.
 */
public class SquashSetSaveCallback implements ResponseListener
{
    /**
     * The same activity and two images are handed to enableScoreButtons on every outcome.
     */
    private final UpdateTT1D107SquashScoreActivity activity;
    private final ImageView firstImage;
    private final ImageView secondImage;

    public SquashSetSaveCallback(UpdateTT1D107SquashScoreActivity activity, ImageView firstImage,
                               ImageView secondImage)
    {
        this.activity = activity;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
    }

    @Override
    public void onSuccess(JsonObject response)
    {
        // Buttons are re-enabled before any check, so a reply without statusDetails, which returns
        // early below, still frees them.
        activity.enableScoreButtons(firstImage, secondImage);
        if (!response.has("statusDetails"))
        {
            return;
        }

        int status = response.getAsJsonObject("statusDetails").get("code").getAsInt();
        String message = response.getAsJsonObject("statusDetails").get("value").getAsString();

        if (status == 200 && message.equalsIgnoreCase("success"))
        {
            activity.loadTournamentScore();
        }
    }


    @Override
    public void onFailure(Throwable err)
    {
        // A failed request re-enables the buttons but never reloads the score.
        activity.enableScoreButtons(firstImage, secondImage);
    }
}
