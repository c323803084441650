/*
 * Once an image file is ready, loads it through Glide into an image holder of the profile
 * activity's media adapter, using that activity's application context. Errors are ignored, and the
 * boolean result is not checked.
 */
package app.callbacks;

import android.net.Uri;

import com.bumptech.glide.Glide;
import com.caltazo.ssp.DChallengeProfileActivity;

import app.api.upload.ResultListener;

import java.io.File;

public class DChallengeImageCallback implements ResultListener {
    
    
    public final DChallengeProfileActivity.MediaAdapter.ImageViewHolder holder;
    public final File                                             imageFile;
    
    public DChallengeImageCallback(DChallengeProfileActivity.MediaAdapter.ImageViewHolder holder,
                                   File imageFile) {
        this.holder = holder;
        this.imageFile = imageFile;
    }
    
    @Override
    public void onError(Throwable error) {
    
    }
    
    @Override
    public void onResult(boolean result) {
      
        Glide.with(holder.adapter.activity.getApplicationContext())
             .load(Uri.fromFile(imageFile))
             .into(holder.image);
    }
}
