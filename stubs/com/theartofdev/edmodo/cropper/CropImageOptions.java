// Stand-in for Android-Image-Cropper's CropImageOptions (not served by the registry): the options the
// cropper screen is started with. Only the fields the app and CropImage's builder set.
package com.theartofdev.edmodo.cropper;

public class CropImageOptions {

    public CropImageView.Guidelines guidelines = CropImageView.Guidelines.ON_TOUCH;
    public int aspectRatioX = 1;
    public int aspectRatioY = 1;
    public boolean fixAspectRatio;
}
