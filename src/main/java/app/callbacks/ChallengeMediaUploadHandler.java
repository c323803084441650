/*
 * Finishes an image upload for a challenge profile: once the uploader reports the stored URL, the
 * media item is filled in, appended to the activity's media list and shown in the gallery, and the
 * whole challenge is pushed to the server. The challenge the server returns then replaces the
 * activity's copy. The activity's list, adapter and challenge are shared state changed here, and
 * the view updates need the main thread, as all Android view updates do.
 */
package app.callbacks;

import com.google.gson.Gson;
import com.caltazo.ssp.DChallengeProfileActivity;
import com.caltazo.ssp.models.challenges.Challenge;
import com.caltazo.ssp.models.challenges.medias.Medias;

import app.api.upload.StringListener;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import com.google.gson.JsonObject;

public class ChallengeMediaUploadHandler implements StringListener {
    public final DChallengeProfileActivity activity;
    public final Medias media;

    public ChallengeMediaUploadHandler(DChallengeProfileActivity activity, Medias media) {
        this.activity = activity;
        this.media = media;
    }

    @Override
    public void onSuccess(String url) {
        // The progress dialog is closed first on both outcomes, here and in onError.
        activity.dialogHelper.dismiss();
        media.setUrl(url);
        media.setMediaType("image");
        activity.medias.add(media);

        activity.challenge.setMedias(activity.medias);

        // The adapter is created on the first upload and attached to the recycler view only then;
        // later uploads just refresh it.
        if (activity.mediaAdapter == null) {
            activity.mediaAdapter = activity.new MediaAdapter(activity.medias);
            activity.galleryRecycleView.setAdapter(activity.mediaAdapter);
        }

        activity.mediaAdapter.notifyDataSetChanged();

        SportsApiCalls.updateDemoChallenge(activity.challenge, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject response) {
                int status = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                String msg = response.getAsJsonObject("statusDetails").get("value").getAsString();

                if (status == 200 && msg.equalsIgnoreCase("success")) {
                    Gson gson = new Gson();
                    activity.challenge = gson.fromJson(response.getAsJsonObject("data").toString(), Challenge.class);
                }
            }

            @Override
            public void onFailure(Throwable t) {
            }
        });
    }

    @Override
    public void onError(Throwable t) {
        activity.dialogHelper.dismiss();
    }
}
