// Stand-in for Android-Image-Cropper's CropImageActivity (not served by the registry): no cropping
// UI; it returns the image it was started with, uncropped, as the crop result, or cancels when it
// was started without one.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class CropImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri source = getIntent().getData();
        Intent result = new Intent();
        result.putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, source);
        setResult(source != null ? RESULT_OK : RESULT_CANCELED, result);
        finish();
    }
}
